/*
 * Multiplies a 1×2 row of fractions by a 2×2 matrix of fractions and sends the two reduced entries
 * of the 1×2 product to a result screen. onCreateView inflates the layout, and onViewCreated
 * connects six input fields to the keyboard view in the layout and attaches the calculate handler.
 * On each click the handler parses every field into a numerator and denominator held in the long
 * fields, and rejects zero denominators. It then builds each entry exactly in BigInteger through
 * producto, reduces it and narrows it with aLong. Each entry is formatted as a whole number or as
 * "n/d" and passed in a Bundle under "r11" and "r12" through the NavController; parse or size
 * failures end in a toast instead.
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

public class MatrizABProducto1x2x2Fragment extends Fragment {


    /**
     * Reduced numerator and denominator text of r11 and r12, set only on the non-whole path, just
     * before they are joined into "n/d".
     */
    String numR11, denR11, numR12, denR12;
    /**
     * Numerator and denominator of each parsed entry of A (a11, a12) and B (b11 to b22). Every
     * click that parses all six fields overwrites all twelve before they are used, and a
     * denominator of 1 marks a plain integer entry.
     */
    long num_a11 = 0, num_a12 = 0, den_a11 = 0, den_a12 = 0;
    long num_b11 = 0, num_b12 = 0, num_b21 = 0, num_b22 = 0;
    long den_b11 = 0, den_b12 = 0, den_b21 = 0, den_b22 = 0;
    /**
     * Scratch values for the Euclid loops in the click handler: a and b start as the larger and
     * smaller magnitude, and res ends as their greatest common divisor. The r11 and r12 steps both
     * reuse them, setting a and b again before each loop.
     */
    long a=0, b=0, res=0;

    /**
     * Only inflates the layout without attaching it; the wiring waits for onViewCreated, where the
     * view tree exists for findViewById and the navigation lookup.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_abproducto1x2x2, container, false);
    }

    /**
     * Multiplies all arguments exactly in BigInteger, so a product of four longs cannot wrap
     * around; with no arguments the result is 1.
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
        // bitLength leaves out the sign, so anything above 63 lies outside the long range;
        // Long.MIN_VALUE has bitLength 63 and still passes.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up once here and captured by the click handler, which navigates with it after
        // both results are formatted.
        NavController navController = Navigation.findNavController(view);

        Button bt_calcular = view.findViewById(R.id.bt_calcular);

        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b22 = view.findViewById(R.id.et_b22);

        // The keyboard view in this fragment's layout; each field hands it that field's
        // InputConnection when touched.
        MyKeyboard myKeyboard = view.findViewById(R.id.teclado);


        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Keeps the system soft keyboard from opening when the field takes focus.
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // A fresh input connection is built from a blank EditorInfo on every touch and
                // passed to MyKeyboard, so the field touched last is the one connected.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                // Returning false leaves the touch unconsumed, so the EditText still handles it as
                // usual, taking focus and placing the cursor.
                return false;
            }
        });

        // Same wiring as et_a11; the four B fields below repeat it.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);

                return false;
            }
        });



        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputConnection ic = et_b11.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);

                return false;
            }
        });

        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputConnection ic = et_b12.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);

                return false;
            }
        });



        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputConnection ic = et_b21.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);

                return false;
            }
        });

        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputConnection ic = et_b22.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);

                return false;
            }
        });

        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Empty or malformed entries, such as "", "1/" or "abc", make parseLong or
                // decimalAFraccion throw NumberFormatException. That is caught below and shown
                // as a toast, without navigating.
                try{

                    Bundle resultados = new Bundle();
                    // Used only for whole results: "#.#" drops the ".0", so 2.0 becomes "2" and
                    // -3.0 becomes "-3".
                    DecimalFormat frmt = new DecimalFormat("#.#");

                    String vr_a11 = et_a11.getText().toString();
                    String vr_a12 = et_a12.getText().toString();
                    String vr_b11 = et_b11.getText().toString();
                    String vr_b12 = et_b12.getText().toString();
                    String vr_b21 = et_b21.getText().toString();
                    String vr_b22 = et_b22.getText().toString();

                    // The slash test runs first, so "1.5/2" takes this branch and parseLong("1.5")
                    // throws. The split is at the first slash, so in "1/2/3" the denominator text
                    // "2/3" fails to parse.
                    if (vr_a11.contains("/")){

                        String num, den;

                        num = vr_a11.substring(0, vr_a11.indexOf("/"));
                        den = vr_a11.substring(vr_a11.indexOf("/") + 1);

                        num_a11 = Long.parseLong(num);
                        // A negative denominator such as "1/-2" is accepted; its sign stays in the
                        // denominator through the reduction and is handled by the sign cases of
                        // the formatting step.
                        den_a11 = Long.parseLong(den);

                    } else if (vr_a11.contains(".")){

                        // Decimal text goes to decimalAFraccion, so "0.25" gives {1, 4}.
                        long[] a11Fr = decimalAFraccion(vr_a11);
                        num_a11 = a11Fr[0];
                        den_a11 = a11Fr[1];

                    } else {

                        // Plain integer text. An empty field or stray spaces make parseLong throw,
                        // and the catch turns that into the "enter all values" toast.
                        num_a11 = Long.parseLong(vr_a11);
                        den_a11 = 1;

                    }

                    // Same three-way parse for a12, and then for b11, b12, b21 and b22 below.
                    if (vr_a12.contains("/")){

                        String num, den;

                        num = vr_a12.substring(0, vr_a12.indexOf("/"));
                        den = vr_a12.substring(vr_a12.indexOf("/") + 1);

                        num_a12 = Long.parseLong(num);
                        den_a12 = Long.parseLong(den);

                    } else if (vr_a12.contains(".")){

                        long[] a12Fr = decimalAFraccion(vr_a12);
                        num_a12 = a12Fr[0];
                        den_a12 = a12Fr[1];

                    } else {

                        num_a12 = Long.parseLong(vr_a12);
                        den_a12 = 1;

                    }

                    if (vr_b11.contains("/")){

                        String num, den;

                        num = vr_b11.substring(0, vr_b11.indexOf("/"));
                        den = vr_b11.substring(vr_b11.indexOf("/") + 1);

                        num_b11 = Long.parseLong(num);
                        den_b11 = Long.parseLong(den);

                    } else if (vr_b11.contains(".")){

                        long[] b11Fr = decimalAFraccion(vr_b11);
                        num_b11 = b11Fr[0];
                        den_b11 = b11Fr[1];

                    } else {

                        num_b11 = Long.parseLong(vr_b11);
                        den_b11 = 1;

                    }

                    if (vr_b12.contains("/")){

                        String num, den;

                        num = vr_b12.substring(0, vr_b12.indexOf("/"));
                        den = vr_b12.substring(vr_b12.indexOf("/") + 1);

                        num_b12 = Long.parseLong(num);
                        den_b12 = Long.parseLong(den);

                    } else if (vr_b12.contains(".")){

                        long[] b12Fr = decimalAFraccion(vr_b12);
                        num_b12 = b12Fr[0];
                        den_b12 = b12Fr[1];

                    } else {

                        num_b12 = Long.parseLong(vr_b12);
                        den_b12 = 1;

                    }

                    if (vr_b21.contains("/")){

                        String num, den;

                        num = vr_b21.substring(0, vr_b21.indexOf("/"));
                        den = vr_b21.substring(vr_b21.indexOf("/") + 1);

                        num_b21 = Long.parseLong(num);
                        den_b21 = Long.parseLong(den);

                    } else if (vr_b21.contains(".")){

                        long[] b21Fr = decimalAFraccion(vr_b21);
                        num_b21 = b21Fr[0];
                        den_b21 = b21Fr[1];

                    } else {

                        num_b21 = Long.parseLong(vr_b21);
                        den_b21 = 1;

                    }

                    if (vr_b22.contains("/")){

                        String num, den;

                        num = vr_b22.substring(0, vr_b22.indexOf("/"));
                        den = vr_b22.substring(vr_b22.indexOf("/") + 1);

                        num_b22 = Long.parseLong(num);
                        den_b22 = Long.parseLong(den);

                    } else if (vr_b22.contains(".")){

                        long[] b22Fr = decimalAFraccion(vr_b22);
                        num_b22 = b22Fr[0];
                        den_b22 = b22Fr[1];

                    } else {

                        num_b22 = Long.parseLong(vr_b22);
                        den_b22 = 1;

                    }

                    // Only the slash form can give a zero denominator, as in "3/0";
                    // decimalAFraccion and the integer branch always give a positive one.
                    // Returning here ends the click with no navigation and keeps zero out of the
                    // products below.
                    if (den_a11 == 0 || den_a12 == 0 || den_b11 == 0 || den_b12 == 0
                            || den_b21 == 0 || den_b22 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // == Obtenciones
                    // r11 ===//
                    long res_num11 = 0, res_den11 = 0;
                    // r11 = a11·b11 + a12·b21 over a common denominator, with each product's
                    // numerator scaled by the other product's denominators. With a11=1/2, b11=1/3,
                    // a12=1 and b21=1 the sum is 1·1·1·1 + 1·1·2·3 = 7 over 2·3·1·1 = 6, giving
                    // 7/6.
                    BigInteger sum11 = producto(num_a11, num_b11, den_a12, den_b21)
                            .add(producto(num_a12, num_b21, den_a11, den_b11));
                    BigInteger den11 = producto(den_a11, den_b11, den_a12, den_b21);
                    // gcd is never negative and den11 is nonzero here, so g11 is at least 1 and
                    // dividing by it keeps the denominator's sign; 12/6 gives g11 = 6 and 2/1.
                    BigInteger g11 = sum11.gcd(den11).max(BigInteger.ONE);
                    // Narrowing comes after the reduction, so large unreduced products still
                    // succeed when the reduced fraction fits. Otherwise aLong throws
                    // ArithmeticException and the size toast is shown.
                    res_num11 = aLong(sum11.divide(g11));
                    res_den11 = aLong(den11.divide(g11));

                    // === r12 ====//
                    long res_num12, res_den12;

                    // r12 = a11·b12 + a12·b22, built the same way as r11 but with the second
                    // column of B.
                    BigInteger sum12 = producto(num_a11, num_b12, den_a12, den_b22)
                            .add(producto(num_a12, num_b22, den_a11, den_b12));
                    BigInteger den12 = producto(den_a11, den_b12, den_a12, den_b22);
                    BigInteger g12 = sum12.gcd(den12).max(BigInteger.ONE);
                    res_num12 = aLong(sum12.divide(g12));
                    res_den12 = aLong(den12.divide(g12));

                    // The double value is used only to decide whether the result is a whole number.
                    // The exact fraction is reduced from the long numerator and denominator.
                    double frac11_fl = (double)res_num11/(double)res_den11;

                    double frac12_fl = (double)res_num12/(double)res_den12;

                    // A reduced fraction with denominator 1 or -1 gives a whole double. For 2/1,
                    // 2.0 equals Math.round(2.0), so "2" is stored.
                    if (frac11_fl ==  Math.round(frac11_fl)){

                        resultados.putString("r11", frmt.format(frac11_fl));

                    } else {
                        // A non-whole value has a nonzero numerator and denominator, so exactly
                        // one of the four sign cases below applies. The fraction is already
                        // reduced, so the Euclid loop yields 1, and these cases chiefly settle
                        // where the minus sign goes.
                        if (res_num11 > 0 && res_den11 > 0){

                            a = Math.max(res_num11, res_den11);
                            b = (Math.min(res_num11, res_den11));

                            // Euclid's algorithm on positive values: for 7 and 6, res becomes 6
                            // and then 1 while b becomes 1 and then 0, so res ends as 1.
                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            }while (b != 0);

                            long nr11 = res_num11/res;
                            long dr11 = res_den11/res;

                            numR11 = String.valueOf(nr11);
                            denR11 = String.valueOf(dr11);

                        } else if(res_num11 < 0 && res_den11 < 0){

                            long num_11 = Math.abs(res_num11);
                            long den_11 = Math.abs(res_den11);

                            a = Math.max(num_11,den_11);
                            b = (Math.min(num_11,den_11));

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            }while (b != 0);

                            // Both negative: dividing by -res flips both signs, so -7/-6 is stored
                            // as 7/6.
                            long nr11 = res_num11/-res;
                            long dr11 = res_den11/-res;

                            numR11 = String.valueOf(nr11);
                            denR11 = String.valueOf(dr11);

                        } else if(res_num11 > 0 && res_den11 < 0){

                            long den_11 = Math.abs(res_den11);

                            a = Math.max(res_num11,den_11);
                            b = (Math.min(res_num11,den_11));

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            }while (b != 0);

                            // Positive over negative: dividing by -res moves the minus to the
                            // numerator, so 7/-6 is stored as -7/6.
                            long nr11 = res_num11/-res;
                            long dr11 = res_den11/-res;

                            numR11 = String.valueOf(nr11);
                            denR11 = String.valueOf(dr11);

                        } else if(res_num11 < 0 && res_den11 > 0){

                            long num_11 = Math.abs(res_num11);

                            a = Math.max(num_11,res_den11);
                            b = (Math.min(num_11,res_den11));

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            }while (b != 0);

                            // The minus already sits in the numerator, so plain division keeps
                            // -7/6.
                            long nr11 = res_num11/res;
                            long dr11 = res_den11/res;

                            numR11 = String.valueOf(nr11);
                            denR11 = String.valueOf(dr11);

                        }

                        // Joined as "n/d", with any minus on the numerator.
                        resultados.putString("r11", numR11 + "/" + denR11);

                    }

                    // The r12 formatting repeats the r11 cases, reusing the shared a, b and res
                    // values.
                    if (frac12_fl == Math.round(frac12_fl)){

                        resultados.putString("r12", frmt.format(frac12_fl));

                    } else {
                        if (res_num12 > 0 && res_den12 > 0){

                            a = Math.max(res_num12, res_den12);
                            b = (Math.min(res_num12, res_den12));

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            }while (b != 0);

                            long nr12 = res_num12/res;
                            long dr12 = res_den12/res;

                            numR12 = String.valueOf(nr12);
                            denR12 = String.valueOf(dr12);

                        } else if(res_num12 < 0 && res_den12 < 0){

                            long num_12 = Math.abs(res_num12);
                            long den_12 = Math.abs(res_den12);

                            a = Math.max(num_12,den_12);
                            b = (Math.min(num_12,den_12));

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            }while (b != 0);

                            long nr12 = res_num12/-res;
                            long dr12 = res_den12/-res;

                            numR12 = String.valueOf(nr12);
                            denR12 = String.valueOf(dr12);

                        } else if(res_num12 > 0 && res_den12 < 0){

                            long den_12 = Math.abs(res_den12);

                            a = Math.max(res_num12,den_12);
                            b = (Math.min(res_num12,den_12));

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            }while (b != 0);

                            long nr12 = res_num12/-res;
                            long dr12 = res_den12/-res;

                            numR12 = String.valueOf(nr12);
                            denR12 = String.valueOf(dr12);

                        } else if(res_num12 < 0 && res_den12 > 0){

                            long num_12 = Math.abs(res_num12);

                            a = Math.max(num_12,res_den12);
                            b = (Math.min(num_12,res_den12));

                            do {

                                res = b;
                                b = a % b;
                                a = res;

                            }while (b != 0);

                            long nr12 = res_num12/res;
                            long dr12 = res_den12/res;

                            numR12 = String.valueOf(nr12);
                            denR12 = String.valueOf(dr12);

                        }

                        resultados.putString("r12", numR12 + "/" + denR12);

                    }
                    // Every path that reaches this call has filled both "r11" and "r12" as
                    // strings.
                    navController.navigate(R.id.flecha_1x2x2Aresultado, resultados);

                } catch (NumberFormatException exc){
                    // Covers empty or malformed fields, as well as decimals whose reduced parts
                    // exceed the long range.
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
        // BigDecimal parses the trimmed text exactly and throws NumberFormatException on text like
        // "abc"; stripTrailingZeros turns "2.50" into 2.5 with scale 1.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // Stripping can make the scale negative: "20.0" becomes 2E+1 with scale -1. Setting scale
        // 0 restores 20, because a negative exponent in TEN.pow below would throw.
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        // The value equals the unscaled value over 10^scale, so "-1.5" gives -15 over 10.
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        // gcd is positive, so the denominator stays positive: -15/10 with gcd 5 becomes -3/2, and
        // zero gives gcd(0, 1) = 1 and 0/1.
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // Thrown as NumberFormatException, so the click handler shows the "enter all values" toast
        // for these values.
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        return new long[]{num.longValue(), den.longValue()};
    }
}
