/*
 * Reads a 2x1 matrix A and a 1x4 matrix B from six text fields, multiplies them, and passes the
 * eight cells of the 2x4 product to a result screen. Each field takes an integer, a fraction with
 * a slash, or a decimal with a point, and every entry becomes a long numerator and denominator,
 * decimals through decimalAFraccion. Each result cell is a single product a_i1 times b_1j, worked
 * out exactly by productoReducido. It is then written as a whole number or as a signed fraction
 * into a Bundle under keys r11 to r24 before navigating. All six fields share one keyboard view,
 * which each field's touch listener points at itself, and bad input or an oversized result ends in
 * a Toast instead of navigation.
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
 * Every field below is written by the calculate button's click handler and read back within the
 * same click, and each click reassigns all six entry pairs before they are used.
 */
public class MatrizABProducto2x1x4Fragment extends Fragment {

    /**
     * Numerator and denominator of each entry of A. A whole number is stored over 1, so every
     * entry is handled as a fraction.
     */
    long num_a11 = 0, num_a21 = 0, den_a11 = 0, den_a21 = 0;
    /**
     * Numerators of the four entries of B, paired by index with den_b11 to den_b14 on the next
     * line.
     */
    long num_b11 = 0, num_b12 = 0, num_b13 = 0, num_b14 = 0;
    long den_b11 = 0, den_b12 = 0, den_b13 = 0, den_b14 = 0;

    /**
     * Reduced numerator and denominator text of each result cell, set only on the fraction path
     * and joined as numerator, slash, denominator. A whole-number cell goes into the Bundle
     * straight from the formatter and leaves these untouched.
     */
    String numR11, numR12, numR13, numR14;
    String numR21, numR22, numR23, numR24;
    String denR11, denR12, denR13, denR14;
    String denR21, denR22, denR23, denR24;

    /**
     * Scratch values for the Euclidean loops below: gcdMax and gcdMin hold the pair being reduced,
     * and res ends up holding their greatest common divisor. All eight cells share them, so every
     * loop sets gcdMax and gcdMin again before it starts.
     */
    long gcdMax = 0, gcdMin = 0, res = 0;

    /**
     * Only inflates the layout. The views are looked up in onViewCreated, once the view exists and
     * can be handed to Navigation.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_abproducto2x1x4, container, false);
    }

    /**
     * Connects the six entry fields to the shared keyboard and installs the calculate handler. The
     * NavController and the field references are captured by the anonymous listeners, so they stay
     * tied to this view instance.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Navigation.findNavController walks up from this view to the enclosing navigation host.
        // It is looked up once here and reused by the click handler.
        NavController navController = Navigation.findNavController(view);
        Button bt = view.findViewById(R.id.bt_calcular);
        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a21 = view.findViewById(R.id.et_a21);
        final EditText et_b11 = view.findViewById(R.id.et_b11);
        final EditText et_b12 = view.findViewById(R.id.et_b12);
        final EditText et_b13 = view.findViewById(R.id.et_b13);
        final EditText et_b14 = view.findViewById(R.id.et_b14);
        // Keyboard view from the layout shared by all six fields. Each touch on a field hands it
        // that field's input connection, so it follows the field touched last.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // Setting the raw input type keeps the field in the text class, so characters such as '/',
        // '.' and '-' can be entered, without changing the field's other settings.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Keeps the system soft keyboard from appearing when this field gains focus, so the
        // keyboard view in the layout is the one used.
        et_a11.setShowSoftInputOnFocus(false);
        // On each touch the keyboard view is given an InputConnection for this field, retargeting
        // it to whichever field was touched last.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A new InputConnection is built on every touch, with a blank EditorInfo for the
                // field to fill in.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the event unconsumed, so the EditText still handles it,
                // taking focus and placing the cursor as usual.
                return false;
            }
        });

        // Same wiring as et_a11: text input type, no system keyboard, and the shared keyboard
        // retargeted on touch.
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

        // The four B fields repeat the same three steps. Each listener captures its own field, so
        // building the connection from a different field here would point the keyboard at the
        // wrong cell.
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

        // The whole calculation runs in this handler on the UI thread: parse six entries, reject
        // zero denominators, form eight products, format them and navigate. Any failure before
        // navigate leaves the current screen showing.
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The try covers parsing and arithmetic together. A NumberFormatException from
                // Long.parseLong or decimalAFraccion and an ArithmeticException from aLong each
                // map to their own Toast below.
                try {
                    // A fresh Bundle for each click. It receives one string per result cell, under
                    // keys r11 to r24.
                    Bundle bundle = new Bundle();
                    // Used only for cells already known to be whole, where the pattern prints no
                    // fraction digit: 6.0 becomes "6" and -4.0 becomes "-4".
                    DecimalFormat df = new DecimalFormat("#.#");
                    // Text is read as typed. The whole-number and fraction paths pass it to
                    // Long.parseLong untrimmed, while the decimal path trims it first.
                    String string_a11 = et_a11.getText().toString();
                    String string_a21 = et_a21.getText().toString();
                    String string_b11 = et_b11.getText().toString();
                    String string_b12 = et_b12.getText().toString();
                    String string_b13 = et_b13.getText().toString();
                    String string_b14 = et_b14.getText().toString();

                    // tomo los valores de las celdas. Si hay una barra, se separa el numerador del denominador
                    // si hay punto, por el momento me aseguro de que se devuelvan en forma de entero
                    if (string_a11.contains("/")) {
                        // Split at the first slash, so "3/4" gives "3" and "4". An empty side, as
                        // in "3/" or "/4", makes Long.parseLong throw NumberFormatException, which
                        // shows the enter-all-values Toast.
                        String string_Num = string_a11.substring(0, string_a11.indexOf("/"));
                        String string_Den = string_a11.substring(string_a11.indexOf("/") + 1);
                        // A sign may sit on either side, so "-3/4" and "3/-4" both parse. The sign
                        // is carried into the product and sorted out when the cell is formatted.
                        num_a11 = Long.parseLong(string_Num);
                        den_a11 = Long.parseLong(string_Den);
                    } else if (string_a11.contains(".")) {
                        // Only reached when there is no slash: "0.25" comes back as {1, 4} and
                        // "-1.5" as {-3, 2}.
                        long[] a11Fr = decimalAFraccion(string_a11);
                        num_a11 = a11Fr[0];
                        den_a11 = a11Fr[1];
                    } else {
                        // No slash and no point means a plain integer, stored over 1. An empty
                        // field lands here too, fails to parse, and triggers the enter-all-values
                        // Toast.
                        num_a11 = Long.parseLong(string_a11);
                        den_a11 = 1;
                    }
                    // Same three-way parse for a21. The slash test comes first, so text containing
                    // both a slash and a point takes the fraction path and needs integer parts
                    // there.
                    if (string_a21.contains("/")) {
                        String string_Num = string_a21.substring(0, string_a21.indexOf("/"));
                        String string_Den = string_a21.substring(string_a21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(string_Num);
                        den_a21 = Long.parseLong(string_Den);
                    } else if (string_a21.contains(".")) {
                        long[] a21Fr = decimalAFraccion(string_a21);
                        num_a21 = a21Fr[0];
                        den_a21 = a21Fr[1];
                    } else {
                        num_a21 = Long.parseLong(string_a21);
                        den_a21 = 1;
                    }

                    // B's four entries use the identical parse, and each one writes only its own
                    // numerator and denominator fields.
                    if (string_b11.contains("/")) {
                        String string_Num = string_b11.substring(0, string_b11.indexOf("/"));
                        String string_Den = string_b11.substring(string_b11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(string_Num);
                        den_b11 = Long.parseLong(string_Den);
                    } else if (string_b11.contains(".")) {
                        long[] b11Fr = decimalAFraccion(string_b11);
                        num_b11 = b11Fr[0];
                        den_b11 = b11Fr[1];
                    } else {
                        num_b11 = Long.parseLong(string_b11);
                        den_b11 = 1;
                    }
                    if (string_b12.contains("/")) {
                        String string_Num = string_b12.substring(0, string_b12.indexOf("/"));
                        String string_Den = string_b12.substring(string_b12.indexOf("/") + 1);
                        num_b12 = Long.parseLong(string_Num);
                        den_b12 = Long.parseLong(string_Den);
                    } else if (string_b12.contains(".")) {
                        long[] b12Fr = decimalAFraccion(string_b12);
                        num_b12 = b12Fr[0];
                        den_b12 = b12Fr[1];
                    } else {
                        num_b12 = Long.parseLong(string_b12);
                        den_b12 = 1;
                    }
                    if (string_b13.contains("/")) {
                        String string_Num = string_b13.substring(0, string_b13.indexOf("/"));
                        String string_Den = string_b13.substring(string_b13.indexOf("/") + 1);
                        num_b13 = Long.parseLong(string_Num);
                        den_b13 = Long.parseLong(string_Den);
                    } else if (string_b13.contains(".")) {
                        long[] b13Fr = decimalAFraccion(string_b13);
                        num_b13 = b13Fr[0];
                        den_b13 = b13Fr[1];
                    } else {
                        num_b13 = Long.parseLong(string_b13);
                        den_b13 = 1;
                    }
                    if (string_b14.contains("/")) {
                        String string_Num = string_b14.substring(0, string_b14.indexOf("/"));
                        String string_Den = string_b14.substring(string_b14.indexOf("/") + 1);
                        num_b14 = Long.parseLong(string_Num);
                        den_b14 = Long.parseLong(string_Den);
                    } else if (string_b14.contains(".")) {
                        long[] b14Fr = decimalAFraccion(string_b14);
                        num_b14 = b14Fr[0];
                        den_b14 = b14Fr[1];
                    } else {
                        num_b14 = Long.parseLong(string_b14);
                        den_b14 = 1;
                    }

                    // Checked after all six entries parse and before any product is formed, so no
                    // zero reaches productoReducido or the double quotients below. Only typed
                    // fractions can trigger it, because the decimal and integer paths always yield
                    // a denominator of at least 1.
                    if (den_a11 == 0 || den_a21 == 0 || den_b11 == 0 || den_b12 == 0
                            || den_b13 == 0 || den_b14 == 0) {
                        // Returning here skips navigation, so the user stays on the form to
                        // correct the entry.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // A is 2x1 and B is 1x4, so each result cell r_ij is just a_i1 times b_1j. The
                    // fractions are multiplied numerator by numerator and denominator by
                    // denominator in BigInteger and then reduced: 1/2 times 2/3 gives 1/3 here. A
                    // result too large for a long is refused.
                    long[] producto11 = productoReducido(num_a11, den_a11, num_b11, den_b11);
                    // Row 1 of the result uses a11 against each B entry in turn. Each call returns
                    // {numerator, denominator} divided by their gcd, with the denominator's sign
                    // left as the product gave it, so 1/2 times 1/-3 comes back as {1, -6}.
                    long num_r11 = producto11[0];
                    long den_r11 = producto11[1];
                    long[] producto12 = productoReducido(num_a11, den_a11, num_b12, den_b12);
                    long num_r12 = producto12[0];
                    long den_r12 = producto12[1];
                    long[] producto13 = productoReducido(num_a11, den_a11, num_b13, den_b13);
                    long num_r13 = producto13[0];
                    long den_r13 = producto13[1];
                    long[] producto14 = productoReducido(num_a11, den_a11, num_b14, den_b14);
                    long num_r14 = producto14[0];
                    long den_r14 = producto14[1];

                    // Row 2 repeats the four products with a21. B's entries are reused unchanged,
                    // since the longs are passed to productoReducido by value.
                    long[] producto21 = productoReducido(num_a21, den_a21, num_b11, den_b11);
                    long num_r21 = producto21[0];
                    long den_r21 = producto21[1];
                    long[] producto22 = productoReducido(num_a21, den_a21, num_b12, den_b12);
                    long num_r22 = producto22[0];
                    long den_r22 = producto22[1];
                    long[] producto23 = productoReducido(num_a21, den_a21, num_b13, den_b13);
                    long num_r23 = producto23[0];
                    long den_r23 = producto23[1];
                    long[] producto24 = productoReducido(num_a21, den_a21, num_b14, den_b14);
                    long num_r24 = producto24[0];
                    long den_r24 = producto24[1];

                    // The double quotient is only used to decide whether the cell is a whole
                    // number; the exact result stays in the long numerator and denominator.
                    double n_r11 = (double) num_r11 / den_r11;
                    // Each quotient pairs with its own cell's numerator and denominator. The
                    // denominator is nonzero here because of the earlier check.
                    double n_r12 = (double) num_r12 / den_r12;
                    double n_r13 = (double) num_r13 / den_r13;
                    double n_r14 = (double) num_r14 / den_r14;
                    double n_r21 = (double) num_r21 / den_r21;
                    double n_r22 = (double) num_r22 / den_r22;
                    double n_r23 = (double) num_r23 / den_r23;
                    double n_r24 = (double) num_r24 / den_r24;

                    // A cell counts as whole when its double quotient equals its rounding: 6/3
                    // gives 2.0 and the bundle gets "2", while 1/3 gives 0.333... and takes the
                    // fraction path. A zero numerator always counts as whole, so the sign branches
                    // below only ever see nonzero numerators.
                    if (n_r11 == Math.round(n_r11)) {
                        String s11 = df.format(n_r11);
                        bundle.putString("r11",s11);
                    } else {
                        // Each branch reduces by the greatest common divisor, using the absolute
                        // values so the remainder loop works on positive numbers.
                        if (num_r11 > 0 && den_r11 > 0) { // positive fractions
                            // Euclid's algorithm by remainders. With 4 and 6, gcdMax is 6 and
                            // gcdMin is 4, and the loop steps (6,4) to (4,2) to (2,0), leaving res
                            // equal to 2.
                            gcdMax = Math.max(num_r11, den_r11);
                            gcdMin = Math.min(num_r11, den_r11);
                            // A do-while guarantees res is set at least once. gcdMin is nonzero on
                            // entry, since the numerator is nonzero on this path and the
                            // denominator was checked.
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            // Both parts are positive, so dividing by the positive gcd keeps them
                            // positive, and 4/6 would print as 2/3. Because productoReducido
                            // already reduced the pair, res comes out as 1 here and the values
                            // pass through unchanged.
                            numR11 = String.valueOf(num_r11 / res);
                            denR11 = String.valueOf(den_r11 / res);
                        } else if (num_r11 < 0 && den_r11 < 0) { // negative fractions --> should be reduced with abs
                            // Both parts are negative, so the loop runs on their absolute values,
                            // which keeps the remainders and res positive.
                            long num_r11a = Math.abs(num_r11);
                            long den_r11a = Math.abs(den_r11);
                            gcdMax = Math.max(num_r11a, den_r11a);
                            gcdMin = Math.min(num_r11a, den_r11a);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            // Dividing by -res flips both signs, so -1/-3 prints as 1/3.
                            numR11 = String.valueOf(num_r11 / -res);
                            denR11 = String.valueOf(den_r11 / -res);
                        } else if (num_r11 > 0 && den_r11 < 0) {
                            // Positive numerator over negative denominator: only the denominator
                            // needs its absolute value for the loop.
                            long den_r11a = Math.abs(den_r11);
                            gcdMax = Math.max(num_r11, den_r11a);
                            gcdMin = Math.min(num_r11, den_r11a);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            // Dividing by -res moves the minus sign onto the numerator, so 1/-3
                            // prints as -1/3, the same form the last branch produces.
                            numR11 = String.valueOf(num_r11 / -res);
                            denR11 = String.valueOf(den_r11 / -res);
                        } else if (num_r11 < 0 && den_r11 > 0) {
                            // A negative numerator over a positive denominator is already in
                            // printed form, so the division below is by +res and -2/3 stays -2/3.
                            long num_r11a = Math.abs(num_r11);
                            gcdMax = Math.max(num_r11a, den_r11);
                            gcdMin = Math.min(num_r11a, den_r11);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR11 = String.valueOf(num_r11 / res);
                            denR11 = String.valueOf(den_r11 / res);
                        }
                        // Exactly one of the four sign branches ran, because both parts are
                        // nonzero on this path. So numR11 and denR11 were set on this click before
                        // being joined.
                        bundle.putString("r11",numR11+"/"+denR11);
                    }
                    // Cell r12, a11 times b12, follows the same whole-or-fraction rule and the
                    // same four sign cases as r11.
                    if (n_r12 == Math.round(n_r12)) {
                        String s12 = df.format(n_r12);
                        bundle.putString("r12",s12);
                    } else {
                        if (num_r12 > 0 && den_r12 > 0) { // positive fractions
                            gcdMax = Math.max(num_r12, den_r12);
                            gcdMin = Math.min(num_r12, den_r12);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR12 = String.valueOf(num_r12 / res);
                            denR12 = String.valueOf(den_r12 / res);
                        } else if (num_r12 < 0 && den_r12 < 0) { // negative fractions --> should be reduced with abs
                            long num_r12a = Math.abs(num_r12);
                            long den_r12a = Math.abs(den_r12);
                            gcdMax = Math.max(num_r12a, den_r12a);
                            gcdMin = Math.min(num_r12a, den_r12a);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            // As in r11, -res turns a pair that is negative on both sides into a
                            // positive fraction.
                            numR12 = String.valueOf(num_r12 / -res);
                            denR12 = String.valueOf(den_r12 / -res);
                        } else if (num_r12 > 0 && den_r12 < 0) {
                            long den_r12a = Math.abs(den_r12);
                            gcdMax = Math.max(num_r12, den_r12a);
                            gcdMin = Math.min(num_r12, den_r12a);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR12 = String.valueOf(num_r12 / -res);
                            denR12 = String.valueOf(den_r12 / -res);
                        } else if (num_r12 < 0 && den_r12 > 0) {
                            long num_r12a = Math.abs(num_r12);
                            gcdMax = Math.max(num_r12a, den_r12);
                            gcdMin = Math.min(num_r12a, den_r12);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR12 = String.valueOf(num_r12 / res);
                            denR12 = String.valueOf(den_r12 / res);
                        }
                        bundle.putString("r12",numR12+"/"+denR12);
                    }
                    // Cell r13 is a11 times b13. A whole value such as 3/1 goes out as "3" through
                    // the formatter, and anything else goes through the sign cases.
                    if (n_r13 == Math.round(n_r13)) {
                        String s13 = df.format(n_r13);
                        bundle.putString("r13",s13);
                    } else {
                        if (num_r13 > 0 && den_r13 > 0) { // positive fractions
                            gcdMax = Math.max(num_r13, den_r13);
                            gcdMin = Math.min(num_r13, den_r13);
                            // Same Euclid loop. With the reduced pair 5 and 7 it runs (7,5),
                            // (5,2), (2,1), (1,0) and leaves res equal to 1.
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR13 = String.valueOf(num_r13 / res);
                            denR13 = String.valueOf(den_r13 / res);
                        } else if (num_r13 < 0 && den_r13 < 0) { // negative fractions --> should be reduced with abs
                            long num_r13a = Math.abs(num_r13);
                            long den_r13a = Math.abs(den_r13);
                            gcdMax = Math.max(num_r13a, den_r13a);
                            gcdMin = Math.min(num_r13a, den_r13a);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            // With res equal to 1, -5/-7 becomes 5/7 once both parts are divided
                            // by -1.
                            numR13 = String.valueOf(num_r13 / -res);
                            denR13 = String.valueOf(den_r13 / -res);
                        } else if (num_r13 > 0 && den_r13 < 0) {
                            long den_r13a = Math.abs(den_r13);
                            gcdMax = Math.max(num_r13, den_r13a);
                            gcdMin = Math.min(num_r13, den_r13a);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR13 = String.valueOf(num_r13 / -res);
                            denR13 = String.valueOf(den_r13 / -res);
                        } else if (num_r13 < 0 && den_r13 > 0) {
                            long num_r13a = Math.abs(num_r13);
                            gcdMax = Math.max(num_r13a, den_r13);
                            gcdMin = Math.min(num_r13a, den_r13);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR13 = String.valueOf(num_r13 / res);
                            denR13 = String.valueOf(den_r13 / res);
                        }
                        bundle.putString("r13",numR13+"/"+denR13);
                    }
                    // Cell r14, the last cell of row 1, is a11 times b14.
                    if (n_r14 == Math.round(n_r14)) {
                        String s14 = df.format(n_r14);
                        bundle.putString("r14",s14);
                    } else {
                        if (num_r14 > 0 && den_r14 > 0) { // positive fractions
                            gcdMax = Math.max(num_r14, den_r14);
                            gcdMin = Math.min(num_r14, den_r14);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR14 = String.valueOf(num_r14 / res);
                            denR14 = String.valueOf(den_r14 / res);
                        } else if (num_r14 < 0 && den_r14 < 0) { // negative fractions --> should be reduced with abs
                            long num_r14a = Math.abs(num_r14);
                            long den_r14a = Math.abs(den_r14);
                            gcdMax = Math.max(num_r14a, den_r14a);
                            gcdMin = Math.min(num_r14a, den_r14a);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            // For -2/-5 this gives numR14 "2" and denR14 "5", joined as 2/5.
                            numR14 = String.valueOf(num_r14 / -res);
                            denR14 = String.valueOf(den_r14 / -res);
                        } else if (num_r14 > 0 && den_r14 < 0) {
                            long den_r14a = Math.abs(den_r14);
                            gcdMax = Math.max(num_r14, den_r14a);
                            gcdMin = Math.min(num_r14, den_r14a);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR14 = String.valueOf(num_r14 / -res);
                            denR14 = String.valueOf(den_r14 / -res);
                        } else if (num_r14 < 0 && den_r14 > 0) {
                            long num_r14a = Math.abs(num_r14);
                            gcdMax = Math.max(num_r14a, den_r14);
                            gcdMin = Math.min(num_r14a, den_r14);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR14 = String.valueOf(num_r14 / res);
                            denR14 = String.valueOf(den_r14 / res);
                        }
                        bundle.putString("r14",numR14+"/"+denR14);
                    }
                    // Row 2 starts here: cell r21 is a21 times b11, with the same formatting steps
                    // as row 1.
                    if (n_r21 == Math.round(n_r21)) {
                        String s21 = df.format(n_r21);
                        bundle.putString("r21",s21);
                    } else {
                        if (num_r21 > 0 && den_r21 > 0) { // positive fractions
                            gcdMax = Math.max(num_r21, den_r21);
                            gcdMin = Math.min(num_r21, den_r21);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR21 = String.valueOf(num_r21 / res);
                            denR21 = String.valueOf(den_r21 / res);
                        } else if (num_r21 < 0 && den_r21 < 0) { // negative fractions --> should be reduced with abs
                            long num_r21a = Math.abs(num_r21);
                            long den_r21a = Math.abs(den_r21);
                            gcdMax = Math.max(num_r21a, den_r21a);
                            gcdMin = Math.min(num_r21a, den_r21a);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR21 = String.valueOf(num_r21 / -res);
                            denR21 = String.valueOf(den_r21 / -res);
                        } else if (num_r21 > 0 && den_r21 < 0) {
                            long den_r21a = Math.abs(den_r21);
                            gcdMax = Math.max(num_r21, den_r21a);
                            gcdMin = Math.min(num_r21, den_r21a);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            // A positive-over-negative pair such as 7/-2 is printed as -7/2.
                            numR21 = String.valueOf(num_r21 / -res);
                            denR21 = String.valueOf(den_r21 / -res);
                        } else if (num_r21 < 0 && den_r21 > 0) {
                            long num_r21a = Math.abs(num_r21);
                            gcdMax = Math.max(num_r21a, den_r21);
                            gcdMin = Math.min(num_r21a, den_r21);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR21 = String.valueOf(num_r21 / res);
                            denR21 = String.valueOf(den_r21 / res);
                        }
                        bundle.putString("r21",numR21+"/"+denR21);
                    }
                    // Cell r22 is a21 times b12.
                    if (n_r22 == Math.round(n_r22)) {
                        String s22 = df.format(n_r22);
                        bundle.putString("r22",s22);
                    } else {
                        if (num_r22 > 0 && den_r22 > 0) { // positive fractions
                            gcdMax = Math.max(num_r22, den_r22);
                            gcdMin = Math.min(num_r22, den_r22);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR22 = String.valueOf(num_r22 / res);
                            denR22 = String.valueOf(den_r22 / res);
                        } else if (num_r22 < 0 && den_r22 < 0) { // negative fractions --> should be reduced with abs
                            long num_r22a = Math.abs(num_r22);
                            long den_r22a = Math.abs(den_r22);
                            gcdMax = Math.max(num_r22a, den_r22a);
                            gcdMin = Math.min(num_r22a, den_r22a);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR22 = String.valueOf(num_r22 / -res);
                            denR22 = String.valueOf(den_r22 / -res);
                        } else if (num_r22 > 0 && den_r22 < 0) {
                            long den_r22a = Math.abs(den_r22);
                            gcdMax = Math.max(num_r22, den_r22a);
                            gcdMin = Math.min(num_r22, den_r22a);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            // For 3/-8 this gives "-3" and "8", joined as -3/8.
                            numR22 = String.valueOf(num_r22 / -res);
                            denR22 = String.valueOf(den_r22 / -res);
                        } else if (num_r22 < 0 && den_r22 > 0) {
                            long num_r22a = Math.abs(num_r22);
                            gcdMax = Math.max(num_r22a, den_r22);
                            gcdMin = Math.min(num_r22a, den_r22);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR22 = String.valueOf(num_r22 / res);
                            denR22 = String.valueOf(den_r22 / res);
                        }
                        bundle.putString("r22",numR22+"/"+denR22);
                    }
                    // Cell r23 is a21 times b13.
                    if (n_r23 == Math.round(n_r23)) {
                        String s23 = df.format(n_r23);
                        bundle.putString("r23",s23);
                    } else {
                        if (num_r23 > 0 && den_r23 > 0) { // positive fractions
                            gcdMax = Math.max(num_r23, den_r23);
                            gcdMin = Math.min(num_r23, den_r23);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR23 = String.valueOf(num_r23 / res);
                            denR23 = String.valueOf(den_r23 / res);
                        } else if (num_r23 < 0 && den_r23 < 0) { // negative fractions --> should be reduced with abs
                            long num_r23a = Math.abs(num_r23);
                            long den_r23a = Math.abs(den_r23);
                            gcdMax = Math.max(num_r23a, den_r23a);
                            gcdMin = Math.min(num_r23a, den_r23a);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR23 = String.valueOf(num_r23 / -res);
                            denR23 = String.valueOf(den_r23 / -res);
                        } else if (num_r23 > 0 && den_r23 < 0) {
                            long den_r23a = Math.abs(den_r23);
                            gcdMax = Math.max(num_r23, den_r23a);
                            gcdMin = Math.min(num_r23, den_r23a);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            // Same sign move as in r21: a negative denominator alone is printed
                            // with the minus sign on the numerator.
                            numR23 = String.valueOf(num_r23 / -res);
                            denR23 = String.valueOf(den_r23 / -res);
                        } else if (num_r23 < 0 && den_r23 > 0) {
                            long num_r23a = Math.abs(num_r23);
                            gcdMax = Math.max(num_r23a, den_r23);
                            gcdMin = Math.min(num_r23a, den_r23);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR23 = String.valueOf(num_r23 / res);
                            denR23 = String.valueOf(den_r23 / res);
                        }
                        bundle.putString("r23",numR23+"/"+denR23);
                    }
                    // Cell r24, the final cell, is a21 times b14. Once it is stored, all eight
                    // keys are in the bundle.
                    if (n_r24 == Math.round(n_r24)) {
                        String s24 = df.format(n_r24);
                        bundle.putString("r24",s24);
                    } else {
                        if (num_r24 > 0 && den_r24 > 0) { // positive fractions
                            gcdMax = Math.max(num_r24, den_r24);
                            gcdMin = Math.min(num_r24, den_r24);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR24 = String.valueOf(num_r24 / res);
                            denR24 = String.valueOf(den_r24 / res);
                        } else if (num_r24 < 0 && den_r24 < 0) { // negative fractions --> should be reduced with abs
                            long num_r24a = Math.abs(num_r24);
                            long den_r24a = Math.abs(den_r24);
                            gcdMax = Math.max(num_r24a, den_r24a);
                            gcdMin = Math.min(num_r24a, den_r24a);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR24 = String.valueOf(num_r24 / -res);
                            denR24 = String.valueOf(den_r24 / -res);
                        } else if (num_r24 > 0 && den_r24 < 0) {
                            long den_r24a = Math.abs(den_r24);
                            gcdMax = Math.max(num_r24, den_r24a);
                            gcdMin = Math.min(num_r24, den_r24a);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR24 = String.valueOf(num_r24 / -res);
                            denR24 = String.valueOf(den_r24 / -res);
                        } else if (num_r24 < 0 && den_r24 > 0) {
                            long num_r24a = Math.abs(num_r24);
                            gcdMax = Math.max(num_r24a, den_r24);
                            gcdMin = Math.min(num_r24a, den_r24);
                            // The loop runs on the numerator's absolute value and the denominator.
                            // For -9/4 it goes (9,4), (4,1), (1,0), leaving res equal to 1.
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR24 = String.valueOf(num_r24 / res);
                            denR24 = String.valueOf(den_r24 / res);
                        }
                        bundle.putString("r24",numR24+"/"+denR24);
                    }

                    // Only reached once all eight cells have been stored. The action id selects
                    // the destination, which receives the Bundle holding the eight r keys.
                    navController.navigate(R.id.flecha_2x1x4Aresultado,bundle);
                } catch (NumberFormatException e) {
                    // Covers an empty field, a non-numeric part, or a decimal that
                    // decimalAFraccion rejects. The message asks for every value to be filled in,
                    // whatever the cause.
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
        // Trimmed, then parsed by BigDecimal, which throws NumberFormatException for text such as
        // "." or "1.2.3". Stripping trailing zeros makes "2.50" equal to "2.5", so the scale
        // counts only significant decimals.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // stripTrailingZeros can leave a negative scale: "100.0" becomes 1E+2 with scale -2.
        // Setting scale 0 turns it back into 100, which matters because BigInteger.pow rejects a
        // negative exponent.
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        // The value equals the unscaled value over 10 to the scale, so "-1.5", with unscaled -15
        // and scale 1, starts as -15 over 10.
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        // The gcd of -15 and 10 is 5, and BigInteger.gcd is never negative, so dividing leaves the
        // sign on the numerator: -3/2.
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // Thrown as NumberFormatException, so an overlong decimal produces the same enter-values
        // Toast as unparsable text. More than 63 bits of magnitude means the value lies outside
        // the long range.
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        // The denominator is always positive here, being a positive power of ten divided by a
        // positive gcd.
        return new long[]{num.longValue(), den.longValue()};
    }

    /**
     * The product a/b times c/d as {numerator, denominator}, worked out in BigInteger and reduced
     * by its greatest common divisor. A product that does not fit in a long throws
     * ArithmeticException.
     */
    private static long[] productoReducido(long a, long b, long c, long d) {
        // Multiplying in BigInteger avoids long overflow in the intermediate products. For
        // example, 4000000000000000000/3 times 3/4000000000000000000 has a numerator and
        // denominator far past the long range, yet reduces to 1/1.
        BigInteger num = BigInteger.valueOf(a).multiply(BigInteger.valueOf(c));
        BigInteger den = BigInteger.valueOf(b).multiply(BigInteger.valueOf(d));
        // BigInteger.gcd is never negative and is zero only when both inputs are zero. The
        // caller's check keeps the denominator nonzero, so the divisions are defined, and the
        // signs stay where the product left them.
        BigInteger mcd = num.gcd(den);
        // Each part is checked separately, so the first one that is too large throws
        // ArithmeticException before the array is built.
        return new long[]{aLong(num.divide(mcd)), aLong(den.divide(mcd))};
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // bitLength leaves out the sign bit, so any value needing more than 63 bits lies outside
        // the long range, while Long.MIN_VALUE, with bitLength 63, passes.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        // Exact here, since the check above lets through only values that longValue returns
        // unchanged.
        return valor.longValue();
    }
}
