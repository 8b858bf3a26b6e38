/*
 * Multiplies a two-by-one column of fractions (a11, a21) by a one-by-three row (b11, b12, b13) and
 * passes the six products to a result screen. onCreateView inflates the layout. onViewCreated then
 * points each of the five input fields at the on-screen keyboard view and attaches the calculate
 * listener. On each press, every field is parsed as n/d, a decimal or a whole number into the
 * shared numerator and denominator fields, and each entry a_i1 times b_1j is formed exactly by
 * productoReducido. Each entry is stored in a Bundle under keys r11 to r23, as a whole number when
 * its quotient is integral and as a sign-normalised fraction otherwise. Bad or oversized input
 * ends in a Toast instead of navigation.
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

/**
 * The parsed inputs and the scratch values of the latest calculation live in instance fields, so
 * each press overwrites what the previous one wrote. In this class, only the click handler reads
 * or writes them.
 */
public class MatrizABProducto2x1x3Fragment extends Fragment
{

    /**
     * Numerator and denominator of each input entry, set during parsing on every press. The
     * denominator is 1 for whole-number input and comes from decimalAFraccion for decimal input.
     * For n/d input it is taken literally, sign and zero included, which is why the zero check and
     * the four sign cases further down are needed.
     */
    long num_a11 = 0, num_a21 = 0, den_a11 = 0, den_a21 = 0, num_b11 = 0, num_b12 = 0, num_b13 = 0,
    den_b11 = 0, den_b12 = 0, den_b13 = 0;
    /**
     * Registers for the Euclid loop used when formatting a fraction. gcdHigher and gcdLower hold
     * the pair being reduced, and res ends up holding their greatest common divisor. They are
     * shared by all six entries, so every block sets both before it loops.
     */
    long gcdHigher=0, gcdLower=0, res=0;
    /**
     * Text of each result's reduced numerator and denominator. These are assigned only on that
     * entry's fraction path and joined as num/den when the entry is stored.
     */
    String numR11, numR12, numR13, numR21, numR22, numR23, denR11, denR12, denR13, denR21, denR22, denR23;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_matriz_abproducto2x1x3, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Setup happens here, once the fragment's view exists, because every lookup below works
        // from that view.
        super.onViewCreated(view, savedInstanceState);

        // Found from the created view, so this fragment has to sit inside a navigation host. The
        // click listener captures the controller for its final navigate call.
        NavController navController = Navigation.findNavController(view);

        // Every widget is looked up in the layout just inflated. The five fields are final because
        // the anonymous listeners capture them.
        Button bt_calcular = view.findViewById(R.id.bt_calcular);
        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a21 = view.findViewById(R.id.et_a21);
        final EditText et_b11 = view.findViewById(R.id.et_b11);
        final EditText et_b12 = view.findViewById(R.id.et_b12);
        final EditText et_b13 = view.findViewById(R.id.et_b13);
        // Custom keyboard view from the same layout. It is given the input connection of whichever
        // field was touched last.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // A11
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Keeps the system soft keyboard from opening when a11 gains focus, leaving typing to the
        // in-layout keyboard. The raw text input type set just before still lets the field accept
        // text.
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener()
        {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                // Each touch builds a fresh input connection to a11 and hands it to the keyboard
                // view, so the keys pressed afterwards edit this field until another field is
                // touched.
                InputConnection inputConnection = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                // Returning false leaves the event unconsumed, so the EditText still handles it as
                // usual, taking focus and placing the cursor.
                return false;
            }

        });

        // A21
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Same wiring as a11: the system keyboard is suppressed for a21 and the custom keyboard is
        // redirected to it on touch.
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener()
        {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                InputConnection inputConnection = et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }

        });

        // B11
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // b11 gets the same treatment, so all five fields share the one keyboard view and only the
        // touched field receives input.
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener()
        {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                InputConnection inputConnection = et_b11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }

        });

        // B12
        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // b12, wired like the others.
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener()
        {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                InputConnection inputConnection = et_b12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }

        });

        // B13
        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // b13, the last of the five fields; each listener hands over a connection to its own field
        // only.
        et_b13.setShowSoftInputOnFocus(false);
        et_b13.setOnTouchListener(new View.OnTouchListener()
        {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent)
            {
                InputConnection inputConnection = et_b13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }

        });

        // Each press runs the whole calculation: parse the five fields, check the denominators,
        // multiply, format and navigate. Anything that throws or returns early stops before
        // navigate, so a partially filled bundle is never sent.
        bt_calcular.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // A single try block spans parsing, multiplication and formatting, so one bad
                // field aborts the entire press.
                try
                {
                    // A new Bundle on each press keeps keys from an earlier press out of this one.
                    Bundle bundle = new Bundle();
                    // Used only for integral quotients. With this pattern they print without a
                    // decimal point, so 6.0 becomes 6 and -2.0 becomes -2.
                    DecimalFormat numberFormat_punto = new DecimalFormat("#.#");

                    // On the n/d and whole-number paths the text is used untrimmed. Surrounding
                    // spaces or an empty field therefore make Long.parseLong throw
                    // NumberFormatException, which the catch turns into the fill-in-all-values
                    // Toast.
                    String a11 = et_a11.getText().toString();
                    String a21 = et_a21.getText().toString();
                    String b11 = et_b11.getText().toString();
                    String b12 = et_b12.getText().toString();
                    String b13 = et_b13.getText().toString();

                    /****************** *************
                     ******** COMPROBACION DE QUE A11
                     ******** SE INGRESO COMO FRACC.
                     ****************************** */

                    if ( a11.contains("/") )
                    {
                        String fr_a11 = a11;
                        // The text splits at the first slash, so 3/4 gives num 3 and den 4.
                        // Anything after a second slash stays in den, so 1/2/3 fails to parse. A
                        // missing side, as in 3/, leaves an empty string that also throws.
                        String num = fr_a11.substring(0, fr_a11.indexOf("/"));
                        String den = fr_a11.substring(fr_a11.indexOf("/")+1);

                        // A zero or negative den parses without error here. Zero is rejected only
                        // after all five fields are read, and a negative sign is carried through
                        // to the formatting cases.
                        num_a11 = Long.parseLong(num);
                        den_a11 = Long.parseLong(den);
                    }
                    else
                    {
                        // The slash test comes first, so text such as 1.5/2 takes the n/d path and
                        // fails in Long.parseLong. Any text with a dot and no slash is converted
                        // exactly: 0.75 becomes 3/4, not a rounded double.
                        if ( a11.contains(".") )
                        {
                            long[] a11Fr = decimalAFraccion(a11);
                            num_a11 = a11Fr[0];
                            den_a11 = a11Fr[1];
                        }
                        else
                        {
                            // Whole numbers get denominator 1, so every entry enters the
                            // multiplication in the same numerator-over-denominator form.
                            num_a11 = Long.parseLong(a11);
                            den_a11 = 1;
                        }
                    }

                    /****************** *************
                     ******** COMPROBACION DE QUE A21
                     ******** SE INGRESO COMO FRACC.
                     ****************************** */

                    if ( a21.contains("/") )
                    {
                        String fr_a21 = a21;
                        String num = fr_a21.substring(0, fr_a21.indexOf("/"));
                        String den = fr_a21.substring(fr_a21.indexOf("/")+1);

                        // Same three-way parse as a11, applied to a21, which feeds the second row
                        // of the result.
                        num_a21 = Long.parseLong(num);
                        den_a21 = Long.parseLong(den);
                    }
                    else
                    {
                        if ( a21.contains(".") )
                        {
                            // decimalAFraccion returns lowest terms with a positive denominator,
                            // so this path never produces the zero that the later check looks for.
                            long[] a21Fr = decimalAFraccion(a21);
                            num_a21 = a21Fr[0];
                            den_a21 = a21Fr[1];
                        }
                        else
                        {
                            num_a21 = Long.parseLong(a21);
                            den_a21 = 1;
                        }
                    }

                    /****************** *************
                     ******** COMPROBACION DE QUE B11
                     ******** SE INGRESO COMO FRACC.
                     ****************************** */

                    if ( b11.contains("/") )
                    {
                        String fr_b11 = b11;
                        String num = fr_b11.substring(0, fr_b11.indexOf("/"));
                        String den = fr_b11.substring(fr_b11.indexOf("/")+1);

                        // b11 is used by both rows, in r11 and r21, so one bad b11 blocks the
                        // whole result.
                        num_b11 = Long.parseLong(num);
                        den_b11 = Long.parseLong(den);
                    }
                    else
                    {
                        if ( b11.contains(".") )
                        {
                            long[] b11Fr = decimalAFraccion(b11);
                            num_b11 = b11Fr[0];
                            den_b11 = b11Fr[1];
                        }
                        else
                        {
                            // Long.parseLong accepts a leading minus or plus sign, so -5 becomes
                            // -5/1. Text outside the long range throws NumberFormatException.
                            num_b11 = Long.parseLong(b11);
                            den_b11 = 1;
                        }
                    }

                    /****************** *************
                     ******** COMPROBACION DE QUE B12
                     ******** SE INGRESO COMO FRACC.
                     ****************************** */

                    if ( b12.contains("/") )
                    {
                        String fr_b12 = b12;
                        String num = fr_b12.substring(0, fr_b12.indexOf("/"));
                        String den = fr_b12.substring(fr_b12.indexOf("/")+1);

                        // b12 feeds the middle column, r12 and r22.
                        num_b12 = Long.parseLong(num);
                        den_b12 = Long.parseLong(den);
                    }
                    else
                    {
                        if ( b12.contains(".") )
                        {
                            long[] b12Fr = decimalAFraccion(b12);
                            num_b12 = b12Fr[0];
                            den_b12 = b12Fr[1];
                        }
                        else
                        {
                            // Whole-number b12, for example 4, becomes 4/1.
                            num_b12 = Long.parseLong(b12);
                            den_b12 = 1;
                        }
                    }

                    /****************** *************
                     ******** COMPROBACION DE QUE B13
                     ******** SE INGRESO COMO FRACC.
                     ****************************** */

                    if ( b13.contains("/") )
                    {
                        String fr_b13 = b13;
                        String num = fr_b13.substring(0, fr_b13.indexOf("/"));
                        String den = fr_b13.substring(fr_b13.indexOf("/")+1);

                        // b13 feeds the last column, r13 and r23.
                        num_b13 = Long.parseLong(num);
                        den_b13 = Long.parseLong(den);
                    }
                    else
                    {
                        if ( b13.contains(".") )
                        {
                            long[] b13Fr = decimalAFraccion(b13);
                            num_b13 = b13Fr[0];
                            den_b13 = b13Fr[1];
                        }
                        else
                        {
                            // The last field parsed. Nothing has been multiplied yet, so any
                            // failure up to here leaves no result behind.
                            num_b13 = Long.parseLong(b13);
                            den_b13 = 1;
                        }
                    }

                    // Only the n/d path can yield a zero denominator. The other paths give 1 or a
                    // positive divisor of a power of ten. Rejecting zero before multiplying keeps
                    // the BigInteger divide in productoReducido away from a zero divisor, and
                    // keeps the double quotients below from becoming infinite or NaN.
                    if (den_a11 == 0 || den_a21 == 0 || den_b11 == 0 || den_b12 == 0
                            || den_b13 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Returns before navigate, so the user stays on this screen with the
                        // fields unchanged.
                        return;
                    }

                    /************** *****
                     ******** OPERACIONES
                     ******** ARITMETICAS
                     ********************* ****/

                    //R11, R12, R13
                    long[] producto11 = productoReducido(num_a11, den_a11, num_b11, den_b11);
                    // Row one pairs a11 with each of b11, b12 and b13, giving r11, r12 and r13.
                    long num_r11 = producto11[0], den_r11 = producto11[1];
                    // Example: a11 = 1/2 and b12 = 0.75 (parsed as 3/4) give producto12 = {3, 8}.
                    long[] producto12 = productoReducido(num_a11, den_a11, num_b12, den_b12);
                    long num_r12 = producto12[0], den_r12 = producto12[1];
                    long[] producto13 = productoReducido(num_a11, den_a11, num_b13, den_b13);
                    long num_r13 = producto13[0], den_r13 = producto13[1];

                    //R21, R22, R23
                    long[] producto21 = productoReducido(num_a21, den_a21, num_b11, den_b11);
                    // Row two repeats the pattern with a21, completing the 2 by 3 result of a 2 by
                    // 1 times 1 by 3 product.
                    long num_r21 = producto21[0], den_r21 = producto21[1];
                    long[] producto22 = productoReducido(num_a21, den_a21, num_b12, den_b12);
                    long num_r22 = producto22[0], den_r22 = producto22[1];
                    long[] producto23 = productoReducido(num_a21, den_a21, num_b13, den_b13);
                    long num_r23 = producto23[0], den_r23 = producto23[1];


                    // The double quotient is used only to decide whether the entry is whole and to
                    // format whole values. Fractions are reduced from the exact long numerator and
                    // denominator.
                    double fr_r11 =((double)num_r11/den_r11);
                    // For producto12 = {3, 8} this is 0.375, which differs from Math.round(0.375)
                    // = 0, so r12 takes the fraction path. A product reduced to 2/1 gives 2.0,
                    // equal to its rounding, and is stored as the text 2.
                    double fr_r12 =((double)num_r12/den_r12);
                    double fr_r13 =((double)num_r13/den_r13);

                    double fr_r21 =((double)num_r21/den_r21);
                    double fr_r22 =((double)num_r22/den_r22);
                    double fr_r23 =((double)num_r23/den_r23);

                    /********************* **
                     ******** IMPRIMIR
                     ******** RESULTADOS
                     ******************* ***/

                    //R11
                    if( fr_r11 == Math.round(fr_r11) )
                        bundle.putString("r11",numberFormat_punto.format(fr_r11));
                    else
                        {
                            // This branch runs only when the quotient is not integral. That rules
                            // out a zero numerator, since 0 over a nonzero denominator is 0.0, and
                            // zero denominators were rejected earlier. So exactly one of the four
                            // sign cases runs and numR11 and denR11 are always set before they are
                            // joined.
                            if( (num_r11>0 && den_r11>0) )
                            {
                                // Euclid's algorithm: repeat res = lower, lower = higher mod
                                // lower, higher = res until lower is 0, leaving the gcd in res.
                                // For 3/8 the pairs go (8,3), (3,2), (2,1), (1,0), so res is 1 and
                                // the text stays 3/8.
                                gcdHigher = Math.max(num_r11, den_r11);
                                gcdLower = Math.min(num_r11, den_r11);

                                // The do-while needs gcdLower to be nonzero on entry, which the
                                // sign test guarantees. With 0, the first modulo would throw
                                // ArithmeticException.
                                do {
                                    res = gcdLower;
                                    gcdLower = (gcdHigher%gcdLower);
                                    gcdHigher = res;
                                }while( gcdLower!=0 );

                                // Numerator and denominator are both positive, and so is the
                                // divisor, so the signs stay as they are.
                                numR11 = String.valueOf((num_r11/res));
                                denR11 = String.valueOf((den_r11/res));
                            }
                            else if( (num_r11<0 && den_r11<0) )
                            {
                                // Absolute values go into the loop, so it works on positive
                                // numbers and res comes out positive.
                                gcdHigher = Math.max(Math.abs(num_r11), Math.abs(den_r11));
                                gcdLower = Math.min(Math.abs(num_r11), Math.abs(den_r11));

                                do {
                                    res = gcdLower;
                                    gcdLower = (gcdHigher%gcdLower);
                                    gcdHigher = res;
                                }while( gcdLower!=0 );

                                // Dividing by -res flips both signs. Example: a11 = -1/-2 times
                                // b11 = 3/4 gives {-3, -8}, which is shown as 3/8.
                                numR11 = String.valueOf((num_r11/-res));
                                denR11 = String.valueOf((den_r11/-res));
                            }
                            else if( (num_r11>0 && den_r11<0) )
                            {
                                // A positive numerator over a negative denominator comes from a
                                // negative n/d denominator, e.g. a11 = 3/-4 times b11 = 1 gives
                                // {3, -4}.
                                gcdHigher = Math.max(num_r11, Math.abs(den_r11));
                                gcdLower = Math.min(num_r11, Math.abs(den_r11));

                                do {
                                    res = gcdLower;
                                    gcdLower = (gcdHigher%gcdLower);
                                    gcdHigher = res;
                                }while( gcdLower!=0 );

                                // Dividing by -res moves the minus sign to the numerator, turning
                                // 3/-4 into -3/4, so every fraction stored has a positive
                                // denominator.
                                numR11 = String.valueOf((num_r11/-res));
                                denR11 = String.valueOf((den_r11/-res));
                            }
                            else if( (num_r11<0 && den_r11>0) )
                            {
                                // A negative numerator over a positive denominator is already in
                                // the stored form, so only the divisor is applied, as in the first
                                // case.
                                gcdHigher = Math.max(Math.abs(num_r11), den_r11);
                                gcdLower = Math.min(Math.abs(num_r11), den_r11);

                                do {
                                    res = gcdLower;
                                    gcdLower = (gcdHigher%gcdLower);
                                    gcdHigher = res;
                                }while( gcdLower!=0 );

                                numR11 = String.valueOf((num_r11/res));
                                denR11 = String.valueOf((den_r11/res));
                            }

                            // Stored as numerator, slash, denominator, for example -3/4 or 3/8.
                            bundle.putString("r11",numR11+"/"+denR11);
                        }

                    //R12
                    if( fr_r12 == Math.round(fr_r12) )
                        bundle.putString("r12",numberFormat_punto.format(fr_r12));
                    else
                    {
                        // Same whole-or-fraction formatting as r11, applied to a11 times b12 and
                        // stored under r12.
                        if( (num_r12>0 && den_r12>0) )
                        {
                            gcdHigher = Math.max(num_r12, den_r12);
                            gcdLower = Math.min(num_r12, den_r12);

                            do {
                                res = gcdLower;
                                gcdLower = (gcdHigher%gcdLower);
                                gcdHigher = res;
                            }while( gcdLower!=0 );

                            numR12 = String.valueOf((num_r12/res));
                            denR12 = String.valueOf((den_r12/res));
                        }
                        else if( (num_r12<0 && den_r12<0) )
                        {
                            gcdHigher = Math.max(Math.abs(num_r12), Math.abs(den_r12));
                            gcdLower = Math.min(Math.abs(num_r12), Math.abs(den_r12));

                            do {
                                res = gcdLower;
                                gcdLower = (gcdHigher%gcdLower);
                                gcdHigher = res;
                            }while( gcdLower!=0 );

                            // Both-negative case for r12: {-3, -8} becomes 3/8.
                            numR12 = String.valueOf((num_r12/-res));
                            denR12 = String.valueOf((den_r12/-res));
                        }
                        else if( (num_r12>0 && den_r12<0) )
                        {
                            gcdHigher = Math.max(num_r12, Math.abs(den_r12));
                            gcdLower = Math.min(num_r12, Math.abs(den_r12));

                            do {
                                res = gcdLower;
                                gcdLower = (gcdHigher%gcdLower);
                                gcdHigher = res;
                            }while( gcdLower!=0 );

                            // The minus sign moves from the denominator to the numerator, as for
                            // r11.
                            numR12 = String.valueOf((num_r12/-res));
                            denR12 = String.valueOf((den_r12/-res));
                        }
                        else if( (num_r12<0 && den_r12>0) )
                        {
                            gcdHigher = Math.max(Math.abs(num_r12), den_r12);
                            gcdLower = Math.min(Math.abs(num_r12), den_r12);

                            do {
                                res = gcdLower;
                                gcdLower = (gcdHigher%gcdLower);
                                gcdHigher = res;
                            }while( gcdLower!=0 );

                            numR12 = String.valueOf((num_r12/res));
                            denR12 = String.valueOf((den_r12/res));
                        }
                        // Each entry writes only its own string fields, so a value left over from
                        // an earlier press cannot leak into r12.
                        bundle.putString("r12",numR12+"/"+denR12);
                    }

                    //R13
                    if( fr_r13 == Math.round(fr_r13) )
                        bundle.putString("r13",numberFormat_punto.format(fr_r13));
                    else
                    {
                        // r13 is a11 times b13, formatted with the same four sign cases.
                        if( (num_r13>0 && den_r13>0) )
                        {
                            gcdHigher = Math.max(num_r13, den_r13);
                            gcdLower = Math.min(num_r13, den_r13);

                            do {
                                res = gcdLower;
                                gcdLower = (gcdHigher%gcdLower);
                                gcdHigher = res;
                            }while( gcdLower!=0 );

                            numR13 = String.valueOf((num_r13/res));
                            denR13 = String.valueOf((den_r13/res));
                        }
                        else if( (num_r13<0 && den_r13<0) )
                        {
                            gcdHigher = Math.max(Math.abs(num_r13), Math.abs(den_r13));
                            gcdLower = Math.min(Math.abs(num_r13), Math.abs(den_r13));

                            do {
                                res = gcdLower;
                                gcdLower = (gcdHigher%gcdLower);
                                gcdHigher = res;
                            }while( gcdLower!=0 );

                            // Negating through -res turns two negative parts into two positive
                            // ones.
                            numR13 = String.valueOf((num_r13/-res));
                            denR13 = String.valueOf((den_r13/-res));
                        }
                        else if( (num_r13>0 && den_r13<0) )
                        {
                            gcdHigher = Math.max(num_r13, Math.abs(den_r13));
                            gcdLower = Math.min(num_r13, Math.abs(den_r13));

                            do {
                                res = gcdLower;
                                gcdLower = (gcdHigher%gcdLower);
                                gcdHigher = res;
                            }while( gcdLower!=0 );

                            // With res = 1, a result like 5/-6 is stored as -5/6.
                            numR13 = String.valueOf((num_r13/-res));
                            denR13 = String.valueOf((den_r13/-res));
                        }
                        else if( (num_r13<0 && den_r13>0) )
                        {
                            gcdHigher = Math.max(Math.abs(num_r13), den_r13);
                            gcdLower = Math.min(Math.abs(num_r13), den_r13);

                            do {
                                res = gcdLower;
                                gcdLower = (gcdHigher%gcdLower);
                                gcdHigher = res;
                            }while( gcdLower!=0 );

                            numR13 = String.valueOf((num_r13/res));
                            denR13 = String.valueOf((den_r13/res));
                        }

                        // r13 completes the first row of the result.
                        bundle.putString("r13",numR13+"/"+denR13);
                    }

                    //R21
                    if( fr_r21 == Math.round(fr_r21) )
                        bundle.putString("r21",numberFormat_punto.format(fr_r21));
                    else
                    {
                        // r21 starts the second row: a21 times b11, formatted like the first row.
                        if( (num_r21>0 && den_r21>0) )
                        {
                            gcdHigher = Math.max(num_r21, den_r21);
                            gcdLower = Math.min(num_r21, den_r21);

                            do {
                                res = gcdLower;
                                gcdLower = (gcdHigher%gcdLower);
                                gcdHigher = res;
                            }while( gcdLower!=0 );

                            numR21 = String.valueOf((num_r21/res));
                            denR21 = String.valueOf((den_r21/res));
                        }
                        else if( (num_r21<0 && den_r21<0) )
                        {
                            gcdHigher = Math.max(Math.abs(num_r21), Math.abs(den_r21));
                            gcdLower = Math.min(Math.abs(num_r21), Math.abs(den_r21));

                            do {
                                res = gcdLower;
                                gcdLower = (gcdHigher%gcdLower);
                                gcdHigher = res;
                            }while( gcdLower!=0 );

                            // The both-negative case yields a positive fraction.
                            numR21 = String.valueOf((num_r21/-res));
                            denR21 = String.valueOf((den_r21/-res));
                        }
                        else if( (num_r21>0 && den_r21<0) )
                        {
                            gcdHigher = Math.max(num_r21, Math.abs(den_r21));
                            gcdLower = Math.min(num_r21, Math.abs(den_r21));

                            do {
                                res = gcdLower;
                                gcdLower = (gcdHigher%gcdLower);
                                gcdHigher = res;
                            }while( gcdLower!=0 );

                            // The sign ends up on the numerator, keeping the denominator positive.
                            numR21 = String.valueOf((num_r21/-res));
                            denR21 = String.valueOf((den_r21/-res));
                        }
                        else if( (num_r21<0 && den_r21>0) )
                        {
                            gcdHigher = Math.max(Math.abs(num_r21), den_r21);
                            gcdLower = Math.min(Math.abs(num_r21), den_r21);

                            do {
                                res = gcdLower;
                                gcdLower = (gcdHigher%gcdLower);
                                gcdHigher = res;
                            }while( gcdLower!=0 );

                            numR21 = String.valueOf((num_r21/res));
                            denR21 = String.valueOf((den_r21/res));
                        }

                        // The first entry of row two in the bundle.
                        bundle.putString("r21",numR21+"/"+denR21);
                    }

                    //R22
                    if( fr_r22 == Math.round(fr_r22) )
                        bundle.putString("r22",numberFormat_punto.format(fr_r22));
                    else
                    {
                        // r22 is a21 times b12, formatted the same way.
                        if( (num_r22>0 && den_r22>0) )
                        {
                            gcdHigher = Math.max(num_r22, den_r22);
                            gcdLower = Math.min(num_r22, den_r22);

                            do {
                                res = gcdLower;
                                gcdLower = (gcdHigher%gcdLower);
                                gcdHigher = res;
                            }while( gcdLower!=0 );

                            numR22 = String.valueOf((num_r22/res));
                            denR22 = String.valueOf((den_r22/res));
                        }
                        else if( (num_r22<0 && den_r22<0) )
                        {
                            gcdHigher = Math.max(Math.abs(num_r22), Math.abs(den_r22));
                            gcdLower = Math.min(Math.abs(num_r22), Math.abs(den_r22));

                            do {
                                res = gcdLower;
                                gcdLower = (gcdHigher%gcdLower);
                                gcdHigher = res;
                            }while( gcdLower!=0 );

                            // Both signs flip through the division by -res.
                            numR22 = String.valueOf((num_r22/-res));
                            denR22 = String.valueOf((den_r22/-res));
                        }
                        else if( (num_r22>0 && den_r22<0) )
                        {
                            gcdHigher = Math.max(num_r22, Math.abs(den_r22));
                            gcdLower = Math.min(num_r22, Math.abs(den_r22));

                            do {
                                res = gcdLower;
                                gcdLower = (gcdHigher%gcdLower);
                                gcdHigher = res;
                            }while( gcdLower!=0 );

                            // The numerator takes the sign, so a negative result reads as -n/d.
                            numR22 = String.valueOf((num_r22/-res));
                            denR22 = String.valueOf((den_r22/-res));
                        }
                        else if( (num_r22<0 && den_r22>0) )
                        {
                            gcdHigher = Math.max(Math.abs(num_r22), den_r22);
                            gcdLower = Math.min(Math.abs(num_r22), den_r22);

                            do {
                                res = gcdLower;
                                gcdLower = (gcdHigher%gcdLower);
                                gcdHigher = res;
                            }while( gcdLower!=0 );

                            numR22 = String.valueOf((num_r22/res));
                            denR22 = String.valueOf((den_r22/res));
                        }

                        // Stored under r22.
                        bundle.putString("r22",numR22+"/"+denR22);
                    }

                    //R23
                    if( fr_r23 == Math.round(fr_r23) )
                        bundle.putString("r23",numberFormat_punto.format(fr_r23));
                    else
                    {
                        // r23 is the last entry, a21 times b13, formatted like the other five.
                        if( (num_r23>0 && den_r23>0) )
                        {
                            gcdHigher = Math.max(num_r23, den_r23);
                            gcdLower = Math.min(num_r23, den_r23);

                            do {
                                res = gcdLower;
                                gcdLower = (gcdHigher%gcdLower);
                                gcdHigher = res;
                            }while( gcdLower!=0 );

                            numR23 = String.valueOf((num_r23/res));
                            denR23 = String.valueOf((den_r23/res));
                        }
                        else if( (num_r23<0 && den_r23<0) )
                        {
                            gcdHigher = Math.max(Math.abs(num_r23), Math.abs(den_r23));
                            gcdLower = Math.min(Math.abs(num_r23), Math.abs(den_r23));

                            do {
                                res = gcdLower;
                                gcdLower = (gcdHigher%gcdLower);
                                gcdHigher = res;
                            }while( gcdLower!=0 );

                            // Both negative parts become positive.
                            numR23 = String.valueOf((num_r23/-res));
                            denR23 = String.valueOf((den_r23/-res));
                        }
                        else if( (num_r23>0 && den_r23<0) )
                        {
                            gcdHigher = Math.max(num_r23, Math.abs(den_r23));
                            gcdLower = Math.min(num_r23, Math.abs(den_r23));

                            do {
                                res = gcdLower;
                                gcdLower = (gcdHigher%gcdLower);
                                gcdHigher = res;
                            }while( gcdLower!=0 );

                            // The minus sign moves to the numerator, matching the other entries.
                            numR23 = String.valueOf((num_r23/-res));
                            denR23 = String.valueOf((den_r23/-res));
                        }
                        else if( (num_r23<0 && den_r23>0) )
                        {
                            gcdHigher = Math.max(Math.abs(num_r23), den_r23);
                            gcdLower = Math.min(Math.abs(num_r23), den_r23);

                            do {
                                res = gcdLower;
                                gcdLower = (gcdHigher%gcdLower);
                                gcdHigher = res;
                            }while( gcdLower!=0 );

                            numR23 = String.valueOf((num_r23/res));
                            denR23 = String.valueOf((den_r23/res));
                        }

                        // After this, all six keys r11 to r23 are set, whichever mix of whole and
                        // fraction paths was taken.
                        bundle.putString("r23",numR23+"/"+denR23);
                    }
                    // Reached only after all six keys are set. The bundle goes with the navigation
                    // action to the result destination.
                    navController.navigate(R.id.flecha_2x1x3Aresultado, bundle);
                }
                catch (NumberFormatException e)
                {
                    // NumberFormatException comes from Long.parseLong on empty, spaced,
                    // non-numeric or out-of-range text. It also comes from BigDecimal on text it
                    // cannot read, and from decimalAFraccion when reduced parts exceed 63 bits.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
                catch (ArithmeticException e)
                {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** The exact fraction that a decimal such as "0.25" or "-1.5" stands for, reduced. */
    private static long[] decimalAFraccion(String texto) {
        // Trailing zeros are stripped so that 0.250 and 0.25 convert alike. trim lets surrounding
        // spaces through, unlike the n/d and whole-number paths. Text BigDecimal cannot read, such
        // as a lone dot, throws NumberFormatException.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // Stripping turns 100.0 into 1E+2, whose scale is -2. Resetting the scale to 0 keeps the
        // exponent below from going negative, which BigInteger.pow would reject with
        // ArithmeticException.
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        // The value equals unscaled / 10^scale, so 0.25 has unscaled 25 and scale 2, and the raw
        // fraction is 25/100.
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        // The gcd is at least 1 because den is, and it is never negative, so the sign stays on the
        // numerator. Example: -1.5 is -15/10 with gcd 5, giving -3/2.
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // A bitLength above 63 means the value lies outside the long range, where longValue would
        // keep only the low bits. Throwing sends such input to the fill-in-values Toast.
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        // Returned as {numerator, denominator}, with the denominator at least 1.
        return new long[]{num.longValue(), den.longValue()};
    }

    /**
     * The product a/b times c/d as {numerator, denominator}, worked out in BigInteger and reduced
     * by its greatest common divisor. A product that does not fit in a long throws
     * ArithmeticException.
     */
    private static long[] productoReducido(long a, long b, long c, long d) {
        // Multiplying in BigInteger means the product of two long numerators cannot overflow. Only
        // the reduced parts are range-checked.
        BigInteger num = BigInteger.valueOf(a).multiply(BigInteger.valueOf(c));
        // Both input denominators are nonzero because of the earlier check, so this product is
        // nonzero and the gcd below is at least 1.
        BigInteger den = BigInteger.valueOf(b).multiply(BigInteger.valueOf(d));
        // BigInteger.gcd is never negative, so dividing by it keeps each sign where it was. A
        // negative input denominator therefore survives here and is moved later. Example: 2/3
        // times 3/1 gives 6/3, gcd 3, and the result is {2, 1}.
        BigInteger mcd = num.gcd(den);
        // Reducing before the range check lets some oversized raw products through. For instance,
        // 2^62/3 times 3/2 has raw numerator 3·2^62, beyond a long, but it reduces by 6 to 2^61/1.
        return new long[]{aLong(num.divide(mcd)), aLong(den.divide(mcd))};
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // A bitLength over 63 means the value lies outside the long range. This
        // ArithmeticException is the one the click handler's second catch reports.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        // Exact, because only values that fit in a long get past the check above.
        return valor.longValue();
    }
}
