/*
 * Computes the product of a two-entry column A (a11, a21) and a two-entry row B (b11, b12): a 2x2
 * matrix whose four entries are passed as text to the result screen. Each input field takes a
 * whole number, a fraction "p/q" or a decimal, typed through the in-layout MyKeyboard instead of
 * the system keyboard. When the calculate button is pressed, the four texts are parsed into
 * numerator and denominator pairs held in fields. Each entry a_i1 times b_1j is then formed and
 * reduced by productoReducido, and written either as a whole number or as a fraction with its sign
 * on the numerator. A malformed or empty field, a zero denominator, or a result outside the long
 * range ends with a toast and no navigation.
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

import org.jetbrains.annotations.NotNull;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

/**
 * The parsed inputs and scratch values of one calculation are kept in fields. Every press of the
 * button overwrites each of them before it is read, so nothing carries over from one press to the
 * next.
 */
public class MatrizABProducto2x1x2Fragment extends Fragment {

    /**
     * Numerator and denominator of each input entry: a11 and a21 form the column A, b11 and b12
     * the row B. A denominator can be negative when typed that way, for example "3/-4".
     */
    long num_a11=0, num_a21=0, den_a11=0, den_a21=0, num_b11=0, num_b12=0, den_b11=0, den_b12=0;
    /**
     * Scratch values for the Euclid loops that format the four result entries. At the end of each
     * loop, mcd holds the greatest common divisor of the two absolute values.
     */
    long dividendo=0, divisor=0, mcd=0;
    /**
     * Numerator and denominator text of each non-whole result entry, later joined as "num/den" in
     * the bundle.
     */
    String numR11,denR11,numR12,denR12,numR21,denR21,numR22,denR22;


    /**
     * Only inflates the layout. attachToRoot is false because the fragment manager adds the
     * returned view to the container itself.
     */
    @Nullable
    @org.jetbrains.annotations.Nullable
    @Override
    public View onCreateView(@NonNull @NotNull LayoutInflater inflater, @Nullable @org.jetbrains.annotations.Nullable ViewGroup container, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_abproducto2x1x2, container, false);
    }

    /**
     * Views are looked up once here and captured by the listeners below, so every click reads the
     * same four fields.
     */
    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Resolved once and used by the click handler to move to the result destination.
        NavController navController = Navigation.findNavController(view);
        Button btCalcular = view.findViewById(R.id.bt_calcular);
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        // A view in the same layout that receives the input connection of whichever entry field
        // was touched last.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // A raw text input type plus no soft input on focus keeps the system keyboard from
        // showing, leaving the in-layout keyboard for entry. The same three steps repeat for each
        // of the four fields.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A fresh input connection is made for this field on every touch and handed to the
                // keyboard, so its keys write into the field touched last.
                InputConnection inputConnection = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                // Returning false leaves the event unconsumed, so the field still takes focus and
                // places its cursor as usual.
                return false;
            }
        });

        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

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

        // Same keyboard wiring as a11, a21 and b11, for the last field.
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

        btCalcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // All parsing runs inside this try. An empty or malformed field throws
                // NumberFormatException and an oversized result throws ArithmeticException; both
                // end in a toast before navigate is reached.
                try {
                    // Collects the four result texts under keys r11, r12, r21 and r22 for the
                    // result destination.
                    Bundle bundle = new Bundle();
                    // Used only for whole results; the pattern "#.#" prints 3.0 as "3" without a
                    // trailing decimal.
                    DecimalFormat formato = new DecimalFormat("#.#");
                    String input_a11 = et_a11.getText().toString();
                    String input_a21 = et_a21.getText().toString();
                    String input_b11 = et_b11.getText().toString();
                    String input_b12 = et_b12.getText().toString();

                    String auxNum, auxDen;

                    // Fraction form: the text before the first slash is the numerator and
                    // everything after it the denominator, so "-3/4" gives -3 and 4, while "1/2/3"
                    // fails on "2/3". Without a slash, a dot means a decimal; anything else must
                    // be a whole number and gets denominator 1. The same three-way split repeats
                    // for a21, b11 and b12.
                    if (input_a11.contains("/") == true) {
                        auxNum = input_a11.substring(0, input_a11.indexOf("/"));
                        auxDen = input_a11.substring(input_a11.indexOf("/")+1);
                        num_a11 = Long.parseLong(auxNum);
                        den_a11 = Long.parseLong(auxDen);
                    }else if (input_a11.contains(".") == true) {
                        // For example "0.25" gives 1/4 and "-1.5" gives -3/2.
                        long[] a11Fr = decimalAFraccion(input_a11);
                        num_a11 = a11Fr[0];
                        den_a11 = a11Fr[1];
                    }else {
                        // An empty field reaches this branch, and parseLong throws
                        // NumberFormatException, which shows the enter-all-values toast.
                        num_a11 = Long.parseLong(input_a11);
                        den_a11 = 1;
                    }

                    if (input_a21.contains("/") == true) {
                        auxNum = input_a21.substring(0, input_a21.indexOf("/"));
                        auxDen = input_a21.substring(input_a21.indexOf("/")+1);
                        num_a21 = Long.parseLong(auxNum);
                        den_a21 = Long.parseLong(auxDen);
                    }else if (input_a21.contains(".") == true) {
                        long[] a21Fr = decimalAFraccion(input_a21);
                        num_a21 = a21Fr[0];
                        den_a21 = a21Fr[1];
                    }else {
                        num_a21 = Long.parseLong(input_a21);
                        den_a21 = 1;
                    }

                    if (input_b11.contains("/") == true) {
                        auxNum = input_b11.substring(0, input_b11.indexOf("/"));
                        auxDen = input_b11.substring(input_b11.indexOf("/")+1);
                        num_b11 = Long.parseLong(auxNum);
                        den_b11 = Long.parseLong(auxDen);
                    }else if (input_b11.contains(".") == true) {
                        long[] b11Fr = decimalAFraccion(input_b11);
                        num_b11 = b11Fr[0];
                        den_b11 = b11Fr[1];
                    }else {
                        num_b11 = Long.parseLong(input_b11);
                        den_b11 = 1;
                    }

                    if (input_b12.contains("/") == true) {
                        auxNum = input_b12.substring(0, input_b12.indexOf("/"));
                        auxDen = input_b12.substring(input_b12.indexOf("/")+1);
                        num_b12 = Long.parseLong(auxNum);
                        den_b12 = Long.parseLong(auxDen);
                    }else if (input_b12.contains(".") == true) {
                        long[] b12Fr = decimalAFraccion(input_b12);
                        num_b12 = b12Fr[0];
                        den_b12 = b12Fr[1];
                    }else {
                        num_b12 = Long.parseLong(input_b12);
                        den_b12 = 1;
                    }

                    // Only the slash form can yield a zero denominator; the decimal and whole
                    // branches give a positive one. The check runs after all four fields parse and
                    // before any product, so zero never reaches productoReducido or the divisions
                    // below.
                    if (den_a11 == 0 || den_a21 == 0 || den_b11 == 0 || den_b12 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Fraction products are formed as numerator times numerator and denominator
                    // times denominator in BigInteger, then reduced. For example, a11 = 1/2 and
                    // b11 = 2/3 give 1/3. A result too large for a long is refused.
                    long[] producto11 = productoReducido(num_a11, den_a11, num_b11, den_b11);
                    long num_r11 = producto11[0];
                    long den_r11 = producto11[1];
                    // Entry (i, j) of the result is a_i1 times b_1j: row 1 uses a11 and row 2 uses
                    // a21, column 1 uses b11 and column 2 uses b12.
                    long[] producto12 = productoReducido(num_a11, den_a11, num_b12, den_b12);
                    long num_r12 = producto12[0];
                    long den_r12 = producto12[1];
                    long[] producto21 = productoReducido(num_a21, den_a21, num_b11, den_b11);
                    long num_r21 = producto21[0];
                    long den_r21 = producto21[1];
                    long[] producto22 = productoReducido(num_a21, den_a21, num_b12, den_b12);
                    long num_r22 = producto22[0];
                    long den_r22 = producto22[1];
                    double r11, r12, r21, r22;
                    // The cast applies to the numerator before dividing, so this is double
                    // division, not integer division. These doubles only decide whether an entry is
                    // whole; the fraction text is built from the long parts.
                    r11 = (double) num_r11/den_r11;
                    r12 = (double) num_r12/den_r12;
                    r21 = (double) num_r21/den_r21;
                    r22 = (double) num_r22/den_r22;

                    // An entry is whole when its double equals its rounded value; for example, 4/2
                    // reduced to 2/1 gives 2.0 and is stored as "2". Otherwise its numerator and
                    // denominator are both nonzero, so exactly one of the four sign cases below
                    // matches.
                    if (r11 == Math.round(r11)){
                        bundle.putString("r11",formato.format(r11));
                    }else {

                        // Euclid loop: with 6 and 4, mcd becomes 4 and then 2 while divisor
                        // becomes 2 and then 0, ending with mcd 2. productoReducido has already
                        // divided out the common factor, so for these coprime values mcd comes out
                        // 1.
                        if (num_r11>0 && den_r11>0){
                            dividendo = Math.max(num_r11,den_r11);
                            divisor = Math.min(num_r11,den_r11);
                            do {
                                mcd = divisor;
                                divisor = dividendo % divisor;
                                dividendo = mcd;
                            }while (divisor != 0);
                            numR11 = String.valueOf(num_r11 / mcd);
                            denR11 = String.valueOf(den_r11 / mcd);

                        }else if (num_r11<0 && den_r11<0){
                            long num_r11Abs = Math.abs(num_r11);
                            long den_r11Abs = Math.abs(den_r11);

                            dividendo = Math.max(num_r11Abs,den_r11Abs);
                            divisor = Math.min(num_r11Abs,den_r11Abs);
                            do {
                                mcd = divisor;
                                divisor = dividendo % divisor;
                                dividendo = mcd;
                            }while (divisor != 0);
                            // Both negative: dividing by -mcd turns both parts positive, so -1/-6
                            // is shown as "1/6".
                            numR11 = String.valueOf(num_r11 / -mcd);
                            denR11 = String.valueOf(den_r11 / -mcd);

                        }else if (num_r11>0 && den_r11<0){
                            long den_r11Abs = Math.abs(den_r11);

                            dividendo = Math.max(num_r11,den_r11Abs);
                            divisor = Math.min(num_r11,den_r11Abs);
                            do {
                                mcd = divisor;
                                divisor = dividendo % divisor;
                                dividendo = mcd;
                            }while (divisor != 0);
                            // Negative denominator only: dividing by -mcd moves the minus sign to
                            // the numerator, so 1/-6 is shown as "-1/6".
                            numR11 = String.valueOf(num_r11 / -mcd);
                            denR11 = String.valueOf(den_r11 / -mcd);

                        }else if (num_r11<0 && den_r11>0){
                            long num_r11Abs = Math.abs(num_r11);

                            dividendo = Math.max(num_r11Abs,den_r11);
                            divisor = Math.min(num_r11Abs,den_r11);
                            do {
                                mcd = divisor;
                                divisor = dividendo % divisor;
                                dividendo = mcd;
                            }while (divisor != 0);
                            // Negative numerator only: the sign already sits on the numerator and
                            // stays there.
                            numR11 = String.valueOf(num_r11 / mcd);
                            denR11 = String.valueOf(den_r11 / mcd);
                        }
                        // Written as "num/den" with no spaces; whichever sign case ran, the
                        // denominator text is positive.
                        bundle.putString("r11",numR11+"/"+denR11);
                    }

                    // Same whole-or-fraction rendering as r11, applied to r12; r21 and r22 below
                    // follow the same steps with their own fields.
                    if (r12 == Math.round(r12)){
                        bundle.putString("r12",formato.format(r12));
                    }else {

                        if (num_r12>0 && den_r12>0){
                            dividendo = Math.max(num_r12,den_r12);
                            divisor = Math.min(num_r12,den_r12);
                            do {
                                mcd = divisor;
                                divisor = dividendo % divisor;
                                dividendo = mcd;
                            }while (divisor != 0);
                            numR12 = String.valueOf(num_r12 / mcd);
                            denR12 = String.valueOf(den_r12 / mcd);

                        }else if (num_r12<0 && den_r12<0){
                            long num_r12Abs = Math.abs(num_r12);
                            long den_r12Abs = Math.abs(den_r12);

                            dividendo = Math.max(num_r12Abs,den_r12Abs);
                            divisor = Math.min(num_r12Abs,den_r12Abs);
                            do {
                                mcd = divisor;
                                divisor = dividendo % divisor;
                                dividendo = mcd;
                            }while (divisor != 0);
                            numR12 = String.valueOf(num_r12 / -mcd);
                            denR12 = String.valueOf(den_r12 / -mcd);

                        }else if (num_r12>0 && den_r12<0){
                            long den_r12Abs = Math.abs(den_r12);

                            dividendo = Math.max(num_r12,den_r12Abs);
                            divisor = Math.min(num_r12,den_r12Abs);
                            do {
                                mcd = divisor;
                                divisor = dividendo % divisor;
                                dividendo = mcd;
                            }while (divisor != 0);
                            numR12 = String.valueOf(num_r12 / -mcd);
                            denR12 = String.valueOf(den_r12 / -mcd);

                        }else if (num_r12<0 && den_r12>0){
                            long num_r12Abs = Math.abs(num_r12);

                            dividendo = Math.max(num_r12Abs,den_r12);
                            divisor = Math.min(num_r12Abs,den_r12);
                            do {
                                mcd = divisor;
                                divisor = dividendo % divisor;
                                dividendo = mcd;
                            }while (divisor != 0);
                            numR12 = String.valueOf(num_r12 / mcd);
                            denR12 = String.valueOf(den_r12 / mcd);
                        }
                        bundle.putString("r12",numR12+"/"+denR12);
                    }

                    // Entry r21 pairs a21 with b11.
                    if (r21 == Math.round(r21)){
                        bundle.putString("r21",formato.format(r21));
                    }else {

                        if (num_r21>0 && den_r21>0){
                            dividendo = Math.max(num_r21,den_r21);
                            divisor = Math.min(num_r21,den_r21);
                            do {
                                mcd = divisor;
                                divisor = dividendo % divisor;
                                dividendo = mcd;
                            }while (divisor != 0);
                            numR21 = String.valueOf(num_r21 / mcd);
                            denR21 = String.valueOf(den_r21 / mcd);

                        }else if (num_r21<0 && den_r21<0){
                            long num_r21Abs = Math.abs(num_r21);
                            long den_r21Abs = Math.abs(den_r21);

                            dividendo = Math.max(num_r21Abs,den_r21Abs);
                            divisor = Math.min(num_r21Abs,den_r21Abs);
                            do {
                                mcd = divisor;
                                divisor = dividendo % divisor;
                                dividendo = mcd;
                            }while (divisor != 0);
                            numR21 = String.valueOf(num_r21 / -mcd);
                            denR21 = String.valueOf(den_r21 / -mcd);

                        }else if (num_r21>0 && den_r21<0){
                            long den_r21Abs = Math.abs(den_r21);

                            dividendo = Math.max(num_r21,den_r21Abs);
                            divisor = Math.min(num_r21,den_r21Abs);
                            do {
                                mcd = divisor;
                                divisor = dividendo % divisor;
                                dividendo = mcd;
                            }while (divisor != 0);
                            numR21 = String.valueOf(num_r21 / -mcd);
                            denR21 = String.valueOf(den_r21 / -mcd);

                        }else if (num_r21<0 && den_r21>0){
                            long num_r21Abs = Math.abs(num_r21);

                            dividendo = Math.max(num_r21Abs,den_r21);
                            divisor = Math.min(num_r21Abs,den_r21);
                            do {
                                mcd = divisor;
                                divisor = dividendo % divisor;
                                dividendo = mcd;
                            }while (divisor != 0);
                            numR21 = String.valueOf(num_r21 / mcd);
                            denR21 = String.valueOf(den_r21 / mcd);
                        }
                        bundle.putString("r21",numR21+"/"+denR21);
                    }

                    // Entry r22 pairs a21 with b12.
                    if (r22 == Math.round(r22)){
                        bundle.putString("r22",formato.format(r22));
                    }else {

                        if (num_r22>0 && den_r22>0){
                            dividendo = Math.max(num_r22,den_r22);
                            divisor = Math.min(num_r22,den_r22);
                            do {
                                mcd = divisor;
                                divisor = dividendo % divisor;
                                dividendo = mcd;
                            }while (divisor != 0);
                            numR22 = String.valueOf(num_r22 / mcd);
                            denR22 = String.valueOf(den_r22 / mcd);

                        }else if (num_r22<0 && den_r22<0){
                            long num_r22Abs = Math.abs(num_r22);
                            long den_r22Abs = Math.abs(den_r22);

                            dividendo = Math.max(num_r22Abs,den_r22Abs);
                            divisor = Math.min(num_r22Abs,den_r22Abs);
                            do {
                                mcd = divisor;
                                divisor = dividendo % divisor;
                                dividendo = mcd;
                            }while (divisor != 0);
                            numR22 = String.valueOf(num_r22 / -mcd);
                            denR22 = String.valueOf(den_r22 / -mcd);

                        }else if (num_r22>0 && den_r22<0){
                            long den_r22Abs = Math.abs(den_r22);

                            dividendo = Math.max(num_r22,den_r22Abs);
                            divisor = Math.min(num_r22,den_r22Abs);
                            do {
                                mcd = divisor;
                                divisor = dividendo % divisor;
                                dividendo = mcd;
                            }while (divisor != 0);
                            numR22 = String.valueOf(num_r22 / -mcd);
                            denR22 = String.valueOf(den_r22 / -mcd);

                        }else if (num_r22<0 && den_r22>0){
                            long num_r22Abs = Math.abs(num_r22);

                            dividendo = Math.max(num_r22Abs,den_r22);
                            divisor = Math.min(num_r22Abs,den_r22);
                            do {
                                mcd = divisor;
                                divisor = dividendo % divisor;
                                dividendo = mcd;
                            }while (divisor != 0);
                            numR22 = String.valueOf(num_r22 / mcd);
                            denR22 = String.valueOf(den_r22 / mcd);
                        }
                        bundle.putString("r22",numR22+"/"+denR22);
                    }

                    // Reached only after all four keys are in the bundle; the action moves to the
                    // result destination carrying them.
                    navController.navigate(R.id.flecha_2x1x2Aresultado, bundle);
                }catch (NumberFormatException e){
                    // decimalAFraccion also throws this when a reduced decimal part does not fit
                    // in a long, so an oversized decimal shows this message rather than the
                    // too-large one.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }catch (ArithmeticException e){
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /** The exact fraction that a decimal such as "0.25" or "-1.5" stands for, reduced. */
    private static long[] decimalAFraccion(String texto) {
        // Trimming lets surrounding spaces pass, and bad text such as "1.2.3" throws
        // NumberFormatException here. Stripping trailing zeros gives the smallest scale, so "2.50"
        // becomes unscaled 25 with scale 1.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // Stripping can leave a negative scale, as "100.0" becomes 1E+2 with scale -2. Resetting
        // to scale 0 gives unscaled 100, because pow below throws on a negative exponent.
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        // The value equals unscaled divided by 10^scale, so "0.25" gives 25 over 100.
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        // Dividing by the gcd reduces 25/100 to 1/4. The denominator is a power of ten and at
        // least 1, so the gcd is never zero and the sign stays on the numerator.
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // A part that does not fit in a long is reported as a format error carrying the input
        // text.
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        return new long[]{num.longValue(), den.longValue()};
    }

    /**
     * The product a/b times c/d as {numerator, denominator}, worked out in BigInteger and reduced
     * by its greatest common divisor. A product that does not fit in a long throws
     * ArithmeticException.
     */
    private static long[] productoReducido(long a, long b, long c, long d) {
        // Both products are formed in BigInteger, so they cannot overflow even when both factors
        // are near the long limits.
        BigInteger num = BigInteger.valueOf(a).multiply(BigInteger.valueOf(c));
        BigInteger den = BigInteger.valueOf(b).multiply(BigInteger.valueOf(d));
        // The gcd is non-negative, so dividing keeps each sign where it was: 1/2 times 3/-4 gives
        // 3/-8. A zero numerator gives 0 over 1 or 0 over -1, since gcd(0, den) is the absolute
        // value of den.
        BigInteger mcd = num.gcd(den);
        // Only the reduced parts are range-checked, so a product whose raw parts exceed the long
        // range but reduce into it still succeeds.
        return new long[]{aLong(num.divide(mcd)), aLong(den.divide(mcd))};
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // bitLength counts bits without the sign, so a value needing more than 63 of them lies
        // outside the long range.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        // longValue is exact here because the range check above passed.
        return valor.longValue();
    }
}
