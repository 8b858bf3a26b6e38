/*
 * Multiplies a scalar k by a 3x4 matrix that the user types in, and shows each entry of the
 * product as a whole number or as a reduced fraction. When the view is created, every one of the
 * thirteen input fields is kept from opening the system soft keyboard. On each touch, a field
 * hands its InputConnection to the keyboard view in the layout. Pressing the calculate button
 * reads every field and splits each text into a numerator and a denominator. It then rejects zero
 * denominators, multiplies k into each entry, formats the twelve results into a Bundle under keys
 * r11 to r34 and navigates with that Bundle. Parsing and reduction share scratch fields on the
 * instance (denFr, a, b, res), so each entry's conversion finishes before the next one starts.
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

import java.text.DecimalFormat;

/**
 * Fragment for the scalar-times-matrix screen of a 3x4 matrix. The working values are instance
 * fields rather than locals, so they keep the last press's values until the next press overwrites
 * them. A press that throws partway can leave them partly updated. On the success path, each value
 * is assigned again before it is read.
 */
public class MatrizKAProducto3x4Fragment extends Fragment {

    /**
     * Reduced numerator and denominator text of each product entry, filled only when that entry is
     * not whole. The digits give row then column, as in the input fields, so numR23 and denR23
     * belong to the entry computed from et_a23.
     */
    String numR11, numR12, numR13, numR14;
    String numR21, numR22, numR23, numR24;
    String numR31, numR32, numR33, numR34, denR11, denR12, denR13, denR14;
    String denR21, denR22, denR23, denR24, denR31, denR32, denR33, denR34;

    /**
     * Numerators of the parsed matrix entries, one per input field: num_a11 comes from et_a11 and
     * num_a34 from et_a34. They start at 0 but are always assigned by the parse before the
     * multiplication reads them.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0, num_a14 = 0;
    long num_a21 = 0, num_a22 = 0, num_a23 = 0, num_a24 = 0;
    long num_a31 = 0, num_a32 = 0, num_a33 = 0, num_a34 = 0;
    /**
     * Numerator of the parsed scalar; it is multiplied into every one of the twelve entry
     * numerators.
     */
    long num_k = 0;
    /**
     * Denominators matching the numerators above. An integer entry gets 1 and a decimal entry gets
     * at least 2. Only a typed fraction such as 5/0 can store 0 here, and the handler rejects that
     * before any division.
     */
    long den_a11 = 0, den_a12 = 0, den_a13 = 0, den_a14 = 0;
    long den_a21 = 0, den_a22 = 0, den_a23 = 0, den_a24 = 0;
    long den_a31 = 0, den_a32 = 0, den_a33 = 0, den_a34 = 0;
    /**
     * Denominator of the scalar; it is multiplied into every entry denominator, so a zero here
     * would zero all twelve and is rejected like the others.
     */
    long den_k = 0;

    /**
     * Trial denominator used to turn a decimal into a fraction, shared by all thirteen
     * conversions. It must be 1 when a conversion starts because the loop increments it before its
     * first test. Each conversion sets it back to 1 when it is done.
     */
    float denFr = 1;

    /**
     * Scratch operands of Euclid's algorithm. The reduction loads a with the larger and b with the
     * smaller absolute value of a fraction's parts, then replaces the pair with (b, a % b) until b
     * is 0.
     */
    long a = 0;
    long b = 0;
    /**
     * When the Euclid loop stops, res holds the last nonzero remainder, which is the greatest
     * common divisor of the two parts. Like a and b it is reused by every entry, so it only
     * describes the entry currently being formatted.
     */
    long res = 0;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so one must
     * exist; no setup is needed here because every field has its initial value in its declaration.
     */
    public MatrizKAProducto3x4Fragment() {
        // Required empty public constructor
    }

    /**
     * Only inflates the layout. attachToRoot is false because the fragment manager adds the
     * returned view to the container itself. All wiring waits until onViewCreated, when the view
     * tree exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_kaproducto3x4, container, false);
    }

    /**
     * Runs after onCreateView has returned the inflated view, so findViewById can reach the
     * widgets. It sets up input routing for all fields and the calculate handler; nothing is
     * computed until the button is pressed.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Found from the fragment's view, which must sit inside a navigation host. The click
        // handler captures it and uses it for the final navigate call.
        NavController navController = Navigation.findNavController(view);

        Button bt_calcular = view.findViewById(R.id.bt_calcular);

        // et_k holds the scalar and et_a11 to et_a34 the three rows of four entries. They are
        // final so the anonymous listeners below can capture them.
        final EditText et_k = view.findViewById(R.id.et_k);
        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a12 = view.findViewById(R.id.et_a12);
        final EditText et_a13 = view.findViewById(R.id.et_a13);
        final EditText et_a14 = view.findViewById(R.id.et_a14);
        final EditText et_a21 = view.findViewById(R.id.et_a21);
        final EditText et_a22 = view.findViewById(R.id.et_a22);
        final EditText et_a23 = view.findViewById(R.id.et_a23);
        final EditText et_a24 = view.findViewById(R.id.et_a24);
        final EditText et_a31 = view.findViewById(R.id.et_a31);
        final EditText et_a32 = view.findViewById(R.id.et_a32);
        final EditText et_a33 = view.findViewById(R.id.et_a33);
        final EditText et_a34 = view.findViewById(R.id.et_a34);

        // Keyboard view from the layout. Every touch listener below passes it the InputConnection
        // of the field that was just touched.
        MyKeyboard myKeyboard = view.findViewById(R.id.teclado);

        // Sets the content type used when the InputConnection is created below, without changing
        // how the field shows its text.
        et_k.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Stops the system soft keyboard from opening when this field gains focus.
        et_k.setShowSoftInputOnFocus(false);
        // Called for every touch event of a gesture (down, moves, up), not only the first. A
        // single tap therefore passes myKeyboard a new connection to this field several times.
        et_k.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // onCreateInputConnection fills the fresh EditorInfo with this field's input
                // settings and returns a connection whose edits change the text of et_k.
                InputConnection ic = et_k.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);

                // Returning false leaves the event unconsumed, so the EditText still handles the
                // touch itself, taking focus and placing the cursor where it was tapped.
                return false;
            }
        });

        // Same routing for the first row, starting at column 1. Touching a11 replaces whichever
        // connection myKeyboard was given last.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);

                // As with et_k, the touch is not consumed, so focus and cursor placement still
                // happen in a11.
                return false;
            }
        });

        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);

                return false;
            }
        });

        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_a13.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);

                return false;
            }
        });

        et_a14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a14.setShowSoftInputOnFocus(false);
        et_a14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_a14.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);

                return false;
            }
        });

        // Second row, column 1: same three steps of raw input type, no system keyboard, and a
        // connection handed over on touch.
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_a21.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);

                return false;
            }
        });

        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_a22.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);

                return false;
            }
        });

        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_a23.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);

                return false;
            }
        });

        et_a24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a24.setShowSoftInputOnFocus(false);
        et_a24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_a24.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);

                return false;
            }
        });

        // Third row, column 1. After this and the three fields that follow, all thirteen fields
        // route their input the same way.
        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_a31.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);

                return false;
            }
        });

        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        et_a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_a32.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);

                return false;
            }
        });

        et_a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a33.setShowSoftInputOnFocus(false);
        et_a33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_a33.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);

                return false;
            }
        });

        et_a34.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a34.setShowSoftInputOnFocus(false);
        et_a34.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_a34.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);

                return false;
            }
        });

        // The calculation runs inside this handler in four steps. It parses all thirteen fields,
        // checks the denominators, multiplies and formats, and then navigates. A
        // NumberFormatException from any parse stops the press before navigation.
        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Catches only NumberFormatException. Long.parseLong and Float.parseFloat throw it
                // for empty text, stray characters, spaces and extra slashes. The fields keep what
                // the user typed.
                try {

                    // Collects one display string per product entry under keys r11 to r34. It is
                    // handed on only after every entry has been formatted.
                    Bundle bundle_r = new Bundle();

                    // The pattern #.# prints at most one decimal digit and drops a trailing .0, so
                    // 2.0 prints as 2 and -3.0 as -3. It is used only for results already known to
                    // be whole.
                    DecimalFormat decimalFormat = new DecimalFormat("#.#");

                    // Text is read exactly as typed with no trimming. A leading or trailing space
                    // therefore makes the parse below throw, and the press ends with the fill-in
                    // message.
                    String s_k = et_k.getText().toString();
                    String s_a11 = et_a11.getText().toString();
                    String s_a12 = et_a12.getText().toString();
                    String s_a13 = et_a13.getText().toString();
                    String s_a14 = et_a14.getText().toString();
                    String s_a21 = et_a21.getText().toString();
                    String s_a22 = et_a22.getText().toString();
                    String s_a23 = et_a23.getText().toString();
                    String s_a24 = et_a24.getText().toString();
                    String s_a31 = et_a31.getText().toString();
                    String s_a32 = et_a32.getText().toString();
                    String s_a33 = et_a33.getText().toString();
                    String s_a34 = et_a34.getText().toString();

                    // Each value is read as a fraction "n/d", a decimal (turned into a fraction
                    // by raising the denominator until it becomes whole) or an integer
                    if (s_k.contains("/")) {
                        // Fraction branch: text before the first slash is the numerator and text
                        // after it is the denominator, each parsed as a signed long. 3/4 gives 3
                        // and 4, and -1/2 gives -1 and 2. 1/-2 keeps the minus on the denominator,
                        // which the output step handles by sign. 3/4/5 leaves 4/5 as the
                        // denominator text, 1/ leaves it empty, and 1.5/2 has a numerator that is
                        // not a long. All three throw.
                        int slash = s_k.indexOf("/");
                        String s_num = s_k.substring(0, slash);
                        String s_den = s_k.substring(s_k.indexOf("/") + 1);
                        num_k = Long.parseLong(s_num);
                        den_k = Long.parseLong(s_den);
                    } else {
                        // Decimal branch, taken for text with a dot but no slash. The loop tries
                        // denominators 2, 3, 4 and upward until the value times the denominator is
                        // a whole number. For 0.25, the products 0.5 and 0.75 are not whole but
                        // 1.0 is, so it stops at 4 and the entry becomes 1/4. For 2.5 it stops at
                        // 2, giving 5/2.
                        if (s_k.contains(".")) {
                            float dec = Float.parseFloat(s_k);
                            // The second condition ends the loop once denFr + 1 equals denFr. For
                            // a float this first happens at 16777216 (2 to the 24th), so the loop
                            // always ends. In that case the numerator is the rounded product and
                            // the fraction only approximates the decimal.
                            do {
                                // Incrementing before the first test means 1 is never tried. A
                                // whole decimal such as 3.0 therefore becomes 6/2 instead of 3/1.
                                // The value is equal, and a whole product still prints as a plain
                                // number.
                                denFr++;
                            } while (dec * denFr != Math.rint(dec * denFr) && denFr + 1 != denFr);
                            // The float product is widened to double and rounded to the nearest
                            // long. When the loop stopped on a whole product this is exact: 0.25
                            // times 4 gives 1.
                            num_k = Math.round((double) (dec * denFr));
                            // Math.round on a float returns an int, widened here to long; denFr
                            // already holds a whole value, so the rounding changes nothing.
                            den_k = Math.round(denFr);
                            // Reset so the next decimal again starts its search at 2. Without it,
                            // the next conversion would start from this entry's denominator and
                            // could pass over smaller ones. Float.parseFloat throws before the
                            // loop runs, so a failed parse never leaves denFr changed.
                            denFr = 1;
                        } else {
                            // Integer branch, for text with neither slash nor dot: it must be a
                            // plain signed long such as 7 or -4, stored over 1. Empty text also
                            // ends here and throws, which is how a blank field reaches the fill-in
                            // message.
                            num_k = Long.parseLong(s_k);
                            den_k = 1;
                        }
                    }

                    // Entry a11 goes through the same three-way parse and writes num_a11 and
                    // den_a11. For example 2/3 stores 2 and 3.
                    if (s_a11.contains("/")) {
                        int slash = s_a11.indexOf("/");
                        String s_num = s_a11.substring(0, slash);
                        String s_den = s_a11.substring(s_a11.indexOf("/") + 1);
                        num_a11 = Long.parseLong(s_num);
                        den_a11 = Long.parseLong(s_den);
                    } else {
                        if (s_a11.contains(".")) {
                            float dec = Float.parseFloat(s_a11);
                            do {
                                denFr++;
                            } while (dec * denFr != Math.rint(dec * denFr) && denFr + 1 != denFr);
                            num_a11 = Math.round((double) (dec * denFr));
                            den_a11 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_a11 = Long.parseLong(s_a11);
                            den_a11 = 1;
                        }
                    }
                    // a12: typing 0.5 takes the decimal branch, which stops at denominator 2 and
                    // stores 1 over 2.
                    if (s_a12.contains("/")) {
                        int slash = s_a12.indexOf("/");
                        String s_num = s_a12.substring(0, slash);
                        String s_den = s_a12.substring(s_a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(s_num);
                        den_a12 = Long.parseLong(s_den);
                    } else {
                        if (s_a12.contains(".")) {
                            float dec = Float.parseFloat(s_a12);
                            do {
                                denFr++;
                            } while (dec * denFr != Math.rint(dec * denFr) && denFr + 1 != denFr);
                            num_a12 = Math.round((double) (dec * denFr));
                            den_a12 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_a12 = Long.parseLong(s_a12);
                            den_a12 = 1;
                        }
                    }
                    // a13: typing -4 takes the integer branch and stores -4 over 1.
                    if (s_a13.contains("/")) {
                        int slash = s_a13.indexOf("/");
                        String s_num = s_a13.substring(0, slash);
                        String s_den = s_a13.substring(s_a13.indexOf("/") + 1);
                        num_a13 = Long.parseLong(s_num);
                        den_a13 = Long.parseLong(s_den);
                    } else {
                        if (s_a13.contains(".")) {
                            float dec = Float.parseFloat(s_a13);
                            do {
                                denFr++;
                            } while (dec * denFr != Math.rint(dec * denFr) && denFr + 1 != denFr);
                            num_a13 = Math.round((double) (dec * denFr));
                            den_a13 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_a13 = Long.parseLong(s_a13);
                            den_a13 = 1;
                        }
                    }
                    // a14: a zero denominator such as 5/0 parses here without error. It is caught
                    // only by the zero check after every entry has been read.
                    if (s_a14.contains("/")) {
                        int slash = s_a14.indexOf("/");
                        String s_num = s_a14.substring(0, slash);
                        String s_den = s_a14.substring(s_a14.indexOf("/") + 1);
                        num_a14 = Long.parseLong(s_num);
                        den_a14 = Long.parseLong(s_den);
                    } else {
                        if (s_a14.contains(".")) {
                            float dec = Float.parseFloat(s_a14);
                            do {
                                denFr++;
                            } while (dec * denFr != Math.rint(dec * denFr) && denFr + 1 != denFr);
                            num_a14 = Math.round((double) (dec * denFr));
                            den_a14 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_a14 = Long.parseLong(s_a14);
                            den_a14 = 1;
                        }
                    }
                    // a21: typing -0.75 tries -1.5 and -2.25 before -3.0 at denominator 4, storing
                    // -3 over 4.
                    if (s_a21.contains("/")) {
                        int slash = s_a21.indexOf("/");
                        String s_num = s_a21.substring(0, slash);
                        String s_den = s_a21.substring(s_a21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(s_num);
                        den_a21 = Long.parseLong(s_den);
                    } else {
                        if (s_a21.contains(".")) {
                            float dec = Float.parseFloat(s_a21);
                            do {
                                denFr++;
                            } while (dec * denFr != Math.rint(dec * denFr) && denFr + 1 != denFr);
                            num_a21 = Math.round((double) (dec * denFr));
                            den_a21 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_a21 = Long.parseLong(s_a21);
                            den_a21 = 1;
                        }
                    }
                    // a22: typing 0 stores 0 over 1, so the product entry r22 has a zero numerator
                    // and prints as a whole number.
                    if (s_a22.contains("/")) {
                        int slash = s_a22.indexOf("/");
                        String s_num = s_a22.substring(0, slash);
                        String s_den = s_a22.substring(s_a22.indexOf("/") + 1);
                        num_a22 = Long.parseLong(s_num);
                        den_a22 = Long.parseLong(s_den);
                    } else {
                        if (s_a22.contains(".")) {
                            float dec = Float.parseFloat(s_a22);
                            do {
                                denFr++;
                            } while (dec * denFr != Math.rint(dec * denFr) && denFr + 1 != denFr);
                            num_a22 = Math.round((double) (dec * denFr));
                            den_a22 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_a22 = Long.parseLong(s_a22);
                            den_a22 = 1;
                        }
                    }
                    // a23: fractions are not reduced when parsed, so 2/6 is stored as 2 and 6. It
                    // is reduced only after multiplication, and only if the product is not whole.
                    if (s_a23.contains("/")) {
                        int slash = s_a23.indexOf("/");
                        String s_num = s_a23.substring(0, slash);
                        String s_den = s_a23.substring(s_a23.indexOf("/") + 1);
                        num_a23 = Long.parseLong(s_num);
                        den_a23 = Long.parseLong(s_den);
                    } else {
                        if (s_a23.contains(".")) {
                            float dec = Float.parseFloat(s_a23);
                            do {
                                denFr++;
                            } while (dec * denFr != Math.rint(dec * denFr) && denFr + 1 != denFr);
                            num_a23 = Math.round((double) (dec * denFr));
                            den_a23 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_a23 = Long.parseLong(s_a23);
                            den_a23 = 1;
                        }
                    }
                    // a24: the dot test runs before the integer parse. 4. with a trailing dot is
                    // read by Float.parseFloat as 4.0 and, since 1 is never tried, becomes 8 over
                    // 2.
                    if (s_a24.contains("/")) {
                        int slash = s_a24.indexOf("/");
                        String s_num = s_a24.substring(0, slash);
                        String s_den = s_a24.substring(s_a24.indexOf("/") + 1);
                        num_a24 = Long.parseLong(s_num);
                        den_a24 = Long.parseLong(s_den);
                    } else {
                        if (s_a24.contains(".")) {
                            float dec = Float.parseFloat(s_a24);
                            do {
                                denFr++;
                            } while (dec * denFr != Math.rint(dec * denFr) && denFr + 1 != denFr);
                            num_a24 = Math.round((double) (dec * denFr));
                            den_a24 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_a24 = Long.parseLong(s_a24);
                            den_a24 = 1;
                        }
                    }
                    // a31: a leading-dot decimal such as .5 is accepted by Float.parseFloat and
                    // becomes 1 over 2.
                    if (s_a31.contains("/")) {
                        int slash = s_a31.indexOf("/");
                        String s_num = s_a31.substring(0, slash);
                        String s_den = s_a31.substring(s_a31.indexOf("/") + 1);
                        num_a31 = Long.parseLong(s_num);
                        den_a31 = Long.parseLong(s_den);
                    } else {
                        if (s_a31.contains(".")) {
                            float dec = Float.parseFloat(s_a31);
                            do {
                                denFr++;
                            } while (dec * denFr != Math.rint(dec * denFr) && denFr + 1 != denFr);
                            num_a31 = Math.round((double) (dec * denFr));
                            den_a31 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_a31 = Long.parseLong(s_a31);
                            den_a31 = 1;
                        }
                    }
                    // a32: fields are parsed in order k, a11 through a34. The first unparsable
                    // field throws before later fields are read, and nothing is multiplied or
                    // sent.
                    if (s_a32.contains("/")) {
                        int slash = s_a32.indexOf("/");
                        String s_num = s_a32.substring(0, slash);
                        String s_den = s_a32.substring(s_a32.indexOf("/") + 1);
                        num_a32 = Long.parseLong(s_num);
                        den_a32 = Long.parseLong(s_den);
                    } else {
                        if (s_a32.contains(".")) {
                            float dec = Float.parseFloat(s_a32);
                            do {
                                denFr++;
                            } while (dec * denFr != Math.rint(dec * denFr) && denFr + 1 != denFr);
                            num_a32 = Math.round((double) (dec * denFr));
                            den_a32 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_a32 = Long.parseLong(s_a32);
                            den_a32 = 1;
                        }
                    }
                    // a33: a negative fraction may carry its sign on either part. -2/3 and 2/-3
                    // are stored differently but print the same after the output step moves the
                    // sign.
                    if (s_a33.contains("/")) {
                        int slash = s_a33.indexOf("/");
                        String s_num = s_a33.substring(0, slash);
                        String s_den = s_a33.substring(s_a33.indexOf("/") + 1);
                        num_a33 = Long.parseLong(s_num);
                        den_a33 = Long.parseLong(s_den);
                    } else {
                        if (s_a33.contains(".")) {
                            float dec = Float.parseFloat(s_a33);
                            do {
                                denFr++;
                            } while (dec * denFr != Math.rint(dec * denFr) && denFr + 1 != denFr);
                            num_a33 = Math.round((double) (dec * denFr));
                            den_a33 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_a33 = Long.parseLong(s_a33);
                            den_a33 = 1;
                        }
                    }
                    // a34 is the last entry read. After this block, all 24 matrix parts plus num_k
                    // and den_k hold this press's values.
                    if (s_a34.contains("/")) {
                        int slash = s_a34.indexOf("/");
                        String s_num = s_a34.substring(0, slash);
                        String s_den = s_a34.substring(s_a34.indexOf("/") + 1);
                        num_a34 = Long.parseLong(s_num);
                        den_a34 = Long.parseLong(s_den);
                    } else {
                        if (s_a34.contains(".")) {
                            float dec = Float.parseFloat(s_a34);
                            do {
                                denFr++;
                            } while (dec * denFr != Math.rint(dec * denFr) && denFr + 1 != denFr);
                            num_a34 = Math.round((double) (dec * denFr));
                            den_a34 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_a34 = Long.parseLong(s_a34);
                            den_a34 = 1;
                        }
                    }
                    // The check runs only after all thirteen parses, so an unparsable field is
                    // reported before a zero denominator. A zero here would make a product
                    // denominator zero and the double quotient below infinite or NaN.
                    if (den_k == 0 || den_a11 == 0 || den_a12 == 0 || den_a13 == 0 ||
                            den_a14 == 0 || den_a21 == 0 || den_a22 == 0 || den_a23 == 0 ||
                            den_a24 == 0 || den_a31 == 0 || den_a32 == 0 || den_a33 == 0 ||
                            den_a34 == 0) {
                        // getActivity supplies the context for the toast; the message says a
                        // denominator cannot be zero.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Leaves onClick without navigating, and the fields keep their text so the
                        // zero can be corrected.
                        return;
                    }

                    // The scalar multiplies each entry on its own. Each numerator is num_k times
                    // the entry's numerator and each denominator is den_k times the entry's
                    // denominator, with no reduction yet. With k = 2/3 and a11 = 3/4 this gives 6
                    // over 12.
                    long num_r11 = num_k * num_a11;
                    long den_r11 = den_k * den_a11;
                    long num_r12 = num_k * num_a12;
                    long den_r12 = den_k * den_a12;
                    long num_r13 = num_k * num_a13;
                    long den_r13 = den_k * den_a13;
                    long num_r14 = num_k * num_a14;
                    long den_r14 = den_k * den_a14;
                    long num_r21 = num_k * num_a21;
                    long den_r21 = den_k * den_a21;
                    long num_r22 = num_k * num_a22;
                    long den_r22 = den_k * den_a22;
                    long num_r23 = num_k * num_a23;
                    long den_r23 = den_k * den_a23;
                    long num_r24 = num_k * num_a24;
                    long den_r24 = den_k * den_a24;
                    long num_r31 = num_k * num_a31;
                    long den_r31 = den_k * den_a31;
                    long num_r32 = num_k * num_a32;
                    long den_r32 = den_k * den_a32;
                    long num_r33 = num_k * num_a33;
                    long den_r33 = den_k * den_a33;
                    long num_r34 = num_k * num_a34;
                    long den_r34 = den_k * den_a34;

                    // The double quotient is used only to decide between integer output and
                    // fraction output. The exact numerator and denominator are kept in the long
                    // values.
                    double dec_r11 = num_r11 / (double) den_r11;
                    // For 6/12 the quotient is 0.5 and for 6/3 it is 2.0; the test below compares
                    // each quotient with Math.round of itself, so only 2.0 counts as whole.
                    double dec_r12 = num_r12 / (double) den_r12;
                    double dec_r13 = num_r13 / (double) den_r13;
                    double dec_r14 = num_r14 / (double) den_r14;
                    double dec_r21 = num_r21 / (double) den_r21;
                    double dec_r22 = num_r22 / (double) den_r22;
                    double dec_r23 = num_r23 / (double) den_r23;
                    double dec_r24 = num_r24 / (double) den_r24;
                    double dec_r31 = num_r31 / (double) den_r31;
                    double dec_r32 = num_r32 / (double) den_r32;
                    double dec_r33 = num_r33 / (double) den_r33;
                    double dec_r34 = num_r34 / (double) den_r34;

                    // Non-integer results are reduced with Euclid's algorithm on the absolute values
                    if (dec_r11 == Math.round(dec_r11)) {

                        // The double value is formatted and not the long parts, so a whole result
                        // like 6/3 shows as "2" and not as a fraction.
                        bundle_r.putString("r11", decimalFormat.format(dec_r11));
                    } else {
                        // Both parts positive, so max and min feed Euclid directly. Trace for
                        // 6/12: a = 12 and b = 6, one pass sets res = 6 and b = 12 % 6 = 0, and
                        // the loop ends. The entry becomes 1/2. The first b is never 0 because
                        // both parts are nonzero.
                        if (num_r11 > 0 && den_r11 > 0) {
                            a = Math.max(num_r11, den_r11);
                            b = Math.min(num_r11, den_r11);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // res divides both parts exactly, so these integer divisions lose
                            // nothing and leave the fraction in lowest terms.
                            numR11 = String.valueOf(num_r11 / res);
                            denR11 = String.valueOf(den_r11 / res);

                        } else {
                            // Both negative: the gcd comes from the absolute values. Dividing by
                            // -res flips both signs, so -6/-4 has gcd 2 and prints as 3/2.
                            if (num_r11 < 0 && den_r11 < 0) {
                                long abs_num = Math.abs(num_r11);
                                long abs_den = Math.abs(den_r11);
                                a = Math.max(abs_num, abs_den);
                                b = Math.min(abs_num, abs_den);
                                do {
                                    res = b;
                                    b = a % b;
                                    a = res;
                                } while (b != 0);
                                numR11 = String.valueOf(num_r11 / -res);
                                denR11 = String.valueOf(den_r11 / -res);
                            } else {
                                // Positive over negative: dividing by -res moves the minus to the
                                // numerator, so 4/-6 has gcd 2 and prints as -2/3.
                                if (num_r11 > 0 && den_r11 < 0) {
                                    long abs_den = Math.abs(den_r11);
                                    a = Math.max(num_r11, abs_den);
                                    b = Math.min(num_r11, abs_den);
                                    do {
                                        res = b;
                                        b = a % b;
                                        a = res;
                                    } while (b != 0);
                                    numR11 = String.valueOf(num_r11 / -res);
                                    denR11 = String.valueOf(den_r11 / -res);
                                } else {
                                    // Negative over positive already has the sign on the
                                    // numerator, so both parts are divided by res. These four
                                    // cases cover every pair of nonzero parts. A zero numerator
                                    // never gets here, because zero over anything is whole and
                                    // takes the integer output.
                                    if (num_r11 < 0 && den_r11 > 0) {
                                        long abs_num = Math.abs(num_r11);
                                        a = Math.max(abs_num, den_r11);
                                        b = Math.min(abs_num, den_r11);
                                        do {
                                            res = b;
                                            b = a % b;
                                            a = res;
                                        } while (b != 0);
                                        numR11 = String.valueOf(num_r11 / res);
                                        denR11 = String.valueOf(den_r11 / res);
                                    }
                                }
                            }
                        }
                        // Built from the reduced strings just set, so the stored text is in lowest
                        // terms with a positive denominator.
                        bundle_r.putString("r11", numR11 + "/" + denR11);
                    }
                    // Entry r12 makes the same whole-or-fraction choice with its own products.
                    // With k = 2 and a12 = 1.5 (stored 3/2) the product is 6/2 = 3.0 and prints as
                    // 3. With k = -2 and a12 = 3/4 it is -1.5 and takes the fraction path.
                    if (dec_r12 == Math.round(dec_r12)) {
                        bundle_r.putString("r12", decimalFormat.format(dec_r12));
                    } else {
                        // numR12 and denR12 belong only to r12; each entry writes its own pair, so
                        // the shared a, b and res are the only state carried from one entry to the
                        // next.
                        if (num_r12 > 0 && den_r12 > 0) {
                            a = Math.max(num_r12, den_r12);
                            b = Math.min(num_r12, den_r12);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(num_r12 / res);
                            denR12 = String.valueOf(den_r12 / res);

                        } else {
                            if (num_r12 < 0 && den_r12 < 0) {
                                long abs_num = Math.abs(num_r12);
                                long abs_den = Math.abs(den_r12);
                                a = Math.max(abs_num, abs_den);
                                b = Math.min(abs_num, abs_den);
                                do {
                                    res = b;
                                    b = a % b;
                                    a = res;
                                } while (b != 0);
                                numR12 = String.valueOf(num_r12 / -res);
                                denR12 = String.valueOf(den_r12 / -res);
                            } else {
                                if (num_r12 > 0 && den_r12 < 0) {
                                    long abs_den = Math.abs(den_r12);
                                    a = Math.max(num_r12, abs_den);
                                    b = Math.min(num_r12, abs_den);
                                    do {
                                        res = b;
                                        b = a % b;
                                        a = res;
                                    } while (b != 0);
                                    numR12 = String.valueOf(num_r12 / -res);
                                    denR12 = String.valueOf(den_r12 / -res);
                                } else {
                                    // -6/4 lands here: Euclid on 6 and 4 sets res = 4 and b = 2,
                                    // then res = 2 and b = 0. Dividing by 2 gives -3/2.
                                    if (num_r12 < 0 && den_r12 > 0) {
                                        long abs_num = Math.abs(num_r12);
                                        a = Math.max(abs_num, den_r12);
                                        b = Math.min(abs_num, den_r12);
                                        do {
                                            res = b;
                                            b = a % b;
                                            a = res;
                                        } while (b != 0);
                                        numR12 = String.valueOf(num_r12 / res);
                                        denR12 = String.valueOf(den_r12 / res);
                                    }
                                }
                            }
                        }
                        bundle_r.putString("r12", numR12 + "/" + denR12);
                    }
                    // r13 with k = 5 and a13 = 1/-2: the product 5/-2 is -2.5, not whole, so the
                    // sign-by-sign reduction runs.
                    if (dec_r13 == Math.round(dec_r13)) {
                        bundle_r.putString("r13", decimalFormat.format(dec_r13));
                    } else {
                        if (num_r13 > 0 && den_r13 > 0) {
                            a = Math.max(num_r13, den_r13);
                            b = Math.min(num_r13, den_r13);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR13 = String.valueOf(num_r13 / res);
                            denR13 = String.valueOf(den_r13 / res);

                        } else {
                            if (num_r13 < 0 && den_r13 < 0) {
                                long abs_num = Math.abs(num_r13);
                                long abs_den = Math.abs(den_r13);
                                a = Math.max(abs_num, abs_den);
                                b = Math.min(abs_num, abs_den);
                                do {
                                    res = b;
                                    b = a % b;
                                    a = res;
                                } while (b != 0);
                                numR13 = String.valueOf(num_r13 / -res);
                                denR13 = String.valueOf(den_r13 / -res);
                            } else {
                                // Positive numerator over negative denominator: Euclid on 5 and 2
                                // runs res = 2, b = 1, then res = 1, b = 0. Dividing both parts by
                                // -1 prints -5/2.
                                if (num_r13 > 0 && den_r13 < 0) {
                                    long abs_den = Math.abs(den_r13);
                                    a = Math.max(num_r13, abs_den);
                                    b = Math.min(num_r13, abs_den);
                                    do {
                                        res = b;
                                        b = a % b;
                                        a = res;
                                    } while (b != 0);
                                    numR13 = String.valueOf(num_r13 / -res);
                                    denR13 = String.valueOf(den_r13 / -res);
                                } else {
                                    if (num_r13 < 0 && den_r13 > 0) {
                                        long abs_num = Math.abs(num_r13);
                                        a = Math.max(abs_num, den_r13);
                                        b = Math.min(abs_num, den_r13);
                                        do {
                                            res = b;
                                            b = a % b;
                                            a = res;
                                        } while (b != 0);
                                        numR13 = String.valueOf(num_r13 / res);
                                        denR13 = String.valueOf(den_r13 / res);
                                    }
                                }
                            }
                        }
                        bundle_r.putString("r13", numR13 + "/" + denR13);
                    }
                    // r14 with k = -1/-2 and a14 = 3/4 gives the product -3/-8, whose quotient
                    // 0.375 is not whole.
                    if (dec_r14 == Math.round(dec_r14)) {
                        bundle_r.putString("r14", decimalFormat.format(dec_r14));
                    } else {
                        if (num_r14 > 0 && den_r14 > 0) {
                            a = Math.max(num_r14, den_r14);
                            b = Math.min(num_r14, den_r14);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR14 = String.valueOf(num_r14 / res);
                            denR14 = String.valueOf(den_r14 / res);

                        } else {
                            // Both negative: absolute values 3 and 8 give a = 8 and b = 3. The
                            // remainders 2, 1 and 0 leave res = 1, and dividing by -1 prints 3/8.
                            if (num_r14 < 0 && den_r14 < 0) {
                                long abs_num = Math.abs(num_r14);
                                long abs_den = Math.abs(den_r14);
                                a = Math.max(abs_num, abs_den);
                                b = Math.min(abs_num, abs_den);
                                do {
                                    res = b;
                                    b = a % b;
                                    a = res;
                                } while (b != 0);
                                numR14 = String.valueOf(num_r14 / -res);
                                denR14 = String.valueOf(den_r14 / -res);
                            } else {
                                if (num_r14 > 0 && den_r14 < 0) {
                                    long abs_den = Math.abs(den_r14);
                                    a = Math.max(num_r14, abs_den);
                                    b = Math.min(num_r14, abs_den);
                                    do {
                                        res = b;
                                        b = a % b;
                                        a = res;
                                    } while (b != 0);
                                    numR14 = String.valueOf(num_r14 / -res);
                                    denR14 = String.valueOf(den_r14 / -res);
                                } else {
                                    if (num_r14 < 0 && den_r14 > 0) {
                                        long abs_num = Math.abs(num_r14);
                                        a = Math.max(abs_num, den_r14);
                                        b = Math.min(abs_num, den_r14);
                                        do {
                                            res = b;
                                            b = a % b;
                                            a = res;
                                        } while (b != 0);
                                        numR14 = String.valueOf(num_r14 / res);
                                        denR14 = String.valueOf(den_r14 / res);
                                    }
                                }
                            }
                        }
                        bundle_r.putString("r14", numR14 + "/" + denR14);
                    }
                    // r21 with k = 1/3 and a21 = -0.75 (stored -3/4) gives -3 over 12, a quotient
                    // of -0.25.
                    if (dec_r21 == Math.round(dec_r21)) {
                        bundle_r.putString("r21", decimalFormat.format(dec_r21));
                    } else {
                        if (num_r21 > 0 && den_r21 > 0) {
                            a = Math.max(num_r21, den_r21);
                            b = Math.min(num_r21, den_r21);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(num_r21 / res);
                            denR21 = String.valueOf(den_r21 / res);

                        } else {
                            if (num_r21 < 0 && den_r21 < 0) {
                                long abs_num = Math.abs(num_r21);
                                long abs_den = Math.abs(den_r21);
                                a = Math.max(abs_num, abs_den);
                                b = Math.min(abs_num, abs_den);
                                do {
                                    res = b;
                                    b = a % b;
                                    a = res;
                                } while (b != 0);
                                numR21 = String.valueOf(num_r21 / -res);
                                denR21 = String.valueOf(den_r21 / -res);
                            } else {
                                if (num_r21 > 0 && den_r21 < 0) {
                                    long abs_den = Math.abs(den_r21);
                                    a = Math.max(num_r21, abs_den);
                                    b = Math.min(num_r21, abs_den);
                                    do {
                                        res = b;
                                        b = a % b;
                                        a = res;
                                    } while (b != 0);
                                    numR21 = String.valueOf(num_r21 / -res);
                                    denR21 = String.valueOf(den_r21 / -res);
                                } else {
                                    // Negative over positive: Euclid on 3 and 12 finishes in one
                                    // pass with res = 3, so the parts become -1 and 4.
                                    if (num_r21 < 0 && den_r21 > 0) {
                                        long abs_num = Math.abs(num_r21);
                                        a = Math.max(abs_num, den_r21);
                                        b = Math.min(abs_num, den_r21);
                                        do {
                                            res = b;
                                            b = a % b;
                                            a = res;
                                        } while (b != 0);
                                        numR21 = String.valueOf(num_r21 / res);
                                        denR21 = String.valueOf(den_r21 / res);
                                    }
                                }
                            }
                        }
                        bundle_r.putString("r21", numR21 + "/" + denR21);
                    }
                    // r22 with k = 2 and a22 = 0 gives 0 over 1. The quotient 0.0 equals its
                    // rounding, so the entry prints as 0 without reaching Euclid.
                    if (dec_r22 == Math.round(dec_r22)) {
                        bundle_r.putString("r22", decimalFormat.format(dec_r22));
                    } else {
                        // Both positive: for 10/4 Euclid runs res = 4, b = 2, then res = 2, b = 0,
                        // giving 5/2.
                        if (num_r22 > 0 && den_r22 > 0) {
                            a = Math.max(num_r22, den_r22);
                            b = Math.min(num_r22, den_r22);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22 = String.valueOf(num_r22 / res);
                            denR22 = String.valueOf(den_r22 / res);

                        } else {
                            if (num_r22 < 0 && den_r22 < 0) {
                                long abs_num = Math.abs(num_r22);
                                long abs_den = Math.abs(den_r22);
                                a = Math.max(abs_num, abs_den);
                                b = Math.min(abs_num, abs_den);
                                do {
                                    res = b;
                                    b = a % b;
                                    a = res;
                                } while (b != 0);
                                numR22 = String.valueOf(num_r22 / -res);
                                denR22 = String.valueOf(den_r22 / -res);
                            } else {
                                if (num_r22 > 0 && den_r22 < 0) {
                                    long abs_den = Math.abs(den_r22);
                                    a = Math.max(num_r22, abs_den);
                                    b = Math.min(num_r22, abs_den);
                                    do {
                                        res = b;
                                        b = a % b;
                                        a = res;
                                    } while (b != 0);
                                    numR22 = String.valueOf(num_r22 / -res);
                                    denR22 = String.valueOf(den_r22 / -res);
                                } else {
                                    if (num_r22 < 0 && den_r22 > 0) {
                                        long abs_num = Math.abs(num_r22);
                                        a = Math.max(abs_num, den_r22);
                                        b = Math.min(abs_num, den_r22);
                                        do {
                                            res = b;
                                            b = a % b;
                                            a = res;
                                        } while (b != 0);
                                        numR22 = String.valueOf(num_r22 / res);
                                        denR22 = String.valueOf(den_r22 / res);
                                    }
                                }
                            }
                        }
                        bundle_r.putString("r22", numR22 + "/" + denR22);
                    }
                    // r23 is where reduction happening after multiplication matters. k = 3 and a23
                    // = 2/6 give 6/6, which is whole and prints 1. k = 1 and a23 = 2/6 give 2/6,
                    // which the fraction path reduces.
                    if (dec_r23 == Math.round(dec_r23)) {
                        bundle_r.putString("r23", decimalFormat.format(dec_r23));
                    } else {
                        // For 2/6 Euclid takes a = 6 and b = 2. The first remainder is already 0,
                        // so res = 2 and the text is 1/3.
                        if (num_r23 > 0 && den_r23 > 0) {
                            a = Math.max(num_r23, den_r23);
                            b = Math.min(num_r23, den_r23);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR23 = String.valueOf(num_r23 / res);
                            denR23 = String.valueOf(den_r23 / res);

                        } else {
                            if (num_r23 < 0 && den_r23 < 0) {
                                long abs_num = Math.abs(num_r23);
                                long abs_den = Math.abs(den_r23);
                                a = Math.max(abs_num, abs_den);
                                b = Math.min(abs_num, abs_den);
                                do {
                                    res = b;
                                    b = a % b;
                                    a = res;
                                } while (b != 0);
                                numR23 = String.valueOf(num_r23 / -res);
                                denR23 = String.valueOf(den_r23 / -res);
                            } else {
                                if (num_r23 > 0 && den_r23 < 0) {
                                    long abs_den = Math.abs(den_r23);
                                    a = Math.max(num_r23, abs_den);
                                    b = Math.min(num_r23, abs_den);
                                    do {
                                        res = b;
                                        b = a % b;
                                        a = res;
                                    } while (b != 0);
                                    numR23 = String.valueOf(num_r23 / -res);
                                    denR23 = String.valueOf(den_r23 / -res);
                                } else {
                                    if (num_r23 < 0 && den_r23 > 0) {
                                        long abs_num = Math.abs(num_r23);
                                        a = Math.max(abs_num, den_r23);
                                        b = Math.min(abs_num, den_r23);
                                        do {
                                            res = b;
                                            b = a % b;
                                            a = res;
                                        } while (b != 0);
                                        numR23 = String.valueOf(num_r23 / res);
                                        denR23 = String.valueOf(den_r23 / res);
                                    }
                                }
                            }
                        }
                        bundle_r.putString("r23", numR23 + "/" + denR23);
                    }
                    // r24 with k = 2 and a24 = 4. (stored 8/2) gives 16/2 = 8.0. That is whole, so
                    // the stored form 8/2 never appears on screen.
                    if (dec_r24 == Math.round(dec_r24)) {
                        bundle_r.putString("r24", decimalFormat.format(dec_r24));
                    } else {
                        // A non-whole r24 such as 9/6 runs res = 6, b = 3, then res = 3, b = 0,
                        // and prints as 3/2.
                        if (num_r24 > 0 && den_r24 > 0) {
                            a = Math.max(num_r24, den_r24);
                            b = Math.min(num_r24, den_r24);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR24 = String.valueOf(num_r24 / res);
                            denR24 = String.valueOf(den_r24 / res);

                        } else {
                            if (num_r24 < 0 && den_r24 < 0) {
                                long abs_num = Math.abs(num_r24);
                                long abs_den = Math.abs(den_r24);
                                a = Math.max(abs_num, abs_den);
                                b = Math.min(abs_num, abs_den);
                                do {
                                    res = b;
                                    b = a % b;
                                    a = res;
                                } while (b != 0);
                                numR24 = String.valueOf(num_r24 / -res);
                                denR24 = String.valueOf(den_r24 / -res);
                            } else {
                                if (num_r24 > 0 && den_r24 < 0) {
                                    long abs_den = Math.abs(den_r24);
                                    a = Math.max(num_r24, abs_den);
                                    b = Math.min(num_r24, abs_den);
                                    do {
                                        res = b;
                                        b = a % b;
                                        a = res;
                                    } while (b != 0);
                                    numR24 = String.valueOf(num_r24 / -res);
                                    denR24 = String.valueOf(den_r24 / -res);
                                } else {
                                    if (num_r24 < 0 && den_r24 > 0) {
                                        long abs_num = Math.abs(num_r24);
                                        a = Math.max(abs_num, den_r24);
                                        b = Math.min(abs_num, den_r24);
                                        do {
                                            res = b;
                                            b = a % b;
                                            a = res;
                                        } while (b != 0);
                                        numR24 = String.valueOf(num_r24 / res);
                                        denR24 = String.valueOf(den_r24 / res);
                                    }
                                }
                            }
                        }
                        bundle_r.putString("r24", numR24 + "/" + denR24);
                    }
                    // r31 with k = 3/4 and a31 = .5 (stored 1/2) gives 3/8, a quotient of 0.375.
                    if (dec_r31 == Math.round(dec_r31)) {
                        bundle_r.putString("r31", decimalFormat.format(dec_r31));
                    } else {
                        // When the gcd is 1, as for 3/8, dividing by res leaves both parts as they
                        // are, and they are only turned into text.
                        if (num_r31 > 0 && den_r31 > 0) {
                            a = Math.max(num_r31, den_r31);
                            b = Math.min(num_r31, den_r31);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR31 = String.valueOf(num_r31 / res);
                            denR31 = String.valueOf(den_r31 / res);

                        } else {
                            if (num_r31 < 0 && den_r31 < 0) {
                                long abs_num = Math.abs(num_r31);
                                long abs_den = Math.abs(den_r31);
                                a = Math.max(abs_num, abs_den);
                                b = Math.min(abs_num, abs_den);
                                do {
                                    res = b;
                                    b = a % b;
                                    a = res;
                                } while (b != 0);
                                numR31 = String.valueOf(num_r31 / -res);
                                denR31 = String.valueOf(den_r31 / -res);
                            } else {
                                if (num_r31 > 0 && den_r31 < 0) {
                                    long abs_den = Math.abs(den_r31);
                                    a = Math.max(num_r31, abs_den);
                                    b = Math.min(num_r31, abs_den);
                                    do {
                                        res = b;
                                        b = a % b;
                                        a = res;
                                    } while (b != 0);
                                    numR31 = String.valueOf(num_r31 / -res);
                                    denR31 = String.valueOf(den_r31 / -res);
                                } else {
                                    if (num_r31 < 0 && den_r31 > 0) {
                                        long abs_num = Math.abs(num_r31);
                                        a = Math.max(abs_num, den_r31);
                                        b = Math.min(abs_num, den_r31);
                                        do {
                                            res = b;
                                            b = a % b;
                                            a = res;
                                        } while (b != 0);
                                        numR31 = String.valueOf(num_r31 / res);
                                        denR31 = String.valueOf(den_r31 / res);
                                    }
                                }
                            }
                        }
                        bundle_r.putString("r31", numR31 + "/" + denR31);
                    }
                    // r32 comes after r11 to r31 in the same press. a, b and res still hold r31's
                    // values when this block starts, and the assignments below replace them before
                    // they are read.
                    if (dec_r32 == Math.round(dec_r32)) {
                        bundle_r.putString("r32", decimalFormat.format(dec_r32));
                    } else {
                        if (num_r32 > 0 && den_r32 > 0) {
                            a = Math.max(num_r32, den_r32);
                            b = Math.min(num_r32, den_r32);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR32 = String.valueOf(num_r32 / res);
                            denR32 = String.valueOf(den_r32 / res);

                        } else {
                            if (num_r32 < 0 && den_r32 < 0) {
                                long abs_num = Math.abs(num_r32);
                                long abs_den = Math.abs(den_r32);
                                a = Math.max(abs_num, abs_den);
                                b = Math.min(abs_num, abs_den);
                                do {
                                    res = b;
                                    b = a % b;
                                    a = res;
                                } while (b != 0);
                                numR32 = String.valueOf(num_r32 / -res);
                                denR32 = String.valueOf(den_r32 / -res);
                            } else {
                                if (num_r32 > 0 && den_r32 < 0) {
                                    long abs_den = Math.abs(den_r32);
                                    a = Math.max(num_r32, abs_den);
                                    b = Math.min(num_r32, abs_den);
                                    do {
                                        res = b;
                                        b = a % b;
                                        a = res;
                                    } while (b != 0);
                                    numR32 = String.valueOf(num_r32 / -res);
                                    denR32 = String.valueOf(den_r32 / -res);
                                } else {
                                    if (num_r32 < 0 && den_r32 > 0) {
                                        long abs_num = Math.abs(num_r32);
                                        a = Math.max(abs_num, den_r32);
                                        b = Math.min(abs_num, den_r32);
                                        do {
                                            res = b;
                                            b = a % b;
                                            a = res;
                                        } while (b != 0);
                                        numR32 = String.valueOf(num_r32 / res);
                                        denR32 = String.valueOf(den_r32 / res);
                                    }
                                }
                            }
                        }
                        bundle_r.putString("r32", numR32 + "/" + denR32);
                    }
                    // r33 with k = 1 and a33 = 2/-3 gives a quotient of about -0.667, not whole.
                    if (dec_r33 == Math.round(dec_r33)) {
                        bundle_r.putString("r33", decimalFormat.format(dec_r33));
                    } else {
                        if (num_r33 > 0 && den_r33 > 0) {
                            a = Math.max(num_r33, den_r33);
                            b = Math.min(num_r33, den_r33);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR33 = String.valueOf(num_r33 / res);
                            denR33 = String.valueOf(den_r33 / res);

                        } else {
                            if (num_r33 < 0 && den_r33 < 0) {
                                long abs_num = Math.abs(num_r33);
                                long abs_den = Math.abs(den_r33);
                                a = Math.max(abs_num, abs_den);
                                b = Math.min(abs_num, abs_den);
                                do {
                                    res = b;
                                    b = a % b;
                                    a = res;
                                } while (b != 0);
                                numR33 = String.valueOf(num_r33 / -res);
                                denR33 = String.valueOf(den_r33 / -res);
                            } else {
                                // 2/-3 has gcd 1, and dividing by -1 gives -2/3, the same text
                                // that typing -2/3 directly produces.
                                if (num_r33 > 0 && den_r33 < 0) {
                                    long abs_den = Math.abs(den_r33);
                                    a = Math.max(num_r33, abs_den);
                                    b = Math.min(num_r33, abs_den);
                                    do {
                                        res = b;
                                        b = a % b;
                                        a = res;
                                    } while (b != 0);
                                    numR33 = String.valueOf(num_r33 / -res);
                                    denR33 = String.valueOf(den_r33 / -res);
                                } else {
                                    if (num_r33 < 0 && den_r33 > 0) {
                                        long abs_num = Math.abs(num_r33);
                                        a = Math.max(abs_num, den_r33);
                                        b = Math.min(abs_num, den_r33);
                                        do {
                                            res = b;
                                            b = a % b;
                                            a = res;
                                        } while (b != 0);
                                        numR33 = String.valueOf(num_r33 / res);
                                        denR33 = String.valueOf(den_r33 / res);
                                    }
                                }
                            }
                        }
                        bundle_r.putString("r33", numR33 + "/" + denR33);
                    }
                    // r34 is the last entry formatted; once its key is set the bundle holds all
                    // twelve strings.
                    if (dec_r34 == Math.round(dec_r34)) {
                        bundle_r.putString("r34", decimalFormat.format(dec_r34));
                    } else {
                        // As in every entry, the product parts were checked nonzero in both the
                        // denominator (zero check) and numerator (whole test), so Euclid's first b
                        // is positive.
                        if (num_r34 > 0 && den_r34 > 0) {
                            a = Math.max(num_r34, den_r34);
                            b = Math.min(num_r34, den_r34);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR34 = String.valueOf(num_r34 / res);
                            denR34 = String.valueOf(den_r34 / res);

                        } else {
                            if (num_r34 < 0 && den_r34 < 0) {
                                long abs_num = Math.abs(num_r34);
                                long abs_den = Math.abs(den_r34);
                                a = Math.max(abs_num, abs_den);
                                b = Math.min(abs_num, abs_den);
                                do {
                                    res = b;
                                    b = a % b;
                                    a = res;
                                } while (b != 0);
                                numR34 = String.valueOf(num_r34 / -res);
                                denR34 = String.valueOf(den_r34 / -res);
                            } else {
                                if (num_r34 > 0 && den_r34 < 0) {
                                    long abs_den = Math.abs(den_r34);
                                    a = Math.max(num_r34, abs_den);
                                    b = Math.min(num_r34, abs_den);
                                    do {
                                        res = b;
                                        b = a % b;
                                        a = res;
                                    } while (b != 0);
                                    numR34 = String.valueOf(num_r34 / -res);
                                    denR34 = String.valueOf(den_r34 / -res);
                                } else {
                                    if (num_r34 < 0 && den_r34 > 0) {
                                        long abs_num = Math.abs(num_r34);
                                        a = Math.max(abs_num, den_r34);
                                        b = Math.min(abs_num, den_r34);
                                        do {
                                            res = b;
                                            b = a % b;
                                            a = res;
                                        } while (b != 0);
                                        numR34 = String.valueOf(num_r34 / res);
                                        denR34 = String.valueOf(den_r34 / res);
                                    }
                                }
                            }
                        }
                        // After this put, every key from r11 to r34 has exactly one value, set on
                        // either the whole path or the fraction path.
                        bundle_r.putString("r34", numR34 + "/" + denR34);
                    }

                    // Navigates along the action flecha_3x4Aresultado and passes the bundle as the
                    // destination's arguments. It is reached only when every field parsed and no
                    // denominator was zero.
                    navController.navigate(R.id.flecha_3x4Aresultado, bundle_r);
                } catch (NumberFormatException ef) {
                    // Reached when any field is empty or is not an integer, decimal or n/d
                    // fraction. Nothing was sent, and the shared fields hold whatever was parsed
                    // before the failure until the next press overwrites them.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
