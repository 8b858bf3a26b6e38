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
 * Screen that multiplies a 2x4 matrix A by a 4x4 matrix B, each cell typed as an integer, a
 * fraction "n/d" or a decimal, and sends the 2x4 product as text to the result screen. Every cell
 * is carried as an exact numerator/denominator pair of longs, so the work is integer arithmetic,
 * not float arithmetic.
 */
public class MatrizABProducto2x4x4Fragment extends Fragment {

    /**
     * Numerator and denominator of each A cell. Each button press assigns all sixteen before any
     * is read, so a value left from an earlier press never enters a new result.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0, num_a14 = 0, num_a21 = 0, num_a22 = 0, num_a23 = 0, num_a24 = 0, den_a11 = 0, den_a12 = 0, den_a13 = 0, den_a14 = 0, den_a21 = 0, den_a22 = 0, den_a23 = 0, den_a24 = 0;
    /**
     * Numerator and denominator of each B cell, also assigned again on every press before use. A
     * cell typed as a plain integer gets denominator 1.
     */
    long num_b11 = 0, num_b12 = 0, num_b13 = 0, num_b14 = 0, num_b21 = 0, num_b22 = 0, num_b23 = 0, num_b24 = 0, num_b31 = 0, num_b32 = 0, num_b33 = 0, num_b34 = 0, num_b41 = 0, num_b42 = 0, num_b43 = 0, num_b44 = 0, den_b11 = 0, den_b12 = 0, den_b13 = 0, den_b14 = 0, den_b21 = 0, den_b22 = 0, den_b23 = 0, den_b24 = 0, den_b31 = 0, den_b32 = 0, den_b33 = 0, den_b34 = 0, den_b41 = 0, den_b42 = 0, den_b43 = 0, den_b44 = 0;

    /**
     * Reduced numerator and denominator text of each result cell. They are fields, so they keep
     * their value between presses.
     */
    String numR11, denR11, numR12, denR12, numR13, denR13, numR14, denR14, numR21, denR21, numR22, denR22, numR23, denR23, numR24, denR24;
    /**
     * Shared trial denominator for decimal input. It must be 1 when each decimal cell starts,
     * because the do-while adds 1 before the first test, making 2 the first denominator tried.
     * Each decimal branch sets it back to 1 when it finishes.
     */
    float denFr = 1;    // Denominador para transformar decimales (si hubiera) en fracciones
    /**
     * Larger operand of the Euclid loop. Every result branch assigns it again before its loop
     * starts, so no value carries over from one cell to the next.
     */
    long gcdLarger = 0;    // Variable para MCD
    /**
     * Smaller operand and running remainder of the Euclid loop. The loop ends when it reaches 0.
     */
    long gcdRemainder = 0;  // Variable para MCD
    /**
     * Holds the last nonzero remainder when the Euclid loop ends, which is the greatest common
     * divisor used to reduce the cell.
     */
    long res = 0;   // Variable para MCD

    /**
     * Inflates only the layout. Views are looked up and wired in onViewCreated, where the
     * NavController can be found from the view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_matriz_abproducto2x4x4, container, false);  // Infla el layout "fragment_matriz_abproducto2x4x4"
    }

    /**
     * Wires the 24 input fields to the in-app keyboard and the calculate button to the parse,
     * multiply and reduce steps.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The superclass call comes first; the rest of the method only reads views from the
        // inflated layout.
        super.onViewCreated(view, savedInstanceState);

        // Found from the view, so the fragment must be hosted in a navigation graph, or this
        // lookup fails before any listener is set.
        NavController navController = Navigation.findNavController(view);   // Instancia el Controller global para la navegación
        // Its click handler does all of the work. Nothing is computed while the user types.
        Button calcularBt = view.findViewById(R.id.bt_calcular);   // Referenciar al id del boton
        // A fields, named by row then column: et_a11 to et_a14 are row 1, et_a21 to et_a24 are row
        // 2.
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a13 = view.findViewById(R.id.et_a13);
        EditText et_a14 = view.findViewById(R.id.et_a14);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);
        EditText et_a23 = view.findViewById(R.id.et_a23);
        EditText et_a24 = view.findViewById(R.id.et_a24);
        // B fields, named by row then column, from et_b11 to et_b44. Column j of B pairs with
        // every row of A to give result column j.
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
        // The app's own keyboard view. Each field's touch listener points it at that field's
        // InputConnection, so the keys it sends go to the field touched last.
        MyKeyboard myKeyboard = view.findViewById(R.id.teclado);

        // Evitar que se abra el teclado del sistema y usar el teclado propio:
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);           // Es el que funciona! Se puede elegir diferentes tipos de teclados.
        // Without this line the system keyboard would appear on focus and cover the in-app
        // keyboard.
        et_a11.setShowSoftInputOnFocus(false);                          // El teclado del sistema ahora no aparece.
        // The listener runs on every touch event, not only on taps. Each run builds a new
        // connection for this field.
        et_a11.setOnTouchListener(new View.OnTouchListener() {          // Implementando el OnTouchListener
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A fresh EditorInfo is enough here because only the connection is used; the
                // editor settings written into it are never read.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());    // Crear y establecer la InputConnection
                // From this point the in-app keyboard edits et_a11 until another field is touched.
                myKeyboard.setInputConnection(ic);
                // Returning false lets the EditText still handle the touch, so focus and cursor
                // placement keep working.
                return false;
            }
        });

        // Same setup as et_a11: raw text input type, no system keyboard, and the touch listener
        // that rebinds the in-app keyboard.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        // Touching this field moves the in-app keyboard's target to et_a12.
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                // false keeps the normal focus and cursor handling of the EditText.
                return false;
            }
        });

        // Same setup as et_a11, for row 1, column 3 of A.
        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a13.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same setup as et_a11, for row 1, column 4 of A.
        et_a14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a14.setShowSoftInputOnFocus(false);
        et_a14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a14.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same setup as et_a11, for row 2, column 1 of A.
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a21.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same setup as et_a11, for row 2, column 2 of A.
        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a22.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same setup as et_a11, for row 2, column 3 of A.
        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a23.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same setup as et_a11, for row 2, column 4 of A.
        et_a24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a24.setShowSoftInputOnFocus(false);
        et_a24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a24.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // The B fields get the same three-step setup as the A fields. If a field is left out, the
        // system keyboard shows for it and the in-app keyboard keeps writing to the field touched
        // before.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b11.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same setup, for B row 1, column 2.
        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b12.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same setup, for B row 1, column 3.
        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);
        et_b13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b13.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same setup, for B row 1, column 4.
        et_b14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b14.setShowSoftInputOnFocus(false);
        et_b14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b14.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same setup, for B row 2, column 1.
        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b21.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same setup, for B row 2, column 2.
        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b22.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same setup, for B row 2, column 3.
        et_b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b23.setShowSoftInputOnFocus(false);
        et_b23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b23.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same setup, for B row 2, column 4.
        et_b24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b24.setShowSoftInputOnFocus(false);
        et_b24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b24.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same setup, for B row 3, column 1.
        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);
        et_b31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b31.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same setup, for B row 3, column 2.
        et_b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b32.setShowSoftInputOnFocus(false);
        et_b32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b32.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same setup, for B row 3, column 3.
        et_b33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b33.setShowSoftInputOnFocus(false);
        et_b33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b33.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same setup, for B row 3, column 4.
        et_b34.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b34.setShowSoftInputOnFocus(false);
        et_b34.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b34.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same setup, for B row 4, column 1.
        et_b41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b41.setShowSoftInputOnFocus(false);
        et_b41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b41.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same setup, for B row 4, column 2.
        et_b42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b42.setShowSoftInputOnFocus(false);
        et_b42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b42.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same setup, for B row 4, column 3.
        et_b43.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b43.setShowSoftInputOnFocus(false);
        et_b43.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b43.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // Same setup, for B row 4, column 4.
        et_b44.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b44.setShowSoftInputOnFocus(false);
        et_b44.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b44.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        // Acción a ejecutar al clickear el botón
        calcularBt.setOnClickListener(new View.OnClickListener() {
            // Order of work: read all 24 texts, parse every cell into a fraction, build the eight
            // products, reduce each one, then navigate. navigate is the last statement, so a cell
            // that fails to parse stops the press before anything is sent.
            @Override
            public void onClick(View view) {

                // *** INICIO DEL TRY ***
                try {
                    // Bundle que pemite enviar y recibir datos entre Activities o Fragments.
                    Bundle results = new Bundle();
                    // Formato para mostrar decimales
                    DecimalFormat df = new DecimalFormat("#.#");
                    // ---------------------------------------------------------------------------------------------------------------------------------------
                    // Capturando los números o string al clickear el botón:
                    String a11 = et_a11.getText().toString();
                    // Texts are read once per press, so the cells are parsed from one consistent
                    // snapshot of the fields.
                    String a12 = et_a12.getText().toString();
                    String a13 = et_a13.getText().toString();
                    String a14 = et_a14.getText().toString();
                    String a21 = et_a21.getText().toString();
                    String a22 = et_a22.getText().toString();
                    String a23 = et_a23.getText().toString();
                    String a24 = et_a24.getText().toString();
                    // B texts are read the same way. An empty field gives "", which has no slash
                    // and no dot, so it reaches Long.parseLong and throws NumberFormatException.
                    // That shows the toast.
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
                    // ---------------------------------------------------------------------------------------------------------------------------------------
                    // Logica para separar número/denominador si la entrada tuviera una barra de división + conversión de decimal a fracción:
                    // Comprobar si el primer edittext tiene una "/" (ejemplo >> 25/9). Si la tiene, tomar el número antes y después de la "/" y guardarlo en 2 variables, de otro modo solamente guardar la entrada en la variable num_a11:
                    if (a11.contains("/")) {
                        // Only the first "/" is used. For "1/2/3" the denominator text is "2/3",
                        // which Long.parseLong rejects, so the toast shows.
                        int slashPosition = a11.indexOf("/");     // Encontrar la posición de la primer (y única) "/" y guardarla en una variable
                        // "/5" gives an empty numerator text and "3/" gives an empty denominator
                        // text. Both throw NumberFormatException.
                        String num_a11String = a11.substring(0, slashPosition);    // String con el alor del numerador (antes de la barra)
                        String den_a11String = a11.substring(a11.indexOf("/") + 1);   // String con el alor del denominador (despues de la barra)
                        // Long.parseLong accepts a leading sign, so "-3/4" gives -3 over 4, and
                        // "3/-4" gives 3 over -4.
                        num_a11 = Long.parseLong(num_a11String);    // Convertir a long y guardarlo en variable del numerador
                        // A zero denominator such as "3/0" is accepted here and rejected once every
                        // cell has been parsed.
                        den_a11 = Long.parseLong(den_a11String);    // Convertir a long y guardarlo en variable del denominador
                    } else if (a11.contains(".")) { // Logica para guardar el numerador/denominador si se introdujo un número decimal >> 2.2
                        // Any text with "." but no "/" reaches this line. A text that Float cannot
                        // parse throws NumberFormatException before denFr is changed, so denFr
                        // stays at 1.
                        float temp_a11Float = Float.parseFloat(a11);      // Convertir el string en un float
                        // Searches upward for the smallest denominator that makes the value a
                        // whole number. For "2.5": 2.5 × 2 = 5.0, which equals its rounding, so
                        // the fraction is 5/2. For "0.75": the products at 2 and 3 are not whole,
                        // at 4 it is 3.0, so the fraction is 3/4.
                        do {    // Un forma de convertir a fracción el decimal es multiplicarlo por denominador y si es igual a un valor entero, ese es el numerador
                            denFr++;
                        } while (temp_a11Float * denFr != (Math.rint(temp_a11Float * denFr)) && denFr + 1 != denFr);    // Mientras el decimal multiplicado por denFr sea diferente al mismo decimal redondeado a entero..

                        // Because the first denominator tried is 2, a whole decimal such as "2.0"
                        // becomes 4/2, not 2/1. The product formulas still give the right value.
                        num_a11 = Math.round((double) (temp_a11Float * denFr));  // Guardar la parte entera como el numerador
                        // Math.round of a float returns an int, which widens to a long here.
                        den_a11 = Math.round(denFr);    // Guardar el denFr como el denominador
                        // Must run before the next decimal cell; otherwise that cell's search
                        // would start above 2 and could skip its smallest denominator.
                        denFr = 1;     // Resetear denFr para los proximos cálculos
                    } else {
                        // Plain integers, including negative ones, arrive here. Text such as "1e5"
                        // or "abc" throws NumberFormatException.
                        num_a11 = Long.parseLong(a11);
                        den_a11 = 1;        // Si a11 no tiene barra, saco solo el valor numérico y guardo "1" como default al denominador para evitar 'division by cero'.
                    }

                    // Comprobar si el segundo edittext tiene una "/" (ejemplo >> 25/9). Si la tiene, tomar el número antes y después y guardarlo en 2 variables, de otro modo solamente guardar la entrada en la variable num_a12:
                    if (a12.contains("/")) {
                        // Same three-way parse as a11: a fraction split at the first "/", a
                        // decimal searched for its denominator, or an integer over 1.
                        String num_a12String = a12.substring(0, a12.indexOf("/"));
                        String den_a12String = a12.substring(a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(num_a12String);
                        den_a12 = Long.parseLong(den_a12String);
                    } else if (a12.contains(".")) {     // Logica para guardar el numerador/denominador si se introdujo un número decimal >> 2.2
                        // Same decimal search as a11. denFr is 1 here only because every earlier
                        // decimal branch has reset it.
                        float temp_a12Float = Float.parseFloat(a12);  // Convertir el string en un float
                        do {    // Un forma de convertir a fracción la parte decimal es multiplicarlo por denominador y si es igual a un valor entero, ese es el numerador
                            denFr++;
                        } while (temp_a12Float * denFr != (Math.rint(temp_a12Float * denFr)) && denFr + 1 != denFr);  // Mientras la parte decimal multiplicado por denFr sea diferente al mismo decimal redondeado a entero..
                        // The numerator is the whole product found by the search; for "-0.5", -0.5
                        // × 2 = -1.0, which gives -1/2.
                        num_a12 = Math.round((double) (temp_a12Float * denFr));    // Guardar la parte entera como el numerador
                        den_a12 = Math.round(denFr);    // Guardar el denFr como el denominador
                        denFr = 1;     // Resetear denFr para los proximos cálculos
                    } else {
                        // Integer text gives the fraction a12/1.
                        num_a12 = Long.parseLong(a12);
                        den_a12 = 1;    // Si a12 no tiene barra, saco solo el valor y guardo "1" como default al denominador para evitar division by zero.
                    }

                    // Comprobar si el tercer edittext tiene una "/" (ejemplo >> 25/9). Si la tiene, tomar el número antes y después y guardarlo en 2 variables, de otro modo solamente guardar la entrada en la variable num_a13:
                    if (a13.contains("/")) {
                        // Same parse as a11, for row 1, column 3 of A.
                        String num_a13String = a13.substring(0, a13.indexOf("/"));
                        String den_a13String = a13.substring(a13.indexOf("/") + 1);
                        num_a13 = Long.parseLong(num_a13String);
                        den_a13 = Long.parseLong(den_a13String);
                    } else if (a13.contains(".")) {     // Logica para guardar el numerador/denominador si se introdujo un número decimal >> 2.2
                        // Decimal branch. It relies on denFr having been reset to 1 by the
                        // previous decimal cell.
                        float temp_a13Float = Float.parseFloat(a13);  // Convertir el string en un float
                        do {    // Un forma de convertir a fracción la parte decimal es multiplicarlo por denominador y si es igual a un valor entero, ese es el numerador
                            denFr++;
                        } while (temp_a13Float * denFr != (Math.rint(temp_a13Float * denFr)) && denFr + 1 != denFr);  // Mientras la parte decimal multiplicado por denFr sea diferente al mismo decimal redondeado a entero..
                        num_a13 = Math.round((double) (temp_a13Float * denFr));    // Guardar la parte entera como el numerador
                        den_a13 = Math.round(denFr);    // Guardar el denFr como el denominador
                        denFr = 1;     // Resetear denFr para los proximos cálculos
                    } else {
                        // Integer text gives a denominator of 1.
                        num_a13 = Long.parseLong(a13);
                        den_a13 = 1;    // Si a13 no tiene barra, saco solo el valor y guardo "1" como default al denominador para evitar division by zero.
                    }

                    // Comprobar si el cuarto edittext tiene una "/" (ejemplo >> 25/9). Si la tiene, tomar el número antes y después y guardarlo en 2 variables, de otro modo solamente guardar la entrada en la variable num_a14. Lo mismo con los demás EditText:
                    if (a14.contains("/")) {
                        // Same parse as a11, for row 1, column 4 of A.
                        String num_a14String = a14.substring(0, a14.indexOf("/"));
                        String den_a14String = a14.substring(a14.indexOf("/") + 1);
                        num_a14 = Long.parseLong(num_a14String);
                        den_a14 = Long.parseLong(den_a14String);
                    } else if (a14.contains(".")) {     // Logica para guardar el numerador/denominador si se introdujo un número decimal >> 2.2
                        // Same decimal search; the smallest whole multiple gives the denominator.
                        float temp_a14Float = Float.parseFloat(a14);  // Convertir el string en un float
                        do {    // Un forma de convertir a fracción la parte decimal es multiplicarlo por denominador y si es igual a un valor entero, ese es el numerador
                            denFr++;
                        } while (temp_a14Float * denFr != (Math.rint(temp_a14Float * denFr)) && denFr + 1 != denFr);  // Mientras la parte decimal multiplicado por denFr sea diferente al mismo decimal redondeado a entero..
                        num_a14 = Math.round((double) (temp_a14Float * denFr));    // Guardar la parte entera como el numerador
                        den_a14 = Math.round(denFr);    // Guardar el denFr como el denominador
                        denFr = 1;     // Resetear denFr para los proximos cálculos
                    } else {
                        // Integer text gives a denominator of 1.
                        num_a14 = Long.parseLong(a14);
                        den_a14 = 1;    // Si a14 no tiene barra, saco solo el valor y guardo "1" como default al denominador para evitar division by zero.
                    }

                    // Row 2 of A is parsed with the same three branches as row 1.
                    if (a21.contains("/")) {
                        String num_a21String = a21.substring(0, a21.indexOf("/"));
                        String den_a21String = a21.substring(a21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(num_a21String);
                        den_a21 = Long.parseLong(den_a21String);
                    } else if (a21.contains(".")) {     // Logica para guardar el numerador/denominador si se introdujo un número decimal >> 2.2
                        // Same decimal search, starting from denFr = 1.
                        float temp_a21Float = Float.parseFloat(a21);  // Convertir el string en un float
                        do {    // Un forma de convertir a fracción la parte decimal es multiplicarlo por denominador y si es igual a un valor entero, ese es el numerador
                            denFr++;
                        } while (temp_a21Float * denFr != (Math.rint(temp_a21Float * denFr)) && denFr + 1 != denFr);  // Mientras la parte decimal multiplicado por denFr sea diferente al mismo decimal redondeado a entero..
                        num_a21 = Math.round((double) (temp_a21Float * denFr));    // Guardar la parte entera como el numerador
                        den_a21 = Math.round(denFr);    // Guardar el denFr como el denominador
                        denFr = 1;     // Resetear denFr para los proximos cálculos
                    } else {
                        // Integer text gives a denominator of 1.
                        num_a21 = Long.parseLong(a21);
                        den_a21 = 1;    // Si a21 no tiene barra, saco solo el valor y guardo "1" como default al denominador para evitar division by zero.
                    }

                    // Same parse, for row 2, column 2 of A.
                    if (a22.contains("/")) {
                        String num_a22String = a22.substring(0, a22.indexOf("/"));
                        String den_a22String = a22.substring(a22.indexOf("/") + 1);
                        num_a22 = Long.parseLong(num_a22String);
                        den_a22 = Long.parseLong(den_a22String);
                    } else if (a22.contains(".")) {     // Logica para guardar el numerador/denominador si se introdujo un número decimal >> 2.2
                        // Same decimal search, starting from denFr = 1.
                        float temp_a22Float = Float.parseFloat(a22);  // Convertir el string en un float
                        do {    // Un forma de convertir a fracción la parte decimal es multiplicarlo por denominador y si es igual a un valor entero, ese es el numerador
                            denFr++;
                        } while (temp_a22Float * denFr != (Math.rint(temp_a22Float * denFr)) && denFr + 1 != denFr);  // Mientras la parte decimal multiplicado por denFr sea diferente al mismo decimal redondeado a entero..
                        num_a22 = Math.round((double) (temp_a22Float * denFr));    // Guardar la parte entera como el numerador
                        den_a22 = Math.round(denFr);    // Guardar el denFr como el denominador
                        denFr = 1;     // Resetear denFr para los proximos cálculos
                    } else {
                        // Integer text gives a denominator of 1.
                        num_a22 = Long.parseLong(a22);
                        den_a22 = 1;    // Si a22 no tiene barra, saco solo el valor y guardo "1" como default al denominador para evitar division by zero.
                    }

                    // Same parse, for row 2, column 3 of A.
                    if (a23.contains("/")) {
                        String num_a23String = a23.substring(0, a23.indexOf("/"));
                        String den_a23String = a23.substring(a23.indexOf("/") + 1);
                        num_a23 = Long.parseLong(num_a23String);
                        den_a23 = Long.parseLong(den_a23String);
                    } else if (a23.contains(".")) {     // Logica para guardar el numerador/denominador si se introdujo un número decimal >> 2.2
                        // Same decimal search, starting from denFr = 1.
                        float temp_a23Float = Float.parseFloat(a23);  // Convertir el string en un float
                        do {    // Un forma de convertir a fracción la parte decimal es multiplicarlo por denominador y si es igual a un valor entero, ese es el numerador
                            denFr++;
                        } while (temp_a23Float * denFr != (Math.rint(temp_a23Float * denFr)) && denFr + 1 != denFr);  // Mientras la parte decimal multiplicado por denFr sea diferente al mismo decimal redondeado a entero..
                        num_a23 = Math.round((double) (temp_a23Float * denFr));    // Guardar la parte entera como el numerador
                        den_a23 = Math.round(denFr);    // Guardar el denFr como el denominador
                        denFr = 1;     // Resetear denFr para los proximos cálculos
                    } else {
                        // Integer text gives a denominator of 1.
                        num_a23 = Long.parseLong(a23);
                        den_a23 = 1;    // Si a23 no tiene barra, saco solo el valor y guardo "1" como default al denominador para evitar division by zero.
                    }

                    // Same parse, for row 2, column 4 of A.
                    if (a24.contains("/")) {
                        String num_a24String = a24.substring(0, a24.indexOf("/"));
                        String den_a24String = a24.substring(a24.indexOf("/") + 1);
                        num_a24 = Long.parseLong(num_a24String);
                        den_a24 = Long.parseLong(den_a24String);
                    } else if (a24.contains(".")) {     // Logica para guardar el numerador/denominador si se introdujo un número decimal >> 2.2
                        // Same decimal search, starting from denFr = 1.
                        float temp_a24Float = Float.parseFloat(a24);  // Convertir el string en un float
                        do {    // Un forma de convertir a fracción la parte decimal es multiplicarlo por denominador y si es igual a un valor entero, ese es el numerador
                            denFr++;
                        } while (temp_a24Float * denFr != (Math.rint(temp_a24Float * denFr)) && denFr + 1 != denFr);  // Mientras la parte decimal multiplicado por denFr sea diferente al mismo decimal redondeado a entero..
                        num_a24 = Math.round((double) (temp_a24Float * denFr));    // Guardar la parte entera como el numerador
                        den_a24 = Math.round(denFr);    // Guardar el denFr como el denominador
                        denFr = 1;     // Resetear denFr para los proximos cálculos
                    } else {
                        // Integer text gives a denominator of 1.
                        num_a24 = Long.parseLong(a24);
                        den_a24 = 1;    // Si a24 no tiene barra, saco solo el valor y guardo "1" como default al denominador para evitar division by zero.
                    }

                    // The 16 B cells use the same three branches. Any one of them failing stops
                    // the press before the products are built.
                    if (b11.contains("/")) {
                        String num_b11String = b11.substring(0, b11.indexOf("/"));
                        String den_b11String = b11.substring(b11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(num_b11String);
                        den_b11 = Long.parseLong(den_b11String);
                    } else if (b11.contains(".")) {     // Logica para guardar el numerador/denominador si se introdujo un número decimal >> 2.2
                        // Same decimal search; denFr is reset to 1 at the end of every decimal
                        // branch, including the last one before this cell.
                        float temp_b11Float = Float.parseFloat(b11);  // Convertir el string en un float
                        do {    // Un forma de convertir a fracción la parte decimal es multiplicarlo por denominador y si es igual a un valor entero, ese es el numerador
                            denFr++;
                        } while (temp_b11Float * denFr != (Math.rint(temp_b11Float * denFr)) && denFr + 1 != denFr);  // Mientras la parte decimal multiplicado por denFr sea diferente al mismo decimal redondeado a entero..
                        num_b11 = Math.round((double) (temp_b11Float * denFr));    // Guardar la parte entera como el numerador
                        den_b11 = Math.round(denFr);    // Guardar el denFr como el denominador
                        denFr = 1;     // Resetear denFr para los proximos cálculos
                    } else {
                        // Integer text gives a denominator of 1.
                        num_b11 = Long.parseLong(b11);
                        den_b11 = 1;    // Si b11 no tiene barra, saco solo el valor y guardo "1" como default al denominador para evitar division by zero.
                    }

                    // Same parse, for B row 1, column 2.
                    if (b12.contains("/")) {
                        String num_b12String = b12.substring(0, b12.indexOf("/"));
                        String den_b12String = b12.substring(b12.indexOf("/") + 1);
                        num_b12 = Long.parseLong(num_b12String);
                        den_b12 = Long.parseLong(den_b12String);
                    } else if (b12.contains(".")) {     // Logica para guardar el numerador/denominador si se introdujo un número decimal >> 2.2
                        // Same decimal search, starting from denFr = 1.
                        float temp_b12Float = Float.parseFloat(b12);  // Convertir el string en un float
                        do {    // Un forma de convertir a fracción la parte decimal es multiplicarlo por denominador y si es igual a un valor entero, ese es el numerador
                            denFr++;
                        } while (temp_b12Float * denFr != (Math.rint(temp_b12Float * denFr)) && denFr + 1 != denFr);  // Mientras la parte decimal multiplicado por denFr sea diferente al mismo decimal redondeado a entero..
                        num_b12 = Math.round((double) (temp_b12Float * denFr));    // Guardar la parte entera como el numerador
                        den_b12 = Math.round(denFr);    // Guardar el denFr como el denominador
                        denFr = 1;     // Resetear denFr para los proximos cálculos
                    } else {
                        // Integer text gives a denominator of 1.
                        num_b12 = Long.parseLong(b12);
                        den_b12 = 1;    // Si b12 no tiene barra, saco solo el valor y guardo "1" como default al denominador para evitar division by zero.
                    }

                    // Same parse, for B row 1, column 3.
                    if (b13.contains("/")) {
                        String num_b13String = b13.substring(0, b13.indexOf("/"));
                        String den_b13String = b13.substring(b13.indexOf("/") + 1);
                        num_b13 = Long.parseLong(num_b13String);
                        den_b13 = Long.parseLong(den_b13String);
                    } else if (b13.contains(".")) {     // Logica para guardar el numerador/denominador si se introdujo un número decimal >> 2.2
                        // Same decimal search, starting from denFr = 1.
                        float temp_b13Float = Float.parseFloat(b13);  // Convertir el string en un float
                        do {    // Un forma de convertir a fracción la parte decimal es multiplicarlo por denominador y si es igual a un valor entero, ese es el numerador
                            denFr++;
                        } while (temp_b13Float * denFr != (Math.rint(temp_b13Float * denFr)) && denFr + 1 != denFr);  // Mientras la parte decimal multiplicado por denFr sea diferente al mismo decimal redondeado a entero..
                        num_b13 = Math.round((double) (temp_b13Float * denFr));    // Guardar la parte entera como el numerador
                        den_b13 = Math.round(denFr);    // Guardar el denFr como el denominador
                        denFr = 1;     // Resetear denFr para los proximos cálculos
                    } else {
                        // Integer text gives a denominator of 1.
                        num_b13 = Long.parseLong(b13);
                        den_b13 = 1;    // Si b13 no tiene barra, saco solo el valor y guardo "1" como default al denominador para evitar division by zero.
                    }

                    // Same parse, for B row 1, column 4.
                    if (b14.contains("/")) {
                        String num_b14String = b14.substring(0, b14.indexOf("/"));
                        String den_b14String = b14.substring(b14.indexOf("/") + 1);
                        num_b14 = Long.parseLong(num_b14String);
                        den_b14 = Long.parseLong(den_b14String);
                    } else if (b14.contains(".")) {     // Logica para guardar el numerador/denominador si se introdujo un número decimal >> 2.2
                        // Same decimal search, starting from denFr = 1.
                        float temp_b14Float = Float.parseFloat(b14);  // Convertir el string en un float
                        do {    // Un forma de convertir a fracción la parte decimal es multiplicarlo por denominador y si es igual a un valor entero, ese es el numerador
                            denFr++;
                        } while (temp_b14Float * denFr != (Math.rint(temp_b14Float * denFr)) && denFr + 1 != denFr);  // Mientras la parte decimal multiplicado por denFr sea diferente al mismo decimal redondeado a entero..
                        num_b14 = Math.round((double) (temp_b14Float * denFr));    // Guardar la parte entera como el numerador
                        den_b14 = Math.round(denFr);    // Guardar el denFr como el denominador
                        denFr = 1;     // Resetear denFr para los proximos cálculos
                    } else {
                        // Integer text gives a denominator of 1.
                        num_b14 = Long.parseLong(b14);
                        den_b14 = 1;    // Si b14 no tiene barra, saco solo el valor y guardo "1" como default al denominador para evitar division by zero.
                    }

                    // Same parse, for B row 2, column 1.
                    if (b21.contains("/")) {
                        String num_b21String = b21.substring(0, b21.indexOf("/"));
                        String den_b21String = b21.substring(b21.indexOf("/") + 1);
                        num_b21 = Long.parseLong(num_b21String);
                        den_b21 = Long.parseLong(den_b21String);
                    } else if (b21.contains(".")) {     // Logica para guardar el numerador/denominador si se introdujo un número decimal >> 2.2
                        // Same decimal search, starting from denFr = 1.
                        float temp_b21Float = Float.parseFloat(b21);  // Convertir el string en un float
                        do {    // Un forma de convertir a fracción la parte decimal es multiplicarlo por denominador y si es igual a un valor entero, ese es el numerador
                            denFr++;
                        } while (temp_b21Float * denFr != (Math.rint(temp_b21Float * denFr)) && denFr + 1 != denFr);  // Mientras la parte decimal multiplicado por denFr sea diferente al mismo decimal redondeado a entero..
                        num_b21 = Math.round((double) (temp_b21Float * denFr));    // Guardar la parte entera como el numerador
                        den_b21 = Math.round(denFr);    // Guardar el denFr como el denominador
                        denFr = 1;     // Resetear denFr para los proximos cálculos
                    } else {
                        // Integer text gives a denominator of 1.
                        num_b21 = Long.parseLong(b21);
                        den_b21 = 1;    // Si b21 no tiene barra, saco solo el valor y guardo "1" como default al denominador para evitar division by zero.
                    }

                    // Same parse, for B row 2, column 2.
                    if (b22.contains("/")) {
                        String num_b22String = b22.substring(0, b22.indexOf("/"));
                        String den_b22String = b22.substring(b22.indexOf("/") + 1);
                        num_b22 = Long.parseLong(num_b22String);
                        den_b22 = Long.parseLong(den_b22String);
                    } else if (b22.contains(".")) {     // Logica para guardar el numerador/denominador si se introdujo un número decimal >> 2.2
                        // Same decimal search, starting from denFr = 1.
                        float temp_b22Float = Float.parseFloat(b22);  // Convertir el string en un float
                        do {    // Un forma de convertir a fracción la parte decimal es multiplicarlo por denominador y si es igual a un valor entero, ese es el numerador
                            denFr++;
                        } while (temp_b22Float * denFr != (Math.rint(temp_b22Float * denFr)) && denFr + 1 != denFr);  // Mientras la parte decimal multiplicado por denFr sea diferente al mismo decimal redondeado a entero..
                        num_b22 = Math.round((double) (temp_b22Float * denFr));    // Guardar la parte entera como el numerador
                        den_b22 = Math.round(denFr);    // Guardar el denFr como el denominador
                        denFr = 1;     // Resetear denFr para los proximos cálculos
                    } else {
                        // Integer text gives a denominator of 1.
                        num_b22 = Long.parseLong(b22);
                        den_b22 = 1;    // Si b22 no tiene barra, saco solo el valor y guardo "1" como default al denominador para evitar division by zero.
                    }

                    // Same parse, for B row 2, column 3.
                    if (b23.contains("/")) {
                        String num_b23String = b23.substring(0, b23.indexOf("/"));
                        String den_b23String = b23.substring(b23.indexOf("/") + 1);
                        num_b23 = Long.parseLong(num_b23String);
                        den_b23 = Long.parseLong(den_b23String);
                    } else if (b23.contains(".")) {     // Logica para guardar el numerador/denominador si se introdujo un número decimal >> 2.2
                        // Same decimal search, starting from denFr = 1.
                        float temp_b23Float = Float.parseFloat(b23);  // Convertir el string en un float
                        do {    // Un forma de convertir a fracción la parte decimal es multiplicarlo por denominador y si es igual a un valor entero, ese es el numerador
                            denFr++;
                        } while (temp_b23Float * denFr != (Math.rint(temp_b23Float * denFr)) && denFr + 1 != denFr);  // Mientras la parte decimal multiplicado por denFr sea diferente al mismo decimal redondeado a entero..
                        num_b23 = Math.round((double) (temp_b23Float * denFr));    // Guardar la parte entera como el numerador
                        den_b23 = Math.round(denFr);    // Guardar el denFr como el denominador
                        denFr = 1;     // Resetear denFr para los proximos cálculos
                    } else {
                        // Integer text gives a denominator of 1.
                        num_b23 = Long.parseLong(b23);
                        den_b23 = 1;    // Si b23 no tiene barra, saco solo el valor y guardo "1" como default al denominador para evitar division by zero.
                    }

                    // Same parse, for B row 2, column 4.
                    if (b24.contains("/")) {
                        String num_b24String = b24.substring(0, b24.indexOf("/"));
                        String den_b24String = b24.substring(b24.indexOf("/") + 1);
                        num_b24 = Long.parseLong(num_b24String);
                        den_b24 = Long.parseLong(den_b24String);
                    } else if (b24.contains(".")) {     // Logica para guardar el numerador/denominador si se introdujo un número decimal >> 2.2
                        // Same decimal search, starting from denFr = 1.
                        float temp_b24Float = Float.parseFloat(b24);  // Convertir el string en un float
                        do {    // Un forma de convertir a fracción la parte decimal es multiplicarlo por denominador y si es igual a un valor entero, ese es el numerador
                            denFr++;
                        } while (temp_b24Float * denFr != (Math.rint(temp_b24Float * denFr)) && denFr + 1 != denFr);  // Mientras la parte decimal multiplicado por denFr sea diferente al mismo decimal redondeado a entero..
                        num_b24 = Math.round((double) (temp_b24Float * denFr));    // Guardar la parte entera como el numerador
                        den_b24 = Math.round(denFr);    // Guardar el denFr como el denominador
                        denFr = 1;     // Resetear denFr para los proximos cálculos
                    } else {
                        // Integer text gives a denominator of 1.
                        num_b24 = Long.parseLong(b24);
                        den_b24 = 1;    // Si b24 no tiene barra, saco solo el valor y guardo "1" como default al denominador para evitar division by zero.
                    }

                    // Same parse, for B row 3, column 1.
                    if (b31.contains("/")) {
                        String num_b31String = b31.substring(0, b31.indexOf("/"));
                        String den_b31String = b31.substring(b31.indexOf("/") + 1);
                        num_b31 = Long.parseLong(num_b31String);
                        den_b31 = Long.parseLong(den_b31String);
                    } else if (b31.contains(".")) {     // Logica para guardar el numerador/denominador si se introdujo un número decimal >> 2.2
                        // Same decimal search, starting from denFr = 1.
                        float temp_b31Float = Float.parseFloat(b31);  // Convertir el string en un float
                        do {    // Un forma de convertir a fracción la parte decimal es multiplicarlo por denominador y si es igual a un valor entero, ese es el numerador
                            denFr++;
                        } while (temp_b31Float * denFr != (Math.rint(temp_b31Float * denFr)) && denFr + 1 != denFr);  // Mientras la parte decimal multiplicado por denFr sea diferente al mismo decimal redondeado a entero..
                        num_b31 = Math.round((double) (temp_b31Float * denFr));    // Guardar la parte entera como el numerador
                        den_b31 = Math.round(denFr);    // Guardar el denFr como el denominador
                        denFr = 1;     // Resetear denFr para los proximos cálculos
                    } else {
                        // Integer text gives a denominator of 1.
                        num_b31 = Long.parseLong(b31);
                        den_b31 = 1;    // Si b31 no tiene barra, saco solo el valor y guardo "1" como default al denominador para evitar division by zero.
                    }

                    // Same parse, for B row 3, column 2.
                    if (b32.contains("/")) {
                        String num_b32String = b32.substring(0, b32.indexOf("/"));
                        String den_b32String = b32.substring(b32.indexOf("/") + 1);
                        num_b32 = Long.parseLong(num_b32String);
                        den_b32 = Long.parseLong(den_b32String);
                    } else if (b32.contains(".")) {     // Logica para guardar el numerador/denominador si se introdujo un número decimal >> 2.2
                        // Same decimal search, starting from denFr = 1.
                        float temp_b32Float = Float.parseFloat(b32);  // Convertir el string en un float
                        do {    // Un forma de convertir a fracción la parte decimal es multiplicarlo por denominador y si es igual a un valor entero, ese es el numerador
                            denFr++;
                        } while (temp_b32Float * denFr != (Math.rint(temp_b32Float * denFr)) && denFr + 1 != denFr);  // Mientras la parte decimal multiplicado por denFr sea diferente al mismo decimal redondeado a entero..
                        num_b32 = Math.round((double) (temp_b32Float * denFr));    // Guardar la parte entera como el numerador
                        den_b32 = Math.round(denFr);    // Guardar el denFr como el denominador
                        denFr = 1;     // Resetear denFr para los proximos cálculos
                    } else {
                        // Integer text gives a denominator of 1.
                        num_b32 = Long.parseLong(b32);
                        den_b32 = 1;    // Si b32 no tiene barra, saco solo el valor y guardo "1" como default al denominador para evitar division by zero.
                    }

                    // Same parse, for B row 3, column 3.
                    if (b33.contains("/")) {
                        String num_b33String = b33.substring(0, b33.indexOf("/"));
                        String den_b33String = b33.substring(b33.indexOf("/") + 1);
                        num_b33 = Long.parseLong(num_b33String);
                        den_b33 = Long.parseLong(den_b33String);
                    } else if (b33.contains(".")) {     // Logica para guardar el numerador/denominador si se introdujo un número decimal >> 2.2
                        // Same decimal search, starting from denFr = 1.
                        float temp_b33Float = Float.parseFloat(b33);  // Convertir el string en un float
                        do {    // Un forma de convertir a fracción la parte decimal es multiplicarlo por denominador y si es igual a un valor entero, ese es el numerador
                            denFr++;
                        } while (temp_b33Float * denFr != (Math.rint(temp_b33Float * denFr)) && denFr + 1 != denFr);  // Mientras la parte decimal multiplicado por denFr sea diferente al mismo decimal redondeado a entero..
                        num_b33 = Math.round((double) (temp_b33Float * denFr));    // Guardar la parte entera como el numerador
                        den_b33 = Math.round(denFr);    // Guardar el denFr como el denominador
                        denFr = 1;     // Resetear denFr para los proximos cálculos
                    } else {
                        // Integer text gives a denominator of 1.
                        num_b33 = Long.parseLong(b33);
                        den_b33 = 1;    // Si b33 no tiene barra, saco solo el valor y guardo "1" como default al denominador para evitar division by zero.
                    }

                    // Same parse, for B row 3, column 4.
                    if (b34.contains("/")) {
                        String num_b34String = b34.substring(0, b34.indexOf("/"));
                        String den_b34String = b34.substring(b34.indexOf("/") + 1);
                        num_b34 = Long.parseLong(num_b34String);
                        den_b34 = Long.parseLong(den_b34String);
                    } else if (b34.contains(".")) {     // Logica para guardar el numerador/denominador si se introdujo un número decimal >> 2.2
                        // Same decimal search, starting from denFr = 1.
                        float temp_b34Float = Float.parseFloat(b34);  // Convertir el string en un float
                        do {    // Un forma de convertir a fracción la parte decimal es multiplicarlo por denominador y si es igual a un valor entero, ese es el numerador
                            denFr++;
                        } while (temp_b34Float * denFr != (Math.rint(temp_b34Float * denFr)) && denFr + 1 != denFr);  // Mientras la parte decimal multiplicado por denFr sea diferente al mismo decimal redondeado a entero..
                        num_b34 = Math.round((double) (temp_b34Float * denFr));    // Guardar la parte entera como el numerador
                        den_b34 = Math.round(denFr);    // Guardar el denFr como el denominador
                        denFr = 1;     // Resetear denFr para los proximos cálculos
                    } else {
                        // Integer text gives a denominator of 1.
                        num_b34 = Long.parseLong(b34);
                        den_b34 = 1;    // Si b34 no tiene barra, saco solo el valor y guardo "1" como default al denominador para evitar division by zero.
                    }

                    // Same parse, for B row 4, column 1.
                    if (b41.contains("/")) {
                        String num_b41String = b41.substring(0, b41.indexOf("/"));
                        String den_b41String = b41.substring(b41.indexOf("/") + 1);
                        num_b41 = Long.parseLong(num_b41String);
                        den_b41 = Long.parseLong(den_b41String);
                    } else if (b41.contains(".")) {     // Logica para guardar el numerador/denominador si se introdujo un número decimal >> 2.2
                        // Same decimal search, starting from denFr = 1.
                        float temp_b41Float = Float.parseFloat(b41);  // Convertir el string en un float
                        do {    // Un forma de convertir a fracción la parte decimal es multiplicarlo por denominador y si es igual a un valor entero, ese es el numerador
                            denFr++;
                        } while (temp_b41Float * denFr != (Math.rint(temp_b41Float * denFr)) && denFr + 1 != denFr);  // Mientras la parte decimal multiplicado por denFr sea diferente al mismo decimal redondeado a entero..
                        num_b41 = Math.round((double) (temp_b41Float * denFr));    // Guardar la parte entera como el numerador
                        den_b41 = Math.round(denFr);    // Guardar el denFr como el denominador
                        denFr = 1;     // Resetear denFr para los proximos cálculos
                    } else {
                        // Integer text gives a denominator of 1.
                        num_b41 = Long.parseLong(b41);
                        den_b41 = 1;    // Si b41 no tiene barra, saco solo el valor y guardo "1" como default al denominador para evitar division by zero.
                    }

                    // Same parse, for B row 4, column 2.
                    if (b42.contains("/")) {
                        String num_b42String = b42.substring(0, b42.indexOf("/"));
                        String den_b42String = b42.substring(b42.indexOf("/") + 1);
                        num_b42 = Long.parseLong(num_b42String);
                        den_b42 = Long.parseLong(den_b42String);
                    } else if (b42.contains(".")) {     // Logica para guardar el numerador/denominador si se introdujo un número decimal >> 2.2
                        // Same decimal search, starting from denFr = 1.
                        float temp_b42Float = Float.parseFloat(b42);  // Convertir el string en un float
                        do {    // Un forma de convertir a fracción la parte decimal es multiplicarlo por denominador y si es igual a un valor entero, ese es el numerador
                            denFr++;
                        } while (temp_b42Float * denFr != (Math.rint(temp_b42Float * denFr)) && denFr + 1 != denFr);  // Mientras la parte decimal multiplicado por denFr sea diferente al mismo decimal redondeado a entero..
                        num_b42 = Math.round((double) (temp_b42Float * denFr));    // Guardar la parte entera como el numerador
                        den_b42 = Math.round(denFr);    // Guardar el denFr como el denominador
                        denFr = 1;     // Resetear denFr para los proximos cálculos
                    } else {
                        // Integer text gives a denominator of 1.
                        num_b42 = Long.parseLong(b42);
                        den_b42 = 1;    // Si b42 no tiene barra, saco solo el valor y guardo "1" como default al denominador para evitar division by zero.
                    }

                    // Same parse, for B row 4, column 3.
                    if (b43.contains("/")) {
                        String num_b43String = b43.substring(0, b43.indexOf("/"));
                        String den_b43String = b43.substring(b43.indexOf("/") + 1);
                        num_b43 = Long.parseLong(num_b43String);
                        den_b43 = Long.parseLong(den_b43String);
                    } else if (b43.contains(".")) {     // Logica para guardar el numerador/denominador si se introdujo un número decimal >> 2.2
                        // Same decimal search, starting from denFr = 1.
                        float temp_b43Float = Float.parseFloat(b43);  // Convertir el string en un float
                        do {    // Un forma de convertir a fracción la parte decimal es multiplicarlo por denominador y si es igual a un valor entero, ese es el numerador
                            denFr++;
                        } while (temp_b43Float * denFr != (Math.rint(temp_b43Float * denFr)) && denFr + 1 != denFr);  // Mientras la parte decimal multiplicado por denFr sea diferente al mismo decimal redondeado a entero..
                        num_b43 = Math.round((double) (temp_b43Float * denFr));    // Guardar la parte entera como el numerador
                        den_b43 = Math.round(denFr);    // Guardar el denFr como el denominador
                        denFr = 1;     // Resetear denFr para los proximos cálculos
                    } else {
                        // Integer text gives a denominator of 1.
                        num_b43 = Long.parseLong(b43);
                        den_b43 = 1;    // Si b43 no tiene barra, saco solo el valor y guardo "1" como default al denominador para evitar division by zero.
                    }

                    // Same parse, for B row 4, column 4, the last cell. After this block every
                    // num_ and den_ field holds a value from this press.
                    if (b44.contains("/")) {
                        String num_b44String = b44.substring(0, b44.indexOf("/"));
                        String den_b44String = b44.substring(b44.indexOf("/") + 1);
                        num_b44 = Long.parseLong(num_b44String);
                        den_b44 = Long.parseLong(den_b44String);
                    } else if (b44.contains(".")) {     // Logica para guardar el numerador/denominador si se introdujo un número decimal >> 2.2
                        // Same decimal search, starting from denFr = 1.
                        float temp_b44Float = Float.parseFloat(b44);  // Convertir el string en un float
                        do {    // Un forma de convertir a fracción la parte decimal es multiplicarlo por denominador y si es igual a un valor entero, ese es el numerador
                            denFr++;
                        } while (temp_b44Float * denFr != (Math.rint(temp_b44Float * denFr)) && denFr + 1 != denFr);  // Mientras la parte decimal multiplicado por denFr sea diferente al mismo decimal redondeado a entero..
                        num_b44 = Math.round((double) (temp_b44Float * denFr));    // Guardar la parte entera como el numerador
                        den_b44 = Math.round(denFr);    // Guardar el denFr como el denominador
                        denFr = 1;     // Resetear denFr para los proximos cálculos
                    } else {
                        // Integer text gives a denominator of 1.
                        num_b44 = Long.parseLong(b44);
                        den_b44 = 1;    // Si b44 no tiene barra, saco solo el valor y guardo "1" como default al denominador para evitar division by zero.
                    }

                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a14 == 0
                            || den_a21 == 0 || den_a22 == 0 || den_a23 == 0 || den_a24 == 0
                            || den_b11 == 0 || den_b12 == 0 || den_b13 == 0 || den_b14 == 0
                            || den_b21 == 0 || den_b22 == 0 || den_b23 == 0 || den_b24 == 0
                            || den_b31 == 0 || den_b32 == 0 || den_b33 == 0 || den_b34 == 0
                            || den_b41 == 0 || den_b42 == 0 || den_b43 == 0 || den_b44 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // *** Cálculos ***
                    // Producto A (2x4) por B (4x4): cada elemento es la suma de fracciones llevadas a un denominador común
                    BigInteger r11D1 = producto(num_a11, num_b11, den_a12, den_b21, den_a13, den_b31, den_a14, den_b41);
                    // Cell R(i,j) is a_i1·b_1j + a_i2·b_2j + a_i3·b_3j + a_i4·b_4j. Each term's
                    // numerator is multiplied by the six denominators of the other three terms, so
                    // all four terms share the denominator built below. Example: a11 = 1/2, b11 =
                    // 2/3, and every other cell 0/1: r11D1 = 1·2·1·1·1·1·1·1 = 2, the others are
                    // 0, and the denominator is 2·3 = 6, giving 2/6.
                    BigInteger r11D2 = producto(num_a12, num_b21, den_a11, den_b11, den_a13, den_b31, den_a14, den_b41);
                    BigInteger r11D3 = producto(num_a13, num_b31, den_a11, den_b11, den_a12, den_b21, den_a14, den_b41);
                    BigInteger r11D4 = producto(num_a14, num_b41, den_a11, den_b11, den_a12, den_b21, den_a13, den_b31);
                    // Each term is a product of eight longs, computed exactly in BigInteger; the
                    // sum is reduced by the gcd with the denominator below before both go back
                    // to long.
                    BigInteger my_res_R11Big = r11D1.add(r11D2).add(r11D3).add(r11D4);
                    // The product of all eight denominators that appear in row 1, column 1. It is
                    // 0 if any of them is 0, and negative if an odd number of them are negative.
                    BigInteger my_res_R11DenBig = producto(den_a11, den_b11, den_a12, den_b21, den_a13, den_b31, den_a14, den_b41);
                    BigInteger g_my_res_R11 = my_res_R11Big.gcd(my_res_R11DenBig).max(BigInteger.ONE);
                    long my_res_R11 = aLong(my_res_R11Big.divide(g_my_res_R11));
                    long my_res_R11Den = aLong(my_res_R11DenBig.divide(g_my_res_R11));

                    // Column 2 of the result uses column 2 of B (b12, b22, b32, b42) with the same
                    // row 1 of A.
                    BigInteger r12D1 = producto(num_a11, num_b12, den_a12, den_b22, den_a13, den_b32, den_a14, den_b42);
                    BigInteger r12D2 = producto(num_a12, num_b22, den_a11, den_b12, den_a13, den_b32, den_a14, den_b42);
                    BigInteger r12D3 = producto(num_a13, num_b32, den_a11, den_b12, den_a12, den_b22, den_a14, den_b42);
                    BigInteger r12D4 = producto(num_a14, num_b42, den_a11, den_b12, den_a12, den_b22, den_a13, den_b32);
                    // Sum of the four terms over the common denominator below.
                    BigInteger my_res_R12Big = r12D1.add(r12D2).add(r12D3).add(r12D4);
                    // Each factor appears once, so this matches the scaling used in r12D1 to
                    // r12D4.
                    BigInteger my_res_R12DenBig = producto(den_a11, den_b12, den_a12, den_b22, den_a13, den_b32, den_a14, den_b42);
                    BigInteger g_my_res_R12 = my_res_R12Big.gcd(my_res_R12DenBig).max(BigInteger.ONE);
                    long my_res_R12 = aLong(my_res_R12Big.divide(g_my_res_R12));
                    long my_res_R12Den = aLong(my_res_R12DenBig.divide(g_my_res_R12));

                    // Column 3: row 1 of A with column 3 of B.
                    BigInteger r13D1 = producto(num_a11, num_b13, den_a12, den_b23, den_a13, den_b33, den_a14, den_b43);
                    BigInteger r13D2 = producto(num_a12, num_b23, den_a11, den_b13, den_a13, den_b33, den_a14, den_b43);
                    BigInteger r13D3 = producto(num_a13, num_b33, den_a11, den_b13, den_a12, den_b23, den_a14, den_b43);
                    BigInteger r13D4 = producto(num_a14, num_b43, den_a11, den_b13, den_a12, den_b23, den_a13, den_b33);
                    // Sum of the four terms over the common denominator below.
                    BigInteger my_res_R13Big = r13D1.add(r13D2).add(r13D3).add(r13D4);
                    // The product of the eight denominators used in r13D1 to r13D4.
                    BigInteger my_res_R13DenBig = producto(den_a11, den_b13, den_a12, den_b23, den_a13, den_b33, den_a14, den_b43);
                    BigInteger g_my_res_R13 = my_res_R13Big.gcd(my_res_R13DenBig).max(BigInteger.ONE);
                    long my_res_R13 = aLong(my_res_R13Big.divide(g_my_res_R13));
                    long my_res_R13Den = aLong(my_res_R13DenBig.divide(g_my_res_R13));

                    // Column 4: row 1 of A with column 4 of B.
                    BigInteger r14D1 = producto(num_a11, num_b14, den_a12, den_b24, den_a13, den_b34, den_a14, den_b44);
                    BigInteger r14D2 = producto(num_a12, num_b24, den_a11, den_b14, den_a13, den_b34, den_a14, den_b44);
                    BigInteger r14D3 = producto(num_a13, num_b34, den_a11, den_b14, den_a12, den_b24, den_a14, den_b44);
                    BigInteger r14D4 = producto(num_a14, num_b44, den_a11, den_b14, den_a12, den_b24, den_a13, den_b34);
                    // Sum of the four terms over the common denominator below.
                    BigInteger my_res_R14Big = r14D1.add(r14D2).add(r14D3).add(r14D4);
                    // The product of the eight denominators used in r14D1 to r14D4.
                    BigInteger my_res_R14DenBig = producto(den_a11, den_b14, den_a12, den_b24, den_a13, den_b34, den_a14, den_b44);
                    BigInteger g_my_res_R14 = my_res_R14Big.gcd(my_res_R14DenBig).max(BigInteger.ONE);
                    long my_res_R14 = aLong(my_res_R14Big.divide(g_my_res_R14));
                    long my_res_R14Den = aLong(my_res_R14DenBig.divide(g_my_res_R14));

                    // Row 2 repeats the row 1 pattern with a21 to a24 in place of a11 to a14. The
                    // B columns are the same as for row 1.
                    BigInteger r21D1 = producto(num_a21, num_b11, den_a22, den_b21, den_a23, den_b31, den_a24, den_b41);
                    BigInteger r21D2 = producto(num_a22, num_b21, den_a21, den_b11, den_a23, den_b31, den_a24, den_b41);
                    BigInteger r21D3 = producto(num_a23, num_b31, den_a21, den_b11, den_a22, den_b21, den_a24, den_b41);
                    BigInteger r21D4 = producto(num_a24, num_b41, den_a21, den_b11, den_a22, den_b21, den_a23, den_b31);
                    // Sum of the four terms over the common denominator below.
                    BigInteger my_res_R21Big = r21D1.add(r21D2).add(r21D3).add(r21D4);
                    // The product of the eight denominators used in r21D1 to r21D4.
                    BigInteger my_res_R21DenBig = producto(den_a21, den_b11, den_a22, den_b21, den_a23, den_b31, den_a24, den_b41);
                    BigInteger g_my_res_R21 = my_res_R21Big.gcd(my_res_R21DenBig).max(BigInteger.ONE);
                    long my_res_R21 = aLong(my_res_R21Big.divide(g_my_res_R21));
                    long my_res_R21Den = aLong(my_res_R21DenBig.divide(g_my_res_R21));

                    // Row 2, column 2.
                    BigInteger r22D1 = producto(num_a21, num_b12, den_a22, den_b22, den_a23, den_b32, den_a24, den_b42);
                    BigInteger r22D2 = producto(num_a22, num_b22, den_a21, den_b12, den_a23, den_b32, den_a24, den_b42);
                    BigInteger r22D3 = producto(num_a23, num_b32, den_a21, den_b12, den_a22, den_b22, den_a24, den_b42);
                    BigInteger r22D4 = producto(num_a24, num_b42, den_a21, den_b12, den_a22, den_b22, den_a23, den_b32);
                    // Sum of the four terms over the common denominator below.
                    BigInteger my_res_R22Big = r22D1.add(r22D2).add(r22D3).add(r22D4);
                    // The product of the eight denominators used in r22D1 to r22D4.
                    BigInteger my_res_R22DenBig = producto(den_a21, den_b12, den_a22, den_b22, den_a23, den_b32, den_a24, den_b42);
                    BigInteger g_my_res_R22 = my_res_R22Big.gcd(my_res_R22DenBig).max(BigInteger.ONE);
                    long my_res_R22 = aLong(my_res_R22Big.divide(g_my_res_R22));
                    long my_res_R22Den = aLong(my_res_R22DenBig.divide(g_my_res_R22));

                    // Row 2, column 3.
                    BigInteger r23D1 = producto(num_a21, num_b13, den_a22, den_b23, den_a23, den_b33, den_a24, den_b43);
                    BigInteger r23D2 = producto(num_a22, num_b23, den_a21, den_b13, den_a23, den_b33, den_a24, den_b43);
                    BigInteger r23D3 = producto(num_a23, num_b33, den_a21, den_b13, den_a22, den_b23, den_a24, den_b43);
                    BigInteger r23D4 = producto(num_a24, num_b43, den_a21, den_b13, den_a22, den_b23, den_a23, den_b33);
                    // Sum of the four terms over the common denominator below.
                    BigInteger my_res_R23Big = r23D1.add(r23D2).add(r23D3).add(r23D4);
                    // The product of the eight denominators used in r23D1 to r23D4.
                    BigInteger my_res_R23DenBig = producto(den_a21, den_b13, den_a22, den_b23, den_a23, den_b33, den_a24, den_b43);
                    BigInteger g_my_res_R23 = my_res_R23Big.gcd(my_res_R23DenBig).max(BigInteger.ONE);
                    long my_res_R23 = aLong(my_res_R23Big.divide(g_my_res_R23));
                    long my_res_R23Den = aLong(my_res_R23DenBig.divide(g_my_res_R23));

                    // Row 2, column 4.
                    BigInteger r24D1 = producto(num_a21, num_b14, den_a22, den_b24, den_a23, den_b34, den_a24, den_b44);
                    BigInteger r24D2 = producto(num_a22, num_b24, den_a21, den_b14, den_a23, den_b34, den_a24, den_b44);
                    BigInteger r24D3 = producto(num_a23, num_b34, den_a21, den_b14, den_a22, den_b24, den_a24, den_b44);
                    BigInteger r24D4 = producto(num_a24, num_b44, den_a21, den_b14, den_a22, den_b24, den_a23, den_b34);
                    // Sum of the four terms over the common denominator below.
                    BigInteger my_res_R24Big = r24D1.add(r24D2).add(r24D3).add(r24D4);
                    // The product of the eight denominators used in r24D1 to r24D4.
                    BigInteger my_res_R24DenBig = producto(den_a21, den_b14, den_a22, den_b24, den_a23, den_b34, den_a24, den_b44);
                    BigInteger g_my_res_R24 = my_res_R24Big.gcd(my_res_R24DenBig).max(BigInteger.ONE);
                    long my_res_R24 = aLong(my_res_R24Big.divide(g_my_res_R24));
                    long my_res_R24Den = aLong(my_res_R24DenBig.divide(g_my_res_R24));

                    // The cast makes this a double division. The quotient is used only to decide
                    // whether the cell is a whole number.
                    double my_res_R11Float = ((double) my_res_R11 / my_res_R11Den);
                    double my_res_R12Float = ((double) my_res_R12 / my_res_R12Den);
                    double my_res_R13Float = ((double) my_res_R13 / my_res_R13Den);
                    double my_res_R14Float = ((double) my_res_R14 / my_res_R14Den);
                    double my_res_R21Float = ((double) my_res_R21 / my_res_R21Den);
                    double my_res_R22Float = ((double) my_res_R22 / my_res_R22Den);
                    double my_res_R23Float = ((double) my_res_R23 / my_res_R23Den);
                    double my_res_R24Float = ((double) my_res_R24 / my_res_R24Den);
                    // ---------------------------------------------------------------------------------------------------------------------------------------
                    // Verificación de resultados y las diferentes opciones de reducción:

                    // Verificación numerador R11
                    // Comprobación del resultado decimal recibido. Si es un número redondo, sólo lo colocamos sin hacer factorización de numerador/denominador:
                    if (my_res_R11Float == (Math.round(my_res_R11Float))) {
                        // Only whole values reach this line, so the "#.#" pattern prints no
                        // decimal digit.
                        String decimalFormat_r11 = df.format(my_res_R11Float);  // Formateando el resultado con el formato decimal elegido
                        results.putString("r11", decimalFormat_r11);            // Enviando el resultado al fragmento (al fragmento resultado)
                    } else if ((my_res_R11 > 0) && (my_res_R11Den > 0)) {    // Comprobación del numerador y el denominador, si los dos son positivos:
                        // Euclid's algorithm on the two values. Example: 6/4 starts with larger 6
                        // and smaller 4; 6 % 4 = 2, then 4 % 2 = 0, so res = 2 and the result is
                        // "3/2".
                        gcdLarger = Math.max(my_res_R11, my_res_R11Den);        // Verifica cual es el más grande
                        gcdRemainder = Math.min(my_res_R11, my_res_R11Den);     // Verifica cual es el más chico
                        // A do-while is enough here because the smaller value is at least 1 in
                        // this branch, so the first % never divides by 0.
                        do { // a >= b(remainder)
                            res = gcdRemainder;                 // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;    // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        // res divides both values exactly, so these divisions leave no remainder.
                        numR11 = String.valueOf(my_res_R11 / res);
                        denR11 = String.valueOf(my_res_R11Den / res);
                        results.putString("r11", numR11 + "/" + denR11);
                    } else if ((my_res_R11 < 0) && (my_res_R11Den < 0)) {    // Comprobación del numerador y el denominador, si los dos son negativos:
                        gcdLarger = Math.max(Math.abs(my_res_R11), Math.abs(my_res_R11Den));        // Verifica cual es el más grande
                        gcdRemainder = Math.min(Math.abs(my_res_R11), Math.abs(my_res_R11Den));     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        // Dividing by -res makes both parts positive: -6/-4 becomes "3/2".
                        numR11 = String.valueOf(my_res_R11 / -res);
                        denR11 = String.valueOf(my_res_R11Den / -res);
                        results.putString("r11", numR11 + "/" + denR11);
                    } else if ((my_res_R11 > 0) && (my_res_R11Den < 0)) {    // Comprobación del numerador y el denominador, si el 1° es positivo y el 2° negativo:
                        gcdLarger = Math.max(my_res_R11, Math.abs(my_res_R11Den));        // Verifica cual es el más grande
                        gcdRemainder = Math.min(my_res_R11, Math.abs(my_res_R11Den));     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR11 = String.valueOf(my_res_R11 / -res);
                        denR11 = String.valueOf(my_res_R11Den / -res);
                        results.putString("r11", numR11 + "/" + denR11);
                    } else if ((my_res_R11 < 0) && (my_res_R11Den > 0)) {    // Comprobación del numerador y el denominador, si el 1° es negativo y el 2° positivo:
                        gcdLarger = Math.max(Math.abs(my_res_R11), my_res_R11Den);        // Verifica cual es el más grande
                        gcdRemainder = Math.min(Math.abs(my_res_R11), my_res_R11Den);     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR11 = String.valueOf(my_res_R11 / res);
                        denR11 = String.valueOf(my_res_R11Den / res);
                        results.putString("r11", numR11 + "/" + denR11);
                    } else {    // Ningún caso aplica: se envían los valores que tengan numR11/denR11
                        results.putString("r11", numR11 + "/" + denR11);
                    }

                    // Verificación numerador R12
                    // Comprobación del resultado decimal recibido. Si es un número redondo, sólo lo colocamos sin hacer factorización de numerador/denominador...
                    if (my_res_R12Float == (Math.round(my_res_R12Float))) {
                        results.putString("r12", df.format(my_res_R12Float));
                    } else if ((my_res_R12 > 0) && (my_res_R12Den > 0)) {    // Comprobación del numerador y el denominador, si los dos son positivos:
                        gcdLarger = Math.max(my_res_R12, my_res_R12Den);        // Verifica cual es el más grande
                        gcdRemainder = Math.min(my_res_R12, my_res_R12Den);     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR12 = String.valueOf(my_res_R12 / res);
                        denR12 = String.valueOf(my_res_R12Den / res);
                        results.putString("r12", numR12 + "/" + denR12);
                    } else if ((my_res_R12 < 0) && (my_res_R12Den < 0)) {    // Comprobación del numerador y el denominador, si los dos son negativos:
                        gcdLarger = Math.max(Math.abs(my_res_R12), Math.abs(my_res_R12Den));        // Verifica cual es el más grande
                        gcdRemainder = Math.min(Math.abs(my_res_R12), Math.abs(my_res_R12Den));     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR12 = String.valueOf(my_res_R12 / -res);
                        denR12 = String.valueOf(my_res_R12Den / -res);
                        results.putString("r12", numR12 + "/" + denR12);
                    } else if ((my_res_R12 > 0) && (my_res_R12Den < 0)) {    // Comprobación del numerador y el denominador, si el 1° es positivo y el 2° negativo:
                        gcdLarger = Math.max(my_res_R12, Math.abs(my_res_R12Den));        // Verifica cual es el más grande
                        gcdRemainder = Math.min(my_res_R12, Math.abs(my_res_R12Den));     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR12 = String.valueOf(my_res_R12 / -res);
                        denR12 = String.valueOf(my_res_R12Den / -res);
                        results.putString("r12", numR12 + "/" + denR12);
                    } else if ((my_res_R12 < 0) && (my_res_R12Den > 0)) {    // Comprobación del numerador y el denominador, si el 1° es negativo y el 2° positivo:
                        gcdLarger = Math.max(Math.abs(my_res_R12), my_res_R12Den);        // Verifica cual es el más grande
                        gcdRemainder = Math.min(Math.abs(my_res_R12), my_res_R12Den);     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR12 = String.valueOf(my_res_R12 / res);
                        denR12 = String.valueOf(my_res_R12Den / res);
                        results.putString("r12", numR12 + "/" + denR12);
                    } else {    // Ningún caso aplica
                        results.putString("r12", numR12 + "/" + denR12);
                    }

                    // Verificación numerador R13
                    // Comprobación del resultado decimal recibido. Si es un número redondo, sólo lo colocamos sin hacer factorización de numerador/denominador...
                    if (my_res_R13Float == (Math.round(my_res_R13Float))) {
                        results.putString("r13", df.format(my_res_R13Float));
                    } else if ((my_res_R13 > 0) && (my_res_R13Den > 0)) {    // Comprobación del numerador y el denominador, si los dos son positivos:
                        gcdLarger = Math.max(my_res_R13, my_res_R13Den);        // Verifica cual es el más grande
                        gcdRemainder = Math.min(my_res_R13, my_res_R13Den);     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR13 = String.valueOf(my_res_R13 / res);
                        denR13 = String.valueOf(my_res_R13Den / res);
                        results.putString("r13", numR13 + "/" + denR13);
                    } else if ((my_res_R13 < 0) && (my_res_R13Den < 0)) {    // Comprobación del numerador y el denominador, si los dos son negativos:
                        gcdLarger = Math.max(Math.abs(my_res_R13), Math.abs(my_res_R13Den));        // Verifica cual es el más grande
                        gcdRemainder = Math.min(Math.abs(my_res_R13), Math.abs(my_res_R13Den));     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR13 = String.valueOf(my_res_R13 / -res);
                        denR13 = String.valueOf(my_res_R13Den / -res);
                        results.putString("r13", numR13 + "/" + denR13);
                    } else if ((my_res_R13 > 0) && (my_res_R13Den < 0)) {    // Comprobación del numerador y el denominador, si el 1° es positivo y el 2° negativo:
                        gcdLarger = Math.max(my_res_R13, Math.abs(my_res_R13Den));        // Verifica cual es el más grande
                        gcdRemainder = Math.min(my_res_R13, Math.abs(my_res_R13Den));     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR13 = String.valueOf(my_res_R13 / -res);
                        denR13 = String.valueOf(my_res_R13Den / -res);
                        results.putString("r13", numR13 + "/" + denR13);
                    } else if ((my_res_R13 < 0) && (my_res_R13Den > 0)) {    // Comprobación del numerador y el denominador, si el 1° es negativo y el 2° positivo:
                        gcdLarger = Math.max(Math.abs(my_res_R13), my_res_R13Den);        // Verifica cual es el más grande
                        gcdRemainder = Math.min(Math.abs(my_res_R13), my_res_R13Den);     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR13 = String.valueOf(my_res_R13 / res);
                        denR13 = String.valueOf(my_res_R13Den / res);
                        results.putString("r13", numR13 + "/" + denR13);
                    } else {    // Ningún caso aplica
                        results.putString("r13", numR13 + "/" + denR13);
                    }

                    // Verificación numerador R14
                    // Comprobación del resultado decimal recibido. Si es un número redondo, sólo lo colocamos sin hacer factorización de numerador/denominador...
                    if (my_res_R14Float == (Math.round(my_res_R14Float))) {
                        results.putString("r14", df.format(my_res_R14Float));
                    } else if ((my_res_R14 > 0) && (my_res_R14Den > 0)) {    // Comprobación del numerador y el denominador, si los dos son positivos:
                        // The argument order does not matter: max and min give the same pair
                        // either way.
                        gcdLarger = Math.max(my_res_R14Den, my_res_R14);        // Verifica cual es el más grande
                        gcdRemainder = Math.min(my_res_R14Den, my_res_R14);     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR14 = String.valueOf(my_res_R14 / res);
                        denR14 = String.valueOf(my_res_R14Den / res);
                        results.putString("r14", numR14 + "/" + denR14);
                    } else if ((my_res_R14 < 0) && (my_res_R14Den < 0)) {    // Comprobación del numerador y el denominador, si los dos son negativos:
                        gcdLarger = Math.max(Math.abs(my_res_R14), Math.abs(my_res_R14Den));        // Verifica cual es el más grande
                        gcdRemainder = Math.min(Math.abs(my_res_R14), Math.abs(my_res_R14Den));     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR14 = String.valueOf(my_res_R14 / -res);
                        denR14 = String.valueOf(my_res_R14Den / -res);
                        results.putString("r14", numR14 + "/" + denR14);
                    } else if ((my_res_R14 > 0) && (my_res_R14Den < 0)) {    // Comprobación del numerador y el denominador, si el 1° es positivo y el 2° negativo:
                        gcdLarger = Math.max(my_res_R14, Math.abs(my_res_R14Den));        // Verifica cual es el más grande
                        gcdRemainder = Math.min(my_res_R14, Math.abs(my_res_R14Den));     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR14 = String.valueOf(my_res_R14 / -res);
                        denR14 = String.valueOf(my_res_R14Den / -res);
                        results.putString("r14", numR14 + "/" + denR14);
                    } else if ((my_res_R14 < 0) && (my_res_R14Den > 0)) {    // Comprobación del numerador y el denominador, si el 1° es negativo y el 2° positivo:
                        gcdLarger = Math.max(Math.abs(my_res_R14), my_res_R14Den);        // Verifica cual es el más grande
                        gcdRemainder = Math.min(Math.abs(my_res_R14), my_res_R14Den);     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR14 = String.valueOf(my_res_R14 / res);
                        denR14 = String.valueOf(my_res_R14Den / res);
                        results.putString("r14", numR14 + "/" + denR14);
                    } else {    // Ningún caso aplica
                        results.putString("r14", numR14 + "/" + denR14);
                    }

                    // Verificación numerador R21
                    // Comprobación del resultado decimal recibido. Si es un número redondo, sólo lo colocamos sin hacer factorización de numerador/denominador...
                    if (my_res_R21Float == (Math.round(my_res_R21Float))) {
                        results.putString("r21", df.format(my_res_R21Float));
                    } else if ((my_res_R21 > 0) && (my_res_R21Den > 0)) {    // Comprobación del numerador y el denominador, si los dos son positivos:
                        gcdLarger = Math.max(my_res_R21, my_res_R21Den);        // Verifica cual es el más grande
                        gcdRemainder = Math.min(my_res_R21, my_res_R21Den);     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR21 = String.valueOf(my_res_R21 / res);
                        denR21 = String.valueOf(my_res_R21Den / res);
                        results.putString("r21", numR21 + "/" + denR21);
                    } else if ((my_res_R21 < 0) && (my_res_R21Den < 0)) {    // Comprobación del numerador y el denominador, si los dos son negativos:
                        gcdLarger = Math.max(Math.abs(my_res_R21), Math.abs(my_res_R21Den));        // Verifica cual es el más grande
                        gcdRemainder = Math.min(Math.abs(my_res_R21), Math.abs(my_res_R21Den));     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR21 = String.valueOf(my_res_R21 / -res);
                        denR21 = String.valueOf(my_res_R21Den / -res);
                        results.putString("r21", numR21 + "/" + denR21);
                    } else if ((my_res_R21 > 0) && (my_res_R21Den < 0)) {    // Comprobación del numerador y el denominador, si el 1° es positivo y el 2° negativo:
                        gcdLarger = Math.max(my_res_R21, Math.abs(my_res_R21Den));        // Verifica cual es el más grande
                        gcdRemainder = Math.min(my_res_R21, Math.abs(my_res_R21Den));     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR21 = String.valueOf(my_res_R21 / -res);
                        denR21 = String.valueOf(my_res_R21Den / -res);
                        results.putString("r21", numR21 + "/" + denR21);
                    } else if ((my_res_R21 < 0) && (my_res_R21Den > 0)) {    // Comprobación del numerador y el denominador, si el 1° es negativo y el 2° positivo:
                        gcdLarger = Math.max(Math.abs(my_res_R21), my_res_R21Den);        // Verifica cual es el más grande
                        gcdRemainder = Math.min(Math.abs(my_res_R21), my_res_R21Den);     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR21 = String.valueOf(my_res_R21 / res);
                        denR21 = String.valueOf(my_res_R21Den / res);
                        results.putString("r21", numR21 + "/" + denR21);
                    } else {    // Ningún caso aplica
                        results.putString("r21", numR21 + "/" + denR21);
                    }

                    // Verificación numerador R22
                    // Comprobación del resultado decimal recibido. Si es un número redondo, sólo lo colocamos sin hacer factorización de numerador/denominador...
                    if (my_res_R22Float == (Math.round(my_res_R22Float))) {
                        results.putString("r22", df.format(my_res_R22Float));
                    } else if ((my_res_R22 > 0) && (my_res_R22Den > 0)) {    // Comprobación del numerador y el denominador, si los dos son positivos:
                        // The argument order does not matter for max and min.
                        gcdLarger = Math.max(my_res_R22Den, my_res_R22);        // Verifica cual es el más grande
                        gcdRemainder = Math.min(my_res_R22Den, my_res_R22);     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR22 = String.valueOf(my_res_R22 / res);
                        denR22 = String.valueOf(my_res_R22Den / res);
                        results.putString("r22", numR22 + "/" + denR22);
                    } else if ((my_res_R22 < 0) && (my_res_R22Den < 0)) {    // Comprobación del numerador y el denominador, si los dos son negativos:
                        gcdLarger = Math.max(Math.abs(my_res_R22Den), Math.abs(my_res_R22));        // Verifica cual es el más grande
                        gcdRemainder = Math.min(Math.abs(my_res_R22Den), Math.abs(my_res_R22));     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR22 = String.valueOf(my_res_R22 / -res);
                        denR22 = String.valueOf(my_res_R22Den / -res);
                        results.putString("r22", numR22 + "/" + denR22);
                    } else if ((my_res_R22 > 0) && (my_res_R22Den < 0)) {    // Comprobación del numerador y el denominador, si el 1° es positivo y el 2° negativo:
                        gcdLarger = Math.max(my_res_R22, Math.abs(my_res_R22Den));        // Verifica cual es el más grande
                        gcdRemainder = Math.min(my_res_R22, Math.abs(my_res_R22Den));     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR22 = String.valueOf(my_res_R22 / -res);
                        denR22 = String.valueOf(my_res_R22Den / -res);
                        results.putString("r22", numR22 + "/" + denR22);
                    } else if ((my_res_R22 < 0) && (my_res_R22Den > 0)) {    // Comprobación del numerador y el denominador, si el 1° es negativo y el 2° positivo:
                        gcdLarger = Math.max(Math.abs(my_res_R22), my_res_R22Den);        // Verifica cual es el más grande
                        gcdRemainder = Math.min(Math.abs(my_res_R22), my_res_R22Den);     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR22 = String.valueOf(my_res_R22 / res);
                        denR22 = String.valueOf(my_res_R22Den / res);
                        results.putString("r22", numR22 + "/" + denR22);
                    } else {    // Ningún caso aplica
                        results.putString("r22", numR22 + "/" + denR22);
                    }

                    // Verificación numerador R23
                    // Comprobación del resultado decimal recibido. Si es un número redondo, sólo lo colocamos sin hacer factorización de numerador/denominador...
                    if (my_res_R23Float == (Math.round(my_res_R23Float))) {
                        results.putString("r23", df.format(my_res_R23Float));
                    } else if ((my_res_R23 > 0) && (my_res_R23Den > 0)) {    // Comprobación del numerador y el denominador, si los dos son positivos:
                        gcdLarger = Math.max(my_res_R23, my_res_R23Den);        // Verifica cual es el más grande
                        gcdRemainder = Math.min(my_res_R23, my_res_R23Den);     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR23 = String.valueOf(my_res_R23 / res);
                        denR23 = String.valueOf(my_res_R23Den / res);
                        results.putString("r23", numR23 + "/" + denR23);
                    } else if ((my_res_R23 < 0) && (my_res_R23Den < 0)) {    // Comprobación del numerador y el denominador, si los dos son negativos:
                        gcdLarger = Math.max(Math.abs(my_res_R23), Math.abs(my_res_R23Den));        // Verifica cual es el más grande
                        gcdRemainder = Math.min(Math.abs(my_res_R23), Math.abs(my_res_R23Den));     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR23 = String.valueOf(my_res_R23 / -res);
                        denR23 = String.valueOf(my_res_R23Den / -res);
                        results.putString("r23", numR23 + "/" + denR23);
                    } else if ((my_res_R23 > 0) && (my_res_R23Den < 0)) {    // Comprobación del numerador y el denominador, si el 1° es positivo y el 2° negativo:
                        gcdLarger = Math.max(my_res_R23, Math.abs(my_res_R23Den));        // Verifica cual es el más grande
                        gcdRemainder = Math.min(my_res_R23, Math.abs(my_res_R23Den));     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR23 = String.valueOf(my_res_R23 / -res);
                        denR23 = String.valueOf(my_res_R23Den / -res);
                        results.putString("r23", numR23 + "/" + denR23);
                    } else if ((my_res_R23 < 0) && (my_res_R23Den > 0)) {    // Comprobación del numerador y el denominador, si el 1° es negativo y el 2° positivo:
                        gcdLarger = Math.max(Math.abs(my_res_R23), my_res_R23Den);        // Verifica cual es el más grande
                        gcdRemainder = Math.min(Math.abs(my_res_R23), my_res_R23Den);     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR23 = String.valueOf(my_res_R23 / res);
                        denR23 = String.valueOf(my_res_R23Den / res);
                        results.putString("r23", numR23 + "/" + denR23);
                    } else {    // Ningún caso aplica
                        results.putString("r23", numR23 + "/" + denR23);
                    }

                    // Verificación numerador R24:
                    // Comprobación del resultado decimal recibido. Si es un número redondo, sólo lo colocamos sin hacer factorización de numerador/denominador...
                    if (my_res_R24Float == (Math.round(my_res_R24Float))) {
                        results.putString("r24", df.format(my_res_R24Float));
                    } else if ((my_res_R24 > 0) && (my_res_R24Den > 0)) {    // Comprobación del numerador y el denominador, si los dos son positivos:
                        gcdLarger = Math.max(my_res_R24, my_res_R24Den);        // Verifica cual es el más grande
                        gcdRemainder = Math.min(my_res_R24, my_res_R24Den);     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR24 = String.valueOf(my_res_R24 / res);
                        denR24 = String.valueOf(my_res_R24Den / res);
                        results.putString("r24", numR24 + "/" + denR24);
                    } else if ((my_res_R24 < 0) && (my_res_R24Den < 0)) {    // Comprobación del numerador y el denominador, si los dos son negativos:
                        gcdLarger = Math.max(Math.abs(my_res_R24), Math.abs(my_res_R24Den));        // Verifica cual es el más grande
                        gcdRemainder = Math.min(Math.abs(my_res_R24), Math.abs(my_res_R24Den));     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR24 = String.valueOf(my_res_R24 / -res);
                        denR24 = String.valueOf(my_res_R24Den / -res);
                        results.putString("r24", numR24 + "/" + denR24);
                    } else if ((my_res_R24 > 0) && (my_res_R24Den < 0)) {    // Comprobación del numerador y el denominador, si el 1° es positivo y el 2° negativo:
                        gcdLarger = Math.max(my_res_R24, Math.abs(my_res_R24Den));        // Verifica cual es el más grande
                        gcdRemainder = Math.min(my_res_R24, Math.abs(my_res_R24Den));     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR24 = String.valueOf(my_res_R24 / -res);
                        denR24 = String.valueOf(my_res_R24Den / -res);
                        results.putString("r24", numR24 + "/" + denR24);
                    } else if ((my_res_R24 < 0) && (my_res_R24Den > 0)) {    // Comprobación del numerador y el denominador, si el 1° es negativo y el 2° positivo:
                        gcdLarger = Math.max(Math.abs(my_res_R24), my_res_R24Den);        // Verifica cual es el más grande
                        gcdRemainder = Math.min(Math.abs(my_res_R24), my_res_R24Den);     // Verifica cual es el más chico
                        do { // a >= b(remainder)
                            res = gcdRemainder;                     // Guardar el remainder en la variable res
                            gcdRemainder = gcdLarger % gcdRemainder;      // Guardar el modulo en remainder
                            gcdLarger = res;       // Guardar el res en larger
                        } while (gcdRemainder != 0);     // Remainder = larger % remainder
                        numR24 = String.valueOf(my_res_R24 / res);
                        denR24 = String.valueOf(my_res_R24Den / res);
                        results.putString("r24", numR24 + "/" + denR24);
                    } else {    // Ningún caso aplica
                        results.putString("r24", numR24 + "/" + denR24);
                    }

                    // Navegar al fragmento de resultados enviando el Bundle con los valores calculados
                    navController.navigate(R.id.flecha_2x4x4Aresultado, results);

                } catch (NumberFormatException e) {
                    // Only NumberFormatException is caught, which covers an empty field, a stray
                    // character, an empty part around "/" and a second "/". Nothing has been sent
                    // by then, so the user stays on this screen with all fields as typed.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }

            }       // Fin de la logica capturada
        });         // Fin del Listener para el botón
    }               // Fin del onViewCreated

    private static BigInteger producto(long... factores) {
        BigInteger p = BigInteger.ONE;
        for (long f : factores) {
            p = p.multiply(BigInteger.valueOf(f));
        }
        return p;
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }
}
