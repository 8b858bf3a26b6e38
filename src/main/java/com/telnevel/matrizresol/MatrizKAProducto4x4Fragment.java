/*
 * Multiplies a 4x4 matrix by a scalar k and shows each result as a whole number or a reduced
 * fraction. The user types k and sixteen entries, each as an integer, a fraction such as 3/4, or a
 * decimal; the fields are detached from the system soft keyboard and linked on touch to a custom
 * keyboard view. Pressing the calculate button parses every field into a numerator and denominator
 * pair held in instance fields, and rejects any zero denominator. It then forms each product as
 * numerator times numerator over denominator times denominator, and writes it into a Bundle under
 * keys r11 to r44. That Bundle goes along a navigation action to the next screen, while an empty
 * or unparsable field stops the whole calculation with a toast.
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

import java.text.DecimalFormat;

/**
 * Working values live in instance fields rather than locals, so the click listener, an anonymous
 * inner class, reads and writes them through the qualified this of this class.
 */
public class MatrizKAProducto4x4Fragment extends Fragment {

    /**
     * Numerator and denominator of k and of each entry aIJ, filled by the click handler's parsing
     * step. Each click reassigns all of them before any product reads them, because the product
     * step runs only after all seventeen fields parse without an exception. A denominator of 1
     * marks an entry typed as a plain integer.
     */
    long num_k=0, den_k=0, num_a11=0, den_a11=0, num_a12=0, den_a12=0, num_a13=0, den_a13=0, num_a14=0, den_a14=0, num_a21=0, den_a21=0, num_a22=0, den_a22=0, num_a23=0, den_a23=0,
    num_a24=0, den_a24=0, num_a31=0, den_a31=0, num_a32=0, den_a32=0, num_a33=0, den_a33=0, num_a34=0, den_a34=0, num_a41=0, den_a41=0, num_a42=0, den_a42=0, num_a43=0, den_a43=0, num_a44=0, den_a44=0;

    /**
     * Scratch state for the Euclidean loop that reduces each non-whole product. Each reduction
     * sets dividend and remainder fresh before its loop, so nothing carries over between elements,
     * and res holds the greatest common divisor once remainder reaches zero.
     */
    long dividend = 0, remainder = 0, res = 0;

    /**
     * Reduced numerator and denominator text for each product element. They are written only in
     * that element's fraction branch and read once to build its num/den string; whole-number
     * results never touch them.
     */
    String numR11, numR12, numR13, numR14, denR11, denR12, denR13, denR14,
            numR21, numR22, numR23, numR24, denR21, denR22, denR23, denR24,
            numR31, numR32, numR33, numR34, denR31, denR32, denR33, denR34,
            numR41, numR42, numR43, numR44, denR41, denR42, denR43, denR44;

    /**
     * Trial denominator for turning a decimal entry into a fraction. It must be 1 when a
     * conversion starts, because the do-while increments it before the first test. Each conversion
     * resets it to 1 afterwards, and nothing between the loop and the reset can throw, so the next
     * conversion also starts from 1.
     */
    float denFr = 1;

    /**
     * Only inflates the layout. All wiring waits for onViewCreated, where the finished view tree
     * and its navigation controller can be looked up.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_kaproducto4x4, container, false);
    }

    /**
     * Wires the screen once its view exists: each input is detached from the system soft keyboard
     * and linked to the custom keyboard view on touch, and the button gets the handler that
     * parses, checks, multiplies and navigates. Nothing is computed here; all the work happens on
     * each click.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Found from the view so the click handler can move on to the result screen. The anonymous
        // listener captures it and uses it only after every product has been written.
        NavController navController = Navigation.findNavController(view);
        // The button and the seventeen inputs come from the inflated layout. et_k holds the
        // scalar, and each et_aIJ feeds the product stored under key rIJ.
        Button bt_calcular = view.findViewById(R.id.bt_calcular);
        EditText et_k = view.findViewById(R.id.et_k),
                et_a11 = view.findViewById(R.id.et_a11), et_a12 = view.findViewById(R.id.et_a12), et_a13 = view.findViewById(R.id.et_a13), et_a14 = view.findViewById(R.id.et_a14),
                et_a21 = view.findViewById(R.id.et_a21), et_a22 = view.findViewById(R.id.et_a22), et_a23 = view.findViewById(R.id.et_a23), et_a24 = view.findViewById(R.id.et_a24),
                et_a31 = view.findViewById(R.id.et_a31), et_a32 = view.findViewById(R.id.et_a32), et_a33 = view.findViewById(R.id.et_a33), et_a34 = view.findViewById(R.id.et_a34),
                et_a41 = view.findViewById(R.id.et_a41), et_a42 = view.findViewById(R.id.et_a42), et_a43 = view.findViewById(R.id.et_a43), et_a44 = view.findViewById(R.id.et_a44);

        // One keyboard view is shared by every field; it holds the input connection of whichever
        // field was touched last.
        MyKeyboard customKeyboard= view.findViewById(R.id.teclado);

        //desactiva el teclado al editar los campos
        et_k.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // With this set to false, focusing k does not raise the system soft keyboard.
        et_k.setShowSoftInputOnFocus(false);
        // On each touch, k hands a fresh input connection to the custom keyboard view, which keeps
        // it until another field is touched.
        et_k.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A new connection is built for every motion event of the touch, down, move and up
                // alike, each from an empty EditorInfo.
                InputConnection ic= et_k.onCreateInputConnection(new EditorInfo());
                customKeyboard.setInputConnection(ic);
                // Returning false leaves the event unconsumed, so the EditText still handles the
                // touch itself, taking focus and placing its cursor as usual.
                return false;
            }
        });

        // setRawInputType sets the text input class without replacing the field's key listener,
        // unlike setInputType. Entry a11 gets the same three-step setup as k.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        // Touching a11 makes the custom keyboard view hold a11's connection.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic= et_a11.onCreateInputConnection(new EditorInfo());
                customKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // a12, first row, second column of input, gets the same setup: no system soft keyboard on
        // focus, and the custom keyboard view is linked on touch.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        // A fresh connection is passed on every motion event of the touch, so the keyboard view
        // always holds the connection of the field touched last.
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic= et_a12.onCreateInputConnection(new EditorInfo());
                customKeyboard.setInputConnection(ic);
                // The touch still reaches the field, so a12 gains focus normally.
                return false;
            }
        });

        // a13 is set up the same way, so the system keyboard stays hidden when it gains focus.
        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        // Touching a13 moves the keyboard view's connection to a13.
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic= et_a13.onCreateInputConnection(new EditorInfo());
                customKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // a14 closes the first row and gets the same keyboard handling as the others.
        et_a14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a14.setShowSoftInputOnFocus(false);
        // Touching a14 moves the keyboard view's connection to a14; the false return lets the
        // field take focus too.
        et_a14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic= et_a14.onCreateInputConnection(new EditorInfo());
                customKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // Second row begins: a21 is set up exactly like a11.
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        // Touching a21 moves the keyboard view's connection to a21, replacing whichever field held
        // it before.
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic= et_a21.onCreateInputConnection(new EditorInfo());
                customKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // a22 suppresses the system soft keyboard on focus, like every other input here.
        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        // Touching a22 moves the keyboard view's connection to a22.
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic= et_a22.onCreateInputConnection(new EditorInfo());
                customKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // a23 gets the same raw text class and hidden system keyboard.
        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        // Touching a23 moves the keyboard view's connection to a23; since the listener does not
        // consume the event, a23 still takes focus.
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic= et_a23.onCreateInputConnection(new EditorInfo());
                customKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // a24 ends the second row and shares the same keyboard setup.
        et_a24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a24.setShowSoftInputOnFocus(false);
        // Touching a24 moves the keyboard view's connection to a24.
        et_a24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic= et_a24.onCreateInputConnection(new EditorInfo());
                customKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // Third row begins: a31 is set up like the rows above.
        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        // Touching a31 moves the keyboard view's connection to a31.
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic= et_a31.onCreateInputConnection(new EditorInfo());
                customKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // a32 suppresses the system soft keyboard on focus.
        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        // Touching a32 moves the keyboard view's connection to a32.
        et_a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic= et_a32.onCreateInputConnection(new EditorInfo());
                customKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // a33 gets the same raw text class and hidden system keyboard.
        et_a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a33.setShowSoftInputOnFocus(false);
        // Touching a33 moves the keyboard view's connection to a33.
        et_a33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic= et_a33.onCreateInputConnection(new EditorInfo());
                customKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // a34 ends the third row and shares the same keyboard setup.
        et_a34.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a34.setShowSoftInputOnFocus(false);
        // Touching a34 moves the keyboard view's connection to a34.
        et_a34.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic= et_a34.onCreateInputConnection(new EditorInfo());
                customKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // Fourth row begins: a41 is set up like every earlier entry.
        et_a41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a41.setShowSoftInputOnFocus(false);
        // Touching a41 moves the keyboard view's connection to a41.
        et_a41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic= et_a41.onCreateInputConnection(new EditorInfo());
                customKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // a42 suppresses the system soft keyboard on focus.
        et_a42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a42.setShowSoftInputOnFocus(false);
        // Touching a42 moves the keyboard view's connection to a42.
        et_a42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic= et_a42.onCreateInputConnection(new EditorInfo());
                customKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // a43 gets the same raw text class and hidden system keyboard.
        et_a43.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a43.setShowSoftInputOnFocus(false);
        // Touching a43 moves the keyboard view's connection to a43.
        et_a43.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic= et_a43.onCreateInputConnection(new EditorInfo());
                customKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // a44 is the last of the seventeen inputs and shares the same keyboard setup.
        et_a44.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a44.setShowSoftInputOnFocus(false);
        // Touching a44 moves the keyboard view's connection to a44; as with every field, returning
        // false keeps normal focus handling.
        et_a44.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic= et_a44.onCreateInputConnection(new EditorInfo());
                customKeyboard.setInputConnection(ic);
                return false;
            }
        });


//--------------------------------------BOTON CALCULAR-----------------------------------------------------------------------------
        bt_calcular.setOnClickListener(new View.OnClickListener() {
            // Runs the whole calculation in one pass per press: read all fields, parse each into a
            // pair, check denominators, build sixteen products, write each as text into the
            // Bundle, then navigate.
            @Override
            public void onClick(View v) {
                // Everything sits inside one try. The first field that fails to parse, including
                // an empty one, skips all later parsing, the product step and navigation, and
                // shows the catch block's toast instead.
                try {
                    // Collects one string per product element under keys r11 to r44. It is handed
                    // on only after all sixteen keys are written.
                    Bundle result = new Bundle();
                    // The pattern #.# is applied only to products already known to be whole, so it
                    // prints them with no decimal part: 6.0 becomes 6 and -4.0 becomes -4. The
                    // pattern has no grouping separator, so large values print without thousands
                    // separators.
                    DecimalFormat df = new DecimalFormat("#.#");

                    // Text is read at click time, so each press uses whatever the fields hold at
                    // that moment.
                    String k = et_k.getText().toString();
                    String a11 = et_a11.getText().toString();
                    String a12 = et_a12.getText().toString();
                    String a13 = et_a13.getText().toString();
                    String a14 = et_a14.getText().toString();
                    String a21 = et_a21.getText().toString();
                    String a22 = et_a22.getText().toString();
                    String a23 = et_a23.getText().toString();
                    String a24 = et_a24.getText().toString();
                    String a31 = et_a31.getText().toString();
                    String a32 = et_a32.getText().toString();
                    String a33 = et_a33.getText().toString();
                    String a34 = et_a34.getText().toString();
                    String a41 = et_a41.getText().toString();
                    String a42 = et_a42.getText().toString();
                    String a43 = et_a43.getText().toString();
                    String a44 = et_a44.getText().toString();

                    //verificar si entrada es un nro
                    if (k.contains("/")) {
                        // Text before the first slash is the numerator and everything after it the
                        // denominator, and both must parse as long integers. "3/4" gives 3 and 4
                        // and "-3/4" gives -3 and 4, while "1/2/3" or "1.5/2" throw and end in the
                        // toast.
                        String num_k, den_k;
                        num_k = k.substring(0, k.indexOf("/"));
                        den_k = k.substring(k.indexOf("/") + 1);
                        // These local names shadow the fields inside this block, which is why the
                        // fields are reached through the qualified this.
                        MatrizKAProducto4x4Fragment.this.num_k = Long.parseLong(num_k);
                        MatrizKAProducto4x4Fragment.this.den_k = Long.parseLong(den_k);
                    }else if(k.contains(".")){
                        // Float.parseFloat takes text such as "2.5" or "-0.75"; text such as
                        // "1.2.3" throws NumberFormatException and reaches the catch block.
                        float num=Float.parseFloat(k);
                            // The loop tries denominators from 2 upward until denFr*num is a whole
                            // number, turning a decimal into a fraction. Worked example: "2.5" at
                            // denFr 2 gives 5.0, so the entry becomes 5/2. "0.25" stops at denFr
                            // 4, giving 1/4. A whole number typed with a point, such as "3.0",
                            // still stops at denFr 2 and is stored as 6/2. The check is done in
                            // float, so the loop stops once the float product is whole, or when
                            // denFr no longer grows (2^24).
                            do{ MatrizKAProducto4x4Fragment.this.denFr++;
                            }while(MatrizKAProducto4x4Fragment.this.denFr*num!=Math.rint(MatrizKAProducto4x4Fragment.this.denFr*num) && MatrizKAProducto4x4Fragment.this.denFr + 1 != MatrizKAProducto4x4Fragment.this.denFr);

                        // The float product is widened to double and rounded to the nearest long,
                        // which absorbs any tiny float error. For "-1.5" the loop stops at denFr 2
                        // with a product of -3.0, so k becomes -3/2.
                        MatrizKAProducto4x4Fragment.this.num_k =Math.round((double) (num * MatrizKAProducto4x4Fragment.this.denFr));
                        // Math.round on a float returns an int, which is widened here to long.
                        MatrizKAProducto4x4Fragment.this.den_k= Math.round(MatrizKAProducto4x4Fragment.this.denFr);
                        // The reset is required because denFr is shared by every entry; without
                        // it, the next decimal would start its search above this one's
                        // denominator.
                        MatrizKAProducto4x4Fragment.this.denFr = 1;
                    }else {
                        // With no slash or point, the whole text must be an integer, sign
                        // included: "-7" becomes -7/1, while an empty field throws here.
                        MatrizKAProducto4x4Fragment.this.num_k = Long.parseLong(k);
                        MatrizKAProducto4x4Fragment.this.den_k = 1;
                    }


                    // a11 goes through the same three-way split as k, tested in the same order:
                    // slash first, then point, then plain integer.
                    if (a11.contains("/")) {
                        String num_a11, den_a11;
                        num_a11 = a11.substring(0, a11.indexOf("/"));
                        den_a11 = a11.substring(a11.indexOf("/") + 1);
                        MatrizKAProducto4x4Fragment.this.num_a11 = Long.parseLong(num_a11);
                        MatrizKAProducto4x4Fragment.this.den_a11 = Long.parseLong(den_a11);
                    }else if(a11.contains(".")){
                        // For a11 = "0.375" the search tries denFr 2 to 7, whose products 0.75,
                        // 1.125 and so on all have a fractional part, and stops at 8 with 3.0,
                        // giving 3/8.
                        float num=Float.parseFloat(a11);
                        do{ MatrizKAProducto4x4Fragment.this.denFr++;
                        }while(MatrizKAProducto4x4Fragment.this.denFr*num!=Math.rint(MatrizKAProducto4x4Fragment.this.denFr*num) && MatrizKAProducto4x4Fragment.this.denFr + 1 != MatrizKAProducto4x4Fragment.this.denFr);

                        MatrizKAProducto4x4Fragment.this.num_a11 =Math.round((double) (num * MatrizKAProducto4x4Fragment.this.denFr));
                        MatrizKAProducto4x4Fragment.this.den_a11= Math.round(MatrizKAProducto4x4Fragment.this.denFr);
                        // denFr goes back to 1 so that the next decimal entry's search starts from
                        // 2 again.
                        MatrizKAProducto4x4Fragment.this.denFr = 1;
                    }else {
                        // An integer entry becomes a fraction over 1, so a11 = "4" is 4/1 and
                        // multiplies like any fraction.
                        MatrizKAProducto4x4Fragment.this.num_a11 = Long.parseLong(a11);
                        MatrizKAProducto4x4Fragment.this.den_a11 = 1;
                    }

                    // Slash branch for a12: "-5/6" gives -5 and 6, and "5/-6" gives 5 and -6. The
                    // sign stays where it was typed and is settled only when a product is reduced.
                    if (a12.contains("/")) {
                        String num_a12, den_a12;
                        num_a12 = a12.substring(0, a12.indexOf("/"));
                        den_a12 = a12.substring(a12.indexOf("/") + 1);
                        MatrizKAProducto4x4Fragment.this.num_a12 = Long.parseLong(num_a12);
                        MatrizKAProducto4x4Fragment.this.den_a12 = Long.parseLong(den_a12);
                    }else if(a12.contains(".")){
                        // a12 = "1.25" tries 2 (2.5) and 3 (3.75), then stops at 4 with 5.0, so it
                        // is stored as 5/4.
                        float num=Float.parseFloat(a12);
                        do{ MatrizKAProducto4x4Fragment.this.denFr++;
                        }while(MatrizKAProducto4x4Fragment.this.denFr*num!=Math.rint(MatrizKAProducto4x4Fragment.this.denFr*num) && MatrizKAProducto4x4Fragment.this.denFr + 1 != MatrizKAProducto4x4Fragment.this.denFr);

                        MatrizKAProducto4x4Fragment.this.num_a12 =Math.round((double) (num * MatrizKAProducto4x4Fragment.this.denFr));
                        MatrizKAProducto4x4Fragment.this.den_a12= Math.round(MatrizKAProducto4x4Fragment.this.denFr);
                        // Reset for the next decimal entry, as after k and a11.
                        MatrizKAProducto4x4Fragment.this.denFr = 1;
                    }else {
                        MatrizKAProducto4x4Fragment.this.num_a12 = Long.parseLong(a12);
                        MatrizKAProducto4x4Fragment.this.den_a12 = 1;
                    }

                    // Only the first slash splits the text, through indexOf, so a second slash
                    // stays in the denominator text and makes it fail to parse.
                    if (a13.contains("/")) {
                        String num_a13, den_a13;
                        num_a13 = a13.substring(0, a13.indexOf("/"));
                        den_a13 = a13.substring(a13.indexOf("/") + 1);
                        MatrizKAProducto4x4Fragment.this.num_a13 = Long.parseLong(num_a13);
                        MatrizKAProducto4x4Fragment.this.den_a13 = Long.parseLong(den_a13);
                    }else if(a13.contains(".")){
                        // A negative decimal such as "-0.5" stops at denFr 2 with -1.0, since
                        // Math.rint(-1.0) is -1.0, and a13 becomes -1/2.
                        float num=Float.parseFloat(a13);
                        do{ MatrizKAProducto4x4Fragment.this.denFr++;
                        }while(MatrizKAProducto4x4Fragment.this.denFr*num!=Math.rint(MatrizKAProducto4x4Fragment.this.denFr*num) && MatrizKAProducto4x4Fragment.this.denFr + 1 != MatrizKAProducto4x4Fragment.this.denFr);

                        MatrizKAProducto4x4Fragment.this.num_a13 =Math.round((double) (num * MatrizKAProducto4x4Fragment.this.denFr));
                        MatrizKAProducto4x4Fragment.this.den_a13= Math.round(MatrizKAProducto4x4Fragment.this.denFr);
                        MatrizKAProducto4x4Fragment.this.denFr = 1;
                    }else {
                        // "+8" and "-8" both parse here; text such as "8a" throws, and the whole
                        // click ends in the toast.
                        MatrizKAProducto4x4Fragment.this.num_a13 = Long.parseLong(a13);
                        MatrizKAProducto4x4Fragment.this.den_a13 = 1;
                    }

                    // a14 is the last entry of the first input row; its pair later feeds r14 and
                    // den_r14.
                    if (a14.contains("/")) {
                        String num_a14, den_a14;
                        num_a14 = a14.substring(0, a14.indexOf("/"));
                        den_a14 = a14.substring(a14.indexOf("/") + 1);
                        MatrizKAProducto4x4Fragment.this.num_a14 = Long.parseLong(num_a14);
                        MatrizKAProducto4x4Fragment.this.den_a14 = Long.parseLong(den_a14);
                    }else if(a14.contains(".")){
                        // "0.75" is tested at denFr 2 (1.5) and 3 (2.25) before stopping at 4 with
                        // 3.0, giving 3/4.
                        float num=Float.parseFloat(a14);
                        do{ MatrizKAProducto4x4Fragment.this.denFr++;
                        }while(MatrizKAProducto4x4Fragment.this.denFr*num!=Math.rint(MatrizKAProducto4x4Fragment.this.denFr*num) && MatrizKAProducto4x4Fragment.this.denFr + 1 != MatrizKAProducto4x4Fragment.this.denFr);

                        // Rounding the double of the float product gives the nearest long, so 3.0
                        // becomes 3.
                        MatrizKAProducto4x4Fragment.this.num_a14 =Math.round((double) (num * MatrizKAProducto4x4Fragment.this.denFr));
                        MatrizKAProducto4x4Fragment.this.den_a14= Math.round(MatrizKAProducto4x4Fragment.this.denFr);
                        MatrizKAProducto4x4Fragment.this.denFr = 1;
                    }else {
                        // A plain integer for a14 is stored over 1.
                        MatrizKAProducto4x4Fragment.this.num_a14 = Long.parseLong(a14);
                        MatrizKAProducto4x4Fragment.this.den_a14 = 1;
                    }


                    // The second input row starts here; a21 is parsed exactly like a11 and later
                    // feeds r21 and den_r21.
                    if (a21.contains("/")) {
                        String num_a21, den_a21;
                        num_a21 = a21.substring(0, a21.indexOf("/"));
                        den_a21 = a21.substring(a21.indexOf("/") + 1);
                        MatrizKAProducto4x4Fragment.this.num_a21 = Long.parseLong(num_a21);
                        MatrizKAProducto4x4Fragment.this.den_a21 = Long.parseLong(den_a21);
                    }else if(a21.contains(".")){
                        // "10.5" stops at denFr 2 with 21.0, so a21 becomes 21/2.
                        float num=Float.parseFloat(a21);
                        do{ MatrizKAProducto4x4Fragment.this.denFr++;
                        }while(MatrizKAProducto4x4Fragment.this.denFr*num!=Math.rint(MatrizKAProducto4x4Fragment.this.denFr*num) && MatrizKAProducto4x4Fragment.this.denFr + 1 != MatrizKAProducto4x4Fragment.this.denFr);

                        MatrizKAProducto4x4Fragment.this.num_a21 =Math.round((double) (num * MatrizKAProducto4x4Fragment.this.denFr));
                        MatrizKAProducto4x4Fragment.this.den_a21= Math.round(MatrizKAProducto4x4Fragment.this.denFr);
                        // Back to 1 so a22, if it is a decimal, starts its search at 2.
                        MatrizKAProducto4x4Fragment.this.denFr = 1;
                    }else {
                        // A plain "0" parses as 0/1. Zero entries are valid and give a whole
                        // product of 0.
                        MatrizKAProducto4x4Fragment.this.num_a21 = Long.parseLong(a21);
                        MatrizKAProducto4x4Fragment.this.den_a21 = 1;
                    }

                    // "0/5" is accepted as 0 over 5, because only the denominator is checked for
                    // zero later.
                    if (a22.contains("/")) {
                        String num_a22, den_a22;
                        num_a22 = a22.substring(0, a22.indexOf("/"));
                        den_a22 = a22.substring(a22.indexOf("/") + 1);
                        MatrizKAProducto4x4Fragment.this.num_a22 = Long.parseLong(num_a22);
                        MatrizKAProducto4x4Fragment.this.den_a22 = Long.parseLong(den_a22);
                    }else if(a22.contains(".")){
                        // "-2.5" gives -5.0 at denFr 2, so a22 becomes -5/2.
                        float num=Float.parseFloat(a22);
                        do{ MatrizKAProducto4x4Fragment.this.denFr++;
                        }while(MatrizKAProducto4x4Fragment.this.denFr*num!=Math.rint(MatrizKAProducto4x4Fragment.this.denFr*num) && MatrizKAProducto4x4Fragment.this.denFr + 1 != MatrizKAProducto4x4Fragment.this.denFr);

                        MatrizKAProducto4x4Fragment.this.num_a22 =Math.round((double) (num * MatrizKAProducto4x4Fragment.this.denFr));
                        MatrizKAProducto4x4Fragment.this.den_a22= Math.round(MatrizKAProducto4x4Fragment.this.denFr);
                        MatrizKAProducto4x4Fragment.this.denFr = 1;
                    }else {
                        // Long.parseLong rejects text with spaces or a decimal comma such as
                        // "1,5", and either one ends in the toast.
                        MatrizKAProducto4x4Fragment.this.num_a22 = Long.parseLong(a22);
                        MatrizKAProducto4x4Fragment.this.den_a22 = 1;
                    }

                    // "7/1" and "7" give the same pair, 7 and 1.
                    if (a23.contains("/")) {
                        String num_a23, den_a23;
                        num_a23 = a23.substring(0, a23.indexOf("/"));
                        den_a23 = a23.substring(a23.indexOf("/") + 1);
                        MatrizKAProducto4x4Fragment.this.num_a23 = Long.parseLong(num_a23);
                        MatrizKAProducto4x4Fragment.this.den_a23 = Long.parseLong(den_a23);
                    } else if(a23.contains(".")){
                        // "0.125" is tested at denFr 2 through 7 and stops at 8 with 1.0, so a23
                        // becomes 1/8.
                        float num=Float.parseFloat(a23);
                        do{ MatrizKAProducto4x4Fragment.this.denFr++;
                        }while(MatrizKAProducto4x4Fragment.this.denFr*num!=Math.rint(MatrizKAProducto4x4Fragment.this.denFr*num) && MatrizKAProducto4x4Fragment.this.denFr + 1 != MatrizKAProducto4x4Fragment.this.denFr);

                        MatrizKAProducto4x4Fragment.this.num_a23 =Math.round((double) (num * MatrizKAProducto4x4Fragment.this.denFr));
                        MatrizKAProducto4x4Fragment.this.den_a23= Math.round(MatrizKAProducto4x4Fragment.this.denFr);
                        // Reset so the shared trial denominator does not leak into a24's
                        // conversion.
                        MatrizKAProducto4x4Fragment.this.denFr = 1;
                    }else {
                        MatrizKAProducto4x4Fragment.this.num_a23 = Long.parseLong(a23);
                        MatrizKAProducto4x4Fragment.this.den_a23 = 1;
                    }

                    // a24 fills the last column of the second input row; its pair later feeds r24
                    // and den_r24.
                    if (a24.contains("/")) {
                        String num_a24, den_a24;
                        num_a24 = a24.substring(0, a24.indexOf("/"));
                        den_a24 = a24.substring(a24.indexOf("/") + 1);
                        MatrizKAProducto4x4Fragment.this.num_a24 = Long.parseLong(num_a24);
                        MatrizKAProducto4x4Fragment.this.den_a24 = Long.parseLong(den_a24);
                    }else if(a24.contains(".")){
                        // ".5" has no leading digit, but Float.parseFloat accepts it, so it
                        // becomes 1/2 just like "0.5".
                        float num=Float.parseFloat(a24);
                        do{ MatrizKAProducto4x4Fragment.this.denFr++;
                        }while(MatrizKAProducto4x4Fragment.this.denFr*num!=Math.rint(MatrizKAProducto4x4Fragment.this.denFr*num) && MatrizKAProducto4x4Fragment.this.denFr + 1 != MatrizKAProducto4x4Fragment.this.denFr);

                        MatrizKAProducto4x4Fragment.this.num_a24 =Math.round((double) (num * MatrizKAProducto4x4Fragment.this.denFr));
                        MatrizKAProducto4x4Fragment.this.den_a24= Math.round(MatrizKAProducto4x4Fragment.this.denFr);
                        // Same reset, keeping the invariant that each search begins from 1.
                        MatrizKAProducto4x4Fragment.this.denFr = 1;
                    }else {
                        MatrizKAProducto4x4Fragment.this.num_a24 = Long.parseLong(a24);
                        MatrizKAProducto4x4Fragment.this.den_a24 = 1;
                    }

                    // The third input row starts here. a31 = "2/4" is stored as 2 and 4 unreduced;
                    // reduction happens only when a product is shown as a fraction.
                    if (a31.contains("/")) {
                        String num_a31, den_a31;
                        num_a31 = a31.substring(0, a31.indexOf("/"));
                        den_a31 = a31.substring(a31.indexOf("/") + 1);
                        MatrizKAProducto4x4Fragment.this.num_a31 = Long.parseLong(num_a31);
                        MatrizKAProducto4x4Fragment.this.den_a31 = Long.parseLong(den_a31);
                    }else if(a31.contains(".")){
                        // "1.5" stops at the first trial, denFr 2, where 3.0 is whole, giving 3/2.
                        float num=Float.parseFloat(a31);
                        do{ MatrizKAProducto4x4Fragment.this.denFr++;
                        }while(MatrizKAProducto4x4Fragment.this.denFr*num!=Math.rint(MatrizKAProducto4x4Fragment.this.denFr*num) && MatrizKAProducto4x4Fragment.this.denFr + 1 != MatrizKAProducto4x4Fragment.this.denFr);

                        MatrizKAProducto4x4Fragment.this.num_a31 =Math.round((double) (num * MatrizKAProducto4x4Fragment.this.denFr));
                        MatrizKAProducto4x4Fragment.this.den_a31= Math.round(MatrizKAProducto4x4Fragment.this.denFr);
                        // Reset for the next decimal entry.
                        MatrizKAProducto4x4Fragment.this.denFr = 1;
                    }else {
                        MatrizKAProducto4x4Fragment.this.num_a31 = Long.parseLong(a31);
                        MatrizKAProducto4x4Fragment.this.den_a31 = 1;
                    }

                    // a32's slash branch keeps any typed sign as-is, for example "1/-3" gives 1
                    // and -3.
                    if (a32.contains("/")) {
                        String num_a32, den_a32;
                        num_a32 = a32.substring(0, a32.indexOf("/"));
                        den_a32 = a32.substring(a32.indexOf("/") + 1);
                        MatrizKAProducto4x4Fragment.this.num_a32 = Long.parseLong(num_a32);
                        MatrizKAProducto4x4Fragment.this.den_a32 = Long.parseLong(den_a32);
                    }else if(a32.contains(".")){
                        // "0.0625" needs denFr 16, where the product is 1.0, so a32 becomes 1/16;
                        // every smaller trial leaves a fractional part.
                        float num=Float.parseFloat(a32);
                        do{ MatrizKAProducto4x4Fragment.this.denFr++;
                        }while(MatrizKAProducto4x4Fragment.this.denFr*num!=Math.rint(MatrizKAProducto4x4Fragment.this.denFr*num) && MatrizKAProducto4x4Fragment.this.denFr + 1 != MatrizKAProducto4x4Fragment.this.denFr);

                        MatrizKAProducto4x4Fragment.this.num_a32 =Math.round((double) (num * MatrizKAProducto4x4Fragment.this.denFr));
                        MatrizKAProducto4x4Fragment.this.den_a32= Math.round(MatrizKAProducto4x4Fragment.this.denFr);
                        // denFr returns to 1 before a33 is read.
                        MatrizKAProducto4x4Fragment.this.denFr = 1;
                    }else {
                        MatrizKAProducto4x4Fragment.this.num_a32 = Long.parseLong(a32);
                        MatrizKAProducto4x4Fragment.this.den_a32 = 1;
                    }

                    // a33 sits in the middle of the third input row and is parsed like every other
                    // entry.
                    if (a33.contains("/")) {
                        String num_a33, den_a33;
                        num_a33 = a33.substring(0, a33.indexOf("/"));
                        den_a33 = a33.substring(a33.indexOf("/") + 1);
                        MatrizKAProducto4x4Fragment.this.num_a33 = Long.parseLong(num_a33);
                        MatrizKAProducto4x4Fragment.this.den_a33 = Long.parseLong(den_a33);
                    }else if(a33.contains(".")){
                        // "-0.25" stops at denFr 4 with -1.0 and becomes -1/4.
                        float num=Float.parseFloat(a33);
                        do{ MatrizKAProducto4x4Fragment.this.denFr++;
                        }while(MatrizKAProducto4x4Fragment.this.denFr*num!=Math.rint(MatrizKAProducto4x4Fragment.this.denFr*num) && MatrizKAProducto4x4Fragment.this.denFr + 1 != MatrizKAProducto4x4Fragment.this.denFr);

                        MatrizKAProducto4x4Fragment.this.num_a33 =Math.round((double) (num * MatrizKAProducto4x4Fragment.this.denFr));
                        MatrizKAProducto4x4Fragment.this.den_a33= Math.round(MatrizKAProducto4x4Fragment.this.denFr);
                        MatrizKAProducto4x4Fragment.this.denFr = 1;
                    }else {
                        // Integer text longer than a long can hold also throws
                        // NumberFormatException here.
                        MatrizKAProducto4x4Fragment.this.num_a33 = Long.parseLong(a33);
                        MatrizKAProducto4x4Fragment.this.den_a33 = 1;
                    }

                    // a34 ends the third input row; its pair later feeds r34 and den_r34.
                    if (a34.contains("/")) {
                        String num_a34, den_a34;
                        num_a34 = a34.substring(0, a34.indexOf("/"));
                        den_a34 = a34.substring(a34.indexOf("/") + 1);
                        MatrizKAProducto4x4Fragment.this.num_a34 = Long.parseLong(num_a34);
                        MatrizKAProducto4x4Fragment.this.den_a34 = Long.parseLong(den_a34);
                    }else if(a34.contains(".")){
                        // "2.75" is tested at 2 (5.5) and 3 (8.25), then stops at 4 with 11.0,
                        // giving 11/4.
                        float num=Float.parseFloat(a34);
                        do{ MatrizKAProducto4x4Fragment.this.denFr++;
                        }while(MatrizKAProducto4x4Fragment.this.denFr*num!=Math.rint(MatrizKAProducto4x4Fragment.this.denFr*num) && MatrizKAProducto4x4Fragment.this.denFr + 1 != MatrizKAProducto4x4Fragment.this.denFr);

                        MatrizKAProducto4x4Fragment.this.num_a34 =Math.round((double) (num * MatrizKAProducto4x4Fragment.this.denFr));
                        MatrizKAProducto4x4Fragment.this.den_a34= Math.round(MatrizKAProducto4x4Fragment.this.denFr);
                        // Reset for the next decimal entry.
                        MatrizKAProducto4x4Fragment.this.denFr = 1;
                    }else {
                        MatrizKAProducto4x4Fragment.this.num_a34 = Long.parseLong(a34);
                        MatrizKAProducto4x4Fragment.this.den_a34 = 1;
                    }

                    // The fourth input row starts here with a41.
                    if (a41.contains("/")) {
                        String num_a41, den_a41;
                        num_a41 = a41.substring(0, a41.indexOf("/"));
                        den_a41 = a41.substring(a41.indexOf("/") + 1);
                        MatrizKAProducto4x4Fragment.this.num_a41 = Long.parseLong(num_a41);
                        MatrizKAProducto4x4Fragment.this.den_a41 = Long.parseLong(den_a41);
                    }else if(a41.contains(".")){
                        // "0.5" and "1/2" both end up as 1 over 2 here, so either way of typing
                        // gives identical products.
                        float num=Float.parseFloat(a41);
                        do{ MatrizKAProducto4x4Fragment.this.denFr++;
                        }while(MatrizKAProducto4x4Fragment.this.denFr*num!=Math.rint(MatrizKAProducto4x4Fragment.this.denFr*num) && MatrizKAProducto4x4Fragment.this.denFr + 1 != MatrizKAProducto4x4Fragment.this.denFr);

                        MatrizKAProducto4x4Fragment.this.num_a41 =Math.round((double) (num * MatrizKAProducto4x4Fragment.this.denFr));
                        MatrizKAProducto4x4Fragment.this.den_a41= Math.round(MatrizKAProducto4x4Fragment.this.denFr);
                        // Reset so a42's search, if any, starts at 2.
                        MatrizKAProducto4x4Fragment.this.denFr = 1;
                    }else {
                        MatrizKAProducto4x4Fragment.this.num_a41 = Long.parseLong(a41);
                        MatrizKAProducto4x4Fragment.this.den_a41 = 1;
                    }

                    // a42's slash split: "9/4" gives 9 and 4.
                    if (a42.contains("/")) {
                        String num_a42, den_a42;
                        num_a42 = a42.substring(0, a42.indexOf("/"));
                        den_a42 = a42.substring(a42.indexOf("/") + 1);
                        MatrizKAProducto4x4Fragment.this.num_a42 = Long.parseLong(num_a42);
                        MatrizKAProducto4x4Fragment.this.den_a42 = Long.parseLong(den_a42);
                    }else if(a42.contains(".")){
                        // "12.5" gives 25.0 at denFr 2, so a42 becomes 25/2.
                        float num=Float.parseFloat(a42);
                        do{ MatrizKAProducto4x4Fragment.this.denFr++;
                        }while(MatrizKAProducto4x4Fragment.this.denFr*num!=Math.rint(MatrizKAProducto4x4Fragment.this.denFr*num) && MatrizKAProducto4x4Fragment.this.denFr + 1 != MatrizKAProducto4x4Fragment.this.denFr);

                        MatrizKAProducto4x4Fragment.this.num_a42 =Math.round((double) (num * MatrizKAProducto4x4Fragment.this.denFr));
                        MatrizKAProducto4x4Fragment.this.den_a42= Math.round(MatrizKAProducto4x4Fragment.this.denFr);
                        // Reset for the next decimal entry.
                        MatrizKAProducto4x4Fragment.this.denFr = 1;
                    }else {
                        MatrizKAProducto4x4Fragment.this.num_a42 = Long.parseLong(a42);
                        MatrizKAProducto4x4Fragment.this.den_a42 = 1;
                    }

                    // a43 is parsed like the others; a malformed value here still discards
                    // everything parsed before it on this click.
                    if (a43.contains("/")) {
                        String num_a43, den_a43;
                        num_a43 = a43.substring(0, a43.indexOf("/"));
                        den_a43 = a43.substring(a43.indexOf("/") + 1);
                        MatrizKAProducto4x4Fragment.this.num_a43 = Long.parseLong(num_a43);
                        MatrizKAProducto4x4Fragment.this.den_a43 = Long.parseLong(den_a43);
                    }else if(a43.contains(".")){
                        // "-3.75" is tested at 2 (-7.5) and 3 (-11.25), then stops at 4 with
                        // -15.0, giving -15/4.
                        float num=Float.parseFloat(a43);
                        do{ MatrizKAProducto4x4Fragment.this.denFr++;
                        }while(MatrizKAProducto4x4Fragment.this.denFr*num!=Math.rint(MatrizKAProducto4x4Fragment.this.denFr*num) && MatrizKAProducto4x4Fragment.this.denFr + 1 != MatrizKAProducto4x4Fragment.this.denFr);

                        MatrizKAProducto4x4Fragment.this.num_a43 =Math.round((double) (num * MatrizKAProducto4x4Fragment.this.denFr));
                        MatrizKAProducto4x4Fragment.this.den_a43= Math.round(MatrizKAProducto4x4Fragment.this.denFr);
                        // Reset before a44 is read.
                        MatrizKAProducto4x4Fragment.this.denFr = 1;
                    }else {
                        MatrizKAProducto4x4Fragment.this.num_a43 = Long.parseLong(a43);
                        MatrizKAProducto4x4Fragment.this.den_a43 = 1;
                    }

                    // a44 is the last field to be parsed.
                    if (a44.contains("/")) {
                        String num_a44, den_a44;
                        num_a44 = a44.substring(0, a44.indexOf("/"));
                        den_a44 = a44.substring(a44.indexOf("/") + 1);
                        MatrizKAProducto4x4Fragment.this.num_a44 = Long.parseLong(num_a44);
                        MatrizKAProducto4x4Fragment.this.den_a44 = Long.parseLong(den_a44);
                    }else if(a44.contains(".")){
                        // "0.875" steps through 1.75, 2.625, 3.5, 4.375, 5.25 and 6.125, then
                        // stops at denFr 8 with 7.0, giving 7/8.
                        float num=Float.parseFloat(a44);
                        do{ MatrizKAProducto4x4Fragment.this.denFr++;
                        }while(MatrizKAProducto4x4Fragment.this.denFr*num!=Math.rint(MatrizKAProducto4x4Fragment.this.denFr*num) && MatrizKAProducto4x4Fragment.this.denFr + 1 != MatrizKAProducto4x4Fragment.this.denFr);

                        MatrizKAProducto4x4Fragment.this.num_a44 =Math.round((double) (num * MatrizKAProducto4x4Fragment.this.denFr));
                        MatrizKAProducto4x4Fragment.this.den_a44= Math.round(MatrizKAProducto4x4Fragment.this.denFr);
                        // The final reset leaves denFr at 1, ready for the next click.
                        MatrizKAProducto4x4Fragment.this.denFr = 1;
                    }else {
                        // Once a44 parses, all seventeen pairs hold values from this click, and
                        // the zero-denominator check follows.
                        MatrizKAProducto4x4Fragment.this.num_a44 = Long.parseLong(a44);
                        MatrizKAProducto4x4Fragment.this.den_a44 = 1;
                    }
                    // The local String names went out of scope with their blocks, so these names
                    // read the long fields. A typed denominator of 0, as in "5/0", is caught here
                    // before any product is formed; the decimal branch gives denominators of at
                    // least 2 and the integer branch gives 1.
                    if (den_k == 0 || den_a11 == 0 || den_a12 == 0 || den_a13 == 0 ||
                            den_a14 == 0 || den_a21 == 0 || den_a22 == 0 || den_a23 == 0 ||
                            den_a24 == 0 || den_a31 == 0 || den_a32 == 0 || den_a33 == 0 ||
                            den_a34 == 0 || den_a41 == 0 || den_a42 == 0 || den_a43 == 0 ||
                            den_a44 == 0) {
                        // The toast tells the user that the denominator cannot be zero.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Leaves the handler without building products or navigating; the fields
                        // keep this click's values until the next click overwrites them.
                        return;
                    }


                    //calculo de proucto
                    long r11= MatrizKAProducto4x4Fragment.this.num_k*MatrizKAProducto4x4Fragment.this.num_a11, den_r11= MatrizKAProducto4x4Fragment.this.den_k*MatrizKAProducto4x4Fragment.this.den_a11,
                            r12= MatrizKAProducto4x4Fragment.this.num_k*MatrizKAProducto4x4Fragment.this.num_a12, den_r12= MatrizKAProducto4x4Fragment.this.den_k*MatrizKAProducto4x4Fragment.this.den_a12,
                            r13= MatrizKAProducto4x4Fragment.this.num_k*MatrizKAProducto4x4Fragment.this.num_a13, den_r13= MatrizKAProducto4x4Fragment.this.den_k*MatrizKAProducto4x4Fragment.this.den_a13,
                            r14= MatrizKAProducto4x4Fragment.this.num_k*MatrizKAProducto4x4Fragment.this.num_a14, den_r14= MatrizKAProducto4x4Fragment.this.den_k*MatrizKAProducto4x4Fragment.this.den_a14,
                            r21= MatrizKAProducto4x4Fragment.this.num_k*MatrizKAProducto4x4Fragment.this.num_a21, den_r21= MatrizKAProducto4x4Fragment.this.den_k*MatrizKAProducto4x4Fragment.this.den_a21,
                            r22= MatrizKAProducto4x4Fragment.this.num_k*MatrizKAProducto4x4Fragment.this.num_a22, den_r22= MatrizKAProducto4x4Fragment.this.den_k*MatrizKAProducto4x4Fragment.this.den_a22,
                            r23= MatrizKAProducto4x4Fragment.this.num_k*MatrizKAProducto4x4Fragment.this.num_a23, den_r23= MatrizKAProducto4x4Fragment.this.den_k*MatrizKAProducto4x4Fragment.this.den_a23,
                            r24= MatrizKAProducto4x4Fragment.this.num_k*MatrizKAProducto4x4Fragment.this.num_a24, den_r24= MatrizKAProducto4x4Fragment.this.den_k*MatrizKAProducto4x4Fragment.this.den_a24,
                            r31= MatrizKAProducto4x4Fragment.this.num_k*MatrizKAProducto4x4Fragment.this.num_a31, den_r31= MatrizKAProducto4x4Fragment.this.den_k*MatrizKAProducto4x4Fragment.this.den_a31,
                            r32= MatrizKAProducto4x4Fragment.this.num_k*MatrizKAProducto4x4Fragment.this.num_a32, den_r32= MatrizKAProducto4x4Fragment.this.den_k*MatrizKAProducto4x4Fragment.this.den_a32,
                            r33= MatrizKAProducto4x4Fragment.this.num_k*MatrizKAProducto4x4Fragment.this.num_a33, den_r33= MatrizKAProducto4x4Fragment.this.den_k*MatrizKAProducto4x4Fragment.this.den_a33,
                            r34= MatrizKAProducto4x4Fragment.this.num_k*MatrizKAProducto4x4Fragment.this.num_a34, den_r34= MatrizKAProducto4x4Fragment.this.den_k*MatrizKAProducto4x4Fragment.this.den_a34,
                            r41= MatrizKAProducto4x4Fragment.this.num_k*MatrizKAProducto4x4Fragment.this.num_a41, den_r41= MatrizKAProducto4x4Fragment.this.den_k*MatrizKAProducto4x4Fragment.this.den_a41,
                            r42= MatrizKAProducto4x4Fragment.this.num_k*MatrizKAProducto4x4Fragment.this.num_a42, den_r42= MatrizKAProducto4x4Fragment.this.den_k*MatrizKAProducto4x4Fragment.this.den_a42,
                            r43= MatrizKAProducto4x4Fragment.this.num_k*MatrizKAProducto4x4Fragment.this.num_a43, den_r43= MatrizKAProducto4x4Fragment.this.den_k*MatrizKAProducto4x4Fragment.this.den_a43,
                            r44= MatrizKAProducto4x4Fragment.this.num_k*MatrizKAProducto4x4Fragment.this.num_a44, den_r44= MatrizKAProducto4x4Fragment.this.den_k*MatrizKAProducto4x4Fragment.this.den_a44;


                    // Each product is also evaluated as a double, only to decide whether it is a
                    // whole number. The exact numerator and denominator kept in r and den_r are
                    // what the fraction branch reduces.
                    double p11= (double) r11/den_r11, p12= (double) r12/den_r12, p13= (double) r13/den_r13, p14= (double) r14/den_r14, p21= (double) r21/den_r21,
                            p22= (double) r22/den_r22, p23= (double) r23/den_r23, p24= (double) r24/den_r24, p31= (double) r31/den_r31, p32= (double) r32/den_r32, p33= (double) r33/den_r33,
                            p34= (double) r34/den_r34, p41= (double) r41/den_r41, p42= (double) r42/den_r42, p43= (double) r43/den_r43, p44= (double) r44/den_r44;

                    //verificar si sera entero o fraccion R11
                    if(p11==Math.round(p11)){
                        // Reached when k times a11 is a whole number. r11 is num_k*num_a11 and
                        // den_r11 is den_k*den_a11, both unreduced, so k = 2/3 and a11 = 3/2 give
                        // 6/6, p11 = 1.0, and "1" is stored. A zero product also lands here, since
                        // 0.0 equals its rounding.
                        String numero= df.format(p11);
                        result.putString("r11",numero);
                    }else{
                        // The fraction is reduced by its greatest common divisor. The four
                        // branches cover each sign pairing of a nonzero numerator and denominator;
                        // a zero numerator never gets here because it gives a whole result.
                        if(r11>0 && den_r11>0){
                            // Both positive: Euclid's algorithm on the larger and smaller value.
                            // For 6/4, dividend 6 and remainder 4; the first pass gives res 4,
                            // remainder 2, dividend 4; the second gives res 2, remainder 0; so the
                            // gcd is 2 and the result is 3/2.
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r11, den_r11); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r11, den_r11);
                            do{ MatrizKAProducto4x4Fragment.this.res = MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder = MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend = MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // Dividing both parts by the gcd puts the fraction in lowest terms
                            // with a positive denominator.
                            MatrizKAProducto4x4Fragment.this.numR11 = String.valueOf(r11 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR11 = String.valueOf(den_r11 / MatrizKAProducto4x4Fragment.this.res);
                        } else if (r11 < 0 && den_r11 < 0) {
                            // Both negative: the loop runs on absolute values, because Java's %
                            // keeps the sign of its left operand and would feed negative
                            // remainders into the loop.
                            long abs_res = Math.abs(r11), abs_den= Math.abs(den_r11);
                            MatrizKAProducto4x4Fragment.this.dividend =Math.max(abs_res, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // Dividing by the negated gcd flips both signs, so -6/-4 is shown as
                            // 3/2.
                            MatrizKAProducto4x4Fragment.this.numR11 = String.valueOf(r11 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR11 = String.valueOf(den_r11 / -MatrizKAProducto4x4Fragment.this.res);
                        }else if (r11 > 0 && den_r11 < 0) {
                            // Positive over negative: only the denominator needs its absolute
                            // value for the loop.
                            long abs_den= Math.abs(den_r11);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r11, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r11, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // Dividing by -gcd moves the minus sign onto the numerator: 6/-4
                            // becomes -3/2.
                            MatrizKAProducto4x4Fragment.this.numR11 = String.valueOf(r11 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR11 = String.valueOf(den_r11 / -MatrizKAProducto4x4Fragment.this.res);
                        } else if (r11 < 0 && den_r11 > 0) {
                            // Negative over positive: the sign already sits on the numerator, so
                            // dividing by +gcd keeps it there, and -6/4 becomes -3/2.
                            long abs_res = Math.abs(r11);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(abs_res, den_r11); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, den_r11);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            MatrizKAProducto4x4Fragment.this.numR11 = String.valueOf(r11 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR11 = String.valueOf(den_r11 / MatrizKAProducto4x4Fragment.this.res);
                        }
                        // Stored as numerator, slash, denominator, the same shape the input fields
                        // accept, such as "-3/2".
                        result.putString("r11", MatrizKAProducto4x4Fragment.this.numR11 + "/" + MatrizKAProducto4x4Fragment.this.denR11);
                    }
                    //R12
                    if(p12==Math.round(p12)){
                        // For r12, k = 1/3 with a12 = 6 gives 6/3, p12 = 2.0, so "2" is stored.
                        String numero= df.format(p12);
                        result.putString("r12",numero);
                    }else{
                        // With k = 1/2 and a12 = 5 the product is 5/2, and p12 = 2.5 is not whole,
                        // so this branch reduces it.
                        if(r12>0 && den_r12>0){
                            // For 5/2: dividend 5 and remainder 2; pass one gives res 2 and
                            // remainder 1; pass two gives res 1 and remainder 0, so the gcd is 1
                            // and the text stays "5/2".
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r12, den_r12); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r12, den_r12);
                            do{ MatrizKAProducto4x4Fragment.this.res = MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder = MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend = MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            MatrizKAProducto4x4Fragment.this.numR12 = String.valueOf(r12 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR12 = String.valueOf(den_r12 / MatrizKAProducto4x4Fragment.this.res);
                        }else if (r12 < 0 && den_r12 < 0) {
                            // r12 and den_r12 are both negative when an odd number of minus signs
                            // lands in each part, for example k = -1/-2 with a12 = 3 gives -3/-2.
                            long abs_res = Math.abs(r12), abs_den= Math.abs(den_r12);
                            MatrizKAProducto4x4Fragment.this.dividend =Math.max(abs_res, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // -3/-2 divided by -1 shows as 3/2, so a doubly negative input never
                            // shows two minus signs.
                            MatrizKAProducto4x4Fragment.this.numR12 = String.valueOf(r12 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR12 = String.valueOf(den_r12 / -MatrizKAProducto4x4Fragment.this.res);
                        }else if (r12 > 0 && den_r12 < 0) {
                            // A positive numerator with a negative denominator arises from inputs
                            // like k = 1/-2 and a12 = 3, giving 3/-2.
                            long abs_den= Math.abs(den_r12);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r12, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r12, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // 3/-2 divided by -1 gives 3 over -1... and -2 over -1, so the stored
                            // text is "-3/2".
                            MatrizKAProducto4x4Fragment.this.numR12 = String.valueOf(r12 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR12 = String.valueOf(den_r12 / -MatrizKAProducto4x4Fragment.this.res);
                        } else if (r12 < 0 && den_r12 > 0) {
                            // A negative numerator over a positive denominator, such as -3/2,
                            // needs no sign change.
                            long abs_res = Math.abs(r12);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(abs_res, den_r12); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, den_r12);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            MatrizKAProducto4x4Fragment.this.numR12 = String.valueOf(r12 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR12 = String.valueOf(den_r12 / MatrizKAProducto4x4Fragment.this.res);
                        }
                        // r12 is stored as reduced text, with any minus sign on the numerator.
                        result.putString("r12", MatrizKAProducto4x4Fragment.this.numR12 + "/" + MatrizKAProducto4x4Fragment.this.denR12);
                    }
                    //R13
                    if(p13==Math.round(p13)){
                        // For r13, k = 4/3 with a13 = 3/4 gives 12/12, p13 = 1.0, and "1" is
                        // stored.
                        String numero= df.format(p13);
                        result.putString("r13",numero);
                    }else{
                        // k = 3/4 with a13 = 2/3 gives 6/12 and p13 = 0.5, so r13 is reduced here.
                        if(r13>0 && den_r13>0){
                            // For 6/12: dividend 12 and remainder 6; the first pass gives res 6
                            // and remainder 0, so the gcd is 6 and r13 becomes 1/2.
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r13, den_r13); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r13, den_r13);
                            do{ MatrizKAProducto4x4Fragment.this.res = MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder = MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend = MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            MatrizKAProducto4x4Fragment.this.numR13 = String.valueOf(r13 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR13 = String.valueOf(den_r13 / MatrizKAProducto4x4Fragment.this.res);
                        }else if (r13 < 0 && den_r13 < 0) {
                            // Both parts negative: their absolute values go into the loop, and the
                            // sign is handled after.
                            long abs_res = Math.abs(r13), abs_den= Math.abs(den_r13);
                            MatrizKAProducto4x4Fragment.this.dividend =Math.max(abs_res, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // Dividing by the negated gcd makes both parts positive.
                            MatrizKAProducto4x4Fragment.this.numR13 = String.valueOf(r13 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR13 = String.valueOf(den_r13 / -MatrizKAProducto4x4Fragment.this.res);
                        }else if (r13 > 0 && den_r13 < 0) {
                            // Positive over negative for r13: the absolute denominator is used in
                            // the loop.
                            long abs_den= Math.abs(den_r13);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r13, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r13, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // The negated gcd moves the minus sign to the numerator.
                            MatrizKAProducto4x4Fragment.this.numR13 = String.valueOf(r13 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR13 = String.valueOf(den_r13 / -MatrizKAProducto4x4Fragment.this.res);
                        } else if (r13 < 0 && den_r13 > 0) {
                            // Negative over positive for r13: the loop runs on the numerator's
                            // absolute value.
                            long abs_res = Math.abs(r13);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(abs_res, den_r13); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, den_r13);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // Dividing by the positive gcd keeps the minus on the numerator.
                            MatrizKAProducto4x4Fragment.this.numR13 = String.valueOf(r13 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR13 = String.valueOf(den_r13 / MatrizKAProducto4x4Fragment.this.res);
                        }
                        // r13 is stored in num/den form.
                        result.putString("r13", MatrizKAProducto4x4Fragment.this.numR13 + "/" + MatrizKAProducto4x4Fragment.this.denR13);
                    }

                    //R14
                    if(p14==Math.round(p14)){
                        // For r14, k = 2 with a14 = "0.5" (stored as 1/2) gives 2/2, so "1" is
                        // stored.
                        String numero= df.format(p14);
                        result.putString("r14",numero);
                    }else{
                        // k = "0.5" (1/2) with a14 = 7 gives 7/2, p14 = 3.5, so the reduction
                        // runs.
                        if(r14>0 && den_r14>0){
                            // For 7/2: dividend 7 and remainder 2; res 2 and remainder 1, then res
                            // 1 and remainder 0, so the gcd is 1 and r14 is "7/2".
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r14, den_r14); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r14, den_r14);
                            do{ MatrizKAProducto4x4Fragment.this.res = MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder = MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend = MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            MatrizKAProducto4x4Fragment.this.numR14 = String.valueOf(r14 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR14 = String.valueOf(den_r14 / MatrizKAProducto4x4Fragment.this.res);
                        }else if (r14 < 0 && den_r14 < 0) {
                            // Both negative: the loop needs positive operands, so absolute values
                            // are taken first.
                            long abs_res = Math.abs(r14), abs_den= Math.abs(den_r14);
                            MatrizKAProducto4x4Fragment.this.dividend =Math.max(abs_res, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // Dividing by -gcd turns -7/-2 into 7/2.
                            MatrizKAProducto4x4Fragment.this.numR14 = String.valueOf(r14 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR14 = String.valueOf(den_r14 / -MatrizKAProducto4x4Fragment.this.res);
                        }else if (r14 > 0 && den_r14 < 0) {
                            // Positive over negative: only the denominator's magnitude enters the
                            // loop.
                            long abs_den= Math.abs(den_r14);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r14, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r14, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // 7/-2 is stored as -7/2.
                            MatrizKAProducto4x4Fragment.this.numR14 = String.valueOf(r14 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR14 = String.valueOf(den_r14 / -MatrizKAProducto4x4Fragment.this.res);
                        } else if (r14 < 0 && den_r14 > 0) {
                            // Negative over positive: the numerator's magnitude enters the loop.
                            long abs_res = Math.abs(r14);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(abs_res, den_r14); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, den_r14);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // Dividing by the positive gcd leaves -7/2 as it is.
                            MatrizKAProducto4x4Fragment.this.numR14 = String.valueOf(r14 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR14 = String.valueOf(den_r14 / MatrizKAProducto4x4Fragment.this.res);
                        }
                        // r14 is stored as text in num/den form.
                        result.putString("r14", MatrizKAProducto4x4Fragment.this.numR14 + "/" + MatrizKAProducto4x4Fragment.this.denR14);
                    }

                    //R21
                    if(p21==Math.round(p21)){
                        // For r21, k = -2 with a21 = 1/2 gives -2/2, p21 = -1.0, and "-1" is
                        // stored.
                        String numero= df.format(p21);
                        result.putString("r21",numero);
                    }else{
                        // k = -2/3 with a21 = 1/4 gives -2/12, so r21 goes to the
                        // negative-over-positive branch below.
                        if(r21>0 && den_r21>0){
                            // Both positive for r21; the same Euclid loop reduces it.
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r21, den_r21); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r21, den_r21);
                            do{ MatrizKAProducto4x4Fragment.this.res = MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder = MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend = MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            MatrizKAProducto4x4Fragment.this.numR21 = String.valueOf(r21 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR21 = String.valueOf(den_r21 / MatrizKAProducto4x4Fragment.this.res);
                        }else if (r21 < 0 && den_r21 < 0) {
                            // Both negative for r21: absolute values are taken first.
                            long abs_res = Math.abs(r21), abs_den= Math.abs(den_r21);
                            MatrizKAProducto4x4Fragment.this.dividend =Math.max(abs_res, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // Dividing by -gcd leaves both parts positive.
                            MatrizKAProducto4x4Fragment.this.numR21 = String.valueOf(r21 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR21 = String.valueOf(den_r21 / -MatrizKAProducto4x4Fragment.this.res);
                        }else if (r21 > 0 && den_r21 < 0) {
                            // Positive over negative for r21: the denominator's magnitude enters
                            // the loop.
                            long abs_den= Math.abs(den_r21);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r21, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r21, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // The negated gcd puts the minus sign on the numerator.
                            MatrizKAProducto4x4Fragment.this.numR21 = String.valueOf(r21 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR21 = String.valueOf(den_r21 / -MatrizKAProducto4x4Fragment.this.res);
                        } else if (r21 < 0 && den_r21 > 0) {
                            // Worked case -2/12: abs gives 2, dividend 12 and remainder 2; the
                            // first pass gives res 2 and remainder 0, so the gcd is 2.
                            long abs_res = Math.abs(r21);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(abs_res, den_r21); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, den_r21);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // -2/2 is -1 and 12/2 is 6, so r21 is "-1/6".
                            MatrizKAProducto4x4Fragment.this.numR21 = String.valueOf(r21 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR21 = String.valueOf(den_r21 / MatrizKAProducto4x4Fragment.this.res);
                        }
                        // r21 is stored in num/den form.
                        result.putString("r21", MatrizKAProducto4x4Fragment.this.numR21 + "/" + MatrizKAProducto4x4Fragment.this.denR21);
                    }

                    //R22
                    if(p22==Math.round(p22)){
                        // For r22, k = 3 with a22 = 2/3 gives 6/3, p22 = 2.0, and "2" is stored.
                        String numero= df.format(p22);
                        result.putString("r22",numero);
                    }else{
                        // k = 2/-3 with a22 = 1/2 gives 2/-6, which lands in the
                        // positive-over-negative branch below.
                        if(r22>0 && den_r22>0){
                            // Both positive for r22; the parts are reduced by their gcd.
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r22, den_r22); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r22, den_r22);
                            do{ MatrizKAProducto4x4Fragment.this.res = MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder = MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend = MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            MatrizKAProducto4x4Fragment.this.numR22 = String.valueOf(r22 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR22 = String.valueOf(den_r22 / MatrizKAProducto4x4Fragment.this.res);
                        }else if (r22 < 0 && den_r22 < 0) {
                            // Both negative for r22: the magnitudes go into the loop.
                            long abs_res = Math.abs(r22), abs_den= Math.abs(den_r22);
                            MatrizKAProducto4x4Fragment.this.dividend =Math.max(abs_res, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // The negated gcd makes both parts positive.
                            MatrizKAProducto4x4Fragment.this.numR22 = String.valueOf(r22 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR22 = String.valueOf(den_r22 / -MatrizKAProducto4x4Fragment.this.res);
                        }else if (r22 > 0 && den_r22 < 0) {
                            // Worked case 2/-6: abs gives 6, dividend 6 and remainder 2; the first
                            // pass gives res 2 and remainder 0, so the gcd is 2.
                            long abs_den= Math.abs(den_r22);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r22, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r22, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // 2 / -2 is -1 and -6 / -2 is 3, so r22 is "-1/3".
                            MatrizKAProducto4x4Fragment.this.numR22 = String.valueOf(r22 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR22 = String.valueOf(den_r22 / -MatrizKAProducto4x4Fragment.this.res);
                        } else if (r22 < 0 && den_r22 > 0) {
                            // Negative over positive for r22: the sign stays on the numerator.
                            long abs_res = Math.abs(r22);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(abs_res, den_r22); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, den_r22);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            MatrizKAProducto4x4Fragment.this.numR22 = String.valueOf(r22 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR22 = String.valueOf(den_r22 / MatrizKAProducto4x4Fragment.this.res);
                        }
                        // r22 is stored in num/den form.
                        result.putString("r22", MatrizKAProducto4x4Fragment.this.numR22 + "/" + MatrizKAProducto4x4Fragment.this.denR22);
                    }

                    //R23
                    if(p23==Math.round(p23)){
                        // For r23, k = 1/2 with a23 = 4 gives 4/2, p23 = 2.0, and "2" is stored.
                        String numero= df.format(p23);
                        result.putString("r23",numero);
                    }else{
                        // k = -3/-4 with a23 = 2 gives -6/-4, which lands in the both-negative
                        // branch below.
                        if(r23>0 && den_r23>0){
                            // Both positive for r23; a plain gcd reduction.
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r23, den_r23); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r23, den_r23);
                            do{ MatrizKAProducto4x4Fragment.this.res = MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder = MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend = MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            MatrizKAProducto4x4Fragment.this.numR23 = String.valueOf(r23 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR23 = String.valueOf(den_r23 / MatrizKAProducto4x4Fragment.this.res);
                        }else if (r23 < 0 && den_r23 < 0) {
                            // Worked case -6/-4: magnitudes 6 and 4, with dividend 6 and remainder
                            // 4; then res 4 and remainder 2; then res 2 and remainder 0, so the
                            // gcd is 2.
                            long abs_res = Math.abs(r23), abs_den= Math.abs(den_r23);
                            MatrizKAProducto4x4Fragment.this.dividend =Math.max(abs_res, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // -6 / -2 is 3 and -4 / -2 is 2, so r23 is "3/2".
                            MatrizKAProducto4x4Fragment.this.numR23 = String.valueOf(r23 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR23 = String.valueOf(den_r23 / -MatrizKAProducto4x4Fragment.this.res);
                        }else if (r23 > 0 && den_r23 < 0) {
                            // Positive over negative for r23: the denominator's magnitude enters
                            // the loop.
                            long abs_den= Math.abs(den_r23);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r23, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r23, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // The minus sign moves onto the numerator.
                            MatrizKAProducto4x4Fragment.this.numR23 = String.valueOf(r23 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR23 = String.valueOf(den_r23 / -MatrizKAProducto4x4Fragment.this.res);
                        } else if (r23 < 0 && den_r23 > 0) {
                            // Negative over positive for r23: the numerator's magnitude enters the
                            // loop.
                            long abs_res = Math.abs(r23);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(abs_res, den_r23); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, den_r23);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            MatrizKAProducto4x4Fragment.this.numR23 = String.valueOf(r23 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR23 = String.valueOf(den_r23 / MatrizKAProducto4x4Fragment.this.res);
                        }
                        // r23 is stored in num/den form.
                        result.putString("r23", MatrizKAProducto4x4Fragment.this.numR23 + "/" + MatrizKAProducto4x4Fragment.this.denR23);
                    }

                    //R24
                    if(p24==Math.round(p24)){
                        // For r24, k = 4 with a24 = "0.25" (stored as 1/4) gives 4/4, so "1" is
                        // stored.
                        String numero= df.format(p24);
                        result.putString("r24",numero);
                    }else{
                        // k = 3 with a24 = "0.25" gives 3/4 and p24 = 0.75, so r24 is reduced.
                        if(r24>0 && den_r24>0){
                            // For 3/4: dividend 4 and remainder 3; res 3 and remainder 1; res 1
                            // and remainder 0, so the gcd is 1 and r24 is "3/4".
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r24, den_r24); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r24, den_r24);
                            do{ MatrizKAProducto4x4Fragment.this.res = MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder = MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend = MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            MatrizKAProducto4x4Fragment.this.numR24 = String.valueOf(r24 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR24 = String.valueOf(den_r24 / MatrizKAProducto4x4Fragment.this.res);
                        }else if (r24 < 0 && den_r24 < 0) {
                            // Both negative for r24: the magnitudes go into the loop.
                            long abs_res = Math.abs(r24), abs_den= Math.abs(den_r24);
                            MatrizKAProducto4x4Fragment.this.dividend =Math.max(abs_res, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // Dividing by -gcd leaves both parts positive.
                            MatrizKAProducto4x4Fragment.this.numR24 = String.valueOf(r24 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR24 = String.valueOf(den_r24 / -MatrizKAProducto4x4Fragment.this.res);
                        }else if (r24 > 0 && den_r24 < 0) {
                            // Positive over negative for r24: the denominator's magnitude enters
                            // the loop.
                            long abs_den= Math.abs(den_r24);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r24, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r24, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // The negated gcd moves the minus sign to the numerator.
                            MatrizKAProducto4x4Fragment.this.numR24 = String.valueOf(r24 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR24 = String.valueOf(den_r24 / -MatrizKAProducto4x4Fragment.this.res);
                        } else if (r24 < 0 && den_r24 > 0) {
                            // Negative over positive for r24: the numerator's magnitude enters the
                            // loop.
                            long abs_res = Math.abs(r24);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(abs_res, den_r24); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, den_r24);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            MatrizKAProducto4x4Fragment.this.numR24 = String.valueOf(r24 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR24 = String.valueOf(den_r24 / MatrizKAProducto4x4Fragment.this.res);
                        }
                        // r24 is stored in num/den form.
                        result.putString("r24", MatrizKAProducto4x4Fragment.this.numR24 + "/" + MatrizKAProducto4x4Fragment.this.denR24);
                    }
                    //R31
                    if(p31==Math.round(p31)){
                        // For r31, k = 6 with a31 = 1/6 gives 6/6, so "1" is stored.
                        String numero= df.format(p31);
                        result.putString("r31",numero);
                    }else{
                        // k = 4 with a31 = 1/6 gives 4/6 and p31 is about 0.667, so r31 is
                        // reduced.
                        if(r31>0 && den_r31>0){
                            // For 4/6: dividend 6 and remainder 4; res 4 and remainder 2; res 2
                            // and remainder 0, so the gcd is 2 and r31 becomes 2/3.
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r31, den_r31); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r31, den_r31);
                            do{ MatrizKAProducto4x4Fragment.this.res = MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder = MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend = MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            MatrizKAProducto4x4Fragment.this.numR31 = String.valueOf(r31 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR31 = String.valueOf(den_r31 / MatrizKAProducto4x4Fragment.this.res);
                        }else if (r31 < 0 && den_r31 < 0) {
                            // Both negative for r31: absolute values go into the loop.
                            long abs_res = Math.abs(r31), abs_den= Math.abs(den_r31);
                            MatrizKAProducto4x4Fragment.this.dividend =Math.max(abs_res, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // Dividing by -gcd makes both parts positive.
                            MatrizKAProducto4x4Fragment.this.numR31 = String.valueOf(r31 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR31 = String.valueOf(den_r31 / -MatrizKAProducto4x4Fragment.this.res);
                        }else if (r31 > 0 && den_r31 < 0) {
                            // Positive over negative for r31: the denominator's magnitude enters
                            // the loop.
                            long abs_den= Math.abs(den_r31);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r31, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r31, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // The minus sign moves onto the numerator.
                            MatrizKAProducto4x4Fragment.this.numR31 = String.valueOf(r31 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR31 = String.valueOf(den_r31 / -MatrizKAProducto4x4Fragment.this.res);
                        } else if (r31 < 0 && den_r31 > 0) {
                            // Negative over positive for r31: the numerator's magnitude enters the
                            // loop.
                            long abs_res = Math.abs(r31);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(abs_res, den_r31); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, den_r31);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            MatrizKAProducto4x4Fragment.this.numR31 = String.valueOf(r31 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR31 = String.valueOf(den_r31 / MatrizKAProducto4x4Fragment.this.res);
                        }
                        // r31 is stored in num/den form.
                        result.putString("r31", MatrizKAProducto4x4Fragment.this.numR31 + "/" + MatrizKAProducto4x4Fragment.this.denR31);
                    }
                    //R32
                    if(p32==Math.round(p32)){
                        // For r32, k = 1/3 with a32 = 9 gives 9/3, p32 = 3.0, and "3" is stored
                        // without any reduction.
                        String numero= df.format(p32);
                        result.putString("r32",numero);
                    }else{
                        // k = 1/2 with a32 = 1/3 gives 1/6, so r32 is reduced here.
                        if(r32>0 && den_r32>0){
                            // For 1/6: dividend 6 and remainder 1; the first pass gives res 1 and
                            // remainder 0, so the gcd is 1 and r32 stays "1/6".
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r32, den_r32); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r32, den_r32);
                            do{ MatrizKAProducto4x4Fragment.this.res = MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder = MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend = MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            MatrizKAProducto4x4Fragment.this.numR32 = String.valueOf(r32 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR32 = String.valueOf(den_r32 / MatrizKAProducto4x4Fragment.this.res);
                        }else if (r32 < 0 && den_r32 < 0) {
                            // Both negative for r32: the magnitudes go into the loop.
                            long abs_res = Math.abs(r32), abs_den= Math.abs(den_r32);
                            MatrizKAProducto4x4Fragment.this.dividend =Math.max(abs_res, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // The negated gcd leaves both parts positive.
                            MatrizKAProducto4x4Fragment.this.numR32 = String.valueOf(r32 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR32 = String.valueOf(den_r32 / -MatrizKAProducto4x4Fragment.this.res);
                        }else if (r32 > 0 && den_r32 < 0) {
                            // Positive over negative for r32: the denominator's magnitude enters
                            // the loop.
                            long abs_den= Math.abs(den_r32);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r32, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r32, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // The minus sign moves onto the numerator.
                            MatrizKAProducto4x4Fragment.this.numR32 = String.valueOf(r32 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR32 = String.valueOf(den_r32 / -MatrizKAProducto4x4Fragment.this.res);
                        } else if (r32 < 0 && den_r32 > 0) {
                            // Negative over positive for r32: the numerator's magnitude enters the
                            // loop.
                            long abs_res = Math.abs(r32);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(abs_res, den_r32); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, den_r32);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            MatrizKAProducto4x4Fragment.this.numR32 = String.valueOf(r32 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR32 = String.valueOf(den_r32 / MatrizKAProducto4x4Fragment.this.res);
                        }
                        // r32 is stored in num/den form.
                        result.putString("r32", MatrizKAProducto4x4Fragment.this.numR32 + "/" + MatrizKAProducto4x4Fragment.this.denR32);
                    }

                    //R33
                    if(p33==Math.round(p33)){
                        // For r33, k = 5/2 with a33 = 2/5 gives 10/10, so "1" is stored.
                        String numero= df.format(p33);
                        result.putString("r33",numero);
                    }else{
                        // k = 5/2 with a33 = 3/10 gives 15/20, so r33 is reduced.
                        if(r33>0 && den_r33>0){
                            // For 15/20: dividend 20 and remainder 15; res 15 and remainder 5; res
                            // 5 and remainder 0, so the gcd is 5 and r33 becomes 3/4.
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r33, den_r33); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r33, den_r33);
                            do{ MatrizKAProducto4x4Fragment.this.res = MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder = MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend = MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            MatrizKAProducto4x4Fragment.this.numR33 = String.valueOf(r33 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR33 = String.valueOf(den_r33 / MatrizKAProducto4x4Fragment.this.res);
                        }else if (r33 < 0 && den_r33 < 0) {
                            // Both negative for r33: the magnitudes go into the loop.
                            long abs_res = Math.abs(r33), abs_den= Math.abs(den_r33);
                            MatrizKAProducto4x4Fragment.this.dividend =Math.max(abs_res, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // Dividing by -gcd makes both parts positive.
                            MatrizKAProducto4x4Fragment.this.numR33 = String.valueOf(r33 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR33 = String.valueOf(den_r33 / -MatrizKAProducto4x4Fragment.this.res);
                        }else if (r33 > 0 && den_r33 < 0) {
                            // Positive over negative for r33: the denominator's magnitude enters
                            // the loop.
                            long abs_den= Math.abs(den_r33);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r33, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r33, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // The minus sign moves onto the numerator.
                            MatrizKAProducto4x4Fragment.this.numR33 = String.valueOf(r33 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR33 = String.valueOf(den_r33 / -MatrizKAProducto4x4Fragment.this.res);
                        } else if (r33 < 0 && den_r33 > 0) {
                            // Negative over positive for r33: the numerator's magnitude enters the
                            // loop.
                            long abs_res = Math.abs(r33);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(abs_res, den_r33); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, den_r33);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            MatrizKAProducto4x4Fragment.this.numR33 = String.valueOf(r33 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR33 = String.valueOf(den_r33 / MatrizKAProducto4x4Fragment.this.res);
                        }
                        // r33 is stored in num/den form.
                        result.putString("r33", MatrizKAProducto4x4Fragment.this.numR33 + "/" + MatrizKAProducto4x4Fragment.this.denR33);
                    }
                    //R34
                    if(p34==Math.round(p34)){
                        // For r34, k = 7 with a34 = -1/7 gives -7/7, p34 = -1.0, and "-1" is
                        // stored.
                        String numero= df.format(p34);
                        result.putString("r34",numero);
                    }else{
                        // k = 2 with a34 = 1/4 gives 2/4 and p34 = 0.5, so r34 is reduced.
                        if(r34>0 && den_r34>0){
                            // For 2/4: dividend 4 and remainder 2; the first pass gives res 2 and
                            // remainder 0, so the gcd is 2 and r34 becomes 1/2.
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r34, den_r34); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r34, den_r34);
                            do{ MatrizKAProducto4x4Fragment.this.res = MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder = MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend = MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            MatrizKAProducto4x4Fragment.this.numR34 = String.valueOf(r34 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR34 = String.valueOf(den_r34 / MatrizKAProducto4x4Fragment.this.res);
                        }else if (r34 < 0 && den_r34 < 0) {
                            // Both negative for r34: the magnitudes go into the loop.
                            long abs_res = Math.abs(r34), abs_den= Math.abs(den_r34);
                            MatrizKAProducto4x4Fragment.this.dividend =Math.max(abs_res, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // Dividing by -gcd leaves both parts positive.
                            MatrizKAProducto4x4Fragment.this.numR34 = String.valueOf(r34 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR34 = String.valueOf(den_r34 / -MatrizKAProducto4x4Fragment.this.res);
                        }else if (r34 > 0 && den_r34 < 0) {
                            // Positive over negative for r34: the denominator's magnitude enters
                            // the loop.
                            long abs_den= Math.abs(den_r34);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r34, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r34, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // The minus sign moves onto the numerator.
                            MatrizKAProducto4x4Fragment.this.numR34 = String.valueOf(r34 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR34 = String.valueOf(den_r34 / -MatrizKAProducto4x4Fragment.this.res);
                        } else if (r34 < 0 && den_r34 > 0) {
                            // Negative over positive for r34: the numerator's magnitude enters the
                            // loop.
                            long abs_res = Math.abs(r34);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(abs_res, den_r34); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, den_r34);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            MatrizKAProducto4x4Fragment.this.numR34 = String.valueOf(r34 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR34 = String.valueOf(den_r34 / MatrizKAProducto4x4Fragment.this.res);
                        }
                        // r34 is stored in num/den form.
                        result.putString("r34", MatrizKAProducto4x4Fragment.this.numR34 + "/" + MatrizKAProducto4x4Fragment.this.denR34);
                    }
                    //R41
                    if(p41==Math.round(p41)){
                        // For r41, k = "1.5" (3/2) with a41 = 2/3 gives 6/6, so "1" is stored.
                        String numero= df.format(p41);
                        result.putString("r41",numero);
                    }else{
                        // k = "1.5" with a41 = "1.5", both stored as 3/2, gives 9/4 and p41 =
                        // 2.25, so r41 is reduced.
                        if(r41>0 && den_r41>0){
                            // For 9/4: dividend 9 and remainder 4; res 4 and remainder 1; res 1
                            // and remainder 0, so the gcd is 1 and r41 is "9/4".
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r41, den_r41); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r41, den_r41);
                            do{ MatrizKAProducto4x4Fragment.this.res = MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder = MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend = MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            MatrizKAProducto4x4Fragment.this.numR41 = String.valueOf(r41 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR41 = String.valueOf(den_r41 / MatrizKAProducto4x4Fragment.this.res);
                        }else if (r41 < 0 && den_r41 < 0) {
                            // Both negative for r41: the magnitudes go into the loop.
                            long abs_res = Math.abs(r41), abs_den= Math.abs(den_r41);
                            MatrizKAProducto4x4Fragment.this.dividend =Math.max(abs_res, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // Dividing by -gcd makes both parts positive.
                            MatrizKAProducto4x4Fragment.this.numR41 = String.valueOf(r41 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR41 = String.valueOf(den_r41 / -MatrizKAProducto4x4Fragment.this.res);
                        }else if (r41 > 0 && den_r41 < 0) {
                            // Positive over negative for r41: the denominator's magnitude enters
                            // the loop.
                            long abs_den= Math.abs(den_r41);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r41, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r41, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // The minus sign moves onto the numerator.
                            MatrizKAProducto4x4Fragment.this.numR41 = String.valueOf(r41 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR41 = String.valueOf(den_r41 / -MatrizKAProducto4x4Fragment.this.res);
                        } else if (r41 < 0 && den_r41 > 0) {
                            // Negative over positive for r41: the numerator's magnitude enters the
                            // loop.
                            long abs_res = Math.abs(r41);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(abs_res, den_r41); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, den_r41);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            MatrizKAProducto4x4Fragment.this.numR41 = String.valueOf(r41 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR41 = String.valueOf(den_r41 / MatrizKAProducto4x4Fragment.this.res);
                        }
                        // r41 is stored in num/den form.
                        result.putString("r41", MatrizKAProducto4x4Fragment.this.numR41 + "/" + MatrizKAProducto4x4Fragment.this.denR41);
                    }
                    //R42
                    if(p42==Math.round(p42)){
                        // For r42, k = -1/2 with a42 = -2 gives 2/2, so "1" is stored; the two
                        // minus signs cancel in the long product.
                        String numero= df.format(p42);
                        result.putString("r42",numero);
                    }else{
                        // k = -1/2 with a42 = -1/3 gives 1/6, positive in both parts, so this
                        // branch applies.
                        if(r42>0 && den_r42>0){
                            // For 1/6: dividend 6 and remainder 1; the first pass ends with
                            // remainder 0 and a gcd of 1, so r42 is "1/6".
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r42, den_r42); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r42, den_r42);
                            do{ MatrizKAProducto4x4Fragment.this.res = MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder = MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend = MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            MatrizKAProducto4x4Fragment.this.numR42 = String.valueOf(r42 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR42 = String.valueOf(den_r42 / MatrizKAProducto4x4Fragment.this.res);
                        }else if (r42 < 0 && den_r42 < 0) {
                            // Both negative for r42: the magnitudes go into the loop.
                            long abs_res = Math.abs(r42), abs_den= Math.abs(den_r42);
                            MatrizKAProducto4x4Fragment.this.dividend =Math.max(abs_res, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // The negated gcd leaves both parts positive.
                            MatrizKAProducto4x4Fragment.this.numR42 = String.valueOf(r42 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR42 = String.valueOf(den_r42 / -MatrizKAProducto4x4Fragment.this.res);
                        }else if (r42 > 0 && den_r42 < 0) {
                            // Positive over negative for r42: the denominator's magnitude enters
                            // the loop.
                            long abs_den= Math.abs(den_r42);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r42, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r42, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // The minus sign moves onto the numerator.
                            MatrizKAProducto4x4Fragment.this.numR42 = String.valueOf(r42 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR42 = String.valueOf(den_r42 / -MatrizKAProducto4x4Fragment.this.res);
                        } else if (r42 < 0 && den_r42 > 0) {
                            // Negative over positive for r42: the numerator's magnitude enters the
                            // loop.
                            long abs_res = Math.abs(r42);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(abs_res, den_r42); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, den_r42);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            MatrizKAProducto4x4Fragment.this.numR42 = String.valueOf(r42 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR42 = String.valueOf(den_r42 / MatrizKAProducto4x4Fragment.this.res);
                        }
                        // r42 is stored in num/den form.
                        result.putString("r42", MatrizKAProducto4x4Fragment.this.numR42 + "/" + MatrizKAProducto4x4Fragment.this.denR42);
                    }
                    //r43
                    if(p43==Math.round(p43)){
                        // For r43, k = 2 with a43 = 5/-5 gives 10/-5, p43 = -2.0, and "-2" is
                        // stored.
                        String numero= df.format(p43);
                        result.putString("r43",numero);
                    }else{
                        // k = 2/5 with a43 = 5/-4 gives 10/-20, which lands in the
                        // positive-over-negative branch below.
                        if(r43>0 && den_r43>0){
                            // Both positive for r43; a plain gcd reduction.
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r43, den_r43); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r43, den_r43);
                            do{ MatrizKAProducto4x4Fragment.this.res = MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder = MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend = MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            MatrizKAProducto4x4Fragment.this.numR43 = String.valueOf(r43 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR43 = String.valueOf(den_r43 / MatrizKAProducto4x4Fragment.this.res);
                        }else if (r43 < 0 && den_r43 < 0) {
                            // Both negative for r43: the magnitudes go into the loop.
                            long abs_res = Math.abs(r43), abs_den= Math.abs(den_r43);
                            MatrizKAProducto4x4Fragment.this.dividend =Math.max(abs_res, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // Dividing by -gcd makes both parts positive.
                            MatrizKAProducto4x4Fragment.this.numR43 = String.valueOf(r43 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR43 = String.valueOf(den_r43 / -MatrizKAProducto4x4Fragment.this.res);
                        }else if (r43 > 0 && den_r43 < 0) {
                            // Worked case 10/-20: abs gives 20, dividend 20 and remainder 10; the
                            // first pass gives res 10 and remainder 0, so the gcd is 10.
                            long abs_den= Math.abs(den_r43);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r43, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r43, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // 10 / -10 is -1 and -20 / -10 is 2, so r43 is "-1/2".
                            MatrizKAProducto4x4Fragment.this.numR43 = String.valueOf(r43 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR43 = String.valueOf(den_r43 / -MatrizKAProducto4x4Fragment.this.res);
                        } else if (r43 < 0 && den_r43 > 0) {
                            // Negative over positive for r43: the numerator's magnitude enters the
                            // loop.
                            long abs_res = Math.abs(r43);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(abs_res, den_r43); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, den_r43);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            MatrizKAProducto4x4Fragment.this.numR43 = String.valueOf(r43 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR43 = String.valueOf(den_r43 / MatrizKAProducto4x4Fragment.this.res);
                        }
                        // r43 is stored in num/den form.
                        result.putString("r43", MatrizKAProducto4x4Fragment.this.numR43 + "/" + MatrizKAProducto4x4Fragment.this.denR43);
                    }
                    //R44
                    if(p44==Math.round(p44)) {
                        // For r44, k = 3 with a44 = 1/3 gives 3/3, so "1" is stored.
                        String numero = df.format(p44);
                        result.putString("r44", numero);
                    }else{
                        // k = 1/-3 with a44 = -2 gives -2/-3, which lands in the both-negative
                        // branch below.
                        if(r44>0 && den_r44>0){
                            // Both positive for r44; a plain gcd reduction.
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r44, den_r44); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r44, den_r44);
                            do{ MatrizKAProducto4x4Fragment.this.res = MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder = MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend = MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            MatrizKAProducto4x4Fragment.this.numR44 = String.valueOf(r44 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR44 = String.valueOf(den_r44 / MatrizKAProducto4x4Fragment.this.res);
                        }else if (r44 < 0 && den_r44 < 0) {
                            // Worked case -2/-3: magnitudes 2 and 3, with dividend 3 and remainder
                            // 2; then res 2 and remainder 1; then res 1 and remainder 0, so the
                            // gcd is 1.
                            long abs_res = Math.abs(r44), abs_den= Math.abs(den_r44);
                            MatrizKAProducto4x4Fragment.this.dividend =Math.max(abs_res, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // -2 / -1 is 2 and -3 / -1 is 3, so r44 is "2/3".
                            MatrizKAProducto4x4Fragment.this.numR44 = String.valueOf(r44 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR44 = String.valueOf(den_r44 / -MatrizKAProducto4x4Fragment.this.res);
                        }else if (r44 > 0 && den_r44 < 0) {
                            // Positive over negative for r44: the denominator's magnitude enters
                            // the loop.
                            long abs_den= Math.abs(den_r44);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(r44, abs_den); MatrizKAProducto4x4Fragment.this.remainder = Math.min(r44, abs_den);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            // The minus sign moves onto the numerator.
                            MatrizKAProducto4x4Fragment.this.numR44 = String.valueOf(r44 / -MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR44 = String.valueOf(den_r44 / -MatrizKAProducto4x4Fragment.this.res);
                        } else if (r44 < 0 && den_r44 > 0) {
                            // Negative over positive for r44: the numerator's magnitude enters the
                            // loop.
                            long abs_res = Math.abs(r44);
                            MatrizKAProducto4x4Fragment.this.dividend = Math.max(abs_res, den_r44); MatrizKAProducto4x4Fragment.this.remainder = Math.min(abs_res, den_r44);
                            do{ MatrizKAProducto4x4Fragment.this.res =MatrizKAProducto4x4Fragment.this.remainder; MatrizKAProducto4x4Fragment.this.remainder =MatrizKAProducto4x4Fragment.this.dividend % MatrizKAProducto4x4Fragment.this.remainder;
                                MatrizKAProducto4x4Fragment.this.dividend =MatrizKAProducto4x4Fragment.this.res;
                            }while(MatrizKAProducto4x4Fragment.this.remainder!=0);
                            MatrizKAProducto4x4Fragment.this.numR44 = String.valueOf(r44 / MatrizKAProducto4x4Fragment.this.res);
                            MatrizKAProducto4x4Fragment.this.denR44 = String.valueOf(den_r44 / MatrizKAProducto4x4Fragment.this.res);
                        }
                        // r44 is the last of the sixteen keys; once it is written, the bundle
                        // holds every rIJ string and goes to the navigate call that follows.
                        result.putString("r44", MatrizKAProducto4x4Fragment.this.numR44 + "/" + MatrizKAProducto4x4Fragment.this.denR44);
                    }
                    //navegar a la proxima pantalla

                    navController.navigate(R.id.flecha_4x4Aresultado,result);

                }catch (NumberFormatException e) {
                    // Any NumberFormatException from the parsing step lands here, including an
                    // empty field, no navigation happens, and the toast asks the user to enter all
                    // the values.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }
}
