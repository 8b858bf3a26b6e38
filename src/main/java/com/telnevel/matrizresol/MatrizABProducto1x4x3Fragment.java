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
 * Screen that multiplies a 1x4 row A by a 4x3 matrix B and sends the three entries of the 1x3
 * result to the result screen. Every entry is kept as a numerator and denominator pair, so
 * fractions and decimals are multiplied exactly in long arithmetic instead of in float.
 */
public class MatrizABProducto1x4x3Fragment extends Fragment {

    /**
     * Numerators and denominators are fields, not locals, so they keep their values between
     * presses of the button. Every field is overwritten on each successful parse before it is
     * used.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0, num_a14 = 0;              // valores reales y fracciones

    long den_a11 = 0, den_a12 = 0, den_a13 = 0, den_a14 = 0;
    long num_b11 = 0, num_b12 = 0, num_b13 = 0, num_b21 = 0,       // valores 'b'
         num_b22 = 0, num_b23 = 0, num_b31 = 0, num_b32 = 0,
         num_b33 = 0, num_b41 = 0, num_b42 = 0, num_b43 = 0;
    long den_b11 = 0, den_b12 = 0, den_b13 = 0, den_b21 = 0,
         den_b22 = 0, den_b23 = 0, den_b31 = 0, den_b32 = 0,
         den_b33 = 0, den_b41 = 0, den_b42 = 0, den_b43 = 0;
    /**
     * Shared search counter for the decimal-to-fraction loops. Each decimal branch must reset it
     * to 1 when it finishes, otherwise the next field's search would start from the previous
     * field's denominator.
     */
    float denFr = 1;
    /**
     * Scratch state for the Euclid loops. After a loop ends, res holds the greatest common divisor
     * used to reduce the result fraction.
     */
    long gcdDividend = 0, gcdDivisor = 0, res = 0;
    /**
     * Reduced numerator and denominator text for each result entry. These are only assigned when
     * that entry is not a whole number.
     */
    String numR11, denR11, numR12, denR12, numR13, denR13;
    // inflate (inserta en la interfaz) el contenido del xml (fragment)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must provide bt_calcular, the sixteen et_ fields and the teclado keyboard
        // looked up in onViewCreated.
        return inflater.inflate(R.layout.fragment_matriz_abproducto1x4x3, container, false);
    }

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

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Taken here, from the view, so the click handler can navigate later without looking it up
        // again.
        final NavController navController = Navigation.findNavController(view);
        Button calcular = view.findViewById(R.id.bt_calcular);
        final EditText et_a11 = view.findViewById(R.id.et_a11), et_a12 = view.findViewById(R.id.et_a12),
                et_a13 = view.findViewById(R.id.et_a13), et_a14 = view.findViewById(R.id.et_a14),
                et_b11 = view.findViewById(R.id.et_b11), et_b12 = view.findViewById(R.id.et_b12),
                et_b13 = view.findViewById(R.id.et_b13), et_b21 = view.findViewById(R.id.et_b21),
                et_b22 = view.findViewById(R.id.et_b22), et_b23 = view.findViewById(R.id.et_b23),
                et_b31 = view.findViewById(R.id.et_b31), et_b32 = view.findViewById(R.id.et_b32),
                et_b33 = view.findViewById(R.id.et_b33), et_b41 = view.findViewById(R.id.et_b41),
                et_b42 = view.findViewById(R.id.et_b42), et_b43 = view.findViewById(R.id.et_b43);

        // In-screen keyboard that all sixteen fields write into through the InputConnection handed
        // to it on touch.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // Together with setShowSoftInputOnFocus(false), this keeps the system keyboard hidden so
        // only the in-screen keyboard types into the field. The same three steps are repeated for
        // each field below.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT); // Esto es para que el teclado 'softkye' pre-existente no se mxuestre
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch builds a fresh connection for this field and gives it to the
                // keyboard, so keys always go to the field the user last touched.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // and places the cursor.
                return false;
            }
        });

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
        et_a14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a14.setShowSoftInputOnFocus(false);
        et_a14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a14.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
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
        et_b41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b41.setShowSoftInputOnFocus(false);
        et_b41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b41.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_b42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b42.setShowSoftInputOnFocus(false);
        et_b42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b42.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_b43.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b43.setShowSoftInputOnFocus(false);
        et_b43.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b43.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any field that Long.parseLong or Float.parseFloat cannot read, including an
                // empty one, throws NumberFormatException. The catch below turns that into a
                // toast, and nothing is navigated.
                try { // si hay algún campo vacío o mal, muestra un aviso
                    Bundle resultado = new Bundle();
                    // The pattern "#.#" prints a whole-number float without a decimal part, for
                    // example 4.0 becomes "4".
                    DecimalFormat df = new DecimalFormat("#.#");

                    //aqup se hace el parsing del texto de los edialogs, para dividirlo en numerador y denominador (solo si el dato vi¿iene con '/')
                    String a11 = et_a11.getText().toString(), a12 = et_a12.getText().toString(), a13 = et_a13.getText().toString(),
                            a14 = et_a14.getText().toString(), b11 = et_b11.getText().toString(),
                            b12 = et_b12.getText().toString(), b13 = et_b13.getText().toString(),
                            b21 = et_b21.getText().toString(), b22 = et_b22.getText().toString(),
                            b23 = et_b23.getText().toString(),
                            b31 = et_b31.getText().toString(), b32 = et_b32.getText().toString(),
                            b33 = et_b33.getText().toString(),
                            b41 = et_b41.getText().toString(), b42 = et_b42.getText().toString(),
                            b43 = et_b43.getText().toString();

                    // A '/' makes the field a fraction. The text before the first '/' is the
                    // numerator and the text after it is the denominator, for example "-3/4" gives
                    // -3 and 4. Each side must be a plain integer, so "1.5/2" ends in the catch.
                    if (a11.contains("/")) { //cuando el nup funciona como divisor y no como signo negativo
                        String num_a11s = a11.substring(0, a11.indexOf("/"));
                        String den_a11s = a11.substring(a11.indexOf("/")+1);
                        num_a11 = Long.parseLong(num_a11s);
                        den_a11 = Long.parseLong(den_a11s);
                    }
                    else if (a11.contains(".")) // si el numero tiene un '.' (o sea, sin '/')
                    {
                        // Example: "0.25" tries denFr 2 (0.5), then 3 (0.75), then 4 (1.0). It
                        // stops at 4, giving 1/4. "2.5" stops at denFr 2, giving 5/2. A negative
                        // decimal such as "-0.5" gives -1/2.
                        float valor = Float.parseFloat(a11);
                        // The loop always runs at least once, so the smallest denominator tried is
                        // 2. It stops at the first denFr for which valor*denFr is a whole number.
                        do { // este bucle sirve para llevar el valor del NUM y del DEN a un natural equivalente que al hacer la cuenta nos de nuevamente el numero con il;a coma que esutaba y que sea EXACTO.
                            denFr += 1;
                        } while(valor*denFr != Math.rint(valor*denFr) && denFr + 1 != denFr); // con esto acotamos el numerdor y denominador para poder hacer la cuenta (preservando la coma) y ya al final le qeunitamos los ceros si hay en el resultado, o le qeunitamos una coma
                        // si no achicamos el resultado, queda 1.1 / 1.2 (por ejemplo) y eso estaria feo
                        num_a11 = Math.round((double) (valor*denFr)); //el valor que ingreso XD multiplcado por el lugar de coma hasta fraccion minima NATURAL
                        den_a11 = Math.round(denFr); //la fraccion minima natural equivalente al numero que ingreso
                        // Reset so the next decimal field starts its search from 1 again.
                        denFr=1;
                    }
                    else
                    {
                        // Empty text and anything that is not an integer land in the catch from
                        // here.
                        num_a11 = Long.parseLong(a11);
                        den_a11 = 1;
                    }

                    // Same parsing as for a11, into num_a12 and den_a12.
                    if (a12.contains("/")) {
                        String num_a12s = a12.substring(0, a12.indexOf("/"));
                        String den_a12s = a12.substring(a12.indexOf("/")+1);
                        num_a12 = Long.parseLong(num_a12s);
                        den_a12 = Long.parseLong(den_a12s);
                    }
                    else if (a12.contains("."))
                    {
                        float valor = Float.parseFloat(a12);
                        do { // este bucle sirve para llevar el valor del NUM y del DEN a un natural equivalente que al hacer la cuenta nos de nuevamente el numero con il;a coma que esutaba y que sea EXACTO.
                            denFr += 1;
                        } while(valor*denFr != Math.rint(valor*denFr) && denFr + 1 != denFr); // con esto acotamos el numerdor y denominador para poder hacer la cuenta (preservando la coma) y ya al final le qeunitamos los ceros si hay en el resultado, o le qeunitamos una coma
                        // si no achicamos el resultado, queda 1.1 / 1.2 (por ejemplo) y eso estaria feo
                        num_a12 = Math.round((double) (valor*denFr)); //el valor que ingreso XD multiplcado por el lugar de coma hasta fraccion minima NATURAL
                        den_a12 = Math.round(denFr); //la fraccion minima natural equivalente al numero que ingreso
                        denFr=1;
                    }
                    else
                    {
                        num_a12 = Long.parseLong(a12);
                        den_a12 = 1;
                    }

                    // Same parsing as for a11, into num_a13 and den_a13.
                    if (a13.contains("/")) {
                        String num_a13s = a13.substring(0, a13.indexOf("/"));
                        String den_a13s = a13.substring(a13.indexOf("/")+1);
                        num_a13 = Long.parseLong(num_a13s);
                        den_a13 = Long.parseLong(den_a13s);
                    }
                    else if (a13.contains("."))
                    {
                        float valor = Float.parseFloat(a13);
                        do { // este bucle sirve para llevar el valor del NUM y del DEN a un natural equivalente que al hacer la cuenta nos de nuevamente el numero con il;a coma que esutaba y que sea EXACTO.
                            denFr += 1;
                        } while(valor*denFr != Math.rint(valor*denFr) && denFr + 1 != denFr); // con esto acotamos el numerdor y denominador para poder hacer la cuenta (preservando la coma) y ya al final le qeunitamos los ceros si hay en el resultado, o le qeunitamos una coma
                        // si no achicamos el resultado, queda 1.1 / 1.2 (por ejemplo) y eso estaria feo
                        num_a13 = Math.round((double) (valor*denFr)); //el valor que ingreso XD multiplcado por el lugar de coma hasta fraccion minima NATURAL
                        den_a13 = Math.round(denFr); //la fraccion minima natural equivalente al numero que ingreso
                        denFr=1;
                    }
                    else
                    {
                        num_a13 = Long.parseLong(a13);
                        den_a13 = 1;
                    }

                    // Same parsing as for a11, into num_a14 and den_a14.
                    if (a14.contains("/")) {
                        String num_a14s = a14.substring(0, a14.indexOf("/"));
                        String den_a14s = a14.substring(a14.indexOf("/")+1);
                        num_a14 = Long.parseLong(num_a14s);
                        den_a14 = Long.parseLong(den_a14s);
                    }
                    else if (a14.contains("."))
                    {
                        float valor = Float.parseFloat(a14);
                        do { // este bucle sirve para llevar el valor del NUM y del DEN a un natural equivalente que al hacer la cuenta nos de nuevamente el numero con il;a coma que esutaba y que sea EXACTO.
                            denFr += 1;
                        } while(valor*denFr != Math.rint(valor*denFr) && denFr + 1 != denFr); // con esto acotamos el numerdor y denominador para poder hacer la cuenta (preservando la coma) y ya al final le qeunitamos los ceros si hay en el resultado, o le qeunitamos una coma
                        // si no achicamos el resultado, queda 1.1 / 1.2 (por ejemplo) y eso estaria feo
                        num_a14 = Math.round((double) (valor*denFr)); //el valor que ingreso XD multiplcado por el lugar de coma hasta fraccion minima NATURAL
                        den_a14 = Math.round(denFr); //la fraccion minima natural equivalente al numero que ingreso
                        denFr=1;
                    }
                    else
                    {
                        num_a14 = Long.parseLong(a14);
                        den_a14 = 1;
                    }

                    // Same parsing as for a11, for the B entries from here on. Each one fills its
                    // own num_b and den_b pair.
                    if (b11.contains("/")) {
                        String num_b11s = b11.substring(0, b11.indexOf("/"));
                        String den_b11s = b11.substring(b11.indexOf("/")+1);
                        num_b11 = Long.parseLong(num_b11s);
                        den_b11 = Long.parseLong(den_b11s);
                    }
                    else if (b11.contains("."))
                    {
                        float valor = Float.parseFloat(b11);
                        do { // este bucle sirve para llevar el valor del NUM y del DEN a un natural equivalente que al hacer la cuenta nos de nuevamente el numero con il;a coma que esutaba y que sea EXACTO.
                            denFr += 1;
                        } while(valor*denFr != Math.rint(valor*denFr) && denFr + 1 != denFr); // con esto acotamos el numerdor y denominador para poder hacer la cuenta (preservando la coma) y ya al final le qeunitamos los ceros si hay en el resultado, o le qeunitamos una coma
                        // si no achicamos el resultado, queda 1.1 / 1.2 (por ejemplo) y eso estaria feo
                        num_b11 = Math.round((double) (valor*denFr)); //el valor que ingreso XD multiplcado por el lugar de coma hasta fraccion minima NATURAL
                        den_b11 = Math.round(denFr); //la fraccion minima natural equivalente al numero que ingreso
                        denFr=1;
                    }
                    else
                    {
                        num_b11 = Long.parseLong(b11);
                        den_b11 = 1;
                    }

                    if (b12.contains("/")) {
                        String num_b12s = b12.substring(0, b12.indexOf("/"));
                        String den_b12s = b12.substring(b12.indexOf("/")+1);
                        num_b12 = Long.parseLong(num_b12s);
                        den_b12 = Long.parseLong(den_b12s);
                    }
                    else if (b12.contains("."))
                    {
                        float valor = Float.parseFloat(b12);
                        do { // este bucle sirve para llevar el valor del NUM y del DEN a un natural equivalente que al hacer la cuenta nos de nuevamente el numero con il;a coma que esutaba y que sea EXACTO.
                            denFr += 1;
                        } while(valor*denFr != Math.rint(valor*denFr) && denFr + 1 != denFr); // con esto acotamos el numerdor y denominador para poder hacer la cuenta (preservando la coma) y ya al final le qeunitamos los ceros si hay en el resultado, o le qeunitamos una coma
                        // si no achicamos el resultado, queda 1.1 / 1.2 (por ejemplo) y eso estaria feo
                        num_b12 = Math.round((double) (valor*denFr)); //el valor que ingreso XD multiplcado por el lugar de coma hasta fraccion minima NATURAL
                        den_b12 = Math.round(denFr); //la fraccion minima natural equivalente al numero que ingreso
                        denFr=1;
                    }
                    else
                    {
                        num_b12 = Long.parseLong(b12);
                        den_b12 = 1;
                    }

                    if (b13.contains("/")) {
                        String num_b13s = b13.substring(0, b13.indexOf("/"));
                        String den_b13s = b13.substring(b13.indexOf("/")+1);
                        num_b13 = Long.parseLong(num_b13s);
                        den_b13 = Long.parseLong(den_b13s);
                    }
                    else if (b13.contains("."))
                    {
                        float valor = Float.parseFloat(b13);
                        do { // este bucle sirve para llevar el valor del NUM y del DEN a un natural equivalente que al hacer la cuenta nos de nuevamente el numero con il;a coma que esutaba y que sea EXACTO.
                            denFr += 1;
                        } while(valor*denFr != Math.rint(valor*denFr) && denFr + 1 != denFr); // con esto acotamos el numerdor y denominador para poder hacer la cuenta (preservando la coma) y ya al final le qeunitamos los ceros si hay en el resultado, o le qeunitamos una coma
                        // si no achicamos el resultado, queda 1.1 / 1.2 (por ejemplo) y eso estaria feo
                        num_b13 = Math.round((double) (valor*denFr)); //el valor que ingreso XD multiplcado por el lugar de coma hasta fraccion minima NATURAL
                        den_b13 = Math.round(denFr); //la fraccion minima natural equivalente al numero que ingreso
                        denFr=1;
                    }
                    else
                    {
                        num_b13 = Long.parseLong(b13);
                        den_b13 = 1;
                    }

                    if (b21.contains("/")) {
                        String num_b21s = b21.substring(0, b21.indexOf("/"));
                        String den_b21s = b21.substring(b21.indexOf("/")+1);
                        num_b21 = Long.parseLong(num_b21s);
                        den_b21 = Long.parseLong(den_b21s);
                    }
                    else if (b21.contains("."))
                    {
                        float valor = Float.parseFloat(b21);
                        do { // este bucle sirve para llevar el valor del NUM y del DEN a un natural equivalente que al hacer la cuenta nos de nuevamente el numero con il;a coma que esutaba y que sea EXACTO.
                            denFr += 1;
                        } while(valor*denFr != Math.rint(valor*denFr) && denFr + 1 != denFr); // con esto acotamos el numerdor y denominador para poder hacer la cuenta (preservando la coma) y ya al final le qeunitamos los ceros si hay en el resultado, o le qeunitamos una coma
                        // si no achicamos el resultado, queda 1.1 / 1.2 (por ejemplo) y eso estaria feo
                        num_b21 = Math.round((double) (valor*denFr)); //el valor que ingreso XD multiplcado por el lugar de coma hasta fraccion minima NATURAL
                        den_b21 = Math.round(denFr); //la fraccion minima natural equivalente al numero que ingreso
                        denFr=1;
                    }
                    else
                    {
                        num_b21 = Long.parseLong(b21);
                        den_b21 = 1;
                    }

                    if (b22.contains("/")) {
                        String num_b22s = b22.substring(0, b22.indexOf("/"));
                        String den_b22s = b22.substring(b22.indexOf("/")+1);
                        num_b22 = Long.parseLong(num_b22s);
                        den_b22 = Long.parseLong(den_b22s);
                    }
                    else if (b22.contains("."))
                    {
                        float valor = Float.parseFloat(b22);
                        do { // este bucle sirve para llevar el valor del NUM y del DEN a un natural equivalente que al hacer la cuenta nos de nuevamente el numero con il;a coma que esutaba y que sea EXACTO.
                            denFr += 1;
                        } while(valor*denFr != Math.rint(valor*denFr) && denFr + 1 != denFr); // con esto acotamos el numerdor y denominador para poder hacer la cuenta (preservando la coma) y ya al final le qeunitamos los ceros si hay en el resultado, o le qeunitamos una coma
                        // si no achicamos el resultado, queda 1.1 / 1.2 (por ejemplo) y eso estaria feo
                        num_b22 = Math.round((double) (valor*denFr)); //el valor que ingreso XD multiplcado por el lugar de coma hasta fraccion minima NATURAL
                        den_b22 = Math.round(denFr); //la fraccion minima natural equivalente al numero que ingreso
                        denFr=1;
                    }
                    else
                    {
                        num_b22 = Long.parseLong(b22);
                        den_b22 = 1;
                    }

                    if (b23.contains("/")) {
                        String num_b23s = b23.substring(0, b23.indexOf("/"));
                        String den_b23s = b23.substring(b23.indexOf("/")+1);
                        num_b23 = Long.parseLong(num_b23s);
                        den_b23 = Long.parseLong(den_b23s);
                    }
                    else if (b23.contains("."))
                    {
                        float valor = Float.parseFloat(b23);
                        do { // este bucle sirve para llevar el valor del NUM y del DEN a un natural equivalente que al hacer la cuenta nos de nuevamente el numero con il;a coma que esutaba y que sea EXACTO.
                            denFr += 1;
                        } while(valor*denFr != Math.rint(valor*denFr) && denFr + 1 != denFr); // con esto acotamos el numerdor y denominador para poder hacer la cuenta (preservando la coma) y ya al final le qeunitamos los ceros si hay en el resultado, o le qeunitamos una coma
                        // si no achicamos el resultado, queda 1.1 / 1.2 (por ejemplo) y eso estaria feo
                        num_b23 = Math.round((double) (valor*denFr)); //el valor que ingreso XD multiplcado por el lugar de coma hasta fraccion minima NATURAL
                        den_b23 = Math.round(denFr); //la fraccion minima natural equivalente al numero que ingreso
                        denFr=1;
                    }
                    else
                    {
                        num_b23 = Long.parseLong(b23);
                        den_b23 = 1;
                    }

                    if (b31.contains("/")) {
                        String num_b31s = b31.substring(0, b31.indexOf("/"));
                        String den_b31s = b31.substring(b31.indexOf("/")+1);
                        num_b31 = Long.parseLong(num_b31s);
                        den_b31 = Long.parseLong(den_b31s);
                    }
                    else if (b31.contains("."))
                    {
                        float valor = Float.parseFloat(b31);
                        do { // este bucle sirve para llevar el valor del NUM y del DEN a un natural equivalente que al hacer la cuenta nos de nuevamente el numero con il;a coma que esutaba y que sea EXACTO.
                            denFr += 1;
                        } while(valor*denFr != Math.rint(valor*denFr) && denFr + 1 != denFr); // con esto acotamos el numerdor y denominador para poder hacer la cuenta (preservando la coma) y ya al final le qeunitamos los ceros si hay en el resultado, o le qeunitamos una coma
                        // si no achicamos el resultado, queda 1.1 / 1.2 (por ejemplo) y eso estaria feo
                        num_b31 = Math.round((double) (valor*denFr)); //el valor que ingreso XD multiplcado por el lugar de coma hasta fraccion minima NATURAL
                        den_b31 = Math.round(denFr); //la fraccion minima natural equivalente al numero que ingreso
                        denFr=1;
                    }
                    else
                    {
                        num_b31 = Long.parseLong(b31);
                        den_b31 = 1;
                    }

                    if (b32.contains("/")) {
                        String num_b32s = b32.substring(0, b32.indexOf("/"));
                        String den_b32s = b32.substring(b32.indexOf("/")+1);
                        num_b32 = Long.parseLong(num_b32s);
                        den_b32 = Long.parseLong(den_b32s);
                    }
                    else if (b32.contains("."))
                    {
                        float valor = Float.parseFloat(b32);
                        do { // este bucle sirve para llevar el valor del NUM y del DEN a un natural equivalente que al hacer la cuenta nos de nuevamente el numero con il;a coma que esutaba y que sea EXACTO.
                            denFr += 1;
                        } while(valor*denFr != Math.rint(valor*denFr) && denFr + 1 != denFr); // con esto acotamos el numerdor y denominador para poder hacer la cuenta (preservando la coma) y ya al final le qeunitamos los ceros si hay en el resultado, o le qeunitamos una coma
                        // si no achicamos el resultado, queda 1.1 / 1.2 (por ejemplo) y eso estaria feo
                        num_b32 = Math.round((double) (valor*denFr)); //el valor que ingreso XD multiplcado por el lugar de coma hasta fraccion minima NATURAL
                        den_b32 = Math.round(denFr); //la fraccion minima natural equivalente al numero que ingreso
                        denFr=1;
                    }
                    else
                    {
                        num_b32 = Long.parseLong(b32);
                        den_b32 = 1;
                    }

                    if (b33.contains("/")) {
                        String num_b33s = b33.substring(0, b33.indexOf("/"));
                        String den_b33s = b33.substring(b33.indexOf("/")+1);
                        num_b33 = Long.parseLong(num_b33s);
                        den_b33 = Long.parseLong(den_b33s);
                    }
                    else if (b33.contains("."))
                    {
                        float valor = Float.parseFloat(b33);
                        do { // este bucle sirve para llevar el valor del NUM y del DEN a un natural equivalente que al hacer la cuenta nos de nuevamente el numero con il;a coma que esutaba y que sea EXACTO.
                            denFr += 1;
                        } while(valor*denFr != Math.rint(valor*denFr) && denFr + 1 != denFr); // con esto acotamos el numerdor y denominador para poder hacer la cuenta (preservando la coma) y ya al final le qeunitamos los ceros si hay en el resultado, o le qeunitamos una coma
                        // si no achicamos el resultado, queda 1.1 / 1.2 (por ejemplo) y eso estaria feo
                        num_b33 = Math.round((double) (valor*denFr)); //el valor que ingreso XD multiplcado por el lugar de coma hasta fraccion minima NATURAL
                        den_b33 = Math.round(denFr); //la fraccion minima natural equivalente al numero que ingreso
                        denFr=1;
                    }
                    else
                    {
                        num_b33 = Long.parseLong(b33);
                        den_b33 = 1;
                    }

                    if (b41.contains("/")) {
                        String num_b41s = b41.substring(0, b41.indexOf("/"));
                        String den_b41s = b41.substring(b41.indexOf("/")+1);
                        num_b41 = Long.parseLong(num_b41s);
                        den_b41 = Long.parseLong(den_b41s);
                    }
                    else if (b41.contains("."))
                    {
                        float valor = Float.parseFloat(b41);
                        do { // este bucle sirve para llevar el valor del NUM y del DEN a un natural equivalente que al hacer la cuenta nos de nuevamente el numero con il;a coma que esutaba y que sea EXACTO.
                            denFr += 1;
                        } while(valor*denFr != Math.rint(valor*denFr) && denFr + 1 != denFr); // con esto acotamos el numerdor y denominador para poder hacer la cuenta (preservando la coma) y ya al final le qeunitamos los ceros si hay en el resultado, o le qeunitamos una coma
                        // si no achicamos el resultado, queda 1.1 / 1.2 (por ejemplo) y eso estaria feo
                        num_b41 = Math.round((double) (valor*denFr)); //el valor que ingreso XD multiplcado por el lugar de coma hasta fraccion minima NATURAL
                        den_b41 = Math.round(denFr); //la fraccion minima natural equivalente al numero que ingreso
                        denFr=1;
                    }
                    else
                    {
                        num_b41 = Long.parseLong(b41);
                        den_b41 = 1;
                    }

                    if (b42.contains("/")) {
                        String num_b42s = b42.substring(0, b42.indexOf("/"));
                        String den_b42s = b42.substring(b42.indexOf("/")+1);
                        num_b42 = Long.parseLong(num_b42s);
                        den_b42 = Long.parseLong(den_b42s);
                    }
                    else if (b42.contains("."))
                    {
                        float valor = Float.parseFloat(b42);
                        do { // este bucle sirve para llevar el valor del NUM y del DEN a un natural equivalente que al hacer la cuenta nos de nuevamente el numero con il;a coma que esutaba y que sea EXACTO.
                            denFr += 1;
                        } while(valor*denFr != Math.rint(valor*denFr) && denFr + 1 != denFr); // con esto acotamos el numerdor y denominador para poder hacer la cuenta (preservando la coma) y ya al final le qeunitamos los ceros si hay en el resultado, o le qeunitamos una coma
                        // si no achicamos el resultado, queda 1.1 / 1.2 (por ejemplo) y eso estaria feo
                        num_b42 = Math.round((double) (valor*denFr)); //el valor que ingreso XD multiplcado por el lugar de coma hasta fraccion minima NATURAL
                        den_b42 = Math.round(denFr); //la fraccion minima natural equivalente al numero que ingreso
                        denFr=1;
                    }
                    else
                    {
                        num_b42 = Long.parseLong(b42);
                        den_b42 = 1;
                    }

                    if  (b43.contains("/")) {
                        String num_b43s = b43.substring(0, b43.indexOf("/"));
                        String den_b43s = b43.substring(b43.indexOf("/")+1);
                        num_b43 = Long.parseLong(num_b43s);
                        den_b43 = Long.parseLong(den_b43s);
                    }
                    else if (b43.contains("."))
                    {
                        float valor = Float.parseFloat(b43);
                        do { // este bucle sirve para llevar el valor del NUM y del DEN a un natural equivalente que al hacer la cuenta nos de nuevamente el numero con il;a coma que esutaba y que sea EXACTO.
                            denFr += 1;
                        } while(valor*denFr != Math.rint(valor*denFr) && denFr + 1 != denFr); // con esto acotamos el numerdor y denominador para poder hacer la cuenta (preservando la coma) y ya al final le qeunitamos los ceros si hay en el resultado, o le qeunitamos una coma
                        // si no achicamos el resultado, queda 1.1 / 1.2 (por ejemplo) y eso estaria feo
                        num_b43 = Math.round((double) (valor*denFr)); //el valor que ingreso XD multiplcado por el lugar de coma hasta fraccion minima NATURAL
                        den_b43 = Math.round(denFr); //la fraccion minima natural equivalente al numero que ingreso
                        denFr=1;
                    }
                    else
                    {
                        num_b43 = Long.parseLong(b43);
                        den_b43 = 1;
                    }

                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a14 == 0
                            || den_b11 == 0 || den_b12 == 0 || den_b13 == 0 || den_b21 == 0
                            || den_b22 == 0 || den_b23 == 0 || den_b31 == 0 || den_b32 == 0
                            || den_b33 == 0 || den_b41 == 0 || den_b42 == 0 || den_b43 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }


                    //formulita para cada una de las incógnitas . r11 = (a11*b11)+(a12*b21)+(a13*b31)+(a14*b41) | r12 = (a11*b12)+(a12*b22)+(a13*b32)+(a14*b42)

                    // Each term a1t*btj leaves out its own denominators and is multiplied by the other three
                    // pairs, so all terms of column j share the product of its eight denominators. The sums
                    // are taken exactly in BigInteger and reduced before they are stored in long.
                    BigInteger sum11 = producto(num_a11, num_b11, den_a12, den_b21, den_a13, den_b31, den_a14, den_b41)
                            .add(producto(num_a12, num_b21, den_a11, den_b11, den_a13, den_b31, den_a14, den_b41))
                            .add(producto(num_a13, num_b31, den_a11, den_b11, den_a12, den_b21, den_a14, den_b41))
                            .add(producto(num_a14, num_b41, den_a11, den_b11, den_a12, den_b21, den_a13, den_b31));
                    BigInteger den11Big = producto(den_a11, den_b11, den_a12, den_b21, den_a13, den_b31, den_a14, den_b41);
                    BigInteger g11 = sum11.gcd(den11Big).max(BigInteger.ONE);
                    long num_r11 = aLong(sum11.divide(g11));
                    long den_r11 = aLong(den11Big.divide(g11));
                    BigInteger sum12 = producto(num_a11, num_b12, den_a12, den_b22, den_a13, den_b32, den_a14, den_b42)
                            .add(producto(num_a12, num_b22, den_a11, den_b12, den_a13, den_b32, den_a14, den_b42))
                            .add(producto(num_a13, num_b32, den_a11, den_b12, den_a12, den_b22, den_a14, den_b42))
                            .add(producto(num_a14, num_b42, den_a11, den_b12, den_a12, den_b22, den_a13, den_b32));
                    BigInteger den12Big = producto(den_a11, den_b12, den_a12, den_b22, den_a13, den_b32, den_a14, den_b42);
                    BigInteger g12 = sum12.gcd(den12Big).max(BigInteger.ONE);
                    long num_r12 = aLong(sum12.divide(g12));
                    long den_r12 = aLong(den12Big.divide(g12));
                    BigInteger sum13 = producto(num_a11, num_b13, den_a12, den_b23, den_a13, den_b33, den_a14, den_b43)
                            .add(producto(num_a12, num_b23, den_a11, den_b13, den_a13, den_b33, den_a14, den_b43))
                            .add(producto(num_a13, num_b33, den_a11, den_b13, den_a12, den_b23, den_a14, den_b43))
                            .add(producto(num_a14, num_b43, den_a11, den_b13, den_a12, den_b23, den_a13, den_b33));
                    BigInteger den13Big = producto(den_a11, den_b13, den_a12, den_b23, den_a13, den_b33, den_a14, den_b43);
                    BigInteger g13 = sum13.gcd(den13Big).max(BigInteger.ONE);
                    long num_r13 = aLong(sum13.divide(g13));
                    long den_r13 = aLong(den13Big.divide(g13));

                    // The double quotient is used only to decide whether the entry is whole. The
                    // fraction text below is built from the exact long values.
                    double res_r1 = (double) num_r11/den_r11;
                    double res_r2 = (double) num_r12/den_r12;
                    double res_r3 = (double) num_r13/den_r13;

                    // A whole-number result is stored as decimal text. Otherwise the fraction is
                    // reduced by its greatest common divisor and stored as "num/den". The four
                    // sign cases below differ only in how the signs are carried.
                    if (res_r1 == Math.round(res_r1)) resultado.putString("r11", df.format(res_r1)); // si el resultado es entero (2.00000) muestre 2, si no lo muestra como fracción
                    else
                    {
                        // Euclid on the absolute values. Example: 18 and 12 give res=12 with
                        // remainder 6, then res=6 with remainder 0, so the gcd is 6 and 18/12
                        // becomes 3/2.
                        if (num_r11 > 0 && den_r11 > 0) {
                            gcdDividend = Math.max(num_r11, den_r11);
                            gcdDivisor = Math.min(num_r11, den_r11);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0); // mientras se cumpla esta condicion se repetirá
                            // Both values are positive, so dividing by res keeps them positive.
                            numR11 = String.valueOf(num_r11 / res);
                            denR11 = String.valueOf(den_r11 / res);
                        } else if (num_r11 < 0 && den_r11 < 0) {
                            gcdDividend = Math.max(Math.abs(num_r11), Math.abs(den_r11));
                            gcdDivisor = Math.min(Math.abs(num_r11), Math.abs(den_r11));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0); // mientras se cumpla esta condicion se repetirá
                            // res is the gcd of the absolute values, so these divisions are exact.
                            numR11 = String.valueOf(num_r11 / -res);
                            denR11 = String.valueOf(den_r11 / -res);
                        } else if (num_r11 > 0 && den_r11 < 0) {
                            gcdDividend = Math.max(num_r11, Math.abs(den_r11));
                            gcdDivisor = Math.min(num_r11, Math.abs(den_r11));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0); // mientras se cumpla esta condicion se repetirá
                            numR11 = String.valueOf(num_r11 / -res);
                            denR11 = String.valueOf(den_r11 / -res);
                        } else if (num_r11 < 0 && den_r11 > 0) {
                            gcdDividend = Math.max(Math.abs(num_r11), den_r11);
                            gcdDivisor = Math.min(Math.abs(num_r11), den_r11);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0); // mientras se cumpla esta condicion se repetirá
                            numR11 = String.valueOf(num_r11 / res);
                            denR11 = String.valueOf(den_r11 / res);
                        }
                        // In every reduced case, the stored text has any minus sign on the
                        // numerator only.
                        resultado.putString("r11", numR11 + "/" + denR11);
                    }

                    // Same whole-or-fraction handling as r11, for the second column.
                    if (res_r2 == Math.round(res_r2)) resultado.putString("r12", df.format(res_r2));
                    else
                    {
                        // Euclid on positive values, then division by the gcd.
                        if (num_r12 > 0 && den_r12 > 0) {
                            gcdDividend = Math.max(num_r12, den_r12);
                            gcdDivisor = Math.min(num_r12, den_r12);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0); // mientras se cumpla esta condicion se repetirá
                            numR12 = String.valueOf(num_r12 / res);
                            denR12 = String.valueOf(den_r12 / res);
                        } else if (num_r12 < 0 && den_r12 < 0) {
                            gcdDividend = Math.max(Math.abs(num_r12), Math.abs(den_r12));
                            gcdDivisor = Math.min(Math.abs(num_r12), Math.abs(den_r12));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0); // mientras se cumpla esta condicion se repetirá
                            numR12 = String.valueOf(num_r12 / -res);
                            denR12 = String.valueOf(den_r12 / -res);
                        } else if (num_r12 > 0 && den_r12 < 0) {
                            gcdDividend = Math.max(num_r12, Math.abs(den_r12));
                            gcdDivisor = Math.min(num_r12, Math.abs(den_r12));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0); // mientras se cumpla esta condicion se repetirá
                            numR12 = String.valueOf(num_r12 / -res);
                            denR12 = String.valueOf(den_r12 / -res);
                        } else if (num_r12 < 0 && den_r12 > 0) {
                            gcdDividend = Math.max(Math.abs(num_r12), den_r12);
                            gcdDivisor = Math.min(Math.abs(num_r12), den_r12);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0); // mientras se cumpla esta condicion se repetirá
                            numR12 = String.valueOf(num_r12 / res);
                            denR12 = String.valueOf(den_r12 / res);
                        }
                        resultado.putString("r12", numR12 + "/" + denR12);
                    }

                    // Same whole-or-fraction handling as r11, for the third column.
                    if (res_r3 == Math.round(res_r3)) resultado.putString("r13", df.format(res_r3));
                    else
                    {
                        // Euclid on positive values, then division by the gcd.
                        if (num_r13 > 0 && den_r13 > 0) {
                            gcdDividend = Math.max(num_r13, den_r13);
                            gcdDivisor = Math.min(num_r13, den_r13);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0); // mientras se cumpla esta condicion se repetirá
                            numR13 = String.valueOf(num_r13 / res);
                            denR13 = String.valueOf(den_r13 / res);
                        } else if (num_r13 < 0 && den_r13 < 0) {
                            gcdDividend = Math.max(Math.abs(num_r13), Math.abs(den_r13));
                            gcdDivisor = Math.min(Math.abs(num_r13), Math.abs(den_r13));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0); // mientras se cumpla esta condicion se repetirá
                            numR13 = String.valueOf(num_r13 / -res);
                            denR13 = String.valueOf(den_r13 / -res);
                        } else if (num_r13 > 0 && den_r13 < 0) {
                            gcdDividend = Math.max(num_r13, Math.abs(den_r13));
                            gcdDivisor = Math.min(num_r13, Math.abs(den_r13));
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0); // mientras se cumpla esta condicion se repetirá
                            numR13 = String.valueOf(num_r13 / -res);
                            denR13 = String.valueOf(den_r13 / -res);
                        } else if (num_r13 < 0 && den_r13 > 0) {
                            gcdDividend = Math.max(Math.abs(num_r13), den_r13);
                            gcdDivisor = Math.min(Math.abs(num_r13), den_r13);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0); // mientras se cumpla esta condicion se repetirá
                            numR13 = String.valueOf(num_r13 / res);
                            denR13 = String.valueOf(den_r13 / res);
                        }
                        resultado.putString("r13", numR13 + "/" + denR13);
                    }


                    // This is reached only if all sixteen fields parsed. The bundle always carries
                    // the keys r11, r12 and r13 as strings.
                    navController.navigate(R.id.flecha_1x4x3Aresultado, resultado); // entre quC pantallas transicionar
                } catch (NumberFormatException error)
                {
                    // A single message covers any field that is empty or not in a readable number
                    // form.
                    Toast.makeText( getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e)
                {
                    // A reduced result that does not fit in a long.
                    Toast.makeText( getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
