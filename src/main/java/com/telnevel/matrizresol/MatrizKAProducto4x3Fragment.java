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

import java.text.DecimalFormat;

/**
 * Screen that multiplies a scalar k by a 4x3 matrix A, entry by entry, and sends each product as
 * text to the result screen. Inputs and results are kept as numerator/denominator pairs so
 * fractional answers can be shown in lowest terms.
 */
public class MatrizKAProducto4x3Fragment extends Fragment {

    /**
     * Numerators of the parsed entries. They are overwritten on every press of the calculate
     * button, so they hold only the last calculation.
     */
    long num_a11 = 0;
    long num_a12 = 0;
    long num_a13 = 0;
    long num_a21 = 0;
    long num_a22 = 0;
    long num_a23 = 0;
    long num_a31 = 0;
    long num_a32 = 0;
    long num_a33 = 0;
    long num_a41 = 0;
    long num_a42 = 0;
    long num_a43 = 0;
    long num_k = 0;
    /**
     * Denominators of the parsed entries. They start at zero, but each parse branch assigns a
     * value before any product uses them.
     */
    long den_a11 = 0;
    long den_a12 = 0;
    long den_a13 = 0;
    long den_a21 = 0;
    long den_a22 = 0;
    long den_a23 = 0;
    long den_a31 = 0;
    long den_a32 = 0;
    long den_a33 = 0;
    long den_a41 = 0;
    long den_a42 = 0;
    long den_a43 = 0;
    long den_k = 0;

    /**
     * Trial denominator shared by every decimal conversion. It must be 1 before each search,
     * because the search adds 1 before it tests, so the first denominator tried is 2.
     */
    float denFr = 1;

    /**
     * Reduced result numerators as text. They are fields, not locals, so each one keeps the value
     * from its last assignment across button presses.
     */
    String numR11;
    String numR12;
    String numR13;
    String numR21;
    String numR22;
    String numR23;
    String numR31;
    String numR32;
    String numR33;
    String numR41;
    String numR42;
    String numR43;

    /**
     * Reduced result denominators as text. They are paired one to one with the numR fields above.
     */
    String denR11;
    String denR12;
    String denR13;
    String denR21;
    String denR22;
    String denR23;
    String denR31;
    String denR32;
    String denR33;
    String denR41;
    String denR42;
    String denR43;

    /**
     * Working values for Euclid's algorithm, shared by all twelve entries. When a loop ends, res
     * holds the greatest common divisor of the pair it was given.
     */
    long a = 0;
    long b = 0;
    long res = 0;


    public MatrizKAProducto4x3Fragment() {
        // Required empty public constructor
    }

    /**
     * The layout must provide bt_calcular, et_k, et_a11 through et_a43 and teclado. onViewCreated
     * looks up each of these ids.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_kaproducto4x3, container, false);
    }

    /**
     * Wires the fields to the in-app keyboard and computes k·A when the button is pressed.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The navigation controller is taken from the view, so this fragment must be hosted in a
        // navigation graph that has the flecha_4x3Aresultado action.
        final NavController navController = Navigation.findNavController(view);
        Button btCalcular = view.findViewById(R.id.bt_calcular);
        final EditText et_k = view.findViewById(R.id.et_k);
        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a12 = view.findViewById(R.id.et_a12);
        final EditText et_a13 = view.findViewById(R.id.et_a13);
        final EditText et_a21 = view.findViewById(R.id.et_a21);
        final EditText et_a22 = view.findViewById(R.id.et_a22);
        final EditText et_a23 = view.findViewById(R.id.et_a23);
        final EditText et_a31 = view.findViewById(R.id.et_a31);
        final EditText et_a32 = view.findViewById(R.id.et_a32);
        final EditText et_a33 = view.findViewById(R.id.et_a33);
        final EditText et_a41 = view.findViewById(R.id.et_a41);
        final EditText et_a42 = view.findViewById(R.id.et_a42);
        final EditText et_a43 = view.findViewById(R.id.et_a43);
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // Every input field repeats the same three steps: raw text input type, no system keyboard
        // on focus, and a touch hook that points the in-app keyboard at that field.
        et_k.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // This stops the system soft keyboard from opening, so the teclado view is the only way to
        // type into the field.
        et_k.setShowSoftInputOnFocus(false);
        et_k.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A fresh input connection is made on each touch. Keystrokes from the in-app
                // keyboard then go to whichever field was touched last.
                InputConnection inputConnection = et_k.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // and places its cursor as usual.
                return false;
            }
        });

        // The same setup as et_k, applied to entry a11.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_a13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_a22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_a23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_a31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        et_a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_a32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        et_a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a33.setShowSoftInputOnFocus(false);
        et_a33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_a33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        et_a41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a41.setShowSoftInputOnFocus(false);
        et_a41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_a41.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        et_a42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a42.setShowSoftInputOnFocus(false);
        et_a42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_a42.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        et_a43.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a43.setShowSoftInputOnFocus(false);
        et_a43.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_a43.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });


        // All parsing and reduction happen when the button is clicked. Any field that cannot be
        // parsed cancels the whole calculation, and navigation does not happen.
        btCalcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try{

                    // This bundle carries one text result per entry, under the keys r11 to r43.
                    Bundle bundle = new Bundle();

                    // With the "#.#" pattern, a whole-number result such as 6.0 is shown as "6".
                    DecimalFormat decimalFormat = new DecimalFormat("#.#");
                    String kValue = et_k.getText().toString();
                    String a11Value = et_a11.getText().toString();
                    String a12Value = et_a12.getText().toString();
                    String a13Value = et_a13.getText().toString();
                    String a21Value = et_a21.getText().toString();
                    String a22Value = et_a22.getText().toString();
                    String a23Value = et_a23.getText().toString();
                    String a31Value = et_a31.getText().toString();
                    String a32Value = et_a32.getText().toString();
                    String a33Value = et_a33.getText().toString();
                    String a41Value = et_a41.getText().toString();
                    String a42Value = et_a42.getText().toString();
                    String a43Value = et_a43.getText().toString();

                    // proceso de formatear las entradas k y aij (fracción ó decimal) a (numerador,denominador)
                    if (kValue.contains("/")){
                        // Fraction form "p/q": the text before the first slash is the numerator
                        // and everything after it is the denominator. For "3/4" this gives num 3
                        // and den 4. Inputs such as "3/" or "/4" leave an empty part, and
                        // Long.parseLong throws NumberFormatException on it.
                        String numkValue = kValue.substring(0,kValue.indexOf("/"));
                        String denkValue = kValue.substring(kValue.indexOf("/") + 1);
                        num_k = Long.parseLong(numkValue);
                        den_k = Long.parseLong(denkValue);
                    } else if (kValue.contains(".")){
                        // Decimal form: the value is parsed as a float and turned into a fraction
                        // by searching for a denominator.
                        float kDecimalNum = Float.parseFloat(kValue);
                        // probar sucesivamente denominadores: 2,3,4,5,6,7,8,9,... hasta
                        // encontrar el que convierta en entero el valor (val*den)
                        do {
                            // Example: for 0.25, the denominators 2 and 3 do not give a whole
                            // number, and 4 does (0.25·4 = 1), so the result is 1/4. For 2.0, the
                            // first try already works and gives 4/2. That fraction is not reduced
                            // here; the reduction step later handles it.
                            denFr = denFr + 1;
                        }while (kDecimalNum*denFr != Math.rint(kDecimalNum*denFr) && denFr + 1 != denFr);
                        num_k = Math.round((double) (kDecimalNum*denFr)); //numerador
                        // denFr only ever takes whole values, so rounding it just converts it to
                        // long.
                        den_k = Math.round(denFr); //denominador
                        // Without this reset, the next decimal field would begin its search above
                        // 2. It would then find a larger, unreduced denominator.
                        denFr = 1; // volver a 1 para una nueva entrada decimal (a11,a12,a21,etc )
                    }else{
                        // Whole-number form. An empty field lands here, and Long.parseLong throws
                        // NumberFormatException, which the catch below turns into the prompt to
                        // fill every value.
                        num_k = Long.parseLong(kValue);
                        den_k = 1;
                    }

                    // Entries a11 through a43 use the same three-way parse as k: a slash, then a
                    // dot, then a plain integer.
                    if (a11Value.contains("/")) {
                        String numValue = a11Value.substring(0, a11Value.indexOf("/"));
                        String denValue = a11Value.substring(a11Value.indexOf("/") + 1);
                        num_a11 = Long.parseLong(numValue);
                        den_a11 = Long.parseLong(denValue);
                    } else if (a11Value.contains(".")) {
                        // Float.parseFloat also throws NumberFormatException for text like "." or
                        // "1.2.3", so those inputs reach the same prompt.
                        float a11DecimalNum = Float.parseFloat(a11Value);
                        // probar sucesivamente denominadores: 2,3,4,5,6,7,8,9,... hasta
                        // encontrar el que convierta en entero el valor (val*den)
                        do {
                            denFr = denFr + 1;
                        } while (a11DecimalNum * denFr != Math.rint(a11DecimalNum * denFr) && denFr + 1 != denFr);
                        num_a11 = Math.round((double) (a11DecimalNum * denFr)); //numerador
                        den_a11 = Math.round(denFr); //denominador
                        denFr = 1; // volver a 1 para una nueva entrada decimal (a11,a12,a21,etc )
                    } else {
                        num_a11 = Long.parseLong(a11Value);
                        den_a11 = 1;
                    }

                    if (a12Value.contains("/")) {
                        String numValue = a12Value.substring(0, a12Value.indexOf("/"));
                        String denValue = a12Value.substring(a12Value.indexOf("/") + 1);
                        num_a12 = Long.parseLong(numValue);
                        den_a12 = Long.parseLong(denValue);
                    } else if (a12Value.contains(".")) {
                        float a12DecimalNum = Float.parseFloat(a12Value);
                        // probar sucesivamente denominadores: 2,3,4,5,6,7,8,9,... hasta
                        // encontrar el que convierta en entero el valor (val*den)
                        do {
                            denFr = denFr + 1;
                        } while (a12DecimalNum * denFr != Math.rint(a12DecimalNum * denFr) && denFr + 1 != denFr);
                        num_a12 = Math.round((double) (a12DecimalNum * denFr)); //numerador
                        den_a12 = Math.round(denFr); //denominador
                        denFr = 1; // volver a 1 para una nueva entrada decimal (a11,a12,a21,etc )
                    } else {
                        num_a12 = Long.parseLong(a12Value);
                        den_a12 = 1;
                    }

                    if (a13Value.contains("/")) {
                        String numValue = a13Value.substring(0, a13Value.indexOf("/"));
                        String denValue = a13Value.substring(a13Value.indexOf("/") + 1);
                        num_a13 = Long.parseLong(numValue);
                        den_a13 = Long.parseLong(denValue);
                    } else if (a13Value.contains(".")) {
                        float a13DecimalNum = Float.parseFloat(a13Value);
                        // probar sucesivamente denominadores: 2,3,4,5,6,7,8,9,... hasta
                        // encontrar el que convierta en entero el valor (val*den)
                        do {
                            denFr = denFr + 1;
                        } while (a13DecimalNum * denFr != Math.rint(a13DecimalNum * denFr) && denFr + 1 != denFr);
                        num_a13 = Math.round((double) (a13DecimalNum * denFr)); //numerador
                        den_a13 = Math.round(denFr); //denominador
                        denFr = 1; // volver a 1 para una nueva entrada decimal (a11,a12,a21,etc )
                    } else {
                        num_a13 = Long.parseLong(a13Value);
                        den_a13 = 1;
                    }

                    if (a21Value.contains("/")) {
                        String numValue = a21Value.substring(0, a21Value.indexOf("/"));
                        String denValue = a21Value.substring(a21Value.indexOf("/") + 1);
                        num_a21 = Long.parseLong(numValue);
                        den_a21 = Long.parseLong(denValue);
                    } else if (a21Value.contains(".")) {
                        float a21DecimalNum = Float.parseFloat(a21Value);
                        // probar sucesivamente denominadores: 2,3,4,5,6,7,8,9,... hasta
                        // encontrar el que convierta en entero el valor (val*den)
                        do {
                            denFr = denFr + 1;
                        } while (a21DecimalNum * denFr != Math.rint(a21DecimalNum * denFr) && denFr + 1 != denFr);
                        num_a21 = Math.round((double) (a21DecimalNum * denFr)); //numerador
                        den_a21 = Math.round(denFr); //denominador
                        denFr = 1; // volver a 1 para una nueva entrada decimal (a11,a12,a21,etc )
                    } else {
                        num_a21 = Long.parseLong(a21Value);
                        den_a21 = 1;
                    }

                    if (a22Value.contains("/")) {
                        String numValue = a22Value.substring(0, a22Value.indexOf("/"));
                        String denValue = a22Value.substring(a22Value.indexOf("/") + 1);
                        num_a22 = Long.parseLong(numValue);
                        den_a22 = Long.parseLong(denValue);
                    } else if (a22Value.contains(".")) {
                        float a22DecimalNum = Float.parseFloat(a22Value);
                        // probar sucesivamente denominadores: 2,3,4,5,6,7,8,9,... hasta
                        // encontrar el que convierta en entero el valor (val*den)
                        do {
                            denFr = denFr + 1;
                        } while (a22DecimalNum * denFr != Math.rint(a22DecimalNum * denFr) && denFr + 1 != denFr);
                        num_a22 = Math.round((double) (a22DecimalNum * denFr)); //numerador
                        den_a22 = Math.round(denFr); //denominador
                        denFr = 1; // volver a 1 para una nueva entrada decimal (a11,a12,a21,etc )
                    } else {
                        num_a22 = Long.parseLong(a22Value);
                        den_a22 = 1;
                    }

                    if (a23Value.contains("/")) {
                        String numValue = a23Value.substring(0, a23Value.indexOf("/"));
                        String denValue = a23Value.substring(a23Value.indexOf("/") + 1);
                        num_a23 = Long.parseLong(numValue);
                        den_a23 = Long.parseLong(denValue);
                    } else if (a23Value.contains(".")) {
                        float a23DecimalNum = Float.parseFloat(a23Value);
                        // probar sucesivamente denominadores: 2,3,4,5,6,7,8,9,... hasta
                        // encontrar el que convierta en entero el valor (val*den)
                        do {
                            denFr = denFr + 1;
                        } while (a23DecimalNum * denFr != Math.rint(a23DecimalNum * denFr) && denFr + 1 != denFr);
                        num_a23 = Math.round((double) (a23DecimalNum * denFr)); //numerador
                        den_a23 = Math.round(denFr); //denominador
                        denFr = 1; // volver a 1 para una nueva entrada decimal (a11,a12,a21,etc )
                    } else {
                        num_a23 = Long.parseLong(a23Value);
                        den_a23 = 1;
                    }

                    if (a31Value.contains("/")) {
                        String numValue = a31Value.substring(0, a31Value.indexOf("/"));
                        String denValue = a31Value.substring(a31Value.indexOf("/") + 1);
                        num_a31 = Long.parseLong(numValue);
                        den_a31 = Long.parseLong(denValue);
                    } else if (a31Value.contains(".")) {
                        float a31DecimalNum = Float.parseFloat(a31Value);
                        // probar sucesivamente denominadores: 2,3,4,5,6,7,8,9,... hasta
                        // encontrar el que convierta en entero el valor (val*den)
                        do {
                            denFr = denFr + 1;
                        } while (a31DecimalNum * denFr != Math.rint(a31DecimalNum * denFr) && denFr + 1 != denFr);
                        num_a31 = Math.round((double) (a31DecimalNum * denFr)); //numerador
                        den_a31 = Math.round(denFr); //denominador
                        denFr = 1; // volver a 1 para una nueva entrada decimal (a11,a12,a21,etc )
                    } else {
                        num_a31 = Long.parseLong(a31Value);
                        den_a31 = 1;
                    }

                    if (a32Value.contains("/")) {
                        String numValue = a32Value.substring(0, a32Value.indexOf("/"));
                        String denValue = a32Value.substring(a32Value.indexOf("/") + 1);
                        num_a32 = Long.parseLong(numValue);
                        den_a32 = Long.parseLong(denValue);
                    } else if (a32Value.contains(".")) {
                        float a32DecimalNum = Float.parseFloat(a32Value);
                        // probar sucesivamente denominadores: 2,3,4,5,6,7,8,9,... hasta
                        // encontrar el que convierta en entero el valor (val*den)
                        do {
                            denFr = denFr + 1;
                        } while (a32DecimalNum * denFr != Math.rint(a32DecimalNum * denFr) && denFr + 1 != denFr);
                        num_a32 = Math.round((double) (a32DecimalNum * denFr)); //numerador
                        den_a32 = Math.round(denFr); //denominador
                        denFr = 1; // volver a 1 para una nueva entrada decimal (a11,a12,a21,etc )
                    } else {
                        num_a32 = Long.parseLong(a32Value);
                        den_a32 = 1;
                    }

                    if (a33Value.contains("/")) {
                        String numValue = a33Value.substring(0, a33Value.indexOf("/"));
                        String denValue = a33Value.substring(a33Value.indexOf("/") + 1);
                        num_a33 = Long.parseLong(numValue);
                        den_a33 = Long.parseLong(denValue);
                    } else if (a33Value.contains(".")) {
                        float a33DecimalNum = Float.parseFloat(a33Value);
                        // probar sucesivamente denominadores: 2,3,4,5,6,7,8,9,... hasta
                        // encontrar el que convierta en entero el valor (val*den)
                        do {
                            denFr = denFr + 1;
                        } while (a33DecimalNum * denFr != Math.rint(a33DecimalNum * denFr) && denFr + 1 != denFr);
                        num_a33 = Math.round((double) (a33DecimalNum * denFr)); //numerador
                        den_a33 = Math.round(denFr); //denominador
                        denFr = 1; // volver a 1 para una nueva entrada decimal (a11,a12,a21,etc )
                    } else {
                        num_a33 = Long.parseLong(a33Value);
                        den_a33 = 1;
                    }


                    if (a41Value.contains("/")) {
                        String numValue = a41Value.substring(0, a41Value.indexOf("/"));
                        String denValue = a41Value.substring(a41Value.indexOf("/") + 1);
                        num_a41 = Long.parseLong(numValue);
                        den_a41 = Long.parseLong(denValue);
                    } else if (a41Value.contains(".")) {
                        float a41DecimalNum = Float.parseFloat(a41Value);
                        // probar sucesivamente denominadores: 2,3,4,5,6,7,8,9,... hasta
                        // encontrar el que convierta en entero el valor (val*den)
                        do {
                            denFr = denFr + 1;
                        } while (a41DecimalNum * denFr != Math.rint(a41DecimalNum * denFr) && denFr + 1 != denFr);
                        num_a41 = Math.round((double) (a41DecimalNum * denFr)); //numerador
                        den_a41 = Math.round(denFr); //denominador
                        denFr = 1; // volver a 1 para una nueva entrada decimal (a11,a12,a21,etc )
                    } else {
                        num_a41 = Long.parseLong(a41Value);
                        den_a41 = 1;
                    }


                    if (a42Value.contains("/")) {
                        String numValue = a42Value.substring(0, a42Value.indexOf("/"));
                        String denValue = a42Value.substring(a42Value.indexOf("/") + 1);
                        num_a42 = Long.parseLong(numValue);
                        den_a42 = Long.parseLong(denValue);
                    } else if (a42Value.contains(".")) {
                        float a42DecimalNum = Float.parseFloat(a42Value);
                        // probar sucesivamente denominadores: 2,3,4,5,6,7,8,9,... hasta
                        // encontrar el que convierta en entero el valor (val*den)
                        do {
                            denFr = denFr + 1;
                        } while (a42DecimalNum * denFr != Math.rint(a42DecimalNum * denFr) && denFr + 1 != denFr);
                        num_a42 = Math.round((double) (a42DecimalNum * denFr)); //numerador
                        den_a42 = Math.round(denFr); //denominador
                        denFr = 1; // volver a 1 para una nueva entrada decimal (a11,a12,a21,etc )
                    } else {
                        num_a42 = Long.parseLong(a42Value);
                        den_a42 = 1;
                    }

                    if (a43Value.contains("/")) {
                        String numValue = a43Value.substring(0, a43Value.indexOf("/"));
                        String denValue = a43Value.substring(a43Value.indexOf("/") + 1);
                        num_a43 = Long.parseLong(numValue);
                        den_a43 = Long.parseLong(denValue);
                    } else if (a43Value.contains(".")) {
                        float a43DecimalNum = Float.parseFloat(a43Value);
                        // probar sucesivamente denominadores: 2,3,4,5,6,7,8,9,... hasta
                        // encontrar el que convierta en entero el valor (val*den)
                        do {
                            denFr = denFr + 1;
                        } while (a43DecimalNum * denFr != Math.rint(a43DecimalNum * denFr) && denFr + 1 != denFr);
                        num_a43 = Math.round((double) (a43DecimalNum * denFr)); //numerador
                        den_a43 = Math.round(denFr); //denominador
                        denFr = 1; // volver a 1 para una nueva entrada decimal (a11,a12,a21,etc )
                    } else {
                        num_a43 = Long.parseLong(a43Value);
                        den_a43 = 1;
                    }
                    if (den_k == 0 || den_a11 == 0 || den_a12 == 0 || den_a13 == 0 ||
                            den_a21 == 0 || den_a22 == 0 || den_a23 == 0 || den_a31 == 0 ||
                            den_a32 == 0 || den_a33 == 0 || den_a41 == 0 || den_a42 == 0 ||
                            den_a43 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // guardar en una variable entera el producto cruzado de los numeradores y denominadores
                    // para luego crear una variable flotante y obtener el cociente entre ambos.
                    // Si es entero, pasar el resultado a "String"
                    long product_cross_r11 = num_k*num_a11;
                    long den_cross_r11 = den_k*den_a11;
                    // The double quotient is used only to decide whether the result is a whole
                    // number. Fractional results are built from the exact long pair instead.
                    double quotient_r11 = (double) product_cross_r11/den_cross_r11;

                    long product_cross_r12 = num_k*num_a12;
                    long den_cross_r12 = den_k*den_a12;
                    double quotient_r12 = (double) product_cross_r12/den_cross_r12;

                    long product_cross_r13 = num_k*num_a13;
                    long den_cross_r13 = den_k*den_a13;
                    double quotient_r13 = (double) product_cross_r13/den_cross_r13;

                    long product_cross_r21 = num_k*num_a21;
                    long den_cross_r21 = den_k*den_a21;
                    double quotient_r21 = (double) product_cross_r21/den_cross_r21;

                    long product_cross_r22 = num_k*num_a22;
                    long den_cross_r22 = den_k*den_a22;
                    double quotient_r22 = (double) product_cross_r22/den_cross_r22;

                    long product_cross_r23 = num_k*num_a23;
                    long den_cross_r23 = den_k*den_a23;
                    double quotient_r23 = (double) product_cross_r23/den_cross_r23;

                    long product_cross_r31 = num_k*num_a31;
                    long den_cross_r31 = den_k*den_a31;
                    double quotient_r31 = (double) product_cross_r31/den_cross_r31;

                    long product_cross_r32 = num_k*num_a32;
                    long den_cross_r32 = den_k*den_a32;
                    double quotient_r32 = (double) product_cross_r32/den_cross_r32;


                    long product_cross_r33 = num_k*num_a33;
                    long den_cross_r33 = den_k*den_a33;
                    double quotient_r33 = (double) product_cross_r33/den_cross_r33;

                    long product_cross_r41 = num_k*num_a41;
                    long den_cross_r41 = den_k*den_a41;
                    double quotient_r41 = (double) product_cross_r41/den_cross_r41;

                    long product_cross_r42 = num_k*num_a42;
                    long den_cross_r42 = den_k*den_a42;
                    double quotient_r42 = (double) product_cross_r42/den_cross_r42;

                    long product_cross_r43 = num_k*num_a43;
                    long den_cross_r43 = den_k*den_a43;
                    double quotient_r43 = (double) product_cross_r43/den_cross_r43;

                    // A whole-number result is shown as a plain number. A zero numerator also goes
                    // this way, because 0 equals its rounding, so the GCD branches below never see
                    // a zero numerator.
                    if (quotient_r11 == Math.round(quotient_r11)){
                        String r11 = decimalFormat.format(quotient_r11);
                        bundle.putString("r11",r11);
                    } else if ( (num_k*num_a11)>0 && (den_k*den_a11)>0 ){
                        // simplificar la fracción dividiendo numerador y denominador por su MCD (Euclides)
                        a = Math.max(product_cross_r11,den_cross_r11);
                        b = Math.min(product_cross_r11,den_cross_r11);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR11 = String.valueOf(product_cross_r11/res);
                        denR11 = String.valueOf(den_cross_r11/res);
                        bundle.putString("r11",numR11+"/"+denR11); // mostrar resultado fraccionario
                    } else if ((num_k*num_a11)<0 && (den_k*den_a11)<0){
                        // seguir el mismo algoritmo anterior pero ahora hallando el valor absoluto del
                        // numerador y denominador para hallar su MCD (no permite números menores que cero)
                        // al dividir numerador y denominador por el (-res) (negativo) se cambian los signos
                        long num_r11_abs = Math.abs(product_cross_r11);
                        long den_r11_abs = Math.abs(den_cross_r11);
                        a = Math.max(num_r11_abs,den_r11_abs);
                        b = Math.min(num_r11_abs,den_r11_abs);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR11 = String.valueOf(product_cross_r11/(-res));
                        denR11 = String.valueOf(den_cross_r11/(-res));
                        bundle.putString("r11",numR11+"/"+denR11);
                    } else if ((num_k*num_a11)>0 && (den_k*den_a11)<0){
                        // el numerado es positivo y denominador es negativo
                        // seguir el mismo procedimiento anterior pero considerando el valor absoluto
                        // del denominador para obtener el resultado correcto
                        long den_r11_abs = Math.abs(den_cross_r11);
                        a = Math.max(product_cross_r11,den_r11_abs);
                        b = Math.min(product_cross_r11,den_r11_abs);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR11 = String.valueOf(product_cross_r11/(-res));
                        denR11 = String.valueOf(den_cross_r11/(-res));
                        bundle.putString("r11",numR11+"/"+denR11);
                    } else if ((num_k*num_a11)<0 && (den_k*den_a11)>0) {
                        // el numerado es negativo y denominador es positivo
                        long num_r11_abs = Math.abs(product_cross_r11);
                        a = Math.max(num_r11_abs,den_cross_r11);
                        b = Math.min(num_r11_abs,den_cross_r11);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR11 = String.valueOf(product_cross_r11/res);
                        denR11 = String.valueOf(den_cross_r11/res);
                        bundle.putString("r11",numR11+"/"+denR11);
                    } else {
                        bundle.putString("r11",numR11+"/"+denR11);
                    }

                    // The same whole-number test and sign-case reduction as r11, applied to r12.
                    if (quotient_r12 == Math.round(quotient_r12)){
                        String r12 = decimalFormat.format(quotient_r12);
                        bundle.putString("r12",r12);
                    } else if ( (num_k*num_a12)>0 && (den_k*den_a12)>0 ){
                        // simplificar la fracción dividiendo numerador y denominador por su MCD (Euclides)
                        a = Math.max(product_cross_r12,den_cross_r12);
                        b = Math.min(product_cross_r12,den_cross_r12);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR12 = String.valueOf(product_cross_r12/res);
                        denR12 = String.valueOf(den_cross_r12/res);
                        bundle.putString("r12",numR12+"/"+denR12); // mostrar resultado fraccionario
                    } else if ((num_k*num_a12)<0 && (den_k*den_a12)<0){
                        // seguir el mismo algoritmo anterior pero ahora hallando el valor absoluto del
                        // numerador y denominador para hallar su MCD (no permite números menores que cero)
                        // al dividir numerador y denominador por el (-res) (negativo) se cambian los signos
                        long num_r12_abs = Math.abs(product_cross_r12);
                        long den_r12_abs = Math.abs(den_cross_r12);
                        a = Math.max(num_r12_abs,den_r12_abs);
                        b = Math.min(num_r12_abs,den_r12_abs);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR12 = String.valueOf(product_cross_r12/(-res));
                        denR12 = String.valueOf(den_cross_r12/(-res));
                        bundle.putString("r12",numR12+"/"+denR12);
                    } else if ((num_k*num_a12)>0 && (den_k*den_a12)<0){
                        // el numerado es positivo y denominador es negativo
                        // seguir el mismo procedimiento anterior pero considerando el valor absoluto
                        // del denominador para obtener el resultado correcto
                        long den_r12_abs = Math.abs(den_cross_r12);
                        a = Math.max(product_cross_r12,den_r12_abs);
                        b = Math.min(product_cross_r12,den_r12_abs);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR12 = String.valueOf(product_cross_r12/(-res));
                        denR12 = String.valueOf(den_cross_r12/(-res));
                        bundle.putString("r12",numR12+"/"+denR12);
                    } else if ((num_k*num_a12)<0 && (den_k*den_a12)>0) {
                        // el numerado es negativo y denominador es positivo
                        long num_r12_abs = Math.abs(product_cross_r12);
                        a = Math.max(num_r12_abs,den_cross_r12);
                        b = Math.min(num_r12_abs,den_cross_r12);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR12 = String.valueOf(product_cross_r12/res);
                        denR12 = String.valueOf(den_cross_r12/res);
                        bundle.putString("r12",numR12+"/"+denR12);
                    } else {
                        bundle.putString("r12",numR12+"/"+denR12);
                    }

                    // The same as r11 for r13. Here the max/min arguments are written in the other
                    // order, which gives the same result.
                    if (quotient_r13 == Math.round(quotient_r13)){
                        String r13 = decimalFormat.format(quotient_r13);
                        bundle.putString("r13",r13);
                    } else if ( (num_k*num_a13)>0 && (den_k*den_a13)>0 ){
                        // simplificar la fracción dividiendo numerador y denominador por su MCD (Euclides)
                        a = Math.max(den_cross_r13,product_cross_r13);
                        b = Math.min(den_cross_r13,product_cross_r13);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR13 = String.valueOf(product_cross_r13/res);
                        denR13 = String.valueOf(den_cross_r13/res);
                        bundle.putString("r13",numR13+"/"+denR13); // mostrar resultado fraccionario
                    } else if ((num_k*num_a13)<0 && (den_k*den_a13)<0){
                        // seguir el mismo algoritmo anterior pero ahora hallando el valor absoluto del
                        // numerador y denominador para hallar su MCD (no permite números menores que cero)
                        // al dividir numerador y denominador por el (-res) (negativo) se cambian los signos
                        long product_r13_abs = Math.abs(product_cross_r13);
                        long den_r13_abs = Math.abs(den_cross_r13);
                        a = Math.max(den_r13_abs,product_r13_abs);
                        b = Math.min(den_r13_abs,product_r13_abs);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR13 = String.valueOf(product_cross_r13/(-res));
                        denR13 = String.valueOf(den_cross_r13/(-res));
                        bundle.putString("r13",numR13+"/"+denR13);
                    } else if ((num_k*num_a13)>0 && (den_k*den_a13)<0){
                        // el numerado es positivo y denominador es negativo
                        // seguir el mismo procedimiento anterior pero considerando el valor absoluto
                        // del denominador para obtener el resultado correcto
                        long den_r13_abs = Math.abs(den_cross_r13);
                        a = Math.max(product_cross_r13,den_r13_abs);
                        b = Math.min(product_cross_r13,den_r13_abs);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR13 = String.valueOf(product_cross_r13/(-res));
                        denR13 = String.valueOf(den_cross_r13/(-res));
                        bundle.putString("r13",numR13+"/"+denR13);
                    } else if ((num_k*num_a13)<0 && (den_k*den_a13)>0) {
                        // el numerado es negativo y denominador es positivo
                        long product_r13_abs = Math.abs(product_cross_r13);
                        a = Math.max(product_r13_abs,den_cross_r13);
                        b = Math.min(product_r13_abs,den_cross_r13);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR13 = String.valueOf(product_cross_r13/res);
                        denR13 = String.valueOf(den_cross_r13/res);
                        bundle.putString("r13",numR13+"/"+denR13);
                    } else {
                        bundle.putString("r13",numR13+"/"+denR13);
                    }


                    // The same whole-number test and sign-case reduction as r11, applied to r21.
                    if (quotient_r21 == Math.round(quotient_r21)){
                        String r21 = decimalFormat.format(quotient_r21);
                        bundle.putString("r21",r21);
                    } else if ( (num_k*num_a21)>0 && (den_k*den_a21)>0 ){
                        // simplificar la fracción dividiendo numerador y denominador por su MCD (Euclides)
                        a = Math.max(product_cross_r21,den_cross_r21);
                        b = Math.min(product_cross_r21,den_cross_r21);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR21 = String.valueOf(product_cross_r21/res);
                        denR21 = String.valueOf(den_cross_r21/res);
                        bundle.putString("r21",numR21+"/"+denR21); // mostrar resultado fraccionario
                    } else if ((num_k*num_a21)<0 && (den_k*den_a21)<0){
                        // seguir el mismo algoritmo anterior pero ahora hallando el valor absoluto del
                        // numerador y denominador para hallar su MCD (no permite números menores que cero)
                        // al dividir numerador y denominador por el (-res) (negativo) se cambian los signos
                        long num_r21_abs = Math.abs(product_cross_r21);
                        long den_r21_abs = Math.abs(den_cross_r21);
                        a = Math.max(num_r21_abs,den_r21_abs);
                        b = Math.min(num_r21_abs,den_r21_abs);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR21 = String.valueOf(product_cross_r21/(-res));
                        denR21 = String.valueOf(den_cross_r21/(-res));
                        bundle.putString("r21",numR21+"/"+denR21);
                    } else if ((num_k*num_a21)>0 && (den_k*den_a21)<0){
                        // el numerado es positivo y denominador es negativo
                        // seguir el mismo procedimiento anterior pero considerando el valor absoluto
                        // del denominador para obtener el resultado correcto
                        long den_r21_abs = Math.abs(den_cross_r21);
                        a = Math.max(product_cross_r21,den_r21_abs);
                        b = Math.min(product_cross_r21,den_r21_abs);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR21 = String.valueOf(product_cross_r21/(-res));
                        denR21 = String.valueOf(den_cross_r21/(-res));
                        bundle.putString("r21",numR21+"/"+denR21);
                    } else if ((num_k*num_a21)<0 && (den_k*den_a21)>0) {
                        // el numerado es negativo y denominador es positivo
                        long num_r21_abs = Math.abs(product_cross_r21);
                        a = Math.max(num_r21_abs,den_cross_r21);
                        b = Math.min(num_r21_abs,den_cross_r21);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR21 = String.valueOf(product_cross_r21/res);
                        denR21 = String.valueOf(den_cross_r21/res);
                        bundle.putString("r21",numR21+"/"+denR21);
                    } else {
                        bundle.putString("r21",numR21+"/"+denR21);
                    }



                    // The same whole-number test and sign-case reduction as r11, applied to r22.
                    if (quotient_r22 == Math.round(quotient_r22)){
                        String r22 = decimalFormat.format(quotient_r22);
                        bundle.putString("r22",r22);
                    } else if ( (num_k*num_a22)>0 && (den_k*den_a22)>0 ){
                        // simplificar la fracción dividiendo numerador y denominador por su MCD (Euclides)
                        a = Math.max(product_cross_r22,den_cross_r22);
                        b = Math.min(product_cross_r22,den_cross_r22);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR22 = String.valueOf(product_cross_r22/res);
                        denR22 = String.valueOf(den_cross_r22/res);
                        bundle.putString("r22",numR22+"/"+denR22); // mostrar resultado fraccionario
                    } else if ((num_k*num_a22)<0 && (den_k*den_a22)<0){
                        // seguir el mismo algoritmo anterior pero ahora hallando el valor absoluto del
                        // numerador y denominador para hallar su MCD (no permite números menores que cero)
                        // al dividir numerador y denominador por el (-res) (negativo) se cambian los signos
                        long num_r22_abs = Math.abs(product_cross_r22);
                        long den_r22_abs = Math.abs(den_cross_r22);
                        a = Math.max(num_r22_abs,den_r22_abs);
                        b = Math.min(num_r22_abs,den_r22_abs);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR22 = String.valueOf(product_cross_r22/(-res));
                        denR22 = String.valueOf(den_cross_r22/(-res));
                        bundle.putString("r22",numR22+"/"+denR22);
                    } else if ((num_k*num_a22)>0 && (den_k*den_a22)<0){
                        // el numerado es positivo y denominador es negativo
                        // seguir el mismo procedimiento anterior pero considerando el valor absoluto
                        // del denominador para obtener el resultado correcto
                        long den_r22_abs = Math.abs(den_cross_r22);
                        a = Math.max(product_cross_r22,den_r22_abs);
                        b = Math.min(product_cross_r22,den_r22_abs);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR22 = String.valueOf(product_cross_r22/(-res));
                        denR22 = String.valueOf(den_cross_r22/(-res));
                        bundle.putString("r22",numR22+"/"+denR22);
                    } else if ((num_k*num_a22)<0 && (den_k*den_a22)>0) {
                        // el numerado es negativo y denominador es positivo
                        long num_r22_abs = Math.abs(product_cross_r22);
                        a = Math.max(num_r22_abs,den_cross_r22);
                        b = Math.min(num_r22_abs,den_cross_r22);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR22 = String.valueOf(product_cross_r22/res);
                        denR22 = String.valueOf(den_cross_r22/res);
                        bundle.putString("r22",numR22+"/"+denR22);
                    } else {
                        bundle.putString("r22",numR22+"/"+denR22);
                    }


                    // The same whole-number test and sign-case reduction as r11, applied to r23.
                    if (quotient_r23 == Math.round(quotient_r23)){
                        String r23 = decimalFormat.format(quotient_r23);
                        bundle.putString("r23",r23);
                    } else if ( (num_k*num_a23)>0 && (den_k*den_a23)>0 ){
                        // simplificar la fracción dividiendo numerador y denominador por su MCD (Euclides)
                        a = Math.max(product_cross_r23,den_cross_r23);
                        b = Math.min(product_cross_r23,den_cross_r23);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR23 = String.valueOf(product_cross_r23/res);
                        denR23 = String.valueOf(den_cross_r23/res);
                        bundle.putString("r23",numR23+"/"+denR23); // mostrar resultado fraccionario
                    } else if ((num_k*num_a23)<0 && (den_k*den_a23)<0){
                        // seguir el mismo algoritmo anterior pero ahora hallando el valor absoluto del
                        // numerador y denominador para hallar su MCD (no permite números menores que cero)
                        // al dividir numerador y denominador por el (-res) (negativo) se cambian los signos
                        long num_r23_abs = Math.abs(product_cross_r23);
                        long den_r23_abs = Math.abs(den_cross_r23);
                        a = Math.max(num_r23_abs,den_r23_abs);
                        b = Math.min(num_r23_abs,den_r23_abs);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR23 = String.valueOf(product_cross_r23/(-res));
                        denR23 = String.valueOf(den_cross_r23/(-res));
                        bundle.putString("r23",numR23+"/"+denR23);
                    } else if ((num_k*num_a23)>0 && (den_k*den_a23)<0){
                        // el numerado es positivo y denominador es negativo
                        // seguir el mismo procedimiento anterior pero considerando el valor absoluto
                        // del denominador para obtener el resultado correcto
                        long den_r23_abs = Math.abs(den_cross_r23);
                        a = Math.max(product_cross_r23,den_r23_abs);
                        b = Math.min(product_cross_r23,den_r23_abs);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR23 = String.valueOf(product_cross_r23/(-res));
                        denR23 = String.valueOf(den_cross_r23/(-res));
                        bundle.putString("r23",numR23+"/"+denR23);
                    } else if ((num_k*num_a23)<0 && (den_k*den_a23)>0) {
                        // el numerado es negativo y denominador es positivo
                        long num_r23_abs = Math.abs(product_cross_r23);
                        a = Math.max(num_r23_abs,den_cross_r23);
                        b = Math.min(num_r23_abs,den_cross_r23);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR23 = String.valueOf(product_cross_r23/res);
                        denR23 = String.valueOf(den_cross_r23/res);
                        bundle.putString("r23",numR23+"/"+denR23);
                    } else {
                        bundle.putString("r23",numR23+"/"+denR23);
                    }


                    // The same whole-number test and sign-case reduction as r11, applied to r31.
                    if (quotient_r31 == Math.round(quotient_r31)){
                        String r31 = decimalFormat.format(quotient_r31);
                        bundle.putString("r31",r31);
                    } else if ( (num_k*num_a31)>0 && (den_k*den_a31)>0 ){
                        // simplificar la fracción dividiendo numerador y denominador por su MCD (Euclides)
                        a = Math.max(product_cross_r31,den_cross_r31);
                        b = Math.min(product_cross_r31,den_cross_r31);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR31 = String.valueOf(product_cross_r31/res);
                        denR31 = String.valueOf(den_cross_r31/res);
                        bundle.putString("r31",numR31+"/"+denR31); // mostrar resultado fraccionario
                    } else if ((num_k*num_a31)<0 && (den_k*den_a31)<0){
                        // seguir el mismo algoritmo anterior pero ahora hallando el valor absoluto del
                        // numerador y denominador para hallar su MCD (no permite números menores que cero)
                        // al dividir numerador y denominador por el (-res) (negativo) se cambian los signos
                        long num_r31_abs = Math.abs(product_cross_r31);
                        long den_r31_abs = Math.abs(den_cross_r31);
                        a = Math.max(num_r31_abs,den_r31_abs);
                        b = Math.min(num_r31_abs,den_r31_abs);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR31 = String.valueOf(product_cross_r31/(-res));
                        denR31 = String.valueOf(den_cross_r31/(-res));
                        bundle.putString("r31",numR31+"/"+denR31);
                    } else if ((num_k*num_a31)>0 && (den_k*den_a31)<0){
                        // el numerado es positivo y denominador es negativo
                        // seguir el mismo procedimiento anterior pero considerando el valor absoluto
                        // del denominador para obtener el resultado correcto
                        long den_r31_abs = Math.abs(den_cross_r31);
                        a = Math.max(product_cross_r31,den_r31_abs);
                        b = Math.min(product_cross_r31,den_r31_abs);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR31 = String.valueOf(product_cross_r31/(-res));
                        denR31 = String.valueOf(den_cross_r31/(-res));
                        bundle.putString("r31",numR31+"/"+denR31);
                    } else if ((num_k*num_a31)<0 && (den_k*den_a31)>0) {
                        // el numerado es negativo y denominador es positivo
                        long num_r31_abs = Math.abs(product_cross_r31);
                        a = Math.max(num_r31_abs,den_cross_r31);
                        b = Math.min(num_r31_abs,den_cross_r31);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR31 = String.valueOf(product_cross_r31/res);
                        denR31 = String.valueOf(den_cross_r31/res);
                        bundle.putString("r31",numR31+"/"+denR31);
                    } else {
                        bundle.putString("r31",numR31+"/"+denR31);
                    }


                    // The same whole-number test and sign-case reduction as r11, applied to r32.
                    if (quotient_r32 == Math.round(quotient_r32)){
                        String r32 = decimalFormat.format(quotient_r32);
                        bundle.putString("r32",r32);
                    } else if ( (num_k*num_a32)>0 && (den_k*den_a32)>0 ){
                        // simplificar la fracción dividiendo numerador y denominador por su MCD (Euclides)
                        a = Math.max(product_cross_r32,den_cross_r32);
                        b = Math.min(product_cross_r32,den_cross_r32);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR32 = String.valueOf(product_cross_r32/res);
                        denR32 = String.valueOf(den_cross_r32/res);
                        bundle.putString("r32",numR32+"/"+denR32); // mostrar resultado fraccionario
                    } else if ((num_k*num_a32)<0 && (den_k*den_a32)<0){
                        // seguir el mismo algoritmo anterior pero ahora hallando el valor absoluto del
                        // numerador y denominador para hallar su MCD (no permite números menores que cero)
                        // al dividir numerador y denominador por el (-res) (negativo) se cambian los signos
                        long num_r32_abs = Math.abs(product_cross_r32);
                        long den_r32_abs = Math.abs(den_cross_r32);
                        a = Math.max(num_r32_abs,den_r32_abs);
                        b = Math.min(num_r32_abs,den_r32_abs);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR32 = String.valueOf(product_cross_r32/(-res));
                        denR32 = String.valueOf(den_cross_r32/(-res));
                        bundle.putString("r32",numR32+"/"+denR32);
                    } else if ((num_k*num_a32)>0 && (den_k*den_a32)<0){
                        // el numerado es positivo y denominador es negativo
                        // seguir el mismo procedimiento anterior pero considerando el valor absoluto
                        // del denominador para obtener el resultado correcto
                        long den_r32_abs = Math.abs(den_cross_r32);
                        a = Math.max(product_cross_r32,den_r32_abs);
                        b = Math.min(product_cross_r32,den_r32_abs);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR32 = String.valueOf(product_cross_r32/(-res));
                        denR32 = String.valueOf(den_cross_r32/(-res));
                        bundle.putString("r32",numR32+"/"+denR32);
                    } else if ((num_k*num_a32)<0 && (den_k*den_a32)>0) {
                        // el numerado es negativo y denominador es positivo
                        long num_r32_abs = Math.abs(product_cross_r32);
                        a = Math.max(num_r32_abs,den_cross_r32);
                        b = Math.min(num_r32_abs,den_cross_r32);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR32 = String.valueOf(product_cross_r32/res);
                        denR32 = String.valueOf(den_cross_r32/res);
                        bundle.putString("r32",numR32+"/"+denR32);
                    } else {
                        bundle.putString("r32",numR32+"/"+denR32);
                    }



                    // The same whole-number test and sign-case reduction as r11, applied to r33.
                    if (quotient_r33 == Math.round(quotient_r33)){
                        String r33 = decimalFormat.format(quotient_r33);
                        bundle.putString("r33",r33);
                    } else if ( (num_k*num_a33)>0 && (den_k*den_a33)>0 ){
                        // simplificar la fracción dividiendo numerador y denominador por su MCD (Euclides)
                        a = Math.max(product_cross_r33,den_cross_r33);
                        b = Math.min(product_cross_r33,den_cross_r33);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR33 = String.valueOf(product_cross_r33/res);
                        denR33 = String.valueOf(den_cross_r33/res);
                        bundle.putString("r33",numR33+"/"+denR33); // mostrar resultado fraccionario
                    } else if ((num_k*num_a33)<0 && (den_k*den_a33)<0){
                        // seguir el mismo algoritmo anterior pero ahora hallando el valor absoluto del
                        // numerador y denominador para hallar su MCD (no permite números menores que cero)
                        // al dividir numerador y denominador por el (-res) (negativo) se cambian los signos
                        long num_r33_abs = Math.abs(product_cross_r33);
                        long den_r33_abs = Math.abs(den_cross_r33);
                        a = Math.max(num_r33_abs,den_r33_abs);
                        b = Math.min(num_r33_abs,den_r33_abs);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR33 = String.valueOf(product_cross_r33/(-res));
                        denR33 = String.valueOf(den_cross_r33/(-res));
                        bundle.putString("r33",numR33+"/"+denR33);
                    } else if ((num_k*num_a33)>0 && (den_k*den_a33)<0){
                        // el numerado es positivo y denominador es negativo
                        // seguir el mismo procedimiento anterior pero considerando el valor absoluto
                        // del denominador para obtener el resultado correcto
                        long den_r33_abs = Math.abs(den_cross_r33);
                        a = Math.max(product_cross_r33,den_r33_abs);
                        b = Math.min(product_cross_r33,den_r33_abs);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR33 = String.valueOf(product_cross_r33/(-res));
                        denR33 = String.valueOf(den_cross_r33/(-res));
                        bundle.putString("r33",numR33+"/"+denR33);
                    } else if ((num_k*num_a33)<0 && (den_k*den_a33)>0) {
                        // el numerado es negativo y denominador es positivo
                        long num_r33_abs = Math.abs(product_cross_r33);
                        a = Math.max(num_r33_abs,den_cross_r33);
                        b = Math.min(num_r33_abs,den_cross_r33);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR33 = String.valueOf(product_cross_r33/res);
                        denR33 = String.valueOf(den_cross_r33/res);
                        bundle.putString("r33",numR33+"/"+denR33);
                    } else {
                        bundle.putString("r33",numR33+"/"+denR33);
                    }



                    // The same whole-number test and sign-case reduction as r11, applied to r41.
                    if (quotient_r41 == Math.round(quotient_r41)){
                        String r41 = decimalFormat.format(quotient_r41);
                        bundle.putString("r41",r41);
                    } else if ( (num_k*num_a41)>0 && (den_k*den_a41)>0 ){
                        // simplificar la fracción dividiendo numerador y denominador por su MCD (Euclides)
                        a = Math.max(product_cross_r41,den_cross_r41);
                        b = Math.min(product_cross_r41,den_cross_r41);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR41 = String.valueOf(product_cross_r41/res);
                        denR41 = String.valueOf(den_cross_r41/res);
                        bundle.putString("r41",numR41+"/"+denR41); // mostrar resultado fraccionario
                    } else if ((num_k*num_a41)<0 && (den_k*den_a41)<0){
                        // seguir el mismo algoritmo anterior pero ahora hallando el valor absoluto del
                        // numerador y denominador para hallar su MCD (no permite números menores que cero)
                        // al dividir numerador y denominador por el (-res) (negativo) se cambian los signos
                        long num_r41_abs = Math.abs(product_cross_r41);
                        long den_r41_abs = Math.abs(den_cross_r41);
                        a = Math.max(num_r41_abs,den_r41_abs);
                        b = Math.min(num_r41_abs,den_r41_abs);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR41 = String.valueOf(product_cross_r41/(-res));
                        denR41 = String.valueOf(den_cross_r41/(-res));
                        bundle.putString("r41",numR41+"/"+denR41);
                    } else if ((num_k*num_a41)>0 && (den_k*den_a41)<0){
                        // el numerado es positivo y denominador es negativo
                        // seguir el mismo procedimiento anterior pero considerando el valor absoluto
                        // del denominador para obtener el resultado correcto
                        long den_r41_abs = Math.abs(den_cross_r41);
                        a = Math.max(product_cross_r41,den_r41_abs);
                        b = Math.min(product_cross_r41,den_r41_abs);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR41 = String.valueOf(product_cross_r41/(-res));
                        denR41 = String.valueOf(den_cross_r41/(-res));
                        bundle.putString("r41",numR41+"/"+denR41);
                    } else if ((num_k*num_a41)<0 && (den_k*den_a41)>0) {
                        // el numerado es negativo y denominador es positivo
                        long num_r41_abs = Math.abs(product_cross_r41);
                        a = Math.max(num_r41_abs,den_cross_r41);
                        b = Math.min(num_r41_abs,den_cross_r41);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR41 = String.valueOf(product_cross_r41/res);
                        denR41 = String.valueOf(den_cross_r41/res);
                        bundle.putString("r41",numR41+"/"+denR41);
                    } else {
                        bundle.putString("r41",numR41+"/"+denR41);
                    }



                    // The same whole-number test and sign-case reduction as r11, applied to r42.
                    if (quotient_r42 == Math.round(quotient_r42)){
                        String r42 = decimalFormat.format(quotient_r42);
                        bundle.putString("r42",r42);
                    } else if ( (num_k*num_a42)>0 && (den_k*den_a42)>0 ){
                        // simplificar la fracción dividiendo numerador y denominador por su MCD (Euclides)
                        a = Math.max(product_cross_r42,den_cross_r42);
                        b = Math.min(product_cross_r42,den_cross_r42);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR42 = String.valueOf(product_cross_r42/res);
                        denR42 = String.valueOf(den_cross_r42/res);
                        bundle.putString("r42",numR42+"/"+denR42); // mostrar resultado fraccionario
                    } else if ((num_k*num_a42)<0 && (den_k*den_a42)<0){
                        // seguir el mismo algoritmo anterior pero ahora hallando el valor absoluto del
                        // numerador y denominador para hallar su MCD (no permite números menores que cero)
                        // al dividir numerador y denominador por el (-res) (negativo) se cambian los signos
                        long num_r42_abs = Math.abs(product_cross_r42);
                        long den_r42_abs = Math.abs(den_cross_r42);
                        a = Math.max(num_r42_abs,den_r42_abs);
                        b = Math.min(num_r42_abs,den_r42_abs);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR42 = String.valueOf(product_cross_r42/(-res));
                        denR42 = String.valueOf(den_cross_r42/(-res));
                        bundle.putString("r42",numR42+"/"+denR42);
                    } else if ((num_k*num_a42)>0 && (den_k*den_a42)<0){
                        // el numerado es positivo y denominador es negativo
                        // seguir el mismo procedimiento anterior pero considerando el valor absoluto
                        // del denominador para obtener el resultado correcto
                        long den_r42_abs = Math.abs(den_cross_r42);
                        a = Math.max(product_cross_r42,den_r42_abs);
                        b = Math.min(product_cross_r42,den_r42_abs);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR42 = String.valueOf(product_cross_r42/(-res));
                        denR42 = String.valueOf(den_cross_r42/(-res));
                        bundle.putString("r42",numR42+"/"+denR42);
                    } else if ((num_k*num_a42)<0 && (den_k*den_a42)>0) {
                        // el numerado es negativo y denominador es positivo
                        long num_r42_abs = Math.abs(product_cross_r42);
                        a = Math.max(num_r42_abs,den_cross_r42);
                        b = Math.min(num_r42_abs,den_cross_r42);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR42 = String.valueOf(product_cross_r42/res);
                        denR42 = String.valueOf(den_cross_r42/res);
                        bundle.putString("r42",numR42+"/"+denR42);
                    } else {
                        bundle.putString("r42",numR42+"/"+denR42);
                    }




                    // The same whole-number test and sign-case reduction as r11, applied to r43.
                    if (quotient_r43 == Math.round(quotient_r43)){
                        String r43 = decimalFormat.format(quotient_r43);
                        bundle.putString("r43",r43);
                    } else if ( (num_k*num_a43)>0 && (den_k*den_a43)>0 ){
                        // simplificar la fracción dividiendo numerador y denominador por su MCD (Euclides)
                        a = Math.max(product_cross_r43,den_cross_r43);
                        b = Math.min(product_cross_r43,den_cross_r43);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR43 = String.valueOf(product_cross_r43/res);
                        denR43 = String.valueOf(den_cross_r43/res);
                        bundle.putString("r43",numR43+"/"+denR43); // mostrar resultado fraccionario
                    } else if ((num_k*num_a43)<0 && (den_k*den_a43)<0){
                        // seguir el mismo algoritmo anterior pero ahora hallando el valor absoluto del
                        // numerador y denominador para hallar su MCD (no permite números menores que cero)
                        // al dividir numerador y denominador por el (-res) (negativo) se cambian los signos
                        long num_r43_abs = Math.abs(product_cross_r43);
                        long den_r43_abs = Math.abs(den_cross_r43);
                        a = Math.max(num_r43_abs,den_r43_abs);
                        b = Math.min(num_r43_abs,den_r43_abs);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR43 = String.valueOf(product_cross_r43/(-res));
                        denR43 = String.valueOf(den_cross_r43/(-res));
                        bundle.putString("r43",numR43+"/"+denR43);
                    } else if ((num_k*num_a43)>0 && (den_k*den_a43)<0){
                        // el numerado es positivo y denominador es negativo
                        // seguir el mismo procedimiento anterior pero considerando el valor absoluto
                        // del denominador para obtener el resultado correcto
                        long den_r43_abs = Math.abs(den_cross_r43);
                        a = Math.max(product_cross_r43,den_r43_abs);
                        b = Math.min(product_cross_r43,den_r43_abs);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR43 = String.valueOf(product_cross_r43/(-res));
                        denR43 = String.valueOf(den_cross_r43/(-res));
                        bundle.putString("r43",numR43+"/"+denR43);
                    } else if ((num_k*num_a43)<0 && (den_k*den_a43)>0) {
                        // el numerado es negativo y denominador es positivo
                        long num_r43_abs = Math.abs(product_cross_r43);
                        a = Math.max(num_r43_abs,den_cross_r43);
                        b = Math.min(num_r43_abs,den_cross_r43);
                        do {
                            res = b;
                            b = a % b;
                            a = res;
                        }while (b != 0);
                        numR43 = String.valueOf(product_cross_r43/res);
                        denR43 = String.valueOf(den_cross_r43/res);
                        bundle.putString("r43",numR43+"/"+denR43);
                    } else {
                        bundle.putString("r43",numR43+"/"+denR43);
                    }

                    // Navigation happens only after all twelve keys are in the bundle. Any parse
                    // failure above jumps to the catch first, so the result screen never gets a
                    // partial bundle from a failed parse.
                    navController.navigate(R.id.flecha_4x3Aresultado,bundle);

                }catch (NumberFormatException n){
                    // Only NumberFormatException is caught, from empty or malformed fields. The
                    // message asks the user to enter all the values.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
