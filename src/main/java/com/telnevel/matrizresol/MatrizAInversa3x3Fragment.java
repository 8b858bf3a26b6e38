/*
 * Lets the user type the nine entries of a 3×3 matrix as integers, fractions such as 3/4, or
 * decimals, and on the button press computes the exact inverse and navigates to a result screen
 * with each entry as a string. Every field hands its input connection to the MyKeyboard view in
 * the layout, and the system soft keyboard is kept closed. On click, each text becomes a
 * numerator/denominator pair in instance fields. The determinant and the adjugate entries are then
 * worked out in BigInteger over common denominators, reduced by their gcd, narrowed to long,
 * sign-normalized and put into a Bundle under keys r11 to r33. A zero denominator, a zero
 * determinant, unparsable text or a reduced entry too large for long ends in a Toast instead of
 * navigation.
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
 * Keeps the parse and reduction state in instance fields rather than locals. Click handlers run
 * one at a time on the main thread, so within one click the parse step fills these fields and the
 * later steps read them back, and the next click overwrites them.
 */
public class MatrizAInversa3x3Fragment extends Fragment {

    //num_aij y den_aij: numerador y denominador del elemento de la fila i, columna j
    long num_a11=0, num_a12=0, num_a13=0;
    /**
     * Numerators for rows two and three, next to row one above. Each click assigns all nine before
     * any is read. If parsing throws part way through, the click ends in the catch before any
     * arithmetic, so values left over from an earlier click never reach a result.
     */
    long num_a21=0, num_a22=0, num_a23=0;
    long num_a31=0, num_a32=0, num_a33=0;

    /**
     * Denominators in the same cell layout. A fraction entry can leave one negative ("3/-4" stores
     * -4) or zero. A zero is rejected only after all nine cells have parsed, and before any
     * arithmetic.
     */
    long den_a11=0, den_a12=0, den_a13=0;
    long den_a21=0, den_a22=0, den_a23=0;
    long den_a31=0, den_a32=0, den_a33=0;

    //Variables para el máximo común divisor y para convertir decimales a fracción
    long a=0, b=0, res=0;
    /**
     * denFr is the trial denominator for decimal entries. It must be 1 when a conversion starts,
     * because the loop increments it before the first test, and each decimal branch resets it to 1
     * when done. a, b and res above are the Euclid working values for the final sign and reduction
     * pass; all nine result cells share them.
     */
    float denFr=1;
    //variables para mandar al resultado
    String numR11, numR12, numR13;
    /**
     * Final numerator and denominator text for each non-integer result cell, joined as "num/den"
     * into the Bundle. Integer cells skip these and send the formatted value instead, so a field
     * may still hold text from an earlier click without it being sent.
     */
    String numR21, numR22, numR23;
    String numR31, numR32, numR33;
    String denR11, denR12, denR13;
    String denR21, denR22, denR23;
    String denR31, denR32, denR33;





    /**
     * Multiplies any number of long factors exactly, starting from one, so no intermediate product
     * can wrap around the way long multiplication would. With no arguments it returns one. For
     * example, producto(3, -4, 5) yields -60.
     */
    private static BigInteger producto(long... factores) {
        BigInteger p = BigInteger.ONE;
        for (long f : factores) {
            p = p.multiply(BigInteger.valueOf(f));
        }
        return p;
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // bitLength leaves out the sign bit, so any value of at most 63 bits lies in the long
        // range (Long.MIN_VALUE has bitLength 63 and passes). Wider values would be cut to their
        // low 64 bits by longValue, so they are rejected here and the click handler reports them.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }


    /**
     * Only inflates the layout and returns its root. The views are looked up and wired in
     * onViewCreated, which runs afterwards. attachToRoot is false because the fragment manager
     * adds the returned view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
       return inflater.inflate(R.layout.fragment_matriz_ainversa3x3, container, false);
    }

    /**
     * Wires the nine entry fields to the custom keyboard and installs the calculate handler. The
     * field references are effectively final locals captured by the anonymous listeners, so each
     * listener works on the field it was built for.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up once from the inflated view and captured by the click listener. It is used
        // only after a successful inverse, to move to the result destination with the Bundle.
        NavController navController = Navigation.findNavController(view);
        Button bt=view.findViewById(R.id.bt_calcular);
        EditText et_a11, et_a12, et_a13, et_a21, et_a22, et_a23, et_a31, et_a32, et_a33;
        et_a11 = view.findViewById(R.id.et_a11);
        et_a12 = view.findViewById(R.id.et_a12);
        et_a13 = view.findViewById(R.id.et_a13);
        et_a21 = view.findViewById(R.id.et_a21);
        et_a22 = view.findViewById(R.id.et_a22);
        et_a23 = view.findViewById(R.id.et_a23);
        et_a31 = view.findViewById(R.id.et_a31);
        et_a32 = view.findViewById(R.id.et_a32);
        et_a33 = view.findViewById(R.id.et_a33);
        // The on-screen keyboard view inside this layout. Each touch listener below gives it the
        // touched field's connection, so it always points at the field touched last.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);
        // Elimina el teclado predeterminado del sistema:
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Together with the raw input type above, stops the system keyboard from opening on focus.
        // The field can still take focus and show a cursor, which leaves the in-layout keyboard as
        // the way to type.
        et_a11.setShowSoftInputOnFocus(false);
        // The listener fires for every touch event on the field, not just once per tap, so the
        // connection is rebuilt on each down, move and up event.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event)

            {
                // A new InputConnection is made from an empty EditorInfo each time and handed to
                // the keyboard view. Touching another field replaces it with that field's
                // connection.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the event unconsumed, so the EditText still handles it as
                // usual: focus, cursor placement and selection keep working.
                return false;
            }
        });
        // Elimina el teclado predeterminado del sistema:
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // The same wiring is repeated for each of the nine cells, so any of them can become the
        // keyboard's target. A new cell added to the layout needs this block too, or it would open
        // the system keyboard instead.
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event)

            {
                // The connection comes from the captured field, not from the listener's view
                // argument, though both refer to the same EditText.
                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        // Elimina el teclado predeterminado del sistema:
        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event)

            {
                InputConnection ic = et_a13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        // Elimina el teclado predeterminado del sistema:
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event)

            {
                InputConnection ic = et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        // Elimina el teclado predeterminado del sistema:
        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event)

            {
                // The centre cell is wired like the rest. The order in which the listeners are set
                // does not matter, since only the most recent touch decides the target.
                InputConnection ic = et_a22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        // Elimina el teclado predeterminado del sistema:
        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event)

            {
                InputConnection ic = et_a23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        // Elimina el teclado predeterminado del sistema:
        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event)

            {
                InputConnection ic = et_a31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        // Elimina el teclado predeterminado del sistema:
        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        et_a32.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event)

            {
                InputConnection ic = et_a32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        // Elimina el teclado predeterminado del sistema:
        et_a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a33.setShowSoftInputOnFocus(false);
        et_a33.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event)

            {
                // As above, the last cell hands over its connection on touch and lets the event
                // continue to the field.
                InputConnection ic = et_a33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        //Apartir de acá "al clickear"

        bt.setOnClickListener(new View.OnClickListener() {
            // Each press reparses every field from scratch; nothing computed by an earlier press
            // is reused except the shared scratch fields, which are reset or overwritten before
            // use.
            @Override
            public void onClick(View v) {
                // The whole calculation sits in one try block. A parse failure in any cell aborts
                // the click with one message, and an oversized reduced entry aborts it with
                // another, so the Bundle is never sent half filled.
                try{
                    // Collects the nine result strings under keys r11 to r33. It is only passed on
                    // when the determinant is nonzero and every entry has been formed.
                    Bundle bundle = new Bundle();
                    // The pattern "#.#" prints integral values with no decimal point, for example
                    // 2.0 as "2" and -3.0 as "-3". It is applied only to cells whose value equals
                    // its own rounding, so the single optional fraction digit never shows.
                    DecimalFormat formato1=new DecimalFormat("#.#");

                    // Texts are read exactly as typed, without trimming. The branches below pick
                    // the format by looking for "/" first, then ".", and otherwise treat the text
                    // as an integer.
                    String valor_a11= et_a11.getText().toString();
                    String valor_a12= et_a12.getText().toString();
                    String valor_a13= et_a13.getText().toString();
                    String valor_a21= et_a21.getText().toString();
                    String valor_a22= et_a22.getText().toString();
                    String valor_a23= et_a23.getText().toString();
                    String valor_a31= et_a31.getText().toString();
                    String valor_a32= et_a32.getText().toString();
                    String valor_a33= et_a33.getText().toString();

                    //Convertimos cada valor (fracción, decimal o entero) a numerador y denominador
                    //Asignamos valor posicional, fila y columna 1-1
                    if (valor_a11.contains("/")) {
                        // Splits at the first slash: "3/4" gives "3" and "4". A second slash stays
                        // in the denominator text ("1/2/3" leaves "2/3"), which makes parseLong
                        // throw.
                        String numerador = valor_a11.substring(0,valor_a11.indexOf("/"));
                        String denominador = valor_a11.substring(valor_a11.indexOf("/")+1);
                        // parseLong accepts a leading sign, so both "-3/4" and "3/-4" parse. An
                        // empty side, as in "3/" or "/4", throws NumberFormatException and the
                        // click ends with the fill-in message.
                        num_a11 = Long.parseLong(numerador);
                        den_a11 = Long.parseLong(denominador);
                    } else if (valor_a11.contains(".")){
                        // Decimal case: the text is parsed as a float, so only about seven
                        // significant digits are kept before the fraction search.
                        float decimal= Float.parseFloat(valor_a11);
                        // Tries denominators 2, 3, 4, … until denFr*decimal is a whole number. For
                        // "0.25", 2 gives 0.5, 3 gives 0.75 and 4 gives 1.0, so the result is 1/4.
                        // The second condition stops the search once denFr is so large that adding
                        // one no longer changes the float, which bounds the loop for values with
                        // no small denominator.
                        do{
                            denFr++;
                        } while (((denFr*decimal)!=Math.rint(denFr*decimal)) && denFr + 1 != denFr);
                        // Rounds the product to the nearest long to drop any float residue. The
                        // pair need not be in lowest terms ("2.0" stops at denFr 2 and stores
                        // 4/2), because each inverse entry is reduced later.
                        num_a11 = Math.round((double) (decimal*denFr));
                        den_a11 = Math.round(denFr);
                        // Resets the shared trial denominator so the next decimal cell starts its
                        // search at 2 again.
                        denFr=1;
                    }  else {
                        // Plain integer, stored over 1. Empty text lands here and parseLong("")
                        // throws, which is how an unfilled cell gets reported.
                        num_a11 = Long.parseLong(valor_a11);
                        den_a11 = 1;
                    }

                    //Asignamos valor posicional, fila y columna 1-2
                    if (valor_a12.contains("/")) {
                        // Cell 1-2 follows the same three-way rule as 1-1; only the target fields
                        // differ.
                        String numerador = valor_a12.substring(0,valor_a12.indexOf("/"));
                        String denominador = valor_a12.substring(valor_a12.indexOf("/")+1);
                        num_a12 = Long.parseLong(numerador);
                        den_a12 = Long.parseLong(denominador);
                    } else if (valor_a12.contains(".")){
                        float decimal= Float.parseFloat(valor_a12);
                        do{
                            denFr++;
                        } while (((denFr*decimal)!=Math.rint(denFr*decimal)) && denFr + 1 != denFr);
                        // The float product is widened to double before rounding, so Math.round
                        // returns a long numerator rather than an int.
                        num_a12 = Math.round((double) (decimal*denFr));
                        den_a12 = Math.round(denFr);
                        // Without this reset, the next decimal cell would continue counting from
                        // where this one stopped.
                        denFr=1;
                    }  else {
                        num_a12 = Long.parseLong(valor_a12);
                        den_a12 = 1;
                    }

                    //Asignamos valor posicional, fila y columna 1-3
                    if (valor_a13.contains("/")) {
                        // Cell 1-3 uses the same rule; a sign can appear on either side of the
                        // slash.
                        String numerador = valor_a13.substring(0,valor_a13.indexOf("/"));
                        String denominador = valor_a13.substring(valor_a13.indexOf("/")+1);
                        num_a13 = Long.parseLong(numerador);
                        den_a13 = Long.parseLong(denominador);
                    } else if (valor_a13.contains(".")){
                        float decimal= Float.parseFloat(valor_a13);
                        do{
                            denFr++;
                        } while (((denFr*decimal)!=Math.rint(denFr*decimal)) && denFr + 1 != denFr);
                        num_a13 = Math.round((double) (decimal*denFr));
                        den_a13 = Math.round(denFr);
                        denFr=1;
                    }  else {
                        num_a13 = Long.parseLong(valor_a13);
                        den_a13 = 1;
                    }
                    //Asignamos valor posicional, fila y columna 2-1
                    if (valor_a21.contains("/")) {
                        // Row two begins; parsing is strictly in row order, so the first bad cell
                        // encountered stops the rest.
                        String numerador = valor_a21.substring(0,valor_a21.indexOf("/"));
                        String denominador = valor_a21.substring(valor_a21.indexOf("/")+1);
                        num_a21 = Long.parseLong(numerador);
                        den_a21 = Long.parseLong(denominador);
                    } else if (valor_a21.contains(".")){
                        float decimal= Float.parseFloat(valor_a21);
                        do{
                            denFr++;
                        } while (((denFr*decimal)!=Math.rint(denFr*decimal)) && denFr + 1 != denFr);
                        num_a21 = Math.round((double) (decimal*denFr));
                        den_a21 = Math.round(denFr);
                        // The reset happens only on the decimal path; the fraction and integer
                        // paths leave denFr untouched at 1.
                        denFr=1;
                    }  else {
                        num_a21 = Long.parseLong(valor_a21);
                        den_a21 = 1;
                    }
                    //Asignamos valor posicional, fila y columna 2-2
                    if (valor_a22.contains("/")) {
                        // Centre cell, parsed like the others.
                        String numerador = valor_a22.substring(0,valor_a22.indexOf("/"));
                        String denominador = valor_a22.substring(valor_a22.indexOf("/")+1);
                        num_a22 = Long.parseLong(numerador);
                        den_a22 = Long.parseLong(denominador);
                    } else if (valor_a22.contains(".")){
                        float decimal= Float.parseFloat(valor_a22);
                        do{
                            denFr++;
                        } while (((denFr*decimal)!=Math.rint(denFr*decimal)) && denFr + 1 != denFr);
                        num_a22 = Math.round((double) (decimal*denFr));
                        den_a22 = Math.round(denFr);
                        denFr=1;
                    }  else {
                        num_a22 = Long.parseLong(valor_a22);
                        den_a22 = 1;
                    }
                    //Asignamos valor posicional, fila y columna 2-3
                    if (valor_a23.contains("/")) {
                        // Cell 2-3; a text such as "1.5/2" contains a slash, so the fraction
                        // branch takes it and parseLong("1.5") throws.
                        String numerador = valor_a23.substring(0,valor_a23.indexOf("/"));
                        String denominador = valor_a23.substring(valor_a23.indexOf("/")+1);
                        num_a23 = Long.parseLong(numerador);
                        den_a23 = Long.parseLong(denominador);
                    } else if (valor_a23.contains(".")){
                        float decimal= Float.parseFloat(valor_a23);
                        do{
                            denFr++;
                        } while (((denFr*decimal)!=Math.rint(denFr*decimal)) && denFr + 1 != denFr);
                        num_a23 = Math.round((double) (decimal*denFr));
                        den_a23 = Math.round(denFr);
                        denFr=1;
                    }  else {
                        num_a23 = Long.parseLong(valor_a23);
                        den_a23 = 1;
                    }
                    //Asignamos valor posicional, fila y columna 3-1
                    if (valor_a31.contains("/")) {
                        // Row three starts; its numerators feed the first, second and fourth
                        // Sarrus products as well as several cofactors.
                        String numerador = valor_a31.substring(0,valor_a31.indexOf("/"));
                        String denominador = valor_a31.substring(valor_a31.indexOf("/")+1);
                        num_a31 = Long.parseLong(numerador);
                        den_a31 = Long.parseLong(denominador);
                    } else if (valor_a31.contains(".")){
                        float decimal= Float.parseFloat(valor_a31);
                        do{
                            denFr++;
                        } while (((denFr*decimal)!=Math.rint(denFr*decimal)) && denFr + 1 != denFr);
                        num_a31 = Math.round((double) (decimal*denFr));
                        den_a31 = Math.round(denFr);
                        denFr=1;
                    }  else {
                        num_a31 = Long.parseLong(valor_a31);
                        den_a31 = 1;
                    }
                    //Asignamos valor posicional, fila y columna 3-2
                    if (valor_a32.contains("/")) {
                        // Cell 3-2, same three-way parse.
                        String numerador = valor_a32.substring(0,valor_a32.indexOf("/"));
                        String denominador = valor_a32.substring(valor_a32.indexOf("/")+1);
                        num_a32 = Long.parseLong(numerador);
                        den_a32 = Long.parseLong(denominador);
                    } else if (valor_a32.contains(".")){
                        float decimal= Float.parseFloat(valor_a32);
                        do{
                            denFr++;
                        } while (((denFr*decimal)!=Math.rint(denFr*decimal)) && denFr + 1 != denFr);
                        num_a32 = Math.round((double) (decimal*denFr));
                        den_a32 = Math.round(denFr);
                        denFr=1;
                    }  else {
                        num_a32 = Long.parseLong(valor_a32);
                        den_a32 = 1;
                    }

                    //Asignamos valor posicional, fila y columna 3-3
                    if (valor_a33.contains("/")) {
                        // Last cell. After this block every num_/den_ field holds the current
                        // click's value.
                        String numerador = valor_a33.substring(0,valor_a33.indexOf("/"));
                        String denominador = valor_a33.substring(valor_a33.indexOf("/")+1);
                        num_a33 = Long.parseLong(numerador);
                        den_a33 = Long.parseLong(denominador);
                    } else if (valor_a33.contains(".")){
                        float decimal= Float.parseFloat(valor_a33);
                        do{
                            denFr++;
                        } while (((denFr*decimal)!=Math.rint(denFr*decimal)) && denFr + 1 != denFr);
                        num_a33 = Math.round((double) (decimal*denFr));
                        den_a33 = Math.round(denFr);
                        denFr=1;
                    }  else {
                        num_a33 = Long.parseLong(valor_a33);
                        den_a33 = 1;
                    }
                    // Checked after all nine cells parse, so a malformed number anywhere takes
                    // priority over a zero denominator. Every later step multiplies by these
                    // denominators, and a zero here would make the common denominator zero.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a21 == 0 ||
                            den_a22 == 0 || den_a23 == 0 || den_a31 == 0 || den_a32 == 0 ||
                            den_a33 == 0) {
                        // getActivity() supplies the context. The fragment stays on the same
                        // screen and the typed values remain in their fields.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Returning inside the try leaves the Bundle unused and skips navigation.
                        return;
                    }

                    // Both parts of the determinant are kept as integers so the inverse can be
                    // formed as an exact fraction.

                    //Numerador del determinante (regla de Sarrus) sobre un denominador común
                    BigInteger detNumerador = producto(num_a11, num_a22, num_a33, den_a12, den_a23, den_a31, den_a13, den_a21, den_a32, den_a31, den_a22, den_a13, den_a32, den_a23, den_a11, den_a33, den_a21, den_a12)
                            .add(producto(num_a12, num_a23, num_a31, den_a11, den_a22, den_a33, den_a13, den_a21, den_a32, den_a31, den_a22, den_a13, den_a32, den_a23, den_a11, den_a33, den_a21, den_a12))
                            .add(producto(num_a13, num_a21, num_a32, den_a11, den_a22, den_a33, den_a12, den_a23, den_a31, den_a31, den_a22, den_a13, den_a32, den_a23, den_a11, den_a33, den_a21, den_a12))
                            .subtract(producto(num_a31, num_a22, num_a13, den_a11, den_a22, den_a33, den_a12, den_a23, den_a31, den_a13, den_a21, den_a32, den_a32, den_a23, den_a11, den_a33, den_a21, den_a12))
                            .subtract(producto(num_a32, num_a23, num_a11, den_a11, den_a22, den_a33, den_a12, den_a23, den_a31, den_a13, den_a21, den_a32, den_a31, den_a22, den_a13, den_a33, den_a21, den_a12))
                            .subtract(producto(num_a33, num_a21, num_a12, den_a11, den_a22, den_a33, den_a12, den_a23, den_a31, den_a13, den_a21, den_a32, den_a31, den_a22, den_a13, den_a32, den_a23, den_a11));

                    //Denominador común del determinante
                    BigInteger detDenominador = producto(den_a11, den_a22, den_a33, den_a12, den_a23, den_a31, den_a13, den_a21, den_a32, den_a31, den_a22, den_a13, den_a32, den_a23, den_a11, den_a33, den_a21, den_a12);
                    // The products overflow long, so the determinant stays in BigInteger until the
                    // entries are formed.

                    //Ahora se construye la inversa
                    long num_r11=0, den_r11=0;
                    // Reduced numerator and denominator of each inverse entry, named for row i,
                    // column j of the inverse. The zero starting values are never read: all of
                    // them are overwritten inside the nonzero-determinant branch before use.
                    long num_r12=0, den_r12=0;
                    long num_r13=0, den_r13=0;

                    long num_r21=0, den_r21=0;
                    long num_r22=0, den_r22=0;
                    long num_r23=0, den_r23=0;

                    long num_r31=0, den_r31=0;
                    long num_r32=0, den_r32=0;
                    long num_r33=0, den_r33=0;

                    // Decimal value of each reduced entry, used only to decide whether the cell is
                    // sent as an integer or as a fraction.
                    double r11 =0;
                    double r12 =0;
                    double r13 =0;
                    double r21 =0;
                    double r22 =0;
                    double r23 =0;
                    double r31 =0;
                    double r32 =0;
                    double r33 =0;

                    // The determinant is detNumerador/detDenominador. Each of the six Sarrus terms
                    // has its numerator scaled by the denominators missing from it, so all six
                    // share one denominator: the product of all nine denominators, each taken
                    // twice. That product of nonzero values is nonzero, which makes the sign of
                    // the numerator alone the test for singularity.
                    if (detNumerador.signum() != 0){

                        //Inversa = adjunta / determinante: cada cofactor se multiplica por el
                        //denominador y se divide por el numerador del determinante
                        BigInteger n11 = producto(num_a22, num_a33, den_a32, den_a23).subtract(producto(num_a32, num_a23, den_a22, den_a33)).multiply(detDenominador);
                        // Entry (1,1) is the cofactor of a11 over the determinant. The cofactor is
                        // (num22·num33·den32·den23 − num32·num23·den22·den33) over
                        // den22·den33·den32·den23. Dividing by detNumerador/detDenominador moves
                        // detDenominador into the numerator (n11) and detNumerador into the
                        // denominator (d11), so d11 is negative whenever detNumerador is.
                        BigInteger d11 = producto(den_a22, den_a33, den_a32, den_a23).multiply(detNumerador);
                        // gcd is never negative, so dividing by it keeps both signs and leaves the
                        // pair in lowest terms; max with ONE keeps the divisor at least one.
                        // Example: n = 6 and d = -8 give g = 2 and the pair 3/-4.
                        BigInteger g11 = n11.gcd(d11).max(BigInteger.ONE);
                        // Narrowing happens only after reduction, so large intermediate products
                        // are fine as long as the reduced pair fits in long. Otherwise aLong
                        // throws and the click shows the too-large message.
                        num_r11 = aLong(n11.divide(g11));
                        den_r11 = aLong(d11.divide(g11));
                        // Inverse entries come from the adjugate, the transposed cofactor matrix.
                        // Row 2, column 1 therefore uses the cofactor of a12, whose minor comes
                        // from rows 2–3 and columns 1 and 3, and negate applies the minus sign of
                        // that position in the (-1)^(i+j) pattern.
                        BigInteger n21 = producto(num_a21, num_a33, den_a31, den_a23).subtract(producto(num_a31, num_a23, den_a21, den_a33)).multiply(detDenominador).negate();
                        BigInteger d21 = producto(den_a21, den_a33, den_a31, den_a23).multiply(detNumerador);
                        BigInteger g21 = n21.gcd(d21).max(BigInteger.ONE);
                        num_r21 = aLong(n21.divide(g21));
                        den_r21 = aLong(d21.divide(g21));
                        // Entry (3,1) is the cofactor of a13, the minor a21·a32 − a31·a22 from
                        // rows 2–3 and columns 1–2. Its position sign is plus, so there is no
                        // negate.
                        BigInteger n31 = producto(num_a21, num_a32, den_a31, den_a22).subtract(producto(num_a31, num_a22, den_a21, den_a32)).multiply(detDenominador);
                        BigInteger d31 = producto(den_a21, den_a32, den_a31, den_a22).multiply(detNumerador);
                        BigInteger g31 = n31.gcd(d31).max(BigInteger.ONE);
                        num_r31 = aLong(n31.divide(g31));
                        den_r31 = aLong(d31.divide(g31));

                        // Entry (1,2) takes the cofactor of a21, the minor from rows 1 and 3 and
                        // columns 2 and 3, negated for its odd position.
                        BigInteger n12 = producto(num_a12, num_a33, den_a32, den_a13).subtract(producto(num_a32, num_a13, den_a12, den_a33)).multiply(detDenominador).negate();
                        BigInteger d12 = producto(den_a12, den_a33, den_a32, den_a13).multiply(detNumerador);
                        BigInteger g12 = n12.gcd(d12).max(BigInteger.ONE);
                        num_r12 = aLong(n12.divide(g12));
                        den_r12 = aLong(d12.divide(g12));
                        // Entry (2,2) is the cofactor of a22, built from the corner elements a11,
                        // a13, a31 and a33, with a plus sign.
                        BigInteger n22 = producto(num_a11, num_a33, den_a31, den_a13).subtract(producto(num_a31, num_a13, den_a11, den_a33)).multiply(detDenominador);
                        BigInteger d22 = producto(den_a11, den_a33, den_a31, den_a13).multiply(detNumerador);
                        BigInteger g22 = n22.gcd(d22).max(BigInteger.ONE);
                        num_r22 = aLong(n22.divide(g22));
                        den_r22 = aLong(d22.divide(g22));
                        // Entry (3,2) takes the cofactor of a23, the minor from rows 1 and 3 and
                        // columns 1 and 2, negated.
                        BigInteger n32 = producto(num_a11, num_a32, den_a31, den_a12).subtract(producto(num_a31, num_a12, den_a11, den_a32)).multiply(detDenominador).negate();
                        BigInteger d32 = producto(den_a11, den_a32, den_a31, den_a12).multiply(detNumerador);
                        BigInteger g32 = n32.gcd(d32).max(BigInteger.ONE);
                        num_r32 = aLong(n32.divide(g32));
                        den_r32 = aLong(d32.divide(g32));

                        // Entry (1,3) takes the cofactor of a31, the minor from rows 1–2 and
                        // columns 2–3, with a plus sign.
                        BigInteger n13 = producto(num_a12, num_a23, den_a22, den_a13).subtract(producto(num_a22, num_a13, den_a12, den_a23)).multiply(detDenominador);
                        BigInteger d13 = producto(den_a12, den_a23, den_a22, den_a13).multiply(detNumerador);
                        BigInteger g13 = n13.gcd(d13).max(BigInteger.ONE);
                        num_r13 = aLong(n13.divide(g13));
                        den_r13 = aLong(d13.divide(g13));
                        // Entry (2,3) takes the cofactor of a32, the minor from rows 1–2 and
                        // columns 1 and 3, negated.
                        BigInteger n23 = producto(num_a11, num_a23, den_a21, den_a13).subtract(producto(num_a21, num_a13, den_a11, den_a23)).multiply(detDenominador).negate();
                        BigInteger d23 = producto(den_a11, den_a23, den_a21, den_a13).multiply(detNumerador);
                        BigInteger g23 = n23.gcd(d23).max(BigInteger.ONE);
                        num_r23 = aLong(n23.divide(g23));
                        den_r23 = aLong(d23.divide(g23));
                        // Entry (3,3) takes the cofactor of a33, the top-left 2×2 minor, with a
                        // plus sign.
                        BigInteger n33 = producto(num_a11, num_a22, den_a21, den_a12).subtract(producto(num_a21, num_a12, den_a11, den_a22)).multiply(detDenominador);
                        BigInteger d33 = producto(den_a11, den_a22, den_a21, den_a12).multiply(detNumerador);
                        BigInteger g33 = n33.gcd(d33).max(BigInteger.ONE);
                        num_r33 = aLong(n33.divide(g33));
                        den_r33 = aLong(d33.divide(g33));

                        //Valor decimal de cada elemento
                        r11 =(double)(num_r11)/den_r11;
                        // Each division is done in double. den_rij is never zero here, because it
                        // is a nonzero product divided by its own gcd, so no entry becomes NaN or
                        // infinite.
                        r12 =(double)(num_r12)/den_r12;
                        r13 =(double)(num_r13)/den_r13;
                        r21 =(double)(num_r21)/den_r21;
                        r22 =(double)(num_r22)/den_r22;
                        r23 =(double)(num_r23)/den_r23;
                        r31 =(double)(num_r31)/den_r31;
                        r32 =(double)(num_r32)/den_r32;
                        r33 =(double)(num_r33)/den_r33;

                        //Los resultados se guardan en un Bundle para enviarlos al fragmento de resultado.
                        //Si el elemento es entero se envía como número; si no, como fracción simplificada
                        if (r11==Math.round(r11)){
                            // A zero numerator lands here too, since 0.0 equals its rounding. So
                            // the fraction branch always sees a nonzero numerator and a nonzero
                            // denominator, and exactly one of its four sign cases matches.
                            bundle.putString("r11", formato1.format(r11));
                        }else{
                            // Both positive: the pair is divided by its gcd with no sign change.
                            if(num_r11>0 && den_r11>0){
                                // Euclid starts with the larger value in a and the smaller in b;
                                // both are positive and nonzero in this case.
                                a = Math.max(num_r11,den_r11);
                                b = Math.min(num_r11,den_r11);

// Aplicação do Algoritmo de Euclides para obter o mcd
                                do{

                                    // Each pass replaces (a, b) with (b, a mod b) and keeps the
                                    // divisor in res. When b reaches zero, res holds the gcd.
                                    // Trace with a = 9 and b = 6: res 6, b 3, a 6; then res 3, b
                                    // 0, so the gcd is 3. b starts nonzero, so the first modulo
                                    // never divides by zero.
                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                // Dividing both parts by the gcd keeps them positive. The strings
                                // are kept in fields and joined when the Bundle entry is written.
                                numR11=String.valueOf(num_r11/res);
                                denR11=String.valueOf(den_r11/res);
                            } else if (num_r11<0 && den_r11<0){
                                // Both negative: the gcd is taken on absolute values and the pair
                                // is divided by -res, which flips both signs, so -3/-4 is sent as
                                // 3/4.
                                a = Math.max(Math.abs(num_r11),Math.abs(den_r11));
                                b = Math.min(Math.abs(num_r11),Math.abs(den_r11));
                                do{
                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                numR11=String.valueOf(num_r11/-res);
                                denR11=String.valueOf(den_r11/-res);
                            } else if (num_r11>0 && den_r11<0){
                                // Positive numerator over negative denominator: dividing by -res
                                // moves the minus sign to the numerator, so 3/-4 with res 1
                                // becomes -3/4. In every case the denominator that is sent is
                                // positive.
                                a = Math.max(num_r11,Math.abs(den_r11));
                                b = Math.min(num_r11,Math.abs(den_r11));
                                do{
                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                numR11=String.valueOf(num_r11/-res);
                                denR11=String.valueOf(den_r11/-res);
                            } else if (num_r11<0 && den_r11>0){
                                // Negative numerator over positive denominator is already in the
                                // sent form, so a plain division by the gcd keeps the sign on top.
                                a = Math.max(Math.abs(num_r11),den_r11);
                                b = Math.min(Math.abs(num_r11),den_r11);
                                do{
                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                numR11=String.valueOf(num_r11/res);
                                denR11=String.valueOf(den_r11/res);
                            }
                            // Joined as "num/den" under the cell's key. One of the four branches
                            // always runs here, so both strings are set during this click before
                            // they are read.
                            bundle.putString("r11", numR11+"/"+denR11);

                        }
                        // Cell (1,2) repeats the integer-or-fraction rule of (1,1) with its own
                        // fields and key.
                        if (r12==Math.round(r12)){
                            bundle.putString("r12", formato1.format(r12));
                        }else{
                            // The shared a, b and res are reassigned before each loop, so whatever
                            // the previous cell left in them does not matter.
                            if(num_r12>0 && den_r12>0){
                                a = Math.max(num_r12,den_r12);
                                b = Math.min(num_r12,den_r12);
// Aplicação do Algoritmo de Euclides para obter o mcd
                                do{

                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                // Each cell writes its own numR/denR pair, so strings from
                                // different cells cannot mix.
                                numR12=String.valueOf(num_r12/res);
                                denR12=String.valueOf(den_r12/res);
                            } else if (num_r12<0 && den_r12<0){
                                a = Math.max(Math.abs(num_r12),Math.abs(den_r12));
                                b = Math.min(Math.abs(num_r12),Math.abs(den_r12));
                                do{
                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                numR12=String.valueOf(num_r12/-res);
                                denR12=String.valueOf(den_r12/-res);
                            } else if (num_r12>0 && den_r12<0){
                                // Negative denominator again: the shared Euclid result is applied
                                // with a minus sign so the stored denominator comes out positive.
                                a = Math.max(num_r12,Math.abs(den_r12));
                                b = Math.min(num_r12,Math.abs(den_r12));
                                do{
                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                numR12=String.valueOf(num_r12/-res);
                                denR12=String.valueOf(den_r12/-res);
                            } else if (num_r12<0 && den_r12>0){
                                a = Math.max(Math.abs(num_r12),den_r12);
                                b = Math.min(Math.abs(num_r12),den_r12);
                                do{
                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                numR12=String.valueOf(num_r12/res);
                                denR12=String.valueOf(den_r12/res);
                            }
                            // Stored under "r12"; the receiving screen gets text, never numbers.
                            bundle.putString("r12", numR12 +"/"+ denR12);

                        }
                        // Cell (1,3): same decision, with integral values sent through formato1.
                        if (r13==Math.round(r13)){
                            bundle.putString("r13", formato1.format(r13));
                        }else{
                            if(num_r13>0 && den_r13>0){
                                a = Math.max(num_r13,den_r13);
                                b = Math.min(num_r13,den_r13);
// Aplicação do Algoritmo de Euclides para obter o mcd
                                do{

                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                numR13=String.valueOf(num_r13/res);
                                denR13=String.valueOf(den_r13/res);
                            } else if (num_r13<0 && den_r13<0){
                                a = Math.max(Math.abs(num_r13),Math.abs(den_r13));
                                b = Math.min(Math.abs(num_r13),Math.abs(den_r13));
                                do{
                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                // Both parts negative: dividing by -res gives a positive fraction.
                                numR13=String.valueOf(num_r13/-res);
                                denR13=String.valueOf(den_r13/-res);
                            } else if (num_r13>0 && den_r13<0){
                                a = Math.max(num_r13,Math.abs(den_r13));
                                b = Math.min(num_r13,Math.abs(den_r13));
                                do{
                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                numR13=String.valueOf(num_r13/-res);
                                denR13=String.valueOf(den_r13/-res);
                            } else if (num_r13<0 && den_r13>0){
                                a = Math.max(Math.abs(num_r13),den_r13);
                                b = Math.min(Math.abs(num_r13),den_r13);
                                do{
                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                numR13=String.valueOf(num_r13/res);
                                denR13=String.valueOf(den_r13/res);
                            }
                            // Key "r13" closes row one of the inverse.
                            bundle.putString("r13", numR13 +"/"+ denR13);

                        }
                        // Row two of the inverse starts with (2,1), whose sign came from the
                        // negate in the adjugate step.
                        if (r21==Math.round(r21)){
                            bundle.putString("r21", formato1.format(r21));
                        }else{
                            if(num_r21>0 && den_r21>0){
                                a = Math.max(num_r21,den_r21);
                                b = Math.min(num_r21,den_r21);

// Aplicação do Algoritmo de Euclides para obter o mcd
                                do{

                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                // Positive pair, reduced by the gcd from the loop just above.
                                numR21=String.valueOf(num_r21/res);
                                denR21=String.valueOf(den_r21/res);
                            } else if (num_r21<0 && den_r21<0){
                                a = Math.max(Math.abs(num_r21),Math.abs(den_r21));
                                b = Math.min(Math.abs(num_r21),Math.abs(den_r21));
                                do{
                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                numR21=String.valueOf(num_r21/-res);
                                denR21=String.valueOf(den_r21/-res);
                            } else if (num_r21>0 && den_r21<0){
                                a = Math.max(num_r21,Math.abs(den_r21));
                                b = Math.min(num_r21,Math.abs(den_r21));
                                do{
                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                // The numerator becomes negative here while the denominator turns
                                // positive.
                                numR21=String.valueOf(num_r21/-res);
                                denR21=String.valueOf(den_r21/-res);
                            } else if (num_r21<0 && den_r21>0){
                                a = Math.max(Math.abs(num_r21),den_r21);
                                b = Math.min(Math.abs(num_r21),den_r21);
                                do{
                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                numR21=String.valueOf(num_r21/res);
                                denR21=String.valueOf(den_r21/res);
                            }
                            // Key "r21" holds the first entry of row two.
                            bundle.putString("r21", numR21 +"/"+ denR21);

                        }

                        // Centre entry of the inverse, same rule.
                        if (r22==Math.round(r22)){
                            bundle.putString("r22", formato1.format(r22));
                        }else{
                            if(num_r22>0 && den_r22>0){
                                a = Math.max(num_r22,den_r22);
                                b = Math.min(num_r22,den_r22);
// Aplicação do Algoritmo de Euclides para obter o mcd
                                do{

                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                numR22=String.valueOf(num_r22/res);
                                denR22=String.valueOf(den_r22/res);
                            } else if (num_r22<0 && den_r22<0){
                                a = Math.max(Math.abs(num_r22),Math.abs(den_r22));
                                b = Math.min(Math.abs(num_r22),Math.abs(den_r22));
                                do{
                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                // Two negative parts become a positive fraction.
                                numR22=String.valueOf(num_r22/-res);
                                denR22=String.valueOf(den_r22/-res);
                            } else if (num_r22>0 && den_r22<0){
                                a = Math.max(num_r22,Math.abs(den_r22));
                                b = Math.min(num_r22,Math.abs(den_r22));
                                do{
                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                numR22=String.valueOf(num_r22/-res);
                                denR22=String.valueOf(den_r22/-res);
                            } else if (num_r22<0 && den_r22>0){
                                a = Math.max(Math.abs(num_r22),den_r22);
                                b = Math.min(Math.abs(num_r22),den_r22);
                                do{
                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                numR22=String.valueOf(num_r22/res);
                                denR22=String.valueOf(den_r22/res);
                            }
                            // Written under "r22".
                            bundle.putString("r22", numR22 +"/"+ denR22);
                        }

                        // Entry (2,3), same integer-or-fraction decision.
                        if (r23==Math.round(r23)){
                            bundle.putString("r23", formato1.format(r23));
                        }else{
                            if(num_r23>0 && den_r23>0){
                                a = Math.max(num_r23,den_r23);
                                b = Math.min(num_r23,den_r23);
// Aplicação do Algoritmo de Euclides para obter o mcd
                                do{

                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                numR23=String.valueOf(num_r23/res);
                                denR23=String.valueOf(den_r23/res);
                            } else if (num_r23<0 && den_r23<0){
                                a = Math.max(Math.abs(num_r23),Math.abs(den_r23));
                                b = Math.min(Math.abs(num_r23),Math.abs(den_r23));
                                do{
                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                numR23=String.valueOf(num_r23/-res);
                                denR23=String.valueOf(den_r23/-res);
                            } else if (num_r23>0 && den_r23<0){
                                a = Math.max(num_r23,Math.abs(den_r23));
                                b = Math.min(num_r23,Math.abs(den_r23));
                                do{
                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                // Sign moved from the denominator to the numerator.
                                numR23=String.valueOf(num_r23/-res);
                                denR23=String.valueOf(den_r23/-res);
                            } else if (num_r23<0 && den_r23>0){
                                a = Math.max(Math.abs(num_r23),den_r23);
                                b = Math.min(Math.abs(num_r23),den_r23);
                                do{
                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                numR23=String.valueOf(num_r23/res);
                                denR23=String.valueOf(den_r23/res);
                            }
                            // Key "r23" completes row two.
                            bundle.putString("r23", numR23 +"/"+ denR23);
                        }

                        // Row three starts; an integral value is formatted without any fraction
                        // digits.
                        if (r31==Math.round(r31)){
                            bundle.putString("r31", formato1.format(r31));

                        }else{
                            if(num_r31>0 && den_r31>0){
                                a = Math.max(num_r31,den_r31);
                                b = Math.min(num_r31,den_r31);
// Aplicação do Algoritmo de Euclides para obter o mcd
                                do{

                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                numR31=String.valueOf(num_r31/res);
                                denR31=String.valueOf(den_r31/res);
                            } else if (num_r31<0 && den_r31<0){
                                a = Math.max(Math.abs(num_r31),Math.abs(den_r31));
                                b = Math.min(Math.abs(num_r31),Math.abs(den_r31));
                                do{
                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                // A negative over a negative gives a positive fraction.
                                numR31=String.valueOf(num_r31/-res);
                                denR31=String.valueOf(den_r31/-res);
                            } else if (num_r31>0 && den_r31<0){
                                a = Math.max(num_r31,Math.abs(den_r31));
                                b = Math.min(num_r31,Math.abs(den_r31));
                                do{
                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                numR31=String.valueOf(num_r31/-res);
                                denR31=String.valueOf(den_r31/-res);
                            } else if (num_r31<0 && den_r31>0){
                                a = Math.max(Math.abs(num_r31),den_r31);
                                b = Math.min(Math.abs(num_r31),den_r31);
                                do{
                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                numR31=String.valueOf(num_r31/res);
                                denR31=String.valueOf(den_r31/res);
                            }
                            // Written under "r31".
                            bundle.putString("r31", numR31 +"/"+ denR31);
                        }

                        // Entry (3,2), same rule as the others.
                        if (r32==Math.round(r32)){
                            bundle.putString("r32", formato1.format(r32));
                        }else{
                            if(num_r32>0 && den_r32>0){
                                a = Math.max(num_r32,den_r32);
                                b = Math.min(num_r32,den_r32);
// Aplicação do Algoritmo de Euclides para obter o mcd
                                do{

                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                numR32=String.valueOf(num_r32/res);
                                denR32=String.valueOf(den_r32/res);
                            } else if (num_r32<0 && den_r32<0){
                                a = Math.max(Math.abs(num_r32),Math.abs(den_r32));
                                b = Math.min(Math.abs(num_r32),Math.abs(den_r32));
                                do{
                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                numR32=String.valueOf(num_r32/-res);
                                denR32=String.valueOf(den_r32/-res);
                            } else if (num_r32>0 && den_r32<0){
                                a = Math.max(num_r32,Math.abs(den_r32));
                                b = Math.min(num_r32,Math.abs(den_r32));
                                do{
                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                // Dividing by -res keeps the sent denominator positive.
                                numR32=String.valueOf(num_r32/-res);
                                denR32=String.valueOf(den_r32/-res);
                            } else if (num_r32<0 && den_r32>0){
                                a = Math.max(Math.abs(num_r32),den_r32);
                                b = Math.min(Math.abs(num_r32),den_r32);
                                do{
                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                numR32=String.valueOf(num_r32/res);
                                denR32=String.valueOf(den_r32/res);
                            }
                            // Key "r32".
                            bundle.putString("r32", numR32 +"/"+ denR32);
                        }

                        // Last entry; after this block all nine keys are in the Bundle.
                        if (r33==Math.round(r33)){
                            bundle.putString("r33", formato1.format(r33));
                        }else{
                            if(num_r33>0 && den_r33>0){
                                a = Math.max(num_r33,den_r33);
                                b = Math.min(num_r33,den_r33);
// Aplicação do Algoritmo de Euclides para obter o mcd
                                do{

                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                numR33=String.valueOf(num_r33/res);
                                denR33=String.valueOf(den_r33/res);
                            } else if (num_r33<0 && den_r33<0){
                                a = Math.max(Math.abs(num_r33),Math.abs(den_r33));
                                b = Math.min(Math.abs(num_r33),Math.abs(den_r33));
                                do{
                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                numR33=String.valueOf(num_r33/-res);
                                denR33=String.valueOf(den_r33/-res);
                            } else if (num_r33>0 && den_r33<0){
                                a = Math.max(num_r33,Math.abs(den_r33));
                                b = Math.min(num_r33,Math.abs(den_r33));
                                do{
                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                // The same sign normalization as the earlier cells.
                                numR33=String.valueOf(num_r33/-res);
                                denR33=String.valueOf(den_r33/-res);
                            } else if (num_r33<0 && den_r33>0){
                                a = Math.max(Math.abs(num_r33),den_r33);
                                b = Math.min(Math.abs(num_r33),den_r33);
                                do{
                                    res = b;
                                    b = a%b;
                                    a = res;
                                }while(b!=0);
                                numR33=String.valueOf(num_r33/res);
                                denR33=String.valueOf(den_r33/res);
                            }
                            // Key "r33" completes the Bundle.
                            bundle.putString("r33", numR33 +"/"+ denR33);
                        }
                        // Navigation happens only here, after all nine keys are set. A zero
                        // determinant instead falls to the else branch and shows a long Toast. The
                        // catches below turn parse failures and oversized entries into their own
                        // short Toasts, leaving the user on this screen.
                        navController.navigate(R.id.flecha_3x3Aresultado, bundle);
                    }else{
                        //Esto no tiene matriz inversa
                        Toast.makeText(getActivity(), "EL determinante es igual a cero,\nno existe matriz inversa", Toast.LENGTH_LONG).show();

                    }
                } catch (NumberFormatException e) {
                    //Algún valor está vacío o no es un número válido
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
