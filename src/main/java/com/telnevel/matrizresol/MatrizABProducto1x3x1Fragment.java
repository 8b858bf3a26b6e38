/*
 * Reads six entries, a 1x3 row a11..a13 and a 3x1 column b11..b31, and computes their single
 * product cell a11*b11 + a12*b21 + a13*b31 as an exact fraction. Touching a field hands that
 * field's InputConnection to the shared MyKeyboard view, so the keyboard always holds the
 * connection of the last field touched. On the calculate button, each text becomes a numerator and
 * denominator in the instance fields. The sum is then built over a common denominator in
 * BigInteger, reduced, narrowed to long and formatted as a whole number or as num/den. That string
 * goes into a Bundle under "r11" and the action flecha_1x3x1Aresultado is taken. Unparsable input,
 * a zero denominator or an oversized result shows a toast instead.
 */
package com.telnevel.matrizresol;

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

public class MatrizABProducto1x3x1Fragment extends Fragment {

    /**
     * Numerator and denominator of each input cell, all zero until the first click and overwritten
     * on every click; the a fields come from the row and the b fields from the column.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0, den_a11 = 0, den_a12 = 0, den_a13 = 0,
            num_b11 = 0, num_b21 = 0, num_b31 = 0, den_b11 = 0, den_b21 = 0, den_b31 = 0;
    /**
     * Scratch values shared by the four Euclid loops in the click handler; when a loop ends, res
     * holds the greatest common divisor of the two magnitudes.
     */
    long gcdDividend = 0, gcdDivisor = 0, res = 0;
    /**
     * Text of the result's numerator and denominator, set only when the result is not a whole
     * number.
     */
    String numR11, denR11;

    /**
     * Multiplies every factor exactly in BigInteger, so six long values cannot wrap around; with
     * no factors it returns one. Example: producto(2, 3, -4) gives -24.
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
        // bitLength leaves out the sign, so 63 or less covers every long from -2^63 to 2^63-1;
        // anything wider would be cut down by longValue.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }

    /**
     * The layout is inflated without attaching it to container, because the fragment adds the
     * returned view itself.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        return inflater.inflate(R.layout.fragment_matriz_abproducto1x3x1, container, false);
    }

    /**
     * Looks up the six fields and the keyboard, points each field at the custom keyboard and
     * installs the calculate handler; this runs once for each created view.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Resolved from the view so the click handler can navigate later; the view must sit inside
        // a navigation host, or findNavController throws.
        final NavController navController = Navigation.findNavController(view);
        final Button bt_calcular = view.findViewById(R.id.bt_calcular);
        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a12 = view.findViewById(R.id.et_a12);
        final EditText et_a13 = view.findViewById(R.id.et_a13);
        final EditText et_b11 = view.findViewById(R.id.et_b11);
        final EditText et_b21 = view.findViewById(R.id.et_b21);
        final EditText et_b31 = view.findViewById(R.id.et_b31);
        final MyKeyboard keyboard= view.findViewById(R.id.teclado);

        // configuração do teteclado para a edittext a11
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Stops the system soft keyboard from opening when the field takes focus, leaving input to
        // the MyKeyboard view.
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // A new InputConnection is made on every touch event and given to the shared
                // keyboard, which then holds the connection of whichever field was touched last.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                // Returning false lets the EditText still handle the touch itself, so it gains
                // focus and places its cursor.
                return false;
            }



        });


        // configuração do teteclado para a edittext a12
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        // Same wiring as for a11. Each field repeats it with its own EditText, so the connection
        // passed on always belongs to the field that was touched.
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);

                return false;
            }

        });

        // configuração do teteclado para a edittext a13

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

        // configuração do teteclado para a edittext b11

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

        // configuração do teteclado para a edittext b21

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

        // configuração do teteclado para a edittext b31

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

        /** O onClick adiciona listener no botão calcular. Verifica se as variáveis estão preenchidas. Divide o número do denominador e
         numerador, caso eles pertençam a variável especificada. Se o valor for um número inteiro, não será acrescentado o denominador.
         Por fim, navega para o resultado passando-lhe os valores adquiridos.
         */
        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field or a non-numeric entry makes Long.parseLong or decimalAFraccion
                // throw. That is caught below, a toast is shown, and no navigation happens.
                try {
                    // A new Bundle is made on each click, so no result from an earlier tap carries
                    // over into the next navigation.
                    Bundle results = new Bundle();
                    // "#.#" drops a zero fraction, so a whole value such as 6.0 prints as "6". It
                    // is used only for whole results.
                    final DecimalFormat df = new DecimalFormat("#.#");

                    final String a11 = et_a11.getText().toString();
                    final String a12 = et_a12.getText().toString();
                    final String a13 = et_a13.getText().toString();
                    final String b11 = et_b11.getText().toString();
                    final String b21 = et_b21.getText().toString();
                    final String b31 = et_b31.getText().toString();
                    String numerador;
                    String denominador;

                    // converte cada valor (fração, decimal ou inteiro) em numerador e denominador do tipo long
                    // um decimal vira a fração exata que os seus dígitos indicam


                    // a11
                    if (a11.contains("/")) {
                        // Splits at the first slash, so "-3/4" gives -3 and 4. Any further slash
                        // stays in the denominator text, where parseLong throws.
                        numerador = a11.substring(0, a11.indexOf("/"));
                        denominador = a11.substring(a11.indexOf("/") + 1);
                        num_a11 = Long.parseLong(numerador);
                        // A zero denominator can only come from this slash form. It is rejected
                        // once all six cells have been parsed.
                        den_a11 = Long.parseLong(denominador);
                    } else if (a11.contains(".")) {
                        // A decimal becomes its exact reduced fraction: "0.25" gives {1, 4} and
                        // "-1.5" gives {-3, 2}.
                        long[] a11Fr = decimalAFraccion(a11);
                        num_a11 = a11Fr[0];
                        den_a11 = a11Fr[1];
                    } else {

                        num_a11 = Long.parseLong(a11);
                        // A whole number is stored as n/1, so the sum below can treat every cell
                        // as a fraction.
                        den_a11 = 1;
                    }

                    // a12
                    if (a12.contains("/")) {
                        numerador = a12.substring(0, a12.indexOf("/"));
                        denominador = a12.substring(a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(numerador);
                        den_a12 = Long.parseLong(denominador);
                    } else if (a12.contains(".")) {
                        long[] a12Fr = decimalAFraccion(a12);
                        num_a12 = a12Fr[0];
                        den_a12 = a12Fr[1];
                    } else {

                        num_a12 = Long.parseLong(a12);
                        den_a12 = 1;
                    }



                    // a13
                    if (a13.contains("/")) {
                        numerador = a13.substring(0, a13.indexOf("/"));
                        denominador = a13.substring(a13.indexOf("/") + 1);
                        num_a13 = Long.parseLong(numerador);
                        den_a13 = Long.parseLong(denominador);
                    } else if (a13.contains(".")) {
                        long[] a13Fr = decimalAFraccion(a13);
                        num_a13 = a13Fr[0];
                        den_a13 = a13Fr[1];
                    } else {
                        num_a13 = Long.parseLong(a13);
                        den_a13 = 1;
                    }

                    // b11
                    if (b11.contains("/")) {
                        numerador = b11.substring(0, b11.indexOf("/"));
                        denominador = b11.substring(b11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(numerador);
                        den_b11 = Long.parseLong(denominador);
                    } else if (b11.contains(".")) {
                        long[] b11Fr = decimalAFraccion(b11);
                        num_b11 = b11Fr[0];
                        den_b11 = b11Fr[1];
                    } else {

                        num_b11 = Long.parseLong(b11);
                        den_b11 = 1;
                    }


                    // b21
                    if (b21.contains("/")) {
                        numerador = b21.substring(0, b21.indexOf("/"));
                        denominador = b21.substring(b21.indexOf("/") + 1);
                        num_b21 = Long.parseLong(numerador);
                        den_b21 = Long.parseLong(denominador);
                    } else if (b21.contains(".")) {
                        long[] b21Fr = decimalAFraccion(b21);
                        num_b21 = b21Fr[0];
                        den_b21 = b21Fr[1];
                    } else {
                        num_b21 = Long.parseLong(b21);
                        den_b21 = 1;
                    }


                    // b31
                     if (b31.contains("/")) {
                        numerador = b31.substring(0, b31.indexOf("/"));
                        denominador = b31.substring(b31.indexOf("/") + 1);
                        num_b31 = Long.parseLong(numerador);
                        den_b31 = Long.parseLong(denominador);
                    } else if (b31.contains(".")) {
                        long[] b31Fr = decimalAFraccion(b31);
                        num_b31 = b31Fr[0];
                        den_b31 = b31Fr[1];
                    } else {
                         num_b31 = Long.parseLong(b31);
                         den_b31 = 1;

                     }

                    // Checked before any arithmetic, so the product of denominators below is never
                    // zero. The handler returns with a toast and does not navigate.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_b11 == 0
                            || den_b21 == 0 || den_b31 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // This cross-multiplies so that a11*b11 + a12*b21 + a13*b31 sits over one
                    // common denominator. Example: 1/2*2 + 1*3 + 0*1 gives 2 + 12 + 0 over a
                    // divisor of 4. The products are taken exactly in BigInteger and the sum is
                    // reduced before it is stored in long.
                    BigInteger suma = producto(num_a11, num_b11, den_a12, den_b21, den_a13, den_b31)
                            .add(producto(num_a12, num_b21, den_a11, den_b11, den_a13, den_b31))
                            .add(producto(num_a13, num_b31, den_a11, den_b11, den_a12, den_b21));
                    // The product of all six denominators is a common denominator for the three
                    // terms. Each term multiplies its own two numerators by the other four
                    // denominators.
                    BigInteger divisorBig = producto(den_a11, den_b11, den_a12, den_b21, den_a13, den_b31);
                    // gcd is never negative, so dividing by g keeps each sign where it is, and a
                    // negative typed denominator stays in divisor. Example: suma 6 and divisorBig
                    // 4 give g 2, so dividendo 3 and divisor 2. A zero suma gives g equal to the
                    // divisor's magnitude, leaving 0 over 1 or -1.
                    BigInteger g = suma.gcd(divisorBig).max(BigInteger.ONE);
                    long dividendo = aLong(suma.divide(g));
                    long divisor = aLong(divisorBig.divide(g));

                    // The cast applies to the summed numerator before the division, so this is
                    // double division, not long division.
                    double valor1 = (double) dividendo/(divisor);

                    // True when the quotient has no fractional part, which includes a zero
                    // numerator. For instance 6/2 gives 3.0, stored as "3"; anything else is kept
                    // as a fraction.
                    if (valor1 == Math.round(valor1)) {
                        results.putString("r11", df.format(valor1));
                    } else {

                        // calcula o maior divisor comum
                        // a11
                        if (dividendo > 0 && divisor > 0) {

                            // Euclid's algorithm on positive values: the pair becomes (smaller,
                            // remainder) until the remainder is zero. Example with 3 and 2: res 2,
                            // remainder 1; then res 1, remainder 0, so res is 1 and the strings
                            // are "3" and "2".
                            gcdDividend = Math.max(dividendo, divisor);
                            gcdDivisor = Math.min(dividendo, divisor);

                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend%gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR11 = String.valueOf(dividendo / res);
                            denR11 = String.valueOf(divisor / res);

                        } else if (dividendo < 0 && divisor < 0) {
                            long dividend = Math.abs(dividendo);
                            long divisor2 = Math.abs(divisor);

                            gcdDividend = Math.max(dividend, divisor2);
                            gcdDivisor = Math.min(dividend, divisor2);

                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend%gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR11 = String.valueOf(dividendo / -res);
                            denR11 = String.valueOf(divisor / -res);

                        } else if (dividendo > 0 && divisor < 0) {
                            long divisor2 = Math.abs(divisor);

                            gcdDividend = Math.max(dividendo, divisor2);
                            gcdDivisor = Math.min(dividendo, divisor2);

                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend%gcdDivisor;
                                gcdDividend = res;
                            } while(gcdDivisor != 0);

                            numR11 = String.valueOf(dividendo / -res);
                            denR11 = String.valueOf(divisor / -res);

                        } else if (dividendo < 0 && divisor > 0) {
                            long dividend = Math.abs(dividendo);

                            gcdDividend = Math.max(dividend, divisor);
                            gcdDivisor = Math.min(dividend, divisor);

                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend%gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);

                            numR11 = String.valueOf(dividendo / res);
                            denR11 = String.valueOf(divisor / res);

                        }

                        // adiciona o álculo da a11 a um Bundle
                        results.putString("r11", numR11 + "/" + denR11);

                    }

                    // Reached only after every check has passed. Each earlier return or exception
                    // skips the navigation, and the bundle is passed as the destination's
                    // arguments.
                    navController.navigate(R.id.flecha_1x3x1Aresultado, results);

                } catch (NumberFormatException e) {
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
        // The text is trimmed and parsed exactly, and bad text throws NumberFormatException from
        // the BigDecimal constructor. Trailing zeros are then dropped, so "2.50" becomes 2.5 with
        // scale 1.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // Stripping can leave a negative scale, as when "100.0" becomes 1E+2. setScale(0) turns it
        // back into 100 with scale 0, so the denominator below is a whole power of ten.
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        BigInteger num = valor.unscaledValue();
        // The value equals unscaled / 10^scale. Example: 0.25 has unscaled 25 and scale 2, giving
        // 25/100, and gcd 25 reduces it to 1/4. Because gcd is positive here, a minus sign stays
        // in num.
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // A part too large for a long is reported as NumberFormatException carrying the input
        // text, so the caller handles it like unparsable input.
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        return new long[]{num.longValue(), den.longValue()};
    }
}
