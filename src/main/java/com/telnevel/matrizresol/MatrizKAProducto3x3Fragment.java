/*
 * Multiplies a 3x3 matrix by a scalar k, where every entry is typed as text, and passes the nine
 * products to the next screen as whole numbers or reduced fractions. When the view is created,
 * each of the ten input fields is set up so that touching it points the in-app keyboard view at
 * that field instead of opening the system keyboard. Pressing the calculate button reads all ten
 * texts and turns each into a long numerator and denominator. It then rejects any zero
 * denominator, multiplies k into every cell as a fraction, and either formats the product as a
 * whole number or reduces it by its greatest common divisor. The nine results go into a Bundle
 * under keys r11 to r33, and the bundle is the argument for navigation; unparseable input shows a
 * toast instead. The parsed parts, the decimal multiplier and the GCD scratch values are fields
 * shared by all cells, and each press overwrites them in a fixed order.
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

import java.text.DecimalFormat;

/**
 * A single screen whose state sits in package-private fields. The click handler assigns every
 * field it reads during the same press before reading it, so values left from an earlier press
 * never reach a result; denFr is the exception, and it is put back to 1.0 after each use.
 */
public class MatrizKAProducto3x3Fragment extends Fragment {
    /**
     * Numerators parsed from k and the nine cell fields. The text '3/4' stores 3 here, '-5' stores
     * -5, and '0.25' stores 1 after the decimal search. Each one is multiplied with num_k to form
     * a product numerator.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0, num_a21 = 0, num_a22 = 0, num_a23 = 0, num_a31 = 0, num_a32 = 0, num_a33 = 0, num_k = 0;
    /**
     * Matching denominators. A whole-number text stores 1, a decimal text stores the multiplier
     * found by the search (2 or more), and a fraction text stores whatever follows the slash. That
     * value may be 0 or negative; 0 is caught by the zero check before any division, and negative
     * values are handled by the sign cases.
     */
    long den_a11 = 0, den_a12 = 0, den_a13 = 0, den_a21 = 0, den_a22 = 0, den_a23 = 0, den_a31 = 0, den_a32 = 0, den_a33 = 0, den_k = 0;
    /**
     * Multiplier for the decimal search. It must hold 1.0 when a search begins, because the loop
     * increments it before its first test. Every decimal branch sets it back to 1.0 after copying
     * it into a denominator.
     */
    float denFr = 1.0F;
    /**
     * Scratch values for Euclid's algorithm, reused by all nine result cells. a and b hold the
     * pair being reduced, and when the loop ends res holds their greatest common divisor.
     */
    long a = 0, b = 0, res = 0;
    /**
     * Reduced numerator and denominator texts for each result cell. They are set only when that
     * cell's product is not a whole number, and they are read right after being set.
     */
    String numR11, denR11, numR12, denR12, numR13, denR13, numR21, denR21, numR22, denR22, numR23, denR23, numR31, denR31, numR32, denR32, numR33, denR33;

    /**
     * Inflates the layout that holds the scalar field, the nine cell fields, the keyboard view and
     * the button. Passing false leaves the attaching of the view to the fragment machinery.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        return inflater.inflate(R.layout.fragment_matriz_kaproducto3x3, container, false);
    }

    /**
     * Wires the inputs and the button once the layout exists. Every lookup below depends on the
     * ids in the inflated layout, and the NavController is found from this view.
     */
    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Declared final so the click handler's anonymous class can capture it and navigate after
        // the computation.
        final NavController navController = Navigation.findNavController(view);
        final Button bt_calcular = view.findViewById(R.id.bt_calcular);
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
        // The view with id teclado, of type MyKeyboard. It is the only input source the fields are
        // wired to, and it receives a new input connection each time a field is touched.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);
        // A plain text class sets no digit-only restriction, so '/', '.' and '-' can all reach the
        // text. The same three steps follow for each field: input type, no system keyboard, and a
        // touch listener.
        et_k.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Keeps the system soft keyboard from opening when the field gains focus, so only the
        // keyboard view types into it.
        et_k.setShowSoftInputOnFocus(false);
        // Touch, not focus, switches the target. The connection therefore changes as soon as a
        // finger lands on a field, before any key is pressed.
        et_k.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent e) {
                // A new InputConnection bound to this field. Handing it to the keyboard makes
                // later key presses edit whichever field was touched most recently.
                InputConnection inputConnection = et_k.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                // Returning false leaves the touch unconsumed, so the EditText still handles it as
                // usual, for example taking focus and placing the cursor.
                return false;
            }
        });
        // Cell a11, wired exactly like k, with the connection built from its own field.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent e) {
                InputConnection inputConnection = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        // Cell a12; same wiring. Each listener refers to its own final field, so touching one cell
        // never redirects typing into another.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent e) {
                InputConnection inputConnection = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent e) {
                InputConnection inputConnection = et_a13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent e) {
                InputConnection inputConnection = et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        // Middle cell a22; same wiring as the cells before it.
        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a22.setShowSoftInputOnFocus(false);
        et_a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent e) {
                InputConnection inputConnection = et_a22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent e) {
                InputConnection inputConnection = et_a23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent e) {
                InputConnection inputConnection = et_a31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        et_a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a32.setShowSoftInputOnFocus(false);
        et_a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent e) {
                InputConnection inputConnection = et_a32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        // Last cell a33. After this block every one of the ten fields redirects the shared
        // keyboard when touched.
        et_a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a33.setShowSoftInputOnFocus(false);
        et_a33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent e) {
                InputConnection inputConnection = et_a33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });
        // All the computation happens on click. Each press reparses every field, so edits made
        // between presses are picked up, and no earlier result is reused.
        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A NumberFormatException from parseLong or parseFloat, such as from an empty
                // field, jumps to the catch, and navigation does not happen. The zero-denominator
                // case leaves through an early return, not an exception.
                try {
                    // Collects the nine result strings. It reaches the next destination only when
                    // all cells have been computed.
                    final Bundle data = new Bundle();
                    // Used only for whole results. With the pattern '#.#', the value 6.0 prints as
                    // '6' because a zero optional fraction digit is dropped.
                    DecimalFormat df = new DecimalFormat("#.#");
                    // Texts are read as typed, with no trimming. A space inside a fraction or
                    // whole-number entry therefore makes Long.parseLong throw.
                    String k = et_k.getText().toString();
                    String a11 = et_a11.getText().toString();
                    String a12 = et_a12.getText().toString();
                    String a13 = et_a13.getText().toString();
                    String a21 = et_a21.getText().toString();
                    String a22 = et_a22.getText().toString();
                    String a23 = et_a23.getText().toString();
                    String a31 = et_a31.getText().toString();
                    String a32 = et_a32.getText().toString();
                    String a33 = et_a33.getText().toString();
                    // Three input forms are checked in this order: a slash means a fraction,
                    // otherwise a dot means a decimal, otherwise a whole number. A text such as
                    // '1.5/2' takes the fraction path and fails in parseLong.
                    if (k.contains("/")) {
                        // Splits at the first slash only. For '1/2/3' the denominator text is
                        // '2/3', which parseLong rejects. A sign may sit on either part, so '-3/4'
                        // and '3/-4' both parse.
                        String numStr = k.substring(0, k.indexOf("/"));
                        String denStr = k.substring(k.indexOf("/") + 1);
                        num_k = Long.parseLong(numStr);
                        // A '0' denominator is accepted here without an exception. It is rejected
                        // afterward by the zero check.
                        den_k = Long.parseLong(denStr);
                    } else {
                        if (k.contains(".")) {
                            // parseFloat accepts forms such as '.5' or '-0.25'. A lone '.' or a
                            // second dot throws and lands in the catch.
                            float f_k = Float.parseFloat(k);
                            // Search for the smallest multiplier that turns the decimal into a whole number
                            do {
                                // Because denFr starts at 1.0, the first multiplier tried is 2.
                                // For 0.25 the loop tries 2 (0.5), 3 (0.75), then 4 (1.0), and
                                // stops with numerator 1 and denominator 4. The text '2.0' stops
                                // at 2 and gives 4/2, which still equals 2.
                                denFr++;
                            } while ((f_k * denFr) != (Math.rint(f_k * denFr)) && denFr + 1 != denFr);
                            // Both parts are rounded to long. f_k * denFr is whole here unless the
                            // search stopped because denFr no longer grows.
                            num_k = Math.round((double) (f_k * denFr));
                            // Math.round on a float returns an int, which is widened to long here.
                            // denFr holds a whole value, so nothing is lost.
                            den_k = Math.round(denFr);
                            // Restores the start value for the next decimal field in this press
                            // and for later presses.
                            denFr = 1.0F;
                        } else {
                            // Covers plain integers with an optional sign. An empty field throws
                            // here, which produces the fill-in-all-values toast.
                            num_k = Long.parseLong(k);
                            den_k = 1;
                        }
                    }
                    // Cell a11 is parsed exactly like k. The same three-way block follows for
                    // every cell, and each block writes its own num_ and den_ fields while sharing
                    // denFr.
                    if (a11.contains("/")) {
                        String numStr = a11.substring(0, a11.indexOf("/"));
                        String denStr = a11.substring(a11.indexOf("/") + 1);
                        num_a11 = Long.parseLong(numStr);
                        den_a11 = Long.parseLong(denStr);
                    } else {
                        if (a11.contains(".")) {
                            float f_a11 = Float.parseFloat(a11);
                            do {
                                denFr++;
                            } while ((f_a11 * denFr) != (Math.rint(f_a11 * denFr)) && denFr + 1 != denFr);
                            num_a11 = Math.round((double) (f_a11 * denFr));
                            den_a11 = Math.round(denFr);
                            denFr = 1.0F;
                        } else {
                            num_a11 = Long.parseLong(a11);
                            den_a11 = 1;
                        }
                    }
                    if (a12.contains("/")) {
                        String numStr = a12.substring(0, a12.indexOf("/"));
                        String denStr = a12.substring(a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(numStr);
                        den_a12 = Long.parseLong(denStr);
                    } else {
                        if (a12.contains(".")) {
                            float f_a12 = Float.parseFloat(a12);
                            do {
                                denFr++;
                            } while ((f_a12 * denFr) != (Math.rint(f_a12 * denFr)) && denFr + 1 != denFr);
                            num_a12 = Math.round((double) (f_a12 * denFr));
                            den_a12 = Math.round(denFr);
                            denFr = 1.0F;
                        } else {
                            num_a12 = Long.parseLong(a12);
                            den_a12 = 1;
                        }
                    }
                    // Cell a13; same parsing. A failure in any cell stops the press there, so
                    // later cells keep whatever the previous press stored.
                    if (a13.contains("/")) {
                        String numStr = a13.substring(0, a13.indexOf("/"));
                        String denStr = a13.substring(a13.indexOf("/") + 1);
                        num_a13 = Long.parseLong(numStr);
                        den_a13 = Long.parseLong(denStr);
                    } else {
                        if (a13.contains(".")) {
                            float f_a13 = Float.parseFloat(a13);
                            do {
                                denFr++;
                            } while ((f_a13 * denFr) != (Math.rint(f_a13 * denFr)) && denFr + 1 != denFr);
                            num_a13 = Math.round((double) (f_a13 * denFr));
                            den_a13 = Math.round(denFr);
                            denFr = 1.0F;
                        } else {
                            num_a13 = Long.parseLong(a13);
                            den_a13 = 1;
                        }
                    }
                    if (a21.contains("/")) {
                        String numStr = a21.substring(0, a21.indexOf("/"));
                        String denStr = a21.substring(a21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(numStr);
                        den_a21 = Long.parseLong(denStr);
                    } else {
                        if (a21.contains(".")) {
                            float f_a21 = Float.parseFloat(a21);
                            do {
                                denFr++;
                            } while ((f_a21 * denFr) != (Math.rint(f_a21 * denFr)) && denFr + 1 != denFr);
                            num_a21 = Math.round((double) (f_a21 * denFr));
                            den_a21 = Math.round(denFr);
                            denFr = 1.0F;
                        } else {
                            num_a21 = Long.parseLong(a21);
                            den_a21 = 1;
                        }
                    }
                    // Middle cell a22; same three input forms.
                    if (a22.contains("/")) {
                        String numStr = a22.substring(0, a22.indexOf("/"));
                        String denStr = a22.substring(a22.indexOf("/") + 1);
                        num_a22 = Long.parseLong(numStr);
                        den_a22 = Long.parseLong(denStr);
                    } else {
                        if (a22.contains(".")) {
                            float f_a22 = Float.parseFloat(a22);
                            do {
                                denFr++;
                            } while ((f_a22 * denFr) != (Math.rint(f_a22 * denFr)) && denFr + 1 != denFr);
                            num_a22 = Math.round((double) (f_a22 * denFr));
                            den_a22 = Math.round(denFr);
                            denFr = 1.0F;
                        } else {
                            num_a22 = Long.parseLong(a22);
                            den_a22 = 1;
                        }
                    }
                    if (a23.contains("/")) {
                        String numStr = a23.substring(0, a23.indexOf("/"));
                        String denStr = a23.substring(a23.indexOf("/") + 1);
                        num_a23 = Long.parseLong(numStr);
                        den_a23 = Long.parseLong(denStr);
                    } else {
                        if (a23.contains(".")) {
                            float f_a23 = Float.parseFloat(a23);
                            do {
                                denFr++;
                            } while ((f_a23 * denFr) != (Math.rint(f_a23 * denFr)) && denFr + 1 != denFr);
                            num_a23 = Math.round((double) (f_a23 * denFr));
                            den_a23 = Math.round(denFr);
                            denFr = 1.0F;
                        } else {
                            num_a23 = Long.parseLong(a23);
                            den_a23 = 1;
                        }
                    }
                    // Cell a31; same parsing.
                    if (a31.contains("/")) {
                        String numStr = a31.substring(0, a31.indexOf("/"));
                        String denStr = a31.substring(a31.indexOf("/") + 1);
                        num_a31 = Long.parseLong(numStr);
                        den_a31 = Long.parseLong(denStr);
                    } else {
                        if (a31.contains(".")) {
                            float f_a31 = Float.parseFloat(a31);
                            do {
                                denFr++;
                            } while ((f_a31 * denFr) != (Math.rint(f_a31 * denFr)) && denFr + 1 != denFr);
                            num_a31 = Math.round((double) (f_a31 * denFr));
                            den_a31 = Math.round(denFr);
                            denFr = 1.0F;
                        } else {
                            num_a31 = Long.parseLong(a31);
                            den_a31 = 1;
                        }
                    }
                    if (a32.contains("/")) {
                        String numStr = a32.substring(0, a32.indexOf("/"));
                        String denStr = a32.substring(a32.indexOf("/") + 1);
                        num_a32 = Long.parseLong(numStr);
                        den_a32 = Long.parseLong(denStr);
                    } else {
                        if (a32.contains(".")) {
                            float f_a32 = Float.parseFloat(a32);
                            do {
                                denFr++;
                            } while ((f_a32 * denFr) != (Math.rint(f_a32 * denFr)) && denFr + 1 != denFr);
                            num_a32 = Math.round((double) (f_a32 * denFr));
                            den_a32 = Math.round(denFr);
                            denFr = 1.0F;
                        } else {
                            num_a32 = Long.parseLong(a32);
                            den_a32 = 1;
                        }
                    }
                    // Last cell a33. Once this block finishes without throwing, all twenty parts
                    // are set for this press.
                    if (a33.contains("/")) {
                        String numStr = a33.substring(0, a33.indexOf("/"));
                        String denStr = a33.substring(a33.indexOf("/") + 1);
                        num_a33 = Long.parseLong(numStr);
                        den_a33 = Long.parseLong(denStr);
                    } else {
                        if (a33.contains(".")) {
                            float f_a33 = Float.parseFloat(a33);
                            do {
                                denFr++;
                            } while ((f_a33 * denFr) != (Math.rint(f_a33 * denFr)) && denFr + 1 != denFr);
                            num_a33 = Math.round((double) (f_a33 * denFr));
                            den_a33 = Math.round(denFr);
                            denFr = 1.0F;
                        } else {
                            num_a33 = Long.parseLong(a33);
                            den_a33 = 1;
                        }
                    }
                    // Runs only after all ten entries have parsed. An empty field is therefore
                    // reported as missing input even when another field has a zero denominator.
                    // Only a typed fraction can reach this check, because the decimal and
                    // whole-number paths never store 0.
                    if (den_k == 0 || den_a11 == 0 || den_a12 == 0 || den_a13 == 0 ||
                            den_a21 == 0 || den_a22 == 0 || den_a23 == 0 || den_a31 == 0 ||
                            den_a32 == 0 || den_a33 == 0) {
                        // Returns without navigating. The fields keep their text so the entry can
                        // be corrected.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Scalar times cell as fractions: numerators multiply and denominators
                    // multiply, with no reduction yet. For k = 2/3 and a11 = 3/4 this gives 6/12.
                    long res11 = num_k * num_a11;
                    long den11 = den_k * den_a11;
                    long res12 = num_k * num_a12;
                    long den12 = den_k * den_a12;
                    long res13 = num_k * num_a13;
                    long den13 = den_k * den_a13;
                    long res21 = num_k * num_a21;
                    long den21 = den_k * den_a21;
                    long res22 = num_k * num_a22;
                    long den22 = den_k * den_a22;
                    long res23 = num_k * num_a23;
                    long den23 = den_k * den_a23;
                    long res31 = num_k * num_a31;
                    long den31 = den_k * den_a31;
                    long res32 = num_k * num_a32;
                    long den32 = den_k * den_a32;
                    long res33 = num_k * num_a33;
                    long den33 = den_k * den_a33;
                    // The double quotient is used only to decide whether the cell is a whole
                    // number. The displayed fraction comes from the exact long parts.
                    double fRes11 = (double) res11 / den11;
                    // Each quotient is defined because every denominator factor passed the zero
                    // check.
                    double fRes12 = (double) res12 / den12;
                    double fRes13 = (double) res13 / den13;
                    double fRes21 = (double) res21 / den21;
                    double fRes22 = (double) res22 / den22;
                    double fRes23 = (double) res23 / den23;
                    double fRes31 = (double) res31 / den31;
                    double fRes32 = (double) res32 / den32;
                    double fRes33 = (double) res33 / den33;
                    // Math.round returns a long that is widened back to double, so the test holds
                    // exactly when the quotient has no fractional part. 6/12 is 0.5 and takes the
                    // fraction path; 6/3 is 2.0 and is stored as '2'. A zero numerator always
                    // counts as whole.
                    if (fRes11 == (Math.round(fRes11))) {
                        // String.valueOf receives a value that is already a String and returns it
                        // as the stored text.
                        data.putString("r11", String.valueOf(df.format(fRes11)));
                    } else {
                        // Reduce the fraction with the Euclidean GCD, moving the sign to the numerator
                        if ((res11 > 0 && den11 > 0)) {
                            // Reaching this point means the quotient is not whole. The numerator
                            // is therefore non-zero, and exactly one of the four sign cases
                            // matches. For 6/12, a = 12 and b = 6; one pass leaves res = 6, and
                            // the result is 1/2.
                            a = Math.max(res11, den11);
                            b = Math.min(res11, den11);
                            // Euclid's loop. For example, 2/6 gives a = 6 and b = 2. The first
                            // pass sets res = 2 and b = 6 % 2 = 0, so the GCD is 2 and the result
                            // is 1/3.
                            do {
                                // b is at least 1 on entry, because both parts are non-zero, so
                                // the first remainder never divides by zero.
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // Both parts are multiples of res, so these divisions are exact; 6/12
                            // becomes '1' and '2'.
                            numR11 = String.valueOf(res11 / res);
                            denR11 = String.valueOf(den11 / res);
                        } else if ((res11 < 0 && den11 < 0)) {
                            // Both parts negative: the GCD is taken on their magnitudes, which
                            // keeps the remainders in the loop non-negative.
                            long absRes = Math.abs(res11);
                            long absDen = Math.abs(den11);
                            a = Math.max(absRes, absDen);
                            b = Math.min(absRes, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // Dividing by the negated GCD makes both parts positive. For example,
                            // -6/-4 has GCD 2 and becomes 3/2.
                            numR11 = String.valueOf(res11 / -res);
                            denR11 = String.valueOf(den11 / -res);
                        } else if ((res11 > 0 && den11 < 0)) {
                            // Positive over negative: only the denominator needs its magnitude
                            // taken before the loop.
                            long absDen = Math.abs(den11);
                            a = Math.max(res11, absDen);
                            b = Math.min(res11, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // Negating the divisor moves the sign to the numerator: 3/-6 has GCD 3
                            // and becomes -1/2.
                            numR11 = String.valueOf(res11 / -res);
                            denR11 = String.valueOf(den11 / -res);
                        } else if ((res11 < 0 && den11 > 0)) {
                            // Negative over positive already has the sign on the numerator, so
                            // only that part needs its magnitude.
                            long absRes = Math.abs(res11);
                            a = Math.max(absRes, den11);
                            b = Math.min(absRes, den11);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            // Plain GCD division keeps that layout: -4/6 has GCD 2 and becomes
                            // -2/3.
                            numR11 = String.valueOf(res11 / res);
                            denR11 = String.valueOf(den11 / res);
                        }
                        // Stored as "numerator/denominator". The text is only assigned by one of
                        // the four sign branches above.
                        data.putString("r11", String.valueOf(numR11 + "/" + denR11));
                    }
                    // Cell r12 repeats the r11 logic with its own products. a, b and res are
                    // simply overwritten, because r11's text is already in the bundle.
                    if (fRes12 == (Math.round(fRes12))) {
                        data.putString("r12", String.valueOf(df.format(fRes12)));
                    } else {
                        if ((res12 > 0 && den12 > 0)) {
                            a = Math.max(res12, den12);
                            b = Math.min(res12, den12);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(res12 / res);
                            denR12 = String.valueOf(den12 / res);
                        } else if ((res12 < 0 && den12 < 0)) {
                            long absRes = Math.abs(res12);
                            long absDen = Math.abs(den12);
                            a = Math.max(absRes, absDen);
                            b = Math.min(absRes, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(res12 / -res);
                            denR12 = String.valueOf(den12 / -res);
                        } else if ((res12 > 0 && den12 < 0)) {
                            long absDen = Math.abs(den12);
                            a = Math.max(res12, absDen);
                            b = Math.min(res12, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(res12 / -res);
                            denR12 = String.valueOf(den12 / -res);
                        } else if ((res12 < 0 && den12 > 0)) {
                            long absRes = Math.abs(res12);
                            a = Math.max(absRes, den12);
                            b = Math.min(absRes, den12);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR12 = String.valueOf(res12 / res);
                            denR12 = String.valueOf(den12 / res);
                        }
                        // Each cell's text goes into the bundle before the next cell starts, so
                        // reusing the shared scratch fields afterward cannot change it.
                        data.putString("r12", String.valueOf(numR12 + "/" + denR12));
                    }
                    // Cell r13; same choice between a whole number and a reduced fraction.
                    if (fRes13 == (Math.round(fRes13))) {
                        data.putString("r13", String.valueOf(df.format(fRes13)));
                    } else {
                        if ((res13 > 0 && den13 > 0)) {
                            a = Math.max(res13, den13);
                            b = Math.min(res13, den13);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR13 = String.valueOf(res13 / res);
                            denR13 = String.valueOf(den13 / res);
                        } else if ((res13 < 0 && den13 < 0)) {
                            long absRes = Math.abs(res13);
                            long absDen = Math.abs(den13);
                            a = Math.max(absRes, absDen);
                            b = Math.min(absRes, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR13 = String.valueOf(res13 / -res);
                            denR13 = String.valueOf(den13 / -res);
                        } else if ((res13 > 0 && den13 < 0)) {
                            long absDen = Math.abs(den13);
                            a = Math.max(res13, absDen);
                            b = Math.min(res13, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR13 = String.valueOf(res13 / -res);
                            denR13 = String.valueOf(den13 / -res);
                        } else if ((res13 < 0 && den13 > 0)) {
                            long absRes = Math.abs(res13);
                            a = Math.max(absRes, den13);
                            b = Math.min(absRes, den13);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR13 = String.valueOf(res13 / res);
                            denR13 = String.valueOf(den13 / res);
                        }
                        data.putString("r13", String.valueOf(numR13 + "/" + denR13));
                    }
                    // Cell r21, starting the second row; same logic.
                    if (fRes21 == (Math.round(fRes21))) {
                        data.putString("r21", String.valueOf(df.format(fRes21)));
                    } else {
                        if ((res21 > 0 && den21 > 0)) {
                            a = Math.max(res21, den21);
                            b = Math.min(res21, den21);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(res21 / res);
                            denR21 = String.valueOf(den21 / res);
                        } else if ((res21 < 0 && den21 < 0)) {
                            long absRes = Math.abs(res21);
                            long absDen = Math.abs(den21);
                            a = Math.max(absRes, absDen);
                            b = Math.min(absRes, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(res21 / -res);
                            denR21 = String.valueOf(den21 / -res);
                        } else if ((res21 > 0 && den21 < 0)) {
                            long absDen = Math.abs(den21);
                            a = Math.max(res21, absDen);
                            b = Math.min(res21, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(res21 / -res);
                            denR21 = String.valueOf(den21 / -res);
                        } else if ((res21 < 0 && den21 > 0)) {
                            long absRes = Math.abs(res21);
                            a = Math.max(absRes, den21);
                            b = Math.min(absRes, den21);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(res21 / res);
                            denR21 = String.valueOf(den21 / res);
                        }
                        data.putString("r21", String.valueOf(numR21 + "/" + denR21));
                    }
                    // Middle cell r22; same logic, with the sign always ending on the numerator.
                    if (fRes22 == (Math.round(fRes22))) {
                        data.putString("r22", String.valueOf(df.format(fRes22)));
                    } else {
                        if ((res22 > 0 && den22 > 0)) {
                            a = Math.max(res22, den22);
                            b = Math.min(res22, den22);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22 = String.valueOf(res22 / res);
                            denR22 = String.valueOf(den22 / res);
                        } else if ((res22 < 0 && den22 < 0)) {
                            long absRes = Math.abs(res22);
                            long absDen = Math.abs(den22);
                            a = Math.max(absRes, absDen);
                            b = Math.min(absRes, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22 = String.valueOf(res22 / -res);
                            denR22 = String.valueOf(den22 / -res);
                        } else if ((res22 > 0 && den22 < 0)) {
                            long absDen = Math.abs(den22);
                            a = Math.max(res22, absDen);
                            b = Math.min(res22, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22 = String.valueOf(res22 / -res);
                            denR22 = String.valueOf(den22 / -res);
                        } else if ((res22 < 0 && den22 > 0)) {
                            long absRes = Math.abs(res22);
                            a = Math.max(absRes, den22);
                            b = Math.min(absRes, den22);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR22 = String.valueOf(res22 / res);
                            denR22 = String.valueOf(den22 / res);
                        }
                        data.putString("r22", String.valueOf(numR22 + "/" + denR22));
                    }
                    // Cell r23; same logic.
                    if (fRes23 == (Math.round(fRes23))) {
                        data.putString("r23", String.valueOf(df.format(fRes23)));
                    } else {
                        if ((res23 > 0 && den23 > 0)) {
                            a = Math.max(res23, den23);
                            b = Math.min(res23, den23);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR23 = String.valueOf(res23 / res);
                            denR23 = String.valueOf(den23 / res);
                        } else if ((res23 < 0 && den23 < 0)) {
                            long absRes = Math.abs(res23);
                            long absDen = Math.abs(den23);
                            a = Math.max(absRes, absDen);
                            b = Math.min(absRes, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR23 = String.valueOf(res23 / -res);
                            denR23 = String.valueOf(den23 / -res);
                        } else if ((res23 > 0 && den23 < 0)) {
                            long absDen = Math.abs(den23);
                            a = Math.max(res23, absDen);
                            b = Math.min(res23, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR23 = String.valueOf(res23 / -res);
                            denR23 = String.valueOf(den23 / -res);
                        } else if ((res23 < 0 && den23 > 0)) {
                            long absRes = Math.abs(res23);
                            a = Math.max(absRes, den23);
                            b = Math.min(absRes, den23);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR23 = String.valueOf(res23 / res);
                            denR23 = String.valueOf(den23 / res);
                        }
                        data.putString("r23", String.valueOf(numR23 + "/" + denR23));
                    }
                    // Cell r31, starting the third row; same logic.
                    if (fRes31 == (Math.round(fRes31))) {
                        data.putString("r31", String.valueOf(df.format(fRes31)));
                    } else {
                        if ((res31 > 0 && den31 > 0)) {
                            a = Math.max(res31, den31);
                            b = Math.min(res31, den31);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR31 = String.valueOf(res31 / res);
                            denR31 = String.valueOf(den31 / res);
                        } else if ((res31 < 0 && den31 < 0)) {
                            long absRes = Math.abs(res31);
                            long absDen = Math.abs(den31);
                            a = Math.max(absRes, absDen);
                            b = Math.min(absRes, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR31 = String.valueOf(res31 / -res);
                            denR31 = String.valueOf(den31 / -res);
                        } else if ((res31 > 0 && den31 < 0)) {
                            long absDen = Math.abs(den31);
                            a = Math.max(res31, absDen);
                            b = Math.min(res31, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR31 = String.valueOf(res31 / -res);
                            denR31 = String.valueOf(den31 / -res);
                        } else if ((res31 < 0 && den31 > 0)) {
                            long absRes = Math.abs(res31);
                            a = Math.max(absRes, den31);
                            b = Math.min(absRes, den31);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR31 = String.valueOf(res31 / res);
                            denR31 = String.valueOf(den31 / res);
                        }
                        data.putString("r31", String.valueOf(numR31 + "/" + denR31));
                    }
                    // Cell r32; same logic.
                    if (fRes32 == (Math.round(fRes32))) {
                        data.putString("r32", String.valueOf(df.format(fRes32)));
                    } else {
                        if ((res32 > 0 && den32 > 0)) {
                            a = Math.max(res32, den32);
                            b = Math.min(res32, den32);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR32 = String.valueOf(res32 / res);
                            denR32 = String.valueOf(den32 / res);
                        } else if ((res32 < 0 && den32 < 0)) {
                            long absRes = Math.abs(res32);
                            long absDen = Math.abs(den32);
                            a = Math.max(absRes, absDen);
                            b = Math.min(absRes, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR32 = String.valueOf(res32 / -res);
                            denR32 = String.valueOf(den32 / -res);
                        } else if ((res32 > 0 && den32 < 0)) {
                            long absDen = Math.abs(den32);
                            a = Math.max(res32, absDen);
                            b = Math.min(res32, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR32 = String.valueOf(res32 / -res);
                            denR32 = String.valueOf(den32 / -res);
                        } else if ((res32 < 0 && den32 > 0)) {
                            long absRes = Math.abs(res32);
                            a = Math.max(absRes, den32);
                            b = Math.min(absRes, den32);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR32 = String.valueOf(res32 / res);
                            denR32 = String.valueOf(den32 / res);
                        }
                        data.putString("r32", String.valueOf(numR32 + "/" + denR32));
                    }
                    // Cell r33, the last product; same logic.
                    if (fRes33 == (Math.round(fRes33))) {
                        data.putString("r33", String.valueOf(df.format(fRes33)));
                    } else {
                        if ((res33 > 0 && den33 > 0)) {
                            a = Math.max(res33, den33);
                            b = Math.min(res33, den33);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR33 = String.valueOf(res33 / res);
                            denR33 = String.valueOf(den33 / res);
                        } else if ((res33 < 0 && den33 < 0)) {
                            long absRes = Math.abs(res33);
                            long absDen = Math.abs(den33);
                            a = Math.max(absRes, absDen);
                            b = Math.min(absRes, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR33 = String.valueOf(res33 / -res);
                            denR33 = String.valueOf(den33 / -res);
                        } else if ((res33 > 0 && den33 < 0)) {
                            long absDen = Math.abs(den33);
                            a = Math.max(res33, absDen);
                            b = Math.min(res33, absDen);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR33 = String.valueOf(res33 / -res);
                            denR33 = String.valueOf(den33 / -res);
                        } else if ((res33 < 0 && den33 > 0)) {
                            long absRes = Math.abs(res33);
                            a = Math.max(absRes, den33);
                            b = Math.min(absRes, den33);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR33 = String.valueOf(res33 / res);
                            denR33 = String.valueOf(den33 / res);
                        }
                        // Last result key. After this the bundle holds all nine keys from r11 to
                        // r33, each either a whole number or a reduced 'n/d' with any minus sign
                        // on n.
                        data.putString("r33", String.valueOf(numR33 + "/" + denR33));
                    }
                    // Reached only after every cell has been computed. The call uses the id
                    // flecha_3x3Aresultado and passes the filled bundle as its arguments.
                    navController.navigate(R.id.flecha_3x3Aresultado, data);
                } catch (NumberFormatException e) {
                    // Shows a short notice and stays on this screen. Fields parsed earlier in this
                    // press keep their new values, but the next press parses them again before
                    // use.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
