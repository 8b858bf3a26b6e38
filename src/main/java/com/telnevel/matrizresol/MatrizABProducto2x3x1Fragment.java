/*
 * Reads a 2×3 matrix A and a 3×1 column B as fractions typed on an in-app keyboard, multiplies
 * them exactly, and passes the two entries of the 2×1 product to a result screen as text.
 * onCreateView inflates the layout, and onViewCreated turns off the system soft keyboard on the
 * nine entry fields, points the MyKeyboard view at whichever field is touched and installs the
 * calculate handler. On a click the handler parses every field into a numerator and denominator
 * held in instance fields, rejects zero denominators, and builds each entry over a common
 * BigInteger denominator. That entry is reduced and brought back to long through aLong. Each entry
 * goes into a Bundle under "r11" or "r21", as a whole number or as "num/den" with the sign on the
 * numerator, and the Bundle travels with the navigation action; bad input or oversized results end
 * in a Toast instead.
 */
package com.telnevel.matrizresol;

import static java.lang.Math.abs;
import static java.lang.Math.max;
import static java.lang.Math.min;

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

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

/**
 * Holds the parsed inputs and display scratch values as instance fields, so they outlive a single
 * click; each click overwrites them before reading them.
 */
public class MatrizABProducto2x3x1Fragment extends Fragment {

    /**
     * Reduced numerator and denominator text of the first result, set only when that result is not
     * whole and then joined with "/" for the Bundle.
     */
    String numR11, denR11;
    /**
     * Same role as numR11 and denR11, for the second result.
     */
    String numR21, denR21;

    /**
     * Numerators of A, named by row then column, filled by the parse step on every click.
     */
    long   num_a11 = 0, num_a12 = 0, num_a13 = 0,
            num_a21 = 0, num_a22 = 0, num_a23 = 0;
    /**
     * Denominators of A: 1 for a whole number, positive and reduced for a decimal, and exactly as
     * typed for "a/b", so they can be negative; zero is rejected after all parsing.
     */
    long   den_a11 = 0, den_a12 = 0, den_a13 = 0,
            den_a21 = 0, den_a22 = 0, den_a23 = 0;

    /**
     * Numerators of the single column of B, rows 1 to 3.
     */
    long   num_b11 = 0, num_b21 = 0, num_b31 = 0;
    /**
     * Denominators of B, following the same rules as those of A.
     */
    long   den_b11 = 0, den_b21 = 0, den_b31 = 0;

    /**
     * Scratch registers for the Euclid loops in the display step, shared by both results; every
     * loop sets gcdA and gcdB first, and gcdRes ends as the gcd just computed.
     */
    long  gcdA = 0, gcdB = 0, gcdRes = 0;





    /**
     * attachToRoot is false because the fragment's container takes the returned view itself.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is only inflated here; all wiring waits for onViewCreated, when the views can
        // be found.
        return inflater.inflate(R.layout.fragment_matriz_abproducto2x3x1, container, false);
    }

    /**
     * Wires the nine fields and the button once per created view; the listeners capture these
     * local views and the controller.
     */
    @SuppressLint({"ClickableViewAccessibility", "SetTextI18n"})
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Taken from the view now so the click handler can navigate later without looking it up
        // again.
        NavController controller = Navigation.findNavController(view);


        Button bt_calcular = view.findViewById(R.id.bt_calcular);

        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a13 = view.findViewById(R.id.et_a13);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);
        EditText et_a23 = view.findViewById(R.id.et_a23);
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b31 = view.findViewById(R.id.et_b31);

        // The on-screen keyboard from the layout; it writes into whichever InputConnection the
        // last touched field handed it.
        MyKeyboard teclado = view.findViewById(R.id.teclado);

        // Desactivar mostrar teclado del sistema
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // With the soft input suppressed on focus, only MyKeyboard can type into this field.
        et_a11.setShowSoftInputOnFocus(false);

        // Vincular teclado al NumberField seleccionado
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A fresh InputConnection is made on each touch, so the keyboard's keys go to the
                // field touched last.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // and places its cursor; returning true would swallow that.
                return false;
            }
        });



        // Desactivar mostrar teclado del sistema
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Same wiring as et_a11; each field needs its own copy, or keys keep going to the field
        // touched before it.
        et_a12.setShowSoftInputOnFocus(false);

        // Vincular teclado al NumberField seleccionado
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                return false;
            }
        });


        // Desactivar mostrar teclado del sistema
        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);

        // Vincular teclado al NumberField seleccionado
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a13.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                return false;
            }
        });


        // Desactivar mostrar teclado del sistema
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);

        // Vincular teclado al NumberField seleccionado
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a21.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                return false;
            }
        });


        // Desactivar mostrar teclado del sistema
        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);

        // Vincular teclado al NumberField seleccionado
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a22.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                return false;
            }
        });


        // Desactivar mostrar teclado del sistema
        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);

        // Vincular teclado al NumberField seleccionado
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a23.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                return false;
            }
        });


        // Desactivar mostrar teclado del sistema
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);

        // Vincular teclado al NumberField seleccionado
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b11.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                return false;
            }
        });


        // Desactivar mostrar teclado del sistema
        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);

        // Vincular teclado al NumberField seleccionado
        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b21.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                return false;
            }
        });


        // Desactivar mostrar teclado del sistema
        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);

        // Vincular teclado al NumberField seleccionado
        et_b31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b31.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);

                return false;
            }
        });




        // Runs parse, zero-denominator check, exact product, formatting and navigation in that
        // order; any exception before the navigate call skips navigation and shows a Toast.
        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Receives the "r11" and "r21" strings, both set before navigating.
                    Bundle datosResultado = new Bundle();

                    // "#.#" shows at most one fraction digit and drops a zero one, so a whole
                    // value such as 5.0 prints as "5"; it is used only for values that compare
                    // equal to their rounding.
                    DecimalFormat decimalFormat = new DecimalFormat ("#.#");


                    // Text is read as is, without trimming, so a space in a whole or "a/b" entry
                    // makes Long.parseLong throw NumberFormatException.
                    String str_et_a11 = et_a11.getText().toString();
                    String str_et_a12 = et_a12.getText().toString();
                    String str_et_a13 = et_a13.getText().toString();
                    String str_et_a21 = et_a21.getText().toString();
                    String str_et_a22 = et_a22.getText().toString();
                    String str_et_a23 = et_a23.getText().toString();

                    String str_et_b11 = et_b11.getText().toString();
                    String str_et_b21 = et_b21.getText().toString();
                    String str_et_b31 = et_b31.getText().toString();





                    // Each field accepts three forms. "a/b" is split at the first slash into
                    // numerator and denominator. Text with a dot is turned into a fraction by
                    // reading its digits exactly. Anything else is read as a whole number over 1.
                    // The same block is repeated below for every field.
                    if (str_et_a11.contains("/")) {
                        // Split at the first slash only, so "1/2/3" leaves "2/3" as the
                        // denominator text and parseLong rejects it; "/2" leaves an empty
                        // numerator, which is also rejected. Signs pass through, so "3/-4" gives
                        // numerator 3 and denominator -4.
                        String s1 = str_et_a11.substring(0, str_et_a11.indexOf("/"));
                        String s2 = str_et_a11.substring(str_et_a11.indexOf("/") + 1);
                        num_a11 = Long.parseLong(s1);
                        den_a11 = Long.parseLong(s2);
                    } else {
                        if (str_et_a11.contains(".")) {
                            // Reached only for text without a slash, so "1.5/2" goes down the
                            // slash branch and fails there; "0.25" comes back as 1 and 4.
                            long[] a11Fr = decimalAFraccion(str_et_a11);
                            num_a11 = a11Fr[0];
                            den_a11 = a11Fr[1];
                        } else {
                            // An empty field lands here, and Long.parseLong("") throws
                            // NumberFormatException, which the handler reports as missing values;
                            // so do numbers beyond the long range.
                            num_a11 = Long.parseLong(str_et_a11);
                            den_a11 = 1;
                        }
                    }


                    if (str_et_a12.contains("/")) {
                        String s1 = str_et_a12.substring(0, str_et_a12.indexOf("/"));
                        String s2 = str_et_a12.substring(str_et_a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(s1);
                        den_a12 = Long.parseLong(s2);
                    } else {
                        if (str_et_a12.contains(".")) {
                            long[] a12Fr = decimalAFraccion(str_et_a12);
                            num_a12 = a12Fr[0];
                            den_a12 = a12Fr[1];
                        } else {
                            num_a12 = Long.parseLong(str_et_a12);
                            den_a12 = 1;
                        }
                    }


                    if (str_et_a13.contains("/")) {
                        String s1 = str_et_a13.substring(0, str_et_a13.indexOf("/"));
                        String s2 = str_et_a13.substring(str_et_a13.indexOf("/") + 1);
                        num_a13 = Long.parseLong(s1);
                        den_a13 = Long.parseLong(s2);
                    } else {
                        if (str_et_a13.contains(".")) {
                            long[] a13Fr = decimalAFraccion(str_et_a13);
                            num_a13 = a13Fr[0];
                            den_a13 = a13Fr[1];
                        } else {
                            num_a13 = Long.parseLong(str_et_a13);
                            den_a13 = 1;
                        }
                    }


                    if (str_et_a21.contains("/")) {
                        String s1 = str_et_a21.substring(0, str_et_a21.indexOf("/"));
                        String s2 = str_et_a21.substring(str_et_a21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(s1);
                        den_a21 = Long.parseLong(s2);
                    } else {
                        if (str_et_a21.contains(".")) {
                            long[] a21Fr = decimalAFraccion(str_et_a21);
                            num_a21 = a21Fr[0];
                            den_a21 = a21Fr[1];
                        } else {
                            num_a21 = Long.parseLong(str_et_a21);
                            den_a21 = 1;
                        }
                    }


                    if (str_et_a22.contains("/")) {
                        String s1 = str_et_a22.substring(0, str_et_a22.indexOf("/"));
                        String s2 = str_et_a22.substring(str_et_a22.indexOf("/") + 1);
                        num_a22 = Long.parseLong(s1);
                        den_a22 = Long.parseLong(s2);
                    } else {
                        if (str_et_a22.contains(".")) {
                            long[] a22Fr = decimalAFraccion(str_et_a22);
                            num_a22 = a22Fr[0];
                            den_a22 = a22Fr[1];
                        } else {
                            num_a22 = Long.parseLong(str_et_a22);
                            den_a22 = 1;
                        }
                    }


                    if (str_et_a23.contains("/")) {
                        String s1 = str_et_a23.substring(0, str_et_a23.indexOf("/"));
                        String s2 = str_et_a23.substring(str_et_a23.indexOf("/") + 1);
                        num_a23 = Long.parseLong(s1);
                        den_a23 = Long.parseLong(s2);
                    } else {
                        if (str_et_a23.contains(".")) {
                            long[] a23Fr = decimalAFraccion(str_et_a23);
                            num_a23 = a23Fr[0];
                            den_a23 = a23Fr[1];
                        } else {
                            num_a23 = Long.parseLong(str_et_a23);
                            den_a23 = 1;
                        }
                    }


                    if (str_et_b11.contains("/")) {
                        String s1 = str_et_b11.substring(0, str_et_b11.indexOf("/"));
                        String s2 = str_et_b11.substring(str_et_b11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(s1);
                        den_b11 = Long.parseLong(s2);
                    } else {
                        if (str_et_b11.contains(".")) {
                            long[] b11Fr = decimalAFraccion(str_et_b11);
                            num_b11 = b11Fr[0];
                            den_b11 = b11Fr[1];
                        } else {
                            num_b11 = Long.parseLong(str_et_b11);
                            den_b11 = 1;
                        }
                    }


                    if (str_et_b21.contains("/")) {
                        String s1 = str_et_b21.substring(0, str_et_b21.indexOf("/"));
                        String s2 = str_et_b21.substring(str_et_b21.indexOf("/") + 1);
                        num_b21 = Long.parseLong(s1);
                        den_b21 = Long.parseLong(s2);
                    } else {
                        if (str_et_b21.contains(".")) {
                            long[] b21Fr = decimalAFraccion(str_et_b21);
                            num_b21 = b21Fr[0];
                            den_b21 = b21Fr[1];
                        } else {
                            num_b21 = Long.parseLong(str_et_b21);
                            den_b21 = 1;
                        }
                    }


                    // Last of the nine parse blocks; after it every num and den field holds this
                    // click's value.
                    if (str_et_b31.contains("/")) {
                        String s1 = str_et_b31.substring(0, str_et_b31.indexOf("/"));
                        String s2 = str_et_b31.substring(str_et_b31.indexOf("/") + 1);
                        num_b31 = Long.parseLong(s1);
                        den_b31 = Long.parseLong(s2);
                    } else {
                        if (str_et_b31.contains(".")) {
                            long[] b31Fr = decimalAFraccion(str_et_b31);
                            num_b31 = b31Fr[0];
                            den_b31 = b31Fr[1];
                        } else {
                            num_b31 = Long.parseLong(str_et_b31);
                            den_b31 = 1;
                        }
                    }

                    // Checked only after every field parsed, so an empty field is reported before
                    // a zero denominator; only the "a/0" form can give zero, since decimals and
                    // whole numbers get a denominator of at least 1.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a21 == 0
                            || den_a22 == 0 || den_a23 == 0 || den_b11 == 0 || den_b21 == 0
                            || den_b31 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Leaves the handler without filling the Bundle or navigating.
                        return;
                    }




                    // This computes row 1 of A times the single column of B, a11*b11 + a12*b21 +
                    // a13*b31, over one common denominator d, which is the product of all six
                    // denominators. Each term is multiplied by the denominators it lacks. For
                    // example, with a11 = 1/2 and every other entry 1: a = 1, b = 2, c = 2 and d =
                    // 2, so the sum is 5/2. The sum is exact in BigInteger and reduced before display.
                    BigInteger a = producto(num_a11, num_b11, den_a12, den_b21, den_a13, den_b31);
                    // Second term a12·b21, scaled by the four denominators it does not carry.
                    BigInteger b = producto(num_a12, num_b21, den_a11, den_b11, den_a13, den_b31);
                    BigInteger c = producto(num_a13, num_b31, den_a11, den_b11, den_a12, den_b21);
                    // Nonzero after the check above; it is negative when an odd number of the six
                    // denominators is negative, and that sign survives reduction.
                    BigInteger dBig = producto(den_a11, den_b11, den_a12, den_b21, den_a13, den_b31);
                    // Exact in BigInteger, so no long overflow can happen before the gcd step.
                    BigInteger r11NumBig = a.add(b).add(c);
                    // BigInteger.gcd is never negative, so dividing by it keeps both signs;
                    // max(ONE) keeps the divisor at least 1. For example 6/4 has gcd 2 and becomes
                    // 3/2, and 0/8 has gcd 8 and becomes 0/1.
                    BigInteger g_r11Num = r11NumBig.gcd(dBig).max(BigInteger.ONE);
                    // aLong throws ArithmeticException if the reduced value needs more than 63
                    // bits; the handler catches it.
                    long r11Num = aLong(r11NumBig.divide(g_r11Num));
                    long d = aLong(dBig.divide(g_r11Num));

                    // Common denominator for the second row, built from the row-2 denominators of
                    // A and the denominators of B; it is independent of e, f and g, so its place
                    // in the order does not matter.
                    BigInteger hBig = producto(den_a21, den_b11, den_a22, den_b21, den_a23, den_b31);


                    // e, f and g mirror a, b and c for row 2 of A.
                    BigInteger e = producto(num_a21, num_b11, den_a22, den_b21, den_a23, den_b31);
                    BigInteger f = producto(num_a22, num_b21, den_a21, den_b11, den_a23, den_b31);
                    BigInteger g = producto(num_a23, num_b31, den_a21, den_b11, den_a22, den_b21);
                    BigInteger r21NumBig = e.add(f).add(g);
                    // Reduced the same way as the first result.
                    BigInteger g_r21Num = r21NumBig.gcd(hBig).max(BigInteger.ONE);
                    long r21Num = aLong(r21NumBig.divide(g_r21Num));
                    long h = aLong(hBig.divide(g_r21Num));



                    // STRING DE LA RESPUESTA

                    double fr = (double) r11Num / d;
                    // The two doubles only choose between whole and fraction display; the printed
                    // fraction comes from the exact longs.
                    double fr1 = (double) r21Num / h;

                    // Math.round returns a long that is compared as a double. A reduced whole
                    // result has denominator ±1, so 6/1 gives 6.0 and prints "6"; a zero numerator
                    // gives 0.0 and also takes this branch.
                    if (fr == Math.round(fr)) {
                        datosResultado.putString("r11", decimalFormat.format(fr));

                    } else {
                        // Non-whole branch. Numerator and denominator are both nonzero here, so
                        // exactly one of the four sign cases matches and sets numR11 and denR11.
                        if (r11Num > 0 && d > 0) {
                            gcdA = max(r11Num, d);
                            gcdB = min(r11Num, d);
                            // Euclid's algorithm on positive values; min is never zero, so the
                            // first modulo is defined. For 3 and 4: gcdA=4, gcdB=3, then gcdRes=3,
                            // gcdB=1, gcdA=3, then gcdRes=1, gcdB=0, so the gcd is 1.
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            // Both signs positive, so plain division by the gcd keeps them that
                            // way.
                            numR11 = String.valueOf(r11Num / gcdRes);
                            denR11 = String.valueOf(d / gcdRes);
                        } else {

                            // The gcd is taken on absolute values; dividing by -gcdRes flips both
                            // signs, so -3/-4 becomes 3/4.
                            if (r11Num < 0 && d < 0) {
                                long n = abs(r11Num);
                                long d1 = abs(d);
                                gcdA = max(n, d1);
                                gcdB = min(n, d1);
                                do {
                                    gcdRes = gcdB;
                                    gcdB = gcdA % gcdB;
                                    gcdA = gcdRes;
                                } while (gcdB != 0);
                                numR11 = String.valueOf(r11Num / -gcdRes);
                                denR11 = String.valueOf(d / -gcdRes);
                            } else {

                                // Dividing both parts by -gcdRes moves the minus sign to the
                                // numerator, so 3/-4 becomes -3/4.
                                if (r11Num > 0 && d < 0) {
                                    long d1 = abs(d);
                                    gcdA = max(r11Num, d1);
                                    gcdB = min(r11Num, d1);
                                    do {
                                        gcdRes = gcdB;
                                        gcdB = gcdA % gcdB;
                                        gcdA = gcdRes;
                                    } while (gcdB != 0);
                                    numR11 = String.valueOf(r11Num / -gcdRes);
                                    denR11 = String.valueOf(d / -gcdRes);
                                } else {

                                    // The sign is already on the numerator, so both parts are
                                    // divided by the positive gcd.
                                    if (r11Num < 0 && d > 0) {
                                        long n = abs(r11Num);
                                        gcdA = max(n, d);
                                        gcdB = min(n, d);
                                        do {
                                            gcdRes = gcdB;
                                            gcdB = gcdA % gcdB;
                                            gcdA = gcdRes;
                                        } while (gcdB != 0);
                                        numR11 = String.valueOf(r11Num / gcdRes);
                                        denR11 = String.valueOf(d / gcdRes);
                                    }
                                }
                            }
                        }
                        // Reads numR11 and denR11 as just set by whichever sign case matched.
                        datosResultado.putString("r11", numR11 + "/" + denR11);

                    }

                    // The second result follows the same rules as the first, using r21Num and h.
                    if (fr1 == Math.round(fr1)) {
                        datosResultado.putString("r21", decimalFormat.format(fr1));

                    } else {
                        // Both parts positive: plain division by the gcd.
                        if (r21Num > 0 && h > 0) {
                            gcdA = max(r21Num, h);
                            gcdB = min(r21Num, h);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            numR21 = String.valueOf(r21Num / gcdRes);
                            denR21 = String.valueOf(h / gcdRes);
                        } else {

                            // Both negative: dividing by -gcdRes makes both positive.
                            if (r21Num < 0 && h < 0) {
                                long n = abs(r21Num);
                                long d1 = abs(h);
                                gcdA = max(n, d1);
                                gcdB = min(n, d1);
                                do {
                                    gcdRes = gcdB;
                                    gcdB = gcdA % gcdB;
                                    gcdA = gcdRes;
                                } while (gcdB != 0);
                                numR21 = String.valueOf(r21Num / -gcdRes);
                                denR21 = String.valueOf(h / -gcdRes);
                            } else {

                                // Negative denominator only: the sign moves to the numerator.
                                if (r21Num > 0 && h < 0) {
                                    long d1 = abs(h);
                                    gcdA = max(r21Num, d1);
                                    gcdB = min(r21Num, d1);
                                    do {
                                        gcdRes = gcdB;
                                        gcdB = gcdA % gcdB;
                                        gcdA = gcdRes;
                                    } while (gcdB != 0);
                                    numR21 = String.valueOf(r21Num / -gcdRes);
                                    denR21 = String.valueOf(h / -gcdRes);
                                } else {

                                    // Negative numerator only: the signs already read correctly.
                                    if (r21Num < 0 && h > 0) {
                                        long n = abs(r21Num);
                                        gcdA = max(n, h);
                                        gcdB = min(n, h);
                                        do {
                                            gcdRes = gcdB;
                                            gcdB = gcdA % gcdB;
                                            gcdA = gcdRes;
                                        } while (gcdB != 0);
                                        numR21 = String.valueOf(r21Num / gcdRes);
                                        denR21 = String.valueOf(h / gcdRes);
                                    }
                                }
                            }
                        }
                        // Reads numR21 and denR21 as just set by whichever sign case matched.
                        datosResultado.putString("r21", numR21 + "/" + denR21);

                    }

                    // Reached only after both keys are in the Bundle; the action id picks the
                    // result destination.
                    controller.navigate(R.id.flecha_2x3x1Aresultado,datosResultado);


                } catch (NumberFormatException f1) {
                    // Covers empty fields, stray spaces, malformed fractions, whole numbers beyond
                    // the long range and decimals whose reduced parts need more than 63 bits.
                    Toast.makeText(getActivity(),"Por favor, ingrese todos los valores",Toast.LENGTH_SHORT).show();

                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }



            }

        });

    }

    /**
     * Multiplies the factors exactly starting from 1, so no long overflow is possible and an empty
     * argument list gives 1.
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
        // bitLength leaves out the sign bit, so -2^63 still fits and is returned, while 2^63 does
        // not.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }

    /** The exact fraction that a decimal such as "0.25" or "-1.5" stands for, reduced. */
    private static long[] decimalAFraccion(String texto) {
        // trim lets surrounding spaces through, and stripTrailingZeros makes "2.50" into 2.5 with
        // unscaled value 25 and scale 1; text BigDecimal cannot read throws NumberFormatException.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // Stripping zeros can leave a negative scale, as "100.0" becomes 1E+2; setScale(0) brings
        // back 100 with scale 0, so pow below never gets a negative exponent.
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        // With scale s the value equals num / 10^s, so "-1.5" gives -15 over 10.
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        // The gcd is never negative, so the sign stays on the numerator and the denominator stays
        // positive; 25/10 reduces by 5 to 5/2, and -15/10 to -3/2.
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // Throws NumberFormatException rather than ArithmeticException, so the click handler
        // reports an oversized decimal as an input error.
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        return new long[]{num.longValue(), den.longValue()};
    }
}
