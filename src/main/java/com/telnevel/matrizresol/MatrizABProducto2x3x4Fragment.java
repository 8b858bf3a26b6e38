/*
 * Multiplies a 2x3 matrix A by a 3x4 matrix B whose cells the user types as whole numbers,
 * fractions such as 3/4, or decimals, and passes the eight entries of the 2x4 product to the next
 * navigation destination as strings. onViewCreated connects eighteen input fields to a keyboard
 * built into the layout and registers one click handler that does all the work. That handler
 * parses every cell into a numerator and denominator held in instance fields, rejects zero
 * denominators, and builds each product entry as an exact BigInteger fraction reduced by its gcd.
 * It then formats each entry as a whole number or as num/den with a positive denominator. The
 * static helpers producto and aLong supply exact multiplication and the checked narrowing back to
 * long, and parse or range failures end the click with a Toast instead of navigating.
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
 * Parsed cell values and intermediate results live in instance fields rather than locals, so each
 * click overwrites what the previous click left. In this class only the click handler reads them,
 * and it assigns every cell's numerator and denominator before any arithmetic, so values from an
 * earlier click never reach a product.
 */
public class MatrizABProducto2x3x4Fragment extends Fragment {

    //atributos para valores
    long num_a11 = 0;
    /**
     * Numerators of A's six cells, named num_aRC for row R and column C. The zero defaults are
     * never used, because a click parses all cells before computing and any parse failure abandons
     * the click.
     */
    long num_a12 = 0;
    long num_a13 = 0;
    long num_a21 = 0;
    long num_a22 = 0;
    long num_a23 = 0;
    /**
     * Denominators paired with the A numerators above. A value of 1 means the cell was typed as a
     * whole number. The click handler refuses to compute while any of these is 0, and they may be
     * negative when the user puts the sign after the slash, as in 1/-2.
     */
    long den_a11 = 0;
    long den_a12 = 0;
    long den_a13 = 0;
    long den_a21 = 0;
    long den_a22 = 0;
    long den_a23 = 0;
    /**
     * Numerators of B's twelve cells, three rows by four columns, stored the same way as A's.
     */
    long num_b11 = 0;
    long num_b12 = 0;
    long num_b13 = 0;
    long num_b14 = 0;
    long num_b21 = 0;
    long num_b22 = 0;
    long num_b23 = 0;
    long num_b24 = 0;
    long num_b31 = 0;
    long num_b32 = 0;
    long num_b33 = 0;
    long num_b34 = 0;
    /**
     * Denominators of B's cells, under the same rules as A's, including the zero check that runs
     * before any product is formed.
     */
    long den_b11 = 0;
    long den_b12 = 0;
    long den_b13 = 0;
    long den_b14 = 0;
    long den_b21 = 0;
    long den_b22 = 0;
    long den_b23 = 0;
    long den_b24 = 0;
    long den_b31 = 0;
    long den_b32 = 0;
    long den_b33 = 0;
    long den_b34 = 0;
    /**
     * Trial denominator for turning a decimal cell into a fraction. It must hold 1 when a decimal
     * branch starts, because the do-while adds 1 before its first test and so tries 2, 3, 4 and
     * upward. Every decimal branch resets it to 1 after use, and Float.parseFloat runs before the
     * loop, so a malformed decimal throws while it still holds 1.
     */
    float denFr = 1;

    //para pasar strings con multiplicacion con fracciones
    String numR11;
    /**
     * numRij and denRij hold the text of the reduced numerator and denominator of a non-integral
     * product entry. They are written inside the sign-handling branches and joined as num/den into
     * the bundle right after, so they mean nothing between clicks.
     */
    String numR12;
    String numR13;
    String numR14;
    String numR21;
    String numR22;
    String numR23;
    String numR24;
    String denR11;
    String denR12;
    String denR13;
    String denR14;
    String denR21;
    String denR22;
    String denR23;
    String denR24;

    //para sacar el mcd de las respuestas fraccionarias
    long a = 0;
    /**
     * a, b and res are the working variables of the long Euclid loops in the click handler. a
     * starts as the larger magnitude and b as the smaller, and each round replaces the pair (a, b)
     * with (b, a % b).
     */
    long b = 0;
    /**
     * When b reaches 0, res holds the last nonzero divisor, which is the gcd. For a = 6 and b = 4,
     * res becomes 4 with b = 2, then res becomes 2 with b = 0, so the gcd is 2.
     */
    long res = 0;

    /**
     * Inflates the layout that holds the eighteen cells, the calculate button and the custom
     * keyboard. attachToRoot is false because the fragment attaches the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_abproducto2x3x4, container, false);
    }

    /**
     * Runs once the view exists, so findViewById and Navigation.findNavController can resolve
     * against it. The anonymous listeners registered here capture locals, which is why the fields,
     * keyboard and controller are declared final.
     */
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up once here and captured by the click handler, which uses it only after every
        // entry has been computed and formatted.
        final NavController navController = Navigation.findNavController(view);

        //declaramos el boton ineteractivo
        Button bt_calcular = view.findViewById(R.id.bt_calcular);

        //nombramos los edit text
        final EditText et_a11 = view.findViewById(R.id.et_a11);
        // The fields are named et_aRC and et_bRC after the matrix, row and column they feed. The
        // click handler reads them back in the same order into same-named strings.
        final EditText et_a12 = view.findViewById(R.id.et_a12);
        final EditText et_a13 = view.findViewById(R.id.et_a13);
        final EditText et_a21 = view.findViewById(R.id.et_a21);
        final EditText et_a22 = view.findViewById(R.id.et_a22);
        final EditText et_a23 = view.findViewById(R.id.et_a23);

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

        //declaramos mi teclado como objeto
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        //teclado Propio para mis edittext
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Keeps the system soft keyboard from opening when the field gains focus, so the layout's
        // own keyboard is the only on-screen input.
        et_a11.setShowSoftInputOnFocus(false);
        // Each touch hands the keyboard a fresh InputConnection to this field, so keys pressed
        // afterwards edit whichever cell was touched last.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // onCreateInputConnection fills the EditorInfo it is given and returns a
                // connection that edits this EditText's text.
                InputConnection ic = et_a11.onCreateInputConnection( new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the touch unconsumed, so the EditText still handles it as
                // usual, taking focus and placing the cursor.
                return false;
            }
        });

        // Every remaining field repeats the same three steps with its own EditText. Any cell left
        // out would open the system keyboard and would not receive input from the custom one.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a12.onCreateInputConnection( new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a13.onCreateInputConnection( new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a21.onCreateInputConnection( new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a22.onCreateInputConnection( new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a23.onCreateInputConnection( new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // The B cells get the identical setup, so any of the eighteen fields can become the
        // keyboard's target.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b11.onCreateInputConnection( new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b12.onCreateInputConnection( new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);
        et_b13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b13.onCreateInputConnection( new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b14.setShowSoftInputOnFocus(false);
        et_b14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b14.onCreateInputConnection( new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b21.onCreateInputConnection( new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b22.onCreateInputConnection( new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b23.setShowSoftInputOnFocus(false);
        et_b23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b23.onCreateInputConnection( new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b24.setShowSoftInputOnFocus(false);
        et_b24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b24.onCreateInputConnection( new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);
        et_b31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b31.onCreateInputConnection( new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b32.setShowSoftInputOnFocus(false);
        et_b32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b32.onCreateInputConnection( new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b33.setShowSoftInputOnFocus(false);
        et_b33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b33.onCreateInputConnection( new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b34.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b34.setShowSoftInputOnFocus(false);
        et_b34.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b34.onCreateInputConnection( new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        //opreaciones a realizar con los valores ingresados
        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One try covers parsing, arithmetic and navigation. A NumberFormatException or
                // ArithmeticException abandons the whole click before navigate runs, so the
                // destination never receives a partly filled bundle.
                try {
                    //designamos bundle y formato
                    final Bundle bundleA = new Bundle();
                    // The pattern "#.#" drops a trailing .0. It is applied only to entries already
                    // known to be whole, so 2.0 is shown as 2 and -3.0 as -3.
                    DecimalFormat df = new DecimalFormat("#.#");

                    //definimos los strings
                    String a11 = et_a11.getText().toString();
                    // The text is read raw, without trimming. An empty cell stays an empty string
                    // and makes Long.parseLong throw in the whole-number branch below.
                    String a12 = et_a12.getText().toString();
                    String a13 = et_a13.getText().toString();
                    String a21 = et_a21.getText().toString();
                    String a22 = et_a22.getText().toString();
                    String a23 = et_a23.getText().toString();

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

                    //separamos numerador y denominador para matriz A

                    //metodo para matriz A
                    if (a11.contains("/")) {
                        // The slash branch splits at the first slash, so "3/4" gives "3" and "4".
                        // Any extra slash or decimal point stays in one of the two parts and makes
                        // parseLong throw, as with "1/2/3" or "1.5/2".
                        String num_a11String = a11.substring(0, a11.indexOf("/"));
                        String den_a11String = a11.substring(a11.indexOf("/") + 1);
                        // Either part may carry a sign, so "-1/2" and "1/-2" both parse. The sign
                        // of the denominator is dealt with only when the result is formatted.
                        num_a11 = Long.parseLong(num_a11String);
                        den_a11 = Long.parseLong(den_a11String);
                    } else if (a11.contains(".")) {
                        // The decimal is read as a float, and the loop then looks for the smallest
                        // trial denominator, from 2 upward, whose product with the value is a
                        // whole float.
                        float a11Front = Float.parseFloat(a11);
                        // For "0.25", 2 gives 0.5 and 3 gives 0.75, then 4 gives 1.0, which equals
                        // its rint, so the cell becomes 1/4. A whole decimal such as "2.0" stops
                        // at 2 and becomes 4/2, which the later gcd step reduces.
                        do {
                            // The second loop condition stops the search once denFr is so large
                            // that adding 1 no longer changes the float, which happens at 2^24 =
                            // 16777216. A value with no small exact multiple therefore still ends
                            // the loop, and its numerator is then just the rounded product.
                            denFr += 1;
                        } while (a11Front * denFr != Math.rint(a11Front * denFr) && denFr + 1 != denFr);
                        // The cast to double selects Math.round(double), which returns a long
                        // rather than the int that Math.round(float) gives.
                        num_a11 = Math.round((double) (a11Front * denFr));
                        // denFr always holds a whole number here, so rounding it is exact. The int
                        // from Math.round(float) widens to long, and the result is at least 2.
                        den_a11 = Math.round(denFr);
                        // Reset so the next decimal cell starts its search at 2 again. Without
                        // this, the next search would start where this one stopped and could miss
                        // smaller denominators.
                        denFr = 1;
                    } else {
                        // Whole numbers, negative ones included, become n/1.
                        num_a11 = Long.parseLong(a11);
                        den_a11 = 1;
                    }

                    // Each remaining cell repeats the same three-way parse into its own num_ and
                    // den_ fields, and only the variable names differ.
                    if (a12.contains("/")) {
                        String num_a12String = a12.substring(0, a12.indexOf("/"));
                        String den_a12String = a12.substring(a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(num_a12String);
                        den_a12 = Long.parseLong(den_a12String);
                    } else if (a12.contains(".")) {
                        float a12Front = Float.parseFloat(a12);
                        do {
                            denFr += 1;
                        } while (a12Front * denFr != Math.rint(a12Front * denFr) && denFr + 1 != denFr);
                        num_a12 = Math.round((double) (a12Front * denFr));
                        den_a12 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a12 = Long.parseLong(a12);
                        den_a12 = 1;
                    }

                    if (a13.contains("/")) {
                        String num_a13String = a13.substring(0, a13.indexOf("/"));
                        String den_a13String = a13.substring(a13.indexOf("/") + 1);
                        num_a13 = Long.parseLong(num_a13String);
                        den_a13 = Long.parseLong(den_a13String);
                    } else if (a13.contains(".")) {
                        float a13Front = Float.parseFloat(a13);
                        do {
                            denFr += 1;
                        } while (a13Front * denFr != Math.rint(a13Front * denFr) && denFr + 1 != denFr);
                        num_a13 = Math.round((double) (a13Front * denFr));
                        den_a13 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a13 = Long.parseLong(a13);
                        den_a13 = 1;
                    }

                    if (a21.contains("/")) {
                        String num_a21String = a21.substring(0, a21.indexOf("/"));
                        String den_a21String = a21.substring(a21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(num_a21String);
                        den_a21 = Long.parseLong(den_a21String);
                    } else if (a21.contains(".")) {
                        float a21Front = Float.parseFloat(a21);
                        do {
                            denFr += 1;
                        } while (a21Front * denFr != Math.rint(a21Front * denFr) && denFr + 1 != denFr);
                        num_a21 = Math.round((double) (a21Front * denFr));
                        den_a21 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a21 = Long.parseLong(a21);
                        den_a21 = 1;
                    }

                    if (a22.contains("/")) {
                        String num_a22String = a22.substring(0, a22.indexOf("/"));
                        String den_a22String = a22.substring(a22.indexOf("/") + 1);
                        num_a22 = Long.parseLong(num_a22String);
                        den_a22 = Long.parseLong(den_a22String);
                    } else if (a22.contains(".")) {
                        float a22Front = Float.parseFloat(a22);
                        do {
                            denFr += 1;
                        } while (a22Front * denFr != Math.rint(a22Front * denFr) && denFr + 1 != denFr);
                        num_a22 = Math.round((double) (a22Front * denFr));
                        den_a22 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a22 = Long.parseLong(a22);
                        den_a22 = 1;
                    }

                    if (a23.contains("/")) {
                        String num_a23String = a23.substring(0, a23.indexOf("/"));
                        String den_a23String = a23.substring(a23.indexOf("/") + 1);
                        num_a23 = Long.parseLong(num_a23String);
                        den_a23 = Long.parseLong(den_a23String);
                    } else if (a23.contains(".")) {
                        float a23Front = Float.parseFloat(a23);
                        do {
                            denFr += 1;
                        } while (a23Front * denFr != Math.rint(a23Front * denFr) && denFr + 1 != denFr);
                        num_a23 = Math.round((double) (a23Front * denFr));
                        den_a23 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a23 = Long.parseLong(a23);
                        den_a23 = 1;
                    }

                    //separamos numerador y denominador para matriz B
                    //metodo para matriz B

                    if (b11.contains("/")) {
                        // B's twelve cells use the same parse. A cell containing both "/" and "."
                        // always takes the slash branch because that test comes first, and it then
                        // fails in parseLong.
                        String num_b11String = b11.substring(0, b11.indexOf("/"));
                        String den_b11String = b11.substring(b11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(num_b11String);
                        den_b11 = Long.parseLong(den_b11String);
                    } else if (b11.contains(".")) {
                        float b11Front = Float.parseFloat(b11);
                        do {
                            denFr += 1;
                        } while (b11Front * denFr != Math.rint(b11Front * denFr) && denFr + 1 != denFr);
                        num_b11 = Math.round((double) (b11Front * denFr));
                        den_b11 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b11 = Long.parseLong(b11);
                        den_b11 = 1;
                    }

                    if (b12.contains("/")) {
                        String num_b12String = b12.substring(0, b12.indexOf("/"));
                        String den_b12String = b12.substring(b12.indexOf("/") + 1);
                        num_b12 = Long.parseLong(num_b12String);
                        den_b12 = Long.parseLong(den_b12String);
                    } else if (b12.contains(".")) {
                        float b12Front = Float.parseFloat(b12);
                        do {
                            denFr += 1;
                        } while (b12Front * denFr != Math.rint(b12Front * denFr) && denFr + 1 != denFr);
                        num_b12 = Math.round((double) (b12Front * denFr));
                        den_b12 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b12 = Long.parseLong(b12);
                        den_b12 = 1;
                    }

                    if (b13.contains("/")) {
                        String num_b13String = b13.substring(0, b13.indexOf("/"));
                        String den_b13String = b13.substring(b13.indexOf("/") + 1);
                        num_b13 = Long.parseLong(num_b13String);
                        den_b13 = Long.parseLong(den_b13String);
                    } else if (b13.contains(".")) {
                        float b13Front = Float.parseFloat(b13);
                        do {
                            denFr += 1;
                        } while (b13Front * denFr != Math.rint(b13Front * denFr) && denFr + 1 != denFr);
                        num_b13 = Math.round((double) (b13Front * denFr));
                        den_b13 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b13 = Long.parseLong(b13);
                        den_b13 = 1;
                    }

                    if (b14.contains("/")) {
                        String num_b14String = b14.substring(0, b14.indexOf("/"));
                        String den_b14String = b14.substring(b14.indexOf("/") + 1);
                        num_b14 = Long.parseLong(num_b14String);
                        den_b14 = Long.parseLong(den_b14String);
                    } else if (b14.contains(".")) {
                        float b14Front = Float.parseFloat(b14);
                        do {
                            denFr += 1;
                        } while (b14Front * denFr != Math.rint(b14Front * denFr) && denFr + 1 != denFr);
                        num_b14 = Math.round((double) (b14Front * denFr));
                        den_b14 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b14 = Long.parseLong(b14);
                        den_b14 = 1;
                    }

                    if (b21.contains("/")) {
                        String num_b21String = b21.substring(0, b21.indexOf("/"));
                        String den_b21String = b21.substring(b21.indexOf("/") + 1);
                        num_b21 = Long.parseLong(num_b21String);
                        den_b21 = Long.parseLong(den_b21String);
                    } else if (b21.contains(".")) {
                        float b21Front = Float.parseFloat(b21);
                        do {
                            denFr += 1;
                        } while (b21Front * denFr != Math.rint(b21Front * denFr) && denFr + 1 != denFr);
                        num_b21 = Math.round((double) (b21Front * denFr));
                        den_b21 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b21 = Long.parseLong(b21);
                        den_b21 = 1;
                    }

                    if (b22.contains("/")) {
                        String num_b22String = b22.substring(0, b22.indexOf("/"));
                        String den_b22String = b22.substring(b22.indexOf("/") + 1);
                        num_b22 = Long.parseLong(num_b22String);
                        den_b22 = Long.parseLong(den_b22String);
                    } else if (b22.contains(".")) {
                        float b22Front = Float.parseFloat(b22);
                        do {
                            denFr += 1;
                        } while (b22Front * denFr != Math.rint(b22Front * denFr) && denFr + 1 != denFr);
                        num_b22 = Math.round((double) (b22Front * denFr));
                        den_b22 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b22 = Long.parseLong(b22);
                        den_b22 = 1;
                    }

                    if (b23.contains("/")) {
                        String num_b23String = b23.substring(0, b23.indexOf("/"));
                        String den_b23String = b23.substring(b23.indexOf("/") + 1);
                        num_b23 = Long.parseLong(num_b23String);
                        den_b23 = Long.parseLong(den_b23String);
                    } else if (b23.contains(".")) {
                        float b23Front = Float.parseFloat(b23);
                        do {
                            denFr += 1;
                        } while (b23Front * denFr != Math.rint(b23Front * denFr) && denFr + 1 != denFr);
                        num_b23 = Math.round((double) (b23Front * denFr));
                        den_b23 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b23 = Long.parseLong(b23);
                        den_b23 = 1;
                    }

                    if (b24.contains("/")) {
                        String num_b24String = b24.substring(0, b24.indexOf("/"));
                        String den_b24String = b24.substring(b24.indexOf("/") + 1);
                        num_b24 = Long.parseLong(num_b24String);
                        den_b24 = Long.parseLong(den_b24String);
                    } else if (b24.contains(".")) {
                        float b24Front = Float.parseFloat(b24);
                        do {
                            denFr += 1;
                        } while (b24Front * denFr != Math.rint(b24Front * denFr) && denFr + 1 != denFr);
                        num_b24 = Math.round((double) (b24Front * denFr));
                        den_b24 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b24 = Long.parseLong(b24);
                        den_b24 = 1;
                    }

                    if (b31.contains("/")) {
                        String num_b31String = b31.substring(0, b31.indexOf("/"));
                        String den_b31String = b31.substring(b31.indexOf("/") + 1);
                        num_b31 = Long.parseLong(num_b31String);
                        den_b31 = Long.parseLong(den_b31String);
                    } else if (b31.contains(".")) {
                        float b31Front = Float.parseFloat(b31);
                        do {
                            denFr += 1;
                        } while (b31Front * denFr != Math.rint(b31Front * denFr) && denFr + 1 != denFr);
                        num_b31 = Math.round((double) (b31Front * denFr));
                        den_b31 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b31 = Long.parseLong(b31);
                        den_b31 = 1;
                    }

                    if (b32.contains("/")) {
                        String num_b32String = b32.substring(0, b32.indexOf("/"));
                        String den_b32String = b32.substring(b32.indexOf("/") + 1);
                        num_b32 = Long.parseLong(num_b32String);
                        den_b32 = Long.parseLong(den_b32String);
                    } else if (b32.contains(".")) {
                        float b32Front = Float.parseFloat(b32);
                        do {
                            denFr += 1;
                        } while (b32Front * denFr != Math.rint(b32Front * denFr) && denFr + 1 != denFr);
                        num_b32 = Math.round((double) (b32Front * denFr));
                        den_b32 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b32 = Long.parseLong(b32);
                        den_b32 = 1;
                    }

                    if (b33.contains("/")) {
                        String num_b33String = b33.substring(0, b33.indexOf("/"));
                        String den_b33String = b33.substring(b33.indexOf("/") + 1);
                        num_b33 = Long.parseLong(num_b33String);
                        den_b33 = Long.parseLong(den_b33String);
                    } else if (b33.contains(".")) {
                        float b33Front = Float.parseFloat(b33);
                        do {
                            denFr += 1;
                        } while (b33Front * denFr != Math.rint(b33Front * denFr) && denFr + 1 != denFr);
                        num_b33 = Math.round((double) (b33Front * denFr));
                        den_b33 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b33 = Long.parseLong(b33);
                        den_b33 = 1;
                    }

                    if (b34.contains("/")) {
                        String num_b34String = b34.substring(0, b34.indexOf("/"));
                        String den_b34String = b34.substring(b34.indexOf("/") + 1);
                        num_b34 = Long.parseLong(num_b34String);
                        den_b34 = Long.parseLong(den_b34String);
                    } else if (b34.contains(".")) {
                        float b34Front = Float.parseFloat(b34);
                        do {
                            denFr += 1;
                        } while (b34Front * denFr != Math.rint(b34Front * denFr) && denFr + 1 != denFr);
                        num_b34 = Math.round((double) (b34Front * denFr));
                        den_b34 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b34 = Long.parseLong(b34);
                        den_b34 = 1;
                    }

                    // This check runs only after all eighteen cells have parsed, so a blank cell
                    // reports the missing-value message instead of this one. A zero denominator
                    // can only come from the slash branch, because the decimal branch yields at
                    // least 2 and whole numbers get 1.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a21 == 0
                            || den_a22 == 0 || den_a23 == 0 || den_b11 == 0 || den_b12 == 0
                            || den_b13 == 0 || den_b14 == 0 || den_b21 == 0 || den_b22 == 0
                            || den_b23 == 0 || den_b24 == 0 || den_b31 == 0 || den_b32 == 0
                            || den_b33 == 0 || den_b34 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Returning here leaves the fields holding this click's parsed values, and
                        // the next click overwrites all of them before using them.
                        return;
                    }

                    //se calcula el algoritmo por partes
                    BigInteger r11num1 = producto(num_a11, num_b11, den_a12, den_b21, den_a13, den_b31);
                    // Entry (1,1) is a11·b11 + a12·b21 + a13·b31 over the common denominator
                    // den_a11·den_b11·den_a12·den_b21·den_a13·den_b31, and each term multiplies
                    // its own two numerators by the other four denominators. For row (1/2, 1, 0)
                    // and column (1/3, 2, 5), the terms are 1, 1·2·2·3 = 12 and 0, the sum is 13
                    // and the denominator is 2·3 = 6, giving 13/6.
                    BigInteger r11num2 = producto(num_a12, num_b21, den_a11, den_b11, den_a13, den_b31);
                    // producto receives the six longs as they are, so no intermediate product is
                    // formed in long arithmetic and none can wrap around before the sum.
                    BigInteger r11num3 = producto(num_a13, num_b31, den_a11, den_b11, den_a12, den_b21);
                    // The sum is exact in BigInteger; it is reduced by the gcd with the
                    // denominator below, so both fit back in a long.
                    BigInteger r11numBig = r11num1.add(r11num2).add(r11num3);

                    // This denominator is the same for all three terms of the entry, which is what
                    // allows the three numerators to be added directly.
                    BigInteger r11denBig = producto(den_a11, den_b11, den_a12, den_b21, den_a13, den_b31);
                    // BigInteger.gcd is never negative, so dividing by it keeps each sign where
                    // the user put it, and a negative denominator survives until formatting. All
                    // denominators are nonzero after the earlier check, so the gcd is at least 1
                    // and max(ONE) only keeps the divisor from being 0. For row (1/2, 1/2, 0) and
                    // column (2, 2, 1), the sum is 8 over 4 and the gcd is 4, giving 2/1.
                    BigInteger g_r11num = r11numBig.gcd(r11denBig).max(BigInteger.ONE);
                    // aLong throws ArithmeticException when the reduced value needs more than 63
                    // bits, and the outer catch then shows the too-large message.
                    long r11num = aLong(r11numBig.divide(g_r11num));
                    long r11den = aLong(r11denBig.divide(g_r11num));

                    // Entry (1,2) takes row 1 of A against column 2 of B. The B indices move from
                    // x1 to x2 while A stays on row 1.
                    BigInteger r12num1 = producto(num_a11, num_b12, den_a12, den_b22, den_a13, den_b32);
                    BigInteger r12num2 = producto(num_a12, num_b22, den_a11, den_b12, den_a13, den_b32);
                    BigInteger r12num3 = producto(num_a13, num_b32, den_a11, den_b12, den_a12, den_b22);
                    BigInteger r12numBig = r12num1.add(r12num2).add(r12num3);

                    BigInteger r12denBig = producto(den_a11, den_b12, den_a12, den_b22, den_a13, den_b32);
                    BigInteger g_r12num = r12numBig.gcd(r12denBig).max(BigInteger.ONE);
                    long r12num = aLong(r12numBig.divide(g_r12num));
                    long r12den = aLong(r12denBig.divide(g_r12num));

                    // Entries (1,3) and (1,4) keep the same shape, using B's column 3 and then
                    // column 4.
                    BigInteger r13num1 = producto(num_a11, num_b13, den_a12, den_b23, den_a13, den_b33);
                    BigInteger r13num2 = producto(num_a12, num_b23, den_a11, den_b13, den_a13, den_b33);
                    BigInteger r13num3 = producto(num_a13, num_b33, den_a11, den_b13, den_a12, den_b23);
                    BigInteger r13numBig = r13num1.add(r13num2).add(r13num3);

                    BigInteger r13denBig = producto(den_a11, den_b13, den_a12, den_b23, den_a13, den_b33);
                    BigInteger g_r13num = r13numBig.gcd(r13denBig).max(BigInteger.ONE);
                    long r13num = aLong(r13numBig.divide(g_r13num));
                    long r13den = aLong(r13denBig.divide(g_r13num));

                    BigInteger r14num1 = producto(num_a11, num_b14, den_a12, den_b24, den_a13, den_b34);
                    BigInteger r14num2 = producto(num_a12, num_b24, den_a11, den_b14, den_a13, den_b34);
                    BigInteger r14num3 = producto(num_a13, num_b34, den_a11, den_b14, den_a12, den_b24);
                    BigInteger r14numBig = r14num1.add(r14num2).add(r14num3);

                    BigInteger r14denBig = producto(den_a11, den_b14, den_a12, den_b24, den_a13, den_b34);
                    BigInteger g_r14num = r14numBig.gcd(r14denBig).max(BigInteger.ONE);
                    long r14num = aLong(r14numBig.divide(g_r14num));
                    long r14den = aLong(r14denBig.divide(g_r14num));

                    // The row 2 entries use a21, a22 and a23 and walk through B's columns 1 to 4
                    // again.
                    BigInteger r21num1 = producto(num_a21, num_b11, den_a22, den_b21, den_a23, den_b31);
                    BigInteger r21num2 = producto(num_a22, num_b21, den_a21, den_b11, den_a23, den_b31);
                    BigInteger r21num3 = producto(num_a23, num_b31, den_a21, den_b11, den_a22, den_b21);
                    BigInteger r21numBig = r21num1.add(r21num2).add(r21num3);

                    // The row 2 denominator product pairs den_a21, den_a22 and den_a23 with the B
                    // denominators of the matching column.
                    BigInteger r21denBig = producto(den_a21, den_b11, den_a22, den_b21, den_a23, den_b31);
                    BigInteger g_r21num = r21numBig.gcd(r21denBig).max(BigInteger.ONE);
                    long r21num = aLong(r21numBig.divide(g_r21num));
                    long r21den = aLong(r21denBig.divide(g_r21num));

                    BigInteger r22num1 = producto(num_a21, num_b12, den_a22, den_b22, den_a23, den_b32);
                    BigInteger r22num2 = producto(num_a22, num_b22, den_a21, den_b12, den_a23, den_b32);
                    BigInteger r22num3 = producto(num_a23, num_b32, den_a21, den_b12, den_a22, den_b22);
                    BigInteger r22numBig = r22num1.add(r22num2).add(r22num3);

                    BigInteger r22denBig = producto(den_a21, den_b12, den_a22, den_b22, den_a23, den_b32);
                    BigInteger g_r22num = r22numBig.gcd(r22denBig).max(BigInteger.ONE);
                    long r22num = aLong(r22numBig.divide(g_r22num));
                    long r22den = aLong(r22denBig.divide(g_r22num));

                    BigInteger r23num1 = producto(num_a21, num_b13, den_a22, den_b23, den_a23, den_b33);
                    BigInteger r23num2 = producto(num_a22, num_b23, den_a21, den_b13, den_a23, den_b33);
                    BigInteger r23num3 = producto(num_a23, num_b33, den_a21, den_b13, den_a22, den_b23);
                    BigInteger r23numBig = r23num1.add(r23num2).add(r23num3);

                    BigInteger r23denBig = producto(den_a21, den_b13, den_a22, den_b23, den_a23, den_b33);
                    BigInteger g_r23num = r23numBig.gcd(r23denBig).max(BigInteger.ONE);
                    long r23num = aLong(r23numBig.divide(g_r23num));
                    long r23den = aLong(r23denBig.divide(g_r23num));

                    BigInteger r24num1 = producto(num_a21, num_b14, den_a22, den_b24, den_a23, den_b34);
                    BigInteger r24num2 = producto(num_a22, num_b24, den_a21, den_b14, den_a23, den_b34);
                    BigInteger r24num3 = producto(num_a23, num_b34, den_a21, den_b14, den_a22, den_b24);
                    BigInteger r24numBig = r24num1.add(r24num2).add(r24num3);

                    BigInteger r24denBig = producto(den_a21, den_b14, den_a22, den_b24, den_a23, den_b34);
                    BigInteger g_r24num = r24numBig.gcd(r24denBig).max(BigInteger.ONE);
                    long r24num = aLong(r24numBig.divide(g_r24num));
                    long r24den = aLong(r24denBig.divide(g_r24num));

                    //respuestas
                    double r11 = (double)r11num/r11den;
                    // The double quotients are used only to decide whether an entry is whole. The
                    // exact num/den pair still produces the fraction text.
                    double r12 = (double)r12num/r12den;
                    double r13 = (double)r13num/r13den;
                    double r14 = (double)r14num/r14den;
                    double r21 = (double)r21num/r21den;
                    double r22 = (double)r22num/r22den;
                    double r23 = (double)r23num/r23den;
                    double r24 = (double)r24num/r24den;

                    //enviamos valores al fragment de resultado
                    if (r11 == Math.round(r11)){
                        // Reached when the quotient equals its rounded value, which includes every
                        // zero numerator. For example, -6/-3 reduces to -2/-1, the quotient is
                        // 2.0, and it is stored as "2".
                        String r11string = df.format(r11);
                        // Keys r11 to r24 are the only entries placed in bundleA, one string per
                        // product cell.
                        bundleA.putString("r11", r11string);
                    }else {
                        //factores positivos
                        if (r11num > 0 & r11den > 0) {
                            // A non-integral quotient means both parts are nonzero, so exactly one
                            // of the four sign branches runs and numR11 and denR11 are always set
                            // before they are joined. In this all-positive case the loop works on
                            // the values directly.
                            a = Math.max(r11num, r11den);
                            b = Math.min(r11num, r11den);
                            // The BigInteger gcd has already reduced the pair, so this loop
                            // normally ends with res = 1. For 13 and 6, res becomes 6 with b = 1,
                            // then res becomes 1 with b = 0.
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(r11num / res);
                            denR11 = String.valueOf(r11den / res);

                            //factores negativos
                        }else if(r11num < 0 & r11den < 0){
                            // Both parts negative: the loop works on magnitudes, and dividing by
                            // -res flips both signs so the text shows a positive fraction, as when
                            // -3/-4 becomes 3/4.
                            long absgcdA = Math.abs(r11num);
                            long absgcdB = Math.abs(r11den);
                            a = Math.max(absgcdA, absgcdB);
                            b = Math.min(absgcdA, absgcdB);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(r11num / -res);
                            denR11 = String.valueOf(r11den / -res);

                            //factores mezclados con negativo en denominador
                        }else if(r11num > 0 & r11den < 0){
                            // Negative denominator only: dividing both parts by -res moves the
                            // sign to the numerator, so 3/-4 becomes -3/4 with a positive
                            // denominator.
                            long absgcdB = Math.abs(r11den);
                            a = Math.max(r11num, absgcdB);
                            b = Math.min(r11num, absgcdB);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(r11num / -res);
                            denR11 = String.valueOf(r11den / -res);

                            //factores mezclados con negativo en numerador
                        }else if(r11num < 0 & r11den > 0){
                            // Negative numerator only: the sign is already where the text needs
                            // it, so both parts are divided by res unchanged.
                            long absgcdA = Math.abs(r11num);
                            a = Math.max(absgcdA, r11den);
                            b = Math.min(absgcdA, r11den);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(r11num / res);
                            denR11 = String.valueOf(r11den / res);
                        }
                        // Joined outside the sign branches. One branch always ran, so both strings
                        // hold this click's values.
                        bundleA.putString("r11", numR11 + "/" + denR11);
                    }

                    //nueva medida para r12
                    if (r12 == Math.round(r12)){
                        // r12 through r24 repeat the same choice between whole and fraction, each
                        // with its own num/den pair and its own string fields.
                        String r12string = df.format(r12);
                        bundleA.putString("r12", r12string);
                    }else {
                        //factores positivos
                        if (r12num > 0 & r12den > 0) {
                            // The sign tests use a single &, which evaluates both comparisons.
                            // With side-effect-free operands it decides the same way as &&.
                            a = Math.max(r12num, r12den);
                            b = Math.min(r12num, r12den);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(r12num / res);
                            denR12 = String.valueOf(r12den / res);

                            //factores negativos
                        }else if(r12num < 0 & r12den < 0){
                            long absgcdA = Math.abs(r12num);
                            long absgcdB = Math.abs(r12den);
                            a = Math.max(absgcdA, absgcdB);
                            b = Math.min(absgcdA, absgcdB);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(r12num / -res);
                            denR12 = String.valueOf(r12den / -res);

                            //factores mezclados con negativo en denominador
                        }else if(r12num > 0 & r12den < 0){
                            long absgcdB = Math.abs(r12den);
                            a = Math.max(r12num, absgcdB);
                            b = Math.min(r12num, absgcdB);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(r12num / -res);
                            denR12 = String.valueOf(r12den / -res);

                            //factores mezclados con negativo en numerador
                        }else if(r12num < 0 & r12den > 0){
                            long absgcdA = Math.abs(r12num);
                            a = Math.max(absgcdA, r12den);
                            b = Math.min(absgcdA, r12den);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(r12num / res);
                            denR12 = String.valueOf(r12den / res);
                        }
                        bundleA.putString("r12", numR12 + "/" + denR12);
                    }

                    //nueva medida para r13
                    if (r13 == Math.round(r13)){
                        String r13string = df.format(r13);
                        bundleA.putString("r13", r13string);
                    }else {
                        //factores positivos
                        if (r13num > 0 & r13den > 0) {
                            a = Math.max(r13num, r13den);
                            b = Math.min(r13num, r13den);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR13 = String.valueOf(r13num / res);
                            denR13 = String.valueOf(r13den / res);

                            //factores negativos
                        }else if(r13num < 0 & r13den < 0){
                            long absgcdA = Math.abs(r13num);
                            long absgcdB = Math.abs(r13den);
                            a = Math.max(absgcdA, absgcdB);
                            b = Math.min(absgcdA, absgcdB);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR13 = String.valueOf(r13num / -res);
                            denR13 = String.valueOf(r13den / -res);

                            //factores mezclados con negativo en denominador
                        }else if(r13num > 0 & r13den < 0){
                            long absgcdB = Math.abs(r13den);
                            a = Math.max(r13num, absgcdB);
                            b = Math.min(r13num, absgcdB);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR13 = String.valueOf(r13num / -res);
                            denR13 = String.valueOf(r13den / -res);

                            //factores mezclados con negativo en numerador
                        }else if(r13num < 0 & r13den > 0){
                            long absgcdA = Math.abs(r13num);
                            a = Math.max(absgcdA, r13den);
                            b = Math.min(absgcdA, r13den);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR13 = String.valueOf(r13num / res);
                            denR13 = String.valueOf(r13den / res);
                        }
                        bundleA.putString("r13", numR13 + "/" + denR13);
                    }

                    //nueva medida para r14
                    if (r14 == Math.round(r14)){
                        String r14string = df.format(r14);
                        bundleA.putString("r14", r14string);
                    }else {
                        //factores positivos
                        if (r14num > 0 & r14den > 0) {
                            a = Math.max(r14num, r14den);
                            b = Math.min(r14num, r14den);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR14 = String.valueOf(r14num / res);
                            denR14 = String.valueOf(r14den / res);

                            //factores negativos
                        }else if(r14num < 0 & r14den < 0){
                            long absgcdA = Math.abs(r14num);
                            long absgcdB = Math.abs(r14den);
                            a = Math.max(absgcdA, absgcdB);
                            b = Math.min(absgcdA, absgcdB);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR14 = String.valueOf(r14num / -res);
                            denR14 = String.valueOf(r14den / -res);

                            //factores mezclados con negativo en denominador
                        }else if(r14num > 0 & r14den < 0){
                            long absgcdB = Math.abs(r14den);
                            a = Math.max(r14num, absgcdB);
                            b = Math.min(r14num, absgcdB);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR14 = String.valueOf(r14num / -res);
                            denR14 = String.valueOf(r14den / -res);

                            //factores mezclados con negativo en numerador
                        }else if(r14num < 0 & r14den > 0){
                            long absgcdA = Math.abs(r14num);
                            a = Math.max(absgcdA, r14den);
                            b = Math.min(absgcdA, r14den);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR14 = String.valueOf(r14num / res);
                            denR14 = String.valueOf(r14den / res);
                        }
                        bundleA.putString("r14", numR14 + "/" + denR14);
                    }

                    //nueva medida para r21
                    if (r21 == Math.round(r21)){
                        // The row 2 entries are formatted the same way. Their num/den pairs come
                        // from A's second row against B's columns 1 to 4.
                        String r21string = df.format(r21);
                        bundleA.putString("r21", r21string);
                    }else {
                        //factores positivos
                        if (r21num > 0 & r21den > 0) {
                            a = Math.max(r21num, r21den);
                            b = Math.min(r21num, r21den);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(r21num / res);
                            denR21 = String.valueOf(r21den / res);

                            //factores negativos
                        }else if(r21num < 0 & r21den < 0){
                            long absgcdA = Math.abs(r21num);
                            long absgcdB = Math.abs(r21den);
                            a = Math.max(absgcdA, absgcdB);
                            b = Math.min(absgcdA, absgcdB);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(r21num / -res);
                            denR21 = String.valueOf(r21den / -res);

                            //factores mezclados con negativo en denominador
                        }else if(r21num > 0 & r21den < 0){
                            long absgcdB = Math.abs(r21den);
                            a = Math.max(r21num, absgcdB);
                            b = Math.min(r21num, absgcdB);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(r21num / -res);
                            denR21 = String.valueOf(r21den / -res);

                            //factores mezclados con negativo en numerador
                        }else if(r21num < 0 & r21den > 0){
                            long absgcdA = Math.abs(r21num);
                            a = Math.max(absgcdA, r21den);
                            b = Math.min(absgcdA, r21den);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(r21num / res);
                            denR21 = String.valueOf(r21den / res);
                        }
                        bundleA.putString("r21", numR21 + "/" + denR21);
                    }

                    //nueva medida para r22
                    if (r22 == Math.round(r22)){
                        String r22string = df.format(r22);
                        bundleA.putString("r22", r22string);
                    }else {
                        //factores positivos
                        if (r22num > 0 & r22den > 0) {
                            a = Math.max(r22num, r22den);
                            b = Math.min(r22num, r22den);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22 = String.valueOf(r22num / res);
                            denR22 = String.valueOf(r22den / res);

                            //factores negativos
                        }else if(r22num < 0 & r22den < 0){
                            long absgcdA = Math.abs(r22num);
                            long absgcdB = Math.abs(r22den);
                            a = Math.max(absgcdA, absgcdB);
                            b = Math.min(absgcdA, absgcdB);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22 = String.valueOf(r22num / -res);
                            denR22 = String.valueOf(r22den / -res);

                            //factores mezclados con negativo en denominador
                        }else if(r22num > 0 & r22den < 0){
                            long absgcdB = Math.abs(r22den);
                            a = Math.max(r22num, absgcdB);
                            b = Math.min(r22num, absgcdB);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22 = String.valueOf(r22num / -res);
                            denR22 = String.valueOf(r22den / -res);

                            //factores mezclados con negativo en numerador
                        }else if(r22num < 0 & r22den > 0){
                            long absgcdA = Math.abs(r22num);
                            a = Math.max(absgcdA, r22den);
                            b = Math.min(absgcdA, r22den);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22 = String.valueOf(r22num / res);
                            denR22 = String.valueOf(r22den / res);
                        }
                        bundleA.putString("r22", numR22 + "/" + denR22);
                    }

                    //nueva medida para r23
                    if (r23 == Math.round(r23)){
                        String r23string = df.format(r23);
                        bundleA.putString("r23", r23string);
                    }else {
                        //factores positivos
                        if (r23num > 0 & r23den > 0) {
                            a = Math.max(r23num, r23den);
                            b = Math.min(r23num, r23den);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR23 = String.valueOf(r23num / res);
                            denR23 = String.valueOf(r23den / res);

                            //factores negativos
                        }else if(r23num < 0 & r23den < 0){
                            long absgcdA = Math.abs(r23num);
                            long absgcdB = Math.abs(r23den);
                            a = Math.max(absgcdA, absgcdB);
                            b = Math.min(absgcdA, absgcdB);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR23 = String.valueOf(r23num / -res);
                            denR23 = String.valueOf(r23den / -res);

                            //factores mezclados con negativo en denominador
                        }else if(r23num > 0 & r23den < 0){
                            long absgcdB = Math.abs(r23den);
                            a = Math.max(r23num, absgcdB);
                            b = Math.min(r23num, absgcdB);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR23 = String.valueOf(r23num / -res);
                            denR23 = String.valueOf(r23den / -res);

                            //factores mezclados con negativo en numerador
                        }else if(r23num < 0 & r23den > 0){
                            long absgcdA = Math.abs(r23num);
                            a = Math.max(absgcdA, r23den);
                            b = Math.min(absgcdA, r23den);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR23 = String.valueOf(r23num / res);
                            denR23 = String.valueOf(r23den / res);
                        }
                        bundleA.putString("r23", numR23 + "/" + denR23);
                    }

                    //nueva medida para r24
                    if (r24 == Math.round(r24)){
                        String r24string = df.format(r24);
                        bundleA.putString("r24", r24string);
                    }else {
                        //factores positivos
                        if (r24num > 0 & r24den > 0) {
                            a = Math.max(r24num, r24den);
                            b = Math.min(r24num, r24den);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR24 = String.valueOf(r24num / res);
                            denR24 = String.valueOf(r24den / res);

                            //factores negativos
                        }else if(r24num < 0 & r24den < 0){
                            long absgcdA = Math.abs(r24num);
                            long absgcdB = Math.abs(r24den);
                            a = Math.max(absgcdA, absgcdB);
                            b = Math.min(absgcdA, absgcdB);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR24 = String.valueOf(r24num / -res);
                            denR24 = String.valueOf(r24den / -res);

                            //factores mezclados con negativo en denominador
                        }else if(r24num > 0 & r24den < 0){
                            long absgcdB = Math.abs(r24den);
                            a = Math.max(r24num, absgcdB);
                            b = Math.min(r24num, absgcdB);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR24 = String.valueOf(r24num / -res);
                            denR24 = String.valueOf(r24den / -res);

                            //factores mezclados con negativo en numerador
                        }else if(r24num < 0 & r24den > 0){
                            long absgcdA = Math.abs(r24num);
                            a = Math.max(absgcdA, r24den);
                            b = Math.min(absgcdA, r24den);
                            do{
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR24 = String.valueOf(r24num / res);
                            denR24 = String.valueOf(r24den / res);
                        }
                        // This is the last bundle entry. With all eight keys set, the bundle goes
                        // to navigate as the destination's arguments.
                        bundleA.putString("r24", numR24 + "/" + denR24);
                    }

                    //le pasamos el objeto bundle al siguiente fragment
                    navController.navigate(R.id.flecha_2x3x4Aresultado, bundleA);

                }catch (NumberFormatException e){
                    // Thrown by parseLong or parseFloat on an empty or malformed cell. Nothing has
                    // been navigated yet, so the user stays on this screen with the typed values
                    // still in place.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }catch(ArithmeticException e){
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Multiplies any number of longs exactly as a BigInteger, starting from 1. An empty argument
     * list gives 1 and any zero factor gives 0, so producto(2, 3, -1) is -6.
     */
    private static BigInteger producto(long... factores) {
        BigInteger p = BigInteger.ONE;
        for (long f : factores) {
            // Each factor is widened to BigInteger before multiplying, so the product grows as
            // needed and never wraps around as a long would.
            p = p.multiply(BigInteger.valueOf(f));
        }
        return p;
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // bitLength excludes the sign bit, so this test admits exactly the range of long, from
        // -2^63 to 2^63 - 1. Long.MIN_VALUE has a bitLength of 63 and passes.
        if (valor.bitLength() > 63) {
            // No message is set, because the click handler's catch shows its own Toast.
            throw new ArithmeticException();
        }
        // After the range check, longValue is exact, since it keeps the low 64 bits of a value
        // that already fits in them.
        return valor.longValue();
    }
}
