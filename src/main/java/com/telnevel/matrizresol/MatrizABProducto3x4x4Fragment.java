/*
 * Multiplies a 3x4 matrix A by a 4x4 matrix B and hands the 3x4 product to a result screen. The 28
 * entries are typed into text fields as whole numbers, fractions written p/q, or decimals. Each
 * field hides the system keyboard and, when touched, gives its input connection to one shared
 * custom keyboard view. A click on the calculate button parses every entry into a numerator and a
 * denominator held in instance fields, rejects any zero denominator, and builds each of the twelve
 * cells exactly with productoFila, which uses BigInteger and aLong to return a reduced long pair.
 * Each cell goes into a Bundle under r11 to r34, either as a whole number or as a fraction with
 * its sign on the numerator, and the bundle travels with a navigation action; unreadable or
 * oversized input only shows a toast.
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

///CLASE QUE ENTRE OTRAS COSAS....
///CALCULA EL PRODUCTO DE MATRIZ A SEGUN CANTIDAD DE FILAS O COLUMNAS POR MATRIZ B SEGUN CANTIDAD DE FILAS O COLUMNAS
///PRODUCTO DE MATRIZ A (TRES FILAS POR CUATRO COLUMNAS) POR MATRIZ B (CUATRO FILAS POR CUATRO COLUMNAS)

public class MatrizABProducto3x4x4Fragment extends Fragment {

    /**
     * Text of the reduced numerator and denominator of each product cell. Exactly one sign branch
     * fills the pair, and the slash-joined bundle value is built right after it. A cell whose
     * value is whole never touches its pair, and no pair is read except right after its own
     * branch, so text left from an earlier click is never shown.
     */
    String numR11, numR12, numR13, numR14, numR21, numR22, numR23, numR24, numR31, numR32, numR33, numR34, denR11, denR12, denR13, denR14, denR21, denR22, denR23, denR24, denR31, denR32, denR33, denR34;
    /**
     * Numerator and denominator of each entry of A, by row then column. As fields they can be
     * reassigned inside the anonymous click listener, which a captured local of onViewCreated
     * could not be. Each click rewrites every pair before the products read it, so the zero
     * starting values never reach a calculation.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0, num_a14=0, num_a21 = 0, num_a22 = 0, num_a23 = 0, num_a24=0, num_a31 = 0, num_a32 = 0, num_a33 = 0, num_a34=0, den_a11=0, den_a12=0, den_a13=0, den_a14=0, den_a21=0, den_a22=0, den_a23=0, den_a24=0, den_a31=0, den_a32=0, den_a33=0, den_a34=0;
    /**
     * Same layout for the sixteen entries of B, rows 1 to 4 by columns 1 to 4. The fourth row,
     * num_b41 to num_b44 with their denominators, is the one that the fourth column of A
     * multiplies.
     */
    long num_b11 = 0, num_b12 = 0, num_b13 = 0, num_b14=0,num_b21 = 0, num_b22 = 0, num_b23 = 0, num_b24=0,num_b31 = 0, num_b32 = 0, num_b33 = 0, num_b34=0, num_b41=0,num_b42=0,num_b43=0,num_b44=0,den_b11=0, den_b12=0, den_b13=0, den_b14=0, den_b21=0, den_b22=0, den_b23=0, den_b24=0, den_b31=0, den_b32=0, den_b33=0, den_b34=0, den_b41=0, den_b42=0, den_b43=0, den_b44=0 ;
    /**
     * Trial denominator for turning a decimal entry into a fraction. Each do-while loop increments
     * it before its first test, so it must be 1 when a conversion starts, and every conversion
     * sets it back to 1 afterwards. Float.parseFloat runs before the loop, so a parse failure
     * leaves it untouched. Because it is a float, the search also stops once it is so large that
     * adding 1 no longer changes it.
     */
    float denFr = 1;
    /**
     * Working values for Euclid's algorithm in the result formatting, shared by all twelve cells.
     * Each cell sets a and b before its loop, so nothing carries over from one cell to the next.
     * When a loop ends, res holds the greatest common divisor of the two absolute values.
     */
    long a = 0, b =0 , res=0;

    /**
     * Sums the products (na/da)*(nb/db) given in groups of four values exactly and reduces the
     * sum by its greatest common divisor. Returns the numerator and the denominator.
     */
    private static long[] productoFila(long... v) {
        // The running sum starts as 0/1, so the first group adds in without a special case.
        // Example with the groups (1/2)(2/3) and (1/4)(4/1): after the first group num is 2 and
        // den is 6; after the second, num is 2*4 + 4*6 = 32 and den is 24.
        BigInteger num = BigInteger.ZERO, den = BigInteger.ONE;
        // Steps one group of four at a time, so v.length must be a multiple of four. Each group is
        // ordered as a numerator and its denominator, then the other factor's numerator and
        // denominator. Every call in this class passes 16 values, which makes four products.
        for (int i = 0; i < v.length; i += 4) {
            // Multiplying the two numerators and the two denominators separately gives the product
            // without reducing it. BigInteger keeps these products, and the sums below, from
            // overflowing however large the long inputs are.
            BigInteger n = BigInteger.valueOf(v[i]).multiply(BigInteger.valueOf(v[i + 2]));
            BigInteger d = BigInteger.valueOf(v[i + 1]).multiply(BigInteger.valueOf(v[i + 3]));
            // Cross-multiplies to add n/d to num/den over the common denominator den*d. A zero d
            // would make den zero for good; the caller returns before any call when an entered
            // denominator is zero.
            num = num.multiply(d).add(n.multiply(den));
            den = den.multiply(d);
        }
        // gcd is never negative, so dividing by it keeps the signs of num and den; max(ONE) keeps
        // the divisor at least 1, which matters only when both are zero. Continuing the example,
        // gcd(32, 24) = 8 gives 4/3. A zero sum over 24 reduces to 0/1. The denominator stays
        // negative when an odd number of the eight input denominators were negative.
        BigInteger g = num.gcd(den).max(BigInteger.ONE);
        // Both halves go through aLong, so a reduced value wider than a long ends the calculation
        // with ArithmeticException rather than a truncated number. The click handler turns that
        // exception into a toast.
        return new long[]{aLong(num.divide(g)), aLong(den.divide(g))};
    }
    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // bitLength counts bits without the sign, so every value from Long.MIN_VALUE to
        // Long.MAX_VALUE has at most 63 and passes, while 2^63 has 64 and is rejected.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        // After the check, longValue returns the exact value rather than only its low 64 bits.
        return valor.longValue();
    }
    /**
     * Only inflates the layout. attachToRoot is false because the fragment framework adds the
     * returned view to container itself. Views are looked up in onViewCreated, which runs after
     * this returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_abproducto3x4x4, container, false);
    }

    /**
     * Wires every field and the button once the view exists. This runs again on every view
     * creation, and the listeners hold the views found in that call.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Navigation.findNavController walks up from view to the NavController that hosts this
        // fragment. The click handler later uses it to move to the result screen with the bundle.
        NavController navController = Navigation.findNavController(view);

        Button btCalcular = view.findViewById(R.id.bt_calcular); // BOTON CALCULAR

        // The twelve fields of A are named et_aRC, with row R from 1 to 3 and column C from 1 to
        // 4. The parsing below reads them in that row-by-row order.
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a13 = view.findViewById(R.id.et_a13);
        EditText et_a14 = view.findViewById(R.id.et_a14);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);
        EditText et_a23 = view.findViewById(R.id.et_a23);
        EditText et_a24 = view.findViewById(R.id.et_a24);
        EditText et_a31 = view.findViewById(R.id.et_a31);
        EditText et_a32 = view.findViewById(R.id.et_a32);
        EditText et_a33 = view.findViewById(R.id.et_a33);
        EditText et_a34 = view.findViewById(R.id.et_a34);

        // The sixteen fields of B, rows 1 to 4 by columns 1 to 4. The click handler parses them
        // row by row, after all of A.
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b13 = view.findViewById(R.id.et_b13);
        EditText et_b14 = view.findViewById(R.id.et_b14);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b22 = view.findViewById(R.id.et_b22);
        EditText et_b23 = view.findViewById(R.id.et_b23);
        EditText et_b24 = view.findViewById(R.id.et_b24);
        EditText et_b31 = view.findViewById(R.id.et_b31);
        EditText et_b32 = view.findViewById(R.id.et_b32);
        EditText et_b33 = view.findViewById(R.id.et_b33);
        EditText et_b34 = view.findViewById(R.id.et_b34);
        EditText et_b41 = view.findViewById(R.id.et_b41);
        EditText et_b42 = view.findViewById(R.id.et_b42);
        EditText et_b43 = view.findViewById(R.id.et_b43);
        EditText et_b44 = view.findViewById(R.id.et_b44);

        // One custom keyboard view shared by all 28 fields. Each touch listener below points it at
        // the field that was touched, so it always holds the connection of the most recently
        // touched field.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        /*LINEAS PARA OCULTAR LOS TECLADOS INCORPORADOS DE TELEFONO------------------------------------------*/
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // With soft input off on focus, focusing the field does not raise the system keyboard.
        // setRawInputType, unlike setInputType, only records the text class and leaves the field's
        // key listener and display unchanged.
        et_a11.setShowSoftInputOnFocus(false);
        // The listener runs for every touch event on this field (presses, moves and releases), so
        // the connection is handed over again on each one; every call targets the same field.
        et_a11.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    // onCreateInputConnection with a fresh EditorInfo builds a connection that
                    // edits this field's text. The call fills the EditorInfo, but nothing here
                    // reads it afterwards.
                    InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                    // Hands the connection to the shared keyboard view, replacing whichever
                    // field's connection it held before.
                    keyboard.setInputConnection(ic);
                // Returning false leaves the event unconsumed, so the field still handles the
                // touch itself, taking focus and placing the cursor.
                return false;
            }
        });

        // a12 gets the same setup: a text class, no system keyboard on focus, and a touch listener
        // that retargets the shared keyboard view.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    // The listener uses the captured local et_a12 rather than the v parameter;
                    // both refer to the same view, and capture is allowed because the local is
                    // never reassigned.
                    InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                    keyboard.setInputConnection(ic);
                return false;
            }
        });

        // a13 keeps the same pattern; each field needs its own listener because each hands over
        // its own connection.
        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    InputConnection ic = et_a13.onCreateInputConnection(new EditorInfo());
                    // After this call the keyboard view holds a13's connection until another field
                    // is touched.
                    keyboard.setInputConnection(ic);
                return false;
            }
        });

        // a14, the last field of A's first row, gets the same three-step setup.
        et_a14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a14.setShowSoftInputOnFocus(false);
        et_a14.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a14.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // No event action is checked, so the keyboard view switches to a14 as soon as a
                // press starts on it.
                return false;
            }
        });

        // a21 opens A's second row, set up like the fields above.
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    // A new EditorInfo is made on each touch, so no state carries between touches
                    // or between fields.
                    InputConnection ic = et_a21.onCreateInputConnection(new EditorInfo());
                    keyboard.setInputConnection(ic);
                return false;
            }
        });

        // a22: text class set and system keyboard suppressed, like every other field.
        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    InputConnection ic = et_a22.onCreateInputConnection(new EditorInfo());
                    keyboard.setInputConnection(ic);
                // Not consuming the touch lets a22 take focus, which would have raised the system
                // keyboard without the setShowSoftInputOnFocus(false) above.
                return false;
            }
        });

        // a23 is set up in the same way.
        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    InputConnection ic = et_a23.onCreateInputConnection(new EditorInfo());
                    // Touching a23 replaces a22's or any other field's connection on the keyboard
                    // view; the connections are not kept side by side.
                    keyboard.setInputConnection(ic);
                return false;
            }
        });

        // a24 closes A's second row with the same setup.
        et_a24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a24.setShowSoftInputOnFocus(false);
        et_a24.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    // The connection is built from a24 itself, which is why every field repeats
                    // this listener with its own variable.
                    InputConnection ic = et_a24.onCreateInputConnection(new EditorInfo());
                    keyboard.setInputConnection(ic);
                return false;
            }
        });

        // a31 opens A's third and last row.
        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    // Same handover as the other fields: build a31's connection and give it to the
                    // keyboard view.
                    InputConnection ic = et_a31.onCreateInputConnection(new EditorInfo());
                    keyboard.setInputConnection(ic);
                return false;
            }
        });

        // a32, set up like its neighbours.
        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        et_a32.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    InputConnection ic = et_a32.onCreateInputConnection(new EditorInfo());
                    keyboard.setInputConnection(ic);
                // A touch listener runs before the view's own touch handling, so the keyboard view
                // is already switched when a32 takes focus.
                return false;
            }
        });

        // a33 gets the same text class and keyboard suppression.
        et_a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a33.setShowSoftInputOnFocus(false);
        et_a33.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    // The fresh connection edits a33's text.
                    InputConnection ic = et_a33.onCreateInputConnection(new EditorInfo());
                    keyboard.setInputConnection(ic);
                return false;
            }
        });

        // a34 is the twelfth and last field of A.
        et_a34.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a34.setShowSoftInputOnFocus(false);
        et_a34.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    InputConnection ic = et_a34.onCreateInputConnection(new EditorInfo());
                    // From here the keyboard view works on a34 until another field is touched.
                    keyboard.setInputConnection(ic);
                return false;
            }
        });

        // The sixteen fields of B follow, each set up exactly like those of A.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    InputConnection ic = et_b11.onCreateInputConnection(new EditorInfo());
                    // b11's connection goes to the same keyboard view that serves the A fields;
                    // there is only one keyboard for both matrices.
                    keyboard.setInputConnection(ic);
                return false;
            }
        });

        // b12, first row of B, second column.
        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    InputConnection ic = et_b12.onCreateInputConnection(new EditorInfo());
                    keyboard.setInputConnection(ic);
                // The touch still reaches b12, so the field gains focus and shows its cursor.
                return false;
            }
        });

        // b13, set up in the same way.
        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);
        et_b13.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    // Each touch on b13 rebuilds its connection rather than reusing one from an
                    // earlier touch.
                    InputConnection ic = et_b13.onCreateInputConnection(new EditorInfo());
                    keyboard.setInputConnection(ic);
                return false;
            }
        });

        // b14 ends B's first row.
        et_b14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b14.setShowSoftInputOnFocus(false);
        et_b14.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    InputConnection ic = et_b14.onCreateInputConnection(new EditorInfo());
                    // Retargets the keyboard view to b14.
                    keyboard.setInputConnection(ic);
                return false;
            }
        });

        // b21 opens B's second row.
        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    InputConnection ic = et_b21.onCreateInputConnection(new EditorInfo());
                    keyboard.setInputConnection(ic);
                // Returning false keeps the field's normal touch handling.
                return false;
            }
        });

        // b22, with the same setup.
        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    // b22's connection replaces whatever the keyboard view held.
                    InputConnection ic = et_b22.onCreateInputConnection(new EditorInfo());
                    keyboard.setInputConnection(ic);
                return false;
            }
        });

        // b23 keeps the text class while its focus does not open the system keyboard.
        et_b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b23.setShowSoftInputOnFocus(false);
        et_b23.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    InputConnection ic = et_b23.onCreateInputConnection(new EditorInfo());
                    // Handover to the shared keyboard view, as for every field.
                    keyboard.setInputConnection(ic);
                return false;
            }
        });

        // b24 ends B's second row.
        et_b24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b24.setShowSoftInputOnFocus(false);
        et_b24.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    // Built from b24, so the keyboard view works on this field's text.
                    InputConnection ic = et_b24.onCreateInputConnection(new EditorInfo());
                    keyboard.setInputConnection(ic);
                return false;
            }
        });

        // b31 opens B's third row.
        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);
        et_b31.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    InputConnection ic = et_b31.onCreateInputConnection(new EditorInfo());
                    keyboard.setInputConnection(ic);
                // The touch is left for b31 to handle normally.
                return false;
            }
        });

        // b32, same pattern.
        et_b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b32.setShowSoftInputOnFocus(false);
        et_b32.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    InputConnection ic = et_b32.onCreateInputConnection(new EditorInfo());
                    // The shared keyboard view now holds b32's connection.
                    keyboard.setInputConnection(ic);
                return false;
            }
        });

        // b33, same pattern.
        et_b33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b33.setShowSoftInputOnFocus(false);
        et_b33.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    InputConnection ic = et_b33.onCreateInputConnection(new EditorInfo());
                    // Switching happens on any touch event, not only on a tap that completes.
                    keyboard.setInputConnection(ic);
                return false;
            }
        });

        // b34 ends B's third row.
        et_b34.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b34.setShowSoftInputOnFocus(false);
        et_b34.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    InputConnection ic = et_b34.onCreateInputConnection(new EditorInfo());
                    // The keyboard view follows b34 after this.
                    keyboard.setInputConnection(ic);
                return false;
            }
        });

        // b41 opens B's fourth row, whose entries form the fourth product of every cell.
        et_b41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b41.setShowSoftInputOnFocus(false);
        et_b41.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    InputConnection ic = et_b41.onCreateInputConnection(new EditorInfo());
                    // Same handover for b41.
                    keyboard.setInputConnection(ic);
                return false;
            }
        });

        // b42, same setup.
        et_b42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b42.setShowSoftInputOnFocus(false);
        et_b42.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    InputConnection ic = et_b42.onCreateInputConnection(new EditorInfo());
                    // The connection handed over edits b42.
                    keyboard.setInputConnection(ic);
                return false;
            }
        });

        // b43, same setup.
        et_b43.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b43.setShowSoftInputOnFocus(false);
        et_b43.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    InputConnection ic = et_b43.onCreateInputConnection(new EditorInfo());
                    // The keyboard view retargets to b43.
                    keyboard.setInputConnection(ic);
                return false;
            }
        });

        // b44 is the last of the 28 fields.
        et_b44.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b44.setShowSoftInputOnFocus(false);
        et_b44.setOnTouchListener( new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                    InputConnection ic = et_b44.onCreateInputConnection(new EditorInfo());
                    // After a touch here the keyboard view works on b44.
                    keyboard.setInputConnection(ic);
                return false;
            }
        });

        //PROCEDIMIENTO PARA INGRESAR LOS VALORES DE CADA EDITTEXT EN VARIABLES Y USAR PARA OPERAR
        btCalcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every parse, product and formatting step runs inside this try, so a failure
                // anywhere skips the navigation and shows one of the two toasts below instead.
                try {

                    // Collects the twelve result strings. A new bundle is made on each click, so
                    // no values from an earlier calculation ride along.
                    Bundle bundle = new Bundle();

                    DecimalFormat formatter = new DecimalFormat("#.#"); //Formato para que el resultado decimal sea de un flotante de un decimal

                    // All 28 texts are read before any parsing. A space inside a whole number or a
                    // fraction later makes Long.parseLong throw.
                    String string_a11 = et_a11.getText().toString();
                    String string_a12 = et_a12.getText().toString();
                    String string_a13 = et_a13.getText().toString();
                    String string_a14 = et_a14.getText().toString();

                    String string_a21 = et_a21.getText().toString();
                    String string_a22 = et_a22.getText().toString();
                    String string_a23 = et_a23.getText().toString();
                    String string_a24 = et_a24.getText().toString();

                    String string_a31 = et_a31.getText().toString();
                    String string_a32 = et_a32.getText().toString();
                    String string_a33 = et_a33.getText().toString();
                    String string_a34 = et_a34.getText().toString();

                    String string_b11 = et_b11.getText().toString();
                    String string_b12 = et_b12.getText().toString();
                    String string_b13 = et_b13.getText().toString();
                    String string_b14 = et_b14.getText().toString();
                    String string_b21 = et_b21.getText().toString();
                    String string_b22 = et_b22.getText().toString();
                    String string_b23 = et_b23.getText().toString();
                    String string_b24 = et_b24.getText().toString();
                    String string_b31 = et_b31.getText().toString();
                    String string_b32 = et_b32.getText().toString();
                    String string_b33 = et_b33.getText().toString();
                    String string_b34 = et_b34.getText().toString();
                    String string_b41 = et_b41.getText().toString();
                    String string_b42 = et_b42.getText().toString();
                    String string_b43 = et_b43.getText().toString();
                    String string_b44 = et_b44.getText().toString();

                    // Each entry takes the first form that matches: a slash makes it a fraction,
                    // otherwise a dot makes it a decimal, otherwise it must be a whole number.
                    // Because the slash is checked first, "1.5/2" takes the fraction path, where
                    // Long.parseLong rejects "1.5".
                    if (string_a11.contains("/")) {
                        // Splits at the first slash, so "3/4" gives "3" and "4". For "1/2/3" the
                        // denominator text is "2/3", and "/4" or "3/" leave one side empty; all of
                        // these make parseLong throw NumberFormatException, which ends the click
                        // with the please-enter-values toast.
                        String Anum_a11 = string_a11.substring(0, string_a11.indexOf("/"));
                        String Aden_a11 = string_a11.substring(string_a11.indexOf("/") + 1);

                        // Signs stay where they were typed: "4/-6" is stored as 4 over -6. A
                        // denominator of 0 is stored as it is and caught by the zero check after
                        // all entries are read.
                        num_a11 = Long.parseLong(Anum_a11);
                        den_a11 = Long.parseLong(Aden_a11);
                    } else {
                        // A decimal becomes a fraction by searching, from 2 upward, for the
                        // smallest denominator that makes it whole in float arithmetic.
                        if (string_a11.contains(".")) {

                            // Float.parseFloat throws NumberFormatException for text such as "."
                            // or "1.2.3", which is caught like the other parse errors.
                            float decim_a11 = Float.parseFloat(string_a11);

                            // denFr reaches 2 before the first test, so the search never settles
                            // on 1. Trace for "0.75": 2 gives 1.5, 3 gives 2.25, and 4 gives 3.0,
                            // which equals its rint, so the loop stops at 4.
                            do
                                denFr ++;
                             while (decim_a11 * denFr != Math.rint(denFr * decim_a11) && denFr + 1 != denFr);

                            // The float product is widened to double and rounded, so 0.75 with
                            // denFr 4 gives numerator 3, and Math.round(denFr) gives denominator
                            // 4.
                            long final_numerador = Math.round((double) (decim_a11 * denFr));
                            long final_denominador = Math.round(denFr);


                            num_a11 = final_numerador;
                            den_a11 = final_denominador;

                            // Without the reset, the next decimal entry would start its search
                            // above the denominator found here.
                            denFr = 1;///Reinicia el valor denFr a 1 para los siguientes .

                        } else {
                            // Text with neither a slash nor a dot must be a whole number for
                            // Long.parseLong: "7" becomes 7/1, and an empty field throws
                            // NumberFormatException here.
                            num_a11 = Long.parseLong(string_a11);
                            den_a11 = 1;
                        }
                    }

                    // a12 is A's row 1, column 2; it multiplies B's second row in the second
                    // product of r11 to r14.
                    if (string_a12.contains("/")) {
                        String Anum_a12 = string_a12.substring(0, string_a12.indexOf("/"));
                        String Aden_a12 = string_a12.substring(string_a12.indexOf("/") + 1);

                        // "6/8" is kept as 6 and 8. Single entries are never reduced; productoFila
                        // reduces the sums it builds.
                        num_a12 = Long.parseLong(Anum_a12);
                        den_a12 = Long.parseLong(Aden_a12);
                    } else {
                        if (string_a12.contains(".")) {

                            float decim_a12 = Float.parseFloat(string_a12);

                            // Trace for "0.5": the first test uses denFr 2, and 0.5*2 = 1.0 is
                            // whole, so the entry becomes 1/2.
                            do
                                denFr ++;
                            while (decim_a12 * denFr != Math.rint(denFr * decim_a12) && denFr + 1 != denFr);

                            // The cast to double comes after the float multiply, so the rounding
                            // acts on the float product 1.0 and gives 1.
                            long final_numerador = Math.round((double) (decim_a12 * denFr));
                            long final_denominador = Math.round(denFr);


                            num_a12 = final_numerador;
                            den_a12 = final_denominador;

                            denFr = 1;///Reinicia el valor denFr a 1 para los siguientes .

                        } else {
                            // "-3" becomes -3/1, since parseLong accepts a leading minus.
                            num_a12 = Long.parseLong(string_a12);
                            den_a12 = 1;
                        }
                    }

                    // a13 is A's row 1, column 3, paired with B's third row in r11 to r14.
                    if (string_a13.contains("/")) {
                        String Anum_a13 = string_a13.substring(0, string_a13.indexOf("/"));
                        String Aden_a13 = string_a13.substring(string_a13.indexOf("/") + 1);

                        num_a13 = Long.parseLong(Anum_a13);
                        den_a13 = Long.parseLong(Aden_a13);
                    } else {
                        if (string_a13.contains(".")) {

                            float decim_a13 = Float.parseFloat(string_a13);

                            // "2.0" stops at denFr 2 with 4.0, so it is stored as 4/2 rather than
                            // 2/1. productoFila reduces the sums later, so the unreduced pair does
                            // not change the result.
                            do
                                denFr ++;
                            while (decim_a13 * denFr != Math.rint(denFr * decim_a13) && denFr + 1 != denFr);

                            long final_numerador = Math.round((double) (decim_a13 * denFr));
                            long final_denominador = Math.round(denFr);


                            num_a13 = final_numerador;
                            den_a13 = final_denominador;

                            denFr = 1;///Reinicia el valor denFr a 1 para los siguientes .

                        } else {
                            // Any text that reaches this branch without a dot or a slash, such as
                            // letters, fails in parseLong.
                            num_a13 = Long.parseLong(string_a13);
                            den_a13 = 1;
                        }
                    }

                    // a14 is A's row 1, column 4, the last of the four factors summed in each cell
                    // of result row 1.
                    if (string_a14.contains("/")) {
                        String Anum_a14 = string_a14.substring(0, string_a14.indexOf("/"));
                        String Aden_a14 = string_a14.substring(string_a14.indexOf("/") + 1);

                        num_a14 = Long.parseLong(Anum_a14);
                        den_a14 = Long.parseLong(Aden_a14);
                    } else {
                        if (string_a14.contains(".")) {

                            float decim_a14 = Float.parseFloat(string_a14);

                            // "-1.25": denFr 2 gives -2.5, 3 gives -3.75, and 4 gives -5.0, so the
                            // entry becomes -5/4. Math.rint keeps the sign, so negative decimals
                            // stop the same way positive ones do.
                            do
                                denFr ++;
                            while (decim_a14 * denFr != Math.rint(denFr * decim_a14) && denFr + 1 != denFr);

                            // Math.round of -5.0 is -5. When the loop has stopped on a whole
                            // product, rounding only removes the widening to double.
                            long final_numerador = Math.round((double) (decim_a14 * denFr));
                            long final_denominador = Math.round(denFr);


                            num_a14 = final_numerador;
                            den_a14 = final_denominador;

                            denFr = 1;///Reinicia el valor denFr a 1 para los siguientes .

                        } else {
                            // A number beyond the long range also throws NumberFormatException
                            // here rather than wrapping around.
                            num_a14 = Long.parseLong(string_a14);
                            den_a14 = 1;
                        }
                    }

                    // Row 2 of A begins here; a21 to a24 feed only r21 to r24.
                    if (string_a21.contains("/")) {
                        String Anum_a21 = string_a21.substring(0, string_a21.indexOf("/"));
                        String Aden_a21 = string_a21.substring(string_a21.indexOf("/") + 1);

                        // "-2/5" stores -2 and 5.
                        num_a21 = Long.parseLong(Anum_a21);
                        den_a21 = Long.parseLong(Aden_a21);
                    } else {
                        if (string_a21.contains(".")) {

                            float decim_a21 = Float.parseFloat(string_a21);

                            // "2.5": denFr 2 gives 5.0 at once, so the entry becomes 5/2.
                            do
                                denFr ++;
                            while (decim_a21 * denFr != Math.rint(denFr * decim_a21) && denFr + 1 != denFr);

                            long final_numerador = Math.round((double) (decim_a21 * denFr));
                            long final_denominador = Math.round(denFr);


                            num_a21 = final_numerador;
                            den_a21 = final_denominador;

                            denFr = 1;///Reinicia el valor denFr a 1 para los siguientes .

                        } else {
                            num_a21 = Long.parseLong(string_a21);
                            den_a21 = 1;
                        }
                    }

                    // a22 is A's row 2, column 2, second product of r21 to r24.
                    if (string_a22.contains("/")) {
                        String Anum_a22 = string_a22.substring(0, string_a22.indexOf("/"));
                        String Aden_a22 = string_a22.substring(string_a22.indexOf("/") + 1);

                        num_a22 = Long.parseLong(Anum_a22);
                        den_a22 = Long.parseLong(Aden_a22);
                    } else {
                        if (string_a22.contains(".")) {

                            float decim_a22 = Float.parseFloat(string_a22);

                            // "0.125": denFr 2 to 7 give 0.25, 0.375, 0.5, 0.625, 0.75 and 0.875,
                            // none of them whole, and 8 gives 1.0, so the entry becomes 1/8.
                            do
                                denFr ++;
                            while (decim_a22 * denFr != Math.rint(denFr * decim_a22) && denFr + 1 != denFr);

                            long final_numerador = Math.round((double) (decim_a22 * denFr));
                            long final_denominador = Math.round(denFr);


                            num_a22 = final_numerador;
                            den_a22 = final_denominador;

                            // A search that ended at 8 would otherwise make the next decimal start
                            // testing at 9.
                            denFr = 1;///Reinicia el valor denFr a 1 para los siguientes .

                        } else {
                            num_a22 = Long.parseLong(string_a22);
                            den_a22 = 1;
                        }
                    }

                    // a23 is A's row 2, column 3.
                    if (string_a23.contains("/")) {
                        String Anum_a23 = string_a23.substring(0, string_a23.indexOf("/"));
                        String Aden_a23 = string_a23.substring(string_a23.indexOf("/") + 1);

                        num_a23 = Long.parseLong(Anum_a23);
                        den_a23 = Long.parseLong(Aden_a23);
                    } else {
                        if (string_a23.contains(".")) {

                            float decim_a23 = Float.parseFloat(string_a23);

                            // Math.rint rounds halves to even, so a product such as 2.5 is
                            // compared with 2.0 and the search goes on; only a product with no
                            // fractional part stops it.
                            do
                                denFr ++;
                            while (decim_a23 * denFr != Math.rint(denFr * decim_a23) && denFr + 1 != denFr);

                            long final_numerador = Math.round((double) (decim_a23 * denFr));
                            long final_denominador = Math.round(denFr);


                            num_a23 = final_numerador;
                            den_a23 = final_denominador;

                            denFr = 1;///Reinicia el valor denFr a 1 para los siguientes .

                        } else {
                            num_a23 = Long.parseLong(string_a23);
                            den_a23 = 1;
                        }
                    }

                    // a24 is A's row 2, column 4.
                    if (string_a24.contains("/")) {
                        String Anum_a24 = string_a24.substring(0, string_a24.indexOf("/"));
                        String Aden_a24 = string_a24.substring(string_a24.indexOf("/") + 1);

                        num_a24 = Long.parseLong(Anum_a24);
                        den_a24 = Long.parseLong(Aden_a24);
                    } else {
                        if (string_a24.contains(".")) {

                            float decim_a24 = Float.parseFloat(string_a24);

                            // "0.5" and "0.50" parse to the same float, so both give 1/2.
                            do
                                denFr ++;
                            while (decim_a24 * denFr != Math.rint(denFr * decim_a24) && denFr + 1 != denFr);

                            long final_numerador = Math.round((double) (decim_a24 * denFr));
                            long final_denominador = Math.round(denFr);


                            num_a24 = final_numerador;
                            den_a24 = final_denominador;

                            denFr = 1;///Reinicia el valor denFr a 1 para los siguientes .

                        } else {
                            // Long.parseLong also accepts a leading plus, so "+4" becomes 4/1.
                            num_a24 = Long.parseLong(string_a24);
                            den_a24 = 1;
                        }
                    }

                    // Row 3 of A begins here and feeds r31 to r34.
                    if (string_a31.contains("/")) {
                        String Anum_a31 = string_a31.substring(0, string_a31.indexOf("/"));
                        String Aden_a31 = string_a31.substring(string_a31.indexOf("/") + 1);

                        num_a31 = Long.parseLong(Anum_a31);
                        den_a31 = Long.parseLong(Aden_a31);
                    } else {
                        if (string_a31.contains(".")) {

                            float decim_a31 = Float.parseFloat(string_a31);

                            // "1.5" stops at denFr 2 with 3.0 and becomes 3/2.
                            do
                                denFr ++;
                            while (decim_a31 * denFr != Math.rint(denFr * decim_a31) && denFr + 1 != denFr);

                            long final_numerador = Math.round((double) (decim_a31 * denFr));
                            long final_denominador = Math.round(denFr);


                            num_a31 = final_numerador;
                            den_a31 = final_denominador;

                            denFr = 1;///Reinicia el valor denFr a 1 para los siguientes .

                        } else {
                            num_a31 = Long.parseLong(string_a31);
                            den_a31 = 1;
                        }
                    }

                    // a32 is A's row 3, column 2.
                    if (string_a32.contains("/")) {
                        String Anum_a32 = string_a32.substring(0, string_a32.indexOf("/"));
                        String Aden_a32 = string_a32.substring(string_a32.indexOf("/") + 1);

                        num_a32 = Long.parseLong(Anum_a32);
                        den_a32 = Long.parseLong(Aden_a32);
                    } else {
                        if (string_a32.contains(".")) {

                            float decim_a32 = Float.parseFloat(string_a32);

                            // A dot with no digits after it, as in "5.", parses to 5.0 and becomes
                            // 10/2.
                            do
                                denFr ++;
                            while (decim_a32 * denFr != Math.rint(denFr * decim_a32) && denFr + 1 != denFr);

                            long final_numerador = Math.round((double) (decim_a32 * denFr));
                            long final_denominador = Math.round(denFr);


                            num_a32 = final_numerador;
                            den_a32 = final_denominador;

                            denFr = 1;///Reinicia el valor denFr a 1 para los siguientes .

                        } else {
                            num_a32 = Long.parseLong(string_a32);
                            den_a32 = 1;
                        }
                    }

                    // a33 is A's row 3, column 3.
                    if (string_a33.contains("/")) {
                        String Anum_a33 = string_a33.substring(0, string_a33.indexOf("/"));
                        String Aden_a33 = string_a33.substring(string_a33.indexOf("/") + 1);

                        num_a33 = Long.parseLong(Anum_a33);
                        den_a33 = Long.parseLong(Aden_a33);
                    } else {
                        if (string_a33.contains(".")) {

                            float decim_a33 = Float.parseFloat(string_a33);

                            // A leading dot is accepted, so ".5" parses as 0.5 and becomes 1/2.
                            do
                                denFr ++;
                            while (decim_a33 * denFr != Math.rint(denFr * decim_a33) && denFr + 1 != denFr);

                            long final_numerador = Math.round((double) (decim_a33 * denFr));
                            long final_denominador = Math.round(denFr);


                            num_a33 = final_numerador;
                            den_a33 = final_denominador;

                            denFr = 1;///Reinicia el valor denFr a 1 para los siguientes .

                        } else {
                            num_a33 = Long.parseLong(string_a33);
                            den_a33 = 1;
                        }
                    }

                    // a34 is the last entry of A, the fourth factor of r31 to r34.
                    if (string_a34.contains("/")) {
                        String Anum_a34 = string_a34.substring(0, string_a34.indexOf("/"));
                        String Aden_a34 = string_a34.substring(string_a34.indexOf("/") + 1);

                        num_a34 = Long.parseLong(Anum_a34);
                        den_a34 = Long.parseLong(Aden_a34);
                    } else {
                        if (string_a34.contains(".")) {

                            float decim_a34 = Float.parseFloat(string_a34);

                            // "-0.5": denFr 2 gives -1.0, so the entry becomes -1/2.
                            do
                                denFr ++;
                            while (decim_a34 * denFr != Math.rint(denFr * decim_a34) && denFr + 1 != denFr);

                            // Math.round(-1.0) is -1, so the minus stays on the numerator.
                            long final_numerador = Math.round((double) (decim_a34 * denFr));
                            long final_denominador = Math.round(denFr);


                            num_a34 = final_numerador;
                            den_a34 = final_denominador;

                            denFr = 1;///Reinicia el valor denFr a 1 para los siguientes .

                        } else {
                            num_a34 = Long.parseLong(string_a34);
                            den_a34 = 1;
                        }
                    }


                    // B is parsed only after all twelve A entries succeed. Row 1 of B forms the
                    // first product of each cell; b11 multiplies a11, a21 and a31 in r11, r21 and
                    // r31.
                    if (string_b11.contains("/")) {
                        String Bnum_b11 = string_b11.substring(0, string_b11.indexOf("/"));
                        String Bden_b11 = string_b11.substring(string_b11.indexOf("/") + 1);

                        // "1/3" stores 1 and 3, which are used unchanged in three products.
                        num_b11 = Long.parseLong(Bnum_b11);
                        den_b11 = Long.parseLong(Bden_b11);
                    } else {
                        if (string_b11.contains(".")) {

                            float decim_b11 = Float.parseFloat(string_b11);

                            // "0.25": 2 gives 0.5, which rint turns into 0.0 under half-to-even,
                            // so the test fails; 3 gives 0.75, and 4 gives 1.0 and stops, so the
                            // entry becomes 1/4.
                            do
                                denFr ++;
                            while (decim_b11 * denFr != Math.rint(denFr * decim_b11) && denFr + 1 != denFr);

                            long final_numerador = Math.round((double) (decim_b11 * denFr));
                            long final_denominador = Math.round(denFr);


                            num_b11 = final_numerador;
                            den_b11 = final_denominador;

                            denFr = 1;///Reinicia el valor denFr a 1 para los siguientes .

                        } else {
                            num_b11 = Long.parseLong(string_b11);
                            den_b11 = 1;
                        }
                    }

                    // b12 gives the first product of r12, r22 and r32.
                    if (string_b12.contains("/")) {
                        String Bnum_b12 = string_b12.substring(0, string_b12.indexOf("/"));
                        String Bden_b12 = string_b12.substring(string_b12.indexOf("/") + 1);

                        num_b12 = Long.parseLong(Bnum_b12);
                        den_b12 = Long.parseLong(Bden_b12);
                    } else {
                        if (string_b12.contains(".")) {

                            float decim_b12 = Float.parseFloat(string_b12);

                            // The stop test compares the float product with Math.rint of that same
                            // product, so it checks for a whole value, not for closeness to one.
                            do
                                denFr ++;
                            while (decim_b12 * denFr != Math.rint(denFr * decim_b12) && denFr + 1 != denFr);

                            long final_numerador = Math.round((double) (decim_b12 * denFr));
                            long final_denominador = Math.round(denFr);


                            num_b12 = final_numerador;
                            den_b12 = final_denominador;

                            denFr = 1;///Reinicia el valor denFr a 1 para los siguientes .

                        } else {
                            num_b12 = Long.parseLong(string_b12);
                            den_b12 = 1;
                        }
                    }

                    // b13 gives the first product of r13, r23 and r33.
                    if (string_b13.contains("/")) {
                        String Bnum_b13 = string_b13.substring(0, string_b13.indexOf("/"));
                        String Bden_b13 = string_b13.substring(string_b13.indexOf("/") + 1);

                        num_b13 = Long.parseLong(Bnum_b13);
                        den_b13 = Long.parseLong(Bden_b13);
                    } else {
                        if (string_b13.contains(".")) {

                            float decim_b13 = Float.parseFloat(string_b13);

                            // "3.0" becomes 6/2, like any whole number typed with a decimal point,
                            // since the first trial denominator is 2.
                            do
                                denFr ++;
                            while (decim_b13 * denFr != Math.rint(denFr * decim_b13) && denFr + 1 != denFr);

                            long final_numerador = Math.round((double) (decim_b13 * denFr));
                            long final_denominador = Math.round(denFr);


                            num_b13 = final_numerador;
                            den_b13 = final_denominador;

                            denFr = 1;///Reinicia el valor denFr a 1 para los siguientes .

                        } else {
                            num_b13 = Long.parseLong(string_b13);
                            den_b13 = 1;
                        }
                    }

                    // b14 gives the first product of r14, r24 and r34.
                    if (string_b14.contains("/")) {
                        String Bnum_b14 = string_b14.substring(0, string_b14.indexOf("/"));
                        String Bden_b14 = string_b14.substring(string_b14.indexOf("/") + 1);

                        num_b14 = Long.parseLong(Bnum_b14);
                        den_b14 = Long.parseLong(Bden_b14);
                    } else {
                        if (string_b14.contains(".")) {

                            float decim_b14 = Float.parseFloat(string_b14);

                            // "0.375": denFr 2 to 7 give 0.75, 1.125, 1.5, 1.875, 2.25 and 2.625,
                            // and 8 gives 3.0, so the entry becomes 3/8.
                            do
                                denFr ++;
                            while (decim_b14 * denFr != Math.rint(denFr * decim_b14) && denFr + 1 != denFr);

                            long final_numerador = Math.round((double) (decim_b14 * denFr));
                            long final_denominador = Math.round(denFr);


                            num_b14 = final_numerador;
                            den_b14 = final_denominador;

                            denFr = 1;///Reinicia el valor denFr a 1 para los siguientes .

                        } else {
                            num_b14 = Long.parseLong(string_b14);
                            den_b14 = 1;
                        }
                    }

                    // Row 2 of B gives the second product of each cell; b21 multiplies a12, a22
                    // and a32.
                    if (string_b21.contains("/")) {

                        String Bnum_b21 = string_b21.substring(0, string_b21.indexOf("/"));
                        String Bden_b21 = string_b21.substring(string_b21.indexOf("/") + 1);

                        // "-1/-2" keeps both minus signs; their product with an A entry is still
                        // the right value.
                        num_b21 = Long.parseLong(Bnum_b21);
                        den_b21 = Long.parseLong(Bden_b21);
                    } else {
                        if (string_b21.contains(".")) {

                            float decim_b21 = Float.parseFloat(string_b21);

                            // "-2.5" stops at denFr 2 with -5.0 and becomes -5/2.
                            do
                                denFr ++;
                            while (decim_b21 * denFr != Math.rint(denFr * decim_b21) && denFr + 1 != denFr);

                            long final_numerador = Math.round((double) (decim_b21 * denFr));
                            long final_denominador = Math.round(denFr);


                            num_b21 = final_numerador;
                            den_b21 = final_denominador;

                            denFr = 1;///Reinicia el valor denFr a 1 para los siguientes .

                        } else {
                            num_b21 = Long.parseLong(string_b21);
                            den_b21 = 1;
                        }
                    }

                    // b22 gives the second product of r12, r22 and r32.
                    if (string_b22.contains("/")) {
                        String Bnum_b22 = string_b22.substring(0, string_b22.indexOf("/"));
                        String Bden_b22 = string_b22.substring(string_b22.indexOf("/") + 1);

                        num_b22 = Long.parseLong(Bnum_b22);
                        den_b22 = Long.parseLong(Bden_b22);
                    } else {
                        if (string_b22.contains(".")) {

                            float decim_b22 = Float.parseFloat(string_b22);

                            // "4.5" stops at denFr 2 with 9.0 and becomes 9/2.
                            do
                                denFr ++;
                            while (decim_b22 * denFr != Math.rint(denFr * decim_b22) && denFr + 1 != denFr);

                            long final_numerador = Math.round((double) (decim_b22 * denFr));
                            long final_denominador = Math.round(denFr);


                            num_b22 = final_numerador;
                            den_b22 = final_denominador;

                            denFr = 1;///Reinicia el valor denFr a 1 para los siguientes .

                        } else {
                            num_b22 = Long.parseLong(string_b22);
                            den_b22 = 1;
                        }
                    }

                    // b23 gives the second product of r13, r23 and r33.
                    if (string_b23.contains("/")) {
                        String Bnum_b23 = string_b23.substring(0, string_b23.indexOf("/"));
                        String Bden_b23 = string_b23.substring(string_b23.indexOf("/") + 1);

                        num_b23 = Long.parseLong(Bnum_b23);
                        den_b23 = Long.parseLong(Bden_b23);
                    } else {
                        if (string_b23.contains(".")) {

                            float decim_b23 = Float.parseFloat(string_b23);

                            // "0.625": denFr 2 to 7 give 1.25, 1.875, 2.5, 3.125, 3.75 and 4.375,
                            // and 8 gives 5.0, so the entry becomes 5/8.
                            do
                                denFr ++;
                            while (decim_b23 * denFr != Math.rint(denFr * decim_b23) && denFr + 1 != denFr);

                            long final_numerador = Math.round((double) (decim_b23 * denFr));
                            long final_denominador = Math.round(denFr);


                            num_b23 = final_numerador;
                            den_b23 = final_denominador;

                            denFr = 1;///Reinicia el valor denFr a 1 para los siguientes .

                        } else {
                            num_b23 = Long.parseLong(string_b23);
                            den_b23 = 1;
                        }
                    }

                    // b24 gives the second product of r14, r24 and r34.
                    if (string_b24.contains("/")) {
                        String Bnum_b24 = string_b24.substring(0, string_b24.indexOf("/"));
                        String Bden_b24 = string_b24.substring(string_b24.indexOf("/") + 1);

                        num_b24 = Long.parseLong(Bnum_b24);
                        den_b24 = Long.parseLong(Bden_b24);
                    } else {
                        if (string_b24.contains(".")) {

                            float decim_b24 = Float.parseFloat(string_b24);

                            // For a decimal that a float cannot hold exactly, such as 0.1, where
                            // the loop stops depends on how each float product rounds, not on the
                            // typed digits.
                            do
                                denFr ++;
                            while (decim_b24 * denFr != Math.rint(denFr * decim_b24) && denFr + 1 != denFr);

                            long final_numerador = Math.round((double) (decim_b24 * denFr));
                            long final_denominador = Math.round(denFr);


                            num_b24 = final_numerador;
                            den_b24 = final_denominador;

                            denFr = 1;///Reinicia el valor denFr a 1 para los siguientes .

                        } else {
                            num_b24 = Long.parseLong(string_b24);
                            den_b24 = 1;
                        }
                    }

                    // Row 3 of B gives the third product of each cell; b31 multiplies a13, a23 and
                    // a33.
                    if (string_b31.contains("/")) {

                        String Bnum_b31 = string_b31.substring(0, string_b31.indexOf("/"));
                        String Bden_b31 = string_b31.substring(string_b31.indexOf("/") + 1);

                        num_b31 = Long.parseLong(Bnum_b31);
                        den_b31 = Long.parseLong(Bden_b31);
                    } else {
                        if (string_b31.contains(".")) {

                            float decim_b31 = Float.parseFloat(string_b31);

                            // "1.25": 2 gives 2.5, 3 gives 3.75, and 4 gives 5.0, so the entry
                            // becomes 5/4.
                            do
                                denFr ++;
                            while (decim_b31 * denFr != Math.rint(denFr * decim_b31) && denFr + 1 != denFr);

                            long final_numerador = Math.round((double) (decim_b31 * denFr));
                            long final_denominador = Math.round(denFr);


                            num_b31 = final_numerador;
                            den_b31 = final_denominador;

                            denFr = 1;///Reinicia el valor denFr a 1 para los siguientes .

                        } else {
                            num_b31 = Long.parseLong(string_b31);
                            den_b31 = 1;
                        }
                    }

                    // b32 gives the third product of r12, r22 and r32.
                    if (string_b32.contains("/")) {
                        String Bnum_b32 = string_b32.substring(0, string_b32.indexOf("/"));
                        String Bden_b32 = string_b32.substring(string_b32.indexOf("/") + 1);

                        num_b32 = Long.parseLong(Bnum_b32);
                        den_b32 = Long.parseLong(Bden_b32);
                    } else {
                        if (string_b32.contains(".")) {

                            float decim_b32 = Float.parseFloat(string_b32);

                            // "0.5" here also stops at the very first trial denominator.
                            do
                                denFr ++;
                            while (decim_b32 * denFr != Math.rint(denFr * decim_b32) && denFr + 1 != denFr);

                            long final_numerador = Math.round((double) (decim_b32 * denFr));
                            long final_denominador = Math.round(denFr);


                            num_b32 = final_numerador;
                            den_b32 = final_denominador;

                            denFr = 1;///Reinicia el valor denFr a 1 para los siguientes .

                        } else {
                            num_b32 = Long.parseLong(string_b32);
                            den_b32 = 1;
                        }
                    }

                    // b33 gives the third product of r13, r23 and r33.
                    if (string_b33.contains("/")) {
                        String Bnum_b33 = string_b33.substring(0, string_b33.indexOf("/"));
                        String Bden_b33 = string_b33.substring(string_b33.indexOf("/") + 1);

                        num_b33 = Long.parseLong(Bnum_b33);
                        den_b33 = Long.parseLong(Bden_b33);
                    } else {
                        if (string_b33.contains(".")) {

                            float decim_b33 = Float.parseFloat(string_b33);

                            // The loop also stops when denFr + 1 equals denFr, which caps the
                            // search for a value that never becomes whole.
                            do
                                denFr ++;
                            while (decim_b33 * denFr != Math.rint(denFr * decim_b33) && denFr + 1 != denFr);

                            long final_numerador = Math.round((double) (decim_b33 * denFr));
                            long final_denominador = Math.round(denFr);


                            num_b33 = final_numerador;
                            den_b33 = final_denominador;

                            denFr = 1;///Reinicia el valor denFr a 1 para los siguientes .

                        } else {
                            num_b33 = Long.parseLong(string_b33);
                            den_b33 = 1;
                        }
                    }

                    // b34 gives the third product of r14, r24 and r34.
                    if (string_b34.contains("/")) {
                        String Bnum_b34 = string_b34.substring(0, string_b34.indexOf("/"));
                        String Bden_b34 = string_b34.substring(string_b34.indexOf("/") + 1);

                        num_b34 = Long.parseLong(Bnum_b34);
                        den_b34 = Long.parseLong(Bden_b34);
                    } else {
                        if (string_b34.contains(".")) {

                            float decim_b34 = Float.parseFloat(string_b34);

                            // "-0.25" takes the same steps as 0.25 with the signs flipped and
                            // becomes -1/4.
                            do
                                denFr ++;
                            while (decim_b34 * denFr != Math.rint(denFr * decim_b34) && denFr + 1 != denFr);

                            long final_numerador = Math.round((double) (decim_b34 * denFr));
                            long final_denominador = Math.round(denFr);


                            num_b34 = final_numerador;
                            den_b34 = final_denominador;

                            denFr = 1;///Reinicia el valor denFr a 1 para los siguientes .

                        } else {
                            num_b34 = Long.parseLong(string_b34);
                            den_b34 = 1;
                        }
                    }

                    // Row 4 of B gives the last product of each cell; b41 multiplies a14, a24 and
                    // a34.
                    if (string_b41.contains("/")) {
                        String Bnum_b41 = string_b41.substring(0, string_b41.indexOf("/"));
                        String Bden_b41 = string_b41.substring(string_b41.indexOf("/") + 1);

                        num_b41 = Long.parseLong(Bnum_b41);
                        den_b41 = Long.parseLong(Bden_b41);
                    } else {
                        if (string_b41.contains(".")) {

                            float decim_b41 = Float.parseFloat(string_b41);

                            // "7.5" stops at denFr 2 with 15.0 and becomes 15/2.
                            do
                                denFr ++;
                            while (decim_b41 * denFr != Math.rint(denFr * decim_b41) && denFr + 1 != denFr);

                            long final_numerador = Math.round((double) (decim_b41 * denFr));
                            long final_denominador = Math.round(denFr);


                            num_b41 = final_numerador;
                            den_b41 = final_denominador;

                            denFr = 1;///Reinicia el valor denFr a 1 para los siguientes .

                        } else {
                            num_b41 = Long.parseLong(string_b41);
                            den_b41 = 1;
                        }
                    }

                    // b42 gives the fourth product of r12, r22 and r32.
                    if (string_b42.contains("/")) {
                        String Bnum_b42 = string_b42.substring(0, string_b42.indexOf("/"));
                        String Bden_b42 = string_b42.substring(string_b42.indexOf("/") + 1);

                        num_b42 = Long.parseLong(Bnum_b42);
                        den_b42 = Long.parseLong(Bden_b42);
                    } else {
                        if (string_b42.contains(".")) {

                            float decim_b42 = Float.parseFloat(string_b42);

                            // "0.75" takes three trials, ending at 3/4, as traced for a11.
                            do
                                denFr ++;
                            while (decim_b42 * denFr != Math.rint(denFr * decim_b42) && denFr + 1 != denFr);

                            long final_numerador = Math.round((double) (decim_b42 * denFr));
                            long final_denominador = Math.round(denFr);


                            num_b42 = final_numerador;
                            den_b42 = final_denominador;

                            denFr = 1;///Reinicia el valor denFr a 1 para los siguientes .

                        } else {
                            num_b42 = Long.parseLong(string_b42);
                            den_b42 = 1;
                        }
                    }

                    // b43 gives the fourth product of r13, r23 and r33.
                    if (string_b43.contains("/")) {
                        String Bnum_b43 = string_b43.substring(0, string_b43.indexOf("/"));
                        String Bden_b43 = string_b43.substring(string_b43.indexOf("/") + 1);

                        num_b43 = Long.parseLong(Bnum_b43);
                        den_b43 = Long.parseLong(Bden_b43);
                    } else {
                        if (string_b43.contains(".")) {

                            float decim_b43 = Float.parseFloat(string_b43);

                            // "10.5" stops at denFr 2 with 21.0 and becomes 21/2.
                            do
                                denFr ++;
                            while (decim_b43 * denFr != Math.rint(denFr * decim_b43) && denFr + 1 != denFr);

                            long final_numerador = Math.round((double) (decim_b43 * denFr));
                            long final_denominador = Math.round(denFr);


                            num_b43 = final_numerador;
                            den_b43 = final_denominador;

                            denFr = 1;///Reinicia el valor denFr a 1 para los siguientes .

                        } else {
                            num_b43 = Long.parseLong(string_b43);
                            den_b43 = 1;
                        }
                    }

                    // b44 is the last entry read; it gives the fourth product of r14, r24 and r34.
                    if (string_b44.contains("/")) {
                        String Bnum_b44 = string_b44.substring(0, string_b44.indexOf("/"));
                        String Bden_b44 = string_b44.substring(string_b44.indexOf("/") + 1);

                        num_b44 = Long.parseLong(Bnum_b44);
                        den_b44 = Long.parseLong(Bden_b44);
                    } else {
                        if (string_b44.contains(".")) {

                            float decim_b44 = Float.parseFloat(string_b44);

                            // Once this conversion finishes, denFr is back at 1 for the next
                            // click.
                            do
                                denFr ++;
                            while (decim_b44 * denFr != Math.rint(denFr * decim_b44) && denFr + 1 != denFr);

                            long final_numerador = Math.round((double) (decim_b44 * denFr));
                            long final_denominador = Math.round(denFr);


                            num_b44 = final_numerador;
                            den_b44 = final_denominador;

                            denFr = 1;///Reinicia el valor denFr a 1 para los siguientes .

                        } else {
                            num_b44 = Long.parseLong(string_b44);
                            den_b44 = 1;
                        }
                    }

                    // Runs only after all 28 entries have parsed, so a typing error anywhere is
                    // reported by the other toast first. Only the fraction path can leave a zero
                    // denominator, as in "5/0": decimals get a denominator of 2 or more, and whole
                    // numbers get 1. Returning here skips productoFila and the navigation, so the
                    // screen stays as it is.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a14 == 0
                            || den_a21 == 0 || den_a22 == 0 || den_a23 == 0 || den_a24 == 0
                            || den_a31 == 0 || den_a32 == 0 || den_a33 == 0 || den_a34 == 0
                            || den_b11 == 0 || den_b12 == 0 || den_b13 == 0 || den_b14 == 0
                            || den_b21 == 0 || den_b22 == 0 || den_b23 == 0 || den_b24 == 0
                            || den_b31 == 0 || den_b32 == 0 || den_b33 == 0 || den_b34 == 0
                            || den_b41 == 0 || den_b42 == 0 || den_b43 == 0 || den_b44 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Cada elemento del producto es la suma de cuatro fracciones llevadas a un denominador comun
                    ////INICIO FILA1-----------------------------------------------------
                    // A result cell is the sum of four products a1k*bk1. Each product is added
                    // exactly to the running sum over a shared denominator, and the sum is reduced
                    // by its greatest common divisor so the values stay small.
                    long[] fr11 = productoFila(num_a11, den_a11, num_b11, den_b11, num_a12, den_a12, num_b21, den_b21,
                            num_a13, den_a13, num_b31, den_b31, num_a14, den_a14, num_b41, den_b41);
                    // fr11 joins row 1 of A with column 1 of B. Example: with a11 to a14 as 1/2,
                    // 1, 0, 0 and b11, b21 as 2/3, 1/4, the sum is 1/3 + 1/4, returned as {7, 12}.
                    long numerador_11 = fr11[0];
                    long denominador_11 = fr11[1];

                    // fr12 pairs a11 to a14 with b12, b22, b32 and b42. With that row all 1 and
                    // that column 1/2, 1/3, 1/6, 0, the sum is 36/36, returned as {1, 1}.
                    long[] fr12 = productoFila(num_a11, den_a11, num_b12, den_b12, num_a12, den_a12, num_b22, den_b22,
                            num_a13, den_a13, num_b32, den_b32, num_a14, den_a14, num_b42, den_b42);
                    long numerador_12 = fr12[0];
                    long denominador_12 = fr12[1];

                    // fr13 uses column 3 of B. If its exact reduced sum does not fit in a long,
                    // aLong throws, and the click ends with the too-large toast.
                    long[] fr13 = productoFila(num_a11, den_a11, num_b13, den_b13, num_a12, den_a12, num_b23, den_b23,
                            num_a13, den_a13, num_b33, den_b33, num_a14, den_a14, num_b43, den_b43);
                    long numerador_13 = fr13[0];
                    long denominador_13 = fr13[1];

                    // fr14 uses column 4. With a14 = 1, b44 = 1/-2 and the other terms zero,
                    // productoFila returns {1, -2}, which the formatting below shows as -1/2.
                    long[] fr14 = productoFila(num_a11, den_a11, num_b14, den_b14, num_a12, den_a12, num_b24, den_b24,
                            num_a13, den_a13, num_b34, den_b34, num_a14, den_a14, num_b44, den_b44);
                    long numerador_14 = fr14[0];
                    long denominador_14 = fr14[1];

                    ////INICIO FILA2-----------------------------------------------------
                    long[] fr21 = productoFila(num_a21, den_a21, num_b11, den_b11, num_a22, den_a22, num_b21, den_b21,
                            num_a23, den_a23, num_b31, den_b31, num_a24, den_a24, num_b41, den_b41);
                    // fr21 repeats column 1 of B with row 2 of A. Only the A entries change
                    // between rows, so B's columns are read three times each.
                    long numerador_21 = fr21[0];
                    long denominador_21 = fr21[1];

                    // fr22: row 2 of A with column 2 of B.
                    long[] fr22 = productoFila(num_a21, den_a21, num_b12, den_b12, num_a22, den_a22, num_b22, den_b22,
                            num_a23, den_a23, num_b32, den_b32, num_a24, den_a24, num_b42, den_b42);
                    long numerador_22 = fr22[0];
                    long denominador_22 = fr22[1];

                    // fr23: row 2 of A with column 3 of B.
                    long[] fr23 = productoFila(num_a21, den_a21, num_b13, den_b13, num_a22, den_a22, num_b23, den_b23,
                            num_a23, den_a23, num_b33, den_b33, num_a24, den_a24, num_b43, den_b43);
                    long numerador_23 = fr23[0];
                    long denominador_23 = fr23[1];

                    // fr24: row 2 of A with column 4 of B.
                    long[] fr24 = productoFila(num_a21, den_a21, num_b14, den_b14, num_a22, den_a22, num_b24, den_b24,
                            num_a23, den_a23, num_b34, den_b34, num_a24, den_a24, num_b44, den_b44);
                    long numerador_24 = fr24[0];
                    long denominador_24 = fr24[1];

                    ////INICIO FILA3-----------------------------------------------------
                    long[] fr31 = productoFila(num_a31, den_a31, num_b11, den_b11, num_a32, den_a32, num_b21, den_b21,
                            num_a33, den_a33, num_b31, den_b31, num_a34, den_a34, num_b41, den_b41);
                    // fr31 starts row 3, again with column 1 of B.
                    long numerador_31 = fr31[0];
                    long denominador_31 = fr31[1];

                    // fr32: row 3 of A with column 2 of B.
                    long[] fr32 = productoFila(num_a31, den_a31, num_b12, den_b12, num_a32, den_a32, num_b22, den_b22,
                            num_a33, den_a33, num_b32, den_b32, num_a34, den_a34, num_b42, den_b42);
                    long numerador_32 = fr32[0];
                    long denominador_32 = fr32[1];

                    // fr33: row 3 of A with column 3 of B.
                    long[] fr33 = productoFila(num_a31, den_a31, num_b13, den_b13, num_a32, den_a32, num_b23, den_b23,
                            num_a33, den_a33, num_b33, den_b33, num_a34, den_a34, num_b43, den_b43);
                    long numerador_33 = fr33[0];
                    long denominador_33 = fr33[1];

                    // fr34, the last cell: row 3 of A with column 4 of B.
                    long[] fr34 = productoFila(num_a31, den_a31, num_b14, den_b14, num_a32, den_a32, num_b24, den_b24,
                            num_a33, den_a33, num_b34, den_b34, num_a34, den_a34, num_b44, den_b44);
                    long numerador_34 = fr34[0];
                    long denominador_34 = fr34[1];

                    // The double quotient is used only to decide whether the result is whole and to
                    // format whole results. Fractional results are built from the exact long
                    // numerator and denominator.
                    double num_flotante_11 = (double) numerador_11 / denominador_11;
                    // None of these divisions can be by zero, because every returned denominator
                    // comes from nonzero entered denominators divided by a positive gcd.
                    double num_flotante_12 = (double) numerador_12 / denominador_12;
                    double num_flotante_13 = (double) numerador_13 / denominador_13;
                    double num_flotante_14 = (double) numerador_14 / denominador_14;
                    double num_flotante_21 = (double) numerador_21 / denominador_21;
                    double num_flotante_22 = (double) numerador_22 / denominador_22;
                    double num_flotante_23 = (double) numerador_23 / denominador_23;
                    double num_flotante_24 = (double) numerador_24 / denominador_24;
                    double num_flotante_31 = (double) numerador_31 / denominador_31;
                    double num_flotante_32 = (double) numerador_32 / denominador_32;
                    double num_flotante_33 = (double) numerador_33 / denominador_33;
                    double num_flotante_34 = (double) numerador_34 / denominador_34;


                    ///////////// APARTADO r11
                    if (num_flotante_11 == Math.round(num_flotante_11)) { //Si el resultado es entero se muestra con formato decimal
                        // The long from Math.round is widened to double for the comparison. A
                        // whole value prints through the formatter with no decimal point, so 4/1
                        // is stored as "4" and -3/1 as "-3".
                        bundle.putString("r11", formatter.format(num_flotante_11));

                    } else { //Si no, se muestra como fraccion reducida por el MCD
                        // Only non-whole cells reach this point, so neither the numerator nor the
                        // denominator is zero, and exactly one of the four sign checks below
                        // matches.
                        if (numerador_11 > 0 && denominador_11 > 0) {

                            a = Math.max(numerador_11, denominador_11);//Siempre el de mayor valor absoluto
                            b = Math.min(numerador_11, denominador_11);//Siempre el de menor valor absoluto


                            // Euclid's algorithm on two positive values, so b is never 0 when the
                            // modulo runs. Fed 6 and 4, it sets res to 4 and b to 2, then res to 2
                            // and b to 0, giving gcd 2. Since productoFila already reduced this
                            // pair, res ends at 1 here and the divisions change nothing.
                            do {
                                res = b;
                                b = a % b;
                                a = res;


                                // Only the last pass leaves b at 0, so the strings are set once,
                                // with res holding the gcd.
                                if (b == 0) {
                                    numR11 = String.valueOf(numerador_11 / res);
                                    denR11 = String.valueOf(denominador_11 / res);
                                }

                            } while (b != 0);

                        }

                        // Negativo, Negativo
                        if (numerador_11 < 0 && denominador_11 < 0) {
                            // Both negative: the absolute values feed Euclid, and dividing by -res
                            // makes both parts positive, so -3 over -4 is shown as 3/4.
                            long abs_numerador = Math.abs(numerador_11);
                            long abs_denominador = Math.abs(denominador_11);


                            a = Math.max(abs_numerador, abs_denominador);//El de mayor valor absoluto
                            b = Math.min(abs_numerador, abs_denominador);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR11 = String.valueOf(numerador_11 / -res);
                            denR11 = String.valueOf(denominador_11 / -res);

                        }

                        // Positivo, Negativo
                        if (numerador_11 > 0 && denominador_11 < 0){
                            // Positive over negative: dividing by -res moves the minus to the
                            // numerator, so 5 over -6 becomes -5/6.
                            long abs_denominador = Math.abs(denominador_11);

                            a = Math.max(numerador_11, abs_denominador);//El de mayor valor absoluto
                            b = Math.min(numerador_11, abs_denominador);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR11 = String.valueOf(numerador_11 / -res);
                            denR11 = String.valueOf(denominador_11 / -res);
                        }

                        // Negativo, Positivo
                        if (numerador_11 < 0 && denominador_11 > 0){

                            // Negative over positive keeps its signs; only the numerator needs its
                            // absolute value for the loop.
                            long abs_numerador = Math.abs(numerador_11);

                            a = Math.max(abs_numerador, denominador_11);//El de mayor valor absoluto
                            b = Math.min(abs_numerador, denominador_11);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR11 = String.valueOf(numerador_11 / res);
                            denR11 = String.valueOf(denominador_11 / res);
                        }

                        // The cell is stored as numerator text, a slash, then denominator text.
                        bundle.putString("r11", numR11 + "/" + denR11);


                    }

                    ///////////// APARTADO r12
                    if (num_flotante_12 == Math.round(num_flotante_12)) {

                        // r12 follows the same two paths as r11: the formatter for whole values, a
                        // reduced fraction otherwise.
                        bundle.putString("r12", formatter.format(num_flotante_12));

                    } else {
                        // A positive over a positive such as 7/2 goes to Euclid directly; with 7
                        // and 2, res becomes 2 and b 1, then res 1 and b 0, so the gcd is 1.
                        if (numerador_12 > 0 && denominador_12 > 0) {

                            a = Math.max(numerador_12, denominador_12);//El de mayor valor absoluto
                            b = Math.min(numerador_12, denominador_12);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR12 = String.valueOf(numerador_12 / res);
                            denR12 = String.valueOf(denominador_12 / res);
                        }

                        // Negativo, Negativo
                        if (numerador_12 < 0 && denominador_12 < 0) {
                            // Both negative, as in -7 over -2: Math.abs gives 7 and 2 to the loop.
                            long abs_numerador = Math.abs(numerador_12);
                            long abs_denominador = Math.abs(denominador_12);


                            a = Math.max(abs_numerador, abs_denominador);//El de mayor valor absoluto
                            b = Math.min(abs_numerador, abs_denominador);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            // Dividing by -1 gives "7" and "2", so the cell reads 7/2.
                            numR12 = String.valueOf(numerador_12 / -res);
                            denR12 = String.valueOf(denominador_12 / -res);

                        }

                        // Positivo, Negativo
                        if (numerador_12 > 0 && denominador_12 < 0){
                            // Numerator positive, denominator negative: only the denominator needs
                            // Math.abs before the loop.
                            long abs_denominador = Math.abs(denominador_12);

                            a = Math.max(numerador_12, abs_denominador);//El de mayor valor absoluto
                            b = Math.min(numerador_12, abs_denominador);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR12 = String.valueOf(numerador_12 / -res);
                            denR12 = String.valueOf(denominador_12 / -res);
                        }

                        // Negativo, Positivo
                        if (numerador_12 < 0 && denominador_12 > 0){

                            // Numerator negative, denominator positive: the values are divided by
                            // a positive res, so the minus stays on top.
                            long abs_numerador = Math.abs(numerador_12);

                            a = Math.max(abs_numerador, denominador_12);//El de mayor valor absoluto
                            b = Math.min(abs_numerador, denominador_12);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR12 = String.valueOf(numerador_12 / res);
                            denR12 = String.valueOf(denominador_12 / res);
                        }


                        // Exactly one of the four branches above has set numR12 and denR12 before
                        // this line.
                        bundle.putString("r12", numR12 + "/" + denR12);
                    }

                    ///////////// APARTADO r13
                    if (num_flotante_13 == Math.round(num_flotante_13)) {

                        // r13: whole values go through the formatter, so 12/1 is stored as "12".
                        bundle.putString("r13", formatter.format(num_flotante_13));

                    } else {

                        // Positive over positive, such as 5/3: Euclid with 5 and 3 ends with res
                        // 1.
                        if (numerador_13 > 0 && denominador_13 > 0) {

                            a = Math.max(numerador_13, denominador_13);//El de mayor valor absoluto
                            b = Math.min(numerador_13, denominador_13);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR13 = String.valueOf(numerador_13 / res);
                            denR13 = String.valueOf(denominador_13 / res);
                        }

                        // Negativo, Negativo
                        if (numerador_13 < 0 && denominador_13 < 0) {
                            // Both negative, as in -5 over -3: the absolute values give res 1, and
                            // dividing by -1 shows 5/3.
                            long abs_numerador = Math.abs(numerador_13);
                            long abs_denominador = Math.abs(denominador_13);


                            a = Math.max(abs_numerador, abs_denominador);//El de mayor valor absoluto
                            b = Math.min(abs_numerador, abs_denominador);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR13 = String.valueOf(numerador_13 / -res);
                            denR13 = String.valueOf(denominador_13 / -res);

                        }

                        // Positivo, Negativo
                        if (numerador_13 > 0 && denominador_13 < 0){
                            // 9 over -4: the gcd of 9 and 4 is 1, and dividing by -1 gives "-9"
                            // and "4".
                            long abs_denominador = Math.abs(denominador_13);

                            a = Math.max(numerador_13, abs_denominador);//El de mayor valor absoluto
                            b = Math.min(numerador_13, abs_denominador);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR13 = String.valueOf(numerador_13 / -res);
                            denR13 = String.valueOf(denominador_13 / -res);
                        }

                        // Negativo, Positivo
                        if (numerador_13 < 0 && denominador_13 > 0){

                            // -1 over 3: a is 3, b is 1, and one pass ends the loop with res 1.
                            long abs_numerador = Math.abs(numerador_13);

                            a = Math.max(abs_numerador, denominador_13);//El de mayor valor absoluto
                            b = Math.min(abs_numerador, denominador_13);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR13 = String.valueOf(numerador_13 / res);
                            denR13 = String.valueOf(denominador_13 / res);
                        }


                        // The joined text carries the sign only on the numerator for the three
                        // mixed or negative cases.
                        bundle.putString("r13", numR13 + "/" + denR13);

                    }

                    ///////////// APARTADO r14
                    if (num_flotante_14 == Math.round(num_flotante_14)) {

                        // r14 is the last cell of row 1, handled the same way.
                        bundle.putString("r14", formatter.format(num_flotante_14));

                    } else {

                        // Positive pair, as in 11/6: Euclid runs 11 and 6 down to res 1.
                        if (numerador_14 > 0 && denominador_14 > 0) {

                            a = Math.max(numerador_14, denominador_14);//El de mayor valor absoluto
                            b = Math.min(numerador_14, denominador_14);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR14 = String.valueOf(numerador_14 / res);
                            denR14 = String.valueOf(denominador_14 / res);
                        }

                        // Negativo, Negativo
                        if (numerador_14 < 0 && denominador_14 < 0) {
                            // A negative pair such as -11 over -6 ends up as 11/6.
                            long abs_numerador = Math.abs(numerador_14);
                            long abs_denominador = Math.abs(denominador_14);


                            a = Math.max(abs_numerador, abs_denominador);//El de mayor valor absoluto
                            b = Math.min(abs_numerador, abs_denominador);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR14 = String.valueOf(numerador_14 / -res);
                            denR14 = String.valueOf(denominador_14 / -res);

                        }

                        // Positivo, Negativo
                        if (numerador_14 > 0 && denominador_14 < 0){
                            // 11 over -6 becomes -11/6.
                            long abs_denominador = Math.abs(denominador_14);

                            a = Math.max(numerador_14, abs_denominador);//El de mayor valor absoluto
                            b = Math.min(numerador_14, abs_denominador);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR14 = String.valueOf(numerador_14 / -res);
                            denR14 = String.valueOf(denominador_14 / -res);
                        }

                        // Negativo, Positivo
                        if (numerador_14 < 0 && denominador_14 > 0){

                            // -11 over 6 keeps its form, since res is 1 and positive.
                            long abs_numerador = Math.abs(numerador_14);

                            a = Math.max(abs_numerador, denominador_14);//El de mayor valor absoluto
                            b = Math.min(abs_numerador, denominador_14);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR14 = String.valueOf(numerador_14 / res);
                            denR14 = String.valueOf(denominador_14 / res);
                        }


                        // Completes row 1 of the results.
                        bundle.putString("r14", numR14 + "/" + denR14);

                    }

                    ///////////// APARTADO r21
                    if (num_flotante_21 == Math.round(num_flotante_21)) {

                        // r21 opens result row 2; a whole value here such as -8/1 is stored as
                        // "-8".
                        bundle.putString("r21", formatter.format(num_flotante_21));

                    } else {

                        // Both positive, as in 2/9: a is 9 and b is 2, then the loop runs 9 % 2 =
                        // 1 and 2 % 1 = 0, with res 1.
                        if (numerador_21 > 0 && denominador_21 > 0) {

                            a = Math.max(numerador_21, denominador_21);//El de mayor valor absoluto
                            b = Math.min(numerador_21, denominador_21);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR21 = String.valueOf(numerador_21 / res);
                            denR21 = String.valueOf(denominador_21 / res);
                        }

                        // Negativo, Negativo
                        if (numerador_21 < 0 && denominador_21 < 0) {
                            // Both negative: Math.abs on each side lets the loop work on positive
                            // numbers.
                            long abs_numerador = Math.abs(numerador_21);
                            long abs_denominador = Math.abs(denominador_21);


                            a = Math.max(abs_numerador, abs_denominador);//El de mayor valor absoluto
                            b = Math.min(abs_numerador, abs_denominador);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            // Dividing both by -res flips both signs, so the fraction prints with
                            // no minus at all.
                            numR21 = String.valueOf(numerador_21 / -res);
                            denR21 = String.valueOf(denominador_21 / -res);

                        }

                        // Positivo, Negativo
                        if (numerador_21 > 0 && denominador_21 < 0){
                            // Positive over negative, as in 2 over -9: the result text is -2/9.
                            long abs_denominador = Math.abs(denominador_21);

                            a = Math.max(numerador_21, abs_denominador);//El de mayor valor absoluto
                            b = Math.min(numerador_21, abs_denominador);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR21 = String.valueOf(numerador_21 / -res);
                            denR21 = String.valueOf(denominador_21 / -res);
                        }

                        // Negativo, Positivo
                        if (numerador_21 < 0 && denominador_21 > 0){

                            // Negative over positive, as in -2 over 9: the text stays -2/9.
                            long abs_numerador = Math.abs(numerador_21);

                            a = Math.max(abs_numerador, denominador_21);//El de mayor valor absoluto
                            b = Math.min(abs_numerador, denominador_21);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR21 = String.valueOf(numerador_21 / res);
                            denR21 = String.valueOf(denominador_21 / res);
                        }


                        // Stored under r21 whichever of the four branches ran.
                        bundle.putString("r21", numR21 + "/" + denR21);

                    }

                    ///////////// APARTADO r22
                    if (num_flotante_22 == Math.round(num_flotante_22)) {

                        // r22: the formatter only prints whole values, so the #.# pattern never
                        // shows a decimal digit here.
                        bundle.putString("r22", formatter.format(num_flotante_22));

                    } else {

                        // Positive pair, for example 13/4, which Euclid confirms reduced with res
                        // 1.
                        if (numerador_22 > 0 && denominador_22 > 0) {

                            a = Math.max(numerador_22, denominador_22);//El de mayor valor absoluto
                            b = Math.min(numerador_22, denominador_22);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR22 = String.valueOf(numerador_22 / res);
                            denR22 = String.valueOf(denominador_22 / res);
                        }

                        // Negativo, Negativo
                        if (numerador_22 < 0 && denominador_22 < 0) {
                            // -13 over -4 becomes 13/4.
                            long abs_numerador = Math.abs(numerador_22);
                            long abs_denominador = Math.abs(denominador_22);


                            a = Math.max(abs_numerador, abs_denominador);//El de mayor valor absoluto
                            b = Math.min(abs_numerador, abs_denominador);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR22 = String.valueOf(numerador_22 / -res);
                            denR22 = String.valueOf(denominador_22 / -res);

                        }

                        // Positivo, Negativo
                        if (numerador_22 > 0 && denominador_22 < 0){
                            // 13 over -4 becomes -13/4.
                            long abs_denominador = Math.abs(denominador_22);

                            a = Math.max(numerador_22, abs_denominador);//El de mayor valor absoluto
                            b = Math.min(numerador_22, abs_denominador);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR22 = String.valueOf(numerador_22 / -res);
                            denR22 = String.valueOf(denominador_22 / -res);
                        }

                        // Negativo, Positivo
                        if (numerador_22 < 0 && denominador_22 > 0){

                            // -13 over 4 is stored unchanged.
                            long abs_numerador = Math.abs(numerador_22);

                            a = Math.max(abs_numerador, denominador_22);//El de mayor valor absoluto
                            b = Math.min(abs_numerador, denominador_22);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR22 = String.valueOf(numerador_22 / res);
                            denR22 = String.valueOf(denominador_22 / res);
                        }


                        // r22 now holds either a whole number or a signed fraction.
                        bundle.putString("r22", numR22 + "/" + denR22);

                    }

                    ///////////// APARTADO r23
                    if (num_flotante_23 == Math.round(num_flotante_23)) {

                        // r23 follows the same formatting.
                        bundle.putString("r23", formatter.format(num_flotante_23));

                    } else {

                        // A positive pair such as 1/7: a is 7 and b is 1, and a single pass ends
                        // with res 1.
                        if (numerador_23 > 0 && denominador_23 > 0) {

                            a = Math.max(numerador_23, denominador_23);//El de mayor valor absoluto
                            b = Math.min(numerador_23, denominador_23);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR23 = String.valueOf(numerador_23 / res);
                            denR23 = String.valueOf(denominador_23 / res);
                        }

                        // Negativo, Negativo
                        if (numerador_23 < 0 && denominador_23 < 0) {
                            // Both negative: the pair is made positive for Euclid, and the output
                            // is made positive by dividing by -res.
                            long abs_numerador = Math.abs(numerador_23);
                            long abs_denominador = Math.abs(denominador_23);


                            a = Math.max(abs_numerador, abs_denominador);//El de mayor valor absoluto
                            b = Math.min(abs_numerador, abs_denominador);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR23 = String.valueOf(numerador_23 / -res);
                            denR23 = String.valueOf(denominador_23 / -res);

                        }

                        // Positivo, Negativo
                        if (numerador_23 > 0 && denominador_23 < 0){
                            // A positive numerator over a negative denominator ends as a negative
                            // numerator over a positive denominator.
                            long abs_denominador = Math.abs(denominador_23);

                            a = Math.max(numerador_23, abs_denominador);//El de mayor valor absoluto
                            b = Math.min(numerador_23, abs_denominador);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR23 = String.valueOf(numerador_23 / -res);
                            denR23 = String.valueOf(denominador_23 / -res);
                        }

                        // Negativo, Positivo
                        if (numerador_23 < 0 && denominador_23 > 0){

                            // The negative numerator needs no sign change after the loop.
                            long abs_numerador = Math.abs(numerador_23);

                            a = Math.max(abs_numerador, denominador_23);//El de mayor valor absoluto
                            b = Math.min(abs_numerador, denominador_23);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR23 = String.valueOf(numerador_23 / res);
                            denR23 = String.valueOf(denominador_23 / res);
                        }


                        // Completes the third cell of row 2.
                        bundle.putString("r23", numR23 + "/" + denR23);

                    }

                    ///////////// APARTADO r24
                    if (num_flotante_24 == Math.round(num_flotante_24)) {

                        // r24 is the last cell of row 2.
                        bundle.putString("r24", formatter.format(num_flotante_24));

                    } else {

                        // Both positive, such as 17/5: Euclid gives res 1.
                        if (numerador_24 > 0 && denominador_24 > 0) {

                            a = Math.max(numerador_24, denominador_24);//El de mayor valor absoluto
                            b = Math.min(numerador_24, denominador_24);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR24 = String.valueOf(numerador_24 / res);
                            denR24 = String.valueOf(denominador_24 / res);
                        }

                        // Negativo, Negativo
                        if (numerador_24 < 0 && denominador_24 < 0) {
                            // Both negative, such as -17 over -5: the result is 17/5.
                            long abs_numerador = Math.abs(numerador_24);
                            long abs_denominador = Math.abs(denominador_24);


                            a = Math.max(abs_numerador, abs_denominador);//El de mayor valor absoluto
                            b = Math.min(abs_numerador, abs_denominador);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR24 = String.valueOf(numerador_24 / -res);
                            denR24 = String.valueOf(denominador_24 / -res);

                        }

                        // Positivo, Negativo
                        if (numerador_24 > 0 && denominador_24 < 0){

                            // 17 over -5: Math.abs gives 5 for the loop, and the output is -17/5.
                            long abs_denominador = Math.abs(denominador_24);

                            a = Math.max(numerador_24, abs_denominador);//El de mayor valor absoluto
                            b = Math.min(numerador_24, abs_denominador);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR24 = String.valueOf(numerador_24 / -res);
                            denR24 = String.valueOf(denominador_24 / -res);
                        }

                        // Negativo, Positivo
                        if (numerador_24 < 0 && denominador_24 > 0){

                            // -17 over 5 stays -17/5.
                            long abs_numerador = Math.abs(numerador_24);

                            a = Math.max(abs_numerador, denominador_24);//El de mayor valor absoluto
                            b = Math.min(abs_numerador, denominador_24);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR24 = String.valueOf(numerador_24 / res);
                            denR24 = String.valueOf(denominador_24 / res);
                        }


                        // Row 2 of the results is complete.
                        bundle.putString("r24", numR24 + "/" + denR24);

                    }

                    ///////////// APARTADO r31
                    if (num_flotante_31 == Math.round(num_flotante_31)) {

                        // r31 opens result row 3, formatted the same way.
                        bundle.putString("r31", formatter.format(num_flotante_31));

                    } else {

                        // Positive pair, such as 3/8: a is 8 and b is 3, then 8 % 3 = 2, 3 % 2 =
                        // 1, 2 % 1 = 0, so res is 1.
                        if (numerador_31 > 0 && denominador_31 > 0) {

                            a = Math.max(numerador_31, denominador_31);//El de mayor valor absoluto
                            b = Math.min(numerador_31, denominador_31);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR31 = String.valueOf(numerador_31 / res);
                            denR31 = String.valueOf(denominador_31 / res);
                        }

                        // Negativo, Negativo
                        if (numerador_31 < 0 && denominador_31 < 0) {
                            // Both negative: the absolute values go through the same steps as the
                            // positive case.
                            long abs_numerador = Math.abs(numerador_31);
                            long abs_denominador = Math.abs(denominador_31);


                            a = Math.max(abs_numerador, abs_denominador);//El de mayor valor absoluto
                            b = Math.min(abs_numerador, abs_denominador);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR31 = String.valueOf(numerador_31 / -res);
                            denR31 = String.valueOf(denominador_31 / -res);

                        }

                        // Positivo, Negativo
                        if (numerador_31 > 0 && denominador_31 < 0){
                            // Positive over negative: dividing by -res puts the minus on the
                            // numerator.
                            long abs_denominador = Math.abs(denominador_31);

                            a = Math.max(numerador_31, abs_denominador);//El de mayor valor absoluto
                            b = Math.min(numerador_31, abs_denominador);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR31 = String.valueOf(numerador_31 / -res);
                            denR31 = String.valueOf(denominador_31 / -res);
                        }

                        // Negativo, Positivo
                        if (numerador_31 < 0 && denominador_31 > 0){

                            // Negative over positive: dividing by res keeps the minus on the
                            // numerator.
                            long abs_numerador = Math.abs(numerador_31);

                            a = Math.max(abs_numerador, denominador_31);//El de mayor valor absoluto
                            b = Math.min(abs_numerador, denominador_31);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR31 = String.valueOf(numerador_31 / res);
                            denR31 = String.valueOf(denominador_31 / res);
                        }

                        // Stored under r31.
                        bundle.putString("r31", numR31 + "/" + denR31);


                    }

                    ///////////// APARTADO r32
                    if (num_flotante_32 == Math.round(num_flotante_32)) {

                        // r32: whole results such as 0 from a zero sum are printed through the
                        // formatter.
                        bundle.putString("r32", formatter.format(num_flotante_32));

                    } else {

                        // A positive pair such as 21/10 runs through Euclid to res 1.
                        if (numerador_32 > 0 && denominador_32 > 0) {

                            a = Math.max(numerador_32, denominador_32);//El de mayor valor absoluto
                            b = Math.min(numerador_32, denominador_32);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR32 = String.valueOf(numerador_32 / res);
                            denR32 = String.valueOf(denominador_32 / res);
                        }

                        // Negativo, Negativo
                        if (numerador_32 < 0 && denominador_32 < 0) {
                            // -21 over -10 becomes 21/10.
                            long abs_numerador = Math.abs(numerador_32);
                            long abs_denominador = Math.abs(denominador_32);


                            a = Math.max(abs_numerador, abs_denominador);//El de mayor valor absoluto
                            b = Math.min(abs_numerador, abs_denominador);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR32 = String.valueOf(numerador_32 / -res);
                            denR32 = String.valueOf(denominador_32 / -res);

                        }

                        // Positivo, Negativo
                        if (numerador_32 > 0 && denominador_32 < 0){
                            // 21 over -10 becomes -21/10.
                            long abs_denominador = Math.abs(denominador_32);

                            a = Math.max(numerador_32, abs_denominador);//El de mayor valor absoluto
                            b = Math.min(numerador_32, abs_denominador);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR32 = String.valueOf(numerador_32 / -res);
                            denR32 = String.valueOf(denominador_32 / -res);
                        }

                        // Negativo, Positivo
                        if (numerador_32 < 0 && denominador_32 > 0){

                            // -21 over 10 stays as it is.
                            long abs_numerador = Math.abs(numerador_32);

                            a = Math.max(abs_numerador, denominador_32);//El de mayor valor absoluto
                            b = Math.min(abs_numerador, denominador_32);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR32 = String.valueOf(numerador_32 / res);
                            denR32 = String.valueOf(denominador_32 / res);
                        }


                        // Stored under r32.
                        bundle.putString("r32", numR32 + "/" + denR32);

                    }

                    ///////////// APARTADO r33
                    if (num_flotante_33 == Math.round(num_flotante_33)) {

                        // r33 is handled like every other cell.
                        bundle.putString("r33", formatter.format(num_flotante_33));

                    } else {

                        // Positive pair, such as 4/15: a is 15 and b is 4, then 15 % 4 = 3, 4 % 3
                        // = 1, 3 % 1 = 0, so res is 1.
                        if (numerador_33 > 0 && denominador_33 > 0) {

                            a = Math.max(numerador_33, denominador_33);//El de mayor valor absoluto
                            b = Math.min(numerador_33, denominador_33);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR33 = String.valueOf(numerador_33 / res);
                            denR33 = String.valueOf(denominador_33 / res);
                        }

                        // Negativo, Negativo
                        if (numerador_33 < 0 && denominador_33 < 0) {
                            // Both negative: the sign flip happens in the divisions after the
                            // loop.
                            long abs_numerador = Math.abs(numerador_33);
                            long abs_denominador = Math.abs(denominador_33);


                            a = Math.max(abs_numerador, abs_denominador);//El de mayor valor absoluto
                            b = Math.min(abs_numerador, abs_denominador);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR33 = String.valueOf(numerador_33 / -res);
                            denR33 = String.valueOf(denominador_33 / -res);

                        }

                        // Positivo, Negativo
                        if (numerador_33 > 0 && denominador_33 < 0){
                            // Only the denominator's absolute value is needed here, since the
                            // numerator is already positive.
                            long abs_denominador = Math.abs(denominador_33);

                            a = Math.max(numerador_33, abs_denominador);//El de mayor valor absoluto
                            b = Math.min(numerador_33, abs_denominador);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR33 = String.valueOf(numerador_33 / -res);
                            denR33 = String.valueOf(denominador_33 / -res);
                        }

                        // Negativo, Positivo
                        if (numerador_33 < 0 && denominador_33 > 0){

                            // Only the numerator's absolute value is needed here, since the
                            // denominator is already positive.
                            long abs_numerador = Math.abs(numerador_33);

                            a = Math.max(abs_numerador, denominador_33);//El de mayor valor absoluto
                            b = Math.min(abs_numerador, denominador_33);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR33 = String.valueOf(numerador_33 / res);
                            denR33 = String.valueOf(denominador_33 / res);
                        }


                        // Stored under r33.
                        bundle.putString("r33", numR33 + "/" + denR33);

                    }


                    ///////////// APARTADO r34
                    if (num_flotante_34 == Math.round(num_flotante_34)) {

                        // r34 is the last cell, shown as a whole number when its quotient is
                        // whole.
                        bundle.putString("r34", formatter.format(num_flotante_34));

                    } else {

                        // Positive pair, such as 19/12: Euclid gives res 1.
                        if (numerador_34 > 0 && denominador_34 > 0) {

                            a = Math.max(numerador_34, denominador_34);//El de mayor valor absoluto
                            b = Math.min(numerador_34, denominador_34);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR34 = String.valueOf(numerador_34 / res);
                            denR34 = String.valueOf(denominador_34 / res);
                        }

                        // Negativo, Negativo
                        if (numerador_34 < 0 && denominador_34 < 0) {
                            // -19 over -12 becomes 19/12.
                            long abs_numerador = Math.abs(numerador_34);
                            long abs_denominador = Math.abs(denominador_34);


                            a = Math.max(abs_numerador, abs_denominador);//El de mayor valor absoluto
                            b = Math.min(abs_numerador, abs_denominador);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR34 = String.valueOf(numerador_34 / -res);
                            denR34 = String.valueOf(denominador_34 / -res);

                        }

                        // Positivo, Negativo
                        if (numerador_34 > 0 && denominador_34 < 0){
                            // 19 over -12 becomes -19/12.
                            long abs_denominador = Math.abs(denominador_34);

                            a = Math.max(numerador_34, abs_denominador);//El de mayor valor absoluto
                            b = Math.min(numerador_34, abs_denominador);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR34 = String.valueOf(numerador_34 / -res);
                            denR34 = String.valueOf(denominador_34 / -res);
                        }

                        // Negativo, Positivo
                        if (numerador_34 < 0 && denominador_34 > 0){

                            // -19 over 12 stays -19/12.
                            long abs_numerador = Math.abs(numerador_34);

                            a = Math.max(abs_numerador, denominador_34);//El de mayor valor absoluto
                            b = Math.min(abs_numerador, denominador_34);//El de menor valor absoluto

                            do {
                                res = b;
                                b = a % b;
                                a = res;

                            } while (b != 0);
                            numR34 = String.valueOf(numerador_34 / res);
                            denR34 = String.valueOf(denominador_34 / res);
                        }

                        // Last entry of the bundle. The navigation call that follows passes all
                        // twelve keys to the destination of action flecha_3x4x4Aresultado, and it
                        // runs only when every step above succeeded.
                        bundle.putString("r34", numR34 + "/" + denR34);

                    }


                    ///////////// APARTADO final
                    navController.navigate(R.id.flecha_3x4x4Aresultado, bundle);

                }catch(NumberFormatException nf){
                    // Covers empty fields and any text that Long.parseLong or Float.parseFloat
                    // cannot read. Entries parsed before the failure stay in the fields, but the
                    // next click overwrites them before use.
                    Toast.makeText( getActivity() , "Por favor, ingrese todos los valores" , Toast.LENGTH_SHORT ).show();
                }catch(ArithmeticException e){
                    // A reduced result that does not fit in a long.
                    Toast.makeText( getActivity() , "Los valores son demasiado grandes para calcular el resultado" , Toast.LENGTH_SHORT ).show();
                }


            }


        }); //Fin del btCalcular.setOnClickListener



    }
}
