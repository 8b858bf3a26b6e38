/*
 * Reads a 4×2 matrix A and a 2×3 matrix B from fourteen text fields, where each entry is typed as
 * an integer, a fraction such as "3/4" or a decimal such as "0.75", and multiplies them exactly as
 * fractions. The twelve cells of the 4×3 product go to the next screen in a Bundle. Every field
 * suppresses the system keyboard and, when touched, hands its input connection to one shared
 * keyboard view from the layout. Pressing the calculate button parses all entries into numerator
 * and denominator fields and rejects zero denominators. It then builds each cell in BigInteger
 * through producto, reduces it, narrows it back to long with aLong, and formats it as a whole
 * number or as "num/den" with the sign on the numerator. Bad or missing input and results too
 * large for a long end in a toast instead of navigation.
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

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

/**
 * The parsed entries and the gcd loop's scratch values are instance fields rather than locals, so
 * they outlive a press of the button. Each press reassigns every one it reads before reading it,
 * so nothing from a previous press reaches the arithmetic.
 */
public class MatrizABProducto4x2x3Fragment extends Fragment {

    /**
     * Text of the reduced numerator and denominator of each non-whole cell of the 4×3 product, one
     * pair per row R1..R4 and column 1..3 across these four lines. A pair is written only in a
     * cell's fraction branch and is joined into "num/den" straight after, so a stale value is
     * never read.
     */
    String numR11, numR12, numR13, denR11, denR12, denR13;
    String numR21, numR22, numR23, denR21, denR22, denR23;
    String numR31, numR32, numR33, denR31, denR32, denR33;
    String numR41, numR42, numR43, denR41, denR42, denR43;

    /**
     * Numerators of the A entries, with row and then column in the name. The zero start values are
     * never used in arithmetic: all fourteen entries are parsed and assigned before the
     * zero-denominator check, and a failed parse ends the press before any product is formed.
     */
    long num_a11 = 0, num_a12 = 0, num_a21 = 0, num_a22 = 0, num_a31 = 0, num_a32 = 0, num_a41 = 0, num_a42 = 0;
    /**
     * Denominators of A may be negative, since "1/-2" parses to numerator 1 and denominator -2.
     * The sign is moved to the numerator only when a result is formatted; an integer entry gets 1.
     */
    long den_a11 = 0, den_a12 = 0, den_a21 = 0, den_a22 = 0, den_a31 = 0, den_a32 = 0, den_a41 = 0, den_a42 = 0;

    /**
     * Numerators of the 2×3 matrix B, named like A's, with the same lifetime and parsing rules.
     */
    long num_b11 = 0, num_b12 = 0, num_b13 = 0, num_b21 = 0, num_b22 = 0, num_b23 = 0;
    /**
     * Denominators from the decimal path are positive, because decimalAFraccion divides a positive
     * power of ten by a positive gcd. Only a typed fraction can bring a negative one here.
     */
    long den_b11 = 0, den_b12 = 0, den_b13 = 0, den_b21 = 0, den_b22 = 0, den_b23 = 0;

    /**
     * Scratch state for the Euclid loop, shared by all twelve cells. Each sign branch reloads gcdA
     * and gcdB before looping, so a value left by the previous cell has no effect.
     */
    long gcdA = 0, gcdB = 0, gcdRes = 0;

    /**
     * Inflates the fragment's layout without attaching it to the container (false), because the
     * Fragment framework adds the returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate (R.layout.fragment_matriz_abproducto4x2x3, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires the view to sit inside a navigation host; the controller is used only once the
        // button press has produced all twelve results.
        NavController navController = Navigation.findNavController(view);
        Button btCalcular = view.findViewById(R.id.bt_calcular);
        // The eight A fields come first, row by row, then the six B fields. Each id must exist in
        // the inflated layout, or findViewById returns null and the first call on that field
        // throws.
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);
        EditText et_a31 = view.findViewById(R.id.et_a31);
        EditText et_a32 = view.findViewById(R.id.et_a32);
        EditText et_a41 = view.findViewById(R.id.et_a41);
        EditText et_a42 = view.findViewById(R.id.et_a42);
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b13 = view.findViewById(R.id.et_b13);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b22 = view.findViewById(R.id.et_b22);
        EditText et_b23 = view.findViewById(R.id.et_b23);
        // One keyboard instance serves all fourteen fields, so the connection it holds is always
        // the one from whichever field was touched last.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // setRawInputType sets the input type reported to input methods without changing how the
        // field shows its text.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Focusing the field no longer pops up the system soft keyboard, which leaves the
        // in-layout keyboard as the way to type.
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener (new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // A fresh InputConnection is built from this field with an empty EditorInfo on
                // every touch, and it is handed to the keyboard before the field itself handles
                // the event.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the touch unconsumed, so the EditText still processes it
                // as usual, for example by taking focus and placing the cursor.
                return false;
            } });

        // a12 gets the same setup: no system keyboard on focus, and the shared keyboard retargeted
        // on touch.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener (new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            } });

        // Touching a21 moves the keyboard's connection here and away from the previously touched
        // field.
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener (new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            } });

        // a22, the last field of A's second row, is wired like the others.
        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener (new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            } });

        // a31 starts A's third row; the listener again replaces the keyboard's connection on each
        // touch.
        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener (new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            } });

        // a32 gets no soft keyboard on focus and is retargeted on touch, like the rest.
        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        et_a32.setOnTouchListener (new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            } });

        // a41 starts A's fourth and last row.
        et_a41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a41.setShowSoftInputOnFocus(false);
        et_a41.setOnTouchListener (new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a41.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            } });

        // a42 completes the eight A fields.
        et_a42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a42.setShowSoftInputOnFocus(false);
        et_a42.setOnTouchListener (new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a42.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            } });

        // b11 is the first of the six B fields, and it shares the same keyboard instance as A's
        // fields.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener (new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            } });

        // b12 is wired like every other entry.
        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener (new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            } });

        // b13 closes B's first row.
        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);
        et_b13.setOnTouchListener (new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            } });

        // b21 opens B's second row.
        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener (new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            } });

        // b22 gets the same listener pattern; only the field whose connection is taken differs.
        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener (new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            } });

        // b23 is the last field to be wired.
        et_b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b23.setShowSoftInputOnFocus(false);
        et_b23.setOnTouchListener (new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            } });

        // All computation runs in this click handler on the main thread. A press either navigates
        // once with all twelve results or shows a single toast and stays on this screen.
        btCalcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The try covers both parsing and arithmetic, so the first bad entry or oversized
                // result aborts the whole press. Cells already put into the Bundle are discarded
                // with it.
                try {
                    // Collects the results under keys "r11" to "r43", row then column of the 4×3
                    // product, as display strings.
                    Bundle bundle = new Bundle();
                    // The pattern "#.#" prints no trailing ".0", so 23.0 prints as "23". It is
                    // applied only to values that pass a cell's whole-number test.
                    DecimalFormat fm = new DecimalFormat ("#.#");

                    // The raw text of every field is read before any parsing. Integer and fraction
                    // text goes to Long.parseLong as typed, while decimal text is trimmed inside
                    // decimalAFraccion.
                    String a11 = et_a11.getText().toString();
                    String a12 = et_a12.getText().toString();
                    String a21 = et_a21.getText().toString();
                    String a22 = et_a22.getText().toString();
                    String a31 = et_a31.getText().toString();
                    String a32 = et_a32.getText().toString();
                    String a41 = et_a41.getText().toString();
                    String a42 = et_a42.getText().toString();

                    // B is read in the same row-then-column order as A.
                    String b11 = et_b11.getText().toString();
                    String b12 = et_b12.getText().toString();
                    String b13 = et_b13.getText().toString();
                    String b21 = et_b21.getText().toString();
                    String b22 = et_b22.getText().toString();
                    String b23 = et_b23.getText().toString();

                    // "/" is tested before ".", so text holding both, such as "1.5/2", takes this
                    // path and fails in Long.parseLong on "1.5". An empty side, as in "3/" or
                    // "/4", also fails here, and the NumberFormatException ends the press in the
                    // first catch below.
                    if (a11.contains("/")) {
                        // Everything before the first "/" becomes the numerator and everything
                        // after it the denominator: "-3/4" gives -3 and 4, while "3/-4" gives 3
                        // and -4. A second "/" stays in the denominator text, which then fails to
                        // parse.
                        num_a11 = Long.parseLong(a11.substring(0, a11.indexOf("/")));
                        den_a11 = Long.parseLong(a11.substring(a11.indexOf("/") + 1));
                    }
                    else if (a11.contains(".")) {
                        // The decimal is read exactly from its digits and reduced to lowest
                        // terms: "0.5" gives 1/2, "0.25" gives 1/4 and "2.0" gives 2/1.
                        long[] fr = decimalAFraccion (a11);
                        // decimalAFraccion returns {numerator, denominator} with a positive
                        // denominator. It throws NumberFormatException for text that is not a
                        // number or whose parts do not fit in a long.
                        num_a11 = fr[0]; den_a11 = fr[1];
                    } else { num_a11 = Long.parseLong(a11); den_a11 = 1; }

                    // a12, the second entry of A's first row, meets b21, b22 and b23 in row 1 of
                    // the product.
                    if (a12.contains("/")) {
                        num_a12 = Long.parseLong(a12.substring(0, a12.indexOf("/")));
                        den_a12 = Long.parseLong(a12.substring(a12.indexOf("/") + 1));
                    }
                    else if (a12.contains(".")) {
                        long[] fr = decimalAFraccion (a12);
                        num_a12 = fr[0]; den_a12 = fr[1];
                    } else { num_a12 = Long.parseLong(a12); den_a12 = 1; }

                    // a21 feeds row 2 of the product together with a22.
                    if (a21.contains("/")) {
                        num_a21 = Long.parseLong(a21.substring(0, a21.indexOf("/")));
                        den_a21 = Long.parseLong(a21.substring(a21.indexOf("/") + 1));
                    }
                    else if (a21.contains(".")) {
                        long[] fr = decimalAFraccion (a21);
                        num_a21 = fr[0]; den_a21 = fr[1];
                    } else { num_a21 = Long.parseLong(a21); den_a21 = 1; }

                    // When a22 is an integer its denominator is 1, so its factor drops out of
                    // every product term it joins.
                    if (a22.contains("/")) {
                        num_a22 = Long.parseLong(a22.substring(0, a22.indexOf("/")));
                        den_a22 = Long.parseLong(a22.substring(a22.indexOf("/") + 1));
                    }
                    else if (a22.contains(".")) {
                        long[] fr = decimalAFraccion (a22);
                        num_a22 = fr[0]; den_a22 = fr[1];
                    } else { num_a22 = Long.parseLong(a22); den_a22 = 1; }

                    // Text such as "0.5" in a31 reaches decimalAFraccion and is stored as 1 and 2.
                    if (a31.contains("/")) {
                        num_a31 = Long.parseLong(a31.substring(0, a31.indexOf("/")));
                        den_a31 = Long.parseLong(a31.substring(a31.indexOf("/") + 1));
                    }
                    else if (a31.contains(".")) {
                        long[] fr = decimalAFraccion (a31);
                        num_a31 = fr[0]; den_a31 = fr[1];
                    } else { num_a31 = Long.parseLong(a31); den_a31 = 1; }

                    // A typed "4/6" in a32 is kept as 4 and 6; reduction happens on the product
                    // cells, not on the entries.
                    if (a32.contains("/")) {
                        num_a32 = Long.parseLong(a32.substring(0, a32.indexOf("/")));
                        den_a32 = Long.parseLong(a32.substring(a32.indexOf("/") + 1));
                    }
                    else if (a32.contains(".")) {
                        long[] fr = decimalAFraccion (a32);
                        num_a32 = fr[0]; den_a32 = fr[1];
                    } else { num_a32 = Long.parseLong(a32); den_a32 = 1; }

                    // a41 begins the last row of A.
                    if (a41.contains("/")) {
                        num_a41 = Long.parseLong(a41.substring(0, a41.indexOf("/")));
                        den_a41 = Long.parseLong(a41.substring(a41.indexOf("/") + 1));
                    }
                    else if (a41.contains(".")) {
                        long[] fr = decimalAFraccion (a41);
                        num_a41 = fr[0]; den_a41 = fr[1];
                    } else { num_a41 = Long.parseLong(a41); den_a41 = 1; }

                    // A negative decimal in a42 such as "-0.25" keeps its sign on the numerator,
                    // giving -1 and 4.
                    if (a42.contains("/")) {
                        num_a42 = Long.parseLong(a42.substring(0, a42.indexOf("/")));
                        den_a42 = Long.parseLong(a42.substring(a42.indexOf("/") + 1));
                    }
                    else if (a42.contains(".")) {
                        long[] fr = decimalAFraccion (a42);
                        num_a42 = fr[0]; den_a42 = fr[1];
                    } else { num_a42 = Long.parseLong(a42); den_a42 = 1; }

                    // b11 opens matrix B and multiplies the first-column entries a11, a21, a31 and
                    // a41.
                    if (b11.contains("/")) {
                        num_b11 = Long.parseLong(b11.substring(0, b11.indexOf("/")));
                        den_b11 = Long.parseLong(b11.substring(b11.indexOf("/") + 1));
                    }
                    else if (b11.contains(".")) {
                        long[] fr = decimalAFraccion (b11);
                        num_b11 = fr[0]; den_b11 = fr[1];
                    } else { num_b11 = Long.parseLong(b11); den_b11 = 1; }

                    // b12 is column 2 of B and is used by the cells r12, r22, r32 and r42.
                    if (b12.contains("/")) {
                        num_b12 = Long.parseLong(b12.substring(0, b12.indexOf("/")));
                        den_b12 = Long.parseLong(b12.substring(b12.indexOf("/") + 1));
                    }
                    else if (b12.contains(".")) {
                        long[] fr = decimalAFraccion (b12);
                        num_b12 = fr[0]; den_b12 = fr[1];
                    } else { num_b12 = Long.parseLong(b12); den_b12 = 1; }

                    // b13 is column 3 of B and is used by r13, r23, r33 and r43.
                    if (b13.contains("/")) {
                        num_b13 = Long.parseLong(b13.substring(0, b13.indexOf("/")));
                        den_b13 = Long.parseLong(b13.substring(b13.indexOf("/") + 1));
                    }
                    else if (b13.contains(".")) {
                        long[] fr = decimalAFraccion (b13);
                        num_b13 = fr[0]; den_b13 = fr[1];
                    } else { num_b13 = Long.parseLong(b13); den_b13 = 1; }

                    // b21 pairs with A's second column in every first-column result.
                    if (b21.contains("/")) {
                        num_b21 = Long.parseLong(b21.substring(0, b21.indexOf("/")));
                        den_b21 = Long.parseLong(b21.substring(b21.indexOf("/") + 1));
                    }
                    else if (b21.contains(".")) {
                        long[] fr = decimalAFraccion (b21);
                        num_b21 = fr[0]; den_b21 = fr[1];
                    } else { num_b21 = Long.parseLong(b21); den_b21 = 1; }

                    // Long.parseLong also accepts a leading "+", so "+3" parses to 3 with
                    // denominator 1.
                    if (b22.contains("/")) {
                        num_b22 = Long.parseLong(b22.substring(0, b22.indexOf("/")));
                        den_b22 = Long.parseLong(b22.substring(b22.indexOf("/") + 1));
                    }
                    else if (b22.contains(".")) {
                        long[] fr = decimalAFraccion (b22);
                        num_b22 = fr[0]; den_b22 = fr[1];
                    } else { num_b22 = Long.parseLong(b22); den_b22 = 1; }

                    // b23 is parsed last; the zero-denominator check below runs only after it
                    // succeeds.
                    if (b23.contains("/")) {
                        num_b23 = Long.parseLong(b23.substring(0, b23.indexOf("/")));
                        den_b23 = Long.parseLong(b23.substring(b23.indexOf("/") + 1));
                    }
                    else if (b23.contains(".")) {
                        long[] fr = decimalAFraccion (b23);
                        num_b23 = fr[0]; den_b23 = fr[1];
                    } else { num_b23 = Long.parseLong(b23); den_b23 = 1; }

                    // The check runs only after all fourteen entries parse, so an empty field
                    // reports the parse toast even when another denominator is zero. Returning
                    // here keeps every denominator used below non-zero, and the gcd steps and sign
                    // branches rely on that.
                    if (den_a11 == 0 || den_a12 == 0 || den_a21 == 0 || den_a22 == 0 ||
                            den_a31 == 0 || den_a32 == 0 || den_a41 == 0 || den_a42 == 0 ||
                            den_b11 == 0 || den_b12 == 0 || den_b13 == 0 || den_b21 == 0 ||
                            den_b22 == 0 || den_b23 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // The user stays on this screen with all entries intact, and nothing has
                        // been put into the Bundle yet.
                        return;
                    }

                    // Each cell's numerator and common denominator are taken in BigInteger and
                    // reduced by their gcd before going back to long. A reduced value that does
                    // not fit in a long is refused.
                    BigInteger num11Big = producto(num_a11, num_b11, den_a12, den_b21)
                            .add(producto(num_a12, num_b21, den_a11, den_b11));
                    // Cell (1,1) is a11·b11 + a12·b21. Each term is cross-multiplied by the other
                    // term's two denominators over the common product of all four. Example:
                    // a11=1/2, a12=1/3, b11=2/3, b21=3/4 gives 1·2·3·4 + 1·3·2·3 = 42 over 2·3·3·4
                    // = 72.
                    BigInteger den11Big = producto(den_a11, den_b11, den_a12, den_b21);
                    // BigInteger.gcd is never negative, so dividing by it leaves each sign where
                    // it was. For 42/72 it is 6, giving 7/12. A zero numerator gives gcd equal to
                    // the denominator's magnitude, so 0/72 becomes 0/1.
                    BigInteger mcd_den11 = num11Big.gcd(den11Big).max(BigInteger.ONE);
                    // aLong throws ArithmeticException when a reduced part needs more than 63
                    // bits, and the catch at the end turns that into a toast.
                    long num11 = aLong(num11Big.divide(mcd_den11));
                    long den11 = aLong(den11Big.divide(mcd_den11));
                    // Simplificar r11
                    double r11 = ((double)num11) / ((double)den11);
                    // A cell whose reduced denominator is 1 or -1 gives a double equal to its
                    // rounded value. For example, 23/1 is 23.0 and is stored as "23", while 7/12
                    // is 0.5833 and falls through to the fraction branches.
                    if (r11 == Math.round(r11)) bundle.putString("r11", fm.format(r11));
                    else {
                        // The four branches cover every sign pair. A zero numerator never reaches
                        // them, because 0 over any denominator passes the whole-number test above.
                        if (num11 > 0 && den11 > 0) {
                            // Euclid's algorithm on the magnitudes, larger first. For 7 and 12: 12
                            // % 7 = 5, 7 % 5 = 2, 5 % 2 = 1, 2 % 1 = 0, which leaves gcdRes = 1,
                            // so "7/12" is stored.
                            gcdA = Math.max (num11, den11);
                            gcdB = Math.min (num11, den11);

                            // gcdRes ends as the last non-zero remainder. The smaller value is
                            // positive here, so the first % never divides by zero.
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);

                            numR11 = String.valueOf(num11 / gcdRes);
                            denR11 = String.valueOf(den11 / gcdRes);
                        }
                        else if (num11 < 0 && den11 < 0) {
                            // With both parts negative, their magnitudes feed the same loop, and
                            // dividing by -gcdRes makes both positive: -1/-3 becomes "1/3".
                            gcdA = Math.max (Math.abs(num11), Math.abs(den11));
                            gcdB = Math.min (Math.abs(num11), Math.abs(den11));
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR11 = String.valueOf(num11 / -gcdRes);
                            denR11 = String.valueOf(den11 / -gcdRes);
                        }
                        else if (num11 > 0 && den11 < 0) {
                            // With only the denominator negative, dividing by -gcdRes moves the
                            // minus to the numerator, so 1/-2 is shown as "-1/2".
                            gcdA = Math.max (num11, Math.abs(den11));
                            gcdB = Math.min (num11, Math.abs(den11));
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR11 = String.valueOf(num11 / -gcdRes);
                            denR11 = String.valueOf(den11 / -gcdRes);
                        }
                        else if (num11 < 0 && den11 > 0) {
                            // With only the numerator negative, dividing by +gcdRes keeps the
                            // minus on top, so -1/4 stays "-1/4".
                            gcdA = Math.max (Math.abs (num11), den11);
                            gcdB = Math.min (Math.abs (num11), den11);
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR11 = String.valueOf(num11 / gcdRes);
                            denR11 = String.valueOf(den11 / gcdRes);
                        }
                        // numR11 and denR11 were just set by whichever branch ran, so no value
                        // from an earlier press can appear here.
                        bundle.putString("r11", numR11 + "/" + denR11);
                    }

                    // Cell (1,2) combines row 1 of A with column 2 of B. With integer entries
                    // a11=2, a12=3, b12=4, b22=5, every denominator is 1, so the numerator is 2·4
                    // + 3·5 = 23 and the denominator is 1.
                    BigInteger num12Big = producto(num_a11, num_b12, den_a12, den_b22)
                            .add(producto(num_a12, num_b22, den_a11, den_b12));
                    BigInteger den12Big = producto(den_a11, den_b12, den_a12, den_b22);
                    // For 23/1 the gcd is 1, so the pair is unchanged.
                    BigInteger mcd_den12 = num12Big.gcd(den12Big).max(BigInteger.ONE);
                    long num12 = aLong(num12Big.divide(mcd_den12));
                    long den12 = aLong(den12Big.divide(mcd_den12));
                    // Simplificar r12
                    double r12 = ((double)num12) / ((double)den12);
                    // 23.0 equals its rounded value, so "23" is stored without a slash.
                    if (r12 == Math.round(r12)) bundle.putString("r12", fm.format(r12));
                    else {
                        if (num12 > 0 && den12 > 0) {
                            gcdA = Math.max (num12, den12);
                            gcdB = Math.min (num12, den12);

                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);

                            numR12 = String.valueOf(num12 / gcdRes);
                            denR12 = String.valueOf(den12 / gcdRes);
                        }
                        else if (num12 < 0 && den12 < 0) {
                            gcdA = Math.max (Math.abs(num12), Math.abs(den12));
                            gcdB = Math.min (Math.abs(num12), Math.abs(den12));
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            // The same sign rule as cell (1,1) applies: a pair with both parts
                            // negative loses both minus signs.
                            numR12 = String.valueOf(num12 / -gcdRes);
                            denR12 = String.valueOf(den12 / -gcdRes);
                        }
                        else if (num12 > 0 && den12 < 0) {
                            gcdA = Math.max (num12, Math.abs(den12));
                            gcdB = Math.min (num12, Math.abs(den12));
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR12 = String.valueOf(num12 / -gcdRes);
                            denR12 = String.valueOf(den12 / -gcdRes);
                        }
                        else if (num12 < 0 && den12 > 0) {
                            gcdA = Math.max (Math.abs (num12), den12);
                            gcdB = Math.min (Math.abs (num12), den12);
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR12 = String.valueOf(num12 / gcdRes);
                            denR12 = String.valueOf(den12 / gcdRes);
                        }
                        bundle.putString("r12", numR12 + "/" + denR12);
                    }

                    // Cell (1,3) example: a11 typed as "1/-2", a12 = 0, and integer b13 = 1 and
                    // b23. The numerator is 1·1·1·1 + 0 = 1 and the denominator is -2·1·1·1 = -2.
                    BigInteger num13Big = producto(num_a11, num_b13, den_a12, den_b23)
                            .add(producto(num_a12, num_b23, den_a11, den_b13));
                    BigInteger den13Big = producto(den_a11, den_b13, den_a12, den_b23);
                    // gcd(1, -2) is 1, so the negative denominator survives the reduction and is
                    // handled by the sign branches.
                    BigInteger mcd_den13 = num13Big.gcd(den13Big).max(BigInteger.ONE);
                    long num13 = aLong(num13Big.divide(mcd_den13));
                    long den13 = aLong(den13Big.divide(mcd_den13));
                    // Simplificar r13
                    double r13 = ((double)num13) / ((double)den13);
                    // -0.5 is not whole, so the fraction branches run.
                    if (r13 == Math.round(r13)) bundle.putString("r13", fm.format(r13));
                    else {
                        if (num13 > 0 && den13 > 0) {
                            gcdA = Math.max (num13, den13);
                            gcdB = Math.min (num13, den13);
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR13 = String.valueOf(num13 / gcdRes);
                            denR13 = String.valueOf(den13 / gcdRes);
                        }
                        else if (num13 < 0 && den13 < 0) {
                            gcdA = Math.max (Math.abs (num13), Math.abs (den13));
                            gcdB = Math.min (Math.abs (num13), Math.abs (den13));
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR13 = String.valueOf (num13 / -gcdRes);
                            denR13 = String.valueOf (den13 / -gcdRes);
                        }
                        else if (num13 > 0 && den13 < 0) {
                            // This is the branch for num13 > 0 and den13 < 0. For 1/-2 the gcd is
                            // 1, and dividing by -1 gives "-1/2".
                            gcdA = Math.max (num13, Math.abs (den13));
                            gcdB = Math.min (num13, Math.abs (den13));
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR13 = String.valueOf (num13 / -gcdRes);
                            denR13 = String.valueOf (den13 / -gcdRes);
                        }
                        else if (num13 < 0 && den13 > 0) {
                            gcdA = Math.max (Math.abs(num13), den13);
                            gcdB = Math.min (Math.abs(num13), den13);
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR13 = String.valueOf(num13 / gcdRes);
                            denR13 = String.valueOf(den13 / gcdRes);
                        }
                        bundle.putString("r13", numR13 + "/" + denR13);
                    }

                    // Cell (2,1) example: a21 typed as "-1/-3", a22 = 0, b11 = 1, and integer b21.
                    // The numerator is -1·1·1·1 + 0 = -1 and the denominator is -3·1·1·1 = -3.
                    BigInteger num21Big = producto(num_a21, num_b11, den_a22, den_b21)
                            .add(producto(num_a22, num_b21, den_a21, den_b11));
                    BigInteger den21Big = producto(den_a21, den_b11, den_a22, den_b21);
                    // gcd(-1, -3) is 1, so the reduction keeps -1/-3 with both signs.
                    BigInteger mcd_den21 = num21Big.gcd(den21Big).max(BigInteger.ONE);
                    long num21 = aLong(num21Big.divide(mcd_den21));
                    long den21 = aLong(den21Big.divide(mcd_den21));
                    // Simplificar r21
                    double r21 = ((double)num21) / ((double)den21);
                    if (r21 == Math.round(r21)) bundle.putString("r21", fm.format(r21));
                    else {
                        if (num21 > 0 && den21 > 0) {
                            gcdA = Math.max (num21, den21);
                            gcdB = Math.min (num21, den21);
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR21 = String.valueOf(num21 / gcdRes);
                            denR21 = String.valueOf(den21 / gcdRes);
                        }
                        else if (num21 < 0 && den21 < 0) {
                            // The both-negative case: -1/-3 is divided by -1 and stored as "1/3".
                            gcdA = Math.max (Math.abs (num21), Math.abs (den21));
                            gcdB = Math.min (Math.abs (num21), Math.abs (den21));
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR21 = String.valueOf (num21 / -gcdRes);
                            denR21 = String.valueOf (den21 / -gcdRes);
                        }
                        else if (num21 > 0 && den21 < 0) {
                            gcdA = Math.max (num21, Math.abs (den21));
                            gcdB = Math.min (num21, Math.abs (den21));
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR21 = String.valueOf (num21 / -gcdRes);
                            denR21 = String.valueOf (den21 / -gcdRes);
                        }
                        else if (num21 < 0 && den21 > 0) {
                            gcdA = Math.max (Math.abs (num21), den21);
                            gcdB = Math.min (Math.abs (num21), den21);
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR21 = String.valueOf (num21 / gcdRes);
                            denR21 = String.valueOf (den21 / gcdRes);
                        }
                        bundle.putString("r21", numR21 + "/" + denR21);
                    }

                    // Cell (2,2) example: a21=-1/2, a22=1/4, b12=1, b22=1. The numerator is
                    // -1·1·4·1 + 1·1·2·1 = -2 and the denominator is 2·1·4·1 = 8.
                    BigInteger num22Big = producto(num_a21, num_b12, den_a22, den_b22)
                            .add(producto(num_a22, num_b22, den_a21, den_b12));
                    BigInteger den22Big = producto(den_a21, den_b12, den_a22, den_b22);
                    // gcd(-2, 8) is 2, which turns -2/8 into -1/4.
                    BigInteger mcd_den22 = num22Big.gcd(den22Big).max(BigInteger.ONE);
                    long num22 = aLong(num22Big.divide(mcd_den22));
                    long den22 = aLong(den22Big.divide(mcd_den22));
                    // Simplificar r22
                    double r22 = ((double)num22) / ((double)den22);
                    if (r22 == Math.round(r22)) bundle.putString("r22", fm.format(r22));
                    else {
                        if (num22 > 0 && den22 > 0) {
                            gcdA = Math.max (num22, den22);
                            gcdB = Math.min (num22, den22);
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR22 = String.valueOf(num22 / gcdRes);
                            denR22 = String.valueOf(den22 / gcdRes);
                        }
                        else if (num22 < 0 && den22 < 0) {
                            gcdA = Math.max (Math.abs (num22), Math.abs (den22));
                            gcdB = Math.min (Math.abs (num22), Math.abs (den22));
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR22 = String.valueOf (num22 / -gcdRes);
                            denR22 = String.valueOf (den22 / -gcdRes);
                        }
                        else if (num22 > 0 && den22 < 0) {
                            gcdA = Math.max (num22, Math.abs (den22));
                            gcdB = Math.min (num22, Math.abs (den22));
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR22 = String.valueOf (num22 / -gcdRes);
                            denR22 = String.valueOf (den22 / -gcdRes);
                        }
                        else if (num22 < 0 && den22 > 0) {
                            // -1 and 4 reach this branch; Euclid gives 1 and the text is "-1/4".
                            gcdA = Math.max (Math.abs (num22), den22);
                            gcdB = Math.min (Math.abs (num22), den22);
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR22 = String.valueOf (num22 / gcdRes);
                            denR22 = String.valueOf (den22 / gcdRes);
                        }
                        bundle.putString("r22", numR22 + "/" + denR22);
                    }

                    // Cell (2,3) example: a21=1, a22=-1, b13=1, b23=1. The numerator is 1 - 1 = 0
                    // and the denominator is 1.
                    BigInteger num23Big = producto(num_a21, num_b13, den_a22, den_b23)
                            .add(producto(num_a22, num_b23, den_a21, den_b13));
                    BigInteger den23Big = producto(den_a21, den_b13, den_a22, den_b23);
                    // gcd(0, 1) is 1, so the pair stays 0/1.
                    BigInteger mcd_den23 = num23Big.gcd(den23Big).max(BigInteger.ONE);
                    long num23 = aLong(num23Big.divide(mcd_den23));
                    long den23 = aLong(den23Big.divide(mcd_den23));
                    // Simplificar r23
                    double r23 = ((double)num23) / ((double)den23);
                    // 0.0 equals Math.round(0.0), so a zero result is always formatted as a whole
                    // number, never as a fraction.
                    if (r23 == Math.round(r23)) bundle.putString("r23", fm.format(r23));
                    else {
                        if (num23 > 0 && den23 > 0) {
                            gcdA = Math.max (num23, den23);
                            gcdB = Math.min (num23, den23);
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR23 = String.valueOf(num23 / gcdRes);
                            denR23 = String.valueOf(den23 / gcdRes);
                        }
                        else if (num23 < 0 && den23 < 0) {
                            gcdA = Math.max (Math.abs (num23), Math.abs (den23));
                            gcdB = Math.min (Math.abs (num23), Math.abs (den23));
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR23 = String.valueOf (num23 / -gcdRes);
                            denR23 = String.valueOf (den23 / -gcdRes);
                        }
                        else if (num23 > 0 && den23 < 0) {
                            gcdA = Math.max (num23, Math.abs (den23));
                            gcdB = Math.min (num23, Math.abs (den23));
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR23 = String.valueOf (num23 / -gcdRes);
                            denR23 = String.valueOf (den23 / -gcdRes);
                        }
                        else if (num23 < 0 && den23 > 0) {
                            gcdA = Math.max (Math.abs (num23), den23);
                            gcdB = Math.min (Math.abs (num23), den23);
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR23 = String.valueOf (num23 / gcdRes);
                            denR23 = String.valueOf (den23 / gcdRes);
                        }
                        bundle.putString("r23", numR23 + "/" + denR23);
                    }

                    // Cell (3,1) example with decimals: a31="0.5" (1/2), b11="0.2" (1/5), a32=0,
                    // and integer b21. The numerator is 1·1·1·1 + 0 = 1 and the denominator is
                    // 2·5·1·1 = 10, so the cell shows "1/10".
                    BigInteger num31Big = producto(num_a31, num_b11, den_a32, den_b21)
                            .add(producto(num_a32, num_b21, den_a31, den_b11));
                    BigInteger den31Big = producto(den_a31, den_b11, den_a32, den_b21);
                    // 1 and 10 share no factor, so the gcd is 1.
                    BigInteger mcd_den31 = num31Big.gcd(den31Big).max(BigInteger.ONE);
                    long num31 = aLong(num31Big.divide(mcd_den31));
                    long den31 = aLong(den31Big.divide(mcd_den31));
                    // Simplificar r31
                    double r31 = ((double)num31) / ((double)den31);
                    if (r31 == Math.round(r31)) bundle.putString("r31", fm.format(r31));
                    else {
                        if (num31 > 0 && den31 > 0) {
                            gcdA = Math.max (num31, den31);
                            gcdB = Math.min (num31, den31);
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR31 = String.valueOf(num31 / gcdRes);
                            denR31 = String.valueOf(den31 / gcdRes);
                        }
                        else if (num31 < 0 && den31 < 0) {
                            gcdA = Math.max (Math.abs(num31), Math.abs (den31));
                            gcdB = Math.min (Math.abs(num31), Math.abs (den31));
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR31 = String.valueOf (num31 / -gcdRes);
                            denR31 = String.valueOf (den31 / -gcdRes);
                        }
                        else if (num31 > 0 && den31 < 0) {
                            gcdA = Math.max (num31, Math.abs(den31));
                            gcdB = Math.min (num31, Math.abs(den31));
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR31 = String.valueOf (num31 / -gcdRes);
                            denR31 = String.valueOf (den31 / -gcdRes);
                        }
                        else if (num31 < 0 && den31 > 0) {
                            gcdA = Math.max (Math.abs (num31), den31);
                            gcdB = Math.min (Math.abs (num31), den31);
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR31 = String.valueOf (num31 / gcdRes);
                            denR31 = String.valueOf (den31 / gcdRes);
                        }
                        bundle.putString("r31", numR31 + "/" + denR31);
                    }

                    // Cell (3,2) example: a31=3000000000, b12=4000000000, a32=0. The numerator
                    // 1.2×10^19 is exact in BigInteger but needs 64 bits.
                    BigInteger num32Big = producto(num_a31, num_b12, den_a32, den_b22)
                            .add(producto(num_a32, num_b22, den_a31, den_b12));
                    BigInteger den32Big = producto(den_a31, den_b12, den_a32, den_b22);
                    BigInteger mcd_den32 = num32Big.gcd(den32Big).max(BigInteger.ONE);
                    // This throws for the example above, so the press ends with the too-large
                    // toast and no navigation.
                    long num32 = aLong(num32Big.divide(mcd_den32));
                    long den32 = aLong(den32Big.divide(mcd_den32));
                    // Simplificar r32
                    double r32 = ((double)num32) / ((double)den32);
                    if (r32 == Math.round(r32)) bundle.putString("r32", fm.format(r32));
                    else {
                        if (num32 > 0 && den32 > 0) {
                            gcdA = Math.max (num32, den32);
                            gcdB = Math.min (num32, den32);
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR32 = String.valueOf(num32 / gcdRes);
                            denR32 = String.valueOf(den32 / gcdRes);
                        }
                        else if (num32 < 0 && den32 < 0) {
                            gcdA = Math.max (Math.abs (num32), Math.abs(den32));
                            gcdB = Math.min (Math.abs (num32), Math.abs(den32));
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR32 = String.valueOf (num32 / -gcdRes);
                            denR32 = String.valueOf (den32 / -gcdRes);
                        }
                        else if (num32 > 0 && den32 < 0) {
                            gcdA = Math.max (num32, Math.abs(den32));
                            gcdB = Math.min (num32, Math.abs(den32));
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR32 = String.valueOf (num32 / -gcdRes);
                            denR32 = String.valueOf (den32 / -gcdRes);
                        }
                        else if (num32 < 0 && den32 > 0) {
                            gcdA = Math.max (Math.abs (num32), den32);
                            gcdB = Math.min (Math.abs (num32), den32);
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR32 = String.valueOf (num32 / gcdRes);
                            denR32 = String.valueOf (den32 / gcdRes);
                        }
                        bundle.putString("r32", numR32 + "/" + denR32);
                    }

                    // The first term of cell (3,3) is a31·b13 scaled by den_a32·den_b23, and the
                    // second is a32·b23 scaled by den_a31·den_b13. Four 64-bit factors fit in
                    // BigInteger without any wrap-around.
                    BigInteger num33Big = producto(num_a31, num_b13, den_a32, den_b23)
                            .add(producto(num_a32, num_b23, den_a31, den_b13));
                    BigInteger den33Big = producto(den_a31, den_b13, den_a32, den_b23);
                    BigInteger mcd_den33 = num33Big.gcd(den33Big).max(BigInteger.ONE);
                    long num33 = aLong(num33Big.divide(mcd_den33));
                    long den33 = aLong(den33Big.divide(mcd_den33));
                    // Simplificar r33
                    double r33 = ((double)num33) / ((double)den33);
                    if (r33 == Math.round(r33)) bundle.putString("r33", fm.format(r33));
                    else {
                        if (num33 > 0 && den33 > 0) {
                            gcdA = Math.max (num33, den33);
                            gcdB = Math.min (num33, den33);
                            // num33 and den33 are already in lowest terms, so this loop ends with
                            // gcdRes = 1. For 5 and 8: 8 % 5 = 3, 5 % 3 = 2, 3 % 2 = 1, 2 % 1 = 0.
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR33 = String.valueOf(num33 / gcdRes);
                            denR33 = String.valueOf(den33 / gcdRes);
                        }
                        else if (num33 < 0 && den33 < 0) {
                            gcdA = Math.max (Math.abs(num33), Math.abs(den33));
                            gcdB = Math.min (Math.abs(num33), Math.abs(den33));
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR33 = String.valueOf (num33 / -gcdRes);
                            denR33 = String.valueOf (den33 / -gcdRes);
                        }
                        else if (num33 > 0 && den33 < 0) {
                            gcdA = Math.max (num33, Math.abs(den33));
                            gcdB = Math.min (num33, Math.abs(den33));
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR33 = String.valueOf (num33 / -gcdRes);
                            denR33 = String.valueOf (den33 / -gcdRes);
                        }
                        else if (num33 < 0 && den33 > 0) {
                            gcdA = Math.max (Math.abs (num33), den33);
                            gcdB = Math.min (Math.abs (num33), den33);
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR33 = String.valueOf (num33 / gcdRes);
                            denR33 = String.valueOf (den33 / gcdRes);
                        }
                        bundle.putString("r33", numR33 + "/" + denR33);
                    }

                    // Cell (4,1) example: a41=1/3, a42=1/6, b11=1/2, b21=1/2. The numerator is
                    // 1·1·6·2 + 1·1·3·2 = 18 and the denominator is 3·2·6·2 = 72.
                    BigInteger num41Big = producto(num_a41, num_b11, den_a42, den_b21)
                            .add(producto(num_a42, num_b21, den_a41, den_b11));
                    BigInteger den41Big = producto(den_a41, den_b11, den_a42, den_b21);
                    // gcd(18, 72) is 18, so the cell reduces to 1/4, matching 1/6 + 1/12.
                    BigInteger mcd_den41 = num41Big.gcd(den41Big).max(BigInteger.ONE);
                    long num41 = aLong(num41Big.divide(mcd_den41));
                    long den41 = aLong(den41Big.divide(mcd_den41));
                    // Simplificar r41
                    double r41 = ((double)num41) / ((double)den41);
                    if (r41 == Math.round(r41)) bundle.putString("r41", fm.format(r41));
                    else {
                        if (num41 > 0 && den41 > 0) {
                            gcdA = Math.max (num41, den41);
                            gcdB = Math.min (num41, den41);
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR41 = String.valueOf(num41 / gcdRes);
                            denR41 = String.valueOf(den41 / gcdRes);
                        }
                        else if (num41 < 0 && den41 < 0) {
                            gcdA = Math.max (Math.abs (num41), Math.abs (den41));
                            gcdB = Math.min (Math.abs (num41), Math.abs (den41));
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR41 = String.valueOf (num41 / -gcdRes);
                            denR41 = String.valueOf (den41 / -gcdRes);
                        }
                        else if (num41 > 0 && den41 < 0) {
                            gcdA = Math.max (num41, Math.abs (den41));
                            gcdB = Math.min (num41, Math.abs (den41));
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR41 = String.valueOf (num41 / -gcdRes);
                            denR41 = String.valueOf (den41 / -gcdRes);
                        }
                        else if (num41 < 0 && den41 > 0) {
                            gcdA = Math.max (Math.abs (num41), den41);
                            gcdB = Math.min (Math.abs (num41), den41);
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR41 = String.valueOf (num41 / gcdRes);
                            denR41 = String.valueOf (den41 / gcdRes);
                        }
                        bundle.putString("r41", numR41 + "/" + denR41);
                    }

                    // Cell (4,2) example: a41="5/2", a42=0, b12=1, and integer b22. The numerator
                    // is 5·1·1·1 + 0 = 5 and the denominator is 2·1·1·1 = 2.
                    BigInteger num42Big = producto(num_a41, num_b12, den_a42, den_b22)
                            .add(producto(num_a42, num_b22, den_a41, den_b12));
                    BigInteger den42Big = producto(den_a41, den_b12, den_a42, den_b22);
                    BigInteger mcd_den42 = num42Big.gcd(den42Big).max(BigInteger.ONE);
                    long num42 = aLong(num42Big.divide(mcd_den42));
                    long den42 = aLong(den42Big.divide(mcd_den42));
                    // Simplificar r42
                    double r42 = ((double)num42) / ((double)den42);
                    // 2.5 rounds to 3, which differs, so "5/2" is stored; a value of 3.0 would
                    // have printed "3".
                    if (r42 == Math.round(r42)) bundle.putString("r42", fm.format(r42));
                    else {
                        if (num42 > 0 && den42 > 0) {
                            gcdA = Math.max (num42, den42);
                            gcdB = Math.min (num42, den42);
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR42 = String.valueOf(num42 / gcdRes);
                            denR42 = String.valueOf(den42 / gcdRes);
                        }
                        else if (num42 < 0 && den42 < 0) {
                            gcdA = Math.max (Math.abs (num42), Math.abs (den42));
                            gcdB = Math.min (Math.abs (num42), Math.abs (den42));
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR42 = String.valueOf (num42 / -gcdRes);
                            denR42 = String.valueOf (den42 / -gcdRes);
                        }
                        else if (num42 > 0 && den42 < 0) {
                            gcdA = Math.max (num42, Math.abs (den42));
                            gcdB = Math.min (num42, Math.abs (den42));
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR42 = String.valueOf (num42 / -gcdRes);
                            denR42 = String.valueOf (den42 / -gcdRes);
                        }
                        else if (num42 < 0 && den42 > 0) {
                            gcdA = Math.max (Math.abs (num42), den42);
                            gcdB = Math.min (Math.abs (num42), den42);
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR42 = String.valueOf (num42 / gcdRes);
                            denR42 = String.valueOf (den42 / gcdRes);
                        }
                        bundle.putString("r42", numR42 + "/" + denR42);
                    }

                    // Cell (4,3) example: a41=4, a42=0, b13="1/8", and integer b23. The numerator
                    // is 4·1·1·1 = 4 and the denominator is 1·8·1·1 = 8.
                    BigInteger num43Big = producto(num_a41, num_b13, den_a42, den_b23)
                            .add(producto(num_a42, num_b23, den_a41, den_b13));
                    BigInteger den43Big = producto(den_a41, den_b13, den_a42, den_b23);
                    // gcd(4, 8) is 4, giving 1/2, which then takes the both-positive branch.
                    BigInteger mcd_den43 = num43Big.gcd(den43Big).max(BigInteger.ONE);
                    long num43 = aLong(num43Big.divide(mcd_den43));
                    long den43 = aLong(den43Big.divide(mcd_den43));
                    // Simplificar r43
                    double r43 = ((double)num43) / ((double)den43);
                    if (r43 == Math.round(r43)) bundle.putString("r43", fm.format(r43));
                    else {
                        if (num43 > 0 && den43 > 0) {
                            gcdA = Math.max (num43, den43);
                            gcdB = Math.min (num43, den43);
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR43 = String.valueOf(num43 / gcdRes);
                            denR43 = String.valueOf(den43 / gcdRes);
                        }
                        else if (num43 < 0 && den43 < 0) {
                            gcdA = Math.max (Math.abs (num43), Math.abs (den43));
                            gcdB = Math.min (Math.abs (num43), Math.abs (den43));
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR43 = String.valueOf (num43 / -gcdRes);
                            denR43 = String.valueOf (den43 / -gcdRes);
                        }
                        else if (num43 > 0 && den43 < 0) {
                            gcdA = Math.max (num43, Math.abs (den43));
                            gcdB = Math.min (num43, Math.abs (den43));
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR43 = String.valueOf (num43 / -gcdRes);
                            denR43 = String.valueOf (den43 / -gcdRes);
                        }
                        else if (num43 < 0 && den43 > 0) {
                            gcdA = Math.max (Math.abs (num43), den43);
                            gcdB = Math.min (Math.abs (num43), den43);
                            do { gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR43 = String.valueOf (num43 / gcdRes);
                            denR43 = String.valueOf (den43 / gcdRes);
                        }
                        bundle.putString("r43", numR43 + "/" + denR43);
                    }

                    // Navigation happens only after all twelve keys are set. The action id must be
                    // reachable from the current destination in the navigation graph, or navigate
                    // throws IllegalArgumentException.
                    navController.navigate (R.id.flecha_4x2x3Aresultado, bundle);
                }
                catch (NumberFormatException e) {
                    // Reached for an empty field, text that is not a number, an empty side of "/",
                    // or a decimal whose reduced parts exceed a long.
                    Toast.makeText (getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Multiplies any number of longs exactly and returns 1 when given none. Every call site passes
     * four factors: two numerators and two denominators for a term, or four denominators for a
     * cell.
     */
    private static BigInteger producto(long... factores) {
        BigInteger p = BigInteger.ONE;
        for (long f : factores) {
            // BigInteger.valueOf takes each long exactly, negatives included, so the signs of
            // numerators and typed negative denominators carry into the product.
            p = p.multiply(BigInteger.valueOf(f));
        }
        return p;
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // bitLength excludes the sign bit, so every value from Long.MIN_VALUE to Long.MAX_VALUE
        // has bitLength 63 or less. 2^63 has 64 and is refused.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        // Once the range is checked, longValue returns the exact value rather than just its low 64
        // bits.
        return valor.longValue();
    }

    /**
     * Reads a decimal text such as "0.75" exactly and returns it as the reduced fraction {3, 4}.
     * A value whose numerator or denominator does not fit in a long throws
     * NumberFormatException, as any text that is not a number does.
     */
    private static long[] decimalAFraccion(String texto) {
        // trim allows spaces around the decimal. stripTrailingZeros drops zeros after the point so
        // the denominator stays small: "2.50" becomes 2.5 with scale 1.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // Stripping can leave a negative scale: "100.0" becomes 1E+2 with scale -2, and TEN.pow
        // rejects a negative exponent. setScale(0) turns it back into 100 with scale 0, which
        // gives a denominator of 1.
        if (valor.scale() < 0) valor = valor.setScale(0);
        // The unscaled value carries the sign: for -2.5 it is -25, and scale 1 gives a denominator
        // of 10.
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        // The gcd is positive because the denominator is at least 1, so the denominator stays
        // positive after division. -25/10 divided by 5 is -5/2, and zero becomes 0/1.
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // A denominator of 10^19, from nineteen digits after the point, needs 64 bits and is
        // refused even when the numerator is small. The caller treats that exactly like text that
        // does not parse.
        if (num.bitLength() > 63 || den.bitLength() > 63) throw new NumberFormatException(texto);
        return new long[] { num.longValue(), den.longValue() };
    }
}
