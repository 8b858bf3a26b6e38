/*
 * Reads two 1×4 rows of numbers, adds them entry by entry as exact fractions and hands the four
 * sums to another destination through navigation. onCreateView inflates the layout. onViewCreated
 * then finds the eight input fields, gives each field's input connection to the MyKeyboard view
 * when that field is touched, and installs the click handler on the calculate button. On click,
 * each field's text is parsed as an integer, a fraction "n/d" or a decimal into a numerator and
 * denominator. The pairs are cross-multiplied and summed, and each sum is written either as a
 * whole number or as a fraction reduced to lowest terms with a Euclidean gcd. Empty or malformed
 * input and zero denominators stop the calculation with a short Toast instead.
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
 * Parsed parts, result text and gcd working values are kept as fields, so each click overwrites
 * the ones it uses rather than carrying them over from an earlier calculation.
 */
public class MatrizAB1x4Fragment extends Fragment {

    /**
     * Numerator and denominator of each entry of row A, set by the click handler before the sums
     * are taken.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0, num_a14 = 0, den_a11 = 0, den_a12 = 0, den_a13 = 0, den_a14 = 0;
    /**
     * Same pairs for row B; entry b1k is added to entry a1k of the same column.
     */
    long num_b11 = 0, num_b12 = 0, num_b13 = 0, num_b14 = 0, den_b11 = 0, den_b12 = 0, den_b13 = 0, den_b14 = 0;
    /**
     * Reduced numerator and denominator text of each fractional sum, joined later as "n/d"; each
     * pair is set only in the fraction branch of its column.
     */
    String numR11, numR12, numR13, numR14, denR11, denR12, denR13, denR14;
    /**
     * Trial denominator for turning a decimal into a fraction. All eight entries share it, so each
     * decimal branch puts it back to 1 when done, and the next search starts at 2.
     */
    float denFr = 1;

    /**
     * Working values of the Euclidean gcd: gcdA and gcdB are the current pair, and res ends as the
     * last non-zero divisor, which is the gcd.
     */
    long gcdA = 0, gcdB = 0, res = 0;

    /**
     * Runs after onCreateView has returned the inflated layout, so the views looked up here exist;
     * the warning suppression covers the unchecked lookups and getText calls.
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button btCalcular;
        // Looked up once and captured by the button handler, which uses it to move to the results
        // destination.
        NavController navController = Navigation.findNavController(view);
        final EditText et_a11, et_a12, et_a13, et_a14, et_b11, et_b12, et_b13, et_b14;
        final MyKeyboard keyboard;

        btCalcular = view.findViewById(R.id.bt_calcular);
        et_a11 = view.findViewById(R.id.et_a11);
        et_a12 = view.findViewById(R.id.et_a12);
        et_a13 = view.findViewById(R.id.et_a13);
        et_a14 = view.findViewById(R.id.et_a14);
        et_b11 = view.findViewById(R.id.et_b11);
        et_b12 = view.findViewById(R.id.et_b12);
        et_b13 = view.findViewById(R.id.et_b13);
        et_b14 = view.findViewById(R.id.et_b14);
        // Custom keyboard view from the layout; it receives the InputConnection of the field
        // touched last.
        keyboard = view.findViewById(R.id.teclado);

        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Keeps the system soft keyboard from opening when the field gains focus, so input is
        // expected to come through the keyboard view instead.
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A fresh InputConnection for this field is made on every touch and handed to the
                // keyboard, so the keys that follow go to this field.
                InputConnection inputConnection = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                // Returning false leaves the touch unconsumed, so the field still takes focus and
                // places its cursor as usual.
                return false;
            }
        });

        // Same wiring as the first field; each listener binds the keyboard to its own field only.
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        et_a13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a13.setShowSoftInputOnFocus(false);
        et_a13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_a13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        et_a14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a14.setShowSoftInputOnFocus(false);
        et_a14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_a14.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        // Row B fields are wired the same way as row A.
        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_b11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_b12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);
        et_b13.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_b13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        et_b14.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b14.setShowSoftInputOnFocus(false);
        et_b14.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection inputConnection = et_b14.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(inputConnection);
                return false;
            }
        });

        // Converts all eight entries, adds them column by column and navigates with the results.
        // The whole body sits in one try, so any unparsable entry stops the calculation before
        // anything is sent.
        btCalcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Carries the four result strings, under the keys r11 to r14, as the arguments
                    // of the navigation.
                    Bundle result = new Bundle();
                    // Applied only to whole sums, so a value such as 3.0 is shown as "3" with no
                    // decimal part.
                    DecimalFormat df = new DecimalFormat("#.#");

                    // An empty field contains neither '/' nor '.', so it reaches Long.parseLong in
                    // the integer branch and throws NumberFormatException, which the catch turns
                    // into a prompt to fill in every value.
                    String a11 = et_a11.getText().toString();
                    String a12 = et_a12.getText().toString();
                    String a13 = et_a13.getText().toString();
                    String a14 = et_a14.getText().toString();
                    String b11 = et_b11.getText().toString();
                    String b12 = et_b12.getText().toString();
                    String b13 = et_b13.getText().toString();
                    String b14 = et_b14.getText().toString();

                    //region control de cadena interna de numeros de a11
                    if(a11.contains("/")){
                        // Splits at the first '/': the text before it is the numerator and the
                        // text after it is the denominator. Either part may carry a sign, so
                        // "3/-4" gives 3 and -4. A second '/' stays in the denominator text and
                        // makes parseLong throw.
                        String numero = a11.substring(0,a11.indexOf("/"));
                        String denominador = a11.substring(a11.indexOf("/") + 1);
                        num_a11 = Long.parseLong(numero);
                        den_a11 = Long.parseLong(denominador);
                    } else if (a11.contains(".")){
                        float nu;
                        // Decimal entry: the float value becomes a fraction by searching for the
                        // smallest trial denominator, from 2 upward, that makes it whole.
                        nu = Float.parseFloat(a11);

                        // Each pass raises the trial denominator by one until nu*denFr equals its
                        // own rounding. Example: 0.25 tries 2 (0.5), 3 (0.75), then 4 (1.0),
                        // giving 1/4. The second test ends the loop once denFr is so large that
                        // adding 1 no longer changes the float, so the loop also stops for values
                        // with no small denominator.
                        do{
                            denFr += 1;
                        } while (nu*denFr != Math.round((double) (nu*denFr)) && denFr + 1 != denFr);

                        // The product is rounded to a long numerator, and the denominator is the
                        // trial value reached. A decimal such as 2.0 stops at 2 and becomes 4/2;
                        // the whole-number test or the gcd reduction of the sum deals with that
                        // later.
                        num_a11 = Math.round((double) (nu*denFr));
                        den_a11 = Math.round(denFr);
                        // Reset so the next decimal entry starts its search from 2 again.
                        denFr = 1;

                    } else {
                        // Plain integer with denominator 1; text that is empty or not a number
                        // throws here.
                        num_a11 = Long.parseLong(a11);
                        den_a11 = 1;
                    }
                    //endregion

                    //region control de cadena interna de numeros de a12
                    if(a12.contains("/")){
                        // Same three-way parse as the first entry, writing num_a12 and den_a12;
                        // the remaining six blocks differ only in the field and variables they
                        // use.
                        String numero = a12.substring(0,a12.indexOf("/"));
                        String denominador = a12.substring(a12.indexOf("/") + 1);
                        num_a12 = Long.parseLong(numero);
                        den_a12 = Long.parseLong(denominador);
                    } else if (a12.contains(".")){
                        float nu;
                        nu = Float.parseFloat(a12);

                        do{
                            denFr += 1;
                        } while (nu*denFr != Math.round((double) (nu*denFr)) && denFr + 1 != denFr);

                        num_a12 = Math.round((double) (nu*denFr));
                        den_a12 = Math.round(denFr);
                        denFr = 1;

                    } else {
                        num_a12 = Long.parseLong(a12);
                        den_a12 = 1;
                    }
                    //endregion

                    //region control de cadena interna de numeros de a13
                    if(a13.contains("/")){
                        String numero = a13.substring(0,a13.indexOf("/"));
                        String denominador = a13.substring(a13.indexOf("/") + 1);
                        num_a13 = Long.parseLong(numero);
                        den_a13 = Long.parseLong(denominador);
                    } else if (a13.contains(".")){
                        float nu;
                        nu = Float.parseFloat(a13);

                        do{
                            denFr += 1;
                        } while (nu*denFr != Math.round((double) (nu*denFr)) && denFr + 1 != denFr);

                        num_a13 = Math.round((double) (nu*denFr));
                        den_a13 = Math.round(denFr);
                        denFr = 1;

                    } else {
                        num_a13 = Long.parseLong(a13);
                        den_a13 = 1;
                    }
                    //endregion

                    //region control de cadena interna de numeros de a14
                    if(a14.contains("/")){
                        String numero = a14.substring(0,a14.indexOf("/"));
                        String denominador = a14.substring(a14.indexOf("/") + 1);
                        num_a14 = Long.parseLong(numero);
                        den_a14 = Long.parseLong(denominador);
                    } else if (a14.contains(".")){
                        float nu;
                        nu = Float.parseFloat(a14);

                        do{
                            denFr += 1;
                        } while (nu*denFr != Math.round((double) (nu*denFr)) && denFr + 1 != denFr);

                        num_a14 = Math.round((double) (nu*denFr));
                        den_a14 = Math.round(denFr);
                        denFr = 1;

                    } else {
                        num_a14 = Long.parseLong(a14);
                        den_a14 = 1;
                    }
                    //endregion

                    //region control de cadena interna de numeros de b11
                    if(b11.contains("/")){
                        String numero = b11.substring(0,b11.indexOf("/"));
                        String denominador = b11.substring(b11.indexOf("/") + 1);
                        num_b11 = Long.parseLong(numero);
                        den_b11 = Long.parseLong(denominador);
                    } else if (b11.contains(".")){
                        float nu;
                        nu = Float.parseFloat(b11);

                        do{
                            denFr += 1;
                        } while (nu*denFr != Math.round((double) (nu*denFr)) && denFr + 1 != denFr);

                        num_b11 = Math.round((double) (nu*denFr));
                        den_b11 = Math.round(denFr);
                        denFr = 1;

                    } else {
                        num_b11 = Long.parseLong(b11);
                        den_b11 = 1;
                    }
                    //endregion

                    //region control de cadena interna de numeros de b12
                    if(b12.contains("/")){
                        String numero = b12.substring(0,b12.indexOf("/"));
                        String denominador = b12.substring(b12.indexOf("/") + 1);
                        num_b12 = Long.parseLong(numero);
                        den_b12 = Long.parseLong(denominador);
                    } else if (b12.contains(".")){
                        float nu;
                        nu = Float.parseFloat(b12);

                        do{
                            denFr += 1;
                        } while (nu*denFr != Math.round((double) (nu*denFr)) && denFr + 1 != denFr);

                        num_b12 = Math.round((double) (nu*denFr));
                        den_b12 = Math.round(denFr);
                        denFr = 1;

                    } else {
                        num_b12 = Long.parseLong(b12);
                        den_b12 = 1;
                    }
                    //endregion

                    //region control de cadena interna de numeros de b13
                    if(b13.contains("/")){
                        String numero = b13.substring(0,b13.indexOf("/"));
                        String denominador = b13.substring(b13.indexOf("/") + 1);
                        num_b13 = Long.parseLong(numero);
                        den_b13 = Long.parseLong(denominador);
                    } else if (b13.contains(".")){
                        float nu;
                        nu = Float.parseFloat(b13);

                        do{
                            denFr += 1;
                        } while (nu*denFr != Math.round((double) (nu*denFr)) && denFr + 1 != denFr);

                        num_b13 = Math.round((double) (nu*denFr));
                        den_b13 = Math.round(denFr);
                        denFr = 1;

                    } else {
                        num_b13 = Long.parseLong(b13);
                        den_b13 = 1;
                    }
                    //endregion

                    //region control de cadena interna de numeros de b14
                    if(b14.contains("/")){
                        String numero = b14.substring(0,b14.indexOf("/"));
                        String denominador = b14.substring(b14.indexOf("/") + 1);
                        num_b14 = Long.parseLong(numero);
                        den_b14 = Long.parseLong(denominador);
                    } else if (b14.contains(".")){
                        float nu;
                        nu = Float.parseFloat(b14);

                        do{
                            denFr += 1;
                        } while (nu*denFr != Math.round((double) (nu*denFr)) && denFr + 1 != denFr);

                        num_b14 = Math.round((double) (nu*denFr));
                        den_b14 = Math.round(denFr);
                        denFr = 1;

                    } else {
                        num_b14 = Long.parseLong(b14);
                        den_b14 = 1;
                    }
                    //endregion

                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a14 == 0
                            || den_b11 == 0 || den_b12 == 0 || den_b13 == 0 || den_b14 == 0) {
                        // Only the "n/d" form can give a zero denominator, since the decimal path
                        // gives at least 2 and the integer path gives 1. The check runs before any
                        // division, and the return leaves the screen unchanged.
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Cross-multiplied sum a/b + c/d = (a·d + c·b)/(b·d). Example: 1/2 + 1/3 gives
                    // r11 = 1·3 + 1·2 = 5 and d11 = 6. These are plain long products, which wrap
                    // around without an exception if they exceed the long range.
                    long r11 = num_a11*den_b11 + num_b11*den_a11;
                    long r12 = num_a12*den_b12 + num_b12*den_a12;
                    long r13 = num_a13*den_b13 + num_b13*den_a13;
                    long r14 = num_a14*den_b14 + num_b14*den_a14;
                    // Denominator of each sum. It carries the signs of the entered denominators,
                    // so it can be negative: 1/-2 + 1/3 gives d11 = -6.
                    long d11 = den_a11*den_b11;
                    long d12 = den_a12*den_b12;
                    long d13 = den_a13*den_b13;
                    long d14 = den_a14*den_b14;
                    // The double quotient is used only to decide whether the result is whole. The
                    // exact value stays in the long numerator and denominator.
                    double r11fr = (double) r11/d11;
                    double r12fr = (double) r12/d12;
                    double r13fr = (double) r13/d13;
                    double r14fr = (double) r14/d14;

                    //region Simplificaciones y control de resultados
                    if (r11fr == Math.round(r11fr)) {
                        // Example: 6/3 gives 2.0, formatted as "2"; -4/2 gives "-2".
                        String x = df.format(r11fr);
                        result.putString("r11", x);
                    } else{
                        // Four sign cases. Each one works on absolute values, finds their gcd, and
                        // divides so that the denominator comes out positive and any minus sign
                        // sits on the numerator.
                        if(r11 > 0 && d11 > 0){
                            gcdA = Math.max(r11,d11);
                            gcdB = Math.min(r11,d11);

                            // Euclid's algorithm: each pass replaces the pair with (divisor,
                            // remainder) until the remainder is 0, and res then holds the gcd.
                            // Example: 3/4 + 1/2 gives r11 = 10 and d11 = 8; the passes give (8,
                            // 2) and then (2, 0), so res = 2.
                            do {
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            } while (gcdB != 0);

                            // Continuing the example, 10/2 and 8/2 give "5" and "4", so the stored
                            // result is "5/4".
                            numR11 = String.valueOf(r11/res);
                            denR11 = String.valueOf(d11/res);
                        } else if(r11 < 0 && d11 < 0){
                            long num = Math.abs(r11);
                            long deno = Math.abs(d11);

                            gcdA = Math.max(num,deno);
                            gcdB = Math.min(num,deno);

                            do {
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            } while (gcdB != 0);

                            // Both negative: dividing by -res makes both parts positive, so -10/-8
                            // becomes 5/4.
                            numR11 = String.valueOf(r11/-res);
                            denR11 = String.valueOf(d11/-res);

                        } else if(r11 > 0 && d11 < 0){
                            long deno = Math.abs(d11);

                            gcdA = Math.max(r11,deno);
                            gcdB = Math.min(r11,deno);

                            do {
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            } while (gcdB != 0);

                            // Negative denominator only: dividing both parts by -res moves the
                            // minus sign to the numerator, so 10/-8 becomes -5/4.
                            numR11 = String.valueOf(r11/-res);
                            denR11 = String.valueOf(d11/-res);
                        } else if(r11 < 0 && d11 > 0){
                            long num = Math.abs(r11);

                            gcdA = Math.max(num,d11);
                            gcdB = Math.min(num,d11);

                            do {
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            } while (gcdB != 0);

                            // Negative numerator only: dividing by the positive gcd keeps the sign
                            // where it is, so -10/8 becomes -5/4.
                            numR11 = String.valueOf(r11/res);
                            denR11 = String.valueOf(d11/res);
                        }

                        // The reduced parts are joined as "n/d" text and stored under the same key
                        // a whole result would use.
                        String rr11 = numR11 + "/" + denR11;
                        result.putString("r11", rr11);
                    }

                    // Second column, handled exactly like the first and stored under r12.
                    if (r12fr == Math.round(r12fr)) {
                        String x = df.format(r12fr);
                        result.putString("r12", x);
                    } else{
                        if(r12 > 0 && d12 > 0){
                            gcdA = Math.max(r12,d12);
                            gcdB = Math.min(r12,d12);

                            do {
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            } while (gcdB != 0);

                            numR12 = String.valueOf(r12/res);
                            denR12 = String.valueOf(d12/res);
                        } else if(r12 < 0 && d12 < 0){
                            long num = Math.abs(r12);
                            long deno = Math.abs(d12);

                            gcdA = Math.max(num,deno);
                            gcdB = Math.min(num,deno);

                            do {
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            } while (gcdB != 0);

                            numR12 = String.valueOf(r12/-res);
                            denR12 = String.valueOf(d12/-res);

                        } else if(r12 > 0 && d12 < 0){
                            long deno = Math.abs(d12);

                            gcdA = Math.max(r12,deno);
                            gcdB = Math.min(r12,deno);

                            do {
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            } while (gcdB != 0);

                            numR12 = String.valueOf(r12/-res);
                            denR12 = String.valueOf(d12/-res);
                        } else if(r12 < 0 && d12 > 0){
                            long num = Math.abs(r12);

                            gcdA = Math.max(num,d12);
                            gcdB = Math.min(num,d12);

                            do {
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            } while (gcdB != 0);

                            numR12 = String.valueOf(r12/res);
                            denR12 = String.valueOf(d12/res);
                        }

                        String rr12 = numR12 + "/" + denR12;
                        result.putString("r12", rr12);
                    }

                    // Third column, stored under r13.
                    if (r13fr == Math.round(r13fr)) {
                        String x = df.format(r13fr);
                        result.putString("r13", x);
                    } else{
                        if(r13 > 0 && d13 > 0){
                            gcdA = Math.max(r13,d13);
                            gcdB = Math.min(r13,d13);

                            do {
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            } while (gcdB != 0);

                            numR13 = String.valueOf(r13/res);
                            denR13 = String.valueOf(d13/res);
                        } else if(r13 < 0 && d13 < 0){
                            long num = Math.abs(r13);
                            long deno = Math.abs(d13);

                            gcdA = Math.max(num,deno);
                            gcdB = Math.min(num,deno);

                            do {
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            } while (gcdB != 0);

                            numR13 = String.valueOf(r13/-res);
                            denR13 = String.valueOf(d13/-res);

                        } else if(r13 > 0 && d13 < 0){
                            long deno = Math.abs(d13);

                            gcdA = Math.max(r13,deno);
                            gcdB = Math.min(r13,deno);

                            do {
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            } while (gcdB != 0);

                            numR13 = String.valueOf(r13/-res);
                            denR13 = String.valueOf(d13/-res);
                        } else if(r13 < 0 && d13 > 0){
                            long num = Math.abs(r13);

                            gcdA = Math.max(num,d13);
                            gcdB = Math.min(num,d13);

                            do {
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            } while (gcdB != 0);

                            numR13 = String.valueOf(r13/res);
                            denR13 = String.valueOf(d13/res);
                        }

                        String rr13 = numR13 + "/" + denR13;
                        result.putString("r13", rr13);
                    }


                    // Fourth column, stored under r14. After it the Bundle holds all four keys and
                    // is passed to navigate with the action to the results destination.
                    if (r14fr == Math.round(r14fr)) {
                        String x = df.format(r14fr);
                        result.putString("r14", x);
                    } else{
                        if(r14 > 0 && d14 > 0){
                            gcdA = Math.max(r14,d14);
                            gcdB = Math.min(r14,d14);

                            do {
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            } while (gcdB != 0);

                            numR14 = String.valueOf(r14/res);
                            denR14 = String.valueOf(d14/res);
                        } else if(r14 < 0 && d14 < 0){
                            long num = Math.abs(r14);
                            long deno = Math.abs(d14);

                            gcdA = Math.max(num,deno);
                            gcdB = Math.min(num,deno);

                            do {
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            } while (gcdB != 0);

                            numR14 = String.valueOf(r14/-res);
                            denR14 = String.valueOf(d14/-res);

                        } else if(r14 > 0 && d14 < 0){
                            long deno = Math.abs(d14);

                            gcdA = Math.max(r14,deno);
                            gcdB = Math.min(r14,deno);

                            do {
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            } while (gcdB != 0);

                            numR14 = String.valueOf(r14/-res);
                            denR14 = String.valueOf(d14/-res);
                        } else if(r14 < 0 && d14 > 0){
                            long num = Math.abs(r14);

                            gcdA = Math.max(num,d14);
                            gcdB = Math.min(num,d14);

                            do {
                                res = gcdB;
                                gcdB = gcdA % gcdB;
                                gcdA = res;
                            } while (gcdB != 0);

                            numR14 = String.valueOf(r14/res);
                            denR14 = String.valueOf(d14/res);
                        }

                        String rr14 = numR14 + "/" + denR14;
                        result.putString("r14", rr14);
                    }
                    //endregion

                    //region envio de resultados a fragmento de resultados
                    navController.navigate(R.id.flecha_1x4Aresultado, result);
                    //endregion

                }catch (NumberFormatException e){
                    // Reached for an empty field or for text that Long.parseLong or
                    // Float.parseFloat rejects, such as "1/2/3" or "1.2.3". Nothing is navigated,
                    // and the typed values stay in the fields.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    /**
     * Inflates the screen layout without attaching it to the container. The fragment framework
     * adds the view itself and then calls onViewCreated with it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_ab1x4, container, false);
    }
}
