/*
 * Adds two 4x2 matrices of fractions typed into sixteen text fields and sends the reduced sums to
 * another screen. Each field is wired to an in-app keyboard view: touching a field points that
 * view's input connection at it, and the system keyboard is kept hidden. Pressing the calculate
 * button reads every field and parses each entry as an integer, a "num/den" fraction or a decimal
 * turned into a fraction, storing the parts in the num_ and den_ fields. It then adds matching
 * cells by cross-multiplication. Whole sums go into a Bundle as plain numbers and other sums as
 * reduced "num/den" strings, and the handler navigates with that Bundle. A parse failure or a zero
 * denominator shows a toast instead, and no navigation happens.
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
 * The parse results and working values are fields shared by the one click handler, so values from
 * one press stay in them until a later press overwrites them.
 */
public class MatrizAB4x2Fragment extends Fragment {
    /**
     * Reduced numerator and denominator text for each result cell. The sign branches below set
     * them, and each pair is read once to build that cell's "num/den" string; whole results never
     * touch them.
     */
    String numR11, denR11, numR12, denR12, numR21, denR21, numR22, denR22, numR31, denR31, numR32, denR32, numR41, denR41, numR42, denR42;
    /**
     * Numerators of the A cells, named by row then column, so a31 is row 3, column 1. Each press
     * reparses every one of them before any sum uses it.
     */
    long num_a11 = 0, num_a12 = 0, num_a21 = 0, num_a22 = 0, num_a31 = 0, num_a32 = 0, num_a41 = 0, num_a42 = 0;
    /**
     * Denominators of the A cells. The integer branch sets 1 and the decimal branch at least 2;
     * only the "num/den" branch can set 0 or a negative value, and the later zero check and sign
     * cases deal with those.
     */
    long den_a11 = 0, den_a12 = 0, den_a21 = 0, den_a22 = 0, den_a31 = 0, den_a32 = 0, den_a41 = 0, den_a42 = 0;
    /**
     * Numerators of the B cells, parsed by the same rules as A, so each B cell lines up with the A
     * cell in the same row and column.
     */
    long num_b11 = 0, num_b12 = 0, num_b21 = 0, num_b22 = 0, num_b31 = 0, num_b32 = 0, num_b41 = 0, num_b42 = 0;
    /**
     * Denominators of the B cells, with the same possible ranges as the A denominators.
     */
    long den_b11 = 0, den_b12 = 0, den_b21 = 0, den_b22 = 0, den_b31 = 0, den_b32 = 0, den_b41 = 0, den_b42 = 0;
    /**
     * Trial denominator for the decimal search. It must be 1 when a search starts, because the
     * loop increments before it tests. Each decimal branch puts it back to 1 after use, so no
     * search starts from an earlier cell's result.
     */
    float denFr = 1;
    /**
     * Working values of the Euclid loop, shared by all eight reductions. Each reduction sets a and
     * b afresh before looping, and res ends with the divisor used to reduce that cell.
     */
    long a = 0, b = 0, res = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the layout without attaching it, because the fragment manager adds the returned
        // view to the container itself.
        return inflater.inflate(R.layout.fragment_matriz_ab4x2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up from the inflated view, so the fragment has to sit inside a navigation host.
        // The click handler uses it to move to the result screen.
        final NavController navController = Navigation.findNavController(view);
        // Each press runs the whole read, parse, add and reduce sequence in the listener set
        // further down.
        Button bt_calcular = view.findViewById(R.id.bt_calcular);
        //matriz a values
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);
        EditText et_a31 = view.findViewById(R.id.et_a31);
        EditText et_a32 = view.findViewById(R.id.et_a32);
        EditText et_a41 = view.findViewById(R.id.et_a41);
        EditText et_a42 = view.findViewById(R.id.et_a42);

        //matriz b valores
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b22 = view.findViewById(R.id.et_b22);
        EditText et_b31 = view.findViewById(R.id.et_b31);
        EditText et_b32 = view.findViewById(R.id.et_b32);
        EditText et_b41 = view.findViewById(R.id.et_b41);
        EditText et_b42 = view.findViewById(R.id.et_b42);

        // One keyboard view serves all sixteen fields. It writes into whichever field was touched
        // last, because each touch replaces its input connection.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // each field uses the in-app keyboard instead of the system one
        EditText eta11 = et_a11;
        // Sets the content type that input connections created from this field will report,
        // leaving the field's other state unchanged.
        eta11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Keeps the system soft keyboard from opening when the field gains focus, so the in-app
        // keyboard is the way to type here.
        eta11.setShowSoftInputOnFocus(false);
        // Redirects the shared keyboard to this field whenever the field is touched.
        eta11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs for every motion event of a touch, not only the first one, so the keyboard
                // is re-pointed on each event. The new EditorInfo is filled in by the field while
                // it builds a connection to its own text.
                InputConnection connection = eta11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(connection);
                // Returning false leaves the event unconsumed, so the field still handles the
                // touch itself, taking focus and placing the cursor.
                return false;
            }
        });

        // Row 1, column 2 of A, wired exactly like the field above.
        EditText eta12 = et_a12;
        eta12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        eta12.setShowSoftInputOnFocus(false);
        eta12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection connection = eta12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(connection);
                return false;
            }
        });

        // Row 2, column 1 of A, same wiring; a tap here takes the keyboard away from whichever
        // field had it before.
        EditText eta21 = et_a21;
        eta21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        eta21.setShowSoftInputOnFocus(false);
        eta21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection connection = eta21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(connection);
                return false;
            }
        });
        // Row 2, column 2 of A, same wiring.
        EditText eta22 = et_a22;
        eta22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        eta22.setShowSoftInputOnFocus(false);
        eta22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection connection = eta22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(connection);
                return false;
            }
        });
        // Row 3, column 1 of A, same wiring.
        EditText eta31 = et_a31;
        eta31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        eta31.setShowSoftInputOnFocus(false);
        eta31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection connection = eta31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(connection);
                return false;
            }
        });
        // Row 3, column 2 of A, same wiring.
        EditText eta32 = et_a32;
        eta32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        eta32.setShowSoftInputOnFocus(false);
        eta32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection connection = eta32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(connection);
                return false;
            }
        });
        // Row 4, column 1 of A, same wiring.
        EditText eta41 = et_a41;
        eta41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        eta41.setShowSoftInputOnFocus(false);
        eta41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection connection = eta41.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(connection);
                return false;
            }
        });
        // Row 4, column 2 of A, the last field of the first matrix.
        EditText eta42 = et_a42;
        eta42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        eta42.setShowSoftInputOnFocus(false);
        eta42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection connection = eta42.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(connection);
                return false;
            }
        });
        // Row 1, column 1 of B. The eight B fields share the same keyboard view and are wired the
        // same way as the A fields.
        EditText etb11 = et_b11;
        etb11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        etb11.setShowSoftInputOnFocus(false);
        etb11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection connection = etb11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(connection);
                return false;
            }
        });
        // Row 1, column 2 of B, same wiring.
        EditText etb12 = et_b12;
        etb12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        etb12.setShowSoftInputOnFocus(false);
        etb12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection connection = etb12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(connection);
                return false;
            }
        });
        // Row 2, column 1 of B, same wiring.
        EditText etb21 = et_b21;
        etb21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        etb21.setShowSoftInputOnFocus(false);
        etb21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection connection = etb21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(connection);
                return false;
            }
        });
        // Row 2, column 2 of B, same wiring.
        EditText etb22 = et_b22;
        etb22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        etb22.setShowSoftInputOnFocus(false);
        etb22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection connection = etb22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(connection);
                return false;
            }
        });
        // Row 3, column 1 of B, same wiring.
        EditText etb31 = et_b31;
        etb31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        etb31.setShowSoftInputOnFocus(false);
        etb31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection connection = etb31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(connection);
                return false;
            }
        });
        // Row 3, column 2 of B, same wiring.
        EditText etb32 = et_b32;
        etb32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        etb32.setShowSoftInputOnFocus(false);
        etb32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection connection = etb32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(connection);
                return false;
            }
        });
        // Row 4, column 1 of B, same wiring.
        EditText etb41 = et_b41;
        etb41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        etb41.setShowSoftInputOnFocus(false);
        etb41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection connection = etb41.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(connection);
                return false;
            }
        });
        // Row 4, column 2 of B, the last of the sixteen fields.
        EditText etb42 = et_b42;
        etb42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        etb42.setShowSoftInputOnFocus(false);
        etb42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection connection = etb42.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(connection);
                return false;
            }
        });

        // On each press the handler reads all sixteen texts and parses them into the num_ and den_
        // fields. It then rejects zero denominators, adds cell by cell, formats each sum and
        // navigates. If any step throws NumberFormatException, the press ends with a toast
        // instead.
        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unreduced sum of each cell pair, as numerator and denominator; these exist only
                // for one press.
                long snum_r11, sden_r11, snum_r12, sden_r12, snum_r21, sden_r21, snum_r22, sden_r22, snum_r31, sden_r31, snum_r32, sden_r32, snum_r41, sden_r41, snum_r42, sden_r42;
                // Only NumberFormatException is caught. That covers the parseLong and parseFloat
                // calls on empty or malformed text.
                try {
                    // Collects one string per result cell under the keys r11 to r42. It leaves
                    // this screen only if every cell was filled.
                    Bundle bundleR4X2r = new Bundle();
                    // The pattern allows at most one fraction digit and forces no zeros. It is
                    // applied only to whole sums, so 2.0 prints as "2" and -3.0 as "-3".
                    DecimalFormat df1 = new DecimalFormat("#.#");
                    // The texts are read when the button is pressed, so they reflect the latest
                    // keyboard input.
                    String a11 = eta11.getText().toString();
                    String a12 = eta12.getText().toString();
                    String a21 = eta21.getText().toString();
                    String a22 = eta22.getText().toString();
                    String a31 = eta31.getText().toString();
                    String a32 = eta32.getText().toString();
                    String a41 = eta41.getText().toString();
                    String a42 = eta42.getText().toString();

                    // The B texts are read the same way.
                    String b11 = etb11.getText().toString();
                    String b12 = etb12.getText().toString();
                    String b21 = etb21.getText().toString();
                    String b22 = etb22.getText().toString();
                    String b31 = etb31.getText().toString();
                    String b32 = etb32.getText().toString();
                    String b41 = etb41.getText().toString();
                    String b42 = etb42.getText().toString();

                    // Each value is read as "num/den", as a decimal (turned into a fraction
                    // by searching the smallest denominator that makes it whole) or as an integer
                    if(a11.contains("/")){
                        // Everything before the first slash becomes the numerator and everything
                        // after it the denominator. So "3/4" gives 3 and 4, and "-3/4" gives -3
                        // and 4.
                        String a11num = eta11.getText().toString().substring(0, eta11.getText().toString().indexOf("/"));
                        String a11den = eta11.getText().toString().substring(eta11.getText().toString().indexOf("/") + 1);
                        num_a11 = Long.parseLong(a11num);
                        den_a11 = Long.parseLong(a11den);
                    }else if(a11.contains(".")){
                        // Reached only when the text has no slash; "1.5" parses to 1.5.
                        float a11decimal = Float.parseFloat(a11);
                        // Tries denominators 2, 3, 4 and so on until value times denFr is whole.
                        // It also stops once adding 1 no longer changes the float denFr, which
                        // happens at 2^24, and that bounds the loop.
                        do{
                            // denFr is raised before the first test, so the first denominator
                            // tried is 2. For 1.5 the loop stops at once, because 1.5*2 = 3 is
                            // whole.
                            denFr += 1;
                        }while(!(a11decimal*denFr == Math.rint(a11decimal*denFr)) && denFr + 1 != denFr);
                        // After the loop, value*denFr is whole (unless denFr stopped growing), so
                        // rounding only changes its type.
                        // For example, 0.25*4 = 1.
                        num_a11 = Math.round((double) (a11decimal*denFr));
                        // denFr holds a whole number here, so rounding only converts it to long.
                        den_a11 = Math.round(denFr);
                        // Restores the starting value for the next decimal cell.
                        denFr = 1;
                    }else{
                        // Plain integer text. An empty field also lands here, and parseLong throws
                        // on it, so a blank cell ends the press with the toast.
                        num_a11 = Long.parseLong(a11);
                        den_a11 = 1;
                    }
                    // Row 1, column 2 of A, parsed by the same three branches. Text with two
                    // slashes, such as "1/2/3", leaves "2/3" as the denominator, and parseLong
                    // rejects that.
                    if(a12.contains("/")){
                        String a12num = eta12.getText().toString().substring(0, eta12.getText().toString().indexOf("/"));
                        String a12den = eta12.getText().toString().substring(eta12.getText().toString().indexOf("/") + 1);
                        num_a12 = Long.parseLong(a12num);
                        den_a12 = Long.parseLong(a12den);
                    }else if(a12.contains(".")){
                        float a12decimal = Float.parseFloat(a12);
                        do{
                            denFr += 1;
                        }while(!(a12decimal*denFr == Math.rint(a12decimal*denFr)) && denFr + 1 != denFr);
                        num_a12 = Math.round((double) (a12decimal*denFr));
                        den_a12 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_a12 = Long.parseLong(a12);
                        den_a12 = 1;
                    }
                    // Row 2, column 1 of A. A sign may sit on either part, so "1/-2" gives a
                    // denominator of -2, which the sign cases after the sum handle.
                    if(a21.contains("/")){
                        String a21num = eta21.getText().toString().substring(0, eta21.getText().toString().indexOf("/"));
                        String a21den = eta21.getText().toString().substring(eta21.getText().toString().indexOf("/") + 1);
                        num_a21 = Long.parseLong(a21num);
                        den_a21 = Long.parseLong(a21den);
                    }else if(a21.contains(".")){
                        float a21decimal = Float.parseFloat(a21);
                        do{
                            denFr += 1;
                        }while(!(a21decimal*denFr == Math.rint(a21decimal*denFr)) && denFr + 1 != denFr);
                        num_a21 = Math.round((double) (a21decimal*denFr));
                        den_a21 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_a21 = Long.parseLong(a21);
                        den_a21 = 1;
                    }
                    // Row 2, column 2 of A. Spaces are not trimmed, and parseLong rejects text
                    // such as " 3".
                    if(a22.contains("/")){
                        String a22num = eta22.getText().toString().substring(0, eta22.getText().toString().indexOf("/"));
                        String a22den = eta22.getText().toString().substring(eta22.getText().toString().indexOf("/") + 1);
                        num_a22 = Long.parseLong(a22num);
                        den_a22 = Long.parseLong(a22den);
                    }else if(a22.contains(".")){
                        float a22decimal = Float.parseFloat(a22);
                        do{
                            denFr += 1;
                        }while(!(a22decimal*denFr == Math.rint(a22decimal*denFr)) && denFr + 1 != denFr);
                        num_a22 = Math.round((double) (a22decimal*denFr));
                        den_a22 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_a22 = Long.parseLong(a22);
                        den_a22 = 1;
                    }
                    // Row 3, column 1 of A. "1.2/3" contains a slash, so it takes the fraction
                    // branch and fails at parseLong("1.2") instead of being read as a decimal.
                    if(a31.contains("/")){
                        String a31num = eta31.getText().toString().substring(0, eta31.getText().toString().indexOf("/"));
                        String a31den = eta31.getText().toString().substring(eta31.getText().toString().indexOf("/") + 1);
                        num_a31 = Long.parseLong(a31num);
                        den_a31 = Long.parseLong(a31den);
                    }else if(a31.contains(".")){
                        float a31decimal = Float.parseFloat(a31);
                        do{
                            denFr += 1;
                        }while(!(a31decimal*denFr == Math.rint(a31decimal*denFr)) && denFr + 1 != denFr);
                        num_a31 = Math.round((double) (a31decimal*denFr));
                        den_a31 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_a31 = Long.parseLong(a31);
                        den_a31 = 1;
                    }
                    // Row 3, column 2 of A. A negative decimal keeps its sign in the numerator:
                    // "-0.5" stops at denFr 2 with -0.5*2 = -1, giving -1/2.
                    if(a32.contains("/")){
                        String a32num = eta32.getText().toString().substring(0, eta32.getText().toString().indexOf("/"));
                        String a32den = eta32.getText().toString().substring(eta32.getText().toString().indexOf("/") + 1);
                        num_a32 = Long.parseLong(a32num);
                        den_a32 = Long.parseLong(a32den);
                    }else if(a32.contains(".")){
                        float a32decimal = Float.parseFloat(a32);
                        do{
                            denFr += 1;
                        }while(!(a32decimal*denFr == Math.rint(a32decimal*denFr)) && denFr + 1 != denFr);
                        num_a32 = Math.round((double) (a32decimal*denFr));
                        den_a32 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_a32 = Long.parseLong(a32);
                        den_a32 = 1;
                    }
                    // Row 4, column 1 of A. A whole number typed with a point, such as "3.0",
                    // still starts the search at 2 and comes out as 6/2, which has the same value.
                    if(a41.contains("/")){
                        String a41num = eta41.getText().toString().substring(0, eta41.getText().toString().indexOf("/"));
                        String a41den = eta41.getText().toString().substring(eta41.getText().toString().indexOf("/") + 1);
                        num_a41 = Long.parseLong(a41num);
                        den_a41 = Long.parseLong(a41den);
                    }else if(a41.contains(".")){
                        float a41decimal = Float.parseFloat(a41);
                        do{
                            denFr += 1;
                        }while(!(a41decimal*denFr == Math.rint(a41decimal*denFr)) && denFr + 1 != denFr);
                        num_a41 = Math.round((double) (a41decimal*denFr));
                        den_a41 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_a41 = Long.parseLong(a41);
                        den_a41 = 1;
                    }
                    // Row 4, column 2 of A. parseFloat accepts ".5" and "5.", so both reach the
                    // decimal branch and give 1/2 and 10/2.
                    if(a42.contains("/")){
                        String a42num = eta42.getText().toString().substring(0, eta42.getText().toString().indexOf("/"));
                        String a42den = eta42.getText().toString().substring(eta42.getText().toString().indexOf("/") + 1);
                        num_a42 = Long.parseLong(a42num);
                        den_a42 = Long.parseLong(a42den);
                    }else if(a42.contains(".")){
                        float a42decimal = Float.parseFloat(a42);
                        do{
                            denFr += 1;
                        }while(!(a42decimal*denFr == Math.rint(a42decimal*denFr)) && denFr + 1 != denFr);
                        num_a42 = Math.round((double) (a42decimal*denFr));
                        den_a42 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_a42 = Long.parseLong(a42);
                        den_a42 = 1;
                    }
                    // First B cell. The B cells go through the same three branches and fill num_b
                    // and den_b.
                    if(b11.contains("/")){
                        String b11num = etb11.getText().toString().substring(0, etb11.getText().toString().indexOf("/"));
                        String b11den = etb11.getText().toString().substring(etb11.getText().toString().indexOf("/") + 1);
                        num_b11 = Long.parseLong(b11num);
                        den_b11 = Long.parseLong(b11den);
                    }else if(b11.contains(".")){
                        float b11decimal = Float.parseFloat(b11);
                        do{
                            denFr += 1;
                        }while(!(b11decimal*denFr == Math.rint(b11decimal*denFr)) && denFr + 1 != denFr);
                        num_b11 = Math.round((double) (b11decimal*denFr));
                        den_b11 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_b11 = Long.parseLong(b11);
                        den_b11 = 1;
                    }
                    // Row 1, column 2 of B. parseLong accepts a leading plus sign, so "+3" parses
                    // as 3.
                    if(b12.contains("/")){
                        String b12num = etb12.getText().toString().substring(0, etb12.getText().toString().indexOf("/"));
                        String b12den = etb12.getText().toString().substring(etb12.getText().toString().indexOf("/") + 1);
                        num_b12 = Long.parseLong(b12num);
                        den_b12 = Long.parseLong(b12den);
                    }else if(b12.contains(".")){
                        float b12decimal = Float.parseFloat(b12);
                        do{
                            denFr += 1;
                        }while(!(b12decimal*denFr == Math.rint(b12decimal*denFr)) && denFr + 1 != denFr);
                        num_b12 = Math.round((double) (b12decimal*denFr));
                        den_b12 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_b12 = Long.parseLong(b12);
                        den_b12 = 1;
                    }
                    // Row 2, column 1 of B. The substrings are taken from the field's text again,
                    // which matches b21 because both are read during the same press.
                    if(b21.contains("/")){
                        String b21num = etb21.getText().toString().substring(0, etb21.getText().toString().indexOf("/"));
                        String b21den = etb21.getText().toString().substring(etb21.getText().toString().indexOf("/") + 1);
                        num_b21 = Long.parseLong(b21num);
                        den_b21 = Long.parseLong(b21den);
                    }else if(b21.contains(".")){
                        float b21decimal = Float.parseFloat(b21);
                        do{
                            denFr += 1;
                        }while(!(b21decimal*denFr == Math.rint(b21decimal*denFr)) && denFr + 1 != denFr);
                        num_b21 = Math.round((double) (b21decimal*denFr));
                        den_b21 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_b21 = Long.parseLong(b21);
                        den_b21 = 1;
                    }
                    // Row 2, column 2 of B. Cells are parsed in order, so a failure here leaves
                    // the earlier cells updated and the later ones as they were; nothing is summed
                    // or sent either way.
                    if(b22.contains("/")){
                        String b22num = etb22.getText().toString().substring(0, etb22.getText().toString().indexOf("/"));
                        String b22den = etb22.getText().toString().substring(etb22.getText().toString().indexOf("/") + 1);
                        num_b22 = Long.parseLong(b22num);
                        den_b22 = Long.parseLong(b22den);
                    }else if(b22.contains(".")){
                        float b22decimal = Float.parseFloat(b22);
                        do{
                            denFr += 1;
                        }while(!(b22decimal*denFr == Math.rint(b22decimal*denFr)) && denFr + 1 != denFr);
                        num_b22 = Math.round((double) (b22decimal*denFr));
                        den_b22 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_b22 = Long.parseLong(b22);
                        den_b22 = 1;
                    }
                    // Row 3, column 1 of B. "1/0" parses without error here; the zero check after
                    // parsing catches it.
                    if(b31.contains("/")){
                        String b31num = etb31.getText().toString().substring(0, etb31.getText().toString().indexOf("/"));
                        String b31den = etb31.getText().toString().substring(etb31.getText().toString().indexOf("/") + 1);
                        num_b31 = Long.parseLong(b31num);
                        den_b31 = Long.parseLong(b31den);
                    }else if(b31.contains(".")){
                        float b31decimal = Float.parseFloat(b31);
                        do{
                            denFr += 1;
                        }while(!(b31decimal*denFr == Math.rint(b31decimal*denFr)) && denFr + 1 != denFr);
                        num_b31 = Math.round((double) (b31decimal*denFr));
                        den_b31 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_b31 = Long.parseLong(b31);
                        den_b31 = 1;
                    }
                    // Row 3, column 2 of B. Like every decimal result, its denominator is at least
                    // 2, so only the fraction branch can produce a zero or negative denominator.
                    if(b32.contains("/")){
                        String b32num = etb32.getText().toString().substring(0, etb32.getText().toString().indexOf("/"));
                        String b32den = etb32.getText().toString().substring(etb32.getText().toString().indexOf("/") + 1);
                        num_b32 = Long.parseLong(b32num);
                        den_b32 = Long.parseLong(b32den);
                    }else if(b32.contains(".")){
                        float b32decimal = Float.parseFloat(b32);
                        do{
                            denFr += 1;
                        }while(!(b32decimal*denFr == Math.rint(b32decimal*denFr)) && denFr + 1 != denFr);
                        num_b32 = Math.round((double) (b32decimal*denFr));
                        den_b32 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_b32 = Long.parseLong(b32);
                        den_b32 = 1;
                    }
                    // Row 4, column 1 of B, same rules.
                    if(b41.contains("/")){
                        String b41num = etb41.getText().toString().substring(0, etb41.getText().toString().indexOf("/"));
                        String b41den = etb41.getText().toString().substring(etb41.getText().toString().indexOf("/") + 1);
                        num_b41 = Long.parseLong(b41num);
                        den_b41 = Long.parseLong(b41den);
                    }else if(b41.contains(".")){
                        float b41decimal = Float.parseFloat(b41);
                        do{
                            denFr += 1;
                        }while(!(b41decimal*denFr == Math.rint(b41decimal*denFr)) && denFr + 1 != denFr);
                        num_b41 = Math.round((double) (b41decimal*denFr));
                        den_b41 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_b41 = Long.parseLong(b41);
                        den_b41 = 1;
                    }
                    // Row 4, column 2 of B. After this block all sixteen numerators and
                    // denominators are set for this press.
                    if(b42.contains("/")){
                        String b42num = etb42.getText().toString().substring(0, etb42.getText().toString().indexOf("/"));
                        String b42den = etb42.getText().toString().substring(etb42.getText().toString().indexOf("/") + 1);
                        num_b42 = Long.parseLong(b42num);
                        den_b42 = Long.parseLong(b42den);
                    }else if(b42.contains(".")){
                        float b42decimal = Float.parseFloat(b42);
                        do{
                            denFr += 1;
                        }while(!(b42decimal*denFr == Math.rint(b42decimal*denFr)) && denFr + 1 != denFr);
                        num_b42 = Math.round((double) (b42decimal*denFr));
                        den_b42 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_b42 = Long.parseLong(b42);
                        den_b42 = 1;
                    }

                    // Only the "num/den" branch can leave a zero here, as with "4/0". Checking
                    // before the sums keeps zero input denominators out of the divisions and
                    // Euclid loops below.
                    if (den_a11 == 0 || den_a12 == 0 || den_a21 == 0 || den_a22 == 0
                            || den_a31 == 0 || den_a32 == 0 || den_a41 == 0 || den_a42 == 0
                            || den_b11 == 0 || den_b12 == 0 || den_b21 == 0 || den_b22 == 0
                            || den_b31 == 0 || den_b32 == 0 || den_b41 == 0 || den_b42 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Returning leaves the fields as typed and skips navigation, so the user
                        // can correct the entry and press again.
                        return;
                    }

                    //SUMA DE Lineas con respecto a b-fila

                    snum_r11 = num_a11*den_b11 + num_b11*den_a11;
                    // Together with the numerator line above, this adds a/b + c/d as (a*d +
                    // c*b)/(b*d) without reducing. For example, 1/4 + 1/4 gives (1*4 + 1*4)/(4*4)
                    // = 8/16, which is reduced to 1/2 later.
                    sden_r11 = den_a11*den_b11;
                    // Cells are paired by position, A(1,2) with B(1,2), so the eight sums form the
                    // 4x2 matrix A + B.
                    snum_r12 = num_a12*den_b12 + num_b12*den_a12;
                    sden_r12 = den_a12*den_b12;
                    snum_r21 = num_a21*den_b21 + num_b21*den_a21;
                    sden_r21 = den_a21*den_b21;
                    snum_r22 = num_a22*den_b22 + num_b22*den_a22;
                    sden_r22 = den_a22*den_b22;
                    // When an input had a negative denominator, the sign of a sum can sit in its
                    // denominator; the formatting step below moves it to the numerator.
                    snum_r31 = num_a31*den_b31 + num_b31*den_a31;
                    sden_r31 = den_a31*den_b31;
                    snum_r32 = num_a32*den_b32 + num_b32*den_a32;
                    sden_r32 = den_a32*den_b32;
                    snum_r41 = num_a41*den_b41 + num_b41*den_a41;
                    sden_r41 = den_a41*den_b41;
                    snum_r42 = num_a42*den_b42 + num_b42*den_a42;
                    sden_r42 = den_a42*den_b42;

                    //Resultados, verificación de signos y simplificaciones XP/YP

                    double f_r11, f_r12, f_r21, f_r22, f_r31, f_r32, f_r41, f_r42;

                    // The double cast gives real division rather than long division, so 5/6 becomes
                    // 0.833 here instead of 0.
                    f_r11 = snum_r11/(double)sden_r11;
                    f_r12 = snum_r12/(double)sden_r12;
                    f_r21 = snum_r21/(double)sden_r21;
                    f_r22 = snum_r22/(double)sden_r22;
                    f_r31 = snum_r31/(double)sden_r31;
                    f_r32 = snum_r32/(double)sden_r32;
                    f_r41 = snum_r41/(double)sden_r41;
                    // These doubles only decide whether each sum is whole; the fractions shown
                    // come from the long parts.
                    f_r42 = snum_r42/(double)sden_r42;

                    //VERIFICAR CADA VALOR PARA BRINDAR LAS SIMPLIFICACIONES

                    if (f_r11 == Math.round(f_r11)) {
                        bundleR4X2r.putString("r11", df1.format(f_r11));
                    } else {
                        // The four sign cases cover each combination of a nonzero numerator with a
                        // nonzero denominator.
                        if (snum_r11 > 0 && sden_r11 > 0) {
                            // Euclid's algorithm: res ends up holding the gcd
                            a = Math.max(snum_r11, sden_r11);
                            b = Math.min(snum_r11, sden_r11);
                            // Trace for 10/4: a = 10 and b = 4. First pass: res = 4, b = 2, a = 4.
                            // Second pass: res = 2, b = 0. The divisor is 2, and the result is
                            // 5/2.
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // Both parts are positive, so dividing by the positive divisor keeps
                            // them positive.
                            numR11 = String.valueOf(snum_r11 / res);
                            denR11 = String.valueOf(sden_r11 / res);
                        } else if (snum_r11 < 0 && sden_r11 < 0) {
                            // Euclid runs on absolute values so the % steps work on positive
                            // operands; for -6/-4 the divisor of 6 and 4 is 2.
                            long abs_snum_r11 = Math.abs(snum_r11);
                            long abs_sden_r11 = Math.abs(sden_r11);
                            a = Math.max(abs_snum_r11, abs_sden_r11);
                            b = Math.min(abs_snum_r11, abs_sden_r11);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // Dividing both negatives by -res makes them positive, so -6/-4
                            // becomes 3/2.
                            numR11 = String.valueOf(snum_r11 / -res);
                            denR11 = String.valueOf(sden_r11 / -res);
                        } else if (snum_r11 > 0 && sden_r11 < 0) {
                            // Positive over negative, possible only when an input had a negative
                            // denominator, for example 3/-6.
                            long abs_sden_r11 = Math.abs(sden_r11);
                            // The larger of the two goes in a and the smaller in b
                            a = Math.max(snum_r11, abs_sden_r11);
                            b = Math.min(snum_r11, abs_sden_r11);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // Dividing by -res moves the minus sign to the numerator: 3/-6 with
                            // divisor 3 becomes -1/2.
                            numR11 = String.valueOf(snum_r11 / -res);
                            denR11 = String.valueOf(sden_r11 / -res);
                        } else if (snum_r11 < 0 && sden_r11 > 0) {
                            // Negative over positive, for example -10/4.
                            long abs_snum_r11 = Math.abs(snum_r11);
                            // The larger of the two goes in a and the smaller in b
                            a = Math.max(abs_snum_r11, sden_r11);
                            b = Math.min(abs_snum_r11, sden_r11);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // Dividing by the positive divisor keeps the minus sign on the
                            // numerator, so -10/4 becomes -5/2.
                            numR11 = String.valueOf(snum_r11 / res);
                            denR11 = String.valueOf(sden_r11 / res);
                        }
                        // Joins the reduced parts. After the sign cases the denominator is
                        // positive, so the text reads "-5/2" rather than "5/-2".
                        bundleR4X2r.putString("r11", numR11 + "/" + denR11);
                    }

                    // Row 1, column 2, with the same whole test, formatting and reduction as r11.
                    if (f_r12 == Math.round(f_r12)) {
                        bundleR4X2r.putString("r12", df1.format(f_r12));
                    } else {
                        // Trace for 3/9: a = 9 and b = 3. One pass gives res = 3 and b = 0, so the
                        // result is 1/3.
                        if (snum_r12 > 0 && sden_r12 > 0) {
                            a = Math.max(snum_r12, sden_r12);
                            b = Math.min(snum_r12, sden_r12);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(snum_r12 / res);
                            denR12 = String.valueOf(sden_r12 / res);
                        } else if (snum_r12 < 0 && sden_r12 < 0) {
                            // For -9/-12, Euclid on 9 and 12 gives 3, and dividing by -3 yields
                            // 3/4.
                            long abs_snum_r12 = Math.abs(snum_r12);
                            long abs_sden_r12 = Math.abs(sden_r12);
                            a = Math.max(abs_snum_r12, abs_sden_r12);
                            b = Math.min(abs_snum_r12, abs_sden_r12);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(snum_r12 / -res);
                            denR12 = String.valueOf(sden_r12 / -res);
                        } else if (snum_r12 > 0 && sden_r12 < 0) {
                            long abs_sden_r12 = Math.abs(sden_r12);
                            // The larger of the two goes in a and the smaller in b
                            a = Math.max(snum_r12, abs_sden_r12);
                            b = Math.min(snum_r12, abs_sden_r12);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // Same sign move as for r11: 2/-4 with divisor 2 becomes -1/2.
                            numR12 = String.valueOf(snum_r12 / -res);
                            denR12 = String.valueOf(sden_r12 / -res);
                        } else if (snum_r12 < 0 && sden_r12 > 0) {
                            long abs_snum_r12 = Math.abs(snum_r12);
                            // The larger of the two goes in a and the smaller in b
                            a = Math.max(abs_snum_r12, sden_r12);
                            b = Math.min(abs_snum_r12, sden_r12);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(snum_r12 / res);
                            denR12 = String.valueOf(sden_r12 / res);
                        }
                        bundleR4X2r.putString("r12", numR12 + "/" + denR12);
                    }
                    // Row 2, column 1, same steps.
                    if (f_r21 == Math.round(f_r21)) {
                        bundleR4X2r.putString("r21", df1.format(f_r21));
                    } else {
                        if (snum_r21 > 0 && sden_r21 > 0) {
                            // Trace for 14/21: a = 21 and b = 14. First pass: res = 14, b = 7, a =
                            // 14. Second pass: res = 7, b = 0. The result is 2/3.
                            a = Math.max(snum_r21, sden_r21);
                            b = Math.min(snum_r21, sden_r21);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(snum_r21 / res);
                            denR21 = String.valueOf(sden_r21 / res);
                        } else if (snum_r21 < 0 && sden_r21 < 0) {
                            long abs_snum_r21 = Math.abs(snum_r21);
                            long abs_sden_r21 = Math.abs(sden_r21);
                            a = Math.max(abs_snum_r21, abs_sden_r21);
                            b = Math.min(abs_snum_r21, abs_sden_r21);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(snum_r21 / -res);
                            denR21 = String.valueOf(sden_r21 / -res);
                        } else if (snum_r21 > 0 && sden_r21 < 0) {
                            long abs_sden_r21 = Math.abs(sden_r21);
                            // The larger of the two goes in a and the smaller in b
                            a = Math.max(snum_r21, abs_sden_r21);
                            b = Math.min(snum_r21, abs_sden_r21);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(snum_r21 / -res);
                            denR21 = String.valueOf(sden_r21 / -res);
                        } else if (snum_r21 < 0 && sden_r21 > 0) {
                            long abs_snum_r21 = Math.abs(snum_r21);
                            // The larger of the two goes in a and the smaller in b
                            a = Math.max(abs_snum_r21, sden_r21);
                            b = Math.min(abs_snum_r21, sden_r21);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // Negative numerator over positive denominator: -4/6 with divisor 2
                            // becomes -2/3.
                            numR21 = String.valueOf(snum_r21 / res);
                            denR21 = String.valueOf(sden_r21 / res);
                        }
                        bundleR4X2r.putString("r21", numR21 + "/" + denR21);
                    }
                    // Row 2, column 2, same steps. a, b and res are set again here, so the values
                    // left by r21 do not matter.
                    if (f_r22 == Math.round(f_r22)) {
                        bundleR4X2r.putString("r22", df1.format(f_r22));
                    } else {
                        if (snum_r22 > 0 && sden_r22 > 0) {
                            // When one part divides the other, as in 5/15, the first pass already
                            // leaves b at 0, and res is 5.
                            a = Math.max(snum_r22, sden_r22);
                            b = Math.min(snum_r22, sden_r22);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22 = String.valueOf(snum_r22 / res);
                            denR22 = String.valueOf(sden_r22 / res);
                        } else if (snum_r22 < 0 && sden_r22 < 0) {
                            long abs_snum_r22 = Math.abs(snum_r22);
                            long abs_sden_r22 = Math.abs(sden_r22);
                            a = Math.max(abs_snum_r22, abs_sden_r22);
                            b = Math.min(abs_snum_r22, abs_sden_r22);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22 = String.valueOf(snum_r22 / -res);
                            denR22 = String.valueOf(sden_r22 / -res);
                        } else if (snum_r22 > 0 && sden_r22 < 0) {
                            long abs_sden_r22 = Math.abs(sden_r22);
                            // The larger of the two goes in a and the smaller in b
                            a = Math.max(snum_r22, abs_sden_r22);
                            b = Math.min(snum_r22, abs_sden_r22);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22 = String.valueOf(snum_r22 / -res);
                            denR22 = String.valueOf(sden_r22 / -res);
                        } else if (snum_r22 < 0 && sden_r22 > 0) {
                            long abs_snum_r22 = Math.abs(snum_r22);
                            // The larger of the two goes in a and the smaller in b
                            a = Math.max(abs_snum_r22, sden_r22);
                            b = Math.min(abs_snum_r22, sden_r22);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22 = String.valueOf(snum_r22 / res);
                            denR22 = String.valueOf(sden_r22 / res);
                        }
                        bundleR4X2r.putString("r22", numR22 + "/" + denR22);
                    }
                    // Row 3, column 1, same steps.
                    if (f_r31 == Math.round(f_r31)) {
                        bundleR4X2r.putString("r31", df1.format(f_r31));
                    } else {
                        if (snum_r31 > 0 && sden_r31 > 0) {
                            // Trace for 12/18: a = 18 and b = 12. First pass: res = 12, b = 6, a =
                            // 12. Second pass: res = 6, b = 0. The result is 2/3.
                            a = Math.max(snum_r31, sden_r31);
                            b = Math.min(snum_r31, sden_r31);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR31 = String.valueOf(snum_r31 / res);
                            denR31 = String.valueOf(sden_r31 / res);
                        } else if (snum_r31 < 0 && sden_r31 < 0) {
                            long abs_snum_r31 = Math.abs(snum_r31);
                            long abs_sden_r31 = Math.abs(sden_r31);
                            a = Math.max(abs_snum_r31, abs_sden_r31);
                            b = Math.min(abs_snum_r31, abs_sden_r31);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // For -12/-18 the divisor is 6, and dividing by -6 gives 2/3.
                            numR31 = String.valueOf(snum_r31 / -res);
                            denR31 = String.valueOf(sden_r31 / -res);
                        } else if (snum_r31 > 0 && sden_r31 < 0) {
                            long abs_sden_r31 = Math.abs(sden_r31);
                            // The larger of the two goes in a and the smaller in b
                            a = Math.max(snum_r31, abs_sden_r31);
                            b = Math.min(snum_r31, abs_sden_r31);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR31 = String.valueOf(snum_r31 / -res);
                            denR31 = String.valueOf(sden_r31 / -res);
                        } else if (snum_r31 < 0 && sden_r31 > 0) {
                            long abs_snum_r31 = Math.abs(snum_r31);
                            // The larger of the two goes in a and the smaller in b
                            a = Math.max(abs_snum_r31, sden_r31);
                            b = Math.min(abs_snum_r31, sden_r31);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR31 = String.valueOf(snum_r31 / res);
                            denR31 = String.valueOf(sden_r31 / res);
                        }
                        bundleR4X2r.putString("r31", numR31 + "/" + denR31);
                    }
                    // Row 3, column 2, same steps.
                    if (f_r32 == Math.round(f_r32)) {
                        bundleR4X2r.putString("r32", df1.format(f_r32));
                    } else {
                        if (snum_r32 > 0 && sden_r32 > 0) {
                            a = Math.max(snum_r32, sden_r32);
                            b = Math.min(snum_r32, sden_r32);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // Coprime parts stay as they are: 7/3 ends with res = 1.
                            numR32 = String.valueOf(snum_r32 / res);
                            denR32 = String.valueOf(sden_r32 / res);
                        } else if (snum_r32 < 0 && sden_r32 < 0) {
                            long abs_snum_r32 = Math.abs(snum_r32);
                            long abs_sden_r32 = Math.abs(sden_r32);
                            a = Math.max(abs_snum_r32, abs_sden_r32);
                            b = Math.min(abs_snum_r32, abs_sden_r32);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR32 = String.valueOf(snum_r32 / -res);
                            denR32 = String.valueOf(sden_r32 / -res);
                        } else if (snum_r32 > 0 && sden_r32 < 0) {
                            long abs_sden_r32 = Math.abs(sden_r32);
                            // The larger of the two goes in a and the smaller in b
                            a = Math.max(snum_r32, abs_sden_r32);
                            b = Math.min(snum_r32, abs_sden_r32);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // Positive over negative, as in 9/-6: the divisor is 3, and the result
                            // is -3/2.
                            numR32 = String.valueOf(snum_r32 / -res);
                            denR32 = String.valueOf(sden_r32 / -res);
                        } else if (snum_r32 < 0 && sden_r32 > 0) {
                            long abs_snum_r32 = Math.abs(snum_r32);
                            // The larger of the two goes in a and the smaller in b
                            a = Math.max(abs_snum_r32, sden_r32);
                            b = Math.min(abs_snum_r32, sden_r32);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR32 = String.valueOf(snum_r32 / res);
                            denR32 = String.valueOf(sden_r32 / res);
                        }
                        bundleR4X2r.putString("r32", numR32 + "/" + denR32);
                    }
                    // Row 4, column 1, same steps.
                    if (f_r41 == Math.round(f_r41)) {
                        bundleR4X2r.putString("r41", df1.format(f_r41));
                    } else {
                        if (snum_r41 > 0 && sden_r41 > 0) {
                            a = Math.max(snum_r41, sden_r41);
                            b = Math.min(snum_r41, sden_r41);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // For 15/6 the loop runs 15 % 6 = 3, then 6 % 3 = 0, so the result is
                            // 5/2.
                            numR41 = String.valueOf(snum_r41 / res);
                            denR41 = String.valueOf(sden_r41 / res);
                        } else if (snum_r41 < 0 && sden_r41 < 0) {
                            long abs_snum_r41 = Math.abs(snum_r41);
                            long abs_sden_r41 = Math.abs(sden_r41);
                            a = Math.max(abs_snum_r41, abs_sden_r41);
                            b = Math.min(abs_snum_r41, abs_sden_r41);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR41 = String.valueOf(snum_r41 / -res);
                            denR41 = String.valueOf(sden_r41 / -res);
                        } else if (snum_r41 > 0 && sden_r41 < 0) {
                            long abs_sden_r41 = Math.abs(sden_r41);
                            // The larger of the two goes in a and the smaller in b
                            a = Math.max(snum_r41, abs_sden_r41);
                            b = Math.min(snum_r41, abs_sden_r41);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR41 = String.valueOf(snum_r41 / -res);
                            denR41 = String.valueOf(sden_r41 / -res);
                        } else if (snum_r41 < 0 && sden_r41 > 0) {
                            long abs_snum_r41 = Math.abs(snum_r41);
                            // The larger of the two goes in a and the smaller in b
                            a = Math.max(abs_snum_r41, sden_r41);
                            b = Math.min(abs_snum_r41, sden_r41);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // For -15/6 the divisor is 3, and the result is -5/2.
                            numR41 = String.valueOf(snum_r41 / res);
                            denR41 = String.valueOf(sden_r41 / res);
                        }
                        bundleR4X2r.putString("r41", numR41 + "/" + denR41);
                    }
                    // Row 4, column 2, the last cell. After it, all eight keys hold a string.
                    if (f_r42 == Math.round(f_r42)) {
                        bundleR4X2r.putString("r42", df1.format(f_r42));
                    } else {
                        if (snum_r42 > 0 && sden_r42 > 0) {
                            a = Math.max(snum_r42, sden_r42);
                            b = Math.min(snum_r42, sden_r42);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // For 20/8 the loop runs 20 % 8 = 4, then 8 % 4 = 0, so the result is
                            // 5/2.
                            numR42 = String.valueOf(snum_r42 / res);
                            denR42 = String.valueOf(sden_r42 / res);
                        } else if (snum_r42 < 0 && sden_r42 < 0) {
                            long abs_snum_r42 = Math.abs(snum_r42);
                            long abs_sden_r42 = Math.abs(sden_r42);
                            a = Math.max(abs_snum_r42, abs_sden_r42);
                            b = Math.min(abs_snum_r42, abs_sden_r42);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR42 = String.valueOf(snum_r42 / -res);
                            denR42 = String.valueOf(sden_r42 / -res);
                        } else if (snum_r42 > 0 && sden_r42 < 0) {
                            long abs_sden_r42 = Math.abs(sden_r42);
                            // The larger of the two goes in a and the smaller in b
                            a = Math.max(snum_r42, abs_sden_r42);
                            b = Math.min(snum_r42, abs_sden_r42);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR42 = String.valueOf(snum_r42 / -res);
                            denR42 = String.valueOf(sden_r42 / -res);
                        } else if (snum_r42 < 0 && sden_r42 > 0) {
                            long abs_snum_r42 = Math.abs(snum_r42);
                            // The larger of the two goes in a and the smaller in b
                            a = Math.max(abs_snum_r42, sden_r42);
                            b = Math.min(abs_snum_r42, sden_r42);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR42 = String.valueOf(snum_r42 / res);
                            denR42 = String.valueOf(sden_r42 / res);
                        }
                        // Like the other cells, the string is built from the reduced parts set in
                        // the matching sign branch.
                        bundleR4X2r.putString("r42", numR42 + "/" + denR42);
                    }
                    // Reached only when all eight keys are in the bundle; the action
                    // R.id.flecha_4x2Aresultado carries them to the destination as its arguments.
                    navController.navigate(R.id.flecha_4x2Aresultado, bundleR4X2r);
                } catch (NumberFormatException e) {
                    // Shown for any parse failure, including a blank field. The typed values stay
                    // in place and the screen does not change.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
