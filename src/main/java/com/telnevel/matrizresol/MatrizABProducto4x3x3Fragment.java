/*
 * Multiplies a 4 by 3 matrix A by a 3 by 3 matrix B and sends the twelve entries of the exact 4 by
 * 3 product, as strings, to the next navigation destination; each of the 21 entries may be typed
 * as a whole number, a fraction such as 3/4, or a decimal. onViewCreated ties each entry field to
 * the MyKeyboard view in the layout instead of the system keyboard, and installs the button
 * listener that holds the whole calculation. Each press parses every text into a numerator and
 * denominator stored in the fragment's fields. It then builds each product cell as a BigInteger
 * fraction reduced by its gcd, and writes it as a whole number or a slash fraction, with the sign
 * on the numerator, under keys r11 to r43. Unparsable text, a zero denominator or a reduced value
 * too large for a long ends the press with a toast and no navigation.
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

import java.math.BigInteger;
import java.text.DecimalFormat;

/**
 * The parsed entries, result texts and loop scratch values live in instance fields shared with the
 * single click listener. Each press assigns all 42 entry fields before any product reads them. The
 * two static helpers at the end touch none of this state.
 */
public class MatrizABProducto4x3x3Fragment extends Fragment {
    /**
     * Numerators of the twelve A entries, named by row then column over four rows and three
     * columns. Each press rewrites every one of them before any is read, so a value from an
     * earlier press never reaches a result.
     */
    long num_a11 = 0;
    long num_a12 = 0;
    long num_a13 = 0;
    long num_a21 = 0;
    long num_a22 = 0;
    long num_a23 = 0;
    long num_a31 = 0;
    long num_a32 = 0;
    long num_a33 = 0;
    long num_a41 = 0;
    long num_a42 = 0;
    long num_a43 = 0;
    /**
     * Denominators of the A entries, paired by suffix with the numerators above. A parsed fraction
     * keeps the sign the user typed, so a denominator can be negative, as with 3/-4. Only zero is
     * rejected, by the check that follows parsing.
     */
    long den_a11 = 0;
    long den_a12 = 0;
    long den_a13 = 0;
    long den_a21 = 0;
    long den_a22 = 0;
    long den_a23 = 0;
    long den_a31 = 0;
    long den_a32 = 0;
    long den_a33 = 0;
    long den_a41 = 0;
    long den_a42 = 0;
    long den_a43 = 0;
    /**
     * Numerators of the nine B entries, three rows by three columns. Column j of B meets row i of
     * A in result cell ij, so each of these takes part in four result cells.
     */
    long num_b11 = 0;
    long num_b12 = 0;
    long num_b13 = 0;
    long num_b21 = 0;
    long num_b22 = 0;
    long num_b23 = 0;
    long num_b31 = 0;
    long num_b32 = 0;
    long num_b33 = 0;
    /**
     * Denominators of the B entries, filled the same way as those of A: 1 for a whole number, the
     * text after the slash for a fraction, and the found multiplier for a decimal.
     */
    long den_b11 = 0;
    long den_b12 = 0;
    long den_b13 = 0;
    long den_b21 = 0;
    long den_b22 = 0;
    long den_b23 = 0;
    long den_b31 = 0;
    long den_b32 = 0;
    long den_b33 = 0;
    /**
     * Reduced numerator and denominator texts of each result cell. They are filled only when that
     * cell's value is not whole, and are then joined with a slash into the Bundle; a whole cell
     * leaves its pair untouched.
     */
    String numR11;
    String denR11;
    String numR12;
    String denR12;
    String numR13;
    String denR13;
    String numR21;
    String denR21;
    String numR22;
    String denR22;
    String numR23;
    String denR23;
    String numR31;
    String denR31;
    String numR32;
    String denR32;
    String numR33;
    String denR33;
    String numR41;
    String denR41;
    String numR42;
    String denR42;
    String numR43;
    String denR43;
    /**
     * Multiplier for the decimal search. Every search raises it before its first test, so it must
     * be 1 on entry. Each search sets it back to 1 afterwards because all 21 inputs share this one
     * field.
     */
    float denFr = 1F;
    /**
     * Scratch values for the Euclid loops that reduce the non-whole result cells. Each loop sets
     * dividend and divisor before it starts, so nothing carries over from one cell to the next,
     * and res holds the greatest common divisor when a loop ends.
     */
    long dividend = 0;
    long divisor = 0;
    long res = 0;


    /**
     * Inflates the screen's layout without attaching it to the container, leaving that to the
     * fragment machinery; all wiring waits until onViewCreated, when the view exists.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_a_b_producto4x3x3, container, false);
    }

    /**
     * Looks up every widget once, wires the 21 entry fields to the layout's MyKeyboard, and wires
     * the button to the calculation. The listeners capture the fields and the keyboard, so those
     * live as long as the view.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Resolved from the view, so the fragment must sit inside a navigation host; otherwise
        // this call throws and no listener gets set.
        NavController navController = Navigation.findNavController(view);
        Button bt_Calcular = view.findViewById(R.id.bt_calcular);
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a13 = view.findViewById(R.id.et_a13);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);
        EditText et_a23 = view.findViewById(R.id.et_a23);
        EditText et_a31 = view.findViewById(R.id.et_a31);
        EditText et_a32 = view.findViewById(R.id.et_a32);
        EditText et_a33 = view.findViewById(R.id.et_a33);
        EditText et_a41 = view.findViewById(R.id.et_a41);
        EditText et_a42 = view.findViewById(R.id.et_a42);
        EditText et_a43 = view.findViewById(R.id.et_a43);
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b13 = view.findViewById(R.id.et_b13);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b22 = view.findViewById(R.id.et_b22);
        EditText et_b23 = view.findViewById(R.id.et_b23);
        EditText et_b31 = view.findViewById(R.id.et_b31);
        EditText et_b32 = view.findViewById(R.id.et_b32);
        EditText et_b33 = view.findViewById(R.id.et_b33);
        // One keyboard view serves all 21 fields; the field it writes into changes with each
        // touch.
        MyKeyboard teclado = view.findViewById(R.id.teclado);

        // Setting the raw input type to plain text and turning off the soft input on focus keeps
        // the system keyboard from opening, so key presses come only from teclado.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        // On every touch the field builds a fresh input connection and hands it to teclado, so
        // later key presses edit this field. Returning false leaves the event unconsumed, so the
        // EditText still takes focus and places its cursor as usual.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });
        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a13.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a21.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });
        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a22.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });
        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a23.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });
        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a31.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });
        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        et_a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a32.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });
        et_a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a33.setShowSoftInputOnFocus(false);
        et_a33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a33.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });
        et_a41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a41.setShowSoftInputOnFocus(false);
        et_a41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a41.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });
        et_a42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a42.setShowSoftInputOnFocus(false);
        et_a42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a42.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });
        et_a43.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a43.setShowSoftInputOnFocus(false);
        et_a43.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a43.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });
        // The B fields get the same wiring as the A fields. Touching any of the 21 fields moves
        // the single keyboard to it, and the last one touched keeps it until another is touched.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b11.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });
        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b12.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });
        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);
        et_b13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b13.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });
        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b21.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });
        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b22.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });
        et_b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b23.setShowSoftInputOnFocus(false);
        et_b23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b23.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });
        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);
        et_b31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b31.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });
        et_b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b32.setShowSoftInputOnFocus(false);
        et_b32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b32.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });
        et_b33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b33.setShowSoftInputOnFocus(false);
        et_b33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b33.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        // Runs the whole calculation on each press, in this order: parse all 21 texts, reject zero
        // denominators, compute and reduce the twelve cells, format them, then navigate. Any
        // NumberFormatException or ArithmeticException raised along the way jumps to a toast, and
        // nothing is sent to the result screen.
        bt_Calcular.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    // Collects one string per result cell under keys r11 to r43. It is passed to
                    // the navigation call only after all twelve have been put.
                    Bundle bundle = new Bundle();
                    // Scratch strings for the text on each side of a "/", reused by every field.
                    String num_str;
                    String den_str;
                    // Used only for cells whose value is whole, where the pattern prints no
                    // decimal part, so 4.0 becomes 4 and -3.0 becomes -3. The pattern has no
                    // grouping, so no thousands separators appear.
                    DecimalFormat df = new DecimalFormat("#.#");

                    // Each text is taken exactly as typed, with no trimming. A space around a
                    // whole number or fraction makes Long.parseLong throw, and the press ends with
                    // the enter-all-values toast.
                    String a11 = et_a11.getText().toString();
                    String a12 = et_a12.getText().toString();
                    String a13 = et_a13.getText().toString();
                    String a21 = et_a21.getText().toString();
                    String a22 = et_a22.getText().toString();
                    String a23 = et_a23.getText().toString();
                    String a31 = et_a31.getText().toString();
                    String a32 = et_a32.getText().toString();
                    String a33 = et_a33.getText().toString();
                    String a41 = et_a41.getText().toString();
                    String a42 = et_a42.getText().toString();
                    String a43 = et_a43.getText().toString();

                    String b11 = et_b11.getText().toString();
                    String b12 = et_b12.getText().toString();
                    String b13 = et_b13.getText().toString();
                    String b21 = et_b21.getText().toString();
                    String b22 = et_b22.getText().toString();
                    String b23 = et_b23.getText().toString();
                    String b31 = et_b31.getText().toString();
                    String b32 = et_b32.getText().toString();
                    String b33 = et_b33.getText().toString();

                    // Each of the 21 texts goes through the same three-way choice, tested in this
                    // order: a slash means a fraction, otherwise a dot means a decimal, otherwise
                    // a whole number. The order matters: 1.5/2 takes the fraction path and fails
                    // there, because 1.5 is not a long.
                    if (a11.contains("/")) {

                        int pos = a11.indexOf("/");
                        num_str = a11.substring(0, pos);
                        // Everything after the first slash becomes the denominator, so 3/4/5
                        // leaves 4/5 to parse and throws. The texts 1/ and /3 leave one side empty
                        // and throw as well.
                        den_str = a11.substring(a11.indexOf("/") + 1);

                        // Both sides keep their own sign: -3/4 gives -3 and 4, while 3/-4 gives 3
                        // and -4. A zero denominator such as 4/0 parses here and is caught later
                        // by the zero check.
                        num_a11 = Long.parseLong(num_str);
                        den_a11 = Long.parseLong(den_str);
                    } else {

                        // Turns the decimal into a fraction by finding the smallest multiplier,
                        // from 2 upward, that makes the multiplier times the value a whole float.
                        if (a11.contains(".")) {
                            float a = Float.parseFloat(a11);
                            // Trace for 0.25: multiplier 2 gives 0.5, 3 gives 0.75, and 4 gives
                            // 1.0, which equals its rint, so the loop ends at 4. The second test
                            // stops the loop once the multiplier reaches 2 to the 24th, where
                            // adding 1 no longer changes a float, so an input with no whole
                            // product below that still ends.
                            do {
                                denFr = (denFr + 1);
                            } while ((denFr * a) != Math.rint(denFr * a) && denFr + 1 != denFr);

                            // The numerator is the rounded product, so 0.25 becomes 1 over 4. The
                            // search starts at 2, so a whole value typed with a dot, such as 3.0,
                            // becomes 6 over 2; the gcd step on the finished cells brings the
                            // value back down. If the search hit the limit, rounding makes the
                            // fraction an approximation of the float.
                            num_a11 = Math.round((double) (a * denFr));
                            den_a11 = Math.round(denFr);
                            // Without this reset the next decimal search would start above the
                            // previous multiplier. For example, 0.5 parsed after 0.25 would begin
                            // at 5, fail at 2.5, and stop at 6, giving 3 over 6 instead of 1 over
                            // 2.
                            denFr = 1F;

                        } else {
                            // A plain number gets denominator 1. An empty field, a lone minus sign
                            // or a value beyond the long range throws NumberFormatException here,
                            // which ends the press with the enter-all-values toast.
                            num_a11 = Long.parseLong(a11);
                            den_a11 = 1;
                        }
                    }

                    // Entry a12 follows the same rules. For example, 5/8 gives 5 and 8, and 1.5
                    // gives 3 over 2, found at multiplier 2 where the product 3.0 is whole.
                    if (a12.contains("/")) {
                        int pos = a12.indexOf("/");
                        num_str = a12.substring(0, pos);
                        den_str = a12.substring(a12.indexOf("/") + 1);

                        num_a12 = Long.parseLong(num_str);
                        den_a12 = Long.parseLong(den_str);
                    } else {

                        if (a12.contains(".")) {
                            float a = Float.parseFloat(a12);
                            do {
                                denFr = (denFr + 1);
                            } while ((denFr * a) != Math.rint(denFr * a) && denFr + 1 != denFr);

                            num_a12 = Math.round((double) (a * denFr));
                            den_a12 = Math.round(denFr);
                            denFr = 1F;

                        } else {
                            num_a12 = Long.parseLong(a12);
                            den_a12 = 1;
                        }
                    }

                    // Entry a13: 7 gives 7 over 1. An unreduced fraction such as 2/4 stays 2 and 4
                    // here; reduction happens only on the finished cells.
                    if (a13.contains("/")) {
                        int pos = a13.indexOf("/");
                        num_str = a13.substring(0, pos);
                        den_str = a13.substring(a13.indexOf("/") + 1);

                        num_a13 = Long.parseLong(num_str);
                        den_a13 = Long.parseLong(den_str);
                    } else {

                        if (a13.contains(".")) {
                            float a = Float.parseFloat(a13);
                            do {
                                denFr = (denFr + 1);
                            } while ((denFr * a) != Math.rint(denFr * a) && denFr + 1 != denFr);

                            num_a13 = Math.round((double) (a * denFr));
                            den_a13 = Math.round(denFr);
                            denFr = 1F;
                        } else {
                            num_a13 = Long.parseLong(a13);
                            den_a13 = 1;
                        }
                    }

                    // Entry a21: -1.5 gives -3 over 2, since at multiplier 2 the product -3.0 is
                    // whole and rounds to -3; the sign stays on the numerator.
                    if (a21.contains("/")) {
                        int pos = a21.indexOf("/");
                        num_str = a21.substring(0, pos);
                        den_str = a21.substring(a21.indexOf("/") + 1);

                        num_a21 = Long.parseLong(num_str);
                        den_a21 = Long.parseLong(den_str);
                    } else {

                        if (a21.contains(".")) {
                            float a = Float.parseFloat(a21);
                            do {
                                denFr = (denFr + 1);
                            } while ((denFr * a) != Math.rint(denFr * a) && denFr + 1 != denFr);

                            num_a21 = Math.round((double) (a * denFr));
                            den_a21 = Math.round(denFr);
                            denFr = 1F;
                        } else {
                            num_a21 = Long.parseLong(a21);
                            den_a21 = 1;
                        }
                    }

                    // Entry a22: 0.75 passes 1.5 at multiplier 2 and 2.25 at 3, then stops at 4
                    // with 3.0, giving 3 over 4.
                    if (a22.contains("/")) {
                        int pos = a22.indexOf("/");
                        num_str = a22.substring(0, pos);
                        den_str = a22.substring(a22.indexOf("/") + 1);

                        num_a22 = Long.parseLong(num_str);
                        den_a22 = Long.parseLong(den_str);
                    } else {

                        if (a22.contains(".")) {
                            float a = Float.parseFloat(a22);
                            do {
                                denFr = (denFr + 1);
                            } while ((denFr * a) != Math.rint(denFr * a) && denFr + 1 != denFr);

                            num_a22 = Math.round((double) (a * denFr));
                            den_a22 = Math.round(denFr);
                            denFr = 1F;
                        } else {
                            num_a22 = Long.parseLong(a22);
                            den_a22 = 1;
                        }
                    }

                    // Entry a23: 0/5 is accepted and gives 0 over 5. Only the denominator is
                    // checked for zero, and the zero numerator makes every term that uses this
                    // entry vanish.
                    if (a23.contains("/")) {
                        int pos = a23.indexOf("/");
                        num_str = a23.substring(0, pos);
                        den_str = a23.substring(a23.indexOf("/") + 1);

                        num_a23 = Long.parseLong(num_str);
                        den_a23 = Long.parseLong(den_str);
                    } else {

                        if (a23.contains(".")) {
                            float a = Float.parseFloat(a23);
                            do {
                                denFr = (denFr + 1);
                            } while ((denFr * a) != Math.rint(denFr * a) && denFr + 1 != denFr);

                            num_a23 = Math.round((double) (a * denFr));
                            den_a23 = Math.round(denFr);
                            denFr = 1F;

                        } else {
                            num_a23 = Long.parseLong(a23);
                            den_a23 = 1;
                        }
                    }

                    // Entry a31: 1.25 reaches 2.5 at 2, 3.75 at 3 and 5.0 at 4, giving 5 over 4.
                    if (a31.contains("/")) {
                        int pos = a31.indexOf("/");
                        num_str = a31.substring(0, pos);
                        den_str = a31.substring(a31.indexOf("/") + 1);

                        num_a31 = Long.parseLong(num_str);
                        den_a31 = Long.parseLong(den_str);
                    } else {

                        if (a31.contains(".")) {
                            float a = Float.parseFloat(a31);
                            do {
                                denFr = (denFr + 1);
                            } while ((denFr * a) != Math.rint(denFr * a) && denFr + 1 != denFr);

                            num_a31 = Math.round((double) (a * denFr));
                            den_a31 = Math.round(denFr);
                            denFr = 1F;
                        } else {
                            num_a31 = Long.parseLong(a31);
                            den_a31 = 1;
                        }
                    }

                    // Entry a32: a text with a dot but no number, such as a lone dot, makes
                    // Float.parseFloat throw before the search starts, so the multiplier field
                    // keeps its value of 1.
                    if (a32.contains("/")) {
                        int pos = a32.indexOf("/");
                        num_str = a32.substring(0, pos);
                        den_str = a32.substring(a32.indexOf("/") + 1);

                        num_a32 = Long.parseLong(num_str);
                        den_a32 = Long.parseLong(den_str);
                    } else {

                        if (a32.contains(".")) {
                            float a = Float.parseFloat(a32);
                            do {
                                denFr = (denFr + 1);
                            } while ((denFr * a) != Math.rint(denFr * a) && denFr + 1 != denFr);

                            num_a32 = Math.round((double) (a * denFr));
                            den_a32 = Math.round(denFr);
                            denFr = 1F;
                        } else {
                            num_a32 = Long.parseLong(a32);
                            den_a32 = 1;
                        }
                    }

                    // Entry a33: -2/3 gives -2 and 3, because the minus sign is part of the text
                    // before the slash and Long.parseLong accepts it.
                    if (a33.contains("/")) {
                        int pos = a33.indexOf("/");
                        num_str = a33.substring(0, pos);
                        den_str = a33.substring(a33.indexOf("/") + 1);

                        num_a33 = Long.parseLong(num_str);
                        den_a33 = Long.parseLong(den_str);
                    } else {

                        if (a33.contains(".")) {
                            float a = Float.parseFloat(a33);
                            do {
                                denFr = (denFr + 1);
                            } while ((denFr * a) != Math.rint(denFr * a) && denFr + 1 != denFr);

                            num_a33 = Math.round((double) (a * denFr));
                            den_a33 = Math.round(denFr);
                            denFr = 1F;
                        } else {
                            num_a33 = Long.parseLong(a33);
                            den_a33 = 1;
                        }
                    }

                    // Entry a41 starts the fourth row of A, the row that makes the product four
                    // rows tall. 0.125 climbs through multipliers 2 to 7 before 8 makes the
                    // product 1.0, giving 1 over 8.
                    if (a41.contains("/")) {
                        int pos = a41.indexOf("/");
                        num_str = a41.substring(0, pos);
                        den_str = a41.substring(a41.indexOf("/") + 1);

                        num_a41 = Long.parseLong(num_str);
                        den_a41 = Long.parseLong(den_str);
                    } else {

                        if (a41.contains(".")) {
                            float a = Float.parseFloat(a41);
                            do {
                                denFr = (denFr + 1);
                            } while ((denFr * a) != Math.rint(denFr * a) && denFr + 1 != denFr);

                            num_a41 = Math.round((double) (a * denFr));
                            den_a41 = Math.round(denFr);
                            denFr = 1F;

                        } else {
                            num_a41 = Long.parseLong(a41);
                            den_a41 = 1;
                        }
                    }

                    // Entry a42: 2.5 is whole after multiplier 2, giving 5 over 2.
                    if (a42.contains("/")) {
                        int pos = a42.indexOf("/");
                        num_str = a42.substring(0, pos);
                        den_str = a42.substring(a42.indexOf("/") + 1);

                        num_a42 = Long.parseLong(num_str);
                        den_a42 = Long.parseLong(den_str);
                    } else {

                        if (a42.contains(".")) {
                            float a = Float.parseFloat(a42);
                            do {
                                denFr = (denFr + 1);
                            } while ((denFr * a) != Math.rint(denFr * a) && denFr + 1 != denFr);

                            num_a42 = Math.round((double) (a * denFr));
                            den_a42 = Math.round(denFr);
                            denFr = 1F;

                        } else {
                            num_a42 = Long.parseLong(a42);
                            den_a42 = 1;
                        }
                    }

                    // Entry a43 is the last A entry; once it parses, all twelve A numerators and
                    // denominators are set for this press.
                    if (a43.contains("/")) {
                        int pos = a43.indexOf("/");
                        num_str = a43.substring(0, pos);
                        den_str = a43.substring(a43.indexOf("/") + 1);

                        num_a43 = Long.parseLong(num_str);
                        den_a43 = Long.parseLong(den_str);
                    } else {

                        if (a43.contains(".")) {
                            float a = Float.parseFloat(a43);
                            do {
                                denFr = (denFr + 1);
                            } while ((denFr * a) != Math.rint(denFr * a) && denFr + 1 != denFr);

                            num_a43 = Math.round((double) (a * denFr));
                            den_a43 = Math.round(denFr);
                            denFr = 1F;

                        } else {
                            num_a43 = Long.parseLong(a43);
                            den_a43 = 1;
                        }
                    }

                    // Entry b11 opens the B matrix and is parsed the same way. It feeds the first
                    // column of every result row: cells r11, r21, r31 and r41.
                    if (b11.contains("/")) {
                        int pos = b11.indexOf("/");
                        num_str = b11.substring(0, pos);
                        den_str = b11.substring(b11.indexOf("/") + 1);

                        num_b11 = Long.parseLong(num_str);
                        den_b11 = Long.parseLong(den_str);
                    } else {

                        if (b11.contains(".")) {
                            float a = Float.parseFloat(b11);
                            do {
                                denFr = (denFr + 1);
                            } while ((denFr * a) != Math.rint(denFr * a) && denFr + 1 != denFr);

                            num_b11 = Math.round((double) (a * denFr));
                            den_b11 = Math.round(denFr);
                            denFr = 1F;
                        } else {
                            num_b11 = Long.parseLong(b11);
                            den_b11 = 1;
                        }
                    }

                    // Entry b12: 9 gives 9 over 1. It feeds the second result column.
                    if (b12.contains("/")) {
                        int pos = b12.indexOf("/");
                        num_str = b12.substring(0, pos);
                        den_str = b12.substring(b12.indexOf("/") + 1);

                        num_b12 = Long.parseLong(num_str);
                        den_b12 = Long.parseLong(den_str);
                    } else {

                        if (b12.contains(".")) {
                            float a = Float.parseFloat(b12);
                            do {
                                denFr = (denFr + 1);
                            } while ((denFr * a) != Math.rint(denFr * a) && denFr + 1 != denFr);

                            num_b12 = Math.round((double) (a * denFr));
                            den_b12 = Math.round(denFr);
                            denFr = 1F;
                        } else {
                            num_b12 = Long.parseLong(b12);
                            den_b12 = 1;
                        }
                    }

                    // Entry b13: 2/3 gives 2 and 3. It feeds the third result column together with
                    // b23 and b33.
                    if (b13.contains("/")) {
                        int pos = b13.indexOf("/");
                        num_str = b13.substring(0, pos);
                        den_str = b13.substring(b13.indexOf("/") + 1);

                        num_b13 = Long.parseLong(num_str);
                        den_b13 = Long.parseLong(den_str);
                    } else {

                        if (b13.contains(".")) {
                            float a = Float.parseFloat(b13);
                            do {
                                denFr = (denFr + 1);
                            } while ((denFr * a) != Math.rint(denFr * a) && denFr + 1 != denFr);

                            num_b13 = Math.round((double) (a * denFr));
                            den_b13 = Math.round(denFr);
                            denFr = 1F;

                        } else {
                            num_b13 = Long.parseLong(b13);
                            den_b13 = 1;
                        }
                    }

                    // Entry b21: 1/-2 gives 1 and -2. A negative denominator is carried through
                    // the products and turned positive only when a non-whole cell is formatted.
                    if (b21.contains("/")) {
                        int pos = b21.indexOf("/");
                        num_str = b21.substring(0, pos);
                        den_str = b21.substring(b21.indexOf("/") + 1);

                        num_b21 = Long.parseLong(num_str);
                        den_b21 = Long.parseLong(den_str);
                    } else {

                        if (b21.contains(".")) {
                            float a = Float.parseFloat(b21);
                            do {
                                denFr = (denFr + 1);
                            } while ((denFr * a) != Math.rint(denFr * a) && denFr + 1 != denFr);

                            num_b21 = Math.round((double) (a * denFr));
                            den_b21 = Math.round(denFr);
                            denFr = 1F;
                        } else {
                            num_b21 = Long.parseLong(b21);
                            den_b21 = 1;
                        }
                    }

                    // Entry b22: 4000000000 fits in a long and gives 4000000000 over 1. Large
                    // entries pass parsing; size is judged only after each cell is reduced.
                    if (b22.contains("/")) {
                        int pos = b22.indexOf("/");
                        num_str = b22.substring(0, pos);
                        den_str = b22.substring(b22.indexOf("/") + 1);

                        num_b22 = Long.parseLong(num_str);
                        den_b22 = Long.parseLong(den_str);
                    } else {

                        if (b22.contains(".")) {
                            float a = Float.parseFloat(b22);
                            do {
                                denFr = (denFr + 1);
                            } while ((denFr * a) != Math.rint(denFr * a) && denFr + 1 != denFr);

                            num_b22 = Math.round((double) (a * denFr));
                            den_b22 = Math.round(denFr);
                            denFr = 1F;
                        } else {
                            num_b22 = Long.parseLong(b22);
                            den_b22 = 1;
                        }
                    }

                    // Entry b23: 0.5 gives 1 over 2 at the first multiplier tried.
                    if (b23.contains("/")) {
                        int pos = b23.indexOf("/");
                        num_str = b23.substring(0, pos);
                        den_str = b23.substring(b23.indexOf("/") + 1);

                        num_b23 = Long.parseLong(num_str);
                        den_b23 = Long.parseLong(den_str);
                    } else {

                        if (b23.contains(".")) {
                            float a = Float.parseFloat(b23);
                            do {
                                denFr = (denFr + 1);
                            } while ((denFr * a) != Math.rint(denFr * a) && denFr + 1 != denFr);

                            num_b23 = Math.round((double) (a * denFr));
                            den_b23 = Math.round(denFr);
                            denFr = 1F;
                        } else {
                            num_b23 = Long.parseLong(b23);
                            den_b23 = 1;
                        }
                    }

                    // Entry b31: -6 gives -6 over 1.
                    if (b31.contains("/")) {
                        int pos = b31.indexOf("/");
                        num_str = b31.substring(0, pos);
                        den_str = b31.substring(b31.indexOf("/") + 1);

                        num_b31 = Long.parseLong(num_str);
                        den_b31 = Long.parseLong(den_str);
                    } else {

                        if (b31.contains(".")) {
                            float a = Float.parseFloat(b31);
                            do {
                                denFr = (denFr + 1);
                            } while ((denFr * a) != Math.rint(denFr * a) && denFr + 1 != denFr);

                            num_b31 = Math.round((double) (a * denFr));
                            den_b31 = Math.round(denFr);
                            denFr = 1F;
                        } else {
                            num_b31 = Long.parseLong(b31);
                            den_b31 = 1;
                        }
                    }

                    // Entry b32: 3/4 gives 3 and 4.
                    if (b32.contains("/")) {
                        int pos = b32.indexOf("/");
                        num_str = b32.substring(0, pos);
                        den_str = b32.substring(b32.indexOf("/") + 1);

                        num_b32 = Long.parseLong(num_str);
                        den_b32 = Long.parseLong(den_str);
                    } else {

                        if (b32.contains(".")) {
                            float a = Float.parseFloat(b32);
                            do {
                                denFr = (denFr + 1);
                            } while ((denFr * a) != Math.rint(denFr * a) && denFr + 1 != denFr);

                            num_b32 = Math.round((double) (a * denFr));
                            den_b32 = Math.round(denFr);
                            denFr = 1F;
                        } else {
                            num_b32 = Long.parseLong(b32);
                            den_b32 = 1;
                        }
                    }

                    // Entry b33 is the last text parsed. An exception in any earlier field stops
                    // parsing before this point and leaves later fields holding values from the
                    // previous press, which nothing reads because the press ends.
                    if (b33.contains("/")) {
                        int pos = b33.indexOf("/");
                        num_str = b33.substring(0, pos);
                        den_str = b33.substring(b33.indexOf("/") + 1);

                        num_b33 = Long.parseLong(num_str);
                        den_b33 = Long.parseLong(den_str);
                    } else {

                        if (b33.contains(".")) {
                            float a = Float.parseFloat(b33);
                            do {
                                denFr = (denFr + 1);
                            } while ((denFr * a) != Math.rint(denFr * a) && denFr + 1 != denFr);

                            num_b33 = Math.round((double) (a * denFr));
                            den_b33 = Math.round(denFr);
                            denFr = 1F;
                        } else {
                            num_b33 = Long.parseLong(b33);
                            den_b33 = 1;
                        }
                    }

                    // Only the fraction path can set a zero denominator, since whole numbers get 1
                    // and the decimal search gives at least 2. All 21 are checked before any
                    // product is built, so every common denominator below is nonzero.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a21 == 0 ||
                            den_a22 == 0 || den_a23 == 0 || den_a31 == 0 || den_a32 == 0 ||
                            den_a33 == 0 || den_a41 == 0 || den_a42 == 0 || den_a43 == 0 ||
                            den_b11 == 0 || den_b12 == 0 || den_b13 == 0 || den_b21 == 0 ||
                            den_b22 == 0 || den_b23 == 0 || den_b31 == 0 || den_b32 == 0 ||
                            den_b33 == 0) {
                        // The press ends here with no navigation. The parsed values stay in the
                        // fields but are overwritten on the next press.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Each result cell is the dot product of a row of A and a column of B, written
                    // over the common denominator formed by the product of all six denominators
                    // involved. Each term's numerator is multiplied by the other five
                    // denominators. For example, row 1/2, 1/3, 1 times column 1, 1, 1 gives 3 + 2
                    // + 6 = 11 over 2*3 = 6, that is 11/6. The products are taken in BigInteger.
                    BigInteger r1Big = producto(num_a11, num_b11, den_a12, den_b21, den_a13, den_b31)
                            .add(producto(num_a12, num_b21, den_a11, den_b11, den_a13, den_b31))
                            .add(producto(num_a13, num_b31, den_a11, den_b11, den_a12, den_b21));
                    // The sign of this common denominator is the product of the six denominators'
                    // signs, so a single negative denominator makes it negative; the formatting
                    // step later moves that sign to the numerator.
                    BigInteger r4Big = producto(den_a11, den_b11, den_a12, den_b21, den_a13, den_b31);
                    // BigInteger.gcd is never negative, so dividing by it keeps each sign. With
                    // the common denominator nonzero, the gcd is already at least 1, and max with
                    // ONE keeps the divisor positive in any case. For example, row 1/2, 1/2, 0
                    // times a column of ones gives 2 + 2 + 0 = 4 over 4, with gcd 4, which reduces
                    // to 1 over 1.
                    BigInteger mcd_r4 = r1Big.gcd(r4Big).max(BigInteger.ONE);
                    // The reduced pair is converted with aLong, which throws ArithmeticException
                    // when a value needs more than 63 bits. The products may exceed a long along
                    // the way; only the reduced pair must fit.
                    long r1 = aLong(r1Big.divide(mcd_r4));
                    long r4 = aLong(r4Big.divide(mcd_r4));

                    // Cell r12, row 1 of A times column 2 of B, built the same way: each term
                    // multiplies one matched numerator pair by the denominators of the two pairs
                    // it skips. Row 1/2, 1/4, 0 with a column of ones gives 4 + 2 + 0 = 6 over 2*4
                    // = 8, which gcd 2 reduces to 3 over 4.
                    BigInteger r5Big = producto(num_a11, num_b12, den_a12, den_b22, den_a13, den_b32)
                            .add(producto(num_a12, num_b22, den_a11, den_b12, den_a13, den_b32))
                            .add(producto(num_a13, num_b32, den_a11, den_b12, den_a12, den_b22));
                    BigInteger r6Big = producto(den_a11, den_b12, den_a12, den_b22, den_a13, den_b32);
                    BigInteger mcd_r6 = r5Big.gcd(r6Big).max(BigInteger.ONE);
                    long r5 = aLong(r5Big.divide(mcd_r6));
                    long r6 = aLong(r6Big.divide(mcd_r6));

                    // Cell r13, row 1 of A times column 3 of B. With a11 = 3, b13 = 2/3, b23 and
                    // b33 zero, and the other denominators 1, only the first term survives: 3*2 =
                    // 6 over 3. The gcd 3 gives 2 over 1.
                    BigInteger r7Big = producto(num_a11, num_b13, den_a12, den_b23, den_a13, den_b33)
                            .add(producto(num_a12, num_b23, den_a11, den_b13, den_a13, den_b33))
                            .add(producto(num_a13, num_b33, den_a11, den_b13, den_a12, den_b23));
                    BigInteger r8Big = producto(den_a11, den_b13, den_a12, den_b23, den_a13, den_b33);
                    BigInteger mcd_r8 = r7Big.gcd(r8Big).max(BigInteger.ONE);
                    long r7 = aLong(r7Big.divide(mcd_r8));
                    long r8 = aLong(r8Big.divide(mcd_r8));

                    // Cell r21, row 2 of A times column 1 of B. Row -1, 1, 0 against b11 = b21 =
                    // 1/3 gives -3 + 3 + 0 = 0 over 9. The gcd of 0 and 9 is 9, so the cell
                    // reduces to 0 over 1.
                    BigInteger r9Big = producto(num_a21, num_b11, den_a22, den_b21, den_a23, den_b31)
                            .add(producto(num_a22, num_b21, den_a21, den_b11, den_a23, den_b31))
                            .add(producto(num_a23, num_b31, den_a21, den_b11, den_a22, den_b21));
                    BigInteger r10Big = producto(den_a21, den_b11, den_a22, den_b21, den_a23, den_b31);
                    BigInteger mcd_r10 = r9Big.gcd(r10Big).max(BigInteger.ONE);
                    long r9 = aLong(r9Big.divide(mcd_r10));
                    long r10 = aLong(r10Big.divide(mcd_r10));

                    // Cell r22, row 2 of A times column 2 of B. If a21 is typed 1/-2, b12 is 1 and
                    // the other two terms are zero, the sum is 1 and the denominator is -2. The
                    // gcd 1 leaves r11 = 1 and r12 = -2, a pair the formatting step shows as -1/2.
                    BigInteger r11Big = producto(num_a21, num_b12, den_a22, den_b22, den_a23, den_b32)
                            .add(producto(num_a22, num_b22, den_a21, den_b12, den_a23, den_b32))
                            .add(producto(num_a23, num_b32, den_a21, den_b12, den_a22, den_b22));
                    BigInteger r12Big = producto(den_a21, den_b12, den_a22, den_b22, den_a23, den_b32);
                    BigInteger mcd_r12 = r11Big.gcd(r12Big).max(BigInteger.ONE);
                    long r11 = aLong(r11Big.divide(mcd_r12));
                    long r12 = aLong(r12Big.divide(mcd_r12));

                    // Cell r23, row 2 of A times column 3 of B. If all six entries are 1/10000,
                    // each term is 10^16 and the denominator is 10^24, which is beyond a long. The
                    // gcd 10^16 reduces the pair to 3 over 10^8, which fits, so the BigInteger
                    // products let this case succeed.
                    BigInteger r13Big = producto(num_a21, num_b13, den_a22, den_b23, den_a23, den_b33)
                            .add(producto(num_a22, num_b23, den_a21, den_b13, den_a23, den_b33))
                            .add(producto(num_a23, num_b33, den_a21, den_b13, den_a22, den_b23));
                    BigInteger r14Big = producto(den_a21, den_b13, den_a22, den_b23, den_a23, den_b33);
                    BigInteger mcd_r14 = r13Big.gcd(r14Big).max(BigInteger.ONE);
                    long r13 = aLong(r13Big.divide(mcd_r14));
                    long r14 = aLong(r14Big.divide(mcd_r14));

                    // Cell r31, row 3 of A times column 1 of B. When every entry is whole, every
                    // denominator is 1 and the sum is the plain dot product: row 2, 3, 4 against
                    // column 1, 5, 6 gives 2 + 15 + 24 = 41 over 1.
                    BigInteger r15Big = producto(num_a31, num_b11, den_a32, den_b21, den_a33, den_b31)
                            .add(producto(num_a32, num_b21, den_a31, den_b11, den_a33, den_b31))
                            .add(producto(num_a33, num_b31, den_a31, den_b11, den_a32, den_b21));
                    BigInteger r16Big = producto(den_a31, den_b11, den_a32, den_b21, den_a33, den_b31);
                    BigInteger mcd_r16 = r15Big.gcd(r16Big).max(BigInteger.ONE);
                    long r15 = aLong(r15Big.divide(mcd_r16));
                    long r16 = aLong(r16Big.divide(mcd_r16));

                    // Cell r32, row 3 of A times column 2 of B. When editing, keep the pairing
                    // rule: the k-th term takes a3k and bk2 as numerators and the denominators of
                    // the other two k values. That is what puts every term over the same
                    // six-factor denominator.
                    BigInteger r17Big = producto(num_a31, num_b12, den_a32, den_b22, den_a33, den_b32)
                            .add(producto(num_a32, num_b22, den_a31, den_b12, den_a33, den_b32))
                            .add(producto(num_a33, num_b32, den_a31, den_b12, den_a32, den_b22));
                    BigInteger r18Big = producto(den_a31, den_b12, den_a32, den_b22, den_a33, den_b32);
                    BigInteger mcd_r18 = r17Big.gcd(r18Big).max(BigInteger.ONE);
                    long r17 = aLong(r17Big.divide(mcd_r18));
                    long r18 = aLong(r18Big.divide(mcd_r18));

                    // Cell r33, row 3 of A times column 3 of B. Row 1/3, 1/3, 1/3 against a column
                    // of ones gives three terms of 9, so 27 over 27, which the gcd reduces to 1
                    // over 1.
                    BigInteger r19Big = producto(num_a31, num_b13, den_a32, den_b23, den_a33, den_b33)
                            .add(producto(num_a32, num_b23, den_a31, den_b13, den_a33, den_b33))
                            .add(producto(num_a33, num_b33, den_a31, den_b13, den_a32, den_b23));
                    BigInteger r20Big = producto(den_a31, den_b13, den_a32, den_b23, den_a33, den_b33);
                    BigInteger mcd_r20 = r19Big.gcd(r20Big).max(BigInteger.ONE);
                    long r19 = aLong(r19Big.divide(mcd_r20));
                    long r20 = aLong(r20Big.divide(mcd_r20));

                    // Cell r41, row 4 of A times column 1 of B, is the first cell of the fourth
                    // row. With a41 = 1/2, b11 = 1/2 and the other terms zero, the sum is 1 over
                    // 4, already reduced.
                    BigInteger r21Big = producto(num_a41, num_b11, den_a42, den_b21, den_a43, den_b31)
                            .add(producto(num_a42, num_b21, den_a41, den_b11, den_a43, den_b31))
                            .add(producto(num_a43, num_b31, den_a41, den_b11, den_a42, den_b21));
                    BigInteger r22Big = producto(den_a41, den_b11, den_a42, den_b21, den_a43, den_b31);
                    BigInteger mcd_r22 = r21Big.gcd(r22Big).max(BigInteger.ONE);
                    long r21 = aLong(r21Big.divide(mcd_r22));
                    long r22 = aLong(r22Big.divide(mcd_r22));

                    // Cell r42, row 4 of A times column 2 of B. With a41 = 1/4000000000, b12 =
                    // 1/4000000000 and the other terms zero, the reduced pair is 1 over 1.6*10^19.
                    // That needs 64 bits, so aLong throws and the press ends with the too-large
                    // toast.
                    BigInteger r23Big = producto(num_a41, num_b12, den_a42, den_b22, den_a43, den_b32)
                            .add(producto(num_a42, num_b22, den_a41, den_b12, den_a43, den_b32))
                            .add(producto(num_a43, num_b32, den_a41, den_b12, den_a42, den_b22));
                    BigInteger r24Big = producto(den_a41, den_b12, den_a42, den_b22, den_a43, den_b32);
                    BigInteger mcd_r24 = r23Big.gcd(r24Big).max(BigInteger.ONE);
                    long r23 = aLong(r23Big.divide(mcd_r24));
                    long r24 = aLong(r24Big.divide(mcd_r24));

                    // Cell r43, row 4 of A times column 3 of B, is the last cell. After this pair
                    // all twelve reduced pairs are longs, and their denominators may still be
                    // negative; nothing has been written to the Bundle yet.
                    BigInteger r25Big = producto(num_a41, num_b13, den_a42, den_b23, den_a43, den_b33)
                            .add(producto(num_a42, num_b23, den_a41, den_b13, den_a43, den_b33))
                            .add(producto(num_a43, num_b33, den_a41, den_b13, den_a42, den_b23));
                    BigInteger r26Big = producto(den_a41, den_b13, den_a42, den_b23, den_a43, den_b33);
                    BigInteger mcd_r26 = r25Big.gcd(r26Big).max(BigInteger.ONE);
                    long r25 = aLong(r25Big.divide(mcd_r26));
                    long r26 = aLong(r26Big.divide(mcd_r26));

                    // The double quotient is used only to decide between whole-number output and
                    // fraction output. The exact fraction still comes from the long values.
                    double fr1 = (double) r1 / r4;
                    // The twelve quotients map in row order to the keys: fr1 to r11, fr2 to r12,
                    // fr3 to r13, fr4 to r21, and so on up to fr12 and r43.
                    double fr2 = (double) r5 / r6;
                    double fr3 = (double) r7 / r8;
                    double fr4 = (double) r9 / r10;
                    double fr5 = (double) r11 / r12;
                    double fr6 = (double) r13 / r14;
                    double fr7 = (double) r15 / r16;
                    double fr8 = (double) r17 / r18;
                    double fr9 = (double) r19 / r20;
                    double fr10 = (double) r21 / r22;
                    double fr11 = (double) r23 / r24;
                    double fr12 = (double) r25 / r26;


                    // A quotient equal to its own Math.round counts as whole; the long from
                    // Math.round is widened to double for the comparison. For 4 over 1 the
                    // quotient is 4.0 and the cell is written as 4. For 11 over 6 it is 1.8333...,
                    // which differs from 2, so the fraction path runs.
                    if (fr1 == Math.round(fr1)) {

                        // Written through df, so a whole value shows no decimal part.
                        bundle.putString("r11", df.format(fr1));
                    } else {
                        // The four sign branches cover every case: a quotient that is not whole
                        // has a nonzero numerator, and the denominator is never zero. Each branch
                        // runs Euclid on the absolute values and divides both values by the
                        // result, using a negated divisor where needed so the denominator ends
                        // positive. Because the pair is already reduced, res comes out as 1 and
                        // the division changes only the signs.
                        if (r1 > 0 && r4 > 0) {
                            dividend = Math.max(r1, r4);
                            divisor = Math.min(r1, r4);


                            // In Euclid's loop, res keeps the last nonzero remainder. Trace for 6
                            // and 4: res 4, remainder 2; then res 2, remainder 0, so the loop
                            // stops with res 2. For the reduced pair 11 and 6 it runs through 6, 5
                            // and 1 and ends with res 1, giving 11/6.
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;


                            } while (divisor != 0);
                            // Both values positive: dividing by the positive gcd keeps both signs.
                            numR11 = String.valueOf(r1 / res);
                            denR11 = String.valueOf(r4 / res);
                        } else if (r1 < 0 && r4 < 0) {
                            // Both values negative: Euclid runs on the absolute values, and
                            // dividing by -res flips both, so -3 over -5 is shown as 3/5.
                            dividend = Math.max(Math.abs(r1), Math.abs(r4));
                            divisor = Math.min(Math.abs(r1), Math.abs(r4));


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR11 = String.valueOf(r1 / -res);
                            denR11 = String.valueOf(r4 / -res);
                        } else if (r1 > 0 && r4 < 0) {
                            // Positive numerator, negative denominator: dividing both by -res
                            // moves the minus sign to the numerator, so 1 over -2 becomes -1/2.
                            dividend = Math.max(r1, Math.abs(r4));
                            divisor = Math.min(r1, Math.abs(r4));


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR11 = String.valueOf(r1 / -res);
                            denR11 = String.valueOf(r4 / -res);
                        } else if (r1 < 0 && r4 > 0) {
                            // Negative numerator, positive denominator: the pair is already in the
                            // wanted form, so dividing by res keeps the signs, as in -5/2.
                            dividend = Math.max(Math.abs(r1), r4);
                            divisor = Math.min(Math.abs(r1), r4);


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR11 = String.valueOf(r1 / res);
                            denR11 = String.valueOf(r4 / res);
                        }
                        // The cell is stored as numerator, slash, denominator, with any sign only
                        // on the numerator.
                        bundle.putString("r11", numR11 + "/" + denR11);
                    }

                    // Cell r12 comes from r5 and r6 and takes the same two paths. The 3 over 4
                    // from the example above gives 0.75, which is not whole, so the both-positive
                    // branch stores 3/4.
                    if (fr2 == Math.round(fr2)) {

                        bundle.putString("r12", df.format(fr2));
                    } else {
                        if (r5 > 0 && r6 > 0) {
                            dividend = Math.max(r5, r6);
                            divisor = Math.min(r5, r6);


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR12 = String.valueOf(r5 / res);
                            denR12 = String.valueOf(r6 / res);
                        } else if (r5 < 0 && r6 < 0) {
                            dividend = Math.max(Math.abs(r5), Math.abs(r6));
                            divisor = Math.min(Math.abs(r5), Math.abs(r6));


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR12 = String.valueOf(r5 / -res);
                            denR12 = String.valueOf(r6 / -res);
                        } else if (r5 > 0 && r6 < 0) {
                            dividend = Math.max(r5, Math.abs(r6));
                            divisor = Math.min(r5, Math.abs(r6));


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR12 = String.valueOf(r5 / -res);
                            denR12 = String.valueOf(r6 / -res);
                        } else if (r5 < 0 && r6 > 0) {
                            dividend = Math.max(Math.abs(r5), r6);
                            divisor = Math.min(Math.abs(r5), r6);


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR12 = String.valueOf(r5 / res);
                            denR12 = String.valueOf(r6 / res);
                        }
                        bundle.putString("r12", numR12 + "/" + denR12);
                    }

                    // Cell r13 comes from r7 and r8. The 2 over 1 example gives 2.0, which equals
                    // its round, so r13 is stored as 2 without the Euclid step.
                    if (fr3 == Math.round(fr3)) {

                        bundle.putString("r13", df.format(fr3));
                    } else {
                        if (r7 > 0 && r8 > 0) {
                            dividend = Math.max(r7, r8);
                            divisor = Math.min(r7, r8);


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR13 = String.valueOf(r7 / res);
                            denR13 = String.valueOf(r8 / res);
                        } else if (r7 < 0 && r8 < 0) {
                            dividend = Math.max(Math.abs(r7), Math.abs(r8));
                            divisor = Math.min(Math.abs(r7), Math.abs(r8));


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR13 = String.valueOf(r7 / -res);
                            denR13 = String.valueOf(r8 / -res);
                        } else if (r7 > 0 && r8 < 0) {
                            dividend = Math.max(r7, Math.abs(r8));
                            divisor = Math.min(r7, Math.abs(r8));


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR13 = String.valueOf(r7 / -res);
                            denR13 = String.valueOf(r8 / -res);
                        } else if (r7 < 0 && r8 > 0) {
                            dividend = Math.max(Math.abs(r7), r8);
                            divisor = Math.min(Math.abs(r7), r8);


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR13 = String.valueOf(r7 / res);
                            denR13 = String.valueOf(r8 / res);
                        }
                        bundle.putString("r13", numR13 + "/" + denR13);
                    }

                    // Cell r21 comes from r9 and r10. A zero cell has already been reduced to 0
                    // over 1, so its quotient 0.0 counts as whole and is stored as 0; a zero never
                    // reaches the sign branches.
                    if (fr4 == Math.round(fr4)) {

                        bundle.putString("r21", df.format(fr4));
                    } else {
                        if (r9 > 0 && r10 > 0) {
                            dividend = Math.max(r9, r10);
                            divisor = Math.min(r9, r10);


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR21 = String.valueOf(r9 / res);
                            denR21 = String.valueOf(r10 / res);
                        } else if (r9 < 0 && r10 < 0) {
                            dividend = Math.max(Math.abs(r9), Math.abs(r10));
                            divisor = Math.min(Math.abs(r9), Math.abs(r10));


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR21 = String.valueOf(r9 / -res);
                            denR21 = String.valueOf(r10 / -res);
                        } else if (r9 > 0 && r10 < 0) {
                            dividend = Math.max(r9, Math.abs(r10));
                            divisor = Math.min(r9, Math.abs(r10));


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR21 = String.valueOf(r9 / -res);
                            denR21 = String.valueOf(r10 / -res);
                        } else if (r9 < 0 && r10 > 0) {
                            dividend = Math.max(Math.abs(r9), r10);
                            divisor = Math.min(Math.abs(r9), r10);


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR21 = String.valueOf(r9 / res);
                            denR21 = String.valueOf(r10 / res);
                        }
                        bundle.putString("r21", numR21 + "/" + denR21);
                    }

                    // Cell r22 comes from r11 and r12. The pair 1 and -2 gives -0.5, which is not
                    // whole, and falls in the positive-over-negative branch, which stores -1/2.
                    if (fr5 == Math.round(fr5)) {

                        bundle.putString("r22", df.format(fr5));
                    } else {
                        if (r11 > 0 && r12 > 0) {
                            dividend = Math.max(r11, r12);
                            divisor = Math.min(r11, r12);


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR22 = String.valueOf(r11 / res);
                            denR22 = String.valueOf(r12 / res);
                        } else if (r11 < 0 && r12 < 0) {
                            dividend = Math.max(Math.abs(r11), Math.abs(r12));
                            divisor = Math.min(Math.abs(r11), Math.abs(r12));


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR22 = String.valueOf(r11 / -res);
                            denR22 = String.valueOf(r12 / -res);
                        } else if (r11 > 0 && r12 < 0) {
                            dividend = Math.max(r11, Math.abs(r12));
                            divisor = Math.min(r11, Math.abs(r12));


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR22 = String.valueOf(r11 / -res);
                            denR22 = String.valueOf(r12 / -res);
                        } else if (r11 < 0 && r12 > 0) {
                            dividend = Math.max(Math.abs(r11), r12);
                            divisor = Math.min(Math.abs(r11), r12);


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR22 = String.valueOf(r11 / res);
                            denR22 = String.valueOf(r12 / res);
                        }
                        bundle.putString("r22", numR22 + "/" + denR22);
                    }

                    // Cell r23 comes from r13 and r14. The 3 over 100000000 example gives a
                    // quotient far from whole and is stored as 3/100000000.
                    if (fr6 == Math.round(fr6)) {

                        bundle.putString("r23", df.format(fr6));
                    } else {
                        if (r13 > 0 && r14 > 0) {
                            dividend = Math.max(r13, r14);
                            divisor = Math.min(r13, r14);


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR23 = String.valueOf(r13 / res);
                            denR23 = String.valueOf(r14 / res);
                        } else if (r13 < 0 && r14 < 0) {
                            dividend = Math.max(Math.abs(r13), Math.abs(r14));
                            divisor = Math.min(Math.abs(r13), Math.abs(r14));


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR23 = String.valueOf(r13 / -res);
                            denR23 = String.valueOf(r14 / -res);
                        } else if (r13 > 0 && r14 < 0) {
                            dividend = Math.max(r13, Math.abs(r14));
                            divisor = Math.min(r13, Math.abs(r14));


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR23 = String.valueOf(r13 / -res);
                            denR23 = String.valueOf(r14 / -res);
                        } else if (r13 < 0 && r14 > 0) {
                            dividend = Math.max(Math.abs(r13), r14);
                            divisor = Math.min(Math.abs(r13), r14);


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR23 = String.valueOf(r13 / res);
                            denR23 = String.valueOf(r14 / res);
                        }
                        bundle.putString("r23", numR23 + "/" + denR23);
                    }

                    // Cell r31 comes from r15 and r16. Entries typed without a dot or slash always
                    // reduce to a denominator of 1, so such cells take the df path, as with 41.
                    if (fr7 == Math.round(fr7)) {

                        bundle.putString("r31", df.format(fr7));
                    } else {
                        if (r15 > 0 && r16 > 0) {
                            dividend = Math.max(r15, r16);
                            divisor = Math.min(r15, r16);


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR31 = String.valueOf(r15 / res);
                            denR31 = String.valueOf(r16 / res);
                        } else if (r15 < 0 && r16 < 0) {
                            dividend = Math.max(Math.abs(r15), Math.abs(r16));
                            divisor = Math.min(Math.abs(r15), Math.abs(r16));


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR31 = String.valueOf(r15 / -res);
                            denR31 = String.valueOf(r16 / -res);
                        } else if (r15 > 0 && r16 < 0) {
                            dividend = Math.max(r15, Math.abs(r16));
                            divisor = Math.min(r15, Math.abs(r16));


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR31 = String.valueOf(r15 / -res);
                            denR31 = String.valueOf(r16 / -res);
                        } else if (r15 < 0 && r16 > 0) {
                            dividend = Math.max(Math.abs(r15), r16);
                            divisor = Math.min(Math.abs(r15), r16);


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR31 = String.valueOf(r15 / res);
                            denR31 = String.valueOf(r16 / res);
                        }
                        bundle.putString("r31", numR31 + "/" + denR31);
                    }

                    // Cell r32 comes from r17 and r18. When both are negative, for example -3 and
                    // -5, the quotient 0.6 is not whole and the both-negative branch stores 3/5.
                    if (fr8 == Math.round(fr8)) {

                        bundle.putString("r32", df.format(fr8));
                    } else {
                        if (r17 > 0 && r18 > 0) {
                            dividend = Math.max(r17, r18);
                            divisor = Math.min(r17, r18);


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR32 = String.valueOf(r17 / res);
                            denR32 = String.valueOf(r18 / res);
                        } else if (r17 < 0 && r18 < 0) {
                            dividend = Math.max(Math.abs(r17), Math.abs(r18));
                            divisor = Math.min(Math.abs(r17), Math.abs(r18));


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR32 = String.valueOf(r17 / -res);
                            denR32 = String.valueOf(r18 / -res);
                        } else if (r17 > 0 && r18 < 0) {
                            dividend = Math.max(r17, Math.abs(r18));
                            divisor = Math.min(r17, Math.abs(r18));


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR32 = String.valueOf(r17 / -res);
                            denR32 = String.valueOf(r18 / -res);
                        } else if (r17 < 0 && r18 > 0) {
                            dividend = Math.max(Math.abs(r17), r18);
                            divisor = Math.min(Math.abs(r17), r18);


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR32 = String.valueOf(r17 / res);
                            denR32 = String.valueOf(r18 / res);
                        }
                        bundle.putString("r32", numR32 + "/" + denR32);
                    }

                    // Cell r33 comes from r19 and r20. The 27 over 27 example reduces to 1 over 1,
                    // and 1.0 is whole, so the cell is stored as 1.
                    if (fr9 == Math.round(fr9)) {

                        bundle.putString("r33", df.format(fr9));
                    } else {
                        if (r19 > 0 && r20 > 0) {
                            dividend = Math.max(r19, r20);
                            divisor = Math.min(r19, r20);


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR33 = String.valueOf(r19 / res);
                            denR33 = String.valueOf(r20 / res);
                        } else if (r19 < 0 && r20 < 0) {
                            dividend = Math.max(Math.abs(r19), Math.abs(r20));
                            divisor = Math.min(Math.abs(r19), Math.abs(r20));


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR33 = String.valueOf(r19 / -res);
                            denR33 = String.valueOf(r20 / -res);
                        } else if (r19 > 0 && r20 < 0) {
                            dividend = Math.max(r19, Math.abs(r20));
                            divisor = Math.min(r19, Math.abs(r20));


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR33 = String.valueOf(r19 / -res);
                            denR33 = String.valueOf(r20 / -res);
                        } else if (r19 < 0 && r20 > 0) {
                            dividend = Math.max(Math.abs(r19), r20);
                            divisor = Math.min(Math.abs(r19), r20);


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR33 = String.valueOf(r19 / res);
                            denR33 = String.valueOf(r20 / res);
                        }
                        bundle.putString("r33", numR33 + "/" + denR33);
                    }

                    // Cell r41 comes from r21 and r22 and is the first cell of the fourth result
                    // row. The 1 over 4 example gives 0.25 and is stored as 1/4.
                    if (fr10 == Math.round(fr10)) {

                        bundle.putString("r41", df.format(fr10));
                    } else {
                        if (r21 > 0 && r22 > 0) {
                            dividend = Math.max(r21, r22);
                            divisor = Math.min(r21, r22);


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR41 = String.valueOf(r21 / res);
                            denR41 = String.valueOf(r22 / res);
                        } else if (r21 < 0 && r22 < 0) {
                            dividend = Math.max(Math.abs(r21), Math.abs(r22));
                            divisor = Math.min(Math.abs(r21), Math.abs(r22));


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR41 = String.valueOf(r21 / -res);
                            denR41 = String.valueOf(r22 / -res);
                        } else if (r21 > 0 && r22 < 0) {
                            dividend = Math.max(r21, Math.abs(r22));
                            divisor = Math.min(r21, Math.abs(r22));


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR41 = String.valueOf(r21 / -res);
                            denR41 = String.valueOf(r22 / -res);
                        } else if (r21 < 0 && r22 > 0) {
                            dividend = Math.max(Math.abs(r21), r22);
                            divisor = Math.min(Math.abs(r21), r22);


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR41 = String.valueOf(r21 / res);
                            denR41 = String.valueOf(r22 / res);
                        }
                        bundle.putString("r41", numR41 + "/" + denR41);
                    }

                    // Cell r42 comes from r23 and r24. A pair such as -5 and 2 gives -2.5, which
                    // Math.round turns into -2, so it is not whole and the negative-over-positive
                    // branch stores -5/2.
                    if (fr11 == Math.round(fr11)) {

                        bundle.putString("r42", df.format(fr11));
                    } else {
                        if (r23 > 0 && r24 > 0) {
                            dividend = Math.max(r23, r24);
                            divisor = Math.min(r23, r24);


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR42 = String.valueOf(r23 / res);
                            denR42 = String.valueOf(r24 / res);
                        } else if (r23 < 0 && r24 < 0) {
                            dividend = Math.max(Math.abs(r23), Math.abs(r24));
                            divisor = Math.min(Math.abs(r23), Math.abs(r24));


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR42 = String.valueOf(r23 / -res);
                            denR42 = String.valueOf(r24 / -res);
                        } else if (r23 > 0 && r24 < 0) {
                            dividend = Math.max(r23, Math.abs(r24));
                            divisor = Math.min(r23, Math.abs(r24));


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR42 = String.valueOf(r23 / -res);
                            denR42 = String.valueOf(r24 / -res);
                        } else if (r23 < 0 && r24 > 0) {
                            dividend = Math.max(Math.abs(r23), r24);
                            divisor = Math.min(Math.abs(r23), r24);


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR42 = String.valueOf(r23 / res);
                            denR42 = String.valueOf(r24 / res);
                        }
                        bundle.putString("r42", numR42 + "/" + denR42);
                    }

                    // Cell r43 comes from r25 and r26 and is the last key put before navigation.
                    if (fr12 == Math.round(fr12)) {

                        bundle.putString("r43", df.format(fr12));
                    } else {
                        if (r25 > 0 && r26 > 0) {
                            dividend = Math.max(r25, r26);
                            divisor = Math.min(r25, r26);


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR43 = String.valueOf(r25 / res);
                            denR43 = String.valueOf(r26 / res);
                        } else if (r25 < 0 && r26 < 0) {
                            dividend = Math.max(Math.abs(r25), Math.abs(r26));
                            divisor = Math.min(Math.abs(r25), Math.abs(r26));


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR43 = String.valueOf(r25 / -res);
                            denR43 = String.valueOf(r26 / -res);
                        } else if (r25 > 0 && r26 < 0) {
                            dividend = Math.max(r25, Math.abs(r26));
                            divisor = Math.min(r25, Math.abs(r26));


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR43 = String.valueOf(r25 / -res);
                            denR43 = String.valueOf(r26 / -res);
                        } else if (r25 < 0 && r26 > 0) {
                            dividend = Math.max(Math.abs(r25), r26);
                            divisor = Math.min(Math.abs(r25), r26);


                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;

                            } while (divisor != 0);
                            numR43 = String.valueOf(r25 / res);
                            denR43 = String.valueOf(r26 / res);
                        }
                        bundle.putString("r43", numR43 + "/" + denR43);

                    }
                    // Runs only after every cell has been put, and passes the Bundle to the
                    // destination reached by this action id; any exception earlier in the press
                    // skips it.
                    navController.navigate(R.id.flecha_4x3x3Aresultado, bundle);
                } catch (NumberFormatException ex) {
                    // Reached when any text fails Long.parseLong or Float.parseFloat, whether it
                    // is empty, partial like 1/, or outside the long range.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }


        });
    }

    /**
     * Multiplies any number of longs exactly, starting from 1, so no product can overflow; a zero
     * factor gives zero, and no factors at all gives 1. For example, producto(2, 3, -1) is -6. The
     * cell code calls it with six factors for each term and for each common denominator.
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
        // bitLength does not count the sign bit, so this test accepts exactly the long range: 2^63
        // has 64 bits and throws, while -2^63 has 63 bits and comes back from longValue as the
        // smallest long.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }
}
