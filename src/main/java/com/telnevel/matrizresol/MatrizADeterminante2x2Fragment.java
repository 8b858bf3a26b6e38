/*
 * Reads a 2x2 matrix from four text fields, computes its determinant as an exact fraction and
 * navigates to a result screen. Each entry may be a whole number, a fraction "n/d" or a decimal,
 * and is split into a numerator and a denominator. The click handler combines these over a common
 * denominator in BigInteger, reduces the result by the gcd and narrows it to long. It then stores
 * either a whole number or a "num/den" string under r11. A parse failure, a zero denominator or an
 * oversized result shows a toast and leaves the screen as it is.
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
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.math.BigInteger;
import java.text.DecimalFormat;

public class MatrizADeterminante2x2Fragment extends Fragment {

    /**
     * Numerator of each entry; every branch of each click assigns both num_ and den_, so the
     * initial 0 is never read.
     */
    long num_a11 = 0;
    long num_a12 = 0;
    long num_a21 = 0;
    long num_a22 = 0;
    /**
     * Denominator of each entry: 1 for a whole number, at least 2 for a decimal, and the text
     * after "/" for a fraction, which is the only form that can give zero or a negative value.
     */
    long den_a11 = 0;
    long den_a12 = 0;
    long den_a21 = 0;
    long den_a22 = 0;

    long a = 0;
    long b = 0;
    long res = 0;

    /**
     * Trial denominator shared by the four decimal searches; each search resets it to 1, so every
     * search starts its trials at 2.
     */
    float denFr = 1;

    String numR11;
    String denR11;

    /**
     * Multiplies in BigInteger so that four long factors cannot overflow; for example producto(2,
     * 3, -4) gives -24, and no factors gives 1.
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
        // bitLength leaves out the sign, so 63 bits is the widest value a long holds;
        // Long.MIN_VALUE has bitLength 63 and passes.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_adeterminante2x2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final NavController navController = Navigation.findNavController(view);
        Button bt_calcular = view.findViewById(R.id.bt_calcular);
        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a12 = view.findViewById(R.id.et_a12);
        final EditText et_a21 = view.findViewById(R.id.et_a21);
        final EditText et_a22 = view.findViewById(R.id.et_a22);
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // TYPE_CLASS_TEXT accepts the "/" and "." that the parser looks for, and the system soft
        // keyboard is suppressed on focus.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each touch creates an InputConnection for this field and passes it to the
                // keyboard view; returning false lets the EditText still take focus and place the
                // cursor.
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

        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    long det;
                    Bundle bundle = new Bundle();

                    DecimalFormat decimalFormat = new DecimalFormat("#.#"); // Formato decimalà l'eliminar el 0 cap a l'esquerra

                    String a11 = et_a11.getText().toString();
                    String a12 = et_a12.getText().toString();
                    String a21 = et_a21.getText().toString();
                    String a22 = et_a22.getText().toString();

                    // Fraction form splits at the first "/", so "-3/4" gives -3 and 4, while
                    // "1/2/3" or an empty side makes parseLong throw.
                    if (a11.contains("/")){
                        num_a11 = Long.parseLong(a11.substring(0, a11.indexOf("/")));
                        den_a11 = Long.parseLong(a11.substring(a11.indexOf("/")+1));
                    } else if (a11.contains(".")){
                        // The loop starts at 2 and goes up until the trial times decimal is whole,
                        // e.g. 0.5 stops at 2 and 0.25 at 4. A whole decimal such as "2.0" also
                        // gives denominator 2 (num 4), which is still the same value.
                        float decimal = Float.parseFloat(a11);

                        // busca un denominador que convierta el decimal en entero
                        do {
                            // The second test stops once adding 1 no longer changes the float (at
                            // 2^24), which bounds the loop for a decimal that never becomes whole.
                            denFr += 1.0;
                        } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);

                        // For example, 0.25 with denFr 4 gives numerator 1 and denominator 4.
                        num_a11 = Math.round((double) (decimal * denFr));
                        den_a11 = Math.round(denFr);
                        // The reset is required because denFr is a shared field; without it, the
                        // next decimal would start from this one's denominator.
                        denFr = 1;

                    } else {
                        // An empty field lands here, and parseLong("") throws
                        // NumberFormatException.
                        num_a11 = Long.parseLong(a11);
                        den_a11 = 1;
                    }

                    // The same three forms apply to a12, a21 and a22.
                    if (a12.contains("/")){
                        num_a12 = Long.parseLong(a12.substring(0, a12.indexOf("/")));
                        den_a12 = Long.parseLong(a12.substring(a12.indexOf("/")+1));
                    } else if (a12.contains(".")){
                        float decimal = Float.parseFloat(a12);

                        do {
                            denFr += 1.0;
                        } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);

                        num_a12 = Math.round((double) (decimal * denFr));
                        den_a12 = Math.round(denFr);
                        denFr = 1;

                    } else {
                        num_a12 = Long.parseLong(a12);
                        den_a12 = 1;
                    }

                    if (a21.contains("/")){
                        num_a21 = Long.parseLong(a21.substring(0, a21.indexOf("/")));
                        den_a21 = Long.parseLong(a21.substring(a21.indexOf("/")+1));
                    } else if (a21.contains(".")){
                        float decimal = Float.parseFloat(a21);

                        do {
                            denFr += 1.0;
                        } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);

                        num_a21 = Math.round((double) (decimal * denFr));
                        den_a21 = Math.round(denFr);
                        denFr = 1;

                    } else {
                        num_a21 = Long.parseLong(a21);
                        den_a21 = 1;
                    }

                    if (a22.contains("/")){
                        num_a22 = Long.parseLong(a22.substring(0, a22.indexOf("/")));
                        den_a22 = Long.parseLong(a22.substring(a22.indexOf("/")+1));
                    } else if (a22.contains(".")){
                        float decimal = Float.parseFloat(a22);

                        do {
                            denFr += 1.0;
                        } while (denFr * decimal != Math.rint(denFr * decimal) && denFr + 1 != denFr);

                        num_a22 = Math.round((double) (decimal * denFr));
                        den_a22 = Math.round(denFr);
                        denFr = 1;

                    } else {
                        num_a22 = Long.parseLong(a22);
                        den_a22 = 1;
                    }
                    // The check runs only after all four entries are parsed; only the "/" form can
                    // yield 0.
                    if (den_a11 == 0 || den_a12 == 0 || den_a21 == 0 || den_a22 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Over the common denominator d11·d22·d21·d12, the numerator of a11·a22 −
                    // a21·a12 is n11·n22·d21·d12 − n21·n12·d11·d22; second leaves out d22, which
                    // is multiplied in when difDet is formed.
                    BigInteger first = producto(num_a11, num_a22, den_a21, den_a12); // first se refiere al primero de la resta
                    BigInteger second = producto(num_a21, num_a12, den_a11);
                    BigInteger difDet = first.subtract(BigInteger.valueOf(den_a22).multiply(second));

                    BigInteger comunDet = producto(den_a11, den_a22, den_a21, den_a12);
                    // The products overflow long, so the determinant is reduced in BigInteger first and
                    // then kept in the long det and det_den used below.
                    BigInteger gDet = difDet.gcd(comunDet).max(BigInteger.ONE);
                    // comunDet is never zero, so the gcd is at least 1. For example, with entries
                    // 1/2, 1/3, 1/4 and 1/5: difDet = 12 − 5·2 = 2, comunDet = 120, gcd = 2, so
                    // det is 1 and det_den is 60.
                    det = aLong(difDet.divide(gDet));
                    long det_den = aLong(comunDet.divide(gDet));

                    // A double quotient is used only to test whether the result is whole; the
                    // fraction itself stays exact in longs.
                    double l_fracc = (double)det/det_den;

                    // A whole fraction has det_den ±1 after the gcd division, and "#.#" prints it
                    // with no decimal point; for example, entries 2, 1, 1, 3 give "5".
                    if (l_fracc == Math.round(l_fracc)){
                        bundle.putString("r11", decimalFormat.format(l_fracc));
                    } else {

                        // A non-whole quotient means det is non-zero and det_den is never zero, so
                        // exactly one of the four sign cases runs.
                        if (det > 0 && det_den > 0){

                            a = Math.max(det, det_den);
                            b = Math.min(det, det_den);

                            // máximo común divisor (Euclides)
                            do {
                                // For example, 12 and 8: res 8, b 4, then res 4, b 0, so res ends
                                // as gcd 4.
                                res = b;
                                b = (a % b);

                                a = res;

                            } while (b != 0);

                            numR11 = String.valueOf(det / res);
                            denR11 = String.valueOf(det_den / res);
                        } else if (det < 0 && det_den < 0){

                            long det_abs;
                            long det_den_abs;

                            det_abs = Math.abs(det);
                            det_den_abs = Math.abs(det_den);

                            a = Math.max(det_abs, det_den_abs);
                            b = Math.min(det_abs, det_den_abs);

                            do {
                                res = b;
                                b = a % b;

                                a = res;
                            } while (b != 0);

                            // Dividing both values by -res clears both minus signs, so -3 over -4
                            // gives "3/4".
                            numR11 = String.valueOf(det / -res);
                            denR11 = String.valueOf(det_den / -res);

                        } else if (det > 0 && det_den < 0){

                            long det_den_abs;

                            det_den_abs = Math.abs(det_den);

                            a = Math.max(det, det_den_abs);
                            b = Math.min(det, det_den_abs);

                            do {
                                res = b;
                                b = a % b;

                                a = res;
                            } while (b != 0);

                            // Dividing by -res moves the sign onto the numerator, so 3 over -4
                            // gives "-3/4".
                            numR11 = String.valueOf(det / -res);
                            denR11 = String.valueOf(det_den / -res);

                        } else if (det < 0 && det_den > 0){

                            long det_abs;

                            det_abs = Math.abs(det);

                            a = Math.max(det_abs, det_den);
                            b = Math.min(det_abs, det_den);

                            do {
                                res = b;
                                b = a % b;

                                a = res;
                            } while (b != 0);

                            // The sign is already on the numerator, so -3 over 4 stays "-3/4".
                            numR11 = String.valueOf(det / res);
                            denR11 = String.valueOf(det_den / res);
                        }
                        // Each branch leaves the denominator positive, so any minus sign appears
                        // in front of the numerator.
                        bundle.putString("r11", numR11 + "/" + denR11);
                    }

                    // The bundle becomes the destination's arguments, with r11 holding the whole
                    // number or the "num/den" string.
                    navController.navigate(R.id.flecha_2x2Aresultado, bundle);

                } catch (NumberFormatException nfe) {
                    // This is reached for an empty field or for text such as "1..2" or "1/2/3"
                    // that the parsers reject.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
