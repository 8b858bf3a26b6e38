/*
 * Turns four typed entries, the two cells of a 1x2 matrix A and the two of a 1x2 matrix B, into
 * fractions, subtracts B from A cell by cell, and passes the results to a result screen.
 * onCreateView inflates the layout. onViewCreated links each entry field to the in-app keyboard
 * and sets the calculate button's listener, which does all parsing, arithmetic and navigation.
 * Each entry may be an integer, a fraction with '/' or a decimal, and is held as a long numerator
 * and denominator in fields shared across clicks. Each difference is sent as r11 or r12, as a
 * plain number when whole and otherwise as a reduced "num/den" string.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.text.DecimalFormat;

public class MatrizABResta1x2Fragment extends Fragment {

   /**
    * Reduced result strings for the non-whole case; being fields, they keep their last value
    * between clicks.
    */
   String numR11, denR11, numR12, denR12;
   /**
    * Numerator and denominator of each parsed entry, rewritten on every click before use; the a
    * fields come from matrix A's fields and the b fields from matrix B's.
    */
   long num_a11=0,num_a12=0,den_a11=0,den_a12=0,num_b11=0,num_b12=0,den_b11=0,den_b12=0;
   /**
    * Trial denominator for the decimal search; it must be 1 before each search because the loop
    * adds 1 before testing, so the first value tried is 2.
    */
   float denFr = 1f;
   /**
    * Scratch state for the Euclid loops: a and b hold the pair being reduced, and res ends as
    * their greatest common divisor.
    */
   long a=0, b=0, res=0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_abresta1x2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The controller is looked up once from the fragment's view and captured for the click
        // listener.
        NavController navController = Navigation.findNavController(view);
        Button bt_calcular = view.findViewById(R.id.bt_calcular);

        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a12 = view.findViewById(R.id.et_a12);
        final EditText et_b11 = view.findViewById(R.id.et_b11);
        final EditText et_b12 = view.findViewById(R.id.et_b12);

        // Custom keyboard view inside this layout; each field's touch listener points it at that
        // field.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // Each field suppresses the system soft keyboard so typing comes from the custom keyboard;
        // the four setups below differ only in the field.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A fresh input connection to the touched field goes to the keyboard, so its keys
                // edit whichever field was touched last.
                final InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the touch unconsumed, so the field still takes focus and
                // places its cursor.
                return false;

            }});

        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }});

        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_b11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }});

        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_b12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }});



        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Bundle datosBundle = new Bundle();
                    // Pattern "#.#" drops a trailing .0, so a whole difference such as 3.0 is
                    // shown as "3".
                    DecimalFormat df = new DecimalFormat("#.#");


                    String strA11 = et_a11.getText().toString();
                    String strA12 = et_a12.getText().toString();
                    String strB11 = et_b11.getText().toString();
                    String strB12 = et_b12.getText().toString();

                    // A slash is checked first, so "3/4" parses as 3 over 4, and a sign may sit on
                    // either part, as in "-3/4" or "3/-4"; a decimal point or a second slash in
                    // either part makes parseLong throw, which the catch below turns into a toast.
                    if (strA11.contains("/")) {
                        String str_num = strA11.substring(0, strA11.indexOf("/"));
                        String str_den = strA11.substring(strA11.indexOf("/") + 1);

                        num_a11 = Long.parseLong(str_num);
                        den_a11 = Long.parseLong(str_den);
                    }else if (strA11.contains(".")){
                        // For "0.75" the search tries 2 (1.5), 3 (2.25), then 4 (3.0) and stops,
                        // giving 3/4; for "2.5" it stops at 2, giving 5/2. The second loop
                        // condition ends the search once adding 1 no longer changes the float, so
                        // the loop always ends.
                        float numConDec = Float.parseFloat(strA11);
                        // busca el menor denominador que convierte el decimal en entero
                        do{
                            denFr = denFr + 1f;
                        }while ((denFr * numConDec) != Math.rint(denFr * numConDec) && denFr + 1 != denFr);

                        // The product is computed in float and rounded to the nearest long, so a
                        // product that is integral in float becomes an exact numerator.
                        num_a11 = Math.round((double) (numConDec * denFr));
                        den_a11 = Math.round(denFr);
                        // Reset so the next decimal field's search starts again from 2.
                        denFr = 1f;

                    }else{
                        // Plain integers get denominator 1; an empty field makes parseLong throw
                        // NumberFormatException.
                        num_a11= Long.parseLong(strA11);
                        den_a11= 1;
                    }


                    // Cell a12 is parsed by the same three rules as a11, into its own numerator
                    // and denominator.
                    if (strA12.contains("/")) {
                        String str_num = strA12.substring(0, strA12.indexOf("/"));
                        String str_den= strA12.substring(strA12.indexOf("/") + 1);

                        num_a12= Long.parseLong(str_num);
                        den_a12= Long.parseLong(str_den);
                    }else if (strA12.contains(".")){
                        float numConDec = Float.parseFloat(strA12);
                        do{
                            denFr = denFr + 1f;
                        }while ((denFr * numConDec) != Math.rint(denFr * numConDec) && denFr + 1 != denFr);
                        num_a12= Math.round((double) (numConDec * denFr));
                        den_a12= Math.round(denFr);
                        denFr = 1f;
                    }else{
                        num_a12= Long.parseLong(strA12);
                        den_a12= 1;
                    }

                    // Cell b11 follows the same slash, decimal and integer rules.
                    if (strB11.contains("/")) {
                        String str_num = strB11.substring(0, strB11.indexOf("/"));
                        String str_den = strB11.substring(strB11.indexOf("/") + 1);

                        num_b11 = Long.parseLong(str_num);
                        den_b11 = Long.parseLong(str_den);
                    }else if (strB11.contains(".")){
                        float numConDec = Float.parseFloat(strB11);
                        do{
                            denFr = denFr + 1f;
                        }while ((denFr * numConDec) != Math.rint(denFr * numConDec) && denFr + 1 != denFr);
                        num_b11 = Math.round((double) (numConDec * denFr));
                        den_b11 = Math.round(denFr);
                        denFr = 1f;
                    } else
                        {
                        num_b11= Long.parseLong(strB11);
                        den_b11= 1;
                    }

                    // Cell b12 follows the same slash, decimal and integer rules.
                    if (strB12.contains("/")) {
                        String str_num = strB12.substring(0, strB12.indexOf("/"));
                        String str_den = strB12.substring(strB12.indexOf("/") + 1);

                        num_b12= Long.parseLong(str_num);
                        den_b12= Long.parseLong(str_den);
                    } else if (strB12.contains(".")){
                        float numConDec = Float.parseFloat(strB12);
                        do{
                            denFr = denFr + 1f;
                        }while ((denFr * numConDec) != Math.rint(denFr * numConDec) && denFr + 1 != denFr);
                        num_b12= Math.round((double) (numConDec * denFr));
                        den_b12= Math.round(denFr);
                        denFr = 1f;
                    }else{
                        num_b12= Long.parseLong(strB12);
                        den_b12= 1;
                    }

                    // All four denominators are checked after parsing and before any division; on
                    // failure the click ends with a toast and no navigation.
                    if (den_a11 == 0 || den_a12 == 0 || den_b11 == 0 || den_b12 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Cross-multiplied difference a/b - c/d = (ad - cb)/bd, left unreduced; for
                    // 1/2 - 1/3 this gives 1/6. A zero denominator from input such as "1/0" was
                    // rejected above.
                    long resNum_r11 = (num_a11 * den_b11) - (num_b11 * den_a11);
                    // The denominators are multiplied directly rather than brought to a least
                    // common multiple, which is why the result is reduced below.
                    long resDen_r11 = den_a11 * den_b11;

                    long resNum_r12 = (num_a12 * den_b12) - (num_b12 * den_a12);
                    long resDen_r12 = den_a12 * den_b12;

                    // The double quotient is used only to decide whether the entry is a whole
                    // number; the fraction shown comes from the long values.
                    double res_r11 = (double) resNum_r11 / resDen_r11;
                    double res_r12 = (double) resNum_r12 / resDen_r12;

                    // A zero difference also lands here, since 0.0 equals its rounding, so the
                    // fraction branch always has a nonzero numerator and the Euclid loop never
                    // takes a remainder by zero.
                    if (res_r11 == Math.round(res_r11)) {
                        datosBundle.putString("r11", df.format(res_r11));
                    } else {
                        // simplifica la fracción con el máximo común divisor (Euclides)
                        if (resNum_r11 > 0 && resDen_r11 > 0) {
                            // Euclid's loop replaces the pair with (b, a mod b) until the
                            // remainder is zero, leaving the divisor in res. For 6/4: (6,4) →
                            // (4,2) → (2,0), so res is 2 and the entry becomes 3/2.
                            a = Math.max(resNum_r11, resDen_r11);
                            b = Math.min(resNum_r11, resDen_r11);
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b !=0);

                            numR11 = String.valueOf(resNum_r11/res);
                            denR11 = String.valueOf(resDen_r11/res);

                        }else if (resNum_r11 < 0 && resDen_r11 < 0) {
                            long resNum_r11Ref = Math.abs(resNum_r11);
                            long resDen_r11Ref = Math.abs(resDen_r11);
                            a = Math.max(resNum_r11Ref, resDen_r11Ref);
                            b = Math.min(resNum_r11Ref, resDen_r11Ref);
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b !=0);

                            // Dividing both parts by -res makes them positive, so -6/-4 is shown
                            // as 3/2.
                            numR11 = String.valueOf(resNum_r11/-res);
                            denR11 = String.valueOf(resDen_r11/-res);

                        }else if (resNum_r11 > 0 && resDen_r11 < 0) {
                            long resDen_r11Ref = Math.abs(resDen_r11);

                            a = Math.max(resNum_r11, resDen_r11Ref);
                            b = Math.min(resNum_r11, resDen_r11Ref);
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b !=0);

                            // Dividing by -res moves the sign to the numerator: 3/-6 has divisor 3
                            // and becomes -1/2.
                            numR11 = String.valueOf(resNum_r11/-res);
                            denR11 = String.valueOf(resDen_r11/-res);

                        }else if (resNum_r11 < 0 && resDen_r11 > 0) {
                            long resNum_r11Ref = Math.abs(resNum_r11);

                            a = Math.max(resNum_r11Ref, resDen_r11);
                            b = Math.min(resNum_r11Ref, resDen_r11);
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b !=0);

                            // The sign is already on the numerator, so plain division keeps it
                            // there: -6/4 becomes -3/2.
                            numR11 = String.valueOf(resNum_r11/res);
                            denR11 = String.valueOf(resDen_r11/res);

                        }
                        // If the sign cases do not match (only a zero denominator, rejected above,
                        // could cause that), the previous click's strings are sent again.
                        datosBundle.putString("r11", numR11+"/"+denR11);
                    }

                    // The r12 entry repeats the r11 steps on the second pair of cells, writing
                    // numR12 and denR12.
                    if (res_r12 == Math.round(res_r12)) {
                        datosBundle.putString("r12", df.format(res_r12));
                    } else {
                        if (resNum_r12 > 0 && resDen_r12 > 0) {
                            a = Math.max(resNum_r12, resDen_r12);
                            b = Math.min(resNum_r12, resDen_r12);
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b !=0);

                            numR12 = String.valueOf(resNum_r12/res);
                            denR12 = String.valueOf(resDen_r12/res);

                        }else if (resNum_r12 < 0 && resDen_r12 < 0) {
                            long resNum_r12Ref = Math.abs(resNum_r12);
                            long resDen_r12Ref = Math.abs(resDen_r12);
                            a = Math.max(resNum_r12Ref, resDen_r12Ref);
                            b = Math.min(resNum_r12Ref, resDen_r12Ref);
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b !=0);

                            numR12 = String.valueOf(resNum_r12/-res);
                            denR12 = String.valueOf(resDen_r12/-res);

                        }else if (resNum_r12 > 0 && resDen_r12 < 0) {
                            long resDen_r12Ref = Math.abs(resDen_r12);

                            a = Math.max(resNum_r12, resDen_r12Ref);
                            b = Math.min(resNum_r12, resDen_r12Ref);
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b !=0);

                            numR12 = String.valueOf(resNum_r12/-res);
                            denR12 = String.valueOf(resDen_r12/-res);

                        }else if (resNum_r12 < 0 && resDen_r12 > 0) {
                            long resNum_r12Ref = Math.abs(resNum_r12);

                            a = Math.max(resNum_r12Ref, resDen_r12);
                            b = Math.min(resNum_r12Ref, resDen_r12);
                            do{
                                res = b;
                                b = a%b;
                                a = res;
                            }while (b !=0);

                            numR12 = String.valueOf(resNum_r12/res);
                            denR12 = String.valueOf(resDen_r12/res);

                        }
                        datosBundle.putString("r12", numR12+"/"+denR12);
                    }

                    // The bundle carries r11 and r12 as strings along the 1x2 result action; this
                    // line is reached only when every entry parsed and no denominator was zero.
                    navController.navigate(R.id.flecha_1x2Aresultado, datosBundle);
                }catch (final NumberFormatException e) {
                    // Catches NumberFormatException from parseLong or parseFloat, as for an empty
                    // field, a lone "-" or "1/"; other exception types are not caught here.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }});
    }
}
