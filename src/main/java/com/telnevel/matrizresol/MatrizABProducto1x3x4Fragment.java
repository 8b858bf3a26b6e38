/*
 * Reads a 1x3 matrix A and a 3x4 matrix B with rational entries typed through an in-app keyboard,
 * multiplies them, and passes the four entries of the 1x4 product as strings to a result
 * destination. onViewCreated links each of the fifteen entry fields to that keyboard and installs
 * the calculate handler, where all the arithmetic happens. The handler turns each entry's text
 * into a numerator and denominator pair held in instance fields, forms each product entry exactly
 * in BigInteger through producto, reduces it by its gcd and narrows it to long through aLong. Each
 * result is written into a Bundle under keys r11 to r14, either as a whole number or as a fraction
 * with the sign on the numerator, and then the handler navigates. Unreadable text, zero
 * denominators and results too large for a long show a toast instead of navigating.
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
 * Keeps the parsed entries and the scratch values for formatting as instance fields, so each
 * click's intermediate state lives in the fragment between the steps of the handler.
 */
public class MatrizABProducto1x3x4Fragment extends Fragment {
    /**
     * Numerator and denominator of every entry of A (row 1, columns 1 to 3) and of B (rows 1 to 3,
     * columns 1 to 4). Each click overwrites all of them before the product step reads them, so
     * the initial zeros are never used in a product. A click that throws partway leaves some
     * fields with new values and others with old ones.
     */
    long num_a11=0,num_a12=0,num_a13=0,den_a11=0,den_a12=0,den_a13=0,
        num_b11=0,num_b12=0,num_b13=0,num_b14=0,
        num_b21=0,num_b22=0,num_b23=0,num_b24=0,
        num_b31=0,num_b32=0,num_b33=0,num_b34=0,
        den_b11=0,den_b12=0,den_b13=0,den_b14=0,
        den_b21=0,den_b22=0,den_b23=0,den_b24=0,
        den_b31=0,den_b32=0,den_b33=0,den_b34=0;
    /**
     * Trial denominator for the decimal-to-fraction search, shared by all fifteen fields. It must
     * be 1 when a search starts, because the loop increments it before its first test. Each
     * finished search sets it back to 1.
     */
    float denFr=1;
    /**
     * Scratch values for the long Euclid loops that format fractional results. Each loop sets gcdA
     * and gcdB before reading them, and gcdRes holds the gcd when the loop ends.
     */
    long gcdA=0,
            gcdB=0,
            gcdRes=0;
    String numR11,numR12,numR13,numR14,denR11,denR12,denR13,denR14; // Numeradores y denominadores simplificados con el gcd (máximo común divisor)


    /**
     * Only inflates the layout, with attachToRoot false because the fragment machinery adds the
     * view itself. All widget lookups and listeners are set up in onViewCreated.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_abproducto1x3x4, container, false);
    }

    /**
     * Multiplies its arguments exactly as a BigInteger, so a product of six long factors cannot
     * wrap around the way long multiplication would. With no arguments the result is 1, and any
     * zero factor makes it 0; for example, producto(2, 3, -4) gives -24.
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
        // bitLength counts bits without the sign, so every value in the long range passes,
        // including -2^63 whose bitLength is 63. Anything needing 64 or more bits is rejected
        // before longValue could silently drop the high bits.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }

    /**
     * Links the fifteen entry fields to the in-app keyboard and installs the calculate handler,
     * which does the parsing, arithmetic and navigation on each click.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up once from the view and captured by the click handler, which uses it to move to
        // the result destination.
        NavController navController = Navigation.findNavController(view);

        Button bt_calcular = view.findViewById(R.id.bt_calcular);

        final EditText iE_a11 = view.findViewById(R.id.et_a11);
        final EditText iE_a12 = view.findViewById(R.id.et_a12);
        final EditText iE_a13 = view.findViewById(R.id.et_a13);

        final EditText iE_b11 = view.findViewById(R.id.et_b11);
        final EditText iE_b12 = view.findViewById(R.id.et_b12);
        final EditText iE_b13 = view.findViewById(R.id.et_b13);
        final EditText iE_b14 = view.findViewById(R.id.et_b14);

        final EditText iE_b21 = view.findViewById(R.id.et_b21);
        final EditText iE_b22 = view.findViewById(R.id.et_b22);
        final EditText iE_b23 = view.findViewById(R.id.et_b23);
        final EditText iE_b24 = view.findViewById(R.id.et_b24);

        final EditText iE_b31 = view.findViewById(R.id.et_b31);
        final EditText iE_b32 = view.findViewById(R.id.et_b32);
        final EditText iE_b33 = view.findViewById(R.id.et_b33);
        final EditText iE_b34 = view.findViewById(R.id.et_b34);

        // The in-layout keyboard. Each field's touch listener gives it that field's input
        // connection, so after any touch it holds the connection of the field touched most
        // recently.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // With the next line, the field gets a text input type but does not bring up the system
        // soft keyboard when it gains focus. Text is meant to come through the in-app keyboard,
        // and whatever text ends up in the field is parsed only when calculate is clicked.
        iE_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        iE_a11.setShowSoftInputOnFocus(false);
        // On every touch, a new InputConnection for this field is created from a fresh EditorInfo
        // and handed to the keyboard. Returning false leaves the event unconsumed, so the EditText
        // still handles the touch normally, such as taking focus and placing the cursor.
        iE_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = iE_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same wiring as the first A entry: no system soft keyboard on focus, and each touch
        // points the in-app keyboard at this field.
        iE_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        iE_a12.setShowSoftInputOnFocus(false);
        iE_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = iE_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        iE_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        iE_a13.setShowSoftInputOnFocus(false);
        iE_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = iE_a13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // The twelve B fields are wired the same way. Each listener must name its own field,
        // because a listener that named another field would hand the keyboard that other field's
        // connection.
        iE_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        iE_b11.setShowSoftInputOnFocus(false);
        iE_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = iE_b11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        iE_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        iE_b12.setShowSoftInputOnFocus(false);
        iE_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = iE_b12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        iE_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        iE_b13.setShowSoftInputOnFocus(false);
        iE_b13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = iE_b13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        iE_b14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        iE_b14.setShowSoftInputOnFocus(false);
        iE_b14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = iE_b14.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        iE_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        iE_b21.setShowSoftInputOnFocus(false);
        iE_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = iE_b21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        iE_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        iE_b22.setShowSoftInputOnFocus(false);
        iE_b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = iE_b22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        iE_b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        iE_b23.setShowSoftInputOnFocus(false);
        iE_b23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = iE_b23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        iE_b24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        iE_b24.setShowSoftInputOnFocus(false);
        iE_b24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = iE_b24.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        iE_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        iE_b31.setShowSoftInputOnFocus(false);
        iE_b31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = iE_b31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        iE_b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        iE_b32.setShowSoftInputOnFocus(false);
        iE_b32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = iE_b32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        iE_b33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        iE_b33.setShowSoftInputOnFocus(false);
        iE_b33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = iE_b33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        iE_b34.setRawInputType(InputType.TYPE_CLASS_TEXT);
        iE_b34.setShowSoftInputOnFocus(false);
        iE_b34.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = iE_b34.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Runs these steps in order on each click: read all texts, parse all fifteen entries,
        // reject zero denominators, compute the four exact sums, then format and navigate. Any
        // NumberFormatException or ArithmeticException raised along the way skips navigation and
        // shows a toast.
        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try{
                    // Collects the four formatted results under keys r11 to r14 for the navigation
                    // call at the end.
                    Bundle bundle = new Bundle();
                    // The pattern "#.#" prints whole numbers with no decimal part, for example 3.0
                    // as "3" and -2.0 as "-2". It is applied only to quotients that passed the
                    // whole-number test.
                    DecimalFormat df = new DecimalFormat("#.#");

                    // Texts are read once here. An empty field yields "", which has neither '/'
                    // nor '.', reaches Long.parseLong in the whole-number branch and throws
                    // NumberFormatException.
                    final String val_a11 = iE_a11.getText().toString();
                    final String val_a12 = iE_a12.getText().toString();
                    final String val_a13 = iE_a13.getText().toString();
                    final String val_b11 = iE_b11.getText().toString();
                    final String val_b12 = iE_b12.getText().toString();
                    final String val_b13 = iE_b13.getText().toString();
                    final String val_b14 = iE_b14.getText().toString();
                    final String val_b21 = iE_b21.getText().toString();
                    final String val_b22 = iE_b22.getText().toString();
                    final String val_b23 = iE_b23.getText().toString();
                    final String val_b24 = iE_b24.getText().toString();
                    final String val_b31 = iE_b31.getText().toString();
                    final String val_b32 = iE_b32.getText().toString();
                    final String val_b33 = iE_b33.getText().toString();
                    final String val_b34 = iE_b34.getText().toString();

                    // Each entry takes one of three forms, checked in this order: a fraction with
                    // '/', a decimal with '.', or a whole number. A fraction is split at its first
                    // '/': "-3/4" gives numerator -3 and denominator 4, while "1/2/3" leaves "2/3"
                    // after the slash, which Long.parseLong rejects. Text with both characters,
                    // such as "1.5/2", takes this branch and fails on "1.5".
                    if (val_a11.contains("/")) {
                        num_a11 = Long.parseLong(val_a11.substring(0,val_a11.indexOf("/")));
                        // The denominator may be 0 or negative here. Zero is rejected only after
                        // every entry is parsed. A negative sign is carried through the product
                        // and moved to the numerator when the result is formatted.
                        den_a11 = Long.parseLong(val_a11.substring(val_a11.indexOf("/")+1));
                    }
                    else if (val_a11.contains(".")) {
                        // Searches upward from 2 for the smallest denominator that makes value *
                        // denFr a whole float. "0.25" tries 2 (0.5) and 3 (0.75), then 4 (1.0) and
                        // stops, giving 1/4. Because the first try is 2, "2.0" becomes 4/2 rather
                        // than 2/1, and the common factor is removed only when the result is
                        // reduced. The second condition ends the search once denFr reaches 2^24,
                        // where adding 1 no longer changes a float.
                        do{
                            denFr++;
                        } while(Float.parseFloat(val_a11)*denFr != Math.rint(Float.parseFloat(val_a11)*denFr) && denFr + 1 != denFr);
                        // Math.round on the float product, widened to double so it is not clamped to
                        // the int range, gives the integer numerator. Math.round
                        // on denFr turns the float denominator into a long.
                        num_a11 = Math.round((double) (Float.parseFloat(val_a11)*denFr));
                        den_a11 = Math.round(denFr);
                        // Reset so the next decimal field also starts its search from 2. Without
                        // it, the next search would begin past this field's denominator and could
                        // skip a smaller one.
                        denFr = 1;
                    }
                    else {
                        // Whole-number branch: the denominator is 1. Empty text, or anything else
                        // Long.parseLong cannot read, throws NumberFormatException, which the
                        // catch at the end of the handler turns into a toast.
                        num_a11 = Long.parseLong(val_a11);
                        den_a11 = 1;
                    }

                    // The other fourteen entries repeat the same three-way parse into their own
                    // num_ and den_ fields.
                    if (val_a12.contains("/")) {
                        num_a12 = Long.parseLong(val_a12.substring(0,val_a12.indexOf("/")));
                        den_a12 = Long.parseLong(val_a12.substring(val_a12.indexOf("/")+1));
                    }
                    else if (val_a12.contains(".")) {
                        do{
                            denFr++;
                        } while(Float.parseFloat(val_a12)*denFr != Math.rint(Float.parseFloat(val_a12)*denFr) && denFr + 1 != denFr);
                        num_a12 = Math.round((double) (Float.parseFloat(val_a12)*denFr));
                        den_a12 = Math.round(denFr);
                        denFr = 1;
                    }
                    else {
                        num_a12 = Long.parseLong(val_a12);
                        den_a12 = 1;
                    }

                    if (val_a13.contains("/")) {
                        num_a13 = Long.parseLong(val_a13.substring(0,val_a13.indexOf("/")));
                        den_a13 = Long.parseLong(val_a13.substring(val_a13.indexOf("/")+1));
                    }
                    else if (val_a13.contains(".")) {
                        do{
                            denFr++;
                        } while(Float.parseFloat(val_a13)*denFr != Math.rint(Float.parseFloat(val_a13)*denFr) && denFr + 1 != denFr);
                        num_a13 = Math.round((double) (Float.parseFloat(val_a13)*denFr));
                        den_a13 = Math.round(denFr);
                        denFr = 1;
                    }
                    else {
                        num_a13 = Long.parseLong(val_a13);
                        den_a13 = 1;
                    }

                    // First row of B, paired with a11 in the products below. A decimal such as
                    // "-1.5" stops at denFr 2, since -3.0 is whole, giving numerator
                    // Math.round(-3.0) = -3 and denominator 2.
                    if (val_b11.contains("/")) {
                        num_b11 = Long.parseLong(val_b11.substring(0,val_b11.indexOf("/")));
                        den_b11 = Long.parseLong(val_b11.substring(val_b11.indexOf("/")+1));
                    }
                    else if (val_b11.contains(".")) {
                        do{
                            denFr++;
                        } while(Float.parseFloat(val_b11)*denFr != Math.rint(Float.parseFloat(val_b11)*denFr) && denFr + 1 != denFr);
                        num_b11 = Math.round((double) (Float.parseFloat(val_b11)*denFr));
                        den_b11 = Math.round(denFr);
                        denFr = 1;
                    }
                    else {
                        num_b11 = Long.parseLong(val_b11);
                        den_b11 = 1;
                    }

                    if (val_b12.contains("/")) {
                        num_b12 = Long.parseLong(val_b12.substring(0,val_b12.indexOf("/")));
                        den_b12 = Long.parseLong(val_b12.substring(val_b12.indexOf("/")+1));
                    }
                    else if (val_b12.contains(".")) {
                        do{
                            denFr++;
                        } while(Float.parseFloat(val_b12)*denFr != Math.rint(Float.parseFloat(val_b12)*denFr) && denFr + 1 != denFr);
                        num_b12 = Math.round((double) (Float.parseFloat(val_b12)*denFr));
                        den_b12 = Math.round(denFr);
                        denFr = 1;
                    }
                    else {
                        num_b12 = Long.parseLong(val_b12);
                        den_b12 = 1;
                    }

                    if (val_b13.contains("/")) {
                        num_b13 = Long.parseLong(val_b13.substring(0,val_b13.indexOf("/")));
                        den_b13 = Long.parseLong(val_b13.substring(val_b13.indexOf("/")+1));
                    }
                    else if (val_b13.contains(".")) {
                        do{
                            denFr++;
                        } while(Float.parseFloat(val_b13)*denFr != Math.rint(Float.parseFloat(val_b13)*denFr) && denFr + 1 != denFr);
                        num_b13 = Math.round((double) (Float.parseFloat(val_b13)*denFr));
                        den_b13 = Math.round(denFr);
                        denFr = 1;
                    }
                    else {
                        num_b13 = Long.parseLong(val_b13);
                        den_b13 = 1;
                    }

                    if (val_b14.contains("/")) {
                        num_b14 = Long.parseLong(val_b14.substring(0,val_b14.indexOf("/")));
                        den_b14 = Long.parseLong(val_b14.substring(val_b14.indexOf("/")+1));
                    }
                    else if (val_b14.contains(".")) {
                        do{
                            denFr++;
                        } while(Float.parseFloat(val_b14)*denFr != Math.rint(Float.parseFloat(val_b14)*denFr) && denFr + 1 != denFr);
                        num_b14 = Math.round((double) (Float.parseFloat(val_b14)*denFr));
                        den_b14 = Math.round(denFr);
                        denFr = 1;
                    }
                    else {
                        num_b14 = Long.parseLong(val_b14);
                        den_b14 = 1;
                    }

                    // Second row of B, paired with a12 in every product term.
                    if (val_b21.contains("/")) {
                        num_b21 = Long.parseLong(val_b21.substring(0,val_b21.indexOf("/")));
                        den_b21 = Long.parseLong(val_b21.substring(val_b21.indexOf("/")+1));
                    }
                    else if (val_b21.contains(".")) {
                        do{
                            denFr++;
                        } while(Float.parseFloat(val_b21)*denFr != Math.rint(Float.parseFloat(val_b21)*denFr) && denFr + 1 != denFr);
                        num_b21 = Math.round((double) (Float.parseFloat(val_b21)*denFr));
                        den_b21 = Math.round(denFr);
                        denFr = 1;
                    }
                    else {
                        num_b21 = Long.parseLong(val_b21);
                        den_b21 = 1;
                    }

                    if (val_b22.contains("/")) {
                        num_b22 = Long.parseLong(val_b22.substring(0,val_b22.indexOf("/")));
                        den_b22 = Long.parseLong(val_b22.substring(val_b22.indexOf("/")+1));
                    }
                    else if (val_b22.contains(".")) {
                        do{
                            denFr++;
                        } while(Float.parseFloat(val_b22)*denFr != Math.rint(Float.parseFloat(val_b22)*denFr) && denFr + 1 != denFr);
                        num_b22 = Math.round((double) (Float.parseFloat(val_b22)*denFr));
                        den_b22 = Math.round(denFr);
                        denFr = 1;
                    }
                    else {
                        num_b22 = Long.parseLong(val_b22);
                        den_b22 = 1;
                    }

                    if (val_b23.contains("/")) {
                        num_b23 = Long.parseLong(val_b23.substring(0,val_b23.indexOf("/")));
                        den_b23 = Long.parseLong(val_b23.substring(val_b23.indexOf("/")+1));
                    }
                    else if (val_b23.contains(".")) {
                        do{
                            denFr++;
                        } while(Float.parseFloat(val_b23)*denFr != Math.rint(Float.parseFloat(val_b23)*denFr) && denFr + 1 != denFr);
                        num_b23 = Math.round((double) (Float.parseFloat(val_b23)*denFr));
                        den_b23 = Math.round(denFr);
                        denFr = 1;
                    }
                    else {
                        num_b23 = Long.parseLong(val_b23);
                        den_b23 = 1;
                    }

                    if (val_b24.contains("/")) {
                        num_b24 = Long.parseLong(val_b24.substring(0,val_b24.indexOf("/")));
                        den_b24 = Long.parseLong(val_b24.substring(val_b24.indexOf("/")+1));
                    }
                    else if (val_b24.contains(".")) {
                        do{
                            denFr++;
                        } while(Float.parseFloat(val_b24)*denFr != Math.rint(Float.parseFloat(val_b24)*denFr) && denFr + 1 != denFr);
                        num_b24 = Math.round((double) (Float.parseFloat(val_b24)*denFr));
                        den_b24 = Math.round(denFr);
                        denFr = 1;
                    }
                    else {
                        num_b24 = Long.parseLong(val_b24);
                        den_b24 = 1;
                    }

                    // Third row of B, paired with a13 in every product term.
                    if (val_b31.contains("/")) {
                        num_b31 = Long.parseLong(val_b31.substring(0,val_b31.indexOf("/")));
                        den_b31 = Long.parseLong(val_b31.substring(val_b31.indexOf("/")+1));
                    }
                    else if (val_b31.contains(".")) {
                        do{
                            denFr++;
                        } while(Float.parseFloat(val_b31)*denFr != Math.rint(Float.parseFloat(val_b31)*denFr) && denFr + 1 != denFr);
                        num_b31 = Math.round((double) (Float.parseFloat(val_b31)*denFr));
                        den_b31 = Math.round(denFr);
                        denFr = 1;
                    }
                    else {
                        num_b31 = Long.parseLong(val_b31);
                        den_b31 = 1;
                    }

                    if (val_b32.contains("/")) {
                        num_b32 = Long.parseLong(val_b32.substring(0,val_b32.indexOf("/")));
                        den_b32 = Long.parseLong(val_b32.substring(val_b32.indexOf("/")+1));
                    }
                    else if (val_b32.contains(".")) {
                        do{
                            denFr++;
                        } while(Float.parseFloat(val_b32)*denFr != Math.rint(Float.parseFloat(val_b32)*denFr) && denFr + 1 != denFr);
                        num_b32 = Math.round((double) (Float.parseFloat(val_b32)*denFr));
                        den_b32 = Math.round(denFr);
                        denFr = 1;
                    }
                    else {
                        num_b32 = Long.parseLong(val_b32);
                        den_b32 = 1;
                    }

                    if (val_b33.contains("/")) {
                        num_b33 = Long.parseLong(val_b33.substring(0,val_b33.indexOf("/")));
                        den_b33 = Long.parseLong(val_b33.substring(val_b33.indexOf("/")+1));
                    }
                    else if (val_b33.contains(".")) {
                        do{
                            denFr++;
                        } while(Float.parseFloat(val_b33)*denFr != Math.rint(Float.parseFloat(val_b33)*denFr) && denFr + 1 != denFr);
                        num_b33 = Math.round((double) (Float.parseFloat(val_b33)*denFr));
                        den_b33 = Math.round(denFr);
                        denFr = 1;
                    }
                    else {
                        num_b33 = Long.parseLong(val_b33);
                        den_b33 = 1;
                    }

                    if (val_b34.contains("/")) {
                        num_b34 = Long.parseLong(val_b34.substring(0,val_b34.indexOf("/")));
                        den_b34 = Long.parseLong(val_b34.substring(val_b34.indexOf("/")+1));
                    }
                    else if (val_b34.contains(".")) {
                        do{
                            denFr++;
                        } while(Float.parseFloat(val_b34)*denFr != Math.rint(Float.parseFloat(val_b34)*denFr) && denFr + 1 != denFr);
                        num_b34 = Math.round((double) (Float.parseFloat(val_b34)*denFr));
                        den_b34 = Math.round(denFr);
                        denFr = 1;
                    }
                    else {
                        num_b34 = Long.parseLong(val_b34);
                        den_b34 = 1;
                    }

                    // Only the '/' branch can give a zero denominator, because the decimal branch
                    // gives at least 2 and the whole-number branch gives 1. Checking before the
                    // products keeps every combined denominator nonzero. The return leaves onClick
                    // without building any result or navigating.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_b11 == 0
                            || den_b12 == 0 || den_b13 == 0 || den_b14 == 0 || den_b21 == 0
                            || den_b22 == 0 || den_b23 == 0 || den_b24 == 0 || den_b31 == 0
                            || den_b32 == 0 || den_b33 == 0 || den_b34 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Each entry of the 1x3 by 3x4 product is a11*b1j + a12*b2j + a13*b3j, added
                    // over a common denominator that is the product of all six denominators
                    // involved. It is not reduced to the least common multiple, so the result
                    // stays unreduced until the gcd step below. With a11=1/2, b11=1/3 and all
                    // other factors equal to 1/1, num_r11 = 1*1*1*1*1*1 + 1*1*2*3*1*1 +
                    // 1*1*2*3*1*1 = 13 and den_r11 = 6, giving 13/6. Each term multiplies six
                    // factors exactly in BigInteger, and the sum is reduced before it is stored in
                    // long.
                    BigInteger sum11 = producto(num_a11, num_b11, den_a12, den_b21, den_a13, den_b31)
                            .add(producto(num_a12, num_b21, den_a11, den_b11, den_a13, den_b31))
                            .add(producto(num_a13, num_b31, den_a11, den_b11, den_a12, den_b21));
                    // Product of the six denominators in column 1's terms: a11, a12, a13 and b11,
                    // b21, b31. It is nonzero after the check above but can be negative.
                    BigInteger den11Big = producto(den_a11, den_b11, den_a12, den_b21, den_a13, den_b31);
                    // BigInteger.gcd is never negative, so dividing by it keeps each sign as it
                    // is. With max(ONE), the divisor is at least 1 in every case. A zero sum gives
                    // a gcd equal to the denominator's magnitude, so 0/6 becomes 0/1.
                    BigInteger g11 = sum11.gcd(den11Big).max(BigInteger.ONE);
                    // aLong throws ArithmeticException when a reduced numerator or denominator
                    // falls outside the long range, and the last catch shows a toast for it.
                    // Example with a11=1/2, b11=2/1 and every other entry 1/1: the three terms are
                    // 2, 2 and 2, so the sum is 6, the denominator is 2 and the gcd is 2, giving
                    // 3/1.
                    long num_r11 = aLong(sum11.divide(g11));
                    long den_r11 = aLong(den11Big.divide(g11));
                    // Column 2 uses the same formula with b12, b22 and b32. Across the four blocks
                    // only B's column index changes, and a wrong index on any one factor would mix
                    // columns without any error.
                    BigInteger sum12 = producto(num_a11, num_b12, den_a12, den_b22, den_a13, den_b32)
                            .add(producto(num_a12, num_b22, den_a11, den_b12, den_a13, den_b32))
                            .add(producto(num_a13, num_b32, den_a11, den_b12, den_a12, den_b22));
                    BigInteger den12Big = producto(den_a11, den_b12, den_a12, den_b22, den_a13, den_b32);
                    BigInteger g12 = sum12.gcd(den12Big).max(BigInteger.ONE);
                    long num_r12 = aLong(sum12.divide(g12));
                    long den_r12 = aLong(den12Big.divide(g12));
                    BigInteger sum13 = producto(num_a11, num_b13, den_a12, den_b23, den_a13, den_b33)
                            .add(producto(num_a12, num_b23, den_a11, den_b13, den_a13, den_b33))
                            .add(producto(num_a13, num_b33, den_a11, den_b13, den_a12, den_b23));
                    BigInteger den13Big = producto(den_a11, den_b13, den_a12, den_b23, den_a13, den_b33);
                    BigInteger g13 = sum13.gcd(den13Big).max(BigInteger.ONE);
                    long num_r13 = aLong(sum13.divide(g13));
                    long den_r13 = aLong(den13Big.divide(g13));
                    // Column 4, the last block; its reduced pair becomes the value for key r14.
                    BigInteger sum14 = producto(num_a11, num_b14, den_a12, den_b24, den_a13, den_b34)
                            .add(producto(num_a12, num_b24, den_a11, den_b14, den_a13, den_b34))
                            .add(producto(num_a13, num_b34, den_a11, den_b14, den_a12, den_b24));
                    BigInteger den14Big = producto(den_a11, den_b14, den_a12, den_b24, den_a13, den_b34);
                    BigInteger g14 = sum14.gcd(den14Big).max(BigInteger.ONE);
                    long num_r14 = aLong(sum14.divide(g14));
                    long den_r14 = aLong(den14Big.divide(g14));

                    // The double quotient is used only to decide between integer output and
                    // fraction output. The exact value stays in num_r11 and den_r11.
                    double r11 = (double) num_r11 / (double)den_r11;
                    double r12 = (double) num_r12 / (double)den_r12;
                    double r13 = (double) num_r13 / (double)den_r13;
                    double r14 = (double) num_r14 / (double)den_r14;

                    // A quotient equal to its rounded value is printed as a whole number. For
                    // example, 3/1 gives 3.0 and the bundle gets "3". A zero sum reduces to 0 over
                    // 1 or -1 and takes this path, so the fraction branches below never see a zero
                    // numerator.
                    if (r11 == Math.round(r11)) {
                        bundle.putString("r11", df.format(r11));
                    } else {
                        // Four sign cases. num_r11 and den_r11 are both nonzero here, so exactly
                        // one case applies and numR11 and denR11 are always set. In each case the
                        // printed denominator ends up positive, because dividing by -gcdRes flips
                        // both signs when the denominator is negative.
                        if (num_r11>0 && den_r11>0) {
                            // Euclid's algorithm on longs: start from the larger and smaller
                            // magnitudes and replace the pair by (smaller, larger mod smaller)
                            // until the remainder is 0; gcdRes then holds the last nonzero
                            // remainder. For 18 and 12: 18 mod 12 = 6, 12 mod 6 = 0, so the gcd is
                            // 6. This pair was already divided by its BigInteger gcd, so the loop
                            // yields 1 and the magnitudes stay as they are.
                            gcdA = Math.max(num_r11, den_r11);
                            gcdB = Math.min(num_r11,den_r11);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = gcdRes;
                            } while (gcdB!=0);
                            // Both values are positive, so they are only divided by gcdRes, with
                            // no sign change.
                            numR11 = String.valueOf(num_r11/gcdRes);
                            denR11 = String.valueOf(den_r11/gcdRes);
                        } else if (num_r11<0 && den_r11<0) {
                            gcdA = Math.max(Math.abs(num_r11), Math.abs(den_r11));
                            gcdB = Math.min(Math.abs(num_r11),Math.abs(den_r11));
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = gcdRes;
                            } while (gcdB!=0);
                            // Both values are negative, and dividing by -gcdRes makes both
                            // positive; for example, -3/-4 is printed as 3/4.
                            numR11 = String.valueOf(num_r11/-gcdRes);
                            denR11 = String.valueOf(den_r11/-gcdRes);
                        } else if (num_r11>0 && den_r11<0) {
                            gcdA = Math.max(num_r11, Math.abs(den_r11));
                            gcdB = Math.min(num_r11,Math.abs(den_r11));
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = gcdRes;
                            } while (gcdB!=0);
                            // Only the denominator is negative, so the minus sign moves to the
                            // numerator; for example, 3/-4 is printed as -3/4.
                            numR11 = String.valueOf(num_r11/-gcdRes);
                            denR11 = String.valueOf(den_r11/-gcdRes);
                        } else if (num_r11<0 && den_r11>0) {
                            gcdA = Math.max(Math.abs(num_r11), den_r11);
                            gcdB = Math.min(Math.abs(num_r11),den_r11);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = gcdRes;
                            } while (gcdB!=0);
                            // The numerator already carries the sign and the denominator is
                            // positive, so the values are only divided by gcdRes.
                            numR11 = String.valueOf(num_r11/+gcdRes);
                            denR11 = String.valueOf(den_r11/+gcdRes);
                        }
                        // Stored as "numerator/denominator", for example "-3/4" or "13/6".
                        bundle.putString("r11", numR11 + "/" + denR11);
                    }

                    // Entry 2 goes through the same whole-number test and sign handling, writing
                    // numR12 and denR12 and the key r12.
                    if (r12 == Math.round(r12)) {
                        bundle.putString("r12", df.format(r12));
                    } else {
                        if (num_r12>0 && den_r12>0) {
                            gcdA = Math.max(num_r12, den_r12);
                            gcdB = Math.min(num_r12,den_r12);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = gcdRes;
                            } while (gcdB!=0);
                            numR12 = String.valueOf(num_r12/gcdRes);
                            denR12 = String.valueOf(den_r12/gcdRes);
                        } else if (num_r12<0 && den_r12<0) {
                            gcdA = Math.max(Math.abs(num_r12), Math.abs(den_r12));
                            gcdB = Math.min(Math.abs(num_r12),Math.abs(den_r12));
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = gcdRes;
                            } while (gcdB!=0);
                            numR12 = String.valueOf(num_r12/-gcdRes);
                            denR12 = String.valueOf(den_r12/-gcdRes);
                        } else if (num_r12>0 && den_r12<0) {
                            gcdA = Math.max(num_r12, Math.abs(den_r12));
                            gcdB = Math.min(num_r12,Math.abs(den_r12));
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = gcdRes;
                            } while (gcdB!=0);
                            numR12 = String.valueOf(num_r12/-gcdRes);
                            denR12 = String.valueOf(den_r12/-gcdRes);
                        } else if (num_r12<0 && den_r12>0) {
                            gcdA = Math.max(Math.abs(num_r12), den_r12);
                            gcdB = Math.min(Math.abs(num_r12),den_r12);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = gcdRes;
                            } while (gcdB!=0);
                            numR12 = String.valueOf(num_r12/+gcdRes);
                            denR12 = String.valueOf(den_r12/+gcdRes);
                        }
                        bundle.putString("r12", numR12 + "/" + denR12);
                    }

                    // Entry 3 follows the same steps, producing the key r13.
                    if (r13 == Math.round(r13)) {
                        bundle.putString("r13", df.format(r13));
                    } else {
                        if (num_r13>0 && den_r13>0) {
                            gcdA = Math.max(num_r13, den_r13);
                            gcdB = Math.min(num_r13,den_r13);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = gcdRes;
                            } while (gcdB!=0);
                            numR13 = String.valueOf(num_r13/gcdRes);
                            denR13 = String.valueOf(den_r13/gcdRes);
                        } else if (num_r13<0 && den_r13<0) {
                            gcdA = Math.max(Math.abs(num_r13), Math.abs(den_r13));
                            gcdB = Math.min(Math.abs(num_r13),Math.abs(den_r13));
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = gcdRes;
                            } while (gcdB!=0);
                            numR13 = String.valueOf(num_r13/-gcdRes);
                            denR13 = String.valueOf(den_r13/-gcdRes);
                        } else if (num_r13>0 && den_r13<0) {
                            gcdA = Math.max(num_r13, Math.abs(den_r13));
                            gcdB = Math.min(num_r13,Math.abs(den_r13));
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = gcdRes;
                            } while (gcdB!=0);
                            numR13 = String.valueOf(num_r13/-gcdRes);
                            denR13 = String.valueOf(den_r13/-gcdRes);
                        } else if (num_r13<0 && den_r13>0) {
                            gcdA = Math.max(Math.abs(num_r13), den_r13);
                            gcdB = Math.min(Math.abs(num_r13),den_r13);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = gcdRes;
                            } while (gcdB!=0);
                            numR13 = String.valueOf(num_r13/+gcdRes);
                            denR13 = String.valueOf(den_r13/+gcdRes);
                        }
                        bundle.putString("r13", numR13 + "/" + denR13);
                    }

                    // The last entry; r14 completes the four keys in the bundle before navigation.
                    if (r14 == Math.round(r14)) {
                        bundle.putString("r14", df.format(r14));
                    } else {
                        if (num_r14>0 && den_r14>0) {
                            gcdA = Math.max(num_r14, den_r14);
                            gcdB = Math.min(num_r14,den_r14);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = gcdRes;
                            } while (gcdB!=0);
                            numR14 = String.valueOf(num_r14/gcdRes);
                            denR14 = String.valueOf(den_r14/gcdRes);
                        } else if (num_r14<0 && den_r14<0) {
                            gcdA = Math.max(Math.abs(num_r14), Math.abs(den_r14));
                            gcdB = Math.min(Math.abs(num_r14),Math.abs(den_r14));
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = gcdRes;
                            } while (gcdB!=0);
                            numR14 = String.valueOf(num_r14/-gcdRes);
                            denR14 = String.valueOf(den_r14/-gcdRes);
                        } else if (num_r14>0 && den_r14<0) {
                            gcdA = Math.max(num_r14, Math.abs(den_r14));
                            gcdB = Math.min(num_r14,Math.abs(den_r14));
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = gcdRes;
                            } while (gcdB!=0);
                            numR14 = String.valueOf(num_r14/-gcdRes);
                            denR14 = String.valueOf(den_r14/-gcdRes);
                        } else if (num_r14<0 && den_r14>0) {
                            gcdA = Math.max(Math.abs(num_r14), den_r14);
                            gcdB = Math.min(Math.abs(num_r14),den_r14);
                            do {
                                gcdRes = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = gcdRes;
                            } while (gcdB!=0);
                            numR14 = String.valueOf(num_r14/+gcdRes);
                            denR14 = String.valueOf(den_r14/+gcdRes);
                        }
                        bundle.putString("r14", numR14 + "/" + denR14);
                    }

                    // Reached only after all four keys are in the bundle. The action id links this
                    // screen to its result destination in the navigation graph.
                    navController.navigate(R.id.flecha_1x3x4Aresultado, bundle);
                } catch (NumberFormatException e) {
                    // Raised by an empty or malformed entry in any parse branch, before any
                    // arithmetic is done. The toast asks for all values and the screen stays as it
                    // is.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
