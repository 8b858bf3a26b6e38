/*
 * Multiplies a 1x2 matrix A by a 2x3 matrix B whose entries are typed as exact fractions, and
 * passes the three entries of the 1x3 product to a result screen. onViewCreated connects eight
 * input fields to the in-layout keyboard view and installs a click handler. That handler parses
 * each field as n/d, as a decimal or as an integer into the numerator and denominator fields, and
 * rejects a zero denominator. It then computes each product entry with BigInteger and reduces it.
 * Each reduced entry is formatted as a whole number or as num/den, stored under r11, r12 or r13 in
 * a Bundle, and sent on by navigation. A parse failure or a result too big for a long ends in a
 * Toast instead.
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

public class MatrizABProducto1x2x3Fragment extends Fragment {
    /**
     * Text of the reduced numerator and denominator for each product entry. These are set only
     * when that entry is not a whole number, and they are overwritten on every later click.
     */
    String denR11, denR12, denR13, numR11, numR12, numR13;
    /**
     * Numerator and denominator of A's two entries, a11 and a12. A click assigns each of them
     * before using it, so the zero starting values never reach the arithmetic.
     */
    long num_a11=0, num_a12=0, den_a11=0, den_a12=0;
    /**
     * Numerators and denominators of B's six entries. The first digit is the row and the second is
     * the column, so b11..b13 pair with a11 in the product and b21..b23 pair with a12.
     */
    long num_b11=0, num_b12=0, num_b13=0, num_b21=0, num_b22=0, num_b23=0,
            den_b11=0, den_b12=0, den_b13=0, den_b21=0, den_b22=0, den_b23=0;
    /**
     * Scratch state for the Euclid loops of all three result entries. When a loop ends, res holds
     * the greatest common divisor of the absolute values it started from. Each block reads res
     * right after its own loop, before the next block resets these fields.
     */
    long euclidLarger=0, euclidSmaller=0, res=0;

    public MatrizABProducto1x2x3Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_matriz_abproducto1x2x3, container, false);
    }

    /**
     * Multiplies any number of long factors as a BigInteger, so four factors near the long range
     * cannot overflow. With no factors the result is 1. Example: producto(3, -4, 5) gives -60.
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
        // bitLength leaves out the sign, so 63 bits is exactly the long range, -2^63 included.
        // Anything wider throws, and the click handler's ArithmeticException catch reports it.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up once here and captured by the click handler, which navigates with it after a
        // successful calculation.
        NavController navController = Navigation.findNavController(view);
        Button calcular = view.findViewById(R.id.bt_calcular);

        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b13 = view.findViewById(R.id.et_b13);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b22 = view.findViewById(R.id.et_b22);
        EditText et_b23 = view.findViewById(R.id.et_b23);

        // Keyboard view in the same layout. Each field's touch listener below points it at that
        // field's input connection.
        MyKeyboard keyboard= view.findViewById(R.id.teclado);

        // Keeps a plain text input type but stops the system soft keyboard from opening on focus,
        // so only the in-layout keyboard serves this field.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Builds a fresh InputConnection for this field on every touch and hands it to the
                // keyboard, so key presses go to whichever field was touched last.
                InputConnection Input = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(Input);

                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // and places its cursor as usual.
                return false;
            }
        });

        // The remaining seven fields repeat the a11 setup, each binding the keyboard to its own
        // input connection.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputConnection Input = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(Input);

                return false;
            }
        });

        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputConnection Input = et_b11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(Input);

                return false;
            }
        });

        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputConnection Input = et_b12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(Input);

                return false;
            }
        });

        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);
        et_b13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputConnection Input = et_b13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(Input);

                return false;
            }
        });

        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputConnection Input = et_b21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(Input);

                return false;
            }
        });

        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputConnection Input = et_b22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(Input);

                return false;
            }
        });

        et_b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b23.setShowSoftInputOnFocus(false);
        et_b23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                InputConnection Input = et_b23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(Input);

                return false;
            }
        });

        // Runs the whole calculation on each press. It parses all eight fields, rejects zero
        // denominators, computes and reduces the three product entries, formats them and
        // navigates. Any early exit shows a Toast and leaves the screen in place.
        calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    // A new Bundle is made per press, so a failed press never carries partial
                    // results into a later navigation.
                    Bundle bundle = new Bundle();
                    // Used only for entries whose value is whole, where it prints 3.0 as 3 with no
                    // decimal point.
                    DecimalFormat format = new DecimalFormat("#.#");

                    String a11 = et_a11.getText().toString();
                    String a12 = et_a12.getText().toString();
                    String b11 = et_b11.getText().toString();
                    String b12 = et_b12.getText().toString();
                    String b13 = et_b13.getText().toString();
                    String b21 = et_b21.getText().toString();
                    String b22 = et_b22.getText().toString();
                    String b23 = et_b23.getText().toString();


                    // Each field is read in one of three forms, checked in this order: a slash
                    // means num/den, a dot means a decimal, and anything else means a whole
                    // number. Example: "3/4" gives 3 and 4, "0.5" gives 1 and 2, and "-7" gives -7
                    // and 1.
                    if (a11.contains("/")) {
                        // Splits at the first slash, so "1/2/3" leaves "2/3" as the denominator
                        // text. That text, or an empty side as in "5/", makes parseLong throw
                        // NumberFormatException.
                        String num = a11.substring(0, a11.indexOf("/"));
                        String den = a11.substring(a11.indexOf("/")+1);

                        num_a11 = Long.parseLong(num);
                        den_a11 = Long.parseLong(den);
                    }
                    else if (a11.contains(".")){
                        // decimalAFraccion returns the reduced {numerator, denominator} pair, for
                        // example {-3, 2} for "-1.5".
                        long[] a11Fr = decimalAFraccion(a11);
                        num_a11 = a11Fr[0];
                        den_a11 = a11Fr[1];
                    }
                    else {
                        // An empty field lands here, and parseLong("") throws
                        // NumberFormatException, which brings up the message asking for all
                        // values.
                        num_a11 = Long.parseLong(a11);
                        den_a11 = 1;
                    }


                    if (a12.contains("/")) {
                        String num = a12.substring(0, a12.indexOf("/"));
                        String den = a12.substring(a12.indexOf("/")+1);

                        num_a12 = Long.parseLong(num);
                        den_a12 = Long.parseLong(den);
                    }
                    else if (a12.contains(".")) {
                        long[] a12Fr = decimalAFraccion(a12);
                        num_a12 = a12Fr[0];
                        den_a12 = a12Fr[1];
                    }
                    else {
                        num_a12 = Long.parseLong(a12);
                        den_a12 =  1;
                    }



                    // The six B entries use the same three-way parse as A's entries.
                    if (b11.contains("/")) {
                        String num = b11.substring(0, b11.indexOf("/"));
                        String den = b11.substring(b11.indexOf("/")+1);

                        num_b11 = Long.parseLong(num);
                        den_b11 = Long.parseLong(den);
                    }
                    else if (b11.contains(".")){
                        long[] b11Fr = decimalAFraccion(b11);
                        num_b11 = b11Fr[0];
                        den_b11 = b11Fr[1];
                    }
                    else {
                        num_b11 = Long.parseLong(b11);
                        den_b11 = 1;
                    }


                    if (b12.contains("/")) {
                        String num = b12.substring(0, b12.indexOf("/"));
                        String den = b12.substring(b12.indexOf("/")+1);

                        num_b12 = Long.parseLong(num);
                        den_b12 = Long.parseLong(den);
                    }
                    else if (b12.contains(".")){
                        long[] b12Fr = decimalAFraccion(b12);
                        num_b12 = b12Fr[0];
                        den_b12 = b12Fr[1];
                    }
                    else {
                        num_b12 = Long.parseLong(b12);
                        den_b12 = 1;
                    }


                    if (b13.contains("/")) {
                        String num = b13.substring(0, b13.indexOf("/"));
                        String den = b13.substring(b13.indexOf("/")+1);

                        num_b13 = Long.parseLong(num);
                        den_b13 = Long.parseLong(den);
                    }
                    else if (b13.contains(".")){
                        long[] b13Fr = decimalAFraccion(b13);
                        num_b13 = b13Fr[0];
                        den_b13 = b13Fr[1];
                    }
                    else {
                        num_b13 = Long.parseLong(b13);
                        den_b13 = 1;
                    }


                    if (b21.contains("/")) {
                        String num = b21.substring(0, b21.indexOf("/"));
                        String den = b21.substring(b21.indexOf("/")+1);

                        num_b21 = Long.parseLong(num);
                        den_b21 = Long.parseLong(den);
                    }
                    else if (b21.contains(".")){
                        long[] b21Fr = decimalAFraccion(b21);
                        num_b21 = b21Fr[0];
                        den_b21 = b21Fr[1];
                    }
                    else {
                        num_b21 = Long.parseLong(b21);
                        den_b21 = 1;
                    }


                    if (b22.contains("/")) {
                        String num = b22.substring(0, b22.indexOf("/"));
                        String den = b22.substring(b22.indexOf("/")+1);

                        num_b22 = Long.parseLong(num);
                        den_b22 = Long.parseLong(den);
                    }
                    else if (b22.contains(".")){
                        long[] b22Fr = decimalAFraccion(b22);
                        num_b22 = b22Fr[0];
                        den_b22 = b22Fr[1];
                    }
                    else {
                        num_b22 = Long.parseLong(b22);
                        den_b22 = 1;
                    }


                    if (b23.contains("/")) {
                        String num = b23.substring(0, b23.indexOf("/"));
                        String den = b23.substring(b23.indexOf("/")+1);

                        num_b23 = Long.parseLong(num);
                        den_b23 = Long.parseLong(den);
                    }
                    else if (b23.contains(".")){
                        long[] b23Fr = decimalAFraccion(b23);
                        num_b23 = b23Fr[0];
                        den_b23 = b23Fr[1];
                    }
                    else {
                        num_b23 = Long.parseLong(b23);
                        den_b23 = 1;
                    }

                    // Checked after all parsing and before any arithmetic, since a zero here would
                    // make the product denominator zero. A zero numerator such as 0/5 passes.
                    if (den_a11 == 0 || den_a12 == 0 || den_b11 == 0 || den_b12 == 0
                            || den_b13 == 0 || den_b21 == 0 || den_b22 == 0 || den_b23 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }


                    // Entry r11 is a11*b11 + a12*b21 over the common denominator
                    // da11*db11*da12*db21, computed exactly and reduced into
                    // reducedNum11/reducedDen11. Example: a11=1/2, b11=4, a12=3, b21=1/3 gives
                    // 4*3 + 3*2*4 = 36 over 24, which is 3/2.
                    BigInteger sum11 = producto(num_a11, num_b11, den_a12, den_b21)
                            .add(producto(num_a12, num_b21, den_a11, den_b11));
                    BigInteger den11 = producto(den_a11, den_b11, den_a12, den_b21);
                    // BigInteger.gcd is never negative, so dividing by it keeps each sign where it
                    // was. A negative denominator typed in, such as 1/-2, leaves reducedDen
                    // negative for the display step below to handle. max(ONE) keeps the divisor at
                    // least 1.
                    BigInteger g11 = sum11.gcd(den11).max(BigInteger.ONE);
                    // aLong throws ArithmeticException when the reduced value needs more than a
                    // long, and the press then ends with the too-large message.
                    long reducedNum11 = aLong(sum11.divide(g11));
                    long reducedDen11 = aLong(den11.divide(g11));

                    // Entry r12 uses B's second column, b12 and b22, with the same
                    // common-denominator scheme as r11.
                    BigInteger sum12 = producto(num_a11, num_b12, den_a12, den_b22)
                            .add(producto(num_a12, num_b22, den_a11, den_b12));
                    BigInteger den12 = producto(den_a11, den_b12, den_a12, den_b22);
                    BigInteger g12 = sum12.gcd(den12).max(BigInteger.ONE);
                    long reducedNum12 = aLong(sum12.divide(g12));
                    long reducedDen12 = aLong(den12.divide(g12));

                    // Entry r13 uses B's third column, b13 and b23, the same way.
                    BigInteger sum13 = producto(num_a11, num_b13, den_a12, den_b23)
                            .add(producto(num_a12, num_b23, den_a11, den_b13));
                    BigInteger den13 = producto(den_a11, den_b13, den_a12, den_b23);
                    BigInteger g13 = sum13.gcd(den13).max(BigInteger.ONE);
                    long reducedNum13 = aLong(sum13.divide(g13));
                    long reducedDen13 = aLong(den13.divide(g13));

                    // The double value is used only to decide between showing a whole number and
                    // showing a reduced fraction. The fraction itself comes from the exact long
                    // numerator and denominator.
                    double r11 = (double)reducedNum11 / reducedDen11;
                    double r12 = (double)reducedNum12 / reducedDen12;
                    double r13 = (double)reducedNum13 / reducedDen13;


                    // A whole value is shown as a plain number through format, and anything else
                    // goes to the fraction branch. A zero numerator always counts as whole, so the
                    // fraction branch never sees a numerator of 0, and since no denominator is
                    // zero the four sign cases below cover every pair that reaches it.
                    if (r11 == Math.round(r11))
                        bundle.putString("r11", format.format(r11));
                    else {
                        long r11Num = reducedNum11;
                        long r11Den = reducedDen11;

                        // The four branches split on the signs of numerator and denominator. Each
                        // runs the same Euclid loop on absolute values and divides both parts by
                        // the result, using -res when the denominator is negative so that it comes
                        // out positive.
                        if (r11Num>0 && r11Den>0) {
                            // Euclid on 6 and 4: res=4 and smaller=6%4=2, then res=2 and
                            // smaller=4%2=0, so res=2 and 6/4 becomes 3/2. Here the pair arrives
                            // already in lowest terms, so res comes out as 1.
                            euclidLarger = Math.max(r11Num, r11Den);
                            euclidSmaller = Math.min(r11Num, r11Den);
                            do {
                                res = euclidSmaller;
                                euclidSmaller = euclidLarger % euclidSmaller;
                                euclidLarger = res;
                            } while (euclidSmaller != 0);

                            // Dividing by res gives the reduced parts as text; with res=1 they
                            // stay as they were.
                            numR11 = String.valueOf(r11Num / res);
                            denR11 = String.valueOf(r11Den / res);
                        }
                        else if (r11Num<0 && r11Den<0) {
                            // Both negative: dividing by -res flips both signs, so -3/-2 becomes
                            // 3/2.
                            long tempNum=Math.abs(r11Num), tempDen=Math.abs(r11Den);
                            euclidLarger = Math.max(tempNum, tempDen);
                            euclidSmaller = Math.min(tempNum, tempDen);
                            do {
                                res = euclidSmaller;
                                euclidSmaller = euclidLarger % euclidSmaller;
                                euclidLarger = res;
                            } while (euclidSmaller != 0);

                            numR11 = String.valueOf(r11Num / -res);
                            denR11 = String.valueOf(r11Den / -res);
                        }
                        else if (r11Num>0 && r11Den<0) {
                            // Positive over negative: dividing by -res moves the sign to the
                            // numerator, so 3/-2 becomes -3/2.
                            long tempDen=Math.abs(r11Den);
                            euclidLarger = Math.max(r11Num, tempDen);
                            euclidSmaller = Math.min(r11Num, tempDen);
                            do {
                                res = euclidSmaller;
                                euclidSmaller = euclidLarger % euclidSmaller;
                                euclidLarger = res;
                            } while (euclidSmaller != 0);

                            numR11 = String.valueOf(r11Num / -res);
                            denR11 = String.valueOf(r11Den / -res);
                        }
                        else if (r11Num<0 && r11Den>0) {
                            // Negative over positive already has the sign on top, so the division
                            // uses res unchanged.
                            long tempNum=Math.abs(r11Num);
                            euclidLarger = Math.max(tempNum, r11Den);
                            euclidSmaller = Math.min(tempNum, r11Den);
                            do {
                                res = euclidSmaller;
                                euclidSmaller = euclidLarger % euclidSmaller;
                                euclidLarger = res;
                            } while (euclidSmaller != 0);

                            numR11 = String.valueOf(r11Num / res);
                            denR11 = String.valueOf(r11Den / res);
                        }


                        // Stored as the text num/den, for example "-3/2", under the same key a
                        // whole value would use.
                        bundle.putString("r11", numR11+"/"+denR11);
                    }


                    // Same reduction as r11, applied to reducedNum12/reducedDen12.
                    if (r12 == Math.round(r12))
                        bundle.putString("r12", format.format(r12));
                    else {
                        long r12Num = reducedNum12;
                        long r12Den = reducedDen12;

                        if (r12Num>0 && r12Den>0) {
                            euclidLarger = Math.max(r12Num, r12Den);
                            euclidSmaller = Math.min(r12Num, r12Den);
                            do {
                                res = euclidSmaller;
                                euclidSmaller = euclidLarger % euclidSmaller;
                                euclidLarger = res;
                            } while (euclidSmaller != 0);

                            numR12 = String.valueOf(r12Num / res);
                            denR12 = String.valueOf(r12Den / res);
                        }
                        else if (r12Num<0 && r12Den<0) {
                            long tempNum=Math.abs(r12Num), tempDen=Math.abs(r12Den);
                            euclidLarger = Math.max(tempNum, tempDen);
                            euclidSmaller = Math.min(tempNum, tempDen);
                            do {
                                res = euclidSmaller;
                                euclidSmaller = euclidLarger % euclidSmaller;
                                euclidLarger = res;
                            } while (euclidSmaller != 0);

                            numR12 = String.valueOf(r12Num / -res);
                            denR12 = String.valueOf(r12Den / -res);
                        }
                        else if (r12Num>0 && r12Den<0) {
                            long tempDen=Math.abs(r12Den);
                            euclidLarger = Math.max(r12Num, tempDen);
                            euclidSmaller = Math.min(r12Num, tempDen);
                            do {
                                res = euclidSmaller;
                                euclidSmaller = euclidLarger % euclidSmaller;
                                euclidLarger = res;
                            } while (euclidSmaller != 0);

                            numR12 = String.valueOf(r12Num / -res);
                            denR12 = String.valueOf(r12Den / -res);
                        }
                        else if (r12Num<0 && r12Den>0) {
                            long tempNum=Math.abs(r12Num);
                            euclidLarger = Math.max(tempNum, r12Den);
                            euclidSmaller = Math.min(tempNum, r12Den);
                            do {
                                res = euclidSmaller;
                                euclidSmaller = euclidLarger % euclidSmaller;
                                euclidLarger = res;
                            } while (euclidSmaller != 0);

                            numR12 = String.valueOf(r12Num / res);
                            denR12 = String.valueOf(r12Den / res);
                        }


                        bundle.putString("r12", numR12+"/"+denR12);
                    }


                    // Same reduction as r11, applied to reducedNum13/reducedDen13.
                    if (r13 == Math.round(r13))
                        bundle.putString("r13", format.format(r13));
                    else {
                        long r13Num = reducedNum13;
                        long r13Den = reducedDen13;

                        if (r13Num>0 && r13Den>0) {
                            euclidLarger = Math.max(r13Num, r13Den);
                            euclidSmaller = Math.min(r13Num, r13Den);
                            do {
                                res = euclidSmaller;
                                euclidSmaller = euclidLarger % euclidSmaller;
                                euclidLarger = res;
                            } while (euclidSmaller != 0);

                            numR13 = String.valueOf(r13Num / res);
                            denR13 = String.valueOf(r13Den / res);
                        }
                        else if (r13Num<0 && r13Den<0) {
                            long tempNum=Math.abs(r13Num), tempDen=Math.abs(r13Den);
                            euclidLarger = Math.max(tempNum, tempDen);
                            euclidSmaller = Math.min(tempNum, tempDen);
                            do {
                                res = euclidSmaller;
                                euclidSmaller = euclidLarger % euclidSmaller;
                                euclidLarger = res;
                            } while (euclidSmaller != 0);

                            numR13 = String.valueOf(r13Num / -res);
                            denR13 = String.valueOf(r13Den / -res);
                        }
                        else if (r13Num>0 && r13Den<0) {
                            long tempDen=Math.abs(r13Den);
                            euclidLarger = Math.max(r13Num, tempDen);
                            euclidSmaller = Math.min(r13Num, tempDen);
                            do {
                                res = euclidSmaller;
                                euclidSmaller = euclidLarger % euclidSmaller;
                                euclidLarger = res;
                            } while (euclidSmaller != 0);

                            numR13 = String.valueOf(r13Num / -res);
                            denR13 = String.valueOf(r13Den / -res);
                        }
                        else if (r13Num<0 && r13Den>0) {
                            long tempNum=Math.abs(r13Num);
                            euclidLarger = Math.max(tempNum, r13Den);
                            euclidSmaller = Math.min(tempNum, r13Den);
                            do {
                                res = euclidSmaller;
                                euclidSmaller = euclidLarger % euclidSmaller;
                                euclidLarger = res;
                            } while (euclidSmaller != 0);

                            numR13 = String.valueOf(r13Num / res);
                            denR13 = String.valueOf(r13Den / res);
                        }


                        bundle.putString("r13", numR13+"/"+denR13);
                    }


                    // Reached only when all three keys are set, and the destination gets r11, r12
                    // and r13 through this Bundle.
                    navController.navigate(R.id.flecha_1x2x3Aresultado, bundle);
                }
                catch (NumberFormatException e) {
                    // Covers empty or malformed fields. It also covers a decimal whose reduced
                    // parts do not fit in a long, since decimalAFraccion reports that as
                    // NumberFormatException too.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                    return;
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /** The exact fraction that a decimal such as "0.25" or "-1.5" stands for, reduced. */
    private static long[] decimalAFraccion(String texto) {
        // trim drops surrounding spaces, and stripTrailingZeros removes zeros that do not change
        // the value, so "2.50" becomes 2.5 with scale 1. Text that is not a number, such as
        // "1.2.3", makes the BigDecimal constructor throw NumberFormatException.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // stripTrailingZeros can turn "10.0" into 1E+1 with scale -1. Setting the scale back to 0
        // gives 10 again, which matters because TEN.pow throws on a negative exponent.
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        // The value equals unscaled / 10^scale; for 0.25 that is 25 over 100.
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        // Dividing both parts by their gcd reduces the pair: gcd(25, 100)=25 gives 1/4, and -15/10
        // becomes -3/2. The sign stays on the numerator because gcd is never negative.
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // Parts that would not fit in a long are reported as NumberFormatException, so the caller
        // shows the same message as for a malformed entry.
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        return new long[]{num.longValue(), den.longValue()};
    }
}
