/*
 * Multiplies two 4x4 matrices of exact fractions typed into 32 fields and hands the 16 results to
 * the next screen. onViewCreated wires every field to the custom keyboard; the button handler then
 * parses each text as a fraction, as a decimal turned into a fraction, or as an integer, and
 * stores numerators and denominators in the instance fields. After refusing zero denominators, it
 * builds each cell C[i][j] as one BigInteger fraction over the product of eight denominators,
 * reduces it by the gcd and narrows it to long with aLong. Each cell goes into a Bundle as an
 * integer or as num/den, with the sign in the numerator, and navigation carries that Bundle.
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
 * Pantalla de calculo de producto matricial AxB de 4x4x4.
 * Captura los 16 valores de la matriz A y los 16 de la matriz B,
 * los parsea como fracciones (numerador/denominador) y calcula
 * cada celda de C=AxB expresando el resultado como fraccion simplificada.
 * Si el resultado es entero, se muestra como entero.
 */
public class MatrizABProducto4x4x4Fragment extends Fragment {

    /**
     * Text of the reduced numerator and denominator for each non-integer cell of C, so numR23
     * belongs to row 2, column 3. The sign branches near the end of the click handler set a pair
     * and join it at once as numR, slash, denR. Integer cells never touch their pair.
     */
    String denR11, denR12, denR13, denR14, numR11, numR12, numR13, numR14;
    String denR21, denR22, denR23, denR24, numR21, numR22, numR23, numR24;
    String denR31, denR32, denR33, denR34, numR31, numR32, numR33, numR34;
    String denR41, denR42, denR43, denR44, numR41, numR42, numR43, numR44;

    /**
     * Numerator of each entry of A, named row then column, so num_a23 is row 2, column 3. On each
     * click all sixteen are assigned, in whichever of the three parse branches fits, before any
     * product reads them, so the starting zeros never reach a result.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0, num_a14 = 0;
    long num_a21 = 0, num_a22 = 0, num_a23 = 0, num_a24 = 0;
    long num_a31 = 0, num_a32 = 0, num_a33 = 0, num_a34 = 0;
    long num_a41 = 0, num_a42 = 0, num_a43 = 0, num_a44 = 0;
    /**
     * Denominator of each entry of A. It is 1 for an integer, the candidate found by the decimal
     * loop (at least 2) for a decimal, or the typed text after the slash. The typed form may be
     * zero or negative: zero is refused after parsing, while a negative value flows through the
     * products and is moved to the numerator at output.
     */
    long den_a11 = 0, den_a12 = 0, den_a13 = 0, den_a14 = 0;
    long den_a21 = 0, den_a22 = 0, den_a23 = 0, den_a24 = 0;
    long den_a31 = 0, den_a32 = 0, den_a33 = 0, den_a34 = 0;
    long den_a41 = 0, den_a42 = 0, den_a43 = 0, den_a44 = 0;

    /**
     * Numerators of B, laid out like those of A. num_b31 is row 3, column 1 of B and meets the
     * third entry of each row of A, as in A[i][3]*B[3][j].
     */
    long num_b11 = 0, num_b12 = 0, num_b13 = 0, num_b14 = 0;
    long num_b21 = 0, num_b22 = 0, num_b23 = 0, num_b24 = 0;
    long num_b31 = 0, num_b32 = 0, num_b33 = 0, num_b34 = 0;
    long num_b41 = 0, num_b42 = 0, num_b43 = 0, num_b44 = 0;
    /**
     * Denominators of B, filled by the same three rules as den_a and checked for zero in the same
     * single condition as A.
     */
    long den_b11 = 0, den_b12 = 0, den_b13 = 0, den_b14 = 0;
    long den_b21 = 0, den_b22 = 0, den_b23 = 0, den_b24 = 0;
    long den_b31 = 0, den_b32 = 0, den_b33 = 0, den_b34 = 0;
    long den_b41 = 0, den_b42 = 0, den_b43 = 0, den_b44 = 0;

    /**
     * Running candidate denominator for the decimal conversion. It must be 1 when a decimal branch
     * starts, because the do-while first adds 1 and so tests 2 first. Each decimal branch sets it
     * back to 1 when done. Float.parseFloat runs before the loop, so a bad decimal throws without
     * touching it.
     */
    float denFr = 1;
    /**
     * Scratch values for the Euclid loops at output: a and b start as the larger and smaller
     * magnitude, and res ends as their greatest common divisor. All sixteen cells share them, but
     * each loop sets a and b first, so no cell's result depends on what an earlier cell left here.
     */
    long a = 0;
    long b = 0;
    long res = 0;

    /**
     * Inflates the layout that holds the 32 entry fields, the custom keyboard and the calculate
     * button. attachToRoot is false because the fragment machinery adds the returned view to
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_a_b_producto4x4x4, container, false);
    }

    /**
     * Configura los 32 campos de entrada (16 de A + 16 de B) con teclado propio,
     * y calcula C=AxB al presionar el boton. Cada celda del resultado es la suma
     * de 4 productos: C[i][j]=A[i][1]*B[1][j]+A[i][2]*B[2][j]+A[i][3]*B[3][j]+A[i][4]*B[4][j].
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //NavController para navegar entre pantallas
        NavController navController = Navigation.findNavController(view);
        //EditTexts y boton correspondientes a los elementos de la matriz A
        Button btnCalcular=view.findViewById(R.id.bt_calcular);
        // These locals are captured by the anonymous touch listeners and by the click handler
        // below. Java allows that only because none of them is reassigned, so they are effectively
        // final.
        EditText a11 =view.findViewById(R.id.et_a11);
        EditText a12 =view.findViewById(R.id.et_a12);
        EditText a13 =view.findViewById(R.id.et_a13);
        EditText a14 =view.findViewById(R.id.et_a14);
        EditText a21 =view.findViewById(R.id.et_a21);
        EditText a22 =view.findViewById(R.id.et_a22);
        EditText a23 =view.findViewById(R.id.et_a23);
        EditText a24 =view.findViewById(R.id.et_a24);
        EditText a31 =view.findViewById(R.id.et_a31);
        EditText a32 =view.findViewById(R.id.et_a32);
        EditText a33 =view.findViewById(R.id.et_a33);
        EditText a34 =view.findViewById(R.id.et_a34);
        EditText a41 =view.findViewById(R.id.et_a41);
        EditText a42 =view.findViewById(R.id.et_a42);
        EditText a43 =view.findViewById(R.id.et_a43);
        EditText a44 =view.findViewById(R.id.et_a44);
        //EditTexts correspondientes a los elementos de la matriz B
        EditText b11 =view.findViewById(R.id.et_b11);
        EditText b12 =view.findViewById(R.id.et_b12);
        EditText b13 =view.findViewById(R.id.et_b13);
        EditText b14 =view.findViewById(R.id.et_b14);
        EditText b21 =view.findViewById(R.id.et_b21);
        EditText b22 =view.findViewById(R.id.et_b22);
        EditText b23 =view.findViewById(R.id.et_b23);
        EditText b24 =view.findViewById(R.id.et_b24);
        EditText b31 =view.findViewById(R.id.et_b31);
        EditText b32 =view.findViewById(R.id.et_b32);
        EditText b33 =view.findViewById(R.id.et_b33);
        EditText b34 =view.findViewById(R.id.et_b34);
        EditText b41 =view.findViewById(R.id.et_b41);
        EditText b42 =view.findViewById(R.id.et_b42);
        EditText b43 =view.findViewById(R.id.et_b43);
        EditText b44 =view.findViewById(R.id.et_b44);

        //Teclado propio, se referencia el teclado correspondiente
        MyKeyboard myKeyboard =view.findViewById(R.id.teclado);

        //los EditText a11, a12, a13, a14, a21, a22, a23, a24, a31, a32, a33, a34, a41, a42, a43,
        //a44 usaran el teclado propio
        a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Keeps the system keyboard from opening when the field gains focus, so typing into this
        // field goes through the custom keyboard only.
        a11.setShowSoftInputOnFocus(false);
        // On every touch a fresh InputConnection for this field is handed to myKeyboard, so the
        // keyboard is linked to the field that was touched last.
        a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Called with an empty EditorInfo; the connection it returns works on this
                // EditText's own text.
                InputConnection ic = a11.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                // Returning false leaves the touch unconsumed, so the EditText still receives it
                // and takes focus and places its cursor as usual. Returning true would link the
                // keyboard but stop the view's own touch handling.
                return false;
            }
        });
        // a12 through a44 repeat the a11 wiring. Each listener builds its connection from its own
        // field name rather than from v, so a copied block must rename both the setup calls and
        // the field inside onTouch, or touching one field would feed another.
        a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a12.setShowSoftInputOnFocus(false);
        a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a12.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });
        a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a13.setShowSoftInputOnFocus(false);
        a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a13.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });
        a14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a14.setShowSoftInputOnFocus(false);
        a14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a14.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a21.setShowSoftInputOnFocus(false);
        a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a21.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });
        a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a22.setShowSoftInputOnFocus(false);
        a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a22.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });
        a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a23.setShowSoftInputOnFocus(false);
        a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a23.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });
        a24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a24.setShowSoftInputOnFocus(false);
        a24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a24.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a31.setShowSoftInputOnFocus(false);
        a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a31.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });
        a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a32.setShowSoftInputOnFocus(false);
        a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a32.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });
        a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a33.setShowSoftInputOnFocus(false);
        a33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a33.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });
        a34.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a34.setShowSoftInputOnFocus(false);
        a34.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a34.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        a41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a41.setShowSoftInputOnFocus(false);
        a41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a41.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });
        a42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a42.setShowSoftInputOnFocus(false);
        a42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a42.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });
        a43.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a43.setShowSoftInputOnFocus(false);
        a43.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a43.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });
        a44.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a44.setShowSoftInputOnFocus(false);
        a44.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a44.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });


        // Los EditText b11, b12, b13, b14, b21, b22, b23, b24, b31, b32, b33, b34, b41, b42, b43,
        //b44 usaran el teclado propio
        b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // The B fields share the one keyboard instance with A, so across all 32 fields the
        // keyboard follows whichever field was touched last.
        b11.setShowSoftInputOnFocus(false);
        b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b11.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });
        b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b12.setShowSoftInputOnFocus(false);
        b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b12.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });
        b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b13.setShowSoftInputOnFocus(false);
        b13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b13.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });
        b14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b14.setShowSoftInputOnFocus(false);
        b14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b14.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b21.setShowSoftInputOnFocus(false);
        b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b21.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });
        b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b22.setShowSoftInputOnFocus(false);
        b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b22.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });
        b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b23.setShowSoftInputOnFocus(false);
        b23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b23.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });
        b24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b24.setShowSoftInputOnFocus(false);
        b24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b24.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b31.setShowSoftInputOnFocus(false);
        b31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b31.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });
        b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b32.setShowSoftInputOnFocus(false);
        b32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b32.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });
        b33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b33.setShowSoftInputOnFocus(false);
        b33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b33.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });
        b34.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b34.setShowSoftInputOnFocus(false);
        b34.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b34.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });

        b41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b41.setShowSoftInputOnFocus(false);
        b41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b41.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });
        b42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b42.setShowSoftInputOnFocus(false);
        b42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b42.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });
        b43.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b43.setShowSoftInputOnFocus(false);
        b43.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b43.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });
        b44.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b44.setShowSoftInputOnFocus(false);
        b44.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b44.onCreateInputConnection(new EditorInfo());
                myKeyboard.setInputConnection(ic);
                return false;
            }
        });


        // Al presionar el boton, parsea los 32 valores de entrada como numeros fraccionarios
        // y calcula cada celda de C=AxB como la suma de 4 productos de fracciones.
        // Si algun valor no es numerico se muestra un aviso.
        btnCalcular.setOnClickListener(new View.OnClickListener(){
            // Runs the whole calculation on each press: read the texts, parse all 32 fields into
            // the num_ and den_ fields, refuse zero denominators, compute and reduce the 16 cells,
            // format them into the Bundle, then navigate. Any step that throws skips navigation.
            @Override
            public void onClick(View view){

                // Parsing through navigation sits in one try, so the first unparsable field or
                // oversized result stops everything. Fields parsed before the failure keep their
                // new values in the instance fields, but no result is shown, and the next press
                // parses all of them again.
                try{
                    // Collects the sixteen results under keys r11 to r44. It leaves this handler
                    // only through the navigate call at the end, so a refused or failed
                    // calculation sends nothing.
                    Bundle datos = new Bundle();
                    // The pattern #.# prints a whole value without a decimal part, so 6.0 becomes
                    // 6 and -4.0 becomes -4. It is used only on cells that already passed the
                    // integer test.
                    DecimalFormat df = new DecimalFormat("#.#");
                    // Etapa 1: Parsear los 32 EditText como fracciones
                    //Se obtienen los textos de los EditText de la matriz A y se almacenan en variables
                    //de tipo String

                    String v_a11 = a11.getText().toString();
                    // Every field's text is read before any parsing begins. An empty field gives
                    // an empty string, which reaches Long.parseLong in the integer branch and
                    // throws NumberFormatException.
                    String v_a12 = a12.getText().toString();
                    String v_a13 = a13.getText().toString();
                    String v_a14 = a14.getText().toString();

                    String v_a21 = a21.getText().toString();
                    String v_a22 = a22.getText().toString();
                    String v_a23 = a23.getText().toString();
                    String v_a24 = a24.getText().toString();

                    String v_a31 = a31.getText().toString();
                    String v_a32 = a32.getText().toString();
                    String v_a33 = a33.getText().toString();
                    String v_a34 = a34.getText().toString();

                    String v_a41 = a41.getText().toString();
                    String v_a42 = a42.getText().toString();
                    String v_a43 = a43.getText().toString();
                    String v_a44 = a44.getText().toString();

                    //Se obtienen los textos de los EditText de la matriz B y se almacenan en variables
                    //de tipo String

                    String v_b11 = b11.getText().toString();
                    String v_b12 = b12.getText().toString();
                    String v_b13 = b13.getText().toString();
                    String v_b14 = b14.getText().toString();

                    String v_b21 = b21.getText().toString();
                    String v_b22 = b22.getText().toString();
                    String v_b23 = b23.getText().toString();
                    String v_b24 = b24.getText().toString();

                    String v_b31 = b31.getText().toString();
                    String v_b32 = b32.getText().toString();
                    String v_b33 = b33.getText().toString();
                    String v_b34 = b34.getText().toString();

                    String v_b41 = b41.getText().toString();
                    String v_b42 = b42.getText().toString();
                    String v_b43 = b43.getText().toString();
                    String v_b44 = b44.getText().toString();

                    //Se verifica cada elemento de la matriz
                    //si se introdujo una fraccion en el EditText se almacenan numerador y denominador
                    //en las variables de tipo long correspondientes
                    //si se introdujo un decimal en el EditText se almacena su equivalente en forma
                    //de fraccion en las variables de tipo long correspondientes
                    //de lo contrario (se introdujo un entero) se almacena con denominador 1


                    if (v_a11.contains("/")) {
                        // Splits at the first slash, so 3/4 gives numerador 3 and denominador 4.
                        // With a second slash, as in 1/2/3, the denominator text is 2/3 and
                        // parseLong throws. A point on either side, as in 1.5/2, also throws,
                        // because this branch is tested before the decimal one.
                        int posDiagonal = v_a11.indexOf("/");
                        String numerador = v_a11.substring(0, posDiagonal);
                        String denominador = v_a11.substring(v_a11.indexOf("/") + 1);
                        // A minus sign may sit on either part, so -3/4 and 3/-4 both parse. The
                        // denominator keeps its sign here, and the output step later moves it to
                        // the numerator.
                        num_a11 = Long.parseLong(numerador);
                        // A denominator of 0 is accepted at this point. It is refused only after
                        // all 32 fields are parsed, in the single zero check.
                        den_a11 = Long.parseLong(denominador);
                    }
                    else if (v_a11.contains(".")) {
                        // Float.parseFloat throws NumberFormatException for a lone point, so that
                        // text gets the same message as an empty field.
                        float numero = Float.parseFloat(v_a11);
                        // Searches upward from 2 for the first candidate whose float product with
                        // the number is whole. For 0.25, 2 gives 0.5, 3 gives 0.75 and 4 gives
                        // 1.0, so the result is 1/4. Even a whole decimal such as 2.0 stops at 2
                        // and gives 4/2, which the gcd step later reduces.
                        do {
                            // The loop ends when the float product is whole or denFr stops growing.
                            // Because of float precision, the denominator found can differ from
                            // the one the typed decimal suggests.
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        // The float product is widened to double and rounded to the nearest long.
                        // When the loop ends because denFr stopped growing, the product need not
                        // be whole, and the rounding picks the nearest value.
                        num_a11 = Math.round((double) (numero * denFr));
                        // denFr is whole here and at most 16777216, the point past which adding 1
                        // to a float leaves it unchanged. Math.round on a float returns an int,
                        // which is widened to long.
                        den_a11 = Math.round(denFr);
                        // The reset lets the next decimal field start again from 2. Without it a
                        // later decimal would start above the previous denominator: 0.5 parsed
                        // after 0.25 would start at 5 and stop at 6, giving 3/6.
                        denFr=1;
                    }
                    else{
                        // With no slash and no point, the text must be a whole number in long
                        // range with an optional sign, so 7 gives 7/1. Empty text, a lone minus,
                        // or digits beyond long range throw NumberFormatException.
                        num_a11 = Long.parseLong(v_a11);
                        den_a11 = 1;
                    }

                    // The same three-way parse repeats for a12 and every later entry. Each block
                    // writes only its own num_ and den_ pair, and denFr is reset inside each
                    // decimal branch, so the order of the 32 blocks does not change any stored
                    // value.
                    if (v_a12.contains("/")) {
                        int posDiagonal = v_a12.indexOf("/");
                        String numerador = v_a12.substring(0, posDiagonal);
                        String denominador = v_a12.substring(v_a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(numerador);
                        den_a12 = Long.parseLong(denominador);
                    }
                    else if (v_a12.contains(".")) {
                        // Example: 1.5 stops at denFr 2 with product 3.0, so num_a12 becomes 3 and
                        // den_a12 becomes 2.
                        float numero = Float.parseFloat(v_a12);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_a12 = Math.round((double) (numero * denFr));
                        den_a12 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        // Long.parseLong also accepts a leading plus, so +7 is read as 7. A space
                        // anywhere in the text makes it throw.
                        num_a12 = Long.parseLong(v_a12);
                        den_a12 = 1;
                    }

                    if (v_a13.contains("/")) {
                        int posDiagonal = v_a13.indexOf("/");
                        String numerador = v_a13.substring(0, posDiagonal);
                        String denominador = v_a13.substring(v_a13.indexOf("/") + 1);
                        num_a13 = Long.parseLong(numerador);
                        den_a13 = Long.parseLong(denominador);
                    }
                    else if (v_a13.contains(".")) {
                        // Example: for -0.75, 2 gives -1.5, 3 gives -2.25 and 4 gives -3.0, so the
                        // result is -3/4. The sign stays in the numerator because denFr is always
                        // positive.
                        float numero = Float.parseFloat(v_a13);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_a13 = Math.round((double) (numero * denFr));
                        den_a13 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_a13 = Long.parseLong(v_a13);
                        den_a13 = 1;
                    }

                    if (v_a14.contains("/")) {
                        int posDiagonal = v_a14.indexOf("/");
                        String numerador = v_a14.substring(0, posDiagonal);
                        String denominador = v_a14.substring(v_a14.indexOf("/") + 1);
                        num_a14 = Long.parseLong(numerador);
                        den_a14 = Long.parseLong(denominador);
                    }
                    else if (v_a14.contains(".")) {
                        // Example: 0.2 is not exact as a float, yet the float product 5 times 0.2
                        // rounds to exactly 1.0. Candidates 2 to 4 give 0.4, 0.6 and 0.8, so the
                        // loop stops at 5 and stores 1/5.
                        float numero = Float.parseFloat(v_a14);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_a14 = Math.round((double) (numero * denFr));
                        den_a14 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_a14 = Long.parseLong(v_a14);
                        den_a14 = 1;
                    }

                    if (v_a21.contains("/")) {
                        int posDiagonal = v_a21.indexOf("/");
                        String numerador = v_a21.substring(0, posDiagonal);
                        String denominador = v_a21.substring(v_a21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(numerador);
                        den_a21 = Long.parseLong(denominador);
                    }
                    else if (v_a21.contains(".")) {
                        // Example: 0.1 times each candidate from 2 to 9 stays below 1 and is not
                        // whole. At 10 the float product rounds to exactly 1.0, so the result is
                        // 1/10.
                        float numero = Float.parseFloat(v_a21);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_a21 = Math.round((double) (numero * denFr));
                        den_a21 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_a21 = Long.parseLong(v_a21);
                        den_a21 = 1;
                    }

                    if (v_a22.contains("/")) {
                        int posDiagonal = v_a22.indexOf("/");
                        String numerador = v_a22.substring(0, posDiagonal);
                        String denominador = v_a22.substring(v_a22.indexOf("/") + 1);
                        num_a22 = Long.parseLong(numerador);
                        den_a22 = Long.parseLong(denominador);
                    }
                    else if (v_a22.contains(".")) {
                        // Example: 3. with nothing after the point parses as 3.0. The loop stops
                        // at 2 with product 6.0 and stores 6/2, which the gcd step reduces once it
                        // reaches a result.
                        float numero = Float.parseFloat(v_a22);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_a22 = Math.round((double) (numero * denFr));
                        den_a22 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_a22 = Long.parseLong(v_a22);
                        den_a22 = 1;
                    }

                    if (v_a23.contains("/")) {
                        int posDiagonal = v_a23.indexOf("/");
                        String numerador = v_a23.substring(0, posDiagonal);
                        String denominador = v_a23.substring(v_a23.indexOf("/") + 1);
                        num_a23 = Long.parseLong(numerador);
                        den_a23 = Long.parseLong(denominador);
                    }
                    else if (v_a23.contains(".")) {
                        // Example: .5 without a leading zero parses as 0.5 and gives 1/2, and -.5
                        // gives -1/2, since parseFloat accepts a missing integer part.
                        float numero = Float.parseFloat(v_a23);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_a23 = Math.round((double) (numero * denFr));
                        den_a23 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_a23 = Long.parseLong(v_a23);
                        den_a23 = 1;
                    }

                    if (v_a24.contains("/")) {
                        int posDiagonal = v_a24.indexOf("/");
                        String numerador = v_a24.substring(0, posDiagonal);
                        String denominador = v_a24.substring(v_a24.indexOf("/") + 1);
                        num_a24 = Long.parseLong(numerador);
                        den_a24 = Long.parseLong(denominador);
                    }
                    else if (v_a24.contains(".")) {
                        // A float keeps about seven significant digits, so a long decimal such as
                        // 123456.789 is rounded when parsed. The loop then works on that rounded
                        // value, not on the digits typed.
                        float numero = Float.parseFloat(v_a24);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_a24 = Math.round((double) (numero * denFr));
                        den_a24 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_a24 = Long.parseLong(v_a24);
                        den_a24 = 1;
                    }

                    if (v_a31.contains("/")) {
                        int posDiagonal = v_a31.indexOf("/");
                        String numerador = v_a31.substring(0, posDiagonal);
                        String denominador = v_a31.substring(v_a31.indexOf("/") + 1);
                        num_a31 = Long.parseLong(numerador);
                        den_a31 = Long.parseLong(denominador);
                    }
                    else if (v_a31.contains(".")) {
                        // Float.parseFloat also accepts exponent forms, so 1.5e2 is read as 150.0.
                        // The loop stops at 2 with product 300.0 and stores 300/2.
                        float numero = Float.parseFloat(v_a31);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_a31 = Math.round((double) (numero * denFr));
                        den_a31 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_a31 = Long.parseLong(v_a31);
                        den_a31 = 1;
                    }

                    if (v_a32.contains("/")) {
                        int posDiagonal = v_a32.indexOf("/");
                        String numerador = v_a32.substring(0, posDiagonal);
                        String denominador = v_a32.substring(v_a32.indexOf("/") + 1);
                        num_a32 = Long.parseLong(numerador);
                        den_a32 = Long.parseLong(denominador);
                    }
                    else if (v_a32.contains(".")) {
                        // Example: 0.0 stops at 2 with product 0.0 and gives 0/2. A zero entered
                        // as a decimal therefore still has a nonzero denominator and passes the
                        // zero check.
                        float numero = Float.parseFloat(v_a32);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_a32 = Math.round((double) (numero * denFr));
                        den_a32 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_a32 = Long.parseLong(v_a32);
                        den_a32 = 1;
                    }

                    if (v_a33.contains("/")) {
                        int posDiagonal = v_a33.indexOf("/");
                        String numerador = v_a33.substring(0, posDiagonal);
                        String denominador = v_a33.substring(v_a33.indexOf("/") + 1);
                        num_a33 = Long.parseLong(numerador);
                        den_a33 = Long.parseLong(denominador);
                    }
                    else if (v_a33.contains(".")) {
                        float numero = Float.parseFloat(v_a33);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_a33 = Math.round((double) (numero * denFr));
                        den_a33 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_a33 = Long.parseLong(v_a33);
                        den_a33 = 1;
                    }

                    if (v_a34.contains("/")) {
                        int posDiagonal = v_a34.indexOf("/");
                        String numerador = v_a34.substring(0, posDiagonal);
                        String denominador = v_a34.substring(v_a34.indexOf("/") + 1);
                        num_a34 = Long.parseLong(numerador);
                        den_a34 = Long.parseLong(denominador);
                    }
                    else if (v_a34.contains(".")) {
                        float numero = Float.parseFloat(v_a34);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_a34 = Math.round((double) (numero * denFr));
                        den_a34 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_a34 = Long.parseLong(v_a34);
                        den_a34 = 1;
                    }

                    if (v_a41.contains("/")) {
                        int posDiagonal = v_a41.indexOf("/");
                        String numerador = v_a41.substring(0, posDiagonal);
                        String denominador = v_a41.substring(v_a41.indexOf("/") + 1);
                        num_a41 = Long.parseLong(numerador);
                        den_a41 = Long.parseLong(denominador);
                    }
                    else if (v_a41.contains(".")) {
                        float numero = Float.parseFloat(v_a41);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_a41 = Math.round((double) (numero * denFr));
                        den_a41 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_a41 = Long.parseLong(v_a41);
                        den_a41 = 1;
                    }

                    if (v_a42.contains("/")) {
                        int posDiagonal = v_a42.indexOf("/");
                        String numerador = v_a42.substring(0, posDiagonal);
                        String denominador = v_a42.substring(v_a42.indexOf("/") + 1);
                        num_a42 = Long.parseLong(numerador);
                        den_a42 = Long.parseLong(denominador);
                    }
                    else if (v_a42.contains(".")) {
                        float numero = Float.parseFloat(v_a42);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_a42 = Math.round((double) (numero * denFr));
                        den_a42 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_a42 = Long.parseLong(v_a42);
                        den_a42 = 1;
                    }

                    if (v_a43.contains("/")) {
                        int posDiagonal = v_a43.indexOf("/");
                        String numerador = v_a43.substring(0, posDiagonal);
                        String denominador = v_a43.substring(v_a43.indexOf("/") + 1);
                        num_a43 = Long.parseLong(numerador);
                        den_a43 = Long.parseLong(denominador);
                    }
                    else if (v_a43.contains(".")) {
                        float numero = Float.parseFloat(v_a43);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_a43 = Math.round((double) (numero * denFr));
                        den_a43 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_a43 = Long.parseLong(v_a43);
                        den_a43 = 1;
                    }

                    if (v_a44.contains("/")) {
                        int posDiagonal = v_a44.indexOf("/");
                        String numerador = v_a44.substring(0, posDiagonal);
                        String denominador = v_a44.substring(v_a44.indexOf("/") + 1);
                        num_a44 = Long.parseLong(numerador);
                        den_a44 = Long.parseLong(denominador);
                    }
                    else if (v_a44.contains(".")) {
                        float numero = Float.parseFloat(v_a44);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_a44 = Math.round((double) (numero * denFr));
                        den_a44 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_a44 = Long.parseLong(v_a44);
                        den_a44 = 1;
                    }

                    // B is parsed by the same rules as A. A bad value in any of the 32 fields, in
                    // A or B, stops the calculation with one message that does not name the field.
                    if (v_b11.contains("/")) {
                        int posDiagonal = v_b11.indexOf("/");
                        String numerador = v_b11.substring(0, posDiagonal);
                        String denominador = v_b11.substring(v_b11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(numerador);
                        den_b11 = Long.parseLong(denominador);
                    }
                    else if (v_b11.contains(".")) {
                        float numero = Float.parseFloat(v_b11);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_b11 = Math.round((double) (numero * denFr));
                        den_b11 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_b11 = Long.parseLong(v_b11);
                        den_b11 = 1;
                    }

                    if (v_b12.contains("/")) {
                        int posDiagonal = v_b12.indexOf("/");
                        String numerador = v_b12.substring(0, posDiagonal);
                        String denominador = v_b12.substring(v_b12.indexOf("/") + 1);
                        num_b12 = Long.parseLong(numerador);
                        den_b12 = Long.parseLong(denominador);
                    }
                    else if (v_b12.contains(".")) {
                        float numero = Float.parseFloat(v_b12);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_b12 = Math.round((double) (numero * denFr));
                        den_b12 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_b12 = Long.parseLong(v_b12);
                        den_b12 = 1;
                    }

                    if (v_b13.contains("/")) {
                        int posDiagonal = v_b13.indexOf("/");
                        String numerador = v_b13.substring(0, posDiagonal);
                        String denominador = v_b13.substring(v_b13.indexOf("/") + 1);
                        num_b13 = Long.parseLong(numerador);
                        den_b13 = Long.parseLong(denominador);
                    }
                    else if (v_b13.contains(".")) {
                        float numero = Float.parseFloat(v_b13);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_b13 = Math.round((double) (numero * denFr));
                        den_b13 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_b13 = Long.parseLong(v_b13);
                        den_b13 = 1;
                    }

                    if (v_b14.contains("/")) {
                        int posDiagonal = v_b14.indexOf("/");
                        String numerador = v_b14.substring(0, posDiagonal);
                        String denominador = v_b14.substring(v_b14.indexOf("/") + 1);
                        num_b14 = Long.parseLong(numerador);
                        den_b14 = Long.parseLong(denominador);
                    }
                    else if (v_b14.contains(".")) {
                        float numero = Float.parseFloat(v_b14);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_b14 = Math.round((double) (numero * denFr));
                        den_b14 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_b14 = Long.parseLong(v_b14);
                        den_b14 = 1;
                    }

                    if (v_b21.contains("/")) {
                        int posDiagonal = v_b21.indexOf("/");
                        String numerador = v_b21.substring(0, posDiagonal);
                        String denominador = v_b21.substring(v_b21.indexOf("/") + 1);
                        num_b21 = Long.parseLong(numerador);
                        den_b21 = Long.parseLong(denominador);
                    }
                    else if (v_b21.contains(".")) {
                        float numero = Float.parseFloat(v_b21);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_b21 = Math.round((double) (numero * denFr));
                        den_b21 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_b21 = Long.parseLong(v_b21);
                        den_b21 = 1;
                    }

                    if (v_b22.contains("/")) {
                        int posDiagonal = v_b22.indexOf("/");
                        String numerador = v_b22.substring(0, posDiagonal);
                        String denominador = v_b22.substring(v_b22.indexOf("/") + 1);
                        num_b22 = Long.parseLong(numerador);
                        den_b22 = Long.parseLong(denominador);
                    }
                    else if (v_b22.contains(".")) {
                        float numero = Float.parseFloat(v_b22);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_b22 = Math.round((double) (numero * denFr));
                        den_b22 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_b22 = Long.parseLong(v_b22);
                        den_b22 = 1;
                    }

                    if (v_b23.contains("/")) {
                        int posDiagonal = v_b23.indexOf("/");
                        String numerador = v_b23.substring(0, posDiagonal);
                        String denominador = v_b23.substring(v_b23.indexOf("/") + 1);
                        num_b23 = Long.parseLong(numerador);
                        den_b23 = Long.parseLong(denominador);
                    }
                    else if (v_b23.contains(".")) {
                        float numero = Float.parseFloat(v_b23);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_b23 = Math.round((double) (numero * denFr));
                        den_b23 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_b23 = Long.parseLong(v_b23);
                        den_b23 = 1;
                    }

                    if (v_b24.contains("/")) {
                        int posDiagonal = v_b24.indexOf("/");
                        String numerador = v_b24.substring(0, posDiagonal);
                        String denominador = v_b24.substring(v_b24.indexOf("/") + 1);
                        num_b24 = Long.parseLong(numerador);
                        den_b24 = Long.parseLong(denominador);
                    }
                    else if (v_b24.contains(".")) {
                        float numero = Float.parseFloat(v_b24);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_b24 = Math.round((double) (numero * denFr));
                        den_b24 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_b24 = Long.parseLong(v_b24);
                        den_b24 = 1;
                    }

                    if (v_b31.contains("/")) {
                        int posDiagonal = v_b31.indexOf("/");
                        String numerador = v_b31.substring(0, posDiagonal);
                        String denominador = v_b31.substring(v_b31.indexOf("/") + 1);
                        num_b31 = Long.parseLong(numerador);
                        den_b31 = Long.parseLong(denominador);
                    }
                    else if (v_b31.contains(".")) {
                        float numero = Float.parseFloat(v_b31);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_b31 = Math.round((double) (numero * denFr));
                        den_b31 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_b31 = Long.parseLong(v_b31);
                        den_b31 = 1;
                    }

                    if (v_b32.contains("/")) {
                        int posDiagonal = v_b32.indexOf("/");
                        String numerador = v_b32.substring(0, posDiagonal);
                        String denominador = v_b32.substring(v_b32.indexOf("/") + 1);
                        num_b32 = Long.parseLong(numerador);
                        den_b32 = Long.parseLong(denominador);
                    }
                    else if (v_b32.contains(".")) {
                        float numero = Float.parseFloat(v_b32);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_b32 = Math.round((double) (numero * denFr));
                        den_b32 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_b32 = Long.parseLong(v_b32);
                        den_b32 = 1;
                    }

                    if (v_b33.contains("/")) {
                        int posDiagonal = v_b33.indexOf("/");
                        String numerador = v_b33.substring(0, posDiagonal);
                        String denominador = v_b33.substring(v_b33.indexOf("/") + 1);
                        num_b33 = Long.parseLong(numerador);
                        den_b33 = Long.parseLong(denominador);
                    }
                    else if (v_b33.contains(".")) {
                        float numero = Float.parseFloat(v_b33);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_b33 = Math.round((double) (numero * denFr));
                        den_b33 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_b33 = Long.parseLong(v_b33);
                        den_b33 = 1;
                    }

                    if (v_b34.contains("/")) {
                        int posDiagonal = v_b34.indexOf("/");
                        String numerador = v_b34.substring(0, posDiagonal);
                        String denominador = v_b34.substring(v_b34.indexOf("/") + 1);
                        num_b34 = Long.parseLong(numerador);
                        den_b34 = Long.parseLong(denominador);
                    }
                    else if (v_b34.contains(".")) {
                        float numero = Float.parseFloat(v_b34);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_b34 = Math.round((double) (numero * denFr));
                        den_b34 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_b34 = Long.parseLong(v_b34);
                        den_b34 = 1;
                    }

                    if (v_b41.contains("/")) {
                        int posDiagonal = v_b41.indexOf("/");
                        String numerador = v_b41.substring(0, posDiagonal);
                        String denominador = v_b41.substring(v_b41.indexOf("/") + 1);
                        num_b41 = Long.parseLong(numerador);
                        den_b41 = Long.parseLong(denominador);
                    }
                    else if (v_b41.contains(".")) {
                        float numero = Float.parseFloat(v_b41);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_b41 = Math.round((double) (numero * denFr));
                        den_b41 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_b41 = Long.parseLong(v_b41);
                        den_b41 = 1;
                    }

                    if (v_b42.contains("/")) {
                        int posDiagonal = v_b42.indexOf("/");
                        String numerador = v_b42.substring(0, posDiagonal);
                        String denominador = v_b42.substring(v_b42.indexOf("/") + 1);
                        num_b42 = Long.parseLong(numerador);
                        den_b42 = Long.parseLong(denominador);
                    }
                    else if (v_b42.contains(".")) {
                        float numero = Float.parseFloat(v_b42);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_b42 = Math.round((double) (numero * denFr));
                        den_b42 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_b42 = Long.parseLong(v_b42);
                        den_b42 = 1;
                    }

                    if (v_b43.contains("/")) {
                        int posDiagonal = v_b43.indexOf("/");
                        String numerador = v_b43.substring(0, posDiagonal);
                        String denominador = v_b43.substring(v_b43.indexOf("/") + 1);
                        num_b43 = Long.parseLong(numerador);
                        den_b43 = Long.parseLong(denominador);
                    }
                    else if (v_b43.contains(".")) {
                        float numero = Float.parseFloat(v_b43);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_b43 = Math.round((double) (numero * denFr));
                        den_b43 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_b43 = Long.parseLong(v_b43);
                        den_b43 = 1;
                    }

                    if (v_b44.contains("/")) {
                        int posDiagonal = v_b44.indexOf("/");
                        String numerador = v_b44.substring(0, posDiagonal);
                        String denominador = v_b44.substring(v_b44.indexOf("/") + 1);
                        num_b44 = Long.parseLong(numerador);
                        den_b44 = Long.parseLong(denominador);
                    }
                    else if (v_b44.contains(".")) {
                        // This is the last decimal branch in a click. Its reset leaves denFr at 1
                        // for the next press of the button.
                        float numero = Float.parseFloat(v_b44);
                        do {
                            denFr=denFr+1;
                        } while (!(denFr * numero == Math.rint(denFr * numero)) && denFr + 1 != denFr);
                        num_b44 = Math.round((double) (numero * denFr));
                        den_b44 = Math.round(denFr);
                        denFr=1;
                    }
                    else{
                        num_b44 = Long.parseLong(v_b44);
                        den_b44 = 1;
                    }

                    // The check runs only after every field has parsed, so a parse error in any
                    // field takes precedence over a zero denominator. A decimal can never produce
                    // 0 here, because its denominator is at least 2; only a typed fraction such as
                    // 5/0 can. The early return leaves the screen as it is, with no navigation.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a14 == 0 ||
                            den_a21 == 0 || den_a22 == 0 || den_a23 == 0 || den_a24 == 0 ||
                            den_a31 == 0 || den_a32 == 0 || den_a33 == 0 || den_a34 == 0 ||
                            den_a41 == 0 || den_a42 == 0 || den_a43 == 0 || den_a44 == 0 ||
                            den_b11 == 0 || den_b12 == 0 || den_b13 == 0 || den_b14 == 0 ||
                            den_b21 == 0 || den_b22 == 0 || den_b23 == 0 || den_b24 == 0 ||
                            den_b31 == 0 || den_b32 == 0 || den_b33 == 0 || den_b34 == 0 ||
                            den_b41 == 0 || den_b42 == 0 || den_b43 == 0 || den_b44 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Etapa 2: Calcular cada celda de C=AxB como suma de 4 productos de fracciones:
                    // C[i][j] = A[i][1]*B[1][j] + A[i][2]*B[2][j] + A[i][3]*B[3][j] + A[i][4]*B[4][j]

                    //Numerador y denominador de cada elemento de la matriz resultado C
                    //Primera fila de la matriz C
                    BigInteger numC11Big = producto(num_a11, num_b11, den_a12, den_b21, den_a13, den_b31, den_a14, den_b41)
                            .add(producto(num_a12, num_b21, den_a11, den_b11, den_a13, den_b31, den_a14, den_b41))
                            .add(producto(num_a13, num_b31, den_a11, den_b11, den_a12, den_b21, den_a14, den_b41))
                            .add(producto(num_a14, num_b41, den_a11, den_b11, den_a12, den_b21, den_a13, den_b31));
                    // This is the product of eight long denominators, taken in BigInteger because,
                    // for example, eight denominators of 250 already exceed Long.MAX_VALUE.
                    BigInteger denC11Big = producto(den_a11, den_b11, den_a12, den_b21, den_a13, den_b31, den_a14, den_b41);
                    // BigInteger.gcd is never negative, so dividing by it keeps the denominator's
                    // sign. It is 0 only when both values are 0, and max(ONE) keeps the divisor at
                    // 1 in that case. Example: 12 over 6 has gcd 6 and becomes 2/1; 0 over -6 has
                    // gcd 6 and becomes 0/-1.
                    BigInteger mcd_denC11 = numC11Big.gcd(denC11Big).max(BigInteger.ONE);
                    // Only the reduced values must fit in a long. An unreduced product far past
                    // long range is fine if the gcd brings it back within range; otherwise aLong
                    // throws, and the catch at the end shows the size message.
                    long numC11 = aLong(numC11Big.divide(mcd_denC11));
                    long denC11 = aLong(denC11Big.divide(mcd_denC11));
                    // Each of the four products is one term's numerator times the other three
                    // terms' denominators, so every term sits over the common denominator on the
                    // next line. Example for C12 with a11=1/2, b12=2, a12=1/3, b22=3 and the rest
                    // 0: the terms give 1*2*3=6 and 1*3*2=6, so the sum is 12 over 2*1*3*1=6,
                    // which reduces to 2.
                    BigInteger numC12Big = producto(num_a11, num_b12, den_a12, den_b22, den_a13, den_b32, den_a14, den_b42)
                            .add(producto(num_a12, num_b22, den_a11, den_b12, den_a13, den_b32, den_a14, den_b42))
                            .add(producto(num_a13, num_b32, den_a11, den_b12, den_a12, den_b22, den_a14, den_b42))
                            .add(producto(num_a14, num_b42, den_a11, den_b12, den_a12, den_b22, den_a13, den_b32));
                    // The common denominator pairs each A denominator of row 1 with the B
                    // denominator of column 2 at the matching position, den_a1k with den_bk2, for
                    // k from 1 to 4.
                    BigInteger denC12Big = producto(den_a11, den_b12, den_a12, den_b22, den_a13, den_b32, den_a14, den_b42);
                    BigInteger mcd_denC12 = numC12Big.gcd(denC12Big).max(BigInteger.ONE);
                    long numC12 = aLong(numC12Big.divide(mcd_denC12));
                    long denC12 = aLong(denC12Big.divide(mcd_denC12));
                    // For C13, B walks down column 3 (b13, b23, b33, b43) while A stays on row 1.
                    // In every term the two denominators left out are exactly that term's own a
                    // and b pair.
                    BigInteger numC13Big = producto(num_a11, num_b13, den_a12, den_b23, den_a13, den_b33, den_a14, den_b43)
                            .add(producto(num_a12, num_b23, den_a11, den_b13, den_a13, den_b33, den_a14, den_b43))
                            .add(producto(num_a13, num_b33, den_a11, den_b13, den_a12, den_b23, den_a14, den_b43))
                            .add(producto(num_a14, num_b43, den_a11, den_b13, den_a12, den_b23, den_a13, den_b33));
                    BigInteger denC13Big = producto(den_a11, den_b13, den_a12, den_b23, den_a13, den_b33, den_a14, den_b43);
                    BigInteger mcd_denC13 = numC13Big.gcd(denC13Big).max(BigInteger.ONE);
                    long numC13 = aLong(numC13Big.divide(mcd_denC13));
                    long denC13 = aLong(denC13Big.divide(mcd_denC13));
                    // Factor order inside producto does not change the product. What matters is
                    // which eight values appear: the term's own numerator pair plus the other
                    // three denominator pairs.
                    BigInteger numC14Big = producto(num_a11, num_b14, den_a12, den_b24, den_a13, den_b34, den_a14, den_b44)
                            .add(producto(num_a12, num_b24, den_a11, den_b14, den_a13, den_b34, den_a14, den_b44))
                            .add(producto(num_a13, num_b34, den_a11, den_b14, den_a12, den_b24, den_a14, den_b44))
                            .add(producto(num_a14, num_b44, den_a11, den_b14, den_a12, den_b24, den_a13, den_b34));
                    BigInteger denC14Big = producto(den_a11, den_b14, den_a12, den_b24, den_a13, den_b34, den_a14, den_b44);
                    BigInteger mcd_denC14 = numC14Big.gcd(denC14Big).max(BigInteger.ONE);
                    long numC14 = aLong(numC14Big.divide(mcd_denC14));
                    long denC14 = aLong(denC14Big.divide(mcd_denC14));
                    //Segunda fila de la matriz C
                    BigInteger numC21Big = producto(num_a21, num_b11, den_a22, den_b21, den_a23, den_b31, den_a24, den_b41)
                            .add(producto(num_a22, num_b21, den_a21, den_b11, den_a23, den_b31, den_a24, den_b41))
                            .add(producto(num_a23, num_b31, den_a21, den_b11, den_a22, den_b21, den_a24, den_b41))
                            .add(producto(num_a24, num_b41, den_a21, den_b11, den_a22, den_b21, den_a23, den_b31));
                    // Row 2 of C uses row 2 of A, a21 to a24, against the same four columns of B
                    // as row 1. Only the A indices change from the row above.
                    BigInteger denC21Big = producto(den_a21, den_b11, den_a22, den_b21, den_a23, den_b31, den_a24, den_b41);
                    BigInteger mcd_denC21 = numC21Big.gcd(denC21Big).max(BigInteger.ONE);
                    long numC21 = aLong(numC21Big.divide(mcd_denC21));
                    long denC21 = aLong(denC21Big.divide(mcd_denC21));
                    // Sign example for C22: with a21=-1/2, b12=1 and every other input 0, the
                    // first term is -1 and the rest are 0. The denominator is 2, and the gcd of -1
                    // and 2 is 1, so C22 is -1/2.
                    BigInteger numC22Big = producto(num_a21, num_b12, den_a22, den_b22, den_a23, den_b32, den_a24, den_b42)
                            .add(producto(num_a22, num_b22, den_a21, den_b12, den_a23, den_b32, den_a24, den_b42))
                            .add(producto(num_a23, num_b32, den_a21, den_b12, den_a22, den_b22, den_a24, den_b42))
                            .add(producto(num_a24, num_b42, den_a21, den_b12, den_a22, den_b22, den_a23, den_b32));
                    // A denominator typed negative, such as b22 = 1/-3, makes this product
                    // negative, and the reduced denominator stays negative until the output step
                    // moves the sign.
                    BigInteger denC22Big = producto(den_a21, den_b12, den_a22, den_b22, den_a23, den_b32, den_a24, den_b42);
                    BigInteger mcd_denC22 = numC22Big.gcd(denC22Big).max(BigInteger.ONE);
                    long numC22 = aLong(numC22Big.divide(mcd_denC22));
                    long denC22 = aLong(denC22Big.divide(mcd_denC22));
                    // Example for C23 with a21=1/2, b13=1/2, a22=1/3, b23=1/3 and the rest 0: the
                    // terms give 1*1*3*3=9 and 1*1*2*2=4. The sum 13 over 2*2*3*3=36 has gcd 1, so
                    // C23 is 13/36.
                    BigInteger numC23Big = producto(num_a21, num_b13, den_a22, den_b23, den_a23, den_b33, den_a24, den_b43)
                            .add(producto(num_a22, num_b23, den_a21, den_b13, den_a23, den_b33, den_a24, den_b43))
                            .add(producto(num_a23, num_b33, den_a21, den_b13, den_a22, den_b23, den_a24, den_b43))
                            .add(producto(num_a24, num_b43, den_a21, den_b13, den_a22, den_b23, den_a23, den_b33));
                    BigInteger denC23Big = producto(den_a21, den_b13, den_a22, den_b23, den_a23, den_b33, den_a24, den_b43);
                    BigInteger mcd_denC23 = numC23Big.gcd(denC23Big).max(BigInteger.ONE);
                    long numC23 = aLong(numC23Big.divide(mcd_denC23));
                    long denC23 = aLong(denC23Big.divide(mcd_denC23));
                    BigInteger numC24Big = producto(num_a21, num_b14, den_a22, den_b24, den_a23, den_b34, den_a24, den_b44)
                            .add(producto(num_a22, num_b24, den_a21, den_b14, den_a23, den_b34, den_a24, den_b44))
                            .add(producto(num_a23, num_b34, den_a21, den_b14, den_a22, den_b24, den_a24, den_b44))
                            .add(producto(num_a24, num_b44, den_a21, den_b14, den_a22, den_b24, den_a23, den_b34));
                    BigInteger denC24Big = producto(den_a21, den_b14, den_a22, den_b24, den_a23, den_b34, den_a24, den_b44);
                    BigInteger mcd_denC24 = numC24Big.gcd(denC24Big).max(BigInteger.ONE);
                    long numC24 = aLong(numC24Big.divide(mcd_denC24));
                    long denC24 = aLong(denC24Big.divide(mcd_denC24));
                    //Tercera fila de la matriz C
                    BigInteger numC31Big = producto(num_a31, num_b11, den_a32, den_b21, den_a33, den_b31, den_a34, den_b41)
                            .add(producto(num_a32, num_b21, den_a31, den_b11, den_a33, den_b31, den_a34, den_b41))
                            .add(producto(num_a33, num_b31, den_a31, den_b11, den_a32, den_b21, den_a34, den_b41))
                            .add(producto(num_a34, num_b41, den_a31, den_b11, den_a32, den_b21, den_a33, den_b31));
                    // Row 3 of C uses row 3 of A, a31 to a34. The gcd and aLong steps after it are
                    // the same as for every other cell.
                    BigInteger denC31Big = producto(den_a31, den_b11, den_a32, den_b21, den_a33, den_b31, den_a34, den_b41);
                    BigInteger mcd_denC31 = numC31Big.gcd(denC31Big).max(BigInteger.ONE);
                    long numC31 = aLong(numC31Big.divide(mcd_denC31));
                    long denC31 = aLong(denC31Big.divide(mcd_denC31));
                    BigInteger numC32Big = producto(num_a31, num_b12, den_a32, den_b22, den_a33, den_b32, den_a34, den_b42)
                            .add(producto(num_a32, num_b22, den_a31, den_b12, den_a33, den_b32, den_a34, den_b42))
                            .add(producto(num_a33, num_b32, den_a31, den_b12, den_a32, den_b22, den_a34, den_b42))
                            .add(producto(num_a34, num_b42, den_a31, den_b12, den_a32, den_b22, den_a33, den_b32));
                    // With eight denominators of 256, this product is 2^64, beyond a long. It
                    // stays exact here, and aLong throws only if the reduced value still needs
                    // more than 63 bits.
                    BigInteger denC32Big = producto(den_a31, den_b12, den_a32, den_b22, den_a33, den_b32, den_a34, den_b42);
                    BigInteger mcd_denC32 = numC32Big.gcd(denC32Big).max(BigInteger.ONE);
                    long numC32 = aLong(numC32Big.divide(mcd_denC32));
                    long denC32 = aLong(denC32Big.divide(mcd_denC32));
                    BigInteger numC33Big = producto(num_a31, num_b13, den_a32, den_b23, den_a33, den_b33, den_a34, den_b43)
                            .add(producto(num_a32, num_b23, den_a31, den_b13, den_a33, den_b33, den_a34, den_b43))
                            .add(producto(num_a33, num_b33, den_a31, den_b13, den_a32, den_b23, den_a34, den_b43))
                            .add(producto(num_a34, num_b43, den_a31, den_b13, den_a32, den_b23, den_a33, den_b33));
                    // producto multiplies from 1 upward, so any zero factor makes a term 0. All
                    // denominators are nonzero after the check, so only a zero numerator can
                    // cancel a term.
                    BigInteger denC33Big = producto(den_a31, den_b13, den_a32, den_b23, den_a33, den_b33, den_a34, den_b43);
                    BigInteger mcd_denC33 = numC33Big.gcd(denC33Big).max(BigInteger.ONE);
                    long numC33 = aLong(numC33Big.divide(mcd_denC33));
                    long denC33 = aLong(denC33Big.divide(mcd_denC33));
                    BigInteger numC34Big = producto(num_a31, num_b14, den_a32, den_b24, den_a33, den_b34, den_a34, den_b44)
                            .add(producto(num_a32, num_b24, den_a31, den_b14, den_a33, den_b34, den_a34, den_b44))
                            .add(producto(num_a33, num_b34, den_a31, den_b14, den_a32, den_b24, den_a34, den_b44))
                            .add(producto(num_a34, num_b44, den_a31, den_b14, den_a32, den_b24, den_a33, den_b34));
                    BigInteger denC34Big = producto(den_a31, den_b14, den_a32, den_b24, den_a33, den_b34, den_a34, den_b44);
                    BigInteger mcd_denC34 = numC34Big.gcd(denC34Big).max(BigInteger.ONE);
                    long numC34 = aLong(numC34Big.divide(mcd_denC34));
                    long denC34 = aLong(denC34Big.divide(mcd_denC34));
                    //Cuarta fila de la matriz C
                    BigInteger numC41Big = producto(num_a41, num_b11, den_a42, den_b21, den_a43, den_b31, den_a44, den_b41)
                            .add(producto(num_a42, num_b21, den_a41, den_b11, den_a43, den_b31, den_a44, den_b41))
                            .add(producto(num_a43, num_b31, den_a41, den_b11, den_a42, den_b21, den_a44, den_b41))
                            .add(producto(num_a44, num_b41, den_a41, den_b11, den_a42, den_b21, den_a43, den_b31));
                    // Row 4 of C uses row 4 of A. After C44 all sixteen reduced numerators and
                    // sixteen reduced denominators exist as longs, and formatting begins.
                    BigInteger denC41Big = producto(den_a41, den_b11, den_a42, den_b21, den_a43, den_b31, den_a44, den_b41);
                    BigInteger mcd_denC41 = numC41Big.gcd(denC41Big).max(BigInteger.ONE);
                    long numC41 = aLong(numC41Big.divide(mcd_denC41));
                    long denC41 = aLong(denC41Big.divide(mcd_denC41));
                    BigInteger numC42Big = producto(num_a41, num_b12, den_a42, den_b22, den_a43, den_b32, den_a44, den_b42)
                            .add(producto(num_a42, num_b22, den_a41, den_b12, den_a43, den_b32, den_a44, den_b42))
                            .add(producto(num_a43, num_b32, den_a41, den_b12, den_a42, den_b22, den_a44, den_b42))
                            .add(producto(num_a44, num_b42, den_a41, den_b12, den_a42, den_b22, den_a43, den_b32));
                    BigInteger denC42Big = producto(den_a41, den_b12, den_a42, den_b22, den_a43, den_b32, den_a44, den_b42);
                    BigInteger mcd_denC42 = numC42Big.gcd(denC42Big).max(BigInteger.ONE);
                    long numC42 = aLong(numC42Big.divide(mcd_denC42));
                    long denC42 = aLong(denC42Big.divide(mcd_denC42));
                    BigInteger numC43Big = producto(num_a41, num_b13, den_a42, den_b23, den_a43, den_b33, den_a44, den_b43)
                            .add(producto(num_a42, num_b23, den_a41, den_b13, den_a43, den_b33, den_a44, den_b43))
                            .add(producto(num_a43, num_b33, den_a41, den_b13, den_a42, den_b23, den_a44, den_b43))
                            .add(producto(num_a44, num_b43, den_a41, den_b13, den_a42, den_b23, den_a43, den_b33));
                    BigInteger denC43Big = producto(den_a41, den_b13, den_a42, den_b23, den_a43, den_b33, den_a44, den_b43);
                    BigInteger mcd_denC43 = numC43Big.gcd(denC43Big).max(BigInteger.ONE);
                    long numC43 = aLong(numC43Big.divide(mcd_denC43));
                    long denC43 = aLong(denC43Big.divide(mcd_denC43));
                    BigInteger numC44Big = producto(num_a41, num_b14, den_a42, den_b24, den_a43, den_b34, den_a44, den_b44)
                            .add(producto(num_a42, num_b24, den_a41, den_b14, den_a43, den_b34, den_a44, den_b44))
                            .add(producto(num_a43, num_b34, den_a41, den_b14, den_a42, den_b24, den_a44, den_b44))
                            .add(producto(num_a44, num_b44, den_a41, den_b14, den_a42, den_b24, den_a43, den_b34));
                    BigInteger denC44Big = producto(den_a41, den_b14, den_a42, den_b24, den_a43, den_b34, den_a44, den_b44);
                    BigInteger mcd_denC44 = numC44Big.gcd(denC44Big).max(BigInteger.ONE);
                    long numC44 = aLong(numC44Big.divide(mcd_denC44));
                    long denC44 = aLong(denC44Big.divide(mcd_denC44));

                    //Valor decimal de cada elemento, para saber si el resultado es entero
                    double auxR11 = (double) numC11 / denC11;
                    // The cast on the numerator forces floating division; long division would cut
                    // 7/2 to 3 and make every cell look whole. Reduced denominators are never 0,
                    // because the unreduced ones were checked, so each quotient is finite.
                    double auxR12 = (double) numC12 / denC12;
                    double auxR13 = (double) numC13 / denC13;
                    double auxR14 = (double) numC14 / denC14;
                    double auxR21 = (double) numC21 / denC21;
                    double auxR22 = (double) numC22 / denC22;
                    double auxR23 = (double) numC23 / denC23;
                    double auxR24 = (double) numC24 / denC24;
                    double auxR31 = (double) numC31 / denC31;
                    double auxR32 = (double) numC32 / denC32;
                    double auxR33 = (double) numC33 / denC33;
                    double auxR34 = (double) numC34 / denC34;
                    double auxR41 = (double) numC41 / denC41;
                    double auxR42 = (double) numC42 / denC42;
                    double auxR43 = (double) numC43 / denC43;
                    double auxR44 = (double) numC44 / denC44;

                    //Si el resultado no es entero se simplifica la fraccion con el maximo comun
                    //divisor; el signo se deja en el numerador
                    if(auxR11==Math.round(auxR11)){
                        // A whole result, such as 12/6 reduced to 2/1, is stored as the formatted
                        // number 2. A zero numerator also lands here, so the sign branches below
                        // never see a numerator of 0.
                        datos.putString("r11",df.format(auxR11));
                    } else {
                        // Exactly one of the four sign branches runs. The value is not whole, so
                        // the numerator is nonzero, and every reduced denominator is nonzero. Each
                        // branch runs Euclid's algorithm on the two magnitudes and leaves their
                        // gcd in res.
                        if(numC11>0 && denC11>0){
                            // Euclid trace for 6 and 4: res=4, b=2, a=4; then res=2, b=0, so res
                            // ends as 2. b starts nonzero because neither value is 0 here, so the
                            // first a%b never divides by zero.
                            a=Math.max(numC11,denC11);
                            b=Math.min(numC11,denC11);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR11=String.valueOf(numC11/res);
                            denR11=String.valueOf(denC11/res);
                        } else if(numC11<0 && denC11<0){
                            long absNum=Math.abs(numC11);
                            long absDen=Math.abs(denC11);
                            a=Math.max(absNum,absDen);
                            b=Math.min(absNum,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR11=String.valueOf(numC11/-res);
                            denR11=String.valueOf(denC11/-res);
                        } else if(numC11>0 && denC11<0){
                            long absDen=Math.abs(denC11);
                            a=Math.max(numC11,absDen);
                            b=Math.min(numC11,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR11=String.valueOf(numC11/-res);
                            denR11=String.valueOf(denC11/-res);
                        } else if(numC11<0 && denC11>0){
                            long absNum=Math.abs(numC11);
                            a=Math.max(absNum,denC11);
                            b=Math.min(absNum,denC11);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR11=String.valueOf(numC11/res);
                            denR11=String.valueOf(denC11/res);
                        }
                        // The cell is stored as numerator, slash, denominator, and every branch
                        // above leaves the denominator positive, so a negative cell reads like
                        // -3/4.
                        datos.putString("r11",numR11+"/"+denR11);
                    }
                    if(auxR12==Math.round(auxR12)){
                        // Example: a result of 5/1 gives 5.0, equal to its rounding, so r12 is 5.
                        // A result of 5/2 gives 2.5 against a rounding of 3, so it takes the
                        // fraction path.
                        datos.putString("r12",df.format(auxR12));
                    } else {
                        // Euclid trace for 9 and 6: res=6, b=3, a=6; then res=3, b=0, so the gcd
                        // is 3.
                        if(numC12>0 && denC12>0){
                            a=Math.max(numC12,denC12);
                            b=Math.min(numC12,denC12);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR12=String.valueOf(numC12/res);
                            denR12=String.valueOf(denC12/res);
                        } else if(numC12<0 && denC12<0){
                            // The loop works on magnitudes, so a and b stay non-negative and res
                            // comes out positive. Dividing both parts by -res then flips both
                            // signs in one step.
                            long absNum=Math.abs(numC12);
                            long absDen=Math.abs(denC12);
                            a=Math.max(absNum,absDen);
                            b=Math.min(absNum,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR12=String.valueOf(numC12/-res);
                            denR12=String.valueOf(denC12/-res);
                        } else if(numC12>0 && denC12<0){
                            long absDen=Math.abs(denC12);
                            a=Math.max(numC12,absDen);
                            b=Math.min(numC12,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR12=String.valueOf(numC12/-res);
                            denR12=String.valueOf(denC12/-res);
                        } else if(numC12<0 && denC12>0){
                            // Trace for -9/4: magnitudes 9 and 4 give res=4, b=1, then res=1, b=0.
                            // Dividing by 1 stores -9 and 4, which keeps the minus in the
                            // numerator.
                            long absNum=Math.abs(numC12);
                            a=Math.max(absNum,denC12);
                            b=Math.min(absNum,denC12);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR12=String.valueOf(numC12/res);
                            denR12=String.valueOf(denC12/res);
                        }
                        // Keys run row then column, r11 to r44, matching the cell names, and each
                        // key is written exactly once per completed click, in one of its two
                        // forms.
                        datos.putString("r12",numR12+"/"+denR12);
                    }
                    if(auxR13==Math.round(auxR13)){
                        // Math.round returns a long, which is widened back to double for the
                        // comparison. A result of -7/1 gives -7.0, which equals -7, so it is
                        // stored as -7.
                        datos.putString("r13",df.format(auxR13));
                    } else {
                        if(numC13>0 && denC13>0){
                            a=Math.max(numC13,denC13);
                            b=Math.min(numC13,denC13);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR13=String.valueOf(numC13/res);
                            denR13=String.valueOf(denC13/res);
                        } else if(numC13<0 && denC13<0){
                            long absNum=Math.abs(numC13);
                            long absDen=Math.abs(denC13);
                            a=Math.max(absNum,absDen);
                            b=Math.min(absNum,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR13=String.valueOf(numC13/-res);
                            denR13=String.valueOf(denC13/-res);
                        } else if(numC13>0 && denC13<0){
                            long absDen=Math.abs(denC13);
                            a=Math.max(numC13,absDen);
                            b=Math.min(numC13,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR13=String.valueOf(numC13/-res);
                            denR13=String.valueOf(denC13/-res);
                        } else if(numC13<0 && denC13>0){
                            long absNum=Math.abs(numC13);
                            a=Math.max(absNum,denC13);
                            b=Math.min(absNum,denC13);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR13=String.valueOf(numC13/res);
                            denR13=String.valueOf(denC13/res);
                        }
                        datos.putString("r13",numR13+"/"+denR13);
                    }
                    if(auxR14==Math.round(auxR14)){
                        // The #.# pattern writes a minus sign for a negative whole value, so a
                        // cell of -4/1 is stored as -4 with no decimal part.
                        datos.putString("r14",df.format(auxR14));
                    } else {
                        if(numC14>0 && denC14>0){
                            a=Math.max(numC14,denC14);
                            b=Math.min(numC14,denC14);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR14=String.valueOf(numC14/res);
                            denR14=String.valueOf(denC14/res);
                        } else if(numC14<0 && denC14<0){
                            long absNum=Math.abs(numC14);
                            long absDen=Math.abs(denC14);
                            a=Math.max(absNum,absDen);
                            b=Math.min(absNum,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR14=String.valueOf(numC14/-res);
                            denR14=String.valueOf(denC14/-res);
                        } else if(numC14>0 && denC14<0){
                            long absDen=Math.abs(denC14);
                            a=Math.max(numC14,absDen);
                            b=Math.min(numC14,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR14=String.valueOf(numC14/-res);
                            denR14=String.valueOf(denC14/-res);
                        } else if(numC14<0 && denC14>0){
                            long absNum=Math.abs(numC14);
                            a=Math.max(absNum,denC14);
                            b=Math.min(absNum,denC14);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR14=String.valueOf(numC14/res);
                            denR14=String.valueOf(denC14/res);
                        }
                        datos.putString("r14",numR14+"/"+denR14);
                    }
                    if(auxR21==Math.round(auxR21)){
                        datos.putString("r21",df.format(auxR21));
                    } else {
                        // Euclid trace for 5 and 2: res=2, b=1, a=2; then res=1, b=0. Dividing by
                        // 1 stores 5 and 2, so r21 reads 5/2.
                        if(numC21>0 && denC21>0){
                            a=Math.max(numC21,denC21);
                            b=Math.min(numC21,denC21);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR21=String.valueOf(numC21/res);
                            denR21=String.valueOf(denC21/res);
                        } else if(numC21<0 && denC21<0){
                            long absNum=Math.abs(numC21);
                            long absDen=Math.abs(denC21);
                            a=Math.max(absNum,absDen);
                            b=Math.min(absNum,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR21=String.valueOf(numC21/-res);
                            denR21=String.valueOf(denC21/-res);
                        } else if(numC21>0 && denC21<0){
                            long absDen=Math.abs(denC21);
                            a=Math.max(numC21,absDen);
                            b=Math.min(numC21,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR21=String.valueOf(numC21/-res);
                            denR21=String.valueOf(denC21/-res);
                        } else if(numC21<0 && denC21>0){
                            long absNum=Math.abs(numC21);
                            a=Math.max(absNum,denC21);
                            b=Math.min(absNum,denC21);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR21=String.valueOf(numC21/res);
                            denR21=String.valueOf(denC21/res);
                        }
                        // Every branch sets both numR21 and denR21 before this line reads them, so
                        // the string never mixes a new numerator with a denominator left by an
                        // earlier cell or click.
                        datos.putString("r21",numR21+"/"+denR21);
                    }
                    // Math.round rounds halves up, so -2.5 rounds to -2 and 2.5 to 3. Neither
                    // equals its rounding, so a half always takes the fraction path.
                    if(auxR22==Math.round(auxR22)){
                        datos.putString("r22",df.format(auxR22));
                    } else {
                        if(numC22>0 && denC22>0){
                            a=Math.max(numC22,denC22);
                            b=Math.min(numC22,denC22);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR22=String.valueOf(numC22/res);
                            denR22=String.valueOf(denC22/res);
                        } else if(numC22<0 && denC22<0){
                            long absNum=Math.abs(numC22);
                            long absDen=Math.abs(denC22);
                            a=Math.max(absNum,absDen);
                            b=Math.min(absNum,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR22=String.valueOf(numC22/-res);
                            denR22=String.valueOf(denC22/-res);
                        } else if(numC22>0 && denC22<0){
                            long absDen=Math.abs(denC22);
                            a=Math.max(numC22,absDen);
                            b=Math.min(numC22,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR22=String.valueOf(numC22/-res);
                            denR22=String.valueOf(denC22/-res);
                        } else if(numC22<0 && denC22>0){
                            long absNum=Math.abs(numC22);
                            a=Math.max(absNum,denC22);
                            b=Math.min(absNum,denC22);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR22=String.valueOf(numC22/res);
                            denR22=String.valueOf(denC22/res);
                        }
                        datos.putString("r22",numR22+"/"+denR22);
                    }
                    if(auxR23==Math.round(auxR23)){
                        datos.putString("r23",df.format(auxR23));
                    } else {
                        if(numC23>0 && denC23>0){
                            a=Math.max(numC23,denC23);
                            b=Math.min(numC23,denC23);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR23=String.valueOf(numC23/res);
                            denR23=String.valueOf(denC23/res);
                        } else if(numC23<0 && denC23<0){
                            long absNum=Math.abs(numC23);
                            long absDen=Math.abs(denC23);
                            a=Math.max(absNum,absDen);
                            b=Math.min(absNum,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR23=String.valueOf(numC23/-res);
                            denR23=String.valueOf(denC23/-res);
                        } else if(numC23>0 && denC23<0){
                            // Trace for 7/-3: magnitudes 7 and 3 give res=3, b=1, then res=1, b=0.
                            // Dividing by -1 stores -7 and 3.
                            long absDen=Math.abs(denC23);
                            a=Math.max(numC23,absDen);
                            b=Math.min(numC23,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR23=String.valueOf(numC23/-res);
                            denR23=String.valueOf(denC23/-res);
                        } else if(numC23<0 && denC23>0){
                            long absNum=Math.abs(numC23);
                            a=Math.max(absNum,denC23);
                            b=Math.min(absNum,denC23);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR23=String.valueOf(numC23/res);
                            denR23=String.valueOf(denC23/res);
                        }
                        datos.putString("r23",numR23+"/"+denR23);
                    }
                    // Example: 1/2 gives 0.5, whose rounding is 1, so it takes the fraction path.
                    // Only a result whose double equals its rounding is stored as a plain number.
                    if(auxR24==Math.round(auxR24)){
                        datos.putString("r24",df.format(auxR24));
                    } else {
                        if(numC24>0 && denC24>0){
                            a=Math.max(numC24,denC24);
                            b=Math.min(numC24,denC24);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR24=String.valueOf(numC24/res);
                            denR24=String.valueOf(denC24/res);
                        } else if(numC24<0 && denC24<0){
                            long absNum=Math.abs(numC24);
                            long absDen=Math.abs(denC24);
                            a=Math.max(absNum,absDen);
                            b=Math.min(absNum,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR24=String.valueOf(numC24/-res);
                            denR24=String.valueOf(denC24/-res);
                        } else if(numC24>0 && denC24<0){
                            long absDen=Math.abs(denC24);
                            a=Math.max(numC24,absDen);
                            b=Math.min(numC24,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR24=String.valueOf(numC24/-res);
                            denR24=String.valueOf(denC24/-res);
                        } else if(numC24<0 && denC24>0){
                            long absNum=Math.abs(numC24);
                            a=Math.max(absNum,denC24);
                            b=Math.min(absNum,denC24);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR24=String.valueOf(numC24/res);
                            denR24=String.valueOf(denC24/res);
                        }
                        datos.putString("r24",numR24+"/"+denR24);
                    }
                    if(auxR31==Math.round(auxR31)){
                        datos.putString("r31",df.format(auxR31));
                    } else {
                        // In the positive branch no sign changes are needed, so both parts are
                        // divided by res directly. With magnitudes 8 and 3 the loop gives res=3,
                        // b=2, then res=2, b=1, then res=1, b=0, so 8/3 is stored unchanged.
                        if(numC31>0 && denC31>0){
                            a=Math.max(numC31,denC31);
                            b=Math.min(numC31,denC31);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR31=String.valueOf(numC31/res);
                            denR31=String.valueOf(denC31/res);
                        } else if(numC31<0 && denC31<0){
                            long absNum=Math.abs(numC31);
                            long absDen=Math.abs(denC31);
                            a=Math.max(absNum,absDen);
                            b=Math.min(absNum,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR31=String.valueOf(numC31/-res);
                            denR31=String.valueOf(denC31/-res);
                        } else if(numC31>0 && denC31<0){
                            long absDen=Math.abs(denC31);
                            a=Math.max(numC31,absDen);
                            b=Math.min(numC31,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR31=String.valueOf(numC31/-res);
                            denR31=String.valueOf(denC31/-res);
                        } else if(numC31<0 && denC31>0){
                            long absNum=Math.abs(numC31);
                            a=Math.max(absNum,denC31);
                            b=Math.min(absNum,denC31);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR31=String.valueOf(numC31/res);
                            denR31=String.valueOf(denC31/res);
                        }
                        datos.putString("r31",numR31+"/"+denR31);
                    }
                    if(auxR32==Math.round(auxR32)){
                        datos.putString("r32",df.format(auxR32));
                    } else {
                        if(numC32>0 && denC32>0){
                            a=Math.max(numC32,denC32);
                            b=Math.min(numC32,denC32);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR32=String.valueOf(numC32/res);
                            denR32=String.valueOf(denC32/res);
                        } else if(numC32<0 && denC32<0){
                            long absNum=Math.abs(numC32);
                            long absDen=Math.abs(denC32);
                            a=Math.max(absNum,absDen);
                            b=Math.min(absNum,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR32=String.valueOf(numC32/-res);
                            denR32=String.valueOf(denC32/-res);
                        } else if(numC32>0 && denC32<0){
                            long absDen=Math.abs(denC32);
                            a=Math.max(numC32,absDen);
                            b=Math.min(numC32,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR32=String.valueOf(numC32/-res);
                            denR32=String.valueOf(denC32/-res);
                        } else if(numC32<0 && denC32>0){
                            long absNum=Math.abs(numC32);
                            a=Math.max(absNum,denC32);
                            b=Math.min(absNum,denC32);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR32=String.valueOf(numC32/res);
                            denR32=String.valueOf(denC32/res);
                        }
                        datos.putString("r32",numR32+"/"+denR32);
                    }
                    if(auxR33==Math.round(auxR33)){
                        datos.putString("r33",df.format(auxR33));
                    } else {
                        if(numC33>0 && denC33>0){
                            a=Math.max(numC33,denC33);
                            b=Math.min(numC33,denC33);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR33=String.valueOf(numC33/res);
                            denR33=String.valueOf(denC33/res);
                        } else if(numC33<0 && denC33<0){
                            long absNum=Math.abs(numC33);
                            long absDen=Math.abs(denC33);
                            a=Math.max(absNum,absDen);
                            b=Math.min(absNum,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR33=String.valueOf(numC33/-res);
                            denR33=String.valueOf(denC33/-res);
                        } else if(numC33>0 && denC33<0){
                            long absDen=Math.abs(denC33);
                            a=Math.max(numC33,absDen);
                            b=Math.min(numC33,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR33=String.valueOf(numC33/-res);
                            denR33=String.valueOf(denC33/-res);
                        } else if(numC33<0 && denC33>0){
                            long absNum=Math.abs(numC33);
                            a=Math.max(absNum,denC33);
                            b=Math.min(absNum,denC33);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR33=String.valueOf(numC33/res);
                            denR33=String.valueOf(denC33/res);
                        }
                        datos.putString("r33",numR33+"/"+denR33);
                    }
                    if(auxR34==Math.round(auxR34)){
                        datos.putString("r34",df.format(auxR34));
                    } else {
                        if(numC34>0 && denC34>0){
                            a=Math.max(numC34,denC34);
                            b=Math.min(numC34,denC34);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR34=String.valueOf(numC34/res);
                            denR34=String.valueOf(denC34/res);
                        } else if(numC34<0 && denC34<0){
                            long absNum=Math.abs(numC34);
                            long absDen=Math.abs(denC34);
                            a=Math.max(absNum,absDen);
                            b=Math.min(absNum,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR34=String.valueOf(numC34/-res);
                            denR34=String.valueOf(denC34/-res);
                        } else if(numC34>0 && denC34<0){
                            long absDen=Math.abs(denC34);
                            a=Math.max(numC34,absDen);
                            b=Math.min(numC34,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR34=String.valueOf(numC34/-res);
                            denR34=String.valueOf(denC34/-res);
                        } else if(numC34<0 && denC34>0){
                            long absNum=Math.abs(numC34);
                            a=Math.max(absNum,denC34);
                            b=Math.min(absNum,denC34);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR34=String.valueOf(numC34/res);
                            denR34=String.valueOf(denC34/res);
                        }
                        datos.putString("r34",numR34+"/"+denR34);
                    }
                    if(auxR41==Math.round(auxR41)){
                        datos.putString("r41",df.format(auxR41));
                    } else {
                        if(numC41>0 && denC41>0){
                            a=Math.max(numC41,denC41);
                            b=Math.min(numC41,denC41);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR41=String.valueOf(numC41/res);
                            denR41=String.valueOf(denC41/res);
                        } else if(numC41<0 && denC41<0){
                            long absNum=Math.abs(numC41);
                            long absDen=Math.abs(denC41);
                            a=Math.max(absNum,absDen);
                            b=Math.min(absNum,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR41=String.valueOf(numC41/-res);
                            denR41=String.valueOf(denC41/-res);
                        } else if(numC41>0 && denC41<0){
                            long absDen=Math.abs(denC41);
                            a=Math.max(numC41,absDen);
                            b=Math.min(numC41,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR41=String.valueOf(numC41/-res);
                            denR41=String.valueOf(denC41/-res);
                        } else if(numC41<0 && denC41>0){
                            long absNum=Math.abs(numC41);
                            a=Math.max(absNum,denC41);
                            b=Math.min(absNum,denC41);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR41=String.valueOf(numC41/res);
                            denR41=String.valueOf(denC41/res);
                        }
                        datos.putString("r41",numR41+"/"+denR41);
                    }
                    if(auxR42==Math.round(auxR42)){
                        datos.putString("r42",df.format(auxR42));
                    } else {
                        if(numC42>0 && denC42>0){
                            a=Math.max(numC42,denC42);
                            b=Math.min(numC42,denC42);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR42=String.valueOf(numC42/res);
                            denR42=String.valueOf(denC42/res);
                        } else if(numC42<0 && denC42<0){
                            long absNum=Math.abs(numC42);
                            long absDen=Math.abs(denC42);
                            a=Math.max(absNum,absDen);
                            b=Math.min(absNum,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR42=String.valueOf(numC42/-res);
                            denR42=String.valueOf(denC42/-res);
                        } else if(numC42>0 && denC42<0){
                            long absDen=Math.abs(denC42);
                            a=Math.max(numC42,absDen);
                            b=Math.min(numC42,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR42=String.valueOf(numC42/-res);
                            denR42=String.valueOf(denC42/-res);
                        } else if(numC42<0 && denC42>0){
                            long absNum=Math.abs(numC42);
                            a=Math.max(absNum,denC42);
                            b=Math.min(absNum,denC42);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR42=String.valueOf(numC42/res);
                            denR42=String.valueOf(denC42/res);
                        }
                        datos.putString("r42",numR42+"/"+denR42);
                    }
                    if(auxR43==Math.round(auxR43)){
                        datos.putString("r43",df.format(auxR43));
                    } else {
                        if(numC43>0 && denC43>0){
                            a=Math.max(numC43,denC43);
                            b=Math.min(numC43,denC43);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR43=String.valueOf(numC43/res);
                            denR43=String.valueOf(denC43/res);
                        } else if(numC43<0 && denC43<0){
                            long absNum=Math.abs(numC43);
                            long absDen=Math.abs(denC43);
                            a=Math.max(absNum,absDen);
                            b=Math.min(absNum,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR43=String.valueOf(numC43/-res);
                            denR43=String.valueOf(denC43/-res);
                        } else if(numC43>0 && denC43<0){
                            long absDen=Math.abs(denC43);
                            a=Math.max(numC43,absDen);
                            b=Math.min(numC43,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR43=String.valueOf(numC43/-res);
                            denR43=String.valueOf(denC43/-res);
                        } else if(numC43<0 && denC43>0){
                            long absNum=Math.abs(numC43);
                            a=Math.max(absNum,denC43);
                            b=Math.min(absNum,denC43);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR43=String.valueOf(numC43/res);
                            denR43=String.valueOf(denC43/res);
                        }
                        datos.putString("r43",numR43+"/"+denR43);
                    }
                    if(auxR44==Math.round(auxR44)){
                        datos.putString("r44",df.format(auxR44));
                    } else {
                        if(numC44>0 && denC44>0){
                            a=Math.max(numC44,denC44);
                            b=Math.min(numC44,denC44);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR44=String.valueOf(numC44/res);
                            denR44=String.valueOf(denC44/res);
                        } else if(numC44<0 && denC44<0){
                            long absNum=Math.abs(numC44);
                            long absDen=Math.abs(denC44);
                            a=Math.max(absNum,absDen);
                            b=Math.min(absNum,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR44=String.valueOf(numC44/-res);
                            denR44=String.valueOf(denC44/-res);
                        } else if(numC44>0 && denC44<0){
                            long absDen=Math.abs(denC44);
                            a=Math.max(numC44,absDen);
                            b=Math.min(numC44,absDen);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR44=String.valueOf(numC44/-res);
                            denR44=String.valueOf(denC44/-res);
                        } else if(numC44<0 && denC44>0){
                            long absNum=Math.abs(numC44);
                            a=Math.max(absNum,denC44);
                            b=Math.min(absNum,denC44);
                            do {
                                res=b;
                                b=a%b;
                                a=res;
                            } while (b!=0);
                            numR44=String.valueOf(numC44/res);
                            denR44=String.valueOf(denC44/res);
                        }
                        datos.putString("r44",numR44+"/"+denR44);
                    }

                    // Navigation happens only after all sixteen keys are stored. The Bundle
                    // travels with the action flecha_4x4x4Aresultado as its arguments.
                    navController.navigate(R.id.flecha_4x4x4Aresultado,datos);
                }
                catch (NumberFormatException e){
                    // Reached for an empty field, a lone sign or point, a second slash, a point
                    // inside a fraction, or digits beyond long range. The message asks for all
                    // values even when the field is filled but not a number.
                    Toast.makeText(getActivity(),"Por favor, ingrese todos los valores",Toast.LENGTH_SHORT).show();
                }
                catch (ArithmeticException e){
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(),"Los valores son demasiado grandes para calcular el resultado",Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    /**
     * Multiplies any number of longs exactly as a BigInteger, starting from 1, so no argument
     * gives 1 and one argument gives that value. Example: producto(2, -3, 4) is -24. Every term
     * and common denominator in the click handler is a call with eight factors.
     */
    private static BigInteger producto(long... factores) {
        BigInteger p = BigInteger.ONE;
        for (long f : factores) {
            // BigInteger.valueOf keeps each long exactly, negatives included, so the running
            // product never wraps the way long multiplication would.
            p = p.multiply(BigInteger.valueOf(f));
        }
        return p;
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // bitLength counts bits without the sign, so 63 bits is the most a long can hold. 2^63 has
        // 64 bits and throws, while -2^63 has 63 and passes.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        // Once the length check has passed, longValue returns the value exactly, with its sign.
        return valor.longValue();
    }
}
