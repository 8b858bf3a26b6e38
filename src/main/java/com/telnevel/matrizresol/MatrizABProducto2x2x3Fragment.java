/*
 * Reads a 2x2 matrix A and a 2x3 matrix B, multiplies them exactly as fractions, and navigates to
 * a result screen with the six entries of the 2x3 product as text in a Bundle. Each entry may be
 * typed as an integer, a fraction "p/q" or a decimal. onViewCreated routes the ten input fields to
 * the keyboard view in the layout rather than the system keyboard. The button handler then parses
 * every entry into numerator and denominator fields, using decimalAFraccion for decimals, and
 * builds each sum with producto in BigInteger. It reduces each sum and narrows it back with aLong,
 * prints whole values plainly and others as "num/den" with the sign on the numerator. A zero
 * denominator, bad input or a result too large for a long shows a Toast instead of navigating.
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
 * Keeps the parsed entries, the Euclid scratch values and the reduced result strings as instance
 * state, so values from one click stay in the fields until the next click overwrites them.
 */
public class MatrizABProducto2x2x3Fragment extends Fragment {

    /**
     * Numerator and denominator of each entry of A (a11..a22, two rows by two columns) and B
     * (b11..b23, two rows by three columns), written by the click handler's parser. A denominator
     * may be negative when typed as in "3/-4". A zero denominator is rejected only after all ten
     * entries have been parsed.
     */
    long num_a11 = 0, num_a12 = 0, num_a21 = 0, num_a22 = 0, den_a11 = 0, den_a12 = 0, den_a21 = 0, den_a22 = 0, num_b11 = 0, num_b12 = 0, num_b13 = 0, num_b21 = 0, num_b22 = 0, num_b23 = 0, den_b11 = 0, den_b12 = 0, den_b13 = 0, den_b21 = 0, den_b22 = 0, den_b23 = 0;
    /**
     * a and b are the running pair of the Euclid loops in the click handler; all six result blocks
     * share them and reuse them on each click.
     */
    long a = 0;
    long b = 0;
    /**
     * When a Euclid loop ends, res holds the greatest common divisor of the two absolute values it
     * started from; 12 and 7, for example, leave res = 1.
     */
    long res = 0;
    /**
     * Text of the reduced numerator and denominator for non-whole results. Inside the click
     * handler, long locals with the same names shadow these fields, which is why the handler
     * writes them through MatrizABProducto2x2x3Fragment.this.
     */
    String numR11, denR11, numR12, denR12, numR13, denR13, numR21, denR21, numR22, denR22, numR23, denR23;

    /**
     * Inflates without attaching to container (false), since the fragment machinery adds the
     * returned view itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_abproducto2x2x3, container, false);
    }

    /**
     * Multiplies any number of long factors exactly, with no overflow; producto(2, 3, 4, 5) = 120.
     * The click handler passes four factors per term, and their product can exceed the long range
     * even when each factor fits.
     */
    private static BigInteger producto(long... factores) {
        // Starting from ONE makes a call with no factors return 1.
        BigInteger p = BigInteger.ONE;
        for (long f : factores) {
            p = p.multiply(BigInteger.valueOf(f));
        }
        return p;
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // bitLength leaves out the sign bit, so a value fits in a long exactly when it is 63 or
        // less: 2^63 has 64 bits and is rejected, while -2^63 has 63 and is kept.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        // Once the bit-length check has passed, longValue returns the exact value.
        return valor.longValue();
    }

    /**
     * Runs after onCreateView has returned the layout. It wires the ten input fields to the
     * keyboard view and installs the button handler that does the whole calculation.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up once from the fragment's view and captured by the click listener for the final
        // navigate call.
        NavController navController = Navigation.findNavController(view);
        Button boton = view.findViewById(R.id.bt_calcular);

        // A entries, indexed row then column; result row i uses a_i1 and a_i2.
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);
        // B entries, two rows of three; result column j uses b1j and b2j.
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b13 = view.findViewById(R.id.et_b13);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b22 = view.findViewById(R.id.et_b22);
        EditText et_b23 = view.findViewById(R.id.et_b23);

        //ajustes funcionamiento teclado
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // Sets the text input class directly on the field. setShowSoftInputOnFocus(false) keeps
        // the system soft keyboard from opening when the field takes focus, which leaves the
        // layout's keyboard view as the way to type into it.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);

        // a11 feeds r11, r12 and r13 through its products with b11, b12 and b13. The listener runs
        // on every touch event of the field, down, move and up alike, so a new connection is made
        // on each of them.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // onCreateInputConnection fills a fresh EditorInfo and returns a connection that
                // edits et_a11. That connection is passed to the keyboard view on each touch, so
                // the field touched last is the one whose connection the view received last.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the touch unconsumed, so the EditText still handles it
                // itself, for example by taking focus and placing the cursor.
                return false;
            }
        });

        // Same keyboard wiring for a12, which multiplies b21, b22 and b23 into r11, r12 and r13.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);

        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same wiring for a21, which multiplies b11, b12 and b13 into the second result row, r21,
        // r22 and r23.
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);

        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same wiring for a22, which multiplies b21, b22 and b23 into r21, r22 and r23.
        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);

        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same wiring for b11, paired with a11 in r11 and with a21 in r21.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);

        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same wiring for b12, paired with a11 in r12 and with a21 in r22.
        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);

        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same wiring for b13, paired with a11 in r13 and with a21 in r23.
        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);

        et_b13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same wiring for b21, paired with a12 in r11 and with a22 in r21.
        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);

        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same wiring for b22, paired with a12 in r12 and with a22 in r22.
        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);

        et_b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same wiring for b23, paired with a12 in r13 and with a22 in r23.
        et_b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b23.setShowSoftInputOnFocus(false);

        et_b23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        //acaba el ajuste de funcionamiento de teclado

        boton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every entry is parsed inside this try, so one bad field abandons the whole
                // calculation before navigation. Parse errors arrive as NumberFormatException, and
                // results too large for a long arrive as ArithmeticException from aLong.
                try {

                    // Collects six display strings under the keys "r11" to "r23"; it is passed as
                    // arguments with the navigation at the end.
                    Bundle resultados = new Bundle();
                    // Used only for whole results: "#.#" prints 7.0 as "7" and -2.0 as "-2", with
                    // no grouping separators.
                    DecimalFormat formateador = new DecimalFormat("#.#");

                    String r11, r12, r13, r21, r22, r23;

                    String var_a11, var_a12, var_a21, var_a22, var_b11, var_b12, var_b13, var_b21, var_b22, var_b23;
                    // An empty field yields "", which Long.parseLong rejects, giving the
                    // missing-values Toast.
                    var_a11 = et_a11.getText().toString();
                    var_a12 = et_a12.getText().toString();
                    var_a21 = et_a21.getText().toString();
                    var_a22 = et_a22.getText().toString();
                    var_b11 = et_b11.getText().toString();
                    var_b12 = et_b12.getText().toString();
                    var_b13 = et_b13.getText().toString();
                    var_b21 = et_b21.getText().toString();
                    var_b22 = et_b22.getText().toString();
                    var_b23 = et_b23.getText().toString();

                    String num_a11_str, num_a12_str, num_a21_str, num_a22_str, den_a11_str, den_a12_str, den_a21_str, den_a22_str, num_b11_str, num_b12_str, num_b13_str, num_b21_str, num_b22_str, num_b23_str, den_b11_str, den_b12_str, den_b13_str, den_b21_str, den_b22_str, den_b23_str;

                    // The format is chosen by content. Any '/' means a fraction split at the first
                    // slash; otherwise any '.' means a decimal; otherwise the entry is an integer
                    // with denominator 1. "3/4" gives 3 and 4, "-3/4" gives -3 and 4, and "3/-4"
                    // gives 3 and -4, which is kept and sorted out when the result is printed.
                    if (var_a11.contains("/")) {
                        num_a11_str = var_a11.substring(0, var_a11.indexOf("/"));
                        // Everything after the first slash becomes the denominator, so "1/2/3"
                        // passes "2/3" to parseLong and fails. "1.5/2" also fails, because the
                        // slash test comes before the decimal test.
                        den_a11_str = var_a11.substring(var_a11.indexOf("/") + 1);
                        num_a11 = Long.parseLong(num_a11_str);
                        den_a11 = Long.parseLong(den_a11_str);
                    } else if (var_a11.contains(".")) {
                        // decimalAFraccion returns a reduced pair with a positive denominator;
                        // "0.25" gives 1 and 4.
                        long[] a11Fr = decimalAFraccion(var_a11);
                        num_a11 = a11Fr[0];
                        den_a11 = a11Fr[1];
                    } else {
                        // Long.parseLong accepts an optional sign, so "+7" and "-7" both parse.
                        // Surrounding spaces and values outside the long range throw
                        // NumberFormatException.
                        num_a11 = Long.parseLong(var_a11);
                        den_a11 = 1;
                    }
                    if (var_a12.contains("/")) {
                        num_a12_str = var_a12.substring(0, var_a12.indexOf("/"));
                        den_a12_str = var_a12.substring(var_a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(num_a12_str);
                        den_a12 = Long.parseLong(den_a12_str);
                    } else if (var_a12.contains(".")) {
                        // A negative decimal keeps its sign on the numerator: "-1.5" gives -3 and
                        // 2.
                        long[] a12Fr = decimalAFraccion(var_a12);
                        num_a12 = a12Fr[0];
                        den_a12 = a12Fr[1];
                    } else {
                        num_a12 = Long.parseLong(var_a12);
                        den_a12 = 1;
                    }
                    if (var_a21.contains("/")) {
                        num_a21_str = var_a21.substring(0, var_a21.indexOf("/"));
                        den_a21_str = var_a21.substring(var_a21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(num_a21_str);
                        den_a21 = Long.parseLong(den_a21_str);
                    } else if (var_a21.contains(".")) {
                        // Trailing zeros add nothing to the fraction: "2.50" gives 5 and 2.
                        long[] a21Fr = decimalAFraccion(var_a21);
                        num_a21 = a21Fr[0];
                        den_a21 = a21Fr[1];
                    } else {
                        num_a21 = Long.parseLong(var_a21);
                        den_a21 = 1;
                    }
                    if (var_a22.contains("/")) {
                        num_a22_str = var_a22.substring(0, var_a22.indexOf("/"));
                        den_a22_str = var_a22.substring(var_a22.indexOf("/") + 1);
                        num_a22 = Long.parseLong(num_a22_str);
                        den_a22 = Long.parseLong(den_a22_str);
                    } else if (var_a22.contains(".")) {
                        long[] a22Fr = decimalAFraccion(var_a22);
                        num_a22 = a22Fr[0];
                        den_a22 = a22Fr[1];
                    } else {
                        num_a22 = Long.parseLong(var_a22);
                        den_a22 = 1;
                    }
                    // "0/5" parses as a zero entry with denominator 5 and passes the
                    // zero-denominator check.
                    if (var_b11.contains("/")) {
                        num_b11_str = var_b11.substring(0, var_b11.indexOf("/"));
                        den_b11_str = var_b11.substring(var_b11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(num_b11_str);
                        den_b11 = Long.parseLong(den_b11_str);
                    } else if (var_b11.contains(".")) {
                        long[] b11Fr = decimalAFraccion(var_b11);
                        num_b11 = b11Fr[0];
                        den_b11 = b11Fr[1];
                    } else {
                        num_b11 = Long.parseLong(var_b11);
                        den_b11 = 1;
                    }
                    // "5/0" parses without error here; its zero denominator is caught by the check
                    // after all fields are read.
                    if (var_b12.contains("/")) {
                        num_b12_str = var_b12.substring(0, var_b12.indexOf("/"));
                        den_b12_str = var_b12.substring(var_b12.indexOf("/") + 1);
                        num_b12 = Long.parseLong(num_b12_str);
                        den_b12 = Long.parseLong(den_b12_str);
                    } else if (var_b12.contains(".")) {
                        long[] b12Fr = decimalAFraccion(var_b12);
                        num_b12 = b12Fr[0];
                        den_b12 = b12Fr[1];
                    } else {
                        num_b12 = Long.parseLong(var_b12);
                        den_b12 = 1;
                    }
                    if (var_b13.contains("/")) {
                        num_b13_str = var_b13.substring(0, var_b13.indexOf("/"));
                        den_b13_str = var_b13.substring(var_b13.indexOf("/") + 1);
                        num_b13 = Long.parseLong(num_b13_str);
                        den_b13 = Long.parseLong(den_b13_str);
                    } else if (var_b13.contains(".")) {
                        // "1.2e3" contains a dot, so BigDecimal reads the exponent and the entry
                        // becomes 1200/1. "1e3" has no dot and reaches parseLong in the last
                        // branch, which rejects it.
                        long[] b13Fr = decimalAFraccion(var_b13);
                        num_b13 = b13Fr[0];
                        den_b13 = b13Fr[1];
                    } else {
                        num_b13 = Long.parseLong(var_b13);
                        den_b13 = 1;
                    }
                    if (var_b21.contains("/")) {
                        num_b21_str = var_b21.substring(0, var_b21.indexOf("/"));
                        den_b21_str = var_b21.substring(var_b21.indexOf("/") + 1);
                        num_b21 = Long.parseLong(num_b21_str);
                        den_b21 = Long.parseLong(den_b21_str);
                    } else if (var_b21.contains(".")) {
                        long[] b21Fr = decimalAFraccion(var_b21);
                        num_b21 = b21Fr[0];
                        den_b21 = b21Fr[1];
                    } else {
                        num_b21 = Long.parseLong(var_b21);
                        den_b21 = 1;
                    }
                    if (var_b22.contains("/")) {
                        num_b22_str = var_b22.substring(0, var_b22.indexOf("/"));
                        den_b22_str = var_b22.substring(var_b22.indexOf("/") + 1);
                        num_b22 = Long.parseLong(num_b22_str);
                        den_b22 = Long.parseLong(den_b22_str);
                    } else if (var_b22.contains(".")) {
                        long[] b22Fr = decimalAFraccion(var_b22);
                        num_b22 = b22Fr[0];
                        den_b22 = b22Fr[1];
                    } else {
                        num_b22 = Long.parseLong(var_b22);
                        den_b22 = 1;
                    }
                    if (var_b23.contains("/")) {
                        num_b23_str = var_b23.substring(0, var_b23.indexOf("/"));
                        den_b23_str = var_b23.substring(var_b23.indexOf("/") + 1);
                        num_b23 = Long.parseLong(num_b23_str);
                        den_b23 = Long.parseLong(den_b23_str);
                    } else if (var_b23.contains(".")) {
                        long[] b23Fr = decimalAFraccion(var_b23);
                        num_b23 = b23Fr[0];
                        den_b23 = b23Fr[1];
                    } else {
                        num_b23 = Long.parseLong(var_b23);
                        den_b23 = 1;
                    }

                    // This check runs only after all ten fields parse, so a blank field reports
                    // missing values even when another field has a zero denominator. Decimal and
                    // integer entries never give zero here; only a typed "p/0" does. Every
                    // denominator built below is a product of these, so passing this check keeps
                    // each of them nonzero.
                    if (den_a11 == 0 || den_a12 == 0 || den_a21 == 0 || den_a22 == 0
                            || den_b11 == 0 || den_b12 == 0 || den_b13 == 0 || den_b21 == 0
                            || den_b22 == 0 || den_b23 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Returning leaves the screen as it is, with no navigation; the fields
                        // keep the values just parsed.
                        return;
                    }

                    // r11 = a11*b11 + a12*b21 over a common denominator. With a11 = 1/2, b11 =
                    // 2/3, a12 = 1/3 and b21 = 3/4, the terms are 1*2*3*4 = 24 and 1*3*2*3 = 18,
                    // so sum11 = 42 over 2*3*3*4 = 72.
                    BigInteger sum11 = producto(num_a11, num_b11, den_a12, den_b21)
                            .add(producto(num_a12, num_b21, den_a11, den_b11));
                    // The denominator is the product of four input denominators, taken exactly
                    // in BigInteger and reduced together with the numerator.
                    BigInteger den11Big = producto(den_a11, den_b11, den_a12, den_b21);
                    // BigInteger.gcd is never negative and is at least 1 here because den11Big is
                    // nonzero; max(ONE) keeps the divisor at least 1 regardless. Dividing by a
                    // positive gcd keeps each sign: 42/72 with gcd 6 becomes 7/12, and 3 over -4
                    // stays 3 and -4.
                    BigInteger g11 = sum11.gcd(den11Big).max(BigInteger.ONE);
                    // Either half may still exceed the long range after reduction. aLong then
                    // throws ArithmeticException, which is caught at the end and shown with the
                    // too-large message.
                    long numR11 = aLong(sum11.divide(g11));
                    long denR11 = aLong(den11Big.divide(g11));
                    // r12 = a11*b12 + a12*b22. With whole entries a11 = 2, b12 = 3, a12 = 1 and
                    // b22 = 4, every denominator is 1, so the sum is 2*3*1*1 + 1*4*1*1 = 10 over
                    // 1.
                    BigInteger sum12 = producto(num_a11, num_b12, den_a12, den_b22)
                            .add(producto(num_a12, num_b22, den_a11, den_b12));
                    BigInteger den12Big = producto(den_a11, den_b12, den_a12, den_b22);
                    BigInteger g12 = sum12.gcd(den12Big).max(BigInteger.ONE);
                    long numR12 = aLong(sum12.divide(g12));
                    long denR12 = aLong(den12Big.divide(g12));
                    // r13 = a11*b13 + a12*b23, built the same way.
                    BigInteger sum13 = producto(num_a11, num_b13, den_a12, den_b23)
                            .add(producto(num_a12, num_b23, den_a11, den_b13));
                    BigInteger den13Big = producto(den_a11, den_b13, den_a12, den_b23);
                    BigInteger g13 = sum13.gcd(den13Big).max(BigInteger.ONE);
                    long numR13 = aLong(sum13.divide(g13));
                    long denR13 = aLong(den13Big.divide(g13));
                    // r21 = a21*b11 + a22*b21, the second row of A against the first column of B.
                    BigInteger sum21 = producto(num_a21, num_b11, den_a22, den_b21)
                            .add(producto(num_a22, num_b21, den_a21, den_b11));
                    BigInteger den21Big = producto(den_a21, den_b11, den_a22, den_b21);
                    BigInteger g21 = sum21.gcd(den21Big).max(BigInteger.ONE);
                    long numR21 = aLong(sum21.divide(g21));
                    long denR21 = aLong(den21Big.divide(g21));
                    // r22 = a21*b12 + a22*b22.
                    BigInteger sum22 = producto(num_a21, num_b12, den_a22, den_b22)
                            .add(producto(num_a22, num_b22, den_a21, den_b12));
                    BigInteger den22Big = producto(den_a21, den_b12, den_a22, den_b22);
                    BigInteger g22 = sum22.gcd(den22Big).max(BigInteger.ONE);
                    long numR22 = aLong(sum22.divide(g22));
                    long denR22 = aLong(den22Big.divide(g22));
                    // r23 = a21*b13 + a22*b23.
                    BigInteger sum23 = producto(num_a21, num_b13, den_a22, den_b23)
                            .add(producto(num_a22, num_b23, den_a21, den_b13));
                    BigInteger den23Big = producto(den_a21, den_b13, den_a22, den_b23);
                    BigInteger g23 = sum23.gcd(den23Big).max(BigInteger.ONE);
                    long numR23 = aLong(sum23.divide(g23));
                    long denR23 = aLong(den23Big.divide(g23));

                    double r11_comp, r12_comp, r13_comp, r21_comp, r22_comp, r23_comp;
                    // The double quotient is only used to decide whether the result is a whole
                    // number. Exact output comes from the long numerator and denominator.
                    r11_comp = (double) numR11 / denR11;
                    r12_comp = (double) numR12 / denR12;
                    r13_comp = (double) numR13 / denR13;
                    r21_comp = (double) numR21 / denR21;
                    r22_comp = (double) numR22 / denR22;
                    r23_comp = (double) numR23 / denR23;


                    // resultado no entero: se simplifica la fraccion con el MCD (Euclides)
                    if (r11_comp == Math.round(r11_comp)) {
                        r11 = String.valueOf(formateador.format(r11_comp));
                        resultados.putString("r11", r11);
                    } else if (numR11 > 0 && denR11 > 0) {
                        // Both values are positive, so Euclid runs on their max and min. The
                        // BigInteger gcd has already made the pair coprime, so res comes out 1 and
                        // the text matches the longs. For 7/12 the pairs go (12,7) -> (7,5) ->
                        // (5,2) -> (2,1) -> (1,0), leaving res = 1 and "7/12".
                        a = Math.max(numR11, denR11);
                        b = Math.min(numR11, denR11);
                        // Each pass replaces (a, b) with (b, a % b), which keeps their gcd. b
                        // starts nonzero because this branch needs both values nonzero, so the
                        // first a % b never divides by zero.
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);
                        // The text goes into the String fields, not into the long locals of the
                        // same names.
                        MatrizABProducto2x2x3Fragment.this.numR11 = String.valueOf(numR11 / res);
                        MatrizABProducto2x2x3Fragment.this.denR11 = String.valueOf(denR11 / res);
                        resultados.putString("r11", MatrizABProducto2x2x3Fragment.this.numR11 + "/" + MatrizABProducto2x2x3Fragment.this.denR11);
                    } else if (numR11 < 0 && denR11 < 0) {
                        // Both values are negative, so Euclid runs on absolute values, and
                        // dividing by -res flips both signs: -7 over -12 prints "7/12".
                        long numR11_pos = Math.abs(numR11);
                        long denR11_pos = Math.abs(denR11);
                        a = Math.max(numR11_pos, denR11_pos);
                        b = Math.min(numR11_pos, denR11_pos);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);
                        MatrizABProducto2x2x3Fragment.this.numR11 = String.valueOf(numR11 / (-res));
                        MatrizABProducto2x2x3Fragment.this.denR11 = String.valueOf(denR11 / (-res));
                        resultados.putString("r11", MatrizABProducto2x2x3Fragment.this.numR11 + "/" + MatrizABProducto2x2x3Fragment.this.denR11);
                    } else if (numR11 > 0 && denR11 < 0) {
                        // Positive over negative: dividing by -res moves the minus sign to the
                        // numerator, so 3 over -4 prints "-3/4".
                        long denR11_pos = Math.abs(denR11);
                        a = Math.max(numR11, denR11_pos);
                        b = Math.min(numR11, denR11_pos);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);
                        MatrizABProducto2x2x3Fragment.this.numR11 = String.valueOf(numR11 / (-res));
                        MatrizABProducto2x2x3Fragment.this.denR11 = String.valueOf(denR11 / (-res));
                        resultados.putString("r11", MatrizABProducto2x2x3Fragment.this.numR11 + "/" + MatrizABProducto2x2x3Fragment.this.denR11);
                    } else if (numR11 < 0 && denR11 > 0) {
                        // Negative over positive already has the sign on top, so dividing by res
                        // keeps it: -3/4 prints "-3/4".
                        long numR11_pos = Math.abs(numR11);
                        a = Math.max(numR11_pos, denR11);
                        b = Math.min(numR11_pos, denR11);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);
                        MatrizABProducto2x2x3Fragment.this.numR11 = String.valueOf(numR11 / res);
                        MatrizABProducto2x2x3Fragment.this.denR11 = String.valueOf(denR11 / res);
                        resultados.putString("r11", MatrizABProducto2x2x3Fragment.this.numR11 + "/" + MatrizABProducto2x2x3Fragment.this.denR11);
                    } else {
                        resultados.putString("r11", MatrizABProducto2x2x3Fragment.this.numR11 + "/" + MatrizABProducto2x2x3Fragment.this.denR11);
                    }


                    // r12 goes through the same cases as r11. A sum of 5 over -10 reduces to 1
                    // over -2; -0.5 is not whole, so the positive-over-negative branch prints
                    // "-1/2".
                    if (r12_comp == Math.round(r12_comp)) {
                        r12 = String.valueOf(formateador.format(r12_comp));
                        resultados.putString("r12", r12);
                    } else if (numR12 > 0 && denR12 > 0) {
                        // For 3/8 the pairs go (8,3) -> (3,2) -> (2,1) -> (1,0), so res = 1.
                        a = Math.max(numR12, denR12);
                        b = Math.min(numR12, denR12);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);
                        MatrizABProducto2x2x3Fragment.this.numR12 = String.valueOf(numR12 / res);
                        MatrizABProducto2x2x3Fragment.this.denR12 = String.valueOf(denR12 / res);
                        resultados.putString("r12", MatrizABProducto2x2x3Fragment.this.numR12 + "/" + MatrizABProducto2x2x3Fragment.this.denR12);
                    } else if (numR12 < 0 && denR12 < 0) {
                        // -5 over -6 runs Euclid on 6 and 5, gets res = 1, and dividing by -1
                        // prints "5/6".
                        long numR12_pos = Math.abs(numR12);
                        long denR12_pos = Math.abs(denR12);
                        a = Math.max(numR12_pos, denR12_pos);
                        b = Math.min(numR12_pos, denR12_pos);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);
                        MatrizABProducto2x2x3Fragment.this.numR12 = String.valueOf(numR12 / (-res));
                        MatrizABProducto2x2x3Fragment.this.denR12 = String.valueOf(denR12 / (-res));
                        resultados.putString("r12", MatrizABProducto2x2x3Fragment.this.numR12 + "/" + MatrizABProducto2x2x3Fragment.this.denR12);
                    } else if (numR12 > 0 && denR12 < 0) {
                        long denR12_pos = Math.abs(denR12);
                        a = Math.max(numR12, denR12_pos);
                        b = Math.min(numR12, denR12_pos);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);
                        MatrizABProducto2x2x3Fragment.this.numR12 = String.valueOf(numR12 / (-res));
                        MatrizABProducto2x2x3Fragment.this.denR12 = String.valueOf(denR12 / (-res));
                        resultados.putString("r12", MatrizABProducto2x2x3Fragment.this.numR12 + "/" + MatrizABProducto2x2x3Fragment.this.denR12);
                    } else if (numR12 < 0 && denR12 > 0) {
                        long numR12_pos = Math.abs(numR12);
                        a = Math.max(numR12_pos, denR12);
                        b = Math.min(numR12_pos, denR12);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);
                        MatrizABProducto2x2x3Fragment.this.numR12 = String.valueOf(numR12 / res);
                        MatrizABProducto2x2x3Fragment.this.denR12 = String.valueOf(denR12 / res);
                        resultados.putString("r12", MatrizABProducto2x2x3Fragment.this.numR12 + "/" + MatrizABProducto2x2x3Fragment.this.denR12);
                    } else {
                        resultados.putString("r12", MatrizABProducto2x2x3Fragment.this.numR12 + "/" + MatrizABProducto2x2x3Fragment.this.denR12);
                    }


                    // r13 follows the same cases. A result of -9 over 1 is whole, so it prints
                    // "-9" through the formatter and never reaches the sign branches.
                    if (r13_comp == Math.round(r13_comp)) {
                        r13 = String.valueOf(formateador.format(r13_comp));
                        resultados.putString("r13", r13);
                    } else if (numR13 > 0 && denR13 > 0) {
                        a = Math.max(numR13, denR13);
                        b = Math.min(numR13, denR13);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);
                        MatrizABProducto2x2x3Fragment.this.numR13 = String.valueOf(numR13 / res);
                        MatrizABProducto2x2x3Fragment.this.denR13 = String.valueOf(denR13 / res);
                        resultados.putString("r13", MatrizABProducto2x2x3Fragment.this.numR13 + "/" + MatrizABProducto2x2x3Fragment.this.denR13);
                    } else if (numR13 < 0 && denR13 < 0) {
                        long numR13_pos = Math.abs(numR13);
                        long denR13_pos = Math.abs(denR13);
                        a = Math.max(numR13_pos, denR13_pos);
                        b = Math.min(numR13_pos, denR13_pos);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);
                        MatrizABProducto2x2x3Fragment.this.numR13 = String.valueOf(numR13 / (-res));
                        MatrizABProducto2x2x3Fragment.this.denR13 = String.valueOf(denR13 / (-res));
                        resultados.putString("r13", MatrizABProducto2x2x3Fragment.this.numR13 + "/" + MatrizABProducto2x2x3Fragment.this.denR13);
                    } else if (numR13 > 0 && denR13 < 0) {
                        long denR13_pos = Math.abs(denR13);
                        a = Math.max(numR13, denR13_pos);
                        b = Math.min(numR13, denR13_pos);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);
                        MatrizABProducto2x2x3Fragment.this.numR13 = String.valueOf(numR13 / (-res));
                        MatrizABProducto2x2x3Fragment.this.denR13 = String.valueOf(denR13 / (-res));
                        resultados.putString("r13", MatrizABProducto2x2x3Fragment.this.numR13 + "/" + MatrizABProducto2x2x3Fragment.this.denR13);
                    } else if (numR13 < 0 && denR13 > 0) {
                        long numR13_pos = Math.abs(numR13);
                        a = Math.max(numR13_pos, denR13);
                        b = Math.min(numR13_pos, denR13);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);
                        MatrizABProducto2x2x3Fragment.this.numR13 = String.valueOf(numR13 / res);
                        MatrizABProducto2x2x3Fragment.this.denR13 = String.valueOf(denR13 / res);
                        resultados.putString("r13", MatrizABProducto2x2x3Fragment.this.numR13 + "/" + MatrizABProducto2x2x3Fragment.this.denR13);
                    } else {
                        resultados.putString("r13", MatrizABProducto2x2x3Fragment.this.numR13 + "/" + MatrizABProducto2x2x3Fragment.this.denR13);
                    }


                    // For r21, a zero sum over, say, 24 reduces with gcd(0, 24) = 24 to 0/1. 0.0
                    // is whole and prints "0", so a zero numerator is always handled by this first
                    // branch.
                    if (r21_comp == Math.round(r21_comp)) {
                        r21 = String.valueOf(formateador.format(r21_comp));
                        resultados.putString("r21", r21);
                    } else if (numR21 > 0 && denR21 > 0) {
                        a = Math.max(numR21, denR21);
                        b = Math.min(numR21, denR21);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);
                        MatrizABProducto2x2x3Fragment.this.numR21 = String.valueOf(numR21 / res);
                        MatrizABProducto2x2x3Fragment.this.denR21 = String.valueOf(denR21 / res);
                        resultados.putString("r21", MatrizABProducto2x2x3Fragment.this.numR21 + "/" + MatrizABProducto2x2x3Fragment.this.denR21);
                    } else if (numR21 < 0 && denR21 < 0) {
                        long numR21_pos = Math.abs(numR21);
                        long denR21_pos = Math.abs(denR21);
                        a = Math.max(numR21_pos, denR21_pos);
                        b = Math.min(numR21_pos, denR21_pos);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);
                        MatrizABProducto2x2x3Fragment.this.numR21 = String.valueOf(numR21 / (-res));
                        MatrizABProducto2x2x3Fragment.this.denR21 = String.valueOf(denR21 / (-res));
                        resultados.putString("r21", MatrizABProducto2x2x3Fragment.this.numR21 + "/" + MatrizABProducto2x2x3Fragment.this.denR21);
                    } else if (numR21 > 0 && denR21 < 0) {
                        long denR21_pos = Math.abs(denR21);
                        a = Math.max(numR21, denR21_pos);
                        b = Math.min(numR21, denR21_pos);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);
                        MatrizABProducto2x2x3Fragment.this.numR21 = String.valueOf(numR21 / (-res));
                        MatrizABProducto2x2x3Fragment.this.denR21 = String.valueOf(denR21 / (-res));
                        resultados.putString("r21", MatrizABProducto2x2x3Fragment.this.numR21 + "/" + MatrizABProducto2x2x3Fragment.this.denR21);
                    } else if (numR21 < 0 && denR21 > 0) {
                        long numR21_pos = Math.abs(numR21);
                        a = Math.max(numR21_pos, denR21);
                        b = Math.min(numR21_pos, denR21);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);
                        MatrizABProducto2x2x3Fragment.this.numR21 = String.valueOf(numR21 / res);
                        MatrizABProducto2x2x3Fragment.this.denR21 = String.valueOf(denR21 / res);
                        resultados.putString("r21", MatrizABProducto2x2x3Fragment.this.numR21 + "/" + MatrizABProducto2x2x3Fragment.this.denR21);
                    } else {
                        resultados.putString("r21", MatrizABProducto2x2x3Fragment.this.numR21 + "/" + MatrizABProducto2x2x3Fragment.this.denR21);
                    }


                    // For r22, 4 over -2 reduces with gcd 2 to 2 over -1; the value -2.0 is whole
                    // and prints "-2".
                    if (r22_comp == Math.round(r22_comp)) {
                        r22 = String.valueOf(formateador.format(r22_comp));
                        resultados.putString("r22", r22);
                    } else if (numR22 > 0 && denR22 > 0) {
                        a = Math.max(numR22, denR22);
                        b = Math.min(numR22, denR22);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);
                        MatrizABProducto2x2x3Fragment.this.numR22 = String.valueOf(numR22 / res);
                        MatrizABProducto2x2x3Fragment.this.denR22 = String.valueOf(denR22 / res);
                        resultados.putString("r22", MatrizABProducto2x2x3Fragment.this.numR22 + "/" + MatrizABProducto2x2x3Fragment.this.denR22);
                    } else if (numR22 < 0 && denR22 < 0) {
                        long numR22_pos = Math.abs(numR22);
                        long denR22_pos = Math.abs(denR22);
                        a = Math.max(numR22_pos, denR22_pos);
                        b = Math.min(numR22_pos, denR22_pos);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);
                        MatrizABProducto2x2x3Fragment.this.numR22 = String.valueOf(numR22 / (-res));
                        MatrizABProducto2x2x3Fragment.this.denR22 = String.valueOf(denR22 / (-res));
                        resultados.putString("r22", MatrizABProducto2x2x3Fragment.this.numR22 + "/" + MatrizABProducto2x2x3Fragment.this.denR22);
                    } else if (numR22 > 0 && denR22 < 0) {
                        long denR22_pos = Math.abs(denR22);
                        a = Math.max(numR22, denR22_pos);
                        b = Math.min(numR22, denR22_pos);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);
                        MatrizABProducto2x2x3Fragment.this.numR22 = String.valueOf(numR22 / (-res));
                        MatrizABProducto2x2x3Fragment.this.denR22 = String.valueOf(denR22 / (-res));
                        resultados.putString("r22", MatrizABProducto2x2x3Fragment.this.numR22 + "/" + MatrizABProducto2x2x3Fragment.this.denR22);
                    } else if (numR22 < 0 && denR22 > 0) {
                        long numR22_pos = Math.abs(numR22);
                        a = Math.max(numR22_pos, denR22);
                        b = Math.min(numR22_pos, denR22);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);
                        MatrizABProducto2x2x3Fragment.this.numR22 = String.valueOf(numR22 / res);
                        MatrizABProducto2x2x3Fragment.this.denR22 = String.valueOf(denR22 / res);
                        resultados.putString("r22", MatrizABProducto2x2x3Fragment.this.numR22 + "/" + MatrizABProducto2x2x3Fragment.this.denR22);
                    } else {
                        resultados.putString("r22", MatrizABProducto2x2x3Fragment.this.numR22 + "/" + MatrizABProducto2x2x3Fragment.this.denR22);
                    }


                    // For r23, 1/3 gives 0.333..., which is not whole, so it goes on to the
                    // fraction branches and prints "1/3".
                    if (r23_comp == Math.round(r23_comp)) {
                        r23 = String.valueOf(formateador.format(r23_comp));
                        resultados.putString("r23", r23);
                    } else if (numR23 > 0 && denR23 > 0) {
                        a = Math.max(numR23, denR23);
                        b = Math.min(numR23, denR23);
                        // The loop ends when b reaches 0; the last nonzero b is then in res.
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);
                        MatrizABProducto2x2x3Fragment.this.numR23 = String.valueOf(numR23 / res);
                        MatrizABProducto2x2x3Fragment.this.denR23 = String.valueOf(denR23 / res);
                        resultados.putString("r23", MatrizABProducto2x2x3Fragment.this.numR23 + "/" + MatrizABProducto2x2x3Fragment.this.denR23);
                    } else if (numR23 < 0 && denR23 < 0) {
                        long numR23_pos = Math.abs(numR23);
                        long denR23_pos = Math.abs(denR23);
                        a = Math.max(numR23_pos, denR23_pos);
                        b = Math.min(numR23_pos, denR23_pos);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);
                        MatrizABProducto2x2x3Fragment.this.numR23 = String.valueOf(numR23 / (-res));
                        MatrizABProducto2x2x3Fragment.this.denR23 = String.valueOf(denR23 / (-res));
                        resultados.putString("r23", MatrizABProducto2x2x3Fragment.this.numR23 + "/" + MatrizABProducto2x2x3Fragment.this.denR23);
                    } else if (numR23 > 0 && denR23 < 0) {
                        long denR23_pos = Math.abs(denR23);
                        a = Math.max(numR23, denR23_pos);
                        b = Math.min(numR23, denR23_pos);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);
                        MatrizABProducto2x2x3Fragment.this.numR23 = String.valueOf(numR23 / (-res));
                        MatrizABProducto2x2x3Fragment.this.denR23 = String.valueOf(denR23 / (-res));
                        resultados.putString("r23", MatrizABProducto2x2x3Fragment.this.numR23 + "/" + MatrizABProducto2x2x3Fragment.this.denR23);
                    } else if (numR23 < 0 && denR23 > 0) {
                        long numR23_pos = Math.abs(numR23);
                        a = Math.max(numR23_pos, denR23);
                        b = Math.min(numR23_pos, denR23);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        } while (b != 0);
                        MatrizABProducto2x2x3Fragment.this.numR23 = String.valueOf(numR23 / res);
                        MatrizABProducto2x2x3Fragment.this.denR23 = String.valueOf(denR23 / res);
                        resultados.putString("r23", MatrizABProducto2x2x3Fragment.this.numR23 + "/" + MatrizABProducto2x2x3Fragment.this.denR23);
                    } else {
                        resultados.putString("r23", MatrizABProducto2x2x3Fragment.this.numR23 + "/" + MatrizABProducto2x2x3Fragment.this.denR23);
                    }


                    // Reached only after all six keys are in the bundle. The action id and the
                    // bundle go to the NavController found in onViewCreated.
                    navController.navigate(R.id.flecha_2x2x3Aresultado, resultados);

                } catch (NumberFormatException exp) {

                    // One message covers empty fields, malformed text, integers outside the long
                    // range and decimals whose reduced fraction does not fit in a long.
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
        // trim() removes surrounding spaces, which the BigDecimal constructor would reject.
        // stripTrailingZeros turns "2.50" into 2.5, keeping the denominator no larger than the
        // significant digits need. Malformed text such as "." or "1..2" throws
        // NumberFormatException from the constructor.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // Stripping can leave a negative scale: "100." becomes 1E+2 with scale -2. Resetting to
        // scale 0 gives unscaled 100, since TEN.pow with a negative exponent would throw
        // ArithmeticException.
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        // For "-1.5" the unscaled value is -15 and the scale is 1, so the fraction starts as
        // -15/10.
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        // gcd(-15, 10) = 5 and is never negative, so -15/10 becomes -3/2 and the denominator stays
        // positive. A zero value gives a gcd equal to the denominator, so it reduces to 0/1.
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // Same 63-bit limit as aLong, but reported as NumberFormatException so that the caller
        // shows its input message. A decimal with 19 places that does not reduce, such as 1/10^19,
        // needs a denominator above the long maximum and is rejected.
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        // The numerator comes first and the denominator second; the parser reads index 0 as the
        // numerator and index 1 as the denominator.
        return new long[]{num.longValue(), den.longValue()};
    }
}
