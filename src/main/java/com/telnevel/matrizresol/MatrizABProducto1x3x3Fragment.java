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

public class MatrizABProducto1x3x3Fragment extends Fragment {

    /**
     * The parsed numerators and denominators are kept in fields so the click listener can assign
     * them. Each click overwrites every one of them before the product is computed.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0, den_a11 = 0, den_a12 = 0, den_a13 = 0;
    long num_b11 = 0, num_b12 = 0, num_b13 = 0, num_b21 = 0, num_b22 = 0, num_b23 = 0,
            num_b31 = 0, num_b32 = 0, num_b33 = 0, den_b11 = 0, den_b12 = 0, den_b13 = 0,
            den_b21 = 0, den_b22 = 0, den_b23 = 0, den_b31 = 0, den_b32 = 0, den_b33 = 0;

    /**
     * These are the scratch values for Euclid's GCD, which is shared by all three result entries.
     */
    long a = 0, b = 0, res = 0; // for finding GCD

    /**
     * These hold the reduced numerator and denominator text for each result entry before it is
     * stored in the Bundle.
     */
    String numR11, denR11, numR12, denR12, numR13, denR13;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate (R.layout.fragment_matriz_abproducto1x3x3, container, false);
    }

    private static BigInteger producto(long... factores) {
        BigInteger p = BigInteger.ONE;
        for (long f : factores) {
            p = p.multiply(BigInteger.valueOf(f));
        }
        return p;
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }

    @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        NavController navController = Navigation.findNavController(view);

        Button calcular = view.findViewById(R.id.bt_calcular);
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a13 = view.findViewById(R.id.et_a13);
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b13 = view.findViewById(R.id.et_b13);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b22 = view.findViewById(R.id.et_b22);
        EditText et_b23 = view.findViewById(R.id.et_b23);
        EditText et_b31 = view.findViewById(R.id.et_b31);
        EditText et_b32 = view.findViewById(R.id.et_b32);
        EditText et_b33 = view.findViewById(R.id.et_b33);
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // This keeps the system keyboard hidden so that input comes only through the teclado
        // keyboard view.
        et_a11.setShowSoftInputOnFocus(false);
        // Every touch points the keyboard's input at this field. Returning false lets the field
        // still take focus and move its cursor.
        et_a11.setOnTouchListener(new View.OnTouchListener () {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener () {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener () {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener () {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener () {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);
        et_b13.setOnTouchListener(new View.OnTouchListener () {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener () {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener(new View.OnTouchListener () {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b23.setShowSoftInputOnFocus(false);
        et_b23.setOnTouchListener(new View.OnTouchListener () {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);
        et_b31.setOnTouchListener(new View.OnTouchListener () {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b32.setShowSoftInputOnFocus(false);
        et_b32.setOnTouchListener(new View.OnTouchListener () {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_b33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b33.setShowSoftInputOnFocus(false);
        et_b33.setOnTouchListener(new View.OnTouchListener () {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {

                // An empty field or malformed text such as "1/" or "a" makes a Long or BigDecimal parse
                // throw. Such input ends up in the catch below and no navigation happens.
                try {
                    Bundle resultado = new Bundle();
                    DecimalFormat df = new DecimalFormat("#.#");

                    String A11 = et_a11.getText().toString();
                    String A12 = et_a12.getText().toString();
                    String A13 = et_a13.getText().toString();

                    String B11 = et_b11.getText().toString();
                    String B12 = et_b12.getText().toString();
                    String B13 = et_b13.getText().toString();
                    String B21 = et_b21.getText().toString();
                    String B22 = et_b22.getText().toString();
                    String B23 = et_b23.getText().toString();
                    String B31 = et_b31.getText().toString();
                    String B32 = et_b32.getText().toString();
                    String B33 = et_b33.getText().toString();

                    // si el A11 es un fracción...
                    if (A11.contains("/")) {
                        // separa numerador y denominador en sendos String
                        String sn = A11.substring(0, A11.indexOf("/")); // numerador de A11
                        String so = A11.substring(A11.indexOf("/") + 1); // denominador de A11

                        // conviertelos a enteros
                        num_a11 = Long.parseLong(sn);
                        den_a11 = Long.parseLong(so);
                        // si el A11 es un número decimal..
                    } else if (A11.contains(".")) {
                        // eliminar decimales de A11
                        long[] a11Fr = decimalAFraccion(A11);
                        num_a11 = a11Fr[0];
                        den_a11 = a11Fr[1];
                        // si no es fracción ni número decimal, necesariamente es un número entero
                    } else {
                        num_a11 = Long.parseLong(A11);
                        den_a11 = 1;
                    }

                    // si el A12 es un fracción...
                    if (A12.contains("/")) {
                        // separa numerador y denominador en sendos String
                        String sn = A12.substring(0, A12.indexOf("/")); // numerador de A12
                        String so = A12.substring(A12.indexOf("/") + 1); // denominador de A12

                        // conviertelos a enteros
                        num_a12 = Long.parseLong(sn);
                        den_a12 = Long.parseLong(so);
                        // si el A12 es un número decimal..
                    } else if (A12.contains(".")) {
                        // eliminar decimales de A12
                        long[] a12Fr = decimalAFraccion(A12);
                        num_a12 = a12Fr[0];
                        den_a12 = a12Fr[1];
                        // si no es fracción ni número decimal, necesariamente es un número entero
                    } else {
                        num_a12 = Long.parseLong(A12);
                        den_a12 = 1;
                    }

                    // si el A13 es un fracción...
                    if (A13.contains("/")) {
                        // separa numerador y denominador en sendos String
                        String sn = A13.substring(0, A13.indexOf("/")); // numerador de A13
                        String so = A13.substring(A13.indexOf("/") + 1); // denominador de A13

                        // conviertelos a enteros
                        num_a13 = Long.parseLong(sn);
                        den_a13 = Long.parseLong(so);
                        // si el A13 es un número decimal..
                    } else if (A13.contains(".")) {
                        // eliminar decimales de A13
                        long[] a13Fr = decimalAFraccion(A13);
                        num_a13 = a13Fr[0];
                        den_a13 = a13Fr[1];
                        // si no es fracción ni número decimal, necesariamente es un número entero
                    } else {
                        num_a13 = Long.parseLong(A13);
                        den_a13 = 1;
                    }

                    // si el B11 es un fracción...
                    if (B11.contains("/")) {
                        // separa numerador y denominador en sendos String
                        String sn = B11.substring(0, B11.indexOf("/")); // numerador de B11
                        String so = B11.substring(B11.indexOf("/") + 1); // denominador de B11

                        // conviertelos a enteros
                        num_b11 = Long.parseLong(sn);
                        den_b11 = Long.parseLong(so);
                        // si el B11 es un número decimal..
                    } else if (B11.contains(".")) {
                        // eliminar decimales de B11
                        long[] b11Fr = decimalAFraccion(B11);
                        num_b11 = b11Fr[0];
                        den_b11 = b11Fr[1];
                        // si no es fracción ni número decimal, necesariamente es un número entero
                    } else {
                        num_b11 = Long.parseLong(B11);
                        den_b11 = 1;
                    }

                    // si el B12 es un fracción...
                    if (B12.contains("/")) {
                        // separa numerador y denominador en sendos String
                        String sn = B12.substring(0, B12.indexOf("/")); // numerador de B12
                        String so = B12.substring(B12.indexOf("/") + 1); // denominador de B12

                        // conviertelos a enteros
                        num_b12 = Long.parseLong(sn);
                        den_b12 = Long.parseLong(so);
                        // si el B12 es un número decimal..
                    } else if (B12.contains(".")) {
                        // eliminar decimales de B12
                        long[] b12Fr = decimalAFraccion(B12);
                        num_b12 = b12Fr[0];
                        den_b12 = b12Fr[1];
                        // si no es fracción ni número decimal, necesariamente es un número entero
                    } else {
                        num_b12 = Long.parseLong(B12);
                        den_b12 = 1;
                    }

                    // si el B13 es un fracción...
                    if (B13.contains("/")) {
                        // separa numerador y denominador en sendos String
                        String sn = B13.substring(0, B13.indexOf("/")); // numerador de B13
                        String so = B13.substring(B13.indexOf("/") + 1); // denominador de B13

                        // conviertelos a enteros
                        num_b13 = Long.parseLong(sn);
                        den_b13 = Long.parseLong(so);
                        // si el B13 es un número decimal..
                    } else if (B13.contains(".")) {
                        // eliminar decimales de B13
                        long[] b13Fr = decimalAFraccion(B13);
                        num_b13 = b13Fr[0];
                        den_b13 = b13Fr[1];
                        // si no es fracción ni número decimal, necesariamente es un número entero
                    } else {
                        num_b13 = Long.parseLong(B13);
                        den_b13 = 1;
                    }

                    // si el B21 es un fracción...
                    if (B21.contains("/")) {
                        // separa numerador y denominador en sendos String
                        String sn = B21.substring(0, B21.indexOf("/")); // numerador de B21
                        String so = B21.substring(B21.indexOf("/") + 1); // denominador de B21

                        // conviertelos a enteros
                        num_b21 = Long.parseLong(sn);
                        den_b21 = Long.parseLong(so);
                        // si el B21 es un número decimal..
                    } else if (B21.contains(".")) {
                        // eliminar decimales de B21
                        long[] b21Fr = decimalAFraccion(B21);
                        num_b21 = b21Fr[0];
                        den_b21 = b21Fr[1];
                        // si no es fracción ni número decimal, necesariamente es un número entero
                    } else {
                        num_b21 = Long.parseLong(B21);
                        den_b21 = 1;
                    }

                    // si el B22 es un fracción...
                    if (B22.contains("/")) {
                        // separa numerador y denominador en sendos String
                        String sn = B22.substring(0, B22.indexOf("/")); // numerador de B22
                        String so = B22.substring(B22.indexOf("/") + 1); // denominador de B22

                        // conviertelos a enteros
                        num_b22 = Long.parseLong(sn);
                        den_b22 = Long.parseLong(so);
                        // si el B22 es un número decimal..
                    } else if (B22.contains(".")) {
                        // eliminar decimales de B22
                        long[] b22Fr = decimalAFraccion(B22);
                        num_b22 = b22Fr[0];
                        den_b22 = b22Fr[1];
                        // si no es fracción ni número decimal, necesariamente es un número entero
                    } else {
                        num_b22 = Long.parseLong(B22);
                        den_b22 = 1;
                    }

                    // si el B23 es un fracción...
                    if (B23.contains("/")) {
                        // separa numerador y denominador en sendos String
                        String sn = B23.substring(0, B23.indexOf("/")); // numerador de B23
                        String so = B23.substring(B23.indexOf("/") + 1); // denominador de B23

                        // conviertelos a enteros
                        num_b23 = Long.parseLong(sn);
                        den_b23 = Long.parseLong(so);
                        // si el B23 es un número decimal..
                    } else if (B23.contains(".")) {
                        // eliminar decimales de B23
                        long[] b23Fr = decimalAFraccion(B23);
                        num_b23 = b23Fr[0];
                        den_b23 = b23Fr[1];
                        // si no es fracción ni número decimal, necesariamente es un número entero
                    } else {
                        num_b23 = Long.parseLong(B23);
                        den_b23 = 1;
                    }

                    // si el B31 es un fracción...
                    if (B31.contains("/")) {
                        // separa numerador y denominador en sendos String
                        String sn = B31.substring(0, B31.indexOf("/")); // numerador de B31
                        String so = B31.substring(B31.indexOf("/") + 1); // denominador de B31

                        // conviertelos a enteros
                        num_b31 = Long.parseLong(sn);
                        den_b31 = Long.parseLong(so);
                        // si el B31 es un número decimal..
                    } else if (B31.contains(".")) {
                        // eliminar decimales de B31
                        long[] b31Fr = decimalAFraccion(B31);
                        num_b31 = b31Fr[0];
                        den_b31 = b31Fr[1];
                        // si no es fracción ni número decimal, necesariamente es un número entero
                    } else {
                        num_b31 = Long.parseLong(B31);
                        den_b31 = 1;
                    }

                    // si el B32 es un fracción...
                    if (B32.contains("/")) {
                        // separa numerador y denominador en sendos String
                        String sn = B32.substring(0, B32.indexOf("/")); // numerador de B32
                        String so = B32.substring(B32.indexOf("/") + 1); // denominador de B32

                        // conviertelos a enteros
                        num_b32 = Long.parseLong(sn);
                        den_b32 = Long.parseLong(so);
                        // si el B32 es un número decimal..
                    } else if (B32.contains(".")) {
                        // eliminar decimales de B32
                        long[] b32Fr = decimalAFraccion(B32);
                        num_b32 = b32Fr[0];
                        den_b32 = b32Fr[1];
                        // si no es fracción ni número decimal, necesariamente es un número entero
                    } else {
                        num_b32 = Long.parseLong(B32);
                        den_b32 = 1;
                    }

                    // si el B33 es un fracción...
                    if (B33.contains("/")) {
                        // separa numerador y denominador en sendos String
                        String sn = B33.substring(0, B33.indexOf("/")); // numerador de B33
                        String so = B33.substring(B33.indexOf("/") + 1); // denominador de B33

                        // conviertelos a enteros
                        num_b33 = Long.parseLong(sn);
                        den_b33 = Long.parseLong(so);
                        // si el B33 es un número decimal..
                    } else if (B33.contains(".")) {
                        // eliminar decimales de B33
                        long[] b33Fr = decimalAFraccion(B33);
                        num_b33 = b33Fr[0];
                        den_b33 = b33Fr[1];
                        // si no es fracción ni número decimal, necesariamente es un número entero
                    } else {
                        num_b33 = Long.parseLong(B33);
                        den_b33 = 1;
                    }

                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_b11 == 0
                            || den_b12 == 0 || den_b13 == 0 || den_b21 == 0 || den_b22 == 0
                            || den_b23 == 0 || den_b31 == 0 || den_b32 == 0 || den_b33 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // This is the first entry of the 1x3 product, a11*b11 + a12*b21 + a13*b31. The
                    // three fractions are put over the common denominator formed by multiplying
                    // all six denominators. For example, with A = (1/2, 1, 1) and the column (1,
                    // 1, 1), each term is scaled by the other two pairs of denominators. That
                    // gives (1*1*1*1*1*1 + 1*1*2*1*1*1 + 1*1*2*1*1*1) / (2*1*1*1*1*1) = 5/2.
                    BigInteger sum11 = producto(num_a11, num_b11, den_a12, den_b21, den_a13, den_b31)
                            .add(producto(num_a12, num_b21, den_a11, den_b11, den_a13, den_b31))
                            .add(producto(num_a13, num_b31, den_a11, den_b11, den_a12, den_b21));
                    // This is the product of every denominator used in the first column, so the
                    // result is not yet in lowest terms.
                    BigInteger den11Big = producto(den_a11, den_b11, den_a12, den_b21, den_a13, den_b31);
                    BigInteger g11 = sum11.gcd(den11Big).max(BigInteger.ONE);
                    long numR1 = aLong(sum11.divide(g11));
                    long denR1 = aLong(den11Big.divide(g11));
                    // This is the same expansion for the second column of B, using b12, b22 and
                    // b32.
                    BigInteger sum12 = producto(num_a11, num_b12, den_a12, den_b22, den_a13, den_b32)
                            .add(producto(num_a12, num_b22, den_a11, den_b12, den_a13, den_b32))
                            .add(producto(num_a13, num_b32, den_a11, den_b12, den_a12, den_b22));
                    BigInteger den12Big = producto(den_a11, den_b12, den_a12, den_b22, den_a13, den_b32);
                    BigInteger g12 = sum12.gcd(den12Big).max(BigInteger.ONE);
                    long numR2 = aLong(sum12.divide(g12));
                    long denR2 = aLong(den12Big.divide(g12));
                    // This is the same expansion for the third column of B, using b13, b23 and
                    // b33.
                    BigInteger sum13 = producto(num_a11, num_b13, den_a12, den_b23, den_a13, den_b33)
                            .add(producto(num_a12, num_b23, den_a11, den_b13, den_a13, den_b33))
                            .add(producto(num_a13, num_b33, den_a11, den_b13, den_a12, den_b23));
                    BigInteger den13Big = producto(den_a11, den_b13, den_a12, den_b23, den_a13, den_b33);
                    BigInteger g13 = sum13.gcd(den13Big).max(BigInteger.ONE);
                    long numR3 = aLong(sum13.divide(g13));
                    long denR3 = aLong(den13Big.divide(g13));

                    // The cast to double comes before the division, so this is a floating division
                    // and not a truncating long division.
                    double res1 = (double) numR1 / denR1;
                    double res2 = (double) numR2 / denR2;
                    double res3 = (double) numR3 / denR3;

                    // An exact double compare sends whole results to the plain branch; anything
                    // else falls through to reduction of the exact long fraction, so the double
                    // values are only used for this test.
                    if (res1 == Math.round(res1)) {
                        // The "#.#" pattern prints a whole value without a fractional part. For
                        // example, 3.0 is shown as "3".
                        resultado.putString("r11", df.format(res1));
                    } else {
                        // simplificar fracción a expresar
                        if (numR1 > 0 && denR1 > 0) {
                            a = Math.max(numR1, denR1);
                            b = Math.min(numR1, denR1);
                            // Euclid's loop leaves the GCD in res when b reaches 0. For 6/4 the
                            // steps are (6,4), then (4,2), then b=0, so res=2 and the output is
                            // 3/2.
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(numR1 / res);
                            denR11 = String.valueOf(denR1 / res);
                        } else if (numR1 < 0 && denR1 < 0) {
                            a = Math.max(Math.abs(numR1), Math.abs(denR1));
                            b = Math.min(Math.abs(numR1), Math.abs(denR1));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(numR1 / (-res));
                            denR11 = String.valueOf(denR1 / (-res));
                        } else if (numR1 > 0 && denR1 < 0) {
                            a = Math.max(numR1, Math.abs(denR1));
                            b = Math.min(numR1, Math.abs(denR1));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(numR1 / (-res));
                            denR11 = String.valueOf(denR1 / (-res));
                        } else if (numR1 < 0 && denR1 > 0) {
                            a = Math.max(Math.abs(numR1), denR1);
                            b = Math.min(Math.abs(numR1), denR1);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(numR1 / res);
                            denR11 = String.valueOf(denR1 / res);
                        }
                        // The two reduced parts are joined with "/". The keys r11, r12 and r13 are
                        // the names the result destination reads from the Bundle.
                        resultado.putString("r11", numR11 + "/" + denR11);
                    }

                    // This is the same whole-versus-fraction decision for the second result entry.
                    if (res2 == Math.round(res2)) {
                        resultado.putString("r12", df.format(res2));
                    } else {
                        // simplificar fracción a expresar
                        if (numR2 > 0 && denR2 > 0) {
                            a = Math.max(numR2, denR2);
                            b = Math.min(numR2, denR2);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(numR2 / res);
                            denR12 = String.valueOf(denR2 / res);
                        } else if (numR2 < 0 && denR2 < 0) {
                            a = Math.max(Math.abs(numR2), Math.abs(denR2));
                            b = Math.min(Math.abs(numR2), Math.abs(denR2));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(numR2 / (-res));
                            denR12 = String.valueOf(denR2 / (-res));
                        } else if (numR2 > 0 && denR2 < 0) {
                            a = Math.max(numR2, Math.abs(denR2));
                            b = Math.min(numR2, Math.abs(denR2));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(numR2 / (-res));
                            denR12 = String.valueOf(denR2 / (-res));
                        } else if (numR2 < 0 && denR2 > 0) {
                            a = Math.max(Math.abs(numR2), denR2);
                            b = Math.min(Math.abs(numR2), denR2);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(numR2 / res);
                            denR12 = String.valueOf(denR2 / res);
                        }
                        resultado.putString("r12", numR12 + "/" + denR12);
                    }

                    // This is the same whole-versus-fraction decision for the third result entry.
                    if (res3 == Math.round(res3)) {
                        resultado.putString("r13", df.format(res3));
                    } else {
                        // simplificar fracción a expresar
                        if (numR3 > 0 && denR3 > 0) {
                            a = Math.max(numR3, denR3);
                            b = Math.min(numR3, denR3);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR13 = String.valueOf(numR3 / res);
                            denR13 = String.valueOf(denR3 / res);
                        } else if (numR3 < 0 && denR3 < 0) {
                            a = Math.max(Math.abs(numR3), Math.abs(denR3));
                            b = Math.min(Math.abs(numR3), Math.abs(denR3));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR13 = String.valueOf(numR3 / (-res));
                            denR13 = String.valueOf(denR3 / (-res));
                        } else if (numR3 > 0 && denR3 < 0) {
                            a = Math.max(numR3, Math.abs(denR3));
                            b = Math.min(numR3, Math.abs(denR3));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR13 = String.valueOf(numR3 / (-res));
                            denR13 = String.valueOf(denR3 / (-res));
                        } else if (numR3 < 0 && denR3 > 0) {
                            a = Math.max(Math.abs(numR3), denR3);
                            b = Math.min(Math.abs(numR3), denR3);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR13 = String.valueOf(numR3 / res);
                            denR13 = String.valueOf(denR3 / res);
                        }
                        resultado.putString("r13", numR13 + "/" + denR13);
                    }
                    // Navigation happens only after all three entries have been stored in the
                    // Bundle.
                    navController.navigate(R.id.flecha_1x3x3Aresultado, resultado);

                } catch (NumberFormatException e) {
                    // This message is shown for any failed parse, not only for empty fields.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** The exact fraction that a decimal such as "0.25" or "-1.5" stands for, reduced. */
    private static long[] decimalAFraccion(String texto) {
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        return new long[]{num.longValue(), den.longValue()};
    }
}
