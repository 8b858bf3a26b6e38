/*
 * Subtracts one 2x3 matrix of fractions from another, cell by cell, and passes the six results on
 * through a navigation action. When the view is created, each of the twelve entry fields keeps the
 * system soft keyboard hidden. On touch, each field also connects its input to the MyKeyboard view
 * in the same layout. Pressing the calculate button reads every field and turns it into a long
 * numerator and denominator, from "n/d", a decimal or a whole number. It rejects any zero
 * denominator, forms each A − B difference as one fraction, and formats whole results as plain
 * numbers; the rest are reduced by their greatest common divisor with the sign on the numerator.
 * Empty or unparseable input raises NumberFormatException, which is caught and shown as a toast
 * instead of navigating.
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
 * Parsed cells and scratch values are fields rather than locals, so they outlive a button press; a
 * press that parses successfully overwrites all twelve numerator/denominator pairs before using
 * them.
 */
public class MatrizABResta2x3Fragment extends Fragment {

    /**
     * Numerator of each A cell, paired by suffix with its den_a field and with the B cell of the
     * same suffix in the subtraction.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0, num_a21 = 0, num_a22 = 0, num_a23 = 0;
    /**
     * Denominator of each A cell: 1 for whole input, the searched denominator for decimal input,
     * or the text after the slash for fraction input; zero is rejected before any arithmetic.
     */
    long den_a11 = 0, den_a12 = 0, den_a13 = 0, den_a21 = 0, den_a22 = 0, den_a23 = 0;
    /**
     * Numerators of the B cells, the subtrahends of each difference.
     */
    long num_b11 = 0, num_b12 = 0, num_b13 = 0, num_b21 = 0, num_b22 = 0, num_b23 = 0;
    /**
     * Denominators of the B cells, filled by the same rules as the A denominators.
     */
    long den_b11 = 0, den_b12 = 0, den_b13 = 0, den_b21 = 0, den_b22 = 0, den_b23 = 0;
    /**
     * Candidate denominator for the decimal search. It must hold 1 before each search, because the
     * loop increments before testing, so the first candidate is 2; each decimal branch sets it
     * back to 1 after use.
     */
    float denFr = 1;
    /**
     * Scratch values for the Euclidean loop, shared by all six result cells; every reduction sets
     * larger and smaller afresh before looping, and gcd holds the divisor afterwards.
     */
    long larger = 0, smaller = 0, gcd = 0;
    /**
     * Reduced numerator text per result cell, assigned only on the fraction path; it carries the
     * sign of the result.
     */
    String numR11, numR12, numR13, numR21, numR22, numR23;
    /**
     * Reduced denominator text per result cell; the sign handling below leaves it positive in each
     * of the four branches.
     */
    String denR11, denR12, denR13, denR21, denR22, denR23;

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_abresta2x3, container, false);
    }

    /**
     * Runs once the layout exists, so the views and the NavController can be found here; it wires
     * the twelve fields and the calculate button.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Captured by the click listener and used only after a calculation completes without errors.
    NavController navController = Navigation.findNavController(view);
    Button calcular = view.findViewById(R.id.bt_calcular);
    EditText et_a11 = view.findViewById(R.id.et_a11);
    EditText et_a12 = view.findViewById(R.id.et_a12);
    EditText et_a13 = view.findViewById(R.id.et_a13);
    EditText et_a21 = view.findViewById(R.id.et_a21);
    EditText et_a22 = view.findViewById(R.id.et_a22);
    EditText et_a23 = view.findViewById(R.id.et_a23);
    EditText et_b11 = view.findViewById(R.id.et_b11);
    EditText et_b12 = view.findViewById(R.id.et_b12);
    EditText et_b13 = view.findViewById(R.id.et_b13);
    EditText et_b21 = view.findViewById(R.id.et_b21);
    EditText et_b22 = view.findViewById(R.id.et_b22);
    EditText et_b23 = view.findViewById(R.id.et_b23);
    // The custom keyboard from the same layout; the touch listeners below retarget it to whichever
    // field was touched.
    MyKeyboard keyboard = view.findViewById(R.id.teclado);

    // setRawInputType changes only the content type. Turning off the soft input on focus keeps the
    // system keyboard closed, so typing goes through the layout's keyboard view.
    et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
    et_a11.setShowSoftInputOnFocus(false);
    // A fresh InputConnection is made on every touch, so the keyboard's keys write into the field
    // touched most recently.
    et_a11.setOnTouchListener(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The connection is created directly on this field with an empty EditorInfo and handed
            // to the keyboard.
            InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
            keyboard.setInputConnection(ic);
            // Returning false leaves the event unconsumed, so the EditText still takes focus and
            // places its cursor as usual.
            return false;
        }
    });
    // Same setup for a12; each anonymous listener captures its own field, which is what makes the
    // keyboard switch targets.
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
    // Second row of A, wired the same way as the first row.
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
    // The B fields are wired exactly like the A fields, so both matrices share the one keyboard
    // view.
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

    // All computation happens on the click: parse twelve cells, validate denominators, subtract,
    // format and navigate, in that order.
    calcular.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every Long.parseLong and Float.parseFloat below sits inside this try. An empty
            // field, a lone "-", or text such as "1/2/3" (denominator "2/3") throws
            // NumberFormatException and lands in the catch before any navigation.
            try {
                // Receives the six result strings; it is passed on only when every cell parses and
                // no denominator is zero.
                Bundle bundle = new Bundle();
                // The pattern "#.#" prints whole doubles with no decimal point, so 2.0 becomes "2"
                // and -3.0 becomes "-3"; only whole results are given to it.
                DecimalFormat df = new DecimalFormat("#.#");
                // Raw text of the twelve cells, read once per press so the parsing sees a
                // consistent snapshot.
                String a11 = et_a11.getText().toString();
                String a12 = et_a12.getText().toString();
                String a13 = et_a13.getText().toString();
                String a21 = et_a21.getText().toString();
                String a22 = et_a22.getText().toString();
                String a23 = et_a23.getText().toString();
                String b11 = et_b11.getText().toString();
                String b12 = et_b12.getText().toString();
                String b13 = et_b13.getText().toString();
                String b21 = et_b21.getText().toString();
                String b22 = et_b22.getText().toString();
                String b23 = et_b23.getText().toString();
                // Each cell is tested in this order: a slash means a fraction, a dot means a
                // decimal, anything else must be a whole number. Because the slash is tested
                // first, "1.5/2" takes the fraction path and fails on "1.5".
                if (a11.contains("/")) {
                    // Splits at the first slash: "-3/4" yields "-3" and "4". A zero denominator is
                    // accepted here and rejected only after all cells are parsed.
                    String numerador = a11.substring(0, a11.indexOf("/"));
                    String denominador = a11.substring(a11.indexOf("/")+1);
                    num_a11 = Long.parseLong(numerador);
                    den_a11 = Long.parseLong(denominador);
                } else if (a11.contains(".")) {
                    // Float parsing means the search works on the float nearest the typed value,
                    // not on its exact decimal text.
                    float decimal = Float.parseFloat(a11);
                    // Increase the denominator until the decimal becomes a whole numerator
                    do {
                        // Trace for "0.25": candidate 2 gives 0.5, 3 gives 0.75 and 4 gives 1.0,
                        // which is whole, so the search stops at 4. The loop also ends at 2^24
                        // (16777216), where adding 1 no longer changes a float.
                        denFr++;
                    } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                    // Math.round takes the nearest long, which matters when the loop stopped at
                    // the float limit without a whole product. For "0.25" this gives 1 over 4;
                    // "2.0" is already whole at candidate 2 and gives 4 over 2, left unreduced
                    // here.
                    num_a11 = Math.round((double) (decimal * denFr));
                    den_a11 = Math.round(denFr);
                    // Without this reset the next decimal cell would start from this cell's
                    // denominator: 0.5 followed by another 0.5 would give 2/4, since candidate 3
                    // gives 1.5 and 4 gives 2.0.
                    denFr = 1;
                } else {
                    // Whole input gets denominator 1; an empty string or any stray character fails
                    // here with NumberFormatException.
                    num_a11 = Long.parseLong(a11);
                    den_a11 = 1;
                }
                // Same three-way parse for a12, writing num_a12 and den_a12.
                if (a12.contains("/")) {
                    String numerador = a12.substring(0, a12.indexOf("/"));
                    String denominador = a12.substring(a12.indexOf("/")+1);
                    num_a12 = Long.parseLong(numerador);
                    den_a12 = Long.parseLong(denominador);
                } else if (a12.contains(".")) {
                    // Negative decimals keep their sign on the numerator: "-0.5" is whole at
                    // candidate 2 as -1.0, giving -1 over 2.
                    float decimal = Float.parseFloat(a12);
                    do {
                        denFr++;
                    } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                    num_a12 = Math.round((double) (decimal * denFr));
                    den_a12 = Math.round(denFr);
                    denFr = 1;
                } else {
                    num_a12 = Long.parseLong(a12);
                    den_a12 = 1;
                }
                // Same parse for a13; ".5" contains a dot and parses as 0.5, giving 1 over 2.
                if (a13.contains("/")) {
                    String numerador = a13.substring(0, a13.indexOf("/"));
                    String denominador = a13.substring(a13.indexOf("/")+1);
                    num_a13 = Long.parseLong(numerador);
                    den_a13 = Long.parseLong(denominador);
                } else if (a13.contains(".")) {
                    float decimal = Float.parseFloat(a13);
                    do {
                        denFr++;
                    } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                    num_a13 = Math.round((double) (decimal * denFr));
                    den_a13 = Math.round(denFr);
                    denFr = 1;
                } else {
                    num_a13 = Long.parseLong(a13);
                    den_a13 = 1;
                }
                // Second row of A. A fraction such as "3/-4" keeps its negative denominator here;
                // signs are normalised only when a result is reduced.
                if (a21.contains("/")) {
                    String numerador = a21.substring(0, a21.indexOf("/"));
                    String denominador = a21.substring(a21.indexOf("/") + 1);
                    num_a21 = Long.parseLong(numerador);
                    den_a21 = Long.parseLong(denominador);
                } else if (a21.contains(".")) {
                    float decimal = Float.parseFloat(a21);
                    do {
                        denFr++;
                    } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                    num_a21 = Math.round((double) (decimal * denFr));
                    den_a21 = Math.round(denFr);
                    denFr = 1;
                } else {
                    num_a21 = Long.parseLong(a21);
                    den_a21 = 1;
                }
                // A whole entry such as "-7" becomes -7 over 1.
                if (a22.contains("/")) {
                    String numerador = a22.substring(0, a22.indexOf("/"));
                    String denominador = a22.substring(a22.indexOf("/") + 1);
                    num_a22 = Long.parseLong(numerador);
                    den_a22 = Long.parseLong(denominador);
                } else if (a22.contains(".")) {
                    float decimal = Float.parseFloat(a22);
                    do {
                        denFr++;
                    } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                    num_a22 = Math.round((double) (decimal * denFr));
                    den_a22 = Math.round(denFr);
                    denFr = 1;
                } else {
                    num_a22 = Long.parseLong(a22);
                    den_a22 = 1;
                }
                // Last A cell; a second slash leaves "2/3"-style text as the denominator, which
                // fails to parse.
                if (a23.contains("/")) {
                    String numerador = a23.substring(0, a23.indexOf("/"));
                    String denominador = a23.substring(a23.indexOf("/") + 1);
                    num_a23 = Long.parseLong(numerador);
                    den_a23 = Long.parseLong(denominador);
                } else if (a23.contains(".")) {
                    float decimal = Float.parseFloat(a23);
                    do {
                        denFr++;
                    } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                    num_a23 = Math.round((double) (decimal * denFr));
                    den_a23 = Math.round(denFr);
                    denFr = 1;
                } else {
                    num_a23 = Long.parseLong(a23);
                    den_a23 = 1;
                }
                // B cells use the identical parsing; their values are subtracted from the matching
                // A cells.
                if (b11.contains("/")) {
                    String numerador = b11.substring(0, b11.indexOf("/"));
                    String denominador = b11.substring(b11.indexOf("/") + 1);
                    num_b11 = Long.parseLong(numerador);
                    den_b11 = Long.parseLong(denominador);
                } else if (b11.contains(".")) {
                    float decimal = Float.parseFloat(b11);
                    do {
                        denFr++;
                    } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                    num_b11 = Math.round((double) (decimal * denFr));
                    den_b11 = Math.round(denFr);
                    denFr = 1;
                } else {
                    num_b11 = Long.parseLong(b11);
                    den_b11 = 1;
                }
                // Same parse for b12, writing num_b12 and den_b12.
                if (b12.contains("/")) {
                    String numerador = b12.substring(0, b12.indexOf("/"));
                    String denominador = b12.substring(b12.indexOf("/") + 1);
                    num_b12 = Long.parseLong(numerador);
                    den_b12 = Long.parseLong(denominador);
                } else if (b12.contains(".")) {
                    float decimal = Float.parseFloat(b12);
                    do {
                        denFr++;
                    } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                    num_b12 = Math.round((double) (decimal * denFr));
                    den_b12 = Math.round(denFr);
                    denFr = 1;
                } else {
                    num_b12 = Long.parseLong(b12);
                    den_b12 = 1;
                }
                // Same parse for b13.
                if (b13.contains("/")) {
                    String numerador = b13.substring(0, b13.indexOf("/"));
                    String denominador = b13.substring(b13.indexOf("/") + 1);
                    num_b13 = Long.parseLong(numerador);
                    den_b13 = Long.parseLong(denominador);
                } else if (b13.contains(".")) {
                    float decimal = Float.parseFloat(b13);
                    do {
                        denFr++;
                    } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                    num_b13 = Math.round((double) (decimal * denFr));
                    den_b13 = Math.round(denFr);
                    denFr = 1;
                } else {
                    num_b13 = Long.parseLong(b13);
                    den_b13 = 1;
                }
                // Second row of B, same rules.
                if (b21.contains("/")) {
                    String numerador = b21.substring(0, b21.indexOf("/"));
                    String denominador = b21.substring(b21.indexOf("/") + 1);
                    num_b21 = Long.parseLong(numerador);
                    den_b21 = Long.parseLong(denominador);
                } else if (b21.contains(".")) {
                    float decimal = Float.parseFloat(b21);
                    do {
                        denFr++;
                    } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                    num_b21 = Math.round((double) (decimal * denFr));
                    den_b21 = Math.round(denFr);
                    denFr = 1;
                } else {
                    num_b21 = Long.parseLong(b21);
                    den_b21 = 1;
                }
                // Same parse for b22.
                if (b22.contains("/")) {
                    String numerador = b22.substring(0, b22.indexOf("/"));
                    String denominador = b22.substring(b22.indexOf("/") + 1);
                    num_b22 = Long.parseLong(numerador);
                    den_b22 = Long.parseLong(denominador);
                } else if (b22.contains(".")) {
                    float decimal = Float.parseFloat(b22);
                    do {
                        denFr++;
                    } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                    num_b22 = Math.round((double) (decimal * denFr));
                    den_b22 = Math.round(denFr);
                    denFr = 1;
                } else {
                    num_b22 = Long.parseLong(b22);
                    den_b22 = 1;
                }
                // Last cell parsed. Past this point every field holds a number, or the catch has
                // already taken over.
                if (b23.contains("/")) {
                    String numerador = b23.substring(0, b23.indexOf("/"));
                    String denominador = b23.substring(b23.indexOf("/") + 1);
                    num_b23 = Long.parseLong(numerador);
                    den_b23 = Long.parseLong(denominador);
                } else if (b23.contains(".")) {
                    float decimal = Float.parseFloat(b23);
                    do {
                        denFr++;
                    } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);
                    num_b23 = Math.round((double) (decimal * denFr));
                    den_b23 = Math.round(denFr);
                    denFr = 1;
                } else {
                    num_b23 = Long.parseLong(b23);
                    den_b23 = 1;
                }

                // Checked after all twelve cells are parsed and before any division. "5/0" in any
                // cell shows a toast saying the denominator cannot be zero and returns without
                // navigating; the fields keep their text.
                if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a21 == 0 || den_a22 == 0
                        || den_a23 == 0 || den_b11 == 0 || den_b12 == 0 || den_b13 == 0
                        || den_b21 == 0 || den_b22 == 0 || den_b23 == 0) {
                    Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                    return;
                }

                // a/b − c/d is formed as (a·d − c·b)/(b·d) without reducing first. For example,
                // 1/2 − 1/3 gives (3 − 2)/6 = 1/6, and 3/4 − 1/4 gives 8/16, which the reduction
                // later turns into 1/2.
                long r11num = ((num_a11 * den_b11) - (num_b11 * den_a11));
                // The denominator is a product of the input denominators, so it is negative when
                // exactly one of them is.
                long r11den = den_a11 * den_b11;
                // The same formula is applied to each remaining position, pairing A and B cells by
                // suffix.
                long r12num = ((num_a12 * den_b12) - (num_b12 * den_a12));
                long r12den = den_a12 * den_b12;
                long r13num = ((num_a13 * den_b13) - (num_b13 * den_a13));
                long r13den = den_a13 * den_b13;
                long r21num = ((num_a21 * den_b21) - (num_b21 * den_a21));
                long r21den = den_a21 * den_b21;
                long r22num = ((num_a22 * den_b22) - (num_b22 * den_a22));
                long r22den = den_a22 * den_b22;
                long r23num = ((num_a23 * den_b23) - (num_b23 * den_a23));
                long r23den = den_a23 * den_b23;
                // The double quotient is used only to test whether the difference is whole.
                double r11 = (double) r11num / r11den;
                double r12 = (double) r12num / r12den;
                double r13 = (double) r13num / r13den;
                double r21 = (double) r21num / r21den;
                double r22 = (double) r22num / r22den;
                double r23 = (double) r23num / r23den;
                // The double quotient only decides between whole and fraction output; the fraction
                // text comes from the exact long numerator and denominator, so a whole value
                // prints as a decimal such as "2" while anything else prints as a reduced "n/d".
                if (r11 == Math.round(r11)) {
                    // 5/2 − 1/2 gives 8/4 = 2.0, which prints as "2". A zero numerator also lands
                    // here and prints "0", so the fraction branch never sees a zero numerator.
                    bundle.putString("r11", df.format(r11));
                } else {
                    // Reduce the fraction by the greatest common divisor (Euclid)
                    if (r11num > 0 && r11den > 0) {
                        // Both positive: Euclid runs on the raw values. For 8/16, larger is 16 and
                        // smaller is 8; the first pass sets gcd to 8 and smaller to 16 % 8 = 0, so
                        // 8/16 becomes 1/2.
                        larger = Math.max(r11num, r11den);
                        smaller = Math.min(r11num, r11den);
                        // Needs smaller to be non-zero on entry, which holds here because the
                        // numerator is non-zero. Each pass turns (larger, smaller) into (smaller,
                        // larger % smaller), and gcd keeps the last non-zero remainder; gcd(12, 8)
                        // goes 12 % 8 = 4, then 8 % 4 = 0, giving 4.
                        do {
                            gcd = smaller;
                            smaller = (larger % smaller);
                            larger = gcd;
                        } while (smaller != 0);
                        numR11 = String.valueOf(r11num / gcd);
                        denR11 = String.valueOf(r11den / gcd);
                    } else if (r11num < 0 && r11den < 0) {
                        // Both negative: Euclid runs on the absolute values, then dividing both by
                        // -gcd makes both positive, so -8/-12 gives gcd 4 and "2/3".
                        long absNum = Math.abs(r11num);
                        long absDen = Math.abs(r11den);
                        larger = Math.max(absNum, absDen);
                        smaller = Math.min(absNum, absDen);
                        do {
                            gcd = smaller;
                            smaller = (larger % smaller);
                            larger = gcd;
                        } while (smaller != 0);
                        numR11 = String.valueOf(r11num / -gcd);
                        denR11 = String.valueOf(r11den / -gcd);
                    } else if (r11num > 0 && r11den < 0) {
                        // Positive numerator over a negative denominator: dividing both by -gcd
                        // moves the minus to the numerator, so 1/-2 becomes -1/2.
                        long absDen = Math.abs(r11den);
                        larger = Math.max(r11num, absDen);
                        smaller = Math.min(r11num, absDen);
                        do {
                            gcd = smaller;
                            smaller = (larger % smaller);
                            larger = gcd;
                        } while (smaller != 0);
                        numR11 = String.valueOf(r11num / -gcd);
                        denR11 = String.valueOf(r11den / -gcd);
                    } else if (r11num < 0 && r11den > 0) {
                        long absNum = Math.abs(r11num);
                        // Negative numerator over a positive denominator already has the wanted
                        // sign layout, so dividing by the positive gcd keeps it: -6/4 has gcd 2
                        // and becomes -3/2.
                        larger = Math.max(absNum, r11den);
                        smaller = Math.min(absNum, r11den);
                        do {
                            gcd = smaller;
                            smaller = (larger % smaller);
                            larger = gcd;
                        } while (smaller != 0);
                        numR11 = String.valueOf(r11num / gcd);
                        denR11 = String.valueOf(r11den / gcd);
                    }
                    // The four branches cover each sign pair of a non-zero numerator and
                    // denominator, and each leaves the denominator positive before the "n/d" text
                    // is stored.
                    bundle.putString("r11", numR11 + "/" + denR11);
                }
                // Row 1, column 2, handled like r11: whole values go through the formatter, others
                // are reduced.
                if (r12 == Math.round(r12)) {
                    bundle.putString("r12", df.format(r12));
                } else {
                    if (r12num > 0 && r12den > 0) {
                        // Example: 2/3 − 1/6 gives (12 − 3)/18 = 9/18; Euclid with 18 and 9 stops
                        // after one pass with gcd 9, giving "1/2".
                        larger = Math.max(r12num, r12den);
                        smaller = Math.min(r12num, r12den);
                        do {
                            gcd = smaller;
                            smaller = (larger % smaller);
                            larger = gcd;
                        } while (smaller != 0);
                        numR12 = String.valueOf(r12num / gcd);
                        denR12 = String.valueOf(r12den / gcd);
                    } else if (r12num < 0 && r12den < 0) {
                        // Example reaching this branch: a12 = "-1/-2" and b12 = "0" give -1 over
                        // -2; the gcd is 1, and dividing by -1 stores "1/2".
                        long absNum = Math.abs(r12num);
                        long absDen = Math.abs(r12den);
                        larger = Math.max(absNum, absDen);
                        smaller = Math.min(absNum, absDen);
                        do {
                            gcd = smaller;
                            smaller = (larger % smaller);
                            larger = gcd;
                        } while (smaller != 0);
                        numR12 = String.valueOf(r12num / -gcd);
                        denR12 = String.valueOf(r12den / -gcd);
                    } else if (r12num > 0 && r12den < 0) {
                        long absDen = Math.abs(r12den);
                        // Here the numerator is already positive, so Math.min and Math.max only
                        // need the absolute denominator.
                        larger = Math.max(r12num, absDen);
                        smaller = Math.min(r12num, absDen);
                        do {
                            gcd = smaller;
                            smaller = (larger % smaller);
                            larger = gcd;
                        } while (smaller != 0);
                        numR12 = String.valueOf(r12num / -gcd);
                        denR12 = String.valueOf(r12den / -gcd);
                    } else if (r12num < 0 && r12den > 0) {
                        long absNum = Math.abs(r12num);
                        // A negative numerator with a positive denominator needs no sign change,
                        // only division by the positive gcd.
                        larger = Math.max(absNum, r12den);
                        smaller = Math.min(absNum, r12den);
                        do {
                            gcd = smaller;
                            smaller = (larger % smaller);
                            larger = gcd;
                        } while (smaller != 0);
                        numR12 = String.valueOf(r12num / gcd);
                        denR12 = String.valueOf(r12den / gcd);
                    }
                    bundle.putString("r12", numR12 + "/" + denR12);
                }
                // A whole difference such as 7/3 − 1/3 gives 18/9 = 2.0, which prints "2" without
                // going through Euclid.
                if (r13 == Math.round(r13)) {
                    bundle.putString("r13", df.format(r13));
                } else {
                    if (r13num > 0 && r13den > 0) {
                        // Euclid on larger values, for example gcd(45, 30): 45 % 30 = 15, then 30
                        // % 15 = 0, so 30/45 reduces to 2/3.
                        larger = Math.max(r13num, r13den);
                        smaller = Math.min(r13num, r13den);
                        do {
                            gcd = smaller;
                            smaller = (larger % smaller);
                            larger = gcd;
                        } while (smaller != 0);
                        numR13 = String.valueOf(r13num / gcd);
                        denR13 = String.valueOf(r13den / gcd);
                    } else if (r13num < 0 && r13den < 0) {
                        long absNum = Math.abs(r13num);
                        long absDen = Math.abs(r13den);
                        // Both parts negative: only absolute values enter the loop, and the sign
                        // is removed by dividing by -gcd.
                        larger = Math.max(absNum, absDen);
                        smaller = Math.min(absNum, absDen);
                        do {
                            gcd = smaller;
                            smaller = (larger % smaller);
                            larger = gcd;
                        } while (smaller != 0);
                        numR13 = String.valueOf(r13num / -gcd);
                        denR13 = String.valueOf(r13den / -gcd);
                    } else if (r13num > 0 && r13den < 0) {
                        long absDen = Math.abs(r13den);
                        // Dividing by -gcd flips both signs, leaving the numerator negative and
                        // the denominator positive.
                        larger = Math.max(r13num, absDen);
                        smaller = Math.min(r13num, absDen);
                        do {
                            gcd = smaller;
                            smaller = (larger % smaller);
                            larger = gcd;
                        } while (smaller != 0);
                        numR13 = String.valueOf(r13num / -gcd);
                        denR13 = String.valueOf(r13den / -gcd);
                    } else if (r13num < 0 && r13den > 0) {
                        long absNum = Math.abs(r13num);
                        larger = Math.max(absNum, r13den);
                        smaller = Math.min(absNum, r13den);
                        do {
                            gcd = smaller;
                            smaller = (larger % smaller);
                            larger = gcd;
                        } while (smaller != 0);
                        numR13 = String.valueOf(r13num / gcd);
                        denR13 = String.valueOf(r13den / gcd);
                    }
                    bundle.putString("r13", numR13 + "/" + denR13);
                }
                // Second row, first column, same decision between whole and fraction output.
                if (r21 == Math.round(r21)) {
                    bundle.putString("r21", df.format(r21));
                } else {
                    if (r21num > 0 && r21den > 0) {
                        // Both positive: the reduced pair shares no factor once divided by the
                        // Euclidean result.
                        larger = Math.max(r21num, r21den);
                        smaller = Math.min(r21num, r21den);
                        do {
                            gcd = smaller;
                            smaller = (larger % smaller);
                            larger = gcd;
                        } while (smaller != 0);
                        numR21 = String.valueOf(r21num / gcd);
                        denR21 = String.valueOf(r21den / gcd);
                    } else if (r21num < 0 && r21den < 0) {
                        long absNum = Math.abs(r21num);
                        long absDen = Math.abs(r21den);
                        larger = Math.max(absNum, absDen);
                        smaller = Math.min(absNum, absDen);
                        do {
                            gcd = smaller;
                            smaller = (larger % smaller);
                            larger = gcd;
                        } while (smaller != 0);
                        numR21 = String.valueOf(r21num / -gcd);
                        denR21 = String.valueOf(r21den / -gcd);
                    } else if (r21num > 0 && r21den < 0) {
                        long absDen = Math.abs(r21den);
                        larger = Math.max(r21num, absDen);
                        smaller = Math.min(r21num, absDen);
                        do {
                            gcd = smaller;
                            smaller = (larger % smaller);
                            larger = gcd;
                        } while (smaller != 0);
                        numR21 = String.valueOf(r21num / -gcd);
                        denR21 = String.valueOf(r21den / -gcd);
                    } else if (r21num < 0 && r21den > 0) {
                        // Example: 1/4 − 3/4 gives (4 − 12)/16 = -8/16; the absolute values 8 and
                        // 16 give gcd 8, stored as "-1/2".
                        long absNum = Math.abs(r21num);
                        larger = Math.max(absNum, r21den);
                        smaller = Math.min(absNum, r21den);
                        do {
                            gcd = smaller;
                            smaller = (larger % smaller);
                            larger = gcd;
                        } while (smaller != 0);
                        numR21 = String.valueOf(r21num / gcd);
                        denR21 = String.valueOf(r21den / gcd);
                    }
                    bundle.putString("r21", numR21 + "/" + denR21);
                }
                // Second row, second column.
                if (r22 == Math.round(r22)) {
                    bundle.putString("r22", df.format(r22));
                } else {
                    // Example: 5/6 − 1/3 gives (15 − 6)/18 = 9/18, reduced by gcd 9 to "1/2".
                    if (r22num > 0 && r22den > 0) {
                        larger = Math.max(r22num, r22den);
                        smaller = Math.min(r22num, r22den);
                        do {
                            gcd = smaller;
                            smaller = (larger % smaller);
                            larger = gcd;
                        } while (smaller != 0);
                        numR22 = String.valueOf(r22num / gcd);
                        denR22 = String.valueOf(r22den / gcd);
                    } else if (r22num < 0 && r22den < 0 ) {
                        long absNum = Math.abs(r22num);
                        long absDen = Math.abs(r22den);
                        larger = Math.max(absNum, absDen);
                        smaller = Math.min(absNum, absDen);
                        do {
                            gcd = smaller;
                            smaller = (larger % smaller);
                            larger = gcd;
                        } while (smaller != 0);
                        numR22 = String.valueOf(r22num / -gcd);
                        denR22 = String.valueOf(r22den / -gcd);
                    } else if (r22num > 0 && r22den < 0) {
                        // A negative denominator here comes from exactly one negative input
                        // denominator; the -gcd division corrects it.
                        long absDen = Math.abs(r22den);
                        larger = Math.max(r22num, absDen);
                        smaller = Math.min(r22num, absDen);
                        do {
                            gcd = smaller;
                            smaller = (larger % smaller);
                            larger = gcd;
                        } while (smaller != 0);
                        numR22 = String.valueOf(r22num / -gcd);
                        denR22 = String.valueOf(r22den / -gcd);
                    }
                    else if (r22num < 0 && r22den > 0) {
                        long absNum = Math.abs(r22num);
                        larger = Math.max(absNum, r22den);
                        smaller = Math.min(absNum, r22den);
                        do {
                            gcd = smaller;
                            smaller = (larger % smaller);
                            larger = gcd;
                        } while (smaller != 0);
                        numR22 = String.valueOf(r22num / gcd);
                        denR22 = String.valueOf(r22den / gcd);
                    }
                    bundle.putString("r22", numR22 + "/" + denR22);
                }
                // Last result cell; after it all six keys have been put into the bundle.
                if (r23 == Math.round(r23)) {
                    bundle.putString("r23", df.format(r23));
                } else {
                    if (r23num > 0 && r23den > 0) {
                        // Same Euclidean reduction as the other cells; the larger/smaller/gcd
                        // fields are simply overwritten again.
                        larger = Math.max(r23num, r23den);
                        smaller = Math.min(r23num, r23den);
                        do {
                            gcd = smaller;
                            smaller = (larger % smaller);
                            larger = gcd;
                        } while (smaller != 0);
                        numR23 = String.valueOf(r23num / gcd);
                        denR23 = String.valueOf(r23den / gcd);
                    }  else if (r23num < 0 && r23den < 0) {
                        long absNum = Math.abs(r23num);
                        long absDen = Math.abs(r23den);
                        larger = Math.max(absNum, absDen);
                        smaller = Math.min(absNum, absDen);
                        do {
                            gcd = smaller;
                            smaller = (larger % smaller);
                            larger = gcd;
                        } while (smaller != 0);
                        numR23 = String.valueOf(r23num / -gcd);
                        denR23 = String.valueOf(r23den / -gcd);
                    } else if (r23num > 0 && r23den < 0) {
                        long absDen = Math.abs(r23den);
                        larger = Math.max(r23num, absDen);
                        smaller = Math.min(r23num, absDen);
                        do {
                            gcd = smaller;
                            smaller = (larger % smaller);
                            larger = gcd;
                        } while (smaller != 0);
                        numR23 = String.valueOf(r23num / -gcd);
                        denR23 = String.valueOf(r23den / -gcd);
                    } else if (r23num < 0 && r23den > 0) {
                        // Negative result over a positive denominator, stored with its minus sign
                        // in front of the numerator.
                        long absNum = Math.abs(r23num);
                        larger = Math.max(absNum, r23den);
                        smaller = Math.min(absNum, r23den);
                        do {
                            gcd = smaller;
                            smaller = (larger % smaller);
                            larger = gcd;
                        } while (smaller != 0);
                        numR23 = String.valueOf(r23num / gcd);
                        denR23 = String.valueOf(r23den / gcd);
                    }
                    bundle.putString("r23", numR23 + "/" + denR23);
                }

                // Reached only when every cell parsed and no denominator was zero. The action
                // carries the six strings under keys r11, r12, r13, r21, r22 and r23.
                navController.navigate(R.id.flecha_2x3Aresultado, bundle);
            } catch (NumberFormatException e) {
                // Shown for any NumberFormatException raised above, such as an empty field, a lone
                // sign, or a non-integer after the slash; nothing is navigated and the entered
                // text stays in place.
                Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
            }
        }
    });
}
}
