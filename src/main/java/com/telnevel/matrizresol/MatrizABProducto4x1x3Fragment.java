/*
 * Multiplies a four-entry column of fractions by a three-entry row of fractions and passes the
 * twelve products on to a result screen. onCreateView inflates the layout, and onViewCreated
 * connects seven input fields to a keyboard view in the same layout and gives the calculate button
 * a click handler. The handler parses each field as a whole number, an a/b fraction or a decimal.
 * It rejects zero denominators, then multiplies each a_i1 by each b_1j through productoReducido
 * and formats each product as a whole number or a fraction with a positive denominator. The
 * strings go into a Bundle under keys r11 to r43 that is handed to a navigation action, and any
 * parse or size failure shows a toast instead of navigating.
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
 * The fields below are written and read within a single press of the calculate button. Each press
 * reparses all seven inputs and recomputes every result before anything is read back, so values
 * left over from an earlier press are never used.
 */
public class MatrizABProducto4x1x3Fragment extends Fragment {

    /**
     * Text of the numerator and denominator of result cell r11, built only when the product is not
     * a whole number and then joined as "num/den" for the Bundle. The other numRij and denRij
     * pairs below play the same role for their own cells.
     */
    String numR11;
    String denR11;

    String numR12;
    String denR12;

    String numR13;
    String denR13;

    String numR21;
    String denR21;

    String numR22;
    String denR22;

    String numR23;
    String denR23;

    String numR31;
    String denR31;

    String numR32;
    String denR32;

    String numR33;
    String denR33;

    String numR41;
    String denR41;

    String numR42;
    String denR42;

    String numR43;
    String denR43;

    /**
     * Numerators of the column entries a11 to a41, set from the field text on each press. A whole
     * number n is stored as n over 1.
     */
    long num_a11=0;
    long num_a21=0;
    long num_a31=0;
    long num_a41=0;

    /**
     * Denominators that pair with num_a11 to num_a41. Only the a/b input form can leave one of
     * them at zero, and the click handler checks for that before any product is taken.
     */
    long den_a11=0;
    long den_a21=0;
    long den_a31=0;
    long den_a41=0;

    /**
     * Numerators of the row entries b11 to b13. Each is multiplied with every a entry, so b1j
     * feeds all four cells of result column j.
     */
    long num_b11=0;
    long num_b12=0;
    long num_b13=0;

    /**
     * Denominators that pair with num_b11 to num_b13, set by the same parsing rules as the a
     * entries.
     */
    long den_b11=0;
    long den_b12=0;
    long den_b13=0;



    /**
     * Scratch values for the Euclidean loops in the click handler. a and b hold the running pair,
     * and res ends as their greatest common divisor. All twelve result blocks share these fields,
     * and each block sets a and b before its loop reads them.
     */
    long a=0;

    long b=0;

    long res=0;

    /**
     * Inflates the screen layout without attaching it, because the fragment machinery attaches the
     * returned view itself. onViewCreated then looks up the fields and the button in this view by
     * id.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_abproducto4x1x3, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up once and captured by the click handler, which uses it only after every result
        // cell has been stored in the Bundle.
        final NavController navController = Navigation.findNavController(view);

        // The only trigger for the calculation; nothing is computed while values are being typed.
        Button bt_calcular = view.findViewById(R.id.bt_calcular);

        // Entries of the 4x1 column A, read top to bottom as a11 to a41. Result row i uses only
        // the i-th of these.
        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a21 = view.findViewById(R.id.et_a21);
        final EditText et_a31 = view.findViewById(R.id.et_a31);
        final EditText et_a41 = view.findViewById(R.id.et_a41);

        // Entries of the 1x3 row B. Result column j uses only b1j.
        final EditText et_b11 = view.findViewById(R.id.et_b11);
        final EditText et_b12 = view.findViewById(R.id.et_b12);
        final EditText et_b13 = view.findViewById(R.id.et_b13);

        // Keyboard view inside this layout. Each field hands it a new input connection when
        // touched, so it writes into whichever field was touched last.
        final   MyKeyboard myKeyboard = view.findViewById(R.id.teclado);



        // setRawInputType sets plain text without changing how the field is shown, so characters
        // such as "/", "." and "-" can be entered. setShowSoftInputOnFocus(false) keeps the system
        // keyboard closed when the field gains focus.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        // A new InputConnection is made on every touch and given to the keyboard. Returning false
        // leaves the touch unconsumed, so the field still takes focus and places the cursor as
        // usual.
        et_a11.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                // The EditorInfo passed in is created fresh and not kept after this call. Only the
                // returned connection is passed on to the keyboard.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });


        // Same setup as a11. The field keeps the system keyboard closed and points the shared
        // keyboard at itself when touched.
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                InputConnection ic = et_a21.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });


        // Same setup again for a31. Every field repeats these three calls, so a field added to the
        // layout needs the same wiring before the keyboard can type into it.
        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                InputConnection ic = et_a31.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // Last entry of column A, wired the same way as the three above it.
        et_a41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a41.setShowSoftInputOnFocus(false);
        et_a41.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                InputConnection ic = et_a41.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });


        // First entry of row B. It shares the single keyboard with the column fields, and the last
        // field touched decides where the keys go.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                InputConnection ic = et_b11.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });



        // Same wiring for b12. Its value feeds result column 2.
        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                InputConnection ic = et_b12.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });


        // Same wiring for b13. Its value feeds result column 3.
        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);
        et_b13.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                InputConnection ic = et_b13.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });



        // Runs the whole calculation on each press. It parses all seven fields, checks for zero
        // denominators, computes all twelve products and then formats them, in that order. A
        // failure at any stage leaves the Bundle unused and skips navigation.
        bt_calcular.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                // Filled with one string per result cell and passed to the next destination as its
                // arguments. Keys are "r" followed by the row digit and the column digit.
                Bundle result = new Bundle();

                // Unparsable entries throw NumberFormatException in parseLong or decimalAFraccion.
                // It then aborts the whole calculation before navigation, and a toast is shown
                // instead. An empty field counts as unparsable.
                try {

                    // Used only for results that are already whole numbers, so "#.#" prints them
                    // without a decimal part. For example, 6.0 prints as "6" and -2.0 as "-2".
                    DecimalFormat df = new DecimalFormat("#.#");

                    // Raw field text. The slash and whole-number paths do not trim it, so a space
                    // makes parseLong throw and the fill-in toast appears. Only decimalAFraccion
                    // trims.
                    String num_a11_string = et_a11.getText().toString();
                    String num_a21_string = et_a21.getText().toString();
                    String num_a31_string = et_a31.getText().toString();
                    String num_a41_string = et_a41.getText().toString();

                    String num_b11_string= et_b11.getText().toString();
                    String num_b12_string= et_b12.getText().toString();
                    String num_b13_string= et_b13.getText().toString();



                    // The slash form is tested first, so "1.5/2" takes this branch and then fails
                    // in parseLong on "1.5". The text is split at the first "/": "3/4" gives 3 and
                    // 4, while "1/2/3" leaves "2/3" as the denominator text, which parseLong
                    // rejects.
                    if (num_a11_string.contains("/")){

                        String numeradorString = num_a11_string.substring(0,num_a11_string.indexOf("/"));

                        String denominadorString = num_a11_string.substring(num_a11_string.indexOf("/")+1);

                        // A sign may sit on either part. "-3/4" and "3/-4" both parse, and the
                        // second keeps a negative denominator until result formatting moves the
                        // sign to the numerator.
                        long numerador = Long.parseLong(numeradorString);

                        long denominador = Long.parseLong(denominadorString);

                        num_a11 = numerador;

                        den_a11 = denominador;



                    } else if(num_a11_string.contains(".")){

                        // Reached only when there is no "/". decimalAFraccion turns "0.25" into 1
                        // over 4 and "-1.5" into -3 over 2.
                        long[] a11Fr = decimalAFraccion(num_a11_string);
                        num_a11 = a11Fr[0];
                        den_a11 = a11Fr[1];

                    } else{

                        // Whole numbers are stored over 1. An empty field, or "-" on its own,
                        // makes parseLong throw, which ends in the fill-in toast.
                        num_a11 = Long.parseLong(num_a11_string);

                        den_a11 = 1;
                    }


                    // Parsed by the same three rules as a11. For example, "-6/8" is stored as -6
                    // over 8 here and is reduced only when it is multiplied.
                    if (num_a21_string.contains("/")){

                        String numeradorString = num_a21_string.substring(0,num_a21_string.indexOf("/"));

                        String denominadorString = num_a21_string.substring(num_a21_string.indexOf("/")+1);

                        long numerador = Long.parseLong(numeradorString);

                        long denominador = Long.parseLong(denominadorString);

                        num_a21 = numerador;

                        den_a21 = denominador;



                    } else if(num_a21_string.contains(".")){

                        long[] a21Fr = decimalAFraccion(num_a21_string);
                        num_a21 = a21Fr[0];
                        den_a21 = a21Fr[1];

                    } else{

                        num_a21 = Long.parseLong(num_a21_string);

                        den_a21 = 1;
                    }


                    // With this rule, "2.50" becomes 5 over 2, because trailing zeros are stripped
                    // before the power of ten is chosen.
                    if (num_a31_string.contains("/")){

                        String numeradorString = num_a31_string.substring(0,num_a31_string.indexOf("/"));

                        String denominadorString = num_a31_string.substring(num_a31_string.indexOf("/")+1);

                        long numerador = Long.parseLong(numeradorString);

                        long denominador = Long.parseLong(denominadorString);

                        num_a31 = numerador;

                        den_a31 = denominador;



                    } else if(num_a31_string.contains(".")){

                        long[] a31Fr = decimalAFraccion(num_a31_string);
                        num_a31 = a31Fr[0];
                        den_a31 = a31Fr[1];

                    } else{

                        num_a31 = Long.parseLong(num_a31_string);

                        den_a31 = 1;

                    }


                    // "7" gives 7 over 1 through parseLong. "7." also ends as 7 over 1, through
                    // decimalAFraccion.
                    if (num_a41_string.contains("/")){

                        String numeradorString = num_a41_string.substring(0,num_a41_string.indexOf("/"));

                        String denominadorString = num_a41_string.substring(num_a41_string.indexOf("/")+1);

                        long numerador = Long.parseLong(numeradorString);

                        long denominador = Long.parseLong(denominadorString);

                        num_a41 = numerador;

                        den_a41 = denominador;



                    } else if(num_a41_string.contains(".")){

                        long[] a41Fr = decimalAFraccion(num_a41_string);
                        num_a41 = a41Fr[0];
                        den_a41 = a41Fr[1];

                    } else{

                        num_a41 = Long.parseLong(num_a41_string);

                        den_a41 = 1;

                    }

                    // Row B uses the same parsing. "3/0" parses here with a zero denominator and
                    // is caught only by the check after all seven fields.
                    if (num_b11_string.contains("/")){

                        String numeradorString = num_b11_string.substring(0,num_b11_string.indexOf("/"));

                        String denominadorString = num_b11_string.substring(num_b11_string.indexOf("/")+1);

                        long numerador = Long.parseLong(numeradorString);

                        long denominador = Long.parseLong(denominadorString);

                        num_b11 = numerador;

                        den_b11 = denominador;



                    } else if(num_b11_string.contains(".")){

                        long[] b11Fr = decimalAFraccion(num_b11_string);
                        num_b11 = b11Fr[0];
                        den_b11 = b11Fr[1];

                    } else{

                        num_b11 = Long.parseLong(num_b11_string);

                        den_b11 = 1;
                    }



                    // A value such as "9999999999999999999" is outside the long range, so
                    // parseLong throws NumberFormatException and the fill-in toast appears, not
                    // the size toast.
                    if (num_b12_string.contains("/")){

                        String numeradorString = num_b12_string.substring(0,num_b12_string.indexOf("/"));

                        String denominadorString = num_b12_string.substring(num_b12_string.indexOf("/")+1);

                        long numerador = Long.parseLong(numeradorString);

                        long denominador = Long.parseLong(denominadorString);

                        num_b12 = numerador;

                        den_b12 = denominador;



                    } else if(num_b12_string.contains(".")){

                        long[] b12Fr = decimalAFraccion(num_b12_string);
                        num_b12 = b12Fr[0];
                        den_b12 = b12Fr[1];

                    } else{

                        num_b12 = Long.parseLong(num_b12_string);

                        den_b12 = 1;
                    }



                    // Last field parsed. The zero-denominator check runs only after this succeeds,
                    // so a bad entry in any field shows the fill-in toast even if another field
                    // has a zero denominator.
                    if (num_b13_string.contains("/")){

                        String numeradorString = num_b13_string.substring(0,num_b13_string.indexOf("/"));

                        String denominadorString = num_b13_string.substring(num_b13_string.indexOf("/")+1);

                        long numerador = Long.parseLong(numeradorString);

                        long denominador = Long.parseLong(denominadorString);

                        num_b13 = numerador;

                        den_b13 = denominador;



                    } else if(num_b13_string.contains(".")){

                        long[] b13Fr = decimalAFraccion(num_b13_string);
                        num_b13 = b13Fr[0];
                        den_b13 = b13Fr[1];

                    } else{

                        num_b13 = Long.parseLong(num_b13_string);

                        den_b13 = 1;
                    }



                    // Only the a/b form can leave a zero here. The whole-number path stores 1, and
                    // decimalAFraccion divides a power of ten by a common divisor. Returning
                    // inside try skips navigation. The check also keeps every later division by
                    // den_rij away from zero, because a product of nonzero denominators is
                    // nonzero.
                    if (den_a11 == 0 || den_a21 == 0 || den_a31 == 0 || den_a41 == 0 ||
                            den_b11 == 0 || den_b12 == 0 || den_b13 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Placeholders overwritten from productoReducido below. Each num/den pair ends
                    // with no common factor and a nonzero denominator.
                    long num_r11=0;
                    long num_r12=0;
                    long num_r13=0;
                    long den_r11=0;
                    long den_r12=0;
                    long den_r13=0;
                    long num_r21=0;
                    long num_r22=0;
                    long num_r23=0;
                    long den_r21=0;
                    long den_r22=0;
                    long den_r23=0;
                    long num_r31=0;
                    long num_r32=0;
                    long num_r33=0;
                    long den_r31=0;
                    long den_r32=0;
                    long den_r33=0;
                    long num_r41=0;
                    long num_r42=0;
                    long num_r43=0;
                    long den_r41=0;
                    long den_r42=0;
                    long den_r43=0;



                    // Each result cell rij is a_i1 * b_1j. Fractions multiply numerator by
                    // numerator and denominator by denominator in BigInteger, and the result is
                    // reduced. For example, 1/2 * 2/3 gives 1/3. A result too large for a long is
                    // refused.
                    long[] producto11 = productoReducido(num_a11, den_a11, num_b11, den_b11);
                    num_r11 =   producto11[0];
                    den_r11 =   producto11[1];

                    // Row 1 of the result reuses a11 with b11, b12 and b13 in turn. Rows 2 to 4
                    // below repeat this with a21, a31 and a41.
                    long[] producto12 = productoReducido(num_a11, den_a11, num_b12, den_b12);
                    num_r12 =   producto12[0];
                    den_r12 =   producto12[1];

                    long[] producto13 = productoReducido(num_a11, den_a11, num_b13, den_b13);
                    num_r13 =   producto13[0];
                    den_r13 =   producto13[1];

                    // Worked case: a21 = 3/4 and b11 = 2/9 multiply to 6 over 36, and the gcd of 6
                    // reduces this to 1 over 6.
                    long[] producto21 = productoReducido(num_a21, den_a21, num_b11, den_b11);
                    num_r21 =   producto21[0];
                    den_r21 =   producto21[1];

                    long[] producto22 = productoReducido(num_a21, den_a21, num_b12, den_b12);
                    num_r22 =   producto22[0];
                    den_r22 =   producto22[1];

                    long[] producto23 = productoReducido(num_a21, den_a21, num_b13, den_b13);
                    num_r23 =   producto23[0];
                    den_r23 =   producto23[1];

                    long[] producto31 = productoReducido(num_a31, den_a31, num_b11, den_b11);
                    num_r31 =   producto31[0];
                    den_r31 =   producto31[1];

                    long[] producto32 = productoReducido(num_a31, den_a31, num_b12, den_b12);
                    num_r32 =   producto32[0];
                    den_r32 =   producto32[1];

                    long[] producto33 = productoReducido(num_a31, den_a31, num_b13, den_b13);
                    num_r33 =   producto33[0];
                    den_r33 =   producto33[1];

                    // Worked case: a41 = -3/4 and b11 = 2 multiply to -6 over 4, returned as -3
                    // over 2.
                    long[] producto41 = productoReducido(num_a41, den_a41, num_b11, den_b11);
                    num_r41 =   producto41[0];
                    den_r41 =   producto41[1];

                    long[] producto42 = productoReducido(num_a41, den_a41, num_b12, den_b12);
                    num_r42 =   producto42[0];
                    den_r42 =   producto42[1];

                    long[] producto43 = productoReducido(num_a41, den_a41, num_b13, den_b13);
                    num_r43 =   producto43[0];
                    den_r43 =   producto43[1];


                    // The cast applies to the numerator before dividing, so this is floating-point
                    // division, not long division. For example, 2/6 gives about 0.333 rather than
                    // 0.
                    double resultado_float_r11 =  (double) num_r11/den_r11;
                    double resultado_float_r12 =  (double) num_r12/den_r12;
                    double resultado_float_r13 =  (double) num_r13/den_r13;
                    double resultado_float_r21 =  (double) num_r21/den_r21;
                    double resultado_float_r22 =  (double) num_r22/den_r22;
                    double resultado_float_r23 =  (double) num_r23/den_r23;
                    double resultado_float_r31 =  (double) num_r31/den_r31;
                    double resultado_float_r32 =  (double) num_r32/den_r32;
                    double resultado_float_r33 =  (double) num_r33/den_r33;
                    double resultado_float_r41 =  (double) num_r41/den_r41;
                    double resultado_float_r42 =  (double) num_r42/den_r42;
                    double resultado_float_r43 =  (double) num_r43/den_r43;



                    // Negativo / Positivo
                    if(resultado_float_r11==Math.round(resultado_float_r11)){
                        // Whole-number results. Math.round returns a long, which is widened back
                        // to double for the comparison, so 3.0 matches but 2.5 (rounded to 3) does
                        // not. A zero product is whole, so it never reaches the divisor loops
                        // below.
                        result.putString("r11",df.format(resultado_float_r11));
                    } else {
                        // Non-whole results. All four sign branches run the same Euclidean loop on
                        // the magnitudes and then divide by res or -res, and in every branch the
                        // stored denominator comes out positive. Both parts are nonzero here, so
                        // exactly one branch matches.
                        if (num_r11 > 0 && den_r11 > 0) {
                            // Larger value first, so the first remainder step is a % b with a ≥ b.
                            a = Math.max(num_r11, den_r11);
                            b = Math.min(num_r11, den_r11);

                            // Euclid's algorithm. With num 3 and den 4: a=4, b=3; then res=3, b=1,
                            // a=3; then res=1, b=0, so res ends at 1. The do-while runs at least
                            // once, so res is always set from b, and b starts nonzero.
                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);


                            // productoReducido has already divided out the greatest common
                            // divisor, so res is 1 and the numbers are written as returned. 3 over
                            // 4 gives "3" and "4".
                            numR11 = String.valueOf(num_r11 / res);
                            denR11 = String.valueOf(den_r11 / res);

                        } else if (num_r11 < 0 && den_r11 < 0) {
                            // % on negative values keeps the sign of the dividend, so the loop
                            // needs magnitudes. The signed originals are kept for the division
                            // that follows.
                            long num_r11_positivo = Math.abs(num_r11);
                            long den_r11_positivo = Math.abs(den_r11);



                            a = Math.max(num_r11_positivo, den_r11_positivo);
                            b = Math.min(num_r11_positivo, den_r11_positivo);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            // Dividing both parts by -res flips both signs, so -3 over -4 becomes
                            // "3" and "4" and the cell reads "3/4".
                            numR11 = String.valueOf(num_r11 / -res);
                            denR11 = String.valueOf(den_r11 / -res);

                        } else if (num_r11 > 0 && den_r11 < 0) {
                            // Only the denominator is negative here, so only it needs its
                            // magnitude taken before the loop.
                            long den_r11_positivo = Math.abs(den_r11);


                            a = Math.max(num_r11, den_r11_positivo);
                            b = Math.min(num_r11, den_r11_positivo);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            // Dividing by -res moves the sign to the numerator, so 3 over -4
                            // becomes "-3/4".
                            numR11 = String.valueOf(num_r11 / -res);
                            denR11 = String.valueOf(den_r11 / -res);

                        } else if (num_r11 < 0 && den_r11 > 0) {
                            // The numerator already carries the sign, so the division below uses
                            // res unchanged and -3 over 4 stays "-3/4".
                            long num_r11_positivo = Math.abs(num_r11);


                            a = Math.max(num_r11_positivo, den_r11);
                            b = Math.min(num_r11_positivo, den_r11);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR11 = String.valueOf(num_r11 / res);
                            denR11 = String.valueOf(den_r11 / res);

                        }

                        // Written only on the non-whole path, so each r cell receives exactly one
                        // entry, from either this line or the whole-number branch.
                        result.putString("r11", numR11 + "/" + denR11);
                    }



                    // Negativo / Positivo
                    if(resultado_float_r12==Math.round(resultado_float_r12)){
                        // Example: a11 = 4 and b12 = 1/2 give 2 over 1 after reduction, and the
                        // cell reads "2".
                        result.putString("r12",df.format(resultado_float_r12));
                    } else {
                        // Same four-way sign handling as r11. For a11 = 1/2 and b12 = 2/3 the
                        // product arrives as 1 over 3 and is written as "1/3".
                        if (num_r12 > 0 && den_r12 > 0) {
                            a = Math.max(num_r12, den_r12);
                            b = Math.min(num_r12, den_r12);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR12 = String.valueOf(num_r12 / res);
                            denR12 = String.valueOf(den_r12 / res);

                        } else if (num_r12 < 0 && den_r12 < 0) {
                            long num_r12_positivo = Math.abs(num_r12);
                            long den_r12_positivo = Math.abs(den_r12);



                            a = Math.max(num_r12_positivo, den_r12_positivo);
                            b = Math.min(num_r12_positivo, den_r12_positivo);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            // Example: a11 = -1/2 and b12 = 5/-3 multiply to -5 over -6. The gcd
                            // is 1, and dividing by -1 gives "5/6".
                            numR12 = String.valueOf(num_r12 / -res);
                            denR12 = String.valueOf(den_r12 / -res);

                        } else if (num_r12 > 0 && den_r12 < 0) {
                            long den_r12_positivo = Math.abs(den_r12);


                            a = Math.max(num_r12, den_r12_positivo);
                            b = Math.min(num_r12,den_r12_positivo);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR12 = String.valueOf(num_r12 / -res);
                            denR12 = String.valueOf(den_r12 / -res);

                        } else if (num_r12 < 0 && den_r12 > 0) {
                            long num_r12_positivo = Math.abs(num_r12);


                            a = Math.max(num_r12_positivo, den_r12);
                            b = Math.min(num_r12_positivo,den_r12);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR12 = String.valueOf(num_r12 / res);
                            denR12 = String.valueOf(den_r12 / res);

                        }

                        result.putString("r12", numR12 + "/" + denR12);
                    }




                    // Negativo / Positivo
                    if(resultado_float_r13==Math.round(resultado_float_r13)){
                        result.putString("r13",df.format(resultado_float_r13));
                    } else {
                        // Example of the positive case: a11 = 3 and b13 = 1/4 give 3 over 4. The
                        // loop ends with res 1, so the cell reads "3/4".
                        if (num_r13 > 0 && den_r13 > 0) {
                            a = Math.max(num_r13, den_r13);
                            b = Math.min(num_r13, den_r13);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR13 = String.valueOf(num_r13 / res);
                            denR13 = String.valueOf(den_r13 / res);

                        } else if (num_r13 < 0 && den_r13 < 0) {
                            long num_r13_positivo = Math.abs(num_r13);
                            long den_r13_positivo = Math.abs(den_r13);



                            a = Math.max(num_r13_positivo, den_r13_positivo);
                            b = Math.min(num_r13_positivo, den_r13_positivo);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR13 = String.valueOf(num_r13 / -res);
                            denR13 = String.valueOf(den_r13 / -res);

                        } else if (num_r13 > 0 && den_r13 < 0) {
                            long den_r13_positivo = Math.abs(den_r13);


                            a = Math.max(num_r13, den_r13_positivo);
                            b = Math.min(num_r13,den_r13_positivo);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            // Example: a11 = 2 and b13 = 1/-3 give 2 over -3. The loop on 3 and 2
                            // ends with res 1, and dividing by -1 gives "-2/3".
                            numR13 = String.valueOf(num_r13 / -res);
                            denR13 = String.valueOf(den_r13 / -res);

                        } else if (num_r13 < 0 && den_r13 > 0) {
                            long num_r13_positivo = Math.abs(num_r13);


                            a = Math.max(num_r13_positivo, den_r13);
                            b = Math.min(num_r13_positivo,den_r13);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR13 = String.valueOf(num_r13 / res);
                            denR13 = String.valueOf(den_r13 / res);

                        }

                        result.putString("r13", numR13 + "/" + denR13);
                    }




                    // Negativo / Positivo
                    if(resultado_float_r21==Math.round(resultado_float_r21)){
                        // Example: a21 = 1/2 and b11 = 4 reduce to 2 over 1. 2.0 is whole, so the
                        // cell reads "2".
                        result.putString("r21",df.format(resultado_float_r21));
                    } else {
                        if (num_r21 > 0 && den_r21 > 0) {
                            a = Math.max(num_r21, den_r21);
                            b = Math.min(num_r21, den_r21);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR21 = String.valueOf(num_r21 / res);
                            denR21 = String.valueOf(den_r21 / res);

                        } else if (num_r21 < 0 && den_r21 < 0) {
                            long num_r21_positivo = Math.abs(num_r21);
                            long den_r21_positivo = Math.abs(den_r21);



                            a = Math.max(num_r21_positivo, den_r21_positivo);
                            b = Math.min(num_r21_positivo, den_r21_positivo);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR21 = String.valueOf(num_r21 / -res);
                            denR21 = String.valueOf(den_r21 / -res);

                        } else if (num_r21 > 0 && den_r21 < 0) {
                            long den_r21_positivo = Math.abs(den_r21);


                            a = Math.max(num_r21, den_r21_positivo);
                            b = Math.min(num_r21,den_r21_positivo);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR21 = String.valueOf(num_r21 / -res);
                            denR21 = String.valueOf(den_r21 / -res);

                        } else if (num_r21 < 0 && den_r21 > 0) {
                            // Example: a21 = -5/3 and b11 = 1/2 give -5 over 6, which is written
                            // unchanged as "-5/6".
                            long num_r21_positivo = Math.abs(num_r21);


                            a = Math.max(num_r21_positivo, den_r21);
                            b = Math.min(num_r21_positivo,den_r21);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR21 = String.valueOf(num_r21 / res);
                            denR21 = String.valueOf(den_r21 / res);

                        }

                        result.putString("r21", numR21 + "/" + denR21);
                    }




                    // Negativo / Positivo
                    if(resultado_float_r22==Math.round(resultado_float_r22)){
                        // Example: a21 = -1/4 and b12 = 8 give -8 over 4, reduced to -2 over 1.
                        // -2.0 is whole, so the cell reads "-2".
                        result.putString("r22",df.format(resultado_float_r22));
                    } else {
                        if (num_r22 > 0 && den_r22 > 0) {
                            a = Math.max(num_r22, den_r22);
                            b = Math.min(num_r22, den_r22);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR22 = String.valueOf(num_r22 / res);
                            denR22 = String.valueOf(den_r22 / res);

                        } else if (num_r22 < 0 && den_r22 < 0) {
                            long num_r22_positivo = Math.abs(num_r22);
                            long den_r22_positivo = Math.abs(den_r22);



                            a = Math.max(num_r22_positivo, den_r22_positivo);
                            b = Math.min(num_r22_positivo, den_r22_positivo);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            // Example: a21 = -2/5 and b12 = 3/-7 give -6 over -35. Dividing by -1
                            // gives "6/35".
                            numR22 = String.valueOf(num_r22 / -res);
                            denR22 = String.valueOf(den_r22 / -res);

                        } else if (num_r22 > 0 && den_r22 < 0) {
                            long den_r22_positivo = Math.abs(den_r22);


                            a = Math.max(num_r22, den_r22_positivo);
                            b = Math.min(num_r22,den_r22_positivo);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR22 = String.valueOf(num_r22 / -res);
                            denR22 = String.valueOf(den_r22 / -res);

                        } else if (num_r22 < 0 && den_r22 > 0) {
                            long num_r22_positivo = Math.abs(num_r22);


                            a = Math.max(num_r22_positivo, den_r22);
                            b = Math.min(num_r22_positivo,den_r22);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR22 = String.valueOf(num_r22 / res);
                            denR22 = String.valueOf(den_r22 / res);

                        }

                        result.putString("r22", numR22 + "/" + denR22);
                    }



                    // Negativo / Positivo
                    if(resultado_float_r23==Math.round(resultado_float_r23)){
                        result.putString("r23",df.format(resultado_float_r23));
                    } else {
                        if (num_r23 > 0 && den_r23 > 0) {
                            // Example: a21 = 5/2 and b13 = 1/3 give 5 over 6. The loop runs a=6,
                            // b=5, then b=1, then b=0, ending with res 1.
                            a = Math.max(num_r23, den_r23);
                            b = Math.min(num_r23, den_r23);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR23 = String.valueOf(num_r23 / res);
                            denR23 = String.valueOf(den_r23 / res);

                        } else if (num_r23 < 0 && den_r23 < 0) {
                            long num_r23_positivo = Math.abs(num_r23);
                            long den_r23_positivo = Math.abs(den_r23);



                            a = Math.max(num_r23_positivo, den_r23_positivo);
                            b = Math.min(num_r23_positivo, den_r23_positivo);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR23 = String.valueOf(num_r23 / -res);
                            denR23 = String.valueOf(den_r23 / -res);

                        } else if (num_r23 > 0 && den_r23 < 0) {
                            long den_r23_positivo = Math.abs(den_r23);


                            a = Math.max(num_r23, den_r23_positivo);
                            b = Math.min(num_r23,den_r23_positivo);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            // Example: a21 = 7 and b13 = 1/-2 give 7 over -2. The loop goes res=2,
                            // b=1, then res=1, b=0, and dividing by -1 gives "-7/2".
                            numR23 = String.valueOf(num_r23 / -res);
                            denR23 = String.valueOf(den_r23 / -res);

                        } else if (num_r23 < 0 && den_r23 > 0) {
                            long num_r23_positivo = Math.abs(num_r23);


                            a = Math.max(num_r23_positivo, den_r23);
                            b = Math.min(num_r23_positivo,den_r23);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR23 = String.valueOf(num_r23 / res);
                            denR23 = String.valueOf(den_r23 / res);

                        }

                        result.putString("r23", numR23 + "/" + denR23);
                    }



                    // Negativo / Positivo
                    if(resultado_float_r31==Math.round(resultado_float_r31)){
                        // Example: a31 = 0.5 (read as 1/2) and b11 = 6 give 6 over 2, reduced to 3
                        // over 1, so the cell reads "3".
                        result.putString("r31",df.format(resultado_float_r31));
                    } else {
                        if (num_r31 > 0 && den_r31 > 0) {
                            a = Math.max(num_r31, den_r31);
                            b = Math.min(num_r31, den_r31);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR31 = String.valueOf(num_r31 / res);
                            denR31 = String.valueOf(den_r31 / res);

                        } else if (num_r31 < 0 && den_r31 < 0) {
                            long num_r31_positivo = Math.abs(num_r31);
                            long den_r31_positivo = Math.abs(den_r31);



                            a = Math.max(num_r31_positivo, den_r31_positivo);
                            b = Math.min(num_r31_positivo, den_r31_positivo);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            // Example: a31 = -2/3 and b11 = 1/-5 give -2 over -15. Dividing by -1
                            // gives "2/15".
                            numR31 = String.valueOf(num_r31 / -res);
                            denR31 = String.valueOf(den_r31 / -res);

                        } else if (num_r31 > 0 && den_r31 < 0) {
                            long den_r31_positivo = Math.abs(den_r31);


                            a = Math.max(num_r31, den_r31_positivo);
                            b = Math.min(num_r31,den_r31_positivo);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR31 = String.valueOf(num_r31 / -res);
                            denR31 = String.valueOf(den_r31 / -res);

                        } else if (num_r31 < 0 && den_r31 > 0) {
                            long num_r31_positivo = Math.abs(num_r31);


                            a = Math.max(num_r31_positivo, den_r31);
                            b = Math.min(num_r31_positivo,den_r31);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR31 = String.valueOf(num_r31 / res);
                            denR31 = String.valueOf(den_r31 / res);

                        }

                        result.putString("r31", numR31 + "/" + denR31);
                    }


                    // Negativo / Positivo
                    if(resultado_float_r32==Math.round(resultado_float_r32)){
                        result.putString("r32",df.format(resultado_float_r32));
                    } else {
                        // Example: a31 = 1.25 (read as 5/4) and b12 = 1/3 give 5 over 12, written
                        // "5/12".
                        if (num_r32 > 0 && den_r32 > 0) {
                            a = Math.max(num_r32, den_r32);
                            b = Math.min(num_r32, den_r32);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR32 = String.valueOf(num_r32 / res);
                            denR32 = String.valueOf(den_r32 / res);

                        } else if (num_r32 < 0 && den_r32 < 0) {
                            long num_r32_positivo = Math.abs(num_r32);
                            long den_r32_positivo = Math.abs(den_r32);



                            a = Math.max(num_r32_positivo, den_r32_positivo);
                            b = Math.min(num_r32_positivo, den_r32_positivo);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR32 = String.valueOf(num_r32 / -res);
                            denR32 = String.valueOf(den_r32 / -res);

                        } else if (num_r32 > 0 && den_r32 < 0) {
                            long den_r32_positivo = Math.abs(den_r32);


                            a = Math.max(num_r32, den_r32_positivo);
                            b = Math.min(num_r32,den_r32_positivo);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR32 = String.valueOf(num_r32 / -res);
                            denR32 = String.valueOf(den_r32 / -res);

                        } else if (num_r32 < 0 && den_r32 > 0) {
                            // Example: a31 = -0.5 (read as -1/2) and b12 = 3 give -3 over 2,
                            // written "-3/2".
                            long num_r32_positivo = Math.abs(num_r32);


                            a = Math.max(num_r32_positivo, den_r32);
                            b = Math.min(num_r32_positivo,den_r32);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR32 = String.valueOf(num_r32 / res);
                            denR32 = String.valueOf(den_r32 / res);

                        }

                        result.putString("r32", numR32 + "/" + denR32);
                    }


                    // Negativo / Positivo
                    if(resultado_float_r33==Math.round(resultado_float_r33)){
                        // Example: a31 = -1/3 and b13 = -9 give 9 over 3, reduced to 3 over 1, so
                        // the cell reads "3".
                        result.putString("r33",df.format(resultado_float_r33));
                    } else {
                        if (num_r33 > 0 && den_r33 > 0) {
                            a = Math.max(num_r33, den_r33);
                            b = Math.min(num_r33, den_r33);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR33 = String.valueOf(num_r33 / res);
                            denR33 = String.valueOf(den_r33 / res);

                        } else if (num_r33 < 0 && den_r33 < 0) {
                            long num_r33_positivo = Math.abs(num_r33);
                            long den_r33_positivo = Math.abs(den_r33);



                            a = Math.max(num_r33_positivo, den_r33_positivo);
                            b = Math.min(num_r33_positivo, den_r33_positivo);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR33 = String.valueOf(num_r33 / -res);
                            denR33 = String.valueOf(den_r33 / -res);

                        } else if (num_r33 > 0 && den_r33 < 0) {
                            long den_r33_positivo = Math.abs(den_r33);


                            // Example: a31 = 4/-9 and b13 = 1/5 give 4 over -45. Dividing by -1
                            // gives "-4/45".
                            a = Math.max(num_r33, den_r33_positivo);
                            b = Math.min(num_r33,den_r33_positivo);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR33 = String.valueOf(num_r33 / -res);
                            denR33 = String.valueOf(den_r33 / -res);

                        } else if (num_r33 < 0 && den_r33 > 0) {
                            long num_r33_positivo = Math.abs(num_r33);


                            a = Math.max(num_r33_positivo, den_r33);
                            b = Math.min(num_r33_positivo,den_r33);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR33 = String.valueOf(num_r33 / res);
                            denR33 = String.valueOf(den_r33 / res);

                        }

                        result.putString("r33", numR33 + "/" + denR33);
                    }


                    // Negativo / Positivo
                    if(resultado_float_r41==Math.round(resultado_float_r41)){
                        // Example: a41 = 2.5 (5/2) and b11 = 0.4 (2/5) give 10 over 10, reduced to
                        // 1 over 1, so the cell reads "1".
                        result.putString("r41",df.format(resultado_float_r41));
                    } else {
                        if (num_r41 > 0 && den_r41 > 0) {
                            a = Math.max(num_r41, den_r41);
                            b = Math.min(num_r41, den_r41);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR41 = String.valueOf(num_r41 / res);
                            denR41 = String.valueOf(den_r41 / res);

                        } else if (num_r41 < 0 && den_r41 < 0) {
                            // Example: a41 = -3/7 and b11 = 1/-2 give -3 over -14. Dividing by -1
                            // gives "3/14".
                            long num_r41_positivo = Math.abs(num_r41);
                            long den_r41_positivo = Math.abs(den_r41);



                            a = Math.max(num_r41_positivo, den_r41_positivo);
                            b = Math.min(num_r41_positivo, den_r41_positivo);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR41 = String.valueOf(num_r41 / -res);
                            denR41 = String.valueOf(den_r41 / -res);

                        } else if (num_r41 > 0 && den_r41 < 0) {
                            long den_r41_positivo = Math.abs(den_r41);


                            a = Math.max(num_r41, den_r41_positivo);
                            b = Math.min(num_r41,den_r41_positivo);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR41 = String.valueOf(num_r41 / -res);
                            denR41 = String.valueOf(den_r41 / -res);

                        } else if (num_r41 < 0 && den_r41 > 0) {
                            long num_r41_positivo = Math.abs(num_r41);


                            a = Math.max(num_r41_positivo, den_r41);
                            b = Math.min(num_r41_positivo,den_r41);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR41 = String.valueOf(num_r41 / res);
                            denR41 = String.valueOf(den_r41 / res);

                        }

                        result.putString("r41", numR41 + "/" + denR41);
                    }


                    // Negativo / Positivo
                    if(resultado_float_r42==Math.round(resultado_float_r42)){
                        // Example: a41 = 10 and b12 = -0.3 (-3/10) give -30 over 10, reduced to -3
                        // over 1, so the cell reads "-3".
                        result.putString("r42",df.format(resultado_float_r42));
                    } else {
                        if (num_r42 > 0 && den_r42 > 0) {
                            a = Math.max(num_r42, den_r42);
                            b = Math.min(num_r42, den_r42);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR42 = String.valueOf(num_r42 / res);
                            denR42 = String.valueOf(den_r42 / res);

                        } else if (num_r42 < 0 && den_r42 < 0) {
                            long num_r42_positivo = Math.abs(num_r42);
                            long den_r42_positivo = Math.abs(den_r42);



                            a = Math.max(num_r42_positivo, den_r42_positivo);
                            b = Math.min(num_r42_positivo, den_r42_positivo);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR42 = String.valueOf(num_r42 / -res);
                            denR42 = String.valueOf(den_r42 / -res);

                        } else if (num_r42 > 0 && den_r42 < 0) {
                            long den_r42_positivo = Math.abs(den_r42);


                            a = Math.max(num_r42, den_r42_positivo);
                            b = Math.min(num_r42,den_r42_positivo);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR42 = String.valueOf(num_r42 / -res);
                            denR42 = String.valueOf(den_r42 / -res);

                        } else if (num_r42 < 0 && den_r42 > 0) {
                            // Example: a41 = -7/4 and b12 = 3/5 give -21 over 20. The loop runs
                            // a=21, b=20, then res=20, b=1, then res=1, b=0, and the cell reads
                            // "-21/20".
                            long num_r42_positivo = Math.abs(num_r42);


                            a = Math.max(num_r42_positivo, den_r42);
                            b = Math.min(num_r42_positivo,den_r42);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR42 = String.valueOf(num_r42 / res);
                            denR42 = String.valueOf(den_r42 / res);

                        }

                        result.putString("r42", numR42 + "/" + denR42);
                    }


                    // Negativo / Positivo
                    if(resultado_float_r43==Math.round(resultado_float_r43)){
                        // Example: a41 = 3/8 and b13 = 16 give 48 over 8, reduced to 6 over 1, so
                        // the cell reads "6".
                        result.putString("r43",df.format(resultado_float_r43));
                    } else {
                        if (num_r43 > 0 && den_r43 > 0) {
                            a = Math.max(num_r43, den_r43);
                            b = Math.min(num_r43, den_r43);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR43 = String.valueOf(num_r43 / res);
                            denR43 = String.valueOf(den_r43 / res);

                        } else if (num_r43 < 0 && den_r43 < 0) {
                            long num_r43_positivo = Math.abs(num_r43);
                            long den_r43_positivo = Math.abs(den_r43);



                            a = Math.max(num_r43_positivo, den_r43_positivo);
                            b = Math.min(num_r43_positivo, den_r43_positivo);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR43 = String.valueOf(num_r43 / -res);
                            denR43 = String.valueOf(den_r43 / -res);

                        } else if (num_r43 > 0 && den_r43 < 0) {
                            long den_r43_positivo = Math.abs(den_r43);


                            a = Math.max(num_r43, den_r43_positivo);
                            b = Math.min(num_r43,den_r43_positivo);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            // Example: a41 = 9 and b13 = 2/-5 give 18 over -5. Dividing by -1
                            // gives "-18/5".
                            numR43 = String.valueOf(num_r43 / -res);
                            denR43 = String.valueOf(den_r43 / -res);

                        } else if (num_r43 < 0 && den_r43 > 0) {
                            long num_r43_positivo = Math.abs(num_r43);


                            a = Math.max(num_r43_positivo, den_r43);
                            b = Math.min(num_r43_positivo,den_r43);

                            do {
                                res = b;
                                b = (a) % b;
                                a = res;
                            } while (b != 0);

                            numR43 = String.valueOf(num_r43 / res);
                            denR43 = String.valueOf(den_r43 / res);

                        }

                        // Last cell stored. All twelve keys r11 to r43 now hold a string.
                        result.putString("r43", numR43 + "/" + denR43);
                    }

                    // Reached only after every cell has been stored. The action id names the route
                    // to the result destination, which receives the Bundle as its arguments.
                    navController.navigate(R.id.flecha_4x1x3Aresultado, result);

                } catch (NumberFormatException n) {

                    // Covers empty fields, stray characters, more than one "/", whole numbers
                    // outside the long range, and decimals whose reduced parts do not fit in a
                    // long.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException n) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** The exact fraction that a decimal such as "0.25" or "-1.5" stands for, reduced. */
    private static long[] decimalAFraccion(String texto) {
        // trim allows spaces around the number here, unlike the parseLong paths.
        // stripTrailingZeros turns "2.50" into 2.5, so the power of ten used below is as small as
        // possible.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // stripTrailingZeros turns "100.0" into 1E+2 with scale -2, and BigInteger.pow throws on a
        // negative exponent. Resetting the scale to 0 gives 100 over 1.
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        // The value equals unscaled / 10^scale. For 0.25 that is 25 over 100, reduced by the gcd
        // 25 to 1 over 4. For -1.5 it is -15 over 10, reduced by 5 to -3 over 2. The gcd is never
        // negative, so the denominator stays positive.
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // A bitLength above 63 means the value lies outside the long range. Throwing
        // NumberFormatException sends it to the fill-in toast. Long.MIN_VALUE has bitLength 63 and
        // passes.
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
        // Multiplying in BigInteger means the product cannot wrap around, even when both factors
        // are near the long limits. Only the reduced result has to fit.
        BigInteger num = BigInteger.valueOf(a).multiply(BigInteger.valueOf(c));
        BigInteger den = BigInteger.valueOf(b).multiply(BigInteger.valueOf(d));
        // gcd is never negative and is zero only when both parts are zero, which the
        // zero-denominator check rules out. With a zero numerator it equals the denominator's
        // magnitude, so 0 over 6 becomes 0 over 1. The denominator keeps its sign, so 1 over -2
        // stays with a negative denominator.
        BigInteger mcd = num.gcd(den);
        return new long[]{aLong(num.divide(mcd)), aLong(den.divide(mcd))};
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // The long range is -2^63 to 2^63-1. 2^63 has bitLength 64 and throws, while -2^63 has
        // bitLength 63 and converts exactly.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        // longValue is exact once the bit check has passed.
        return valor.longValue();
    }
}
