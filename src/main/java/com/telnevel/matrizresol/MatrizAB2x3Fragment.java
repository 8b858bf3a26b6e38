/*
 * Adds two 2x3 matrices A and B of exact fractions entry by entry and hands the six results to the
 * next screen. Once the view exists, each of the twelve entry fields gets a touch listener that
 * gives the on-screen MyKeyboard that field's InputConnection. A press of the calculate button
 * reads every field and parses each as "n/d", a decimal or an integer into the num_ and den_
 * fields. It then rejects zero denominators, adds each A entry to the matching B entry through
 * sumaReducida, and writes each sum into a Bundle, either as a whole number or as "num/den" with a
 * positive denominator. The Bundle travels with the navigation action to the result destination,
 * and parse or overflow failures end in a Toast instead.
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
import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Keeps the parsed operands and the reduction's working values as instance fields, so they live as
 * long as the fragment and are overwritten on every button press. onCreateView supplies the
 * layout, and onViewCreated, which runs after it, finds the views in that layout and installs
 * every listener.
 */
public class MatrizAB2x3Fragment extends Fragment {

    /**
     * Numerators of the first row of A. Each press rewrites all twelve num_/den_ pairs before any
     * sum reads them, so a value from an earlier press never reaches the arithmetic.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0;
    /**
     * Numerators of the second row of A, indexed the same way: the first digit is the row, the
     * second the column.
     */
    long num_a21 = 0, num_a22 = 0, num_a23 = 0;
    /**
     * Denominators of A. An integer entry gets 1 and a decimal entry gets a positive value. A
     * fraction entry gets whatever follows the slash, which may be negative, as in "3/-4". Zero is
     * parsed, then rejected before summing.
     */
    long den_a11 = 0, den_a12 = 0, den_a13 = 0;
    long den_a21 = 0, den_a22 = 0, den_a23 = 0;
    /**
     * Numerators of B, parsed with the same three rules as A and paired by position, so num_b12 is
     * added to num_a12.
     */
    long num_b11 = 0, num_b12 = 0, num_b13 = 0;
    long num_b21 = 0, num_b22 = 0, num_b23 = 0;
    /**
     * Denominators of B; like those of A they can be negative but never reach sumaReducida as
     * zero.
     */
    long den_b11 = 0, den_b12 = 0, den_b13 = 0;
    long den_b21 = 0, den_b22 = 0, den_b23 = 0;

    /**
     * Working values of the Euclid loops. dividend and divisor are the pair being reduced, and res
     * ends each loop holding their greatest common divisor. The six result entries reuse these
     * same three fields one after another. Inside each "/" parsing branch, a local String named
     * divisor hides this field.
     */
    long dividend = 0, divisor = 0, res = 0;
    /**
     * Numerator text of a non-whole result. It is set only in the fraction branch of its entry,
     * just before it is joined with the matching denR string.
     */
    String numR11, numR12, numR13;
    String numR21, numR22, numR23;
    /**
     * Denominator text of a non-whole result. After the sign handling below it is always positive,
     * with any minus sign moved onto the numerator.
     */
    String denR11, denR12, denR13;
    String denR21, denR22, denR23;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself. The layout supplies the twelve fields, the button and the keyboard looked up in
        // onViewCreated.
        return inflater.inflate(R.layout.fragment_matriz_ab2x3, container, false);
    }


    /**
     * Runs once the inflated view exists, which is what lets findViewById and
     * Navigation.findNavController work on it. Nothing here computes anything; it only wires
     * listeners, and the arithmetic happens later, on each button press.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Looked up once from the view and captured by the click listener.
        // Navigation.findNavController throws IllegalStateException if the view has no
        // NavController attached.
        NavController navController = Navigation.findNavController(view);

        // The calculate button; its listener, installed after the fields are wired, does all
        // reading, summing and navigation.
        Button bt_calcular =  view.findViewById(R.id.bt_calcular);
        // The twelve entry fields, named by matrix, row and column: et_a23 is row 2, column 3 of
        // A. Their text is read only when the button is pressed.
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a13 = view.findViewById(R.id.et_a13);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);
        EditText et_a23 = view.findViewById(R.id.et_a23);
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b13 = view.findViewById(R.id.et_b13);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b22 = view.findViewById(R.id.et_b22);
        EditText et_b23 = view.findViewById(R.id.et_b23);

        // Declared final so the anonymous touch listeners can capture it. It is the one keyboard
        // object that all twelve fields hand their connections to.
        final MyKeyboard keyboard= view.findViewById(R.id.teclado);

        // Every field gets the same three steps: a text input type, no system soft keyboard on
        // focus, and a touch listener that passes its connection to MyKeyboard.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // With this off, focusing the field does not bring up the system soft keyboard.
        et_a11.setShowSoftInputOnFocus(false);
        // Runs on each touch before the field's own touch handling, so the keyboard receives this
        // field's connection as soon as the field is tapped.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A fresh connection built from this field with an empty EditorInfo, passed to the
                // keyboard through setInputConnection on every touch, not only the first.
                InputConnection ic=et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the event unconsumed, so the EditText still handles the
                // touch itself, taking focus and placing the cursor.
                return false;
            }
        });

        // Same wiring for A row 1, column 2; this listener captures et_a12 and so passes its own
        // connection, never a neighbour's.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic=et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // A row 1, column 3, wired the same way.
        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic=et_a13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Second row of A, first column.
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic=et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // A row 2, column 2.
        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic=et_a22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // A row 2, column 3, the last field of A.
        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic=et_a23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // From here the same wiring covers the six B fields, row 1 first.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic=et_b11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic=et_b12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);
        et_b13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic=et_b13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Second row of B.
        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic=et_b21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic=et_b22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Last of the twelve fields; after this, touching any entry of either matrix gives the
        // keyboard that entry's connection.
        et_b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b23.setShowSoftInputOnFocus(false);
        et_b23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic=et_b23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });


        // Each press runs the whole pipeline in order: read all twelve texts, parse all twelve
        // entries, reject zero denominators, sum the six pairs, format each sum into the Bundle,
        // then navigate. Parsing finishes for every entry before the zero check. So an unparsable
        // entry anywhere reports missing values even if another entry has a zero denominator.
        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A NumberFormatException from any parse, or an ArithmeticException from the sums,
                // leaves the press before navigate is reached, so no partial result is shown.
                try {
                    // Collects the six result strings under keys r11 to r23. It is built fresh on
                    // each press and passed to the destination as navigation arguments.
                    Bundle bundle = new Bundle();
                    // Used only for whole results. Those have no fraction digits left, so "#.#"
                    // prints 3.0 as "3" and -2.0 as "-2".
                    DecimalFormat decimalFormat = new DecimalFormat("#.#");
                    String texto_a11 = et_a11.getText().toString();
                    String texto_a12 = et_a12.getText().toString();
                    String texto_a13 = et_a13.getText().toString();
                    String texto_a21 = et_a21.getText().toString();
                    String texto_a22 = et_a22.getText().toString();
                    String texto_a23 = et_a23.getText().toString();
                    String texto_b11 = et_b11.getText().toString();
                    String texto_b12 = et_b12.getText().toString();
                    String texto_b13 = et_b13.getText().toString();
                    String texto_b21 = et_b21.getText().toString();
                    String texto_b22 = et_b22.getText().toString();
                    String texto_b23 = et_b23.getText().toString();


                    // Each entry may be a fraction "n/d", a decimal (turned into a fraction
                    // read exactly from its digits) or an integer.
                    if (texto_a11.contains("/")){
                        // Splits at the first slash: "3/4" gives "3" and "4". The text after the
                        // slash is taken whole, so "1/2/3" leaves "2/3" for the denominator and
                        // its parse throws NumberFormatException. This local divisor String hides
                        // the long field of the same name inside the branch.
                        String dividendo = texto_a11.substring(0, texto_a11.indexOf("/"));
                        String divisor = texto_a11.substring(texto_a11.indexOf("/") + 1);
                        // Either part may carry a sign: "-3/4" and "3/-4" both parse, the second
                        // leaving a negative denominator that the result formatting later moves to
                        // the numerator. "1.5/2" also lands here and fails, since the slash test
                        // comes before the decimal test.
                        num_a11 = Long.parseLong(dividendo);
                        den_a11 = Long.parseLong(divisor);
                    }else{
                        // Reached only without a slash. Any dot sends the text to
                        // decimalAFraccion, which yields an exact reduced fraction, so "0.1"
                        // becomes 1/10 rather than a binary double.
                        if (texto_a11.contains(".")){
                            long[] a11Fr = decimalAFraccion(texto_a11);
                            num_a11 = a11Fr[0];
                            den_a11 = a11Fr[1];

                        }else {
                            // No slash and no dot: a plain integer with denominator 1, so "7"
                            // becomes 7/1. An integer outside the long range also throws
                            // NumberFormatException here.
                            num_a11 = Long.parseLong(texto_a11);
                            den_a11 = 1;
                        }
                    }

                    // Entry A12, parsed by the same three rules: fraction first, then decimal,
                    // then integer.
                    if (texto_a12.contains("/")){
                        String dividendo = texto_a12.substring(0, texto_a12.indexOf("/"));
                        String divisor = texto_a12.substring(texto_a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(dividendo);
                        den_a12 = Long.parseLong(divisor);
                    }else{
                        if (texto_a12.contains(".")){
                            long[] a12Fr = decimalAFraccion(texto_a12);
                            num_a12 = a12Fr[0];
                            den_a12 = a12Fr[1];

                        }else {
                            num_a12 = Long.parseLong(texto_a12);
                            den_a12 = 1;
                        }
                    }

                    // Entry A13, same rules.
                    if (texto_a13.contains("/")){
                        String dividendo = texto_a13.substring(0, texto_a13.indexOf("/"));
                        String divisor = texto_a13.substring(texto_a13.indexOf("/") + 1);
                        num_a13 = Long.parseLong(dividendo);
                        den_a13 = Long.parseLong(divisor);
                    }else{
                        if (texto_a13.contains(".")){
                            long[] a13Fr = decimalAFraccion(texto_a13);
                            num_a13 = a13Fr[0];
                            den_a13 = a13Fr[1];

                        }else {
                            num_a13 = Long.parseLong(texto_a13);
                            den_a13 = 1;
                        }
                    }


                    // The second row of A starts here; A21 follows the pattern of A11.
                    if (texto_a21.contains("/")){
                        String dividendo = texto_a21.substring(0, texto_a21.indexOf("/"));
                        String divisor = texto_a21.substring(texto_a21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(dividendo);
                        den_a21 = Long.parseLong(divisor);
                    }else{
                        if (texto_a21.contains(".")){
                            long[] a21Fr = decimalAFraccion(texto_a21);
                            num_a21 = a21Fr[0];
                            den_a21 = a21Fr[1];

                        }else {
                            num_a21 = Long.parseLong(texto_a21);
                            den_a21 = 1;
                        }
                    }

                    // Entry A22.
                    if (texto_a22.contains("/")){
                        String dividendo = texto_a22.substring(0, texto_a22.indexOf("/"));
                        String divisor = texto_a22.substring(texto_a22.indexOf("/") + 1);
                        num_a22 = Long.parseLong(dividendo);
                        den_a22 = Long.parseLong(divisor);
                    }else{
                        if (texto_a22.contains(".")){
                            long[] a22Fr = decimalAFraccion(texto_a22);
                            num_a22 = a22Fr[0];
                            den_a22 = a22Fr[1];

                        }else {
                            num_a22 = Long.parseLong(texto_a22);
                            den_a22 = 1;
                        }
                    }

                    // Entry A23, the last of A; all of A is parsed before any of B is read.
                    if (texto_a23.contains("/")){
                        String dividendo = texto_a23.substring(0, texto_a23.indexOf("/"));
                        String divisor = texto_a23.substring(texto_a23.indexOf("/") + 1);
                        num_a23 = Long.parseLong(dividendo);
                        den_a23 = Long.parseLong(divisor);
                    }else{
                        if (texto_a23.contains(".")){
                            long[] a23Fr = decimalAFraccion(texto_a23);
                            num_a23 = a23Fr[0];
                            den_a23 = a23Fr[1];

                        }else {
                            num_a23 = Long.parseLong(texto_a23);
                            den_a23 = 1;
                        }
                    }



                    // B11, parsed exactly like A11; its numerator and denominator later pair with
                    // A11's in sumaReducida.
                    if (texto_b11.contains("/")){
                        String dividendo = texto_b11.substring(0, texto_b11.indexOf("/"));
                        String divisor = texto_b11.substring(texto_b11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(dividendo);
                        den_b11 = Long.parseLong(divisor);
                    }else{
                        if (texto_b11.contains(".")){
                            long[] b11Fr = decimalAFraccion(texto_b11);
                            num_b11 = b11Fr[0];
                            den_b11 = b11Fr[1];

                        }else {
                            num_b11 = Long.parseLong(texto_b11);
                            den_b11 = 1;
                        }
                    }

                    // Entry B12.
                    if (texto_b12.contains("/")){
                        String dividendo = texto_b12.substring(0, texto_b12.indexOf("/"));
                        String divisor = texto_b12.substring(texto_b12.indexOf("/") + 1);
                        num_b12 = Long.parseLong(dividendo);
                        den_b12 = Long.parseLong(divisor);
                    }else{
                        if (texto_b12.contains(".")){
                            long[] b12Fr = decimalAFraccion(texto_b12);
                            num_b12 = b12Fr[0];
                            den_b12 = b12Fr[1];

                        }else {
                            num_b12 = Long.parseLong(texto_b12);
                            den_b12 = 1;
                        }
                    }

                    // Entry B13.
                    if (texto_b13.contains("/")){
                        String dividendo = texto_b13.substring(0, texto_b13.indexOf("/"));
                        String divisor = texto_b13.substring(texto_b13.indexOf("/") + 1);
                        num_b13 = Long.parseLong(dividendo);
                        den_b13 = Long.parseLong(divisor);
                    }else{
                        if (texto_b13.contains(".")){
                            long[] b13Fr = decimalAFraccion(texto_b13);
                            num_b13 = b13Fr[0];
                            den_b13 = b13Fr[1];

                        }else {
                            num_b13 = Long.parseLong(texto_b13);
                            den_b13 = 1;
                        }
                    }


                    // Second row of B, first column.
                    if (texto_b21.contains("/")){
                        String dividendo = texto_b21.substring(0, texto_b21.indexOf("/"));
                        String divisor = texto_b21.substring(texto_b21.indexOf("/") + 1);
                        num_b21 = Long.parseLong(dividendo);
                        den_b21 = Long.parseLong(divisor);
                    }else{
                        if (texto_b21.contains(".")){
                            long[] b21Fr = decimalAFraccion(texto_b21);
                            num_b21 = b21Fr[0];
                            den_b21 = b21Fr[1];

                        }else {
                            num_b21 = Long.parseLong(texto_b21);
                            den_b21 = 1;
                        }
                    }

                    // Entry B22.
                    if (texto_b22.contains("/")){
                        String dividendo = texto_b22.substring(0, texto_b22.indexOf("/"));
                        String divisor = texto_b22.substring(texto_b22.indexOf("/") + 1);
                        num_b22 = Long.parseLong(dividendo);
                        den_b22 = Long.parseLong(divisor);
                    }else{
                        if (texto_b22.contains(".")){
                            long[] b22Fr = decimalAFraccion(texto_b22);
                            num_b22 = b22Fr[0];
                            den_b22 = b22Fr[1];

                        }else {
                            num_b22 = Long.parseLong(texto_b22);
                            den_b22 = 1;
                        }
                    }

                    // B23, the last entry; only after it parses do the zero check and the sums
                    // run.
                    if (texto_b23.contains("/")){
                        String dividendo = texto_b23.substring(0, texto_b23.indexOf("/"));
                        String divisor = texto_b23.substring(texto_b23.indexOf("/") + 1);
                        num_b23 = Long.parseLong(dividendo);
                        den_b23 = Long.parseLong(divisor);
                    }else{
                        if (texto_b23.contains(".")){
                            long[] b23Fr = decimalAFraccion(texto_b23);
                            num_b23 = b23Fr[0];
                            den_b23 = b23Fr[1];

                        }else {
                            num_b23 = Long.parseLong(texto_b23);
                            den_b23 = 1;
                        }
                    }

                    // Zero can come only from the text after a slash, such as "5/0", because
                    // decimals get positive denominators and integers get 1. Returning here skips
                    // both the sums and navigation. The fields already written keep their values
                    // until the next press overwrites them.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a21 == 0
                            || den_a22 == 0 || den_a23 == 0 || den_b11 == 0 || den_b12 == 0
                            || den_b13 == 0 || den_b21 == 0 || den_b22 == 0 || den_b23 == 0) {
                        // The Toast is shown on the fragment's activity, and the entered text
                        // stays in the fields so it can be corrected.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }




                    // Sum of fractions: a/b + c/d = (a*d + c*b) / (b*d)
                    // It comes already reduced by its greatest common divisor, so the Euclid loops
                    // below find 1.
                    long[] suma11 = sumaReducida(num_a11, den_a11, num_b11, den_b11);
                    // Each call returns {numerator, denominator}. The denominator is non-zero
                    // thanks to the check above but keeps the sign of den_a times den_b, so 1/-2 +
                    // 1/4 gives {1, -4}.
                    long r11_num = suma11[0];
                    long r11_den = suma11[1];
                    long[] suma12 = sumaReducida(num_a12, den_a12, num_b12, den_b12);
                    long r12_num = suma12[0];
                    long r12_den = suma12[1];
                    long[] suma13 = sumaReducida(num_a13, den_a13, num_b13, den_b13);
                    long r13_num = suma13[0];
                    long r13_den = suma13[1];
                    // Second-row sums, pairing A21 with B21 and so on across the row.
                    long[] suma21 = sumaReducida(num_a21, den_a21, num_b21, den_b21);
                    long r21_num = suma21[0];
                    long r21_den = suma21[1];
                    long[] suma22 = sumaReducida(num_a22, den_a22, num_b22, den_b22);
                    long r22_num = suma22[0];
                    long r22_den = suma22[1];
                    long[] suma23 = sumaReducida(num_a23, den_a23, num_b23, den_b23);
                    long r23_num = suma23[0];
                    long r23_den = suma23[1];

                    // The double quotient is used only to decide whether the sum is a whole number
                    // and to format that case. The exact fraction stays in the long numerator and
                    // denominator.
                    double res11 = (double) r11_num / r11_den;
                    double res12 = (double) r12_num / r12_den;
                    double res13 = (double) r13_num / r13_den;
                    double res21 = (double) r21_num / r21_den;
                    double res22 = (double) r22_num / r22_den;
                    double res23 = (double) r23_num / r23_den;




                    // Whole results are shown as numbers; the rest are reduced by the
                    // greatest common divisor (Euclid) and shown as "num/den".
                    if (res11 == Math.round(res11)){
                        // Whole values go through DecimalFormat rather than String.valueOf, which
                        // would append ".0".
                        bundle.putString("r11", decimalFormat.format(res11));
                    }else{
                        // Four sign cases. Each runs Euclid on the absolute values, then divides
                        // both parts by the divisor found, with its sign chosen so the denominator
                        // comes out positive. Neither part can be zero here, so exactly one case
                        // applies. Both positive: 3/4 keeps its signs.
                        if (r11_num > 0 && r11_den > 0) {
                            // Euclid starts from the larger magnitude: with 3 and 4, dividend is 4
                            // and divisor 3.
                            dividend = Math.max(r11_num, r11_den);
                            divisor = Math.min(r11_num, r11_den);
                            // Trace for 4 and 3: res=3, divisor=4%3=1, dividend=3; then res=1,
                            // divisor=3%1=0, and the loop stops with res=1. For 6 and 4 it would
                            // stop with res=2. The divisor starts non-zero, so % never divides by
                            // zero.
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // Dividing by a positive res keeps both signs, giving "3" over "4".
                            numR11 = String.valueOf(r11_num / res);
                            denR11 = String.valueOf(r11_den / res);

                        }else{
                            // Both parts negative, as from -1/-2 + 1/3, which sums to {-5, -6};
                            // Euclid runs on 5 and 6.
                            if (r11_num < 0 && r11_den < 0) {
                                long absNum = Math.abs(r11_num); long absDen = Math.abs(r11_den);
                                dividend = Math.max(absNum, absDen);
                                divisor = Math.min(absNum, absDen);
                                do {
                                    res = divisor;
                                    divisor = dividend % divisor;
                                    dividend = res;
                                } while (divisor != 0);
                                // Dividing by -res flips both signs, so -5/-6 is shown as "5/6".
                                numR11 = String.valueOf(r11_num / -res);
                                denR11 = String.valueOf(r11_den / -res);

                            }else{
                                // Positive numerator over a negative denominator, as in the {1,
                                // -4} from 1/-2 + 1/4.
                                if (r11_num > 0 && r11_den < 0) {
                                    long absDen = Math.abs(r11_den);
                                    dividend = Math.max(r11_num, absDen);
                                    divisor = Math.min(r11_num, absDen);
                                    do {
                                        res = divisor;
                                        divisor = dividend % divisor;
                                        dividend = res;
                                    } while (divisor != 0);
                                    // Dividing by -res moves the minus sign onto the numerator, so
                                    // 1/-4 is shown as "-1/4".
                                    numR11 = String.valueOf(r11_num / -res);
                                    denR11 = String.valueOf(r11_den / -res);

                                }else{
                                    // Negative numerator over a positive denominator, as from -1/2
                                    // + 1/4 = {-1, 4}; the signs are already in the shown form.
                                    if (r11_num < 0 && r11_den > 0) {
                                        long absNum = Math.abs(r11_num);
                                        dividend = Math.max(absNum, r11_den);
                                        divisor = Math.min(absNum, r11_den);
                                        do {
                                            res = divisor;
                                            divisor = dividend % divisor;
                                            dividend = res;
                                        } while (divisor != 0);
                                        // A positive res keeps the minus on the numerator, giving
                                        // "-1" and "4".
                                        numR11 = String.valueOf(r11_num / res);
                                        denR11 = String.valueOf(r11_den / res);
                                    }
                                }
                            }
                        }
                        // Joined as "numerator/denominator", with the denominator positive
                        // whichever case ran.
                        bundle.putString("r11", numR11 + "/" + denR11);
                    }
                    // r12 follows the same whole-or-fraction scheme as r11. It has its own numR12
                    // and denR12 strings but shares the dividend, divisor and res fields.
                    if (res12 == Math.round(res12)){
                        bundle.putString("r12", decimalFormat.format(res12));
                    }else{
                        if (r12_num > 0 && r12_den > 0) {
                            dividend = Math.max(r12_num, r12_den);
                            divisor = Math.min(r12_num, r12_den);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR12 = String.valueOf(r12_num / res);
                            denR12 = String.valueOf(r12_den / res);

                        }else{
                            // Both parts negative: dividing by -res makes both positive.
                            if (r12_num < 0 && r12_den < 0) {
                                long absNum = Math.abs(r12_num); long absDen = Math.abs(r12_den);
                                dividend = Math.max(absNum, absDen);
                                divisor = Math.min(absNum, absDen);
                                do {
                                    res = divisor;
                                    divisor = dividend % divisor;
                                    dividend = res;
                                } while (divisor != 0);
                                numR12 = String.valueOf(r12_num / -res);
                                denR12 = String.valueOf(r12_den / -res);

                            }else{
                                // Negative denominator only: the minus sign ends up on the
                                // numerator.
                                if (r12_num > 0 && r12_den < 0) {
                                    long absDen = Math.abs(r12_den);
                                    dividend = Math.max(r12_num, absDen);
                                    divisor = Math.min(r12_num, absDen);
                                    do {
                                        res = divisor;
                                        divisor = dividend % divisor;
                                        dividend = res;
                                    } while (divisor != 0);
                                    numR12 = String.valueOf(r12_num / -res);
                                    denR12 = String.valueOf(r12_den / -res);

                                }else{
                                    // Negative numerator only: the signs stay as they are.
                                    if (r12_num < 0 && r12_den > 0) {
                                        long absNum = Math.abs(r12_num);
                                        dividend = Math.max(absNum, r12_den);
                                        divisor = Math.min(absNum, r12_den);
                                        do {
                                            res = divisor;
                                            divisor = dividend % divisor;
                                            dividend = res;
                                        } while (divisor != 0);
                                        numR12 = String.valueOf(r12_num / res);
                                        denR12 = String.valueOf(r12_den / res);
                                    }
                                }
                            }
                        }
                        // Stored under r12 for the destination.
                        bundle.putString("r12", numR12 + "/" + denR12);
                    }
                    // r13, the last entry of the first row, formatted like r11.
                    if (res13 == Math.round(res13)){
                        bundle.putString("r13", decimalFormat.format(res13));
                    }else{
                        if (r13_num > 0 && r13_den > 0) {
                            dividend = Math.max(r13_num, r13_den);
                            divisor = Math.min(r13_num, r13_den);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR13 = String.valueOf(r13_num / res);
                            denR13 = String.valueOf(r13_den / res);

                        }else{
                            // Both negative: the result shows both parts positive.
                            if (r13_num < 0 && r13_den < 0) {
                                long absNum = Math.abs(r13_num); long absDen = Math.abs(r13_den);
                                dividend = Math.max(absNum, absDen);
                                divisor = Math.min(absNum, absDen);
                                do {
                                    res = divisor;
                                    divisor = dividend % divisor;
                                    dividend = res;
                                } while (divisor != 0);
                                numR13 = String.valueOf(r13_num / -res);
                                denR13 = String.valueOf(r13_den / -res);

                            }else{
                                // Positive over negative: the shown numerator becomes negative.
                                if (r13_num > 0 && r13_den < 0) {
                                    long absDen = Math.abs(r13_den);
                                    dividend = Math.max(r13_num, absDen);
                                    divisor = Math.min(r13_num, absDen);
                                    do {
                                        res = divisor;
                                        divisor = dividend % divisor;
                                        dividend = res;
                                    } while (divisor != 0);
                                    numR13 = String.valueOf(r13_num / -res);
                                    denR13 = String.valueOf(r13_den / -res);

                                }else{
                                    if (r13_num < 0 && r13_den > 0) {
                                        long absNum = Math.abs(r13_num);
                                        dividend = Math.max(absNum, r13_den);
                                        divisor = Math.min(absNum, r13_den);
                                        do {
                                            res = divisor;
                                            divisor = dividend % divisor;
                                            dividend = res;
                                        } while (divisor != 0);
                                        numR13 = String.valueOf(r13_num / res);
                                        denR13 = String.valueOf(r13_den / res);
                                    }
                                }
                            }
                        }
                        // Stored under r13.
                        bundle.putString("r13", numR13 + "/" + denR13);
                    }
                    // First entry of the second result row; the scheme is unchanged and only the
                    // operands differ.
                    if (res21 == Math.round(res21)){
                        bundle.putString("r21", decimalFormat.format(res21));
                    }else{
                        if (r21_num > 0 && r21_den > 0) {
                            dividend = Math.max(r21_num, r21_den);
                            divisor = Math.min(r21_num, r21_den);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR21 = String.valueOf(r21_num / res);
                            denR21 = String.valueOf(r21_den / res);

                        }else{
                            // Both negative, made positive by dividing by -res.
                            if (r21_num < 0 && r21_den < 0) {
                                long absNum = Math.abs(r21_num); long absDen = Math.abs(r21_den);
                                dividend = Math.max(absNum, absDen);
                                divisor = Math.min(absNum, absDen);
                                do {
                                    res = divisor;
                                    divisor = dividend % divisor;
                                    dividend = res;
                                } while (divisor != 0);
                                numR21 = String.valueOf(r21_num / -res);
                                denR21 = String.valueOf(r21_den / -res);

                            }else{
                                // Negative denominator moved to the numerator.
                                if (r21_num > 0 && r21_den < 0) {
                                    long absDen = Math.abs(r21_den);
                                    dividend = Math.max(r21_num, absDen);
                                    divisor = Math.min(r21_num, absDen);
                                    do {
                                        res = divisor;
                                        divisor = dividend % divisor;
                                        dividend = res;
                                    } while (divisor != 0);
                                    numR21 = String.valueOf(r21_num / -res);
                                    denR21 = String.valueOf(r21_den / -res);

                                }else{
                                    if (r21_num < 0 && r21_den > 0) {
                                        long absNum = Math.abs(r21_num);
                                        dividend = Math.max(absNum, r21_den);
                                        divisor = Math.min(absNum, r21_den);
                                        do {
                                            res = divisor;
                                            divisor = dividend % divisor;
                                            dividend = res;
                                        } while (divisor != 0);
                                        numR21 = String.valueOf(r21_num / res);
                                        denR21 = String.valueOf(r21_den / res);
                                    }
                                }
                            }
                        }
                        // Stored under r21.
                        bundle.putString("r21", numR21 + "/" + denR21);
                    }
                    // Entry r22, same scheme.
                    if(res22 == Math.round(res22)){
                        bundle.putString("r22", decimalFormat.format(res22));
                    }else{
                        if (r22_num > 0 && r22_den > 0) {
                            dividend = Math.max(r22_num, r22_den);
                            divisor = Math.min(r22_num, r22_den);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR22 = String.valueOf(r22_num / res);
                            denR22 = String.valueOf(r22_den / res);

                        }else{
                            // Both negative: both shown positive.
                            if (r22_num < 0 && r22_den < 0) {
                                long absNum = Math.abs(r22_num); long absDen = Math.abs(r22_den);
                                dividend = Math.max(absNum, absDen);
                                divisor = Math.min(absNum, absDen);
                                do {
                                    res = divisor;
                                    divisor = dividend % divisor;
                                    dividend = res;
                                } while (divisor != 0);
                                numR22 = String.valueOf(r22_num / -res);
                                denR22 = String.valueOf(r22_den / -res);

                            }else{
                                // Positive over negative: the minus moves to the numerator.
                                if (r22_num > 0 && r22_den < 0) {
                                    long absDen = Math.abs(r22_den);
                                    dividend = Math.max(r22_num, absDen);
                                    divisor = Math.min(r22_num, absDen);
                                    do {
                                        res = divisor;
                                        divisor = dividend % divisor;
                                        dividend = res;
                                    } while (divisor != 0);
                                    numR22 = String.valueOf(r22_num / -res);
                                    denR22 = String.valueOf(r22_den / -res);

                                }else{
                                    if (r22_num < 0 && r22_den > 0) {
                                        long absNum = Math.abs(r22_num);
                                        dividend = Math.max(absNum, r22_den);
                                        divisor = Math.min(absNum, r22_den);
                                        do {
                                            res = divisor;
                                            divisor = dividend % divisor;
                                            dividend = res;
                                        } while (divisor != 0);
                                        numR22 = String.valueOf(r22_num / res);
                                        denR22 = String.valueOf(r22_den / res);
                                    }
                                }
                            }
                        }
                        // Stored under r22.
                        bundle.putString("r22", numR22 + "/" + denR22);
                    }
                    // r23, the last result; once it is stored, the Bundle holds all six keys.
                    if(res23 == Math.round(res23)){
                        bundle.putString("r23", decimalFormat.format(res23));
                    }else{
                        if (r23_num > 0 && r23_den > 0) {
                            dividend = Math.max(r23_num, r23_den);
                            divisor = Math.min(r23_num, r23_den);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR23 = String.valueOf(r23_num / res);
                            denR23 = String.valueOf(r23_den / res);

                        }else{
                            // Both negative: both shown positive.
                            if (r23_num < 0 && r23_den < 0) {
                                long absNum = Math.abs(r23_num); long absDen = Math.abs(r23_den);
                                dividend = Math.max(absNum, absDen);
                                divisor = Math.min(absNum, absDen);
                                do {
                                    res = divisor;
                                    divisor = dividend % divisor;
                                    dividend = res;
                                } while (divisor != 0);
                                numR23 = String.valueOf(r23_num / -res);
                                denR23 = String.valueOf(r23_den / -res);

                            }else{
                                // Positive over negative: the minus moves to the numerator.
                                if (r23_num > 0 && r23_den < 0) {
                                    long absDen = Math.abs(r23_den);
                                    dividend = Math.max(r23_num, absDen);
                                    divisor = Math.min(r23_num, absDen);
                                    do {
                                        res = divisor;
                                        divisor = dividend % divisor;
                                        dividend = res;
                                    } while (divisor != 0);
                                    numR23 = String.valueOf(r23_num / -res);
                                    denR23 = String.valueOf(r23_den / -res);

                                }else{
                                    if (r23_num < 0 && r23_den > 0) {
                                        long absNum = Math.abs(r23_num);
                                        dividend = Math.max(absNum, r23_den);
                                        divisor = Math.min(absNum, r23_den);
                                        do {
                                            res = divisor;
                                            divisor = dividend % divisor;
                                            dividend = res;
                                        } while (divisor != 0);
                                        numR23 = String.valueOf(r23_num / res);
                                        denR23 = String.valueOf(r23_den / res);
                                    }
                                }
                            }
                        }
                        // Stored under r23, completing the Bundle.
                        bundle.putString("r23", numR23 + "/" + denR23);
                    }


                    // Reached only if every entry parsed, no denominator was zero and every sum
                    // fit in a long. The action flecha_2x3Aresultado carries the Bundle to its
                    // destination.
                    navController.navigate(R.id.flecha_2x3Aresultado, bundle);


                }catch(NumberFormatException e){
                    // Covers an empty or malformed entry, a part around a slash that is not an
                    // integer, an integer outside the long range, text BigDecimal cannot read, and
                    // a decimal whose reduced parts exceed a long. decimalAFraccion reports that
                    // last case as NumberFormatException.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }catch(ArithmeticException e){
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }




            }
        });
    }

    /** The exact fraction that a decimal such as "0.25" or "-1.5" stands for, reduced. */
    private static long[] decimalAFraccion(String texto) {
        // BigDecimal keeps the typed digits exactly, which a double would not. stripTrailingZeros
        // drops zeros after the last significant digit, so "2.50" becomes 2.5. The text is trimmed
        // here, unlike on the integer path, and malformed text makes the constructor throw
        // NumberFormatException.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // Stripping can leave a negative scale: "100.0" becomes 1E+2 with scale -2. Resetting the
        // scale to 0 gives back 100 exactly. It also keeps TEN.pow below from receiving a negative
        // exponent, which would throw ArithmeticException.
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        // The value equals unscaled / 10^scale: for "0.25" that is 25 / 100, for "-1.5" it is -15
        // / 10.
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        // gcd is non-negative, and here positive because den is at least 1, so dividing keeps the
        // sign on the numerator. 25/100 reduces by 25 to 1/4, and -15/10 by 5 to -3/2.
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // Parts needing more than 63 bits would not fit in a long. They are thrown as
        // NumberFormatException, so the caller shows its missing-values Toast.
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        // The denominator returned is always positive, since both 10^scale and the gcd are.
        return new long[]{num.longValue(), den.longValue()};
    }

    /**
     * The sum a/b + c/d as {numerator, denominator}, worked out in BigInteger and reduced by its
     * greatest common divisor. A sum that does not fit in a long throws ArithmeticException.
     */
    private static long[] sumaReducida(long a, long b, long c, long d) {
        // Cross-multiplying in BigInteger means a*d, c*b and their sum cannot overflow, even at
        // the limits of long. For example, 1/2 + 1/3 gives num 1*3 + 1*2 = 5 and den 6.
        BigInteger num = BigInteger.valueOf(a).multiply(BigInteger.valueOf(d))
                .add(BigInteger.valueOf(c).multiply(BigInteger.valueOf(b)));
        // The sign of den is the product of the two input signs, so one negative input denominator
        // makes it negative.
        BigInteger den = BigInteger.valueOf(b).multiply(BigInteger.valueOf(d));
        // Dividing by the gcd reduces the pair, and a zero numerator gives gcd = |den|, so 0/5 +
        // 0/3 returns {0, 1}. den is non-zero because the caller rejects zero denominators first,
        // so the gcd is too.
        BigInteger mcd = num.gcd(den);
        // Only the reduced parts are range-checked, so a sum whose unreduced cross products exceed
        // a long still comes back if it reduces to fit.
        return new long[]{aLong(num.divide(mcd)), aLong(den.divide(mcd))};
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // Negative values are measured without their sign bit, so 63 bits covers the whole long
        // range; 2^63 needs 64 and throws.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        // Exact here, since the check above rules out any value that longValue would truncate.
        return valor.longValue();
    }
}
