/*
 * Subtracts one 1x4 row of fractions from another and hands the four results to the next screen.
 * Eight text fields are tied to a keyboard view from the layout instead of the system keyboard.
 * When the calculate button is pressed, each field is read as an integer, a p/q fraction or a
 * decimal, and zero denominators are rejected. The B entries are then subtracted from the A
 * entries position by position with BigInteger arithmetic. Each difference is formatted as a whole
 * number or as a sign-normalised fraction and stored in a Bundle under r11 to r14 for the
 * navigation action, while parse and overflow failures end in a short toast instead.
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
 * Parsed operands and working values live in instance fields rather than locals, so they keep
 * whatever the last press of the calculate button left in them. Within one press, every field is
 * assigned by the click handler before it is read.
 */
public class MatrizABResta1x4Fragment extends Fragment {
    /**
     * Numerators of the A row in column order. Each pairs with the den_a field of the same suffix
     * and is overwritten on every press that gets this far.
     */
    long num_a11 = 0;
    long num_a12 = 0;
    long num_a13 = 0;
    long num_a14 = 0;
    /**
     * Denominators of the A row. The slash branch can store a negative or zero value here: zero is
     * caught by the check after parsing, and negative values go into the subtraction as they are.
     */
    long den_a11 = 0;
    long den_a12 = 0;
    long den_a13 = 0;
    long den_a14 = 0;
    /**
     * Numerators of the B row, subtracted from the A entry in the same column.
     */
    long num_b11 = 0;
    long num_b12 = 0;
    long num_b13 = 0;
    long num_b14 = 0;
    /**
     * Denominators of the B row, under the same rules as the A denominators.
     */
    long den_b11 = 0;
    long den_b12 = 0;
    long den_b13 = 0;
    long den_b14 = 0;
    /**
     * Text of each non-whole result, numerator and denominator kept apart until they are joined
     * with a slash for the Bundle. Whole results never touch these.
     */
    String numR11,numR12,numR13,numR14,denR11,denR12,denR13,denR14;
    /**
     * Working registers of the Euclid loops, shared by all four result columns. When a loop ends,
     * gcdTemp holds the divisor it found.
     */
    long gcdA = 0;
    long gcdB = 0;
    long gcdTemp = 0;


    /**
     * Inflates the layout without attaching it, since attaching the returned view to the container
     * is left to the fragment framework.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_abresta1x4, container, false);
    }

    /**
     * The controls are looked up once and kept in effectively final locals, which the anonymous
     * listeners below capture.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Used only at the end of a calculation that gets through parsing, the zero check and the
        // subtraction.
        NavController navController = Navigation.findNavController(view);
        Button bt_calcular = view.findViewById(R.id.bt_calcular);
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a13 = view.findViewById(R.id.et_a13);
        EditText et_a14 = view.findViewById(R.id.et_a14);
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b13 = view.findViewById(R.id.et_b13);
        EditText et_b14 = view.findViewById(R.id.et_b14);
        // One keyboard view serves all eight fields, and whichever field was touched last receives
        // its input connection.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // The same three steps repeat for all eight fields: a text input class, no system soft
        // keyboard on focus, and a touch hook that retargets the shared keyboard.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            // Every touch builds a fresh InputConnection from a blank EditorInfo, so the keyboard
            // writes into the field last pressed.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the event unconsumed, so the EditText still gets its
                // normal touch handling.
                return false;
            }
        });

        // Each listener names its own field directly rather than using the touched view v, which
        // binds every listener to exactly one field.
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

        et_a14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a14.setShowSoftInputOnFocus(false);
        et_a14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a14.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // The B row fields get the identical setup as the A row fields.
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

        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);
        et_b13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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
                InputConnection ic = et_b14.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        bt_calcular.setOnClickListener(new View.OnClickListener() {
            // A single try block covers parsing and arithmetic, so one bad field stops the whole
            // calculation before navigation. Fields parsed earlier in the same press keep their
            // new values.
            @Override
            public void onClick(View v) {
                try {
                    // A fresh Bundle for each press carries the four result strings under the keys
                    // r11 to r14.
                    Bundle datos = new Bundle();
                    // The pattern "#.#" prints no fractional part when it is zero. It is applied
                    // only to values already found whole, so -3.0 is shown as "-3".
                    DecimalFormat df1 = new DecimalFormat("#.#");
                    String strA11, strA12,strA13, strA14, strB11, strB12, strB13, strB14;
                    // The raw text is read without trimming. An empty field passes both contains
                    // checks, reaches Long.parseLong in the last branch and raises
                    // NumberFormatException.
                    strA11 = et_a11.getText().toString();
                    strA12 = et_a12.getText().toString();
                    strA13 = et_a13.getText().toString();
                    strA14 = et_a14.getText().toString();
                    strB11 = et_b11.getText().toString();
                    strB12 = et_b12.getText().toString();
                    strB13 = et_b13.getText().toString();
                    strB14 = et_b14.getText().toString();
                    //Numeradores y denominadores agarrados de los string A y B
                    if (strA11.contains("/")) {
                        // Only the first slash splits the text, so "1/2/3" leaves "2/3" as the
                        // denominator, which then fails to parse. A sign may sit on either side:
                        // "3/-4" gives num 3 and den -4. Because the slash is tested first,
                        // "1.5/2" fails on "1.5".
                        String n = strA11.substring(0, strA11.indexOf("/"));
                        String d = strA11.substring(strA11.indexOf("/") + 1);
                        num_a11 = Long.parseLong(n);
                        den_a11 = Long.parseLong(d);
                    } else if (strA11.contains(".")) {
                        // The decimal is read exactly from its digits and reduced to lowest
                        // terms. For "0.5" this gives 1/2, and for "2.0" it gives 2/1.
                        long[] fr = decimalAFraccion(strA11);
                        num_a11 = fr[0];
                        den_a11 = fr[1];
                    } else {
                        // Plain integers take denominator 1, so "-7" becomes -7/1.
                        num_a11 = Long.parseLong(strA11);
                        den_a11 = 1;
                    }
                    // The remaining seven fields follow the same three-way rule: slash first, then
                    // point, then integer.
                    if (strA12.contains("/")) {
                        String n = strA12.substring(0, strA12.indexOf("/"));
                        String d = strA12.substring(strA12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(n);
                        den_a12 = Long.parseLong(d);
                    } else if (strA12.contains(".")) {
                        long[] fr = decimalAFraccion(strA12);
                        num_a12 = fr[0];
                        den_a12 = fr[1];
                    } else {
                        num_a12 = Long.parseLong(strA12);
                        den_a12 = 1;
                    }
                    if (strA13.contains("/")) {
                        String n = strA13.substring(0, strA13.indexOf("/"));
                        String d = strA13.substring(strA13.indexOf("/") + 1);
                        num_a13 = Long.parseLong(n);
                        den_a13 = Long.parseLong(d);
                    } else if (strA13.contains(".")) {
                        long[] fr = decimalAFraccion(strA13);
                        num_a13 = fr[0];
                        den_a13 = fr[1];
                    } else {
                        num_a13 = Long.parseLong(strA13);
                        den_a13 = 1;
                    }
                    if (strA14.contains("/")) {
                        String n = strA14.substring(0, strA14.indexOf("/"));
                        String d = strA14.substring(strA14.indexOf("/") + 1);
                        num_a14 = Long.parseLong(n);
                        den_a14 = Long.parseLong(d);
                    } else if (strA14.contains(".")) {
                        long[] fr = decimalAFraccion(strA14);
                        num_a14 = fr[0];
                        den_a14 = fr[1];
                    } else {
                        num_a14 = Long.parseLong(strA14);
                        den_a14 = 1;
                    }
                    if (strB11.contains("/")) {
                        String n = strB11.substring(0, strB11.indexOf("/"));
                        String d = strB11.substring(strB11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(n);
                        den_b11 = Long.parseLong(d);
                    } else if (strB11.contains(".")) {
                        long[] fr = decimalAFraccion(strB11);
                        num_b11 = fr[0];
                        den_b11 = fr[1];
                    } else {
                        num_b11 = Long.parseLong(strB11);
                        den_b11 = 1;
                    }
                    if (strB12.contains("/")) {
                        String n = strB12.substring(0, strB12.indexOf("/"));
                        String d = strB12.substring(strB12.indexOf("/") + 1);
                        num_b12 = Long.parseLong(n);
                        den_b12 = Long.parseLong(d);
                    } else if (strB12.contains(".")) {
                        long[] fr = decimalAFraccion(strB12);
                        num_b12 = fr[0];
                        den_b12 = fr[1];
                    } else {
                        num_b12 = Long.parseLong(strB12);
                        den_b12 = 1;
                    }
                    if (strB13.contains("/")) {
                        String n = strB13.substring(0, strB13.indexOf("/"));
                        String d = strB13.substring(strB13.indexOf("/") + 1);
                        num_b13 = Long.parseLong(n);
                        den_b13 = Long.parseLong(d);
                    } else if (strB13.contains(".")) {
                        long[] fr = decimalAFraccion(strB13);
                        num_b13 = fr[0];
                        den_b13 = fr[1];
                    } else {
                        num_b13 = Long.parseLong(strB13);
                        den_b13 = 1;
                    }
                    if (strB14.contains("/")) {
                        String n = strB14.substring(0, strB14.indexOf("/"));
                        String d = strB14.substring(strB14.indexOf("/") + 1);
                        num_b14 = Long.parseLong(n);
                        den_b14 = Long.parseLong(d);
                    } else if (strB14.contains(".")) {
                        long[] fr = decimalAFraccion(strB14);
                        num_b14 = fr[0];
                        den_b14 = fr[1];
                    } else {
                        num_b14 = Long.parseLong(strB14);
                        den_b14 = 1;
                    }

                    // This runs only after all eight fields have parsed. Only slash input can
                    // produce zero here, since decimals and integers always get a positive
                    // denominator. Returning skips navigation.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a14 == 0
                            || den_b11 == 0 || den_b12 == 0 || den_b13 == 0 || den_b14 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Each pair from restaReducida is already in lowest terms. Its denominator
                    // keeps the sign of the product of the two input denominators, because
                    // BigInteger.gcd is never negative.
                    long x1num, x1den, x2num, x2den, x3num, x3den, x4num, x4den;
                    double x1, x2, x3, x4;
                    //Resta de fracciones: a/c - b/d = (a*d - b*c)/(c*d)
                    long[] resta1 = restaReducida(num_a11, den_a11, num_b11, den_b11);
                    // For 1/2 - 1/3: num = 1*3 - 1*2 = 1 and den = 6, with gcd 1, so x1num = 1 and
                    // x1den = 6.
                    x1num = resta1[0];
                    x1den = resta1[1];
                    long[] resta2 = restaReducida(num_a12, den_a12, num_b12, den_b12);
                    x2num = resta2[0];
                    x2den = resta2[1];
                    long[] resta3 = restaReducida(num_a13, den_a13, num_b13, den_b13);
                    x3num = resta3[0];
                    x3den = resta3[1];
                    long[] resta4 = restaReducida(num_a14, den_a14, num_b14, den_b14);
                    x4num = resta4[0];
                    x4den = resta4[1];

                    // This double value is only used to decide whether the result is a whole
                    // number. The exact num/den pair is what gets reduced.
                    x1 = (double) x1num / x1den;
                    x2 = (double) x2num / x2den;
                    x3 = (double) x3num / x3den;
                    x4 = (double) x4num / x4den;

                    // Math.round returns a long, which is widened back to double for the
                    // comparison, so the test holds when x1 has no fractional part. A zero
                    // difference, stored as 0/1 or 0/-1, also takes this branch.
                    if (x1 == Math.round(x1)) {
                        // For 7/2 - 1/2 the pair is 12/4 reduced to 3/1, so x1 is 3.0 and r11
                        // becomes "3".
                        datos.putString("r11", df1.format(x1));
                    } else {
                        //Simplificación por el MCD (algoritmo de Euclides)
                        if ((x1num > 0) && (x1den > 0)) {
                            // A zero numerator would have been whole, so both parts are nonzero
                            // here and exactly one of the four sign branches runs, setting numR11
                            // and denR11. The loop starts with the larger magnitude in gcdA and
                            // the smaller, nonzero one in gcdB, and each pass moves to (smaller,
                            // remainder). For 6 and 4: gcdTemp=4, gcdB=2, gcdA=4; then gcdTemp=2,
                            // gcdB=0, so the divisor is 2.
                            gcdA = Math.max(x1num, x1den);
                            gcdB = Math.min(x1num, x1den);
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            // restaReducida already reduced the pair, so the divisor found here is
                            // 1 and 1/6 is stored as "1" and "6".
                            numR11 = String.valueOf(x1num / gcdTemp);
                            denR11 = String.valueOf(x1den / gcdTemp);
                        } else if ((x1num < 0) && (x1den < 0)) {
                            // When both parts are negative, the magnitudes go through the loop and
                            // dividing by -gcdTemp flips both signs. For 1/2 - 1/(-3), the pair
                            // -5/-6 is shown as 5/6.
                            long absNum = Math.abs(x1num);
                            long absDen = Math.abs(x1den);
                            gcdA = Math.max(absNum, absDen);
                            gcdB = Math.min(absNum, absDen);
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR11 = String.valueOf(x1num / -gcdTemp);
                            denR11 = String.valueOf(x1den / -gcdTemp);
                        } else if ((x1num > 0) && (x1den < 0)) {
                            // For a positive numerator over a negative denominator, dividing both
                            // by -gcdTemp moves the minus sign to the numerator, so 5/-6 becomes
                            // -5/6.
                            long absDen = Math.abs(x1den);
                            gcdA = Math.max(x1num, absDen);
                            gcdB = Math.min(x1num, absDen);
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR11 = String.valueOf(x1num / -gcdTemp);
                            denR11 = String.valueOf(x1den / -gcdTemp);
                        } else if ((x1num < 0) && (x1den > 0)) {
                            // For a negative numerator over a positive denominator, the sign is
                            // already where it is shown, so plain division keeps -1/6 as -1/6.
                            long absNum = Math.abs(x1num);
                            gcdA = Math.max(absNum, x1den);
                            gcdB = Math.min(absNum, x1den);
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR11 = String.valueOf(x1num / gcdTemp);
                            denR11 = String.valueOf(x1den / gcdTemp);
                        }
                        // The two parts are joined with a slash, for example "-5/6", under the
                        // same key the whole-number branch would have used.
                        datos.putString("r11",numR11+"/"+denR11);
                    }

                    // Columns 2 to 4 repeat the column-1 formatting with their own pair, key and
                    // result strings. The shared gcd fields are simply overwritten each time.
                    if (x2 == Math.round(x2)) {
                        datos.putString("r12", df1.format(x2));
                    } else {
                        if ((x2num > 0) && (x2den > 0)) {
                            gcdA = Math.max(x2num, x2den);
                            gcdB = Math.min(x2num, x2den);
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR12 = String.valueOf(x2num / gcdTemp);
                            denR12 = String.valueOf(x2den / gcdTemp);
                        } else if ((x2num < 0) && (x2den < 0)) {
                            long absNum = Math.abs(x2num);
                            long absDen = Math.abs(x2den);
                            gcdA = Math.max(absNum, absDen);
                            gcdB = Math.min(absNum, absDen);
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR12 = String.valueOf(x2num / -gcdTemp);
                            denR12 = String.valueOf(x2den / -gcdTemp);
                        } else if ((x2num > 0) && (x2den < 0)) {
                            long absDen = Math.abs(x2den);
                            gcdA = Math.max(x2num, absDen);
                            gcdB = Math.min(x2num, absDen);
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR12 = String.valueOf(x2num / -gcdTemp);
                            denR12 = String.valueOf(x2den / -gcdTemp);
                        } else if ((x2num < 0) && (x2den > 0)) {
                            long absNum = Math.abs(x2num);
                            gcdA = Math.max(absNum, x2den);
                            gcdB = Math.min(absNum, x2den);
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR12 = String.valueOf(x2num / gcdTemp);
                            denR12 = String.valueOf(x2den / gcdTemp);
                        }
                        datos.putString("r12",numR12+"/"+denR12);
                    }

                    // Third column, same rules as the first, stored under r13.
                    if (x3 == Math.round(x3)) {
                        datos.putString("r13", df1.format(x3));
                    } else {
                        if ((x3num > 0) && (x3den > 0)) {
                            gcdA = Math.max(x3num, x3den);
                            gcdB = Math.min(x3num, x3den);
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR13 = String.valueOf(x3num / gcdTemp);
                            denR13 = String.valueOf(x3den / gcdTemp);
                        } else if ((x3num < 0) && (x3den < 0)) {
                            long absNum = Math.abs(x3num);
                            long absDen = Math.abs(x3den);
                            gcdA = Math.max(absNum, absDen);
                            gcdB = Math.min(absNum, absDen);
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR13 = String.valueOf(x3num / -gcdTemp);
                            denR13 = String.valueOf(x3den / -gcdTemp);
                        } else if ((x3num > 0) && (x3den < 0)) {
                            long absDen = Math.abs(x3den);
                            gcdA = Math.max(x3num, absDen);
                            gcdB = Math.min(x3num, absDen);
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR13 = String.valueOf(x3num / -gcdTemp);
                            denR13 = String.valueOf(x3den / -gcdTemp);
                        } else if ((x3num < 0) && (x3den > 0)) {
                            long absNum = Math.abs(x3num);
                            gcdA = Math.max(absNum, x3den);
                            gcdB = Math.min(absNum, x3den);
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR13 = String.valueOf(x3num / gcdTemp);
                            denR13 = String.valueOf(x3den / gcdTemp);
                        }
                        datos.putString("r13",numR13+"/"+denR13);
                    }

                    // Fourth column, same rules as the first, stored under r14.
                    if (x4 == Math.round(x4)) {
                        datos.putString("r14", df1.format(x4));
                    } else {
                        if ((x4num > 0) && (x4den > 0)) {
                            gcdA = Math.max(x4num, x4den);
                            gcdB = Math.min(x4num, x4den);
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR14 = String.valueOf(x4num / gcdTemp);
                            denR14 = String.valueOf(x4den / gcdTemp);
                        } else if ((x4num < 0) && (x4den < 0)) {
                            long absNum = Math.abs(x4num);
                            long absDen = Math.abs(x4den);
                            gcdA = Math.max(absNum, absDen);
                            gcdB = Math.min(absNum, absDen);
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR14 = String.valueOf(x4num / -gcdTemp);
                            denR14 = String.valueOf(x4den / -gcdTemp);
                        } else if ((x4num > 0) && (x4den < 0)) {
                            long absDen = Math.abs(x4den);
                            gcdA = Math.max(x4num, absDen);
                            gcdB = Math.min(x4num, absDen);
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR14 = String.valueOf(x4num / -gcdTemp);
                            denR14 = String.valueOf(x4den / -gcdTemp);
                        } else if ((x4num < 0) && (x4den > 0)) {
                            long absNum = Math.abs(x4num);
                            gcdA = Math.max(absNum, x4den);
                            gcdB = Math.min(absNum, x4den);
                            do {
                                gcdTemp = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdTemp;
                            } while (gcdB != 0);
                            numR14 = String.valueOf(x4num / gcdTemp);
                            denR14 = String.valueOf(x4den / gcdTemp);
                        }
                        // After this line all four keys are set, whichever branch each column
                        // took.
                        datos.putString("r14",numR14+"/"+denR14);
                    }

                    // The Bundle goes with the navigation action as its arguments. This line is
                    // reached only when nothing above threw or returned early.
                    navController.navigate(R.id.flecha_1x4Aresultado,datos);

                } catch (NumberFormatException e){
                    // Raised by Long.parseLong on empty or malformed text, including either part
                    // around a slash. It is also raised by decimalAFraccion for text BigDecimal
                    // rejects or for fractions too wide for a long.
                    Toast.makeText(getActivity(),"Por favor, ingrese todos los valores",Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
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
        // trim lets surrounding spaces through, and invalid text makes the BigDecimal constructor
        // throw NumberFormatException. stripTrailingZeros drops redundant zeros, so "2.50" ends
        // with scale 1 and unscaled value 25.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // Stripping can leave a negative scale: "100.0" becomes 1E+2 with scale -2. setScale(0)
        // turns it back into unscaled 100 with scale 0, so pow below is never given a negative
        // exponent, which BigInteger.pow rejects.
        if (valor.scale() < 0) {
            valor = valor.setScale(0);
        }
        // The value equals num / 10^scale, so "2.50" gives 25/10 before reduction.
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        // gcd is positive whenever den is nonzero, so the division keeps the sign on num. 25/10
        // reduces by 5 to 5/2, and a zero value gives gcd equal to den and therefore 0/1.
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // bitLength leaves out the sign, so 63 bits is the widest magnitude a long holds. Anything
        // wider ends in the click handler's NumberFormatException catch.
        if (num.bitLength() > 63 || den.bitLength() > 63) {
            throw new NumberFormatException(texto);
        }
        return new long[]{num.longValue(), den.longValue()};
    }

    /**
     * The difference a/b - c/d as {numerator, denominator}, worked out in BigInteger and reduced
     * by its greatest common divisor. A difference that does not fit in a long throws
     * ArithmeticException.
     */
    private static long[] restaReducida(long a, long b, long c, long d) {
        // The cross products are formed in BigInteger, so a*d and c*b cannot wrap even near the
        // limits of long. For 2/3 - 1/4: 2*4 - 1*3 = 5, over 12.
        BigInteger num = BigInteger.valueOf(a).multiply(BigInteger.valueOf(d))
                .subtract(BigInteger.valueOf(c).multiply(BigInteger.valueOf(b)));
        // den is nonzero because the caller rejects zero denominators first, and its sign is that
        // of b*d.
        BigInteger den = BigInteger.valueOf(b).multiply(BigInteger.valueOf(d));
        // gcd is never negative, so the division leaves the denominator's sign as it was. When num
        // is zero the gcd equals |den|, and the pair becomes 0/1 or 0/-1.
        BigInteger mcd = num.gcd(den);
        // Each part is checked on its own, so a part too wide for a long throws before the array
        // is built.
        return new long[]{aLong(num.divide(mcd)), aLong(den.divide(mcd))};
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // Long.MIN_VALUE has a bitLength of 63 and passes this check, while any magnitude needing
        // 64 bits or more is rejected.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        // Once the check has passed, longValue returns the value without loss.
        return valor.longValue();
    }
}
