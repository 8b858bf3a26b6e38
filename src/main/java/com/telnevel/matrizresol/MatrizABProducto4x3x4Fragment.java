/*
 * Multiplies a 4×3 matrix A by a 3×4 matrix B. The user types each cell as an integer, a fraction
 * such as 3/4, or a decimal such as 1.5, and the sixteen cells of the 4×4 product are passed on to
 * the next screen. onViewCreated ties every input box to the in-app MyKeyboard instead of the
 * system keyboard, and it installs the button handler. On a press, the handler parses every entry
 * into numerator/denominator fields and stops if any denominator is zero. It then builds and
 * reduces each product cell exactly with BigInteger, writes it as a whole number or an "n/d"
 * string into a Bundle keyed r11 to r44, and navigates. Parse failures and results too large for a
 * long end in a toast instead.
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
 * Fragment whose behaviour lives in onViewCreated and its click handler. The fields below carry
 * state between that handler's parse, multiply and format phases, not anything the view keeps.
 * Because they are instance fields, values from an earlier press remain until a later press
 * overwrites them.
 */
public class MatrizABProducto4x3x4Fragment extends Fragment {

    /**
     * Reduced numerator and denominator text for each non-whole result cell, one pair per cell of
     * the 4×4 product, R11 through R44. A pair is written only inside the fraction branch of its
     * cell's formatting and read right afterwards to build the "n/d" string. A whole-valued cell
     * leaves its pair untouched.
     */
    String numR11;
    String denR11;
    String numR12;
    String denR12;
    String numR13;
    String denR13;
    String numR14;
    String denR14;
    String numR21;
    String denR21;
    String numR22;
    String denR22;
    String numR23;
    String denR23;
    String numR24;
    String denR24;
    String numR31;
    String denR31;
    String numR32;
    String denR32;
    String numR33;
    String denR33;
    String numR34;
    String denR34;
    String numR41;
    String denR41;
    String numR42;
    String denR42;
    String numR43;
    String denR43;
    String numR44;
    String denR44;

    /**
     * Numerators of matrix A, four rows by three columns, filled by the parse blocks of the click
     * handler; num_aRC is row R, column C. Each pairs with the den_a field of the same suffix, so
     * the cell's value is num/den.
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
     * Denominators paired with the num_a fields. An integer entry stores 1, a fraction stores the
     * text after its slash with any sign, and a decimal stores the multiplier found by the search
     * loop. The zero test before multiplying stops the calculation if any of these is 0.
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
     * Numerators of matrix B, three rows by four columns, so B's row count matches A's column
     * count and the product is 4×4. num_bRC pairs with den_bRC.
     */
    long num_b11 = 0;
    long num_b12 = 0;
    long num_b13 = 0;
    long num_b14 = 0;
    long num_b21 = 0;
    long num_b22 = 0;
    long num_b23 = 0;
    long num_b24 = 0;
    long num_b31 = 0;
    long num_b32 = 0;
    long num_b33 = 0;
    long num_b34 = 0;

    /**
     * Denominators paired with the num_b fields, filled the same way as A's and covered by the
     * same zero test.
     */
    long den_b11 = 0;
    long den_b12 = 0;
    long den_b13 = 0;
    long den_b14 = 0;
    long den_b21 = 0;
    long den_b22 = 0;
    long den_b23 = 0;
    long den_b24 = 0;
    long den_b31 = 0;
    long den_b32 = 0;
    long den_b33 = 0;
    long den_b34 = 0;

    /**
     * Trial multiplier for turning a decimal entry into a fraction. Each decimal parse counts it
     * up from 1 and sets it back to 1 when done, so the next decimal cell starts its search
     * afresh. Without that reset, the search would continue from the last denominator found: 0.5
     * parsed after 1.5 would skip 3 (giving 1.5) and stop at 4, giving 2/4 instead of 1/2.
     */
    float denFr = 1;
    /**
     * Scratch values for the Euclid loops of the formatting phase: dividend and divisor are the
     * running pair, and res ends as their greatest common divisor. All sixteen result cells reuse
     * these three fields, and each branch seeds them before its loop, so no value carries over
     * between cells.
     */
    long dividend = 0;
    long divisor = 0;
    /**
     * When a loop ends, res holds the last nonzero divisor, which is the gcd that the branch then
     * divides both parts by.
     */
    long res = 0;

    /**
     * Inflates the product screen's layout. attachToRoot is false because the fragment machinery
     * adds the returned view to the container itself.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_a_b_producto4x3x4, container, false);
    }

    /**
     * Runs once the layout exists, so the views can be looked up here. It binds each of the 24
     * input boxes to the custom keyboard and installs the calculation on the button. The listeners
     * capture these local view references, so they act only on this view instance.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up from the view so the click handler can move to the result destination. The
        // lookup throws if the view is not hosted under a navigation controller.
        NavController navController = Navigation.findNavController(view);

        // The only trigger for the calculation; nothing is computed while the user types.
        Button btCalcular = view.findViewById(R.id.bt_calcular);

        // The twelve A inputs, named et_aRC by row and column. Their text is read only when the
        // button is pressed.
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

        // The twelve B inputs, et_bRC, in three rows of four.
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

        // Custom keyboard view in the same layout. Each input box hands it that box's
        // InputConnection when touched, so it always holds the connection of the box touched last.
        MyKeyboard teclado = view.findViewById(R.id.teclado);

        // A text input class puts no limit on characters such as "/", "." and "-", all of which
        // the parser accepts. The next line stops the system soft keyboard from opening when the
        // box gains focus.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        // On every touch, the box creates a fresh InputConnection and gives it to MyKeyboard, so
        // the keyboard's target follows whichever box was touched last.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Built with a blank EditorInfo each time; the connection is bound to this box's
                // editable text.
                InputConnection inputConnection = et_a11.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                // Returning false leaves the touch unconsumed, so the EditText still receives it
                // and takes focus and places the cursor as usual. Returning true would swallow the
                // tap.
                return false;
            }
        });

        // Same wiring for a12: a text input class, no system keyboard on focus, and its own
        // connection handed to MyKeyboard on touch.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The listener names its own box rather than the view argument v, which is why
                // each box gets a separate anonymous listener.
                InputConnection inputConnection = et_a12.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        // a13 closes row 1 of A. Without setShowSoftInputOnFocus(false), focusing it would bring
        // up the system keyboard alongside MyKeyboard.
        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a13.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        // Row 2 of A begins here, with the same three steps for a21 so that taps switch
        // MyKeyboard's target to this box.
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a21.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        // a22: the connection created on touch replaces whatever MyKeyboard held from the
        // previously touched box.
        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a22.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        // a23, last box of row 2. Its listener also returns false, so focus handling is unchanged.
        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a23.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        // Row 3 of A starts with a31, wired like the others.
        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a31.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        // a32: the raw input type leaves the box's text unrestricted, so fractions and decimals
        // can be typed through MyKeyboard.
        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        et_a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a32.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        // a33 ends row 3 of A.
        et_a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a33.setShowSoftInputOnFocus(false);
        et_a33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a33.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        // Row 4 of A, which exists because A has four rows while B has only three. a41 is wired
        // like the rest.
        et_a41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a41.setShowSoftInputOnFocus(false);
        et_a41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a41.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        // a42: a touch hands a fresh InputConnection to MyKeyboard before the EditText handles the
        // event itself.
        et_a42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a42.setShowSoftInputOnFocus(false);
        et_a42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a42.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        // a43, the last A entry. From here on the same setup is applied to B's twelve boxes.
        et_a43.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a43.setShowSoftInputOnFocus(false);
        et_a43.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a43.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        // First B box, b11. B's inputs share the one MyKeyboard instance with A's, so touching any
        // box in either matrix retargets it.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b11.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        // b12: the system keyboard is suppressed on focus; typing goes through the connection set
        // on touch.
        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b12.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        // b13, same wiring.
        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);
        et_b13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b13.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        // b14 closes row 1 of B, which has four columns to match the product's four columns.
        et_b14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b14.setShowSoftInputOnFocus(false);
        et_b14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b14.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        // Row 2 of B starts with b21.
        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b21.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        // b22: a new connection on each touch, never cached between taps.
        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b22.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        // b23, same three-step setup.
        et_b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b23.setShowSoftInputOnFocus(false);
        et_b23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b23.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        // b24 ends row 2 of B.
        et_b24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b24.setShowSoftInputOnFocus(false);
        et_b24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b24.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        // Row 3 of B, the last row, since B has as many rows as A has columns.
        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);
        et_b31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b31.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        // b32: the returned false keeps the EditText's own touch behaviour.
        et_b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b32.setShowSoftInputOnFocus(false);
        et_b32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b32.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        // b33, same wiring.
        et_b33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b33.setShowSoftInputOnFocus(false);
        et_b33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b33.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        // b34, the final input; all 24 boxes are now bound to MyKeyboard.
        et_b34.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b34.setShowSoftInputOnFocus(false);
        et_b34.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b34.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(inputConnection);
                return false;
            }
        });

        // The whole calculation runs on the UI thread on each press, in four phases: read and
        // parse the 24 entries, stop on any zero denominator, build and reduce the 16 product
        // cells, then format them into the bundle and navigate. A failure at any point leaves the
        // screen in place with a toast.
        btCalcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One try block covers every phase. An empty or unparseable entry throws
                // NumberFormatException, and a reduced product part too big for a long throws
                // ArithmeticException from aLong; both are caught at the end.
                try {
                    //Inicialización variables
                    Bundle bundle = new Bundle();
                    // Used only for whole-valued cells, where the "#.#" pattern prints no fraction
                    // digits, so 2.0 becomes "2" and -3.0 becomes "-3".
                    DecimalFormat df = new DecimalFormat("#.#");

                    //Ingreso de datos
                    String valor_a11 = et_a11.getText().toString();
                    // Raw text of each box, all read before any parsing. An empty box gives an
                    // empty string, which later fails Long.parseLong and lands in the
                    // NumberFormatException toast.
                    String valor_a12 = et_a12.getText().toString();
                    String valor_a13 = et_a13.getText().toString();
                    String valor_a21 = et_a21.getText().toString();
                    String valor_a22 = et_a22.getText().toString();
                    String valor_a23 = et_a23.getText().toString();
                    String valor_a31 = et_a31.getText().toString();
                    String valor_a32 = et_a32.getText().toString();
                    String valor_a33 = et_a33.getText().toString();
                    String valor_a41 = et_a41.getText().toString();
                    String valor_a42 = et_a42.getText().toString();
                    String valor_a43 = et_a43.getText().toString();

                    // B's texts, in the same row-major order as the parse blocks that follow.
                    String valor_b11 = et_b11.getText().toString();
                    String valor_b12 = et_b12.getText().toString();
                    String valor_b13 = et_b13.getText().toString();
                    String valor_b14 = et_b14.getText().toString();
                    String valor_b21 = et_b21.getText().toString();
                    String valor_b22 = et_b22.getText().toString();
                    String valor_b23 = et_b23.getText().toString();
                    String valor_b24 = et_b24.getText().toString();
                    String valor_b31 = et_b31.getText().toString();
                    String valor_b32 = et_b32.getText().toString();
                    String valor_b33 = et_b33.getText().toString();
                    String valor_b34 = et_b34.getText().toString();

                    //Obtención separando valores enteros de fraccionarios
                    if (valor_a11.contains("/")) {
                        // Fraction entry such as "3/4" or "-3/4": the part before the first slash
                        // is the numerator and everything after it is the denominator. A second
                        // slash stays in the denominator text and makes its parse fail, and a
                        // missing side ("3/" or "/4") leaves an empty string that fails too.
                        String num, den, num_den;
                        int pos = valor_a11.indexOf("/");
                        num = valor_a11.substring(0, pos);
                        num_den = valor_a11;
                        // num_den is the same string, so this cuts after the same first slash
                        // found above. "5/-2" yields the denominator text "-2", a negative
                        // denominator that the formatting phase later moves onto the numerator.
                        den = num_den.substring(num_den.indexOf("/") + 1);

                        // Long.parseLong accepts only an optional sign and digits, so "1.5/2"
                        // fails here even though it contains a dot; the slash test takes
                        // precedence over the dot test.
                        num_a11 = Long.parseLong(num);
                        // A "2/0" entry parses without complaint here; only the zero test after
                        // all parsing rejects it.
                        den_a11 = Long.parseLong(den);
                    }else if (valor_a11.contains(".")) {
                        // Decimal entry: search upward from 2 for the smallest whole multiplier
                        // that turns the float value into a whole number, then store the value as
                        // (value × multiplier)/multiplier.
                        float numDec;
                        // Trace for "0.25": multiplier 2 gives 0.5, 3 gives 0.75, and 4 gives 1.0,
                        // which equals its rint, so the loop stops at 4 and the cell becomes 1/4.
                        // "1.5" stops at 2 and gives 3/2; "-1.5" gives -3/2.
                        do {
                            // Parsing sits inside the loop and before the increment, so a
                            // malformed decimal such as "1.2.3" throws on the first pass while
                            // denFr is still 1.
                            numDec = Float.parseFloat(valor_a11);
                            // The loop ends when the product is whole, or when denFr has grown so
                            // large that adding one no longer changes the float. That second
                            // condition bounds the search for values the float never turns whole;
                            // the stored fraction then uses the last multiplier reached.
                            denFr++;
                        } while (denFr*numDec != Math.rint(denFr*numDec) && denFr + 1 != denFr);

                        // numDec*denFr is multiplied in float and then widened to double.
                        // Math.round on a double gives a long, so at multiplier 4 the entry 0.25
                        // yields 1.
                        num_a11 = Math.round((double) (numDec*denFr));
                        // The multiplier itself becomes the denominator, rounded from float to
                        // long, so a decimal entry always stores a denominator of at least 2.
                        den_a11 = Math.round(denFr);
                        // Reset so the next decimal cell begins its search at 1.
                        denFr = 1;
                    }else {
                        // Plain integer entry, stored as value/1. An entry with no slash or dot
                        // that is not a valid long, including an empty box, throws here.
                        num_a11 = Long.parseLong(valor_a11);
                        den_a11 = Long.parseLong("1");
                    }

                    // a12 goes through the same three-way choice: a slash means a fraction,
                    // otherwise a dot means a decimal, otherwise an integer. The results land in
                    // num_a12 and den_a12.
                    if (valor_a12.contains("/")) {
                        String num, den, num_den;
                        int pos = valor_a12.indexOf("/");
                        num = valor_a12.substring(0, pos);
                        num_den = valor_a12;
                        den = num_den.substring(num_den.indexOf("/") + 1);

                        num_a12 = Long.parseLong(num);
                        den_a12 = Long.parseLong(den);
                    }else if (valor_a12.contains(".")) {
                        float numDec;
                        do {
                            // Each decimal cell runs its own search from denFr = 1, thanks to the
                            // reset at the end of the previous decimal block.
                            numDec = Float.parseFloat(valor_a12);
                            denFr++;
                        } while (denFr*numDec != Math.rint(denFr*numDec) && denFr + 1 != denFr);

                        num_a12 = Math.round((double) (numDec*denFr));
                        den_a12 = Math.round(denFr);
                        denFr = 1;
                    }else {
                        num_a12 = Long.parseLong(valor_a12);
                        den_a12 = Long.parseLong("1");
                    }

                    // a13: same parse. A whitespace character in the text makes Long.parseLong
                    // fail, so "1 /2" ends in the toast.
                    if (valor_a13.contains("/")) {
                        String num, den, num_den;
                        int pos = valor_a13.indexOf("/");
                        num = valor_a13.substring(0, pos);
                        num_den = valor_a13;
                        den = num_den.substring(num_den.indexOf("/") + 1);

                        num_a13 = Long.parseLong(num);
                        den_a13 = Long.parseLong(den);
                    }else if (valor_a13.contains(".")) {
                        float numDec;
                        do {
                            numDec = Float.parseFloat(valor_a13);
                            denFr++;
                        } while (denFr*numDec != Math.rint(denFr*numDec) && denFr + 1 != denFr);

                        num_a13 = Math.round((double) (numDec*denFr));
                        den_a13 = Math.round(denFr);
                        // Without this reset, a decimal in a later cell would resume counting from
                        // this cell's multiplier.
                        denFr = 1;
                    }else {
                        num_a13 = Long.parseLong(valor_a13);
                        den_a13 = Long.parseLong("1");
                    }

                    // a21, first entry of A's second row, parsed the same way.
                    if (valor_a21.contains("/")) {
                        String num, den, num_den;
                        int pos = valor_a21.indexOf("/");
                        num = valor_a21.substring(0, pos);
                        num_den = valor_a21;
                        den = num_den.substring(num_den.indexOf("/") + 1);

                        num_a21 = Long.parseLong(num);
                        den_a21 = Long.parseLong(den);
                    }else if (valor_a21.contains(".")) {
                        float numDec;
                        do {
                            numDec = Float.parseFloat(valor_a21);
                            denFr++;
                        } while (denFr*numDec != Math.rint(denFr*numDec) && denFr + 1 != denFr);

                        num_a21 = Math.round((double) (numDec*denFr));
                        den_a21 = Math.round(denFr);
                        denFr = 1;
                    }else {
                        // Integer branch for a21: den_a21 becomes 1, so this cell contributes only
                        // its numerator to the cross products.
                        num_a21 = Long.parseLong(valor_a21);
                        den_a21 = Long.parseLong("1");
                    }

                    // a22: fraction, decimal or integer, into num_a22/den_a22.
                    if (valor_a22.contains("/")) {
                        String num, den, num_den;
                        int pos = valor_a22.indexOf("/");
                        num = valor_a22.substring(0, pos);
                        num_den = valor_a22;
                        den = num_den.substring(num_den.indexOf("/") + 1);

                        num_a22 = Long.parseLong(num);
                        den_a22 = Long.parseLong(den);
                    }else if (valor_a22.contains(".")) {
                        float numDec;
                        do {
                            numDec = Float.parseFloat(valor_a22);
                            denFr++;
                        } while (denFr*numDec != Math.rint(denFr*numDec) && denFr + 1 != denFr);

                        num_a22 = Math.round((double) (numDec*denFr));
                        den_a22 = Math.round(denFr);
                        denFr = 1;
                    }else {
                        num_a22 = Long.parseLong(valor_a22);
                        den_a22 = Long.parseLong("1");
                    }

                    // a23: same parse; a negative entry such as "-2" is stored as -2/1.
                    if (valor_a23.contains("/")) {
                        String num, den, num_den;
                        int pos = valor_a23.indexOf("/");
                        num = valor_a23.substring(0, pos);
                        num_den = valor_a23;
                        den = num_den.substring(num_den.indexOf("/") + 1);

                        num_a23 = Long.parseLong(num);
                        den_a23 = Long.parseLong(den);
                    }else if (valor_a23.contains(".")) {
                        float numDec;
                        do {
                            numDec = Float.parseFloat(valor_a23);
                            denFr++;
                        } while (denFr*numDec != Math.rint(denFr*numDec) && denFr + 1 != denFr);

                        num_a23 = Math.round((double) (numDec*denFr));
                        den_a23 = Math.round(denFr);
                        denFr = 1;
                    }else {
                        num_a23 = Long.parseLong(valor_a23);
                        den_a23 = Long.parseLong("1");
                    }

                    // a31, first entry of A's third row.
                    if (valor_a31.contains("/")) {
                        String num, den, num_den;
                        int pos = valor_a31.indexOf("/");
                        num = valor_a31.substring(0, pos);
                        num_den = valor_a31;
                        den = num_den.substring(num_den.indexOf("/") + 1);

                        num_a31 = Long.parseLong(num);
                        den_a31 = Long.parseLong(den);
                    }else if (valor_a31.contains(".")) {
                        float numDec;
                        do {
                            numDec = Float.parseFloat(valor_a31);
                            denFr++;
                        } while (denFr*numDec != Math.rint(denFr*numDec) && denFr + 1 != denFr);

                        num_a31 = Math.round((double) (numDec*denFr));
                        den_a31 = Math.round(denFr);
                        denFr = 1;
                    }else {
                        num_a31 = Long.parseLong(valor_a31);
                        den_a31 = Long.parseLong("1");
                    }

                    // a32: same three branches.
                    if (valor_a32.contains("/")) {
                        String num, den, num_den;
                        int pos = valor_a32.indexOf("/");
                        num = valor_a32.substring(0, pos);
                        num_den = valor_a32;
                        den = num_den.substring(num_den.indexOf("/") + 1);

                        num_a32 = Long.parseLong(num);
                        den_a32 = Long.parseLong(den);
                    }else if (valor_a32.contains(".")) {
                        float numDec;
                        do {
                            numDec = Float.parseFloat(valor_a32);
                            denFr++;
                        } while (denFr*numDec != Math.rint(denFr*numDec) && denFr + 1 != denFr);

                        num_a32 = Math.round((double) (numDec*denFr));
                        den_a32 = Math.round(denFr);
                        denFr = 1;
                    }else {
                        num_a32 = Long.parseLong(valor_a32);
                        den_a32 = Long.parseLong("1");
                    }

                    // a33: a fraction such as "6/4" is stored unreduced as 6 and 4; reduction
                    // happens only after multiplication.
                    if (valor_a33.contains("/")) {
                        String num, den, num_den;
                        int pos = valor_a33.indexOf("/");
                        num = valor_a33.substring(0, pos);
                        num_den = valor_a33;
                        den = num_den.substring(num_den.indexOf("/") + 1);

                        num_a33 = Long.parseLong(num);
                        den_a33 = Long.parseLong(den);
                    }else if (valor_a33.contains(".")) {
                        float numDec;
                        do {
                            numDec = Float.parseFloat(valor_a33);
                            denFr++;
                        } while (denFr*numDec != Math.rint(denFr*numDec) && denFr + 1 != denFr);

                        num_a33 = Math.round((double) (numDec*denFr));
                        den_a33 = Math.round(denFr);
                        denFr = 1;
                    }else {
                        num_a33 = Long.parseLong(valor_a33);
                        den_a33 = Long.parseLong("1");
                    }

                    // a41, first entry of A's fourth row, the row that makes the product four rows
                    // tall.
                    if (valor_a41.contains("/")) {
                        String num, den, num_den;
                        int pos = valor_a41.indexOf("/");
                        num = valor_a41.substring(0, pos);
                        num_den = valor_a41;
                        den = num_den.substring(num_den.indexOf("/") + 1);

                        num_a41 = Long.parseLong(num);
                        den_a41 = Long.parseLong(den);
                    }else if (valor_a41.contains(".")) {
                        float numDec;
                        do {
                            numDec = Float.parseFloat(valor_a41);
                            denFr++;
                        } while (denFr*numDec != Math.rint(denFr*numDec) && denFr + 1 != denFr);

                        num_a41 = Math.round((double) (numDec*denFr));
                        den_a41 = Math.round(denFr);
                        denFr = 1;
                    }else {
                        num_a41 = Long.parseLong(valor_a41);
                        den_a41 = Long.parseLong("1");
                    }

                    // a42: same parse.
                    if (valor_a42.contains("/")) {
                        String num, den, num_den;
                        int pos = valor_a42.indexOf("/");
                        num = valor_a42.substring(0, pos);
                        num_den = valor_a42;
                        den = num_den.substring(num_den.indexOf("/") + 1);

                        num_a42 = Long.parseLong(num);
                        den_a42 = Long.parseLong(den);
                    }else if (valor_a42.contains(".")) {
                        float numDec;
                        do {
                            numDec = Float.parseFloat(valor_a42);
                            denFr++;
                        } while (denFr*numDec != Math.rint(denFr*numDec) && denFr + 1 != denFr);

                        num_a42 = Math.round((double) (numDec*denFr));
                        den_a42 = Math.round(denFr);
                        denFr = 1;
                    }else {
                        num_a42 = Long.parseLong(valor_a42);
                        den_a42 = Long.parseLong("1");
                    }

                    // a43, the last A entry. After this block every num_a/den_a pair holds the
                    // value from this press, unless an earlier block threw.
                    if (valor_a43.contains("/")) {
                        String num, den, num_den;
                        int pos = valor_a43.indexOf("/");
                        num = valor_a43.substring(0, pos);
                        num_den = valor_a43;
                        den = num_den.substring(num_den.indexOf("/") + 1);

                        num_a43 = Long.parseLong(num);
                        den_a43 = Long.parseLong(den);
                    }else if (valor_a43.contains(".")) {
                        float numDec;
                        do {
                            numDec = Float.parseFloat(valor_a43);
                            denFr++;
                        } while (denFr*numDec != Math.rint(denFr*numDec) && denFr + 1 != denFr);

                        num_a43 = Math.round((double) (numDec*denFr));
                        den_a43 = Math.round(denFr);
                        denFr = 1;
                    }else {
                        num_a43 = Long.parseLong(valor_a43);
                        den_a43 = Long.parseLong("1");
                    }

                    // B parsing begins with b11, through the same three-way choice as A.
                    if (valor_b11.contains("/")) {
                        String num, den, num_den;
                        int pos = valor_b11.indexOf("/");
                        num = valor_b11.substring(0, pos);
                        num_den = valor_b11;
                        den = num_den.substring(num_den.indexOf("/") + 1);

                        num_b11 = Long.parseLong(num);
                        den_b11 = Long.parseLong(den);
                    }else if (valor_b11.contains(".")) {
                        float numDec;
                        do {
                            numDec = Float.parseFloat(valor_b11);
                            denFr++;
                        } while (denFr*numDec != Math.rint(denFr*numDec) && denFr + 1 != denFr);

                        num_b11 = Math.round((double) (numDec*denFr));
                        den_b11 = Math.round(denFr);
                        // The reset keeps B's decimal cells independent of A's, since all of them
                        // share denFr.
                        denFr = 1;
                    }else {
                        num_b11 = Long.parseLong(valor_b11);
                        den_b11 = Long.parseLong("1");
                    }

                    // b12: parsed into num_b12/den_b12.
                    if (valor_b12.contains("/")) {
                        String num, den, num_den;
                        int pos = valor_b12.indexOf("/");
                        num = valor_b12.substring(0, pos);
                        num_den = valor_b12;
                        den = num_den.substring(num_den.indexOf("/") + 1);

                        num_b12 = Long.parseLong(num);
                        den_b12 = Long.parseLong(den);
                    }else if (valor_b12.contains(".")) {
                        float numDec;
                        do {
                            numDec = Float.parseFloat(valor_b12);
                            denFr++;
                        } while (denFr*numDec != Math.rint(denFr*numDec) && denFr + 1 != denFr);

                        num_b12 = Math.round((double) (numDec*denFr));
                        den_b12 = Math.round(denFr);
                        denFr = 1;
                    }else {
                        num_b12 = Long.parseLong(valor_b12);
                        den_b12 = Long.parseLong("1");
                    }

                    // b13: same parse.
                    if (valor_b13.contains("/")) {
                        String num, den, num_den;
                        int pos = valor_b13.indexOf("/");
                        num = valor_b13.substring(0, pos);
                        num_den = valor_b13;
                        den = num_den.substring(num_den.indexOf("/") + 1);

                        num_b13 = Long.parseLong(num);
                        den_b13 = Long.parseLong(den);
                    }else if (valor_b13.contains(".")) {
                        float numDec;
                        do {
                            numDec = Float.parseFloat(valor_b13);
                            denFr++;
                        } while (denFr*numDec != Math.rint(denFr*numDec) && denFr + 1 != denFr);

                        num_b13 = Math.round((double) (numDec*denFr));
                        den_b13 = Math.round(denFr);
                        denFr = 1;
                    }else {
                        num_b13 = Long.parseLong(valor_b13);
                        den_b13 = Long.parseLong("1");
                    }

                    // b14 ends B's first row.
                    if (valor_b14.contains("/")) {
                        String num, den, num_den;
                        int pos = valor_b14.indexOf("/");
                        num = valor_b14.substring(0, pos);
                        num_den = valor_b14;
                        den = num_den.substring(num_den.indexOf("/") + 1);

                        num_b14 = Long.parseLong(num);
                        den_b14 = Long.parseLong(den);
                    }else if (valor_b14.contains(".")) {
                        float numDec;
                        do {
                            numDec = Float.parseFloat(valor_b14);
                            denFr++;
                        } while (denFr*numDec != Math.rint(denFr*numDec) && denFr + 1 != denFr);

                        num_b14 = Math.round((double) (numDec*denFr));
                        den_b14 = Math.round(denFr);
                        denFr = 1;
                    }else {
                        num_b14 = Long.parseLong(valor_b14);
                        den_b14 = Long.parseLong("1");
                    }

                    // b21, first entry of B's second row.
                    if (valor_b21.contains("/")) {
                        String num, den, num_den;
                        int pos = valor_b21.indexOf("/");
                        num = valor_b21.substring(0, pos);
                        num_den = valor_b21;
                        den = num_den.substring(num_den.indexOf("/") + 1);

                        num_b21 = Long.parseLong(num);
                        den_b21 = Long.parseLong(den);
                    }else if (valor_b21.contains(".")) {
                        float numDec;
                        do {
                            numDec = Float.parseFloat(valor_b21);
                            denFr++;
                        } while (denFr*numDec != Math.rint(denFr*numDec) && denFr + 1 != denFr);

                        num_b21 = Math.round((double) (numDec*denFr));
                        den_b21 = Math.round(denFr);
                        denFr = 1;
                    }else {
                        num_b21 = Long.parseLong(valor_b21);
                        den_b21 = Long.parseLong("1");
                    }

                    // b22: same parse.
                    if (valor_b22.contains("/")) {
                        String num, den, num_den;
                        int pos = valor_b22.indexOf("/");
                        num = valor_b22.substring(0, pos);
                        num_den = valor_b22;
                        den = num_den.substring(num_den.indexOf("/") + 1);

                        num_b22 = Long.parseLong(num);
                        den_b22 = Long.parseLong(den);
                    }else if (valor_b22.contains(".")) {
                        float numDec;
                        do {
                            numDec = Float.parseFloat(valor_b22);
                            denFr++;
                        } while (denFr*numDec != Math.rint(denFr*numDec) && denFr + 1 != denFr);

                        num_b22 = Math.round((double) (numDec*denFr));
                        den_b22 = Math.round(denFr);
                        denFr = 1;
                    }else {
                        num_b22 = Long.parseLong(valor_b22);
                        den_b22 = Long.parseLong("1");
                    }

                    // b23: same parse.
                    if (valor_b23.contains("/")) {
                        String num, den, num_den;
                        int pos = valor_b23.indexOf("/");
                        num = valor_b23.substring(0, pos);
                        num_den = valor_b23;
                        den = num_den.substring(num_den.indexOf("/") + 1);

                        num_b23 = Long.parseLong(num);
                        den_b23 = Long.parseLong(den);
                    }else if (valor_b23.contains(".")) {
                        float numDec;
                        do {
                            numDec = Float.parseFloat(valor_b23);
                            denFr++;
                        } while (denFr*numDec != Math.rint(denFr*numDec) && denFr + 1 != denFr);

                        num_b23 = Math.round((double) (numDec*denFr));
                        den_b23 = Math.round(denFr);
                        denFr = 1;
                    }else {
                        num_b23 = Long.parseLong(valor_b23);
                        den_b23 = Long.parseLong("1");
                    }

                    // b24 ends B's second row.
                    if (valor_b24.contains("/")) {
                        String num, den, num_den;
                        int pos = valor_b24.indexOf("/");
                        num = valor_b24.substring(0, pos);
                        num_den = valor_b24;
                        den = num_den.substring(num_den.indexOf("/") + 1);

                        num_b24 = Long.parseLong(num);
                        den_b24 = Long.parseLong(den);
                    }else if (valor_b24.contains(".")) {
                        float numDec;
                        do {
                            numDec = Float.parseFloat(valor_b24);
                            denFr++;
                        } while (denFr*numDec != Math.rint(denFr*numDec) && denFr + 1 != denFr);

                        num_b24 = Math.round((double) (numDec*denFr));
                        den_b24 = Math.round(denFr);
                        denFr = 1;
                    }else {
                        num_b24 = Long.parseLong(valor_b24);
                        den_b24 = Long.parseLong("1");
                    }

                    // b31, first entry of B's third and last row.
                    if (valor_b31.contains("/")) {
                        String num, den, num_den;
                        int pos = valor_b31.indexOf("/");
                        num = valor_b31.substring(0, pos);
                        num_den = valor_b31;
                        den = num_den.substring(num_den.indexOf("/") + 1);

                        num_b31 = Long.parseLong(num);
                        den_b31 = Long.parseLong(den);
                    }else if (valor_b31.contains(".")) {
                        float numDec;
                        do {
                            numDec = Float.parseFloat(valor_b31);
                            denFr++;
                        } while (denFr*numDec != Math.rint(denFr*numDec) && denFr + 1 != denFr);

                        num_b31 = Math.round((double) (numDec*denFr));
                        den_b31 = Math.round(denFr);
                        denFr = 1;
                    }else {
                        num_b31 = Long.parseLong(valor_b31);
                        den_b31 = Long.parseLong("1");
                    }

                    // b32: same parse.
                    if (valor_b32.contains("/")) {
                        String num, den, num_den;
                        int pos = valor_b32.indexOf("/");
                        num = valor_b32.substring(0, pos);
                        num_den = valor_b32;
                        den = num_den.substring(num_den.indexOf("/") + 1);

                        num_b32 = Long.parseLong(num);
                        den_b32 = Long.parseLong(den);
                    }else if (valor_b32.contains(".")) {
                        float numDec;
                        do {
                            numDec = Float.parseFloat(valor_b32);
                            denFr++;
                        } while (denFr*numDec != Math.rint(denFr*numDec) && denFr + 1 != denFr);

                        num_b32 = Math.round((double) (numDec*denFr));
                        den_b32 = Math.round(denFr);
                        denFr = 1;
                    }else {
                        num_b32 = Long.parseLong(valor_b32);
                        den_b32 = Long.parseLong("1");
                    }

                    // b33: same parse.
                    if (valor_b33.contains("/")) {
                        String num, den, num_den;
                        int pos = valor_b33.indexOf("/");
                        num = valor_b33.substring(0, pos);
                        num_den = valor_b33;
                        den = num_den.substring(num_den.indexOf("/") + 1);

                        num_b33 = Long.parseLong(num);
                        den_b33 = Long.parseLong(den);
                    }else if (valor_b33.contains(".")) {
                        float numDec;
                        do {
                            numDec = Float.parseFloat(valor_b33);
                            denFr++;
                        } while (denFr*numDec != Math.rint(denFr*numDec) && denFr + 1 != denFr);

                        num_b33 = Math.round((double) (numDec*denFr));
                        den_b33 = Math.round(denFr);
                        denFr = 1;
                    }else {
                        num_b33 = Long.parseLong(valor_b33);
                        den_b33 = Long.parseLong("1");
                    }

                    // b34, the last entry. Once this block finishes, all 24 pairs hold this
                    // press's values.
                    if (valor_b34.contains("/")) {
                        String num, den, num_den;
                        int pos = valor_b34.indexOf("/");
                        num = valor_b34.substring(0, pos);
                        num_den = valor_b34;
                        den = num_den.substring(num_den.indexOf("/") + 1);

                        num_b34 = Long.parseLong(num);
                        den_b34 = Long.parseLong(den);
                    }else if (valor_b34.contains(".")) {
                        float numDec;
                        do {
                            numDec = Float.parseFloat(valor_b34);
                            denFr++;
                        } while (denFr*numDec != Math.rint(denFr*numDec) && denFr + 1 != denFr);

                        num_b34 = Math.round((double) (numDec*denFr));
                        den_b34 = Math.round(denFr);
                        // Last decimal reset of the press, so denFr is back at 1 before the next
                        // press.
                        denFr = 1;
                    }else {
                        num_b34 = Long.parseLong(valor_b34);
                        den_b34 = Long.parseLong("1");
                    }

                    // Only a fraction entry can set a zero here, since integers store 1 and
                    // decimals at least 2. The test runs after all 24 entries parse, and a zero
                    // that passed it would make every product cell using it have a zero common
                    // denominator.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a21 == 0 ||
                            den_a22 == 0 || den_a23 == 0 || den_a31 == 0 || den_a32 == 0 ||
                            den_a33 == 0 || den_a41 == 0 || den_a42 == 0 || den_a43 == 0 ||
                            den_b11 == 0 || den_b12 == 0 || den_b13 == 0 || den_b14 == 0 ||
                            den_b21 == 0 || den_b22 == 0 || den_b23 == 0 || den_b24 == 0 ||
                            den_b31 == 0 || den_b32 == 0 || den_b33 == 0 || den_b34 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Returning inside the try skips multiplying and navigation. The fields
                        // keep the parsed values until the next press overwrites them.
                        return;
                    }

                    //Multiplicación de matrices Ai filas, j columnas - Bi filas, j columnas
                    // Each cell's numerator and denominator over the common denominator, computed once.
                    BigInteger num_r11Big = producto(num_a11, num_b11, den_a12, den_b21, den_a13, den_b31)
                            .add(producto(num_a12, num_b21, den_a11, den_b11, den_a13, den_b31))
                            .add(producto(num_a13, num_b31, den_a11, den_b11, den_a12, den_b21));
                    // Cell (1,1) is a11·b11 + a12·b21 + a13·b31. Each term's numerator is its two
                    // numerators times the other two terms' four denominators, and the shared
                    // denominator is all six denominators, so the sum is exact. Example: a11=1/2,
                    // b11=2/3, a12=1, b21=1, a13=0, b31=1 gives 2 + 6 + 0 = 8 over 2·3·1·1·1·1 =
                    // 6.
                    BigInteger den_r11Big = producto(den_a11, den_b11, den_a12, den_b21, den_a13, den_b31);
                    // BigInteger.gcd is never negative, so dividing keeps the sign of each part,
                    // and a negative denominator survives into the formatting phase. In the
                    // example, gcd(8, 6) = 2, leaving 4/3. The max keeps the divisor at least one.
                    BigInteger mcd_den_r11 = num_r11Big.gcd(den_r11Big).max(BigInteger.ONE);
                    // A product of six longs can far exceed a long, so the work stays in
                    // BigInteger; only the reduced parts must fit, and aLong throws
                    // ArithmeticException when one does not.
                    long num_r11 = aLong(num_r11Big.divide(mcd_den_r11));
                    long den_r11 = aLong(den_r11Big.divide(mcd_den_r11));
                    // Cell (1,2): row 1 of A against column 2 of B (b12, b22, b32), with the same
                    // pattern of two numerators and four cross denominators per term.
                    BigInteger num_r12Big = producto(num_a11, num_b12, den_a12, den_b22, den_a13, den_b32)
                            .add(producto(num_a12, num_b22, den_a11, den_b12, den_a13, den_b32))
                            .add(producto(num_a13, num_b32, den_a11, den_b12, den_a12, den_b22));
                    BigInteger den_r12Big = producto(den_a11, den_b12, den_a12, den_b22, den_a13, den_b32);
                    // Same reduction as cell (1,1): dividing by the gcd leaves the pair in lowest
                    // terms with its signs unchanged.
                    BigInteger mcd_den_r12 = num_r12Big.gcd(den_r12Big).max(BigInteger.ONE);
                    long num_r12 = aLong(num_r12Big.divide(mcd_den_r12));
                    long den_r12 = aLong(den_r12Big.divide(mcd_den_r12));
                    // Cell (1,3) pairs A's row 1 with b13, b23 and b33.
                    BigInteger num_r13Big = producto(num_a11, num_b13, den_a12, den_b23, den_a13, den_b33)
                            .add(producto(num_a12, num_b23, den_a11, den_b13, den_a13, den_b33))
                            .add(producto(num_a13, num_b33, den_a11, den_b13, den_a12, den_b23));
                    BigInteger den_r13Big = producto(den_a11, den_b13, den_a12, den_b23, den_a13, den_b33);
                    BigInteger mcd_den_r13 = num_r13Big.gcd(den_r13Big).max(BigInteger.ONE);
                    long num_r13 = aLong(num_r13Big.divide(mcd_den_r13));
                    long den_r13 = aLong(den_r13Big.divide(mcd_den_r13));
                    // Cell (1,4), the last in row 1, uses B's column 4 (b14, b24, b34).
                    BigInteger num_r14Big = producto(num_a11, num_b14, den_a12, den_b24, den_a13, den_b34)
                            .add(producto(num_a12, num_b24, den_a11, den_b14, den_a13, den_b34))
                            .add(producto(num_a13, num_b34, den_a11, den_b14, den_a12, den_b24));
                    BigInteger den_r14Big = producto(den_a11, den_b14, den_a12, den_b24, den_a13, den_b34);
                    BigInteger mcd_den_r14 = num_r14Big.gcd(den_r14Big).max(BigInteger.ONE);
                    long num_r14 = aLong(num_r14Big.divide(mcd_den_r14));
                    long den_r14 = aLong(den_r14Big.divide(mcd_den_r14));
                    // Row 2 of the product: the A indices move to a21, a22 and a23, while the B
                    // columns cycle through 1 to 4 again.
                    BigInteger num_r21Big = producto(num_a21, num_b11, den_a22, den_b21, den_a23, den_b31)
                            .add(producto(num_a22, num_b21, den_a21, den_b11, den_a23, den_b31))
                            .add(producto(num_a23, num_b31, den_a21, den_b11, den_a22, den_b21));
                    BigInteger den_r21Big = producto(den_a21, den_b11, den_a22, den_b21, den_a23, den_b31);
                    BigInteger mcd_den_r21 = num_r21Big.gcd(den_r21Big).max(BigInteger.ONE);
                    long num_r21 = aLong(num_r21Big.divide(mcd_den_r21));
                    long den_r21 = aLong(den_r21Big.divide(mcd_den_r21));
                    // Cell (2,2): a2k against bk2, same construction.
                    BigInteger num_r22Big = producto(num_a21, num_b12, den_a22, den_b22, den_a23, den_b32)
                            .add(producto(num_a22, num_b22, den_a21, den_b12, den_a23, den_b32))
                            .add(producto(num_a23, num_b32, den_a21, den_b12, den_a22, den_b22));
                    BigInteger den_r22Big = producto(den_a21, den_b12, den_a22, den_b22, den_a23, den_b32);
                    BigInteger mcd_den_r22 = num_r22Big.gcd(den_r22Big).max(BigInteger.ONE);
                    long num_r22 = aLong(num_r22Big.divide(mcd_den_r22));
                    long den_r22 = aLong(den_r22Big.divide(mcd_den_r22));
                    // Cell (2,3).
                    BigInteger num_r23Big = producto(num_a21, num_b13, den_a22, den_b23, den_a23, den_b33)
                            .add(producto(num_a22, num_b23, den_a21, den_b13, den_a23, den_b33))
                            .add(producto(num_a23, num_b33, den_a21, den_b13, den_a22, den_b23));
                    BigInteger den_r23Big = producto(den_a21, den_b13, den_a22, den_b23, den_a23, den_b33);
                    BigInteger mcd_den_r23 = num_r23Big.gcd(den_r23Big).max(BigInteger.ONE);
                    long num_r23 = aLong(num_r23Big.divide(mcd_den_r23));
                    long den_r23 = aLong(den_r23Big.divide(mcd_den_r23));
                    // Cell (2,4).
                    BigInteger num_r24Big = producto(num_a21, num_b14, den_a22, den_b24, den_a23, den_b34)
                            .add(producto(num_a22, num_b24, den_a21, den_b14, den_a23, den_b34))
                            .add(producto(num_a23, num_b34, den_a21, den_b14, den_a22, den_b24));
                    BigInteger den_r24Big = producto(den_a21, den_b14, den_a22, den_b24, den_a23, den_b34);
                    // Reducing here keeps the longs small enough for the later double conversion
                    // and for the plain long arithmetic of the formatting loops.
                    BigInteger mcd_den_r24 = num_r24Big.gcd(den_r24Big).max(BigInteger.ONE);
                    long num_r24 = aLong(num_r24Big.divide(mcd_den_r24));
                    long den_r24 = aLong(den_r24Big.divide(mcd_den_r24));
                    // Row 3 of the product uses a31, a32 and a33.
                    BigInteger num_r31Big = producto(num_a31, num_b11, den_a32, den_b21, den_a33, den_b31)
                            .add(producto(num_a32, num_b21, den_a31, den_b11, den_a33, den_b31))
                            .add(producto(num_a33, num_b31, den_a31, den_b11, den_a32, den_b21));
                    BigInteger den_r31Big = producto(den_a31, den_b11, den_a32, den_b21, den_a33, den_b31);
                    BigInteger mcd_den_r31 = num_r31Big.gcd(den_r31Big).max(BigInteger.ONE);
                    long num_r31 = aLong(num_r31Big.divide(mcd_den_r31));
                    long den_r31 = aLong(den_r31Big.divide(mcd_den_r31));
                    // Cell (3,2).
                    BigInteger num_r32Big = producto(num_a31, num_b12, den_a32, den_b22, den_a33, den_b32)
                            .add(producto(num_a32, num_b22, den_a31, den_b12, den_a33, den_b32))
                            .add(producto(num_a33, num_b32, den_a31, den_b12, den_a32, den_b22));
                    BigInteger den_r32Big = producto(den_a31, den_b12, den_a32, den_b22, den_a33, den_b32);
                    BigInteger mcd_den_r32 = num_r32Big.gcd(den_r32Big).max(BigInteger.ONE);
                    long num_r32 = aLong(num_r32Big.divide(mcd_den_r32));
                    long den_r32 = aLong(den_r32Big.divide(mcd_den_r32));
                    // Cell (3,3).
                    BigInteger num_r33Big = producto(num_a31, num_b13, den_a32, den_b23, den_a33, den_b33)
                            .add(producto(num_a32, num_b23, den_a31, den_b13, den_a33, den_b33))
                            .add(producto(num_a33, num_b33, den_a31, den_b13, den_a32, den_b23));
                    BigInteger den_r33Big = producto(den_a31, den_b13, den_a32, den_b23, den_a33, den_b33);
                    BigInteger mcd_den_r33 = num_r33Big.gcd(den_r33Big).max(BigInteger.ONE);
                    long num_r33 = aLong(num_r33Big.divide(mcd_den_r33));
                    long den_r33 = aLong(den_r33Big.divide(mcd_den_r33));
                    // Cell (3,4).
                    BigInteger num_r34Big = producto(num_a31, num_b14, den_a32, den_b24, den_a33, den_b34)
                            .add(producto(num_a32, num_b24, den_a31, den_b14, den_a33, den_b34))
                            .add(producto(num_a33, num_b34, den_a31, den_b14, den_a32, den_b24));
                    BigInteger den_r34Big = producto(den_a31, den_b14, den_a32, den_b24, den_a33, den_b34);
                    BigInteger mcd_den_r34 = num_r34Big.gcd(den_r34Big).max(BigInteger.ONE);
                    long num_r34 = aLong(num_r34Big.divide(mcd_den_r34));
                    long den_r34 = aLong(den_r34Big.divide(mcd_den_r34));
                    // Row 4 of the product uses a41, a42 and a43, again against each of B's four
                    // columns.
                    BigInteger num_r41Big = producto(num_a41, num_b11, den_a42, den_b21, den_a43, den_b31)
                            .add(producto(num_a42, num_b21, den_a41, den_b11, den_a43, den_b31))
                            .add(producto(num_a43, num_b31, den_a41, den_b11, den_a42, den_b21));
                    BigInteger den_r41Big = producto(den_a41, den_b11, den_a42, den_b21, den_a43, den_b31);
                    BigInteger mcd_den_r41 = num_r41Big.gcd(den_r41Big).max(BigInteger.ONE);
                    long num_r41 = aLong(num_r41Big.divide(mcd_den_r41));
                    long den_r41 = aLong(den_r41Big.divide(mcd_den_r41));
                    // Cell (4,2).
                    BigInteger num_r42Big = producto(num_a41, num_b12, den_a42, den_b22, den_a43, den_b32)
                            .add(producto(num_a42, num_b22, den_a41, den_b12, den_a43, den_b32))
                            .add(producto(num_a43, num_b32, den_a41, den_b12, den_a42, den_b22));
                    BigInteger den_r42Big = producto(den_a41, den_b12, den_a42, den_b22, den_a43, den_b32);
                    BigInteger mcd_den_r42 = num_r42Big.gcd(den_r42Big).max(BigInteger.ONE);
                    long num_r42 = aLong(num_r42Big.divide(mcd_den_r42));
                    long den_r42 = aLong(den_r42Big.divide(mcd_den_r42));
                    // Cell (4,3).
                    BigInteger num_r43Big = producto(num_a41, num_b13, den_a42, den_b23, den_a43, den_b33)
                            .add(producto(num_a42, num_b23, den_a41, den_b13, den_a43, den_b33))
                            .add(producto(num_a43, num_b33, den_a41, den_b13, den_a42, den_b23));
                    BigInteger den_r43Big = producto(den_a41, den_b13, den_a42, den_b23, den_a43, den_b33);
                    BigInteger mcd_den_r43 = num_r43Big.gcd(den_r43Big).max(BigInteger.ONE);
                    long num_r43 = aLong(num_r43Big.divide(mcd_den_r43));
                    long den_r43 = aLong(den_r43Big.divide(mcd_den_r43));
                    // Cell (4,4), the last product cell. Its reduced parts feed r44 below.
                    BigInteger num_r44Big = producto(num_a41, num_b14, den_a42, den_b24, den_a43, den_b34)
                            .add(producto(num_a42, num_b24, den_a41, den_b14, den_a43, den_b34))
                            .add(producto(num_a43, num_b34, den_a41, den_b14, den_a42, den_b24));
                    BigInteger den_r44Big = producto(den_a41, den_b14, den_a42, den_b24, den_a43, den_b34);
                    BigInteger mcd_den_r44 = num_r44Big.gcd(den_r44Big).max(BigInteger.ONE);
                    long num_r44 = aLong(num_r44Big.divide(mcd_den_r44));
                    long den_r44 = aLong(den_r44Big.divide(mcd_den_r44));
                    // Decimal values of the reduced cells, used only to choose between
                    // whole-number output and fraction output. A pair such as 6/1 or -6/-1 gives
                    // the whole double 6.0.
                    double r11 = (double)(num_r11)
                            /(double)(den_r11);
                    double r12 = (double)(num_r12)
                            /(double)(den_r12);
                    double r13 = (double)(num_r13)
                            /(double)(den_r13);
                    double r14 = (double)(num_r14)
                            /(double)(den_r14);

                    // Row 2 of the product, converted the same way.
                    double r21 = (double)(num_r21)
                            /(double)(den_r21);
                    double r22 = (double)(num_r22)
                            /(double)(den_r22);
                    double r23 = (double)(num_r23)
                            /(double)(den_r23);
                    double r24 = (double)(num_r24)
                            /(double)(den_r24);

                    // Row 3 of the product.
                    double r31 = (double)(num_r31)
                            /(double)(den_r31);
                    double r32 = (double)(num_r32)
                            /(double)(den_r32);
                    double r33 = (double)(num_r33)
                            /(double)(den_r33);
                    double r34 = (double)(num_r34)
                            /(double)(den_r34);

                    // Row 4 of the product.
                    double r41 = (double)(num_r41)
                            /(double)(den_r41);
                    double r42 = (double)(num_r42)
                            /(double)(den_r42);
                    double r43 = (double)(num_r43)
                            /(double)(den_r43);
                    double r44 = (double)(num_r44)
                            /(double)(den_r44);


                    //Obtención de MCD para simplificar números fraccionarios
                    //r11
                    if ( r11 == Math.round(r11)) {
                        // Whole-valued cell, printed through df with no fraction part, so 4/1
                        // shows as "4". This cell's numR/denR strings are not touched.
                        bundle.putString("r11", df.format(r11));
                    } else {
                        // Fraction branch. A non-whole value cannot have a zero numerator, and no
                        // denominator is zero, so exactly one of the four sign cases below runs.
                        // Each case finds the gcd of the absolute values with Euclid's algorithm
                        // and divides it out, leaving any minus sign on the numerator.
                        if ((num_r11) > 0 && (den_r11) > 0){
                            // Both parts positive: the larger seeds the dividend and the smaller
                            // the divisor.
                            dividend = Math.max(num_r11, den_r11);
                            divisor = Math.min(num_r11, den_r11);
                            // Trace for 4/3: (4,3) gives res 3 and divisor 1; then (3,1) gives res
                            // 1 and divisor 0. The loop stops with res 1, so the strings stay "4"
                            // and "3". A pair already in lowest terms leaves res at 1 in every
                            // case.
                            while(divisor!= 0){
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            // Dividing by the positive gcd keeps both signs positive.
                            numR11 = String.valueOf(((num_r11) / res));
                            denR11 = String.valueOf((den_r11) / res);
                        } else if ((num_r11) < 0 && (den_r11) < 0) {
                            // Both negative: Euclid works on the absolute values, and the later
                            // division by -res flips both signs.
                            dividend = Math.max(Math.abs(num_r11), Math.abs(den_r11));
                            divisor = Math.min(Math.abs(num_r11),Math.abs(den_r11));
                            // The do-while runs its body once before testing; its first modulo has
                            // a nonzero divisor because neither part is zero.
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // Trace for -2/-3: dividend 3 and divisor 2 give res 2 and divisor 1,
                            // then res 1 and divisor 0. So -2 / -1 = 2 and -3 / -1 = 3, and the
                            // cell shows "2/3".
                            numR11 = String.valueOf(((num_r11) / -res));
                            denR11 = String.valueOf((den_r11) / -res);
                        } else if ((num_r11) > 0 && (den_r11) < 0) {
                            // Positive numerator over a negative denominator, as after an entry
                            // with a negative denominator: the gcd is taken of the magnitudes.
                            dividend = Math.max(num_r11, Math.abs(den_r11));
                            divisor = Math.min(num_r11, Math.abs(den_r11));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // Dividing both parts by -res moves the sign up, so 1/-2 becomes "-1"
                            // over "2".
                            numR11 = String.valueOf(((num_r11) / -res));
                            denR11 = String.valueOf((den_r11) / -res);
                        } else if ((num_r11) < 0 && (den_r11) > 0) {
                            // A negative numerator over a positive denominator already has the
                            // sign where this code puts it.
                            dividend = Math.max(Math.abs(num_r11), den_r11);
                            divisor = Math.min(Math.abs(num_r11), den_r11);
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // Division by the positive gcd leaves -5/3 as "-5" and "3".
                            numR11 = String.valueOf(((num_r11) / res));
                            denR11 = String.valueOf((den_r11) / res);
                        }
                        // Stored as "numerator/denominator" under the cell's key. The receiving
                        // screen gets a string for every key, whether whole or fractional.
                        bundle.putString("r11", numR11 + "/" + denR11);
                    }

                    //r12
                    if ( r12 == Math.round(r12)) {
                        // Cell (1,2), whole case: a reduced value such as 10/1 prints as "10".
                        bundle.putString("r12", df.format(r12));
                    } else {
                        // Cell (1,2), fraction case, with the same four sign cases as r11:
                        // positive/positive, negative/negative, positive/negative and
                        // negative/positive.
                        if ((num_r12) > 0 && (den_r12) > 0){
                            dividend = Math.max(num_r12, den_r12);
                            divisor = Math.min(num_r12, den_r12);
                            // Euclid loop on the two positive parts; for 6/4 (had it arrived
                            // unreduced) it would go (6,4) → (4,2) → (2,0), giving res 2.
                            while(divisor!= 0){
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            numR12 = String.valueOf(((num_r12) / res));
                            denR12 = String.valueOf((den_r12) / res);
                        } else if ((num_r12) < 0 && (den_r12) < 0) {
                            dividend = Math.max(Math.abs(num_r12), Math.abs(den_r12));
                            divisor = Math.min(Math.abs(num_r12),Math.abs(den_r12));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // Dividing both negatives by -res makes both strings positive.
                            numR12 = String.valueOf(((num_r12) / -res));
                            denR12 = String.valueOf((den_r12) / -res);
                        } else if ((num_r12) > 0 && (den_r12) < 0) {
                            dividend = Math.max(num_r12, Math.abs(den_r12));
                            divisor = Math.min(num_r12, Math.abs(den_r12));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // The sign moves from the denominator to the numerator string.
                            numR12 = String.valueOf(((num_r12) / -res));
                            denR12 = String.valueOf((den_r12) / -res);
                        } else if ((num_r12) < 0 && (den_r12) > 0) {
                            dividend = Math.max(Math.abs(num_r12), den_r12);
                            divisor = Math.min(Math.abs(num_r12), den_r12);
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR12 = String.valueOf(((num_r12) / res));
                            denR12 = String.valueOf((den_r12) / res);
                        }
                        // r12 stored in fraction form.
                        bundle.putString("r12", numR12 + "/" + denR12);
                    }

                    //r13
                    if ( r13 == Math.round(r13)) {
                        // Cell (1,3), whole case.
                        bundle.putString("r13", df.format(r13));
                    } else {
                        // Cell (1,3), fraction case; neither part is zero here, so the divisor
                        // seeded below is never zero.
                        if ((num_r13) > 0 && (den_r13) > 0){
                            dividend = Math.max(num_r13, den_r13);
                            divisor = Math.min(num_r13, den_r13);
                            while(divisor!= 0){
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            numR13 = String.valueOf(((num_r13) / res));
                            denR13 = String.valueOf((den_r13) / res);
                        } else if ((num_r13) < 0 && (den_r13) < 0) {
                            dividend = Math.max(Math.abs(num_r13), Math.abs(den_r13));
                            divisor = Math.min(Math.abs(num_r13),Math.abs(den_r13));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // Both parts negative: dividing by -res yields two positive strings.
                            numR13 = String.valueOf(((num_r13) / -res));
                            denR13 = String.valueOf((den_r13) / -res);
                        } else if ((num_r13) > 0 && (den_r13) < 0) {
                            dividend = Math.max(num_r13, Math.abs(den_r13));
                            divisor = Math.min(num_r13, Math.abs(den_r13));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // Positive over negative: the minus ends on the numerator.
                            numR13 = String.valueOf(((num_r13) / -res));
                            denR13 = String.valueOf((den_r13) / -res);
                        } else if ((num_r13) < 0 && (den_r13) > 0) {
                            dividend = Math.max(Math.abs(num_r13), den_r13);
                            divisor = Math.min(Math.abs(num_r13), den_r13);
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR13 = String.valueOf(((num_r13) / res));
                            denR13 = String.valueOf((den_r13) / res);
                        }
                        // r13 stored as "n/d".
                        bundle.putString("r13", numR13 + "/" + denR13);
                    }

                    //r14
                    if ( r14 == Math.round(r14)) {
                        // Cell (1,4), whole case, the last of row 1.
                        bundle.putString("r14", df.format(r14));
                    } else {
                        // Cell (1,4), fraction case, with the same sign handling.
                        if ((num_r14) > 0 && (den_r14) > 0){
                            dividend = Math.max(num_r14, den_r14);
                            divisor = Math.min(num_r14, den_r14);
                            while(divisor!= 0){
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            numR14 = String.valueOf(((num_r14) / res));
                            denR14 = String.valueOf((den_r14) / res);
                        } else if ((num_r14) < 0 && (den_r14) < 0) {
                            dividend = Math.max(Math.abs(num_r14), Math.abs(den_r14));
                            divisor = Math.min(Math.abs(num_r14),Math.abs(den_r14));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // Both negative: both become positive.
                            numR14 = String.valueOf(((num_r14) / -res));
                            denR14 = String.valueOf((den_r14) / -res);
                        } else if ((num_r14) > 0 && (den_r14) < 0) {
                            dividend = Math.max(num_r14, Math.abs(den_r14));
                            divisor = Math.min(num_r14, Math.abs(den_r14));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // The denominator's minus moves to the numerator.
                            numR14 = String.valueOf(((num_r14) / -res));
                            denR14 = String.valueOf((den_r14) / -res);
                        } else if ((num_r14) < 0 && (den_r14) > 0) {
                            dividend = Math.max(Math.abs(num_r14), den_r14);
                            divisor = Math.min(Math.abs(num_r14), den_r14);
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR14 = String.valueOf(((num_r14) / res));
                            denR14 = String.valueOf((den_r14) / res);
                        }
                        // r14 stored, completing the first row of keys.
                        bundle.putString("r14", numR14 + "/" + denR14);
                    }

                    //r21
                    if ( r21 == Math.round(r21)) {
                        // Cell (2,1), whole case.
                        bundle.putString("r21", df.format(r21));
                    } else {
                        // Cell (2,1), fraction case. The shared dividend/divisor/res fields are
                        // reseeded here, so values from row 1 do not leak in.
                        if ((num_r21) > 0 && (den_r21) > 0){
                            dividend = Math.max(num_r21, den_r21);
                            divisor = Math.min(num_r21, den_r21);
                            while(divisor!= 0){
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            numR21 = String.valueOf(((num_r21) / res));
                            denR21 = String.valueOf((den_r21) / res);
                        } else if ((num_r21) < 0 && (den_r21) < 0) {
                            dividend = Math.max(Math.abs(num_r21), Math.abs(den_r21));
                            divisor = Math.min(Math.abs(num_r21),Math.abs(den_r21));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // Both negative: both become positive.
                            numR21 = String.valueOf(((num_r21) / -res));
                            denR21 = String.valueOf((den_r21) / -res);
                        } else if ((num_r21) > 0 && (den_r21) < 0) {
                            dividend = Math.max(num_r21, Math.abs(den_r21));
                            divisor = Math.min(num_r21, Math.abs(den_r21));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // The minus moves to the numerator.
                            numR21 = String.valueOf(((num_r21) / -res));
                            denR21 = String.valueOf((den_r21) / -res);
                        } else if ((num_r21) < 0 && (den_r21) > 0) {
                            dividend = Math.max(Math.abs(num_r21), den_r21);
                            divisor = Math.min(Math.abs(num_r21), den_r21);
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR21 = String.valueOf(((num_r21) / res));
                            denR21 = String.valueOf((den_r21) / res);
                        }
                        // r21 stored.
                        bundle.putString("r21", numR21 + "/" + denR21);
                    }

                    //r22
                    if ( r22 == Math.round(r22)) {
                        // Cell (2,2), whole case.
                        bundle.putString("r22", df.format(r22));
                    } else {
                        // Cell (2,2), fraction case, with the same four branches.
                        if ((num_r22) > 0 && (den_r22) > 0){
                            dividend = Math.max(num_r22, den_r22);
                            divisor = Math.min(num_r22, den_r22);
                            while(divisor!= 0){
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            numR22 = String.valueOf(((num_r22) / res));
                            denR22 = String.valueOf((den_r22) / res);
                        } else if ((num_r22) < 0 && (den_r22) < 0) {
                            dividend = Math.max(Math.abs(num_r22), Math.abs(den_r22));
                            divisor = Math.min(Math.abs(num_r22),Math.abs(den_r22));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // Both negative: both become positive.
                            numR22 = String.valueOf(((num_r22) / -res));
                            denR22 = String.valueOf((den_r22) / -res);
                        } else if ((num_r22) > 0 && (den_r22) < 0) {
                            dividend = Math.max(num_r22, Math.abs(den_r22));
                            divisor = Math.min(num_r22, Math.abs(den_r22));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // The minus moves to the numerator.
                            numR22 = String.valueOf(((num_r22) / -res));
                            denR22 = String.valueOf((den_r22) / -res);
                        } else if ((num_r22) < 0 && (den_r22) > 0) {
                            dividend = Math.max(Math.abs(num_r22), den_r22);
                            divisor = Math.min(Math.abs(num_r22), den_r22);
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR22 = String.valueOf(((num_r22) / res));
                            denR22 = String.valueOf((den_r22) / res);
                        }
                        // r22 stored.
                        bundle.putString("r22", numR22 + "/" + denR22);
                    }

                    //r23
                    if ( r23 == Math.round(r23)) {
                        // Cell (2,3), whole case.
                        bundle.putString("r23", df.format(r23));
                    } else {
                        // Cell (2,3), fraction case.
                        if ((num_r23) > 0 && (den_r23) > 0){
                            dividend = Math.max(num_r23, den_r23);
                            divisor = Math.min(num_r23, den_r23);
                            while(divisor!= 0){
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            numR23 = String.valueOf(((num_r23) / res));
                            denR23 = String.valueOf((den_r23) / res);
                        } else if ((num_r23) < 0 && (den_r23) < 0) {
                            dividend = Math.max(Math.abs(num_r23), Math.abs(den_r23));
                            divisor = Math.min(Math.abs(num_r23),Math.abs(den_r23));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // Both negative: both become positive.
                            numR23 = String.valueOf(((num_r23) / -res));
                            denR23 = String.valueOf((den_r23) / -res);
                        } else if ((num_r23) > 0 && (den_r23) < 0) {
                            dividend = Math.max(num_r23, Math.abs(den_r23));
                            divisor = Math.min(num_r23, Math.abs(den_r23));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // The minus moves to the numerator.
                            numR23 = String.valueOf(((num_r23) / -res));
                            denR23 = String.valueOf((den_r23) / -res);
                        } else if ((num_r23) < 0 && (den_r23) > 0) {
                            dividend = Math.max(Math.abs(num_r23), den_r23);
                            divisor = Math.min(Math.abs(num_r23), den_r23);
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR23 = String.valueOf(((num_r23) / res));
                            denR23 = String.valueOf((den_r23) / res);
                        }
                        // r23 stored.
                        bundle.putString("r23", numR23 + "/" + denR23);
                    }

                    //r24
                    if ( r24 == Math.round(r24)) {
                        // Cell (2,4), whole case.
                        bundle.putString("r24", df.format(r24));
                    } else {
                        // Cell (2,4), fraction case.
                        if ((num_r24) > 0 && (den_r24) > 0){
                            dividend = Math.max(num_r24, den_r24);
                            divisor = Math.min(num_r24, den_r24);
                            while(divisor!= 0){
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            numR24 = String.valueOf(((num_r24) / res));
                            denR24 = String.valueOf((den_r24) / res);
                        } else if ((num_r24) < 0 && (den_r24) < 0) {
                            dividend = Math.max(Math.abs(num_r24), Math.abs(den_r24));
                            divisor = Math.min(Math.abs(num_r24),Math.abs(den_r24));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // Both negative: both become positive.
                            numR24 = String.valueOf(((num_r24) / -res));
                            denR24 = String.valueOf((den_r24) / -res);
                        } else if ((num_r24) > 0 && (den_r24) < 0) {
                            dividend = Math.max(num_r24, Math.abs(den_r24));
                            divisor = Math.min(num_r24, Math.abs(den_r24));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // The minus moves to the numerator.
                            numR24 = String.valueOf(((num_r24) / -res));
                            denR24 = String.valueOf((den_r24) / -res);
                        } else if ((num_r24) < 0 && (den_r24) > 0) {
                            dividend = Math.max(Math.abs(num_r24), den_r24);
                            divisor = Math.min(Math.abs(num_r24), den_r24);
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR24 = String.valueOf(((num_r24) / res));
                            denR24 = String.valueOf((den_r24) / res);
                        }
                        // r24 stored, completing row 2.
                        bundle.putString("r24", numR24 + "/" + denR24);
                    }

                    //r31
                    if ( r31 == Math.round(r31)) {
                        // Cell (3,1), whole case.
                        bundle.putString("r31", df.format(r31));
                    } else {
                        // Cell (3,1), fraction case, reseeding the shared Euclid fields.
                        if ((num_r31) > 0 && (den_r31) > 0){
                            dividend = Math.max(num_r31, den_r31);
                            divisor = Math.min(num_r31, den_r31);
                            while(divisor!= 0){
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            numR31 = String.valueOf(((num_r31) / res));
                            denR31 = String.valueOf((den_r31) / res);
                        } else if ((num_r31) < 0 && (den_r31) < 0) {
                            dividend = Math.max(Math.abs(num_r31), Math.abs(den_r31));
                            divisor = Math.min(Math.abs(num_r31),Math.abs(den_r31));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // Both negative: both become positive.
                            numR31 = String.valueOf(((num_r31) / -res));
                            denR31 = String.valueOf((den_r31) / -res);
                        } else if ((num_r31) > 0 && (den_r31) < 0) {
                            dividend = Math.max(num_r31, Math.abs(den_r31));
                            divisor = Math.min(num_r31, Math.abs(den_r31));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // The minus moves to the numerator.
                            numR31 = String.valueOf(((num_r31) / -res));
                            denR31 = String.valueOf((den_r31) / -res);
                        } else if ((num_r31) < 0 && (den_r31) > 0) {
                            dividend = Math.max(Math.abs(num_r31), den_r31);
                            divisor = Math.min(Math.abs(num_r31), den_r31);
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR31 = String.valueOf(((num_r31) / res));
                            denR31 = String.valueOf((den_r31) / res);
                        }
                        // r31 stored.
                        bundle.putString("r31", numR31 + "/" + denR31);
                    }

                    //r32
                    if ( r32 == Math.round(r32)) {
                        // Cell (3,2), whole case.
                        bundle.putString("r32", df.format(r32));
                    } else {
                        // Cell (3,2), fraction case.
                        if ((num_r32) > 0 && (den_r32) > 0){
                            dividend = Math.max(num_r32, den_r32);
                            divisor = Math.min(num_r32, den_r32);
                            while(divisor!= 0){
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            numR32 = String.valueOf(((num_r32) / res));
                            denR32 = String.valueOf((den_r32) / res);
                        } else if ((num_r32) < 0 && (den_r32) < 0) {
                            dividend = Math.max(Math.abs(num_r32), Math.abs(den_r32));
                            divisor = Math.min(Math.abs(num_r32),Math.abs(den_r32));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // Both negative: both become positive.
                            numR32 = String.valueOf(((num_r32) / -res));
                            denR32 = String.valueOf((den_r32) / -res);
                        } else if ((num_r32) > 0 && (den_r32) < 0) {
                            dividend = Math.max(num_r32, Math.abs(den_r32));
                            divisor = Math.min(num_r32, Math.abs(den_r32));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // The minus moves to the numerator.
                            numR32 = String.valueOf(((num_r32) / -res));
                            denR32 = String.valueOf((den_r32) / -res);
                        } else if ((num_r32) < 0 && (den_r32) > 0) {
                            dividend = Math.max(Math.abs(num_r32), den_r32);
                            divisor = Math.min(Math.abs(num_r32), den_r32);
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR32 = String.valueOf(((num_r32) / res));
                            denR32 = String.valueOf((den_r32) / res);
                        }
                        // r32 stored.
                        bundle.putString("r32", numR32 + "/" + denR32);
                    }

                    //r33
                    if ( r33 == Math.round(r33)) {
                        // Cell (3,3), whole case.
                        bundle.putString("r33", df.format(r33));
                    } else {
                        // Cell (3,3), fraction case.
                        if ((num_r33) > 0 && (den_r33) > 0){
                            dividend = Math.max(num_r33, den_r33);
                            divisor = Math.min(num_r33, den_r33);
                            while(divisor!= 0){
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            numR33 = String.valueOf(((num_r33) / res));
                            denR33 = String.valueOf((den_r33) / res);
                        } else if ((num_r33) < 0 && (den_r33) < 0) {
                            dividend = Math.max(Math.abs(num_r33), Math.abs(den_r33));
                            divisor = Math.min(Math.abs(num_r33),Math.abs(den_r33));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // Both negative: both become positive.
                            numR33 = String.valueOf(((num_r33) / -res));
                            denR33 = String.valueOf((den_r33) / -res);
                        } else if ((num_r33) > 0 && (den_r33) < 0) {
                            dividend = Math.max(num_r33, Math.abs(den_r33));
                            divisor = Math.min(num_r33, Math.abs(den_r33));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // The minus moves to the numerator.
                            numR33 = String.valueOf(((num_r33) / -res));
                            denR33 = String.valueOf((den_r33) / -res);
                        } else if ((num_r33) < 0 && (den_r33) > 0) {
                            dividend = Math.max(Math.abs(num_r33), den_r33);
                            divisor = Math.min(Math.abs(num_r33), den_r33);
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR33 = String.valueOf(((num_r33) / res));
                            denR33 = String.valueOf((den_r33) / res);
                        }
                        // r33 stored.
                        bundle.putString("r33", numR33 + "/" + denR33);
                    }

                    //r34
                    if ( r34 == Math.round(r34)) {
                        // Cell (3,4), whole case.
                        bundle.putString("r34", df.format(r34));
                    } else {
                        // Cell (3,4), fraction case.
                        if ((num_r34) > 0 && (den_r34) > 0){
                            dividend = Math.max(num_r34, den_r34);
                            divisor = Math.min(num_r34, den_r34);
                            while(divisor!= 0){
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            numR34 = String.valueOf(((num_r34) / res));
                            denR34 = String.valueOf((den_r34) / res);
                        } else if ((num_r34) < 0 && (den_r34) < 0) {
                            dividend = Math.max(Math.abs(num_r34), Math.abs(den_r34));
                            divisor = Math.min(Math.abs(num_r34),Math.abs(den_r34));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // Both negative: both become positive.
                            numR34 = String.valueOf(((num_r34) / -res));
                            denR34 = String.valueOf((den_r34) / -res);
                        } else if ((num_r34) > 0 && (den_r34) < 0) {
                            dividend = Math.max(num_r34, Math.abs(den_r34));
                            divisor = Math.min(num_r34, Math.abs(den_r34));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // The minus moves to the numerator.
                            numR34 = String.valueOf(((num_r34) / -res));
                            denR34 = String.valueOf((den_r34) / -res);
                        } else if ((num_r34) < 0 && (den_r34) > 0) {
                            dividend = Math.max(Math.abs(num_r34), den_r34);
                            divisor = Math.min(Math.abs(num_r34), den_r34);
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR34 = String.valueOf(((num_r34) / res));
                            denR34 = String.valueOf((den_r34) / res);
                        }
                        // r34 stored, completing row 3.
                        bundle.putString("r34", numR34 + "/" + denR34);
                    }

                    //r41
                    if ( r41 == Math.round(r41)) {
                        // Cell (4,1), whole case.
                        bundle.putString("r41", df.format(r41));
                    } else {
                        // Cell (4,1), fraction case.
                        if ((num_r41) > 0 && (den_r41) > 0){
                            dividend = Math.max(num_r41, den_r41);
                            divisor = Math.min(num_r41, den_r41);
                            while(divisor!= 0){
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            numR41 = String.valueOf(((num_r41) / res));
                            denR41 = String.valueOf((den_r41) / res);
                        } else if ((num_r41) < 0 && (den_r41) < 0) {
                            dividend = Math.max(Math.abs(num_r41), Math.abs(den_r41));
                            divisor = Math.min(Math.abs(num_r41),Math.abs(den_r41));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // Both negative: both become positive.
                            numR41 = String.valueOf(((num_r41) / -res));
                            denR41 = String.valueOf((den_r41) / -res);
                        } else if ((num_r41) > 0 && (den_r41) < 0) {
                            dividend = Math.max(num_r41, Math.abs(den_r41));
                            divisor = Math.min(num_r41, Math.abs(den_r41));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // The minus moves to the numerator.
                            numR41 = String.valueOf(((num_r41) / -res));
                            denR41 = String.valueOf((den_r41) / -res);
                        } else if ((num_r41) < 0 && (den_r41) > 0) {
                            dividend = Math.max(Math.abs(num_r41), den_r41);
                            divisor = Math.min(Math.abs(num_r41), den_r41);
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR41 = String.valueOf(((num_r41) / res));
                            denR41 = String.valueOf((den_r41) / res);
                        }
                        // r41 stored.
                        bundle.putString("r41", numR41 + "/" + denR41);
                    }

                    //r42
                    if ( r42 == Math.round(r42)) {
                        // Cell (4,2), whole case.
                        bundle.putString("r42", df.format(r42));
                    } else {
                        // Cell (4,2), fraction case.
                        if ((num_r42) > 0 && (den_r42) > 0){
                            dividend = Math.max(num_r42, den_r42);
                            divisor = Math.min(num_r42, den_r42);
                            while(divisor!= 0){
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            numR42 = String.valueOf(((num_r42) / res));
                            denR42 = String.valueOf((den_r42) / res);
                        } else if ((num_r42) < 0 && (den_r42) < 0) {
                            dividend = Math.max(Math.abs(num_r42), Math.abs(den_r42));
                            divisor = Math.min(Math.abs(num_r42),Math.abs(den_r42));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // Both negative: both become positive.
                            numR42 = String.valueOf(((num_r42) / -res));
                            denR42 = String.valueOf((den_r42) / -res);
                        } else if ((num_r42) > 0 && (den_r42) < 0) {
                            dividend = Math.max(num_r42, Math.abs(den_r42));
                            divisor = Math.min(num_r42, Math.abs(den_r42));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // The minus moves to the numerator.
                            numR42 = String.valueOf(((num_r42) / -res));
                            denR42 = String.valueOf((den_r42) / -res);
                        } else if ((num_r42) < 0 && (den_r42) > 0) {
                            dividend = Math.max(Math.abs(num_r42), den_r42);
                            divisor = Math.min(Math.abs(num_r42), den_r42);
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR42 = String.valueOf(((num_r42) / res));
                            denR42 = String.valueOf((den_r42) / res);
                        }
                        // r42 stored.
                        bundle.putString("r42", numR42 + "/" + denR42);
                    }

                    //r43
                    if ( r43 == Math.round(r43)) {
                        // Cell (4,3), whole case.
                        bundle.putString("r43", df.format(r43));
                    } else {
                        // Cell (4,3), fraction case.
                        if ((num_r43) > 0 && (den_r43) > 0){
                            dividend = Math.max(num_r43, den_r43);
                            divisor = Math.min(num_r43, den_r43);
                            while(divisor!= 0){
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            numR43 = String.valueOf(((num_r43) / res));
                            denR43 = String.valueOf((den_r43) / res);
                        } else if ((num_r43) < 0 && (den_r43) < 0) {
                            dividend = Math.max(Math.abs(num_r43), Math.abs(den_r43));
                            divisor = Math.min(Math.abs(num_r43),Math.abs(den_r43));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // Both negative: both become positive.
                            numR43 = String.valueOf(((num_r43) / -res));
                            denR43 = String.valueOf((den_r43) / -res);
                        } else if ((num_r43) > 0 && (den_r43) < 0) {
                            dividend = Math.max(num_r43, Math.abs(den_r43));
                            divisor = Math.min(num_r43, Math.abs(den_r43));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // The minus moves to the numerator.
                            numR43 = String.valueOf(((num_r43) / -res));
                            denR43 = String.valueOf((den_r43) / -res);
                        } else if ((num_r43) < 0 && (den_r43) > 0) {
                            dividend = Math.max(Math.abs(num_r43), den_r43);
                            divisor = Math.min(Math.abs(num_r43), den_r43);
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR43 = String.valueOf(((num_r43) / res));
                            denR43 = String.valueOf((den_r43) / res);
                        }
                        // r43 stored.
                        bundle.putString("r43", numR43 + "/" + denR43);
                    }

                    //r44
                    if ( r44 == Math.round(r44)) {
                        // Cell (4,4), whole case, the last of the sixteen.
                        bundle.putString("r44", df.format(r44));
                    } else {
                        // Cell (4,4), fraction case, with the same four sign branches and the same
                        // gcd search.
                        if ((num_r44) > 0 && (den_r44) > 0){
                            dividend = Math.max(num_r44, den_r44);
                            divisor = Math.min(num_r44, den_r44);
                            while(divisor!= 0){
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            numR44 = String.valueOf(((num_r44) / res));
                            denR44 = String.valueOf((den_r44) / res);
                        } else if ((num_r44) < 0 && (den_r44) < 0) {
                            dividend = Math.max(Math.abs(num_r44), Math.abs(den_r44));
                            divisor = Math.min(Math.abs(num_r44),Math.abs(den_r44));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // Both negative: both become positive.
                            numR44 = String.valueOf(((num_r44) / -res));
                            denR44 = String.valueOf((den_r44) / -res);
                        } else if ((num_r44) > 0 && (den_r44) < 0) {
                            dividend = Math.max(num_r44, Math.abs(den_r44));
                            divisor = Math.min(num_r44, Math.abs(den_r44));
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // The minus moves to the numerator.
                            numR44 = String.valueOf(((num_r44) / -res));
                            denR44 = String.valueOf((den_r44) / -res);
                        } else if ((num_r44) < 0 && (den_r44) > 0) {
                            dividend = Math.max(Math.abs(num_r44), den_r44);
                            divisor = Math.min(Math.abs(num_r44), den_r44);
                            do{
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR44 = String.valueOf(((num_r44) / res));
                            denR44 = String.valueOf((den_r44) / res);
                        }
                        // r44 stored; the bundle now holds a string for each of the sixteen keys.
                        bundle.putString("r44", numR44 + "/" + denR44);
                    }

                    // Reached only after all sixteen keys are filled. The action id leads to the
                    // result destination, which receives the bundle as its arguments.
                    navController.navigate(R.id.flecha_4x3x4Aresultado, bundle);
                } catch (NumberFormatException e) {
                    // Any entry that is empty, or is not an integer, a fraction of integers or a
                    // decimal, ends the press here with a prompt to fill in all values; nothing is
                    // navigated.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Multiplies any number of longs exactly as a BigInteger, starting from one, so no
     * intermediate product can overflow and an empty call gives 1. For example, producto(1, 2, 1,
     * 1, 1, 1) is 2, the first term of cell (1,1) in the worked example above.
     */
    private static BigInteger producto(long... factores) {
        BigInteger p = BigInteger.ONE;
        for (long f : factores) {
            // Each factor is converted on its own before multiplying, so sign and magnitude are
            // kept for negative numerators and denominators.
            p = p.multiply(BigInteger.valueOf(f));
        }
        return p;
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // BigInteger's bitLength excludes the sign, and every long, Long.MIN_VALUE included, has a
        // bitLength of at most 63, so this test admits exactly the long range. Without it,
        // longValue would keep only the low 64 bits and return a wrong number.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }
}
