/*
 * Reads a 3x3 matrix typed into nine text fields and turns each cell into an exact numerator and
 * denominator. It then builds the matrix of signed cofactors and hands it to the next screen as
 * strings. A touch listener on each field gives that field's input connection to a custom keyboard
 * view, and the system keyboard is kept closed. A press of the calculate button parses all nine
 * cells and stops with a message if any denominator is zero. It then computes each cofactor with
 * BigInteger, reduces it, narrows it to long and writes it into a Bundle, either as a whole number
 * or as numerator/denominator, before navigating. The parse and gcd fields are shared by every
 * cell and every press, so each step sets or overwrites them before reading them.
 */
package com.telnevel.matrizresol;

import android.annotation.SuppressLint;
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

import java.math.BigInteger;
import java.text.DecimalFormat;

/**
 * This fragment reads a 3x3 matrix whose cells may hold integers, fractions of the form a/b, or
 * decimals. It computes the cofactor of every element as an exact fraction and passes the nine
 * results to a result screen. Intermediate state is held in fields.
 */
public class MatrizAAdjunta3x3Fragment extends Fragment {
    /**
     * Text of the numerator and denominator for each non-whole cofactor, one pair per cell, joined
     * with a slash into that cell's Bundle string.
     */
    String numR11, denR11, numR12, denR12, numR13, denR13, numR21, denR21, numR22, denR22, numR23, denR23, numR31, denR31, numR32, denR32, numR33, denR33;
    /**
     * Numerators of the nine parsed cells, named by row and column. A press overwrites all nine
     * before the cofactors read them, or throws and skips the calculation, so a value from an
     * earlier press never reaches a result.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0, num_a21 = 0, num_a22 = 0, num_a23 = 0, num_a31 = 0, num_a32 = 0, num_a33 = 0;
    /**
     * Denominators of the parsed cells. Slash input stores the text after the slash as written, so
     * it may be negative, whole numbers store 1 and decimals store the multiplier found by the
     * search. Zero is rejected before any cofactor is computed.
     */
    long den_a11 = 0, den_a12 = 0, den_a13 = 0, den_a21 = 0, den_a22 = 0, den_a23 = 0, den_a31 = 0, den_a32 = 0, den_a33 = 0;
    /**
     * Scratch values for the Euclid loops in the formatting blocks. gcdLarger and gcdSmaller hold
     * the pair being reduced and res ends as their gcd. Each block sets both inputs before its
     * loop, so values left by the previous cell do not matter.
     */
    long gcdLarger = 0, gcdSmaller = 0, res = 0;
    /**
     * Candidate denominator for reading a decimal cell. It must be 1 when a decimal parse starts,
     * because the loop increments it before its first test. Each decimal branch sets it back to 1
     * when done, so the next decimal cell starts the search from 2 again.
     */
    float denFr = 1;

    /**
     * Multiplies the arguments exactly in BigInteger, starting from one, so the four-factor cross
     * products of the cofactor formula cannot wrap around as long arithmetic would. With no
     * arguments the result is one, and any zero factor gives zero.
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
        // bitLength does not count the sign, so every value from -2^63 to 2^63-1 gives at most 63
        // and passes. 2^63 gives 64 and throws, and the click handler turns that into the
        // too-large message.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        // Inside that range longValue returns the exact value, with no high bits dropped.
        return valor.longValue();
    }


    /**
     * Inflates the matrix layout with attachToRoot false, because the fragment machinery adds the
     * returned view to the container itself.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_a_adjunta3x3, container, false);
    }
    /**
     * Looks up the views, routes the nine fields to the custom keyboard and installs the click
     * handler that does the whole calculation. The lint check is suppressed because the touch
     * listeners return without calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Found from the view, so the fragment must be hosted in a navigation graph. The click
        // handler captures it to move to the result screen with the Bundle.
        NavController navController = Navigation.findNavController(view);

        //--- Botones y entradas ---//
        Button btCalcular = view.findViewById(R.id.bt_calcular);
        // The nine fields are named by row and column, et_aij, and map one to one onto the num_aij
        // and den_aij fields filled on each press.
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a13 = view.findViewById(R.id.et_a13);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);
        EditText et_a23 = view.findViewById(R.id.et_a23);
        EditText et_a31 = view.findViewById(R.id.et_a31);
        EditText et_a32 = view.findViewById(R.id.et_a32);
        EditText et_a33 = view.findViewById(R.id.et_a33);
        // Custom keyboard view. It is handed the input connection of each field at the moment that
        // field is touched.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);
        //--- Fin declaración de botones y entradas ---//

        //--- Configuración del teclado personalizado ---//
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Together with the raw text input type above, this keeps the system keyboard from opening
        // when the field gains focus, so input comes from the custom keyboard view.
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A new InputConnection is built from a blank EditorInfo on every touch and given
                // to the keyboard, so the keyboard is connected to whichever field was touched
                // last.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the event unconsumed, so the field still handles the
                // touch itself, taking focus and placing the cursor.
                return false;
            }
        });

        // Same wiring as the first field. Each listener captures its own field, so touching a12
        // connects the keyboard to a12 and not to a11.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Wiring for a13, the last cell of the first row.
        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Wiring for a21. Each of the nine listeners replaces the keyboard's connection rather
        // than adding to it.
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Wiring for the centre cell a22.
        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Wiring for a23.
        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Wiring for a31, the first cell of the bottom row.
        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Wiring for a32.
        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        et_a32.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Wiring for a33, the last of the nine fields.
        et_a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a33.setShowSoftInputOnFocus(false);
        et_a33.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        //--- Fin configuración del teclado personalizado ---//

        btCalcular.setOnClickListener(new View.OnClickListener() {
            // Runs the full pipeline on each press: read the nine cells, check the denominators,
            // compute the nine cofactors, format them and navigate. No result survives between
            // presses except in the shared fields, which the next press rewrites.
            @Override
            public void onClick(View v) {
                // Parse failures, including an empty cell, are caught below, and so are results
                // that do not fit in long. In both cases the user sees a toast and no navigation
                // happens.
                try {
                    // A new Bundle on each press, so only this press's nine strings, keys r11 to
                    // r33, are passed on.
                    Bundle rMatriz = new Bundle();

                    // Used only for whole cofactors. The pattern prints 6.0 as 6 and -4.0 as -4,
                    // with no decimal point.
                    DecimalFormat df = new DecimalFormat("#.#");

                    // Raw text of each cell, taken as is and not trimmed, so a space in a whole or
                    // fraction entry makes Long.parseLong fail.
                    String aa11 = et_a11.getText().toString();
                    String aa12 = et_a12.getText().toString();
                    String aa13 = et_a13.getText().toString();
                    String aa21 = et_a21.getText().toString();
                    String aa22 = et_a22.getText().toString();
                    String aa23 = et_a23.getText().toString();
                    String aa31 = et_a31.getText().toString();
                    String aa32 = et_a32.getText().toString();
                    String aa33 = et_a33.getText().toString();

                    //--- Lectura de matriz ---//
                    if (aa11.contains("/")) {
                        // A cell with a slash is split at its first slash. For 3/4 the parts are 3
                        // and 4, and for -1/-2 they are -1 and -2 with the signs kept. In 1/2/3
                        // the denominator text is 2/3, which Long.parseLong rejects.
                        String num = aa11.substring(0, aa11.indexOf("/"));
                        String den = aa11.substring(aa11.indexOf("/") + 1);

                        // An empty part, as in /5 or 5/, or a part that is not an integer, as in
                        // 1.5/2, throws NumberFormatException here and the press ends with the
                        // fill-in toast.
                        num_a11 = Long.parseLong(num);
                        den_a11 = Long.parseLong(den);
                    } else if (aa11.contains(".")) {
                        // A dot without a slash is read as a float and turned into a fraction by
                        // searching from 2 upward for the first multiplier whose float product is
                        // whole. For 0.25 the loop tries 2 (0.5), 3 (0.75) and 4 (1.0), giving
                        // 1/4.
                        float decimal = Float.parseFloat(aa11);
                        // The second condition ends the search once adding 1 no longer changes
                        // denFr as a float, which happens at 2^24. The value is then kept over
                        // that denominator.
                        do {
                            denFr++;
                        } while (decimal * denFr != Math.rint(decimal * denFr) && denFr + 1 != denFr);
                        // The product is widened to double so Math.round returns a long. Because
                        // the first candidate is 2, an entry such as 3.0 is stored as 6/2, and
                        // that fraction is reduced later by the gcd step of the cofactors.
                        num_a11 = Math.round((double) (decimal * denFr));
                        // Math.round on the float gives an int of at most 2^24, which fits the
                        // long field exactly.
                        den_a11 = Math.round(denFr);
                        // Puts the multiplier back to 1 so the next decimal cell starts its search
                        // from 2 again.
                        denFr = 1;
                    } else {
                        // With neither slash nor dot, the cell is parsed as a whole number over 1.
                        // An empty cell lands here and fails, which is how missing values are
                        // reported.
                        num_a11 = Long.parseLong(aa11);
                        den_a11 = 1;
                    }

                    // Same three-way reading for a12. Every cell is read the same way, and the
                    // decimal branch relies on denFr being 1 on entry.
                    if (aa12.contains("/")) {
                        String num = aa12.substring(0, aa12.indexOf("/"));
                        String den = aa12.substring(aa12.indexOf("/") + 1);

                        num_a12 = Long.parseLong(num);
                        den_a12 = Long.parseLong(den);
                    } else if (aa12.contains(".")) {
                        // Example for a negative decimal: with -0.5, the product at 2 is -1.0,
                        // which equals its rint, so num_a12 is -1 and den_a12 is 2.
                        float decimal = Float.parseFloat(aa12);
                        do {
                            denFr++;
                        } while (decimal * denFr != Math.rint(decimal * denFr) && denFr + 1 != denFr);
                        num_a12 = Math.round((double) (decimal * denFr));
                        den_a12 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a12 = Long.parseLong(aa12);
                        den_a12 = 1;
                    }

                    // Reading of a13. A value such as 99999999999999999999 is outside the long
                    // range and also ends in NumberFormatException.
                    if (aa13.contains("/")) {
                        String num = aa13.substring(0, aa13.indexOf("/"));
                        String den = aa13.substring(aa13.indexOf("/") + 1);

                        num_a13 = Long.parseLong(num);
                        den_a13 = Long.parseLong(den);
                    } else if (aa13.contains(".")) {
                        // For 0.75 the search tries 2 (1.5), 3 (2.25) and 4 (3.0), so a13 becomes
                        // 3/4.
                        float decimal = Float.parseFloat(aa13);
                        do {
                            denFr++;
                        } while (decimal * denFr != Math.rint(decimal * denFr) && denFr + 1 != denFr);
                        num_a13 = Math.round((double) (decimal * denFr));
                        den_a13 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a13 = Long.parseLong(aa13);
                        den_a13 = 1;
                    }

                    // Reading of a21. In 7/-3 the minus sign stays on the denominator here, and
                    // the formatting blocks move it to the numerator later.
                    if (aa21.contains("/")) {
                        String num = aa21.substring(0, aa21.indexOf("/"));
                        String den = aa21.substring(aa21.indexOf("/") + 1);

                        num_a21 = Long.parseLong(num);
                        den_a21 = Long.parseLong(den);
                    } else if (aa21.contains(".")) {
                        // For 2.5 the search stops at the first candidate, 2, with product 5.0, so
                        // a21 becomes 5/2.
                        float decimal = Float.parseFloat(aa21);
                        do {
                            denFr++;
                        } while (decimal * denFr != Math.rint(decimal * denFr) && denFr + 1 != denFr);
                        num_a21 = Math.round((double) (decimal * denFr));
                        den_a21 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a21 = Long.parseLong(aa21);
                        den_a21 = 1;
                    }

                    // Reading of the centre cell a22, which appears in four of the nine cofactors.
                    if (aa22.contains("/")) {
                        String num = aa22.substring(0, aa22.indexOf("/"));
                        String den = aa22.substring(aa22.indexOf("/") + 1);

                        num_a22 = Long.parseLong(num);
                        den_a22 = Long.parseLong(den);
                    } else if (aa22.contains(".")) {
                        // For 0.125 the products 0.25, 0.375 and so on are not whole until 8 gives
                        // 1.0, so a22 becomes 1/8.
                        float decimal = Float.parseFloat(aa22);
                        do {
                            denFr++;
                        } while (decimal * denFr != Math.rint(decimal * denFr) && denFr + 1 != denFr);
                        num_a22 = Math.round((double) (decimal * denFr));
                        den_a22 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a22 = Long.parseLong(aa22);
                        den_a22 = 1;
                    }

                    // Reading of a23.
                    if (aa23.contains("/")) {
                        String num = aa23.substring(0, aa23.indexOf("/"));
                        String den = aa23.substring(aa23.indexOf("/") + 1);

                        num_a23 = Long.parseLong(num);
                        den_a23 = Long.parseLong(den);
                    } else if (aa23.contains(".")) {
                        // For 1.5 the candidate 2 gives 3.0, so a23 becomes 3/2.
                        float decimal = Float.parseFloat(aa23);
                        do {
                            denFr++;
                        } while (decimal * denFr != Math.rint(decimal * denFr) && denFr + 1 != denFr);
                        num_a23 = Math.round((double) (decimal * denFr));
                        den_a23 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a23 = Long.parseLong(aa23);
                        den_a23 = 1;
                    }

                    // Reading of a31, the first cell of the bottom row.
                    if (aa31.contains("/")) {
                        String num = aa31.substring(0, aa31.indexOf("/"));
                        String den = aa31.substring(aa31.indexOf("/") + 1);

                        num_a31 = Long.parseLong(num);
                        den_a31 = Long.parseLong(den);
                    } else if (aa31.contains(".")) {
                        // A lone dot or text such as 1.2.3 has no slash, so it comes here and
                        // Float.parseFloat throws NumberFormatException before the loop changes
                        // denFr.
                        float decimal = Float.parseFloat(aa31);
                        do {
                            denFr++;
                        } while (decimal * denFr != Math.rint(decimal * denFr) && denFr + 1 != denFr);
                        num_a31 = Math.round((double) (decimal * denFr));
                        den_a31 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a31 = Long.parseLong(aa31);
                        den_a31 = 1;
                    }

                    // Reading of a32.
                    if (aa32.contains("/")) {
                        String num = aa32.substring(0, aa32.indexOf("/"));
                        String den = aa32.substring(aa32.indexOf("/") + 1);

                        num_a32 = Long.parseLong(num);
                        den_a32 = Long.parseLong(den);
                    } else if (aa32.contains(".")) {
                        // For 10.5 the candidate 2 gives 21.0, so a32 becomes 21/2.
                        float decimal = Float.parseFloat(aa32);
                        do {
                            denFr++;
                        } while (decimal * denFr != Math.rint(decimal * denFr) && denFr + 1 != denFr);
                        num_a32 = Math.round((double) (decimal * denFr));
                        den_a32 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a32 = Long.parseLong(aa32);
                        den_a32 = 1;
                    }

                    // Reading of a33, the last cell. After it, all eighteen num and den fields
                    // hold this press's values.
                    if (aa33.contains("/")) {
                        String num = aa33.substring(0, aa33.indexOf("/"));
                        String den = aa33.substring(aa33.indexOf("/") + 1);

                        num_a33 = Long.parseLong(num);
                        den_a33 = Long.parseLong(den);
                    } else if (aa33.contains(".")) {
                        // For -1.25 the search tries 2 (-2.5), 3 (-3.75) and 4 (-5.0), so a33
                        // becomes -5/4.
                        float decimal = Float.parseFloat(aa33);
                        do {
                            denFr++;
                        } while (decimal * denFr != Math.rint(decimal * denFr) && denFr + 1 != denFr);
                        num_a33 = Math.round((double) (decimal * denFr));
                        den_a33 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a33 = Long.parseLong(aa33);
                        den_a33 = 1;
                    }
                    // The check runs only after all nine cells are read, so any zero denominator
                    // stops the calculation before a cofactor is built. Only slash input can
                    // produce one, as in 4/0, because the other branches give 1 or at least 2.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a21 == 0 ||
                            den_a22 == 0 || den_a23 == 0 || den_a31 == 0 || den_a32 == 0 ||
                            den_a33 == 0) {
                        // The message says the denominator cannot be zero, and getActivity
                        // supplies the context.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Leaves the click handler without navigating. The fields keep the values
                        // just parsed until the next press overwrites them.
                        return;
                    }
                    //--- Fin lectura de matriz ---//

                    //--- Matriz adjunta ---//

                    //--- Cálculo de cofactores ---//
                    BigInteger n11 = producto(num_a22, num_a33, den_a32, den_a23).subtract(producto(num_a32, num_a23, den_a22, den_a33));
                    // The product of four denominators, together with the four-factor numerators,
                    // can overflow long, so each cofactor is reduced in BigInteger first and then
                    // kept in the long num_cof and den_cof.
                    BigInteger d11 = producto(den_a22, den_a33, den_a32, den_a23);
                    // BigInteger.gcd is never negative, so dividing by it leaves each sign where
                    // it was: -6/4 becomes -3/2 and 6/-4 becomes 3/-2. For a zero numerator the
                    // gcd equals the denominator's size, so 0/8 becomes 0/1, and max(ONE) keeps
                    // the divisor at least one.
                    BigInteger g11 = n11.gcd(d11).max(BigInteger.ONE);
                    // Example: a22=1/2, a33=2, a32=1, a23=3 give 1*2*1*1 - 1*3*2*1 = -4 over
                    // 2*1*1*1 = 2. The gcd is 2, so num_cof11 is -2 and den_cof11 is 1, matching
                    // 1/2*2 - 3 = -2.
                    long num_cof11 = aLong(n11.divide(g11));
                    // If either reduced part needs more than 63 bits, aLong throws here and the
                    // press ends in the too-large toast, with none of the nine results sent.
                    long den_cof11 = aLong(d11.divide(g11));
                    // This double value is used only to decide whether the cofactor is a whole
                    // number. The exact fraction shown to the user is kept in num_cof11 and
                    // den_cof11.
                    double r11 = num_cof11 / (double) den_cof11;

                    // Cofactors in positions where row plus column is odd carry the negated minor,
                    // which is why this line ends with negate(). The same pattern applies to
                    // 12, 21, 23 and 32.
                    BigInteger n12 = producto(num_a21, num_a33, den_a31, den_a23).subtract(producto(num_a31, num_a23, den_a21, den_a33)).negate();
                    // The denominator is the product of the four denominators that appear in the
                    // two cross terms. The sign change is applied only to the numerator.
                    BigInteger d12 = producto(den_a21, den_a33, den_a31, den_a23);
                    BigInteger g12 = n12.gcd(d12).max(BigInteger.ONE);
                    long num_cof12 = aLong(n12.divide(g12));
                    long den_cof12 = aLong(d12.divide(g12));
                    // Only the r12 block reads this value. A reduced denominator of 1 or -1 makes
                    // it equal to its rounding.
                    double r12 = num_cof12 / (double) den_cof12;

                    // C13 is the minor from rows 2 and 3 and columns 1 and 2, a21*a32 - a31*a22,
                    // with no sign change because 1+3 is even.
                    BigInteger n13 = producto(num_a21, num_a32, den_a31, den_a22).subtract(producto(num_a31, num_a22, den_a21, den_a32));
                    BigInteger d13 = producto(den_a21, den_a32, den_a31, den_a22);
                    BigInteger g13 = n13.gcd(d13).max(BigInteger.ONE);
                    long num_cof13 = aLong(n13.divide(g13));
                    long den_cof13 = aLong(d13.divide(g13));
                    double r13 = num_cof13 / (double) den_cof13;

                    // C21 is the negated minor from rows 1 and 3 and columns 2 and 3, a12*a33 -
                    // a32*a13.
                    BigInteger n21 = producto(num_a12, num_a33, den_a32, den_a13).subtract(producto(num_a32, num_a13, den_a12, den_a33)).negate();
                    BigInteger d21 = producto(den_a12, den_a33, den_a32, den_a13);
                    BigInteger g21 = n21.gcd(d21).max(BigInteger.ONE);
                    long num_cof21 = aLong(n21.divide(g21));
                    long den_cof21 = aLong(d21.divide(g21));
                    double r21 = num_cof21 / (double) den_cof21;

                    // C22 is the minor from the corner cells, a11*a33 - a31*a13, with no sign
                    // change.
                    BigInteger n22 = producto(num_a11, num_a33, den_a31, den_a13).subtract(producto(num_a31, num_a13, den_a11, den_a33));
                    BigInteger d22 = producto(den_a11, den_a33, den_a31, den_a13);
                    BigInteger g22 = n22.gcd(d22).max(BigInteger.ONE);
                    long num_cof22 = aLong(n22.divide(g22));
                    long den_cof22 = aLong(d22.divide(g22));
                    double r22 = num_cof22 / (double) den_cof22;

                    // C23 is the negated minor from rows 1 and 3 and columns 1 and 2, a11*a32 -
                    // a31*a12.
                    BigInteger n23 = producto(num_a11, num_a32, den_a31, den_a12).subtract(producto(num_a31, num_a12, den_a11, den_a32)).negate();
                    BigInteger d23 = producto(den_a11, den_a32, den_a31, den_a12);
                    BigInteger g23 = n23.gcd(d23).max(BigInteger.ONE);
                    long num_cof23 = aLong(n23.divide(g23));
                    long den_cof23 = aLong(d23.divide(g23));
                    double r23 = num_cof23 / (double) den_cof23;

                    // C31 is the minor from rows 1 and 2 and columns 2 and 3, a12*a23 - a22*a13,
                    // with no sign change.
                    BigInteger n31 = producto(num_a12, num_a23, den_a22, den_a13).subtract(producto(num_a22, num_a13, den_a12, den_a23));
                    BigInteger d31 = producto(den_a12, den_a23, den_a22, den_a13);
                    BigInteger g31 = n31.gcd(d31).max(BigInteger.ONE);
                    long num_cof31 = aLong(n31.divide(g31));
                    long den_cof31 = aLong(d31.divide(g31));
                    double r31 = num_cof31 / (double) den_cof31;

                    // C32 is the negated minor from rows 1 and 2 and columns 1 and 3, a11*a23 -
                    // a21*a13.
                    BigInteger n32 = producto(num_a11, num_a23, den_a21, den_a13).subtract(producto(num_a21, num_a13, den_a11, den_a23)).negate();
                    BigInteger d32 = producto(den_a11, den_a23, den_a21, den_a13);
                    BigInteger g32 = n32.gcd(d32).max(BigInteger.ONE);
                    long num_cof32 = aLong(n32.divide(g32));
                    long den_cof32 = aLong(d32.divide(g32));
                    double r32 = num_cof32 / (double) den_cof32;

                    // C33 is the minor from the top-left block, a11*a22 - a21*a12, with no sign
                    // change.
                    BigInteger n33 = producto(num_a11, num_a22, den_a21, den_a12).subtract(producto(num_a21, num_a12, den_a11, den_a22));
                    BigInteger d33 = producto(den_a11, den_a22, den_a21, den_a12);
                    BigInteger g33 = n33.gcd(d33).max(BigInteger.ONE);
                    long num_cof33 = aLong(n33.divide(g33));
                    long den_cof33 = aLong(d33.divide(g33));
                    // This is the last of the nine cofactors. Any aLong overflow has been raised
                    // by now, so the formatting below works only with long values.
                    double r33 = num_cof33 / (double) den_cof33;
                    //--- Fin cálculo de cofactores ---//

                    // Los valores enteros se muestran directamente; el resto se reduce a fracción irreducible con el algoritmo de Euclides
                    //--- Tratamiento de r11 ---//
                    if (r11 == Math.round(r11))
                        rMatriz.putString("r11", df.format(r11));
                    else {
                        // Both parts positive. Euclid on 3 and 2 sets res to 2, then 3 % 2 = 1,
                        // then res 1 and 2 % 1 = 0, so res ends at 1. Because num_cof11 and
                        // den_cof11 were already divided by their gcd, a result such as 3/2 is
                        // kept as it is.
                        if (num_cof11 > 0 && den_cof11 > 0) {
                            gcdLarger = Math.max(num_cof11, den_cof11);
                            gcdSmaller = Math.min(num_cof11, den_cof11);
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            // Dividing by res keeps both signs, so the text is the positive
                            // fraction as reduced.
                            numR11 = String.valueOf(num_cof11 / res);
                            denR11 = String.valueOf(den_cof11 / res);
                        } else if (num_cof11 < 0 && den_cof11 < 0){
                            // Both negative: the loop runs on absolute values so the modulo works
                            // on positive numbers.
                            gcdLarger = Math.max(Math.abs(num_cof11), Math.abs(den_cof11));
                            gcdSmaller = Math.min(Math.abs(num_cof11), Math.abs(den_cof11));
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            // Dividing by -res also clears both minus signs, so -3/-2 gives res 1
                            // and text 3/2.
                            numR11 = String.valueOf(num_cof11 / -res);
                            denR11 = String.valueOf(den_cof11 / -res);
                        } else if (num_cof11 > 0 && den_cof11 < 0){
                            // Positive over negative, as in 3/-2: the gcd is again taken on
                            // absolute values.
                            gcdLarger = Math.max(num_cof11, Math.abs(den_cof11));
                            gcdSmaller = Math.min(num_cof11, Math.abs(den_cof11));
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            // Dividing by -res moves the sign to the numerator, so 3 and -2 become
                            // -3 and 2, shown as -3/2.
                            numR11 = String.valueOf(num_cof11 / -res);
                            denR11 = String.valueOf(den_cof11 / -res);
                        } else if (num_cof11 < 0 && den_cof11 > 0){
                            // Negative over positive already has the sign on the numerator.
                            gcdLarger = Math.max(Math.abs(num_cof11), den_cof11);
                            gcdSmaller = Math.min(Math.abs(num_cof11), den_cof11);
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            // Division is by +res, so -5/4 stays -5/4.
                            numR11 = String.valueOf(num_cof11 / res);
                            denR11 = String.valueOf(den_cof11 / res);
                        }
                        // A zero num_cof11 is whole and zero denominators are rejected above, so
                        // one branch always sets numR11 and denR11. The same holds for every cell
                        // below.
                        rMatriz.putString("r11", numR11 + "/" + denR11);
                    }
                    //--- Fin tratamiento de r11 ---//

                    //--- Tratamiento de r12 ---//
                    if (r12 == Math.round(r12))
                        rMatriz.putString("r12", df.format(r12));
                    else {
                        // Same four sign cases for C12. For 5/3, Euclid goes 5,3 then 3,2 then 2,1
                        // then 1,0, ending with res 1.
                        if (num_cof12 > 0 && den_cof12 > 0) {
                            gcdLarger = Math.max(num_cof12, den_cof12);
                            gcdSmaller = Math.min(num_cof12, den_cof12);
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR12 = String.valueOf(num_cof12 / res);
                            denR12 = String.valueOf(den_cof12 / res);
                        } else if (num_cof12 < 0 && den_cof12 < 0){
                            // Both negative, as in -5/-3: absolute values go into the loop and the
                            // signs are cleared when dividing by -res.
                            gcdLarger = Math.max(Math.abs(num_cof12), Math.abs(den_cof12));
                            gcdSmaller = Math.min(Math.abs(num_cof12), Math.abs(den_cof12));
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR12 = String.valueOf(num_cof12 / -res);
                            denR12 = String.valueOf(den_cof12 / -res);
                        } else if (num_cof12 > 0 && den_cof12 < 0){
                            // Positive over negative, as in 7/-2: the result text is -7/2.
                            gcdLarger = Math.max(num_cof12, Math.abs(den_cof12));
                            gcdSmaller = Math.min(num_cof12, Math.abs(den_cof12));
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR12 = String.valueOf(num_cof12 / -res);
                            denR12 = String.valueOf(den_cof12 / -res);
                        } else if (num_cof12 < 0 && den_cof12 > 0){
                            // Negative over positive keeps the sign where it is, so -1/3 is stored
                            // as -1/3.
                            gcdLarger = Math.max(Math.abs(num_cof12), den_cof12);
                            gcdSmaller = Math.min(Math.abs(num_cof12), den_cof12);
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR12 = String.valueOf(num_cof12 / res);
                            denR12 = String.valueOf(den_cof12 / res);
                        }
                        // Stored under key r12 as the cofactor of row 1, column 2 itself, not
                        // transposed.
                        rMatriz.putString("r12", numR12 + "/" + denR12);
                    }
                    //--- Fin tratamiento de r12 ---//

                    //--- Tratamiento de r13 ---//
                    if (r13 == Math.round(r13))
                        rMatriz.putString("r13", df.format(r13));
                    else {
                        // Formatting of C13 follows the same pattern: a zero or ±1 denominator
                        // took the whole branch above, so only true fractions reach here.
                        if (num_cof13 > 0 && den_cof13 > 0) {
                            gcdLarger = Math.max(num_cof13, den_cof13);
                            gcdSmaller = Math.min(num_cof13, den_cof13);
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR13 = String.valueOf(num_cof13 / res);
                            denR13 = String.valueOf(den_cof13 / res);
                        } else if (num_cof13 < 0 && den_cof13 < 0){
                            // Both parts negative for C13: the absolute values are reduced and
                            // both parts are divided by -res.
                            gcdLarger = Math.max(Math.abs(num_cof13), Math.abs(den_cof13));
                            gcdSmaller = Math.min(Math.abs(num_cof13), Math.abs(den_cof13));
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR13 = String.valueOf(num_cof13 / -res);
                            denR13 = String.valueOf(den_cof13 / -res);
                        } else if (num_cof13 > 0 && den_cof13 < 0){
                            // A negative denominator alone is made positive by dividing by -res.
                            gcdLarger = Math.max(num_cof13, Math.abs(den_cof13));
                            gcdSmaller = Math.min(num_cof13, Math.abs(den_cof13));
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR13 = String.valueOf(num_cof13 / -res);
                            denR13 = String.valueOf(den_cof13 / -res);
                        } else if (num_cof13 < 0 && den_cof13 > 0){
                            // A negative numerator over a positive denominator is divided by res
                            // unchanged.
                            gcdLarger = Math.max(Math.abs(num_cof13), den_cof13);
                            gcdSmaller = Math.min(Math.abs(num_cof13), den_cof13);
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR13 = String.valueOf(num_cof13 / res);
                            denR13 = String.valueOf(den_cof13 / res);
                        }
                        // Key r13 holds the cofactor of row 1, column 3.
                        rMatriz.putString("r13", numR13 + "/" + denR13);
                    }
                    //--- Fin tratamiento de r13 ---//

                    //--- Tratamiento de r21 ---//
                    if (r21 == Math.round(r21))
                        rMatriz.putString("r21", df.format(r21));
                    else {
                        // Formatting of C21. Its minor was negated above, so a positive minor such
                        // as 1/2 arrives here as -1/2 and takes the last branch.
                        if (num_cof21 > 0 && den_cof21 > 0) {
                            gcdLarger = Math.max(num_cof21, den_cof21);
                            gcdSmaller = Math.min(num_cof21, den_cof21);
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR21 = String.valueOf(num_cof21 / res);
                            denR21 = String.valueOf(den_cof21 / res);
                        } else if (num_cof21 < 0 && den_cof21 < 0){
                            // Both negative for C21: for -7/-4, Euclid on 7 and 4 ends with res 1
                            // and the text is 7/4.
                            gcdLarger = Math.max(Math.abs(num_cof21), Math.abs(den_cof21));
                            gcdSmaller = Math.min(Math.abs(num_cof21), Math.abs(den_cof21));
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR21 = String.valueOf(num_cof21 / -res);
                            denR21 = String.valueOf(den_cof21 / -res);
                        } else if (num_cof21 > 0 && den_cof21 < 0){
                            // Positive over negative for C21: the sign is moved onto the
                            // numerator.
                            gcdLarger = Math.max(num_cof21, Math.abs(den_cof21));
                            gcdSmaller = Math.min(num_cof21, Math.abs(den_cof21));
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR21 = String.valueOf(num_cof21 / -res);
                            denR21 = String.valueOf(den_cof21 / -res);
                        } else if (num_cof21 < 0 && den_cof21 > 0){
                            // Negative over positive for C21: the text keeps the numerator's minus
                            // sign.
                            gcdLarger = Math.max(Math.abs(num_cof21), den_cof21);
                            gcdSmaller = Math.min(Math.abs(num_cof21), den_cof21);
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR21 = String.valueOf(num_cof21 / res);
                            denR21 = String.valueOf(den_cof21 / res);
                        }
                        // Key r21 holds the cofactor of row 2, column 1.
                        rMatriz.putString("r21", numR21 + "/" + denR21);
                    }
                    //--- Fin tratamiento de r21 ---//

                    //--- Tratamiento de r22 ---//
                    if (r22 == Math.round(r22))
                        rMatriz.putString("r22", df.format(r22));
                    else {
                        // Formatting of C22, the centre cofactor. For 9/4, Euclid on 9 and 4 goes
                        // 4, 1, 0, ending with res 1.
                        if (num_cof22 > 0 && den_cof22 > 0) {
                            gcdLarger = Math.max(num_cof22, den_cof22);
                            gcdSmaller = Math.min(num_cof22, den_cof22);
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR22 = String.valueOf(num_cof22 / res);
                            denR22 = String.valueOf(den_cof22 / res);
                        } else if (num_cof22 < 0 && den_cof22 < 0){
                            // Both negative for C22: the signs cancel through the division by
                            // -res.
                            gcdLarger = Math.max(Math.abs(num_cof22), Math.abs(den_cof22));
                            gcdSmaller = Math.min(Math.abs(num_cof22), Math.abs(den_cof22));
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR22 = String.valueOf(num_cof22 / -res);
                            denR22 = String.valueOf(den_cof22 / -res);
                        } else if (num_cof22 > 0 && den_cof22 < 0){
                            // Positive over negative for C22: for 9/-4 the text is -9/4.
                            gcdLarger = Math.max(num_cof22, Math.abs(den_cof22));
                            gcdSmaller = Math.min(num_cof22, Math.abs(den_cof22));
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR22 = String.valueOf(num_cof22 / -res);
                            denR22 = String.valueOf(den_cof22 / -res);
                        } else if (num_cof22 < 0 && den_cof22 > 0){
                            // Negative over positive for C22: division by res keeps -9/4 as -9/4.
                            gcdLarger = Math.max(Math.abs(num_cof22), den_cof22);
                            gcdSmaller = Math.min(Math.abs(num_cof22), den_cof22);
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR22 = String.valueOf(num_cof22 / res);
                            denR22 = String.valueOf(den_cof22 / res);
                        }
                        // Key r22 holds the centre cofactor.
                        rMatriz.putString("r22", numR22 + "/" + denR22);
                    }
                    //--- Fin tratamiento de r22 ---//

                    //--- Tratamiento de r23 ---//
                    if (r23 == Math.round(r23))
                        rMatriz.putString("r23", df.format(r23));
                    else {
                        // Formatting of C23, another negated position. The four branches cover
                        // every sign pair of two non-zero parts.
                        if (num_cof23 > 0 && den_cof23 > 0) {
                            gcdLarger = Math.max(num_cof23, den_cof23);
                            gcdSmaller = Math.min(num_cof23, den_cof23);
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR23 = String.valueOf(num_cof23 / res);
                            denR23 = String.valueOf(den_cof23 / res);
                        } else if (num_cof23 < 0 && den_cof23 < 0){
                            // Both negative for C23: the absolute values are reduced and the signs
                            // are cleared.
                            gcdLarger = Math.max(Math.abs(num_cof23), Math.abs(den_cof23));
                            gcdSmaller = Math.min(Math.abs(num_cof23), Math.abs(den_cof23));
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR23 = String.valueOf(num_cof23 / -res);
                            denR23 = String.valueOf(den_cof23 / -res);
                        } else if (num_cof23 > 0 && den_cof23 < 0){
                            // Positive over negative for C23: the denominator's sign moves to the
                            // numerator.
                            gcdLarger = Math.max(num_cof23, Math.abs(den_cof23));
                            gcdSmaller = Math.min(num_cof23, Math.abs(den_cof23));
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR23 = String.valueOf(num_cof23 / -res);
                            denR23 = String.valueOf(den_cof23 / -res);
                        } else if (num_cof23 < 0 && den_cof23 > 0){
                            // Negative over positive for C23: both parts keep their signs.
                            gcdLarger = Math.max(Math.abs(num_cof23), den_cof23);
                            gcdSmaller = Math.min(Math.abs(num_cof23), den_cof23);
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR23 = String.valueOf(num_cof23 / res);
                            denR23 = String.valueOf(den_cof23 / res);
                        }
                        // Key r23 holds the cofactor of row 2, column 3.
                        rMatriz.putString("r23", numR23 + "/" + denR23);
                    }
                    //--- Fin tratamiento de r23 ---//

                    //--- Tratamiento de r31 ---//
                    if (r31 == Math.round(r31))
                        rMatriz.putString("r31", df.format(r31));
                    else {
                        // Formatting of C31. For 7/2, Euclid sets res to 2, then 7 % 2 = 1, then 2
                        // % 1 = 0, ending with res 1.
                        if (num_cof31 > 0 && den_cof31 > 0) {
                            gcdLarger = Math.max(num_cof31, den_cof31);
                            gcdSmaller = Math.min(num_cof31, den_cof31);
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR31 = String.valueOf(num_cof31 / res);
                            denR31 = String.valueOf(den_cof31 / res);
                        } else if (num_cof31 < 0 && den_cof31 < 0){
                            // Both negative for C31: -7/-2 is written as 7/2.
                            gcdLarger = Math.max(Math.abs(num_cof31), Math.abs(den_cof31));
                            gcdSmaller = Math.min(Math.abs(num_cof31), Math.abs(den_cof31));
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR31 = String.valueOf(num_cof31 / -res);
                            denR31 = String.valueOf(den_cof31 / -res);
                        } else if (num_cof31 > 0 && den_cof31 < 0){
                            // Positive over negative for C31: 7/-2 is written as -7/2.
                            gcdLarger = Math.max(num_cof31, Math.abs(den_cof31));
                            gcdSmaller = Math.min(num_cof31, Math.abs(den_cof31));
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR31 = String.valueOf(num_cof31 / -res);
                            denR31 = String.valueOf(den_cof31 / -res);
                        } else if (num_cof31 < 0 && den_cof31 > 0){
                            // Negative over positive for C31: -7/2 is written unchanged.
                            gcdLarger = Math.max(Math.abs(num_cof31), den_cof31);
                            gcdSmaller = Math.min(Math.abs(num_cof31), den_cof31);
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR31 = String.valueOf(num_cof31 / res);
                            denR31 = String.valueOf(den_cof31 / res);
                        }
                        // Key r31 holds the cofactor of row 3, column 1.
                        rMatriz.putString("r31", numR31 + "/" + denR31);
                    }
                    //--- Fin tratamiento de r31 ---//

                    //--- Tratamiento de r32 ---//
                    if (r32 == Math.round(r32))
                        rMatriz.putString("r32", df.format(r32));
                    else {
                        // Formatting of C32, the last negated position. The gcd fields still hold
                        // values from C31 and are overwritten here before use.
                        if (num_cof32 > 0 && den_cof32 > 0) {
                            gcdLarger = Math.max(num_cof32, den_cof32);
                            gcdSmaller = Math.min(num_cof32, den_cof32);
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR32 = String.valueOf(num_cof32 / res);
                            denR32 = String.valueOf(den_cof32 / res);
                        } else if (num_cof32 < 0 && den_cof32 < 0){
                            // Both negative for C32: Euclid runs on the absolute values.
                            gcdLarger = Math.max(Math.abs(num_cof32), Math.abs(den_cof32));
                            gcdSmaller = Math.min(Math.abs(num_cof32), Math.abs(den_cof32));
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR32 = String.valueOf(num_cof32 / -res);
                            denR32 = String.valueOf(den_cof32 / -res);
                        } else if (num_cof32 > 0 && den_cof32 < 0){
                            // Positive over negative for C32: dividing by -res gives a positive
                            // denominator.
                            gcdLarger = Math.max(num_cof32, Math.abs(den_cof32));
                            gcdSmaller = Math.min(num_cof32, Math.abs(den_cof32));
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR32 = String.valueOf(num_cof32 / -res);
                            denR32 = String.valueOf(den_cof32 / -res);
                        } else if (num_cof32 < 0 && den_cof32 > 0){
                            // Negative over positive for C32: dividing by res keeps the minus on
                            // the numerator.
                            gcdLarger = Math.max(Math.abs(num_cof32), den_cof32);
                            gcdSmaller = Math.min(Math.abs(num_cof32), den_cof32);
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR32 = String.valueOf(num_cof32 / res);
                            denR32 = String.valueOf(den_cof32 / res);
                        }
                        // Key r32 holds the cofactor of row 3, column 2.
                        rMatriz.putString("r32", numR32 + "/" + denR32);
                    }
                    //--- Fin tratamiento de r32 ---//

                    //--- Tratamiento de r33 ---//
                    if (r33 == Math.round(r33))
                        rMatriz.putString("r33", df.format(r33));
                    else {
                        // Formatting of C33, the last cell. For 11/6, Euclid goes 11,6 then 6,5
                        // then 5,1 then 1,0, ending with res 1.
                        if (num_cof33 > 0 && den_cof33 > 0) {
                            gcdLarger = Math.max(num_cof33, den_cof33);
                            gcdSmaller = Math.min(num_cof33, den_cof33);
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR33 = String.valueOf(num_cof33 / res);
                            denR33 = String.valueOf(den_cof33 / res);
                        } else if (num_cof33 < 0 && den_cof33 < 0){
                            // Both negative for C33: -11/-6 becomes 11/6.
                            gcdLarger = Math.max(Math.abs(num_cof33), Math.abs(den_cof33));
                            gcdSmaller = Math.min(Math.abs(num_cof33), Math.abs(den_cof33));
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR33 = String.valueOf(num_cof33 / -res);
                            denR33 = String.valueOf(den_cof33 / -res);
                        } else if (num_cof33 > 0 && den_cof33 < 0){
                            // Positive over negative for C33: 11/-6 becomes -11/6.
                            gcdLarger = Math.max(num_cof33, Math.abs(den_cof33));
                            gcdSmaller = Math.min(num_cof33, Math.abs(den_cof33));
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR33 = String.valueOf(num_cof33 / -res);
                            denR33 = String.valueOf(den_cof33 / -res);
                        } else if (num_cof33 < 0 && den_cof33 > 0){
                            // Negative over positive for C33: -11/6 is kept.
                            gcdLarger = Math.max(Math.abs(num_cof33), den_cof33);
                            gcdSmaller = Math.min(Math.abs(num_cof33), den_cof33);
                            do{
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR33 = String.valueOf(num_cof33 / res);
                            denR33 = String.valueOf(den_cof33 / res);
                        }
                        // After this, all nine keys r11 to r33 are in the Bundle, and the
                        // navigation call passes it as the result screen's arguments.
                        rMatriz.putString("r33", numR33 + "/" + denR33);
                    }
                    //--- Fin tratamiento de r33 ---//
                    //--- Fin matriz adjunta ---//

                    navController.navigate(R.id.flecha_3x3Aresultado, rMatriz);
                } catch (NumberFormatException nfe) {
                    // Reached for any cell that is empty, malformed or outside the long range. No
                    // navigation happens, and cells parsed before the failure keep their new field
                    // values until the next press.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }

        });
    }
}
