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

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

/**
 * Takes a scalar k and a 3x2 matrix A, each cell typed as an integer, a fraction "p/q" or a
 * decimal. It computes k·A with exact fractions and passes each cell on as text to the result
 * screen.
 */
public class MatrizKAProducto3x2Fragment extends Fragment {

    public MatrizKAProducto3x2Fragment() {
// Required empty public constructor
    }

    String numR11, denR11, numR12, denR12, numR21, denR21, numR22, denR22, numR31, denR31, numR32, denR32;
    long num_a11 = 0, num_a12 = 0, num_a21 = 0, num_a22 = 0, num_a31 = 0, num_a32 = 0, num_k = 0;
    long den_a11 = 0, den_a12 = 0, den_a21 = 0, den_a22 = 0, den_a31 = 0, den_a32 = 0, den_k = 0;
    /**
     * Scratch values for the Euclidean algorithm. They are shared by all six cells and every
     * click, and each branch sets them again before use.
     */
    long a = 0, b = 0, res = 0;

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
// Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_kaproducto3x2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NavController navController = Navigation.findNavController(view);

        Button bt_calcular = view.findViewById(R.id.bt_calcular);
        EditText et_k = view.findViewById(R.id.et_k);
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);
        EditText et_a31 = view.findViewById(R.id.et_a31);
        EditText et_a32 = view.findViewById(R.id.et_a32);
        MyKeyboard keyboard = view.findViewById(R.id.teclado);


        // Raw input type TEXT lets "/" and "." reach the field. Hiding the system keyboard means
        // the in-layout keyboard is the only thing that types here.
        et_k.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_k.setShowSoftInputOnFocus(false);

        // A touch hands this field's input connection to the custom keyboard, so the keys go to
        // whichever field was touched last.
        et_k.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                InputConnection ic = et_k.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false lets the EditText still take the touch, so focus and cursor
                // placement keep working.
                return false;
            }
        });

        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);

        et_a11.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);

        et_a12.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);

        et_a21.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                InputConnection ic = et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);

        et_a22.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                InputConnection ic = et_a22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);

        et_a31.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                InputConnection ic = et_a31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);

        et_a32.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                InputConnection ic = et_a32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });


        bt_calcular.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // An empty field, a lone "/", "3/" or any non-numeric text makes parseLong or
                // BigDecimal throw NumberFormatException. The catch then shows the toast and skips
                // navigation, so partly filled input never reaches the result screen.
                try {
                    Bundle bundle = new Bundle();
                    // The pattern "#.#" prints a whole-valued double with no decimals, so 3.0 shows
                    // as "3". It is only used on values already found to be whole.
                    DecimalFormat df = new DecimalFormat("#.#");


// Pasamos los Strings de los editText a variables para hacer los cálculos
                    String a_k = et_k.getText().toString();
                    String a_a11 = et_a11.getText().toString();
                    String a_a12 = et_a12.getText().toString();
                    String a_a21 = et_a21.getText().toString();
                    String a_a22 = et_a22.getText().toString();
                    String a_a31 = et_a31.getText().toString();
                    String a_a32 = et_a32.getText().toString();

// *** Separamos los números en numerador y denominador si son fracciones ***

// *** Bloque de Elemento K ***
                    if (a_k.contains("/")) {
                        // Only the first "/" splits the text. "1/2/3" leaves "2/3" as the
                        // denominator, which fails to parse and lands in the catch.
                        final String num_str = a_k.substring(0, a_k.indexOf("/"));
                        final String den_str = a_k.substring(a_k.indexOf("/") + 1);
                        num_k = Long.parseLong(num_str);
                        den_k = Long.parseLong(den_str);
                    } else if (a_k.contains(".")) {
                        // Reads the decimal exactly from its digits, reduced to lowest terms.
                        // For 0.25 this gives 1/4, and "2.0" gives 2/1.
                        long[] k_fr = decimalAFraccion(a_k);
                        num_k = k_fr[0];
                        den_k = k_fr[1];
                    } else {
                        // Plain integers get denominator 1, so every cell becomes a num/den pair
                        // from here on.
                        num_k = Long.parseLong(a_k);
                        den_k = 1;
                    }

// *** Bloque de Elemento A11 ***
                    if (a_a11.contains("/")) {
                        final String num_str = a_a11.substring(0, a_a11.indexOf("/"));
                        final String den_str = a_a11.substring(a_a11.indexOf("/") + 1);
                        num_a11 = Long.parseLong(num_str);
                        den_a11 = Long.parseLong(den_str);
                    } else if (a_a11.contains(".")) {
                        long[] a11_fr = decimalAFraccion(a_a11);
                        num_a11 = a11_fr[0];
                        den_a11 = a11_fr[1];
                    } else {
                        num_a11 = Long.parseLong(a_a11);
                        den_a11 = 1;
                    }

// *** Bloque de Elemento A12 ***
                    if (a_a12.contains("/")) {
                        final String num_str = a_a12.substring(0, a_a12.indexOf("/"));
                        final String den_str = a_a12.substring(a_a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(num_str);
                        den_a12 = Long.parseLong(den_str);
                    } else if (a_a12.contains(".")) {
                        long[] a12_fr = decimalAFraccion(a_a12);
                        num_a12 = a12_fr[0];
                        den_a12 = a12_fr[1];
                    } else {
                        num_a12 = Long.parseLong(a_a12);
                        den_a12 = 1;
                    }

// *** Bloque de Elemento A21 ***
                    if (a_a21.contains("/")) {
                        final String num_str = a_a21.substring(0, a_a21.indexOf("/"));
                        final String den_str = a_a21.substring(a_a21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(num_str);
                        den_a21 = Long.parseLong(den_str);
                    } else if (a_a21.contains(".")) {
                        long[] a21_fr = decimalAFraccion(a_a21);
                        num_a21 = a21_fr[0];
                        den_a21 = a21_fr[1];
                    } else {
                        num_a21 = Long.parseLong(a_a21);
                        den_a21 = 1;
                    }

// *** Bloque de Elemento A22 ***
                    if (a_a22.contains("/")) {
                        final String num_str = a_a22.substring(0, a_a22.indexOf("/"));
                        final String den_str = a_a22.substring(a_a22.indexOf("/") + 1);
                        num_a22 = Long.parseLong(num_str);
                        den_a22 = Long.parseLong(den_str);
                    } else if (a_a22.contains(".")) {
                        long[] a22_fr = decimalAFraccion(a_a22);
                        num_a22 = a22_fr[0];
                        den_a22 = a22_fr[1];
                    } else {
                        num_a22 = Long.parseLong(a_a22);
                        den_a22 = 1;
                    }

// *** Bloque de Elemento A31 ***
                    if (a_a31.contains("/")) {
                        final String num_str = a_a31.substring(0, a_a31.indexOf("/"));
                        final String den_str = a_a31.substring(a_a31.indexOf("/") + 1);
                        num_a31 = Long.parseLong(num_str);
                        den_a31 = Long.parseLong(den_str);
                    } else if (a_a31.contains(".")) {
                        long[] a31_fr = decimalAFraccion(a_a31);
                        num_a31 = a31_fr[0];
                        den_a31 = a31_fr[1];
                    } else {
                        num_a31 = Long.parseLong(a_a31);
                        den_a31 = 1;
                    }

// *** Bloque de Elemento A32 ***
                    if (a_a32.contains("/")) {
                        final String num_str = a_a32.substring(0, a_a32.indexOf("/"));
                        final String den_str = a_a32.substring(a_a32.indexOf("/") + 1);
                        num_a32 = Long.parseLong(num_str);
                        den_a32 = Long.parseLong(den_str);
                    } else if (a_a32.contains(".")) {
                        long[] a32_fr = decimalAFraccion(a_a32);
                        num_a32 = a32_fr[0];
                        den_a32 = a32_fr[1];
                    } else {
                        num_a32 = Long.parseLong(a_a32);
                        den_a32 = 1;
                    }
                    if (den_k == 0 || den_a11 == 0 || den_a12 == 0 || den_a21 == 0 ||
                            den_a22 == 0 || den_a31 == 0 || den_a32 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

// *** Multiplicamos numeradores y denominadores por separado ***
                    long num11 = num_k * num_a11;
                    long den11 = den_k * den_a11;
                    long num12 = num_k * num_a12;
                    long den12 = den_k * den_a12;

                    long num21 = num_k * num_a21;
                    long den21 = den_k * den_a21;
                    long num22 = num_k * num_a22;
                    long den22 = den_k * den_a22;

                    long num31 = num_k * num_a31;
                    long den31 = den_k * den_a31;
                    long num32 = num_k * num_a32;
                    long den32 = den_k * den_a32;

// *** Cocientes de las fracciones resultantes ***
                    double div11 = (double) num11 / (double) den11;
                    double div12 = (double) num12 / (double) den12;
                    double div21 = (double) num21 / (double) den21;
                    double div22 = (double) num22 / (double) den22;
                    double div31 = (double) num31 / (double) den31;
                    double div32 = (double) num32 / (double) den32;

// *** Si el cociente es entero se pone en el Bundle como String ***
                    if (div11 == Math.round(div11)) {
                        bundle.putString("r11", df.format(div11));
                    } else {
                        // *** Rutina de simplificación de fracciones R11 ***
                        // *** Si numerador y denominador son positivos ***
                        if (num11 > 0 && den11 > 0) {
// tomo el mayor como dividendo de la división recurrente
                            a = Math.max(num11, den11);
// tomo el menor como divisor de la división recurrente
                            b = Math.min(num11, den11);
// hago división recurrente
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
// realizo la simplificación de los elementos
                            numR11 = String.valueOf(num11 / res);
                            denR11 = String.valueOf(den11 / res);

// *** Si numerador y denominador son negativos ***
                        } else if (num11 < 0 && den11 < 0) {
// tomo los valores absolutos de ambos
                            long abs_num11 = Math.abs(num11);
                            long abs_den11 = Math.abs(den11);
// tomo el mayor como dividendo de la división recurrente
                            a = Math.max(abs_num11, abs_den11);
// tomo el menor como divisor de la división recurrente
                            b = Math.min(abs_num11, abs_den11);
// hago division recurrente
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
// realizo la simplificación de los elementos
                            numR11 = String.valueOf(num11 / -res);
                            denR11 = String.valueOf(den11 / -res);

// *** Si numerador es positivo y denominador negativo ***
                        } else if (num11 > 0 && den11 < 0) {
// tomamos el absoluto del denominador
                            long abs_den11 = Math.abs(den11);
// tomo el mayor como dividendo de la división recurrente
                            a = Math.max(num11, abs_den11);
// tomo el menor como divisor de la división recurrente
                            b = Math.min(num11, abs_den11);
// hago division recurrente
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
// realizo la simplificación de los elementos
                            numR11 = String.valueOf(num11 / -res);
                            denR11 = String.valueOf(den11 / -res);
// *** Si numerador negativo y denominador positivo ***
                        } else if (num11 < 0 && den11 > 0) {
// tomo el absoluto del numerador
                            long abs_num11 = Math.abs(num11);
// tomo el mayor como dividendo de la división recurrente
                            a = Math.max(abs_num11, den11);
// tomo el menor como divisor de la división recurrente
                            b = Math.min(abs_num11, den11);
// hago division recurrente
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
// realizo la simplificación de los elementos
                            numR11 = String.valueOf(num11 / res);
                            denR11 = String.valueOf(den11 / res);
                        }
                        // *** Fin de Rutina de simplificación ***
                        // *** Se pasa el resultado del a divisón como String ***
                        bundle.putString("r11", numR11 + "/" + denR11);
                    }

                    // Same test as r11: whole quotients are sent formatted, and the rest go
                    // through the reduction below.
                    if (div12 == Math.round(div12)) {
                        bundle.putString("r12", df.format(div12));
                    } else {

                        // *** Rutina de simplificación de fracciones R12 ***
                        // *** Si numerador y denominador son positivos ***
                        if (num12 > 0 && den12 > 0) {
// tomo el mayor como dividendo de la división recurrente
                            a = Math.max(num12, den12);
// tomo el menor como divisor de la división recurrente
                            b = Math.min(num12, den12);
// hago división recurrente
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
// realizo la simplificación de los elementos
                            numR12 = String.valueOf(num12 / res);
                            denR12 = String.valueOf(den12 / res);

// *** Si numerador y denominador son negativos ***
                        } else if (num12 < 0 && den12 < 0) {
// tomo los valores absolutos de ambos
                            long abs_num12 = Math.abs(num12);
                            long abs_den12 = Math.abs(den12);
// tomo el mayor como dividendo de la división recurrente
                            a = Math.max(abs_num12, abs_den12);
// tomo el menor como divisor de la división recurrente
                            b = Math.min(abs_num12, abs_den12);
// hago division recurrente
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
// realizo la simplificación de los elementos
                            numR12 = String.valueOf(num12 / -res);
                            denR12 = String.valueOf(den12 / -res);

// *** Si numerador es positivo y denominador negativo ***
                        } else if (num12 > 0 && den12 < 0) {
// tomamos el absoluto del denominador
                            long abs_den12 = Math.abs(den12);
// tomo el mayor como dividendo de la división recurrente
                            a = Math.max(num12, abs_den12);
// tomo el menor como divisor de la división recurrente
                            b = Math.min(num12, abs_den12);
// hago division recurrente
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
// realizo la simplificación de los elementos
                            numR12 = String.valueOf(num12 / -res);
                            denR12 = String.valueOf(den12 / -res);
// *** Si numerador negativo y denominador positivo ***
                        } else if (num12 < 0 && den12 > 0) {
// tomo el absoluto del numerador
                            long abs_num12 = Math.abs(num12);
// tomo el mayor como dividendo de la división recurrente
                            a = Math.max(abs_num12, den12);
// tomo el menor como divisor de la división recurrente
                            b = Math.min(abs_num12, den12);
// hago division recurrente
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
// realizo la simplificación de los elementos
                            numR12 = String.valueOf(num12 / res);
                            denR12 = String.valueOf(den12 / res);
                        }
                        // *** Fin de Rutina de simplificación ***
                        // *** Se pasa el resultado del a divisón como String ***
                        bundle.putString("r12", numR12 + "/" + denR12);
                    }

                    // Same test as r11 for cell (2,1).
                    if (div21 == Math.round(div21)) {
                        bundle.putString("r21", df.format(div21));
                    } else {

                        // *** Rutina de simplificación de fracciones R21 ***
                        // *** Si numerador y denominador son positivos ***
                        if (num21 > 0 && den21 > 0) {
// tomo el mayor como dividendo de la división recurrente
                            a = Math.max(num21, den21);
// tomo el menor como divisor de la división recurrente
                            b = Math.min(num21, den21);
// hago división recurrente
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
// realizo la simplificación de los elementos
                            numR21 = String.valueOf(num21 / res);
                            denR21 = String.valueOf(den21 / res);

// *** Si numerador y denominador son negativos ***
                        } else if (num21 < 0 && den21 < 0) {
// tomo los valores absolutos de ambos
                            long abs_num21 = Math.abs(num21);
                            long abs_den21 = Math.abs(den21);
// tomo el mayor como dividendo de la división recurrente
                            a = Math.max(abs_num21, abs_den21);
// tomo el menor como divisor de la división recurrente
                            b = Math.min(abs_num21, abs_den21);
// hago division recurrente
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
// realizo la simplificación de los elementos
                            numR21 = String.valueOf(num21 / -res);
                            denR21 = String.valueOf(den21 / -res);

// *** Si numerador es positivo y denominador negativo ***
                        } else if (num21 > 0 && den21 < 0) {
// tomamos el absoluto del denominador
                            long abs_den21 = Math.abs(den21);
// tomo el mayor como dividendo de la división recurrente
                            a = Math.max(num21, abs_den21);
// tomo el menor como divisor de la división recurrente
                            b = Math.min(num21, abs_den21);
// hago division recurrente
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
// realizo la simplificación de los elementos
                            numR21 = String.valueOf(num21 / -res);
                            denR21 = String.valueOf(den21 / -res);
// *** Si numerador negativo y denominador positivo ***
                        } else if (num21 < 0 && den21 > 0) {
// tomo el absoluto del numerador
                            long abs_num21 = Math.abs(num21);
// tomo el mayor como dividendo de la división recurrente
                            a = Math.max(abs_num21, den21);
// tomo el menor como divisor de la división recurrente
                            b = Math.min(abs_num21, den21);
// hago division recurrente
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
// realizo la simplificación de los elementos
                            numR21 = String.valueOf(num21 / res);
                            denR21 = String.valueOf(den21 / res);
                        }
                        // *** Fin de Rutina de simplificación ***
                        // *** Se pasa el resultado del a divisón como String ***
                        bundle.putString("r21", numR21 + "/" + denR21);

                    }

                    // Same test as r11 for cell (2,2).
                    if (div22 == Math.round(div22)) {
                        bundle.putString("r22", df.format(div22));
                    } else {

                        // *** Rutina de simplificación de fracciones R22 ***
                        // *** Si numerador y denominador son positivos ***
                        if (num22 > 0 && den22 > 0) {
// tomo el mayor como dividendo de la división recurrente
                            a = Math.max(num22, den22);
// tomo el menor como divisor de la división recurrente
                            b = Math.min(num22, den22);
// hago división recurrente
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
// realizo la simplificación de los elementos
                            numR22 = String.valueOf(num22 / res);
                            denR22 = String.valueOf(den22 / res);

// *** Si numerador y denominador son negativos ***
                        } else if (num22 < 0 && den22 < 0) {
// tomo los valores absolutos de ambos
                            long abs_num22 = Math.abs(num22);
                            long abs_den22 = Math.abs(den22);
// tomo el mayor como dividendo de la división recurrente
                            a = Math.max(abs_num22, abs_den22);
// tomo el menor como divisor de la división recurrente
                            b = Math.min(abs_num22, abs_den22);
// hago division recurrente
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
// realizo la simplificación de los elementos
                            numR22 = String.valueOf(num22 / -res);
                            denR22 = String.valueOf(den22 / -res);

// *** Si numerador es positivo y denominador negativo ***
                        } else if (num22 > 0 && den22 < 0) {
// tomamos el absoluto del denominador
                            long abs_den22 = Math.abs(den22);
// tomo el mayor como dividendo de la división recurrente
                            a = Math.max(num22, abs_den22);
// tomo el menor como divisor de la división recurrente
                            b = Math.min(num22, abs_den22);
// hago division recurrente
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
// realizo la simplificación de los elementos
                            numR22 = String.valueOf(num22 / -res);
                            denR22 = String.valueOf(den22 / -res);
// *** Si numerador negativo y denominador positivo ***
                        } else if (num22 < 0 && den22 > 0) {
// tomo el absoluto del numerador
                            long abs_num22 = Math.abs(num22);
// tomo el mayor como dividendo de la división recurrente
                            a = Math.max(abs_num22, den22);
// tomo el menor como divisor de la división recurrente
                            b = Math.min(abs_num22, den22);
// hago division recurrente
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
// realizo la simplificación de los elementos
                            numR22 = String.valueOf(num22 / res);
                            denR22 = String.valueOf(den22 / res);
                        }
                        // *** Fin de Rutina de simplificación ***
                        // *** Se pasa el resultado del a divisón como String ***
                        bundle.putString("r22", numR22 + "/" + denR22);

                    }

                    // Same test as r11 for cell (3,1).
                    if (div31 == Math.round(div31)) {
                        bundle.putString("r31", df.format(div31));
                    } else {

                        // *** Rutina de simplificación de fracciones R31 ***
                        // *** Si numerador y denominador son positivos ***
                        if (num31 > 0 && den31 > 0) {
// tomo el mayor como dividendo de la división recurrente
                            a = Math.max(num31, den31);
// tomo el menor como divisor de la división recurrente
                            b = Math.min(num31, den31);
// hago división recurrente
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
// realizo la simplificación de los elementos
                            numR31 = String.valueOf(num31 / res);
                            denR31 = String.valueOf(den31 / res);

// *** Si numerador y denominador son negativos ***
                        } else if (num31 < 0 && den31 < 0) {
// tomo los valores absolutos de ambos
                            long abs_num31 = Math.abs(num31);
                            long abs_den31 = Math.abs(den31);
// tomo el mayor como dividendo de la división recurrente
                            a = Math.max(abs_num31, abs_den31);
// tomo el menor como divisor de la división recurrente
                            b = Math.min(abs_num31, abs_den31);
// hago division recurrente
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
// realizo la simplificación de los elementos
                            numR31 = String.valueOf(num31 / -res);
                            denR31 = String.valueOf(den31 / -res);

// *** Si numerador es positivo y denominador negativo ***
                        } else if (num31 > 0 && den31 < 0) {
// tomamos el absoluto del denominador
                            long abs_den31 = Math.abs(den31);
// tomo el mayor como dividendo de la división recurrente
                            a = Math.max(num31, abs_den31);
// tomo el menor como divisor de la división recurrente
                            b = Math.min(num31, abs_den31);
// hago division recurrente
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
// realizo la simplificación de los elementos
                            numR31 = String.valueOf(num31 / -res);
                            denR31 = String.valueOf(den31 / -res);
// *** Si numerador negativo y denominador positivo ***
                        } else if (num31 < 0 && den31 > 0) {
// tomo el absoluto del numerador
                            long abs_num31 = Math.abs(num31);
// tomo el mayor como dividendo de la división recurrente
                            a = Math.max(abs_num31, den31);
// tomo el menor como divisor de la división recurrente
                            b = Math.min(abs_num31, den31);
// hago division recurrente
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
// realizo la simplificación de los elementos
                            numR31 = String.valueOf(num31 / res);
                            denR31 = String.valueOf(den31 / res);
                        }
                        // *** Fin de Rutina de simplificación ***
                        // *** Se pasa el resultado del a divisón como String ***
                        bundle.putString("r31", numR31 + "/" + denR31);

                    }

                    // Same test as r11 for cell (3,2).
                    if (div32 == Math.round(div32)) {
                        bundle.putString("r32", df.format(div32));
                    } else {

                        // *** Rutina de simplificación de fracciones R32 ***
                        // *** Si numerador y denominador son positivos ***
                        if (num32 > 0 && den32 > 0) {
// tomo el mayor como dividendo de la división recurrente
                            a = Math.max(num32, den32);
// tomo el menor como divisor de la división recurrente
                            b = Math.min(num32, den32);
// hago división recurrente
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
// realizo la simplificación de los elementos
                            numR32 = String.valueOf(num32 / res);
                            denR32 = String.valueOf(den32 / res);

// *** Si numerador y denominador son negativos ***
                        } else if (num32 < 0 && den32 < 0) {
// tomo los valores absolutos de ambos
                            long abs_num32 = Math.abs(num32);
                            long abs_den32 = Math.abs(den32);
// tomo el mayor como dividendo de la división recurrente
                            a = Math.max(abs_num32, abs_den32);
// tomo el menor como divisor de la división recurrente
                            b = Math.min(abs_num32, abs_den32);
// hago division recurrente
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
// realizo la simplificación de los elementos
                            numR32 = String.valueOf(num32 / -res);
                            denR32 = String.valueOf(den32 / -res);

// *** Si numerador es positivo y denominador negativo ***
                        } else if (num32 > 0 && den32 < 0) {
// tomamos el absoluto del denominador
                            long abs_den32 = Math.abs(den32);
// tomo el mayor como dividendo de la división recurrente
                            a = Math.max(num32, abs_den32);
// tomo el menor como divisor de la división recurrente
                            b = Math.min(num32, abs_den32);
// hago division recurrente
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
// realizo la simplificación de los elementos
                            numR32 = String.valueOf(num32 / -res);
                            denR32 = String.valueOf(den32 / -res);
// *** Si numerador negativo y denominador positivo ***
                        } else if (num32 < 0 && den32 > 0) {
// tomo el absoluto del numerador
                            long abs_num32 = Math.abs(num32);
// tomo el mayor como dividendo de la división recurrente
                            a = Math.max(abs_num32, den32);
// tomo el menor como divisor de la división recurrente
                            b = Math.min(abs_num32, den32);
// hago division recurrente
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
// realizo la simplificación de los elementos
                            numR32 = String.valueOf(num32 / res);
                            denR32 = String.valueOf(den32 / res);
                        }
                        // *** Fin de Rutina de simplificación ***
                        // *** Se pasa el resultado del a divisón como String ***
                        bundle.putString("r32", numR32 + "/" + denR32);
                    }
// Enviamos el Bundle al fragmento de resultado y navegamos hacia él
                    navController.navigate(R.id.flecha_3x2Aresultado, bundle);

                } catch (NumberFormatException e) {
                    // Shown for every NumberFormatException, whether the field was left empty or
                    // holds text that is not a number.
                    Toast toast = Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT);
                    toast.show();
                }
            }
        });
    }

    /**
     * Reads a decimal text such as "0.75" exactly and returns it as the reduced fraction {3, 4}.
     * A value whose numerator or denominator does not fit in a long throws
     * NumberFormatException, as any text that is not a number does.
     */
    private static long[] decimalAFraccion(String texto) {
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        if (valor.scale() < 0) {
            valor = valor.setScale(0);
        }
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        if (num.bitLength() > 63 || den.bitLength() > 63) {
            throw new NumberFormatException(texto);
        }
        return new long[]{num.longValue(), den.longValue()};
    }
}
