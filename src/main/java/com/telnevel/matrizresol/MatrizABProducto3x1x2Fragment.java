/*
 * Multiplies a three-by-one column A by a one-by-two row B, each entry typed as a fraction, a
 * decimal or an integer, and passes the six entries of the three-by-two product to a result
 * screen. onViewCreated connects five text fields to the MyKeyboard view and sets a click handler
 * on the calculate button. That handler parses each field into a numerator and denominator, stops
 * on any zero denominator, and forms entry (i,j) as a_i1 times b_1j through productoReducido,
 * which reduces with BigInteger and converts back with aLong. Each entry goes into a Bundle under
 * keys r11 to r32, as integer text when whole and as "n/d" with a positive denominator otherwise.
 * Input that fails to parse, or a result too large for a long, ends in a Toast instead of
 * navigation.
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
 * The fragment keeps the parsed entries, the Euclid scratch values and the result strings in
 * instance fields, so every press of the calculate button overwrites what the previous press left
 * behind.
 */
public class MatrizABProducto3x1x2Fragment extends Fragment{

    /**
     * Numerator and denominator of each entry of A and B after parsing. An integer field gets
     * denominator 1, a decimal field gets a reduced power-of-ten denominator, and only a field
     * with "/" can bring in zero or a negative denominator.
     */
    long num_a11 = 0;
    long num_a21 = 0;
    long num_a31 = 0;
    long den_a11 = 0;
    long den_a21 = 0;
    long den_a31 = 0;
    long num_b11 = 0;
    long num_b12 = 0;
    long den_b11 = 0;
    long den_b12 = 0;

    /**
     * Scratch values for the Euclid loops in the click handler, shared by all six result entries
     * and reused in turn. res ends each loop holding the greatest common divisor of the two
     * magnitudes.
     */
    long gcdA = 0;
    long gcdB = 0;
    long res = 0;

    /**
     * Text of the numerator and denominator of each non-whole result entry. They are read only in
     * the same branch that sets them, just before being joined as "n/d".
     */
    String numR11;
    String denR11;
    String numR12;
    String denR12;
    String numR21;
    String denR21;
    String numR22;
    String denR22;
    String numR31;
    String denR31;
    String numR32;
    String denR32;

    /**
     * Inflates the layout that holds the five input fields, the calculate button and the keyboard
     * view; false leaves attaching to the container to the fragment machinery.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_abproducto3x1x2, container, false );
    }

    /**
     * Runs after the layout exists, so every findViewById below can see its views. It sets up
     * input for all five fields and then the calculation behind the button.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up from the view, so the fragment must sit inside a navigation host; without one,
        // findNavController throws IllegalStateException and none of the listeners below get set.
        NavController navController = Navigation.findNavController(view);

        final Button bt_calcular = view.findViewById(R.id.bt_calcular);

        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a21 = view.findViewById(R.id.et_a21);
        final EditText et_a31 = view.findViewById(R.id.et_a31);
        final EditText et_b11 = view.findViewById(R.id.et_b11);
        final EditText et_b12 = view.findViewById(R.id.et_b12);

        // The on-screen keyboard built into this layout. It receives input only through the
        // InputConnection that each field's touch listener hands it.
        final MyKeyboard teclado = view.findViewById(R.id.teclado);

        // setRawInputType changes only the declared content type to plain text and leaves the
        // field's key listener as it is. Characters such as "/", "." and "-", which the parsing
        // below relies on, are not filtered by a numeric type.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Stops the system soft keyboard from opening when the field gets focus, so only the
        // built-in keyboard is used for typing.
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A fresh connection is made on every touch, so the keyboard always writes into
                // the field that was touched last.
                InputConnection connection = et_a11.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(connection);
                // Returning false lets the EditText still handle the touch itself, so it takes
                // focus and places the cursor as usual.
                return false;
            }
        });

        // Same setup as et_a11: text content type, no system keyboard, and the built-in keyboard
        // retargeted on touch.
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection connection2 = et_a21.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(connection2);
                return false;
            }
        });

        // Same setup as the fields above, for the third entry of column A.
        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection connection2 = et_a31.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(connection2);
                return false;
            }
        });

        // Same setup for the first entry of row B.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection connection2 = et_b11.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(connection2);
                return false;
            }
        });

        // Same setup for the second entry of row B.
        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection connection2 = et_b12.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(connection2);
                return false;
            }
        });

        // Parses all five fields first, checks the denominators, then computes and formats the six
        // products in order. Navigation happens only when every step succeeds; any exception
        // caught below leaves the user on this screen.
        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Collects one string per result entry, under keys r11 through r32, for the
                    // destination screen to read.
                    final Bundle bundle = new Bundle();

                    // Used only for whole results. "#.#" prints a whole double without a fraction
                    // part, so 2.0 becomes "2" and -4.0 becomes "-4".
                    DecimalFormat decimalFormat = new DecimalFormat("#.#");

                    // Each field is read as raw text; an empty field reaches Long.parseLong as ""
                    // and throws NumberFormatException, which the catch below turns into the
                    // "enter all values" message.
                    String s_a11 = et_a11.getText().toString();
                    String s_a21 = et_a21.getText().toString();
                    String s_a31 = et_a31.getText().toString();
                    String s_b11 = et_b11.getText().toString();
                    String s_b12 = et_b12.getText().toString();


                    // "/" is tested before ".", so "1.5/2" takes the fraction branch and fails in
                    // Long.parseLong("1.5"). Text before the first "/" is the numerator and the
                    // rest is the denominator.
                    if (s_a11.contains("/")) {
                        // For "3/-4", the numerator text is "3" and the denominator text is "-4",
                        // so a negative denominator is accepted here and its sign is fixed later.
                        // "3/" leaves "" and "1/2/3" leaves "2/3" as the denominator text, and
                        // both throw NumberFormatException.
                        String s_num_a11 = s_a11.substring(0,s_a11.indexOf("/"));
                        String s_den_a11 = s_a11.substring(s_a11.indexOf("/")+1);

                        num_a11 = Long.parseLong(s_num_a11);
                        den_a11 = Long.parseLong(s_den_a11);
                    }
                    else {
                        // Turns the decimal into the exact fraction that its digits stand for.
                        // For 1.25 the fraction is 5/4. For 0.5 the result is 1/2.
                        if (s_a11.contains(".")) {
                            long[] a11Fr = decimalAFraccion(s_a11);
                            num_a11 = a11Fr[0];
                            den_a11 = a11Fr[1];
                        }
                        else {
                            // A plain integer such as "-7" becomes -7/1. A value outside the long
                            // range makes parseLong throw NumberFormatException.
                            num_a11 = Long.parseLong(s_a11);
                            den_a11 = 1;
                        }
                    }

                    // Same three parsing cases as a11: a fraction with "/", a decimal with ".", or
                    // an integer over 1.
                    if (s_a21.contains("/")) {
                        String s_num_a21 = s_a21.substring(0,s_a21.indexOf("/"));
                        String s_den_a21 = s_a21.substring(s_a21.indexOf("/")+1);

                        num_a21 = Long.parseLong(s_num_a21);
                        den_a21 = Long.parseLong(s_den_a21);
                    }
                    else {
                        if (s_a21.contains(".")) {
                            long[] a21Fr = decimalAFraccion(s_a21);
                            num_a21 = a21Fr[0];
                            den_a21 = a21Fr[1];
                        }
                        else {
                            num_a21 = Long.parseLong(s_a21);
                            den_a21 = 1;
                        }
                    }

                    // Same parsing rules for the third entry of column A.
                    if (s_a31.contains("/")) {
                        String s_num_a31 = s_a31.substring(0,s_a31.indexOf("/"));
                        String s_den_a31 = s_a31.substring(s_a31.indexOf("/")+1);

                        num_a31 = Long.parseLong(s_num_a31);
                        den_a31 = Long.parseLong(s_den_a31);

                    }
                    else {
                        if (s_a31.contains(".")) {
                            long[] a31Fr = decimalAFraccion(s_a31);
                            num_a31 = a31Fr[0];
                            den_a31 = a31Fr[1];
                        }
                        else {
                            num_a31 = Long.parseLong(s_a31);
                            den_a31 = 1;
                        }
                    }



                    // Same parsing rules for the first entry of row B.
                    if (s_b11.contains("/")) {
                        String s_num_b11 = s_b11.substring(0,s_b11.indexOf("/"));
                        String s_den_b11 = s_b11.substring(s_b11.indexOf("/")+1);

                        num_b11 = Long.parseLong(s_num_b11);
                        den_b11 = Long.parseLong(s_den_b11);
                    }
                    else {
                        if (s_b11.contains(".")) {
                            long[] b11Fr = decimalAFraccion(s_b11);
                            num_b11 = b11Fr[0];
                            den_b11 = b11Fr[1];
                        }
                        else {
                            num_b11 = Long.parseLong(s_b11);
                            den_b11 = 1;
                        }
                    }

                    // Same parsing rules for the second entry of row B.
                    if (s_b12.contains("/")) {
                        String s_num_b12 = s_b12.substring(0,s_b12.indexOf("/"));
                        String s_den_b12 = s_b12.substring(s_b12.indexOf("/")+1);

                        num_b12 = Long.parseLong(s_num_b12);
                        den_b12 = Long.parseLong(s_den_b12);
                    }
                    else {
                        if (s_b12.contains(".")) {
                            long[] b12Fr = decimalAFraccion(s_b12);
                            num_b12 = b12Fr[0];
                            den_b12 = b12Fr[1];
                        }
                        else {
                            num_b12 = Long.parseLong(s_b12);
                            den_b12 = 1;
                        }
                    }

                    // Only the "/" branch can produce a zero denominator, since decimals give
                    // powers of ten and integers give 1. The check runs after all five fields are
                    // parsed and before any product, because productoReducido and the sign
                    // branches below have no case for a zero denominator.
                    if (den_a11 == 0 || den_a21 == 0 || den_a31 == 0 || den_b11 == 0
                            || den_b12 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //Fracciones de A*B
                    long[] producto11 = productoReducido(num_a11, den_a11, num_b11, den_b11);
                    // Entry (i,j) of the product is a_i1 times b_1j, already reduced by
                    // productoReducido. For a11 = 2/3 and b11 = 9/4, the product is 18/12, reduced
                    // to 3/2. The sign stays where the BigInteger division leaves it, so the
                    // denominator can still be negative here.
                    long num_AB11 = producto11[0];
                    long den_AB11 = producto11[1];
                    long[] producto12 = productoReducido(num_a11, den_a11, num_b12, den_b12);
                    long num_AB12 = producto12[0];
                    long den_AB12 = producto12[1];

                    // Row 2 pairs a21 with each entry of B, and row 3 below does the same with
                    // a31, giving six entries.
                    long[] producto21 = productoReducido(num_a21, den_a21, num_b11, den_b11);
                    long num_AB21 = producto21[0];
                    long den_AB21 = producto21[1];
                    long[] producto22 = productoReducido(num_a21, den_a21, num_b12, den_b12);
                    long num_AB22 = producto22[0];
                    long den_AB22 = producto22[1];

                    long[] producto31 = productoReducido(num_a31, den_a31, num_b11, den_b11);
                    long num_AB31 = producto31[0];
                    long den_AB31 = producto31[1];
                    long[] producto32 = productoReducido(num_a31, den_a31, num_b12, den_b12);
                    long num_AB32 = producto32[0];
                    long den_AB32 = producto32[1];

                    // The double values serve only to decide below whether an entry is whole. The
                    // exact result still comes from the long numerator and denominator.
                    double fr_AB11 = (double)num_AB11/den_AB11;
                    double fr_AB12 = (double)num_AB12/den_AB12;
                    double fr_AB21 = (double)num_AB21/den_AB21;
                    double fr_AB22 = (double)num_AB22/den_AB22;
                    double fr_AB31 = (double)num_AB31/den_AB31;
                    double fr_AB32 = (double)num_AB32/den_AB32;


                    // An entry counts as whole when its double equals its own rounding. 6/3
                    // reduces to 2/1, gives 2.0 and is written as "2". A denominator of -1, such
                    // as 2/-1, gives -2.0 and also lands here, which is why this branch needs no
                    // sign handling.
                    if (fr_AB11 == Math.round(fr_AB11)) {
                        bundle.putString("r11", decimalFormat.format(fr_AB11));
                    }
                    else {
                        //si las dos son positivas:
                        if (num_AB11 > 0 && den_AB11 > 0) {

                            // Euclid's algorithm on the larger and the smaller value. Both are
                            // positive here, so the modulo never sees a zero divisor on the first
                            // pass.
                            gcdA = Math.max(num_AB11,den_AB11);
                            gcdB = Math.min(num_AB11,den_AB11);//minimo nro positivo
                            // Each pass moves the smaller value into res and replaces it by the
                            // remainder. For 3 and 4: res=3, remainder 4%3=1; then res=1,
                            // remainder 3%1=0, so the loop ends with res=1.
                            do {
                                res = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = res;
                            } while (gcdB != 0);

                            // Dividing both parts by their common divisor keeps the value and
                            // leaves both positive.
                            numR11 = String.valueOf(num_AB11/res);
                            denR11 = String.valueOf(den_AB11/res);

                        } //si los dos son negativos
                        else {
                            // Both parts negative, as from -1/2 times 1/-3, which gives -1/-6. The
                            // loop runs on the magnitudes, and dividing by -res makes both parts
                            // positive, so "1/6" is written.
                            if (num_AB11 < 0 && den_AB11 < 0) {
                                long numAB_abs = Math.abs(num_AB11);//positivo
                                long denAB_abs = Math.abs(den_AB11);//positivo

                                gcdA = Math.max(numAB_abs,denAB_abs);//maximo nro positivo
                                gcdB = Math.min(numAB_abs,denAB_abs);//minimo nro positivo
                                do {
                                    res = gcdB;
                                    gcdB = gcdA%gcdB;
                                    gcdA = res;
                                } while (gcdB != 0);

                                // -res is negative, so this division flips both signs as well as
                                // reducing.
                                numR11 = String.valueOf(num_AB11/(-res));
                                denR11 = String.valueOf(den_AB11/(-res));

                            } //si el numerador es positivo y el denominador es negativo
                            else {
                                // Negative denominator only: dividing both parts by -res moves the
                                // minus sign onto the numerator.
                                if (num_AB11 > 0 && den_AB11 < 0) {
                                    long denAB_abs = Math.abs(den_AB11);

                                    gcdA = Math.max(num_AB11,denAB_abs);//maximo nro positivo
                                    gcdB = Math.min(num_AB11,denAB_abs);//minimo nro positivo
                                    do {
                                        res = gcdB;
                                        gcdB = gcdA%gcdB;
                                        gcdA = res;
                                    } while (gcdB != 0);

                                    // For 3/-4: res=1, so 3/(-1) gives -3 and -4/(-1) gives 4, and
                                    // the entry is written as "-3/4".
                                    numR11 = String.valueOf(num_AB11/(-res));
                                    denR11 = String.valueOf(den_AB11/(-res));

                                } //si el numerador es negativo y el denominador es positivo
                                else {
                                    // Negative numerator only: the sign is already on the
                                    // numerator, so dividing by res keeps it there and the
                                    // denominator stays positive.
                                    if (num_AB11 < 0 && den_AB11 > 0) {
                                        long numAB_abs = Math.abs(num_AB11);
                                        gcdA = Math.max(numAB_abs,den_AB11);
                                        gcdB = Math.min(numAB_abs,den_AB11);
                                        do {
                                            res = gcdB;
                                            gcdB = gcdA%gcdB;
                                            gcdA = res;
                                        } while (gcdB != 0);

                                        // For -5/10, gcd 5 gives -1 and 2, written as "-1/2".
                                        numR11 = String.valueOf(num_AB11/res);
                                        denR11 = String.valueOf(den_AB11/res);
                                    }
                                }
                            }
                        }
                        // A non-whole value means the numerator is nonzero, and the denominator is
                        // nonzero after the check above. Exactly one of the four sign branches has
                        // therefore just set numR11 and denR11.
                        bundle.putString("r11", numR11+"/"+denR11);
                    }
                    // Entry (1,2), a11 times b12, written under "r12" by the same whole-number
                    // test and sign branches as entry (1,1).
                    if (fr_AB12 == Math.round(fr_AB12)) {
                        bundle.putString("r12", decimalFormat.format(fr_AB12));
                    }
                    else {
                        //si las dos son positivas:
                        if (num_AB12 > 0 && den_AB12 > 0) {

                            gcdA = Math.max(num_AB12,den_AB12);
                            gcdB = Math.min(num_AB12,den_AB12);//minimo nro positivo
                            do {
                                res = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = res;
                            } while (gcdB != 0);

                            numR12 = String.valueOf(num_AB12/res);
                            denR12 = String.valueOf(den_AB12/res);

                        } //si los dos son negativos
                        else {
                            if (num_AB12 < 0 && den_AB12 < 0) {
                                long numAB_abs = Math.abs(num_AB12);//positivo
                                long denAB_abs = Math.abs(den_AB12);//positivo

                                gcdA = Math.max(numAB_abs,denAB_abs);//maximo nro positivo
                                gcdB = Math.min(numAB_abs,denAB_abs);//minimo nro positivo
                                do {
                                    res = gcdB;
                                    gcdB = gcdA%gcdB;
                                    gcdA = res;
                                } while (gcdB != 0);

                                numR12 = String.valueOf(num_AB12/(-res));
                                denR12 = String.valueOf(den_AB12/(-res));

                            } //si el numerador es positivo y el denominador es negativo
                            else {
                                if (num_AB12 > 0 && den_AB12 < 0) {
                                    long denAB_abs = Math.abs(den_AB12);

                                    gcdA = Math.max(num_AB12,denAB_abs);//maximo nro positivo
                                    gcdB = Math.min(num_AB12,denAB_abs);//minimo nro positivo
                                    do {
                                        res = gcdB;
                                        gcdB = gcdA%gcdB;
                                        gcdA = res;
                                    } while (gcdB != 0);

                                    numR12 = String.valueOf(num_AB12/(-res));
                                    denR12 = String.valueOf(den_AB12/(-res));

                                } //si el numerador es negativo y el denominador es positivo
                                else {
                                    if (num_AB12 < 0 && den_AB12 > 0) {
                                        long numAB_abs = Math.abs(num_AB12);
                                        gcdA = Math.max(numAB_abs,den_AB12);
                                        gcdB = Math.min(numAB_abs,den_AB12);
                                        do {
                                            res = gcdB;
                                            gcdB = gcdA%gcdB;
                                            gcdA = res;
                                        } while (gcdB != 0);

                                        numR12 = String.valueOf(num_AB12/res);
                                        denR12 = String.valueOf(den_AB12/res);
                                    }
                                }
                            }
                        }
                        bundle.putString("r12", numR12+"/"+denR12);
                    }

                    // Entry (2,1), a21 times b11, written under "r21" by the same procedure.
                    if (fr_AB21 == Math.round(fr_AB21)) {
                        bundle.putString("r21", decimalFormat.format(fr_AB21));
                    }
                    else {
                        //si las dos son positivas:
                        if (num_AB21 > 0 && den_AB21 > 0) {

                            gcdA = Math.max(num_AB21,den_AB21);
                            gcdB = Math.min(num_AB21,den_AB21);//minimo nro positivo
                            do {
                                res = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = res;
                            } while (gcdB != 0);

                            numR21 = String.valueOf(num_AB21/res);
                            denR21 = String.valueOf(den_AB21/res);

                        } //si los dos son negativos
                        else {
                            if (num_AB21 < 0 && den_AB21 < 0) {
                                long numAB_abs = Math.abs(num_AB21);//positivo
                                long denAB_abs = Math.abs(den_AB21);//positivo

                                gcdA = Math.max(numAB_abs,denAB_abs);//maximo nro positivo
                                gcdB = Math.min(numAB_abs,denAB_abs);//minimo nro positivo
                                do {
                                    res = gcdB;
                                    gcdB = gcdA%gcdB;
                                    gcdA = res;
                                } while (gcdB != 0);

                                numR21 = String.valueOf(num_AB21/(-res));
                                denR21 = String.valueOf(den_AB21/(-res));

                            } //si el numerador es positivo y el denominador es negativo
                            else {
                                if (num_AB21 > 0 && den_AB21 < 0) {
                                    long denAB_abs = Math.abs(den_AB21);

                                    gcdA = Math.max(num_AB21,denAB_abs);//maximo nro positivo
                                    gcdB = Math.min(num_AB21,denAB_abs);//minimo nro positivo
                                    do {
                                        res = gcdB;
                                        gcdB = gcdA%gcdB;
                                        gcdA = res;
                                    } while (gcdB != 0);

                                    numR21 = String.valueOf(num_AB21/(-res));
                                    denR21 = String.valueOf(den_AB21/(-res));

                                } //si el numerador es negativo y el denominador es positivo
                                else {
                                    if (num_AB21 < 0 && den_AB21 > 0) {
                                        long numAB_abs = Math.abs(num_AB21);
                                        gcdA = Math.max(numAB_abs,den_AB21);
                                        gcdB = Math.min(numAB_abs,den_AB21);
                                        do {
                                            res = gcdB;
                                            gcdB = gcdA%gcdB;
                                            gcdA = res;
                                        } while (gcdB != 0);

                                        numR21 = String.valueOf(num_AB21/res);
                                        denR21 = String.valueOf(den_AB21/res);
                                    }
                                }
                            }
                        }
                        bundle.putString("r21", numR21+"/"+denR21);
                    }
                    // Entry (2,2), a21 times b12, written under "r22" by the same procedure.
                    if (fr_AB22 == Math.round(fr_AB22)) {
                        bundle.putString("r22", decimalFormat.format(fr_AB22));
                    }
                    else {
                        //si las dos son positivas:
                        if (num_AB22 > 0 && den_AB22 > 0) {

                            gcdA = Math.max(num_AB22,den_AB22);
                            gcdB = Math.min(num_AB22,den_AB22);//minimo nro positivo
                            do {
                                res = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = res;
                            } while (gcdB != 0);

                            numR22 = String.valueOf(num_AB22/res);
                            denR22 = String.valueOf(den_AB22/res);

                        } //si los dos son negativos
                        else {
                            if (num_AB22 < 0 && den_AB22 < 0) {
                                long numAB_abs = Math.abs(num_AB22);//positivo
                                long denAB_abs = Math.abs(den_AB22);//positivo

                                gcdA = Math.max(numAB_abs,denAB_abs);//maximo nro positivo
                                gcdB = Math.min(numAB_abs,denAB_abs);//minimo nro positivo
                                do {
                                    res = gcdB;
                                    gcdB = gcdA%gcdB;
                                    gcdA = res;
                                } while (gcdB != 0);

                                numR22 = String.valueOf(num_AB22/(-res));
                                denR22 = String.valueOf(den_AB22/(-res));

                            } //si el numerador es positivo y el denominador es negativo
                            else {
                                if (num_AB22 > 0 && den_AB22 < 0) {
                                    long denAB_abs = Math.abs(den_AB22);

                                    gcdA = Math.max(num_AB22,denAB_abs);//maximo nro positivo
                                    gcdB = Math.min(num_AB22,denAB_abs);//minimo nro positivo
                                    do {
                                        res = gcdB;
                                        gcdB = gcdA%gcdB;
                                        gcdA = res;
                                    } while (gcdB != 0);

                                    numR22 = String.valueOf(num_AB22/(-res));
                                    denR22 = String.valueOf(den_AB22/(-res));

                                } //si el numerador es negativo y el denominador es positivo
                                else {
                                    if (num_AB22 < 0 && den_AB22 > 0) {
                                        long numAB_abs = Math.abs(num_AB22);
                                        gcdA = Math.max(numAB_abs,den_AB22);
                                        gcdB = Math.min(numAB_abs,den_AB22);
                                        do {
                                            res = gcdB;
                                            gcdB = gcdA%gcdB;
                                            gcdA = res;
                                        } while (gcdB != 0);

                                        numR22 = String.valueOf(num_AB22/res);
                                        denR22 = String.valueOf(den_AB22/res);
                                    }
                                }
                            }
                        }
                        bundle.putString("r22", numR22+"/"+denR22);
                    }

                    // Entry (3,1), a31 times b11, written under "r31" by the same procedure.
                    if (fr_AB31 == Math.round(fr_AB31)) {
                        bundle.putString("r31", decimalFormat.format(fr_AB31));
                    }
                    else {
                        //si las dos son positivas:
                        if (num_AB31 > 0 && den_AB31 > 0) {

                            gcdA = Math.max(num_AB31,den_AB31);
                            gcdB = Math.min(num_AB31,den_AB31);//minimo nro positivo
                            do {
                                res = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = res;
                            } while (gcdB != 0);

                            numR31 = String.valueOf(num_AB31/res);
                            denR31 = String.valueOf(den_AB31/res);

                        } //si los dos son negativos
                        else {
                            if (num_AB31 < 0 && den_AB31 < 0) {
                                long numAB_abs = Math.abs(num_AB31);//positivo
                                long denAB_abs = Math.abs(den_AB31);//positivo

                                gcdA = Math.max(numAB_abs,denAB_abs);//maximo nro positivo
                                gcdB = Math.min(numAB_abs,denAB_abs);//minimo nro positivo
                                do {
                                    res = gcdB;
                                    gcdB = gcdA%gcdB;
                                    gcdA = res;
                                } while (gcdB != 0);

                                numR31 = String.valueOf(num_AB31/(-res));
                                denR31 = String.valueOf(den_AB31/(-res));

                            } //si el numerador es positivo y el denominador es negativo
                            else {
                                if (num_AB31 > 0 && den_AB31 < 0) {
                                    long denAB_abs = Math.abs(den_AB31);

                                    gcdA = Math.max(num_AB31,denAB_abs);//maximo nro positivo
                                    gcdB = Math.min(num_AB31,denAB_abs);//minimo nro positivo
                                    do {
                                        res = gcdB;
                                        gcdB = gcdA%gcdB;
                                        gcdA = res;
                                    } while (gcdB != 0);

                                    numR31 = String.valueOf(num_AB31/(-res));
                                    denR31 = String.valueOf(den_AB31/(-res));

                                } //si el numerador es negativo y el denominador es positivo
                                else {
                                    if (num_AB31 < 0 && den_AB31 > 0) {
                                        long numAB_abs = Math.abs(num_AB31);
                                        gcdA = Math.max(numAB_abs,den_AB31);
                                        gcdB = Math.min(numAB_abs,den_AB31);
                                        do {
                                            res = gcdB;
                                            gcdB = gcdA%gcdB;
                                            gcdA = res;
                                        } while (gcdB != 0);

                                        numR31 = String.valueOf(num_AB31/res);
                                        denR31 = String.valueOf(den_AB31/res);
                                    }
                                }
                            }
                        }
                        bundle.putString("r31", numR31+"/"+denR31);
                    }
                    // Entry (3,2), a31 times b12, written under "r32" by the same procedure.
                    if (fr_AB32 == Math.round(fr_AB32)) {
                        bundle.putString("r32", decimalFormat.format(fr_AB32));
                    }
                    else {
                        //si las dos son positivas:
                        if (num_AB32 > 0 && den_AB32 > 0) {

                            gcdA = Math.max(num_AB32,den_AB32);
                            gcdB = Math.min(num_AB32,den_AB32);//minimo nro positivo
                            do {
                                res = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = res;
                            } while (gcdB != 0);

                            numR32 = String.valueOf(num_AB32/res);
                            denR32 = String.valueOf(den_AB32/res);

                        } //si los dos son negativos
                        else {
                            if (num_AB32 < 0 && den_AB32 < 0) {
                                long numAB_abs = Math.abs(num_AB32);//positivo
                                long denAB_abs = Math.abs(den_AB32);//positivo

                                gcdA = Math.max(numAB_abs,denAB_abs);//maximo nro positivo
                                gcdB = Math.min(numAB_abs,denAB_abs);//minimo nro positivo
                                do {
                                    res = gcdB;
                                    gcdB = gcdA%gcdB;
                                    gcdA = res;
                                } while (gcdB != 0);

                                numR32 = String.valueOf(num_AB32/(-res));
                                denR32 = String.valueOf(den_AB32/(-res));

                            } //si el numerador es positivo y el denominador es negativo
                            else {
                                if (num_AB32 > 0 && den_AB32 < 0) {
                                    long denAB_abs = Math.abs(den_AB32);

                                    gcdA = Math.max(num_AB32,denAB_abs);//maximo nro positivo
                                    gcdB = Math.min(num_AB32,denAB_abs);//minimo nro positivo
                                    do {
                                        res = gcdB;
                                        gcdB = gcdA%gcdB;
                                        gcdA = res;
                                    } while (gcdB != 0);

                                    numR32 = String.valueOf(num_AB32/(-res));
                                    denR32 = String.valueOf(den_AB32/(-res));

                                } //si el numerador es negativo y el denominador es positivo
                                else {
                                    if (num_AB32 < 0 && den_AB32 > 0) {
                                        long numAB_abs = Math.abs(num_AB32);
                                        gcdA = Math.max(numAB_abs,den_AB32);
                                        gcdB = Math.min(numAB_abs,den_AB32);
                                        do {
                                            res = gcdB;
                                            gcdB = gcdA%gcdB;
                                            gcdA = res;
                                        } while (gcdB != 0);

                                        numR32 = String.valueOf(num_AB32/res);
                                        denR32 = String.valueOf(den_AB32/res);
                                    }
                                }
                            }
                        }
                        // Last of the six keys; by this point every key from r11 to r32 holds
                        // either integer text or "n/d".
                        bundle.putString("r32", numR32+"/"+denR32);
                    }

                    // Reached only when parsing, the zero-denominator check and all six products
                    // succeeded. The bundle goes with the navigation action to the result screen.
                    navController.navigate(R.id.flecha_3x1x2Aresultado, bundle);
                }
                catch (NumberFormatException e) {
                    // Catches every parse failure: an empty field, stray characters, a malformed
                    // fraction, a long out of range, and a decimal whose reduced parts exceed a
                    // long in decimalAFraccion.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
                catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /** The exact fraction that a decimal such as "0.25" or "-1.5" stands for, reduced. */
    private static long[] decimalAFraccion(String texto) {
        // Leading and trailing spaces are trimmed before parsing. Stripping trailing zeros keeps
        // the power of ten small: "1.250" becomes 1.25, with scale 2.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // Whole values can strip to a negative scale, such as "100.0" giving 1E+2 with scale -2.
        // BigInteger.pow throws ArithmeticException for a negative exponent, so the scale is reset
        // to 0 first, giving 100 over 1.
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        // The decimal equals its unscaled digits over ten to the scale. For 1.25, that is 125 over
        // 100.
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        // BigInteger.gcd is never negative, so the sign stays on the numerator. -1.5 gives -15/10,
        // with gcd 5, and becomes -3/2.
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // A long holds values of at most 63 bits besides the sign. Larger parts throw
        // NumberFormatException, so they reach the same "enter all values" message as other bad
        // input.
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
        // Multiplying in BigInteger cannot overflow, so a product of two long numerators is exact
        // before reduction.
        BigInteger num = BigInteger.valueOf(a).multiply(BigInteger.valueOf(c));
        BigInteger den = BigInteger.valueOf(b).multiply(BigInteger.valueOf(d));
        // The gcd is positive because the denominator is nonzero after the click handler's check.
        // Dividing by it leaves each sign where it was, so a negative denominator such as -6 stays
        // negative here.
        BigInteger mcd = num.gcd(den);
        // Both parts go through aLong, so either one that still exceeds a long after reduction
        // throws ArithmeticException, which the click handler turns into its "too large" message.
        return new long[]{aLong(num.divide(mcd)), aLong(den.divide(mcd))};
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // A bit length over 63 means the value lies outside the long range; at 63 or fewer,
        // longValue returns it unchanged.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }
}
