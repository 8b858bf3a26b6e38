/*
 * Reads a 2x4 matrix A and a 4x1 matrix B from twelve text fields, multiplies them exactly as
 * fractions, and navigates to a result screen carrying the two entries of the 2x1 product.
 * onViewCreated wires each field so that touching it hands the field's InputConnection to the
 * teclado view instead of opening the system keyboard. The calculate button's listener does all
 * the work on click. It parses each entry into the num_/den_ fields, rejects zero denominators,
 * and sums each row's products through sumaFraccion. It then writes each result into a Bundle as a
 * whole number or a reduced fraction with a positive denominator, while parse and overflow
 * failures show a Toast and stop before navigation.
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

public class MatrizABProducto2x4x1Fragment extends Fragment {
    /**
     * Numerator and denominator of every entry: a11..a24 for A and b11..b41 for B, zero until the
     * first click. Each click reassigns all twenty-four before any is read, since each parse
     * branch sets both parts or throws, so values from an earlier click never reach the
     * arithmetic. A den_ value is zero after parsing only when the text had a literal "/0";
     * decimals and plain integers always give a denominator of at least one.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0, num_a14 = 0, num_a21 = 0, num_a22 = 0, num_a23 = 0, num_a24 = 0,
            den_a11 = 0, den_a12 = 0, den_a13 = 0, den_a14 = 0, den_a21 = 0, den_a22 = 0, den_a23 = 0, den_a24 = 0,
            num_b11 = 0, num_b21 = 0, num_b31 = 0, num_b41 = 0, den_b11 = 0, den_b21 = 0, den_b31 = 0, den_b41 = 0;
    /**
     * Text of the reduced numerator and denominator of each result, set only on the fraction path.
     * That path is taken only when the value is not whole, so neither part is zero and exactly one
     * of the four sign cases assigns both strings before they are joined.
     */
    String numR11, denR11, numR21, denR21;
    /**
     * Scratch state for the Euclidean loops, shared by the r11 and r21 reductions; each loop sets
     * all three before reading them, and res ends holding the greatest common divisor.
     */
    long euclidDividend = 0, euclidDivisor = 0, res = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself; passing container still lets the layout root's parameters apply.
        return inflater.inflate(R.layout.fragment_matriz_abproducto2x4x1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up once from the created view and captured by the click listener, which uses it
        // to leave this screen with the results.
        NavController nav = Navigation.findNavController(view);
        Button bt_calcular;
        EditText et_a11, et_a12, et_a13, et_a14, et_a21, et_a22, et_a23, et_a24, et_b11, et_b21, et_b31, et_b41;
        MyKeyboard teclado;

        // Each id must exist in fragment_matriz_abproducto2x4x1; findViewById returns null for a
        // missing one, and the first call on it below would throw a NullPointerException.
        bt_calcular = view.findViewById(R.id.bt_calcular);
        et_a11 = view.findViewById(R.id.et_a11);
        et_a12 = view.findViewById(R.id.et_a12);
        et_a13 = view.findViewById(R.id.et_a13);
        et_a14 = view.findViewById(R.id.et_a14);
        et_a21 = view.findViewById(R.id.et_a21);
        et_a22 = view.findViewById(R.id.et_a22);
        et_a23 = view.findViewById(R.id.et_a23);
        et_a24 = view.findViewById(R.id.et_a24);
        et_b11 = view.findViewById(R.id.et_b11);
        et_b21 = view.findViewById(R.id.et_b21);
        et_b31 = view.findViewById(R.id.et_b31);
        et_b41 = view.findViewById(R.id.et_b41);
        teclado = view.findViewById(R.id.teclado);

        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // With the system keyboard suppressed on focus, typing reaches the field through teclado
        // instead.
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A fresh InputConnection is built from this field on every touch, so whichever
                // field was touched last is the one teclado writes into; the EditorInfo that
                // onCreateInputConnection fills in is not kept.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                // Returning false leaves the touch unconsumed, so the EditText still handles it
                // normally, taking focus and placing the cursor.
                return false;
            }
        });

        // The same three-step wiring repeats for each of the other eleven fields. A field added to
        // the layout needs its own copy, or touching it would raise the system keyboard while
        // teclado kept writing into the previously touched field.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a13.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_a14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a14.setShowSoftInputOnFocus(false);
        et_a14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a14.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a21.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a22.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a23.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_a24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a24.setShowSoftInputOnFocus(false);
        et_a24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a24.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b11.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b21.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);
        et_b31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b31.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_b41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b41.setShowSoftInputOnFocus(false);
        et_b41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b41.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        // Nothing is computed until the button is pressed, and each press starts again from the
        // current text of every field.
        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String s_a11, s_a12, s_a13, s_a14, s_a21, s_a22, s_a23, s_a24, s_b11, s_b21, s_b31, s_b41;
                String num, den;
                double r11, r21;
                long numTotR11, denTotR11, numTotR21, denTotR21;
                // Long.parseLong and decimalAFraccion throw NumberFormatException on an empty
                // field or stray text such as "3/" or ".", which lands in the catch below. Results
                // are then only put into the Bundle once every entry has parsed.
                try {
                    Bundle result = new Bundle();
                    // With the "#.#" pattern a whole value prints without a fractional part, so
                    // 2.0 becomes "2"; it is applied only to values already tested to be whole.
                    DecimalFormat df = new DecimalFormat("#.#");
                     // The raw text is used untrimmed; Long.parseLong rejects surrounding spaces,
                     // so only the decimal branch, which trims, accepts them.
                     s_a11 = et_a11.getText().toString();
                     s_a12 = et_a12.getText().toString();
                     s_a13 = et_a13.getText().toString();
                     s_a14 = et_a14.getText().toString();
                     s_a21 = et_a21.getText().toString();
                     s_a22 = et_a22.getText().toString();
                     s_a23 = et_a23.getText().toString();
                     s_a24 = et_a24.getText().toString();
                     s_b11 = et_b11.getText().toString();
                     s_b21 = et_b21.getText().toString();
                     s_b31 = et_b31.getText().toString();
                     s_b41 = et_b41.getText().toString();

                     // The slash test runs before the dot test, so "1.5/2" is taken as a fraction
                     // and fails in Long.parseLong("1.5"). Text is split at the first slash:
                     // "-3/4" gives numerator -3 and denominator 4, while "3/4/5" leaves "4/5" as
                     // the denominator, which does not parse.
                     if(s_a11.contains("/")) {
                         num = s_a11.substring(0, s_a11.indexOf("/"));
                         den = s_a11.substring(s_a11.indexOf("/") + 1);
                         num_a11 = Long.parseLong(num);
                         den_a11 = Long.parseLong(den);
                     } else if (s_a11.contains(".")) {
                         // Decimal text such as "0.25" becomes its exact reduced fraction, here
                         // 1/4, rather than a rounded double.
                         long[] a11Fr = decimalAFraccion(s_a11);
                         num_a11 = a11Fr[0];
                         den_a11 = a11Fr[1];
                     } else {
                         // Plain integer text gets denominator 1, so "-7" is stored as -7/1.
                         num_a11 = Long.parseLong(s_a11);
                         den_a11 = 1;
                     }

                     // Same three-way parse for a12; every remaining entry of A follows the
                     // identical pattern with its own fields.
                     if(s_a12.contains("/")) {
                         num = s_a12.substring(0, s_a12.indexOf("/"));
                         den = s_a12.substring(s_a12.indexOf("/") + 1);
                         num_a12 = Long.parseLong(num);
                         den_a12 = Long.parseLong(den);
                     } else if (s_a12.contains(".")) {
                         long[] a12Fr = decimalAFraccion(s_a12);
                         num_a12 = a12Fr[0];
                         den_a12 = a12Fr[1];
                     } else {
                         num_a12 = Long.parseLong(s_a12);
                         den_a12 = 1;
                     }

                     if(s_a13.contains("/")) {
                         num = s_a13.substring(0, s_a13.indexOf("/"));
                         den = s_a13.substring(s_a13.indexOf("/") + 1);
                         num_a13 = Long.parseLong(num);
                         den_a13 = Long.parseLong(den);
                     } else if (s_a13.contains(".")) {
                         long[] a13Fr = decimalAFraccion(s_a13);
                         num_a13 = a13Fr[0];
                         den_a13 = a13Fr[1];
                     } else {
                         num_a13 = Long.parseLong(s_a13);
                         den_a13 = 1;
                     }

                     if(s_a14.contains("/")) {
                         num = s_a14.substring(0, s_a14.indexOf("/"));
                         den = s_a14.substring(s_a14.indexOf("/") + 1);
                         num_a14 = Long.parseLong(num);
                         den_a14 = Long.parseLong(den);
                     } else if (s_a14.contains(".")) {
                         long[] a14Fr = decimalAFraccion(s_a14);
                         num_a14 = a14Fr[0];
                         den_a14 = a14Fr[1];
                     } else {
                         num_a14 = Long.parseLong(s_a14);
                         den_a14 = 1;
                     }

                     if(s_a21.contains("/")) {
                         num = s_a21.substring(0, s_a21.indexOf("/"));
                         den = s_a21.substring(s_a21.indexOf("/") + 1);
                         num_a21 = Long.parseLong(num);
                         den_a21 = Long.parseLong(den);
                     } else if (s_a21.contains(".")) {
                         long[] a21Fr = decimalAFraccion(s_a21);
                         num_a21 = a21Fr[0];
                         den_a21 = a21Fr[1];
                     } else {
                         num_a21 = Long.parseLong(s_a21);
                         den_a21 = 1;
                     }

                     if(s_a22.contains("/")) {
                         num = s_a22.substring(0, s_a22.indexOf("/"));
                         den = s_a22.substring(s_a22.indexOf("/") + 1);
                         num_a22 = Long.parseLong(num);
                         den_a22 = Long.parseLong(den);
                     } else if (s_a22.contains(".")) {
                         long[] a22Fr = decimalAFraccion(s_a22);
                         num_a22 = a22Fr[0];
                         den_a22 = a22Fr[1];
                     } else {
                         num_a22 = Long.parseLong(s_a22);
                         den_a22 = 1;
                     }

                     if(s_a23.contains("/")) {
                         num = s_a23.substring(0, s_a23.indexOf("/"));
                         den = s_a23.substring(s_a23.indexOf("/") + 1);
                         num_a23 = Long.parseLong(num);
                         den_a23 = Long.parseLong(den);
                     } else if (s_a23.contains(".")) {
                         long[] a23Fr = decimalAFraccion(s_a23);
                         num_a23 = a23Fr[0];
                         den_a23 = a23Fr[1];
                     } else {
                         num_a23 = Long.parseLong(s_a23);
                         den_a23 = 1;
                     }

                     if(s_a24.contains("/")) {
                         num = s_a24.substring(0, s_a24.indexOf("/"));
                         den = s_a24.substring(s_a24.indexOf("/") + 1);
                         num_a24 = Long.parseLong(num);
                         den_a24 = Long.parseLong(den);
                     } else if (s_a24.contains(".")) {
                         long[] a24Fr = decimalAFraccion(s_a24);
                         num_a24 = a24Fr[0];
                         den_a24 = a24Fr[1];
                     } else {
                         num_a24 = Long.parseLong(s_a24);
                         den_a24 = 1;
                     }


                    // B's four entries use the same parse, and their denominators are checked
                    // together with A's below.
                    if(s_b11.contains("/")) {
                        num = s_b11.substring(0, s_b11.indexOf("/"));
                        den = s_b11.substring(s_b11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(num);
                        den_b11 = Long.parseLong(den);
                    } else if (s_b11.contains(".")) {
                        long[] b11Fr = decimalAFraccion(s_b11);
                        num_b11 = b11Fr[0];
                        den_b11 = b11Fr[1];
                    } else {
                        num_b11 = Long.parseLong(s_b11);
                        den_b11 = 1;
                    }

                    if(s_b21.contains("/")) {
                        num = s_b21.substring(0, s_b21.indexOf("/"));
                        den = s_b21.substring(s_b21.indexOf("/") + 1);
                        num_b21 = Long.parseLong(num);
                        den_b21 = Long.parseLong(den);
                    } else if (s_b21.contains(".")) {
                        long[] b21Fr = decimalAFraccion(s_b21);
                        num_b21 = b21Fr[0];
                        den_b21 = b21Fr[1];
                    } else {
                        num_b21 = Long.parseLong(s_b21);
                        den_b21 = 1;
                    }

                    if(s_b31.contains("/")) {
                        num = s_b31.substring(0, s_b31.indexOf("/"));
                        den = s_b31.substring(s_b31.indexOf("/") + 1);
                        num_b31 = Long.parseLong(num);
                        den_b31 = Long.parseLong(den);
                    } else if (s_b31.contains(".")) {
                        long[] b31Fr = decimalAFraccion(s_b31);
                        num_b31 = b31Fr[0];
                        den_b31 = b31Fr[1];
                    } else {
                        num_b31 = Long.parseLong(s_b31);
                        den_b31 = 1;
                    }

                    if(s_b41.contains("/")) {
                        num = s_b41.substring(0, s_b41.indexOf("/"));
                        den = s_b41.substring(s_b41.indexOf("/") + 1);
                        num_b41 = Long.parseLong(num);
                        den_b41 = Long.parseLong(den);
                    } else if (s_b41.contains(".")) {
                        long[] b41Fr = decimalAFraccion(s_b41);
                        num_b41 = b41Fr[0];
                        den_b41 = b41Fr[1];
                    } else {
                        num_b41 = Long.parseLong(s_b41);
                        den_b41 = 1;
                    }

                    // The check comes only after every field has parsed, so a malformed entry
                    // shows the missing-values message even when another entry has a zero
                    // denominator. Letting a zero through would give a zero denominator in the
                    // product sums.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a14 == 0
                            || den_a21 == 0 || den_a22 == 0 || den_a23 == 0 || den_a24 == 0
                            || den_b11 == 0 || den_b21 == 0 || den_b31 == 0 || den_b41 == 0) {
                        // Returning here skips navigation; the text fields are left as typed so
                        // the entry can be corrected.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Each entry of A*B is summed term by term, reducing the partial sum after
                    // every addition so the numbers stay small.
                    long[] tot = sumaFraccion(0, 1, num_a11, num_b11, den_a11, den_b11);
                    // The pairing is row 1 of A against the single column of B: a1k with bk1 for k
                    // = 1..4. Starting from 0/1 and adding 1/2·2/3 gives 1/3; adding 1/4·2/1 then
                    // gives 10/12, reduced to 5/6.
                    tot = sumaFraccion(tot[0], tot[1], num_a12, num_b21, den_a12, den_b21);
                    tot = sumaFraccion(tot[0], tot[1], num_a13, num_b31, den_a13, den_b31);
                    tot = sumaFraccion(tot[0], tot[1], num_a14, num_b41, den_a14, den_b41);
                    numTotR11 = tot[0];
                    denTotR11 = tot[1];
                    // This builds r21 the same way from row 2 of A.
                    tot = sumaFraccion(0, 1, num_a21, num_b11, den_a21, den_b11);
                    tot = sumaFraccion(tot[0], tot[1], num_a22, num_b21, den_a22, den_b21);
                    tot = sumaFraccion(tot[0], tot[1], num_a23, num_b31, den_a23, den_b31);
                    tot = sumaFraccion(tot[0], tot[1], num_a24, num_b41, den_a24, den_b41);
                    numTotR21 = tot[0];
                    denTotR21 = tot[1];

                    // The cast applies to the numerator before dividing, so this is floating-point
                    // division; integer division would turn 5/6 into 0 and the next test would
                    // then treat it as whole. The doubles only choose between whole and fraction
                    // output; the fraction text comes from the exact long parts.
                    r11 = (double) numTotR11/denTotR11;
                    r21 = (double) numTotR21/denTotR21;

                    // A whole result prints as an integer: 12/3 is already 4/1 after sumaFraccion,
                    // giving 4.0 and then "4". A zero numerator also takes this path.
                    if (r11 == Math.round(r11)) {
                        result.putString("r11", df.format(r11));
                    } else {
                        // Positive over positive: the loop is Euclid's algorithm by remainders.
                        // For 6 and 4, res becomes 4 with remainder 2, then res becomes 2 with
                        // remainder 0, so the loop stops with res = 2. Because sumaFraccion
                        // already reduced the pair, res comes out 1 here and the parts pass
                        // through unchanged.
                        if (numTotR11>0 && denTotR11>0) {
                            euclidDividend = Math.max(numTotR11, denTotR11);
                            euclidDivisor = Math.min(numTotR11, denTotR11);
                            do {
                                res = euclidDivisor;
                                euclidDivisor = euclidDividend % euclidDivisor;
                                euclidDividend = res;
                            } while(euclidDivisor != 0);
                            numR11 = String.valueOf(numTotR11/res);
                            denR11 = String.valueOf(denTotR11/res);
                        } else if (numTotR11<0 && denTotR11<0) {
                            long absNum = Math.abs(numTotR11);
                            long absDen = Math.abs(denTotR11);
                            euclidDividend = Math.max(absNum, absDen);
                            euclidDivisor = Math.min(absNum, absDen);
                            do {
                                res = euclidDivisor;
                                euclidDivisor = euclidDividend % euclidDivisor;
                                euclidDividend = res;
                            } while(euclidDivisor != 0);
                            numR11 = String.valueOf(numTotR11/-res);
                            denR11 = String.valueOf(denTotR11/-res);
                        } else if (numTotR11>0 && denTotR11<0) {
                            long absDen = Math.abs(denTotR11);
                            euclidDividend = Math.max(numTotR11, absDen);
                            euclidDivisor = Math.min(numTotR11, absDen);
                            do {
                                res = euclidDivisor;
                                euclidDivisor = euclidDividend % euclidDivisor;
                                euclidDividend = res;
                            } while(euclidDivisor != 0);
                            numR11 = String.valueOf(numTotR11/-res);
                            denR11 = String.valueOf(denTotR11/-res);
                        } else if (numTotR11<0 && denTotR11>0) {
                            long absNum = Math.abs(numTotR11);
                            euclidDividend = Math.max(absNum, denTotR11);
                            euclidDivisor = Math.min(absNum, denTotR11);
                            do {
                                res = euclidDivisor;
                                euclidDivisor = euclidDividend % euclidDivisor;
                                euclidDividend = res;
                            } while(euclidDivisor != 0);
                            numR11 = String.valueOf(numTotR11/res);
                            denR11 = String.valueOf(denTotR11/res);
                        }
                        // Joined as "numerator/denominator", the same slash form the input fields
                        // accept.
                        result.putString("r11", numR11 + "/" + denR11);
                    }
                    // r21 goes through the same whole-or-fraction choice and the same four sign
                    // cases as r11, writing numR21 and denR21.
                    if (r21 == Math.round(r21)) {
                        result.putString("r21", df.format(r21));
                    } else {
                        if (numTotR21>0 && denTotR21>0) {
                            euclidDividend = Math.max(numTotR21, denTotR21);
                            euclidDivisor = Math.min(numTotR21, denTotR21);
                            do {
                                res = euclidDivisor;
                                euclidDivisor = euclidDividend % euclidDivisor;
                                euclidDividend = res;
                            } while(euclidDivisor != 0);
                            numR21 = String.valueOf(numTotR21/res);
                            denR21 = String.valueOf(denTotR21/res);
                        } else if (numTotR21<0 && denTotR21<0) {
                            long absNum = Math.abs(numTotR21);
                            long absDen = Math.abs(denTotR21);
                            euclidDividend = Math.max(absNum, absDen);
                            euclidDivisor = Math.min(absNum, absDen);
                            do {
                                res = euclidDivisor;
                                euclidDivisor = euclidDividend % euclidDivisor;
                                euclidDividend = res;
                            } while(euclidDivisor != 0);
                            numR21 = String.valueOf(numTotR21/-res);
                            denR21 = String.valueOf(denTotR21/-res);
                        } else if (numTotR21>0 && denTotR21<0) {
                            long absDen = Math.abs(denTotR21);
                            euclidDividend = Math.max(numTotR21, absDen);
                            euclidDivisor = Math.min(numTotR21, absDen);
                            do {
                                res = euclidDivisor;
                                euclidDivisor = euclidDividend % euclidDivisor;
                                euclidDividend = res;
                            } while(euclidDivisor != 0);
                            numR21 = String.valueOf(numTotR21/-res);
                            denR21 = String.valueOf(denTotR21/-res);
                        } else if (numTotR21<0 && denTotR21>0) {
                            long absNum = Math.abs(numTotR21);
                            euclidDividend = Math.max(absNum, denTotR21);
                            euclidDivisor = Math.min(absNum, denTotR21);
                            do {
                                res = euclidDivisor;
                                euclidDivisor = euclidDividend % euclidDivisor;
                                euclidDividend = res;
                            } while(euclidDivisor != 0);
                            numR21 = String.valueOf(numTotR21/res);
                            denR21 = String.valueOf(denTotR21/res);
                        }
                        result.putString("r21", numR21 + "/" + denR21);
                    }


                    // On every path that reaches here both "r11" and "r21" are in the bundle, each
                    // as a whole number or a reduced fraction, and the navigation action carries
                    // that bundle to the next destination.
                    nav.navigate(R.id.flecha_2x4x1Aresultado, result);
                } catch(NumberFormatException e) {
                    // Reached for empty or unparsable text and for decimals whose reduced parts
                    // exceed a long. Some num_/den_ fields may already hold new values, which does
                    // no harm because the next click reassigns all of them before use.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch(ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** n1/d1 plus the term (na*nb)/(da*db), reduced; every product is taken in BigInteger. */
    private static long[] sumaFraccion(long n1, long d1, long na, long nb, long da, long db) {
        // The term's numerator and denominator are multiplied in BigInteger, so two large long
        // entries cannot wrap around before the result is checked.
        BigInteger n2 = BigInteger.valueOf(na).multiply(BigInteger.valueOf(nb));
        BigInteger d2 = BigInteger.valueOf(da).multiply(BigInteger.valueOf(db));
        // Cross-multiplying gives n1*d2 + n2*d1 over d1*d2; for 1/3 plus 2/4 that is 1*4 + 2*3 =
        // 10 over 12, which the gcd of 2 reduces to 5/6.
        BigInteger n = BigInteger.valueOf(n1).multiply(d2)
                .add(n2.multiply(BigInteger.valueOf(d1)));
        BigInteger d = BigInteger.valueOf(d1).multiply(d2);
        // BigInteger.gcd is never negative, so dividing by it keeps each part's sign. A negative
        // denominator from input such as "1/-2" stays negative and is handled by the sign cases in
        // the click listener.
        BigInteger r = n.gcd(d);
        // The gcd is zero only when n and d are both zero; using one then avoids a division by
        // zero. The caller rejects zero denominators first, so d is nonzero on the paths shown.
        if (r.signum() == 0) r = BigInteger.ONE;
        // Only the reduced parts need to fit in a long; aLong throws ArithmeticException
        // otherwise, which the click listener reports as values too large.
        return new long[] {aLong(n.divide(r)), aLong(d.divide(r))};
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // bitLength excludes the sign, so any value of at most 63 bits fits in a long:
        // Long.MIN_VALUE has bitLength 63 and passes, while 2^63 has 64 and throws.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }

    /** The exact fraction that a decimal such as "0.25" or "-1.5" stands for, reduced. */
    private static long[] decimalAFraccion(String texto) {
        // trim drops surrounding spaces, and text BigDecimal cannot read, such as "." or "1.2.3",
        // throws NumberFormatException. stripTrailingZeros turns "-1.50" into -1.5 with scale 1.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // Stripping can leave a negative scale: "10.0" becomes 1E+1 with scale -1. Resetting the
        // scale to 0 gives 10; without it BigInteger.pow would throw on the negative exponent.
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        // The value equals unscaled over 10^scale: -1.5 is -15 over 10, which the gcd of 5 reduces
        // to -3/2, and 0.25 is 25 over 100, reduced by 25 to 1/4.
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // Parts too large for a long are reported as NumberFormatException, so the click listener
        // shows the same message as for unreadable text.
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        return new long[]{num.longValue(), den.longValue()};
    }
}
