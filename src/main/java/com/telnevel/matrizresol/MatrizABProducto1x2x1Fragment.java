/*
 * Computes the single value a11*b11 + a12*b21 from four entries typed as integers, fractions such
 * as "3/4" or decimals, and passes it as the string "r11" in a Bundle when navigating to the
 * result destination. Each EditText, on touch, hands its InputConnection to the shared in-layout
 * keyboard, so key presses go to that field. The click handler parses each entry into numerator
 * and denominator fields, combines them exactly with BigInteger, reduces and formats the result.
 * Bad input, a zero denominator or an oversized result shows a Toast instead of navigating.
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
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

public class MatrizABProducto1x2x1Fragment extends Fragment {

    /**
     * Numerator and denominator of each parsed entry, rewritten on every click before use; the
     * denominator is 1 for whole-number input and comes from decimalAFraccion for decimals.
     */
    long num_a11 = 0, num_a12 = 0, den_a11 = 0, den_a12 = 0;
    long num_b11 = 0, num_b21 = 0;
    long den_b11 = 0, den_b21 = 0;
    /**
     * Scratch state for the Euclid loops in the click handler; after a loop ends, res holds the
     * greatest common divisor of the two magnitudes.
     */
    long a = 0, b = 0, res = 0;
    String numR11, denR11;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_abproducto1x2x1, container, false);
    }

    /**
     * Multiplies in BigInteger so a product of four long numerators or denominators cannot
     * overflow, e.g. producto(3, -2, 5) gives -30; with no arguments the result is 1.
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
        // A bit length above 63 puts the value outside the long range, e.g. 2^63 has 64 bits,
        // while Long.MIN_VALUE has 63 and passes.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up once here and captured by the click handler below.
        NavController navController = Navigation.findNavController(view);

        //Botón calcular
        Button btCalcular = view.findViewById(R.id.bt_calcular);

        //Edit texts > No es el IME, sino el Teclado
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b21 = view.findViewById(R.id.et_b21);

        MyKeyboard keyboard = view.findViewById(R.id.teclado);
        // Text input class with showSoftInputOnFocus off keeps the system keyboard hidden, so
        // typing comes only from the in-layout keyboard.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);

        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch builds a fresh input connection and hands it to the shared keyboard,
                // so keys go to whichever field was touched last; returning false lets the
                // EditText still take focus and place the cursor.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same wiring as et_a11, here and for et_b11 and et_b21.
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

        btCalcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Bundle bResultado = new Bundle();
                    // "#.#" prints a whole double without a decimal part, e.g. 2.0 becomes "2".
                    DecimalFormat df = new DecimalFormat("#.#");
                    String n_a11 = et_a11.getText().toString();
                    String n_a12 = et_a12.getText().toString();
                    String n_b11 = et_b11.getText().toString();
                    String n_b21 = et_b21.getText().toString();

                    //------------------------------------------
                    //[a11]
                    if(n_a11.contains("/")) {
                        String a11_num = n_a11.substring(0, n_a11.indexOf("/"));
                        String a11_den = n_a11.substring(n_a11.indexOf("/") + 1);
                        num_a11 = Long.parseLong(a11_num);
                        den_a11 = Long.parseLong(a11_den);
                    }

                    else if(n_a11.contains(".")) {
                        long[] a11Fr = decimalAFraccion(n_a11);
                        num_a11 = a11Fr[0];
                        den_a11 = a11Fr[1];
                    }

                    else{
                        num_a11 = Long.parseLong(n_a11);
                        den_a11 = 1;
                    }
                    //------------------------------------------
                    //[a12]
                    if(n_a12.contains("/")) {
                        String a12_num = n_a12.substring(0, n_a12.indexOf("/"));
                        String a12_den = n_a12.substring(n_a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(a12_num);
                        den_a12 = Long.parseLong(a12_den);
                    }

                    else if(n_a12.contains(".")) {
                        long[] a12Fr = decimalAFraccion(n_a12);
                        num_a12 = a12Fr[0];
                        den_a12 = a12Fr[1];
                    }

                    else{
                        num_a12 = Long.parseLong(n_a12);
                        den_a12 = 1;
                    }
                    //------------------------------------------
                    //[b11]
                    if(n_b11.contains("/")) {
                        String b11_num = n_b11.substring(0, n_b11.indexOf("/"));
                        String b11_den = n_b11.substring(n_b11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(b11_num);
                        den_b11 = Long.parseLong(b11_den);
                    }

                    else if(n_b11.contains(".")) {
                        long[] b11Fr = decimalAFraccion(n_b11);
                        num_b11 = b11Fr[0];
                        den_b11 = b11Fr[1];
                    }

                    else{
                        num_b11 = Long.parseLong(n_b11);
                        den_b11 = 1;
                    }
                    //------------------------------------------
                    //[b21]
                    if(n_b21.contains("/")) {
                        String b21_num = n_b21.substring(0, n_b21.indexOf("/"));
                        String b21_den = n_b21.substring(n_b21.indexOf("/") + 1);
                        num_b21 = Long.parseLong(b21_num);
                        den_b21 = Long.parseLong(b21_den);
                    }

                    else if(n_b21.contains(".")) {
                        long[] b21Fr = decimalAFraccion(n_b21);
                        num_b21 = b21Fr[0];
                        den_b21 = b21Fr[1];
                    }

                    else{
                        num_b21 = Long.parseLong(n_b21);
                        den_b21 = 1;
                    }

                    // Checked only after all four entries parse, so an empty or malformed field is
                    // reported first; a zero denominator here would make den11 zero.
                    if (den_a11 == 0 || den_a12 == 0 || den_b11 == 0 || den_b21 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //[r11]
                    BigInteger sum = producto(num_a11, num_b11, den_a12, den_b21)
                            .add(producto(num_a12, num_b21, den_a11, den_b11));
                    // sum over den11 is the result over the product of all four denominators, e.g.
                    // a11=1/2, a12=3, b11=2, b21=1/3 give sum 1*2*1*3 + 3*1*2*1 = 12 and den11 =
                    // 2*1*1*3 = 6.
                    BigInteger den11 = producto(den_a11, den_b11, den_a12, den_b21);
                    // gcd is never negative, so signs stay with sum and den11 and den may come out
                    // negative; max keeps the divisor at least 1. With 12 and 6, g is 6, giving
                    // 2/1.
                    BigInteger g = sum.gcd(den11).max(BigInteger.ONE);
                    // aLong throws ArithmeticException when a reduced part exceeds long, caught
                    // below.
                    long number = aLong(sum.divide(g));
                    long den = aLong(den11.divide(g));

                    // A double check decides whether the result is shown as a whole number.
                    // Otherwise the exact long fraction is reduced.
                    double r = (double)number / den;

                    // A whole quotient is formatted as a number, e.g. 2/1 gives "2"; otherwise the
                    // fraction branch runs.
                    if(r == Math.round(r))
                        bResultado.putString("r11", df.format(r));

                    else {
                        // number and den are already coprime after dividing by g, so each Euclid
                        // loop gives res = 1; the sign branches matter because they leave the
                        // denominator positive. number is nonzero here, since a zero quotient is
                        // whole, so exactly one branch runs.
                        if(number > 0 && den > 0) {
                            a = Math.max(number, den);
                            b = Math.min(number, den);

                            // Euclid's algorithm, e.g. a=8, b=6: res=6, b=2, a=6; then res=2, b=0,
                            // so res is 2.
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            numR11 = String.valueOf(number / res);
                            denR11 = String.valueOf(den / res);
                        }
                        else if(number < 0 && den < 0) {
                            a = Math.max(Math.abs(number), Math.abs(den));
                            b = Math.min(Math.abs(number), Math.abs(den));

                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Dividing both by -res flips the signs, e.g. -3/-4 becomes "3/4".
                            numR11 = String.valueOf(number / -res);
                            denR11 = String.valueOf(den / -res);
                        }

                        else if(number > 0 && den < 0) {
                            a = Math.max(number, Math.abs(den));
                            b = Math.min(number, Math.abs(den));

                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // A negative den moves its sign to the numerator, e.g. 3/-4 becomes
                            // "-3/4".
                            numR11 = String.valueOf(number / -res);
                            denR11 = String.valueOf(den / -res);
                        }

                        else if(number < 0 && den > 0) {
                            a = Math.max(Math.abs(number), den);
                            b = Math.min(Math.abs(number), den);

                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            numR11 = String.valueOf(number / res);
                            denR11 = String.valueOf(den / res);
                        }

                        // Stored as "numerator/denominator" text.
                        bResultado.putString("r11", numR11 + "/" + denR11);
                    }

                    // Navigates after either branch, so "r11" always holds a string.
                    navController.navigate(R.id.flecha_1x2x1Aresultado, bResultado);

                }catch(NumberFormatException e){
                    // Raised by parseLong on empty or non-numeric text and by decimalAFraccion
                    // when the decimal is malformed or a part is too large.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }catch(ArithmeticException e){
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /** The exact fraction that a decimal such as "0.25" or "-1.5" stands for, reduced. */
    private static long[] decimalAFraccion(String texto) {
        // stripTrailingZeros drops zeros after the point, e.g. "1.50" to 1.5 with scale 1; it can
        // give a negative scale, e.g. "100.0" becomes 1E+2, which setScale(0) turns back to 100
        // with scale 0.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        // The value equals unscaled over ten to the scale, e.g. -1.5 is -15/10, which the gcd of 5
        // reduces to -3/2.
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // A part beyond long range is reported as NumberFormatException carrying the text, so the
        // caller treats it as bad input.
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        return new long[]{num.longValue(), den.longValue()};
    }
}
