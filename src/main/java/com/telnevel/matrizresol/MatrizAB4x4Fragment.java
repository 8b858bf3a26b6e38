/*
 * Collects two 4x4 matrices typed into 32 text fields, adds them cell by cell as exact fractions,
 * and hands the 16 sums as strings to the next navigation destination. onViewCreated stops the
 * system keyboard from opening on each field and gives the touched field's input connection to a
 * keyboard view in the layout. The calculate button's listener parses every entry as a fraction,
 * decimal or integer into numerator and denominator fields, rejects zero denominators, and forms
 * each sum by cross-multiplication. Whole sums are printed as plain numbers; the rest are reduced
 * with Euclid's algorithm, sign on the numerator, before navigation.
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
 * A fragment whose working state sits in instance fields rather than locals: the 64 parsed parts,
 * the decimal search counter, the Euclid working values and the result strings are all fields,
 * written and read by the single click handler installed in onViewCreated. Each click rewrites
 * them in a fixed order before reading them, so no value from an earlier click reaches a later
 * result. None of this state is saved or restored; results leave the fragment only through the
 * Bundle passed to navigation.
 */
public class MatrizAB4x4Fragment extends Fragment {

    /**
     * Parsed form of every cell, one numerator and one denominator per position; the letter names
     * the matrix and the two digits give row then column, so num_b23 and den_b23 hold row 2,
     * column 3 of B. A click writes all 64 before any sum reads them, because every cell is either
     * parsed or an exception ends the click. Parts are stored as parsed, not reduced, so "4/6"
     * stays 4 and 6. Only a typed fraction can leave a denominator at 0 or below; decimals give at
     * least 2 and integers give 1.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0, num_a14 = 0, num_a21 = 0, num_a22 = 0, num_a23 = 0, num_a24 = 0,
            num_a31 = 0, num_a32 = 0, num_a33 = 0, num_a34 = 0, num_a41 = 0, num_a42 = 0, num_a43 = 0, num_a44 = 0,
            den_a11 = 0, den_a12 = 0, den_a13 = 0, den_a14 = 0, den_a21 = 0, den_a22 = 0, den_a23 = 0, den_a24 = 0,
            den_a31 = 0, den_a32 = 0, den_a33 = 0, den_a34 = 0, den_a41 = 0, den_a42 = 0, den_a43 = 0, den_a44 = 0,
            num_b11 = 0, num_b12 = 0, num_b13 = 0, num_b14 = 0, num_b21 = 0, num_b22 = 0, num_b23 = 0, num_b24 = 0,
            num_b31 = 0, num_b32 = 0, num_b33 = 0, num_b34 = 0, num_b41 = 0, num_b42 = 0, num_b43 = 0, num_b44 = 0,
            den_b11 = 0, den_b12 = 0, den_b13 = 0, den_b14 = 0, den_b21 = 0, den_b22 = 0, den_b23 = 0, den_b24 = 0,
            den_b31 = 0, den_b32 = 0, den_b33 = 0, den_b34 = 0, den_b41 = 0, den_b42 = 0, den_b43 = 0, den_b44 = 0;
    /**
     * Trial denominator used while turning a decimal entry into a fraction. Every decimal branch
     * expects it to be 1 on entry, raises it before its first test so the smallest denominator
     * tried is 2, and sets it back to 1 at the end. Float.parseFloat runs before the search, so a
     * bad decimal throws without touching it. Being a float, it stops growing at 16777216, where
     * adding 1 leaves it unchanged, and the loop condition uses that to end the search.
     */
    float denFr = 1f;
    /**
     * Reduced numerator and denominator of each non-whole sum, held as text so they can be joined
     * into "num/den". Each pair is assigned only inside its own cell's fraction branches and read
     * right after them, so a whole sum leaves its pair holding whatever an earlier click stored,
     * and nothing reads it then. Every fraction branch assigns both members, so a pair never mixes
     * values from two clicks.
     */
    String numR11, numR12, numR13, numR14, numR21, numR22, numR23, numR24, numR31, numR32, numR33, numR34, numR41,
            numR42, numR43, numR44, denR11, denR12, denR13, denR14, denR21, denR22, denR23, denR24, denR31, denR32,
            denR33, denR34, denR41, denR42, denR43, denR44;
    /**
     * Working values for Euclid's algorithm, reused by all 16 cells. Each fraction branch seeds
     * gcdDividend and gcdDivisor from its own sum before looping, so nothing carries over from the
     * previous cell. When a loop ends, gcdDivisor is 0, gcdDividend equals res, and res is the
     * greatest common divisor of the two seeds; it is at least 1 because both seeds are nonzero
     * magnitudes there.
     */
    long gcdDividend = 0, gcdDivisor = 0, res = 0;

    /**
     * Fragments are re-created by the framework through a public no-argument constructor, for
     * instance after a configuration change or when the process is restored, so this class takes
     * no constructor parameters; every field simply starts from its declared default, with all
     * parsed parts 0, denFr 1 and the result strings null.
     */
    public MatrizAB4x4Fragment() {
        // Required empty public constructor
    }

    /**
     * Inflates the two-matrix layout with attachToRoot false: the container only supplies layout
     * parameters, and the fragment manager attaches the returned view itself, so passing true
     * would attach it a second time and fail. Every id looked up in onViewCreated, from et_a11 to
     * et_b44 plus bt_calcular and teclado, must exist in this layout, since the lookups are used
     * without null checks and a missing id fails on first use.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Infla el layout para este fragmento
        return inflater.inflate(R.layout.fragment_matriz_ab4x4, container, false);
    }

    /**
     * Runs once the inflated layout exists and sets up all behaviour: it looks up the 32 entry
     * fields, the button, the keyboard view and the navigation controller, points every field at
     * the in-layout keyboard, and installs the click listener that does all parsing and
     * arithmetic. The views are held in final locals because the anonymous listeners capture them,
     * and those listeners keep the references for as long as the views hold the listeners. Nothing
     * is computed here; this method only wires things together.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Found by walking up from the fragment's view, so the fragment must be displayed inside a
        // navigation host; otherwise this line throws IllegalStateException before any field is
        // configured. It is captured by the click listener and used only for the final navigate
        // call, after every cell has been processed.
        final NavController navController = Navigation.findNavController(view);
        // The only trigger for a calculation: typing into the fields computes nothing, and their
        // text is read only inside this button's listener, so the result always reflects the
        // fields as they stood at the moment of the click.
        final Button boton_calcular = view.findViewById(R.id.bt_calcular);
        // Matrix A entries, with ids built from et_a, the row digit and the column digit. Their
        // text is read only when the button is clicked, so edits made after one calculation are
        // picked up by the next click and not before.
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
        final EditText et_a41 = view.findViewById(R.id.et_a41);
        final EditText et_a42 = view.findViewById(R.id.et_a42);
        final EditText et_a43 = view.findViewById(R.id.et_a43);
        final EditText et_a44 = view.findViewById(R.id.et_a44);
        // Matrix B entries, laid out like A. Each bIJ is combined only with aIJ at the same row
        // and column, since the operation is an element-wise sum; nothing mixes rows or columns,
        // and the order of the two operands does not change any result.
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
        final EditText et_b41 = view.findViewById(R.id.et_b41);
        final EditText et_b42 = view.findViewById(R.id.et_b42);
        final EditText et_b43 = view.findViewById(R.id.et_b43);
        final EditText et_b44 = view.findViewById(R.id.et_b44);
        // One keyboard view serves all 32 fields. Each touch listener below passes it the touched
        // field's input connection, so it is handed the connection of whichever field was touched
        // most recently. It is a final local so that every listener captures the same instance.
        final MyKeyboard miTeclado = view.findViewById(R.id.teclado);

        //oculta el teclado del telefono
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // setShowSoftInputOnFocus(false) is what keeps the system keyboard from appearing when the
        // field takes focus. setRawInputType above only changes the input type reported to input
        // methods and leaves the field's display, cursor and selection as in any editable text
        // field, so the cursor is still shown and moved normally.
        et_a11.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            // A touch listener runs before the view's own touch handling, so the keyboard is bound
            // to this field during the same touch that focuses it, not one touch later.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A new connection is built for every touch event this field receives, down, move
                // and up alike, so a single tap makes several calls and a drag makes more. The
                // EditorInfo argument is a throwaway object that the EditText fills with its own
                // input type and options while building the connection; nothing here reads it
                // afterwards.
                final InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                // Passes the connection to the shared keyboard view. Only a touch does this: if
                // focus reaches another field without a touch, for example through a
                // focus-navigation action, no new connection is passed from this code.
                miTeclado.setInputConnection(ic);
                // Returning false leaves the event unconsumed, so the EditText's own onTouchEvent
                // still runs, giving the field focus and placing the cursor where the user tapped.
                // Returning true would swallow the event, and a tap would then bind the keyboard
                // without focusing the field or moving its cursor.
                return false;
            }
        });

        //oculta el teclado del telefono
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The 32 listeners differ only in the EditText they name. A listener that named a
                // different field than the one it is attached to would pass that other field's
                // connection to the keyboard, so the field name must match in all three places of
                // each block.
                final InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // onCreateInputConnection is the hook the system normally calls to link an input
                // method to a text view. Calling it directly yields a connection whose edits act
                // on this field's own text, which is what the keyboard view receives in place of
                // the system input method.
                final InputConnection ic = et_a13.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_a14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a14.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_a14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_a14.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_a21.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_a22.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_a23.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_a24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a24.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_a24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_a24.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_a31.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_a32.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a33.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_a33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_a33.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_a34.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a34.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_a34.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_a34.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_a41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a41.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_a41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_a41.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_a42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a42.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_a42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_a42.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_a43.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a43.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_a43.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_a43.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_a44.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a44.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_a44.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_a44.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Matrix B's fields repeat A's setup and share the same keyboard view and the same rule:
        // touching a field is what selects it as the target, in either matrix, so moving from A to
        // B needs no extra step.
        et_b11.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_b11.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_b12.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_b13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_b13.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_b14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b14.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_b14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_b14.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_b21.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_b22.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b23.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_b23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_b23.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_b24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b24.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_b24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_b24.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_b31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_b31.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b32.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_b32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_b32.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_b33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b33.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_b33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_b33.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_b34.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b34.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_b34.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_b34.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_b41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b41.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_b41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_b41.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_b42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b42.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_b42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_b42.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_b43.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b43.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_b43.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                final InputConnection ic = et_b43.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        //oculta el teclado del telefono
        et_b44.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b44.setShowSoftInputOnFocus(false);

        // listener para usar mi propio teclado
        et_b44.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The last of the 32 listeners; after this block every entry field is set up to
                // hand its connection to the keyboard on touch, and only the button listener
                // remains to be installed.
                final InputConnection ic = et_b44.onCreateInputConnection(new EditorInfo());
                miTeclado.setInputConnection(ic);
                return false;
            }
        });

        // Handles one calculation in stages that run in this order: read all 32 texts, parse each
        // into numerator and denominator, reject a zero denominator, form the 16 sums, format each
        // as a whole number or reduced fraction, and navigate. Everything runs on the main thread
        // inside one try block, so a malformed entry anywhere stops the click before the navigate
        // call and no partial result is sent on.
        boton_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created fresh on each click and filled with keys r11 through r44. It leaves this
                // method only at the navigate call, so a click that is aborted by an exception or
                // by the zero check simply drops whatever keys were already added.
                Bundle result_bundle = new Bundle();
                // Every parse below throws NumberFormatException on text it cannot read, and the
                // single catch at the end turns any of them into the same message. Texts that end
                // up there include an empty field, "3/", "/3", "1/2/3", "1.5/2", a lone "." and
                // letters. Other exception types are not caught by this block.
                try {
                    // The pattern keeps at most one fraction digit and drops a trailing zero, but
                    // it is applied only to sums already known to be whole, so 5.0 becomes "5" and
                    // -3.0 becomes "-3", and no decimal separator is printed. A new formatter is
                    // built on every click, using the device's default locale.
                    DecimalFormat formato_resul = new DecimalFormat("#.#");
                    // Text is taken exactly as typed, with no trimming, and the two parsers treat
                    // spaces differently: Long.parseLong rejects any space, so " 5" or "1/ 2"
                    // fails, while Float.parseFloat ignores surrounding whitespace, so " 0.5 " on
                    // the decimal path parses to 0.5. An empty field yields an empty string, which
                    // fails on the integer path.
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
                    // B is read right after A and before any parsing, so the 32 strings are a
                    // snapshot of the fields at the moment of the click; nothing typed later can
                    // affect this calculation.
                    String b11 = et_b11.getText().toString();
                    String b12 = et_b12.getText().toString();
                    String b13 = et_b13.getText().toString();
                    String b14 = et_b14.getText().toString();
                    String b21 = et_b21.getText().toString();
                    String b22 = et_b22.getText().toString();
                    String b23 = et_b23.getText().toString();
                    String b24 = et_b24.getText().toString();
                    String b31 = et_b31.getText().toString();
                    String b32 = et_b32.getText().toString();
                    String b33 = et_b33.getText().toString();
                    String b34 = et_b34.getText().toString();
                    String b41 = et_b41.getText().toString();
                    String b42 = et_b42.getText().toString();
                    String b43 = et_b43.getText().toString();
                    String b44 = et_b44.getText().toString();

                    // Branch order decides the format: the slash test comes first, so text holding
                    // both a slash and a dot takes the fraction path and "1.5/2" fails in
                    // Long.parseLong. Only the first slash splits the text; in "1/2/3" the
                    // denominator part is "2/3", which also fails. Text without a slash but with a
                    // dot is a decimal; anything else is read as an integer.
                    if (a11.contains("/")) { // si ingreso fraccion,
                        // Long.parseLong accepts a leading sign on either side of the slash, so
                        // "-3/4" gives -3 and 4, "3/-4" gives 3 and -4, and "-3/-4" gives -3 and
                        // -4. Signs are left as typed here; the sum branches later move the
                        // overall sign onto the numerator.
                        num_a11 = Long.parseLong(a11.substring(0, a11.indexOf("/"))); // separo numerador, si ingreso 54/2 -> de la posicion 0 hasta el slash (osea 54)
                        // An empty denominator, as in "3/", throws and reaches the catch. "3/0"
                        // parses to 0 and passes this step; it is rejected by the zero-denominator
                        // check, which runs only after all 32 cells have been parsed.
                        den_a11 = Long.parseLong(a11.substring(a11.indexOf("/") + 1)); // tomo desde una posterior al caracter slash hasta el final
                    } else if (a11.contains(".")) { // si ingreso decimal
                        // Reached only when the text has a dot but no slash. Float.parseFloat also
                        // accepts a trailing dot, a leading dot and exponent forms, so "5." gives
                        // 5.0, ".5" gives 0.5 and "1.5e2" gives 150.0, while a lone "." throws.
                        // Because the text is parsed to float first, the search below works on the
                        // nearest float to the typed value, not on its decimal digits.
                        float valor_decimal = Float.parseFloat(a11);
                        // Counts up from 2 until denFr times the value is a whole number in float
                        // arithmetic; that denominator and product become the fraction. For 0.25
                        // the products are 0.5, 0.75 and then 1.0 at denFr 4, giving 1/4. The
                        // second test ends the search once denFr reaches 16777216, where adding 1
                        // to a float no longer changes it, so an entry with no small denominator
                        // stops there instead of looping forever.
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        // The product is computed in float, widened to double and rounded to the
                        // nearest long. When the search stopped on a whole product, rounding only
                        // converts it; when it stopped at the 16777216 limit, the product may
                        // still carry a fraction and rounding picks the nearest numerator. For 1.5
                        // the loop stops at denFr 2 with product 3.0, giving 3/2.
                        num_a11 = Math.round((double) (valor_decimal * denFr));
                        // Math.round on a float returns an int, widened to long here. On this path
                        // the denominator is at least 2, so it can never trip the zero check; a
                        // whole value typed with a dot keeps it too, so "2.0" is stored as 4/2 and
                        // only the sum step reduces it.
                        den_a11 = Math.round(denFr);
                        // The reset is required because denFr is a field shared by all 32 cells.
                        // Without it the next decimal would resume from the last denominator:
                        // after 0.25 left it at 4, a following 0.5 would try 5, then 6, and be
                        // stored as 3/6, and a value needing a smaller denominator than the
                        // leftover one could not get it.
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        // Integer path for text with neither a slash nor a dot; the value becomes
                        // value over 1. Long.parseLong accepts a leading + or -, so "-7" becomes
                        // -7/1, and it also accepts leading zeros, so "007" becomes 7/1. An empty
                        // field throws here and triggers the catch's message, so all 32 fields
                        // must hold something.
                        num_a11 = Long.parseLong(a11);
                        den_a11 = 1;
                    }

                    // Fractions are stored as typed, not reduced: "4/6" keeps 4 and 6 until the
                    // sum step, which reduces only when the sum is not whole. "0/5" is accepted as
                    // numerator 0 and denominator 5, and that 5 still takes part in the
                    // cross-multiplication.
                    if (a12.contains("/")) {
                        num_a12 = Long.parseLong(a12.substring(0, a12.indexOf("/")));
                        den_a12 = Long.parseLong(a12.substring(a12.indexOf("/") + 1));
                    } else if (a12.contains(".")) { // si ingreso decimal
                        // Negative decimals go through the same search: for "-0.5", denFr 2 gives
                        // a product of -1.0, whose floor is itself, so the entry becomes -1/2 with
                        // the sign on the numerator. For "-0.25" the products -0.5 and -0.75 are
                        // not whole, since their floors are -1, and denFr 4 gives -1/4.
                        float valor_decimal = Float.parseFloat(a12);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_a12 = Math.round((double) (valor_decimal * denFr));
                        den_a12 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_a12 = Long.parseLong(a12);
                        den_a12 = 1;
                    }

                    // A cell such as "-3/-4" keeps both parts negative; its value is still 3/4,
                    // and no step before the sum depends on the sign of either part, so no
                    // normalisation is needed at this point.
                    if (a13.contains("/")) {
                        num_a13 = Long.parseLong(a13.substring(0, a13.indexOf("/")));
                        den_a13 = Long.parseLong(a13.substring(a13.indexOf("/") + 1));
                    } else if (a13.contains(".")) { // si ingreso decimal
                        // 0.375 shows a longer search: the products for denFr 2 to 7 are 0.75,
                        // 1.125, 1.5, 1.875, 2.25 and 2.625, and denFr 8 gives 3.0, so the cell
                        // becomes 3/8. For non-whole values exact in binary like these, every
                        // product is exact and the first whole one gives the lowest-terms
                        // fraction; other decimals depend on float rounding.
                        float valor_decimal = Float.parseFloat(a13);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_a13 = Math.round((double) (valor_decimal * denFr));
                        den_a13 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_a13 = Long.parseLong(a13);
                        den_a13 = 1;
                    }

                    // Apart from the shared denFr counter, each cell's parse is independent of the
                    // others, so the 32 blocks could run in any order as long as each decimal
                    // branch still restores denFr to 1 before the next block starts.
                    if (a14.contains("/")) {
                        num_a14 = Long.parseLong(a14.substring(0, a14.indexOf("/")));
                        den_a14 = Long.parseLong(a14.substring(a14.indexOf("/") + 1));
                    } else if (a14.contains(".")) { // si ingreso decimal
                        float valor_decimal = Float.parseFloat(a14);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_a14 = Math.round((double) (valor_decimal * denFr));
                        den_a14 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_a14 = Long.parseLong(a14);
                        den_a14 = 1;
                    }

                    // Row 2 of A begins here. The row and column digits repeated in each field,
                    // variable and key name are the only link between a text field, its parsed
                    // parts and its result key, so a digit mistyped in any one of them pairs the
                    // wrong values without any error.
                    if (a21.contains("/")) {
                        num_a21 = Long.parseLong(a21.substring(0, a21.indexOf("/")));
                        den_a21 = Long.parseLong(a21.substring(a21.indexOf("/") + 1));
                    } else if (a21.contains(".")) { // si ingreso decimal
                        float valor_decimal = Float.parseFloat(a21);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_a21 = Math.round((double) (valor_decimal * denFr));
                        den_a21 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_a21 = Long.parseLong(a21);
                        den_a21 = 1;
                    }

                    if (a22.contains("/")) {
                        num_a22 = Long.parseLong(a22.substring(0, a22.indexOf("/")));
                        den_a22 = Long.parseLong(a22.substring(a22.indexOf("/") + 1));
                    } else if (a22.contains(".")) { // si ingreso decimal
                        float valor_decimal = Float.parseFloat(a22);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_a22 = Math.round((double) (valor_decimal * denFr));
                        den_a22 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_a22 = Long.parseLong(a22);
                        den_a22 = 1;
                    }

                    if (a23.contains("/")) {
                        num_a23 = Long.parseLong(a23.substring(0, a23.indexOf("/")));
                        den_a23 = Long.parseLong(a23.substring(a23.indexOf("/") + 1));
                    } else if (a23.contains(".")) { // si ingreso decimal
                        float valor_decimal = Float.parseFloat(a23);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_a23 = Math.round((double) (valor_decimal * denFr));
                        den_a23 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_a23 = Long.parseLong(a23);
                        den_a23 = 1;
                    }

                    if (a24.contains("/")) {
                        num_a24 = Long.parseLong(a24.substring(0, a24.indexOf("/")));
                        den_a24 = Long.parseLong(a24.substring(a24.indexOf("/") + 1));
                    } else if (a24.contains(".")) { // si ingreso decimal
                        float valor_decimal = Float.parseFloat(a24);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_a24 = Math.round((double) (valor_decimal * denFr));
                        den_a24 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_a24 = Long.parseLong(a24);
                        den_a24 = 1;
                    }

                    if (a31.contains("/")) {
                        num_a31 = Long.parseLong(a31.substring(0, a31.indexOf("/")));
                        den_a31 = Long.parseLong(a31.substring(a31.indexOf("/") + 1));
                    } else if (a31.contains(".")) { // si ingreso decimal
                        float valor_decimal = Float.parseFloat(a31);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_a31 = Math.round((double) (valor_decimal * denFr));
                        den_a31 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_a31 = Long.parseLong(a31);
                        den_a31 = 1;
                    }

                    if (a32.contains("/")) { // si ingreso fraccion,
                        num_a32 = Long.parseLong(a32.substring(0, a32.indexOf("/"))); // separo numerador, si ingreso 54/2 -> de la posicion 0 hasta el slash (osea 54)
                        den_a32 = Long.parseLong(a32.substring(a32.indexOf("/") + 1)); // tomo desde una posterior al caracter slash hasta el final
                    } else if (a32.contains(".")) { // si ingreso decimal
                        float valor_decimal = Float.parseFloat(a32);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_a32 = Math.round((double) (valor_decimal * denFr));
                        den_a32 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_a32 = Long.parseLong(a32);
                        den_a32 = 1;
                    }

                    if (a33.contains("/")) {
                        num_a33 = Long.parseLong(a33.substring(0, a33.indexOf("/")));
                        den_a33 = Long.parseLong(a33.substring(a33.indexOf("/") + 1));
                    } else if (a33.contains(".")) { // si ingreso decimal
                        float valor_decimal = Float.parseFloat(a33);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_a33 = Math.round((double) (valor_decimal * denFr));
                        den_a33 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_a33 = Long.parseLong(a33);
                        den_a33 = 1;
                    }

                    if (a34.contains("/")) {
                        num_a34 = Long.parseLong(a34.substring(0, a34.indexOf("/")));
                        den_a34 = Long.parseLong(a34.substring(a34.indexOf("/") + 1));
                    } else if (a34.contains(".")) { // si ingreso decimal
                        float valor_decimal = Float.parseFloat(a34);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_a34 = Math.round((double) (valor_decimal * denFr));
                        den_a34 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_a34 = Long.parseLong(a34);
                        den_a34 = 1;
                    }

                    if (a41.contains("/")) {
                        num_a41 = Long.parseLong(a41.substring(0, a41.indexOf("/")));
                        den_a41 = Long.parseLong(a41.substring(a41.indexOf("/") + 1));
                    } else if (a41.contains(".")) { // si ingreso decimal
                        float valor_decimal = Float.parseFloat(a41);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_a41 = Math.round((double) (valor_decimal * denFr));
                        den_a41 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_a41 = Long.parseLong(a41);
                        den_a41 = 1;
                    }

                    if (a42.contains("/")) {
                        num_a42 = Long.parseLong(a42.substring(0, a42.indexOf("/")));
                        den_a42 = Long.parseLong(a42.substring(a42.indexOf("/") + 1));
                    } else if (a42.contains(".")) { // si ingreso decimal
                        float valor_decimal = Float.parseFloat(a42);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_a42 = Math.round((double) (valor_decimal * denFr));
                        den_a42 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_a42 = Long.parseLong(a42);
                        den_a42 = 1;
                    }

                    if (a43.contains("/")) {
                        num_a43 = Long.parseLong(a43.substring(0, a43.indexOf("/")));
                        den_a43 = Long.parseLong(a43.substring(a43.indexOf("/") + 1));
                    } else if (a43.contains(".")) { // si ingreso decimal
                        float valor_decimal = Float.parseFloat(a43);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_a43 = Math.round((double) (valor_decimal * denFr));
                        den_a43 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_a43 = Long.parseLong(a43);
                        den_a43 = 1;
                    }

                    if (a44.contains("/")) {
                        num_a44 = Long.parseLong(a44.substring(0, a44.indexOf("/")));
                        den_a44 = Long.parseLong(a44.substring(a44.indexOf("/") + 1));
                    } else if (a44.contains(".")) { // si ingreso decimal
                        float valor_decimal = Float.parseFloat(a44);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_a44 = Math.round((double) (valor_decimal * denFr));
                        den_a44 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_a44 = Long.parseLong(a44);
                        den_a44 = 1;
                    }

                    // B's cells are split by the same three tests as A's. An exception in any A
                    // cell aborts the click first, so B is parsed only once every A cell was
                    // valid, and the same message covers both matrices.
                    if (b11.contains("/")) { // si ingreso fraccion,
                        num_b11 = Long.parseLong(b11.substring(0, b11.indexOf("/"))); // separo numerador, si ingreso 54/2 -> de la posicion 0 hasta el slash (osea 54)
                        den_b11 = Long.parseLong(b11.substring(b11.indexOf("/") + 1)); // tomo desde una posterior al caracter slash hasta el final
                    } else if (b11.contains(".")) { // si ingreso decimal
                        float valor_decimal = Float.parseFloat(b11);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_b11 = Math.round((double) (valor_decimal * denFr));
                        den_b11 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_b11 = Long.parseLong(b11);
                        den_b11 = 1;
                    }

                    // Long.parseLong rejects values outside the long range, so an integer or
                    // fraction part with too many digits, such as twenty nines, also ends in the
                    // catch with the same message as an empty field.
                    if (b12.contains("/")) { // si ingreso fraccion,
                        num_b12 = Long.parseLong(b12.substring(0, b12.indexOf("/"))); // separo numerador, si ingreso 54/2 -> de la posicion 0 hasta el slash (osea 54)
                        den_b12 = Long.parseLong(b12.substring(b12.indexOf("/") + 1)); // tomo desde una posterior al caracter slash hasta el final
                    } else if (b12.contains(".")) { // si ingreso decimal
                        // Float.parseFloat accepts a trailing f or d type suffix, so "0.5f" is
                        // read as 0.5 and becomes 1/2 like "0.5", whereas a suffix letter on the
                        // integer or fraction path fails.
                        float valor_decimal = Float.parseFloat(b12);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_b12 = Math.round((double) (valor_decimal * denFr));
                        den_b12 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_b12 = Long.parseLong(b12);
                        den_b12 = 1;
                    }

                    // Zero is accepted in every form: "0" becomes 0/1, "0/7" becomes 0/7, and
                    // "0.0" stops at denFr 2 with product 0.0 and becomes 0/2. Adding such a zero
                    // leaves the A entry's value unchanged, though its denominator still
                    // multiplies into the sum's denominator before reduction.
                    if (b13.contains("/")) { // si ingreso fraccion,
                        num_b13 = Long.parseLong(b13.substring(0, b13.indexOf("/"))); // separo numerador, si ingreso 54/2 -> de la posicion 0 hasta el slash (osea 54)
                        den_b13 = Long.parseLong(b13.substring(b13.indexOf("/") + 1)); // tomo desde una posterior al caracter slash hasta el final
                    } else if (b13.contains(".")) { // si ingreso decimal
                        float valor_decimal = Float.parseFloat(b13);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_b13 = Math.round((double) (valor_decimal * denFr));
                        den_b13 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_b13 = Long.parseLong(b13);
                        den_b13 = 1;
                    }

                    // A typed fraction whose numerator is a multiple of its denominator, such as
                    // "6/3", is not turned into an integer here; with "0" in A14 the sum gives S =
                    // 0*3 + 6*1 = 6 and D = 3, so r14 is 2.0 and the cell shows "2".
                    if (b14.contains("/")) { // si ingreso fraccion,
                        num_b14 = Long.parseLong(b14.substring(0, b14.indexOf("/"))); // separo numerador, si ingreso 54/2 -> de la posicion 0 hasta el slash (osea 54)
                        den_b14 = Long.parseLong(b14.substring(b14.indexOf("/") + 1)); // tomo desde una posterior al caracter slash hasta el final
                    } else if (b14.contains(".")) { // si ingreso decimal
                        float valor_decimal = Float.parseFloat(b14);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_b14 = Math.round((double) (valor_decimal * denFr));
                        den_b14 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_b14 = Long.parseLong(b14);
                        den_b14 = 1;
                    }

                    if (b21.contains("/")) { // si ingreso fraccion,
                        num_b21 = Long.parseLong(b21.substring(0, b21.indexOf("/"))); // separo numerador, si ingreso 54/2 -> de la posicion 0 hasta el slash (osea 54)
                        den_b21 = Long.parseLong(b21.substring(b21.indexOf("/") + 1)); // tomo desde una posterior al caracter slash hasta el final
                    } else if (b21.contains(".")) { // si ingreso decimal
                        float valor_decimal = Float.parseFloat(b21);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_b21 = Math.round((double) (valor_decimal * denFr));
                        den_b21 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_b21 = Long.parseLong(b21);
                        den_b21 = 1;
                    }

                    // Negative zero is harmless: "-0" on the integer path parses to 0, and "-0.0"
                    // on the decimal path gives a product of -0.0 at denFr 2, which equals its own
                    // floor and is stored as 0/2.
                    if (b22.contains("/")) {
                        num_b22 = Long.parseLong(b22.substring(0, b22.indexOf("/")));
                        den_b22 = Long.parseLong(b22.substring(b22.indexOf("/") + 1));
                    } else if (b22.contains(".")) { // si ingreso decimal
                        float valor_decimal = Float.parseFloat(b22);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_b22 = Math.round((double) (valor_decimal * denFr));
                        den_b22 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_b22 = Long.parseLong(b22);
                        den_b22 = 1;
                    }

                    if (b23.contains("/")) {
                        num_b23 = Long.parseLong(b23.substring(0, b23.indexOf("/")));
                        den_b23 = Long.parseLong(b23.substring(b23.indexOf("/") + 1));
                    } else if (b23.contains(".")) { // si ingreso decimal
                        float valor_decimal = Float.parseFloat(b23);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_b23 = Math.round((double) (valor_decimal * denFr));
                        den_b23 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_b23 = Long.parseLong(b23);
                        den_b23 = 1;
                    }

                    if (b24.contains("/")) {
                        num_b24 = Long.parseLong(b24.substring(0, b24.indexOf("/")));
                        den_b24 = Long.parseLong(b24.substring(b24.indexOf("/") + 1));
                    } else if (b24.contains(".")) { // si ingreso decimal
                        float valor_decimal = Float.parseFloat(b24);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_b24 = Math.round((double) (valor_decimal * denFr));
                        den_b24 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_b24 = Long.parseLong(b24);
                        den_b24 = 1;
                    }

                    // A large decimal keeps its whole part in the numerator: "123.5" stops at
                    // denFr 2 with product 247.0, so it is stored as 247/2.
                    if (b31.contains("/")) {
                        num_b31 = Long.parseLong(b31.substring(0, b31.indexOf("/")));
                        den_b31 = Long.parseLong(b31.substring(b31.indexOf("/") + 1));
                    } else if (b31.contains(".")) { // si ingreso decimal
                        float valor_decimal = Float.parseFloat(b31);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_b31 = Math.round((double) (valor_decimal * denFr));
                        den_b31 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_b31 = Long.parseLong(b31);
                        den_b31 = 1;
                    }

                    // A decimal with a whole part searches the same way: for "1.25" the products
                    // at denFr 2 and 3 are 2.5 and 3.75, and denFr 4 gives 5.0, so the cell
                    // becomes 5/4.
                    if (b32.contains("/")) { // si ingreso fraccion,
                        num_b32 = Long.parseLong(b32.substring(0, b32.indexOf("/"))); // separo numerador, si ingreso 54/2 -> de la posicion 0 hasta el slash (osea 54)
                        den_b32 = Long.parseLong(b32.substring(b32.indexOf("/") + 1)); // tomo desde una posterior al caracter slash hasta el final
                    } else if (b32.contains(".")) { // si ingreso decimal
                        float valor_decimal = Float.parseFloat(b32);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_b32 = Math.round((double) (valor_decimal * denFr));
                        den_b32 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_b32 = Long.parseLong(b32);
                        den_b32 = 1;
                    }

                    if (b33.contains("/")) {
                        num_b33 = Long.parseLong(b33.substring(0, b33.indexOf("/")));
                        den_b33 = Long.parseLong(b33.substring(b33.indexOf("/") + 1));
                    } else if (b33.contains(".")) { // si ingreso decimal
                        float valor_decimal = Float.parseFloat(b33);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_b33 = Math.round((double) (valor_decimal * denFr));
                        den_b33 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_b33 = Long.parseLong(b33);
                        den_b33 = 1;
                    }

                    if (b34.contains("/")) {
                        num_b34 = Long.parseLong(b34.substring(0, b34.indexOf("/")));
                        den_b34 = Long.parseLong(b34.substring(b34.indexOf("/") + 1));
                    } else if (b34.contains(".")) { // si ingreso decimal
                        float valor_decimal = Float.parseFloat(b34);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_b34 = Math.round((double) (valor_decimal * denFr));
                        den_b34 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_b34 = Long.parseLong(b34);
                        den_b34 = 1;
                    }

                    // A leading plus sign is accepted by both parsers, so "+2", "+1/2" and "+0.5"
                    // are read as 2/1, 1/2 and 1/2.
                    if (b41.contains("/")) {
                        num_b41 = Long.parseLong(b41.substring(0, b41.indexOf("/")));
                        den_b41 = Long.parseLong(b41.substring(b41.indexOf("/") + 1));
                    } else if (b41.contains(".")) { // si ingreso decimal
                        float valor_decimal = Float.parseFloat(b41);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_b41 = Math.round((double) (valor_decimal * denFr));
                        den_b41 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_b41 = Long.parseLong(b41);
                        den_b41 = 1;
                    }

                    if (b42.contains("/")) { // si ingreso fraccion,
                        num_b42 = Long.parseLong(b42.substring(0, b42.indexOf("/"))); // separo numerador, si ingreso 54/2 -> de la posicion 0 hasta el slash (osea 54)
                        den_b42 = Long.parseLong(b42.substring(b42.indexOf("/") + 1)); // tomo desde una posterior al caracter slash hasta el final
                    } else if (b42.contains(".")) { // si ingreso decimal
                        float valor_decimal = Float.parseFloat(b42);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_b42 = Math.round((double) (valor_decimal * denFr));
                        den_b42 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_b42 = Long.parseLong(b42);
                        den_b42 = 1;
                    }

                    if (b43.contains("/")) {
                        num_b43 = Long.parseLong(b43.substring(0, b43.indexOf("/")));
                        den_b43 = Long.parseLong(b43.substring(b43.indexOf("/") + 1));
                    } else if (b43.contains(".")) { // si ingreso decimal
                        float valor_decimal = Float.parseFloat(b43);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_b43 = Math.round((double) (valor_decimal * denFr));
                        den_b43 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_b43 = Long.parseLong(b43);
                        den_b43 = 1;
                    }

                    // Last cell parsed; past this point all 64 parts of both matrices hold values
                    // from this click, and denFr is back at 1.
                    if (b44.contains("/")) {
                        num_b44 = Long.parseLong(b44.substring(0, b44.indexOf("/")));
                        den_b44 = Long.parseLong(b44.substring(b44.indexOf("/") + 1));
                    } else if (b44.contains(".")) { // si ingreso decimal
                        float valor_decimal = Float.parseFloat(b44);
                        do {
                            denFr = denFr + 1;
                        } while (Math.floor(denFr * valor_decimal) != denFr * valor_decimal && denFr + 1 != denFr);
                        num_b44 = Math.round((double) (valor_decimal * denFr));
                        den_b44 = Math.round(denFr);
                        denFr = 1;
                    } else { //si es entero... 54 es 54/1
                        num_b44 = Long.parseLong(b44);
                        den_b44 = 1;
                    }

                    // Runs only after all 32 cells are parsed, so a click with one empty field and
                    // one "3/0" shows the catch's message, not this one. Only a typed fraction can
                    // reach this test with 0, since decimals give at least 2 and integers give 1.
                    // It has to precede the sums, which divide by products of these denominators.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a14 == 0
                            || den_a21 == 0 || den_a22 == 0 || den_a23 == 0 || den_a24 == 0
                            || den_a31 == 0 || den_a32 == 0 || den_a33 == 0 || den_a34 == 0
                            || den_a41 == 0 || den_a42 == 0 || den_a43 == 0 || den_a44 == 0
                            || den_b11 == 0 || den_b12 == 0 || den_b13 == 0 || den_b14 == 0
                            || den_b21 == 0 || den_b22 == 0 || den_b23 == 0 || den_b24 == 0
                            || den_b31 == 0 || den_b32 == 0 || den_b33 == 0 || den_b34 == 0
                            || den_b41 == 0 || den_b42 == 0 || den_b43 == 0 || den_b44 == 0) {
                        // Shows the message and returns from onClick before any sum is formed or
                        // any key is added, so no navigation happens. The parsed fields keep this
                        // click's values until the next click overwrites them all.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Cross-multiplication sum: a/b + c/d = (a*d + c*b)/(b*d). For 1/2 + 1/3 this
                    // gives (3 + 2)/6 = 5/6, about 0.8333. The double value is used only to test
                    // whether the sum is whole. The longs are recomputed below for exact
                    // reduction.
                    double r11 = (double) (num_a11 * den_b11 + num_b11 * den_a11) / (double) (den_a11 * den_b11);
                    // Each sum uses only the two entries at its own position, and the cast to
                    // double applies to the finished long products. A zero sum gives 0.0 here, or
                    // -0.0 when the denominator product is negative, and both pass the
                    // whole-number test below.
                    double r12 = (double) (num_a12 * den_b12 + num_b12 * den_a12) / (double) (den_a12 * den_b12);
                    // The sums for the other cells follow the same formula and none depends on a
                    // previous one, so they could be computed in any order.
                    double r13 = (double) (num_a13 * den_b13 + num_b13 * den_a13) / (double) (den_a13 * den_b13);
                    double r14 = (double) (num_a14 * den_b14 + num_b14 * den_a14) / (double) (den_a14 * den_b14);
                    double r21 = (double) (num_a21 * den_b21 + num_b21 * den_a21) / (double) (den_a21 * den_b21);
                    double r22 = (double) (num_a22 * den_b22 + num_b22 * den_a22) / (double) (den_a22 * den_b22);
                    double r23 = (double) (num_a23 * den_b23 + num_b23 * den_a23) / (double) (den_a23 * den_b23);
                    double r24 = (double) (num_a24 * den_b24 + num_b24 * den_a24) / (double) (den_a24 * den_b24);
                    double r31 = (double) (num_a31 * den_b31 + num_b31 * den_a31) / (double) (den_a31 * den_b31);
                    double r32 = (double) (num_a32 * den_b32 + num_b32 * den_a32) / (double) (den_a32 * den_b32);
                    double r33 = (double) (num_a33 * den_b33 + num_b33 * den_a33) / (double) (den_a33 * den_b33);
                    double r34 = (double) (num_a34 * den_b34 + num_b34 * den_a34) / (double) (den_a34 * den_b34);
                    double r41 = (double) (num_a41 * den_b41 + num_b41 * den_a41) / (double) (den_a41 * den_b41);
                    double r42 = (double) (num_a42 * den_b42 + num_b42 * den_a42) / (double) (den_a42 * den_b42);
                    double r43 = (double) (num_a43 * den_b43 + num_b43 * den_a43) / (double) (den_a43 * den_b43);
                    double r44 = (double) (num_a44 * den_b44 + num_b44 * den_a44) / (double) (den_a44 * den_b44);


                    // A sum counts as whole when the double equals its own rounded value. For 1/2
                    // + 1/2 the parts give 4 over 4, so r11 is 1.0 and the cell is stored as "1".
                    // Zero sums are whole too, which is why none of the four sign branches below
                    // has to handle a zero numerator.
                    if (r11 == Math.round(r11)) {
                        result_bundle.putString("r11", formato_resul.format(r11));
                    } else {
                        // Non-whole path. Write S for the unreduced numerator and D for the
                        // denominator product; S is nonzero here because a zero sum took the whole
                        // path, and the zero check keeps both factors of D nonzero. The four
                        // branches cover the four sign pairs of S and D, and each ends with a
                        // positive denominator and the sign on the numerator.
                        if (num_a11 * den_b11 + num_b11 * den_a11 > 0 && den_a11 * den_b11 > 0) { // primer check para positivos
                            // Euclid's loop is seeded with the larger magnitude as dividend and
                            // the smaller as divisor. For 1/4 + 1/4, S is 1*4 + 1*4 = 8 and D is
                            // 4*4 = 16, so the loop starts from 16 and 8.
                            gcdDividend = Math.max(num_a11 * den_b11 + num_b11 * den_a11, den_a11 * den_b11);
                            gcdDivisor = Math.min(num_a11 * den_b11 + num_b11 * den_a11, den_a11 * den_b11);
                            // Each pass saves the divisor in res, replaces the divisor by the
                            // remainder and the dividend by the saved divisor, and stops when the
                            // remainder is 0; res then holds the gcd. From 16 and 8 the first
                            // remainder is 0, so res is 8. From 6 and 5, as in 1/2 + 1/3, the
                            // remainders are 1 and then 0, so res is 1 and 5/6 is left as it is.
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            // Dividing both parts by the gcd gives lowest terms: 8 / 8 and 16 / 8
                            // give "1" and "2", so the cell shows 1/2.
                            numR11 = String.valueOf((num_a11 * den_b11 + num_b11 * den_a11) / res);
                            denR11 = String.valueOf((den_a11 * den_b11) / res);
                        } else if (num_a11 * den_b11 + num_b11 * den_a11 < 0 && den_a11 * den_b11 < 0) {
                            // Both negative: reached, for example, with "1/-4" in A and "1/2" in
                            // B, where S is 1*2 + 1*(-4) = -2 and D is -4*2 = -8. The magnitudes 8
                            // and 2 seed the loop, giving a gcd of 2.
                            gcdDividend = Math.max(Math.abs(num_a11 * den_b11 + num_b11 * den_a11), Math.abs(den_a11 * den_b11));
                            // Math.abs keeps the seeds, and therefore res, positive, so only the
                            // branch decides whether to divide by res or -res. Java's % takes the
                            // sign of its left operand, so negative seeds could leave a negative
                            // res and flip the signs of the result.
                            gcdDivisor = Math.min(Math.abs(num_a11 * den_b11 + num_b11 * den_a11), Math.abs(den_a11 * den_b11));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            // Dividing both negative parts by -res makes both positive: -2 / -2 is
                            // 1 and -8 / -2 is 4, so the cell shows 1/4, the value of -1/4 + 1/2.
                            numR11 = String.valueOf((num_a11 * den_b11 + num_b11 * den_a11) / -res);
                            denR11 = String.valueOf((den_a11 * den_b11) / -res);
                        } else if (num_a11 * den_b11 + num_b11 * den_a11 > 0 && den_a11 * den_b11 < 0) { // tercer check para mixto con negativo en denominador
                            // Positive over negative: "1/-2" in A and "1/4" in B give S = 1*4 +
                            // 1*(-2) = 2 and D = -8. Only the denominator needs its absolute value
                            // to seed the loop, which gives a gcd of 2.
                            gcdDividend = Math.max(num_a11 * den_b11 + num_b11 * den_a11, Math.abs(den_a11 * den_b11));
                            gcdDivisor = Math.min(num_a11 * den_b11 + num_b11 * den_a11, Math.abs(den_a11 * den_b11));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            // Dividing by -res moves the sign onto the numerator: 2 / -2 is -1 and
                            // -8 / -2 is 4, so the cell shows -1/4.
                            numR11 = String.valueOf((num_a11 * den_b11 + num_b11 * den_a11) / -res);
                            denR11 = String.valueOf((den_a11 * den_b11) / -res);
                        } else if (num_a11 * den_b11 + num_b11 * den_a11 < 0 && den_a11 * den_b11 > 0) { // cuarto check para negativo en el numerador
                            // Negative over positive: "-1/2" in A and "1/3" in B give S = -1*3 +
                            // 1*2 = -1 and D = 6. The sign is already on the numerator, so this
                            // branch divides by res like the first one; only the numerator needs
                            // its absolute value for the seeds.
                            gcdDividend = Math.max(Math.abs(num_a11 * den_b11 + num_b11 * den_a11), den_a11 * den_b11);
                            gcdDivisor = Math.min(Math.abs(num_a11 * den_b11 + num_b11 * den_a11), den_a11 * den_b11);
                            // Seeded with 6 and 1, the first remainder is 0, so res is 1 and the
                            // cell shows -1/6 unchanged.
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR11 = String.valueOf((num_a11 * den_b11 + num_b11 * den_a11) / res);
                            denR11 = String.valueOf((den_a11 * den_b11) / res);
                        }
                        // Joined as numerator, slash, denominator. The values under the result
                        // keys therefore come in two forms, a plain whole number such as "3" from
                        // the formatter or a fraction such as "-1/4" from this line.
                        result_bundle.putString("r11", numR11 + "/" + denR11);
                    }

                    // Row 1, column 2 repeats the same test and branches. Example: "2/3" plus
                    // "1/6" gives S = 2*6 + 1*3 = 15 and D = 18, so r12 is about 0.833; the loop
                    // from 18 and 15 leaves remainders 3 and 0, so res is 3 and the cell shows
                    // 5/6.
                    if (r12 == Math.round(r12)) {
                        result_bundle.putString("r12", formato_resul.format(r12));
                    } else {
                        if (num_a12 * den_b12 + num_b12 * den_a12 > 0 && den_a12 * den_b12 > 0) {
                            gcdDividend = Math.max(num_a12 * den_b12 + num_b12 * den_a12, den_a12 * den_b12);
                            gcdDivisor = Math.min(num_a12 * den_b12 + num_b12 * den_a12, den_a12 * den_b12);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR12 = String.valueOf((num_a12 * den_b12 + num_b12 * den_a12) / res);
                            denR12 = String.valueOf((den_a12 * den_b12) / res);
                        } else if (num_a12 * den_b12 + num_b12 * den_a12 < 0 && den_a12 * den_b12 < 0) {
                            // Example for this branch: "1/-6" in A and "1/3" in B give S = 1*3 +
                            // 1*(-6) = -3 and D = -18. Seeded with 18 and 3, the first remainder
                            // is 0, res is 3, and dividing by -3 shows 1/6.
                            gcdDividend = Math.max(Math.abs(num_a12 * den_b12 + num_b12 * den_a12), Math.abs(den_a12 * den_b12));
                            gcdDivisor = Math.min(Math.abs(num_a12 * den_b12 + num_b12 * den_a12), Math.abs(den_a12 * den_b12));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR12 = String.valueOf((num_a12 * den_b12 + num_b12 * den_a12) / -res);
                            denR12 = String.valueOf((den_a12 * den_b12) / -res);
                        } else if (num_a12 * den_b12 + num_b12 * den_a12 > 0 && den_a12 * den_b12 < 0) {
                            // Example: "5/-6" in A and "1/3" in B give S = 5*3 + 1*(-6) = 9 and D
                            // = -18, so r12 is -0.5. The gcd of 18 and 9 is 9, and dividing by -9
                            // shows -1/2.
                            gcdDividend = Math.max(num_a12 * den_b12 + num_b12 * den_a12, Math.abs(den_a12 * den_b12));
                            gcdDivisor = Math.min(num_a12 * den_b12 + num_b12 * den_a12, Math.abs(den_a12 * den_b12));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR12 = String.valueOf((num_a12 * den_b12 + num_b12 * den_a12) / -res);
                            denR12 = String.valueOf((den_a12 * den_b12) / -res);
                        } else if (num_a12 * den_b12 + num_b12 * den_a12 < 0 && den_a12 * den_b12 > 0) {
                            // The same value typed with the sign on top, "-5/6" plus "1/3", gives
                            // S = -9 and D = 18 and lands here instead, still showing -1/2; which
                            // branch runs depends on where signs were typed, not on the value.
                            gcdDividend = Math.max(Math.abs(num_a12 * den_b12 + num_b12 * den_a12), den_a12 * den_b12);
                            gcdDivisor = Math.min(Math.abs(num_a12 * den_b12 + num_b12 * den_a12), den_a12 * den_b12);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR12 = String.valueOf((num_a12 * den_b12 + num_b12 * den_a12) / res);
                            denR12 = String.valueOf((den_a12 * den_b12) / res);
                        }
                        result_bundle.putString("r12", numR12 + "/" + denR12);
                    }

                    // Row 1, column 3. A negative whole sum stays on the formatter path: "-5" plus
                    // "2" gives S = -5*1 + 2*1 = -3 and D = 1, so r13 is -3.0 and the cell shows
                    // "-3" with no gcd work.
                    if (r13 == Math.round(r13)) {
                        result_bundle.putString("r13", formato_resul.format(r13));
                    } else {
                        if (num_a13 * den_b13 + num_b13 * den_a13 > 0 && den_a13 * den_b13 > 0) {
                            gcdDividend = Math.max(num_a13 * den_b13 + num_b13 * den_a13, den_a13 * den_b13);
                            gcdDivisor = Math.min(num_a13 * den_b13 + num_b13 * den_a13, den_a13 * den_b13);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR13 = String.valueOf((num_a13 * den_b13 + num_b13 * den_a13) / res);
                            denR13 = String.valueOf((den_a13 * den_b13) / res);
                        } else if (num_a13 * den_b13 + num_b13 * den_a13 < 0 && den_a13 * den_b13 < 0) {
                            // Example: "1/-2" in A and "3/4" in B give S = 1*4 + 3*(-2) = -2 and D
                            // = -8, so r13 is 0.25; the gcd of 8 and 2 is 2 and dividing by -2
                            // shows 1/4.
                            gcdDividend = Math.max(Math.abs(num_a13 * den_b13 + num_b13 * den_a13), Math.abs(den_a13 * den_b13));
                            gcdDivisor = Math.min(Math.abs(num_a13 * den_b13 + num_b13 * den_a13), Math.abs(den_a13 * den_b13));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR13 = String.valueOf((num_a13 * den_b13 + num_b13 * den_a13) / -res);
                            denR13 = String.valueOf((den_a13 * den_b13) / -res);
                        } else if (num_a13 * den_b13 + num_b13 * den_a13 > 0 && den_a13 * den_b13 < 0) {
                            gcdDividend = Math.max(num_a13 * den_b13 + num_b13 * den_a13, Math.abs(den_a13 * den_b13));
                            gcdDivisor = Math.min(num_a13 * den_b13 + num_b13 * den_a13, Math.abs(den_a13 * den_b13));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR13 = String.valueOf((num_a13 * den_b13 + num_b13 * den_a13) / -res);
                            denR13 = String.valueOf((den_a13 * den_b13) / -res);
                        } else if (num_a13 * den_b13 + num_b13 * den_a13 < 0 && den_a13 * den_b13 > 0) {
                            gcdDividend = Math.max(Math.abs(num_a13 * den_b13 + num_b13 * den_a13), den_a13 * den_b13);
                            gcdDivisor = Math.min(Math.abs(num_a13 * den_b13 + num_b13 * den_a13), den_a13 * den_b13);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR13 = String.valueOf((num_a13 * den_b13 + num_b13 * den_a13) / res);
                            denR13 = String.valueOf((den_a13 * den_b13) / res);
                        }
                        result_bundle.putString("r13", numR13 + "/" + denR13);
                    }

                    // Row 1, column 4. Two fractions can add up to a whole: "1/3" plus "2/3" gives
                    // S = 1*3 + 2*3 = 9 and D = 9, so r14 is exactly 1.0 and the cell shows "1".
                    if (r14 == Math.round(r14)) {
                        result_bundle.putString("r14", formato_resul.format(r14));
                    } else {
                        if (num_a14 * den_b14 + num_b14 * den_a14 > 0 && den_a14 * den_b14 > 0) {
                            gcdDividend = Math.max(num_a14 * den_b14 + num_b14 * den_a14, den_a14 * den_b14);
                            gcdDivisor = Math.min(num_a14 * den_b14 + num_b14 * den_a14, den_a14 * den_b14);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR14 = String.valueOf((num_a14 * den_b14 + num_b14 * den_a14) / res);
                            denR14 = String.valueOf((den_a14 * den_b14) / res);
                        } else if (num_a14 * den_b14 + num_b14 * den_a14 < 0 && den_a14 * den_b14 < 0) {
                            gcdDividend = Math.max(Math.abs(num_a14 * den_b14 + num_b14 * den_a14), Math.abs(den_a14 * den_b14));
                            gcdDivisor = Math.min(Math.abs(num_a14 * den_b14 + num_b14 * den_a14), Math.abs(den_a14 * den_b14));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR14 = String.valueOf((num_a14 * den_b14 + num_b14 * den_a14) / -res);
                            denR14 = String.valueOf((den_a14 * den_b14) / -res);
                        } else if (num_a14 * den_b14 + num_b14 * den_a14 > 0 && den_a14 * den_b14 < 0) {
                            // Example: "2/-3" in A and "1/6" in B give S = 2*6 + 1*(-3) = 9 and D
                            // = -18; the gcd of 18 and 9 is 9, and dividing by -9 shows -1/2.
                            gcdDividend = Math.max(num_a14 * den_b14 + num_b14 * den_a14, Math.abs(den_a14 * den_b14));
                            gcdDivisor = Math.min(num_a14 * den_b14 + num_b14 * den_a14, Math.abs(den_a14 * den_b14));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR14 = String.valueOf((num_a14 * den_b14 + num_b14 * den_a14) / -res);
                            denR14 = String.valueOf((den_a14 * den_b14) / -res);
                        } else if (num_a14 * den_b14 + num_b14 * den_a14 < 0 && den_a14 * den_b14 > 0) {
                            gcdDividend = Math.max(Math.abs(num_a14 * den_b14 + num_b14 * den_a14), den_a14 * den_b14);
                            gcdDivisor = Math.min(Math.abs(num_a14 * den_b14 + num_b14 * den_a14), den_a14 * den_b14);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR14 = String.valueOf((num_a14 * den_b14 + num_b14 * den_a14) / res);
                            denR14 = String.valueOf((den_a14 * den_b14) / res);
                        }
                        result_bundle.putString("r14", numR14 + "/" + denR14);
                    }

                    // Row 2, column 1. Decimals reach the sum in fraction form: 0.75 parses to 3/4
                    // and 0.5 to 1/2, so S = 3*2 + 1*4 = 10 and D = 8; the loop from 10 and 8
                    // leaves remainders 2 and 0, res is 2, and the cell shows 5/4 rather than
                    // 1.25.
                    if (r21 == Math.round(r21)) {
                        result_bundle.putString("r21", formato_resul.format(r21));
                    } else {
                        // The first and last branches divide by plain res, the two with a negative
                        // denominator product divide by -res; apart from which parts pass through
                        // Math.abs, that is the whole difference between the four.
                        if (num_a21 * den_b21 + num_b21 * den_a21 > 0 && den_a21 * den_b21 > 0) {
                            gcdDividend = Math.max(num_a21 * den_b21 + num_b21 * den_a21, den_a21 * den_b21);
                            gcdDivisor = Math.min(num_a21 * den_b21 + num_b21 * den_a21, den_a21 * den_b21);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR21 = String.valueOf((num_a21 * den_b21 + num_b21 * den_a21) / res);
                            denR21 = String.valueOf((den_a21 * den_b21) / res);
                        } else if (num_a21 * den_b21 + num_b21 * den_a21 < 0 && den_a21 * den_b21 < 0) {
                            gcdDividend = Math.max(Math.abs(num_a21 * den_b21 + num_b21 * den_a21), Math.abs(den_a21 * den_b21));
                            gcdDivisor = Math.min(Math.abs(num_a21 * den_b21 + num_b21 * den_a21), Math.abs(den_a21 * den_b21));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR21 = String.valueOf((num_a21 * den_b21 + num_b21 * den_a21) / -res);
                            denR21 = String.valueOf((den_a21 * den_b21) / -res);
                        } else if (num_a21 * den_b21 + num_b21 * den_a21 > 0 && den_a21 * den_b21 < 0) {
                            gcdDividend = Math.max(num_a21 * den_b21 + num_b21 * den_a21, Math.abs(den_a21 * den_b21));
                            gcdDivisor = Math.min(num_a21 * den_b21 + num_b21 * den_a21, Math.abs(den_a21 * den_b21));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR21 = String.valueOf((num_a21 * den_b21 + num_b21 * den_a21) / -res);
                            denR21 = String.valueOf((den_a21 * den_b21) / -res);
                        } else if (num_a21 * den_b21 + num_b21 * den_a21 < 0 && den_a21 * den_b21 > 0) {
                            // Example: "-3/4" in A and "1/8" in B give S = -3*8 + 1*4 = -20 and D
                            // = 32. The loop from 32 and 20 leaves remainders 12, 8, 4 and 0, so
                            // res is 4 and the cell shows -5/8.
                            gcdDividend = Math.max(Math.abs(num_a21 * den_b21 + num_b21 * den_a21), den_a21 * den_b21);
                            gcdDivisor = Math.min(Math.abs(num_a21 * den_b21 + num_b21 * den_a21), den_a21 * den_b21);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR21 = String.valueOf((num_a21 * den_b21 + num_b21 * den_a21) / res);
                            denR21 = String.valueOf((den_a21 * den_b21) / res);
                        }
                        result_bundle.putString("r21", numR21 + "/" + denR21);
                    }

                    // Row 2, column 2. Unreduced entries are reduced only through the sum: "4/6"
                    // plus "0" gives S = 4*1 + 0*6 = 4 and D = 6, gcd 2, so the cell shows 2/3.
                    if (r22 == Math.round(r22)) {
                        result_bundle.putString("r22", formato_resul.format(r22));
                    } else {
                        if (num_a22 * den_b22 + num_b22 * den_a22 > 0 && den_a22 * den_b22 > 0) {
                            // The arguments to max and min here list the denominator product
                            // first, the reverse of most cells; both functions are symmetric, so
                            // the seeds and the gcd are unchanged. The same holds wherever else
                            // this order appears.
                            gcdDividend = Math.max(den_a22 * den_b22, num_a22 * den_b22 + num_b22 * den_a22);
                            gcdDivisor = Math.min(den_a22 * den_b22, num_a22 * den_b22 + num_b22 * den_a22);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR22 = String.valueOf((num_a22 * den_b22 + num_b22 * den_a22) / res);
                            denR22 = String.valueOf((den_a22 * den_b22) / res);
                        } else if (num_a22 * den_b22 + num_b22 * den_a22 < 0 && den_a22 * den_b22 < 0) {
                            gcdDividend = Math.max(Math.abs(den_a22 * den_b22), Math.abs(num_a22 * den_b22 + num_b22 * den_a22));
                            gcdDivisor = Math.min(Math.abs(den_a22 * den_b22), Math.abs(num_a22 * den_b22 + num_b22 * den_a22));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR22 = String.valueOf((num_a22 * den_b22 + num_b22 * den_a22) / -res);
                            denR22 = String.valueOf((den_a22 * den_b22) / -res);
                        } else if (num_a22 * den_b22 + num_b22 * den_a22 > 0 && den_a22 * den_b22 < 0) {
                            gcdDividend = Math.max(num_a22 * den_b22 + num_b22 * den_a22, Math.abs(den_a22 * den_b22));
                            gcdDivisor = Math.min(num_a22 * den_b22 + num_b22 * den_a22, Math.abs(den_a22 * den_b22));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR22 = String.valueOf((num_a22 * den_b22 + num_b22 * den_a22) / -res);
                            denR22 = String.valueOf((den_a22 * den_b22) / -res);
                        } else if (num_a22 * den_b22 + num_b22 * den_a22 < 0 && den_a22 * den_b22 > 0) {
                            gcdDividend = Math.max(Math.abs(num_a22 * den_b22 + num_b22 * den_a22), den_a22 * den_b22);
                            gcdDivisor = Math.min(Math.abs(num_a22 * den_b22 + num_b22 * den_a22), den_a22 * den_b22);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR22 = String.valueOf((num_a22 * den_b22 + num_b22 * den_a22) / res);
                            denR22 = String.valueOf((den_a22 * den_b22) / res);
                        }
                        result_bundle.putString("r22", numR22 + "/" + denR22);
                    }

                    // Row 2, column 3. Double-negative entries: "-1/-2" plus "1/3" parse to -1
                    // over -2 and 1 over 3, so S = -1*3 + 1*(-2) = -5 and D = -6, which takes the
                    // both-negative branch and shows 5/6.
                    if (r23 == Math.round(r23)) {
                        result_bundle.putString("r23", formato_resul.format(r23));
                    } else {
                        if (num_a23 * den_b23 + num_b23 * den_a23 > 0 && den_a23 * den_b23 > 0) {
                            gcdDividend = Math.max(num_a23 * den_b23 + num_b23 * den_a23, den_a23 * den_b23);
                            gcdDivisor = Math.min(num_a23 * den_b23 + num_b23 * den_a23, den_a23 * den_b23);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR23 = String.valueOf((num_a23 * den_b23 + num_b23 * den_a23) / res);
                            denR23 = String.valueOf((den_a23 * den_b23) / res);
                        } else if (num_a23 * den_b23 + num_b23 * den_a23 < 0 && den_a23 * den_b23 < 0) {
                            gcdDividend = Math.max(Math.abs(num_a23 * den_b23 + num_b23 * den_a23), Math.abs(den_a23 * den_b23));
                            gcdDivisor = Math.min(Math.abs(num_a23 * den_b23 + num_b23 * den_a23), Math.abs(den_a23 * den_b23));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR23 = String.valueOf((num_a23 * den_b23 + num_b23 * den_a23) / -res);
                            denR23 = String.valueOf((den_a23 * den_b23) / -res);
                        } else if (num_a23 * den_b23 + num_b23 * den_a23 > 0 && den_a23 * den_b23 < 0) {
                            gcdDividend = Math.max(num_a23 * den_b23 + num_b23 * den_a23, Math.abs(den_a23 * den_b23));
                            gcdDivisor = Math.min(num_a23 * den_b23 + num_b23 * den_a23, Math.abs(den_a23 * den_b23));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR23 = String.valueOf((num_a23 * den_b23 + num_b23 * den_a23) / -res);
                            denR23 = String.valueOf((den_a23 * den_b23) / -res);
                        } else if (num_a23 * den_b23 + num_b23 * den_a23 < 0 && den_a23 * den_b23 > 0) {
                            gcdDividend = Math.max(Math.abs(num_a23 * den_b23 + num_b23 * den_a23), den_a23 * den_b23);
                            gcdDivisor = Math.min(Math.abs(num_a23 * den_b23 + num_b23 * den_a23), den_a23 * den_b23);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR23 = String.valueOf((num_a23 * den_b23 + num_b23 * den_a23) / res);
                            denR23 = String.valueOf((den_a23 * den_b23) / res);
                        }
                        result_bundle.putString("r23", numR23 + "/" + denR23);
                    }

                    // Row 2, column 4. A negative denominator in one entry: "3/-4" plus "1/2"
                    // gives S = 3*2 + 1*(-4) = 2 and D = -8, the positive-over-negative branch,
                    // with gcd 2, showing -1/4.
                    if (r24 == Math.round(r24)) {
                        result_bundle.putString("r24", formato_resul.format(r24));
                    } else {
                        if (num_a24 * den_b24 + num_b24 * den_a24 > 0 && den_a24 * den_b24 > 0) {
                            gcdDividend = Math.max(den_a24 * den_b24, num_a24 * den_b24 + num_b24 * den_a24);
                            gcdDivisor = Math.min(den_a24 * den_b24, num_a24 * den_b24 + num_b24 * den_a24);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR24 = String.valueOf((num_a24 * den_b24 + num_b24 * den_a24) / res);
                            denR24 = String.valueOf((den_a24 * den_b24) / res);
                        } else if (num_a24 * den_b24 + num_b24 * den_a24 < 0 && den_a24 * den_b24 < 0) {
                            gcdDividend = Math.max(Math.abs(den_a24 * den_b24), Math.abs(num_a24 * den_b24 + num_b24 * den_a24));
                            gcdDivisor = Math.min(Math.abs(den_a24 * den_b24), Math.abs(num_a24 * den_b24 + num_b24 * den_a24));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR24 = String.valueOf((num_a24 * den_b24 + num_b24 * den_a24) / -res);
                            denR24 = String.valueOf((den_a24 * den_b24) / -res);
                        } else if (num_a24 * den_b24 + num_b24 * den_a24 > 0 && den_a24 * den_b24 < 0) {
                            gcdDividend = Math.max(num_a24 * den_b24 + num_b24 * den_a24, Math.abs(den_a24 * den_b24));
                            gcdDivisor = Math.min(num_a24 * den_b24 + num_b24 * den_a24, Math.abs(den_a24 * den_b24));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR24 = String.valueOf((num_a24 * den_b24 + num_b24 * den_a24) / -res);
                            denR24 = String.valueOf((den_a24 * den_b24) / -res);
                        } else if (num_a24 * den_b24 + num_b24 * den_a24 < 0 && den_a24 * den_b24 > 0) {
                            gcdDividend = Math.max(Math.abs(num_a24 * den_b24 + num_b24 * den_a24), den_a24 * den_b24);
                            gcdDivisor = Math.min(Math.abs(num_a24 * den_b24 + num_b24 * den_a24), den_a24 * den_b24);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR24 = String.valueOf((num_a24 * den_b24 + num_b24 * den_a24) / res);
                            denR24 = String.valueOf((den_a24 * den_b24) / res);
                        }
                        result_bundle.putString("r24", numR24 + "/" + denR24);
                    }

                    // Row 3, column 1. Fractions with equal denominators can still be whole: "1/2"
                    // plus "3/2" gives S = 1*2 + 3*2 = 8 and D = 4, so r31 is 2.0 and the cell
                    // shows "2" without reaching the branches.
                    if (r31 == Math.round(r31)) {
                        result_bundle.putString("r31", formato_resul.format(r31));
                    } else {
                        // The branches work on the long numerator and denominator, not on the
                        // double, so large non-whole sums reduce exactly: "1000001/2" plus "0"
                        // gives S = 1000001 and D = 2, remainders 1 and 0, gcd 1, shown as
                        // 1000001/2.
                        if (num_a31 * den_b31 + num_b31 * den_a31 > 0 && den_a31 * den_b31 > 0) {
                            gcdDividend = Math.max(num_a31 * den_b31 + num_b31 * den_a31, den_a31 * den_b31);
                            gcdDivisor = Math.min(num_a31 * den_b31 + num_b31 * den_a31, den_a31 * den_b31);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR31 = String.valueOf((num_a31 * den_b31 + num_b31 * den_a31) / res);
                            denR31 = String.valueOf((den_a31 * den_b31) / res);
                        } else if (num_a31 * den_b31 + num_b31 * den_a31 < 0 && den_a31 * den_b31 < 0) {
                            gcdDividend = Math.max(Math.abs(num_a31 * den_b31 + num_b31 * den_a31), Math.abs(den_a31 * den_b31));
                            gcdDivisor = Math.min(Math.abs(num_a31 * den_b31 + num_b31 * den_a31), Math.abs(den_a31 * den_b31));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR31 = String.valueOf((num_a31 * den_b31 + num_b31 * den_a31) / -res);
                            denR31 = String.valueOf((den_a31 * den_b31) / -res);
                        } else if (num_a31 * den_b31 + num_b31 * den_a31 > 0 && den_a31 * den_b31 < 0) {
                            gcdDividend = Math.max(num_a31 * den_b31 + num_b31 * den_a31, Math.abs(den_a31 * den_b31));
                            gcdDivisor = Math.min(num_a31 * den_b31 + num_b31 * den_a31, Math.abs(den_a31 * den_b31));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR31 = String.valueOf((num_a31 * den_b31 + num_b31 * den_a31) / -res);
                            denR31 = String.valueOf((den_a31 * den_b31) / -res);
                        } else if (num_a31 * den_b31 + num_b31 * den_a31 < 0 && den_a31 * den_b31 > 0) {
                            gcdDividend = Math.max(Math.abs(num_a31 * den_b31 + num_b31 * den_a31), den_a31 * den_b31);
                            gcdDivisor = Math.min(Math.abs(num_a31 * den_b31 + num_b31 * den_a31), den_a31 * den_b31);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR31 = String.valueOf((num_a31 * den_b31 + num_b31 * den_a31) / res);
                            denR31 = String.valueOf((den_a31 * den_b31) / res);
                        }
                        result_bundle.putString("r31", numR31 + "/" + denR31);
                    }

                    // Row 3, column 2. A decimal and its fraction form give the same output: "0.5"
                    // plus "1/3" and "1/2" plus "1/3" both produce S = 5 and D = 6 and show 5/6.
                    if (r32 == Math.round(r32)) {
                        result_bundle.putString("r32", formato_resul.format(r32));
                    } else {
                        if (num_a32 * den_b32 + num_b32 * den_a32 > 0 && den_a32 * den_b32 > 0) {
                            gcdDividend = Math.max(den_a32 * den_b32, num_a32 * den_b32 + num_b32 * den_a32);
                            gcdDivisor = Math.min(den_a32 * den_b32, num_a32 * den_b32 + num_b32 * den_a32);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR32 = String.valueOf((num_a32 * den_b32 + num_b32 * den_a32) / res);
                            denR32 = String.valueOf((den_a32 * den_b32) / res);
                        } else if (num_a32 * den_b32 + num_b32 * den_a32 < 0 && den_a32 * den_b32 < 0) {
                            gcdDividend = Math.max(Math.abs(den_a32 * den_b32), Math.abs(num_a32 * den_b32 + num_b32 * den_a32));
                            gcdDivisor = Math.min(Math.abs(den_a32 * den_b32), Math.abs(num_a32 * den_b32 + num_b32 * den_a32));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR32 = String.valueOf((num_a32 * den_b32 + num_b32 * den_a32) / -res);
                            denR32 = String.valueOf((den_a32 * den_b32) / -res);
                        } else if (num_a32 * den_b32 + num_b32 * den_a32 > 0 && den_a32 * den_b32 < 0) {
                            gcdDividend = Math.max(num_a32 * den_b32 + num_b32 * den_a32, Math.abs(den_a32 * den_b32));
                            gcdDivisor = Math.min(num_a32 * den_b32 + num_b32 * den_a32, Math.abs(den_a32 * den_b32));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR32 = String.valueOf((num_a32 * den_b32 + num_b32 * den_a32) / -res);
                            denR32 = String.valueOf((den_a32 * den_b32) / -res);
                        } else if (num_a32 * den_b32 + num_b32 * den_a32 < 0 && den_a32 * den_b32 > 0) {
                            gcdDividend = Math.max(Math.abs(num_a32 * den_b32 + num_b32 * den_a32), den_a32 * den_b32);
                            gcdDivisor = Math.min(Math.abs(num_a32 * den_b32 + num_b32 * den_a32), den_a32 * den_b32);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR32 = String.valueOf((num_a32 * den_b32 + num_b32 * den_a32) / res);
                            denR32 = String.valueOf((den_a32 * den_b32) / res);
                        }
                        result_bundle.putString("r32", numR32 + "/" + denR32);
                    }

                    // Row 3, column 3. Integer plus fraction: "2" plus "1/3" is 2 over 1 and 1
                    // over 3, so S = 2*3 + 1*1 = 7 and D = 3; their gcd is 1 and the cell shows
                    // the improper fraction 7/3, never a mixed number.
                    if (r33 == Math.round(r33)) {
                        result_bundle.putString("r33", formato_resul.format(r33));
                    } else {
                        if (num_a33 * den_b33 + num_b33 * den_a33 > 0 && den_a33 * den_b33 > 0) {
                            gcdDividend = Math.max(num_a33 * den_b33 + num_b33 * den_a33, den_a33 * den_b33);
                            gcdDivisor = Math.min(num_a33 * den_b33 + num_b33 * den_a33, den_a33 * den_b33);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR33 = String.valueOf((num_a33 * den_b33 + num_b33 * den_a33) / res);
                            denR33 = String.valueOf((den_a33 * den_b33) / res);
                        } else if (num_a33 * den_b33 + num_b33 * den_a33 < 0 && den_a33 * den_b33 < 0) {
                            gcdDividend = Math.max(Math.abs(num_a33 * den_b33 + num_b33 * den_a33), Math.abs(den_a33 * den_b33));
                            gcdDivisor = Math.min(Math.abs(num_a33 * den_b33 + num_b33 * den_a33), Math.abs(den_a33 * den_b33));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR33 = String.valueOf((num_a33 * den_b33 + num_b33 * den_a33) / -res);
                            denR33 = String.valueOf((den_a33 * den_b33) / -res);
                        } else if (num_a33 * den_b33 + num_b33 * den_a33 > 0 && den_a33 * den_b33 < 0) {
                            gcdDividend = Math.max(num_a33 * den_b33 + num_b33 * den_a33, Math.abs(den_a33 * den_b33));
                            gcdDivisor = Math.min(num_a33 * den_b33 + num_b33 * den_a33, Math.abs(den_a33 * den_b33));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR33 = String.valueOf((num_a33 * den_b33 + num_b33 * den_a33) / -res);
                            denR33 = String.valueOf((den_a33 * den_b33) / -res);
                        } else if (num_a33 * den_b33 + num_b33 * den_a33 < 0 && den_a33 * den_b33 > 0) {
                            gcdDividend = Math.max(Math.abs(num_a33 * den_b33 + num_b33 * den_a33), den_a33 * den_b33);
                            gcdDivisor = Math.min(Math.abs(num_a33 * den_b33 + num_b33 * den_a33), den_a33 * den_b33);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR33 = String.valueOf((num_a33 * den_b33 + num_b33 * den_a33) / res);
                            denR33 = String.valueOf((den_a33 * den_b33) / res);
                        }
                        result_bundle.putString("r33", numR33 + "/" + denR33);
                    }

                    // Row 3, column 4. A whole value typed with a dot is reduced here: "2.0" is
                    // stored as 4/2, and adding "1/3" gives S = 4*3 + 1*2 = 14 and D = 6; the loop
                    // from 14 and 6 leaves remainders 2 and 0, so res is 2 and the cell shows 7/3,
                    // as "2" plus "1/3" does.
                    if (r34 == Math.round(r34)) {
                        result_bundle.putString("r34", formato_resul.format(r34));
                    } else {
                        if (num_a34 * den_b34 + num_b34 * den_a34 > 0 && den_a34 * den_b34 > 0) {
                            gcdDividend = Math.max(den_a34 * den_b34, num_a34 * den_b34 + num_b34 * den_a34);
                            gcdDivisor = Math.min(den_a34 * den_b34, num_a34 * den_b34 + num_b34 * den_a34);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR34 = String.valueOf((num_a34 * den_b34 + num_b34 * den_a34) / res);
                            denR34 = String.valueOf((den_a34 * den_b34) / res);
                        } else if (num_a34 * den_b34 + num_b34 * den_a34 < 0 && den_a34 * den_b34 < 0) {
                            gcdDividend = Math.max(Math.abs(den_a34 * den_b34), Math.abs(num_a34 * den_b34 + num_b34 * den_a34));
                            gcdDivisor = Math.min(Math.abs(den_a34 * den_b34), Math.abs(num_a34 * den_b34 + num_b34 * den_a34));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR34 = String.valueOf((num_a34 * den_b34 + num_b34 * den_a34) / -res);
                            denR34 = String.valueOf((den_a34 * den_b34) / -res);
                        } else if (num_a34 * den_b34 + num_b34 * den_a34 > 0 && den_a34 * den_b34 < 0) {
                            gcdDividend = Math.max(num_a34 * den_b34 + num_b34 * den_a34, Math.abs(den_a34 * den_b34));
                            gcdDivisor = Math.min(num_a34 * den_b34 + num_b34 * den_a34, Math.abs(den_a34 * den_b34));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR34 = String.valueOf((num_a34 * den_b34 + num_b34 * den_a34) / -res);
                            denR34 = String.valueOf((den_a34 * den_b34) / -res);
                        } else if (num_a34 * den_b34 + num_b34 * den_a34 < 0 && den_a34 * den_b34 > 0) {
                            gcdDividend = Math.max(Math.abs(num_a34 * den_b34 + num_b34 * den_a34), den_a34 * den_b34);
                            gcdDivisor = Math.min(Math.abs(num_a34 * den_b34 + num_b34 * den_a34), den_a34 * den_b34);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR34 = String.valueOf((num_a34 * den_b34 + num_b34 * den_a34) / res);
                            denR34 = String.valueOf((den_a34 * den_b34) / res);
                        }
                        result_bundle.putString("r34", numR34 + "/" + denR34);
                    }

                    // Row 4, column 1. The loop runs as many passes as Euclid's algorithm needs:
                    // "1" plus "8/13" gives S = 1*13 + 8*1 = 21 and D = 13, the remainders are 8,
                    // 5, 3, 2, 1 and 0, so res is 1 and the cell shows 21/13.
                    if (r41 == Math.round(r41)) {
                        result_bundle.putString("r41", formato_resul.format(r41));
                    } else {
                        if (num_a41 * den_b41 + num_b41 * den_a41 > 0 && den_a41 * den_b41 > 0) {
                            gcdDividend = Math.max(num_a41 * den_b41 + num_b41 * den_a41, den_a41 * den_b41);
                            gcdDivisor = Math.min(num_a41 * den_b41 + num_b41 * den_a41, den_a41 * den_b41);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR41 = String.valueOf((num_a41 * den_b41 + num_b41 * den_a41) / res);
                            denR41 = String.valueOf((den_a41 * den_b41) / res);
                        } else if (num_a41 * den_b41 + num_b41 * den_a41 < 0 && den_a41 * den_b41 < 0) {
                            gcdDividend = Math.max(Math.abs(num_a41 * den_b41 + num_b41 * den_a41), Math.abs(den_a41 * den_b41));
                            gcdDivisor = Math.min(Math.abs(num_a41 * den_b41 + num_b41 * den_a41), Math.abs(den_a41 * den_b41));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR41 = String.valueOf((num_a41 * den_b41 + num_b41 * den_a41) / -res);
                            denR41 = String.valueOf((den_a41 * den_b41) / -res);
                        } else if (num_a41 * den_b41 + num_b41 * den_a41 > 0 && den_a41 * den_b41 < 0) {
                            gcdDividend = Math.max(num_a41 * den_b41 + num_b41 * den_a41, Math.abs(den_a41 * den_b41));
                            gcdDivisor = Math.min(num_a41 * den_b41 + num_b41 * den_a41, Math.abs(den_a41 * den_b41));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR41 = String.valueOf((num_a41 * den_b41 + num_b41 * den_a41) / -res);
                            denR41 = String.valueOf((den_a41 * den_b41) / -res);
                        } else if (num_a41 * den_b41 + num_b41 * den_a41 < 0 && den_a41 * den_b41 > 0) {
                            gcdDividend = Math.max(Math.abs(num_a41 * den_b41 + num_b41 * den_a41), den_a41 * den_b41);
                            gcdDivisor = Math.min(Math.abs(num_a41 * den_b41 + num_b41 * den_a41), den_a41 * den_b41);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR41 = String.valueOf((num_a41 * den_b41 + num_b41 * den_a41) / res);
                            denR41 = String.valueOf((den_a41 * den_b41) / res);
                        }
                        result_bundle.putString("r41", numR41 + "/" + denR41);
                    }

                    // Row 4, column 2. Two negative decimals: "-0.5" and "-0.25" parse to -1/2 and
                    // -1/4, so S = -1*4 + (-1)*2 = -6 and D = 8; that is the
                    // negative-over-positive branch with gcd 2, showing -3/4.
                    if (r42 == Math.round(r42)) {
                        result_bundle.putString("r42", formato_resul.format(r42));
                    } else {
                        if (num_a42 * den_b42 + num_b42 * den_a42 > 0 && den_a42 * den_b42 > 0) {
                            gcdDividend = Math.max(den_a42 * den_b42, num_a42 * den_b42 + num_b42 * den_a42);
                            gcdDivisor = Math.min(den_a42 * den_b42, num_a42 * den_b42 + num_b42 * den_a42);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR42 = String.valueOf((num_a42 * den_b42 + num_b42 * den_a42) / res);
                            denR42 = String.valueOf((den_a42 * den_b42) / res);
                        } else if (num_a42 * den_b42 + num_b42 * den_a42 < 0 && den_a42 * den_b42 < 0) {
                            gcdDividend = Math.max(Math.abs(den_a42 * den_b42), Math.abs(num_a42 * den_b42 + num_b42 * den_a42));
                            gcdDivisor = Math.min(Math.abs(den_a42 * den_b42), Math.abs(num_a42 * den_b42 + num_b42 * den_a42));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR42 = String.valueOf((num_a42 * den_b42 + num_b42 * den_a42) / -res);
                            denR42 = String.valueOf((den_a42 * den_b42) / -res);
                        } else if (num_a42 * den_b42 + num_b42 * den_a42 > 0 && den_a42 * den_b42 < 0) {
                            gcdDividend = Math.max(num_a42 * den_b42 + num_b42 * den_a42, Math.abs(den_a42 * den_b42));
                            gcdDivisor = Math.min(num_a42 * den_b42 + num_b42 * den_a42, Math.abs(den_a42 * den_b42));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR42 = String.valueOf((num_a42 * den_b42 + num_b42 * den_a42) / -res);
                            denR42 = String.valueOf((den_a42 * den_b42) / -res);
                        } else if (num_a42 * den_b42 + num_b42 * den_a42 < 0 && den_a42 * den_b42 > 0) {
                            gcdDividend = Math.max(Math.abs(num_a42 * den_b42 + num_b42 * den_a42), den_a42 * den_b42);
                            gcdDivisor = Math.min(Math.abs(num_a42 * den_b42 + num_b42 * den_a42), den_a42 * den_b42);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR42 = String.valueOf((num_a42 * den_b42 + num_b42 * den_a42) / res);
                            denR42 = String.valueOf((den_a42 * den_b42) / res);
                        }
                        result_bundle.putString("r42", numR42 + "/" + denR42);
                    }

                    // Row 4, column 3. Each cell's result is built on its own; no branch reads
                    // another cell's numR or denR, so changing how one cell is formatted affects
                    // only its own key.
                    if (r43 == Math.round(r43)) {
                        result_bundle.putString("r43", formato_resul.format(r43));
                    } else {
                        if (num_a43 * den_b43 + num_b43 * den_a43 > 0 && den_a43 * den_b43 > 0) {
                            gcdDividend = Math.max(num_a43 * den_b43 + num_b43 * den_a43, den_a43 * den_b43);
                            gcdDivisor = Math.min(num_a43 * den_b43 + num_b43 * den_a43, den_a43 * den_b43);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR43 = String.valueOf((num_a43 * den_b43 + num_b43 * den_a43) / res);
                            denR43 = String.valueOf((den_a43 * den_b43) / res);
                        } else if (num_a43 * den_b43 + num_b43 * den_a43 < 0 && den_a43 * den_b43 < 0) {
                            gcdDividend = Math.max(Math.abs(num_a43 * den_b43 + num_b43 * den_a43), Math.abs(den_a43 * den_b43));
                            gcdDivisor = Math.min(Math.abs(num_a43 * den_b43 + num_b43 * den_a43), Math.abs(den_a43 * den_b43));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR43 = String.valueOf((num_a43 * den_b43 + num_b43 * den_a43) / -res);
                            denR43 = String.valueOf((den_a43 * den_b43) / -res);
                        } else if (num_a43 * den_b43 + num_b43 * den_a43 > 0 && den_a43 * den_b43 < 0) {
                            gcdDividend = Math.max(num_a43 * den_b43 + num_b43 * den_a43, Math.abs(den_a43 * den_b43));
                            gcdDivisor = Math.min(num_a43 * den_b43 + num_b43 * den_a43, Math.abs(den_a43 * den_b43));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR43 = String.valueOf((num_a43 * den_b43 + num_b43 * den_a43) / -res);
                            denR43 = String.valueOf((den_a43 * den_b43) / -res);
                        } else if (num_a43 * den_b43 + num_b43 * den_a43 < 0 && den_a43 * den_b43 > 0) {
                            gcdDividend = Math.max(Math.abs(num_a43 * den_b43 + num_b43 * den_a43), den_a43 * den_b43);
                            gcdDivisor = Math.min(Math.abs(num_a43 * den_b43 + num_b43 * den_a43), den_a43 * den_b43);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR43 = String.valueOf((num_a43 * den_b43 + num_b43 * den_a43) / res);
                            denR43 = String.valueOf((den_a43 * den_b43) / res);
                        }
                        result_bundle.putString("r43", numR43 + "/" + denR43);
                    }

                    // Row 4, column 4, the last cell. After it the bundle holds all 16 keys, since
                    // every cell puts exactly one string under its own key on whichever path it
                    // takes.
                    if (r44 == Math.round(r44)) {
                        result_bundle.putString("r44", formato_resul.format(r44));
                    } else {
                        if (num_a44 * den_b44 + num_b44 * den_a44 > 0 && den_a44 * den_b44 > 0) {
                            gcdDividend = Math.max(num_a44 * den_b44 + num_b44 * den_a44, den_a44 * den_b44);
                            gcdDivisor = Math.min(num_a44 * den_b44 + num_b44 * den_a44, den_a44 * den_b44);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR44 = String.valueOf((num_a44 * den_b44 + num_b44 * den_a44) / res);
                            denR44 = String.valueOf((den_a44 * den_b44) / res);
                        } else if (num_a44 * den_b44 + num_b44 * den_a44 < 0 && den_a44 * den_b44 < 0) {
                            gcdDividend = Math.max(Math.abs(num_a44 * den_b44 + num_b44 * den_a44), Math.abs(den_a44 * den_b44));
                            gcdDivisor = Math.min(Math.abs(num_a44 * den_b44 + num_b44 * den_a44), Math.abs(den_a44 * den_b44));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR44 = String.valueOf((num_a44 * den_b44 + num_b44 * den_a44) / -res);
                            denR44 = String.valueOf((den_a44 * den_b44) / -res);
                        } else if (num_a44 * den_b44 + num_b44 * den_a44 > 0 && den_a44 * den_b44 < 0) {
                            gcdDividend = Math.max(num_a44 * den_b44 + num_b44 * den_a44, Math.abs(den_a44 * den_b44));
                            gcdDivisor = Math.min(num_a44 * den_b44 + num_b44 * den_a44, Math.abs(den_a44 * den_b44));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR44 = String.valueOf((num_a44 * den_b44 + num_b44 * den_a44) / -res);
                            denR44 = String.valueOf((den_a44 * den_b44) / -res);
                        } else if (num_a44 * den_b44 + num_b44 * den_a44 < 0 && den_a44 * den_b44 > 0) {
                            gcdDividend = Math.max(Math.abs(num_a44 * den_b44 + num_b44 * den_a44), den_a44 * den_b44);
                            gcdDivisor = Math.min(Math.abs(num_a44 * den_b44 + num_b44 * den_a44), den_a44 * den_b44);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR44 = String.valueOf((num_a44 * den_b44 + num_b44 * den_a44) / res);
                            denR44 = String.valueOf((den_a44 * den_b44) / res);
                        }
                        // On the non-whole path both strings were just set by whichever branch
                        // ran, so numR44 and denR44 here belong to this click.
                        result_bundle.putString("r44", numR44 + "/" + denR44);
                    }

                    // Reached only when every cell parsed and no denominator was 0. The action id
                    // is looked up from the current destination of the navigation graph, and the
                    // bundle becomes the destination's arguments, carrying r11 to r44 as strings.
                    // If the current destination has no such action, navigate throws
                    // IllegalArgumentException, which this try does not catch.
                    navController.navigate(R.id.flecha_4x4Aresultado, result_bundle);
                } catch (NumberFormatException exception) {
                    // Any parse failure among the 32 cells lands here with the same message,
                    // whether the field was empty or held unreadable text. Fields parsed before
                    // the failure keep their new values, but nothing reads them before the next
                    // click parses every cell again.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
