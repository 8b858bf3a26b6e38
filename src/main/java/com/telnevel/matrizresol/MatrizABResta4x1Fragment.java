/*
 * Computes the element-by-element difference A − B of two 4×1 column matrices entered as text, and
 * passes the results on through navigation. onCreateView inflates the layout. onViewCreated
 * connects the eight entry fields to an in-layout keyboard view and sets the calculate button's
 * handler. On a click, the handler parses each entry as a fraction, decimal or integer into a
 * numerator/denominator pair in the fields, subtracts row by row, and formats each result as a
 * whole number or a reduced fraction. The results go into a Bundle under keys r11 to r41, and the
 * handler navigates with that Bundle.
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

public class MatrizABResta4x1Fragment extends Fragment {

    /**
     * Numerators and denominators of matrix A, one pair per row. They live across clicks, but
     * every successful click overwrites all eight before any of them is read.
     */
    long num_a11 = 0, num_a21 = 0, num_a31 = 0, num_a41 = 0;
    long den_a11 = 0, den_a21 = 0, den_a31 = 0, den_a41 = 0;
    /**
     * Same layout for matrix B. The subtraction pairs the B pair of a row with the A pair of the
     * same row.
     */
    long num_b11 = 0, num_b21 = 0, num_b31 = 0, num_b41 = 0;
    long den_b11 = 0, den_b21 = 0, den_b31 = 0, den_b41 = 0;

    /**
     * Scratch denominator for the decimal search, shared by all eight entries. Each search assumes
     * it starts at 1, so each decimal branch sets it back to 1 once it has copied the value out.
     */
    float den = 1;

    /**
     * Reduced result strings. They are written only on the fraction path, and both strings of a
     * row are set before that row's bundle entry is built.
     */
    String numR11, numR21, numR31, numR41;
    String denR11, denR21, denR31, denR41;

    // Working values of the Euclidean algorithm used to reduce fractions
    long larger, smaller, gcd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the inflated view and the fragment
        // machinery adds it to the container.
        return inflater.inflate(R.layout.fragment_matriz_abresta4x1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The setup below needs the finished view hierarchy, so it runs here and not in
        // onCreateView.
        super.onViewCreated(view, savedInstanceState);

        // The controller is looked up once from this view and captured by the click handler for
        // the navigate call at the end.
        NavController navController = Navigation.findNavController(view);
        Button btResultado = view.findViewById(R.id.bt_calcular);

        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a31 = view.findViewById(R.id.et_a31);
        EditText et_a41 = view.findViewById(R.id.et_a41);

        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b31 = view.findViewById(R.id.et_b31);
        EditText et_b41 = view.findViewById(R.id.et_b41);

        // A single keyboard view from the layout serves all eight entry fields. Each field's touch
        // listener tells it which field is the target.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // This three-step setup is the same for every field: text input type, no system soft
        // keyboard on focus, and a touch listener that hands this field's InputConnection to the
        // keyboard view.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Turning off the soft keyboard on focus leaves the in-layout keyboard view as the input
        // surface for this field.
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A new connection is created on every touch, so the keyboard view is always given
                // the connection of the field touched most recently.
                InputConnection inputConnection = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                // Returning false does not consume the event, so the EditText still gets the touch
                // and handles focus and cursor placement as usual.
                return false;
            }
        });

        // Same wiring as the first A field, for A's second row.
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        et_a41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a41.setShowSoftInputOnFocus(false);
        et_a41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a41.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        // The four B fields are wired exactly like the A fields, so any of the eight can become
        // the keyboard's target.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);
        et_b31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        et_b41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b41.setShowSoftInputOnFocus(false);
        et_b41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b41.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        // On each click the handler parses all eight entries, checks denominators, subtracts row
        // by row, formats the results, and navigates. Any parse failure skips the rest of that
        // sequence.
        btResultado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any NumberFormatException from Long.parseLong or Float.parseFloat below ends up
                // in the catch, so no result is sent while any entry is unparsable.
                try {
                    // A new Bundle on every click, so entries from an earlier click cannot leak
                    // into this one.
                    Bundle bundle = new Bundle();
                    // Used only for values already known to be whole, so it prints them without a
                    // decimal part, e.g. 3.0 becomes "3" and -2.0 becomes "-2".
                    DecimalFormat df = new DecimalFormat("#.#");
                    // The raw text is read on every click. An empty field gives "", which matches
                    // neither the slash nor the dot test and fails in Long.parseLong, so the click
                    // ends with the catch message.
                    String ca11 = et_a11.getText().toString();
                    String ca21 = et_a21.getText().toString();
                    String ca31 = et_a31.getText().toString();
                    String ca41 = et_a41.getText().toString();

                    String cb11 = et_b11.getText().toString();
                    String cb21 = et_b21.getText().toString();
                    String cb31 = et_b31.getText().toString();
                    String cb41 = et_b41.getText().toString();


                    // The slash test comes before the dot test. For example, "1.5/2" takes the
                    // fraction path, and Long.parseLong("1.5") throws there.
                    if (ca11.contains("/")) {
                        // The split is at the first slash only, so "1/2/3" gives a denominator
                        // string "2/3", which fails to parse. A negative denominator such as
                        // "1/-2" parses and is kept as it is.
                        String num_a = ca11.substring(0, ca11.indexOf("/"));
                        String den_a = ca11.substring(ca11.indexOf("/") + 1);
                        num_a11 = Long.parseLong(num_a);
                        den_a11 = Long.parseLong(den_a);
                    } else if (ca11.contains(".")){
                        float num_a = Float.parseFloat(ca11);
                        // Increase the denominator until the decimal becomes a whole number
                        do {
                            // den is incremented before the first test, so this path always yields
                            // a denominator of at least 2. For 0.25: 2 gives 0.5, 3 gives 0.75,
                            // and 4 gives 1.0, which is whole, so the result is 1/4.
                            den++;
                        } while (!(num_a * den == Math.rint(num_a * den)) && den + 1 != den);
                        // The float product is rounded to the nearest long. For 2.5 the loop stops
                        // at den 2 with product 5.0, so the numerator is 5 and the denominator 2.
                        num_a11 = Math.round((double) (num_a * den));
                        den_a11 = (long) Math.round(den);
                        // den goes back to 1 so the next decimal entry starts its search fresh.
                        den = 1;
                    } else {
                        // Plain integer entry: the denominator is 1, so the subtraction below
                        // reduces to ordinary integer arithmetic for this row.
                        num_a11 = Long.parseLong(ca11);
                        den_a11 = 1;
                    }

                    // A's second row follows the same three-way parse: fraction, then decimal,
                    // then integer.
                    if (ca21.contains("/")) {
                        String num_a = ca21.substring(0, ca21.indexOf("/"));
                        String den_a = ca21.substring(ca21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(num_a);
                        den_a21 = Long.parseLong(den_a);
                    } else if (ca21.contains(".")){
                        float num_a = Float.parseFloat(ca21);
                        do {
                            den++;
                        } while (!(num_a * den == Math.rint(num_a * den)) && den + 1 != den);
                        num_a21 = Math.round((double) (num_a * den));
                        den_a21 = (long) Math.round(den);
                        den = 1;
                    } else {
                        num_a21 = Long.parseLong(ca21);
                        den_a21 = 1;
                    }

                    if (ca31.contains("/")) {
                        String num_a = ca31.substring(0, ca31.indexOf("/"));
                        String den_a = ca31.substring(ca31.indexOf("/") + 1);
                        num_a31 = Long.parseLong(num_a);
                        den_a31 = Long.parseLong(den_a);
                    } else if (ca31.contains(".")){
                        float num_a = Float.parseFloat(ca31);
                        do {
                            den++;
                        } while (!(num_a * den == Math.rint(num_a * den)) && den + 1 != den);
                        num_a31 = Math.round((double) (num_a * den));
                        den_a31 = (long) Math.round(den);
                        den = 1;
                    } else {
                        num_a31 = Long.parseLong(ca31);
                        den_a31 = 1;
                    }

                    if (ca41.contains("/")) {
                        String num_a = ca41.substring(0, ca41.indexOf("/"));
                        String den_a = ca41.substring(ca41.indexOf("/") + 1);
                        num_a41 = Long.parseLong(num_a);
                        den_a41 = Long.parseLong(den_a);
                    } else if (ca41.contains(".")){
                        float num_a = Float.parseFloat(ca41);
                        do {
                            den++;
                        } while (!(num_a * den == Math.rint(num_a * den)) && den + 1 != den);
                        num_a41 = Math.round((double) (num_a * den));
                        den_a41 = (long) Math.round(den);
                        den = 1;
                    } else {
                        num_a41 = Long.parseLong(ca41);
                        den_a41 = 1;
                    }

                    // B's entries use the same parsing rules as A's, with the results going into
                    // the num_b and den_b fields.
                    if (cb11.contains("/")) {
                        String num_b = cb11.substring(0, cb11.indexOf("/"));
                        String den_b = cb11.substring(cb11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(num_b);
                        den_b11 = Long.parseLong(den_b);
                    } else if (cb11.contains(".")){
                        float num_b = Float.parseFloat(cb11);
                        do {
                            den++;
                        } while (!(num_b * den == Math.rint(num_b * den)) && den + 1 != den);
                        num_b11 = Math.round((double) (num_b * den));
                        den_b11 = (long) Math.round(den);
                        den = 1;
                    } else {
                        num_b11 = Long.parseLong(cb11);
                        den_b11 = 1;
                    }

                    if (cb21.contains("/")) {
                        String num_b = cb21.substring(0, cb21.indexOf("/"));
                        String den_b = cb21.substring(cb21.indexOf("/") + 1);
                        num_b21 = Long.parseLong(num_b);
                        den_b21 = Long.parseLong(den_b);
                    } else if (cb21.contains(".")){
                        float num_b = Float.parseFloat(cb21);
                        do {
                            den++;
                        } while (!(num_b * den == Math.rint(num_b * den)) && den + 1 != den);
                        num_b21 = Math.round((double) (num_b * den));
                        den_b21 = (long) Math.round(den);
                        den = 1;
                    } else {
                        num_b21 = Long.parseLong(cb21);
                        den_b21 = 1;
                    }

                    if (cb31.contains("/")) {
                        String num_b = cb31.substring(0, cb31.indexOf("/"));
                        String den_b = cb31.substring(cb31.indexOf("/") + 1);
                        num_b31 = Long.parseLong(num_b);
                        den_b31 = Long.parseLong(den_b);
                    } else if (cb31.contains(".")){
                        float num_b = Float.parseFloat(cb31);
                        do {
                            den++;
                        } while (!(num_b * den == Math.rint(num_b * den)) && den + 1 != den);
                        num_b31 = Math.round((double) (num_b * den));
                        den_b31 = (long) Math.round(den);
                        den = 1;
                    } else {
                        num_b31 = Long.parseLong(cb31);
                        den_b31 = 1;
                    }

                    if (cb41.contains("/")) {
                        String num_b = cb41.substring(0, cb41.indexOf("/"));
                        String den_b = cb41.substring(cb41.indexOf("/") + 1);
                        num_b41 = Long.parseLong(num_b);
                        den_b41 = Long.parseLong(den_b);
                    } else if (cb41.contains(".")){
                        float num_b = Float.parseFloat(cb41);
                        do {
                            den++;
                        } while (!(num_b * den == Math.rint(num_b * den)) && den + 1 != den);
                        num_b41 = Math.round((double) (num_b * den));
                        den_b41 = (long) Math.round(den);
                        den = 1;
                    } else {
                        num_b41 = Long.parseLong(cb41);
                        den_b41 = 1;
                    }

                    // All eight denominators are checked only after every entry has parsed. Any
                    // zero stops the click with a short message before any subtraction or division
                    // runs.
                    if (den_a11 == 0 || den_a21 == 0 || den_a31 == 0 || den_a41 == 0
                            || den_b11 == 0 || den_b21 == 0 || den_b31 == 0 || den_b41 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // a/b − c/d is computed as (a·d − c·b)/(b·d) with no reduction yet. For 1/2 −
                    // 1/3: 1·3 − 1·2 = 1 over 2·3 = 6.
                    long num_r11 = (num_a11 * den_b11) - (num_b11 * den_a11);
                    // The product has the sign of both input denominators together, so a negative
                    // entered denominator can make it negative. The sign cases below deal with
                    // that.
                    long den_r11 = den_a11 * den_b11;
                    long num_r21 = (num_a21 * den_b21) - (num_b21 * den_a21);
                    long den_r21 = den_a21 * den_b21;
                    long num_r31 = (num_a31 * den_b31) - (num_b31 * den_a31);
                    long den_r31 = den_a31 * den_b31;
                    long num_r41 = (num_a41 * den_b41) - (num_b41 * den_a41);
                    long den_r41 = den_a41 * den_b41;

                    // The double quotient is used only to decide whether the result is whole. The
                    // exact numerator and denominator are kept for the fraction path.
                    double rf11 = (double) num_r11 / den_r11;
                    double rf21 = (double) num_r21 / den_r21;
                    double rf31 = (double) num_r31 / den_r31;
                    double rf41 = (double) num_r41 / den_r41;

                    // A result counts as whole when the double quotient equals its rounded value.
                    // For example, 6/2 gives 3.0 and prints "3", and a zero numerator also lands
                    // here, printing "0".
                    if (rf11 == Math.round(rf11)) {
                        bundle.putString("r11", df.format(rf11));
                    } else {
                        // On this path the numerator is nonzero (zero would have been whole) and
                        // the denominator is nonzero (checked above), so exactly one of the four
                        // sign cases always applies.
                        if (num_r11 > 0 && den_r11 > 0) {
                            // Euclid's algorithm on positive values. For 4/6: larger 6, smaller 4
                            // → gcd 4, remainder 2 → gcd 2, remainder 0 → stop, giving 2/3.
                            larger = Math.max(num_r11, den_r11);
                            smaller = Math.min(num_r11, den_r11);
                            do {
                                // The loop uses the shared fields larger, smaller and gcd. When it
                                // stops, gcd holds the last nonzero remainder, which is the
                                // greatest common divisor.
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);

                            numR11 = String.valueOf(num_r11 / gcd);
                            denR11 = String.valueOf(den_r11 / gcd);
                        } else if (num_r11 < 0 && den_r11 < 0) {
                            long num = Math.abs(num_r11);
                            long den = Math.abs(den_r11);
                            larger = Math.max(num, den);
                            smaller = Math.min(num, den);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);

                            // Dividing by the negative gcd turns the fraction's signs to positive
                            // while reducing it.
                            numR11 = String.valueOf(num_r11 / -gcd);
                            denR11 = String.valueOf(den_r11 / -gcd);
                        } else if (num_r11 > 0 && den_r11 < 0) {
                            long den = Math.abs(den_r11);
                            larger = Math.max(num_r11, den);
                            smaller = Math.min(num_r11, den);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);

                            numR11 = String.valueOf(num_r11 / -gcd);
                            denR11 = String.valueOf(den_r11 / -gcd);
                        } else if (num_r11 < 0 && den_r11 > 0) {
                            long num = Math.abs(num_r11);
                            larger = Math.max(num, den_r11);
                            smaller = Math.min(num, den_r11);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);

                            numR11 = String.valueOf(num_r11 / gcd);
                            denR11 = String.valueOf(den_r11 / gcd);
                        }
                        // The key matches the row and column of the result, so it is read back
                        // under the same name as the whole-number case.
                        bundle.putString("r11", numR11 + "/" + denR11);
                    }

                    // Row two goes through the same whole-number test, sign cases and gcd
                    // reduction as row one, stored under r21.
                    if (rf21 == Math.round(rf21)) {
                        bundle.putString("r21", df.format(rf21));
                    } else {
                        if (num_r21 > 0 && den_r21 > 0) {
                            larger = Math.max(num_r21, den_r21);
                            smaller = Math.min(num_r21, den_r21);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);

                            numR21 = String.valueOf(num_r21 / gcd);
                            denR21 = String.valueOf(den_r21 / gcd);
                        } else if (num_r21 < 0 && den_r21 < 0) {
                            long num = Math.abs(num_r21);
                            long den = Math.abs(den_r21);
                            larger = Math.max(num, den);
                            smaller = Math.min(num, den);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);

                            numR21 = String.valueOf(num_r21 / -gcd);
                            denR21 = String.valueOf(den_r21 / -gcd);
                        } else if (num_r21 > 0 && den_r21 < 0) {
                            long den = Math.abs(den_r21);
                            larger = Math.max(num_r21, den);
                            smaller = Math.min(num_r21, den);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);

                            numR21 = String.valueOf(num_r21 / -gcd);
                            denR21 = String.valueOf(den_r21 / -gcd);
                        } else if (num_r21 < 0 && den_r21 > 0) {
                            long num = Math.abs(num_r21);
                            larger = Math.max(num, den_r21);
                            smaller = Math.min(num, den_r21);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);

                            numR21 = String.valueOf(num_r21 / gcd);
                            denR21 = String.valueOf(den_r21 / gcd);
                        }
                        bundle.putString("r21", numR21 + "/" + denR21);
                    }

                    // Row three, same formatting steps, stored under r31.
                    if (rf31 == Math.round(rf31)) {
                        bundle.putString("r31", df.format(rf31));
                    } else {
                        if (num_r31 > 0 && den_r31 > 0) {
                            larger = Math.max(num_r31, den_r31);
                            smaller = Math.min(num_r31, den_r31);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);

                            numR31 = String.valueOf(num_r31 / gcd);
                            denR31 = String.valueOf(den_r31 / gcd);
                        } else if (num_r31 < 0 && den_r31 < 0) {
                            long num = Math.abs(num_r31);
                            long den = Math.abs(den_r31);
                            larger = Math.max(num, den);
                            smaller = Math.min(num, den);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);

                            numR31 = String.valueOf(num_r31 / -gcd);
                            denR31 = String.valueOf(den_r31 / -gcd);
                        } else if (num_r31 > 0 && den_r31 < 0) {
                            long den = Math.abs(den_r31);
                            larger = Math.max(num_r31, den);
                            smaller = Math.min(num_r31, den);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);

                            numR31 = String.valueOf(num_r31 / -gcd);
                            denR31 = String.valueOf(den_r31 / -gcd);
                        } else if (num_r31 < 0 && den_r31 > 0) {
                            long num = Math.abs(num_r31);
                            larger = Math.max(num, den_r31);
                            smaller = Math.min(num, den_r31);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);

                            numR31 = String.valueOf(num_r31 / gcd);
                            denR31 = String.valueOf(den_r31 / gcd);
                        }
                        bundle.putString("r31", numR31 + "/" + denR31);
                    }

                    // Row four, same formatting steps, stored under r41. It is the last entry put
                    // in before navigating.
                    if (rf41 == Math.round(rf41)) {
                        bundle.putString("r41", df.format(rf41));
                    } else {
                        if (num_r41 > 0 && den_r41 > 0) {
                            larger = Math.max(num_r41, den_r41);
                            smaller = Math.min(num_r41, den_r41);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);

                            numR41 = String.valueOf(num_r41 / gcd);
                            denR41 = String.valueOf(den_r41 / gcd);
                        } else if (num_r41 < 0 && den_r41 < 0) {
                            long num = Math.abs(num_r41);
                            long den = Math.abs(den_r41);
                            larger = Math.max(num, den);
                            smaller = Math.min(num, den);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);

                            numR41 = String.valueOf(num_r41 / -gcd);
                            denR41 = String.valueOf(den_r41 / -gcd);
                        } else if (num_r41 > 0 && den_r41 < 0) {
                            long den = Math.abs(den_r41);
                            larger = Math.max(num_r41, den);
                            smaller = Math.min(num_r41, den);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);

                            numR41 = String.valueOf(num_r41 / -gcd);
                            denR41 = String.valueOf(den_r41 / -gcd);
                        } else if (num_r41 < 0 && den_r41 > 0) {
                            long num = Math.abs(num_r41);
                            larger = Math.max(num, den_r41);
                            smaller = Math.min(num, den_r41);
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;
                                larger = gcd;
                            } while (smaller != 0);

                            numR41 = String.valueOf(num_r41 / gcd);
                            denR41 = String.valueOf(den_r41 / gcd);
                        }
                        bundle.putString("r41", numR41 + "/" + denR41);
                    }

                    // Navigation happens only once all four keys are in the bundle. It is reached
                    // only when every entry parsed and every denominator was nonzero.
                    navController.navigate(R.id.flecha_4x1Aresultado, bundle);
                } catch (NumberFormatException e) {
                    // This is reached for an empty or malformed entry in any of the eight fields.
                    // The fields are left as they are, so the user can correct them and tap again.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
