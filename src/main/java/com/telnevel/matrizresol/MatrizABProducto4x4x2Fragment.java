/*
 * Multiplies a 4×4 matrix A by a 4×2 matrix B and passes the eight product entries to a results
 * screen as text. Entries may be typed as integers, as fractions such as 3/4, or as decimals such
 * as 0.25. onViewCreated hands each of the 24 fields to a keyboard view on touch and sets a button
 * listener. On each click the listener parses every field into a numerator/denominator pair held
 * in this class's fields, rejects zero denominators, and builds each product entry as one exact
 * BigInteger fraction, reduced and narrowed to long through aLong. Each entry goes into a Bundle
 * under keys r11 to r42, as a whole number or a sign-adjusted fraction, and the Bundle travels
 * with the navigate call; malformed text or a result too large for a long ends in a Toast instead.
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
 * Keeps parsed input and reduction scratch in instance fields rather than locals, so they outlive
 * a single click; every click rewrites the values it reads before reading them.
 */
public class MatrizABProducto4x4x2Fragment extends Fragment {

    /**
     * Numerators of the 4×4 matrix A, named by row then column, so num_a23 is row 2, column 3. The
     * click handler either assigns all sixteen or throws before any product is formed, so a value
     * left from an earlier click never reaches a result.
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
     * Denominators of A, paired by name with the numerators above: 1 for an integer entry, 2 or
     * more from the decimal search, or whatever follows the slash, which may be negative or zero.
     * Zero is turned away before any product is formed.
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
     * Numerators of the 4×2 matrix B, again row then column, so num_b32 is row 3, column 2. In
     * every product entry, row k of B is matched with column k of A.
     */
    long num_b11 = 0;
    long num_b12 = 0;
    long num_b21 = 0;
    long num_b22 = 0;
    long num_b31 = 0;
    long num_b32 = 0;
    long num_b41 = 0;
    long num_b42 = 0;

    /**
     * Denominators of B, set by the same three parse rules as those of A and checked for zero
     * together with them.
     */
    long den_b11 = 0;
    long den_b12 = 0;
    long den_b21 = 0;
    long den_b22 = 0;
    long den_b31 = 0;
    long den_b32 = 0;
    long den_b41 = 0;
    long den_b42 = 0;


    /**
     * Float scratch for the decimal-to-fraction search, shared by all 24 fields. It must be 1 when
     * a search starts, because the loop increments before its first test, and each decimal branch
     * sets it back to 1 afterwards. Because it is a float it stops growing at 16777216, where
     * adding 1 leaves it unchanged, which is the loop's second exit condition.
     */
    float denFr = 1;

    // Euclid's algorithm state used to reduce the result fractions
    long gcdDividend = 0;
    /**
     * Current remainder in the Euclid loops of the output sections; each loop runs until it
     * reaches zero, so it is zero whenever a loop has just finished.
     */
    long gcdRemainder = 0;
    /**
     * After a Euclid loop ends, holds the last nonzero remainder, which is the greatest common
     * divisor of the two magnitudes. Each of the eight output sections reads it straight after its
     * own loop, before the next section overwrites it.
     */
    long res = 0;

    /**
     * Text of the sign-adjusted numerator and denominator for each product entry that is not
     * whole, from numR11/denR11 for row 1, column 1 to numR42/denR42 for row 4, column 2. Each
     * pair is written by one of four sign branches just before it is joined into the Bundle.
     */
    String numR11;
    String denR11;
    String numR12;
    String denR12;
    String numR21;
    String denR21;
    String numR22;
    String denR22;
    String numR31;
    String denR31;
    String numR32;
    String denR32;
    String numR41;
    String denR41;
    String numR42;
    String denR42;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Builds the view from the layout without attaching it, because the fragment framework
        // adds the returned view to the container itself; onViewCreated then finds the fields
        // inside this view.
        return inflater.inflate(R.layout.fragment_matriz_a_b_producto4x4x2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Found from the view's position in the hierarchy. The click listener captures it and
        // navigates only after all eight entries are in the Bundle.
        NavController navController = Navigation.findNavController(view);

        // The single button that starts parsing and multiplication.
        Button btnCalcularA = view.findViewById(R.id.bt_calcular);

        // Field ids follow the same row-column scheme as the fields of this class, so et_a11
        // supplies num_a11 and den_a11.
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

        EditText et_a41 = view.findViewById(R.id.et_a41);
        EditText et_a42 = view.findViewById(R.id.et_a42);
        EditText et_a43 = view.findViewById(R.id.et_a43);
        EditText et_a44 = view.findViewById(R.id.et_a44);

        // The eight B fields: rows 1 to 4, columns 1 and 2.
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b22 = view.findViewById(R.id.et_b22);

        EditText et_b31 = view.findViewById(R.id.et_b31);
        EditText et_b32 = view.findViewById(R.id.et_b32);
        EditText et_b41 = view.findViewById(R.id.et_b41);
        EditText et_b42 = view.findViewById(R.id.et_b42);

        // The view found under the id teclado. Each field below passes it an InputConnection when
        // touched; this class uses it for nothing else.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // Sets the text input class without changing how the field displays its text.
        // setShowSoftInputOnFocus(false) stops the system soft keyboard from opening when the
        // field takes focus; the field's connection is handed to the keyboard view on touch
        // instead.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        // On each touch, a fresh InputConnection built from a blank EditorInfo replaces the one
        // the keyboard view held, so the field touched last is the one connected. Returning false
        // leaves the event unconsumed, so the EditText still handles it, takes focus and places
        // the cursor.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same setup as et_a11, for row 1, column 2: text input class, no system keyboard on
        // focus, and the connection handed over on touch.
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

        // Row 1, column 3 of A gets the same treatment; a touch here takes the keyboard view's
        // connection away from whichever field held it before.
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

        // Row 1, column 4 of A, the last field of the first row, set up the same way.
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

        // Row 2 of A starts here; each of its four fields repeats the same three calls.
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

        // Row 2, column 2 of A. The listener builds the connection from et_a22 itself, not from
        // the view argument it receives.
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

        // Row 2, column 3 of A. Since onTouch returns false, this listener runs first and the
        // EditText then handles the event as usual.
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

        // Row 2, column 4 of A. A new connection is created on every touch event, including each
        // move of a drag, because the listener does not check the action.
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

        // Row 3 of A begins; same three calls per field.
        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Row 3, column 2 of A, set up like the others.
        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        et_a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Row 3, column 3 of A; text typed here ends up as num_a33 and den_a33.
        et_a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a33.setShowSoftInputOnFocus(false);
        et_a33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Row 3, column 4 of A, last of the third row.
        et_a34.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a34.setShowSoftInputOnFocus(false);
        et_a34.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a34.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Row 4 of A begins, with the same setup.
        et_a41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a41.setShowSoftInputOnFocus(false);
        et_a41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a41.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Row 4, column 2 of A.
        et_a42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a42.setShowSoftInputOnFocus(false);
        et_a42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a42.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Row 4, column 3 of A.
        et_a43.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a43.setShowSoftInputOnFocus(false);
        et_a43.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a43.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Row 4, column 4 of A, the last of the sixteen A fields.
        et_a44.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a44.setShowSoftInputOnFocus(false);
        et_a44.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a44.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // B's fields from here on, set up exactly like A's; B's first row holds b11 and b12.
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

        // Row 1, column 2 of B, used in every entry of the result's second column.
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

        // Row 2 of B starts; b21 meets column 2 of A's rows in each first-column entry.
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

        // Row 2, column 2 of B.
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

        // Row 3 of B starts.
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

        // Row 3, column 2 of B.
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

        // Row 4 of B starts.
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

        // Row 4, column 2 of B, the last of the 24 fields.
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


        // Everything from reading the fields to navigating happens in this one handler,
        // synchronously; an exception at any step cancels navigation and shows a Toast instead.
        btnCalcularA.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // NumberFormatException from parsing and ArithmeticException from aLong both land
                // in the catches at the end. A field that fails stops parsing there, so later
                // fields keep values from the previous click, but no product is computed from
                // them.
                try {

                // A new Bundle for each click, so keys from an earlier click cannot carry into
                // this navigation.
                Bundle bundle = new Bundle();

                // Used only for results already judged whole, where it prints no fraction digits:
                // 6.0 becomes 6 and -2.0 becomes -2. It takes its symbols from the default locale.
                DecimalFormat df = new DecimalFormat("#.#");
                    // All 24 texts are read first; the slash branches then shorten the content_
                    // variables in place.
                    String content_a11 = et_a11.getText().toString();
                    String content_a12  = et_a12.getText().toString();
                    String content_a13  = et_a13.getText().toString();
                    String content_a14  = et_a14.getText().toString();
                    String content_a21  = et_a21.getText().toString();
                    String content_a22  = et_a22.getText().toString();
                    String content_a23  = et_a23.getText().toString();
                    String content_a24  = et_a24.getText().toString();
                    String content_a31  = et_a31.getText().toString();
                    String content_a32  = et_a32.getText().toString();
                    String content_a33  = et_a33.getText().toString();
                    String content_a34  = et_a34.getText().toString();
                    String content_a41  = et_a41.getText().toString();
                    String content_a42  = et_a42.getText().toString();
                    String content_a43  = et_a43.getText().toString();
                    String content_a44  = et_a44.getText().toString();

                    String content_b11  = et_b11.getText().toString();
                    String content_b12  = et_b12.getText().toString();
                    String content_b21  = et_b21.getText().toString();
                    String content_b22  = et_b22.getText().toString();
                    String content_b31  = et_b31.getText().toString();
                    String content_b32  = et_b32.getText().toString();
                    String content_b41  = et_b41.getText().toString();
                    String content_b42  = et_b42.getText().toString();

                    // A slash splits the text at its first occurrence: 7/3 gives numerator 7 and
                    // denominator 3, 3/-4 gives 3 and -4, and 6/4 stays 6 and 4 because reduction
                    // comes later. For 1/2/3 the cut leaves 2/3, which parseLong rejects, as it
                    // rejects the empty side in 5/ or /5.
                    if (content_a11.contains("/")) {
                        int a = content_a11.indexOf("/");
                        // Numerator text, from the start up to the slash.
                        String b = content_a11.substring(0, a);

                        // Keeps only the text after the first slash, which becomes the
                        // denominator.
                        content_a11 = content_a11.substring(content_a11.indexOf("/")+1);
                        num_a11 = Long.parseLong(b);
                        den_a11 = Long.parseLong(content_a11);
                    }else{
                        // A decimal point starts a search for the smallest denominator, from 2
                        // upward, that makes value × denominator whole in float arithmetic. For
                        // 0.75: 2 gives 1.5, 3 gives 2.25 and 4 gives 3.0, so the entry becomes
                        // 3/4.
                        if (content_a11.contains(".")) {
                            // Float.parseFloat throws NumberFormatException on text such as 1.2.3
                            // before denFr is touched, so denFr is still 1 when the catch runs.
                            float aux_1 = Float.parseFloat(content_a11);
                            // grow the denominator until the value becomes whole
                            do{
                                // Because the increment comes before the test, 2 is the smallest
                                // denominator tried. A whole decimal such as 3.0 therefore becomes
                                // 6/2, which the gcd step after the products reduces.
                                denFr++;
                            }while ((aux_1*denFr)!=Math.rint(aux_1*denFr) && denFr + 1 != denFr);

                            // The product is whole at this point unless denFr stopped growing, so
                            // rounding only converts it to a long.
                            long aux_2 = Math.round((double) (aux_1*denFr));
                            // Math.round on a float returns an int, widened here to long; it is
                            // the denominator at which the loop stopped.
                            long aux_3 = Math.round(denFr);

                            num_a11= aux_2;
                            den_a11= aux_3;
                            //reset denFr
                            denFr = 1;

                        }else{
                            // No slash and no point: a plain integer over denominator 1. An empty
                            // field lands here and parseLong throws, which the catch reports as a
                            // missing value; leading or trailing spaces fail the same way.
                            num_a11 = Long.parseLong(content_a11);
                            den_a11 = 1;
                        }
                    }

                    // Same split for row 1, column 2: -5/6 gives -5 over 6, and 4/0 is stored as 4
                    // over 0, which the zero check rejects later.
                    if (content_a12.contains("/")) {
                        int a = content_a12.indexOf("/");
                        String b = content_a12.substring(0, a);

                        content_a12 = content_a12.substring(content_a12.indexOf("/")+1);
                        num_a12 = Long.parseLong(b);
                        den_a12 = Long.parseLong(content_a12);
                    }else{
                        // -0.5 becomes -1/2: -0.5 × 2 is -1.0, whole at the first try, and the
                        // sign stays on the numerator.
                        if (content_a12.contains(".")) {
                            float aux_1 = Float.parseFloat(content_a12);
                            do{
                                denFr++;
                            }while ((aux_1*denFr)!=Math.rint(aux_1*denFr) && denFr + 1 != denFr);

                            long aux_2 = Math.round((double) (aux_1*denFr));
                            long aux_3 = Math.round(denFr);

                            num_a12= aux_2;
                            den_a12= aux_3;
                            //reset denFr
                            denFr = 1;

                        }else{
                            // Integer entry; a sign is allowed, so -8 becomes -8/1.
                            num_a12 = Long.parseLong(content_a12);
                            den_a12 = 1;
                        }
                    }

                    // Both parts may be negative: -2/-3 is stored as -2 over -3, and the signs are
                    // sorted out only when the result is written.
                    if (content_a13.contains("/")) {
                        int a = content_a13.indexOf("/");
                        String b = content_a13.substring(0, a);

                        content_a13 = content_a13.substring(content_a13.indexOf("/")+1);
                        num_a13 = Long.parseLong(b);
                        den_a13 = Long.parseLong(content_a13);
                    }else{
                        // 1.25 takes three tries: × 2 is 2.5, × 3 is 3.75, × 4 is 5.0, giving 5/4.
                        if (content_a13.contains(".")) {
                            float aux_1 = Float.parseFloat(content_a13);
                            do{
                                denFr++;
                            }while ((aux_1*denFr)!=Math.rint(aux_1*denFr) && denFr + 1 != denFr);

                            long aux_2 = Math.round((double) (aux_1*denFr));
                            long aux_3 = Math.round(denFr);

                            num_a13= aux_2;
                            den_a13= aux_3;
                            //reset denFr
                            denFr = 1;

                        }else{
                            num_a13 = Long.parseLong(content_a13);
                            den_a13 = 1;
                        }
                    }

                    // parseLong does not trim, so a slash with spaces around it, as in 1 / 2,
                    // fails and is reported as a missing value.
                    if (content_a14.contains("/")) {
                        int a = content_a14.indexOf("/");
                        String b = content_a14.substring(0, a);

                        content_a14 = content_a14.substring(content_a14.indexOf("/")+1);
                        num_a14 = Long.parseLong(b);
                        den_a14 = Long.parseLong(content_a14);
                    }else{
                        // 0.125 ends at 8, the first multiplier that makes 0.125 × k whole, so the
                        // entry is 1/8.
                        if (content_a14.contains(".")) {
                            float aux_1 = Float.parseFloat(content_a14);
                            do{
                                denFr++;
                            }while ((aux_1*denFr)!=Math.rint(aux_1*denFr) && denFr + 1 != denFr);

                            long aux_2 = Math.round((double) (aux_1*denFr));
                            long aux_3 = Math.round(denFr);

                            num_a14= aux_2;
                            den_a14= aux_3;
                            //reset denFr
                            denFr = 1;

                        }else{
                            num_a14 = Long.parseLong(content_a14);
                            den_a14 = 1;
                        }
                    }

                    // Row 2 starts. A typed fraction such as 9/12 is stored unreduced as 9 over
                    // 12.
                    if (content_a21.contains("/")) {
                        int a = content_a21.indexOf("/");
                        String b = content_a21.substring(0, a);

                        content_a21 = content_a21.substring(content_a21.indexOf("/")+1);
                        num_a21 = Long.parseLong(b);
                        den_a21 = Long.parseLong(content_a21);
                    }else{
                        // 1.5 stops at the first try: 1.5 × 2 = 3.0, so 3/2.
                        if (content_a21.contains(".")) {
                            float aux_1 = Float.parseFloat(content_a21);
                            do{
                                denFr++;
                            }while ((aux_1*denFr)!=Math.rint(aux_1*denFr) && denFr + 1 != denFr);

                            long aux_2 = Math.round((double) (aux_1*denFr));
                            long aux_3 = Math.round(denFr);

                            num_a21= aux_2;
                            den_a21= aux_3;
                            //reset denFr
                            denFr = 1;
                        }else{
                            // The integer case sets the denominator to 1 explicitly, replacing
                            // whatever value the field held after an earlier click.
                            num_a21 = Long.parseLong(content_a21);
                            den_a21 = 1;
                        }
                    }

                    // Only the first slash counts; everything before it is the numerator.
                    if (content_a22.contains("/")) {
                        int a = content_a22.indexOf("/");
                        String b = content_a22.substring(0, a);

                        content_a22 = content_a22.substring(content_a22.indexOf("/")+1);
                        num_a22 = Long.parseLong(b);
                        den_a22 = Long.parseLong(content_a22);
                    }else{
                        // 2.5 becomes 5/2 after a single step.
                        if (content_a22.contains(".")) {
                            float aux_1 = Float.parseFloat(content_a22);
                            do{
                                denFr++;
                            }while ((aux_1*denFr)!=Math.rint(aux_1*denFr) && denFr + 1 != denFr);

                            long aux_2 = Math.round((double) (aux_1*denFr));
                            long aux_3 = Math.round(denFr);

                            num_a22= aux_2;
                            den_a22= aux_3;
                            //reset denFr
                            denFr = 1;

                        }else{
                            num_a22 = Long.parseLong(content_a22);
                            den_a22 = 1;
                        }
                    }

                    // A denominator of 1, as in 4/1, is accepted and behaves like the integer 4.
                    if (content_a23.contains("/")) {
                        int a = content_a23.indexOf("/");
                        String b = content_a23.substring(0, a);

                        content_a23 = content_a23.substring(content_a23.indexOf("/")+1);
                        num_a23 = Long.parseLong(b);
                        den_a23 = Long.parseLong(content_a23);
                    }else{
                        // -1.75 gives -3.5 at 2, -5.25 at 3 and -7.0 at 4, so -7/4.
                        if (content_a23.contains(".")) {
                            float aux_1 = Float.parseFloat(content_a23);
                            do{
                                denFr++;
                            }while ((aux_1*denFr)!=Math.rint(aux_1*denFr) && denFr + 1 != denFr);

                            long aux_2 = Math.round((double) (aux_1*denFr));
                            long aux_3 = Math.round(denFr);

                            num_a23= aux_2;
                            den_a23= aux_3;
                            //reset denFr
                            denFr = 1;

                        }else{
                            num_a23 = Long.parseLong(content_a23);
                            den_a23 = 1;
                        }
                    }

                    // A zero numerator such as 0/5 is valid; every term that uses this entry's
                    // numerator is then zero.
                    if (content_a24.contains("/")) {
                        int a = content_a24.indexOf("/");
                        String b = content_a24.substring(0, a);

                        content_a24 = content_a24.substring(content_a24.indexOf("/")+1);
                        num_a24 = Long.parseLong(b);
                        den_a24 = Long.parseLong(content_a24);
                    }else{
                        // 0.375 runs up to 8: the products 0.75, 1.125, 1.5, 1.875, 2.25 and 2.625
                        // are not whole, 3.0 is, giving 3/8.
                        if (content_a24.contains(".")) {
                            float aux_1 = Float.parseFloat(content_a24);
                            do{
                                denFr++;
                            }while ((aux_1*denFr)!=Math.rint(aux_1*denFr) && denFr + 1 != denFr);

                            long aux_2 = Math.round((double) (aux_1*denFr));
                            long aux_3 = Math.round(denFr);

                            num_a24= aux_2;
                            den_a24= aux_3;
                            //reset denFr
                            denFr = 1;

                        }else{
                            num_a24 = Long.parseLong(content_a24);
                            den_a24 = 1;
                        }
                    }

                    // Row 3 starts; parsing is the same three-way choice as for every other field.
                    if (content_a31.contains("/")) {
                        int a = content_a31.indexOf("/");
                        String b = content_a31.substring(0, a);

                        content_a31 = content_a31.substring(content_a31.indexOf("/")+1);
                        num_a31 = Long.parseLong(b);
                        den_a31 = Long.parseLong(content_a31);
                    }else{
                        // 0.0 becomes 0/2, because 0 × 2 is already whole at the first try.
                        if (content_a31.contains(".")) {
                            float aux_1 = Float.parseFloat(content_a31);
                            do{
                                denFr++;
                            }while ((aux_1*denFr)!=Math.rint(aux_1*denFr) && denFr + 1 != denFr);

                            long aux_2 = Math.round((double) (aux_1*denFr));
                            long aux_3 = Math.round(denFr);

                            num_a31= aux_2;
                            den_a31= aux_3;
                            //reset denFr
                            denFr = 1;

                        }else{
                            num_a31 = Long.parseLong(content_a31);
                            den_a31 = 1;
                        }
                    }

                    // Either part may use the full long range; 9223372036854775808 in either part
                    // is out of range, parseLong throws, and the Toast asks for all values.
                    if (content_a32.contains("/")) {
                        int a = content_a32.indexOf("/");
                        String b = content_a32.substring(0, a);

                        content_a32 = content_a32.substring(content_a32.indexOf("/")+1);
                        num_a32 = Long.parseLong(b);
                        den_a32 = Long.parseLong(content_a32);
                    }else{
                        // 10.5 becomes 21/2.
                        if (content_a32.contains(".")) {
                            float aux_1 = Float.parseFloat(content_a32);
                            do{
                                denFr++;
                            }while ((aux_1*denFr)!=Math.rint(aux_1*denFr) && denFr + 1 != denFr);

                            long aux_2 = Math.round((double) (aux_1*denFr));
                            long aux_3 = Math.round(denFr);

                            num_a32= aux_2;
                            den_a32= aux_3;
                            //reset denFr
                            denFr = 1;

                        }else{
                            num_a32 = Long.parseLong(content_a32);
                            den_a32 = 1;
                        }
                    }

                    if (content_a33.contains("/")) {
                        int a = content_a33.indexOf("/");
                        String b = content_a33.substring(0, a);

                        content_a33 = content_a33.substring(content_a33.indexOf("/")+1);
                        num_a33 = Long.parseLong(b);
                        den_a33 = Long.parseLong(content_a33);
                    }else{
                        // 0.0625 needs a multiplier of 16: for 2 to 15 the product is k/16, which
                        // is not whole, so the entry becomes 1/16.
                        if (content_a33.contains(".")) {
                            float aux_1 = Float.parseFloat(content_a33);
                            do{
                                denFr++;
                            }while ((aux_1*denFr)!=Math.rint(aux_1*denFr) && denFr + 1 != denFr);

                            long aux_2 = Math.round((double) (aux_1*denFr));
                            long aux_3 = Math.round(denFr);

                            num_a33= aux_2;
                            den_a33= aux_3;
                            //reset denFr
                            denFr = 1;

                        }else{
                            num_a33 = Long.parseLong(content_a33);
                            den_a33 = 1;
                        }
                    }

                    // -7/2 and 7/-2 are both accepted. They enter the products with the sign in
                    // different places, and the sign branches below put it on the numerator either
                    // way.
                    if (content_a34.contains("/")) {
                        int a = content_a34.indexOf("/");
                        String b = content_a34.substring(0, a);

                        content_a34 = content_a34.substring(content_a34.indexOf("/")+1);
                        num_a34 = Long.parseLong(b);
                        den_a34 = Long.parseLong(content_a34);
                    }else{
                        // 4.5 becomes 9/2.
                        if (content_a34.contains(".")) {
                            float aux_1 = Float.parseFloat(content_a34);
                            do{
                                denFr++;
                            }while ((aux_1*denFr)!=Math.rint(aux_1*denFr) && denFr + 1 != denFr);

                            long aux_2 = Math.round((double) (aux_1*denFr));
                            long aux_3 = Math.round(denFr);

                            num_a34= aux_2;
                            den_a34= aux_3;
                            //reset denFr
                            denFr = 1;

                        }else{
                            num_a34 = Long.parseLong(content_a34);
                            den_a34 = 1;
                        }
                    }

                    if (content_a41.contains("/")) {
                        int a = content_a41.indexOf("/");
                        String b = content_a41.substring(0, a);

                        content_a41 = content_a41.substring(content_a41.indexOf("/")+1);
                        num_a41 = Long.parseLong(b);
                        den_a41 = Long.parseLong(content_a41);
                    }else{
                        // 2.0 gives 4/2 rather than 2/1; the gcd step after the products removes
                        // the common factor.
                        if (content_a41.contains(".")) {
                            float aux_1 = Float.parseFloat(content_a41);
                            do{
                                denFr++;
                            }while ((aux_1*denFr)!=Math.rint(aux_1*denFr) && denFr + 1 != denFr);

                            long aux_2 = Math.round((double) (aux_1*denFr));
                            long aux_3 = Math.round(denFr);

                            num_a41= aux_2;
                            den_a41= aux_3;
                            //reset denFr
                            denFr = 1;

                        }else{
                            num_a41 = Long.parseLong(content_a41);
                            den_a41 = 1;
                        }
                    }

                    if (content_a42.contains("/")) {
                        int a = content_a42.indexOf("/");
                        String b = content_a42.substring(0, a);

                        content_a42 = content_a42.substring(content_a42.indexOf("/")+1);
                        num_a42 = Long.parseLong(b);
                        den_a42 = Long.parseLong(content_a42);
                    }else{
                        // 0.875 stops at 8: 1.75, 2.625, 3.5, 4.375, 5.25 and 6.125 are not whole,
                        // 7.0 is, so 7/8.
                        if (content_a42.contains(".")) {
                            float aux_1 = Float.parseFloat(content_a42);
                            do{
                                denFr++;
                            }while ((aux_1*denFr)!=Math.rint(aux_1*denFr) && denFr + 1 != denFr);

                            long aux_2 = Math.round((double) (aux_1*denFr));
                            long aux_3 = Math.round(denFr);

                            num_a42= aux_2;
                            den_a42= aux_3;
                            //reset denFr
                            denFr = 1;

                        }else{
                            num_a42 = Long.parseLong(content_a42);
                            den_a42 = 1;
                        }
                    }

                    if (content_a43.contains("/")) {
                        int a = content_a43.indexOf("/");
                        String b = content_a43.substring(0, a);

                        content_a43 = content_a43.substring(content_a43.indexOf("/")+1);
                        num_a43 = Long.parseLong(b);
                        den_a43 = Long.parseLong(content_a43);
                    }else{
                        // -2.25 becomes -9/4: -4.5 at 2, -6.75 at 3, -9.0 at 4.
                        if (content_a43.contains(".")) {
                            float aux_1 = Float.parseFloat(content_a43);
                            do{
                                denFr++;
                            }while ((aux_1*denFr)!=Math.rint(aux_1*denFr) && denFr + 1 != denFr);

                            long aux_2 = Math.round((double) (aux_1*denFr));
                            long aux_3 = Math.round(denFr);

                            num_a43= aux_2;
                            den_a43= aux_3;
                            //reset denFr
                            denFr = 1;

                        }else{
                            num_a43 = Long.parseLong(content_a43);
                            den_a43 = 1;
                        }
                    }

                    if (content_a44.contains("/")) {
                        int a = content_a44.indexOf("/");
                        String b = content_a44.substring(0, a);

                        content_a44 = content_a44.substring(content_a44.indexOf("/")+1);
                        num_a44 = Long.parseLong(b);
                        den_a44 = Long.parseLong(content_a44);
                    }else{
                        // 6.5 becomes 13/2.
                        if (content_a44.contains(".")) {
                            float aux_1 = Float.parseFloat(content_a44);
                            do{
                                denFr++;
                            }while ((aux_1*denFr)!=Math.rint(aux_1*denFr) && denFr + 1 != denFr);

                            long aux_2 = Math.round((double) (aux_1*denFr));
                            long aux_3 = Math.round(denFr);

                            num_a44= aux_2;
                            den_a44= aux_3;
                            //reset denFr
                            denFr = 1;

                        }else{
                            num_a44 = Long.parseLong(content_a44);
                            den_a44 = 1;
                        }
                    }

                    // B's fields are parsed exactly as A's are, each into its own num_b and den_b
                    // pair.
                    if (content_b11.contains("/")) {
                        int a = content_b11.indexOf("/");
                        String b = content_b11.substring(0, a);

                        content_b11 = content_b11.substring(content_b11.indexOf("/")+1);
                        num_b11 = Long.parseLong(b);
                        den_b11 = Long.parseLong(content_b11);
                    }else{
                        // 0.625 gives 1.25, 1.875, 2.5, 3.125, 3.75 and 4.375 at 2 to 7, then 5.0
                        // at 8, so 5/8.
                        if (content_b11.contains(".")) {
                            float aux_1 = Float.parseFloat(content_b11);
                            do{
                                denFr++;
                            }while ((aux_1*denFr)!=Math.rint(aux_1*denFr) && denFr + 1 != denFr);

                            long aux_2 = Math.round((double) (aux_1*denFr));
                            long aux_3 = Math.round(denFr);

                            num_b11= aux_2;
                            den_b11= aux_3;
                            //reset denFr
                            denFr = 1;

                        }else{
                            num_b11 = Long.parseLong(content_b11);
                            den_b11 = 1;
                        }
                    }

                    if (content_b12.contains("/")) {
                        int a = content_b12.indexOf("/");
                        String b = content_b12.substring(0, a);

                        content_b12 = content_b12.substring(content_b12.indexOf("/")+1);
                        num_b12 = Long.parseLong(b);
                        den_b12 = Long.parseLong(content_b12);
                    }else{
                        // Float.parseFloat also accepts .5 with no leading digit, so it becomes
                        // 1/2 like 0.5.
                        if (content_b12.contains(".")) {
                            float aux_1 = Float.parseFloat(content_b12);
                            do{
                                denFr++;
                            }while ((aux_1*denFr)!=Math.rint(aux_1*denFr) && denFr + 1 != denFr);

                            long aux_2 = Math.round((double) (aux_1*denFr));
                            long aux_3 = Math.round(denFr);

                            num_b12= aux_2;
                            den_b12= aux_3;
                            //reset denFr
                            denFr = 1;

                        }else{
                            num_b12 = Long.parseLong(content_b12);
                            den_b12 = 1;
                        }
                    }

                    if (content_b21.contains("/")) {
                        int a = content_b21.indexOf("/");
                        String b = content_b21.substring(0, a);

                        content_b21 = content_b21.substring(content_b21.indexOf("/")+1);
                        num_b21 = Long.parseLong(b);
                        den_b21 = Long.parseLong(content_b21);
                    }else{
                        // 5. with nothing after the point parses as 5.0 and becomes 10/2.
                        if (content_b21.contains(".")) {
                            float aux_1 = Float.parseFloat(content_b21);
                            do{
                                denFr++;
                            }while ((aux_1*denFr)!=Math.rint(aux_1*denFr) && denFr + 1 != denFr);

                            long aux_2 = Math.round((double) (aux_1*denFr));
                            long aux_3 = Math.round(denFr);

                            num_b21= aux_2;
                            den_b21= aux_3;
                            //reset denFr
                            denFr = 1;

                        }else{
                            num_b21 = Long.parseLong(content_b21);
                            den_b21 = 1;
                        }
                    }

                    if (content_b22.contains("/")) {
                        int a = content_b22.indexOf("/");
                        String b = content_b22.substring(0, a);

                        content_b22 = content_b22.substring(content_b22.indexOf("/")+1);
                        num_b22 = Long.parseLong(b);
                        den_b22 = Long.parseLong(content_b22);
                    }else{
                        // 1.0 becomes 2/2, since 1.0 × 2 is whole at once.
                        if (content_b22.contains(".")) {
                            float aux_1 = Float.parseFloat(content_b22);
                            do{
                                denFr++;
                            }while ((aux_1*denFr)!=Math.rint(aux_1*denFr) && denFr + 1 != denFr);

                            long aux_2 = Math.round((double) (aux_1*denFr));
                            long aux_3 = Math.round(denFr);

                            num_b22= aux_2;
                            den_b22= aux_3;
                            //reset denFr
                            denFr = 1;

                        }else{
                            num_b22 = Long.parseLong(content_b22);
                            den_b22 = 1;
                        }
                    }

                    if (content_b31.contains("/")) {
                        int a = content_b31.indexOf("/");
                        String b = content_b31.substring(0, a);

                        content_b31 = content_b31.substring(content_b31.indexOf("/")+1);
                        num_b31 = Long.parseLong(b);
                        den_b31 = Long.parseLong(content_b31);
                    }else{
                        // 0.25 gives 0.5 at 2, 0.75 at 3 and 1.0 at 4, so 1/4.
                        if (content_b31.contains(".")) {
                            float aux_1 = Float.parseFloat(content_b31);
                            do{
                                denFr++;
                            }while ((aux_1*denFr)!=Math.rint(aux_1*denFr) && denFr + 1 != denFr);

                            long aux_2 = Math.round((double) (aux_1*denFr));
                            long aux_3 = Math.round(denFr);

                            num_b31= aux_2;
                            den_b31= aux_3;
                            //reset denFr
                            denFr = 1;

                        }else{
                            num_b31 = Long.parseLong(content_b31);
                            den_b31 = 1;
                        }
                    }

                    if (content_b32.contains("/")) {
                        int a = content_b32.indexOf("/");
                        String b = content_b32.substring(0, a);

                        content_b32 = content_b32.substring(content_b32.indexOf("/")+1);
                        num_b32 = Long.parseLong(b);
                        den_b32 = Long.parseLong(content_b32);
                    }else{
                        // -0.75 gives -1.5 and -2.25, then -3.0 at 4, so -3/4.
                        if (content_b32.contains(".")) {
                            float aux_1 = Float.parseFloat(content_b32);
                            do{
                                denFr++;
                            }while ((aux_1*denFr)!=Math.rint(aux_1*denFr) && denFr + 1 != denFr);

                            long aux_2 = Math.round((double) (aux_1*denFr));
                            long aux_3 = Math.round(denFr);

                            num_b32= aux_2;
                            den_b32= aux_3;
                            //reset denFr
                            denFr = 1;

                        }else{
                            num_b32 = Long.parseLong(content_b32);
                            den_b32 = 1;
                        }
                    }

                    if (content_b41.contains("/")) {
                        int a = content_b41.indexOf("/");
                        String b = content_b41.substring(0, a);

                        content_b41 = content_b41.substring(content_b41.indexOf("/")+1);
                        num_b41 = Long.parseLong(b);
                        den_b41 = Long.parseLong(content_b41);
                    }else{
                        // A decimal whose float value needs a large denominator makes the search
                        // run long. It stops no later than 16777216, where adding 1 no longer
                        // changes the float, and the rounded product is used as it stands.
                        if (content_b41.contains(".")) {
                            float aux_1 = Float.parseFloat(content_b41);
                            do{
                                denFr++;
                            }while ((aux_1*denFr)!=Math.rint(aux_1*denFr) && denFr + 1 != denFr);

                            long aux_2 = Math.round((double) (aux_1*denFr));
                            long aux_3 = Math.round(denFr);

                            num_b41= aux_2;
                            den_b41= aux_3;
                            //reset denFr
                            denFr = 1;

                        }else{
                            num_b41 = Long.parseLong(content_b41);
                            den_b41 = 1;
                        }
                    }

                    if (content_b42.contains("/")) {
                        int a = content_b42.indexOf("/");
                        String b = content_b42.substring(0, a);

                        content_b42 = content_b42.substring(content_b42.indexOf("/")+1);
                        num_b42 = Long.parseLong(b);
                        den_b42 = Long.parseLong(content_b42);
                    }else{
                        // 3.75 becomes 15/4: 7.5 at 2, 11.25 at 3, 15.0 at 4.
                        if (content_b42.contains(".")) {
                            float aux_1 = Float.parseFloat(content_b42);
                            do{
                                denFr++;
                            }while ((aux_1*denFr)!=Math.rint(aux_1*denFr) && denFr + 1 != denFr);

                            long aux_2 = Math.round((double) (aux_1*denFr));
                            long aux_3 = Math.round(denFr);

                            num_b42= aux_2;
                            den_b42= aux_3;
                            //reset denFr
                            denFr = 1;

                        }else{
                            num_b42 = Long.parseLong(content_b42);
                            den_b42 = 1;
                        }
                    }

                    // Only the slash path can produce a zero denominator, since the integer path
                    // sets 1 and the decimal path 2 or more. The check runs after all 24 fields
                    // are parsed, so bad text in any field is reported first.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a14 == 0 ||
                            den_a21 == 0 || den_a22 == 0 || den_a23 == 0 || den_a24 == 0 ||
                            den_a31 == 0 || den_a32 == 0 || den_a33 == 0 || den_a34 == 0 ||
                            den_a41 == 0 || den_a42 == 0 || den_a43 == 0 || den_a44 == 0 ||
                            den_b11 == 0 || den_b12 == 0 || den_b21 == 0 || den_b22 == 0 ||
                            den_b31 == 0 || den_b32 == 0 || den_b41 == 0 || den_b42 == 0) {
                        // Returning here skips navigation and discards the Bundle.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

//                        Calculos
                    BigInteger posicion_1_1Big = producto(num_a11, num_b11, den_a12, den_b21, den_a13, den_b31, den_a14, den_b41)
                            .add(producto(num_a12, num_b21, den_a11, den_b11, den_a13, den_b31, den_a14, den_b41))
                            .add(producto(num_a13, num_b31, den_a11, den_b11, den_a12, den_b21, den_a14, den_b41))
                            .add(producto(num_a14, num_b41, den_a11, den_b11, den_a12, den_b21, den_a13, den_b31));
                    // Common denominator for row 1, column 1: the product of A's first-row
                    // denominators and B's first-column denominators. Each numerator term above
                    // multiplies one numerator pair by the other six denominators. With a11=1/2,
                    // b11=2/3, a12=1/3, b21=3/4 and the rest 0/1, this is 72 and the terms are 24
                    // and 18, giving 42/72.
                    BigInteger posicion_1_1Den = producto(den_a11, den_b11, den_a12, den_b21, den_a13, den_b31, den_a14, den_b41);
                    // BigInteger.gcd is never negative, so dividing by it keeps both signs: 42/72
                    // shares 6 and becomes 7/12. A zero numerator gives gcd equal to the
                    // denominator's magnitude, so the entry becomes 0 over 1 or -1.
                    BigInteger mcd_1_1 = posicion_1_1Big.gcd(posicion_1_1Den).max(BigInteger.ONE);
                    // aLong throws ArithmeticException if the reduced numerator is still outside
                    // the long range.
                    long num_1_1 = aLong(posicion_1_1Big.divide(mcd_1_1));
                    long den_1_1 = aLong(posicion_1_1Den.divide(mcd_1_1));
                    // The double quotient only decides whether the entry is shown as a whole
                    // number: 7/12 gives about 0.583 and goes to the fraction branch, while 6/1
                    // gives 6.0 and prints as 6.
                    double posicion_1_1 = (double) num_1_1/den_1_1;
                    // Row 1 of A against column 2 of B. With A's first row 1, 2, 3, 4 and B's
                    // second column 5, 6, 7, 8, all as integers, every denominator is 1 and the
                    // sum is 5 + 12 + 21 + 32 = 70.
                    BigInteger posicion_1_2Big = producto(num_a11, num_b12, den_a12, den_b22, den_a13, den_b32, den_a14, den_b42)
                            .add(producto(num_a12, num_b22, den_a11, den_b12, den_a13, den_b32, den_a14, den_b42))
                            .add(producto(num_a13, num_b32, den_a11, den_b12, den_a12, den_b22, den_a14, den_b42))
                            .add(producto(num_a14, num_b42, den_a11, den_b12, den_a12, den_b22, den_a13, den_b32));
                    // Denominator for row 1, column 2: A's first-row denominators times B's
                    // second-column denominators, 1 in the all-integer example.
                    BigInteger posicion_1_2Den = producto(den_a11, den_b12, den_a12, den_b22, den_a13, den_b32, den_a14, den_b42);
                    // gcd of 70 and 1 is 1, so the example passes through unchanged as 70/1.
                    BigInteger mcd_1_2 = posicion_1_2Big.gcd(posicion_1_2Den).max(BigInteger.ONE);
                    long num_1_2 = aLong(posicion_1_2Big.divide(mcd_1_2));
                    long den_1_2 = aLong(posicion_1_2Den.divide(mcd_1_2));
                    // 70/1 gives 70.0, which is whole and prints as 70.
                    double posicion_1_2 = (double) num_1_2/den_1_2;
                    // Row 2 of A against column 1 of B. If a21 is typed 1/-2 and b11 is 1, with
                    // the other entries 0, only the first term is nonzero: 1 × 1 × 1 × … = 1.
                    BigInteger posicion_2_1Big = producto(num_a21, num_b11, den_a22, den_b21, den_a23, den_b31, den_a24, den_b41)
                            .add(producto(num_a22, num_b21, den_a21, den_b11, den_a23, den_b31, den_a24, den_b41))
                            .add(producto(num_a23, num_b31, den_a21, den_b11, den_a22, den_b21, den_a24, den_b41))
                            .add(producto(num_a24, num_b41, den_a21, den_b11, den_a22, den_b21, den_a23, den_b31));
                    // In that example the denominator carries the minus sign of den_a21: -2.
                    BigInteger posicion_2_1Den = producto(den_a21, den_b11, den_a22, den_b21, den_a23, den_b31, den_a24, den_b41);
                    // gcd(1, -2) is 1, so the pair stays 1 over -2 after division; the sign is
                    // moved to the numerator only when the text is built.
                    BigInteger mcd_2_1 = posicion_2_1Big.gcd(posicion_2_1Den).max(BigInteger.ONE);
                    long num_2_1 = aLong(posicion_2_1Big.divide(mcd_2_1));
                    long den_2_1 = aLong(posicion_2_1Den.divide(mcd_2_1));
                    // 1/-2 gives -0.5, not whole, so the entry goes to the fraction branch.
                    double posicion_2_1 = (double) num_2_1/den_2_1;
                    // Row 2 of A against column 2 of B. If every entry involved is 0 over 1, all
                    // four terms are 0.
                    BigInteger posicion_2_2Big = producto(num_a21, num_b12, den_a22, den_b22, den_a23, den_b32, den_a24, den_b42)
                            .add(producto(num_a22, num_b22, den_a21, den_b12, den_a23, den_b32, den_a24, den_b42))
                            .add(producto(num_a23, num_b32, den_a21, den_b12, den_a22, den_b22, den_a24, den_b42))
                            .add(producto(num_a24, num_b42, den_a21, den_b12, den_a22, den_b22, den_a23, den_b32));
                    // All ones in that example, so the denominator is 1.
                    BigInteger posicion_2_2Den = producto(den_a21, den_b12, den_a22, den_b22, den_a23, den_b32, den_a24, den_b42);
                    // gcd(0, 1) is 1, so 0/1 is kept and the entry prints as 0.
                    BigInteger mcd_2_2 = posicion_2_2Big.gcd(posicion_2_2Den).max(BigInteger.ONE);
                    long num_2_2 = aLong(posicion_2_2Big.divide(mcd_2_2));
                    long den_2_2 = aLong(posicion_2_2Den.divide(mcd_2_2));
                    double posicion_2_2 = (double) num_2_2/den_2_2;
                    // Row 3 of A against column 1 of B. With a31 = 0.5 and b11 = 0.5, both parsed
                    // as 1/2, and the rest 0, the first term is 1 × 1 × 1… = 1.
                    BigInteger posicion_3_1Big = producto(num_a31, num_b11, den_a32, den_b21, den_a33, den_b31, den_a34, den_b41)
                            .add(producto(num_a32, num_b21, den_a31, den_b11, den_a33, den_b31, den_a34, den_b41))
                            .add(producto(num_a33, num_b31, den_a31, den_b11, den_a32, den_b21, den_a34, den_b41))
                            .add(producto(num_a34, num_b41, den_a31, den_b11, den_a32, den_b21, den_a33, den_b31));
                    // In that example the denominator is 2 × 2 = 4, so the entry is 1/4.
                    BigInteger posicion_3_1Den = producto(den_a31, den_b11, den_a32, den_b21, den_a33, den_b31, den_a34, den_b41);
                    BigInteger mcd_3_1 = posicion_3_1Big.gcd(posicion_3_1Den).max(BigInteger.ONE);
                    long num_3_1 = aLong(posicion_3_1Big.divide(mcd_3_1));
                    // 1/4 shares no factor, so both parts stay as they are and the entry is
                    // written as 1/4.
                    long den_3_1 = aLong(posicion_3_1Den.divide(mcd_3_1));
                    double posicion_3_1 = (double) num_3_1/den_3_1;
                    // Row 3 of A against column 2 of B. If a32 is 2.0, parsed as 4/2, and b22 is
                    // 3, the second term is 4 × 3 = 12 and the others are 0.
                    BigInteger posicion_3_2Big = producto(num_a31, num_b12, den_a32, den_b22, den_a33, den_b32, den_a34, den_b42)
                            .add(producto(num_a32, num_b22, den_a31, den_b12, den_a33, den_b32, den_a34, den_b42))
                            .add(producto(num_a33, num_b32, den_a31, den_b12, den_a32, den_b22, den_a34, den_b42))
                            .add(producto(num_a34, num_b42, den_a31, den_b12, den_a32, den_b22, den_a33, den_b32));
                    // That example's denominator is den_a32 = 2 times ones, giving 12/2.
                    BigInteger posicion_3_2Den = producto(den_a31, den_b12, den_a32, den_b22, den_a33, den_b32, den_a34, den_b42);
                    // 12 and 2 share 2, so the reduced entry is 6/1 and prints as 6.
                    BigInteger mcd_3_2 = posicion_3_2Big.gcd(posicion_3_2Den).max(BigInteger.ONE);
                    long num_3_2 = aLong(posicion_3_2Big.divide(mcd_3_2));
                    long den_3_2 = aLong(posicion_3_2Den.divide(mcd_3_2));
                    double posicion_3_2 = (double) num_3_2/den_3_2;
                    // Row 4 of A against column 1 of B. If all eight entries are 1/1000000000,
                    // each term is 10^54 and the sum is 4·10^54, well past the long range but
                    // exact here.
                    BigInteger posicion_4_1Big = producto(num_a41, num_b11, den_a42, den_b21, den_a43, den_b31, den_a44, den_b41)
                            .add(producto(num_a42, num_b21, den_a41, den_b11, den_a43, den_b31, den_a44, den_b41))
                            .add(producto(num_a43, num_b31, den_a41, den_b11, den_a42, den_b21, den_a44, den_b41))
                            .add(producto(num_a44, num_b41, den_a41, den_b11, den_a42, den_b21, den_a43, den_b31));
                    // In that example the denominator is 10^72, which long arithmetic could not
                    // hold.
                    BigInteger posicion_4_1Den = producto(den_a41, den_b11, den_a42, den_b21, den_a43, den_b31, den_a44, den_b41);
                    // gcd(4·10^54, 10^72) is 4·10^54, so the entry reduces to
                    // 1/250000000000000000, which fits a long.
                    BigInteger mcd_4_1 = posicion_4_1Big.gcd(posicion_4_1Den).max(BigInteger.ONE);
                    long num_4_1 = aLong(posicion_4_1Big.divide(mcd_4_1));
                    long den_4_1 = aLong(posicion_4_1Den.divide(mcd_4_1));
                    double posicion_4_1 = (double) num_4_1/den_4_1;
                    // Row 4 of A against column 2 of B. With a41 and b12 both 1/4000000000 and the
                    // rest 0, the numerator is 1.
                    BigInteger posicion_4_2Big = producto(num_a41, num_b12, den_a42, den_b22, den_a43, den_b32, den_a44, den_b42)
                            .add(producto(num_a42, num_b22, den_a41, den_b12, den_a43, den_b32, den_a44, den_b42))
                            .add(producto(num_a43, num_b32, den_a41, den_b12, den_a42, den_b22, den_a44, den_b42))
                            .add(producto(num_a44, num_b42, den_a41, den_b12, den_a42, den_b22, den_a43, den_b32));
                    // That example's denominator is 1.6·10^19, and gcd 1 leaves it unreduced.
                    BigInteger posicion_4_2Den = producto(den_a41, den_b12, den_a42, den_b22, den_a43, den_b32, den_a44, den_b42);
                    BigInteger mcd_4_2 = posicion_4_2Big.gcd(posicion_4_2Den).max(BigInteger.ONE);
                    long num_4_2 = aLong(posicion_4_2Big.divide(mcd_4_2));
                    // 1.6·10^19 exceeds the long range, so aLong throws here and the catch shows
                    // the too-large Toast instead of navigating.
                    long den_4_2 = aLong(posicion_4_2Den.divide(mcd_4_2));
                    double posicion_4_2 = (double) num_4_2/den_4_2;

                    //Pasar a formato decimal
                    if (posicion_1_1 == Math.round(posicion_1_1)) {

                        // A whole quotient goes in without a fraction part: 12/4, reduced to 3/1,
                        // becomes 3, and 0/1 becomes 0.
                        bundle.putString("r11", df.format(posicion_1_1));

                    }else{
//                      ################Posicion 11###############################
                        long aux_res_1 = num_1_1;
                        // Both parts are nonzero on this path, because a zero numerator gives a
                        // whole quotient and denominators were checked. Exactly one of the four
                        // sign branches below therefore runs.
                        long aux_res_2 = den_1_1;

                        // Both positive: Euclid on the values themselves. Since the BigInteger
                        // step already reduced the fraction, the gcd found here is 1 and the
                        // division leaves both parts unchanged.
                        if (aux_res_1>0 && aux_res_2>0) {
                            // Larger value first. For 7/12: dividend 12, remainder 7.
                            gcdDividend = Math.max(aux_res_1, aux_res_2);
                            gcdRemainder = Math.min(aux_res_1, aux_res_2);

                            // Trace for 12 and 7: res 7, remainder 5; res 5, remainder 2; res 2,
                            // remainder 1; res 1, remainder 0. The loop stops with res = 1. The
                            // first divisor is the smaller magnitude, which is nonzero here.
                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            // 7/1 and 12/1 give the text 7 and 12.
                            numR11 = String.valueOf(aux_res_1/res);
                            denR11 = String.valueOf(aux_res_2/res);


                        } else if (aux_res_1<0 && aux_res_2<0) {
                            // Both negative: Euclid runs on the magnitudes.
                            long abs_res_1 = Math.abs(aux_res_1);
                            long abs_res_2 = Math.abs(aux_res_2);

                            gcdDividend = Math.max(abs_res_1, abs_res_2);
                            gcdRemainder = Math.min(abs_res_1, abs_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            // Dividing both parts by the negated gcd flips both signs, so -7/-12
                            // becomes 7/12.
                            numR11 = String.valueOf(aux_res_1/-res);
                            denR11 = String.valueOf(aux_res_2/-res);


                        } else if (aux_res_1>0 && aux_res_2<0) {
                            // Positive numerator, negative denominator: only the denominator needs
                            // its magnitude for Euclid.
                            long abs_res_2 = Math.abs(aux_res_2);

                            gcdDividend = Math.max(aux_res_1, abs_res_2);
                            gcdRemainder = Math.min(aux_res_1, abs_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            // Dividing by the negated gcd moves the minus sign to the numerator:
                            // 7/-12 becomes -7/12.
                            numR11 = String.valueOf(aux_res_1/-res);
                            denR11 = String.valueOf(aux_res_2/-res);


                        } else if (aux_res_1<0 && aux_res_2>0) {
                            // Negative numerator, positive denominator: only the numerator needs
                            // its magnitude.
                            long abs_res_1 = Math.abs(aux_res_1);

                            gcdDividend = Math.max(abs_res_1, aux_res_2);
                            gcdRemainder = Math.min(abs_res_1, aux_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            // The sign is already on the numerator, so both parts are divided by
                            // the plain gcd: -7/12 stays -7/12.
                            numR11 = String.valueOf(aux_res_1/res);
                            denR11 = String.valueOf(aux_res_2/res);
                        }
                        // Joined as numerator/denominator, for example -7/12; the denominator is
                        // positive in all four branches.
                        bundle.putString("r11", numR11 + "/" + denR11);
                    }

                    if (posicion_1_2 == Math.round(posicion_1_2)) {

                        // Whole result for row 1, column 2; the all-integer example's 70 goes in
                        // as 70.
                        bundle.putString("r12", df.format(posicion_1_2));

                    }else{
//                        ################Posicion 12###############################
                        long aux_res_1 = num_1_2;
                        // Same sign handling as for r11; at this point the reduced pair is nonzero
                        // in both parts.
                        long aux_res_2 = den_1_2;

                        // Both parts positive: the text is the reduced pair as it stands.
                        if (aux_res_1>0 && aux_res_2>0) {
                            gcdDividend = Math.max(aux_res_1, aux_res_2);
                            gcdRemainder = Math.min(aux_res_1, aux_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            // With a gcd of 1, for instance 5/8 stays 5/8.
                            numR12 = String.valueOf(aux_res_1/res);
                            denR12 = String.valueOf(aux_res_2/res);

                        } else if (aux_res_1<0 && aux_res_2<0) {
                            long abs_res_1 = Math.abs(aux_res_1);
                            long abs_res_2 = Math.abs(aux_res_2);

                            gcdDividend = Math.max(abs_res_1, abs_res_2);
                            gcdRemainder = Math.min(abs_res_1, abs_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            // Negated gcd: -5/-8 becomes 5/8.
                            numR12 = String.valueOf(aux_res_1/-res);
                            denR12 = String.valueOf(aux_res_2/-res);

                        } else if (aux_res_1>0 && aux_res_2<0) {
                            long abs_res_2 = Math.abs(aux_res_2);

                            gcdDividend = Math.max(aux_res_1, abs_res_2);
                            gcdRemainder = Math.min(aux_res_1, abs_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            // Negated gcd moves the sign up: 5/-8 becomes -5/8.
                            numR12 = String.valueOf(aux_res_1/-res);
                            denR12 = String.valueOf(aux_res_2/-res);

                        } else if (aux_res_1<0 && aux_res_2>0) {
                            long abs_res_1 = Math.abs(aux_res_1);

                            gcdDividend = Math.max(abs_res_1, aux_res_2);
                            gcdRemainder = Math.min(abs_res_1, aux_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            // The sign is already on top: -5/8 is kept.
                            numR12 = String.valueOf(aux_res_1/res);
                            denR12 = String.valueOf(aux_res_2/res);
                        }
                        // r12 always receives a denominator without a sign.
                        bundle.putString("r12", numR12 + "/" + denR12);
                    }

                    if (posicion_2_1 == Math.round(posicion_2_1)) {

                        // Whole result for row 2, column 1, printed without decimals.
                        bundle.putString("r21", df.format(posicion_2_1));

                    }else{
//                        ################Posicion 21###############################
                        long aux_res_1 = num_2_1;
                        // The 1/-2 example from the product arrives here as 1 over -2.
                        long aux_res_2 = den_2_1;

                        // Positive over positive: kept as reduced.
                        if (aux_res_1>0 && aux_res_2>0) {
                            gcdDividend = Math.max(aux_res_1, aux_res_2);
                            gcdRemainder = Math.min(aux_res_1, aux_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            numR21 = String.valueOf(aux_res_1/res);
                            denR21 = String.valueOf(aux_res_2/res);


                        } else if (aux_res_1<0 && aux_res_2<0) {
                            long abs_res_1 = Math.abs(aux_res_1);
                            long abs_res_2 = Math.abs(aux_res_2);

                            gcdDividend = Math.max(abs_res_1, abs_res_2);
                            gcdRemainder = Math.min(abs_res_1, abs_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            // Both negative: both signs are flipped, for example -3/-2 becomes
                            // 3/2.
                            numR21 = String.valueOf(aux_res_1/-res);
                            denR21 = String.valueOf(aux_res_2/-res);


                        } else if (aux_res_1>0 && aux_res_2<0) {
                            // The 1/-2 example takes this branch: Euclid on 1 and 2 gives res 1.
                            long abs_res_2 = Math.abs(aux_res_2);

                            gcdDividend = Math.max(aux_res_1, abs_res_2);
                            gcdRemainder = Math.min(aux_res_1, abs_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            // 1 / -1 and -2 / -1 give -1 and 2, so r21 becomes -1/2.
                            numR21 = String.valueOf(aux_res_1/-res);
                            denR21 = String.valueOf(aux_res_2/-res);


                        } else if (aux_res_1<0 && aux_res_2>0) {
                            long abs_res_1 = Math.abs(aux_res_1);

                            gcdDividend = Math.max(abs_res_1, aux_res_2);
                            gcdRemainder = Math.min(abs_res_1, aux_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            // A negative numerator over a positive denominator is kept as it is.
                            numR21 = String.valueOf(aux_res_1/res);
                            denR21 = String.valueOf(aux_res_2/res);
                        }
                        // Stored under r21 in the form numerator/denominator.
                        bundle.putString("r21", numR21 + "/" + denR21);
                    }

                    if (posicion_2_2 == Math.round(posicion_2_2)) {

                        // The all-zero example reaches this branch and is formatted as 0.
                        bundle.putString("r22", df.format(posicion_2_2));

                    }else{
//                        ################Posicion 22###############################
                        long aux_res_1 = num_2_2;
                        // Only reached for non-whole quotients, so the sign cases below cover
                        // every pair that arrives.
                        long aux_res_2 = den_2_2;

                        // Both positive, for example 9/4, which stays 9/4.
                        if (aux_res_1>0 && aux_res_2>0) {
                            gcdDividend = Math.max(aux_res_1, aux_res_2);
                            gcdRemainder = Math.min(aux_res_1, aux_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            numR22 = String.valueOf(aux_res_1/res);
                            denR22 = String.valueOf(aux_res_2/res);


                        } else if (aux_res_1<0 && aux_res_2<0) {
                            long abs_res_1 = Math.abs(aux_res_1);
                            long abs_res_2 = Math.abs(aux_res_2);

                            gcdDividend = Math.max(abs_res_1, abs_res_2);
                            gcdRemainder = Math.min(abs_res_1, abs_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            // Both negative: -9/-4 becomes 9/4.
                            numR22 = String.valueOf(aux_res_1/-res);
                            denR22 = String.valueOf(aux_res_2/-res);


                        } else if (aux_res_1>0 && aux_res_2<0) {
                            long abs_res_2 = Math.abs(aux_res_2);

                            gcdDividend = Math.max(aux_res_1, abs_res_2);
                            gcdRemainder = Math.min(aux_res_1, abs_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            // 9/-4 becomes -9/4.
                            numR22 = String.valueOf(aux_res_1/-res);
                            denR22 = String.valueOf(aux_res_2/-res);


                        } else if (aux_res_1<0 && aux_res_2>0) {
                            long abs_res_1 = Math.abs(aux_res_1);

                            gcdDividend = Math.max(abs_res_1, aux_res_2);
                            gcdRemainder = Math.min(abs_res_1, aux_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            // -9/4 is kept.
                            numR22 = String.valueOf(aux_res_1/res);
                            denR22 = String.valueOf(aux_res_2/res);
                        }
                        // Stored under r22.
                        bundle.putString("r22", numR22 + "/" + denR22);
                    }

                    if (posicion_3_1 == Math.round(posicion_3_1)) {

                        // Row 3, column 1: a whole quotient such as 2.0 prints as 2.
                        bundle.putString("r31", df.format(posicion_3_1));

                    }else{
//                        ################Posicion 31###############################
                        long aux_res_1 = num_3_1;
                        // The 0.5 × 0.5 example arrives as 1 over 4.
                        long aux_res_2 = den_3_1;

                        // 1/4 takes this branch; Euclid on 4 and 1 ends at once with res 1.
                        if (aux_res_1>0 && aux_res_2>0) {
                            gcdDividend = Math.max(aux_res_1, aux_res_2);
                            gcdRemainder = Math.min(aux_res_1, aux_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            // The text becomes 1 and 4, so r31 is 1/4.
                            numR31 = String.valueOf(aux_res_1/res);
                            denR31 = String.valueOf(aux_res_2/res);


                        } else if (aux_res_1<0 && aux_res_2<0) {
                            long abs_res_1 = Math.abs(aux_res_1);
                            long abs_res_2 = Math.abs(aux_res_2);

                            gcdDividend = Math.max(abs_res_1, abs_res_2);
                            gcdRemainder = Math.min(abs_res_1, abs_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            // Both signs flip for a pair such as -1/-4.
                            numR31 = String.valueOf(aux_res_1/-res);
                            denR31 = String.valueOf(aux_res_2/-res);


                        } else if (aux_res_1>0 && aux_res_2<0) {
                            long abs_res_2 = Math.abs(aux_res_2);

                            gcdDividend = Math.max(aux_res_1, abs_res_2);
                            gcdRemainder = Math.min(aux_res_1, abs_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            // 1/-4 becomes -1/4.
                            numR31 = String.valueOf(aux_res_1/-res);
                            denR31 = String.valueOf(aux_res_2/-res);


                        } else if (aux_res_1<0 && aux_res_2>0) {
                            long abs_res_1 = Math.abs(aux_res_1);

                            gcdDividend = Math.max(abs_res_1, aux_res_2);
                            gcdRemainder = Math.min(abs_res_1, aux_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            // -1/4 is kept.
                            numR31 = String.valueOf(aux_res_1/res);
                            denR31 = String.valueOf(aux_res_2/res);
                        }
                        // Stored under r31.
                        bundle.putString("r31", numR31 + "/" + denR31);
                    }

                    if (posicion_3_2 == Math.round(posicion_3_2)) {

                        // The 2.0 × 3 example reduces to 6/1 and arrives here as 6.
                        bundle.putString("r32", df.format(posicion_3_2));

                    }else{
//                        ################Posicion 32###############################
                        long aux_res_1 = num_3_2;
                        // Non-whole pairs for row 3, column 2 continue here.
                        long aux_res_2 = den_3_2;

                        // Both positive: unchanged after division by a gcd of 1.
                        if (aux_res_1>0 && aux_res_2>0) {
                            gcdDividend = Math.max(aux_res_1, aux_res_2);
                            gcdRemainder = Math.min(aux_res_1, aux_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            numR32 = String.valueOf(aux_res_1/res);
                            denR32 = String.valueOf(aux_res_2/res);


                        } else if (aux_res_1<0 && aux_res_2<0) {
                            long abs_res_1 = Math.abs(aux_res_1);
                            long abs_res_2 = Math.abs(aux_res_2);

                            gcdDividend = Math.max(abs_res_1, abs_res_2);
                            gcdRemainder = Math.min(abs_res_1, abs_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            // Negated gcd removes both minus signs.
                            numR32 = String.valueOf(aux_res_1/-res);
                            denR32 = String.valueOf(aux_res_2/-res);


                        } else if (aux_res_1>0 && aux_res_2<0) {
                            long abs_res_2 = Math.abs(aux_res_2);

                            gcdDividend = Math.max(aux_res_1, abs_res_2);
                            gcdRemainder = Math.min(aux_res_1, abs_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            // The sign moves from the denominator to the numerator.
                            numR32 = String.valueOf(aux_res_1/-res);
                            denR32 = String.valueOf(aux_res_2/-res);


                        } else if (aux_res_1<0 && aux_res_2>0) {
                            long abs_res_1 = Math.abs(aux_res_1);

                            gcdDividend = Math.max(abs_res_1, aux_res_2);
                            gcdRemainder = Math.min(abs_res_1, aux_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            // Numerator negative, denominator positive: kept.
                            numR32 = String.valueOf(aux_res_1/res);
                            denR32 = String.valueOf(aux_res_2/res);
                        }
                        // Stored under r32.
                        bundle.putString("r32", numR32 + "/" + denR32);
                    }

                    if (posicion_4_1 == Math.round(posicion_4_1)) {

                        // Row 4, column 1: whole quotients print without a fraction part.
                        bundle.putString("r41", df.format(posicion_4_1));

                    }else{
//                        ################Posicion 41###############################
                        long aux_res_1 = num_4_1;
                        // The 10^-9 example arrives as 1 over 250000000000000000.
                        long aux_res_2 = den_4_1;

                        // That pair is positive over positive; Euclid on 250000000000000000 and 1
                        // ends after one pass with res 1.
                        if (aux_res_1>0 && aux_res_2>0) {
                            gcdDividend = Math.max(aux_res_1, aux_res_2);
                            gcdRemainder = Math.min(aux_res_1, aux_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            // So r41 reads 1/250000000000000000.
                            numR41 = String.valueOf(aux_res_1/res);
                            denR41 = String.valueOf(aux_res_2/res);


                        } else if (aux_res_1<0 && aux_res_2<0) {
                            long abs_res_1 = Math.abs(aux_res_1);
                            long abs_res_2 = Math.abs(aux_res_2);

                            gcdDividend = Math.max(abs_res_1, abs_res_2);
                            gcdRemainder = Math.min(abs_res_1, abs_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            // Both negative: both signs flipped.
                            numR41 = String.valueOf(aux_res_1/-res);
                            denR41 = String.valueOf(aux_res_2/-res);


                        } else if (aux_res_1>0 && aux_res_2<0) {
                            long abs_res_2 = Math.abs(aux_res_2);

                            gcdDividend = Math.max(aux_res_1, abs_res_2);
                            gcdRemainder = Math.min(aux_res_1, abs_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            // Sign moved to the numerator.
                            numR41 = String.valueOf(aux_res_1/-res);
                            denR41 = String.valueOf(aux_res_2/-res);


                        } else if (aux_res_1<0 && aux_res_2>0) {
                            long abs_res_1 = Math.abs(aux_res_1);

                            gcdDividend = Math.max(abs_res_1, aux_res_2);
                            gcdRemainder = Math.min(abs_res_1, aux_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            // Already in the written form; kept.
                            numR41 = String.valueOf(aux_res_1/res);
                            denR41 = String.valueOf(aux_res_2/res);
                        }
                        // Stored under r41.
                        bundle.putString("r41", numR41 + "/" + denR41);
                    }

                    if (posicion_4_2 == Math.round(posicion_4_2)) {

                        // Row 4, column 2: whole quotients print without a fraction part.
                        bundle.putString("r42", df.format(posicion_4_2));

                    }else{
//                        ################Posicion 42###############################
                        long aux_res_1 = num_4_2;
                        // Reached only if aLong accepted both reduced parts; the 1.6·10^19 example
                        // never gets here.
                        long aux_res_2 = den_4_2;

                        // Both positive: kept as reduced.
                        if (aux_res_1>0 && aux_res_2>0) {
                            gcdDividend = Math.max(aux_res_1, aux_res_2);
                            gcdRemainder = Math.min(aux_res_1, aux_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            numR42 = String.valueOf(aux_res_1/res);
                            denR42 = String.valueOf(aux_res_2/res);


                        } else if (aux_res_1<0 && aux_res_2<0) {
                            long abs_res_1 = Math.abs(aux_res_1);
                            long abs_res_2 = Math.abs(aux_res_2);

                            gcdDividend = Math.max(abs_res_1, abs_res_2);
                            gcdRemainder = Math.min(abs_res_1, abs_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            // Both negative: both signs flipped.
                            numR42 = String.valueOf(aux_res_1/-res);
                            denR42 = String.valueOf(aux_res_2/-res);


                        } else if (aux_res_1>0 && aux_res_2<0) {
                            long abs_res_2 = Math.abs(aux_res_2);

                            gcdDividend = Math.max(aux_res_1, abs_res_2);
                            gcdRemainder = Math.min(aux_res_1, abs_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            // Sign moved to the numerator.
                            numR42 = String.valueOf(aux_res_1/-res);
                            denR42 = String.valueOf(aux_res_2/-res);


                        } else if (aux_res_1<0 && aux_res_2>0) {
                            long abs_res_1 = Math.abs(aux_res_1);

                            gcdDividend = Math.max(abs_res_1, aux_res_2);
                            gcdRemainder = Math.min(abs_res_1, aux_res_2);

                            do {
                                res = gcdRemainder;
                                gcdRemainder = gcdDividend % gcdRemainder;
                                gcdDividend = res;
                            } while (gcdRemainder != 0);

                            // Negative numerator, positive denominator: kept.
                            numR42 = String.valueOf(aux_res_1/res);
                            denR42 = String.valueOf(aux_res_2/res);
                        }
                        // The last key; all eight keys r11 to r42 are now in the Bundle.
                        bundle.putString("r42", numR42 + "/" + denR42);
                    }

                // Reached only when every field parsed, no denominator was zero and all sixteen
                // aLong calls succeeded. The Bundle goes with the navigation action.
                navController.navigate(R.id.flecha_4x4x2Aresultado,bundle);
                }
                catch(NumberFormatException e){
                    // Any field that is empty, has extra characters or holds a number outside the
                    // long range ends up here, and nothing is navigated.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
                catch(ArithmeticException e){
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Multiplies its factors as BigInteger, starting from one, so a zero factor makes the product
     * zero and eight factors near the long limit still come out exact.
     */
    private static BigInteger producto(long... factores) {
        BigInteger p = BigInteger.ONE;
        for (long f : factores) {
            // BigInteger.valueOf keeps the full long value, sign included, so a negative
            // denominator changes the sign of the product.
            p = p.multiply(BigInteger.valueOf(f));
        }
        return p;
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // bitLength counts bits without the sign, so every value from -2^63 through 2^63-1 passes
        // and longValue is then exact; 2^63 has bitLength 64 and is refused.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }
}
