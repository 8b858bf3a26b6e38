/*
 * Shows a form for two 2x1 entries A and B, where each cell may be an integer, a fraction "n/d" or
 * a decimal, and subtracts B from A cell by cell when the calculate button is pressed.
 * onCreateView inflates the layout, and onViewCreated wires each EditText to the in-app keyboard
 * and sets the click handler. The handler turns every text into a numerator/denominator pair held
 * in fields and rejects a zero denominator. It then forms each difference as one fraction, reduces
 * it with Euclid's algorithm, and passes the results under "r11" and "r21" to the result screen.
 * Empty or malformed input ends in a toast instead of navigation.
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

public class MatrizABResta2x1Fragment extends Fragment {

    /**
     * Numerator and denominator for each of the four cells. They are fields rather than locals
     * because the anonymous click listener assigns them, and Java lets inner classes assign only
     * fields. Every click overwrites all eight before they are read.
     */
    long num_a11 = 0, num_a21 = 0, den_a11 = 0, den_a21 = 0, num_b11 = 0, num_b21 = 0, den_b11 = 0, den_b21 = 0;
    /**
     * Trial denominator for the decimal search. It must be 1 when a search starts, so each decimal
     * branch resets it afterwards. Because the loop increments before testing, the first candidate
     * is 2.
     */
    float dec = 1;
    /**
     * Scratch values for Euclid's algorithm; after each loop r holds the greatest common divisor.
     */
    long a = 0, b = 0, r = 0;
    /**
     * Reduced numerator and denominator text, joined as "n/d" when a result is not whole.
     */
    String numR11, denR11, numR21, denR21;


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching, because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_matriz_abresta2x1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The controller is looked up once here and captured by the click listener for the final
        // navigation.
        NavController navController = Navigation.findNavController(view);
        Button bt_calcular = view.findViewById(R.id.bt_calcular);
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // Text input type plus no soft input on focus keeps the system keyboard from opening, so
        // characters come from the keyboard view teclado.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch creates a fresh input connection for this field and gives it to the
                // keyboard, so keys go to whichever field was touched last. Returning false lets
                // the EditText still handle the touch, take focus and place the cursor.
                InputConnection inputConnection = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        // Same wiring as the first field, for a21.
        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection inputConnection = et_b21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Every Long.parseLong and Float.parseFloat below throws NumberFormatException on
                // text such as "", "3/" or "a", and the catch turns that into a toast.
                try {

                    // Collects the two formatted result cells, which become the arguments of the
                    // navigation.
                    Bundle resultado = new Bundle();
                    // The "#.#" pattern drops a trailing ".0", so a whole result of 2.0 is shown
                    // as "2".
                    DecimalFormat df = new DecimalFormat("#.#");

                    String s_a11 = et_a11.getText().toString();
                    String s_a21 = et_a21.getText().toString();
                    String s_b11 = et_b11.getText().toString();
                    String s_b21 = et_b21.getText().toString();

                    // The text is split at its first "/", so "3/4" gives 3 and 4, and "-3/4" keeps
                    // the sign on the numerator.
                    if (s_a11.contains("/")) {

                        String num_a11_s = s_a11.substring(0, s_a11.indexOf("/"));
                        String den_a11_s = s_a11.substring(s_a11.indexOf("/") + 1);

                        num_a11 = Long.parseLong(num_a11_s);
                        den_a11 = Long.parseLong(den_a11_s);

                    } else if (s_a11.contains(".")) {

                        // Example: "0.25" tries 2 (0.5), then 3 (0.75), then 4 (1.0), which is
                        // whole, giving 1/4. "2.0" stops at the first try with 4/2. The dec + 1 !=
                        // dec test ends the loop once float precision can no longer count upward.
                        float num_a11_f = Float.parseFloat(s_a11);
                        float fraccion;

                        // Search for the smallest denominator that turns the decimal into a whole number
                        do {
                            dec = dec + 1;
                            fraccion = num_a11_f * dec;
                        } while (fraccion != Math.rint(fraccion) && dec + 1 != dec);

                        // Math.round turns the whole-valued float product and dec into longs.
                        num_a11 = Math.round((double) (num_a11_f * dec));
                        den_a11 = Math.round(dec);
                        dec = 1;

                    } else {

                        // Plain integer text becomes n/1.
                        num_a11 = Long.parseLong(s_a11);
                        den_a11 = 1;
                    }

                    // The same three-way parse as the first cell, repeated for a21, b11 and b21.
                    if (s_a21.contains("/")) {

                        String num_a21_s = s_a21.substring(0, s_a21.indexOf("/"));
                        String den_a21_s = s_a21.substring(s_a21.indexOf("/") + 1);

                        num_a21 = Long.parseLong(num_a21_s);
                        den_a21 = Long.parseLong(den_a21_s);

                    } else if (s_a21.contains(".")) {

                        float num_a21_f = Float.parseFloat(s_a21);
                        float fraccion;

                        do {
                            dec = dec + 1;
                            fraccion = num_a21_f * dec;
                        } while (fraccion != Math.rint(fraccion) && dec + 1 != dec);

                        num_a21 = Math.round((double) (num_a21_f * dec));
                        den_a21 = Math.round(dec);
                        dec = 1;

                    } else {

                        num_a21 = Long.parseLong(s_a21);
                        den_a21 = 1;
                    }

                    if (s_b11.contains("/")) {

                        String num_b11_s = s_b11.substring(0, s_b11.indexOf("/"));
                        String den_b11_s = s_b11.substring(s_b11.indexOf("/") + 1);

                        num_b11 = Long.parseLong(num_b11_s);
                        den_b11 = Long.parseLong(den_b11_s);

                    } else if (s_b11.contains(".")) {

                        float num_b11_f = Float.parseFloat(s_b11);
                        float fraccion;

                        do {
                            dec = dec + 1;
                            fraccion = num_b11_f * dec;
                        } while (fraccion != Math.rint(fraccion) && dec + 1 != dec);

                        num_b11 = Math.round((double) (num_b11_f * dec));
                        den_b11 = Math.round(dec);
                        dec = 1;

                    } else {

                        num_b11 = Long.parseLong(s_b11);
                        den_b11 = 1;
                    }

                    if (s_b21.contains("/")) {

                        String num_b21_s = s_b21.substring(0, s_b21.indexOf("/"));
                        String den_b21_s = s_b21.substring(s_b21.indexOf("/") + 1);

                        num_b21 = Long.parseLong(num_b21_s);
                        den_b21 = Long.parseLong(den_b21_s);

                    } else if (s_b21.contains(".")) {

                        float num_b21_f = Float.parseFloat(s_b21);
                        float fraccion;

                        do {
                            dec = dec + 1;
                            fraccion = num_b21_f * dec;
                        } while (fraccion != Math.rint(fraccion) && dec + 1 != dec);

                        num_b21 = Math.round((double) (num_b21_f * dec));
                        den_b21 = Math.round(dec);
                        dec = 1;

                    } else {

                        num_b21 = Long.parseLong(s_b21);
                        den_b21 = 1;
                    }

                    // This check runs only after all four parses, so a zero denominator in any
                    // cell stops here with a toast and no navigation. Only the "/" branch can give
                    // 0, since the decimal branch yields at least 2 and the integer branch yields
                    // 1.
                    if (den_a11 == 0 || den_a21 == 0 || den_b11 == 0 || den_b21 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }


                    // a/b - c/d is formed as (a*d - c*b)/(b*d) without reducing first, e.g. 1/2 -
                    // 1/3 = (3 - 2)/6 = 1/6.
                    long num11 = num_a11 * den_b11 - num_b11 * den_a11;
                    long den11 = den_a11 * den_b11;
                    long num21 = num_a21 * den_b21 - num_b21 * den_a21;
                    long den21 = den_a21 * den_b21;

                    double r11, r21;

                    // The double quotient is used only to tell whether the exact difference is a
                    // whole number.
                    r11 = (double) num11 / den11;
                    r21 = (double) num21 / den21;

                    // A whole quotient, including 0 when both cells are equal, skips reduction, so
                    // num11 is never 0 in the sign branches below.
                    if (r11 == Math.round(r11)) {
                        resultado.putString("r11", df.format(r11));
                    } else {

                        // Reduce the fraction with Euclid's algorithm; r ends up holding the gcd
                        if (num11 > 0 && den11 > 0) {

                            // Loop trace for 3/6: a = 6 and b = 3, then r = 3, b = 6 % 3 = 0 and a
                            // = 3. The gcd is 3, so the result is 1/2.
                            a = Math.max(num11, den11);
                            b = Math.min(num11, den11);

                            do {
                                r = b;
                                b = a % b;
                                a = r;

                            } while (b != 0);

                            numR11 = String.valueOf(num11 / r);
                            denR11 = String.valueOf(den11 / r);

                        } else if (num11 < 0 && den11 < 0) {

                            long num11_abs = Math.abs(num11);
                            long den11_abs = Math.abs(den11);

                            a = Math.max(num11_abs, den11_abs);
                            b = Math.min(num11_abs, den11_abs);

                            do {
                                r = b;
                                b = a % b;
                                a = r;

                            } while (b != 0);

                            // Dividing both negative parts by -r makes both positive, e.g. -3/-6
                            // becomes 1/2.
                            numR11 = String.valueOf(num11 / -r);
                            denR11 = String.valueOf(den11 / -r);


                        } else if (num11 > 0 && den11 < 0) {

                            long den11_abs = Math.abs(den11);

                            a = Math.max(num11, den11_abs);
                            b = Math.min(num11, den11_abs);

                            do {
                                r = b;
                                b = a % b;
                                a = r;

                            } while (b != 0);

                            // Dividing by -r moves the sign to the numerator, e.g. 3/-6 becomes
                            // -1/2.
                            numR11 = String.valueOf(num11 / -r);
                            denR11 = String.valueOf(den11 / -r);

                        } else if (num11 < 0 && den11 > 0) {

                            long num11_abs = Math.abs(num11);

                            a = Math.max(num11_abs, den11);
                            b = Math.min(num11_abs, den11);

                            do {
                                r = b;
                                b = a % b;
                                a = r;

                            } while (b != 0);

                            // Dividing by r keeps the sign on the numerator, e.g. -3/6 becomes
                            // -1/2.
                            numR11 = String.valueOf(num11 / r);
                            denR11 = String.valueOf(den11 / r);

                        }

                        // numR11 and denR11 are fields, set by whichever sign branch ran above.
                        resultado.putString("r11", numR11 + "/" + denR11);
                    }

                    // r21 goes through the same whole-number test, sign cases and reduction as
                    // r11.
                    if (r21 == Math.round(r21)) {
                        resultado.putString("r21", df.format(r21));
                    } else {

                        if (num21 > 0 && den21 > 0) {

                            a = Math.max(num21, den21);
                            b = Math.min(num21, den21);

                            do {
                                r = b;
                                b = a % b;
                                a = r;

                            } while (b != 0);

                            numR21 = String.valueOf(num21 / r);
                            denR21 = String.valueOf(den21 / r);

                        } else if (num21 < 0 && den21 < 0) {

                            long num21_abs = Math.abs(num21);
                            long den21_abs = Math.abs(den21);

                            a = Math.max(num21_abs, den21_abs);
                            b = Math.min(num21_abs, den21_abs);

                            do {
                                r = b;
                                b = a % b;
                                a = r;

                            } while (b != 0);

                            numR21 = String.valueOf(num21 / -r);
                            denR21 = String.valueOf(den21 / -r);


                        } else if (num21 > 0 && den21 < 0) {

                            long den21_abs = Math.abs(den21);

                            a = Math.max(num21, den21_abs);
                            b = Math.min(num21, den21_abs);

                            do {
                                r = b;
                                b = a % b;
                                a = r;

                            } while (b != 0);

                            numR21 = String.valueOf(num21 / -r);
                            denR21 = String.valueOf(den21 / -r);

                        } else if (num21 < 0 && den21 > 0) {

                            long num21_abs = Math.abs(num21);

                            a = Math.max(num21_abs, den21);
                            b = Math.min(num21_abs, den21);

                            do {
                                r = b;
                                b = a % b;
                                a = r;

                            } while (b != 0);

                            numR21 = String.valueOf(num21 / r);
                            denR21 = String.valueOf(den21 / r);

                        }

                        resultado.putString("r21", numR21 + "/" + denR21);
                    }

                    // Both strings travel in the bundle under the same action id that
                    // MatrizABResta2x1FragmentDirections wraps. Here the bundle is passed
                    // directly.
                    navController.navigate(R.id.flecha_2x1Aresultado, resultado);

                } catch (NumberFormatException e) {
                    // Reached for an empty or malformed cell, and no result is sent.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
