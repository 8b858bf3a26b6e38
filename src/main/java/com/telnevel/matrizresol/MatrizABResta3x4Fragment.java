/*
 * Shows two 3x4 grids of input fields, A and B, and when the button is pressed subtracts B from A
 * cell by cell in exact fractions, then navigates to a result destination with the twelve
 * differences. Each field may hold an integer, a fraction typed as num/den, or a decimal, and each
 * becomes a long numerator and denominator kept in instance fields. Differences are formed over a
 * common denominator, reduced with Euclid's algorithm, and stored in a Bundle under keys r11 to
 * r34 as a whole number or a "num/den" string. Input comes from a custom keyboard view, since
 * every field suppresses the system soft keyboard.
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

import java.text.DecimalFormat;

/**
 * A simple {@link Fragment} subclass.
 */
public class MatrizABResta3x4Fragment extends Fragment {

    /**
     * The framework re-creates fragments through a public no-argument constructor, so nothing is
     * set up here. All wiring happens in the view callbacks below.
     */
    public MatrizABResta3x4Fragment() {
        // Required empty public constructor
    }

    /**
     * Numerators of matrix A, one field per cell, named by row and column. Every successful press
     * overwrites all twelve before any is read, so nothing carries over from an earlier press. A
     * press that throws while parsing may overwrite some of them, but it then computes nothing.
     */
    long num_a11 = 0;
    long num_a12 = 0;
    long num_a13 = 0;
    long num_a14 = 0;
    long num_a21 = 0;
    long num_a22 = 0;
    long num_a23 = 0;
    long num_a24 = 0;
    long num_a31 = 0;
    long num_a32 = 0;
    long num_a33 = 0;
    long num_a34 = 0;

    /**
     * Denominators of A, each paired with the numerator of the same suffix. The integer path
     * stores 1, and the decimal path stores the multiplier found by its search, which is 2 or
     * more. The fraction path stores the text after the slash as typed, which may be zero or
     * negative.
     */
    long den_a11 = 0;
    long den_a12 = 0;
    long den_a13 = 0;
    long den_a14 = 0;
    long den_a21 = 0;
    long den_a22 = 0;
    long den_a23 = 0;
    long den_a24 = 0;
    long den_a31 = 0;
    long den_a32 = 0;
    long den_a33 = 0;
    long den_a34 = 0;

    /**
     * Numerators of matrix B, filled by the same conversion as A. Each is subtracted from the A
     * cell with the same suffix.
     */
    long num_b11 = 0;
    long num_b12 = 0;
    long num_b13 = 0;
    long num_b14 = 0;
    long num_b21 = 0;
    long num_b22 = 0;
    long num_b23 = 0;
    long num_b24 = 0;
    long num_b31 = 0;
    long num_b32 = 0;
    long num_b33 = 0;
    long num_b34 = 0;

    /**
     * Denominators of B. Each one multiplies the matching A numerator when the two fractions are
     * brought to a common denominator, and a zero here is rejected before that arithmetic runs.
     */
    long den_b11 = 0;
    long den_b12 = 0;
    long den_b13 = 0;
    long den_b14 = 0;
    long den_b21 = 0;
    long den_b22 = 0;
    long den_b23 = 0;
    long den_b24 = 0;
    long den_b31 = 0;
    long den_b32 = 0;
    long den_b33 = 0;
    long den_b34 = 0;



    /**
     * Reduced numerator text for each result cell that is not whole, later joined with the
     * matching denR value into the "num/den" string. These fields keep their values between
     * presses. A non-whole cell has a nonzero numerator and denominator, so one of its four sign
     * cases always sets the pair before it is read.
     */
    String numR11, numR12, numR13, numR14, numR21, numR22, numR23, numR24,
            numR31, numR32, numR33, numR34;
    /**
     * Reduced denominator text. After the sign handling it is positive in all four cases, so a
     * negative result carries the minus on the numerator: "-1/2" rather than "1/-2".
     */
    String denR11, denR12, denR13, denR14, denR21, denR22, denR23, denR24,
            denR31, denR32, denR33, denR34;


    /**
     * Trial multiplier for turning a decimal entry into a fraction, shared by all 24 cells. Each
     * decimal branch sets it back to 1 after use. The search increments before it tests, so the
     * smallest multiplier it can produce is 2.
     */
    float denFr = 1;

    /**
     * Working values for Euclid's algorithm, shared by all twelve result cells and reassigned at
     * the start of each use. Each step moves the divisor into res, replaces the remainder with
     * dividend % divisor, and makes the old divisor the new dividend.
     */
    long dividend = 0;
    long remainder = 0;
    /**
     * When the loop ends, res holds the greatest common divisor of the two magnitudes. It then
     * divides both the numerator and the denominator exactly.
     */
    long res = 0;
    
    /**
     * Inflates the layout that holds the 24 fields, the keyboard view and the button. attachToRoot
     * is false because the fragment manager attaches the returned view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
       return inflater.inflate(R.layout.fragment_matriz_abresta3x4, container, false);
    }

    /**
     * Runs once the view exists. It finds the controls, binds each field to the custom keyboard,
     * and installs the click handler that parses, subtracts, reduces and navigates. All controls
     * are captured in final locals so the anonymous listeners can use them.
     */
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up from the view, so the view must sit inside a navigation host;
        // Navigation.findNavController throws if none is found. It is captured here and used only
        // at the end of a successful press.
        final NavController navController = Navigation.findNavController(view);

        // The only trigger for computing; typing into the fields changes nothing until this button
        // is pressed.
        final Button bt_calcular = view.findViewById(R.id.bt_calcular);

        // Fields of A. The ids carry the same row and column suffix as the value fields, and that
        // suffix pairs each A field with its B field and its result key.
        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a12 = view.findViewById(R.id.et_a12);
        final EditText et_a13 = view.findViewById(R.id.et_a13);
        final EditText et_a14 = view.findViewById(R.id.et_a14);
        final EditText et_a21 = view.findViewById(R.id.et_a21);
        final EditText et_a22 = view.findViewById(R.id.et_a22);
        final EditText et_a23 = view.findViewById(R.id.et_a23);
        final EditText et_a24 = view.findViewById(R.id.et_a24);
        final EditText et_a31 = view.findViewById(R.id.et_a31);
        final EditText et_a32 = view.findViewById(R.id.et_a32);
        final EditText et_a33 = view.findViewById(R.id.et_a33);
        final EditText et_a34 = view.findViewById(R.id.et_a34);

        // Fields of B, laid out with the same suffixes, so b23 is subtracted from a23 and the
        // difference goes under key r23.
        final EditText et_b11 = view.findViewById(R.id.et_b11);
        final EditText et_b12 = view.findViewById(R.id.et_b12);
        final EditText et_b13 = view.findViewById(R.id.et_b13);
        final EditText et_b14 = view.findViewById(R.id.et_b14);
        final EditText et_b21 = view.findViewById(R.id.et_b21);
        final EditText et_b22 = view.findViewById(R.id.et_b22);
        final EditText et_b23 = view.findViewById(R.id.et_b23);
        final EditText et_b24 = view.findViewById(R.id.et_b24);
        final EditText et_b31 = view.findViewById(R.id.et_b31);
        final EditText et_b32 = view.findViewById(R.id.et_b32);
        final EditText et_b33 = view.findViewById(R.id.et_b33);
        final EditText et_b34 = view.findViewById(R.id.et_b34);

        //TECLADO PERSONALIZADO
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);


        //ASIGNAR TECLADO PERSONALIZADO A LOS EDITTEXT

        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Keeps the system soft keyboard from opening when the field takes focus, so only the
        // custom keyboard edits it. The setRawInputType call just before sets the input class to
        // text without changing how the field displays its content.
        et_a11.setShowSoftInputOnFocus(false);
        // On every touch, a fresh InputConnection for this field is handed to the keyboard view.
        // It replaces the connection from whichever field was touched before.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A new, empty EditorInfo is passed only because the call needs one. The
                // attributes it gets filled with are not read anywhere in this code.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the touch event unconsumed, so the EditText still handles
                // it as usual, moving the cursor and taking focus.
                return false;
            }
        });

        // The remaining fields get the same three steps. A field left out would show the system
        // keyboard on focus, and the keyboard view would not be given its connection.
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

        // B's fields are bound the same way. The single keyboard view serves all 24 fields of both
        // matrices, one at a time.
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

        et_b14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b14.setShowSoftInputOnFocus(false);
        et_b14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b14.onCreateInputConnection(new EditorInfo());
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

        et_b24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b24.setShowSoftInputOnFocus(false);
        et_b24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b24.onCreateInputConnection(new EditorInfo());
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

        et_b34.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b34.setShowSoftInputOnFocus(false);
        et_b34.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b34.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // The click handler works in one pass: read all 24 texts, convert each into a numerator
        // and denominator, reject zero denominators, subtract cell by cell, reduce, then navigate.
        // Nothing is shown until every cell has parsed, and each step uses values the previous
        // steps have just written.
        bt_calcular.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v){
                        // A single try covers every parse call, so the first malformed or empty
                        // field ends the press with a toast. No partial result is built or sent.
                        try {
                            // Collects the twelve result strings for this press only. It becomes
                            // the destination's arguments and is rebuilt on every press.
                            Bundle b = new Bundle();

                            // Used only for whole results. For a value that is already whole, such
                            // as 3.0 or -2.0, the pattern prints "3" or "-2" with no decimal part.
                            // The pattern has no grouping separator, so large values print without
                            // digit grouping.
                            DecimalFormat df = new DecimalFormat("#.#");


                            //RECOGER NUMEROS EN FORMATO STRING

                            String strA11 = et_a11.getText().toString();
                            // Texts are taken exactly as typed. The integer and fraction paths use
                            // Long.parseLong, which accepts no spaces, so " 3" throws there and
                            // ends the press with the fill-in toast.
                            String strA12 = et_a12.getText().toString();
                            String strA13 = et_a13.getText().toString();
                            String strA14 = et_a14.getText().toString();
                            String strA21 = et_a21.getText().toString();
                            String strA22 = et_a22.getText().toString();
                            String strA23 = et_a23.getText().toString();
                            String strA24 = et_a24.getText().toString();
                            String strA31 = et_a31.getText().toString();
                            String strA32 = et_a32.getText().toString();
                            String strA33 = et_a33.getText().toString();
                            String strA34 = et_a34.getText().toString();

                            // B's texts, read the same way and converted by the same three-way
                            // branch below.
                            String strB11 = et_b11.getText().toString();
                            String strB12 = et_b12.getText().toString();
                            String strB13 = et_b13.getText().toString();
                            String strB14 = et_b14.getText().toString();
                            String strB21 = et_b21.getText().toString();
                            String strB22 = et_b22.getText().toString();
                            String strB23 = et_b23.getText().toString();
                            String strB24 = et_b24.getText().toString();
                            String strB31 = et_b31.getText().toString();
                            String strB32 = et_b32.getText().toString();
                            String strB33 = et_b33.getText().toString();
                            String strB34 = et_b34.getText().toString();


                            //CONVERSION DE LOS DATOS DE STRING A FLOAT O FRACCION
                            if (strA11.contains("/")) {// Fracción A11

                                // A slash selects the fraction path: the text before the first
                                // slash is the numerator and all text after it is the denominator.
                                // "3/4" gives 3 and 4, and "-3/4" gives -3 and 4, while "3/" or
                                // "1/2/3" makes the second parse throw.
                                num_a11 = Long.parseLong(strA11.substring(0, strA11.indexOf("/")));
                                // Stored as typed, neither reduced nor sign-normalised, so "2/4"
                                // stays 2 over 4 and "1/-2" keeps its negative denominator.
                                // Reduction and sign handling happen only on the final difference.
                                den_a11 = Long.parseLong(strA11.substring(strA11.indexOf("/") + 1));
                            }else {

                                // A dot with no slash selects the decimal path. Text with neither
                                // goes to Long.parseLong, so an empty field throws there.
                                if ((strA11.contains("."))) {    //Número decimal

                                    // Parsed as a float, so the value keeps about seven
                                    // significant digits before the search. Float.parseFloat
                                    // accepts forms such as "-.5" and ignores surrounding spaces,
                                    // unlike the integer path; a lone "." throws.
                                    float numA11decimal = Float.parseFloat(strA11);
                                    // Looks for the smallest multiplier from 2 up that makes the
                                    // float value whole. For 0.5, the first try gives 2 * 0.5 =
                                    // 1.0, which equals its rint, so the multiplier is 2. For
                                    // 0.25, tries 2 and 3 give 0.5 and 0.75, neither whole, and 4
                                    // gives 1.0. The second condition stops the search once the
                                    // float counter is too large for adding 1 to change it (2^24),
                                    // so the loop always ends.
                                    do {
                                        denFr++;
                                    } while ((denFr * numA11decimal) != (Math.rint(denFr * numA11decimal)) && denFr + 1 != denFr);

                                    // The numerator is the rounded product. For 1.5 the multiplier
                                    // is 2 and 1.5 * 2 = 3.0, so the cell becomes 3/2. For -0.5 it
                                    // becomes -1/2, with the sign on the numerator and a positive
                                    // denominator.
                                    num_a11 = Math.round((double) (numA11decimal * denFr));
                                    // Math.round on a float returns an int, widened to long here.
                                    // The counter only ever holds whole values, so nothing is
                                    // lost.
                                    den_a11 = Math.round(denFr);
                                    // Reset before the next cell. Without it, the next decimal
                                    // search would start above this cell's multiplier and could
                                    // miss a smaller one.
                                    denFr = 1;
                                }else {                         //Número Entero
                                    // Whole numbers become n/1. Long.parseLong rejects an empty
                                    // field, a lone minus sign or a value outside the long range,
                                    // and the exception ends the press.
                                    num_a11 = Long.parseLong(strA11);
                                    den_a11 = 1;
                                }
                            }

                            // Fracción A12
                            if (strA12.contains("/")) {     //Fracción A12
                                // Same conversion for the next cell. Each cell writes only its own
                                // pair, so the order of the blocks matters only in that the first
                                // failing field stops the rest.
                                num_a12 = Long.parseLong(strA12.substring(0, strA12.indexOf("/")));
                                den_a12 = Long.parseLong(strA12.substring(strA12.indexOf("/") + 1));
                            }else{

                                if ((strA12.contains("."))) {   //Número decimal

                                    // An entry such as "2.0" also takes the decimal path. 2 * 2.0
                                    // = 4.0 is whole on the first try, so the cell becomes 4/2,
                                    // which keeps the value 2; a whole difference is still shown
                                    // as a plain number.
                                    float numA12decimal = Float.parseFloat(strA12);
                                    do {
                                        denFr++;
                                    } while ((denFr * numA12decimal) != (Math.rint(denFr * numA12decimal)) && denFr + 1 != denFr);

                                    num_a12 = Math.round((double) (numA12decimal * denFr));
                                    den_a12 = Math.round(denFr);
                                    denFr = 1;
                                }else {     //Número Entero
                                    num_a12 = Long.parseLong(strA12);
                                    den_a12 = 1;
                                }
                            }


                            // Fracción A13
                            if (strA13.contains("/")) {
                                num_a13 = Long.parseLong(strA13.substring(0, strA13.indexOf("/")));
                                den_a13 = Long.parseLong(strA13.substring(strA13.indexOf("/") + 1));
                            }else{

                                if ((strA13.contains("."))) {

                                    // 0.125 needs multiplier 8. Tries 2 to 7 give 0.25, 0.375,
                                    // 0.5, 0.625, 0.75 and 0.875, none whole, and 8 gives 1.0, so
                                    // the cell becomes 1/8.
                                    float numA13decimal = Float.parseFloat(strA13);
                                    do {
                                        denFr++;
                                    } while ((denFr * numA13decimal) != (Math.rint(denFr * numA13decimal)) && denFr + 1 != denFr);

                                    num_a13 = Math.round((double) (numA13decimal * denFr));
                                    den_a13 = Math.round(denFr);
                                    denFr = 1;
                                }else {
                                    num_a13 = Long.parseLong(strA13);
                                    den_a13 = 1;
                                }
                            }

                            // Fracción A14
                            if (strA14.contains("/")) {
                                num_a14 = Long.parseLong(strA14.substring(0, strA14.indexOf("/")));
                                den_a14 = Long.parseLong(strA14.substring(strA14.indexOf("/") + 1));
                            }else{

                                if ((strA14.contains("."))) {

                                    // The decimal and integer paths never produce a zero
                                    // denominator. Only a typed fraction such as "5/0" can set off
                                    // the zero check further down.
                                    float numA14decimal = Float.parseFloat(strA14);
                                    do {
                                        denFr++;
                                    } while ((denFr * numA14decimal) != (Math.rint(denFr * numA14decimal)) && denFr + 1 != denFr);

                                    num_a14 = Math.round((double) (numA14decimal * denFr));
                                    den_a14 = Math.round(denFr);
                                    denFr = 1;
                                }else {
                                    num_a14 = Long.parseLong(strA14);
                                    den_a14 = 1;
                                }
                            }

                            // Fracción A21
                            if (strA21.contains("/")) {
                                num_a21 = Long.parseLong(strA21.substring(0, strA21.indexOf("/")));
                                den_a21 = Long.parseLong(strA21.substring(strA21.indexOf("/") + 1));
                            }else{

                                if ((strA21.contains("."))) {

                                    // The search costs one float multiply and one rint per try. A
                                    // decimal whose multiplier is m takes m - 1 tries, so 0.125
                                    // takes 7.
                                    float numA21decimal = Float.parseFloat(strA21);
                                    do {
                                        denFr++;
                                    } while ((denFr * numA21decimal) != (Math.rint(denFr * numA21decimal)) && denFr + 1 != denFr);

                                    num_a21 = Math.round((double) (numA21decimal * denFr));
                                    den_a21 = Math.round(denFr);
                                    denFr = 1;
                                }else {
                                    num_a21 = Long.parseLong(strA21);
                                    den_a21 = 1;
                                }
                            }

                            // Fracción A22
                            if (strA22.contains("/")) {
                                num_a22 = Long.parseLong(strA22.substring(0, strA22.indexOf("/")));
                                den_a22 = Long.parseLong(strA22.substring(strA22.indexOf("/") + 1));
                            }else{

                                if ((strA22.contains("."))) {

                                    float numA22decimal = Float.parseFloat(strA22);
                                    do {
                                        denFr++;
                                    } while ((denFr * numA22decimal) != (Math.rint(denFr * numA22decimal)) && denFr + 1 != denFr);

                                    num_a22 = Math.round((double) (numA22decimal * denFr));
                                    den_a22 = Math.round(denFr);
                                    denFr = 1;
                                }else {
                                    num_a22 = Long.parseLong(strA22);
                                    den_a22 = 1;
                                }
                            }

                            // Fracción A23
                            if (strA23.contains("/")) {
                                num_a23 = Long.parseLong(strA23.substring(0, strA23.indexOf("/")));
                                den_a23 = Long.parseLong(strA23.substring(strA23.indexOf("/") + 1));
                            }else{

                                if ((strA23.contains("."))) {

                                    // A negative decimal keeps its sign through the search. For
                                    // -1.5 the multiplier is 2, and the pair becomes -3 and 2.
                                    float numA23decimal = Float.parseFloat(strA23);
                                    do {
                                        denFr++;
                                    } while ((denFr * numA23decimal) != (Math.rint(denFr * numA23decimal)) && denFr + 1 != denFr);

                                    num_a23 = Math.round((double) (numA23decimal * denFr));
                                    den_a23 = Math.round(denFr);
                                    denFr = 1;
                                }else {
                                    num_a23 = Long.parseLong(strA23);
                                    den_a23 = 1;
                                }
                            }

                            // Fracción A24
                            if (strA24.contains("/")) {
                                num_a24 = Long.parseLong(strA24.substring(0, strA24.indexOf("/")));
                                den_a24 = Long.parseLong(strA24.substring(strA24.indexOf("/") + 1));
                            }else{

                                if ((strA24.contains("."))) {

                                    // The search works on the float, not on the typed digits. A
                                    // decimal with more digits than a float holds exactly is
                                    // turned into a fraction for the nearest float value.
                                    float numA24decimal = Float.parseFloat(strA24);
                                    do {
                                        denFr++;
                                    } while ((denFr * numA24decimal) != (Math.rint(denFr * numA24decimal)) && denFr + 1 != denFr);

                                    num_a24 = Math.round((double) (numA24decimal * denFr));
                                    den_a24 = Math.round(denFr);
                                    denFr = 1;
                                }else {
                                    num_a24 = Long.parseLong(strA24);
                                    den_a24 = 1;
                                }
                            }

                            // Fracción A31
                            if (strA31.contains("/")) {
                                num_a31 = Long.parseLong(strA31.substring(0, strA31.indexOf("/")));
                                den_a31 = Long.parseLong(strA31.substring(strA31.indexOf("/") + 1));
                            }else{

                                if ((strA31.contains("."))) {

                                    // Row three of A starts here with the conversion unchanged.
                                    // The row and column suffix alone decides which result key the
                                    // cell feeds.
                                    float numA31decimal = Float.parseFloat(strA31);
                                    do {
                                        denFr++;
                                    } while ((denFr * numA31decimal) != (Math.rint(denFr * numA31decimal)) && denFr + 1 != denFr);

                                    num_a31 = Math.round((double) (numA31decimal * denFr));
                                    den_a31 = Math.round(denFr);
                                    denFr = 1;
                                }else {
                                    num_a31 = Long.parseLong(strA31);
                                    den_a31 = 1;
                                }
                            }

                            // Fracción A32
                            if (strA32.contains("/")) {
                                num_a32 = Long.parseLong(strA32.substring(0, strA32.indexOf("/")));
                                den_a32 = Long.parseLong(strA32.substring(strA32.indexOf("/") + 1));
                            }else{

                                if ((strA32.contains("."))) {

                                    float numA32decimal = Float.parseFloat(strA32);
                                    do {
                                        denFr++;
                                    } while ((denFr * numA32decimal) != (Math.rint(denFr * numA32decimal)) && denFr + 1 != denFr);

                                    num_a32 = Math.round((double) (numA32decimal * denFr));
                                    den_a32 = Math.round(denFr);
                                    denFr = 1;
                                }else {
                                    num_a32 = Long.parseLong(strA32);
                                    den_a32 = 1;
                                }
                            }

                            // Fracción A33
                            if (strA33.contains("/")) {
                                num_a33 = Long.parseLong(strA33.substring(0, strA33.indexOf("/")));
                                den_a33 = Long.parseLong(strA33.substring(strA33.indexOf("/") + 1));
                            }else{

                                if ((strA33.contains("."))) {

                                    float numA33decimal = Float.parseFloat(strA33);
                                    do {
                                        denFr++;
                                    } while ((denFr * numA33decimal) != (Math.rint(denFr * numA33decimal)) && denFr + 1 != denFr);

                                    num_a33 = Math.round((double) (numA33decimal * denFr));
                                    den_a33 = Math.round(denFr);
                                    denFr = 1;
                                }else {
                                    num_a33 = Long.parseLong(strA33);
                                    den_a33 = 1;
                                }
                            }

                            // Fracción A34
                            if (strA34.contains("/")) {
                                num_a34 = Long.parseLong(strA34.substring(0, strA34.indexOf("/")));
                                den_a34 = Long.parseLong(strA34.substring(strA34.indexOf("/") + 1));
                            }else{

                                if ((strA34.contains("."))) {

                                    // Last cell of A; after it, all twelve A pairs hold this
                                    // press's values.
                                    float numA34decimal = Float.parseFloat(strA34);
                                    do {
                                        denFr++;
                                    } while ((denFr * numA34decimal) != (Math.rint(denFr * numA34decimal)) && denFr + 1 != denFr);

                                    num_a34 = Math.round((double) (numA34decimal * denFr));
                                    den_a34 = Math.round(denFr);
                                    denFr = 1;
                                }else {
                                    num_a34 = Long.parseLong(strA34);
                                    den_a34 = 1;
                                }
                            }

                            // Fracción B11
                            if (strB11.contains("/")) {
                                // B cells use the identical conversion, so B11 = "1/3" gives 1 and
                                // 3, ready to be cross-multiplied with A11.
                                num_b11 = Long.parseLong(strB11.substring(0, strB11.indexOf("/")));
                                den_b11 = Long.parseLong(strB11.substring(strB11.indexOf("/") + 1));
                            }else{

                                if ((strB11.contains("."))) {

                                    float numB11decimal = Float.parseFloat(strB11);
                                    do {
                                        denFr++;
                                    } while ((denFr * numB11decimal) != (Math.rint(denFr * numB11decimal)) && denFr + 1 != denFr);

                                    num_b11 = Math.round((double) (numB11decimal * denFr));
                                    den_b11 = Math.round(denFr);
                                    denFr = 1;
                                }else {
                                    num_b11 = Long.parseLong(strB11);
                                    den_b11 = 1;
                                }
                            }

                            // Fracción B12
                            if (strB12.contains("/")) {
                                num_b12 = Long.parseLong(strB12.substring(0, strB12.indexOf("/")));
                                den_b12 = Long.parseLong(strB12.substring(strB12.indexOf("/") + 1));
                            }else{

                                if ((strB12.contains("."))) {

                                    // Because entries are kept unreduced, B12 = "2/6" enters the
                                    // subtraction as 2 over 6. Only the final difference is
                                    // reduced, so the shown result is the same as for "1/3".
                                    float numB12decimal = Float.parseFloat(strB12);
                                    do {
                                        denFr++;
                                    } while ((denFr * numB12decimal) != (Math.rint(denFr * numB12decimal)) && denFr + 1 != denFr);

                                    num_b12 = Math.round((double) (numB12decimal * denFr));
                                    den_b12 = Math.round(denFr);
                                    denFr = 1;
                                }else {
                                    num_b12 = Long.parseLong(strB12);
                                    den_b12 = 1;
                                }
                            }

                            // Fracción B13
                            if (strB13.contains("/")) {
                                num_b13 = Long.parseLong(strB13.substring(0, strB13.indexOf("/")));
                                den_b13 = Long.parseLong(strB13.substring(strB13.indexOf("/") + 1));
                            }else{

                                if ((strB13.contains("."))) {

                                    float numB13decimal = Float.parseFloat(strB13);
                                    do {
                                        denFr++;
                                    } while ((denFr * numB13decimal) != (Math.rint(denFr * numB13decimal)) && denFr + 1 != denFr);

                                    num_b13 = Math.round((double) (numB13decimal * denFr));
                                    den_b13 = Math.round(denFr);
                                    denFr = 1;
                                }else {
                                    num_b13 = Long.parseLong(strB13);
                                    den_b13 = 1;
                                }
                            }

                            // Fracción B14
                            if (strB14.contains("/")) {
                                num_b14 = Long.parseLong(strB14.substring(0, strB14.indexOf("/")));
                                den_b14 = Long.parseLong(strB14.substring(strB14.indexOf("/") + 1));
                            }else{

                                if ((strB14.contains("."))) {

                                    // A B entry of "0" gives 0 over 1, so the difference is the A
                                    // value with its denominator multiplied by 1. A14 = 3/4 gives
                                    // 3*1 - 0*4 = 3 over 4.
                                    float numB14decimal = Float.parseFloat(strB14);
                                    do {
                                        denFr++;
                                    } while ((denFr * numB14decimal) != (Math.rint(denFr * numB14decimal)) && denFr + 1 != denFr);

                                    num_b14 = Math.round((double) (numB14decimal * denFr));
                                    den_b14 = Math.round(denFr);
                                    denFr = 1;
                                }else {
                                    num_b14 = Long.parseLong(strB14);
                                    den_b14 = 1;
                                }
                            }

                            // Fracción B21
                            if (strB21.contains("/")) {
                                num_b21 = Long.parseLong(strB21.substring(0, strB21.indexOf("/")));
                                den_b21 = Long.parseLong(strB21.substring(strB21.indexOf("/") + 1));
                            }else{

                                if ((strB21.contains("."))) {

                                    float numB21decimal = Float.parseFloat(strB21);
                                    do {
                                        denFr++;
                                    } while ((denFr * numB21decimal) != (Math.rint(denFr * numB21decimal)) && denFr + 1 != denFr);

                                    num_b21 = Math.round((double) (numB21decimal * denFr));
                                    den_b21 = Math.round(denFr);
                                    denFr = 1;
                                }else {
                                    num_b21 = Long.parseLong(strB21);
                                    den_b21 = 1;
                                }
                            }

                            // Fracción B22
                            if (strB22.contains("/")) {
                                num_b22 = Long.parseLong(strB22.substring(0, strB22.indexOf("/")));
                                den_b22 = Long.parseLong(strB22.substring(strB22.indexOf("/") + 1));
                            }else{

                                if ((strB22.contains("."))) {

                                    // B entries may be negative. With B22 = "-1/2" and A22 = 1/2,
                                    // the difference is 1*2 - (-1)*2 = 4 over 4, which is whole
                                    // and stored as "1".
                                    float numB22decimal = Float.parseFloat(strB22);
                                    do {
                                        denFr++;
                                    } while ((denFr * numB22decimal) != (Math.rint(denFr * numB22decimal)) && denFr + 1 != denFr);

                                    num_b22 = Math.round((double) (numB22decimal * denFr));
                                    den_b22 = Math.round(denFr);
                                    denFr = 1;
                                }else {
                                    num_b22 = Long.parseLong(strB22);
                                    den_b22 = 1;
                                }
                            }

                            // Fracción B23
                            if (strB23.contains("/")) {
                                num_b23 = Long.parseLong(strB23.substring(0, strB23.indexOf("/")));
                                den_b23 = Long.parseLong(strB23.substring(strB23.indexOf("/") + 1));
                            }else{

                                if ((strB23.contains("."))) {

                                    float numB23decimal = Float.parseFloat(strB23);
                                    do {
                                        denFr++;
                                    } while ((denFr * numB23decimal) != (Math.rint(denFr * numB23decimal)) && denFr + 1 != denFr);

                                    num_b23 = Math.round((double) (numB23decimal * denFr));
                                    den_b23 = Math.round(denFr);
                                    denFr = 1;
                                }else {
                                    num_b23 = Long.parseLong(strB23);
                                    den_b23 = 1;
                                }
                            }

                            // Fracción B24
                            if (strB24.contains("/")) {
                                num_b24 = Long.parseLong(strB24.substring(0, strB24.indexOf("/")));
                                den_b24 = Long.parseLong(strB24.substring(strB24.indexOf("/") + 1));
                            }else{

                                if ((strB24.contains("."))) {

                                    float numB24decimal = Float.parseFloat(strB24);
                                    do {
                                        denFr++;
                                    } while ((denFr * numB24decimal) != (Math.rint(denFr * numB24decimal)) && denFr + 1 != denFr);

                                    num_b24 = Math.round((double) (numB24decimal * denFr));
                                    den_b24 = Math.round(denFr);
                                    denFr = 1;
                                }else {
                                    num_b24 = Long.parseLong(strB24);
                                    den_b24 = 1;
                                }
                            }

                            // Fracción B31
                            if (strB31.contains("/")) {
                                num_b31 = Long.parseLong(strB31.substring(0, strB31.indexOf("/")));
                                den_b31 = Long.parseLong(strB31.substring(strB31.indexOf("/") + 1));
                            }else{

                                if ((strB31.contains("."))) {

                                    float numB31decimal = Float.parseFloat(strB31);
                                    do {
                                        denFr++;
                                    } while ((denFr * numB31decimal) != (Math.rint(denFr * numB31decimal)) && denFr + 1 != denFr);

                                    num_b31 = Math.round((double) (numB31decimal * denFr));
                                    den_b31 = Math.round(denFr);
                                    denFr = 1;
                                }else {
                                    num_b31 = Long.parseLong(strB31);
                                    den_b31 = 1;
                                }
                            }

                            // Fracción B32
                            if (strB32.contains("/")) {
                                num_b32 = Long.parseLong(strB32.substring(0, strB32.indexOf("/")));
                                den_b32 = Long.parseLong(strB32.substring(strB32.indexOf("/") + 1));
                            }else{

                                if ((strB32.contains("."))) {

                                    float numB32decimal = Float.parseFloat(strB32);
                                    do {
                                        denFr++;
                                    } while ((denFr * numB32decimal) != (Math.rint(denFr * numB32decimal)) && denFr + 1 != denFr);

                                    num_b32 = Math.round((double) (numB32decimal * denFr));
                                    den_b32 = Math.round(denFr);
                                    denFr = 1;
                                }else {
                                    num_b32 = Long.parseLong(strB32);
                                    den_b32 = 1;
                                }
                            }

                            // Fracción B33
                            if (strB33.contains("/")) {
                                num_b33 = Long.parseLong(strB33.substring(0, strB33.indexOf("/")));
                                den_b33 = Long.parseLong(strB33.substring(strB33.indexOf("/") + 1));
                            }else{

                                if ((strB33.contains("."))) {

                                    float numB33decimal = Float.parseFloat(strB33);
                                    do {
                                        denFr++;
                                    } while ((denFr * numB33decimal) != (Math.rint(denFr * numB33decimal)) && denFr + 1 != denFr);

                                    num_b33 = Math.round((double) (numB33decimal * denFr));
                                    den_b33 = Math.round(denFr);
                                    denFr = 1;
                                }else {
                                    num_b33 = Long.parseLong(strB33);
                                    den_b33 = 1;
                                }
                            }

                            // Fracción B34
                            if (strB34.contains("/")) {
                                num_b34 = Long.parseLong(strB34.substring(0, strB34.indexOf("/")));
                                den_b34 = Long.parseLong(strB34.substring(strB34.indexOf("/") + 1));
                            }else{

                                if ((strB34.contains("."))) {

                                    // Last conversion. From here on every num and den field holds
                                    // this press's value, which the zero check and the arithmetic
                                    // below rely on.
                                    float numB34decimal = Float.parseFloat(strB34);
                                    do {
                                        denFr++;
                                    } while ((denFr * numB34decimal) != (Math.rint(denFr * numB34decimal)) && denFr + 1 != denFr);

                                    num_b34 = Math.round((double) (numB34decimal * denFr));
                                    den_b34 = Math.round(denFr);
                                    denFr = 1;
                                }else {
                                    num_b34 = Long.parseLong(strB34);
                                    den_b34 = 1;
                                }
                            }

                            // Checked only after all 24 cells parse, so a malformed field anywhere
                            // takes priority and shows the fill-in toast instead. Only a typed
                            // fraction with zero after the slash can fail this test.
                            if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a14 == 0
                                    || den_a21 == 0 || den_a22 == 0 || den_a23 == 0
                                    || den_a24 == 0 || den_a31 == 0 || den_a32 == 0
                                    || den_a33 == 0 || den_a34 == 0 || den_b11 == 0
                                    || den_b12 == 0 || den_b13 == 0 || den_b14 == 0
                                    || den_b21 == 0 || den_b22 == 0 || den_b23 == 0
                                    || den_b24 == 0 || den_b31 == 0 || den_b32 == 0
                                    || den_b33 == 0 || den_b34 == 0) {
                                // The early return keeps a zero denominator out of the arithmetic
                                // and the gcd loop below. The entries stay on screen to be
                                // corrected.
                                Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                                return;
                            }

                            // Subtracts over a common denominator: a/b - c/d = (a*d - c*b) /
                            // (b*d). For A11 = 1/2 and B11 = 1/3, numA11 = 1*3 = 3 and numB11 =
                            // 1*2 = 2, so the difference is 1 over 6.
                            long numA11 = num_a11 * den_b11;
                            long numB11 = num_b11 * den_a11;
                            long resA11 = numA11 - numB11;
                            // The denominator is the plain product rather than the least common
                            // multiple, so results start unreduced: 3/4 - 1/4 gives 12 - 4 = 8
                            // over 16. These are ordinary long products, and they wrap around
                            // without an exception if they pass the long range.
                            long resA11Den = den_a11 * den_b11;

                            // Each cell is independent. Its difference depends only on the A and B
                            // pairs with the same suffix, so cells can be changed one at a time.
                            long numA12 = num_a12 * den_b12;
                            long numB12 = num_b12 * den_a12;
                            long resA12 = numA12 - numB12;
                            long resA12Den = den_a12 * den_b12;

                            long numA13 = num_a13 * den_b13;
                            long numB13 = num_b13 * den_a13;
                            long resA13 = numA13 - numB13;
                            long resA13Den = den_a13 * den_b13;

                            long numA14 = num_a14 * den_b14;
                            long numB14 = num_b14 * den_a14;
                            long resA14 = numA14 - numB14;
                            long resA14Den = den_a14 * den_b14;

                            // Second row, same cross-multiplication. The sign of each denominator
                            // carries into the product, so a typed negative denominator can make
                            // resA21Den negative.
                            long numA21 = num_a21 * den_b21;
                            long numB21 = num_b21 * den_a21;
                            long resA21 = numA21 - numB21;
                            long resA21Den = den_a21 * den_b21;

                            long numA22 = num_a22 * den_b22;
                            long numB22 = num_b22 * den_a22;
                            long resA22 = numA22 - numB22;
                            long resA22Den = den_a22 * den_b22;

                            long numA23 = num_a23 * den_b23;
                            long numB23 = num_b23 * den_a23;
                            long resA23 = numA23 - numB23;
                            long resA23Den = den_a23 * den_b23;

                            long numA24 = num_a24 * den_b24;
                            long numB24 = num_b24 * den_a24;
                            long resA24 = numA24 - numB24;
                            long resA24Den = den_a24 * den_b24;

                            // Third row. Equal entries in A and B give a zero numerator over the
                            // product, which the whole test below turns into "0".
                            long numA31 = num_a31 * den_b31;
                            long numB31 = num_b31 * den_a31;
                            long resA31 = numA31 - numB31;
                            long resA31Den = den_a31 * den_b31;

                            long numA32 = num_a32 * den_b32;
                            long numB32 = num_b32 * den_a32;
                            long resA32 = numA32 - numB32;
                            long resA32Den = den_a32 * den_b32;

                            long numA33 = num_a33 * den_b33;
                            long numB33 = num_b33 * den_a33;
                            long resA33 = numA33 - numB33;
                            long resA33Den = den_a33 * den_b33;

                            long numA34 = num_a34 * den_b34;
                            long numB34 = num_b34 * den_a34;
                            long resA34 = numA34 - numB34;
                            long resA34Den = den_a34 * den_b34;

                            // The double value is used only to decide whether the result is whole.
                            // The exact numerator and denominator above are what gets reduced and
                            // shown.
                            double r11 = (resA11 / (double) resA11Den);
                            // For 8 over 16 the quotient is 0.5, so that cell takes the fraction
                            // path. 0 over 16 gives 0.0 and is treated as whole.
                            double r12 = (resA12 / (double) resA12Den);
                            double r13 = (resA13 / (double) resA13Den);
                            double r14 = (resA14 / (double) resA14Den);
                            double r21 = (resA21 / (double) resA21Den);
                            double r22 = (resA22 / (double) resA22Den);
                            double r23 = (resA23 / (double) resA23Den);
                            double r24 = (resA24 / (double) resA24Den);
                            double r31 = (resA31 / (double) resA31Den);
                            double r32 = (resA32 / (double) resA32Den);
                            double r33 = (resA33 / (double) resA33Den);
                            double r34 = (resA34 / (double) resA34Den);


                            // A value is whole when its double equals its rounded value: 16 over 8
                            // gives 2.0 and is stored as "2". A zero difference also counts as
                            // whole, which keeps the gcd loop below from ever starting with a zero
                            // divisor.
                            if (r11 == (Math.round(r11))) {//TODA EXPRESION U OPERACION QUE DE UN NÚMERO ENTERO SE CONSIDERARA UN FLOAT,
                                //DISTINGUIENDOSE DE LOS OTROS VALORES QUE SON FRACCIONES DE NÚMEROS

                                b.putString("r11", String.valueOf(df.format(r11)));
                            } else {
                                // Only non-whole values get here, so neither part is zero and
                                // exactly one of the four sign cases applies. Each runs Euclid's
                                // algorithm on the magnitudes and picks the sign of the divisor so
                                // the denominator comes out positive.
                                if (resA11 > 0 && resA11Den > 0) {

                                    // Euclid starts with the larger magnitude as dividend and the
                                    // smaller as divisor. For 1 over 6: dividend 6, remainder 1.
                                    // The first step sets res to 1 and remainder to 6 % 1 = 0, so
                                    // the gcd is 1 and the text stays 1/6.
                                    dividend = Math.max(resA11, resA11Den);
                                    remainder = Math.min(resA11, resA11Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                        // In this case the strings are set inside the loop, on the
                                        // step where the remainder becomes 0. The result equals
                                        // setting them after the loop, as the other cells do.
                                        if (remainder == 0) {
                                            numR11 = String.valueOf(resA11 / res);
                                            denR11 = String.valueOf(resA11Den / res);
                                        }
                                    } while (remainder != 0);
                                } else if (resA11 < 0 && resA11Den < 0) {

                                    // Both parts are negative only with a typed negative
                                    // denominator: A11 = -1/-2 and B11 = 0 give -1 over -2, value
                                    // 0.5. Euclid on 1 and 2 gives 1, and dividing both by -1
                                    // yields "1/2".
                                    long absA11 = Math.abs(resA11);
                                    long absA11Den = Math.abs(resA11Den);
                                    dividend = Math.max(absA11, absA11Den);
                                    remainder = Math.min(absA11, absA11Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    // Dividing by the negated gcd makes both parts positive, since
                                    // each is a negative multiple of res.
                                    numR11 = String.valueOf(resA11 / -res);
                                    denR11 = String.valueOf(resA11Den / -res);

                                } else if (resA11 > 0 && resA11Den < 0) {

                                    // Positive over negative, for example A11 = 1/-2 and B11 = 0,
                                    // giving 1 over -2. The gcd of 1 and 2 is 1.
                                    long absA11Den = Math.abs(resA11Den);
                                    dividend = Math.max(resA11, absA11Den);
                                    remainder = Math.min(resA11, absA11Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    // Dividing by the negated gcd moves the sign to the numerator:
                                    // 1 / -1 = -1 and -2 / -1 = 2, so the text is "-1/2".
                                    numR11 = String.valueOf(resA11 / -res);
                                    denR11 = String.valueOf(resA11Den / -res);

                                } else if (resA11 < 0 && resA11Den > 0) {

                                    // Negative over positive, the usual case when the B value is
                                    // larger: 1/4 - 3/4 gives 4 - 12 = -8 over 16. With magnitudes
                                    // 8 and 16, the first step gives res 8 and remainder 16 % 8 =
                                    // 0.
                                    long absA11 = Math.abs(resA11);
                                    dividend = Math.max(absA11, resA11Den);
                                    remainder = Math.min(absA11, resA11Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    // The denominator is already positive, so the positive gcd is
                                    // used: -8 / 8 = -1 and 16 / 8 = 2, giving "-1/2".
                                    numR11 = String.valueOf(resA11 / res);
                                    denR11 = String.valueOf(resA11Den / res);

                                }
                                // Joined with a slash under key r11, alongside whole-number
                                // entries such as "2" for other cells.
                                b.putString("r11", (numR11 + "/" + denR11));

                            }

                            // Each cell is tested separately, so one result grid can mix whole
                            // numbers and fractions under different keys.
                            if (r12 == (Math.round(r12))) {
                                b.putString("r12", String.valueOf(df.format(r12)));
                            } else {

                                if (resA12 > 0 && resA12Den > 0) {

                                    // Positive over positive, for example A12 = 3/4 and B12 = 1/4,
                                    // giving 8 over 16, not whole. Dividend 16, remainder 8; the
                                    // first step gives res 8 and remainder 0, so the text becomes
                                    // "1/2".
                                    dividend = Math.max(resA12, resA12Den);
                                    remainder = Math.min(resA12, resA12Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    // Both divisions are exact because res divides each part. The
                                    // quotients keep the signs the parts already had.
                                    numR12 = String.valueOf(resA12 / res);
                                    denR12 = String.valueOf(resA12Den / res);


                                } else if (resA12 < 0 && resA12Den < 0) {

                                    long absA12 = Math.abs(resA12);
                                    long absA12Den = Math.abs(resA12Den);
                                    dividend = Math.max(absA12, absA12Den);
                                    remainder = Math.min(absA12, absA12Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    // With both parts negative, -res is used so the numerator and
                                    // denominator both turn positive.
                                    numR12 = String.valueOf(resA12 / -res);
                                    denR12 = String.valueOf(resA12Den / -res);


                                } else if (resA12 > 0 && resA12Den < 0) {

                                    long absA12Den = Math.abs(resA12Den);
                                    dividend = Math.max(resA12, absA12Den);
                                    remainder = Math.min(resA12, absA12Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    // Here the denominator is the negative part, so dividing by
                                    // -res moves the minus sign onto the numerator.
                                    numR12 = String.valueOf(resA12 / -res);
                                    denR12 = String.valueOf(resA12Den / -res);


                                } else if (resA12 < 0 && resA12Den > 0) {

                                    long absA12 = Math.abs(resA12);
                                    dividend = Math.max(absA12, resA12Den);
                                    remainder = Math.min(absA12, resA12Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    // The denominator is already positive, so dividing by res
                                    // keeps the minus on the numerator.
                                    numR12 = String.valueOf(resA12 / res);
                                    denR12 = String.valueOf(resA12Den / res);


                                }

                                // Under key r12 the string always has the form numerator, slash,
                                // positive denominator, with the two parts sharing no factor.
                                b.putString("r12", (numR12 + "/" + denR12));

                            }

                            if (r13 == (Math.round(r13))) {
                                b.putString("r13", String.valueOf(df.format(r13)));
                            } else {
                                // Positive example: A13 = 5/6 and B13 = 1/6 give 30 - 6 = 24 over
                                // 36. Dividend 36, remainder 24; step one gives res 24 and
                                // remainder 12; step two gives res 12 and remainder 0. The gcd 12
                                // reduces the cell to "2/3".
                                if (resA13 > 0 && resA13Den > 0) {

                                    dividend = Math.max(resA13, resA13Den);
                                    remainder = Math.min(resA13, resA13Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR13 = String.valueOf(resA13 / res);
                                    denR13 = String.valueOf(resA13Den / res);


                                } else if (resA13 < 0 && resA13Den < 0) {

                                    long absA13 = Math.abs(resA13);
                                    long absA13Den = Math.abs(resA13Den);
                                    dividend = Math.max(absA13, absA13Den);
                                    remainder = Math.min(absA13, absA13Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR13 = String.valueOf(resA13 / -res);
                                    denR13 = String.valueOf(resA13Den / -res);


                                } else if (resA13 > 0 && resA13Den < 0) {

                                    long absA13Den = Math.abs(resA13Den);
                                    dividend = Math.max(resA13, absA13Den);
                                    remainder = Math.min(resA13, absA13Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR13 = String.valueOf(resA13 / -res);
                                    denR13 = String.valueOf(resA13Den / -res);


                                } else if (resA13 < 0 && resA13Den > 0) {

                                    long absA13 = Math.abs(resA13);
                                    dividend = Math.max(absA13, resA13Den);
                                    remainder = Math.min(absA13, resA13Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR13 = String.valueOf(resA13 / res);
                                    denR13 = String.valueOf(resA13Den / res);

                                }
                                // The pair set by the chosen case is used at once under key r13;
                                // no later cell writes numR13 or denR13.
                                b.putString("r13", (numR13 + "/" + denR13));

                            }


                            // A result that is whole in value, such as 6 over 3, is stored as "2"
                            // even though its unreduced parts are not 2 and 1.
                            if (r14 == (Math.round(r14))) {
                                b.putString("r14", String.valueOf(df.format(r14)));
                            } else {

                                if (resA14 > 0 && resA14Den > 0) {

                                    // max and min take their arguments in the other order here.
                                    // Both are symmetric, so the gcd starts the same way.
                                    dividend = Math.max(resA14Den, resA14);
                                    remainder = Math.min(resA14Den, resA14);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR14 = String.valueOf(resA14 / res);
                                    denR14 = String.valueOf(resA14Den / res);


                                } else if (resA14 < 0 && resA14Den < 0) {

                                    long absA14 = Math.abs(resA14);
                                    long absA14Den = Math.abs(resA14Den);
                                    dividend = Math.max(absA14, absA14Den);
                                    remainder = Math.min(absA14, absA14Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR14 = String.valueOf(resA14 / -res);
                                    denR14 = String.valueOf(resA14Den / -res);


                                } else if (resA14 > 0 && resA14Den < 0) {

                                    long absA14Den = Math.abs(resA14Den);
                                    dividend = Math.max(resA14, absA14Den);
                                    remainder = Math.min(resA14, absA14Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR14 = String.valueOf(resA14 / -res);
                                    denR14 = String.valueOf(resA14Den / -res);


                                } else if (resA14 < 0 && resA14Den > 0) {

                                    long absA14 = Math.abs(resA14);
                                    dividend = Math.max(absA14, resA14Den);
                                    remainder = Math.min(absA14, resA14Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR14 = String.valueOf(resA14 / res);
                                    denR14 = String.valueOf(resA14Den / res);

                                }

                                b.putString("r14", (numR14 + "/" + denR14));

                            }

                            // Decimal input reaches this stage as a fraction. A21 = "1.5" and B21
                            // = "1/4" give A = 3/2, then 3*4 - 1*2 = 10 over 8, value 1.25.
                            if (r21 == (Math.round(r21))) {
                                b.putString("r21", String.valueOf(df.format(r21)));
                            } else {

                                if (resA21 > 0 && resA21Den > 0) {

                                    // Dividend 10, remainder 8; step one gives res 8 and remainder
                                    // 2; step two gives res 2 and remainder 0. The gcd 2 gives
                                    // "5/4".
                                    dividend = Math.max(resA21, resA21Den);
                                    remainder = Math.min(resA21, resA21Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR21 = String.valueOf(resA21 / res);
                                    denR21 = String.valueOf(resA21Den / res);


                                } else if (resA21 < 0 && resA21Den < 0) {

                                    long absA21 = Math.abs(resA21);
                                    long absA21Den = Math.abs(resA21Den);
                                    dividend = Math.max(absA21, absA21Den);
                                    remainder = Math.min(absA21, absA21Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR21 = String.valueOf(resA21 / -res);
                                    denR21 = String.valueOf(resA21Den / -res);


                                } else if (resA21 > 0 && resA21Den < 0) {

                                    long absA21Den = Math.abs(resA21Den);
                                    dividend = Math.max(resA21, absA21Den);
                                    remainder = Math.min(resA21, absA21Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR21 = String.valueOf(resA21 / -res);
                                    denR21 = String.valueOf(resA21Den / -res);

                                } else if (resA21 < 0 && resA21Den > 0) {

                                    long absA21 = Math.abs(resA21);
                                    dividend = Math.max(absA21, resA21Den);
                                    remainder = Math.min(absA21, resA21Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR21 = String.valueOf(resA21 / res);
                                    denR21 = String.valueOf(resA21Den / res);

                                }

                                b.putString("r21", (numR21 + "/" + denR21));

                            }

                            // The double quotient decides the path, so a result such as 4 over 4
                            // goes to the whole path and is stored as "1".
                            if (r22 == (Math.round(r22))) {
                                b.putString("r22", String.valueOf(df.format(r22)));
                            } else {

                                if (resA22 > 0 && resA22Den > 0) {

                                    // Arguments are swapped as in r14, with the same effect, since
                                    // max and min ignore order.
                                    dividend = Math.max(resA22Den, resA22);
                                    remainder = Math.min(resA22Den, resA22);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR22 = String.valueOf(resA22 / res);
                                    denR22 = String.valueOf(resA22Den / res);

                                } else if (resA22 < 0 && resA22Den < 0) {

                                    long absA22 = Math.abs(resA22);
                                    long absA22Den = Math.abs(resA22Den);
                                    dividend = Math.max(absA22, absA22Den);
                                    remainder = Math.min(absA22, absA22Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR22 = String.valueOf(resA22 / -res);
                                    denR22 = String.valueOf(resA22Den / -res);


                                } else if (resA22 > 0 && resA22Den < 0) {

                                    long absA22Den = Math.abs(resA22Den);
                                    dividend = Math.max(resA22, absA22Den);
                                    remainder = Math.min(resA22, absA22Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR22 = String.valueOf(resA22 / -res);
                                    denR22 = String.valueOf(resA22Den / -res);


                                } else if (resA22 < 0 && resA22Den > 0) {

                                    long absA22 = Math.abs(resA22);
                                    dividend = Math.max(absA22, resA22Den);
                                    remainder = Math.min(absA22, resA22Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR22 = String.valueOf(resA22 / res);
                                    denR22 = String.valueOf(resA22Den / res);


                                }
                                b.putString("r22", (numR22 + "/" + denR22));

                            }

                            // Another decimal case: A23 = "0.25" becomes 1/4 and B23 = "1" becomes
                            // 1/1, so the difference is 1*1 - 1*4 = -3 over 4, value -0.75.
                            if (r23 == (Math.round(r23))) {
                                b.putString("r23", String.valueOf(df.format(r23)));
                            } else {

                                if (resA23 > 0 && resA23Den > 0) {

                                    dividend = Math.max(resA23, resA23Den);
                                    remainder = Math.min(resA23, resA23Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR23 = String.valueOf(resA23 / res);
                                    denR23 = String.valueOf(resA23Den / res);


                                } else if (resA23 < 0 && resA23Den < 0) {

                                    long absA23 = Math.abs(resA23);
                                    long absA23Den = Math.abs(resA23Den);
                                    dividend = Math.max(absA23, absA23Den);
                                    remainder = Math.min(absA23, absA23Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR23 = String.valueOf(resA23 / -res);
                                    denR23 = String.valueOf(resA23Den / -res);


                                } else if (resA23 > 0 && resA23Den < 0) {

                                    long absA23Den = Math.abs(resA23Den);
                                    dividend = Math.max(resA23, absA23Den);
                                    remainder = Math.min(resA23, absA23Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR23 = String.valueOf(resA23 / -res);
                                    denR23 = String.valueOf(resA23Den / -res);


                                } else if (resA23 < 0 && resA23Den > 0) {

                                    // Magnitudes 3 and 4: dividend 4, remainder 3. Step one gives
                                    // res 3 and remainder 1; step two gives res 1 and remainder 0.
                                    // The gcd is 1, so the text is "-3/4".
                                    long absA23 = Math.abs(resA23);
                                    dividend = Math.max(absA23, resA23Den);
                                    remainder = Math.min(absA23, resA23Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR23 = String.valueOf(resA23 / res);
                                    denR23 = String.valueOf(resA23Den / res);

                                }

                                b.putString("r23", (numR23 + "/" + denR23));

                            }

                            // The gcd loop always ends. The remainder drops each step and cannot
                            // start at zero, because a non-whole value has a nonzero numerator and
                            // denominator.
                            if (r24 == (Math.round(r24))) {
                                b.putString("r24", String.valueOf(df.format(r24)));
                            } else {

                                if (resA24 > 0 && resA24Den > 0) {

                                    dividend = Math.max(resA24, resA24Den);
                                    remainder = Math.min(resA24, resA24Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR24 = String.valueOf(resA24 / res);
                                    denR24 = String.valueOf(resA24Den / res);


                                } else if (resA24 < 0 && resA24Den < 0) {

                                    long absA24 = Math.abs(resA24);
                                    long absA24Den = Math.abs(resA24Den);
                                    dividend = Math.max(absA24, absA24Den);
                                    remainder = Math.min(absA24, absA24Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR24 = String.valueOf(resA24 / -res);
                                    denR24 = String.valueOf(resA24Den / -res);


                                } else if (resA24 > 0 && resA24Den < 0) {

                                    long absA24Den = Math.abs(resA24Den);
                                    dividend = Math.max(resA24, absA24Den);
                                    remainder = Math.min(resA24, absA24Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR24 = String.valueOf(resA24 / -res);
                                    denR24 = String.valueOf(resA24Den / -res);

                                } else if (resA24 < 0 && resA24Den > 0) {

                                    long absA24 = Math.abs(resA24);
                                    dividend = Math.max(absA24, resA24Den);
                                    remainder = Math.min(absA24, resA24Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR24 = String.valueOf(resA24 / res);
                                    denR24 = String.valueOf(resA24Den / res);

                                }
                                b.putString("r24", (numR24 + "/" + denR24));

                            }

                            // Cells of one row are handled independently and may fall into
                            // different sign cases in the same press.
                            if (r31 == (Math.round(r31))) {
                                b.putString("r31", String.valueOf(df.format(r31)));
                            } else {

                                if (resA31 > 0 && resA31Den > 0) {

                                    dividend = Math.max(resA31, resA31Den);
                                    remainder = Math.min(resA31, resA31Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR31 = String.valueOf(resA31 / res);
                                    denR31 = String.valueOf(resA31Den / res);


                                } else if (resA31 < 0 && resA31Den < 0) {

                                    long absA31 = Math.abs(resA31);
                                    long absA31Den = Math.abs(resA31Den);
                                    dividend = Math.max(absA31, absA31Den);
                                    remainder = Math.min(absA31, absA31Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR31 = String.valueOf(resA31 / -res);
                                    denR31 = String.valueOf(resA31Den / -res);


                                } else if (resA31 > 0 && resA31Den < 0) {

                                    long absA31Den = Math.abs(resA31Den);
                                    dividend = Math.max(resA31, absA31Den);
                                    remainder = Math.min(resA31, absA31Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR31 = String.valueOf(resA31 / -res);
                                    denR31 = String.valueOf(resA31Den / -res);


                                } else if (resA31 < 0 && resA31Den > 0) {

                                    long absA31 = Math.abs(resA31);
                                    dividend = Math.max(absA31, resA31Den);
                                    remainder = Math.min(absA31, resA31Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR31 = String.valueOf(resA31 / res);
                                    denR31 = String.valueOf(resA31Den / res);

                                }
                                b.putString("r31", (numR31 + "/" + denR31));

                            }

                            if (r32 == (Math.round(r32))) {
                                b.putString("r32", String.valueOf(df.format(r32)));
                            } else {

                                if (resA32 > 0 && resA32Den > 0) {

                                    // Swapped max and min arguments again; the gcd start is
                                    // unaffected.
                                    dividend = Math.max(resA32Den, resA32);
                                    remainder = Math.min(resA32Den, resA32);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR32 = String.valueOf(resA32 / res);
                                    denR32 = String.valueOf(resA32Den / res);


                                } else if (resA32 < 0 && resA32Den < 0) {

                                    long absA32 = Math.abs(resA32);
                                    long absA32Den = Math.abs(resA32Den);
                                    dividend = Math.max(absA32, absA32Den);
                                    remainder = Math.min(absA32, absA32Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR32 = String.valueOf(resA32 / -res);
                                    denR32 = String.valueOf(resA32Den / -res);


                                } else if (resA32 > 0 && resA32Den < 0) {

                                    long absA32Den = Math.abs(resA32Den);
                                    dividend = Math.max(resA32, absA32Den);
                                    remainder = Math.min(resA32, absA32Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR32 = String.valueOf(resA32 / -res);
                                    denR32 = String.valueOf(resA32Den / -res);


                                } else if (resA32 < 0 && resA32Den > 0) {

                                    long absA32 = Math.abs(resA32);
                                    dividend = Math.max(absA32, resA32Den);
                                    remainder = Math.min(absA32, resA32Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR32 = String.valueOf(resA32 / res);
                                    denR32 = String.valueOf(resA32Den / res);


                                }

                                b.putString("r32", (numR32 + "/" + denR32));

                            }

                            // A negative denominator in the result can only come from typed
                            // fractions, since the integer and decimal paths store positive
                            // denominators.
                            if (r33 == (Math.round(r33))) {
                                b.putString("r33", String.valueOf(df.format(r33)));
                            } else {

                                if (resA33 > 0 && resA33Den > 0) {

                                    dividend = Math.max(resA33, resA33Den);
                                    remainder = Math.min(resA33, resA33Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR33 = String.valueOf(resA33 / res);
                                    denR33 = String.valueOf(resA33Den / res);


                                } else if (resA33 < 0 && resA33Den < 0) {

                                    long absA33 = Math.abs(resA33);
                                    long absA33Den = Math.abs(resA33Den);
                                    dividend = Math.max(absA33, absA33Den);
                                    remainder = Math.min(absA33, absA33Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR33 = String.valueOf(resA33 / -res);
                                    denR33 = String.valueOf(resA33Den / -res);


                                } else if (resA33 > 0 && resA33Den < 0) {

                                    // For a result such as 3 over -9, Euclid on 3 and 9 gives 3,
                                    // and dividing both parts by -3 yields "-1/3".
                                    long absA33Den = Math.abs(resA33Den);
                                    dividend = Math.max(resA33, absA33Den);
                                    remainder = Math.min(resA33, absA33Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR33 = String.valueOf(resA33 / -res);
                                    denR33 = String.valueOf(resA33Den / -res);


                                } else if (resA33 < 0 && resA33Den > 0) {

                                    long absA33 = Math.abs(resA33);
                                    dividend = Math.max(absA33, resA33Den);
                                    remainder = Math.min(absA33, resA33Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR33 = String.valueOf(resA33 / res);
                                    denR33 = String.valueOf(resA33Den / res);

                                }

                                b.putString("r33", (numR33 + "/" + denR33));

                            }

                            // Last cell; once its string is stored, all twelve keys are in the
                            // Bundle.
                            if (r34 == (Math.round(r34))) {
                                b.putString("r34", String.valueOf(df.format(r34)));
                            } else {
                                if (resA34 > 0 && resA34Den > 0) {

                                    dividend = Math.max(resA34, resA34Den);
                                    remainder = Math.min(resA34, resA34Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR34 = String.valueOf(resA34 / res);
                                    denR34 = String.valueOf(resA34Den / res);


                                } else if (resA34 < 0 && resA34Den < 0) {

                                    long absA34 = Math.abs(resA34);
                                    long absA34Den = Math.abs(resA34Den);
                                    dividend = Math.max(absA34, absA34Den);
                                    remainder = Math.min(absA34, absA34Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR34 = String.valueOf(resA34 / -res);
                                    denR34 = String.valueOf(resA34Den / -res);


                                } else if (resA34 > 0 && resA34Den < 0) {

                                    long absA34Den = Math.abs(resA34Den);
                                    dividend = Math.max(resA34, absA34Den);
                                    remainder = Math.min(resA34, absA34Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR34 = String.valueOf(resA34 / -res);
                                    denR34 = String.valueOf(resA34Den / -res);

                                } else if (resA34 < 0 && resA34Den > 0) {

                                    long absA34 = Math.abs(resA34);
                                    dividend = Math.max(absA34, resA34Den);
                                    remainder = Math.min(absA34, resA34Den);
                                    do {
                                        res = remainder;
                                        remainder = dividend % remainder;
                                        dividend = res;
                                    } while (remainder != 0);

                                    numR34 = String.valueOf(resA34 / res);
                                    denR34 = String.valueOf(resA34Den / res);

                                }
                                // Every cell stores exactly one string, whole or fraction, so keys
                                // r11 through r34 are all present when navigation runs.
                                b.putString("r34", (numR34 + "/" + denR34));

                            }

                            // Runs only after every cell has parsed and no denominator was zero.
                            // The Bundle is passed as the arguments of the destination reached by
                            // this action id.
                            navController.navigate(R.id.flecha_3x4Aresultado, b);
                        }catch (NumberFormatException e){
                            // Any NumberFormatException from the parsing above lands here, for
                            // example from an empty field or "1/x". The fragment stays on screen
                            // with the entries unchanged.
                            Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                        }
                    }



                }
        );

    }
    
}
