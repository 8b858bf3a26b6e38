/*
 * Multiplies a 2x3 matrix A by a 3x2 matrix B whose twelve cells the user types as integers,
 * fractions "n/d" or decimals, and passes the four cells of the 2x2 product as text to a result
 * screen. onViewCreated binds every input field to the custom keyboard and installs the button
 * handler that does all of the work. The handler parses each cell into a numerator and denominator
 * held in fields, rejects zero denominators, and builds each product cell as one exact fraction
 * with BigInteger through producto. It reduces that fraction, turns it into a long with aLong, and
 * writes it as an integer or as a reduced "n/d" with the sign on the numerator. decimalAFraccion
 * turns decimal text into an exact fraction.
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

public class MatrizABProducto2x3x2Fragment extends Fragment {
    /**
     * Numerator and denominator of each A cell, overwritten by every button press before they are
     * read. A denominator stays 1 for integer input and is a reduced power-of-ten divisor for
     * decimal input, so only an "n/0" entry can leave it at 0.
     */
    long num_a11 = 0;
    long num_a12 = 0;
    long num_a13 = 0;
    long num_a21 = 0;
    long num_a22 = 0;
    long num_a23 = 0;
    long den_a11 = 0;
    long den_a12 = 0;
    long den_a13 = 0;
    long den_a21 = 0;
    long den_a22 = 0;
    long den_a23 = 0;
    /**
     * Numerator and denominator of each B cell, filled the same way as the A fields; B has three
     * rows and two columns, so the indices run b11 to b32.
     */
    long num_b11 = 0;
    long num_b12 = 0;
    long num_b21 = 0;
    long num_b22 = 0;
    long num_b31 = 0;
    long num_b32 = 0;
    long den_b11 = 0;
    long den_b12 = 0;
    long den_b21 = 0;
    long den_b22 = 0;
    long den_b31 = 0;
    long den_b32 = 0;
    /**
     * Scratch values for the Euclid loops that reduce the non-integer result cells: a and b hold
     * the pair being reduced, and res holds their greatest common divisor once b reaches 0. All
     * four cells share them, so each loop reloads a and b first.
     */
    long a = 0;
    long b = 0;
    long res = 0;
    /**
     * Numerator and denominator text of a non-integer result cell, with the sign always moved to
     * the numerator. They are assigned inside the sign branches right before being joined as "n/d"
     * into the bundle.
     */
    String numR11;
    String denR11;
    String numR12;
    String denR12;
    String numR21;
    String denR21;
    String numR22;
    String denR22;
    public MatrizABProducto2x3x2Fragment() {
        // Required empty public constructor
    }

    /**
     * Builds the view from fragment_matriz_abproducto2x3x2; attachToRoot is false because the
     * fragment manager adds the view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_abproducto2x3x2, container, false);
    }

    /**
     * Runs once the layout exists, so the field lookups below find their views; nothing is
     * computed here, only listeners are installed.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Taken from the fragment's view and captured by the click listener, which later navigates
        // to the result screen with it.
        NavController nc = Navigation.findNavController(view);

        Button btCalcular = view.findViewById(R.id.bt_calcular);
        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a12 = view.findViewById(R.id.et_a12);
        final EditText et_a13 = view.findViewById(R.id.et_a13);
        final EditText et_a21 = view.findViewById(R.id.et_a21);
        final EditText et_a22 = view.findViewById(R.id.et_a22);
        final EditText et_a23 = view.findViewById(R.id.et_a23);
        final EditText et_b11 = view.findViewById(R.id.et_b11);
        final EditText et_b12 = view.findViewById(R.id.et_b12);
        final EditText et_b21 = view.findViewById(R.id.et_b21);
        final EditText et_b22 = view.findViewById(R.id.et_b22);
        final EditText et_b31 = view.findViewById(R.id.et_b31);
        final EditText et_b32 = view.findViewById(R.id.et_b32);
        // The on-screen keyboard view (id teclado) that every matrix field feeds from instead of
        // the system soft keyboard.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // Declares the field as plain text input and suppresses the system keyboard on focus. On
        // each touch the field's new InputConnection goes to the custom keyboard, so the
        // keyboard's target follows the field the user last touched. Every other field below
        // repeats this setup.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // and places its cursor as usual.
                return false;
            }
        });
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
        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Second row of A, bound to the keyboard the same way as the first row.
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
        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Cells of B, bound to the keyboard the same way as the cells of A.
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

        // Last row of B; together with the rows above, all twelve fields now share the one
        // keyboard.
        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);
        et_b31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b32.setShowSoftInputOnFocus(false);
        et_b32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Each press parses all twelve cells, checks denominators, computes the four product cells
        // exactly and navigates only if every step succeeds; any early exit leaves the user on
        // this screen.
        btCalcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any cell that is empty or cannot be parsed makes Long.parseLong or
                // decimalAFraccion throw NumberFormatException, which is caught below and shows a
                // message instead of navigating.
                try {
                    // Collects the four result strings under the keys r11, r12, r21 and r22 for
                    // the result destination.
                    Bundle resBundle = new Bundle();
                    // Used only for cells whose value is a whole number, so the pattern prints 4.0
                    // as "4" and -7.0 as "-7" with no decimal part.
                    DecimalFormat df = new DecimalFormat("#.#");
                    String inputA11 = et_a11.getText().toString();
                    String inputA12 = et_a12.getText().toString();
                    String inputA13 = et_a13.getText().toString();
                    String inputA21 = et_a21.getText().toString();
                    String inputA22 = et_a22.getText().toString();
                    String inputA23 = et_a23.getText().toString();
                    String inputB11 = et_b11.getText().toString();
                    String inputB12 = et_b12.getText().toString();
                    String inputB21 = et_b21.getText().toString();
                    String inputB22 = et_b22.getText().toString();
                    String inputB31 = et_b31.getText().toString();
                    String inputB32 = et_b32.getText().toString();

                    // A "/" splits the text at its first slash: "3/4" gives 3 and 4, "-2/5" gives
                    // -2 and 5. Text such as "1/2/3" leaves "2/3" as the denominator, and "1.5/2"
                    // leaves "1.5" as the numerator; Long.parseLong rejects both with
                    // NumberFormatException.
                    if (inputA11.contains("/")) {
                        String nStr = inputA11.substring(0, inputA11.indexOf("/"));
                        String dStr = inputA11.substring(inputA11.indexOf("/")+1);
                        num_a11 = Long.parseLong(nStr); den_a11 = Long.parseLong(dStr);
                    } else if (inputA11.contains(".")){
                        long[] a11Fr = decimalAFraccion(inputA11);
                        num_a11 = a11Fr[0];
                        den_a11 = a11Fr[1];
                    } else {
                        num_a11 = Long.parseLong(inputA11); den_a11 = 1;
                    }
                    // The remaining A cells use the same three formats in the same order:
                    // fraction, then decimal, then integer.
                    if (inputA12.contains("/")) {
                        String nStr = inputA12.substring(0, inputA12.indexOf("/"));
                        String dStr = inputA12.substring(inputA12.indexOf("/")+1);
                        num_a12 = Long.parseLong(nStr); den_a12 = Long.parseLong(dStr);
                    } else if (inputA12.contains(".")){
                        long[] a12Fr = decimalAFraccion(inputA12);
                        num_a12 = a12Fr[0];
                        den_a12 = a12Fr[1];
                    } else {
                        num_a12 = Long.parseLong(inputA12); den_a12 = 1;
                    }
                    if (inputA13.contains("/")) {
                        String nStr = inputA13.substring(0, inputA13.indexOf("/"));
                        String dStr = inputA13.substring(inputA13.indexOf("/")+1);
                        num_a13 = Long.parseLong(nStr); den_a13 = Long.parseLong(dStr);
                    } else if (inputA13.contains(".")){
                        long[] a13Fr = decimalAFraccion(inputA13);
                        num_a13 = a13Fr[0];
                        den_a13 = a13Fr[1];
                    } else {
                        num_a13 = Long.parseLong(inputA13); den_a13 = 1;
                    }
                    if (inputA21.contains("/")) {
                        String nStr = inputA21.substring(0, inputA21.indexOf("/"));
                        String dStr = inputA21.substring(inputA21.indexOf("/")+1);
                        num_a21 = Long.parseLong(nStr); den_a21 = Long.parseLong(dStr);
                    } else if (inputA21.contains(".")){
                        long[] a21Fr = decimalAFraccion(inputA21);
                        num_a21 = a21Fr[0];
                        den_a21 = a21Fr[1];
                    } else {
                        num_a21 = Long.parseLong(inputA21); den_a21 = 1;
                    }
                    if (inputA22.contains("/")) {
                        String nStr = inputA22.substring(0, inputA22.indexOf("/"));
                        String dStr = inputA22.substring(inputA22.indexOf("/")+1);
                        num_a22 = Long.parseLong(nStr); den_a22 = Long.parseLong(dStr);
                    } else if (inputA22.contains(".")){
                        long[] a22Fr = decimalAFraccion(inputA22);
                        num_a22 = a22Fr[0];
                        den_a22 = a22Fr[1];
                    } else {
                        num_a22 = Long.parseLong(inputA22); den_a22 = 1;
                    }
                    if (inputA23.contains("/")) {
                        String nStr = inputA23.substring(0, inputA23.indexOf("/"));
                        String dStr = inputA23.substring(inputA23.indexOf("/")+1);
                        num_a23 = Long.parseLong(nStr); den_a23 = Long.parseLong(dStr);
                    } else if (inputA23.contains(".")){
                        long[] a23Fr = decimalAFraccion(inputA23);
                        num_a23 = a23Fr[0];
                        den_a23 = a23Fr[1];
                    } else {
                        num_a23 = Long.parseLong(inputA23); den_a23 = 1;
                    }

                    // B cells are parsed exactly like A cells; a failure in any of them aborts the
                    // whole press before anything is computed.
                    if (inputB11.contains("/")) {
                        String nStr = inputB11.substring(0, inputB11.indexOf("/"));
                        String dStr = inputB11.substring(inputB11.indexOf("/")+1);
                        num_b11 = Long.parseLong(nStr); den_b11 = Long.parseLong(dStr);
                    } else if (inputB11.contains(".")){
                        long[] b11Fr = decimalAFraccion(inputB11);
                        num_b11 = b11Fr[0];
                        den_b11 = b11Fr[1];
                    } else {
                        num_b11 = Long.parseLong(inputB11); den_b11 = 1;
                    }
                    if (inputB12.contains("/")) {
                        String nStr = inputB12.substring(0, inputB12.indexOf("/"));
                        String dStr = inputB12.substring(inputB12.indexOf("/")+1);
                        num_b12 = Long.parseLong(nStr); den_b12 = Long.parseLong(dStr);
                    } else if (inputB12.contains(".")){
                        long[] b12Fr = decimalAFraccion(inputB12);
                        num_b12 = b12Fr[0];
                        den_b12 = b12Fr[1];
                    } else {
                        num_b12 = Long.parseLong(inputB12); den_b12 = 1;
                    }
                    if (inputB21.contains("/")) {
                        String nStr = inputB21.substring(0, inputB21.indexOf("/"));
                        String dStr = inputB21.substring(inputB21.indexOf("/")+1);
                        num_b21 = Long.parseLong(nStr); den_b21 = Long.parseLong(dStr);
                    } else if (inputB21.contains(".")){
                        long[] b21Fr = decimalAFraccion(inputB21);
                        num_b21 = b21Fr[0];
                        den_b21 = b21Fr[1];
                    } else {
                        num_b21 = Long.parseLong(inputB21); den_b21 = 1;
                    }
                    if (inputB22.contains("/")) {
                        String nStr = inputB22.substring(0, inputB22.indexOf("/"));
                        String dStr = inputB22.substring(inputB22.indexOf("/")+1);
                        num_b22 = Long.parseLong(nStr); den_b22 = Long.parseLong(dStr);
                    } else if (inputB22.contains(".")){
                        long[] b22Fr = decimalAFraccion(inputB22);
                        num_b22 = b22Fr[0];
                        den_b22 = b22Fr[1];
                    } else {
                        num_b22 = Long.parseLong(inputB22); den_b22 = 1;
                    }
                    if (inputB31.contains("/")) {
                        String nStr = inputB31.substring(0, inputB31.indexOf("/"));
                        String dStr = inputB31.substring(inputB31.indexOf("/")+1);
                        num_b31 = Long.parseLong(nStr); den_b31 = Long.parseLong(dStr);
                    } else if (inputB31.contains(".")){
                        long[] b31Fr = decimalAFraccion(inputB31);
                        num_b31 = b31Fr[0];
                        den_b31 = b31Fr[1];
                    } else {
                        num_b31 = Long.parseLong(inputB31); den_b31 = 1;
                    }
                    if (inputB32.contains("/")) {
                        String nStr = inputB32.substring(0, inputB32.indexOf("/"));
                        String dStr = inputB32.substring(inputB32.indexOf("/")+1);
                        num_b32 = Long.parseLong(nStr); den_b32 = Long.parseLong(dStr);
                    } else if (inputB32.contains(".")){
                        long[] b32Fr = decimalAFraccion(inputB32);
                        num_b32 = b32Fr[0];
                        den_b32 = b32Fr[1];
                    } else {
                        num_b32 = Long.parseLong(inputB32); den_b32 = 1;
                    }

                    // Checked only after all twelve cells parse, so a malformed cell reports as
                    // missing input even if another cell has a zero denominator; returning here
                    // skips navigation.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a21 == 0
                            || den_a22 == 0 || den_a23 == 0 || den_b11 == 0 || den_b12 == 0
                            || den_b21 == 0 || den_b22 == 0 || den_b31 == 0 || den_b32 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Cell (1,1) is a11*b11 + a12*b21 + a13*b31. Each fraction product is put over
                    // the common denominator of all six denominators by multiplying its numerator
                    // by the other four. For example, a=(1/2, 1/3, 1) and b=(1, 1, 1) give
                    // 1*1*3*1*1*1 + 1*1*2*1*1*1 = 5 here.
                    BigInteger firstLterm = producto(num_a11, num_b11, den_a12, den_b21, den_a13, den_b31).add(producto(num_a12, num_b21, den_a11, den_b11, den_a13, den_b31));
                    // The shared denominator of the three products; in the example it is
                    // 2*1*3*1*1*1 = 6.
                    BigInteger firstRterm = producto(den_a11, den_b11, den_a12, den_b21, den_a13, den_b31);
                    // Third product a13*b31 over the same denominator; in the example 1*1*2*1*3*1
                    // = 6, so the cell is (5+6)/6 = 11/6.
                    BigInteger secondLterm = producto(num_a13, num_b31, den_a11, den_b11, den_a12, den_b21);

                    BigInteger resA_leftBig = firstLterm.add(secondLterm);
                    BigInteger resA_denominatorBig = firstRterm;
                    // BigInteger.gcd is never negative, so dividing by it keeps both signs, and
                    // max(ONE) keeps the divisor at least 1. For 12/-8 the gcd is 4, giving 3/-2.
                    BigInteger g_resA_left = resA_leftBig.gcd(resA_denominatorBig).max(BigInteger.ONE);
                    // The reduced parts must fit in a long; otherwise aLong throws and the catch
                    // below shows the too-large message.
                    long resA_left = aLong(resA_leftBig.divide(g_resA_left));
                    long resA_denominator = aLong(resA_denominatorBig.divide(g_resA_left));
                    // Cell (1,2): row 1 of A times column 2 of B, built and reduced in the same
                    // way.
                    BigInteger resB_leftBig = producto(num_a11, num_b12, den_a12, den_b22, den_a13, den_b32).add(producto(num_a12, num_b22, den_a11, den_b12, den_a13, den_b32)).add(producto(num_a13, num_b32, den_a11, den_b12, den_a12, den_b22));
                    BigInteger resB_denominatorBig = producto(den_a11, den_b12, den_a12, den_b22, den_a13, den_b32);
                    BigInteger g_resB_left = resB_leftBig.gcd(resB_denominatorBig).max(BigInteger.ONE);
                    long resB_left = aLong(resB_leftBig.divide(g_resB_left));
                    long resB_denominator = aLong(resB_denominatorBig.divide(g_resB_left));
                    // Cell (2,1): row 2 of A times column 1 of B.
                    BigInteger resC_leftBig = producto(num_a21, num_b11, den_a22, den_b21, den_a23, den_b31).add(producto(num_a22, num_b21, den_a21, den_b11, den_a23, den_b31)).add(producto(num_a23, num_b31, den_a21, den_b11, den_a22, den_b21));
                    BigInteger resC_denominatorBig = producto(den_a21, den_b11, den_a22, den_b21, den_a23, den_b31);
                    BigInteger g_resC_left = resC_leftBig.gcd(resC_denominatorBig).max(BigInteger.ONE);
                    long resC_left = aLong(resC_leftBig.divide(g_resC_left));
                    long resC_denominator = aLong(resC_denominatorBig.divide(g_resC_left));
                    // Cell (2,2): row 2 of A times column 2 of B.
                    BigInteger resD_leftBig = producto(num_a21, num_b12, den_a22, den_b22, den_a23, den_b32).add(producto(num_a22, num_b22, den_a21, den_b12, den_a23, den_b32)).add(producto(num_a23, num_b32, den_a21, den_b12, den_a22, den_b22));
                    BigInteger resD_denominatorBig = producto(den_a21, den_b12, den_a22, den_b22, den_a23, den_b32);
                    BigInteger g_resD_left = resD_leftBig.gcd(resD_denominatorBig).max(BigInteger.ONE);
                    long resD_left = aLong(resD_leftBig.divide(g_resD_left));
                    long resD_denominator = aLong(resD_denominatorBig.divide(g_resD_left));
                    //Se multiplica A por B
                    double r11 = (double) resA_left/resA_denominator; double r12 = (double) resB_left/resB_denominator;
                    double r21 = (double) resC_left/resC_denominator; double r22 = (double) resD_left/resD_denominator;

                    // A whole-number cell is written as a number, so 6/2 (already reduced to 3/1)
                    // prints as "3". A zero numerator always lands here, so the fraction branches
                    // never see a zero numerator or denominator and one of their four sign cases
                    // always applies.
                    if (r11 == Math.round(r11)) {
                        resBundle.putString("r11", df.format(r11));
                    } else {
                        // The parts are already reduced, so res comes out as 1 and these branches
                        // mainly fix the sign. When the denominator is negative, dividing both
                        // parts by -res moves the sign to the numerator. For 3/-2 the loop yields
                        // res=1, and the result is "-3/2".
                        if (resA_left>0 && resA_denominator>0){
                            a = Math.max(resA_left, resA_denominator);
                            b = Math.min(resA_left, resA_denominator);
                            do {res = b; b = a%b; a = res;} while (b != 0);
                            numR11 = String.valueOf(resA_left/res); denR11 = String.valueOf(resA_denominator/res);
                        } else if (resA_left<0 && resA_denominator<0){
                            long posA = Math.abs(resA_left); long posB = Math.abs(resA_denominator);
                            a = Math.max(posA,posB); b = Math.min(posA,posB);
                            do {res = b; b = a%b; a = res;} while (b != 0);
                            numR11 = String.valueOf(resA_left/-res); denR11 = String.valueOf(resA_denominator/-res);
                        } else if (resA_left>0 && resA_denominator<0){
                            long posB = Math.abs(resA_denominator);
                            a = Math.max(resA_left, posB); b = Math.min(resA_left, posB);
                            do {res = b; b = a%b; a = res;} while (b != 0);
                            numR11 = String.valueOf(resA_left/-res); denR11 = String.valueOf(resA_denominator/-res);
                        } else if (resA_left<0 && resA_denominator>0){
                            long posA = Math.abs(resA_left);
                            a = Math.max(posA, resA_denominator); b = Math.min(posA, resA_denominator);
                            do {res = b; b = a%b; a = res;} while (b != 0);
                            numR11 = String.valueOf(resA_left/res); denR11 = String.valueOf(resA_denominator/res);
                        }
                        // Stored as "numerator/denominator" with a positive denominator.
                        resBundle.putString("r11", numR11 + "/" + denR11);
                    }
                    // Cell (1,2) gets the same integer test and sign handling as cell (1,1).
                    if (r12 == Math.round(r12)) {
                        resBundle.putString("r12", df.format(r12));
                    } else {
                        if (resB_left>0 && resB_denominator>0){
                            a = Math.max(resB_left, resB_denominator);
                            b = Math.min(resB_left, resB_denominator);
                            do {res = b; b = a%b; a = res;} while (b != 0);
                            numR12 = String.valueOf(resB_left/res); denR12 = String.valueOf(resB_denominator/res);
                        } else if (resB_left<0 && resB_denominator<0){
                            long posA = Math.abs(resB_left); long posB = Math.abs(resB_denominator);
                            a = Math.max(posA,posB); b = Math.min(posA,posB);
                            do {res = b; b = a%b; a = res;} while (b != 0);
                            numR12 = String.valueOf(resB_left/-res); denR12 = String.valueOf(resB_denominator/-res);
                        } else if (resB_left>0 && resB_denominator<0){
                            long posB = Math.abs(resB_denominator);
                            a = Math.max(resB_left, posB); b = Math.min(resB_left, posB);
                            do {res = b; b = a%b; a = res;} while (b != 0);
                            numR12 = String.valueOf(resB_left/-res); denR12 = String.valueOf(resB_denominator/-res);
                        } else if (resB_left<0 && resB_denominator>0){
                            long posA = Math.abs(resB_left);
                            a = Math.max(posA, resB_denominator); b = Math.min(posA, resB_denominator);
                            do {res = b; b = a%b; a = res;} while (b != 0);
                            numR12 = String.valueOf(resB_left/res); denR12 = String.valueOf(resB_denominator/res);
                        }
                        resBundle.putString("r12", numR12 + "/" + denR12);
                    }
                    // Cell (2,1) gets the same integer test and sign handling as cell (1,1).
                    if (r21 == Math.round(r21)) {
                        resBundle.putString("r21", df.format(r21));
                    } else {
                        if (resC_left>0 && resC_denominator>0){
                            a = Math.max(resC_left, resC_denominator);
                            b = Math.min(resC_left, resC_denominator);
                            do {res = b; b = a%b; a = res;} while (b != 0);
                            numR21 = String.valueOf(resC_left/res); denR21 = String.valueOf(resC_denominator/res);
                        } else if (resC_left<0 && resC_denominator<0){
                            long posA = Math.abs(resC_left); long posB = Math.abs(resC_denominator);
                            a = Math.max(posA,posB); b = Math.min(posA,posB);
                            do {res = b; b = a%b; a = res;} while (b != 0);
                            numR21 = String.valueOf(resC_left/-res); denR21 = String.valueOf(resC_denominator/-res);
                        } else if (resC_left>0 && resC_denominator<0){
                            long posB = Math.abs(resC_denominator);
                            a = Math.max(resC_left, posB); b = Math.min(resC_left, posB);
                            do {res = b; b = a%b; a = res;} while (b != 0);
                            numR21 = String.valueOf(resC_left/-res); denR21 = String.valueOf(resC_denominator/-res);
                        } else if (resC_left<0 && resC_denominator>0){
                            long posA = Math.abs(resC_left);
                            a = Math.max(posA, resC_denominator); b = Math.min(posA, resC_denominator);
                            do {res = b; b = a%b; a = res;} while (b != 0);
                            numR21 = String.valueOf(resC_left/res); denR21 = String.valueOf(resC_denominator/res);
                        }
                        resBundle.putString("r21", numR21 + "/" + denR21);
                    }
                    // Cell (2,2) gets the same integer test and sign handling as cell (1,1).
                    if (r22 == Math.round(r22)) {
                        resBundle.putString("r22", df.format(r22));
                    } else {
                        if (resD_left>0 && resD_denominator>0){
                            a = Math.max(resD_left, resD_denominator);
                            b = Math.min(resD_left, resD_denominator);
                            do {res = b; b = a%b; a = res;} while (b != 0);
                            numR22 = String.valueOf(resD_left/res); denR22 = String.valueOf(resD_denominator/res);
                        } else if (resD_left<0 && resD_denominator<0){
                            long posA = Math.abs(resD_left); long posB = Math.abs(resD_denominator);
                            a = Math.max(posA,posB); b = Math.min(posA,posB);
                            do {res = b; b = a%b; a = res;} while (b != 0);
                            numR22 = String.valueOf(resD_left/-res); denR22 = String.valueOf(resD_denominator/-res);
                        } else if (resD_left>0 && resD_denominator<0){
                            long posB = Math.abs(resD_denominator);
                            a = Math.max(resD_left, posB); b = Math.min(resD_left, posB);
                            do {res = b; b = a%b; a = res;} while (b != 0);
                            numR22 = String.valueOf(resD_left/-res); denR22 = String.valueOf(resD_denominator/-res);
                        } else if (resD_left<0 && resD_denominator>0){
                            long posA = Math.abs(resD_left);
                            a = Math.max(posA, resD_denominator); b = Math.min(posA, resD_denominator);
                            do {res = b; b = a%b; a = res;} while (b != 0);
                            numR22 = String.valueOf(resD_left/res); denR22 = String.valueOf(resD_denominator/res);
                        }
                        resBundle.putString("r22", numR22 + "/" + denR22);
                    }
                    // Reached only when all four keys hold text; the destination reads them from
                    // this bundle.
                    nc.navigate(R.id.flecha_2x3x2Aresultado, resBundle);
                } catch (NumberFormatException e) {
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Multiplies its arguments exactly as BigInteger, so products of six long factors cannot
     * overflow; with no arguments it returns 1.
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
        // bitLength does not count the sign bit, so 63 bits is exactly the range of a long,
        // Long.MIN_VALUE included; anything wider would be truncated by longValue.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }

    /** The exact fraction that a decimal such as "0.25" or "-1.5" stands for, reduced. */
    private static long[] decimalAFraccion(String texto) {
        // Removing trailing zeros keeps the power of ten minimal: "0.250" becomes 0.25 with scale
        // 2 and unscaled value 25. Text BigDecimal rejects, such as ".", throws
        // NumberFormatException, which the caller reports as missing input.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // Stripping can leave a negative scale, as "100.0" becomes 1E+2 with scale -2. Resetting
        // it to 0 gives unscaled value 100, and BigInteger.pow would throw on a negative exponent.
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        BigInteger num = valor.unscaledValue();
        // The value equals unscaled value / 10^scale: 25/100 for "0.25" and -15/10 for "-1.5".
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        // Dividing by the gcd reduces 25/100 to 1/4 and -15/10 to -3/2. The gcd is positive
        // because the denominator is at least 1, so the sign stays on the numerator.
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // Reported as NumberFormatException so the caller shows the missing-input message rather
        // than the too-large one.
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        // Returns numerator then denominator; the denominator is always positive.
        return new long[]{num.longValue(), den.longValue()};
    }
}
