/*
 * Multiplies a scalar k by a 3x1 matrix of entries a11, a21 and a31, each typed as an integer, a
 * fraction "p/q" or a decimal, and passes the three products as text to a result screen.
 * onViewCreated connects each input field to the shared custom keyboard view and sets up the
 * calculate button, whose click handler does all the arithmetic. Each input becomes a numerator
 * and denominator kept in fields, and the products are formed as long fractions. Each product is
 * then output as a whole number or reduced to lowest terms by Euclid's algorithm. The results go
 * under the keys r11, r21 and r31 in a Bundle handed to a navigation action, while a zero
 * denominator or unparsable input shows a toast instead.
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

public class MatrizKAProducto3x1Fragment extends Fragment {

    /**
     * Reduced numerator and denominator texts for each product, set only on the fraction path and
     * joined as "num/den" for the bundle.
     */
    String numR11, denR11, numR21, denR21, numR31, denR31;
    /**
     * Parsed numerators of k and the three entries; every click writes each one before reading it,
     * so nothing carries from one calculation to the next.
     */
    long num_a11 = 0, num_a21 = 0, num_a31 = 0, num_k = 0;
    /**
     * Denominators matching the numerators above; an integer input gets 1.
     */
    long den_a11 = 0, den_a21 = 0, den_a31 = 0, den_k = 0;
    /**
     * Candidate denominator for the decimal-to-fraction search; it must be 1 before each search
     * starts, which is why each decimal branch resets it after use.
     */
    float denFr = 1;
    /**
     * Euclid state shared by all twelve gcd loops below; when a loop ends, res holds the gcd.
     */
    long gcdLarger = 0;
    long gcdSmaller = 0;
    long res = 0;

    public MatrizKAProducto3x1Fragment() {
        // Required empty public constructor
    }

    /**
     * Only inflates the layout; the wiring waits for onViewCreated, where the view tree exists and
     * the NavController can be found from it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_kaproducto3x1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Captured by the click handler, which uses it for the final navigate call.
        NavController navController = Navigation.findNavController(view);

        Button bt_calcular = view.findViewById(R.id.bt_calcular);
        EditText et_k = view.findViewById(R.id.et_k);
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a31 = view.findViewById(R.id.et_a31);

        // One keyboard view serves all four fields; the touch listeners below decide which field
        // it is connected to.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // The same three steps repeat for every input: plain text input type, no system soft
        // keyboard on focus, and a touch listener that connects the shared keyboard view to this
        // field.
        et_k.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_k.setShowSoftInputOnFocus(false);
        et_k.setOnTouchListener(new View.OnTouchListener() {
                                    @Override
                                    public boolean onTouch(View v, MotionEvent event) {
                                        // A new InputConnection for this field is made on every
                                        // touch and handed to the keyboard, so the field touched
                                        // last is the one connected; returning false lets the
                                        // EditText still handle the touch itself, such as taking
                                        // focus.
                                        InputConnection ic = et_k.onCreateInputConnection(new EditorInfo());
                                        keyboard.setInputConnection(ic);
                                        return false;
                                    }
                                }
        );

        // Same wiring as et_k, for entry a11.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
                                      @Override
                                      public boolean onTouch(View v, MotionEvent event) {
                                          InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                                          keyboard.setInputConnection(ic);
                                          return false;
                                      }
                                  }
        );

        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
                                      @Override
                                      public boolean onTouch(View v, MotionEvent event) {
                                          InputConnection ic = et_a21.onCreateInputConnection(new EditorInfo());
                                          keyboard.setInputConnection(ic);
                                          return false;
                                      }
                                  }
        );

        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener() {
                                      @Override
                                      public boolean onTouch(View v, MotionEvent event) {
                                          InputConnection ic = et_a31.onCreateInputConnection(new EditorInfo());
                                          keyboard.setInputConnection(ic);
                                          return false;
                                      }
                                  }
        );

        // Each click re-reads all four fields, so the results always reflect the current text.
        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field, a lone "." or a fraction missing a side such as "3/" makes
                // Long.parseLong or Float.parseFloat throw NumberFormatException, which skips
                // every later step and shows the toast at the end instead of navigating.
                try {
                    Bundle bundle = new Bundle();
                    // "#.#" prints whole-number results without a decimal part, e.g. 2.0 as "2"
                    // and -4.0 as "-4".
                    DecimalFormat decForm = new DecimalFormat("#.#");
                    String k = et_k.getText().toString();
                    String a11 = et_a11.getText().toString();
                    String a21 = et_a21.getText().toString();
                    String a31 = et_a31.getText().toString();

                    // Each input is tried in this order: a fraction with "/", a decimal with ".",
                    // otherwise an integer. For "-3/4" the text before the slash gives num_k = -3
                    // and the text after it gives den_k = 4; for "1/2/3" the denominator text
                    // "2/3" fails to parse.
                    if (k.contains("/")) {
                        String num_tmp = k.substring(0, k.indexOf("/"));
                        String den_tmp = k.substring(k.indexOf("/") + 1);
                        num_k = Long.parseLong(num_tmp);
                        den_k = Long.parseLong(den_tmp);
                    } else if (k.contains(".")) {
                        // Converts a decimal to a fraction by trying denominators 2, 3, 4, ...
                        // until dec_k * denFr is a whole number in float arithmetic. For example 0.25
                        // stops at denFr = 4, giving 1/4. Since the search starts at 2, the loop
                        // never tests a denominator of 1.
                        float dec_k = Float.parseFloat(k);
                        // Besides stopping on a whole product, the loop ends once denFr is so
                        // large that adding 1 no longer changes the float, so it cannot run
                        // forever.
                        do {
                            denFr++;
                        } while (denFr * dec_k != Math.rint(denFr * dec_k) && denFr + 1 != denFr);

                        // Trace for "1.5": denFr = 2 gives 3.0, so num_k = 3 and den_k = 2; the
                        // product is rounded because it is only whole in float terms.
                        num_k = Math.round((double) (dec_k * denFr));
                        den_k = Math.round(denFr);
                        // Resets the shared counter so the next decimal field's search starts from
                        // 2 again.
                        denFr = 1;
                    } else {
                        // A plain integer keeps denominator 1, so its later products need no
                        // scaling.
                        num_k = Long.parseLong(k);
                        den_k = 1;
                    }

                    // Same three-way parsing as for k, applied to entry a11.
                    if (a11.contains("/")) {
                        String num_tmp = a11.substring(0, a11.indexOf("/"));
                        String den_tmp = a11.substring(a11.indexOf("/") + 1);
                        num_a11 = Long.parseLong(num_tmp);
                        den_a11 = Long.parseLong(den_tmp);
                    } else if (a11.contains(".")) {
                        // The search repeats with denFr back at 1; for "0.75" it rejects 2 (1.5)
                        // and 3 (2.25) and stops at 4, giving 3/4.
                        float dec_a11 = Float.parseFloat(a11);
                        do {
                            denFr++;
                        } while (denFr * dec_a11 != Math.rint(denFr * dec_a11) && denFr + 1 != denFr);

                        num_a11 = Math.round((double) (dec_a11 * denFr));
                        den_a11 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a11 = Long.parseLong(a11);
                        den_a11 = 1;
                    }

                    // Same parsing for entry a21.
                    if (a21.contains("/")) {
                        String num_tmp = a21.substring(0, a21.indexOf("/"));
                        String den_tmp = a21.substring(a21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(num_tmp);
                        den_a21 = Long.parseLong(den_tmp);
                    } else if (a21.contains(".")) {
                        float dec_a21 = Float.parseFloat(a21);
                        do {
                            denFr++;
                        } while (denFr * dec_a21 != Math.rint(denFr * dec_a21) && denFr + 1 != denFr);

                        num_a21 = Math.round((double) (dec_a21 * denFr));
                        den_a21 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a21 = Long.parseLong(a21);
                        den_a21 = 1;
                    }

                    // Same parsing for entry a31.
                    if (a31.contains("/")) {
                        String num_tmp = a31.substring(0, a31.indexOf("/"));
                        String den_tmp = a31.substring(a31.indexOf("/") + 1);
                        num_a31 = Long.parseLong(num_tmp);
                        den_a31 = Long.parseLong(den_tmp);
                    } else if (a31.contains(".")) {
                        float dec_a31 = Float.parseFloat(a31);

                        do {
                            denFr++;
                        } while (denFr * dec_a31 != Math.rint(denFr * dec_a31) && denFr + 1 != denFr);

                        num_a31 = Math.round((double) (dec_a31 * denFr));
                        den_a31 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a31 = Long.parseLong(a31);
                        den_a31 = 1;
                    }
                    // Checked only after all four inputs parse; a slash input such as "5/0" stops
                    // here with a toast and no navigation, while the decimal and integer paths
                    // never yield 0.
                    if (den_k == 0 || den_a11 == 0 || den_a21 == 0 || den_a31 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // (num_k/den_k)·(num_a/den_a) = (num_k·num_a)/(den_k·den_a), left unreduced
                    // here; e.g. k = 2/3 and a11 = 3/4 give 6/12.
                    long num_r11 = num_k * num_a11;
                    long den_r11 = den_k * den_a11;
                    long num_r21 = num_k * num_a21;
                    long den_r21 = den_k * den_a21;
                    long num_r31 = num_k * num_a31;
                    long den_r31 = den_k * den_a31;
                    // The double quotient is used only to decide between integer output and
                    // fraction output. The exact parts num_r11 and den_r11 feed the reduction.
                    final double results1 = (double) num_r11 / den_r11;
                    final double results2 = (double) num_r21 / den_r21;
                    final double results3 = (double) num_r31 / den_r31;

                    // A zero numerator takes this branch, since 0.0 equals its rounding and prints
                    // as "0"; with 6/12 the quotient 0.5 is not whole, so it falls to the
                    // reduction below.
                    if (results1 == Math.round(results1)) {
                        bundle.putString("r11", decForm.format(results1));
                    } else {
                        // gcd is Greatest Common Divisor which is a common divisor factor of two or more numbers;
                        if (num_r11 > 0 && den_r11 > 0) {  // both are positive
                            // For 6 and 12: res = 6 and 12 % 6 = 0, so the loop stops with gcd 6
                            // and the result is "1/2".
                            gcdLarger = Math.max(num_r11, den_r11);
                            gcdSmaller = Math.min(num_r11, den_r11); 
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR11 = String.valueOf(num_r11 / res);
                            denR11 = String.valueOf(den_r11 / res);
                        } else if (num_r11 < 0 && den_r11 < 0) {  // both are negative
                            // Euclid runs on absolute values; dividing both parts by -res then
                            // makes both positive, so -6/-4 becomes "3/2".
                            long n1 = Math.abs(num_r11);  
                            long n2 = Math.abs(den_r11); 
                            gcdLarger = Math.max(n1, n2); 
                            gcdSmaller = Math.min(n1, n2); 
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR11 = String.valueOf(num_r11 / -res);
                            denR11 = String.valueOf(den_r11 / -res);
                        } else if (num_r11 > 0 && den_r11 < 0) {  // num>0 & den<0
                            // Dividing by -res moves the minus sign to the numerator, so 6/-4 with
                            // gcd 2 prints as "-3/2".
                            long n2 = Math.abs(den_r11);
                            gcdLarger = Math.max(num_r11, n2);
                            gcdSmaller = Math.min(num_r11, n2); 
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR11 = String.valueOf(num_r11 / -res);
                            denR11 = String.valueOf(den_r11 / -res);
                        } else if (num_r11 < 0 && den_r11 > 0) {  // num<0 & den>0
                            // The numerator already carries the sign, so dividing by +res keeps it
                            // there: -6/4 gives "-3/2".
                            long n1 = Math.abs(num_r11); 
                            gcdLarger = Math.max(n1, den_r11);
                            gcdSmaller = Math.min(n1, den_r11); 
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR11 = String.valueOf(num_r11 / res);
                            denR11 = String.valueOf(den_r11 / res);
                        }
                        // In each branch above, the sign ends on the numerator before the parts
                        // are joined as "num/den".
                        bundle.putString("r11", numR11 + "/" + denR11);
                    }

                    // Second product, reduced through the same four sign cases as r11.
                    if (results2 == Math.round(results2)) {
                        bundle.putString("r21", decForm.format(results2));
                    } else {
                        if (num_r21 > 0 && den_r21 > 0) { 
                            gcdLarger = Math.max(num_r21, den_r21);
                            gcdSmaller = Math.min(num_r21, den_r21); 
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR21 = String.valueOf(num_r21 / res);
                            denR21 = String.valueOf(den_r21 / res);
                        } else if (num_r21 < 0 && den_r21 < 0) { 
                            long n1 = Math.abs(num_r21);  
                            long n2 = Math.abs(den_r21);  
                            gcdLarger = Math.max(n1, n2);
                            gcdSmaller = Math.min(n1, n2); 
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR21 = String.valueOf(num_r21 / -res);
                            denR21 = String.valueOf(den_r21 / -res);
                        } else if (num_r21 > 0 && den_r21 < 0) {  
                            long n2 = Math.abs(den_r21);   
                            gcdLarger = Math.max(num_r21, n2);  
                            gcdSmaller = Math.min(num_r21, n2); 
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR21 = String.valueOf(num_r21 / -res);
                            denR21 = String.valueOf(den_r21 / -res);
                        } else if (num_r21 < 0 && den_r21 > 0) {  // num<0 & den>0
                            long n1 = Math.abs(num_r21); 
                            gcdLarger = Math.max(n1, den_r21);
                            gcdSmaller = Math.min(n1, den_r21); 
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR21 = String.valueOf(num_r21 / res);
                            denR21 = String.valueOf(den_r21 / res);
                        }
                        bundle.putString("r21", numR21 + "/" + denR21);
                    }

                    // Third product, same steps, stored under key r31.
                    if (results3 == Math.round(results3)) {
                        bundle.putString("r31", decForm.format(results3));
                    } else {
                        if (num_r31 > 0 && den_r31 > 0) {  // both are positive
                            gcdLarger = Math.max(num_r31, den_r31);
                            gcdSmaller = Math.min(num_r31, den_r31); 
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR31 = String.valueOf(num_r31 / res);
                            denR31 = String.valueOf(den_r31 / res);
                        } else if (num_r31 < 0 && den_r31 < 0) {  // both are negative
                            long n1 = Math.abs(num_r31); 
                            long n2 = Math.abs(den_r31);  
                            gcdLarger = Math.max(n1, n2);
                            gcdSmaller = Math.min(n1, n2); 
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR31 = String.valueOf(num_r31 / -res);
                            denR31 = String.valueOf(den_r31 / -res);
                        } else if (num_r31 > 0 && den_r31 < 0) {  // num>0 & den<0
                            // As for r11, dividing by -res puts the sign on the numerator.
                            long n2 = Math.abs(den_r31);
                            gcdLarger = Math.max(num_r31, n2); 
                            gcdSmaller = Math.min(num_r31, n2); 
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR31 = String.valueOf(num_r31 / -res);
                            denR31 = String.valueOf(den_r31 / -res);
                        } else if (num_r31 < 0 && den_r31 > 0) {  // num<0 & den>0
                            long n1 = Math.abs(num_r31);
                            gcdLarger = Math.max(n1, den_r31);
                            gcdSmaller = Math.min(n1, den_r31); 
                            do {
                                res = gcdSmaller;
                                gcdSmaller = gcdLarger % gcdSmaller;
                                gcdLarger = res;
                            } while (gcdSmaller != 0);
                            numR31 = String.valueOf(num_r31 / res);
                            denR31 = String.valueOf(den_r31 / res);
                        }
                        bundle.putString("r31", numR31 + "/" +denR31);
                    }
                    // Sends the three result strings under r11, r21 and r31 through the action id;
                    // reached only when every field parsed and no denominator was zero.
                    navController.navigate(R.id.flecha_3x1Aresultado, bundle);
                } catch (NumberFormatException e) {
                    // Shown for any unparsable field, an empty one included.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
