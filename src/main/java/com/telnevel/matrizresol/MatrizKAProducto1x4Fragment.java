/*
 * Shows a screen where the user enters a scalar k and a row of four entries, and computes k times
 * each entry as an exact fraction. Each value may be an integer, a fraction such as 3/4, or a
 * decimal such as 0.25. Every EditText hides the system keyboard and, when touched, hands its
 * input connection to the keyboard view in the layout. Pressing the calculate button parses all
 * five texts into numerator/denominator fields, multiplies k by each entry, and reduces each
 * product with Euclid's algorithm unless it is whole. The four result strings go into a Bundle
 * under keys r11 to r14 and are passed along the navigation action, while bad input shows a Toast
 * and leaves the user on this screen.
 */
package com.telnevel.matrizresol;

import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.text.DecimalFormat;

/**
 * All parsing and reduction state lives in fields rather than in locals of the click handler, so
 * values from one press stay in the fields until the next press overwrites them.
 */
public class MatrizKAProducto1x4Fragment extends Fragment {

    /**
     * Reduced numerator and denominator text of each product. They are set only when that product
     * is not a whole number, and are then joined as "num/den".
     */
    String numR11, denR11;
    String numR12, denR12;
    String numR13, denR13;
    String numR14, denR14;
    /**
     * Parsed numerator and denominator of k and of the four entries. Every press assigns all ten
     * before they are read, or a NumberFormatException ends the press first.
     */
    long num_a11=0, num_a12=0, num_a13=0, num_a14=0, num_k=0;
    long den_a11=0, den_a12=0, den_a13=0, den_a14=0, den_k=0;
    /**
     * Counter for the decimal-to-fraction search. It must be 1 before each search because the loop
     * increments it before its first test, so each decimal branch sets it back to 1 after use.
     */
    float denFr=1;
    /**
     * Scratch values for Euclid's algorithm, shared by all four results. Each branch assigns
     * greater and lesser before its loop, so nothing carries over between products.
     */
    long greater=0, lesser=0, gcd=0;

    /**
     * Fragments are recreated by the framework through a public no-argument constructor, for
     * example after a configuration change, so this one must stay.
     */
    public MatrizKAProducto1x4Fragment() {
        //Constructor vacio obligatorio
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_matriz_kaproducto1x4, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Captured here so the click handler can navigate to the result screen after a successful
        // calculation.
        NavController navController = Navigation.findNavController(view);

        Button bt_calcular = view.findViewById(R.id.bt_calcular);

        EditText et_k = view.findViewById(R.id.et_k);
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a13 = view.findViewById(R.id.et_a13);
        EditText et_a14 = view.findViewById(R.id.et_a14);

        // Keyboard view from this fragment's layout. Each field below points it at its own input
        // connection on touch.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // TYPE_CLASS_TEXT accepts any characters, so "/", "." and "-" can be entered. With
        // showSoftInputOnFocus false, focusing the field does not raise the system keyboard.
        et_k.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_k.setShowSoftInputOnFocus(false);
        et_k.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent e){
                // A new InputConnection is created on every touch, so the keyboard writes into
                // whichever field was touched last. Returning false leaves the event unconsumed,
                // so the EditText still takes focus and places its cursor.
                InputConnection inputConnection = et_k.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        // Same wiring as for k: no system keyboard, and a touch redirects the keyboard view to
        // this field.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent e){
                InputConnection inputConnection = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent e){
                InputConnection inputConnection = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent e){
                InputConnection inputConnection = et_a13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        et_a14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a14.setShowSoftInputOnFocus(false);
        et_a14.setOnTouchListener(new View.OnTouchListener(){
            public boolean onTouch(View v, MotionEvent e){
                InputConnection inputConnection = et_a14.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        // The handler parses all five fields, rejects zero denominators, multiplies, formats the
        // four results and navigates. Any parse failure jumps to the catch, before anything is
        // navigated.
        bt_calcular.setOnClickListener(new View.OnClickListener(){
            public void onClick(View v){
                try {
                    Bundle datos = new Bundle();
                    // Used only for whole results, so 2.0 prints as "2". Non-whole results are
                    // printed as reduced fractions instead.
                    DecimalFormat df = new DecimalFormat("#.#");

                    String k_r = et_k.getText().toString();
                    String a11_r = et_a11.getText().toString();
                    String a12_r = et_a12.getText().toString();
                    String a13_r = et_a13.getText().toString();
                    String a14_r = et_a14.getText().toString();

                    //Esto es para los datos de K
                    if(k_r.contains("/")){
                        // Splits at the first slash. "-3/4" gives numerator -3, and "3/-4" gives
                        // denominator -4. "3/" leaves an empty denominator and "1/2/3" leaves
                        // "2/3", and both make parseLong throw NumberFormatException.
                        String k_r_num = k_r.substring(0,k_r.indexOf("/"));
                        String k_r_den = k_r.substring(k_r.indexOf("/")+1);

                        num_k = Long.parseLong(k_r_num);
                        den_k = Long.parseLong(k_r_den);
                    }else if(k_r.contains(".")){
                        // A text such as "." or "1.2.3" makes parseFloat throw
                        // NumberFormatException, which is handled by the catch at the end.
                        float k_r_float = Float.parseFloat(k_r);

                        // Searches for the smallest whole denominator of at least 2 that makes
                        // denFr * value a whole float. For example, 0.5 stops at 2, which gives
                        // 1/2. The denominator is never 1 here, so "3.0" becomes 6/2. The loop also
                        // stops when denFr no longer grows (2^24), so every value ends it.
                        do{
                            denFr = denFr+1;
                        }while((denFr * k_r_float) != (Math.rint(denFr * k_r_float)) && denFr + 1 != denFr);

                        // When the loop ends on its whole-number test, rounding only turns the
                        // whole float into a long. When it ends because denFr stopped growing,
                        // rounding drops the fractional part of the product.
                        num_k = (Math.round((double) (k_r_float * denFr)));
                        den_k = (Math.round(denFr));
                        // Without this reset the next decimal field's search would start above the
                        // denominator found here and could skip smaller denominators.
                        denFr = 1;
                    }else{
                        // With no slash and no dot the text must be an integer. An empty field
                        // makes parseLong throw, and the catch then asks for all values.
                        num_k = Long.parseLong(k_r);
                        den_k = 1;
                    }

                    //Esto es para los datos de a11
                    if(a11_r.contains("/")){
                        String a11_r_num = a11_r.substring(0,a11_r.indexOf("/"));
                        String a11_r_den = a11_r.substring(a11_r.indexOf("/")+1);

                        num_a11 = Long.parseLong(a11_r_num);
                        den_a11 = Long.parseLong(a11_r_den);
                    }else if(a11_r.contains(".")){
                        float a11_r_float = Float.parseFloat(a11_r);

                        // Same denominator search as for k. "0.25" tries 2 (0.5) and 3 (0.75),
                        // then stops at 4 (1.0), which gives 1/4.
                        do{
                            denFr = denFr+1;
                        }while((denFr * a11_r_float) != (Math.rint(denFr * a11_r_float)) && denFr + 1 != denFr);

                        num_a11 = (Math.round((double) (a11_r_float * denFr)));
                        den_a11 = (Math.round(denFr));
                        denFr = 1;
                    }else{
                        num_a11 = Long.parseLong(a11_r);
                        den_a11 = 1;
                    }

                    //Esto es para los datos de a12
                    if(a12_r.contains("/")){
                        String a12_r_num = a12_r.substring(0,a12_r.indexOf("/"));
                        String a12_r_den = a12_r.substring(a12_r.indexOf("/")+1);

                        num_a12 = Long.parseLong(a12_r_num);
                        den_a12 = Long.parseLong(a12_r_den);
                    }else if(a12_r.contains(".")){
                        float a12_r_float = Float.parseFloat(a12_r);

                        do{
                            denFr = denFr+1;
                        }while((denFr * a12_r_float) != (Math.rint(denFr * a12_r_float)) && denFr + 1 != denFr);

                        num_a12 = (Math.round((double) (a12_r_float * denFr)));
                        den_a12 = (Math.round(denFr));
                        denFr = 1;
                    }else{
                        num_a12 = Long.parseLong(a12_r);
                        den_a12 = 1;
                    }

                    //Esto es para los datos de a13
                    if(a13_r.contains("/")){
                        String a13_r_num = a13_r.substring(0,a13_r.indexOf("/"));
                        String a13_r_den = a13_r.substring(a13_r.indexOf("/")+1);

                        num_a13 = Long.parseLong(a13_r_num);
                        den_a13 = Long.parseLong(a13_r_den);
                    }else if(a13_r.contains(".")){
                        float a13_r_float = Float.parseFloat(a13_r);

                        do{
                            denFr = denFr+1;
                        }while((denFr * a13_r_float) != (Math.rint(denFr * a13_r_float)) && denFr + 1 != denFr);

                        num_a13 = (Math.round((double) (a13_r_float * denFr)));
                        den_a13 = (Math.round(denFr));
                        denFr = 1;
                    }else{
                        num_a13 = Long.parseLong(a13_r);
                        den_a13 = 1;
                    }

                    //Esto es para los datos de a14
                    if(a14_r.contains("/")){
                        String a14_r_num = a14_r.substring(0,a14_r.indexOf("/"));
                        String a14_r_den = a14_r.substring(a14_r.indexOf("/")+1);

                        num_a14 = Long.parseLong(a14_r_num);
                        den_a14 = Long.parseLong(a14_r_den);
                    }else if(a14_r.contains(".")){
                        float a14_r_float = Float.parseFloat(a14_r);

                        do{
                            denFr = denFr+1;
                        }while((denFr * a14_r_float) != (Math.rint(denFr * a14_r_float)) && denFr + 1 != denFr);

                        num_a14 = (Math.round((double) (a14_r_float * denFr)));
                        den_a14 = (Math.round(denFr));
                        denFr = 1;
                    }else{
                        num_a14 = Long.parseLong(a14_r);
                        den_a14 = 1;
                    }
                    // Only the fraction form can yield a zero denominator, because the decimal
                    // path yields at least 2 and the integer path yields 1. The check runs after
                    // all five fields are parsed, so a parse error in any field is reported first.
                    // Returning here skips navigation.
                    if (den_k == 0 || den_a11 == 0 || den_a12 == 0 || den_a13 == 0 ||
                            den_a14 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Each product multiplies numerators and denominators without reducing them
                    // first. For k = 2/3 and a11 = 3/4 this gives 6/12, and the reduction below
                    // turns it into a simpler fraction.
                    long R11_num = (num_k * num_a11);
                    long R11_den = (den_k * den_a11);

                    long R12_num = (num_k * num_a12);
                    long R12_den = (den_k * den_a12);

                    long R13_num = (num_k * num_a13);
                    long R13_den = (den_k * den_a13);

                    long R14_num = (num_k * num_a14);
                    long R14_den = (den_k * den_a14);

                    // The double quotient is used only to decide whether the product is a whole
                    // number. The fraction itself keeps the exact long numerator and denominator.
                    double R11_decimal = ((double)R11_num/(double)R11_den);
                    // Same whole-number test input for the other three products.
                    double R12_decimal = ((double)R12_num/(double)R12_den);
                    double R13_decimal = ((double)R13_num/(double)R13_den);
                    double R14_decimal = ((double)R14_num/(double)R14_den);


                    // Whole results are formatted with "#.#", so 6/3 shows as "2" and not as a
                    // fraction.
                    if(R11_decimal == Math.round(R11_decimal)){
                        // Reached when the quotient equals its rounded value. For example, 6/3
                        // gives 2.0, which prints as "2", and -9/3 prints as "-3".
                        datos.putString("r11", df.format(R11_decimal));
                    }else{
                        // A zero numerator always takes the whole branch, and denominators are
                        // non-zero here. So exactly one of the four sign cases matches, and Euclid
                        // starts with a non-zero lesser.
                        if((R11_num > 0) && (R11_den > 0)){
                            greater = Math.max(R11_num,R11_den);
                            lesser = Math.min(R11_num,R11_den);
                            // Euclid's algorithm: gcd keeps the last non-zero remainder. For 8 and
                            // 12, gcd = 8 and lesser = 12 % 8 = 4, then gcd = 4 and lesser = 8 % 4
                            // = 0, so the loop ends with gcd 4.
                            do{
                                gcd = lesser;
                                lesser = greater % lesser;
                                greater = gcd;
                            }while(lesser != 0);
                            numR11 = String.valueOf((R11_num/gcd));
                            denR11 = String.valueOf((R11_den/gcd));
                        }else if ((R11_num < 0) && (R11_den < 0)){
                            // Both parts are negative. The gcd is taken on their absolute values,
                            // and dividing by -gcd makes both positive, so -8/-12 becomes 2/3.
                            greater = Math.max(Math.abs(R11_num),Math.abs(R11_den));
                            lesser = Math.min(Math.abs(R11_num),Math.abs(R11_den));
                            do{
                                gcd = lesser;
                                lesser = greater % lesser;
                                greater = gcd;
                            }while(lesser != 0);
                            numR11 = String.valueOf((R11_num/-gcd));
                            denR11 = String.valueOf((R11_den/-gcd));

                        }else if ((R11_num > 0) && (R11_den < 0)){
                            // Dividing by -gcd moves the minus sign from the denominator to the
                            // numerator, so 8/-12 becomes -2/3.
                            greater = Math.max((R11_num),Math.abs(R11_den));
                            lesser = Math.min((R11_num),Math.abs(R11_den));
                            do{
                                gcd = lesser;
                                lesser = greater % lesser;
                                greater = gcd;
                            }while(lesser != 0);
                            numR11 = String.valueOf((R11_num/-gcd));
                            denR11 = String.valueOf((R11_den/-gcd));

                        }else if ((R11_num < 0) && (R11_den > 0)){
                            // Dividing by a positive gcd keeps the sign on the numerator, so -8/12
                            // becomes -2/3. Across all four cases the reduced denominator ends up
                            // positive.
                            greater = Math.max(Math.abs(R11_num),(R11_den));
                            lesser = Math.min(Math.abs(R11_num),(R11_den));
                            do{
                                gcd = lesser;
                                lesser = greater % lesser;
                                greater = gcd;
                            }while(lesser != 0);
                            numR11 = String.valueOf((R11_num/gcd));
                            denR11 = String.valueOf((R11_den/gcd));
                        }
                        // For 6/12 the pair is reduced by gcd 6 and stored as "1/2".
                        datos.putString("r11", (numR11 + "/" + denR11));
                    }

                    // r12 follows the same whole-or-reduced path as r11, with the same sign
                    // handling.
                    if(R12_decimal == Math.round(R12_decimal)){
                        datos.putString("r12", df.format(R12_decimal));
                    }else{
                        if((R12_num > 0) && (R12_den > 0)){
                            greater = Math.max(R12_num,R12_den);
                            lesser = Math.min(R12_num,R12_den);
                            do{
                                gcd = lesser;
                                lesser = greater % lesser;
                                greater = gcd;
                            }while(lesser != 0);
                            numR12 = String.valueOf((R12_num/gcd));
                            denR12 = String.valueOf((R12_den/gcd));
                        }else if ((R12_num < 0) && (R12_den < 0)){
                            greater = Math.max(Math.abs(R12_num),Math.abs(R12_den));
                            lesser = Math.min(Math.abs(R12_num),Math.abs(R12_den));
                            do{
                                gcd = lesser;
                                lesser = greater % lesser;
                                greater = gcd;
                            }while(lesser != 0);
                            numR12 = String.valueOf((R12_num/-gcd));
                            denR12 = String.valueOf((R12_den/-gcd));

                        }else if ((R12_num > 0) && (R12_den < 0)){
                            greater = Math.max((R12_num),Math.abs(R12_den));
                            lesser = Math.min((R12_num),Math.abs(R12_den));
                            do{
                                gcd = lesser;
                                lesser = greater % lesser;
                                greater = gcd;
                            }while(lesser != 0);
                            numR12 = String.valueOf((R12_num/-gcd));
                            denR12 = String.valueOf((R12_den/-gcd));

                        }else if ((R12_num < 0) && (R12_den > 0)){
                            greater = Math.max(Math.abs(R12_num),(R12_den));
                            lesser = Math.min(Math.abs(R12_num),(R12_den));
                            do{
                                gcd = lesser;
                                lesser = greater % lesser;
                                greater = gcd;
                            }while(lesser != 0);
                            numR12 = String.valueOf((R12_num/gcd));
                            denR12 = String.valueOf((R12_den/gcd));
                        }
                        datos.putString("r12", (numR12 + "/" + denR12));
                    }

                    // r13 uses the same whole test, Euclid reduction and sign normalisation.
                    if(R13_decimal == Math.round(R13_decimal)){
                        datos.putString("r13", df.format(R13_decimal));
                    }else{
                        if((R13_num > 0) && (R13_den > 0)){
                            greater = Math.max(R13_num,R13_den);
                            lesser = Math.min(R13_num,R13_den);
                            do{
                                gcd = lesser;
                                lesser = greater % lesser;
                                greater = gcd;
                            }while(lesser != 0);
                            numR13 = String.valueOf((R13_num/gcd));
                            denR13 = String.valueOf((R13_den/gcd));
                        }else if ((R13_num < 0) && (R13_den < 0)){
                            greater = Math.max(Math.abs(R13_num),Math.abs(R13_den));
                            lesser = Math.min(Math.abs(R13_num),Math.abs(R13_den));
                            do{
                                gcd = lesser;
                                lesser = greater % lesser;
                                greater = gcd;
                            }while(lesser != 0);
                            numR13 = String.valueOf((R13_num/-gcd));
                            denR13 = String.valueOf((R13_den/-gcd));

                        }else if ((R13_num > 0) && (R13_den < 0)){
                            greater = Math.max((R13_num),Math.abs(R13_den));
                            lesser = Math.min((R13_num),Math.abs(R13_den));
                            do{
                                gcd = lesser;
                                lesser = greater % lesser;
                                greater = gcd;
                            }while(lesser != 0);
                            numR13 = String.valueOf((R13_num/-gcd));
                            denR13 = String.valueOf((R13_den/-gcd));

                        }else if ((R13_num < 0) && (R13_den > 0)){
                            greater = Math.max(Math.abs(R13_num),(R13_den));
                            lesser = Math.min(Math.abs(R13_num),(R13_den));
                            do{
                                gcd = lesser;
                                lesser = greater % lesser;
                                greater = gcd;
                            }while(lesser != 0);
                            numR13 = String.valueOf((R13_num/gcd));
                            denR13 = String.valueOf((R13_den/gcd));
                        }
                        datos.putString("r13", (numR13 + "/" + denR13));
                    }

                    // r14 is handled in the same way. Once it is set, every key from r11 to r14
                    // has a value.
                    if(R14_decimal == Math.round(R14_decimal)){
                        datos.putString("r14", df.format(R14_decimal));
                    }else{
                        if((R14_num > 0) && (R14_den > 0)){
                            greater = Math.max(R14_num,R14_den);
                            lesser = Math.min(R14_num,R14_den);
                            do{
                                gcd = lesser;
                                lesser = greater % lesser;
                                greater = gcd;
                            }while(lesser != 0);
                            numR14 = String.valueOf((R14_num/gcd));
                            denR14 = String.valueOf((R14_den/gcd));
                        }else if ((R14_num < 0) && (R14_den < 0)){
                            greater = Math.max(Math.abs(R14_num),Math.abs(R14_den));
                            lesser = Math.min(Math.abs(R14_num),Math.abs(R14_den));
                            do{
                                gcd = lesser;
                                lesser = greater % lesser;
                                greater = gcd;
                            }while(lesser != 0);
                            numR14 = String.valueOf((R14_num/-gcd));
                            denR14 = String.valueOf((R14_den/-gcd));

                        }else if ((R14_num > 0) && (R14_den < 0)){
                            greater = Math.max((R14_num),Math.abs(R14_den));
                            lesser = Math.min((R14_num),Math.abs(R14_den));
                            do{
                                gcd = lesser;
                                lesser = greater % lesser;
                                greater = gcd;
                            }while(lesser != 0);
                            numR14 = String.valueOf((R14_num/-gcd));
                            denR14 = String.valueOf((R14_den/-gcd));

                        }else if ((R14_num < 0) && (R14_den > 0)){
                            greater = Math.max(Math.abs(R14_num),(R14_den));
                            lesser = Math.min(Math.abs(R14_num),(R14_den));
                            do{
                                gcd = lesser;
                                lesser = greater % lesser;
                                greater = gcd;
                            }while(lesser != 0);
                            numR14 = String.valueOf((R14_num/gcd));
                            denR14 = String.valueOf((R14_den/gcd));
                        }
                        datos.putString("r14", (numR14 + "/" + denR14));
                    }

                    // The Bundle holds exactly one string for each of r11 to r14, each set by
                    // either the whole branch or the fraction branch, and it is passed as the
                    // arguments of this navigation action.
                    navController.navigate(R.id.flecha_1x4Aresultado, datos);
                } catch (NumberFormatException e) {
                    // Any NumberFormatException from the five parses lands here, for example an
                    // empty field, a stray slash or dot, or digits out of long range. The user
                    // stays on this screen with the entered values intact.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
