/*
 * Multiplies a 2×2 matrix A by a 2×4 matrix B and passes the eight entries of the 2×4 product to
 * the next navigation destination as strings. Each of B's and A's twelve entries is typed as an
 * integer, a fraction such as "3/4" or a decimal such as "0.25". onCreateView inflates the layout,
 * and onViewCreated wires every input field to the in-layout keyboard and installs the calculate
 * handler. On each click the handler parses all fields into numerator/denominator fields and
 * computes each product entry exactly with BigInteger through producto and aLong. It then writes
 * each entry into a Bundle under r11 to r24, either as a whole number or as a sign-normalized
 * "p/q". Bad input and results too large for a long end in a toast instead of navigation, and the
 * fields a, b and res are scratch state reused by every entry's gcd loop.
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
 * All arithmetic state lives in instance fields rather than in locals of the click handler. Each
 * click reassigns every field it reads before reading it, so results never depend on an earlier
 * click.
 */
public class MatrizABProducto2x2x4Fragment extends Fragment {

    /**
     * Reduced numerator and denominator text for each non-whole product entry, numbered by row and
     * column: R11 is entry (1,1) and R24 is entry (2,4). They are set only inside the sign
     * branches and joined as "num/den" for the bundle.
     */
    String numR11, numR12, numR13, numR14, numR21, numR22, numR23, numR24,
            denR11, denR12, denR13, denR14, denR21, denR22, denR23, denR24;
    /**
     * Parsed numerator and denominator of each A entry. A typed fraction keeps its signs as
     * written, so "3/-4" leaves a negative denominator, which the arithmetic carries through and
     * the output step moves to the numerator. Integers and decimals always give a positive
     * denominator.
     */
    long num_a11 = 0, num_a12 = 0, num_a21 = 0, num_a22 = 0;
    long den_a11 = 0, den_a12 = 0, den_a21 = 0, den_a22 = 0;
    /**
     * Same layout for B's eight entries, with the first row b11 to b14 and the second row b21 to
     * b24. Each pair is filled by the same three-way parse as A's entries.
     */
    long num_b11 = 0, num_b12 = 0, num_b13 = 0, num_b14 = 0, num_b21 = 0, num_b22 = 0, num_b23 = 0, num_b24 = 0;
    long den_b11 = 0, den_b12 = 0, den_b13 = 0, den_b14 = 0, den_b21 = 0, den_b22 = 0, den_b23 = 0, den_b24 = 0;
    // Working values of Euclid's algorithm; res ends up holding the gcd
    long a = 0, b = 0, res = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself. The view is configured later, in onViewCreated, once it exists.
        return inflater.inflate(R.layout.fragment_matriz_abproducto2x2x4, container, false);

    }

    /**
     * Multiplies all arguments as BigInteger, so a product of four longs cannot overflow, and with
     * no arguments it returns 1. Example: producto(2, 3, 4, 5) builds 1·2·3·4·5 = 120, and
     * producto(Long.MAX_VALUE, 2) gives about 1.8·10^19, which a long could not hold.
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
        // bitLength leaves out the sign, so this admits exactly the long range −2^63 to 2^63−1.
        // For instance, 2^63 has bit length 64 and throws, while −2^63 has bit length 63 and
        // passes. The ArithmeticException reaches the click handler's catch and shows the "too
        // large" toast.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }

    /**
     * Runs once the inflated view exists. Everything it sets up captures locals (the views,
     * navController and keyboard) in anonymous listeners, so the lookups happen once per view
     * creation rather than once per click.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // Looked up from the fragment's own view, which must sit inside a navigation host or this
        // call throws IllegalStateException. It is captured for the click handler's final navigate
        // call.
        NavController navController = Navigation.findNavController(view);

        Button bt_calcular = view.findViewById(R.id.bt_calcular);
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b13 = view.findViewById(R.id.et_b13);
        EditText et_b14 = view.findViewById(R.id.et_b14);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b22 = view.findViewById(R.id.et_b22);
        EditText et_b23 = view.findViewById(R.id.et_b23);
        EditText et_b24 = view.findViewById(R.id.et_b24);
        // One keyboard view serves all twelve fields. It writes into whichever field was touched
        // last, because each touch listener below hands it that field's input connection.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // Sets the input type directly and, together with the next line, keeps the system soft
        // keyboard from opening on focus, so the in-layout keyboard is what the user types with.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // A fresh InputConnection bound to et_a11 is built on every touch and given to the
                // keyboard, retargeting its key presses to this field.
                InputConnection inputConnection = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                // Returning false leaves the touch unconsumed, so the EditText still runs its own
                // handling, taking focus and placing the cursor.
                return false;

            }

        });

        // Same three-step setup for et_a12. Each field needs its own listener because the input
        // connection must be created from the field being touched.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputConnection inputConnection = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;

            }

        });

        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputConnection inputConnection = et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;

            }

        });

        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputConnection inputConnection = et_a22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;

            }

        });

        // The B fields repeat the same wiring. The shared keyboard is retargeted only at touch
        // time, so a field that gains focus without a touch leaves the keyboard pointed at the
        // previously touched field.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputConnection inputConnection = et_b11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;

            }

        });

        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputConnection inputConnection = et_b12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;

            }

        });

        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);
        et_b13.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputConnection inputConnection = et_b13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;

            }

        });

        et_b14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b14.setShowSoftInputOnFocus(false);
        et_b14.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputConnection inputConnection = et_b14.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;

            }

        });

        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputConnection inputConnection = et_b21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;

            }

        });

        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputConnection inputConnection = et_b22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;

            }

        });

        et_b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b23.setShowSoftInputOnFocus(false);
        et_b23.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputConnection inputConnection = et_b23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;

            }

        });

        // Last of the twelve fields. A new input field would need this same setup, plus its own
        // parse block and product terms in the click handler.
        et_b24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b24.setShowSoftInputOnFocus(false);
        et_b24.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputConnection inputConnection = et_b24.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;

            }

        });

        // On success the handler navigates once. The zero-denominator check, a parse failure and
        // an oversized result each show one toast and skip navigation, and all the work runs
        // synchronously on the main thread.
        bt_calcular.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // A NumberFormatException from any parse below ends the whole calculation with a
                // toast, and nothing is navigated. An empty field causes one because
                // Long.parseLong("") throws. A malformed fraction such as "3/" also causes one.
                // Division by a zero denominator on longs never happens here: the divisions below
                // run on doubles, and the gcd step only divides by res, which is not zero.
                try {

                    // A new Bundle is created per click, so keys from an earlier calculation are
                    // never sent along.
                    Bundle bundle = new Bundle();
                    // "#.#" prints whole values without a decimal part: 2.0 becomes "2" and -3.0
                    // becomes "-3". It is used only for entries that the whole-number test below
                    // accepts.
                    DecimalFormat formato = new DecimalFormat("#.#");
                    String valor_a11 = et_a11.getText().toString();
                    String valor_a12 = et_a12.getText().toString();
                    String valor_a21 = et_a21.getText().toString();
                    String valor_a22 = et_a22.getText().toString();
                    String valor_b11 = et_b11.getText().toString();
                    String valor_b12 = et_b12.getText().toString();
                    String valor_b13 = et_b13.getText().toString();
                    String valor_b14 = et_b14.getText().toString();
                    String valor_b21 = et_b21.getText().toString();
                    String valor_b22 = et_b22.getText().toString();
                    String valor_b23 = et_b23.getText().toString();
                    String valor_b24 = et_b24.getText().toString();

                    // Each field is classified in this order: a "/" picks the fraction parse,
                    // otherwise a "." picks decimalAFraccion, otherwise an integer parse with
                    // denominator 1. Because "/" is tested first, "1.5/2" takes the fraction
                    // branch and its numerator "1.5" fails Long.parseLong.
                    if(valor_a11.contains("/")) {

                        // The split happens at the first "/": "-3/4" gives -3 and 4, and "3/-4"
                        // gives 3 and -4. "1/2/3" leaves "2/3" as the denominator text, which
                        // throws NumberFormatException. A typed "3/0" parses fine and is caught by
                        // the zero-denominator check further down.
                        String parteNumerador11 = valor_a11.substring(0, valor_a11.indexOf("/"));
                        String parteDenominador11 = valor_a11.substring(valor_a11.indexOf("/") + 1);
                        num_a11 = Long.parseLong(parteNumerador11);
                        den_a11 = Long.parseLong(parteDenominador11);

                    } else if(valor_a11.contains(".")) {

                        // Returns an already reduced pair with a positive denominator; for
                        // example, "0.25" gives {1, 4}. Malformed or oversized decimals throw
                        // NumberFormatException from inside the helper.
                        long[] a11Fr = decimalAFraccion(valor_a11);
                        num_a11 = a11Fr[0];
                        den_a11 = a11Fr[1];

                    } else {

                        // Long.parseLong accepts an optional leading sign, so "-7" becomes -7/1.
                        // Text outside the long range throws NumberFormatException, just like a
                        // malformed entry.
                        num_a11 = Long.parseLong(valor_a11);
                        den_a11 = 1;

                    }

                    if(valor_a12.contains("/")) {

                        String parteNumerador12 = valor_a12.substring(0, valor_a12.indexOf("/"));
                        String parteDenominador12 = valor_a12.substring(valor_a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(parteNumerador12);
                        den_a12 = Long.parseLong(parteDenominador12);

                    } else if(valor_a12.contains(".")) {

                        long[] a12Fr = decimalAFraccion(valor_a12);
                        num_a12 = a12Fr[0];
                        den_a12 = a12Fr[1];

                    } else {

                        num_a12 = Long.parseLong(valor_a12);
                        den_a12 = 1;

                    }

                    if(valor_a21.contains("/")) {

                        String parteNumerador21 = valor_a21.substring(0, valor_a21.indexOf("/"));
                        String parteDenominador21 = valor_a21.substring(valor_a21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(parteNumerador21);
                        den_a21 = Long.parseLong(parteDenominador21);

                    } else if(valor_a21.contains(".")) {

                        long[] a21Fr = decimalAFraccion(valor_a21);
                        num_a21 = a21Fr[0];
                        den_a21 = a21Fr[1];

                    } else {

                        num_a21 = Long.parseLong(valor_a21);
                        den_a21 = 1;

                    }

                    if(valor_a22.contains("/")) {

                        String parteNumerador22 = valor_a22.substring(0, valor_a22.indexOf("/"));
                        String parteDenominador22 = valor_a22.substring(valor_a22.indexOf("/") + 1);
                        num_a22 = Long.parseLong(parteNumerador22);
                        den_a22 = Long.parseLong(parteDenominador22);

                    } else if(valor_a22.contains(".")) {

                        long[] a22Fr = decimalAFraccion(valor_a22);
                        num_a22 = a22Fr[0];
                        den_a22 = a22Fr[1];

                    } else {

                        num_a22 = Long.parseLong(valor_a22);
                        den_a22 = 1;

                    }

                    // B entries follow the identical three-way parse. All twelve fields are parsed
                    // before any arithmetic, so one bad field aborts the click before a single
                    // product term is computed.
                    if(valor_b11.contains("/")) {

                        String parteNumerador11 = valor_b11.substring(0, valor_b11.indexOf("/"));
                        String parteDenominador11 = valor_b11.substring(valor_b11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(parteNumerador11);
                        den_b11 = Long.parseLong(parteDenominador11);

                    } else if(valor_b11.contains(".")) {

                        long[] b11Fr = decimalAFraccion(valor_b11);
                        num_b11 = b11Fr[0];
                        den_b11 = b11Fr[1];

                    } else {

                        num_b11 = Long.parseLong(valor_b11);
                        den_b11 = 1;

                    }

                    if(valor_b12.contains("/")) {

                        String parteNumerador12 = valor_b12.substring(0, valor_b12.indexOf("/"));
                        String parteDenominador12 = valor_b12.substring(valor_b12.indexOf("/") + 1);
                        num_b12 = Long.parseLong(parteNumerador12);
                        den_b12 = Long.parseLong(parteDenominador12);

                    } else if(valor_b12.contains(".")) {

                        long[] b12Fr = decimalAFraccion(valor_b12);
                        num_b12 = b12Fr[0];
                        den_b12 = b12Fr[1];

                    } else {

                        num_b12 = Long.parseLong(valor_b12);
                        den_b12 = 1;

                    }

                    if(valor_b13.contains("/")) {

                        String parteNumerador13 = valor_b13.substring(0, valor_b13.indexOf("/"));
                        String parteDenominador13 = valor_b13.substring(valor_b13.indexOf("/") + 1);
                        num_b13 = Long.parseLong(parteNumerador13);
                        den_b13 = Long.parseLong(parteDenominador13);

                    } else if(valor_b13.contains(".")) {

                        long[] b13Fr = decimalAFraccion(valor_b13);
                        num_b13 = b13Fr[0];
                        den_b13 = b13Fr[1];

                    } else {

                        num_b13 = Long.parseLong(valor_b13);
                        den_b13 = 1;

                    }

                    if(valor_b14.contains("/")) {

                        String parteNumerador14 = valor_b14.substring(0, valor_b14.indexOf("/"));
                        String parteDenominador14 = valor_b14.substring(valor_b14.indexOf("/") + 1);
                        num_b14 = Long.parseLong(parteNumerador14);
                        den_b14 = Long.parseLong(parteDenominador14);

                    } else if(valor_b14.contains(".")) {

                        long[] b14Fr = decimalAFraccion(valor_b14);
                        num_b14 = b14Fr[0];
                        den_b14 = b14Fr[1];

                    } else {

                        num_b14 = Long.parseLong(valor_b14);
                        den_b14 = 1;

                    }

                    if(valor_b21.contains("/")) {

                        String parteNumerador21 = valor_b21.substring(0, valor_b21.indexOf("/"));
                        String parteDenominador21 = valor_b21.substring(valor_b21.indexOf("/") + 1);
                        num_b21 = Long.parseLong(parteNumerador21);
                        den_b21 = Long.parseLong(parteDenominador21);

                    } else if(valor_b21.contains(".")) {

                        long[] b21Fr = decimalAFraccion(valor_b21);
                        num_b21 = b21Fr[0];
                        den_b21 = b21Fr[1];

                    } else {

                        num_b21 = Long.parseLong(valor_b21);
                        den_b21 = 1;

                    }

                    if(valor_b22.contains("/")) {

                        String parteNumerador22 = valor_b22.substring(0, valor_b22.indexOf("/"));
                        String parteDenominador22 = valor_b22.substring(valor_b22.indexOf("/") + 1);
                        num_b22 = Long.parseLong(parteNumerador22);
                        den_b22 = Long.parseLong(parteDenominador22);

                    } else if(valor_b22.contains(".")) {

                        long[] b22Fr = decimalAFraccion(valor_b22);
                        num_b22 = b22Fr[0];
                        den_b22 = b22Fr[1];

                    } else {

                        num_b22 = Long.parseLong(valor_b22);
                        den_b22 = 1;

                    }

                    if(valor_b23.contains("/")) {

                        String parteNumerador23 = valor_b23.substring(0, valor_b23.indexOf("/"));
                        String parteDenominador23 = valor_b23.substring(valor_b23.indexOf("/") + 1);
                        num_b23 = Long.parseLong(parteNumerador23);
                        den_b23 = Long.parseLong(parteDenominador23);

                    } else if(valor_b23.contains(".")) {

                        long[] b23Fr = decimalAFraccion(valor_b23);
                        num_b23 = b23Fr[0];
                        den_b23 = b23Fr[1];

                    } else {

                        num_b23 = Long.parseLong(valor_b23);
                        den_b23 = 1;

                    }

                    // The last parse; after it, every num_/den_ pair holds this click's values.
                    if(valor_b24.contains("/")) {

                        String parteNumerador24 = valor_b24.substring(0, valor_b24.indexOf("/"));
                        String parteDenominador24 = valor_b24.substring(valor_b24.indexOf("/") + 1);
                        num_b24 = Long.parseLong(parteNumerador24);
                        den_b24 = Long.parseLong(parteDenominador24);

                    } else if(valor_b24.contains(".")) {

                        long[] b24Fr = decimalAFraccion(valor_b24);
                        num_b24 = b24Fr[0];
                        den_b24 = b24Fr[1];

                    } else {

                        num_b24 = Long.parseLong(valor_b24);
                        den_b24 = 1;

                    }

                    // Checked after all twelve parses and before any product. A zero denominator
                    // would make the product denominator zero and the double quotients below
                    // infinite or NaN. The early return skips navigation, so the bundle is never
                    // sent.
                    if (den_a11 == 0 || den_a12 == 0 || den_a21 == 0 || den_a22 == 0
                            || den_b11 == 0 || den_b12 == 0 || den_b13 == 0 || den_b14 == 0
                            || den_b21 == 0 || den_b22 == 0 || den_b23 == 0 || den_b24 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Entry (1,1) is a11·b11 + a12·b21 put over one common denominator. The
                    // numerator is na11·nb11·da12·db21 + na12·nb21·da11·db11 and the denominator
                    // is da11·db11·da12·db21. Example: a11 = 1/2, a12 = 1/3, b11 = 2, b21 = 3 give
                    // 1·2·3·1 + 1·3·2·1 = 12 over 2·1·3·1 = 6.
                    BigInteger sum11 = producto(num_a11, num_b11, den_a12, den_b21)
                            .add(producto(num_a12, num_b21, den_a11, den_b11));
                    // Nonzero because of the check above. It is negative when an odd number of its
                    // four factors carry a typed negative denominator, as in "3/-4".
                    BigInteger den11Big = producto(den_a11, den_b11, den_a12, den_b21);
                    // BigInteger.gcd is never negative and, with a nonzero denominator, is at
                    // least 1, so dividing by it keeps both signs. For example, 12 and 6 give gcd
                    // 6 and the entry 2/1. A zero numerator gives a gcd equal to |denominator|, so
                    // 0/6 becomes 0/1.
                    BigInteger g11 = sum11.gcd(den11Big).max(BigInteger.ONE);
                    // aLong throws ArithmeticException if the reduced value leaves the long range,
                    // and the handler turns that into the "too large" toast. The unreduced
                    // BigInteger may be far larger without harm.
                    long num_ae = aLong(sum11.divide(g11));
                    long den_ae = aLong(den11Big.divide(g11));
                    // Entry (1,2) pairs row 1 of A with column 2 of B (b12, b22). Example: a11 =
                    // 1/2, a12 = 1/3, b12 = 1, b22 = 1 give 1·1·3·1 + 1·1·2·1 = 5 over 6 with gcd
                    // 1, so 5/6 stays as is.
                    BigInteger sum12 = producto(num_a11, num_b12, den_a12, den_b22)
                            .add(producto(num_a12, num_b22, den_a11, den_b12));
                    BigInteger den12Big = producto(den_a11, den_b12, den_a12, den_b22);
                    BigInteger g12 = sum12.gcd(den12Big).max(BigInteger.ONE);
                    long num_af = aLong(sum12.divide(g12));
                    long den_af = aLong(den12Big.divide(g12));
                    // Entry (1,3) uses column 3 of B: b13 partners a11 and b23 partners a12.
                    BigInteger sum13 = producto(num_a11, num_b13, den_a12, den_b23)
                            .add(producto(num_a12, num_b23, den_a11, den_b13));
                    BigInteger den13Big = producto(den_a11, den_b13, den_a12, den_b23);
                    BigInteger g13 = sum13.gcd(den13Big).max(BigInteger.ONE);
                    long num_ag = aLong(sum13.divide(g13));
                    long den_ag = aLong(den13Big.divide(g13));
                    BigInteger sum14 = producto(num_a11, num_b14, den_a12, den_b24)
                            .add(producto(num_a12, num_b24, den_a11, den_b14));
                    BigInteger den14Big = producto(den_a11, den_b14, den_a12, den_b24);
                    BigInteger g14 = sum14.gcd(den14Big).max(BigInteger.ONE);
                    long num_ah = aLong(sum14.divide(g14));
                    long den_ah = aLong(den14Big.divide(g14));
                    // Row 2 of the product uses a21 and a22 in place of a11 and a12; the column
                    // factors and the reduction are unchanged.
                    BigInteger sum21 = producto(num_a21, num_b11, den_a22, den_b21)
                            .add(producto(num_a22, num_b21, den_a21, den_b11));
                    BigInteger den21Big = producto(den_a21, den_b11, den_a22, den_b21);
                    BigInteger g21 = sum21.gcd(den21Big).max(BigInteger.ONE);
                    long num_be = aLong(sum21.divide(g21));
                    long den_be = aLong(den21Big.divide(g21));
                    // Entry (2,2) mirrors entry (1,2) with row 2 of A. A denominator typed
                    // negative in a21 or a22 shows up here as a negative den22Big.
                    BigInteger sum22 = producto(num_a21, num_b12, den_a22, den_b22)
                            .add(producto(num_a22, num_b22, den_a21, den_b12));
                    BigInteger den22Big = producto(den_a21, den_b12, den_a22, den_b22);
                    BigInteger g22 = sum22.gcd(den22Big).max(BigInteger.ONE);
                    long num_bf = aLong(sum22.divide(g22));
                    long den_bf = aLong(den22Big.divide(g22));
                    BigInteger sum23 = producto(num_a21, num_b13, den_a22, den_b23)
                            .add(producto(num_a22, num_b23, den_a21, den_b13));
                    BigInteger den23Big = producto(den_a21, den_b13, den_a22, den_b23);
                    BigInteger g23 = sum23.gcd(den23Big).max(BigInteger.ONE);
                    long num_bg = aLong(sum23.divide(g23));
                    long den_bg = aLong(den23Big.divide(g23));
                    // Last entry, (2,4). All eight reduced pairs exist once this finishes, so any
                    // ArithmeticException has been raised before a single bundle key is written.
                    BigInteger sum24 = producto(num_a21, num_b14, den_a22, den_b24)
                            .add(producto(num_a22, num_b24, den_a21, den_b14));
                    BigInteger den24Big = producto(den_a21, den_b14, den_a22, den_b24);
                    BigInteger g24 = sum24.gcd(den24Big).max(BigInteger.ONE);
                    long num_bh = aLong(sum24.divide(g24));
                    long den_bh = aLong(den24Big.divide(g24));
                    // The double quotient is used only to decide whether the entry is a whole
                    // number. The exact value stays in num/den.
                    double fr_ae = (double) num_ae / den_ae;
                    double fr_af = (double) num_af / den_af;
                    double fr_ag = (double) num_ag / den_ag;
                    double fr_ah = (double) num_ah / den_ah;
                    double fr_be = (double) num_be / den_be;
                    double fr_bf = (double) num_bf / den_bf;
                    double fr_bg = (double) num_bg / den_bg;
                    double fr_bh = (double) num_bh / den_bh;

                    // Math.round returns a long that is widened back to double for the comparison.
                    // For example, 2.0 matches 2 and takes this branch, while 0.8333 rounds to 1
                    // and goes to the fraction branch. A zero numerator always counts as whole
                    // here, so the fraction branch only sees nonzero numerators and denominators.
                    if(fr_ae == Math.round(fr_ae)) {

                        bundle.putString("r11", formato.format(fr_ae));

                    } else {

                        // Reduce the fraction by the gcd, keeping the sign on the numerator
                        if(num_ae > 0 && den_ae > 0) {

                            // With both values nonzero, b starts at 1 or more, so the first a % b
                            // never divides by zero. Putting the larger value in a only saves one
                            // pass, since a smaller a would swap on the first step anyway.
                            a = Math.max(num_ae, den_ae);
                            b = Math.min(num_ae, den_ae);

                            // Each pass replaces (a, b) with (b, a mod b) and keeps the old b in
                            // res; once the remainder reaches zero, res holds the last nonzero
                            // remainder, which is the gcd. For 5/6: a = 6 and b = 5 give res = 5,
                            // b = 1, then res = 1, b = 0, so res = 1 and the output is "5/6".
                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            // Both values are positive, so dividing each by the gcd gives the
                            // positive reduced pair.
                            numR11 = String.valueOf(num_ae / res);
                            denR11 = String.valueOf(den_ae / res);

                        } else if(num_ae < 0 && den_ae < 0) {

                            // Both values are negative: the gcd loop runs on the absolute values,
                            // and dividing by −res flips both signs, so −3/−4 prints as "3/4".
                            long positiveNumAe = Math.abs(num_ae);
                            long positiveDenAe = Math.abs(den_ae);
                            a = Math.max(positiveNumAe, positiveDenAe);
                            b = Math.min(positiveNumAe, positiveDenAe);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR11 = String.valueOf(num_ae / -res);
                            denR11 = String.valueOf(den_ae / -res);

                        } else if(num_ae > 0 && den_ae < 0) {

                            // A positive numerator over a negative denominator: dividing both by
                            // −res moves the minus sign up, so 3/−4 prints as "-3/4". For example,
                            // a11 = "1/-2" with a12 = 0 and b11 = b21 = 1 yields num 1 and den −2
                            // here, and the output "-1/2".
                            long positiveDenAe = Math.abs(den_ae);
                            a = Math.max(num_ae, positiveDenAe);
                            b = Math.min(num_ae, positiveDenAe);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR11 = String.valueOf(num_ae / -res);
                            denR11 = String.valueOf(den_ae / -res);

                        } else if(num_ae < 0 && den_ae > 0) {

                            // The sign is already on the numerator, so only its magnitude goes
                            // through the loop and the division uses +res; −5/6 stays "-5/6".
                            long positiveNumAe = Math.abs(num_ae);
                            a = Math.max(positiveNumAe, den_ae);
                            b = Math.min(positiveNumAe, den_ae);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR11 = String.valueOf(num_ae / res);
                            denR11 = String.valueOf(den_ae / res);

                        }

                        // One of the four sign branches always ran, since both values are nonzero
                        // here, so numR11 and denR11 come from this click. The stored text is the
                        // numerator, "/", and the denominator, as in "-3/4".
                        bundle.putString("r11", numR11 + "/" + denR11);

                    }

                    // Entry (1,2) repeats the whole-or-fraction output under key "r12". This block
                    // and the six after it differ only in which num_/den_ pair and which numR/denR
                    // fields they use.
                    if(fr_af == Math.round(fr_af)) {

                        bundle.putString("r12", formato.format(fr_af));

                    } else {

                        if(num_af > 0 && den_af > 0) {

                            a = Math.max(num_af, den_af);
                            b = Math.min(num_af, den_af);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR12 = String.valueOf(num_af / res);
                            denR12 = String.valueOf(den_af / res);

                        } else if(num_af < 0 && den_af < 0) {

                            long positiveNumAf = Math.abs(num_af);
                            long positiveDenAf = Math.abs(den_af);
                            a = Math.max(positiveNumAf, positiveDenAf);
                            b = Math.min(positiveNumAf, positiveDenAf);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR12 = String.valueOf(num_af / -res);
                            denR12 = String.valueOf(den_af / -res);

                        } else if(num_af > 0 && den_af < 0) {

                            long positiveDenAf = Math.abs(den_af);
                            a = Math.max(num_af, positiveDenAf);
                            b = Math.min(num_af, positiveDenAf);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR12 = String.valueOf(num_af / -res);
                            denR12 = String.valueOf(den_af / -res);

                        } else if(num_af < 0 && den_af > 0) {

                            long positiveNumAf = Math.abs(num_af);
                            a = Math.max(positiveNumAf, den_af);
                            b = Math.min(positiveNumAf, den_af);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR12 = String.valueOf(num_af / res);
                            denR12 = String.valueOf(den_af / res);

                        }

                        bundle.putString("r12", numR12 + "/" + denR12);

                    }

                    if(fr_ag == Math.round(fr_ag)) {

                        bundle.putString("r13", formato.format(fr_ag));

                    } else {

                        if(num_ag > 0 && den_ag > 0) {

                            a = Math.max(num_ag, den_ag);
                            b = Math.min(num_ag, den_ag);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR13 = String.valueOf(num_ag / res);
                            denR13 = String.valueOf(den_ag / res);

                        } else if(num_ag < 0 && den_ag < 0) {

                            long positiveNumAg = Math.abs(num_ag);
                            long positiveDenAg = Math.abs(den_ag);
                            a = Math.max(positiveNumAg, positiveDenAg);
                            b = Math.min(positiveNumAg, positiveDenAg);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR13 = String.valueOf(num_ag / -res);
                            denR13 = String.valueOf(den_ag / -res);

                        } else if(num_ag > 0 && den_ag < 0) {

                            long positiveDenAg = Math.abs(den_ag);
                            a = Math.max(num_ag, positiveDenAg);
                            b = Math.min(num_ag, positiveDenAg);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR13 = String.valueOf(num_ag / -res);
                            denR13 = String.valueOf(den_ag / -res);

                        } else if(num_ag < 0 && den_ag > 0) {

                            long positiveNumAg = Math.abs(num_ag);
                            a = Math.max(positiveNumAg, den_ag);
                            b = Math.min(positiveNumAg, den_ag);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR13 = String.valueOf(num_ag / res);
                            denR13 = String.valueOf(den_ag / res);

                        }

                        bundle.putString("r13", numR13 + "/" + denR13);

                    }

                    // Entry (1,4) goes under "r14". As in every block, a and b are reassigned
                    // before the loop, so values left from the previous entry cannot leak in.
                    if(fr_ah == Math.round(fr_ah)) {

                        bundle.putString("r14", formato.format(fr_ah));

                    } else {

                        if(num_ah > 0 && den_ah > 0) {

                            a = Math.max(num_ah, den_ah);
                            b = Math.min(num_ah, den_ah);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR14 = String.valueOf(num_ah / res);
                            denR14 = String.valueOf(den_ah / res);

                        } else if(num_ah < 0 && den_ah < 0) {

                            long positiveNumAh = Math.abs(num_ah);
                            long positiveDenAh = Math.abs(den_ah);
                            a = Math.max(positiveNumAh, positiveDenAh);
                            b = Math.min(positiveNumAh, positiveDenAh);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR14 = String.valueOf(num_ah / -res);
                            denR14 = String.valueOf(den_ah / -res);

                        } else if(num_ah > 0 && den_ah < 0) {

                            long positiveDenAh = Math.abs(den_ah);
                            a = Math.max(num_ah, positiveDenAh);
                            b = Math.min(num_ah, positiveDenAh);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR14 = String.valueOf(num_ah / -res);
                            denR14 = String.valueOf(den_ah / -res);

                        } else if(num_ah < 0 && den_ah > 0) {

                            long positiveNumAh = Math.abs(num_ah);
                            a = Math.max(positiveNumAh, den_ah);
                            b = Math.min(positiveNumAh, den_ah);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR14 = String.valueOf(num_ah / res);
                            denR14 = String.valueOf(den_ah / res);

                        }

                        bundle.putString("r14", numR14 + "/" + denR14);

                    }

                    // The second row of the product starts here: num_be/den_be is entry (2,1) and
                    // goes under "r21".
                    if(fr_be == Math.round(fr_be)) {

                        bundle.putString("r21", formato.format(fr_be));

                    } else {

                        if(num_be > 0 && den_be > 0) {

                            a = Math.max(num_be, den_be);
                            b = Math.min(num_be, den_be);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR21 = String.valueOf(num_be / res);
                            denR21 = String.valueOf(den_be / res);

                        } else if(num_be < 0 && den_be < 0) {

                            long positiveNumBe = Math.abs(num_be);
                            long positiveDenBe = Math.abs(den_be);
                            a = Math.max(positiveNumBe, positiveDenBe);
                            b = Math.min(positiveNumBe, positiveDenBe);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR21 = String.valueOf(num_be / -res);
                            denR21 = String.valueOf(den_be / -res);

                        } else if(num_be > 0 && den_be < 0) {

                            long positiveDenBe = Math.abs(den_be);
                            a = Math.max(num_be, positiveDenBe);
                            b = Math.min(num_be, positiveDenBe);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR21 = String.valueOf(num_be / -res);
                            denR21 = String.valueOf(den_be / -res);

                        } else if(num_be < 0 && den_be > 0) {

                            long positiveNumBe = Math.abs(num_be);
                            a = Math.max(positiveNumBe, den_be);
                            b = Math.min(positiveNumBe, den_be);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR21 = String.valueOf(num_be / res);
                            denR21 = String.valueOf(den_be / res);

                        }

                        bundle.putString("r21", numR21 + "/" + denR21);

                    }

                    if(fr_bf == Math.round(fr_bf)) {

                        bundle.putString("r22", formato.format(fr_bf));

                    } else {

                        if(num_bf > 0 && den_bf > 0) {

                            a = Math.max(num_bf, den_bf);
                            b = Math.min(num_bf, den_bf);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR22 = String.valueOf(num_bf / res);
                            denR22 = String.valueOf(den_bf / res);

                        } else if((num_bf < 0 && den_bf < 0)) {

                            long positiveNumBf = Math.abs(num_bf);
                            long positiveDenBf = Math.abs(den_bf);
                            a = Math.max(positiveNumBf, positiveDenBf);
                            b = Math.min(positiveNumBf, positiveDenBf);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR22 = String.valueOf(num_bf / -res);
                            denR22 = String.valueOf(den_bf / -res);

                        } else if(num_bf > 0 && den_bf < 0) {

                            long positiveDenBf = Math.abs(den_bf);
                            a = Math.max(num_bf, positiveDenBf);
                            b = Math.min(num_bf, positiveDenBf);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR22 = String.valueOf(num_bf / -res);
                            denR22 = String.valueOf(den_bf / -res);

                        } else if(num_bf < 0 && den_bf > 0) {

                            long positiveNumBf = Math.abs(num_bf);
                            a = Math.max(positiveNumBf, den_bf);
                            b = Math.min(positiveNumBf, den_bf);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR22 = String.valueOf(num_bf / res);
                            denR22 = String.valueOf(den_bf / res);

                        }

                        // denR22 is positive in every one of the four sign branches, so a minus
                        // sign can only appear before the numerator in the stored text.
                        bundle.putString("r22", numR22 + "/" + denR22);

                    }

                    // Entry (2,3) goes under "r23". The whole-number test reads only the double,
                    // while the fraction text comes from the exact long pair.
                    if(fr_bg == Math.round(fr_bg)) {

                        bundle.putString("r23", formato.format(fr_bg));

                    } else {

                        if(num_bg > 0 && den_bg > 0) {

                            a = Math.max(num_bg, den_bg);
                            b = Math.min(num_bg, den_bg);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR23 = String.valueOf(num_bg / res);
                            denR23 = String.valueOf(den_bg / res);

                        } else if(num_bg < 0 && den_bg < 0) {

                            long positiveNumBg = Math.abs(num_bg);
                            long positiveDenBg = Math.abs(den_bg);
                            a = Math.max(positiveNumBg, positiveDenBg);
                            b = Math.min(positiveNumBg, positiveDenBg);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR23 = String.valueOf(num_bg / -res);
                            denR23 = String.valueOf(den_bg / -res);

                        } else if(num_bg > 0 && den_bg < 0) {

                            long positiveDenBg = Math.abs(den_bg);
                            a = Math.max(num_bg, positiveDenBg);
                            b = Math.min(num_bg, positiveDenBg);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR23 = String.valueOf(num_bg / -res);
                            denR23 = String.valueOf(den_bg / -res);

                        } else if(num_bg < 0 && den_bg > 0) {

                            long positiveNumBg = Math.abs(num_bg);
                            a = Math.max(positiveNumBg, den_bg);
                            b = Math.min(positiveNumBg, den_bg);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR23 = String.valueOf(num_bg / res);
                            denR23 = String.valueOf(den_bg / res);

                        }

                        bundle.putString("r23", numR23 + "/" + denR23);

                    }

                    // The last entry, (2,4), goes under "r24"; after this block the bundle holds
                    // all eight result strings.
                    if(fr_bh == Math.round(fr_bh)) {

                        bundle.putString("r24", formato.format(fr_bh));

                    } else {

                        if(num_bh > 0 && den_bh > 0) {

                            a = Math.max(num_bh, den_bh);
                            b = Math.min(num_bh, den_bh);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR24 = String.valueOf(num_bh / res);
                            denR24 = String.valueOf(den_bh / res);

                        } else if(num_bh < 0 && den_bh < 0) {

                            long positiveNumBh = Math.abs(num_bh);
                            long positiveDenBh = Math.abs(den_bh);
                            a = Math.max(positiveNumBh, positiveDenBh);
                            b = Math.min(positiveNumBh, positiveDenBh);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR24 = String.valueOf(num_bh / -res);
                            denR24 = String.valueOf(den_bh / -res);

                        } else if(num_bh > 0 && den_bh < 0) {

                            long positiveDenBh = Math.abs(den_bh);
                            a = Math.max(num_bh, positiveDenBh);
                            b = Math.min(num_bh, positiveDenBh);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR24 = String.valueOf(num_bh / -res);
                            denR24 = String.valueOf(den_bh / -res);

                        } else if(num_bh < 0 && den_bh > 0) {

                            long positiveNumBh = Math.abs(num_bh);
                            a = Math.max(positiveNumBh, den_bh);
                            b = Math.min(positiveNumBh, den_bh);

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);

                            numR24 = String.valueOf(num_bh / res);
                            denR24 = String.valueOf(den_bh / res);

                        }

                        bundle.putString("r24", numR24 + "/" + denR24);

                    }

                    // Reached only after all eight keys r11 to r24 are in the bundle. The action
                    // id selects the destination and the bundle is handed over as its arguments.
                    navController.navigate(R.id.flecha_2x2x4Aresultado, bundle);

                } catch (NumberFormatException nfe) {

                    // Covers every parse failure, including empty fields, malformed fractions or
                    // decimals, and decimals whose reduced pair does not fit a long, so all of
                    // them show the same "enter all values" message.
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
        // trim removes surrounding spaces, and the BigDecimal constructor throws
        // NumberFormatException for text such as "1.2.3" or ".", which the click handler reports.
        // stripTrailingZeros makes "0.250" and "0.25" produce the same pair.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // Stripping can leave a negative scale: "100.0" becomes 1E+2 with scale −2. Resetting the
        // scale to 0 restores 100 without rounding; without this step, TEN.pow below would get a
        // negative exponent and throw ArithmeticException.
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        // The value equals unscaled / 10^scale, so 0.25 (unscaled 25, scale 2) gives 25/100 and
        // −1.5 gives −15/10.
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        // The gcd is positive because the denominator is a power of ten, so den stays positive and
        // the sign remains on num. For example, 25/100 reduces by 25 to 1/4, and −15/10 reduces by
        // 5 to −3/2.
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // Oversized values are reported as NumberFormatException so they share the bad-input
        // toast. For example, "0.0000000000000000001" reduces to 1/10^19, and 10^19 has bit length
        // 64, so it throws.
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        // The numerator comes first and the denominator second, which is the order the callers
        // read them in.
        return new long[]{num.longValue(), den.longValue()};
    }
}
