/*
 * Multiplies a 1x4 row matrix A by a 4x2 matrix B and passes the two entries of the 1x2 product to
 * the next screen as text. Each entry may be typed as an integer, as a fraction such as 3/4, or as
 * a decimal such as 0.25. onViewCreated connects the twelve input fields to the custom keyboard
 * and registers the Calcular click handler. That handler parses each field into the numerator and
 * denominator fields, rejects a zero denominator, builds each result entry over a common
 * denominator with BigInteger, reduces it, and formats it as a whole number or as num/den. Parse
 * failures and results too large for a long are reported by toast instead of navigating. The num_,
 * den_ and gcd helper fields are instance state that each click overwrites before reading.
 */
package com.telnevel.matrizresol;

import android.annotation.SuppressLint;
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
 * Holds A and B as separate numerator/denominator pairs in long fields, so each entry stays an
 * exact rational number rather than a double.
 */
public class MatrizABProducto1x4x2Fragment extends Fragment {

    /* A PARTIR DE (1x4)X(4x2)=(1x2) */
    /* Matriz A (1x4) */
    long num_a11=0;
    /**
     * Entry a1k of A is num_a1k/den_a1k. The integer branch of the parser sets the denominator to
     * 1, so the zero defaults never reach the arithmetic once all fields of a click parse.
     */
    long num_a12=0;
    long num_a13=0;
    long num_a14=0;
    long den_a11=0;
    long den_a12=0;
    long den_a13=0;
    long den_a14=0;

    /* Matriz B (4x2) */
    long num_b11=0;
    /**
     * Entry bij of B is num_bij/den_bij. Column 1 (b11 to b41) feeds r11 and column 2 (b12 to b42)
     * feeds r12.
     */
    long num_b12=0;
    long num_b21=0;
    long num_b22=0;
    long num_b31=0;
    long num_b32=0;
    long num_b41=0;
    long num_b42=0;
    long den_b11=0;
    long den_b12=0;
    long den_b21=0;
    long den_b22=0;
    long den_b31=0;
    long den_b32=0;
    long den_b41=0;
    long den_b42=0;

    /* VARIABLES AUXILIARES */
    long gcdLarger=0;
    /**
     * Scratch state for the Euclid loops in the click handler. Both result entries reuse it, and
     * each loop reassigns it before reading, so no value carries over from r11 to r12 or between
     * clicks.
     */
    long gcdSmaller=0;
    long res=0;
    /**
     * Text of the reduced numerator and denominator in the non-whole cases, later joined as
     * num/den into the bundle.
     */
    String numR11;
    String denR11;
    String numR12;
    String denR12;

    /**
     * Inflates the layout holding the twelve EditTexts, the button and the keyboard looked up in
     * onViewCreated. attachToRoot is false because the fragment manager attaches the returned view
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Infla el layout para este fragmento
        return inflater.inflate(R.layout.fragment_matriz_abproducto1x4x2, container, false);
    }

    /**
     * Multiplies all arguments as BigIntegers, so a product of eight longs cannot overflow. With
     * no arguments the result is 1, and producto(2, 3, -4) returns -24.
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
        // bitLength excludes the sign bit, so every value in the long range passes and longValue
        // is exact. Long.MIN_VALUE has bitLength 63 and passes, while 2^63 has bitLength 64 and is
        // rejected.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }

    /**
     * The lint suppression covers the touch listeners below, which react to touches without
     * calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up once here and captured by the click handler, which uses it to move to the
        // result screen.
        NavController navController = Navigation.findNavController(view);

        final Button bt_calcular = view.findViewById(R.id.bt_calcular);
        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a12 = view.findViewById(R.id.et_a12);
        final EditText et_a13 = view.findViewById(R.id.et_a13);
        final EditText et_a14 = view.findViewById(R.id.et_a14);
        final EditText et_b11 = view.findViewById(R.id.et_b11);
        final EditText et_b12 = view.findViewById(R.id.et_b12);
        final EditText et_b21 = view.findViewById(R.id.et_b21);
        final EditText et_b22 = view.findViewById(R.id.et_b22);
        final EditText et_b31 = view.findViewById(R.id.et_b31);
        final EditText et_b32 = view.findViewById(R.id.et_b32);
        final EditText et_b41 = view.findViewById(R.id.et_b41);
        final EditText et_b42 = view.findViewById(R.id.et_b42);
        // Custom view that receives an InputConnection from whichever field was last touched.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // Every field gets the same three settings: raw text input type, no system soft keyboard
        // on focus, and a touch listener that points the custom keyboard at this field.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A fresh InputConnection is built on each touch, so the keyboard types into the
                // field just touched. That field keeps it until another field is touched.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // and places its cursor as usual.
                return false;
            }
        });

        // Same wiring as et_a11. Each listener references its own field, so a copied block that
        // keeps the old reference would send typing to the wrong field.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_a14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a14.setShowSoftInputOnFocus(false);
        et_a14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a14.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);
        et_b31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b32.setShowSoftInputOnFocus(false);
        et_b32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b41.setShowSoftInputOnFocus(false);
        et_b41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b41.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b42.setShowSoftInputOnFocus(false);
        et_b42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b42.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Runs the whole calculation on each press. A press ends in a toast or in navigation,
        // never both.
        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try{
                    // Collects the result strings under the keys r11 and r12 as navigation
                    // arguments.
                    Bundle bundle = new Bundle();
                    // The pattern #.# prints a whole double without a decimal part, for example
                    // 4.0 as 4. It is only applied to values already found to be whole.
                    DecimalFormat fmt = new DecimalFormat("#.#");

                    /* Resultado de Matriz = r11, r12 */

                    /* (r11) */
                    long r11_numerador;
                    long r11_denominador;

                    BigInteger x1;
                    BigInteger x11;
                    BigInteger x2;
                    BigInteger x3;
                    BigInteger x4;

                    /* (r12) */
                    long r12_numerador;
                    long r12_denominador;

                    BigInteger t1;
                    BigInteger t11;
                    BigInteger t2;
                    BigInteger t3;
                    BigInteger t4;

                    // An empty field gives an empty string, which reaches Long.parseLong in the
                    // integer branch and raises NumberFormatException, handled below with the
                    // missing-values message.
                    String sNum_a11 = et_a11.getText().toString();
                    String sNum_a12 = et_a12.getText().toString();
                    String sNum_a13 = et_a13.getText().toString();
                    String sNum_a14 = et_a14.getText().toString();
                    String sNum_b11 = et_b11.getText().toString();
                    String sNum_b12 = et_b12.getText().toString();
                    String sNum_b21 = et_b21.getText().toString();
                    String sNum_b22 = et_b22.getText().toString();
                    String sNum_b31 = et_b31.getText().toString();
                    String sNum_b32 = et_b32.getText().toString();
                    String sNum_b41 = et_b41.getText().toString();
                    String sNum_b42 = et_b42.getText().toString();

                    /* Condición para recibir elementos enteros en caso de ser de la forma #/#, #.# o # */
                    /* Matriz A */
                    if(sNum_a11.contains("/")){
                        // Fraction form: the text before the first slash is the numerator and
                        // everything after it is the denominator, so 3/-4 gives 3 and -4. A second
                        // slash or a decimal point on either side makes parseLong throw
                        // NumberFormatException. A zero denominator is accepted here and rejected
                        // only after all fields are read.
                        String sNumerador = sNum_a11.substring(0,sNum_a11.indexOf("/"));
                        String sDenominador = sNum_a11.substring(sNum_a11.indexOf("/") + 1);
                        num_a11 = Long.parseLong(sNumerador);
                        den_a11 = Long.parseLong(sDenominador);
                    }
                    else if(sNum_a11.contains(".")){
                        // Decimal form, used only when there is no slash: decimalAFraccion turns
                        // 0.25 into 1 and 4, with a denominator that is always positive.
                        long[] a11Fr = decimalAFraccion(sNum_a11);
                        num_a11 = a11Fr[0];
                        den_a11 = a11Fr[1];
                    }
                    else{
                        // Plain integer. Any other text, including an empty string, throws
                        // NumberFormatException.
                        num_a11 = Long.parseLong(sNum_a11);
                        den_a11 = 1;
                    }

                    if(sNum_a12.contains("/")){
                        String sNumerador = sNum_a12.substring(0,sNum_a12.indexOf("/"));
                        String sDenominador = sNum_a12.substring(sNum_a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(sNumerador);
                        den_a12 = Long.parseLong(sDenominador);
                    }
                    else if(sNum_a12.contains(".")){
                        long[] a12Fr = decimalAFraccion(sNum_a12);
                        num_a12 = a12Fr[0];
                        den_a12 = a12Fr[1];
                    }
                    else{
                        num_a12 = Long.parseLong(sNum_a12);
                        den_a12 = 1;
                    }

                    if(sNum_a13.contains("/")){
                        String sNumerador = sNum_a13.substring(0,sNum_a13.indexOf("/"));
                        String sDenominador = sNum_a13.substring(sNum_a13.indexOf("/") + 1);
                        num_a13 = Long.parseLong(sNumerador);
                        den_a13 = Long.parseLong(sDenominador);
                    }
                    else if(sNum_a13.contains(".")){
                        long[] a13Fr = decimalAFraccion(sNum_a13);
                        num_a13 = a13Fr[0];
                        den_a13 = a13Fr[1];
                    }
                    else{
                        num_a13 = Long.parseLong(sNum_a13);
                        den_a13 = 1;
                    }

                    if(sNum_a14.contains("/")){
                        String sNumerador = sNum_a14.substring(0,sNum_a14.indexOf("/"));
                        String sDenominador = sNum_a14.substring(sNum_a14.indexOf("/") + 1);
                        num_a14 = Long.parseLong(sNumerador);
                        den_a14 = Long.parseLong(sDenominador);
                    }
                    else if(sNum_a14.contains(".")){
                        long[] a14Fr = decimalAFraccion(sNum_a14);
                        num_a14 = a14Fr[0];
                        den_a14 = a14Fr[1];
                    }
                    else{
                        num_a14 = Long.parseLong(sNum_a14);
                        den_a14 = 1;
                    }

                    /* Matriz B */
                    if(sNum_b11.contains("/")){
                        // Entries of B go through the same three-way parsing as those of A.
                        String sNumerador = sNum_b11.substring(0,sNum_b11.indexOf("/"));
                        String sDenominador = sNum_b11.substring(sNum_b11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(sNumerador);
                        den_b11 = Long.parseLong(sDenominador);
                    }
                    else if(sNum_b11.contains(".")){
                        long[] b11Fr = decimalAFraccion(sNum_b11);
                        num_b11 = b11Fr[0];
                        den_b11 = b11Fr[1];
                    }
                    else{
                        num_b11 = Long.parseLong(sNum_b11);
                        den_b11 = 1;
                    }

                    if(sNum_b12.contains("/")){
                        String sNumerador = sNum_b12.substring(0,sNum_b12.indexOf("/"));
                        String sDenominador = sNum_b12.substring(sNum_b12.indexOf("/") + 1);
                        num_b12 = Long.parseLong(sNumerador);
                        den_b12 = Long.parseLong(sDenominador);
                    }
                    else if(sNum_b12.contains(".")){
                        long[] b12Fr = decimalAFraccion(sNum_b12);
                        num_b12 = b12Fr[0];
                        den_b12 = b12Fr[1];
                    }
                    else{
                        num_b12 = Long.parseLong(sNum_b12);
                        den_b12 = 1;
                    }

                    if(sNum_b21.contains("/")){
                        String sNumerador = sNum_b21.substring(0,sNum_b21.indexOf("/"));
                        String sDenominador = sNum_b21.substring(sNum_b21.indexOf("/") + 1);
                        num_b21 = Long.parseLong(sNumerador);
                        den_b21 = Long.parseLong(sDenominador);
                    }
                    else if(sNum_b21.contains(".")){
                        long[] b21Fr = decimalAFraccion(sNum_b21);
                        num_b21 = b21Fr[0];
                        den_b21 = b21Fr[1];
                    }
                    else{
                        num_b21 = Long.parseLong(sNum_b21);
                        den_b21 = 1;
                    }

                    if(sNum_b22.contains("/")){
                        String sNumerador = sNum_b22.substring(0,sNum_b22.indexOf("/"));
                        String sDenominador = sNum_b22.substring(sNum_b22.indexOf("/") + 1);
                        num_b22 = Long.parseLong(sNumerador);
                        den_b22 = Long.parseLong(sDenominador);
                    }
                    else if(sNum_b22.contains(".")){
                        long[] b22Fr = decimalAFraccion(sNum_b22);
                        num_b22 = b22Fr[0];
                        den_b22 = b22Fr[1];
                    }
                    else{
                        num_b22 = Long.parseLong(sNum_b22);
                        den_b22 = 1;
                    }

                    if(sNum_b31.contains("/")){
                        String sNumerador = sNum_b31.substring(0,sNum_b31.indexOf("/"));
                        String sDenominador = sNum_b31.substring(sNum_b31.indexOf("/") + 1);
                        num_b31 = Long.parseLong(sNumerador);
                        den_b31 = Long.parseLong(sDenominador);
                    }
                    else if(sNum_b31.contains(".")){
                        long[] b31Fr = decimalAFraccion(sNum_b31);
                        num_b31 = b31Fr[0];
                        den_b31 = b31Fr[1];
                    }
                    else{
                        num_b31 = Long.parseLong(sNum_b31);
                        den_b31 = 1;
                    }

                    if(sNum_b32.contains("/")){
                        String sNumerador = sNum_b32.substring(0,sNum_b32.indexOf("/"));
                        String sDenominador = sNum_b32.substring(sNum_b32.indexOf("/") + 1);
                        num_b32 = Long.parseLong(sNumerador);
                        den_b32 = Long.parseLong(sDenominador);
                    }
                    else if(sNum_b32.contains(".")){
                        long[] b32Fr = decimalAFraccion(sNum_b32);
                        num_b32 = b32Fr[0];
                        den_b32 = b32Fr[1];
                    }
                    else{
                        num_b32 = Long.parseLong(sNum_b32);
                        den_b32 = 1;
                    }

                    if(sNum_b41.contains("/")){
                        String sNumerador = sNum_b41.substring(0,sNum_b41.indexOf("/"));
                        String sDenominador = sNum_b41.substring(sNum_b41.indexOf("/") + 1);
                        num_b41 = Long.parseLong(sNumerador);
                        den_b41 = Long.parseLong(sDenominador);
                    }
                    else if(sNum_b41.contains(".")){
                        long[] b41Fr = decimalAFraccion(sNum_b41);
                        num_b41 = b41Fr[0];
                        den_b41 = b41Fr[1];
                    }
                    else{
                        num_b41 = Long.parseLong(sNum_b41);
                        den_b41 = 1;
                    }

                    if(sNum_b42.contains("/")){
                        String sNumerador = sNum_b42.substring(0,sNum_b42.indexOf("/"));
                        String sDenominador = sNum_b42.substring(sNum_b42.indexOf("/") + 1);
                        num_b42 = Long.parseLong(sNumerador);
                        den_b42 = Long.parseLong(sDenominador);
                    }
                    else if(sNum_b42.contains(".")){
                        long[] b42Fr = decimalAFraccion(sNum_b42);
                        num_b42 = b42Fr[0];
                        den_b42 = b42Fr[1];
                    }
                    else{
                        num_b42 = Long.parseLong(sNum_b42);
                        den_b42 = 1;
                    }

                    // Only the fraction branch can yield a zero denominator, since
                    // decimalAFraccion returns at least 1 and the integer branch sets 1. Checking
                    // before any product keeps every common denominator nonzero, so the divisions
                    // below and the double quotients are defined.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a14 == 0
                            || den_b11 == 0 || den_b12 == 0 || den_b21 == 0 || den_b22 == 0
                            || den_b31 == 0 || den_b32 == 0 || den_b41 == 0 || den_b42 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    /* CÁLCULO DE LA MATRIZ */

                    /* (r11) = a11*b11 + a12*b21 + a13*b31 + a14*b41, llevado a denominador común */
                    x1 = producto(num_a11, num_b11, den_a12, den_b21, den_a13, den_b31, den_a14, den_b41);
                    // Each term xk is the numerator product of a1k*bk1 times every denominator
                    // from the other three terms. So x1+x2+x3+x4 over the product of all eight
                    // denominators equals the sum of the four products.
                    x2 = producto(num_a12, num_b21, den_a11, den_b11, den_a13, den_b31, den_a14, den_b41);
                    x3 = producto(num_a13, num_b31, den_a11, den_b11, den_a12, den_b21, den_a14, den_b41);
                    x4 = producto(num_a14, num_b41, den_a11, den_b11, den_a12, den_b21, den_a13, den_b31);
                    // For a11 = 1/2, b11 = 2/3, a12 = a13 = a14 = 1 and b21 = b31 = b41 = 0, x1 =
                    // 1*2 = 2 and x2 = x3 = x4 = 0. That gives s11 = 2 over x11 = 2*3 = 6, which
                    // reduces to 1/3.
                    BigInteger s11 = x1.add(x2).add(x3).add(x4);

                    /* Denominador común de (r11) */
                    x11 = producto(den_a11, den_b11, den_a12, den_b21, den_a13, den_b31, den_a14, den_b41);
                    // BigInteger.gcd is never negative, so dividing keeps the sign of each part,
                    // and a negative input denominator can leave the denominator negative.
                    // max(ONE) keeps the divisor at least 1. A zero sum has gcd |x11|, so r11
                    // becomes 0 over 1 or over -1.
                    BigInteger g11 = s11.gcd(x11).max(BigInteger.ONE);
                    // Only the reduced parts, not the raw products, must fit a long. If either
                    // does not fit, aLong throws ArithmeticException and the second catch shows a
                    // toast.
                    r11_numerador = aLong(s11.divide(g11));
                    r11_denominador = aLong(x11.divide(g11));

                    /* (r12) = a11*b12 + a12*b22 + a13*b32 + a14*b42, llevado a denominador común */
                    t1 = producto(num_a11, num_b12, den_a12, den_b22, den_a13, den_b32, den_a14, den_b42);
                    // Same construction for column 2: the numerator product of a1k*bk2 times the
                    // denominators of the other three terms, over t11, the product of all eight
                    // denominators.
                    t2 = producto(num_a12, num_b22, den_a11, den_b12, den_a13, den_b32, den_a14, den_b42);
                    t3 = producto(num_a13, num_b32, den_a11, den_b12, den_a12, den_b22, den_a14, den_b42);
                    t4 = producto(num_a14, num_b42, den_a11, den_b12, den_a12, den_b22, den_a13, den_b32);
                    BigInteger s12 = t1.add(t2).add(t3).add(t4);

                    /* Denominador común de (r12) */
                    t11 = producto(den_a11, den_b12, den_a12, den_b22, den_a13, den_b32, den_a14, den_b42);
                    // Same reduction as g11. Afterwards the numerator and denominator share no
                    // factor.
                    BigInteger g12 = s12.gcd(t11).max(BigInteger.ONE);
                    r12_numerador = aLong(s12.divide(g12));
                    r12_denominador = aLong(t11.divide(g12));

                    // The double quotient is used only to decide whether the result is a whole
                    // number. The exact fraction is still built from the long numerator and
                    // denominator.
                    double rr11 = ((double) r11_numerador) / (r11_denominador);
                    // Both reduced denominators are nonzero here, so neither quotient is NaN or
                    // infinite.
                    double rr12 = ((double) r12_numerador) / (r12_denominador);

                    /* Condición para recibir elementos enteros en caso de que resultado sea de la forma #/# o # */
                    if(rr11 == Math.round(rr11)){
                        // Whole results, including a zero numerator, are sent as the formatted
                        // double. For example, 6/3 arrives here as 2/1 and is sent as 2.
                        String r11 = fmt.format(rr11);
                        bundle.putString("r11", r11);
                    }
                    else {
                        // Non-whole result: the numerator is nonzero (zero would count as whole)
                        // and so is the denominator, so the four sign branches cover every case.
                        // Because g11 already removed the common factor, Euclid yields res = 1
                        // here, and the branches serve to put any minus sign on the numerator.
                        if(r11_numerador > 0 && r11_denominador > 0) {
                            gcdLarger = Math.max(r11_numerador, r11_denominador);
                            gcdSmaller = Math.min(r11_numerador, r11_denominador);

                            // Euclid on positive values: each pass replaces (larger, smaller) with
                            // (smaller, larger mod smaller) and leaves the last nonzero remainder
                            // in res. For 12 and 8, res is 8 and then 4, and the loop stops at
                            // remainder 0.
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);

                            numR11 = String.valueOf(r11_numerador / (res));
                            denR11 = String.valueOf(r11_denominador / (res));
                        }
                        else if(r11_numerador < 0 && r11_denominador < 0){
                            long absNumR11 = Math.abs(r11_numerador);
                            long absDenR11 = Math.abs(r11_denominador);
                            gcdLarger = Math.max(absNumR11, absDenR11);
                            gcdSmaller = Math.min(absNumR11, absDenR11);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            // Dividing both parts by -res flips both signs, so -3/-4 becomes 3/4.
                            numR11 = String.valueOf(r11_numerador / - res);
                            denR11 = String.valueOf(r11_denominador / - res);
                        }
                        else if(r11_numerador > 0 && r11_denominador < 0){
                            long absDenR11 = Math.abs(r11_denominador);
                            gcdLarger = Math.max(r11_numerador, absDenR11);
                            gcdSmaller = Math.min(r11_numerador, absDenR11);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            // Dividing by -res again moves the minus sign to the numerator, so
                            // 1/-2 becomes -1/2.
                            numR11 = String.valueOf(r11_numerador / - res);
                            denR11 = String.valueOf(r11_denominador / - res);
                        }
                        else if(r11_numerador < 0 && r11_denominador > 0){
                            long absNumR11 = Math.abs(r11_numerador);
                            gcdLarger = Math.max(absNumR11, r11_denominador);
                            gcdSmaller = Math.min(absNumR11, r11_denominador);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            }while(gcdSmaller !=0);
                            // The numerator already carries the sign, so dividing by res keeps it
                            // there, and -1/2 stays -1/2.
                            numR11 = String.valueOf(r11_numerador / (res));
                            denR11 = String.valueOf(r11_denominador / (res));
                        }
                        // Written as numerator/denominator, with any minus sign on the numerator.
                        bundle.putString("r11", numR11 +"/"+ denR11);
                    }

                    // r12 goes through the same whole-number test, sign branches and formatting as
                    // r11, using the same scratch fields.
                    if(rr12 == Math.round(rr12)){
                        String r12 = fmt.format(rr12);
                        bundle.putString("r12", r12);
                    }
                    else {
                        if(r12_numerador > 0 && r12_denominador > 0) {
                            gcdLarger = Math.max(r12_numerador, r12_denominador);
                            gcdSmaller = Math.min(r12_numerador, r12_denominador);

                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);

                            numR12 = String.valueOf(r12_numerador / (res));
                            denR12 = String.valueOf(r12_denominador / (res));
                        }
                        else if(r12_numerador < 0 && r12_denominador < 0){
                            long absNumR12 = Math.abs(r12_numerador);
                            long absDenR12 = Math.abs(r12_denominador);
                            gcdLarger = Math.max(absNumR12, absDenR12);
                            gcdSmaller = Math.min(absNumR12, absDenR12);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR12 = String.valueOf(r12_numerador / - res);
                            denR12 = String.valueOf(r12_denominador / - res);
                        }
                        else if(r12_numerador > 0 && r12_denominador < 0){
                            long absDenR12 = Math.abs(r12_denominador);
                            gcdLarger = Math.max(r12_numerador, absDenR12);
                            gcdSmaller = Math.min(r12_numerador, absDenR12);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR12 = String.valueOf(r12_numerador / - res);
                            denR12 = String.valueOf(r12_denominador / - res);
                        }
                        else if(r12_numerador < 0 && r12_denominador > 0){
                            long absNumR12 = Math.abs(r12_numerador);
                            gcdLarger = Math.max(absNumR12, r12_denominador);
                            gcdSmaller = Math.min(absNumR12, r12_denominador);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            }while(gcdSmaller !=0);
                            numR12 = String.valueOf(r12_numerador / (res));
                            denR12 = String.valueOf(r12_denominador / (res));
                        }
                        // Stored under r12 in the same num/den form as r11.
                        bundle.putString("r12", numR12 +"/"+ denR12);
                    }


                    // Reached only after both entries are stored. The bundle becomes the arguments
                    // passed along this navigation action.
                    navController.navigate(R.id.flecha_1x4x2Aresultado, bundle);
                }
                catch (NumberFormatException exception){
                    // Raised by an empty or malformed field, by a fraction with a decimal part, or
                    // by decimalAFraccion when its reduced decimal does not fit a long.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
                catch (ArithmeticException e){
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /** The exact fraction that a decimal such as "0.25" or "-1.5" stands for, reduced. */
    private static long[] decimalAFraccion(String texto) {
        // trim lets surrounding spaces through, and BigDecimal keeps the digits exactly.
        // stripTrailingZeros drops zeros after the point, so 2.50 becomes 2.5 with scale 1.
        // Malformed text such as a lone point throws NumberFormatException.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // stripTrailingZeros turns 10.0 into 1E+1 with scale -1. Resetting the scale to 0 gives
        // the unscaled value 10, which avoids TEN.pow with a negative exponent, a call that would
        // throw.
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        BigInteger num = valor.unscaledValue();
        // The value is num over 10^scale, so -1.5 is -15 over 10.
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        // gcd is positive because den is at least 1. Dividing gives -3 over 2 for -1.5, and a zero
        // value ends as 0 over 1.
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // Only the reduced parts must fit a long. Too many digits end as NumberFormatException, so
        // the click handler shows the missing-values toast.
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        // The sign is carried by the first element, and the second is always at least 1.
        return new long[]{num.longValue(), den.longValue()};
    }
}
