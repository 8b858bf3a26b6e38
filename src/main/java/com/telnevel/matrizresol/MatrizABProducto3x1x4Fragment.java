/*
 * Multiplies a column of three rational numbers (A) by a row of four (B) and sends the twelve
 * entries of the resulting 3×4 matrix to another screen as text. onCreateView inflates the layout,
 * and onViewCreated ties seven input fields to one keyboard view in the layout and installs the
 * click handler that does the work. That handler parses each field as a fraction "p/q", a decimal
 * or a whole number into the numerator and denominator fields. It then rejects zero denominators,
 * multiplies each pair through productoReducido, and writes each entry as a whole number or as
 * "p/q" with the sign on the numerator. Parse errors and results too large for a long end in a
 * Toast instead of navigation; the static helpers at the end do the exact BigInteger arithmetic.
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
 * Holds its parsed inputs and scratch values in instance fields rather than locals, so they
 * survive between clicks; every click reassigns each one it reads before reading it, so values
 * left from an earlier click never reach a result.
 */
public class MatrizABProducto3x1x4Fragment extends Fragment {

    /**
     * Text of the numerator and denominator of each non-integer result entry, indexed by row and
     * column of the 3×4 product. Each pair is written in one of four sign branches and read right
     * after to build that entry's "p/q" string; an entry that is a whole number leaves its pair
     * untouched.
     */
    String numR11, numR12, numR13, numR14, numR21, numR22, numR23, numR24, numR31, numR32,
            numR33, numR34, denR11, denR12, denR13, denR14, denR21, denR22, denR23, denR24,
            denR31, denR32, denR33, denR34;

    /**
     * Numerator and denominator of each entry of the 3×1 column A as parsed by the click handler;
     * a whole-number input gets denominator 1. Their initial zeros are always replaced during
     * parsing, or parsing throws before the values are used.
     */
    long num_a11 = 0, num_a21 = 0, num_a31 = 0, den_a11 = 0, den_a21 = 0, den_a31 = 0;
    /**
     * Numerators of the 1×4 row B, filled the same way as the column A fields.
     */
    long num_b11 = 0, num_b12 = 0, num_b13 = 0, num_b14 = 0;
    /**
     * Denominators of row B; like the A denominators they may come out negative when the user
     * types something like "3/-4", and the result formatting moves that sign to the numerator.
     */
    long den_b11 = 0, den_b12 = 0, den_b13 = 0, den_b14 = 0;

    /**
     * Scratch registers shared by every Euclid loop in the click handler; each loop sets greater
     * and lesser before it starts and leaves the greatest common divisor in res, so the twelve
     * entries can reuse them in any order.
     */
    long greater = 0, lesser = 0, res = 0;

    /**
     * Inflates the layout without attaching it (the false argument), because the Fragment itself
     * adds the returned view to container; attaching here as well would add it twice.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Pasando el fragmento al layout.

        return inflater.inflate(R.layout.fragment_matriz_abproducto3x1x4, container, false);
    }

    /**
     * Runs once the view exists, which findViewById and Navigation.findNavController both need;
     * all listeners set here capture the views found below.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        // Lets the base Fragment finish its own view setup before the listeners are attached.
        super.onViewCreated(view, savedInstanceState);

        //Vinculando nuestra variable al controlador de navegación
        NavController navController = Navigation.findNavController(view);

        //Enlazandolo al Aplicador

        Button bt1 = view.findViewById(R.id.bt_calcular);

        // Declared final because the anonymous listeners below capture them; the seven fields are
        // A's three entries followed by B's four.
        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a21 = view.findViewById(R.id.et_a21);
        final EditText et_a31 = view.findViewById(R.id.et_a31);
        final EditText et_b11 = view.findViewById(R.id.et_b11);
        final EditText et_b12 = view.findViewById(R.id.et_b12);
        final EditText et_b13 = view.findViewById(R.id.et_b13);
        final EditText et_b14 = view.findViewById(R.id.et_b14);

        // A single keyboard view from the layout serves all seven fields; each field's touch
        // listener rebinds it to that field.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // Programando la insercion del et_a11

        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Stops the system soft keyboard from opening when the field gains focus, so the in-layout
        // keyboard is the only one shown; the raw input type is set without changing how the text
        // is displayed.
        et_a11.setShowSoftInputOnFocus(false);

        // Binding happens on touch rather than once at setup, so the keyboard always points at the
        // field the user touched last.
        et_a11.setOnTouchListener(new View.OnTouchListener() {

            // Runs for every touch event on the field, including moves and releases, so the
            // connection is rebuilt several times per tap; each call only replaces the keyboard's
            // current connection.
            public boolean onTouch(View v, MotionEvent event) {

                // Para aparecer el teclado.

                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                // Gives the keyboard the input connection built from this field, so its keys edit
                // et_a11 until another field is touched.
                keyboard.setInputConnection(ic);

                // Returning false leaves the event to the EditText's own handling, which gives it
                // focus and places the cursor; returning true would consume the touch and the
                // field would not focus.
                return false;
            }
        });

        // Programando la insercion del et_a21

        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Same setup as et_a11: no system keyboard, text input class kept.
        et_a21.setShowSoftInputOnFocus(false);

        // Rebinds the shared keyboard to et_a21 on touch, in the same way as for et_a11.
        et_a21.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Para aparecer el teclado.

                InputConnection ic = et_a21.onCreateInputConnection(new EditorInfo());
                // From here on, keys typed on the keyboard go to et_a21.
                keyboard.setInputConnection(ic);

                // false keeps the normal focus and cursor handling of the field.
                return false;
            }
        });

        // Programando la insercion del et_a31

        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Third entry of column A, set up the same way.
        et_a31.setShowSoftInputOnFocus(false);

        et_a31.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Para aparecer el teclado.

                InputConnection ic = et_a31.onCreateInputConnection(new EditorInfo());
                // Binds the keyboard to et_a31.
                keyboard.setInputConnection(ic);

                // Touch still passes to the field so it takes focus.
                return false;
            }
        });

        // Programando la insercion del et_b11

        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // First entry of row B; the same keyboard setup applies to all four B fields.
        et_b11.setShowSoftInputOnFocus(false);

        et_b11.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Para aparecer el teclado.

                InputConnection ic = et_b11.onCreateInputConnection(new EditorInfo());
                // Binds the keyboard to et_b11.
                keyboard.setInputConnection(ic);

                // Leaves focus handling to the field.
                return false;
            }
        });

        // Programando la insercion del et_b12

        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Second entry of row B.
        et_b12.setShowSoftInputOnFocus(false);

        et_b12.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Para aparecer el teclado.

                InputConnection ic = et_b12.onCreateInputConnection(new EditorInfo());
                // Binds the keyboard to et_b12.
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // Programando la insercion del et_b13

        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Third entry of row B.
        et_b13.setShowSoftInputOnFocus(false);

        et_b13.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Para aparecer el teclado.

                InputConnection ic = et_b13.onCreateInputConnection(new EditorInfo());
                // Binds the keyboard to et_b13.
                keyboard.setInputConnection(ic);

                return false;
            }
        });

        // Programando la insercion del et_b14

        et_b14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Fourth entry of row B, the last of the seven inputs.
        et_b14.setShowSoftInputOnFocus(false);

        et_b14.setOnTouchListener(new View.OnTouchListener() {

            public boolean onTouch(View v, MotionEvent event) {

                // Para aparecer el teclado.

                InputConnection ic = et_b14.onCreateInputConnection(new EditorInfo());
                // Binds the keyboard to et_b14.
                keyboard.setInputConnection(ic);

                // Leaves focus handling to the field, as for the other six.
                return false;
            }
        });

        // Calculando con el botón:

        bt1.setOnClickListener(new View.OnClickListener() {

            // Reads all seven fields, turns each into a numerator and denominator, refuses a zero
            // denominator, forms the twelve products, formats each one and navigates with them in
            // a Bundle. Any exception caught below stops the handler before navigate, so the user
            // stays on this screen with a Toast.
            @Override
            public void onClick(View v) {

                // Everything that can fail sits in one try: Long.parseLong and decimalAFraccion
                // throw NumberFormatException for bad text, and productoReducido throws
                // ArithmeticException for results outside the long range.
                try {
                    // Retornando los valores a los TextView de la segunda vista.
                    Bundle bundle = new Bundle();
                    // Used only for entries already known to be whole numbers, so its single
                    // optional decimal digit never shows; 2.0 prints as "2" and -3.0 as "-3".
                    DecimalFormat df = new DecimalFormat("#.#");

                    // Raw text of each field, in the same order as the field declarations.
                    String a11, a21, a31, b11, b12, b13, b14;

                    a11 = et_a11.getText().toString();
                    a21 = et_a21.getText().toString();
                    a31 = et_a31.getText().toString();
                    b11 = et_b11.getText().toString();
                    b12 = et_b12.getText().toString();
                    b13 = et_b13.getText().toString();
                    b14 = et_b14.getText().toString();

                    // Programando las fracciones A11.

                    if (a11.contains("/")) {

                        // Splits at the first slash: "3/4" gives "3" and "4". Text such as "3/"
                        // leaves an empty denominator and "1/2/3" leaves "2/3"; both fail in
                        // parseLong below.
                        String num = a11.substring(0, a11.indexOf("/"));
                        String deno = a11.substring(a11.indexOf("/") + 1);

                        // parseLong accepts a leading sign on either part, so "-3/4" and "3/-4"
                        // both parse. A zero denominator is allowed here and is caught after all
                        // seven fields are read.
                        num_a11 = Long.parseLong(num);
                        den_a11 = Long.parseLong(deno);
                    } else {

                        // A decimal is turned into the exact fraction that its digits stand for.
                        if (a11.contains(".")) {

                            // Text that has both a slash and a point never gets here, because the
                            // slash branch is taken first and its parseLong rejects the point.
                            long[] a11Fr = decimalAFraccion(a11);
                            num_a11 = a11Fr[0];
                            den_a11 = a11Fr[1];
                        } else {
                            // A plain whole number such as "5" becomes 5/1; text with letters or
                            // spaces throws NumberFormatException.
                            num_a11 = Long.parseLong(a11);
                            den_a11 = 1;
                        }
                    }

                    // Programando las fracciones A21.

                    if (a21.contains("/")) {

                        // Same three input forms as for A11: fraction, decimal or whole number.
                        String num = a21.substring(0, a21.indexOf("/"));
                        String deno = a21.substring(a21.indexOf("/") + 1);

                        // A negative denominator such as "3/-4" is kept as typed here.
                        num_a21 = Long.parseLong(num);
                        den_a21 = Long.parseLong(deno);
                    } else {

                        if (a21.contains(".")) {

                            // Decimal input for A21, reduced by decimalAFraccion; "0.5" becomes
                            // 1/2.
                            long[] a21Fr = decimalAFraccion(a21);
                            num_a21 = a21Fr[0];
                            den_a21 = a21Fr[1];
                        } else {
                            // Whole-number input for A21 gets denominator 1.
                            num_a21 = Long.parseLong(a21);
                            den_a21 = 1;
                        }
                    }

                    // Programando las fracciones A31.

                    if (a31.contains("/")) {

                        // Third entry of A, parsed by the same rules.
                        String num = a31.substring(0, a31.indexOf("/"));
                        String deno = a31.substring(a31.indexOf("/") + 1);

                        num_a31 = Long.parseLong(num);
                        den_a31 = Long.parseLong(deno);
                    } else {

                        if (a31.contains(".")) {

                            // A decimal such as "-1.5" becomes -3/2 here.
                            long[] a31Fr = decimalAFraccion(a31);
                            num_a31 = a31Fr[0];
                            den_a31 = a31Fr[1];
                        } else {
                            num_a31 = Long.parseLong(a31);
                            den_a31 = 1;
                        }
                    }

                    // Programando las fracciones B11.

                    if (b11.contains("/")) {

                        // First entry of row B, parsed by the same three forms as column A.
                        String num = b11.substring(0, b11.indexOf("/"));
                        String deno = b11.substring(b11.indexOf("/") + 1);

                        num_b11 = Long.parseLong(num);
                        den_b11 = Long.parseLong(deno);
                    } else {

                        if (b11.contains(".")) {

                            // A decimal too long to fit in a long throws NumberFormatException
                            // inside decimalAFraccion, which ends in the same Toast as empty
                            // input.
                            long[] b11Fr = decimalAFraccion(b11);
                            num_b11 = b11Fr[0];
                            den_b11 = b11Fr[1];
                        } else {
                            num_b11 = Long.parseLong(b11);
                            den_b11 = 1;
                        }
                    }

                    // Programando las fracciones B12.

                    if (b12.contains("/")) {

                        // Second entry of row B.
                        String num = b12.substring(0, b12.indexOf("/"));
                        String deno = b12.substring(b12.indexOf("/") + 1);

                        num_b12 = Long.parseLong(num);
                        den_b12 = Long.parseLong(deno);
                    } else {

                        if (b12.contains(".")) {

                            // Decimal form for B12.
                            long[] b12Fr = decimalAFraccion(b12);
                            num_b12 = b12Fr[0];
                            den_b12 = b12Fr[1];
                        } else {
                            num_b12 = Long.parseLong(b12);
                            den_b12 = 1;
                        }
                    }

                    // Programando las fracciones B13.

                    if (b13.contains("/")) {

                        // Third entry of row B.
                        String num = b13.substring(0, b13.indexOf("/"));
                        String deno = b13.substring(b13.indexOf("/") + 1);

                        num_b13 = Long.parseLong(num);
                        den_b13 = Long.parseLong(deno);
                    } else {

                        if (b13.contains(".")) {

                            long[] b13Fr = decimalAFraccion(b13);
                            num_b13 = b13Fr[0];
                            den_b13 = b13Fr[1];
                        } else {
                            // Whole-number form for B13.
                            num_b13 = Long.parseLong(b13);
                            den_b13 = 1;
                        }
                    }

                    // Programando las fracciones B14.

                    if (b14.contains("/")) {

                        // Last input field; after this block all fourteen numerator and
                        // denominator fields hold this click's values.
                        String num = b14.substring(0, b14.indexOf("/"));
                        String deno = b14.substring(b14.indexOf("/") + 1);

                        num_b14 = Long.parseLong(num);
                        den_b14 = Long.parseLong(deno);
                    } else {

                        if (b14.contains(".")) {

                            // Decimal form for B14.
                            long[] b14Fr = decimalAFraccion(b14);
                            num_b14 = b14Fr[0];
                            den_b14 = b14Fr[1];
                        } else {
                            num_b14 = Long.parseLong(b14);
                            den_b14 = 1;
                        }
                    }

                    // Only the slash form can yield a zero denominator, since decimals give a
                    // positive power of ten reduced and whole numbers give 1. The check must come
                    // before productoReducido, where a 0/0 product would make the greatest common
                    // divisor zero and its division would throw.
                    if (den_a11 == 0 || den_a21 == 0 || den_a31 == 0 || den_b11 == 0
                            || den_b12 == 0 || den_b13 == 0 || den_b14 == 0) {
                        // The return leaves the handler before any Bundle value is set, so nothing
                        // is sent.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Returning inside the try simply ends the click; the catch blocks are not
                        // involved.
                        return;
                    }

                    // Resultado Fraccional.
                    // Each product entry R(i,j) = A(i,1) * B(1,j) multiplies numerators together
                    // and denominators together in BigInteger, then reduces. For example, 2/3 * 3/4
                    // gives 1/2. A result too large for a long is refused.
                    long[] producto11 = productoReducido(num_a11, den_a11, num_b11, den_b11);
                    // Each product arrives already reduced and with its signs where the inputs put
                    // them, so a negative denominator is possible, e.g. 1/1 times 2/-3 gives 2/-3.
                    long num_r11 = producto11[0];
                    long den_r11 = producto11[1];
                    long[] producto12 = productoReducido(num_a11, den_a11, num_b12, den_b12);
                    long num_r12 = producto12[0];
                    long den_r12 = producto12[1];
                    long[] producto13 = productoReducido(num_a11, den_a11, num_b13, den_b13);
                    long num_r13 = producto13[0];
                    long den_r13 = producto13[1];
                    long[] producto14 = productoReducido(num_a11, den_a11, num_b14, den_b14);
                    long num_r14 = producto14[0];
                    long den_r14 = producto14[1];

                    // Second row: A21 times each of B11 to B14.
                    long[] producto21 = productoReducido(num_a21, den_a21, num_b11, den_b11);
                    long num_r21 = producto21[0];
                    long den_r21 = producto21[1];
                    long[] producto22 = productoReducido(num_a21, den_a21, num_b12, den_b12);
                    long num_r22 = producto22[0];
                    long den_r22 = producto22[1];
                    long[] producto23 = productoReducido(num_a21, den_a21, num_b13, den_b13);
                    long num_r23 = producto23[0];
                    long den_r23 = producto23[1];
                    long[] producto24 = productoReducido(num_a21, den_a21, num_b14, den_b14);
                    long num_r24 = producto24[0];
                    long den_r24 = producto24[1];

                    // Third row: A31 times each of B11 to B14.
                    long[] producto31 = productoReducido(num_a31, den_a31, num_b11, den_b11);
                    long num_r31 = producto31[0];
                    long den_r31 = producto31[1];
                    long[] producto32 = productoReducido(num_a31, den_a31, num_b12, den_b12);
                    long num_r32 = producto32[0];
                    long den_r32 = producto32[1];
                    long[] producto33 = productoReducido(num_a31, den_a31, num_b13, den_b13);
                    long num_r33 = producto33[0];
                    long den_r33 = producto33[1];
                    long[] producto34 = productoReducido(num_a31, den_a31, num_b14, den_b14);
                    long num_r34 = producto34[0];
                    long den_r34 = producto34[1];

                    // Respuesta Decimal Fraccional.

                    double r11 = (double) num_r11 / (double) den_r11;
                    double r12 = (double) num_r12 / (double) den_r12;
                    double r13 = (double) num_r13 / (double) den_r13;
                    double r14 = (double) num_r14 / (double) den_r14;
                    double r21 = (double) num_r21 / (double) den_r21;
                    double r22 = (double) num_r22 / (double) den_r22;
                    double r23 = (double) num_r23 / (double) den_r23;
                    double r24 = (double) num_r24 / (double) den_r24;
                    double r31 = (double) num_r31 / (double) den_r31;
                    double r32 = (double) num_r32 / (double) den_r32;
                    double r33 = (double) num_r33 / (double) den_r33;
                    double r34 = (double) num_r34 / (double) den_r34;

                    // Respuesta de la primera fila.

                    if (r11 == Math.round(r11)) {

                        // Whole-number case: 4/1 becomes 4.0 and is stored as "4".
                        bundle.putString("r11", df.format(r11));
                    } else {

                        // In this branch the numerator is non-zero (the double was not whole) and
                        // the denominator is non-zero, so exactly one of the four sign cases below
                        // runs and numR11 and denR11 are always set before use. Euclid's loop on 3
                        // and 2: res 2, lesser 1; then res 1, lesser 0, so res is 1.
                        if (num_r11 > 0 && den_r11 > 0) {
                            greater = Math.max(num_r11, den_r11);
                            lesser = Math.min(num_r11, den_r11);
                            // The do-while needs lesser non-zero on entry, which the branch
                            // condition guarantees. Because productoReducido already reduced the
                            // pair, res comes out 1 here; an unreduced pair such as 6 and 4 would
                            // give res 2.
                            do {
                                res = lesser;
                                lesser = greater % lesser;
                                greater = res;
                            } while (lesser != 0);

                            numR11 = String.valueOf(num_r11 / res);
                            denR11 = String.valueOf(den_r11 / res);

                        } else {

                            // Both parts negative: the loop runs on absolute values and the
                            // division by -res flips both signs, so -3/-2 becomes 3/2.
                            if (num_r11 < 0 && den_r11 < 0) {

                                long num_p11 = Math.abs(num_r11);
                                long den_p11 = Math.abs(den_r11);

                                greater = Math.max(num_p11, den_p11);
                                lesser = Math.min(num_p11, den_p11);
                                do {
                                    res = lesser;
                                    lesser = greater % lesser;
                                    greater = res;
                                } while (lesser != 0);

                                // Dividing by the negated divisor is what turns both parts
                                // positive.
                                numR11 = String.valueOf(num_r11 / -res);
                                denR11 = String.valueOf(den_r11 / -res);
                            } else {

                                // Positive numerator over negative denominator: dividing both by
                                // -res moves the minus sign to the numerator, so 3/-2 becomes
                                // -3/2.
                                if (num_r11 > 0 && den_r11 < 0) {

                                    long den_p11 = Math.abs(den_r11);

                                    greater = Math.max(num_r11, den_p11);
                                    lesser = Math.min(num_r11, den_p11);
                                    do {
                                        res = lesser;
                                        lesser = greater % lesser;
                                        greater = res;
                                    } while (lesser != 0);

                                    numR11 = String.valueOf(num_r11 / -res);
                                    denR11 = String.valueOf(den_r11 / -res);
                                } else {

                                    // Negative numerator over positive denominator is already in
                                    // the wanted form; only the divisor is applied, so -3/2 stays
                                    // -3/2.
                                    if (num_r11 < 0 && den_r11 > 0) {

                                        // Only the numerator needs its absolute value, as the
                                        // denominator is already positive.
                                        long num_p11 = Math.abs(num_r11);

                                        greater = Math.max(num_p11, den_r11);
                                        lesser = Math.min(num_p11, den_r11);
                                        do {
                                            res = lesser;
                                            lesser = greater % lesser;
                                            greater = res;
                                        } while (lesser != 0);

                                        numR11 = String.valueOf(num_r11 / res);
                                        denR11 = String.valueOf(den_r11 / res);
                                    }
                                }
                            }
                        }
                        // Joins the pair as "p/q"; the sign branches above leave any minus sign on
                        // the numerator.
                        bundle.putString("r11", numR11 + "/" + denR11);
                    }

                    // Entry (1,2), A11 times B12, formatted by the same rules as (1,1).
                    if (r12 == Math.round(r12)) {

                        bundle.putString("r12", df.format(r12));
                    } else {

                        // Both positive: divide by the greatest common divisor found by Euclid's
                        // loop.
                        if (num_r12 > 0 && den_r12 > 0) {
                            greater = Math.max(num_r12, den_r12);
                            lesser = Math.min(num_r12, den_r12);
                            do {
                                res = lesser;
                                lesser = greater % lesser;
                                greater = res;
                            } while (lesser != 0);

                            numR12 = String.valueOf(num_r12 / res);
                            denR12 = String.valueOf(den_r12 / res);

                        } else {

                            // Both negative: work on absolute values, then flip both signs by
                            // dividing by -res.
                            if (num_r12 < 0 && den_r12 < 0) {

                                long num_p12 = Math.abs(num_r12);
                                long den_p12 = Math.abs(den_r12);

                                greater = Math.max(num_p12, den_p12);
                                lesser = Math.min(num_p12, den_p12);
                                do {
                                    res = lesser;
                                    lesser = greater % lesser;
                                    greater = res;
                                } while (lesser != 0);

                                numR12 = String.valueOf(num_r12 / -res);
                                denR12 = String.valueOf(den_r12 / -res);
                            } else {

                                // Only the denominator negative: -res moves the sign up to the
                                // numerator.
                                if (num_r12 > 0 && den_r12 < 0) {

                                    long den_p12 = Math.abs(den_r12);

                                    greater = Math.max(num_r12, den_p12);
                                    lesser = Math.min(num_r12, den_p12);
                                    do {
                                        res = lesser;
                                        lesser = greater % lesser;
                                        greater = res;
                                    } while (lesser != 0);

                                    numR12 = String.valueOf(num_r12 / -res);
                                    denR12 = String.valueOf(den_r12 / -res);
                                } else {

                                    // Only the numerator negative: kept as is, divided by res.
                                    if (num_r12 < 0 && den_r12 > 0) {

                                        long num_p12 = Math.abs(num_r12);

                                        greater = Math.max(num_p12, den_r12);
                                        lesser = Math.min(num_p12, den_r12);
                                        do {
                                            res = lesser;
                                            lesser = greater % lesser;
                                            greater = res;
                                        } while (lesser != 0);

                                        numR12 = String.valueOf(num_r12 / res);
                                        denR12 = String.valueOf(den_r12 / res);
                                    }
                                }
                            }
                        }
                        // Stored under key "r12" for the next screen.
                        bundle.putString("r12", numR12 + "/" + denR12);
                    }

                    // Entry (1,3), A11 times B13.
                    if (r13 == Math.round(r13)) {

                        bundle.putString("r13", df.format(r13));
                    } else {

                        // Positive pair reduced directly.
                        if (num_r13 > 0 && den_r13 > 0) {
                            greater = Math.max(num_r13, den_r13);
                            lesser = Math.min(num_r13, den_r13);
                            do {
                                res = lesser;
                                lesser = greater % lesser;
                                greater = res;
                            } while (lesser != 0);

                            numR13 = String.valueOf(num_r13 / res);
                            denR13 = String.valueOf(den_r13 / res);

                        } else {

                            // Negative pair made positive.
                            if (num_r13 < 0 && den_r13 < 0) {

                                long num_p13 = Math.abs(num_r13);
                                long den_p13 = Math.abs(den_r13);

                                greater = Math.max(num_p13, den_p13);
                                lesser = Math.min(num_p13, den_p13);
                                do {
                                    res = lesser;
                                    lesser = greater % lesser;
                                    greater = res;
                                } while (lesser != 0);

                                numR13 = String.valueOf(num_r13 / -res);
                                denR13 = String.valueOf(den_r13 / -res);
                            } else {

                                // Sign moved from denominator to numerator, e.g. 5/-4 becomes
                                // -5/4.
                                if (num_r13 > 0 && den_r13 < 0) {

                                    long den_p13 = Math.abs(den_r13);

                                    greater = Math.max(num_r13, den_p13);
                                    lesser = Math.min(num_r13, den_p13);
                                    do {
                                        res = lesser;
                                        lesser = greater % lesser;
                                        greater = res;
                                    } while (lesser != 0);

                                    numR13 = String.valueOf(num_r13 / -res);
                                    denR13 = String.valueOf(den_r13 / -res);
                                } else {

                                    // Negative numerator kept, e.g. -5/4 stays -5/4.
                                    if (num_r13 < 0 && den_r13 > 0) {

                                        long num_p13 = Math.abs(num_r13);

                                        greater = Math.max(num_p13, den_r13);
                                        lesser = Math.min(num_p13, den_r13);
                                        do {
                                            res = lesser;
                                            lesser = greater % lesser;
                                            greater = res;
                                        } while (lesser != 0);

                                        numR13 = String.valueOf(num_r13 / res);
                                        denR13 = String.valueOf(den_r13 / res);
                                    }
                                }
                            }
                        }
                        // Stored under key "r13".
                        bundle.putString("r13", numR13 + "/" + denR13);
                    }

                    // Entry (1,4), A11 times B14, the last of the first row.
                    if (r14 == Math.round(r14)) {

                        bundle.putString("r14", df.format(r14));
                    } else {

                        // Positive pair reduced directly.
                        if (num_r14 > 0 && den_r14 > 0) {
                            greater = Math.max(num_r14, den_r14);
                            lesser = Math.min(num_r14, den_r14);
                            do {
                                res = lesser;
                                lesser = greater % lesser;
                                greater = res;
                            } while (lesser != 0);

                            numR14 = String.valueOf(num_r14 / res);
                            denR14 = String.valueOf(den_r14 / res);

                        } else {

                            // Negative over negative turns positive.
                            if (num_r14 < 0 && den_r14 < 0) {

                                long num_p14 = Math.abs(num_r14);
                                long den_p14 = Math.abs(den_r14);

                                greater = Math.max(num_p14, den_p14);
                                lesser = Math.min(num_p14, den_p14);
                                do {
                                    res = lesser;
                                    lesser = greater % lesser;
                                    greater = res;
                                } while (lesser != 0);

                                numR14 = String.valueOf(num_r14 / -res);
                                denR14 = String.valueOf(den_r14 / -res);
                            } else {

                                // Positive over negative gives a negative numerator.
                                if (num_r14 > 0 && den_r14 < 0) {

                                    long den_p14 = Math.abs(den_r14);

                                    greater = Math.max(num_r14, den_p14);
                                    lesser = Math.min(num_r14, den_p14);
                                    do {
                                        res = lesser;
                                        lesser = greater % lesser;
                                        greater = res;
                                    } while (lesser != 0);

                                    numR14 = String.valueOf(num_r14 / -res);
                                    denR14 = String.valueOf(den_r14 / -res);
                                } else {

                                    // Negative over positive stays as it is.
                                    if (num_r14 < 0 && den_r14 > 0) {

                                        long num_p14 = Math.abs(num_r14);

                                        greater = Math.max(num_p14, den_r14);
                                        lesser = Math.min(num_p14, den_r14);
                                        do {
                                            res = lesser;
                                            lesser = greater % lesser;
                                            greater = res;
                                        } while (lesser != 0);

                                        numR14 = String.valueOf(num_r14 / res);
                                        denR14 = String.valueOf(den_r14 / res);
                                    }
                                }
                            }
                        }
                        // Stored under key "r14".
                        bundle.putString("r14", numR14 + "/" + denR14);
                    }

                    // Respuesta de la segunda fila.

                    if (r21 == Math.round(r21)) {

                        // Entry (2,1), A21 times B11; whole numbers go out through the
                        // DecimalFormat.
                        bundle.putString("r21", df.format(r21));
                    } else {

                        // Same four sign cases as row one, here for A21 times B11.
                        if (num_r21 > 0 && den_r21 > 0) {
                            greater = Math.max(num_r21, den_r21);
                            lesser = Math.min(num_r21, den_r21);
                            do {
                                res = lesser;
                                lesser = greater % lesser;
                                greater = res;
                            } while (lesser != 0);

                            numR21 = String.valueOf(num_r21 / res);
                            denR21 = String.valueOf(den_r21 / res);

                        } else {

                            // Both negative: -7/-2 becomes 7/2.
                            if (num_r21 < 0 && den_r21 < 0) {

                                long num_p21 = Math.abs(num_r21);
                                long den_p21 = Math.abs(den_r21);

                                greater = Math.max(num_p21, den_p21);
                                lesser = Math.min(num_p21, den_p21);
                                do {
                                    res = lesser;
                                    lesser = greater % lesser;
                                    greater = res;
                                } while (lesser != 0);

                                numR21 = String.valueOf(num_r21 / -res);
                                denR21 = String.valueOf(den_r21 / -res);
                            } else {

                                // Denominator negative only: 7/-2 becomes -7/2.
                                if (num_r21 > 0 && den_r21 < 0) {

                                    long den_p21 = Math.abs(den_r21);

                                    greater = Math.max(num_r21, den_p21);
                                    lesser = Math.min(num_r21, den_p21);
                                    do {
                                        res = lesser;
                                        lesser = greater % lesser;
                                        greater = res;
                                    } while (lesser != 0);

                                    numR21 = String.valueOf(num_r21 / -res);
                                    denR21 = String.valueOf(den_r21 / -res);
                                } else {

                                    // Numerator negative only: -7/2 is kept.
                                    if (num_r21 < 0 && den_r21 > 0) {

                                        long num_p21 = Math.abs(num_r21);

                                        greater = Math.max(num_p21, den_r21);
                                        lesser = Math.min(num_p21, den_r21);
                                        do {
                                            res = lesser;
                                            lesser = greater % lesser;
                                            greater = res;
                                        } while (lesser != 0);

                                        numR21 = String.valueOf(num_r21 / res);
                                        denR21 = String.valueOf(den_r21 / res);
                                    }
                                }
                            }
                        }
                        // Stored under key "r21".
                        bundle.putString("r21", numR21 + "/" + denR21);
                    }

                    // Entry (2,2), A21 times B12.
                    if (r22 == Math.round(r22)) {

                        bundle.putString("r22", df.format(r22));
                    } else {

                        // Positive pair.
                        if (num_r22 > 0 && den_r22 > 0) {
                            greater = Math.max(num_r22, den_r22);
                            lesser = Math.min(num_r22, den_r22);
                            do {
                                res = lesser;
                                lesser = greater % lesser;
                                greater = res;
                            } while (lesser != 0);

                            numR22 = String.valueOf(num_r22 / res);
                            denR22 = String.valueOf(den_r22 / res);

                        } else {

                            // Both negative.
                            if (num_r22 < 0 && den_r22 < 0) {

                                long num_p22 = Math.abs(num_r22);
                                long den_p22 = Math.abs(den_r22);

                                greater = Math.max(num_p22, den_p22);
                                lesser = Math.min(num_p22, den_p22);
                                do {
                                    res = lesser;
                                    lesser = greater % lesser;
                                    greater = res;
                                } while (lesser != 0);

                                numR22 = String.valueOf(num_r22 / -res);
                                denR22 = String.valueOf(den_r22 / -res);
                            } else {

                                // Denominator negative only.
                                if (num_r22 > 0 && den_r22 < 0) {

                                    long den_p22 = Math.abs(den_r22);

                                    greater = Math.max(num_r22, den_p22);
                                    lesser = Math.min(num_r22, den_p22);
                                    do {
                                        res = lesser;
                                        lesser = greater % lesser;
                                        greater = res;
                                    } while (lesser != 0);

                                    numR22 = String.valueOf(num_r22 / -res);
                                    denR22 = String.valueOf(den_r22 / -res);
                                } else {

                                    // Numerator negative only.
                                    if (num_r22 < 0 && den_r22 > 0) {

                                        long num_p22 = Math.abs(num_r22);

                                        greater = Math.max(num_p22, den_r22);
                                        lesser = Math.min(num_p22, den_r22);
                                        do {
                                            res = lesser;
                                            lesser = greater % lesser;
                                            greater = res;
                                        } while (lesser != 0);

                                        numR22 = String.valueOf(num_r22 / res);
                                        denR22 = String.valueOf(den_r22 / res);
                                    }
                                }
                            }
                        }
                        // Stored under key "r22".
                        bundle.putString("r22", numR22 + "/" + denR22);
                    }

                    // Entry (2,3), A21 times B13.
                    if (r23 == Math.round(r23)) {

                        bundle.putString("r23", df.format(r23));
                    } else {

                        // Positive pair.
                        if (num_r23 > 0 && den_r23 > 0) {
                            greater = Math.max(num_r23, den_r23);
                            lesser = Math.min(num_r23, den_r23);
                            do {
                                res = lesser;
                                lesser = greater % lesser;
                                greater = res;
                            } while (lesser != 0);

                            numR23 = String.valueOf(num_r23 / res);
                            denR23 = String.valueOf(den_r23 / res);

                        } else {

                            // Both negative.
                            if (num_r23 < 0 && den_r23 < 0) {

                                long num_p23 = Math.abs(num_r23);
                                long den_p23 = Math.abs(den_r23);

                                greater = Math.max(num_p23, den_p23);
                                lesser = Math.min(num_p23, den_p23);
                                do {
                                    res = lesser;
                                    lesser = greater % lesser;
                                    greater = res;
                                } while (lesser != 0);

                                numR23 = String.valueOf(num_r23 / -res);
                                denR23 = String.valueOf(den_r23 / -res);
                            } else {

                                // Denominator negative only.
                                if (num_r23 > 0 && den_r23 < 0) {

                                    long den_p23 = Math.abs(den_r23);

                                    greater = Math.max(num_r23, den_p23);
                                    lesser = Math.min(num_r23, den_p23);
                                    do {
                                        res = lesser;
                                        lesser = greater % lesser;
                                        greater = res;
                                    } while (lesser != 0);

                                    numR23 = String.valueOf(num_r23 / -res);
                                    denR23 = String.valueOf(den_r23 / -res);
                                } else {

                                    // Numerator negative only.
                                    if (num_r23 < 0 && den_r23 > 0) {

                                        long num_p23 = Math.abs(num_r23);

                                        greater = Math.max(num_p23, den_r23);
                                        lesser = Math.min(num_p23, den_r23);
                                        do {
                                            res = lesser;
                                            lesser = greater % lesser;
                                            greater = res;
                                        } while (lesser != 0);

                                        numR23 = String.valueOf(num_r23 / res);
                                        denR23 = String.valueOf(den_r23 / res);
                                    }
                                }
                            }
                        }
                        // Stored under key "r23".
                        bundle.putString("r23", numR23 + "/" + denR23);
                    }

                    // Entry (2,4), A21 times B14, the last of the second row.
                    if (r24 == Math.round(r24)) {

                        bundle.putString("r24", df.format(r24));
                    } else {

                        // Positive pair.
                        if (num_r24 > 0 && den_r24 > 0) {
                            greater = Math.max(num_r24, den_r24);
                            lesser = Math.min(num_r24, den_r24);
                            do {
                                res = lesser;
                                lesser = greater % lesser;
                                greater = res;
                            } while (lesser != 0);

                            numR24 = String.valueOf(num_r24 / res);
                            denR24 = String.valueOf(den_r24 / res);

                        } else {

                            // Both negative.
                            if (num_r24 < 0 && den_r24 < 0) {

                                long num_p24 = Math.abs(num_r24);
                                long den_p24 = Math.abs(den_r24);

                                greater = Math.max(num_p24, den_p24);
                                lesser = Math.min(num_p24, den_p24);
                                do {
                                    res = lesser;
                                    lesser = greater % lesser;
                                    greater = res;
                                } while (lesser != 0);

                                numR24 = String.valueOf(num_r24 / -res);
                                denR24 = String.valueOf(den_r24 / -res);
                            } else {

                                // Denominator negative only.
                                if (num_r24 > 0 && den_r24 < 0) {

                                    long den_p24 = Math.abs(den_r24);

                                    greater = Math.max(num_r24, den_p24);
                                    lesser = Math.min(num_r24, den_p24);
                                    do {
                                        res = lesser;
                                        lesser = greater % lesser;
                                        greater = res;
                                    } while (lesser != 0);

                                    numR24 = String.valueOf(num_r24 / -res);
                                    denR24 = String.valueOf(den_r24 / -res);
                                } else {

                                    // Numerator negative only.
                                    if (num_r24 < 0 && den_r24 > 0) {

                                        long num_p24 = Math.abs(num_r24);

                                        greater = Math.max(num_p24, den_r24);
                                        lesser = Math.min(num_p24, den_r24);
                                        do {
                                            res = lesser;
                                            lesser = greater % lesser;
                                            greater = res;
                                        } while (lesser != 0);

                                        numR24 = String.valueOf(num_r24 / res);
                                        denR24 = String.valueOf(den_r24 / res);
                                    }
                                }
                            }
                        }
                        // Stored under key "r24".
                        bundle.putString("r24", numR24 + "/" + denR24);
                    }

                    // Respuesta de la tercera fila.

                    if (r31 == Math.round(r31)) {

                        // Entry (3,1), A31 times B11; an integer result such as -6/1 is stored as
                        // "-6".
                        bundle.putString("r31", df.format(r31));
                    } else {

                        // Same four sign cases, now for the third row.
                        if (num_r31 > 0 && den_r31 > 0) {
                            greater = Math.max(num_r31, den_r31);
                            lesser = Math.min(num_r31, den_r31);
                            do {
                                res = lesser;
                                lesser = greater % lesser;
                                greater = res;
                            } while (lesser != 0);

                            numR31 = String.valueOf(num_r31 / res);
                            denR31 = String.valueOf(den_r31 / res);

                        } else {

                            // Both negative.
                            if (num_r31 < 0 && den_r31 < 0) {

                                long num_p31 = Math.abs(num_r31);
                                long den_p31 = Math.abs(den_r31);

                                greater = Math.max(num_p31, den_p31);
                                lesser = Math.min(num_p31, den_p31);
                                do {
                                    res = lesser;
                                    lesser = greater % lesser;
                                    greater = res;
                                } while (lesser != 0);

                                numR31 = String.valueOf(num_r31 / -res);
                                denR31 = String.valueOf(den_r31 / -res);
                            } else {

                                // Denominator negative only.
                                if (num_r31 > 0 && den_r31 < 0) {

                                    long den_p31 = Math.abs(den_r31);

                                    greater = Math.max(num_r31, den_p31);
                                    lesser = Math.min(num_r31, den_p31);
                                    do {
                                        res = lesser;
                                        lesser = greater % lesser;
                                        greater = res;
                                    } while (lesser != 0);

                                    numR31 = String.valueOf(num_r31 / -res);
                                    denR31 = String.valueOf(den_r31 / -res);
                                } else {

                                    // Numerator negative only.
                                    if (num_r31 < 0 && den_r31 > 0) {

                                        long num_p31 = Math.abs(num_r31);

                                        greater = Math.max(num_p31, den_r31);
                                        lesser = Math.min(num_p31, den_r31);
                                        do {
                                            res = lesser;
                                            lesser = greater % lesser;
                                            greater = res;
                                        } while (lesser != 0);

                                        numR31 = String.valueOf(num_r31 / res);
                                        denR31 = String.valueOf(den_r31 / res);
                                    }
                                }
                            }
                        }
                        // Stored under key "r31".
                        bundle.putString("r31", numR31 + "/" + denR31);
                    }

                    // Entry (3,2), A31 times B12.
                    if (r32 == Math.round(r32)) {

                        bundle.putString("r32", df.format(r32));
                    } else {

                        // Positive pair.
                        if (num_r32 > 0 && den_r32 > 0) {
                            greater = Math.max(num_r32, den_r32);
                            lesser = Math.min(num_r32, den_r32);
                            do {
                                res = lesser;
                                lesser = greater % lesser;
                                greater = res;
                            } while (lesser != 0);

                            numR32 = String.valueOf(num_r32 / res);
                            denR32 = String.valueOf(den_r32 / res);

                        } else {

                            // Both negative.
                            if (num_r32 < 0 && den_r32 < 0) {

                                long num_p32 = Math.abs(num_r32);
                                long den_p32 = Math.abs(den_r32);

                                greater = Math.max(num_p32, den_p32);
                                lesser = Math.min(num_p32, den_p32);
                                do {
                                    res = lesser;
                                    lesser = greater % lesser;
                                    greater = res;
                                } while (lesser != 0);

                                numR32 = String.valueOf(num_r32 / -res);
                                denR32 = String.valueOf(den_r32 / -res);
                            } else {

                                // Denominator negative only.
                                if (num_r32 > 0 && den_r32 < 0) {

                                    long den_p32 = Math.abs(den_r32);

                                    greater = Math.max(num_r32, den_p32);
                                    lesser = Math.min(num_r32, den_p32);
                                    do {
                                        res = lesser;
                                        lesser = greater % lesser;
                                        greater = res;
                                    } while (lesser != 0);

                                    numR32 = String.valueOf(num_r32 / -res);
                                    denR32 = String.valueOf(den_r32 / -res);
                                } else {

                                    // Numerator negative only.
                                    if (num_r32 < 0 && den_r32 > 0) {

                                        long num_p32 = Math.abs(num_r32);

                                        greater = Math.max(num_p32, den_r32);
                                        lesser = Math.min(num_p32, den_r32);
                                        do {
                                            res = lesser;
                                            lesser = greater % lesser;
                                            greater = res;
                                        } while (lesser != 0);

                                        numR32 = String.valueOf(num_r32 / res);
                                        denR32 = String.valueOf(den_r32 / res);
                                    }
                                }
                            }
                        }
                        // Stored under key "r32".
                        bundle.putString("r32", numR32 + "/" + denR32);
                    }

                    // Entry (3,3), A31 times B13.
                    if (r33 == Math.round(r33)) {

                        bundle.putString("r33", df.format(r33));
                    } else {

                        // Positive pair.
                        if (num_r33 > 0 && den_r33 > 0) {
                            greater = Math.max(num_r33, den_r33);
                            lesser = Math.min(num_r33, den_r33);
                            do {
                                res = lesser;
                                lesser = greater % lesser;
                                greater = res;
                            } while (lesser != 0);

                            numR33 = String.valueOf(num_r33 / res);
                            denR33 = String.valueOf(den_r33 / res);

                        } else {

                            // Both negative.
                            if (num_r33 < 0 && den_r33 < 0) {

                                long num_p33 = Math.abs(num_r33);
                                long den_p33 = Math.abs(den_r33);

                                greater = Math.max(num_p33, den_p33);
                                lesser = Math.min(num_p33, den_p33);
                                do {
                                    res = lesser;
                                    lesser = greater % lesser;
                                    greater = res;
                                } while (lesser != 0);

                                numR33 = String.valueOf(num_r33 / -res);
                                denR33 = String.valueOf(den_r33 / -res);
                            } else {

                                // Denominator negative only.
                                if (num_r33 > 0 && den_r33 < 0) {

                                    long den_p33 = Math.abs(den_r33);

                                    greater = Math.max(num_r33, den_p33);
                                    lesser = Math.min(num_r33, den_p33);
                                    do {
                                        res = lesser;
                                        lesser = greater % lesser;
                                        greater = res;
                                    } while (lesser != 0);

                                    numR33 = String.valueOf(num_r33 / -res);
                                    denR33 = String.valueOf(den_r33 / -res);
                                } else {

                                    // Numerator negative only.
                                    if (num_r33 < 0 && den_r33 > 0) {

                                        long num_p33 = Math.abs(num_r33);

                                        greater = Math.max(num_p33, den_r33);
                                        lesser = Math.min(num_p33, den_r33);
                                        do {
                                            res = lesser;
                                            lesser = greater % lesser;
                                            greater = res;
                                        } while (lesser != 0);

                                        numR33 = String.valueOf(num_r33 / res);
                                        denR33 = String.valueOf(den_r33 / res);
                                    }
                                }
                            }
                        }
                        // Stored under key "r33".
                        bundle.putString("r33", numR33 + "/" + denR33);
                    }

                    // Entry (3,4), A31 times B14, the last of the twelve; only after it is the
                    // Bundle complete.
                    if (r34 == Math.round(r34)) {

                        bundle.putString("r34", df.format(r34));
                    } else {

                        // Positive pair.
                        if (num_r34 > 0 && den_r34 > 0) {
                            greater = Math.max(num_r34, den_r34);
                            lesser = Math.min(num_r34, den_r34);
                            do {
                                res = lesser;
                                lesser = greater % lesser;
                                greater = res;
                            } while (lesser != 0);

                            numR34 = String.valueOf(num_r34 / res);
                            denR34 = String.valueOf(den_r34 / res);

                        } else {

                            // Both negative.
                            if (num_r34 < 0 && den_r34 < 0) {

                                long num_p34 = Math.abs(num_r34);
                                long den_p34 = Math.abs(den_r34);

                                greater = Math.max(num_p34, den_p34);
                                lesser = Math.min(num_p34, den_p34);
                                do {
                                    res = lesser;
                                    lesser = greater % lesser;
                                    greater = res;
                                } while (lesser != 0);

                                numR34 = String.valueOf(num_r34 / -res);
                                denR34 = String.valueOf(den_r34 / -res);
                            } else {

                                // Denominator negative only.
                                if (num_r34 > 0 && den_r34 < 0) {

                                    long den_p34 = Math.abs(den_r34);

                                    greater = Math.max(num_r34, den_p34);
                                    lesser = Math.min(num_r34, den_p34);
                                    do {
                                        res = lesser;
                                        lesser = greater % lesser;
                                        greater = res;
                                    } while (lesser != 0);

                                    numR34 = String.valueOf(num_r34 / -res);
                                    denR34 = String.valueOf(den_r34 / -res);
                                } else {

                                    // Numerator negative only.
                                    if (num_r34 < 0 && den_r34 > 0) {

                                        long num_p34 = Math.abs(num_r34);

                                        greater = Math.max(num_p34, den_r34);
                                        lesser = Math.min(num_p34, den_r34);
                                        do {
                                            res = lesser;
                                            lesser = greater % lesser;
                                            greater = res;
                                        } while (lesser != 0);

                                        numR34 = String.valueOf(num_r34 / res);
                                        denR34 = String.valueOf(den_r34 / res);
                                    }
                                }
                            }
                        }
                        // Stored under key "r34"; all twelve keys from r11 to r34 are now set.
                        bundle.putString("r34", numR34 + "/" + denR34);
                    }

                    // Se navega a la segunda vista incluyendo el bundle.

                    navController.navigate(R.id.flecha_3x1x4Aresultado, bundle);

                } catch (NumberFormatException e) {

                    // Covers every parse failure, including empty fields, stray characters, a
                    // slash with nothing after it and decimals too long for a long; no Bundle is
                    // sent.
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
        // BigDecimal parses the trimmed text exactly, and stripTrailingZeros drops zeros that add
        // nothing: "2.50" becomes 2.5 with scale 1. Text BigDecimal cannot read, such as ".",
        // throws NumberFormatException. Its grammar also takes an exponent, so "1.5E3" is read as
        // 1500.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // Stripping zeros from a whole value can leave a negative scale: "100.0" becomes 1E+2 with
        // scale -2. Resetting the scale to 0 gives 100, since BigInteger.pow below throws on a
        // negative exponent.
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        // The value equals unscaled divided by ten to the scale: 0.25 has unscaled 25 and scale 2,
        // so 25/100.
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        // gcd is never negative, so the sign stays on the numerator: -1.5 gives -15/10, gcd 5, and
        // so -3/2; 0.25 gives gcd 25 and so 1/4.
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // A long holds values whose bitLength is at most 63. A larger part throws
        // NumberFormatException, which the click handler reports like any other bad input.
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        // Returned as {numerator, denominator}; the denominator is always a positive power of ten
        // divided by a divisor, so it is never zero.
        return new long[]{num.longValue(), den.longValue()};
    }

    /**
     * The product a/b times c/d as {numerator, denominator}, worked out in BigInteger and reduced
     * by its greatest common divisor. A product that does not fit in a long throws
     * ArithmeticException.
     */
    private static long[] productoReducido(long a, long b, long c, long d) {
        // Both products are formed in BigInteger, so two large longs cannot wrap before reduction;
        // only the reduced result must fit.
        BigInteger num = BigInteger.valueOf(a).multiply(BigInteger.valueOf(c));
        BigInteger den = BigInteger.valueOf(b).multiply(BigInteger.valueOf(d));
        // The caller has already refused zero denominators, so den is non-zero and the gcd is
        // positive. A zero numerator gives gcd equal to the absolute denominator, so 0/-4 reduces
        // to 0/-1.
        BigInteger mcd = num.gcd(den);
        // Dividing by the positive gcd leaves both signs where they were: -2/3 times 9/4 gives
        // -18/12, gcd 6, so {-3, 2}; 2/-3 times 1/1 stays {2, -3}.
        return new long[]{aLong(num.divide(mcd)), aLong(den.divide(mcd))};
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // bitLength above 63 means the value lies outside the long range; 2^63 has bitLength 64
        // and is refused, while -2^63 has bitLength 63 and passes.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        // Exact once the range check has passed.
        return valor.longValue();
    }
}
