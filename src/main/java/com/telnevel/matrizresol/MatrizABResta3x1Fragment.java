/*
 * Subtracts two 3x1 column matrices whose six entries may be typed as integers, decimals or
 * fractions, and passes the three differences on to a result screen. Each entry field is wired to
 * an in-layout keyboard view instead of the system keyboard. On the calculate click, every entry
 * is turned into a long numerator and denominator, then each row is subtracted by
 * cross-multiplying. Each difference becomes either a whole-number string or a reduced "num/den"
 * string. The strings go into a Bundle under "r11", "r21" and "r31" for navigation. Parse failures
 * and zero denominators show a Toast and stop before navigation.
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

public class MatrizABResta3x1Fragment extends Fragment {

    /**
     * Reduced numerator and denominator strings for each row; they are set only in the reduction
     * branches and are read when the "num/den" result string is built.
     */
    String numR11, denR11, numR21, denR21, numR31, denR31;
    /**
     * Numerator and denominator of each parsed entry; every click overwrites all of them before
     * the subtraction reads them.
     */
    long num_a11 = 0, num_a21 = 0, num_a31 = 0, den_a11 = 0, den_a21 = 0, den_a31 = 0,
            num_b11 = 0, num_b21 = 0, num_b31 = 0, den_b11 = 0, den_b21 = 0, den_b31 = 0;
    /**
     * Trial denominator used when converting a decimal entry; it must be 1 before each conversion
     * because the search increments it before its first test.
     */
    float denFr = 1;
    /**
     * Working values for Euclid's algorithm; after the loop, res holds the greatest common divisor
     * of the two magnitudes.
     */
    long a=0, b=0, res=0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_matriz_abresta3x1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Looked up from the created view, and used only at the end of a successful click to open
        // the result screen.
        NavController navController = Navigation.findNavController(view);
        Button bt_calcular = view.findViewById(R.id.bt_calcular);
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a31 = view.findViewById(R.id.et_a31);
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        EditText et_b31 = view.findViewById(R.id.et_b31);
        // Keyboard view inside this layout; each touch listener below points it at the field being
        // touched.
        MyKeyboard teclado = view.findViewById(R.id.teclado);

        // The raw text input type plus a disabled soft input on focus stop the system keyboard
        // from appearing, so characters come only through teclado.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A fresh InputConnection is built on every touch, so keys always go to the field
                // touched last; returning false leaves the event unconsumed, so normal focus and
                // cursor handling still run.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a21.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a31.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        // Matrix B fields follow the same wiring as matrix A, so all six fields share the one
        // keyboard view.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b11.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b21.setShowSoftInputOnFocus(false);
        et_b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b21.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);
        et_b31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b31.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        // Reads all six entries, converts each to a fraction, checks denominators, subtracts row
        // by row, formats the three results and navigates; any NumberFormatException aborts the
        // whole click.
        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Carries the three formatted row results to the destination screen.
                    Bundle fl_result = new Bundle();
                    // Used only for whole results, so a difference of 3.0 is shown as "3" rather
                    // than "3.0".
                    DecimalFormat df = new DecimalFormat("#.#");
                    // Text is read at click time, so whatever the keyboard view typed most
                    // recently is used.
                    String str_num_a11 = et_a11.getText().toString();
                    String str_num_a21 = et_a21.getText().toString();
                    String str_num_a31 = et_a31.getText().toString();
                    String str_num_b11 = et_b11.getText().toString();
                    String str_num_b21 = et_b21.getText().toString();
                    String str_num_b31 = et_b31.getText().toString();

                    // Procesar a11 (matriz A, fila 1)------------------------------------------------------------------------------------

                    if (str_num_a11.contains("/")) {
                        // The split is at the first slash: "3/4" gives 3 and 4, and "1/-2" gives
                        // denominator -2. "3/" or a second slash leaves text that Long.parseLong
                        // rejects, which lands in the catch below.
                        String str_num_a11_num = str_num_a11.substring(0, str_num_a11.indexOf("/"));
                        String str_num_a11_den = str_num_a11.substring(str_num_a11.indexOf("/") + 1);
                        num_a11 = Long.parseLong(str_num_a11_num);
                        den_a11 = Long.parseLong(str_num_a11_den);
                    } else if (str_num_a11.contains(".")) {
                        // Searches upward from 2 for the first denominator that makes the product
                        // whole in float arithmetic. Trace for "0.25": 2 gives 0.5, 3 gives 0.75,
                        // 4 gives 1.0, so the entry becomes 1/4.
                        float f_num_a11 = Float.parseFloat(str_num_a11);
                        do {
                            denFr++;
                        } while (denFr * f_num_a11 != Math.rint(denFr * f_num_a11) && denFr + 1 != denFr);
                        // The float product is widened to double so Math.round returns a long
                        // directly; rounding takes away any tiny float residue in the product.
                        num_a11 = Math.round((double) (denFr * f_num_a11));
                        den_a11 = Math.round(denFr);
                        // denFr is a field shared by all six conversions and by later clicks;
                        // without this reset, the next search would resume from this entry's
                        // denominator.
                        denFr = 1;
                    } else {
                        // An empty field reaches this branch, because it has neither a slash nor a
                        // dot, and Long.parseLong throws, which produces the "enter all values"
                        // Toast.
                        num_a11 = Long.parseLong(str_num_a11);
                        den_a11 = 1;
                    }

                    // Procesar a21 (matriz A, fila 2) ----------------------------------------------------------------------------------

                    if (str_num_a21.contains("/")) {
                        String str_num_a21_num = str_num_a21.substring(0, str_num_a21.indexOf("/"));
                        String str_num_a21_den = str_num_a21.substring(str_num_a21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(str_num_a21_num);
                        den_a21 = Long.parseLong(str_num_a21_den);
                    } else if (str_num_a21.contains(".")) {
                        // A negative decimal keeps its sign in the numerator: "-0.5" stops at 2
                        // with a product of -1.0, giving -1/2.
                        float f_num_a21 = Float.parseFloat(str_num_a21);
                        do {
                            denFr++;
                        } while (denFr * f_num_a21 != Math.rint(denFr * f_num_a21) && denFr + 1 != denFr);
                        num_a21 = Math.round((double) (denFr * f_num_a21));
                        den_a21 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a21 = Long.parseLong(str_num_a21);
                        den_a21 = 1;
                    }

                    // Procesar a31 (matriz A, fila 3) -----------------------------------------------------------------------------------

                    if (str_num_a31.contains("/")) {
                        String str_num_a31_num = str_num_a31.substring(0, str_num_a31.indexOf("/"));
                        String str_num_a31_den = str_num_a31.substring(str_num_a31.indexOf("/") + 1);
                        num_a31 = Long.parseLong(str_num_a31_num);
                        den_a31 = Long.parseLong(str_num_a31_den);
                    } else if (str_num_a31.contains(".")) {
                        // This path always yields a denominator of at least 2, so the zero check
                        // below can only be triggered by a slash entry.
                        float f_num_a31 = Float.parseFloat(str_num_a31);
                        do {
                            denFr++;
                        } while (denFr * f_num_a31 != Math.rint(denFr * f_num_a31) && denFr + 1 != denFr);
                        num_a31 = Math.round((double) (denFr * f_num_a31));
                        den_a31 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a31 = Long.parseLong(str_num_a31);
                        den_a31 = 1;
                    }

                    // Procesar b11 (matriz B, fila 1)------------------------------------------------------------------------------------

                    if (str_num_b11.contains("/")) {
                        String str_num_b11_num = str_num_b11.substring(0, str_num_b11.indexOf("/"));
                        String str_num_b11_den = str_num_b11.substring(str_num_b11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(str_num_b11_num);
                        den_b11 = Long.parseLong(str_num_b11_den);
                    } else if (str_num_b11.contains(".")) {
                        // A lone "." or "-." passes the contains check but makes Float.parseFloat
                        // throw; this happens before the loop, so denFr is left at 1.
                        float f_num_b11 = Float.parseFloat(str_num_b11);
                        do {
                            denFr++;
                        } while (denFr * f_num_b11 != Math.rint(denFr * f_num_b11) && denFr + 1 != denFr);
                        num_b11 = Math.round((double) (denFr * f_num_b11));
                        den_b11 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b11 = Long.parseLong(str_num_b11);
                        den_b11 = 1;
                    }

                    // Procesar b21 (matriz B, fila 2) ----------------------------------------------------------------------------------

                    if (str_num_b21.contains("/")) {
                        String str_num_b21_num = str_num_b21.substring(0, str_num_b21.indexOf("/"));
                        String str_num_b21_den = str_num_b21.substring(str_num_b21.indexOf("/") + 1);
                        num_b21 = Long.parseLong(str_num_b21_num);
                        den_b21 = Long.parseLong(str_num_b21_den);
                    } else if (str_num_b21.contains(".")) {
                        float f_num_b21 = Float.parseFloat(str_num_b21);
                        do {
                            denFr++;
                        } while (denFr * f_num_b21 != Math.rint(denFr * f_num_b21) && denFr + 1 != denFr);
                        num_b21 = Math.round((double) (denFr * f_num_b21));
                        den_b21 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        // Integer entries always get denominator 1, so only the entry's own sign
                        // shapes the row's result.
                        num_b21 = Long.parseLong(str_num_b21);
                        den_b21 = 1;
                    }

                    // Procesar b31 (matriz B, fila 3) -----------------------------------------------------------------------------------

                    if (str_num_b31.contains("/")) {
                        String str_num_b31_num = str_num_b31.substring(0, str_num_b31.indexOf("/"));
                        String str_num_b31_den = str_num_b31.substring(str_num_b31.indexOf("/") + 1);
                        num_b31 = Long.parseLong(str_num_b31_num);
                        den_b31 = Long.parseLong(str_num_b31_den);
                    } else if (str_num_b31.contains(".")) {
                        float f_num_b31 = Float.parseFloat(str_num_b31);
                        do {
                            denFr++;
                        } while (denFr * f_num_b31 != Math.rint(denFr * f_num_b31) && denFr + 1 != denFr);
                        num_b31 = Math.round((double) (denFr * f_num_b31));
                        den_b31 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_b31 = Long.parseLong(str_num_b31);
                        den_b31 = 1;
                    }

                    // The check runs only after all six entries have parsed; it returns before any
                    // Bundle value is used, so no navigation happens.
                    if (den_a11 == 0 || den_a21 == 0 || den_a31 == 0 || den_b11 == 0
                            || den_b21 == 0 || den_b31 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Calcular la resta A - B elemento por elemento ---------------------------------------------------------------------------------------------

                    long num3r11 = (num_a11 * den_b11) - (num_b11 * den_a11);
                    // Together with the numerator above, this forms a/b − c/d as (a·d −
                    // c·b)/(b·d), without reducing it yet. For example, 1/2 − 1/3 gives (3 − 2)/6
                    // = 1/6.
                    long den3r1 = (den_a11 * den_b11);

                    // Rows are independent; each row uses only its own pair of entries and its own
                    // product of denominators.
                    long num3r21 = (num_a21 * den_b21) - (num_b21 * den_a21);
                    long den3r2 = (den_a21 * den_b21);

                    long num3r31 = (num_a31 * den_b31) - (num_b31 * den_a31);
                    long den3r3 = (den_a31 * den_b31);

                    // Each quotient is taken in double only to test whether it is a whole number.
                    // The exact fraction stays in the long numerator and denominator above it.
                    double res3r1 = (double) num3r11/den3r1;
                    double res3r2 = (double) num3r21/den3r2;
                    double res3r3 = (double) num3r31/den3r3;

                    // A zero numerator gives 0.0 and lands here. As a result, the reduction
                    // branches always see a nonzero numerator and a nonzero denominator, so
                    // exactly one of the four sign cases applies. For example, 8/4 gives 2.0 and
                    // is stored as "2".
                    if (res3r1 == Math.round(res3r1)) {
                        fl_result.putString("r11", df.format(res3r1));
                    } else {
                        // simplificar las fracciones calculando el maximo comun divisor--------------------------------------------------------------------
                        if (num3r11 > 0 && den3r1 > 0) {
                            // Euclid on the two values. For 4/6: a = 6, b = 4; then res = 4, b =
                            // 2, a = 4; then res = 2, b = 0. The gcd is 2, giving 2/3.
                            a = Math.max(num3r11, den3r1);
                            b = Math.min(num3r11, den3r1);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(num3r11 / res);
                            denR11 = String.valueOf(den3r1 / res);
                        } else if (num3r11 < 0 && den3r1 < 0) {
                            // Both parts are negative, so dividing by -res makes both positive:
                            // -4/-6 becomes 2/3.
                            a = Math.max(Math.abs(num3r11), Math.abs(den3r1));
                            b = Math.min(Math.abs(num3r11), Math.abs(den3r1));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(num3r11 / -res);
                            denR11 = String.valueOf(den3r1 / -res);
                        } else if (num3r11 > 0 && den3r1 < 0) {
                            // A negative denominator gets its sign moved to the numerator by
                            // dividing both by -res: 3/-6 gives gcd 3 and becomes -1/2.
                            a = Math.max(num3r11, Math.abs(den3r1));
                            b = Math.min(num3r11, Math.abs(den3r1));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(num3r11 / -res);
                            denR11 = String.valueOf(den3r1 / -res);
                        } else if (num3r11 < 0 && den3r1 > 0) {
                            // The numerator already carries the sign, so a positive divisor keeps
                            // the denominator positive: -3/6 becomes -1/2. Across the four
                            // branches, the stored denominator is always positive.
                            a = Math.max(Math.abs(num3r11), den3r1);
                            b = Math.min(Math.abs(num3r11), den3r1);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR11 = String.valueOf(num3r11 / res);
                            denR11 = String.valueOf(den3r1 / res);
                        }
                        // The reduced pair is joined with a slash, for example "-1/2", under the
                        // first-row key.
                        fl_result.putString("r11", numR11 + "/" + denR11);
                    }

                    // Row two follows the same rule: whole values are stored as a formatted
                    // number, and all others are reduced before storing.
                    if (res3r2 == Math.round(res3r2)) {
                        fl_result.putString("r21", df.format(res3r2));
                    } else {
                        // Same Euclid reduction on row two's numerator and denominator, with the
                        // result left in a and b for the next row to overwrite.
                        if (num3r21 > 0 && den3r2 > 0) {
                            a = Math.max(num3r21, den3r2);
                            b = Math.min(num3r21, den3r2);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(num3r21 / res);
                            denR21 = String.valueOf(den3r2 / res);
                        } else if (num3r21 < 0 && den3r2 < 0) {
                            a = Math.max(Math.abs(num3r21), Math.abs(den3r2));
                            b = Math.min(Math.abs(num3r21), Math.abs(den3r2));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(num3r21 / -res);
                            denR21 = String.valueOf(den3r2 / -res);
                        } else if (num3r21 > 0 && den3r2 < 0) {
                            a = Math.max(num3r21, Math.abs(den3r2));
                            b = Math.min(num3r21, Math.abs(den3r2));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(num3r21 / -res);
                            denR21 = String.valueOf(den3r2 / -res);
                        } else if (num3r21 < 0 && den3r2 > 0) {
                            a = Math.max(Math.abs(num3r21), den3r2);
                            b = Math.min(Math.abs(num3r21), den3r2);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR21 = String.valueOf(num3r21 / res);
                            denR21 = String.valueOf(den3r2 / res);
                        }
                        // Stored under "r21"; numR21 and denR21 are always assigned just before
                        // this line because the four sign cases cover every nonzero pair.
                        fl_result.putString("r21",numR21+"/"+denR21);
                    }

                    // Row three uses the same whole-number test; for example, a numerator of 0 is
                    // stored as the formatted value 0.
                    if (res3r3 == Math.round(res3r3)) {
                        fl_result.putString("r31", df.format(res3r3));
                    } else {
                        // Same reduction for row three; a, b and res are reused because each row
                        // finishes before the next row starts.
                        if (num3r31 > 0 && den3r3 > 0) {
                            a = Math.max(num3r31, den3r3);
                            b = Math.min(num3r31, den3r3);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR31 = String.valueOf(num3r31 / res);
                            denR31 = String.valueOf(den3r3 / res);
                        } else if (num3r31 < 0 && den3r3 < 0) {
                            a = Math.max(Math.abs(num3r31), Math.abs(den3r3));
                            b = Math.min(Math.abs(num3r31), Math.abs(den3r3));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR31 = String.valueOf(num3r31 / -res);
                            denR31 = String.valueOf(den3r3 / -res);
                        } else if (num3r31 > 0 && den3r3 < 0) {
                            a = Math.max(num3r31, Math.abs(den3r3));
                            b = Math.min(num3r31, Math.abs(den3r3));
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR31 = String.valueOf(num3r31 / -res);
                            denR31 = String.valueOf(den3r3 / -res);
                        } else if (num3r31 < 0 && den3r3 > 0) {
                            a = Math.max(Math.abs(num3r31), den3r3);
                            b = Math.min(Math.abs(num3r31), den3r3);
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);
                            numR31 = String.valueOf(num3r31 / res);
                            denR31 = String.valueOf(den3r3 / res);
                        }
                        // Third row result under "r31"; the destination reads all three keys from
                        // this Bundle.
                        fl_result.putString("r31", numR31 + "/" + denR31);
                    }
                    // Reached only when every entry parsed and no denominator was zero, so all
                    // three keys are always present in the Bundle.
                    navController.navigate(R.id.flecha_3x1Aresultado, fl_result);
                } catch (NumberFormatException ex) {
                    // Every parse in the handler throws NumberFormatException on empty or
                    // malformed text, so one bad field cancels the whole click; fields parsed
                    // before it keep their values until the next click overwrites them.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
