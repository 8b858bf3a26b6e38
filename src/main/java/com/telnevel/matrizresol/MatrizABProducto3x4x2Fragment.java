/*
 * Multiplies a 3×4 matrix A by a 4×2 matrix B whose twenty entries are typed as integers, decimals
 * or fractions, and hands the six cells of the 3×2 product to the next screen as text. Each entry
 * field keeps the system keyboard closed and, on touch, passes a new input connection to a
 * keyboard view in the same layout. A click on the calculate button parses every field into
 * numerator and denominator fields and checks that no denominator is zero. It then builds each
 * result cell as one exact BigInteger fraction, reduces it, and writes whole cells as numbers and
 * the rest as "n/d" into a Bundle before navigating. Parse failures, zero denominators and results
 * too large for a long end the click with a toast instead.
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
 * Keeps its working values in fields rather than locals, and each click rewrites every one of them
 * before reading it, with one exception: denFr must already be 1 when a decimal search starts, so
 * every decimal branch puts it back to 1 after use.
 */
public class MatrizABProducto3x4x2Fragment extends Fragment {

    /**
     * Numerator and denominator of each input cell: a11 to a34 cover the three rows and four
     * columns of A, and b11 to b42 cover the four rows and two columns of B. On a click, both
     * halves of every entry are assigned before the zero check and the products read them. If
     * parsing throws partway through, the handler ends before any of them is read, so their zero
     * starting values never reach the arithmetic.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0, num_a14 = 0,
            num_a21 = 0, num_a22 = 0, num_a23 = 0, num_a24 = 0,
            num_a31 = 0, num_a32 = 0, num_a33 = 0, num_a34 = 0,
            den_a11 = 0, den_a12 = 0, den_a13= 0, den_a14= 0,
            den_a21= 0, den_a22= 0, den_a23= 0, den_a24= 0,
            den_a31= 0, den_a32= 0, den_a33= 0, den_a34=  0,
            num_b11= 0, num_b12= 0,
            num_b21= 0, num_b22= 0,
            num_b31= 0, num_b32= 0,
            num_b41= 0, num_b42= 0,
            den_b11= 0, den_b12= 0,
            den_b21= 0, den_b22= 0,
            den_b31= 0, den_b32= 0,
            den_b41= 0, den_b42= 0;
    /**
     * Reduced numerator and denominator text for the six result cells, joined as "n/d" into the
     * Bundle. They are written only in the fraction branch of the display code, and that branch
     * always assigns both strings of its pair before joining them.
     */
    String numR11, numR12, denR11, denR12, numR21, numR22, denR21, denR22,
            numR31, numR32, denR31, denR32;
    /**
     * Trial denominator for turning a decimal entry into a fraction. The loop adds 1 before its
     * first test, so a search that starts from 1 tries 2 first. A value left over from the
     * previous entry would make the next search skip every smaller denominator.
     */
    float denFr = 1;
    /**
     * Scratch values for the Euclid loops in the display code: gcdMax and gcdMin hold the pair
     * being reduced, and res ends as their greatest common divisor.
     */
    long gcdMax = 0, gcdMin = 0, res = 0;
    /**
     * Inflates the layout without attaching it to container, because the fragment machinery adds
     * the returned view itself. All wiring waits for onViewCreated, when the views can be found.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_abproducto3x4x2, container, false);
    }

    /**
     * Exact product of any number of longs, starting from 1, so an empty argument list gives 1 and
     * no step can overflow. For example, producto(2, -3, 4) returns -24. Each result cell calls it
     * with eight values: two numerators and six denominators per term, or all eight denominators
     * for the cell's common denominator.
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
        // A long holds 63 bits of magnitude plus a sign, so longValue() on anything wider would
        // drop its high bits and return a wrong number. Throwing instead sends the case to the
        // click handler's ArithmeticException catch. Long.MIN_VALUE has a bitLength of 63 and
        // still passes.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }

    /**
     * Runs after onCreateView has returned the layout, so findViewById can reach the button, the
     * twenty fields and the keyboard view. It first sets up the fields and then installs the click
     * handler, which does all the arithmetic and the navigation.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Found from the fragment's own view. Navigation throws IllegalStateException when the
        // view has no navigation controller. The click handler captures this controller to move to
        // the result screen.
        NavController navController = Navigation.findNavController(view);

        // The button and the fields are final locals so the anonymous listeners below can capture
        // them. Each field id names its cell by row and then column, for example et_a23 for row 2,
        // column 3 of A.
        final Button btCalcular = view.findViewById(R.id.bt_calcular);
        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a12 = view.findViewById(R.id.et_a12);
        final EditText et_a13 = view.findViewById(R.id.et_a13);
        final EditText et_a14 = view.findViewById(R.id.et_a14);
        final EditText et_a21 = view.findViewById(R.id.et_a21);
        final EditText et_a22 = view.findViewById(R.id.et_a22);
        final EditText et_a23 = view.findViewById(R.id.et_a23);
        final EditText et_a24 = view.findViewById(R.id.et_a24);
        final EditText et_a31 = view.findViewById(R.id.et_a31);
        final EditText et_a32 = view.findViewById(R.id.et_a32);
        final EditText et_a33 = view.findViewById(R.id.et_a33);
        final EditText et_a34 = view.findViewById(R.id.et_a34);
        final EditText et_b11 = view.findViewById(R.id.et_b11);
        final EditText et_b12 = view.findViewById(R.id.et_b12);
        final EditText et_b21 = view.findViewById(R.id.et_b21);
        final EditText et_b22 = view.findViewById(R.id.et_b22);
        final EditText et_b31 = view.findViewById(R.id.et_b31);
        final EditText et_b32 = view.findViewById(R.id.et_b32);
        final EditText et_b41 = view.findViewById(R.id.et_b41);
        final EditText et_b42 = view.findViewById(R.id.et_b42);
        // Keyboard view from the same layout. Every touch listener below calls its
        // setInputConnection with a connection made for the field that was touched.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // The system soft keyboard stays closed when this field takes focus. Text reaches the
        // field through the connection that the touch listener gives to the keyboard view.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        // On every touch, this listener builds a new InputConnection for a11 and passes it to the
        // keyboard view. Returning false leaves the event unconsumed, so the EditText still
        // handles it and takes focus and cursor placement as usual.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // a12 gets the same setup as a11. The twenty listeners differ only in the field they
        // capture, so a change to one belongs in all of them.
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

        // a13 follows the same pattern. The latest setInputConnection call always comes from
        // whichever field was touched last.
        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_a14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a14.setShowSoftInputOnFocus(false);
        et_a14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a14.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Row 2 of A begins here, with the same setup for a21 to a24.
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

        et_a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a23.setShowSoftInputOnFocus(false);
        et_a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a23.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_a24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a24.setShowSoftInputOnFocus(false);
        et_a24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a24.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Row 3 of A, a31 to a34, set up the same way.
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

        et_a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a33.setShowSoftInputOnFocus(false);
        et_a33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a33.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_a34.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a34.setShowSoftInputOnFocus(false);
        et_a34.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a34.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // The fields of B follow, for its four rows and two columns, b11 to b42, each with the
        // same setup as the fields of A.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b22.setShowSoftInputOnFocus(false);
        et_b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);
        et_b31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b32.setShowSoftInputOnFocus(false);
        et_b32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b32.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b41.setShowSoftInputOnFocus(false);
        et_b41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b41.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_b42.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b42.setShowSoftInputOnFocus(false);
        et_b42.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_b42.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // Each click runs in a fixed order. It parses all twenty entries, then checks the
        // denominators for zero, then computes and formats the six cells. Navigation happens only
        // after all six strings are in the Bundle. A NumberFormatException or ArithmeticException
        // at any step skips everything after it, so a partly filled Bundle is never sent.
        btCalcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Collects the six result strings under the keys r11, r12, r21, r22, r31 and
                    // r32 for the navigation action.
                    final Bundle bundle = new Bundle();

                    // The pattern "#.#" prints at most one decimal digit and leaves out the
                    // separator for whole values, so 3.0 prints as "3". Only whole cells pass
                    // through it; every other cell is built as "n/d" text.
                    final DecimalFormat formatter = new DecimalFormat("#.#");

                    // Raw text of every field. An empty field stays an empty string, matches
                    // neither '/' nor '.', and so reaches Long.parseLong, which throws into the
                    // NumberFormatException catch.
                    String numA11 = et_a11.getText().toString();
                    String numA12 = et_a12.getText().toString();
                    String numA13 = et_a13.getText().toString();
                    String numA14 = et_a14.getText().toString();
                    String numA21 = et_a21.getText().toString();
                    String numA22 = et_a22.getText().toString();
                    String numA23 = et_a23.getText().toString();
                    String numA24 = et_a24.getText().toString();
                    String numA31 = et_a31.getText().toString();
                    String numA32 = et_a32.getText().toString();
                    String numA33 = et_a33.getText().toString();
                    String numA34 = et_a34.getText().toString();
                    String numB11 = et_b11.getText().toString();
                    String numB12 = et_b12.getText().toString();
                    String numB21 = et_b21.getText().toString();
                    String numB22 = et_b22.getText().toString();
                    String numB31 = et_b31.getText().toString();
                    String numB32 = et_b32.getText().toString();
                    String numB41 = et_b41.getText().toString();
                    String numB42 = et_b42.getText().toString();

                    // Each entry is read as a fraction "n/d", a decimal turned into a fraction, or an integer
                    if (numA11.contains("/")) {
                        // The text is split at the first '/': "3/4" gives 3 over 4, and "-3/4"
                        // gives -3 over 4. Long.parseLong throws when either side is empty, as in
                        // "/4", or holds a second slash or a point. Because '/' is tested before
                        // '.', "1.5/2" takes this branch and fails here rather than in the decimal
                        // branch.
                        int index = numA11.indexOf("/");
                        String newStringNum = numA11.substring(0, index), newStringDen = numA11.substring(index + 1);
                        num_a11 = Long.parseLong(newStringNum);
                        den_a11 = Long.parseLong(newStringDen);
                    } else if (numA11.contains(".")) {
                        // A whole number written with a point, such as "3.0", still goes through
                        // the search. The first trial is 2, and 3·2 = 6 is whole, so the entry
                        // becomes 6/2 and is reduced only when the result is formed.
                        float num = Float.parseFloat(numA11);

                        // Searches for the smallest denominator from 2 upward that makes num an
                        // exact whole number in float arithmetic. For "0.25", 2 gives 0.5 and 3
                        // gives 0.75, then 4 gives 1, so the entry becomes 1/4. For "2.5", 2 gives
                        // 5, so it becomes 5/2. If none is found, the search stops once the float
                        // counter can no longer grow.
                        do {
                            denFr = denFr + 1;
                        } while (((num * denFr) != Math.rint(num * denFr)) && denFr + 1 != denFr);

                        // The float product is widened to double and rounded to the nearest long:
                        // for 0.25 with 4 that is 1.0, which gives 1. denFr is at least 2 here, so
                        // this branch never produces a zero denominator.
                        num_a11 = Math.round((double) (num * denFr));
                        den_a11 = Math.round(denFr);
                        // Puts the shared trial value back to 1, so the next decimal entry's
                        // search begins at 2 again.
                        denFr = 1;
                    } else {
                        // An integer with no '/' or '.' gets denominator 1. Letters or an empty
                        // field make parseLong throw here.
                        num_a11 = Long.parseLong(numA11);
                        den_a11 = 1;
                    }

                    if (numA12.contains("/")) {
                        // a12 uses the same three-way parse as a11. Each block writes only its own
                        // numerator and denominator pair.
                        int index = numA12.indexOf("/");
                        String newStringNum = numA12.substring(0, index), newStringDen = numA12.substring(index + 1);
                        num_a12 = Long.parseLong(newStringNum);
                        den_a12 = Long.parseLong(newStringDen);
                    } else if (numA12.contains(".")) {
                        float num = Float.parseFloat(numA12);

                        // This search starts from the value 1 left by the reset at the end of any
                        // earlier decimal block.
                        do {
                            denFr = denFr + 1;
                        } while (((num * denFr) != Math.rint(num * denFr)) && denFr + 1 != denFr);

                        num_a12 = Math.round((double) (num * denFr));
                        den_a12 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a12 = Long.parseLong(numA12);
                        den_a12 = 1;
                    }

                    if (numA13.contains("/")) {
                        int index = numA13.indexOf("/");
                        String newStringNum = numA13.substring(0, index), newStringDen = numA13.substring(index + 1);
                        num_a13 = Long.parseLong(newStringNum);
                        den_a13 = Long.parseLong(newStringDen);
                    } else if (numA13.contains(".")) {
                        float num = Float.parseFloat(numA13);

                        do {
                            denFr = denFr + 1;
                        } while (((num * denFr) != Math.rint(num * denFr)) && denFr + 1 != denFr);

                        num_a13 = Math.round((double) (num * denFr));
                        den_a13 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a13 = Long.parseLong(numA13);
                        den_a13 = 1;
                    }

                    if (numA14.contains("/")) {
                        int index = numA14.indexOf("/");
                        String newStringNum = numA14.substring(0, index), newStringDen = numA14.substring(index + 1);
                        num_a14 = Long.parseLong(newStringNum);
                        den_a14 = Long.parseLong(newStringDen);
                    } else if (numA14.contains(".")) {
                        float num = Float.parseFloat(numA14);

                        do {
                            denFr = denFr + 1;
                        } while (((num * denFr) != Math.rint(num * denFr)) && denFr + 1 != denFr);

                        num_a14 = Math.round((double) (num * denFr));
                        den_a14 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a14 = Long.parseLong(numA14);
                        den_a14 = 1;
                    }

                    if (numA21.contains("/")) {
                        int index = numA21.indexOf("/");
                        String newStringNum = numA21.substring(0, index), newStringDen = numA21.substring(index + 1);
                        num_a21 = Long.parseLong(newStringNum);
                        den_a21 = Long.parseLong(newStringDen);
                    } else if (numA21.contains(".")) {
                        float num = Float.parseFloat(numA21);

                        do {
                            denFr = denFr + 1;
                        } while (((num * denFr) != Math.rint(num * denFr)) && denFr + 1 != denFr);

                        num_a21 = Math.round((double) (num * denFr));
                        den_a21 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a21 = Long.parseLong(numA21);
                        den_a21 = 1;
                    }

                    if (numA22.contains("/")) {
                        int index = numA22.indexOf("/");
                        String newStringNum = numA22.substring(0, index), newStringDen = numA22.substring(index + 1);
                        num_a22 = Long.parseLong(newStringNum);
                        den_a22 = Long.parseLong(newStringDen);
                    } else if (numA22.contains(".")) {
                        // A negative decimal works the same way: for "-0.5", -0.5·2 = -1.0 equals
                        // its rint, so the entry becomes -1/2 with the sign on the numerator.
                        float num = Float.parseFloat(numA22);

                        do {
                            denFr = denFr + 1;
                        } while (((num * denFr) != Math.rint(num * denFr)) && denFr + 1 != denFr);

                        num_a22 = Math.round((double) (num * denFr));
                        den_a22 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a22 = Long.parseLong(numA22);
                        den_a22 = 1;
                    }

                    if (numA23.contains("/")) {
                        int index = numA23.indexOf("/");
                        String newStringNum = numA23.substring(0, index), newStringDen = numA23.substring(index + 1);
                        num_a23 = Long.parseLong(newStringNum);
                        den_a23 = Long.parseLong(newStringDen);
                    } else if (numA23.contains(".")) {
                        float num = Float.parseFloat(numA23);

                        do {
                            denFr = denFr + 1;
                        } while (((num * denFr) != Math.rint(num * denFr)) && denFr + 1 != denFr);

                        num_a23 = Math.round((double) (num * denFr));
                        den_a23 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a23 = Long.parseLong(numA23);
                        den_a23 = 1;
                    }

                    if (numA24.contains("/")) {
                        int index = numA24.indexOf("/");
                        String newStringNum = numA24.substring(0, index), newStringDen = numA24.substring(index + 1);
                        num_a24 = Long.parseLong(newStringNum);
                        den_a24 = Long.parseLong(newStringDen);
                    } else if (numA24.contains(".")) {
                        float num = Float.parseFloat(numA24);

                        do {
                            denFr = denFr + 1;
                        } while (((num * denFr) != Math.rint(num * denFr)) && denFr + 1 != denFr);

                        num_a24 = Math.round((double) (num * denFr));
                        den_a24 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a24 = Long.parseLong(numA24);
                        den_a24 = 1;
                    }

                    if (numA31.contains("/")) {
                        int index = numA31.indexOf("/");
                        String newStringNum = numA31.substring(0, index), newStringDen = numA31.substring(index + 1);
                        num_a31 = Long.parseLong(newStringNum);
                        den_a31 = Long.parseLong(newStringDen);
                    } else if (numA31.contains(".")) {
                        // For "1.5", the first trial gives 1.5·2 = 3.0, which is whole, so the
                        // entry becomes 3/2.
                        float num = Float.parseFloat(numA31);

                        do {
                            denFr = denFr + 1;
                        } while (((num * denFr) != Math.rint(num * denFr)) && denFr + 1 != denFr);

                        num_a31 = Math.round((double) (num * denFr));
                        den_a31 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a31 = Long.parseLong(numA31);
                        den_a31 = 1;
                    }

                    if (numA32.contains("/")) {
                        int index = numA32.indexOf("/");
                        String newStringNum = numA32.substring(0, index), newStringDen = numA32.substring(index + 1);
                        num_a32 = Long.parseLong(newStringNum);
                        den_a32 = Long.parseLong(newStringDen);
                    } else if (numA32.contains(".")) {
                        float num = Float.parseFloat(numA32);

                        do {
                            denFr = denFr + 1;
                        } while (((num * denFr) != Math.rint(num * denFr)) && denFr + 1 != denFr);

                        num_a32 = Math.round((double) (num * denFr));
                        den_a32 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a32 = Long.parseLong(numA32);
                        den_a32 = 1;
                    }

                    if (numA33.contains("/")) {
                        int index = numA33.indexOf("/");
                        String newStringNum = numA33.substring(0, index), newStringDen = numA33.substring(index + 1);
                        num_a33 = Long.parseLong(newStringNum);
                        den_a33 = Long.parseLong(newStringDen);
                    } else if (numA33.contains(".")) {
                        float num = Float.parseFloat(numA33);

                        do {
                            denFr = denFr + 1;
                        } while (((num * denFr) != Math.rint(num * denFr)) && denFr + 1 != denFr);

                        num_a33 = Math.round((double) (num * denFr));
                        den_a33 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a33 = Long.parseLong(numA33);
                        den_a33 = 1;
                    }

                    if (numA34.contains("/")) {
                        int index = numA34.indexOf("/");
                        String newStringNum = numA34.substring(0, index), newStringDen = numA34.substring(index + 1);
                        num_a34 = Long.parseLong(newStringNum);
                        den_a34 = Long.parseLong(newStringDen);
                    } else if (numA34.contains(".")) {
                        float num = Float.parseFloat(numA34);

                        do {
                            denFr = denFr + 1;
                        } while (((num * denFr) != Math.rint(num * denFr)) && denFr + 1 != denFr);

                        num_a34 = Math.round((double) (num * denFr));
                        den_a34 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a34 = Long.parseLong(numA34);
                        den_a34 = 1;
                    }

                    // The entries of B are parsed exactly like those of A, from b11 through b42
                    // row by row. Any failure here still happens before the zero check and before
                    // any product.
                    if (numB11.contains("/")) {
                        int index = numB11.indexOf("/");
                        String newStringNum = numB11.substring(0, index), newStringDen = numB11.substring(index + 1);
                        num_b11 = Long.parseLong(newStringNum);
                        den_b11 = Long.parseLong(newStringDen);
                    } else if (numB11.contains(".")) {
                        float num = Float.parseFloat(numB11);

                        do {
                            denFr = denFr + 1;
                        } while (((num * denFr) != Math.rint(num * denFr)) && denFr + 1 != denFr);

                        num_b11 = Math.round((double) (num * denFr));
                        den_b11 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b11 = Long.parseLong(numB11);
                        den_b11 = 1;
                    }

                    if (numB12.contains("/")) {
                        int index = numB12.indexOf("/");
                        String newStringNum = numB12.substring(0, index), newStringDen = numB12.substring(index + 1);
                        num_b12 = Long.parseLong(newStringNum);
                        den_b12 = Long.parseLong(newStringDen);
                    } else if (numB12.contains(".")) {
                        float num = Float.parseFloat(numB12);

                        do {
                            denFr = denFr + 1;
                        } while (((num * denFr) != Math.rint(num * denFr)) && denFr + 1 != denFr);

                        num_b12 = Math.round((double) (num * denFr));
                        den_b12 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b12 = Long.parseLong(numB12);
                        den_b12 = 1;
                    }


                    if (numB21.contains("/")) {
                        int index = numB21.indexOf("/");
                        String newStringNum = numB21.substring(0, index), newStringDen = numB21.substring(index + 1);
                        num_b21 = Long.parseLong(newStringNum);
                        den_b21 = Long.parseLong(newStringDen);
                    } else if (numB21.contains(".")) {
                        float num = Float.parseFloat(numB21);

                        do {
                            denFr = denFr + 1;
                        } while (((num * denFr) != Math.rint(num * denFr)) && denFr + 1 != denFr);

                        num_b21 = Math.round((double) (num * denFr));
                        den_b21 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b21 = Long.parseLong(numB21);
                        den_b21 = 1;
                    }

                    if (numB22.contains("/")) {
                        int index = numB22.indexOf("/");
                        String newStringNum = numB22.substring(0, index), newStringDen = numB22.substring(index + 1);
                        num_b22 = Long.parseLong(newStringNum);
                        den_b22 = Long.parseLong(newStringDen);
                    } else if (numB22.contains(".")) {
                        float num = Float.parseFloat(numB22);

                        do {
                            denFr = denFr + 1;
                        } while (((num * denFr) != Math.rint(num * denFr)) && denFr + 1 != denFr);

                        num_b22 = Math.round((double) (num * denFr));
                        den_b22 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b22 = Long.parseLong(numB22);
                        den_b22 = 1;
                    }

                    if (numB31.contains("/")) {
                        int index = numB31.indexOf("/");
                        String newStringNum = numB31.substring(0, index), newStringDen = numB31.substring(index + 1);
                        num_b31 = Long.parseLong(newStringNum);
                        den_b31 = Long.parseLong(newStringDen);
                    } else if (numB31.contains(".")) {
                        float num = Float.parseFloat(numB31);

                        do {
                            denFr = denFr + 1;
                        } while (((num * denFr) != Math.rint(num * denFr)) && denFr + 1 != denFr);

                        num_b31 = Math.round((double) (num * denFr));
                        den_b31 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b31 = Long.parseLong(numB31);
                        den_b31 = 1;
                    }

                    if (numB32.contains("/")) {
                        int index = numB32.indexOf("/");
                        String newStringNum = numB32.substring(0, index), newStringDen = numB32.substring(index + 1);
                        num_b32 = Long.parseLong(newStringNum);
                        den_b32 = Long.parseLong(newStringDen);
                    } else if (numB32.contains(".")) {
                        float num = Float.parseFloat(numB32);

                        do {
                            denFr = denFr + 1;
                        } while (((num * denFr) != Math.rint(num * denFr)) && denFr + 1 != denFr);

                        num_b32 = Math.round((double) (num * denFr));
                        den_b32 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b32 = Long.parseLong(numB32);
                        den_b32 = 1;
                    }

                    if (numB41.contains("/")) {
                        int index = numB41.indexOf("/");
                        String newStringNum = numB41.substring(0, index), newStringDen = numB41.substring(index + 1);
                        num_b41 = Long.parseLong(newStringNum);
                        den_b41 = Long.parseLong(newStringDen);
                    } else if (numB41.contains(".")) {
                        float num = Float.parseFloat(numB41);

                        do {
                            denFr = denFr + 1;
                        } while (((num * denFr) != Math.rint(num * denFr)) && denFr + 1 != denFr);

                        num_b41 = Math.round((double) (num * denFr));
                        den_b41 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b41 = Long.parseLong(numB41);
                        den_b41 = 1;
                    }

                    if (numB42.contains("/")) {
                        int index = numB42.indexOf("/");
                        String newStringNum = numB42.substring(0, index), newStringDen = numB42.substring(index + 1);
                        num_b42 = Long.parseLong(newStringNum);
                        den_b42 = Long.parseLong(newStringDen);
                    } else if (numB42.contains(".")) {
                        float num = Float.parseFloat(numB42);

                        do {
                            denFr = denFr + 1;
                        } while (((num * denFr) != Math.rint(num * denFr)) && denFr + 1 != denFr);

                        num_b42 = Math.round((double) (num * denFr));
                        den_b42 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b42 = Long.parseLong(numB42);
                        den_b42 = 1;
                    }

                    // Runs only after all twenty entries have parsed. Only the '/' branch can give
                    // a zero denominator, as with "5/0"; the decimal branch gives at least 2 and
                    // the integer branch gives 1. A zero here would make the product denominator
                    // of every cell that uses this entry zero.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a14 == 0
                            || den_a21 == 0 || den_a22 == 0 || den_a23 == 0 || den_a24 == 0
                            || den_a31 == 0 || den_a32 == 0 || den_a33 == 0 || den_a34 == 0
                            || den_b11 == 0 || den_b12 == 0 || den_b21 == 0 || den_b22 == 0
                            || den_b31 == 0 || den_b32 == 0 || den_b41 == 0 || den_b42 == 0) {
                        // Shows the message and returns without navigating. The fields keep their
                        // text, so the entry can be corrected and the button pressed again.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Cell (1,1) is the sum of a1k·bk1 for k = 1..4. Each product num_a1k·num_bk1
                    // is scaled by the other three pairs' denominators, so all four terms share
                    // the denominator den_r11. Example: a11 = 1/2, b11 = 2/3, all other numerators
                    // 0 and denominators 1. Then r11 = 1·2 = 2 over den_r11 = 2·3 = 6, shown as
                    // 1/3. Each term is a product of eight longs, computed exactly.
                    BigInteger r11_big = producto(num_a11, num_b11, den_a12, den_b21, den_a13, den_b31, den_a14, den_b41)
                            .add(producto(num_a12, num_b21, den_a11, den_b11, den_a13, den_b31, den_a14, den_b41))
                            .add(producto(num_a13, num_b31, den_a11, den_b11, den_a12, den_b21, den_a14, den_b41))
                            .add(producto(num_a14, num_b41, den_a11, den_b11, den_a12, den_b21, den_a13, den_b31));

                    // The common denominator is the product of all eight denominators used by this
                    // cell. Numerator and denominator are divided by their common factor here.
                    BigInteger den_r11_big = producto(den_a11, den_b11, den_a12, den_b21, den_a13, den_b31, den_a14, den_b41);
                    // BigInteger.gcd is never negative, so dividing by it keeps each sign where it
                    // was, and a negative denominator entry leaves den_r11 negative. The max with
                    // ONE keeps the divisor at 1 if the gcd is 0, which happens only when both
                    // values are 0. In the example above, gcd(2, 6) = 2, which gives 1 over 3.
                    BigInteger mcd_r11 = r11_big.gcd(den_r11_big).max(BigInteger.ONE);
                    // Throws ArithmeticException through aLong if the reduced value needs more
                    // than 63 bits. The catch at the end reports this as values too large to
                    // compute.
                    long r11 = aLong(r11_big.divide(mcd_r11));
                    long den_r11 = aLong(den_r11_big.divide(mcd_r11));

                    // Cell (1,2) pairs row 1 of A with column 2 of B, so every b index ends in 2.
                    // Each term again carries the four denominator pairs of the other three values
                    // of k.
                    BigInteger r12_big = producto(num_a11, num_b12, den_a12, den_b22, den_a13, den_b32, den_a14, den_b42)
                            .add(producto(num_a12, num_b22, den_a11, den_b12, den_a13, den_b32, den_a14, den_b42))
                            .add(producto(num_a13, num_b32, den_a11, den_b12, den_a12, den_b22, den_a14, den_b42))
                            .add(producto(num_a14, num_b42, den_a11, den_b12, den_a12, den_b22, den_a13, den_b32));


                    // The common denominator is the product of the eight denominators, one from
                    // each factor of the four products in the sum.
                    BigInteger den_r12_big = producto(den_a11, den_b12, den_a12, den_b22, den_a13, den_b32, den_a14, den_b42);
                    BigInteger mcd_r12 = r12_big.gcd(den_r12_big).max(BigInteger.ONE);
                    long r12 = aLong(r12_big.divide(mcd_r12));
                    long den_r12 = aLong(den_r12_big.divide(mcd_r12));

                    // Row 2 of A times column 1 of B. Example: a21 = 2, a22 = 1/2, b11 = 3, b21 =
                    // 4, and every other entry 0 over 1. The first term is 2·3·2 = 12, with
                    // den_a22 = 2; the second is 1·4 = 4; the rest are 0. The sum 16 over the
                    // denominator 2 reduces by gcd 2 to 8/1, which matches 2·3 + (1/2)·4.
                    BigInteger r21_big = producto(num_a21, num_b11, den_a22, den_b21, den_a23, den_b31, den_a24, den_b41)
                            .add(producto(num_a22, num_b21, den_a21, den_b11, den_a23, den_b31, den_a24, den_b41))
                            .add(producto(num_a23, num_b31, den_a21, den_b11, den_a22, den_b21, den_a24, den_b41))
                            .add(producto(num_a24, num_b41, den_a21, den_b11, den_a22, den_b21, den_a23, den_b31));

                    // The same eight denominators as cell (1,1), but taken from row 2 of A.
                    BigInteger den_r21_big = producto(den_a21, den_b11, den_a22, den_b21, den_a23, den_b31, den_a24, den_b41);
                    BigInteger mcd_r21 = r21_big.gcd(den_r21_big).max(BigInteger.ONE);
                    long r21 = aLong(r21_big.divide(mcd_r21));
                    long den_r21 = aLong(den_r21_big.divide(mcd_r21));

                    // Row 2 of A times column 2 of B, with the same term layout as cell (1,2).
                    BigInteger r22_big = producto(num_a21, num_b12, den_a22, den_b22, den_a23, den_b32, den_a24, den_b42)
                            .add(producto(num_a22, num_b22, den_a21, den_b12, den_a23, den_b32, den_a24, den_b42))
                            .add(producto(num_a23, num_b32, den_a21, den_b12, den_a22, den_b22, den_a24, den_b42))
                            .add(producto(num_a24, num_b42, den_a21, den_b12, den_a22, den_b22, den_a23, den_b32));

                    BigInteger den_r22_big = producto(den_a21, den_b12, den_a22, den_b22, den_a23, den_b32, den_a24, den_b42);
                    BigInteger mcd_r22 = r22_big.gcd(den_r22_big).max(BigInteger.ONE);
                    long r22 = aLong(r22_big.divide(mcd_r22));
                    long den_r22 = aLong(den_r22_big.divide(mcd_r22));

                    // Row 3 of A times column 1 of B. The indices follow the row 1 pattern, with 3
                    // as the first index of every a value.
                    BigInteger r31_big = producto(num_a31, num_b11, den_a32, den_b21, den_a33, den_b31, den_a34, den_b41)
                            .add(producto(num_a32, num_b21, den_a31, den_b11, den_a33, den_b31, den_a34, den_b41))
                            .add(producto(num_a33, num_b31, den_a31, den_b11, den_a32, den_b21, den_a34, den_b41))
                            .add(producto(num_a34, num_b41, den_a31, den_b11, den_a32, den_b21, den_a33, den_b31));

                    BigInteger den_r31_big = producto(den_a31, den_b11, den_a32, den_b21, den_a33, den_b31, den_a34, den_b41);
                    BigInteger mcd_r31 = r31_big.gcd(den_r31_big).max(BigInteger.ONE);
                    long r31 = aLong(r31_big.divide(mcd_r31));
                    long den_r31 = aLong(den_r31_big.divide(mcd_r31));

                    // Last cell: row 3 of A times column 2 of B.
                    BigInteger r32_big = producto(num_a31, num_b12, den_a32, den_b22, den_a33, den_b32, den_a34, den_b42)
                            .add(producto(num_a32, num_b22, den_a31, den_b12, den_a33, den_b32, den_a34, den_b42))
                            .add(producto(num_a33, num_b32, den_a31, den_b12, den_a32, den_b22, den_a34, den_b42))
                            .add(producto(num_a34, num_b42, den_a31, den_b12, den_a32, den_b22, den_a33, den_b32));

                    // Reduced like the other five cells, so any of the six can be the one that
                    // throws for size.
                    BigInteger den_r32_big = producto(den_a31, den_b12, den_a32, den_b22, den_a33, den_b32, den_a34, den_b42);
                    BigInteger mcd_r32 = r32_big.gcd(den_r32_big).max(BigInteger.ONE);
                    long r32 = aLong(r32_big.divide(mcd_r32));
                    long den_r32 = aLong(den_r32_big.divide(mcd_r32));

                    // The double quotient is used only to decide whether the cell is whole. The
                    // exact value stays in the long pair.
                    double valDiv11 = (double) r11 / den_r11;
                    // No denominator can be zero here: each is a product of non-zero entries
                    // divided by a positive gcd that divides it. So none of these quotients is
                    // infinite or NaN.
                    double valDiv12 = (double) r12 / den_r12;
                    double valDiv21 = (double) r21 / den_r21;
                    double valDiv22 = (double) r22 / den_r22;
                    double valDiv31 = (double) r31 / den_r31;
                    double valDiv32 = (double) r32 / den_r32;

                    // Whole results are shown as numbers; the rest are reduced by their greatest common divisor
                    if (valDiv11 == Math.round(valDiv11)) {
                        // A whole cell is printed from its double through formatter, so 8.0 shows
                        // as "8" and -4.0 as "-4". A cell equal to 0 also takes this branch, so
                        // the fraction branch never receives a zero numerator.
                        bundle.putString("r11", formatter.format(valDiv11));
                    } else {
                        // In this branch r11 and den_r11 are both non-zero, so exactly one of the
                        // four sign cases applies. Each case runs Euclid's algorithm on the
                        // absolute values and leaves the greatest common divisor in res.
                        if (r11 > 0 && den_r11 > 0) {
                            gcdMax = Math.max(r11, den_r11);
                            gcdMin = Math.min(r11, den_r11);
                            // Euclid trace for 6 and 4: res becomes 4 and the remainder 2, then
                            // res becomes 2 and the remainder 0, so the loop stops with res = 2
                            // and 6/4 would print as 3/2. The first modulo needs gcdMin to be
                            // non-zero, and the sign test above guarantees that.
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR11 = String.valueOf(r11 / res);
                            denR11 = String.valueOf(den_r11 / res);
                        } else if (r11 < 0 && den_r11 < 0) {
                            gcdMax = Math.max(Math.abs(r11), Math.abs(den_r11));
                            gcdMin = Math.min(Math.abs(r11), Math.abs(den_r11));
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            // Both negative: dividing by -res makes both parts positive, so -3
                            // over -4 prints as "3/4".
                            numR11 = String.valueOf(r11 / -(res));
                            denR11 = String.valueOf(den_r11 / -(res));
                        } else if (r11 > 0 && den_r11 < 0) {
                            gcdMax = Math.max(r11, Math.abs(den_r11));
                            gcdMin = Math.min(r11, Math.abs(den_r11));
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            // Negative denominator only: dividing both parts by -res moves the
                            // sign to the numerator. Trace for 3 and -4: gcdMax = 4 and gcdMin =
                            // 3; res becomes 3 with remainder 1, then res becomes 1 with remainder
                            // 0. So res = 1 and the text is -3 over 4, shown as "-3/4".
                            numR11 = String.valueOf(r11 / -(res));
                            denR11 = String.valueOf(den_r11 / -(res));
                        } else if (r11 < 0 && den_r11 > 0) {
                            gcdMax = Math.max(Math.abs(r11), den_r11);
                            gcdMin = Math.min(Math.abs(r11), den_r11);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            // Negative numerator only: the sign is already on top, so both parts
                            // are divided by res as they are, and -3 over 4 stays "-3/4".
                            numR11 = String.valueOf(r11 / res);
                            denR11 = String.valueOf(den_r11 / res);
                        }
                        // Joins the reduced pair with a slash. The sign cases above keep any minus
                        // sign on the numerator.
                        bundle.putString("r11", numR11 + "/" + denR11);
                    }

                    // Cell (1,2) is shown by the same rule as (1,1): a number when whole,
                    // otherwise "n/d" under key r12.
                    if (valDiv12 == Math.round(valDiv12)) {
                        bundle.putString("r12", formatter.format(valDiv12));
                    } else {
                        // The four sign cases repeat for r12; only the variable names and the
                        // Bundle key change.
                        if (r12 > 0 && den_r12 > 0) {
                            gcdMax = Math.max(r12, den_r12);
                            gcdMin = Math.min(r12, den_r12);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR12 = String.valueOf(r12 / res);
                            denR12 = String.valueOf(den_r12 / res);
                        } else if (r12 < 0 && den_r12 < 0) {
                            gcdMax = Math.max(Math.abs(r12), Math.abs(den_r12));
                            gcdMin = Math.min(Math.abs(r12), Math.abs(den_r12));
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR12 = String.valueOf(r12 / -(res));
                            denR12 = String.valueOf(den_r12 / -(res));
                        } else if (r12 > 0 && den_r12 < 0) {
                            // Trace for 5 over -2: gcdMax = 5 and gcdMin = 2, then res becomes 2
                            // with remainder 1 and res becomes 1 with remainder 0. Dividing by -1
                            // gives "-5/2".
                            gcdMax = Math.max(r12, Math.abs(den_r12));
                            gcdMin = Math.min(r12, Math.abs(den_r12));
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR12 = String.valueOf(r12 / -(res));
                            denR12 = String.valueOf(den_r12 / -(res));
                        } else if (r12 < 0 && den_r12 > 0) {
                            gcdMax = Math.max(Math.abs(r12), den_r12);
                            gcdMin = Math.min(Math.abs(r12), den_r12);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR12 = String.valueOf(r12 / res);
                            denR12 = String.valueOf(den_r12 / res);
                        }
                        bundle.putString("r12", numR12 + "/" + denR12);
                    }

                    // Cell (2,1), for example the 8/1 from the worked example above, lands in the
                    // whole branch and is stored as "8".
                    if (valDiv21 == Math.round(valDiv21)) {
                        bundle.putString("r21", formatter.format(valDiv21));
                    } else {
                        if (r21 > 0 && den_r21 > 0) {
                            gcdMax = Math.max(r21, den_r21);
                            gcdMin = Math.min(r21, den_r21);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR21 = String.valueOf(r21 / res);
                            denR21 = String.valueOf(den_r21 / res);
                        } else if (r21 < 0 && den_r21 < 0) {
                            gcdMax = Math.max(Math.abs(r21), Math.abs(den_r21));
                            gcdMin = Math.min(Math.abs(r21), Math.abs(den_r21));
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            // Both negative for r21: -5 over -2 gives res = 1, and dividing by -1
                            // turns it into "5/2".
                            numR21 = String.valueOf(r21 / -(res));
                            denR21 = String.valueOf(den_r21 / -(res));
                        } else if (r21 > 0 && den_r21 < 0) {
                            gcdMax = Math.max(r21, Math.abs(den_r21));
                            gcdMin = Math.min(r21, Math.abs(den_r21));
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR21 = String.valueOf(r21 / -(res));
                            denR21 = String.valueOf(den_r21 / -(res));
                        } else if (r21 < 0 && den_r21 > 0) {
                            gcdMax = Math.max(Math.abs(r21), den_r21);
                            gcdMin = Math.min(Math.abs(r21), den_r21);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR21 = String.valueOf(r21 / res);
                            denR21 = String.valueOf(den_r21 / res);
                        }
                        bundle.putString("r21", numR21 + "/" + denR21);
                    }

                    // Cell (2,2) follows the same display rule under key r22.
                    if (valDiv22 == Math.round(valDiv22)) {
                        bundle.putString("r22", formatter.format(valDiv22));
                    } else {
                        if (r22 > 0 && den_r22 > 0) {
                            gcdMax = Math.max(r22, den_r22);
                            gcdMin = Math.min(r22, den_r22);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR22 = String.valueOf(r22 / res);
                            denR22 = String.valueOf(den_r22 / res);
                        } else if (r22 < 0 && den_r22 < 0) {
                            gcdMax = Math.max(Math.abs(r22), Math.abs(den_r22));
                            gcdMin = Math.min(Math.abs(r22), Math.abs(den_r22));
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR22 = String.valueOf(r22 / -(res));
                            denR22 = String.valueOf(den_r22 / -(res));
                        } else if (r22 > 0 && den_r22 < 0) {
                            gcdMax = Math.max(r22, Math.abs(den_r22));
                            gcdMin = Math.min(r22, Math.abs(den_r22));
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR22 = String.valueOf(r22 / -(res));
                            denR22 = String.valueOf(den_r22 / -(res));
                        } else if (r22 < 0 && den_r22 > 0) {
                            gcdMax = Math.max(Math.abs(r22), den_r22);
                            gcdMin = Math.min(Math.abs(r22), den_r22);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR22 = String.valueOf(r22 / res);
                            denR22 = String.valueOf(den_r22 / res);
                        }
                        bundle.putString("r22", numR22 + "/" + denR22);
                    }

                    // Cell (3,1) follows the same display rule under key r31.
                    if (valDiv31 == Math.round(valDiv31)) {
                        bundle.putString("r31", formatter.format(valDiv31));
                    } else {
                        if (r31 > 0 && den_r31 > 0) {
                            gcdMax = Math.max(r31, den_r31);
                            gcdMin = Math.min(r31, den_r31);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR31 = String.valueOf(r31 / res);
                            denR31 = String.valueOf(den_r31 / res);
                        } else if (r31 < 0 && den_r31 < 0) {
                            gcdMax = Math.max(Math.abs(r31), Math.abs(den_r31));
                            gcdMin = Math.min(Math.abs(r31), Math.abs(den_r31));
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR31 = String.valueOf(r31 / -(res));
                            denR31 = String.valueOf(den_r31 / -(res));
                        } else if (r31 > 0 && den_r31 < 0) {
                            gcdMax = Math.max(r31, Math.abs(den_r31));
                            gcdMin = Math.min(r31, Math.abs(den_r31));
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR31 = String.valueOf(r31 / -(res));
                            denR31 = String.valueOf(den_r31 / -(res));
                        } else if (r31 < 0 && den_r31 > 0) {
                            gcdMax = Math.max(Math.abs(r31), den_r31);
                            gcdMin = Math.min(Math.abs(r31), den_r31);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR31 = String.valueOf(r31 / res);
                            denR31 = String.valueOf(den_r31 / res);
                        }
                        bundle.putString("r31", numR31 + "/" + denR31);
                    }

                    // Cell (3,2) is the last string added. After it the Bundle holds all six keys.
                    if (valDiv32 == Math.round(valDiv32)) {
                        bundle.putString("r32", formatter.format(valDiv32));
                    } else {
                        if (r32 > 0 && den_r32 > 0) {
                            gcdMax = Math.max(r32, den_r32);
                            gcdMin = Math.min(r32, den_r32);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR32 = String.valueOf(r32 / res);
                            denR32 = String.valueOf(den_r32 / res);
                        } else if (r32 < 0 && den_r32 < 0) {
                            gcdMax = Math.max(Math.abs(r32), Math.abs(den_r32));
                            gcdMin = Math.min(Math.abs(r32), Math.abs(den_r32));
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR32 = String.valueOf(r32 / -(res));
                            denR32 = String.valueOf(den_r32 / -(res));
                        } else if (r32 > 0 && den_r32 < 0) {
                            gcdMax = Math.max(r32, Math.abs(den_r32));
                            gcdMin = Math.min(r32, Math.abs(den_r32));
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR32 = String.valueOf(r32 / -(res));
                            denR32 = String.valueOf(den_r32 / -(res));
                        } else if (r32 < 0 && den_r32 > 0) {
                            gcdMax = Math.max(Math.abs(r32), den_r32);
                            gcdMin = Math.min(Math.abs(r32), den_r32);
                            do {
                                res = gcdMin;
                                gcdMin = gcdMax % gcdMin;
                                gcdMax = res;
                            } while (gcdMin != 0);
                            numR32 = String.valueOf(r32 / res);
                            denR32 = String.valueOf(den_r32 / res);
                        }
                        bundle.putString("r32", numR32 + "/" + denR32);
                    }

                    // Passes the six strings under keys r11 to r32 with this navigation action.
                    // The code reaches this point only after every cell has been formatted without
                    // an exception.
                    navController.navigate(R.id.flecha_3x4x2Aresultado, bundle);

                } catch (NumberFormatException e) {
                    // Empty fields, letters, a second slash, an empty side of a slash or a
                    // malformed decimal such as "1.2.3" all arrive here. The return ends the click
                    // without navigating.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                    return;
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }
}
