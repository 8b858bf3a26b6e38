/*
 * Multiplies a 2×3 matrix A by a 3×3 matrix B whose entries are typed as whole numbers, fractions
 * "n/d" or decimals, and passes the six entries of the 2×3 result to the next screen. Every input
 * field sends its touches to the custom keyboard view instead of the system soft keyboard. A tap
 * on the calculate button runs the whole calculation in one click handler. It parses each field
 * into a numerator/denominator pair kept in fields and rejects any zero denominator. It then
 * builds each result entry as one exact fraction with producto, reduces it and narrows it with
 * aLong, and writes it as a whole number or "n/d" into a Bundle under r11 to r23 before
 * navigating. A bad field, a zero denominator or a result too large for a long ends in a Toast,
 * and the screen does not navigate.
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
 * The operands are fields so the click handler can fill them in one long pass and read them back
 * for the products. Each click overwrites every one of them before any product is formed, because
 * a parse failure jumps straight to the catch and skips the product code.
 */
public class MatrizABProducto2x3x3Fragment extends Fragment {

    /**
     * Numerators of A, named by row then column. Their zero start values never reach a result,
     * since every field must parse before they are read.
     */
    long num_a11 =0, num_a12 = 0, num_a13 = 0, num_a21 = 0, num_a22 = 0, num_a23 = 0;
    /**
     * Denominators of A. A whole number gives 1, a fraction gives the typed divisor, which may be
     * negative ("3/-4" gives -4) or zero, and a decimal gives the found denominator, which is at
     * least 2. A zero is rejected before the products.
     */
    long den_a11 =0, den_a12 =0, den_a13 =0, den_a21 =0, den_a22 =0, den_a23 = 0;

    /**
     * Numerators of the 3×3 matrix B, named by row then column like those of A.
     */
    long num_b11 =0, num_b12 = 0, num_b13 = 0, num_b21 = 0, num_b22 = 0, num_b23 = 0, num_b31 = 0,
            num_b32 = 0, num_b33 = 0;
    /**
     * Denominators of B, filled by the same three parse rules as A's.
     */
    long den_b11 =0, den_b12 =0, den_b13 =0, den_b21 =0, den_b22 =0, den_b23 = 0, den_b31 = 0,
            den_b32 = 0, den_b33 = 0;

    /**
     * Trial denominator for the decimal search. It is shared by all fifteen fields, so each search
     * sets it back to 1 afterwards. Because the loop increments before it tests, the first
     * denominator tried is 2.
     */
    float denFr = 1;
    /**
     * Working values of the Euclid loop in the result formatting. a and b are the pair being
     * reduced and res ends as their gcd. All six entries reuse them, and each loop sets a and b
     * before it starts, so nothing carries over between entries.
     */
    long a, b, res=0;

    /**
     * Text forms of the reduced numerator and denominator of each result entry, used only for the
     * fraction output. One of four sign branches sets each pair, and the pair is then joined with
     * "/".
     */
    String numR11, denR11, numR12, denR12, numR13, denR13,
            numR21, denR21, numR22, denR22, numR23, denR23;

    /**
     * Inflates the layout that holds the input grid, the custom keyboard and the button.
     * attachToRoot is false because the fragment host adds the returned view itself.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_abproducto2x3x3, container, false);
    }

    /**
     * Wires the fifteen input fields to the custom keyboard and installs the click handler that
     * does the calculation. The NavController is looked up once here and captured by that handler.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Resolved from the view, so it is the controller of the navigation host that contains
        // this fragment. The click handler uses it to open the result screen.
        NavController navController = Navigation.findNavController(view);

        Button bt_calcular = view.findViewById(R.id.bt_calcular);
        // The six A fields, named by row and column: a11 to a13 form row 1 and a21 to a23 form row
        // 2.
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a13 = view.findViewById(R.id.et_a13);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);
        EditText et_a23 = view.findViewById(R.id.et_a23);

        // The nine B fields, again named by row and column.
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b13 = view.findViewById(R.id.et_b13);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b22 = view.findViewById(R.id.et_b22);
        EditText et_b23 = view.findViewById(R.id.et_b23);
        EditText et_b31 = view.findViewById(R.id.et_b31);
        EditText et_b32 = view.findViewById(R.id.et_b32);
        EditText et_b33 = view.findViewById(R.id.et_b33);

        // One keyboard view serves all fifteen fields: whichever field was touched last receives
        // what it types.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // The same three steps are repeated for every field: a plain text raw input type, no
        // system soft keyboard on focus, and a touch listener that points the custom keyboard at
        // this field.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Keeps the system soft keyboard from opening when the field gains focus, so the only
        // keyboard on screen is the custom one.
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A new InputConnection to this field is created on each touch and replaces the
                // keyboard's previous one. That is how the keyboard switches fields.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the touch unconsumed, so the EditText still handles it as
                // usual, taking focus and placing the cursor.
                return false;
            }
        });

        // Same wiring for a12; the pattern continues through b33.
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

        // The B fields start here with the identical wiring, so the shared keyboard also reaches
        // the second matrix.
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

        // Last field wired; after this touch listener every one of the fifteen fields feeds the
        // shared keyboard.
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

        // Runs the whole calculation on each tap: read all fields, parse, check denominators,
        // multiply exactly, reduce, format, navigate. Any early exit leaves the current screen
        // showing.
        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle;
                DecimalFormat formato;
                // Reduced numerator and denominator of each result entry. Elemento1 to 3 are row 1
                // (keys r11 to r13) and Elemento4 to 6 are row 2 (keys r21 to r23).
                long numElemento1, denElemento1, numElemento2, denElemento2, numElemento3,
                        denElemento3, numElemento4, denElemento4, numElemento5, denElemento5,
                        numElemento6, denElemento6;
                String fila1, fila1b, fila1c, fila2, fila2b, fila2c;
                // The number in each name is B's row and the suffix is its column: cc1, cc1b and
                // cc1c hold b11, b12 and b13, and cc2b holds b22.
                String cc1, cc1b, cc1c, cc2, cc2b, cc2c, cc3, cc3b, cc3c;

                // Double value of each entry. It only decides between whole-number text and
                // fraction text; the exact value stays in the longs.
                double resultado, resultado2, resultado3, resultado4, resultado5, resultado6;

                // Everything that can fail sits inside this try, so a bad field or an oversized
                // result shows a Toast instead of navigating.
                try {
                    //Crear bundle para enviar el resultado
                    bundle = new Bundle();
                    // "#.#" prints at most one decimal place without grouping. It is applied only
                    // to values that equal their rounded long, so 4.0 prints as "4" and -3.0 as
                    // "-3".
                    formato = new DecimalFormat("#.#");

                    // Row 1 of A. The rows of A are read into fila1* and fila2*, and the rows of B
                    // into cc1*, cc2* and cc3*.
                    fila1 = et_a11.getText().toString();
                    fila1b = et_a12.getText().toString();
                    fila1c = et_a13.getText().toString();

                    fila2 = et_a21.getText().toString();
                    fila2b = et_a22.getText().toString();
                    fila2c = et_a23.getText().toString();

                    cc1 = et_b11.getText().toString();
                    cc1b = et_b12.getText().toString();
                    cc1c = et_b13.getText().toString();

                    cc2 = et_b21.getText().toString();
                    cc2b = et_b22.getText().toString();
                    cc2c = et_b23.getText().toString();

                    cc3 = et_b31.getText().toString();
                    cc3b = et_b32.getText().toString();
                    cc3c = et_b33.getText().toString();

                    //---------- VALORES A ALMACENAR EN MATRIZ A --------------
                    //----- FILA 1 -----
                    //* Elemento 1
                    if(fila1.contains("/")) {
                        //Se obtiene numerador y denominador con separación de fracción
                        String numFila1 = fila1.substring(0, fila1.indexOf("/"));
                        // Everything before the first "/" is the numerator and everything after it
                        // is the denominator: "3/4" gives 3 and 4, "-3/4" gives -3 and 4. An empty
                        // side as in "/4", a second slash as in "1/2/3", or a decimal part as in
                        // "1.5/2" makes parseLong throw NumberFormatException, which the catch
                        // turns into a Toast.
                        String denFila1 = fila1.substring(fila1.indexOf("/") + 1);
                        num_a11 = Long.parseLong(numFila1);
                        den_a11 = Long.parseLong(denFila1);
                    } else if(fila1.contains(".")) {
                        //Se detectó decimal
                        float miNumero = Float.parseFloat(fila1);

                        // Tries denominators 2, 3, 4 and so on until the float times the
                        // denominator is whole. For "0.75" the products are 1.5, 2.25 and then
                        // 3.0, which gives 3/4. "2.5" stops at 2 and gives 5/2. "3.0" also stops
                        // at 2 and gives 6/2. The second condition ends the search once denFr is
                        // so large that adding 1 no longer changes the float, so the loop always
                        // ends.
                        do {
                            denFr = denFr + 1;
                        } while (miNumero*denFr !=
                                Math.rint(miNumero*denFr) && denFr + 1 != denFr);
                        // The product is cast to double so Math.round returns a long. The
                        // denominator uses the float overload, whose int result widens to long. If
                        // parseFloat had thrown, denFr would not have been touched, so no reset is
                        // needed on that path.
                        num_a11 = Math.round((double) (miNumero*denFr));
                        den_a11 = Math.round(denFr);

                        // Without this reset the next decimal field would start its search above
                        // the right denominator. For example, a following "0.5" would skip 2.
                        denFr = 1; //Reestablecer denFr
                    } else {
                        //No hay fracción, se trata de número entero
                        num_a11 = Long.parseLong(fila1);
                        // Text with neither "/" nor "." must be a whole number. Anything else, a
                        // blank field included, makes parseLong throw and ends the click in the
                        // catch.
                        den_a11 = 1;
                    }
                    //---------------------------------------------------------------------
                    //* Elemento 2
                    if(fila1b.contains("/")) {
                        // Same three-way parse as a11, filling num_a12 and den_a12.
                        String numFila1b = fila1b.substring(0, fila1b.indexOf("/"));
                        String denFila1b = fila1b.substring(fila1b.indexOf("/") + 1);
                        num_a12 = Long.parseLong(numFila1b);
                        den_a12 = Long.parseLong(denFila1b);
                    } else if(fila1b.contains(".")) {
                        // Every decimal branch below shares denFr with the one above and resets it
                        // when done, so the trace given for a11 holds for each of them.
                        float miNumero1b = Float.parseFloat(fila1b);
                        do {
                            denFr = denFr + 1;
                        } while (miNumero1b*denFr !=
                                Math.rint(miNumero1b*denFr) && denFr + 1 != denFr);
                        num_a12 = Math.round((double) (miNumero1b*denFr));
                        den_a12 = Math.round(denFr);
                        denFr = 1; //Reestablecer denFr
                    } else {
                        num_a12 = Long.parseLong(fila1b);
                        den_a12 = 1;
                    }
                    //---------------------------------------------------------------------
                    //* Elemento 3
                    if(fila1c.contains("/")) {
                        String numFila1c = fila1c.substring(0, fila1c.indexOf("/"));
                        String denFila1c = fila1c.substring(fila1c.indexOf("/") + 1);
                        num_a13 = Long.parseLong(numFila1c);
                        den_a13 = Long.parseLong(denFila1c);
                    } else if(fila1c.contains(".")) {
                        float miNumero1c = Float.parseFloat(fila1c);
                        do {
                            denFr = denFr + 1;
                        } while (miNumero1c*denFr !=
                                Math.rint(miNumero1c*denFr) && denFr + 1 != denFr);
                        num_a13 = Math.round((double) (miNumero1c*denFr));
                        den_a13 = Math.round(denFr);
                        denFr = 1; //Reestablecer denFr
                    } else {
                        num_a13 = Long.parseLong(fila1c);
                        den_a13 = 1;
                    }
                    //---------------------------------------------------------------------
                    //----- FILA 2 -----
                    //* Elemento 1
                    if(fila2.contains("/")) {
                        // Row 2 of A uses the same parse. Its values meet row 1's only through the
                        // shared denFr, which each branch resets.
                        String numFila2 = fila2.substring(0, fila2.indexOf("/"));
                        String denFila2 = fila2.substring(fila2.indexOf("/") + 1);
                        num_a21 = Long.parseLong(numFila2);
                        den_a21 = Long.parseLong(denFila2);
                    } else if(fila2.contains(".")) {
                        float miNumero2 = Float.parseFloat(fila2);
                        do {
                            denFr = denFr + 1;
                        } while (miNumero2*denFr !=
                                Math.rint(miNumero2*denFr) && denFr + 1 != denFr);
                        num_a21 = Math.round((double) (miNumero2*denFr));
                        den_a21 = Math.round(denFr);
                        denFr = 1; //Reestablecer denFr
                    } else {
                        num_a21 = Long.parseLong(fila2);
                        den_a21 = 1;
                    }
                    //---------------------------------------------------------------------
                    //* Elemento 2
                    if(fila2b.contains("/")) {
                        String numFila2b = fila2b.substring(0, fila2b.indexOf("/"));
                        String denFila2b = fila2b.substring(fila2b.indexOf("/") + 1);
                        num_a22 = Long.parseLong(numFila2b);
                        den_a22 = Long.parseLong(denFila2b);
                    } else if(fila2b.contains(".")) {
                        float miNumero2b = Float.parseFloat(fila2b);
                        do {
                            denFr = denFr + 1;
                        } while (miNumero2b*denFr !=
                                Math.rint(miNumero2b*denFr) && denFr + 1 != denFr);
                        num_a22 = Math.round((double) (miNumero2b*denFr));
                        den_a22 = Math.round(denFr);
                        denFr = 1; //Reestablecer denFr
                    } else {
                        num_a22 = Long.parseLong(fila2b);
                        den_a22 = 1;
                    }
                    //---------------------------------------------------------------------
                    //* Elemento 3
                    if(fila2c.contains("/")) {
                        String numFila2c = fila2c.substring(0, fila2c.indexOf("/"));
                        String denFila2c = fila2c.substring(fila2c.indexOf("/") + 1);
                        num_a23 = Long.parseLong(numFila2c);
                        den_a23 = Long.parseLong(denFila2c);
                    } else if(fila2c.contains(".")) {
                        float miNumero2c = Float.parseFloat(fila2c);
                        do {
                            denFr = denFr + 1;
                        } while (miNumero2c*denFr !=
                                Math.rint(miNumero2c*denFr) && denFr + 1 != denFr);
                        num_a23 = Math.round((double) (miNumero2c*denFr));
                        den_a23 = Math.round(denFr);
                        denFr = 1; //Reestablecer denFr
                    } else {
                        num_a23 = Long.parseLong(fila2c);
                        den_a23 = 1;
                    }
                    //---------------------------------------------------------------------
                    //---------- VALORES A ALMACENAR EN MATRIZ B -----------
                    //----- COLUMNA 1 -----
                    //* Elemento 11
                    if(cc1.contains("/")) {
                        // B is parsed column by column (b11, b21, b31, then b12 and so on). The
                        // order does not matter, because every value is stored before any product
                        // is formed.
                        String numCc1 = cc1.substring(0, cc1.indexOf("/"));
                        String denCc1 = cc1.substring(cc1.indexOf("/") + 1);
                        num_b11 = Long.parseLong(numCc1);
                        den_b11 = Long.parseLong(denCc1);
                    } else if(cc1.contains(".")) {
                        float miNumeroCc1 = Float.parseFloat(cc1);
                        do {
                            denFr = denFr + 1;
                        } while (miNumeroCc1*denFr !=
                                Math.rint(miNumeroCc1*denFr) && denFr + 1 != denFr);
                        num_b11 = Math.round((double) (miNumeroCc1*denFr));
                        den_b11 = Math.round(denFr);
                        denFr = 1; //Reestablecer denFr
                    } else {
                        num_b11 = Long.parseLong(cc1);
                        den_b11 = 1;
                    }
                    //---------------------------------------------------------------------
                    //* Elemento 21
                    if(cc2.contains("/")) {
                        String numCc2 = cc2.substring(0, cc2.indexOf("/"));
                        String denCc2 = cc2.substring(cc2.indexOf("/") + 1);
                        num_b21 = Long.parseLong(numCc2);
                        den_b21 = Long.parseLong(denCc2);
                    } else if(cc2.contains(".")) {
                        float miNumeroCc2 = Float.parseFloat(cc2);
                        do {
                            denFr = denFr + 1;
                        } while (miNumeroCc2*denFr !=
                                Math.rint(miNumeroCc2*denFr) && denFr + 1 != denFr);
                        num_b21 = Math.round((double) (miNumeroCc2*denFr));
                        den_b21 = Math.round(denFr);
                        denFr = 1; //Reestablecer denFr
                    } else {
                        num_b21 = Long.parseLong(cc2);
                        den_b21 = 1;
                    }
                    //---------------------------------------------------------------------
                    //* Elemento 31
                    if(cc3.contains("/")) {
                        // The last entry of B's first column, completing the three values that
                        // both result rows use in their first column.
                        String numCc3 = cc3.substring(0, cc3.indexOf("/"));
                        String denCc3 = cc3.substring(cc3.indexOf("/") + 1);
                        num_b31 = Long.parseLong(numCc3);
                        den_b31 = Long.parseLong(denCc3);
                    } else if(cc3.contains(".")) {
                        float miNumeroCc3 = Float.parseFloat(cc3);
                        do {
                            denFr = denFr + 1;
                        } while (miNumeroCc3*denFr !=
                                Math.rint(miNumeroCc3*denFr) && denFr + 1 != denFr);
                        num_b31 = Math.round((double) (miNumeroCc3*denFr));
                        den_b31 = Math.round(denFr);
                        denFr = 1; //Reestablecer denFr
                    } else {
                        num_b31 = Long.parseLong(cc3);
                        den_b31 = 1;
                    }
                    //---------------------------------------------------------------------
                    //----- COLUMNA 2 -----
                    //* Elemento 12
                    if(cc1b.contains("/")) {
                        String numCc1b = cc1b.substring(0, cc1b.indexOf("/"));
                        String denCc1b = cc1b.substring(cc1b.indexOf("/") + 1);
                        num_b12 = Long.parseLong(numCc1b);
                        den_b12 = Long.parseLong(denCc1b);
                    } else if(cc1b.contains(".")) {
                        float miNumeroCc1b = Float.parseFloat(cc1b);
                        do {
                            denFr = denFr + 1;
                        } while (miNumeroCc1b*denFr !=
                                Math.rint(miNumeroCc1b*denFr) && denFr + 1 != denFr);
                        num_b12 = Math.round((double) (miNumeroCc1b*denFr));
                        den_b12 = Math.round(denFr);
                        denFr = 1; //Reestablecer denFr
                    } else {
                        num_b12 = Long.parseLong(cc1b);
                        den_b12 = 1;
                    }
                    //---------------------------------------------------------------------
                    //* Elemento 22
                    if(cc2b.contains("/")) {
                        String numCc2b = cc2b.substring(0, cc2b.indexOf("/"));
                        String denCc2b = cc2b.substring(cc2b.indexOf("/") + 1);
                        num_b22 = Long.parseLong(numCc2b);
                        den_b22 = Long.parseLong(denCc2b);
                    } else if(cc2b.contains(".")) {
                        float miNumeroCc2b = Float.parseFloat(cc2b);
                        do {
                            denFr = denFr + 1;
                        } while (miNumeroCc2b*denFr !=
                                Math.rint(miNumeroCc2b*denFr) && denFr + 1 != denFr);
                        num_b22 = Math.round((double) (miNumeroCc2b*denFr));
                        den_b22 = Math.round(denFr);
                        denFr = 1; //Reestablecer denFr
                    } else {
                        num_b22 = Long.parseLong(cc2b);
                        den_b22 = 1;
                    }
                    //---------------------------------------------------------------------
                    //* Elemento 32
                    if(cc3b.contains("/")) {
                        String numCc3b = cc3b.substring(0, cc3b.indexOf("/"));
                        String denCc3b = cc3b.substring(cc3b.indexOf("/") + 1);
                        num_b32 = Long.parseLong(numCc3b);
                        den_b32 = Long.parseLong(denCc3b);
                    } else if(cc3b.contains(".")) {
                        float miNumeroCc3b = Float.parseFloat(cc3b);
                        do {
                            denFr = denFr + 1;
                        } while (miNumeroCc3b*denFr !=
                                Math.rint(miNumeroCc3b*denFr) && denFr + 1 != denFr);
                        num_b32 = Math.round((double) (miNumeroCc3b*denFr));
                        den_b32 = Math.round(denFr);
                        denFr = 1; //Reestablecer denFr
                    } else {
                        num_b32 = Long.parseLong(cc3b);
                        den_b32 = 1;
                    }
                    //---------------------------------------------------------------------
                    //----- COLUMNA 3 -----
                    //* Elemento 13
                    if(cc1c.contains("/")) {
                        String numCc1c = cc1c.substring(0, cc1c.indexOf("/"));
                        String denCc1c = cc1c.substring(cc1c.indexOf("/") + 1);
                        num_b13 = Long.parseLong(numCc1c);
                        den_b13 = Long.parseLong(denCc1c);
                    } else if(cc1c.contains(".")) {
                        float miNumeroCc1c = Float.parseFloat(cc1c);
                        do {
                            denFr = denFr + 1;
                        } while (miNumeroCc1c*denFr !=
                                Math.rint(miNumeroCc1c*denFr) && denFr + 1 != denFr);
                        num_b13 = Math.round((double) (miNumeroCc1c*denFr));
                        den_b13 = Math.round(denFr);
                        denFr = 1; //Reestablecer denFr
                    } else {
                        num_b13 = Long.parseLong(cc1c);
                        den_b13 = 1;
                    }
                    //---------------------------------------------------------------------
                    //* Elemento 23
                    if(cc2c.contains("/")) {
                        String numCc2c = cc2c.substring(0, cc2c.indexOf("/"));
                        String denCc2c = cc2c.substring(cc2c.indexOf("/") + 1);
                        num_b23 = Long.parseLong(numCc2c);
                        den_b23 = Long.parseLong(denCc2c);
                    } else if(cc2c.contains(".")) {
                        float miNumeroCc2c = Float.parseFloat(cc2c);
                        do {
                            denFr = denFr + 1;
                        } while (miNumeroCc2c*denFr !=
                                Math.rint(miNumeroCc2c*denFr) && denFr + 1 != denFr);
                        num_b23 = Math.round((double) (miNumeroCc2c*denFr));
                        den_b23 = Math.round(denFr);
                        denFr = 1; //Reestablecer denFr
                    } else {
                        num_b23 = Long.parseLong(cc2c);
                        den_b23 = 1;
                    }
                    //---------------------------------------------------------------------
                    //* Elemento 33
                    if(cc3c.contains("/")) {
                        String numCc3c = cc3c.substring(0, cc3c.indexOf("/"));
                        String denCc3c = cc3c.substring(cc3c.indexOf("/") + 1);
                        num_b33 = Long.parseLong(numCc3c);
                        den_b33 = Long.parseLong(denCc3c);
                    } else if(cc3c.contains(".")) {
                        float miNumeroCc3c = Float.parseFloat(cc3c);
                        do {
                            denFr = denFr + 1;
                        } while (miNumeroCc3c*denFr !=
                                Math.rint(miNumeroCc3c*denFr) && denFr + 1 != denFr);
                        num_b33 = Math.round((double) (miNumeroCc3c*denFr));
                        den_b33 = Math.round(denFr);
                        denFr = 1; //Reestablecer denFr
                    } else {
                        num_b33 = Long.parseLong(cc3c);
                        den_b33 = 1;
                    }

                    // Runs only after all fifteen fields have parsed, so a malformed field reports
                    // the parse Toast first. A decimal always has a denominator of at least 2, so
                    // only a typed "n/0" can trip this check. Returning here skips navigation, and
                    // the stored values stay until the next click overwrites them.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a21 == 0
                            || den_a22 == 0 || den_a23 == 0 || den_b11 == 0 || den_b12 == 0
                            || den_b13 == 0 || den_b21 == 0 || den_b22 == 0 || den_b23 == 0
                            || den_b31 == 0 || den_b32 == 0 || den_b33 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    //---------------------------------------------------------------------
                    BigInteger numElemento1Big = producto(num_a11, num_b11, den_a12, den_b21, den_a13, den_b31).add(producto(num_a12, num_b21, den_a11, den_b11, den_a13, den_b31));

                    // Product of all six denominators, 2·1·3·1·1·4 = 24 in the example. BigInteger
                    // keeps this and the numerator exact, because a product of six longs can
                    // exceed the long range.
                    BigInteger denElemento1Big = producto(den_a11, den_b11, den_a12, den_b21, den_a13, den_b31);

                    // The third term is 1·1·2·1·3·1 = 6, so the example numerator becomes 54.
                    numElemento1Big = numElemento1Big.add(producto(num_a13, num_b31, den_a11, den_b11, den_a12, den_b21));
                    // 54 and 24 share 6, which gives 9/4 (2.25). BigInteger.gcd is never negative,
                    // so dividing keeps the denominator's sign. max(ONE) keeps the divisor nonzero
                    // even if both values were zero.
                    BigInteger g_numElemento1 = numElemento1Big.gcd(denElemento1Big).max(BigInteger.ONE);
                    // aLong throws ArithmeticException when a reduced part needs more than 63
                    // bits. The second catch turns that into a Toast.
                    numElemento1 = aLong(numElemento1Big.divide(g_numElemento1));
                    denElemento1 = aLong(denElemento1Big.divide(g_numElemento1));

                    // Entry (1,2): row 1 of A against column 2 of B (b12, b22, b32), built term by
                    // term as in entry (1,1) but in one expression.
                    BigInteger numElemento2Big = producto(num_a11, num_b12, den_a12, den_b22, den_a13, den_b32).add(producto(num_a12, num_b22, den_a11, den_b12, den_a13, den_b32)).add(producto(num_a13, num_b32, den_a11, den_b12, den_a12, den_b22));

                    BigInteger denElemento2Big = producto(den_a11, den_b12, den_a12, den_b22, den_a13, den_b32);
                    // Reduced and narrowed to long exactly as for entry (1,1).
                    BigInteger g_numElemento2 = numElemento2Big.gcd(denElemento2Big).max(BigInteger.ONE);
                    numElemento2 = aLong(numElemento2Big.divide(g_numElemento2));
                    denElemento2 = aLong(denElemento2Big.divide(g_numElemento2));

                    // Entry (1,3): row 1 of A against column 3 of B (b13, b23, b33).
                    BigInteger numElemento3Big = producto(num_a11, num_b13, den_a12, den_b23, den_a13, den_b33).add(producto(num_a12, num_b23, den_a11, den_b13, den_a13, den_b33)).add(producto(num_a13, num_b33, den_a11, den_b13, den_a12, den_b23));

                    BigInteger denElemento3Big = producto(den_a11, den_b13, den_a12, den_b23, den_a13, den_b33);
                    BigInteger g_numElemento3 = numElemento3Big.gcd(denElemento3Big).max(BigInteger.ONE);
                    numElemento3 = aLong(numElemento3Big.divide(g_numElemento3));
                    denElemento3 = aLong(denElemento3Big.divide(g_numElemento3));

                    // Entry (2,1): row 2 of A (a21, a22, a23) against column 1 of B. The same
                    // layout continues for entries (2,2) and (2,3) below.
                    BigInteger numElemento4Big = producto(num_a21, num_b11, den_a22, den_b21, den_a23, den_b31).add(producto(num_a22, num_b21, den_a21, den_b11, den_a23, den_b31)).add(producto(num_a23, num_b31, den_a21, den_b11, den_a22, den_b21));

                    BigInteger denElemento4Big = producto(den_a21, den_b11, den_a22, den_b21, den_a23, den_b31);
                    BigInteger g_numElemento4 = numElemento4Big.gcd(denElemento4Big).max(BigInteger.ONE);
                    numElemento4 = aLong(numElemento4Big.divide(g_numElemento4));
                    denElemento4 = aLong(denElemento4Big.divide(g_numElemento4));

                    // Entry (2,2): row 2 of A against column 2 of B.
                    BigInteger numElemento5Big = producto(num_a21, num_b12, den_a22, den_b22, den_a23, den_b32).add(producto(num_a22, num_b22, den_a21, den_b12, den_a23, den_b32)).add(producto(num_a23, num_b32, den_a21, den_b12, den_a22, den_b22));

                    BigInteger denElemento5Big = producto(den_a21, den_b12, den_a22, den_b22, den_a23, den_b32);
                    BigInteger g_numElemento5 = numElemento5Big.gcd(denElemento5Big).max(BigInteger.ONE);
                    numElemento5 = aLong(numElemento5Big.divide(g_numElemento5));
                    denElemento5 = aLong(denElemento5Big.divide(g_numElemento5));

                    // Entry (2,3): row 2 of A against column 3 of B, the last of the six.
                    BigInteger numElemento6Big = producto(num_a21, num_b13, den_a22, den_b23, den_a23, den_b33).add(producto(num_a22, num_b23, den_a21, den_b13, den_a23, den_b33)).add(producto(num_a23, num_b33, den_a21, den_b13, den_a22, den_b23));

                    BigInteger denElemento6Big = producto(den_a21, den_b13, den_a22, den_b23, den_a23, den_b33);
                    BigInteger g_numElemento6 = numElemento6Big.gcd(denElemento6Big).max(BigInteger.ONE);
                    numElemento6 = aLong(numElemento6Big.divide(g_numElemento6));
                    denElemento6 = aLong(denElemento6Big.divide(g_numElemento6));

                    //Se divide numerador entre denominador
                    resultado = (double) numElemento1 / denElemento1;
                    // Each double is the reduced fraction as a number, e.g. 9/4 gives 2.25, and is
                    // used only in the whole-number test below.
                    resultado2 = (double) numElemento2 / denElemento2;
                    resultado3 = (double) numElemento3 / denElemento3;
                    resultado4 = (double) numElemento4 / denElemento4;
                    resultado5 = (double) numElemento5 / denElemento5;
                    resultado6 = (double) numElemento6 / denElemento6;

                    // A result that is integral in double is sent as plain text. The fraction
                    // branch is only used otherwise, so a zero numerator never reaches the divisor
                    // loop.
                    if(resultado == Math.round(resultado)) {
                        // An entry reduced to 9/1 gives 9.0 and is stored as "9". A denominator
                        // can be negative here, so -4/-1 gives 4.0 and is stored as "4".
                        bundle.putString("r11", formato.format(resultado));
                    } else {
                        // Here the entry is not whole, so its numerator and denominator are both
                        // nonzero and the four branches cover every sign pattern. Each branch runs
                        // Euclid on the absolute values: a = max, b = min, then res = b, b = a %
                        // b, a = res until b is 0. For 9 and 4: res=4, b=1; then res=1, b=0; so
                        // res=1 and the text is "9/4".
                        if (numElemento1 > 0 && denElemento1 > 0) {
                            a = Math.max(numElemento1, denElemento1);
                            b = Math.min(numElemento1, denElemento1);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(numElemento1 / res);
                            denR11 = String.valueOf(denElemento1 / res);
                        } else if (numElemento1 < 0 && denElemento1 < 0) {
                            long numElemento1a = Math.abs(numElemento1);
                            long denElemento1a = Math.abs(denElemento1);
                            a = Math.max(numElemento1a, denElemento1a);
                            b = Math.min(numElemento1a, denElemento1a);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(numElemento1 / -res);
                            denR11 = String.valueOf(denElemento1 / -res);
                        } else if (numElemento1 > 0 && denElemento1 < 0) {
                            long denElemento1a = Math.abs(denElemento1);
                            a = Math.max(numElemento1, denElemento1a);
                            b = Math.min(numElemento1, denElemento1a);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(numElemento1 / -res);
                            denR11 = String.valueOf(denElemento1 / -res);
                        } else if (numElemento1 < 0 && denElemento1 > 0) {
                            long numElemento1a = Math.abs(numElemento1);
                            a = Math.max(numElemento1a, denElemento1);
                            b = Math.min(numElemento1a, denElemento1);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(numElemento1 / res);
                            denR11 = String.valueOf(denElemento1 / res);
                        }
                        // One of the four branches always runs on this path, so numR11 and denR11
                        // hold this click's values and not a previous one's.
                        bundle.putString("r11", numR11 + "/" + denR11);
                    }
                    //---------------------------------------------------------------------
                    if(resultado2 == Math.round(resultado2)) {
                        // Whole-number output for entry (1,2), formatted like r11.
                        bundle.putString("r12", formato.format(resultado2));
                    } else {
                        // Same sign branches and Euclid loop as r11, writing numR12 and denR12 for
                        // entry (1,2).
                        if (numElemento2 > 0 && denElemento2 > 0) {
                            a = Math.max(numElemento2, denElemento2);
                            b = Math.min(numElemento2, denElemento2);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(numElemento2 / res);
                            denR12 = String.valueOf(denElemento2 / res);
                        } else if (numElemento2 < 0 && denElemento2 < 0) {
                            long numElemento2a = Math.abs(numElemento2);
                            long denElemento2a = Math.abs(denElemento2);
                            a = Math.max(numElemento2a, denElemento2a);
                            b = Math.min(numElemento2a, denElemento2a);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(numElemento2 / -res);
                            denR12 = String.valueOf(denElemento2 / -res);
                        } else if (numElemento2 > 0 && denElemento2 < 0) {
                            long denElemento2a = Math.abs(denElemento2);
                            a = Math.max(numElemento2, denElemento2a);
                            b = Math.min(numElemento2, denElemento2a);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(numElemento2 / -res);
                            denR12 = String.valueOf(denElemento2 / -res);
                        } else if (numElemento2 < 0 && denElemento2 > 0) {
                            long numElemento2a = Math.abs(numElemento2);
                            a = Math.max(numElemento2a, denElemento2);
                            b = Math.min(numElemento2a, denElemento2);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(numElemento2 / res);
                            denR12 = String.valueOf(denElemento2 / res);
                        }
                        bundle.putString("r12", numR12 + "/" + denR12);
                    }
                    //---------------------------------------------------------------------
                    if(resultado3 == Math.round(resultado3)) {
                        // Whole-number output for entry (1,3).
                        bundle.putString("r13", formato.format(resultado3));
                    } else {
                        // Same handling for entry (1,3). The shared a, b and res are set again
                        // first, so leftovers from r12 do not matter.
                        if (numElemento3 > 0 && denElemento3 > 0) {
                            a = Math.max(numElemento3, denElemento3);
                            b = Math.min(numElemento3, denElemento3);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR13 = String.valueOf(numElemento3 / res);
                            denR13 = String.valueOf(denElemento3 / res);
                        } else if (numElemento3 < 0 && denElemento3 < 0) {
                            long numElemento3a = Math.abs(numElemento3);
                            long denElemento3a = Math.abs(denElemento3);
                            a = Math.max(numElemento3a, denElemento3a);
                            b = Math.min(numElemento3a, denElemento3a);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR13 = String.valueOf(numElemento3 / -res);
                            denR13 = String.valueOf(denElemento3 / -res);
                        } else if (numElemento3 > 0 && denElemento3 < 0) {
                            long denElemento3a = Math.abs(denElemento3);
                            a = Math.max(numElemento3, denElemento3a);
                            b = Math.min(numElemento3, denElemento3a);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR13 = String.valueOf(numElemento3 / -res);
                            denR13 = String.valueOf(denElemento3 / -res);
                        } else if (numElemento3 < 0 && denElemento3 > 0) {
                            long numElemento3a = Math.abs(numElemento3);
                            a = Math.max(numElemento3a, denElemento3);
                            b = Math.min(numElemento3a, denElemento3);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR13 = String.valueOf(numElemento3 / res);
                            denR13 = String.valueOf(denElemento3 / res);
                        }
                        bundle.putString("r13", numR13 + "/" + denR13);
                    }
                    //---------------------------------------------------------------------
                    if(resultado4 == Math.round(resultado4)) {
                        // Row 2 starts here. Its three entries go under r21 to r23 with the same
                        // rules.
                        bundle.putString("r21", formato.format(resultado4));
                    } else {
                        // Same sign branches and Euclid loop for entry (2,1).
                        if (numElemento4 > 0 && denElemento4 > 0) {
                            a = Math.max(numElemento4, denElemento4);
                            b = Math.min(numElemento4, denElemento4);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(numElemento4 / res);
                            denR21 = String.valueOf(denElemento4 / res);
                        } else if (numElemento4 < 0 && denElemento4 < 0) {
                            long numElemento4a = Math.abs(numElemento4);
                            long denElemento4a = Math.abs(denElemento4);
                            a = Math.max(numElemento4a, denElemento4a);
                            b = Math.min(numElemento4a, denElemento4a);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(numElemento4 / -res);
                            denR21 = String.valueOf(denElemento4 / -res);
                        } else if (numElemento4 > 0 && denElemento4 < 0) {
                            long denElemento4a = Math.abs(denElemento4);
                            a = Math.max(numElemento4, denElemento4a);
                            b = Math.min(numElemento4, denElemento4a);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(numElemento4 / -res);
                            denR21 = String.valueOf(denElemento4 / -res);
                        } else if (numElemento4 < 0 && denElemento4 > 0) {
                            long numElemento4a = Math.abs(numElemento4);
                            a = Math.max(numElemento4a, denElemento4);
                            b = Math.min(numElemento4a, denElemento4);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(numElemento4 / res);
                            denR21 = String.valueOf(denElemento4 / res);
                        }
                        bundle.putString("r21", numR21 + "/" + denR21);
                    }
                    //---------------------------------------------------------------------
                    if(resultado5 == Math.round(resultado5)) {
                        bundle.putString("r22", formato.format(resultado5));
                    } else {
                        // Same handling for entry (2,2).
                        if (numElemento5 > 0 && denElemento5 > 0) {
                            a = Math.max(numElemento5, denElemento5);
                            b = Math.min(numElemento5, denElemento5);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22 = String.valueOf(numElemento5 / res);
                            denR22 = String.valueOf(denElemento5 / res);
                        } else if (numElemento5 < 0 && denElemento5 < 0) {
                            long numElemento5a = Math.abs(numElemento5);
                            long denElemento5a = Math.abs(denElemento5);
                            a = Math.max(numElemento5a, denElemento5a);
                            b = Math.min(numElemento5a, denElemento5a);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22 = String.valueOf(numElemento5 / -res);
                            denR22 = String.valueOf(denElemento5 / -res);
                        } else if (numElemento5 > 0 && denElemento5 < 0) {
                            long denElemento5a = Math.abs(denElemento5);
                            a = Math.max(numElemento5, denElemento5a);
                            b = Math.min(numElemento5, denElemento5a);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22 = String.valueOf(numElemento5 / -res);
                            denR22 = String.valueOf(denElemento5 / -res);
                        } else if (numElemento5 < 0 && denElemento5 > 0) {
                            long numElemento5a = Math.abs(numElemento5);
                            a = Math.max(numElemento5a, denElemento5);
                            b = Math.min(numElemento5a, denElemento5);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22 = String.valueOf(numElemento5 / res);
                            denR22 = String.valueOf(denElemento5 / res);
                        }
                        bundle.putString("r22", numR22 + "/" + denR22);
                    }
                    //---------------------------------------------------------------------
                    if(resultado6 == Math.round(resultado6)) {
                        bundle.putString("r23", formato.format(resultado6));
                    } else {
                        // Same handling for entry (2,3), the last key written before navigating.
                        if (numElemento6 > 0 && denElemento6 > 0) {
                            a = Math.max(numElemento6, denElemento6);
                            b = Math.min(numElemento6, denElemento6);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR23 = String.valueOf(numElemento6 / res);
                            denR23 = String.valueOf(denElemento6 / res);
                        } else if (numElemento6 < 0 && denElemento6 < 0) {
                            long numElemento6a = Math.abs(numElemento6);
                            long denElemento6a = Math.abs(denElemento6);
                            a = Math.max(numElemento6a, denElemento6a);
                            b = Math.min(numElemento6a, denElemento6a);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR23 = String.valueOf(numElemento6 / -res);
                            denR23 = String.valueOf(denElemento6 / -res);
                        } else if (numElemento6 > 0 && denElemento6 < 0) {
                            long denElemento6a = Math.abs(denElemento6);
                            a = Math.max(numElemento6, denElemento6a);
                            b = Math.min(numElemento6, denElemento6a);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR23 = String.valueOf(numElemento6 / -res);
                            denR23 = String.valueOf(denElemento6 / -res);
                        } else if (numElemento6 < 0 && denElemento6 > 0) {
                            long numElemento6a = Math.abs(numElemento6);
                            a = Math.max(numElemento6a, denElemento6);
                            b = Math.min(numElemento6a, denElemento6);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR23 = String.valueOf(numElemento6 / res);
                            denR23 = String.valueOf(denElemento6 / res);
                        }
                        // After this line the bundle holds all six keys r11 to r23, either as
                        // whole-number text or as "n/d" with the sign on the numerator.
                        bundle.putString("r23", numR23 + "/" + denR23);
                    }
                    //---------------------------------------------------------------------

                    navController.navigate(R.id.flecha_2x3x3Aresultado, bundle);

                } catch(NumberFormatException exception) {
                    // Reached from any parseLong or parseFloat failure: a blank field, stray
                    // characters, or a fraction with an empty or malformed side. The bundle is
                    // discarded and the screen stays.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }

            }       //FIN CUERPO ONCLICK
        });
    }       //FIN ONVIEWCREATED

    /**
     * Multiplies any number of longs exactly, starting from one, so a call with no factors returns
     * 1. The callers always pass six factors: two numerators and four denominators, or six
     * denominators.
     */
    private static BigInteger producto(long... factores) {
        BigInteger p = BigInteger.ONE;
        for (long f : factores) {
            // BigInteger.multiply never overflows, so the order of the factors does not affect the
            // result.
            p = p.multiply(BigInteger.valueOf(f));
        }
        return p;
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // A bit length of 63 or less fits in a long, so longValue below cannot wrap. For example,
        // 2^63 has bit length 64 and throws, while -2^63 has bit length 63 and passes.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }
}
