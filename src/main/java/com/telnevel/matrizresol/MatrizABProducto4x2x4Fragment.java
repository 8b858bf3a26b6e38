/*
 * Multiplies a 4x2 matrix A by a 2x4 matrix B whose sixteen cells are typed as whole numbers,
 * decimals or "n/d" fractions, and passes the sixteen entries of the 4x4 product as strings to the
 * next screen. onViewCreated stops each EditText from opening the system keyboard and, on touch,
 * hands that box's InputConnection to myKeyboard. It then attaches the button listener that does
 * all the work. A click parses every box into the num_/den_ fields and refuses zero denominators.
 * It then builds each entry exactly in BigInteger through producto, reduces it by its gcd and
 * narrows it with aLong. Each entry goes into a Bundle under keys r11 to r44, as a whole number or
 * as a reduced fraction with the sign on the numerator, and the bundle travels with navigate.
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
 * Keeps each parsed cell as a num_/den_ long pair: eight pairs for A (rows 1 to 4, columns 1 and
 * 2) and eight for B (rows 1 and 2, columns 1 to 4). They are fields so the anonymous click
 * listener can assign them; every click writes all sixteen pairs before any is read, or throws
 * before the product starts. numR11 to denR44 hold the signed parts of a non-whole result just
 * before they are joined into "n/d". denFr must be 1 whenever a decimal box starts, and gcdHigh,
 * gcdLow and res are set at the start of each reduction.
 */
public class MatrizABProducto4x2x4Fragment extends Fragment {
    // Denominador y numerador de cada uno de los 16 resultados finales
    String denR11, denR12, denR13, denR14, denR21, denR22, denR23, denR24, denR31, denR32, denR33, denR34, denR41, denR42, denR43, denR44,
            numR11, numR12, numR13, numR14, numR21, numR22, numR23, numR24, numR31, numR32, numR33, numR34, numR41, numR42, numR43, numR44;

    // Atributos creados con la intencion de poder modificarlos y leerlos desde el listener del boton
    long
            // Numeradores primera matriz A
            num_a11=0,num_a12=0,num_a21=0,num_a22=0,num_a31=0,num_a32=0,num_a41=0,num_a42=0,
            // Denominadores primera matriz A
            den_a11=0,den_a12=0,den_a21=0,den_a22=0,den_a31=0,den_a32=0,den_a41=0,den_a42=0,
            // Numeradores segunda matriz B
            num_b11=0,num_b12=0,num_b13=0,num_b14=0,num_b21=0,num_b22=0,num_b23=0,num_b24=0,
            // Denominadores segunda matriz B
            den_b11=0,den_b12=0,den_b13=0,den_b14=0,den_b21=0,den_b22=0,den_b23=0,den_b24=0;

    // Denominador auxiliar para convertir un numero decimal en fraccion
    float denFr=1;

    // Declaro y pongo a 0 las variables que me serviran para calcular el maximo comun divisor (gcdHigh = Greatest Common Divisor High)
    // Son valores auxiliares que se vuelven a asignar al principio de cada calculo
    long gcdHigh=0,gcdLow=0,res=0;

    /**
     * Inflates the layout with attachToRoot false because the fragment framework adds the returned
     * view to container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_abproducto4x2x4, container, false);
    }

    /**
     * Runs once the layout exists, so findViewById can reach the sixteen boxes, the button and the
     * keyboard view; this method only wires listeners, and nothing is computed until the button is
     * pressed.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Me servira al final para pasar los resultados por bundle a otro fragment
        NavController navController = Navigation.findNavController(view);

        // The click listener set at the end of this method captures this button's neighbours:
        // navController, the sixteen boxes and the fields of the fragment.
        Button btCalcular=view.findViewById(R.id.bt_calcular);

        // Declaraciones de los elementos de la interfaz (utilizare esas variables para obtener datos)
        EditText et_a11=view.findViewById(R.id.et_a11),et_a12=view.findViewById(R.id.et_a12),
                et_a21=view.findViewById(R.id.et_a21),et_a22=view.findViewById(R.id.et_a22),
                et_a31=view.findViewById(R.id.et_a31),et_a32=view.findViewById(R.id.et_a32),
                et_a41=view.findViewById(R.id.et_a41),et_a42=view.findViewById(R.id.et_a42),

                et_b11=view.findViewById(R.id.et_b11),et_b12=view.findViewById(R.id.et_b12),et_b13=view.findViewById(R.id.et_b13),
                et_b14=view.findViewById(R.id.et_b14),et_b21=view.findViewById(R.id.et_b21),et_b22=view.findViewById(R.id.et_b22),
                et_b23=view.findViewById(R.id.et_b23),et_b24=view.findViewById(R.id.et_b24);

        // Capturo la referencia al teclado propio del XML (el mismo se usa en cada casilla)
        MyKeyboard myKeyboard=view.findViewById(R.id.teclado);

        // Evito que salga el teclado del celular
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // With this off, gaining focus no longer raises the system keyboard, yet the box can still
        // take focus and show a cursor.
        et_a11.setShowSoftInputOnFocus(false);

        // The anonymous listener reads et_a11 and myKeyboard, locals of onViewCreated; Java allows
        // that because neither local is reassigned after its initialisation.
        et_a11.setOnTouchListener(new View.OnTouchListener(){
            // Called for every touch event on the box, down, move and up alike, so one tap can
            // call setInputConnection several times, each time with a fresh connection from
            // onCreateInputConnection.
            @Override
            // Metodo clave para establecer la conexion
            public boolean onTouch(View v, MotionEvent event) {
                // Obtengo la conexion de entrada de la casilla (onCreateInputConnection pide un EditorInfo)
                InputConnection inputConnection=et_a11.onCreateInputConnection(new EditorInfo());
                // Y se la paso a mi teclado
                myKeyboard.setInputConnection(inputConnection);
                // Returning false leaves the event unconsumed, so EditText's own touch handling
                // still runs and the box gets focus and cursor placement; returning true would
                // swallow the tap.
                return false;
            }
        });

        // setRawInputType changes only the content type flag, TYPE_CLASS_TEXT here, without
        // replacing the key listener or text transformation the way setInputType also does.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // As for et_a11, focusing this box does not raise the system keyboard.
        et_a12.setShowSoftInputOnFocus(false);

        // Same listener as et_a11's except for the box it reads, so touching et_a12 makes its
        // connection the one most recently passed to myKeyboard.
        et_a12.setOnTouchListener(new View.OnTouchListener(){
            @Override
            // Metodo clave para establecer la conexion
            public boolean onTouch(View v, MotionEvent event) {
                // Obtengo la conexion de entrada de la casilla (onCreateInputConnection pide un EditorInfo)
                InputConnection inputConnection=et_a12.onCreateInputConnection(new EditorInfo());
                // Y se la paso a mi teclado
                myKeyboard.setInputConnection(inputConnection);
                // Not consuming the touch lets the EditText focus this cell and move its cursor as
                // usual.
                return false;
            }
        });

        // Cell a21, row 2 column 1 of A, gets the same text content type as the others.
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);

        // Each touch of et_a21 builds a new EditorInfo and a new connection for this box before
        // passing it on.
        et_a21.setOnTouchListener(new View.OnTouchListener(){
            @Override
            // Metodo clave para establecer la conexion
            public boolean onTouch(View v, MotionEvent event) {
                // Obtengo la conexion de entrada de la casilla (onCreateInputConnection pide un EditorInfo)
                InputConnection inputConnection=et_a21.onCreateInputConnection(new EditorInfo());
                // Y se la paso a mi teclado
                myKeyboard.setInputConnection(inputConnection);
                // False keeps the default touch handling of the EditText in play.
                return false;
            }
        });

        // Cell a22, row 2 column 2 of A, is set up like the cells above.
        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);

        // Touching et_a22 passes its own connection, so whichever cell was touched last is the one
        // handed to myKeyboard.
        et_a22.setOnTouchListener(new View.OnTouchListener(){
            @Override
            // Metodo clave para establecer la conexion
            public boolean onTouch(View v, MotionEvent event) {
                // Obtengo la conexion de entrada de la casilla (onCreateInputConnection pide un EditorInfo)
                InputConnection inputConnection=et_a22.onCreateInputConnection(new EditorInfo());
                // Y se la paso a mi teclado
                myKeyboard.setInputConnection(inputConnection);
                // The default touch handling still runs, so focus moves to this cell.
                return false;
            }
        });

        // Cell a31, row 3 column 1 of A.
        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);

        // Same touch wiring; only the EditText whose connection is created changes from one
        // listener to the next.
        et_a31.setOnTouchListener(new View.OnTouchListener(){
            @Override
            // Metodo clave para establecer la conexion
            public boolean onTouch(View v, MotionEvent event) {
                // Obtengo la conexion de entrada de la casilla (onCreateInputConnection pide un EditorInfo)
                InputConnection inputConnection=et_a31.onCreateInputConnection(new EditorInfo());
                // Y se la paso a mi teclado
                myKeyboard.setInputConnection(inputConnection);
                // Returning false lets the touch reach the EditText so it can take focus.
                return false;
            }
        });

        // Cell a32, row 3 column 2 of A.
        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);

        // A tap on et_a32 hands its connection to myKeyboard, replacing whatever cell was passed
        // before.
        et_a32.setOnTouchListener(new View.OnTouchListener(){
            @Override
            // Metodo clave para establecer la conexion
            public boolean onTouch(View v, MotionEvent event) {
                // Obtengo la conexion de entrada de la casilla (onCreateInputConnection pide un EditorInfo)
                InputConnection inputConnection=et_a32.onCreateInputConnection(new EditorInfo());
                // Y se la paso a mi teclado
                myKeyboard.setInputConnection(inputConnection);
                // Unconsumed, so focus and cursor follow the tap.
                return false;
            }
        });

        // Cell a41, row 4 column 1 of A.
        et_a41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a41.setShowSoftInputOnFocus(false);

        // The listener reads et_a41, not the View v it receives; both refer to the same box here
        // because the listener is set on et_a41 only.
        et_a41.setOnTouchListener(new View.OnTouchListener(){
            @Override
            // Metodo clave para establecer la conexion
            public boolean onTouch(View v, MotionEvent event) {
                // Obtengo la conexion de entrada de la casilla (onCreateInputConnection pide un EditorInfo)
                InputConnection inputConnection=et_a41.onCreateInputConnection(new EditorInfo());
                // Y se la paso a mi teclado
                myKeyboard.setInputConnection(inputConnection);
                // False leaves focus handling to the EditText.
                return false;
            }
        });

        // Cell a42, the last cell of A, row 4 column 2.
        et_a42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a42.setShowSoftInputOnFocus(false);

        // Same wiring for et_a42; its connection is created on every touch event.
        et_a42.setOnTouchListener(new View.OnTouchListener(){
            @Override
            // Metodo clave para establecer la conexion
            public boolean onTouch(View v, MotionEvent event) {
                // Obtengo la conexion de entrada de la casilla (onCreateInputConnection pide un EditorInfo)
                InputConnection inputConnection=et_a42.onCreateInputConnection(new EditorInfo());
                // Y se la paso a mi teclado
                myKeyboard.setInputConnection(inputConnection);
                // Returning false does not consume the event.
                return false;
            }
        });

        // First cell of B, row 1 column 1; B's eight boxes get the same setup as A's.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);

        // Touching et_b11 passes its connection to the same single myKeyboard used by all sixteen
        // boxes.
        et_b11.setOnTouchListener(new View.OnTouchListener(){
            @Override
            // Metodo clave para establecer la conexion
            public boolean onTouch(View v, MotionEvent event) {
                // Obtengo la conexion de entrada de la casilla (onCreateInputConnection pide un EditorInfo)
                InputConnection inputConnection=et_b11.onCreateInputConnection(new EditorInfo());
                // Y se la paso a mi teclado
                myKeyboard.setInputConnection(inputConnection);
                // The default EditText touch behaviour still runs.
                return false;
            }
        });

        // Cell b12, row 1 column 2 of B.
        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);

        // The connection comes from et_b12 itself, so input sent through it goes to this box.
        et_b12.setOnTouchListener(new View.OnTouchListener(){
            @Override
            // Metodo clave para establecer la conexion
            public boolean onTouch(View v, MotionEvent event) {
                // Obtengo la conexion de entrada de la casilla (onCreateInputConnection pide un EditorInfo)
                InputConnection inputConnection=et_b12.onCreateInputConnection(new EditorInfo());
                // Y se la paso a mi teclado
                myKeyboard.setInputConnection(inputConnection);
                // False keeps focus and cursor placement working.
                return false;
            }
        });

        // Cell b13, row 1 column 3 of B.
        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);

        // Same wiring for et_b13.
        et_b13.setOnTouchListener(new View.OnTouchListener(){
            @Override
            // Metodo clave para establecer la conexion
            public boolean onTouch(View v, MotionEvent event) {
                // Obtengo la conexion de entrada de la casilla (onCreateInputConnection pide un EditorInfo)
                InputConnection inputConnection=et_b13.onCreateInputConnection(new EditorInfo());
                // Y se la paso a mi teclado
                myKeyboard.setInputConnection(inputConnection);
                // Not consumed, so the tap still focuses the box.
                return false;
            }
        });

        // Cell b14, row 1 column 4 of B, the end of B's first row.
        et_b14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b14.setShowSoftInputOnFocus(false);

        // A touch on et_b14 gives myKeyboard a fresh connection to this box.
        et_b14.setOnTouchListener(new View.OnTouchListener(){
            @Override
            // Metodo clave para establecer la conexion
            public boolean onTouch(View v, MotionEvent event) {
                // Obtengo la conexion de entrada de la casilla (onCreateInputConnection pide un EditorInfo)
                InputConnection inputConnection=et_b14.onCreateInputConnection(new EditorInfo());
                // Y se la paso a mi teclado
                myKeyboard.setInputConnection(inputConnection);
                // Default handling continues after this listener.
                return false;
            }
        });

        // Cell b21, row 2 column 1 of B.
        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);

        // Same wiring for et_b21.
        et_b21.setOnTouchListener(new View.OnTouchListener(){
            @Override
            // Metodo clave para establecer la conexion
            public boolean onTouch(View v, MotionEvent event) {
                // Obtengo la conexion de entrada de la casilla (onCreateInputConnection pide un EditorInfo)
                InputConnection inputConnection=et_b21.onCreateInputConnection(new EditorInfo());
                // Y se la paso a mi teclado
                myKeyboard.setInputConnection(inputConnection);
                // Returning false lets the EditText take the focus.
                return false;
            }
        });

        // Cell b22, row 2 column 2 of B.
        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);

        // Touching et_b22 hands over its connection.
        et_b22.setOnTouchListener(new View.OnTouchListener(){
            @Override
            // Metodo clave para establecer la conexion
            public boolean onTouch(View v, MotionEvent event) {
                // Obtengo la conexion de entrada de la casilla (onCreateInputConnection pide un EditorInfo)
                InputConnection inputConnection=et_b22.onCreateInputConnection(new EditorInfo());
                // Y se la paso a mi teclado
                myKeyboard.setInputConnection(inputConnection);
                // The event goes on to the EditText's own handler.
                return false;
            }
        });

        // Cell b23, row 2 column 3 of B.
        et_b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b23.setShowSoftInputOnFocus(false);

        // Same wiring for et_b23.
        et_b23.setOnTouchListener(new View.OnTouchListener(){
            @Override
            // Metodo clave para establecer la conexion
            public boolean onTouch(View v, MotionEvent event) {
                // Obtengo la conexion de entrada de la casilla (onCreateInputConnection pide un EditorInfo)
                InputConnection inputConnection=et_b23.onCreateInputConnection(new EditorInfo());
                // Y se la paso a mi teclado
                myKeyboard.setInputConnection(inputConnection);
                // Not consuming the tap keeps cursor placement.
                return false;
            }
        });

        // Cell b24, row 2 column 4 of B, the last of the sixteen boxes.
        et_b24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b24.setShowSoftInputOnFocus(false);

        // Same wiring for et_b24, with the same per-event connection creation.
        et_b24.setOnTouchListener(new View.OnTouchListener(){
            @Override
            // Metodo clave para establecer la conexion
            public boolean onTouch(View v, MotionEvent event) {
                // Obtengo la conexion de entrada de la casilla (onCreateInputConnection pide un EditorInfo)
                InputConnection inputConnection=et_b24.onCreateInputConnection(new EditorInfo());
                // Y se la paso a mi teclado
                myKeyboard.setInputConnection(inputConnection);
                // False, as for every box, so the EditText still reacts to the touch.
                return false;
            }
        });

        // Every value is read from the boxes at the moment of the click. The try around the whole
        // body turns malformed boxes and oversized results into toasts instead of a crash, and
        // only a run that reaches the end navigates.
        btCalcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Either exception can be thrown partway through; the bundle is then dropped and
                // navigate is never reached.
                try {
                    // Creo el paquete vacio que le mandare al otro Fragment cuando quiera trasladarme al mismo
                    Bundle bundle=new Bundle();

                    // df formats only whole results, so its fraction digit never shows; with no
                    // grouping in "#.#", a value such as 1234567.0 prints as "1234567".
                    DecimalFormat df=new DecimalFormat("#.#");
                    // Obtengo los valores que INGRESO el usuario para utilizarlos en el calculo
                    String
                            // Elementos de la primera matriz a
                            sNum_a11=et_a11.getText().toString(),sNum_a12=et_a12.getText().toString(),sNum_a21=et_a21.getText().toString(),
                            sNum_a22=et_a22.getText().toString(),sNum_a31=et_a31.getText().toString(),sNum_a32=et_a32.getText().toString(),
                            sNum_a41=et_a41.getText().toString(),sNum_a42=et_a42.getText().toString(),

                            // Elementos de la segunda matriz b
                            sNum_b11=et_b11.getText().toString(),sNum_b12=et_b12.getText().toString(),sNum_b13=et_b13.getText().toString(),
                            sNum_b14=et_b14.getText().toString(),sNum_b21=et_b21.getText().toString(),sNum_b22=et_b22.getText().toString(),
                            sNum_b23=et_b23.getText().toString(),sNum_b24=et_b24.getText().toString();

                    // Cada casilla puede ser una fraccion ("a/b"), un decimal o un entero
                    if (sNum_a11.contains("/")){
                        String sNum_a11_sinDen=sNum_a11.substring(0,sNum_a11.indexOf("/"));
                        String sDen_a11_sinNum=sNum_a11.substring(sNum_a11.indexOf("/")+1);
                        // parseLong accepts a leading "-", so "-3/4" stores num_a11 = -3; a sign
                        // typed after the "/", as in "3/-4", stays in den_a11 and is moved only
                        // when the result is written.
                        num_a11=Long.parseLong(sNum_a11_sinDen);
                        // den_a11 may become 0 here, as with "5/0"; that is not refused now but
                        // after all sixteen boxes are parsed.
                        den_a11=Long.parseLong(sDen_a11_sinNum);
                    }else{
                        // Tested only when there is no "/", so text such as "1.5/2" takes the
                        // fraction branch and fails in parseLong("1.5").
                        if (sNum_a11.contains(".")){
                            // parseFloat accepts forms such as ".5" and "5.", which reach the
                            // search below as 0.5 and 5.0.
                            float num_a11_conDec=Float.parseFloat(sNum_a11);
                            // Looks for the smallest whole denominator from 2 up that makes the
                            // value whole. For "0.25": denFr 2 gives 0.5, 3 gives 0.75, 4 gives
                            // 1.0, equal to its rint, so the loop stops at 4. The second test ends
                            // it once denFr reaches 16777216, two to the 24th, where adding 1 no
                            // longer changes a float, so a value with no small denominator cannot
                            // loop forever.
                            do{
                                // Adding before testing means 1 is never tried, so even "3.0" is
                                // stored as 6/2 and reduced only in the product step.
                                denFr+=1;
                            }while (denFr*num_a11_conDec!=Math.rint(denFr*num_a11_conDec) && denFr + 1 != denFr);
                            // The float product is widened to double and rounded to the nearest
                            // long, removing tiny float error; for 0.25 it is round(1.0) = 1, so
                            // num_a11 = 1 and den_a11 = 4.
                            num_a11= Math.round((double) (num_a11_conDec*denFr));
                            // Math.round on a float returns an int, widened to long; a denominator
                            // from this branch is at least 2, so it can never fail the zero check.
                            den_a11=Math.round(denFr);
                            // Without this reset the next decimal box would start its search after
                            // 4: "0.5" would then stop at 6 and be stored as 3/6, the same value
                            // with larger numbers.
                            denFr=1;  // Reseteo para que en un futuro no se produzca un error lógico
                        }else {
                            // No "/" and no ".", so the text must be a whole number. An empty box
                            // lands here, and parseLong("") throws NumberFormatException.
                            num_a11 = Long.parseLong(sNum_a11);
                            // Whole numbers are stored as n/1 so every cell has the same num/den
                            // form for the product formulas.
                            den_a11 = 1;
                        }
                    }
                    // Lo mismo con las otras casillas, sigo con la matriz A...12
                    if (sNum_a12.contains("/")){
                        // Same split as for a11. Only the first "/" counts: "1/2/3" leaves "2/3"
                        // as the denominator text, which parseLong rejects.
                        String sNum_a12_sinDen=sNum_a12.substring(0,sNum_a12.indexOf("/"));
                        String sDen_a12_sinNum=sNum_a12.substring(sNum_a12.indexOf("/")+1);
                        // parseLong also takes a leading "+", so "+2/5" stores 2 and 5, just as
                        // "-2/5" stores -2 and 5.
                        num_a12=Long.parseLong(sNum_a12_sinDen);
                        den_a12=Long.parseLong(sDen_a12_sinNum);
                    }else{
                        if (sNum_a12.contains(".")){
                            float num_a12_conDec=Float.parseFloat(sNum_a12);
                            // For "0.75": 2 gives 1.5, 3 gives 2.25, 4 gives 3.0, so num_a12 = 3
                            // and den_a12 = 4.
                            do{
                                denFr+=1;
                            }while (denFr*num_a12_conDec!=Math.rint(denFr*num_a12_conDec) && denFr + 1 != denFr);
                            num_a12= Math.round((double) (num_a12_conDec*denFr));
                            den_a12=Math.round(denFr);
                            denFr=1; // Reseteo para que en un futuro no se produzca un error lógico
                        }else {
                            // "12" becomes 12/1; a number too large for a long, such as twenty
                            // nines, throws NumberFormatException here.
                            num_a12 = Long.parseLong(sNum_a12);
                            den_a12 = 1;
                        }
                    }
                    // Cell a21 uses the same three-way rule: "/" first, then ".", then a whole
                    // number.
                    if (sNum_a21.contains("/")){
                        String sNum_a21_sinDen=sNum_a21.substring(0,sNum_a21.indexOf("/"));
                        String sDen_a21_sinNum=sNum_a21.substring(sNum_a21.indexOf("/")+1);
                        num_a21=Long.parseLong(sNum_a21_sinDen);
                        den_a21=Long.parseLong(sDen_a21_sinNum);
                    }else{
                        if (sNum_a21.contains(".")){
                            // For "1.5": denFr 2 gives 3.0, whole after one pass, so a21 becomes
                            // 3/2.
                            float num_a21_conDec=Float.parseFloat(sNum_a21);
                            do{
                                denFr+=1;
                            }while (denFr*num_a21_conDec!=Math.rint(denFr*num_a21_conDec) && denFr + 1 != denFr);
                            num_a21= Math.round((double) (num_a21_conDec*denFr));
                            den_a21=Math.round(denFr);
                            denFr=1;  // Reseteo para que en un futuro no se produzca un error lógico
                        }else {
                            num_a21 = Long.parseLong(sNum_a21);
                            den_a21 = 1;
                        }
                    }
                    if (sNum_a22.contains("/")){
                        String sNum_a22_sinDen=sNum_a22.substring(0,sNum_a22.indexOf("/"));
                        String sDen_a22_sinNum=sNum_a22.substring(sNum_a22.indexOf("/")+1);
                        num_a22=Long.parseLong(sNum_a22_sinDen);
                        den_a22=Long.parseLong(sDen_a22_sinNum);
                    }else{
                        if (sNum_a22.contains(".")){
                            // For "2.0": the do-while tries 2 first, 2 * 2.0 = 4.0 is whole, so
                            // a22 is stored as 4/2.
                            float num_a22_conDec=Float.parseFloat(sNum_a22);
                            do{
                                denFr+=1;
                            }while (denFr*num_a22_conDec!=Math.rint(denFr*num_a22_conDec) && denFr + 1 != denFr);
                            num_a22= Math.round((double) (num_a22_conDec*denFr));
                            den_a22=Math.round(denFr);
                            denFr=1;  // Reseteo para que en un futuro no se produzca un error lógico
                        }else {
                            num_a22 = Long.parseLong(sNum_a22);
                            den_a22 = 1;
                        }
                    }
                    if (sNum_a31.contains("/")){
                        String sNum_a31_sinDen=sNum_a31.substring(0,sNum_a31.indexOf("/"));
                        String sDen_a31_sinNum=sNum_a31.substring(sNum_a31.indexOf("/")+1);
                        // For "3/-4" the minus stays in den_a31 = -4. Negative denominators pass
                        // through the products unchanged, and only the final sign step moves the
                        // minus to the numerator.
                        num_a31=Long.parseLong(sNum_a31_sinDen);
                        den_a31=Long.parseLong(sDen_a31_sinNum);
                    }else{
                        if (sNum_a31.contains(".")){
                            float num_a31_conDec=Float.parseFloat(sNum_a31);
                            do{
                                denFr+=1;
                            }while (denFr*num_a31_conDec!=Math.rint(denFr*num_a31_conDec) && denFr + 1 != denFr);
                            num_a31= Math.round((double) (num_a31_conDec*denFr));
                            den_a31=Math.round(denFr);
                            denFr=1;  // Reseteo para que en un futuro no se produzca un error lógico
                        }else {
                            num_a31 = Long.parseLong(sNum_a31);
                            den_a31 = 1;
                        }
                    }
                    if (sNum_a32.contains("/")){
                        String sNum_a32_sinDen=sNum_a32.substring(0,sNum_a32.indexOf("/"));
                        String sDen_a32_sinNum=sNum_a32.substring(sNum_a32.indexOf("/")+1);
                        num_a32=Long.parseLong(sNum_a32_sinDen);
                        den_a32=Long.parseLong(sDen_a32_sinNum);
                    }else{
                        if (sNum_a32.contains(".")){
                            // For "-0.75": 2 gives -1.5, 3 gives -2.25, 4 gives -3.0, so num_a32 =
                            // round(-3.0) = -3 and den_a32 = 4; on this path the sign always lands
                            // in the numerator because denFr is positive.
                            float num_a32_conDec=Float.parseFloat(sNum_a32);
                            do{
                                denFr+=1;
                            }while (denFr*num_a32_conDec!=Math.rint(denFr*num_a32_conDec) && denFr + 1 != denFr);
                            num_a32= Math.round((double) (num_a32_conDec*denFr));
                            den_a32=Math.round(denFr);
                            denFr=1;  // Reseteo para que en un futuro no se produzca un error lógico
                        }else {
                            num_a32 = Long.parseLong(sNum_a32);
                            den_a32 = 1;
                        }
                    }
                    if (sNum_a41.contains("/")){
                        String sNum_a41_sinDen=sNum_a41.substring(0,sNum_a41.indexOf("/"));
                        String sDen_a41_sinNum=sNum_a41.substring(sNum_a41.indexOf("/")+1);
                        num_a41=Long.parseLong(sNum_a41_sinDen);
                        den_a41=Long.parseLong(sDen_a41_sinNum);
                    }else{
                        if (sNum_a41.contains(".")){
                            // ".5" becomes 1/2 here, and "5." becomes 10/2, since 2 * 5.0 is
                            // already whole.
                            float num_a41_conDec=Float.parseFloat(sNum_a41);
                            do{
                                denFr+=1;
                            }while (denFr*num_a41_conDec!=Math.rint(denFr*num_a41_conDec) && denFr + 1 != denFr);
                            num_a41= Math.round((double) (num_a41_conDec*denFr));
                            den_a41=Math.round(denFr);
                            denFr=1;  // Reseteo para que en un futuro no se produzca un error lógico
                        }else {
                            num_a41 = Long.parseLong(sNum_a41);
                            den_a41 = 1;
                        }
                    }
                    if (sNum_a42.contains("/")){
                        // Text like "1.5/2" contains "/" and is split here, so parseLong("1.5")
                        // throws and the click ends with the input toast.
                        String sNum_a42_sinDen=sNum_a42.substring(0,sNum_a42.indexOf("/"));
                        String sDen_a42_sinNum=sNum_a42.substring(sNum_a42.indexOf("/")+1);
                        num_a42=Long.parseLong(sNum_a42_sinDen);
                        den_a42=Long.parseLong(sDen_a42_sinNum);
                    }else{
                        if (sNum_a42.contains(".")){
                            float num_a42_conDec=Float.parseFloat(sNum_a42);
                            do{
                                denFr+=1;
                            }while (denFr*num_a42_conDec!=Math.rint(denFr*num_a42_conDec) && denFr + 1 != denFr);
                            num_a42= Math.round((double) (num_a42_conDec*denFr));
                            den_a42=Math.round(denFr);
                            denFr=1;  // Reseteo para que en un futuro no se produzca un error lógico
                        }else {
                            num_a42 = Long.parseLong(sNum_a42);
                            den_a42 = 1;
                        }
                    }
                    // MATRIZ B
                    if (sNum_b11.contains("/")){
                        // B's cells use the same rules as A's, row 1 first (b11 to b14), then row
                        // 2 (b21 to b24).
                        String sNum_b11_sinDen=sNum_b11.substring(0,sNum_b11.indexOf("/"));
                        String sDen_b11_sinNum=sNum_b11.substring(sNum_b11.indexOf("/")+1);
                        num_b11=Long.parseLong(sNum_b11_sinDen);
                        den_b11=Long.parseLong(sDen_b11_sinNum);
                    }else{
                        if (sNum_b11.contains(".")){
                            float num_b11_conDec=Float.parseFloat(sNum_b11);
                            do{
                                denFr+=1;
                            }while (denFr*num_b11_conDec!=Math.rint(denFr*num_b11_conDec) && denFr + 1 != denFr);
                            num_b11= Math.round((double) (num_b11_conDec*denFr));
                            den_b11=Math.round(denFr);
                            denFr=1;  // Reseteo para que en un futuro no se produzca un error lógico
                        }else {
                            // An empty b11 reaches this parseLong with "" and throws; boxes after
                            // it are not parsed on that click, while A's fields keep their new
                            // values.
                            num_b11 = Long.parseLong(sNum_b11);
                            den_b11 = 1;
                        }
                    }
                    if (sNum_b12.contains("/")){
                        String sNum_b12_sinDen=sNum_b12.substring(0,sNum_b12.indexOf("/"));
                        String sDen_b12_sinNum=sNum_b12.substring(sNum_b12.indexOf("/")+1);
                        // "0/3" is accepted and stored as 0 over 3, which zeroes every product
                        // term that uses b12.
                        num_b12=Long.parseLong(sNum_b12_sinDen);
                        // "3/0" stores den_b12 = 0 without error here; the check after parsing
                        // refuses it.
                        den_b12=Long.parseLong(sDen_b12_sinNum);
                    }else{
                        if (sNum_b12.contains(".")){
                            float num_b12_conDec=Float.parseFloat(sNum_b12);
                            do{
                                denFr+=1;
                            }while (denFr*num_b12_conDec!=Math.rint(denFr*num_b12_conDec) && denFr + 1 != denFr);
                            num_b12= Math.round((double) (num_b12_conDec*denFr));
                            den_b12=Math.round(denFr);
                            denFr=1;  // Reseteo para que en un futuro no se produzca un error lógico
                        }else {
                            num_b12 = Long.parseLong(sNum_b12);
                            den_b12 = 1;
                        }
                    }
                    if (sNum_b13.contains("/")){
                        String sNum_b13_sinDen=sNum_b13.substring(0,sNum_b13.indexOf("/"));
                        String sDen_b13_sinNum=sNum_b13.substring(sNum_b13.indexOf("/")+1);
                        num_b13=Long.parseLong(sNum_b13_sinDen);
                        den_b13=Long.parseLong(sDen_b13_sinNum);
                    }else{
                        if (sNum_b13.contains(".")){
                            // For "0.125" the search runs from 2 to 8 (0.25, 0.375, 0.5, 0.625,
                            // 0.75, 0.875, 1.0) and stores 1/8; each of those products is exact in
                            // float because it is a sum of powers of two.
                            float num_b13_conDec=Float.parseFloat(sNum_b13);
                            do{
                                denFr+=1;
                            }while (denFr*num_b13_conDec!=Math.rint(denFr*num_b13_conDec) && denFr + 1 != denFr);
                            num_b13= Math.round((double) (num_b13_conDec*denFr));
                            den_b13=Math.round(denFr);
                            denFr=1;  // Reseteo para que en un futuro no se produzca un error lógico
                        }else {
                            num_b13 = Long.parseLong(sNum_b13);
                            den_b13 = 1;
                        }
                    }
                    if (sNum_b14.contains("/")){
                        String sNum_b14_sinDen=sNum_b14.substring(0,sNum_b14.indexOf("/"));
                        String sDen_b14_sinNum=sNum_b14.substring(sNum_b14.indexOf("/")+1);
                        num_b14=Long.parseLong(sNum_b14_sinDen);
                        den_b14=Long.parseLong(sDen_b14_sinNum);
                    }else{
                        if (sNum_b14.contains(".")){
                            float num_b14_conDec=Float.parseFloat(sNum_b14);
                            do{
                                denFr+=1;
                            }while (denFr*num_b14_conDec!=Math.rint(denFr*num_b14_conDec) && denFr + 1 != denFr);
                            num_b14= Math.round((double) (num_b14_conDec*denFr));
                            den_b14=Math.round(denFr);
                            denFr=1;  // Reseteo para que en un futuro no se produzca un error lógico
                        }else {
                            // "-6" is stored as -6/1.
                            num_b14 = Long.parseLong(sNum_b14);
                            den_b14 = 1;
                        }
                    }
                    if (sNum_b21.contains("/")){
                        String sNum_b21_sinDen=sNum_b21.substring(0,sNum_b21.indexOf("/"));
                        String sDen_b21_sinNum=sNum_b21.substring(sNum_b21.indexOf("/")+1);
                        num_b21=Long.parseLong(sNum_b21_sinDen);
                        den_b21=Long.parseLong(sDen_b21_sinNum);
                    }else{
                        if (sNum_b21.contains(".")){
                            float num_b21_conDec=Float.parseFloat(sNum_b21);
                            do{
                                denFr+=1;
                            }while (denFr*num_b21_conDec!=Math.rint(denFr*num_b21_conDec) && denFr + 1 != denFr);
                            num_b21= Math.round((double) (num_b21_conDec*denFr));
                            // Math.round(float) returns an int; denFr never passes 16777216, so it
                            // fits, and the assignment widens it to long.
                            den_b21=Math.round(denFr);
                            denFr=1;  // Reseteo para que en un futuro no se produzca un error lógico
                        }else {
                            num_b21 = Long.parseLong(sNum_b21);
                            den_b21 = 1;
                        }
                    }
                    if (sNum_b22.contains("/")){
                        String sNum_b22_sinDen=sNum_b22.substring(0,sNum_b22.indexOf("/"));
                        String sDen_b22_sinNum=sNum_b22.substring(sNum_b22.indexOf("/")+1);
                        num_b22=Long.parseLong(sNum_b22_sinDen);
                        den_b22=Long.parseLong(sDen_b22_sinNum);
                    }else{
                        if (sNum_b22.contains(".")){
                            // For "2.5": denFr 2 gives 5.0, so b22 becomes 5/2.
                            float num_b22_conDec=Float.parseFloat(sNum_b22);
                            do{
                                denFr+=1;
                            }while (denFr*num_b22_conDec!=Math.rint(denFr*num_b22_conDec) && denFr + 1 != denFr);
                            num_b22= Math.round((double) (num_b22_conDec*denFr));
                            den_b22=Math.round(denFr);
                            denFr=1;  // Reseteo para que en un futuro no se produzca un error lógico
                        }else {
                            num_b22 = Long.parseLong(sNum_b22);
                            den_b22 = 1;
                        }
                    }
                    if (sNum_b23.contains("/")){
                        String sNum_b23_sinDen=sNum_b23.substring(0,sNum_b23.indexOf("/"));
                        String sDen_b23_sinNum=sNum_b23.substring(sNum_b23.indexOf("/")+1);
                        num_b23=Long.parseLong(sNum_b23_sinDen);
                        den_b23=Long.parseLong(sDen_b23_sinNum);
                    }else{
                        if (sNum_b23.contains(".")){
                            // For "-1.25": 2 gives -2.5, 3 gives -3.75, 4 gives -5.0, so b23
                            // becomes -5/4.
                            float num_b23_conDec=Float.parseFloat(sNum_b23);
                            do{
                                denFr+=1;
                            }while (denFr*num_b23_conDec!=Math.rint(denFr*num_b23_conDec) && denFr + 1 != denFr);
                            num_b23= Math.round((double) (num_b23_conDec*denFr));
                            den_b23=Math.round(denFr);
                            denFr=1;  // Reseteo para que en un futuro no se produzca un error lógico
                        }else {
                            num_b23 = Long.parseLong(sNum_b23);
                            den_b23 = 1;
                        }
                    }
                    if (sNum_b24.contains("/")){
                        String sNum_b24_sinDen=sNum_b24.substring(0,sNum_b24.indexOf("/"));
                        String sDen_b24_sinNum=sNum_b24.substring(sNum_b24.indexOf("/")+1);
                        num_b24=Long.parseLong(sNum_b24_sinDen);
                        den_b24=Long.parseLong(sDen_b24_sinNum);
                    }else{
                        if (sNum_b24.contains(".")){
                            // For "10.75": 2 gives 21.5, 3 gives 32.25, 4 gives 43.0, so b24
                            // becomes 43/4.
                            float num_b24_conDec=Float.parseFloat(sNum_b24);
                            do{
                                denFr+=1;
                            }while (denFr*num_b24_conDec!=Math.rint(denFr*num_b24_conDec) && denFr + 1 != denFr);
                            num_b24= Math.round((double) (num_b24_conDec*denFr));
                            den_b24=Math.round(denFr);
                            // parseFloat throws before the loop starts, so a malformed decimal
                            // never leaves denFr changed, and denFr is 1 again for the next
                            // decimal box or click.
                            denFr=1;  // Reseteo para que en un futuro no se produzca un error lógico
                        }else {
                            num_b24 = Long.parseLong(sNum_b24);
                            den_b24 = 1;
                        }
                    }

                    // Runs only after all sixteen boxes parsed, so a "1/0" box next to an empty
                    // box shows the empty-box toast, because parsing throws first. Only the "/"
                    // branch can yield 0 here: whole numbers get 1 and decimals at least 2.
                    if (den_a11 == 0 || den_a12 == 0 || den_a21 == 0 || den_a22 == 0 ||
                            den_a31 == 0 || den_a32 == 0 || den_a41 == 0 || den_a42 == 0 ||
                            den_b11 == 0 || den_b12 == 0 || den_b13 == 0 || den_b14 == 0 ||
                            den_b21 == 0 || den_b22 == 0 || den_b23 == 0 || den_b24 == 0) {
                        // The message is shown once however many denominators are zero.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Returning here skips the product and navigation; the fields keep the
                        // entered values until the next click overwrites them.
                        return;
                    }

                    // Producto de A (4x2) por B (2x4): cada elemento es la suma de dos productos de fracciones,
                    // llevada a un denominador comun
                    BigInteger num11Big = producto(num_a11, num_b11, den_a12, den_b21)
                            .add(producto(num_a12, num_b21, den_a11, den_b11));
                    // The denominator is the product of four longs, taken in BigInteger and
                    // reduced by the gcd before going back to long. A reduced value that does not
                    // fit in a long is refused.
                    BigInteger den11Big = producto(den_a11, den_b11, den_a12, den_b21);
                    // BigInteger.gcd is never negative, so dividing by it keeps both signs. Since
                    // den11Big is not zero the gcd is at least 1, and max(ONE) keeps the divisor
                    // from being 0 in any case. Example: a11 = 1/2, a12 = 1/3, b11 = 2/3, b21 =
                    // 3/4 give num11Big = 1*2*3*4 + 1*3*2*3 = 42 and den11Big = 2*3*3*4 = 72; the
                    // gcd is 6, giving 7/12.
                    BigInteger mcd_den11 = num11Big.gcd(den11Big).max(BigInteger.ONE);
                    // aLong throws ArithmeticException if the reduced numerator needs more than 63
                    // bits; the catch at the end shows the "demasiado grandes" toast and nothing
                    // is sent.
                    long num11 = aLong(num11Big.divide(mcd_den11));
                    // Reduction comes before narrowing, so an unreduced value outside long range
                    // can still pass: four denominators of 100000 multiply to 10^20, beyond a
                    // long, yet with a zero numerator the gcd is 10^20 and the pair becomes 0/1.
                    long den11 = aLong(den11Big.divide(mcd_den11));
                    // Entry (1,2) is a11*b12 + a12*b22. Each term is crossed with the other term's
                    // two denominators, so both share den_a11*den_b12*den_a12*den_b22.
                    BigInteger num12Big = producto(num_a11, num_b12, den_a12, den_b22)
                            .add(producto(num_a12, num_b22, den_a11, den_b12));
                    BigInteger den12Big = producto(den_a11, den_b12, den_a12, den_b22);
                    // With a11 = 2, a12 = 3, b12 = 4 and b22 = 5, all over 1, num12Big = 2*4*1*1 +
                    // 3*5*1*1 = 23 and den12Big = 1, so the gcd is 1 and the entry stays 23/1.
                    BigInteger mcd_den12 = num12Big.gcd(den12Big).max(BigInteger.ONE);
                    long num12 = aLong(num12Big.divide(mcd_den12));
                    long den12 = aLong(den12Big.divide(mcd_den12));
                    // Entry (1,3) is a11*b13 + a12*b23. A negative denominator passes straight in:
                    // a11 = 1/-2, a12 = 1, b13 = 1, b23 = 1 give num13Big = 1*1*1*1 + 1*1*(-2)*1 =
                    // -1 and den13Big = -2*1*1*1 = -2.
                    BigInteger num13Big = producto(num_a11, num_b13, den_a12, den_b23)
                            .add(producto(num_a12, num_b23, den_a11, den_b13));
                    BigInteger den13Big = producto(den_a11, den_b13, den_a12, den_b23);
                    // gcd(-1, -2) is 1, so num13 = -1 and den13 = -2 keep both minus signs until
                    // the sign step below turns them into 1/2.
                    BigInteger mcd_den13 = num13Big.gcd(den13Big).max(BigInteger.ONE);
                    long num13 = aLong(num13Big.divide(mcd_den13));
                    long den13 = aLong(den13Big.divide(mcd_den13));
                    // Entry (1,4) is a11*b14 + a12*b24. A zero sum is possible: a11 = a12 = 1/2,
                    // b14 = 1, b24 = -1 give 1*1*2*1 + 1*(-1)*2*1 = 0 over 2*1*2*1 = 4.
                    BigInteger num14Big = producto(num_a11, num_b14, den_a12, den_b24)
                            .add(producto(num_a12, num_b24, den_a11, den_b14));
                    BigInteger den14Big = producto(den_a11, den_b14, den_a12, den_b24);
                    // gcd(0, 4) is 4, so that zero entry reduces to 0/1 and later takes the
                    // whole-number branch.
                    BigInteger mcd_den14 = num14Big.gcd(den14Big).max(BigInteger.ONE);
                    long num14 = aLong(num14Big.divide(mcd_den14));
                    long den14 = aLong(den14Big.divide(mcd_den14));

                    // Row 2 starts here: every num2j pairs a21 and a22 with column j of B, and
                    // every den2j multiplies den_a21, den_a22 and that column's two denominators.
                    BigInteger num21Big = producto(num_a21, num_b11, den_a22, den_b21)
                            .add(producto(num_a22, num_b21, den_a21, den_b11));
                    BigInteger den21Big = producto(den_a21, den_b11, den_a22, den_b21);
                    // Example: a21 = 1/3, a22 = 0, b11 = 3, b21 = 5 give 1*3*1*1 + 0*5*3*1 = 3
                    // over 3*1*1*1 = 3; the gcd 3 reduces it to 1/1.
                    BigInteger mcd_den21 = num21Big.gcd(den21Big).max(BigInteger.ONE);
                    long num21 = aLong(num21Big.divide(mcd_den21));
                    long den21 = aLong(den21Big.divide(mcd_den21));
                    // Entry (2,2) is a21*b12 + a22*b22. Each term multiplies four longs, and in
                    // long arithmetic four factors of 100000 would already overflow; here the
                    // products stay exact and only the reduced pair is narrowed.
                    BigInteger num22Big = producto(num_a21, num_b12, den_a22, den_b22)
                            .add(producto(num_a22, num_b22, den_a21, den_b12));
                    BigInteger den22Big = producto(den_a21, den_b12, den_a22, den_b22);
                    BigInteger mcd_den22 = num22Big.gcd(den22Big).max(BigInteger.ONE);
                    long num22 = aLong(num22Big.divide(mcd_den22));
                    long den22 = aLong(den22Big.divide(mcd_den22));
                    // Entry (2,3) is a21*b13 + a22*b23.
                    BigInteger num23Big = producto(num_a21, num_b13, den_a22, den_b23)
                            .add(producto(num_a22, num_b23, den_a21, den_b13));
                    BigInteger den23Big = producto(den_a21, den_b13, den_a22, den_b23);
                    BigInteger mcd_den23 = num23Big.gcd(den23Big).max(BigInteger.ONE);
                    long num23 = aLong(num23Big.divide(mcd_den23));
                    long den23 = aLong(den23Big.divide(mcd_den23));
                    // Entry (2,4) is a21*b14 + a22*b24, the last of row 2.
                    BigInteger num24Big = producto(num_a21, num_b14, den_a22, den_b24)
                            .add(producto(num_a22, num_b24, den_a21, den_b14));
                    BigInteger den24Big = producto(den_a21, den_b14, den_a22, den_b24);
                    BigInteger mcd_den24 = num24Big.gcd(den24Big).max(BigInteger.ONE);
                    long num24 = aLong(num24Big.divide(mcd_den24));
                    long den24 = aLong(den24Big.divide(mcd_den24));

                    // Row 3 uses a31 and a32 with each column of B in turn, with the same layout
                    // as rows 1 and 2.
                    BigInteger num31Big = producto(num_a31, num_b11, den_a32, den_b21)
                            .add(producto(num_a32, num_b21, den_a31, den_b11));
                    BigInteger den31Big = producto(den_a31, den_b11, den_a32, den_b21);
                    // Example: a31 = 3/4, a32 = 1/4, b11 = 4, b21 = -4 give 3*4*4*1 + 1*(-4)*4*1 =
                    // 32 over 4*1*4*1 = 16; the gcd 16 leaves 2/1.
                    BigInteger mcd_den31 = num31Big.gcd(den31Big).max(BigInteger.ONE);
                    long num31 = aLong(num31Big.divide(mcd_den31));
                    long den31 = aLong(den31Big.divide(mcd_den31));
                    // Entry (3,2) is a31*b12 + a32*b22.
                    BigInteger num32Big = producto(num_a31, num_b12, den_a32, den_b22)
                            .add(producto(num_a32, num_b22, den_a31, den_b12));
                    BigInteger den32Big = producto(den_a31, den_b12, den_a32, den_b22);
                    BigInteger mcd_den32 = num32Big.gcd(den32Big).max(BigInteger.ONE);
                    long num32 = aLong(num32Big.divide(mcd_den32));
                    long den32 = aLong(den32Big.divide(mcd_den32));
                    // Entry (3,3) is a31*b13 + a32*b23.
                    BigInteger num33Big = producto(num_a31, num_b13, den_a32, den_b23)
                            .add(producto(num_a32, num_b23, den_a31, den_b13));
                    BigInteger den33Big = producto(den_a31, den_b13, den_a32, den_b23);
                    BigInteger mcd_den33 = num33Big.gcd(den33Big).max(BigInteger.ONE);
                    long num33 = aLong(num33Big.divide(mcd_den33));
                    long den33 = aLong(den33Big.divide(mcd_den33));
                    // Entry (3,4) is a31*b14 + a32*b24.
                    BigInteger num34Big = producto(num_a31, num_b14, den_a32, den_b24)
                            .add(producto(num_a32, num_b24, den_a31, den_b14));
                    BigInteger den34Big = producto(den_a31, den_b14, den_a32, den_b24);
                    BigInteger mcd_den34 = num34Big.gcd(den34Big).max(BigInteger.ONE);
                    long num34 = aLong(num34Big.divide(mcd_den34));
                    long den34 = aLong(den34Big.divide(mcd_den34));

                    // Row 4 uses a41 and a42 with each column of B.
                    BigInteger num41Big = producto(num_a41, num_b11, den_a42, den_b21)
                            .add(producto(num_a42, num_b21, den_a41, den_b11));
                    BigInteger den41Big = producto(den_a41, den_b11, den_a42, den_b21);
                    // Example: a41 = a42 = 1/2 and b11 = b21 = 1/3 give 1*1*2*3 + 1*1*2*3 = 12
                    // over 2*3*2*3 = 36; the gcd 12 leaves 1/3.
                    BigInteger mcd_den41 = num41Big.gcd(den41Big).max(BigInteger.ONE);
                    long num41 = aLong(num41Big.divide(mcd_den41));
                    long den41 = aLong(den41Big.divide(mcd_den41));
                    // Entry (4,2) is a41*b12 + a42*b22.
                    BigInteger num42Big = producto(num_a41, num_b12, den_a42, den_b22)
                            .add(producto(num_a42, num_b22, den_a41, den_b12));
                    BigInteger den42Big = producto(den_a41, den_b12, den_a42, den_b22);
                    BigInteger mcd_den42 = num42Big.gcd(den42Big).max(BigInteger.ONE);
                    long num42 = aLong(num42Big.divide(mcd_den42));
                    long den42 = aLong(den42Big.divide(mcd_den42));
                    // Entry (4,3) is a41*b13 + a42*b23.
                    BigInteger num43Big = producto(num_a41, num_b13, den_a42, den_b23)
                            .add(producto(num_a42, num_b23, den_a41, den_b13));
                    BigInteger den43Big = producto(den_a41, den_b13, den_a42, den_b23);
                    BigInteger mcd_den43 = num43Big.gcd(den43Big).max(BigInteger.ONE);
                    long num43 = aLong(num43Big.divide(mcd_den43));
                    long den43 = aLong(den43Big.divide(mcd_den43));
                    // Entry (4,4) is a41*b14 + a42*b24, the last entry computed; any aLong failure
                    // up to here ends the click before any bundle value is written.
                    BigInteger num44Big = producto(num_a41, num_b14, den_a42, den_b24)
                            .add(producto(num_a42, num_b24, den_a41, den_b14));
                    BigInteger den44Big = producto(den_a41, den_b14, den_a42, den_b24);
                    BigInteger mcd_den44 = num44Big.gcd(den44Big).max(BigInteger.ONE);
                    long num44 = aLong(num44Big.divide(mcd_den44));
                    long den44 = aLong(den44Big.divide(mcd_den44));

                    // The cast applies to num11 before the division, so the division is done in
                    // double. Integer division would drop the fractional part here.
                    double rr11final=(double)num11/den11;
                    // Each of these doubles serves only to test whether its reduced fraction is
                    // whole and to format that whole value.
                    double rr12final=(double)num12/den12;
                    double rr13final=(double)num13/den13;
                    double rr14final=(double)num14/den14;

                    // Row 2 doubles; the denominators are non-zero, so these divisions give finite
                    // values.
                    double rr21final=(double)num21/den21;
                    double rr22final=(double)num22/den22;
                    double rr23final=(double)num23/den23;
                    double rr24final=(double)num24/den24;

                    // Row 3 doubles.
                    double rr31final=(double)num31/den31;
                    double rr32final=(double)num32/den32;
                    double rr33final=(double)num33/den33;
                    double rr34final=(double)num34/den34;

                    // Row 4 doubles.
                    double rr41final=(double)num41/den41;
                    double rr42final=(double)num42/den42;
                    double rr43final=(double)num43/den43;
                    double rr44final=(double)num44/den44;

                    // Si el resultado es entero lo guardo formateado; si no, guardo la fraccion simplificada
                    // con el maximo comun divisor (algoritmo de Euclides) y el signo en el numerador
                    if (rr11final==Math.round(rr11final)) {
                        // With the pattern "#.#", a whole double such as 3.0 is printed as "3",
                        // without a decimal point.
                        String r11Formateado=df.format(rr11final);
                        // Each of the sixteen keys r11 to r44 is written exactly once per
                        // successful click, either as a whole number like this or as "n/d" below.
                        bundle.putString("r11",r11Formateado);
                    }
                    else {
                        // Reached only for a non-whole value, so num11 is not 0 (0 is whole) and
                        // den11 is not 0 (refused earlier); exactly one of the four sign cases
                        // runs, and numR11 and denR11 are always set before they are joined.
                        if (num11>0 && den11>0){
                            // Euclid's loop needs gcdLow non-zero at its first %, which the
                            // positive test above assures.
                            gcdHigh=Math.max(num11,den11);
                            gcdLow =Math.min(num11,den11);
                            // Each pass turns (high, low) into (low, high % low) and keeps the old
                            // low in res; when the remainder reaches 0, res is the gcd. For 7/12:
                            // res 7, low 5; res 5, low 2; res 2, low 1; res 1, low 0, so res = 1.
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR11 =String.valueOf(num11/res);
                            // num11 and den11 were already divided by their BigInteger gcd, so res
                            // comes out 1 and 7/12 is written as it is; the four cases decide
                            // where the minus sign goes.
                            denR11 =String.valueOf(den11/res);
                        }else if (num11<0 && den11<0) {
                            // Calculo el MCD con los valores absolutos y luego divido por -res para que ambos queden positivos
                            long num11Pos=Math.abs(num11),den11Pos=Math.abs(den11);
                            // Example -7/-12: the gcd of 7 and 12 is 1, and dividing both by -1
                            // gives 7 and 12, so two minus signs show as none.
                            gcdHigh=Math.max(num11Pos,den11Pos);
                            gcdLow =Math.min(num11Pos,den11Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR11 =String.valueOf(num11/-res);
                            denR11 =String.valueOf(den11/-res);
                        }
                        else if (num11 >0 && den11<0){
                            // Divido por -res para pasar el signo negativo al numerador
                            long den11Pos=Math.abs(den11);
                            // Example 7/-12: num11 / -1 = -7 and den11 / -1 = 12, so the minus
                            // moves to the numerator and "-7/12" is written.
                            gcdHigh=Math.max(num11,den11Pos);
                            gcdLow =Math.min(num11,den11Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR11 =String.valueOf(num11/-res);
                            denR11 =String.valueOf(den11/-res);
                        }
                        else if (num11 <0 && den11>0){
                            // Example -5/6: the sign is already in front, so dividing by res (1
                            // here) keeps it.
                            long num11Pos=Math.abs(num11);
                            gcdHigh=Math.max(num11Pos,den11);
                            gcdLow =Math.min(num11Pos,den11);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR11 =String.valueOf(num11/res);
                            denR11 =String.valueOf(den11/res);
                        }
                        // After the four cases the denominator is positive in every one, so the
                        // only minus sign possible is in front of the numerator, as in "-7/12".
                        String r11Fraccion="" + numR11 +"/"+ denR11;
                        // Same key as the whole-number case, so r11 holds one string in either
                        // form.
                        bundle.putString("r11",r11Fraccion);
                    }

                    // Math.round returns a long that is widened back to double for the comparison;
                    // 23.0 equals its rounding and goes out through df, while 5/8 = 0.625 does not
                    // and is written as a fraction.
                    if (rr12final==Math.round(rr12final)){
                        // A negative whole such as -3.0 prints as "-3", the minus coming from
                        // DecimalFormat's default negative prefix.
                        String r12Formateado=df.format(rr12final);
                        bundle.putString("r12",r12Formateado);
                    }
                    else {
                        // Both parts positive, e.g. 5/8: the gcd loop runs res 5, low 3; res 3,
                        // low 2; res 2, low 1; res 1, low 0.
                        if (num12>0 && den12>0){
                            gcdHigh=Math.max(num12,den12);
                            gcdLow =Math.min(num12,den12);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR12 =String.valueOf(num12/res);
                            denR12 =String.valueOf(den12/res);
                        }else if (num12<0 && den12<0) {
                            // Absolute values feed the loop because % and min/max on negatives
                            // would give a negative res.
                            long num12Pos=Math.abs(num12),den12Pos=Math.abs(den12);
                            gcdHigh=Math.max(num12Pos,den12Pos);
                            gcdLow =Math.min(num12Pos,den12Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR12 =String.valueOf(num12/-res);
                            denR12 =String.valueOf(den12/-res);
                        }
                        else if (num12 >0 && den12<0){
                            // The negative denominator's absolute value feeds the loop; dividing
                            // by -res then swaps both signs.
                            long den12Pos=Math.abs(den12);
                            gcdHigh=Math.max(num12,den12Pos);
                            gcdLow =Math.min(num12,den12Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR12 =String.valueOf(num12/-res);
                            denR12 =String.valueOf(den12/-res);
                        }
                        else if (num12 <0 && den12>0){
                            // Negative numerator, positive denominator: dividing by res keeps that
                            // layout.
                            long num12Pos=Math.abs(num12);
                            gcdHigh=Math.max(num12Pos,den12);
                            gcdLow =Math.min(num12Pos,den12);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR12 =String.valueOf(num12/res);
                            denR12 =String.valueOf(den12/res);
                        }
                        // Joined as numerator, "/", denominator, e.g. "5/8".
                        String r12Fraccion="" + numR12 +"/"+ denR12;
                        bundle.putString("r12",r12Fraccion);
                    }

                    // The (1,3) example above, -1 over -2, gives 0.5, not whole, so it takes the
                    // fraction path.
                    if (rr13final==Math.round(rr13final)){
                        String r13Formateado=df.format(rr13final);
                        bundle.putString("r13",r13Formateado);
                    }
                    else {
                        // Any fraction with both parts positive is reduced here and written with
                        // no sign.
                        if (num13>0 && den13>0){
                            gcdHigh=Math.max(num13,den13);
                            gcdLow =Math.min(num13,den13);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR13 =String.valueOf(num13/res);
                            denR13 =String.valueOf(den13/res);
                        }else if (num13<0 && den13<0) {
                            // For -1/-2: res comes out 1, and dividing by -1 yields numR13 = "1"
                            // and denR13 = "2".
                            long num13Pos=Math.abs(num13),den13Pos=Math.abs(den13);
                            gcdHigh=Math.max(num13Pos,den13Pos);
                            gcdLow =Math.min(num13Pos,den13Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR13 =String.valueOf(num13/-res);
                            denR13 =String.valueOf(den13/-res);
                        }
                        else if (num13 >0 && den13<0){
                            // A positive numerator over a negative denominator ends with the minus
                            // on the numerator.
                            long den13Pos=Math.abs(den13);
                            gcdHigh=Math.max(num13,den13Pos);
                            gcdLow =Math.min(num13,den13Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR13 =String.valueOf(num13/-res);
                            denR13 =String.valueOf(den13/-res);
                        }
                        else if (num13 <0 && den13>0){
                            // A negative numerator over a positive denominator is written
                            // unchanged after division by res.
                            long num13Pos=Math.abs(num13);
                            gcdHigh=Math.max(num13Pos,den13);
                            gcdLow =Math.min(num13Pos,den13);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR13 =String.valueOf(num13/res);
                            denR13 =String.valueOf(den13/res);
                        }
                        // For the (1,3) example the string is "1/2".
                        String r13Fraccion="" + numR13 +"/"+ denR13;
                        bundle.putString("r13",r13Fraccion);
                    }

                    // The (1,4) example, 0/1, gives 0.0, which equals Math.round(0.0) = 0, so it
                    // is written through df as "0".
                    if (rr14final==Math.round(rr14final)){
                        String r14Formateado=df.format(rr14final);
                        bundle.putString("r14",r14Formateado);
                    }
                    else {
                        // Positive case for entry (1,4), written with no sign.
                        if (num14>0 && den14>0){
                            gcdHigh=Math.max(num14,den14);
                            gcdLow =Math.min(num14,den14);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR14 =String.valueOf(num14/res);
                            denR14 =String.valueOf(den14/res);
                        }else if (num14<0 && den14<0) {
                            // Both negative for entry (1,4): both parts turn positive.
                            long num14Pos=Math.abs(num14),den14Pos=Math.abs(den14);
                            gcdHigh=Math.max(num14Pos,den14Pos);
                            gcdLow =Math.min(num14Pos,den14Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR14 =String.valueOf(num14/-res);
                            denR14 =String.valueOf(den14/-res);
                        }
                        else if (num14 >0 && den14<0){
                            // Positive over negative for entry (1,4): the minus moves up.
                            long den14Pos=Math.abs(den14);
                            gcdHigh=Math.max(num14,den14Pos);
                            gcdLow =Math.min(num14,den14Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR14 =String.valueOf(num14/-res);
                            denR14 =String.valueOf(den14/-res);
                        }
                        else if (num14 <0 && den14>0){
                            // Negative over positive for entry (1,4): kept as it is.
                            long num14Pos=Math.abs(num14);
                            gcdHigh=Math.max(num14Pos,den14);
                            gcdLow =Math.min(num14Pos,den14);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR14 =String.valueOf(num14/res);
                            denR14 =String.valueOf(den14/res);
                        }
                        // Built only for a non-whole (1,4) entry.
                        String r14Fraccion="" + numR14 +"/"+ denR14;
                        bundle.putString("r14",r14Fraccion);
                    }

                    // The (2,1) example, 1/1, gives 1.0, so "1" is written.
                    if (rr21final==Math.round(rr21final)){
                        String r21Formateado=df.format(rr21final);
                        bundle.putString("r21",r21Formateado);
                    }
                    else {
                        // Row 2 results use the same four sign cases as row 1.
                        if (num21>0 && den21>0){
                            gcdHigh=Math.max(num21,den21);
                            gcdLow =Math.min(num21,den21);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR21 =String.valueOf(num21/res);
                            denR21 =String.valueOf(den21/res);
                        }else if (num21<0 && den21<0) {
                            // Both parts negative: division by -res makes both positive.
                            long num21Pos=Math.abs(num21),den21Pos=Math.abs(den21);
                            gcdHigh=Math.max(num21Pos,den21Pos);
                            gcdLow =Math.min(num21Pos,den21Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR21 =String.valueOf(num21/-res);
                            denR21 =String.valueOf(den21/-res);
                        }
                        else if (num21 >0 && den21<0){
                            // Positive over negative: division by -res moves the minus to the
                            // numerator.
                            long den21Pos=Math.abs(den21);
                            gcdHigh=Math.max(num21,den21Pos);
                            gcdLow =Math.min(num21,den21Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR21 =String.valueOf(num21/-res);
                            denR21 =String.valueOf(den21/-res);
                        }
                        else if (num21 <0 && den21>0){
                            // Negative over positive: the minus stays where it is.
                            long num21Pos=Math.abs(num21);
                            gcdHigh=Math.max(num21Pos,den21);
                            gcdLow =Math.min(num21Pos,den21);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR21 =String.valueOf(num21/res);
                            denR21 =String.valueOf(den21/res);
                        }
                        // For -1/3 this gives "-1/3".
                        String r21Fraccion="" + numR21 +"/"+ denR21;
                        bundle.putString("r21",r21Fraccion);
                    }

                    // A value such as 2.5 differs from Math.round(2.5) = 3 and so is written as a
                    // fraction.
                    if (rr22final==Math.round(rr22final)){
                        String r22Formateado=df.format(rr22final);
                        bundle.putString("r22",r22Formateado);
                    }
                    else {
                        // Positive case for entry (2,2).
                        if (num22>0 && den22>0){
                            gcdHigh=Math.max(num22,den22);
                            gcdLow =Math.min(num22,den22);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR22 =String.valueOf(num22/res);
                            denR22 =String.valueOf(den22/res);
                        }else if (num22<0 && den22<0) {
                            // Both parts negative for entry (2,2).
                            long num22Pos=Math.abs(num22),den22Pos=Math.abs(den22);
                            gcdHigh=Math.max(num22Pos,den22Pos);
                            gcdLow =Math.min(num22Pos,den22Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR22 =String.valueOf(num22/-res);
                            denR22 =String.valueOf(den22/-res);
                        }
                        else if (num22 >0 && den22<0){
                            // Example 3/-8: dividing by -1 gives -3 and 8, so "-3/8" is written.
                            long den22Pos=Math.abs(den22);
                            gcdHigh=Math.max(num22,den22Pos);
                            gcdLow =Math.min(num22,den22Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR22 =String.valueOf(num22/-res);
                            denR22 =String.valueOf(den22/-res);
                        }
                        else if (num22 <0 && den22>0){
                            // Negative over positive for entry (2,2).
                            long num22Pos=Math.abs(num22);
                            gcdHigh=Math.max(num22Pos,den22);
                            gcdLow =Math.min(num22Pos,den22);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR22 =String.valueOf(num22/res);
                            denR22 =String.valueOf(den22/res);
                        }
                        // Denominator positive in every case, as in "-3/8".
                        String r22Fraccion="" + numR22 +"/"+ denR22;
                        bundle.putString("r22",r22Fraccion);
                    }

                    // Entry (2,3): whole values through df, others through the sign cases.
                    if (rr23final==Math.round(rr23final)){
                        String r23Formateado=df.format(rr23final);
                        bundle.putString("r23",r23Formateado);
                    }
                    else {
                        // Example 11/4: high 11, low 4; res 4, low 3; res 3, low 1; res 1, low 0,
                        // so res = 1 and "11/4" is written.
                        if (num23>0 && den23>0){
                            gcdHigh=Math.max(num23,den23);
                            gcdLow =Math.min(num23,den23);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR23 =String.valueOf(num23/res);
                            denR23 =String.valueOf(den23/res);
                        }else if (num23<0 && den23<0) {
                            // Both parts negative for entry (2,3).
                            long num23Pos=Math.abs(num23),den23Pos=Math.abs(den23);
                            gcdHigh=Math.max(num23Pos,den23Pos);
                            gcdLow =Math.min(num23Pos,den23Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR23 =String.valueOf(num23/-res);
                            denR23 =String.valueOf(den23/-res);
                        }
                        else if (num23 >0 && den23<0){
                            // Positive over negative for entry (2,3).
                            long den23Pos=Math.abs(den23);
                            gcdHigh=Math.max(num23,den23Pos);
                            gcdLow =Math.min(num23,den23Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR23 =String.valueOf(num23/-res);
                            denR23 =String.valueOf(den23/-res);
                        }
                        else if (num23 <0 && den23>0){
                            // Negative over positive for entry (2,3).
                            long num23Pos=Math.abs(num23);
                            gcdHigh=Math.max(num23Pos,den23);
                            gcdLow =Math.min(num23Pos,den23);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR23 =String.valueOf(num23/res);
                            denR23 =String.valueOf(den23/res);
                        }
                        // For 11/4 this gives "11/4".
                        String r23Fraccion="" + numR23 +"/"+ denR23;
                        bundle.putString("r23",r23Fraccion);
                    }

                    // Entry (2,4), the last of row 2.
                    if (rr24final==Math.round(rr24final)){
                        String r24Formateado=df.format(rr24final);
                        bundle.putString("r24",r24Formateado);
                    }
                    else {
                        // Positive case for entry (2,4).
                        if (num24>0 && den24>0){
                            gcdHigh=Math.max(num24,den24);
                            gcdLow =Math.min(num24,den24);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR24 =String.valueOf(num24/res);
                            denR24 =String.valueOf(den24/res);
                        }else if (num24<0 && den24<0) {
                            // Both parts negative for entry (2,4).
                            long num24Pos=Math.abs(num24),den24Pos=Math.abs(den24);
                            gcdHigh=Math.max(num24Pos,den24Pos);
                            gcdLow =Math.min(num24Pos,den24Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR24 =String.valueOf(num24/-res);
                            denR24 =String.valueOf(den24/-res);
                        }
                        else if (num24 >0 && den24<0){
                            // Positive over negative for entry (2,4).
                            long den24Pos=Math.abs(den24);
                            gcdHigh=Math.max(num24,den24Pos);
                            gcdLow =Math.min(num24,den24Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR24 =String.valueOf(num24/-res);
                            denR24 =String.valueOf(den24/-res);
                        }
                        else if (num24 <0 && den24>0){
                            // Example -1/3: the loop sees 1 and 3, res is 1, and "-1/3" is
                            // written.
                            long num24Pos=Math.abs(num24);
                            gcdHigh=Math.max(num24Pos,den24);
                            gcdLow =Math.min(num24Pos,den24);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR24 =String.valueOf(num24/res);
                            denR24 =String.valueOf(den24/res);
                        }
                        // The minus sign, if any, is on the numerator.
                        String r24Fraccion="" + numR24 +"/"+ denR24;
                        bundle.putString("r24",r24Fraccion);
                    }

                    // The (3,1) example, 2/1, gives 2.0, so "2" is written.
                    if (rr31final==Math.round(rr31final)){
                        String r31Formateado=df.format(rr31final);
                        bundle.putString("r31",r31Formateado);
                    }
                    else {
                        // Row 3 results use the same four sign cases.
                        if (num31>0 && den31>0){
                            gcdHigh=Math.max(num31,den31);
                            gcdLow =Math.min(num31,den31);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR31 =String.valueOf(num31/res);
                            denR31 =String.valueOf(den31/res);
                        }else if (num31<0 && den31<0) {
                            // Both parts negative for entry (3,1).
                            long num31Pos=Math.abs(num31),den31Pos=Math.abs(den31);
                            gcdHigh=Math.max(num31Pos,den31Pos);
                            gcdLow =Math.min(num31Pos,den31Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR31 =String.valueOf(num31/-res);
                            denR31 =String.valueOf(den31/-res);
                        }
                        else if (num31 >0 && den31<0){
                            // Positive over negative for entry (3,1).
                            long den31Pos=Math.abs(den31);
                            gcdHigh=Math.max(num31,den31Pos);
                            gcdLow =Math.min(num31,den31Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR31 =String.valueOf(num31/-res);
                            denR31 =String.valueOf(den31/-res);
                        }
                        else if (num31 <0 && den31>0){
                            // Negative over positive for entry (3,1).
                            long num31Pos=Math.abs(num31);
                            gcdHigh=Math.max(num31Pos,den31);
                            gcdLow =Math.min(num31Pos,den31);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR31 =String.valueOf(num31/res);
                            denR31 =String.valueOf(den31/res);
                        }
                        // Built only when the (3,1) entry is not whole.
                        String r31Fraccion="" + numR31 +"/"+ denR31;
                        bundle.putString("r31",r31Fraccion);
                    }

                    // Entry (3,2): the whole test runs on the reduced fraction.
                    if (rr32final==Math.round(rr32final)){
                        String r32Formateado=df.format(rr32final);
                        bundle.putString("r32",r32Formateado);
                    }
                    else {
                        // Positive case for entry (3,2).
                        if (num32>0 && den32>0){
                            gcdHigh=Math.max(num32,den32);
                            gcdLow =Math.min(num32,den32);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR32 =String.valueOf(num32/res);
                            denR32 =String.valueOf(den32/res);
                        }else if (num32<0 && den32<0) {
                            // Example -11/-4: the loop sees 11 and 4, res is 1, and dividing by -1
                            // writes "11/4".
                            long num32Pos=Math.abs(num32),den32Pos=Math.abs(den32);
                            gcdHigh=Math.max(num32Pos,den32Pos);
                            gcdLow =Math.min(num32Pos,den32Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR32 =String.valueOf(num32/-res);
                            denR32 =String.valueOf(den32/-res);
                        }
                        else if (num32 >0 && den32<0){
                            // Positive over negative for entry (3,2).
                            long den32Pos=Math.abs(den32);
                            gcdHigh=Math.max(num32,den32Pos);
                            gcdLow =Math.min(num32,den32Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR32 =String.valueOf(num32/-res);
                            denR32 =String.valueOf(den32/-res);
                        }
                        else if (num32 <0 && den32>0){
                            // Negative over positive for entry (3,2).
                            long num32Pos=Math.abs(num32);
                            gcdHigh=Math.max(num32Pos,den32);
                            gcdLow =Math.min(num32Pos,den32);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR32 =String.valueOf(num32/res);
                            denR32 =String.valueOf(den32/res);
                        }
                        // For -11/-4 this gives "11/4".
                        String r32Fraccion="" + numR32 +"/"+ denR32;
                        bundle.putString("r32",r32Fraccion);
                    }

                    // Example -5/2: rr is -2.5 while Math.round(-2.5) is -2, as halves round up,
                    // so the values differ and the fraction path runs.
                    if (rr33final==Math.round(rr33final)){
                        String r33Formateado=df.format(rr33final);
                        bundle.putString("r33",r33Formateado);
                    }
                    else {
                        // Positive case for entry (3,3).
                        if (num33>0 && den33>0){
                            gcdHigh=Math.max(num33,den33);
                            gcdLow =Math.min(num33,den33);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR33 =String.valueOf(num33/res);
                            denR33 =String.valueOf(den33/res);
                        }else if (num33<0 && den33<0) {
                            // Both parts negative for entry (3,3).
                            long num33Pos=Math.abs(num33),den33Pos=Math.abs(den33);
                            gcdHigh=Math.max(num33Pos,den33Pos);
                            gcdLow =Math.min(num33Pos,den33Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR33 =String.valueOf(num33/-res);
                            denR33 =String.valueOf(den33/-res);
                        }
                        else if (num33 >0 && den33<0){
                            // Positive over negative for entry (3,3).
                            long den33Pos=Math.abs(den33);
                            gcdHigh=Math.max(num33,den33Pos);
                            gcdLow =Math.min(num33,den33Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR33 =String.valueOf(num33/-res);
                            denR33 =String.valueOf(den33/-res);
                        }
                        else if (num33 <0 && den33>0){
                            // For -5/2: the loop sees 5 and 2 (res 2, low 1; res 1, low 0), and
                            // "-5/2" is written.
                            long num33Pos=Math.abs(num33);
                            gcdHigh=Math.max(num33Pos,den33);
                            gcdLow =Math.min(num33Pos,den33);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR33 =String.valueOf(num33/res);
                            denR33 =String.valueOf(den33/res);
                        }
                        // Built only for a non-whole (3,3) entry.
                        String r33Fraccion="" + numR33 +"/"+ denR33;
                        bundle.putString("r33",r33Fraccion);
                    }

                    // Entry (3,4), the last of row 3.
                    if (rr34final==Math.round(rr34final)){
                        String r34Formateado=df.format(rr34final);
                        bundle.putString("r34",r34Formateado);
                    }
                    else {
                        // Positive case for entry (3,4).
                        if (num34>0 && den34>0){
                            gcdHigh=Math.max(num34,den34);
                            gcdLow =Math.min(num34,den34);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR34 =String.valueOf(num34/res);
                            denR34 =String.valueOf(den34/res);
                        }else if (num34<0 && den34<0) {
                            // Both parts negative for entry (3,4).
                            long num34Pos=Math.abs(num34),den34Pos=Math.abs(den34);
                            gcdHigh=Math.max(num34Pos,den34Pos);
                            gcdLow =Math.min(num34Pos,den34Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR34 =String.valueOf(num34/-res);
                            denR34 =String.valueOf(den34/-res);
                        }
                        else if (num34 >0 && den34<0){
                            // Example 9/-2: dividing by -1 gives -9 and 2, so "-9/2" is written.
                            long den34Pos=Math.abs(den34);
                            gcdHigh=Math.max(num34,den34Pos);
                            gcdLow =Math.min(num34,den34Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR34 =String.valueOf(num34/-res);
                            denR34 =String.valueOf(den34/-res);
                        }
                        else if (num34 <0 && den34>0){
                            // Negative over positive for entry (3,4).
                            long num34Pos=Math.abs(num34);
                            gcdHigh=Math.max(num34Pos,den34);
                            gcdLow =Math.min(num34Pos,den34);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR34 =String.valueOf(num34/res);
                            denR34 =String.valueOf(den34/res);
                        }
                        // For 9/-2 this gives "-9/2".
                        String r34Fraccion="" + numR34 +"/"+ denR34;
                        bundle.putString("r34",r34Fraccion);
                    }

                    // The (4,1) example, 1/3, is not whole and takes the fraction path.
                    if (rr41final==Math.round(rr41final)){
                        String r41Formateado=df.format(rr41final);
                        bundle.putString("r41",r41Formateado);
                    }
                    else {
                        // For 1/3 the loop sees high 3, low 1: res 1, low 0, so "1/3" is written.
                        if (num41>0 && den41>0){
                            gcdHigh=Math.max(num41,den41);
                            gcdLow =Math.min(num41,den41);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR41 =String.valueOf(num41/res);
                            denR41 =String.valueOf(den41/res);
                        }else if (num41<0 && den41<0) {
                            // Both parts negative for entry (4,1).
                            long num41Pos=Math.abs(num41),den41Pos=Math.abs(den41);
                            gcdHigh=Math.max(num41Pos,den41Pos);
                            gcdLow =Math.min(num41Pos,den41Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR41 =String.valueOf(num41/-res);
                            denR41 =String.valueOf(den41/-res);
                        }
                        else if (num41 >0 && den41<0){
                            // Positive over negative for entry (4,1).
                            long den41Pos=Math.abs(den41);
                            gcdHigh=Math.max(num41,den41Pos);
                            gcdLow =Math.min(num41,den41Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR41 =String.valueOf(num41/-res);
                            denR41 =String.valueOf(den41/-res);
                        }
                        else if (num41 <0 && den41>0){
                            // Negative over positive for entry (4,1).
                            long num41Pos=Math.abs(num41);
                            gcdHigh=Math.max(num41Pos,den41);
                            gcdLow =Math.min(num41Pos,den41);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR41 =String.valueOf(num41/res);
                            denR41 =String.valueOf(den41/res);
                        }
                        // For the example above this gives "1/3".
                        String r41Fraccion="" + numR41 +"/"+ denR41;
                        bundle.putString("r41",r41Fraccion);
                    }

                    // Example -3/-1: rr is 3.0, whole, so "3" is written through df and none of
                    // the sign cases run.
                    if (rr42final==Math.round(rr42final)){
                        String r42Formateado=df.format(rr42final);
                        bundle.putString("r42",r42Formateado);
                    }
                    else {
                        // Positive case for entry (4,2).
                        if (num42>0 && den42>0){
                            gcdHigh=Math.max(num42,den42);
                            gcdLow =Math.min(num42,den42);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR42 =String.valueOf(num42/res);
                            denR42 =String.valueOf(den42/res);
                        }else if (num42<0 && den42<0) {
                            // Both parts negative for entry (4,2), reached only when not whole.
                            long num42Pos=Math.abs(num42),den42Pos=Math.abs(den42);
                            gcdHigh=Math.max(num42Pos,den42Pos);
                            gcdLow =Math.min(num42Pos,den42Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR42 =String.valueOf(num42/-res);
                            denR42 =String.valueOf(den42/-res);
                        }
                        else if (num42 >0 && den42<0){
                            // Positive over negative for entry (4,2).
                            long den42Pos=Math.abs(den42);
                            gcdHigh=Math.max(num42,den42Pos);
                            gcdLow =Math.min(num42,den42Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR42 =String.valueOf(num42/-res);
                            denR42 =String.valueOf(den42/-res);
                        }
                        else if (num42 <0 && den42>0){
                            // Negative over positive for entry (4,2).
                            long num42Pos=Math.abs(num42);
                            gcdHigh=Math.max(num42Pos,den42);
                            gcdLow =Math.min(num42Pos,den42);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR42 =String.valueOf(num42/res);
                            denR42 =String.valueOf(den42/res);
                        }
                        // Built only for a non-whole (4,2) entry.
                        String r42Fraccion="" + numR42 +"/"+ denR42;
                        bundle.putString("r42",r42Fraccion);
                    }

                    // Entry (4,3): whole test on the reduced fraction.
                    if (rr43final==Math.round(rr43final)){
                        String r43Formateado=df.format(rr43final);
                        bundle.putString("r43",r43Formateado);
                    }
                    else {
                        // Example 13/5: high 13, low 5; res 5, low 3; res 3, low 2; res 2, low 1;
                        // res 1, low 0, so "13/5" is written.
                        if (num43>0 && den43>0){
                            gcdHigh=Math.max(num43,den43);
                            gcdLow =Math.min(num43,den43);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR43 =String.valueOf(num43/res);
                            denR43 =String.valueOf(den43/res);
                        }else if (num43<0 && den43<0) {
                            // Both parts negative for entry (4,3).
                            long num43Pos=Math.abs(num43),den43Pos=Math.abs(den43);
                            gcdHigh=Math.max(num43Pos,den43Pos);
                            gcdLow =Math.min(num43Pos,den43Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR43 =String.valueOf(num43/-res);
                            denR43 =String.valueOf(den43/-res);
                        }
                        else if (num43 >0 && den43<0){
                            // Positive over negative for entry (4,3).
                            long den43Pos=Math.abs(den43);
                            gcdHigh=Math.max(num43,den43Pos);
                            gcdLow =Math.min(num43,den43Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR43 =String.valueOf(num43/-res);
                            denR43 =String.valueOf(den43/-res);
                        }
                        else if (num43 <0 && den43>0){
                            // Negative over positive for entry (4,3).
                            long num43Pos=Math.abs(num43);
                            gcdHigh=Math.max(num43Pos,den43);
                            gcdLow =Math.min(num43Pos,den43);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR43 =String.valueOf(num43/res);
                            denR43 =String.valueOf(den43/res);
                        }
                        // For 13/5 this gives "13/5".
                        String r43Fraccion="" + numR43 +"/"+ denR43;
                        bundle.putString("r43",r43Fraccion);
                    }

                    // Entry (4,4), the last key written; after it all sixteen keys r11 to r44 are
                    // in the bundle.
                    if (rr44final==Math.round(rr44final)){
                        String r44Formateado=df.format(rr44final);
                        bundle.putString("r44",r44Formateado);
                    }
                    else {
                        // Positive case for entry (4,4).
                        if (num44>0 && den44>0){
                            gcdHigh=Math.max(num44,den44);
                            gcdLow =Math.min(num44,den44);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR44 =String.valueOf(num44/res);
                            denR44 =String.valueOf(den44/res);
                        }else if (num44<0 && den44<0) {
                            // Both parts negative for entry (4,4).
                            long num44Pos=Math.abs(num44),den44Pos=Math.abs(den44);
                            gcdHigh=Math.max(num44Pos,den44Pos);
                            gcdLow =Math.min(num44Pos,den44Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // -----------------------------------
                            numR44 =String.valueOf(num44/-res);
                            denR44 =String.valueOf(den44/-res);
                        }
                        else if (num44 >0 && den44<0){
                            // Positive over negative for entry (4,4).
                            long den44Pos=Math.abs(den44);
                            gcdHigh=Math.max(num44,den44Pos);
                            gcdLow =Math.min(num44,den44Pos);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR44 =String.valueOf(num44/-res);
                            denR44 =String.valueOf(den44/-res);
                        }
                        else if (num44 <0 && den44>0){
                            // Negative over positive for entry (4,4).
                            long num44Pos=Math.abs(num44);
                            gcdHigh=Math.max(num44Pos,den44);
                            gcdLow =Math.min(num44Pos,den44);
                            do {
                                res =gcdLow;
                                gcdLow=gcdHigh%gcdLow;
                                gcdHigh=res;
                            } while (gcdLow!=0);
                            // ---------------------------------------------------
                            numR44 =String.valueOf(num44/res);
                            denR44 =String.valueOf(den44/res);
                        }
                        // After this put the listener navigates with the complete bundle.
                        String r44Fraccion="" + numR44 +"/"+ denR44;
                        bundle.putString("r44",r44Fraccion);
                    }

                    // Paso los resultados al fragment que los muestra
                    navController.navigate(R.id.flecha_4x2x4Aresultado,bundle);
                }
                // Alguna casilla vacia o mal escrita no se pudo convertir a numero
                catch (NumberFormatException e){
                    // Thrown by parseLong or parseFloat on an empty or malformed box, e.g. "",
                    // "abc", "1/" (empty text after the "/") or "2/3/4"; nothing is sent, and
                    // fields parsed before the bad box keep their new values.
                    Toast.makeText(getActivity(),"Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Multiplies any number of longs as BigInteger, starting from ONE so no arguments yield 1. The
     * product never overflows, so four factors as large as a long allows stay exact, at up to 252
     * bits.
     */
    private static BigInteger producto(long... factores) {
        BigInteger p = BigInteger.ONE;
        // Factors are taken in order; a single zero factor makes the result 0.
        for (long f : factores) {
            p = p.multiply(BigInteger.valueOf(f));
        }
        return p;
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // bitLength counts bits without the sign, so this test passes exactly the long range:
        // Long.MIN_VALUE, -2^63, has bitLength 63 and fits, while 2^63 has 64 and is refused.
        if (valor.bitLength() > 63) {
            // Thrown without a message; the click listener catches it and shows the size toast.
            throw new ArithmeticException();
        }
        // longValue keeps the low 64 bits, which is exact here because the value passed the bit
        // test.
        return valor.longValue();
    }
}
