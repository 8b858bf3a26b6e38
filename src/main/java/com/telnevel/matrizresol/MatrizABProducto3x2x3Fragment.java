/*
 * Multiplies a 3×2 matrix A by a 2×3 matrix B using exact fractions, then passes the nine entries
 * of the 3×3 result as strings to the next screen through navigation. onCreateView inflates the
 * layout. onViewCreated wires each of the twelve entry fields to the in-layout keyboard and sets a
 * click listener on the calculate button. On a click, each field is parsed into a numerator and
 * denominator held in instance fields. Each product entry is then summed as a BigInteger fraction,
 * reduced, narrowed to long, and written either as a whole number or as "num/den" with a positive
 * denominator. Bad input, a zero denominator or a result too large for a long ends in a toast, and
 * no navigation happens.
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

public class MatrizABProducto3x2x3Fragment extends Fragment {

    /**
     * Numerator and denominator of each input entry as parsed by the latest click. The product
     * formulas below pair a_i1 with b_1j and a_i2 with b_2j, so a32 is row 3, column 2 of A. They
     * start at zero. A click that reaches the products has rewritten all twelve pairs first,
     * because any failed parse jumps straight to a catch.
     */
    long num_a11 = 0, num_a12 = 0, num_a21 = 0, num_a22 = 0, num_a31 = 0, num_a32 = 0,
            den_a11 = 0, den_a12 = 0, den_a21 = 0, den_a22 = 0, den_a31 = 0, den_a32 = 0,
            num_b11 = 0, num_b12 = 0, num_b13 = 0, num_b21 = 0, num_b22 = 0, num_b23 = 0,
            den_b11 = 0, den_b12 = 0, den_b13 = 0, den_b21 = 0, den_b22 = 0, den_b23 = 0;
    /**
     * Display strings for the reduced numerator and denominator of each result entry. They are
     * assigned only on the fraction branch of an entry and read right after, so a value left from
     * an earlier click is never the one shown.
     */
    String numR11, numR12, numR13, denR11, denR12, denR13, numR21, numR22, numR23,
            denR21, denR22, denR23, numR31, numR32, numR33, denR31, denR32, denR33;
    /**
     * Scratch registers for Euclid's algorithm, shared by all nine result entries. When a loop
     * ends, res holds the gcd, gcdDividend equals res and gcdDivisor is zero. Each entry sets them
     * afresh before its own loop, so leftovers from another entry do not matter.
     */
    long gcdDividend = 0, gcdDivisor = 0, res = 0;

    /**
     * Inflates the layout with attachToRoot false, because the fragment framework adds the
     * returned view to container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_abproducto3x2x3, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The view is fully inflated here, so every findViewById below can resolve its id.
        super.onViewCreated(view, savedInstanceState);

        // Navigation.findNavController looks for the NavController on this view and its ancestors.
        // It is fetched once and captured by the click listener, which uses it only after every
        // result is ready.
        NavController navController = Navigation.findNavController(view);

        // Every view is looked up once. The anonymous listeners below capture these locals, which
        // must stay effectively final for Java to allow that.
        Button bt_calcular = view.findViewById(R.id.bt_calcular);
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a31 = view.findViewById(R.id.et_a31);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a22 = view.findViewById(R.id.et_a22);
        EditText et_a32 = view.findViewById(R.id.et_a32);
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b13 = view.findViewById(R.id.et_b13);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b22 = view.findViewById(R.id.et_b22);
        EditText et_b23 = view.findViewById(R.id.et_b23);
        // The custom keyboard view that all twelve fields share. Each field's touch listener gives
        // it a new input connection.
        MyKeyboard teclado = view.findViewById(R.id.teclado);


        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        // On every touch, a new InputConnection for this field is handed to the keyboard, so keys
        // pressed afterwards edit whichever field was touched last.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // A blank EditorInfo is passed for onCreateInputConnection to fill in. Only the
                // returned connection is kept.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                // This replaces the connection set by any earlier touch, which is how the one
                // keyboard moves between fields.
                teclado.setInputConnection(ic);

                // Returning false leaves the touch unconsumed, so the EditText still gets its
                // normal handling, such as focus and cursor placement.
                return false;
            }
        });


        // Row 1, column 2 of A is wired the same way. Each listener refers only to its own field
        // and the shared keyboard, so the order of these blocks does not matter.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                return false;
            }
        });

        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                InputConnection ic = et_a21.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                return false;
            }
        });


        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                InputConnection ic = et_a22.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                return false;
            }
        });
        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                InputConnection ic = et_a31.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                return false;
            }
        });


        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        et_a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                InputConnection ic = et_a32.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                return false;
            }
        });


        // The six entries of B get the same treatment as the six of A above. All twelve fields
        // share one keyboard, whose connection is replaced on each touch.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                InputConnection ic = et_b11.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                return false;
            }
        });

        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                InputConnection ic = et_b12.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                return false;
            }
        });

        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);
        et_b13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                InputConnection ic = et_b13.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                return false;
            }
        });

        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                InputConnection ic = et_b21.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                return false;
            }
        });

        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                InputConnection ic = et_b22.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                return false;
            }
        });

        et_b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b23.setShowSoftInputOnFocus(false);
        et_b23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {

                InputConnection ic = et_b23.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                return false;
            }
        });


        // Each click recomputes everything from the current text of the fields. Apart from the
        // field storage, which is rewritten, nothing is carried over from an earlier click.
        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // All steps from reading the fields to navigating sit in one try block. The first
                // failing parse or oversized result ends the click at a catch with a toast.
                try {

                    // Collects the nine result strings under the keys r11 to r33. It goes to
                    // navigate as the destination's arguments.
                    Bundle bundle = new Bundle();
                    // "#.#" prints at most one fraction digit and drops a trailing ".0". It is
                    // used only for whole values, so 5.0 becomes "5" and -2.0 becomes "-2".
                    DecimalFormat decimalFormat = new DecimalFormat("#.#");
                    // All twelve texts are read before any parsing, so the calculation uses one
                    // snapshot of the input.
                    String String_a11 = et_a11.getText().toString();
                    String String_a12 = et_a12.getText().toString();
                    String String_a21 = et_a21.getText().toString();
                    String String_a22 = et_a22.getText().toString();
                    String String_a31 = et_a31.getText().toString();
                    String String_a32 = et_a32.getText().toString();
                    String String_b11 = et_b11.getText().toString();
                    String String_b12 = et_b12.getText().toString();
                    String String_b13 = et_b13.getText().toString();
                    String String_b21 = et_b21.getText().toString();
                    String String_b22 = et_b22.getText().toString();
                    String String_b23 = et_b23.getText().toString();

                    // Each entry is read as "num/den", as a decimal (turned into a fraction
                    // by reading its digits exactly) or as an integer
                    if (String_a11.contains("/")) {
                        // Text before the first "/" is the numerator and everything after it is
                        // the denominator, so "3/4" gives 3 and 4. With "1/2/3" the string "2/3"
                        // reaches parseLong, which throws NumberFormatException. Signs are kept as
                        // typed, so "1/-2" stores a denominator of -2.
                        String String_num_a11 = String_a11.substring(0, String_a11.indexOf("/"));
                        String String_den_a11 = String_a11.substring(String_a11.indexOf("/") + 1);
                        // parseLong also throws for a value outside the long range, and for a
                        // decimal on either side, such as "1.5/2", because the "/" test is checked
                        // before the "." test.
                        num_a11 = Long.parseLong(String_num_a11);
                        den_a11 = Long.parseLong(String_den_a11);
                    } else if (String_a11.contains(".")) {
                        // A field with "." but no "/" becomes an exact reduced fraction, for
                        // example "0.75" gives 3 and 4.
                        long[] a11Fr = decimalAFraccion(String_a11);
                        // Index 0 of the returned pair is the numerator and index 1 is the
                        // denominator, which is always positive.
                        num_a11 = a11Fr[0];
                        den_a11 = a11Fr[1];

                    } else {
                        // An empty field throws NumberFormatException here, as does a lone "." in
                        // decimalAFraccion. The catch below turns either case into a toast, and no
                        // navigation happens.
                        num_a11 = Long.parseLong(String_a11);
                        // An integer is stored over 1, so "-7" becomes -7/1.
                        den_a11 = 1;
                    }

                    // a12 goes through the same three-way split as a11. The tests run in order, so
                    // text that holds both "/" and "." always takes the "/" branch.
                    if (String_a12.contains("/")) {
                        String String_num_a12 = String_a12.substring(0, String_a12.indexOf("/"));
                        String String_den_a12 = String_a12.substring(String_a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(String_num_a12);
                        den_a12 = Long.parseLong(String_den_a12);
                    } else if (String_a12.contains(".")) {
                        long[] a12Fr = decimalAFraccion(String_a12);
                        num_a12 = a12Fr[0];
                        den_a12 = a12Fr[1];

                    } else {
                        num_a12 = Long.parseLong(String_a12);
                        den_a12 = 1;
                    }

                    // parseLong accepts a leading "+", so "+4" in a21 is stored as 4 over 1.
                    if (String_a21.contains("/")) {
                        String String_num_a21 = String_a21.substring(0, String_a21.indexOf("/"));
                        String String_den_a21 = String_a21.substring(String_a21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(String_num_a21);
                        den_a21 = Long.parseLong(String_den_a21);
                    } else if (String_a21.contains(".")) {
                        long[] a21Fr = decimalAFraccion(String_a21);
                        num_a21 = a21Fr[0];
                        den_a21 = a21Fr[1];

                    } else {
                        num_a21 = Long.parseLong(String_a21);
                        den_a21 = 1;
                    }

                    // The "/" and integer paths do not trim spaces, so " 4" throws there.
                    // decimalAFraccion trims its text before parsing.
                    if (String_a22.contains("/")) {
                        String String_num_a22 = String_a22.substring(0, String_a22.indexOf("/"));
                        String String_den_a22 = String_a22.substring(String_a22.indexOf("/") + 1);
                        num_a22 = Long.parseLong(String_num_a22);
                        den_a22 = Long.parseLong(String_den_a22);
                    } else if (String_a22.contains(".")) {
                        long[] a22Fr = decimalAFraccion(String_a22);
                        num_a22 = a22Fr[0];
                        den_a22 = a22Fr[1];

                    } else {
                        num_a22 = Long.parseLong(String_a22);
                        den_a22 = 1;
                    }

                    // A lone "-" fails because it is not a long. A lone "/" splits into two empty
                    // strings, and parseLong rejects both.
                    if (String_a31.contains("/")) {
                        String String_num_a31 = String_a31.substring(0, String_a31.indexOf("/"));
                        String String_den_a31 = String_a31.substring(String_a31.indexOf("/") + 1);
                        num_a31 = Long.parseLong(String_num_a31);
                        den_a31 = Long.parseLong(String_den_a31);
                    } else if (String_a31.contains(".")) {
                        long[] a31Fr = decimalAFraccion(String_a31);
                        num_a31 = a31Fr[0];
                        den_a31 = a31Fr[1];

                    } else {
                        num_a31 = Long.parseLong(String_a31);
                        den_a31 = 1;
                    }

                    // The decimal path accepts the forms BigDecimal accepts, such as ".5", which
                    // gives 1/2, and "2.", which gives 2/1.
                    if (String_a32.contains("/")) {
                        String String_num_a32 = String_a32.substring(0, String_a32.indexOf("/"));
                        String String_den_a32 = String_a32.substring(String_a32.indexOf("/") + 1);
                        num_a32 = Long.parseLong(String_num_a32);
                        den_a32 = Long.parseLong(String_den_a32);
                    } else if (String_a32.contains(".")) {
                        long[] a32Fr = decimalAFraccion(String_a32);
                        num_a32 = a32Fr[0];
                        den_a32 = a32Fr[1];

                    } else {
                        num_a32 = Long.parseLong(String_a32);
                        den_a32 = 1;
                    }

                    // B entries are parsed exactly like those of A. If one of them fails, the A
                    // fields already hold new values, but the click stops at the catch, and the
                    // next click rewrites them all again before using them.
                    if (String_b11.contains("/")) {
                        String String_num_b11 = String_b11.substring(0, String_b11.indexOf("/"));
                        String String_den_b11 = String_b11.substring(String_b11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(String_num_b11);
                        den_b11 = Long.parseLong(String_den_b11);
                    } else if (String_b11.contains(".")) {
                        long[] b11Fr = decimalAFraccion(String_b11);
                        num_b11 = b11Fr[0];
                        den_b11 = b11Fr[1];

                    } else {
                        num_b11 = Long.parseLong(String_b11);
                        den_b11 = 1;
                    }

                    // Here too the denominator keeps its sign: "3/-6" stores 3 over -6. The sign
                    // is only moved to the numerator when the result entries are formatted.
                    if (String_b12.contains("/")) {
                        String String_num_b12 = String_b12.substring(0, String_b12.indexOf("/"));
                        String String_den_b12 = String_b12.substring(String_b12.indexOf("/") + 1);
                        num_b12 = Long.parseLong(String_num_b12);
                        den_b12 = Long.parseLong(String_den_b12);
                    } else if (String_b12.contains(".")) {
                        long[] b12Fr = decimalAFraccion(String_b12);
                        num_b12 = b12Fr[0];
                        den_b12 = b12Fr[1];

                    } else {
                        num_b12 = Long.parseLong(String_b12);
                        den_b12 = 1;
                    }

                    // Zero is a valid numerator, so "0/5" stores 0 over 5. Only the denominator is
                    // tested against zero below.
                    if (String_b13.contains("/")) {
                        String String_num_b13 = String_b13.substring(0, String_b13.indexOf("/"));
                        String String_den_b13 = String_b13.substring(String_b13.indexOf("/") + 1);
                        num_b13 = Long.parseLong(String_num_b13);
                        den_b13 = Long.parseLong(String_den_b13);
                    } else if (String_b13.contains(".")) {
                        long[] b13Fr = decimalAFraccion(String_b13);
                        num_b13 = b13Fr[0];
                        den_b13 = b13Fr[1];

                    } else {
                        num_b13 = Long.parseLong(String_b13);
                        den_b13 = 1;
                    }

                    // "00.500" becomes 1 over 2 once trailing zeros are stripped and the fraction
                    // is reduced.
                    if (String_b21.contains("/")) {
                        String String_num_b21 = String_b21.substring(0, String_b21.indexOf("/"));
                        String String_den_b21 = String_b21.substring(String_b21.indexOf("/") + 1);
                        num_b21 = Long.parseLong(String_num_b21);
                        den_b21 = Long.parseLong(String_den_b21);
                    } else if (String_b21.contains(".")) {
                        long[] b21Fr = decimalAFraccion(String_b21);
                        num_b21 = b21Fr[0];
                        den_b21 = b21Fr[1];

                    } else {
                        num_b21 = Long.parseLong(String_b21);
                        den_b21 = 1;
                    }

                    // A long literal such as 9223372036854775808 is out of range, so parseLong
                    // throws and the user sees the same toast as for an empty field.
                    if (String_b22.contains("/")) {
                        String String_num_b22 = String_b22.substring(0, String_b22.indexOf("/"));
                        String String_den_b22 = String_b22.substring(String_b22.indexOf("/") + 1);
                        num_b22 = Long.parseLong(String_num_b22);
                        den_b22 = Long.parseLong(String_den_b22);
                    } else if (String_b22.contains(".")) {
                        long[] b22Fr = decimalAFraccion(String_b22);
                        num_b22 = b22Fr[0];
                        den_b22 = b22Fr[1];

                    } else {
                        num_b22 = Long.parseLong(String_b22);
                        den_b22 = 1;
                    }

                    // This is the last entry parsed. The zero-denominator check runs only after
                    // all twelve parses succeed.
                    if (String_b23.contains("/")) {
                        String String_num_b23 = String_b23.substring(0, String_b23.indexOf("/"));
                        String String_den_b23 = String_b23.substring(String_b23.indexOf("/") + 1);
                        num_b23 = Long.parseLong(String_num_b23);
                        den_b23 = Long.parseLong(String_den_b23);
                    } else if (String_b23.contains(".")) {
                        long[] b23Fr = decimalAFraccion(String_b23);
                        num_b23 = b23Fr[0];
                        den_b23 = b23Fr[1];

                    } else {
                        num_b23 = Long.parseLong(String_b23);
                        den_b23 = 1;
                    }

                    // Only a "/" entry can give a zero denominator: the decimal path yields a
                    // power of ten divided by a gcd, and the integer path sets 1. A single zero
                    // anywhere stops the click here before any product is formed, so no division
                    // below can meet zero.
                    if (den_a11 == 0 || den_a12 == 0 || den_a21 == 0 || den_a22 == 0
                            || den_a31 == 0 || den_a32 == 0 || den_b11 == 0 || den_b12 == 0
                            || den_b13 == 0 || den_b21 == 0 || den_b22 == 0 || den_b23 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Entry ij of A·B = ai1·b1j + ai2·b2j, summed exactly over the product of all
                    // four denominators and reduced by their gcd
                    BigInteger numR11IntBig = producto(num_a11, num_b11, den_a12, den_b21)
                            .add(producto(num_a12, num_b21, den_a11, den_b11));
                    // Worked case: a11 = 1/2, a12 = 1/3, b11 = 2, b21 = 3/4. The numerator is
                    // 1·2·3·4 + 1·3·2·1 = 30 and the denominator is 2·1·3·4 = 24. The gcd 6
                    // reduces this to 5/4, which equals 1/2·2 + 1/3·3/4.
                    BigInteger denR11IntBig = producto(den_a11, den_b11, den_a12, den_b21);
                    // BigInteger.gcd is never negative, so dividing by it keeps the signs of
                    // numerator and denominator as they are. The max with ONE keeps the divisor at
                    // least 1.
                    BigInteger g11 = numR11IntBig.gcd(denR11IntBig).max(BigInteger.ONE);
                    // aLong throws ArithmeticException when a reduced part needs more than 63
                    // bits. The four-way products may go beyond the long range along the way, as
                    // long as the reduced result fits.
                    long numR11Int = aLong(numR11IntBig.divide(g11));
                    long denR11Int = aLong(denR11IntBig.divide(g11));
                    // Column 2 of B follows the same pattern with row 1 of A: a11 meets b12 and
                    // a12 meets b22.
                    BigInteger numR12IntBig = producto(num_a11, num_b12, den_a12, den_b22)
                            .add(producto(num_a12, num_b22, den_a11, den_b12));
                    BigInteger denR12IntBig = producto(den_a11, den_b12, den_a12, den_b22);
                    BigInteger g12 = numR12IntBig.gcd(denR12IntBig).max(BigInteger.ONE);
                    long numR12Int = aLong(numR12IntBig.divide(g12));
                    long denR12Int = aLong(denR12IntBig.divide(g12));
                    BigInteger numR13IntBig = producto(num_a11, num_b13, den_a12, den_b23)
                            .add(producto(num_a12, num_b23, den_a11, den_b13));
                    BigInteger denR13IntBig = producto(den_a11, den_b13, den_a12, den_b23);
                    BigInteger g13 = numR13IntBig.gcd(denR13IntBig).max(BigInteger.ONE);
                    long numR13Int = aLong(numR13IntBig.divide(g13));
                    long denR13Int = aLong(denR13IntBig.divide(g13));

                    // Row 2 repeats the pattern with a21 and a22. Each entry uses its own gcd, so
                    // no reduction depends on another entry.
                    BigInteger numR21IntBig = producto(num_a21, num_b11, den_a22, den_b21)
                            .add(producto(num_a22, num_b21, den_a21, den_b11));
                    BigInteger denR21IntBig = producto(den_a21, den_b11, den_a22, den_b21);
                    BigInteger g21 = numR21IntBig.gcd(denR21IntBig).max(BigInteger.ONE);
                    long numR21Int = aLong(numR21IntBig.divide(g21));
                    long denR21Int = aLong(denR21IntBig.divide(g21));
                    BigInteger numR22IntBig = producto(num_a21, num_b12, den_a22, den_b22)
                            .add(producto(num_a22, num_b22, den_a21, den_b12));
                    BigInteger denR22IntBig = producto(den_a21, den_b12, den_a22, den_b22);
                    BigInteger g22 = numR22IntBig.gcd(denR22IntBig).max(BigInteger.ONE);
                    long numR22Int = aLong(numR22IntBig.divide(g22));
                    long denR22Int = aLong(denR22IntBig.divide(g22));
                    BigInteger numR23IntBig = producto(num_a21, num_b13, den_a22, den_b23)
                            .add(producto(num_a22, num_b23, den_a21, den_b13));
                    BigInteger denR23IntBig = producto(den_a21, den_b13, den_a22, den_b23);
                    BigInteger g23 = numR23IntBig.gcd(denR23IntBig).max(BigInteger.ONE);
                    long numR23Int = aLong(numR23IntBig.divide(g23));
                    long denR23Int = aLong(denR23IntBig.divide(g23));

                    // Row 3 uses a31 and a32 against the three columns of B.
                    BigInteger numR31IntBig = producto(num_a31, num_b11, den_a32, den_b21)
                            .add(producto(num_a32, num_b21, den_a31, den_b11));
                    BigInteger denR31IntBig = producto(den_a31, den_b11, den_a32, den_b21);
                    BigInteger g31 = numR31IntBig.gcd(denR31IntBig).max(BigInteger.ONE);
                    long numR31Int = aLong(numR31IntBig.divide(g31));
                    long denR31Int = aLong(denR31IntBig.divide(g31));
                    BigInteger numR32IntBig = producto(num_a31, num_b12, den_a32, den_b22)
                            .add(producto(num_a32, num_b22, den_a31, den_b12));
                    BigInteger denR32IntBig = producto(den_a31, den_b12, den_a32, den_b22);
                    BigInteger g32 = numR32IntBig.gcd(denR32IntBig).max(BigInteger.ONE);
                    long numR32Int = aLong(numR32IntBig.divide(g32));
                    long denR32Int = aLong(denR32IntBig.divide(g32));
                    BigInteger numR33IntBig = producto(num_a31, num_b13, den_a32, den_b23)
                            .add(producto(num_a32, num_b23, den_a31, den_b13));
                    BigInteger denR33IntBig = producto(den_a31, den_b13, den_a32, den_b23);
                    BigInteger g33 = numR33IntBig.gcd(denR33IntBig).max(BigInteger.ONE);
                    long numR33Int = aLong(numR33IntBig.divide(g33));
                    long denR33Int = aLong(denR33IntBig.divide(g33));


                    // The double quotient is used only to decide whether the entry is whole. The
                    // exact fraction still comes from the long numerator and denominator.
                    double R11 = ((double) numR11Int / denR11Int);
                    double R12 = ((double) numR12Int / denR12Int);
                    double R13 = ((double) numR13Int / denR13Int);

                    double R21 = ((double) numR21Int / denR21Int);
                    double R22 = ((double) numR22Int / denR22Int);
                    double R23 = ((double) numR23Int / denR23Int);

                    double R31 = ((double) numR31Int / denR31Int);
                    double R32 = ((double) numR32Int / denR32Int);
                    double R33 = ((double) numR33Int / denR33Int);

                    // Whole results are shown as numbers; the rest are reduced by their gcd
                    // (Euclid's algorithm, left in res) with the sign kept on the numerator
                    if (R11 == Math.round(R11)) {
                        // Math.round returns a long, which is widened back to double for the
                        // comparison. A pair reduced to 5/1 gives 5.0, which equals its rounding,
                        // and "#.#" writes it as "5".
                        bundle.putString("r11", decimalFormat.format(R11));
                    } else {
                        // Neither part is zero on this branch: the denominator was checked above,
                        // and a zero numerator gives 0.0, which takes the whole branch. So exactly
                        // one of the four sign cases runs, and it always sets numR11 and denR11.
                        if (numR11Int > 0 && denR11Int > 0) {
                            // Euclid on positives, traced for 5/4: max 5 and min 4 give res 4 and
                            // remainder 1, then res 1 and remainder 0, so the loop stops with res
                            // 1 and the strings are "5" and "4". Because the pair was already
                            // reduced above, the gcd found here is 1.
                            gcdDividend = Math.max(numR11Int, denR11Int);
                            gcdDivisor = Math.min(numR11Int, denR11Int);
                            // A do-while is enough because gcdDivisor starts as the smaller of two
                            // nonzero magnitudes, so the first modulo never divides by zero.
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR11 = String.valueOf(numR11Int / res);
                            denR11 = String.valueOf(denR11Int / res);

                        } else if (numR11Int < 0 && denR11Int < 0) {

                            // Both parts negative: Euclid works on the magnitudes, and dividing
                            // both parts by -res flips both signs, so -3/-4 is shown as "3/4".
                            long numR11IntAux = Math.abs(numR11Int);
                            long denR11IntAux = Math.abs(denR11Int);
                            gcdDividend = Math.max(numR11IntAux, denR11IntAux);
                            gcdDivisor = Math.min(numR11IntAux, denR11IntAux);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            // Dividing by the negated gcd is what makes both strings positive
                            // here.
                            numR11 = String.valueOf(numR11Int / (-res));
                            denR11 = String.valueOf(denR11Int / (-res));

                        } else if (numR11Int > 0 && denR11Int < 0) {
                            // Positive over negative: dividing both parts by -res moves the minus
                            // sign to the numerator, so 3/-4 is shown as "-3/4".
                            long denR11IntAux = Math.abs(denR11Int);
                            gcdDividend = Math.max(numR11Int, denR11IntAux);
                            gcdDivisor = Math.min(numR11Int, denR11IntAux);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR11 = String.valueOf(numR11Int / (-res));
                            denR11 = String.valueOf(denR11Int / (-res));

                        } else if (numR11Int < 0 && denR11Int > 0) {
                            // Negative over positive already has the sign on the numerator, so
                            // dividing by res keeps it, and -3/4 stays "-3/4".
                            long numR11IntAux = Math.abs(numR11Int);
                            gcdDividend = Math.max(numR11IntAux, denR11Int);
                            gcdDivisor = Math.min(numR11IntAux, denR11Int);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR11 = String.valueOf(numR11Int / res);
                            denR11 = String.valueOf(denR11Int / res);
                        }

                        // In every case the fraction is written with a positive denominator,
                        // joined as "num/den".
                        bundle.putString("r11", numR11 + "/" + denR11);
                    }

                    // r12 follows the same rules as r11. The shared gcd registers are overwritten
                    // at the start of its loop, so nothing left over from r11 affects it.
                    if (R12 == Math.round(R12)) {
                        bundle.putString("r12", decimalFormat.format(R12));
                    } else {
                        if (numR12Int > 0 && denR12Int > 0) {
                            gcdDividend = Math.max(numR12Int, denR12Int);
                            gcdDivisor = Math.min(numR12Int, denR12Int);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR12 = String.valueOf(numR12Int / res);
                            denR12 = String.valueOf(denR12Int / res);

                        } else if (numR12Int < 0 && denR12Int < 0) {
                            long numR12IntAux = Math.abs(numR12Int);
                            long denR12IntAux = Math.abs(denR12Int);
                            gcdDividend = Math.max(numR12IntAux, denR12IntAux);
                            gcdDivisor = Math.min(numR12IntAux, denR12IntAux);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR12 = String.valueOf(numR12Int / (-res));
                            denR12 = String.valueOf(denR12Int / (-res));

                        } else if (numR12Int > 0 && denR12Int < 0) {
                            long denR12IntAux = Math.abs(denR12Int);
                            gcdDividend = Math.max(numR12Int, denR12IntAux);
                            gcdDivisor = Math.min(numR12Int, denR12IntAux);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR12 = String.valueOf(numR12Int / (-res));
                            denR12 = String.valueOf(denR12Int / (-res));

                        } else if (numR12Int < 0 && denR12Int > 0) {
                            long numR12IntAux = Math.abs(numR12Int);
                            gcdDividend = Math.max(numR12IntAux, denR12Int);
                            gcdDivisor = Math.min(numR12IntAux, denR12Int);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR12 = String.valueOf(numR12Int / res);
                            denR12 = String.valueOf(denR12Int / res);

                        }


                        bundle.putString("r12", numR12 + "/" + denR12);
                    }

                    // A result such as 2/-6 never arrives here in that form: the reduction above
                    // turns it into 1/-3, and the positive-over-negative case then shows "-1/3".
                    if (R13 == Math.round(R13)) {
                        bundle.putString("r13", decimalFormat.format(R13));
                    } else {
                        if (numR13Int > 0 && denR13Int > 0) {
                            gcdDividend = Math.max(numR13Int, denR13Int);
                            gcdDivisor = Math.min(numR13Int, denR13Int);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR13 = String.valueOf(numR13Int / res);
                            denR13 = String.valueOf(denR13Int / res);

                        } else if (numR13Int < 0 && denR13Int < 0) {

                            long numR13IntAux = Math.abs(numR13Int);
                            long denR13IntAux = Math.abs(denR13Int);
                            gcdDividend = Math.max(numR13IntAux, denR13IntAux);
                            gcdDivisor = Math.min(numR13IntAux, denR13IntAux);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR13 = String.valueOf(numR13Int / (-res));
                            denR13 = String.valueOf(denR13Int / (-res));

                        } else if (numR13Int > 0 && denR13Int < 0) {
                            long denR13IntAux = Math.abs(denR13Int);
                            gcdDividend = Math.max(numR13Int, denR13IntAux);
                            gcdDivisor = Math.min(numR13Int, denR13IntAux);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR13 = String.valueOf(numR13Int / (-res));
                            denR13 = String.valueOf(denR13Int / (-res));

                        } else if (numR13Int < 0 && denR13Int > 0) {
                            long numR13IntAux = Math.abs(numR13Int);
                            gcdDividend = Math.max(numR13IntAux, denR13Int);
                            gcdDivisor = Math.min(numR13IntAux, denR13Int);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR13 = String.valueOf(numR13Int / res);
                            denR13 = String.valueOf(denR13Int / res);
                        }

                        bundle.putString("r13", numR13 + "/" + denR13);
                    }

                    // A zero result, for example when a21·b11 cancels a22·b21, gives 0.0 and is
                    // written on the whole branch, not as a fraction.
                    if (R21 == Math.round(R21)) {
                        bundle.putString("r21", decimalFormat.format(R21));
                    } else {
                        if (numR21Int > 0 && denR21Int > 0) {
                            gcdDividend = Math.max(numR21Int, denR21Int);
                            gcdDivisor = Math.min(numR21Int, denR21Int);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR21 = String.valueOf(numR21Int / res);
                            denR21 = String.valueOf(denR21Int / res);

                        } else if (numR21Int < 0 && denR21Int < 0) {
                            long numR21IntAux = Math.abs(numR21Int);
                            long denR21IntAux = Math.abs(denR21Int);
                            gcdDividend = Math.max(numR21IntAux, denR21IntAux);
                            gcdDivisor = Math.min(numR21IntAux, denR21IntAux);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR21 = String.valueOf(numR21Int / (-res));
                            denR21 = String.valueOf(denR21Int / (-res));

                        } else if (numR21Int > 0 && denR21Int < 0) {
                            long denR21IntAux = Math.abs(denR21Int);
                            gcdDividend = Math.max(numR21Int, denR21IntAux);
                            gcdDivisor = Math.min(numR21Int, denR21IntAux);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR21 = String.valueOf(numR21Int / (-res));
                            denR21 = String.valueOf(denR21Int / (-res));

                        } else if (numR21Int < 0 && denR21Int > 0) {
                            long numR21IntAux = Math.abs(numR21Int);
                            gcdDividend = Math.max(numR21IntAux, denR21Int);
                            gcdDivisor = Math.min(numR21IntAux, denR21Int);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR21 = String.valueOf(numR21Int / res);
                            denR21 = String.valueOf(denR21Int / res);
                        }

                        bundle.putString("r21", numR21 + "/" + denR21);

                    }

                    // A pair reduced to 2/-1 gives -2.0 and prints "-2". The sign cases below are
                    // reached only for values that are not whole.
                    if (R22 == Math.round(R22)) {
                        bundle.putString("r22", decimalFormat.format(R22));
                    } else {
                        if (numR22Int > 0 && denR22Int > 0) {
                            gcdDividend = Math.max(numR22Int, denR22Int);
                            gcdDivisor = Math.min(numR22Int, denR22Int);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR22 = String.valueOf(numR22Int / res);
                            denR22 = String.valueOf(denR22Int / res);

                        } else if (numR22Int < 0 && denR22Int < 0) {
                            long numR22IntAux = Math.abs(numR22Int);
                            long denR22IntAux = Math.abs(denR22Int);
                            gcdDividend = Math.max(numR22IntAux, denR22IntAux);
                            gcdDivisor = Math.min(numR22IntAux, denR22IntAux);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR22 = String.valueOf(numR22Int / (-res));
                            denR22 = String.valueOf(denR22Int / (-res));

                        } else if (numR22Int > 0 && denR22Int < 0) {
                            long denR22IntAux = Math.abs(denR22Int);
                            gcdDividend = Math.max(numR22Int, denR22IntAux);
                            gcdDivisor = Math.min(numR22Int, denR22IntAux);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR22 = String.valueOf(numR22Int / (-res));
                            denR22 = String.valueOf(denR22Int / (-res));

                        } else if (numR22Int < 0 && denR22Int > 0) {
                            long numR22IntAux = Math.abs(numR22Int);
                            gcdDividend = Math.max(numR22IntAux, denR22Int);
                            gcdDivisor = Math.min(numR22IntAux, denR22Int);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR22 = String.valueOf(numR22Int / res);
                            denR22 = String.valueOf(denR22Int / res);
                        }

                        bundle.putString("r22", numR22 + "/" + denR22);
                    }


                    // Math.round(2.5) is 3, which differs from 2.5, so 5/2 takes the fraction
                    // branch and is shown as "5/2".
                    if (R23 == Math.round(R23)) {
                        bundle.putString("r23", decimalFormat.format(R23));
                    } else {
                        if (numR23Int > 0 && denR23Int > 0) {
                            gcdDividend = Math.max(numR23Int, denR23Int);
                            gcdDivisor = Math.min(numR23Int, denR23Int);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR23 = String.valueOf(numR23Int / res);
                            denR23 = String.valueOf(denR23Int / res);

                        } else if (numR23Int < 0 && denR23Int < 0) {
                            long numR23IntAux = Math.abs(numR23Int);
                            long denR23IntAux = Math.abs(denR23Int);
                            gcdDividend = Math.max(numR23IntAux, denR23IntAux);
                            gcdDivisor = Math.min(numR23IntAux, denR23IntAux);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR23 = String.valueOf(numR23Int / (-res));
                            denR23 = String.valueOf(denR23Int / (-res));

                        } else if (numR23Int > 0 && denR23Int < 0) {
                            long denR23IntAux = Math.abs(denR23Int);
                            gcdDividend = Math.max(numR23Int, denR23IntAux);
                            gcdDivisor = Math.min(numR23Int, denR23IntAux);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR23 = String.valueOf(numR23Int / (-res));
                            denR23 = String.valueOf(denR23Int / (-res));

                        } else if (numR23Int < 0 && denR23Int > 0) {
                            long numR23IntAux = Math.abs(numR23Int);
                            gcdDividend = Math.max(numR23IntAux, denR23Int);
                            gcdDivisor = Math.min(numR23IntAux, denR23Int);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR23 = String.valueOf(numR23Int / res);
                            denR23 = String.valueOf(denR23Int / res);
                        }

                        bundle.putString("r23", numR23 + "/" + denR23);
                    }

                    // For -7/3 the magnitude 7 goes into Euclid. Max 7 and min 3 give res 3 and
                    // then res 1, and dividing by res leaves "-7/3".
                    if (R31 == Math.round(R31)) {
                        bundle.putString("r31", decimalFormat.format(R31));
                    } else {
                        if (numR31Int > 0 && denR31Int > 0) {
                            gcdDividend = Math.max(numR31Int, denR31Int);
                            gcdDivisor = Math.min(numR31Int, denR31Int);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR31 = String.valueOf(numR31Int / res);
                            denR31 = String.valueOf(denR31Int / res);

                        } else if (numR31Int < 0 && denR31Int < 0) {
                            long numR31IntAux = Math.abs(numR31Int);
                            long denR31IntAux = Math.abs(denR31Int);
                            gcdDividend = Math.max(numR31IntAux, denR31IntAux);
                            gcdDivisor = Math.min(numR31IntAux, denR31IntAux);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR31 = String.valueOf(numR31Int / (-res));
                            denR31 = String.valueOf(denR31Int / (-res));

                        } else if (numR31Int > 0 && denR31Int < 0) {
                            long denR31IntAux = Math.abs(denR31Int);
                            gcdDividend = Math.max(numR31Int, denR31IntAux);
                            gcdDivisor = Math.min(numR31Int, denR31IntAux);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR31 = String.valueOf(numR31Int / (-res));
                            denR31 = String.valueOf(denR31Int / (-res));

                        } else if (numR31Int < 0 && denR31Int > 0) {
                            long numR31IntAux = Math.abs(numR31Int);
                            gcdDividend = Math.max(numR31IntAux, denR31Int);
                            gcdDivisor = Math.min(numR31IntAux, denR31Int);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR31 = String.valueOf(numR31Int / res);
                            denR31 = String.valueOf(denR31Int / res);
                        }

                        bundle.putString("r31", numR31 + "/" + denR31);
                    }

                    // The four sign conditions do not overlap, so exactly one branch assigns
                    // numR32 and denR32 before the bundle line reads them.
                    if (R32 == Math.round(R32)) {
                        bundle.putString("r32", decimalFormat.format(R32));
                    } else {
                        if (numR32Int > 0 && denR32Int > 0) {
                            gcdDividend = Math.max(numR32Int, denR32Int);
                            gcdDivisor = Math.min(numR32Int, denR32Int);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR32 = String.valueOf(numR32Int / res);
                            denR32 = String.valueOf(denR32Int / res);

                        } else if (numR32Int < 0 && denR32Int < 0) {
                            long numR32IntAux = Math.abs(numR32Int);
                            long denR32IntAux = Math.abs(denR32Int);
                            gcdDividend = Math.max(numR32IntAux, denR32IntAux);
                            gcdDivisor = Math.min(numR32IntAux, denR32IntAux);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR32 = String.valueOf(numR32Int / (-res));
                            denR32 = String.valueOf(denR32Int / (-res));

                        } else if (numR32Int > 0 && denR32Int < 0) {
                            long denR32IntAux = Math.abs(denR32Int);
                            gcdDividend = Math.max(numR32Int, denR32IntAux);
                            gcdDivisor = Math.min(numR32Int, denR32IntAux);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR32 = String.valueOf(numR32Int / (-res));
                            denR32 = String.valueOf(denR32Int / (-res));

                        } else if (numR32Int < 0 && denR32Int > 0) {
                            long numR32IntAux = Math.abs(numR32Int);
                            gcdDividend = Math.max(numR32IntAux, denR32Int);
                            gcdDivisor = Math.min(numR32IntAux, denR32Int);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR32 = String.valueOf(numR32Int / res);
                            denR32 = String.valueOf(denR32Int / res);
                        }

                        bundle.putString("r32", numR32 + "/" + denR32);
                    }

                    // Last of the nine entries. Every path that reaches navigate has put all the
                    // keys r11 to r33.
                    if (R33 == Math.round(R33)) {
                        bundle.putString("r33", decimalFormat.format(R33));
                    } else {
                        if (numR33Int > 0 && denR33Int > 0) {
                            gcdDividend = Math.max(numR33Int, denR33Int);
                            gcdDivisor = Math.min(numR33Int, denR33Int);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR33 = String.valueOf(numR33Int / res);
                            denR33 = String.valueOf(denR33Int / res);

                        } else if (numR33Int < 0 && denR33Int < 0) {

                            long numR33IntAux = Math.abs(numR33Int);
                            long denR33IntAux = Math.abs(denR33Int);
                            gcdDividend = Math.max(numR33IntAux, denR33IntAux);
                            gcdDivisor = Math.min(numR33IntAux, denR33IntAux);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR33 = String.valueOf(numR33Int / (-res));
                            denR33 = String.valueOf(denR33Int / (-res));

                        } else if (numR33Int > 0 && denR33Int < 0) {
                            long denR33IntAux = Math.abs(denR33Int);
                            gcdDividend = Math.max(numR33Int, denR33IntAux);
                            gcdDivisor = Math.min(numR33Int, denR33IntAux);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR33 = String.valueOf(numR33Int / (-res));
                            denR33 = String.valueOf(denR33Int / (-res));

                        } else if (numR33Int < 0 && denR33Int > 0) {
                            long numR33IntAux = Math.abs(numR33Int);
                            gcdDividend = Math.max(numR33IntAux, denR33Int);
                            gcdDivisor = Math.min(numR33IntAux, denR33Int);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR33 = String.valueOf(numR33Int / res);
                            denR33 = String.valueOf(denR33Int / res);
                        }

                        bundle.putString("r33", numR33 + "/" + denR33);
                    }

                    // Navigation happens only after all nine strings are in the bundle. Any
                    // exception above skips it and leaves the screen as it was.
                    navController.navigate(R.id.flecha_3x2x3Aresultado, bundle);
                } catch (NumberFormatException e) {
                    // Reached for an empty or malformed field, a number outside the long range, or
                    // a decimal whose reduced parts need more than 63 bits.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();

                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Multiplies any number of longs as BigInteger, so products of four inputs near the long
     * limits are exact and cannot overflow.
     */
    private static BigInteger producto(long... factores) {
        // Starts at 1, the empty product, so each factor is simply multiplied in.
        BigInteger p = BigInteger.ONE;
        for (long f : factores) {
            p = p.multiply(BigInteger.valueOf(f));
        }
        return p;
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // A long holds at most 63 bits of magnitude, Long.MIN_VALUE included, so any value that
        // passes this test converts exactly.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        // The test above makes this conversion exact, with no high bits lost.
        return valor.longValue();
    }

    /** The exact fraction that a decimal such as "0.25" or "-1.5" stands for, reduced. */
    private static long[] decimalAFraccion(String texto) {
        // trim drops surrounding spaces. stripTrailingZeros makes "2.50" and "2.5" yield the same
        // fraction, and "-1.5" becomes unscaled -15 at scale 1. Text BigDecimal cannot parse, such
        // as ".", throws NumberFormatException.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // stripTrailingZeros can leave a negative scale: "10.0" becomes 1E+1 with scale -1.
        // Setting scale 0 turns it back into 10, so the denominator below is 10^0 = 1.
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        // The value equals unscaled / 10^scale, so 0.25 is 25 / 100.
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        // BigInteger.gcd is non-negative, so the sign stays on num: -15/10 with gcd 5 gives -3/2,
        // and 25/100 with gcd 25 gives 1/4. A zero value reduces to 0/1.
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // A part longer than 63 bits throws NumberFormatException, so the click handler shows the
        // same toast as for bad input. One example is a reduced denominator of 10^19, which needs
        // 64 bits.
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        // The denominator is 10^scale divided by a positive gcd, so it is always at least 1.
        return new long[]{num.longValue(), den.longValue()};
    }
}
