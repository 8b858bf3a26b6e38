/*
 * Reads a 2x2 matrix A and a 2x1 column B whose entries may be integers, fractions such as "3/4"
 * or decimals, multiplies them exactly, and hands the two product entries to a result screen as
 * text. onViewCreated connects six input fields to the in-screen MyKeyboard and installs the
 * calculate handler. That handler parses every field into a numerator/denominator pair held in the
 * instance fields, then builds each product entry as one BigInteger fraction with producto. It
 * reduces that fraction, narrows it back with aLong and formats it as a whole number or "n/d".
 * Malformed or oversized input ends in a Toast instead of navigation.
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

public class MatrizABProducto2x2x1Fragment extends Fragment {


    public MatrizABProducto2x2x1Fragment() {
        // Required empty public constructor
    }

    /**
     * Numerators and denominators of the A entries from the latest click. Each click reassigns all
     * eight before any is read, so values left by an earlier click are never used.
     */
    long num_a11 = 0, num_a12 = 0, num_a21 = 0, num_a22 = 0;
    long den_a11 = 0, den_a12 = 0, den_a21 = 0, den_a22 = 0;
    /**
     * Numerators and denominators of the two B entries, rewritten on every click in the same way
     * as the A pairs.
     */
    long num_b11 = 0, num_b21 = 0, den_b11 = 0, den_b21 = 0;
    /**
     * Scratch state shared by the eight Euclid loops in the click handler. gcdA and gcdB are the
     * pair being reduced, and res ends each loop holding their greatest common divisor.
     */
    long gcdA = 0, gcdB = 0, res = 0;
    /**
     * Reduced numerator and denominator text of each product entry. They are written only when
     * that entry is not a whole number and are read straight away to build "n/d".
     */
    String numR11, denR11, numR21, denR21;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_matriz_abproducto2x2x1, container, false);
    }

    /**
     * Multiplies any number of longs as a BigInteger starting from one, so a product of four long
     * values cannot overflow before the later reduction.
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
        // bitLength ignores the sign, so 63 admits every value from Long.MIN_VALUE to
        // Long.MAX_VALUE and rejects a wider value before longValue would silently drop its high
        // bits. The click handler turns the exception into the too-large message.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final NavController navController = Navigation.findNavController(view);
        Button bt_resultado = view.findViewById(R.id.bt_calcular);

        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a12 = view.findViewById(R.id.et_a12);
        final EditText et_a21 = view.findViewById(R.id.et_a21);
        final EditText et_a22 = view.findViewById(R.id.et_a22);
        final EditText et_b11 = view.findViewById(R.id.et_b11);
        final EditText et_b21 = view.findViewById(R.id.et_b21);

        // The single custom keyboard types into whichever field was touched last, because each
        // touch listener below hands it that field's InputConnection.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // The system soft keyboard stays hidden so MyKeyboard is the only input path. The same
        // three steps repeat for all six fields.
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the touch unconsumed, so the field still takes focus and
                // places its cursor.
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

        // Parse, validate, multiply, reduce and format run in that order on each click. Any thrown
        // NumberFormatException or ArithmeticException stops the handler before navigation.
        bt_resultado.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try{
                    Bundle b = new Bundle();
                    // "#.#" prints a whole value without a decimal part, for example 3.0 becomes
                    // "3" and -2.0 becomes "-2".
                    DecimalFormat formato1 = new DecimalFormat("#.#");

                        String _11 = et_a11.getText().toString();
                        String _12 = et_a12.getText().toString();
                        String _21 = et_a21.getText().toString();
                        String _22 = et_a22.getText().toString();
                        String _b11 = et_b11.getText().toString();
                        String _b21 = et_b21.getText().toString();

                        /* MATRIZ A*/
                        //a11
                        if (_11.contains("/")) {
                            // Text on either side of the first slash becomes the numerator and the
                            // denominator, so "3/4" gives 3 and 4. An empty side, or a side such
                            // as "1.5", makes parseLong throw NumberFormatException, which is
                            // caught at the end.
                            String numA11 = _11.substring(0, _11.indexOf("/"));
                            String denA11 = _11.substring(_11.indexOf("/") + 1);

                            num_a11 = Long.parseLong(numA11);
                            den_a11 = Long.parseLong(denA11);
                        } else if (_11.contains(".")) {
                            // A decimal entry becomes an exact reduced pair, so "0.25" gives 1 and
                            // 4.
                            long[] a11Fr = decimalAFraccion(_11);
                            num_a11 = a11Fr[0];
                            den_a11 = a11Fr[1];
                        }else{
                            // Plain integer text gets denominator 1. An empty field throws
                            // NumberFormatException here, which produces the "enter all values"
                            // message.
                            num_a11 = Long.parseLong(_11);
                            den_a11 = 1;
                        }
                        //a12
                        if (_12.contains("/")) {
                            String numA12 = _12.substring(0, _12.indexOf("/"));
                            String denA12 = _12.substring(_12.indexOf("/") + 1);

                            num_a12 = Long.parseLong(numA12);
                            den_a12 = Long.parseLong(denA12);
                        } else if (_12.contains(".")) {
                            long[] a12Fr = decimalAFraccion(_12);
                            num_a12 = a12Fr[0];
                            den_a12 = a12Fr[1];
                        }else{
                            num_a12 = Long.parseLong(_12);
                            den_a12 = 1;
                        }
                        //a21
                        if (_21.contains("/")) {
                            String numA21 = _21.substring(0, _21.indexOf("/"));
                            String denA21 = _21.substring(_21.indexOf("/") + 1);

                            num_a21 = Long.parseLong(numA21);
                            den_a21 = Long.parseLong(denA21);
                        } else if (_21.contains(".")) {
                            long[] a21Fr = decimalAFraccion(_21);
                            num_a21 = a21Fr[0];
                            den_a21 = a21Fr[1];
                        }else{
                            num_a21 = Long.parseLong(_21);
                            den_a21 = 1;
                        }
                        //a22
                        if (_22.contains("/")) {
                            String numA22 = _22.substring(0, _22.indexOf("/"));
                            String denA22 = _22.substring(_22.indexOf("/") + 1);

                            num_a22 = Long.parseLong(numA22);
                            den_a22 = Long.parseLong(denA22);
                        } else if (_22.contains(".")) {
                            long[] a22Fr = decimalAFraccion(_22);
                            num_a22 = a22Fr[0];
                            den_a22 = a22Fr[1];
                        }else{
                            num_a22 = Long.parseLong(_22);
                            den_a22 = 1;
                        }

                        /* MATRIZ B*/
                        //b11
                        if (_b11.contains("/")) {
                            // B entries use the same three-way parse as the A entries.
                            String numB11 = _b11.substring(0, _b11.indexOf("/"));
                            String denB11 = _b11.substring(_b11.indexOf("/") + 1);

                            num_b11 = Long.parseLong(numB11);
                            den_b11 = Long.parseLong(denB11);
                        } else if (_b11.contains(".")) {
                            long[] b11Fr = decimalAFraccion(_b11);
                            num_b11 = b11Fr[0];
                            den_b11 = b11Fr[1];
                        }else{
                            num_b11 = Long.parseLong(_b11);
                            den_b11 = 1;
                        }
                        //b21
                        if (_b21.contains("/")) {
                            String numB21 = _b21.substring(0, _b21.indexOf("/"));
                            String denB21 = _b21.substring(_b21.indexOf("/") + 1);

                            num_b21 = Long.parseLong(numB21);
                            den_b21 = Long.parseLong(denB21);
                        } else if (_b21.contains(".")) {
                            long[] b21Fr = decimalAFraccion(_b21);
                            num_b21 = b21Fr[0];
                            den_b21 = b21Fr[1];
                        }else{
                            num_b21 = Long.parseLong(_b21);
                            den_b21 = 1;
                        }

                        // This check runs after all six entries parse and before any arithmetic.
                        // An entry such as "1/0" therefore gets its own message and no navigation,
                        // and every later division relies on all denominators being nonzero.
                        if (den_a11 == 0 || den_a12 == 0 || den_a21 == 0 || den_a22 == 0
                                || den_b11 == 0 || den_b21 == 0) {
                            Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                            return;
                        }

                        /*CALCULAR*/
                        BigInteger sum11 = producto(num_a11, num_b11, den_a12, den_b21)
                                .add(producto(num_a12, num_b21, den_a11, den_b11));
                        // Entry 11 is a11·b11 + a12·b21, written over this common denominator by
                        // cross-multiplying. Example: a11=1/2, a12=1/4, b11=b21=1 gives a
                        // numerator of 1·1·4·1 + 1·1·2·1 = 6 over 2·1·4·1 = 8.
                        BigInteger den11Big = producto(den_a11, den_b11, den_a12, den_b21);
                        // The denominator is nonzero, so the gcd is at least one, and max keeps
                        // the divisor at one or more. In the example gcd(6,8)=2, which gives 3/4.
                        // BigInteger gcd is non-negative, so the reduced denominator keeps the
                        // sign the entered denominators give it.
                        BigInteger g11 = sum11.gcd(den11Big).max(BigInteger.ONE);
                        // A reduced part wider than a long throws ArithmeticException here and
                        // produces the too-large message.
                        long resultado11 = aLong(sum11.divide(g11));
                        long den11 = aLong(den11Big.divide(g11));

                        BigInteger sum21 = producto(num_a21, num_b11, den_a22, den_b21)
                                .add(producto(num_a22, num_b21, den_a21, den_b11));
                        // Entry 21 is a21·b11 + a22·b21, built and reduced exactly like entry 11
                        // but from the second row of A.
                        BigInteger den21Big = producto(den_a21, den_b11, den_a22, den_b21);
                        BigInteger g21 = sum21.gcd(den21Big).max(BigInteger.ONE);
                        long resultado21 = aLong(sum21.divide(g21));
                        long den21 = aLong(den21Big.divide(g21));


                        /*DIVIDIR*/
                        double div_aux11 = (double) resultado11/den11;
                        // A quotient equal to its rounded value is shown as a whole number, so 6/3
                        // = 2.0 is stored as "2". A zero numerator also lands here. The else
                        // branch therefore always has a nonzero numerator and denominator, and
                        // exactly one of its four sign cases runs and sets numR11.
                        double  v1 = (double) Math.round(div_aux11);
                            if(div_aux11 == v1){
                                b.putString("r11", formato1.format(div_aux11));
                            }
                            else{

                                // Both parts are positive, so Euclid runs on the values directly
                                // and the quotients keep their signs.
                                if(resultado11>0 && den11>0){
                                    gcdA = Math.max(resultado11,den11);
                                    gcdB = Math.min(resultado11,den11);

                                    // Euclid by remainders, traced for 3 and 4: res=3, gcdB=4%3=1,
                                    // gcdA=3; then res=1, gcdB=3%1=0, and the loop stops with
                                    // res=1. gcdB starts as the smaller positive value, so the
                                    // first modulo never divides by zero.
                                    do {
                                        res = gcdB;
                                        gcdB = gcdA%gcdB;
                                        gcdA = res;
                                    } while (gcdB != 0);
                                    numR11 = String.valueOf(resultado11/res);
                                    denR11 = String.valueOf(den11/res);
                                }else if(resultado11<0 && den11<0){
                                    // Both parts are negative. Euclid runs on their absolute
                                    // values, and dividing both by -res flips both signs, so -3/-4
                                    // becomes "3/4".
                                    long resultado11aux = Math.abs(resultado11);
                                    long den11aux = Math.abs(den11);

                                    gcdA = Math.max(resultado11aux,den11aux);
                                    gcdB = Math.min(resultado11aux,den11aux);

                                    do {
                                        res = gcdB;
                                        gcdB = gcdA%gcdB;
                                        gcdA = res;
                                    } while (gcdB != 0);
                                    numR11 = String.valueOf(resultado11/-res);
                                    denR11 = String.valueOf(den11/-res);
                                }
                                else if(resultado11>0 && den11<0){
                                    // Only the denominator is negative. Dividing both by -res
                                    // moves the minus sign to the numerator, so 3/-4 becomes
                                    // "-3/4" and the shown denominator is positive.
                                    long den11aux = Math.abs(den11);

                                    gcdA = Math.max(resultado11,den11aux);
                                    gcdB = Math.min(resultado11,den11aux);

                                    do {
                                        res = gcdB;
                                        gcdB = gcdA%gcdB;
                                        gcdA = res;
                                    } while (gcdB != 0);
                                    numR11 = String.valueOf(resultado11/-res);
                                    denR11 = String.valueOf(den11/-res);
                                } else if(resultado11<0 && den11>0){
                                    // Only the numerator is negative. Dividing by the positive res
                                    // keeps it that way, so -3/4 stays "-3/4".
                                    long resultado11aux = Math.abs(resultado11);

                                    gcdA = Math.max(resultado11aux,den11);
                                    gcdB = Math.min(resultado11aux,den11);

                                    do {
                                        res = gcdB;
                                        gcdB = gcdA%gcdB;
                                        gcdA = res;
                                    } while (gcdB != 0);
                                    numR11 = String.valueOf(resultado11/res);
                                    denR11 = String.valueOf(den11/res);
                                }

                                // The destination reads the first product entry under key "r11",
                                // either as "n/d" or as the whole-number text set above.
                                b.putString("r11", numR11+"/"+denR11);
                            }


                        double div_aux21 = (double) resultado21/den21;
                        // Entry 21 follows the same whole-number test and the same four sign cases
                        // as entry 11, writing numR21 and denR21.
                        double  v2 = (double) Math.round(div_aux21);
                            if(div_aux21 == v2){
                                b.putString("r21", formato1.format(div_aux21));
                            }
                            else{

                                if(resultado21>0 && den21>0){
                                    gcdA = Math.max(resultado21,den21);
                                    gcdB = Math.min(resultado21,den21);

                                    do {
                                        res = gcdB;
                                        gcdB = gcdA%gcdB;
                                        gcdA = res;
                                    } while (gcdB != 0);
                                    numR21 = String.valueOf(resultado21/res);
                                    denR21 = String.valueOf(den21/res);
                                }else if(resultado21<0 && den21<0){
                                    long resultado21aux = Math.abs(resultado21);
                                    long den21aux = Math.abs(den21);

                                    gcdA = Math.max(resultado21aux,den21aux);
                                    gcdB = Math.min(resultado21aux,den21aux);

                                    do {
                                        res = gcdB;
                                        gcdB = gcdA%gcdB;
                                        gcdA = res;
                                    } while (gcdB != 0);
                                    numR21 = String.valueOf(resultado21/-res);
                                    denR21 = String.valueOf(den21/-res);
                                }
                                else if(resultado21>0 && den21<0){
                                    long den21aux = Math.abs(den21);

                                    gcdA = Math.max(resultado21,den21aux);
                                    gcdB = Math.min(resultado21,den21aux);

                                    do {
                                        res = gcdB;
                                        gcdB = gcdA%gcdB;
                                        gcdA = res;
                                    } while (gcdB != 0);
                                    numR21 = String.valueOf(resultado21/-res);
                                    denR21 = String.valueOf(den21/-res);
                                } else if(resultado21<0 && den21>0){
                                    long resultado21aux = Math.abs(resultado21);

                                    gcdA = Math.max(resultado21aux,den21);
                                    gcdB = Math.min(resultado21aux,den21);

                                    do {
                                        res = gcdB;
                                        gcdB = gcdA%gcdB;
                                        gcdA = res;
                                    } while (gcdB != 0);
                                    numR21 = String.valueOf(resultado21/res);
                                    denR21 = String.valueOf(den21/res);
                                }


                                // The second product entry goes under key "r21".
                                b.putString("r21", numR21+"/"+denR21);
                            }

                        // Navigation is reached only when all six entries parsed, no denominator
                        // was zero and both reduced results fit in a long. The bundle always holds
                        // both "r11" and "r21" at this point.
                        navController.navigate(R.id.flecha_2x2x1Aresultado, b);

                }catch(NumberFormatException nfe){
                    // Raised for an empty or malformed field, including decimal text that
                    // BigDecimal rejects or that decimalAFraccion finds too wide for a long.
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
        // Trailing zeros are dropped so the power of ten stays small, for example "2.50" becomes
        // 2.5 with scale 1.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // Text such as "100." strips to 1E+2, which has scale -2. Resetting it to scale 0 gives
        // 100, so TEN.pow below never gets a negative exponent, which would throw
        // ArithmeticException.
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        BigInteger num = valor.unscaledValue();
        // The value equals unscaled/10^scale, so "-1.5" gives -15 over 10.
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        // gcd(-15,10)=5, which reduces the pair to -3/2, and the sign stays on the numerator. For
        // a zero value the gcd equals the denominator, so the pair becomes 0/1.
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // A reduced part too wide for a long is reported as NumberFormatException, so the click
        // handler shows the "enter all values" message rather than the too-large one.
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        return new long[]{num.longValue(), den.longValue()};
    }
}
