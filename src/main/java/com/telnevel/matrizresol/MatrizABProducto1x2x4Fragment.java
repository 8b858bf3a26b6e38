/*
 * Reads a 1x2 matrix A and a 2x4 matrix B from ten text fields, multiplies them, and passes the
 * four entries of the 1x4 product to a result screen through navigation. Each field may hold an
 * integer, a fraction written "n/d", or a decimal with a point. The click handler turns each field
 * into a numerator and denominator, using decimalAFraccion for decimals, and rejects any zero
 * denominator. It then computes r1j = a11·b1j + a12·b2j exactly in BigInteger through producto and
 * aLong. Whole results are sent as plain numbers and the others as reduced "n/d" strings with the
 * sign on the numerator; the parsed values live in instance fields that each click overwrites.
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

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

/**
 * Fragment whose view holds the ten entry fields, a calculate button and a custom keyboard view;
 * all the work happens in the listeners set up in onViewCreated.
 */
public class MatrizABProducto1x2x4Fragment extends Fragment {

    /**
     * Result text for each non-whole entry r1j: numR1j and the matching denR1j hold the reduced
     * numerator and denominator, set in the formatting step and joined as numR1j + "/" + denR1j.
     * They keep their last values across clicks and are only read in the same branch that sets
     * them.
     */
    String numR11;
    String numR12;
    String numR13;
    String numR14;
    String denR11;
    String denR12;
    String denR13;
    String denR14;
    /**
     * Parsed numerator and denominator of each entry of A. They are rewritten field by field on
     * every click, so after a parse error or a zero denominator they still hold whatever was
     * parsed before the stop.
     */
    long num_a11 = 0;
    long num_a12 = 0;
    long den_a11 = 0;
    long den_a12 = 0;
    /**
     * Numerators of B, indexed row then column: num_b1j is row 1 and num_b2j is row 2, with column
     * j from 1 to 4; the den_b fields with matching names hold the denominators.
     */
    long num_b11 = 0;
    long num_b12 = 0;
    long num_b13 = 0;
    long num_b14 = 0;
    long num_b21 = 0;
    long num_b22 = 0;
    long num_b23 = 0;
    long num_b24 = 0;
    /**
     * Denominators of B; a zero in any of them, as in A, stops the calculation with a toast before
     * any product is formed.
     */
    long den_b11 = 0;
    long den_b12 = 0;
    long den_b13 = 0;
    long den_b14 = 0;
    long den_b21 = 0;
    long den_b22 = 0;
    long den_b23 = 0;
    long den_b24 = 0;
    /**
     * Scratch state for the Euclid loops in the formatting step: gcdLarger and gcdSmaller are the
     * pair being reduced and res ends up holding their gcd. All four entries reuse them one after
     * another.
     */
    long gcdLarger = 0;
    long gcdSmaller = 0;
    long res = 0;


    /**
     * Only inflates the layout; the views are looked up and wired in onViewCreated, which runs
     * after this returns the view.
     */
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_abproducto1x2x4, container, false);
    }

    /**
     * Multiplies any number of longs as BigInteger, so a product of four long factors cannot
     * overflow; with no factors it returns 1. For example producto(1, 2, 1, 4) is 8.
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
        // bitLength leaves out the sign bit, so this accepts exactly the long range: 2^63 has bit
        // length 64 and throws, while -2^63 has bit length 63 and passes.
        if (valor.bitLength() > 63) {
            // The click handler catches this and shows the values-too-large toast instead of
            // navigating.
            throw new ArithmeticException();
        }
        // longValue is exact here because the range was checked above.
        return valor.longValue();
    }

    /**
     * Looks up the views, ties each entry field to the custom keyboard, and sets the calculate
     * listener, which does all parsing, arithmetic and navigation when pressed.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Resolved once from this view and captured by the click listener for the final navigate
        // call.
        NavController navController = Navigation.findNavController(view);

        // The ids follow matrix positions: et_a1j is A's column j and et_bij is B's row i, column
        // j.
        Button bt_calcularPA1x2x4 = view.findViewById(R.id.bt_calcular);
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b13 = view.findViewById(R.id.et_b13);
        EditText et_b14 = view.findViewById(R.id.et_b14);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b22 = view.findViewById(R.id.et_b22);
        EditText et_b23 = view.findViewById(R.id.et_b23);
        EditText et_b24 = view.findViewById(R.id.et_b24);

        // The custom keyboard view; each field's touch listener passes it that field's connection
        // through setInputConnection.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // Specify the EditText view to use the custom keyboard
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Keeps the system soft keyboard from opening when the field gets focus.
        et_a11.setShowSoftInputOnFocus(false);

        // On each touch a fresh InputConnection to this field is handed to the keyboard, so the
        // keyboard always holds the connection of the field touched last.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Set the InputConnection for the keyboard
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                // Called on every touch rather than once, because the one keyboard serves all ten
                // fields.
                keyboard.setInputConnection(ic);
                // Returning false leaves the event unconsumed, so the field's own touch handling,
                // such as focus and cursor placement, still runs.
                return false;
            }
        });

        // Same setup as et_a11: no system keyboard on focus, and a touch hands this field's
        // connection to the custom keyboard. The eight B fields below repeat it.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);

        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Set the InputConnection for the keyboard
                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);

        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Set the InputConnection for the keyboard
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
                // Set the InputConnection for the keyboard
                InputConnection ic = et_b12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);

        et_b13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Set the InputConnection for the keyboard
                InputConnection ic = et_b13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b14.setShowSoftInputOnFocus(false);

        et_b14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Set the InputConnection for the keyboard
                InputConnection ic = et_b14.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);

        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Set the InputConnection for the keyboard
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
                // Set the InputConnection for the keyboard
                InputConnection ic = et_b22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b23.setShowSoftInputOnFocus(false);

        et_b23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Set the InputConnection for the keyboard
                InputConnection ic = et_b23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b24.setShowSoftInputOnFocus(false);

        et_b24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Set the InputConnection for the keyboard
                InputConnection ic = et_b24.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // On press: read all ten fields, turn each into num/den, check the denominators, compute
        // the four product entries exactly, format them into the Bundle and navigate. Any parse
        // error or oversized result ends with a toast and no navigation.
        bt_calcularPA1x2x4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NumberFormatException can come from Long.parseLong on empty, non-numeric or
                // out-of-range text and from decimalAFraccion; ArithmeticException comes from
                // aLong.
                try {

                    // Create a Bundle to hold the result data
                    Bundle result = new Bundle();
                    // Creating a decimal format (for the result in double)
                    DecimalFormat df = new DecimalFormat("#.#");

                    // Text is used as typed; only the decimal branch trims it, so a space around
                    // an integer or fraction makes Long.parseLong throw.
                    String tempa11 = et_a11.getText().toString();
                    String tempa12 = et_a12.getText().toString();
                    String tempb11 = et_b11.getText().toString();
                    String tempb12 = et_b12.getText().toString();
                    String tempb13 = et_b13.getText().toString();
                    String tempb14 = et_b14.getText().toString();
                    String tempb21 = et_b21.getText().toString();
                    String tempb22 = et_b22.getText().toString();
                    String tempb23 = et_b23.getText().toString();
                    String tempb24 = et_b24.getText().toString();

                    // checking if a11 is a fractional number or decimal number
                    if (tempa11.contains("/")) {
                        // Split at the first slash: "3/4" gives 3 and 4. Either side may carry a
                        // minus sign, so "1/-2" gives a negative denominator, which the sign cases
                        // further down move to the numerator. A second slash stays in denStr and
                        // makes parseLong throw.
                        final String numStr = tempa11.substring(0, tempa11.indexOf("/"));
                        final String denStr = tempa11.substring(tempa11.indexOf("/") + 1);
                        num_a11 = Long.parseLong(numStr);
                        den_a11 = Long.parseLong(denStr); }
                    else if (tempa11.contains(".")) {
                        // Only reached when there is no slash; decimalAFraccion returns the
                        // reduced exact fraction, e.g. "0.25" gives {1, 4}.
                        long[] a11Fr = decimalAFraccion(tempa11);
                        num_a11 = a11Fr[0];
                        den_a11 = a11Fr[1];
                    } else {
                        // Plain integer, so the denominator is 1. Empty text throws here, which
                        // leads to the enter-all-values toast.
                        num_a11 = Long.parseLong(tempa11);
                        den_a11 = 1;
                    }

                    // checking if a12 is a fractional number or decimal number
                    if (tempa12.contains("/")) {
                        final String numStr = tempa12.substring(0, tempa12.indexOf("/"));
                        final String denStr = tempa12.substring(tempa12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(numStr);
                        den_a12 = Long.parseLong(denStr);
                    } else if (tempa12.contains(".")) {
                        long[] a12Fr = decimalAFraccion(tempa12);
                        num_a12 = a12Fr[0];
                        den_a12 = a12Fr[1]; }
                    else {
                        num_a12 = Long.parseLong(tempa12);
                        den_a12 = 1;
                    }

                    // checking if b11 is a fractional number or decimal number
                    if (tempb11.contains("/")) {
                        // Each remaining entry uses the same three-way split as a11: slash first,
                        // then decimal point, else integer.
                        final String numStr = tempb11.substring(0, tempb11.indexOf("/"));
                        final String denStr = tempb11.substring(tempb11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(numStr);
                        den_b11 = Long.parseLong(denStr); }
                    else if (tempb11.contains(".")) {
                        long[] b11Fr = decimalAFraccion(tempb11);
                        num_b11 = b11Fr[0];
                        den_b11 = b11Fr[1]; }
                    else {
                        num_b11 = Long.parseLong(tempb11);
                        den_b11 = 1;
                    }

                    // checking if b12 is a fractional number or decimal number
                    if (tempb12.contains("/")) {
                        final String numStr = tempb12.substring(0, tempb12.indexOf("/"));
                        final String denStr = tempb12.substring(tempb12.indexOf("/") + 1);
                        num_b12 = Long.parseLong(numStr);
                        den_b12 = Long.parseLong(denStr); }
                    else if (tempb12.contains(".")) {
                        long[] b12Fr = decimalAFraccion(tempb12);
                        num_b12 = b12Fr[0];
                        den_b12 = b12Fr[1]; }
                    else {
                        num_b12 = Long.parseLong(tempb12);
                        den_b12 = 1;
                    }

                    // checking if b13 is a fractional number or decimal number
                    if (tempb13.contains("/")) {
                        final String numStr = tempb13.substring(0, tempb13.indexOf("/"));
                        final String denStr = tempb13.substring(tempb13.indexOf("/") + 1);
                        num_b13 = Long.parseLong(numStr);
                        den_b13 = Long.parseLong(denStr); }
                    else if (tempb13.contains(".")) {
                        long[] b13Fr = decimalAFraccion(tempb13);
                        num_b13 = b13Fr[0];
                        den_b13 = b13Fr[1]; }
                    else {
                        num_b13 = Long.parseLong(tempb13);
                        den_b13 = 1;
                    }

                    // checking if b14 is a fractional number or decimal number
                    if (tempb14.contains("/")) {
                        final String numStr = tempb14.substring(0, tempb14.indexOf("/"));
                        final String denStr = tempb14.substring(tempb14.indexOf("/") + 1);
                        num_b14 = Long.parseLong(numStr);
                        den_b14 = Long.parseLong(denStr); }
                    else if (tempb14.contains(".")) {
                        long[] b14Fr = decimalAFraccion(tempb14);
                        num_b14 = b14Fr[0];
                        den_b14 = b14Fr[1]; }
                    else {
                        num_b14 = Long.parseLong(tempb14);
                        den_b14 = 1;
                    }

                    // checking if b21 is a fractional number or decimal number
                    if (tempb21.contains("/")) {
                        final String numStr = tempb21.substring(0, tempb21.indexOf("/"));
                        final String denStr = tempb21.substring(tempb21.indexOf("/") + 1);
                        num_b21 = Long.parseLong(numStr);
                        den_b21 = Long.parseLong(denStr); }
                    else if (tempb21.contains(".")) {
                        long[] b21Fr = decimalAFraccion(tempb21);
                        num_b21 = b21Fr[0];
                        den_b21 = b21Fr[1]; }
                    else {
                        num_b21 = Long.parseLong(tempb21);
                        den_b21 = 1;
                    }

                    // checking if b22 is a fractional number or decimal number
                    if (tempb22.contains("/")) {
                        final String numStr = tempb22.substring(0, tempb22.indexOf("/"));
                        final String denStr = tempb22.substring(tempb22.indexOf("/") + 1);
                        num_b22 = Long.parseLong(numStr);
                        den_b22 = Long.parseLong(denStr); }
                    else if (tempb22.contains(".")) {
                        long[] b22Fr = decimalAFraccion(tempb22);
                        num_b22 = b22Fr[0];
                        den_b22 = b22Fr[1]; }
                    else {
                        num_b22 = Long.parseLong(tempb22);
                        den_b22 = 1;
                    }

                    // checking if b23 is a fractional number or decimal number
                    if (tempb23.contains("/")) {
                        final String numStr = tempb23.substring(0, tempb23.indexOf("/"));
                        final String denStr = tempb23.substring(tempb23.indexOf("/") + 1);
                        num_b23 = Long.parseLong(numStr);
                        den_b23 = Long.parseLong(denStr); }
                    else if (tempb23.contains(".")) {
                        long[] b23Fr = decimalAFraccion(tempb23);
                        num_b23 = b23Fr[0];
                        den_b23 = b23Fr[1]; }
                    else {
                        num_b23 = Long.parseLong(tempb23);
                        den_b23 = 1;
                    }

                    // checking if b24 is a fractional number or decimal number
                    if (tempb24.contains("/")) {
                        final String numStr = tempb24.substring(0, tempb24.indexOf("/"));
                        final String denStr = tempb24.substring(tempb24.indexOf("/") + 1);
                        num_b24 = Long.parseLong(numStr);
                        den_b24 = Long.parseLong(denStr); }
                    else if (tempb24.contains(".")) {
                        long[] b24Fr = decimalAFraccion(tempb24);
                        num_b24 = b24Fr[0];
                        den_b24 = b24Fr[1]; }
                    else {
                        num_b24 = Long.parseLong(tempb24);
                        den_b24 = 1;
                    }

                    // Checked only after all ten are parsed, so a parse error is reported before a
                    // zero denominator. Zero numerators are allowed.
                    if (den_a11 == 0 || den_a12 == 0 || den_b11 == 0 || den_b12 == 0
                            || den_b13 == 0 || den_b14 == 0 || den_b21 == 0 || den_b22 == 0
                            || den_b23 == 0 || den_b24 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Leaves without navigating; the fields already hold the parsed values.
                        return;
                    }

                    /*The row 1*/
                    // each entry = num_r1j/den_r1j
                    BigInteger sum11 = producto(num_a11, num_b11, den_a12, den_b21)
                            .add(producto(num_a12, num_b21, den_a11, den_b11));
                    // The sum adds a11·b11 and a12·b21 over the common denominator
                    // den_a11·den_b11·den_a12·den_b21, each numerator product being multiplied by
                    // the other term's two denominators. E.g. a11=1/2, a12=3, b11=2/3, b21=1/4:
                    // sum11 = 1·2·1·4 + 3·1·2·3 = 26 and den11 = 2·3·1·4 = 24.
                    BigInteger den11 = producto(den_a11, den_b11, den_a12, den_b21);
                    // BigInteger.gcd is never negative, so dividing keeps the signs of sum11 and
                    // den11, and max(ONE) keeps a zero divisor out. In the example gcd(26, 24) =
                    // 2; a zero sum gives gcd |den11| and a result of 0 over ±1.
                    BigInteger g11 = sum11.gcd(den11).max(BigInteger.ONE);
                    // The reduced pair must fit in a long or aLong throws; the example gives
                    // 13/12.
                    long num_r11 = aLong(sum11.divide(g11));
                    long den_r11 = aLong(den11.divide(g11));

                    // Entries r12, r13 and r14 repeat the same formula with B's column 2, 3 and 4
                    // in place of column 1.
                    BigInteger sum12 = producto(num_a11, num_b12, den_a12, den_b22)
                            .add(producto(num_a12, num_b22, den_a11, den_b12));
                    BigInteger den12 = producto(den_a11, den_b12, den_a12, den_b22);
                    BigInteger g12 = sum12.gcd(den12).max(BigInteger.ONE);
                    long num_r12 = aLong(sum12.divide(g12));
                    long den_r12 = aLong(den12.divide(g12));

                    BigInteger sum13 = producto(num_a11, num_b13, den_a12, den_b23)
                            .add(producto(num_a12, num_b23, den_a11, den_b13));
                    BigInteger den13 = producto(den_a11, den_b13, den_a12, den_b23);
                    BigInteger g13 = sum13.gcd(den13).max(BigInteger.ONE);
                    long num_r13 = aLong(sum13.divide(g13));
                    long den_r13 = aLong(den13.divide(g13));

                    BigInteger sum14 = producto(num_a11, num_b14, den_a12, den_b24)
                            .add(producto(num_a12, num_b24, den_a11, den_b14));
                    BigInteger den14 = producto(den_a11, den_b14, den_a12, den_b24);
                    BigInteger g14 = sum14.gcd(den14).max(BigInteger.ONE);
                    long num_r14 = aLong(sum14.divide(g14));
                    long den_r14 = aLong(den14.divide(g14));

                    // Double values, used to check whether each result is a whole number
                    double rr11 = (double) num_r11/den_r11;
                    // The rr values are only used for the whole-number test below; the exact
                    // numerator and denominator stay in the longs.
                    double rr12 = (double) num_r12/den_r12;
                    double rr13 = (double) num_r13/den_r13;
                    double rr14 = (double) num_r14/den_r14;

                    // Getting the result for r11
                    if(rr11 == (double)Math.round(rr11)) {
                        // The test compares the double quotient with its rounded value. A whole
                        // value such as 2.0 is formatted by "#.#" with no fraction digits, so it
                        // is sent as "2".
                        result.putString("r11", df.format(rr11)); }
                    else {
                        // Not whole, so both parts are nonzero and exactly one of the four sign
                        // cases applies. Each runs Euclid on the absolute values and leaves the
                        // gcd in res; since the pair was already reduced above, res comes out 1.
                        if (num_r11 > 0 && den_r11 > 0) {
                            gcdLarger = Math.max(num_r11,den_r11);
                            gcdSmaller = Math.min(num_r11,den_r11);
                            // Trace for 13/12: res=12, gcdSmaller=13%12=1, gcdLarger=12; then
                            // res=1, gcdSmaller=12%1=0, so the loop ends with res = 1.
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger%gcdSmaller;
                                gcdLarger = res; }
                            while(gcdSmaller != 0);
                            // Both parts positive, so dividing by res keeps the signs: 13/12 is
                            // sent as "13/12".
                            numR11 = String.valueOf(num_r11/res);
                            denR11 = String.valueOf(den_r11/res);
                        }
                        else if(num_r11 < 0 && den_r11 < 0) {
                            // Both negative: dividing by -res makes both positive, so -13/-12 is
                            // sent as "13/12".
                            gcdLarger = Math.max(-num_r11,-den_r11);
                            gcdSmaller = Math.min(-num_r11,-den_r11);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger%gcdSmaller;
                                gcdLarger = res; }
                            while(gcdSmaller != 0);
                            numR11 = String.valueOf(num_r11/(-res));
                            denR11 = String.valueOf(den_r11/(-res));
                        }
                        else if(num_r11 > 0 && den_r11 < 0) {
                            // Positive over negative: dividing by -res moves the minus sign to the
                            // numerator, so 1/-2 becomes "-1/2".
                            gcdLarger = Math.max(num_r11,-den_r11);
                            gcdSmaller = Math.min(num_r11,-den_r11);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger%gcdSmaller;
                                gcdLarger = res; }
                            while(gcdSmaller != 0);
                            numR11 = String.valueOf(num_r11/(-res));
                            denR11 = String.valueOf(den_r11/(-res));
                        }
                        else if(num_r11 < 0 && den_r11 > 0) {
                            // Negative over positive already has the sign on the numerator, and
                            // dividing by res keeps it there.
                            gcdLarger = Math.max(-num_r11,den_r11);
                            gcdSmaller = Math.min(-num_r11,den_r11);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger%gcdSmaller;
                                gcdLarger = res; }
                            while(gcdSmaller != 0);
                            numR11 = String.valueOf(num_r11/res);
                            denR11 = String.valueOf(den_r11/res);
                        }
                        // Non-whole entries go under the same key as whole ones, as an "n/d"
                        // string.
                        result.putString("r11", numR11 + "/" + denR11);
                    }

                    // Getting the result for r12
                    if(rr12 == (double)Math.round(rr12)) {
                        result.putString("r12", df.format(rr12)); }
                    else {
                        // Same sign-normalising reduction as r11, here for r12.
                        if (num_r12 > 0 && den_r12 > 0) {
                            gcdLarger = Math.max(num_r12,den_r12);
                            gcdSmaller = Math.min(num_r12,den_r12);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger%gcdSmaller;
                                gcdLarger = res; }
                            while(gcdSmaller != 0);
                            numR12 = String.valueOf(num_r12/res);
                            denR12 = String.valueOf(den_r12/res);
                        }
                        else if(num_r12 < 0 && den_r12 < 0) {
                            gcdLarger = Math.max(-num_r12,-den_r12);
                            gcdSmaller = Math.min(-num_r12,-den_r12);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger%gcdSmaller;
                                gcdLarger = res; }
                            while(gcdSmaller != 0);
                            numR12 = String.valueOf(num_r12/(-res));
                            denR12 = String.valueOf(den_r12/(-res));
                        }
                        else if(num_r12 > 0 && den_r12 < 0) {
                            gcdLarger = Math.max(num_r12,-den_r12);
                            gcdSmaller = Math.min(num_r12,-den_r12);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger%gcdSmaller;
                                gcdLarger = res; }
                            while(gcdSmaller != 0);
                            numR12 = String.valueOf(num_r12/(-res));
                            denR12 = String.valueOf(den_r12/(-res));
                        }
                        else if(num_r12 < 0 && den_r12 > 0) {
                            gcdLarger = Math.max(-num_r12,den_r12);
                            gcdSmaller = Math.min(-num_r12,den_r12);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger%gcdSmaller;
                                gcdLarger = res; }
                            while(gcdSmaller != 0);
                            numR12 = String.valueOf(num_r12/res);
                            denR12 = String.valueOf(den_r12/res);
                        }
                        // Key "r12" holds either the plain whole number or this "n/d" text.
                        result.putString("r12", numR12 + "/" + denR12);
                    }

                    // Getting the result for r13
                    if(rr13 == (double)Math.round(rr13)) {
                        result.putString("r13", df.format(rr13)); }
                    else {
                        // Same reduction again for r13, using the shared gcd fields.
                        if (num_r13 > 0 && den_r13 > 0) {
                            gcdLarger = Math.max(num_r13,den_r13);
                            gcdSmaller = Math.min(num_r13,den_r13);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger%gcdSmaller;
                                gcdLarger = res; }
                            while(gcdSmaller != 0);
                            numR13 = String.valueOf(num_r13/res);
                            denR13 = String.valueOf(den_r13/res);
                        }
                        else if(num_r13 < 0 && den_r13 < 0) {
                            gcdLarger = Math.max(-num_r13,-den_r13);
                            gcdSmaller = Math.min(-num_r13,-den_r13);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger%gcdSmaller;
                                gcdLarger = res; }
                            while(gcdSmaller != 0);
                            numR13 = String.valueOf(num_r13/(-res));
                            denR13 = String.valueOf(den_r13/(-res));
                        }
                        else if(num_r13 > 0 && den_r13 < 0) {
                            gcdLarger = Math.max(num_r13,-den_r13);
                            gcdSmaller = Math.min(num_r13,-den_r13);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger%gcdSmaller;
                                gcdLarger = res; }
                            while(gcdSmaller != 0);
                            numR13 = String.valueOf(num_r13/(-res));
                            denR13 = String.valueOf(den_r13/(-res));
                        }
                        else if(num_r13 < 0 && den_r13 > 0) {
                            gcdLarger = Math.max(-num_r13,den_r13);
                            gcdSmaller = Math.min(-num_r13,den_r13);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger%gcdSmaller;
                                gcdLarger = res; }
                            while(gcdSmaller != 0);
                            numR13 = String.valueOf(num_r13/res);
                            denR13 = String.valueOf(den_r13/res);
                        }
                        // Key "r13" is filled the same way.
                        result.putString("r13", numR13 + "/" + denR13);
                    }

                    // Getting the result for r14
                    if(rr14 == (double)Math.round(rr14)) {
                        result.putString("r14", df.format(rr14)); }
                    else {
                        // Last entry, r14, with the same four sign cases.
                        if (num_r14 > 0 && den_r14 > 0) {
                            gcdLarger = Math.max(num_r14,den_r14);
                            gcdSmaller = Math.min(num_r14,den_r14);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger%gcdSmaller;
                                gcdLarger = res; }
                            while(gcdSmaller != 0);
                            numR14 = String.valueOf(num_r14/res);
                            denR14 = String.valueOf(den_r14/res);
                        }
                        else if(num_r14 < 0 && den_r14 < 0) {
                            gcdLarger = Math.max(-num_r14,-den_r14);
                            gcdSmaller = Math.min(-num_r14,-den_r14);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger%gcdSmaller;
                                gcdLarger = res; }
                            while(gcdSmaller != 0);
                            numR14 = String.valueOf(num_r14/(-res));
                            denR14 = String.valueOf(den_r14/(-res));
                        }
                        else if(num_r14 > 0 && den_r14 < 0) {
                            gcdLarger = Math.max(num_r14,-den_r14);
                            gcdSmaller = Math.min(num_r14,-den_r14);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger%gcdSmaller;
                                gcdLarger = res; }
                            while(gcdSmaller != 0);
                            numR14 = String.valueOf(num_r14/(-res));
                            denR14 = String.valueOf(den_r14/(-res));
                        }
                        else if(num_r14 < 0 && den_r14 > 0) {
                            gcdLarger = Math.max(-num_r14,den_r14);
                            gcdSmaller = Math.min(-num_r14,den_r14);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger%gcdSmaller;
                                gcdLarger = res; }
                            while(gcdSmaller != 0);
                            numR14 = String.valueOf(num_r14/res);
                            denR14 = String.valueOf(den_r14/res);
                        }
                        // With r14 stored, the Bundle holds all four keys r11 to r14 for the
                        // navigation that follows.
                        result.putString("r14", numR14 + "/" + denR14);
                    }

                    // Navigate to the desired fragment
                    navController.navigate(R.id.flecha_1x2x4Aresultado, result);
                } catch (NumberFormatException r) {
                    // Reached for empty or malformed text, a long out of range, or a decimal too
                    // long for decimalAFraccion; no navigation happens.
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
        // Trimming accepts surrounding spaces here. BigDecimal also accepts forms such as ".5" and
        // throws NumberFormatException on text like "1.2.3". stripTrailingZeros turns "1.50" into
        // 1.5, so the denominator gets no larger than the digits need.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // Stripping can give a negative scale, as "100.0" becomes 1E+2; resetting the scale to 0
        // gives 100, so the power of ten below never has a negative exponent.
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        // The value is unscaled / 10^scale: "-1.5" has unscaled value -15 and scale 1, so den is
        // 10.
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        // gcd is non-negative, so the sign stays on num: -15/10 reduces by 5 to -3/2, and "0.25"
        // goes from 25/100 to 1/4. A zero value gives 0/1.
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // A reduced part too large for a long raises NumberFormatException, which the click
        // handler reports with the enter-all-values toast.
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        return new long[]{num.longValue(), den.longValue()};
    }
}
