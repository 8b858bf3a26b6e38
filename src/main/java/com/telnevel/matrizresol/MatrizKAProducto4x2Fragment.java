/*
 * Multiplies a scalar k by a 4x2 matrix of rational entries and passes the eight result cells, as
 * text, to another navigation destination. Each of the nine input fields takes its text from a
 * custom keyboard view in the layout instead of the system one: touching a field hands that
 * keyboard the field's input connection. On a button press every field is parsed into a
 * numerator/denominator pair of fields, from an integer, an "a/b" fraction, or a decimal turned
 * into a fraction by a denominator search. Each cell is then k's numerator times the entry's
 * numerator over k's denominator times the entry's denominator. It is written as a whole number
 * when the quotient is whole, and otherwise reduced with Euclid's algorithm and given a positive
 * denominator. The scratch fields denFr, gcdA, gcdB and gcdResult are shared by all nine parses
 * and eight reductions, so each use starts from a reset or freshly assigned value.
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

import java.text.DecimalFormat;

/**
 * Parsed operands, scratch values and reduced result text live in instance fields, so they outlast
 * a press. A press that parses all nine inputs writes every num_ and den_ field before the first
 * of them is read.
 */
public class MatrizKAProducto4x2Fragment extends Fragment {

    /**
     * Reduced numerator text of a non-whole result cell, written by whichever sign case runs for
     * that cell and read only when that cell's "num/den" string is built; whole cells leave these
     * untouched.
     */
    String numR11, numR12, numR21, numR22, numR31, numR32, numR41, numR42;
    /**
     * Reduced denominator text, paired index by index with numR above; every sign case leaves it
     * positive, so 6/-12 ends as numR "-1" and denR "2".
     */
    String denR11, denR12, denR21, denR22, denR31, denR32, denR41, denR42;
    /**
     * Numerators of k and of the eight entries. Each of the three parse branches sets both the
     * num_ and the matching den_ field, so a press that parses everything leaves no value from an
     * earlier press. Zero is allowed and makes the matching cell 0.
     */
    long num_a11 = 0L, num_a12 = 0L, num_a21 = 0L, num_a22 = 0L, num_a31 = 0L, num_a32 = 0L, num_a41 = 0L, num_a42 = 0L, num_k = 0L;
    /**
     * Denominators matching the numerators above. They may be negative, as with input "3/-4", and
     * are checked against zero only after all nine inputs have been parsed.
     */
    long den_a11 = 0L, den_a12 = 0L, den_a21 = 0L, den_a22 = 0L, den_a31 = 0L, den_a32 = 0L, den_a41 = 0L, den_a42 = 0L, den_k = 0L;
    /**
     * The search loop increments this before its first test, so from the starting value 1 the
     * first denominator tried is 2; every decimal parse sets it back to 1 when its loop ends.
     */
    float denFr = 1; // Denominador de las fracciones decimales.
    /**
     * Euclid working values shared by the eight result cells; each cell assigns gcdA and gcdB
     * before its own loop, so whatever an earlier cell left behind does not reach the next one.
     */
    long gcdA = 0L, gcdB = 0L, gcdResult = 0L; // GCD significa Greatest Common Divisor, es decir: máximo común divisor.

    /**
     * Passing false for attachToRoot returns the layout unattached; the fragment framework adds
     * the returned view to container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_kaproducto4x2, container, false);
    }

    /**
     * All wiring happens here because both the view lookups and Navigation.findNavController need
     * the inflated view. The listeners capture the final locals below, so no view is kept in a
     * field.
     */
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Resolved once and captured by the click listener; a press that parses and checks every
        // input ends with a navigate call through it.
        final NavController navController = Navigation.findNavController(view);
        final Button bt_calcular = view.findViewById(R.id.bt_calcular);
        // Field for the scalar k; the eight fields after it are the matrix entries, named by row
        // and column from a11 to a42.
        final EditText et_k = view.findViewById(R.id.et_k);
        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a12 = view.findViewById(R.id.et_a12);
        final EditText et_a21 = view.findViewById(R.id.et_a21);
        final EditText et_a22 = view.findViewById(R.id.et_a22);
        final EditText et_a31 = view.findViewById(R.id.et_a31);
        final EditText et_a32 = view.findViewById(R.id.et_a32);
        final EditText et_a41 = view.findViewById(R.id.et_a41);
        final EditText et_a42 = view.findViewById(R.id.et_a42);
        // The custom keyboard view from this layout; the nine touch listeners below give it the
        // connection of whichever field was touched last.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // El teclado propio controlará los campos de texto:
        et_k.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // setRawInputType sets the TEXT class without changing the field's other state, and this
        // line keeps the system soft keyboard from opening when the field gains focus.
        et_k.setShowSoftInputOnFocus(false);

        // Al tocar un campo, el teclado escribe en él:
        et_k.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Each touch builds a fresh connection to this field; the EditorInfo is a
                // throwaway object that the field fills in and that nothing here reads afterwards.
                InputConnection ic = et_k.onCreateInputConnection(new EditorInfo());
                // This replaces any connection the keyboard was given before, so the field touched
                // last is the one it is connected to.
                keyboard.setInputConnection(ic);
                // Returning false leaves the touch unconsumed, so the EditText still does its own
                // handling, such as taking focus and placing the cursor.
                return false;
            }
        });

        // Same three steps as for et_k, for entry a11; all nine fields share one keyboard
        // instance, so each handler must pass the connection of its own field.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The handler reads the captured et_a11 and not the view parameter; here both are
                // the same field, since this listener is set only on et_a11.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Entry a12 gets the same setup; a field that skipped it would bring up the system
        // keyboard and would never give its connection to the custom one.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        et_a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_a41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a41.setShowSoftInputOnFocus(false);
        et_a41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a41.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Last of the nine fields, wired the same way; after this block each field's touch
        // redirects the keyboard to that field.
        et_a42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a42.setShowSoftInputOnFocus(false);
        et_a42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a42.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Each press re-reads and re-parses all nine fields, then either navigates with eight
        // result strings or stops with a toast.
        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Una entrada vacía o no numérica lanza NumberFormatException:
                try{
                    // A new Bundle is made on each press, so keys from an earlier press never
                    // carry over; it is filled with the keys r11 to r42 and passed on only if
                    // every cell is computed.
                    Bundle bundle = new Bundle();
                    // The "#.#" pattern prints a whole-valued double with no decimal part, so a
                    // quotient of 6.0 is sent as "6" and -3.0 as "-3".
                    DecimalFormat df = new DecimalFormat("#.#");

                    //Obtenemos los números de entrada:
                    String et_num_k = et_k.getText().toString();
                    // Text is not trimmed, so " 3" fails in Long.parseLong, while Float.parseFloat
                    // ignores surrounding spaces in decimal input.
                    String et_num_a11 = et_a11.getText().toString();
                    String et_num_a12 = et_a12.getText().toString();
                    String et_num_a21 = et_a21.getText().toString();
                    String et_num_a22 = et_a22.getText().toString();
                    String et_num_a31 = et_a31.getText().toString();
                    String et_num_a32 = et_a32.getText().toString();
                    String et_num_a41 = et_a41.getText().toString();
                    String et_num_a42 = et_a42.getText().toString();

                    // Dividiremos en partes los números ingresados:
                    // A) Para la constante k:
                    if(et_num_k.contains("/")){
                        // Splits at the first slash: "-3/4" gives "-3" and "4", while "1/2/3"
                        // leaves "2/3" as the denominator text, which Long.parseLong rejects,
                        // sending the press to the catch block.
                        String num_k = et_num_k.substring(0,et_num_k.indexOf("/"));
                        String den_k = et_num_k.substring(et_num_k.indexOf("/")+1);
                        // Convertimos cadena a long, para poder realizar las operaciones lógicas:
                        MatrizKAProducto4x2Fragment.this.num_k = Long.parseLong(num_k);
                        // The qualified this is needed because the local Strings num_k and den_k
                        // declared just above hide the fields of the same name inside this block.
                        MatrizKAProducto4x2Fragment.this.den_k = Long.parseLong(den_k);
                    } else if (et_num_k.contains(".")) {
                        // Reached only for text that has a dot but no slash; "." alone or "1.2.3"
                        // make Float.parseFloat throw, ending the press in the catch block with
                        // denFr still 1.
                        float num_k_float = Float.parseFloat(et_num_k);
                        //Convertiremos el número decimal a fracción:
                        do{
                            // Because the increment comes before the test, 1 itself is never
                            // tried, so a whole value written with a dot, like "2.0", stops at 2
                            // and becomes 4/2, still equal to 2.
                            denFr++; //inicia en 1 y aumenta de uno en uno.
                            // Example 0.25: denFr 2 gives 0.5, 3 gives 0.75 and 4 gives 1.0, the
                            // first whole product, so k becomes 1/4.
                            float compDecFrac = denFr*num_k_float; //Calculamos un numerador auxiliar.
                            // The test is an exact float comparison with the rounded value, so the
                            // loop ends when denFr times the input lands exactly on a whole float,
                            // or when denFr no longer grows (2^24).
                            if(compDecFrac == Math.rint(compDecFrac) || denFr + 1 == denFr){ /*Si obtenemos un número entero, entonces
                            hallamos la fracción equivalente al decimal.*/
                                MatrizKAProducto4x2Fragment.this.num_k = Math.round((double) (denFr*num_k_float));
                                // The numerator is the product rounded to long, and the
                                // denominator is the float counter rounded to int and widened; for
                                // example, 1.5 stops at denFr 2 with 3.0, giving 3/2.
                                MatrizKAProducto4x2Fragment.this.den_k = Math.round(denFr);
                                // This break is the only way out of the do/while(true); the test
                                // above has come true by the time the counter can no longer grow.
                                break;
                            }
                        }while(true);
                        // Without this reset the next decimal entry would continue from the old
                        // counter: after 0.25 it would start at 5 and turn 0.5 into 3/6 instead of
                        // 1/2.
                        denFr = 1; // Debe volver a 1 para futuras operaciones.
                    }else{
                        // Convertimos cadena a long, para poder realizar las operaciones lógicas:
                        MatrizKAProducto4x2Fragment.this.num_k = Long.parseLong(et_num_k);
                        // Plain integers become n/1, so "5" gives 5/1 and the cells only take
                        // denominators from k.
                        MatrizKAProducto4x2Fragment.this.den_k = 1L;
                    }
                    // B) Para el número de la matriz [a11]:
                    if(et_num_a11.contains("/")){
                        // Same three-way parse as for k, in the same order: slash first, then dot,
                        // then plain integer; text such as "1.5/2" takes the slash branch and
                        // fails in Long.parseLong.
                        String num_a11 = et_num_a11.substring(0,et_num_a11.indexOf("/"));
                        String den_a11 = et_num_a11.substring(et_num_a11.indexOf("/")+1);
                        // Convertimos cadena a long, para poder realizar las operaciones lógicas:
                        MatrizKAProducto4x2Fragment.this.num_a11 = Long.parseLong(num_a11);
                        // Qualified for the same reason as with k: the local Strings num_a11 and
                        // den_a11 hide the fields inside this block.
                        MatrizKAProducto4x2Fragment.this.den_a11 = Long.parseLong(den_a11);
                    } else if (et_num_a11.contains(".")) {
                        // Example "-0.5": at denFr 2 the product is -1.0, equal to Math.rint of
                        // itself, so a11 becomes -1/2 with the sign on the numerator.
                        float num_a11_float = Float.parseFloat(et_num_a11);
                        //Convertiremos el número decimal a fracción:
                        do{
                            denFr++; //inicia en 1 y aumenta de uno en uno.
                            float compDecFrac = denFr*num_a11_float; //Calculamos un numerador auxiliar.
                            // The same two-part test appears in each of the nine blocks; changing
                            // one copy without the others would make identical text parse
                            // differently depending on the field.
                            if(compDecFrac == Math.rint(compDecFrac) || denFr + 1 == denFr){ /*Si obtenemos un número entero, entonces
                            hallamos la fracción equivalente al decimal.*/
                                MatrizKAProducto4x2Fragment.this.num_a11 = Math.round((double) (denFr*num_a11_float));
                                // Math.round on the float counter returns an int, widened to long
                                // here; the counter always holds a whole value at this point.
                                MatrizKAProducto4x2Fragment.this.den_a11 = Math.round(denFr);
                                break;
                            }
                        }while(true);
                        // The a12 block below relies on this reset to begin its own search at
                        // denominator 2.
                        denFr = 1; // Debe volver a 1 para futuras operaciones.
                    }else{
                        // Convertimos cadena a long, para poder realizar las operaciones lógicas:
                        MatrizKAProducto4x2Fragment.this.num_a11 = Long.parseLong(et_num_a11);
                        // Whole entries get denominator 1, which keeps the later product den_k *
                        // den_a11 equal to den_k.
                        MatrizKAProducto4x2Fragment.this.den_a11 = 1L;
                    }
                    // C) Para el número de la matriz [a12]:
                    if(et_num_a12.contains("/")){
                        // Example "3/-4": numerator 3 and denominator -4; a negative denominator
                        // is accepted here, and its sign moves to the numerator only when the
                        // result cell is reduced.
                        String num_a12 = et_num_a12.substring(0,et_num_a12.indexOf("/"));
                        String den_a12 = et_num_a12.substring(et_num_a12.indexOf("/")+1);
                        // Convertimos cadena a long, para poder realizar las operaciones lógicas:
                        MatrizKAProducto4x2Fragment.this.num_a12 = Long.parseLong(num_a12);
                        MatrizKAProducto4x2Fragment.this.den_a12 = Long.parseLong(den_a12);
                    } else if (et_num_a12.contains(".")) {
                        // Example "0.75": the products 1.5 and 2.25 at denFr 2 and 3 fail, 3.0 at
                        // 4 passes, so a12 becomes 3/4.
                        float num_a12_float = Float.parseFloat(et_num_a12);
                        //Convertiremos el número decimal a fracción:
                        do{
                            denFr++; //inicia en 1 y aumenta de uno en uno.
                            float compDecFrac = denFr*num_a12_float; //Calculamos un numerador auxiliar.
                            if(compDecFrac == Math.rint(compDecFrac) || denFr + 1 == denFr){ /*Si obtenemos un número entero, entonces
                            hallamos la fracción equivalente al decimal.*/
                                MatrizKAProducto4x2Fragment.this.num_a12 = Math.round((double) (denFr*num_a12_float));
                                MatrizKAProducto4x2Fragment.this.den_a12 = Math.round(denFr);
                                break;
                            }
                        }while(true);
                        denFr = 1; // Debe volver a 1 para futuras operaciones.
                    }else{
                        // Convertimos cadena a long, para poder realizar las operaciones lógicas:
                        MatrizKAProducto4x2Fragment.this.num_a12 = Long.parseLong(et_num_a12);
                        // Long.parseLong accepts a leading minus, so "-7" gives -7/1.
                        MatrizKAProducto4x2Fragment.this.den_a12 = 1L;
                    }
                    // D) Para el número de la matriz [a21]:
                    if(et_num_a21.contains("/")){
                        // Example "0/5": numerator 0 and denominator 5 pass both parsing and the
                        // zero check, and the cells built from this entry come out whole.
                        String num_a21 = et_num_a21.substring(0,et_num_a21.indexOf("/"));
                        String den_a21 = et_num_a21.substring(et_num_a21.indexOf("/")+1);
                        // Convertimos cadena a long, para poder realizar las operaciones lógicas:
                        MatrizKAProducto4x2Fragment.this.num_a21 = Long.parseLong(num_a21);
                        MatrizKAProducto4x2Fragment.this.den_a21 = Long.parseLong(den_a21);
                    } else if (et_num_a21.contains(".")) {
                        // Example "2.5": the first try, denFr 2, gives 5.0, so a21 becomes 5/2.
                        float num_a21_float = Float.parseFloat(et_num_a21);
                        //Convertiremos el número decimal a fracción:
                        do{
                            denFr++; //inicia en 1 y aumenta de uno en uno.
                            float compDecFrac = denFr*num_a21_float; //Calculamos un numerador auxiliar.
                            if(compDecFrac == Math.rint(compDecFrac) || denFr + 1 == denFr){ /*Si obtenemos un número entero, entonces
                            hallamos la fracción equivalente al decimal.*/
                                MatrizKAProducto4x2Fragment.this.num_a21 = Math.round((double) (denFr*num_a21_float));
                                MatrizKAProducto4x2Fragment.this.den_a21 = Math.round(denFr);
                                break;
                            }
                        }while(true);
                        denFr = 1; // Debe volver a 1 para futuras operaciones.
                    }else{
                        // Convertimos cadena a long, para poder realizar las operaciones lógicas:
                        MatrizKAProducto4x2Fragment.this.num_a21 = Long.parseLong(et_num_a21);
                        MatrizKAProducto4x2Fragment.this.den_a21 = 1L;
                    }
                    // E) Para el número de la matriz [a22]:
                    if(et_num_a22.contains("/")){
                        // Only the first slash counts, and the text before it may be empty, as in
                        // "/3", in which case Long.parseLong("") throws.
                        String num_a22 = et_num_a22.substring(0,et_num_a22.indexOf("/"));
                        String den_a22 = et_num_a22.substring(et_num_a22.indexOf("/")+1);
                        // Convertimos cadena a long, para poder realizar las operaciones lógicas:
                        MatrizKAProducto4x2Fragment.this.num_a22 = Long.parseLong(num_a22);
                        MatrizKAProducto4x2Fragment.this.den_a22 = Long.parseLong(den_a22);
                    } else if (et_num_a22.contains(".")) {
                        // Example "0.125": the products at denFr 2 to 7 all have a fractional part
                        // and denFr 8 gives 1.0, so a22 becomes 1/8.
                        float num_a22_float = Float.parseFloat(et_num_a22);
                        //Convertiremos el número decimal a fracción:
                        do{
                            denFr++; //inicia en 1 y aumenta de uno en uno.
                            float compDecFrac = denFr*num_a22_float; //Calculamos un numerador auxiliar.
                            if(compDecFrac == Math.rint(compDecFrac) || denFr + 1 == denFr){ /*Si obtenemos un número entero, entonces
                            hallamos la fracción equivalente al decimal.*/
                                MatrizKAProducto4x2Fragment.this.num_a22 = Math.round((double) (denFr*num_a22_float));
                                MatrizKAProducto4x2Fragment.this.den_a22 = Math.round(denFr);
                                break;
                            }
                        }while(true);
                        denFr = 1; // Debe volver a 1 para futuras operaciones.
                    }else{
                        // Convertimos cadena a long, para poder realizar las operaciones lógicas:
                        MatrizKAProducto4x2Fragment.this.num_a22 = Long.parseLong(et_num_a22);
                        MatrizKAProducto4x2Fragment.this.den_a22= 1L;
                    }
                    // F) Para el número de la matriz [a31]:
                    if(et_num_a31.contains("/")){
                        String num_a31 = et_num_a31.substring(0,et_num_a31.indexOf("/"));
                        String den_a31 = et_num_a31.substring(et_num_a31.indexOf("/")+1);
                        // Convertimos cadena a long, para poder realizar las operaciones lógicas:
                        MatrizKAProducto4x2Fragment.this.num_a31 = Long.parseLong(num_a31);
                        MatrizKAProducto4x2Fragment.this.den_a31 = Long.parseLong(den_a31);
                    } else if (et_num_a31.contains(".")) {
                        // Example "1.0": stops at denFr 2 with product 2.0, giving 2/2; the cell
                        // can still come out whole, because the whole check looks at the quotient
                        // and not at the denominator.
                        float num_a31_float = Float.parseFloat(et_num_a31);
                        //Convertiremos el número decimal a fracción:
                        do{
                            denFr++; //inicia en 1 y aumenta de uno en uno.
                            float compDecFrac = denFr*num_a31_float; //Calculamos un numerador auxiliar.
                            if(compDecFrac == Math.rint(compDecFrac) || denFr + 1 == denFr){ /*Si obtenemos un número entero, entonces
                            hallamos la fracción equivalente al decimal.*/
                                MatrizKAProducto4x2Fragment.this.num_a31 = Math.round((double) (denFr*num_a31_float));
                                MatrizKAProducto4x2Fragment.this.den_a31 = Math.round(denFr);
                                break;
                            }
                        }while(true);
                        denFr = 1; // Debe volver a 1 para futuras operaciones.
                    }else{
                        // Convertimos cadena a long, para poder realizar las operaciones lógicas:
                        MatrizKAProducto4x2Fragment.this.num_a31 = Long.parseLong(et_num_a31);
                        MatrizKAProducto4x2Fragment.this.den_a31= 1L;
                    }
                    // G) Para el número de la matriz [a32]:
                    if(et_num_a32.contains("/")){
                        String num_a32 = et_num_a32.substring(0,et_num_a32.indexOf("/"));
                        String den_a32 = et_num_a32.substring(et_num_a32.indexOf("/")+1);
                        // Convertimos cadena a long, para poder realizar las operaciones lógicas:
                        MatrizKAProducto4x2Fragment.this.num_a32 = Long.parseLong(num_a32);
                        MatrizKAProducto4x2Fragment.this.den_a32 = Long.parseLong(den_a32);
                    } else if (et_num_a32.contains(".")) {
                        float num_a32_float = Float.parseFloat(et_num_a32);
                        //Convertiremos el número decimal a fracción:
                        do{
                            denFr++; //inicia en 1 y aumenta de uno en uno.
                            float compDecFrac = denFr*num_a32_float; //Calculamos un numerador auxiliar.
                            if(compDecFrac == Math.rint(compDecFrac) || denFr + 1 == denFr){ /*Si obtenemos un número entero, entonces
                            hallamos la fracción equivalente al decimal.*/
                                MatrizKAProducto4x2Fragment.this.num_a32 = Math.round((double) (denFr*num_a32_float));
                                MatrizKAProducto4x2Fragment.this.den_a32 = Math.round(denFr);
                                break;
                            }
                        }while(true);
                        denFr = 1; // Debe volver a 1 para futuras operaciones.
                    }else{
                        // Convertimos cadena a long, para poder realizar las operaciones lógicas:
                        MatrizKAProducto4x2Fragment.this.num_a32 = Long.parseLong(et_num_a32);
                        MatrizKAProducto4x2Fragment.this.den_a32 = 1L;
                    }
                    // H) Para el número de la matriz [a41]:
                    if(et_num_a41.contains("/")){
                        String num_a41 = et_num_a41.substring(0,et_num_a41.indexOf("/"));
                        String den_a41 = et_num_a41.substring(et_num_a41.indexOf("/")+1);
                        // Convertimos cadena a long, para poder realizar las operaciones lógicas:
                        MatrizKAProducto4x2Fragment.this.num_a41 = Long.parseLong(num_a41);
                        MatrizKAProducto4x2Fragment.this.den_a41 = Long.parseLong(den_a41);
                    } else if (et_num_a41.contains(".")) {
                        // Decimals are parsed as float, so the search works on the float nearest
                        // the typed text and not on the exact decimal digits.
                        float num_a41_float = Float.parseFloat(et_num_a41);
                        //Convertiremos el número decimal a fracción:
                        do{
                            denFr++; //inicia en 1 y aumenta de uno en uno.
                            float compDecFrac = denFr*num_a41_float; //Calculamos un numerador auxiliar.
                            if(compDecFrac == Math.rint(compDecFrac) || denFr + 1 == denFr){ /*Si obtenemos un número entero, entonces
                            hallamos la fracción equivalente al decimal.*/
                                MatrizKAProducto4x2Fragment.this.num_a41 = Math.round((double) (denFr*num_a41_float));
                                MatrizKAProducto4x2Fragment.this.den_a41 = Math.round(denFr);
                                break;
                            }
                        }while(true);
                        denFr = 1; // Debe volver a 1 para futuras operaciones.
                    }else{
                        // Convertimos cadena a long, para poder realizar las operaciones lógicas:
                        MatrizKAProducto4x2Fragment.this.num_a41 = Long.parseLong(et_num_a41);
                        MatrizKAProducto4x2Fragment.this.den_a41 = 1L;
                    }
                    // I) Para el número de la matriz [a42]:
                    if(et_num_a42.contains("/")){
                        String num_a42 = et_num_a42.substring(0,et_num_a42.indexOf("/"));
                        String den_a42 = et_num_a42.substring(et_num_a42.indexOf("/")+1);
                        // Convertimos cadena a long, para poder realizar las operaciones lógicas:
                        MatrizKAProducto4x2Fragment.this.num_a42 = Long.parseLong(num_a42);
                        MatrizKAProducto4x2Fragment.this.den_a42 = Long.parseLong(den_a42);
                    } else if (et_num_a42.contains(".")) {
                        float num_a42_float = Float.parseFloat(et_num_a42);
                        //Convertiremos el número decimal a fracción:
                        do{
                            denFr++; //inicia en 1 y aumenta de uno en uno.
                            float compDecFrac = denFr*num_a42_float; //Calculamos un numerador auxiliar.
                            if(compDecFrac == Math.rint(compDecFrac) || denFr + 1 == denFr){ /*Si obtenemos un número entero, entonces
                            hallamos la fracción equivalente al decimal.*/
                                MatrizKAProducto4x2Fragment.this.num_a42 = Math.round((double) (denFr*num_a42_float));
                                MatrizKAProducto4x2Fragment.this.den_a42 = Math.round(denFr);
                                break;
                            }
                        }while(true);
                        // Reset after the last search as well, so a decimal k on the next press
                        // starts again at 1.
                        denFr = 1; // Debe volver a 1 para futuras operaciones.
                    }else{
                        // Convertimos cadena a long, para poder realizar las operaciones lógicas:
                        MatrizKAProducto4x2Fragment.this.num_a42 = Long.parseLong(et_num_a42);
                        MatrizKAProducto4x2Fragment.this.den_a42 = 1L;
                    }
                    // Runs only after all nine entries have parsed, so a zero denominator anywhere
                    // is caught before any division. Only the slash branch can yield zero, as with
                    // "x/0", since the decimal and integer branches give at least 2 and 1.
                    if (den_k == 0 || den_a11 == 0 || den_a12 == 0 || den_a21 == 0 ||
                            den_a22 == 0 || den_a31 == 0 || den_a32 == 0 || den_a41 == 0 ||
                            den_a42 == 0) {
                        // The unqualified den_ names in the test above are the fields, because the
                        // hiding local Strings are out of scope once their blocks end.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Returning leaves the press without navigation; the parsed fields keep
                        // these values until the next press overwrites them.
                        return;
                    }

                    //Calculamos la resultante de las operaciones matriciales:
                    long numerador11 = num_k * num_a11, denominador11 = den_k * den_a11,
                            numerador12 = num_k * num_a12, denominador12 = den_k * den_a12,
                            numerador21 = num_k * num_a21, denominador21 = den_k * den_a21,
                            numerador22 = num_k * num_a22, denominador22 = den_k * den_a22,
                            numerador31 = num_k * num_a31, denominador31 = den_k * den_a31,
                            numerador32 = num_k * num_a32, denominador32 = den_k * den_a32,
                            numerador41 = num_k * num_a41, denominador41 = den_k * den_a41,
                            numerador42 = num_k * num_a42, denominador42 = den_k * den_a42;
                    // The cast to double makes this a floating-point division, so 3/8 gives 0.375
                    // and not the 0 that long division would give. These quotients only decide
                    // whether a cell is whole and supply the printed value when it is.
                    double cociente11 = (double) numerador11 / denominador11,
                            cociente12 = (double) numerador12 / denominador12,
                            cociente21 = (double) numerador21 / denominador21,
                            cociente22 = (double) numerador22 / denominador22,
                            cociente31 = (double) numerador31 / denominador31,
                            cociente32 = (double) numerador32 / denominador32,
                            cociente41 = (double) numerador41 / denominador41,
                            cociente42 = (double) numerador42 / denominador42;

                    /*¿Los valores obtenidos son enteros o fraccionarios?
                    Si son enteros, no aplicamos máximo común divisor,
                    pero si no lo son, sí.*/
                    // #1. Para el elemento en fila 1 columna 1 de la matriz R:
                    if(cociente11 == Math.round(cociente11)){
                        // Each cell is k times the entry as an unreduced fraction, for example
                        // numerador11 = num_k * num_a11 over denominador11 = den_k * den_a11. The
                        // quotient counts as whole when it equals its own Math.round: k = 2 and
                        // a11 = 3 give 6/1, quotient 6.0, sent as "6"; k = 1/2 and a11 = 4 give
                        // 4/2, quotient 2.0, sent as "2". A zero numerator always lands here, so
                        // the reduction branch never sees one.
                        bundle.putString("r11", df.format(cociente11));
                    }else{ //Máximo común divisor por el algoritmo de Euclides:
                        // Reached only with a nonzero numerator and a nonzero denominator, so
                        // exactly one of the four sign cases below runs, and numR11 and denR11 are
                        // always set before the string is built.
                        if(numerador11>0 && denominador11>0){
                            // Euclid runs on the larger and the smaller value; with both parts
                            // positive no Math.abs is needed.
                            gcdA = Math.max(numerador11, denominador11);
                            gcdB = Math.min(numerador11, denominador11);
                            // Each pass replaces the pair (gcdA, gcdB) with (gcdB, gcdA % gcdB),
                            // and the last nonzero divisor, kept in gcdResult, is the greatest
                            // common divisor. gcdB starts nonzero, so the first % is defined.
                            // Example 6/12 (k = 2/3, a11 = 3/4): gcdA 12, gcdB 6, one pass leaves
                            // gcdB 0 and gcdResult 6.
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            // Dividing both parts by the divisor gives lowest terms, so 6/12
                            // becomes "1" and "2"; the division is exact because gcdResult divides
                            // both.
                            numR11 = String.valueOf(numerador11/gcdResult);
                            denR11 = String.valueOf(denominador11/gcdResult);
                        } else if (numerador11 < 0 && denominador11 < 0) {
                            // Both parts negative: the absolute values go through the same loop,
                            // since % on negative operands gives negative remainders.
                            gcdA = Math.max(Math.abs(numerador11),Math.abs(denominador11));
                            gcdB = Math.min(Math.abs(numerador11),Math.abs(denominador11));
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            // Dividing by the negated divisor makes both parts positive, so -6/-12
                            // becomes 1/2.
                            numR11 = String.valueOf(numerador11/-gcdResult);
                            denR11 = String.valueOf(denominador11/-gcdResult);
                        } else if (numerador11 > 0 && denominador11 < 0) {
                            // Numerator positive and denominator negative: only the denominator
                            // needs Math.abs for the search.
                            gcdA = Math.max(numerador11, Math.abs(denominador11));
                            gcdB = Math.min(numerador11, Math.abs(denominador11));
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            // Dividing by the negated divisor flips both signs and moves the minus
                            // to the numerator, so 6/-12 becomes -1/2.
                            numR11 = String.valueOf(numerador11/-gcdResult);
                            denR11 = String.valueOf(denominador11/-gcdResult);
                        } else if (numerador11 < 0 && denominador11 > 0) {
                            // Numerator negative and denominator positive: the minus is already on
                            // the numerator.
                            gcdA = Math.max(Math.abs(numerador11), denominador11);
                            gcdB = Math.min(Math.abs(numerador11), denominador11);
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            // Plain division keeps the signs, so -6/12 becomes -1/2; in all four
                            // cases the denominator ends up positive.
                            numR11 = String.valueOf(numerador11/gcdResult);
                            denR11 = String.valueOf(denominador11/gcdResult);
                        }
                        // Non-whole cells are sent as "num/den" text; the DecimalFormat is used
                        // only in the whole branch. Example: k = 1/2 and a11 = 3/4 give 3/8,
                        // quotient 0.375, divisor 1, sent as "3/8".
                        bundle.putString("r11", numR11 + "/" + denR11);
                    }
                    // #2. Para el elemento en fila 1 columna 2 de la matriz R:
                    if(cociente12 == Math.round(cociente12)){
                        // Same whole test and formatting as r11, applied to k times a12; the key
                        // names r11 to r42 follow the row and column of the 4x2 result.
                        bundle.putString("r12", df.format(cociente12));
                    }else{ //Máximo común divisor por el algoritmo de Euclides:
                        // Example 9/12: gcdA 12 and gcdB 9; the passes leave remainders 3 and then
                        // 0, so gcdResult is 3 and the cell becomes 3/4.
                        if(numerador12>0 && denominador12>0){
                            gcdA = Math.max(numerador12, denominador12);
                            gcdB = Math.min(numerador12, denominador12);
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            numR12 = String.valueOf(numerador12/gcdResult);
                            denR12 = String.valueOf(denominador12/gcdResult);
                        } else if (numerador12 < 0 && denominador12 < 0) {
                            gcdA = Math.max(Math.abs(numerador12),Math.abs(denominador12));
                            gcdB = Math.min(Math.abs(numerador12),Math.abs(denominador12));
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            // Example -9/-12: divisor 3, and dividing both parts by -3 gives 3/4.
                            numR12 = String.valueOf(numerador12/-gcdResult);
                            denR12 = String.valueOf(denominador12/-gcdResult);
                        } else if (numerador12 > 0 && denominador12 < 0) {
                            gcdA = Math.max(numerador12, Math.abs(denominador12));
                            gcdB = Math.min(numerador12, Math.abs(denominador12));
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            // Example 9/-12: dividing by -3 gives -3 over 4, with the minus moved
                            // to the numerator.
                            numR12 = String.valueOf(numerador12/-gcdResult);
                            denR12 = String.valueOf(denominador12/-gcdResult);
                        } else if (numerador12 < 0 && denominador12 > 0) {
                            gcdA = Math.max(Math.abs(numerador12), denominador12);
                            gcdB = Math.min(Math.abs(numerador12), denominador12);
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            // Example -9/12: dividing by 3 keeps the sign where it is, giving
                            // -3/4.
                            numR12 = String.valueOf(numerador12/gcdResult);
                            denR12 = String.valueOf(denominador12/gcdResult);
                        }
                        // Built only after one sign case has set numR12 and denR12, so the fields
                        // hold this press's values here.
                        bundle.putString("r12", numR12 + "/" + denR12);
                    }
                    // #3. Para el elemento en fila 2 columna 1 de la matriz R:
                    if(cociente21 == Math.round(cociente21)){
                        // The test compares the double quotient with a long that is widened back
                        // to double, so 2.0 == 2 is true and 2.5 == 3 is false.
                        bundle.putString("r21", df.format(cociente21));
                    }else{ //Máximo común divisor por el algoritmo de Euclides:
                        if(numerador21>0 && denominador21>0){
                            gcdA = Math.max(numerador21, denominador21);
                            gcdB = Math.min(numerador21, denominador21);
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            // Example: k = 5/2 and a21 = 2/3 give 10/6; the passes leave
                            // remainders 4, 2 and 0, so the divisor is 2 and the cell becomes 5/3.
                            numR21 = String.valueOf(numerador21/gcdResult);
                            denR21 = String.valueOf(denominador21/gcdResult);
                        } else if (numerador21 < 0 && denominador21 < 0) {
                            gcdA = Math.max(Math.abs(numerador21),Math.abs(denominador21));
                            gcdB = Math.min(Math.abs(numerador21),Math.abs(denominador21));
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            numR21 = String.valueOf(numerador21/-gcdResult);
                            denR21 = String.valueOf(denominador21/-gcdResult);
                        } else if (numerador21 > 0 && denominador21 < 0) {
                            gcdA = Math.max(numerador21, Math.abs(denominador21));
                            gcdB = Math.min(numerador21, Math.abs(denominador21));
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            numR21 = String.valueOf(numerador21/-gcdResult);
                            denR21 = String.valueOf(denominador21/-gcdResult);
                        } else if (numerador21 < 0 && denominador21 > 0) {
                            gcdA = Math.max(Math.abs(numerador21), denominador21);
                            gcdB = Math.min(Math.abs(numerador21), denominador21);
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            numR21 = String.valueOf(numerador21/gcdResult);
                            denR21 = String.valueOf(denominador21/gcdResult);
                        }
                        bundle.putString("r21", numR21 + "/" + denR21);
                    }
                    // #4. Para el elemento en fila 2 columna 2 de la matriz R:
                    if(cociente22 == Math.round(cociente22)){
                        // Cell 22 reads the same k numerator and denominator as every other cell;
                        // k is parsed once per press and used in all eight products.
                        bundle.putString("r22", df.format(cociente22));
                    }else{ //Máximo común divisor por el algoritmo de Euclides:
                        if(numerador22>0 && denominador22>0){
                            gcdA = Math.max(numerador22, denominador22);
                            gcdB = Math.min(numerador22, denominador22);
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            // The division is exact because gcdResult divides both parts, so no
                            // rounding enters the text.
                            numR22 = String.valueOf(numerador22/gcdResult);
                            denR22 = String.valueOf(denominador22/gcdResult);
                        } else if (numerador22 < 0 && denominador22 < 0) {
                            gcdA = Math.max(Math.abs(numerador22),Math.abs(denominador22));
                            gcdB = Math.min(Math.abs(numerador22),Math.abs(denominador22));
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            // With both parts negative, dividing each by -gcdResult makes both
                            // come out positive.
                            numR22 = String.valueOf(numerador22/-gcdResult);
                            denR22 = String.valueOf(denominador22/-gcdResult);
                        } else if (numerador22 > 0 && denominador22 < 0) {
                            gcdA = Math.max(numerador22, Math.abs(denominador22));
                            gcdB = Math.min(numerador22, Math.abs(denominador22));
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            numR22 = String.valueOf(numerador22/-gcdResult);
                            denR22 = String.valueOf(denominador22/-gcdResult);
                        } else if (numerador22 < 0 && denominador22 > 0) {
                            gcdA = Math.max(Math.abs(numerador22), denominador22);
                            gcdB = Math.min(Math.abs(numerador22), denominador22);
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            numR22 = String.valueOf(numerador22/gcdResult);
                            denR22 = String.valueOf(denominador22/gcdResult);
                        }
                        bundle.putString("r22", numR22 + "/" + denR22);
                    }
                    // #5. Para el elemento en fila 3 columna 1 de la matriz R:
                    if(cociente31 == Math.round(cociente31)){
                        // r31 is the first cell of the third row; the destination receives the
                        // cells only under these key names.
                        bundle.putString("r31", df.format(cociente31));
                    }else{ //Máximo común divisor por el algoritmo de Euclides:
                        if(numerador31>0 && denominador31>0){
                            gcdA = Math.max(numerador31, denominador31);
                            gcdB = Math.min(numerador31, denominador31);
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            numR31 = String.valueOf(numerador31/gcdResult);
                            denR31 = String.valueOf(denominador31/gcdResult);
                        } else if (numerador31 < 0 && denominador31 < 0) {
                            gcdA = Math.max(Math.abs(numerador31),Math.abs(denominador31));
                            gcdB = Math.min(Math.abs(numerador31),Math.abs(denominador31));
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            numR31 = String.valueOf(numerador31/-gcdResult);
                            denR31 = String.valueOf(denominador31/-gcdResult);
                        } else if (numerador31 > 0 && denominador31 < 0) {
                            gcdA = Math.max(numerador31, Math.abs(denominador31));
                            gcdB = Math.min(numerador31, Math.abs(denominador31));
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            numR31 = String.valueOf(numerador31/-gcdResult);
                            denR31 = String.valueOf(denominador31/-gcdResult);
                        } else if (numerador31 < 0 && denominador31 > 0) {
                            gcdA = Math.max(Math.abs(numerador31), denominador31);
                            gcdB = Math.min(Math.abs(numerador31), denominador31);
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            numR31 = String.valueOf(numerador31/gcdResult);
                            denR31 = String.valueOf(denominador31/gcdResult);
                        }
                        // Same join as the other non-whole cells, so the text always has exactly
                        // one slash with the sign, if any, before the numerator.
                        bundle.putString("r31", numR31 + "/" + denR31);
                    }
                    // #6. Para el elemento en fila 3 columna 2 de la matriz R:
                    if(cociente32 == Math.round(cociente32)){
                        bundle.putString("r32", df.format(cociente32));
                    }else{ //Máximo común divisor por el algoritmo de Euclides:
                        if(numerador32>0 && denominador32>0){
                            gcdA = Math.max(numerador32, denominador32);
                            gcdB = Math.min(numerador32, denominador32);
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            numR32 = String.valueOf(numerador32/gcdResult);
                            denR32 = String.valueOf(denominador32/gcdResult);
                        } else if (numerador32 < 0 && denominador32 < 0) {
                            gcdA = Math.max(Math.abs(numerador32),Math.abs(denominador32));
                            gcdB = Math.min(Math.abs(numerador32),Math.abs(denominador32));
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            numR32 = String.valueOf(numerador32/-gcdResult);
                            denR32 = String.valueOf(denominador32/-gcdResult);
                        } else if (numerador32 > 0 && denominador32 < 0) {
                            gcdA = Math.max(numerador32, Math.abs(denominador32));
                            gcdB = Math.min(numerador32, Math.abs(denominador32));
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            numR32 = String.valueOf(numerador32/-gcdResult);
                            denR32 = String.valueOf(denominador32/-gcdResult);
                        } else if (numerador32 < 0 && denominador32 > 0) {
                            gcdA = Math.max(Math.abs(numerador32), denominador32);
                            gcdB = Math.min(Math.abs(numerador32), denominador32);
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            numR32 = String.valueOf(numerador32/gcdResult);
                            denR32 = String.valueOf(denominador32/gcdResult);
                        }
                        bundle.putString("r32", numR32 + "/" + denR32);
                    }
                    // #7. Para el elemento en fila 4 columna 1 de la matriz R:
                    if(cociente41 == Math.round(cociente41)){
                        // Cell 41 follows the same path: the whole test, then one of the four sign
                        // cases, then the join.
                        bundle.putString("r41", df.format(cociente41));
                    }else{ //Máximo común divisor por el algoritmo de Euclides:
                        if(numerador41>0 && denominador41>0){
                            gcdA = Math.max(numerador41, denominador41);
                            gcdB = Math.min(numerador41, denominador41);
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            numR41 = String.valueOf(numerador41/gcdResult);
                            denR41 = String.valueOf(denominador41/gcdResult);
                        } else if (numerador41 < 0 && denominador41 < 0) {
                            gcdA = Math.max(Math.abs(numerador41),Math.abs(denominador41));
                            gcdB = Math.min(Math.abs(numerador41),Math.abs(denominador41));
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            numR41 = String.valueOf(numerador41/-gcdResult);
                            denR41 = String.valueOf(denominador41/-gcdResult);
                        } else if (numerador41 > 0 && denominador41 < 0) {
                            gcdA = Math.max(numerador41, Math.abs(denominador41));
                            gcdB = Math.min(numerador41, Math.abs(denominador41));
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            numR41 = String.valueOf(numerador41/-gcdResult);
                            denR41 = String.valueOf(denominador41/-gcdResult);
                        } else if (numerador41 < 0 && denominador41 > 0) {
                            gcdA = Math.max(Math.abs(numerador41), denominador41);
                            gcdB = Math.min(Math.abs(numerador41), denominador41);
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            numR41 = String.valueOf(numerador41/gcdResult);
                            denR41 = String.valueOf(denominador41/gcdResult);
                        }
                        bundle.putString("r41", numR41 + "/" + denR41);
                    }
                    // #8. Para el elemento en fila 4 columna 2 de la matriz R:
                    if(cociente42 == Math.round(cociente42)){
                        // Last cell, built by the same whole test and reduction as the seven
                        // before it.
                        bundle.putString("r42", df.format(cociente42));
                    }else{ //Máximo común divisor por el algoritmo de Euclides:
                        if(numerador42>0 && denominador42>0){
                            gcdA = Math.max(numerador42, denominador42);
                            gcdB = Math.min(numerador42, denominador42);
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            numR42 = String.valueOf(numerador42/gcdResult);
                            denR42 = String.valueOf(denominador42/gcdResult);
                        } else if (numerador42 < 0 && denominador42 < 0) {
                            gcdA = Math.max(Math.abs(numerador42),Math.abs(denominador42));
                            gcdB = Math.min(Math.abs(numerador42),Math.abs(denominador42));
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            numR42 = String.valueOf(numerador42/-gcdResult);
                            denR42 = String.valueOf(denominador42/-gcdResult);
                        } else if (numerador42 > 0 && denominador42 < 0) {
                            gcdA = Math.max(numerador42, Math.abs(denominador42));
                            gcdB = Math.min(numerador42, Math.abs(denominador42));
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            numR42 = String.valueOf(numerador42/-gcdResult);
                            denR42 = String.valueOf(denominador42/-gcdResult);
                        } else if (numerador42 < 0 && denominador42 > 0) {
                            gcdA = Math.max(Math.abs(numerador42), denominador42);
                            gcdB = Math.min(Math.abs(numerador42), denominador42);
                            do{
                                gcdResult = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = gcdResult;
                            } while (gcdB != 0L);
                            numR42 = String.valueOf(numerador42/gcdResult);
                            denR42 = String.valueOf(denominador42/gcdResult);
                        }
                        // The last of the eight keys; by here the bundle holds r11 to r42, each
                        // either whole text or a reduced fraction.
                        bundle.putString("r42", numR42 + "/" + denR42);
                    }
                    /*Navegamos hacia el otro fragment y enviamos los datos obtenidos
                    en el fragment actual.*/
                    navController.navigate(R.id.flecha_4x2Aresultado, bundle);
                }catch (NumberFormatException e){
                    // Any NumberFormatException from the nine parses lands here, including empty
                    // fields and malformed fractions. No keys leave the fragment, and entries
                    // parsed before the failure stay in their fields until the next press.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
