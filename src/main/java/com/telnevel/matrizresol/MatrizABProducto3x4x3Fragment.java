/*
 * Multiplies a 3x4 matrix A by a 4x3 matrix B whose 24 entries the user types as integers,
 * fractions such as 3/4, or decimals, and passes the nine entries of the 3x3 product to another
 * navigation destination as strings. onViewCreated connects every entry box to an on-screen
 * keyboard view in the layout and registers the calculate button's listener. That listener parses
 * each box into a numerator and denominator field, rejects zero denominators, and builds each
 * product entry exactly with the BigInteger helpers prod, reducir and aLong. Each result goes into
 * a Bundle under keys r11 to r33, either as a whole number or as a fraction with the sign on the
 * numerator.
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
 * Parsed inputs and the scratch values of the Euclid loops live in instance fields. Each click
 * writes every one of them before reading it, so values left over from an earlier click are never
 * used in a result.
 */
public class MatrizABProducto3x4x3Fragment extends Fragment {

    /**
     * Numerators of A's twelve entries, named row then column, so num_a23 is row 2, column 3. The
     * product pairs a_ik with b_kj, which matches that order.
     */
    long num_a11=0, num_a12=0, num_a13=0, num_a14=0, num_a21=0, num_a22=0, num_a23=0, num_a24=0, num_a31=0, num_a32=0, num_a33=0, num_a34=0;
    /**
     * Denominators matching the num_a fields. A value of 0 can only come from a typed fraction
     * such as 5/0, because integers get 1 and decimals get at least 2. It stops the click with a
     * Toast before any product is formed. Negative values are allowed.
     */
    long den_a11=0, den_a12=0, den_a13=0, den_a14=0, den_a21=0, den_a22=0, den_a23=0, den_a24=0, den_a31=0, den_a32=0, den_a33=0, den_a34=0;
    /**
     * Numerators of B, which has four rows and three columns, so the row index runs to 4 (num_b41)
     * and the column index to 3.
     */
    long num_b11=0, num_b12=0, num_b13=0, num_b21=0, num_b22=0, num_b23=0, num_b31=0, num_b32=0, num_b33=0, num_b41=0, num_b42=0, num_b43=0;
    /**
     * Denominators of B. They are filled the same way as A's and checked for zero together with
     * them.
     */
    long den_b11=0, den_b12=0, den_b13=0, den_b21=0, den_b22=0, den_b23=0, den_b31=0, den_b32=0, den_b33=0, den_b41=0, den_b42=0, den_b43=0;
    /**
     * Text of the reduced numerator and denominator of each entry that is not a whole number. They
     * are assigned only inside the sign cases and then joined as numerator, "/", denominator.
     */
    String numR11, denR11, numR12, denR12, numR13, denR13, numR21, denR21, numR22, denR22, numR23, denR23,numR31, denR31, numR32, denR32, numR33, denR33;
    /**
     * Trial denominator shared by every decimal conversion. It must be 1 when a conversion begins,
     * so each conversion sets it back to 1 when it finishes. Being a float, adding 1 stops
     * changing it at 16777216.
     */
    float denFr= 1;
    /**
     * Scratch state shared by the nine Euclid loops that format the results. dividend and divisor
     * shrink each step, and res ends as their greatest common divisor. Each entry's loop sets all
     * three afresh.
     */
    long dividend= 0, divisor=0, res=0;

    /**
     * Inflates the layout holding the entry boxes, the calculate button and the keyboard view.
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){

        return inflater.inflate(R.layout.fragment_matriz_abproducto3x4x3, container, false);
    }


    /**
     * Runs after the layout exists, so every findViewById below can resolve. It wires the boxes to
     * the custom keyboard and installs the click listener that captures these locals.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);
        // Resolved once here and captured by the click listener. It is used only after all nine
        // result strings are in the bundle.
        final NavController navController = Navigation.findNavController(view);
        // The button that runs the whole calculation; nothing is computed while the user types.
        Button btcalcular = view.findViewById(R.id.bt_calcular);
        // A's boxes in row-major order, a11 to a34. They are effectively final locals, so the
        // anonymous listeners below can read them.
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12= view.findViewById(R.id.et_a12);
        EditText et_a13= view.findViewById(R.id.et_a13);
        EditText et_a14= view.findViewById(R.id.et_a14);
        EditText et_a21= view.findViewById(R.id.et_a21);
        EditText et_a22= view.findViewById(R.id.et_a22);
        EditText et_a23= view.findViewById(R.id.et_a23);
        EditText et_a24= view.findViewById(R.id.et_a24);
        EditText et_a31= view.findViewById(R.id.et_a31);
        EditText et_a32= view.findViewById(R.id.et_a32);
        EditText et_a33= view.findViewById(R.id.et_a33);
        EditText et_a34= view.findViewById(R.id.et_a34);
        // B's boxes, four rows of three, b11 to b43.
        EditText et_b11= view.findViewById(R.id.et_b11);
        EditText et_b12= view.findViewById(R.id.et_b12);
        EditText et_b13= view.findViewById(R.id.et_b13);
        EditText et_b21= view.findViewById(R.id.et_b21);
        EditText et_b22= view.findViewById(R.id.et_b22);
        EditText et_b23= view.findViewById(R.id.et_b23);
        EditText et_b31= view.findViewById(R.id.et_b31);
        EditText et_b32= view.findViewById(R.id.et_b32);
        EditText et_b33= view.findViewById(R.id.et_b33);
        EditText et_b41= view.findViewById(R.id.et_b41);
        EditText et_b42= view.findViewById(R.id.et_b42);
        EditText et_b43= view.findViewById(R.id.et_b43);
        // A view from the same layout. Each box's touch listener hands it that box's input
        // connection, so keys typed on it go to the box touched most recently.
        MyKeyboard keyboard= view.findViewById(R.id.teclado);

        // A11
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Stops the system soft keyboard from opening when the box gains focus, so it does not
        // appear alongside the layout's own keyboard.
        et_a11.setShowSoftInputOnFocus(false);
        // Each touch retargets the keyboard to this box with a fresh InputConnection built from a
        // blank EditorInfo. a11 meets b11, b12 and b13 in R11, R12 and R13.
        et_a11.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                InputConnection ic= et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the event unconsumed, so the EditText still handles the
                // touch itself, taking focus and placing the cursor.
                return false;
            }
        });

        // A12
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        // Same three settings as a11. a12 is paired with b21, b22 and b23 in R11, R12 and R13.
        et_a12.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                InputConnection ic= et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // A13
        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        // a13 is paired with b31, b32 and b33 in the first row of results.
        et_a13.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                InputConnection ic= et_a13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // A14
        et_a14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a14.setShowSoftInputOnFocus(false);
        // a14 is paired with B's fourth row, b41, b42 and b43, in R11 to R13.
        et_a14.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                InputConnection ic= et_a14.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // A21
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        // Row 2 of A starts here. a21 meets b11, b12 and b13 in R21, R22 and R23.
        et_a21.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                InputConnection ic= et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // A22
        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        // a22 meets b21, b22 and b23 in the second row of results.
        et_a22.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                InputConnection ic= et_a22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // A23
        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        // a23 meets b31, b32 and b33 in R21 to R23.
        et_a23.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                InputConnection ic= et_a23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // A24
        et_a24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a24.setShowSoftInputOnFocus(false);
        // a24 meets b41, b42 and b43 in R21 to R23.
        et_a24.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                InputConnection ic= et_a24.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // A31
        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        // Row 3 of A starts here. a31 meets b11, b12 and b13 in R31, R32 and R33.
        et_a31.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                InputConnection ic= et_a31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // A32
        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        // a32 meets b21, b22 and b23 in the third row of results.
        et_a32.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                InputConnection ic= et_a32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // A33
        et_a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a33.setShowSoftInputOnFocus(false);
        // a33 meets b31, b32 and b33 in R31 to R33.
        et_a33.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                InputConnection ic= et_a33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // A34
        et_a34.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a34.setShowSoftInputOnFocus(false);
        // a34, the last A box, meets b41, b42 and b43 in R31 to R33.
        et_a34.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                InputConnection ic= et_a34.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // B11
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        // B's boxes get the same three settings as A's. b11 meets a11, a21 and a31 in the first
        // result column, R11, R21 and R31.
        et_b11.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                InputConnection ic= et_b11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // B12
        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        // b12 meets a11, a21 and a31 in R12, R22 and R32.
        et_b12.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                InputConnection ic= et_b12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // B13
        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);
        // b13 meets a11, a21 and a31 in R13, R23 and R33.
        et_b13.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                InputConnection ic= et_b13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // B21
        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        // Row 2 of B pairs with A's second column. b21 meets a12, a22 and a32 in R11, R21 and R31.
        et_b21.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                InputConnection ic= et_b21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // B22
        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        // b22 meets a12, a22 and a32 in the second result column.
        et_b22.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                InputConnection ic= et_b22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // B23
        et_b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b23.setShowSoftInputOnFocus(false);
        // b23 meets a12, a22 and a32 in R13, R23 and R33.
        et_b23.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                InputConnection ic= et_b23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // B31
        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);
        // Row 3 of B pairs with A's third column. b31 meets a13, a23 and a33 in R11, R21 and R31.
        et_b31.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                InputConnection ic= et_b31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // B32
        et_b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b32.setShowSoftInputOnFocus(false);
        // b32 meets a13, a23 and a33 in R12, R22 and R32.
        et_b32.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                InputConnection ic= et_b32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // B33
        et_b33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b33.setShowSoftInputOnFocus(false);
        // b33 meets a13, a23 and a33 in the third result column.
        et_b33.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                InputConnection ic= et_b33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // B41
        et_b41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b41.setShowSoftInputOnFocus(false);
        // Row 4 of B exists because the shared dimension of the product is 4. b41 meets a14, a24
        // and a34 in R11, R21 and R31.
        et_b41.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                InputConnection ic= et_b41.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // B42
        et_b42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b42.setShowSoftInputOnFocus(false);
        // b42 meets a14, a24 and a34 in R12, R22 and R32.
        et_b42.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                InputConnection ic= et_b42.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // B43
        et_b43.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b43.setShowSoftInputOnFocus(false);
        // b43, the last box, meets a14, a24 and a34 in R13, R23 and R33.
        et_b43.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent event){
                InputConnection ic= et_b43.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });


        // Reads all 24 boxes, turns each into a numerator and denominator, multiplies the matrices
        // as exact fractions, formats the nine entries and navigates. Everything sits in one try,
        // so a bad box or an oversized result ends the click before navigation.
        btcalcular.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                try {
                // Collects the nine result strings. It reaches the navigation call only when every
                // key has been stored.
                Bundle bundle = new Bundle();
                // The '#.#' pattern prints whole values without a trailing '.0', so 3.0 becomes
                // "3" and -2.0 becomes "-2". It is applied only to results already found to be
                // whole.
                DecimalFormat df = new DecimalFormat("#.#");
                // The text of each box is read once here, and the parsing below works on these
                // strings.
                String strA11 = et_a11.getText().toString();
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
                String strB11 = et_b11.getText().toString();
                String strB12 = et_b12.getText().toString();
                String strB13 = et_b13.getText().toString();
                String strB21 = et_b21.getText().toString();
                String strB22 = et_b22.getText().toString();
                String strB23 = et_b23.getText().toString();
                String strB31 = et_b31.getText().toString();
                String strB32 = et_b32.getText().toString();
                String strB33 = et_b33.getText().toString();
                String strB41 = et_b41.getText().toString();
                String strB42 = et_b42.getText().toString();
                String strB43 = et_b43.getText().toString();


                // A
                // A11
                if (strA11.contains("/")) {
                    int indexSlash11 = strA11.indexOf("/");
                    // Splits at the first slash, so "-3/4" gives "-3" and "4". An empty side, as
                    // in "/4" or "3/", or a second slash left in the denominator text, makes
                    // parseLong throw.
                    String num_f_a11= strA11.substring(0,indexSlash11);
                    String den_f_a11 = strA11.substring(strA11.indexOf("/") + 1);
                    num_a11 = Long.parseLong(num_f_a11);
                    // The denominator may be zero or negative here. Zero is rejected after all
                    // boxes are parsed. A negative sign is carried through the product and ends up
                    // on the printed numerator.
                    den_a11 = Long.parseLong(den_f_a11);
                }
                else{
                    // Turns a decimal into a fraction by searching whole denominators upward from
                    // 2 until the float times that denominator is an integer.
                    if(strA11.contains(".")) {
                        float dec_a11 = Float.parseFloat(strA11);
                        // Trace for "0.25": denFr 2 gives 0.5, 3 gives 0.75, and 4 gives 1.0,
                        // which stops the loop with num 1 and den 4. "1.5" stops at 2 with 3/2.
                        // Because the first try is 2, "2.0" gives 4/2, the same value.
                        do{
                            denFr = denFr + 1;
                        }while(denFr* dec_a11 != Math.rint(denFr* dec_a11) && denFr + 1 != denFr);
                        // The second loop condition ends the search at 16777216, where adding 1 no
                        // longer changes a float. If the search ends there, Math.round takes the
                        // nearest whole numerator.
                        num_a11 = Math.round((double) (denFr* dec_a11));
                        // Math.round of a float yields an int, which is widened into the long
                        // denominator.
                        den_a11 = Math.round(denFr);
                        // Reset so the next decimal conversion again starts its search at 2.
                        // Without it, the next box would start from this box's denominator plus 1.
                        denFr = 1f;
                    }
                    else {
                        // Plain integers, including negative ones, go through parseLong. Empty
                        // text also lands here and throws, which is how a blank box is reported.
                        num_a11 = Long.parseLong(strA11);
                        // Denominator 1 keeps integers in the same numerator-over-denominator form
                        // as the other two branches.
                        den_a11 = 1;
                    }
                }

                // A12
                if(strA12.contains("/")) {
                    String num_f_a12 = strA12.substring(0, strA12.indexOf("/"));
                    String den_f_a12 = strA12.substring(strA12.indexOf("/") + 1);
                    num_a12 = Long.parseLong(num_f_a12);
                    den_a12 = Long.parseLong(den_f_a12);
                }
                else{
                    if(strA12.contains(".")) {
                        float dec_a12 = Float.parseFloat(strA12);
                        do{
                            denFr = denFr + 1;
                        }while(denFr* dec_a12 != Math.rint(denFr* dec_a12) && denFr + 1 != denFr);
                        num_a12 = Math.round((double) (denFr* dec_a12));
                        den_a12 = Math.round(denFr);
                        denFr = 1f;
                    }
                    else {
                        num_a12 = Long.parseLong(strA12);
                        den_a12 = 1;
                    }
                }
                // A13
                if(strA13.contains("/")) {
                    String num_f_a13 = strA13.substring(0, strA13.indexOf("/"));
                    String den_f_a13 = strA13.substring(strA13.indexOf("/") + 1);
                    num_a13 = Long.parseLong(num_f_a13);
                    den_a13 = Long.parseLong(den_f_a13);
                }
                else{
                    if(strA13.contains(".")) {
                        float dec_a13 = Float.parseFloat(strA13);
                        do{
                            denFr = denFr + 1;
                        }while(denFr* dec_a13 != Math.rint(denFr* dec_a13) && denFr + 1 != denFr);
                        num_a13 = Math.round((double) (denFr* dec_a13));
                        den_a13 = Math.round(denFr);
                        denFr = 1f;
                    }
                    else {
                        num_a13 = Long.parseLong(strA13);
                        den_a13 = 1;
                    }
                }
                // A14
                if(strA14.contains("/")) {
                    String num_f_a14 = strA14.substring(0, strA14.indexOf("/"));
                    String den_f_a14 = strA14.substring(strA14.indexOf("/") + 1);
                    num_a14 = Long.parseLong(num_f_a14);
                    den_a14 = Long.parseLong(den_f_a14);
                }
                else{
                    if(strA14.contains(".")) {
                        float dec_a14 = Float.parseFloat(strA14);
                        do{
                            denFr = denFr + 1;
                        }while(denFr* dec_a14 != Math.rint(denFr* dec_a14) && denFr + 1 != denFr);
                        num_a14 = Math.round((double) (denFr* dec_a14));
                        den_a14 = Math.round(denFr);
                        denFr = 1f;
                    }
                    else {
                        num_a14 = Long.parseLong(strA14);
                        den_a14 = 1;
                    }
                }

                // A21
                if(strA21.contains("/")){
                    String num_f_a21 = strA21.substring(0, strA21.indexOf("/"));
                    String den_f_a21 = strA21.substring(strA21.indexOf("/") + 1);
                    num_a21 = Long.parseLong(num_f_a21);
                    den_a21 = Long.parseLong(den_f_a21);
                }
                else{
                    if(strA21.contains(".")) {
                        float dec_a21 = Float.parseFloat(strA21);
                        do{
                            denFr = denFr + 1;
                        }while(denFr* dec_a21 != Math.rint(denFr* dec_a21) && denFr + 1 != denFr);
                        num_a21 = Math.round((double) (denFr* dec_a21));
                        den_a21 = Math.round(denFr);
                        denFr = 1f;
                    }
                    else {
                        num_a21 = Long.parseLong(strA21);
                        den_a21 = 1;
                    }
                }
                // A22
                if(strA22.contains("/")){
                    String num_f_a22 = strA22.substring(0, strA22.indexOf("/"));
                    String den_f_a22 = strA22.substring(strA22.indexOf("/") + 1);
                    num_a22 = Long.parseLong(num_f_a22);
                    den_a22 = Long.parseLong(den_f_a22);
                }
                else{
                    if(strA22.contains(".")) {
                        float dec_a22 = Float.parseFloat(strA22);
                        do{
                            denFr = denFr + 1;
                        }while(denFr* dec_a22 != Math.rint(denFr* dec_a22) && denFr + 1 != denFr);
                        num_a22 = Math.round((double) (denFr* dec_a22));
                        den_a22 = Math.round(denFr);
                        denFr = 1f;
                    }
                    else {
                        num_a22 = Long.parseLong(strA22);
                        den_a22 = 1;
                    }
                }
                // A23
                if(strA23.contains("/")){
                    String num_f_a23 = strA23.substring(0, strA23.indexOf("/"));
                    String den_f_a23 = strA23.substring(strA23.indexOf("/") + 1);
                    num_a23 = Long.parseLong(num_f_a23);
                    den_a23 = Long.parseLong(den_f_a23);
                }
                else{
                    if(strA23.contains(".")) {
                        float dec_a23 = Float.parseFloat(strA23);
                        do{
                            denFr = denFr + 1;
                        }while(denFr* dec_a23 != Math.rint(denFr* dec_a23) && denFr + 1 != denFr);
                        num_a23 = Math.round((double) (denFr* dec_a23));
                        den_a23 = Math.round(denFr);
                        denFr = 1f;
                    }
                    else {
                        num_a23 = Long.parseLong(strA23);
                        den_a23 = 1;
                    }
                }
                // A24
                if(strA24.contains("/")){
                    String num_f_a24 = strA24.substring(0, strA24.indexOf("/"));
                    String den_f_a24 = strA24.substring(strA24.indexOf("/") + 1);
                    num_a24 = Long.parseLong(num_f_a24);
                    den_a24 = Long.parseLong(den_f_a24);
                }
                else{
                    if(strA24.contains(".")) {
                        float dec_a24 = Float.parseFloat(strA24);
                        do{
                            denFr = denFr + 1;
                        }while(denFr* dec_a24 != Math.rint(denFr* dec_a24) && denFr + 1 != denFr);
                        num_a24 = Math.round((double) (denFr* dec_a24));
                        den_a24 = Math.round(denFr);
                        denFr = 1f;
                    }
                    else {
                        num_a24 = Long.parseLong(strA24);
                        den_a24 = 1;
                    }
                }

                // A31
                if(strA31.contains("/")){
                    String num_f_a31 = strA31.substring(0, strA31.indexOf("/"));
                    String den_f_a31 = strA31.substring(strA31.indexOf("/") + 1);
                    num_a31 = Long.parseLong(num_f_a31);
                    den_a31 = Long.parseLong(den_f_a31);
                }
                else{
                    if(strA31.contains(".")) {
                        float dec_a31 = Float.parseFloat(strA31);
                        do{
                            denFr = denFr + 1;
                        }while(denFr* dec_a31 != Math.rint(denFr* dec_a31) && denFr + 1 != denFr);
                        num_a31 = Math.round((double) (denFr* dec_a31));
                        den_a31 = Math.round(denFr);
                        denFr = 1f;
                    }
                    else {
                        num_a31 = Long.parseLong(strA31);
                        den_a31 = 1;
                    }
                }
                // A32
                if(strA32.contains("/")){
                    String num_f_a32 = strA32.substring(0, strA32.indexOf("/"));
                    String den_f_a32 = strA32.substring(strA32.indexOf("/") + 1);
                    num_a32 = Long.parseLong(num_f_a32);
                    den_a32 = Long.parseLong(den_f_a32);
                }
                else{
                    if(strA32.contains(".")) {
                        float dec_a32 = Float.parseFloat(strA32);
                        do{
                            denFr = denFr + 1;
                        }while(denFr* dec_a32 != Math.rint(denFr* dec_a32) && denFr + 1 != denFr);
                        num_a32 = Math.round((double) (denFr* dec_a32));
                        den_a32 = Math.round(denFr);
                        denFr = 1f;
                    }
                    else {
                        num_a32 = Long.parseLong(strA32);
                        den_a32 = 1;
                    }
                }
                // A33
                if(strA33.contains("/")){
                    String num_f_a33 = strA33.substring(0, strA33.indexOf("/"));
                    String den_f_a33 = strA33.substring(strA33.indexOf("/") + 1);
                    num_a33 = Long.parseLong(num_f_a33);
                    den_a33 = Long.parseLong(den_f_a33);
                }
                else{
                    if(strA33.contains(".")) {
                        float dec_a33 = Float.parseFloat(strA33);
                        do{
                            denFr = denFr + 1;
                        }while(denFr* dec_a33 != Math.rint(denFr* dec_a33) && denFr + 1 != denFr);
                        num_a33 = Math.round((double) (denFr* dec_a33));
                        den_a33 = Math.round(denFr);
                        denFr = 1f;
                    }
                    else {
                        num_a33 = Long.parseLong(strA33);
                        den_a33 = 1;
                    }
                }
                // A34
                if(strA34.contains("/")){
                    String num_f_a34 = strA34.substring(0, strA34.indexOf("/"));
                    String den_f_a34 = strA34.substring(strA34.indexOf("/") + 1);
                    num_a34 = Long.parseLong(num_f_a34);
                    den_a34 = Long.parseLong(den_f_a34);
                }
                else{
                    if(strA34.contains(".")) {
                        float dec_a34 = Float.parseFloat(strA34);
                        do{
                            denFr = denFr + 1;
                        }while(denFr* dec_a34 !=  Math.rint(denFr* dec_a34) && denFr + 1 != denFr);
                        num_a34 = Math.round((double) (denFr* dec_a34));
                        den_a34 = Math.round(denFr);
                        denFr = 1f;
                    }
                    else {
                        num_a34 = Long.parseLong(strA34);
                        den_a34 = 1;
                    }
                }

                // B
                // B11
                if(strB11.contains("/")){
                    String num_f_b11 = strB11.substring(0, strB11.indexOf("/"));
                    String den_f_b11 = strB11.substring(strB11.indexOf("/") + 1);
                    num_b11 = Long.parseLong(num_f_b11);
                    den_b11 = Long.parseLong(den_f_b11);
                }
                else{
                    if(strB11.contains(".")) {
                        float dec_b11 = Float.parseFloat(strB11);
                        do{
                            denFr = denFr + 1;
                        }while(denFr* dec_b11 != Math.rint(denFr* dec_b11) && denFr + 1 != denFr);
                        num_b11 = Math.round((double) (denFr* dec_b11));
                        den_b11 = Math.round(denFr);
                        denFr = 1f;
                    }
                    else {
                        num_b11 = Long.parseLong(strB11);
                        den_b11 = 1;
                    }
                }
                // B12
                if(strB12.contains("/")){
                    String num_f_b12 = strB12.substring(0, strB12.indexOf("/"));
                    String den_f_b12 = strB12.substring(strB12.indexOf("/") + 1);
                    num_b12 = Long.parseLong(num_f_b12);
                    den_b12 = Long.parseLong(den_f_b12);
                }
                else{
                    if(strB12.contains(".")) {
                        float dec_b12 = Float.parseFloat(strB12);
                        do{
                            denFr = denFr + 1;
                        }while(denFr* dec_b12 != Math.rint(denFr* dec_b12) && denFr + 1 != denFr);
                        num_b12 = Math.round((double) (denFr* dec_b12));
                        den_b12 = Math.round(denFr);
                        denFr = 1f;
                    }
                    else {
                        num_b12 = Long.parseLong(strB12);
                        den_b12 = 1;
                    }
                }
                // B13
                if(strB13.contains("/")){
                    String num_f_b13 = strB13.substring(0, strB13.indexOf("/"));
                    String den_f_b13 = strB13.substring(strB13.indexOf("/") + 1);
                    num_b13 = Long.parseLong(num_f_b13);
                    den_b13 = Long.parseLong(den_f_b13);
                }
                else{
                    if(strB13.contains(".")) {
                        float dec_b13 = Float.parseFloat(strB13);
                        do{
                            denFr = denFr + 1;
                        }while(denFr* dec_b13 != Math.rint(denFr* dec_b13) && denFr + 1 != denFr);
                        num_b13 = Math.round((double) (denFr* dec_b13));
                        den_b13 = Math.round(denFr);
                        denFr = 1f;
                    }
                    else {
                        num_b13 = Long.parseLong(strB13);
                        den_b13 = 1;
                    }
                }
                // B21
                if(strB21.contains("/")){
                    String num_f_b21 = strB21.substring(0, strB21.indexOf("/"));
                    String den_f_b21 = strB21.substring(strB21.indexOf("/") + 1);
                    num_b21 = Long.parseLong(num_f_b21);
                    den_b21 = Long.parseLong(den_f_b21);
                }
                else{
                    if(strB21.contains(".")) {
                        float dec_b21 = Float.parseFloat(strB21);
                        do{
                            denFr = denFr + 1;
                        }while(denFr* dec_b21 != Math.rint(denFr* dec_b21) && denFr + 1 != denFr);
                        num_b21 = Math.round((double) (denFr* dec_b21));
                        den_b21 = Math.round(denFr);
                        denFr = 1f;
                    }
                    else {
                        num_b21 = Long.parseLong(strB21);
                        den_b21 = 1;
                    }
                }
                // B22
                if(strB22.contains("/")){
                    String num_f_b22 = strB22.substring(0, strB22.indexOf("/"));
                    String den_f_b22 = strB22.substring(strB22.indexOf("/") + 1);
                    num_b22 = Long.parseLong(num_f_b22);
                    den_b22 = Long.parseLong(den_f_b22);
                }
                else{
                    if(strB22.contains(".")) {
                        float dec_b22 = Float.parseFloat(strB22);
                        do{
                            denFr = denFr + 1;
                        }while(denFr* dec_b22 != Math.rint(denFr* dec_b22) && denFr + 1 != denFr);
                        num_b22 = Math.round((double) (denFr* dec_b22));
                        den_b22 = Math.round(denFr);
                        denFr = 1f;
                    }
                    else {
                        num_b22 = Long.parseLong(strB22);
                        den_b22 = 1;
                    }
                }
                // B23
                if(strB23.contains("/")){
                    String num_f_b23 = strB23.substring(0, strB23.indexOf("/"));
                    String den_f_b23 = strB23.substring(strB23.indexOf("/") + 1);
                    num_b23 = Long.parseLong(num_f_b23);
                    den_b23 = Long.parseLong(den_f_b23);
                }
                else{
                    if(strB23.contains(".")) {
                        float dec_b23 = Float.parseFloat(strB23);
                        do{
                            denFr = denFr + 1;
                        }while(denFr* dec_b23 != Math.rint(denFr* dec_b23) && denFr + 1 != denFr);
                        num_b23 = Math.round((double) (denFr* dec_b23));
                        den_b23 = Math.round(denFr);
                        denFr = 1f;
                    }
                    else {
                        num_b23 = Long.parseLong(strB23);
                        den_b23 = 1;
                    }
                }
                // B31
                if(strB31.contains("/")){
                    String num_f_b31 = strB31.substring(0, strB31.indexOf("/"));
                    String den_f_b31 = strB31.substring(strB31.indexOf("/") + 1);
                    num_b31 = Long.parseLong(num_f_b31);
                    den_b31 = Long.parseLong(den_f_b31);
                }
                else{
                    if(strB31.contains(".")) {
                        float dec_b31 = Float.parseFloat(strB31);
                        do{
                            denFr = denFr + 1;
                        }while(denFr* dec_b31 != Math.rint(denFr* dec_b31) && denFr + 1 != denFr);
                        num_b31 = Math.round((double) (denFr* dec_b31));
                        den_b31 = Math.round(denFr);
                        denFr = 1f;
                    }
                    else {
                        num_b31 = Long.parseLong(strB31);
                        den_b31 = 1;
                    }
                }
                // B32
                if(strB32.contains("/")){
                    String num_f_b32 = strB32.substring(0, strB32.indexOf("/"));
                    String den_f_b32 = strB32.substring(strB32.indexOf("/") + 1);
                    num_b32 = Long.parseLong(num_f_b32);
                    den_b32 = Long.parseLong(den_f_b32);
                }
                else{
                    if(strB32.contains(".")) {
                        float dec_b32 = Float.parseFloat(strB32);
                        do{
                            denFr = denFr + 1;
                        }while(denFr* dec_b32 != Math.rint(denFr* dec_b32) && denFr + 1 != denFr);
                        num_b32 = Math.round((double) (denFr* dec_b32));
                        den_b32 = Math.round(denFr);
                        denFr = 1f;
                    }
                    else {
                        num_b32 = Long.parseLong(strB32);
                        den_b32 = 1;
                    }
                }
                // B33
                if(strB33.contains("/")){
                    String num_f_b33 = strB33.substring(0, strB33.indexOf("/"));
                    String den_f_b33 = strB33.substring(strB33.indexOf("/") + 1);
                    num_b33 = Long.parseLong(num_f_b33);
                    den_b33 = Long.parseLong(den_f_b33);
                }
                else{
                    if(strB33.contains(".")) {
                        float dec_b33 = Float.parseFloat(strB33);
                        do{
                            denFr = denFr + 1;
                        }while(denFr* dec_b33 != Math.rint(denFr* dec_b33) && denFr + 1 != denFr);
                        num_b33 = Math.round((double) (denFr* dec_b33));
                        den_b33 = Math.round(denFr);
                        denFr = 1f;
                    }
                    else {
                        num_b33 = Long.parseLong(strB33);
                        den_b33 = 1;
                    }
                }

                // B41
                if(strB41.contains("/")){
                    String num_f_b41 = strB41.substring(0, strB41.indexOf("/"));
                    String den_f_b41 = strB41.substring(strB41.indexOf("/") + 1);
                    num_b41 = Long.parseLong(num_f_b41);
                    den_b41 = Long.parseLong(den_f_b41);
                }
                else{
                    if(strB41.contains(".")) {
                        float dec_b41 = Float.parseFloat(strB41);
                        do{
                            denFr = denFr + 1;
                        }while(denFr* dec_b41 != Math.rint(denFr* dec_b41) && denFr + 1 != denFr);
                        num_b41 = Math.round((double) (denFr* dec_b41));
                        den_b41 = Math.round(denFr);
                        denFr = 1f;
                    }
                    else {
                        num_b41 = Long.parseLong(strB41);
                        den_b41 = 1;
                    }
                }
                // B42
                if(strB42.contains("/")){
                    String num_f_b42 = strB42.substring(0, strB42.indexOf("/"));
                    String den_f_b42 = strB42.substring(strB42.indexOf("/") + 1);
                    num_b42 = Long.parseLong(num_f_b42);
                    den_b42 = Long.parseLong(den_f_b42);
                }
                else{
                    if(strB42.contains(".")) {
                        float dec_b42 = Float.parseFloat(strB42);
                        do{
                            denFr = denFr + 1;
                        }while(denFr* dec_b42 != Math.rint(denFr* dec_b42) && denFr + 1 != denFr);
                        num_b42 = Math.round((double) (denFr* dec_b42));
                        den_b42 = Math.round(denFr);
                        denFr = 1f;
                    }
                    else {
                        num_b42 = Long.parseLong(strB42);
                        den_b42 = 1;
                    }
                }
                // B43
                if(strB43.contains("/")){
                    String num_f_b43 = strB43.substring(0, strB43.indexOf("/"));
                    String den_f_b43 = strB43.substring(strB43.indexOf("/") + 1);
                    num_b43 = Long.parseLong(num_f_b43);
                    den_b43 = Long.parseLong(den_f_b43);
                }
                else{
                    if(strB43.contains(".")) {
                        float dec_b43 = Float.parseFloat(strB43);
                        do{
                            denFr = denFr + 1;
                        }while(denFr* dec_b43 != Math.rint(denFr* dec_b43) && denFr + 1 != denFr);
                        num_b43 = Math.round((double) (denFr* dec_b43));
                        den_b43 = Math.round(denFr);
                        denFr = 1f;
                    }
                    else {
                        num_b43 = Long.parseLong(strB43);
                        den_b43 = 1;
                    }
                }

                // Runs only after all 24 boxes have parsed, so a parse error in any box is
                // reported instead of a zero denominator. Rejecting zero here keeps every
                // eight-factor denominator product nonzero, which reducir and the divisions below
                // rely on.
                if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a14 == 0
                        || den_a21 == 0 || den_a22 == 0 || den_a23 == 0 || den_a24 == 0
                        || den_a31 == 0 || den_a32 == 0 || den_a33 == 0 || den_a34 == 0
                        || den_b11 == 0 || den_b12 == 0 || den_b13 == 0 || den_b21 == 0
                        || den_b22 == 0 || den_b23 == 0 || den_b31 == 0 || den_b32 == 0
                        || den_b33 == 0 || den_b41 == 0 || den_b42 == 0 || den_b43 == 0) {
                    Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                    // Returning leaves the screen as it is; nothing is navigated to.
                    return;
                }

                // Fracciones
                //R11
                    BigInteger num_r11_big = prod(num_a11, num_b11, den_a12, den_b21, den_a13, den_b31, den_a14, den_b41).add(prod(num_a12, num_b21, den_a11, den_b11, den_a13, den_b31, den_a14, den_b41))
                            .add(prod(num_a13, num_b31, den_a11, den_b11, den_a12, den_b21, den_a14, den_b41)).add(prod(num_a14, num_b41, den_a11, den_b11, den_a12, den_b21, den_a13, den_b31));
                    // The denominator is the product of the same eight denominators used to scale
                    // each term of num_r11, and both are then divided by their common factor.
                    // Changing one of these products without the other changes the value of the entry.
                    long[] r11_red = reducir(num_r11_big, prod(den_a11, den_b11, den_a12, den_b21, den_a13, den_b31, den_a14, den_b41));
                    // r11_red holds the reduced numerator then denominator. Worked case: A's row 1
                    // = 1/2, 1, 1, 1 and B's column 1 all 1 give terms 1, 2, 2 and 2. That sums to
                    // 7 over a denominator of 2, and 7/2 = 1/2 + 1 + 1 + 1.
                    long num_r11 = r11_red[0];
                    long den_r11 = r11_red[1];
                // R12
                    BigInteger num_r12_big = prod(num_a11, num_b12, den_a12, den_b22, den_a13, den_b32, den_a14, den_b42).add(prod(num_a12, num_b22, den_a11, den_b12, den_a13, den_b32, den_a14, den_b42))
                            .add(prod(num_a13, num_b32, den_a11, den_b12, den_a12, den_b22, den_a14, den_b42)).add(prod(num_a14, num_b42, den_a11, den_b12, den_a12, den_b22, den_a13, den_b32));
                    // Entry (1,2) is A's row 1 against B's column 2. Term k multiplies num_a1k by
                    // num_bk2 and by the denominators of the other three pairs, so all four terms
                    // share the full eight-factor denominator.
                    long[] r12_red = reducir(num_r12_big, prod(den_a11, den_b12, den_a12, den_b22, den_a13, den_b32, den_a14, den_b42));
                    long num_r12 = r12_red[0];
                    long den_r12 = r12_red[1];
                    // R13
                    BigInteger num_r13_big = prod(num_a11, num_b13, den_a12, den_b23, den_a13, den_b33, den_a14, den_b43).add(prod(num_a12, num_b23, den_a11, den_b13, den_a13, den_b33, den_a14, den_b43))
                            .add(prod(num_a13, num_b33, den_a11, den_b13, den_a12, den_b23, den_a14, den_b43)).add(prod(num_a14, num_b43, den_a11, den_b13, den_a12, den_b23, den_a13, den_b33));
                    // B's column 3 brings in den_b13, den_b23, den_b33 and den_b43. Each of the
                    // four terms leaves out exactly the two denominators of its own pair.
                    long[] r13_red = reducir(num_r13_big, prod(den_a11, den_b13, den_a12, den_b23, den_a13, den_b33, den_a14, den_b43));
                    long num_r13 = r13_red[0];
                    long den_r13 = r13_red[1];
                //R21
                    BigInteger num_r21_big = prod(num_a21, num_b11, den_a22, den_b21, den_a23, den_b31, den_a24, den_b41).add(prod(num_a22, num_b21, den_a21, den_b11, den_a23, den_b31, den_a24, den_b41))
                            .add(prod(num_a23, num_b31, den_a21, den_b11, den_a22, den_b21, den_a24, den_b41)).add(prod(num_a24, num_b41, den_a21, den_b11, den_a22, den_b21, den_a23, den_b31));
                    // Row 2 of A starts here. The BigInteger sum cannot wrap around, so a failure
                    // can come only from a reduced part outside the long range, in aLong.
                    long[] r21_red = reducir(num_r21_big, prod(den_a21, den_b11, den_a22, den_b21, den_a23, den_b31, den_a24, den_b41));
                    long num_r21 = r21_red[0];
                    long den_r21 = r21_red[1];
                //R22
                    BigInteger num_r22_big = prod(num_a21, num_b12, den_a22, den_b22, den_a23, den_b32, den_a24, den_b42).add(prod(num_a22, num_b22, den_a21, den_b12, den_a23, den_b32, den_a24, den_b42))
                            .add(prod(num_a23, num_b32, den_a21, den_b12, den_a22, den_b22, den_a24, den_b42)).add(prod(num_a24, num_b42, den_a21, den_b12, den_a22, den_b22, den_a23, den_b32));
                    // reducir divides both parts by their gcd, so a sum of 12 over a product of 8
                    // leaves 3 over 2.
                    long[] r22_red = reducir(num_r22_big, prod(den_a21, den_b12, den_a22, den_b22, den_a23, den_b32, den_a24, den_b42));
                    long num_r22 = r22_red[0];
                    long den_r22 = r22_red[1];
                // R23
                    BigInteger num_r23_big = prod(num_a21, num_b13, den_a22, den_b23, den_a23, den_b33, den_a24, den_b43).add(prod(num_a22, num_b23, den_a21, den_b13, den_a23, den_b33, den_a24, den_b43))
                            .add(prod(num_a23, num_b33, den_a21, den_b13, den_a22, den_b23, den_a24, den_b43)).add(prod(num_a24, num_b43, den_a21, den_b13, den_a22, den_b23, den_a23, den_b33));
                    // The denominator keeps the sign of the product of its eight factors, so
                    // negative typed denominators can leave it negative. The sign cases below move
                    // that sign to the numerator.
                    long[] r23_red = reducir(num_r23_big, prod(den_a21, den_b13, den_a22, den_b23, den_a23, den_b33, den_a24, den_b43));
                    long num_r23 = r23_red[0];
                    long den_r23 = r23_red[1];
                // R31
                    BigInteger num_r31_big = prod(num_a31, num_b11, den_a32, den_b21, den_a33, den_b31, den_a34, den_b41).add(prod(num_a32, num_b21, den_a31, den_b11, den_a33, den_b31, den_a34, den_b41))
                            .add(prod(num_a33, num_b31, den_a31, den_b11, den_a32, den_b21, den_a34, den_b41)).add(prod(num_a34, num_b41, den_a31, den_b11, den_a32, den_b21, den_a33, den_b31));
                    // Row 3 of A. Each of a31 to a34 appears as a numerator in one term and among
                    // the denominator factors of the other three.
                    long[] r31_red = reducir(num_r31_big, prod(den_a31, den_b11, den_a32, den_b21, den_a33, den_b31, den_a34, den_b41));
                    long num_r31 = r31_red[0];
                    long den_r31 = r31_red[1];
                // R32
                    BigInteger num_r32_big = prod(num_a31, num_b12, den_a32, den_b22, den_a33, den_b32, den_a34, den_b42).add(prod(num_a32, num_b22, den_a31, den_b12, den_a33, den_b32, den_a34, den_b42))
                            .add(prod(num_a33, num_b32, den_a31, den_b12, den_a32, den_b22, den_a34, den_b42)).add(prod(num_a34, num_b42, den_a31, den_b12, den_a32, den_b22, den_a33, den_b32));
                    // A zero sum reduces to 0 over 1 or -1, because the gcd of 0 and d is the
                    // absolute value of d.
                    long[] r32_red = reducir(num_r32_big, prod(den_a31, den_b12, den_a32, den_b22, den_a33, den_b32, den_a34, den_b42));
                    long num_r32 = r32_red[0];
                    long den_r32 = r32_red[1];
                //R33
                    BigInteger num_r33_big = prod(num_a31, num_b13, den_a32, den_b23, den_a33, den_b33, den_a34, den_b43).add(prod(num_a32, num_b23, den_a31, den_b13, den_a33, den_b33, den_a34, den_b43))
                            .add(prod(num_a33, num_b33, den_a31, den_b13, den_a32, den_b23, den_a34, den_b43)).add(prod(num_a34, num_b43, den_a31, den_b13, den_a32, den_b23, den_a33, den_b33));
                    // Last entry. All nine reduced pairs are now longs, and every later step works
                    // on them.
                    long[] r33_red = reducir(num_r33_big, prod(den_a31, den_b13, den_a32, den_b23, den_a33, den_b33, den_a34, den_b43));
                    long num_r33 = r33_red[0];
                    long den_r33 = r33_red[1];
                // Valores reales decimales
                double dec_r11 = (double) num_r11/den_r11;
                double dec_r12 = (double) num_r12/den_r12;
                double dec_r13 = (double) num_r13/den_r13;
                double dec_r21 = (double) num_r21/den_r21;
                double dec_r22 = (double) num_r22/den_r22;
                double dec_r23 = (double) num_r23/den_r23;
                double dec_r31 = (double) num_r31/den_r31;
                double dec_r32 = (double) num_r32/den_r32;
                double dec_r33 = (double) num_r33/den_r33;

                    // An entry counts as whole when its double equals Math.round of it. For
                    // example, 8/4 reduces to 2/1, gives 2.0, and is stored as "2".
                    if(dec_r11 == Math.round(dec_r11)){
                        String dec_11 = df.format(dec_r11);
                        bundle.putString("r11", dec_11);
                    }else{
                        // The else branch only sees a nonzero numerator, since zero would be
                        // whole, and a nonzero denominator. So exactly one of the four sign cases
                        // runs and numR11 and denR11 are always set.
                        if (num_r11 > 0 && den_r11 > 0) {
                            dividend = Math.max(num_r11, den_r11);
                            divisor = Math.min(num_r11, den_r11);

                            // Euclid's algorithm. For 6 and 4, res becomes 4 and then 2 while
                            // divisor goes to 2 and then 0, so 6/4 would print as 3/2. Since
                            // reducir has already reduced the pair, the step mostly settles the
                            // signs.
                            do
                            {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR11 = String.valueOf(num_r11 / res);
                            denR11 = String.valueOf(den_r11 / res);
                        } else if (num_r11 < 0 && den_r11 < 0) {
                            long num_r11_aux = Math.abs(num_r11);
                            long den_r11_aux = Math.abs(den_r11);
                            dividend = Math.max(num_r11_aux, den_r11_aux);
                            divisor = Math.min(num_r11_aux, den_r11_aux);

                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR11 = String.valueOf(num_r11 / -res);
                            denR11 = String.valueOf(den_r11 / -res);
                        } else if (num_r11 > 0 && den_r11 < 0) {
                            long den_r11_aux = Math.abs(den_r11);
                            dividend = Math.max(num_r11, den_r11_aux);
                            divisor = Math.min(num_r11, den_r11_aux);

                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR11 = String.valueOf(num_r11 / -res);
                            denR11 = String.valueOf(den_r11 / -res);

                        } else if (num_r11 < 0 && den_r11 > 0) {
                            long num_r11_aux = Math.abs(num_r11);
                            dividend = Math.max(num_r11_aux, den_r11);
                            divisor = Math.min(num_r11_aux, den_r11);

                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR11 = String.valueOf(num_r11 / res);
                            denR11 = String.valueOf(den_r11 / res);

                        }
                        // Every printed fraction has a positive denominator, whichever sign case
                        // ran.
                        String r11 = numR11 + "/" + denR11;
                        bundle.putString("r11", r11);
                    }
                    // Entry (1,2) is formatted like r11: whole values through df, the rest through
                    // the Euclid loop and sign cases into numR12 and denR12.
                    if(dec_r12 == Math.round(dec_r12)){
                        String dec_12 = df.format(dec_r12);
                        bundle.putString("r12", dec_12);
                    }else{
                        if (num_r12 > 0 && den_r12 > 0) {
                            dividend = Math.max(num_r12, den_r12);
                            divisor = Math.min(num_r12, den_r12);

                            do
                            {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR12 = String.valueOf(num_r12 / res);
                            denR12 = String.valueOf(den_r12 / res);
                        } else if (num_r12 < 0 && den_r12 < 0) {
                            long num_r12_aux = Math.abs(num_r12);
                            long den_r12_aux = Math.abs(den_r12);
                            dividend = Math.max(num_r12_aux, den_r12_aux);
                            divisor = Math.min(num_r12_aux, den_r12_aux);

                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR12 = String.valueOf(num_r12 / -res);
                            denR12 = String.valueOf(den_r12 / -res);
                        } else if (num_r12 > 0 && den_r12 < 0) {
                            long den_r12_aux = Math.abs(den_r12);
                            dividend = Math.max(num_r12, den_r12_aux);
                            divisor = Math.min(num_r12, den_r12_aux);

                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR12 = String.valueOf(num_r12 / -res);
                            denR12 = String.valueOf(den_r12 / -res);

                        } else if (num_r12 < 0 && den_r12 > 0) {
                            long num_r12_aux = Math.abs(num_r12);
                            dividend = Math.max(num_r12_aux, den_r12);
                            divisor = Math.min(num_r12_aux, den_r12);

                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR12 = String.valueOf(num_r12 / res);
                            denR12 = String.valueOf(den_r12 / res);

                        }
                        String r12 = numR12 + "/" + denR12;
                        bundle.putString("r12", r12);
                    }
                    // A value such as 7/2 is not whole, because 3.5 differs from its rounding, 4.
                    // It takes the fraction path and prints "7/2".
                    if(dec_r13 == Math.round(dec_r13)){
                        String dec_13 = df.format(dec_r13);
                        bundle.putString("r13", dec_13);
                    }else{
                        if (num_r13 > 0 && den_r13 > 0) {
                            dividend = Math.max(num_r13, den_r13);
                            divisor = Math.min(num_r13, den_r13);

                            do
                            {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR13 = String.valueOf(num_r13 / res);
                            denR13 = String.valueOf(den_r13 / res);
                        } else if (num_r13 < 0 && den_r13 < 0) {
                            long num_r13_aux = Math.abs(num_r13);
                            long den_r13_aux = Math.abs(den_r13);
                            dividend = Math.max(num_r13_aux, den_r13_aux);
                            divisor = Math.min(num_r13_aux, den_r13_aux);

                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR13 = String.valueOf(num_r13 / -res);
                            denR13 = String.valueOf(den_r13 / -res);
                        } else if (num_r13 > 0 && den_r13 < 0) {
                            long den_r13_aux = Math.abs(den_r13);
                            dividend = Math.max(num_r13, den_r13_aux);
                            divisor = Math.min(num_r13, den_r13_aux);

                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR13 = String.valueOf(num_r13 / -res);
                            denR13 = String.valueOf(den_r13 / -res);

                        } else if (num_r13 < 0 && den_r13 > 0) {
                            long num_r13_aux = Math.abs(num_r13);
                            dividend = Math.max(num_r13_aux, den_r13);
                            divisor = Math.min(num_r13_aux, den_r13);

                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR13 = String.valueOf(num_r13 / res);
                            denR13 = String.valueOf(den_r13 / res);

                        }
                        String r13 = numR13 + "/" + denR13;
                        bundle.putString("r13", r13);
                    }

                    // For r21, max and min take den first. The argument order does not change
                    // which value becomes dividend and which divisor.
                    if(dec_r21 == Math.round(dec_r21)){
                        String dec_21 = df.format(dec_r21);
                        bundle.putString("r21", dec_21);
                    }else{
                        if (num_r21 > 0 && den_r21 > 0) {
                            dividend = Math.max(den_r21, num_r21);
                            divisor = Math.min(den_r21, num_r21);

                            do
                            {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR21 = String.valueOf(num_r21 / res);
                            denR21 = String.valueOf(den_r21 / res);
                        } else if (num_r21 < 0 && den_r21 < 0) {
                            long num_r21_aux = Math.abs(num_r21);
                            long den_r21_aux = Math.abs(den_r21);
                            dividend = Math.max(den_r21_aux, num_r21_aux);
                            divisor = Math.min(den_r21_aux, num_r21_aux);

                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR21 = String.valueOf(num_r21 / -res);
                            denR21 = String.valueOf(den_r21 / -res);
                        } else if (num_r21 > 0 && den_r21 < 0) {
                            long den_r21_aux = Math.abs(den_r21);
                            dividend = Math.max(num_r21, den_r21_aux);
                            divisor = Math.min(num_r21, den_r21_aux);

                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR21 = String.valueOf(num_r21 / -res);
                            denR21 = String.valueOf(den_r21 / -res);

                        } else if (num_r21 < 0 && den_r21 > 0) {
                            long num_r21_aux = Math.abs(num_r21);
                            dividend = Math.max(num_r21_aux, den_r21);
                            divisor = Math.min(num_r21_aux, den_r21);

                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR21 = String.valueOf(num_r21 / res);
                            denR21 = String.valueOf(den_r21 / res);

                        }
                        String r21 = numR21 + "/" + denR21;
                        bundle.putString("r21", r21);
                    }

                    // A whole negative value such as -6/3, reduced to -2/1, prints as "-2" through
                    // df.
                    if(dec_r22 == Math.round(dec_r22)){
                        String dec_22 = df.format(dec_r22);
                        bundle.putString("r22", dec_22);
                    }else{
                        if (num_r22 > 0 && den_r22 > 0) {
                            dividend = Math.max(num_r22, den_r22);
                            divisor = Math.min(num_r22, den_r22);

                            do
                            {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR22 = String.valueOf(num_r22 / res);
                            denR22 = String.valueOf(den_r22 / res);
                        } else if (num_r22 < 0 && den_r22 < 0) {
                            long num_r22_aux = Math.abs(num_r22);
                            long den_r22_aux = Math.abs(den_r22);
                            dividend = Math.max(num_r22_aux, den_r22_aux);
                            divisor = Math.min(num_r22_aux, den_r22_aux);

                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR22 = String.valueOf(num_r22 / -res);
                            denR22 = String.valueOf(den_r22 / -res);
                        } else if (num_r22 > 0 && den_r22 < 0) {
                            long den_r22_aux = Math.abs(den_r22);
                            dividend = Math.max(num_r22, den_r22_aux);
                            divisor = Math.min(num_r22, den_r22_aux);

                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR22 = String.valueOf(num_r22 / -res);
                            denR22 = String.valueOf(den_r22 / -res);

                        } else if (num_r22 < 0 && den_r22 > 0) {
                            long num_r22_aux = Math.abs(num_r22);
                            dividend = Math.max(num_r22_aux, den_r22);
                            divisor = Math.min(num_r22_aux, den_r22);

                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR22 = String.valueOf(num_r22 / res);
                            denR22 = String.valueOf(den_r22 / res);

                        }
                        String r22 = numR22 + "/" + denR22;
                        bundle.putString("r22", r22);
                    }

                    // r23 also passes den first to max and min, with the same result as the other
                    // order.
                    if(dec_r23 == Math.round(dec_r23)){
                        String dec_23 = df.format(dec_r23);
                        bundle.putString("r23", dec_23);
                    }else{
                        if (num_r23 > 0 && den_r23 > 0) {
                            dividend = Math.max(den_r23, num_r23);
                            divisor = Math.min(den_r23, num_r23);

                            do
                            {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR23 = String.valueOf(num_r23 / res);
                            denR23 = String.valueOf(den_r23 / res);
                        } else if (num_r23 < 0 && den_r23 < 0) {
                            long num_r23_aux = Math.abs(num_r23);
                            long den_r23_aux = Math.abs(den_r23);
                            dividend = Math.max(den_r23_aux, num_r23_aux);
                            divisor = Math.min(den_r23_aux, num_r23_aux);

                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR23 = String.valueOf(num_r23 / -res);
                            denR23 = String.valueOf(den_r23 / -res);
                        } else if (num_r23 > 0 && den_r23 < 0) {
                            long den_r23_aux = Math.abs(den_r23);
                            dividend = Math.max(num_r23, den_r23_aux);
                            divisor = Math.min(num_r23, den_r23_aux);

                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR23 = String.valueOf(num_r23 / -res);
                            denR23 = String.valueOf(den_r23 / -res);

                        } else if (num_r23 < 0 && den_r23 > 0) {
                            long num_r23_aux = Math.abs(num_r23);
                            dividend = Math.max(num_r23_aux, den_r23);
                            divisor = Math.min(num_r23_aux, den_r23);

                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR23 = String.valueOf(num_r23 / res);
                            denR23 = String.valueOf(den_r23 / res);

                        }
                        String r23 = numR23 + "/" + denR23;
                        bundle.putString("r23", r23);
                    }

                    // dividend, divisor and res are overwritten by each entry's loop before use,
                    // so nothing carries over from earlier entries.
                    if(dec_r31 == Math.round(dec_r31)){
                        String dec_31 = df.format(dec_r31);
                        bundle.putString("r31", dec_31);
                    }else{
                        if (num_r31 > 0 && den_r31 > 0) {
                            dividend = Math.max(num_r31, den_r31);
                            divisor = Math.min(num_r31, den_r31);

                            do
                            {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR31 = String.valueOf(num_r31 / res);
                            denR31 = String.valueOf(den_r31 / res);
                        } else if (num_r31 < 0 && den_r31 < 0) {
                            long num_r31_aux = Math.abs(num_r31);
                            long den_r31_aux = Math.abs(den_r31);
                            dividend = Math.max(num_r31_aux, den_r31_aux);
                            divisor = Math.min(num_r31_aux, den_r31_aux);

                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR31 = String.valueOf(num_r31 / -res);
                            denR31 = String.valueOf(den_r31 / -res);
                        } else if (num_r31 > 0 && den_r31 < 0) {
                            long den_r31_aux = Math.abs(den_r31);
                            dividend = Math.max(num_r31, den_r31_aux);
                            divisor = Math.min(num_r31, den_r31_aux);

                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR31 = String.valueOf(num_r31 / -res);
                            denR31 = String.valueOf(den_r31 / -res);

                        } else if (num_r31 < 0 && den_r31 > 0) {
                            long num_r31_aux = Math.abs(num_r31);
                            dividend = Math.max(num_r31_aux, den_r31);
                            divisor = Math.min(num_r31_aux, den_r31);

                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR31 = String.valueOf(num_r31 / res);
                            denR31 = String.valueOf(den_r31 / res);

                        }

                        String r31 = numR31 + "/" + denR31;
                        bundle.putString("r31", r31);
                    }

                    // A value that is not whole never goes through df, so no entry is ever shown
                    // as a rounded decimal.
                    if(dec_r32 == Math.round(dec_r32)){
                        String dec_32 = df.format(dec_r32);
                        bundle.putString("r32", dec_32);
                    }else{
                        if (num_r32 > 0 && den_r32 > 0) {
                            dividend = Math.max(num_r32, den_r32);
                            divisor = Math.min(num_r32, den_r32);

                            do
                            {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR32 = String.valueOf(num_r32 / res);
                            denR32 = String.valueOf(den_r32 / res);
                        } else if (num_r32 < 0 && den_r32 < 0) {
                            long num_r32_aux = Math.abs(num_r32);
                            long den_r32_aux = Math.abs(den_r32);
                            dividend = Math.max(num_r32_aux, den_r32_aux);
                            divisor = Math.min(num_r32_aux, den_r32_aux);

                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR32 = String.valueOf(num_r32 / -res);
                            denR32 = String.valueOf(den_r32 / -res);
                        } else if (num_r32 > 0 && den_r32 < 0) {
                            long den_r32_aux = Math.abs(den_r32);
                            dividend = Math.max(num_r32, den_r32_aux);
                            divisor = Math.min(num_r32, den_r32_aux);

                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR32 = String.valueOf(num_r32 / -res);
                            denR32 = String.valueOf(den_r32 / -res);

                        } else if (num_r32 < 0 && den_r32 > 0) {
                            long num_r32_aux = Math.abs(num_r32);
                            dividend = Math.max(num_r32_aux, den_r32);
                            divisor = Math.min(num_r32_aux, den_r32);

                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR32 = String.valueOf(num_r32 / res);
                            denR32 = String.valueOf(den_r32 / res);

                        }
                        String r32 = numR32 + "/" + denR32;
                        bundle.putString("r32", r32);
                    }

                    // Last entry. After it the bundle holds all nine keys, r11 to r33.
                    if(dec_r33 == Math.round(dec_r33)){
                        String dec_33 = df.format(dec_r33);
                        bundle.putString("r33", dec_33);
                    }else{
                        if (num_r33 > 0 && den_r33 > 0) {
                            dividend = Math.max(num_r33, den_r33);
                            divisor = Math.min(num_r33, den_r33);

                            do
                            {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR33 = String.valueOf(num_r33 / res);
                            denR33 = String.valueOf(den_r33 / res);
                        } else if (num_r33 < 0 && den_r33 < 0) {
                            long num_r33_aux = Math.abs(num_r33);
                            long den_r33_aux = Math.abs(den_r33);
                            dividend = Math.max(num_r33_aux, den_r33_aux);
                            divisor = Math.min(num_r33_aux, den_r33_aux);

                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR33 = String.valueOf(num_r33 / -res);
                            denR33 = String.valueOf(den_r33 / -res);
                        } else if (num_r33 > 0 && den_r33 < 0) {
                            long den_r33_aux = Math.abs(den_r33);
                            dividend = Math.max(num_r33, den_r33_aux);
                            divisor = Math.min(num_r33, den_r33_aux);

                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR33 = String.valueOf(num_r33 / -res);
                            denR33 = String.valueOf(den_r33 / -res);

                        } else if (num_r33 < 0 && den_r33 > 0) {
                            long num_r33_aux = Math.abs(num_r33);
                            dividend = Math.max(num_r33_aux, den_r33);
                            divisor = Math.min(num_r33_aux, den_r33);

                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            }
                            while (divisor != 0);
                            numR33 = String.valueOf(num_r33 / res);
                            denR33 = String.valueOf(den_r33 / res);

                        }
                        String r33 = numR33 + "/" + denR33;
                        bundle.putString("r33", r33);
                    }

                // Passes the nine strings to the result destination through the action id. It runs
                // only when parsing, the zero check and every aLong conversion have succeeded.
                navController.navigate(R.id.flecha_3x4x3Aresultado,bundle);
                }catch (NumberFormatException e) {
                    // Any blank or unparseable box ends up here. Nothing has been navigated to,
                    // and the fields keep whatever the click had parsed before the failure.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Multiplies any number of longs exactly as a BigInteger, starting from 1, so a product of
     * eight longs cannot wrap around. With no arguments it returns 1. Each product entry calls it
     * five times: four numerator terms and one denominator.
     */
    private static BigInteger prod(long... factores) {
        BigInteger p = BigInteger.ONE;
        for (long f : factores) {
            p = p.multiply(BigInteger.valueOf(f));
        }
        return p;
    }

    /**
     * Divides both parts by their gcd and returns {numerator, denominator} as longs. For 12 and
     * -8, g is 4 and the result is {3, -2}; the sign stays where it was because gcd is never
     * negative.
     */
    private static long[] reducir(BigInteger num, BigInteger den) {
        // With den nonzero, as the zero check ensures, g is at least 1. A zero g would need both
        // parts to be zero.
        BigInteger g = num.gcd(den);
        if (g.signum() != 0) {
            num = num.divide(g);
            den = den.divide(g);
        }
        // Both parts go through aLong, so an oversized reduced value throws ArithmeticException,
        // which the click handler catches.
        return new long[]{aLong(num), aLong(den)};
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // bitLength excludes the sign bit, so 63 is the most a long can hold. Long.MIN_VALUE
        // (bitLength 63) passes, while 2^63 (bitLength 64) throws.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        // Within that range longValue returns the exact value.
        return valor.longValue();
    }
}
