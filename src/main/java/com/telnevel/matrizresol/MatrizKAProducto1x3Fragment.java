/*
 * Multiplies a scalar k by a 1×3 row of fractions and hands the three products to a result screen
 * as text. When the view is created, each of the four input fields is tied to the in-layout
 * MyKeyboard on touch, in place of the system keyboard. On a click, each field's text is parsed
 * into a numerator and denominator (from "a/b", decimal or integer form), and any zero denominator
 * is rejected. The pairs are then multiplied, and each product is written as a whole number or as
 * a fraction reduced by Euclid's algorithm with its sign on the numerator. The parse and reduce
 * steps share the class's long and float fields as scratch state, so each click overwrites what
 * the last one left.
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

import static java.lang.Math.abs;

/**
 * Reads k and a11..a13 from the layout's fields and navigates with bundle keys r11, r12 and r13,
 * each holding k times the matching entry.
 */
public class MatrizKAProducto1x3Fragment extends Fragment {


    /**
     * Instance fields shared by all clicks: num_/den_ hold each parsed operand, while mayor, menor
     * and mcd are the working values of the Euclid loops and are rewritten on every use.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0, num_k = 0, den_a11 = 0, den_a12 = 0, den_a13 = 0, den_k = 0, mayor = 0, menor = 0, mcd = 0;
    /**
     * Multiplier searched for when a decimal is turned into a fraction; each search starts from
     * it, so it is put back to 1 after every decimal parse.
     */
    float denFr = 1;
    /**
     * Reduced numerator and denominator text of each product; only the non-whole branch fills
     * them, and they keep their last values between clicks.
     */
    String numR11, denR11, numR12, denR12, numR13, denR13;

    /**
     * Inflates the layout that holds the four fields, the button and the MyKeyboard with id
     * teclado.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_kaproducto1x3, container, false);
    }

    /**
     * Wires the custom keyboard to the fields and installs the click handler that computes and
     * navigates.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fetched once here and captured by the click listener, so navigation uses the controller
        // that hosts this view.
        NavController navController = Navigation.findNavController(view);

        Button button = view.findViewById(R.id.bt_calcular);

        final EditText et_k = view.findViewById(R.id.et_k);
        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a12 = view.findViewById(R.id.et_a12);
        final EditText et_a13 = view.findViewById(R.id.et_a13);
        // One MyKeyboard instance serves all four fields; whichever field was touched last
        // receives its keys.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        et_k.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Keeps the system keyboard from opening when the field gains focus, so only MyKeyboard is
        // shown.
        et_k.setShowSoftInputOnFocus(false);

        // On each touch, a fresh InputConnection for this field is created and given to
        // MyKeyboard, which then types into this field.
        et_k.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_k.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;// devolver falso sin el cuadro del alfabeto estándar que aparece debajo
            }
        });
        // Same set-up as for k: no system keyboard, and MyKeyboard is redirected to a11 on touch.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);

        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;// devolver falso sin el cuadro del alfabeto estándar que aparece debajo
            }
        });
        // Same set-up for a12.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);

        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;// devolver falso sin el cuadro del alfabeto estándar que aparece debajo
            }
        });
        // Same set-up for a13.
        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);

        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;// devolver falso sin el cuadro del alfabeto estándar que aparece debajo
            }
        });

        // Parses all four operands, multiplies k into each entry, formats the three results and
        // navigates; any malformed number ends in the catch below and nothing is sent.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Collects the three formatted results; it is passed as arguments to the
                    // result destination.
                    Bundle resultado = new Bundle();
                    // At most one fractional digit, but it is applied only to whole quotients, so
                    // it prints them without a decimal point.
                    DecimalFormat df = new DecimalFormat("#.#");
                    double div;
                    String ent = "";
                    double r11, r12, r13;

                    // An empty field gives "", which Long.parseLong rejects, so a blank input
                    // reaches the NumberFormatException handler.
                    String d_k = et_k.getText().toString();
                    String d_a11 = et_a11.getText().toString();
                    String d_a12 = et_a12.getText().toString();
                    String d_a13 = et_a13.getText().toString();

                    // In "a/b" form, the text before the first slash is the numerator and the rest
                    // is the denominator; "3/4" gives 3 and 4, while "1.5/2" or "3/" throw
                    // NumberFormatException.
                    if (d_k.contains("/")) {
                        String n_k = d_k.substring(0, d_k.indexOf("/"));
                        String c_k = d_k.substring(d_k.indexOf("/") + 1);
                        num_k = Long.parseLong(n_k);
                        den_k = Long.parseLong(c_k);
                    } else {
                        // A decimal is turned into a fraction by finding the smallest multiplier
                        // from 2 upward that makes it whole.
                        if (d_k.contains(".")) {
                            float fr_k = Float.parseFloat(d_k);
                            // Trace for 0.25: denFr 2 gives 0.5, 3 gives 0.75, and 4 gives 1.0,
                            // which equals its rint, so the loop stops at 4. The second condition
                            // stops the search once adding 1 no longer changes the float.
                            do {
                                denFr ++;
                            } while (!(denFr * fr_k == Math.rint(denFr * fr_k)) && denFr + 1 != denFr);
                            // For 0.25 this yields numerator 1 and denominator 4; rounding absorbs
                            // small float error in the product.
                            num_k = Math.round((double) (fr_k * denFr));
                            den_k = (long) Math.round(denFr);
                            // Resets the shared multiplier so the next decimal field starts its
                            // search from 1 again.
                            denFr = 1;
                        } else {
                            // A plain integer such as "-5" becomes -5/1.
                            num_k = Long.parseLong(d_k);
                            den_k = 1;
                        }
                    }

                    // a11 is parsed with the same three cases as k, into num_a11 and den_a11.
                    if (d_a11.contains("/")) {
                        String n_a11 = d_a11.substring(0, d_a11.indexOf("/"));
                        String c_a11 = d_a11.substring(d_a11.indexOf("/") + 1);
                        num_a11 = Long.parseLong(n_a11);
                        den_a11 = Long.parseLong(c_a11);
                    } else {
                        if (d_a11.contains(".")) {
                            float fr_a11 = Float.parseFloat(d_a11);
                            do {
                                denFr ++;
                            } while (!(denFr * fr_a11 == Math.rint(denFr * fr_a11)) && denFr + 1 != denFr);
                            num_a11 = Math.round((double) (fr_a11 * denFr));
                            den_a11 = (long) Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_a11 = Long.parseLong(d_a11);
                            den_a11 = 1;
                        }
                    }
                    // a12 is parsed like k and a11.
                    if (d_a12.contains("/")) {
                        String n_a12 = d_a12.substring(0, d_a12.indexOf("/"));
                        String c_a12 = d_a12.substring(d_a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(n_a12);
                        den_a12 = Long.parseLong(c_a12);
                    } else {
                        if (d_a12.contains(".")) {
                            float fr_a12 = Float.parseFloat(d_a12);
                            do {
                                denFr ++;
                            } while (!(denFr * fr_a12 == Math.rint(denFr * fr_a12)) && denFr + 1 != denFr);
                            num_a12 = Math.round((double) (fr_a12 * denFr));
                            den_a12 = (long) Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_a12 = Long.parseLong(d_a12);
                            den_a12 = 1;
                        }
                    }

                    // a13 is parsed like the others; only after all four have parsed are their
                    // denominators checked.
                    if (d_a13.contains("/")) {
                        String n_a13 = d_a13.substring(0, d_a13.indexOf("/"));
                        String c_a13 = d_a13.substring(d_a13.indexOf("/") + 1);
                        num_a13 = Long.parseLong(n_a13);
                        den_a13 = Long.parseLong(c_a13);
                    } else {
                        if (d_a13.contains(".")) {
                            float fr_a13 = Float.parseFloat(d_a13);
                            do {
                                denFr ++;
                            } while (!(denFr * fr_a13 == Math.rint(denFr * fr_a13)) && denFr + 1 != denFr);
                            num_a13 = Math.round((double) (fr_a13 * denFr));
                            den_a13 = (long) Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_a13 = Long.parseLong(d_a13);
                            den_a13 = 1;
                        }
                    }
                    // Checked before any product is formed, so "3/0" shows a message and does not
                    // navigate, instead of dividing by zero below.
                    if (den_k == 0 || den_a11 == 0 || den_a12 == 0 || den_a13 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // The product of fractions multiplies numerators and denominators: k = 2/3 and
                    // a11 = 3/4 give 6/12, which is reduced later.
                    long n_r11 = num_k * num_a11;
                    long c_r11 = den_k * den_a11;
                    long n_r12 = num_k * num_a12;
                    long c_r12 = den_k * den_a12;
                    long n_r13 = num_k * num_a13;
                    long c_r13 = den_k * den_a13;

                    // Double quotients are used only to test whether a result is whole; the exact
                    // reduction uses the long parts.
                    r11 = (double) n_r11 / (double) c_r11;
                    // With 6/12 the quotient is 0.5, so r11 takes the reduction branch, while 6/3
                    // gives 2.0 and is printed as a whole number.
                    r12 = (double) n_r12 / (double) c_r12;
                    r13 = (double) n_r13 / (double) c_r13;

                    // A whole result such as 6/3 is written through "#.#" as "2".
                    if (r11 == Math.round(r11)) {//Si al dividir el num con el denomin de r11 el resultado sale entero
                        div = (double) n_r11 / (double) c_r11; //Cálcula la división de r11
                        ent = df.format(div);//Guarda en el string ent el valor de la división
                        resultado.putString("r11", ent);
                    } else {
                        // Euclid's algorithm needs positive inputs, so each sign case works on
                        // absolute values and fixes the sign when dividing.
                        if ((n_r11 > 0) && (c_r11 > 0)) {
                            mayor = java.lang.Math.max(n_r11, c_r11);
                            menor = java.lang.Math.min(n_r11, c_r11);
                            // Trace for 6/12: mayor 12 and menor 6 give mcd 6 and remainder 0, so
                            // the loop ends and 6/12 becomes 1/2. For 4/6: mcd 4 with remainder 2,
                            // then mcd 2 with remainder 0.
                            do {
                                mcd = menor;
                                menor = mayor % menor;
                                mayor = mcd;
                            } while (!(menor == 0));
                            numR11 = String.valueOf(n_r11 / mcd);
                            denR11 = String.valueOf(c_r11 / mcd);
                        } else {
                            // When both parts are negative, dividing each by -mcd makes both
                            // positive: -2/-4 becomes 1/2.
                            if ((n_r11 < 0) && (c_r11 < 0)) {
                                long n11 = abs(n_r11);
                                long c11 = abs(c_r11);
                                mayor = java.lang.Math.max(n11, c11);
                                menor = java.lang.Math.min(n11, c11);
                                do {
                                    mcd = menor;
                                    menor = mayor % menor;
                                    mayor = mcd;
                                } while (!(menor == 0));
                                numR11 = String.valueOf(n_r11 / -mcd);
                                denR11 = String.valueOf(c_r11 / -mcd);
                            } else {
                                // With a negative denominator only, dividing by -mcd moves the
                                // sign to the numerator: 2/-4 becomes -1/2.
                                if ((n_r11 > 0) && (c_r11 < 0)) {
                                    long c11 = abs(c_r11);
                                    mayor = java.lang.Math.max(n_r11, c11);
                                    menor = java.lang.Math.min(n_r11, c11);
                                    do {
                                        mcd = menor;
                                        menor = mayor % menor;
                                        mayor = mcd;
                                    } while (!(menor == 0));
                                    numR11 = String.valueOf(n_r11 / -mcd);
                                    denR11 = String.valueOf(c_r11 / -mcd);
                                } else {
                                    // With a negative numerator only, dividing by mcd keeps the
                                    // sign where it is: -2/4 becomes -1/2.
                                    if ((n_r11 < 0) && (c_r11 > 0)) {
                                        long n11 = abs(n_r11);
                                        mayor = java.lang.Math.max(n11, c_r11);
                                        menor = java.lang.Math.min(n11, c_r11);
                                        do {
                                            mcd = menor;
                                            menor = mayor % menor;
                                            mayor = mcd;
                                        } while (!(menor == 0));
                                        numR11 = String.valueOf(n_r11 / mcd);
                                        denR11 = String.valueOf(c_r11 / mcd);
                                    }
                                }
                            }
                        }
                        // Neither part is 0 here, so one of the sign branches above has set
                        // numR11/denR11.
                        resultado.putString("r11", numR11 + "/" + denR11);
                    }
                    // r12 is handled the same way as r11: whole quotients are formatted with df,
                    // and other quotients are reduced with the sign on the numerator.
                    if (r12 == Math.round(r12)) {//Si al dividir el num con el denomin de r12 el resultado sale entero
                        div = (double) n_r12 / (double) c_r12; //Cálcula la división de r12
                        ent = df.format(div);//Guarda en el string ent el valor de la división
                        resultado.putString("r12", ent);
                    } else {
                        // Positive over positive: both parts are divided by their greatest common
                        // divisor.
                        if ((n_r12 > 0) && (c_r12 > 0)) {
                            mayor = java.lang.Math.max(n_r12, c_r12);
                            menor = java.lang.Math.min(n_r12, c_r12);
                            do {
                                mcd = menor;
                                menor = mayor % menor;
                                mayor = mcd;
                            } while (!(menor == 0));
                            numR12 = String.valueOf(n_r12 / mcd);
                            denR12 = String.valueOf(c_r12 / mcd);
                        } else {
                            // Both negative: dividing by -mcd makes the reduced fraction positive.
                            if ((n_r12 < 0) && (c_r12 < 0)) {
                                long n12 = abs(n_r12);
                                long c12 = abs(c_r12);
                                mayor = java.lang.Math.max(n12, c12);
                                menor = java.lang.Math.min(n12, c12);
                                do {
                                    mcd = menor;
                                    menor = mayor % menor;
                                    mayor = mcd;
                                } while (!(menor == 0));
                                numR12 = String.valueOf(n_r12 / -mcd);
                                denR12 = String.valueOf(c_r12 / -mcd);
                            } else {
                                // Negative denominator: dividing by -mcd moves the sign onto the
                                // numerator.
                                if ((n_r12 > 0) && (c_r12 < 0)) {
                                    long c12 = abs(c_r12);
                                    mayor = java.lang.Math.max(n_r12, c12);
                                    menor = java.lang.Math.min(n_r12, c12);
                                    do {
                                        mcd = menor;
                                        menor = mayor % menor;
                                        mayor = mcd;
                                    } while (!(menor == 0));
                                    numR12 = String.valueOf(n_r12 / -mcd);
                                    denR12 = String.valueOf(c_r12 / -mcd);
                                } else {
                                    // Negative numerator with positive denominator: dividing by
                                    // mcd keeps the sign on the numerator.
                                    if ((n_r12 < 0) && (c_r12 > 0)) {
                                        long n12 = abs(n_r12);
                                        mayor = java.lang.Math.max(n12, c_r12);
                                        menor = java.lang.Math.min(n12, c_r12);
                                        do {
                                            mcd = menor;
                                            menor = mayor % menor;
                                            mayor = mcd;
                                        } while (!(menor == 0));
                                        numR12 = String.valueOf(n_r12 / mcd);
                                        denR12 = String.valueOf(c_r12 / mcd);
                                    }
                                }
                            }
                        }
                        // No part is zero at this point, so one of the sign branches has filled
                        // numR12 and denR12.
                        resultado.putString("r12", numR12 + "/" + denR12);
                    }
                    // r13 follows the same whole-or-reduce rule as r11 and r12.
                    if (r13 == Math.round(r13)) {//Si al dividir el num con el denomin de r13 el resultado sale entero
                        div = (double) n_r13 / (double) c_r13; //Cálcula la división de r13
                        ent = df.format(div);//Guarda en el string ent el valor de la división
                        resultado.putString("r13", ent);
                    } else {
                        if ((n_r13 > 0) && (c_r13 > 0)) {
                            mayor = java.lang.Math.max(n_r13, c_r13);
                            menor = java.lang.Math.min(n_r13, c_r13);
                            do {
                                mcd = menor;
                                menor = mayor % menor;
                                mayor = mcd;
                            } while (!(menor == 0));
                            numR13 = String.valueOf(n_r13 / mcd);
                            denR13 = String.valueOf(c_r13 / mcd);
                        } else {
                            // Both negative: both parts become positive after dividing by -mcd.
                            if ((n_r13 < 0) && (c_r13 < 0)) {
                                long n13 = abs(n_r13);
                                long c13 = abs(c_r13);
                                mayor = java.lang.Math.max(n13, c13);
                                menor = java.lang.Math.min(n13, c13);
                                do {
                                    mcd = menor;
                                    menor = mayor % menor;
                                    mayor = mcd;
                                } while (!(menor == 0));
                                numR13 = String.valueOf(n_r13 / -mcd);
                                denR13 = String.valueOf(c_r13 / -mcd);
                            } else {
                                // Negative denominator: the sign is moved to the numerator.
                                if ((n_r13 > 0) && (c_r13 < 0)) {
                                    long c13 = abs(c_r13);
                                    mayor = java.lang.Math.max(n_r13, c13);
                                    menor = java.lang.Math.min(n_r13, c13);
                                    do {
                                        mcd = menor;
                                        menor = mayor % menor;
                                        mayor = mcd;
                                    } while (!(menor == 0));
                                    numR13 = String.valueOf(n_r13 / -mcd);
                                    denR13 = String.valueOf(c_r13 / -mcd);
                                } else {
                                    // Negative numerator only: plain division by mcd keeps the
                                    // sign on the numerator.
                                    if ((n_r13 < 0) && (c_r13 > 0)) {
                                        long n13 = abs(n_r13);
                                        mayor = java.lang.Math.max(n13, c_r13);
                                        menor = java.lang.Math.min(n13, c_r13);
                                        do {
                                            mcd = menor;
                                            menor = mayor % menor;
                                            mayor = mcd;
                                        } while (!(menor == 0));
                                        numR13 = String.valueOf(n_r13 / mcd);
                                        denR13 = String.valueOf(c_r13 / mcd);
                                    }
                                }
                            }
                        }
                        // Stored under "r13" as "numerator/denominator", as with r11 and r12.
                        resultado.putString("r13", numR13 + "/" + denR13);
                    }
                    // Runs only after all three keys are in the bundle; the result screen reads
                    // r11, r12 and r13 from these arguments.
                    navController.navigate(R.id.flecha_1x3Aresultado, resultado);
                } catch (final NumberFormatException e) {
                    // Raised by Long.parseLong or Float.parseFloat on a blank or malformed field;
                    // the user stays on this screen and nothing is sent.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
