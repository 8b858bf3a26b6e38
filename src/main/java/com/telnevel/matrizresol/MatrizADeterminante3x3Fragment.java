/*
 * Reads nine 3x3 matrix entries, each typed through the in-layout keyboard as a fraction, decimal
 * or integer, computes the determinant as an exact fraction and navigates to the result screen.
 * onCreateView inflates the layout, and onViewCreated wires each field to mKeyboard and installs
 * the click handler that does all the work. On click, every entry is parsed into the num_/den_
 * fields. Zero denominators are rejected, and the determinant is built over one common denominator
 * in BigInteger, then reduced. The result, a whole number or "n/d", is put under "r11" in a Bundle
 * for the action flecha_3x3Aresultado. Parse and size errors end in a Toast instead of navigating.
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

import java.math.BigInteger;
import java.text.DecimalFormat;

/**
 * Holds the parsed matrix as numerator/denominator pairs in fields that every click overwrites,
 * plus scratch state for the decimal search and the gcd loop.
 */
public class MatrizADeterminante3x3Fragment extends Fragment {

    /**
     * Numerators of the nine entries, indexed by row and column; each click sets all nine before
     * any is read, so values left from an earlier click never reach a result.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0, num_a21 = 0, num_a22 = 0, num_a23 = 0, num_a31 = 0, num_a32 = 0, num_a33 = 0;
    /**
     * Denominators matching num_aXY; after parsing, an integer entry holds 1, a decimal entry
     * holds at least 2, and only an "n/d" entry can hold 0 or a negative value.
     */
    long den_a11 = 0, den_a12 = 0, den_a13 = 0, den_a21 = 0, den_a22 = 0, den_a23 = 0, den_a31 = 0, den_a32 = 0, den_a33 = 0;
    /**
     * Scratch registers for the Euclid loop in the sign branches; after a loop ends, gcdRes holds
     * the gcd of the two magnitudes.
     */
    long gcdA = 0, gcdB = 0, gcdRes = 0;
    /**
     * Numerator and denominator text of a non-whole result, written by whichever sign branch
     * matches and then joined as "n/d".
     */
    String numR11, denR11;
    /**
     * Trial denominator for the decimal search; it must be 1 before each search because the
     * do-while increments before testing, so the first denominator tried is 2, and every decimal
     * branch resets it to 1 afterwards.
     */
    float denFr = 1;

    public MatrizADeterminante3x3Fragment() {
        // Required empty public constructor
    }

    /**
     * Multiplies any number of longs exactly, starting from 1, so an empty argument list gives 1
     * and no intermediate product can overflow.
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
        // bitLength ignores the sign, so 63 bits covers the full long range including
        // Long.MIN_VALUE; anything wider would be silently truncated by longValue.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_matriz_adeterminante3x3, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Resolved from the created view, so the fragment must sit inside a navigation host; the
        // click handler later navigates through this controller.
        final NavController navController = Navigation.findNavController(view);
        final Button btn_calc_3x3Aresult = view.findViewById(R.id.bt_calcular);

        final EditText et_a11 = view.findViewById(R.id.et_a11);         final EditText et_a12 = view.findViewById(R.id.et_a12);         final EditText et_a13 = view.findViewById(R.id.et_a13);
        final EditText et_a21 = view.findViewById(R.id.et_a21);         final EditText et_a22 = view.findViewById(R.id.et_a22);         final EditText et_a23 = view.findViewById(R.id.et_a23);
        final EditText et_a31 = view.findViewById(R.id.et_a31);         final EditText et_a32 = view.findViewById(R.id.et_a32);         final EditText et_a33 = view.findViewById(R.id.et_a33);

        // Receives an InputConnection from whichever matrix field was touched last; the listeners
        // below are its only link to the fields.
        final MyKeyboard mKeyboard = view.findViewById(R.id.teclado);


        // Raw text input type with the system soft keyboard suppressed on focus, so characters for
        // this field arrive through the connection handed to mKeyboard.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A fresh connection is created on every touch, which retargets mKeyboard to this
                // field even if another field was being edited.
                InputConnection ip = et_a11.onCreateInputConnection(new EditorInfo());
                mKeyboard.setInputConnection(ip);
                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // and places its cursor normally.
                return false;
            }
        });
        // Same wiring as et_a11; each field needs its own listener because the connection has to
        // come from the field that was touched.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ip = et_a12.onCreateInputConnection(new EditorInfo());
                mKeyboard.setInputConnection(ip);
                return false;
            }
        });
        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ip = et_a13.onCreateInputConnection(new EditorInfo());
                mKeyboard.setInputConnection(ip);
                return false;
            }
        });
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ip = et_a21.onCreateInputConnection(new EditorInfo());
                mKeyboard.setInputConnection(ip);
                return false;
            }
        });
        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ip = et_a22.onCreateInputConnection(new EditorInfo());
                mKeyboard.setInputConnection(ip);
                return false;
            }
        });
        // Same pattern for row 2, column 3; a new field added to the layout needs this trio of
        // calls or it would open the system keyboard instead.
        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ip = et_a23.onCreateInputConnection(new EditorInfo());
                mKeyboard.setInputConnection(ip);
                return false;
            }
        });
        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ip = et_a31.onCreateInputConnection(new EditorInfo());
                mKeyboard.setInputConnection(ip);
                return false;
            }
        });
        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        et_a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ip = et_a32.onCreateInputConnection(new EditorInfo());
                mKeyboard.setInputConnection(ip);
                return false;
            }
        });
        // Last field wired the same way; all nine share the single mKeyboard instance.
        et_a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a33.setShowSoftInputOnFocus(false);
        et_a33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ip = et_a33.onCreateInputConnection(new EditorInfo());
                mKeyboard.setInputConnection(ip);
                return false;
            }
        });




        btn_calc_3x3Aresult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any NumberFormatException or ArithmeticException raised during parsing or
                // reduction jumps to the Toasts at the end, so navigation happens only when all
                // nine entries parse.
                try{
                    Bundle resultBundle = new Bundle();
                    // Only whole results are formatted with this pattern, so it prints values such
                    // as 3.0 as "3" and -2.0 as "-2" and never has to round.
                    DecimalFormat decim = new DecimalFormat("#.#");

                    // Text is read once per click; empty fields stay empty strings and fail in
                    // Long.parseLong below.
                    final String text_a11 = et_a11.getText().toString();
                    final String text_a12 = et_a12.getText().toString();
                    final String text_a13 = et_a13.getText().toString();

                    final String text_a21 = et_a21.getText().toString();
                    final String text_a22 = et_a22.getText().toString();
                    final String text_a23 = et_a23.getText().toString();

                    final String text_a31 = et_a31.getText().toString();
                    final String text_a32 = et_a32.getText().toString();
                    final String text_a33 = et_a33.getText().toString();


                    // Each entry may be a fraction "n/d", a decimal (turned into a fraction) or an integer
                    if (text_a11.contains("/")) {
                        // Splits at the first slash, so "1/2/3" gives denominator text "2/3",
                        // which fails to parse. The slash test comes before the dot test, so
                        // "1.5/2" also fails, on its numerator.
                        String numeratorA11 = text_a11.substring(0, text_a11.indexOf("/"));
                        String denominatorA11 = text_a11.substring(text_a11.indexOf("/") + 1);

                        num_a11 = Long.parseLong(numeratorA11);
                        den_a11 = Long.parseLong(denominatorA11);
                    } else if (text_a11.contains(".")) {
                        // Any text containing a dot, including exponent forms such as "1.5e3",
                        // goes through float parsing and the denominator search.
                        float numberFloatA11 = Float.parseFloat(text_a11);

                        // Searches the smallest trial denominator from 2 upward that makes the
                        // product whole. For "0.25": 2*0.25=0.5 and 3*0.25=0.75 fail, and
                        // 4*0.25=1.0 passes, so the entry becomes 1/4; "2.0" stops at 2 and
                        // becomes 4/2, left unreduced here. The test uses Math.rint, so negative
                        // values work the same way: "-0.5" becomes -1/2.
                        do {
                            denFr++;
                        } while (denFr * numberFloatA11 != Math.rint(denFr * numberFloatA11) && denFr + 1 != denFr);
                        // Rounding removes float noise from the product, which the loop found
                        // whole unless it stopped because denFr no longer grows.
                        num_a11 = Math.round((double) (numberFloatA11 * denFr));
                        // Math.round of the float returns an int that widens into the long field;
                        // the search leaves denFr whole, so no precision is lost.
                        den_a11 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        // Plain integer text; an empty field lands here and throws because it
                        // contains neither a slash nor a dot.
                        num_a11 = Long.parseLong(text_a11);
                        den_a11 = 1;
                    }
                    // The remaining eight entries repeat the same three-way parse, so a change to
                    // the input rules has to be made in all nine blocks.
                    if (text_a12.contains("/")) {
                        String numeratorA12 = text_a12.substring(0, text_a12.indexOf("/"));
                        String denominatorA12 = text_a12.substring(text_a12.indexOf("/") + 1);

                        num_a12 = Long.parseLong(numeratorA12);
                        den_a12 = Long.parseLong(denominatorA12);
                    } else if (text_a12.contains(".")) {
                        float numberFloatA12 = Float.parseFloat(text_a12);

                        do {
                            denFr++;
                        } while (denFr * numberFloatA12 != Math.rint(denFr * numberFloatA12) && denFr + 1 != denFr);
                        num_a12 = Math.round((double) (numberFloatA12 * denFr));
                        den_a12 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a12 = Long.parseLong(text_a12);
                        den_a12 = 1;
                    }
                    if (text_a13.contains("/")) {
                        String numeratorA13 = text_a13.substring(0, text_a13.indexOf("/"));
                        String denominatorA13 = text_a13.substring(text_a13.indexOf("/") + 1);

                        num_a13 = Long.parseLong(numeratorA13);
                        den_a13 = Long.parseLong(denominatorA13);
                    } else if (text_a13.contains(".")) {
                        float numberFloatA13 = Float.parseFloat(text_a13);

                        do {
                            denFr++;
                        } while (denFr * numberFloatA13 != Math.rint(denFr * numberFloatA13) && denFr + 1 != denFr);
                        num_a13 = Math.round((double) (numberFloatA13 * denFr));
                        den_a13 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a13 = Long.parseLong(text_a13);
                        den_a13 = 1;
                    }
                    if (text_a21.contains("/")) {
                        String numeratorA21 = text_a21.substring(0, text_a21.indexOf("/"));
                        String denominatorA21 = text_a21.substring(text_a21.indexOf("/") + 1);

                        num_a21 = Long.parseLong(numeratorA21);
                        den_a21 = Long.parseLong(denominatorA21);
                    } else if (text_a21.contains(".")) {
                        float numberFloatA21 = Float.parseFloat(text_a21);

                        // denFr starts from 1 again here because each earlier decimal branch reset
                        // it, so this entry's search does not continue from another entry's
                        // denominator.
                        do {
                            denFr++;
                        } while (denFr * numberFloatA21 != Math.rint(denFr * numberFloatA21) && denFr + 1 != denFr);
                        num_a21 = Math.round((double) (numberFloatA21 * denFr));
                        den_a21 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a21 = Long.parseLong(text_a21);
                        den_a21 = 1;
                    }
                    if (text_a22.contains("/")) {
                        String numeratorA22 = text_a22.substring(0, text_a22.indexOf("/"));
                        String denominatorA22 = text_a22.substring(text_a22.indexOf("/") + 1);

                        num_a22 = Long.parseLong(numeratorA22);
                        den_a22 = Long.parseLong(denominatorA22);
                    } else if (text_a22.contains(".")) {
                        float numberFloatA22 = Float.parseFloat(text_a22);

                        do {
                            denFr++;
                        } while (denFr * numberFloatA22 != Math.rint(denFr * numberFloatA22) && denFr + 1 != denFr);
                        num_a22 = Math.round((double) (numberFloatA22 * denFr));
                        den_a22 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a22 = Long.parseLong(text_a22);
                        den_a22 = 1;
                    }
                    if (text_a23.contains("/")) {
                        String numeratorA23 = text_a23.substring(0, text_a23.indexOf("/"));
                        String denominatorA23 = text_a23.substring(text_a23.indexOf("/") + 1);

                        num_a23 = Long.parseLong(numeratorA23);
                        den_a23 = Long.parseLong(denominatorA23);
                    } else if (text_a23.contains(".")) {
                        float numberFloatA23 = Float.parseFloat(text_a23);

                        do {
                            denFr++;
                        } while (denFr * numberFloatA23 != Math.rint(denFr * numberFloatA23) && denFr + 1 != denFr);
                        num_a23 = Math.round((double) (numberFloatA23 * denFr));
                        den_a23 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a23 = Long.parseLong(text_a23);
                        den_a23 = 1;
                    }
                    if (text_a31.contains("/")) {
                        String numeratorA31 = text_a31.substring(0, text_a31.indexOf("/"));
                        String denominatorA31 = text_a31.substring(text_a31.indexOf("/") + 1);

                        num_a31 = Long.parseLong(numeratorA31);
                        den_a31 = Long.parseLong(denominatorA31);
                    } else if (text_a31.contains(".")) {
                        float numberFloatA31 = Float.parseFloat(text_a31);

                        do {
                            denFr++;
                        } while (denFr * numberFloatA31 != Math.rint(denFr * numberFloatA31) && denFr + 1 != denFr);
                        num_a31 = Math.round((double) (numberFloatA31 * denFr));
                        den_a31 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a31 = Long.parseLong(text_a31);
                        den_a31 = 1;
                    }
                    if (text_a32.contains("/")) {
                        String numeratorA32 = text_a32.substring(0, text_a32.indexOf("/"));
                        String denominatorA32 = text_a32.substring(text_a32.indexOf("/") + 1);

                        num_a32 = Long.parseLong(numeratorA32);
                        den_a32 = Long.parseLong(denominatorA32);
                    } else if (text_a32.contains(".")) {
                        float numberFloatA32 = Float.parseFloat(text_a32);

                        do {
                            denFr++;
                        } while (denFr * numberFloatA32 != Math.rint(denFr * numberFloatA32) && denFr + 1 != denFr);
                        num_a32 = Math.round((double) (numberFloatA32 * denFr));
                        den_a32 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a32 = Long.parseLong(text_a32);
                        den_a32 = 1;
                    }
                    // Last entry; once it is parsed, all eighteen fields hold this click's values
                    // and the zero check can run.
                    if (text_a33.contains("/")) {
                        String numeratorA33 = text_a33.substring(0, text_a33.indexOf("/"));
                        String denominatorA33 = text_a33.substring(text_a33.indexOf("/") + 1);

                        num_a33 = Long.parseLong(numeratorA33);
                        den_a33 = Long.parseLong(denominatorA33);
                    } else if (text_a33.contains(".")) {
                        float numberFloatA33 = Float.parseFloat(text_a33);

                        do {
                            denFr++;
                        } while (denFr * numberFloatA33 != Math.rint(denFr * numberFloatA33) && denFr + 1 != denFr);
                        num_a33 = Math.round((double) (numberFloatA33 * denFr));
                        den_a33 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a33 = Long.parseLong(text_a33);
                        den_a33 = 1;
                    }
                    // A zero can only come from "n/0", since decimal entries get at least 2 and
                    // integers 1. The check runs after all nine entries parse, so a malformed
                    // entry reports the parse error first.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a21 == 0 ||
                            den_a22 == 0 || den_a23 == 0 || den_a31 == 0 || den_a32 == 0 ||
                            den_a33 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Leaves without navigating; the parsed fields keep this click's values
                        // until the next click overwrites them.
                        return;
                    }


                    // Main-diagonal terms of the rule of Sarrus, each scaled by the product of the
                    // 15 listed denominators. That product equals the common denominator comunR11
                    // divided by the term's own three denominators. Example: a11=1/2, a22=a33=1
                    // and zero off-diagonal entries over 1 give comunR11=4 and a first term of
                    // 1*1*1*2=2, so posR11=2.
                    BigInteger posR11 = producto(num_a11, num_a22, num_a33, den_a12, den_a23, den_a31, den_a13, den_a21, den_a32,
                                den_a31, den_a22, den_a13, den_a32, den_a23, den_a11, den_a33, den_a21, den_a12)
                            .add(producto(num_a12, num_a23, num_a31, den_a11, den_a22, den_a33, den_a13, den_a21, den_a32,
                                den_a31, den_a22, den_a13, den_a32, den_a23, den_a11, den_a33, den_a21, den_a12))
                            .add(producto(num_a13, num_a21, num_a32, den_a11, den_a22, den_a33, den_a12, den_a23, den_a31,
                                den_a31, den_a22, den_a13, den_a32, den_a23, den_a11, den_a33, den_a21, den_a12));

                    // Anti-diagonal terms, scaled to the same common denominator as posR11 so
                    // the two sums can be subtracted directly.
                    BigInteger negR11 = producto(num_a31, num_a22, num_a13, den_a11, den_a22, den_a33, den_a12, den_a23, den_a31,
                                den_a13, den_a21, den_a32, den_a32, den_a23, den_a11, den_a33, den_a21, den_a12)
                            .add(producto(num_a32, num_a23, num_a11, den_a11, den_a22, den_a33, den_a12, den_a23, den_a31,
                                den_a13, den_a21, den_a32, den_a31, den_a22, den_a13, den_a33, den_a21, den_a12))
                            .add(producto(num_a33, num_a21, num_a12, den_a11, den_a22, den_a33, den_a12, den_a23, den_a31,
                                den_a13, den_a21, den_a32, den_a31, den_a22, den_a13, den_a32, den_a23, den_a11));

                    // Every denominator appears twice in this product, so it equals the square of
                    // the product of all nine. That makes it positive once the zero check has
                    // passed; in the example above it is 2*2=4.
                    BigInteger comunR11 = producto(den_a11, den_a22, den_a33, den_a12, den_a23, den_a31, den_a13, den_a21,
                            den_a32, den_a31, den_a22, den_a13, den_a32, den_a23, den_a11, den_a33, den_a21, den_a12);
                    // The products overflow long, so the difference is reduced in BigInteger first. The reduced
                    // value is kept in posNumR11, with negNumR11 0, for the code below.
                    BigInteger difR11 = posR11.subtract(negR11);
                    // BigInteger.gcd is never negative, so dividing by it keeps the denominator's
                    // sign. A zero determinant gives gcd(0, D)=D, which reduces it to 0/1; in the
                    // example, gcd(2, 4)=2 reduces 2/4 to 1/2.
                    BigInteger gR11 = difR11.gcd(comunR11).max(BigInteger.ONE);
                    // Throws ArithmeticException through aLong when the reduced numerator exceeds
                    // 63 bits, which the second catch reports.
                    long posNumR11 = aLong(difR11.divide(gR11));
                    // Kept at 0 so the expressions below, written as posNumR11 - negNumR11, read
                    // the reduced numerator directly.
                    long negNumR11 = 0;
                    // Reduced denominator, checked the same way; it can still be too large even
                    // when the numerator fits.
                    long denomR11 = aLong(comunR11.divide(gR11));

                    // The double quotient is only used to decide whether the determinant is a whole
                    // number. The exact result, when it is not whole, is built from the long
                    // numerator and denominator below.
                    double resultR11 = ((double) (posNumR11 - negNumR11) / denomR11);

                    // Whole results go through the DecimalFormat; for example 0/1 gives 0.0 and
                    // prints "0", while 1/2 gives 0.5 and falls to the fraction branch.
                    if (resultR11 == Math.round(resultR11)) {
                        resultBundle.putString("r11", decim.format(resultR11));
                    } else {
                        // Reduce the fraction with Euclid's algorithm, keeping the sign on the numerator
                        if (posNumR11 - negNumR11 > 0 && denomR11 > 0) {
                            // Positive numerator over positive denominator; both magnitudes are
                            // non-zero here, so the modulo never divides by zero. For 1/2: gcdA=2,
                            // gcdB=1, one pass sets gcdRes=1 and gcdB=0, giving "1" and "2".
                            gcdA = Math.max(posNumR11 - negNumR11, denomR11);
                            gcdB = Math.min(posNumR11 - negNumR11, denomR11);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            // The BigInteger step already reduced the fraction, so gcdRes here is
                            // 1 and the division leaves both values unchanged.
                            numR11 = String.valueOf((posNumR11 - negNumR11) / gcdRes);
                            denR11 = String.valueOf(denomR11 / gcdRes);

                        } else if (posNumR11 - negNumR11 < 0 && denomR11 < 0) {
                            // Both values negative: the loop runs on magnitudes, and dividing by
                            // -gcdRes below makes both strings positive.
                            gcdA = Math.max(Math.abs(posNumR11 - negNumR11), Math.abs(denomR11));
                            gcdB = Math.min(Math.abs(posNumR11 - negNumR11), Math.abs(denomR11));
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            // Negating the divisor flips both signs at once, turning -a/-b into
                            // a/b.
                            numR11 = String.valueOf((posNumR11 - negNumR11) / -gcdRes);
                            denR11 = String.valueOf(denomR11 / -gcdRes);

                        } else if (posNumR11 - negNumR11 > 0 && denomR11 < 0) {
                            // Positive numerator over negative denominator: dividing both by
                            // -gcdRes moves the minus sign onto the numerator.
                            gcdA = Math.max(posNumR11 - negNumR11, Math.abs(denomR11));
                            gcdB = Math.min(posNumR11 - negNumR11, Math.abs(denomR11));
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            // For example 1/-2 gives gcdRes=1 and becomes "-1" over "2".
                            numR11 = String.valueOf((posNumR11 - negNumR11) / -gcdRes);
                            denR11 = String.valueOf(denomR11 / -gcdRes);

                        } else if (posNumR11 - negNumR11 < 0 && denomR11 > 0) {
                            // Negative numerator over positive denominator already has the sign
                            // where it belongs, so the positive gcd keeps it there.
                            gcdA = Math.max(Math.abs(posNumR11 - negNumR11), denomR11);
                            gcdB = Math.min(Math.abs(posNumR11 - negNumR11), denomR11);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdRes;
                            } while (gcdB != 0);
                            // For example -3/4 gives gcdRes=1 and stays "-3" over "4".
                            numR11 = String.valueOf((posNumR11 - negNumR11) / gcdRes);
                            denR11 = String.valueOf(denomR11 / gcdRes);

                        }
                        // The result is not whole, so it is non-zero, and zero denominators are
                        // rejected above: one branch always sets numR11 and denR11.
                        resultBundle.putString("r11", numR11 + "/" + denR11);
                    }

                    // The Bundle is passed as the action's arguments, so the destination finds the
                    // formatted determinant under the key "r11".
                    navController.navigate(R.id.flecha_3x3Aresultado, resultBundle);

                } catch (NumberFormatException e) {
                    // Raised by Long.parseLong or Float.parseFloat for empty, malformed or
                    // out-of-range entries; whichever entry fails first stops the click before any
                    // result is computed.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
