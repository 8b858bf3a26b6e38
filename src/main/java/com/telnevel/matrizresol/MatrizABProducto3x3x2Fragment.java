/*
 * Multiplies a 3×3 matrix A by a 3×2 matrix B whose entries the user types as integers, fractions
 * such as 3/4, or decimals, and hands the 3×2 result to the next screen. Each of the 15 input
 * fields suppresses the system keyboard and, when touched, passes its InputConnection to the
 * on-screen MyKeyboard. Pressing the calculate button parses every field into a
 * numerator/denominator pair held in instance fields, stops on any zero denominator, and builds
 * each result entry as an exact BigInteger fraction reduced by its gcd before narrowing it to
 * long. Each entry goes into a Bundle as a whole number or as a "num/den" string with the sign on
 * the numerator, and the Bundle travels with the navigation action. Malformed input and results
 * too large for a long end in a Toast instead of navigation.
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
 * Holds the parsed operands and the scratch values that the parsing and formatting steps of the
 * click handler share. Every numeric field is written on a click before it is read, so values left
 * from an earlier click never reach a new result.
 */
public class MatrizABProducto3x3x2Fragment extends Fragment {

    /**
     * Numerators of A's nine entries, filled from the matching et_aXY field, where X is the row
     * and Y the column.
     */
    long num_a11=0, num_a12=0, num_a13=0, num_a21=0, num_a22=0, num_a23=0, num_a31=0, num_a32=0, num_a33=0;
    /**
     * Denominators paired with num_aXY. A plain integer gives 1, a decimal always gives 2 or more,
     * and an "n/d" input gives d exactly as typed, which may be zero or negative; zero is caught
     * before any multiplication.
     */
    long den_a11=0, den_a12=0, den_a13=0, den_a21=0, den_a22=0, den_a23=0, den_a31=0, den_a32=0, den_a33=0;
    /**
     * Numerators of B's six entries, three rows by two columns, parsed the same way as A's.
     */
    long num_b11=0,num_b12=0, num_b21=0, num_b22=0, num_b31=0, num_b32=0;
    /**
     * Denominators paired with num_bXY, under the same rules as den_aXY.
     */
    long den_b11=0,den_b12=0, den_b21=0, den_b22=0, den_b31=0, den_b32=0;
    /**
     * Display strings for the numerator and denominator of each result entry. They are set only
     * when that entry is not a whole number, and are then joined as "num/den".
     */
    String numR11, denR11, numR12, denR12, numR21, denR21, numR22, denR22;
    String numR31, denR31, numR32, denR32;
    /**
     * Trial denominator for converting a decimal. It starts at 1, is raised by the search loop,
     * and is put back to 1 after each conversion, so the next decimal field starts its search
     * afresh.
     */
    float denFr = 1;
    //Variables para calcular maximo comun divisor.
    long a=0, b=0, res=0;


    /**
     * Inflates the layout without attaching it (attachToRoot is false), because the fragment
     * framework adds the returned view to the container itself.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_abproducto3x3x2, container, false);
    }

    /**
     * Multiplies any number of longs exactly as a BigInteger, starting from 1, so a call with no
     * arguments returns 1. The handler builds six-factor terms, which can pass the long range even
     * when every factor fits; for example, six factors of 10^4 give 10^24.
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
        // bitLength does not count the sign bit, so every value from -2^63 to 2^63-1 has at most
        // 63 bits and passes. 2^63 has bitLength 64 and is rejected, and the click handler turns
        // that exception into the "too large" Toast.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        // Once the bit-length check has passed, longValue returns the exact value with no
        // truncation.
        return valor.longValue();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up once from this fragment's view. The click listener captures it and uses it
        // only after every result entry has been produced.
        NavController navController = Navigation.findNavController(view);
        //Instanciar objetos de la interfaz.
        Button btCalcular = view.findViewById(R.id.bt_calcular);
        // Each field is named by matrix and position: et_aXY holds row X, column Y of A, and
        // et_bXY holds the same position of B.
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a13 = view.findViewById(R.id.et_a13);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);
        EditText et_a23 = view.findViewById(R.id.et_a23);
        EditText et_a31 = view.findViewById(R.id.et_a31);
        EditText et_a32 = view.findViewById(R.id.et_a32);
        EditText et_a33 = view.findViewById(R.id.et_a33);
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b22 = view.findViewById(R.id.et_b22);
        EditText et_b31 = view.findViewById(R.id.et_b31);
        EditText et_b32 = view.findViewById(R.id.et_b32);
        // On-screen key view. Its keys write into whichever field last handed it an
        // InputConnection.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);
        //Deshabilitar el teclado por defecto en los campos de entrada de datos
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // With this flag the system soft keyboard does not appear when the field gains focus,
        // which leaves MyKeyboard as the touch input for it.
        et_a11.setShowSoftInputOnFocus(false);
        //Configurar OnTouchListener, para cuando se enfoca el campo de entrada.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A new InputConnection is created for this field on every touch and given to the
                // keyboard, so any keys pressed afterwards edit the field touched last.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the touch unconsumed, so the EditText still handles it
                // normally, for example by taking focus and placing the cursor.
                return false;
            }
        });
        // Same wiring as et_a11: no system keyboard on focus, and a touch points MyKeyboard at
        // this field.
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
        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        et_a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a33.setShowSoftInputOnFocus(false);
        et_a33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        // B's six fields get the same keyboard wiring as A's nine.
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

        // All the calculation happens on click: read the 15 texts, parse them, check the
        // denominators, multiply exactly, format, and navigate. An early exit, whether a zero
        // denominator or a caught exception, leaves the current screen as it is.
        btCalcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NumberFormatException covers empty or malformed fields. ArithmeticException
                // comes from aLong when a reduced result does not fit in a long.
                try {


                    // Collects one string per result entry under the keys r11 to r32. It reaches
                    // the next screen only if all six entries were stored.
                    Bundle args = new Bundle();
                    // Used only for whole-number results. With the pattern #.#, a value such as
                    // 7.0 prints as 7, with no decimal part.
                    DecimalFormat f = new DecimalFormat("#.#");
                    //Recoger valor ingresado en los EditText
                    String text_a11 = et_a11.getText().toString();
                    // The raw texts are read in one pass before any parsing, so a later parse
                    // failure leaves the fields on screen untouched.
                    String text_a12 = et_a12.getText().toString();
                    String text_a13 = et_a13.getText().toString();
                    String text_a21 = et_a21.getText().toString();
                    String text_a22 = et_a22.getText().toString();
                    String text_a23 = et_a23.getText().toString();
                    String text_a31 = et_a31.getText().toString();
                    String text_a32 = et_a32.getText().toString();
                    String text_a33 = et_a33.getText().toString();
                    String text_b11 = et_b11.getText().toString();
                    String text_b12 = et_b12.getText().toString();
                    String text_b21 = et_b21.getText().toString();
                    String text_b22 = et_b22.getText().toString();
                    String text_b31 = et_b31.getText().toString();
                    String text_b32 = et_b32.getText().toString();
                    //Hallar numerador y denominador del menero a11, etc.
                    if (text_a11.contains("/")) {
                        // Fraction input "n/d": the text before the first slash is the numerator
                        // and everything after it is the denominator. A second slash ("1/2/3") or
                        // a decimal part ("1.5/2") leaves text that parseLong rejects, which ends
                        // in the "enter all values" Toast.
                        String checkNum_a11 = text_a11.substring(0, text_a11.indexOf("/"));
                        String checkDen_a11 = text_a11.substring(text_a11.indexOf("/") + 1);
                        // A minus sign is accepted on either part, so "-1/2" and "1/-2" both
                        // parse. Their signs are moved onto the numerator only when a non-integer
                        // result is formatted.
                        num_a11 = Long.parseLong(checkNum_a11);
                        // A typed denominator of 0 is kept here and rejected later by the
                        // zero-denominator check, which runs before any arithmetic.
                        den_a11 = Long.parseLong(checkDen_a11);
                    } else {
                        // Decimal input: finds the smallest trial denominator, counting up from 2,
                        // that makes the float value whole. For example, "0.25" tries 2 (0.5) and
                        // 3 (0.75), stops at 4 (1.0), and gives 1/4.
                        if (text_a11.contains(".")) {
                            // parseFloat also accepts forms such as ".5" or "-1.5". Text that is
                            // only "." throws NumberFormatException here, before the loop, so
                            // denFr is left unchanged.
                            float checkDec_a11 = Float.parseFloat(text_a11);
                            // The do-while raises denFr before its first test, so the smallest
                            // denominator it produces is 2. For example, "3.0" becomes 6/2, and
                            // the common factor cancels later in the result's gcd reduction.
                            do {
                                denFr += 1;
                            } while ((denFr * checkDec_a11) != Math.rint(denFr * checkDec_a11) && denFr + 1 != denFr);
                            // The loop also ends once denFr is large enough that adding 1 no
                            // longer changes the float (2^24). So a value with no small
                            // denominator ends with denFr at that limit. The product is computed
                            // in float and widened to double before rounding to the long
                            // numerator.
                            num_a11 = Math.round((double) (checkDec_a11 * denFr));
                            // Math.round on a float returns an int, which is widened into the long
                            // field.
                            den_a11 = Math.round(denFr);
                            // Reset so the next decimal field's search starts from 1 again.
                            // Without the reset, that conversion would begin above this field's
                            // denominator and could miss a smaller one.
                            denFr = 1;
                        } else {
                            // Plain integer, with no slash and no point. An empty field also lands
                            // here, and parseLong("") throws, which the handler reports as a
                            // missing value.
                            num_a11 = Long.parseLong(text_a11);
                            den_a11 = 1;
                        }
                    }
                    // Parses et_a12 with the same three cases as a11: fraction, decimal, then
                    // integer. The remaining fields of A, and then those of B, follow the same
                    // pattern in order.
                    if (text_a12.contains("/")) {
                        String checkNum_a12 = text_a12.substring(0, text_a12.indexOf("/"));
                        String checkDen_a12 = text_a12.substring(text_a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(checkNum_a12);
                        den_a12 = Long.parseLong(checkDen_a12);
                    } else {
                        if (text_a12.contains(".")) {
                            float checkDec_a12 = Float.parseFloat(text_a12);
                            do {
                                denFr += 1;
                            } while ((denFr * checkDec_a12) != Math.rint(denFr * checkDec_a12) && denFr + 1 != denFr);
                            num_a12 = Math.round((double) (checkDec_a12 * denFr));
                            den_a12 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_a12 = Long.parseLong(text_a12);
                            den_a12 = 1;
                        }
                    }
                    if (text_a13.contains("/")) {
                        String checkNum_a13 = text_a13.substring(0, text_a13.indexOf("/"));
                        String checkDen_a13 = text_a13.substring(text_a13.indexOf("/") + 1);
                        num_a13 = Long.parseLong(checkNum_a13);
                        den_a13 = Long.parseLong(checkDen_a13);
                    } else {
                        if (text_a13.contains(".")) {
                            float checkDec_a13 = Float.parseFloat(text_a13);
                            do {
                                denFr += 1;
                            } while ((denFr * checkDec_a13) != Math.rint(denFr * checkDec_a13) && denFr + 1 != denFr);
                            num_a13 = Math.round((double) (checkDec_a13 * denFr));
                            den_a13 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_a13 = Long.parseLong(text_a13);
                            den_a13 = 1;
                        }
                    }
                    if (text_a21.contains("/")) {
                        String checkNum_a21 = text_a21.substring(0, text_a21.indexOf("/"));
                        String checkDen_a21 = text_a21.substring(text_a21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(checkNum_a21);
                        den_a21 = Long.parseLong(checkDen_a21);
                    } else {
                        if (text_a21.contains(".")) {
                            float checkDec_a21 = Float.parseFloat(text_a21);
                            do {
                                denFr += 1;
                            } while ((denFr * checkDec_a21) != Math.rint(denFr * checkDec_a21) && denFr + 1 != denFr);
                            num_a21 = Math.round((double) (checkDec_a21 * denFr));
                            den_a21 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_a21 = Long.parseLong(text_a21);
                            den_a21 = 1;
                        }
                    }
                    if (text_a22.contains("/")) {
                        String checkNum_a22 = text_a22.substring(0, text_a22.indexOf("/"));
                        String checkDen_a22 = text_a22.substring(text_a22.indexOf("/") + 1);
                        num_a22 = Long.parseLong(checkNum_a22);
                        den_a22 = Long.parseLong(checkDen_a22);
                    } else {
                        if (text_a22.contains(".")) {
                            float checkDec_a22 = Float.parseFloat(text_a22);
                            do {
                                denFr += 1;
                            } while ((denFr * checkDec_a22) != Math.rint(denFr * checkDec_a22) && denFr + 1 != denFr);
                            num_a22 = Math.round((double) (checkDec_a22 * denFr));
                            den_a22 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_a22 = Long.parseLong(text_a22);
                            den_a22 = 1;
                        }
                    }
                    if (text_a23.contains("/")) {
                        String checkNum_a23 = text_a23.substring(0, text_a23.indexOf("/"));
                        String checkDen_a23 = text_a23.substring(text_a23.indexOf("/") + 1);
                        num_a23 = Long.parseLong(checkNum_a23);
                        den_a23 = Long.parseLong(checkDen_a23);
                    } else {
                        if (text_a23.contains(".")) {
                            float checkDec_a23 = Float.parseFloat(text_a23);
                            do {
                                denFr += 1;
                            } while ((denFr * checkDec_a23) != Math.rint(denFr * checkDec_a23) && denFr + 1 != denFr);
                            num_a23 = Math.round((double) (checkDec_a23 * denFr));
                            den_a23 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_a23 = Long.parseLong(text_a23);
                            den_a23 = 1;
                        }
                    }
                    if (text_a31.contains("/")) {
                        String checkNum_a31 = text_a31.substring(0, text_a31.indexOf("/"));
                        String checkDen_a31 = text_a31.substring(text_a31.indexOf("/") + 1);
                        num_a31 = Long.parseLong(checkNum_a31);
                        den_a31 = Long.parseLong(checkDen_a31);
                    } else {
                        if (text_a31.contains(".")) {
                            float checkDec_a31 = Float.parseFloat(text_a31);
                            do {
                                denFr += 1;
                            } while ((denFr * checkDec_a31) != Math.rint(denFr * checkDec_a31) && denFr + 1 != denFr);
                            num_a31 = Math.round((double) (checkDec_a31 * denFr));
                            den_a31 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_a31 = Long.parseLong(text_a31);
                            den_a31 = 1;
                        }
                    }
                    if (text_a32.contains("/")) {
                        String checkNum_a32 = text_a32.substring(0, text_a32.indexOf("/"));
                        String checkDen_a32 = text_a32.substring(text_a32.indexOf("/") + 1);
                        num_a32 = Long.parseLong(checkNum_a32);
                        den_a32 = Long.parseLong(checkDen_a32);
                    } else {
                        if (text_a32.contains(".")) {
                            float checkDec_a32 = Float.parseFloat(text_a32);
                            do {
                                denFr += 1;
                            } while ((denFr * checkDec_a32) != Math.rint(denFr * checkDec_a32) && denFr + 1 != denFr);
                            num_a32 = Math.round((double) (checkDec_a32 * denFr));
                            den_a32 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_a32 = Long.parseLong(text_a32);
                            den_a32 = 1;
                        }
                    }
                    if (text_a33.contains("/")) {
                        String checkNum_a33 = text_a33.substring(0, text_a33.indexOf("/"));
                        String checkDen_a33 = text_a33.substring(text_a33.indexOf("/") + 1);
                        num_a33 = Long.parseLong(checkNum_a33);
                        den_a33 = Long.parseLong(checkDen_a33);
                    } else {
                        if (text_a33.contains(".")) {
                            float checkDec_a33 = Float.parseFloat(text_a33);
                            do {
                                denFr += 1;
                            } while ((denFr * checkDec_a33) != Math.rint(denFr * checkDec_a33) && denFr + 1 != denFr);
                            num_a33 = Math.round((double) (checkDec_a33 * denFr));
                            den_a33 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_a33 = Long.parseLong(text_a33);
                            den_a33 = 1;
                        }
                    }
                    // B's entries use the same parsing and store into num_bXY and den_bXY. Decimal
                    // fields here also rely on denFr having been reset to 1 by the last decimal
                    // conversion.
                    if (text_b11.contains("/")) {
                        String checkNum_b11 = text_b11.substring(0, text_b11.indexOf("/"));
                        String checkDen_b11 = text_b11.substring(text_b11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(checkNum_b11);
                        den_b11 = Long.parseLong(checkDen_b11);
                    } else {
                        if (text_b11.contains(".")) {
                            float checkDec_b11 = Float.parseFloat(text_b11);
                            do {
                                denFr += 1;
                            } while ((denFr * checkDec_b11) != Math.rint(denFr * checkDec_b11) && denFr + 1 != denFr);
                            num_b11 = Math.round((double) (checkDec_b11 * denFr));
                            den_b11 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_b11 = Long.parseLong(text_b11);
                            den_b11 = 1;
                        }
                    }
                    if (text_b12.contains("/")) {
                        String checkNum_b12 = text_b12.substring(0, text_b12.indexOf("/"));
                        String checkDen_b12 = text_b12.substring(text_b12.indexOf("/") + 1);
                        num_b12 = Long.parseLong(checkNum_b12);
                        den_b12 = Long.parseLong(checkDen_b12);
                    } else {
                        if (text_b12.contains(".")) {
                            float checkDec_b12 = Float.parseFloat(text_b12);
                            do {
                                denFr += 1;
                            } while ((denFr * checkDec_b12) != Math.rint(denFr * checkDec_b12) && denFr + 1 != denFr);
                            num_b12 = Math.round((double) (checkDec_b12 * denFr));
                            den_b12 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_b12 = Long.parseLong(text_b12);
                            den_b12 = 1;
                        }
                    }
                    if (text_b21.contains("/")) {
                        String checkNum_b21 = text_b21.substring(0, text_b21.indexOf("/"));
                        String checkDen_b21 = text_b21.substring(text_b21.indexOf("/") + 1);
                        num_b21 = Long.parseLong(checkNum_b21);
                        den_b21 = Long.parseLong(checkDen_b21);
                    } else {
                        if (text_b21.contains(".")) {
                            float checkDec_b21 = Float.parseFloat(text_b21);
                            do {
                                denFr += 1;
                            } while ((denFr * checkDec_b21) != Math.rint(denFr * checkDec_b21) && denFr + 1 != denFr);
                            num_b21 = Math.round((double) (checkDec_b21 * denFr));
                            den_b21 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_b21 = Long.parseLong(text_b21);
                            den_b21 = 1;
                        }
                    }
                    if (text_b22.contains("/")) {
                        String checkNum_b22 = text_b22.substring(0, text_b22.indexOf("/"));
                        String checkDen_b22 = text_b22.substring(text_b22.indexOf("/") + 1);
                        num_b22 = Long.parseLong(checkNum_b22);
                        den_b22 = Long.parseLong(checkDen_b22);
                    } else {
                        if (text_b22.contains(".")) {
                            float checkDec_b22 = Float.parseFloat(text_b22);
                            do {
                                denFr += 1;
                            } while ((denFr * checkDec_b22) != Math.rint(denFr * checkDec_b22) && denFr + 1 != denFr);
                            num_b22 = Math.round((double) (checkDec_b22 * denFr));
                            den_b22 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_b22 = Long.parseLong(text_b22);
                            den_b22 = 1;
                        }
                    }
                    if (text_b31.contains("/")) {
                        String checkNum_b31 = text_b31.substring(0, text_b31.indexOf("/"));
                        String checkDen_b31 = text_b31.substring(text_b31.indexOf("/") + 1);
                        num_b31 = Long.parseLong(checkNum_b31);
                        den_b31 = Long.parseLong(checkDen_b31);
                    } else {
                        if (text_b31.contains(".")) {
                            float checkDec_b31 = Float.parseFloat(text_b31);
                            do {
                                denFr += 1;
                            } while ((denFr * checkDec_b31) != Math.rint(denFr * checkDec_b31) && denFr + 1 != denFr);
                            num_b31 = Math.round((double) (checkDec_b31 * denFr));
                            den_b31 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_b31 = Long.parseLong(text_b31);
                            den_b31 = 1;
                        }
                    }
                    if (text_b32.contains("/")) {
                        String checkNum_b32 = text_b32.substring(0, text_b32.indexOf("/"));
                        String checkDen_b32 = text_b32.substring(text_b32.indexOf("/") + 1);
                        num_b32 = Long.parseLong(checkNum_b32);
                        den_b32 = Long.parseLong(checkDen_b32);
                    } else {
                        if (text_b32.contains(".")) {
                            float checkDec_b32 = Float.parseFloat(text_b32);
                            do {
                                denFr += 1;
                            } while ((denFr * checkDec_b32) != Math.rint(denFr * checkDec_b32) && denFr + 1 != denFr);
                            num_b32 = Math.round((double) (checkDec_b32 * denFr));
                            den_b32 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_b32 = Long.parseLong(text_b32);
                            den_b32 = 1;
                        }
                    }

                    // Checked after all parsing and before any multiplication, because one zero
                    // denominator would make the common denominator of every entry that uses it
                    // zero. Only the "n/d" form can produce a zero here; integers give 1 and
                    // decimals give 2 or more.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a21 == 0
                            || den_a22 == 0 || den_a23 == 0 || den_a31 == 0 || den_a32 == 0
                            || den_a33 == 0 || den_b11 == 0 || den_b12 == 0 || den_b21 == 0
                            || den_b22 == 0 || den_b31 == 0 || den_b32 == 0) {
                        // Stops with a message and no navigation. The fields keep the values
                        // parsed on this click, but the next click overwrites them before they are
                        // used.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //Realizar operaciones con los datos
                    BigInteger num_r11_big = producto(num_a11, num_b11, den_a12, den_b21, den_a13, den_b31)
                            .add(producto(num_a12, num_b21, den_a11, den_b11, den_a13, den_b31))
                            .add(producto(num_a13, num_b31, den_a11, den_b11, den_a12, den_b21));
                    // The common denominator is the product of all six denominators in the row and
                    // column. Both are computed exactly and divided by their common factor, so the
                    // long values stay small.
                    BigInteger den_r11_big = producto(den_a11, den_b11, den_a12, den_b21, den_a13, den_b31);
                    // BigInteger.gcd is never negative, so dividing by it keeps the signs of both
                    // the numerator and the denominator. max with 1 keeps the divisor at least 1,
                    // since gcd is zero only when both inputs are zero. For example, 7/6 has gcd 1
                    // and stays 7/6, while 12/18 has gcd 6 and becomes 2/3.
                    BigInteger mcd_r11 = num_r11_big.gcd(den_r11_big).max(BigInteger.ONE);
                    // Narrowing happens after reduction, so a large intermediate product still
                    // fits when its common factor cancels. A value that still passes the long
                    // range throws ArithmeticException, which the outer catch reports.
                    long num_r11 = aLong(num_r11_big.divide(mcd_r11));
                    // After this division the long numerator and denominator share no factor,
                    // which the later long gcd loops rely on.
                    long den_r11 = aLong(den_r11_big.divide(mcd_r11));

                    // Same cross-multiplication as r11, using column 2 of B (b12, b22, b32).
                    BigInteger num_r12_big = producto(num_a11, num_b12, den_a12, den_b22, den_a13, den_b32)
                            .add(producto(num_a12, num_b22, den_a11, den_b12, den_a13, den_b32))
                            .add(producto(num_a13, num_b32, den_a11, den_b12, den_a12, den_b22));
                    // Denominator of r12: the product of A's row-1 denominators and B's column-2
                    // denominators, six factors in all.
                    BigInteger den_r12_big = producto(den_a11, den_b12, den_a12, den_b22, den_a13, den_b32);
                    // Reduced exactly as r11 is, with the same sign-preserving gcd and the same
                    // floor of 1.
                    BigInteger mcd_r12 = num_r12_big.gcd(den_r12_big).max(BigInteger.ONE);
                    // Either narrowing can throw, and once one throws, none of the later entries
                    // are computed.
                    long num_r12 = aLong(num_r12_big.divide(mcd_r12));
                    long den_r12 = aLong(den_r12_big.divide(mcd_r12));

                    // Row 2 of A times column 1 of B. Each term multiplies one product a2k·bk1 by
                    // the denominators of the other two pairs, so all three terms share the
                    // denominator built next. Example: a21=1/2, b11=1/3, a22=1, b21=1, a23=0,
                    // b31=1 gives 1 + 2·3 + 0 = 7 over 2·3·1·1·1·1 = 6, that is 1/6 + 1 = 7/6.
                    BigInteger num_r21_big = producto(num_a21, num_b11, den_a22, den_b21, den_a23, den_b31)
                            .add(producto(num_a22, num_b21, den_a21, den_b11, den_a23, den_b31))
                            .add(producto(num_a23, num_b31, den_a21, den_b11, den_a22, den_b21));
                    // Common denominator of r21: the six denominators of the entries used in its
                    // three terms.
                    BigInteger den_r21_big = producto(den_a21, den_b11, den_a22, den_b21, den_a23, den_b31);
                    BigInteger mcd_r21 = num_r21_big.gcd(den_r21_big).max(BigInteger.ONE);
                    // Same reduction and narrowing as the other entries, so num_r21/den_r21 is in
                    // lowest terms with the signs unchanged.
                    long num_r21 = aLong(num_r21_big.divide(mcd_r21));
                    long den_r21 = aLong(den_r21_big.divide(mcd_r21));

                    // Row 2 of A with column 2 of B (b12, b22, b32).
                    BigInteger num_r22_big = producto(num_a21, num_b12, den_a22, den_b22, den_a23, den_b32)
                            .add(producto(num_a22, num_b22, den_a21, den_b12, den_a23, den_b32))
                            .add(producto(num_a23, num_b32, den_a21, den_b12, den_a22, den_b22));
                    BigInteger den_r22_big = producto(den_a21, den_b12, den_a22, den_b22, den_a23, den_b32);
                    BigInteger mcd_r22 = num_r22_big.gcd(den_r22_big).max(BigInteger.ONE);
                    long num_r22 = aLong(num_r22_big.divide(mcd_r22));
                    long den_r22 = aLong(den_r22_big.divide(mcd_r22));

                    // Row 3 of A with column 1 of B, using the same term layout as r21.
                    BigInteger num_r31_big = producto(num_a31, num_b11, den_a32, den_b21, den_a33, den_b31)
                            .add(producto(num_a32, num_b21, den_a31, den_b11, den_a33, den_b31))
                            .add(producto(num_a33, num_b31, den_a31, den_b11, den_a32, den_b21));
                    BigInteger den_r31_big = producto(den_a31, den_b11, den_a32, den_b21, den_a33, den_b31);
                    BigInteger mcd_r31 = num_r31_big.gcd(den_r31_big).max(BigInteger.ONE);
                    long num_r31 = aLong(num_r31_big.divide(mcd_r31));
                    long den_r31 = aLong(den_r31_big.divide(mcd_r31));

                    // Row 3 of A with column 2 of B, the last of the six entries.
                    BigInteger num_r32_big = producto(num_a31, num_b12, den_a32, den_b22, den_a33, den_b32)
                            .add(producto(num_a32, num_b22, den_a31, den_b12, den_a33, den_b32))
                            .add(producto(num_a33, num_b32, den_a31, den_b12, den_a32, den_b22));
                    BigInteger den_r32_big = producto(den_a31, den_b12, den_a32, den_b22, den_a33, den_b32);
                    BigInteger mcd_r32 = num_r32_big.gcd(den_r32_big).max(BigInteger.ONE);
                    long num_r32 = aLong(num_r32_big.divide(mcd_r32));
                    long den_r32 = aLong(den_r32_big.divide(mcd_r32));

                    // The double quotient is only used to decide whether the entry is a whole
                    // number. The text shown for a non-integer comes from the exact long numerator
                    // and denominator.
                    double result_r11 = (double) num_r11 / den_r11;
                    // Each quotient is compared below with its rounded value. A fraction whose
                    // denominator divides its numerator, such as 12/-4, reduces to 3/-1, and its
                    // quotient -3.0 takes the whole-number path.
                    double result_r12 = (double) num_r12 / den_r12;
                    double result_r21 = (double) num_r21 / den_r21;
                    double result_r22 = (double) num_r22 / den_r22;
                    double result_r31 = (double) num_r31 / den_r31;
                    double result_r32 = (double) num_r32 / den_r32;

                    //Chequear para pasar datos en el args:
                    if (result_r11 == Math.round(result_r11)) {
                        // Whole-number result, formatted from the double. For example, 6/2 reduces
                        // to 3/1, giving 3.0, which prints as 3.
                        args.putString("r11", f.format(result_r11));
                    } else {
                        // Non-integer result: four sign cases normalise the fraction. The
                        // numerator cannot be zero here, because 0 over any denominator gives a
                        // whole quotient, and the denominator is non-zero, so exactly one case
                        // applies and numR11 and denR11 are always set before they are joined.
                        if (num_r11 > 0 && den_r11 > 0) {
                            // Euclid's algorithm on positive values: a holds the larger value and
                            // b the smaller.
                            a = Math.max(num_r11, den_r11);
                            b = Math.min(num_r11, den_r11);
                            // Each pass saves the divisor in res and replaces b with the
                            // remainder; when the remainder reaches 0, res is the gcd. For
                            // example, 6 and 4 give res 4 with b 2, then res 2 with b 0, so the
                            // gcd is 2. Since the values were already reduced with BigInteger, res
                            // comes out as 1 for any result that reaches these loops.
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // Positive over positive: both parts are divided by the gcd and their
                            // signs are unchanged.
                            numR11 = String.valueOf(num_r11 / res);
                            denR11 = String.valueOf(den_r11 / res);
                        } else {
                            // Both negative: the gcd is taken on the absolute values.
                            if (num_r11 < 0 && den_r11 < 0) {
                                a = Math.max(Math.abs(num_r11), Math.abs(den_r11));
                                b = Math.min(Math.abs(num_r11), Math.abs(den_r11));
                                do {
                                    res = b;
                                    b = a % b;
                                    a = res;
                                } while (b != 0);
                                // Dividing by -res flips both signs, so -3/-4 becomes 3/4.
                                numR11 = String.valueOf(num_r11 / (0 - res));
                                denR11 = String.valueOf(den_r11 / (0 - res));
                            } else {
                                // Negative denominator only: the gcd is again taken on the
                                // absolute values.
                                if (num_r11 > 0 && den_r11 < 0) {
                                    a = Math.max(num_r11, Math.abs(den_r11));
                                    b = Math.min(num_r11, Math.abs(den_r11));
                                    do {
                                        res = b;
                                        b = a % b;
                                        a = res;
                                    } while (b != 0);
                                    // Dividing both parts by -res moves the minus sign to the
                                    // numerator, so 3/-4 becomes -3/4.
                                    numR11 = String.valueOf(num_r11 / (0 - res));
                                    denR11 = String.valueOf(den_r11 / (0 - res));
                                } else {
                                    // Negative numerator only: dividing by the positive gcd leaves
                                    // the sign where it already is, so -3/4 stays -3/4.
                                    if (num_r11 < 0 && den_r11 > 0) {
                                        a = Math.max(Math.abs(num_r11), den_r11);
                                        b = Math.min(Math.abs(num_r11), den_r11);
                                        do {
                                            res = b;
                                            b = a % b;
                                            a = res;
                                        } while (b != 0);
                                        numR11 = String.valueOf(num_r11 / res);
                                        denR11 = String.valueOf(den_r11 / res);
                                    }
                                }
                            }
                        }
                        // Stored as "num/den". In all four cases the denominator is positive and
                        // any minus sign sits on the numerator.
                        args.putString("r11", numR11 + "/" + denR11);
                    }
                    // r12 uses the same whole-number test, the same four sign cases and the same
                    // storage, under the key r12.
                    if (result_r12 == Math.round(result_r12)) {
                        args.putString("r12", f.format(result_r12));
                    } else {
                        if (num_r12 > 0 && den_r12 > 0) {
                            a = Math.max(num_r12, den_r12);
                            b = Math.min(num_r12, den_r12);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(num_r12 / res);
                            denR12 = String.valueOf(den_r12 / res);
                        } else {
                            if (num_r12 < 0 && den_r12 < 0) {
                                a = Math.max(Math.abs(num_r12), Math.abs(den_r12));
                                b = Math.min(Math.abs(num_r12), Math.abs(den_r12));
                                do {
                                    res = b;
                                    b = a % b;
                                    a = res;
                                } while (b != 0);
                                numR12 = String.valueOf(num_r12 / (0 - res));
                                denR12 = String.valueOf(den_r12 / (0 - res));
                            } else {
                                if (num_r12 > 0 && den_r12 < 0) {
                                    a = Math.max(num_r12, Math.abs(den_r12));
                                    b = Math.min(num_r12, Math.abs(den_r12));
                                    do {
                                        res = b;
                                        b = a % b;
                                        a = res;
                                    } while (b != 0);
                                    numR12 = String.valueOf(num_r12 / (0 - res));
                                    denR12 = String.valueOf(den_r12 / (0 - res));
                                } else {
                                    if (num_r12 < 0 && den_r12 > 0) {
                                        a = Math.max(Math.abs(num_r12), den_r12);
                                        b = Math.min(Math.abs(num_r12), den_r12);
                                        do {
                                            res = b;
                                            b = a % b;
                                            a = res;
                                        } while (b != 0);
                                        numR12 = String.valueOf(num_r12 / res);
                                        denR12 = String.valueOf(den_r12 / res);
                                    }
                                }
                            }
                        }
                        args.putString("r12", numR12 + "/" + denR12);
                    }
                    // r21 follows the same steps and is stored under the key r21.
                    if (result_r21 == Math.round(result_r21)) {
                        args.putString("r21", f.format(result_r21));
                    } else {
                        if (num_r21 > 0 && den_r21 > 0) {
                            a = Math.max(num_r21, den_r21);
                            b = Math.min(num_r21, den_r21);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(num_r21 / res);
                            denR21 = String.valueOf(den_r21 / res);
                        } else {
                            if (num_r21 < 0 && den_r21 < 0) {
                                a = Math.max(Math.abs(num_r21), Math.abs(den_r21));
                                b = Math.min(Math.abs(num_r21), Math.abs(den_r21));
                                do {
                                    res = b;
                                    b = a % b;
                                    a = res;
                                } while (b != 0);
                                numR21 = String.valueOf(num_r21 / (0 - res));
                                denR21 = String.valueOf(den_r21 / (0 - res));
                            } else {
                                if (num_r21 > 0 && den_r21 < 0) {
                                    a = Math.max(num_r21, Math.abs(den_r21));
                                    b = Math.min(num_r21, Math.abs(den_r21));
                                    do {
                                        res = b;
                                        b = a % b;
                                        a = res;
                                    } while (b != 0);
                                    numR21 = String.valueOf(num_r21 / (0 - res));
                                    denR21 = String.valueOf(den_r21 / (0 - res));
                                } else {
                                    if (num_r21 < 0 && den_r21 > 0) {
                                        a = Math.max(Math.abs(num_r21), den_r21);
                                        b = Math.min(Math.abs(num_r21), den_r21);
                                        do {
                                            res = b;
                                            b = a % b;
                                            a = res;
                                        } while (b != 0);
                                        numR21 = String.valueOf(num_r21 / res);
                                        denR21 = String.valueOf(den_r21 / res);
                                    }
                                }
                            }
                        }
                        args.putString("r21", numR21 + "/" + denR21);
                    }
                    // r22 follows the same steps and is stored under the key r22.
                    if (result_r22 == Math.round(result_r22)) {
                        args.putString("r22", f.format(result_r22));
                    } else {
                        if (num_r22 > 0 && den_r22 > 0) {
                            a = Math.max(num_r22, den_r22);
                            b = Math.min(num_r22, den_r22);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22 = String.valueOf(num_r22 / res);
                            denR22 = String.valueOf(den_r22 / res);
                        } else {
                            if (num_r22 < 0 && den_r22 < 0) {
                                a = Math.max(Math.abs(num_r22), Math.abs(den_r22));
                                b = Math.min(Math.abs(num_r22), Math.abs(den_r22));
                                do {
                                    res = b;
                                    b = a % b;
                                    a = res;
                                } while (b != 0);
                                numR22 = String.valueOf(num_r22 / (0 - res));
                                denR22 = String.valueOf(den_r22 / (0 - res));
                            } else {
                                if (num_r22 > 0 && den_r22 < 0) {
                                    a = Math.max(num_r22, Math.abs(den_r22));
                                    b = Math.min(num_r22, Math.abs(den_r22));
                                    do {
                                        res = b;
                                        b = a % b;
                                        a = res;
                                    } while (b != 0);
                                    numR22 = String.valueOf(num_r22 / (0 - res));
                                    denR22 = String.valueOf(den_r22 / (0 - res));
                                } else {
                                    if (num_r22 < 0 && den_r22 > 0) {
                                        a = Math.max(Math.abs(num_r22), den_r22);
                                        b = Math.min(Math.abs(num_r22), den_r22);
                                        do {
                                            res = b;
                                            b = a % b;
                                            a = res;
                                        } while (b != 0);
                                        numR22 = String.valueOf(num_r22 / res);
                                        denR22 = String.valueOf(den_r22 / res);
                                    }
                                }
                            }
                        }
                        args.putString("r22", numR22 + "/" + denR22);
                    }

                    // r31 follows the same steps and is stored under the key r31.
                    if (result_r31 == Math.round(result_r31)) {
                        args.putString("r31", f.format(result_r31));
                    } else {
                        if (num_r31 > 0 && den_r31 > 0) {
                            a = Math.max(num_r31, den_r31);
                            b = Math.min(num_r31, den_r31);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR31 = String.valueOf(num_r31 / res);
                            denR31 = String.valueOf(den_r31 / res);
                        } else {
                            if (num_r31 < 0 && den_r31 < 0) {
                                a = Math.max(Math.abs(num_r31), Math.abs(den_r31));
                                b = Math.min(Math.abs(num_r31), Math.abs(den_r31));
                                do {
                                    res = b;
                                    b = a % b;
                                    a = res;
                                } while (b != 0);
                                numR31 = String.valueOf(num_r31 / (0 - res));
                                denR31 = String.valueOf(den_r31 / (0 - res));
                            } else {
                                if (num_r31 > 0 && den_r31 < 0) {
                                    a = Math.max(num_r31, Math.abs(den_r31));
                                    b = Math.min(num_r31, Math.abs(den_r31));
                                    do {
                                        res = b;
                                        b = a % b;
                                        a = res;
                                    } while (b != 0);
                                    numR31 = String.valueOf(num_r31 / (0 - res));
                                    denR31 = String.valueOf(den_r31 / (0 - res));
                                } else {
                                    if (num_r31 < 0 && den_r31 > 0) {
                                        a = Math.max(Math.abs(num_r31), den_r31);
                                        b = Math.min(Math.abs(num_r31), den_r31);
                                        do {
                                            res = b;
                                            b = a % b;
                                            a = res;
                                        } while (b != 0);
                                        numR31 = String.valueOf(num_r31 / res);
                                        denR31 = String.valueOf(den_r31 / res);
                                    }
                                }
                            }
                        }
                        args.putString("r31", numR31 + "/" + denR31);
                    }
                    // r32 follows the same steps and is the last entry stored.
                    if (result_r32 == Math.round(result_r32)) {
                        args.putString("r32", f.format(result_r32));
                    } else {
                        if (num_r32 > 0 && den_r32 > 0) {
                            a = Math.max(num_r32, den_r32);
                            b = Math.min(num_r32, den_r32);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR32 = String.valueOf(num_r32 / res);
                            denR32 = String.valueOf(den_r32 / res);
                        } else {
                            if (num_r32 < 0 && den_r32 < 0) {
                                a = Math.max(Math.abs(num_r32), Math.abs(den_r32));
                                b = Math.min(Math.abs(num_r32), Math.abs(den_r32));
                                do {
                                    res = b;
                                    b = a % b;
                                    a = res;
                                } while (b != 0);
                                numR32 = String.valueOf(num_r32 / (0 - res));
                                denR32 = String.valueOf(den_r32 / (0 - res));
                            } else {
                                if (num_r32 > 0 && den_r32 < 0) {
                                    a = Math.max(num_r32, Math.abs(den_r32));
                                    b = Math.min(num_r32, Math.abs(den_r32));
                                    do {
                                        res = b;
                                        b = a % b;
                                        a = res;
                                    } while (b != 0);
                                    numR32 = String.valueOf(num_r32 / (0 - res));
                                    denR32 = String.valueOf(den_r32 / (0 - res));
                                } else {
                                    if (num_r32 < 0 && den_r32 > 0) {
                                        a = Math.max(Math.abs(num_r32), den_r32);
                                        b = Math.min(Math.abs(num_r32), den_r32);
                                        do {
                                            res = b;
                                            b = a % b;
                                            a = res;
                                        } while (b != 0);
                                        numR32 = String.valueOf(num_r32 / res);
                                        denR32 = String.valueOf(den_r32 / res);
                                    }
                                }
                            }
                        }
                        // Reaching this point means every key from r11 to r32 holds a string,
                        // either a whole number or "num/den".
                        args.putString("r32", numR32 + "/" + denR32);
                    }

                    // Navigates with the filled Bundle through the action declared for this
                    // screen. This runs only when parsing, the denominator check and all six
                    // narrowings succeeded.
                    navController.navigate(R.id.flecha_3x3x2Aresultado, args);
                } catch (NumberFormatException nfe) {
                    // Raised by parseLong or parseFloat for an empty or malformed field, including
                    // a fraction or decimal whose parts are not numbers. No navigation happens,
                    // and the typed text stays in the fields.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
