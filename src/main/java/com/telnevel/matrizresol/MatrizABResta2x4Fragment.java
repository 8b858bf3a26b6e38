/*
 * Subtracts one 2x4 matrix of rational numbers from another, entry by entry, and passes the eight
 * results on through a navigation action. Sixteen text fields hold the entries, eight for A and
 * eight for B. They take input from an in-layout MyKeyboard instead of the system keyboard, and
 * touching a field points that keyboard at it. A click on the calculate button parses each text
 * into a numerator and denominator held in instance fields and stops with a message if any
 * denominator is zero. Each difference A minus B is then either formatted as a whole number or
 * reduced by Euclid's algorithm to lowest terms with a positive denominator. The results go into a
 * Bundle under keys r11 to r24, which is handed to NavController.navigate.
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

import java.text.DecimalFormat;

/**
 * Fragment whose instance fields are scratch space for one calculation at a time. Each click
 * reassigns every input fraction before any of them is read, so values left from an earlier click,
 * or from a click that failed partway through parsing, never reach a result.
 */
public class MatrizABResta2x4Fragment extends Fragment {
    /**
     * Numerator and denominator of each entry of A and B, named by row and then column, so num_a23
     * over den_a23 is row 2, column 3 of A. An integer is stored over 1. A typed fraction keeps
     * its parts exactly as entered, sign included, so '1/-2' is stored as 1 and -2 and only sorted
     * out when the result is reduced.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0, num_a14 = 0,
            num_a21 = 0, num_a22 = 0, num_a23 = 0, num_a24 = 0,
            den_a11 = 0, den_a12 = 0, den_a13 = 0, den_a14 = 0,
            den_a21 = 0, den_a22 = 0, den_a23 = 0, den_a24 = 0,

            num_b11 = 0, num_b12 = 0, num_b13 = 0, num_b14 = 0,
            num_b21 = 0, num_b22 = 0, num_b23 = 0, num_b24 = 0,
            den_b11 = 0, den_b12 = 0, den_b13 = 0, den_b14 = 0,
            den_b21 = 0, den_b22 = 0, den_b23 = 0, den_b24 = 0;
    /**
     * Candidate denominator for turning a decimal entry into a fraction. It must equal 1 before
     * each search, because the loop adds 1 before its first test, which makes 2 the first
     * denominator tried. Every decimal branch sets it back to 1 after use. As a float it holds
     * only whole numbers here, since it starts at 1 and only ever has 1 added to it.
     */
    float denFr = 1;
    /**
     * Scratch values for Euclid's algorithm, shared by all eight result cells. Each cell reseeds
     * gcdHigh and gcdLow before its loop, so nothing from one cell leaks into the next.
     */
    long gcdHigh = 0, gcdLow = 0, gcd = 0;
    /**
     * Reduced numerator and denominator text for result cells that are not whole numbers, joined
     * as 'num/den' before going into the Bundle. Each pair is assigned only inside the sign
     * branches of its own cell.
     */
    String numR11, numR12, numR13, numR14, numR21, numR22, numR23, numR24,
            denR11, denR12, denR13, denR14, denR21, denR22, denR23, denR24;

    /**
     * Inflates the layout that holds the sixteen fields, the calculate button and the keyboard.
     * attachToRoot is false because the fragment framework adds the returned view to the container
     * itself, and attaching it here as well would add it twice.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_abresta2x4,container,false);
    }

    /**
     * Wires up the fields and the button once the view exists. Every lookup goes through the given
     * view, and the listeners capture these locals, so they act on this view instance only.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Captured by the click listener for the final navigate call. Navigation.findNavController
        // throws if the view does not sit inside a navigation host, so this fragment must be shown
        // from one.
        NavController navController = Navigation.findNavController(view);
        // The only trigger for the calculation; nothing is computed while the user types.
        Button bt_calcular = view.findViewById(R.id.bt_calcular);
        // A's fields are et_a11 to et_a24 and B's are et_b11 to et_b24, by row and then column.
        // The click handler reads them in this same order, and the first one that fails to parse
        // aborts the whole calculation.
        EditText et_a11 = view.findViewById(R.id.et_a11), et_a12 = view.findViewById(R.id.et_a12),
                et_a13 = view.findViewById(R.id.et_a13), et_a14 = view.findViewById(R.id.et_a14),
                et_a21 = view.findViewById(R.id.et_a21), et_a22 = view.findViewById(R.id.et_a22),
                et_a23 = view.findViewById(R.id.et_a23), et_a24 = view.findViewById(R.id.et_a24),
                et_b11 = view.findViewById(R.id.et_b11), et_b12 = view.findViewById(R.id.et_b12),
                et_b13 = view.findViewById(R.id.et_b13), et_b14 = view.findViewById(R.id.et_b14),
                et_b21 = view.findViewById(R.id.et_b21), et_b22 = view.findViewById(R.id.et_b22),
                et_b23 = view.findViewById(R.id.et_b23), et_b24 = view.findViewById(R.id.et_b24);
        // The in-layout keyboard that types into whichever field was touched last. It is the same
        // object for all sixteen touch listeners, so it is always connected to one field at a
        // time.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);
        // Declares a plain text input type for the field. The parser accepts forms such as '3',
        // '-0.75' and '1/2', so the field has to be able to hold '/', '.' and '-' along with
        // digits.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Keeps the system soft keyboard from opening when the field gains focus, which leaves
        // MyKeyboard as the only on-screen way to type into it.
        et_a11.setShowSoftInputOnFocus(false);
        // On every touch, the shared keyboard is switched to write into this field before the
        // field handles the touch itself.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A fresh connection is built on each touch from a blank EditorInfo. It writes
                // into this field, so keys pressed afterwards land here until another field is
                // touched.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());

                keyboard.setInputConnection(ic);
                // Returning false leaves the event unconsumed, so the EditText still takes focus
                // and places its cursor as usual.
                return false;
            }
        });
        // Same setup as et_a11: a text input type, no system keyboard, and a touch listener that
        // redirects the shared keyboard. The blocks that follow differ only in the field they
        // bind.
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
        et_a24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a24.setShowSoftInputOnFocus(false);
        et_a24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a24.onCreateInputConnection(new EditorInfo());

                keyboard.setInputConnection(ic);
                return false;
            }
        });
        // Matrix B's fields get the same treatment. Each listener has to build its connection from
        // its own field, because a connection from any other field would send the keystrokes to
        // the wrong cell.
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
        et_b14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b14.setShowSoftInputOnFocus(false);
        et_b14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b14.onCreateInputConnection(new EditorInfo());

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
        et_b24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b24.setShowSoftInputOnFocus(false);
        et_b24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b24.onCreateInputConnection(new EditorInfo());

                keyboard.setInputConnection(ic);
                return false;
            }
        });
        // Runs the whole calculation on each click: parse all sixteen entries, check the
        // denominators, subtract, reduce and navigate. A NumberFormatException from any parse
        // jumps straight to the catch, so a partly filled matrix never produces results.
        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only NumberFormatException is caught. It covers empty text, a lone '-' or '.', a
                // fraction whose numerator is a decimal such as '1.5/2', and more than one slash,
                // since everything after the first '/' must parse as a long.
                try {
                    // Collects one string per result cell under keys r11 to r24. These become the
                    // arguments of the navigation action at the end.
                    Bundle resultados = new Bundle();
                    // Used only for whole-number results. With the pattern '#.#', a value of 2.0
                    // prints as '2' and -3.0 as '-3', with no decimal point.
                    DecimalFormat df = new DecimalFormat("#.#");
                    // Each text is read once, in the order A row 1, A row 2, B row 1, B row 2, and
                    // parsed below in that same order.
                    String numero11 = et_a11.getText().toString(),
                            numero12 = et_a12.getText().toString(),
                            numero13 = et_a13.getText().toString(),
                            numero14 = et_a14.getText().toString(),
                            numero21 = et_a21.getText().toString(),
                            numero22 = et_a22.getText().toString(),
                            numero23 = et_a23.getText().toString(),
                            numero24 = et_a24.getText().toString(),
                            numero_b11 = et_b11.getText().toString(),
                            numero_b12 = et_b12.getText().toString(),
                            numero_b13 = et_b13.getText().toString(),
                            numero_b14 = et_b14.getText().toString(),
                            numero_b21 = et_b21.getText().toString(),
                            numero_b22 = et_b22.getText().toString(),
                            numero_b23 = et_b23.getText().toString(),
                            numero_b24 = et_b24.getText().toString();
                    // Each entry takes one of three forms, checked in this order: a fraction if it
                    // has '/', a decimal if it has '.', and otherwise an integer. Because the
                    // slash test comes first, '0.5/2' is treated as a fraction and fails on its
                    // numerator.
                    if (numero11.contains("/")) {
                        // Splits at the first '/'. For '-3/4' the numerator is '-3' and the
                        // denominator '4'. For '3/' the denominator is empty and parseLong throws.
                        String numerador = numero11.substring(0, numero11.indexOf("/")),
                                denominador = numero11.substring(numero11.indexOf("/") + 1);
                        num_a11 = Long.parseLong(numerador);
                        // Zero and negative denominators are stored as they are. A zero is
                        // rejected only after all entries are parsed, and negative signs are dealt
                        // with when the result is reduced.
                        den_a11 = Long.parseLong(denominador);
                    } else {
                        // Decimal branch: finds the smallest denominator from 2 upward whose
                        // product with the value is whole in float arithmetic. For '0.25', 2 times
                        // 0.25 is 0.5 and 3 times 0.25 is 0.75, neither whole, but 4 times 0.25 is
                        // 1, so the entry becomes 1/4.
                        if (numero11.contains(".")) {
                            // Parsed as a float, so the search below runs on the nearest float to
                            // the typed value rather than on the decimal text itself.
                            float decimal = Float.parseFloat(numero11);
                            // A do-while, so the increment happens before the first test and the
                            // first candidate is 2. A whole decimal such as '2.0' therefore
                            // becomes 4/2, not 2/1.
                            do {
                                denFr += 1;
                            } while ((denFr * decimal) != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            // The product is whole at this point unless denFr stopped growing,
                            // so rounding only converts it to a long.
                            num_a11 = Math.round((double) (decimal * denFr));
                            // Math.round on a float returns an int, widened here to long. denFr is
                            // always a whole number at this point, so rounding loses nothing.
                            den_a11 = Math.round(denFr);
                            // Set back to 1 so the next decimal entry's search starts at 2 again.
                            // Without this reset, the next search would begin above this
                            // denominator and could skip a smaller one.
                            denFr = 1;
                        } else {
                            // Integer branch: with no '/' and no '.', the whole text must parse as
                            // a long, so '7' becomes 7 over 1, and text with spaces throws and is
                            // reported as missing input.
                            num_a11 = Long.parseLong(numero11);
                            den_a11 = 1;
                        }
                    }
                    // Row 1, column 2 of A, parsed exactly like a11: fraction first, then decimal,
                    // then integer.
                    if (numero12.contains("/")) {
                        String numerador = numero12.substring(0, numero12.indexOf("/")),
                                denominador = numero12.substring(numero12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(numerador);
                        den_a12 = Long.parseLong(denominador);
                    } else {
                        if (numero12.contains(".")) {
                            // For '1.5' the search stops on its first test, since 2 times 1.5 is
                            // 3, which is whole, so the entry becomes 3/2.
                            float decimal = Float.parseFloat(numero12);
                            do {
                                denFr += 1;
                            } while ((denFr * decimal) != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_a12 = Math.round((double) (decimal * denFr));
                            den_a12 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_a12 = Long.parseLong(numero12);
                            den_a12 = 1;
                        }
                    }
                    // Row 1, column 3 of A. A negative decimal works the same way: for '-0.5', 2
                    // times -0.5 is -1, which rint leaves unchanged, so the entry is -1/2.
                    if (numero13.contains("/")) {
                        String numerador = numero13.substring(0, numero13.indexOf("/")),
                                denominador = numero13.substring(numero13.indexOf("/") + 1);
                        num_a13 = Long.parseLong(numerador);
                        den_a13 = Long.parseLong(denominador);
                    } else {
                        if (numero13.contains(".")) {
                            float decimal = Float.parseFloat(numero13);
                            do {
                                denFr += 1;
                            } while ((denFr * decimal) != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_a13 = Math.round((double) (decimal * denFr));
                            den_a13 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_a13 = Long.parseLong(numero13);
                            den_a13 = 1;
                        }
                    }
                    // Row 1, column 4 of A. A typed fraction such as '6/4' is kept unreduced as 6
                    // and 4; reduction is applied only to the results.
                    if (numero14.contains("/")) {
                        String numerador = numero14.substring(0, numero14.indexOf("/")),
                                denominador = numero14.substring(numero14.indexOf("/") + 1);
                        num_a14 = Long.parseLong(numerador);
                        den_a14 = Long.parseLong(denominador);
                    } else {
                        if (numero14.contains(".")) {
                            float decimal = Float.parseFloat(numero14);
                            // The loop ends when the product is whole, or when adding 1 to denFr
                            // no longer changes it in float, which first happens at 2 to the 24th.
                            // That second test bounds the search for values that no small
                            // denominator makes whole.
                            do {
                                denFr += 1;
                            } while ((denFr * decimal) != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_a14 = Math.round((double) (decimal * denFr));
                            den_a14 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_a14 = Long.parseLong(numero14);
                            den_a14 = 1;
                        }
                    }
                    // Row 2 of A starts here; the same three-way parse fills num_a21 through
                    // den_a24.
                    if (numero21.contains("/")) {
                        String numerador = numero21.substring(0, numero21.indexOf("/")),
                                denominador = numero21.substring(numero21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(numerador);
                        den_a21 = Long.parseLong(denominador);
                    } else {
                        if (numero21.contains(".")) {
                            // For '2.75', 2 times 2.75 is 5.5 and 3 times 2.75 is 8.25, but 4
                            // times 2.75 is 11, so the entry becomes 11/4.
                            float decimal = Float.parseFloat(numero21);
                            do {
                                denFr += 1;
                            } while ((denFr * decimal) != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_a21 = Math.round((double) (decimal * denFr));
                            den_a21 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            // Long.parseLong accepts a leading '+' or '-'. Text outside long range
                            // also throws NumberFormatException and is reported as missing input.
                            num_a21 = Long.parseLong(numero21);
                            den_a21 = 1;
                        }
                    }
                    if (numero22.contains("/")) {
                        String numerador = numero22.substring(0, numero22.indexOf("/")),
                                denominador = numero22.substring(numero22.indexOf("/") + 1);
                        num_a22 = Long.parseLong(numerador);
                        den_a22 = Long.parseLong(denominador);
                    } else {
                        if (numero22.contains(".")) {
                            float decimal = Float.parseFloat(numero22);
                            do {
                                denFr += 1;
                            } while ((denFr * decimal) != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_a22 = Math.round((double) (decimal * denFr));
                            den_a22 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_a22 = Long.parseLong(numero22);
                            den_a22 = 1;
                        }
                    }
                    // Row 2, column 3 of A, parsed the same way.
                    if (numero23.contains("/")) {
                        String numerador = numero23.substring(0, numero23.indexOf("/")),
                                denominador = numero23.substring(numero23.indexOf("/") + 1);
                        num_a23 = Long.parseLong(numerador);
                        den_a23 = Long.parseLong(denominador);
                    } else {
                        if (numero23.contains(".")) {
                            float decimal = Float.parseFloat(numero23);
                            do {
                                denFr += 1;
                            } while ((denFr * decimal) != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_a23 = Math.round((double) (decimal * denFr));
                            den_a23 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_a23 = Long.parseLong(numero23);
                            den_a23 = 1;
                        }
                    }
                    // Last entry of A. Once this block has run, all eight of A's fractions hold
                    // values from this click.
                    if (numero24.contains("/")) {
                        String numerador = numero24.substring(0, numero24.indexOf("/")),
                                denominador = numero24.substring(numero24.indexOf("/") + 1);
                        num_a24 = Long.parseLong(numerador);
                        den_a24 = Long.parseLong(denominador);
                    } else {
                        if (numero24.contains(".")) {
                            float decimal = Float.parseFloat(numero24);
                            do {
                                denFr += 1;
                            } while ((denFr * decimal) != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_a24 = Math.round((double) (decimal * denFr));
                            den_a24 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_a24 = Long.parseLong(numero24);
                            den_a24 = 1;
                        }
                    }
                    // Matrix B is parsed the same way. Its entries are the ones subtracted, so b11
                    // is taken away from a11.
                    if (numero_b11.contains("/")) {
                        String numerador = numero_b11.substring(0, numero_b11.indexOf("/")),
                                denominador = numero_b11.substring(numero_b11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(numerador);
                        den_b11 = Long.parseLong(denominador);
                    } else {
                        if (numero_b11.contains(".")) {
                            // For '0.375' the search tries 2 through 7 without a whole product and
                            // stops at 8, where 8 times 0.375 is 3, giving 3/8.
                            float decimal = Float.parseFloat(numero_b11);
                            do {
                                denFr += 1;
                            } while ((denFr * decimal) != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_b11 = Math.round((double) (decimal * denFr));
                            den_b11 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_b11 = Long.parseLong(numero_b11);
                            den_b11 = 1;
                        }
                    }
                    // Row 1, column 2 of B, parsed like the entries before it.
                    if (numero_b12.contains("/")) {
                        String numerador = numero_b12.substring(0, numero_b12.indexOf("/")),
                                denominador = numero_b12.substring(numero_b12.indexOf("/") + 1);
                        num_b12 = Long.parseLong(numerador);
                        den_b12 = Long.parseLong(denominador);
                    } else {
                        if (numero_b12.contains(".")) {
                            float decimal = Float.parseFloat(numero_b12);
                            do {
                                denFr += 1;
                            } while ((denFr * decimal) != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_b12 = Math.round((double) (decimal * denFr));
                            den_b12 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_b12 = Long.parseLong(numero_b12);
                            den_b12 = 1;
                        }
                    }
                    if (numero_b13.contains("/")) {
                        String numerador = numero_b13.substring(0, numero_b13.indexOf("/")),
                                denominador = numero_b13.substring(numero_b13.indexOf("/") + 1);
                        num_b13 = Long.parseLong(numerador);
                        den_b13 = Long.parseLong(denominador);
                    } else {
                        if (numero_b13.contains(".")) {
                            float decimal = Float.parseFloat(numero_b13);
                            do {
                                denFr += 1;
                            } while ((denFr * decimal) != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_b13 = Math.round((double) (decimal * denFr));
                            den_b13 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_b13 = Long.parseLong(numero_b13);
                            den_b13 = 1;
                        }
                    }
                    // Row 1, column 4 of B. For '0.125' the search stops at 8, since 8 times 0.125
                    // is 1, giving 1/8.
                    if (numero_b14.contains("/")) {
                        String numerador = numero_b14.substring(0, numero_b14.indexOf("/")),
                                denominador = numero_b14.substring(numero_b14.indexOf("/") + 1);
                        num_b14 = Long.parseLong(numerador);
                        den_b14 = Long.parseLong(denominador);
                    } else {
                        if (numero_b14.contains(".")) {
                            float decimal = Float.parseFloat(numero_b14);
                            do {
                                denFr += 1;
                            } while ((denFr * decimal) != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_b14 = Math.round((double) (decimal * denFr));
                            den_b14 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_b14 = Long.parseLong(numero_b14);
                            den_b14 = 1;
                        }
                    }
                    // Row 2 of B starts here and fills num_b21 through den_b24.
                    if (numero_b21.contains("/")) {
                        String numerador = numero_b21.substring(0, numero_b21.indexOf("/")),
                                denominador = numero_b21.substring(numero_b21.indexOf("/") + 1);
                        num_b21 = Long.parseLong(numerador);
                        den_b21 = Long.parseLong(denominador);
                    } else {
                        if (numero_b21.contains(".")) {
                            float decimal = Float.parseFloat(numero_b21);
                            do {
                                denFr += 1;
                            } while ((denFr * decimal) != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_b21 = Math.round((double) (decimal * denFr));
                            den_b21 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_b21 = Long.parseLong(numero_b21);
                            den_b21 = 1;
                        }
                    }
                    if (numero_b22.contains("/")) {
                        String numerador = numero_b22.substring(0, numero_b22.indexOf("/")),
                                denominador = numero_b22.substring(numero_b22.indexOf("/") + 1);
                        num_b22 = Long.parseLong(numerador);
                        den_b22 = Long.parseLong(denominador);
                    } else {
                        if (numero_b22.contains(".")) {
                            float decimal = Float.parseFloat(numero_b22);
                            do {
                                denFr += 1;
                            } while ((denFr * decimal) != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_b22 = Math.round((double) (decimal * denFr));
                            den_b22 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_b22 = Long.parseLong(numero_b22);
                            den_b22 = 1;
                        }
                    }
                    if (numero_b23.contains("/")) {
                        String numerador = numero_b23.substring(0, numero_b23.indexOf("/")),
                                denominador = numero_b23.substring(numero_b23.indexOf("/") + 1);
                        num_b23 = Long.parseLong(numerador);
                        den_b23 = Long.parseLong(denominador);
                    } else {
                        if (numero_b23.contains(".")) {
                            float decimal = Float.parseFloat(numero_b23);
                            do {
                                denFr += 1;
                            } while ((denFr * decimal) != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_b23 = Math.round((double) (decimal * denFr));
                            den_b23 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_b23 = Long.parseLong(numero_b23);
                            den_b23 = 1;
                        }
                    }
                    // Last entry parsed. Reaching the end of this block means all sixteen texts
                    // parsed without an exception.
                    if (numero_b24.contains("/")) {
                        String numerador = numero_b24.substring(0, numero_b24.indexOf("/")),
                                denominador = numero_b24.substring(numero_b24.indexOf("/") + 1);
                        num_b24 = Long.parseLong(numerador);
                        den_b24 = Long.parseLong(denominador);
                    } else {
                        if (numero_b24.contains(".")) {
                            float decimal = Float.parseFloat(numero_b24);
                            do {
                                denFr += 1;
                            } while ((denFr * decimal) != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                            num_b24 = Math.round((double) (decimal * denFr));
                            den_b24 = Math.round(denFr);
                            denFr = 1;
                        } else {
                            num_b24 = Long.parseLong(numero_b24);
                            den_b24 = 1;
                        }
                    }

                    // Checked only after every entry has parsed, so a zero denominator anywhere
                    // blocks the whole calculation. The decimal branch always yields 2 or more and
                    // the integer branch 1, so only a typed fraction such as '5/0' can trigger
                    // this.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a14 == 0
                            || den_a21 == 0 || den_a22 == 0 || den_a23 == 0 || den_a24 == 0
                            || den_b11 == 0 || den_b12 == 0 || den_b13 == 0 || den_b14 == 0
                            || den_b21 == 0 || den_b22 == 0 || den_b23 == 0 || den_b24 == 0) {
                        // Tells the user that a denominator cannot be zero and leaves the fields
                        // as they are for editing.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Returns before any subtraction, so the Bundle stays empty and no
                        // navigation happens.
                        return;
                    }

                    // Numerator of a/b minus c/d over the common denominator b*d, which is a*d
                    // minus c*b. For example, 1/2 minus 1/3 gives 1*3 minus 1*2, which is 1. The
                    // same pattern repeats for num_r12 through num_r24, one per result cell in
                    // row-major order.
                    long num_r11 = ((num_a11*den_b11)-(num_b11*den_a11));
                    long num_r12 = ((num_a12*den_b12)-(num_b12*den_a12));
                    long num_r13 = ((num_a13*den_b13)-(num_b13*den_a13));
                    long num_r14 = ((num_a14*den_b14)-(num_b14*den_a14));
                    // Row 2 differences. With a21 = 3/4 and b21 = 1/2 this gives 3 times 2 minus 1
                    // times 4, which is 2, over 4 times 2, which is 8.
                    long num_r21 = ((num_a21*den_b21)-(num_b21*den_a21));
                    long num_r22 = ((num_a22*den_b22)-(num_b22*den_a22));
                    long num_r23 = ((num_a23*den_b23)-(num_b23*den_a23));
                    long num_r24 = ((num_a24*den_b24)-(num_b24*den_a24));

                    // The double value of each difference, used only to decide whether it is a
                    // whole number. For example, 1/6 gives about 0.1667, while 4/2 gives exactly
                    // 2.0. The long products are used unchanged as the denominators for reduction
                    // below.
                    double valor_r11 = (double) num_r11 / ((den_a11 * den_b11)),
                            valor_r12 = (double) num_r12 / ((den_a12 * den_b12)),
                            valor_r13 = (double) num_r13 / ((den_a13 * den_b13)),
                            valor_r14 = (double) num_r14 / ((den_a14 * den_b14)),
                            valor_r21 = (double) num_r21 / ((den_a21 * den_b21)),
                            valor_r22 = (double) num_r22 / ((den_a22 * den_b22)),
                            valor_r23 = (double) num_r23 / ((den_a23 * den_b23)),
                            valor_r24 = (double) num_r24 / ((den_a24 * den_b24));
                    // A whole-number result is stored as a plain number, so 0, 2 or -3 never
                    // appear as fractions. Only non-whole results reach the reduction branches, so
                    // num_r11 is never zero inside them.
                    if (valor_r11 == Math.round(valor_r11)) {
                        resultados.putString("r11", df.format(valor_r11));
                    } else {
                        // Four sign cases follow. Each reduces by the gcd of the absolute values
                        // and picks the sign of the divisor so that the denominator comes out
                        // positive. In this first case both are positive and are divided by gcd as
                        // they stand, so 4 over 6 has gcd 2 and becomes '2/3'.
                        if (num_r11 > 0 && ((den_a11 * den_b11)) > 0) {
                            // The larger value goes first. Euclid's loop would also work with the
                            // smaller first, since its first step would just swap the pair, but
                            // starting in order saves that step.
                            gcdHigh = Math.max(num_r11, ((den_a11 * den_b11)));
                            gcdLow = Math.min(num_r11, ((den_a11 * den_b11)));
                            // The loop runs at least once, which needs gcdLow to be nonzero on
                            // entry. This holds because num_r11 is nonzero and the branch requires a
                            // positive product. The last nonzero remainder is left in gcd.
                            do {
                                gcd = gcdLow;
                                // For high 12 and low 9: 12 mod 9 is 3, then 9 mod 3 is 0, so gcd
                                // ends at 3.
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            // Both divisions are exact because gcd divides both values.
                            numR11 = String.valueOf(num_r11 / gcd);
                            denR11 = String.valueOf(((den_a11 * den_b11)) / gcd);
                        } else if (num_r11 < 0 && ((den_a11 * den_b11)) < 0) {
                            // Absolute values keep the remainders nonnegative, since Java's %
                            // takes the sign of its left operand.
                            gcdHigh = Math.max(Math.abs(num_r11), Math.abs(((den_a11 * den_b11))));
                            gcdLow = Math.min(Math.abs(num_r11), Math.abs(((den_a11 * den_b11))));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR11 = String.valueOf(num_r11 / -gcd);
                            denR11 = String.valueOf(((den_a11 * den_b11)) / -gcd);
                        } else if (num_r11 > 0 && ((den_a11 * den_b11)) < 0) {
                            gcdHigh = Math.max(num_r11, Math.abs(((den_a11 * den_b11))));
                            gcdLow = Math.min(num_r11, Math.abs(((den_a11 * den_b11))));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR11 = String.valueOf(num_r11 / -gcd);
                            denR11 = String.valueOf(((den_a11 * den_b11)) / -gcd);
                        } else if (num_r11 < 0 && ((den_a11 * den_b11)) > 0) {
                            gcdHigh = Math.max(Math.abs(num_r11), ((den_a11 * den_b11)));
                            gcdLow = Math.min(Math.abs(num_r11), ((den_a11 * den_b11)));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR11 = String.valueOf(num_r11 / gcd);
                            denR11 = String.valueOf(((den_a11 * den_b11)) / gcd);
                        }
                        // Joins the strings set by whichever sign branch ran.
                        resultados.putString("r11", numR11 + "/" + denR11);
                    }
                    // Same whole-number test and sign-aware reduction as r11, applied to num_r12 for row
                    // 1 column 2. The cells below follow the same pattern for r13 through r24.
                    if (valor_r12 == Math.round(valor_r12)) resultados.putString("r12", df.format(valor_r12));
                    else {
                        // Both positive for r12. With a12 = 1/2 and b12 = 1/4, the difference is 1
                        // times 4 minus 1 times 2, which is 2, over 8, and gcd 2 gives '1/4'.
                        if (num_r12 > 0 && ((den_a12 * den_b12)) > 0) {
                            gcdHigh = Math.max(num_r12, ((den_a12 * den_b12)));
                            gcdLow = Math.min(num_r12, ((den_a12 * den_b12)));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR12 = String.valueOf(num_r12 / gcd);
                            denR12 = String.valueOf(((den_a12 * den_b12)) / gcd);
                        } else if (num_r12 < 0 && ((den_a12 * den_b12)) < 0) {
                            gcdHigh = Math.max(Math.abs(num_r12), Math.abs(((den_a12 * den_b12))));
                            gcdLow = Math.min(Math.abs(num_r12), Math.abs(((den_a12 * den_b12))));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR12 = String.valueOf(num_r12 / -gcd);
                            denR12 = String.valueOf(((den_a12 * den_b12)) / -gcd);
                        } else if (num_r12 > 0 && ((den_a12 * den_b12)) < 0) {
                            gcdHigh = Math.max(num_r12, Math.abs(((den_a12 * den_b12))));
                            gcdLow = Math.min(num_r12, Math.abs(((den_a12 * den_b12))));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR12 = String.valueOf(num_r12 / -gcd);
                            denR12 = String.valueOf(((den_a12 * den_b12)) / -gcd);
                        } else if (num_r12 < 0 && ((den_a12 * den_b12)) > 0) {
                            gcdHigh = Math.max(Math.abs(num_r12), ((den_a12 * den_b12)));
                            gcdLow = Math.min(Math.abs(num_r12), ((den_a12 * den_b12)));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR12 = String.valueOf(num_r12 / gcd);
                            denR12 = String.valueOf(((den_a12 * den_b12)) / gcd);
                        }
                        // Stores r12 as 'num/den'.
                        resultados.putString("r12", numR12 + "/" + denR12);
                    }
                    // Row 1, column 3. With a13 = 1/2 and b13 = 1/3, num_r13 is 1 over 6. That is
                    // not whole, so the first branch runs: high 6, low 1, 6 mod 1 is 0, gcd is 1,
                    // and the value is stored as '1/6'.
                    if (valor_r13 == Math.round(valor_r13)) resultados.putString("r13", df.format(valor_r13));
                    else {
                        if (num_r13 > 0 && ((den_a13 * den_b13)) > 0) {
                            gcdHigh = Math.max(num_r13, ((den_a13 * den_b13)));
                            gcdLow = Math.min(num_r13, ((den_a13 * den_b13)));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR13 = String.valueOf(num_r13 / gcd);
                            denR13 = String.valueOf(((den_a13 * den_b13)) / gcd);
                        } else if (num_r13 < 0 && ((den_a13 * den_b13)) < 0) {
                            gcdHigh = Math.max(Math.abs(num_r13), Math.abs(((den_a13 * den_b13))));
                            gcdLow = Math.min(Math.abs(num_r13), Math.abs(((den_a13 * den_b13))));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR13 = String.valueOf(num_r13 / -gcd);
                            denR13 = String.valueOf(((den_a13 * den_b13)) / -gcd);
                        } else if (num_r13 > 0 && ((den_a13 * den_b13)) < 0) {
                            gcdHigh = Math.max(num_r13, Math.abs(((den_a13 * den_b13))));
                            gcdLow = Math.min(num_r13, Math.abs(((den_a13 * den_b13))));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR13 = String.valueOf(num_r13 / -gcd);
                            denR13 = String.valueOf(((den_a13 * den_b13)) / -gcd);
                        } else if (num_r13 < 0 && ((den_a13 * den_b13)) > 0) {
                            gcdHigh = Math.max(Math.abs(num_r13), ((den_a13 * den_b13)));
                            gcdLow = Math.min(Math.abs(num_r13), ((den_a13 * den_b13)));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR13 = String.valueOf(num_r13 / gcd);
                            denR13 = String.valueOf(((den_a13 * den_b13)) / gcd);
                        }
                        // Stores r13 as 'num/den'.
                        resultados.putString("r13", numR13 + "/" + denR13);
                    }
                    // Row 1, column 4. With a14 = 5/6 and b14 = 1/6, the difference is 5 times 6
                    // minus 1 times 6, which is 24, over 36. gcd is 12 (36 mod 24 is 12, then 24
                    // mod 12 is 0), giving '2/3'.
                    if (valor_r14 == Math.round(valor_r14)) resultados.putString("r14", df.format(valor_r14));
                    else {
                        if (num_r14 > 0 && ((den_a14 * den_b14)) > 0) {
                            gcdHigh = Math.max(num_r14, ((den_a14 * den_b14)));
                            gcdLow = Math.min(num_r14, ((den_a14 * den_b14)));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR14 = String.valueOf(num_r14 / gcd);
                            denR14 = String.valueOf(((den_a14 * den_b14)) / gcd);
                        } else if (num_r14 < 0 && ((den_a14 * den_b14)) < 0) {
                            gcdHigh = Math.max(Math.abs(num_r14), Math.abs(((den_a14 * den_b14))));
                            gcdLow = Math.min(Math.abs(num_r14), Math.abs(((den_a14 * den_b14))));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR14 = String.valueOf(num_r14 / -gcd);
                            denR14 = String.valueOf(((den_a14 * den_b14)) / -gcd);
                        } else if (num_r14 > 0 && ((den_a14 * den_b14)) < 0) {
                            gcdHigh = Math.max(num_r14, Math.abs(((den_a14 * den_b14))));
                            gcdLow = Math.min(num_r14, Math.abs(((den_a14 * den_b14))));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR14 = String.valueOf(num_r14 / -gcd);
                            denR14 = String.valueOf(((den_a14 * den_b14)) / -gcd);
                        } else if (num_r14 < 0 && ((den_a14 * den_b14)) > 0) {
                            gcdHigh = Math.max(Math.abs(num_r14), ((den_a14 * den_b14)));
                            gcdLow = Math.min(Math.abs(num_r14), ((den_a14 * den_b14)));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR14 = String.valueOf(num_r14 / gcd);
                            denR14 = String.valueOf(((den_a14 * den_b14)) / gcd);
                        }
                        // Stores r14 as 'num/den'.
                        resultados.putString("r14", numR14 + "/" + denR14);
                    }
                    // Row 2, column 1. With a21 = 3/2 and b21 = 1/2, the difference is 3 times 2
                    // minus 1 times 2, which is 4, over 4. Its double value is exactly 1.0, so '1'
                    // is stored and no reduction runs.
                    if (valor_r21 == Math.round(valor_r21)) resultados.putString("r21", df.format(valor_r21));
                    else {
                        if (num_r21 > 0 && ((den_a21 * den_b21)) > 0) {
                            gcdHigh = Math.max(num_r21, ((den_a21 * den_b21)));
                            gcdLow = Math.min(num_r21, ((den_a21 * den_b21)));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR21 = String.valueOf(num_r21 / gcd);
                            denR21 = String.valueOf(((den_a21 * den_b21)) / gcd);
                        } else if (num_r21 < 0 && ((den_a21 * den_b21)) < 0) {
                            gcdHigh = Math.max(Math.abs(num_r21), Math.abs(((den_a21 * den_b21))));
                            gcdLow = Math.min(Math.abs(num_r21), Math.abs(((den_a21 * den_b21))));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR21 = String.valueOf(num_r21 / -gcd);
                            denR21 = String.valueOf(((den_a21 * den_b21)) / -gcd);
                        } else if (num_r21 > 0 && ((den_a21 * den_b21)) < 0) {
                            gcdHigh = Math.max(num_r21, Math.abs(((den_a21 * den_b21))));
                            gcdLow = Math.min(num_r21, Math.abs(((den_a21 * den_b21))));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR21 = String.valueOf(num_r21 / -gcd);
                            denR21 = String.valueOf(((den_a21 * den_b21)) / -gcd);
                        } else if (num_r21 < 0 && ((den_a21 * den_b21)) > 0) {
                            gcdHigh = Math.max(Math.abs(num_r21), ((den_a21 * den_b21)));
                            gcdLow = Math.min(Math.abs(num_r21), ((den_a21 * den_b21)));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR21 = String.valueOf(num_r21 / gcd);
                            denR21 = String.valueOf(((den_a21 * den_b21)) / gcd);
                        }
                        // Stores r21 as 'num/den'.
                        resultados.putString("r21", numR21 + "/" + denR21);
                    }
                    // Row 2, column 2. With a22 = 1/4 and b22 = 3/4, the difference is 1 times 4
                    // minus 3 times 4, which is -8, over 16. The negative-over-positive branch
                    // finds gcd 8 and stores '-1/2'.
                    if (valor_r22 == Math.round(valor_r22)) resultados.putString("r22", df.format(valor_r22));
                    else {
                        if (num_r22 > 0 && ((den_a22 * den_b22)) > 0) {
                            gcdHigh = Math.max(num_r22, ((den_a22 * den_b22)));
                            gcdLow = Math.min(num_r22, ((den_a22 * den_b22)));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR22 = String.valueOf(num_r22 / gcd);
                            denR22 = String.valueOf(((den_a22 * den_b22)) / gcd);
                        } else if (num_r22 < 0 && ((den_a22 * den_b22)) < 0) {
                            gcdHigh = Math.max(Math.abs(num_r22), Math.abs(((den_a22 * den_b22))));
                            gcdLow = Math.min(Math.abs(num_r22), Math.abs(((den_a22 * den_b22))));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR22 = String.valueOf(num_r22 / -gcd);
                            denR22 = String.valueOf(((den_a22 * den_b22)) / -gcd);
                        } else if (num_r22 > 0 && ((den_a22 * den_b22)) < 0) {
                            gcdHigh = Math.max(num_r22, Math.abs(((den_a22 * den_b22))));
                            gcdLow = Math.min(num_r22, Math.abs(((den_a22 * den_b22))));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR22 = String.valueOf(num_r22 / -gcd);
                            denR22 = String.valueOf(((den_a22 * den_b22)) / -gcd);
                        } else if (num_r22 < 0 && ((den_a22 * den_b22)) > 0) {
                            gcdHigh = Math.max(Math.abs(num_r22), ((den_a22 * den_b22)));
                            gcdLow = Math.min(Math.abs(num_r22), ((den_a22 * den_b22)));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR22 = String.valueOf(num_r22 / gcd);
                            denR22 = String.valueOf(((den_a22 * den_b22)) / gcd);
                        }
                        // Stores r22 as 'num/den'.
                        resultados.putString("r22", numR22 + "/" + denR22);
                    }
                    // Row 2, column 3. With a23 = 0 and b23 typed as '1/-3', the difference is 0
                    // times -3 minus 1 times 1, which is -1, over 1 times -3, which is -3. The
                    // both-negative branch then stores '1/3'.
                    if (valor_r23 == Math.round(valor_r23)) resultados.putString("r23", df.format(valor_r23));
                    else {
                        if (num_r23 > 0 && ((den_a23 * den_b23)) > 0) {
                            gcdHigh = Math.max(num_r23, ((den_a23 * den_b23)));
                            gcdLow = Math.min(num_r23, ((den_a23 * den_b23)));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR23 = String.valueOf(num_r23 / gcd);
                            denR23 = String.valueOf(((den_a23 * den_b23)) / gcd);
                        } else if (num_r23 < 0 && ((den_a23 * den_b23)) < 0) {
                            gcdHigh = Math.max(Math.abs(num_r23), Math.abs(((den_a23 * den_b23))));
                            gcdLow = Math.min(Math.abs(num_r23), Math.abs(((den_a23 * den_b23))));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR23 = String.valueOf(num_r23 / -gcd);
                            denR23 = String.valueOf(((den_a23 * den_b23)) / -gcd);
                        } else if (num_r23 > 0 && ((den_a23 * den_b23)) < 0) {
                            gcdHigh = Math.max(num_r23, Math.abs(((den_a23 * den_b23))));
                            gcdLow = Math.min(num_r23, Math.abs(((den_a23 * den_b23))));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR23 = String.valueOf(num_r23 / -gcd);
                            denR23 = String.valueOf(((den_a23 * den_b23)) / -gcd);
                        } else if (num_r23 < 0 && ((den_a23 * den_b23)) > 0) {
                            gcdHigh = Math.max(Math.abs(num_r23), ((den_a23 * den_b23)));
                            gcdLow = Math.min(Math.abs(num_r23), ((den_a23 * den_b23)));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR23 = String.valueOf(num_r23 / gcd);
                            denR23 = String.valueOf(((den_a23 * den_b23)) / gcd);
                        }
                        // Stores r23 as 'num/den'.
                        resultados.putString("r23", numR23 + "/" + denR23);
                    }
                    // Last cell. With a24 typed as '1/-2' and b24 = 0, the difference is 1 over
                    // -2. The positive-over-negative branch finds gcd 1 and stores '-1/2'.
                    if (valor_r24 == Math.round(valor_r24)) resultados.putString("r24", df.format(valor_r24));
                    else {
                        if (num_r24 > 0 && ((den_a24 * den_b24)) > 0) {
                            gcdHigh = Math.max(num_r24, ((den_a24 * den_b24)));
                            gcdLow = Math.min(num_r24, ((den_a24 * den_b24)));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR24 = String.valueOf(num_r24 / gcd);
                            denR24 = String.valueOf(((den_a24 * den_b24)) / gcd);
                        } else if (num_r24 < 0 && ((den_a24 * den_b24)) < 0) {
                            gcdHigh = Math.max(Math.abs(num_r24), Math.abs(((den_a24 * den_b24))));
                            gcdLow = Math.min(Math.abs(num_r24), Math.abs(((den_a24 * den_b24))));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR24 = String.valueOf(num_r24 / -gcd);
                            denR24 = String.valueOf(((den_a24 * den_b24)) / -gcd);
                        } else if (num_r24 > 0 && ((den_a24 * den_b24)) < 0) {
                            gcdHigh = Math.max(num_r24, Math.abs(((den_a24 * den_b24))));
                            gcdLow = Math.min(num_r24, Math.abs(((den_a24 * den_b24))));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR24 = String.valueOf(num_r24 / -gcd);
                            denR24 = String.valueOf(((den_a24 * den_b24)) / -gcd);
                        } else if (num_r24 < 0 && ((den_a24 * den_b24)) > 0) {
                            gcdHigh = Math.max(Math.abs(num_r24), ((den_a24 * den_b24)));
                            gcdLow = Math.min(Math.abs(num_r24), ((den_a24 * den_b24)));
                            do {
                                gcd = gcdLow;
                                gcdLow = gcdHigh % gcdLow;
                                gcdHigh = gcd;
                            } while (gcdLow != 0);
                            numR24 = String.valueOf(num_r24 / gcd);
                            denR24 = String.valueOf(((den_a24 * den_b24)) / gcd);
                        }
                        // Stores r24, the last of the eight keys; by this point each of r11 to r24
                        // has been put into the Bundle once.
                        resultados.putString("r24", numR24 + "/" + denR24);
                    }
                    // Runs only after all eight cells are filled, and passes the Bundle as the
                    // arguments of the flecha_2x4Aresultado action.
                    navController.navigate(R.id.flecha_2x4Aresultado, resultados);
                } catch (NumberFormatException nfe) {
                    // Shown for any parse failure and asks the user to fill in all the values.
                    // Nothing is navigated, and fields parsed before the failure keep their new
                    // values until the next click overwrites them.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
