/*
 * Multiplies a 4x3 matrix A by a 3x2 matrix B. The user types all 18 cells as integers, fractions
 * such as 3/4, or decimals, and the 4x2 result is sent as text to a result screen. Each text field
 * is tied to an in-layout keyboard view rather than the system soft keyboard. When the button is
 * pressed, every cell is parsed into a numerator and a denominator held in fields. Each result
 * cell is then built as an exact BigInteger fraction, reduced, and put into a Bundle under keys
 * r11 to r42 before navigating. Input that fails to parse, a zero denominator, or a result too
 * large for a long ends with a Toast and no navigation.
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
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.math.BigInteger;
import java.text.DecimalFormat;

/**
 * Fragment whose working state lives in instance fields that the click handler reuses on every
 * press. Each press reassigns every field before reading it, except denFr, which is put back to 1
 * after each use, so no result depends on an earlier press.
 */
public class MatrizABProducto4x3x2Fragment extends Fragment {

    /**
     * Text of the reduced numerator and denominator for each result cell, named to match the
     * bundle keys. A pair is written only when its cell is not a whole number, and it is read
     * straight away to build the "num/den" string for that cell.
     */
    String numR11, denR11, numR12, denR12, numR21, denR21, numR22, denR22;
    String numR31, denR31, numR32, denR32, numR41, denR41, numR42, denR42;
    /**
     * Numerator of each cell of A, named by row then column, so a43 is row 4, column 3. The click
     * handler sets each one from the matching text field before any product uses it.
     */
    long num_a11 = 0;
    long num_a12 = 0;
    long num_a13 = 0;
    long num_a21 = 0;
    long num_a22 = 0;
    long num_a23 = 0;
    long num_a31 = 0;
    long num_a32 = 0;
    long num_a33 = 0;
    long num_a41 = 0;
    long num_a42 = 0;
    long num_a43 = 0;
    /**
     * Denominators of A, each paired with the num_a field of the same name. After the zero check
     * they are never zero. They can be negative when typed that way: "1/-2" gives den -2.
     */
    long den_a11 = 0;
    long den_a12 = 0;
    long den_a13 = 0;
    long den_a21 = 0;
    long den_a22 = 0;
    long den_a23 = 0;
    long den_a31 = 0;
    long den_a32 = 0;
    long den_a33 = 0;
    long den_a41 = 0;
    long den_a42 = 0;
    long den_a43 = 0;
    /**
     * Numerators of B. B is 3x2, so the row digit runs 1 to 3 and the column digit runs 1 to 2.
     */
    long num_b11 = 0;
    long num_b12 = 0;
    long num_b21 = 0;
    long num_b22 = 0;
    long num_b31 = 0;
    long num_b32 = 0;
    /**
     * Denominators of B. They follow the same pairing and zero rule as the A denominators.
     */
    long den_b11 = 0;
    long den_b12 = 0;
    long den_b21 = 0;
    long den_b22 = 0;
    long den_b31 = 0;
    long den_b32 = 0;

    /**
     * Trial denominator used to turn a decimal into a fraction. It must be 1 when a conversion
     * starts, because the loop increments before testing and the first value tried is then 2. Each
     * conversion resets it to 1 when it ends.
     */
    float denFr = 1;
    /**
     * Scratch values for the Euclid loops in the result blocks: a and b are the pair being
     * reduced, and res ends as their greatest common divisor. All eight result cells share them,
     * so each block sets a and b before its loop.
     */
    long a = 0, b = 0, res = 0;

    /**
     * Inflates the layout for the 4x3 by 3x2 product. Passing false leaves the view unattached, so
     * the fragment framework adds it to the container itself.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_a_b_producto4x3x2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up from a view that sits inside a navigation host. The click listener below
        // captures it and uses it to move to the result screen.
        NavController navController = Navigation.findNavController(view);

        // Its click listener does all the parsing and calculation. Nothing is computed while the
        // user is typing.
        Button Bt_calcular = view.findViewById(R.id.bt_calcular);
        // Inputs for A, ids et_a11 to et_a43, in row-major order. Each one is captured by its own
        // touch listener and by the click listener.
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a13 = view.findViewById(R.id.et_a13);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);
        EditText et_a23 = view.findViewById(R.id.et_a23);
        EditText et_a31 = view.findViewById(R.id.et_a31);
        EditText et_a32 = view.findViewById(R.id.et_a32);
        EditText et_a33 = view.findViewById(R.id.et_a33);
        EditText et_a41 = view.findViewById(R.id.et_a41);
        EditText et_a42 = view.findViewById(R.id.et_a42);
        EditText et_a43 = view.findViewById(R.id.et_a43);
        // Inputs for B, ids et_b11 to et_b32, also in row-major order.
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b22 = view.findViewById(R.id.et_b22);
        EditText et_b31 = view.findViewById(R.id.et_b31);
        EditText et_b32 = view.findViewById(R.id.et_b32);

        // Custom keyboard view from the same layout. It is handed the input connection of
        // whichever field the user touched last.
        MyKeyboard my_keyboard = view.findViewById(R.id.teclado);

        // Sets plain text as the input type without replacing the field's key listener. The next
        // call stops the system keyboard from opening on focus, so the only input path set up here
        // is the connection handed to my_keyboard.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        // Each touch, not just the first, rebuilds the connection for this field, so touching a
        // different field always points my_keyboard at that field.
        et_a11.setOnTouchListener( new View.OnTouchListener(){
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // The connection comes from the field itself, using a fresh, empty
                        // EditorInfo.
                        InputConnection connection = et_a11.onCreateInputConnection(new EditorInfo());
                        my_keyboard.setInputConnection(connection);
                        // Returning false leaves the touch unconsumed, so the field still handles
                        // it normally: it takes focus and places the cursor.
                        return false;
                    }
                }
        );
        // Same setup as et_a11. There is no system keyboard on focus, and touching this field
        // points my_keyboard at it.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener( new View.OnTouchListener(){
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // Uses the captured local et_a12. The listener's view parameter shadows
                        // the fragment's view and refers to the same touched field.
                        InputConnection connection = et_a12.onCreateInputConnection(new EditorInfo());
                        my_keyboard.setInputConnection(connection);
                        return false;
                    }
                }
        );
        // Last field of row 1 of A; wired the same way as the two before it.
        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener( new View.OnTouchListener(){
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        // A new connection is built on every touch, including repeated touches on
                        // the same field.
                        InputConnection connection = et_a13.onCreateInputConnection(new EditorInfo());
                        my_keyboard.setInputConnection(connection);
                        return false;
                    }
                }
        );
        // First field of row 2 of A. Touching it moves my_keyboard's connection away from the
        // previous field.
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener( new View.OnTouchListener(){
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        InputConnection connection = et_a21.onCreateInputConnection(new EditorInfo());
                        my_keyboard.setInputConnection(connection);
                        return false;
                    }
                }
        );
        // Middle cell of row 2 of A, wired the same way.
        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener( new View.OnTouchListener(){
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        InputConnection connection = et_a22.onCreateInputConnection(new EditorInfo());
                        my_keyboard.setInputConnection(connection);
                        return false;
                    }
                }
        );
        // Closes row 2 of A. The listener still returns false, so normal focus handling continues.
        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener( new View.OnTouchListener(){
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        InputConnection connection = et_a23.onCreateInputConnection(new EditorInfo());
                        my_keyboard.setInputConnection(connection);
                        return false;
                    }
                }
        );
        // Row 3 of A starts here; same keyboard wiring.
        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener( new View.OnTouchListener(){
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        InputConnection connection = et_a31.onCreateInputConnection(new EditorInfo());
                        my_keyboard.setInputConnection(connection);
                        return false;
                    }
                }
        );
        // Row 3, column 2 of A.
        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        et_a32.setOnTouchListener( new View.OnTouchListener(){
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        InputConnection connection = et_a32.onCreateInputConnection(new EditorInfo());
                        my_keyboard.setInputConnection(connection);
                        return false;
                    }
                }
        );
        // Row 3, column 3 of A.
        et_a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a33.setShowSoftInputOnFocus(false);
        et_a33.setOnTouchListener( new View.OnTouchListener(){
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        InputConnection connection = et_a33.onCreateInputConnection(new EditorInfo());
                        my_keyboard.setInputConnection(connection);
                        return false;
                    }
                }
        );
        // Row 4 of A, the last row, which makes this matrix 4x3.
        et_a41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a41.setShowSoftInputOnFocus(false);
        et_a41.setOnTouchListener( new View.OnTouchListener(){
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        InputConnection connection = et_a41.onCreateInputConnection(new EditorInfo());
                        my_keyboard.setInputConnection(connection);
                        return false;
                    }
                }
        );
        // Row 4, column 2 of A.
        et_a42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a42.setShowSoftInputOnFocus(false);
        et_a42.setOnTouchListener( new View.OnTouchListener(){
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        InputConnection connection = et_a42.onCreateInputConnection(new EditorInfo());
                        my_keyboard.setInputConnection(connection);
                        return false;
                    }
                }
        );
        // Last cell of A. After this, B's fields are wired.
        et_a43.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a43.setShowSoftInputOnFocus(false);
        et_a43.setOnTouchListener( new View.OnTouchListener(){
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        InputConnection connection = et_a43.onCreateInputConnection(new EditorInfo());
                        my_keyboard.setInputConnection(connection);
                        return false;
                    }
                }
        );
        // First cell of B. B's fields share the same my_keyboard as A's, so only one field
        // receives keyboard input at a time.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener( new View.OnTouchListener(){
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        InputConnection connection = et_b11.onCreateInputConnection(new EditorInfo());
                        my_keyboard.setInputConnection(connection);
                        return false;
                    }
                }
        );
        // Row 1, column 2 of B.
        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener( new View.OnTouchListener(){
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        InputConnection connection = et_b12.onCreateInputConnection(new EditorInfo());
                        my_keyboard.setInputConnection(connection);
                        return false;
                    }
                }
        );
        // Row 2, column 1 of B.
        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener( new View.OnTouchListener(){
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        InputConnection connection = et_b21.onCreateInputConnection(new EditorInfo());
                        my_keyboard.setInputConnection(connection);
                        return false;
                    }
                }
        );
        // Row 2, column 2 of B.
        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener( new View.OnTouchListener(){
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        InputConnection connection = et_b22.onCreateInputConnection(new EditorInfo());
                        my_keyboard.setInputConnection(connection);
                        return false;
                    }
                }
        );
        // Row 3, column 1 of B.
        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);
        et_b31.setOnTouchListener( new View.OnTouchListener(){
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        InputConnection connection = et_b31.onCreateInputConnection(new EditorInfo());
                        my_keyboard.setInputConnection(connection);
                        return false;
                    }
                }
        );
        // Last cell of B and the last field wired before the button listener.
        et_b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b32.setShowSoftInputOnFocus(false);
        et_b32.setOnTouchListener( new View.OnTouchListener(){
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        InputConnection connection = et_b32.onCreateInputConnection(new EditorInfo());
                        my_keyboard.setInputConnection(connection);
                        return false;
                    }
                }
        );

        // On each press: reads the 18 strings, parses them into the num_ and den_ fields, rejects
        // zero denominators, computes the eight result cells in order, and navigates only if every
        // step succeeds.
        Bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Parse errors from Long.parseLong or Float.parseFloat, including an empty field,
                // reach the NumberFormatException handler. A result too large for a long reaches
                // the ArithmeticException handler. Either way there is no navigation and the
                // partly filled bundle is dropped.
                try {
                    // Collects the eight result strings. It is passed to navigate only after the
                    // last cell has been added.
                    Bundle bundle = new Bundle();
                    // Used only for whole results. The pattern prints no decimal separator for a
                    // whole value, so 3.0 becomes "3" and -2.0 becomes "-2".
                    DecimalFormat df = new DecimalFormat("#.#");
                    // Text is used as typed, with no trimming. Long.parseLong rejects a leading or
                    // trailing space, so " 3" fails with the input message.
                    String a11=et_a11.getText().toString();
                    String a12=et_a12.getText().toString();
                    String a13=et_a13.getText().toString();
                    String a21=et_a21.getText().toString();
                    String a22=et_a22.getText().toString();
                    String a23=et_a23.getText().toString();
                    String a31=et_a31.getText().toString();
                    String a32=et_a32.getText().toString();
                    String a33=et_a33.getText().toString();
                    String a41=et_a41.getText().toString();
                    String a42=et_a42.getText().toString();
                    String a43=et_a43.getText().toString();
                    String b11=et_b11.getText().toString();
                    String b12=et_b12.getText().toString();
                    String b21=et_b21.getText().toString();
                    String b22=et_b22.getText().toString();
                    String b31=et_b31.getText().toString();
                    String b32=et_b32.getText().toString();


                    // Three forms are checked in this order. A slash splits the text at its first
                    // "/", so "3/4" gives 3 and 4. Otherwise a "." sends the text through the
                    // decimal search. Otherwise the whole text is read as an integer over 1, so
                    // "-5" gives -5/1.
                    if(a11.contains("/")){
                        // Only the first slash splits the text. "1/2/3" leaves "2/3" as the
                        // denominator text, and "3/" leaves empty text; Long.parseLong rejects
                        // both, which ends in the input Toast.
                        String numStr=a11.substring(0,a11.indexOf("/"));
                        String denStr=a11.substring(a11.indexOf("/")+1);
                        // Either side may carry a minus sign. "-3/4" and "3/-4" both parse; the
                        // second leaves a negative denominator, which the result blocks later move
                        // to the numerator.
                        num_a11=Long.parseLong(numStr);
                        den_a11=Long.parseLong(denStr);
                    }
                    else{
                        // Reached only when there is no slash. Text with a dot, such as "1." or
                        // ".5", still parses, because Float.parseFloat accepts those forms.
                        if(a11.contains(".")){
                            float a11F=Float.parseFloat(a11);
                            // Tries denominators 2, 3, 4 and so on until the value times the
                            // denominator is a whole float. For "0.25", 2 gives 0.5, 3 gives 0.75
                            // and 4 gives 1.0, so the cell becomes 1/4. The second condition stops
                            // once denFr is so large that adding 1 no longer changes a float,
                            // which bounds the loop.
                            do{
                                denFr++;
                            }while(a11F*denFr!=Math.rint(a11F*denFr) && denFr + 1 != denFr);
                            // Rounds the whole-valued product to a long. The cast to double
                            // selects the Math.round overload that returns long rather than int.
                            num_a11=Math.round((double) (a11F*denFr));
                            // Math.round on the float denFr returns an int, which is widened here.
                            // "2.0" ends as 4/2 because 2 is the first denominator tried; the gcd
                            // step on the results absorbs such unreduced input.
                            den_a11=Math.round(denFr);
                            // Resets so the next decimal cell starts its search at 2 again.
                            // Without this, the next search would resume where this one stopped
                            // and could skip smaller denominators.
                            denFr=1;
                        }else{
                            // Plain integer. Text with neither "/" nor "." that is not a valid
                            // long, including empty text, throws NumberFormatException.
                            num_a11=Long.parseLong(a11);
                            den_a11=1;
                        }
                    }

                    // Parsed like a11 into num_a12 and den_a12. "7/2" stays as 7 and 2, because
                    // reduction happens only on the result cells.
                    if(a12.contains("/")){
                        String numStr=a12.substring(0,a12.indexOf("/"));
                        String denStr=a12.substring(a12.indexOf("/")+1);
                        num_a12=Long.parseLong(numStr);
                        den_a12=Long.parseLong(denStr);
                    }
                    else{
                        // "1.5" stops at denominator 2 with 3.0, so the cell becomes 3/2.
                        if(a12.contains(".")){
                            float a12F=Float.parseFloat(a12);
                            do{
                                denFr++;
                            }while(a12F*denFr!=Math.rint(a12F*denFr) && denFr + 1 != denFr);
                            num_a12=Math.round((double) (a12F*denFr));
                            den_a12=Math.round(denFr);
                            // Back to 1 so the following decimal cell starts from 2.
                            denFr=1;
                        }else{
                            num_a12=Long.parseLong(a12);
                            den_a12=1;
                        }
                    }

                    // Last cell of row 1 of A, parsed the same way. A fraction with spaces around
                    // the slash, such as "1 / 2", fails to parse.
                    if(a13.contains("/")){
                        String numStr=a13.substring(0,a13.indexOf("/"));
                        String denStr=a13.substring(a13.indexOf("/")+1);
                        num_a13=Long.parseLong(numStr);
                        den_a13=Long.parseLong(denStr);
                    }
                    else{
                        // "-0.5" stops at 2 with -1.0, giving -1/2. A decimal's sign always stays
                        // on the numerator, because denFr is positive.
                        if(a13.contains(".")){
                            float a13F=Float.parseFloat(a13);
                            do{
                                denFr++;
                            }while(a13F*denFr!=Math.rint(a13F*denFr) && denFr + 1 != denFr);
                            num_a13=Math.round((double) (a13F*denFr));
                            den_a13=Math.round(denFr);
                            denFr=1;
                        }else{
                            num_a13=Long.parseLong(a13);
                            den_a13=1;
                        }
                    }

                    // Row 2 of A, same three-way parse. "0" gives 0/1, which is allowed; "5/0"
                    // parses too but is rejected by the zero check after all cells are read.
                    if(a21.contains("/")){
                        String numStr=a21.substring(0,a21.indexOf("/"));
                        String denStr=a21.substring(a21.indexOf("/")+1);
                        num_a21=Long.parseLong(numStr);
                        den_a21=Long.parseLong(denStr);
                    }
                    else{
                        // "0.75" tries 2 (1.5), then 3 (2.25), then 4 (3.0), so the cell becomes
                        // 3/4.
                        if(a21.contains(".")){
                            float a21F=Float.parseFloat(a21);
                            do{
                                denFr++;
                            }while(a21F*denFr!=Math.rint(a21F*denFr) && denFr + 1 != denFr);
                            num_a21=Math.round((double) (a21F*denFr));
                            den_a21=Math.round(denFr);
                            denFr=1;
                        }else{
                            num_a21=Long.parseLong(a21);
                            den_a21=1;
                        }
                    }

                    // A zero denominator typed here is reported only after every remaining cell
                    // has also parsed, because the zero check runs once after all 18.
                    if(a22.contains("/")){
                        String numStr=a22.substring(0,a22.indexOf("/"));
                        String denStr=a22.substring(a22.indexOf("/")+1);
                        num_a22=Long.parseLong(numStr);
                        den_a22=Long.parseLong(denStr);
                    }
                    else{
                        // "2.5" stops at 2 with 5.0, giving 5/2.
                        if(a22.contains(".")){
                            float a22F=Float.parseFloat(a22);
                            do{
                                denFr++;
                            }while(a22F*denFr!=Math.rint(a22F*denFr) && denFr + 1 != denFr);
                            num_a22=Math.round((double) (a22F*denFr));
                            den_a22=Math.round(denFr);
                            denFr=1;
                        }else{
                            num_a22=Long.parseLong(a22);
                            den_a22=1;
                        }
                    }

                    // Last cell of row 2 of A, parsed like the others.
                    if(a23.contains("/")){
                        String numStr=a23.substring(0,a23.indexOf("/"));
                        String denStr=a23.substring(a23.indexOf("/")+1);
                        num_a23=Long.parseLong(numStr);
                        den_a23=Long.parseLong(denStr);
                    }
                    else{
                        // "0.125" needs denominator 8 before the product reaches 1.0, so the cell
                        // becomes 1/8 after seven trial steps.
                        if(a23.contains(".")){
                            float a23F=Float.parseFloat(a23);
                            do{
                                denFr++;
                            }while(a23F*denFr!=Math.rint(a23F*denFr) && denFr + 1 != denFr);
                            num_a23=Math.round((double) (a23F*denFr));
                            den_a23=Math.round(denFr);
                            denFr=1;
                        }else{
                            num_a23=Long.parseLong(a23);
                            den_a23=1;
                        }
                    }

                    // Row 3 of A starts here. A fraction such as "-6/-8" keeps both signs as typed
                    // until the result step.
                    if(a31.contains("/")){
                        String numStr=a31.substring(0,a31.indexOf("/"));
                        String denStr=a31.substring(a31.indexOf("/")+1);
                        num_a31=Long.parseLong(numStr);
                        den_a31=Long.parseLong(denStr);
                    }
                    else{
                        // "-1.25" tries 2 (-2.5), then 3 (-3.75), then 4 (-5.0), giving -5/4.
                        if(a31.contains(".")){
                            float a31F=Float.parseFloat(a31);
                            do{
                                denFr++;
                            }while(a31F*denFr!=Math.rint(a31F*denFr) && denFr + 1 != denFr);
                            num_a31=Math.round((double) (a31F*denFr));
                            den_a31=Math.round(denFr);
                            denFr=1;
                        }else{
                            num_a31=Long.parseLong(a31);
                            den_a31=1;
                        }
                    }

                    // Row 3, column 2 of A, same three-way parse.
                    if(a32.contains("/")){
                        String numStr=a32.substring(0,a32.indexOf("/"));
                        String denStr=a32.substring(a32.indexOf("/")+1);
                        num_a32=Long.parseLong(numStr);
                        den_a32=Long.parseLong(denStr);
                    }
                    else{
                        // "3.0" stops at once at 2 with 6.0, so the cell is stored as 6/2, not
                        // 3/1.
                        if(a32.contains(".")){
                            float a32F=Float.parseFloat(a32);
                            do{
                                denFr++;
                            }while(a32F*denFr!=Math.rint(a32F*denFr) && denFr + 1 != denFr);
                            num_a32=Math.round((double) (a32F*denFr));
                            den_a32=Math.round(denFr);
                            denFr=1;
                        }else{
                            num_a32=Long.parseLong(a32);
                            den_a32=1;
                        }
                    }

                    // Row 3, column 3 of A.
                    if(a33.contains("/")){
                        String numStr=a33.substring(0,a33.indexOf("/"));
                        String denStr=a33.substring(a33.indexOf("/")+1);
                        num_a33=Long.parseLong(numStr);
                        den_a33=Long.parseLong(denStr);
                    }
                    else{
                        // "0.5" stops at 2 with 1.0, giving 1/2.
                        if(a33.contains(".")){
                            float a33F=Float.parseFloat(a33);
                            do{
                                denFr++;
                            }while(a33F*denFr!=Math.rint(a33F*denFr) && denFr + 1 != denFr);
                            num_a33=Math.round((double) (a33F*denFr));
                            den_a33=Math.round(denFr);
                            denFr=1;
                        }else{
                            num_a33=Long.parseLong(a33);
                            den_a33=1;
                        }
                    }

                    // Row 4 of A, the extra row of this 4x3 form; it feeds result cells (4,1) and
                    // (4,2).
                    if(a41.contains("/")){
                        String numStr=a41.substring(0,a41.indexOf("/"));
                        String denStr=a41.substring(a41.indexOf("/")+1);
                        num_a41=Long.parseLong(numStr);
                        den_a41=Long.parseLong(denStr);
                    }
                    else{
                        // "1.75" tries 2 (3.5), then 3 (5.25), then 4 (7.0), giving 7/4.
                        if(a41.contains(".")){
                            float a41F=Float.parseFloat(a41);
                            do{
                                denFr++;
                            }while(a41F*denFr!=Math.rint(a41F*denFr) && denFr + 1 != denFr);
                            num_a41=Math.round((double) (a41F*denFr));
                            den_a41=Math.round(denFr);
                            denFr=1;
                        }else{
                            num_a41=Long.parseLong(a41);
                            den_a41=1;
                        }
                    }

                    // Row 4, column 2 of A.
                    if(a42.contains("/")){
                        String numStr=a42.substring(0,a42.indexOf("/"));
                        String denStr=a42.substring(a42.indexOf("/")+1);
                        num_a42=Long.parseLong(numStr);
                        den_a42=Long.parseLong(denStr);
                    }
                    else{
                        // Same decimal search; denFr is 1 here because every earlier decimal cell
                        // reset it.
                        if(a42.contains(".")){
                            float a42F=Float.parseFloat(a42);
                            do{
                                denFr++;
                            }while(a42F*denFr!=Math.rint(a42F*denFr) && denFr + 1 != denFr);
                            num_a42=Math.round((double) (a42F*denFr));
                            den_a42=Math.round(denFr);
                            denFr=1;
                        }else{
                            num_a42=Long.parseLong(a42);
                            den_a42=1;
                        }
                    }

                    // Last cell of A.
                    if(a43.contains("/")){
                        String numStr=a43.substring(0,a43.indexOf("/"));
                        String denStr=a43.substring(a43.indexOf("/")+1);
                        num_a43=Long.parseLong(numStr);
                        den_a43=Long.parseLong(denStr);
                    }
                    else{
                        // Decimal search for the last A cell; the reset that follows leaves denFr
                        // at 1 for B.
                        if(a43.contains(".")){
                            float a43F=Float.parseFloat(a43);
                            do{
                                denFr++;
                            }while(a43F*denFr!=Math.rint(a43F*denFr) && denFr + 1 != denFr);
                            num_a43=Math.round((double) (a43F*denFr));
                            den_a43=Math.round(denFr);
                            denFr=1;
                        }else{
                            num_a43=Long.parseLong(a43);
                            den_a43=1;
                        }
                    }

                    // First cell of B, parsed exactly like the A cells into num_b11 and den_b11.
                    if(b11.contains("/")){
                        String numStr=b11.substring(0,b11.indexOf("/"));
                        String denStr=b11.substring(b11.indexOf("/")+1);
                        num_b11=Long.parseLong(numStr);
                        den_b11=Long.parseLong(denStr);
                    }
                    else{
                        // Decimal search for b11; "0.25" would again give 1/4.
                        if(b11.contains(".")){
                            float b11F=Float.parseFloat(b11);
                            do{
                                denFr++;
                            }while(b11F*denFr!=Math.rint(b11F*denFr) && denFr + 1 != denFr);
                            num_b11=Math.round((double) (b11F*denFr));
                            den_b11=Math.round(denFr);
                            denFr=1;
                        }else{
                            num_b11=Long.parseLong(b11);
                            den_b11=1;
                        }
                    }

                    // Row 1, column 2 of B; this column feeds result cells r12 to r42.
                    if(b12.contains("/")){
                        String numStr=b12.substring(0,b12.indexOf("/"));
                        String denStr=b12.substring(b12.indexOf("/")+1);
                        num_b12=Long.parseLong(numStr);
                        den_b12=Long.parseLong(denStr);
                    }
                    else{
                        // Decimal search for b12.
                        if(b12.contains(".")){
                            float b12F=Float.parseFloat(b12);
                            do{
                                denFr++;
                            }while(b12F*denFr!=Math.rint(b12F*denFr) && denFr + 1 != denFr);
                            num_b12=Math.round((double) (b12F*denFr));
                            den_b12=Math.round(denFr);
                            denFr=1;
                        }else{
                            num_b12=Long.parseLong(b12);
                            den_b12=1;
                        }
                    }

                    // Row 2, column 1 of B.
                    if(b21.contains("/")){
                        String numStr=b21.substring(0,b21.indexOf("/"));
                        String denStr=b21.substring(b21.indexOf("/")+1);
                        num_b21=Long.parseLong(numStr);
                        den_b21=Long.parseLong(denStr);
                    }
                    else{
                        // Decimal search for b21.
                        if(b21.contains(".")){
                            float b21F=Float.parseFloat(b21);
                            do{
                                denFr++;
                            }while(b21F*denFr!=Math.rint(b21F*denFr) && denFr + 1 != denFr);
                            num_b21=Math.round((double) (b21F*denFr));
                            den_b21=Math.round(denFr);
                            denFr=1;
                        }else{
                            num_b21=Long.parseLong(b21);
                            den_b21=1;
                        }
                    }

                    // Row 2, column 2 of B.
                    if(b22.contains("/")){
                        String numStr=b22.substring(0,b22.indexOf("/"));
                        String denStr=b22.substring(b22.indexOf("/")+1);
                        num_b22=Long.parseLong(numStr);
                        den_b22=Long.parseLong(denStr);
                    }
                    else{
                        // Decimal search for b22.
                        if(b22.contains(".")){
                            float b22F=Float.parseFloat(b22);
                            do{
                                denFr++;
                            }while(b22F*denFr!=Math.rint(b22F*denFr) && denFr + 1 != denFr);
                            num_b22=Math.round((double) (b22F*denFr));
                            den_b22=Math.round(denFr);
                            denFr=1;
                        }else{
                            num_b22=Long.parseLong(b22);
                            den_b22=1;
                        }
                    }

                    // Row 3, column 1 of B.
                    if(b31.contains("/")){
                        String numStr=b31.substring(0,b31.indexOf("/"));
                        String denStr=b31.substring(b31.indexOf("/")+1);
                        num_b31=Long.parseLong(numStr);
                        den_b31=Long.parseLong(denStr);
                    }
                    else{
                        // Decimal search for b31.
                        if(b31.contains(".")){
                            float b31F=Float.parseFloat(b31);
                            do{
                                denFr++;
                            }while(b31F*denFr!=Math.rint(b31F*denFr) && denFr + 1 != denFr);
                            num_b31=Math.round((double) (b31F*denFr));
                            den_b31=Math.round(denFr);
                            denFr=1;
                        }else{
                            num_b31=Long.parseLong(b31);
                            den_b31=1;
                        }
                    }

                    // Last cell of B and the last parse before the zero check.
                    if(b32.contains("/")){
                        String numStr=b32.substring(0,b32.indexOf("/"));
                        String denStr=b32.substring(b32.indexOf("/")+1);
                        num_b32=Long.parseLong(numStr);
                        den_b32=Long.parseLong(denStr);
                    }
                    else{
                        // Decimal search for b32; its reset leaves denFr at 1 for the next press.
                        if(b32.contains(".")){
                            float b32F=Float.parseFloat(b32);
                            do{
                                denFr++;
                            }while(b32F*denFr!=Math.rint(b32F*denFr) && denFr + 1 != denFr);
                            num_b32=Math.round((double) (b32F*denFr));
                            den_b32=Math.round(denFr);
                            denFr=1;
                        }else{
                            num_b32=Long.parseLong(b32);
                            den_b32=1;
                        }
                    }

                    // A zero denominator would make a result cell's common denominator zero, so
                    // all 18 are checked before any product is built. Only the slash form can
                    // produce zero here: the integer form sets 1 and the decimal form sets at
                    // least 2.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a21 == 0 ||
                            den_a22 == 0 || den_a23 == 0 || den_a31 == 0 || den_a32 == 0 ||
                            den_a33 == 0 || den_a41 == 0 || den_a42 == 0 || den_a43 == 0 ||
                            den_b11 == 0 || den_b12 == 0 || den_b21 == 0 || den_b22 == 0 ||
                            den_b31 == 0 || den_b32 == 0) {
                        // Returns before navigation and drops the bundle. The fields keep their
                        // parsed values until the next press overwrites them.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //CALCULO DE C11`s
                    BigInteger c11numBig = producto(num_a11, num_b11, den_a12, den_b21, den_a13, den_b31)
                            .add(producto(num_a12, num_b21, den_a11, den_b11, den_a13, den_b31))
                            .add(producto(num_a13, num_b31, den_a11, den_b11, den_a12, den_b21));
                    // Cell (1,1) is row 1 of A times column 1 of B: three fractions put over one
                    // denominator, the product of all six denominators in that row and column.
                    // Each numerator term multiplies its pair of numerators by the four other
                    // denominators. For row 1/2, 1/3, 1 and column 1, 1, 1, the terms 3, 2 and 6
                    // sum to 11 over 6, which is 11/6.
                    BigInteger c11denBig = producto(den_a11, den_b11, den_a12, den_b21, den_a13, den_b31);
                    // gcd is never negative, so dividing keeps each sign where it was. The max
                    // with one keeps the divisor at least one. For example, 12/8 becomes 3/2 and
                    // -6/4 becomes -3/2.
                    BigInteger mcd_c11den = c11numBig.gcd(c11denBig).max(BigInteger.ONE);
                    // aLong throws ArithmeticException if a reduced value needs more than 63 bits.
                    // The unreduced BigInteger values may be larger; only the reduced ones have to
                    // fit.
                    long c11num = aLong(c11numBig.divide(mcd_c11den));
                    long c11den = aLong(c11denBig.divide(mcd_c11den));
                    double c11f=0;
                    // The double quotient is used only to decide whether the result is a whole
                    // number. Fraction output comes from the exact long numerator and denominator.
                    c11f=(double)c11num/c11den;

                    // After reduction, a whole value has denominator 1 or -1. So 0/7 reduces to
                    // 0/1 and prints "0", and 6/-3 reduces to 2/-1 and prints "-2".
                    if(c11f==Math.round(c11f)) {
                        bundle.putString("r11", df.format(c11f));
                    }
                    else{
                        // A zero numerator never gets here because it counts as whole, and the
                        // denominator is nonzero, so exactly one of the four sign cases matches
                        // and both Euclid inputs are positive.
                        if(c11num>0&&c11den>0){
                            a=Math.max(c11num,c11den);
                            b=Math.min(c11num,c11den);
                            // Euclid on the two magnitudes. With a=6 and b=4: res=4, b=2, a=4;
                            // then res=2, b=0, so res is 2. The BigInteger step has already
                            // reduced the fraction, so for these inputs res comes out as 1.
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11=String.valueOf(c11num/res);
                            denR11=String.valueOf(c11den/res);
                        }
                        else if(c11num<0&&c11den<0){
                            a=Math.max(Math.abs(c11num),Math.abs(c11den));
                            b=Math.min(Math.abs(c11num),Math.abs(c11den));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11=String.valueOf(c11num/(res*-1));
                            denR11=String.valueOf(c11den/(res*-1));
                        }
                        else if(c11num>0&&c11den<0){
                            a=Math.max(c11num,Math.abs(c11den));
                            b=Math.min(c11num,Math.abs(c11den));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11=String.valueOf(c11num/(res*-1));
                            denR11=String.valueOf(c11den/(res*-1));
                        }
                        else if(c11num<0&&c11den>0){
                            a=Math.max(Math.abs(c11num),c11den);
                            b=Math.min(Math.abs(c11num),c11den);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11=String.valueOf(c11num/res);
                            denR11=String.valueOf(c11den/res);
                        }
                        // Stored as "num/den" with no spaces. The denominator text is always
                        // positive here, because every branch above leaves the sign on the
                        // numerator.
                        bundle.putString("r11", numR11+"/"+denR11);
                    }

                    //CALCULO DE C12`s
                    BigInteger c12numBig = producto(num_a11, num_b12, den_a12, den_b22, den_a13, den_b32)
                            .add(producto(num_a12, num_b22, den_a11, den_b12, den_a13, den_b32))
                            .add(producto(num_a13, num_b32, den_a11, den_b12, den_a12, den_b22));
                    // Cell (1,2) is row 1 of A times column 2 of B (b12, b22, b32). It uses the
                    // same common-denominator scheme as cell (1,1), with column 2's denominators
                    // replacing column 1's.
                    BigInteger c12denBig = producto(den_a11, den_b12, den_a12, den_b22, den_a13, den_b32);
                    // Same reduction as for cell (1,1). The gcd is never negative and is at least
                    // one, so signs are kept and division by zero cannot happen.
                    BigInteger mcd_c12den = c12numBig.gcd(c12denBig).max(BigInteger.ONE);
                    // Either conversion can end the whole press with the "too large" message, even
                    // though cell (1,1) already succeeded.
                    long c12num = aLong(c12numBig.divide(mcd_c12den));
                    long c12den = aLong(c12denBig.divide(mcd_c12den));
                    double c12f=0;
                    c12f=(double)c12num/c12den;

                    // Whole test as for r11. A whole result is formatted from the double, not from
                    // c12num.
                    if(c12f==Math.round(c12f)) {
                        bundle.putString("r12", df.format(c12f));
                    }
                    else{
                        // Sign handling matches cell (1,1). Exactly one branch runs, because the
                        // numerator is nonzero here.
                        if(c12num>0&&c12den>0){
                            a=Math.max(c12num,c12den);
                            b=Math.min(c12num,c12den);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12=String.valueOf(c12num/res);
                            denR12=String.valueOf(c12den/res);
                        }
                        else if(c12num<0&&c12den<0){
                            a=Math.max(Math.abs(c12num),Math.abs(c12den));
                            b=Math.min(Math.abs(c12num),Math.abs(c12den));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12=String.valueOf(c12num/(res*-1));
                            denR12=String.valueOf(c12den/(res*-1));
                        }
                        else if(c12num>0&&c12den<0){
                            a=Math.max(c12num,Math.abs(c12den));
                            b=Math.min(c12num,Math.abs(c12den));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12=String.valueOf(c12num/(res*-1));
                            denR12=String.valueOf(c12den/(res*-1));
                        }
                        else if(c12num<0&&c12den>0){
                            a=Math.max(Math.abs(c12num),c12den);
                            b=Math.min(Math.abs(c12num),c12den);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12=String.valueOf(c12num/res);
                            denR12=String.valueOf(c12den/res);
                        }
                        // Writes r12 as "num/den".
                        bundle.putString("r12", numR12+"/"+denR12);
                    }

                    //CALCULO DE C21`s
                    BigInteger c21numBig = producto(num_a21, num_b11, den_a22, den_b21, den_a23, den_b31)
                            .add(producto(num_a22, num_b21, den_a21, den_b11, den_a23, den_b31))
                            .add(producto(num_a23, num_b31, den_a21, den_b11, den_a22, den_b21));
                    // Cell (2,1) is row 2 of A times column 1 of B. For row 2, 0, -1 and column
                    // 1/2, 1/2, 1/2, the terms are 8, 0 and -4 over 8, giving 4/8, which reduces
                    // to 1/2.
                    BigInteger c21denBig = producto(den_a21, den_b11, den_a22, den_b21, den_a23, den_b31);
                    // For that example, gcd(4, 8) is 4, leaving 1/2.
                    BigInteger mcd_c21den = c21numBig.gcd(c21denBig).max(BigInteger.ONE);
                    // Reduced numerator, checked against the long range.
                    long c21num = aLong(c21numBig.divide(mcd_c21den));
                    long c21den = aLong(c21denBig.divide(mcd_c21den));
                    double c21f=0;
                    c21f=(double)c21num/c21den;

                    // A value such as 1/2 is not whole, so it goes to the fraction branches.
                    if(c21f==Math.round(c21f)) {
                        bundle.putString("r21", df.format(c21f));
                    }
                    else{
                        // Positive over positive: res is 1 after the BigInteger reduction, so 1/2
                        // stays "1/2".
                        if(c21num>0&&c21den>0){
                            a=Math.max(c21num,c21den);
                            b=Math.min(c21num,c21den);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21=String.valueOf(c21num/res);
                            denR21=String.valueOf(c21den/res);
                        }
                        else if(c21num<0&&c21den<0){
                            a=Math.max(Math.abs(c21num),Math.abs(c21den));
                            b=Math.min(Math.abs(c21num),Math.abs(c21den));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21=String.valueOf(c21num/(res*-1));
                            denR21=String.valueOf(c21den/(res*-1));
                        }
                        else if(c21num>0&&c21den<0){
                            a=Math.max(c21num,Math.abs(c21den));
                            b=Math.min(c21num,Math.abs(c21den));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21=String.valueOf(c21num/(res*-1));
                            denR21=String.valueOf(c21den/(res*-1));
                        }
                        else if(c21num<0&&c21den>0){
                            a=Math.max(Math.abs(c21num),c21den);
                            b=Math.min(Math.abs(c21num),c21den);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21=String.valueOf(c21num/res);
                            denR21=String.valueOf(c21den/res);
                        }
                        // Writes r21 as "num/den".
                        bundle.putString("r21", numR21+"/"+denR21);
                    }

                    //CALCULO DE C22`s
                    BigInteger c22numBig = producto(num_a21, num_b12, den_a22, den_b22, den_a23, den_b32)
                            .add(producto(num_a22, num_b22, den_a21, den_b12, den_a23, den_b32))
                            .add(producto(num_a23, num_b32, den_a21, den_b12, den_a22, den_b22));
                    // Cell (2,2) is row 2 of A times column 2 of B, over the product of den_a21 to
                    // den_a23 and the column 2 denominators.
                    BigInteger c22denBig = producto(den_a21, den_b12, den_a22, den_b22, den_a23, den_b32);
                    // Keeps each sign and divides by at least one.
                    BigInteger mcd_c22den = c22numBig.gcd(c22denBig).max(BigInteger.ONE);
                    long c22num = aLong(c22numBig.divide(mcd_c22den));
                    long c22den = aLong(c22denBig.divide(mcd_c22den));
                    double c22f=0;
                    c22f=(double)c22num/c22den;

                    // Whole test for r22.
                    if(c22f==Math.round(c22f)) {
                        bundle.putString("r22", df.format(c22f));
                    }
                    else{
                        // The four sign cases for r22 follow the same rule: only the numerator may
                        // carry a minus sign in the output.
                        if(c22num>0&&c22den>0){
                            a=Math.max(c22num,c22den);
                            b=Math.min(c22num,c22den);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22=String.valueOf(c22num/res);
                            denR22=String.valueOf(c22den/res);
                        }
                        else if(c22num<0&&c22den<0){
                            a=Math.max(Math.abs(c22num),Math.abs(c22den));
                            b=Math.min(Math.abs(c22num),Math.abs(c22den));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22=String.valueOf(c22num/(res*-1));
                            denR22=String.valueOf(c22den/(res*-1));
                        }
                        else if(c22num>0&&c22den<0){
                            a=Math.max(c22num,Math.abs(c22den));
                            b=Math.min(c22num,Math.abs(c22den));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22=String.valueOf(c22num/(res*-1));
                            denR22=String.valueOf(c22den/(res*-1));
                        }
                        else if(c22num<0&&c22den>0){
                            a=Math.max(Math.abs(c22num),c22den);
                            b=Math.min(Math.abs(c22num),c22den);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22=String.valueOf(c22num/res);
                            denR22=String.valueOf(c22den/res);
                        }
                        // Writes r22 as "num/den".
                        bundle.putString("r22", numR22+"/"+denR22);
                    }

                    //CALCULO DE C31`s
                    BigInteger c31numBig = producto(num_a31, num_b11, den_a32, den_b21, den_a33, den_b31)
                            .add(producto(num_a32, num_b21, den_a31, den_b11, den_a33, den_b31))
                            .add(producto(num_a33, num_b31, den_a31, den_b11, den_a32, den_b21));
                    // Cell (3,1) is row 3 of A times column 1 of B. Its six denominators are
                    // den_a31, den_a32, den_a33 and den_b11, den_b21, den_b31.
                    BigInteger c31denBig = producto(den_a31, den_b11, den_a32, den_b21, den_a33, den_b31);
                    // Keeps each sign and divides by at least one.
                    BigInteger mcd_c31den = c31numBig.gcd(c31denBig).max(BigInteger.ONE);
                    // Can throw ArithmeticException, which skips all later cells and the
                    // navigation.
                    long c31num = aLong(c31numBig.divide(mcd_c31den));
                    long c31den = aLong(c31denBig.divide(mcd_c31den));
                    double c31f=0;
                    c31f=(double)c31num/c31den;

                    // Whole test for r31.
                    if(c31f==Math.round(c31f)) {
                        bundle.putString("r31", df.format(c31f));
                    }
                    else{
                        // Sign cases for r31, in the same order as for the earlier cells.
                        if(c31num>0&&c31den>0){
                            a=Math.max(c31num,c31den);
                            b=Math.min(c31num,c31den);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR31=String.valueOf(c31num/res);
                            denR31=String.valueOf(c31den/res);
                        }
                        else if(c31num<0&&c31den<0){
                            a=Math.max(Math.abs(c31num),Math.abs(c31den));
                            b=Math.min(Math.abs(c31num),Math.abs(c31den));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR31=String.valueOf(c31num/(res*-1));
                            denR31=String.valueOf(c31den/(res*-1));
                        }
                        else if(c31num>0&&c31den<0){
                            a=Math.max(c31num,Math.abs(c31den));
                            b=Math.min(c31num,Math.abs(c31den));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR31=String.valueOf(c31num/(res*-1));
                            denR31=String.valueOf(c31den/(res*-1));
                        }
                        else if(c31num<0&&c31den>0){
                            a=Math.max(Math.abs(c31num),c31den);
                            b=Math.min(Math.abs(c31num),c31den);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR31=String.valueOf(c31num/res);
                            denR31=String.valueOf(c31den/res);
                        }
                        // Writes r31 as "num/den".
                        bundle.putString("r31", numR31+"/"+denR31);
                    }

                    //CALCULO DE C32`s
                    BigInteger c32numBig = producto(num_a31, num_b12, den_a32, den_b22, den_a33, den_b32)
                            .add(producto(num_a32, num_b22, den_a31, den_b12, den_a33, den_b32))
                            .add(producto(num_a33, num_b32, den_a31, den_b12, den_a32, den_b22));
                    // Cell (3,2) is row 3 of A times column 2 of B.
                    BigInteger c32denBig = producto(den_a31, den_b12, den_a32, den_b22, den_a33, den_b32);
                    // Keeps each sign and divides by at least one.
                    BigInteger mcd_c32den = c32numBig.gcd(c32denBig).max(BigInteger.ONE);
                    long c32num = aLong(c32numBig.divide(mcd_c32den));
                    long c32den = aLong(c32denBig.divide(mcd_c32den));
                    double c32f=0;
                    c32f=(double)c32num/c32den;

                    // Whole test for r32.
                    if(c32f==Math.round(c32f)) {
                        bundle.putString("r32", df.format(c32f));
                    }
                    else{
                        // Sign cases for r32.
                        if(c32num>0&&c32den>0){
                            a=Math.max(c32num,c32den);
                            b=Math.min(c32num,c32den);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR32=String.valueOf(c32num/res);
                            denR32=String.valueOf(c32den/res);
                        }
                        else if(c32num<0&&c32den<0){
                            a=Math.max(Math.abs(c32num),Math.abs(c32den));
                            b=Math.min(Math.abs(c32num),Math.abs(c32den));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR32=String.valueOf(c32num/(res*-1));
                            denR32=String.valueOf(c32den/(res*-1));
                        }
                        else if(c32num>0&&c32den<0){
                            a=Math.max(c32num,Math.abs(c32den));
                            b=Math.min(c32num,Math.abs(c32den));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR32=String.valueOf(c32num/(res*-1));
                            denR32=String.valueOf(c32den/(res*-1));
                        }
                        else if(c32num<0&&c32den>0){
                            a=Math.max(Math.abs(c32num),c32den);
                            b=Math.min(Math.abs(c32num),c32den);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR32=String.valueOf(c32num/res);
                            denR32=String.valueOf(c32den/res);
                        }
                        // Writes r32 as "num/den".
                        bundle.putString("r32", numR32+"/"+denR32);
                    }

                    //CALCULO DE C41`s
                    BigInteger c41numBig = producto(num_a41, num_b11, den_a42, den_b21, den_a43, den_b31)
                            .add(producto(num_a42, num_b21, den_a41, den_b11, den_a43, den_b31))
                            .add(producto(num_a43, num_b31, den_a41, den_b11, den_a42, den_b21));
                    // Cell (4,1) is row 4 of A times column 1 of B; this row exists only because A
                    // has four rows.
                    BigInteger c41denBig = producto(den_a41, den_b11, den_a42, den_b21, den_a43, den_b31);
                    // Keeps each sign and divides by at least one.
                    BigInteger mcd_c41den = c41numBig.gcd(c41denBig).max(BigInteger.ONE);
                    long c41num = aLong(c41numBig.divide(mcd_c41den));
                    long c41den = aLong(c41denBig.divide(mcd_c41den));
                    double c41f=0;
                    c41f=(double)c41num/c41den;

                    // Whole test for r41.
                    if(c41f==Math.round(c41f)) {
                        bundle.putString("r41", df.format(c41f));
                    }
                    else{
                        // Sign cases for r41.
                        if(c41num>0&&c41den>0){
                            a=Math.max(c41num,c41den);
                            b=Math.min(c41num,c41den);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR41=String.valueOf(c41num/res);
                            denR41=String.valueOf(c41den/res);
                        }
                        else if(c41num<0&&c41den<0){
                            a=Math.max(Math.abs(c41num),Math.abs(c41den));
                            b=Math.min(Math.abs(c41num),Math.abs(c41den));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR41=String.valueOf(c41num/(res*-1));
                            denR41=String.valueOf(c41den/(res*-1));
                        }
                        else if(c41num>0&&c41den<0){
                            a=Math.max(c41num,Math.abs(c41den));
                            b=Math.min(c41num,Math.abs(c41den));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR41=String.valueOf(c41num/(res*-1));
                            denR41=String.valueOf(c41den/(res*-1));
                        }
                        else if(c41num<0&&c41den>0){
                            a=Math.max(Math.abs(c41num),c41den);
                            b=Math.min(Math.abs(c41num),c41den);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR41=String.valueOf(c41num/res);
                            denR41=String.valueOf(c41den/res);
                        }
                        // Writes r41 as "num/den".
                        bundle.putString("r41", numR41+"/"+denR41);
                    }

                    //CALCULO DE C42`s
                    BigInteger c42numBig = producto(num_a41, num_b12, den_a42, den_b22, den_a43, den_b32)
                            .add(producto(num_a42, num_b22, den_a41, den_b12, den_a43, den_b32))
                            .add(producto(num_a43, num_b32, den_a41, den_b12, den_a42, den_b22));
                    // Cell (4,2) is the last result cell: row 4 of A times column 2 of B.
                    BigInteger c42denBig = producto(den_a41, den_b12, den_a42, den_b22, den_a43, den_b32);
                    // Keeps each sign and divides by at least one.
                    BigInteger mcd_c42den = c42numBig.gcd(c42denBig).max(BigInteger.ONE);
                    // Last point where the "too large" message can stop the press.
                    long c42num = aLong(c42numBig.divide(mcd_c42den));
                    long c42den = aLong(c42denBig.divide(mcd_c42den));
                    double c42f=0;
                    c42f=(double)c42num/c42den;

                    // Whole test for r42.
                    if(c42f==Math.round(c42f)) {
                        bundle.putString("r42", df.format(c42f));
                    }
                    else{
                        // Sign cases for r42, in the same order as for the other seven cells.
                        if(c42num>0&&c42den>0){
                            a=Math.max(c42num,c42den);
                            b=Math.min(c42num,c42den);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR42=String.valueOf(c42num/res);
                            denR42=String.valueOf(c42den/res);
                        }
                        else if(c42num<0&&c42den<0){
                            a=Math.max(Math.abs(c42num),Math.abs(c42den));
                            b=Math.min(Math.abs(c42num),Math.abs(c42den));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR42=String.valueOf(c42num/(res*-1));
                            denR42=String.valueOf(c42den/(res*-1));
                        }
                        else if(c42num>0&&c42den<0){
                            a=Math.max(c42num,Math.abs(c42den));
                            b=Math.min(c42num,Math.abs(c42den));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR42=String.valueOf(c42num/(res*-1));
                            denR42=String.valueOf(c42den/(res*-1));
                        }
                        else if(c42num<0&&c42den>0){
                            a=Math.max(Math.abs(c42num),c42den);
                            b=Math.min(Math.abs(c42num),c42den);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR42=String.valueOf(c42num/res);
                            denR42=String.valueOf(c42den/res);
                        }
                        // Writes r42 as "num/den"; the bundle now holds all eight keys.
                        bundle.putString("r42", numR42+"/"+denR42);
                    }

                    // Each of the eight blocks writes its key in one of its two branches, so the
                    // result screen always receives r11 to r42 together.
                    navController.navigate(R.id.flecha_4x3x2Aresultado, bundle);

                }catch (NumberFormatException e){
                    // Reached for an empty field, or text that is not an integer, a slash fraction
                    // or a decimal. Cells parsed before the failure keep their new values, but
                    // nothing is sent.
                    Toast.makeText(getActivity(),"Por favor, ingrese todos los valores",Toast.LENGTH_SHORT).show();
                }catch (ArithmeticException e){
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Multiplies any number of longs exactly as a BigInteger, starting from one, so six long
     * factors cannot overflow; with no arguments it returns 1. For example, producto(2, -3, 5)
     * returns -30.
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
        // bitLength ignores the sign bit, so this test admits exactly the long range, -2^63 to
        // 2^63-1, and longValue is then lossless. 2^63 has bitLength 64 and throws.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }
}
