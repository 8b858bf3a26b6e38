/*
 * Multiplies a 1×4 row A by a 4×4 matrix B in exact fractions and hands the four result entries to
 * the next screen. onViewCreated points the twenty entry fields at the custom on-screen keyboard
 * view and installs the calculate handler. That handler reads each field as an integer, a "p/q"
 * fraction or a decimal, and stores it in the shared num_/den_ fields. It then rejects zero
 * denominators and builds each result entry as one BigInteger sum over a common denominator with
 * prod. reducir and aLong reduce each sum; each result becomes a whole number or "n/d" text in a
 * Bundle, and parse or size errors end in a toast.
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
 * Parse and formatting state lives in fields, not locals, because the anonymous listeners below
 * must assign it, which captured local variables do not allow. Values from one click stay until
 * the next click overwrites them.
 */
public class MatrizABProducto1x4x4Fragment extends Fragment {
    /**
     * Numerators of A's four entries. Every click reassigns them from the field text, and nothing
     * resets them between clicks.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0, num_a14 = 0;
    /**
     * Denominators of A. An integer entry gets 1, a decimal gets the multiplier its search found
     * (at least 2), and a slash entry gets the typed text after the slash. Only the slash form can
     * give zero, and the handler rejects that before any product is formed.
     */
    long den_a11 = 0, den_a12 = 0, den_a13 = 0, den_a14 = 0;
    /**
     * Numerators of B, named row then column, so num_b21 is row 2, column 1. Column j of B
     * combines with A's row to make result entry 1j.
     */
    long num_b11 = 0, num_b12 = 0, num_b13 = 0, num_b14 = 0, num_b21 = 0, num_b22 = 0, num_b23 = 0, num_b24 = 0;
    long num_b31 = 0, num_b32 = 0, num_b33 = 0, num_b34 = 0, num_b41 = 0, num_b42 = 0, num_b43 = 0, num_b44 = 0;
    /**
     * Denominators of B, named the same way as the numerators. Each one is a factor in the common
     * denominator of the result column it belongs to.
     */
    long den_b11 = 0, den_b12 = 0, den_b13 = 0, den_b14 = 0, den_b21 = 0, den_b22 = 0, den_b23 = 0, den_b24 = 0;
    long den_b31 = 0, den_b32 = 0, den_b33 = 0, den_b34 = 0, den_b41 = 0, den_b42 = 0, den_b43 = 0, den_b44 = 0;
    /**
     * One float counter shared by all twenty decimal searches. Each search resets it to 1 when it
     * finishes. Without that reset, the next decimal field would start from the previous
     * multiplier, and "0.5" after "0.5" would come out as 2/4 instead of 1/2.
     */
    float denFr = 1;
    /**
     * Working pair for the Euclid loops that format the fraction results, shared by all four
     * entries. Each branch sets both before its loop, so values left over from an earlier entry
     * never matter.
     */
    long a = 0, b = 0;
    /**
     * Ends each Euclid loop holding the last nonzero remainder, the gcd. The loop is a do-while,
     * so it always writes res in its first pass.
     */
    long res = 0;
    /**
     * Text parts of a non-whole result. One of the four sign branches fills them, and the
     * concatenation right after that branch reads them in the same click.
     */
    String numR11, numR12, numR13, numR14;
    String denR11, denR12, denR13, denR14;

    /**
     * Inflates the layout with attachToRoot false; the fragment's view is attached by the fragment
     * machinery once this returns. Lookups and wiring happen later, in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_abproducto1x4x4, container, false);
    }

    /**
     * Multiplies any number of long factors as BigInteger, starting from one, so eight factors
     * near the long limit cannot overflow. An empty argument list gives 1. Example: prod(2, -3, 4)
     * is -24.
     */
    private static BigInteger prod(long... factores) {
        BigInteger p = BigInteger.ONE;
        for (long f : factores) {
            p = p.multiply(BigInteger.valueOf(f));
        }
        return p;
    }

    /**
     * Returns {numerator, denominator} divided by their gcd. BigInteger.gcd is never negative, so
     * both signs are kept. Example: 2 over 6 gives {1, 3}, and 3 over -6 gives {1, -2}, leaving a
     * negative denominator for the formatting code to handle.
     */
    private static long[] reducir(BigInteger num, BigInteger den) {
        BigInteger g = num.gcd(den);
        // The gcd is zero only when both inputs are zero. Using one keeps the divisions from
        // throwing and returns {0, 0}.
        if (g.signum() == 0) {
            g = BigInteger.ONE;
        }
        // aLong runs after the division, so only the reduced value has to fit in a long. An
        // unreduced sum of 2^70 over 2^70 still succeeds and comes back as {1, 1}.
        return new long[]{aLong(num.divide(g)), aLong(den.divide(g))};
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // bitLength does not count the sign, so the limit of 63 covers the whole long range. -2^63
        // has bitLength 63 and passes; 2^63 has 64 and throws.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        // After the range check, longValue returns the value exactly, with no truncation.
        return valor.longValue();
    }

    /**
     * Runs once the layout is inflated. It connects every entry field to the keyboard view and
     * installs the click handler, which does all the computing.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Captured by the click handler and used only after all four results have been formatted
        // without an exception or early return.
        NavController navController = Navigation.findNavController(view);

        // Pressing this button starts parsing, validation, multiplication and navigation, all
        // inside the listener installed at the end of this method.
        Button bt_calcular = view.findViewById(R.id.bt_calcular);

        //Declaración de ids
        EditText et_a11 = view.findViewById(R.id.et_a11);
        // A's row fields are et_a11 to et_a14. B's fields follow row by row, from et_b11 to
        // et_b44.
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a13 = view.findViewById(R.id.et_a13);
        EditText et_a14 = view.findViewById(R.id.et_a14);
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
        // The keyboard view with id teclado. The touch listeners below hand it the input
        // connection of whichever field was touched last.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        //Deshabilitando teclado del SO
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Keeps the system soft keyboard from opening when the field gains focus, so typing goes
        // only through the keyboard view.
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Each touch builds a fresh InputConnection for this field with an empty
                // EditorInfo. Giving it to the keyboard view sends the keyboard's input to this
                // field until another field is touched.
                InputConnection inputConnection = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                // Returning false leaves the touch unconsumed, so the EditText still handles it
                // normally, taking focus and placing the cursor.
                return false;
            }
        });
        // The second A field gets the same three-step setup as the first, and every later field
        // repeats it with its own name.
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
        et_a14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a14.setShowSoftInputOnFocus(false);
        et_a14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_a14.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        // B's sixteen fields get identical wiring, and all of them share the one keyboard view.
        // Touching any of them moves the keyboard's connection to that field.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_b11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_b12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);
        et_b13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_b13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        et_b14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b14.setShowSoftInputOnFocus(false);
        et_b14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_b14.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_b21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_b22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        et_b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b23.setShowSoftInputOnFocus(false);
        et_b23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_b23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        et_b24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b24.setShowSoftInputOnFocus(false);
        et_b24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_b24.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);
        et_b31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_b31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        et_b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b32.setShowSoftInputOnFocus(false);
        et_b32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_b32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        et_b33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b33.setShowSoftInputOnFocus(false);
        et_b33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_b33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        et_b34.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b34.setShowSoftInputOnFocus(false);
        et_b34.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_b34.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        et_b41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b41.setShowSoftInputOnFocus(false);
        et_b41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_b41.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        et_b42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b42.setShowSoftInputOnFocus(false);
        et_b42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_b42.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        et_b43.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b43.setShowSoftInputOnFocus(false);
        et_b43.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_b43.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        // Last field wired. The order of these setups has no effect, because none of the listeners
        // runs until a touch or click arrives.
        et_b44.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b44.setShowSoftInputOnFocus(false);
        et_b44.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_b44.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        //Acción bt_calcular
        bt_calcular.setOnClickListener(new View.OnClickListener() {
            // Parses all twenty fields, checks denominators, computes and formats four results,
            // then navigates. Any failure shows a toast and leaves the user on this screen with
            // their input intact.
            @Override
            public void onClick(View view) {
                // The try covers the whole computation. A NumberFormatException from parsing and
                // an ArithmeticException from aLong both end in a toast rather than an uncaught
                // crash.
                try {
                    // Collects r11 to r14 as strings, one key at a time. The bundle leaves this
                    // screen only if all four are written.
                    Bundle bundle = new Bundle();
                    // Used only for values that passed the whole-number test. With pattern "#.#",
                    // 6.0 prints as "6" and -3.0 as "-3".
                    DecimalFormat decimalFormat = new DecimalFormat("#.#");
                    //Primero: Obtiene los elementos de A y B como String.
                    String a11 = et_a11.getText().toString();
                    String a12 = et_a12.getText().toString();
                    String a13 = et_a13.getText().toString();
                    String a14 = et_a14.getText().toString();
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


                    //Inicio, obtener los valores: num_xNN y den_xNN
                    if (a11.contains("/")) {
                        // Slash form: the text before the first slash becomes the numerator and
                        // the text after it the denominator. "-3/4" gives -3 and 4, while "3/"
                        // leaves an empty denominator that parseLong rejects.
                        String sec_a11 = a11.substring(0, a11.indexOf("/"));
                        // Only the first slash splits the text. "1/2/3" therefore yields
                        // denominator text "2/3", which parseLong refuses.
                        String sed_a11 = a11.substring(a11.indexOf("/") + 1);
                        num_a11 = Long.parseLong(sec_a11);
                        den_a11 = Long.parseLong(sed_a11);
                    } else if (a11.contains(".")) {
                        // Decimal form: the text is parsed as a float, and the multiplier that
                        // follows is the smallest one that makes the product whole. Example
                        // "0.25": denFr 2 gives 0.5, 3 gives 0.75 and 4 gives 1.0, so the entry
                        // becomes 1/4.
                        float fr_a11 = Float.parseFloat(a11);
                        // The search stops once the float counter can no longer grow.
                        while (denFr + 1 != denFr) {
                            // The increment comes before the test, so the first multiplier tried
                            // is 2, never 1. "2.0" becomes 4/2; its value is still exact.
                            denFr++;
                            // The test compares against Math.rint of the same product, so it
                            // holds only when the float product has no fractional part.
                            if (denFr * fr_a11 == Math.rint(denFr * fr_a11)) {
                                // Leaving here keeps denFr at the multiplier that worked, and the
                                // next two lines read it.
                                break;
                            }
                        }

                        // The float product is rounded to the nearest long to form the numerator.
                        // For "0.5", 0.5 × 2 is 1.0, so the numerator is 1.
                        num_a11 = Math.round((double) (fr_a11 * denFr));
                        // Math.round of a float returns an int, which widens to long. In this
                        // branch the denominator is always at least 2.
                        den_a11 = Math.round(denFr);
                        // This reset must follow every decimal search, or the next field's search
                        // starts from a larger multiplier.
                        denFr = 1;
                    } else {
                        // Integer form, for text with neither a slash nor a dot. parseLong rejects
                        // empty text, "1e3" and anything beyond the long range, and all of these
                        // end in the NumberFormatException toast.
                        num_a11 = Long.parseLong(a11);
                        // A denominator of 1 lets an integer go through the same fraction formula
                        // unchanged.
                        den_a11 = 1;
                    }
                    // The slash test comes before the dot test. "1.5/2" therefore takes the slash
                    // branch, where parseLong("1.5") throws.
                    if (a12.contains("/")) {
                        String sec_a12 = a12.substring(0, a12.indexOf("/"));
                        String sed_a12 = a12.substring(a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(sec_a12);
                        den_a12 = Long.parseLong(sed_a12);
                    } else if (a12.contains(".")) {
                        // Example "1.5": multiplier 2 gives 3.0, which is whole, so a12 becomes
                        // 3/2.
                        float fr_a12 = Float.parseFloat(a12);
                        while (denFr + 1 != denFr) {
                            denFr++;
                            if (denFr * fr_a12 == Math.rint(denFr * fr_a12)) {
                                break;
                            }
                        }

                        num_a12 = Math.round((double) (fr_a12 * denFr));
                        den_a12 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        // "0" gives 0/1. A zero numerator is accepted, because only denominators
                        // are checked.
                        num_a12 = Long.parseLong(a12);
                        den_a12 = 1;
                    }
                    if (a13.contains("/")) {
                        String sec_a13 = a13.substring(0, a13.indexOf("/"));
                        String sed_a13 = a13.substring(a13.indexOf("/") + 1);
                        num_a13 = Long.parseLong(sec_a13);
                        den_a13 = Long.parseLong(sed_a13);
                    } else if (a13.contains(".")) {
                        // Example "-0.5": multiplier 2 gives -1.0, which equals its rint, so the
                        // entry is -1/2 with the sign on the numerator.
                        float fr_a13 = Float.parseFloat(a13);
                        while (denFr + 1 != denFr) {
                            denFr++;
                            if (denFr * fr_a13 == Math.rint(denFr * fr_a13)) {
                                break;
                            }
                        }

                        num_a13 = Math.round((double) (fr_a13 * denFr));
                        den_a13 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a13 = Long.parseLong(a13);
                        den_a13 = 1;
                    }
                    // "5/0" parses without error here. Its zero denominator is caught only after
                    // all twenty fields are read.
                    if (a14.contains("/")) {
                        String sec_a14 = a14.substring(0, a14.indexOf("/"));
                        String sed_a14 = a14.substring(a14.indexOf("/") + 1);
                        num_a14 = Long.parseLong(sec_a14);
                        den_a14 = Long.parseLong(sed_a14);
                    } else if (a14.contains(".")) {
                        // "1.5e3" contains a dot, so Float.parseFloat reads it as 1500. Multiplier
                        // 2 is already whole, giving 3000/2.
                        float fr_a14 = Float.parseFloat(a14);
                        while (denFr + 1 != denFr) {
                            denFr++;
                            if (denFr * fr_a14 == Math.rint(denFr * fr_a14)) {
                                break;
                            }
                        }

                        num_a14 = Math.round((double) (fr_a14 * denFr));
                        den_a14 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a14 = Long.parseLong(a14);
                        den_a14 = 1;
                    }
                    // B's fields are parsed exactly like A's, each into its own pair of num_/den_
                    // fields.
                    if (b11.contains("/")) {
                        String sec_b11 = b11.substring(0, b11.indexOf("/"));
                        String sed_b11 = b11.substring(b11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(sec_b11);
                        den_b11 = Long.parseLong(sed_b11);
                    } else if (b11.contains(".")) {
                        // If no multiplier makes the product whole before the counter stops at
                        // 16777216 (2^24), the loop ends there. That value becomes the
                        // denominator, and the rounded product becomes the numerator.
                        float fr_b11 = Float.parseFloat(b11);
                        while (denFr + 1 != denFr) {
                            denFr++;
                            if (denFr * fr_b11 == Math.rint(denFr * fr_b11)) {
                                break;
                            }
                        }
                        num_b11 = Math.round((double) (fr_b11 * denFr));
                        den_b11 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b11 = Long.parseLong(b11);
                        den_b11 = 1;
                    }
                    if (b12.contains("/")) {
                        String sec_b12 = b12.substring(0, b12.indexOf("/"));
                        String sed_b12 = b12.substring(b12.indexOf("/") + 1);
                        num_b12 = Long.parseLong(sec_b12);
                        den_b12 = Long.parseLong(sed_b12);
                    } else if (b12.contains(".")) {
                        float fr_b12 = Float.parseFloat(b12);
                        while (denFr + 1 != denFr) {
                            denFr++;
                            if (denFr * fr_b12 == Math.rint(denFr * fr_b12)) {
                                break;
                            }
                        }
                        num_b12 = Math.round((double) (fr_b12 * denFr));
                        den_b12 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b12 = Long.parseLong(b12);
                        den_b12 = 1;
                    }
                    if (b13.contains("/")) {
                        String sec_b13 = b13.substring(0, b13.indexOf("/"));
                        String sed_b13 = b13.substring(b13.indexOf("/") + 1);
                        num_b13 = Long.parseLong(sec_b13);
                        den_b13 = Long.parseLong(sed_b13);
                    } else if (b13.contains(".")) {
                        float fr_b13 = Float.parseFloat(b13);
                        while (denFr + 1 != denFr) {
                            denFr++;
                            if (denFr * fr_b13 == Math.rint(denFr * fr_b13)) {
                                break;
                            }
                        }
                        num_b13 = Math.round((double) (fr_b13 * denFr));
                        den_b13 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b13 = Long.parseLong(b13);
                        den_b13 = 1;
                    }
                    if (b14.contains("/")) {
                        String sec_b14 = b14.substring(0, b14.indexOf("/"));
                        String sed_b14 = b14.substring(b14.indexOf("/") + 1);
                        num_b14 = Long.parseLong(sec_b14);
                        den_b14 = Long.parseLong(sed_b14);
                    } else if (b14.contains(".")) {
                        float fr_b14 = Float.parseFloat(b14);
                        while (denFr + 1 != denFr) {
                            denFr++;
                            if (denFr * fr_b14 == Math.rint(denFr * fr_b14)) {
                                break;
                            }
                        }
                        num_b14 = Math.round((double) (fr_b14 * denFr));
                        den_b14 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b14 = Long.parseLong(b14);
                        den_b14 = 1;
                    }
                    // Row 2 of B: b21 combines with a12 in r11, b22 in r12, b23 in r13 and b24 in
                    // r14.
                    if (b21.contains("/")) {
                        String sec_b21 = b21.substring(0, b21.indexOf("/"));
                        String sed_b21 = b21.substring(b21.indexOf("/") + 1);
                        num_b21 = Long.parseLong(sec_b21);
                        den_b21 = Long.parseLong(sed_b21);
                    } else if (b21.contains(".")) {
                        float fr_b21 = Float.parseFloat(b21);
                        while (denFr + 1 != denFr) {
                            denFr++;
                            if (denFr * fr_b21 == Math.rint(denFr * fr_b21)) {
                                break;
                            }
                        }
                        num_b21 = Math.round((double) (fr_b21 * denFr));
                        den_b21 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b21 = Long.parseLong(b21);
                        den_b21 = 1;
                    }
                    if (b22.contains("/")) {
                        String sec_b22 = b22.substring(0, b22.indexOf("/"));
                        String sed_b22 = b22.substring(b22.indexOf("/") + 1);
                        num_b22 = Long.parseLong(sec_b22);
                        den_b22 = Long.parseLong(sed_b22);
                    } else if (b22.contains(".")) {
                        float fr_b22 = Float.parseFloat(b22);
                        while (denFr + 1 != denFr) {
                            denFr++;
                            if (denFr * fr_b22 == Math.rint(denFr * fr_b22)) {
                                break;
                            }
                        }
                        num_b22 = Math.round((double) (fr_b22 * denFr));
                        den_b22 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b22 = Long.parseLong(b22);
                        den_b22 = 1;
                    }
                    if (b23.contains("/")) {
                        String sec_b23 = b23.substring(0, b23.indexOf("/"));
                        String sed_b23 = b23.substring(b23.indexOf("/") + 1);
                        num_b23 = Long.parseLong(sec_b23);
                        den_b23 = Long.parseLong(sed_b23);
                    } else if (b23.contains(".")) {
                        float fr_b23 = Float.parseFloat(b23);
                        while (denFr + 1 != denFr) {
                            denFr++;
                            if (denFr * fr_b23 == Math.rint(denFr * fr_b23)) {
                                break;
                            }
                        }
                        num_b23 = Math.round((double) (fr_b23 * denFr));
                        den_b23 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b23 = Long.parseLong(b23);
                        den_b23 = 1;
                    }
                    if (b24.contains("/")) {
                        String sec_b24 = b24.substring(0, b24.indexOf("/"));
                        String sed_b24 = b24.substring(b24.indexOf("/") + 1);
                        num_b24 = Long.parseLong(sec_b24);
                        den_b24 = Long.parseLong(sed_b24);
                    } else if (b24.contains(".")) {
                        float fr_b24 = Float.parseFloat(b24);
                        while (denFr + 1 != denFr) {
                            denFr++;
                            if (denFr * fr_b24 == Math.rint(denFr * fr_b24)) {
                                break;
                            }
                        }
                        num_b24 = Math.round((double) (fr_b24 * denFr));
                        den_b24 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b24 = Long.parseLong(b24);
                        den_b24 = 1;
                    }
                    // Row 3 of B combines with a13, one entry per result column.
                    if (b31.contains("/")) {
                        String sec_b31 = b31.substring(0, b31.indexOf("/"));
                        String sed_b31 = b31.substring(b31.indexOf("/") + 1);
                        num_b31 = Long.parseLong(sec_b31);
                        den_b31 = Long.parseLong(sed_b31);
                    } else if (b31.contains(".")) {
                        float fr_b31 = Float.parseFloat(b31);
                        while (denFr + 1 != denFr) {
                            denFr++;
                            if (denFr * fr_b31 == Math.rint(denFr * fr_b31)) {
                                break;
                            }
                        }
                        num_b31 = Math.round((double) (fr_b31 * denFr));
                        den_b31 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b31 = Long.parseLong(b31);
                        den_b31 = 1;
                    }
                    if (b32.contains("/")) {
                        String sec_b32 = b32.substring(0, b32.indexOf("/"));
                        String sed_b32 = b32.substring(b32.indexOf("/") + 1);
                        num_b32 = Long.parseLong(sec_b32);
                        den_b32 = Long.parseLong(sed_b32);
                    } else if (b32.contains(".")) {
                        float fr_b32 = Float.parseFloat(b32);
                        while (denFr + 1 != denFr) {
                            denFr++;
                            if (denFr * fr_b32 == Math.rint(denFr * fr_b32)) {
                                break;
                            }
                        }
                        num_b32 = Math.round((double) (fr_b32 * denFr));
                        den_b32 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b32 = Long.parseLong(b32);
                        den_b32 = 1;
                    }
                    if (b33.contains("/")) {
                        String sec_b33 = b33.substring(0, b33.indexOf("/"));
                        String sed_b33 = b33.substring(b33.indexOf("/") + 1);
                        num_b33 = Long.parseLong(sec_b33);
                        den_b33 = Long.parseLong(sed_b33);
                    } else if (b33.contains(".")) {
                        float fr_b33 = Float.parseFloat(b33);
                        while (denFr + 1 != denFr) {
                            denFr++;
                            if (denFr * fr_b33 == Math.rint(denFr * fr_b33)) {
                                break;
                            }
                        }
                        num_b33 = Math.round((double) (fr_b33 * denFr));
                        den_b33 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b33 = Long.parseLong(b33);
                        den_b33 = 1;
                    }
                    if (b34.contains("/")) {
                        String sec_b34 = b34.substring(0, b34.indexOf("/"));
                        String sed_b34 = b34.substring(b34.indexOf("/") + 1);
                        num_b34 = Long.parseLong(sec_b34);
                        den_b34 = Long.parseLong(sed_b34);
                    } else if (b34.contains(".")) {
                        float fr_b34 = Float.parseFloat(b34);
                        while (denFr + 1 != denFr) {
                            denFr++;
                            if (denFr * fr_b34 == Math.rint(denFr * fr_b34)) {
                                break;
                            }
                        }
                        num_b34 = Math.round((double) (fr_b34 * denFr));
                        den_b34 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b34 = Long.parseLong(b34);
                        den_b34 = 1;
                    }
                    // Row 4 of B combines with a14, one entry per result column.
                    if (b41.contains("/")) {
                        String sec_b41 = b41.substring(0, b41.indexOf("/"));
                        String sed_b41 = b41.substring(b41.indexOf("/") + 1);
                        num_b41 = Long.parseLong(sec_b41);
                        den_b41 = Long.parseLong(sed_b41);
                    } else if (b41.contains(".")) {
                        float fr_b41 = Float.parseFloat(b41);
                        while (denFr + 1 != denFr) {
                            denFr++;
                            if (denFr * fr_b41 == Math.rint(denFr * fr_b41)) {
                                break;
                            }
                        }
                        num_b41 = Math.round((double) (fr_b41 * denFr));
                        den_b41 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b41 = Long.parseLong(b41);
                        den_b41 = 1;
                    }
                    if (b42.contains("/")) {
                        String sec_b42 = b42.substring(0, b42.indexOf("/"));
                        String sed_b42 = b42.substring(b42.indexOf("/") + 1);
                        num_b42 = Long.parseLong(sec_b42);
                        den_b42 = Long.parseLong(sed_b42);
                    } else if (b42.contains(".")) {
                        float fr_b42 = Float.parseFloat(b42);
                        while (denFr + 1 != denFr) {
                            denFr++;
                            if (denFr * fr_b42 == Math.rint(denFr * fr_b42)) {
                                break;
                            }
                        }
                        num_b42 = Math.round((double) (fr_b42 * denFr));
                        den_b42 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b42 = Long.parseLong(b42);
                        den_b42 = 1;
                    }
                    if (b43.contains("/")) {
                        String sec_b43 = b43.substring(0, b43.indexOf("/"));
                        String sed_b43 = b43.substring(b43.indexOf("/") + 1);
                        num_b43 = Long.parseLong(sec_b43);
                        den_b43 = Long.parseLong(sed_b43);
                    } else if (b43.contains(".")) {
                        float fr_b43 = Float.parseFloat(b43);
                        while (denFr + 1 != denFr) {
                            denFr++;
                            if (denFr * fr_b43 == Math.rint(denFr * fr_b43)) {
                                break;
                            }
                        }
                        num_b43 = Math.round((double) (fr_b43 * denFr));
                        den_b43 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b43 = Long.parseLong(b43);
                        den_b43 = 1;
                    }
                    // Last field parsed. From here on, every num_/den_ field holds values from
                    // this click, which the check and the products below depend on.
                    if (b44.contains("/")) {
                        String sec_b44 = b44.substring(0, b44.indexOf("/"));
                        String sed_b44 = b44.substring(b44.indexOf("/") + 1);
                        num_b44 = Long.parseLong(sec_b44);
                        den_b44 = Long.parseLong(sed_b44);
                    } else if (b44.contains(".")) {
                        float fr_b44 = Float.parseFloat(b44);
                        while (denFr + 1 != denFr) {
                            denFr++;
                            if (denFr * fr_b44 == Math.rint(denFr * fr_b44)) {
                                break;
                            }
                        }
                        num_b44 = Math.round((double) (fr_b44 * denFr));
                        den_b44 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b44 = Long.parseLong(b44);
                        den_b44 = 1;
                    }

                    // Only slash input can produce a zero denominator, since integers get 1 and
                    // decimals get at least 2. Checking here, before any product, means every
                    // common denominator below is a product of nonzero factors and so is nonzero
                    // itself.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a14 == 0
                            || den_b11 == 0 || den_b12 == 0 || den_b13 == 0 || den_b14 == 0
                            || den_b21 == 0 || den_b22 == 0 || den_b23 == 0 || den_b24 == 0
                            || den_b31 == 0 || den_b32 == 0 || den_b33 == 0 || den_b34 == 0
                            || den_b41 == 0 || den_b42 == 0 || den_b43 == 0 || den_b44 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Returning leaves onClick without navigating. The partly built bundle is
                        // dropped and the screen stays as it was.
                        return;
                    }
                    //Fin, obtener los valores: num_xNN y den_xNN

                    //Inicio: r11, r12, r13, r14 -> primera fila
                    //r11:
                    BigInteger sumR11 = prod(num_a11, num_b11, den_a12, den_b21, den_a13, den_b31, den_a14, den_b41)
                            .add(prod(num_a12, num_b21, den_a11, den_b11, den_a13, den_b31, den_a14, den_b41))
                            .add(prod(num_a13, num_b31, den_a11, den_b11, den_a12, den_b21, den_a14, den_b41))
                            .add(prod(num_a14, num_b41, den_a11, den_b11, den_a12, den_b21, den_a13, den_b31));
                    // This is the product of all eight denominators used in column 1. It is the
                    // common denominator for the sum, which is reduced exactly before tr11 and
                    // br11 are taken. The other three columns follow the same
                    // pattern, each with its own column of B.
                    long[] frR11 = reducir(sumR11, prod(den_a11, den_b11, den_a12, den_b21, den_a13, den_b31, den_a14, den_b41));
                    // The reduced numerator of r11; br11 is its nonzero denominator. Example: a =
                    // [1/2, 1/3, 0, 0] with column 1 of B = [2, 3, 0, 0] gives terms 6, 6, 0 and
                    // 0, a sum of 12 over 6, and {2, 1} after reduction.
                    long tr11 = frR11[0];
                    // br11 keeps the sign of the input denominators. a11 = "1/-2" with b11 = 1 and
                    // every other entry 0 gives the sum 1 over -2, so br11 is -2.
                    long br11 = frR11[1];
                    //r12:
                    BigInteger sumR12 = prod(num_a11, num_b12, den_a12, den_b22, den_a13, den_b32, den_a14, den_b42)
                            .add(prod(num_a12, num_b22, den_a11, den_b12, den_a13, den_b32, den_a14, den_b42))
                            .add(prod(num_a13, num_b32, den_a11, den_b12, den_a12, den_b22, den_a14, den_b42))
                            .add(prod(num_a14, num_b42, den_a11, den_b12, den_a12, den_b22, den_a13, den_b32));
                    // Column 2 of B (b12, b22, b32, b42) combines with the same A entries; only
                    // B's indices differ from r11.
                    long[] frR12 = reducir(sumR12, prod(den_a11, den_b12, den_a12, den_b22, den_a13, den_b32, den_a14, den_b42));
                    long tr12 = frR12[0];
                    long br12 = frR12[1];
                    //r13:
                    BigInteger sumR13 = prod(num_a11, num_b13, den_a12, den_b23, den_a13, den_b33, den_a14, den_b43)
                            .add(prod(num_a12, num_b23, den_a11, den_b13, den_a13, den_b33, den_a14, den_b43))
                            .add(prod(num_a13, num_b33, den_a11, den_b13, den_a12, den_b23, den_a14, den_b43))
                            .add(prod(num_a14, num_b43, den_a11, den_b13, den_a12, den_b23, den_a13, den_b33));
                    // Column 3 of B (b13, b23, b33, b43); a sum too large after reduction throws
                    // ArithmeticException from aLong here.
                    long[] frR13 = reducir(sumR13, prod(den_a11, den_b13, den_a12, den_b23, den_a13, den_b33, den_a14, den_b43));
                    long tr13 = frR13[0];
                    long br13 = frR13[1];
                    //r14:
                    BigInteger sumR14 = prod(num_a11, num_b14, den_a12, den_b24, den_a13, den_b34, den_a14, den_b44)
                            .add(prod(num_a12, num_b24, den_a11, den_b14, den_a13, den_b34, den_a14, den_b44))
                            .add(prod(num_a13, num_b34, den_a11, den_b14, den_a12, den_b24, den_a14, den_b44))
                            .add(prod(num_a14, num_b44, den_a11, den_b14, den_a12, den_b24, den_a13, den_b34));
                    // Column 4 of B (b14, b24, b34, b44), the last result entry of the row.
                    long[] frR14 = reducir(sumR14, prod(den_a11, den_b14, den_a12, den_b24, den_a13, den_b34, den_a14, den_b44));
                    long tr14 = frR14[0];
                    long br14 = frR14[1];
                    //Fin: r11, r12, r13, r14 -> primera fila

                    double r11 = (double) tr11 / br11;
                    // The double quotients only decide whether a result is whole and give the
                    // printed value in that case. A fraction result is printed from the exact
                    // tr/br longs instead.
                    double r12 = (double) tr12 / br12;
                    double r13 = (double) tr13 / br13;
                    double r14 = (double) tr14 / br14;

                    // With tr11/br11 reduced, a denominator of 1 or -1 yields a whole quotient
                    // that prints through decimalFormat. For example, 2/1 prints "2", 3/-1 prints
                    // "-3" and 0/1 prints "0".
                    if (r11 == Math.round(r11)) {
                        bundle.putString("r11", decimalFormat.format(r11));
                    } else {
                        // This branch runs only for a non-whole value. That means tr11 is nonzero
                        // and br11 was nonzero already, so exactly one of the four sign branches
                        // below applies.
                        if (tr11 > 0 && br11 > 0) {
                            // Both positive: Euclid on the larger and smaller values. For 3/4:
                            // a=4, b=3 gives res=3, b=1, a=3; then res=1, b=0, so the output is
                            // "3/4".
                            a = Math.max(tr11, br11);
                            b = Math.min(tr11, br11);
                            // On entry b is the smaller of two nonzero magnitudes, so the first a
                            // % b never divides by zero.
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(tr11 / res);
                            denR11 = String.valueOf(br11 / res);
                        } else if (tr11 < 0 && br11 < 0) {
                            // Both negative: the gcd is taken on the magnitudes. Dividing both
                            // parts by -res makes them positive, so -3/-4 becomes "3/4".
                            long absTr11 = Math.abs(tr11);
                            long absBr11 = Math.abs(br11);
                            a = Math.max(absTr11, absBr11);
                            b = Math.min(absTr11, absBr11);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(tr11 / -res);
                            denR11 = String.valueOf(br11 / -res);
                        } else if (tr11 > 0 && br11 < 0) {
                            // Positive over negative: dividing both parts by -res moves the minus
                            // sign to the numerator, so 3/-4 becomes "-3/4".
                            long absBr11 = Math.abs(br11);
                            a = Math.max(tr11, absBr11);
                            b = Math.min(tr11, absBr11);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(tr11 / -res);
                            denR11 = String.valueOf(br11 / -res);
                        } else if (tr11 < 0 && br11 > 0) {
                            // Negative over positive: dividing by res keeps the signs as they are,
                            // giving "-3/4". Across all four branches the printed denominator ends
                            // up positive.
                            long absTr11 = Math.abs(tr11);
                            a = Math.max(absTr11, br11);
                            b = Math.min(absTr11, br11);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(tr11 / res);
                            denR11 = String.valueOf(br11 / res);
                        }
                        // numR11 and denR11 were set by whichever sign branch ran just above in
                        // this same click.
                        bundle.putString("r11", numR11 + "/" + denR11);
                    }
                    // Same procedure for r12. The shared a, b and res fields carry values from
                    // r11, but each branch sets a and b again before looping.
                    if (r12 == Math.round(r12)) {
                        bundle.putString("r12", decimalFormat.format(r12));
                    } else {
                        if (tr12 > 0 && br12 > 0) {
                            // Example 7/2: a=7, b=2 gives res=2, b=1, a=2; then res=1, b=0, so the
                            // output is "7/2".
                            a = Math.max(tr12, br12);
                            b = Math.min(tr12, br12);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(tr12 / res);
                            denR12 = String.valueOf(br12 / res);
                        } else if (tr12 < 0 && br12 < 0) {
                            // Math.abs turns both negative parts into magnitudes, so the
                            // remainders in the loop stay non-negative.
                            long absTr12 = Math.abs(tr12);
                            long absBr12 = Math.abs(br12);
                            a = Math.max(absTr12, absBr12);
                            b = Math.min(absTr12, absBr12);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(tr12 / -res);
                            denR12 = String.valueOf(br12 / -res);
                        } else if (tr12 > 0 && br12 < 0) {
                            long absBr12 = Math.abs(br12);
                            a = Math.max(tr12, absBr12);
                            b = Math.min(tr12, absBr12);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(tr12 / -res);
                            denR12 = String.valueOf(br12 / -res);
                        } else if (tr12 < 0 && br12 > 0) {
                            long absTr12 = Math.abs(tr12);
                            a = Math.max(absTr12, br12);
                            b = Math.min(absTr12, br12);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(tr12 / res);
                            denR12 = String.valueOf(br12 / res);
                        }
                        bundle.putString("r12", numR12 + "/" + denR12);
                    }
                    // The third entry uses the same whole-or-fraction choice and the same four
                    // sign branches.
                    if (r13 == Math.round(r13)) {
                        bundle.putString("r13", decimalFormat.format(r13));
                    } else {
                        if (tr13 > 0 && br13 > 0) {
                            a = Math.max(tr13, br13);
                            b = Math.min(tr13, br13);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR13 = String.valueOf(tr13 / res);
                            denR13 = String.valueOf(br13 / res);
                        } else if (tr13 < 0 && br13 < 0) {
                            long absTr13 = Math.abs(tr13);
                            long absBr13 = Math.abs(br13);
                            a = Math.max(absTr13, absBr13);
                            b = Math.min(absTr13, absBr13);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR13 = String.valueOf(tr13 / -res);
                            denR13 = String.valueOf(br13 / -res);
                        } else if (tr13 > 0 && br13 < 0) {
                            long absBr13 = Math.abs(br13);
                            a = Math.max(tr13, absBr13);
                            b = Math.min(tr13, absBr13);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR13 = String.valueOf(tr13 / -res);
                            denR13 = String.valueOf(br13 / -res);
                        } else if (tr13 < 0 && br13 > 0) {
                            long absTr13 = Math.abs(tr13);
                            a = Math.max(absTr13, br13);
                            b = Math.min(absTr13, br13);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR13 = String.valueOf(tr13 / res);
                            denR13 = String.valueOf(br13 / res);
                        }
                        bundle.putString("r13", numR13 + "/" + denR13);
                    }
                    // The fourth and last entry. Once it is written, the bundle holds all four
                    // keys.
                    if (r14 == Math.round(r14)) {
                        bundle.putString("r14", decimalFormat.format(r14));
                    } else {
                        if (tr14 > 0 && br14 > 0) {
                            a = Math.max(tr14, br14);
                            b = Math.min(tr14, br14);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR14 = String.valueOf(tr14 / res);
                            denR14 = String.valueOf(br14 / res);
                        } else if (tr14 < 0 && br14 < 0) {
                            long absTr14 = Math.abs(tr14);
                            long absBr14 = Math.abs(br14);
                            a = Math.max(absTr14, absBr14);
                            b = Math.min(absTr14, absBr14);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR14 = String.valueOf(tr14 / -res);
                            denR14 = String.valueOf(br14 / -res);
                        } else if (tr14 > 0 && br14 < 0) {
                            long absBr14 = Math.abs(br14);
                            a = Math.max(tr14, absBr14);
                            b = Math.min(tr14, absBr14);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR14 = String.valueOf(tr14 / -res);
                            denR14 = String.valueOf(br14 / -res);
                        } else if (tr14 < 0 && br14 > 0) {
                            long absTr14 = Math.abs(tr14);
                            a = Math.max(absTr14, br14);
                            b = Math.min(absTr14, br14);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR14 = String.valueOf(tr14 / res);
                            denR14 = String.valueOf(br14 / res);
                        }
                        // After this put, r11 to r14 are all present, each as a whole number or as
                        // "n/d" with a positive denominator.
                        bundle.putString("r14", numR14 + "/" + denR14);
                    }
                    // Follows the navigation action with the bundle as the destination's
                    // arguments. This line is reached only when no exception or early return
                    // happened above.
                    navController.navigate(R.id.flecha_1x4x4Aresultado, bundle);
                } catch (NumberFormatException e) {
                    // Empty fields, spaces, malformed slash parts and out-of-range numbers all end
                    // here. Fields parsed before the failing one keep this click's values, but
                    // every click parses all twenty again before using any of them.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();//Al no cumplir lo pedido se muestra un aviso.
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
