/*
 * Reads a 2×4 matrix A and a 4×3 matrix B from twenty text fields, multiplies them as exact
 * fractions and navigates on with the six entries of the 2×3 product. Each field is typed through
 * a keyboard view in the layout, which is handed the touched field's input connection. On a press
 * of the calculate button, every entry is parsed into a numerator and denominator held in the
 * fragment's fields. Each product cell is then summed over a common denominator in BigInteger,
 * reduced, narrowed back to long and written into a Bundle as a whole number or a signed fraction.
 * Empty or malformed input, zero denominators and results too large for a long stop the press with
 * a Toast instead.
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

/**
 * Keeps the parsed matrices and the scratch state of the calculation in instance fields. Each
 * press of the calculate button reassigns every value before it is read. A press that fails
 * part-way leaves some entries updated but never navigates.
 */
public class MatrizABProducto2x4x3Fragment extends Fragment {
    /**
     * Numerators of A, named by row then column, so num_a23 is row 2, column 3. Each is set
     * together with its den_a partner from the same text field, and a plain integer such as 7 is
     * stored as 7 over 1.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0, num_a14 = 0;
    long num_a21 = 0, num_a22 = 0, num_a23 = 0, num_a24 = 0;
    /**
     * Denominators of A. A typed fraction keeps its denominator as entered, sign included, so 1/-2
     * stores -2 here. The decimal path always stores 2 or more, so zero can only come from a typed
     * fraction, and it is rejected before any arithmetic.
     */
    long den_a11 = 0, den_a12 = 0, den_a13 = 0, den_a14 = 0;
    long den_a21 = 0, den_a22 = 0, den_a23 = 0, den_a24 = 0;
    /**
     * Numerators of B, named b<row><column> in the same way. Column j of B feeds column j of both
     * result rows, and row k of B meets column k of A.
     */
    long num_b11 = 0, num_b12 = 0, num_b13 = 0, num_b21 = 0, num_b22 = 0, num_b23 = 0;
    long num_b31 = 0, num_b32 = 0, num_b33 = 0, num_b41 = 0, num_b42 = 0, num_b43 = 0;
    /**
     * Denominators of B, under the same rules as those of A.
     */
    long den_b11 = 0, den_b12 = 0, den_b13 = 0, den_b21 = 0, den_b22 = 0, den_b23 = 0;
    long den_b31 = 0, den_b32 = 0, den_b33 = 0, den_b41 = 0, den_b42 = 0, den_b43 = 0;
    /**
     * Trial denominator for turning a decimal into a fraction. All twenty parses share it, and it
     * must be 1 when each decimal parse starts, because the search only counts upward from its
     * current value. Every decimal branch sets it back to 1 when done.
     */
    float denFr = 1f;
    /**
     * Working pair for Euclid's algorithm in the display step, reused by all six cells. Each sign
     * case sets both before its loop, so nothing carries over from one cell to the next.
     */
    long gcdLarger = 0L;
    long gcdSmaller = 0L;
    /**
     * Last nonzero remainder of the Euclid loop, that is, the gcd it found. It is the divisor for
     * the displayed numerator and denominator.
     */
    long res = 0L;
    /**
     * Text of the displayed numerator and denominator for cell (1,1); the pairs up to denR23 serve
     * the other five cells. They are read only when a cell is not a whole number, after one of its
     * sign cases has filled them.
     */
    String numR11,denR11;
    String numR12,denR12;
    String numR13,denR13;
    String numR21,denR21;
    String numR22,denR22;
    String numR23,denR23;

    /**
     * Inflates the layout without attaching it, since the fragment host adds the returned view to
     * the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_abproducto2x4x3, container, false);
    }

    /**
     * Wires all twenty fields to the keyboard view and installs the calculate handler. It runs
     * once the view exists, which the findViewById calls and the navigation lookup depend on.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Found through the view hierarchy, so the fragment has to be shown inside a navigation
        // host. The click handler captures it to leave this screen.
        NavController navController = Navigation.findNavController(view);

        // Starts the sequence of parsing, multiplying and navigating.
        Button bCalcular = view.findViewById(R.id.bt_calcular);

        // Row 1 of A, columns 1 to 4. These four entries meet the four rows of B in every cell of
        // result row 1.
        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a12 = view.findViewById(R.id.et_a12);
        final EditText et_a13 = view.findViewById(R.id.et_a13);
        final EditText et_a14 = view.findViewById(R.id.et_a14);

        // Row 2 of A, used only for result row 2.
        final EditText et_a21 = view.findViewById(R.id.et_a21);
        final EditText et_a22 = view.findViewById(R.id.et_a22);
        final EditText et_a23 = view.findViewById(R.id.et_a23);
        final EditText et_a24 = view.findViewById(R.id.et_a24);

        // Row 1 of B. Each of its entries is multiplied only by the first entry of an A row.
        final EditText et_b11 = view.findViewById(R.id.et_b11);
        final EditText et_b12 = view.findViewById(R.id.et_b12);
        final EditText et_b13 = view.findViewById(R.id.et_b13);

        // Row 2 of B, paired with a12 and a22.
        final EditText et_b21 = view.findViewById(R.id.et_b21);
        final EditText et_b22 = view.findViewById(R.id.et_b22);
        final EditText et_b23 = view.findViewById(R.id.et_b23);

        // Row 3 of B, paired with a13 and a23.
        final EditText et_b31 = view.findViewById(R.id.et_b31);
        final EditText et_b32 = view.findViewById(R.id.et_b32);
        final EditText et_b33 = view.findViewById(R.id.et_b33);

        // Row 4 of B, paired with a14 and a24.
        final EditText et_b41 = view.findViewById(R.id.et_b41);
        final EditText et_b42 = view.findViewById(R.id.et_b42);
        final EditText et_b43 = view.findViewById(R.id.et_b43);

        // Every field hands this view its own input connection when touched, so typing always goes
        // to the field touched last.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // A text input class with the system soft keyboard turned off on focus keeps the field
        // editable while leaving the typing to the keyboard view. The same three steps repeat for
        // every field below.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        // Each touch builds a fresh InputConnection for this field and hands it to the keyboard,
        // switching its target here.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // and places its cursor as usual.
                return false;
            }
        });

        // a12 gets the same hookup as a11.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_a14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a14.setShowSoftInputOnFocus(false);
        et_a14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a14.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Row 2 of A gets the same hookup. A touch on any field moves the keyboard's target there,
        // whatever field held it before.
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_a24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a24.setShowSoftInputOnFocus(false);
        et_a24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a24.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // B fields are wired in the same way, so one keyboard view serves both matrices.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);
        et_b13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b23.setShowSoftInputOnFocus(false);
        et_b23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);
        et_b31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b32.setShowSoftInputOnFocus(false);
        et_b32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b33.setShowSoftInputOnFocus(false);
        et_b33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b41.setShowSoftInputOnFocus(false);
        et_b41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b41.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b42.setShowSoftInputOnFocus(false);
        et_b42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b42.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Last of the twenty hookups. After this, touching any input field retargets the shared
        // keyboard.
        et_b43.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b43.setShowSoftInputOnFocus(false);
        et_b43.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b43.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Runs the whole calculation on each press: parse all twenty entries, reject zero
        // denominators, build the six cells, format them and navigate. A parse failure anywhere
        // ends the press before navigation.
        bCalcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both expected failures are caught at the end of this block. One bad entry
                // therefore skips everything after it, including the navigation.
                try {
                    // Collects the six formatted cells under the keys r11 to r23 and becomes the
                    // argument of the navigation call.
                    Bundle outState = new Bundle();
                    // Allows at most one decimal place and forces none. It is applied only to
                    // whole-number results, so 2.0 prints as 2.
                    DecimalFormat df = new DecimalFormat("#.#");

                    // Text is read as typed, with no trimming, so a stray space makes the later
                    // parse throw NumberFormatException.
                    String textoA11 = et_a11.getText().toString();
                    String textoA12 = et_a12.getText().toString();
                    String textoA13 = et_a13.getText().toString();
                    String textoA14 = et_a14.getText().toString();

                    String textoA21 = et_a21.getText().toString();
                    String textoA22 = et_a22.getText().toString();
                    String textoA23 = et_a23.getText().toString();
                    String textoA24 = et_a24.getText().toString();

                    String textoB11 = et_b11.getText().toString();
                    String textoB12 = et_b12.getText().toString();
                    String textoB13 = et_b13.getText().toString();

                    String textoB21 = et_b21.getText().toString();
                    String textoB22 = et_b22.getText().toString();
                    String textoB23 = et_b23.getText().toString();

                    String textoB31 = et_b31.getText().toString();
                    String textoB32 = et_b32.getText().toString();
                    String textoB33 = et_b33.getText().toString();

                    String textoB41 = et_b41.getText().toString();
                    String textoB42 = et_b42.getText().toString();
                    String textoB43 = et_b43.getText().toString();


                    // Each entry can take one of three forms, checked in order: a fraction with a
                    // slash, a decimal with a point, or a plain integer. The slash wins, so 1.5/2
                    // takes this branch and then fails in Long.parseLong.
                    if(textoA11.contains("/")){

                        // Splits at the first slash only. 3/4 gives 3 and 4, but 1/2/3 leaves 2/3
                        // as the denominator text, which fails to parse. A leading or trailing
                        // slash leaves one side empty, which also throws.
                        String s11 = textoA11.substring(0, textoA11.indexOf("/"));
                        String s12 = textoA11.substring(textoA11.indexOf("/")+1);

                        // Signs stay where they were typed, so -1/2 and 1/-2 both hold a negative
                        // value. The sign of a result is moved onto its numerator only when it is
                        // displayed.
                        num_a11 = Long.parseLong(s11);
                        den_a11 = Long.parseLong(s12);

                    }else if(textoA11.contains(".")){

                        // The decimal is read as a float, so its value is the nearest float to the
                        // typed text, not the exact decimal.
                        float a = Float.parseFloat(textoA11);
                        float b = 0.0f;

                        //busca el menor denominador que vuelve entero al decimal
                        do {
                            // The increment comes before the first test, so the candidates are 2,
                            // 3, 4 and so on. For 0.25, 2 gives 0.5 and 3 gives 0.75, and 4 gives
                            // 1.0, so the result is 1/4. A whole number typed with a point, such
                            // as 2.0, already stops at 2 and is stored as 4/2.
                            denFr += 1F;
                            b = a * denFr;
                        } while (b != (float) Math.rint(b) && denFr + 1F != denFr);

                        // The loop also ends once adding 1 no longer changes denFr, which happens
                        // at 16777216, so the search always terminates. The float product is
                        // widened and rounded to the nearest long, which is exact whenever the
                        // search found an integral product.
                        num_a11 = Math.round((double) (a*denFr));
                        // denFr holds a whole number here, so rounding only changes its type, and
                        // the stored value is at least 2.
                        den_a11 = Math.round(denFr);

                        // Without this reset, the next decimal's search would start above 1 and
                        // could skip its smallest denominator. If parseFloat throws, the loop
                        // never ran and denFr is still 1.
                        denFr = 1F;

                    }else {

                        // Anything else must be a plain integer in long range. An empty field ends
                        // up here and throws NumberFormatException, which shows the "enter all
                        // values" Toast.
                        num_a11 = Long.parseLong(textoA11);
                        den_a11 = 1L;

                    }


                    // a12 is the second term of every row-1 cell, against b21, b22 and b23. It
                    // accepts the same three forms as a11.
                    if(textoA12.contains("/")){

                        String s13 = textoA12.substring(0, textoA12.indexOf("/"));
                        String s14 = textoA12.substring(textoA12.indexOf("/")+1);

                        num_a12 = Long.parseLong(s13);
                        den_a12 = Long.parseLong(s14);

                    }else if(textoA12.contains(".")){

                        float a = Float.parseFloat(textoA12);
                        float b = 0.0f;

                        // The same smallest-denominator search: 1.5 stops at 2 with 3.0 and
                        // becomes 3/2.
                        do {
                            denFr += 1F;
                            b = a * denFr;
                        } while (b != (float) Math.rint(b) && denFr + 1F != denFr);

                        num_a12 = Math.round((double) (a*denFr));
                        den_a12 = Math.round(denFr);

                        denFr = 1F;

                    }else {

                        num_a12 = Long.parseLong(textoA12);
                        den_a12 = 1L;

                    }


                    // a13 is the third term of the row-1 cells, against b31, b32 and b33.
                    if(textoA13.contains("/")){

                        String s15 = textoA13.substring(0, textoA13.indexOf("/"));
                        String s16 = textoA13.substring(textoA13.indexOf("/")+1);

                        num_a13 = Long.parseLong(s15);
                        den_a13 = Long.parseLong(s16);

                    }else if(textoA13.contains(".")){

                        float a = Float.parseFloat(textoA13);
                        float b = 0.0f;

                        do {
                            denFr += 1F;
                            b = a * denFr;
                        } while (b != (float) Math.rint(b) && denFr + 1F != denFr);

                        num_a13 = Math.round((double) (a*denFr));
                        den_a13 = Math.round(denFr);

                        denFr = 1F;

                    }else {

                        // A field has to hold a value. 0 is accepted and stored as 0/1, while an
                        // empty field throws.
                        num_a13 = Long.parseLong(textoA13);
                        den_a13 = 1L;

                    }


                    // a14 is the last term of the row-1 cells, against b41, b42 and b43.
                    if(textoA14.contains("/")){

                        // -3/4 splits into -3 and 4. A minus after the slash, as in 3/-4, stays in
                        // the denominator.
                        String s17 = textoA14.substring(0, textoA14.indexOf("/"));
                        String s18 = textoA14.substring(textoA14.indexOf("/")+1);

                        num_a14 = Long.parseLong(s17);
                        den_a14 = Long.parseLong(s18);

                    }else if(textoA14.contains(".")){

                        float a = Float.parseFloat(textoA14);
                        float b = 0.0f;

                        do {
                            denFr += 1F;
                            b = a * denFr;
                        } while (b != (float) Math.rint(b) && denFr + 1F != denFr);

                        num_a14 = Math.round((double) (a*denFr));
                        den_a14 = Math.round(denFr);

                        denFr = 1F;

                    }else {

                        num_a14 = Long.parseLong(textoA14);
                        den_a14 = 1L;

                    }

                    // a21 is the first term of every row-2 cell, against b11, b12 and b13. Row 2
                    // of A never touches result row 1.
                    if(textoA21.contains("/")){

                        String s19 = textoA21.substring(0, textoA21.indexOf("/"));
                        String s20 = textoA21.substring(textoA21.indexOf("/")+1);

                        num_a21 = Long.parseLong(s19);
                        den_a21 = Long.parseLong(s20);

                    }else if(textoA21.contains(".")){

                        float a = Float.parseFloat(textoA21);
                        float b = 0.0f;

                        do {
                            denFr += 1F;
                            b = a * denFr;
                        } while (b != (float) Math.rint(b) && denFr + 1F != denFr);

                        // For -0.5 the search stops at 2 with -1.0, so the numerator is -1 and the
                        // stored fraction is -1/2.
                        num_a21 = Math.round((double) (a*denFr));
                        den_a21 = Math.round(denFr);

                        denFr = 1F;

                    }else {

                        num_a21 = Long.parseLong(textoA21);
                        den_a21 = 1L;

                    }


                    // a22 is the second term of the row-2 cells, against b21, b22 and b23.
                    if(textoA22.contains("/")){

                        String s21 = textoA22.substring(0, textoA22.indexOf("/"));
                        String s22 = textoA22.substring(textoA22.indexOf("/")+1);

                        // Long.parseLong also rejects values outside long range, which show the
                        // same "enter all values" Toast.
                        num_a22 = Long.parseLong(s21);
                        den_a22 = Long.parseLong(s22);

                    }else if(textoA22.contains(".")){

                        float a = Float.parseFloat(textoA22);
                        float b = 0.0f;

                        do {
                            denFr += 1F;
                            b = a * denFr;
                        } while (b != (float) Math.rint(b) && denFr + 1F != denFr);

                        num_a22 = Math.round((double) (a*denFr));
                        den_a22 = Math.round(denFr);

                        denFr = 1F;

                    }else {

                        num_a22 = Long.parseLong(textoA22);
                        den_a22 = 1L;

                    }


                    // a23 is the third term of the row-2 cells, against b31, b32 and b33.
                    if(textoA23.contains("/")){

                        String s23 = textoA23.substring(0, textoA23.indexOf("/"));
                        String s24 = textoA23.substring(textoA23.indexOf("/")+1);

                        // A denominator of 0 parses here without error. It is caught only after
                        // all twenty entries have been read.
                        num_a23 = Long.parseLong(s23);
                        den_a23 = Long.parseLong(s24);

                    }else if(textoA23.contains(".")){

                        float a = Float.parseFloat(textoA23);
                        float b = 0.0f;

                        do {
                            denFr += 1F;
                            b = a * denFr;
                        } while (b != (float) Math.rint(b) && denFr + 1F != denFr);

                        num_a23 = Math.round((double) (a*denFr));
                        den_a23 = Math.round(denFr);

                        denFr = 1F;

                    }else {

                        num_a23 = Long.parseLong(textoA23);
                        den_a23 = 1L;

                    }


                    // a24 is the last term of the row-2 cells, against b41, b42 and b43.
                    if(textoA24.contains("/")){

                        String s25 = textoA24.substring(0, textoA24.indexOf("/"));
                        String s26 = textoA24.substring(textoA24.indexOf("/")+1);

                        num_a24 = Long.parseLong(s25);
                        den_a24 = Long.parseLong(s26);

                    }else if(textoA24.contains(".")){

                        float a = Float.parseFloat(textoA24);
                        float b = 0.0f;

                        do {
                            denFr += 1F;
                            b = a * denFr;
                        } while (b != (float) Math.rint(b) && denFr + 1F != denFr);

                        num_a24 = Math.round((double) (a*denFr));
                        den_a24 = Math.round(denFr);

                        denFr = 1F;

                    }else {

                        num_a24 = Long.parseLong(textoA24);
                        den_a24 = 1L;

                    }


                    // b11 is row 1, column 1 of B. It multiplies a11 in cell (1,1) and a21 in cell
                    // (2,1), so it affects only column 1 of the result.
                    if(textoB11.contains("/")){

                        String s27 = textoB11.substring(0, textoB11.indexOf("/"));
                        String s28 = textoB11.substring(textoB11.indexOf("/")+1);

                        num_b11 = Long.parseLong(s27);
                        den_b11 = Long.parseLong(s28);

                    }else if(textoB11.contains(".")){

                        float a = Float.parseFloat(textoB11);
                        float b = 0.0f;

                        // 0.5 stops at the first candidate, 2, because 0.5 times 2 is 1.0, and is
                        // stored as 1/2.
                        do {
                            denFr += 1F;
                            b = a * denFr;
                        } while (b != (float) Math.rint(b) && denFr + 1F != denFr);

                        num_b11 = Math.round((double) (a*denFr));
                        den_b11 = Math.round(denFr);

                        denFr = 1F;

                    }else {

                        num_b11 = Long.parseLong(textoB11);
                        den_b11 = 1L;

                    }


                    // b12 meets a11 in cell (1,2) and a21 in cell (2,2).
                    if(textoB12.contains("/")){

                        String s29 = textoB12.substring(0, textoB12.indexOf("/"));
                        String s30 = textoB12.substring(textoB12.indexOf("/")+1);

                        num_b12 = Long.parseLong(s29);
                        den_b12 = Long.parseLong(s30);

                    }else if(textoB12.contains(".")){

                        float a = Float.parseFloat(textoB12);
                        float b = 0.0f;

                        do {
                            denFr += 1F;
                            b = a * denFr;
                        } while (b != (float) Math.rint(b) && denFr + 1F != denFr);

                        num_b12 = Math.round((double) (a*denFr));
                        den_b12 = Math.round(denFr);

                        denFr = 1F;

                    }else {

                        num_b12 = Long.parseLong(textoB12);
                        den_b12 = 1L;

                    }


                    // b13 meets a11 in cell (1,3) and a21 in cell (2,3).
                    if(textoB13.contains("/")){

                        String s31 = textoB13.substring(0, textoB13.indexOf("/"));
                        String s32 = textoB13.substring(textoB13.indexOf("/")+1);

                        num_b13 = Long.parseLong(s31);
                        den_b13 = Long.parseLong(s32);

                    }else if(textoB13.contains(".")){

                        float a = Float.parseFloat(textoB13);
                        float b = 0.0f;

                        do {
                            denFr += 1F;
                            b = a * denFr;
                        } while (b != (float) Math.rint(b) && denFr + 1F != denFr);

                        num_b13 = Math.round((double) (a*denFr));
                        den_b13 = Math.round(denFr);

                        denFr = 1F;

                    }else {

                        num_b13 = Long.parseLong(textoB13);
                        den_b13 = 1L;

                    }


                    // b21 meets a12 in cell (1,1) and a22 in cell (2,1).
                    if(textoB21.contains("/")){

                        String s33 = textoB21.substring(0, textoB21.indexOf("/"));
                        String s34 = textoB21.substring(textoB21.indexOf("/")+1);

                        num_b21 = Long.parseLong(s33);
                        den_b21 = Long.parseLong(s34);

                    }else if(textoB21.contains(".")){

                        float a = Float.parseFloat(textoB21);
                        float b = 0.0f;

                        do {
                            denFr += 1F;
                            b = a * denFr;
                        } while (b != (float) Math.rint(b) && denFr + 1F != denFr);

                        num_b21 = Math.round((double) (a*denFr));
                        den_b21 = Math.round(denFr);

                        denFr = 1F;

                    }else {

                        num_b21 = Long.parseLong(textoB21);
                        den_b21 = 1L;

                    }


                    // b22 meets a12 in cell (1,2) and a22 in cell (2,2).
                    if(textoB22.contains("/")){

                        String s35 = textoB22.substring(0, textoB22.indexOf("/"));
                        String s36 = textoB22.substring(textoB22.indexOf("/")+1);

                        num_b22 = Long.parseLong(s35);
                        den_b22 = Long.parseLong(s36);

                    }else if(textoB22.contains(".")){

                        float a = Float.parseFloat(textoB22);
                        float b = 0.0f;

                        do {
                            denFr += 1F;
                            b = a * denFr;
                        } while (b != (float) Math.rint(b) && denFr + 1F != denFr);

                        num_b22 = Math.round((double) (a*denFr));
                        den_b22 = Math.round(denFr);

                        denFr = 1F;

                    }else {

                        num_b22 = Long.parseLong(textoB22);
                        den_b22 = 1L;

                    }


                    // b23 meets a12 in cell (1,3) and a22 in cell (2,3).
                    if(textoB23.contains("/")){

                        String s37 = textoB23.substring(0, textoB23.indexOf("/"));
                        String s38 = textoB23.substring(textoB23.indexOf("/")+1);

                        // Typed fractions are not reduced here: 2/4 stays as 2 and 4, and only the
                        // results are reduced later.
                        num_b23 = Long.parseLong(s37);
                        den_b23 = Long.parseLong(s38);

                    }else if(textoB23.contains(".")){

                        float a = Float.parseFloat(textoB23);
                        float b = 0.0f;

                        do {
                            denFr += 1F;
                            b = a * denFr;
                        } while (b != (float) Math.rint(b) && denFr + 1F != denFr);

                        num_b23 = Math.round((double) (a*denFr));
                        den_b23 = Math.round(denFr);

                        denFr = 1F;

                    }else {

                        num_b23 = Long.parseLong(textoB23);
                        den_b23 = 1L;

                    }



                    // b31 meets a13 in cell (1,1) and a23 in cell (2,1).
                    if(textoB31.contains("/")){

                        String s39 = textoB31.substring(0, textoB31.indexOf("/"));
                        String s40 = textoB31.substring(textoB31.indexOf("/")+1);

                        num_b31 = Long.parseLong(s39);
                        den_b31 = Long.parseLong(s40);

                    }else if(textoB31.contains(".")){

                        float a = Float.parseFloat(textoB31);
                        float b = 0.0f;

                        do {
                            denFr += 1F;
                            b = a * denFr;
                        } while (b != (float) Math.rint(b) && denFr + 1F != denFr);

                        num_b31 = Math.round((double) (a*denFr));
                        den_b31 = Math.round(denFr);

                        denFr = 1F;

                    }else {

                        num_b31 = Long.parseLong(textoB31);
                        den_b31 = 1L;

                    }


                    // b32 meets a13 in cell (1,2) and a23 in cell (2,2).
                    if(textoB32.contains("/")){

                        String s41 = textoB32.substring(0, textoB32.indexOf("/"));
                        String s42 = textoB32.substring(textoB32.indexOf("/")+1);

                        num_b32 = Long.parseLong(s41);
                        den_b32 = Long.parseLong(s42);

                    }else if(textoB32.contains(".")){

                        float a = Float.parseFloat(textoB32);
                        float b = 0.0f;

                        do {
                            denFr += 1F;
                            b = a * denFr;
                        } while (b != (float) Math.rint(b) && denFr + 1F != denFr);

                        num_b32 = Math.round((double) (a*denFr));
                        den_b32 = Math.round(denFr);

                        denFr = 1F;

                    }else {

                        num_b32 = Long.parseLong(textoB32);
                        den_b32 = 1L;

                    }


                    // b33 meets a13 in cell (1,3) and a23 in cell (2,3).
                    if(textoB33.contains("/")){

                        String s43 = textoB33.substring(0, textoB33.indexOf("/"));
                        String s44 = textoB33.substring(textoB33.indexOf("/")+1);

                        num_b33 = Long.parseLong(s43);
                        den_b33 = Long.parseLong(s44);

                    }else if(textoB33.contains(".")){

                        float a = Float.parseFloat(textoB33);
                        float b = 0.0f;

                        do {
                            denFr += 1F;
                            b = a * denFr;
                        } while (b != (float) Math.rint(b) && denFr + 1F != denFr);

                        num_b33 = Math.round((double) (a*denFr));
                        den_b33 = Math.round(denFr);

                        denFr = 1F;

                    }else {

                        num_b33 = Long.parseLong(textoB33);
                        den_b33 = 1L;

                    }


                    // b41 meets a14 in cell (1,1) and a24 in cell (2,1).
                    if(textoB41.contains("/")){

                        String s45 = textoB41.substring(0, textoB41.indexOf("/"));
                        String s46 = textoB41.substring(textoB41.indexOf("/")+1);

                        num_b41 = Long.parseLong(s45);
                        den_b41 = Long.parseLong(s46);

                    }else if(textoB41.contains(".")){

                        float a = Float.parseFloat(textoB41);
                        float b = 0.0f;

                        do {
                            denFr += 1F;
                            b = a * denFr;
                        } while (b != (float) Math.rint(b) && denFr + 1F != denFr);

                        num_b41 = Math.round((double) (a*denFr));
                        den_b41 = Math.round(denFr);

                        denFr = 1F;

                    }else {

                        num_b41 = Long.parseLong(textoB41);
                        den_b41 = 1L;

                    }


                    // b42 meets a14 in cell (1,2) and a24 in cell (2,2).
                    if(textoB42.contains("/")){

                        String s47 = textoB42.substring(0, textoB42.indexOf("/"));
                        String s48 = textoB42.substring(textoB42.indexOf("/")+1);

                        num_b42 = Long.parseLong(s47);
                        den_b42 = Long.parseLong(s48);

                    }else if(textoB42.contains(".")){

                        float a = Float.parseFloat(textoB42);
                        float b = 0.0f;

                        do {
                            denFr += 1F;
                            b = a * denFr;
                        } while (b != (float) Math.rint(b) && denFr + 1F != denFr);

                        num_b42 = Math.round((double) (a*denFr));
                        den_b42 = Math.round(denFr);

                        denFr = 1F;

                    }else {

                        num_b42 = Long.parseLong(textoB42);
                        den_b42 = 1L;

                    }


                    // b43 meets a14 in cell (1,3) and a24 in cell (2,3).
                    if(textoB43.contains("/")){

                        String s49 = textoB43.substring(0, textoB43.indexOf("/"));
                        String s50 = textoB43.substring(textoB43.indexOf("/")+1);

                        num_b43 = Long.parseLong(s49);
                        den_b43 = Long.parseLong(s50);

                    }else if(textoB43.contains(".")){

                        float a = Float.parseFloat(textoB43);
                        float b = 0.0f;

                        do {
                            denFr += 1F;
                            b = a * denFr;
                        } while (b != (float) Math.rint(b) && denFr + 1F != denFr);

                        num_b43 = Math.round((double) (a*denFr));
                        den_b43 = Math.round(denFr);

                        denFr = 1F;

                    }else {

                        // Last entry. From here on, every num and den field holds this press's
                        // values.
                        num_b43 = Long.parseLong(textoB43);
                        den_b43 = 1L;

                    }

                    // All twenty denominators are checked after parsing and before any
                    // multiplication, since one zero would make a common denominator zero. Only
                    // the slash form can produce a zero: the decimal path yields 2 or more and the
                    // integer path yields 1.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a14 == 0
                            || den_a21 == 0 || den_a22 == 0 || den_a23 == 0 || den_a24 == 0
                            || den_b11 == 0 || den_b12 == 0 || den_b13 == 0 || den_b21 == 0
                            || den_b22 == 0 || den_b23 == 0 || den_b31 == 0 || den_b32 == 0
                            || den_b33 == 0 || den_b41 == 0 || den_b42 == 0 || den_b43 == 0) {
                        // getActivity() supplies the Context. The return skips the arithmetic and
                        // the navigation and leaves the fields untouched.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //SIGNIFICA A1*B1+A2*B2
                    {
                        // First numerator term of cell (1,1) in the result, over the common
                        // denominator resultado4. Each product is one A entry's numerator times
                        // the other three A denominators, times one B entry's numerator times the
                        // other three B denominators. Example: with a11=1/2, a12=1/3, a13=a14=0,
                        // and b11..b41 all 1, this is 1*3 + 1*2 = 5, and resultado4 = 2*3 = 6, so
                        // the cell is 5/6 = 1/2 + 1/3. The sum is computed exactly in BigInteger and
                        // reduced, so the whole reduced numerator is kept in resultado1 and
                        // resultado2 and resultado3 are 0.
                        BigInteger s_resultado1 = producto(num_a11, den_a12, den_a13, den_a14, num_b11, den_b21, den_b31, den_b41).add(producto(num_a12, den_a11, den_a13, den_a14, num_b21, den_b11, den_b31, den_b41)).add(producto(num_a13, den_a11, den_a12, den_a14, num_b31, den_b11, den_b21, den_b41)).add(producto(num_a14, den_a11, den_a12, den_a13, num_b41, den_b11, den_b21, den_b31));
                        // The common denominator of cell (1,1) is the product of the four row-1 A
                        // denominators and the four column-1 B denominators. It is negative when
                        // an odd number of them are negative, and never zero after the check
                        // above.
                        BigInteger d_resultado1 = producto(den_a11, den_b11, den_a12, den_b21, den_a13, den_b31, den_a14, den_b41);
                        // BigInteger.gcd is never negative, so dividing by it keeps both signs. It
                        // is zero only when both values are zero, which the denominator check
                        // rules out, and max(ONE) keeps the divisor at least 1. A zero sum has a
                        // gcd equal to the denominator's magnitude, so the cell reduces to 0 over
                        // 1 or -1.
                        BigInteger g_resultado1 = s_resultado1.gcd(d_resultado1).max(BigInteger.ONE);
                        // Narrowing happens only after reduction, so large intermediate products
                        // cause no failure as long as the reduced numerator and denominator fit in
                        // a long. Otherwise aLong throws, and the catch shows a Toast.
                        long resultado1 = aLong(s_resultado1.divide(g_resultado1));
                        long resultado2 = 0;
                        long resultado3 = 0;
                        //SIGNIFICA COMÚN DENOMINADORES
                        long resultado4 = aLong(d_resultado1.divide(g_resultado1));



                        // Cell (1,2) follows the same scheme as cell (1,1), with column 2 of B
                        // (b12, b22, b32, b42) in place of column 1. resultado5 to resultado8 take
                        // the roles of resultado1 to resultado4.
                        BigInteger s_resultado5 = producto(num_a11, den_a12, den_a13, den_a14, num_b12, den_b22, den_b32, den_b42).add(producto(num_a12, den_a11, den_a13, den_a14, num_b22, den_b12, den_b32, den_b42)).add(producto(num_a13, den_a11, den_a12, den_a14, num_b32, den_b12, den_b22, den_b42)).add(producto(num_a14, den_a11, den_a12, den_a13, num_b42, den_b12, den_b22, den_b32));
                        BigInteger d_resultado5 = producto(den_a11, den_b12, den_a12, den_b22, den_a13, den_b32, den_a14, den_b42);
                        BigInteger g_resultado5 = s_resultado5.gcd(d_resultado5).max(BigInteger.ONE);
                        long resultado5 = aLong(s_resultado5.divide(g_resultado5));
                        long resultado6 = 0;
                        long resultado7 = 0;
                        long resultado8 = aLong(d_resultado5.divide(g_resultado5));


                        // Cell (1,3) comes from column 3 of B, with resultado9 to resultado12 in
                        // the same layout.
                        BigInteger s_resultado9 = producto(num_a11, den_a12, den_a13, den_a14, num_b13, den_b23, den_b33, den_b43).add(producto(num_a12, den_a11, den_a13, den_a14, num_b23, den_b13, den_b33, den_b43)).add(producto(num_a13, den_a11, den_a12, den_a14, num_b33, den_b13, den_b23, den_b43)).add(producto(num_a14, den_a11, den_a12, den_a13, num_b43, den_b13, den_b23, den_b33));
                        BigInteger d_resultado9 = producto(den_a11, den_b13, den_a12, den_b23, den_a13, den_b33, den_a14, den_b43);
                        BigInteger g_resultado9 = s_resultado9.gcd(d_resultado9).max(BigInteger.ONE);
                        long resultado9 = aLong(s_resultado9.divide(g_resultado9));
                        long resultado10 = 0;
                        long resultado11 = 0;
                        long resultado12 = aLong(d_resultado9.divide(g_resultado9));




                        // Row 2 uses the same formulas, with a21 to a24 and their denominators in
                        // place of row 1. Cell (2,1) pairs them with column 1 of B and keeps its
                        // parts in secundario1 to secundario4.
                        BigInteger s_secundario1 = producto(num_a21, den_a22, den_a23, den_a24, num_b11, den_b21, den_b31, den_b41).add(producto(num_a22, den_a21, den_a23, den_a24, num_b21, den_b11, den_b31, den_b41)).add(producto(num_a23, den_a21, den_a22, den_a24, num_b31, den_b11, den_b21, den_b41)).add(producto(num_a24, den_a21, den_a22, den_a23, num_b41, den_b11, den_b21, den_b31));
                        BigInteger d_secundario1 = producto(den_a21, den_b11, den_a22, den_b21, den_a23, den_b31, den_a24, den_b41);
                        BigInteger g_secundario1 = s_secundario1.gcd(d_secundario1).max(BigInteger.ONE);
                        long secundario1 = aLong(s_secundario1.divide(g_secundario1));
                        long secundario2 = 0;
                        long secundario3 = 0;
                        long secundario4 = aLong(d_secundario1.divide(g_secundario1));


                        // Cell (2,2): row 2 of A against column 2 of B.
                        BigInteger s_secundario5 = producto(num_a21, den_a22, den_a23, den_a24, num_b12, den_b22, den_b32, den_b42).add(producto(num_a22, den_a21, den_a23, den_a24, num_b22, den_b12, den_b32, den_b42)).add(producto(num_a23, den_a21, den_a22, den_a24, num_b32, den_b12, den_b22, den_b42)).add(producto(num_a24, den_a21, den_a22, den_a23, num_b42, den_b12, den_b22, den_b32));
                        BigInteger d_secundario5 = producto(den_a21, den_b12, den_a22, den_b22, den_a23, den_b32, den_a24, den_b42);
                        BigInteger g_secundario5 = s_secundario5.gcd(d_secundario5).max(BigInteger.ONE);
                        long secundario5 = aLong(s_secundario5.divide(g_secundario5));
                        long secundario6 = 0;
                        long secundario7 = 0;
                        long secundario8 = aLong(d_secundario5.divide(g_secundario5));


                        // Cell (2,3): row 2 of A against column 3 of B.
                        BigInteger s_secundario9 = producto(num_a21, den_a22, den_a23, den_a24, num_b13, den_b23, den_b33, den_b43).add(producto(num_a22, den_a21, den_a23, den_a24, num_b23, den_b13, den_b33, den_b43)).add(producto(num_a23, den_a21, den_a22, den_a24, num_b33, den_b13, den_b23, den_b43)).add(producto(num_a24, den_a21, den_a22, den_a23, num_b43, den_b13, den_b23, den_b33));
                        BigInteger d_secundario9 = producto(den_a21, den_b13, den_a22, den_b23, den_a23, den_b33, den_a24, den_b43);
                        BigInteger g_secundario9 = s_secundario9.gcd(d_secundario9).max(BigInteger.ONE);
                        long secundario9 = aLong(s_secundario9.divide(g_secundario9));
                        long secundario10 = 0;
                        long secundario11 = 0;
                        long secundario12 = aLong(d_secundario9.divide(g_secundario9));



                        // Cast to double before dividing so the quotient keeps its fraction; a long
                        // division would drop it. With the 1/2 and 1/3 example above, 5 / 6 gives
                        // about 0.833, which then takes the fraction branch.
                        double respuesta11 = (double) (resultado1 + resultado2 + resultado3)/resultado4;

                        // The other five quotients are built the same way. They serve only to
                        // choose between whole-number and fraction output, and the stored text
                        // comes from the longs, not from these doubles.
                        double respuesta12 = (double) (resultado5 + resultado6 + resultado7)/resultado8;

                        double respuesta13 = (double) (resultado9 + resultado10 + resultado11)/resultado12;



                        double respuesta21 = (double) (secundario1 + secundario2 + secundario3)/secundario4;

                        double respuesta22 = (double) (secundario5 + secundario6 + secundario7)/secundario8;

                        double respuesta23 = (double) (secundario9 + secundario10 + secundario11)/secundario12;





                        // Math.round gives a long, which is widened back for the comparison, so
                        // the test holds only when the quotient has no fractional part. 6/3 gives
                        // 2.0 and takes this branch; 5/6 does not.
                        if(respuesta11 == Math.round(respuesta11)){
                            // Written through the #.# pattern, so a whole value such as 2 prints
                            // without a decimal point.
                            outState.putString("r11", df.format(respuesta11));
                        }else{

                            // Non-whole results arrive here with a nonzero numerator and
                            // denominator, so exactly one of the four sign cases runs and numR11
                            // and denR11 are always set. The pair is already reduced by the
                            // BigInteger step, so the gcd found is 1, and the cases decide where
                            // the sign goes: the denominator always comes out positive.
                            if(resultado1 + resultado2 + resultado3 > 0 && resultado4 > 0 ) {
                                //ejemplo: 10 y 8
                                gcdLarger = Math.max(resultado1 + resultado2 + resultado3, resultado4);
                                // Euclid's algorithm on the two magnitudes. With 5 and 6, res
                                // becomes 5 and the remainder 6 % 5 = 1; then res becomes 1 and
                                // the remainder 5 % 1 = 0, so the loop stops with res = 1. The
                                // smaller value starts nonzero, so the first % is defined.
                                gcdSmaller = Math.min(resultado1 + resultado2 + resultado3, resultado4);
                                do {
                                    res = gcdSmaller;
                                    gcdSmaller = gcdLarger % gcdSmaller ;
                                    gcdLarger = res;
                                } while (gcdSmaller != 0);

                                // Both values are positive, so they are divided by res unchanged,
                                // giving for example 5/6.
                                numR11 = String.valueOf((resultado1 + resultado2 + resultado3)/res);

                                denR11 = String.valueOf(resultado4/res);

                            }else if(resultado1 + resultado2 + resultado3 < 0 && resultado4 < 0 ) {
                                //ejemplo: -10 y -8
                                long x = Math.abs(resultado1 + resultado2 + resultado3);
                                // Both are negative, so the loop runs on their magnitudes.
                                // Dividing by -res then turns -5/-6 into 5/6.
                                long y = Math.abs(resultado4);

                                gcdLarger = Math.max(x, y);
                                gcdSmaller = Math.min(x, y);
                                do {
                                    res = gcdSmaller;
                                    gcdSmaller = gcdLarger % gcdSmaller;
                                    gcdLarger = res;
                                } while (gcdSmaller != 0);

                                numR11 = String.valueOf((resultado1 + resultado2 + resultado3)/-res);

                                denR11 = String.valueOf((resultado4)/-res);

                            }else if(resultado1 + resultado2 + resultado3 > 0 && resultado4 < 0 ) {
                                //ejemplo: 10 y -8
                                long y = Math.abs(resultado4);

                                // A positive numerator over a negative denominator: dividing both
                                // by -res moves the sign up, so 5/-6 is shown as -5/6.
                                gcdLarger = Math.max(resultado1 + resultado2 + resultado3, y);
                                gcdSmaller = Math.min(resultado1 + resultado2 + resultado3, y);
                                do {
                                    res = gcdSmaller;
                                    gcdSmaller = gcdLarger % gcdSmaller ;
                                    gcdLarger = res;
                                } while (gcdSmaller != 0);

                                numR11 = String.valueOf((resultado1 + resultado2 + resultado3)/-res);

                                denR11 = String.valueOf((resultado4)/-res);

                            }else if(resultado1 + resultado2 + resultado3 < 0 && resultado4 > 0 ) {
                                //ejemplo: -10 y 8
                                long x = Math.abs(resultado1 + resultado2 + resultado3);

                                // A negative numerator over a positive denominator is already in
                                // display form, so dividing by res keeps -5/6 as it is.
                                gcdLarger = Math.max(x, resultado4);
                                gcdSmaller = Math.min(x, resultado4);
                                do {
                                    res = gcdSmaller;
                                    gcdSmaller = gcdLarger % gcdSmaller ;
                                    gcdLarger = res;
                                } while (gcdSmaller != 0);

                                numR11 = String.valueOf((resultado1 + resultado2 + resultado3)/res);

                                denR11 = String.valueOf((resultado4)/res);

                            }//TERMINA CHEQUEO DE SIGNOS


                            // Stored as numerator, slash, denominator under r11, for example -5/6.
                            outState.putString("r11", numR11 + "/" + denR11);
                        }

                        // Cell (1,2) goes through the same whole-number test and sign cases, using
                        // resultado5 over resultado8, and is stored under r12.
                        if(respuesta12 == Math.round(respuesta12)){
                            outState.putString("r12", df.format(respuesta12));
                        }else{

                            if(resultado5 + resultado6 + resultado7 > 0 && resultado8 > 0 ) {
                                //ejemplo: 10 y 8
                                gcdLarger = Math.max(resultado5 + resultado6 + resultado7, resultado8);
                                gcdSmaller = Math.min(resultado5 + resultado6 + resultado7, resultado8);
                                do {
                                    res = gcdSmaller;
                                    gcdSmaller = gcdLarger % gcdSmaller ;
                                    gcdLarger = res;
                                } while (gcdSmaller != 0);

                                numR12 = String.valueOf((resultado5 + resultado6 + resultado7)/res);

                                denR12 = String.valueOf(resultado8/res);

                            }else if(resultado5 + resultado6 + resultado7 < 0 && resultado8 < 0 ) {
                                //ejemplo: -10 y -8
                                long x = Math.abs(resultado5 + resultado6 + resultado7);
                                long y = Math.abs(resultado8);

                                gcdLarger = Math.max(x, y);
                                gcdSmaller = Math.min(x, y);
                                do {
                                    res = gcdSmaller;
                                    gcdSmaller = gcdLarger % gcdSmaller;
                                    gcdLarger = res;
                                } while (gcdSmaller != 0);

                                // Both negative again: dividing by -res flips both signs to
                                // positive.
                                numR12 = String.valueOf((resultado5 + resultado6 + resultado7)/-res);

                                denR12 = String.valueOf((resultado8)/-res);

                            }else if(resultado5 + resultado6 + resultado7 > 0 && resultado8 < 0 ) {
                                //ejemplo: 10 y -8
                                long y = Math.abs(resultado8);

                                gcdLarger = Math.max(resultado5 + resultado6 + resultado7, y);
                                gcdSmaller = Math.min(resultado5 + resultado6 + resultado7, y);
                                do {
                                    res = gcdSmaller;
                                    gcdSmaller = gcdLarger % gcdSmaller ;
                                    gcdLarger = res;
                                } while (gcdSmaller != 0);

                                // Positive over negative: the minus moves to the numerator.
                                numR12 = String.valueOf((resultado5 + resultado6 + resultado7)/-res);

                                denR12 = String.valueOf((resultado8)/-res);

                            }else if(resultado5 + resultado6 + resultado7 < 0 && resultado8 > 0 ) {
                                //ejemplo: -10 y 8
                                long x = Math.abs(resultado5 + resultado6 + resultado7);

                                gcdLarger = Math.max(x, resultado8);
                                gcdSmaller = Math.min(x, resultado8);
                                do {
                                    res = gcdSmaller;
                                    gcdSmaller = gcdLarger % gcdSmaller ;
                                    gcdLarger = res;
                                } while (gcdSmaller != 0);

                                numR12 = String.valueOf((resultado5 + resultado6 + resultado7)/res);

                                denR12 = String.valueOf((resultado8)/res);

                            }//TERMINA CHEQUEO DE SIGNOS

                            // At this point r11 and r12 are both set, each as a whole number or a
                            // fraction.
                            outState.putString("r12", numR12 + "/" + denR12);
                        }

                        // Cell (1,3) from resultado9 over resultado12, stored under r13.
                        if(respuesta13 == Math.round(respuesta13)){
                            outState.putString("r13", df.format(respuesta13));
                        }else{

                            if(resultado9 + resultado10 + resultado11 > 0 && resultado12 > 0 ) {
                                //ejemplo: 10 y 8
                                gcdLarger = Math.max(resultado9 + resultado10 + resultado11, resultado12);
                                gcdSmaller = Math.min(resultado9 + resultado10 + resultado11, resultado12);
                                do {
                                    res = gcdSmaller;
                                    gcdSmaller = gcdLarger % gcdSmaller ;
                                    gcdLarger = res;
                                } while (gcdSmaller != 0);

                                numR13 = String.valueOf((resultado9 + resultado10 + resultado11)/res);

                                denR13 = String.valueOf(resultado12/res);

                            }else if(resultado9 + resultado10 + resultado11 < 0 && resultado12 < 0 ) {
                                //ejemplo: -10 y -8
                                long x = Math.abs(resultado9 + resultado10 + resultado11);
                                long y = Math.abs(resultado12);

                                gcdLarger = Math.max(x, y);
                                gcdSmaller = Math.min(x, y);
                                do {
                                    res = gcdSmaller;
                                    gcdSmaller = gcdLarger % gcdSmaller;
                                    gcdLarger = res;
                                } while (gcdSmaller != 0);

                                // -res turns a fully negative pair positive, as in the other
                                // cells.
                                numR13 = String.valueOf((resultado9 + resultado10 + resultado11)/-res);

                                denR13 = String.valueOf((resultado12)/-res);

                            }else if(resultado9 + resultado10 + resultado11 > 0 && resultado12 < 0 ) {
                                //ejemplo: 10 y -8
                                long y = Math.abs(resultado12);

                                gcdLarger = Math.max(resultado9 + resultado10 + resultado11, y);
                                gcdSmaller = Math.min(resultado9 + resultado10 + resultado11, y);
                                do {
                                    res = gcdSmaller;
                                    gcdSmaller = gcdLarger % gcdSmaller ;
                                    gcdLarger = res;
                                } while (gcdSmaller != 0);

                                numR13 = String.valueOf((resultado9 + resultado10 + resultado11)/-res);

                                denR13 = String.valueOf((resultado12)/-res);

                            }else if(resultado9 + resultado10 + resultado11 < 0 && resultado12 > 0 ) {
                                //ejemplo: -10 y 8
                                long x = Math.abs(resultado9 + resultado10 + resultado11);

                                gcdLarger = Math.max(x, resultado12);
                                gcdSmaller = Math.min(x, resultado12);
                                do {
                                    res = gcdSmaller;
                                    gcdSmaller = gcdLarger % gcdSmaller ;
                                    gcdLarger = res;
                                } while (gcdSmaller != 0);

                                numR13 = String.valueOf((resultado9 + resultado10 + resultado11)/res);

                                denR13 = String.valueOf((resultado12)/res);

                            }//TERMINA CHEQUEO DE SIGNOS

                            outState.putString("r13", numR13 + "/" + denR13);
                        }

                        // Row 2 is formatted from the secundario values with the same rules,
                        // starting with cell (2,1) under r21.
                        if(respuesta21 == Math.round(respuesta21)){
                            outState.putString("r21", df.format(respuesta21));
                        }else{

                            if(secundario1 + secundario2 + secundario3 > 0 && secundario4 > 0 ) {
                                //ejemplo: 10 y 8
                                gcdLarger = Math.max(secundario1 + secundario2 + secundario3, secundario4);
                                gcdSmaller = Math.min(secundario1 + secundario2 + secundario3, secundario4);
                                do {
                                    res = gcdSmaller;
                                    gcdSmaller = gcdLarger % gcdSmaller ;
                                    gcdLarger = res;
                                } while (gcdSmaller != 0);

                                numR21 = String.valueOf((secundario1 + secundario2 + secundario3)/res);

                                denR21 = String.valueOf(secundario4/res);

                            }else if(secundario1 + secundario2 + secundario3 < 0 && secundario4 < 0 ) {
                                //ejemplo: -10 y -8
                                long x = Math.abs(secundario1 + secundario2 + secundario3);
                                long y = Math.abs(secundario4);

                                gcdLarger = Math.max(x, y);
                                gcdSmaller = Math.min(x, y);
                                do {
                                    res = gcdSmaller;
                                    gcdSmaller = gcdLarger % gcdSmaller;
                                    gcdLarger = res;
                                } while (gcdSmaller != 0);

                                // Both negative: dividing by -res gives a positive fraction.
                                numR21 = String.valueOf((secundario1 + secundario2 + secundario3)/-res);

                                denR21 = String.valueOf((secundario4)/-res);

                            }else if(secundario1 + secundario2 + secundario3 > 0 && secundario4 < 0 ) {
                                //ejemplo: 10 y -8
                                long y = Math.abs(secundario4);

                                gcdLarger = Math.max(secundario1 + secundario2 + secundario3, y);
                                gcdSmaller = Math.min(secundario1 + secundario2 + secundario3, y);
                                do {
                                    res = gcdSmaller;
                                    gcdSmaller = gcdLarger % gcdSmaller ;
                                    gcdLarger = res;
                                } while (gcdSmaller != 0);

                                // Positive over negative ends up as a negative numerator over a
                                // positive denominator.
                                numR21 = String.valueOf((secundario1 + secundario2 + secundario3)/-res);

                                denR21 = String.valueOf((secundario4)/-res);

                            }else if(secundario1 + secundario2 + secundario3 < 0 && secundario4 > 0 ) {
                                //ejemplo: -10 y 8
                                long x = Math.abs(secundario1 + secundario2 + secundario3);

                                gcdLarger = Math.max(x, secundario4);
                                gcdSmaller = Math.min(x, secundario4);
                                do {
                                    res = gcdSmaller;
                                    gcdSmaller = gcdLarger % gcdSmaller ;
                                    gcdLarger = res;
                                } while (gcdSmaller != 0);

                                numR21 = String.valueOf((secundario1 + secundario2 + secundario3)/res);

                                denR21 = String.valueOf((secundario4)/res);

                            }//TERMINA CHEQUEO DE SIGNOS

                            outState.putString("r21", numR21 + "/" + denR21);
                        }

                        // Cell (2,2) from secundario5 over secundario8, stored under r22.
                        if(respuesta22 == Math.round(respuesta22)){
                            outState.putString("r22", df.format(respuesta22));
                        }else{

                            if(secundario5 + secundario6 + secundario7 > 0 && secundario8 > 0 ) {
                                //ejemplo: 10 y 8
                                gcdLarger = Math.max(secundario5 + secundario6 + secundario7, secundario8);
                                gcdSmaller = Math.min(secundario5 + secundario6 + secundario7, secundario8);
                                do {
                                    res = gcdSmaller;
                                    gcdSmaller = gcdLarger % gcdSmaller ;
                                    gcdLarger = res;
                                } while (gcdSmaller != 0);

                                numR22 = String.valueOf((secundario5 + secundario6 + secundario7)/res);

                                denR22 = String.valueOf(secundario8/res);

                            }else if(secundario5 + secundario6 + secundario7 < 0 && secundario8 < 0 ) {
                                //ejemplo: -10 y -8
                                long x = Math.abs(secundario5 + secundario6 + secundario7);
                                long y = Math.abs(secundario8);

                                gcdLarger = Math.max(x, y);
                                gcdSmaller = Math.min(x, y);
                                do {
                                    res = gcdSmaller;
                                    gcdSmaller = gcdLarger % gcdSmaller;
                                    gcdLarger = res;
                                } while (gcdSmaller != 0);

                                numR22 = String.valueOf((secundario5 + secundario6 + secundario7)/-res);

                                denR22 = String.valueOf((secundario8)/-res);

                            }else if(secundario5 + secundario6 + secundario7 > 0 && secundario8 < 0 ) {
                                //ejemplo: 10 y -8
                                long y = Math.abs(secundario8);

                                gcdLarger = Math.max(secundario5 + secundario6 + secundario7, y);
                                gcdSmaller = Math.min(secundario5 + secundario6 + secundario7, y);
                                do {
                                    res = gcdSmaller;
                                    gcdSmaller = gcdLarger % gcdSmaller ;
                                    gcdLarger = res;
                                } while (gcdSmaller != 0);

                                // The same sign move for a positive numerator over a negative
                                // denominator.
                                numR22 = String.valueOf((secundario5 + secundario6 + secundario7)/-res);

                                denR22 = String.valueOf((secundario8)/-res);

                            }else if(secundario5 + secundario6 + secundario7 < 0 && secundario8 > 0 ) {
                                //ejemplo: -10 y 8
                                long x = Math.abs(secundario5 + secundario6 + secundario7);

                                gcdLarger = Math.max(x, secundario8);
                                gcdSmaller = Math.min(x, secundario8);
                                do {
                                    res = gcdSmaller;
                                    gcdSmaller = gcdLarger % gcdSmaller ;
                                    gcdLarger = res;
                                } while (gcdSmaller != 0);

                                numR22 = String.valueOf((secundario5 + secundario6 + secundario7)/res);

                                denR22 = String.valueOf((secundario8)/res);

                            }//TERMINA CHEQUEO DE SIGNOS


                            outState.putString("r22", numR22 + "/" + denR22);
                        }

                        // Cell (2,3) from secundario9 over secundario12, stored under r23.
                        if(respuesta23 == Math.round(respuesta23)){
                            outState.putString("r23", df.format(respuesta23));
                        }else{

                            if(secundario9 + secundario10 + secundario11 > 0 && secundario12 > 0 ) {
                                //ejemplo: 10 y 8
                                gcdLarger = Math.max(secundario9 + secundario10 + secundario11, secundario12);
                                gcdSmaller = Math.min(secundario9 + secundario10 + secundario11, secundario12);
                                do {
                                    res = gcdSmaller;
                                    gcdSmaller = gcdLarger % gcdSmaller ;
                                    gcdLarger = res;
                                } while (gcdSmaller != 0);

                                numR23 = String.valueOf((secundario9 + secundario10 + secundario11)/res);

                                denR23 = String.valueOf(secundario12/res);

                            }else if(secundario9 + secundario10 + secundario11 < 0 && secundario12 < 0 ) {
                                //ejemplo: -10 y -8
                                long x = Math.abs(secundario9 + secundario10 + secundario11);
                                long y = Math.abs(secundario12);

                                gcdLarger = Math.max(x, y);
                                gcdSmaller = Math.min(x, y);
                                do {
                                    res = gcdSmaller;
                                    gcdSmaller = gcdLarger % gcdSmaller;
                                    gcdLarger = res;
                                } while (gcdSmaller != 0);

                                numR23 = String.valueOf((secundario9 + secundario10 + secundario11)/-res);

                                denR23 = String.valueOf((secundario12)/-res);

                            }else if(secundario9 + secundario10 + secundario11 > 0 && secundario12 < 0 ) {
                                //ejemplo: 10 y -8
                                long y = Math.abs(secundario12);

                                gcdLarger = Math.max(secundario9 + secundario10 + secundario11, y);
                                gcdSmaller = Math.min(secundario9 + secundario10 + secundario11, y);
                                do {
                                    res = gcdSmaller;
                                    gcdSmaller = gcdLarger % gcdSmaller ;
                                    gcdLarger = res;
                                } while (gcdSmaller != 0);

                                // Again, the displayed denominator ends up positive.
                                numR23 = String.valueOf((secundario9 + secundario10 + secundario11)/-res);

                                denR23 = String.valueOf((secundario12)/-res);

                            }else if(secundario9 + secundario10 + secundario11 < 0 && secundario12 > 0 ) {
                                //ejemplo: -10 y 8
                                long x = Math.abs(secundario9 + secundario10 + secundario11);

                                gcdLarger = Math.max(x, secundario12);
                                gcdSmaller = Math.min(x, secundario12);
                                do {
                                    res = gcdSmaller;
                                    gcdSmaller = gcdLarger % gcdSmaller ;
                                    gcdLarger = res;
                                } while (gcdSmaller != 0);

                                numR23 = String.valueOf((secundario9 + secundario10 + secundario11)/res);

                                denR23 = String.valueOf((secundario12)/res);

                            }//TERMINA CHEQUEO DE SIGNOS

                            // Last of the six keys. After this, outState holds every result cell.
                            outState.putString("r23", numR23 + "/" + denR23);
                        }



                        // Runs only once all six keys r11 to r23 are in outState. navigate passes
                        // the Bundle to the destination of this action as its arguments.
                        navController.navigate(R.id.flecha_2x4x3Aresultado, outState);

                    }//FINAL DE LA SIGNIFICANCIA A1*B1+A2*B2

                } catch (NumberFormatException n) {
                    // Raised by Long.parseLong or Float.parseFloat for an empty, malformed or
                    // out-of-range entry. Nothing is navigated and the fields keep their text.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Multiplies any number of long factors exactly. Each factor becomes a BigInteger before it is
     * multiplied, so no intermediate product can overflow. With no arguments it returns 1, and for
     * example producto(1, 3, 1, 1, 1, 1, 1, 1) is 3.
     */
    private static BigInteger producto(long... factores) {
        // Starting at 1, the neutral element, lets the loop multiply every factor in, signs
        // included.
        BigInteger p = BigInteger.ONE;
        for (long f : factores) {
            p = p.multiply(BigInteger.valueOf(f));
        }
        return p;
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // bitLength excludes the sign bit, so 63 bits or fewer means the value lies within long's
        // range, Long.MIN_VALUE included.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        // Exact here, because longValue drops only bits beyond the low 64 and the check above
        // ensures there are none.
        return valor.longValue();
    }
}
