/*
 * Reads two 3x3 matrices of rational entries from eighteen text fields, multiplies them exactly
 * and passes the nine entries of A·B as strings to a navigation destination. Touching a field
 * hands that field's input connection to a custom keyboard view, so typing goes to whichever field
 * was touched last. A click of the calculate button parses every entry into a long numerator and
 * denominator held in instance fields. Each result entry is then built as one fraction in
 * BigInteger arithmetic, reduced by its gcd and brought back to long. Whole results are formatted
 * as decimals and the rest as "num/den" strings in a Bundle keyed r11 to r33. A parse failure, a
 * zero denominator or a result too large for long ends in a toast instead of navigation.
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

import java.math.BigInteger;
import java.text.DecimalFormat;

/**
 * Fragment whose working state lives in instance fields reused by every click: the parsed
 * numerators and denominators, the Euclid scratch values and the decimal search counter denFr. No
 * value carries meaning from one click to the next, because a click either assigns all eighteen
 * numerator and denominator pairs before reading any of them or stops on an exception first.
 */
public class MatrizABProducto3x3x3Fragment extends Fragment {

    /**
     * Numerator strings of result entries that are not whole; each is written in its entry's sign
     * branch and read right after to build the "num/den" value, and stays null until the first
     * such entry.
     */
    String numR11,numR12, numR13, numR21, numR22, numR23, numR31, numR32, numR33;
//    Numeradores y denominadores de los elementos de las matrices A y B como enteros (long)
    long num_a11=0, num_a12=0, num_a13=0 , num_a21=0, num_a22=0, num_a23=0, num_a31=0, num_a32=0, num_a33=0;
    /**
     * Denominators of A, set on each click from the text after '/', from the decimal search (2 or
     * more) or as 1 for a plain integer. The slash form can also give a negative value, as in
     * "3/-4", or 0, which is refused before any product is built.
     */
    long den_a11=0, den_a12=0, den_a13=0 , den_a21=0, den_a22=0, den_a23=0, den_a31=0, den_a32=0, den_a33=0;
    /**
     * Numerators of B, filled exactly like those of A; entry b_kj is multiplied by a_ik, so column
     * j of B is read against row i of A.
     */
    long num_b11=0, num_b12=0, num_b13=0 , num_b21=0, num_b22=0, num_b23=0, num_b31=0, num_b32=0, num_b33=0;
    long den_b11=0, den_b12=0, den_b13=0 , den_b21=0, den_b22=0, den_b23=0, den_b31=0, den_b32=0, den_b33=0;
    /**
     * Scratch values for the Euclid loops in the display step; res ends each loop holding the gcd
     * of the absolute numerator and denominator. Every loop sets dividend and divisor again before
     * it starts, so nothing from one result entry reaches the next.
     */
    long dividend, divisor, res;
    /**
     * Denominator strings paired with numR11 to numR33; whichever sign branch writes them, the
     * value they get is positive, so any minus sign of a fractional result ends up in the
     * numerator string.
     */
    String denR13, denR23, denR21, denR22, denR12, denR11, denR31, denR32, denR33;
    /**
     * Trial denominator for decimal input. Each decimal branch raises it before its first test, so
     * the first candidate is 2, and sets it back to 1 when done; the next decimal field relies on
     * that reset. A Float.parseFloat failure throws before the loop runs, leaving it at 1.
     */
    float denFr = 1f;
    /**
     * Public no-argument constructor, which the fragment framework needs in order to recreate the
     * fragment.
     */
    public MatrizABProducto3x3x3Fragment() {
    }

    /**
     * Inflates the layout holding the fields, the keyboard and the button; attachToRoot is false
     * because the fragment framework attaches the returned view to container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.fragment_matriz_abproducto3x3x3, container, false);
    }

    /**
     * Multiplies its arguments in BigInteger, so a product of six longs, which can need about 378
     * bits, cannot overflow; with no arguments it returns 1. Example: producto(1, 2, 3, 1, 1, 4)
     * gives 24.
     */
    private static BigInteger producto(long... factores) {
        // Starts from ONE, the neutral factor, so the loop needs no special case for the first
        // argument.
        BigInteger p = BigInteger.ONE;
        for (long f : factores) {
            p = p.multiply(BigInteger.valueOf(f));
        }
        return p;
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // bitLength does not count the sign bit, so 63 bits covers the whole long range,
        // Long.MIN_VALUE included; a magnitude of 2^63 or more is refused here instead of being
        // cut to its low 64 bits by longValue().
        if (valor.bitLength() > 63) {
            // The click handler catches this ArithmeticException and shows the message about
            // values being too large.
            throw new ArithmeticException();
        }
        return valor.longValue();
    }


    /**
     * Runs once the layout exists: looks up the navigation controller, the button, the eighteen
     * fields and the keyboard, wires every field to the keyboard, and installs the click handler
     * that does all the parsing and arithmetic.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up from the fragment's own view, so this needs the view to sit inside a
        // navigation host; the click handler captures it for the final navigate call.
        NavController navController = Navigation.findNavController(view);

        // The button and fields are locals captured by the anonymous listeners below; each field's
        // text becomes the matrix element of the same name in the click handler.
        Button calcular = view.findViewById(R.id.bt_calcular);
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a13 = view.findViewById(R.id.et_a13);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);
        EditText et_a23 = view.findViewById(R.id.et_a23);
        EditText et_a31 = view.findViewById(R.id.et_a31);
        EditText et_a32 = view.findViewById(R.id.et_a32);
        EditText et_a33 = view.findViewById(R.id.et_a33);
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b13 = view.findViewById(R.id.et_b13);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b22 = view.findViewById(R.id.et_b22);
        EditText et_b23 = view.findViewById(R.id.et_b23);
        EditText et_b31 = view.findViewById(R.id.et_b31);
        EditText et_b32 = view.findViewById(R.id.et_b32);
        EditText et_b33 = view.findViewById(R.id.et_b33);

        //Teclado personalizado
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // setRawInputType changes only the content type integer, leaving the field's key listener
        // and display transformation as they are, which setInputType would also replace.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Keeps the system soft keyboard from opening when the field takes focus, so the field is
        // edited through the custom keyboard view.
        et_a11.setShowSoftInputOnFocus(false);
        // Each touch builds a new InputConnection for this field and passes it to the keyboard, so
        // the keyboard always writes into the field touched last.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A fresh EditorInfo per touch; onCreateInputConnection fills it in and returns
                // the connection the keyboard receives.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false lets the touch continue to the field's own handling, which gives
                // it focus and places the cursor.
                return false;
            }
        });
        // Same wiring for a12; these listeners differ only in the field whose connection they hand
        // over.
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
        // The listener reads et_a13 directly instead of the v parameter; both refer to the field
        // that was touched.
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
        // Row 2 of A is wired next; the order of these blocks has no effect, since each one sets
        // up only its own field.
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
        // The fields of matrix B get the same treatment, so the single keyboard view serves all
        // eighteen fields.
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
        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);
        et_b13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b13.onCreateInputConnection(new EditorInfo());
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
        et_b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b23.setShowSoftInputOnFocus(false);
        et_b23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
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
        et_b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b32.setShowSoftInputOnFocus(false);
        et_b32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        // Last field wired; from here on every input field of both matrices routes its typing
        // through the custom keyboard.
        et_b33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b33.setShowSoftInputOnFocus(false);
        et_b33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });


        //Cálculo del producto A·B al pulsar el botón
        calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole computation sits in one try: unparsable text, empty text included,
                // raises NumberFormatException, and a reduced result too large for long raises
                // ArithmeticException; both end in a toast with no navigation.
                try{
                    // Collects the nine result strings under keys r11 to r33 for the destination.
                    Bundle bundle = new Bundle();
                    // The "#.#" pattern prints a whole value without a decimal part, so 3.0
                    // becomes "3"; it is used only for results that are whole.
                    DecimalFormat dfmt = new DecimalFormat("#.#");

                    String strA11 = et_a11.getText().toString(); //Obtener valor de la matriz a11 como cadena
                    String strA12 = et_a12.getText().toString(); //Obtener valor de la matriz a12 como cadena
                    String strA13 = et_a13.getText().toString(); //Obtener valor de la matriz a13 como cadena
                    String strA21 = et_a21.getText().toString(); //Obtener valor de la matriz a21 como cadena
                    String strA22 = et_a22.getText().toString(); //Obtener valor de la matriz a22 como cadena
                    String strA23 = et_a23.getText().toString(); //Obtener valor de la matriz a23 como cadena
                    String strA31 = et_a31.getText().toString(); //Obtener valor de la matriz a31 como cadena
                    String strA32 = et_a32.getText().toString(); //Obtener valor de la matriz a32 como cadena
                    String strA33 = et_a33.getText().toString(); //Obtener valor de la matriz a33 como cadena

                    String strB11 = et_b11.getText().toString(); //Obtener valor de la matriz b11 como cadena
                    String strB12 = et_b12.getText().toString(); //Obtener valor de la matriz b12 como cadena
                    String strB13 = et_b13.getText().toString(); //Obtener valor de la matriz b13 como cadena
                    String strB21 = et_b21.getText().toString(); //Obtener valor de la matriz b21 como cadena
                    String strB22 = et_b22.getText().toString(); //Obtener valor de la matriz b22 como cadena
                    String strB23 = et_b23.getText().toString(); //Obtener valor de la matriz b23 como cadena
                    String strB31 = et_b31.getText().toString(); //Obtener valor de la matriz b31 como cadena
                    String strB32 = et_b32.getText().toString(); //Obtener valor de la matriz b32 como cadena
                    String strB33 = et_b33.getText().toString(); //Obtener valor de la matriz b33 como cadena

                    if (strA11.contains("/"))                                                                            //Si la cadena contiene "/", se separan numerador y denominador. Si contiene ".", se incrementa denFr de uno en uno hasta que denFr por el valor sea entero. Si no, el valor se toma como entero con denominador 1.
                    {
                        // indexOf finds the first '/', so "1/2/3" leaves "2/3" as denominator
                        // text, and Long.parseLong rejects it with NumberFormatException.
                        int slashIndex = strA11.indexOf("/");
                        // Text before the slash; an empty part, as in "/4" or "3/", makes
                        // parseLong throw NumberFormatException and the click ends with the toast
                        // asking for all values.
                        String NumA11 = strA11.substring(0, slashIndex);
                        String DenA11 = strA11.substring(strA11.indexOf("/") + 1);

                        // The sign stays where it was typed: "-3/4" gives -3 over 4 and "3/-4"
                        // gives 3 over -4; both are accepted, and the signs work through the
                        // products and are normalised only in the display step.
                        num_a11 = Long.parseLong(NumA11);
                        den_a11 = Long.parseLong(DenA11);
                    }
                    else if (strA11.contains("."))
                    {
                        // Parses the whole text as a float, e.g. "0.25" or "-2.5"; a second dot,
                        // as in "1.2.3", throws NumberFormatException here before denFr changes.
                        float dot = Float.parseFloat(strA11);
                        // Searches upward for the first denominator that makes dot times it whole
                        // in float arithmetic. Trace for "0.25": 2 gives 0.5, 3 gives 0.75, 4
                        // gives 1.0, so num_a11 = 1 and den_a11 = 4. Otherwise the search ends at
                        // 16777216 (2^24), where adding 1 no longer changes a float.
                        do{
                            denFr += 1f;
                        }while((denFr * dot) != Math.rint((denFr * dot)) && denFr + 1 != denFr);
                        // Rounding the float product to a long turns it into an exact integer
                        // numerator; "2.5" stops at 2 with 5.0, giving 5 over 2.
                        num_a11 = Math.round((double) (dot * denFr));
                        // A decimal whose fractional part is zero, such as "3.0", stops at the
                        // first candidate and gives 6 over 2; the gcd step after the products
                        // reduces such pairs.
                        den_a11 = Math.round(denFr);
                        // Reset so the next decimal field starts its search from 2 again; without
                        // it a later search would begin above this field's denominator.
                        denFr = 1;
                    }
                    else
                    {
                        // Plain integer text, a leading '-' included. Empty text and values beyond
                        // the long range both throw NumberFormatException, which shows the toast
                        // asking for all values.
                        num_a11 = Long.parseLong(strA11);
                        den_a11 = 1;
                    }

                    // Same three-way parse for a12. The slash test comes before the dot test, so
                    // "1.5/2" takes the slash branch and fails on parseLong("1.5").
                    if (strA12.contains("/"))
                    {
                        String NumA12 = strA12.substring(0, strA12.indexOf("/"));
                        String DenA12 = strA12.substring(strA12.indexOf("/")+1);

                        num_a12 = Long.parseLong(NumA12);
                        den_a12 = Long.parseLong(DenA12);
                    }
                    else if (strA12.contains("."))
                    {
                        // Negative decimals follow the same search: "-0.5" stops at 2 with -1.0,
                        // so num_a12 = -1 and den_a12 = 2.
                        float dot = Float.parseFloat(strA12);
                        do{
                            denFr += 1f;
                        }while((denFr * dot) != Math.rint((denFr * dot)) && denFr + 1 != denFr);
                        num_a12 = Math.round((double) (dot * denFr));
                        den_a12 = Math.round(denFr);
                        denFr = 1;
                    }
                    else
                    {
                        num_a12 = Long.parseLong(strA12);
                        den_a12 = 1;
                    }
                    // a13 closes row 1 of A; its denominator scales two of the three terms and the
                    // common denominator of every entry in result row 1.
                    if (strA13.contains("/"))
                    {
                        String NumA13 = strA13.substring(0, strA13.indexOf("/"));
                        String DenA13 = strA13.substring(strA13.indexOf("/")+1);

                        num_a13 = Long.parseLong(NumA13);
                        den_a13 = Long.parseLong(DenA13);
                    }
                    else if (strA13.contains("."))
                    {
                        float dot = Float.parseFloat(strA13);
                        do{
                            denFr += 1f;
                        }while((denFr * dot) != Math.rint((denFr * dot)) && denFr + 1 != denFr);
                        num_a13 = Math.round((double) (dot * denFr));
                        den_a13 = Math.round(denFr);
                        denFr = 1;
                    }
                    else
                    {
                        num_a13 = Long.parseLong(strA13);
                        den_a13 = 1;
                    }

                    // Row 2 of A; these values feed only r21, r22 and r23.
                    if (strA21.contains("/"))
                    {
                        String NumA21 = strA21.substring(0, strA21.indexOf("/"));
                        String DenA21 = strA21.substring(strA21.indexOf("/")+1);

                        num_a21 = Long.parseLong(NumA21);
                        den_a21 = Long.parseLong(DenA21);
                    }
                    else if (strA21.contains("."))
                    {
                        // Only the decimal branch touches denFr; slash and integer input leave it
                        // at 1.
                        float dot = Float.parseFloat(strA21);
                        do{
                            denFr += 1f;
                        }while((denFr * dot) != Math.rint((denFr * dot)) && denFr + 1 != denFr);
                        num_a21 = Math.round((double) (dot * denFr));
                        den_a21 = Math.round(denFr);
                        denFr = 1;
                    }
                    else
                    {
                        num_a21 = Long.parseLong(strA21);
                        den_a21 = 1;
                    }
                    if (strA22.contains("/"))
                    {
                        String NumA22 = strA22.substring(0, strA22.indexOf("/"));
                        String DenA22 = strA22.substring(strA22.indexOf("/")+1);

                        num_a22 = Long.parseLong(NumA22);
                        den_a22 = Long.parseLong(DenA22);
                    }
                    else if (strA22.contains("."))
                    {
                        float dot = Float.parseFloat(strA22);
                        do{
                            denFr += 1f;
                        }while((denFr * dot) != Math.rint((denFr * dot)) && denFr + 1 != denFr);
                        num_a22 = Math.round((double) (dot * denFr));
                        den_a22 = Math.round(denFr);
                        denFr = 1;
                    }
                    else
                    {
                        num_a22 = Long.parseLong(strA22);
                        den_a22 = 1;
                    }
                    // a23 ends row 2 and meets b31, b32 and b33 in r21, r22 and r23 respectively.
                    if (strA23.contains("/"))
                    {
                        String NumA23 = strA23.substring(0, strA23.indexOf("/"));
                        String DenA23 = strA23.substring(strA23.indexOf("/")+1);

                        num_a23 = Long.parseLong(NumA23);
                        den_a23 = Long.parseLong(DenA23);
                    }
                    else if (strA23.contains("."))
                    {
                        float dot = Float.parseFloat(strA23);
                        do{
                            denFr += 1f;
                        }while((denFr * dot) != Math.rint((denFr * dot)) && denFr + 1 != denFr);
                        num_a23 = Math.round((double) (dot * denFr));
                        den_a23 = Math.round(denFr);
                        denFr = 1;
                    }
                    else
                    {
                        num_a23 = Long.parseLong(strA23);
                        den_a23 = 1;
                    }

                    // Row 3 of A, used only for r31, r32 and r33.
                    if (strA31.contains("/"))
                    {
                        String NumA31 = strA31.substring(0, strA31.indexOf("/"));
                        String DenA31 = strA31.substring(strA31.indexOf("/")+1);

                        num_a31 = Long.parseLong(NumA31);
                        den_a31 = Long.parseLong(DenA31);
                    }
                    else if (strA31.contains("."))
                    {
                        // Decimal numerators can be negative and larger than 1: "-12.5" stops at 2
                        // with -25.0.
                        float dot = Float.parseFloat(strA31);
                        do{
                            denFr += 1f;
                        }while((denFr * dot) != Math.rint((denFr * dot)) && denFr + 1 != denFr);
                        num_a31 = Math.round((double) (dot * denFr));
                        den_a31 = Math.round(denFr);
                        denFr = 1;
                    }
                    else
                    {
                        num_a31 = Long.parseLong(strA31);
                        den_a31 = 1;
                    }
                    // a32 meets the second row of B: b21, b22 and b23 in r31, r32 and r33.
                    if (strA32.contains("/"))
                    {
                        String NumA32 = strA32.substring(0, strA32.indexOf("/"));
                        String DenA32 = strA32.substring(strA32.indexOf("/")+1);

                        num_a32 = Long.parseLong(NumA32);
                        den_a32 = Long.parseLong(DenA32);
                    }
                    else if (strA32.contains("."))
                    {
                        float dot = Float.parseFloat(strA32);
                        do{
                            denFr += 1f;
                        }while((denFr * dot) != Math.rint((denFr * dot)) && denFr + 1 != denFr);
                        num_a32 = Math.round((double) (dot * denFr));
                        den_a32 = Math.round(denFr);
                        denFr = 1;
                    }
                    else
                    {
                        num_a32 = Long.parseLong(strA32);
                        den_a32 = 1;
                    }
                    if (strA33.contains("/"))
                    {
                        String NumA33 = strA33.substring(0, strA33.indexOf("/"));
                        String DenA33 = strA33.substring(strA33.indexOf("/")+1);

                        num_a33 = Long.parseLong(NumA33);
                        den_a33 = Long.parseLong(DenA33);
                    }
                    else if (strA33.contains("."))
                    {
                        float dot = Float.parseFloat(strA33);
                        do{
                            denFr += 1f;
                        }while((denFr * dot) != Math.rint((denFr * dot)) && denFr + 1 != denFr);
                        num_a33 = Math.round((double) (dot * denFr));
                        den_a33 = Math.round(denFr);
                        denFr = 1;
                    }
                    else
                    {
                        num_a33 = Long.parseLong(strA33);
                        den_a33 = 1;
                    }

                    // Column 1 of B begins; b11, b21 and b31 feed r11, r21 and r31.
                    if (strB11.contains("/")) {
                        String NumB11 = strB11.substring(0, strB11.indexOf("/"));
                        String DenB11 = strB11.substring(strB11.indexOf("/")+1);

                        num_b11 = Long.parseLong(NumB11);
                        den_b11 = Long.parseLong(DenB11);
                    }
                    else if (strB11.contains("."))
                    {
                        // A dot with nothing after it, such as "4.", parses as 4.0 and stops at 2,
                        // giving 8 over 2.
                        float dot = Float.parseFloat(strB11);
                        do{
                            denFr += 1f;
                        }while((denFr * dot) != Math.rint((denFr * dot)) && denFr + 1 != denFr);
                        num_b11 = Math.round((double) (dot * denFr));
                        den_b11 = Math.round(denFr);
                        denFr = 1;
                    }
                    else
                    {
                        num_b11 = Long.parseLong(strB11);
                        den_b11 = 1;
                    }

                    // Column 2 of B: b12, b22 and b32 feed only the second result column.
                    if (strB12.contains("/"))
                    {
                        String NumB12 = strB12.substring(0, strB12.indexOf("/"));
                        String DenB12 = strB12.substring(strB12.indexOf("/")+1);

                        num_b12 = Long.parseLong(NumB12);
                        den_b12 = Long.parseLong(DenB12);
                    }
                    else if (strB12.contains("."))
                    {
                        float dot = Float.parseFloat(strB12);
                        do{
                            denFr += 1f;
                        }while((denFr * dot) != Math.rint((denFr * dot)) && denFr + 1 != denFr);
                        num_b12 = Math.round((double) (dot * denFr));
                        den_b12 = Math.round(denFr);
                        denFr = 1;
                    }
                    else
                    {
                        num_b12 = Long.parseLong(strB12);
                        den_b12 = 1;
                    }
                    // Column 3 of B: b13, b23 and b33 feed only r13, r23 and r33.
                    if (strB13.contains("/"))
                    {
                        String NumB13 = strB13.substring(0, strB13.indexOf("/"));
                        String DenB13 = strB13.substring(strB13.indexOf("/")+1);

                        num_b13 = Long.parseLong(NumB13);
                        den_b13 = Long.parseLong(DenB13);
                    }
                    else if (strB13.contains("."))
                    {
                        float dot = Float.parseFloat(strB13);
                        do{
                            denFr += 1f;
                        }while((denFr * dot) != Math.rint((denFr * dot)) && denFr + 1 != denFr);
                        num_b13 = Math.round((double) (dot * denFr));
                        den_b13 = Math.round(denFr);
                        denFr = 1;
                    }
                    else
                    {
                        num_b13 = Long.parseLong(strB13);
                        den_b13 = 1;
                    }

                    // b21 pairs with a12, a22 and a32 in r11, r21 and r31.
                    if (strB21.contains("/"))
                    {
                        String NumB21 = strB21.substring(0, strB21.indexOf("/"));
                        String DenB21 = strB21.substring(strB21.indexOf("/")+1);

                        num_b21 = Long.parseLong(NumB21);
                        den_b21 = Long.parseLong(DenB21);
                    }
                    else if (strB21.contains("."))
                    {
                        // Text without a leading digit, like ".5", parses as 0.5 and becomes 1
                        // over 2.
                        float dot = Float.parseFloat(strB21);
                        do{
                            denFr += 1f;
                        }while((denFr * dot) != Math.rint((denFr * dot)) && denFr + 1 != denFr);
                        num_b21 = Math.round((double) (dot * denFr));
                        den_b21 = Math.round(denFr);
                        denFr = 1;
                    }
                    else
                    {
                        num_b21 = Long.parseLong(strB21);
                        den_b21 = 1;
                    }
                    if (strB22.contains("/"))
                    {
                        String NumB22 = strB22.substring(0, strB22.indexOf("/"));
                        String DenB22 = strB22.substring(strB22.indexOf("/")+1);

                        num_b22 = Long.parseLong(NumB22);
                        den_b22 = Long.parseLong(DenB22);
                    }
                    else if (strB22.contains("."))
                    {
                        float dot = Float.parseFloat(strB22);
                        do{
                            denFr += 1f;
                        }while((denFr * dot) != Math.rint((denFr * dot)) && denFr + 1 != denFr);
                        num_b22 = Math.round((double) (dot * denFr));
                        den_b22 = Math.round(denFr);
                        denFr = 1;
                    }
                    else
                    {
                        num_b22 = Long.parseLong(strB22);
                        den_b22 = 1;
                    }
                    if (strB23.contains("/"))
                    {
                        String NumB23 = strB23.substring(0, strB23.indexOf("/"));
                        String DenB23 = strB23.substring(strB23.indexOf("/")+1);

                        num_b23 = Long.parseLong(NumB23);
                        den_b23 = Long.parseLong(DenB23);
                    }
                    else if (strB23.contains("."))
                    {
                        float dot = Float.parseFloat(strB23);
                        do{
                            denFr += 1f;
                        }while((denFr * dot) != Math.rint((denFr * dot)) && denFr + 1 != denFr);
                        num_b23 = Math.round((double) (dot * denFr));
                        den_b23 = Math.round(denFr);
                        denFr = 1;
                    }
                    else
                    {
                        num_b23 = Long.parseLong(strB23);
                        den_b23 = 1;
                    }

                    // b31 pairs with the third column of A: a13, a23 and a33.
                    if (strB31.contains("/"))
                    {
                        String NumB31 = strB31.substring(0, strB31.indexOf("/"));
                        String DenB31 = strB31.substring(strB31.indexOf("/")+1);

                        num_b31 = Long.parseLong(NumB31);
                        den_b31 = Long.parseLong(DenB31);
                    }
                    else if (strB31.contains("."))
                    {
                        float dot = Float.parseFloat(strB31);
                        do{
                            denFr += 1f;
                        }while((denFr * dot) != Math.rint((denFr * dot)) && denFr + 1 != denFr);
                        num_b31 = Math.round((double) (dot * denFr));
                        den_b31 = Math.round(denFr);
                        denFr = 1;
                    }
                    else
                    {
                        num_b31 = Long.parseLong(strB31);
                        den_b31 = 1;
                    }
                    if (strB32.contains("/"))
                    {
                        String NumB32 = strB32.substring(0, strB32.indexOf("/"));
                        String DenB32 = strB32.substring(strB32.indexOf("/")+1);

                        num_b32 = Long.parseLong(NumB32);
                        den_b32 = Long.parseLong(DenB32);
                    }
                    else if (strB32.contains("."))
                    {
                        float dot = Float.parseFloat(strB32);
                        do{
                            denFr += 1f;
                        }while((denFr * dot) != Math.rint((denFr * dot)) && denFr + 1 != denFr);
                        num_b32 = Math.round((double) (dot * denFr));
                        den_b32 = Math.round(denFr);
                        denFr = 1;
                    }
                    else
                    {
                        num_b32 = Long.parseLong(strB32);
                        den_b32 = 1;
                    }
                    // Last element parsed; once it succeeds, all eighteen numerator and
                    // denominator fields hold this click's values.
                    if (strB33.contains("/"))
                    {
                        String NumB33 = strB33.substring(0, strB33.indexOf("/"));
                        String DenB33 = strB33.substring(strB33.indexOf("/")+1);

                        num_b33 = Long.parseLong(NumB33);
                        den_b33 = Long.parseLong(DenB33);
                    }
                    else if (strB33.contains("."))
                    {
                        float dot = Float.parseFloat(strB33);
                        do{
                            denFr += 1f;
                        }while((denFr * dot) != Math.rint((denFr * dot)) && denFr + 1 != denFr);
                        num_b33 = Math.round((double) (dot * denFr));
                        den_b33 = Math.round(denFr);
                        denFr = 1;
                    }
                    else
                    {
                        num_b33 = Long.parseLong(strB33);
                        den_b33 = 1;
                    }

                    // Checked only after all eighteen parses succeed, so an empty field gives the
                    // toast asking for all values even when another field has a zero denominator.
                    // Only the slash form can produce 0 here, as in "5/0"; decimals get 2 or more
                    // and integers get 1.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a21 == 0
                            || den_a22 == 0 || den_a23 == 0 || den_a31 == 0 || den_a32 == 0
                            || den_a33 == 0 || den_b11 == 0 || den_b12 == 0 || den_b13 == 0
                            || den_b21 == 0 || den_b22 == 0 || den_b23 == 0 || den_b31 == 0
                            || den_b32 == 0 || den_b33 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Returning leaves the screen as it is: nothing has been put in the bundle
                        // and no navigation happens.
                        return;
                    }

                    //Cada elemento del producto como fracción: suma de los productos a_ik * b_kj llevada a un denominador común
                    BigInteger num_r11_big = producto(num_a11, num_b11, den_a12, den_b21, den_a13, den_b31)
                            .add(producto(num_a12, num_b21, den_a11, den_b11, den_a13, den_b31))
                            .add(producto(num_a13, num_b31, den_a11, den_b11, den_a12, den_b21));
                    // With a_ik = p_k/q_k and b_kj = s_k/t_k, each term p_k·s_k is scaled by the
                    // other two q·t pairs, so all three share the denominator q1·t1·q2·t2·q3·t3
                    // built here. For r11 with a11 = 1/2, a12 = 1/3, a13 = 1, b11 = 2, b21 = 3,
                    // b31 = 1/4 the terms are 24 + 24 + 6 = 54 over 2·1·3·1·1·4 = 24.
                    BigInteger den_r11_big = producto(den_a11, den_b11, den_a12, den_b21, den_a13, den_b31);
                    // BigInteger.gcd is never negative, so dividing by it keeps both signs, and
                    // max(ONE) keeps the divisor at least 1. In the example gcd(54, 24) = 6.
                    BigInteger mcd_r11 = num_r11_big.gcd(den_r11_big).max(BigInteger.ONE);
                    // Reduced before conversion, so only a result whose lowest terms exceed long
                    // throws; 54/24 becomes 9/4.
                    long num_r11 = aLong(num_r11_big.divide(mcd_r11));
                    // The sign of this denominator is the product of the signs of the six input
                    // denominators, so it can be negative; the display step moves that sign to the
                    // numerator.
                    long den_r11 = aLong(den_r11_big.divide(mcd_r11));
                    // Floating value used only to choose between whole and fractional display; 9/4
                    // gives 2.25, which is not whole.
                    double n11 = (double) num_r11 / den_r11;
                    // Same formula with column 2 of B: b12, b22 and b32 with their denominators
                    // take the place of column 1.
                    BigInteger num_r12_big = producto(num_a11, num_b12, den_a12, den_b22, den_a13, den_b32)
                            .add(producto(num_a12, num_b22, den_a11, den_b12, den_a13, den_b32))
                            .add(producto(num_a13, num_b32, den_a11, den_b12, den_a12, den_b22));
                    BigInteger den_r12_big = producto(den_a11, den_b12, den_a12, den_b22, den_a13, den_b32);
                    BigInteger mcd_r12 = num_r12_big.gcd(den_r12_big).max(BigInteger.ONE);
                    long num_r12 = aLong(num_r12_big.divide(mcd_r12));
                    long den_r12 = aLong(den_r12_big.divide(mcd_r12));
                    double n12 = (double) num_r12 / den_r12;
                    // Column 3 of B against row 1 of A.
                    BigInteger num_r13_big = producto(num_a11, num_b13, den_a12, den_b23, den_a13, den_b33)
                            .add(producto(num_a12, num_b23, den_a11, den_b13, den_a13, den_b33))
                            .add(producto(num_a13, num_b33, den_a11, den_b13, den_a12, den_b23));
                    BigInteger den_r13_big = producto(den_a11, den_b13, den_a12, den_b23, den_a13, den_b33);
                    BigInteger mcd_r13 = num_r13_big.gcd(den_r13_big).max(BigInteger.ONE);
                    long num_r13 = aLong(num_r13_big.divide(mcd_r13));
                    long den_r13 = aLong(den_r13_big.divide(mcd_r13));
                    double n13 = (double) num_r13 / den_r13;

                    // Row 2 of A against column 1 of B; from here on only the row subscripts of A
                    // change compared with r11 to r13.
                    BigInteger num_r21_big = producto(num_a21, num_b11, den_a22, den_b21, den_a23, den_b31)
                            .add(producto(num_a22, num_b21, den_a21, den_b11, den_a23, den_b31))
                            .add(producto(num_a23, num_b31, den_a21, den_b11, den_a22, den_b21));
                    BigInteger den_r21_big = producto(den_a21, den_b11, den_a22, den_b21, den_a23, den_b31);
                    // A zero numerator, as when the three terms cancel, gives a gcd equal to the
                    // absolute denominator, so the pair becomes 0 over 1 or 0 over -1.
                    BigInteger mcd_r21 = num_r21_big.gcd(den_r21_big).max(BigInteger.ONE);
                    long num_r21 = aLong(num_r21_big.divide(mcd_r21));
                    long den_r21 = aLong(den_r21_big.divide(mcd_r21));
                    double n21 = (double) num_r21 / den_r21;
                    BigInteger num_r22_big = producto(num_a21, num_b12, den_a22, den_b22, den_a23, den_b32)
                            .add(producto(num_a22, num_b22, den_a21, den_b12, den_a23, den_b32))
                            .add(producto(num_a23, num_b32, den_a21, den_b12, den_a22, den_b22));
                    BigInteger den_r22_big = producto(den_a21, den_b12, den_a22, den_b22, den_a23, den_b32);
                    BigInteger mcd_r22 = num_r22_big.gcd(den_r22_big).max(BigInteger.ONE);
                    long num_r22 = aLong(num_r22_big.divide(mcd_r22));
                    long den_r22 = aLong(den_r22_big.divide(mcd_r22));
                    double n22 = (double) num_r22 / den_r22;
                    BigInteger num_r23_big = producto(num_a21, num_b13, den_a22, den_b23, den_a23, den_b33)
                            .add(producto(num_a22, num_b23, den_a21, den_b13, den_a23, den_b33))
                            .add(producto(num_a23, num_b33, den_a21, den_b13, den_a22, den_b23));
                    BigInteger den_r23_big = producto(den_a21, den_b13, den_a22, den_b23, den_a23, den_b33);
                    BigInteger mcd_r23 = num_r23_big.gcd(den_r23_big).max(BigInteger.ONE);
                    long num_r23 = aLong(num_r23_big.divide(mcd_r23));
                    long den_r23 = aLong(den_r23_big.divide(mcd_r23));
                    double n23 = (double) num_r23 / den_r23;

                    // Row 3 of A against column 1 of B; the last three entries follow the same
                    // pattern.
                    BigInteger num_r31_big = producto(num_a31, num_b11, den_a32, den_b21, den_a33, den_b31)
                            .add(producto(num_a32, num_b21, den_a31, den_b11, den_a33, den_b31))
                            .add(producto(num_a33, num_b31, den_a31, den_b11, den_a32, den_b21));
                    BigInteger den_r31_big = producto(den_a31, den_b11, den_a32, den_b21, den_a33, den_b31);
                    BigInteger mcd_r31 = num_r31_big.gcd(den_r31_big).max(BigInteger.ONE);
                    long num_r31 = aLong(num_r31_big.divide(mcd_r31));
                    long den_r31 = aLong(den_r31_big.divide(mcd_r31));
                    double n31 = (double) num_r31 / den_r31;
                    BigInteger num_r32_big = producto(num_a31, num_b12, den_a32, den_b22, den_a33, den_b32)
                            .add(producto(num_a32, num_b22, den_a31, den_b12, den_a33, den_b32))
                            .add(producto(num_a33, num_b32, den_a31, den_b12, den_a32, den_b22));
                    BigInteger den_r32_big = producto(den_a31, den_b12, den_a32, den_b22, den_a33, den_b32);
                    BigInteger mcd_r32 = num_r32_big.gcd(den_r32_big).max(BigInteger.ONE);
                    long num_r32 = aLong(num_r32_big.divide(mcd_r32));
                    long den_r32 = aLong(den_r32_big.divide(mcd_r32));
                    double n32 = (double) num_r32 / den_r32;
                    BigInteger num_r33_big = producto(num_a31, num_b13, den_a32, den_b23, den_a33, den_b33)
                            .add(producto(num_a32, num_b23, den_a31, den_b13, den_a33, den_b33))
                            .add(producto(num_a33, num_b33, den_a31, den_b13, den_a32, den_b23));
                    BigInteger den_r33_big = producto(den_a31, den_b13, den_a32, den_b23, den_a33, den_b33);
                    BigInteger mcd_r33 = num_r33_big.gcd(den_r33_big).max(BigInteger.ONE);
                    long num_r33 = aLong(num_r33_big.divide(mcd_r33));
                    long den_r33 = aLong(den_r33_big.divide(mcd_r33));
                    // All nine pairs are now reduced longs with their doubles; nothing has been
                    // written to the bundle yet, so an ArithmeticException in any entry leaves no
                    // partial result behind.
                    double n33 = (double) num_r33 / den_r33;


                    // The double value only chooses the display form. A whole value, zero included,
                    // is shown as a decimal. Any other value is rebuilt from the exact long
                    // numerator and denominator.
                    if (n11 == Math.round(n11)) {
                        String sn11 = dfmt.format(n11);                                                     //Si el resultado es entero se guarda con formato decimal en "bundle"; si no, como fracción simplificada.
                        bundle.putString("r11", sn11);
                    } else {
                        if (num_r11 > 0 && den_r11 > 0){              //Simplificación de la fracción con el máximo común divisor (algoritmo de Euclides). Si numerador y denominador son negativos, ambos quedan positivos; si solo uno es negativo, el signo queda en el numerador.
                            // The entry is not whole here, so its numerator is not 0 and its
                            // denominator is not 0; that makes exactly one of the four sign
                            // branches run and keeps divisor nonzero when the loop starts.
                            dividend = Math.max(num_r11, den_r11);
                            divisor = Math.min(num_r11, den_r11);

                            // Euclid trace for 9/4: res = 4 and 9 % 4 = 1; res = 1 and 4 % 1 = 0;
                            // the loop ends with res = 1, the gcd.
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            // For 9/4 res is 1, giving "9" and "4".
                            numR11 = String.valueOf(num_r11 / res);
                            denR11 = String.valueOf(den_r11 / res);
                        } else if (num_r11 < 0 && den_r11 < 0) {
                            // Both negative: absolute values go into the loop and dividing by -res
                            // flips both signs, so -9/-4 gives "9" and "4".
                            dividend = Math.max(Math.abs(num_r11), Math.abs(den_r11));
                            divisor = Math.min(Math.abs(num_r11), Math.abs(den_r11));
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR11 = String.valueOf(num_r11 / -res);
                            denR11 = String.valueOf(den_r11 / -res);
                        } else if (num_r11 > 0 && den_r11 < 0) {
                            // The sign moves to the numerator: 3/-4 gives res = 1 and, divided by
                            // -1, "-3" over "4".
                            dividend = Math.max(num_r11, Math.abs(den_r11));
                            divisor = Math.min(num_r11, Math.abs(den_r11));

                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR11 = String.valueOf(num_r11 / -res);
                            denR11 = String.valueOf(den_r11 / -res);
                        } else if (num_r11 < 0 && den_r11 > 0) {
                            // Already in the displayed sign form, so plain division by res keeps
                            // -3/4 as "-3" and "4".
                            dividend = Math.max(Math.abs(num_r11), den_r11);
                            divisor = Math.min(Math.abs(num_r11), den_r11);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR11 = String.valueOf(num_r11 / res);
                            denR11 = String.valueOf(den_r11 / res);
                        }
                        // Stored as "num/den" with a positive denominator.
                        bundle.putString("r11", numR11 + "/" + denR11);
                    }
                    // r12 repeats the display rule of r11 with its own pair and strings.
                    if (n12 == Math.round(n12)) {
                        String sn12 = dfmt.format(n12);
                        bundle.putString("r12", sn12);
                    } else {
                        if (num_r12 > 0 && den_r12 > 0) {
                            dividend = Math.max(num_r12, den_r12);
                            divisor = Math.min(num_r12, den_r12);
                            do {

                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR12 = String.valueOf(num_r12 / res);
                            denR12 = String.valueOf((den_r12) / res);
                        } else if (num_r12 < 0 && den_r12 < 0) {
                            dividend = Math.max(Math.abs(num_r12), Math.abs(den_r12));
                            divisor = Math.min(Math.abs(num_r12), Math.abs(den_r12));
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR12 = String.valueOf(num_r12 / -res);
                            denR12 = String.valueOf((den_r12) / -res);
                        } else if (num_r12 > 0 && den_r12 < 0) {
                            dividend = Math.max(num_r12, Math.abs(den_r12));
                            divisor = Math.min(num_r12, Math.abs(den_r12));
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR12 = String.valueOf(num_r12 / -res);
                            denR12 = String.valueOf((den_r12) / -res);
                        } else if (num_r12 < 0 && den_r12 > 0) {
                            dividend = Math.max(Math.abs(num_r12), den_r12);
                            divisor = Math.min(Math.abs(num_r12), den_r12);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR12 = String.valueOf(num_r12 / res);
                            denR12 = String.valueOf((den_r12) / res);
                        }
                        bundle.putString("r12", numR12 + "/" + denR12);
                    }
                    if (n13 == Math.round(n13)) {
                        String sn13 = dfmt.format(n13);
                        bundle.putString("r13", sn13);
                    } else {
                        if (num_r13 > 0 && den_r13 > 0) {
                            dividend = Math.max(num_r13, den_r13);
                            divisor = Math.min(num_r13, den_r13);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR13 = String.valueOf(num_r13 / res);
                            denR13 = String.valueOf((den_r13) / res);
                        } else if (num_r13 < 0 && den_r13 < 0) {
                            dividend = Math.max(Math.abs(num_r13), Math.abs(den_r13));
                            divisor = Math.min(Math.abs(num_r13), Math.abs(den_r13));
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR13 = String.valueOf(num_r13 / -res);
                            denR13 = String.valueOf((den_r13) / -res);
                        } else if (num_r13 > 0 && den_r13 < 0) {
                            dividend = Math.max(num_r13, Math.abs(den_r13));
                            divisor = Math.min(num_r13, Math.abs(den_r13));
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR13 = String.valueOf(num_r13 / -res);
                            denR13 = String.valueOf((den_r13) / -res);
                        } else if (num_r13 < 0 && den_r13 > 0) {
                            dividend = Math.max(Math.abs(num_r13), den_r13);
                            divisor = Math.min(Math.abs(num_r13), den_r13);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR13 = String.valueOf(num_r13 / res);
                            denR13 = String.valueOf((den_r13) / res);
                        }
                        bundle.putString("r13", numR13 + "/" + denR13);
                    }
                    if (n21 == Math.round(n21)) {
                        String sn21 = dfmt.format(n21);
                        bundle.putString("r21", sn21);
                    } else {
                        // Here den_r21 is passed first to max and min; the order of the arguments
                        // does not matter because the larger and smaller value are taken either
                        // way.
                        if (num_r21 > 0 && den_r21 > 0) {
                            dividend = Math.max(den_r21, num_r21);
                            divisor = Math.min(den_r21, num_r21);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR21 = String.valueOf(num_r21 / res);
                            denR21 = String.valueOf((den_r21) / res);
                        } else if (num_r21 < 0 && den_r21 < 0) {
                            dividend = Math.max(Math.abs(den_r21), Math.abs(num_r21));
                            divisor = Math.min(Math.abs(den_r21), Math.abs(num_r21));
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR21 = String.valueOf(num_r21 / -res);
                            denR21 = String.valueOf((den_r21) / -res);
                        } else if (num_r21 > 0 && den_r21 < 0) {
                            dividend = Math.max(num_r21, Math.abs(den_r21));
                            divisor = Math.min(num_r21, Math.abs(den_r21));
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR21 = String.valueOf(num_r21 / -res);
                            denR21 = String.valueOf((den_r21) / -res);
                        } else if (num_r21 < 0 && den_r21 > 0) {
                            dividend = Math.max(Math.abs(num_r21), den_r21);
                            divisor = Math.min(Math.abs(num_r21), den_r21);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR21 = String.valueOf(num_r21 / res);
                            denR21 = String.valueOf((den_r21) / res);
                        }
                        bundle.putString("r21", numR21 + "/" + denR21);
                    }
                    if (n22 == Math.round(n22)) {
                        String sn22 = dfmt.format(n22);
                        bundle.putString("r22",sn22);
                    } else {
                        // The four branches differ only in dividing by res or by -res; the choice
                        // is what leaves the denominator string positive.
                        if (num_r22 > 0 && den_r22 > 0){
                            dividend = Math.max(num_r22, den_r22);
                            divisor = Math.min(num_r22, den_r22);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR22 = String.valueOf(num_r22 / res);
                            denR22 = String.valueOf((den_r22) / res);
                        } else if (num_r22 < 0 && den_r22 < 0){
                            dividend = Math.max(Math.abs(num_r22), Math.abs(den_r22));
                            divisor = Math.min(Math.abs(num_r22), Math.abs(den_r22));
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR22 = String.valueOf(num_r22 / -res);
                            denR22 = String.valueOf((den_r22) / -res);
                        } else if (num_r22 > 0 && den_r22 < 0 ){
                            dividend = Math.max(num_r22, Math.abs(den_r22));
                            divisor = Math.min(num_r22, Math.abs(den_r22));
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR22 = String.valueOf(num_r22 / -res);
                            denR22 = String.valueOf((den_r22) / -res);
                        } else if (num_r22 < 0 && den_r22 > 0){
                            dividend = Math.max(Math.abs(num_r22), den_r22);
                            divisor = Math.min(Math.abs(num_r22), den_r22);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR22 = String.valueOf(num_r22 / res);
                            denR22 = String.valueOf((den_r22) / res);
                        }
                        bundle.putString("r22", numR22 + "/" + denR22);
                    }
                    if (n23 == Math.round(n23)) {
                        String sn23 = dfmt.format(n23);
                        bundle.putString("r23", sn23);
                    } else {
                        // Passing the smaller value as dividend would also work, because the first
                        // loop step would just swap the two values before the remainders start
                        // shrinking.
                        if (num_r23 > 0 && den_r23 > 0){
                            dividend = Math.max(den_r23, num_r23);
                            divisor = Math.min(den_r23, num_r23);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR23 = String.valueOf(num_r23 / res);
                            denR23 = String.valueOf((den_r23) / res);
                        } else if (num_r23 < 0 && den_r23 < 0){
                            dividend = Math.max(Math.abs(den_r23), Math.abs(num_r23));
                            divisor = Math.min(Math.abs(den_r23), Math.abs(num_r23));
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR23 = String.valueOf(num_r23 / -res);
                            denR23 = String.valueOf((den_r23) / -res);
                        } else if (num_r23 > 0 && den_r23 < 0 ){
                            dividend = Math.max(num_r23, Math.abs(den_r23));
                            divisor = Math.min(num_r23, Math.abs(den_r23));
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR23 = String.valueOf(num_r23 / -res);
                            denR23 = String.valueOf((den_r23) / -res);
                        } else if (num_r23 < 0 && den_r23 > 0){
                            dividend = Math.max(Math.abs(num_r23), den_r23);
                            divisor = Math.min(Math.abs(num_r23), den_r23);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR23 = String.valueOf(num_r23 / res);
                            denR23 = String.valueOf((den_r23) / res);
                        }
                        bundle.putString("r23", numR23 + "/" + denR23);
                    }
                    if (n31 == Math.round(n31)) {
                        String sn31 = dfmt.format(n31);
                        bundle.putString("r31", sn31);
                    } else {
                        if (num_r31 > 0 && den_r31 > 0){
                            dividend = Math.max(num_r31,den_r31);
                            divisor = Math.min(num_r31,den_r31);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR31 = String.valueOf(num_r31 / res);
                            denR31 = String.valueOf((den_r31) / res);
                        } else if (num_r31 < 0 && den_r31 < 0){
                            dividend = Math.max(Math.abs(num_r31), Math.abs(den_r31));
                            divisor = Math.min(Math.abs(num_r31), Math.abs(den_r31));
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR31 = String.valueOf(num_r31 / -res);
                            denR31 = String.valueOf((den_r31) / -res);
                        } else if (num_r31 > 0 && den_r31 < 0 ){
                            dividend = Math.max(num_r31, Math.abs(den_r31));
                            divisor = Math.min(num_r31, Math.abs(den_r31));
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR31 = String.valueOf(num_r31 / -res);
                            denR31 = String.valueOf((den_r31) / -res);
                        } else if (num_r31 < 0 && den_r31 > 0){
                            dividend = Math.max(Math.abs(num_r31), den_r31);
                            divisor = Math.min(Math.abs(num_r31), den_r31);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR31 = String.valueOf(num_r31 / res);
                            denR31 = String.valueOf((den_r31) / res);
                        }
                        bundle.putString("r31", numR31 + "/" + denR31);
                    }
                    if (n32 == Math.round(n32)) {
                        String sn32 = dfmt.format(n32);
                        bundle.putString("r32", sn32);
                    } else {
                        // DecimalFormat is applied only in the whole branch, so a fraction such as
                        // 1/3 is never turned into "0.3".
                        if (num_r32 > 0 && den_r32 > 0){
                            dividend = Math.max(num_r32, den_r32);
                            divisor = Math.min(num_r32, den_r32);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR32 = String.valueOf(num_r32 / res);
                            denR32 = String.valueOf((den_r32) / res);
                        } else if (num_r32 < 0 && den_r32 < 0){
                            dividend = Math.max(Math.abs(num_r32), Math.abs(den_r32));
                            divisor = Math.min(Math.abs(num_r32), Math.abs(den_r32));
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR32 = String.valueOf(num_r32 / -res);
                            denR32 = String.valueOf((den_r32) / -res);
                        } else if (num_r32 > 0 && den_r32 < 0 ){
                            dividend = Math.max(num_r32, Math.abs(den_r32));
                            divisor = Math.min(num_r32, Math.abs(den_r32));
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR32 = String.valueOf(num_r32 / -res);
                            denR32 = String.valueOf((den_r32) / -res);
                        } else if (num_r32 < 0 && den_r32 > 0){
                            dividend = Math.max(Math.abs(num_r32), den_r32);
                            divisor = Math.min(Math.abs(num_r32), den_r32);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR32 = String.valueOf(num_r32 / res);
                            denR32 = String.valueOf((den_r32) / res);
                        }
                        bundle.putString("r32", numR32 + "/" + denR32);
                    }
                    // r33, the last entry, uses the same display rule as the other eight.
                    if (n33 == Math.round(n33)) {
                         String sn33 = dfmt.format(n33);
                        bundle.putString("r33", sn33);
                    } else {
                        if (num_r33 > 0 && den_r33 > 0){
                            dividend = Math.max(num_r33, den_r33);
                            divisor = Math.min(num_r33, den_r33);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR33 = String.valueOf(num_r33 / res);
                            denR33 = String.valueOf((den_r33) / res);                                                    // numerador / denominador
                        } else if (num_r33 < 0 && den_r33 < 0){
                            dividend = Math.max(Math.abs(num_r33), Math.abs(den_r33));
                            divisor = Math.min(Math.abs(num_r33), Math.abs(den_r33));
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR33 = String.valueOf(num_r33 / -res);
                            denR33 = String.valueOf((den_r33) / -res);
                        } else if (num_r33 > 0 && den_r33 < 0){
                            dividend = Math.max(num_r33, Math.abs(den_r33));
                            divisor = Math.min(num_r33, Math.abs(den_r33));
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR33 = String.valueOf(num_r33 / -res);
                            denR33 = String.valueOf((den_r33) / -res);
                        } else if (num_r33 < 0 && den_r33 > 0){
                            dividend = Math.max(Math.abs(num_r33), den_r33);
                            divisor = Math.min(Math.abs(num_r33), den_r33);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR33 = String.valueOf(num_r33 / res);
                            denR33 = String.valueOf((den_r33) / res);
                        }
                        // Last key written; the navigate call below runs only after all nine keys
                        // r11 to r33 are set and passes the bundle as the destination's arguments.
                        // The char '/' joins like a String here, since a String sits on its left.
                        bundle.putString("r33", numR33+'/'+denR33);
                    }

                    //Navegación al resultado con los datos del producto
                    navController.navigate(R.id.flecha_3x3x3Aresultado , bundle);

                } catch (NumberFormatException e) {
                    // NumberFormatException covers empty fields, a bare or repeated slash,
                    // non-numeric text and integers beyond the long range; all of them share this
                    // one message.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
