/*
 * Reads a four-entry column vector and a two-entry row vector from six text fields, multiplies
 * them into a 4x2 grid of exact fractions, and passes the results to another screen through
 * navigation. Each field sends its input to the custom MyKeyboard view instead of the system
 * keyboard. On a button click, each entry is parsed as "n/d", a decimal or an integer into
 * numerator/denominator fields, and any zero denominator stops the calculation. Each cell is
 * computed with productoReducido and written under keys "r11" to "r42", with the sign moved onto
 * the numerator. Parse errors and results too large for a long show a short Toast instead of
 * navigating.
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

/**
 * Result cell (i, j) is entry i of the four A fields times entry j of the two B fields. All state
 * is kept in instance fields that the click handler overwrites on every press.
 */
public class MatrizABProducto4x1x2Fragment extends Fragment {

    /**
     * Numerator and denominator of each parsed entry. All six pairs are rewritten by each click
     * before any product uses them. The a pairs come from et_a11..et_a41 and the b pairs from
     * et_b11 and et_b12. A zero denominator can only come from "n/0" text and is refused before
     * any product is formed.
     */
    long num_a11 = 0, num_a21 = 0, num_a31 = 0, num_a41 = 0, den_a11 = 0,
            den_a21 = 0, den_a31 = 0, den_a41 = 0,
            num_b11 = 0, num_b12 = 0, den_b11 = 0, den_b12 = 0;
    /**
     * Scratch values for the Euclidean loops, shared by all eight cells. Each cell sets a and b
     * afresh before its own loop, so no value carries from one cell to the next. res holds the gcd
     * when a loop ends.
     */
    long a = 0, b = 0, res = 0;
    /**
     * Formatted numerator and denominator of a cell that is not a whole number. They are set only
     * in that branch and read right after it to build the "num/den" string.
     */
    String numR11, denR11, numR12, denR12, numR21, denR21, numR22, denR22, numR31,
            denR31, numR32, denR32, numR41, denR41, numR42, denR42;
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_matriz_abproducto4x1x2, container, false);
    }

    /**
     * Turns a decimal text into an exact numerator/denominator pair with a power-of-ten
     * denominator. A value whose digits do not fit in a long throws NumberFormatException.
     */
    private static long[] fraccionExacta(String texto) {
        // trim drops surrounding spaces, which the integer and slash paths do not do. Malformed
        // text such as "." or "1.2.3" makes the constructor throw NumberFormatException, which the
        // click handler turns into the "enter all values" message.
        BigDecimal valor = new BigDecimal(texto.trim());
        // A negative scale comes from exponent notation, such as "1.5E3" with unscaled value 15
        // and scale -2. setScale(0) turns it into 1500 with scale 0 without rounding, so the
        // denominator below becomes 10^0 = 1.
        if (valor.scale() < 0) {
            valor = valor.setScale(0);
        }
        // A bitLength over 63 means the digits do not fit a signed long. A scale over 18 is
        // refused because 10^19 exceeds Long.MAX_VALUE, so that power of ten would not fit.
        if (valor.unscaledValue().bitLength() > 63 || valor.scale() > 18) {
            throw new NumberFormatException(texto);
        }
        // For "-0.125" the unscaled value is -125 and the scale is 3, giving {-125, 1000}. The
        // sign stays in the numerator, and the denominator is a power of ten of at least 1, so a
        // decimal entry can never trigger the zero-denominator check.
        return new long[] {valor.unscaledValue().longValue(),
                BigInteger.TEN.pow(valor.scale()).longValue()};
    }

    /**
     * The product a/b times c/d as {numerator, denominator}, worked out in BigInteger and reduced
     * by its greatest common divisor. A product that does not fit in a long throws
     * ArithmeticException.
     */
    private static long[] productoReducido(long a, long b, long c, long d) {
        // The product is formed in BigInteger so it cannot wrap around. Two longs near 2^40 would
        // already overflow a long product before any reduction.
        BigInteger num = BigInteger.valueOf(a).multiply(BigInteger.valueOf(c));
        BigInteger den = BigInteger.valueOf(b).multiply(BigInteger.valueOf(d));
        // gcd is never negative, and it is nonzero here because the caller has already refused
        // zero denominators. Dividing by it therefore keeps the signs of num and den: "1/-2" times
        // 1 stays {1, -2} until formatting moves the sign. A zero numerator gives gcd = |den|, so
        // the pair becomes {0, 1} or {0, -1}.
        BigInteger mcd = num.gcd(den);
        // Both quotients are checked separately, so the exception fires even when only the
        // denominator is too large.
        return new long[]{aLong(num.divide(mcd)), aLong(den.divide(mcd))};
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // bitLength counts bits without the sign, so 63 is the most for which longValue returns
        // the exact value. Beyond that, longValue would keep only the low 64 bits, so the method
        // throws instead.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up once here and captured by the click listener. findNavController throws
        // IllegalStateException if the view is not inside a navigation host.
        NavController navController = Navigation.findNavController(view);

        // The button starts the whole parse, multiply and format sequence in the click listener
        // below.
        Button button = view.findViewById(R.id. bt_calcular);
        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a21 = view.findViewById(R.id.et_a21);
        final EditText et_a31 = view.findViewById(R.id.et_a31);
        final EditText et_a41 = view.findViewById(R.id.et_a41);
        final EditText et_b11 = view.findViewById(R.id.et_b11);
        final EditText et_b12 = view.findViewById(R.id.et_b12);
        // The keyboard edits whichever field was touched last, through the input connection handed
        // to it in each touch listener.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // The same setup is repeated for all six fields: text input class, no system soft keyboard
        // on focus, and a touch listener that points MyKeyboard at the field.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Without this, focusing the field would also open the system keyboard on top of
        // MyKeyboard.
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A new connection is created on every touch, so switching fields moves the
                // keyboard's output to the field just touched. Returning false leaves the touch
                // for the EditText itself, which still takes focus and places the cursor.
                InputConnection inputConnection = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);

                return false;
            }
        });
        // Same setup for the second entry of A; its touch makes MyKeyboard type into et_a21.
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A connection for et_a21 replaces the one held by the keyboard, so later keys no
                // longer reach the field touched before.
                InputConnection inputConnection = et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);

                return false;
            }
        });
        // Same setup for the third entry of A.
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
        // Same setup for the fourth entry of A.
        et_a41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a41.setShowSoftInputOnFocus(false);
        et_a41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a41.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);

                return false;
            }
        });
        // Same setup for the first entry of B, which multiplies every A entry in result column 1.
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
        // Same setup for the second entry of B, used for result column 2.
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

        // Runs the full calculation on each press. Only if every step succeeds does it navigate;
        // otherwise a Toast is shown and the screen stays as it is.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view){
                try {
                    // Collects the eight cell strings; it leaves this method only through the
                    // navigate call at the end.
                    Bundle bundle = new Bundle();

                    // Raw text with no trimming. On the slash and integer paths, a leading or
                    // trailing space makes Long.parseLong throw.
                    String la11 = et_a11.getText().toString();
                    String la21 = et_a21.getText().toString();
                    String la31 = et_a31.getText().toString();
                    String la41 = et_a41.getText().toString();
                    String lb11 = et_b11.getText().toString();
                    String lb12 = et_b12.getText().toString();

                    // The slash test comes first, so "1.5/2" takes this branch and fails on "1.5".
                    // Splitting is at the first slash: "3/4" gives 3 and 4, "1/2/3" leaves "2/3"
                    // to parse and fails, and "/4" or "3/" fails on the empty side.
                    if (la11.contains("/")) {
                        String s1 = la11.substring(0, la11.indexOf("/"));
                        String s2 = la11.substring(la11.indexOf("/") + 1);

                        num_a11 = Long.parseLong(s1);
                        // A typed "3/0" is accepted here and stored as a zero denominator; it is
                        // refused only after all six fields are parsed.
                        den_a11 = Long.parseLong(s2);
                    } else if (la11.contains(".")) {
                        // Reads the typed digits exactly as a power-of-ten fraction. For "0.25"
                        // the result is 25/100, and "2.0" becomes 20/10; the cell is reduced
                        // when it is written out.
                        long[] exacta = fraccionExacta(la11);
                        num_a11 = exacta[0];
                        den_a11 = exacta[1];
                    } else {
                        num_a11 = Long.parseLong(la11);
                        den_a11 = 1;
                    }
                    // Same three-way parse for the second A entry: slash, then decimal, then
                    // integer.
                    if (la21.contains("/")) {
                        String s1 = la21.substring(0, la21.indexOf("/"));
                        String s2 = la21.substring(la21.indexOf("/") + 1);

                        num_a21 = Long.parseLong(s1);
                        den_a21 = Long.parseLong(s2);
                    } else if (la21.contains(".")) {
                        // Exact power-of-ten pair, such as "1.5" giving {15, 10}; reduction
                        // happens later in productoReducido.
                        long[] exacta = fraccionExacta(la21);
                        num_a21 = exacta[0];
                        den_a21 = exacta[1];
                    } else {
                        num_a21 = Long.parseLong(la21);
                        den_a21 = 1;
                    }
                    // Same parse for the third A entry.
                    if (la31.contains("/")) {
                        String s1 = la31.substring(0, la31.indexOf("/"));
                        String s2 = la31.substring(la31.indexOf("/") + 1);

                        num_a31 = Long.parseLong(s1);
                        den_a31 = Long.parseLong(s2);
                    } else if (la31.contains(".")) {
                        long[] exacta = fraccionExacta(la31);
                        num_a31 = exacta[0];
                        den_a31 = exacta[1];
                    } else {
                        num_a31 = Long.parseLong(la31);
                        den_a31 = 1;
                    }
                    // Same parse for the fourth A entry.
                    if (la41.contains("/")) {
                        String s1 = la41.substring(0, la41.indexOf("/"));
                        String s2 = la41.substring(la41.indexOf("/") + 1);

                        num_a41 = Long.parseLong(s1);
                        den_a41 = Long.parseLong(s2);
                    } else if (la41.contains(".")) {
                        long[] exacta = fraccionExacta(la41);
                        num_a41 = exacta[0];
                        den_a41 = exacta[1];
                    } else {
                        num_a41 = Long.parseLong(la41);
                        den_a41 = 1;
                    }
                    // Same parse for the first B entry.
                    if (lb11.contains("/")) {
                        String s1 = lb11.substring(0, lb11.indexOf("/"));
                        String s2 = lb11.substring(lb11.indexOf("/") + 1);

                        num_b11 = Long.parseLong(s1);
                        den_b11 = Long.parseLong(s2);
                    } else if (lb11.contains(".")) {
                        long[] exacta = fraccionExacta(lb11);
                        num_b11 = exacta[0];
                        den_b11 = exacta[1];
                    } else {
                        num_b11 = Long.parseLong(lb11);
                        den_b11 = 1;
                    }
                    // Same parse for the second B entry. If any earlier field threw, this point is
                    // never reached and the fields keep a mix of new and old values until the next
                    // click parses all of them again.
                    if (lb12.contains("/")) {
                        String s1 = lb12.substring(0, lb12.indexOf("/"));
                        String s2 = lb12.substring(lb12.indexOf("/") + 1);

                        num_b12 = Long.parseLong(s1);
                        den_b12 = Long.parseLong(s2);
                    } else if (lb12.contains(".")) {
                        long[] exacta = fraccionExacta(lb12);
                        num_b12 = exacta[0];
                        den_b12 = exacta[1];
                    } else {
                        num_b12 = Long.parseLong(lb12);
                        den_b12 = 1;
                    }

                    // Checked only after all six fields are parsed, so a malformed entry anywhere
                    // reports the parse message first, even if another field has a zero
                    // denominator.
                    if (den_a11 == 0 || den_a21 == 0 || den_a31 == 0 || den_a41 == 0 ||
                            den_b11 == 0 || den_b12 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Returning here skips the products and navigation; nothing has been put
                        // in the bundle yet.
                        return;
                    }

                    // Outer product: cell (i, j) = a_i1 * b_1j. Numerators and denominators are
                    // multiplied in BigInteger and reduced, for example 1/2 * 2/3 gives 1/3. A
                    // result too large for a long is refused.
                    long[] producto11 = productoReducido(num_a11, den_a11, num_b11, den_b11);
                    // Example: a11 = 2 and b11 = 3/4 give the product {6, 4}, reduced to {3, 2}.
                    long num_r11 = producto11[0];
                    long den_r11 = producto11[1];
                    // Column 2 of row 1 reuses a11 with b12; each A entry is used twice and each B
                    // entry four times.
                    long[] producto12 = productoReducido(num_a11, den_a11, num_b12, den_b12);
                    long num_r12 = producto12[0];
                    long den_r12 = producto12[1];
                    // Row 2 uses a21 with both B entries, and so on for rows 3 and 4.
                    long[] producto21 = productoReducido(num_a21, den_a21, num_b11, den_b11);
                    long num_r21 = producto21[0];
                    long den_r21 = producto21[1];
                    long[] producto22 = productoReducido(num_a21, den_a21, num_b12, den_b12);
                    long num_r22 = producto22[0];
                    long den_r22 = producto22[1];
                    long[] producto31 = productoReducido(num_a31, den_a31, num_b11, den_b11);
                    long num_r31 = producto31[0];
                    long den_r31 = producto31[1];
                    long[] producto32 = productoReducido(num_a31, den_a31, num_b12, den_b12);
                    long num_r32 = producto32[0];
                    long den_r32 = producto32[1];
                    // A cell that overflows throws ArithmeticException, and the cells computed
                    // before it are discarded.
                    long[] producto41 = productoReducido(num_a41, den_a41, num_b11, den_b11);
                    long num_r41 = producto41[0];
                    long den_r41 = producto41[1];
                    long[] producto42 = productoReducido(num_a41, den_a41, num_b12, den_b12);
                    long num_r42 = producto42[0];
                    long den_r42 = producto42[1];

                    // A whole-number cell is written as a plain number, such as "6", with no
                    // trailing ".0". Otherwise the pair is reduced by its gcd and written as
                    // "num/den".
                    if (den_r11 != 0 && num_r11 % den_r11 == 0) {
                        // After reduction, the remainder is zero only when the denominator is 1 or
                        // -1 or the numerator is 0. So -4/-1 is written "4" and 0/-1 is written
                        // "0", because Java integer division already fixes the sign.
                        String num11 = String.valueOf(num_r11 / den_r11);
                        bundle.putString("r11",num11);
                    } else {
                        // Here the numerator is nonzero, since zero passed the whole-number test,
                        // and the denominator is nonzero, so exactly one of the four sign branches
                        // runs. Each loop is Euclid's algorithm on positive values: for 6 and 4
                        // the remainders are 2 then 0, leaving res = 2. For a pair already reduced
                        // by productoReducido, res ends at 1.
                        if (num_r11 > 0 && den_r11 > 0) {
                            a = Math.max(num_r11, den_r11);
                            b = Math.min(num_r11, den_r11);

                            // A do-while is fine because b starts positive: both values are
                            // positive in this branch.
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            numR11 = String.valueOf(num_r11 / res);
                            denR11 = String.valueOf(den_r11 / res);
                        } else if (num_r11 < 0 && den_r11 < 0) {
                            long absNum = Math.abs(num_r11);
                            long absDen = Math.abs(den_r11);
                            a = Math.max(absNum, absDen);
                            b = Math.min(absNum, absDen);

                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Dividing by the negated gcd both reduces and flips the two signs in
                            // one step.
                            numR11 = String.valueOf(num_r11 / -(res));
                            denR11 = String.valueOf(den_r11 / -(res));
                        } else if (num_r11 > 0 && den_r11 < 0) {
                            long absDen = Math.abs(den_r11);
                            a = Math.max(num_r11, absDen);
                            b = Math.min(num_r11, absDen);

                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            numR11 = String.valueOf(num_r11 / -(res));
                            denR11 = String.valueOf(den_r11 / -(res));
                        } else if (num_r11 < 0 && den_r11 > 0) {
                            long absNum = Math.abs(num_r11);
                            a = Math.max(absNum, den_r11);
                            b = Math.min(absNum, den_r11);

                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            numR11 = String.valueOf(num_r11 / res);
                            denR11 = String.valueOf(den_r11 / res);
                        }
                        // Stored under the key of its row and column; the whole-number branch
                        // above uses the same key.
                        bundle.putString("r11", numR11 + "/" + denR11);
                    }
                    // Same whole-number test for row 1, column 2 (a11 times b12).
                    if (den_r12 != 0 && num_r12 % den_r12 == 0) {
                        String num12 = String.valueOf(num_r12 / den_r12);
                        bundle.putString("r12",num12);
                    } else {
                        // Same sign-normalising reduction for cell r12; the shared a, b and res
                        // are reset at the start of the loop.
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
                        } else if (num_r12 < 0 && den_r12 < 0) {
                            long absNum = Math.abs(num_r12);
                            long absDen = Math.abs(den_r12);
                            a = Math.max(absNum, absDen);
                            b = Math.min(absNum, absDen);

                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Both parts negative: they become positive after dividing by the
                            // negated gcd.
                            numR12 = String.valueOf(num_r12 / -(res));
                            denR12 = String.valueOf(den_r12 / -(res));
                        } else if (num_r12 > 0 && den_r12 < 0) {
                            long absDen = Math.abs(den_r12);
                            a = Math.max(num_r12, absDen);
                            b = Math.min(num_r12, absDen);

                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Positive over negative: the sign moves to the numerator.
                            numR12 = String.valueOf(num_r12 / -(res));
                            denR12 = String.valueOf(den_r12 / -(res));
                        } else if (num_r12 < 0 && den_r12 > 0) {
                            long absNum = Math.abs(num_r12);
                            a = Math.max(absNum, den_r12);
                            b = Math.min(absNum, den_r12);

                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            numR12 = String.valueOf(num_r12 / res);
                            denR12 = String.valueOf(den_r12 / res);
                        }
                        // Key r12 is written whether the cell is whole or fractional, so every key
                        // is present when navigation happens.
                        bundle.putString("r12", numR12 + "/" + denR12);
                    }
                    // Row 2, column 1 (a21 times b11). Same whole-number test.
                    if (den_r21 != 0 && num_r21 % den_r21 == 0) {
                        String num21 = String.valueOf(num_r21 / den_r21);
                        bundle.putString("r21",num21);
                    } else {
                        // Reduction and sign handling for cell r21, following the same four cases
                        // as r11.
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
                        } else if (num_r21 < 0 && den_r21 < 0) {
                            long absNum = Math.abs(num_r21);
                            long absDen = Math.abs(den_r21);
                            a = Math.max(absNum, absDen);
                            b = Math.min(absNum, absDen);

                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Both negative: becomes a positive fraction.
                            numR21 = String.valueOf(num_r21 / -(res));
                            denR21 = String.valueOf(den_r21 / -(res));
                        } else if (num_r21 > 0 && den_r21 < 0) {
                            long absDen = Math.abs(den_r21);
                            a = Math.max(num_r21, absDen);
                            b = Math.min(num_r21, absDen);

                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Negative denominator: the sign moves up to the numerator.
                            numR21 = String.valueOf(num_r21 / -(res));
                            denR21 = String.valueOf(den_r21 / -(res));
                        } else if (num_r21 < 0 && den_r21 > 0) {
                            long absNum = Math.abs(num_r21);
                            a = Math.max(absNum, den_r21);
                            b = Math.min(absNum, den_r21);

                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            numR21 = String.valueOf(num_r21 / res);
                            denR21 = String.valueOf(den_r21 / res);
                        }
                        bundle.putString("r21", numR21 + "/" + denR21);
                    }
                    // Row 2, column 2 (a21 times b12).
                    if (den_r22 != 0 && num_r22 % den_r22 == 0) {
                        String num22 = String.valueOf(num_r22 / den_r22);
                        bundle.putString("r22",num22);
                    } else {
                        // Four sign cases for r22; exactly one runs, since neither part is zero
                        // here.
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
                        } else if (num_r22 < 0 && den_r22 < 0) {
                            long absNum = Math.abs(num_r22);
                            long absDen = Math.abs(den_r22);
                            a = Math.max(absNum, absDen);
                            b = Math.min(absNum, absDen);

                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Both negative: becomes a positive fraction.
                            numR22 = String.valueOf(num_r22 / -(res));
                            denR22 = String.valueOf(den_r22 / -(res));
                        } else if (num_r22 > 0 && den_r22 < 0) {
                            long absDen = Math.abs(den_r22);
                            a = Math.max(num_r22, absDen);
                            b = Math.min(num_r22, absDen);

                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Negative denominator: the sign moves up to the numerator.
                            numR22 = String.valueOf(num_r22 / -(res));
                            denR22 = String.valueOf(den_r22 / -(res));
                        } else if (num_r22 < 0 && den_r22 > 0) {
                            long absNum = Math.abs(num_r22);
                            a = Math.max(absNum, den_r22);
                            b = Math.min(absNum, den_r22);

                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            numR22 = String.valueOf(num_r22 / res);
                            denR22 = String.valueOf(den_r22 / res);
                        }
                        bundle.putString("r22", numR22 + "/" + denR22);
                    }
                    // Row 3, column 1 (a31 times b11).
                    if (den_r31 != 0 && num_r31 % den_r31 == 0) {
                        String num31 = String.valueOf(num_r31 / den_r31);
                        bundle.putString("r31",num31);
                    } else {
                        // Four sign cases for r31, with the Euclid loop running on absolute
                        // values.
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
                        } else if (num_r31 < 0 && den_r31 < 0) {
                            long absNum = Math.abs(num_r31);
                            long absDen = Math.abs(den_r31);
                            a = Math.max(absNum, absDen);
                            b = Math.min(absNum, absDen);

                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Both negative: becomes a positive fraction.
                            numR31 = String.valueOf(num_r31 / -(res));
                            denR31 = String.valueOf(den_r31 / -(res));
                        } else if (num_r31 > 0 && den_r31 < 0) {
                            long absDen = Math.abs(den_r31);
                            a = Math.max(num_r31, absDen);
                            b = Math.min(num_r31, absDen);

                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Negative denominator: the sign moves up to the numerator.
                            numR31 = String.valueOf(num_r31 / -(res));
                            denR31 = String.valueOf(den_r31 / -(res));
                        } else if (num_r31 < 0 && den_r31 > 0) {
                            long absNum = Math.abs(num_r31);
                            a = Math.max(absNum, den_r31);
                            b = Math.min(absNum, den_r31);

                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            numR31 = String.valueOf(num_r31 / res);
                            denR31 = String.valueOf(den_r31 / res);
                        }
                        bundle.putString("r31", numR31 + "/" + denR31);
                    }
                    // Row 3, column 2 (a31 times b12).
                    if (den_r32 != 0 && num_r32 % den_r32 == 0) {
                        String num32 = String.valueOf(num_r32 / den_r32);
                        bundle.putString("r32",num32);
                    } else {
                        // Four sign cases for r32.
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
                        } else if (num_r32 < 0 && den_r32 < 0) {
                            long absNum = Math.abs(num_r32);
                            long absDen = Math.abs(den_r32);
                            a = Math.max(absNum, absDen);
                            b = Math.min(absNum, absDen);

                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Both negative: becomes a positive fraction.
                            numR32 = String.valueOf(num_r32 / -(res));
                            denR32 = String.valueOf(den_r32 / -(res));
                        } else if (num_r32 > 0 && den_r32 < 0) {
                            long absDen = Math.abs(den_r32);
                            a = Math.max(num_r32, absDen);
                            b = Math.min(num_r32, absDen);

                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Negative denominator: the sign moves up to the numerator.
                            numR32 = String.valueOf(num_r32 / -(res));
                            denR32 = String.valueOf(den_r32 / -(res));
                        } else if (num_r32 < 0 && den_r32 > 0) {
                            long absNum = Math.abs(num_r32);
                            a = Math.max(absNum, den_r32);
                            b = Math.min(absNum, den_r32);

                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            numR32 = String.valueOf(num_r32 / res);
                            denR32 = String.valueOf(den_r32 / res);
                        }
                        bundle.putString("r32", numR32 + "/" + denR32);
                    }
                    // Row 4, column 1 (a41 times b11).
                    if (den_r41 != 0 && num_r41 % den_r41 == 0) {
                        String num41 = String.valueOf(num_r41 / den_r41);
                        bundle.putString("r41",num41);
                    } else {
                        // Four sign cases for r41.
                        if (num_r41 > 0 && den_r41 > 0) {
                            a = Math.max(num_r41, den_r41);
                            b = Math.min(num_r41, den_r41);

                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            numR41 = String.valueOf(num_r41 / res);
                            denR41 = String.valueOf(den_r41 / res);
                        } else if (num_r41 < 0 && den_r41 < 0) {
                            long absNum = Math.abs(num_r41);
                            long absDen = Math.abs(den_r41);
                            a = Math.max(absNum, absDen);
                            b = Math.min(absNum, absDen);

                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Both negative: becomes a positive fraction.
                            numR41 = String.valueOf(num_r41 / -(res));
                            denR41 = String.valueOf(den_r41 / -(res));
                        } else if (num_r41 > 0 && den_r41 < 0) {
                            long absDen = Math.abs(den_r41);
                            a = Math.max(num_r41, absDen);
                            b = Math.min(num_r41, absDen);

                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Negative denominator: the sign moves up to the numerator.
                            numR41 = String.valueOf(num_r41 / -(res));
                            denR41 = String.valueOf(den_r41 / -(res));
                        } else if (num_r41 < 0 && den_r41 > 0) {
                            long absNum = Math.abs(num_r41);
                            a = Math.max(absNum, den_r41);
                            b = Math.min(absNum, den_r41);

                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            numR41 = String.valueOf(num_r41 / res);
                            denR41 = String.valueOf(den_r41 / res);
                        }
                        bundle.putString("r41", numR41 + "/" + denR41);
                    }
                    // Row 4, column 2 (a41 times b12), the last of the eight cells.
                    if (den_r42 != 0 && num_r42 % den_r42 == 0) {
                        String num42 = String.valueOf(num_r42 / den_r42);
                        bundle.putString("r42",num42);
                    } else {
                        // Four sign cases for r42.
                        if (num_r42 > 0 && den_r42 > 0) {
                            a = Math.max(num_r42, den_r42);
                            b = Math.min(num_r42, den_r42);

                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            numR42 = String.valueOf(num_r42 / res);
                            denR42 = String.valueOf(den_r42 / res);
                        } else if (num_r42 < 0 && den_r42 < 0) {
                            long absNum = Math.abs(num_r42);
                            long absDen = Math.abs(den_r42);
                            a = Math.max(absNum, absDen);
                            b = Math.min(absNum, absDen);

                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Both negative: becomes a positive fraction.
                            numR42 = String.valueOf(num_r42 / -(res));
                            denR42 = String.valueOf(den_r42 / -(res));
                        } else if (num_r42 > 0 && den_r42 < 0) {
                            long absDen = Math.abs(den_r42);
                            a = Math.max(num_r42, absDen);
                            b = Math.min(num_r42, absDen);

                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Negative denominator: the sign moves up to the numerator.
                            numR42 = String.valueOf(num_r42 / -(res));
                            denR42 = String.valueOf(den_r42 / -(res));
                        } else if (num_r42 < 0 && den_r42 > 0) {
                            long absNum = Math.abs(num_r42);
                            a = Math.max(absNum, den_r42);
                            b = Math.min(absNum, den_r42);

                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            numR42 = String.valueOf(num_r42 / res);
                            denR42 = String.valueOf(den_r42 / res);
                        }
                        bundle.putString("r42", numR42 + "/" + denR42);
                    }
                    // Reached only when all eight keys r11 to r42 are in the bundle. The action id
                    // moves to the result destination, carrying the bundle as its arguments.
                    navController.navigate(R.id.flecha_4x1x2Aresultado, bundle);
                }catch (NumberFormatException ex) {
                    // Covers empty fields, text that is not a number, a slash with an empty or
                    // non-integer side, and decimals with too many digits for fraccionExacta.
                    Toast.makeText(getActivity(),"Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }catch (ArithmeticException ex) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
