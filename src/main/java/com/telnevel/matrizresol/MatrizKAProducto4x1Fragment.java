/*
 * Multiplies a scalar k by a four-entry column vector and shows the result as whole numbers or
 * reduced fractions. Each of the five text fields accepts an integer, a fraction such as "3/4", or
 * a decimal, and each is turned into a numerator and denominator held in the fields below. On the
 * button press, each entry's numerator and denominator are multiplied by k's, and the product is
 * either formatted as a whole number or reduced with Euclid's algorithm. The four results go into
 * a Bundle under the keys "r11" to "r41" for the navigation action. Typing happens through the
 * layout's MyKeyboard view, which is handed an InputConnection for whichever field was last
 * touched.
 */
package com.telnevel.matrizresol;

import android.annotation.SuppressLint;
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

public class MatrizKAProducto4x1Fragment extends Fragment {

    /**
     * Numerators of the four vector entries and of k, written by the click handler's parsing step
     * and read by the multiplication step of the same click; they keep the last parsed values
     * between clicks.
     */
    long num_a11 = 0 ;
    long num_a21 = 0 ;
    long num_a31 = 0 ;
    long num_a41 = 0 ;
    long num_k = 0 ;

    /**
     * Denominators paired with the numerators above; an integer entry stores 1 here, and any zero
     * stops the calculation with a toast before multiplication.
     */
    long den_a11 = 0 ;
    long den_a21 = 0 ;
    long den_a31 = 0 ;
    long den_a41 = 0 ;
    long den_k = 0 ;

    /**
     * Shared trial denominator for the decimal-to-fraction search; each decimal branch resets it
     * to 1 afterwards, so the next decimal entry starts its search from 2 again.
     */
    float denFr = 1 ;

    /**
     * Scratch state for Euclid's algorithm, reused in turn by all four result reductions; after
     * each loop, res holds the greatest common divisor of the two absolute values.
     */
    long gcdDividend = 0;
    long gcdDivisor = 0;
    long res = 0;

    /**
     * Reduced numerator and denominator text for each result, set only when that result is not
     * whole and then joined as "num/den".
     */
    String numR11 ;
    String numR21 ;
    String numR31 ;
    String numR41 ;
    String denR11 ;
    String denR21 ;
    String denR31 ;
    String denR41 ;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The third argument false leaves attaching the inflated view to the fragment system
        // instead of adding it to container here.
        return inflater.inflate(R.layout.fragment_matriz_kaproducto4x1, container, false);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Navigation.findNavController walks up from this view, so the fragment must be hosted
        // inside a navigation host for this lookup and the later navigate call to work.
        NavController navController = Navigation.findNavController(view);
        Button btCalc = view.findViewById(R.id.bt_calcular);

        EditText et_k = view.findViewById(R.id.et_k);
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_a31 = view.findViewById(R.id.et_a31);
        EditText et_a41 = view.findViewById(R.id.et_a41);
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // TYPE_CLASS_TEXT lets characters such as "/" and "." appear, and
        // setShowSoftInputOnFocus(false) stops the system keyboard opening when the field gains
        // focus.
        et_k.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_k.setShowSoftInputOnFocus(false);
        et_k.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // A fresh InputConnection is built for this field on every touch and handed to the
                // keyboard view, the only link between the two shown here.
                InputConnection connection = et_k.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(connection);
                // Returning false leaves the touch unconsumed, so the EditText still runs its own
                // handling such as taking focus and placing the cursor.
                return false;
            }
        });

        // The same setup is repeated for each vector entry; each listener hands over a connection
        // for its own field only.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection connection = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(connection);
                return false;
            }
        });

        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection connection = et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(connection);
                return false;
            }
        });

        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection connection = et_a31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(connection);
                return false;
            }
        });

        et_a41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a41.setShowSoftInputOnFocus(false);
        et_a41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection connection = et_a41.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(connection);
                return false;
            }
        });

        // All parsing, validation, multiplication, reduction and navigation run on each press, and
        // nothing is cached from a previous press except the field values.
        btCalc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only NumberFormatException is caught; it covers empty fields, stray text and
                // parts like "3/" where the text after the slash is empty.
                try{
                    double r11 ;
                    double r21 ;
                    double r31 ;
                    double r41 ;
                    Bundle bundle = new Bundle();
                    // With the pattern "#.#" a whole value prints with no decimal part, e.g. 2.0
                    // prints as "2"; this formatter is used only on values already found to be
                    // whole.
                    DecimalFormat df = new DecimalFormat("#.#");
                    String sNum_k = et_k.getText().toString();
                    String sNum_a11 = et_a11.getText().toString();
                    String sNum_a21 = et_a21.getText().toString();
                    String sNum_a31 = et_a31.getText().toString();
                    String sNum_a41 = et_a41.getText().toString();

                    // A slash is checked before a dot, so "1.5/2" takes the fraction branch, where
                    // Long.parseLong("1.5") throws and the toast is shown.
                    if (sNum_k.contains("/")) {
                        // The text before "/" goes to num_k and the text after it goes to den_k.
                        // For example, "3/4" gives num_k 3 and den_k 4.
                        String sNumPart_k = sNum_k.substring(0, sNum_k.indexOf("/"));
                        String sDenPart_k = sNum_k.substring(sNum_k.indexOf("/") + 1);
                        num_k = Long.parseLong(sNumPart_k);
                        den_k = Long.parseLong(sDenPart_k);
                    } else if (sNum_k.contains(".")) {
                        // The decimal is read as a float, so its value is the nearest float, not
                        // the exact digits typed.
                        float sNum_kAux = Float.parseFloat(sNum_k);
                        // The trial denominator rises from 2 until denFr times the value is a
                        // whole float or until adding 1 no longer changes denFr; e.g. "0.25" tries
                        // 2 (0.5), 3 (0.75), then 4 (1.0) and stops.
                        do {
                            denFr += 1;
                        } while (denFr * sNum_kAux != Math.rint(denFr * sNum_kAux) && denFr + 1 != denFr);
                        // The product is rounded to the nearest long, so "0.25" yields 1 over 4;
                        // because the search starts at 2, "2.0" yields 4 over 2 rather than 2 over
                        // 1.
                        num_k = Math.round((double) (denFr * sNum_kAux));
                        den_k = Math.round(denFr);
                        // Reset here so k's search does not leave a large starting value for the
                        // next decimal entry.
                        denFr = 1;
                    } else {
                        // Plain text with neither "/" nor "." must be a whole number; an empty
                        // field reaches here and Long.parseLong throws.
                        num_k = Long.parseLong(sNum_k);
                        den_k = 1;
                    }
                    // Each vector entry is parsed by the same three rules as k: text before and
                    // after "/", a decimal searched for a denominator, or a plain integer over 1.
                    if (sNum_a11.contains("/")) {
                        String sNumPart_a11 = sNum_a11.substring(0, sNum_a11.indexOf("/"));
                        String sDenPart_a11 = sNum_a11.substring(sNum_a11.indexOf("/") + 1);
                        num_a11 = Long.parseLong(sNumPart_a11);
                        den_a11 = Long.parseLong(sDenPart_a11);
                    } else if (sNum_a11.contains(".")) {
                        // A minus sign survives this path because the search keeps the value's
                        // sign in the product; e.g. "-0.5" gives -1 over 2.
                        float sNum_a11Aux = Float.parseFloat(sNum_a11);
                        do {
                            denFr += 1;
                        } while (denFr * sNum_a11Aux != Math.rint(denFr * sNum_a11Aux) && denFr + 1 != denFr);
                        num_a11 = Math.round((double) (denFr * sNum_a11Aux));
                        den_a11 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a11 = Long.parseLong(sNum_a11);
                        den_a11 = 1;
                    }

                    // Second entry, parsed like the first into num_a21 and den_a21.
                    if (sNum_a21.contains("/")) {
                        String sNumPart_a21 = sNum_a21.substring(0, sNum_a21.indexOf("/"));
                        String sDenPart_a21 = sNum_a21.substring(sNum_a21.indexOf("/") + 1);
                        num_a21 = Long.parseLong(sNumPart_a21);
                        den_a21 = Long.parseLong(sDenPart_a21);
                    } else if (sNum_a21.contains(".")) {
                        float sNum_a21Aux = Float.parseFloat(sNum_a21);
                        do {
                            denFr += 1;
                        } while (denFr * sNum_a21Aux != Math.rint(denFr * sNum_a21Aux) && denFr + 1 != denFr);
                        num_a21 = Math.round((double) (denFr * sNum_a21Aux));
                        den_a21 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a21 = Long.parseLong(sNum_a21);
                        den_a21 = 1;
                    }

                    // Third entry, parsed like the first into num_a31 and den_a31.
                    if (sNum_a31.contains("/")) {
                        String sNumPart_a31 = sNum_a31.substring(0, sNum_a31.indexOf("/"));
                        String sDenPart_a31 = sNum_a31.substring(sNum_a31.indexOf("/") + 1);
                        num_a31 = Long.parseLong(sNumPart_a31);
                        den_a31 = Long.parseLong(sDenPart_a31);
                    } else if (sNum_a31.contains(".")) {
                        float sNum_a31Aux = Float.parseFloat(sNum_a31);
                        do {
                            denFr += 1;
                        } while (denFr * sNum_a31Aux != Math.rint(denFr * sNum_a31Aux) && denFr + 1 != denFr);
                        num_a31 = Math.round((double) (denFr * sNum_a31Aux));
                        den_a31 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a31 = Long.parseLong(sNum_a31);
                        den_a31 = 1;
                    }

                    // Fourth entry, parsed like the first into num_a41 and den_a41.
                    if (sNum_a41.contains("/")) {
                        String sNumPart_a41 = sNum_a41.substring(0, sNum_a41.indexOf("/"));
                        String sDenPart_a41 = sNum_a41.substring(sNum_a41.indexOf("/") + 1);
                        num_a41 = Long.parseLong(sNumPart_a41);
                        den_a41 = Long.parseLong(sDenPart_a41);
                    } else if (sNum_a41.contains(".")) {
                        float sNum_a41Aux = Float.parseFloat(sNum_a41);
                        do {
                            denFr += 1;
                        } while (denFr * sNum_a41Aux != Math.rint(denFr * sNum_a41Aux) && denFr + 1 != denFr);
                        num_a41 = Math.round((double) (denFr * sNum_a41Aux));
                        den_a41 = Math.round(denFr);
                        denFr = 1;
                    } else {
                        num_a41 = Long.parseLong(sNum_a41);
                        den_a41 = 1;
                    }
                    // Zero denominators are only checked after all five parses, so a parse failure
                    // on a later field takes priority over this message; the return skips
                    // navigation with no result stored.
                    if (den_k == 0 || den_a11 == 0 || den_a21 == 0 || den_a31 == 0 ||
                            den_a41 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Scaling by k multiplies numerators together and denominators together
                    // without reducing first; e.g. k "2/3" and a11 "3/4" give 6 over 12.
                    long num_r11 = num_k*num_a11;
                    long den_r11 = den_k*den_a11;
                    long num_r21 = num_k*num_a21;
                    long den_r21 = den_k*den_a21;
                    long num_r31 = num_k*num_a31;
                    long den_r31 = den_k*den_a31;
                    long num_r41 = num_k*num_a41;
                    long den_r41 = den_k*den_a41;
                    // Double division only decides whether the result is whole. The exact fraction
                    // is still built from the long numerator and denominator below, so double
                    // rounding cannot change the printed fraction.
                    r11 = (double) num_r11 /den_r11;
                    r21 = (double) num_r21 /den_r21;
                    r31 = (double) num_r31 /den_r31;
                    r41 = (double) num_r41 /den_r41;

                    // Comparing with Math.round marks whole results, including every zero
                    // numerator, e.g. 6 over 3 gives 2.0 and is shown as "2".
                    if (r11 == Math.round(r11)){
                        bundle.putString("r11", df.format(r11));
                    } else{
                        // In this branch the numerator is non-zero (a zero numerator is whole) and
                        // the denominator was checked non-zero, so exactly one of the four sign
                        // cases below always runs and numR11 and denR11 are always set.
                        if (num_r11 > 0 && den_r11 > 0) {
                            // Euclid's algorithm on the larger and smaller value; e.g. 6 over 12:
                            // res 6, then 12 % 6 = 0, so the gcd is 6 and the result is "1/2".
                            gcdDividend = Math.max(num_r11, den_r11);
                            gcdDivisor = Math.min(num_r11, den_r11);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR11 = String.valueOf(num_r11 / res);
                            denR11 = String.valueOf(den_r11 / res);
                        } else if (num_r11 < 0 && den_r11 < 0) {
                            long num_r11_aux = Math.abs(num_r11);
                            long den_r11_aux = Math.abs(den_r11);
                            gcdDividend = Math.max(num_r11_aux, den_r11_aux);
                            gcdDivisor = Math.min(num_r11_aux, den_r11_aux);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR11 = String.valueOf(num_r11 / -res);
                            denR11 = String.valueOf(den_r11 / -res);
                        } else if (num_r11 > 0 && den_r11 < 0) {
                            long den_r11_aux = Math.abs(den_r11);
                            gcdDividend = Math.max(num_r11, den_r11_aux);
                            gcdDivisor = Math.min(num_r11, den_r11_aux);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR11 = String.valueOf(num_r11 / -res);
                            denR11 = String.valueOf(den_r11 / -res);
                        } else if (num_r11 < 0 && den_r11 > 0) {
                            long num_r11_aux = Math.abs(num_r11);
                            gcdDividend = Math.max(num_r11_aux, den_r11);
                            gcdDivisor = Math.min(num_r11_aux, den_r11);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR11 = String.valueOf(num_r11 / res);
                            denR11 = String.valueOf(den_r11 / res);
                        }
                        // The fraction text always has a positive denominator after the sign
                        // handling above.
                        bundle.putString("r11", numR11 + "/" + denR11);
                    }

                    // Second result, formatted or reduced the same way; the shared Euclid fields
                    // are simply overwritten.
                    if (r21 == Math.round(r21)){
                        bundle.putString("r21", df.format(r21));
                    } else{
                        if (num_r21 > 0 && den_r21 > 0) {
                            gcdDividend = Math.max(num_r21, den_r21);
                            gcdDivisor = Math.min(num_r21, den_r21);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR21 = String.valueOf(num_r21 / res);
                            denR21 = String.valueOf(den_r21 / res);
                        } else if (num_r21 < 0 && den_r21 < 0) {
                            long num_r21_aux = Math.abs(num_r21);
                            long den_r21_aux = Math.abs(den_r21);
                            gcdDividend = Math.max(num_r21_aux, den_r21_aux);
                            gcdDivisor = Math.min(num_r21_aux, den_r21_aux);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR21 = String.valueOf(num_r21 / -res);
                            denR21 = String.valueOf(den_r21 / -res);
                        } else if (num_r21 > 0 && den_r21 < 0) {
                            long den_r21_aux = Math.abs(den_r21);
                            gcdDividend = Math.max(num_r21, den_r21_aux);
                            gcdDivisor = Math.min(num_r21, den_r21_aux);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR21 = String.valueOf(num_r21 / -res);
                            denR21 = String.valueOf(den_r21 / -res);
                        } else if (num_r21 < 0 && den_r21 > 0) {
                            long num_r21_aux = Math.abs(num_r21);
                            gcdDividend = Math.max(num_r21_aux, den_r21);
                            gcdDivisor = Math.min(num_r21_aux, den_r21);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR21 = String.valueOf(num_r21 / res);
                            denR21 = String.valueOf(den_r21 / res);
                        }
                        bundle.putString("r21", numR21 + "/" + denR21);
                    }

                    // Third result, formatted or reduced by the same steps as the first.
                    if (r31 == Math.round(r31)){
                        bundle.putString("r31", df.format(r31));
                    } else{
                        if (num_r31 > 0 && den_r31 > 0) {
                            gcdDividend = Math.max(num_r31, den_r31);
                            gcdDivisor = Math.min(num_r31, den_r31);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR31 = String.valueOf(num_r31 / res);
                            denR31 = String.valueOf(den_r31 / res);
                        } else if (num_r31 < 0 && den_r31 < 0) {
                            long num_r31_aux = Math.abs(num_r31);
                            long den_r31_aux = Math.abs(den_r31);
                            gcdDividend = Math.max(num_r31_aux, den_r31_aux);
                            gcdDivisor = Math.min(num_r31_aux, den_r31_aux);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR31 = String.valueOf(num_r31 / -res);
                            denR31 = String.valueOf(den_r31 / -res);
                        } else if (num_r31 > 0 && den_r31 < 0) {
                            long den_r31_aux = Math.abs(den_r31);
                            gcdDividend = Math.max(num_r31, den_r31_aux);
                            gcdDivisor = Math.min(num_r31, den_r31_aux);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR31 = String.valueOf(num_r31 / -res);
                            denR31 = String.valueOf(den_r31 / -res);
                        } else if (num_r31 < 0 && den_r31 > 0) {
                            long num_r31_aux = Math.abs(num_r31);
                            gcdDividend = Math.max(num_r31_aux, den_r31);
                            gcdDivisor = Math.min(num_r31_aux, den_r31);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR31 = String.valueOf(num_r31 / res);
                            denR31 = String.valueOf(den_r31 / res);
                        }
                        bundle.putString("r31", numR31 + "/" + denR31);
                    }

                    // Fourth result, formatted or reduced by the same steps as the first.
                    if (r41 == Math.round(r41)){
                        bundle.putString("r41", df.format(r41));
                    } else{
                        if (num_r41 > 0 && den_r41 > 0) {
                            gcdDividend = Math.max(num_r41, den_r41);
                            gcdDivisor = Math.min(num_r41, den_r41);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR41 = String.valueOf(num_r41 / res);
                            denR41 = String.valueOf(den_r41 / res);
                        } else if (num_r41 < 0 && den_r41 < 0) {
                            long num_r41_aux = Math.abs(num_r41);
                            long den_r41_aux = Math.abs(den_r41);
                            gcdDividend = Math.max(num_r41_aux, den_r41_aux);
                            gcdDivisor = Math.min(num_r41_aux, den_r41_aux);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR41 = String.valueOf(num_r41 / -res);
                            denR41 = String.valueOf(den_r41 / -res);
                        } else if (num_r41 > 0 && den_r41 < 0) {
                            long den_r41_aux = Math.abs(den_r41);
                            gcdDividend = Math.max(num_r41, den_r41_aux);
                            gcdDivisor = Math.min(num_r41, den_r41_aux);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR41 = String.valueOf(num_r41 / -res);
                            denR41 = String.valueOf(den_r41 / -res);
                        } else if (num_r41 < 0 && den_r41 > 0) {
                            long num_r41_aux = Math.abs(num_r41);
                            gcdDividend = Math.max(num_r41_aux, den_r41);
                            gcdDivisor = Math.min(num_r41_aux, den_r41);
                            do {
                                res = gcdDivisor;
                                gcdDivisor = gcdDividend % gcdDivisor;
                                gcdDividend = res;
                            } while (gcdDivisor != 0);
                            numR41 = String.valueOf(num_r41 / res);
                            denR41 = String.valueOf(den_r41 / res);
                        }
                        // After this line every one of "r11" to "r41" holds a string, either
                        // whole-number text or "num/den".
                        bundle.putString("r41", numR41 + "/" + denR41);
                    }
                    // Navigation is reached only when all five fields parsed and no denominator
                    // was zero, and the Bundle becomes the arguments of the destination.
                    navController.navigate(R.id.flecha_4x1Aresultado, bundle);
                } catch (NumberFormatException e){
                    // The same message is shown for any parse failure, whether a field is empty or
                    // holds text that does not parse.
                    Toast.makeText(getActivity(),"Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
