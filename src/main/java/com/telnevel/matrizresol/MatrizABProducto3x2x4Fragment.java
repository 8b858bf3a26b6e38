/*
 * Reads a 3x2 matrix A and a 2x4 matrix B from fourteen text fields, multiplies them as exact
 * fractions, and opens a result screen with the twelve entries of the 3x4 product. Each entry is
 * passed as a string in a Bundle under the keys r11 to r34. onCreateView inflates the layout, and
 * onViewCreated binds every field to the on-screen teclado view and installs the button's click
 * listener, which does all the work. Each click parses every cell into a numerator/denominator
 * pair held in fields, refuses a zero denominator, builds each entry with producto and aLong, and
 * formats it as a whole number or a signed fraction. A parse failure or a result too large for a
 * long ends in a toast instead of navigation.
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
 * Keeps its working values in instance fields rather than locals, so the click listener shares
 * them across all cells and entries. Each click overwrites the fields it reads before reading
 * them, so nothing from an earlier click reaches the output.
 */
public class MatrizABProducto3x2x4Fragment extends Fragment {
    /**
     * Numerator and denominator of every input cell: num_xij over den_xij for entry (i,j) of A or
     * B. The click listener assigns both values of a cell on every path that does not throw, and a
     * throw ends the click before they are used. Denominators may be negative, as for input like
     * 3/-4; only zero is refused.
     */
    long num_a11=0, num_a12=0, num_a21=0, num_a22=0, num_a31=0, num_a32=0, den_a11=0, den_a12=0, den_a21=0, den_a22=0, den_a31=0, den_a32=0,
            num_b11=0, num_b12=0, num_b13=0, num_b14=0, num_b21=0,num_b22=0, num_b23=0, num_b24=0, den_b11=0, den_b12=0, den_b13=0, den_b14=0, den_b21=0, den_b22=0, den_b23=0, den_b24=0;
    /**
     * Text of the numerator and denominator for each result entry whose value is not whole. They
     * are written only in the fraction branch of the formatting step and are read right after to
     * build the "num/den" string.
     */
    String numR11, numR12, numR13, numR14, numR21, numR22, numR23, numR24, numR31, numR32, numR33, numR34, denR11, denR12, denR13, denR14, denR21, denR22, denR23, denR24, denR31, denR32, denR33, denR34;
    /**
     * Trial denominator for converting a decimal cell, shared by all fourteen cells. It must be 1
     * when a conversion starts, because the do-while raises it before its first test. Every
     * decimal branch therefore sets it back to 1 after the cell is converted. It is a float so
     * that the loop can stop once adding 1 no longer changes it.
     */
    float denFr=1;
    /**
     * Scratch values for the Euclid gcd loop in the formatting step. gcdDividend and gcdDivisor
     * are the running pair, and res ends up holding the gcd. Every loop assigns all three before
     * reading them, so nothing carries over from one entry to the next.
     */
    long gcdDividend=0, gcdDivisor=0, res=0;
    /**
     * Only inflates the layout, without attaching it to container. Finding the views and wiring
     * the listeners waits for onViewCreated, when the view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_abproducto3x2x4, container, false);
    }

    /**
     * Looks up the button, the fourteen fields and the teclado view in the inflated layout and
     * installs listeners; nothing is computed here. The anonymous listeners capture the
     * NavController and the field references, so those are used when a touch or click happens, not
     * now.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Resolved from the fragment's view. Navigation.findNavController throws
        // IllegalStateException when no NavController is set on the view or its parents, so the
        // fragment has to be shown inside a navigation host.
        NavController navController= Navigation.findNavController(view);
        // This button is the only trigger for the computation; editing a field recalculates
        // nothing.
        Button bt_calcular = view.findViewById(R.id.bt_calcular);
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);
        EditText et_a31 = view.findViewById(R.id.et_a31);
        EditText et_a32 = view.findViewById(R.id.et_a32);
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b13 = view.findViewById(R.id.et_b13);
        EditText et_b14 = view.findViewById(R.id.et_b14);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b22 = view.findViewById(R.id.et_b22);
        EditText et_b23 = view.findViewById(R.id.et_b23);
        EditText et_b24 = view.findViewById(R.id.et_b24);
        // MyKeyboard is a custom view in the same layout. The code here only calls its
        // setInputConnection, once for each touch on a field.
        MyKeyboard teclado = view.findViewById(R.id.teclado);

        // Declares the field as plain text to the input connection created below, without changing
        // how the text is displayed. Cells take fractions and decimals, not only digits.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Stops the system soft keyboard from opening when the field gains focus, so focus alone
        // does not bring it up over the teclado view.
        et_a11.setShowSoftInputOnFocus(false);
        // On every touch the field opens a new InputConnection and hands it to teclado, so the
        // connection teclado was last given belongs to the field touched last.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A new EditorInfo is passed each time because onCreateInputConnection fills it in
                // with the field's settings. It is not kept afterwards.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                // Returning false leaves the touch unconsumed, so the EditText still handles it as
                // usual, taking focus and placing the cursor, after the connection has been
                // switched.
                return false;
            }
        });

        // Same wiring as the first cell: plain-text raw type, no system keyboard on focus, and a
        // touch listener that rebinds teclado to this field.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a21.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a22.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a31.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        et_a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a32.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        // The B cells from here on use the same three steps as the A cells; the listeners differ
        // only in which field creates the connection.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b11.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b12.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);
        et_b13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b13.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_b14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b14.setShowSoftInputOnFocus(false);
        et_b14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b14.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b21.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b22.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b23.setShowSoftInputOnFocus(false);
        et_b23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b23.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_b24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b24.setShowSoftInputOnFocus(false);
        et_b24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b24.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        // All parsing, multiplication and formatting happen on the main thread inside this click.
        // The click ends either in a navigation with the bundle or in a toast.
        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The try covers the whole computation. A NumberFormatException from any parse, or
                // an ArithmeticException from aLong, abandons the click before navigate is
                // reached, so a partly filled bundle is never sent.
                try {
                    // Collects the twelve formatted entries. A new bundle on each click means keys
                    // from an earlier click cannot reach this navigation.
                    Bundle bundle=new Bundle();
                    // With the pattern "#.#" a whole value prints without a decimal point, so 4.0
                    // becomes "4". It is only applied to values already found to be whole.
                    DecimalFormat df = new DecimalFormat ("#.#");
                    // The texts are read once, at click time. An empty field falls through to
                    // Long.parseLong("") in the integer branch, which throws NumberFormatException
                    // and shows the toast asking for all values.
                    String a_11=et_a11.getText().toString(), a_12=et_a12.getText().toString(), a_21=et_a21.getText().toString(), a_22=et_a22.getText().toString(),
                            a_31=et_a31.getText().toString(), a_32=et_a32.getText().toString(), b_11=et_b11.getText().toString(), b_12=et_b12.getText().toString(), b_13=et_b13.getText().toString(),
                            b_14=et_b14.getText().toString(), b_21=et_b21.getText().toString(), b_22=et_b22.getText().toString(), b_23=et_b23.getText().toString(), b_24=et_b24.getText().toString();

                    //A11
                    if(a_11.contains("/")){
                        // A slash marks a fraction: the text before the first slash is the
                        // numerator, and everything after it is the denominator. For "-3/4", pos
                        // is 2, giving "-3" and "4". A missing side, as in "3/", or a second
                        // slash, as in "1/2/3" whose denominator text is "2/3", makes parseLong
                        // throw.
                        int pos = a_11.indexOf("/");
                        String aux_num = a_11.substring(0,pos);
                        String aux_den = a_11.substring(a_11.indexOf("/")+1);
                        // The slash test comes first, so "1.5/2" is treated as a fraction and its
                        // "1.5" numerator fails parseLong; decimals inside a fraction are not
                        // accepted. A negative denominator such as "3/-4" parses and stays -4
                        // until the signs are settled at output.
                        num_a11=Long.parseLong(aux_num);
                        den_a11=Long.parseLong(aux_den);

                    }
                    else if(a_11.contains(".")){
                        // A decimal cell becomes a fraction by finding the smallest whole
                        // denominator that makes num times it a whole number. Float.parseFloat
                        // also accepts forms like ".5".
                        float num = Float.parseFloat(a_11);
                        // The do-while raises denFr before its first test, so the first try is 2
                        // and every decimal cell gets a denominator of at least 2. Trace for
                        // "0.25": 0.25*2 = 0.5 and 0.25*3 = 0.75 are not whole, but 0.25*4 = 1.0
                        // is, which rint leaves unchanged. The loop ends with denFr = 4, and the
                        // cell becomes 1/4. For "1.0" the loop stops at 2 and stores 2/2, which
                        // the gcd reduction of each product entry absorbs.
                        do{
                            denFr++;
                        }while((num*denFr != Math.rint(num*denFr)) && denFr + 1 != denFr);

                        // Rounding removes float residue from the product, which the loop
                        // condition showed to be whole unless denFr stopped growing at 2^24.
                        num_a11 = Math.round((double) (num*denFr));
                        // Math.round on the float returns an int, widened into the long field.
                        // denFr is whole here because it only ever grew by 1, starting from 1.
                        den_a11 = Math.round(denFr);
                        // This reset restores the starting value that the next decimal cell's loop
                        // depends on. Without it, the next cell would start counting from this
                        // cell's denominator and could skip its own smallest one.
                        denFr=1;
                    }
                    else{
                        // Plain integers get denominator 1. Text that is not a fraction, a decimal
                        // or a long throws here, for example "", "-" or a number beyond the long
                        // range.
                        num_a11=Long.parseLong(a_11);
                        den_a11=1;
                    }

                    //A12
                    if(a_12.contains("/")){
                        int pos = a_12.indexOf("/");
                        String aux_num = a_12.substring(0,pos);
                        String aux_den = a_12.substring(a_12.indexOf("/")+1);
                        num_a12=Long.parseLong(aux_num);
                        den_a12=Long.parseLong(aux_den);

                    }
                    else if(a_12.contains(".")){
                        // Trace for "-0.5": -0.5*2 = -1.0 is whole at the first try, so the cell
                        // becomes -1/2, with the sign on the numerator.
                        float num = Float.parseFloat(a_12);
                        do{
                            denFr++;
                        }while((num*denFr != Math.rint(num*denFr)) && denFr + 1 != denFr);

                        num_a12 = Math.round((double) (num*denFr));
                        den_a12 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_a12=Long.parseLong(a_12);
                        den_a12=1;
                    }

                    //A21
                    if(a_21.contains("/")){
                        int pos = a_21.indexOf("/");
                        String aux_num = a_21.substring(0,pos);
                        String aux_den = a_21.substring(a_21.indexOf("/")+1);
                        num_a21=Long.parseLong(aux_num);
                        den_a21=Long.parseLong(aux_den);

                    }
                    else if(a_21.contains(".")){
                        // Trace for "1.5": 1.5*2 = 3.0 is whole, giving 3/2. A decimal that is
                        // already whole, like "2.0", becomes 4/2.
                        float num = Float.parseFloat(a_21);
                        do{
                            denFr++;
                        }while((num*denFr != Math.rint(num*denFr)) && denFr + 1 != denFr);

                        num_a21 = Math.round((double) (num*denFr));
                        den_a21 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_a21=Long.parseLong(a_21);
                        den_a21=1;
                    }

                    //A22
                    if(a_22.contains("/")){
                        int pos = a_22.indexOf("/");
                        String aux_num = a_22.substring(0,pos);
                        String aux_den = a_22.substring(a_22.indexOf("/")+1);
                        num_a22=Long.parseLong(aux_num);
                        den_a22=Long.parseLong(aux_den);

                    }
                    else if(a_22.contains(".")){
                        // A value that no float denominator below 2^24 makes exactly whole ends
                        // the loop through the denFr + 1 != denFr test instead. The loop can then
                        // run up to about 16.7 million times, all inside the click.
                        float num = Float.parseFloat(a_22);
                        do{
                            denFr++;
                        }while((num*denFr != Math.rint(num*denFr)) && denFr + 1 != denFr);

                        num_a22 = Math.round((double) (num*denFr));
                        den_a22 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_a22=Long.parseLong(a_22);
                        den_a22=1;
                    }

                    //A31
                    if(a_31.contains("/")){
                        int pos = a_31.indexOf("/");
                        String aux_num = a_31.substring(0,pos);
                        String aux_den = a_31.substring(a_31.indexOf("/")+1);
                        num_a31=Long.parseLong(aux_num);
                        den_a31=Long.parseLong(aux_den);

                    }
                    else if(a_31.contains(".")){
                        // Math.rint rounds to the nearest whole double, so the loop test asks
                        // whether the float product still has a fractional part. For "0.75", the
                        // tries 2 and 3 give 1.5 and 2.25, and 4 gives 3.0, so the cell becomes
                        // 3/4.
                        float num = Float.parseFloat(a_31);
                        do{
                            denFr++;
                        }while((num*denFr != Math.rint(num*denFr)) && denFr + 1 != denFr);

                        num_a31 = Math.round((double) (num*denFr));
                        den_a31 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_a31=Long.parseLong(a_31);
                        den_a31=1;
                    }

                    //A32
                    if(a_32.contains("/")){
                        int pos = a_32.indexOf("/");
                        String aux_num = a_32.substring(0,pos);
                        String aux_den = a_32.substring(a_32.indexOf("/")+1);
                        num_a32=Long.parseLong(aux_num);
                        den_a32=Long.parseLong(aux_den);

                    }
                    else if(a_32.contains(".")){
                        // Only the first test decides the branch. Text with both a slash and a dot
                        // goes to the fraction branch above; text with a dot and no slash comes
                        // here.
                        float num = Float.parseFloat(a_32);
                        do{
                            denFr++;
                        }while((num*denFr != Math.rint(num*denFr)) && denFr + 1 != denFr);

                        num_a32 = Math.round((double) (num*denFr));
                        den_a32 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_a32=Long.parseLong(a_32);
                        den_a32=1;
                    }

                    //B11
                    if(b_11.contains("/")){
                        // The fourteen cell blocks differ only in which text and which num/den
                        // fields they use. A change to how one cell is parsed must be made in
                        // every block to keep A and B consistent.
                        int pos = b_11.indexOf("/");
                        String aux_num = b_11.substring(0,pos);
                        String aux_den = b_11.substring(b_11.indexOf("/")+1);
                        num_b11=Long.parseLong(aux_num);
                        den_b11=Long.parseLong(aux_den);

                    }
                    else if(b_11.contains(".")){
                        float num = Float.parseFloat(b_11);
                        do{
                            denFr++;
                        }while((num*denFr != Math.rint(num*denFr)) && denFr + 1 != denFr);

                        num_b11 = Math.round((double) (num*denFr));
                        den_b11 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_b11=Long.parseLong(b_11);
                        den_b11=1;
                    }

                    //B12
                    if(b_12.contains("/")){
                        int pos = b_12.indexOf("/");
                        String aux_num = b_12.substring(0,pos);
                        String aux_den = b_12.substring(b_12.indexOf("/")+1);
                        num_b12=Long.parseLong(aux_num);
                        den_b12=Long.parseLong(aux_den);

                    }
                    else if(b_12.contains(".")){
                        // Trace for "2.5": 2.5*2 = 5.0 is whole, so the cell becomes 5/2, and
                        // denFr goes back to 1 afterwards.
                        float num = Float.parseFloat(b_12);
                        do{
                            denFr++;
                        }while((num*denFr != Math.rint(num*denFr)) && denFr + 1 != denFr);

                        num_b12 = Math.round((double) (num*denFr));
                        den_b12 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_b12=Long.parseLong(b_12);
                        den_b12=1;
                    }

                    //B13
                    if(b_13.contains("/")){
                        // For "0/5" the cell becomes 0 over 5, a valid zero. Only a zero after the
                        // slash, as in "5/0", is refused later.
                        int pos = b_13.indexOf("/");
                        String aux_num = b_13.substring(0,pos);
                        String aux_den = b_13.substring(b_13.indexOf("/")+1);
                        num_b13=Long.parseLong(aux_num);
                        den_b13=Long.parseLong(aux_den);

                    }
                    else if(b_13.contains(".")){
                        // Float.parseFloat rounds the text to the nearest float before the search,
                        // so for a decimal with many digits, such as "0.333", the stored fraction
                        // follows that float value rather than the digits typed.
                        float num = Float.parseFloat(b_13);
                        do{
                            denFr++;
                        }while((num*denFr != Math.rint(num*denFr)) && denFr + 1 != denFr);

                        num_b13 = Math.round((double) (num*denFr));
                        den_b13 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_b13=Long.parseLong(b_13);
                        den_b13=1;
                    }

                    //B14
                    if(b_14.contains("/")){
                        int pos = b_14.indexOf("/");
                        String aux_num = b_14.substring(0,pos);
                        String aux_den = b_14.substring(b_14.indexOf("/")+1);
                        num_b14=Long.parseLong(aux_num);
                        den_b14=Long.parseLong(aux_den);

                    }
                    else if(b_14.contains(".")){
                        // Trace for "-1.25": the tries 2 and 3 give -2.5 and -3.75, and 4 gives
                        // -5.0, so the cell becomes -5/4.
                        float num = Float.parseFloat(b_14);
                        do{
                            denFr++;
                        }while((num*denFr != Math.rint(num*denFr)) && denFr + 1 != denFr);

                        num_b14 = Math.round((double) (num*denFr));
                        den_b14 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_b14=Long.parseLong(b_14);
                        den_b14=1;
                    }

                    //B21
                    if(b_21.contains("/")){
                        // "+3/4" also parses, because Long.parseLong accepts a leading plus sign.
                        // Spaces around either part do not parse.
                        int pos = b_21.indexOf("/");
                        String aux_num = b_21.substring(0,pos);
                        String aux_den = b_21.substring(b_21.indexOf("/")+1);
                        num_b21=Long.parseLong(aux_num);
                        den_b21=Long.parseLong(aux_den);

                    }
                    else if(b_21.contains(".")){
                        float num = Float.parseFloat(b_21);
                        do{
                            denFr++;
                        }while((num*denFr != Math.rint(num*denFr)) && denFr + 1 != denFr);

                        num_b21 = Math.round((double) (num*denFr));
                        den_b21 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_b21=Long.parseLong(b_21);
                        den_b21=1;
                    }

                    //B22
                    if(b_22.contains("/")){
                        int pos = b_22.indexOf("/");
                        String aux_num = b_22.substring(0,pos);
                        String aux_den = b_22.substring(b_22.indexOf("/")+1);
                        num_b22=Long.parseLong(aux_num);
                        den_b22=Long.parseLong(aux_den);

                    }
                    else if(b_22.contains(".")){
                        float num = Float.parseFloat(b_22);
                        do{
                            denFr++;
                        }while((num*denFr != Math.rint(num*denFr)) && denFr + 1 != denFr);

                        num_b22 = Math.round((double) (num*denFr));
                        den_b22 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_b22=Long.parseLong(b_22);
                        den_b22=1;
                    }

                    //B23
                    if(b_23.contains("/")){
                        int pos = b_23.indexOf("/");
                        String aux_num = b_23.substring(0,pos);
                        String aux_den = b_23.substring(b_23.indexOf("/")+1);
                        num_b23=Long.parseLong(aux_num);
                        den_b23=Long.parseLong(aux_den);

                    }
                    else if(b_23.contains(".")){
                        float num = Float.parseFloat(b_23);
                        do{
                            denFr++;
                        }while((num*denFr != Math.rint(num*denFr)) && denFr + 1 != denFr);

                        num_b23 = Math.round((double) (num*denFr));
                        den_b23 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_b23=Long.parseLong(b_23);
                        den_b23=1;
                    }

                    //B24
                    if(b_24.contains("/")){
                        int pos = b_24.indexOf("/");
                        String aux_num = b_24.substring(0,pos);
                        String aux_den = b_24.substring(b_24.indexOf("/")+1);
                        num_b24=Long.parseLong(aux_num);
                        den_b24=Long.parseLong(aux_den);

                    }
                    else if(b_24.contains(".")){
                        float num = Float.parseFloat(b_24);
                        do{
                            denFr++;
                        }while((num*denFr != Math.rint(num*denFr)) && denFr + 1 != denFr);

                        num_b24 = Math.round((double) (num*denFr));
                        den_b24 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        // In the last cell, every num/den field now holds a value from this click,
                        // which the zero check below relies on.
                        num_b24=Long.parseLong(b_24);
                        den_b24=1;

                    }

                    // The zero check runs only after all fourteen cells have parsed, so an empty
                    // field anywhere is reported before a zero denominator. Denominators from
                    // decimals are at least 2 and from integers 1, so only a typed fraction such
                    // as "5/0" can trip it. Without the check, a product entry would get a zero
                    // denominator, and its double quotient below would be infinite or NaN.
                    if (den_a11 == 0 || den_a12 == 0 || den_a21 == 0 || den_a22 == 0
                            || den_a31 == 0 || den_a32 == 0 || den_b11 == 0 || den_b12 == 0
                            || den_b13 == 0 || den_b14 == 0 || den_b21 == 0 || den_b22 == 0
                            || den_b23 == 0 || den_b24 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Returning leaves the screen as it is, with the typed values still in the
                        // fields.
                        return;
                    }

                    // Entry (i,j) is a_i1*b_1j + a_i2*b_2j. Each product is a fraction, and the
                    // two are added over the product of all four denominators. Example: a11=1/2,
                    // b11=1/3, a12=1, b21=1 gives (1*1*1*1 + 1*1*2*3)/(2*3*1*1) = 7/6. The sum and
                    // the denominator are computed exactly in BigInteger and reduced by their gcd.
                    BigInteger num11Big = producto(num_a11, num_b11, den_a12, den_b21)
                            .add(producto(num_a12, num_b21, den_a11, den_b11));
                    BigInteger den11Big = producto(den_a11, den_b11, den_a12, den_b21);
                    // BigInteger.gcd is never negative, and it equals |den| when the numerator is
                    // 0. Dividing by it therefore keeps both signs and turns 0 over anything into
                    // 0 over 1 or -1. max(ONE) keeps the divisor at least 1.
                    BigInteger g11 = num11Big.gcd(den11Big).max(BigInteger.ONE);
                    // aLong converts back to long only after the reduction, so large intermediate
                    // products that cancel down still fit. A reduced numerator or denominator
                    // beyond the long range throws ArithmeticException, which is caught below.
                    long num11 = aLong(num11Big.divide(g11));
                    // The denominator goes through the same conversion. It cannot be zero, because
                    // every factor of den11Big was checked to be nonzero above.
                    long den11 = aLong(den11Big.divide(g11));
                    // Entry (1,2) pairs row 1 of A with column 2 of B. Trace with a11 = 2, b12 =
                    // 1/4, a12 = 1/2, b22 = 3: the numerator is 2*1*2*1 + 1*3*1*4 = 16 and the
                    // denominator is 1*4*2*1 = 8. The gcd 8 reduces this to 2/1, which is later
                    // printed as "2".
                    BigInteger num12Big = producto(num_a11, num_b12, den_a12, den_b22)
                            .add(producto(num_a12, num_b22, den_a11, den_b12));
                    BigInteger den12Big = producto(den_a11, den_b12, den_a12, den_b22);
                    BigInteger g12 = num12Big.gcd(den12Big).max(BigInteger.ONE);
                    long num12 = aLong(num12Big.divide(g12));
                    long den12 = aLong(den12Big.divide(g12));
                    // Columns 3 and 4 follow the same pattern. The first term multiplies b_1j by
                    // den_a12 and den_b2j, and the second multiplies b_2j by den_a11 and den_b1j,
                    // so each term is scaled by the denominators of the other term.
                    BigInteger num13Big = producto(num_a11, num_b13, den_a12, den_b23)
                            .add(producto(num_a12, num_b23, den_a11, den_b13));
                    BigInteger den13Big = producto(den_a11, den_b13, den_a12, den_b23);
                    BigInteger g13 = num13Big.gcd(den13Big).max(BigInteger.ONE);
                    long num13 = aLong(num13Big.divide(g13));
                    long den13 = aLong(den13Big.divide(g13));
                    BigInteger num14Big = producto(num_a11, num_b14, den_a12, den_b24)
                            .add(producto(num_a12, num_b24, den_a11, den_b14));
                    BigInteger den14Big = producto(den_a11, den_b14, den_a12, den_b24);
                    BigInteger g14 = num14Big.gcd(den14Big).max(BigInteger.ONE);
                    long num14 = aLong(num14Big.divide(g14));
                    long den14 = aLong(den14Big.divide(g14));
                    // Row 2 uses a21 and a22 instead. Trace with a21 = -1, b11 = 2, a22 = 1/3, b21
                    // = 3: the numerator is (-1)*2*3*1 + 1*3*1*1 = -3 and the denominator is
                    // 1*1*3*1 = 3. The gcd 3 gives -1/1.
                    BigInteger num21Big = producto(num_a21, num_b11, den_a22, den_b21)
                            .add(producto(num_a22, num_b21, den_a21, den_b11));
                    BigInteger den21Big = producto(den_a21, den_b11, den_a22, den_b21);
                    BigInteger g21 = num21Big.gcd(den21Big).max(BigInteger.ONE);
                    long num21 = aLong(num21Big.divide(g21));
                    long den21 = aLong(den21Big.divide(g21));
                    BigInteger num22Big = producto(num_a21, num_b12, den_a22, den_b22)
                            .add(producto(num_a22, num_b22, den_a21, den_b12));
                    BigInteger den22Big = producto(den_a21, den_b12, den_a22, den_b22);
                    BigInteger g22 = num22Big.gcd(den22Big).max(BigInteger.ONE);
                    long num22 = aLong(num22Big.divide(g22));
                    long den22 = aLong(den22Big.divide(g22));
                    BigInteger num23Big = producto(num_a21, num_b13, den_a22, den_b23)
                            .add(producto(num_a22, num_b23, den_a21, den_b13));
                    BigInteger den23Big = producto(den_a21, den_b13, den_a22, den_b23);
                    BigInteger g23 = num23Big.gcd(den23Big).max(BigInteger.ONE);
                    long num23 = aLong(num23Big.divide(g23));
                    long den23 = aLong(den23Big.divide(g23));
                    BigInteger num24Big = producto(num_a21, num_b14, den_a22, den_b24)
                            .add(producto(num_a22, num_b24, den_a21, den_b14));
                    BigInteger den24Big = producto(den_a21, den_b14, den_a22, den_b24);
                    BigInteger g24 = num24Big.gcd(den24Big).max(BigInteger.ONE);
                    long num24 = aLong(num24Big.divide(g24));
                    long den24 = aLong(den24Big.divide(g24));
                    // Row 3 uses a31 and a32 against the same four columns of B.
                    BigInteger num31Big = producto(num_a31, num_b11, den_a32, den_b21)
                            .add(producto(num_a32, num_b21, den_a31, den_b11));
                    BigInteger den31Big = producto(den_a31, den_b11, den_a32, den_b21);
                    BigInteger g31 = num31Big.gcd(den31Big).max(BigInteger.ONE);
                    long num31 = aLong(num31Big.divide(g31));
                    long den31 = aLong(den31Big.divide(g31));
                    BigInteger num32Big = producto(num_a31, num_b12, den_a32, den_b22)
                            .add(producto(num_a32, num_b22, den_a31, den_b12));
                    BigInteger den32Big = producto(den_a31, den_b12, den_a32, den_b22);
                    BigInteger g32 = num32Big.gcd(den32Big).max(BigInteger.ONE);
                    long num32 = aLong(num32Big.divide(g32));
                    long den32 = aLong(den32Big.divide(g32));
                    BigInteger num33Big = producto(num_a31, num_b13, den_a32, den_b23)
                            .add(producto(num_a32, num_b23, den_a31, den_b13));
                    BigInteger den33Big = producto(den_a31, den_b13, den_a32, den_b23);
                    BigInteger g33 = num33Big.gcd(den33Big).max(BigInteger.ONE);
                    long num33 = aLong(num33Big.divide(g33));
                    long den33 = aLong(den33Big.divide(g33));
                    // Trace for entry (3,4) with a31, b14, a32 and b24 all equal to 1/2: the
                    // numerator is 1*1*2*2 + 1*1*2*2 = 8 and the denominator is 2*2*2*2 = 16. The
                    // gcd 8 gives 1/2.
                    BigInteger num34Big = producto(num_a31, num_b14, den_a32, den_b24)
                            .add(producto(num_a32, num_b24, den_a31, den_b14));
                    BigInteger den34Big = producto(den_a31, den_b14, den_a32, den_b24);
                    BigInteger g34 = num34Big.gcd(den34Big).max(BigInteger.ONE);
                    long num34 = aLong(num34Big.divide(g34));
                    // Each of the twelve pairs is now in lowest terms with a nonzero denominator.
                    // A denominator is still negative when an odd number of the four input
                    // denominators it used were negative.
                    long den34 = aLong(den34Big.divide(g34));

                    // The double quotient is only used to decide whether to print a whole number.
                    // The exact result stays in num11/den11.
                    double r11 = (double) num11/den11;
                    double r12 = (double) num12/den12;
                    double r13 = (double) num13/den13;
                    double r14 = (double) num14/den14;
                    double r21 = (double) num21/den21;
                    double r22 = (double) num22/den22;
                    double r23 = (double) num23/den23;
                    double r24 = (double) num24/den24;
                    double r31 = (double) num31/den31;
                    double r32 = (double) num32/den32;
                    double r33 = (double) num33/den33;
                    double r34 = (double) num34/den34;

                    // Math.round returns a long that is compared back as a double, so the test
                    // holds when the quotient has no fractional part. A zero numerator always
                    // lands here, which is why the branches below never see num11 == 0. A reduced
                    // pair with denominator 1 or -1 also lands here: 3/-1 gives -3.0 and prints
                    // "-3".
                    if(r11==Math.round(r11)){
                        // df.format takes the sign from the double, so a negative denominator
                        // needs no extra handling on this path.
                        bundle.putString("r11", df.format(r11));
                    }else{
                        // Otherwise the fraction is rebuilt as text with the sign moved to the
                        // numerator. One of the four sign cases always matches, because neither
                        // value is zero here. The pair is already coprime after the BigInteger
                        // reduction, so the main effect of this block is where the minus sign ends
                        // up.
                        if(num11>0 && den11>0){
                            gcdDividend = Math.max(num11, den11);
                            gcdDivisor = Math.min(num11, den11);
                            // Euclid's algorithm on the larger and smaller value: each pass
                            // replaces the pair by the divisor and the remainder until the
                            // remainder is 0, leaving the gcd in res. Trace for 12 and 8: res = 8
                            // with remainder 4, then res = 4 with remainder 0, so res = 4. The
                            // divisor is not 0 on entry because both values are positive.
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            // With both values positive, dividing by res keeps the signs, so 7/6
                            // prints as "7/6".
                            numR11 = String.valueOf((num11)/(res));
                            denR11 = String.valueOf((den11)/(res));

                        }else if(num11<0 && den11<0){
                            // Both negative: the loop runs on the absolute values, and both are
                            // divided by -res, which makes both positive, so -3/-4 prints as
                            // "3/4".
                            long absNum11 = Math.abs(num11);
                            long absDen11 = Math.abs(den11);
                            gcdDividend = Math.max(absNum11, absDen11);
                            gcdDivisor = Math.min(absNum11, absDen11);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            // Dividing by -res rather than res flips both signs at once. The gcd
                            // itself is positive because the loop saw only absolute values.
                            numR11 = String.valueOf((num11)/(-res));
                            denR11 = String.valueOf((den11)/(-res));
                        }else if(num11>0 && den11<0){
                            long absDen11 = Math.abs(den11);
                            gcdDividend = Math.max(num11, absDen11);
                            gcdDivisor = Math.min(num11, absDen11);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            // Only the denominator turns positive here, and the numerator takes
                            // the minus sign, so the printed fraction keeps the same value.
                            numR11 = String.valueOf((num11)/(-res));
                            denR11 = String.valueOf((den11)/(-res));
                        }else if(num11<0 && den11>0){
                            long absNum11 = Math.abs(num11);
                            gcdDividend = Math.max(absNum11, den11);
                            gcdDivisor = Math.min(absNum11, den11);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            // res is positive here, so both signs stay as they are: -5/4 prints as
                            // "-5/4".
                            numR11 = String.valueOf((num11)/(res));
                            denR11 = String.valueOf((den11)/(res));
                        }
                        // The fraction text has the form numerator/denominator, with any minus
                        // sign on the numerator, matching how the whole-number path shows its
                        // sign.
                        bundle.putString("r11", numR11 +"/"+ denR11);
                    }

                    // Entries 12 to 34 repeat the formatting of entry 11, each with its own
                    // num/den pair and its own numR/denR fields. A change to the output format has
                    // to be made in all twelve blocks.
                    if(r12==Math.round(r12)){
                        bundle.putString("r12", df.format(r12));
                    }else{
                        if(num12>0 && den12>0){
                            gcdDividend = Math.max(num12, den12);
                            gcdDivisor = Math.min(num12, den12);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR12 = String.valueOf((num12)/(res));
                            denR12 = String.valueOf((den12)/(res));

                        }else if(num12<0 && den12<0){
                            long absNum12 = Math.abs(num12);
                            long absDen12 = Math.abs(den12);
                            gcdDividend = Math.max(absNum12, absDen12);
                            gcdDivisor = Math.min(absNum12, absDen12);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR12 = String.valueOf((num12)/(-res));
                            denR12 = String.valueOf((den12)/(-res));
                        }else if(num12>0 && den12<0){
                            long absDen12 = Math.abs(den12);
                            gcdDividend = Math.max(num12, absDen12);
                            gcdDivisor = Math.min(num12, absDen12);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR12 = String.valueOf((num12)/(-res));
                            denR12 = String.valueOf((den12)/(-res));
                        }else if(num12<0 && den12>0){
                            long absNum12 = Math.abs(num12);
                            gcdDividend = Math.max(absNum12, den12);
                            gcdDivisor = Math.min(absNum12, den12);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR12 = String.valueOf((num12)/(res));
                            denR12 = String.valueOf((den12)/(res));
                        }
                        bundle.putString("r12", numR12 +"/"+ denR12);
                    }

                    if(r13==Math.round(r13)){
                        bundle.putString("r13", df.format(r13));
                    }else{
                        if(num13>0 && den13>0){
                            gcdDividend = Math.max(num13, den13);
                            gcdDivisor = Math.min(num13, den13);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR13 = String.valueOf((num13)/(res));
                            denR13 = String.valueOf((den13)/(res));

                        }else if(num13<0 && den13<0){
                            long absNum13 = Math.abs(num13);
                            long absDen13 = Math.abs(den13);
                            gcdDividend = Math.max(absNum13, absDen13);
                            gcdDivisor = Math.min(absNum13, absDen13);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR13 = String.valueOf((num13)/(-res));
                            denR13 = String.valueOf((den13)/(-res));
                        }else if(num13>0 && den13<0){
                            long absDen13 = Math.abs(den13);
                            gcdDividend = Math.max(num13, absDen13);
                            gcdDivisor = Math.min(num13, absDen13);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR13 = String.valueOf((num13)/(-res));
                            denR13 = String.valueOf((den13)/(-res));
                        }else if(num13<0 && den13>0){
                            long absNum13 = Math.abs(num13);
                            gcdDividend = Math.max(absNum13, den13);
                            gcdDivisor = Math.min(absNum13, den13);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR13 = String.valueOf((num13)/(res));
                            denR13 = String.valueOf((den13)/(res));
                        }
                        bundle.putString("r13", numR13 +"/"+ denR13);
                    }

                    if(r14==Math.round(r14)){
                        bundle.putString("r14", df.format(r14));
                    }else{
                        if(num14>0 && den14>0){
                            gcdDividend = Math.max(num14, den14);
                            gcdDivisor = Math.min(num14, den14);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR14 = String.valueOf((num14)/(res));
                            denR14 = String.valueOf((den14)/(res));

                        }else if(num14<0 && den14<0){
                            long absNum14 = Math.abs(num14);
                            long absDen14 = Math.abs(den14);
                            gcdDividend = Math.max(absNum14, absDen14);
                            gcdDivisor = Math.min(absNum14, absDen14);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR14 = String.valueOf((num14)/(-res));
                            denR14 = String.valueOf((den14)/(-res));
                        }else if(num14>0 && den14<0){
                            long absDen14 = Math.abs(den14);
                            gcdDividend = Math.max(num14, absDen14);
                            gcdDivisor = Math.min(num14, absDen14);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR14 = String.valueOf((num14)/(-res));
                            denR14 = String.valueOf((den14)/(-res));
                        }else if(num14<0 && den14>0){
                            long absNum14 = Math.abs(num14);
                            gcdDividend = Math.max(absNum14, den14);
                            gcdDivisor = Math.min(absNum14, den14);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR14 = String.valueOf((num14)/(res));
                            denR14 = String.valueOf((den14)/(res));
                        }
                        bundle.putString("r14", numR14 +"/"+ denR14);
                    }

                    if(r21==Math.round(r21)){
                        bundle.putString("r21", df.format(r21));
                    }else{
                        if(num21>0 && den21>0){
                            gcdDividend = Math.max(num21, den21);
                            gcdDivisor = Math.min(num21, den21);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR21 = String.valueOf((num21)/(res));
                            denR21 = String.valueOf((den21)/(res));

                        }else if(num21<0 && den21<0){
                            long absNum21 = Math.abs(num21);
                            long absDen21 = Math.abs(den21);
                            gcdDividend = Math.max(absNum21, absDen21);
                            gcdDivisor = Math.min(absNum21, absDen21);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR21 = String.valueOf((num21)/(-res));
                            denR21 = String.valueOf((den21)/(-res));
                        }else if(num21>0 && den21<0){
                            long absDen21 = Math.abs(den21);
                            gcdDividend = Math.max(num21, absDen21);
                            gcdDivisor = Math.min(num21, absDen21);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR21 = String.valueOf((num21)/(-res));
                            denR21 = String.valueOf((den21)/(-res));
                        }else if(num21<0 && den21>0){
                            long absNum21 = Math.abs(num21);
                            gcdDividend = Math.max(absNum21, den21);
                            gcdDivisor = Math.min(absNum21, den21);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR21 = String.valueOf((num21)/(res));
                            denR21 = String.valueOf((den21)/(res));
                        }
                        bundle.putString("r21", numR21 +"/"+ denR21);
                    }

                    if(r22==Math.round(r22)){
                        bundle.putString("r22", df.format(r22));
                    }else{
                        if(num22>0 && den22>0){
                            // max and min get their arguments in the opposite order from the
                            // neighbouring blocks. Neither depends on order, so the loop starts
                            // from the same pair.
                            gcdDividend = Math.max(den22, num22);
                            gcdDivisor = Math.min(den22, num22);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR22 = String.valueOf((num22)/(res));
                            denR22 = String.valueOf((den22)/(res));

                        }else if(num22<0 && den22<0){
                            long absNum22 = Math.abs(num22);
                            long absDen22 = Math.abs(den22);
                            gcdDividend = Math.max(absNum22, absDen22);
                            gcdDivisor = Math.min(absNum22, absDen22);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR22 = String.valueOf((num22)/(-res));
                            denR22 = String.valueOf((den22)/(-res));
                        }else if(num22>0 && den22<0){
                            long absDen22 = Math.abs(den22);
                            gcdDividend = Math.max(num22, absDen22);
                            gcdDivisor = Math.min(num22, absDen22);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR22 = String.valueOf((num22)/(-res));
                            denR22 = String.valueOf((den22)/(-res));
                        }else if(num22<0 && den22>0){
                            long absNum22 = Math.abs(num22);
                            gcdDividend = Math.max(absNum22, den22);
                            gcdDivisor = Math.min(absNum22, den22);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR22 = String.valueOf((num22)/(res));
                            denR22 = String.valueOf((den22)/(res));
                        }
                        bundle.putString("r22", numR22 +"/"+ denR22);
                    }

                    if(r23==Math.round(r23)){
                        bundle.putString("r23", df.format(r23));
                    }else{
                        if(num23>0 && den23>0){
                            gcdDividend = Math.max(num23, den23);
                            gcdDivisor = Math.min(num23, den23);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR23 = String.valueOf((num23)/(res));
                            denR23 = String.valueOf((den23)/(res));

                        }else if(num23<0 && den23<0){
                            long absNum23 = Math.abs(num23);
                            long absDen23 = Math.abs(den23);
                            gcdDividend = Math.max(absNum23, absDen23);
                            gcdDivisor = Math.min(absNum23, absDen23);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR23 = String.valueOf((num23)/(-res));
                            denR23 = String.valueOf((den23)/(-res));
                        }else if(num23>0 && den23<0){
                            long absDen23 = Math.abs(den23);
                            gcdDividend = Math.max(num23, absDen23);
                            gcdDivisor = Math.min(num23, absDen23);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR23 = String.valueOf((num23)/(-res));
                            denR23 = String.valueOf((den23)/(-res));
                        }else if(num23<0 && den23>0){
                            long absNum23 = Math.abs(num23);
                            gcdDividend = Math.max(absNum23, den23);
                            gcdDivisor = Math.min(absNum23, den23);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR23 = String.valueOf((num23)/(res));
                            denR23 = String.valueOf((den23)/(res));
                        }
                        bundle.putString("r23", numR23 +"/"+ denR23);
                    }

                    if(r24==Math.round(r24)){
                        bundle.putString("r24", df.format(r24));
                    }else{
                        if(num24>0 && den24>0){
                            // As in entry 22, the reversed argument order gives the same starting
                            // pair.
                            gcdDividend = Math.max(den24, num24);
                            gcdDivisor = Math.min(den24, num24);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR24 = String.valueOf((num24)/(res));
                            denR24 = String.valueOf((den24)/(res));

                        }else if(num24<0 && den24<0){
                            long absNum24 = Math.abs(num24);
                            long absDen24 = Math.abs(den24);
                            gcdDividend = Math.max(absNum24, absDen24);
                            gcdDivisor = Math.min(absNum24, absDen24);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR24 = String.valueOf((num24)/(-res));
                            denR24 = String.valueOf((den24)/(-res));
                        }else if(num24>0 && den24<0){
                            long absDen24 = Math.abs(den24);
                            gcdDividend = Math.max(num24, absDen24);
                            gcdDivisor = Math.min(num24, absDen24);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR24 = String.valueOf((num24)/(-res));
                            denR24 = String.valueOf((den24)/(-res));
                        }else if(num24<0 && den24>0){
                            long absNum24 = Math.abs(num24);
                            gcdDividend = Math.max(absNum24, den24);
                            gcdDivisor = Math.min(absNum24, den24);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR24 = String.valueOf((num24)/(res));
                            denR24 = String.valueOf((den24)/(res));
                        }
                        bundle.putString("r24", numR24 +"/"+ denR24);
                    }

                    if(r31==Math.round(r31)){
                        bundle.putString("r31", df.format(r31));
                    }else{
                        if(num31>0 && den31>0){
                            gcdDividend = Math.max(num31, den31);
                            gcdDivisor = Math.min(num31, den31);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR31 = String.valueOf((num31)/(res));
                            denR31 = String.valueOf((den31)/(res));

                        }else if(num31<0 && den31<0){
                            long absNum31 = Math.abs(num31);
                            long absDen31 = Math.abs(den31);
                            gcdDividend = Math.max(absNum31, absDen31);
                            gcdDivisor = Math.min(absNum31, absDen31);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR31 = String.valueOf((num31)/(-res));
                            denR31 = String.valueOf((den31)/(-res));
                        }else if(num31>0 && den31<0){
                            long absDen31 = Math.abs(den31);
                            gcdDividend = Math.max(num31, absDen31);
                            gcdDivisor = Math.min(num31, absDen31);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR31 = String.valueOf((num31)/(-res));
                            denR31 = String.valueOf((den31)/(-res));
                        }else if(num31<0 && den31>0){
                            long absNum31 = Math.abs(num31);
                            gcdDividend = Math.max(absNum31, den31);
                            gcdDivisor = Math.min(absNum31, den31);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR31 = String.valueOf((num31)/(res));
                            denR31 = String.valueOf((den31)/(res));
                        }
                        bundle.putString("r31", numR31 +"/"+ denR31);
                    }

                    if(r32==Math.round(r32)){
                        bundle.putString("r32", df.format(r32));
                    }else{
                        if(num32>0 && den32>0){
                            gcdDividend = Math.max(den32, num32);
                            gcdDivisor = Math.min(den32, num32);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR32 = String.valueOf((num32)/(res));
                            denR32 = String.valueOf((den32)/(res));

                        }else if(num32<0 && den32<0){
                            long absNum32 = Math.abs(num32);
                            long absDen32 = Math.abs(den32);
                            gcdDividend = Math.max(absNum32, absDen32);
                            gcdDivisor = Math.min(absNum32, absDen32);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR32 = String.valueOf((num32)/(-res));
                            denR32 = String.valueOf((den32)/(-res));
                        }else if(num32>0 && den32<0){
                            long absDen32 = Math.abs(den32);
                            gcdDividend = Math.max(num32, absDen32);
                            gcdDivisor = Math.min(num32, absDen32);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR32 = String.valueOf((num32)/(-res));
                            denR32 = String.valueOf((den32)/(-res));
                        }else if(num32<0 && den32>0){
                            long absNum32 = Math.abs(num32);
                            gcdDividend = Math.max(absNum32, den32);
                            gcdDivisor = Math.min(absNum32, den32);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR32 = String.valueOf((num32)/(res));
                            denR32 = String.valueOf((den32)/(res));
                        }
                        bundle.putString("r32", numR32 +"/"+ denR32);
                    }

                    if(r33==Math.round(r33)){
                        bundle.putString("r33", df.format(r33));
                    }else{
                        if(num33>0 && den33>0){
                            gcdDividend = Math.max(num33, den33);
                            gcdDivisor = Math.min(num33, den33);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR33 = String.valueOf((num33)/(res));
                            denR33 = String.valueOf((den33)/(res));

                        }else if(num33<0 && den33<0){
                            long absNum33 = Math.abs(num33);
                            long absDen33 = Math.abs(den33);
                            gcdDividend = Math.max(absNum33, absDen33);
                            gcdDivisor = Math.min(absNum33, absDen33);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR33 = String.valueOf((num33)/(-res));
                            denR33 = String.valueOf((den33)/(-res));
                        }else if(num33>0 && den33<0){
                            long absDen33 = Math.abs(den33);
                            gcdDividend = Math.max(num33, absDen33);
                            gcdDivisor = Math.min(num33, absDen33);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR33 = String.valueOf((num33)/(-res));
                            denR33 = String.valueOf((den33)/(-res));
                        }else if(num33<0 && den33>0){
                            long absNum33 = Math.abs(num33);
                            gcdDividend = Math.max(absNum33, den33);
                            gcdDivisor = Math.min(absNum33, den33);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR33 = String.valueOf((num33)/(res));
                            denR33 = String.valueOf((den33)/(res));
                        }
                        bundle.putString("r33", numR33 +"/"+ denR33);
                    }

                    // The last entry. Once its key is stored, the bundle holds all twelve keys r11
                    // to r34, each a whole number or a fraction.
                    if(r34==Math.round(r34)){
                        bundle.putString("r34", df.format(r34));
                    }else{
                        if(num34>0 && den34>0){
                            gcdDividend = Math.max(num34, den34);
                            gcdDivisor = Math.min(num34, den34);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR34 = String.valueOf((num34)/(res));
                            denR34 = String.valueOf((den34)/(res));

                        }else if(num34<0 && den34<0){
                            long absNum34 = Math.abs(num34);
                            long absDen34 = Math.abs(den34);
                            gcdDividend = Math.max(absNum34, absDen34);
                            gcdDivisor = Math.min(absNum34, absDen34);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR34 = String.valueOf((num34)/(-res));
                            denR34 = String.valueOf((den34)/(-res));
                        }else if(num34>0 && den34<0){
                            long absDen34 = Math.abs(den34);
                            gcdDividend = Math.max(num34, absDen34);
                            gcdDivisor = Math.min(num34, absDen34);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR34 = String.valueOf((num34)/(-res));
                            denR34 = String.valueOf((den34)/(-res));
                        }else if(num34<0 && den34>0){
                            long absNum34 = Math.abs(num34);
                            gcdDividend = Math.max(absNum34, den34);
                            gcdDivisor = Math.min(absNum34, den34);
                            do{
                                res=gcdDivisor;
                                gcdDivisor=gcdDividend%gcdDivisor;
                                gcdDividend=res;
                            }while(gcdDivisor!=0);
                            numR34 = String.valueOf((num34)/(res));
                            denR34 = String.valueOf((den34)/(res));
                        }
                        bundle.putString("r34", numR34 +"/"+ denR34);
                    }

                    // Reached only when every entry was formatted. The action
                    // flecha_3x2x4Aresultado carries the bundle of twelve strings to its
                    // destination.
                    navController.navigate(R.id.flecha_3x2x4Aresultado, bundle);
                }catch(NumberFormatException e){
                    // Any cell whose text none of the parses accept ends here, including an empty
                    // cell, a lone sign or a number beyond the long range. The first cell that
                    // fails stops the click.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();

                }catch(ArithmeticException e){
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Multiplies any number of longs exactly in BigInteger, starting from ONE, so four factors
     * near the long limit give a product of about 252 bits without overflow. With no arguments the
     * result is 1. The click listener builds every numerator term and every denominator of a
     * product entry with it.
     */
    private static BigInteger producto(long... factores) {
        BigInteger p = BigInteger.ONE;
        for (long f : factores) {
            // BigInteger.valueOf keeps the sign, so negative numerators and denominators carry
            // through to the product.
            p = p.multiply(BigInteger.valueOf(f));
        }
        return p;
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // A long holds values whose bitLength is at most 63, from -2^63 to 2^63 - 1. 2^63 has
        // bitLength 64 and is refused, while -2^63 has bitLength 63 and passes.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        // After the check, longValue returns the value exactly rather than only its low 64 bits.
        return valor.longValue();
    }
}
