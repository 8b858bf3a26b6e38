/*
 * Multiplies a scalar k by a matrix with two rows and one column, entered by the user, and then
 * opens the result screen. Three input fields are wired to a custom on-screen keyboard. Pressing
 * calculate parses each field as an integer, a fraction "a/b" or a decimal, giving each value a
 * numerator and a denominator. Each product is reduced with Euclid's algorithm and stored as text
 * under "r11" and "r21" in a Bundle that goes to navigation. Instance fields hold the parsed
 * values and the GCD scratch values, and every click reuses them.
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
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.text.DecimalFormat;

public class MatrizKAProducto2x1Fragment extends Fragment {
    /**
     * Numerators and denominators of k, a11 and a21 after parsing; every click overwrites them, so
     * nothing carries over between calculations.
     */
    long num_a11 = 0, num_a21 = 0, num_k = 0, den_a11 = 0, den_a21 = 0, den_k = 0;
    /**
     * Candidate denominator for the decimal-to-fraction search; it must be 1 before each search
     * because the loop increments first, and each search resets it afterward.
     */
    float denFr = 1;
    /**
     * Scratch values for Euclid's algorithm, shared by both result entries; when the loop ends,
     * gcd holds the last nonzero remainder.
     */
    long larger = 0, smaller = 0, gcd = 0;
    /**
     * Reduced numerator and denominator text for each entry, set only when that entry is not a
     * whole number.
     */
    String numR11, denR11, numR21, denR21;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // onViewCreated looks up the button, the three fields and the keyboard by id in this
        // layout.
        return inflater.inflate(R.layout.fragment_matriz_kaproducto2x1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Found from the view so that the click handler can navigate to the result destination.
        NavController navController= Navigation.findNavController(view);

        Button calcular = view.findViewById(R.id.bt_calcular);
        EditText et_k = view.findViewById(R.id.et_k);
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        // One keyboard view is shared by all three fields; each touch hands it the touched field's
        // input connection.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        //Conecta cada campo al teclado propio en lugar del teclado del sistema
        et_k.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Stops the system soft keyboard from appearing when this field gains focus.
        et_k.setShowSoftInputOnFocus(false);
        et_k.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A fresh connection is created on each touch so that the keyboard writes into
                // this field; returning false lets the EditText still handle the touch for focus
                // and cursor placement.
                InputConnection ic = et_k.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same wiring as et_k: no system keyboard, and a touch gives this field's connection to
        // the custom keyboard.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same wiring as et_k, for the a21 field.
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each parseLong and parseFloat below can throw NumberFormatException, for example
                // on an empty field or on "3/" where the denominator text is empty; the catch
                // shows one message for all fields.
                try {
                    Bundle bundle = new Bundle();
                    // Used only for whole-number results, so 2.0 is shown as "2".
                    DecimalFormat df = new DecimalFormat("#.#");
                    //Toma los datos de los editText
                    String k = et_k.getText().toString();
                    String a11 = et_a11.getText().toString();
                    String a21 = et_a21.getText().toString();
                    //Extrae los datos. Si hay una fracción, extrae el numerador y el denominador
                    if (k.contains("/")) {
                        // Text before the first slash is the numerator and everything after it is
                        // the denominator, so "1/2/3" leaves "2/3", which fails to parse.
                        String k_slash = k.substring(0, k.indexOf("/"));
                        String den_k_slash = k.substring(k.indexOf("/") + 1);
                        num_k = Long.parseLong(k_slash);
                        den_k = Long.parseLong(den_k_slash);
                    } else if (k.contains(".")) {
                        float dec_num = Float.parseFloat(k);
                        // Tries denominators 2, 3, 4 and so on until denFr times the value is
                        // whole; for "0.25", 2 gives 0.5, 3 gives 0.75 and 4 gives 1.0, so the
                        // result is 1/4. The second condition stops once denFr is so large that
                        // adding 1 no longer changes the float.
                        do {
                            denFr = denFr + 1;
                        } while (denFr * dec_num != Math.rint(denFr * dec_num) && denFr + 1 != denFr);
                        // Rounding absorbs float error in the product, so 4 × 0.25 becomes exactly
                        // 1.
                        num_k = Math.round((double) (dec_num * denFr));
                        den_k = Math.round(denFr);
                        // Resets the shared candidate so that the next decimal field starts again
                        // from 1.
                        denFr = 1;
                    } else {
                        // Whole numbers become n/1.
                        num_k = Long.parseLong(k);
                        den_k = 1;
                    }

                    // Same three-way parse as for k, stored in the a11 numerator and denominator.
                    if (a11.contains("/")) {
                        String a11_slash = a11.substring(0, a11.indexOf("/"));
                        String den_a11_slash = a11.substring(a11.indexOf("/") + 1);
                        num_a11 = Long.parseLong(a11_slash);
                        den_a11 = Long.parseLong(den_a11_slash);
                    } else if (a11.contains(".")) {
                        float dec_num = Float.parseFloat(a11);
                        do {
                            denFr = denFr + 1;
                        } while (denFr * dec_num != Math.rint(denFr * dec_num) && denFr + 1 != denFr);
                        num_a11 = Math.round((double) (dec_num * denFr));
                        den_a11 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a11 = Long.parseLong(a11);
                        den_a11 = 1;
                    }

                    // Same three-way parse as for k, stored in the a21 numerator and denominator.
                    if (a21.contains("/")) {
                        String a21_slash = a21.substring(0, a21.indexOf("/"));
                        String den_a21_slash = a21.substring(a21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(a21_slash);
                        den_a21 = Long.parseLong(den_a21_slash);
                    } else if (a21.contains(".")) {
                        float dec_num = Float.parseFloat(a21);
                        do {
                            denFr = denFr + 1;
                        } while (denFr * dec_num != Math.rint(denFr * dec_num) && denFr + 1 != denFr);
                        num_a21 = Math.round((double) (dec_num * denFr));
                        den_a21 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a21 = Long.parseLong(a21);
                        den_a21 = 1;
                    }
                    // Checked after all parsing so that a zero from input such as "5/0" never
                    // reaches the divisions below; the decimal path always gives at least 2 and
                    // the integer path gives 1.
                    if (den_k == 0 || den_a11 == 0 || den_a21 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //Aplica las formulas de la matriz
                    long mat_r11 = num_k * num_a11;
                    long mat_r11d = den_k * den_a11;
                    long mat_r21 = num_k * num_a21;
                    long mat_r21d = den_k * den_a21;
                    //Convierte las divisiones a valores numericos (con coma)
                    double f_r11 = (double) mat_r11 / mat_r11d;
                    double f_r21 = (double) mat_r21 / mat_r21d;

                    //Simplifica el numero cuando es posible
                    //Si r11 no es entero, intenta hacer una fraccion
                    if (f_r11 == Math.round(f_r11)) {
                        String str_r11 = df.format(f_r11);
                        bundle.putString("r11", str_r11);
                    } else {
                        //Si una fraccion sin restricciones (numero positivo)
                        if (mat_r11 > 0 && mat_r11d > 0) {
                            // Euclid's algorithm on the magnitudes: for 4/6, larger is 6 and
                            // smaller is 4; the first pass gives gcd 4 and remainder 2, the second
                            // gives gcd 2 and remainder 0, so the result is 2/3.
                            larger = Math.max(mat_r11, mat_r11d);
                            smaller = Math.min(mat_r11, mat_r11d);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);

                            numR11 = String.valueOf(mat_r11 / gcd);
                            denR11 = String.valueOf(mat_r11d / gcd);
                            //Fraccion con negativos y positivos
                        } else if (mat_r11 < 0 && mat_r11d < 0) {
                            // Both parts are negative: dividing by -gcd makes both positive, so
                            // -4/-6 becomes 2/3.
                            larger = Math.max(Math.abs(mat_r11), Math.abs(mat_r11d));
                            smaller = Math.min(Math.abs(mat_r11), Math.abs(mat_r11d));
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);

                            numR11 = String.valueOf(mat_r11 / -gcd);
                            denR11 = String.valueOf(mat_r11d / -gcd);
                        } else if (mat_r11 > 0 && mat_r11d < 0) {
                            // Negative denominator only: dividing by -gcd moves the sign to the
                            // numerator, so 4/-6 becomes -2/3.
                            larger = Math.max(mat_r11, Math.abs(mat_r11d));
                            smaller = Math.min(mat_r11, Math.abs(mat_r11d));
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);

                            numR11 = String.valueOf(mat_r11 / -gcd);
                            denR11 = String.valueOf(mat_r11d / -gcd);
                        } else if (mat_r11 < 0 && mat_r11d > 0) {
                            // Negative numerator only: plain division keeps the sign there, so
                            // -4/6 becomes -2/3.
                            larger = Math.max(Math.abs(mat_r11), mat_r11d);
                            smaller = Math.min(Math.abs(mat_r11), mat_r11d);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);

                            numR11 = String.valueOf(mat_r11 / gcd);
                            denR11 = String.valueOf(mat_r11d / gcd);
                        }

                        // After any of the four branches the denominator is positive, so a sign
                        // can only appear in the numerator.
                        String fr_r11 = numR11 + "/" + denR11;
                        bundle.putString("r11", fr_r11);
                    }

                    //Si r21 no es entero, intenta hacer una fraccion
                    if (f_r21 == Math.round(f_r21)) {
                        String str_r21 = df.format(f_r21);
                        bundle.putString("r21", str_r21);
                    } else {
                        //Si una fraccion sin restricciones (numero positivo)
                        if (mat_r21 > 0 && mat_r21d > 0) {
                            larger = Math.max(mat_r21, mat_r21d);
                            smaller = Math.min(mat_r21, mat_r21d);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);

                            numR21 = String.valueOf(mat_r21 / gcd);
                            denR21 = String.valueOf(mat_r21d / gcd);
                            //Fraccion con negativos y positivos
                        } else if (mat_r21 < 0 && mat_r21d < 0) {
                            larger = Math.max(Math.abs(mat_r21), Math.abs(mat_r21d));
                            smaller = Math.min(Math.abs(mat_r21), Math.abs(mat_r21d));
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);

                            numR21 = String.valueOf(mat_r21 / -gcd);
                            denR21 = String.valueOf(mat_r21d / -gcd);
                        } else if (mat_r21 > 0 && mat_r21d < 0) {
                            larger = Math.max(mat_r21, Math.abs(mat_r21d));
                            smaller = Math.min(mat_r21, Math.abs(mat_r21d));
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);

                            numR21 = String.valueOf(mat_r21 / -gcd);
                            denR21 = String.valueOf(mat_r21d / -gcd);
                        } else if (mat_r21 < 0 && mat_r21d > 0) {
                            larger = Math.max(Math.abs(mat_r21), mat_r21d);
                            smaller = Math.min(Math.abs(mat_r21), mat_r21d);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);

                            numR21 = String.valueOf(mat_r21 / gcd);
                            denR21 = String.valueOf(mat_r21d / gcd);
                        }

                        String fr_r21 = numR21 + "/" + denR21;
                        bundle.putString("r21", fr_r21);
                    }

                    //Va a la ventana de resultados
                    navController.navigate(R.id.flecha_2x1Aresultado, bundle);
                }catch (NumberFormatException e){
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
