/*
 * Adds two 3x3 matrices of fractions typed as text and passes the nine cell sums, as strings, to
 * the next navigation destination. Each of the eighteen input fields sends its typing through a
 * keyboard view in the same layout instead of the system keyboard. Pressing the calculate button
 * reads every field and parses it into a numerator and a denominator held in fields, using
 * decimalAFraccion for decimals. It then rejects any zero denominator and adds matching cells of A
 * and B through sumaReducida in BigInteger. Whole sums are stored as plain numbers and the others
 * as "n/d" under keys r11 to r33 of a Bundle handed to navigate. Malformed input and sums too
 * large for a long end in a Toast, with no navigation.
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
 * Parse results, Euclid registers and result strings live in instance fields, so they outlive a
 * click. The click handler reassigns each one before reading it, so values left from an earlier
 * press never reach the Bundle.
 */
public class MatrizAB3x3Fragment extends Fragment {

    /**
     * Numerators of matrix A, one per cell, named by row then column. They stay zero until the
     * first press of the button and are overwritten on every press that gets past parsing.
     */
    long num_a11=0, num_a12=0, num_a13=0, num_a21=0, num_a22=0, num_a23=0, num_a31=0, num_a32=0, num_a33=0;
    /**
     * Denominators of matrix A. They are set to 1 for plain integers, to the typed divisor for
     * "n/d", and to the exact reduced denominator for decimals.
     */
    long den_a11=0, den_a12=0, den_a13=0, den_a21=0, den_a22=0, den_a23=0, den_a31=0, den_a32=0, den_a33=0;
    /**
     * Numerators of matrix B, filled by the same three parse branches as A's. Each is added to the
     * A numerator of the same row and column.
     */
    long num_b11=0, num_b12=0, num_b13=0, num_b21=0, num_b22=0, num_b23=0, num_b31=0, num_b32=0, num_b33=0;
    /**
     * Denominators of matrix B, set under the same rules as A's. A typed divisor may be negative,
     * as in "1/-2", so the sign can sit here. Zero is allowed through parsing and rejected before
     * any sum is made.
     */
    long den_b11=0, den_b12=0, den_b13=0, den_b21=0, den_b22=0, den_b23=0, den_b31=0, den_b32=0, den_b33=0;
    /**
     * Working registers of the Euclid loop, shared by all nine cells. Every sign branch sets gcdA
     * to the larger magnitude and gcdB to the smaller before the loop, so leftovers from another
     * cell do not matter. When the loop ends, gcdRes holds the greatest common divisor.
     */
    long gcdA=0, gcdB=0, gcdRes=0;
    /**
     * Reduced numerator text for each cell whose sum is not whole. It is written and then read
     * only inside that cell's fraction branch. A cell with a whole sum leaves its old value in
     * place, but that value is never read.
     */
    String numR11, numR12, numR13, numR21, numR22, numR23, numR31, numR32, numR33;
    /**
     * Reduced denominator text, the partner of the numerator fields. The sign branches always
     * leave it positive, so a negative sum shows its minus sign on the numerator, as in "-1/6".
     */
    String denR11, denR12, denR13, denR21, denR22, denR23, denR31, denR32, denR33;

    /**
     * Inflates the screen layout. The false argument leaves attaching the returned view to the
     * container to the fragment machinery.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_ab3x3, container, false);
    }

    /**
     * Runs once per view creation and does all the wiring. It finds the navigation controller and
     * the views, gives each field a touch listener that points the layout keyboard at it, and
     * installs the button handler that does the whole calculation on each press.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Captured by the click listener and used only after every cell has been summed without an
        // exception.
        NavController navController = Navigation.findNavController(view);

        Button btCalcular = view.findViewById(R.id.bt_calcular);

        // The nine A fields in row-major order. They are final so the anonymous listeners below
        // can reference them.
        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a12 = view.findViewById(R.id.et_a12);
        final EditText et_a13 = view.findViewById(R.id.et_a13);
        final EditText et_a21 = view.findViewById(R.id.et_a21);
        final EditText et_a22 = view.findViewById(R.id.et_a22);
        final EditText et_a23 = view.findViewById(R.id.et_a23);
        final EditText et_a31 = view.findViewById(R.id.et_a31);
        final EditText et_a32 = view.findViewById(R.id.et_a32);
        final EditText et_a33 = view.findViewById(R.id.et_a33);

        // The nine B fields, declared final for the same reason. Their texts pair with the A field
        // of the same row and column.
        final EditText et_b11 = view.findViewById(R.id.et_b11);
        final EditText et_b12 = view.findViewById(R.id.et_b12);
        final EditText et_b13 = view.findViewById(R.id.et_b13);
        final EditText et_b21 = view.findViewById(R.id.et_b21);
        final EditText et_b22 = view.findViewById(R.id.et_b22);
        final EditText et_b23 = view.findViewById(R.id.et_b23);
        final EditText et_b31 = view.findViewById(R.id.et_b31);
        final EditText et_b32 = view.findViewById(R.id.et_b32);
        final EditText et_b33 = view.findViewById(R.id.et_b33);

        // The keyboard view from this layout. It gets the input connection of whichever field was
        // touched last.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // Sets a plain text input type for the editor info the field reports, without changing how
        // the field filters keys. Text class places no numeric limit on the characters a
        // connection can deliver, so "/", "." and "-" all reach the parser.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Stops the system soft keyboard from appearing when the field gains focus, leaving input
        // to the layout keyboard.
        et_a11.setShowSoftInputOnFocus(false);
        // Runs for every touch event on the field, including down, move and up. Each time it
        // builds a new InputConnection and hands it to the keyboard, replacing the previous one.
        // The keyboard therefore follows the most recently touched field.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A fresh EditorInfo is filled by the field on each call, including the text input
                // type set above.
                InputConnection ic= et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the event unconsumed, so the EditText still takes focus
                // and places the cursor as usual.
                return false;
            }

        });

        // Same wiring for a12. Each field needs its own listener because the listener reaches the
        // field through its captured variable rather than through the v argument.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {

            // Without the @Override annotation this still implements the interface method, because
            // the signature matches exactly.
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic= et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }

        });

        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic= et_a13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }

        });

        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic= et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }

        });

        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic= et_a22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }

        });

        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic= et_a23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }

        });

        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic= et_a31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }

        });

        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        et_a32.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic= et_a32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }

        });

        et_a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a33.setShowSoftInputOnFocus(false);
        et_a33.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic= et_a33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }

        });

        // The B fields get the same wiring. All eighteen fields share the one keyboard, so
        // touching a B field moves the keyboard's output away from whichever A field was used
        // before.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic= et_b11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }

        });

        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic= et_b12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }

        });

        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);
        et_b13.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic= et_b13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }

        });

        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic= et_b21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }

        });

        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic= et_b22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }

        });

        et_b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b23.setShowSoftInputOnFocus(false);
        et_b23.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic= et_b23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }

        });

        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);
        et_b31.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic= et_b31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }

        });

        et_b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b32.setShowSoftInputOnFocus(false);
        et_b32.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic= et_b32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }

        });

        et_b33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b33.setShowSoftInputOnFocus(false);
        et_b33.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic= et_b33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }

        });

        // Each press does the whole job on the main thread: parse all eighteen fields, check
        // denominators, sum, format, then navigate. A new Bundle is built every press.
        btCalcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NumberFormatException comes from any Long.parseLong or BigDecimal parse and from
                // decimalAFraccion's size check. ArithmeticException comes from aLong. Either one
                // skips the rest of the handler, so navigation happens only when every step
                // succeeds. Fields parsed before the failing one keep their new values.
                try {
                    // Collects one string per result cell, under keys r11 to r33.
                    Bundle bundle3x3 = new Bundle();

                    // Only whole sums are formatted with this. A whole double has no fraction
                    // digit to show, so 4.0 gives "4" and -3.0 gives "-3". The pattern has no
                    // grouping separator, so 12345.0 prints as "12345".
                    DecimalFormat df = new DecimalFormat("#.#");

                    // An empty field gives an empty string, which Long.parseLong rejects below.
                    // That raises the "enter all values" toast, so every cell has to be filled.
                    String txta11 = et_a11.getText().toString();
                    String txta12 = et_a12.getText().toString();
                    String txta13 = et_a13.getText().toString();
                    String txta21 = et_a21.getText().toString();
                    String txta22 = et_a22.getText().toString();
                    String txta23 = et_a23.getText().toString();
                    String txta31 = et_a31.getText().toString();
                    String txta32 = et_a32.getText().toString();
                    String txta33 = et_a33.getText().toString();

                    // B texts are read the same way and parsed after all nine A cells.
                    String txtb11 = et_b11.getText().toString();
                    String txtb12 = et_b12.getText().toString();
                    String txtb13 = et_b13.getText().toString();
                    String txtb21 = et_b21.getText().toString();
                    String txtb22 = et_b22.getText().toString();
                    String txtb23 = et_b23.getText().toString();
                    String txtb31 = et_b31.getText().toString();
                    String txtb32 = et_b32.getText().toString();
                    String txtb33 = et_b33.getText().toString();

                    // The slash test comes before the dot test, so "1.5/2" takes the fraction
                    // branch, where Long.parseLong("1.5") throws. The text is split at the first
                    // slash: "3/4" gives "3" and "4", while "3/4/5" leaves "4/5" as the
                    // denominator, which fails to parse. Each part may carry its own minus sign,
                    // as in "-3/4" or "3/-4".
                    if (txta11.contains("/")) {
                        // Everything before the first slash. "/4" leaves an empty numerator, which
                        // Long.parseLong rejects.
                        String numera = txta11.substring(0, txta11.indexOf("/"));
                        String denomi = txta11.substring(txta11.indexOf("/") + 1);

                        // Long.parseLong accepts one leading "+" or "-" but no spaces, so " 3/4"
                        // fails as a whole.
                        num_a11 = Long.parseLong(numera);
                        den_a11 = Long.parseLong(denomi);
                    } else if (txta11.contains(".")) {
                        // smallest denominator that turns the decimal into a whole numerator, taken
                        // exactly from the typed digits. For example, 0.25 gives 1/4 and 1.5 gives 3/2.
                        long[] fraccion = decimalAFraccion(txta11);

                        num_a11 = fraccion[0];
                        den_a11 = fraccion[1];

                    } else {
                        // A plain integer becomes the fraction n/1, so "7" is stored as 7 over 1.
                        // Exponent text such as "1e5" has no dot and no slash, lands here and
                        // fails to parse.
                        num_a11 = Long.parseLong(txta11);
                        den_a11 = 1;
                    }

                    // The fraction "-2/6" is stored as -2 and 6 without reducing. Reduction
                    // happens only when the two matrices are summed.
                    if (txta12.contains("/")) {
                        String numera = txta12.substring(0, txta12.indexOf("/"));
                        String denomi = txta12.substring(txta12.indexOf("/") + 1);

                        num_a12 = Long.parseLong(numera);
                        den_a12 = Long.parseLong(denomi);
                    } else if (txta12.contains(".")) {
                        // Same exact decimal parse.
                        long[] fraccion = decimalAFraccion(txta12);

                        num_a12 = fraccion[0];
                        den_a12 = fraccion[1];

                    } else {
                        num_a12 = Long.parseLong(txta12);
                        den_a12 = 1;
                    }

                    // The decimal "-0.75" has unscaled value -75 and scale 2. Over 100 and divided
                    // by their gcd 25, it becomes -3/4.
                    if (txta13.contains("/")) {
                        String numera = txta13.substring(0, txta13.indexOf("/"));
                        String denomi = txta13.substring(txta13.indexOf("/") + 1);

                        num_a13 = Long.parseLong(numera);
                        den_a13 = Long.parseLong(denomi);
                    } else if (txta13.contains(".")) {
                        long[] fraccion = decimalAFraccion(txta13);

                        num_a13 = fraccion[0];
                        den_a13 = fraccion[1];

                    } else {
                        num_a13 = Long.parseLong(txta13);
                        den_a13 = 1;
                    }

                    // The decimal "2.50" is 250 over 100, and the gcd 50 makes it 5/2. A trailing
                    // zero changes nothing.
                    if (txta21.contains("/")) {
                        String numera = txta21.substring(0, txta21.indexOf("/"));
                        String denomi = txta21.substring(txta21.indexOf("/") + 1);

                        num_a21 = Long.parseLong(numera);
                        den_a21 = Long.parseLong(denomi);
                    } else if (txta21.contains(".")) {
                        long[] fraccion = decimalAFraccion(txta21);

                        num_a21 = fraccion[0];
                        den_a21 = fraccion[1];

                    } else {
                        num_a21 = Long.parseLong(txta21);
                        den_a21 = 1;
                    }

                    // The fraction "3/0" parses here without complaint. The zero denominator is
                    // caught only after all eighteen cells are read.
                    if (txta22.contains("/")) {
                        String numera = txta22.substring(0, txta22.indexOf("/"));
                        String denomi = txta22.substring(txta22.indexOf("/") + 1);

                        num_a22 = Long.parseLong(numera);
                        den_a22 = Long.parseLong(denomi);
                    } else if (txta22.contains(".")) {
                        long[] fraccion = decimalAFraccion(txta22);

                        num_a22 = fraccion[0];
                        den_a22 = fraccion[1];

                    } else {
                        num_a22 = Long.parseLong(txta22);
                        den_a22 = 1;
                    }

                    // Parsed by the same three rules as a11. For example, "12" gives 12/1.
                    if (txta23.contains("/")) {
                        String numera = txta23.substring(0, txta23.indexOf("/"));
                        String denomi = txta23.substring(txta23.indexOf("/") + 1);

                        num_a23 = Long.parseLong(numera);
                        den_a23 = Long.parseLong(denomi);
                    } else if (txta23.contains(".")) {
                        long[] fraccion = decimalAFraccion(txta23);

                        num_a23 = fraccion[0];
                        den_a23 = fraccion[1];

                    } else {
                        num_a23 = Long.parseLong(txta23);
                        den_a23 = 1;
                    }


                    // The decimal "0.1" becomes exactly 1/10, because BigDecimal reads the digits
                    // as typed and not through a binary double.
                    if (txta31.contains("/")) {
                        String numera = txta31.substring(0, txta31.indexOf("/"));
                        String denomi = txta31.substring(txta31.indexOf("/") + 1);

                        num_a31 = Long.parseLong(numera);
                        den_a31 = Long.parseLong(denomi);
                    } else if (txta31.contains(".")) {
                        long[] fraccion = decimalAFraccion(txta31);

                        num_a31 = fraccion[0];
                        den_a31 = fraccion[1];

                    } else {
                        num_a31 = Long.parseLong(txta31);
                        den_a31 = 1;
                    }

                    // The text ".5" is valid BigDecimal syntax with scale 1, so it becomes 5 over
                    // 10 and then 1/2.
                    if (txta32.contains("/")) {
                        String numera = txta32.substring(0, txta32.indexOf("/"));
                        String denomi = txta32.substring(txta32.indexOf("/") + 1);

                        num_a32 = Long.parseLong(numera);
                        den_a32 = Long.parseLong(denomi);
                    } else if (txta32.contains(".")) {
                        long[] fraccion = decimalAFraccion(txta32);

                        num_a32 = fraccion[0];
                        den_a32 = fraccion[1];

                    } else {
                        num_a32 = Long.parseLong(txta32);
                        den_a32 = 1;
                    }

                    // A lone "-" has neither slash nor dot and fails in Long.parseLong, giving the
                    // same toast as an empty field.
                    if (txta33.contains("/")) {
                        String numera = txta33.substring(0, txta33.indexOf("/"));
                        String denomi = txta33.substring(txta33.indexOf("/") + 1);

                        num_a33 = Long.parseLong(numera);
                        den_a33 = Long.parseLong(denomi);
                    } else if (txta33.contains(".")) {
                        long[] fraccion = decimalAFraccion(txta33);

                        num_a33 = fraccion[0];
                        den_a33 = fraccion[1];

                    } else {
                        num_a33 = Long.parseLong(txta33);
                        den_a33 = 1;
                    }

                    // B cells go through the identical three-way parse, and their results land in
                    // the num_b and den_b fields.
                    if (txtb11.contains("/")) {
                        String numera = txtb11.substring(0, txtb11.indexOf("/"));
                        String denomi = txtb11.substring(txtb11.indexOf("/") + 1);

                        num_b11 = Long.parseLong(numera);
                        den_b11 = Long.parseLong(denomi);
                    } else if (txtb11.contains(".")) {
                        long[] fraccion = decimalAFraccion(txtb11);

                        num_b11 = fraccion[0];
                        den_b11 = fraccion[1];

                    } else {
                        num_b11 = Long.parseLong(txtb11);
                        den_b11 = 1;
                    }

                    // The fraction "1/-3" keeps 1 and -3. A negative denominator survives until
                    // the sign branches move the sign to the numerator for display.
                    if (txtb12.contains("/")) {
                        String numera = txtb12.substring(0, txtb12.indexOf("/"));
                        String denomi = txtb12.substring(txtb12.indexOf("/") + 1);

                        num_b12 = Long.parseLong(numera);
                        den_b12 = Long.parseLong(denomi);
                    } else if (txtb12.contains(".")) {
                        long[] fraccion = decimalAFraccion(txtb12);

                        num_b12 = fraccion[0];
                        den_b12 = fraccion[1];

                    } else {
                        num_b12 = Long.parseLong(txtb12);
                        den_b12 = 1;
                    }

                    // The decimal "0.333" becomes 333/1000. Only the typed digits count, so it is
                    // not read as one third.
                    if (txtb13.contains("/")) {
                        String numera = txtb13.substring(0, txtb13.indexOf("/"));
                        String denomi = txtb13.substring(txtb13.indexOf("/") + 1);

                        num_b13 = Long.parseLong(numera);
                        den_b13 = Long.parseLong(denomi);
                    } else if (txtb13.contains(".")) {
                        long[] fraccion = decimalAFraccion(txtb13);

                        num_b13 = fraccion[0];
                        den_b13 = fraccion[1];

                    } else {
                        num_b13 = Long.parseLong(txtb13);
                        den_b13 = 1;
                    }


                    // The text "+4" is accepted by Long.parseLong and stored as 4/1.
                    if (txtb21.contains("/")) {
                        String numera = txtb21.substring(0, txtb21.indexOf("/"));
                        String denomi = txtb21.substring(txtb21.indexOf("/") + 1);

                        num_b21 = Long.parseLong(numera);
                        den_b21 = Long.parseLong(denomi);
                    } else if (txtb21.contains(".")) {
                        long[] fraccion = decimalAFraccion(txtb21);

                        num_b21 = fraccion[0];
                        den_b21 = fraccion[1];

                    } else {
                        num_b21 = Long.parseLong(txtb21);
                        den_b21 = 1;
                    }


                    // Digits beyond the long range, such as nineteen nines, make Long.parseLong
                    // throw NumberFormatException. The user then sees the "enter all values"
                    // toast.
                    if (txtb22.contains("/")) {
                        String numera = txtb22.substring(0, txtb22.indexOf("/"));
                        String denomi = txtb22.substring(txtb22.indexOf("/") + 1);

                        num_b22 = Long.parseLong(numera);
                        den_b22 = Long.parseLong(denomi);
                    } else if (txtb22.contains(".")) {
                        long[] fraccion = decimalAFraccion(txtb22);

                        num_b22 = fraccion[0];
                        den_b22 = fraccion[1];

                    } else {
                        num_b22 = Long.parseLong(txtb22);
                        den_b22 = 1;
                    }

                    // A decimal with too many places, such as twenty-two of them, reduces to a
                    // denominator of more than 63 bits. decimalAFraccion then throws
                    // NumberFormatException.
                    if (txtb23.contains("/")) {
                        String numera = txtb23.substring(0, txtb23.indexOf("/"));
                        String denomi = txtb23.substring(txtb23.indexOf("/") + 1);

                        num_b23 = Long.parseLong(numera);
                        den_b23 = Long.parseLong(denomi);
                    } else if (txtb23.contains(".")) {
                        long[] fraccion = decimalAFraccion(txtb23);

                        num_b23 = fraccion[0];
                        den_b23 = fraccion[1];

                    } else {
                        num_b23 = Long.parseLong(txtb23);
                        den_b23 = 1;
                    }

                    // The text "-0" parses to 0 and is stored as 0/1.
                    if (txtb31.contains("/")) {
                        String numera = txtb31.substring(0, txtb31.indexOf("/"));
                        String denomi = txtb31.substring(txtb31.indexOf("/") + 1);

                        num_b31 = Long.parseLong(numera);
                        den_b31 = Long.parseLong(denomi);
                    } else if (txtb31.contains(".")) {
                        long[] fraccion = decimalAFraccion(txtb31);

                        num_b31 = fraccion[0];
                        den_b31 = fraccion[1];

                    } else {
                        num_b31 = Long.parseLong(txtb31);
                        den_b31 = 1;
                    }

                    // The fraction "2/4" is stored as 2 and 4. The sum reduces it later.
                    if (txtb32.contains("/")) {
                        String numera = txtb32.substring(0, txtb32.indexOf("/"));
                        String denomi = txtb32.substring(txtb32.indexOf("/") + 1);

                        num_b32 = Long.parseLong(numera);
                        den_b32 = Long.parseLong(denomi);
                    } else if (txtb32.contains(".")) {
                        long[] fraccion = decimalAFraccion(txtb32);

                        num_b32 = fraccion[0];
                        den_b32 = fraccion[1];

                    } else {
                        num_b32 = Long.parseLong(txtb32);
                        den_b32 = 1;
                    }

                    // This is the last cell parsed. Past it, all thirty-six numerator and
                    // denominator fields hold values from this press.
                    if (txtb33.contains("/")) {
                        String numera = txtb33.substring(0, txtb33.indexOf("/"));
                        String denomi = txtb33.substring(txtb33.indexOf("/") + 1);

                        num_b33 = Long.parseLong(numera);
                        den_b33 = Long.parseLong(denomi);
                    } else if (txtb33.contains(".")) {
                        long[] fraccion = decimalAFraccion(txtb33);

                        num_b33 = fraccion[0];
                        den_b33 = fraccion[1];

                    } else {
                        num_b33 = Long.parseLong(txtb33);
                        den_b33 = 1;
                    }

                    // Runs only after all eighteen cells parse, so an empty field elsewhere is
                    // reported first. Decimal and integer branches always give a nonzero
                    // denominator, so only a typed "/0" or "/-0" can trigger this. Without the
                    // check, a zero would reach sumaReducida, where the product b*d becomes zero.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a21 == 0
                            || den_a22 == 0 || den_a23 == 0 || den_a31 == 0 || den_a32 == 0
                            || den_a33 == 0 || den_b11 == 0 || den_b12 == 0 || den_b13 == 0
                            || den_b21 == 0 || den_b22 == 0 || den_b23 == 0 || den_b31 == 0
                            || den_b32 == 0 || den_b33 == 0) {
                        // The return inside the try ends the press here, so nothing is put in the
                        // Bundle and there is no navigation.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Reduced sum numerators, one per cell.
                    long resp11_num = 0;
                    long resp12_num = 0;
                    long resp13_num = 0;
                    long resp21_num = 0;
                    long resp22_num = 0;
                    long resp23_num = 0;
                    long resp31_num = 0;
                    long resp32_num = 0;
                    long resp33_num = 0;

                    // Reduced sum denominators, one per cell.
                    long resp11_den = 0;
                    long resp12_den = 0;
                    long resp13_den = 0;
                    long resp21_den = 0;
                    long resp22_den = 0;
                    long resp23_den = 0;
                    long resp31_den = 0;
                    long resp32_den = 0;
                    long resp33_den = 0;

                    // Double value of each sum, used only to decide whether the cell is whole.
                    double resp11 = 0;
                    double resp12 = 0;
                    double resp13 = 0;
                    double resp21 = 0;
                    double resp22 = 0;
                    double resp23 = 0;
                    double resp31 = 0;
                    double resp32 = 0;
                    double resp33 = 0;

                    // The two fractions are added over the product of their denominators, a/b +
                    // c/d = (ad + cb) / (bd). For example, 1/2 + 1/3 gives (3 + 2) / 6 = 5/6. The
                    // sum is worked out in BigInteger and reduced by its greatest common divisor,
                    // so Euclid's loop below finds 1.
                    long[] suma11 = sumaReducida(num_a11, den_a11, num_b11, den_b11);
                    resp11_num = suma11[0];
                    resp11_den = suma11[1];

                    // Sign examples for the sum. 1/-3 + 1/3 gives numerator 3 - 3 = 0 and
                    // denominator -9. The gcd of 0 and -9 is 9, so the result is 0/-1. The
                    // denominator keeps the sign of b*d because BigInteger.gcd is never negative.
                    long[] suma12 = sumaReducida(num_a12, den_a12, num_b12, den_b12);
                    resp12_num = suma12[0];
                    resp12_den = suma12[1];

                    // 3/4 + 1/4 gives (12 + 4) / 16 = 16/16, and the gcd 16 reduces it to 1/1.
                    long[] suma13 = sumaReducida(num_a13, den_a13, num_b13, den_b13);
                    resp13_num = suma13[0];
                    resp13_den = suma13[1];

                    // -1/2 + 1/3 gives (-3 + 2) / 6 = -1/6, with gcd 1.
                    long[] suma21 = sumaReducida(num_a21, den_a21, num_b21, den_b21);
                    resp21_num = suma21[0];
                    resp21_den = suma21[1];

                    // 2/4 + 0/1 gives 2/4, which the gcd 2 reduces to 1/2. Inputs that were not
                    // reduced come out reduced.
                    long[] suma22 = sumaReducida(num_a22, den_a22, num_b22, den_b22);
                    resp22_num = suma22[0];
                    resp22_den = suma22[1];

                    // 1/-2 + 1/-2 gives (-2 - 2) / 4 = -4/4, which reduces to -1/1.
                    long[] suma23 = sumaReducida(num_a23, den_a23, num_b23, den_b23);
                    resp23_num = suma23[0];
                    resp23_den = suma23[1];

                    // 1/-2 + 1/3 gives (3 - 2) / -6 = 1/-6. A negative denominator like this
                    // reaches the sign branches below.
                    long[] suma31 = sumaReducida(num_a31, den_a31, num_b31, den_b31);
                    resp31_num = suma31[0];
                    resp31_den = suma31[1];

                    // The products are exact in BigInteger. Only a reduced numerator or
                    // denominator that needs more than 63 bits fails, by throwing
                    // ArithmeticException from aLong.
                    long[] suma32 = sumaReducida(num_a32, den_a32, num_b32, den_b32);
                    resp32_num = suma32[0];
                    resp32_den = suma32[1];

                    long[] suma33 = sumaReducida(num_a33, den_a33, num_b33, den_b33);
                    resp33_num = suma33[0];
                    resp33_den = suma33[1];


                    // The cast makes this a double division rather than a long division. For
                    // example, 5/6 gives about 0.833 instead of 0.
                    resp11 = (double) (resp11_num) / resp11_den;
                    // Each remaining cell divides the same way. Neither divisor can be zero,
                    // because the zero check already passed.
                    resp12 = (double) (resp12_num) / resp12_den;
                    resp13 = (double) (resp13_num) / resp13_den;
                    resp21 = (double) (resp21_num) / resp21_den;
                    resp22 = (double) (resp22_num) / resp22_den;
                    resp23 = (double) (resp23_num) / resp23_den;
                    resp31 = (double) (resp31_num) / resp31_den;
                    resp32 = (double) (resp32_num) / resp32_den;
                    resp33 = (double) (resp33_num) / resp33_den;

                    // Math.round returns a long, which is widened back to double for the
                    // comparison. 16/16 gives 1.0, which equals 1 and prints as "1". -1/6 gives
                    // about -0.1667, which does not equal 0, so the fraction branch runs.
                    if (resp11 == Math.round(resp11))
                        bundle3x3.putString("r11", df.format(resp11));
                    else {
                        // reduce the fraction by the GCD (Euclid), keeping the sign on the numerator
                        if (resp11_num > 0 && resp11_den > 0) {
                            // Euclid starts from the larger and smaller magnitudes. For 6 and 4:
                            // (6, 4) leaves remainder 2, then (4, 2) leaves 0, so the gcd is 2.
                            // For an already reduced 5/6: (6, 5) leaves 1, then (5, 1) leaves 0,
                            // so the gcd is 1.
                            gcdA = Math.max(resp11_num, resp11_den);
                            gcdB = Math.min(resp11_num, resp11_den);

                            // The do-while runs at least once. gcdB starts at the smaller
                            // magnitude, which is at least 1, so the first remainder never divides
                            // by zero.
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR11 = String.valueOf(resp11_num / gcdRes);
                            denR11 = String.valueOf(resp11_den / gcdRes);
                        } else if (resp11_num < 0 && resp11_den < 0) {
                            gcdA = Math.max(Math.abs(resp11_num), Math.abs(resp11_den));
                            gcdB = Math.min(Math.abs(resp11_num), Math.abs(resp11_den));

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR11 = String.valueOf(resp11_num / -gcdRes);
                            denR11 = String.valueOf(resp11_den / -gcdRes);
                        } else if (resp11_num > 0 && resp11_den < 0) {
                            gcdA = Math.max(resp11_num, Math.abs(resp11_den));
                            gcdB = Math.min(resp11_num, Math.abs(resp11_den));

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR11 = String.valueOf(resp11_num / -gcdRes);
                            denR11 = String.valueOf(resp11_den / -gcdRes);
                        } else if (resp11_num < 0 && resp11_den > 0) {
                            gcdA = Math.max(Math.abs(resp11_num), resp11_den);
                            gcdB = Math.min(Math.abs(resp11_num), resp11_den);

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR11 = String.valueOf(resp11_num / gcdRes);
                            denR11 = String.valueOf(resp11_den / gcdRes);
                        }
                        // Stores the text as numerator, slash, denominator, with no spaces.
                        bundle3x3.putString("r11", numR11 + "/" + denR11);
                    }

                    // Cell 12 uses the same whole test and sign branches. A sum of 7/2 gives 3.5,
                    // and Math.round gives 4, so it is stored as "7/2".
                    if (resp12 == Math.round(resp12))
                        bundle3x3.putString("r12", df.format(resp12));
                    else {
                        if (resp12_num > 0 && resp12_den > 0) {
                            gcdA = Math.max(resp12_num, resp12_den);
                            gcdB = Math.min(resp12_num, resp12_den);

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR12 = String.valueOf(resp12_num / gcdRes);
                            denR12 = String.valueOf(resp12_den / gcdRes);
                        } else if (resp12_num < 0 && resp12_den < 0) {
                            gcdA = Math.max(Math.abs(resp12_num), Math.abs(resp12_den));
                            gcdB = Math.min(Math.abs(resp12_num), Math.abs(resp12_den));

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR12 = String.valueOf(resp12_num / -gcdRes);
                            denR12 = String.valueOf(resp12_den / -gcdRes);
                        } else if (resp12_num > 0 && resp12_den < 0) {
                            gcdA = Math.max(resp12_num, Math.abs(resp12_den));
                            gcdB = Math.min(resp12_num, Math.abs(resp12_den));

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR12 = String.valueOf(resp12_num / -gcdRes);
                            denR12 = String.valueOf(resp12_den / -gcdRes);
                        } else if (resp12_num < 0 && resp12_den > 0) {
                            gcdA = Math.max(Math.abs(resp12_num), resp12_den);
                            gcdB = Math.min(Math.abs(resp12_num), resp12_den);

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR12 = String.valueOf(resp12_num / gcdRes);
                            denR12 = String.valueOf(resp12_den / gcdRes);
                        }
                        bundle3x3.putString("r12", numR12 + "/" + denR12);
                    }


                    // Cell 13 follows the same pattern. A sum of 16/16 was already reduced to 1/1,
                    // gives 1.0 and is stored as "1".
                    if (resp13 == Math.round(resp13))
                        bundle3x3.putString("r13", df.format(resp13));
                    else {
                        if (resp13_num > 0 && resp13_den > 0) {
                            gcdA = Math.max(resp13_num, resp13_den);
                            gcdB = Math.min(resp13_num, resp13_den);

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR13 = String.valueOf(resp13_num / gcdRes);
                            denR13 = String.valueOf(resp13_den / gcdRes);
                        } else if (resp13_num < 0 && resp13_den < 0) {
                            gcdA = Math.max(Math.abs(resp13_num), Math.abs(resp13_den));
                            gcdB = Math.min(Math.abs(resp13_num), Math.abs(resp13_den));

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR13 = String.valueOf(resp13_num / -gcdRes);
                            denR13 = String.valueOf(resp13_den / -gcdRes);
                        } else if (resp13_num > 0 && resp13_den < 0) {
                            gcdA = Math.max(resp13_num, Math.abs(resp13_den));
                            gcdB = Math.min(resp13_num, Math.abs(resp13_den));

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR13 = String.valueOf(resp13_num / -gcdRes);
                            denR13 = String.valueOf(resp13_den / -gcdRes);
                        } else if (resp13_num < 0 && resp13_den > 0) {
                            gcdA = Math.max(Math.abs(resp13_num), resp13_den);
                            gcdB = Math.min(Math.abs(resp13_num), resp13_den);

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR13 = String.valueOf(resp13_num / gcdRes);
                            denR13 = String.valueOf(resp13_den / gcdRes);
                        }
                        bundle3x3.putString("r13", numR13 + "/" + denR13);
                    }

                    // For cell 21, a sum of -1/6 is about -0.1667. Math.round gives 0, so the last
                    // sign branch runs and stores "-1/6".
                    if (resp21 == Math.round(resp21))
                        bundle3x3.putString("r21", df.format(resp21));
                    else {
                        if (resp21_num > 0 && resp21_den > 0) {
                            gcdA = Math.max(resp21_num, resp21_den);
                            gcdB = Math.min(resp21_num, resp21_den);

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR21 = String.valueOf(resp21_num / gcdRes);
                            denR21 = String.valueOf(resp21_den / gcdRes);
                        } else if (resp21_num < 0 && resp21_den < 0) {
                            gcdA = Math.max(Math.abs(resp21_num), Math.abs(resp21_den));
                            gcdB = Math.min(Math.abs(resp21_num), Math.abs(resp21_den));

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR21 = String.valueOf(resp21_num / -gcdRes);
                            denR21 = String.valueOf(resp21_den / -gcdRes);
                        } else if (resp21_num > 0 && resp21_den < 0) {
                            gcdA = Math.max(resp21_num, Math.abs(resp21_den));
                            gcdB = Math.min(resp21_num, Math.abs(resp21_den));

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR21 = String.valueOf(resp21_num / -gcdRes);
                            denR21 = String.valueOf(resp21_den / -gcdRes);
                        } else if (resp21_num < 0 && resp21_den > 0) {
                            gcdA = Math.max(Math.abs(resp21_num), resp21_den);
                            gcdB = Math.min(Math.abs(resp21_num), resp21_den);

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR21 = String.valueOf(resp21_num / gcdRes);
                            denR21 = String.valueOf(resp21_den / gcdRes);
                        }
                        bundle3x3.putString("r21", numR21 + "/" + denR21);
                    }

                    // For cell 22, a sum of 1/2 gives 0.5. Math.round rounds it up to 1, which
                    // differs, so it is stored as the fraction "1/2".
                    if (resp22 == Math.round(resp22))
                        bundle3x3.putString("r22", df.format(resp22));
                    else {
                        if (resp22_num > 0 && resp22_den > 0) {
                            gcdA = Math.max(resp22_num, resp22_den);
                            gcdB = Math.min(resp22_num, resp22_den);

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR22 = String.valueOf(resp22_num / gcdRes);
                            denR22 = String.valueOf(resp22_den / gcdRes);
                        } else if (resp22_num < 0 && resp22_den < 0) {
                            gcdA = Math.max(Math.abs(resp22_num), Math.abs(resp22_den));
                            gcdB = Math.min(Math.abs(resp22_num), Math.abs(resp22_den));

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR22 = String.valueOf(resp22_num / -gcdRes);
                            denR22 = String.valueOf(resp22_den / -gcdRes);
                        } else if (resp22_num > 0 && resp22_den < 0) {
                            gcdA = Math.max(resp22_num, Math.abs(resp22_den));
                            gcdB = Math.min(resp22_num, Math.abs(resp22_den));

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR22 = String.valueOf(resp22_num / -gcdRes);
                            denR22 = String.valueOf(resp22_den / -gcdRes);
                        } else if (resp22_num < 0 && resp22_den > 0) {
                            gcdA = Math.max(Math.abs(resp22_num), resp22_den);
                            gcdB = Math.min(Math.abs(resp22_num), resp22_den);

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR22 = String.valueOf(resp22_num / gcdRes);
                            denR22 = String.valueOf(resp22_den / gcdRes);
                        }
                        bundle3x3.putString("r22", numR22 + "/" + denR22);
                    }

                    // For cell 23, a sum of -1/1 gives -1.0, which equals its rounding. The format
                    // pattern then prints "-1".
                    if (resp23 == Math.round(resp23))
                        bundle3x3.putString("r23", df.format(resp23));
                    else {
                        if (resp23_num > 0 && resp23_den > 0) {
                            gcdA = Math.max(resp23_num, resp23_den);
                            gcdB = Math.min(resp23_num, resp23_den);

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR23 = String.valueOf(resp23_num / gcdRes);
                            denR23 = String.valueOf(resp23_den / gcdRes);
                        } else if (resp23_num < 0 && resp23_den < 0) {
                            gcdA = Math.max(Math.abs(resp23_num), Math.abs(resp23_den));
                            gcdB = Math.min(Math.abs(resp23_num), Math.abs(resp23_den));

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR23 = String.valueOf(resp23_num / -gcdRes);
                            denR23 = String.valueOf(resp23_den / -gcdRes);
                        } else if (resp23_num > 0 && resp23_den < 0) {
                            gcdA = Math.max(resp23_num, Math.abs(resp23_den));
                            gcdB = Math.min(resp23_num, Math.abs(resp23_den));

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR23 = String.valueOf(resp23_num / -gcdRes);
                            denR23 = String.valueOf(resp23_den / -gcdRes);
                        } else if (resp23_num < 0 && resp23_den > 0) {
                            gcdA = Math.max(Math.abs(resp23_num), resp23_den);
                            gcdB = Math.min(Math.abs(resp23_num), resp23_den);

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR23 = String.valueOf(resp23_num / gcdRes);
                            denR23 = String.valueOf(resp23_den / gcdRes);
                        }
                        bundle3x3.putString("r23", numR23 + "/" + denR23);
                    }

                    // For cell 31, a sum of 1/-6 takes the third branch: 1 divided by -1 is -1 and
                    // -6 divided by -1 is 6, so the cell reads "-1/6".
                    if (resp31 == Math.round(resp31))
                        bundle3x3.putString("r31", df.format(resp31));
                    else {
                        if (resp31_num > 0 && resp31_den > 0) {
                            gcdA = Math.max(resp31_num, resp31_den);
                            gcdB = Math.min(resp31_num, resp31_den);

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR31 = String.valueOf(resp31_num / gcdRes);
                            denR31 = String.valueOf(resp31_den / gcdRes);
                        } else if (resp31_num < 0 && resp31_den < 0) {
                            gcdA = Math.max(Math.abs(resp31_num), Math.abs(resp31_den));
                            gcdB = Math.min(Math.abs(resp31_num), Math.abs(resp31_den));

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR31 = String.valueOf(resp31_num / -gcdRes);
                            denR31 = String.valueOf(resp31_den / -gcdRes);
                        } else if (resp31_num > 0 && resp31_den < 0) {
                            gcdA = Math.max(resp31_num, Math.abs(resp31_den));
                            gcdB = Math.min(resp31_num, Math.abs(resp31_den));

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR31 = String.valueOf(resp31_num / -gcdRes);
                            denR31 = String.valueOf(resp31_den / -gcdRes);
                        } else if (resp31_num < 0 && resp31_den > 0) {
                            gcdA = Math.max(Math.abs(resp31_num), resp31_den);
                            gcdB = Math.min(Math.abs(resp31_num), resp31_den);

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR31 = String.valueOf(resp31_num / gcdRes);
                            denR31 = String.valueOf(resp31_den / gcdRes);
                        }
                        bundle3x3.putString("r31", numR31 + "/" + denR31);
                    }

                    // For cell 32, a sum of -5/-6 takes the second branch and is stored as "5/6".
                    if (resp32 == Math.round(resp32))
                        bundle3x3.putString("r32", df.format(resp32));
                    else {
                        if (resp32_num > 0 && resp32_den > 0) {
                            gcdA = Math.max(resp32_num, resp32_den);
                            gcdB = Math.min(resp32_num, resp32_den);

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR32 = String.valueOf(resp32_num / gcdRes);
                            denR32 = String.valueOf(resp32_den / gcdRes);
                        } else if (resp32_num < 0 && resp32_den < 0) {
                            gcdA = Math.max(Math.abs(resp32_num), Math.abs(resp32_den));
                            gcdB = Math.min(Math.abs(resp32_num), Math.abs(resp32_den));

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR32 = String.valueOf(resp32_num / -gcdRes);
                            denR32 = String.valueOf(resp32_den / -gcdRes);
                        } else if (resp32_num > 0 && resp32_den < 0) {
                            gcdA = Math.max(resp32_num, Math.abs(resp32_den));
                            gcdB = Math.min(resp32_num, Math.abs(resp32_den));

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR32 = String.valueOf(resp32_num / -gcdRes);
                            denR32 = String.valueOf(resp32_den / -gcdRes);
                        } else if (resp32_num < 0 && resp32_den > 0) {
                            gcdA = Math.max(Math.abs(resp32_num), resp32_den);
                            gcdB = Math.min(Math.abs(resp32_num), resp32_den);

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR32 = String.valueOf(resp32_num / gcdRes);
                            denR32 = String.valueOf(resp32_den / gcdRes);
                        }
                        bundle3x3.putString("r32", numR32 + "/" + denR32);
                    }

                    // Cell 33 is the last one formatted. Once it is done, every key from r11 to
                    // r33 is set.
                    if (resp33 == Math.round(resp33))
                        bundle3x3.putString("r33", df.format(resp33));
                    else {
                        if (resp33_num > 0 && resp33_den > 0) {
                            gcdA = Math.max(resp33_num, resp33_den);
                            gcdB = Math.min(resp33_num, resp33_den);

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR33 = String.valueOf(resp33_num / gcdRes);
                            denR33 = String.valueOf(resp33_den / gcdRes);
                        } else if (resp33_num < 0 && resp33_den < 0) {
                            gcdA = Math.max(Math.abs(resp33_num), Math.abs(resp33_den));
                            gcdB = Math.min(Math.abs(resp33_num), Math.abs(resp33_den));

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR33 = String.valueOf(resp33_num / -gcdRes);
                            denR33 = String.valueOf(resp33_den / -gcdRes);
                        } else if (resp33_num > 0 && resp33_den < 0) {
                            gcdA = Math.max(resp33_num, Math.abs(resp33_den));
                            gcdB = Math.min(resp33_num, Math.abs(resp33_den));

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR33 = String.valueOf(resp33_num / -gcdRes);
                            denR33 = String.valueOf(resp33_den / -gcdRes);
                        } else if (resp33_num < 0 && resp33_den > 0) {
                            gcdA = Math.max(Math.abs(resp33_num), resp33_den);
                            gcdB = Math.min(Math.abs(resp33_num), resp33_den);

                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR33 = String.valueOf(resp33_num / gcdRes);
                            denR33 = String.valueOf(resp33_den / gcdRes);
                        }
                        bundle3x3.putString("r33", numR33 + "/" + denR33);
                    }

                    // Every cell puts its key in both the whole and the fraction branch, so
                    // whenever this line runs the Bundle holds all nine results.
                    navController.navigate(R.id.flecha_3x3Aresultado, bundle3x3);

                } catch (NumberFormatException nfe) {
                    // Covers empty fields, malformed numbers and text, integers beyond the long
                    // range, and decimals whose reduced form is too large, since decimalAFraccion
                    // reports size as NumberFormatException.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();

                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Turns a decimal text into its exact reduced fraction, returned as {numerator, denominator}.
     */
    private static long[] decimalAFraccion(String texto) {
        // BigDecimal accepts an optional sign, digits around one dot, and an exponent. Text such
        // as "1.2.3" or a lone "." throws NumberFormatException, which the click handler catches.
        BigDecimal decim = new BigDecimal(texto);
        // Exponent input can give a negative scale. For example, "1.5E3" has unscaled value 15 and
        // scale -2. setScale(0) turns it into 1500 with scale 0, with no rounding. Without this
        // step, pow would get a negative exponent and throw ArithmeticException.
        if (decim.scale() < 0) decim = decim.setScale(0);
        // The denominator before reduction is ten to the scale, so "0.25" with scale 2 gives 100.
        BigInteger den = BigInteger.TEN.pow(decim.scale());
        // The gcd is never negative. For "0.25" it is gcd(25, 100) = 25. For "0.00" it is gcd(0,
        // 100) = 100, which makes the result 0/1.
        BigInteger mcd = decim.unscaledValue().gcd(den);
        // The divisor is positive, so the sign stays with the numerator: "-0.75" gives -75 / 25 =
        // -3.
        BigInteger num = decim.unscaledValue().divide(mcd);
        // The reduced denominator, 100 / 25 = 4 for "0.25", giving 1/4.
        den = den.divide(mcd);
        // A bit length over 63 means the value does not fit in a long, since bitLength leaves out
        // the sign. Throwing NumberFormatException here makes the user see the "enter all values"
        // toast rather than the "too large" one.
        if (num.bitLength() > 63 || den.bitLength() > 63) throw new NumberFormatException(texto);
        // Both values fit in a long after the check, so longValue returns them exactly.
        return new long[]{num.longValue(), den.longValue()};
    }

    /**
     * The sum a/b + c/d as {numerator, denominator}, worked out in BigInteger and reduced by its
     * greatest common divisor. A sum that does not fit in a long throws ArithmeticException.
     */
    private static long[] sumaReducida(long a, long b, long c, long d) {
        // a*d + c*b is formed in BigInteger, so products of two values near the long limits stay
        // exact.
        BigInteger num = BigInteger.valueOf(a).multiply(BigInteger.valueOf(d))
                .add(BigInteger.valueOf(c).multiply(BigInteger.valueOf(b)));
        // The denominator's sign is the sign of b*d. It cannot be zero, because the caller rejects
        // zero denominators first.
        BigInteger den = BigInteger.valueOf(b).multiply(BigInteger.valueOf(d));
        // gcd is positive here, since the denominator is nonzero. Dividing both parts by it gives
        // lowest terms. When the numerator is zero, the gcd equals the denominator's magnitude, so
        // the result is 0/1 or 0/-1.
        BigInteger mcd = num.gcd(den);
        // Each reduced part is checked separately, so either one being too large throws
        // ArithmeticException.
        return new long[]{aLong(num.divide(mcd)), aLong(den.divide(mcd))};
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // The same 63-bit limit as in decimalAFraccion: any value with a bit length up to 63,
        // including the smallest long, fits.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        // The value fits, so longValue returns it exactly.
        return valor.longValue();
    }
}
