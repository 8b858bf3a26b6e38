/*
 * Computes the determinant of a 4×4 matrix whose sixteen entries may be typed as integers,
 * decimals or fractions, and passes it on as a whole number or reduced fraction. onViewCreated
 * points each input field at a custom keyboard view and installs the button handler. The handler
 * parses every entry into the num_ and den_ fields and rejects zero denominators. It then expands
 * the determinant along the first row with exact BigInteger products from producto and reduces the
 * fraction. The reduced parts go through aLong into longs, are formatted by wholeness and sign,
 * and travel under the key "r11" in the Bundle given to the navigation action. Parse errors and
 * results too large for a long end in a Toast instead of navigating.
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
 * A Fragment that keeps its matrix state in instance fields, so values from one click remain until
 * the next click overwrites them.
 */
public class MatrizADeterminante4x4Fragment extends Fragment {

    /**
     * Row i, column j of the matrix is held as num_aij over den_aij. Every click assigns both
     * parts of all sixteen entries before the determinant is computed, so no calculation mixes old
     * and new entries. gcdA, gcdB and res are scratch values for the Euclid loops in the result
     * branches.
     */
    long num_a11=0, num_a12=0, num_a13=0, num_a14=0, num_a21=0 , num_a22=0, num_a23=0, num_a24=0,
            num_a31=0, num_a32=0, num_a33=0, num_a34=0, num_a41=0, num_a42=0, num_a43=0, num_a44=0,
            den_a11=0, den_a12=0, den_a13=0, den_a14=0, den_a21=0 , den_a22=0, den_a23=0, den_a24=0,
            den_a31=0, den_a32=0, den_a33=0, den_a34=0, den_a41=0, den_a42=0, den_a43=0, den_a44=0, gcdA=0, gcdB=0, res=0;

    /**
     * Filled only when the result is not a whole number. The zero-denominator branch at the end
     * would reuse whatever these fields still hold, but zero denominators are rejected before the
     * calculation, so it is not reached.
     */
    String numR11,denR11;

    /**
     * Trial denominator for turning a decimal entry into a fraction. Each decimal branch counts it
     * up from 1 and sets it back to 1 afterwards, so every entry starts its search fresh. As a
     * float it stops growing at 2^24, where adding 1 no longer changes it, and that bounds the
     * search loop.
     */
    float denFr=1;
    /**
     * Multiplies any number of longs exactly in BigInteger, so the products of up to nineteen
     * factors used below cannot overflow; with no arguments it returns 1. For example, producto(2,
     * 3, -4) is -24.
     */
    private static BigInteger producto(long... factores) {
        BigInteger p = BigInteger.ONE;
        for (long f : factores) {
            // valueOf converts each long without loss, so negative factors and Long.MIN_VALUE keep
            // their exact value in the product.
            p = p.multiply(BigInteger.valueOf(f));
        }
        return p;
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // A long holds every value whose bitLength is at most 63: Long.MIN_VALUE has bitLength 63
        // and passes, while 2^63 has bitLength 64 and throws.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        // After the bit-length check, longValue is exact, with no high bits dropped.
        return valor.longValue();
    }


    /**
     * Inflates the fragment's layout; attachToRoot is false because the FragmentManager adds the
     * returned view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_adeterminante4x4, container, false);
    }

    /**
     * Runs once the layout exists, so every findViewById below finds a view from the inflated
     * layout; all listeners are set here and capture the locals of this call.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up from the fragment's view, which must sit inside a navigation host; the click
        // handler uses it to navigate with the result Bundle.
        NavController navController = Navigation.findNavController(view);

        // The only trigger for the calculation; nothing is computed while the user types.
        Button btCalcular = view.findViewById(R.id.bt_calcular);

        // The ids follow row then column, so et_a23 is row 2, column 3. Each field is a local
        // captured by its own touch listener and by the click handler, which reads all sixteen.
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a13 = view.findViewById(R.id.et_a13);
        EditText et_a14 = view.findViewById(R.id.et_a14);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);
        EditText et_a23 = view.findViewById(R.id.et_a23);
        EditText et_a24 = view.findViewById(R.id.et_a24);
        EditText et_a31 = view.findViewById(R.id.et_a31);
        EditText et_a32 = view.findViewById(R.id.et_a32);
        EditText et_a33 = view.findViewById(R.id.et_a33);
        EditText et_a34 = view.findViewById(R.id.et_a34);
        EditText et_a41 = view.findViewById(R.id.et_a41);
        EditText et_a42 = view.findViewById(R.id.et_a42);
        EditText et_a43 = view.findViewById(R.id.et_a43);
        EditText et_a44 = view.findViewById(R.id.et_a44);

        // Keyboard view from the layout; the fields below only ever hand it an InputConnection
        // through setInputConnection.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // Only the raw input type is set to the text class; the entry is later read as a string
        // and parsed by hand.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Keeps the system soft keyboard from opening when the field gains focus, so input comes
        // from the keyboard view.
        et_a11.setShowSoftInputOnFocus(false);
        // On each touch the keyboard view is pointed at this field, so the field touched last
        // receives what the keyboard sends.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A new InputConnection is made for every MotionEvent, not just the first touch;
                // the empty EditorInfo is handed over for the EditText to fill in.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the event unconsumed, so the EditText still handles the
                // touch normally and takes focus and places its cursor.
                return false;
            }
        });
        // Same wiring as the first field: raw text type, no system keyboard on focus, and a touch
        // listener that points the keyboard view at this field.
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
        et_a14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a14.setShowSoftInputOnFocus(false);
        et_a14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a14.onCreateInputConnection(new EditorInfo());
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
        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_a24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a24.setShowSoftInputOnFocus(false);
        et_a24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a24.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        et_a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a33.setShowSoftInputOnFocus(false);
        et_a33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_a34.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a34.setShowSoftInputOnFocus(false);
        et_a34.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a34.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_a41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a41.setShowSoftInputOnFocus(false);
        et_a41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a41.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_a42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a42.setShowSoftInputOnFocus(false);
        et_a42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a42.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_a43.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a43.setShowSoftInputOnFocus(false);
        et_a43.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a43.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_a44.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a44.setShowSoftInputOnFocus(false);
        et_a44.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a44.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Reads the fields fresh on every click, so edits made after one calculation are picked up
        // by the next.
        btCalcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One try covers parsing and computing: a NumberFormatException from any parse, or
                // an ArithmeticException from aLong, ends the click with a Toast and skips
                // navigation.
                try {

                    // Only one entry is put in it: the result string under key "r11", whether
                    // whole or a fraction.
                    Bundle bundle = new Bundle();

                    // With the pattern "#.#", a whole double prints without a decimal part, for
                    // example 2.0 as "2" and -7.0 as "-7"; it is used only for whole results.
                    DecimalFormat df = new DecimalFormat("#.#");

                    //obtenemos los numeros introducidos
                    String a11 = et_a11.getText().toString();
                    // The text is taken as typed, with no trimming, so any space makes the later
                    // parse fail.
                    String a12 = et_a12.getText().toString();
                    String a13 = et_a13.getText().toString();
                    String a14 = et_a14.getText().toString();
                    String a21 = et_a21.getText().toString();
                    String a22 = et_a22.getText().toString();
                    String a23 = et_a23.getText().toString();
                    String a24 = et_a24.getText().toString();
                    String a31 = et_a31.getText().toString();
                    String a32 = et_a32.getText().toString();
                    String a33 = et_a33.getText().toString();
                    String a34 = et_a34.getText().toString();
                    String a41 = et_a41.getText().toString();
                    String a42 = et_a42.getText().toString();
                    String a43 = et_a43.getText().toString();
                    String a44 = et_a44.getText().toString();

                    //separamos numerador de denominador y los guardamos en las variables num_a y den_a
                    if (a11.contains("/")) {
                        // Splits at the first slash: "3/4" gives "3" and "4". With a second slash,
                        // as in "3/4/5", the denominator text is "4/5" and parseLong throws; "/4"
                        // leaves an empty numerator and also throws.
                        String num = a11.substring(0, a11.indexOf("/"));
                        // The slash test comes before the dot test, so "1.5/2" is read here and
                        // fails on parseLong("1.5") instead of being read as a decimal.
                        String den = a11.substring(a11.indexOf("/") + 1);
                        // Either part may carry the sign, so "-3/4" and "3/-4" both parse; a
                        // negative denominator is kept to the end, where the sign branches place
                        // the minus in front.
                        num_a11 = Long.parseLong(num);
                        // A denominator of 0 is accepted here and rejected only after all sixteen
                        // entries are parsed.
                        den_a11 = Long.parseLong(den);
                    } else if (a11.contains(".")) {
                        // Parsed before the loop, so a bad decimal such as "." or "1.2.3" throws
                        // before denFr is changed.
                        float dec_a = Float.parseFloat(a11);
                        // The do-while tries denominators 2, 3, 4, and so on until the float
                        // product is whole. For "0.25" the products are 0.5 at 2, 0.75 at 3 and
                        // 1.0 at 4, so the entry becomes 1/4; "1.5" stops at 2 as 3/2.
                        do {
                            // Because the first trial is 2, a whole decimal like "2.0" becomes
                            // 4/2; it is not reduced here, and the final gcd step removes the
                            // common factor.
                            denFr++;
                        } while (dec_a * denFr != Math.rint(dec_a * denFr) && denFr + 1 != denFr);
                        // Rounding the float product to the nearest long gives the numerator; if
                        // the loop stopped at the float limit rather than on a whole product, this
                        // rounding is where the entry gets approximated.
                        num_a11 = Math.round((double) (dec_a * denFr));
                        // Math.round on a float returns an int; denFr is whole, so the result is
                        // exact and is widened to long.
                        den_a11 = Math.round(denFr);
                        // Resets the shared counter so the next decimal entry, in this click or a
                        // later one, starts its search at 2 again.
                        denFr = 1;
                    } else {
                        // A plain integer, with or without a leading sign, is read directly; an
                        // empty field or a value outside the long range throws
                        // NumberFormatException.
                        num_a11 = Long.parseLong(a11);
                        // A whole entry has denominator 1, so it leaves every product of
                        // denominators unchanged.
                        den_a11 = 1;
                    }
                    // The other fifteen entries repeat the same three-way parse in row order, each
                    // writing its own num_ and den_ pair and resetting denFr after a decimal.
                    if (a12.contains("/")) {
                        String num = a12.substring(0, a12.indexOf("/"));
                        String den = a12.substring(a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(num);
                        den_a12 = Long.parseLong(den);
                    } else if (a12.contains(".")) {
                        float dec_a = Float.parseFloat(a12);
                        do {
                            denFr++;
                        } while (dec_a * denFr != Math.rint(dec_a * denFr) && denFr + 1 != denFr);
                        num_a12 = Math.round((double) (dec_a * denFr));
                        den_a12 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a12 = Long.parseLong(a12);
                        den_a12 = 1;
                    }
                    if (a13.contains("/")) {
                        String num = a13.substring(0, a13.indexOf("/"));
                        String den = a13.substring(a13.indexOf("/") + 1);
                        num_a13 = Long.parseLong(num);
                        den_a13 = Long.parseLong(den);
                    } else if (a13.contains(".")) {
                        float dec_a = Float.parseFloat(a13);
                        do {
                            denFr++;
                        } while (dec_a * denFr != Math.rint(dec_a * denFr) && denFr + 1 != denFr);
                        num_a13 = Math.round((double) (dec_a * denFr));
                        den_a13 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a13 = Long.parseLong(a13);
                        den_a13 = 1;
                    }
                    if (a14.contains("/")) {
                        String num = a14.substring(0, a14.indexOf("/"));
                        String den = a14.substring(a14.indexOf("/") + 1);
                        num_a14 = Long.parseLong(num);
                        den_a14 = Long.parseLong(den);
                    } else if (a14.contains(".")) {
                        float dec_a = Float.parseFloat(a14);
                        do {
                            denFr++;
                        } while (dec_a * denFr != Math.rint(dec_a * denFr) && denFr + 1 != denFr);
                        num_a14 = Math.round((double) (dec_a * denFr));
                        den_a14 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a14 = Long.parseLong(a14);
                        den_a14 = 1;
                    }
                    if (a21.contains("/")) {
                        String num = a21.substring(0, a21.indexOf("/"));
                        String den = a21.substring(a21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(num);
                        den_a21 = Long.parseLong(den);
                    } else if (a21.contains(".")) {
                        float dec_a = Float.parseFloat(a21);
                        do {
                            denFr++;
                        } while (dec_a * denFr != Math.rint(dec_a * denFr) && denFr + 1 != denFr);
                        num_a21 = Math.round((double) (dec_a * denFr));
                        den_a21 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a21 = Long.parseLong(a21);
                        den_a21 = 1;
                    }
                    if (a22.contains("/")) {
                        String num = a22.substring(0, a22.indexOf("/"));
                        String den = a22.substring(a22.indexOf("/") + 1);
                        num_a22 = Long.parseLong(num);
                        den_a22 = Long.parseLong(den);
                    } else if (a22.contains(".")) {
                        float dec_a = Float.parseFloat(a22);
                        do {
                            denFr++;
                        } while (dec_a * denFr != Math.rint(dec_a * denFr) && denFr + 1 != denFr);
                        num_a22 = Math.round((double) (dec_a * denFr));
                        den_a22 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a22 = Long.parseLong(a22);
                        den_a22 = 1;
                    }
                    if (a23.contains("/")) {
                        String num = a23.substring(0, a23.indexOf("/"));
                        String den = a23.substring(a23.indexOf("/") + 1);
                        num_a23 = Long.parseLong(num);
                        den_a23 = Long.parseLong(den);
                    } else if (a23.contains(".")) {
                        float dec_a = Float.parseFloat(a23);
                        do {
                            denFr++;
                        } while (dec_a * denFr != Math.rint(dec_a * denFr) && denFr + 1 != denFr);
                        num_a23 = Math.round((double) (dec_a * denFr));
                        den_a23 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a23 = Long.parseLong(a23);
                        den_a23 = 1;
                    }
                    if (a24.contains("/")) {
                        String num = a24.substring(0, a24.indexOf("/"));
                        String den = a24.substring(a24.indexOf("/") + 1);
                        num_a24 = Long.parseLong(num);
                        den_a24 = Long.parseLong(den);
                    } else if (a24.contains(".")) {
                        float dec_a = Float.parseFloat(a24);
                        do {
                            denFr++;
                        } while (dec_a * denFr != Math.rint(dec_a * denFr) && denFr + 1 != denFr);
                        num_a24 = Math.round((double) (dec_a * denFr));
                        den_a24 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a24 = Long.parseLong(a24);
                        den_a24 = 1;
                    }
                    if (a31.contains("/")) {
                        String num = a31.substring(0, a31.indexOf("/"));
                        String den = a31.substring(a31.indexOf("/") + 1);
                        num_a31 = Long.parseLong(num);
                        den_a31 = Long.parseLong(den);
                    } else if (a31.contains(".")) {
                        float dec_a = Float.parseFloat(a31);
                        do {
                            denFr++;
                        } while (dec_a * denFr != Math.rint(dec_a * denFr) && denFr + 1 != denFr);
                        num_a31 = Math.round((double) (dec_a * denFr));
                        den_a31 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a31 = Long.parseLong(a31);
                        den_a31 = 1;
                    }
                    if (a32.contains("/")) {
                        String num = a32.substring(0, a32.indexOf("/"));
                        String den = a32.substring(a32.indexOf("/") + 1);
                        num_a32 = Long.parseLong(num);
                        den_a32 = Long.parseLong(den);
                    } else if (a32.contains(".")) {
                        float dec_a = Float.parseFloat(a32);
                        do {
                            denFr++;
                        } while (dec_a * denFr != Math.rint(dec_a * denFr) && denFr + 1 != denFr);
                        num_a32 = Math.round((double) (dec_a * denFr));
                        den_a32 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a32 = Long.parseLong(a32);
                        den_a32 = 1;
                    }
                    if (a33.contains("/")) {
                        String num = a33.substring(0, a33.indexOf("/"));
                        String den = a33.substring(a33.indexOf("/") + 1);
                        num_a33 = Long.parseLong(num);
                        den_a33 = Long.parseLong(den);
                    } else if (a33.contains(".")) {
                        float dec_a = Float.parseFloat(a33);
                        do {
                            denFr++;
                        } while (dec_a * denFr != Math.rint(dec_a * denFr) && denFr + 1 != denFr);
                        num_a33 = Math.round((double) (dec_a * denFr));
                        den_a33 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a33 = Long.parseLong(a33);
                        den_a33 = 1;
                    }
                    if (a34.contains("/")) {
                        String num = a34.substring(0, a34.indexOf("/"));
                        String den = a34.substring(a34.indexOf("/") + 1);
                        num_a34 = Long.parseLong(num);
                        den_a34 = Long.parseLong(den);
                    } else if (a34.contains(".")) {
                        float dec_a = Float.parseFloat(a34);
                        do {
                            denFr++;
                        } while (dec_a * denFr != Math.rint(dec_a * denFr) && denFr + 1 != denFr);
                        num_a34 = Math.round((double) (dec_a * denFr));
                        den_a34 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a34 = Long.parseLong(a34);
                        den_a34 = 1;
                    }
                    if (a41.contains("/")) {
                        String num = a41.substring(0, a41.indexOf("/"));
                        String den = a41.substring(a41.indexOf("/") + 1);
                        num_a41 = Long.parseLong(num);
                        den_a41 = Long.parseLong(den);
                    } else if (a41.contains(".")) {
                        float dec_a = Float.parseFloat(a41);
                        do {
                            denFr++;
                        } while (dec_a * denFr != Math.rint(dec_a * denFr) && denFr + 1 != denFr);
                        num_a41 = Math.round((double) (dec_a * denFr));
                        den_a41 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a41 = Long.parseLong(a41);
                        den_a41 = 1;
                    }
                    if (a42.contains("/")) {
                        String num = a42.substring(0, a42.indexOf("/"));
                        String den = a42.substring(a42.indexOf("/") + 1);
                        num_a42 = Long.parseLong(num);
                        den_a42 = Long.parseLong(den);
                    } else if (a42.contains(".")) {
                        float dec_a = Float.parseFloat(a42);
                        do {
                            denFr++;
                        } while (dec_a * denFr != Math.rint(dec_a * denFr) && denFr + 1 != denFr);
                        num_a42 = Math.round((double) (dec_a * denFr));
                        den_a42 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a42 = Long.parseLong(a42);
                        den_a42 = 1;
                    }
                    if (a43.contains("/")) {
                        String num = a43.substring(0, a43.indexOf("/"));
                        String den = a43.substring(a43.indexOf("/") + 1);
                        num_a43 = Long.parseLong(num);
                        den_a43 = Long.parseLong(den);
                    } else if (a43.contains(".")) {
                        float dec_a = Float.parseFloat(a43);
                        do {
                            denFr++;
                        } while (dec_a * denFr != Math.rint(dec_a * denFr) && denFr + 1 != denFr);
                        num_a43 = Math.round((double) (dec_a * denFr));
                        den_a43 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a43 = Long.parseLong(a43);
                        den_a43 = 1;
                    }
                    if (a44.contains("/")) {
                        String num = a44.substring(0, a44.indexOf("/"));
                        String den = a44.substring(a44.indexOf("/") + 1);
                        num_a44 = Long.parseLong(num);
                        den_a44 = Long.parseLong(den);
                    } else if (a44.contains(".")) {
                        float dec_a = Float.parseFloat(a44);
                        do {
                            denFr++;
                        } while (dec_a * denFr != Math.rint(dec_a * denFr) && denFr + 1 != denFr);
                        num_a44 = Math.round((double) (dec_a * denFr));
                        den_a44 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a44 = Long.parseLong(a44);
                        den_a44 = 1;
                    }
                    // Only the slash branch can produce a zero here, since the decimal branch
                    // gives at least 2 and the integer branch gives 1. Checking all denominators
                    // before computing keeps every product denominator below nonzero.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a14 == 0 ||
                            den_a21 == 0 || den_a22 == 0 || den_a23 == 0 || den_a24 == 0 ||
                            den_a31 == 0 || den_a32 == 0 || den_a33 == 0 || den_a34 == 0 ||
                            den_a41 == 0 || den_a42 == 0 || den_a43 == 0 || den_a44 == 0) {
                        // Shown for input such as "5/0"; the fields keep the values just parsed.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Returning inside the try skips navigation, and no result is put in the
                        // Bundle.
                        return;
                    }

                    /////////////////////////////////////////////////////////////////////////
                    //CALCULO DE LA DETERMINANTE
                    /////////////////////////////////////////////////////////////////////////
                    BigInteger total;
                    //calculamos parte 1 de la r11
                    total = BigInteger.valueOf(num_a11).multiply(
                            producto(num_a22, num_a33, num_a44, den_a23, den_a34, den_a42, den_a24, den_a32, den_a43, den_a42, den_a33, den_a24, den_a43, den_a34, den_a22, den_a44, den_a32, den_a23)
                                    .add(producto(num_a23, num_a34, num_a42, den_a22, den_a33, den_a44, den_a24, den_a32, den_a43, den_a42, den_a33, den_a24, den_a43, den_a34, den_a22, den_a44, den_a32, den_a23))
                                    .add(producto(num_a24, num_a32, num_a43, den_a22, den_a33, den_a44, den_a23, den_a34, den_a42, den_a42, den_a33, den_a24, den_a43, den_a34, den_a22, den_a44, den_a32, den_a23))
                                    .subtract(producto(num_a42, num_a33, num_a24, den_a22, den_a33, den_a44, den_a23, den_a34, den_a42, den_a24, den_a32, den_a43, den_a43, den_a34, den_a22, den_a44, den_a32, den_a23))
                                    .subtract(producto(num_a43, num_a34, num_a22, den_a22, den_a33, den_a44, den_a23, den_a34, den_a42, den_a24, den_a32, den_a43, den_a42, den_a33, den_a24, den_a44, den_a32, den_a23))
                                    .subtract(producto(num_a44, num_a32, num_a23, den_a22, den_a33, den_a44, den_a23, den_a34, den_a42, den_a24, den_a32, den_a43, den_a42, den_a33, den_a24, den_a43, den_a34, den_a22))
                    );

                    //calculamos parte 2 de la r11
                    BigInteger total2;
                    // Each diagonal term of a 3×3 minor becomes its three numerators times the
                    // fifteen denominators of the other five terms. All six terms then share one
                    // denominator made of all eighteen factors and are added as plain numerators.
                    // Here a12 multiplies the minor on rows 2–4 and columns 1, 3 and 4. With every
                    // denominator 1, the minor is the rule of Sarrus: a21·a33·a44 + a23·a34·a41 +
                    // a24·a31·a43 − a41·a33·a24 − a43·a34·a21 − a44·a31·a23.
                    total2 = BigInteger.valueOf(num_a12).multiply(
                            producto(num_a21, num_a33, num_a44, den_a23, den_a34, den_a41, den_a24, den_a31, den_a43, den_a41, den_a33, den_a24, den_a43, den_a34, den_a21, den_a44, den_a31, den_a23)
                                    .add(producto(num_a23, num_a34, num_a41, den_a21, den_a33, den_a44, den_a24, den_a31, den_a43, den_a41, den_a33, den_a24, den_a43, den_a34, den_a21, den_a44, den_a31, den_a23))
                                    .add(producto(num_a24, num_a31, num_a43, den_a21, den_a33, den_a44, den_a23, den_a34, den_a41, den_a41, den_a33, den_a24, den_a43, den_a34, den_a21, den_a44, den_a31, den_a23))
                                    .subtract(producto(num_a41, num_a33, num_a24, den_a21, den_a33, den_a44, den_a23, den_a34, den_a41, den_a24, den_a31, den_a43, den_a43, den_a34, den_a21, den_a44, den_a31, den_a23))
                                    .subtract(producto(num_a43, num_a34, num_a21, den_a21, den_a33, den_a44, den_a23, den_a34, den_a41, den_a24, den_a31, den_a43, den_a41, den_a33, den_a24, den_a44, den_a31, den_a23))
                                    .subtract(producto(num_a44, num_a31, num_a23, den_a21, den_a33, den_a44, den_a23, den_a34, den_a41, den_a24, den_a31, den_a43, den_a41, den_a33, den_a24, den_a43, den_a34, den_a21))
                    );

                    //calculamos parte 3 de la r11
                    BigInteger total3;
                    // The same scheme for a13 and its minor on columns 1, 2 and 4. For the
                    // identity matrix num_a13 is 0, so total3 is 0, as are total2 and total4,
                    // while total is 1·1·1·1 = 1.
                    total3 = BigInteger.valueOf(num_a13).multiply(
                            producto(num_a21, num_a32, num_a44, den_a22, den_a34, den_a41, den_a24, den_a31, den_a42, den_a41, den_a32, den_a24, den_a42, den_a34, den_a21, den_a44, den_a31, den_a22)
                                    .add(producto(num_a22, num_a34, num_a41, den_a21, den_a32, den_a44, den_a24, den_a31, den_a42, den_a41, den_a32, den_a24, den_a42, den_a34, den_a21, den_a44, den_a31, den_a22))
                                    .add(producto(num_a24, num_a31, num_a42, den_a21, den_a32, den_a44, den_a22, den_a34, den_a41, den_a41, den_a32, den_a24, den_a42, den_a34, den_a21, den_a44, den_a31, den_a22))
                                    .subtract(producto(num_a41, num_a32, num_a24, den_a21, den_a32, den_a44, den_a22, den_a34, den_a41, den_a24, den_a31, den_a42, den_a42, den_a34, den_a21, den_a44, den_a31, den_a22))
                                    .subtract(producto(num_a42, num_a34, num_a21, den_a21, den_a32, den_a44, den_a22, den_a34, den_a41, den_a24, den_a31, den_a42, den_a41, den_a32, den_a24, den_a44, den_a31, den_a22))
                                    .subtract(producto(num_a44, num_a31, num_a22, den_a21, den_a32, den_a44, den_a22, den_a34, den_a41, den_a24, den_a31, den_a42, den_a41, den_a32, den_a24, den_a42, den_a34, den_a21))
                    );

                    //calculamos parte 4 de la r11
                    BigInteger total4;
                    // The same scheme for a14 and its minor on columns 1, 2 and 3, so
                    // total4/denTotal4 equals a14 times that minor.
                    total4 = BigInteger.valueOf(num_a14).multiply(
                            producto(num_a21, num_a32, num_a43, den_a22, den_a33, den_a41, den_a23, den_a31, den_a42, den_a41, den_a32, den_a23, den_a42, den_a33, den_a21, den_a43, den_a31, den_a22)
                                    .add(producto(num_a22, num_a33, num_a41, den_a21, den_a32, den_a43, den_a23, den_a31, den_a42, den_a41, den_a32, den_a23, den_a42, den_a33, den_a21, den_a43, den_a31, den_a22))
                                    .add(producto(num_a23, num_a31, num_a42, den_a21, den_a32, den_a43, den_a22, den_a33, den_a41, den_a41, den_a32, den_a23, den_a42, den_a33, den_a21, den_a43, den_a31, den_a22))
                                    .subtract(producto(num_a41, num_a32, num_a23, den_a21, den_a32, den_a43, den_a22, den_a33, den_a41, den_a23, den_a31, den_a42, den_a42, den_a33, den_a21, den_a43, den_a31, den_a22))
                                    .subtract(producto(num_a42, num_a33, num_a21, den_a21, den_a32, den_a43, den_a22, den_a33, den_a41, den_a23, den_a31, den_a42, den_a41, den_a32, den_a23, den_a43, den_a31, den_a22))
                                    .subtract(producto(num_a43, num_a31, num_a22, den_a21, den_a32, den_a43, den_a22, den_a33, den_a41, den_a23, den_a31, den_a42, den_a41, den_a32, den_a23, den_a42, den_a33, den_a21))
                    );

                    //reducimos todos para que tengan el mismo denominador y los sumamos

                    //denominador de la parte 1
                    BigInteger denTotal;

                    // Denominator that goes with total, so total/denTotal is part 1 as a
                    // fraction. It is den_a11 times the same product of denominators that each
                    // term inside total was multiplied by.
                    denTotal = producto(den_a11, den_a22, den_a33, den_a44, den_a23, den_a34, den_a42, den_a24, den_a32, den_a43, den_a42, den_a33, den_a24, den_a43, den_a34, den_a22, den_a44, den_a32, den_a23);

                    //denominador de la parte 2
                    BigInteger denTotal2;

                    // den_a12 times the eighteen denominators shared by the terms of total2, so
                    // total2/denTotal2 equals a12 times its minor.
                    denTotal2 = producto(den_a12, den_a21, den_a33, den_a44, den_a23, den_a34, den_a41, den_a24, den_a31, den_a43, den_a41, den_a33, den_a24, den_a43, den_a34, den_a21, den_a44, den_a31, den_a23);

                    //denominador de la parte 3
                    BigInteger denTotal3;

                    // Built the same way from den_a13 and the denominators used in total3.
                    denTotal3 = producto(den_a13, den_a21, den_a32, den_a44, den_a22, den_a34, den_a41, den_a24, den_a31, den_a42, den_a41, den_a32, den_a24, den_a42, den_a34, den_a21, den_a44, den_a31, den_a22);

                    //denominador de la parte 4
                    BigInteger denTotal4;

                    // The same for den_a14 and total4. Example: if only a11 is entered as "1/2"
                    // and the rest are integers, denTotal is 2 and the other three are 1. numTemp
                    // below is then total − 2·total2 + 2·total3 − 2·total4, over a denTemp of 2.
                    denTotal4 = producto(den_a14, den_a21, den_a32, den_a43, den_a22, den_a33, den_a41, den_a23, den_a31, den_a42, den_a41, den_a32, den_a23, den_a42, den_a33, den_a21, den_a43, den_a31, den_a22);

                    // Combines the four parts as part1 − part2 + part3 − part4 over the product of
                    // their four denominators. This alternating sign follows the first-row
                    // cofactor expansion. If every denTotal is 1, numTemp is simply total −
                    // total2 + total3 − total4.
                    BigInteger numTemp = total.multiply(denTotal2).multiply(denTotal3).multiply(denTotal4)
                            .subtract(total2.multiply(denTotal).multiply(denTotal3).multiply(denTotal4))
                            .add(total3.multiply(denTotal).multiply(denTotal2).multiply(denTotal4))
                            .subtract(total4.multiply(denTotal).multiply(denTotal2).multiply(denTotal3));

                    // This is the common denominator that numTemp was cross-multiplied to; it is
                    // never zero, since zero denominators are rejected above.
                    BigInteger denTemp = denTotal2.multiply(denTotal).multiply(denTotal3).multiply(denTotal4);
                    // The products overflow long, so the fraction is reduced in BigInteger first;
                    // the reduced parts go back into the long num_Temp and den_Temp used below.
                    BigInteger gTemp = numTemp.gcd(denTemp).max(BigInteger.ONE);
                    // Division by the gcd is exact, and since gcd is never negative each sign is
                    // kept; numTemp 6 over denTemp 4 has gcd 2 and gives 3 and 2. aLong throws
                    // when a reduced part has a bitLength above 63.
                    long num_Temp = aLong(numTemp.divide(gTemp));
                    // den_Temp can be negative when a denominator was typed negative, for example
                    // "3/-4"; the branches below handle that sign.
                    long den_Temp = aLong(denTemp.divide(gTemp));

                    // Used only to decide whether the result is whole; 3 over 2 gives 1.5 and
                    // leads to the fraction branches.
                    double final_Temp =  (((double)num_Temp/(double)den_Temp));

                    // Math.round returns a long that is compared as a double. 2 over 1 gives 2.0
                    // and passes, while 1.5 does not. A zero determinant also lands here, because
                    // 0 over any denominator is 0.0.
                    if (final_Temp == Math.round(final_Temp)) {
                        // The double is formatted directly, so whole results beyond 2^53 are shown
                        // with the double's precision.
                        bundle.putString("r11", df.format(final_Temp));
                    } else if (num_Temp>0&&den_Temp>0) {
                        // Reached only with a non-whole, hence nonzero, result, so both parts are
                        // nonzero and the modulo in the loop never divides by zero. Starting from
                        // the larger and smaller value sets up Euclid's algorithm.
                        gcdA = Math.max(num_Temp, den_Temp);
                        gcdB = Math.min(num_Temp, den_Temp);

                        // Both parts were already divided by their BigInteger gcd, so this loop
                        // ends with res 1. For 3 and 2: res becomes 2 with remainder 1, then res
                        // becomes 1 with remainder 0, and the loop stops.
                        do {
                            res = gcdB;
                            // gcdB takes the remainder and gcdA the old divisor, so when the
                            // remainder reaches 0, res holds the last nonzero divisor, which is
                            // the gcd.
                            gcdB = gcdA % gcdB;
                            gcdA = res;
                        } while (gcdB != 0);

                        // Both parts are positive here, so dividing by res keeps their signs; the
                        // text is joined with its denominator below.
                        numR11 = String.valueOf(num_Temp/res); //guardamos el numerador en un string
                        denR11 = String.valueOf(den_Temp/res); //guardamos el denominador en un string

                        // The result string has the form "n/d", for example "3/2".
                        bundle.putString("r11", numR11 + "/" + denR11);
                    }
                    else if (num_Temp<0&&den_Temp<0) {
                        // Both parts are negative: the gcd comes from their absolute values, and
                        // dividing each part by -res flips both signs, so -3 over -2 becomes
                        // "3/2".
                        long numAbs=Math.abs(num_Temp);
                        long denAbs=Math.abs(den_Temp);

                        gcdA = Math.max(numAbs, denAbs);
                        gcdB = Math.min(numAbs, denAbs);

                        do {
                            res = gcdB;
                            gcdB = gcdA % gcdB;
                            gcdA = res;
                        } while (gcdB != 0);

                        numR11 = String.valueOf(num_Temp/(-res)); //guardamos el numerador en un string
                        denR11 = String.valueOf(den_Temp/(-res)); //guardamos el denominador en un string

                        bundle.putString("r11", numR11 + "/" + denR11);
                    }
                    else if (num_Temp>0&&den_Temp<0){
                        // Positive numerator over negative denominator: dividing both by -res
                        // moves the minus sign to the numerator, so 3 over -2 becomes "-3/2".
                        long denAbs=Math.abs(den_Temp);

                        gcdA = Math.max(num_Temp, denAbs);
                        gcdB = Math.min(num_Temp, denAbs);

                        do {
                            res = gcdB;
                            gcdB = gcdA % gcdB;
                            gcdA = res;
                        } while (gcdB != 0);

                        numR11 = String.valueOf(num_Temp/(-res)); //guardamos el numerador en un string
                        denR11 = String.valueOf(den_Temp/(-res)); //guardamos el denominador en un string

                        bundle.putString("r11", numR11 + "/" + denR11);
                    }
                    else if (num_Temp<0&&den_Temp>0) {
                        // Negative numerator over positive denominator already has the sign in
                        // front, so dividing by res keeps -3 over 2 as "-3/2".
                        long numAbs=Math.abs(num_Temp);

                        gcdA = Math.max(numAbs, den_Temp);
                        gcdB = Math.min(numAbs, den_Temp);

                        do {
                            res = gcdB;
                            gcdB = gcdA % gcdB;
                            gcdA = res;
                        } while (gcdB != 0);

                        numR11 = String.valueOf(num_Temp/res); //guardamos el numerador en un string
                        denR11 = String.valueOf(den_Temp/res); //guardamos el denominador en un string

                        bundle.putString("r11", numR11 + "/" + denR11);
                    }
                    else {
                        //denominador cero: se usan los valores guardados anteriormente
                        bundle.putString("r11", numR11 + "/" + denR11);
                    }

                    //navegamos al resultado con el bundle
                    navController.navigate(R.id.flecha_4x4Aresultado, bundle);

                } catch (NumberFormatException e){
                    // Covers any entry that will not parse: an empty field, stray spaces, a second
                    // slash, a decimal point inside a fraction, or an integer outside the long
                    // range. No navigation happens, and the fields keep whatever values were
                    // parsed before the failure.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
