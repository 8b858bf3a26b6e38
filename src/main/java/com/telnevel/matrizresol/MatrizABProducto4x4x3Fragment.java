/*
 * Multiplies a 4x4 matrix of rational entries by a 4x3 one and passes the twelve results, as text,
 * to the next navigation destination. onCreateView inflates the layout. onViewCreated binds
 * twenty-eight input fields to an in-layout keyboard view and installs the button handler that
 * does all the work. On each click the handler reads every field into the num_/den_ fields,
 * refuses any zero denominator, builds each result cell exactly with BigInteger through producto,
 * narrows it to long with aLong, and formats it as a whole number or a reduced fraction. Those
 * fields, the denFr counter and the a, b, res scratch values are shared by every step of a click,
 * and each is written before it is read; parse errors and oversized results end the click with a
 * Toast instead of navigating.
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

import java.math.BigInteger;
import java.text.DecimalFormat;

// Screen for the product of a 4x4 matrix A by a 4x3 matrix B: the click handler parses
// the entered fractions, multiplies the matrices and passes the reduced results to the next screen.
public class MatrizABProducto4x4x3Fragment extends Fragment {

    /**
     * Numerators of the sixteen cells of A, named by row then column. A click that reaches the
     * products has assigned every one of them first, so the zero start value never enters a
     * result. A click that fails midway leaves a mix of old and new values, and the next click
     * overwrites all of them again.
     */
    long num_a11 = 0;
    long num_a12 = 0;
    long num_a13 = 0;
    long num_a14 = 0;
    long num_a21 = 0;
    long num_a22 = 0;
    long num_a23 = 0;
    long num_a24 = 0;
    long num_a31 = 0;
    long num_a32 = 0;
    long num_a33 = 0;
    long num_a34 = 0;

    long num_a41 = 0;
    long num_a42 = 0;
    long num_a43 = 0;
    long num_a44 = 0;
    /**
     * Denominators of A. A fraction keeps what was typed, which may be negative or zero. An
     * integer gets 1, and a decimal gets the search result held in denFr, which is at least 2.
     * Zero is rejected by the check that runs after all parsing and before any product is taken.
     */
    long den_a11 = 0;
    long den_a12 = 0;
    long den_a13 = 0;
    long den_a14 = 0;
    long den_a21 = 0;
    long den_a22 = 0;
    long den_a23 = 0;
    long den_a24 = 0;
    long den_a31 = 0;
    long den_a32 = 0;
    long den_a33 = 0;
    long den_a34 = 0;
    long den_a41 = 0;
    long den_a42 = 0;
    long den_a43 = 0;
    long den_a44 = 0;

    /**
     * Numerators of the twelve cells of B, four rows by three columns, filled by the same
     * three-way parse as those of A.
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
    long num_b41 = 0;
    long num_b42 = 0;
    long num_b43 = 0;

    /**
     * Denominators of B, under the same rules as those of A: only the fraction form can leave one
     * at zero, and a zero stops the click before multiplication.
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
    long den_b41 = 0;
    long den_b42 = 0;
    long den_b43 = 0;

    /**
     * Search counter for turning a decimal into a fraction. It must be 1 when a decimal branch
     * starts, because the loop adds 1 before its first test, so the first denominator tried is 2.
     * Every decimal branch sets it back to 1 when done. As a float it counts exactly only up to
     * 2^24, which is where the loop guard stops it.
     */
    float denFr = 1;
    /**
     * Scratch values for Euclid's algorithm in the display step. Each block sets a and b from the
     * absolute numerator and denominator before its loop, and res holds the last nonzero
     * remainder, the gcd, when the loop ends. No value carries over from one cell to the next
     * because a and b are always set first.
     */
    long a = 0;
    long b = 0;
    long res = 0;

    /**
     * Text of the numerator of each non-whole result cell. A cell's string is set in the same else
     * block that reads it, in whichever sign branch matches, so whole cells leave it untouched.
     */
    String numR11, numR12, numR13;
    String numR21, numR22, numR23;
    String numR31, numR32, numR33;
    String numR41, numR42, numR43;
    /**
     * Text of the matching denominators, set alongside the numerator strings. After the sign
     * handling the denominator text is positive in all four branches.
     */
    String denR11, denR12, denR13;
    String denR21, denR22, denR23;
    String denR31, denR32, denR33;
    String denR41, denR42, denR43;

    /**
     * Inflates the screen layout; attachToRoot is false because the fragment machinery adds the
     * returned view to the container itself.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_a_b_producto4x4x3, container, false);
    }

    /**
     * Runs once the view exists, so every findViewById below finds the fields of the inflated
     * layout. The field references and the NavController are captured as final locals by the
     * listeners. Nothing is computed here; all work waits for the button.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Found by walking up from this view to the nearest NavController; the click handler uses
        // it to move to the result destination.
        final NavController navController = Navigation.findNavController(view);
        // The A fields, row by row; the ids follow the same row-column scheme as the num_a and
        // den_a fields they feed.
        final EditText entry_a11 = view.findViewById(R.id.et_a11);
        final EditText entry_a12 = view.findViewById(R.id.et_a12);
        final EditText entry_a13 = view.findViewById(R.id.et_a13);
        final EditText entry_a14 = view.findViewById(R.id.et_a14);
        final EditText entry_a21 = view.findViewById(R.id.et_a21);
        final EditText entry_a22 = view.findViewById(R.id.et_a22);
        final EditText entry_a23 = view.findViewById(R.id.et_a23);
        final EditText entry_a24 = view.findViewById(R.id.et_a24);
        final EditText entry_a31 = view.findViewById(R.id.et_a31);
        final EditText entry_a32 = view.findViewById(R.id.et_a32);
        final EditText entry_a33 = view.findViewById(R.id.et_a33);
        final EditText entry_a34 = view.findViewById(R.id.et_a34);
        final EditText entry_a41 = view.findViewById(R.id.et_a41);
        final EditText entry_a42 = view.findViewById(R.id.et_a42);
        final EditText entry_a43 = view.findViewById(R.id.et_a43);
        final EditText entry_a44 = view.findViewById(R.id.et_a44);

        // The B fields, four rows of three, in the same row-column order as num_b and den_b.
        final EditText entry_b11 = view.findViewById(R.id.et_b11);
        final EditText entry_b12 = view.findViewById(R.id.et_b12);
        final EditText entry_b13 = view.findViewById(R.id.et_b13);
        final EditText entry_b21 = view.findViewById(R.id.et_b21);
        final EditText entry_b22 = view.findViewById(R.id.et_b22);
        final EditText entry_b23 = view.findViewById(R.id.et_b23);
        final EditText entry_b31 = view.findViewById(R.id.et_b31);
        final EditText entry_b32 = view.findViewById(R.id.et_b32);
        final EditText entry_b33 = view.findViewById(R.id.et_b33);
        final EditText entry_b41 = view.findViewById(R.id.et_b41);
        final EditText entry_b42 = view.findViewById(R.id.et_b42);
        final EditText entry_b43 = view.findViewById(R.id.et_b43);

        // Custom keyboard view placed in the same layout; each touch listener below passes it the
        // input connection of the field just touched.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // Sets the input type without changing how the field shows its text. Together with the
        // next line, this means focus alone does not bring up the system soft keyboard.
        entry_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        entry_a11.setShowSoftInputOnFocus(false);
        // On every touch, the field builds a new InputConnection and hands it to the keyboard
        // view, so that view is given whichever field was touched last. onTouch runs before the
        // EditText's own touch handling, so the connection is passed first. Returning false leaves
        // the touch unconsumed, and the EditText still takes focus and places the cursor.
        entry_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A fresh EditorInfo is passed each time; only the returned connection is kept.
                InputConnection ic = entry_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Each of the other twenty-seven fields repeats this wiring with its own EditText captured
        // in its own listener. A field added to the layout needs the same three calls to be linked
        // to the keyboard view.
        entry_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        entry_a12.setShowSoftInputOnFocus(false);
        entry_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = entry_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        entry_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        entry_a13.setShowSoftInputOnFocus(false);
        entry_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = entry_a13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        entry_a14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        entry_a14.setShowSoftInputOnFocus(false);
        entry_a14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = entry_a14.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        entry_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        entry_a21.setShowSoftInputOnFocus(false);
        entry_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = entry_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        entry_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        entry_a22.setShowSoftInputOnFocus(false);
        entry_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = entry_a22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        entry_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        entry_a23.setShowSoftInputOnFocus(false);
        entry_a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = entry_a23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        entry_a24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        entry_a24.setShowSoftInputOnFocus(false);
        entry_a24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = entry_a24.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        entry_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        entry_a31.setShowSoftInputOnFocus(false);
        entry_a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = entry_a31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        entry_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        entry_a32.setShowSoftInputOnFocus(false);
        entry_a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = entry_a32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        entry_a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        entry_a33.setShowSoftInputOnFocus(false);
        entry_a33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = entry_a33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        entry_a34.setRawInputType(InputType.TYPE_CLASS_TEXT);
        entry_a34.setShowSoftInputOnFocus(false);
        entry_a34.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = entry_a34.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        entry_a41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        entry_a41.setShowSoftInputOnFocus(false);
        entry_a41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = entry_a41.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        entry_a42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        entry_a42.setShowSoftInputOnFocus(false);
        entry_a42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = entry_a42.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        entry_a43.setRawInputType(InputType.TYPE_CLASS_TEXT);
        entry_a43.setShowSoftInputOnFocus(false);
        entry_a43.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = entry_a43.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        entry_a44.setRawInputType(InputType.TYPE_CLASS_TEXT);
        entry_a44.setShowSoftInputOnFocus(false);
        entry_a44.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = entry_a44.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // The B fields get the same wiring. The keyboard view is one object for all twenty-eight
        // fields, and each touch passes it a new connection.
        entry_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        entry_b11.setShowSoftInputOnFocus(false);
        entry_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = entry_b11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        entry_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        entry_b12.setShowSoftInputOnFocus(false);
        entry_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = entry_b12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        entry_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        entry_b13.setShowSoftInputOnFocus(false);
        entry_b13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = entry_b13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        entry_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        entry_b21.setShowSoftInputOnFocus(false);
        entry_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = entry_b21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        entry_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        entry_b22.setShowSoftInputOnFocus(false);
        entry_b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = entry_b22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        entry_b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        entry_b23.setShowSoftInputOnFocus(false);
        entry_b23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = entry_b23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        entry_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        entry_b31.setShowSoftInputOnFocus(false);
        entry_b31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = entry_b31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        entry_b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        entry_b32.setShowSoftInputOnFocus(false);
        entry_b32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = entry_b32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        entry_b33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        entry_b33.setShowSoftInputOnFocus(false);
        entry_b33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = entry_b33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        entry_b41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        entry_b41.setShowSoftInputOnFocus(false);
        entry_b41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = entry_b41.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        entry_b42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        entry_b42.setShowSoftInputOnFocus(false);
        entry_b42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = entry_b42.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Last of the twenty-eight fields; after this, the button is the only other view the
        // screen wires up.
        entry_b43.setRawInputType(InputType.TYPE_CLASS_TEXT);
        entry_b43.setShowSoftInputOnFocus(false);
        entry_b43.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = entry_b43.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });


        // Button that starts the computation. Nothing is computed until it is clicked, and each
        // click starts again from the text currently in the fields.
        Button bt_calcular = view.findViewById(R.id.bt_calcular);
        bt_calcular.setOnClickListener(new View.OnClickListener() {
            // Runs synchronously on the click. It reads, parses, checks, multiplies, reduces and
            // formats, and it navigates only if every step succeeds.
            public void onClick(View v) {
                // Everything up to navigation sits in one try. A NumberFormatException from any
                // field, or an ArithmeticException from aLong, abandons the whole click, so no
                // partial result is passed on.
                try {

                    // Collects one String per result cell under the keys r11 through r43, the row
                    // and then the column of the 4x3 product.
                    Bundle resultado = new Bundle();
                    // Used only for cells whose value is whole. With the pattern "#.#", a double
                    // such as 3.0 prints as "3" and -2.0 as "-2", without grouping separators.
                    final DecimalFormat df = new DecimalFormat("#.#");

                    // All texts are read before any parsing. An empty field is not caught here; it
                    // reaches Long.parseLong, whose NumberFormatException shows the
                    // fill-in-all-values Toast.
                    String st_a11 = entry_a11.getText().toString();
                    String st_a12 = entry_a12.getText().toString();
                    String st_a13 = entry_a13.getText().toString();
                    String st_a14 = entry_a14.getText().toString();
                    String st_a21 = entry_a21.getText().toString();
                    String st_a22 = entry_a22.getText().toString();
                    String st_a23 = entry_a23.getText().toString();
                    String st_a24 = entry_a24.getText().toString();
                    String st_a31 = entry_a31.getText().toString();
                    String st_a32 = entry_a32.getText().toString();
                    String st_a33 = entry_a33.getText().toString();
                    String st_a34 = entry_a34.getText().toString();
                    String st_a41 = entry_a41.getText().toString();
                    String st_a42 = entry_a42.getText().toString();
                    String st_a43 = entry_a43.getText().toString();
                    String st_a44 = entry_a44.getText().toString();

                    String st_b11 = entry_b11.getText().toString();
                    String st_b12 = entry_b12.getText().toString();
                    String st_b13 = entry_b13.getText().toString();
                    String st_b21 = entry_b21.getText().toString();
                    String st_b22 = entry_b22.getText().toString();
                    String st_b23 = entry_b23.getText().toString();
                    String st_b31 = entry_b31.getText().toString();
                    String st_b32 = entry_b32.getText().toString();
                    String st_b33 = entry_b33.getText().toString();
                    String st_b41 = entry_b41.getText().toString();
                    String st_b42 = entry_b42.getText().toString();
                    String st_b43 = entry_b43.getText().toString();

                    // Each entry is read as "n/d", as a decimal (turned into a fraction by
                    // searching the smallest denominator that makes it whole) or as an integer.
                    if (st_a11.contains("/"))
                    {
                        // Split at the first slash: "-3/4" gives -3 and 4, and a denominator such
                        // as "3/-4" or "3/0" is accepted here. Text like "/4", "3/" or "3/4/5"
                        // leaves a part that Long.parseLong rejects.
                        String st_a11_sep = st_a11.substring(0, st_a11.indexOf("/"));
                        String st_a11_sep2 = st_a11.substring(st_a11.indexOf("/") + 1);
                        num_a11 = Long.parseLong(st_a11_sep);
                        den_a11 = Long.parseLong(st_a11_sep2);
                    }
                    else if (st_a11.contains("."))
                    {
                        // A decimal is parsed as a float, so only about seven significant digits
                        // are kept. "." alone throws NumberFormatException, while "2." parses as
                        // 2.0.
                        float num_a11_dec = Float.parseFloat(st_a11);
                        // Tries denominators 2, 3, 4 and so on until the float product is whole.
                        // For "0.25", 2 gives 0.5, 3 gives 0.75 and 4 gives 1.0, so the cell
                        // becomes 1/4. The second condition stops the loop once denFr reaches
                        // 2^24, where adding 1 no longer changes a float, so the loop ends even
                        // when no denominator makes the product whole.
                        do {
                            denFr = denFr + 1L;
                        } while ((denFr * num_a11_dec) != Math.rint(denFr * num_a11_dec) && denFr + 1 != denFr);
                        // The float product is widened and rounded to the nearest long; for 0.25
                        // and denFr 4 that gives 1. Math.round(denFr) returns an int that widens
                        // to long.
                        num_a11 = Math.round((double) (num_a11_dec * denFr));
                        den_a11 = Math.round(denFr);
                        // Reset so the next decimal cell starts its search at 2 again; without it,
                        // the search would continue upward from this cell's denominator.
                        denFr = 1L;
                    }
                    else
                    {
                        // An integer is read as the fraction n/1. Long.parseLong accepts a leading
                        // sign and throws NumberFormatException for an empty field or a number
                        // beyond the long range, which leads to the fill-in-all-values Toast.
                        num_a11 = Long.parseLong(st_a11);
                        den_a11 = 1L;
                    }

                    // Cell a12 goes through the same three forms. Cells are parsed in the order
                    // a11 to a44 and then b11 to b43, so the first bad field in that order is the
                    // one whose exception stops the click.
                    if (st_a12.contains("/"))
                    {
                        String st_a12_sep = st_a12.substring(0, st_a12.indexOf("/"));
                        String st_a12_sep2 = st_a12.substring(st_a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(st_a12_sep);
                        den_a12 = Long.parseLong(st_a12_sep2);
                    }
                    else if (st_a12.contains("."))
                    {
                        float num_a12_dec = Float.parseFloat(st_a12);
                        do {
                            denFr = denFr + 1L;
                        } while ((denFr * num_a12_dec) != Math.rint(denFr * num_a12_dec) && denFr + 1 != denFr);
                        num_a12 = Math.round((double) (num_a12_dec * denFr));
                        den_a12 = Math.round(denFr);
                        denFr = 1L;
                    }
                    else
                    {
                        num_a12 = Long.parseLong(st_a12);
                        den_a12 = 1L;
                    }

                    // A fraction's parts are kept as typed: "2/4" stores 2 and 4, and the common
                    // factor is removed only in the gcd step after multiplication.
                    if (st_a13.contains("/"))
                    {
                        String st_a13_sep = st_a13.substring(0, st_a13.indexOf("/"));
                        String st_a13_sep2 = st_a13.substring(st_a13.indexOf("/") + 1);
                        num_a13 = Long.parseLong(st_a13_sep);
                        den_a13 = Long.parseLong(st_a13_sep2);
                    }
                    else if (st_a13.contains("."))
                    {
                        float num_a13_dec = Float.parseFloat(st_a13);
                        do {
                            denFr = denFr + 1L;
                        } while ((denFr * num_a13_dec) != Math.rint(denFr * num_a13_dec) && denFr + 1 != denFr);
                        num_a13 = Math.round((double) (num_a13_dec * denFr));
                        den_a13 = Math.round(denFr);
                        denFr = 1L;
                    }
                    else
                    {
                        num_a13 = Long.parseLong(st_a13);
                        den_a13 = 1L;
                    }

                    // For "0.125", denominators 2 to 7 give 0.25 up to 0.875, and 8 gives 1.0, so
                    // the cell becomes 1/8.
                    if (st_a14.contains("/"))
                    {
                        String st_a14_sep = st_a14.substring(0, st_a14.indexOf("/"));
                        String st_a14_sep2 = st_a14.substring(st_a14.indexOf("/") + 1);
                        num_a14 = Long.parseLong(st_a14_sep);
                        den_a14 = Long.parseLong(st_a14_sep2);
                    }
                    else if (st_a14.contains("."))
                    {
                        float num_a14_dec = Float.parseFloat(st_a14);
                        do {
                            denFr = denFr + 1L;
                        } while ((denFr * num_a14_dec) != Math.rint(denFr * num_a14_dec) && denFr + 1 != denFr);
                        num_a14 = Math.round((double) (num_a14_dec * denFr));
                        den_a14 = Math.round(denFr);
                        denFr = 1L;
                    }
                    else
                    {
                        num_a14 = Long.parseLong(st_a14);
                        den_a14 = 1L;
                    }

                    // A text holding both a slash and a dot, such as "1.5/2", takes the fraction
                    // branch because the slash test comes first, and Long.parseLong then rejects
                    // "1.5".
                    if (st_a21.contains("/"))
                    {
                        String st_a21_sep = st_a21.substring(0, st_a21.indexOf("/"));
                        String st_a21_sep2 = st_a21.substring(st_a21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(st_a21_sep);
                        den_a21 = Long.parseLong(st_a21_sep2);
                    }
                    else if (st_a21.contains("."))
                    {
                        float num_a21_dec = Float.parseFloat(st_a21);
                        do {
                            denFr = denFr + 1L;
                        } while ((denFr * num_a21_dec) != Math.rint(denFr * num_a21_dec) && denFr + 1 != denFr);
                        num_a21 = Math.round((double) (num_a21_dec * denFr));
                        den_a21 = Math.round(denFr);
                        denFr = 1L;
                    }
                    else
                    {
                        num_a21 = Long.parseLong(st_a21);
                        den_a21 = 1L;
                    }

                    // A negative decimal keeps its sign in the numerator: for "-0.5", 2 gives
                    // -1.0, which is whole, so the cell becomes -1/2.
                    if (st_a22.contains("/"))
                    {
                        String st_a22_sep = st_a22.substring(0, st_a22.indexOf("/"));
                        String st_a22_sep2 = st_a22.substring(st_a22.indexOf("/") + 1);
                        num_a22 = Long.parseLong(st_a22_sep);
                        den_a22 = Long.parseLong(st_a22_sep2);
                    }
                    else if (st_a22.contains("."))
                    {
                        float num_a22_dec = Float.parseFloat(st_a22);
                        do {
                            denFr = denFr + 1L;
                        } while ((denFr * num_a22_dec) != Math.rint(denFr * num_a22_dec) && denFr + 1 != denFr);
                        num_a22 = Math.round((double) (num_a22_dec * denFr));
                        den_a22 = Math.round(denFr);
                        denFr = 1L;
                    }
                    else
                    {
                        num_a22 = Long.parseLong(st_a22);
                        den_a22 = 1L;
                    }

                    // "0" takes the integer branch as 0/1. A zero numerator is allowed, and every
                    // term it enters becomes zero.
                    if (st_a23.contains("/"))
                    {
                        String st_a23_sep = st_a23.substring(0, st_a23.indexOf("/"));
                        String st_a23_sep2 = st_a23.substring(st_a23.indexOf("/") + 1);
                        num_a23 = Long.parseLong(st_a23_sep);
                        den_a23 = Long.parseLong(st_a23_sep2);
                    }
                    else if (st_a23.contains("."))
                    {
                        float num_a23_dec = Float.parseFloat(st_a23);
                        do {
                            denFr = denFr + 1L;
                        } while ((denFr * num_a23_dec) != Math.rint(denFr * num_a23_dec) && denFr + 1 != denFr);
                        num_a23 = Math.round((double) (num_a23_dec * denFr));
                        den_a23 = Math.round(denFr);
                        denFr = 1L;
                    }
                    else
                    {
                        num_a23 = Long.parseLong(st_a23);
                        den_a23 = 1L;
                    }

                    // A whole decimal such as "2.0" stops at the first try, 2, giving 4/2; the gcd
                    // step after multiplication removes the factor.
                    if (st_a24.contains("/"))
                    {
                        String st_a24_sep = st_a24.substring(0, st_a24.indexOf("/"));
                        String st_a24_sep2 = st_a24.substring(st_a24.indexOf("/") + 1);
                        num_a24 = Long.parseLong(st_a24_sep);
                        den_a24 = Long.parseLong(st_a24_sep2);
                    }
                    else if (st_a24.contains("."))
                    {
                        float num_a24_dec = Float.parseFloat(st_a24);
                        do {
                            denFr = denFr + 1L;
                        } while ((denFr * num_a24_dec) != Math.rint(denFr * num_a24_dec) && denFr + 1 != denFr);
                        num_a24 = Math.round((double) (num_a24_dec * denFr));
                        den_a24 = Math.round(denFr);
                        denFr = 1L;
                    }
                    else
                    {
                        num_a24 = Long.parseLong(st_a24);
                        den_a24 = 1L;
                    }

                    // Long.parseLong does not trim, so " 3" throws. Float.parseFloat does trim
                    // leading and trailing whitespace, so " 0.5" is accepted in the decimal
                    // branch.
                    if (st_a31.contains("/"))
                    {
                        String st_a31_sep = st_a31.substring(0, st_a31.indexOf("/"));
                        String st_a31_sep2 = st_a31.substring(st_a31.indexOf("/") + 1);
                        num_a31 = Long.parseLong(st_a31_sep);
                        den_a31 = Long.parseLong(st_a31_sep2);
                    }
                    else if (st_a31.contains("."))
                    {
                        float num_a31_dec = Float.parseFloat(st_a31);
                        do {
                            denFr = denFr + 1L;
                        } while ((denFr * num_a31_dec) != Math.rint(denFr * num_a31_dec) && denFr + 1 != denFr);
                        num_a31 = Math.round((double) (num_a31_dec * denFr));
                        den_a31 = Math.round(denFr);
                        denFr = 1L;
                    }
                    else
                    {
                        num_a31 = Long.parseLong(st_a31);
                        den_a31 = 1L;
                    }

                    // For "2.5", the first try, 2, gives 5.0, so the cell becomes 5/2.
                    if (st_a32.contains("/"))
                    {
                        String st_a32_sep = st_a32.substring(0, st_a32.indexOf("/"));
                        String st_a32_sep2 = st_a32.substring(st_a32.indexOf("/") + 1);
                        num_a32 = Long.parseLong(st_a32_sep);
                        den_a32 = Long.parseLong(st_a32_sep2);
                    }
                    else if (st_a32.contains("."))
                    {
                        float num_a32_dec = Float.parseFloat(st_a32);
                        do {
                            denFr = denFr + 1L;
                        } while ((denFr * num_a32_dec) != Math.rint(denFr * num_a32_dec) && denFr + 1 != denFr);
                        num_a32 = Math.round((double) (num_a32_dec * denFr));
                        den_a32 = Math.round(denFr);
                        denFr = 1L;
                    }
                    else
                    {
                        num_a32 = Long.parseLong(st_a32);
                        den_a32 = 1L;
                    }

                    // A decimal branch sets both fields from the same denFr and then resets it.
                    // Only these branches read denFr, so the reset is what keeps one cell's search
                    // from affecting the next.
                    if (st_a33.contains("/"))
                    {
                        String st_a33_sep = st_a33.substring(0, st_a33.indexOf("/"));
                        String st_a33_sep2 = st_a33.substring(st_a33.indexOf("/") + 1);
                        num_a33 = Long.parseLong(st_a33_sep);
                        den_a33 = Long.parseLong(st_a33_sep2);
                    }
                    else if (st_a33.contains("."))
                    {
                        float num_a33_dec = Float.parseFloat(st_a33);
                        do {
                            denFr = denFr + 1L;
                        } while ((denFr * num_a33_dec) != Math.rint(denFr * num_a33_dec) && denFr + 1 != denFr);
                        num_a33 = Math.round((double) (num_a33_dec * denFr));
                        den_a33 = Math.round(denFr);
                        denFr = 1L;
                    }
                    else
                    {
                        num_a33 = Long.parseLong(st_a33);
                        den_a33 = 1L;
                    }

                    // For "0.75", the search goes 1.5, 2.25, 3.0 and stops at 4, giving 3/4.
                    if (st_a34.contains("/"))
                    {
                        String st_a34_sep = st_a34.substring(0, st_a34.indexOf("/"));
                        String st_a34_sep2 = st_a34.substring(st_a34.indexOf("/") + 1);
                        num_a34 = Long.parseLong(st_a34_sep);
                        den_a34 = Long.parseLong(st_a34_sep2);
                    }
                    else if (st_a34.contains("."))
                    {
                        float num_a34_dec = Float.parseFloat(st_a34);
                        do {
                            denFr = denFr + 1L;
                        } while ((denFr * num_a34_dec) != Math.rint(denFr * num_a34_dec) && denFr + 1 != denFr);
                        num_a34 = Math.round((double) (num_a34_dec * denFr));
                        den_a34 = Math.round(denFr);
                        denFr = 1L;
                    }
                    else
                    {
                        num_a34 = Long.parseLong(st_a34);
                        den_a34 = 1L;
                    }

                    // Row 4 of A begins here; its four cells feed only the three result cells of
                    // row 4.
                    if (st_a41.contains("/"))
                    {
                        String st_a41_sep = st_a41.substring(0, st_a41.indexOf("/"));
                        String st_a41_sep2 = st_a41.substring(st_a41.indexOf("/") + 1);
                        num_a41 = Long.parseLong(st_a41_sep);
                        den_a41 = Long.parseLong(st_a41_sep2);
                    }
                    else if (st_a41.contains("."))
                    {
                        float num_a41_dec = Float.parseFloat(st_a41);
                        do {
                            denFr = denFr + 1L;
                        } while ((denFr * num_a41_dec) != Math.rint(denFr * num_a41_dec) && denFr + 1 != denFr);
                        num_a41 = Math.round((double) (num_a41_dec * denFr));
                        den_a41 = Math.round(denFr);
                        denFr = 1L;
                    }
                    else
                    {
                        num_a41 = Long.parseLong(st_a41);
                        den_a41 = 1L;
                    }

                    // A text such as "1.5e1" contains a dot and is read by Float.parseFloat as
                    // 15.0, which the search turns into 30/2. Without a dot, "15e0" goes to
                    // Long.parseLong and throws.
                    if (st_a42.contains("/"))
                    {
                        String st_a42_sep = st_a42.substring(0, st_a42.indexOf("/"));
                        String st_a42_sep2 = st_a42.substring(st_a42.indexOf("/") + 1);
                        num_a42 = Long.parseLong(st_a42_sep);
                        den_a42 = Long.parseLong(st_a42_sep2);
                    }
                    else if (st_a42.contains("."))
                    {
                        float num_a42_dec = Float.parseFloat(st_a42);
                        do {
                            denFr = denFr + 1L;
                        } while ((denFr * num_a42_dec) != Math.rint(denFr * num_a42_dec) && denFr + 1 != denFr);
                        num_a42 = Math.round((double) (num_a42_dec * denFr));
                        den_a42 = Math.round(denFr);
                        denFr = 1L;
                    }
                    else
                    {
                        num_a42 = Long.parseLong(st_a42);
                        den_a42 = 1L;
                    }

                    // Values stored here are read only by the product step. Parsing does not
                    // reduce, negate or check them beyond what the parse calls themselves do.
                    if (st_a43.contains("/"))
                    {
                        String st_a43_sep = st_a43.substring(0, st_a43.indexOf("/"));
                        String st_a43_sep2 = st_a43.substring(st_a43.indexOf("/") + 1);
                        num_a43 = Long.parseLong(st_a43_sep);
                        den_a43 = Long.parseLong(st_a43_sep2);
                    }
                    else if (st_a43.contains("."))
                    {
                        float num_a43_dec = Float.parseFloat(st_a43);
                        do {
                            denFr = denFr + 1L;
                        } while ((denFr * num_a43_dec) != Math.rint(denFr * num_a43_dec) && denFr + 1 != denFr);
                        num_a43 = Math.round((double) (num_a43_dec * denFr));
                        den_a43 = Math.round(denFr);
                        denFr = 1L;
                    }
                    else
                    {
                        num_a43 = Long.parseLong(st_a43);
                        den_a43 = 1L;
                    }

                    // Last cell of A. When this completes without throwing, all thirty-two A
                    // fields hold this click's values.
                    if (st_a44.contains("/"))
                    {
                        String st_a44_sep = st_a44.substring(0, st_a44.indexOf("/"));
                        String st_a44_sep2 = st_a44.substring(st_a44.indexOf("/") + 1);
                        num_a44 = Long.parseLong(st_a44_sep);
                        den_a44 = Long.parseLong(st_a44_sep2);
                    }
                    else if (st_a44.contains("."))
                    {
                        float num_a44_dec = Float.parseFloat(st_a44);
                        do {
                            denFr = denFr + 1L;
                        } while ((denFr * num_a44_dec) != Math.rint(denFr * num_a44_dec) && denFr + 1 != denFr);
                        num_a44 = Math.round((double) (num_a44_dec * denFr));
                        den_a44 = Math.round(denFr);
                        denFr = 1L;
                    }
                    else
                    {
                        num_a44 = Long.parseLong(st_a44);
                        den_a44 = 1L;
                    }

                    // B cells parse exactly like A cells and use the same denFr, which the last A
                    // decimal branch left at 1.
                    if (st_b11.contains("/"))
                    {
                        String st_b11_sep = st_b11.substring(0, st_b11.indexOf("/"));
                        String st_b11_sep2 = st_b11.substring(st_b11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(st_b11_sep);
                        den_b11 = Long.parseLong(st_b11_sep2);
                    }
                    else if (st_b11.contains("."))
                    {
                        float num_b11_dec = Float.parseFloat(st_b11);
                        do {
                            denFr = denFr + 1L;
                        } while ((denFr * num_b11_dec) != Math.rint(denFr * num_b11_dec) && denFr + 1 != denFr);
                        num_b11 = Math.round((double) (num_b11_dec * denFr));
                        den_b11 = Math.round(denFr);
                        denFr = 1L;
                    }
                    else
                    {
                        num_b11 = Long.parseLong(st_b11);
                        den_b11 = 1L;
                    }

                    // Cell b12 belongs to column 2 of B, so it enters only the result cells of
                    // column 2: (1,2), (2,2), (3,2) and (4,2).
                    if (st_b12.contains("/"))
                    {
                        String st_b12_sep = st_b12.substring(0, st_b12.indexOf("/"));
                        String st_b12_sep2 = st_b12.substring(st_b12.indexOf("/") + 1);
                        num_b12 = Long.parseLong(st_b12_sep);
                        den_b12 = Long.parseLong(st_b12_sep2);
                    }
                    else if (st_b12.contains("."))
                    {
                        float num_b12_dec = Float.parseFloat(st_b12);
                        do {
                            denFr = denFr + 1L;
                        } while ((denFr * num_b12_dec) != Math.rint(denFr * num_b12_dec) && denFr + 1 != denFr);
                        num_b12 = Math.round((double) (num_b12_dec * denFr));
                        den_b12 = Math.round(denFr);
                        denFr = 1L;
                    }
                    else
                    {
                        num_b12 = Long.parseLong(st_b12);
                        den_b12 = 1L;
                    }

                    // Column 3 of B starts with this cell; its values feed only the r13, r23, r33
                    // and r43 results.
                    if (st_b13.contains("/"))
                    {
                        String st_b13_sep = st_b13.substring(0, st_b13.indexOf("/"));
                        String st_b13_sep2 = st_b13.substring(st_b13.indexOf("/") + 1);
                        num_b13 = Long.parseLong(st_b13_sep);
                        den_b13 = Long.parseLong(st_b13_sep2);
                    }
                    else if (st_b13.contains("."))
                    {
                        float num_b13_dec = Float.parseFloat(st_b13);
                        do {
                            denFr = denFr + 1L;
                        } while ((denFr * num_b13_dec) != Math.rint(denFr * num_b13_dec) && denFr + 1 != denFr);
                        num_b13 = Math.round((double) (num_b13_dec * denFr));
                        den_b13 = Math.round(denFr);
                        denFr = 1L;
                    }
                    else
                    {
                        num_b13 = Long.parseLong(st_b13);
                        den_b13 = 1L;
                    }

                    if (st_b21.contains("/"))
                    {
                        String st_b21_sep = st_b21.substring(0, st_b21.indexOf("/"));
                        String st_b21_sep2 = st_b21.substring(st_b21.indexOf("/") + 1);
                        num_b21 = Long.parseLong(st_b21_sep);
                        den_b21 = Long.parseLong(st_b21_sep2);
                    }
                    else if (st_b21.contains("."))
                    {
                        float num_b21_dec = Float.parseFloat(st_b21);
                        do {
                            denFr = denFr + 1L;
                        } while ((denFr * num_b21_dec) != Math.rint(denFr * num_b21_dec) && denFr + 1 != denFr);
                        num_b21 = Math.round((double) (num_b21_dec * denFr));
                        den_b21 = Math.round(denFr);
                        denFr = 1L;
                    }
                    else
                    {
                        num_b21 = Long.parseLong(st_b21);
                        den_b21 = 1L;
                    }

                    // A negative denominator such as "1/-2" is kept as -2. The sign handling in
                    // the display step moves any remaining sign to the numerator.
                    if (st_b22.contains("/"))
                    {
                        String st_b22_sep = st_b22.substring(0, st_b22.indexOf("/"));
                        String st_b22_sep2 = st_b22.substring(st_b22.indexOf("/") + 1);
                        num_b22 = Long.parseLong(st_b22_sep);
                        den_b22 = Long.parseLong(st_b22_sep2);
                    }
                    else if (st_b22.contains("."))
                    {
                        float num_b22_dec = Float.parseFloat(st_b22);
                        do {
                            denFr = denFr + 1L;
                        } while ((denFr * num_b22_dec) != Math.rint(denFr * num_b22_dec) && denFr + 1 != denFr);
                        num_b22 = Math.round((double) (num_b22_dec * denFr));
                        den_b22 = Math.round(denFr);
                        denFr = 1L;
                    }
                    else
                    {
                        num_b22 = Long.parseLong(st_b22);
                        den_b22 = 1L;
                    }

                    if (st_b23.contains("/"))
                    {
                        String st_b23_sep = st_b23.substring(0, st_b23.indexOf("/"));
                        String st_b23_sep2 = st_b23.substring(st_b23.indexOf("/") + 1);
                        num_b23 = Long.parseLong(st_b23_sep);
                        den_b23 = Long.parseLong(st_b23_sep2);
                    }
                    else if (st_b23.contains("."))
                    {
                        float num_b23_dec = Float.parseFloat(st_b23);
                        do {
                            denFr = denFr + 1L;
                        } while ((denFr * num_b23_dec) != Math.rint(denFr * num_b23_dec) && denFr + 1 != denFr);
                        num_b23 = Math.round((double) (num_b23_dec * denFr));
                        den_b23 = Math.round(denFr);
                        denFr = 1L;
                    }
                    else
                    {
                        num_b23 = Long.parseLong(st_b23);
                        den_b23 = 1L;
                    }

                    // b31, b32 and b33 pair only with the third column of A (a13, a23, a33 and
                    // a43) in every result cell.
                    if (st_b31.contains("/"))
                    {
                        String st_b31_sep = st_b31.substring(0, st_b31.indexOf("/"));
                        String st_b31_sep2 = st_b31.substring(st_b31.indexOf("/") + 1);
                        num_b31 = Long.parseLong(st_b31_sep);
                        den_b31 = Long.parseLong(st_b31_sep2);
                    }
                    else if (st_b31.contains("."))
                    {
                        float num_b31_dec = Float.parseFloat(st_b31);
                        do {
                            denFr = denFr + 1L;
                        } while ((denFr * num_b31_dec) != Math.rint(denFr * num_b31_dec) && denFr + 1 != denFr);
                        num_b31 = Math.round((double) (num_b31_dec * denFr));
                        den_b31 = Math.round(denFr);
                        denFr = 1L;
                    }
                    else
                    {
                        num_b31 = Long.parseLong(st_b31);
                        den_b31 = 1L;
                    }

                    if (st_b32.contains("/"))
                    {
                        String st_b32_sep = st_b32.substring(0, st_b32.indexOf("/"));
                        String st_b32_sep2 = st_b32.substring(st_b32.indexOf("/") + 1);
                        num_b32 = Long.parseLong(st_b32_sep);
                        den_b32 = Long.parseLong(st_b32_sep2);
                    }
                    else if (st_b32.contains("."))
                    {
                        float num_b32_dec = Float.parseFloat(st_b32);
                        do {
                            denFr = denFr + 1L;
                        } while ((denFr * num_b32_dec) != Math.rint(denFr * num_b32_dec) && denFr + 1 != denFr);
                        num_b32 = Math.round((double) (num_b32_dec * denFr));
                        den_b32 = Math.round(denFr);
                        denFr = 1L;
                    }
                    else
                    {
                        num_b32 = Long.parseLong(st_b32);
                        den_b32 = 1L;
                    }

                    if (st_b33.contains("/"))
                    {
                        String st_b33_sep = st_b33.substring(0, st_b33.indexOf("/"));
                        String st_b33_sep2 = st_b33.substring(st_b33.indexOf("/") + 1);
                        num_b33 = Long.parseLong(st_b33_sep);
                        den_b33 = Long.parseLong(st_b33_sep2);
                    }
                    else if (st_b33.contains("."))
                    {
                        float num_b33_dec = Float.parseFloat(st_b33);
                        do {
                            denFr = denFr + 1L;
                        } while ((denFr * num_b33_dec) != Math.rint(denFr * num_b33_dec) && denFr + 1 != denFr);
                        num_b33 = Math.round((double) (num_b33_dec * denFr));
                        den_b33 = Math.round(denFr);
                        denFr = 1L;
                    }
                    else
                    {
                        num_b33 = Long.parseLong(st_b33);
                        den_b33 = 1L;
                    }

                    // Row 4 of B pairs only with the fourth column of A, so b41, b42 and b43
                    // appear next to a14, a24, a34 and a44 alone.
                    if (st_b41.contains("/"))
                    {
                        String st_b41_sep = st_b41.substring(0, st_b41.indexOf("/"));
                        String st_b41_sep2 = st_b41.substring(st_b41.indexOf("/") + 1);
                        num_b41 = Long.parseLong(st_b41_sep);
                        den_b41 = Long.parseLong(st_b41_sep2);
                    }
                    else if (st_b41.contains("."))
                    {
                        float num_b41_dec = Float.parseFloat(st_b41);
                        do {
                            denFr = denFr + 1L;
                        } while ((denFr * num_b41_dec) != Math.rint(denFr * num_b41_dec) && denFr + 1 != denFr);
                        num_b41 = Math.round((double) (num_b41_dec * denFr));
                        den_b41 = Math.round(denFr);
                        denFr = 1L;
                    }
                    else
                    {
                        num_b41 = Long.parseLong(st_b41);
                        den_b41 = 1L;
                    }

                    if (st_b42.contains("/"))
                    {
                        String st_b42_sep = st_b42.substring(0, st_b42.indexOf("/"));
                        String st_b42_sep2 = st_b42.substring(st_b42.indexOf("/") + 1);
                        num_b42 = Long.parseLong(st_b42_sep);
                        den_b42 = Long.parseLong(st_b42_sep2);
                    }
                    else if (st_b42.contains("."))
                    {
                        float num_b42_dec = Float.parseFloat(st_b42);
                        do {
                            denFr = denFr + 1L;
                        } while ((denFr * num_b42_dec) != Math.rint(denFr * num_b42_dec) && denFr + 1 != denFr);
                        num_b42 = Math.round((double) (num_b42_dec * denFr));
                        den_b42 = Math.round(denFr);
                        denFr = 1L;
                    }
                    else
                    {
                        num_b42 = Long.parseLong(st_b42);
                        den_b42 = 1L;
                    }

                    // Last parse. When it completes, every num_ and den_ field holds this click's
                    // value and denFr is back at 1.
                    if (st_b43.contains("/"))
                    {
                        String st_b43_sep = st_b43.substring(0, st_b43.indexOf("/"));
                        String st_b43_sep2 = st_b43.substring(st_b43.indexOf("/") + 1);
                        num_b43 = Long.parseLong(st_b43_sep);
                        den_b43 = Long.parseLong(st_b43_sep2);
                    }
                    else if (st_b43.contains("."))
                    {
                        float num_b43_dec = Float.parseFloat(st_b43);
                        do {
                            denFr = denFr + 1L;
                        } while ((denFr * num_b43_dec) != Math.rint(denFr * num_b43_dec) && denFr + 1 != denFr);
                        num_b43 = Math.round((double) (num_b43_dec * denFr));
                        den_b43 = Math.round(denFr);
                        denFr = 1L;
                    }
                    else
                    {
                        num_b43 = Long.parseLong(st_b43);
                        den_b43 = 1L;
                    }

                    // Runs only after all twenty-eight cells have parsed. Any zero denominator,
                    // reachable only through the fraction form, cancels the click here before a
                    // product is taken, so every BigInteger denominator below is a product of
                    // nonzero factors and is itself nonzero.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a14 == 0 ||
                            den_a21 == 0 || den_a22 == 0 || den_a23 == 0 || den_a24 == 0 ||
                            den_a31 == 0 || den_a32 == 0 || den_a33 == 0 || den_a34 == 0 ||
                            den_a41 == 0 || den_a42 == 0 || den_a43 == 0 || den_a44 == 0 ||
                            den_b11 == 0 || den_b12 == 0 || den_b13 == 0 || den_b21 == 0 ||
                            den_b22 == 0 || den_b23 == 0 || den_b31 == 0 || den_b32 == 0 ||
                            den_b33 == 0 || den_b41 == 0 || den_b42 == 0 || den_b43 == 0) {
                        // getActivity() supplies the context for the message; return leaves
                        // onClick without navigating and without touching the result strings.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Entry (1,1) is the sum of a1k·bk1 for k = 1..4, taken over one common
                    // denominator that is the product of all eight denominators. Each numerator
                    // term is scaled by the six denominators missing from it. For example, with
                    // all denominators 1 this is simply a11·b11 + a12·b21 + a13·b31 + a14·b41. These
                    // eight-factor products are taken in BigInteger, so they do not overflow. The
                    // other eleven cells below follow the same pattern with their own row of A and
                    // column of B.
                    BigInteger numR11longBig = producto(num_a11, num_b11, den_a12, den_b21, den_a13, den_b31, den_a14, den_b41)
                            .add(producto(num_a12, num_b21, den_a11, den_b11, den_a13, den_b31, den_a14, den_b41))
                            .add(producto(num_a13, num_b31, den_a11, den_b11, den_a12, den_b21, den_a14, den_b41))
                            .add(producto(num_a14, num_b41, den_a11, den_b11, den_a12, den_b21, den_a13, den_b31));
                    // Numerator and denominator are divided by their gcd before going back to
                    // long.
                    BigInteger denR11longBig = producto(den_a11, den_b11, den_a12, den_b21, den_a13, den_b31, den_a14, den_b41);
                    // BigInteger.gcd is never negative, so dividing keeps each sign where the sums
                    // put it. gcd is zero only when both numbers are zero, and max(ONE) keeps the
                    // divisor at least 1. A zero numerator gives gcd |den|, so the cell becomes 0
                    // over 1 or -1. With every A and B entry equal to 1/2, each of the four terms
                    // is 2^6 = 64, the numerator is 256, the denominator is 2^8 = 256, and the
                    // cell reduces to 1 over 1.
                    BigInteger mcd_denR11long = numR11longBig.gcd(denR11longBig).max(BigInteger.ONE);
                    // Because narrowing comes after reduction, a cell whose eight-factor products
                    // go far past the long range still succeeds if its reduced form is small; 2^70
                    // over 2^70, for example, becomes 1 over 1.
                    long numR11long = aLong(numR11longBig.divide(mcd_denR11long));
                    long denR11long = aLong(denR11longBig.divide(mcd_denR11long));

                    // Cell (1,2) pairs row 1 of A with column 2 of B (b12, b22, b32, b42). For the
                    // sum to be exact, each term's two own denominators together with its six
                    // scale factors must be the same eight factors as the denominator product
                    // below.
                    BigInteger numR12longBig = producto(num_a11, num_b12, den_a12, den_b22, den_a13, den_b32, den_a14, den_b42)
                            .add(producto(num_a12, num_b22, den_a11, den_b12, den_a13, den_b32, den_a14, den_b42))
                            .add(producto(num_a13, num_b32, den_a11, den_b12, den_a12, den_b22, den_a14, den_b42))
                            .add(producto(num_a14, num_b42, den_a11, den_b12, den_a12, den_b22, den_a13, den_b32));
                    // Common denominator for (1,2): the four denominators of row 1 of A and the
                    // four of column 2 of B.
                    BigInteger denR12longBig = producto(den_a11, den_b12, den_a12, den_b22, den_a13, den_b32, den_a14, den_b42);
                    // Example: with a11 = 1/2, b12 = 2/3 and every other entry 0, the numerator is
                    // 1·2·1·1·1·1·1·1 = 2 and the denominator is 2·3 = 6, so the gcd of 2 leaves 1
                    // over 3.
                    BigInteger mcd_denR12long = numR12longBig.gcd(denR12longBig).max(BigInteger.ONE);
                    long numR12long = aLong(numR12longBig.divide(mcd_denR12long));
                    long denR12long = aLong(denR12longBig.divide(mcd_denR12long));

                    // Cell (1,3) pairs row 1 of A with the last column of B; it is the last cell
                    // that reads row 1.
                    BigInteger numR13longBig = producto(num_a11, num_b13, den_a12, den_b23, den_a13, den_b33, den_a14, den_b43)
                            .add(producto(num_a12, num_b23, den_a11, den_b13, den_a13, den_b33, den_a14, den_b43))
                            .add(producto(num_a13, num_b33, den_a11, den_b13, den_a12, den_b23, den_a14, den_b43))
                            .add(producto(num_a14, num_b43, den_a11, den_b13, den_a12, den_b23, den_a13, den_b33));
                    // Denominator of (1,3): the row-1 denominators of A and the column-3
                    // denominators of B, eight factors in all.
                    BigInteger denR13longBig = producto(den_a11, den_b13, den_a12, den_b23, den_a13, den_b33, den_a14, den_b43);
                    BigInteger mcd_denR13long = numR13longBig.gcd(denR13longBig).max(BigInteger.ONE);
                    long numR13long = aLong(numR13longBig.divide(mcd_denR13long));
                    // After this division, numerator and denominator of (1,3) share no factor
                    // other than 1, and both are in the long range or aLong has already thrown.
                    long denR13long = aLong(denR13longBig.divide(mcd_denR13long));

                    // Row 2 of A (a21 to a24) starts here. The B columns run 1, 2, 3 again, so the
                    // three row-2 cells share their A factors and differ only in the B column.
                    BigInteger numR21longBig = producto(num_a21, num_b11, den_a22, den_b21, den_a23, den_b31, den_a24, den_b41)
                            .add(producto(num_a22, num_b21, den_a21, den_b11, den_a23, den_b31, den_a24, den_b41))
                            .add(producto(num_a23, num_b31, den_a21, den_b11, den_a22, den_b21, den_a24, den_b41))
                            .add(producto(num_a24, num_b41, den_a21, den_b11, den_a22, den_b21, den_a23, den_b31));
                    // The same B denominators as in (1,1) appear here; only the A row has changed.
                    BigInteger denR21longBig = producto(den_a21, den_b11, den_a22, den_b21, den_a23, den_b31, den_a24, den_b41);
                    BigInteger mcd_denR21long = numR21longBig.gcd(denR21longBig).max(BigInteger.ONE);
                    long numR21long = aLong(numR21longBig.divide(mcd_denR21long));
                    long denR21long = aLong(denR21longBig.divide(mcd_denR21long));

                    // Cell (2,2): row 2 of A with column 2 of B. Each term still multiplies one A
                    // numerator by the B numerator in the same position k.
                    BigInteger numR22longBig = producto(num_a21, num_b12, den_a22, den_b22, den_a23, den_b32, den_a24, den_b42)
                            .add(producto(num_a22, num_b22, den_a21, den_b12, den_a23, den_b32, den_a24, den_b42))
                            .add(producto(num_a23, num_b32, den_a21, den_b12, den_a22, den_b22, den_a24, den_b42))
                            .add(producto(num_a24, num_b42, den_a21, den_b12, den_a22, den_b22, den_a23, den_b32));
                    BigInteger denR22longBig = producto(den_a21, den_b12, den_a22, den_b22, den_a23, den_b32, den_a24, den_b42);
                    BigInteger mcd_denR22long = numR22longBig.gcd(denR22longBig).max(BigInteger.ONE);
                    long numR22long = aLong(numR22longBig.divide(mcd_denR22long));
                    long denR22long = aLong(denR22longBig.divide(mcd_denR22long));

                    // Cell (2,3), the last of row 2, with column 3 of B.
                    BigInteger numR23longBig = producto(num_a21, num_b13, den_a22, den_b23, den_a23, den_b33, den_a24, den_b43)
                            .add(producto(num_a22, num_b23, den_a21, den_b13, den_a23, den_b33, den_a24, den_b43))
                            .add(producto(num_a23, num_b33, den_a21, den_b13, den_a22, den_b23, den_a24, den_b43))
                            .add(producto(num_a24, num_b43, den_a21, den_b13, den_a22, den_b23, den_a23, den_b33));
                    BigInteger denR23longBig = producto(den_a21, den_b13, den_a22, den_b23, den_a23, den_b33, den_a24, den_b43);
                    BigInteger mcd_denR23long = numR23longBig.gcd(denR23longBig).max(BigInteger.ONE);
                    long numR23long = aLong(numR23longBig.divide(mcd_denR23long));
                    long denR23long = aLong(denR23longBig.divide(mcd_denR23long));

                    // Row 3 of A begins. Its terms use a31 to a34, and the denominator of each
                    // cell mixes row 3 of A with one column of B.
                    BigInteger numR31longBig = producto(num_a31, num_b11, den_a32, den_b21, den_a33, den_b31, den_a34, den_b41)
                            .add(producto(num_a32, num_b21, den_a31, den_b11, den_a33, den_b31, den_a34, den_b41))
                            .add(producto(num_a33, num_b31, den_a31, den_b11, den_a32, den_b21, den_a34, den_b41))
                            .add(producto(num_a34, num_b41, den_a31, den_b11, den_a32, den_b21, den_a33, den_b31));
                    BigInteger denR31longBig = producto(den_a31, den_b11, den_a32, den_b21, den_a33, den_b31, den_a34, den_b41);
                    BigInteger mcd_denR31long = numR31longBig.gcd(denR31longBig).max(BigInteger.ONE);
                    long numR31long = aLong(numR31longBig.divide(mcd_denR31long));
                    long denR31long = aLong(denR31longBig.divide(mcd_denR31long));

                    // Cell (3,2): row 3 of A with column 2 of B.
                    BigInteger numR32longBig = producto(num_a31, num_b12, den_a32, den_b22, den_a33, den_b32, den_a34, den_b42)
                            .add(producto(num_a32, num_b22, den_a31, den_b12, den_a33, den_b32, den_a34, den_b42))
                            .add(producto(num_a33, num_b32, den_a31, den_b12, den_a32, den_b22, den_a34, den_b42))
                            .add(producto(num_a34, num_b42, den_a31, den_b12, den_a32, den_b22, den_a33, den_b32));
                    BigInteger denR32longBig = producto(den_a31, den_b12, den_a32, den_b22, den_a33, den_b32, den_a34, den_b42);
                    BigInteger mcd_denR32long = numR32longBig.gcd(denR32longBig).max(BigInteger.ONE);
                    long numR32long = aLong(numR32longBig.divide(mcd_denR32long));
                    long denR32long = aLong(denR32longBig.divide(mcd_denR32long));

                    // Cell (3,3): row 3 of A with column 3 of B.
                    BigInteger numR33longBig = producto(num_a31, num_b13, den_a32, den_b23, den_a33, den_b33, den_a34, den_b43)
                            .add(producto(num_a32, num_b23, den_a31, den_b13, den_a33, den_b33, den_a34, den_b43))
                            .add(producto(num_a33, num_b33, den_a31, den_b13, den_a32, den_b23, den_a34, den_b43))
                            .add(producto(num_a34, num_b43, den_a31, den_b13, den_a32, den_b23, den_a33, den_b33));
                    BigInteger denR33longBig = producto(den_a31, den_b13, den_a32, den_b23, den_a33, den_b33, den_a34, den_b43);
                    BigInteger mcd_denR33long = numR33longBig.gcd(denR33longBig).max(BigInteger.ONE);
                    long numR33long = aLong(numR33longBig.divide(mcd_denR33long));
                    long denR33long = aLong(denR33longBig.divide(mcd_denR33long));

                    // Row 4 of A begins with cell (4,1), row 4 of A against column 1 of B.
                    BigInteger numR41longBig = producto(num_a41, num_b11, den_a42, den_b21, den_a43, den_b31, den_a44, den_b41)
                            .add(producto(num_a42, num_b21, den_a41, den_b11, den_a43, den_b31, den_a44, den_b41))
                            .add(producto(num_a43, num_b31, den_a41, den_b11, den_a42, den_b21, den_a44, den_b41))
                            .add(producto(num_a44, num_b41, den_a41, den_b11, den_a42, den_b21, den_a43, den_b31));
                    BigInteger denR41longBig = producto(den_a41, den_b11, den_a42, den_b21, den_a43, den_b31, den_a44, den_b41);
                    BigInteger mcd_denR41long = numR41longBig.gcd(denR41longBig).max(BigInteger.ONE);
                    long numR41long = aLong(numR41longBig.divide(mcd_denR41long));
                    long denR41long = aLong(denR41longBig.divide(mcd_denR41long));

                    // Cell (4,2): row 4 of A with column 2 of B.
                    BigInteger numR42longBig = producto(num_a41, num_b12, den_a42, den_b22, den_a43, den_b32, den_a44, den_b42)
                            .add(producto(num_a42, num_b22, den_a41, den_b12, den_a43, den_b32, den_a44, den_b42))
                            .add(producto(num_a43, num_b32, den_a41, den_b12, den_a42, den_b22, den_a44, den_b42))
                            .add(producto(num_a44, num_b42, den_a41, den_b12, den_a42, den_b22, den_a43, den_b32));
                    BigInteger denR42longBig = producto(den_a41, den_b12, den_a42, den_b22, den_a43, den_b32, den_a44, den_b42);
                    BigInteger mcd_denR42long = numR42longBig.gcd(denR42longBig).max(BigInteger.ONE);
                    long numR42long = aLong(numR42longBig.divide(mcd_denR42long));
                    long denR42long = aLong(denR42longBig.divide(mcd_denR42long));

                    // Cell (4,3), the last cell of the product: row 4 of A with column 3 of B.
                    BigInteger numR43longBig = producto(num_a41, num_b13, den_a42, den_b23, den_a43, den_b33, den_a44, den_b43)
                            .add(producto(num_a42, num_b23, den_a41, den_b13, den_a43, den_b33, den_a44, den_b43))
                            .add(producto(num_a43, num_b33, den_a41, den_b13, den_a42, den_b23, den_a44, den_b43))
                            .add(producto(num_a44, num_b43, den_a41, den_b13, den_a42, den_b23, den_a43, den_b33));
                    BigInteger denR43longBig = producto(den_a41, den_b13, den_a42, den_b23, den_a43, den_b33, den_a44, den_b43);
                    BigInteger mcd_denR43long = numR43longBig.gcd(denR43longBig).max(BigInteger.ONE);
                    long numR43long = aLong(numR43longBig.divide(mcd_denR43long));
                    // Once this line completes, all twelve cells are reduced longs and nothing
                    // further can throw ArithmeticException; the rest only formats and navigates.
                    long denR43long = aLong(denR43longBig.divide(mcd_denR43long));

                    // The double quotient is used only to decide whether a cell is whole and to
                    // format it when it is. The fraction strings come from the long values.
                    double r11 = (double) numR11long / denR11long;
                    // Each denominator here is nonzero, since the zero check and the gcd division
                    // keep it so, and the quotient is finite; a cell of -3 over 4 gives -0.75.
                    double r12 = (double) numR12long / denR12long;
                    double r13 = (double) numR13long / denR13long;
                    double r21 = (double) numR21long / denR21long;
                    double r22 = (double) numR22long / denR22long;
                    double r23 = (double) numR23long / denR23long;
                    double r31 = (double) numR31long / denR31long;
                    double r32 = (double) numR32long / denR32long;
                    double r33 = (double) numR33long / denR33long;
                    double r41 = (double) numR41long / denR41long;
                    double r42 = (double) numR42long / denR42long;
                    double r43 = (double) numR43long / denR43long;

                    // Whole results are shown as numbers; the rest are reduced by the gcd
                    // (Euclid's algorithm) and shown as "num/den" with the sign on the numerator.
                    if (r11 == Math.round(r11))
                    {
                        // A zero numerator lands here too, because 0 over ±1 is whole. The sign
                        // branches below therefore never see a zero numerator, and Euclid's loop
                        // never divides by zero.
                        resultado.putString("r11", df.format(r11));
                    }
                    else
                    {
                        // The four branches cover every sign pairing of a nonzero numerator and
                        // denominator, so numR11 and denR11 are set before the put below.
                        if(numR11long >0L && denR11long >0L)
                        {
                        // Both positive: the loop starts from the larger and the smaller of the
                        // two.
                        a = Math.max(numR11long, denR11long);
                        b = Math.min(numR11long, denR11long);
                        // Each pass replaces (a, b) with (b, a mod b), which keeps their gcd, and
                        // res keeps the last nonzero b. For 18 and 12: res 12, b 6; then res 6, b
                        // 0, so the gcd is 6.
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0L);

                        // The division is exact because res divides both values; 18 over 12 would
                        // print as "3/2".
                        numR11 = String.valueOf(numR11long / res);
                        denR11 = String.valueOf(denR11long / res);
                        }
                        else if (numR11long < 0L && denR11long < 0L)
                        {
                            // Both negative: Euclid runs on the absolute values, because % with
                            // negative operands would carry signs into the remainders.
                            long absNum = Math.abs(numR11long);
                            long absDen = Math.abs(denR11long);

                            a = Math.max(absNum, absDen);
                            b = Math.min(absNum, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            // Dividing both by -res makes both positive: -3 over -4 gives res 1
                            // and "3/4".
                            numR11 = String.valueOf(numR11long / -res);
                            denR11 = String.valueOf(denR11long / -res);
                        }
                        else if(numR11long >0L && denR11long < 0L)
                        {
                            // Positive numerator, negative denominator: only the denominator needs
                            // its absolute value.
                            long absDen = Math.abs(denR11long);

                            a = Math.max(numR11long, absDen);
                            b = Math.min(numR11long, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            // -res moves the sign to the numerator: 3 over -4 gives "-3/4".
                            numR11 = String.valueOf(numR11long / -res);
                            denR11 = String.valueOf(denR11long / -res);
                        }
                        else if(numR11long < 0L && denR11long > 0L)
                        {
                            // Negative numerator, positive denominator: the sign is already on the
                            // numerator.
                            long absNum = Math.abs(numR11long);

                            a = Math.max(absNum, denR11long);
                            b = Math.min(absNum, denR11long);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            // res is positive here, so the signs stay in place: -3 over 4 gives
                            // "-3/4".
                            numR11 = String.valueOf(numR11long / res);
                            denR11 = String.valueOf(denR11long / res);
                        }
                        // Either form goes under the same key, so r11 may hold "3" or "-3/4".
                        resultado.putString("r11", numR11 + "/" + denR11);
                    }

                    // Same test for (1,2). With every entry 1/2, this cell is 1.0 and stores "1".
                    if (r12 == Math.round(r12))
                    {
                        resultado.putString("r12", df.format(r12));
                    }
                    else
                    {
                        if(numR12long >0L && denR12long >0L)
                        {
                            // With a cell of 5 over 2, the loop gives res 1 and the text "5/2".
                            a = Math.max(numR12long, denR12long);
                            b = Math.min(numR12long, denR12long);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR12 = String.valueOf(numR12long / res);
                            denR12 = String.valueOf(denR12long / res);
                        }
                        else if (numR12long < 0L && denR12long < 0L)
                        {
                            long absNum = Math.abs(numR12long);
                            long absDen = Math.abs(denR12long);

                            a = Math.max(absNum, absDen);
                            b = Math.min(absNum, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            // Two negatives become a positive fraction; -5 over -2 gives "5/2".
                            numR12 = String.valueOf(numR12long / -res);
                            denR12 = String.valueOf(denR12long / -res);
                        }
                        else if(numR12long >0L && denR12long < 0L)
                        {
                            long absDen = Math.abs(denR12long);

                            a = Math.max(numR12long, absDen);
                            b = Math.min(numR12long, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR12 = String.valueOf(numR12long / -res);
                            denR12 = String.valueOf(denR12long / -res);
                        }
                        else if(numR12long < 0L && denR12long > 0L)
                        {
                            long absNum = Math.abs(numR12long);

                            a = Math.max(absNum, denR12long);
                            b = Math.min(absNum, denR12long);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR12 = String.valueOf(numR12long / res);
                            denR12 = String.valueOf(denR12long / res);
                        }
                        resultado.putString("r12", numR12 + "/" + denR12);
                    }

                    // A cell of 7 over 2 is 3.5, which is not whole, so it goes on to the fraction
                    // text "7/2".
                    if (r13 == Math.round(r13))
                    {
                        resultado.putString("r13", df.format(r13));
                    }
                    else
                    {
                        if(numR13long >0L && denR13long >0L)
                        {
                            a = Math.max(numR13long, denR13long);
                            b = Math.min(numR13long, denR13long);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR13 = String.valueOf(numR13long / res);
                            denR13 = String.valueOf(denR13long / res);
                        }
                        else if (numR13long < 0L && denR13long < 0L)
                        {
                            long absNum = Math.abs(numR13long);
                            long absDen = Math.abs(denR13long);

                            a = Math.max(absNum, absDen);
                            b = Math.min(absNum, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR13 = String.valueOf(numR13long / -res);
                            denR13 = String.valueOf(denR13long / -res);
                        }
                        else if(numR13long >0L && denR13long < 0L)
                        {
                            long absDen = Math.abs(denR13long);

                            a = Math.max(numR13long, absDen);
                            b = Math.min(numR13long, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR13 = String.valueOf(numR13long / -res);
                            denR13 = String.valueOf(denR13long / -res);
                        }
                        else if(numR13long < 0L && denR13long > 0L)
                        {
                            long absNum = Math.abs(numR13long);

                            a = Math.max(absNum, denR13long);
                            b = Math.min(absNum, denR13long);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR13 = String.valueOf(numR13long / res);
                            denR13 = String.valueOf(denR13long / res);
                        }
                        resultado.putString("r13", numR13 + "/" + denR13);
                    }

                    // The test compares the double with its rounded value. 6 over 3 would be 2.0
                    // and print "2", but after the gcd step such a cell already arrives as 2 over
                    // 1.
                    if (r21 == Math.round(r21))
                    {
                        resultado.putString("r21", df.format(r21));
                    }
                    else
                    {
                        if(numR21long >0L && denR21long >0L)
                        {
                            // max and min take their arguments in the other order here than in
                            // cell (1,1); both are symmetric, so a and b start with the same
                            // values.
                            a = Math.max(denR21long, numR21long);
                            b = Math.min(denR21long, numR21long);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR21 = String.valueOf(numR21long / res);
                            denR21 = String.valueOf(denR21long / res);
                        }
                        else if (numR21long < 0L && denR21long < 0L)
                        {
                            long absNum = Math.abs(numR21long);
                            long absDen = Math.abs(denR21long);

                            a = Math.max(absNum, absDen);
                            b = Math.min(absNum, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR21 = String.valueOf(numR21long / -res);
                            denR21 = String.valueOf(denR21long / -res);
                        }
                        else if(numR21long >0L && denR21long < 0L)
                        {
                            long absDen = Math.abs(denR21long);

                            a = Math.max(numR21long, absDen);
                            b = Math.min(numR21long, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR21 = String.valueOf(numR21long / -res);
                            denR21 = String.valueOf(denR21long / -res);
                        }
                        else if(numR21long < 0L && denR21long > 0L)
                        {
                            long absNum = Math.abs(numR21long);

                            a = Math.max(absNum, denR21long);
                            b = Math.min(absNum, denR21long);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR21 = String.valueOf(numR21long / res);
                            denR21 = String.valueOf(denR21long / res);
                        }
                        resultado.putString("r21", numR21 + "/" + denR21);
                    }

                    // Cell (2,2) follows the same whole-or-fraction choice; with the all-halves
                    // example it also stores "1".
                    if (r22 == Math.round(r22))
                    {
                        resultado.putString("r22", df.format(r22));
                    }
                    else
                    {
                        if(numR22long >0L && denR22long >0L)
                        {
                            a = Math.max(numR22long, denR22long);
                            b = Math.min(numR22long, denR22long);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR22 = String.valueOf(numR22long / res);
                            denR22 = String.valueOf(denR22long / res);
                        }
                        else if (numR22long < 0L && denR22long < 0L)
                        {
                            long absNum = Math.abs(numR22long);
                            long absDen = Math.abs(denR22long);

                            a = Math.max(absNum, absDen);
                            b = Math.min(absNum, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR22 = String.valueOf(numR22long / -res);
                            denR22 = String.valueOf(denR22long / -res);
                        }
                        else if(numR22long >0L && denR22long < 0L)
                        {
                            long absDen = Math.abs(denR22long);

                            // With 1 over -3, the absolute denominator is 3, the loop gives res 1,
                            // and the text becomes "-1/3".
                            a = Math.max(numR22long, absDen);
                            b = Math.min(numR22long, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR22 = String.valueOf(numR22long / -res);
                            denR22 = String.valueOf(denR22long / -res);
                        }
                        else if(numR22long < 0L && denR22long > 0L)
                        {
                            long absNum = Math.abs(numR22long);

                            a = Math.max(absNum, denR22long);
                            b = Math.min(absNum, denR22long);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR22 = String.valueOf(numR22long / res);
                            denR22 = String.valueOf(denR22long / res);
                        }
                        resultado.putString("r22", numR22 + "/" + denR22);
                    }

                    // Cell (2,3): a result of -1/4 gives -0.25, which is not whole, and ends as
                    // "-1/4" through the negative-numerator branch.
                    if (r23 == Math.round(r23))
                    {
                        resultado.putString("r23", df.format(r23));
                    }
                    else
                    {
                        if(numR23long >0L && denR23long >0L)
                        {
                            a = Math.max(denR23long, numR23long);
                            b = Math.min(denR23long, numR23long);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR23 = String.valueOf(numR23long / res);
                            denR23 = String.valueOf(denR23long / res);
                        }
                        else if (numR23long < 0L && denR23long < 0L)
                        {
                            long absNum = Math.abs(numR23long);
                            long absDen = Math.abs(denR23long);

                            a = Math.max(absNum, absDen);
                            b = Math.min(absNum, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR23 = String.valueOf(numR23long / -res);
                            denR23 = String.valueOf(denR23long / -res);
                        }
                        else if(numR23long >0L && denR23long < 0L)
                        {
                            long absDen = Math.abs(denR23long);

                            a = Math.max(numR23long, absDen);
                            b = Math.min(numR23long, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR23 = String.valueOf(numR23long / -res);
                            denR23 = String.valueOf(denR23long / -res);
                        }
                        else if(numR23long < 0L && denR23long > 0L)
                        {
                            long absNum = Math.abs(numR23long);

                            a = Math.max(absNum, denR23long);
                            b = Math.min(absNum, denR23long);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR23 = String.valueOf(numR23long / res);
                            denR23 = String.valueOf(denR23long / res);
                        }
                        resultado.putString("r23", numR23 + "/" + denR23);
                    }

                    // Row 3 of the results starts; the same four sign branches follow.
                    if (r31 == Math.round(r31))
                    {
                        resultado.putString("r31", df.format(r31));
                    }
                    else
                    {
                        if(numR31long >0L && denR31long >0L)
                        {
                            a = Math.max(denR31long, numR31long);
                            b = Math.min(denR31long, numR31long);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR31 = String.valueOf(numR31long / res);
                            denR31 = String.valueOf(denR31long / res);
                        }
                        else if (numR31long < 0L && denR31long < 0L)
                        {
                            long absNum = Math.abs(numR31long);
                            long absDen = Math.abs(denR31long);

                            a = Math.max(absNum, absDen);
                            b = Math.min(absNum, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR31 = String.valueOf(numR31long / -res);
                            denR31 = String.valueOf(denR31long / -res);
                        }
                        else if(numR31long >0L && denR31long < 0L)
                        {
                            long absDen = Math.abs(denR31long);

                            a = Math.max(numR31long, absDen);
                            b = Math.min(numR31long, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR31 = String.valueOf(numR31long / -res);
                            denR31 = String.valueOf(denR31long / -res);
                        }
                        else if(numR31long < 0L && denR31long > 0L)
                        {
                            long absNum = Math.abs(numR31long);

                            a = Math.max(absNum, denR31long);
                            b = Math.min(absNum, denR31long);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR31 = String.valueOf(numR31long / res);
                            denR31 = String.valueOf(denR31long / res);
                        }
                        resultado.putString("r31", numR31 + "/" + denR31);
                    }

                    // Cell (3,2): a result of 0 over -1 counts as whole and is formatted from the
                    // double, not from the fraction text.
                    if (r32 == Math.round(r32))
                    {
                        resultado.putString("r32", df.format(r32));
                    }
                    else
                    {
                        if(numR32long >0L && denR32long >0L)
                        {
                            a = Math.max(denR32long, numR32long);
                            b = Math.min(denR32long, numR32long);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR32 = String.valueOf(numR32long / res);
                            denR32 = String.valueOf(denR32long / res);
                        }
                        else if (numR32long < 0L && denR32long < 0L)
                        {
                            long absNum = Math.abs(numR32long);
                            long absDen = Math.abs(denR32long);

                            a = Math.max(absNum, absDen);
                            b = Math.min(absNum, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR32 = String.valueOf(numR32long / -res);
                            denR32 = String.valueOf(denR32long / -res);
                        }
                        else if(numR32long >0L && denR32long < 0L)
                        {
                            long absDen = Math.abs(denR32long);

                            a = Math.max(numR32long, absDen);
                            b = Math.min(numR32long, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR32 = String.valueOf(numR32long / -res);
                            denR32 = String.valueOf(denR32long / -res);
                        }
                        else if(numR32long < 0L && denR32long > 0L)
                        {
                            long absNum = Math.abs(numR32long);

                            a = Math.max(absNum, denR32long);
                            b = Math.min(absNum, denR32long);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR32 = String.valueOf(numR32long / res);
                            denR32 = String.valueOf(denR32long / res);
                        }
                        resultado.putString("r32", numR32 + "/" + denR32);
                    }

                    // Cell (3,3), the last of row 3.
                    if (r33 == Math.round(r33))
                    {
                        resultado.putString("r33", df.format(r33));
                    }
                    else
                    {
                        if(numR33long >0L && denR33long >0L)
                        {
                            a = Math.max(numR33long, denR33long);
                            b = Math.min(numR33long, denR33long);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR33 = String.valueOf(numR33long / res);
                            denR33 = String.valueOf(denR33long / res);
                        }
                        else if (numR33long < 0L && denR33long < 0L)
                        {
                            long absNum = Math.abs(numR33long);
                            long absDen = Math.abs(denR33long);

                            a = Math.max(absNum, absDen);
                            b = Math.min(absNum, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR33 = String.valueOf(numR33long / -res);
                            denR33 = String.valueOf(denR33long / -res);
                        }
                        else if(numR33long >0L && denR33long < 0L)
                        {
                            long absDen = Math.abs(denR33long);

                            a = Math.max(numR33long, absDen);
                            b = Math.min(numR33long, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR33 = String.valueOf(numR33long / -res);
                            denR33 = String.valueOf(denR33long / -res);
                        }
                        else if(numR33long < 0L && denR33long > 0L)
                        {
                            long absNum = Math.abs(numR33long);

                            a = Math.max(absNum, denR33long);
                            b = Math.min(absNum, denR33long);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR33 = String.valueOf(numR33long / res);
                            denR33 = String.valueOf(denR33long / res);
                        }
                        resultado.putString("r33", numR33 + "/" + denR33);
                    }

                    // Row 4 of the results starts with cell (4,1).
                    if (r41 == Math.round(r41))
                    {
                        resultado.putString("r41", df.format(r41));
                    }
                    else
                    {
                        if(numR41long >0L && denR41long >0L)
                        {
                            a = Math.max(denR41long, numR41long);
                            b = Math.min(denR41long, numR41long);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR41 = String.valueOf(numR41long / res);
                            denR41 = String.valueOf(denR41long / res);
                        }
                        else if (numR41long < 0L && denR41long < 0L)
                        {
                            long absNum = Math.abs(numR41long);
                            long absDen = Math.abs(denR41long);

                            a = Math.max(absNum, absDen);
                            b = Math.min(absNum, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR41 = String.valueOf(numR41long / -res);
                            denR41 = String.valueOf(denR41long / -res);
                        }
                        else if(numR41long >0L && denR41long < 0L)
                        {
                            long absDen = Math.abs(denR41long);

                            a = Math.max(numR41long, absDen);
                            b = Math.min(numR41long, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR41 = String.valueOf(numR41long / -res);
                            denR41 = String.valueOf(denR41long / -res);
                        }
                        else if(numR41long < 0L && denR41long > 0L)
                        {
                            long absNum = Math.abs(numR41long);

                            a = Math.max(absNum, denR41long);
                            b = Math.min(absNum, denR41long);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR41 = String.valueOf(numR41long / res);
                            denR41 = String.valueOf(denR41long / res);
                        }
                        resultado.putString("r41", numR41 + "/" + denR41);
                    }

                    // Cell (4,2): the same whole test and sign handling, storing its text under
                    // r42.
                    if (r42 == Math.round(r42))
                    {
                        resultado.putString("r42", df.format(r42));
                    }
                    else
                    {
                        if(numR42long >0L && denR42long >0L)
                        {
                            a = Math.max(numR42long, denR42long);
                            b = Math.min(numR42long, denR42long);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR42 = String.valueOf(numR42long / res);
                            denR42 = String.valueOf(denR42long / res);
                        }
                        else if (numR42long < 0L && denR42long < 0L)
                        {
                            long absNum = Math.abs(numR42long);
                            long absDen = Math.abs(denR42long);

                            a = Math.max(absNum, absDen);
                            b = Math.min(absNum, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR42 = String.valueOf(numR42long / -res);
                            denR42 = String.valueOf(denR42long / -res);
                        }
                        else if(numR42long >0L && denR42long < 0L)
                        {
                            long absDen = Math.abs(denR42long);

                            a = Math.max(numR42long, absDen);
                            b = Math.min(numR42long, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR42 = String.valueOf(numR42long / -res);
                            denR42 = String.valueOf(denR42long / -res);
                        }
                        else if(numR42long < 0L && denR42long > 0L)
                        {
                            long absNum = Math.abs(numR42long);

                            a = Math.max(absNum, denR42long);
                            b = Math.min(absNum, denR42long);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR42 = String.valueOf(numR42long / res);
                            denR42 = String.valueOf(denR42long / res);
                        }
                        resultado.putString("r42", numR42 + "/" + denR42);
                    }

                    // Cell (4,3), the last one; after this all twelve keys are in the bundle.
                    if (r43 == Math.round(r43))
                    {
                        resultado.putString("r43", df.format(r43));
                    }
                    else
                    {
                        if(numR43long >0L && denR43long >0L)
                        {
                            a = Math.max(numR43long, denR43long);
                            b = Math.min(numR43long, denR43long);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR43 = String.valueOf(numR43long / res);
                            denR43 = String.valueOf(denR43long / res);
                        }
                        else if (numR43long < 0L && denR43long < 0L)
                        {
                            long absNum = Math.abs(numR43long);
                            long absDen = Math.abs(denR43long);

                            a = Math.max(absNum, absDen);
                            b = Math.min(absNum, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR43 = String.valueOf(numR43long / -res);
                            denR43 = String.valueOf(denR43long / -res);
                        }
                        else if(numR43long >0L && denR43long < 0L)
                        {
                            long absDen = Math.abs(denR43long);

                            a = Math.max(numR43long, absDen);
                            b = Math.min(numR43long, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR43 = String.valueOf(numR43long / -res);
                            denR43 = String.valueOf(denR43long / -res);
                        }
                        else if(numR43long < 0L && denR43long > 0L)
                        {
                            long absNum = Math.abs(numR43long);

                            a = Math.max(absNum, denR43long);
                            b = Math.min(absNum, denR43long);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0L);

                            numR43 = String.valueOf(numR43long / res);
                            denR43 = String.valueOf(denR43long / res);
                        }
                        // With the last key stored, the bundle holds exactly the twelve strings
                        // r11 to r43 and nothing else.
                        resultado.putString("r43", numR43 + "/" + denR43);
                    }

                    // Reached only after every cell has produced its string; the action id and the
                    // bundle are handed to the NavController together.
                    navController.navigate(R.id.flecha_4x4x3Aresultado, resultado);
                } catch (NumberFormatException ex) {
                    // Covers every parse failure in any field: empty text, a stray sign, a number
                    // past the long range, or a malformed fraction or decimal.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Multiplies any number of longs exactly, starting from 1: no factors give 1, and any zero
     * factor gives 0. Each result cell calls it with eight factors for every numerator term and
     * for its denominator.
     */
    private static BigInteger producto(long... factores) {
        BigInteger p = BigInteger.ONE;
        for (long f : factores) {
            // BigInteger.valueOf turns each long into an exact value and multiply does not wrap,
            // so the product keeps every bit however many factors there are.
            p = p.multiply(BigInteger.valueOf(f));
        }
        return p;
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // bitLength leaves out the sign bit, so a value of at most 63 bits lies between -2^63 and
        // 2^63 - 1, which is the long range.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        // Within that range, longValue returns the exact value.
        return valor.longValue();
    }
}
