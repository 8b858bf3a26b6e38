/*
 * Multiplies a 4x1 column of fractions by a 1x4 row of fractions and hands the sixteen products,
 * as text, to a result screen. In onViewCreated the eight entry fields are wired to a keyboard
 * view in the layout instead of the system soft keyboard: touching a field gives that field's
 * input connection to the keyboard. When the calculate button is pressed, each field is read as a
 * fraction, a decimal or a whole number into numerator and denominator fields, and zero
 * denominators are refused. Each product a_i1 times b_1j is then reduced in BigInteger by
 * productoReducido and written to a Bundle, either as a whole number or as signed
 * numerator/denominator text. Parse and range failures are caught and shown as toasts, and
 * navigation happens only after all sixteen entries are in the bundle.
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

/**
 * The fragment framework calls onCreateView first and then onViewCreated with the inflated view,
 * so all field lookups and listeners depend on the layout named in onCreateView having those ids.
 */
public class MatrizABProducto4x1x4Fragment extends Fragment {



    /**
     * Text of the reduced numerator and denominator for each result entry on the fraction path. As
     * fields they keep their last values between clicks. Each display block assigns its own pair
     * before reading it, except in its final fallback branch.
     */
    String denR11, numR11, denR12, numR12, denR13, numR13, denR14, numR14, denR21, numR21, denR22, numR22, denR23, numR23, denR24, numR24,
    denR31, numR31, denR32, numR32, denR33, numR33, denR34, numR34, denR41, numR41, denR42, numR42, denR43, numR43, denR44, numR44;

    /**
     * Parsed inputs as separate numerator and denominator: the a values are the 4x1 column and the
     * b values are the 1x4 row. Every successful click overwrites all sixteen before any product
     * is formed, so values from an earlier click never reach a product.
     */
    long num_a11=0, num_a21=0,num_a31=0,num_a41=0, den_a11=0, den_a21=0, den_a31=0, den_a41=0,
            num_b11=0, num_b12=0, num_b13=0, num_b14=0, den_b11=0, den_b12=0, den_b13=0, den_b14=0;

    /**
     * Scratch values for the Euclid loops in every display block, shared by all sixteen entries.
     * Each block resets dividend and divisor before its loop, so nothing carries over from one
     * entry to the next. The int named dividend in the parsing blocks is a separate local that
     * shadows this field.
     */
    long dividend = 0, divisor = 0, res =0;

    /**
     * Fragments are recreated by the framework through this no-argument constructor, so inputs
     * must come from the views and not from constructor arguments.
     */
    public MatrizABProducto4x1x4Fragment() {
        // Required empty public constructor
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself; attaching here would add it twice.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_abproducto4x1x4, container, false);
    }

    /**
     * All wiring is done here rather than in onCreateView because the view hierarchy exists at
     * this point and Navigation can find the controller from it.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {


        super.onViewCreated(view, savedInstanceState);

        // The controller is looked up from the fragment's view, which must sit inside a navigation
        // host. It is captured as final so the click listener below can navigate with it.
        final NavController navController = Navigation.findNavController(view);

        // Pressing this button runs the whole parse, multiply and format sequence in the listener
        // set at the end of this method.
        final Button calcular = view.findViewById(R.id.bt_calcular);

        // a11 to a41 are the four rows of the column operand. Each one multiplies the entire b row
        // to fill one row of the result.
        final EditText a11 = view.findViewById(R.id.et_a11);
        final EditText a21 = view.findViewById(R.id.et_a21);
        final EditText a31 = view.findViewById(R.id.et_a31);
        final EditText a41 = view.findViewById(R.id.et_a41);
        // b11 to b14 are the four columns of the row operand. Each one multiplies the entire a
        // column to fill one column of the result.
        final EditText b11 = view.findViewById(R.id.et_b11);
        final EditText b12 = view.findViewById(R.id.et_b12);
        final EditText b13 = view.findViewById(R.id.et_b13);
        final EditText b14 = view.findViewById(R.id.et_b14);

        // One keyboard view serves all eight fields. Which field it writes into depends only on
        // the last field touched.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // The raw input type is set without changing how the text is shown. A text class keeps
        // characters such as "/", "." and "-" acceptable to the field.
        a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Focusing the field does not bring up the system soft keyboard, so input comes through
        // the layout's keyboard view.
        a11.setShowSoftInputOnFocus(false);
        // The listener runs on every touch event of the field, before the field's own handling.
        a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A fresh InputConnection bound to a11 is created on each touch and given to the
                // shared keyboard, so later key presses edit a11 until another field is touched.
                InputConnection ic = a11.onCreateInputConnection(new EditorInfo()); keyboard.setInputConnection(ic);
                // Returning false leaves the event unconsumed, so the EditText still takes focus
                // and places the cursor as usual.
                return false;
            }
        });

        // a21 gets the same three steps as a11, so touching it points the shared keyboard at a21.
        a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a21.setShowSoftInputOnFocus(false);
        a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The connection is created from a21 itself, not from the view passed to onTouch,
                // which is the same object here.
                InputConnection ic = a21.onCreateInputConnection(new EditorInfo()); keyboard.setInputConnection(ic);
                return false;
            }
        });

        // a31 repeats the wiring: text raw type, no system keyboard on focus, and a connection
        // handed over on touch.
        a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a31.setShowSoftInputOnFocus(false);
        a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a31.onCreateInputConnection(new EditorInfo()); keyboard.setInputConnection(ic);
                return false;
            }
        });

        // a41, the last row of the column operand, is wired like the other a fields.
        a41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a41.setShowSoftInputOnFocus(false);
        a41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a41.onCreateInputConnection(new EditorInfo()); keyboard.setInputConnection(ic);
                return false;
            }
        });

        // b11 starts the row operand fields and uses the same touch wiring.
        b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b11.setShowSoftInputOnFocus(false);
        b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b11.onCreateInputConnection(new EditorInfo()); keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Touching b12 redirects the shared keyboard to b12 in the same way.
        b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b12.setShowSoftInputOnFocus(false);
        b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b12.onCreateInputConnection(new EditorInfo()); keyboard.setInputConnection(ic);
                return false;
            }
        });

        // b13 is wired like the other fields; its listener also returns false so normal touch
        // handling continues.
        b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b13.setShowSoftInputOnFocus(false);
        b13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b13.onCreateInputConnection(new EditorInfo()); keyboard.setInputConnection(ic);
                return false;
            }
        });

        // b14 is the last field wired. After this, any of the eight fields can receive the
        // keyboard's input.
        b14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b14.setShowSoftInputOnFocus(false);
        b14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b14.onCreateInputConnection(new EditorInfo()); keyboard.setInputConnection(ic);
                return false;
            }
        });



        // All work for one press happens inside this listener. It reads the eight texts, parses
        // them, checks denominators, forms sixteen reduced products, chooses a display form for
        // each, and navigates. Every failure path leaves before navigate, either through the
        // return after the zero check or through one of the catch blocks.
        calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Long.parseLong and decimalAFraccion throw NumberFormatException on an empty
                // field or on input like "1/" or "/2". The catch shows a toast, and the result
                // screen is never opened with a partial bundle.
                try{ //esto previene que la app crashee si el usuario no ingresa todos los valores

                    // A new bundle is built on each press, so keys from an earlier press never
                    // leak into the next navigation.
                    final Bundle result = new Bundle();

                    // This pattern is applied only to values that passed the whole-number test, so
                    // 3.0 is written as "3" and -2.0 as "-2". The optional fraction digit never
                    // appears in practice.
                    DecimalFormat numberFormat = new DecimalFormat("#.#");

                    // The texts are copied once so that each later parse sees the same value even
                    // if a field changes while the listener runs.
                    String A11, A21, A31, A41, B11, B12, B13, B14;

                    // The text is taken as typed with no trimming. Long.parseLong rejects
                    // surrounding spaces, so " 3" fails on the integer and slash paths, while the
                    // dot path trims first.
                    A11 = a11.getText().toString();
                    A21 = a21.getText().toString();
                    A31 = a31.getText().toString();
                    A41 = a41.getText().toString();
                    B11 = b11.getText().toString();
                    B12 = b12.getText().toString();
                    B13 = b13.getText().toString();
                    B14 = b14.getText().toString();

                    // The slash test comes before the dot test, so any text with a slash is
                    // treated as numerator/denominator even if it also holds a dot.
                    if(A11.contains("/")){
                        // indexOf finds the first slash. This local int holds a position, not a
                        // number to divide.
                        int dividend = A11.indexOf("/");
                        // Long.parseLong accepts a leading sign, so "-3/4" splits into "-3" and
                        // "4", and "3/-4" into "3" and "-4".
                        String num = A11.substring(0,dividend);
                        // Everything after the first slash becomes the denominator text, so
                        // "1/2/3" yields "2/3", which fails to parse.
                        String den = A11.substring(dividend + 1);
                        num_a11 = Long.parseLong(num);
                        // A zero or negative denominator is stored as is. Zero is refused by the
                        // check after all fields are read, and negatives are handled by the sign
                        // branches in display.
                        den_a11 = Long.parseLong(den);
                    }else{
                        // Decimal form, read exactly from its digits. For 0.25 it stores 1/4, and
                        // "2.0" becomes 2/1.
                        if(A11.contains(".")){
                            long[] a11Fr = decimalAFraccion(A11);
                            num_a11 = a11Fr[0];
                            den_a11 = a11Fr[1];
                        }else {
                            // Plain whole number path. For "5" this stores 5/1, and for an empty
                            // field Long.parseLong("") throws NumberFormatException.
                            num_a11 = Long.parseLong(A11);
                            // A denominator of 1 makes the integer look like any other fraction
                            // for productoReducido.
                            den_a11 = 1;
                        }
                    }

                    // a21 is read with the same three-way choice as a11. For "-5" it takes the
                    // integer path and stores -5/1.
                    if(A21.contains("/")){
                        int dividend = A21.indexOf("/");
                        String num = A21.substring(0,dividend);
                        String den = A21.substring(dividend + 1);
                        num_a21 = Long.parseLong(num);
                        den_a21 = Long.parseLong(den);
                    }else{
                        if(A21.contains(".")){
                            long[] a21Fr = decimalAFraccion(A21);
                            num_a21 = a21Fr[0];
                            den_a21 = a21Fr[1];
                        }
                        else {
                            num_a21 = Long.parseLong(A21);
                            den_a21 = 1;
                        }
                    }

                    // For "7/0" the slash path stores den_a31 = 0. This is not refused yet; the
                    // zero check after all eight fields handles it.
                    if(A31.contains("/")){
                        int dividend = A31.indexOf("/");
                        String num = A31.substring(0,dividend);
                        String den = A31.substring(dividend + 1);
                        num_a31 = Long.parseLong(num);
                        den_a31 = Long.parseLong(den);
                    }else{
                        if(A31.contains(".")){
                            long[] a31Fr = decimalAFraccion(A31);
                            num_a31 = a31Fr[0];
                            den_a31 = a31Fr[1];
                        }
                        else {
                            num_a31 = Long.parseLong(A31);
                            den_a31 = 1;
                        }
                    }

                    // For "1.2.3" the dot path hands the text to decimalAFraccion, whose
                    // BigDecimal parse throws NumberFormatException, caught by the first catch.
                    if(A41.contains("/")){
                        int dividend = A41.indexOf("/");
                        String num = A41.substring(0,dividend);
                        String den = A41.substring(dividend + 1);
                        num_a41 = Long.parseLong(num);
                        den_a41 = Long.parseLong(den);
                    }else{
                        if(A41.contains(".")){
                            long[] a41Fr = decimalAFraccion(A41);
                            num_a41 = a41Fr[0];
                            den_a41 = a41Fr[1];
                        }
                        else {
                            num_a41 = Long.parseLong(A41);
                            den_a41 = 1;
                        }
                    }


                    // b11 feeds the first column of the result: r11, r21, r31 and r41 all use it.
                    if(B11.contains("/")){
                        int dividend = B11.indexOf("/");
                        String num = B11.substring(0,dividend);
                        String den = B11.substring(dividend + 1);
                        num_b11 = Long.parseLong(num);
                        den_b11 = Long.parseLong(den);
                    }else{
                        if(B11.contains(".")){
                            long[] b11Fr = decimalAFraccion(B11);
                            num_b11 = b11Fr[0];
                            den_b11 = b11Fr[1];
                        }
                        else {
                            num_b11 = Long.parseLong(B11);
                            den_b11 = 1;
                        }
                    }

                    // A text with both marks, such as "1.5/2", goes down the slash path because
                    // that test comes first, and Long.parseLong("1.5") throws.
                    if(B12.contains("/")){
                        int dividend = B12.indexOf("/");
                        String num = B12.substring(0,dividend);
                        String den = B12.substring(dividend + 1);
                        num_b12 = Long.parseLong(num);
                        den_b12 = Long.parseLong(den);
                    }else{
                        if(B12.contains(".")){
                            long[] b12Fr = decimalAFraccion(B12);
                            num_b12 = b12Fr[0];
                            den_b12 = b12Fr[1];
                        }
                        else {
                            num_b12 = Long.parseLong(B12);
                            den_b12 = 1;
                        }
                    }

                    // An empty b13 reaches Long.parseLong("") on the integer path and throws, so
                    // the toast asks for all values.
                    if(B13.contains("/")){
                        int dividend = B13.indexOf("/");
                        String num = B13.substring(0,dividend);
                        String den = B13.substring(dividend + 1);
                        num_b13 = Long.parseLong(num);
                        den_b13 = Long.parseLong(den);
                    }else{
                        if(B13.contains(".")){
                            long[] b13Fr = decimalAFraccion(B13);
                            num_b13 = b13Fr[0];
                            den_b13 = b13Fr[1];
                        }
                        else {
                            num_b13 = Long.parseLong(B13);
                            den_b13 = 1;
                        }
                    }

                    // b14 is the last input read. The zero-denominator check below runs only after
                    // this and every earlier parse succeed.
                    if(B14.contains("/")){
                        int dividend = B14.indexOf("/");
                        String num = B14.substring(0,dividend);
                        String den = B14.substring(dividend + 1);
                        num_b14 = Long.parseLong(num);
                        den_b14 = Long.parseLong(den);
                    }else{
                        if(B14.contains(".")){
                            long[] b14Fr = decimalAFraccion(B14);
                            num_b14 = b14Fr[0];
                            den_b14 = b14Fr[1];
                        }
                        else {
                            num_b14 = Long.parseLong(B14);
                            den_b14 = 1;
                        }
                    }


                    // Only the slash path can store a zero denominator, since the decimal path
                    // gives a power of ten divided by a common factor and the integer path gives
                    // 1. Refusing zero here means productoReducido always gets nonzero b and d, so
                    // its gcd is never zero and the double divisions below never divide by zero.
                    if (den_a11 == 0 || den_a21 == 0 || den_a31 == 0 || den_a41 == 0 ||
                            den_b11 == 0 || den_b12 == 0 || den_b13 == 0 || den_b14 == 0) {
                        // The return inside try leaves onClick without reaching navigate, so the
                        // result screen is not opened for a zero denominator.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //cálculos:

                    long num_r11,num_r12, num_r13, num_r14, den_r11, den_r12, den_r13, den_r14,

                            num_r21, num_r22, num_r23, num_r24, den_r21, den_r22, den_r23, den_r24,

                            num_r31, num_r32, num_r33, num_r34, den_r31, den_r32, den_r33, den_r34,

                            num_r41, num_r42, num_r43, num_r44, den_r41, den_r42, den_r43, den_r44;

                    // Products are formed in BigInteger and reduced at once, so 3/4 times 2/6 gives
                    // 1/4 here. A result too large for a long is refused.
                    long[] producto11 = productoReducido(num_a11, den_a11, num_b11, den_b11);
                    // Entry (i, j) is a_i1 times b_1j, so the column and row give a 4x4 outer
                    // product. Row 1 pairs a11 with each of b11 to b14; for example, a11 = 1/2 and
                    // b12 = 2/3 give 2/6, reduced to 1/3.
                    num_r11 = producto11[0];
                    den_r11 = producto11[1];
                    long[] producto12 = productoReducido(num_a11, den_a11, num_b12, den_b12);
                    num_r12 = producto12[0];
                    den_r12 = producto12[1];
                    long[] producto13 = productoReducido(num_a11, den_a11, num_b13, den_b13);
                    num_r13 = producto13[0];
                    den_r13 = producto13[1];
                    long[] producto14 = productoReducido(num_a11, den_a11, num_b14, den_b14);
                    num_r14 = producto14[0];
                    den_r14 = producto14[1];

                    // Row 2 pairs a21 with each b. A negative sign in either input is carried into
                    // the numerator or denominator exactly as productoReducido returns it.
                    long[] producto21 = productoReducido(num_a21, den_a21, num_b11, den_b11);
                    num_r21 = producto21[0];
                    den_r21 = producto21[1];
                    long[] producto22 = productoReducido(num_a21, den_a21, num_b12, den_b12);
                    num_r22 = producto22[0];
                    den_r22 = producto22[1];
                    long[] producto23 = productoReducido(num_a21, den_a21, num_b13, den_b13);
                    num_r23 = producto23[0];
                    den_r23 = producto23[1];
                    long[] producto24 = productoReducido(num_a21, den_a21, num_b14, den_b14);
                    num_r24 = producto24[0];
                    den_r24 = producto24[1];

                    // Row 3 pairs a31 with each b. If any product here is out of long range, the
                    // ArithmeticException skips every later step, including navigation.
                    long[] producto31 = productoReducido(num_a31, den_a31, num_b11, den_b11);
                    num_r31 = producto31[0];
                    den_r31 = producto31[1];
                    long[] producto32 = productoReducido(num_a31, den_a31, num_b12, den_b12);
                    num_r32 = producto32[0];
                    den_r32 = producto32[1];
                    long[] producto33 = productoReducido(num_a31, den_a31, num_b13, den_b13);
                    num_r33 = producto33[0];
                    den_r33 = producto33[1];
                    long[] producto34 = productoReducido(num_a31, den_a31, num_b14, den_b14);
                    num_r34 = producto34[0];
                    den_r34 = producto34[1];

                    // Row 4 pairs a41 with each b, completing the sixteen numerator and
                    // denominator pairs used below.
                    long[] producto41 = productoReducido(num_a41, den_a41, num_b11, den_b11);
                    num_r41 = producto41[0];
                    den_r41 = producto41[1];
                    long[] producto42 = productoReducido(num_a41, den_a41, num_b12, den_b12);
                    num_r42 = producto42[0];
                    den_r42 = producto42[1];
                    long[] producto43 = productoReducido(num_a41, den_a41, num_b13, den_b13);
                    num_r43 = producto43[0];
                    den_r43 = producto43[1];
                    long[] producto44 = productoReducido(num_a41, den_a41, num_b14, den_b14);
                    num_r44 = producto44[0];
                    den_r44 = producto44[1];

                    // Double values are used only to decide between the whole-number and fraction
                    // display. The text of a fraction always comes from the long numerator and
                    // denominator.
                    double r11, r12, r13, r14, r21, r22, r23, r24, r31, r32, r33, r34, r41, r42, r43, r44;

                    // The cast applies to the numerator before dividing, so this is double division
                    // and never truncating long division. For example, 6/24 gives 0.25, not 0.
                    r11 = (double)num_r11/den_r11;
                    r12 = (double)num_r12/den_r12;
                    r13 = (double)num_r13/den_r13;
                    r14 = (double)num_r14/den_r14;
                    r21 = (double)num_r21/den_r21;
                    r22 = (double)num_r22/den_r22;
                    r23 = (double)num_r23/den_r23;
                    r24 = (double)num_r24/den_r24;
                    r31 = (double)num_r31/den_r31;
                    r32 = (double)num_r32/den_r32;
                    r33 = (double)num_r33/den_r33;
                    r34 = (double)num_r34/den_r34;
                    r41 = (double)num_r41/den_r41;
                    r42 = (double)num_r42/den_r42;
                    r43 = (double)num_r43/den_r43;
                    r44 = (double)num_r44/den_r44;

                    // Math.round returns a long, which is widened to double for the comparison, so
                    // the test passes only when r11 has no fractional part. For example, a11 = 1/2
                    // and b11 = 4 reduce to 2/1, r11 is 2.0, and the bundle gets "2". A zero
                    // product reduces to 0/1 and shows as "0".
                    if(r11==Math.round(r11))
                        result.putString("r11", numberFormat.format(r11));
                    else if((num_r11>0 && den_r11>0)){
                        // The loop starts from the larger and smaller magnitudes. Since min is
                        // positive here, the first modulo never divides by zero.
                        dividend = Math.max(num_r11,den_r11);
                        divisor = Math.min(num_r11,den_r11);
                        // Euclid's algorithm: after the loop, res holds the greatest common
                        // divisor. With 6 and 4 it goes res = 4, divisor = 2, then res = 2,
                        // divisor = 0, ending with res = 2. For a product already reduced by
                        // productoReducido, res comes out as 1.
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        // Dividing both parts by res leaves them in lowest terms. The division is
                        // exact because res divides each one.
                        numR11 = String.valueOf(num_r11/res);
                        denR11 = String.valueOf(den_r11/res);

                        result.putString("r11", numR11 + "/" + denR11);
                    }
                    else if((num_r11<0 && den_r11<0)){
                        num_r11 = (-1)*num_r11;
                        den_r11=(-1)*den_r11;
                        dividend = Math.max(num_r11,den_r11);
                        divisor = Math.min(num_r11,den_r11);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR11 = String.valueOf(num_r11/res);
                        denR11 = String.valueOf(den_r11/res);

                        result.putString("r11", numR11 + "/" + denR11);
                    }
                    else if(num_r11>0 && den_r11<0){
                        den_r11=(-1)*den_r11;
                        dividend = Math.max(num_r11,den_r11);
                        divisor = Math.min(num_r11,den_r11);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        // Dividing by -res puts the sign on the numerator. For example, 3/-4 gives
                        // res 1, so the texts are "-3" and "4", shown as "-3/4".
                        numR11 = String.valueOf(num_r11/(-res));
                        denR11 = String.valueOf(den_r11/res);

                        result.putString("r11", numR11 + "/" + denR11);
                    }

                    else if(num_r11<0 && den_r11>0){
                        num_r11 = (-1)*num_r11;
                        dividend = Math.max(num_r11,den_r11);
                        divisor = Math.min(num_r11,den_r11);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        // (-1)*num_r11 is evaluated before the division, restoring the sign, so
                        // -3/4 is shown as "-3/4".
                        numR11 = String.valueOf((-1)*num_r11/res);
                        denR11 = String.valueOf(den_r11/res);

                        result.putString("r11", numR11 + "/" + denR11);
                    }
                    else
                        result.putString("r11", numR11 + "/" + denR11);

                    // Entry (1,2) is a11 times b12. With a11 = 2/3 and b12 = 3/5, the product 6/15
                    // reduces to 2/5; r12 is 0.4, not whole, so the positive branch runs and the
                    // bundle gets "2/5".
                    if(r12==Math.round(r12))
                        result.putString("r12", numberFormat.format(r12));
                    else if((num_r12>0 && den_r12>0)){
                        dividend = Math.max(num_r12,den_r12);
                        divisor = Math.min(num_r12,den_r12);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR12 = String.valueOf(num_r12/res);
                        denR12 = String.valueOf(den_r12/res);

                        result.putString("r12", numR12 + "/" + denR12);
                    }
                    else if((num_r12<0 && den_r12<0)){
                        num_r12 = (-1)*num_r12;
                        den_r12=(-1)*den_r12;
                        dividend = Math.max(num_r12,den_r12);
                        divisor = Math.min(num_r12,den_r12);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR12 = String.valueOf(num_r12/res);
                        denR12 = String.valueOf(den_r12/res);

                        result.putString("r12", numR12 + "/" + denR12);
                    }
                    else if(num_r12>0 && den_r12<0){
                        den_r12=(-1)*den_r12;
                        dividend = Math.max(num_r12,den_r12);
                        divisor = Math.min(num_r12,den_r12);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR12 = String.valueOf(num_r12/(-res));
                        denR12 = String.valueOf(den_r12/res);

                        result.putString("r12", numR12 + "/" + denR12);
                    }

                    else if(num_r12<0 && den_r12>0){
                        num_r12 = (-1)*num_r12;
                        dividend = Math.max(num_r12,den_r12);
                        divisor = Math.min(num_r12,den_r12);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR12 = String.valueOf((-1)*num_r12/res);
                        denR12 = String.valueOf(den_r12/res);

                        result.putString("r12", numR12 + "/" + denR12);
                    }
                    else
                        result.putString("r12", numR12 + "/" + denR12);

                    // Entry (1,3). With a11 entered as "-1/2" and b13 = 1/3, the product is -1/6
                    // and r13 is about -0.167, so the negative-numerator branch runs and the
                    // bundle gets "-1/6".
                    if(r13==Math.round(r13))
                        result.putString("r13", numberFormat.format(r13));
                    else if((num_r13>0 && den_r13>0)){
                        dividend = Math.max(num_r13,den_r13);
                        divisor = Math.min(num_r13,den_r13);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR13 = String.valueOf(num_r13/res);
                        denR13 = String.valueOf(den_r13/res);
                        result.putString("r13", numR13 + "/" + denR13);
                    }
                    else if((num_r13<0 && den_r13<0)){
                        num_r13 = (-1)*num_r13;
                        den_r13=(-1)*den_r13;
                        dividend = Math.max(num_r13,den_r13);
                        divisor = Math.min(num_r13,den_r13);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR13 = String.valueOf(num_r13/res);
                        denR13 = String.valueOf(den_r13/res);
                        result.putString("r13", numR13 + "/" + denR13);
                    }
                    else if(num_r13>0 && den_r13<0){
                        den_r13=(-1)*den_r13;
                        dividend = Math.max(num_r13,den_r13);
                        divisor = Math.min(num_r13,den_r13);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR13 = String.valueOf(num_r13/(-res));
                        denR13 = String.valueOf(den_r13/res);
                        result.putString("r13", numR13 + "/" + denR13);
                    }

                    else if(num_r13<0 && den_r13>0){
                        num_r13 = (-1)*num_r13;
                        dividend = Math.max(num_r13,den_r13);
                        divisor = Math.min(num_r13,den_r13);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR13 = String.valueOf((-1)*num_r13/res);
                        denR13 = String.valueOf(den_r13/res);
                        result.putString("r13", numR13 + "/" + denR13);
                    }
                    else
                        result.putString("r13", numR13 + "/" + denR13);

                    // Entry (1,4). With a11 entered as "1/-2" and b14 = 3, the product is 3/-2 and
                    // r14 is -1.5, so the positive-over-negative branch below produces "-3/2".
                    if(r14==Math.round(r14))
                        result.putString("r14", numberFormat.format(r14));
                    else if((num_r14>0 && den_r14>0)){
                        dividend = Math.max(num_r14,den_r14);
                        divisor = Math.min(num_r14,den_r14);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR14 = String.valueOf(num_r14/res);
                        denR14 = String.valueOf(den_r14/res);
                        result.putString("r14", numR14 + "/" + denR14);
                    }
                    else if((num_r14<0 && den_r14<0)){
                        num_r14 = (-1)*num_r14;
                        den_r14=(-1)*den_r14;
                        dividend = Math.max(num_r14,den_r14);
                        divisor = Math.min(num_r14,den_r14);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR14 = String.valueOf(num_r14/res);
                        denR14 = String.valueOf(den_r14/res);
                        result.putString("r14", numR14 + "/" + denR14);
                    }
                    else if(num_r14>0 && den_r14<0){
                        den_r14=(-1)*den_r14;
                        dividend = Math.max(num_r14,den_r14);
                        divisor = Math.min(num_r14,den_r14);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR14 = String.valueOf(num_r14/(-res));
                        denR14 = String.valueOf(den_r14/res);
                        result.putString("r14", numR14 + "/" + denR14);
                    }

                    else if(num_r14<0 && den_r14>0){
                        num_r14 = (-1)*num_r14;
                        dividend = Math.max(num_r14,den_r14);
                        divisor = Math.min(num_r14,den_r14);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR14 = String.valueOf((-1)*num_r14/res);
                        denR14 = String.valueOf(den_r14/res);
                        result.putString("r14", numR14 + "/" + denR14);
                    }
                    else
                        result.putString("r14", numR14 + "/" + denR14);

                    // Entry (2,1). With a21 entered as "0.5", decimalAFraccion gives 1/2. With b11
                    // = 4 the product reduces to 2/1, r21 is 2.0, and the whole-number form "2" is
                    // stored.
                    if(r21==Math.round(r21))
                        result.putString("r21", numberFormat.format(r21));
                    else if((num_r21>0 && den_r21>0)){
                        dividend = Math.max(num_r21,den_r21);
                        divisor = Math.min(num_r21,den_r21);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR21 = String.valueOf(num_r21/res);
                        denR21 = String.valueOf(den_r21/res);
                        result.putString("r21", numR21 + "/" + denR21);
                    }
                    else if((num_r21<0 && den_r21<0)){
                        num_r21 = (-1)*num_r21;
                        den_r21=(-1)*den_r21;
                        dividend = Math.max(num_r21,den_r21);
                        divisor = Math.min(num_r21,den_r21);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR21 = String.valueOf(num_r21/res);
                        denR21 = String.valueOf(den_r21/res);
                        result.putString("r21", numR21 + "/" + denR21);
                    }
                    else if(num_r21>0 && den_r21<0){
                        den_r21=(-1)*den_r21;
                        dividend = Math.max(num_r21,den_r21);
                        divisor = Math.min(num_r21,den_r21);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR21 = String.valueOf(num_r21/(-res));
                        denR21 = String.valueOf(den_r21/res);
                        result.putString("r21", numR21 + "/" + denR21);
                    }

                    else if(num_r21<0 && den_r21>0){
                        num_r21 = (-1)*num_r21;
                        dividend = Math.max(num_r21,den_r21);
                        divisor = Math.min(num_r21,den_r21);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR21 = String.valueOf((-1)*num_r21/res);
                        denR21 = String.valueOf(den_r21/res);
                        result.putString("r21", numR21 + "/" + denR21);
                    }
                    else
                        result.putString("r21", numR21 + "/" + denR21);

                    // Entry (2,2). With a21 entered as "-1/-3" and b12 = 1/2, the product is -1/-6
                    // with gcd 1, r22 is about 0.167, and the both-negative branch stores "1/6".
                    if(r22==Math.round(r22))
                        result.putString("r22", numberFormat.format(r22));
                    else if((num_r22>0 && den_r22>0)){
                        dividend = Math.max(num_r22,den_r22);
                        divisor = Math.min(num_r22,den_r22);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR22 = String.valueOf(num_r22/res);
                        denR22 = String.valueOf(den_r22/res);
                        result.putString("r22", numR22 + "/" + denR22);
                    }
                    else if((num_r22<0 && den_r22<0)){
                        num_r22 = (-1)*num_r22;
                        den_r22=(-1)*den_r22;
                        dividend = Math.max(num_r22,den_r22);
                        divisor = Math.min(num_r22,den_r22);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR22 = String.valueOf(num_r22/res);
                        denR22 = String.valueOf(den_r22/res);
                        result.putString("r22", numR22 + "/" + denR22);
                    }
                    else if(num_r22>0 && den_r22<0){
                        den_r22=(-1)*den_r22;
                        dividend = Math.max(num_r22,den_r22);
                        divisor = Math.min(num_r22,den_r22);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR22 = String.valueOf(num_r22/(-res));
                        denR22 = String.valueOf(den_r22/res);
                        result.putString("r22", numR22 + "/" + denR22);
                    }

                    else if(num_r22<0 && den_r22>0){
                        num_r22 = (-1)*num_r22;
                        dividend = Math.max(num_r22,den_r22);
                        divisor = Math.min(num_r22,den_r22);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR22 = String.valueOf((-1)*num_r22/res);
                        denR22 = String.valueOf(den_r22/res);
                        result.putString("r22", numR22 + "/" + denR22);
                    }
                    else
                        result.putString("r22", numR22 + "/" + denR22);

                    // Entry (2,3). With a21 = 0 and b13 = 5/7, productoReducido turns 0/7 into
                    // 0/1, r23 is 0.0, and the whole-number test stores "0"; no sign branch runs
                    // for zero.
                    if(r23==Math.round(r23))
                        result.putString("r23", numberFormat.format(r23));
                    else if((num_r23>0 && den_r23>0)){
                        dividend = Math.max(num_r23,den_r23);
                        divisor = Math.min(num_r23,den_r23);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR23 = String.valueOf(num_r23/res);
                        denR23 = String.valueOf(den_r23/res);
                        result.putString("r23", numR23 + "/" + denR23);
                    }
                    else if((num_r23<0 && den_r23<0)){
                        num_r23 = (-1)*num_r23;
                        den_r23=(-1)*den_r23;
                        dividend = Math.max(num_r23,den_r23);
                        divisor = Math.min(num_r23,den_r23);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR23 = String.valueOf(num_r23/res);
                        denR23 = String.valueOf(den_r23/res);
                        result.putString("r23", numR23 + "/" + denR23);
                    }
                    else if(num_r23>0 && den_r23<0){
                        den_r23=(-1)*den_r23;
                        dividend = Math.max(num_r23,den_r23);
                        divisor = Math.min(num_r23,den_r23);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR23 = String.valueOf(num_r23/(-res));
                        denR23 = String.valueOf(den_r23/res);
                        result.putString("r23", numR23 + "/" + denR23);
                    }

                    else if(num_r23<0 && den_r23>0){
                        num_r23 = (-1)*num_r23;
                        dividend = Math.max(num_r23,den_r23);
                        divisor = Math.min(num_r23,den_r23);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR23 = String.valueOf((-1)*num_r23/res);
                        denR23 = String.valueOf(den_r23/res);
                        result.putString("r23", numR23 + "/" + denR23);
                    }
                    else
                        result.putString("r23", numR23 + "/" + denR23);

                    // Entry (2,4). With a21 = -3 and b14 = 2/3, the product -6/3 reduces to -2/1,
                    // r24 is -2.0, and the formatter stores "-2".
                    if(r24==Math.round(r24))
                        result.putString("r24", numberFormat.format(r24));
                    else if((num_r24>0 && den_r24>0)){
                        dividend = Math.max(num_r24,den_r24);
                        divisor = Math.min(num_r24,den_r24);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR24 = String.valueOf(num_r24/res);
                        denR24 = String.valueOf(den_r24/res);
                        result.putString("r24", numR24 + "/" + denR24);
                    }
                    else if((num_r24<0 && den_r24<0)){
                        num_r24 = (-1)*num_r24;
                        den_r24=(-1)*den_r24;
                        dividend = Math.max(num_r24,den_r24);
                        divisor = Math.min(num_r24,den_r24);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR24 = String.valueOf(num_r24/res);
                        denR24 = String.valueOf(den_r24/res);
                        result.putString("r24", numR24 + "/" + denR24);
                    }
                    else if(num_r24>0 && den_r24<0){
                        den_r24=(-1)*den_r24;
                        dividend = Math.max(num_r24,den_r24);
                        divisor = Math.min(num_r24,den_r24);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR24 = String.valueOf(num_r24/(-res));
                        denR24 = String.valueOf(den_r24/res);
                        result.putString("r24", numR24 + "/" + denR24);
                    }

                    else if(num_r24<0 && den_r24>0){
                        num_r24 = (-1)*num_r24;
                        dividend = Math.max(num_r24,den_r24);
                        divisor = Math.min(num_r24,den_r24);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR24 = String.valueOf((-1)*num_r24/res);
                        denR24 = String.valueOf(den_r24/res);
                        result.putString("r24", numR24 + "/" + denR24);
                    }
                    else
                        result.putString("r24", numR24 + "/" + denR24);


                    // Entry (3,1). With a31 entered as "1.5" (3/2) and b11 as "0.25" (1/4), the
                    // product is 3/8 and r31 is 0.375, so the positive branch stores "3/8".
                    if(r31==Math.round(r31))
                        result.putString("r31", numberFormat.format(r31));
                    else if((num_r31>0 && den_r31>0)){
                        // For 3 and 8 the loop runs res = 3, divisor = 2, then res = 2, divisor =
                        // 1, then res = 1, divisor = 0, so res = 1 and the texts stay "3" and "8".
                        dividend = Math.max(num_r31,den_r31);
                        divisor = Math.min(num_r31,den_r31);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR31 = String.valueOf(num_r31/res);
                        denR31 = String.valueOf(den_r31/res);
                        result.putString("r31", numR31 + "/" + denR31);
                    }
                    else if((num_r31<0 && den_r31<0)){
                        num_r31 = (-1)*num_r31;
                        den_r31=(-1)*den_r31;
                        dividend = Math.max(num_r31,den_r31);
                        divisor = Math.min(num_r31,den_r31);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR31 = String.valueOf(num_r31/res);
                        denR31 = String.valueOf(den_r31/res);
                        result.putString("r31", numR31 + "/" + denR31);
                    }
                    else if(num_r31>0 && den_r31<0){
                        den_r31=(-1)*den_r31;
                        dividend = Math.max(num_r31,den_r31);
                        divisor = Math.min(num_r31,den_r31);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR31 = String.valueOf(num_r31/(-res));
                        denR31 = String.valueOf(den_r31/res);
                        result.putString("r31", numR31 + "/" + denR31);
                    }

                    else if(num_r31<0 && den_r31>0){
                        num_r31 = (-1)*num_r31;
                        dividend = Math.max(num_r31,den_r31);
                        divisor = Math.min(num_r31,den_r31);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR31 = String.valueOf((-1)*num_r31/res);
                        denR31 = String.valueOf(den_r31/res);
                        result.putString("r31", numR31 + "/" + denR31);
                    }
                    else
                        result.putString("r31", numR31 + "/" + denR31);

                    // Entry (3,2). For an already reduced 5/7 the loop runs res = 5, divisor = 2,
                    // then res = 2, divisor = 1, then res = 1, divisor = 0, so "5/7" is stored
                    // unchanged.
                    if(r32==Math.round(r32))
                        result.putString("r32", numberFormat.format(r32));
                    else if((num_r32>0 && den_r32>0)){
                        dividend = Math.max(num_r32,den_r32);
                        divisor = Math.min(num_r32,den_r32);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR32 = String.valueOf(num_r32/res);
                        denR32 = String.valueOf(den_r32/res);
                        result.putString("r32", numR32 + "/" + denR32);
                    }
                    else if((num_r32<0 && den_r32<0)){
                        num_r32 = (-1)*num_r32;
                        den_r32=(-1)*den_r32;
                        dividend = Math.max(num_r32,den_r32);
                        divisor = Math.min(num_r32,den_r32);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR32 = String.valueOf(num_r32/res);
                        denR32 = String.valueOf(den_r32/res);
                        result.putString("r32", numR32 + "/" + denR32);
                    }
                    else if(num_r32>0 && den_r32<0){
                        den_r32=(-1)*den_r32;
                        dividend = Math.max(num_r32,den_r32);
                        divisor = Math.min(num_r32,den_r32);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR32 = String.valueOf(num_r32/(-res));
                        denR32 = String.valueOf(den_r32/res);
                        result.putString("r32", numR32 + "/" + denR32);
                    }

                    else if(num_r32<0 && den_r32>0){
                        num_r32 = (-1)*num_r32;
                        dividend = Math.max(num_r32,den_r32);
                        divisor = Math.min(num_r32,den_r32);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR32 = String.valueOf((-1)*num_r32/res);
                        denR32 = String.valueOf(den_r32/res);
                        result.putString("r32", numR32 + "/" + denR32);
                    }
                    else
                        result.putString("r32", numR32 + "/" + denR32);

                    // Entry (3,3). numR33 and denR33 are assigned inside whichever sign branch
                    // runs and are read right after in the same branch to build the "num/den"
                    // text.
                    if(r33==Math.round(r33))
                        result.putString("r33", numberFormat.format(r33));
                    else if((num_r33>0 && den_r33>0)){
                        dividend = Math.max(num_r33,den_r33);
                        divisor = Math.min(num_r33,den_r33);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR33 = String.valueOf(num_r33/res);
                        denR33 = String.valueOf(den_r33/res);
                        result.putString("r33", numR33 + "/" + denR33);
                    }
                    else if((num_r33<0 && den_r33<0)){
                        num_r33 = (-1)*num_r33;
                        den_r33=(-1)*den_r33;
                        dividend = Math.max(num_r33,den_r33);
                        divisor = Math.min(num_r33,den_r33);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR33 = String.valueOf(num_r33/res);
                        denR33 = String.valueOf(den_r33/res);
                        result.putString("r33", numR33 + "/" + denR33);
                    }
                    else if(num_r33>0 && den_r33<0){
                        den_r33=(-1)*den_r33;
                        dividend = Math.max(num_r33,den_r33);
                        divisor = Math.min(num_r33,den_r33);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR33 = String.valueOf(num_r33/(-res));
                        denR33 = String.valueOf(den_r33/res);
                        result.putString("r33", numR33 + "/" + denR33);
                    }

                    else if(num_r33<0 && den_r33>0){
                        num_r33 = (-1)*num_r33;
                        dividend = Math.max(num_r33,den_r33);
                        divisor = Math.min(num_r33,den_r33);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR33 = String.valueOf((-1)*num_r33/res);
                        denR33 = String.valueOf(den_r33/res);
                        result.putString("r33", numR33 + "/" + denR33);
                    }
                    else
                        result.putString("r33", numR33 + "/" + denR33);


                    // Entry (3,4). The sign branches change num_r34 and den_r34 only locally; the
                    // double r34 was computed before them, so the whole-number test is not
                    // affected.
                    if(r34==Math.round(r34))
                        result.putString("r34", numberFormat.format(r34));
                    else if((num_r34>0 && den_r34>0)){
                        dividend = Math.max(num_r34,den_r34);
                        divisor = Math.min(num_r34,den_r34);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR34 = String.valueOf(num_r34/res);
                        denR34 = String.valueOf(den_r34/res);
                        result.putString("r34", numR34 + "/" + denR34);
                    }
                    else if((num_r34<0 && den_r34<0)){
                        num_r34 = (-1)*num_r34;
                        den_r34=(-1)*den_r34;
                        dividend = Math.max(num_r34,den_r34);
                        divisor = Math.min(num_r34,den_r34);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR34 = String.valueOf(num_r34/res);
                        denR34 = String.valueOf(den_r34/res);
                        result.putString("r34", numR34 + "/" + denR34);
                    }
                    else if(num_r34>0 && den_r34<0){
                        den_r34=(-1)*den_r34;
                        dividend = Math.max(num_r34,den_r34);
                        divisor = Math.min(num_r34,den_r34);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR34 = String.valueOf(num_r34/(-res));
                        denR34 = String.valueOf(den_r34/res);
                        result.putString("r34", numR34 + "/" + denR34);
                    }

                    else if(num_r34<0 && den_r34>0){
                        num_r34 = (-1)*num_r34;
                        dividend = Math.max(num_r34,den_r34);
                        divisor = Math.min(num_r34,den_r34);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR34 = String.valueOf((-1)*num_r34/res);
                        denR34 = String.valueOf(den_r34/res);
                        result.putString("r34", numR34 + "/" + denR34);
                    }
                    else
                        result.putString("r34", numR34 + "/" + denR34);

                    // Entry (4,1). With a41 entered as "-2/3" and b11 as "-3/4", the product 6/12
                    // reduces to 1/2, since the signs cancel in the multiply. r41 is 0.5 and the
                    // positive branch stores "1/2".
                    if(r41==Math.round(r41))
                        result.putString("r41", numberFormat.format(r41));
                    else if((num_r41>0 && den_r41>0)){
                        dividend = Math.max(num_r41,den_r41);
                        divisor = Math.min(num_r41,den_r41);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR41 = String.valueOf(num_r41/res);
                        denR41 = String.valueOf(den_r41/res);
                        result.putString("r41", numR41 + "/" + denR41);
                    }
                    else if((num_r41<0 && den_r41<0)){
                        num_r41 = (-1)*num_r41;
                        den_r41=(-1)*den_r41;
                        dividend = Math.max(num_r41,den_r41);
                        divisor = Math.min(num_r41,den_r41);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR41 = String.valueOf(num_r41/res);
                        denR41 = String.valueOf(den_r41/res);
                        result.putString("r41", numR41 + "/" + denR41);
                    }
                    else if(num_r41>0 && den_r41<0){
                        den_r41=(-1)*den_r41;
                        dividend = Math.max(num_r41,den_r41);
                        divisor = Math.min(num_r41,den_r41);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR41 = String.valueOf(num_r41/(-res));
                        denR41 = String.valueOf(den_r41/res);
                        result.putString("r41", numR41 + "/" + denR41);
                    }

                    else if(num_r41<0 && den_r41>0){
                        num_r41 = (-1)*num_r41;
                        dividend = Math.max(num_r41,den_r41);
                        divisor = Math.min(num_r41,den_r41);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR41 = String.valueOf((-1)*num_r41/res);
                        denR41 = String.valueOf(den_r41/res);
                        result.putString("r41", numR41 + "/" + denR41);
                    }
                    else
                        result.putString("r41", numR41 + "/" + denR41);

                    // Entry (4,2). With a41 = 7/2 and b12 = 1, r42 is 3.5 and Math.round gives 4,
                    // which is not equal, so the fraction path stores "7/2".
                    if(r42==Math.round(r42))
                        result.putString("r42", numberFormat.format(r42));
                    else if((num_r42>0 && den_r42>0)){
                        dividend = Math.max(num_r42,den_r42);
                        divisor = Math.min(num_r42,den_r42);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR42 = String.valueOf(num_r42/res);
                        denR42 = String.valueOf(den_r42/res);
                        result.putString("r42", numR42 + "/" + denR42);
                    }
                    else if((num_r42<0 && den_r42<0)){
                        num_r42 = (-1)*num_r42;
                        den_r42=(-1)*den_r42;
                        dividend = Math.max(num_r42,den_r42);
                        divisor = Math.min(num_r42,den_r42);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR42 = String.valueOf(num_r42/res);
                        denR42 = String.valueOf(den_r42/res);
                        result.putString("r42", numR42 + "/" + denR42);
                    }
                    else if(num_r42>0 && den_r42<0){
                        den_r42=(-1)*den_r42;
                        dividend = Math.max(num_r42,den_r42);
                        divisor = Math.min(num_r42,den_r42);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR42 = String.valueOf(num_r42/(-res));
                        denR42 = String.valueOf(den_r42/res);
                        result.putString("r42", numR42 + "/" + denR42);
                    }

                    else if(num_r42<0 && den_r42>0){
                        num_r42 = (-1)*num_r42;
                        dividend = Math.max(num_r42,den_r42);
                        divisor = Math.min(num_r42,den_r42);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR42 = String.valueOf((-1)*num_r42/res);
                        denR42 = String.valueOf(den_r42/res);
                        result.putString("r42", numR42 + "/" + denR42);
                    }
                    else
                        result.putString("r42", numR42 + "/" + denR42);

                    // Entry (4,3). With a41 entered as "2/-5" and b13 as "-1/3", the product is
                    // -2/-15, r43 is about 0.133, and the both-negative branch stores "2/15".
                    if(r43==Math.round(r43))
                        result.putString("r43", numberFormat.format(r43));
                    else if((num_r43>0 && den_r43>0)){
                        dividend = Math.max(num_r43,den_r43);
                        divisor = Math.min(num_r43,den_r43);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR43 = String.valueOf(num_r43/res);
                        denR43 = String.valueOf(den_r43/res);
                        result.putString("r43", numR43 + "/" + denR43);
                    }
                    else if((num_r43<0 && den_r43<0)){
                        num_r43 = (-1)*num_r43;
                        den_r43=(-1)*den_r43;
                        dividend = Math.max(num_r43,den_r43);
                        divisor = Math.min(num_r43,den_r43);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR43 = String.valueOf(num_r43/res);
                        denR43 = String.valueOf(den_r43/res);
                        result.putString("r43", numR43 + "/" + denR43);
                    }
                    else if(num_r43>0 && den_r43<0){
                        den_r43=(-1)*den_r43;
                        dividend = Math.max(num_r43,den_r43);
                        divisor = Math.min(num_r43,den_r43);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR43 = String.valueOf(num_r43/(-res));
                        denR43 = String.valueOf(den_r43/res);
                        result.putString("r43", numR43 + "/" + denR43);
                    }

                    else if(num_r43<0 && den_r43>0){
                        num_r43 = (-1)*num_r43;
                        dividend = Math.max(num_r43,den_r43);
                        divisor = Math.min(num_r43,den_r43);
                        do {
                            res = divisor;
                            divisor = dividend % divisor;
                            dividend = res;
                        } while(divisor!=0);
                        numR43 = String.valueOf((-1)*num_r43/res);
                        denR43 = String.valueOf(den_r43/res);
                        result.putString("r43", numR43 + "/" + denR43);
                    }
                    else
                        result.putString("r43", numR43 + "/" + denR43);

                    // Entry (4,4) uses the same tests in a different layout: the sign branches
                    // only set numR44 and denR44, and a single put after them stores the text.
                    if(r44==Math.round(r44))
                        result.putString("r44", numberFormat.format(r44));
                    else {
                        // For r44 the positive branch fills the text fields without storing them;
                        // the put at the end of the else block does that.
                        if((num_r44>0 && den_r44>0)){
                            dividend = Math.max(num_r44,den_r44);
                            divisor = Math.min(num_r44,den_r44);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while(divisor!=0);
                            numR44 = String.valueOf(num_r44/res);
                            denR44 = String.valueOf(den_r44/res);
                        }
                        else if((num_r44<0 && den_r44<0)){
                            num_r44 = (-1)*num_r44;
                            den_r44=(-1)*den_r44;
                            dividend = Math.max(num_r44,den_r44);
                            divisor = Math.min(num_r44,den_r44);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while(divisor!=0);
                            numR44 = String.valueOf(num_r44/res);
                            denR44 = String.valueOf(den_r44/res);
                        }
                        else if(num_r44>0 && den_r44<0){
                            den_r44=(-1)*den_r44;
                            dividend = Math.max(num_r44,den_r44);
                            divisor = Math.min(num_r44,den_r44);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while(divisor!=0);
                            // Same sign move as the other entries: for 1/-4 the texts become "-1"
                            // and "4".
                            numR44 = String.valueOf(num_r44/(-res));
                            denR44 = String.valueOf(den_r44/res);
                        }

                        else if(num_r44<0 && den_r44>0){
                            num_r44 = (-1)*num_r44;
                            dividend = Math.max(num_r44,den_r44);
                            divisor = Math.min(num_r44,den_r44);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while(divisor!=0);
                            // (-1)*num_r44 is evaluated before the division, so a magnitude of 3
                            // with res 1 gives the text "-3".
                            numR44 = String.valueOf((-1)*num_r44/res);
                            denR44 = String.valueOf(den_r44/res);
                        }
                        // This one put covers every sign branch of r44, so the key is written
                        // exactly once per press whichever branch ran.
                        result.putString("r44", numR44 + "/" + denR44);
                    }

                    // Navigation is reached only after all sixteen keys r11 to r44 are in the
                    // bundle. The action id selects the result destination, and the bundle travels
                    // as its arguments.
                    navController.navigate(R.id.flecha_4x1x4Aresultado, result);

                } catch (NumberFormatException e) {
                    // A NumberFormatException can come from Long.parseLong on an empty,
                    // signed-only or out-of-range text, from the BigDecimal parse, or from
                    // decimalAFraccion's range check. Every case shows this same message, even
                    // when all fields are filled but malformed.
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
        // trim removes outer spaces before parsing. stripTrailingZeros drops zeros after the
        // point, so "0.250" and "0.25" give the same scale 2 and unscaled value 25.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // stripTrailingZeros can leave a negative scale, as with "100.0", which becomes 1E+2 with
        // scale -2. Resetting it to 0 gives unscaled 100; without this, BigInteger.pow would get a
        // negative exponent and throw ArithmeticException.
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        // The unscaled value carries the sign and all digits. For "-1.5" it is -15 with scale 1.
        BigInteger num = valor.unscaledValue();
        // The scale is now zero or positive, so den is 1, 10, 100 and so on, never zero. For
        // "-1.5" it is 10.
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        // BigInteger.gcd is never negative and, since den is at least 1, never zero. For -15 and
        // 10 it is 5, so the result is -3/2 with the sign on the numerator.
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // A reduced part needing more than 63 bits does not fit a long. It throws
        // NumberFormatException so the caller shows the same toast as for any other unreadable
        // input.
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        // Both parts now fit a long, so longValue returns them exactly. The denominator is always
        // positive.
        return new long[]{num.longValue(), den.longValue()};
    }

    /**
     * The product a/b times c/d as {numerator, denominator}, worked out in BigInteger and reduced
     * by its greatest common divisor. A product that does not fit in a long throws
     * ArithmeticException.
     */
    private static long[] productoReducido(long a, long b, long c, long d) {
        // The product of two longs is formed in BigInteger, so it cannot wrap around. For 3/4
        // times 2/6, num is 6.
        BigInteger num = BigInteger.valueOf(a).multiply(BigInteger.valueOf(c));
        // The caller has already refused zero denominators, so den is nonzero. It is negative when
        // exactly one of b and d is negative.
        BigInteger den = BigInteger.valueOf(b).multiply(BigInteger.valueOf(d));
        // With den nonzero the gcd is at least 1. For 6/24 it is 6, giving 1/4. For a zero
        // numerator it equals |den|, so 0/15 becomes 0/1 and 0/-15 becomes 0/-1.
        BigInteger mcd = num.gcd(den);
        // The gcd is positive, so dividing by it keeps each part's sign. A negative denominator
        // can come back, which is why the display code has branches for den < 0.
        return new long[]{aLong(num.divide(mcd)), aLong(den.divide(mcd))};
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // bitLength counts bits without the sign, so any value from -2^63 to 2^63 - 1 passes and
        // 2^63 (bitLength 64) is refused.
        if (valor.bitLength() > 63) {
            // This exception is caught in the click listener, which shows the "values too large"
            // toast and skips navigation.
            throw new ArithmeticException();
        }
        // The range check above guarantees longValue keeps the exact value.
        return valor.longValue();
    }
}
