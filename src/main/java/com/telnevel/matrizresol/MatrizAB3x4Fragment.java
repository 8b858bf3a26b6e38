/*
 * Adds two 3×4 matrices of rational numbers typed on screen and opens a result screen that shows
 * each sum as text. The view setup points all twenty-four input fields at a keyboard view inside
 * the layout instead of the system keyboard. The button handler then parses every field into a
 * numerator and denominator held in fields, rejects any zero denominator, and adds matching cells
 * by cross-multiplication. Each whole sum is formatted as an integer, and every other sum is
 * reduced with Euclid's algorithm into "n/d" text. The results go into a Bundle under keys r11 to
 * r34 that travels with a navigation action, and any text that cannot be parsed ends the click
 * with a short message and no navigation.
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
 * Holds its working state in fields rather than locals, so values parsed on one click stay in
 * place until the next click overwrites them. Each click rewrites every pair it reaches before
 * reading it, so leftover values from an earlier click are never mixed into a new sum.
 */
public class MatrizAB3x4Fragment extends Fragment {
    /**
     * Numerators of matrix A, named by row then column. Each one is set together with its matching
     * denominator by one of the three parse paths in the click handler.
     */
    long num_a11 = 0L, num_a12 = 0L, num_a13 = 0L, num_a14 = 0L, num_a21 = 0L, num_a22 = 0L, num_a23 = 0L, num_a24 = 0L, num_a31 = 0L, num_a32 = 0L, num_a33 = 0L, num_a34 = 0L;
    /**
     * Denominators of matrix A. The integer path stores 1 and the decimal path stores the
     * denominator found by its search loop, which is at least 2. Only the typed "n/d" path can
     * store zero or a negative value.
     */
    long den_a11 = 0L, den_a12 = 0L, den_a13 = 0L, den_a14 = 0L, den_a21 = 0L, den_a22 = 0L, den_a23 = 0L, den_a24 = 0L, den_a31 = 0L, den_a32 = 0L, den_a33 = 0L, den_a34 = 0L;
    /**
     * Numerators of matrix B. The same row-then-column naming as in A lets each B cell be added to
     * the A cell with the same suffix.
     */
    long num_b11 = 0L, num_b12 = 0L, num_b13 = 0L, num_b14 = 0L, num_b21 = 0L, num_b22 = 0L, num_b23 = 0L, num_b24 = 0L, num_b31 = 0L, num_b32 = 0L, num_b33 = 0L, num_b34 = 0L;
    /**
     * Denominators of matrix B, filled under the same rules as A's: 1 for integers, at least 2 for
     * decimals, and whatever was typed after the slash for fractions.
     */
    long den_b11 = 0L, den_b12 = 0L, den_b13 = 0L, den_b14 = 0L, den_b21 = 0L, den_b22 = 0L, den_b23 = 0L, den_b24 = 0L, den_b31 = 0L, den_b32 = 0L, den_b33 = 0L, den_b34 = 0L;
    /**
     * Numerator text of each reduced non-whole sum. A cell's string is written inside one of its
     * four sign cases and read right after, in the same click; a whole sum never touches it.
     */
    String numR11, numR12, numR13, numR14, numR21, numR22, numR23, numR24, numR31, numR32, numR33, numR34;
    /**
     * Denominator text of each reduced sum. In all four sign cases the division leaves this value
     * positive, so any minus sign appears only in the matching numerator string.
     */
    String denR11, denR12, denR13, denR14, denR21, denR22, denR23, denR24, denR31, denR32, denR33, denR34;
    /**
     * Candidate denominator for the decimal search. The loop increments before it tests, so the
     * value must be 1 when a search starts; each decimal branch resets it after use, and the
     * search then begins at 2.
     */
    float denFr = 1.0f;
    /**
     * Scratch values shared by every Euclid loop. When a loop ends, res holds the greatest common
     * divisor of the two magnitudes, and dividend and divisor hold only leftovers that the next
     * loop overwrites.
     */
    long dividend, divisor, res = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_ab3x4, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Finds the controller from the navigation host that contains this view; the call throws
        // IllegalStateException if no host is found. It is looked up once, and the click handler
        // reuses it.
        NavController navController = Navigation.findNavController(view);
        Button button = view.findViewById(R.id.bt_calcular);

        // Input fields for matrix A. Each id is named by row then column, and every field gets the
        // same keyboard wiring further down.
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a13 = view.findViewById(R.id.et_a13);
        EditText et_a14 = view.findViewById(R.id.et_a14);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);
        EditText et_a23 = view.findViewById(R.id.et_a23);
        EditText et_a24 = view.findViewById(R.id.et_a24);
        EditText et_a31 = view.findViewById(R.id.et_a31);
        EditText et_a32 = view.findViewById(R.id.et_a32);
        EditText et_a33 = view.findViewById(R.id.et_a33);
        EditText et_a34 = view.findViewById(R.id.et_a34);
        // Input fields for matrix B, with the same id scheme as A so each pair of cells lines up
        // by suffix.
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b13 = view.findViewById(R.id.et_b13);
        EditText et_b14 = view.findViewById(R.id.et_b14);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b22 = view.findViewById(R.id.et_b22);
        EditText et_b23 = view.findViewById(R.id.et_b23);
        EditText et_b24 = view.findViewById(R.id.et_b24);
        EditText et_b31 = view.findViewById(R.id.et_b31);
        EditText et_b32 = view.findViewById(R.id.et_b32);
        EditText et_b33 = view.findViewById(R.id.et_b33);
        EditText et_b34 = view.findViewById(R.id.et_b34);

        // Keyboard view that sits inside this layout. The touch listeners below give it the input
        // connection of the field most recently touched, so typing always goes to that field.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // The raw input type tells an input connection this field takes plain text.
        // onCreateInputConnection later copies that type into the EditorInfo it fills in.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Stops the system keyboard from opening when the field gains focus, so the layout's
        // keyboard view is the only way to type.
        et_a11.setShowSoftInputOnFocus(false);
        // The listener is attached to this exact field because the connection must be created from
        // the field that was touched.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Builds a fresh connection bound to this field. The new EditorInfo is filled in
                // by the call and then dropped, since only the connection is needed.
                InputConnection inputConnection = et_a11.onCreateInputConnection(new EditorInfo());
                // From now on, key presses on the keyboard view edit this field until another
                // field's listener replaces the connection.
                keyboard.setInputConnection(inputConnection);
                // Returning false lets the EditText handle the same touch as usual, so it still
                // takes focus and places the cursor; returning true would consume the event.
                return false;
            }
        });
        // Same wiring for row 1, column 2 of A. Touch listeners fire for each motion event in a
        // gesture, such as down, move and up, so a new connection is made each time and the last
        // one wins.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        // Row 1, column 3 of A is switched to the layout keyboard in the same way: plain text
        // type, no system keyboard, and a connection handed over on touch.
        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        // Last cell of A's first row. Leaving out any of these three calls would either bring back
        // the system keyboard or leave the keyboard view writing into a different field.
        et_a14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a14.setShowSoftInputOnFocus(false);
        et_a14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a14.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        // First cell of A's second row. Its listener, like every other one, captures the same
        // keyboard view, so only one field at a time is connected.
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
        // A's row 2, column 2 follows the same pattern; the system keyboard stays closed because
        // focus alone no longer opens it.
        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        // Row 2, column 3 of A. The connection is made on touch, not on focus, so moving focus by
        // other means does not point the keyboard view here.
        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        // Row 2, column 4 of A, wired like the rest so text from the keyboard view lands in it
        // once it is touched.
        et_a24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a24.setShowSoftInputOnFocus(false);
        et_a24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a24.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        // First cell of A's third row; the text class type still lets the keyboard view send
        // characters such as "/", "." and "-" that the parser needs.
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
        // Row 3, column 2 of A receives the same touch handler, which creates its connection from
        // this field alone.
        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        et_a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        // Row 3, column 3 of A, following the same three-step setup as every other input.
        et_a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a33.setShowSoftInputOnFocus(false);
        et_a33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        // Last cell of matrix A. After this block all twelve A inputs are tied to the keyboard
        // view.
        et_a34.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a34.setShowSoftInputOnFocus(false);
        et_a34.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a34.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        // Matrix B starts here with row 1, column 1. Its wiring matches A's, so either matrix can
        // be edited in any order.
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
        // Row 1, column 2 of B; touching it moves all later key presses from the previously
        // touched field to this one.
        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        // Row 1, column 3 of B, with the system keyboard turned off for focus and the layout
        // keyboard connected on touch.
        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);
        et_b13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        // Row 1, column 4 of B. The touch handler returns false here as well, so cursor placement
        // inside the field keeps working.
        et_b14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b14.setShowSoftInputOnFocus(false);
        et_b14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b14.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        // First cell of B's second row, wired in the same way.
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
        // Row 2, column 2 of B; a new connection is created on every touch event instead of being
        // cached per field.
        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        // Row 2, column 3 of B, handled like every other input field.
        et_b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b23.setShowSoftInputOnFocus(false);
        et_b23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        // Row 2, column 4 of B; its connection replaces whatever field the keyboard view was
        // writing to before.
        et_b24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b24.setShowSoftInputOnFocus(false);
        et_b24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b24.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        // First cell of B's third row, given the same plain text type and touch handoff.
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
        // Row 3, column 2 of B, following the same setup.
        et_b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b32.setShowSoftInputOnFocus(false);
        et_b32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        // Row 3, column 3 of B. The pattern repeats once more for the last cell below.
        et_b33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b33.setShowSoftInputOnFocus(false);
        et_b33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        // Last of the twenty-four fields. From here on, every input the click handler reads is
        // typed through the layout keyboard.
        et_b34.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b34.setShowSoftInputOnFocus(false);
        et_b34.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b34.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        // Handles a calculation request. It reads all fields, parses them, checks the
        // denominators, adds, formats and navigates, all inside one try so any unparsable entry
        // stops the work before navigation.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only NumberFormatException is caught. Long.parseLong and Float.parseFloat throw
                // it for empty, malformed or out-of-range text, and the zero-denominator case is
                // handled separately with an early return.
                try {
                    // A new Bundle on each click makes sure the result screen only receives keys
                    // written by this calculation.
                    Bundle bundle = new Bundle();

                    // The pattern is used only for sums equal to their rounded value, so it prints
                    // them with no decimal part: 4.0 becomes "4" and -3.0 becomes "-3".
                    DecimalFormat df = new DecimalFormat("#.#");
                    // Each getText().toString() takes a snapshot of the text at click time. An
                    // empty field yields "", which later makes parseLong throw and leads to the
                    // "enter all values" message.
                    String a11 = et_a11.getText().toString();
                    String a12 = et_a12.getText().toString();
                    String a13 = et_a13.getText().toString();
                    String a14 = et_a14.getText().toString();
                    String a21 = et_a21.getText().toString();
                    String a22 = et_a22.getText().toString();
                    String a23 = et_a23.getText().toString();
                    String a24 = et_a24.getText().toString();
                    String a31 = et_a31.getText().toString();
                    String a32 = et_a32.getText().toString();
                    String a33 = et_a33.getText().toString();
                    String a34 = et_a34.getText().toString();
                    String b11 = et_b11.getText().toString();
                    String b12 = et_b12.getText().toString();
                    String b13 = et_b13.getText().toString();
                    String b14 = et_b14.getText().toString();
                    String b21 = et_b21.getText().toString();
                    String b22 = et_b22.getText().toString();
                    String b23 = et_b23.getText().toString();
                    String b24 = et_b24.getText().toString();
                    String b31 = et_b31.getText().toString();
                    String b32 = et_b32.getText().toString();
                    String b33 = et_b33.getText().toString();
                    String b34 = et_b34.getText().toString();

                    // Each entry may be a fraction (n/d), a decimal (converted to a fraction) or an integer
                    if (a11.contains("/")) {
                        // Only the first slash is used to split. For "1/2/3", dStr becomes "2/3",
                        // which parseLong rejects.
                        int index = a11.indexOf("/");
                        // A slash at the start leaves nStr empty and one at the end leaves dStr
                        // empty; either way parseLong throws.
                        String nStr = a11.substring(0, index);
                        String dStr = a11.substring(a11.indexOf("/") + 1);
                        // parseLong accepts a leading sign, so "-3/4" and "3/-4" both parse. The
                        // negative denominator is kept as typed and handled by the sign cases
                        // during reduction.
                        num_a11 = Long.parseLong(nStr);
                        // A typed "3/0" is stored here as zero. Denominators are checked only
                        // after all twenty-four entries have parsed.
                        den_a11 = Long.parseLong(dStr);
                    } else {
                        // The slash test runs first, so "1.5/2" takes the fraction path and fails
                        // in parseLong instead of reaching this decimal branch.
                        if (a11.contains(".")) {
                            // parseFloat takes forms such as ".5" and "-0.25", and throws
                            // NumberFormatException for a lone ".". The float value, not the typed
                            // digits, drives the search below.
                            float decimal = Float.parseFloat(a11);
                            // Tries denominators 2, 3, 4, … until candidate times value is whole.
                            // For "0.25": 2 gives 0.5, 3 gives 0.75, 4 gives 1.0, so the result is
                            // 1/4.
                            do {
                                denFr++;
                            } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            // The product is whole when the loop exits (unless denFr stopped
                            // growing), so rounding only converts it to long.
                            num_a11 = Math.round((double) (denFr * decimal));
                            // The candidate only ever holds whole numbers, so rounding just
                            // converts it to long.
                            den_a11 = Math.round(denFr);
                            // Resetting is required: without it the next decimal entry would start
                            // its search past this one's denominator and could skip the smallest
                            // fit.
                            denFr = 1.0f;
                        } else {
                            // Whole numbers with an optional sign, such as "7" or "-2", come here;
                            // any other text, including "", makes parseLong throw.
                            num_a11 = Long.parseLong(a11);
                            // A denominator of 1 lets integers go through the same
                            // cross-multiplication as fractions.
                            den_a11 = 1L;
                        }
                    }

                    if (a12.contains("/")) {
                        // Same three-way parse for A's row 1, column 2. A typed fraction is stored
                        // as entered and is not reduced here; reduction happens only on the sum.
                        String nStr = a12.substring(0, a12.indexOf("/"));
                        String dStr = a12.substring(a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(nStr);
                        den_a12 = Long.parseLong(dStr);
                    } else {
                        if (a12.contains(".")) {
                            float decimal = Float.parseFloat(a12);
                            // Trace for "-0.5": the candidate becomes 2 and 2 × -0.5 = -1.0 is
                            // whole, so the numerator is -1 and the denominator 2. Negative
                            // decimals keep their sign on the numerator.
                            do {
                                denFr++;
                            } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_a12 = Math.round((double) (denFr * decimal));
                            den_a12 = Math.round(denFr);
                            denFr = 1.0f;
                        } else {
                            // An integer stores a denominator of 1, so "0" becomes 0/1 and adds as
                            // zero.
                            num_a12 = Long.parseLong(a12);
                            den_a12 = 1L;
                        }
                    }

                    if (a13.contains("/")) {
                        // For A's row 1, column 3, a fraction like "0/5" is valid: its numerator
                        // is 0 and its denominator 5 passes the zero check.
                        String nStr = a13.substring(0, a13.indexOf("/"));
                        String dStr = a13.substring(a13.indexOf("/") + 1);
                        num_a13 = Long.parseLong(nStr);
                        den_a13 = Long.parseLong(dStr);
                    } else {
                        if (a13.contains(".")) {
                            float decimal = Float.parseFloat(a13);
                            // Trace for "0.375": candidates 2 to 7 give 0.75, 1.125, 1.5, 1.875,
                            // 2.25 and 2.625, none whole, and 8 gives 3.0. The result is 3/8.
                            do {
                                denFr++;
                            } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_a13 = Math.round((double) (denFr * decimal));
                            den_a13 = Math.round(denFr);
                            denFr = 1.0f;
                        } else {
                            // Plain integer path for A's row 1, column 3; "+4" is also accepted by
                            // parseLong.
                            num_a13 = Long.parseLong(a13);
                            den_a13 = 1L;
                        }
                    }

                    if (a14.contains("/")) {
                        // Fraction path for A's row 1, column 4. Whitespace around the numbers is
                        // not trimmed, so "1 /2" fails in parseLong.
                        String nStr = a14.substring(0, a14.indexOf("/"));
                        String dStr = a14.substring(a14.indexOf("/") + 1);
                        num_a14 = Long.parseLong(nStr);
                        den_a14 = Long.parseLong(dStr);
                    } else {
                        if (a14.contains(".")) {
                            float decimal = Float.parseFloat(a14);
                            // A whole number written with a point, such as "2.0", stops at the
                            // first candidate: 2 × 2.0 = 4.0 gives 4/2. The sum reduces it later
                            // or shows it as whole.
                            do {
                                denFr++;
                            } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_a14 = Math.round((double) (denFr * decimal));
                            den_a14 = Math.round(denFr);
                            denFr = 1.0f;
                        } else {
                            // Integer path for A's row 1, column 4. A number too large for a long
                            // also throws NumberFormatException here.
                            num_a14 = Long.parseLong(a14);
                            den_a14 = 1L;
                        }
                    }

                    if (a21.contains("/")) {
                        // Fraction path for A's row 2, column 1; the part before the slash may
                        // carry the sign, as in "-7/3".
                        String nStr = a21.substring(0, a21.indexOf("/"));
                        String dStr = a21.substring(a21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(nStr);
                        den_a21 = Long.parseLong(dStr);
                    } else {
                        if (a21.contains(".")) {
                            float decimal = Float.parseFloat(a21);
                            // Trace for "0.125": 2 gives 0.25, 3 gives 0.375, and so on until 8
                            // gives 1.0, so the result is 1/8.
                            do {
                                denFr++;
                            } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_a21 = Math.round((double) (denFr * decimal));
                            den_a21 = Math.round(denFr);
                            denFr = 1.0f;
                        } else {
                            // Integer path for A's row 2, column 1; "-0" parses as 0.
                            num_a21 = Long.parseLong(a21);
                            den_a21 = 1L;
                        }
                    }

                    if (a22.contains("/")) {
                        // Fraction path for A's row 2, column 2.
                        String nStr = a22.substring(0, a22.indexOf("/"));
                        String dStr = a22.substring(a22.indexOf("/") + 1);
                        num_a22 = Long.parseLong(nStr);
                        den_a22 = Long.parseLong(dStr);
                    } else {
                        if (a22.contains(".")) {
                            float decimal = Float.parseFloat(a22);
                            // Trace for "1.75": 2 gives 3.5, 3 gives 5.25, 4 gives 7.0, which is
                            // whole, so the pair is 7/4.
                            do {
                                denFr++;
                            } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_a22 = Math.round((double) (denFr * decimal));
                            den_a22 = Math.round(denFr);
                            denFr = 1.0f;
                        } else {
                            // Integer path for A's row 2, column 2, storing the value over 1.
                            num_a22 = Long.parseLong(a22);
                            den_a22 = 1L;
                        }
                    }

                    if (a23.contains("/")) {
                        // Fraction path for A's row 2, column 3; both numerator and denominator
                        // must fit in a long.
                        String nStr = a23.substring(0, a23.indexOf("/"));
                        String dStr = a23.substring(a23.indexOf("/") + 1);
                        num_a23 = Long.parseLong(nStr);
                        den_a23 = Long.parseLong(dStr);
                    } else {
                        if (a23.contains(".")) {
                            float decimal = Float.parseFloat(a23);
                            // Trace for "2.5": the first candidate already works, since 2 × 2.5 =
                            // 5.0, giving 5/2.
                            do {
                                denFr++;
                            } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_a23 = Math.round((double) (denFr * decimal));
                            den_a23 = Math.round(denFr);
                            denFr = 1.0f;
                        } else {
                            // Integer path for A's row 2, column 3.
                            num_a23 = Long.parseLong(a23);
                            den_a23 = 1L;
                        }
                    }

                    if (a24.contains("/")) {
                        // Fraction path for A's row 2, column 4. A lone "/" leaves both halves
                        // empty and throws on the numerator.
                        String nStr = a24.substring(0, a24.indexOf("/"));
                        String dStr = a24.substring(a24.indexOf("/") + 1);
                        num_a24 = Long.parseLong(nStr);
                        den_a24 = Long.parseLong(dStr);
                    } else {
                        if (a24.contains(".")) {
                            float decimal = Float.parseFloat(a24);
                            // Trace for "0.75": 2 gives 1.5 and 3 gives 2.25, neither whole, while
                            // 4 gives 3.0, so the pair is 3/4.
                            do {
                                denFr++;
                            } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_a24 = Math.round((double) (denFr * decimal));
                            den_a24 = Math.round(denFr);
                            denFr = 1.0f;
                        } else {
                            // Integer path for A's row 2, column 4.
                            num_a24 = Long.parseLong(a24);
                            den_a24 = 1L;
                        }
                    }

                    if (a31.contains("/")) {
                        // Fraction path for A's row 3, column 1.
                        String nStr = a31.substring(0, a31.indexOf("/"));
                        String dStr = a31.substring(a31.indexOf("/") + 1);
                        num_a31 = Long.parseLong(nStr);
                        den_a31 = Long.parseLong(dStr);
                    } else {
                        if (a31.contains(".")) {
                            float decimal = Float.parseFloat(a31);
                            // Trace for "-1.5": 2 × -1.5 = -3.0 is whole, so the numerator is -3
                            // over 2.
                            do {
                                denFr++;
                            } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_a31 = Math.round((double) (denFr * decimal));
                            den_a31 = Math.round(denFr);
                            denFr = 1.0f;
                        } else {
                            // Integer path for A's row 3, column 1.
                            num_a31 = Long.parseLong(a31);
                            den_a31 = 1L;
                        }
                    }

                    if (a32.contains("/")) {
                        // Fraction path for A's row 3, column 2; a denominator typed as "-4" is
                        // kept negative until the sign cases move the sign.
                        String nStr = a32.substring(0, a32.indexOf("/"));
                        String dStr = a32.substring(a32.indexOf("/") + 1);
                        num_a32 = Long.parseLong(nStr);
                        den_a32 = Long.parseLong(dStr);
                    } else {
                        if (a32.contains(".")) {
                            float decimal = Float.parseFloat(a32);
                            // Trace for ".5": parseFloat reads 0.5, and candidate 2 gives 1.0, so
                            // the pair is 1/2.
                            do {
                                denFr++;
                            } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_a32 = Math.round((double) (denFr * decimal));
                            den_a32 = Math.round(denFr);
                            denFr = 1.0f;
                        } else {
                            // Integer path for A's row 3, column 2.
                            num_a32 = Long.parseLong(a32);
                            den_a32 = 1L;
                        }
                    }

                    if (a33.contains("/")) {
                        // Fraction path for A's row 3, column 3.
                        String nStr = a33.substring(0, a33.indexOf("/"));
                        String dStr = a33.substring(a33.indexOf("/") + 1);
                        num_a33 = Long.parseLong(nStr);
                        den_a33 = Long.parseLong(dStr);
                    } else {
                        if (a33.contains(".")) {
                            float decimal = Float.parseFloat(a33);
                            // Rounding the product is needed only because it is a float; once the
                            // loop exits on a whole product, Math.round just turns it into a long.
                            do {
                                denFr++;
                            } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_a33 = Math.round((double) (denFr * decimal));
                            den_a33 = Math.round(denFr);
                            denFr = 1.0f;
                        } else {
                            // Integer path for A's row 3, column 3.
                            num_a33 = Long.parseLong(a33);
                            den_a33 = 1L;
                        }
                    }

                    if (a34.contains("/")) {
                        // Fraction path for the last cell of A.
                        String nStr = a34.substring(0, a34.indexOf("/"));
                        String dStr = a34.substring(a34.indexOf("/") + 1);
                        num_a34 = Long.parseLong(nStr);
                        den_a34 = Long.parseLong(dStr);
                    } else {
                        if (a34.contains(".")) {
                            float decimal = Float.parseFloat(a34);
                            // The guard on the loop stops the search once adding 1 no longer
                            // changes the float candidate, so the loop cannot run forever even for
                            // values it cannot match.
                            do {
                                denFr++;
                            } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_a34 = Math.round((double) (denFr * decimal));
                            den_a34 = Math.round(denFr);
                            denFr = 1.0f;
                        } else {
                            // Integer path for the last cell of A.
                            num_a34 = Long.parseLong(a34);
                            den_a34 = 1L;
                        }
                    }

                    if (b11.contains("/")) {
                        // B's cells use the same three-way parse; a mix of forms across cells is
                        // fine because every path yields a numerator and denominator pair.
                        String nStr = b11.substring(0, b11.indexOf("/"));
                        String dStr = b11.substring(b11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(nStr);
                        den_b11 = Long.parseLong(dStr);
                    } else {
                        if (b11.contains(".")) {
                            float decimal = Float.parseFloat(b11);
                            // Trace for "0.25" in B's row 1, column 1: 2, 3 and 4 give 0.5, 0.75
                            // and 1.0, giving 1/4, and the reset below sends the next decimal back
                            // to 1.
                            do {
                                denFr++;
                            } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_b11 = Math.round((double) (denFr * decimal));
                            den_b11 = Math.round(denFr);
                            denFr = 1.0f;
                        } else {
                            // Integer path for B's row 1, column 1.
                            num_b11 = Long.parseLong(b11);
                            den_b11 = 1L;
                        }
                    }

                    if (b12.contains("/")) {
                        // Fraction path for B's row 1, column 2.
                        String nStr = b12.substring(0, b12.indexOf("/"));
                        String dStr = b12.substring(b12.indexOf("/") + 1);
                        num_b12 = Long.parseLong(nStr);
                        den_b12 = Long.parseLong(dStr);
                    } else {
                        if (b12.contains(".")) {
                            float decimal = Float.parseFloat(b12);
                            // Trace for "3.5": 2 × 3.5 = 7.0, so the result is 7/2.
                            do {
                                denFr++;
                            } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_b12 = Math.round((double) (denFr * decimal));
                            den_b12 = Math.round(denFr);
                            denFr = 1.0f;
                        } else {
                            // Integer path for B's row 1, column 2.
                            num_b12 = Long.parseLong(b12);
                            den_b12 = 1L;
                        }
                    }

                    if (b13.contains("/")) {
                        // Fraction path for B's row 1, column 3.
                        String nStr = b13.substring(0, b13.indexOf("/"));
                        String dStr = b13.substring(b13.indexOf("/") + 1);
                        num_b13 = Long.parseLong(nStr);
                        den_b13 = Long.parseLong(dStr);
                    } else {
                        if (b13.contains(".")) {
                            float decimal = Float.parseFloat(b13);
                            // Trace for "-0.75": 2 gives -1.5, 3 gives -2.25, 4 gives -3.0, so the
                            // numerator is -3 over 4.
                            do {
                                denFr++;
                            } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_b13 = Math.round((double) (denFr * decimal));
                            den_b13 = Math.round(denFr);
                            denFr = 1.0f;
                        } else {
                            // Integer path for B's row 1, column 3.
                            num_b13 = Long.parseLong(b13);
                            den_b13 = 1L;
                        }
                    }

                    if (b14.contains("/")) {
                        // Fraction path for B's row 1, column 4.
                        String nStr = b14.substring(0, b14.indexOf("/"));
                        String dStr = b14.substring(b14.indexOf("/") + 1);
                        num_b14 = Long.parseLong(nStr);
                        den_b14 = Long.parseLong(dStr);
                    } else {
                        if (b14.contains(".")) {
                            float decimal = Float.parseFloat(b14);
                            // Same decimal search as for every other cell, so any two decimal
                            // entries are always converted the same way.
                            do {
                                denFr++;
                            } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_b14 = Math.round((double) (denFr * decimal));
                            den_b14 = Math.round(denFr);
                            denFr = 1.0f;
                        } else {
                            // Integer path for B's row 1, column 4.
                            num_b14 = Long.parseLong(b14);
                            den_b14 = 1L;
                        }
                    }

                    if (b21.contains("/")) {
                        // Fraction path for B's row 2, column 1.
                        String nStr = b21.substring(0, b21.indexOf("/"));
                        String dStr = b21.substring(b21.indexOf("/") + 1);
                        num_b21 = Long.parseLong(nStr);
                        den_b21 = Long.parseLong(dStr);
                    } else {
                        if (b21.contains(".")) {
                            float decimal = Float.parseFloat(b21);
                            // Trace for "1.25": 2 gives 2.5, 3 gives 3.75, 4 gives 5.0, which is
                            // whole, so the pair is 5/4.
                            do {
                                denFr++;
                            } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_b21 = Math.round((double) (denFr * decimal));
                            den_b21 = Math.round(denFr);
                            denFr = 1.0f;
                        } else {
                            // Integer path for B's row 2, column 1.
                            num_b21 = Long.parseLong(b21);
                            den_b21 = 1L;
                        }
                    }

                    if (b22.contains("/")) {
                        // Fraction path for B's row 2, column 2.
                        String nStr = b22.substring(0, b22.indexOf("/"));
                        String dStr = b22.substring(b22.indexOf("/") + 1);
                        num_b22 = Long.parseLong(nStr);
                        den_b22 = Long.parseLong(dStr);
                    } else {
                        if (b22.contains(".")) {
                            float decimal = Float.parseFloat(b22);
                            // Trace for "0.5": candidate 2 gives 1.0, so the pair is 1/2.
                            do {
                                denFr++;
                            } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_b22 = Math.round((double) (denFr * decimal));
                            den_b22 = Math.round(denFr);
                            denFr = 1.0f;
                        } else {
                            // Integer path for B's row 2, column 2.
                            num_b22 = Long.parseLong(b22);
                            den_b22 = 1L;
                        }
                    }

                    if (b23.contains("/")) {
                        // Fraction path for B's row 2, column 3.
                        String nStr = b23.substring(0, b23.indexOf("/"));
                        String dStr = b23.substring(b23.indexOf("/") + 1);
                        num_b23 = Long.parseLong(nStr);
                        den_b23 = Long.parseLong(dStr);
                    } else {
                        if (b23.contains(".")) {
                            float decimal = Float.parseFloat(b23);
                            // Trace for "2.25": 2 gives 4.5, 3 gives 6.75, 4 gives 9.0, so the
                            // pair is 9/4.
                            do {
                                denFr++;
                            } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_b23 = Math.round((double) (denFr * decimal));
                            den_b23 = Math.round(denFr);
                            denFr = 1.0f;
                        } else {
                            // Integer path for B's row 2, column 3.
                            num_b23 = Long.parseLong(b23);
                            den_b23 = 1L;
                        }
                    }

                    if (b24.contains("/")) {
                        // Fraction path for B's row 2, column 4.
                        String nStr = b24.substring(0, b24.indexOf("/"));
                        String dStr = b24.substring(b24.indexOf("/") + 1);
                        num_b24 = Long.parseLong(nStr);
                        den_b24 = Long.parseLong(dStr);
                    } else {
                        if (b24.contains(".")) {
                            float decimal = Float.parseFloat(b24);
                            // Trace for "-2.5": 2 × -2.5 = -5.0, so the numerator is -5 over 2.
                            do {
                                denFr++;
                            } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_b24 = Math.round((double) (denFr * decimal));
                            den_b24 = Math.round(denFr);
                            denFr = 1.0f;
                        } else {
                            // Integer path for B's row 2, column 4.
                            num_b24 = Long.parseLong(b24);
                            den_b24 = 1L;
                        }
                    }

                    if (b31.contains("/")) {
                        // Fraction path for B's row 3, column 1.
                        String nStr = b31.substring(0, b31.indexOf("/"));
                        String dStr = b31.substring(b31.indexOf("/") + 1);
                        num_b31 = Long.parseLong(nStr);
                        den_b31 = Long.parseLong(dStr);
                    } else {
                        if (b31.contains(".")) {
                            float decimal = Float.parseFloat(b31);
                            // Trace for "0.625": candidates up to 7 leave fractions, and 8 gives
                            // 5.0, so the pair is 5/8.
                            do {
                                denFr++;
                            } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_b31 = Math.round((double) (denFr * decimal));
                            den_b31 = Math.round(denFr);
                            denFr = 1.0f;
                        } else {
                            // Integer path for B's row 3, column 1.
                            num_b31 = Long.parseLong(b31);
                            den_b31 = 1L;
                        }
                    }

                    if (b32.contains("/")) {
                        // Fraction path for B's row 3, column 2.
                        String nStr = b32.substring(0, b32.indexOf("/"));
                        String dStr = b32.substring(b32.indexOf("/") + 1);
                        num_b32 = Long.parseLong(nStr);
                        den_b32 = Long.parseLong(dStr);
                    } else {
                        if (b32.contains(".")) {
                            float decimal = Float.parseFloat(b32);
                            // Trace for "1.5": candidate 2 gives 3.0, so the pair is 3/2.
                            do {
                                denFr++;
                            } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_b32 = Math.round((double) (denFr * decimal));
                            den_b32 = Math.round(denFr);
                            denFr = 1.0f;
                        } else {
                            // Integer path for B's row 3, column 2.
                            num_b32 = Long.parseLong(b32);
                            den_b32 = 1L;
                        }
                    }

                    if (b33.contains("/")) {
                        // Fraction path for B's row 3, column 3.
                        String nStr = b33.substring(0, b33.indexOf("/"));
                        String dStr = b33.substring(b33.indexOf("/") + 1);
                        num_b33 = Long.parseLong(nStr);
                        den_b33 = Long.parseLong(dStr);
                    } else {
                        if (b33.contains(".")) {
                            float decimal = Float.parseFloat(b33);
                            // Trace for "0.875": 2 gives 1.75 and the next candidates stay
                            // fractional until 8 gives 7.0, so the pair is 7/8.
                            do {
                                denFr++;
                            } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_b33 = Math.round((double) (denFr * decimal));
                            den_b33 = Math.round(denFr);
                            denFr = 1.0f;
                        } else {
                            // Integer path for B's row 3, column 3.
                            num_b33 = Long.parseLong(b33);
                            den_b33 = 1L;
                        }
                    }

                    if (b34.contains("/")) {
                        // Fraction path for the last cell of B; after this block every one of the
                        // forty-eight fields holds this click's values.
                        String nStr = b34.substring(0, b34.indexOf("/"));
                        String dStr = b34.substring(b34.indexOf("/") + 1);
                        num_b34 = Long.parseLong(nStr);
                        den_b34 = Long.parseLong(dStr);
                    } else {
                        if (b34.contains(".")) {
                            float decimal = Float.parseFloat(b34);
                            // Last decimal search. Like the others it resets the shared candidate
                            // right after use, leaving it at 1 for the next click.
                            do {
                                denFr++;
                            } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_b34 = Math.round((double) (denFr * decimal));
                            den_b34 = Math.round(denFr);
                            denFr = 1.0f;
                        } else {
                            // Integer path for the last cell of B.
                            num_b34 = Long.parseLong(b34);
                            den_b34 = 1L;
                        }
                    }

                    // Runs only after all entries have parsed, so a click with both an empty field
                    // and a "x/0" entry shows the "enter all values" message instead. Only the
                    // fraction path can produce a zero here.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a14 == 0
                            || den_a21 == 0 || den_a22 == 0 || den_a23 == 0 || den_a24 == 0
                            || den_a31 == 0 || den_a32 == 0 || den_a33 == 0 || den_a34 == 0
                            || den_b11 == 0 || den_b12 == 0 || den_b13 == 0 || den_b14 == 0
                            || den_b21 == 0 || den_b22 == 0 || den_b23 == 0 || den_b24 == 0
                            || den_b31 == 0 || den_b32 == 0 || den_b33 == 0 || den_b34 == 0) {
                        // The message says a denominator cannot be zero. Returning here skips
                        // addition and navigation, and the parsed fields simply wait to be
                        // overwritten by the next click.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Adds a/b + c/d as (a·d + c·b)/(b·d) without looking for a common
                    // denominator. Example: 1/2 + 1/3 gives 1·3 + 1·2 = 5 over 6.
                    long num_r11 = (num_a11 * den_b11) + (num_b11 * den_a11);
                    // The product carries the sign of both denominators: 1/-2 plus 1/3 gives -6.
                    // Results are not reduced yet, so 1/4 + 1/4 becomes 8/16.
                    long den_r11 = den_a11 * den_b11;
                    // Same cross-multiplication for each remaining cell; row and column suffixes
                    // always match across A, B and the result.
                    long num_r12 = (num_a12 * den_b12) + (num_b12 * den_a12);
                    long den_r12 = den_a12 * den_b12;
                    long num_r13 = (num_a13 * den_b13) + (num_b13 * den_a13);
                    long den_r13 = den_a13 * den_b13;
                    long num_r14 = (num_a14 * den_b14) + (num_b14 * den_a14);
                    long den_r14 = den_a14 * den_b14;
                    // Mixed forms add the same way: integer 3 (3/1) plus decimal 0.5 (1/2) gives
                    // 3·2 + 1·1 = 7 over 2.
                    long num_r21 = (num_a21 * den_b21) + (num_b21 * den_a21);
                    long den_r21 = den_a21 * den_b21;
                    long num_r22 = (num_a22 * den_b22) + (num_b22 * den_a22);
                    long den_r22 = den_a22 * den_b22;
                    long num_r23 = (num_a23 * den_b23) + (num_b23 * den_a23);
                    long den_r23 = den_a23 * den_b23;
                    long num_r24 = (num_a24 * den_b24) + (num_b24 * den_a24);
                    long den_r24 = den_a24 * den_b24;
                    // A negative typed denominator takes part directly: 3/-4 + 1/4 gives 3·4 +
                    // 1·(-4) = 8 over -16.
                    long num_r31 = (num_a31 * den_b31) + (num_b31 * den_a31);
                    long den_r31 = den_a31 * den_b31;
                    long num_r32 = (num_a32 * den_b32) + (num_b32 * den_a32);
                    long den_r32 = den_a32 * den_b32;
                    long num_r33 = (num_a33 * den_b33) + (num_b33 * den_a33);
                    long den_r33 = den_a33 * den_b33;
                    long num_r34 = (num_a34 * den_b34) + (num_b34 * den_a34);
                    long den_r34 = den_a34 * den_b34;

                    // The double value is used only to decide whether the sum is a whole number.
                    // The numerator and denominator used for output stay exact longs.
                    double fr11 = (double) num_r11 / den_r11;
                    // The cast comes before the division: plain long division would cut 7/2 down
                    // to 3, and every sum would then look whole.
                    double fr12 = (double) num_r12 / den_r12;
                    double fr13 = (double) num_r13 / den_r13;
                    double fr14 = (double) num_r14 / den_r14;
                    double fr21 = (double) num_r21 / den_r21;
                    double fr22 = (double) num_r22 / den_r22;
                    double fr23 = (double) num_r23 / den_r23;
                    double fr24 = (double) num_r24 / den_r24;
                    double fr31 = (double) num_r31 / den_r31;
                    double fr32 = (double) num_r32 / den_r32;
                    double fr33 = (double) num_r33 / den_r33;
                    double fr34 = (double) num_r34 / den_r34;

                    // Non-integer results are reduced with Euclid's algorithm; the sign ends up on the numerator
                    if (fr11 == Math.round(fr11))
                        bundle.putString("r11", df.format(fr11));
                    else {
                        // Both positive. Example: 8/16 starts the loop with 16 and 8, the first
                        // remainder is 0, so res is 8 and the text is "1/2". A zero numerator
                        // never gets here, because 0.0 equals its rounding and goes to the
                        // whole-number branch.
                        if (num_r11 > 0 && den_r11 > 0) {
                            // Putting the larger value first saves one pass; with the smaller one
                            // first, the first remainder would just swap them.
                            dividend = Math.max(num_r11, den_r11);
                            divisor = Math.min(num_r11, den_r11);
                            // Each pass replaces the pair (x, y) with (y, x mod y). When the
                            // remainder reaches 0, the previous divisor, kept in res, divides both
                            // starting values.
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // The division is exact because res divides both values, so no
                            // remainder is lost.
                            numR11 = String.valueOf(num_r11/res);
                            denR11 = String.valueOf(den_r11/res);
                        } else if (num_r11 < 0 && den_r11 < 0) {
                            long absNum = Math.abs(num_r11);
                            long absDen = Math.abs(den_r11);
                            dividend = Math.max(absNum, absDen);
                            divisor = Math.min(absNum, absDen);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // Dividing by the negated divisor flips both signs at once, so a
                            // fraction of two negatives comes out as two positives.
                            numR11 = String.valueOf(num_r11/-res);
                            denR11 = String.valueOf(den_r11/-res);
                        } else if (num_r11 > 0 && den_r11 < 0) {
                            long absDen = Math.abs(den_r11);
                            dividend = Math.max(num_r11, absDen);
                            divisor = Math.min(num_r11, absDen);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR11 = String.valueOf(num_r11/-res);
                            denR11 = String.valueOf(den_r11/-res);
                        } else if (num_r11 < 0 && den_r11 > 0) {
                            long absNum = Math.abs(num_r11);
                            dividend = Math.max(absNum, den_r11);
                            divisor = Math.min(absNum, den_r11);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR11 = String.valueOf(num_r11/res);
                            denR11 = String.valueOf(den_r11/res);
                        }
                        // Only one sign case runs for a nonzero numerator and denominator, and it
                        // sets both strings just before they are joined with the '/' character.
                        bundle.putString("r11", numR11 + '/' + denR11);
                    }
                    // Whole check for row 1, column 2: 1/2 + 1/2 gives 4/4, which is 1.0 and is
                    // stored as "1".
                    if (fr12 == Math.round(fr12))
                        bundle.putString("r12", df.format(fr12));
                    else {
                        // Example for this cell: 1/6 + 1/6 gives 12/36. The loop gets 36 and 12,
                        // 36 mod 12 is 0, so res is 12 and the text is "1/3".
                        if (num_r12 > 0 && den_r12 > 0) {
                            dividend = Math.max(num_r12, den_r12);
                            divisor = Math.min(num_r12, den_r12);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR12 = String.valueOf(num_r12/res);
                            denR12 = String.valueOf(den_r12/res);
                        } else if (num_r12 < 0 && den_r12 < 0) {
                            long absNum = Math.abs(num_r12);
                            long absDen = Math.abs(den_r12);
                            dividend = Math.max(absNum, absDen);
                            divisor = Math.min(absNum, absDen);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR12 = String.valueOf(num_r12/-res);
                            denR12 = String.valueOf(den_r12/-res);
                        } else if (num_r12 > 0 && den_r12 < 0) {
                            long absDen = Math.abs(den_r12);
                            dividend = Math.max(num_r12, absDen);
                            divisor = Math.min(num_r12, absDen);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR12 = String.valueOf(num_r12/-res);
                            denR12 = String.valueOf(den_r12/-res);
                        } else if (num_r12 < 0 && den_r12 > 0) {
                            long absNum = Math.abs(num_r12);
                            dividend = Math.max(absNum, den_r12);
                            divisor = Math.min(absNum, den_r12);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR12 = String.valueOf(num_r12/res);
                            denR12 = String.valueOf(den_r12/res);
                        }
                        bundle.putString("r12", numR12 + '/' + denR12);
                    }
                    // Whole check for row 1, column 3. A sum like -3 + 1 is -2/1, which equals its
                    // rounding and is stored as "-2".
                    if (fr13 == Math.round(fr13))
                        bundle.putString("r13", df.format(fr13));
                    else {
                        // Example: 0.5 + 0.25 becomes 1/2 + 1/4 = 6/8. The loop runs 8 mod 6 = 2,
                        // then 6 mod 2 = 0, so res is 2 and the text is "3/4".
                        if (num_r13 > 0 && den_r13 > 0) {
                            dividend = Math.max(num_r13, den_r13);
                            divisor = Math.min(num_r13, den_r13);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR13 = String.valueOf(num_r13/res);
                            denR13 = String.valueOf(den_r13/res);
                        } else if (num_r13 < 0 && den_r13 < 0) {
                            long absNum = Math.abs(num_r13);
                            long absDen = Math.abs(den_r13);
                            dividend = Math.max(absNum, absDen);
                            divisor = Math.min(absNum, absDen);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR13 = String.valueOf(num_r13/-res);
                            denR13 = String.valueOf(den_r13/-res);
                        } else if (num_r13 > 0 && den_r13 < 0) {
                            long absDen = Math.abs(den_r13);
                            dividend = Math.max(num_r13, absDen);
                            divisor = Math.min(num_r13, absDen);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR13 = String.valueOf(num_r13/-res);
                            denR13 = String.valueOf(den_r13/-res);
                        } else if (num_r13 < 0 && den_r13 > 0) {
                            long absNum = Math.abs(num_r13);
                            dividend = Math.max(absNum, den_r13);
                            divisor = Math.min(absNum, den_r13);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR13 = String.valueOf(num_r13/res);
                            denR13 = String.valueOf(den_r13/res);
                        }
                        bundle.putString("r13", numR13 + '/' + denR13);
                    }
                    // Whole check for row 1, column 4; Math.round returns a long, which is widened
                    // to double for the comparison.
                    if (fr14 == Math.round(fr14))
                        bundle.putString("r14", df.format(fr14));
                    else {
                        if (num_r14 > 0 && den_r14 > 0) {
                            // Max and min give the same pair whichever argument comes first.
                            // Example: 2/3 + 2/3 = 12/9, and 12 mod 9 = 3 then 9 mod 3 = 0, so res
                            // is 3 and the text is "4/3".
                            dividend = Math.max(den_r14, num_r14);
                            divisor = Math.min(den_r14, num_r14);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR14 = String.valueOf(num_r14/res);
                            denR14 = String.valueOf(den_r14/res);
                        } else if (num_r14 < 0 && den_r14 < 0) {
                            long absNum = Math.abs(num_r14);
                            long absDen = Math.abs(den_r14);
                            dividend = Math.max(absNum, absDen);
                            divisor = Math.min(absNum, absDen);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR14 = String.valueOf(num_r14/-res);
                            denR14 = String.valueOf(den_r14/-res);
                        } else if (num_r14 > 0 && den_r14 < 0) {
                            long absDen = Math.abs(den_r14);
                            dividend = Math.max(num_r14, absDen);
                            divisor = Math.min(num_r14, absDen);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR14 = String.valueOf(num_r14/-res);
                            denR14 = String.valueOf(den_r14/-res);
                        } else if (num_r14 < 0 && den_r14 > 0) {
                            long absNum = Math.abs(num_r14);
                            dividend = Math.max(absNum, den_r14);
                            divisor = Math.min(absNum, den_r14);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR14 = String.valueOf(num_r14/res);
                            denR14 = String.valueOf(den_r14/res);
                        }
                        bundle.putString("r14", numR14 + '/' + denR14);
                    }
                    // Whole check for row 2, column 1.
                    if (fr21 == Math.round(fr21))
                        bundle.putString("r21", df.format(fr21));
                    else {
                        // Example: 5 + 1/2 gives 11/2. The loop runs 11 mod 2 = 1, then 2 mod 1 =
                        // 0, so res is 1 and "11/2" is stored as it is.
                        if (num_r21 > 0 && den_r21 > 0) {
                            dividend = Math.max(num_r21, den_r21);
                            divisor = Math.min(num_r21, den_r21);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR21 = String.valueOf(num_r21/res);
                            denR21 = String.valueOf(den_r21/res);
                        } else if (num_r21 < 0 && den_r21 < 0) {
                            long absNum = Math.abs(num_r21);
                            long absDen = Math.abs(den_r21);
                            dividend = Math.max(absNum, absDen);
                            divisor = Math.min(absNum, absDen);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR21 = String.valueOf(num_r21/-res);
                            denR21 = String.valueOf(den_r21/-res);
                        } else if (num_r21 > 0 && den_r21 < 0) {
                            long absDen = Math.abs(den_r21);
                            dividend = Math.max(num_r21, absDen);
                            divisor = Math.min(num_r21, absDen);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR21 = String.valueOf(num_r21/-res);
                            denR21 = String.valueOf(den_r21/-res);
                        } else if (num_r21 < 0 && den_r21 > 0) {
                            long absNum = Math.abs(num_r21);
                            dividend = Math.max(absNum, den_r21);
                            divisor = Math.min(absNum, den_r21);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR21 = String.valueOf(num_r21/res);
                            denR21 = String.valueOf(den_r21/res);
                        }
                        bundle.putString("r21", numR21 + '/' + denR21);
                    }
                    // Whole check for row 2, column 2.
                    if (fr22 == Math.round(fr22))
                        bundle.putString("r22", df.format(fr22));
                    else {
                        // Same reduction with the max and min arguments swapped, which changes
                        // nothing. Example: 1/3 + 1/6 = 9/18, res is 9, and the text is "1/2".
                        if (num_r22 > 0 && den_r22 > 0) {
                            dividend = Math.max(den_r22, num_r22);
                            divisor = Math.min(den_r22, num_r22);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR22 = String.valueOf(num_r22/res);
                            denR22 = String.valueOf(den_r22/res);
                        } else if (num_r22 < 0 && den_r22 < 0) {
                            long absNum = Math.abs(num_r22);
                            long absDen = Math.abs(den_r22);
                            dividend = Math.max(absNum, absDen);
                            divisor = Math.min(absNum, absDen);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR22 = String.valueOf(num_r22/-res);
                            denR22 = String.valueOf(den_r22/-res);
                        } else if (num_r22 > 0 && den_r22 < 0) {
                            long absDen = Math.abs(den_r22);
                            dividend = Math.max(num_r22, absDen);
                            divisor = Math.min(num_r22, absDen);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR22 = String.valueOf(num_r22/-res);
                            denR22 = String.valueOf(den_r22/-res);
                        } else if (num_r22 < 0 && den_r22 > 0) {
                            long absNum = Math.abs(num_r22);
                            dividend = Math.max(absNum, den_r22);
                            divisor = Math.min(absNum, den_r22);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR22 = String.valueOf(num_r22/res);
                            denR22 = String.valueOf(den_r22/res);
                        }
                        bundle.putString("r22", numR22 + '/' + denR22);
                    }
                    // Whole check for row 2, column 3.
                    if (fr23 == Math.round(fr23))
                        bundle.putString("r23", df.format(fr23));
                    else {
                        if (num_r23 > 0 && den_r23 > 0) {
                            dividend = Math.max(num_r23, den_r23);
                            divisor = Math.min(num_r23, den_r23);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR23 = String.valueOf(num_r23/res);
                            denR23 = String.valueOf(den_r23/res);
                        } else if (num_r23 < 0 && den_r23 < 0) {
                            long absNum = Math.abs(num_r23);
                            long absDen = Math.abs(den_r23);
                            dividend = Math.max(absNum, absDen);
                            divisor = Math.min(absNum, absDen);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR23 = String.valueOf(num_r23/-res);
                            denR23 = String.valueOf(den_r23/-res);
                        } else if (num_r23 > 0 && den_r23 < 0) {
                            long absDen = Math.abs(den_r23);
                            dividend = Math.max(num_r23, absDen);
                            divisor = Math.min(num_r23, absDen);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR23 = String.valueOf(num_r23/-res);
                            denR23 = String.valueOf(den_r23/-res);
                        } else if (num_r23 < 0 && den_r23 > 0) {
                            long absNum = Math.abs(num_r23);
                            dividend = Math.max(absNum, den_r23);
                            divisor = Math.min(absNum, den_r23);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR23 = String.valueOf(num_r23/res);
                            denR23 = String.valueOf(den_r23/res);
                        }
                        bundle.putString("r23", numR23 + '/' + denR23);
                    }
                    // Whole check for row 2, column 4.
                    if (fr24 == Math.round(fr24))
                        bundle.putString("r24", df.format(fr24));
                    else {
                        // Example: 1.5 + 1/3 becomes 3/2 + 1/3 = 11/6. Remainders 5, 1 and 0 leave
                        // res at 1, so "11/6" is stored.
                        if (num_r24 > 0 && den_r24 > 0) {
                            dividend = Math.max(den_r24, num_r24);
                            divisor = Math.min(den_r24, num_r24);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR24 = String.valueOf(num_r24/res);
                            denR24 = String.valueOf(den_r24/res);
                        } else if (num_r24 < 0 && den_r24 < 0) {
                            long absNum = Math.abs(num_r24);
                            long absDen = Math.abs(den_r24);
                            dividend = Math.max(absNum, absDen);
                            divisor = Math.min(absNum, absDen);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR24 = String.valueOf(num_r24/-res);
                            denR24 = String.valueOf(den_r24/-res);
                        } else if (num_r24 > 0 && den_r24 < 0) {
                            long absDen = Math.abs(den_r24);
                            dividend = Math.max(num_r24, absDen);
                            divisor = Math.min(num_r24, absDen);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR24 = String.valueOf(num_r24/-res);
                            denR24 = String.valueOf(den_r24/-res);
                        } else if (num_r24 < 0 && den_r24 > 0) {
                            long absNum = Math.abs(num_r24);
                            dividend = Math.max(absNum, den_r24);
                            divisor = Math.min(absNum, den_r24);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR24 = String.valueOf(num_r24/res);
                            denR24 = String.valueOf(den_r24/res);
                        }
                        bundle.putString("r24", numR24 + '/' + denR24);
                    }
                    // Whole check for row 3, column 1.
                    if (fr31 == Math.round(fr31))
                        bundle.putString("r31", df.format(fr31));
                    else {
                        // Example: 0.25 + 0.5 becomes 1/4 + 1/2 = 6/8, which reduces to "3/4"
                        // through remainders 2 and 0.
                        if (num_r31 > 0 && den_r31 > 0) {
                            dividend = Math.max(num_r31, den_r31);
                            divisor = Math.min(num_r31, den_r31);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR31 = String.valueOf(num_r31/res);
                            denR31 = String.valueOf(den_r31/res);
                        } else if (num_r31 < 0 && den_r31 < 0) {
                            long absNum = Math.abs(num_r31);
                            long absDen = Math.abs(den_r31);
                            dividend = Math.max(absNum, absDen);
                            divisor = Math.min(absNum, absDen);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR31 = String.valueOf(num_r31/-res);
                            denR31 = String.valueOf(den_r31/-res);
                        } else if (num_r31 > 0 && den_r31 < 0) {
                            long absDen = Math.abs(den_r31);
                            dividend = Math.max(num_r31, absDen);
                            divisor = Math.min(num_r31, absDen);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR31 = String.valueOf(num_r31/-res);
                            denR31 = String.valueOf(den_r31/-res);
                        } else if (num_r31 < 0 && den_r31 > 0) {
                            long absNum = Math.abs(num_r31);
                            dividend = Math.max(absNum, den_r31);
                            divisor = Math.min(absNum, den_r31);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR31 = String.valueOf(num_r31/res);
                            denR31 = String.valueOf(den_r31/res);
                        }
                        bundle.putString("r31", numR31 + '/' + denR31);
                    }
                    // Whole check for row 3, column 2.
                    if (fr32 == Math.round(fr32))
                        bundle.putString("r32", df.format(fr32));
                    else {
                        if (num_r32 > 0 && den_r32 > 0) {
                            dividend = Math.max(den_r32, num_r32);
                            divisor = Math.min(den_r32, num_r32);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR32 = String.valueOf(num_r32/res);
                            denR32 = String.valueOf(den_r32/res);
                        } else if (num_r32 < 0 && den_r32 < 0) {
                            long absNum = Math.abs(num_r32);
                            long absDen = Math.abs(den_r32);
                            dividend = Math.max(absNum, absDen);
                            divisor = Math.min(absNum, absDen);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR32 = String.valueOf(num_r32/-res);
                            denR32 = String.valueOf(den_r32/-res);
                        } else if (num_r32 > 0 && den_r32 < 0) {
                            long absDen = Math.abs(den_r32);
                            dividend = Math.max(num_r32, absDen);
                            divisor = Math.min(num_r32, absDen);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR32 = String.valueOf(num_r32/-res);
                            denR32 = String.valueOf(den_r32/-res);
                        } else if (num_r32 < 0 && den_r32 > 0) {
                            long absNum = Math.abs(num_r32);
                            dividend = Math.max(absNum, den_r32);
                            divisor = Math.min(absNum, den_r32);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR32 = String.valueOf(num_r32/res);
                            denR32 = String.valueOf(den_r32/res);
                        }
                        bundle.putString("r32", numR32 + '/' + denR32);
                    }
                    // Whole check for row 3, column 3; 0/5 + 0 sums to 0.0 and is stored as "0".
                    if (fr33 == Math.round(fr33))
                        bundle.putString("r33", df.format(fr33));
                    else {
                        if (num_r33 > 0 && den_r33 > 0) {
                            dividend = Math.max(num_r33, den_r33);
                            divisor = Math.min(num_r33, den_r33);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR33 = String.valueOf(num_r33/res);
                            denR33 = String.valueOf(den_r33/res);
                        } else if (num_r33 < 0 && den_r33 < 0) {
                            long absNum = Math.abs(num_r33);
                            long absDen = Math.abs(den_r33);
                            dividend = Math.max(absNum, absDen);
                            divisor = Math.min(absNum, absDen);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR33 = String.valueOf(num_r33/-res);
                            denR33 = String.valueOf(den_r33/-res);
                        } else if (num_r33 > 0 && den_r33 < 0) {
                            long absDen = Math.abs(den_r33);
                            dividend = Math.max(num_r33, absDen);
                            divisor = Math.min(num_r33, absDen);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR33 = String.valueOf(num_r33/-res);
                            denR33 = String.valueOf(den_r33/-res);
                        } else if (num_r33 < 0 && den_r33 > 0) {
                            long absNum = Math.abs(num_r33);
                            dividend = Math.max(absNum, den_r33);
                            divisor = Math.min(absNum, den_r33);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR33 = String.valueOf(num_r33/res);
                            denR33 = String.valueOf(den_r33/res);
                        }
                        bundle.putString("r33", numR33 + '/' + denR33);
                    }
                    // Whole check for the last cell.
                    if (fr34 == Math.round(fr34))
                        bundle.putString("r34", df.format(fr34));
                    else {
                        // Last reduction. Example: 1/3 + 1/6 = 9/18, and 18 mod 9 = 0 gives res 9
                        // and "1/2". After this, all twelve keys r11 to r34 are in the bundle.
                        if (num_r34 > 0 && den_r34 > 0) {
                            dividend = Math.max(num_r34, den_r34);
                            divisor = Math.min(num_r34, den_r34);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR34 = String.valueOf(num_r34/res);
                            denR34 = String.valueOf(den_r34/res);
                        } else if (num_r34 < 0 && den_r34 < 0) {
                            long absNum = Math.abs(num_r34);
                            long absDen = Math.abs(den_r34);
                            dividend = Math.max(absNum, absDen);
                            divisor = Math.min(absNum, absDen);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR34 = String.valueOf(num_r34/-res);
                            denR34 = String.valueOf(den_r34/-res);
                        } else if (num_r34 > 0 && den_r34 < 0) {
                            long absDen = Math.abs(den_r34);
                            dividend = Math.max(num_r34, absDen);
                            divisor = Math.min(num_r34, absDen);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR34 = String.valueOf(num_r34/-res);
                            denR34 = String.valueOf(den_r34/-res);
                        } else if (num_r34 < 0 && den_r34 > 0) {
                            long absNum = Math.abs(num_r34);
                            dividend = Math.max(absNum, den_r34);
                            divisor = Math.min(absNum, den_r34);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR34 = String.valueOf(num_r34/res);
                            denR34 = String.valueOf(den_r34/res);
                        }
                        bundle.putString("r34", numR34 + '/' + denR34);
                    }
                    // Navigates only after every cell has a result string, so the result screen
                    // always gets all twelve keys. The action id picks the destination, and the
                    // bundle becomes its arguments.
                    navController.navigate(R.id.flecha_3x4Aresultado, bundle);
                } catch (NumberFormatException e) {
                    // The message asks the user to enter all values. It covers empty fields, a
                    // lone "-" or ".", extra slashes and numbers that do not fit, and nothing is
                    // navigated.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
