/*
 * Adds two 4x3 matrices whose cells may be typed as integers, fractions such as 3/4 or decimals
 * such as 0.25, and passes each sum on to a result screen as text. onCreateView inflates the
 * layout, and onViewCreated points all 24 input fields at the custom keyboard view and gives the
 * calculate button one click handler. That handler parses every field into numerator and
 * denominator fields, rejects zero denominators and adds cell by cell with cross multiplication.
 * It then reduces each sum with Euclid's algorithm, stores the strings under keys r11 to r43 and
 * navigates. The scratch fields denFr, a, b and res are shared by all cells and are reset or
 * overwritten before each use.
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
 * Parsed inputs and formatted results live in instance fields, not locals, so they persist between
 * clicks. Each click overwrites them in reading order. When a parse throws partway, the cells
 * already read hold this click's values and the rest keep the previous click's, but that click
 * never reaches the sums or navigation.
 */
public class MatrizAB4x3Fragment extends Fragment {

    /**
     * Numerators of matrix A, named by row then column, so num_a32 is row 3, column 2 and pairs
     * with den_a32 and the field et_a32. Each one is reassigned on a click before any sum reads
     * it, so the zero start values are never used in a sum.
     */
    long num_a11 = 0, num_a12 = 0, num_a13=0, num_a21 =0, num_a22 = 0, num_a23  = 0, num_a31 = 0, num_a32 = 0, num_a33 = 0, num_a41 = 0, num_a42 = 0,num_a43 = 0;
    /**
     * Denominators for matrix A. The integer path stores 1 and the decimal path stores the divisor
     * it found, which is at least 2. Only the fraction path can store zero or a negative value, so
     * the zero test that follows parsing is what protects the sums.
     */
    long den_a11 = 0, den_a12 = 0, den_a13=0, den_a21 =0, den_a22 = 0, den_a23 = 0, den_a31 = 0, den_a32 = 0, den_a33 = 0, den_a41 = 0, den_a42 = 0, den_a43 = 0;
    /**
     * Numerators of matrix B, using the same row-column naming; cell XY of B is added only to cell
     * XY of A.
     */
    long num_b11 = 0, num_b12 = 0, num_b13=0, num_b21 =0, num_b22 = 0, num_b23  = 0, num_b31 = 0, num_b32 = 0, num_b33 = 0, num_b41 = 0, num_b42 = 0,num_b43 = 0;
    /**
     * Denominators of matrix B, filled by the same three paths and subject to the same zero test
     * as those of A.
     */
    long den_b11 = 0, den_b12 = 0, den_b13=0, den_b21 =0, den_b22 = 0, den_b23 = 0, den_b31 = 0, den_b32 = 0, den_b33 = 0, den_b41 = 0, den_b42 = 0, den_b43 = 0;
    /**
     * Reduced numerator and denominator text for each result cell, written only when that cell's
     * sum is not whole and then joined with a slash. On that path exactly one of four sign
     * branches assigns the pair, so the values joined are the ones computed on the current click.
     */
    String numR11, denR11, numR12, denR12, numR13, denR13;
    String numR21, denR21, numR22, denR22, numR23, denR23;
    String numR31, denR31, numR32, denR32, numR33, denR33;
    String numR41, denR41, numR42, denR42, numR43, denR43;
    /**
     * Trial divisor for the decimal conversion. It must be 1 when a decimal cell starts, because
     * the do-while increments before testing, which makes 2 the first divisor tried; each decimal
     * block puts it back to 1 afterwards. Being a float, it stops changing when 1 is added once it
     * reaches 16777216, and the loop uses that as its last stop.
     */
    float denFr = 1;
    /**
     * Scratch values for Euclid's algorithm: a and b start as the larger and smaller magnitude of
     * a sum's numerator and denominator, and res ends as their greatest common divisor. Each
     * result block sets a and b afresh, so nothing carries from one cell to the next.
     */
    long a = 0, b = 0, res = 0;


    /**
     * Only inflates the layout, without attaching it to the container, because the fragment
     * framework attaches the returned view itself; all lookups wait for onViewCreated.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_ab4x3, container, false);
    }

    /**
     * Called once the view from onCreateView exists, so every findViewById searches that
     * hierarchy. It only wires listeners, and nothing is computed until the button is pressed. The
     * local views and the keyboard are never reassigned, which lets the anonymous listeners
     * capture them and read them later.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Taken from the view once and captured by the click handler, which uses it only after all
        // twelve result cells have been formatted.
        NavController navController = Navigation.findNavController(view);

        // The only button this fragment wires; its click handler is the sole way into the
        // calculation.
        Button btCalcular = view.findViewById(R.id.bt_calcular);

        //EditText
        EditText et_a11 = view.findViewById(R.id.et_a11);
        // Field ids follow the row-column scheme of the numeric fields, so et_a12 feeds num_a12
        // and den_a12; renaming an id means changing the lookup, its keyboard block and its
        // parsing block together.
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
        // Matrix B fields mirror matrix A cell for cell, because the sum adds et_aXY to et_bXY and
        // both grids need the same four rows of three.
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b13 = view.findViewById(R.id.et_b13);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b22 = view.findViewById(R.id.et_b22);
        EditText et_b23 = view.findViewById(R.id.et_b23);
        EditText et_b31 = view.findViewById(R.id.et_b31);
        EditText et_b32 = view.findViewById(R.id.et_b32);
        EditText et_b33 = view.findViewById(R.id.et_b33);
        EditText et_b41 = view.findViewById(R.id.et_b41);
        EditText et_b42 = view.findViewById(R.id.et_b42);
        EditText et_b43 = view.findViewById(R.id.et_b43);

        //Teclado
        MyKeyboard keyboard = view.findViewById(R.id.teclado);
        // Sets the input type reported to input methods without changing the field's display
        // transformation, which setInputType would also update.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Stops the system soft keyboard from opening when this field gains focus, leaving typing
        // to the keyboard view found above; each field gets the same two calls.
        et_a11.setShowSoftInputOnFocus(false);
        // Every touch event, not just the first, builds a fresh InputConnection for this field and
        // passes it to the keyboard view, so the connection handed over most recently belongs to
        // the field touched last.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // onCreateInputConnection fills the new EditorInfo with this field's attributes,
                // and the object is not kept afterwards.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the event unconsumed, so the field's own touch handling
                // still runs and the field still takes focus and places its cursor where it was
                // touched.
                return false;
            }
        });
        // Each field repeats the same three steps, and its listener names its own field, et_a12
        // here; a copied block that kept the old field name would hand the keyboard the wrong
        // cell's connection.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                InputConnection ic_a12 = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic_a12);
                return false;
            }
        });
        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                InputConnection ic_a13 = et_a13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic_a13);
                return false;
            }
        });
        // The listener reads et_a21 through the captured local rather than through the View
        // argument v, which is the same field because the listener is attached to it.
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                InputConnection ic_a21 = et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic_a21);
                return false;
            }
        });
        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                InputConnection ic_a22 = et_a22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic_a22);
                return false;
            }
        });
        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                InputConnection ic_a23 = et_a23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic_a23);
                return false;
            }
        });
        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        // The listener runs before the field's own touch handling, because a View dispatches to
        // its OnTouchListener first and calls onTouchEvent only when the listener returns false.
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                InputConnection ic_a31 = et_a31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic_a31);
                return false;
            }
        });
        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        et_a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                InputConnection ic_a32 = et_a32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic_a32);
                return false;
            }
        });
        et_a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a33.setShowSoftInputOnFocus(false);
        et_a33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                InputConnection ic_a33 = et_a33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic_a33);
                return false;
            }
        });
        // The fourth row of matrix A, a41 to a43, is wired the same way; the a fields cover four
        // rows of three columns, matching the twelve result keys.
        et_a41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a41.setShowSoftInputOnFocus(false);
        et_a41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                InputConnection ic_a41 = et_a41.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic_a41);
                return false;
            }
        });
        et_a42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a42.setShowSoftInputOnFocus(false);
        et_a42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                InputConnection ic_a42 = et_a42.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic_a42);
                return false;
            }
        });
        et_a43.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a43.setShowSoftInputOnFocus(false);
        et_a43.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                InputConnection ic_a43 = et_a43.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic_a43);
                return false;
            }
        });
        // Matrix B fields get the identical setup. The connection variables, ic_b11 and the rest,
        // are locals of each touch and hold nothing between touches.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                InputConnection ic_b11 = et_b11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic_b11);
                return false;
            }
        });
        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                InputConnection ic_b12 = et_b12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic_b12);
                return false;
            }
        });
        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);
        et_b13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                InputConnection ic_b13 = et_b13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic_b13);
                return false;
            }
        });
        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                InputConnection ic_b21 = et_b21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic_b21);
                return false;
            }
        });
        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                InputConnection ic_b22 = et_b22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic_b22);
                return false;
            }
        });
        et_b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b23.setShowSoftInputOnFocus(false);
        et_b23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                InputConnection ic_b23 = et_b23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic_b23);
                return false;
            }
        });
        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);
        et_b31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                InputConnection ic_b31 = et_b31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic_b31);
                return false;
            }
        });
        et_b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b32.setShowSoftInputOnFocus(false);
        et_b32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                InputConnection ic_b32 = et_b32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic_b32);
                return false;
            }
        });
        et_b33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b33.setShowSoftInputOnFocus(false);
        et_b33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                InputConnection ic_b33 = et_b33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic_b33);
                return false;
            }
        });
        et_b41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b41.setShowSoftInputOnFocus(false);
        et_b41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                InputConnection ic_b41 = et_b41.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic_b41);
                return false;
            }
        });
        et_b42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b42.setShowSoftInputOnFocus(false);
        et_b42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                InputConnection ic_b42 = et_b42.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic_b42);
                return false;
            }
        });
        // Last of the 24 fields. A field added to the layout without such a block would keep the
        // system keyboard and would never have its connection passed to the keyboard view.
        et_b43.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b43.setShowSoftInputOnFocus(false);
        et_b43.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                InputConnection ic_b43 = et_b43.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic_b43);
                return false;
            }
        });


        // All parsing, arithmetic and formatting run in this handler on the main thread each time
        // the button is pressed. The catch covers NumberFormatException, which a parse throws for
        // an empty field, a lone minus sign, a second slash, a decimal inside a fraction or an
        // integer beyond the long range. The zero-denominator test returns with its own message
        // instead of throwing.
        btCalcular.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Filled with one string per result cell and handed on only after all twelve are
                // written, so an exception or the early return discards it.
                Bundle bundle = new Bundle();

                // Cross-multiplied numerators of the twelve sums; each matching denominator, d11
                // to d43, is declared beside its sum further down.
                long r11 = 0, r12 = 0, r13 = 0, r21 = 0, r22 = 0, r23 = 0, r31 = 0, r32 = 0, r33 = 0,
                        r41 = 0, r42 = 0, r43 = 0;

                try {
                    // The pattern "#.#" prints at most one decimal digit and no trailing zero, so
                    // a whole sum of 2.0 prints as 2; it is used only on sums already judged
                    // whole.
                    DecimalFormat df = new DecimalFormat("#.#");
                    //Matriz A
                    String sNum_a11 = et_a11.getText().toString();
                    String sNum_a12 = et_a12.getText().toString();
                    String sNum_a13 = et_a13.getText().toString();
                    String sNum_a21 = et_a21.getText().toString();
                    String sNum_a22 = et_a22.getText().toString();
                    String sNum_a23 = et_a23.getText().toString();
                    String sNum_a31 = et_a31.getText().toString();
                    String sNum_a32 = et_a32.getText().toString();
                    String sNum_a33 = et_a33.getText().toString();
                    String sNum_a41 = et_a41.getText().toString();
                    String sNum_a42 = et_a42.getText().toString();
                    String sNum_a43 = et_a43.getText().toString();

                    //Matriz B
                    String sNum_b11 = et_b11.getText().toString();
                    // B fields are read in the same order as A. Reading order does not affect the
                    // results; parse order only decides which bad cell throws first, and the
                    // message is the same for every cell.
                    String sNum_b12 = et_b12.getText().toString();
                    String sNum_b13 = et_b13.getText().toString();
                    String sNum_b21 = et_b21.getText().toString();
                    String sNum_b22 = et_b22.getText().toString();
                    String sNum_b23 = et_b23.getText().toString();
                    String sNum_b31 = et_b31.getText().toString();
                    String sNum_b32 = et_b32.getText().toString();
                    String sNum_b33 = et_b33.getText().toString();
                    String sNum_b41 = et_b41.getText().toString();
                    String sNum_b42 = et_b42.getText().toString();
                    String sNum_b43 = et_b43.getText().toString();

                    //Verificar si son fracc y almacenar números en numerador y denominador
                    //Si son decimales los convierte en fracción
                    //Si son enteros, les asigna 1 al denominador
                    if (sNum_a11.contains("/")) {
                        // The slash test comes before the point test, so 1.5/2 takes this path and
                        // fails when the text 1.5 is parsed as a long, instead of being read as a
                        // decimal.
                        int i = sNum_a11.indexOf("/");
                        String sNum = sNum_a11.substring(0, i);
                        // Everything after the first slash is the denominator: 3/4 gives 3 and 4,
                        // -3/4 gives -3 and 4, and 3/-4 gives 3 and -4. The sign stays where it
                        // was typed and is settled only after the sum.
                        String sDen = sNum_a11.substring(sNum_a11.indexOf("/") + 1);
                        // The fraction is stored as typed, so 2/4 stays 2 over 4; only the sum is
                        // ever reduced.
                        num_a11 = Long.parseLong(sNum);
                        den_a11 = Long.parseLong(sDen);
                    } else if (sNum_a11.contains(".")) {
                        // A decimal is turned into a fraction by finding the smallest whole
                        // multiplier that makes it integral. For 0.25 the loop tries 2 giving 0.5,
                        // 3 giving 0.75, then 4 giving 1.0, and stores 1 over 4. The product is a
                        // float, so the test and the stored numerator follow the float value of
                        // the input rather than its text.
                        float num_fr;
                        //Convierto el String a float
                        num_fr = Float.parseFloat(sNum_a11);
                        //bucle que incrementa denFr en 1 hasta que la multiplicación da entero
                        do {
                            // Since 2 is always the first divisor tried, a whole decimal such as
                            // 3.0 is stored as 6 over 2, not 3 over 1; the sum is unaffected
                            // because it is reduced later. The second loop condition ends the
                            // search once denFr can no longer grow, so the loop always finishes.
                            denFr++;
                        } while ((denFr * num_fr) != Math.rint(denFr * num_fr) && denFr + 1 != denFr);
                        //redondeo y asigno a numerador y denominadores
                        num_a11 = Math.round((double) (num_fr * denFr));
                        // Math.round on the float gives an int that widens to long; denFr already
                        // holds a whole number, so only the type changes. It is never below 2
                        // here, which is why only the fraction path can reach the zero test.
                        den_a11 = Math.round(denFr);
                        //reseteo denFr
                        denFr = 1;
                    } else {
                        // Plain integers get denominator 1. Any stray character makes parseLong
                        // throw, which abandons the whole calculation through the catch below.
                        num_a11 = Long.parseLong(sNum_a11);
                        den_a11 = 1;
                    }

                    if (sNum_a12.contains("/")) {
                        // contains has already shown that a slash exists, so indexOf never returns
                        // -1 here and substring never gets a negative end.
                        int i = sNum_a12.indexOf("/");
                        String sNum = sNum_a12.substring(0, i);
                        // The second indexOf call returns the same position as i, so the
                        // denominator text starts just after the first slash.
                        String sDen = sNum_a12.substring(sNum_a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(sNum);
                        den_a12 = Long.parseLong(sDen);
                    } else if (sNum_a12.contains(".")) {
                        float num_fr;
                        num_fr = Float.parseFloat(sNum_a12);
                        do {
                            denFr++;
                        } while ((denFr * num_fr) != Math.rint(denFr * num_fr) && denFr + 1 != denFr);
                        // A negative decimal keeps its sign in the numerator: -0.5 stops at
                        // divisor 2 with -1.0 and is stored as -1 over 2.
                        num_a12 = Math.round((double) (num_fr * denFr));
                        den_a12 = Math.round(denFr);
                        // Without this reset the next decimal cell would resume from the last
                        // divisor. 0.5 read after 0.25 would start at 5, stop at 6 and be stored
                        // as 3 over 6, equal in value but no longer in its smallest form.
                        denFr = 1;
                    } else {
                        // An integer cell never touches denFr, so the decimal cells on either side
                        // of it still start from 1.
                        num_a12 = Long.parseLong(sNum_a12);
                        den_a12 = 1;
                    }

                    if (sNum_a13.contains("/")) {
                        int i = sNum_a13.indexOf("/");
                        String sNum = sNum_a13.substring(0, i);
                        // Because the split is at the first slash, 7/ leaves empty denominator
                        // text and /4 leaves empty numerator text. Either makes parseLong throw,
                        // so a half-typed fraction is reported as a missing value, not as a zero
                        // denominator.
                        String sDen = sNum_a13.substring(sNum_a13.indexOf("/") + 1);
                        num_a13 = Long.parseLong(sNum);
                        den_a13 = Long.parseLong(sDen);
                    } else if (sNum_a13.contains(".")) {
                        float num_fr;
                        num_fr = Float.parseFloat(sNum_a13);
                        do {
                            denFr++;
                        } while ((denFr * num_fr) != Math.rint(denFr * num_fr) && denFr + 1 != denFr);
                        num_a13 = Math.round((double) (num_fr * denFr));
                        den_a13 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a13 = Long.parseLong(sNum_a13);
                        den_a13 = 1;
                    }

                    if (sNum_a21.contains("/")) {
                        int i = sNum_a21.indexOf("/");
                        String sNum = sNum_a21.substring(0, i);
                        String sDen = sNum_a21.substring(sNum_a21.indexOf("/") + 1);
                        // A zero numerator is allowed: 0/5 stored here and 2/3 in B give r21 = 0*3
                        // + 5*2 = 10 over d21 = 15, which later reduces to 2/3.
                        num_a21 = Long.parseLong(sNum);
                        den_a21 = Long.parseLong(sDen);
                    } else if (sNum_a21.contains(".")) {
                        float num_fr;
                        num_fr = Float.parseFloat(sNum_a21);
                        do {
                            // denFr is a field, not a local, so every decimal block in the handler
                            // shares it and depends on the reset at the end of the block before.
                            denFr++;
                        } while ((denFr * num_fr) != Math.rint(denFr * num_fr) && denFr + 1 != denFr);
                        num_a21 = Math.round((double) (num_fr * denFr));
                        den_a21 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        // parseLong does not trim spaces, so text with a leading or trailing space
                        // fails here and is reported as a missing value.
                        num_a21 = Long.parseLong(sNum_a21);
                        den_a21 = 1;
                    }

                    if (sNum_a22.contains("/")) {
                        int i = sNum_a22.indexOf("/");
                        String sNum = sNum_a22.substring(0, i);
                        String sDen = sNum_a22.substring(sNum_a22.indexOf("/") + 1);
                        num_a22 = Long.parseLong(sNum);
                        den_a22 = Long.parseLong(sDen);
                    } else if (sNum_a22.contains(".")) {
                        float num_fr;
                        // Float.parseFloat also accepts .5 and 5., and both contain a point, so
                        // they land here; .5 becomes 1 over 2 and 5. becomes 10 over 2.
                        num_fr = Float.parseFloat(sNum_a22);
                        do {
                            denFr++;
                        } while ((denFr * num_fr) != Math.rint(denFr * num_fr) && denFr + 1 != denFr);
                        num_a22 = Math.round((double) (num_fr * denFr));
                        den_a22 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a22 = Long.parseLong(sNum_a22);
                        den_a22 = 1;
                    }

                    if (sNum_a23.contains("/")) {
                        int i = sNum_a23.indexOf("/");
                        String sNum = sNum_a23.substring(0, i);
                        String sDen = sNum_a23.substring(sNum_a23.indexOf("/") + 1);
                        num_a23 = Long.parseLong(sNum);
                        // A negative denominator such as 1/-3 passes the zero test and is carried
                        // into the sum as typed; the reduction step later moves its sign onto the
                        // numerator.
                        den_a23 = Long.parseLong(sDen);
                    } else if (sNum_a23.contains(".")) {
                        float num_fr;
                        num_fr = Float.parseFloat(sNum_a23);
                        do {
                            denFr++;
                        } while ((denFr * num_fr) != Math.rint(denFr * num_fr) && denFr + 1 != denFr);
                        num_a23 = Math.round((double) (num_fr * denFr));
                        den_a23 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a23 = Long.parseLong(sNum_a23);
                        den_a23 = 1;
                    }

                    if (sNum_a31.contains("/")) {
                        int i = sNum_a31.indexOf("/");
                        String sNum = sNum_a31.substring(0, i);
                        String sDen = sNum_a31.substring(sNum_a31.indexOf("/") + 1);
                        num_a31 = Long.parseLong(sNum);
                        den_a31 = Long.parseLong(sDen);
                    } else if (sNum_a31.contains(".")) {
                        float num_fr;
                        num_fr = Float.parseFloat(sNum_a31);
                        do {
                            denFr++;
                        } while ((denFr * num_fr) != Math.rint(denFr * num_fr) && denFr + 1 != denFr);
                        // 0.75 tries 2 giving 1.5, 3 giving 2.25, then 4 giving 3.0, and is stored
                        // as 3 over 4.
                        num_a31 = Math.round((double) (num_fr * denFr));
                        den_a31 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a31 = Long.parseLong(sNum_a31);
                        den_a31 = 1;
                    }

                    if (sNum_a32.contains("/")) {
                        int i = sNum_a32.indexOf("/");
                        String sNum = sNum_a32.substring(0, i);
                        String sDen = sNum_a32.substring(sNum_a32.indexOf("/") + 1);
                        num_a32 = Long.parseLong(sNum);
                        den_a32 = Long.parseLong(sDen);
                    } else if (sNum_a32.contains(".")) {
                        float num_fr;
                        num_fr = Float.parseFloat(sNum_a32);
                        do {
                            denFr++;
                        } while ((denFr * num_fr) != Math.rint(denFr * num_fr) && denFr + 1 != denFr);
                        // 1.5 stops at the first trial, 2 giving 3.0, and is stored as 3 over 2.
                        num_a32 = Math.round((double) (num_fr * denFr));
                        den_a32 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a32 = Long.parseLong(sNum_a32);
                        den_a32 = 1;
                    }

                    if (sNum_a33.contains("/")) {
                        int i = sNum_a33.indexOf("/");
                        String sNum = sNum_a33.substring(0, i);
                        String sDen = sNum_a33.substring(sNum_a33.indexOf("/") + 1);
                        num_a33 = Long.parseLong(sNum);
                        den_a33 = Long.parseLong(sDen);
                    } else if (sNum_a33.contains(".")) {
                        float num_fr;
                        num_fr = Float.parseFloat(sNum_a33);
                        do {
                            denFr++;
                        } while ((denFr * num_fr) != Math.rint(denFr * num_fr) && denFr + 1 != denFr);
                        // -2.25 tries 2 giving -4.5, 3 giving -6.75, then 4 giving -9.0, and is
                        // stored as -9 over 4.
                        num_a33 = Math.round((double) (num_fr * denFr));
                        den_a33 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a33 = Long.parseLong(sNum_a33);
                        den_a33 = 1;
                    }

                    if (sNum_a41.contains("/")) {
                        int i = sNum_a41.indexOf("/");
                        String sNum = sNum_a41.substring(0, i);
                        String sDen = sNum_a41.substring(sNum_a41.indexOf("/") + 1);
                        num_a41 = Long.parseLong(sNum);
                        den_a41 = Long.parseLong(sDen);
                    } else if (sNum_a41.contains(".")) {
                        float num_fr;
                        num_fr = Float.parseFloat(sNum_a41);
                        do {
                            denFr++;
                        } while ((denFr * num_fr) != Math.rint(denFr * num_fr) && denFr + 1 != denFr);
                        // 0.125 needs seven trials, 2 through 8, before 8 gives 1.0, and is stored
                        // as 1 over 8; the number of trials is always the final divisor minus one.
                        num_a41 = Math.round((double) (num_fr * denFr));
                        den_a41 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a41 = Long.parseLong(sNum_a41);
                        den_a41 = 1;
                    }

                    if (sNum_a42.contains("/")) {
                        int i = sNum_a42.indexOf("/");
                        String sNum = sNum_a42.substring(0, i);
                        String sDen = sNum_a42.substring(sNum_a42.indexOf("/") + 1);
                        num_a42 = Long.parseLong(sNum);
                        den_a42 = Long.parseLong(sDen);
                    } else if (sNum_a42.contains(".")) {
                        float num_fr;
                        num_fr = Float.parseFloat(sNum_a42);
                        do {
                            denFr++;
                        } while ((denFr * num_fr) != Math.rint(denFr * num_fr) && denFr + 1 != denFr);
                        // 2.5 stops at 2 with 5.0 and is stored as 5 over 2.
                        num_a42 = Math.round((double) (num_fr * denFr));
                        den_a42 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a42 = Long.parseLong(sNum_a42);
                        den_a42 = 1;
                    }

                    if (sNum_a43.contains("/")) {
                        int i = sNum_a43.indexOf("/");
                        String sNum = sNum_a43.substring(0, i);
                        String sDen = sNum_a43.substring(sNum_a43.indexOf("/") + 1);
                        // Parsing rejects only parts that do not fit in one long; parts that fit
                        // can still exceed the long range once they are cross multiplied with the
                        // other matrix's values.
                        num_a43 = Long.parseLong(sNum);
                        den_a43 = Long.parseLong(sDen);
                    } else if (sNum_a43.contains(".")) {
                        float num_fr;
                        num_fr = Float.parseFloat(sNum_a43);
                        do {
                            denFr++;
                        } while ((denFr * num_fr) != Math.rint(denFr * num_fr) && denFr + 1 != denFr);
                        num_a43 = Math.round((double) (num_fr * denFr));
                        den_a43 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a43 = Long.parseLong(sNum_a43);
                        den_a43 = 1;
                    }

                    // Matrix B cells go through the same three-way test into num_bXY and den_bXY,
                    // and nothing here depends on what the cells of A held.
                    if (sNum_b11.contains("/")) {
                        int i = sNum_b11.indexOf("/");
                        String sNum = sNum_b11.substring(0, i);
                        String sDen = sNum_b11.substring(sNum_b11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(sNum);
                        den_b11 = Long.parseLong(sDen);
                    } else if (sNum_b11.contains(".")) {
                        float num_fr;
                        num_fr = Float.parseFloat(sNum_b11);
                        do {
                            denFr++;
                        } while ((denFr * num_fr) != Math.rint(denFr * num_fr) && denFr + 1 != denFr);
                        num_b11 = Math.round((double) (num_fr * denFr));
                        den_b11 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        // parseLong accepts a leading minus or plus sign, so -7 is stored as -7
                        // over 1 and +7 as 7 over 1.
                        num_b11 = Long.parseLong(sNum_b11);
                        den_b11 = 1;
                    }

                    if (sNum_b12.contains("/")) {
                        int i = sNum_b12.indexOf("/");
                        String sNum = sNum_b12.substring(0, i);
                        String sDen = sNum_b12.substring(sNum_b12.indexOf("/") + 1);
                        num_b12 = Long.parseLong(sNum);
                        den_b12 = Long.parseLong(sDen);
                    } else if (sNum_b12.contains(".")) {
                        float num_fr;
                        num_fr = Float.parseFloat(sNum_b12);
                        do {
                            denFr++;
                        } while ((denFr * num_fr) != Math.rint(denFr * num_fr) && denFr + 1 != denFr);
                        num_b12 = Math.round((double) (num_fr * denFr));
                        den_b12 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b12 = Long.parseLong(sNum_b12);
                        den_b12 = 1;
                    }

                    if (sNum_b13.contains("/")) {
                        int i = sNum_b13.indexOf("/");
                        String sNum = sNum_b13.substring(0, i);
                        String sDen = sNum_b13.substring(sNum_b13.indexOf("/") + 1);
                        // Numbers outside the long range, such as a twenty-digit integer on either
                        // side of the slash, make parseLong throw and are reported as missing
                        // values.
                        num_b13 = Long.parseLong(sNum);
                        den_b13 = Long.parseLong(sDen);
                    } else if (sNum_b13.contains(".")) {
                        float num_fr;
                        num_fr = Float.parseFloat(sNum_b13);
                        do {
                            denFr++;
                        } while ((denFr * num_fr) != Math.rint(denFr * num_fr) && denFr + 1 != denFr);
                        num_b13 = Math.round((double) (num_fr * denFr));
                        den_b13 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b13 = Long.parseLong(sNum_b13);
                        den_b13 = 1;
                    }

                    if (sNum_b21.contains("/")) {
                        int i = sNum_b21.indexOf("/");
                        String sNum = sNum_b21.substring(0, i);
                        String sDen = sNum_b21.substring(sNum_b21.indexOf("/") + 1);
                        num_b21 = Long.parseLong(sNum);
                        den_b21 = Long.parseLong(sDen);
                    } else if (sNum_b21.contains(".")) {
                        float num_fr;
                        num_fr = Float.parseFloat(sNum_b21);
                        do {
                            denFr++;
                        } while ((denFr * num_fr) != Math.rint(denFr * num_fr) && denFr + 1 != denFr);
                        // -0.75 tries 2 giving -1.5, 3 giving -2.25, then 4 giving -3.0, and is
                        // stored as -3 over 4.
                        num_b21 = Math.round((double) (num_fr * denFr));
                        den_b21 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b21 = Long.parseLong(sNum_b21);
                        den_b21 = 1;
                    }

                    if (sNum_b22.contains("/")) {
                        int i = sNum_b22.indexOf("/");
                        String sNum = sNum_b22.substring(0, i);
                        String sDen = sNum_b22.substring(sNum_b22.indexOf("/") + 1);
                        num_b22 = Long.parseLong(sNum);
                        den_b22 = Long.parseLong(sDen);
                    } else if (sNum_b22.contains(".")) {
                        float num_fr;
                        num_fr = Float.parseFloat(sNum_b22);
                        do {
                            denFr++;
                        } while ((denFr * num_fr) != Math.rint(denFr * num_fr) && denFr + 1 != denFr);
                        // When the loop ends because denFr stopped growing, the product need not
                        // be whole, and Math.round picks the nearest long for the numerator.
                        num_b22 = Math.round((double) (num_fr * denFr));
                        den_b22 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        // A whole number in B against 1/3 in A gives r22 = 1*1 + 3*5 = 16 over d22
                        // = 3 for an entry of 5, which is later shown as 16/3.
                        num_b22 = Long.parseLong(sNum_b22);
                        den_b22 = 1;
                    }

                    if (sNum_b23.contains("/")) {
                        int i = sNum_b23.indexOf("/");
                        String sNum = sNum_b23.substring(0, i);
                        String sDen = sNum_b23.substring(sNum_b23.indexOf("/") + 1);
                        num_b23 = Long.parseLong(sNum);
                        den_b23 = Long.parseLong(sDen);
                    } else if (sNum_b23.contains(".")) {
                        float num_fr;
                        num_fr = Float.parseFloat(sNum_b23);
                        do {
                            denFr++;
                        } while ((denFr * num_fr) != Math.rint(denFr * num_fr) && denFr + 1 != denFr);
                        num_b23 = Math.round((double) (num_fr * denFr));
                        den_b23 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b23 = Long.parseLong(sNum_b23);
                        den_b23 = 1;
                    }

                    if (sNum_b31.contains("/")) {
                        int i = sNum_b31.indexOf("/");
                        String sNum = sNum_b31.substring(0, i);
                        String sDen = sNum_b31.substring(sNum_b31.indexOf("/") + 1);
                        num_b31 = Long.parseLong(sNum);
                        den_b31 = Long.parseLong(sDen);
                    } else if (sNum_b31.contains(".")) {
                        float num_fr;
                        num_fr = Float.parseFloat(sNum_b31);
                        do {
                            denFr++;
                        } while ((denFr * num_fr) != Math.rint(denFr * num_fr) && denFr + 1 != denFr);
                        // 0.0625 needs trials 2 through 16 and is stored as 1 over 16.
                        num_b31 = Math.round((double) (num_fr * denFr));
                        den_b31 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b31 = Long.parseLong(sNum_b31);
                        den_b31 = 1;
                    }

                    if (sNum_b32.contains("/")) {
                        int i = sNum_b32.indexOf("/");
                        String sNum = sNum_b32.substring(0, i);
                        String sDen = sNum_b32.substring(sNum_b32.indexOf("/") + 1);
                        num_b32 = Long.parseLong(sNum);
                        den_b32 = Long.parseLong(sDen);
                    } else if (sNum_b32.contains(".")) {
                        float num_fr;
                        num_fr = Float.parseFloat(sNum_b32);
                        do {
                            denFr++;
                        } while ((denFr * num_fr) != Math.rint(denFr * num_fr) && denFr + 1 != denFr);
                        // 10.5 stops at 2 with 21.0 and is stored as 21 over 2.
                        num_b32 = Math.round((double) (num_fr * denFr));
                        den_b32 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b32 = Long.parseLong(sNum_b32);
                        den_b32 = 1;
                    }

                    if (sNum_b33.contains("/")) {
                        int i = sNum_b33.indexOf("/");
                        String sNum = sNum_b33.substring(0, i);
                        String sDen = sNum_b33.substring(sNum_b33.indexOf("/") + 1);
                        // A negative numerator and a negative denominator, as in -2/-3, are both
                        // kept as typed; the sum's sign cases later remove the pair of minus
                        // signs.
                        num_b33 = Long.parseLong(sNum);
                        den_b33 = Long.parseLong(sDen);
                    } else if (sNum_b33.contains(".")) {
                        float num_fr;
                        num_fr = Float.parseFloat(sNum_b33);
                        do {
                            denFr++;
                        } while ((denFr * num_fr) != Math.rint(denFr * num_fr) && denFr + 1 != denFr);
                        num_b33 = Math.round((double) (num_fr * denFr));
                        den_b33 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b33 = Long.parseLong(sNum_b33);
                        den_b33 = 1;
                    }

                    if (sNum_b41.contains("/")) {
                        int i = sNum_b41.indexOf("/");
                        String sNum = sNum_b41.substring(0, i);
                        String sDen = sNum_b41.substring(sNum_b41.indexOf("/") + 1);
                        num_b41 = Long.parseLong(sNum);
                        den_b41 = Long.parseLong(sDen);
                    } else if (sNum_b41.contains(".")) {
                        float num_fr;
                        num_fr = Float.parseFloat(sNum_b41);
                        do {
                            denFr++;
                        } while ((denFr * num_fr) != Math.rint(denFr * num_fr) && denFr + 1 != denFr);
                        num_b41 = Math.round((double) (num_fr * denFr));
                        den_b41 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b41 = Long.parseLong(sNum_b41);
                        den_b41 = 1;
                    }

                    if (sNum_b42.contains("/")) {
                        int i = sNum_b42.indexOf("/");
                        String sNum = sNum_b42.substring(0, i);
                        String sDen = sNum_b42.substring(sNum_b42.indexOf("/") + 1);
                        num_b42 = Long.parseLong(sNum);
                        den_b42 = Long.parseLong(sDen);
                    } else if (sNum_b42.contains(".")) {
                        float num_fr;
                        num_fr = Float.parseFloat(sNum_b42);
                        do {
                            denFr++;
                        } while ((denFr * num_fr) != Math.rint(denFr * num_fr) && denFr + 1 != denFr);
                        num_b42 = Math.round((double) (num_fr * denFr));
                        den_b42 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b42 = Long.parseLong(sNum_b42);
                        den_b42 = 1;
                    }

                    if (sNum_b43.contains("/")) {
                        int i = sNum_b43.indexOf("/");
                        String sNum = sNum_b43.substring(0, i);
                        String sDen = sNum_b43.substring(sNum_b43.indexOf("/") + 1);
                        num_b43 = Long.parseLong(sNum);
                        den_b43 = Long.parseLong(sDen);
                    } else if (sNum_b43.contains(".")) {
                        float num_fr;
                        num_fr = Float.parseFloat(sNum_b43);
                        do {
                            denFr++;
                        } while ((denFr * num_fr) != Math.rint(denFr * num_fr) && denFr + 1 != denFr);
                        num_b43 = Math.round((double) (num_fr * denFr));
                        den_b43 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        // Once this last cell parses, every numerator and denominator for this
                        // click is set, and only then is any of them checked or summed.
                        num_b43 = Long.parseLong(sNum_b43);
                        den_b43 = 1;
                    }

                    // Only the fraction path can leave a zero here, as with 3/0. Testing all 24
                    // before any sum keeps every later product and division free of a zero input
                    // denominator, and the return skips navigation while the typed values stay on
                    // screen.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a21 == 0
                            || den_a22 == 0 || den_a23 == 0 || den_a31 == 0 || den_a32 == 0
                            || den_a33 == 0 || den_a41 == 0 || den_a42 == 0 || den_a43 == 0
                            || den_b11 == 0 || den_b12 == 0 || den_b13 == 0 || den_b21 == 0
                            || den_b22 == 0 || den_b23 == 0 || den_b31 == 0 || den_b32 == 0
                            || den_b33 == 0 || den_b41 == 0 || den_b42 == 0 || den_b43 == 0) {
                        // This message differs from the parse failure's, so an explicit zero
                        // denominator can be told apart from an empty or malformed entry.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Leaving onClick here drops the Bundle unused, and the fields keep the
                        // values just parsed until the next click replaces them.
                        return;
                    }

                    //Suma de fracciones: numerador y denominador común de cada elemento
                    long A = num_a11 * den_b11, B;
                    B = den_a11*num_b11;
                    // Fractions are added by cross multiplication with no search for a common
                    // denominator: 1/2 plus 1/3 gives r11 = 1*3 + 2*1 = 5 over d11 = 2*3 = 6.
                    // Nothing is reduced at this stage.
                    r11 = A + B;
                    // d11 is negative when exactly one input denominator is. Every product here is
                    // plain long arithmetic, which wraps without an exception if the true value
                    // exceeds the long range.
                    long d11 = den_a11 * den_b11;
                    long d12 = 0;
                    // A and B are scratch values reused by every cell. Each group overwrites both
                    // before forming its sum, so the groups do not depend on one another.
                    A = num_a12 * den_b12;
                    B = den_a12 * num_b12;
                    r12 = A + B;
                    // d12 is declared as 0 a line earlier, but this assignment always runs before
                    // d12 is read.
                    d12 = den_a12 * den_b12;
                    A = num_a13 * den_b13;
                    B = den_a13 * num_b13;
                    r13 = A + B;
                    long d13 = den_a13 * den_b13;
                    A = num_a21 * den_b21;
                    B = den_a21 * num_b21;
                    // With integers both denominators are 1: 4 plus -7 gives r21 = 4*1 + 1*(-7) =
                    // -3 over d21 = 1.
                    r21 = A + B;
                    long d21 = den_a21 * den_b21;
                    A = num_a22 * den_b22;
                    B = den_a22 * num_b22;
                    // Opposite values cancel: 1/2 plus -1/2 gives r22 = 1*2 + 2*(-1) = 0 over d22
                    // = 4, which the whole-number test later prints as 0.
                    r22 = A + B;
                    long d22 = den_a22 * den_b22;
                    A = num_a23 * den_b23;
                    B = den_a23 * num_b23;
                    // Equal denominators are still multiplied together, so 1/4 plus 1/4 gives r23
                    // = 1*4 + 4*1 = 8 over d23 = 16 rather than 2 over 4; reduction later brings
                    // it to 1/2.
                    r23 = A + B;
                    long d23 = den_a23 * den_b23;
                    A = num_a31 * den_b31;
                    B = den_a31 * num_b31;
                    r31 = A + B;
                    long d31 = den_a31 * den_b31;
                    A = num_a32 * den_b32;
                    B = den_a32 * num_b32;
                    // A negative denominator flows straight into the products: 1/-3 plus 1/2 gives
                    // r32 = 1*2 + (-3)*1 = -1 over d32 = -6, which the both-negative case later
                    // turns into 1/6.
                    r32 = A + B;
                    long d32 = den_a32 * den_b32;
                    A = num_a33 * den_b33;
                    B = den_a33 * num_b33;
                    r33 = A + B;
                    long d33 = den_a33 * den_b33;
                    A = num_a41 * den_b41;
                    B = den_a41 * num_b41;
                    // Mixed forms combine the same way: 0.5, stored as 1/2, plus 2/3 gives r41 =
                    // 1*3 + 2*2 = 7 over d41 = 6.
                    r41 = A + B;
                    long d41 = den_a41 * den_b41;
                    A = num_a42 * den_b42;
                    B = den_a42 * num_b42;
                    r42 = A + B;
                    long d42 = den_a42 * den_b42;
                    A = num_a43 * den_b43;
                    B = den_a43 * num_b43;
                    r43 = A + B;
                    // Each rXY and dXY pair is read only by the result block for the same cell, so
                    // the twelve groups could be reordered without changing any output.
                    long d43 = den_a43 * den_b43;


                    // The double quotient is used only to decide whether the sum is a whole number.
                    // The exact fraction shown to the user is built from the long pair r11 and
                    // d11.
                    double R11 = (double) r11 / d11;
                    // Double division never throws. A zero sum gives 0.0, which counts as whole,
                    // so the reduction branches only see non-zero numerators, and with a non-zero
                    // denominator Euclid's loop starts with b above zero.
                    double R12 = (double) r12 / d12;
                    double R13 = (double) r13 / d13;
                    double R21 = (double) r21 / d21;
                    double R22 = (double) r22 / d22;
                    double R23 = (double) r23 / d23;
                    double R31 = (double) r31 / d31;
                    // For the 1/-3 plus 1/2 example, R32 is -1 divided by -6, about 0.167, so that
                    // cell goes to the reduction branches.
                    double R32 = (double) r32 / d32;
                    double R33 = (double) r33 / d33;
                    double R41 = (double) r41 / d41;
                    double R42 = (double) r42 / d42;
                    double R43 = (double) r43 / d43;


                    //Se asignan los valores
                    if (R11 == Math.round(R11)) {
                        // Math.round returns a long that is compared back as a double: r11 = 6
                        // over d11 = 3 gives 2.0, which equals 2, so the cell is stored as 2 with
                        // no slash.
                        bundle.putString("r11", df.format(R11));
                    } else {
                        //deja números positivos
                        if (r11 > 0 && d11 > 0) {
                            // Euclid's algorithm on the magnitudes: for r11 = 10 and d11 = 4, a =
                            // 10 and b = 4. The first pass sets res = 4, b = 2, a = 4 and the
                            // second sets res = 2, b = 0, so res = 2 and the text becomes 5/2.
                            a = Math.max(r11, d11);
                            b = Math.min(r11, d11);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // Both divisions are exact because res divides each value, so integer
                            // division loses nothing.
                            numR11 = String.valueOf(r11 / res);
                            denR11 = String.valueOf(d11 / res);
                        } else if (r11 < 0 && d11 < 0) {
                            // With both values negative, the search runs on their magnitudes and
                            // the division by -res flips both signs: r11 = -10 over d11 = -4
                            // becomes 5/2.
                            a = Math.max(-r11, -d11);
                            b = Math.min(-r11, -d11);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(r11 / -res);
                            denR11 = String.valueOf(d11 / -res);

                        } else if (r11 > 0 && d11 < 0) {
                            // A negative denominator moves its sign to the numerator: r11 = 10
                            // over d11 = -4, divided by -2, becomes -5/2.
                            a = Math.max(r11, -d11);
                            b = Math.min(r11, -d11);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(r11 / -res);
                            denR11 = String.valueOf(d11 / -res);

                        } else if (r11 < 0 && d11 > 0) {
                            // The numerator already carries the sign, so the positive divisor
                            // keeps it there: r11 = -9 over d11 = 6, with divisor 3, becomes -3/2.
                            a = Math.max(-r11, d11);
                            b = Math.min(-r11, d11);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(r11 / res);
                            denR11 = String.valueOf(d11 / res);

                        }
                        // The four sign cases cover every pair of non-zero values, and each leaves
                        // the denominator positive, so any minus sign in the joined text sits in
                        // front of the numerator.
                        bundle.putString("r11", (numR11 + "/" + denR11));
                    }
                    if (R12 == Math.round(R12)) {
                        bundle.putString("r12", df.format(R12));
                    } else {
                        //deja números positivos
                        if (r12 > 0 && d12 > 0) {
                            // A sum with no common factor keeps its form: r12 = 5 over d12 = 6
                            // gives a = 6, b = 5, then res = 5, b = 1, then res = 1, b = 0, so the
                            // text stays 5/6.
                            a = Math.max(r12, d12);
                            b = Math.min(r12, d12);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(r12 / res);
                            denR12 = String.valueOf(d12 / res);
                        } else if (r12 < 0 && d12 < 0) {
                            a = Math.max(-r12, -d12);
                            b = Math.min(-r12, -d12);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // r12 = -6 over d12 = -4 searches 6 and 4, ends with res = 2, and
                            // dividing by -2 gives 3/2.
                            numR12 = String.valueOf(r12 / -res);
                            denR12 = String.valueOf(d12 / -res);

                        } else if (r12 > 0 && d12 < 0) {
                            a = Math.max(r12, -d12);
                            b = Math.min(r12, -d12);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // r12 = 3 over d12 = -9 searches 9 and 3, ends on the first pass with
                            // res = 3, and dividing by -3 gives -1/3.
                            numR12 = String.valueOf(r12 / -res);
                            denR12 = String.valueOf(d12 / -res);

                        } else if (r12 < 0 && d12 > 0) {
                            a = Math.max(-r12, d12);
                            b = Math.min(-r12, d12);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(r12 / res);
                            denR12 = String.valueOf(d12 / res);

                        }
                        bundle.putString("r12", (numR12 + "/" + denR12));
                    }
                    // Sums that reduce to a whole number are detected by this comparison before
                    // any reduction, so Euclid's loop here only runs for sums whose quotient has a
                    // fractional part.
                    if (R13 == Math.round(R13)) {
                        bundle.putString("r13", df.format(R13));
                    } else {
                        //deja números positivos
                        if (r13 > 0 && d13 > 0) {
                            a = Math.max(r13, d13);
                            b = Math.min(r13, d13);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR13 = String.valueOf(r13 / res);
                            denR13 = String.valueOf(d13 / res);
                        } else if (r13 < 0 && d13 < 0) {
                            a = Math.max(-r13, -d13);
                            b = Math.min(-r13, -d13);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR13 = String.valueOf(r13 / -res);
                            denR13 = String.valueOf(d13 / -res);

                        } else if (r13 > 0 && d13 < 0) {
                            a = Math.max(r13, -d13);
                            b = Math.min(r13, -d13);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // The extra parentheses change nothing; this is the same division by
                            // -res as in the first row's block.
                            numR13 = String.valueOf((r13 / -res));
                            denR13 = String.valueOf((d13 / -res));

                        } else if (r13 < 0 && d13 > 0) {
                            a = Math.max(-r13, d13);
                            b = Math.min(-r13, d13);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR13 = String.valueOf((r13 / res));
                            denR13 = String.valueOf((d13 / res));

                        }
                        bundle.putString("r13", (numR13 + "/" + denR13));
                    }
                    if (R21 == Math.round(R21)) {
                        bundle.putString("r21", df.format(R21));
                    } else {
                        //deja números positivos
                        if (r21 > 0 && d21 > 0) {
                            a = Math.max(r21, d21);
                            b = Math.min(r21, d21);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(r21 / res);
                            denR21 = String.valueOf(d21 / res);
                        } else if (r21 < 0 && d21 < 0) {
                            a = Math.max(-r21, -d21);
                            b = Math.min(-r21, -d21);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(r21 / -res);
                            denR21 = String.valueOf(d21 / -res);

                        } else if (r21 > 0 && d21 < 0) {
                            a = Math.max(r21, -d21);
                            b = Math.min(r21, -d21);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf((r21 / -res));
                            denR21 = String.valueOf((d21 / -res));

                        } else if (r21 < 0 && d21 > 0) {
                            // 1/2 plus -3 gives r21 = 1*1 + 2*(-3) = -5 over d21 = 2. The search
                            // on 5 and 2 goes res = 2, b = 1, then res = 1, b = 0, so the cell
                            // reads -5/2.
                            a = Math.max(-r21, d21);
                            b = Math.min(-r21, d21);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf((r21 / res));
                            denR21 = String.valueOf((d21 / res));

                        }
                        bundle.putString("r21", (numR21 + "/" + denR21));
                    }
                    // The cancelled sum from earlier, 0 over 4, gives R22 = 0.0, which equals its
                    // rounded value, so df prints 0 and this cell never runs the divisor search.
                    if (R22 == Math.round(R22)) {
                        bundle.putString("r22", df.format(R22));
                    } else {
                        //deja números positivos
                        if (r22 > 0 && d22 > 0) {
                            a = Math.max(r22, d22);
                            b = Math.min(r22, d22);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22 = String.valueOf(r22 / res);
                            denR22 = String.valueOf(d22 / res);
                        } else if (r22 < 0 && d22 < 0) {
                            a = Math.max(-r22, -d22);
                            b = Math.min(-r22, -d22);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22 = String.valueOf((r22 / -res));
                            denR22 = String.valueOf((d22 / -res));

                        } else if (r22 > 0 && d22 < 0) {
                            a = Math.max(r22, -d22);
                            b = Math.min(r22, -d22);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22 = String.valueOf((r22 / -res));
                            denR22 = String.valueOf((d22 / -res));

                        } else if (r22 < 0 && d22 > 0) {
                            // r22 = -8 over d22 = 12 searches a = 12, b = 8, then res = 8, b = 4,
                            // then res = 4, b = 0, and the cell reads -2/3.
                            a = Math.max(-r22, d22);
                            b = Math.min(-r22, d22);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22 = String.valueOf((r22 / res));
                            denR22 = String.valueOf((d22 / res));

                        }
                        bundle.putString("r22", (numR22 + "/" + denR22));
                    }
                    // A sum that is whole only after reduction is caught here first: 3/4 plus 1/4
                    // gives r23 = 16 over d23 = 16, R23 = 1.0, and the cell reads 1 without
                    // entering Euclid's loop.
                    if (R23 == Math.round(R23)) {
                        bundle.putString("r23", df.format(R23));
                    } else {
                        //deja números positivos
                        if (r23 > 0 && d23 > 0) {
                            a = Math.max(r23, d23);
                            b = Math.min(r23, d23);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR23 = String.valueOf(r23 / res);
                            denR23 = String.valueOf(d23 / res);
                        } else if (r23 < 0 && d23 < 0) {
                            a = Math.max(-r23, -d23);
                            b = Math.min(-r23, -d23);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR23 = String.valueOf((r23 / -res));
                            denR23 = String.valueOf((d23 / -res));

                        } else if (r23 > 0 && d23 < 0) {
                            a = Math.max(r23, -d23);
                            b = Math.min(r23, -d23);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR23 = String.valueOf((r23 / -res));
                            denR23 = String.valueOf((d23 / -res));

                        } else if (r23 < 0 && d23 > 0) {
                            a = Math.max(-r23, d23);
                            b = Math.min(-r23, d23);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR23 = String.valueOf((r23 / res));
                            denR23 = String.valueOf((d23 / res));

                        }
                        bundle.putString("r23", (numR23 + "/" + denR23));
                    }
                    if (R31 == Math.round(R31)) {
                        // Negative whole sums take this path too: -1/2 plus -1/2 gives r31 = -4
                        // over d31 = 4, so R31 = -1.0 and the cell reads -1.
                        bundle.putString("r31", df.format(R31));
                    } else {
                        //deja números positivos
                        if (r31 > 0 && d31 > 0) {
                            a = Math.max(r31, d31);
                            b = Math.min(r31, d31);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR31 = String.valueOf(r31 / res);
                            denR31 = String.valueOf(d31 / res);
                        } else if (r31 < 0 && d31 < 0) {
                            a = Math.max(-r31, -d31);
                            b = Math.min(-r31, -d31);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR31 = String.valueOf((r31 / -res));
                            denR31 = String.valueOf((d31 / -res));

                        } else if (r31 > 0 && d31 < 0) {
                            a = Math.max(r31, -d31);
                            b = Math.min(r31, -d31);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR31 = String.valueOf((r31 / -res));
                            denR31 = String.valueOf((d31 / -res));

                        } else if (r31 < 0 && d31 > 0) {
                            a = Math.max(-r31, d31);
                            b = Math.min(-r31, d31);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR31 = String.valueOf((r31 / res));
                            denR31 = String.valueOf((d31 / res));

                        }
                        bundle.putString("r31", (numR31 + "/" + denR31));
                    }
                    if (R32 == Math.round(R32)) {
                        bundle.putString("r32", df.format(R32));
                    } else {
                        //deja números positivos
                        if (r32 > 0 && d32 > 0) {
                            a = Math.max(r32, d32);
                            b = Math.min(r32, d32);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR32 = String.valueOf(r32 / res);
                            denR32 = String.valueOf(d32 / res);
                        } else if (r32 < 0 && d32 < 0) {
                            // The 1/-3 plus 1/2 example arrives here with r32 = -1 and d32 = -6.
                            // The search on 1 and 6 ends at once with res = 1, and dividing by -1
                            // gives 1/6.
                            a = Math.max(-r32, -d32);
                            b = Math.min(-r32, -d32);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR32 = String.valueOf((r32 / -res));
                            denR32 = String.valueOf((d32 / -res));

                        } else if (r32 > 0 && d32 < 0) {
                            a = Math.max(r32, -d32);
                            b = Math.min(r32, -d32);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR32 = String.valueOf((r32 / -res));
                            denR32 = String.valueOf((d32 / -res));

                        } else if (r32 < 0 && d32 > 0) {
                            a = Math.max(-r32, d32);
                            b = Math.min(-r32, d32);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR32 = String.valueOf((r32 / res));
                            denR32 = String.valueOf((d32 / res));

                        }
                        bundle.putString("r32", (numR32 + "/" + denR32));
                    }
                    if (R33 == Math.round(R33)) {
                        bundle.putString("r33", df.format(R33));
                    } else {
                        //deja números positivos
                        if (r33 > 0 && d33 > 0) {
                            // r33 = 35 over d33 = 21 starts with a = 35, b = 21; b then becomes
                            // 14, 7 and 0 over three passes, leaving res = 7 and the text 5/3.
                            a = Math.max(r33, d33);
                            b = Math.min(r33, d33);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR33 = String.valueOf(r33 / res);
                            denR33 = String.valueOf(d33 / res);
                        } else if (r33 < 0 && d33 < 0) {
                            a = Math.max(-r33, -d33);
                            b = Math.min(-r33, -d33);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR33 = String.valueOf((r33 / -res));
                            denR33 = String.valueOf((d33 / -res));

                        } else if (r33 > 0 && d33 < 0) {
                            a = Math.max(r33, -d33);
                            b = Math.min(r33, -d33);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // Negating the quotients gives the same pair as dividing by -res,
                            // since res divides both values exactly: r33 = 10 over d33 = -4 still
                            // becomes -5/2.
                            numR33 = String.valueOf(-(r33 / res));
                            denR33 = String.valueOf(-(d33 / res));

                        } else if (r33 < 0 && d33 > 0) {
                            a = Math.max(-r33, d33);
                            b = Math.min(-r33, d33);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR33 = String.valueOf((r33 / res));
                            denR33 = String.valueOf((d33 / res));

                        }
                        bundle.putString("r33", (numR33 + "/" + denR33));
                    }
                    // Continuing the mixed example, r41 = 7 over d41 = 6 shares no factor above 1,
                    // so Euclid ends with res = 1 and the cell reads 7/6.
                    if (R41 == Math.round(R41)) {
                        bundle.putString("r41", df.format(R41));
                    } else {
                        //deja números positivos
                        if (r41 > 0 && d41 > 0) {
                            a = Math.max(r41, d41);
                            b = Math.min(r41, d41);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR41 = String.valueOf(r41 / res);
                            denR41 = String.valueOf(d41 / res);
                        } else if (r41 < 0 && d41 < 0) {
                            a = Math.max(-r41, -d41);
                            b = Math.min(-r41, -d41);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR41 = String.valueOf((r41 / -res));
                            denR41 = String.valueOf((d41 / -res));

                        } else if (r41 > 0 && d41 < 0) {
                            a = Math.max(r41, -d41);
                            b = Math.min(r41, -d41);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR41 = String.valueOf((r41 / -res));
                            denR41 = String.valueOf((d41 / -res));

                        } else if (r41 < 0 && d41 > 0) {
                            a = Math.max(-r41, d41);
                            b = Math.min(-r41, d41);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR41 = String.valueOf((r41 / res));
                            denR41 = String.valueOf((d41 / res));

                        }
                        bundle.putString("r41", (numR41 + "/" + denR41));
                    }
                    // Two decimals, 0.5 as 1/2 and 0.25 as 1/4, give r42 = 6 over d42 = 8. The
                    // search goes res = 6, b = 2, then res = 2, b = 0, so the cell reads 3/4.
                    if (R42 == Math.round(R42)) {
                        bundle.putString("r42", df.format(R42));
                    } else {
                        //deja números positivos
                        if (r42 > 0 && d42 > 0) {
                            a = Math.max(r42, d42);
                            b = Math.min(r42, d42);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR42 = String.valueOf(r42 / res);
                            denR42 = String.valueOf(d42 / res);
                        } else if (r42 < 0 && d42 < 0) {
                            a = Math.max(-r42, -d42);
                            b = Math.min(-r42, -d42);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR42 = String.valueOf(r42 / -res);
                            denR42 = String.valueOf(d42 / -res);

                        } else if (r42 > 0 && d42 < 0) {
                            a = Math.max(r42, -d42);
                            b = Math.min(r42, -d42);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR42 = String.valueOf((r42 / -res));
                            denR42 = String.valueOf((d42 / -res));

                        } else if (r42 < 0 && d42 > 0) {
                            a = Math.max(-r42, d42);
                            b = Math.min(-r42, d42);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR42 = String.valueOf((r42 / res));
                            denR42 = String.valueOf((d42 / res));

                        }
                        bundle.putString("r42", (numR42 + "/" + denR42));
                    }
                    // Last of the twelve result blocks. Each of them puts exactly one string under
                    // its own key, so the Bundle holds twelve entries when navigation runs.
                    if (R43 == Math.round(R43)) {
                        bundle.putString("r43", df.format(R43));
                    } else {
                        //deja números positivos
                        if (r43 > 0 && d43 > 0) {
                            a = Math.max(r43, d43);
                            b = Math.min(r43, d43);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR43 = String.valueOf(r43 / res);
                            denR43 = String.valueOf(d43 / res);
                        } else if (r43 < 0 && d43 < 0) {
                            a = Math.max(-r43, -d43);
                            b = Math.min(-r43, -d43);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR43 = String.valueOf(r43 / -res);
                            denR43 = String.valueOf(d43 / -res);

                        } else if (r43 > 0 && d43 < 0) {
                            a = Math.max(r43, -d43);
                            b = Math.min(r43, -d43);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR43 = String.valueOf((r43 / -res));
                            denR43 = String.valueOf((d43 / -res));

                        } else if (r43 < 0 && d43 > 0) {
                            a = Math.max(-r43, d43);
                            b = Math.min(-r43, d43);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR43 = String.valueOf((r43 / res));
                            denR43 = String.valueOf((d43 / res));

                        }
                        bundle.putString("r43", (numR43 + "/" + denR43));
                    }


                    //navego al fragment del resultado
                    navController.navigate(R.id.flecha_4x3Aresultado, bundle);
                } catch (NumberFormatException e) {
                    // Any parse failure among the 24 fields ends here, before the zero test and
                    // before navigation, and the message does not name the field that failed.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }

            }

        });


    }

}
