/*
 * Multiplies a 2x3 matrix by a scalar k using exact fractions and hands the six results, as
 * strings, to the navigation destination R.id.flecha_2x3Aresultado. onCreateView inflates the
 * layout, and onViewCreated sends touches on the seven input fields to an in-layout keyboard view
 * and installs the calculate handler. On each click, every field's text is parsed into a numerator
 * and denominator pair in the num_ and den_ fields. Each entry is then multiplied by k and written
 * to a Bundle, either as a whole number or as a fraction reduced with Euclid's algorithm.
 * Unparsable input or a zero denominator ends in a Toast, and no navigation happens.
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

/**
 * The fields below hold per-click working state that the anonymous click handler assigns; each
 * click overwrites them before reading them, so a click that completes uses only its own input.
 */
public class MatrizKAProducto2x3Fragment extends Fragment {

    /**
     * Numerators of k and of the six entries, named by row and column, filled by the parsing in
     * the click handler; den_ below holds the matching denominators.
     */
    long num_a11 = 0;
    long num_a12 = 0;
    long num_a13 = 0;
    long num_a21 = 0;
    long num_a22 = 0;
    long num_a23 = 0;
    long num_k = 0;

    /**
     * Denominators matching the num_ fields. The plain integer form sets 1, the decimal form sets
     * the multiplier found by its search, and the slash form takes whatever follows the slash, so
     * zero is possible and is checked after all parsing.
     */
    long den_a11 = 0;
    long den_a12 = 0;
    long den_a13 = 0;
    long den_a21 = 0;
    long den_a22 = 0;
    long den_a23 = 0;
    long den_k = 0;

    /**
     * Trial multiplier for turning a decimal into a fraction. It must equal 1 when a decimal parse
     * begins, because the loop increments before testing, so the first trial is 2; each decimal
     * branch resets it to 1 right after use.
     */
    float denFr = 1;

    /**
     * Reduced numerator and denominator text for each result entry, assigned only for results that
     * are not whole and then joined as "num/den".
     */
    String numR11, numR12, numR13, numR21, numR22, numR23;
    String denR11, denR12, denR13, denR21, denR22, denR23;

    /**
     * Scratch values for Euclid's algorithm, shared by all six results; each reduction sets gcdA
     * and gcdB before its loop, and when the loop ends gcdRes holds the greatest common divisor.
     */
    long gcdA = 0, gcdB = 0, gcdRes = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container; the returned view becomes the fragment's
        // view and is passed to onViewCreated.
        return inflater.inflate(R.layout.fragment_matriz_kaproducto2x3, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Looks up the controls, redirects input for the seven fields to the shared keyboard view,
        // and installs the calculate handler.
        super.onViewCreated(view, savedInstanceState);

        // Captured by the click handler and used only after all six results are in the bundle.
        NavController navController = Navigation.findNavController(view);
        final Button bt_calcular = view.findViewById(R.id.bt_calcular);
        final EditText et_k = view.findViewById(R.id.et_k);
        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a12 = view.findViewById(R.id.et_a12);
        final EditText et_a13 = view.findViewById(R.id.et_a13);
        final EditText et_a21 = view.findViewById(R.id.et_a21);
        final EditText et_a22 = view.findViewById(R.id.et_a22);
        final EditText et_a23 = view.findViewById(R.id.et_a23);

        // One keyboard view serves all seven fields; whichever field was touched most recently
        // supplied the connection it was last given, so its keys go to that field.
        final MyKeyboard myKeyboard = view.findViewById(R.id.teclado);
        // Turning off the soft input on focus stops the system keyboard from appearing;
        // setRawInputType sets the type reported to input connections without changing how the
        // text is displayed.
        et_k.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_k.setShowSoftInputOnFocus(false);
        et_k.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A fresh InputConnection is built from a new EditorInfo on every touch and given
                // to the keyboard view, so its keys target this field.
                InputConnection c = et_k.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(c);
                // Returning false leaves the event unconsumed, so the EditText still handles the
                // touch itself, taking focus and placing the cursor.
                return false;
            }
        });
        // The six matrix fields repeat the three steps used for et_k; each listener builds its
        // connection from its own field.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection c = et_a11.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(c);
                return false;
            }
        });
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection c = et_a12.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(c);
                return false;
            }
        });
        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection c = et_a13.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(c);
                return false;
            }
        });
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection c = et_a21.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(c);
                return false;
            }
        });
        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection c = et_a22.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(c);
                return false;
            }
        });
        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection c = et_a23.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(c);
                return false;
            }
        });

        // Every click reparses all seven fields from scratch and recomputes all six results on the
        // UI thread.
        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only NumberFormatException is caught: an empty field, a side of a slash that is
                // not a whole number, or a decimal that Float cannot parse.
                try {
                    // Collects one string per result under keys r11 to r23; it is passed on only
                    // when every step succeeds.
                    Bundle bundleFlecha2x3 = new Bundle();
                    // The pattern shows at most one fractional digit and drops a trailing .0; it
                    // is applied only to results already known to be whole, so 6.0 becomes "6".
                    DecimalFormat df = new DecimalFormat("#.#");

                    //tomar unidens fracc de edittexts, diferenciar num y den y obtener el k
                    String k = et_k.getText().toString();
                    // Text is read once here; all parsing below works on these strings.
                    String a11 = et_a11.getText().toString();
                    String a12 = et_a12.getText().toString();
                    String a13 = et_a13.getText().toString();
                    String a21 = et_a21.getText().toString();
                    String a22 = et_a22.getText().toString();
                    String a23 = et_a23.getText().toString();

                    // Three forms are recognised, tested in this order: a slash fraction, a
                    // decimal with a point, and a plain integer. Because the slash is tested
                    // first, text holding both is split at the first slash, and a part containing
                    // the point then fails Long.parseLong.
                    if (k.contains("/")) {
                        // Everything before the first slash is the numerator and everything after
                        // it the denominator: "3/4" gives 3 and 4, "-3/4" gives -3 and 4, and "3/"
                        // leaves an empty denominator that Long.parseLong rejects.
                        String a = k.substring(0, k.indexOf("/"));
                        String b = k.substring(k.indexOf("/") + 1);
                        num_k = Long.parseLong(a);
                        den_k = Long.parseLong(b);
                    } else if (k.contains(".")) {
                        // The decimal is parsed before the loop, so a parse failure leaves denFr
                        // at 1.
                        float temp = Float.parseFloat(k);
                        // Searches for the smallest multiplier from 2 upward that makes the value
                        // whole: for "1.25" the trials give 2.5, 3.75 and then 5.0 at 4, so k
                        // becomes 5/4. The second condition ends the search once the float
                        // multiplier reaches 2^24, where adding 1 no longer changes it, so a value
                        // that never gives a whole product still stops.
                        do {
                            denFr++;
                        } while (temp * denFr != Math.rint(temp * denFr) && denFr + 1 != denFr);
                        // Rounding turns the whole float product into the long numerator, and the
                        // multiplier becomes the denominator, so this path always yields a
                        // denominator of at least 2.
                        num_k = Math.round((double) (temp * denFr));
                        den_k = Math.round(denFr);
                        // Restores the starting value the next decimal search depends on.
                        denFr = 1;
                    } else { //no tiene denominador distinto de 1
                        // A plain integer keeps denominator 1. An empty field also lands here, and
                        // Long.parseLong("") throws, which the catch reports as missing values.
                        num_k = Long.parseLong(k);
                        den_k = 1;
                    }

                    //tomar unidens fracc de edittexts, diferenciar num y den y obtener el a
                    if (a11.contains("/")) {
                        // a11 goes through the same three-way parse as k, writing num_a11 and
                        // den_a11; the six entry blocks differ only in which field pair they fill.
                        String a = a11.substring(0, a11.indexOf("/"));
                        String b = a11.substring(a11.indexOf("/") + 1);
                        num_a11 = Long.parseLong(a);
                        den_a11 = Long.parseLong(b);
                    } else if (a11.contains(".")) {
                        float temp = Float.parseFloat(a11);
                        do {
                            denFr++;
                        } while (temp * denFr != Math.rint(temp * denFr) && denFr + 1 != denFr);
                        // As for k, the numerator is the rounded product and the denominator the
                        // multiplier: "-0.5" stops at 2 with -1.0 and gives -1/2.
                        num_a11 = Math.round((double) (temp * denFr));
                        den_a11 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a11 = Long.parseLong(a11);
                        den_a11 = 1;
                    }
                    // Same parse for a12, into num_a12 and den_a12.
                    if (a12.contains("/")) {
                        String a = a12.substring(0, a12.indexOf("/"));
                        String b = a12.substring(a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(a);
                        den_a12 = Long.parseLong(b);
                    } else if (a12.contains(".")) {
                        float temp = Float.parseFloat(a12);
                        do {
                            denFr++;
                        } while (temp * denFr != Math.rint(temp * denFr) && denFr + 1 != denFr);
                        num_a12 = Math.round((double) (temp * denFr));
                        den_a12 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a12 = Long.parseLong(a12);
                        den_a12 = 1;
                    }
                    if (a13.contains("/")) {
                        String a = a13.substring(0, a13.indexOf("/"));
                        String b = a13.substring(a13.indexOf("/") + 1);
                        num_a13 = Long.parseLong(a);
                        den_a13 = Long.parseLong(b);
                    } else if (a13.contains(".")) {
                        float temp = Float.parseFloat(a13);
                        do {
                            denFr++;
                        } while (temp * denFr != Math.rint(temp * denFr) && denFr + 1 != denFr);
                        num_a13 = Math.round((double) (temp * denFr));
                        den_a13 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a13 = Long.parseLong(a13);
                        den_a13 = 1;
                    }
                    // Second row starts here; a21 to a23 use the same parse and fill their own
                    // field pairs.
                    if (a21.contains("/")) {
                        String a = a21.substring(0, a21.indexOf("/"));
                        String b = a21.substring(a21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(a);
                        den_a21 = Long.parseLong(b);
                    } else if (a21.contains(".")) {
                        float temp = Float.parseFloat(a21);
                        do {
                            denFr++;
                        } while (temp * denFr != Math.rint(temp * denFr) && denFr + 1 != denFr);
                        num_a21 = Math.round((double) (temp * denFr));
                        den_a21 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a21 = Long.parseLong(a21);
                        den_a21 = 1;
                    }
                    if (a22.contains("/")) {
                        String a = a22.substring(0, a22.indexOf("/"));
                        String b = a22.substring(a22.indexOf("/") + 1);
                        num_a22 = Long.parseLong(a);
                        den_a22 = Long.parseLong(b);
                    } else if (a22.contains(".")) {
                        float temp = Float.parseFloat(a22);
                        do {
                            denFr++;
                        } while (temp * denFr != Math.rint(temp * denFr) && denFr + 1 != denFr);
                        num_a22 = Math.round((double) (temp * denFr));
                        den_a22 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a22 = Long.parseLong(a22);
                        den_a22 = 1;
                    }
                    if (a23.contains("/")) {
                        String a = a23.substring(0, a23.indexOf("/"));
                        String b = a23.substring(a23.indexOf("/") + 1);
                        num_a23 = Long.parseLong(a);
                        den_a23 = Long.parseLong(b);
                    } else if (a23.contains(".")) {
                        float temp = Float.parseFloat(a23);
                        do {
                            denFr++;
                        } while (temp * denFr != Math.rint(temp * denFr) && denFr + 1 != denFr);
                        num_a23 = Math.round((double) (temp * denFr));
                        den_a23 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a23 = Long.parseLong(a23);
                        den_a23 = 1;
                    }
                    // Checked only after all seven fields parse, so a parse error wins and shows
                    // the other Toast. Only the slash form can yield zero here; on any zero the
                    // handler returns before computing or navigating.
                    if (den_k == 0 || den_a11 == 0 || den_a12 == 0 || den_a13 == 0 ||
                            den_a21 == 0 || den_a22 == 0 || den_a23 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Scalar times entry is formed without reducing first: numerators multiply and
                    // denominators multiply, so k = 2/3 and a11 = 3/4 give 6/12. Reduction happens
                    // only when each result is written out.
                    long lk_a11_n = num_k * num_a11;
                    long lk_a11_d = den_k * den_a11;
                    long lk_a12_n = num_k * num_a12;
                    long lk_a12_d = den_k * den_a12;
                    long lk_a13_n = num_k * num_a13;
                    long lk_a13_d = den_k * den_a13;
                    long lk_a21_n = num_k * num_a21;
                    long lk_a21_d = den_k * den_a21;
                    long lk_a22_n = num_k * num_a22;
                    long lk_a22_d = den_k * den_a22;
                    long lk_a23_n = num_k * num_a23;
                    long lk_a23_d = den_k * den_a23;

                    // The double value is used only to decide whether the fraction is a whole
                    // number. The exact output still comes from the long numerator and
                    // denominator.
                    double r_a11 = (double) lk_a11_n / (double) lk_a11_d;
                    double r_a12 = (double) lk_a12_n / (double) lk_a12_d;
                    double r_a13 = (double) lk_a13_n / (double) lk_a13_d;
                    double r_a21 = (double) lk_a21_n / (double) lk_a21_d;
                    double r_a22 = (double) lk_a22_n / (double) lk_a22_d;
                    double r_a23 = (double) lk_a23_n / (double) lk_a23_d;

                    // Math.round gives a long that is widened back to double for the comparison,
                    // so the test holds when the quotient has no fractional part: 6/2 gives 3.0
                    // and is stored as "3", while 6/4 gives 1.5 and is reduced below. A zero
                    // numerator gives 0.0 and is stored as "0".
                    if (r_a11 == Math.round(r_a11)) {
                        bundleFlecha2x3.putString("r11", df.format(r_a11));
                    } else {
                        // A zero numerator would have counted as whole, so here both gcd inputs
                        // are non-zero and the first modulo never divides by zero. The four sign
                        // cases run Euclid's algorithm on absolute values and leave the
                        // denominator positive with any minus sign on the numerator.
                        if (lk_a11_n > 0 && lk_a11_d > 0) {
                            gcdA = Math.max(lk_a11_n, lk_a11_d);
                            gcdB = Math.min(lk_a11_n, lk_a11_d);
                            // gcdRes takes the divisor before it is replaced by the remainder, so
                            // when the remainder reaches 0, gcdRes is the gcd. For 6 and 4: 6 % 4
                            // = 2, then 4 % 2 = 0, giving 2 and the fraction 3/2.
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR11 = String.valueOf(lk_a11_n / gcdRes);
                            denR11 = String.valueOf(lk_a11_d / gcdRes);
                        } else if (lk_a11_n < 0 && lk_a11_d < 0) {
                            long absN = Math.abs(lk_a11_n);
                            long absD = Math.abs(lk_a11_d);
                            gcdA = Math.max(absN, absD);
                            gcdB = Math.min(absN, absD);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR11 = String.valueOf(lk_a11_n / -gcdRes);
                            denR11 = String.valueOf(lk_a11_d / -gcdRes);
                        } else if (lk_a11_n > 0 && lk_a11_d < 0) {
                            long absD = Math.abs(lk_a11_d);
                            gcdA = Math.max(lk_a11_n, absD);
                            gcdB = Math.min(lk_a11_n, absD);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR11 = String.valueOf(lk_a11_n / -gcdRes);
                            denR11 = String.valueOf(lk_a11_d / -gcdRes);
                        } else if (lk_a11_n < 0 && lk_a11_d > 0) {
                            long absN = Math.abs(lk_a11_n);
                            gcdA = Math.max(absN, lk_a11_d);
                            gcdB = Math.min(absN, lk_a11_d);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR11 = String.valueOf(lk_a11_n / gcdRes);
                            denR11 = String.valueOf(lk_a11_d / gcdRes);
                        }
                        // Stored under the entry's row and column as "num/den" text.
                        bundleFlecha2x3.putString("r11", numR11 + "/" + denR11);
                    }
                    // r12 to r23 repeat the r11 logic with their own products; each reduction sets
                    // the gcd fields again before its loop, so no value carries from one entry to
                    // the next.
                    if (r_a12 == Math.round(r_a12)) {
                        bundleFlecha2x3.putString("r12", df.format(r_a12));
                    } else {
                        if (lk_a12_n > 0 && lk_a12_d > 0) {
                            gcdA = Math.max(lk_a12_n, lk_a12_d);
                            gcdB = Math.min(lk_a12_n, lk_a12_d);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR12 = String.valueOf(lk_a12_n / gcdRes);
                            denR12 = String.valueOf(lk_a12_d / gcdRes);
                        } else if (lk_a12_n < 0 && lk_a12_d < 0) {
                            long absN = Math.abs(lk_a12_n);
                            long absD = Math.abs(lk_a12_d);
                            gcdA = Math.max(absN, absD);
                            gcdB = Math.min(absN, absD);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            // Same sign rule as for r11: the negated gcd turns a
                            // negative-over-negative pair into a positive fraction.
                            numR12 = String.valueOf(lk_a12_n / -gcdRes);
                            denR12 = String.valueOf(lk_a12_d / -gcdRes);
                        } else if (lk_a12_n > 0 && lk_a12_d < 0) {
                            long absD = Math.abs(lk_a12_d);
                            gcdA = Math.max(lk_a12_n, absD);
                            gcdB = Math.min(lk_a12_n, absD);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR12 = String.valueOf(lk_a12_n / -gcdRes);
                            denR12 = String.valueOf(lk_a12_d / -gcdRes);
                        } else if (lk_a12_n < 0 && lk_a12_d > 0) {
                            long absN = Math.abs(lk_a12_n);
                            gcdA = Math.max(absN, lk_a12_d);
                            gcdB = Math.min(absN, lk_a12_d);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR12 = String.valueOf(lk_a12_n / gcdRes);
                            denR12 = String.valueOf(lk_a12_d / gcdRes);
                        }
                        bundleFlecha2x3.putString("r12", numR12 + "/" + denR12);
                    }
                    // Last entry of the first row, handled the same way.
                    if (r_a13 == Math.round(r_a13)) {
                        bundleFlecha2x3.putString("r13", df.format(r_a13));
                    } else {
                        if (lk_a13_n > 0 && lk_a13_d > 0) {
                            gcdA = Math.max(lk_a13_n, lk_a13_d);
                            gcdB = Math.min(lk_a13_n, lk_a13_d);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR13 = String.valueOf(lk_a13_n / gcdRes);
                            denR13 = String.valueOf(lk_a13_d / gcdRes);
                        } else if (lk_a13_n < 0 && lk_a13_d < 0) {
                            long absN = Math.abs(lk_a13_n);
                            long absD = Math.abs(lk_a13_d);
                            gcdA = Math.max(absN, absD);
                            gcdB = Math.min(absN, absD);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR13 = String.valueOf(lk_a13_n / -gcdRes);
                            denR13 = String.valueOf(lk_a13_d / -gcdRes);
                        } else if (lk_a13_n > 0 && lk_a13_d < 0) {
                            long absD = Math.abs(lk_a13_d);
                            gcdA = Math.max(lk_a13_n, absD);
                            gcdB = Math.min(lk_a13_n, absD);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            // As before, the negated gcd puts the minus sign on the numerator and
                            // leaves the denominator positive.
                            numR13 = String.valueOf(lk_a13_n / -gcdRes);
                            denR13 = String.valueOf(lk_a13_d / -gcdRes);
                        } else if (lk_a13_n < 0 && lk_a13_d > 0) {
                            long absN = Math.abs(lk_a13_n);
                            gcdA = Math.max(absN, lk_a13_d);
                            gcdB = Math.min(absN, lk_a13_d);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR13 = String.valueOf(lk_a13_n / gcdRes);
                            denR13 = String.valueOf(lk_a13_d / gcdRes);
                        }
                        bundleFlecha2x3.putString("r13", numR13 + "/" + denR13);
                    }
                    if (r_a21 == Math.round(r_a21)) {
                        // Whole results, negatives included, use the same formatter, so -3.0 is
                        // stored as "-3".
                        bundleFlecha2x3.putString("r21", df.format(r_a21));
                    } else {
                        if (lk_a21_n > 0 && lk_a21_d > 0) {
                            gcdA = Math.max(lk_a21_n, lk_a21_d);
                            gcdB = Math.min(lk_a21_n, lk_a21_d);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR21 = String.valueOf(lk_a21_n / gcdRes);
                            denR21 = String.valueOf(lk_a21_d / gcdRes);
                        } else if (lk_a21_n < 0 && lk_a21_d < 0) {
                            long absN = Math.abs(lk_a21_n);
                            long absD = Math.abs(lk_a21_d);
                            gcdA = Math.max(absN, absD);
                            gcdB = Math.min(absN, absD);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR21 = String.valueOf(lk_a21_n / -gcdRes);
                            denR21 = String.valueOf(lk_a21_d / -gcdRes);
                        } else if (lk_a21_n > 0 && lk_a21_d < 0) {
                            long absD = Math.abs(lk_a21_d);
                            gcdA = Math.max(lk_a21_n, absD);
                            gcdB = Math.min(lk_a21_n, absD);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR21 = String.valueOf(lk_a21_n / -gcdRes);
                            denR21 = String.valueOf(lk_a21_d / -gcdRes);
                        } else if (lk_a21_n < 0 && lk_a21_d > 0) {
                            long absN = Math.abs(lk_a21_n);
                            gcdA = Math.max(absN, lk_a21_d);
                            gcdB = Math.min(absN, lk_a21_d);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            // Negative numerator over positive denominator keeps its sign when
                            // divided by the plain gcd.
                            numR21 = String.valueOf(lk_a21_n / gcdRes);
                            denR21 = String.valueOf(lk_a21_d / gcdRes);
                        }
                        bundleFlecha2x3.putString("r21", numR21 + "/" + denR21);
                    }
                    if (r_a22 == Math.round(r_a22)) {
                        bundleFlecha2x3.putString("r22", df.format(r_a22));
                    } else {
                        if (lk_a22_n > 0 && lk_a22_d > 0) {
                            gcdA = Math.max(lk_a22_n, lk_a22_d);
                            gcdB = Math.min(lk_a22_n, lk_a22_d);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR22 = String.valueOf(lk_a22_n / gcdRes);
                            denR22 = String.valueOf(lk_a22_d / gcdRes);
                        } else if (lk_a22_n < 0 && lk_a22_d < 0) {
                            long absN = Math.abs(lk_a22_n);
                            long absD = Math.abs(lk_a22_d);
                            gcdA = Math.max(absN, absD);
                            gcdB = Math.min(absN, absD);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR22 = String.valueOf(lk_a22_n / -gcdRes);
                            denR22 = String.valueOf(lk_a22_d / -gcdRes);
                        } else if (lk_a22_n > 0 && lk_a22_d < 0) {
                            long absD = Math.abs(lk_a22_d);
                            gcdA = Math.max(lk_a22_n, absD);
                            gcdB = Math.min(lk_a22_n, absD);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR22 = String.valueOf(lk_a22_n / -gcdRes);
                            denR22 = String.valueOf(lk_a22_d / -gcdRes);
                        } else if (lk_a22_n < 0 && lk_a22_d > 0) {
                            long absN = Math.abs(lk_a22_n);
                            gcdA = Math.max(absN, lk_a22_d);
                            gcdB = Math.min(absN, lk_a22_d);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR22 = String.valueOf(lk_a22_n / gcdRes);
                            denR22 = String.valueOf(lk_a22_d / gcdRes);
                        }
                        bundleFlecha2x3.putString("r22", numR22 + "/" + denR22);
                    }
                    // Last entry; each if-else above writes one key in either branch, so after
                    // this all six keys r11 to r23 are set.
                    if (r_a23 == Math.round(r_a23)) {
                        bundleFlecha2x3.putString("r23", df.format(r_a23));
                    } else {
                        if (lk_a23_n > 0 && lk_a23_d > 0) {
                            gcdA = Math.max(lk_a23_n, lk_a23_d);
                            gcdB = Math.min(lk_a23_n, lk_a23_d);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR23 = String.valueOf(lk_a23_n / gcdRes);
                            denR23 = String.valueOf(lk_a23_d / gcdRes);
                        } else if (lk_a23_n < 0 && lk_a23_d < 0) {
                            long absN = Math.abs(lk_a23_n);
                            long absD = Math.abs(lk_a23_d);
                            gcdA = Math.max(absN, absD);
                            gcdB = Math.min(absN, absD);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR23 = String.valueOf(lk_a23_n / -gcdRes);
                            denR23 = String.valueOf(lk_a23_d / -gcdRes);
                        } else if (lk_a23_n > 0 && lk_a23_d < 0) {
                            long absD = Math.abs(lk_a23_d);
                            gcdA = Math.max(lk_a23_n, absD);
                            gcdB = Math.min(lk_a23_n, absD);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR23 = String.valueOf(lk_a23_n / -gcdRes);
                            denR23 = String.valueOf(lk_a23_d / -gcdRes);
                        } else if (lk_a23_n < 0 && lk_a23_d > 0) {
                            long absN = Math.abs(lk_a23_n);
                            gcdA = Math.max(absN, lk_a23_d);
                            gcdB = Math.min(absN, lk_a23_d);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR23 = String.valueOf(lk_a23_n / gcdRes);
                            denR23 = String.valueOf(lk_a23_d / gcdRes);
                        }
                        bundleFlecha2x3.putString("r23", numR23 + "/" + denR23);
                    }

                    // Reached only when every field parsed and no denominator was zero; the bundle
                    // carries the six result strings and nothing else.
                    navController.navigate(R.id.flecha_2x3Aresultado, bundleFlecha2x3);
                } catch (NumberFormatException e) {
                    // Any unparsable field, empty ones included, ends here with no navigation;
                    // fields parsed before the failure keep their new values until the next click
                    // overwrites them.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
