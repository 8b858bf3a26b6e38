/*
 * Reads a 4×2 matrix A and a 2×2 matrix B from twelve text fields, where each cell may be typed as
 * a fraction, a decimal or a whole number, and multiplies them exactly into a 4×2 result.
 * onViewCreated routes touches on every field to the keyboard view and sets a click handler on the
 * calculate button. The handler parses each cell into numerator and denominator fields, rejects
 * zero denominators, and builds each product cell with BigInteger arithmetic through producto.
 * Each cell is then reduced, narrowed to long with aLong and written into a Bundle as a whole
 * number or as num/den, which is passed to the next screen through navigation. Bad input and
 * results too large for a long are reported with a toast, and the screen does not change.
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

/**
 * One screen fragment whose fields act as working storage for the calculate button. A press that
 * gets past parsing assigns every operand field before any of them is read, so values left over
 * from an earlier press never reach a result.
 */
public class MatrizABProducto4x2x2Fragment extends Fragment {

    /**
     * Numerators of the eight cells of A, named by row and then column, so num_a32 is row 3,
     * column 2. The parsing step fills them. A whole number is stored as itself, with denominator
     * 1.
     */
    long num_a11 = 0; long num_a12 = 0; long num_a21 = 0; long num_a22 = 0; long num_a31 = 0; long num_a32 = 0; long num_a41 = 0; long num_a42 = 0;
    /**
     * Denominators of A. Only the slash form can make one zero, and that case is rejected before
     * any arithmetic. Typing "1/-2" makes one negative, and the sign branches in the formatting
     * step handle that.
     */
    long den_a11 = 0; long den_a12 = 0; long den_a21 = 0; long den_a22 = 0; long den_a31 = 0; long den_a32 = 0; long den_a41 = 0; long den_a42 = 0;
    /**
     * Numerators and denominators of the 2×2 matrix B, under the same row/column naming and the
     * same parsing rules as A.
     */
    long num_b11 = 0; long num_b12 = 0; long num_b21 = 0; long num_b22 = 0; long den_b11 = 0; long den_b12 = 0; long den_b21 = 0; long den_b22 = 0;
    /**
     * Scratch values for the Euclid loops in the formatting step. gcdA and gcdB are the running
     * pair and res ends as the gcd. All eight cells share them, and each loop sets them fresh
     * before use.
     */
    long gcdA = 0; long gcdB = 0; long res = 0;
    /**
     * Text pieces of result cells that are not whole numbers. Each pair is written in a sign
     * branch just before it is joined as "num/den" into the bundle.
     */
    String numR11; String denR11; String numR12; String denR12; String numR21; String denR21; String numR22; String denR22;
    /**
     * The same text pieces for rows 3 and 4 of the result.
     */
    String numR31; String denR31; String numR32; String denR32; String numR41; String denR41; String numR42; String denR42;

    /**
     * Inflates the 4×2 by 2×2 layout. attachToRoot is false because the fragment machinery adds
     * the returned view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_abproducto4x2x2, container, false);
    }

    /**
     * All wiring happens here, once the layout exists, because every lookup below needs the
     * inflated view.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up once and captured by the click listener. It is used only after all eight
        // result cells have been written to the bundle.
        NavController navController = Navigation.findNavController(view);

        // The button whose click runs the whole parse, multiply and navigate sequence.
        Button bt_calcular = view.findViewById(R.id.bt_calcular);

        // The twelve input fields, with ids following the same aRC/bRC row and column naming as
        // the operand fields.
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);
        EditText et_a31 = view.findViewById(R.id.et_a31);
        EditText et_a32 = view.findViewById(R.id.et_a32);
        EditText et_a41 = view.findViewById(R.id.et_a41);
        EditText et_a42 = view.findViewById(R.id.et_a42);
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b22 = view.findViewById(R.id.et_b22);

        // One keyboard view is shared by all twelve fields. Whichever field was touched most
        // recently has handed it an input connection.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // setRawInputType changes only the content type integer. setShowSoftInputOnFocus(false)
        // keeps the system soft keyboard from opening when the field gains focus.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        // On every touch event the field gives a new input connection to the shared keyboard view.
        // Returning false leaves the event unconsumed, so the EditText still gets focus and cursor
        // placement from the same touch.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A fresh EditorInfo is passed on each call, so each touch creates a new
                // connection to this field.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same setup as et_a11. Only the field whose connection is captured differs, and the same
        // holds for each field below.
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

        // The four B fields follow the identical pattern. The keyboard view does not tell A's
        // fields from B's.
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

        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b12.onCreateInputConnection(new EditorInfo());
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

        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Reads all twelve cells, computes the eight product cells, and navigates only if every
        // step succeeds. Any early return or exception leaves the inputs as typed.
        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Parsing throws NumberFormatException and narrowing throws ArithmeticException.
                // Both are caught at the bottom, so a single bad cell stops the whole calculation
                // before the bundle is used.
                try{
                    // Collects exactly one string per result cell, under the keys r11 to r42.
                    Bundle bundle = new Bundle();
                    // Used only on values already found to be whole, so a result like 2.0 prints
                    // as "2".
                    DecimalFormat dcf = new DecimalFormat("#.#");
                    // Raw text of every cell is read before any parsing. Order does not matter
                    // here because the parse branches touch only their own cell's fields.
                    String stringa11 = et_a11.getText().toString();
                    String stringa12 = et_a12.getText().toString();
                    String stringa21 = et_a21.getText().toString();
                    String stringa22 = et_a22.getText().toString();
                    String stringa31 = et_a31.getText().toString();
                    String stringa32 = et_a32.getText().toString();
                    String stringa41 = et_a41.getText().toString();
                    String stringa42 = et_a42.getText().toString();
                    String stringb11 = et_b11.getText().toString();
                    String stringb12 = et_b12.getText().toString();
                    String stringb21 = et_b21.getText().toString();
                    String stringb22 = et_b22.getText().toString();
                    //CONDICIONALES PARA CUANDO SE INGRESA NÚMERO EN FORMATO FRACCIÓN/DECIMAL/ENTERO (a11)
                    if(stringa11.contains("/")){
                        // The text is split at the first slash: "3/4" gives 3 and 4, "-3/4" gives
                        // -3, and "3/-4" gives denominator -4. Text like "3/4/5" leaves "4/5" as
                        // the denominator, and "/4" leaves an empty numerator; both make parseLong
                        // throw.
                        String stringNum = stringa11.substring(0,stringa11.indexOf("/"));
                        String stringDen = stringa11.substring(stringa11.indexOf("/")+1);
                        // parseLong accepts a leading sign but no point, so "1.5/2" takes this
                        // branch, because the slash test comes first, and then fails.
                        num_a11 = Long.parseLong(stringNum);
                        den_a11 = Long.parseLong(stringDen);
                    } else if(stringa11.contains(".")){
                        // Reads the typed digits exactly and reduces them. For 0.5 the cell
                        // becomes 1/2, and for 0.25 it becomes 1/4.
                        long[] fraccion = fraccionDecimal(stringa11);
                        // The stored numerator and denominator are whole numbers.
                        num_a11 = fraccion[0];
                        den_a11 = fraccion[1];
                    } else{
                        // No slash and no point means a whole number over 1. An empty field
                        // reaches this line and throws NumberFormatException, which gives the
                        // "enter all values" toast.
                        num_a11 = Long.parseLong(stringa11);
                        den_a11 = 1;
                    }
                    //(a12)
                    if(stringa12.contains("/")){
                        String stringNum = stringa12.substring(0,stringa12.indexOf("/"));
                        String stringDen = stringa12.substring(stringa12.indexOf("/")+1);
                        num_a12 = Long.parseLong(stringNum);
                        den_a12 = Long.parseLong(stringDen);
                    } else if(stringa12.contains(".")){
                        // Same exact decimal conversion as for a11. A decimal too large for a long
                        // throws NumberFormatException from inside fraccionDecimal.
                        long[] fraccion = fraccionDecimal(stringa12);
                        num_a12 = fraccion[0];
                        den_a12 = fraccion[1];
                    } else{
                        num_a12 = Long.parseLong(stringa12);
                        den_a12 = 1;
                    }
                    //(a21)
                    if(stringa21.contains("/")){
                        String stringNum = stringa21.substring(0,stringa21.indexOf("/"));
                        String stringDen = stringa21.substring(stringa21.indexOf("/")+1);
                        num_a21 = Long.parseLong(stringNum);
                        den_a21 = Long.parseLong(stringDen);
                    } else if(stringa21.contains(".")){
                        long[] fraccion = fraccionDecimal(stringa21);
                        num_a21 = fraccion[0];
                        den_a21 = fraccion[1];
                    } else{
                        // Whole-number case for a21, again with denominator 1.
                        num_a21 = Long.parseLong(stringa21);
                        den_a21 = 1;
                    }
                    //(a22)
                    if(stringa22.contains("/")){
                        String stringNum = stringa22.substring(0,stringa22.indexOf("/"));
                        String stringDen = stringa22.substring(stringa22.indexOf("/")+1);
                        num_a22 = Long.parseLong(stringNum);
                        den_a22 = Long.parseLong(stringDen);
                    } else if(stringa22.contains(".")){
                        long[] fraccion = fraccionDecimal(stringa22);
                        num_a22 = fraccion[0];
                        den_a22 = fraccion[1];
                    } else{
                        num_a22 = Long.parseLong(stringa22);
                        den_a22 = 1;
                    }
                    //(a31)
                    if(stringa31.contains("/")){
                        // Row 3 of A uses the same three input forms and the same failure rules.
                        String stringNum = stringa31.substring(0,stringa31.indexOf("/"));
                        String stringDen = stringa31.substring(stringa31.indexOf("/")+1);
                        num_a31 = Long.parseLong(stringNum);
                        den_a31 = Long.parseLong(stringDen);
                    } else if(stringa31.contains(".")){
                        long[] fraccion = fraccionDecimal(stringa31);
                        num_a31 = fraccion[0];
                        den_a31 = fraccion[1];
                    } else{
                        num_a31 = Long.parseLong(stringa31);
                        den_a31 = 1;
                    }
                    //(a32)
                    if(stringa32.contains("/")){
                        String stringNum = stringa32.substring(0,stringa32.indexOf("/"));
                        String stringDen = stringa32.substring(stringa32.indexOf("/")+1);
                        num_a32 = Long.parseLong(stringNum);
                        den_a32 = Long.parseLong(stringDen);
                    } else if(stringa32.contains(".")){
                        long[] fraccion = fraccionDecimal(stringa32);
                        num_a32 = fraccion[0];
                        den_a32 = fraccion[1];
                    } else{
                        num_a32 = Long.parseLong(stringa32);
                        den_a32 = 1;
                    }
                    //(a41)
                    if(stringa41.contains("/")){
                        // Row 4 of A, parsed identically.
                        String stringNum = stringa41.substring(0,stringa41.indexOf("/"));
                        String stringDen = stringa41.substring(stringa41.indexOf("/")+1);
                        num_a41 = Long.parseLong(stringNum);
                        den_a41 = Long.parseLong(stringDen);
                    } else if(stringa41.contains(".")){
                        long[] fraccion = fraccionDecimal(stringa41);
                        num_a41 = fraccion[0];
                        den_a41 = fraccion[1];
                    } else{
                        num_a41 = Long.parseLong(stringa41);
                        den_a41 = 1;
                    }
                    //(a42)
                    if(stringa42.contains("/")){
                        String stringNum = stringa42.substring(0,stringa42.indexOf("/"));
                        String stringDen = stringa42.substring(stringa42.indexOf("/")+1);
                        num_a42 = Long.parseLong(stringNum);
                        den_a42 = Long.parseLong(stringDen);
                    } else if(stringa42.contains(".")){
                        long[] fraccion = fraccionDecimal(stringa42);
                        num_a42 = fraccion[0];
                        den_a42 = fraccion[1];
                    } else{
                        num_a42 = Long.parseLong(stringa42);
                        den_a42 = 1;
                    }
                    //B (b11)
                    if(stringb11.contains("/")){
                        String stringNum = stringb11.substring(0,stringb11.indexOf("/"));
                        String stringDen = stringb11.substring(stringb11.indexOf("/")+1);
                        // Fraction form for b11. Signs may sit on either part, and the formatting
                        // step later puts the sign on the numerator.
                        num_b11 = Long.parseLong(stringNum);
                        den_b11 = Long.parseLong(stringDen);
                    } else if(stringb11.contains(".")){
                        long[] fraccion = fraccionDecimal(stringb11);
                        num_b11 = fraccion[0];
                        den_b11 = fraccion[1];
                    } else{
                        num_b11 = Long.parseLong(stringb11);
                        den_b11 = 1;
                    }
                    //(b12)
                    if(stringb12.contains("/")){
                        String stringNum = stringb12.substring(0,stringb12.indexOf("/"));
                        String stringDen = stringb12.substring(stringb12.indexOf("/")+1);
                        num_b12 = Long.parseLong(stringNum);
                        den_b12 = Long.parseLong(stringDen);
                    } else if(stringb12.contains(".")){
                        long[] fraccion = fraccionDecimal(stringb12);
                        num_b12 = fraccion[0];
                        den_b12 = fraccion[1];
                    } else{
                        num_b12 = Long.parseLong(stringb12);
                        den_b12 = 1;
                    }
                    //(b21)
                    if(stringb21.contains("/")){
                        String stringNum = stringb21.substring(0,stringb21.indexOf("/"));
                        String stringDen = stringb21.substring(stringb21.indexOf("/")+1);
                        num_b21 = Long.parseLong(stringNum);
                        den_b21 = Long.parseLong(stringDen);
                    } else if(stringb21.contains(".")){
                        // b21 in decimal form, for example "0.5", is stored as 1/2.
                        long[] fraccion = fraccionDecimal(stringb21);
                        num_b21 = fraccion[0];
                        den_b21 = fraccion[1];
                    } else{
                        num_b21 = Long.parseLong(stringb21);
                        den_b21 = 1;
                    }
                    //(b22)
                    if(stringb22.contains("/")){
                        String stringNum = stringb22.substring(0,stringb22.indexOf("/"));
                        String stringDen = stringb22.substring(stringb22.indexOf("/")+1);
                        num_b22 = Long.parseLong(stringNum);
                        den_b22 = Long.parseLong(stringDen);
                    } else if(stringb22.contains(".")){
                        long[] fraccion = fraccionDecimal(stringb22);
                        num_b22 = fraccion[0];
                        den_b22 = fraccion[1];
                    } else{
                        // Last cell parsed. After this line all twenty-four operand fields hold
                        // this press's values.
                        num_b22 = Long.parseLong(stringb22);
                        den_b22 = 1;
                    }

                    // Only the slash branch can yield zero, since decimals reduce to a positive
                    // power-of-ten divisor and whole numbers use 1. Without this check the
                    // denominator products below would be zero and the double quotients would not
                    // be finite.
                    if (den_a11 == 0 || den_a12 == 0 || den_a21 == 0 || den_a22 == 0 ||
                            den_a31 == 0 || den_a32 == 0 || den_a41 == 0 || den_a42 == 0 ||
                            den_b11 == 0 || den_b12 == 0 || den_b21 == 0 || den_b22 == 0) {
                        // The return leaves onClick without navigating, and the fields keep their
                        // text for correction.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Cell (1,1) is a11·b11 + a12·b21 put over the common denominator
                    // da11·db11·da12·db21, so each term carries the other term's two denominators.
                    // Example: a11=1/2, b11=2, a12=1/3, b21=3 gives 1·2·3·1 + 1·3·2·1 = 12.
                    BigInteger aBig = producto(num_a11, num_b11, den_a12, den_b21)
                            .add(producto(num_a12, num_b21, den_a11, den_b11));
                    // The denominator product can be negative when an odd number of typed
                    // denominators are negative. In the example it is 2·1·3·1 = 6.
                    BigInteger denBig = producto(den_a11, den_b11, den_a12, den_b21);
                    // BigInteger.gcd is never negative, and here it is at least 1 because the
                    // denominator product is nonzero. Dividing by it therefore keeps both signs
                    // and leaves lowest terms, so 12/6 becomes 2/1.
                    BigInteger mcd_den = aBig.gcd(denBig).max(BigInteger.ONE);
                    // Narrowing happens only after reduction, so a product that is large before
                    // reduction still succeeds if the reduced value fits in a long.
                    long a = aLong(aBig.divide(mcd_den));
                    long den = aLong(denBig.divide(mcd_den));
                    // Cell (1,2) takes row 1 of A with column 2 of B: a11·b12 + a12·b22, over
                    // da11·db12·da12·db22.
                    BigInteger bBig = producto(num_a11, num_b12, den_a12, den_b22)
                            .add(producto(num_a12, num_b22, den_a11, den_b12));
                    // Same construction as den for column 2. It can again be negative from
                    // negative typed denominators.
                    BigInteger den2Big = producto(den_a11, den_b12, den_a12, den_b22);
                    BigInteger mcd_den2 = bBig.gcd(den2Big).max(BigInteger.ONE);
                    long b = aLong(bBig.divide(mcd_den2));
                    long den2 = aLong(den2Big.divide(mcd_den2));
                    // The double quotient is only used to decide whether the cell is a whole
                    // number. The exact fraction stays in a and den.
                    double fra = (double)a/(double)den;
                    // Whole-number test value for cell (1,2), as fra is for cell (1,1).
                    double frb = (double)b/(double)den2;

                    // Cell (2,1): row 2 of A with column 1 of B, built and reduced exactly like
                    // cell (1,1).
                    BigInteger asquareBig = producto(num_a21, num_b11, den_a22, den_b21)
                            .add(producto(num_a22, num_b21, den_a21, den_b11));
                    BigInteger densquareBig = producto(den_a21, den_b11, den_a22, den_b21);
                    BigInteger mcd_densquare = asquareBig.gcd(densquareBig).max(BigInteger.ONE);
                    long asquare = aLong(asquareBig.divide(mcd_densquare));
                    long densquare = aLong(densquareBig.divide(mcd_densquare));
                    // Cell (2,2): row 2 of A with column 2 of B.
                    BigInteger bsquareBig = producto(num_a21, num_b12, den_a22, den_b22)
                            .add(producto(num_a22, num_b22, den_a21, den_b12));
                    BigInteger den2squareBig = producto(den_a21, den_b12, den_a22, den_b22);
                    BigInteger mcd_den2square = bsquareBig.gcd(den2squareBig).max(BigInteger.ONE);
                    long bsquare = aLong(bsquareBig.divide(mcd_den2square));
                    long den2square = aLong(den2squareBig.divide(mcd_den2square));
                    double frasquare = (double)asquare/(double)densquare;
                    double frbsquare = (double)bsquare/(double)den2square;

                    // Cell (3,1): row 3 of A with column 1 of B, built and reduced the same way.
                    BigInteger atriangleBig = producto(num_a31, num_b11, den_a32, den_b21)
                            .add(producto(num_a32, num_b21, den_a31, den_b11));
                    BigInteger dentriangleBig = producto(den_a31, den_b11, den_a32, den_b21);
                    BigInteger mcd_dentriangle = atriangleBig.gcd(dentriangleBig).max(BigInteger.ONE);
                    long atriangle = aLong(atriangleBig.divide(mcd_dentriangle));
                    long dentriangle = aLong(dentriangleBig.divide(mcd_dentriangle));
                    // Cell (3,2): row 3 of A with column 2 of B.
                    BigInteger btriangleBig = producto(num_a31, num_b12, den_a32, den_b22)
                            .add(producto(num_a32, num_b22, den_a31, den_b12));
                    BigInteger den2triangleBig = producto(den_a31, den_b12, den_a32, den_b22);
                    BigInteger mcd_den2triangle = btriangleBig.gcd(den2triangleBig).max(BigInteger.ONE);
                    long btriangle = aLong(btriangleBig.divide(mcd_den2triangle));
                    long den2triangle = aLong(den2triangleBig.divide(mcd_den2triangle));
                    double fratriangle = (double)atriangle/(double)dentriangle;
                    double frbtriangle = (double)btriangle/(double)den2triangle;

                    // Cell (4,1): row 4 of A with column 1 of B.
                    BigInteger acircleBig = producto(num_a41, num_b11, den_a42, den_b21)
                            .add(producto(num_a42, num_b21, den_a41, den_b11));
                    BigInteger dencircleBig = producto(den_a41, den_b11, den_a42, den_b21);
                    BigInteger mcd_dencircle = acircleBig.gcd(dencircleBig).max(BigInteger.ONE);
                    long acircle = aLong(acircleBig.divide(mcd_dencircle));
                    long dencircle = aLong(dencircleBig.divide(mcd_dencircle));
                    // Cell (4,2): row 4 of A with column 2 of B, the last of the eight cells.
                    BigInteger bcircleBig = producto(num_a41, num_b12, den_a42, den_b22)
                            .add(producto(num_a42, num_b22, den_a41, den_b12));
                    BigInteger den2circleBig = producto(den_a41, den_b12, den_a42, den_b22);
                    BigInteger mcd_den2circle = bcircleBig.gcd(den2circleBig).max(BigInteger.ONE);
                    long bcircle = aLong(bcircleBig.divide(mcd_den2circle));
                    long den2circle = aLong(den2circleBig.divide(mcd_den2circle));
                    double fracircle = (double)acircle/(double)dencircle;
                    double frbcircle = (double)bcircle/(double)den2circle;

                    // Math.round returns a long that is compared as a double, so the test holds
                    // when the quotient has no fraction part. 2/1 gives 2.0 and is stored as "2",
                    // and a zero numerator gives 0.0 and also takes this branch.
                    if (fra == Math.round(fra)){
                        bundle.putString("r11", dcf.format(fra));
                    } else {
                        // On this path the quotient is not whole, so a is nonzero and den was
                        // checked nonzero. Exactly one of the four sign branches runs, and numR11
                        // and denR11 are assigned before they are joined.
                        if (a > 0 && den > 0){
                            // Euclid's algorithm on positive values. For a=5 and den=6, the pair
                            // 6,5 becomes 5,1 and then 1,0, so res=1 and the cell reads 5/6.
                            gcdA = Math.max(a, den);
                            gcdB = Math.min(a, den);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR11 = String.valueOf(a/res);
                            denR11 = String.valueOf(den/res);
                        } else if (a < 0 && den < 0){
                            // Magnitudes go into the loop so the resulting res is positive. The
                            // branch itself decides the sign of the divisor.
                            long aposa = Math.abs(a);
                            long aposden = Math.abs(den);
                            gcdA = Math.max(aposa, aposden);
                            gcdB = Math.min(aposa, aposden);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR11 = String.valueOf(a/-(res));
                            denR11 = String.valueOf(den/-(res));
                        } else if(a > 0 && den < 0){
                            long aposden = Math.abs(den);
                            gcdA = Math.max(a, aposden);
                            gcdB = Math.min(a, aposden);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR11 = String.valueOf(a/-(res));
                            denR11 = String.valueOf(den/-(res));
                        } else if (a < 0 && den > 0){
                            long aposa = Math.abs(a);
                            gcdA = Math.max(aposa, den);
                            gcdB = Math.min(aposa, den);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR11 = String.valueOf(a/res);
                            denR11 = String.valueOf(den/res);
                        }
                        // Every non-whole cell is stored with a positive denominator and any minus
                        // sign on the numerator, whichever sign branch ran.
                        bundle.putString("r11", numR11 + "/" + denR11);
                    }

                    // Cell (1,2) under key r12, using b and den2 with the same whole-number test
                    // and the same four sign branches.
                    if (frb == Math.round(frb)){
                        bundle.putString("r12", dcf.format(frb));
                    } else {
                        if (b > 0 && den2 > 0){
                            gcdA = Math.max(b, den2);
                            gcdB = Math.min(b, den2);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR12 = String.valueOf(b/res);
                            denR12 = String.valueOf(den2/res);
                        } else if (b < 0 && den2 < 0){
                            long bposb = Math.abs(b);
                            long bposden2 = Math.abs(den2);
                            gcdA = Math.max(bposb, bposden2);
                            gcdB = Math.min(bposb, bposden2);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR12 = String.valueOf(b/-(res));
                            denR12 = String.valueOf(den2/-(res));
                        } else if(b > 0 && den2 < 0){
                            long bposden2 = Math.abs(den2);
                            gcdA = Math.max(b, bposden2);
                            gcdB = Math.min(b, bposden2);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR12 = String.valueOf(b/-(res));
                            denR12 = String.valueOf(den2/-(res));
                        } else if (b < 0 && den2 > 0){
                            long bposb = Math.abs(b);
                            gcdA = Math.max(bposb, den2);
                            gcdB = Math.min(bposb, den2);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR12 = String.valueOf(b/res);
                            denR12 = String.valueOf(den2/res);
                        }
                        // Stored under r12 once one of the four branches has set numR12 and
                        // denR12.
                        bundle.putString("r12", numR12 + "/" + denR12);
                    }

                    // Cell (2,1) under key r21, from asquare over densquare.
                    if (frasquare == Math.round(frasquare)){
                        bundle.putString("r21", dcf.format(frasquare));
                    } else {
                        // Both parts positive: plain division by the gcd from the loop.
                        if (asquare > 0 && densquare > 0){
                            gcdA = Math.max(asquare, densquare);
                            gcdB = Math.min(asquare, densquare);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR21 = String.valueOf(asquare/res);
                            denR21 = String.valueOf(densquare/res);
                        } else if (asquare < 0 && densquare < 0){
                            long aposa = Math.abs(asquare);
                            long aposden = Math.abs(densquare);
                            gcdA = Math.max(aposa, aposden);
                            gcdB = Math.min(aposa, aposden);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR21 = String.valueOf(asquare/-(res));
                            denR21 = String.valueOf(densquare/-(res));
                        } else if(asquare > 0 && densquare < 0){
                            long aposden = Math.abs(densquare);
                            gcdA = Math.max(asquare, aposden);
                            gcdB = Math.min(asquare, aposden);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR21 = String.valueOf(asquare/-(res));
                            denR21 = String.valueOf(densquare/-(res));
                        } else if (asquare < 0 && densquare > 0){
                            long aposa = Math.abs(asquare);
                            gcdA = Math.max(aposa, densquare);
                            gcdB = Math.min(aposa, densquare);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR21 = String.valueOf(asquare/res);
                            denR21 = String.valueOf(densquare/res);
                        }
                        // Stored under r21 as num/den with the sign on the numerator.
                        bundle.putString("r21", numR21 + "/" + denR21);
                    }

                    // Cell (2,2) under key r22, from bsquare over den2square.
                    if (frbsquare == Math.round(frbsquare)){
                        bundle.putString("r22", dcf.format(frbsquare));
                    } else {
                        if (bsquare > 0 && den2square > 0){
                            gcdA = Math.max(bsquare, den2square);
                            gcdB = Math.min(bsquare, den2square);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR22 = String.valueOf(bsquare/res);
                            denR22 = String.valueOf(den2square/res);
                        } else if (bsquare < 0 && den2square < 0){
                            long bposb = Math.abs(bsquare);
                            long bposden2 = Math.abs(den2square);
                            gcdA = Math.max(bposb, bposden2);
                            gcdB = Math.min(bposb, bposden2);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR22 = String.valueOf(bsquare/-(res));
                            denR22 = String.valueOf(den2square/-(res));
                        } else if(bsquare > 0 && den2square < 0){
                            long bposden2 = Math.abs(den2square);
                            gcdA = Math.max(bsquare, bposden2);
                            gcdB = Math.min(bsquare, bposden2);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR22 = String.valueOf(bsquare/-(res));
                            denR22 = String.valueOf(den2square/-(res));
                        } else if (bsquare < 0 && den2square > 0){
                            long bposb = Math.abs(bsquare);
                            gcdA = Math.max(bposb, den2square);
                            gcdB = Math.min(bposb, den2square);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR22 = String.valueOf(bsquare/res);
                            denR22 = String.valueOf(den2square/res);
                        }
                        // Stored under r22.
                        bundle.putString("r22", numR22 + "/" + denR22);
                    }

                    // Cell (3,1) under key r31, from atriangle over dentriangle, with the same
                    // sign rules.
                    if (fratriangle == Math.round(fratriangle)){
                        bundle.putString("r31", dcf.format(fratriangle));
                    } else {
                        if (atriangle > 0 && dentriangle > 0){
                            gcdA = Math.max(atriangle, dentriangle);
                            gcdB = Math.min(atriangle, dentriangle);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR31 = String.valueOf(atriangle/res);
                            denR31 = String.valueOf(dentriangle/res);
                        } else if (atriangle < 0 && dentriangle < 0){
                            long aposa = Math.abs(atriangle);
                            long aposden = Math.abs(dentriangle);
                            gcdA = Math.max(aposa, aposden);
                            gcdB = Math.min(aposa, aposden);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR31 = String.valueOf(atriangle/-(res));
                            denR31 = String.valueOf(dentriangle/-(res));
                        } else if(atriangle > 0 && dentriangle < 0){
                            long aposden = Math.abs(dentriangle);
                            gcdA = Math.max(atriangle, aposden);
                            gcdB = Math.min(atriangle, aposden);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR31 = String.valueOf(atriangle/-(res));
                            denR31 = String.valueOf(dentriangle/-(res));
                        } else if (atriangle < 0 && dentriangle > 0){
                            long aposa = Math.abs(atriangle);
                            gcdA = Math.max(aposa, dentriangle);
                            gcdB = Math.min(aposa, dentriangle);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR31 = String.valueOf(atriangle/res);
                            denR31 = String.valueOf(dentriangle/res);
                        }
                        // Stored under r31.
                        bundle.putString("r31", numR31 + "/" + denR31);
                    }

                    // Cell (3,2) under key r32, from btriangle over den2triangle.
                    if (frbtriangle == Math.round(frbtriangle)){
                        bundle.putString("r32", dcf.format(frbtriangle));
                    } else {
                        if (btriangle > 0 && den2triangle > 0){
                            gcdA = Math.max(btriangle, den2triangle);
                            gcdB = Math.min(btriangle, den2triangle);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR32 = String.valueOf(btriangle/res);
                            denR32 = String.valueOf(den2triangle/res);
                        } else if (btriangle < 0 && den2triangle < 0){
                            long bposb = Math.abs(btriangle);
                            long bposden2 = Math.abs(den2triangle);
                            gcdA = Math.max(bposb, bposden2);
                            gcdB = Math.min(bposb, bposden2);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR32 = String.valueOf(btriangle/-(res));
                            denR32 = String.valueOf(den2triangle/-(res));
                        } else if(btriangle > 0 && den2triangle < 0){
                            long bposden2 = Math.abs(den2triangle);
                            gcdA = Math.max(btriangle, bposden2);
                            gcdB = Math.min(btriangle, bposden2);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR32 = String.valueOf(btriangle/-(res));
                            denR32 = String.valueOf(den2triangle/-(res));
                        } else if (btriangle < 0 && den2triangle > 0){
                            long bposb = Math.abs(btriangle);
                            gcdA = Math.max(bposb, den2triangle);
                            gcdB = Math.min(bposb, den2triangle);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR32 = String.valueOf(btriangle/res);
                            denR32 = String.valueOf(den2triangle/res);
                        }
                        // Stored under r32.
                        bundle.putString("r32", numR32 + "/" + denR32);
                    }

                    // Cell (4,1) under key r41, from acircle over dencircle.
                    if (fracircle == Math.round(fracircle)){
                        bundle.putString("r41", dcf.format(fracircle));
                    } else {
                        if (acircle > 0 && dencircle > 0){
                            gcdA = Math.max(acircle, dencircle);
                            gcdB = Math.min(acircle, dencircle);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR41 = String.valueOf(acircle/res);
                            denR41 = String.valueOf(dencircle/res);
                        } else if (acircle < 0 && dencircle < 0){
                            long aposa = Math.abs(acircle);
                            long aposden = Math.abs(dencircle);
                            gcdA = Math.max(aposa, aposden);
                            gcdB = Math.min(aposa, aposden);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR41 = String.valueOf(acircle/-(res));
                            denR41 = String.valueOf(dencircle/-(res));
                        } else if(acircle > 0 && dencircle < 0){
                            long aposden = Math.abs(dencircle);
                            gcdA = Math.max(acircle, aposden);
                            gcdB = Math.min(acircle, aposden);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR41 = String.valueOf(acircle/-(res));
                            denR41 = String.valueOf(dencircle/-(res));
                        } else if (acircle < 0 && dencircle > 0){
                            long aposa = Math.abs(acircle);
                            gcdA = Math.max(aposa, dencircle);
                            gcdB = Math.min(aposa, dencircle);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR41 = String.valueOf(acircle/res);
                            denR41 = String.valueOf(dencircle/res);
                        }
                        // Stored under r41.
                        bundle.putString("r41", numR41 + "/" + denR41);
                    }

                    // Cell (4,2) under key r42, the last result, from bcircle over den2circle.
                    if (frbcircle == Math.round(frbcircle)){
                        bundle.putString("r42", dcf.format(frbcircle));
                    } else {
                        if (bcircle > 0 && den2circle > 0){
                            gcdA = Math.max(bcircle, den2circle);
                            gcdB = Math.min(bcircle, den2circle);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR42 = String.valueOf(bcircle/res);
                            denR42 = String.valueOf(den2circle/res);
                        } else if (bcircle < 0 && den2circle < 0){
                            long bposb = Math.abs(bcircle);
                            long bposden2 = Math.abs(den2circle);
                            gcdA = Math.max(bposb, bposden2);
                            gcdB = Math.min(bposb, bposden2);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR42 = String.valueOf(bcircle/-(res));
                            denR42 = String.valueOf(den2circle/-(res));
                        } else if(bcircle > 0 && den2circle < 0){
                            long bposden2 = Math.abs(den2circle);
                            gcdA = Math.max(bcircle, bposden2);
                            gcdB = Math.min(bcircle, bposden2);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR42 = String.valueOf(bcircle/-(res));
                            denR42 = String.valueOf(den2circle/-(res));
                        } else if (bcircle < 0 && den2circle > 0){
                            long bposb = Math.abs(bcircle);
                            gcdA = Math.max(bposb, den2circle);
                            gcdB = Math.min(bposb, den2circle);
                            do{
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            }while (gcdB != 0);
                            numR42 = String.valueOf(bcircle/res);
                            denR42 = String.valueOf(den2circle/res);
                        }
                        // Stored under r42. After this line the bundle holds all eight keys,
                        // because each cell writes exactly one of its two forms.
                        bundle.putString("r42", numR42 + "/" + denR42);
                    }

                    // Reached only after every cell is parsed, checked and formatted. The
                    // destination reached through this action receives the bundle as its
                    // arguments.
                    navController.navigate(R.id.flecha_4x2x2Aresultado, bundle);
                } catch (NumberFormatException nfe){
                    // Covers empty fields, text that does not parse, whole numbers outside long
                    // range, and decimals that fraccionDecimal rejects as too large. No navigation
                    // happens.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Turns a decimal text such as "0.25" into a reduced fraction {num, den} using its exact
     * digits. Text that is not a number, or a value too large for a long, throws
     * NumberFormatException.
     */
    private static long[] fraccionDecimal(String texto) {
        // Surrounding spaces are removed first. BigDecimal then reads an optional sign, digits, a
        // point and an optional exponent, and throws NumberFormatException for anything else.
        BigDecimal valor = new BigDecimal(texto.trim());
        // Exponent text such as "1.5E+3" is held as 15 with scale -2. Setting scale 0 turns it
        // into 1500 with scale 0, so the power of ten below never gets a negative exponent, which
        // BigInteger.pow would reject.
        if (valor.scale() < 0) {
            valor = valor.setScale(0);
        }
        // The unscaled value keeps the sign and all typed digits. "0.25" gives 25 with scale 2,
        // and "-0.5" gives -5 with scale 1.
        BigInteger num = valor.unscaledValue();
        // 10 to the power of the scale, so 0.25 gives 100 and the value is exactly 25/100.
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        // The gcd is positive, so the denominator stays positive. 25/100 reduces to 1/4, -5/10 to
        // -1/2, and "0.0" (0 over 10, gcd 10) to 0/1.
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // A bit length above 63 means the value lies outside long range. Throwing
        // NumberFormatException sends it to the same toast as unreadable input.
        if (num.bitLength() > 63 || den.bitLength() > 63) {
            throw new NumberFormatException(texto);
        }
        return new long[]{num.longValue(), den.longValue()};
    }

    /**
     * Multiplies any number of longs exactly, so no partial product can overflow. With no factors
     * the result is 1. Every call here passes four factors: two numerators and two denominators
     * for a term, or four denominators for a cell's denominator.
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
        // bitLength leaves out the sign bit, so a limit of 63 accepts exactly the long range,
        // including the most negative long. The click handler's ArithmeticException catch turns a
        // rejection into the "too large" toast.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }
}
