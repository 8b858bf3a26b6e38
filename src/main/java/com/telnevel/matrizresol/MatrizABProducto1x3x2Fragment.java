/*
 * Multiplies a 1×3 matrix A by a 3×2 matrix B using exact fractions, and passes the two entries of
 * the 1×2 product, as text, to a result screen. The nine entry fields do not use the system
 * keyboard: touching a field hands that field's input connection to the on-screen MyKeyboard view.
 * A click on the calculate button parses every field into a numerator and denominator kept in
 * instance fields and rejects zero denominators. It then builds each product entry over a common
 * denominator with BigInteger, reduces it and narrows it to long. Each entry is stored in a Bundle
 * under "r11" or "r12", either as a whole number or as a fraction with its sign on the numerator,
 * and the Bundle goes with the navigation action. A parse failure or a result too large for a long
 * ends in a toast and no navigation.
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

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

/**
 * The numerator and denominator fields are all reassigned on each click before they are read, so
 * values from an earlier click are not reused; gcdLarger, gcdSmaller and res are scratch state
 * shared by the R11 and R12 reductions.
 */
public class MatrizABProducto1x3x2Fragment extends Fragment {
    //A
    long num_a11 = 0, num_a12 = 0, num_a13 = 0, den_a11 = 0, den_a12 = 0, den_a13 = 0;
    //B
    long num_b11 = 0, num_b12 = 0, num_b21 = 0, num_b22 = 0, num_b31 = 0, num_b32 = 0, den_b11 = 0, den_b12 = 0,
        den_b21 = 0, den_b22 = 0, den_b31 = 0, den_b32 = 0;

    //RESULTADOS
    String numR11, denR11, numR12, denR12;

    //MAXIMO COMUN DIVISOR
    long gcdLarger = 0, gcdSmaller = 0, res = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(
                R.layout.fragment_matriz_abproducto1x3x2, container, false);
    }

    /**
     * Multiplies any number of long factors as BigInteger, so a product of six arbitrary longs
     * cannot overflow; with no factors it returns one. For example, producto(1, 2, 1, 3, 2, 1)
     * gives 12.
     */
    private static BigInteger producto(long... factores) {
        BigInteger p = BigInteger.ONE;
        for (long f : factores) {
            p = p.multiply(BigInteger.valueOf(f));
        }
        return p;
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // bitLength excludes the sign bit, so more than 63 bits means the value lies outside the
        // long range; Long.MIN_VALUE has bitLength 63 and passes.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        // longValue is exact here because the range check has passed.
        return valor.longValue();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up once and captured by the click listener below.
        final NavController navController = Navigation.findNavController(view);

        Button btCalcular = view.findViewById(R.id.bt_calcular);
        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a12 = view.findViewById(R.id.et_a12);
        final EditText et_a13 = view.findViewById(R.id.et_a13);
        final EditText et_b11 = view.findViewById(R.id.et_b11);
        final EditText et_b12 = view.findViewById(R.id.et_b12);
        final EditText et_b21 = view.findViewById(R.id.et_b21);
        final EditText et_b22 = view.findViewById(R.id.et_b22);
        final EditText et_b31 = view.findViewById(R.id.et_b31);
        final EditText et_b32 = view.findViewById(R.id.et_b32);

        // The touch listeners below point this view at whichever entry field was touched last.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // Raw text input type: the content is read back as free text, and the parser below accepts
        // '/', '.' and a sign in it.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Keeps the system soft keyboard from opening on focus, which leaves input to MyKeyboard.
        et_a11.setShowSoftInputOnFocus(false);
        // Runs for every touch event, not just a tap, and each time gives MyKeyboard a fresh input
        // connection built for this field.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                // Returning false leaves the event unconsumed, so the EditText still handles the
                // touch itself, including focus and cursor placement.
                return false;
            }
        });

        // Same wiring as et_a11; each of the nine fields repeats it with its own reference.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);
        et_b31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        et_b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b32.setShowSoftInputOnFocus(false);
        et_b32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        btCalcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Everything runs inside one try, so any bad entry stops the whole calculation
                // before navigation.
                try {
                    // Filled only when every step succeeds, then handed to navigate at the end.
                    Bundle datosResultado = new Bundle();
                    // With only '#' digits, a whole-number double prints without a decimal part,
                    // e.g. 2.0 gives "2" and -4.0 gives "-4".
                    DecimalFormat df = new DecimalFormat("#.#");

                    // An empty field yields "", which parseLong rejects, so the
                    // NumberFormatException handler runs.
                    String a11 = et_a11.getText().toString(), a12 = et_a12.getText().toString(),
                        a13 = et_a13.getText().toString(), b11 = et_b11.getText().toString(),
                            b12 = et_b12.getText().toString(), b21 = et_b21.getText().toString(),
                            b22 = et_b22.getText().toString(), b31 = et_b31.getText().toString(), b32 = et_b32.getText().toString();

                    //SE EVALUA SI NUMERO A11
                    if (a11.contains("/")) {
                        // Splits at the first '/', so "3/4" gives "3" and "4", while "1/2/3"
                        // leaves "2/3" as the denominator text, which parseLong rejects. '/' is
                        // tested before '.', so "1.5/2" also lands here and fails. A sign may sit
                        // on either side; "3/-4" gives a negative denominator, which the sign
                        // branches below handle.
                        String aux1 = a11.substring(0, a11.indexOf("/")), aux2 = a11.substring((a11.indexOf("/") + 1));

                        //NÚMEROS ENTEROS
                        num_a11 = Long.parseLong(aux1);
                        den_a11 = Long.parseLong(aux2);

                    } else if (a11.contains(".")) {
                        // decimalAFraccion returns {numerator, denominator} already reduced, e.g.
                        // "0.5" gives {1, 2}.
                        long[] a11Fr = decimalAFraccion(a11);
                        num_a11 = a11Fr[0];
                        den_a11 = a11Fr[1];
                    } else {
                        // Plain integer text becomes n/1.
                        num_a11 = Long.parseLong(a11);
                        den_a11 = 1;
                    }

                    //SE EVALUA SI NUMERO A12
                    if (a12.contains("/")) {
                        // The other eight entries use the same three-way parse, each writing its
                        // own pair of fields.
                        String aux1 = a12.substring(0, a12.indexOf("/")), aux2 = a12.substring((a12.indexOf("/") + 1));

                        //NÚMEROS ENTEROS
                        num_a12 = Long.parseLong(aux1);
                        den_a12 = Long.parseLong(aux2);

                    } else if (a12.contains(".")) {
                        long[] a12Fr = decimalAFraccion(a12);
                        num_a12 = a12Fr[0];
                        den_a12 = a12Fr[1];
                    } else {
                        num_a12 = Long.parseLong(a12);
                        den_a12 = 1;
                    }

                    //SE EVALUA SI NUMERO A13
                    if (a13.contains("/")) {
                        String aux1 = a13.substring(0, a13.indexOf("/")), aux2 = a13.substring((a13.indexOf("/") + 1));

                        //NÚMEROS ENTEROS
                        num_a13 = Long.parseLong(aux1);
                        den_a13 = Long.parseLong(aux2);

                    } else if (a13.contains(".")) {
                        long[] a13Fr = decimalAFraccion(a13);
                        num_a13 = a13Fr[0];
                        den_a13 = a13Fr[1];
                    } else {
                        num_a13 = Long.parseLong(a13);
                        den_a13 = 1;
                    }

                    //SE EVALUA SI NUMERO B11
                    if (b11.contains("/")) {
                        String aux1 = b11.substring(0, b11.indexOf("/")), aux2 = b11.substring((b11.indexOf("/") + 1));

                        //NÚMEROS ENTEROS
                        num_b11 = Long.parseLong(aux1);
                        den_b11 = Long.parseLong(aux2);

                    } else if (b11.contains(".")) {
                        long[] b11Fr = decimalAFraccion(b11);
                        num_b11 = b11Fr[0];
                        den_b11 = b11Fr[1];
                    } else {
                        num_b11 = Long.parseLong(b11);
                        den_b11 = 1;
                    }

                    //SE EVALUA SI NUMERO B12
                    if (b12.contains("/")) {
                        String aux1 = b12.substring(0, b12.indexOf("/")), aux2 = b12.substring((b12.indexOf("/") + 1));

                        //NÚMEROS ENTEROS
                        num_b12 = Long.parseLong(aux1);
                        den_b12 = Long.parseLong(aux2);

                    } else if (b12.contains(".")) {
                        long[] b12Fr = decimalAFraccion(b12);
                        num_b12 = b12Fr[0];
                        den_b12 = b12Fr[1];
                    } else {
                        num_b12 = Long.parseLong(b12);
                        den_b12 = 1;
                    }

                    //SE EVALUA SI NUMERO B21
                    if (b21.contains("/")) {
                        String aux1 = b21.substring(0, b21.indexOf("/")), aux2 = b21.substring((b21.indexOf("/") + 1));

                        //NÚMEROS ENTEROS
                        num_b21 = Long.parseLong(aux1);
                        den_b21 = Long.parseLong(aux2);

                    } else if (b21.contains(".")) {
                        long[] b21Fr = decimalAFraccion(b21);
                        num_b21 = b21Fr[0];
                        den_b21 = b21Fr[1];
                    } else {
                        num_b21 = Long.parseLong(b21);
                        den_b21 = 1;
                    }

                    //SE EVALUA SI NUMERO B22
                    if (b22.contains("/")) {
                        String aux1 = b22.substring(0, b22.indexOf("/")), aux2 = b22.substring((b22.indexOf("/") + 1));

                        //NÚMEROS ENTEROS
                        num_b22 = Long.parseLong(aux1);
                        den_b22 = Long.parseLong(aux2);

                    } else if (b22.contains(".")) {
                        long[] b22Fr = decimalAFraccion(b22);
                        num_b22 = b22Fr[0];
                        den_b22 = b22Fr[1];
                    } else {
                        num_b22 = Long.parseLong(b22);
                        den_b22 = 1;
                    }

                    //SE EVALUA SI NUMERO B31
                    if (b31.contains("/")) {
                        String aux1 = b31.substring(0, b31.indexOf("/")), aux2 = b31.substring((b31.indexOf("/") + 1));

                        //NÚMEROS ENTEROS
                        num_b31 = Long.parseLong(aux1);
                        den_b31 = Long.parseLong(aux2);

                    } else if (b31.contains(".")) {
                        long[] b31Fr = decimalAFraccion(b31);
                        num_b31 = b31Fr[0];
                        den_b31 = b31Fr[1];
                    } else {
                        num_b31 = Long.parseLong(b31);
                        den_b31 = 1;
                    }

                    //SE EVALUA SI NUMERO B32
                    if (b32.contains("/")) {
                        String aux1 = b32.substring(0, b32.indexOf("/")), aux2 = b32.substring((b32.indexOf("/") + 1));

                        //NÚMEROS ENTEROS
                        num_b32 = Long.parseLong(aux1);
                        den_b32 = Long.parseLong(aux2);

                    } else if (b32.contains(".")) {
                        long[] b32Fr = decimalAFraccion(b32);
                        num_b32 = b32Fr[0];
                        den_b32 = b32Fr[1];
                    } else {
                        num_b32 = Long.parseLong(b32);
                        den_b32 = 1;
                    }

                    // Runs after all nine entries are parsed and before any product is built.
                    // Decimal and integer entries always get a nonzero denominator, so only a '/'
                    // entry such as "3/0" can trip this check.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_b11 == 0
                            || den_b12 == 0 || den_b21 == 0 || den_b22 == 0 || den_b31 == 0
                            || den_b32 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // The screen stays as it is; the toast is the only feedback.
                        return;
                    }

                    // Entry (1,1) is a11·b11 + a12·b21 + a13·b31. Each term's numerators are
                    // multiplied by the other four denominators to put it over the common
                    // denominator. Trace with A = [1/2, 2, 0.5] and B's first column = [2, 1/3,
                    // 4]: the terms are 1·2·1·3·2·1 = 12, 2·1·2·1·2·1 = 8 and 1·4·2·1·1·3 = 24, so
                    // the sum is 44.
                    BigInteger sum11 = producto(num_a11, num_b11, den_a12, den_b21, den_a13, den_b31)
                            .add(producto(num_a12, num_b21, den_a11, den_b11, den_a13, den_b31))
                            .add(producto(num_a13, num_b31, den_a11, den_b11, den_a12, den_b21));

                    // The six denominators multiplied together; in the trace, 2·1·1·3·2·1 = 12.
                    BigInteger den11Big = producto(den_a11, den_b11, den_a12, den_b21, den_a13, den_b31);
                    // BigInteger gcd is never negative and is zero only when both arguments are;
                    // max with ONE keeps the divisor at least one. In the trace gcd(44, 12) = 4,
                    // which gives 11/3.
                    BigInteger g11 = sum11.gcd(den11Big).max(BigInteger.ONE);
                    // Dividing by the gcd keeps signs, so a denominator entered as "p/-q" stays
                    // negative in d. A reduced part beyond the long range throws
                    // ArithmeticException, which the second handler catches.
                    long C11 = aLong(sum11.divide(g11));
                    long d = aLong(den11Big.divide(g11));

                    // Entry (1,2) uses the same scheme with B's second column: b12, b22 and b32
                    // and their denominators.
                    BigInteger sum12 = producto(num_a11, num_b12, den_a12, den_b22, den_a13, den_b32)
                            .add(producto(num_a12, num_b22, den_a11, den_b12, den_a13, den_b32))
                            .add(producto(num_a13, num_b32, den_a11, den_b12, den_a12, den_b22));

                    BigInteger den12Big = producto(den_a11, den_b12, den_a12, den_b22, den_a13, den_b32);
                    BigInteger g12 = sum12.gcd(den12Big).max(BigInteger.ONE);
                    long C12 = aLong(sum12.divide(g12));
                    long d2 = aLong(den12Big.divide(g12));

                    //RESULTADOS FINALES (NÚMERO DECIMAL)
                    double R11 = (double)C11/d, R12 = (double)C12/d2;

                    /*Armado de matriz resultado*/

                    //PRIMERA FILA

                    //R11
                    if (R11 == Math.round(R11)) {
                        // The double quotient is a whole number here, so a plain number is stored
                        // instead of a fraction. The "#.#" pattern drops any ".0".
                        datosResultado.putString("r11", df.format(R11));
                        //TENER EN CUENTA NÚMEROS DECIMALES (CUÁNTAS POSICIONES DESPÚES DEL PUNTO)
                    } else {
                        // Only non-whole quotients reach here, so C11 is not zero (0/d is whole)
                        // and d is never zero; these four sign cases therefore cover every value.
                        // Each runs Euclid's algorithm on absolute values, and res ends holding
                        // the last nonzero remainder, which is the gcd.
                        if (C11 > 0 && d > 0) {         //NÚMERO 1 POSITIVO Y NÚMERO 2 POSITIVO
                            gcdLarger = Math.max(C11, d);
                            gcdSmaller = Math.min(C11, d);

                            // Trace for 11/3: start with larger 11 and smaller 3; res 3, remainder
                            // 2; res 2, remainder 1; res 1, remainder 0. The gcd is 1 and "11/3"
                            // is stored.
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);

                            numR11 = String.valueOf(C11 / res);
                            denR11 = String.valueOf(d / res);
                        } else if (C11 < 0 && d < 0) {  //NÚMERO 1 NEGATIVO Y NÚMERO 2 NEGATIVO
                            long absNum = Math.abs(C11), absDen = Math.abs(d);
                            gcdLarger = Math.max(absNum, absDen);
                            gcdSmaller = Math.min(absNum, absDen);

                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);

                            // When both parts are negative, dividing by -res makes both positive,
                            // e.g. -3/-2 is stored as "3/2".
                            numR11 = String.valueOf(C11 / -res);
                            denR11 = String.valueOf(d / -res);
                        } else if (C11 > 0 && d < 0) {  //NÚMERO 1 POSITIVO Y NÚMERO 2 NEGATIVO
                            long absDen = Math.abs(d);
                            gcdLarger = Math.max(C11, absDen);
                            gcdSmaller = Math.min(C11, absDen);

                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);

                            // For a positive numerator over a negative denominator, dividing both
                            // by -res moves the minus sign to the numerator, e.g. 3/-2 is stored
                            // as "-3/2".
                            numR11 = String.valueOf(C11 / -res);
                            denR11 = String.valueOf(d / -res);
                        } else if (C11 < 0 && d > 0) {  //NÚMERO 1 NEGATIVO Y NÚMERO 2 POSITIVO
                            long absNum = Math.abs(C11);
                            gcdLarger = Math.max(absNum, d);
                            gcdSmaller = Math.min(absNum, d);

                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);

                            // A negative numerator over a positive denominator keeps its sign on
                            // the numerator, e.g. -3/2 stays "-3/2".
                            numR11 = String.valueOf(C11 / res);
                            denR11 = String.valueOf(d / res);
                        }
                        // Stored as "numerator/denominator"; any minus sign is on the numerator
                        // only.
                        datosResultado.putString("r11", numR11 + "/" + denR11);
                    }

                    //R12
                    if (R12 == Math.round(R12)) {
                        // Same whole-number test as for R11, applied to C12/d2.
                        datosResultado.putString("r12", df.format(R12));
                        //TENER EN CUENTA NÚMEROS DECIMALES (CUÁNTAS POSICIONES DESPÚES DEL PUNTO)
                    } else {
                        // Same four sign cases and Euclid loop as for R11, reusing the shared
                        // gcdLarger, gcdSmaller and res fields and writing numR12 and denR12.
                        if (C12 > 0 && d2 > 0) {         //NÚMERO 1 POSITIVO Y NÚMERO 2 POSITIVO
                            gcdLarger = Math.max(C12, d2);
                            gcdSmaller = Math.min(C12, d2);

                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);

                            numR12 = String.valueOf(C12 / res);
                            denR12 = String.valueOf(d2 / res);
                        } else if (C12 < 0 && d2 < 0) {  //NÚMERO 1 NEGATIVO Y NÚMERO 2 NEGATIVO
                            long absNum = Math.abs(C12), absDen = Math.abs(d2);
                            gcdLarger = Math.max(absNum, absDen);
                            gcdSmaller = Math.min(absNum, absDen);

                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);

                            numR12 = String.valueOf(C12 / -res);
                            denR12 = String.valueOf(d2 / -res);
                        } else if (C12 > 0 && d2 < 0) {  //NÚMERO 1 POSITIVO Y NÚMERO 2 NEGATIVO
                            long absDen = Math.abs(d2);
                            gcdLarger = Math.max(C12, absDen);
                            gcdSmaller = Math.min(C12, absDen);

                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);

                            numR12 = String.valueOf(C12 / -res);
                            denR12 = String.valueOf(d2 / -res);
                        } else if (C12 < 0 && d2 > 0) {  //NÚMERO 1 NEGATIVO Y NÚMERO 2 POSITIVO
                            long absNum = Math.abs(C12);
                            gcdLarger = Math.max(absNum, d2);
                            gcdSmaller = Math.min(absNum, d2);

                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);

                            numR12 = String.valueOf(C12 / res);
                            denR12 = String.valueOf(d2 / res);
                        }
                        // Once this runs, both "r11" and "r12" are set, and the navigation that
                        // follows carries the Bundle to the result destination.
                        datosResultado.putString("r12", numR12 + "/" + denR12);
                    }

                    //Navegar a siguiente pantalla
                    navController.navigate(R.id.flecha_1x3x2Aresultado, datosResultado);
                } catch (NumberFormatException e) {
                    // Reached when parseLong meets empty or malformed text, when a '/' entry has
                    // an empty side, or when decimalAFraccion cannot read a decimal or gets parts
                    // too large for a long; the same message is shown whatever the cause.
                    Toast.makeText(getActivity(),"Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** The exact fraction that a decimal such as "0.25" or "-1.5" stands for, reduced. */
    private static long[] decimalAFraccion(String texto) {
        // trim removes surrounding spaces, and the BigDecimal constructor throws
        // NumberFormatException on text it cannot read, such as "1.2.3". stripTrailingZeros turns
        // "2.50" into 2.5, which keeps the power of ten small.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // Stripping zeros from a whole number can leave a negative scale, e.g. "100." becomes 1E+2
        // with scale -2. setScale(0) turns it back into 100 with scale 0, so pow below never gets
        // a negative exponent, which would throw.
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        // The value equals unscaled / 10^scale; "-1.5" gives -15 and scale 1, that is -15/10.
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        // gcd is never negative, so the sign stays on the numerator: -15/10 reduces by 5 to -3/2,
        // and "0.25" gives 25/100, which reduces by 25 to 1/4.
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // Thrown as NumberFormatException so that the click handler's "enter all values" message
        // also covers an oversized decimal.
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        // Returned as {numerator, denominator}; the denominator, a power of ten divided by a
        // positive gcd, is always positive.
        return new long[]{num.longValue(), den.longValue()};
    }
}
