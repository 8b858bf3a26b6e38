/*
 * Multiplies two 2×2 matrices whose entries may be integers, fractions such as "3/4" or decimals
 * such as "0.25", and sends the exact product on to another screen. onViewCreated connects eight
 * text fields to an on-screen keyboard view and wires up a button. Pressing the button parses each
 * field into a numerator and denominator held in the long fields. It then computes each product
 * entry as a BigInteger fraction, so intermediate products cannot overflow, and reduces it. Each
 * entry goes into a Bundle under "r11", "r12", "r21" or "r22", either as a whole number or as
 * "n/d" with any minus sign on the numerator, and that Bundle travels with a navigation action.
 * Unparsable input, a zero denominator or a result too big for a long shows a Toast instead of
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

public class MatrizABProducto2x2x2Fragment extends Fragment {
    /**
     * Numerators of matrix A's entries. Each button press overwrites every one of these before it
     * is read, so values from an earlier press never reach a result.
     */
    long num_a11 = 0;
    long num_a12 = 0;
    long num_a21 = 0;
    long num_a22 = 0;

    /**
     * Denominators of A's entries. Parsing an integer sets 1, and a decimal gives a positive
     * power-of-ten divisor. A typed "n/d" may set a negative value, which the zero check lets
     * through.
     */
    long den_a11 = 0;
    long den_a12 = 0;
    long den_a21 = 0;
    long den_a22 = 0;

    /**
     * Numerators of matrix B's entries, filled in the same order and by the same rules as A's.
     */
    long num_b11 = 0;
    long num_b12 = 0;
    long num_b21 = 0;
    long num_b22 = 0;

    /**
     * Denominators of B's entries. Any of them being zero stops the calculation before the
     * products are formed.
     */
    long den_b11 = 0;
    long den_b12 = 0;
    long den_b21 = 0;
    long den_b22 = 0;

    /**
     * Scratch values for the Euclidean loops in the formatting step. All four result entries reuse
     * them one after another, so no entry depends on what an earlier one left here.
     */
    long a = 0;
    long b = 0;
    long res = 0;

    /**
     * Text parts of a non-whole result entry. They are joined as numerator + "/" + denominator
     * before being stored in the Bundle.
     */
    String numR11;
    String denR11;

    String numR12;
    String denR12;

    String numR21;
    String denR21;

    String numR22;
    String denR22;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the Fragment adds the returned view to its container
        // itself.
        return inflater.inflate(R.layout.fragment_matriz_abproducto2x2x2, container, false);
    }

    /**
     * Multiplies any number of longs exactly as a BigInteger, so a product of four longs cannot
     * wrap around. With no arguments the result is ONE. For example, producto(1, 1, 4, 5) gives
     * 20.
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
        // bitLength ignores the sign, so 63 bits covers the whole long range, including
        // Long.MIN_VALUE. Anything wider would be silently truncated by longValue, so it is
        // rejected here instead.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up once here and captured by the click listener, which navigates with it only
        // after every result entry has been stored.
        NavController navController = Navigation.findNavController(view);

        Button calcular = view.findViewById(R.id.bt_calcular);

        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);

        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b22 = view.findViewById(R.id.et_b22);

        // Each field below, when touched, hands a fresh InputConnection for itself to this view.
        // The view therefore always holds the connection of the field touched most recently.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // Sets the content type to text and keeps the system soft keyboard from opening when the
        // field gains focus, leaving the keyboard view as the on-screen input.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the touch unconsumed, so the field still handles it
                // normally, for example by taking focus and placing the cursor.
                return false;
            }
        });

        // Same wiring as et_a11, and the same applies to the remaining A fields.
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

        // B's fields are wired exactly like A's, so touching any of the eight fields moves the
        // keyboard view's connection to that field.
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

        calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle resultado;
                try {
                    resultado = new Bundle();

                    // Used only for whole-number results. "#.#" prints 6.0 as "6" and -2.0 as
                    // "-2", with no grouping separators.
                    DecimalFormat formato = new DecimalFormat("#.#");

                    // The text is not trimmed here, so a stray space in an integer or fraction
                    // entry makes Long.parseLong fail and triggers the "enter all values" Toast.
                    // Only the decimal path trims.
                    String a11 = et_a11.getText().toString();
                    String a12 = et_a12.getText().toString();
                    String a21 = et_a21.getText().toString();
                    String a22 = et_a22.getText().toString();

                    String b11 = et_b11.getText().toString();
                    String b12 = et_b12.getText().toString();
                    String b21 = et_b21.getText().toString();
                    String b22 = et_b22.getText().toString();

                    // The split is at the first '/'. "3/4" gives 3 and 4, "3/-4" gives 3 and -4,
                    // and "3/" or "1/2/3" leaves a piece that Long.parseLong rejects with
                    // NumberFormatException.
                    if (a11.contains("/")) {
                        String num_a11_str = a11.substring(0, a11.indexOf("/"));
                        String den_a11_str = a11.substring(a11.indexOf("/") + 1);
                        num_a11 = Long.parseLong(num_a11_str);
                        den_a11 = Long.parseLong(den_a11_str);
                    } else {

                        // A decimal is turned into the exact fraction that its digits stand for.
                        // For example, "0.5" gives 1/2 and "0.25" gives 1/4.
                        if (a11.contains(".")) {
                            long[] a11Fr = decimalAFraccion(a11);
                            num_a11 = a11Fr[0];
                            den_a11 = a11Fr[1];
                        } else {
                            // An empty field also ends up here, where parseLong("") throws
                            // NumberFormatException.
                            num_a11 = Long.parseLong(a11);
                            den_a11 = 1;
                        }
                    }

                    // Each remaining entry of A and B is parsed by the same three-way rule: a
                    // fraction if the text has '/', otherwise a decimal if it has '.', otherwise a
                    // whole number.
                    if (a12.contains("/")) {
                        String num_a12_str = a12.substring(0, a12.indexOf("/"));
                        String den_a12_str = a12.substring(a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(num_a12_str);
                        den_a12 = Long.parseLong(den_a12_str);
                    } else {

                        if (a12.contains(".")) {
                            long[] a12Fr = decimalAFraccion(a12);
                            num_a12 = a12Fr[0];
                            den_a12 = a12Fr[1];
                        } else {
                            num_a12 = Long.parseLong(a12);
                            den_a12 = 1;
                        }
                    }

                    if (a21.contains("/")) {
                        String num_a21_str = a21.substring(0, a21.indexOf("/"));
                        String den_a21_str = a21.substring(a21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(num_a21_str);
                        den_a21 = Long.parseLong(den_a21_str);
                    } else {

                        if (a21.contains(".")) {
                            long[] a21Fr = decimalAFraccion(a21);
                            num_a21 = a21Fr[0];
                            den_a21 = a21Fr[1];
                        } else {
                            num_a21 = Long.parseLong(a21);
                            den_a21 = 1;
                        }
                    }

                    if (a22.contains("/")) {
                        String num_a22_str = a22.substring(0, a22.indexOf("/"));
                        String den_a22_str = a22.substring(a22.indexOf("/") + 1);
                        num_a22 = Long.parseLong(num_a22_str);
                        den_a22 = Long.parseLong(den_a22_str);
                    } else {

                        if (a22.contains(".")) {
                            long[] a22Fr = decimalAFraccion(a22);
                            num_a22 = a22Fr[0];
                            den_a22 = a22Fr[1];
                        } else {
                            num_a22 = Long.parseLong(a22);
                            den_a22 = 1;
                        }
                    }


                    // Once all eight B and A entries are parsed, every num_ and den_ field holds a
                    // value from this press.
                    if (b11.contains("/")) {
                        String num_b11_str = b11.substring(0, b11.indexOf("/"));
                        String den_b11_str = b11.substring(b11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(num_b11_str);
                        den_b11 = Long.parseLong(den_b11_str);
                    } else {

                        if (b11.contains(".")) {
                            long[] b11Fr = decimalAFraccion(b11);
                            num_b11 = b11Fr[0];
                            den_b11 = b11Fr[1];
                        } else {
                            num_b11 = Long.parseLong(b11);
                            den_b11 = 1;
                        }
                    }

                    if (b12.contains("/")) {
                        String num_b12_str = b12.substring(0, b12.indexOf("/"));
                        String den_b12_str = b12.substring(b12.indexOf("/") + 1);
                        num_b12 = Long.parseLong(num_b12_str);
                        den_b12 = Long.parseLong(den_b12_str);
                    } else {

                        if (b12.contains(".")) {
                            long[] b12Fr = decimalAFraccion(b12);
                            num_b12 = b12Fr[0];
                            den_b12 = b12Fr[1];
                        } else {
                            num_b12 = Long.parseLong(b12);
                            den_b12 = 1;
                        }
                    }

                    if (b21.contains("/")) {
                        String num_b21_str = b21.substring(0, b21.indexOf("/"));
                        String den_b21_str = b21.substring(b21.indexOf("/") + 1);
                        num_b21 = Long.parseLong(num_b21_str);
                        den_b21 = Long.parseLong(den_b21_str);
                    } else {

                        if (b21.contains(".")) {
                            long[] b21Fr = decimalAFraccion(b21);
                            num_b21 = b21Fr[0];
                            den_b21 = b21Fr[1];
                        } else {
                            num_b21 = Long.parseLong(b21);
                            den_b21 = 1;
                        }
                    }

                    if (b22.contains("/")) {
                        String num_b22_str = b22.substring(0, b22.indexOf("/"));
                        String den_b22_str = b22.substring(b22.indexOf("/") + 1);
                        num_b22 = Long.parseLong(num_b22_str);
                        den_b22 = Long.parseLong(den_b22_str);

                    } else {

                        if (b22.contains(".")) {
                            long[] b22Fr = decimalAFraccion(b22);
                            num_b22 = b22Fr[0];
                            den_b22 = b22Fr[1];
                        } else {
                            num_b22 = Long.parseLong(b22);
                            den_b22 = 1;
                        }
                    }

                    // This check must come after all eight entries are parsed and before any
                    // product is formed. A zero denominator would otherwise make a result
                    // denominator zero. Negative denominators are allowed through.
                    if (den_a11 == 0 || den_a12 == 0 || den_a21 == 0 || den_a22 == 0
                            || den_b11 == 0 || den_b12 == 0 || den_b21 == 0 || den_b22 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Entry (1,1) of A·B is a11·b11 + a12·b21, put over the common denominator
                    // da11·db11·da12·db21. For example, with a11 = 1/2, b11 = 1/3, a12 = 1/4 and
                    // b21 = 1/5, the sum is 1·1·4·5 + 1·1·2·3 = 26 and the denominator is 120.
                    BigInteger sum11 = producto(num_a11, num_b11, den_a12, den_b21)
                            .add(producto(num_a12, num_b21, den_a11, den_b11));
                    BigInteger den11Big = producto(den_a11, den_b11, den_a12, den_b21);
                    // BigInteger.gcd is never negative, so the reduced denominator keeps the sign
                    // of the denominator product. In the example, gcd(26, 120) = 2 gives 13/60. A
                    // zero sum reduces to 0 over ±1, because gcd(0, d) = |d|.
                    BigInteger g11 = sum11.gcd(den11Big).max(BigInteger.ONE);
                    // The reduction happens in BigInteger before the long check, so a result that
                    // only fits once reduced is still accepted.
                    long num11 = aLong(sum11.divide(g11));
                    long den11 = aLong(den11Big.divide(g11));

                    // Entry (1,2) is a11·b12 + a12·b22, built the same way as entry (1,1).
                    BigInteger sum12 = producto(num_a11, num_b12, den_a12, den_b22)
                            .add(producto(num_a12, num_b22, den_a11, den_b12));
                    BigInteger den12Big = producto(den_a11, den_b12, den_a12, den_b22);
                    BigInteger g12 = sum12.gcd(den12Big).max(BigInteger.ONE);
                    long num12 = aLong(sum12.divide(g12));
                    long den12 = aLong(den12Big.divide(g12));

                    // Entry (2,1) is a21·b11 + a22·b21.
                    BigInteger sum21 = producto(num_a21, num_b11, den_a22, den_b21)
                            .add(producto(num_a22, num_b21, den_a21, den_b11));
                    BigInteger den21Big = producto(den_a21, den_b11, den_a22, den_b21);
                    BigInteger g21 = sum21.gcd(den21Big).max(BigInteger.ONE);
                    long num21 = aLong(sum21.divide(g21));
                    long den21 = aLong(den21Big.divide(g21));

                    // Entry (2,2) is a21·b12 + a22·b22.
                    BigInteger sum22 = producto(num_a21, num_b12, den_a22, den_b22)
                            .add(producto(num_a22, num_b22, den_a21, den_b12));
                    BigInteger den22Big = producto(den_a21, den_b12, den_a22, den_b22);
                    BigInteger g22 = sum22.gcd(den22Big).max(BigInteger.ONE);
                    long num22 = aLong(sum22.divide(g22));
                    long den22 = aLong(den22Big.divide(g22));

                    // The double quotients are only used to decide whether an entry is a whole
                    // number. The exact fraction is still carried by the long numerator and
                    // denominator.
                    double r11 = (double) num11 / den11;
                    double r12 = (double) num12 / den12;
                    double r21 = (double) num21 / den21;
                    double r22 = (double) num22 / den22;

                    // A whole quotient is stored as a plain number. For example, 2/2 gives 1.0 and
                    // is stored as "1", and a zero numerator gives "0". A quotient such as 13/60 ≈
                    // 0.2167 falls through to the fraction branch.
                    if (r11 == Math.round(r11)) {
                        resultado.putString("r11", formato.format(r11));
                    } else {
                        // The four branches cover every sign combination of a nonzero numerator
                        // and denominator. Each runs Euclid's algorithm on the magnitudes, larger
                        // first. For 13/60 the remainders go 60→13→8→5→3→2→1, leaving res = 1, as
                        // it does for any pair already reduced above.
                        if ((num11 > 0) && (den11 > 0)) {
                            a = Math.max(num11, den11);
                            b = Math.min(num11, den11);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(num11 / res);
                            denR11 = String.valueOf(den11 / res);
                        } else if ((num11 < 0) && (den11 < 0)) {
                            long mod_num = Math.abs(num11);
                            long mod_den = Math.abs(den11);
                            a = Math.max(mod_num, mod_den);
                            b = Math.min(mod_num, mod_den);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(num11 / -res);
                            denR11 = String.valueOf(den11 / -res);
                        } else if ((num11 > 0) && (den11 < 0)) {
                            long mod_den = Math.abs(den11);
                            a = Math.max(num11, mod_den);
                            b = Math.min(num11, mod_den);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(num11 / -res);
                            denR11 = String.valueOf(den11 / -res);
                        } else if ((num11 < 0) && (den11 > 0)) {
                            long mod_num = Math.abs(num11);
                            a = Math.max(mod_num, den11);
                            b = Math.min(mod_num, den11);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(num11 / res);
                            denR11 = String.valueOf(den11 / res);
                        }
                        // numR11 and denR11 are always set by one of the branches above, because a
                        // zero numerator never reaches this else branch and a zero denominator was
                        // rejected earlier.
                        resultado.putString("r11", numR11 + "/" + denR11);
                    }

                    // Entry r12 is formatted by the same rules as r11. a, b and res are
                    // overwritten at the start of each loop, so what r11 left in them is never
                    // read.
                    if (r12 == Math.round(r12)) {
                        resultado.putString("r12", formato.format(r12));
                    } else {
                        if ((num12 > 0) && (den12 > 0)) {
                            a = Math.max(num12, den12);
                            b = Math.min(num12, den12);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(num12 / res);
                            denR12 = String.valueOf(den12 / res);
                        } else if ((num12 < 0) && (den12 < 0)) {
                            long mod_num = Math.abs(num12);
                            long mod_den = Math.abs(den12);
                            a = Math.max(mod_num, mod_den);
                            b = Math.min(mod_num, mod_den);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(num12 / -res);
                            denR12 = String.valueOf(den12 / -res);
                        } else if ((num12 > 0) && (den12 < 0)) {
                            long mod_den = Math.abs(den12);
                            a = Math.max(num12, mod_den);
                            b = Math.min(num12, mod_den);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(num12 / -res);
                            denR12 = String.valueOf(den12 / -res);
                        } else if ((num12 < 0) && (den12 > 0)) {
                            long mod_num = Math.abs(num12);
                            a = Math.max(mod_num, den12);
                            b = Math.min(mod_num, den12);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(num12 / res);
                            denR12 = String.valueOf(den12 / res);
                        }
                        resultado.putString("r12", numR12 + "/" + denR12);
                    }

                    // Entry r21 is formatted the same way, with the sign placed on the numerator
                    // and the denominator kept positive.
                    if (r21 == Math.round(r21)) {
                        resultado.putString("r21", formato.format(r21));
                    } else {
                        if ((num21 > 0) && (den21 > 0)) {
                            a = Math.max(num21, den21);
                            b = Math.min(num21, den21);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(num21 / res);
                            denR21 = String.valueOf(den21 / res);
                        } else if ((num21 < 0) && (den21 < 0)) {
                            long mod_num = Math.abs(num21);
                            long mod_den = Math.abs(den21);
                            a = Math.max(mod_num, mod_den);
                            b = Math.min(mod_num, mod_den);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(num21 / -res);
                            denR21 = String.valueOf(den21 / -res);
                        } else if ((num21 > 0) && (den21 < 0)) {
                            long mod_den = Math.abs(den21);
                            a = Math.max(num21, mod_den);
                            b = Math.min(num21, mod_den);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(num21 / -res);
                            denR21 = String.valueOf(den21 / -res);
                        } else if ((num21 < 0) && (den21 > 0)) {
                            long mod_num = Math.abs(num21);
                            a = Math.max(mod_num, den21);
                            b = Math.min(mod_num, den21);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(num21 / res);
                            denR21 = String.valueOf(den21 / res);
                        }
                        resultado.putString("r21", numR21 + "/" + denR21);
                    }


                    // Entry r22, the last one, is formatted the same way before navigation.
                    if (r22 == Math.round(r22)) {
                        resultado.putString("r22", formato.format(r22));
                    } else {
                        if ((num22 > 0) && (den22 > 0)) {
                            a = Math.max(num22, den22);
                            b = Math.min(num22, den22);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22 = String.valueOf(num22 / res);
                            denR22 = String.valueOf(den22 / res);
                        } else if ((num22 < 0) && (den22 < 0)) {
                            long mod_num = Math.abs(num22);
                            long mod_den = Math.abs(den22);
                            a = Math.max(mod_num, mod_den);
                            b = Math.min(mod_num, mod_den);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22 = String.valueOf(num22 / -res);
                            denR22 = String.valueOf(den22 / -res);
                        } else if ((num22 > 0) && (den22 < 0)) {
                            long mod_den = Math.abs(den22);
                            a = Math.max(num22, mod_den);
                            b = Math.min(num22, mod_den);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22 = String.valueOf(num22 / -res);
                            denR22 = String.valueOf(den22 / -res);
                        } else if ((num22 < 0) && (den22 > 0)) {
                            long mod_num = Math.abs(num22);
                            a = Math.max(mod_num, den22);
                            b = Math.min(mod_num, den22);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22 = String.valueOf(num22 / res);
                            denR22 = String.valueOf(den22 / res);
                        }
                        resultado.putString("r22", numR22 + "/" + denR22);
                    }

                    // This is reached only when all four keys are in the Bundle. The
                    // zero-denominator return and both exception handlers skip it, so the
                    // destination never receives a partial result.
                    navController.navigate(R.id.flecha_2x2x2Aresultado, resultado);

                } catch (NumberFormatException e) {
                    // This catches parseLong failures, malformed decimals rejected by the
                    // BigDecimal constructor and the oversized-decimal case thrown by
                    // decimalAFraccion, so all three show this same message.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** The exact fraction that a decimal such as "0.25" or "-1.5" stands for, reduced. */
    private static long[] decimalAFraccion(String texto) {
        // Trimming lets surrounding spaces through, and stripTrailingZeros drops zeros that would
        // only enlarge the power of ten: "2.50" becomes 2.5.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // Whole values can come out of stripping with a negative scale, as "100.0" becomes 1E+2
        // with scale -2. Resetting the scale to 0 gives 100, because BigInteger.pow rejects a
        // negative exponent.
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        // The value equals unscaled / 10^scale. For example, -1.5 has unscaled value -15 and scale
        // 1, giving -15/10.
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        // The denominator is at least 1, so the gcd is at least 1 and the divisions below are
        // always defined. For -15/10 the gcd is 5, giving -3/2 with the denominator still
        // positive.
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // Throwing NumberFormatException here, rather than an ArithmeticException, sends an
        // oversized decimal to the "enter all values" Toast instead of the "too large" one.
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        return new long[]{num.longValue(), den.longValue()};
    }
}
