/*
 * Multiplies a 3x3 matrix A by a 3x4 matrix B exactly, as fractions, and passes the twelve cells
 * of the 3x4 product to another screen as navigation arguments. The values come from 21 text
 * fields. Each field is wired so that touching it gives teclado an InputConnection to that field,
 * and the system soft keyboard is held back. On a click of the calculate button, each entry is
 * parsed as a fraction, a decimal or a whole number into the num_ and den_ fields, and zero
 * denominators are rejected. Each cell is then built with BigInteger arithmetic through producto
 * and checked to fit a long by aLong. Whole cells are formatted as numbers and the rest as
 * fractions with a positive denominator, put into a Bundle under keys r11 to r34, and navigation
 * happens only after all twelve are done; parse or size failures end in a Toast instead.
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

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

/**
 * A Fragment whose instance fields hold the parsed entries and the scratch values of the latest
 * calculation. They are written during each button click before that click reads them.
 */
public class MatrizABProducto3x3x4Fragment extends Fragment {
    /**
     * Numerators of A's nine entries, written by the click handler. The digits give row, then
     * column, as the cell formulas show: num_a23 is row 2, column 3 and feeds only cells r21 to
     * r24.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0, num_a21 = 0,num_a22 = 0, num_a23 = 0, num_a31 = 0, num_a32 = 0, num_a33 = 0;
    /**
     * Denominators that pair one to one with the num_a fields. An entry typed as a whole number
     * gets 1, and the combined check after parsing rejects any denominator that is 0.
     */
    long den_a11 = 0, den_a12 = 0, den_a13 = 0, den_a21 = 0,den_a22 = 0, den_a23 = 0, den_a31 = 0, den_a32 = 0, den_a33 = 0;
    /**
     * Numerators of B's twelve entries, three rows by four columns. Column j of B takes part only
     * in column j of the product, so num_b14, num_b24 and num_b34 feed only r14, r24 and r34.
     */
    long num_b11 = 0, num_b12 = 0, num_b13 = 0, num_b14 = 0, num_b21 = 0,num_b22 = 0, num_b23 = 0, num_b24 = 0, num_b31 = 0, num_b32 = 0, num_b33 = 0, num_b34 = 0;
    /**
     * Denominators for B's entries. Each is 1 for whole-number input, the reduced decimal
     * denominator for a decimal, or the text after the slash for a fraction.
     */
    long den_b11 = 0, den_b12 = 0, den_b13 = 0, den_b14 = 0, den_b21 = 0,den_b22 = 0, den_b23 = 0, den_b24 = 0, den_b31 = 0, den_b32 = 0, den_b33 = 0, den_b34 = 0;

    /**
     * Reduced numerator and denominator text for each product cell. They are set only on the
     * fraction path and joined as num/den into the bundle; cells judged whole never touch them.
     */
    String numR11, denR11, numR12, denR12, numR13, denR13, numR14, denR14,
            numR21, denR21, numR22, denR22, numR23, denR23, numR24, denR24,
            numR31, denR31, numR32, denR32, numR33, denR33, numR34, denR34;


    /**
     * Scratch state shared by all twelve Euclid loops: larger and smaller hold the running pair,
     * and res ends as their greatest common divisor. Every loop overwrites these same three
     * fields, so each sign case sets larger and smaller before its loop starts, and no loop relies
     * on what an earlier cell left behind.
     */
    long larger = 0, smaller = 0, res = 0;


    /**
     * An empty public constructor, the form the Fragment framework uses when it re-creates this
     * fragment.
     */
    public MatrizABProducto3x3x4Fragment() {
    }

    /**
     * Inflates the layout that holds the input fields, the calculate button and teclado.
     * attachToRoot is false because the fragment machinery adds the returned view to container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        return inflater.inflate(R.layout.fragment_matriz_abproducto3x3x4, container, false);
    }

    /**
     * Multiplies any number of long values as a BigInteger, starting from 1, so the product never
     * overflows however many large factors it gets. Example: producto(2, -3, 5) steps through 1,
     * 2, -6, -30 and returns -30; with no arguments it returns 1. The click handler always calls
     * it with six factors: two numerators and four denominators per term, or six denominators for
     * a cell's common denominator.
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
        // bitLength leaves out the sign bit, so a value fits a long exactly when its bitLength is
        // 63 or less. 2^63 - 1 has bitLength 63 and passes, 2^63 has 64 and throws, and -2^63 has
        // 63 and passes. The click handler catches the exception and shows the too-large message
        // without navigating.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }

    /**
     * Wires every input field to teclado and sets the calculate handler. It runs after
     * onCreateView, so the views looked up here already exist in the inflated layout.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up from the fragment's own view and captured by the click handler. It is used
        // only at the very end, after every result cell is in the bundle.
        NavController navController = Navigation.findNavController(view);

        // Every ID below comes from the layout inflated in onCreateView. The button is captured
        // once here, and its listener is set at the end of this method.
        Button calcular = view.findViewById(R.id.bt_calcular);
        // The nine fields of A, named by row then column. They are final so that the anonymous
        // listeners below can refer to them directly.
        final EditText a11 = view.findViewById(R.id.et_a11);
        final EditText a12 = view.findViewById(R.id.et_a12);
        final EditText a13 = view.findViewById(R.id.et_a13);
        final EditText a21 = view.findViewById(R.id.et_a21);
        final EditText a22 = view.findViewById(R.id.et_a22);
        final EditText a23 = view.findViewById(R.id.et_a23);
        final EditText a31 = view.findViewById(R.id.et_a31);
        final EditText a32 = view.findViewById(R.id.et_a32);
        final EditText a33 = view.findViewById(R.id.et_a33);

        // The twelve fields of B, three rows of four. The fourth column exists only in B, and it
        // produces the product's fourth column.
        final EditText b11 = view.findViewById(R.id.et_b11);
        final EditText b12 = view.findViewById(R.id.et_b12);
        final EditText b13 = view.findViewById(R.id.et_b13);
        final EditText b14 = view.findViewById(R.id.et_b14);
        final EditText b21 = view.findViewById(R.id.et_b21);
        final EditText b22 = view.findViewById(R.id.et_b22);
        final EditText b23 = view.findViewById(R.id.et_b23);
        final EditText b24 = view.findViewById(R.id.et_b24);
        final EditText b31 = view.findViewById(R.id.et_b31);
        final EditText b32 = view.findViewById(R.id.et_b32);
        final EditText b33 = view.findViewById(R.id.et_b33);
        final EditText b34 = view.findViewById(R.id.et_b34);

        // teclado is the MyKeyboard view declared in the same layout. Each field's touch listener
        // passes it a fresh InputConnection, so all 21 fields share this one view.
        final MyKeyboard teclado = view.findViewById(R.id.teclado);
        // Sets the content type to plain text directly, leaving the field's other state as it is.
        a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Stops the system soft keyboard from opening when the field gains focus, so teclado is
        // the only on-screen input the field offers.
        a11.setShowSoftInputOnFocus(false);
        // This runs on every touch event, not only the first, and each time it builds a new
        // InputConnection for this field and passes it to teclado. As a result, teclado's
        // connection always points at the field touched most recently.
        a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // onCreateInputConnection fills in the EditorInfo it is given and returns a
                // connection that edits this field's text; the listener calls it on a11 by name.
                InputConnection ic = a11.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                // Returning false leaves the event unconsumed, so the EditText still handles the
                // touch itself, taking focus and placing the cursor.
                return false;
            }
        });

        // a12 gets the same three steps as a11. Each field needs its own listener because each
        // listener names its own field when it builds the connection.
        a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a12.setShowSoftInputOnFocus(false);
        a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Building the connection from a12 ties it to this field; v is the view the
                // listener is attached to, so it is the same object here.
                InputConnection ic = a12.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a13.setShowSoftInputOnFocus(false);
        a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a13.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        // Row 2 of A gets the same wiring. The listener order does not matter, because each one
        // only acts when its own field is touched.
        a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a21.setShowSoftInputOnFocus(false);
        a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a21.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a22.setShowSoftInputOnFocus(false);
        a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a22.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        // a23 follows the same pattern: plain text type, no system keyboard on focus, and a touch
        // that re-targets teclado.
        a23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a23.setShowSoftInputOnFocus(false);
        a23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a23.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        // Row 3 of A begins. These fields feed only the product's third row, r31 to r34.
        a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a31.setShowSoftInputOnFocus(false);
        a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a31.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        a32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a32.setShowSoftInputOnFocus(false);
        a32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a32.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        // Last field of A. After this block, all nine fields of A pass their connection to teclado
        // on touch.
        a33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a33.setShowSoftInputOnFocus(false);
        a33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a33.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        // B's fields get the same three-step wiring as A's, which sets up the twelve remaining
        // entries.
        b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b11.setShowSoftInputOnFocus(false);
        b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b11.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b12.setShowSoftInputOnFocus(false);
        b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b12.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b13.setShowSoftInputOnFocus(false);
        b13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b13.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        // b14 is the first fourth-column entry of B. Like every field, it hands teclado a new
        // connection whenever it is touched.
        b14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b14.setShowSoftInputOnFocus(false);
        b14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b14.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b21.setShowSoftInputOnFocus(false);
        b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b21.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        // b22, the middle of B's second row, is wired the same way.
        b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b22.setShowSoftInputOnFocus(false);
        b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b22.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        b23.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b23.setShowSoftInputOnFocus(false);
        b23.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b23.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        b24.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b24.setShowSoftInputOnFocus(false);
        b24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b24.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        // Row 3 of B starts here. These entries appear as the last term of every product cell.
        b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b31.setShowSoftInputOnFocus(false);
        b31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b31.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        b32.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b32.setShowSoftInputOnFocus(false);
        b32.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b32.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        b33.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b33.setShowSoftInputOnFocus(false);
        b33.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b33.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        // Last field wired. From here on, every one of the 21 fields re-targets teclado on touch.
        b34.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b34.setShowSoftInputOnFocus(false);
        b34.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch builds a new connection, so teclado never keeps one that points at a
                // field other than the last one touched.
                InputConnection ic = b34.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });


        // Each click runs the whole calculation in order: read all 21 texts, parse them into the
        // num_ and den_ fields, reject zero denominators, build twelve exact cells, format them
        // and navigate. A click that fails at any step leaves the screen where it is.
        calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One try block covers both parsing and arithmetic, so a failure in any field or
                // cell stops the whole calculation before navigation. The two catch blocks choose
                // the message by exception type.
                try {
                    // Collects the twelve formatted cells. It reaches navigate only if every cell
                    // has been added.
                    Bundle bundle = new Bundle();
                    // The pattern #.# prints whole doubles with no decimal point: 7.0 prints as 7
                    // and -2.0 as -2. It is used only for cells judged whole, so its optional
                    // decimal digit never has a nonzero fraction to show.
                    DecimalFormat decFor = new DecimalFormat("#.#");

                    // Each text is read once as a String and used for both the character checks
                    // and the parsing. An empty field gives an empty String, which Long.parseLong
                    // rejects with NumberFormatException; the catch below reports that as a
                    // missing value.
                    String a11S = a11.getText().toString();
                    String a12S = a12.getText().toString();
                    String a13S = a13.getText().toString();
                    String a21S = a21.getText().toString();
                    String a22S = a22.getText().toString();
                    String a23S = a23.getText().toString();
                    String a31S = a31.getText().toString();
                    String a32S = a32.getText().toString();
                    String a33S = a33.getText().toString();

                    // B's twelve texts are read the same way, before any field is parsed.
                    String b11S = b11.getText().toString();
                    String b12S = b12.getText().toString();
                    String b13S = b13.getText().toString();
                    String b14S = b14.getText().toString();
                    String b21S = b21.getText().toString();
                    String b22S = b22.getText().toString();
                    String b23S = b23.getText().toString();
                    String b24S = b24.getText().toString();
                    String b31S = b31.getText().toString();
                    String b32S = b32.getText().toString();
                    String b33S = b33.getText().toString();
                    String b34S = b34.getText().toString();


                    // The parse is chosen by the characters present, checked in this order: a
                    // slash means numerator/denominator, otherwise a dot means a decimal, and
                    // otherwise the text is a whole number with denominator 1. Example: "-3/4"
                    // gives -3 and 4, "0.25" gives 1 and 4 through decimalAFraccion, and "7" gives
                    // 7 and 1.
                    if (a11S.contains("/")) {
                        // The text before the first slash is the numerator and everything after it
                        // is the denominator. So "3/4/5" leaves "4/5" as the denominator, which
                        // parseLong rejects. Because the slash is checked first, "1/2.5" also
                        // fails in parseLong.
                        String numA11 = a11S.substring(0, a11S.indexOf("/"));
                        String denA11 = a11S.substring(a11S.indexOf("/")+1);
                        // A zero denominator such as "5/0" parses here and is rejected later by
                        // the combined check. A negative denominator, as in "3/-4", is accepted
                        // and carried into the arithmetic.
                        num_a11 = Long.parseLong(numA11); den_a11 = Long.parseLong(denA11);
                    } else if (a11S.contains(".")) {
                        // Only the decimal branch goes through decimalAFraccion. It returns a pair
                        // that is already reduced, and its denominator is a power of ten divided
                        // by a common factor, so it is at least 1.
                        long[] a11Fr = decimalAFraccion(a11S);
                        num_a11 = a11Fr[0];
                        den_a11 = a11Fr[1];
                    } else {
                        // A plain integer must fit a long or parseLong throws; text such as "abc"
                        // fails the same way and gets the same message.
                        num_a11 = Long.parseLong(a11S);
                        den_a11 = 1;
                    }

                    if (a12S.contains("/")) {
                        String numA12 = a12S.substring(0, a12S.indexOf("/"));
                        String denA12 = a12S.substring(a12S.indexOf("/")+1);
                        num_a12 = Long.parseLong(numA12); den_a12 = Long.parseLong(denA12);
                    } else if (a12S.contains(".")) {
                        long[] a12Fr = decimalAFraccion(a12S);
                        num_a12 = a12Fr[0];
                        den_a12 = a12Fr[1];
                    } else {
                        num_a12 = Long.parseLong(a12S);
                        den_a12 = 1;
                    }

                    // All fields are parsed before any denominator is tested for zero. So if an
                    // earlier field is "5/0" and a later one is empty, the click ends with the
                    // missing-value message, not the zero-denominator one.
                    if (a13S.contains("/")) {
                        String numA13 = a13S.substring(0, a13S.indexOf("/"));
                        String denA13 = a13S.substring(a13S.indexOf("/")+1);
                        num_a13 = Long.parseLong(numA13); den_a13 = Long.parseLong(denA13);
                    } else if (a13S.contains(".")) {
                        long[] a13Fr = decimalAFraccion(a13S);
                        num_a13 = a13Fr[0];
                        den_a13 = a13Fr[1];
                    } else {
                        num_a13 = Long.parseLong(a13S);
                        den_a13 = 1;
                    }

                    // Row 2 of A: these values are used only in cells r21 to r24.
                    if (a21S.contains("/")) {
                        String numA21 = a21S.substring(0, a21S.indexOf("/"));
                        String denA21 = a21S.substring(a21S.indexOf("/")+1);
                        num_a21 = Long.parseLong(numA21); den_a21 = Long.parseLong(denA21);
                    } else if (a21S.contains(".")) {
                        long[] a21Fr = decimalAFraccion(a21S);
                        num_a21 = a21Fr[0];
                        den_a21 = a21Fr[1];
                    } else {
                        num_a21 = Long.parseLong(a21S);
                        den_a21 = 1;
                    }

                    if (a22S.contains("/")) {
                        String numA22 = a22S.substring(0, a22S.indexOf("/"));
                        String denA22 = a22S.substring(a22S.indexOf("/")+1);
                        num_a22 = Long.parseLong(numA22); den_a22 = Long.parseLong(denA22);
                    } else if (a22S.contains(".")) {
                        long[] a22Fr = decimalAFraccion(a22S);
                        num_a22 = a22Fr[0];
                        den_a22 = a22Fr[1];
                    } else {
                        num_a22 = Long.parseLong(a22S);
                        den_a22 = 1;
                    }

                    if (a23S.contains("/")) {
                        String numA23 = a23S.substring(0, a23S.indexOf("/"));
                        String denA23 = a23S.substring(a23S.indexOf("/")+1);
                        num_a23 = Long.parseLong(numA23); den_a23 = Long.parseLong(denA23);
                    } else if (a23S.contains(".")) {
                        long[] a23Fr = decimalAFraccion(a23S);
                        num_a23 = a23Fr[0];
                        den_a23 = a23Fr[1];
                    } else {
                        num_a23 = Long.parseLong(a23S);
                        den_a23 = 1;
                    }

                    // Row 3 of A: these values are used only in cells r31 to r34.
                    if (a31S.contains("/")) {
                        String numA31 = a31S.substring(0, a31S.indexOf("/"));
                        String denA31 = a31S.substring(a31S.indexOf("/")+1);
                        num_a31 = Long.parseLong(numA31); den_a31 = Long.parseLong(denA31);
                    } else if (a31S.contains(".")) {
                        long[] a31Fr = decimalAFraccion(a31S);
                        num_a31 = a31Fr[0];
                        den_a31 = a31Fr[1];
                    } else {
                        num_a31 = Long.parseLong(a31S);
                        den_a31 = 1;
                    }

                    if (a32S.contains("/")) {
                        String numA32 = a32S.substring(0, a32S.indexOf("/"));
                        String denA32 = a32S.substring(a32S.indexOf("/")+1);
                        num_a32 = Long.parseLong(numA32); den_a32 = Long.parseLong(denA32);
                    } else if (a32S.contains(".")) {
                        long[] a32Fr = decimalAFraccion(a32S);
                        num_a32 = a32Fr[0];
                        den_a32 = a32Fr[1];
                    } else {
                        num_a32 = Long.parseLong(a32S);
                        den_a32 = 1;
                    }

                    if (a33S.contains("/")) {
                        String numA33 = a33S.substring(0, a33S.indexOf("/"));
                        String denA33 = a33S.substring(a33S.indexOf("/")+1);
                        num_a33 = Long.parseLong(numA33); den_a33 = Long.parseLong(denA33);
                    } else if (a33S.contains(".")) {
                        long[] a33Fr = decimalAFraccion(a33S);
                        num_a33 = a33Fr[0];
                        den_a33 = a33Fr[1];
                    } else {
                        num_a33 = Long.parseLong(a33S);
                        den_a33 = 1;
                    }

                    // B is parsed the same way. b11, b21 and b31 form column 1 of B and are used
                    // only for cells r11, r21 and r31.
                    if (b11S.contains("/")) {
                        String numB11 = b11S.substring(0, b11S.indexOf("/"));
                        String denB11 = b11S.substring(b11S.indexOf("/")+1);
                        num_b11 = Long.parseLong(numB11); den_b11 = Long.parseLong(denB11);
                    } else if (b11S.contains(".")) {
                        long[] b11Fr = decimalAFraccion(b11S);
                        num_b11 = b11Fr[0];
                        den_b11 = b11Fr[1];
                    } else {
                        num_b11 = Long.parseLong(b11S);
                        den_b11 = 1;
                    }

                    if (b12S.contains("/")) {
                        String numB12 = b12S.substring(0, b12S.indexOf("/"));
                        String denB12 = b12S.substring(b12S.indexOf("/")+1);
                        num_b12 = Long.parseLong(numB12); den_b12 = Long.parseLong(denB12);
                    } else if (b12S.contains(".")) {
                        long[] b12Fr = decimalAFraccion(b12S);
                        num_b12 = b12Fr[0];
                        den_b12 = b12Fr[1];
                    } else {
                        num_b12 = Long.parseLong(b12S);
                        den_b12 = 1;
                    }

                    if (b13S.contains("/")) {
                        String numB13 = b13S.substring(0, b13S.indexOf("/"));
                        String denB13 = b13S.substring(b13S.indexOf("/")+1);
                        num_b13 = Long.parseLong(numB13); den_b13 = Long.parseLong(denB13);
                    } else if (b13S.contains(".")) {
                        long[] b13Fr = decimalAFraccion(b13S);
                        num_b13 = b13Fr[0];
                        den_b13 = b13Fr[1];
                    } else {
                        num_b13 = Long.parseLong(b13S);
                        den_b13 = 1;
                    }

                    // b14, b24 and b34 form B's fourth column, used only for cells r14, r24 and
                    // r34.
                    if (b14S.contains("/")) {
                        String numB14 = b14S.substring(0, b14S.indexOf("/"));
                        String denB14 = b14S.substring(b14S.indexOf("/")+1);
                        num_b14 = Long.parseLong(numB14); den_b14 = Long.parseLong(denB14);
                    } else if (b14S.contains(".")) {
                        long[] b14Fr = decimalAFraccion(b14S);
                        num_b14 = b14Fr[0];
                        den_b14 = b14Fr[1];
                    } else {
                        num_b14 = Long.parseLong(b14S);
                        den_b14 = 1;
                    }

                    if (b21S.contains("/")) {
                        String numB21 = b21S.substring(0, b21S.indexOf("/"));
                        String denB21 = b21S.substring(b21S.indexOf("/")+1);
                        num_b21 = Long.parseLong(numB21); den_b21 = Long.parseLong(denB21);
                    } else if (b21S.contains(".")) {
                        long[] b21Fr = decimalAFraccion(b21S);
                        num_b21 = b21Fr[0];
                        den_b21 = b21Fr[1];
                    } else {
                        num_b21 = Long.parseLong(b21S);
                        den_b21 = 1;
                    }

                    if (b22S.contains("/")) {
                        String numB22 = b22S.substring(0, b22S.indexOf("/"));
                        String denB22 = b22S.substring(b22S.indexOf("/")+1);
                        num_b22 = Long.parseLong(numB22); den_b22 = Long.parseLong(denB22);
                    } else if (b22S.contains(".")) {
                        long[] b22Fr = decimalAFraccion(b22S);
                        num_b22 = b22Fr[0];
                        den_b22 = b22Fr[1];
                    } else {
                        num_b22 = Long.parseLong(b22S);
                        den_b22 = 1;
                    }

                    if (b23S.contains("/")) {
                        String numB23 = b23S.substring(0, b23S.indexOf("/"));
                        String denB23 = b23S.substring(b23S.indexOf("/")+1);
                        num_b23 = Long.parseLong(numB23); den_b23 = Long.parseLong(denB23);
                    } else if (b23S.contains(".")) {
                        long[] b23Fr = decimalAFraccion(b23S);
                        num_b23 = b23Fr[0];
                        den_b23 = b23Fr[1];
                    } else {
                        num_b23 = Long.parseLong(b23S);
                        den_b23 = 1;
                    }

                    // Same three-way parse for b24. A decimal such as "2.50" ends as 5 over 2
                    // after decimalAFraccion.
                    if (b24S.contains("/")) {
                        String numB24 = b24S.substring(0, b24S.indexOf("/"));
                        String denB24 = b24S.substring(b24S.indexOf("/")+1);
                        num_b24 = Long.parseLong(numB24); den_b24 = Long.parseLong(denB24);
                    } else if (b24S.contains(".")) {
                        long[] b24Fr = decimalAFraccion(b24S);
                        num_b24 = b24Fr[0];
                        den_b24 = b24Fr[1];
                    } else {
                        num_b24 = Long.parseLong(b24S);
                        den_b24 = 1;
                    }

                    if (b31S.contains("/")) {
                        String numB31 = b31S.substring(0, b31S.indexOf("/"));
                        String denB31 = b31S.substring(b31S.indexOf("/")+1);
                        num_b31 = Long.parseLong(numB31); den_b31 = Long.parseLong(denB31);
                    } else if (b31S.contains(".")) {
                        long[] b31Fr = decimalAFraccion(b31S);
                        num_b31 = b31Fr[0];
                        den_b31 = b31Fr[1];
                    } else {
                        num_b31 = Long.parseLong(b31S);
                        den_b31 = 1;
                    }

                    if (b32S.contains("/")) {
                        String numB32 = b32S.substring(0, b32S.indexOf("/"));
                        String denB32 = b32S.substring(b32S.indexOf("/")+1);
                        num_b32 = Long.parseLong(numB32); den_b32 = Long.parseLong(denB32);
                    } else if (b32S.contains(".")) {
                        long[] b32Fr = decimalAFraccion(b32S);
                        num_b32 = b32Fr[0];
                        den_b32 = b32Fr[1];
                    } else {
                        num_b32 = Long.parseLong(b32S);
                        den_b32 = 1;
                    }

                    if (b33S.contains("/")) {
                        String numB33 = b33S.substring(0, b33S.indexOf("/"));
                        String denB33 = b33S.substring(b33S.indexOf("/")+1);
                        num_b33 = Long.parseLong(numB33); den_b33 = Long.parseLong(denB33);
                    } else if (b33S.contains(".")) {
                        long[] b33Fr = decimalAFraccion(b33S);
                        num_b33 = b33Fr[0];
                        den_b33 = b33Fr[1];
                    } else {
                        num_b33 = Long.parseLong(b33S);
                        den_b33 = 1;
                    }

                    // Last field parsed. When this finishes without an exception, all 42 num_ and
                    // den_ fields hold the current entries.
                    if (b34S.contains("/")) {
                        String numB34 = b34S.substring(0, b34S.indexOf("/"));
                        String denB34 = b34S.substring(b34S.indexOf("/")+1);
                        num_b34 = Long.parseLong(numB34); den_b34 = Long.parseLong(denB34);
                    } else if (b34S.contains(".")) {
                        long[] b34Fr = decimalAFraccion(b34S);
                        num_b34 = b34Fr[0];
                        den_b34 = b34Fr[1];
                    } else {
                        num_b34 = Long.parseLong(b34S);
                        den_b34 = 1;
                    }


                    // This runs after all parsing and before any multiplication. Every one of the
                    // 21 denominators is tested, because each appears in at least one cell's
                    // common denominator, and a zero would make that denominator zero.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a21 == 0
                            || den_a22 == 0 || den_a23 == 0 || den_a31 == 0 || den_a32 == 0
                            || den_a33 == 0 || den_b11 == 0 || den_b12 == 0 || den_b13 == 0
                            || den_b14 == 0 || den_b21 == 0 || den_b22 == 0 || den_b23 == 0
                            || den_b24 == 0 || den_b31 == 0 || den_b32 == 0 || den_b33 == 0
                            || den_b34 == 0) {
                        // getActivity supplies the Context for the Toast, which says that a
                        // denominator cannot be zero.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Returning here skips all arithmetic and navigation. The num_ and den_
                        // fields keep the values just parsed until the next click overwrites them.
                        return;
                    }

                    // Result cell (1,1) is a11*b11 + a12*b21 + a13*b31 in exact fractions. The
                    // three products are put over one common denominator: the product of all six
                    // denominators involved. Each term's numerator is multiplied by the four
                    // denominators it lacks. The fraction is then divided by the common factor of
                    // the exact sum and denominator. Example: a11=1/2, b11=1/3, and every other
                    // value 0/1. Then resNum11 = 1*1*1*1*1*1 + 0 + 0 = 1 and resDen11 =
                    // 2*3*1*1*1*1 = 6, so the cell is 1/6.
                    BigInteger resNum11Big = producto(num_a11, num_b11, den_a12, den_b21, den_a13, den_b31)
                            .add(producto(num_a12, num_b21, den_a11, den_b11, den_a13, den_b31))
                            .add(producto(num_a13, num_b31, den_a11, den_b11, den_a12, den_b21));
                    // This is the product of six denominators, so it grows quickly with large
                    // entered denominators. Both are computed exactly and divided by their common
                    // factor before they are used by the double division below and by the reduction
                    // step.
                    BigInteger resDen11Big = producto(den_a11, den_b11, den_a12, den_b21, den_a13, den_b31);
                    // BigInteger.gcd is never negative, and it is 0 only when both inputs are 0.
                    // max(ONE) makes the divisor at least 1, so divide cannot fail. With a nonzero
                    // denominator, a zero numerator gives a gcd equal to the denominator's
                    // absolute value, so 0/6 reduces to 0/1.
                    BigInteger mcd11 = resNum11Big.gcd(resDen11Big).max(BigInteger.ONE);
                    // The divisor is positive, so dividing by it keeps both signs. A negative
                    // denominator stays negative here and is moved to the numerator only in the
                    // fraction formatting below; it comes from an odd count of negative entered
                    // denominators among the six. aLong throws if the reduced value still needs
                    // more than 63 bits.
                    long resNum11 = aLong(resNum11Big.divide(mcd11));
                    long resDen11 = aLong(resDen11Big.divide(mcd11));

                    // Cell (1,2) uses the same scheme as (1,1) with column 2 of B: a11*b12 +
                    // a12*b22 + a13*b32. Example: a11=1/2, a12=1/3, b12=2, b22=3, and a13 and b32
                    // both 0/1. The terms are 1*2*3*1*1*1=6 and 1*3*2*1*1*1=6, the sum is 12, the
                    // denominator is 2*1*3*1*1*1=6, and gcd 6 reduces the cell to 2/1.
                    BigInteger resNum12Big = producto(num_a11, num_b12, den_a12, den_b22, den_a13, den_b32)
                            .add(producto(num_a12, num_b22, den_a11, den_b12, den_a13, den_b32))
                            .add(producto(num_a13, num_b32, den_a11, den_b12, den_a12, den_b22));
                    // Each term's four extra factors are exactly the denominators missing from its
                    // own product, so all three terms share this six-factor denominator.
                    BigInteger resDen12Big = producto(den_a11, den_b12, den_a12, den_b22, den_a13, den_b32);
                    BigInteger mcd12 = resNum12Big.gcd(resDen12Big).max(BigInteger.ONE);
                    long resNum12 = aLong(resNum12Big.divide(mcd12));
                    long resDen12 = aLong(resDen12Big.divide(mcd12));

                    // Cell (1,3) pairs row 1 of A with column 3 of B: b13, b23 and b33.
                    BigInteger resNum13Big = producto(num_a11, num_b13, den_a12, den_b23, den_a13, den_b33)
                            .add(producto(num_a12, num_b23, den_a11, den_b13, den_a13, den_b33))
                            .add(producto(num_a13, num_b33, den_a11, den_b13, den_a12, den_b23));
                    // As in every cell, the six factors are the three denominators of A's row and
                    // the three of B's column.
                    BigInteger resDen13Big = producto(den_a11, den_b13, den_a12, den_b23, den_a13, den_b33);
                    BigInteger mcd13 = resNum13Big.gcd(resDen13Big).max(BigInteger.ONE);
                    long resNum13 = aLong(resNum13Big.divide(mcd13));
                    long resDen13 = aLong(resDen13Big.divide(mcd13));

                    // Cell (1,4) pairs row 1 of A with B's fourth column: b14, b24 and b34.
                    BigInteger resNum14Big = producto(num_a11, num_b14, den_a12, den_b24, den_a13, den_b34)
                            .add(producto(num_a12, num_b24, den_a11, den_b14, den_a13, den_b34))
                            .add(producto(num_a13, num_b34, den_a11, den_b14, den_a12, den_b24));
                    BigInteger resDen14Big = producto(den_a11, den_b14, den_a12, den_b24, den_a13, den_b34);
                    BigInteger mcd14 = resNum14Big.gcd(resDen14Big).max(BigInteger.ONE);
                    long resNum14 = aLong(resNum14Big.divide(mcd14));
                    long resDen14 = aLong(resDen14Big.divide(mcd14));

                    // Row 2 of A takes the place of row 1, and each column of B is used as it was
                    // in row 1. Example: a21=a22=a23=1 and b11=b21=b31=1/2. Each term is 1*1 times
                    // four denominators, 1*1*1*2*1*2=4, three times, so the sum is 12. The
                    // denominator is 1*2*1*2*1*2=8, and gcd 4 reduces the cell to 3/2.
                    BigInteger resNum21Big = producto(num_a21, num_b11, den_a22, den_b21, den_a23, den_b31)
                            .add(producto(num_a22, num_b21, den_a21, den_b11, den_a23, den_b31))
                            .add(producto(num_a23, num_b31, den_a21, den_b11, den_a22, den_b21));
                    BigInteger resDen21Big = producto(den_a21, den_b11, den_a22, den_b21, den_a23, den_b31);
                    // If aLong throws for this cell or any later one, the bundle and every cell
                    // already built are dropped, because navigation has not yet happened.
                    BigInteger mcd21 = resNum21Big.gcd(resDen21Big).max(BigInteger.ONE);
                    long resNum21 = aLong(resNum21Big.divide(mcd21));
                    long resDen21 = aLong(resDen21Big.divide(mcd21));

                    // Cell (2,2): a21*b12 + a22*b22 + a23*b32, over
                    // den_a21*den_b12*den_a22*den_b22*den_a23*den_b32.
                    BigInteger resNum22Big = producto(num_a21, num_b12, den_a22, den_b22, den_a23, den_b32)
                            .add(producto(num_a22, num_b22, den_a21, den_b12, den_a23, den_b32))
                            .add(producto(num_a23, num_b32, den_a21, den_b12, den_a22, den_b22));
                    BigInteger resDen22Big = producto(den_a21, den_b12, den_a22, den_b22, den_a23, den_b32);
                    BigInteger mcd22 = resNum22Big.gcd(resDen22Big).max(BigInteger.ONE);
                    long resNum22 = aLong(resNum22Big.divide(mcd22));
                    long resDen22 = aLong(resDen22Big.divide(mcd22));

                    // Cell (2,3) pairs row 2 with column 3 of B.
                    BigInteger resNum23Big = producto(num_a21, num_b13, den_a22, den_b23, den_a23, den_b33)
                            .add(producto(num_a22, num_b23, den_a21, den_b13, den_a23, den_b33))
                            .add(producto(num_a23, num_b33, den_a21, den_b13, den_a22, den_b23));
                    BigInteger resDen23Big = producto(den_a21, den_b13, den_a22, den_b23, den_a23, den_b33);
                    BigInteger mcd23 = resNum23Big.gcd(resDen23Big).max(BigInteger.ONE);
                    long resNum23 = aLong(resNum23Big.divide(mcd23));
                    long resDen23 = aLong(resDen23Big.divide(mcd23));

                    // Cell (2,4) pairs row 2 with B's fourth column.
                    BigInteger resNum24Big = producto(num_a21, num_b14, den_a22, den_b24, den_a23, den_b34)
                            .add(producto(num_a22, num_b24, den_a21, den_b14, den_a23, den_b34))
                            .add(producto(num_a23, num_b34, den_a21, den_b14, den_a22, den_b24));
                    BigInteger resDen24Big = producto(den_a21, den_b14, den_a22, den_b24, den_a23, den_b34);
                    BigInteger mcd24 = resNum24Big.gcd(resDen24Big).max(BigInteger.ONE);
                    long resNum24 = aLong(resNum24Big.divide(mcd24));
                    long resDen24 = aLong(resDen24Big.divide(mcd24));

                    // Row 3 starts here and follows rows 1 and 2, using a31, a32 and a33.
                    BigInteger resNum31Big = producto(num_a31, num_b11, den_a32, den_b21, den_a33, den_b31)
                            .add(producto(num_a32, num_b21, den_a31, den_b11, den_a33, den_b31))
                            .add(producto(num_a33, num_b31, den_a31, den_b11, den_a32, den_b21));
                    BigInteger resDen31Big = producto(den_a31, den_b11, den_a32, den_b21, den_a33, den_b31);
                    BigInteger mcd31 = resNum31Big.gcd(resDen31Big).max(BigInteger.ONE);
                    long resNum31 = aLong(resNum31Big.divide(mcd31));
                    long resDen31 = aLong(resDen31Big.divide(mcd31));

                    // Cell (3,2) pairs row 3 with column 2 of B.
                    BigInteger resNum32Big = producto(num_a31, num_b12, den_a32, den_b22, den_a33, den_b32)
                            .add(producto(num_a32, num_b22, den_a31, den_b12, den_a33, den_b32))
                            .add(producto(num_a33, num_b32, den_a31, den_b12, den_a32, den_b22));
                    BigInteger resDen32Big = producto(den_a31, den_b12, den_a32, den_b22, den_a33, den_b32);
                    BigInteger mcd32 = resNum32Big.gcd(resDen32Big).max(BigInteger.ONE);
                    long resNum32 = aLong(resNum32Big.divide(mcd32));
                    long resDen32 = aLong(resDen32Big.divide(mcd32));

                    // Cell (3,3) pairs row 3 with column 3 of B.
                    BigInteger resNum33Big = producto(num_a31, num_b13, den_a32, den_b23, den_a33, den_b33)
                            .add(producto(num_a32, num_b23, den_a31, den_b13, den_a33, den_b33))
                            .add(producto(num_a33, num_b33, den_a31, den_b13, den_a32, den_b23));
                    BigInteger resDen33Big = producto(den_a31, den_b13, den_a32, den_b23, den_a33, den_b33);
                    BigInteger mcd33 = resNum33Big.gcd(resDen33Big).max(BigInteger.ONE);
                    long resNum33 = aLong(resNum33Big.divide(mcd33));
                    long resDen33 = aLong(resDen33Big.divide(mcd33));

                    // Cell (3,4) pairs row 3 with B's fourth column.
                    BigInteger resNum34Big = producto(num_a31, num_b14, den_a32, den_b24, den_a33, den_b34)
                            .add(producto(num_a32, num_b24, den_a31, den_b14, den_a33, den_b34))
                            .add(producto(num_a33, num_b34, den_a31, den_b14, den_a32, den_b24));
                    BigInteger resDen34Big = producto(den_a31, den_b14, den_a32, den_b24, den_a33, den_b34);
                    // Last cell. After this step all twelve reduced pairs are long values, and no
                    // further BigInteger work is done.
                    BigInteger mcd34 = resNum34Big.gcd(resDen34Big).max(BigInteger.ONE);
                    long resNum34 = aLong(resNum34Big.divide(mcd34));
                    long resDen34 = aLong(resDen34Big.divide(mcd34));



                    // Each result cell is turned into a double. This is used only to decide whether
                    // the cell is a whole number and to format it when it is. The exact numerator
                    // and denominator are still used for fraction output.
                    double r11 = (double) resNum11/(double) resDen11;
                    // Casting each long to double first avoids integer division, which would drop
                    // the fraction: 3/2 as longs gives 1, but as doubles it gives 1.5.
                    double r12 = (double) resNum12/(double) resDen12;
                    double r13 = (double) resNum13/(double) resDen13;
                    double r14 = (double) resNum14/(double) resDen14;
                    double r21 = (double) resNum21/(double) resDen21;
                    double r22 = (double) resNum22/(double) resDen22;
                    double r23 = (double) resNum23/(double) resDen23;
                    double r24 = (double) resNum24/(double) resDen24;
                    double r31 = (double) resNum31/(double) resDen31;
                    double r32 = (double) resNum32/(double) resDen32;
                    double r33 = (double) resNum33/(double) resDen33;
                    double r34 = (double) resNum34/(double) resDen34;


                    // whole results are shown as numbers, the rest as fractions reduced by Euclid's algorithm
                    if (r11 == Math.round(r11)) {
                        bundle.putString("r11", decFor.format(r11));
                    } else {
                        // The four sign cases run the same Euclid loop on absolute values and
                        // differ only in the divisor used afterwards, so the printed denominator
                        // is always positive. In this case both values are positive and are
                        // divided by res unchanged.
                        if (resNum11 > 0 && resDen11 > 0) {
                            larger = Math.max(resNum11,resDen11);
                            smaller = Math.min(resNum11,resDen11);
                            // Euclid by remainders: each pass replaces (larger, smaller) with
                            // (smaller, larger % smaller) until the remainder is 0, leaving the
                            // last nonzero remainder in res. Example: for 3/4, larger is 4 and
                            // smaller is 3. Pass one sets res 3, smaller 1, larger 3; pass two
                            // sets res 1, smaller 0, so the text is "3/4". The do-while body runs
                            // at least once, so res is always set.
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            // res divides both values exactly, so these divisions leave no
                            // remainder.
                            numR11 = String.valueOf(resNum11/res);
                            denR11 = String.valueOf(resDen11/res);

                        } else if (resNum11 < 0 && resDen11 < 0) {
                            long absNum = Math.abs(resNum11);
                            long absDen = Math.abs(resDen11);

                            larger = Math.max(absNum,absDen);
                            smaller = Math.min(absNum,absDen);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR11 = String.valueOf(resNum11/(-res));
                            denR11 = String.valueOf(resDen11/(-res));

                        } else if (resNum11 > 0 && resDen11 < 0) {
                            long absDen = Math.abs(resDen11);
                            larger = Math.max(resNum11,absDen);
                            smaller = Math.min(resNum11,absDen);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR11 = String.valueOf(resNum11/(-res));
                            denR11 = String.valueOf(resDen11/(-res));
                        } else if (resNum11 < 0 && resDen11 > 0) {
                            long absNum = Math.abs(resNum11);
                            larger = Math.max(absNum,resDen11);
                            smaller = Math.min(absNum,resDen11);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR11 = String.valueOf(resNum11/res);
                            denR11 = String.valueOf(resDen11/res);
                        }
                        // This uses the same key, r11, as the whole-number path, so each cell ends
                        // with exactly one string in the bundle in either form.
                        bundle.putString("r11", (numR11+"/"+denR11));
                    }

                    // Cell (1,2) makes the same whole-or-fraction choice with the same four sign
                    // cases. The shared larger, smaller and res are overwritten here after r11's
                    // text has already been built.
                    if (r12 == Math.round(r12)) {
                        bundle.putString("r12", decFor.format(r12));
                    } else {
                        if (resNum12 > 0 && resDen12 > 0) {
                            larger = Math.max(resNum12,resDen12);
                            smaller = Math.min(resNum12,resDen12);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR12 = String.valueOf(resNum12/res);
                            denR12 = String.valueOf(resDen12/res);
                        } else if (resNum12 < 0 && resDen12 < 0) {
                            long absNum = Math.abs(resNum12);
                            long absDen = Math.abs(resDen12);

                            larger = Math.max(absNum,absDen);
                            smaller = Math.min(absNum,absDen);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR12 = String.valueOf(resNum12/(-res));
                            denR12 = String.valueOf(resDen12/(-res));
                        } else if (resNum12 > 0 && resDen12 < 0) {
                            long absDen = Math.abs(resDen12);
                            larger = Math.max(resNum12,absDen);
                            smaller = Math.min(resNum12,absDen);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR12 = String.valueOf(resNum12/(-res));
                            denR12 = String.valueOf(resDen12/(-res));
                        } else if (resNum12 < 0 && resDen12 > 0) {
                            long absNum = Math.abs(resNum12);
                            larger = Math.max(absNum,resDen12);
                            smaller = Math.min(absNum,resDen12);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR12 = String.valueOf(resNum12/res);
                            denR12 = String.valueOf(resDen12/res);
                        }
                        bundle.putString("r12", (numR12+"/"+denR12));
                    }

                    // Cell r13 uses the same choice. A cell such as 4/1 prints "4" with no Euclid
                    // work, because only the fraction path touches larger, smaller and res.
                    if (r13 == Math.round(r13)) {
                        bundle.putString("r13", decFor.format(r13));
                    } else {
                        if (resNum13 > 0 && resDen13 > 0) {
                            larger = Math.max(resNum13,resDen13);
                            smaller = Math.min(resNum13,resDen13);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR13 = String.valueOf(resNum13/res);
                            denR13 = String.valueOf(resDen13/res);
                        } else if (resNum13 < 0 && resDen13 < 0) {
                            long absNum = Math.abs(resNum13);
                            long absDen = Math.abs(resDen13);

                            larger = Math.max(absNum,absDen);
                            smaller = Math.min(absNum,absDen);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR13 = String.valueOf(resNum13/(-res));
                            denR13 = String.valueOf(resDen13/(-res));
                        } else if (resNum13 > 0 && resDen13 < 0) {
                            long absDen = Math.abs(resDen13);
                            larger = Math.max(resNum13,absDen);
                            smaller = Math.min(resNum13,absDen);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR13 = String.valueOf(resNum13/(-res));
                            denR13 = String.valueOf(resDen13/(-res));
                        } else if (resNum13 < 0 && resDen13 > 0) {
                            long absNum = Math.abs(resNum13);
                            larger = Math.max(absNum,resDen13);
                            smaller = Math.min(absNum,resDen13);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR13 = String.valueOf(resNum13/res);
                            denR13 = String.valueOf(resDen13/res);
                        }
                        bundle.putString("r13", (numR13+"/"+denR13));
                    }

                    // r14 is the first cell built from B's fourth column and is formatted exactly
                    // like the others.
                    if (r14 == Math.round(r14)) {
                        bundle.putString("r14", decFor.format(r14));
                    } else {
                        if (resNum14 > 0 && resDen14 > 0) {
                            larger = Math.max(resNum14,resDen14);
                            smaller = Math.min(resNum14,resDen14);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR14 = String.valueOf(resNum14/res);
                            denR14 = String.valueOf(resDen14/res);
                        } else if (resNum14 < 0 && resDen14 < 0) {
                            long absNum = Math.abs(resNum14);
                            long absDen = Math.abs(resDen14);

                            larger = Math.max(absNum,absDen);
                            smaller = Math.min(absNum,absDen);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR14 = String.valueOf(resNum14/(-res));
                            denR14 = String.valueOf(resDen14/(-res));
                        } else if (resNum14 > 0 && resDen14 < 0) {
                            long absDen = Math.abs(resDen14);
                            larger = Math.max(resNum14,absDen);
                            smaller = Math.min(resNum14,absDen);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR14 = String.valueOf(resNum14/(-res));
                            denR14 = String.valueOf(resDen14/(-res));
                        } else if (resNum14 < 0 && resDen14 > 0) {
                            long absNum = Math.abs(resNum14);
                            larger = Math.max(absNum,resDen14);
                            smaller = Math.min(absNum,resDen14);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR14 = String.valueOf(resNum14/res);
                            denR14 = String.valueOf(resDen14/res);
                        }
                        bundle.putString("r14", (numR14+"/"+denR14));
                    }

                    // Row 2's cells start here. Whichever sign case runs sets larger, smaller and
                    // res again before using them.
                    if (r21 == Math.round(r21)) {
                        bundle.putString("r21", decFor.format(r21));
                    } else {
                        if (resNum21 > 0 && resDen21 > 0) {
                            larger = Math.max(resNum21,resDen21);
                            smaller = Math.min(resNum21,resDen21);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR21 = String.valueOf(resNum21/res);
                            denR21 = String.valueOf(resDen21/res);
                        } else if (resNum21 < 0 && resDen21 < 0) {
                            long absNum = Math.abs(resNum21);
                            long absDen = Math.abs(resDen21);

                            larger = Math.max(absNum,absDen);
                            smaller = Math.min(absNum,absDen);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR21 = String.valueOf(resNum21/(-res));
                            denR21 = String.valueOf(resDen21/(-res));
                        } else if (resNum21 > 0 && resDen21 < 0) {
                            long absDen = Math.abs(resDen21);
                            larger = Math.max(resNum21,absDen);
                            smaller = Math.min(resNum21,absDen);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR21 = String.valueOf(resNum21/(-res));
                            denR21 = String.valueOf(resDen21/(-res));
                        } else if (resNum21 < 0 && resDen21 > 0) {
                            long absNum = Math.abs(resNum21);
                            larger = Math.max(absNum,resDen21);
                            smaller = Math.min(absNum,resDen21);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR21 = String.valueOf(resNum21/res);
                            denR21 = String.valueOf(resDen21/res);
                        }
                        bundle.putString("r21", (numR21+"/"+denR21));
                    }

                    // Cell r22 follows the same steps: a whole test on the double, then a reduced
                    // fraction with a positive denominator.
                    if (r22 == Math.round(r22)) {
                        bundle.putString("r22", decFor.format(r22));
                    } else {
                        if (resNum22 > 0 && resDen22 > 0) {
                            larger = Math.max(resNum22,resDen22);
                            smaller = Math.min(resNum22,resDen22);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR22 = String.valueOf(resNum22/res);
                            denR22 = String.valueOf(resDen22/res);
                        } else if (resNum22 < 0 && resDen22 < 0) {
                            long absNum = Math.abs(resNum22);
                            long absDen = Math.abs(resDen22);

                            larger = Math.max(absNum,absDen);
                            smaller = Math.min(absNum,absDen);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR22 = String.valueOf(resNum22/(-res));
                            denR22 = String.valueOf(resDen22/(-res));
                        } else if (resNum22 > 0 && resDen22 < 0) {
                            long absDen = Math.abs(resDen22);
                            larger = Math.max(resNum22,absDen);
                            smaller = Math.min(resNum22,absDen);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR22 = String.valueOf(resNum22/(-res));
                            denR22 = String.valueOf(resDen22/(-res));
                        } else if (resNum22 < 0 && resDen22 > 0) {
                            long absNum = Math.abs(resNum22);
                            larger = Math.max(absNum,resDen22);
                            smaller = Math.min(absNum,resDen22);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR22 = String.valueOf(resNum22/res);
                            denR22 = String.valueOf(resDen22/res);
                        }
                        bundle.putString("r22", (numR22+"/"+denR22));
                    }

                    // Cell r23: the same choice between decFor output and num/den text.
                    if (r23 == Math.round(r23)) {
                        bundle.putString("r23", decFor.format(r23));
                    } else {
                        if (resNum23 > 0 && resDen23 > 0) {
                            larger = Math.max(resNum23,resDen23);
                            smaller = Math.min(resNum23,resDen23);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR23 = String.valueOf(resNum23/res);
                            denR23 = String.valueOf(resDen23/res);
                        } else if (resNum23 < 0 && resDen23 < 0) {
                            long absNum = Math.abs(resNum23);
                            long absDen = Math.abs(resDen23);

                            larger = Math.max(absNum,absDen);
                            smaller = Math.min(absNum,absDen);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR23 = String.valueOf(resNum23/(-res));
                            denR23 = String.valueOf(resDen23/(-res));
                        } else if (resNum23 > 0 && resDen23 < 0) {
                            long absDen = Math.abs(resDen23);
                            larger = Math.max(resNum23,absDen);
                            smaller = Math.min(resNum23,absDen);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR23 = String.valueOf(resNum23/(-res));
                            denR23 = String.valueOf(resDen23/(-res));
                        } else if (resNum23 < 0 && resDen23 > 0) {
                            long absNum = Math.abs(resNum23);
                            larger = Math.max(absNum,resDen23);
                            smaller = Math.min(absNum,resDen23);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR23 = String.valueOf(resNum23/res);
                            denR23 = String.valueOf(resDen23/res);
                        }
                        bundle.putString("r23", (numR23+"/"+denR23));
                    }

                    // Cell r24, the second cell of the fourth column.
                    if (r24 == Math.round(r24)) {
                        bundle.putString("r24", decFor.format(r24));
                    } else {
                        if (resNum24 > 0 && resDen24 > 0) {
                            larger = Math.max(resNum24,resDen24);
                            smaller = Math.min(resNum24,resDen24);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR24 = String.valueOf(resNum24/res);
                            denR24 = String.valueOf(resDen24/res);
                        } else if (resNum24 < 0 && resDen24 < 0) {
                            long absNum = Math.abs(resNum24);
                            long absDen = Math.abs(resDen24);

                            larger = Math.max(absNum,absDen);
                            smaller = Math.min(absNum,absDen);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR24 = String.valueOf(resNum24/(-res));
                            denR24 = String.valueOf(resDen24/(-res));
                        } else if (resNum24 > 0 && resDen24 < 0) {
                            long absDen = Math.abs(resDen24);
                            larger = Math.max(resNum24,absDen);
                            smaller = Math.min(resNum24,absDen);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR24 = String.valueOf(resNum24/(-res));
                            denR24 = String.valueOf(resDen24/(-res));
                        } else if (resNum24 < 0 && resDen24 > 0) {
                            long absNum = Math.abs(resNum24);
                            larger = Math.max(absNum,resDen24);
                            smaller = Math.min(absNum,resDen24);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR24 = String.valueOf(resNum24/res);
                            denR24 = String.valueOf(resDen24/res);
                        }
                        bundle.putString("r24", (numR24+"/"+denR24));
                    }
                    // Row 3's first cell uses the same branches as every earlier cell.
                    if (r31 == Math.round(r31)) {
                        bundle.putString("r31", decFor.format(r31));
                    } else {
                        if (resNum31 > 0 && resDen31 > 0) {
                            larger = Math.max(resNum31,resDen31);
                            smaller = Math.min(resNum31,resDen31);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR31 = String.valueOf(resNum31/res);
                            denR31 = String.valueOf(resDen31/res);
                        } else if (resNum31 < 0 && resDen31 < 0) {
                            long absNum = Math.abs(resNum31);
                            long absDen = Math.abs(resDen31);

                            larger = Math.max(absNum,absDen);
                            smaller = Math.min(absNum,absDen);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR31 = String.valueOf(resNum31/(-res));
                            denR31 = String.valueOf(resDen31/(-res));
                        } else if (resNum31 > 0 && resDen31 < 0) {
                            long absDen = Math.abs(resDen31);
                            larger = Math.max(resNum31,absDen);
                            smaller = Math.min(resNum31,absDen);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR31 = String.valueOf(resNum31/(-res));
                            denR31 = String.valueOf(resDen31/(-res));
                        } else if (resNum31 < 0 && resDen31 > 0) {
                            long absNum = Math.abs(resNum31);
                            larger = Math.max(absNum,resDen31);
                            smaller = Math.min(absNum,resDen31);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR31 = String.valueOf(resNum31/res);
                            denR31 = String.valueOf(resDen31/res);
                        }
                        bundle.putString("r31", (numR31+"/"+denR31));
                    }

                    if (r32 == Math.round(r32)) {
                        bundle.putString("r32", decFor.format(r32));
                    } else {
                        if (resNum32 > 0 && resDen32 > 0) {
                            larger = Math.max(resNum32,resDen32);
                            smaller = Math.min(resNum32,resDen32);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR32 = String.valueOf(resNum32/res);
                            denR32 = String.valueOf(resDen32/res);
                        } else if (resNum32 < 0 && resDen32 < 0) {
                            long absNum = Math.abs(resNum32);
                            long absDen = Math.abs(resDen32);

                            larger = Math.max(absNum,absDen);
                            smaller = Math.min(absNum,absDen);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR32 = String.valueOf(resNum32/(-res));
                            denR32 = String.valueOf(resDen32/(-res));
                        } else if (resNum32 > 0 && resDen32 < 0) {
                            long absDen = Math.abs(resDen32);
                            larger = Math.max(resNum32,absDen);
                            smaller = Math.min(resNum32,absDen);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR32 = String.valueOf(resNum32/(-res));
                            denR32 = String.valueOf(resDen32/(-res));
                        } else if (resNum32 < 0 && resDen32 > 0) {
                            long absNum = Math.abs(resNum32);
                            larger = Math.max(absNum,resDen32);
                            smaller = Math.min(absNum,resDen32);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR32 = String.valueOf(resNum32/res);
                            denR32 = String.valueOf(resDen32/res);
                        }
                        bundle.putString("r32", (numR32+"/"+denR32));
                    }

                    // Cell r33 repeats the whole-or-fraction choice.
                    if (r33 == Math.round(r33)) {
                        bundle.putString("r33", decFor.format(r33));
                    } else {
                        if (resNum33 > 0 && resDen33 > 0) {
                            larger = Math.max(resNum33,resDen33);
                            smaller = Math.min(resNum33,resDen33);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR33 = String.valueOf(resNum33/res);
                            denR33 = String.valueOf(resDen33/res);
                        } else if (resNum33 < 0 && resDen33 < 0) {
                            long absNum = Math.abs(resNum33);
                            long absDen = Math.abs(resDen33);

                            larger = Math.max(absNum,absDen);
                            smaller = Math.min(absNum,absDen);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR33 = String.valueOf(resNum33/(-res));
                            denR33 = String.valueOf(resDen33/(-res));
                        } else if (resNum33 > 0 && resDen33 < 0) {
                            long absDen = Math.abs(resDen33);
                            larger = Math.max(resNum33,absDen);
                            smaller = Math.min(resNum33,absDen);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR33 = String.valueOf(resNum33/(-res));
                            denR33 = String.valueOf(resDen33/(-res));
                        } else if (resNum33 < 0 && resDen33 > 0) {
                            long absNum = Math.abs(resNum33);
                            larger = Math.max(absNum,resDen33);
                            smaller = Math.min(absNum,resDen33);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR33 = String.valueOf(resNum33/res);
                            denR33 = String.valueOf(resDen33/res);
                        }
                        bundle.putString("r33", (numR33+"/"+denR33));
                    }

                    // Cell r34 is the last cell formatted.
                    if (r34 == Math.round(r34)) {
                        bundle.putString("r34", decFor.format(r34));
                    } else {
                        if (resNum34 > 0 && resDen34 > 0) {
                            larger = Math.max(resNum34,resDen34);
                            smaller = Math.min(resNum34,resDen34);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR34 = String.valueOf(resNum34/res);
                            denR34 = String.valueOf(resDen34/res);
                        } else if (resNum34 < 0 && resDen34 < 0) {
                            long absNum = Math.abs(resNum34);
                            long absDen = Math.abs(resDen34);

                            larger = Math.max(absNum,absDen);
                            smaller = Math.min(absNum,absDen);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR34 = String.valueOf(resNum34/(-res));
                            denR34 = String.valueOf(resDen34/(-res));
                        } else if (resNum34 > 0 && resDen34 < 0) {
                            long absDen = Math.abs(resDen34);
                            larger = Math.max(resNum34,absDen);
                            smaller = Math.min(resNum34,absDen);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR34 = String.valueOf(resNum34/(-res));
                            denR34 = String.valueOf(resDen34/(-res));
                        } else if (resNum34 < 0 && resDen34 > 0) {
                            long absNum = Math.abs(resNum34);
                            larger = Math.max(absNum,resDen34);
                            smaller = Math.min(absNum,resDen34);
                            do {
                                res = smaller;
                                smaller = larger % smaller;
                                larger = res;
                            } while (smaller != 0);
                            numR34 = String.valueOf(resNum34/res);
                            denR34 = String.valueOf(resDen34/res);
                        }
                        // Last key written. At this point the bundle holds twelve strings, r11
                        // through r34.
                        bundle.putString("r34", (numR34+"/"+denR34));
                    }


                    // Navigation happens only here, after every cell has succeeded. The bundle
                    // goes along as the arguments of R.id.flecha_3x3x4Aresultado.
                    navController.navigate(R.id.flecha_3x3x4Aresultado, bundle);

                } catch (NumberFormatException e) {

                    // Reached for an empty or non-numeric field, a fraction part that is not a
                    // whole number, an integer outside the long range, or a decimal whose reduced
                    // parts need more than 63 bits. Any cells already built are dropped, and no
                    // navigation happens.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();

                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** The exact fraction that a decimal such as "0.25" or "-1.5" stands for, reduced. */
    private static long[] decimalAFraccion(String texto) {
        // trim drops surrounding spaces, and stripTrailingZeros removes zeros after the point so
        // the power of ten is as small as possible. Example: "2.50" becomes 2.5 with scale 1. Text
        // that BigDecimal cannot parse, such as "1.2.3", throws NumberFormatException back to the
        // click handler.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // stripTrailingZeros can give a whole value a negative scale: "10." becomes 1E+1 with
        // scale -1. Setting the scale back to 0 turns it into unscaled 10, so TEN.pow below never
        // gets a negative exponent, which it would reject with an exception.
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        // The value equals unscaled / 10^scale, so these two form the unreduced fraction: 2.5 is
        // 25 over 10, and -1.5 is -15 over 10.
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        // The gcd is positive and divides both parts, so the sign stays on the numerator and the
        // denominator stays positive: 25/10 reduces by 5 to 5/2, and -15/10 reduces to -3/2. A
        // value of zero ends as 0/1, because gcd(0, d) is d.
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // Throwing NumberFormatException, not ArithmeticException, sends an oversized decimal to
        // the same message as a bad entry.
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        // Element 0 is the numerator and element 1 the denominator, the order in which each
        // decimal branch reads them.
        return new long[]{num.longValue(), den.longValue()};
    }
}
