/*
 * Shows a form for a scalar and a 2x4 matrix and, on a button press, multiplies every entry by the
 * scalar using exact fractions. Input comes from a keyboard view in the layout rather than the
 * system one. Each of the nine inputs may be a whole number, a fraction a/b or a decimal, and each
 * is parsed into a numerator/denominator pair held in fields. A zero denominator stops the
 * calculation with a toast. Each product is either written as a whole number or reduced with
 * Euclid's algorithm, stored in a Bundle under keys r11 to r24, and passed along the
 * flecha_2x4Aresultado navigation action.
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
 * Pantalla Kxm, 2x4, scalarXmatrix
 */
public class MatrizKAProducto2x4Fragment extends Fragment {

    /**
     * Reduced numerator and denominator text for each product entry. Only the non-integer branch
     * reads these, and only right after one of its four sign cases has set them.
     */
    String numR11, denR11, numR12, denR12, numR13, denR13, numR14, denR14, numR21, denR21, numR22, denR22, numR23, denR23, numR24, denR24;

    /**
     * Parsed numerators of the scalar k and the eight entries. They are fields, but every click
     * reassigns all nine before reading them. If a parse throws part way, the catch skips the
     * arithmetic, so stale values are never used.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0, num_a14 = 0, num_a21 = 0, num_a22 = 0, num_a23 = 0, num_a24 = 0, num_k = 0;
    /**
     * Parsed denominators paired with the numerators above. The whole-number path sets 1 and the
     * decimal path sets at least 2, so only a typed fraction such as 3/0 can leave one at zero,
     * and the check before the products rejects that case.
     */
    long den_a11 = 0, den_a12 = 0, den_a13 = 0, den_a14 = 0, den_a21 = 0, den_a22 = 0, den_a23 = 0, den_a24 = 0, den_k = 0;
    /**
     * Trial denominator for turning a decimal into a fraction. It must be 1 before each decimal
     * parse because the loop increments before it tests. Every decimal branch sets it back to 1
     * afterwards, so the next field and the next click start their search at 2 again.
     */
    float denFr = 1;

    /**
     * Working pair for Euclid's algorithm, shared by all eight reductions. Each reduction reloads
     * both values from its own product before looping, so nothing carries over from the previous
     * entry.
     */
    long gcdLarger = 0;
    long gcdSmaller = 0;
    /**
     * When a reduction loop ends, this holds the last nonzero remainder, which is the greatest
     * common divisor used to divide numerator and denominator.
     */
    long res = 0;

    /**
     * Inflates the form layout. attachToRoot is false because the fragment framework adds the
     * returned view to the container itself.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_kaproducto2x4, container, false);
    }

    /**
     * Wires the fields, keyboard and button. This runs here because findViewById and
     * findNavController need the inflated view hierarchy.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up once from the view and captured by the click listener, which navigates with it
        // after a successful calculation.
        NavController navController = Navigation.findNavController(view);

        // The only trigger for the calculation.
        Button button = view.findViewById(R.id.bt_calcular);

        // Scalar that multiplies every matrix entry.
        EditText et_k   = view.findViewById(R.id.et_k);

        // Entry fields named by row and column: two rows of four.
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a13 = view.findViewById(R.id.et_a13);
        EditText et_a14 = view.findViewById(R.id.et_a14);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a22 = view.findViewById(R.id.et_a22);
        EditText et_a23 = view.findViewById(R.id.et_a23);
        EditText et_a24 = view.findViewById(R.id.et_a24);

        // Keyboard view from the layout. Each field's touch listener hands this view an
        // InputConnection to that field.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // Text input class, so the field can hold the slash, point and minus sign that the parser
        // below looks for.
        et_k.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Keeps the system soft keyboard from opening on focus, so input goes through the keyboard
        // view instead.
        et_k.setShowSoftInputOnFocus(false);
        // Runs for every touch event of the gesture, not only the first press. Each call creates a
        // fresh InputConnection for this field and gives it to the keyboard view.
        et_k.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_k.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false leaves the event unconsumed, so the EditText still takes focus
                // and places its cursor normally.
                return false;
            }
        });
        // Same wiring as for et_k: no system keyboard, and a touch points the keyboard view at
        // this field.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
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
        // Whichever field was touched last holds the keyboard view's connection, because each
        // listener replaces the connection set by the previous one.
        et_a24.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a24.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        // On each press, reads all nine fields, parses them, multiplies, reduces and navigates. A
        // NumberFormatException at any point before navigation ends the press with a toast
        // instead.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String str_a11, str_a12, str_a13, str_a14, str_a21, str_a22, str_a23, str_a24, str_k;

                try {

                    // Collects the eight result strings, which are passed as arguments to the
                    // navigation destination.
                    Bundle bundle = new Bundle();
                    // The pattern "#.#" prints whole results without a fraction part, so 4.0
                    // becomes "4" and -3.0 becomes "-3". It is used only for products found to be
                    // whole.
                    DecimalFormat df = new DecimalFormat("#.#");

                    // Raw text of all nine fields is read first. An empty field later fails
                    // Long.parseLong or Float.parseFloat and lands in the catch.
                    str_k = et_k.getText().toString();

                    str_a11 = et_a11.getText().toString();
                    str_a12 = et_a12.getText().toString();
                    str_a13 = et_a13.getText().toString();
                    str_a14 = et_a14.getText().toString();
                    str_a21 = et_a21.getText().toString();
                    str_a22 = et_a22.getText().toString();
                    str_a23 = et_a23.getText().toString();
                    str_a24 = et_a24.getText().toString();

                    // The slash test comes before the point test, so input like 1.5/2 takes this
                    // path and then fails to parse "1.5" as a long. Example: "-2/3" gives num_k =
                    // -2 and den_k = 3.
                    if (str_k.contains("/")) { //Es una fracción
                        String numerator = str_k.substring(0, str_k.indexOf("/"));
                        // Text after the first slash. A second slash stays in this part and makes
                        // parseLong throw.
                        String denominator = str_k.substring(str_k.indexOf("/") + 1);
                        num_k = Long.parseLong(numerator);
                        den_k = Long.parseLong(denominator);
                    } else if (str_k.contains(".")) { //Es un decimal
                        // Decimal path: searches trial denominators 2, 3, 4 and so on until the
                        // value times the trial is whole in float arithmetic. Example: 0.25 tries
                        // 2 (0.5), then 3 (0.75), then 4 (1.0) and stops, giving 1/4. 1.5 stops at
                        // 2, giving 3/2, and 2.0 also stops at 2, giving 4/2.
                        float decimalkFa = Float.parseFloat(str_k);
                        // The second loop condition ends the search once denFr reaches 2^24, where
                        // adding 1 no longer changes a float, so the loop always terminates.
                        do {
                            denFr++;
                        } while (decimalkFa * denFr != Math.rint(decimalkFa * denFr) && denFr + 1 != denFr);
                        // The float product is widened to double and rounded to a long numerator.
                        // It is whole unless the search stopped at the float limit.
                        num_k = Math.round((double) (decimalkFa * denFr));
                        // Math.round of a float returns an int, which is widened to long here.
                        den_k = Math.round(denFr);
                        // Without this reset, the next decimal field would begin its search above
                        // the denominator just found.
                        denFr = 1;
                    } else { //Es un entero
                        // Neither slash nor point: a whole number over 1. Values like 2.0 never
                        // reach here, because the point sends them to the decimal path.
                        num_k = Long.parseLong(str_k);
                        den_k = 1;
                    }

                    // Same three-way parse as for k, applied to entry a11. The product step later
                    // uses this pair without reducing it first.
                    if (str_a11.contains("/")) { //Es una fracción
                        String numerator = str_a11.substring(0, str_a11.indexOf("/"));
                        String denominator = str_a11.substring(str_a11.indexOf("/") + 1);
                        num_a11 = Long.parseLong(numerator);
                        den_a11 = Long.parseLong(denominator);
                    } else if (str_a11.contains(".")) { //Es un decimal
                        // Each decimal branch runs the same bounded search with the shared denFr,
                        // starting from 1 and resetting it to 1 when done.
                        float decimalFa11 = Float.parseFloat(str_a11);
                        do {
                            denFr++;
                        } while (decimalFa11 * denFr != Math.rint(decimalFa11 * denFr) && denFr + 1 != denFr);
                        num_a11 = Math.round((double) (decimalFa11 * denFr));
                        den_a11 = Math.round(denFr);
                        denFr = 1;
                    } else { //Es un entero
                        num_a11 = Long.parseLong(str_a11);
                        den_a11 = 1;
                    }

                    // Entry a12, parsed the same way.
                    if (str_a12.contains("/")) { //Es una fracción
                        String numerator = str_a12.substring(0, str_a12.indexOf("/"));
                        String denominator = str_a12.substring(str_a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(numerator);
                        den_a12 = Long.parseLong(denominator);
                    } else if (str_a12.contains(".")) { //Es un decimal
                        float decimalFa12 = Float.parseFloat(str_a12);
                        do {
                            denFr++;
                        } while (decimalFa12 * denFr != Math.rint(decimalFa12 * denFr) && denFr + 1 != denFr);
                        num_a12 = Math.round((double) (decimalFa12 * denFr));
                        den_a12 = Math.round(denFr);
                        denFr = 1;
                    } else { //Es un entero
                        num_a12 = Long.parseLong(str_a12);
                        den_a12 = 1;
                    }

                    // Entry a13, parsed the same way.
                    if (str_a13.contains("/")) { //Es una fracción
                        String numerator = str_a13.substring(0, str_a13.indexOf("/"));
                        String denominator = str_a13.substring(str_a13.indexOf("/") + 1);
                        num_a13 = Long.parseLong(numerator);
                        den_a13 = Long.parseLong(denominator);
                    } else if (str_a13.contains(".")) { //Es un decimal
                        float decimalFa13 = Float.parseFloat(str_a13);
                        do {
                            denFr++;
                        } while (decimalFa13 * denFr != Math.rint(decimalFa13 * denFr) && denFr + 1 != denFr);
                        num_a13 = Math.round((double) (decimalFa13 * denFr));
                        den_a13 = Math.round(denFr);
                        denFr = 1;
                    } else { //Es un entero
                        num_a13 = Long.parseLong(str_a13);
                        den_a13 = 1;
                    }

                    // Entry a14 ends the first row.
                    if (str_a14.contains("/")) { //Es una fracción
                        String numerator = str_a14.substring(0, str_a14.indexOf("/"));
                        String denominator = str_a14.substring(str_a14.indexOf("/") + 1);
                        num_a14 = Long.parseLong(numerator);
                        den_a14 = Long.parseLong(denominator);
                    } else if (str_a14.contains(".")) { //Es un decimal
                        float decimalFa14 = Float.parseFloat(str_a14);
                        do {
                            denFr++;
                        } while (decimalFa14 * denFr != Math.rint(decimalFa14 * denFr) && denFr + 1 != denFr);
                        num_a14 = Math.round((double) (decimalFa14 * denFr));
                        den_a14 = Math.round(denFr);
                        denFr = 1;
                    } else { //Es un entero
                        num_a14 = Long.parseLong(str_a14);
                        den_a14 = 1;
                    }

                    // Entry a21 starts the second row and is parsed the same way.
                    if (str_a21.contains("/")) { //Es una fracción
                        String numerator = str_a21.substring(0, str_a21.indexOf("/"));
                        String denominator = str_a21.substring(str_a21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(numerator);
                        den_a21 = Long.parseLong(denominator);
                    } else if (str_a21.contains(".")) { //Es un decimal
                        float decimalFa21 = Float.parseFloat(str_a21);
                        do {
                            denFr++;
                        } while (decimalFa21 * denFr != Math.rint(decimalFa21 * denFr) && denFr + 1 != denFr);
                        num_a21 = Math.round((double) (decimalFa21 * denFr));
                        den_a21 = Math.round(denFr);
                        denFr = 1;
                    } else { //Es un entero
                        num_a21 = Long.parseLong(str_a21);
                        den_a21 = 1;
                    }

                    if (str_a22.contains("/")) { //Es una fracción
                        String numerator = str_a22.substring(0, str_a22.indexOf("/"));
                        String denominator = str_a22.substring(str_a22.indexOf("/") + 1);
                        num_a22 = Long.parseLong(numerator);
                        den_a22 = Long.parseLong(denominator);
                    } else if (str_a22.contains(".")) { //Es un decimal
                        float decimalFa22 = Float.parseFloat(str_a22);
                        do {
                            denFr++;
                        } while (decimalFa22 * denFr != Math.rint(decimalFa22 * denFr) && denFr + 1 != denFr);
                        num_a22 = Math.round((double) (decimalFa22 * denFr));
                        den_a22 = Math.round(denFr);
                        denFr = 1;
                    } else { //Es un entero
                        num_a22 = Long.parseLong(str_a22);
                        den_a22 = 1;
                    }

                    if (str_a23.contains("/")) { //Es una fracción
                        String numerator = str_a23.substring(0, str_a23.indexOf("/"));
                        String denominator = str_a23.substring(str_a23.indexOf("/") + 1);
                        num_a23 = Long.parseLong(numerator);
                        den_a23 = Long.parseLong(denominator);
                    } else if (str_a23.contains(".")) { //Es un decimal
                        float decimalFa23 = Float.parseFloat(str_a23);
                        do {
                            denFr++;
                        } while (decimalFa23 * denFr != Math.rint(decimalFa23 * denFr) && denFr + 1 != denFr);
                        num_a23 = Math.round((double) (decimalFa23 * denFr));
                        den_a23 = Math.round(denFr);
                        denFr = 1;
                    } else { //Es un entero
                        num_a23 = Long.parseLong(str_a23);
                        den_a23 = 1;
                    }

                    // Entry a24 is the last parse. After it, every numerator and denominator field
                    // holds this click's values.
                    if (str_a24.contains("/")) { //Es una fracción
                        String numerator = str_a24.substring(0, str_a24.indexOf("/"));
                        String denominator = str_a24.substring(str_a24.indexOf("/") + 1);
                        num_a24 = Long.parseLong(numerator);
                        den_a24 = Long.parseLong(denominator);
                    } else if (str_a24.contains(".")) { //Es un decimal
                        float decimalFa24 = Float.parseFloat(str_a24);
                        do {
                            denFr++;
                        } while (decimalFa24 * denFr != Math.rint(decimalFa24 * denFr) && denFr + 1 != denFr);
                        num_a24 = Math.round((double) (decimalFa24 * denFr));
                        den_a24 = Math.round(denFr);
                        denFr = 1;
                    } else { //Es un entero
                        num_a24 = Long.parseLong(str_a24);
                        den_a24 = 1;
                    }
                    // The check runs after all nine parses and before any division, because the
                    // steps below divide each product numerator by its denominator. Example: k =
                    // 1/0 shows the toast and nothing is navigated.
                    if (den_k == 0 || den_a11 == 0 || den_a12 == 0 || den_a13 == 0 ||
                            den_a14 == 0 || den_a21 == 0 || den_a22 == 0 || den_a23 == 0 ||
                            den_a24 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        // Returning leaves the form unchanged. The fields keep the values just
                        // parsed until the next click overwrites them.
                        return;
                    }

                    //Producto kXij
                    long a11x = num_k * num_a11;
                    // Each entry is multiplied numerator by numerator and denominator by
                    // denominator, with no reduction first. Example: k = 2/3 and a11 = 3/4 give
                    // 6/12, which is reduced later to 1/2.
                    long b11x = den_k * den_a11;
                    long a12x = num_k * num_a12;
                    long b12x = den_k * den_a12;
                    long a13x = num_k * num_a13;
                    long b13x = den_k * den_a13;
                    long a14x = num_k * num_a14;
                    long b14x = den_k * den_a14;
                    long a21x = num_k * num_a21;
                    long b21x = den_k * den_a21;
                    long a22x = num_k * num_a22;
                    long b22x = den_k * den_a22;
                    long a23x = num_k * num_a23;
                    long b23x = den_k * den_a23;
                    long a24x = num_k * num_a24;
                    long b24x = den_k * den_a24;

                    //Para la verificación
                    double checka11 = (double) a11x / b11x;
                    // Each product as a double. It is used only to decide whether the product is a
                    // whole number.
                    double checka12 = (double) a12x / b12x;
                    double checka13 = (double) a13x / b13x;
                    double checka14 = (double) a14x / b14x;
                    double checka21 = (double) a21x / b21x;
                    double checka22 = (double) a22x / b22x;
                    double checka23 = (double) a23x / b23x;
                    double checka24 = (double) a24x / b24x;

                    // Math.round of a double returns a long, which is widened back to double for the
                    // comparison. A zero numerator gives 0.0 and always takes this branch, so the
                    // reduction branches below only see nonzero numerators.
                    if (checka11 == Math.round(checka11)) { //Resultado entero
                        // A whole product is written through the DecimalFormat. Example: k = 2 and
                        // a11 = 1/2 give 2/2, so the check is 1.0 and "1" is stored.
                        bundle.putString("r11", df.format(checka11));
                    } else { //Resultado no entero: se simplifica la fracción
                        // Numerator and denominator are both nonzero at this point, so exactly one
                        // of the four sign cases matches and numR11 and denR11 are always set
                        // before use. When both are positive, Euclid runs on them directly.
                        if (a11x > 0 && b11x > 0) {
                            gcdLarger = Math.max(a11x, b11x);
                            gcdSmaller = Math.min(a11x, b11x);
                            // Each pass replaces the pair (larger, smaller) with (smaller, larger
                            // mod smaller), and res keeps the divisor of that pass. Example for
                            // 6/12: larger 12, smaller 6, res 6, remainder 0, so the gcd is 6.
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0); //cuando ya el menor es 0, el mayor es el mcd

                            // Dividing both parts by the gcd gives lowest terms, so 6/12 becomes
                            // "1" and "2".
                            numR11 = String.valueOf(a11x / res); //El resultado son los valores iniciales dividodos por mcd
                            denR11 = String.valueOf(b11x / res);
                        } else if (a11x < 0 && b11x < 0) {
                            long mA11x = Math.abs(a11x);
                            long mB11x = Math.abs(b11x);
                            gcdLarger = Math.max(mA11x, mB11x);
                            gcdSmaller = Math.min(mA11x, mB11x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            // The divisor is -res, so each negative part divided by it comes out
                            // positive.
                            numR11 = String.valueOf(a11x / -(res));
                            denR11 = String.valueOf(b11x / -(res));
                        } else if (a11x > 0 && b11x < 0) {
                            long mB11x = Math.abs(b11x);
                            gcdLarger = Math.max(a11x, mB11x);
                            gcdSmaller = Math.min(a11x, mB11x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR11 = String.valueOf(a11x / -(res));
                            denR11 = String.valueOf(b11x / -(res));
                        } else if (a11x < 0 && b11x > 0) {
                            long mA11x = Math.abs(a11x);
                            gcdLarger = Math.max(mA11x, b11x);
                            gcdSmaller = Math.min(mA11x, b11x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR11 = String.valueOf(a11x / res);
                            denR11 = String.valueOf(b11x / res);
                        }

                        // Stored as "numerator/denominator", with any minus sign on the numerator.
                        bundle.putString("r11", numR11 + "/" + denR11);
                    }

                    // Entry r12 repeats the same whole-or-reduce steps on its own product pair.
                    if (checka12 == Math.round(checka12)) { //Resultado entero
                        bundle.putString("r12", df.format(checka12));
                    } else { //Resultado no entero: se simplifica la fracción
                        if (a12x > 0 && b12x > 0) {
                            gcdLarger = Math.max(a12x, b12x);
                            gcdSmaller = Math.min(a12x, b12x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR12 = String.valueOf(a12x / res);
                            denR12 = String.valueOf(b12x / res);
                        } else if (a12x < 0 && b12x < 0) {
                            long mA12x = Math.abs(a12x);
                            long mB12x = Math.abs(b12x);
                            gcdLarger = Math.max(mA12x, mB12x);
                            gcdSmaller = Math.min(mA12x, mB12x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR12 = String.valueOf(a12x / -(res));
                            denR12 = String.valueOf(b12x / -(res));
                        } else if (a12x > 0 && b12x < 0) {
                            long mB12x = Math.abs(b12x);
                            gcdLarger = Math.max(a12x, mB12x);
                            gcdSmaller = Math.min(a12x, mB12x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR12 = String.valueOf(a12x / -(res));
                            denR12 = String.valueOf(b12x / -(res));
                        } else if (a12x < 0 && b12x > 0) {
                            long mA12x = Math.abs(a12x);
                            gcdLarger = Math.max(mA12x, b12x);
                            gcdSmaller = Math.min(mA12x, b12x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR12 = String.valueOf(a12x / res);
                            denR12 = String.valueOf(b12x / res);
                        }

                        bundle.putString("r12", numR12 + "/" + denR12);
                    }

                    // Entry r13 follows the same steps. The shared gcd fields are reloaded from
                    // a13x and b13x before the loop.
                    if (checka13 == Math.round(checka13)) { //Resultado entero
                        bundle.putString("r13", df.format(checka13));
                    } else { //Resultado no entero: se simplifica la fracción
                        if (a13x > 0 && b13x > 0) {
                            gcdLarger = Math.max(a13x, b13x);
                            gcdSmaller = Math.min(a13x, b13x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR13 = String.valueOf(a13x / res);
                            denR13 = String.valueOf(b13x / res);
                        } else if (a13x < 0 && b13x < 0) {
                            long mA13x = Math.abs(a13x);
                            long mB13x = Math.abs(b13x);
                            gcdLarger = Math.max(mA13x, mB13x);
                            gcdSmaller = Math.min(mA13x, mB13x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR13 = String.valueOf(a13x / -(res));
                            denR13 = String.valueOf(b13x / -(res));
                        } else if (a13x > 0 && b13x < 0) {
                            long mB13x = Math.abs(b13x);
                            gcdLarger = Math.max(a13x, mB13x);
                            gcdSmaller = Math.min(a13x, mB13x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR13 = String.valueOf(a13x / -(res));
                            denR13 = String.valueOf(b13x / -(res));
                        } else if (a13x < 0 && b13x > 0) {
                            long mA13x = Math.abs(a13x);
                            gcdLarger = Math.max(mA13x, b13x);
                            gcdSmaller = Math.min(mA13x, b13x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR13 = String.valueOf(a13x / res);
                            denR13 = String.valueOf(b13x / res);
                        }

                        bundle.putString("r13", numR13 + "/" + denR13);
                    }

                    // Entry r14 follows the same steps and completes the first row of results.
                    if (checka14 == Math.round(checka14)) { //Resultado entero
                        bundle.putString("r14", df.format(checka14));
                    } else { //Resultado no entero: se simplifica la fracción
                        if (a14x > 0 && b14x > 0) {
                            gcdLarger = Math.max(a14x, b14x);
                            gcdSmaller = Math.min(a14x, b14x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR14 = String.valueOf(a14x / res);
                            denR14 = String.valueOf(b14x / res);
                        } else if (a14x < 0 && b14x < 0) {
                            long mA14x = Math.abs(a14x);
                            long mB14x = Math.abs(b14x);
                            gcdLarger = Math.max(mA14x, mB14x);
                            gcdSmaller = Math.min(mA14x, mB14x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR14 = String.valueOf(a14x / -(res));
                            denR14 = String.valueOf(b14x / -(res));
                        } else if (a14x > 0 && b14x < 0) {
                            long mB14x = Math.abs(b14x);
                            gcdLarger = Math.max(a14x, mB14x);
                            gcdSmaller = Math.min(a14x, mB14x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR14 = String.valueOf(a14x / -(res));
                            denR14 = String.valueOf(b14x / -(res));
                        } else if (a14x < 0 && b14x > 0) {
                            long mA14x = Math.abs(a14x);
                            gcdLarger = Math.max(mA14x, b14x);
                            gcdSmaller = Math.min(mA14x, b14x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR14 = String.valueOf(a14x / res);
                            denR14 = String.valueOf(b14x / res);
                        }

                        bundle.putString("r14", numR14 + "/" + denR14);
                    }

                    // Entry r21 starts the second row of results.
                    if (checka21 == Math.round(checka21)) { //Resultado entero
                        bundle.putString("r21", df.format(checka21));
                    } else { //Resultado no entero: se simplifica la fracción
                        if (a21x > 0 && b21x > 0) {
                            gcdLarger = Math.max(a21x, b21x);
                            gcdSmaller = Math.min(a21x, b21x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR21 = String.valueOf(a21x / res);
                            denR21 = String.valueOf(b21x / res);
                        } else if (a21x < 0 && b21x < 0) {
                            long mA21x = Math.abs(a21x);
                            long mB21x = Math.abs(b21x);
                            gcdLarger = Math.max(mA21x, mB21x);
                            gcdSmaller = Math.min(mA21x, mB21x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR21 = String.valueOf(a21x / -(res));
                            denR21 = String.valueOf(b21x / -(res));
                        } else if (a21x > 0 && b21x < 0) {
                            long mB21x = Math.abs(b21x);
                            gcdLarger = Math.max(a21x, mB21x);
                            gcdSmaller = Math.min(a21x, mB21x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR21 = String.valueOf(a21x / -(res));
                            denR21 = String.valueOf(b21x / -(res));
                        } else if (a21x < 0 && b21x > 0) {
                            long mA21x = Math.abs(a21x);
                            gcdLarger = Math.max(mA21x, b21x);
                            gcdSmaller = Math.min(mA21x, b21x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR21 = String.valueOf(a21x / res);
                            denR21 = String.valueOf(b21x / res);
                        }

                        bundle.putString("r21", numR21 + "/" + denR21);
                    }

                    // Entry r22 follows the same steps.
                    if (checka22 == Math.round(checka22)) { //Resultado entero
                        bundle.putString("r22", df.format(checka22));
                    } else { //Resultado no entero: se simplifica la fracción
                        if (a22x > 0 && b22x > 0) {
                            gcdLarger = Math.max(a22x, b22x);
                            gcdSmaller = Math.min(a22x, b22x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR22 = String.valueOf(a22x / res);
                            denR22 = String.valueOf(b22x / res);
                        } else if (a22x < 0 && b22x < 0) {
                            long mA22x = Math.abs(a22x);
                            long mB22x = Math.abs(b22x);
                            gcdLarger = Math.max(mA22x, mB22x);
                            gcdSmaller = Math.min(mA22x, mB22x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR22 = String.valueOf(a22x / -(res));
                            denR22 = String.valueOf(b22x / -(res));
                        } else if (a22x > 0 && b22x < 0) {
                            long mB22x = Math.abs(b22x);
                            gcdLarger = Math.max(a22x, mB22x);
                            gcdSmaller = Math.min(a22x, mB22x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR22 = String.valueOf(a22x / -(res));
                            denR22 = String.valueOf(b22x / -(res));
                        } else if (a22x < 0 && b22x > 0) {
                            long mA22x = Math.abs(a22x);
                            gcdLarger = Math.max(mA22x, b22x);
                            gcdSmaller = Math.min(mA22x, b22x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR22 = String.valueOf(a22x / res);
                            denR22 = String.valueOf(b22x / res);
                        }

                        bundle.putString("r22", numR22 + "/" + denR22);
                    }

                    // Entry r23 follows the same steps.
                    if (checka23 == Math.round(checka23)) { //Resultado entero
                        bundle.putString("r23", df.format(checka23));
                    } else { //Resultado no entero: se simplifica la fracción
                        if (a23x > 0 && b23x > 0) {
                            gcdLarger = Math.max(a23x, b23x);
                            gcdSmaller = Math.min(a23x, b23x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR23 = String.valueOf(a23x / res);
                            denR23 = String.valueOf(b23x / res);
                        } else if (a23x < 0 && b23x < 0) {
                            long mA23x = Math.abs(a23x);
                            long mB23x = Math.abs(b23x);
                            gcdLarger = Math.max(mA23x, mB23x);
                            gcdSmaller = Math.min(mA23x, mB23x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR23 = String.valueOf(a23x / -(res));
                            denR23 = String.valueOf(b23x / -(res));
                        } else if (a23x > 0 && b23x < 0) {
                            long mB23x = Math.abs(b23x);
                            gcdLarger = Math.max(a23x, mB23x);
                            gcdSmaller = Math.min(a23x, mB23x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR23 = String.valueOf(a23x / -(res));
                            denR23 = String.valueOf(b23x / -(res));
                        } else if (a23x < 0 && b23x > 0) {
                            long mA23x = Math.abs(a23x);
                            gcdLarger = Math.max(mA23x, b23x);
                            gcdSmaller = Math.min(mA23x, b23x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR23 = String.valueOf(a23x / res);
                            denR23 = String.valueOf(b23x / res);
                        }

                        bundle.putString("r23", numR23 + "/" + denR23);
                    }

                    // Entry r24 is the last result. After it, all eight keys are in the bundle.
                    if (checka24 == Math.round(checka24)) { //Resultado entero
                        bundle.putString("r24", df.format(checka24));
                    } else { //Resultado no entero: se simplifica la fracción
                        if (a24x > 0 && b24x > 0) {
                            gcdLarger = Math.max(a24x, b24x);
                            gcdSmaller = Math.min(a24x, b24x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR24 = String.valueOf(a24x / res);
                            denR24 = String.valueOf(b24x / res);
                        } else if (a24x < 0 && b24x < 0) {
                            long mA24x = Math.abs(a24x);
                            long mB24x = Math.abs(b24x);
                            gcdLarger = Math.max(mA24x, mB24x);
                            gcdSmaller = Math.min(mA24x, mB24x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR24 = String.valueOf(a24x / -(res));
                            denR24 = String.valueOf(b24x / -(res));
                        } else if (a24x > 0 && b24x < 0) {
                            long mB24x = Math.abs(b24x);
                            gcdLarger = Math.max(a24x, mB24x);
                            gcdSmaller = Math.min(a24x, mB24x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR24 = String.valueOf(a24x / -(res));
                            denR24 = String.valueOf(b24x / -(res));
                        } else if (a24x < 0 && b24x > 0) {
                            long mA24x = Math.abs(a24x);
                            gcdLarger = Math.max(mA24x, b24x);
                            gcdSmaller = Math.min(mA24x, b24x);
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR24 = String.valueOf(a24x / res);
                            denR24 = String.valueOf(b24x / res);
                        }

                        bundle.putString("r24", numR24 + "/" + denR24);
                    }

                    // Navigation happens only once every result key is set. The destination
                    // receives the eight strings as its arguments.
                    navController.navigate(R.id.flecha_2x4Aresultado, bundle);

                } catch (NumberFormatException e) {
                    // Reached for an empty field, a lone slash or point, input like 1.5/2, or a
                    // whole number outside the range of long.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
