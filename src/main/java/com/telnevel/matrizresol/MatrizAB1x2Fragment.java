/*
 * Shows a screen where the user types the two entries of two 1x2 matrices, A and B, through an
 * in-app keyboard view instead of the system keyboard. Each entry may be an integer, a decimal, or
 * a fraction written with a slash. Pressing the calculate button parses each entry into a
 * numerator and a denominator and rejects any zero denominator. It then adds matching entries by
 * cross-multiplication and reduces each non-integer sum with Euclid's algorithm. The two results
 * travel as strings under the keys r11 and r12 in a Bundle passed to the navigation action, and a
 * NumberFormatException from parsing is reported with a toast.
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

/**
 * Suma de matrices A + B de 1x2.
 */
public class MatrizAB1x2Fragment extends Fragment {
    /**
     * Fragments need a public no-argument constructor because the framework re-creates them by
     * reflection, so state lives in fields rather than constructor arguments.
     */
    public MatrizAB1x2Fragment() {
        // Required empty public constructor
    }

    /**
     * Parsed numerator and denominator of each entry; every branch below assigns both, so a click
     * that gets past parsing has overwritten all eight before any sum reads them.
     */
    long num_a11=0, num_a12=0, den_a11=0, den_a12=0; // numeradores y denominadores matriz A
    long num_b11=0, num_b12=0, den_b11=0, den_b12=0; // numeradores y denominadores matriz B
    /**
     * Search counter shared by all four decimal conversions; it must be 1 when a search starts
     * because the loop increments before testing, and each decimal branch resets it afterward.
     */
    float denFr= 1;

    /**
     * Reduced numerator and denominator text for a non-integer sum, joined as num/den before going
     * into the bundle.
     */
    String numR11, numR12, denR11, denR12;

    /**
     * Working values of Euclid's algorithm, reused by every reduction; a and b are reloaded before
     * each loop, and res holds the greatest common divisor when the loop ends.
     */
    long a=0, b=0, res=0;

    /**
     * Inflates the layout with attachToRoot false, because the fragment host adds the returned
     * view to the container itself.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_ab1x2, container, false);
    }

    /**
     * Wires the four fields and the button once the view exists; the NavController is looked up
     * from this view, so the view must already sit inside a navigation host.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NavController navController = Navigation.findNavController(view);

        Button calcular = view.findViewById(R.id.bt_calcular);

        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a12 = view.findViewById(R.id.et_a12);

        final EditText et_b11 = view.findViewById(R.id.et_b11);
        final EditText et_b12 = view.findViewById(R.id.et_b12);

        // Custom keyboard view in the layout; typing goes through it because the system keyboard
        // is suppressed on every field below.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // A text input type allows the slash, dot and minus to be entered, while
        // setShowSoftInputOnFocus(false) keeps the system keyboard from opening on focus.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch builds a new InputConnection for this field and passes it to the
                // keyboard view, so the keyboard holds the connection of the field touched last.
                InputConnection inputConnection = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // and places its cursor.
                return false;
            }
        });
        // Same setup as the first field, pointing the keyboard view at this entry when it is
        // touched.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        // On each press, this handler parses all four entries, checks the denominators, adds entry
        // by entry and navigates; a NumberFormatException from any parse stops it before
        // navigation.
        calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Bundle bundle= new Bundle();
                    // The pattern #.# prints integral sums without a fraction part, so 3.0 becomes
                    // 3 and -2.0 becomes -2.
                    DecimalFormat decfor = new DecimalFormat("#.#");

                    // An empty field yields an empty string, which fails parseLong and lands in
                    // the catch at the end.
                    String n_a11= et_a11.getText().toString();
                    String n_a12= et_a12.getText().toString();
                    String n_b11= et_b11.getText().toString();
                    String n_b12= et_b12.getText().toString();


                    // Asignar valores string ingresados a long
                    // Si se ingresó una fracción
                    if(n_a11.contains("/")){
                        // The text before the first slash is the numerator and everything after it
                        // is the denominator: 3/4 gives 3 and 4, while 3/ or 1/2/3 leaves an
                        // unparsable part and throws.
                        String numerador= n_a11.substring(0,n_a11.indexOf("/"));
                        String denominador= n_a11.substring(n_a11.indexOf("/")+1);
                        num_a11= Long.parseLong(numerador);
                        den_a11= Long.parseLong(denominador);
                    }
                    // Si se ingresó un decimal
                    else if(n_a11.contains(".")) {
                        // Searches the smallest denominator from 2 up that makes the float an
                        // integer: 0.5 stops at 2 giving 1/2, 0.25 at 4 giving 1/4. Since the
                        // float must land exactly on an integer, values like 0.1 may need a large
                        // denominator, and the search stops once denFr no longer grows.
                        float decimal = Float.parseFloat(n_a11);
                        // Convertir el decimal en fracción
                        do {
                            denFr++;
                        }while (denFr*decimal!=Math.rint(denFr*decimal) && denFr + 1 != denFr);
                        // Rounding absorbs float error. Because the search starts at 2, a whole
                        // decimal such as 2.0 becomes 4/2 rather than 2/1, and the later integer
                        // check still prints it as 2.
                        num_a11 = Math.round((double) (decimal*denFr));
                        den_a11 = Math.round(denFr);
                        // The reset is needed because denFr is a shared field; without it, the
                        // next decimal's search would start at this denominator and could skip
                        // past its smallest one.
                        denFr=1;
                    }
                    // Si se ingresó un entero
                    else {
                        // A plain integer becomes n/1, and parseLong keeps a leading minus sign.
                        num_a11= Long.parseLong(n_a11);
                        den_a11= 1;
                    }

                    // Si se ingresó una fracción
                    if(n_a12.contains("/")){
                        String numerador= n_a12.substring(0,n_a12.indexOf("/"));
                        String denominador= n_a12.substring(n_a12.indexOf("/")+1);
                        num_a12= Long.parseLong(numerador);
                        den_a12= Long.parseLong(denominador);
                    }
                    // Si se ingresó un decimal
                    else if(n_a12.contains(".")) {
                        float decimal = Float.parseFloat(n_a12);
                        // Convertir el decimal en fracción
                        do {
                            denFr++;
                        }while (denFr*decimal!=Math.rint(denFr*decimal) && denFr + 1 != denFr);
                        num_a12 = Math.round((double) (decimal*denFr));
                        den_a12 = Math.round(denFr);
                        denFr=1;
                    }
                    // Si se ingresó un entero
                    else{
                        num_a12= Long.parseLong(n_a12);
                        den_a12= 1;
                    }
                    // Si se ingresó una fracción
                    if(n_b11.contains("/")){
                        String numerador= n_b11.substring(0,n_b11.indexOf("/"));
                        String denominador= n_b11.substring(n_b11.indexOf("/")+1);
                        num_b11= Long.parseLong(numerador);
                        den_b11= Long.parseLong(denominador);
                    }
                    // Si se ingresó un decimal
                    else if(n_b11.contains(".")) {
                        float decimal = Float.parseFloat(n_b11);
                        // Convertir el decimal en fracción
                        do {
                            denFr++;
                        }while (denFr*decimal!=Math.rint(denFr*decimal) && denFr + 1 != denFr);
                        num_b11 = Math.round((double) (decimal*denFr));
                        den_b11 = Math.round(denFr);
                        denFr=1;
                    }
                    // Si se ingresó un entero
                    else{
                        num_b11= Long.parseLong(n_b11);
                        den_b11= 1;
                    }
                    // Si se ingresó una fracción
                    if(n_b12.contains("/")){
                        String numerador= n_b12.substring(0,n_b12.indexOf("/"));
                        String denominador= n_b12.substring(n_b12.indexOf("/")+1);
                        num_b12= Long.parseLong(numerador);
                        den_b12= Long.parseLong(denominador);
                    }
                    // Si se ingresó un decimal
                    else if(n_b12.contains(".")) {
                        float decimal = Float.parseFloat(n_b12);
                        // Convertir el decimal en fracción
                        do {
                            denFr++;
                        }while (denFr*decimal!=Math.rint(denFr*decimal) && denFr + 1 != denFr);
                        num_b12 = Math.round((double) (decimal*denFr));
                        den_b12 = Math.round(denFr);
                        denFr=1;
                    }
                    // Si se ingresó un entero
                    else{
                        num_b12= Long.parseLong(n_b12);
                        den_b12= 1;
                    }

                    // Only the slash form can give a zero denominator, since decimals get at least
                    // 2 and integers get 1; checking here keeps 0 out of the cross products.
                    if (den_a11 == 0 || den_a12 == 0 || den_b11 == 0 || den_b12 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Sumar las matrices
                    // Reducir y simplificar cada termino
                    double r11= (double)(((num_a11*den_b11)+(num_b11*den_a11))) /(double)(den_a11*den_b11);
                    // Both sums use a/b + c/d = (ad + cb)/(bd), so 1/2 + 1/3 gives (3 + 2)/6,
                    // about 0.833. The doubles serve only the integer test; the reduced fraction
                    // is rebuilt from the long cross products.
                    double r12= (double)(((num_a12*den_b12)+(num_b12*den_a12))) /(double)(den_a12*den_b12);

                    // Verificar si el resultado de las operaciones es entero
                    long num,den;

                    // An integral double is sent as plain text: 1/2 + 1/2 gives 4/4 = 1.0, stored
                    // as 1. Reaching the else means the sum is not an integer, which rules out a
                    // zero numerator.
                    if (r11==Math.round(r11)){
                        bundle.putString("r11",decfor.format(r11));
                    } else{
                        // Verificar si ambos términos son positivos
                        if (((num_a11*den_b11)+(num_b11*den_a11))>0 && (den_a11*den_b11)>0){
                            // Both parts are positive here, and Euclid's loop on the larger and
                            // smaller value leaves the gcd in res. For 8/12 it runs 12 % 8 = 4,
                            // then 8 % 4 = 0, so res = 4 and the entry becomes 2/3.
                            num= ((num_a11*den_b11)+(num_b11*den_a11));
                            den= (den_a11*den_b11);
                            a =  Math.max(num,den);
                            b =  Math.min(num,den);

                            do {
                                res = b;
                                b = (a % b);
                                a = res;

                            } while (b != 0);

                            numR11 = String.valueOf(((num_a11*den_b11)+(num_b11*den_a11))/res);
                            denR11 = String.valueOf((den_a11*den_b11)/res);

                        }   // Verificar si ambos términos son negativos
                        else if (((num_a11*den_b11)+(num_b11*den_a11))<0 && (den_a11*den_b11)<0){
                            // Both parts are negative here, so the gcd comes from the absolute
                            // values, and dividing by -res makes both parts positive: -8/-12
                            // becomes 2/3.
                            num= Math.abs(((num_a11*den_b11)+(num_b11*den_a11)));
                            den= Math.abs((den_a11*den_b11));
                            a =  Math.max(num,den);
                            b =  Math.min(num,den);

                            do {
                                res = b;
                                b = (a % b);
                                a = res;

                            } while (b != 0);

                            numR11 = String.valueOf(((num_a11*den_b11)+(num_b11*den_a11))/-res);
                            denR11 = String.valueOf((den_a11*den_b11)/-res);
                        }   // Verificar si el numerador es positivo y el denominador negativo
                        else if (((num_a11*den_b11)+(num_b11*den_a11))>0 && (den_a11*den_b11)<0){
                            // A positive numerator over a negative denominator: dividing both by
                            // -res moves the sign to the numerator, so 8/-12 becomes -2/3.
                            num= ((num_a11*den_b11)+(num_b11*den_a11));
                            den= Math.abs((den_a11*den_b11));
                            a =  Math.max(num,den);
                            b =  Math.min(num,den);

                            do {
                                res = b;
                                b = (a % b);
                                a = res;

                            } while (b != 0);

                            numR11 = String.valueOf(((num_a11*den_b11)+(num_b11*den_a11))/-res);
                            denR11 = String.valueOf((den_a11*den_b11)/-res);
                        }   // Verificar si el numerador es negativo y el denominador positivo
                        else if (((num_a11*den_b11)+(num_b11*den_a11))<0 && (den_a11*den_b11)>0){
                            // A negative numerator over a positive denominator: plain division by
                            // the gcd keeps the sign on top, so -8/12 becomes -2/3.
                            num= Math.abs(((num_a11*den_b11)+(num_b11*den_a11)));
                            den= ((den_a11*den_b11));
                            a =  Math.max(num,den);
                            b =  Math.min(num,den);

                            do {
                                res = b;
                                b = (a % b);
                                a = res;

                            } while (b != 0);

                            numR11 = String.valueOf(((num_a11*den_b11)+(num_b11*den_a11))/res);
                            denR11 = String.valueOf((den_a11*den_b11)/res);
                        }

                        // A non-integer sum is stored as numerator/denominator text under the key
                        // r11.
                        bundle.putString("r11",numR11+"/"+denR11);
                    }

                    // The second entry repeats the same integer test and four sign cases with the
                    // a12 and b12 values, writing its result under r12.
                    if (r12==Math.round(r12)){
                        bundle.putString("r12",decfor.format(r12));
                    } else{
                        // Verificar si ambos términos son positivos
                        if (((num_a12*den_b12)+(num_b12*den_a12))>0 && (den_a12*den_b12)>0){
                            num= ((num_a12*den_b12)+(num_b12*den_a12));
                            den= (den_a12*den_b12);
                            a =  Math.max(num,den);
                            b =  Math.min(num,den);

                            do {
                                res = b;
                                b = (a % b);
                                a = res;

                            } while (b != 0);

                            numR12 = String.valueOf(((num_a12*den_b12)+(num_b12*den_a12))/res);
                            denR12 = String.valueOf((den_a12*den_b12)/res);

                        }   // Verificar si ambos términos son negativos
                        else if (((num_a12*den_b12)+(num_b12*den_a12))<0 && (den_a12*den_b12)<0){
                            num= Math.abs(((num_a12*den_b12)+(num_b12*den_a12)));
                            den= Math.abs((den_a12*den_b12));
                            a =  Math.max(num,den);
                            b =  Math.min(num,den);

                            do {
                                res = b;
                                b = (a % b);
                                a = res;

                            } while (b != 0);

                            numR12 = String.valueOf(((num_a12*den_b12)+(num_b12*den_a12))/-res);
                            denR12 = String.valueOf((den_a12*den_b12)/-res);
                        }   // Verificar si el numerador es positivo y el denominador negativo
                        else if (((num_a12*den_b12)+(num_b12*den_a12))>0 && (den_a12*den_b12)<0){
                            num= ((num_a12*den_b12)+(num_b12*den_a12));
                            den= Math.abs((den_a12*den_b12));
                            a =  Math.max(num,den);
                            b =  Math.min(num,den);

                            do {
                                res = b;
                                b = (a % b);
                                a = res;

                            } while (b != 0);

                            numR12 = String.valueOf(((num_a12*den_b12)+(num_b12*den_a12))/-res);
                            denR12 = String.valueOf((den_a12*den_b12)/-res);
                        }   // Verificar si el numerador es negativo y el denominador positivo
                        else if (((num_a12*den_b12)+(num_b12*den_a12))<0 && (den_a12*den_b12)>0){
                            num= Math.abs(((num_a12*den_b12)+(num_b12*den_a12)));
                            den= ((den_a12*den_b12));
                            a =  Math.max(num,den);
                            b =  Math.min(num,den);

                            do {
                                res = b;
                                b = (a % b);
                                a = res;

                            } while (b != 0);

                            numR12 = String.valueOf(((num_a12*den_b12)+(num_b12*den_a12))/res);
                            denR12 = String.valueOf((den_a12*den_b12)/res);
                        }

                        bundle.putString("r12",numR12+"/"+denR12);
                    }

                    // Navigates through the action with the bundle, in which both results are
                    // strings under the keys r11 and r12.
                    navController.navigate(R.id.flecha_1x2Aresultado, bundle);
                } catch (NumberFormatException e){
                    // Reached on an empty field, a lone minus or dot, or a malformed fraction; the
                    // screen stays put and no result is sent.
                    Toast.makeText(getActivity(),"Por favor, ingrese todos los valores",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
