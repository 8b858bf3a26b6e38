/*
 * Subtracts one 4x3 matrix of fractions from another and passes the reduced results to the next
 * navigation destination. Setup links each of the 24 entry fields to a custom keyboard view. A
 * button click reads every field into long numerator and denominator fields, refuses zero
 * denominators, forms A minus B over a common denominator and reduces each non-whole result by its
 * greatest common divisor. The decimal-search factor and the gcd scratch values are shared fields
 * that each cell sets up again before use. Results go into a Bundle under keys r11 to r43, and any
 * unparsable entry stops the calculation with a toast.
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
 * Keeps every operand, result string and loop variable in instance fields rather than locals, so
 * the single click handler works through its near-identical cell blocks by writing and reading
 * these fields. Each block assigns every field it reads before reading it, which keeps one click's
 * values from leaking into the next.
 */
public class MatrizABResta4x3Fragment extends Fragment {

    /**
     * Empty public no-argument constructor, the form the fragment framework needs when it
     * re-creates a fragment by reflection.
     */
    public MatrizABResta4x3Fragment() {}

    /**
     * Parsed operands, one numerator and one denominator per cell, indexed row then column over
     * four rows and three columns. The subtraction below computes a minus b, so the a cells are
     * the minuend and the b cells the subtrahend. Every click overwrites all 48 values before any
     * of them is used.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0,
            num_a21 = 0 , num_a22 = 0, num_a23 = 0,
            num_a31 = 0, num_a32 = 0, num_a33 = 0,
            num_a41 = 0, num_a42 = 0, num_a43 = 0,
            den_a11 = 0, den_a12 = 0, den_a13 = 0,
            den_a21 = 0 , den_a22 = 0, den_a23 = 0,
            den_a31 = 0, den_a32 = 0, den_a33 = 0,
            den_a41 = 0, den_a42 = 0, den_a43 = 0,
            num_b11 = 0, num_b12 = 0, num_b13 = 0,
            num_b21 = 0 , num_b22 = 0, num_b23 = 0,
            num_b31 = 0, num_b32 = 0, num_b33 = 0,
            num_b41 = 0, num_b42 = 0, num_b43 = 0,
            den_b11 = 0, den_b12 = 0, den_b13 = 0,
            den_b21 = 0 , den_b22 = 0, den_b23 = 0,
            den_b31 = 0, den_b32 = 0, den_b33 = 0,
            den_b41 = 0, den_b42 = 0, den_b43 = 0;

    /**
     * Reduced numerator and denominator text for each cell whose difference is not whole; they are
     * joined as "n/d" for the bundle. Whole results bypass them and are formatted directly.
     */
    String numR11, denR11, numR12, denR12, numR13, denR13,
            numR21, denR21, numR22, denR22, numR23, denR23,
            numR31, denR31, numR32, denR32, numR33, denR33,
            numR41, denR41, numR42, denR42, numR43, denR43;

    /**
     * Multiplier searched upward when a decimal entry is turned into a fraction. It must be 1 when
     * each decimal cell starts, because the search only counts up from its current value.
     */
    float denFr = 1;

    /**
     * Scratch values for the Euclidean loop: the running dividend, the running divisor, and res,
     * which ends each loop holding the greatest common divisor used to reduce one result.
     */
    long gcdDividend = 0, gcdDivisor = 0, res = 0;

    /**
     * Builds the view from the fragment_matriz_abresta4x3 layout without attaching it to the
     * container, since the fragment manager does the attaching. All wiring waits for
     * onViewCreated, once the child views exist.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_abresta4x3, container, false);
    }

    /**
     * Wires the 24 fields and the calculate button after inflation, so the findViewById lookups
     * find the layout's children. The click listener captures these local views and the
     * NavController, so they must be effectively final locals, which they are.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up from the view, which only works when this fragment sits inside a navigation
        // host; Navigation throws IllegalStateException otherwise. It is captured here so the
        // click handler can navigate once results are ready.
        NavController navController = Navigation.findNavController(view);

        Button bt_calcular = view.findViewById(R.id.bt_calcular);

        // Twelve a fields and twelve b fields, each named by row then column, so a41 is row 4,
        // column 1 of the first matrix. Their text is only read when the button is clicked;
        // nothing here limits what they accept.
        EditText et_a11 = view.findViewById(R.id.et_a11),
                et_a12 = view.findViewById(R.id.et_a12),
                et_a13 = view.findViewById(R.id.et_a13),
                et_a21 = view.findViewById(R.id.et_a21),
                et_a22 = view.findViewById(R.id.et_a22),
                et_a23 = view.findViewById(R.id.et_a23),
                et_a31 = view.findViewById(R.id.et_a31),
                et_a32 = view.findViewById(R.id.et_a32),
                et_a33 = view.findViewById(R.id.et_a33),
                et_a41 = view.findViewById(R.id.et_a41),
                et_a42 = view.findViewById(R.id.et_a42),
                et_a43 = view.findViewById(R.id.et_a43),
                et_b11 = view.findViewById(R.id.et_b11),
                et_b12 = view.findViewById(R.id.et_b12),
                et_b13 = view.findViewById(R.id.et_b13),
                et_b21 = view.findViewById(R.id.et_b21),
                et_b22 = view.findViewById(R.id.et_b22),
                et_b23 = view.findViewById(R.id.et_b23),
                et_b31 = view.findViewById(R.id.et_b31),
                et_b32 = view.findViewById(R.id.et_b32),
                et_b33 = view.findViewById(R.id.et_b33),
                et_b41 = view.findViewById(R.id.et_b41),
                et_b42 = view.findViewById(R.id.et_b42),
                et_b43 = view.findViewById(R.id.et_b43);

        // The keyboard view from the same layout. It is a local captured by all 24 touch
        // listeners, so every field passes its connection to this one instance.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // prevents the keyboard from appearing
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Turning off soft input on focus affects only the system keyboard; the field can still
        // take focus, show a cursor and be edited through an input connection.
        et_a11.setShowSoftInputOnFocus(false);

        // handles the selection of the EditText to receive input
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            // Called for every touch event on the field, so a new connection is built on down,
            // move and up alike. Each call hands the keyboard a fresh connection, and the field
            // touched last is the one whose connection it received last.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // onCreateInputConnection returns a connection bound to this field's text and
                // fills the EditorInfo it is given; that EditorInfo is discarded here, so only the
                // connection reaches the keyboard.
                InputConnection inputConnection = et_a11.onCreateInputConnection(
                        new EditorInfo()
                );
                keyboard.setInputConnection(inputConnection);

                // Returning false leaves the event unconsumed, so the field's own touch handling
                // still runs: it takes focus and places the cursor where touched.
                return false;
            }
        });

        // prevents the keyboard from appearing
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Repeats the a11 setup for each field. Every block must name its own field in all three
        // places; a listener that read another field's connection would hand the keyboard that
        // other field instead.
        et_a12.setShowSoftInputOnFocus(false);

        // handles the selection of the EditText to receive input
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a12.onCreateInputConnection(
                        new EditorInfo()
                );
                keyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        // prevents the keyboard from appearing
        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);

        // handles the selection of the EditText to receive input
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a13.onCreateInputConnection(
                        new EditorInfo()
                );
                keyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        // prevents the keyboard from appearing
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // No listener instance is shared between fields, because each anonymous listener captures
        // its own field variable and asks that field alone for a connection.
        et_a21.setShowSoftInputOnFocus(false);

        // handles the selection of the EditText to receive input
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a21.onCreateInputConnection(
                        new EditorInfo()
                );
                keyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        // prevents the keyboard from appearing
        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);

        // handles the selection of the EditText to receive input
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a22.onCreateInputConnection(
                        new EditorInfo()
                );
                keyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        // prevents the keyboard from appearing
        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);

        // handles the selection of the EditText to receive input
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a23.onCreateInputConnection(
                        new EditorInfo()
                );
                keyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        // prevents the keyboard from appearing
        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);

        // handles the selection of the EditText to receive input
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // As with every field, the blank EditorInfo is created per call and dropped
                // afterwards, so the keyboard never sees the field's editor settings.
                InputConnection inputConnection = et_a31.onCreateInputConnection(
                        new EditorInfo()
                );
                keyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        // prevents the keyboard from appearing
        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);

        // handles the selection of the EditText to receive input
        et_a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a32.onCreateInputConnection(
                        new EditorInfo()
                );
                keyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        // prevents the keyboard from appearing
        et_a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a33.setShowSoftInputOnFocus(false);

        // handles the selection of the EditText to receive input
        et_a33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a33.onCreateInputConnection(
                        new EditorInfo()
                );
                keyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        // prevents the keyboard from appearing
        et_a41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // The last row of the a matrix gets the same treatment; it still takes focus normally,
        // with only the system keyboard held back.
        et_a41.setShowSoftInputOnFocus(false);

        // handles the selection of the EditText to receive input
        et_a41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a41.onCreateInputConnection(
                        new EditorInfo()
                );
                keyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        // prevents the keyboard from appearing
        et_a42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a42.setShowSoftInputOnFocus(false);

        // handles the selection of the EditText to receive input
        et_a42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a42.onCreateInputConnection(
                        new EditorInfo()
                );
                keyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        // prevents the keyboard from appearing
        et_a43.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a43.setShowSoftInputOnFocus(false);

        // handles the selection of the EditText to receive input
        et_a43.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a43.onCreateInputConnection(
                        new EditorInfo()
                );
                keyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        // prevents the keyboard from appearing
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // The b fields get identical setup, so the one keyboard view serves both matrices. Which
        // field's connection it holds depends only on which field was touched most recently.
        et_b11.setShowSoftInputOnFocus(false);

        // handles the selection of the EditText to receive input
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b11.onCreateInputConnection(
                        new EditorInfo()
                );
                keyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        // prevents the keyboard from appearing
        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);

        // handles the selection of the EditText to receive input
        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b12.onCreateInputConnection(
                        new EditorInfo()
                );
                keyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        // prevents the keyboard from appearing
        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);

        // handles the selection of the EditText to receive input
        et_b13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b13.onCreateInputConnection(
                        new EditorInfo()
                );
                // The same captured keyboard instance receives this field's connection, replacing
                // whatever connection an earlier touch on any other field gave it.
                keyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        // prevents the keyboard from appearing
        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);

        // handles the selection of the EditText to receive input
        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b21.onCreateInputConnection(
                        new EditorInfo()
                );
                keyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        // prevents the keyboard from appearing
        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);

        // handles the selection of the EditText to receive input
        et_b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b22.onCreateInputConnection(
                        new EditorInfo()
                );
                keyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        // prevents the keyboard from appearing
        et_b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b23.setShowSoftInputOnFocus(false);

        // handles the selection of the EditText to receive input
        et_b23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b23.onCreateInputConnection(
                        new EditorInfo()
                );
                keyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        // prevents the keyboard from appearing
        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // The handover is driven by touch, not by focus, so a field that gains focus some other
        // way does not pass its connection to the keyboard.
        et_b31.setShowSoftInputOnFocus(false);

        // handles the selection of the EditText to receive input
        et_b31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b31.onCreateInputConnection(
                        new EditorInfo()
                );
                keyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        // prevents the keyboard from appearing
        et_b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b32.setShowSoftInputOnFocus(false);

        // handles the selection of the EditText to receive input
        et_b32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b32.onCreateInputConnection(
                        new EditorInfo()
                );
                keyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        // prevents the keyboard from appearing
        et_b33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b33.setShowSoftInputOnFocus(false);

        // handles the selection of the EditText to receive input
        et_b33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b33.onCreateInputConnection(
                        new EditorInfo()
                );
                keyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        // prevents the keyboard from appearing
        et_b41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b41.setShowSoftInputOnFocus(false);

        // handles the selection of the EditText to receive input
        et_b41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b41.onCreateInputConnection(
                        new EditorInfo()
                );
                keyboard.setInputConnection(inputConnection);

                // As elsewhere, returning false lets the field's default touch processing,
                // including focus and cursor placement, run after the connection handover.
                return false;
            }
        });

        // prevents the keyboard from appearing
        et_b42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b42.setShowSoftInputOnFocus(false);

        // handles the selection of the EditText to receive input
        et_b42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b42.onCreateInputConnection(
                        new EditorInfo()
                );
                keyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        // prevents the keyboard from appearing
        et_b43.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Last field wired; after this block none of the 24 fields opens the system keyboard on
        // focus.
        et_b43.setShowSoftInputOnFocus(false);

        // handles the selection of the EditText to receive input
        et_b43.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b43.onCreateInputConnection(
                        new EditorInfo()
                );
                keyboard.setInputConnection(inputConnection);

                return false;
            }
        });

        // All computation happens inside this click, on the UI thread, reading the fields' text at
        // that moment. No result from an earlier click is reused, since every instance field
        // involved is reassigned first.
        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The try spans parsing, subtraction and formatting, so a parse failure in any
                // cell aborts the whole calculation before any navigation happens.
                try {
                    // A fresh Bundle per click collects one string per result cell; it is only
                    // handed on if every cell is computed.
                    Bundle bundle = new Bundle();
                    // The "#.#" pattern is only ever applied to values already judged whole, so it
                    // serves to print them without a trailing ".0".
                    DecimalFormat df = new DecimalFormat("#.#");

                    // Text is copied out of each field once. Empty fields give an empty string,
                    // which both Long.parseLong and Float.parseFloat reject with
                    // NumberFormatException.
                    String ee_a11 = et_a11.getText().toString(),
                            ee_a12 = et_a12.getText().toString(),
                            ee_a13 = et_a13.getText().toString(),
                            ee_a21 = et_a21.getText().toString(),
                            ee_a22 = et_a22.getText().toString(),
                            ee_a23 = et_a23.getText().toString(),
                            ee_a31 = et_a31.getText().toString(),
                            ee_a32 = et_a32.getText().toString(),
                            ee_a33 = et_a33.getText().toString(),
                            ee_a41 = et_a41.getText().toString(),
                            ee_a42 = et_a42.getText().toString(),
                            ee_a43 = et_a43.getText().toString(),
                            ee_b11 = et_b11.getText().toString(),
                            ee_b12 = et_b12.getText().toString(),
                            ee_b13 = et_b13.getText().toString(),
                            ee_b21 = et_b21.getText().toString(),
                            ee_b22 = et_b22.getText().toString(),
                            ee_b23 = et_b23.getText().toString(),
                            ee_b31 = et_b31.getText().toString(),
                            ee_b32 = et_b32.getText().toString(),
                            ee_b33 = et_b33.getText().toString(),
                            ee_b41 = et_b41.getText().toString(),
                            ee_b42 = et_b42.getText().toString(),
                            ee_b43 = et_b43.getText().toString();

                    // Input of the form "p/q" is split at the first slash. "3/4" gives 3 and 4.
                    // Text after a second slash ends up in the denominator and fails to parse. A
                    // denominator of 0 is refused once all cells are parsed.
                    if (ee_a11.contains("/")) {
                        // indexOf finds the first slash, so the numerator is everything before it
                        // and may carry a sign. For example "-3/4" gives -3 and 4, and "3/-4"
                        // stores a negative denominator that the subtraction carries through.
                        String numA11Str = ee_a11.substring(0, ee_a11.indexOf("/")),
                                denA11Str = ee_a11.substring(ee_a11.indexOf("/") + 1);

                        // Long.parseLong rejects an empty string and a decimal point, so "/4",
                        // "3/" and "1.5/2" each throw NumberFormatException and end in the catch
                        // before any result is built.
                        num_a11 = Long.parseLong(numA11Str);
                        den_a11 = Long.parseLong(denA11Str);
                    } else {
                        // Reached only without a slash. A dot marks a decimal entry to be turned
                        // into a fraction; plain integers skip the search and get denominator 1.
                        if (ee_a11.contains(".")) {
                            // Float.parseFloat throws NumberFormatException for "." alone or
                            // "1.2.3". It runs before the search, so denFr is untouched when it
                            // fails and is still 1 on the next click.
                            float temporal = Float.parseFloat(ee_a11);

                            // Finds the smallest factor of at least 2 that makes temporal times
                            // the factor a whole float; the do form never tries 1. Trace for
                            // "0.75": 1.5 at factor 2, 2.25 at 3, 3.0 at 4, so the cell becomes
                            // 3/4.
                            do {
                                // Adds one per pass. Float counting is exact up to 16777216, which
                                // is 2^24; there denFr + 1 rounds back to denFr, and the second
                                // test in the condition ends the search.
                                denFr++;
                            } while (temporal * denFr != Math.rint(temporal * denFr) && denFr + 1 != denFr);

                            // When the first test stopped the loop, the product is already a whole
                            // float and rounding only converts it to long. For "-0.5", factor 2
                            // gives -1.0, so the cell becomes -1/2.
                            num_a11 = Math.round((double) (temporal * denFr));
                            // The factor is a whole float, so rounding only converts it into the
                            // long denominator.
                            den_a11 = Math.round(denFr);
                            denFr = 1; // returning the denominator factor to its 1x value
                        } else {
                            num_a11 = Long.parseLong(ee_a11);
                            den_a11 = 1;
                        }
                    }

                    // Same three-way parse as a11: slash, then dot, then plain integer. The order
                    // matters, because "1.5/2" takes the slash branch and fails there instead of
                    // being read as a decimal.
                    if (ee_a12.contains("/")) {
                        String numA12Str = ee_a12.substring(0, ee_a12.indexOf("/")),
                                denA12Str = ee_a12.substring(ee_a12.indexOf("/") + 1);

                        num_a12 = Long.parseLong(numA12Str);
                        den_a12 = Long.parseLong(denA12Str);
                    } else {
                        // Example "1.5": the product is 3.0 at factor 2, so the cell becomes 3/2.
                        if (ee_a12.contains(".")) {
                            float temporal = Float.parseFloat(ee_a12);

                            do {
                                denFr++;
                            } while (temporal * denFr != Math.rint(temporal * denFr) && denFr + 1 != denFr);

                            num_a12 = Math.round((double) (temporal * denFr));
                            den_a12 = Math.round(denFr);
                            denFr = 1; // returning the denominator factor to its 1x value
                        } else {
                            num_a12 = Long.parseLong(ee_a12);
                            den_a12 = 1;
                        }
                    }

                    // Plain integers take the last branch, so "7" gives 7/1. "7." contains a dot
                    // and goes through the search instead, where 7.0 times 2 is 14.0, giving 14/2.
                    if (ee_a13.contains("/")) {
                        String numA13Str = ee_a13.substring(0, ee_a13.indexOf("/")),
                                denA13Str = ee_a13.substring(ee_a13.indexOf("/") + 1);

                        num_a13 = Long.parseLong(numA13Str);
                        den_a13 = Long.parseLong(denA13Str);
                    } else {
                        if (ee_a13.contains(".")) {
                            float temporal = Float.parseFloat(ee_a13);

                            do {
                                denFr++;
                            } while (temporal * denFr != Math.rint(temporal * denFr) && denFr + 1 != denFr);

                            num_a13 = Math.round((double) (temporal * denFr));
                            den_a13 = Math.round(denFr);
                            denFr = 1; // returning the denominator factor to its 1x value
                        } else {
                            num_a13 = Long.parseLong(ee_a13);
                            den_a13 = 1;
                        }
                    }

                    // Each cell writes only its own pair of fields, so the parse order decides
                    // only which malformed entry throws first; any throw ends the whole
                    // calculation.
                    if (ee_a21.contains("/")) {
                        String numA21Str = ee_a21.substring(0, ee_a21.indexOf("/")),
                                denA21Str = ee_a21.substring(ee_a21.indexOf("/") + 1);

                        num_a21 = Long.parseLong(numA21Str);
                        den_a21 = Long.parseLong(denA21Str);
                    } else {
                        if (ee_a21.contains(".")) {
                            float temporal = Float.parseFloat(ee_a21);

                            do {
                                denFr++;
                            } while (temporal * denFr != Math.rint(temporal * denFr) && denFr + 1 != denFr);

                            num_a21 = Math.round((double) (temporal * denFr));
                            den_a21 = Math.round(denFr);
                            denFr = 1; // returning the denominator factor to its 1x value
                        } else {
                            num_a21 = Long.parseLong(ee_a21);
                            den_a21 = 1;
                        }
                    }

                    // Long.parseLong accepts a leading plus sign, so "+3/4" is stored as 3 and 4.
                    if (ee_a22.contains("/")) {
                        String numA22Str = ee_a22.substring(0, ee_a22.indexOf("/")),
                                denA22Str = ee_a22.substring(ee_a22.indexOf("/") + 1);

                        num_a22 = Long.parseLong(numA22Str);
                        den_a22 = Long.parseLong(denA22Str);
                    } else {
                        if (ee_a22.contains(".")) {
                            float temporal = Float.parseFloat(ee_a22);

                            do {
                                denFr++;
                            } while (temporal * denFr != Math.rint(temporal * denFr) && denFr + 1 != denFr);

                            num_a22 = Math.round((double) (temporal * denFr));
                            den_a22 = Math.round(denFr);
                            denFr = 1; // returning the denominator factor to its 1x value
                        } else {
                            num_a22 = Long.parseLong(ee_a22);
                            den_a22 = 1;
                        }
                    }

                    // A zero numerator is accepted: "0/5" stores 0 and 5, and the cell's
                    // difference then goes through the usual whole-or-reduce step.
                    if (ee_a23.contains("/")) {
                        String numA23Str = ee_a23.substring(0, ee_a23.indexOf("/")),
                                denA23Str = ee_a23.substring(ee_a23.indexOf("/") + 1);

                        num_a23 = Long.parseLong(numA23Str);
                        den_a23 = Long.parseLong(denA23Str);
                    } else {
                        if (ee_a23.contains(".")) {
                            float temporal = Float.parseFloat(ee_a23);

                            do {
                                denFr++;
                            } while (temporal * denFr != Math.rint(temporal * denFr) && denFr + 1 != denFr);

                            num_a23 = Math.round((double) (temporal * denFr));
                            den_a23 = Math.round(denFr);
                            denFr = 1; // returning the denominator factor to its 1x value
                        } else {
                            num_a23 = Long.parseLong(ee_a23);
                            den_a23 = 1;
                        }
                    }

                    // A dotted entry that is already whole still runs the search and stops at
                    // factor 2, so "4.0" becomes 8/2. The value is unchanged, and the final
                    // whole-or-reduce step handles the larger parts.
                    if (ee_a31.contains("/")) {
                        String numA31Str = ee_a31.substring(0, ee_a31.indexOf("/")),
                                denA31Str = ee_a31.substring(ee_a31.indexOf("/") + 1);

                        num_a31 = Long.parseLong(numA31Str);
                        den_a31 = Long.parseLong(denA31Str);
                    } else {
                        if (ee_a31.contains(".")) {
                            float temporal = Float.parseFloat(ee_a31);

                            do {
                                denFr++;
                            } while (temporal * denFr != Math.rint(temporal * denFr) && denFr + 1 != denFr);

                            num_a31 = Math.round((double) (temporal * denFr));
                            den_a31 = Math.round(denFr);
                            // Puts the shared factor back to 1 before the next decimal cell.
                            // Without it the search would start past the smallest factor: "0.5"
                            // parsed after "0.25" would start at 5 and come out as 3/6 instead of
                            // 1/2.
                            denFr = 1;
                        } else {
                            num_a31 = Long.parseLong(ee_a31);
                            den_a31 = 1;
                        }
                    }

                    // Float.parseFloat also accepts exponent forms with a dot, so "1.5e1" reads as
                    // 15.0 and becomes 30/2 once the search tries factor 2.
                    if (ee_a32.contains("/")) {
                        String numA32Str = ee_a32.substring(0, ee_a32.indexOf("/")),
                                denA32Str = ee_a32.substring(ee_a32.indexOf("/") + 1);

                        num_a32 = Long.parseLong(numA32Str);
                        den_a32 = Long.parseLong(denA32Str);
                    } else {
                        if (ee_a32.contains(".")) {
                            float temporal = Float.parseFloat(ee_a32);

                            do {
                                denFr++;
                            } while (temporal * denFr != Math.rint(temporal * denFr) && denFr + 1 != denFr);

                            num_a32 = Math.round((double) (temporal * denFr));
                            den_a32 = Math.round(denFr);
                            denFr = 1; // returning the denominator factor to its 1x value
                        } else {
                            num_a32 = Long.parseLong(ee_a32);
                            den_a32 = 1;
                        }
                    }

                    // Example "2.25": products 4.5 at factor 2 and 6.75 at 3 are not whole, 9.0 at
                    // 4 is, so the cell becomes 9/4.
                    if (ee_a33.contains("/")) {
                        String numA33Str = ee_a33.substring(0, ee_a33.indexOf("/")),
                                denA33Str = ee_a33.substring(ee_a33.indexOf("/") + 1);

                        num_a33 = Long.parseLong(numA33Str);
                        den_a33 = Long.parseLong(denA33Str);
                    } else {
                        if (ee_a33.contains(".")) {
                            float temporal = Float.parseFloat(ee_a33);

                            do {
                                denFr++;
                            } while (temporal * denFr != Math.rint(temporal * denFr) && denFr + 1 != denFr);

                            num_a33 = Math.round((double) (temporal * denFr));
                            den_a33 = Math.round(denFr);
                            denFr = 1; // returning the denominator factor to its 1x value
                        } else {
                            num_a33 = Long.parseLong(ee_a33);
                            den_a33 = 1;
                        }
                    }

                    // Negative decimals keep the sign in the numerator: "-1.25" passes -2.5 and
                    // -3.75 and reaches -5.0 at factor 4, giving -5/4.
                    if (ee_a41.contains("/")) {
                        String numA41Str = ee_a41.substring(0, ee_a41.indexOf("/")),
                                denA41Str = ee_a41.substring(ee_a41.indexOf("/") + 1);

                        num_a41 = Long.parseLong(numA41Str);
                        den_a41 = Long.parseLong(denA41Str);
                    } else {
                        if (ee_a41.contains(".")) {
                            float temporal = Float.parseFloat(ee_a41);

                            do {
                                denFr++;
                            } while (temporal * denFr != Math.rint(temporal * denFr) && denFr + 1 != denFr);

                            num_a41 = Math.round((double) (temporal * denFr));
                            den_a41 = Math.round(denFr);
                            denFr = 1; // returning the denominator factor to its 1x value
                        } else {
                            num_a41 = Long.parseLong(ee_a41);
                            den_a41 = 1;
                        }
                    }

                    // Fractions are stored as typed and not reduced here: "2/4" stays 2 and 4, and
                    // only the difference is reduced later.
                    if (ee_a42.contains("/")) {
                        String numA42Str = ee_a42.substring(0, ee_a42.indexOf("/")),
                                denA42Str = ee_a42.substring(ee_a42.indexOf("/") + 1);

                        num_a42 = Long.parseLong(numA42Str);
                        den_a42 = Long.parseLong(denA42Str);
                    } else {
                        if (ee_a42.contains(".")) {
                            float temporal = Float.parseFloat(ee_a42);

                            do {
                                denFr++;
                            } while (temporal * denFr != Math.rint(temporal * denFr) && denFr + 1 != denFr);

                            num_a42 = Math.round((double) (temporal * denFr));
                            den_a42 = Math.round(denFr);
                            denFr = 1; // returning the denominator factor to its 1x value
                        } else {
                            num_a42 = Long.parseLong(ee_a42);
                            den_a42 = 1;
                        }
                    }

                    // Last cell of the a matrix; the b cells below are parsed by the same rules
                    // and supply the subtracted side.
                    if (ee_a43.contains("/")) {
                        String numA43Str = ee_a43.substring(0, ee_a43.indexOf("/")),
                                denA43Str = ee_a43.substring(ee_a43.indexOf("/") + 1);

                        num_a43 = Long.parseLong(numA43Str);
                        den_a43 = Long.parseLong(denA43Str);
                    } else {
                        if (ee_a43.contains(".")) {
                            float temporal = Float.parseFloat(ee_a43);

                            do {
                                denFr++;
                            } while (temporal * denFr != Math.rint(temporal * denFr) && denFr + 1 != denFr);

                            num_a43 = Math.round((double) (temporal * denFr));
                            den_a43 = Math.round(denFr);
                            denFr = 1; // returning the denominator factor to its 1x value
                        } else {
                            num_a43 = Long.parseLong(ee_a43);
                            den_a43 = 1;
                        }
                    }

                    // In each b cell, the denominator later multiplies the matching a numerator
                    // and the numerator is multiplied by the a denominator, so both parts of every
                    // b entry matter to the cross products.
                    if (ee_b11.contains("/")) {
                        String numB11Str = ee_b11.substring(0, ee_b11.indexOf("/")),
                                denB11Str = ee_b11.substring(ee_b11.indexOf("/") + 1);

                        num_b11 = Long.parseLong(numB11Str);
                        den_b11 = Long.parseLong(denB11Str);
                    } else {
                        if (ee_b11.contains(".")) {
                            float temporal = Float.parseFloat(ee_b11);

                            do {
                                denFr++;
                            } while (temporal * denFr != Math.rint(temporal * denFr) && denFr + 1 != denFr);

                            num_b11 = Math.round((double) (temporal * denFr));
                            den_b11 = Math.round(denFr);
                            denFr = 1; // returning the denominator factor to its 1x value
                        } else {
                            num_b11 = Long.parseLong(ee_b11);
                            den_b11 = 1;
                        }
                    }

                    // Example "0.125": products 0.25, 0.375 and so on up to 0.875 are not whole,
                    // and 1.0 at factor 8 is, so the cell becomes 1/8.
                    if (ee_b12.contains("/")) {
                        String numB12Str = ee_b12.substring(0, ee_b12.indexOf("/")),
                                denB12Str = ee_b12.substring(ee_b12.indexOf("/") + 1);

                        num_b12 = Long.parseLong(numB12Str);
                        den_b12 = Long.parseLong(denB12Str);
                    } else {
                        if (ee_b12.contains(".")) {
                            float temporal = Float.parseFloat(ee_b12);

                            do {
                                denFr++;
                            } while (temporal * denFr != Math.rint(temporal * denFr) && denFr + 1 != denFr);

                            num_b12 = Math.round((double) (temporal * denFr));
                            den_b12 = Math.round(denFr);
                            denFr = 1; // returning the denominator factor to its 1x value
                        } else {
                            num_b12 = Long.parseLong(ee_b12);
                            den_b12 = 1;
                        }
                    }

                    // A lone "-" or "+" has neither slash nor dot and fails Long.parseLong, so it
                    // reaches the catch like an empty field.
                    if (ee_b13.contains("/")) {
                        String numB13Str = ee_b13.substring(0, ee_b13.indexOf("/")),
                                denB13Str = ee_b13.substring(ee_b13.indexOf("/") + 1);

                        num_b13 = Long.parseLong(numB13Str);
                        den_b13 = Long.parseLong(denB13Str);
                    } else {
                        if (ee_b13.contains(".")) {
                            float temporal = Float.parseFloat(ee_b13);

                            do {
                                denFr++;
                            } while (temporal * denFr != Math.rint(temporal * denFr) && denFr + 1 != denFr);

                            num_b13 = Math.round((double) (temporal * denFr));
                            den_b13 = Math.round(denFr);
                            denFr = 1; // returning the denominator factor to its 1x value
                        } else {
                            num_b13 = Long.parseLong(ee_b13);
                            den_b13 = 1;
                        }
                    }

                    // Signs are allowed on both sides of the slash: "-3/-4" stores -3 and -4 as
                    // typed, and signs are only normalised when the final difference is reduced.
                    if (ee_b21.contains("/")) {
                        String numB21Str = ee_b21.substring(0, ee_b21.indexOf("/")),
                                denB21Str = ee_b21.substring(ee_b21.indexOf("/") + 1);

                        num_b21 = Long.parseLong(numB21Str);
                        den_b21 = Long.parseLong(denB21Str);
                    } else {
                        if (ee_b21.contains(".")) {
                            float temporal = Float.parseFloat(ee_b21);

                            do {
                                denFr++;
                            } while (temporal * denFr != Math.rint(temporal * denFr) && denFr + 1 != denFr);

                            num_b21 = Math.round((double) (temporal * denFr));
                            den_b21 = Math.round(denFr);
                            denFr = 1; // returning the denominator factor to its 1x value
                        } else {
                            num_b21 = Long.parseLong(ee_b21);
                            den_b21 = 1;
                        }
                    }

                    // An integer beyond the long range, such as a twenty-digit number, makes
                    // Long.parseLong throw NumberFormatException, which the catch reports the same
                    // way as an empty field.
                    if (ee_b22.contains("/")) {
                        String numB22Str = ee_b22.substring(0, ee_b22.indexOf("/")),
                                denB22Str = ee_b22.substring(ee_b22.indexOf("/") + 1);

                        num_b22 = Long.parseLong(numB22Str);
                        den_b22 = Long.parseLong(denB22Str);
                    } else {
                        if (ee_b22.contains(".")) {
                            float temporal = Float.parseFloat(ee_b22);

                            do {
                                denFr++;
                            } while (temporal * denFr != Math.rint(temporal * denFr) && denFr + 1 != denFr);

                            num_b22 = Math.round((double) (temporal * denFr));
                            den_b22 = Math.round(denFr);
                            denFr = 1; // returning the denominator factor to its 1x value
                        } else {
                            num_b22 = Long.parseLong(ee_b22);
                            den_b22 = 1;
                        }
                    }

                    // Example "3.5": the product is 7.0 at factor 2, so the cell becomes 7/2.
                    if (ee_b23.contains("/")) {
                        String numB23Str = ee_b23.substring(0, ee_b23.indexOf("/")),
                                denB23Str = ee_b23.substring(ee_b23.indexOf("/") + 1);

                        num_b23 = Long.parseLong(numB23Str);
                        den_b23 = Long.parseLong(denB23Str);
                    } else {
                        if (ee_b23.contains(".")) {
                            float temporal = Float.parseFloat(ee_b23);

                            do {
                                denFr++;
                            } while (temporal * denFr != Math.rint(temporal * denFr) && denFr + 1 != denFr);

                            num_b23 = Math.round((double) (temporal * denFr));
                            den_b23 = Math.round(denFr);
                            denFr = 1; // returning the denominator factor to its 1x value
                        } else {
                            num_b23 = Long.parseLong(ee_b23);
                            den_b23 = 1;
                        }
                    }

                    // Leading zeros are accepted by Long.parseLong, so "007/2" is stored as 7 and
                    // 2.
                    if (ee_b31.contains("/")) {
                        String numB31Str = ee_b31.substring(0, ee_b31.indexOf("/")),
                                denB31Str = ee_b31.substring(ee_b31.indexOf("/") + 1);

                        num_b31 = Long.parseLong(numB31Str);
                        den_b31 = Long.parseLong(denB31Str);
                    } else {
                        if (ee_b31.contains(".")) {
                            float temporal = Float.parseFloat(ee_b31);

                            do {
                                denFr++;
                            } while (temporal * denFr != Math.rint(temporal * denFr) && denFr + 1 != denFr);

                            num_b31 = Math.round((double) (temporal * denFr));
                            den_b31 = Math.round(denFr);
                            denFr = 1; // returning the denominator factor to its 1x value
                        } else {
                            num_b31 = Long.parseLong(ee_b31);
                            den_b31 = 1;
                        }
                    }

                    // Example "0.375": products at factors 2 through 7 are 0.75, 1.125, 1.5,
                    // 1.875, 2.25 and 2.625, and 3.0 at factor 8 ends the search with 3/8.
                    if (ee_b32.contains("/")) {
                        String numB32Str = ee_b32.substring(0, ee_b32.indexOf("/")),
                                denB32Str = ee_b32.substring(ee_b32.indexOf("/") + 1);

                        num_b32 = Long.parseLong(numB32Str);
                        den_b32 = Long.parseLong(denB32Str);
                    } else {
                        if (ee_b32.contains(".")) {
                            float temporal = Float.parseFloat(ee_b32);

                            do {
                                denFr++;
                            } while (temporal * denFr != Math.rint(temporal * denFr) && denFr + 1 != denFr);

                            num_b32 = Math.round((double) (temporal * denFr));
                            den_b32 = Math.round(denFr);
                            denFr = 1; // returning the denominator factor to its 1x value
                        } else {
                            num_b32 = Long.parseLong(ee_b32);
                            den_b32 = 1;
                        }
                    }

                    // Whole entries such as "5" or "-5" take the integer branch and get
                    // denominator 1, so they add no factor to the product denominator.
                    if (ee_b33.contains("/")) {
                        String numB33Str = ee_b33.substring(0, ee_b33.indexOf("/")),
                                denB33Str = ee_b33.substring(ee_b33.indexOf("/") + 1);

                        num_b33 = Long.parseLong(numB33Str);
                        den_b33 = Long.parseLong(denB33Str);
                    } else {
                        if (ee_b33.contains(".")) {
                            float temporal = Float.parseFloat(ee_b33);

                            do {
                                denFr++;
                            } while (temporal * denFr != Math.rint(temporal * denFr) && denFr + 1 != denFr);

                            num_b33 = Math.round((double) (temporal * denFr));
                            den_b33 = Math.round(denFr);
                            denFr = 1; // returning the denominator factor to its 1x value
                        } else {
                            num_b33 = Long.parseLong(ee_b33);
                            den_b33 = 1;
                        }
                    }

                    // A decimal that no small factor makes whole keeps searching until the 2^24
                    // bound. The factor is then 16777216, and the numerator is the product rounded
                    // to the nearest long.
                    if (ee_b41.contains("/")) {
                        String numB41Str = ee_b41.substring(0, ee_b41.indexOf("/")),
                                denB41Str = ee_b41.substring(ee_b41.indexOf("/") + 1);

                        num_b41 = Long.parseLong(numB41Str);
                        den_b41 = Long.parseLong(denB41Str);
                    } else {
                        if (ee_b41.contains(".")) {
                            float temporal = Float.parseFloat(ee_b41);

                            do {
                                denFr++;
                            } while (temporal * denFr != Math.rint(temporal * denFr) && denFr + 1 != denFr);

                            num_b41 = Math.round((double) (temporal * denFr));
                            den_b41 = Math.round(denFr);
                            denFr = 1; // returning the denominator factor to its 1x value
                        } else {
                            num_b41 = Long.parseLong(ee_b41);
                            den_b41 = 1;
                        }
                    }

                    // Decimal entries are parsed as float, so digits beyond float precision, about
                    // seven significant digits, are rounded away before the search; the search
                    // works on the nearest float, not on the digits as typed.
                    if (ee_b42.contains("/")) {
                        String numB42Str = ee_b42.substring(0, ee_b42.indexOf("/")),
                                denB42Str = ee_b42.substring(ee_b42.indexOf("/") + 1);

                        num_b42 = Long.parseLong(numB42Str);
                        den_b42 = Long.parseLong(denB42Str);
                    } else {
                        if (ee_b42.contains(".")) {
                            float temporal = Float.parseFloat(ee_b42);

                            do {
                                denFr++;
                            } while (temporal * denFr != Math.rint(temporal * denFr) && denFr + 1 != denFr);

                            num_b42 = Math.round((double) (temporal * denFr));
                            den_b42 = Math.round(denFr);
                            denFr = 1; // returning the denominator factor to its 1x value
                        } else {
                            num_b42 = Long.parseLong(ee_b42);
                            den_b42 = 1;
                        }
                    }

                    // Last cell parsed; after this block all 48 numerator and denominator fields
                    // hold values from this click.
                    if (ee_b43.contains("/")) {
                        String numB43Str = ee_b43.substring(0, ee_b43.indexOf("/")),
                                denB43Str = ee_b43.substring(ee_b43.indexOf("/") + 1);

                        num_b43 = Long.parseLong(numB43Str);
                        den_b43 = Long.parseLong(denB43Str);
                    } else {
                        if (ee_b43.contains(".")) {
                            float temporal = Float.parseFloat(ee_b43);

                            do {
                                denFr++;
                            } while (temporal * denFr != Math.rint(temporal * denFr) && denFr + 1 != denFr);

                            num_b43 = Math.round((double) (temporal * denFr));
                            den_b43 = Math.round(denFr);
                            denFr = 1; // returning the denominator factor to its 1x value
                        } else {
                            num_b43 = Long.parseLong(ee_b43);
                            den_b43 = 1;
                        }
                    }

                    // Checked only after every entry parsed, so a format error anywhere shows the
                    // missing-value toast even when another cell has a zero denominator. Without
                    // this check, a zero would make that cell's product denominator zero and its
                    // double division infinite or NaN.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a21 == 0
                            || den_a22 == 0 || den_a23 == 0 || den_a31 == 0 || den_a32 == 0
                            || den_a33 == 0 || den_a41 == 0 || den_a42 == 0 || den_a43 == 0
                            || den_b11 == 0 || den_b12 == 0 || den_b13 == 0 || den_b21 == 0
                            || den_b22 == 0 || den_b23 == 0 || den_b31 == 0 || den_b32 == 0
                            || den_b33 == 0 || den_b41 == 0 || den_b42 == 0 || den_b43 == 0) {
                        // getActivity() supplies the toast's context; the user stays on this
                        // screen with the entries intact.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Returning from inside the try skips navigation; no bundle entry has been
                        // written yet at this point.
                        return;
                    }

                    // Each cell subtracts over a common denominator: a/b minus c/d is (a*d -
                    // c*b)/(b*d). For 1/2 minus 1/3 that is (1*3 - 1*2)/(2*3) = 1/6. The pairs are
                    // not reduced yet, and when one input denominator is negative the product
                    // denominator is negative too.
                    long denResult11 = den_a11 * den_b11,
                            numResult11 = num_a11 * den_b11 - num_b11 * den_a11,

                            denResult12 = den_a12 * den_b12,
                            numResult12 = num_a12 * den_b12 - num_b12 * den_a12,

                            denResult13 = den_a13 * den_b13,
                            numResult13 = num_a13 * den_b13 - num_b13 * den_a13,

                            denResult21 = den_a21 * den_b21,
                            numResult21 = num_a21 * den_b21 - num_b21 * den_a21,

                            denResult22 = den_a22 * den_b22,
                            numResult22 = num_a22 * den_b22 - num_b22 * den_a22,

                            denResult23 = den_a23 * den_b23,
                            numResult23 = num_a23 * den_b23 - num_b23 * den_a23,

                            denResult31 = den_a31 * den_b31,
                            numResult31 = num_a31 * den_b31 - num_b31 * den_a31,

                            denResult32 = den_a32 * den_b32,
                            numResult32 = num_a32 * den_b32 - num_b32 * den_a32,

                            denResult33 = den_a33 * den_b33,
                            numResult33 = num_a33 * den_b33 - num_b33 * den_a33,

                            denResult41 = den_a41 * den_b41,
                            numResult41 = num_a41 * den_b41 - num_b41 * den_a41,

                            denResult42 = den_a42 * den_b42,
                            numResult42 = num_a42 * den_b42 - num_b42 * den_a42,

                            denResult43 = den_a43 * den_b43,
                            numResult43 = num_a43 * den_b43 - num_b43 * den_a43;

                    // Double value of each result, used only to decide whether the result is a
                    // whole number.
                    double r11 = (double) numResult11 / denResult11,
                            r12 = (double) numResult12 / denResult12,
                            r13 = (double) numResult13 / denResult13,
                            r21 = (double) numResult21 / denResult21,
                            r22 = (double) numResult22 / denResult22,
                            r23 = (double) numResult23 / denResult23,
                            r31 = (double) numResult31 / denResult31,
                            r32 = (double) numResult32 / denResult32,
                            r33 = (double) numResult33 / denResult33,
                            r41 = (double) numResult41 / denResult41,
                            r42 = (double) numResult42 / denResult42,
                            r43 = (double) numResult43 / denResult43;

                    // A cell counts as whole when its double value equals its own rounding: 6/3
                    // gives 2.0 and passes, 1/6 gives 0.1666... and goes to reduction. A zero
                    // numerator always passes, so the reduction branch never sees numerator 0.
                    if (r11 == Math.round(r11)) {
                        // "#.#" drops a trailing ".0", so 2.0 prints as "2" and -3.0 as "-3". The
                        // entry's input string is no longer needed at this point, so its variable
                        // is reused to hold the text.
                        ee_a11 = df.format(r11);
                        // Whole results are stored as a bare number under the cell's key;
                        // non-whole results go in as "numerator/denominator".
                        bundle.putString("r11", ee_a11);
                    } else {
                        // Four sign cases follow, one for each sign combination of a non-zero
                        // numerator and a non-zero denominator. Each runs Euclid on absolute
                        // values, then divides so that the printed denominator is positive and any
                        // minus sign sits on the numerator.
                        if (numResult11 > 0 && denResult11 > 0) {
                            // Euclid's loop needs positive operands. Taking the larger as dividend
                            // saves one pass, since a smaller dividend would only be swapped in by
                            // the first remainder anyway.
                            gcdDividend = Math.max(numResult11, denResult11);
                            gcdDivisor = Math.min(numResult11, denResult11);

                            // Trace for 4/6: dividend 6, divisor 4. The first pass sets res 4 and
                            // remainder 2; the second sets res 2 and remainder 0, so the loop
                            // stops with res 2 and the cell becomes 2/3.
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            // Dividing both parts by the gcd keeps the value and leaves them with
                            // no common factor; res is at least 1 here because both inputs are
                            // positive.
                            numR11 = String.valueOf(numResult11 / res);
                            denR11 = String.valueOf(denResult11 / res);
                        } else {
                            // Both negative: the value is positive, so dividing by -res flips both
                            // signs, and -4/-6 gives 2/3.
                            if (numResult11 < 0 && denResult11 < 0) {
                                gcdDividend = Math.max(Math.abs(numResult11), Math.abs(denResult11));
                                gcdDivisor = Math.min(Math.abs(numResult11), Math.abs(denResult11));

                                do {
                                    res = gcdDivisor;
                                    gcdDivisor = gcdDividend % gcdDivisor;
                                    gcdDividend = res;
                                } while (gcdDivisor != 0);

                                numR11 = String.valueOf(numResult11 / -res);
                                denR11 = String.valueOf(denResult11 / -res);
                            } else {
                                // Numerator positive, denominator negative: dividing by -res moves
                                // the sign onto the numerator, so 4/-6 gives -2/3.
                                if (numResult11 > 0 && denResult11 < 0) {
                                    gcdDividend = Math.max(numResult11, Math.abs(denResult11));
                                    gcdDivisor = Math.min(numResult11, Math.abs(denResult11));

                                    do {
                                        res = gcdDivisor;
                                        gcdDivisor = gcdDividend % gcdDivisor;
                                        gcdDividend = res;
                                    } while (gcdDivisor != 0);

                                    numR11 = String.valueOf(numResult11 / -res);
                                    denR11 = String.valueOf(denResult11 / -res);
                                } else {
                                    // Numerator negative, denominator positive: already in the
                                    // wanted sign form, so only the gcd is divided out, and -4/6
                                    // gives -2/3.
                                    if (numResult11 < 0 && denResult11 > 0) {
                                        gcdDividend = Math.max(Math.abs(numResult11), denResult11);
                                        gcdDivisor = Math.min(Math.abs(numResult11), denResult11);

                                        do {
                                            res = gcdDivisor;
                                            gcdDivisor = gcdDividend % gcdDivisor;
                                            gcdDividend = res;
                                        } while (gcdDivisor != 0);

                                        numR11 = String.valueOf(numResult11 / res);
                                        denR11 = String.valueOf(denResult11 / res);
                                    }
                                }
                            }
                        }

                        // numR11 and denR11 were just set by whichever sign case ran, so the
                        // concatenation yields text such as "-2/3".
                        bundle.putString("r11", numR11 + "/" + denR11);
                    }

                    // Same whole-or-reduce rule for each cell. Example here: 1/2 minus 3/4 gives
                    // (1*4 - 3*2)/(2*4) = -2/8, whose value -0.25 is not whole, so it reaches the
                    // negative-numerator case.
                    if (r12 == Math.round(r12)) {
                        ee_a12 = df.format(r12);
                        bundle.putString("r12", ee_a12);
                    } else {
                        if (numResult12 > 0 && denResult12 > 0) {
                            gcdDividend = Math.max(numResult12, denResult12);
                            gcdDivisor = Math.min(numResult12, denResult12);

                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR12 = String.valueOf(numResult12 / res);
                            denR12 = String.valueOf(denResult12 / res);
                        } else {
                            if (numResult12 < 0 && denResult12 < 0) {
                                gcdDividend = Math.max(Math.abs(numResult12), Math.abs(denResult12));
                                gcdDivisor = Math.min(Math.abs(numResult12), Math.abs(denResult12));

                                do {
                                    res = gcdDivisor;
                                    gcdDivisor = gcdDividend % gcdDivisor;
                                    gcdDividend = res;
                                } while (gcdDivisor != 0);

                                numR12 = String.valueOf(numResult12 / -res);
                                denR12 = String.valueOf(denResult12 / -res);
                            } else {
                                if (numResult12 > 0 && denResult12 < 0) {
                                    gcdDividend = Math.max(numResult12, Math.abs(denResult12));
                                    gcdDivisor = Math.min(numResult12, Math.abs(denResult12));

                                    do {
                                        res = gcdDivisor;
                                        gcdDivisor = gcdDividend % gcdDivisor;
                                        gcdDividend = res;
                                    } while (gcdDivisor != 0);

                                    numR12 = String.valueOf(numResult12 / -res);
                                    denR12 = String.valueOf(denResult12 / -res);
                                } else {
                                    // For -2/8: dividend 8, divisor 2. One pass leaves remainder 0
                                    // and res 2, so the bundle gets "-1/4".
                                    if (numResult12 < 0 && denResult12 > 0) {
                                        gcdDividend = Math.max(Math.abs(numResult12), denResult12);
                                        gcdDivisor = Math.min(Math.abs(numResult12), denResult12);

                                        do {
                                            res = gcdDivisor;
                                            gcdDivisor = gcdDividend % gcdDivisor;
                                            gcdDividend = res;
                                        } while (gcdDivisor != 0);

                                        numR12 = String.valueOf(numResult12 / res);
                                        denR12 = String.valueOf(denResult12 / res);
                                    }
                                }
                            }
                        }

                        bundle.putString("r12", numR12 + "/" + denR12);
                    }

                    // Example: 5/2 minus 1/2 gives (5*2 - 1*2)/4 = 8/4. The double is 2.0, so "2"
                    // is stored and the gcd loop never runs.
                    if (r13 == Math.round(r13)) {
                        ee_a13 = df.format(r13);
                        bundle.putString("r13", ee_a13);
                    } else {
                        if (numResult13 > 0 && denResult13 > 0) {
                            gcdDividend = Math.max(numResult13, denResult13);
                            gcdDivisor = Math.min(numResult13, denResult13);

                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR13 = String.valueOf(numResult13 / res);
                            denR13 = String.valueOf(denResult13 / res);
                        } else {
                            if (numResult13 < 0 && denResult13 < 0) {
                                gcdDividend = Math.max(Math.abs(numResult13), Math.abs(denResult13));
                                gcdDivisor = Math.min(Math.abs(numResult13), Math.abs(denResult13));

                                do {
                                    res = gcdDivisor;
                                    gcdDivisor = gcdDividend % gcdDivisor;
                                    gcdDividend = res;
                                } while (gcdDivisor != 0);

                                numR13 = String.valueOf(numResult13 / -res);
                                denR13 = String.valueOf(denResult13 / -res);
                            } else {
                                if (numResult13 > 0 && denResult13 < 0) {
                                    gcdDividend = Math.max(numResult13, Math.abs(denResult13));
                                    gcdDivisor = Math.min(numResult13, Math.abs(denResult13));

                                    do {
                                        res = gcdDivisor;
                                        gcdDivisor = gcdDividend % gcdDivisor;
                                        gcdDividend = res;
                                    } while (gcdDivisor != 0);

                                    numR13 = String.valueOf(numResult13 / -res);
                                    denR13 = String.valueOf(denResult13 / -res);
                                } else {
                                    if (numResult13 < 0 && denResult13 > 0) {
                                        gcdDividend = Math.max(Math.abs(numResult13), denResult13);
                                        gcdDivisor = Math.min(Math.abs(numResult13), denResult13);

                                        do {
                                            res = gcdDivisor;
                                            gcdDivisor = gcdDividend % gcdDivisor;
                                            gcdDividend = res;
                                        } while (gcdDivisor != 0);

                                        numR13 = String.valueOf(numResult13 / res);
                                        denR13 = String.valueOf(denResult13 / res);
                                    }
                                }
                            }
                        }

                        bundle.putString("r13", numR13 + "/" + denR13);
                    }

                    // Example: 3/4 minus 1/6 gives (3*6 - 1*4)/24 = 14/24. Euclid on 24 and 14
                    // produces remainders 10, 4, 2 and 0, so res is 2 and the text is "7/12".
                    if (r21 == Math.round(r21)) {
                        ee_a21 = df.format(r21);
                        bundle.putString("r21", ee_a21);
                    } else {
                        if (numResult21 > 0 && denResult21 > 0) {
                            gcdDividend = Math.max(numResult21, denResult21);
                            gcdDivisor = Math.min(numResult21, denResult21);

                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR21 = String.valueOf(numResult21 / res);
                            denR21 = String.valueOf(denResult21 / res);
                        } else {
                            // Reached, for instance, when one input denominator is negative and
                            // the cross difference is negative too; the example at r31 lands here.
                            if (numResult21 < 0 && denResult21 < 0) {
                                gcdDividend = Math.max(Math.abs(numResult21), Math.abs(denResult21));
                                gcdDivisor = Math.min(Math.abs(numResult21), Math.abs(denResult21));

                                do {
                                    res = gcdDivisor;
                                    gcdDivisor = gcdDividend % gcdDivisor;
                                    gcdDividend = res;
                                } while (gcdDivisor != 0);

                                numR21 = String.valueOf(numResult21 / -res);
                                denR21 = String.valueOf(denResult21 / -res);
                            } else {
                                if (numResult21 > 0 && denResult21 < 0) {
                                    gcdDividend = Math.max(numResult21, Math.abs(denResult21));
                                    gcdDivisor = Math.min(numResult21, Math.abs(denResult21));

                                    do {
                                        res = gcdDivisor;
                                        gcdDivisor = gcdDividend % gcdDivisor;
                                        gcdDividend = res;
                                    } while (gcdDivisor != 0);

                                    numR21 = String.valueOf(numResult21 / -res);
                                    denR21 = String.valueOf(denResult21 / -res);
                                } else {
                                    if (numResult21 < 0 && denResult21 > 0) {
                                        gcdDividend = Math.max(Math.abs(numResult21), denResult21);
                                        gcdDivisor = Math.min(Math.abs(numResult21), denResult21);

                                        do {
                                            res = gcdDivisor;
                                            gcdDivisor = gcdDividend % gcdDivisor;
                                            gcdDividend = res;
                                        } while (gcdDivisor != 0);

                                        numR21 = String.valueOf(numResult21 / res);
                                        denR21 = String.valueOf(denResult21 / res);
                                    }
                                }
                            }
                        }

                        bundle.putString("r21", numR21 + "/" + denR21);
                    }

                    // Example for the positive-over-negative case: a = 1/-2 and b = 1/4 give (1*4
                    // - 1*-2)/(-2*4) = 6/-8, value -0.75, which is not whole.
                    if (r22 == Math.round(r22)) {
                        ee_a22 = df.format(r22);
                        bundle.putString("r22", ee_a22);
                    } else {
                        if (numResult22 > 0 && denResult22 > 0) {
                            gcdDividend = Math.max(numResult22, denResult22);
                            gcdDivisor = Math.min(numResult22, denResult22);

                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR22 = String.valueOf(numResult22 / res);
                            denR22 = String.valueOf(denResult22 / res);
                        } else {
                            if (numResult22 < 0 && denResult22 < 0) {
                                gcdDividend = Math.max(Math.abs(numResult22), Math.abs(denResult22));
                                gcdDivisor = Math.min(Math.abs(numResult22), Math.abs(denResult22));

                                do {
                                    res = gcdDivisor;
                                    gcdDivisor = gcdDividend % gcdDivisor;
                                    gcdDividend = res;
                                } while (gcdDivisor != 0);

                                numR22 = String.valueOf(numResult22 / -res);
                                denR22 = String.valueOf(denResult22 / -res);
                            } else {
                                if (numResult22 > 0 && denResult22 < 0) {
                                    gcdDividend = Math.max(numResult22, Math.abs(denResult22));
                                    gcdDivisor = Math.min(numResult22, Math.abs(denResult22));

                                    do {
                                        res = gcdDivisor;
                                        gcdDivisor = gcdDividend % gcdDivisor;
                                        gcdDividend = res;
                                    } while (gcdDivisor != 0);

                                    // For 6/-8 the gcd is 2, and dividing both parts by -2 gives
                                    // -3 and 4, so "-3/4" is stored.
                                    numR22 = String.valueOf(numResult22 / -res);
                                    denR22 = String.valueOf(denResult22 / -res);
                                } else {
                                    if (numResult22 < 0 && denResult22 > 0) {
                                        gcdDividend = Math.max(Math.abs(numResult22), denResult22);
                                        gcdDivisor = Math.min(Math.abs(numResult22), denResult22);

                                        do {
                                            res = gcdDivisor;
                                            gcdDivisor = gcdDividend % gcdDivisor;
                                            gcdDividend = res;
                                        } while (gcdDivisor != 0);

                                        numR22 = String.valueOf(numResult22 / res);
                                        denR22 = String.valueOf(denResult22 / res);
                                    }
                                }
                            }
                        }

                        bundle.putString("r22", numR22 + "/" + denR22);
                    }

                    // Each cell's gcd run overwrites gcdDividend, gcdDivisor and res before
                    // looping, so nothing from the previous cell's reduction carries into this
                    // one.
                    if (r23 == Math.round(r23)) {
                        ee_a23 = df.format(r23);
                        bundle.putString("r23", ee_a23);
                    } else {
                        if (numResult23 > 0 && denResult23 > 0) {
                            gcdDividend = Math.max(numResult23, denResult23);
                            gcdDivisor = Math.min(numResult23, denResult23);

                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            // Both quotients are exact because res divides both numbers, so long
                            // division never truncates here.
                            numR23 = String.valueOf(numResult23 / res);
                            denR23 = String.valueOf(denResult23 / res);
                        } else {
                            if (numResult23 < 0 && denResult23 < 0) {
                                gcdDividend = Math.max(Math.abs(numResult23), Math.abs(denResult23));
                                gcdDivisor = Math.min(Math.abs(numResult23), Math.abs(denResult23));

                                do {
                                    res = gcdDivisor;
                                    gcdDivisor = gcdDividend % gcdDivisor;
                                    gcdDividend = res;
                                } while (gcdDivisor != 0);

                                numR23 = String.valueOf(numResult23 / -res);
                                denR23 = String.valueOf(denResult23 / -res);
                            } else {
                                if (numResult23 > 0 && denResult23 < 0) {
                                    gcdDividend = Math.max(numResult23, Math.abs(denResult23));
                                    gcdDivisor = Math.min(numResult23, Math.abs(denResult23));

                                    do {
                                        res = gcdDivisor;
                                        gcdDivisor = gcdDividend % gcdDivisor;
                                        gcdDividend = res;
                                    } while (gcdDivisor != 0);

                                    numR23 = String.valueOf(numResult23 / -res);
                                    denR23 = String.valueOf(denResult23 / -res);
                                } else {
                                    if (numResult23 < 0 && denResult23 > 0) {
                                        gcdDividend = Math.max(Math.abs(numResult23), denResult23);
                                        gcdDivisor = Math.min(Math.abs(numResult23), denResult23);

                                        do {
                                            res = gcdDivisor;
                                            gcdDivisor = gcdDividend % gcdDivisor;
                                            gcdDividend = res;
                                        } while (gcdDivisor != 0);

                                        numR23 = String.valueOf(numResult23 / res);
                                        denR23 = String.valueOf(denResult23 / res);
                                    }
                                }
                            }
                        }

                        bundle.putString("r23", numR23 + "/" + denR23);
                    }

                    // Example for the both-negative case: a = -1/3 and b = 1/-2 give (-1*-2 -
                    // 1*3)/(3*-2) = -1/-6, about 0.1667.
                    if (r31 == Math.round(r31)) {
                        ee_a31 = df.format(r31);
                        bundle.putString("r31", ee_a31);
                    } else {
                        if (numResult31 > 0 && denResult31 > 0) {
                            gcdDividend = Math.max(numResult31, denResult31);
                            gcdDivisor = Math.min(numResult31, denResult31);

                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR31 = String.valueOf(numResult31 / res);
                            denR31 = String.valueOf(denResult31 / res);
                        } else {
                            if (numResult31 < 0 && denResult31 < 0) {
                                gcdDividend = Math.max(Math.abs(numResult31), Math.abs(denResult31));
                                gcdDivisor = Math.min(Math.abs(numResult31), Math.abs(denResult31));

                                do {
                                    res = gcdDivisor;
                                    gcdDivisor = gcdDividend % gcdDivisor;
                                    gcdDividend = res;
                                } while (gcdDivisor != 0);

                                // For -1/-6 the gcd is 1, and dividing by -1 gives "1/6".
                                numR31 = String.valueOf(numResult31 / -res);
                                denR31 = String.valueOf(denResult31 / -res);
                            } else {
                                if (numResult31 > 0 && denResult31 < 0) {
                                    gcdDividend = Math.max(numResult31, Math.abs(denResult31));
                                    gcdDivisor = Math.min(numResult31, Math.abs(denResult31));

                                    do {
                                        res = gcdDivisor;
                                        gcdDivisor = gcdDividend % gcdDivisor;
                                        gcdDividend = res;
                                    } while (gcdDivisor != 0);

                                    numR31 = String.valueOf(numResult31 / -res);
                                    denR31 = String.valueOf(denResult31 / -res);
                                } else {
                                    if (numResult31 < 0 && denResult31 > 0) {
                                        gcdDividend = Math.max(Math.abs(numResult31), denResult31);
                                        gcdDivisor = Math.min(Math.abs(numResult31), denResult31);

                                        do {
                                            res = gcdDivisor;
                                            gcdDivisor = gcdDividend % gcdDivisor;
                                            gcdDividend = res;
                                        } while (gcdDivisor != 0);

                                        numR31 = String.valueOf(numResult31 / res);
                                        denR31 = String.valueOf(denResult31 / res);
                                    }
                                }
                            }
                        }

                        bundle.putString("r31", numR31 + "/" + denR31);
                    }

                    // Negative whole values pass the test too: -12/4 gives -3.0, which equals its
                    // rounding, so "-3" is stored without reduction.
                    if (r32 == Math.round(r32)) {
                        ee_a32 = df.format(r32);
                        bundle.putString("r32", ee_a32);
                    } else {
                        if (numResult32 > 0 && denResult32 > 0) {
                            gcdDividend = Math.max(numResult32, denResult32);
                            gcdDivisor = Math.min(numResult32, denResult32);

                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR32 = String.valueOf(numResult32 / res);
                            denR32 = String.valueOf(denResult32 / res);
                        } else {
                            if (numResult32 < 0 && denResult32 < 0) {
                                gcdDividend = Math.max(Math.abs(numResult32), Math.abs(denResult32));
                                gcdDivisor = Math.min(Math.abs(numResult32), Math.abs(denResult32));

                                do {
                                    res = gcdDivisor;
                                    gcdDivisor = gcdDividend % gcdDivisor;
                                    gcdDividend = res;
                                } while (gcdDivisor != 0);

                                numR32 = String.valueOf(numResult32 / -res);
                                denR32 = String.valueOf(denResult32 / -res);
                            } else {
                                if (numResult32 > 0 && denResult32 < 0) {
                                    gcdDividend = Math.max(numResult32, Math.abs(denResult32));
                                    gcdDivisor = Math.min(numResult32, Math.abs(denResult32));

                                    do {
                                        res = gcdDivisor;
                                        gcdDivisor = gcdDividend % gcdDivisor;
                                        gcdDividend = res;
                                    } while (gcdDivisor != 0);

                                    numR32 = String.valueOf(numResult32 / -res);
                                    denR32 = String.valueOf(denResult32 / -res);
                                } else {
                                    if (numResult32 < 0 && denResult32 > 0) {
                                        gcdDividend = Math.max(Math.abs(numResult32), denResult32);
                                        gcdDivisor = Math.min(Math.abs(numResult32), denResult32);

                                        do {
                                            res = gcdDivisor;
                                            gcdDivisor = gcdDividend % gcdDivisor;
                                            gcdDividend = res;
                                        } while (gcdDivisor != 0);

                                        numR32 = String.valueOf(numResult32 / res);
                                        denR32 = String.valueOf(denResult32 / res);
                                    }
                                }
                            }
                        }

                        bundle.putString("r32", numR32 + "/" + denR32);
                    }

                    // When every entry is an integer, every denominator is 1, each difference has
                    // denominator 1, and the cell takes this whole branch; reduction only runs for
                    // fraction or decimal input.
                    if (r33 == Math.round(r33)) {
                        ee_a33 = df.format(r33);
                        bundle.putString("r33", ee_a33);
                    } else {
                        if (numResult33 > 0 && denResult33 > 0) {
                            gcdDividend = Math.max(numResult33, denResult33);
                            gcdDivisor = Math.min(numResult33, denResult33);

                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR33 = String.valueOf(numResult33 / res);
                            denR33 = String.valueOf(denResult33 / res);
                        } else {
                            if (numResult33 < 0 && denResult33 < 0) {
                                gcdDividend = Math.max(Math.abs(numResult33), Math.abs(denResult33));
                                gcdDivisor = Math.min(Math.abs(numResult33), Math.abs(denResult33));

                                do {
                                    res = gcdDivisor;
                                    gcdDivisor = gcdDividend % gcdDivisor;
                                    gcdDividend = res;
                                } while (gcdDivisor != 0);

                                numR33 = String.valueOf(numResult33 / -res);
                                denR33 = String.valueOf(denResult33 / -res);
                            } else {
                                if (numResult33 > 0 && denResult33 < 0) {
                                    gcdDividend = Math.max(numResult33, Math.abs(denResult33));
                                    gcdDivisor = Math.min(numResult33, Math.abs(denResult33));

                                    do {
                                        res = gcdDivisor;
                                        gcdDivisor = gcdDividend % gcdDivisor;
                                        gcdDividend = res;
                                    } while (gcdDivisor != 0);

                                    numR33 = String.valueOf(numResult33 / -res);
                                    denR33 = String.valueOf(denResult33 / -res);
                                } else {
                                    if (numResult33 < 0 && denResult33 > 0) {
                                        gcdDividend = Math.max(Math.abs(numResult33), denResult33);
                                        gcdDivisor = Math.min(Math.abs(numResult33), denResult33);

                                        do {
                                            res = gcdDivisor;
                                            gcdDivisor = gcdDividend % gcdDivisor;
                                            gcdDividend = res;
                                        } while (gcdDivisor != 0);

                                        numR33 = String.valueOf(numResult33 / res);
                                        denR33 = String.valueOf(denResult33 / res);
                                    }
                                }
                            }
                        }

                        bundle.putString("r33", numR33 + "/" + denR33);
                    }

                    // Decimals are turned into fractions first: 2.5 minus 0.5 is 5/2 minus 1/2,
                    // giving (5*2 - 1*2)/4 = 8/4, which prints as "2".
                    if (r41 == Math.round(r41)) {
                        ee_a41 = df.format(r41);
                        bundle.putString("r41", ee_a41);
                    } else {
                        if (numResult41 > 0 && denResult41 > 0) {
                            gcdDividend = Math.max(numResult41, denResult41);
                            gcdDivisor = Math.min(numResult41, denResult41);

                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR41 = String.valueOf(numResult41 / res);
                            denR41 = String.valueOf(denResult41 / res);
                        } else {
                            if (numResult41 < 0 && denResult41 < 0) {
                                gcdDividend = Math.max(Math.abs(numResult41), Math.abs(denResult41));
                                gcdDivisor = Math.min(Math.abs(numResult41), Math.abs(denResult41));

                                do {
                                    res = gcdDivisor;
                                    gcdDivisor = gcdDividend % gcdDivisor;
                                    gcdDividend = res;
                                } while (gcdDivisor != 0);

                                numR41 = String.valueOf(numResult41 / -res);
                                denR41 = String.valueOf(denResult41 / -res);
                            } else {
                                if (numResult41 > 0 && denResult41 < 0) {
                                    gcdDividend = Math.max(numResult41, Math.abs(denResult41));
                                    gcdDivisor = Math.min(numResult41, Math.abs(denResult41));

                                    do {
                                        res = gcdDivisor;
                                        gcdDivisor = gcdDividend % gcdDivisor;
                                        gcdDividend = res;
                                    } while (gcdDivisor != 0);

                                    numR41 = String.valueOf(numResult41 / -res);
                                    denR41 = String.valueOf(denResult41 / -res);
                                } else {
                                    if (numResult41 < 0 && denResult41 > 0) {
                                        gcdDividend = Math.max(Math.abs(numResult41), denResult41);
                                        gcdDivisor = Math.min(Math.abs(numResult41), denResult41);

                                        do {
                                            res = gcdDivisor;
                                            gcdDivisor = gcdDividend % gcdDivisor;
                                            gcdDividend = res;
                                        } while (gcdDivisor != 0);

                                        numR41 = String.valueOf(numResult41 / res);
                                        denR41 = String.valueOf(denResult41 / res);
                                    }
                                }
                            }
                        }

                        bundle.putString("r41", numR41 + "/" + denR41);
                    }

                    // Example with decimals: 0.25 minus 0.5 is 1/4 minus 1/2, giving (1*2 - 1*4)/8
                    // = -2/8, reduced through the negative-numerator case to "-1/4".
                    if (r42 == Math.round(r42)) {
                        ee_a42 = df.format(r42);
                        bundle.putString("r42", ee_a42);
                    } else {
                        if (numResult42 > 0 && denResult42 > 0) {
                            gcdDividend = Math.max(numResult42, denResult42);
                            gcdDivisor = Math.min(numResult42, denResult42);

                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR42 = String.valueOf(numResult42 / res);
                            denR42 = String.valueOf(denResult42 / res);
                        } else {
                            if (numResult42 < 0 && denResult42 < 0) {
                                gcdDividend = Math.max(Math.abs(numResult42), Math.abs(denResult42));
                                gcdDivisor = Math.min(Math.abs(numResult42), Math.abs(denResult42));

                                do {
                                    res = gcdDivisor;
                                    gcdDivisor = gcdDividend % gcdDivisor;
                                    gcdDividend = res;
                                } while (gcdDivisor != 0);

                                numR42 = String.valueOf(numResult42 / -res);
                                denR42 = String.valueOf(denResult42 / -res);
                            } else {
                                if (numResult42 > 0 && denResult42 < 0) {
                                    gcdDividend = Math.max(numResult42, Math.abs(denResult42));
                                    gcdDivisor = Math.min(numResult42, Math.abs(denResult42));

                                    do {
                                        res = gcdDivisor;
                                        gcdDivisor = gcdDividend % gcdDivisor;
                                        gcdDividend = res;
                                    } while (gcdDivisor != 0);

                                    numR42 = String.valueOf(numResult42 / -res);
                                    denR42 = String.valueOf(denResult42 / -res);
                                } else {
                                    if (numResult42 < 0 && denResult42 > 0) {
                                        gcdDividend = Math.max(Math.abs(numResult42), denResult42);
                                        gcdDivisor = Math.min(Math.abs(numResult42), denResult42);

                                        do {
                                            res = gcdDivisor;
                                            gcdDivisor = gcdDividend % gcdDivisor;
                                            gcdDividend = res;
                                        } while (gcdDivisor != 0);

                                        numR42 = String.valueOf(numResult42 / res);
                                        denR42 = String.valueOf(denResult42 / res);
                                    }
                                }
                            }
                        }

                        bundle.putString("r42", numR42 + "/" + denR42);
                    }

                    // Last cell. Each cell writes its key in exactly one of its two branches, so
                    // after this block the bundle holds all twelve keys from r11 to r43.
                    if (r43 == Math.round(r43)) {
                        ee_a43 = df.format(r43);
                        bundle.putString("r43", ee_a43);
                    } else {
                        if (numResult43 > 0 && denResult43 > 0) {
                            gcdDividend = Math.max(numResult43, denResult43);
                            gcdDivisor = Math.min(numResult43, denResult43);

                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR43 = String.valueOf(numResult43 / res);
                            denR43 = String.valueOf(denResult43 / res);
                        } else {
                            if (numResult43 < 0 && denResult43 < 0) {
                                gcdDividend = Math.max(Math.abs(numResult43), Math.abs(denResult43));
                                gcdDivisor = Math.min(Math.abs(numResult43), Math.abs(denResult43));

                                do {
                                    res = gcdDivisor;
                                    gcdDivisor = gcdDividend % gcdDivisor;
                                    gcdDividend = res;
                                } while (gcdDivisor != 0);

                                numR43 = String.valueOf(numResult43 / -res);
                                denR43 = String.valueOf(denResult43 / -res);
                            } else {
                                if (numResult43 > 0 && denResult43 < 0) {
                                    gcdDividend = Math.max(numResult43, Math.abs(denResult43));
                                    gcdDivisor = Math.min(numResult43, Math.abs(denResult43));

                                    do {
                                        res = gcdDivisor;
                                        gcdDivisor = gcdDividend % gcdDivisor;
                                        gcdDividend = res;
                                    } while (gcdDivisor != 0);

                                    numR43 = String.valueOf(numResult43 / -res);
                                    denR43 = String.valueOf(denResult43 / -res);
                                } else {
                                    if (numResult43 < 0 && denResult43 > 0) {
                                        gcdDividend = Math.max(Math.abs(numResult43), denResult43);
                                        gcdDivisor = Math.min(Math.abs(numResult43), denResult43);

                                        do {
                                            res = gcdDivisor;
                                            gcdDivisor = gcdDividend % gcdDivisor;
                                            gcdDividend = res;
                                        } while (gcdDivisor != 0);

                                        numR43 = String.valueOf(numResult43 / res);
                                        denR43 = String.valueOf(denResult43 / res);
                                    }
                                }
                            }
                        }

                        bundle.putString("r43", numR43 + "/" + denR43);
                    }

                    // Runs only once all twelve entries are written. It follows the action
                    // flecha_4x3Aresultado and passes the bundle as the destination's arguments.
                    navController.navigate(R.id.flecha_4x3Aresultado, bundle);
                } catch (NumberFormatException ignored) {
                    // Only NumberFormatException is caught. It covers empty fields, lone signs,
                    // extra slashes, bad decimals and out-of-range integers, and leaves the user
                    // on this screen with whatever was typed.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores"
                            , Toast.LENGTH_SHORT
                    ).show();
                }
            }
        });
    }
}
