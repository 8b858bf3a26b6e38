/*
 * Computes the inverse of a 2x2 matrix whose four entries are typed as integers, fractions ("a/b")
 * or decimals, using a custom on-screen keyboard for input. When the button is pressed, each entry
 * is parsed into a numerator/denominator pair held in instance fields. The determinant and the
 * four inverse entries are then computed as exact fractions in BigInteger, reduced and brought
 * back to long. Each result is formatted as a whole number or a sign-normalized "num/den" string
 * and passed in a Bundle to the result screen through the navigation action. Malformed input, zero
 * denominators, a zero determinant and results too large for long each end in a Toast instead.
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

import java.math.BigInteger;
import java.text.DecimalFormat;

public class MatrizAInversa2x2Fragment extends Fragment{

    /**
     * Parsed entries of the input matrix, one numerator/denominator pair per cell; every click
     * overwrites all eight, and integers get denominator 1.
     */
    long num_a11 = 0;
    long num_a12 = 0;
    long num_a21 = 0;
    long num_a22 = 0;
    long den_a11 = 0;
    long den_a12 = 0;
    long den_a21 = 0;
    long den_a22 = 0;
    /**
     * Scratch state for the Euclid loops below. res ends up holding the gcd; each of the four
     * result blocks reloads a and b first, so values left from an earlier block never leak in.
     */
    long a = 0;
    long b = 0;
    long res = 0;

    /**
     * Trial denominator for the decimal-to-fraction search; it must be 1 when a search starts,
     * which is why every decimal branch resets it afterwards.
     */
    float denFr = 1;

    /**
     * Text of the sign-normalized numerator and denominator for result entries that are not whole
     * numbers.
     */
    String numR11,denR11,numR12,denR12,numR21,denR21,numR22,denR22;
    /**
     * Multiplies the factors in BigInteger starting from ONE, so the product of four longs cannot
     * overflow; with no factors it returns 1. Example: producto(1, 1, 1, 2) is 2.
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
        // bitLength does not count the sign bit, so every value from Long.MIN_VALUE to
        // Long.MAX_VALUE passes, while 2^63 (64 bits) throws; the click handler catches this and
        // shows the "too large" Toast.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }


    /**
     * attachToRoot is false because the Fragment machinery adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_ainversa2x2,container,false);
    }

    /**
     * The lint warning is suppressed because the touch listeners below never call performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requires this view to sit inside a navigation host; the controller is used at the end of
        // a successful calculation.
        NavController navController = Navigation.findNavController(view);
        Button calc = view.findViewById(R.id.bt_calcular);
        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a12 = view.findViewById(R.id.et_a12);
        final EditText et_a21 = view.findViewById(R.id.et_a21);
        final EditText et_a22 = view.findViewById(R.id.et_a22);

        final MyKeyboard keyboard = view.findViewById(R.id.teclado);
        // Each field uses the text input class and never shows the system soft keyboard. On every
        // touch it hands a fresh InputConnection to the layout's keyboard, so keys go into the
        // field touched last. Returning false lets the EditText still handle the touch itself
        // (focus, cursor).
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

        // Same keyboard wiring as for the first field.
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



        // The whole calculation runs here. It parses the four fields, rejects zero denominators,
        // computes the determinant, builds the four inverse entries, formats them, and navigates
        // only if the determinant is nonzero.
        calc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Bundle args = new Bundle();

                    long num_r11,num_r12,num_r21,num_r22,den_r11,den_r12,den_r21,den_r22,numerador,denominador;
                    // The pattern "#.#" prints whole values without a decimal point, so -2.0
                    // becomes "-2"; it is only applied to results already known to be whole.
                    DecimalFormat formato = new DecimalFormat("#.#");

                    String txt_a11 = et_a11.getText().toString();
                    String txt_a12 = et_a12.getText().toString();
                    String txt_a21 = et_a21.getText().toString();
                    String txt_a22 = et_a22.getText().toString();


                    // The text is split at the first '/'. "-3/4" gives -3 and 4, and "3/-4" is
                    // accepted with a negative denominator. An empty side or a second slash
                    // ("1/2/3" leaves "2/3") makes parseLong throw NumberFormatException.
                    if(txt_a11.contains("/")){
                        String num_a11_aux = txt_a11.substring(0,txt_a11.indexOf("/"));
                        String den_a11_aux = txt_a11.substring(txt_a11.indexOf("/")+1);
                        num_a11 =  Long.parseLong(num_a11_aux);
                        den_a11 =  Long.parseLong(den_a11_aux);
                    }else if(txt_a11.contains(".")){
                        // A decimal is turned into a fraction by trying denominators 2, 3, 4, …
                        // until the scaled value is a whole number. denFr starts at 1 and is
                        // incremented before the first test, so 1 is never tried. Example: "0.25"
                        // gives 0.5 and then 0.75, then 4*0.25 = 1, so the result is 1/4. "2.5"
                        // stops at 2, giving 5/2. The test compares float products; the loop also
                        // ends when denFr no longer grows (2^24).
                        float decimal_a11 = Float.parseFloat(txt_a11);
                        do{
                            denFr++;
                        }while(!(denFr*decimal_a11 == Math.rint(denFr*decimal_a11)) && denFr + 1 != denFr);

                        // The numerator is the rounded scaled value, and the denominator is the
                        // float trial value found by the loop.
                        num_a11 = Math.round((double) (denFr*decimal_a11));
                        den_a11 = Math.round(denFr);
                        // Without this reset the next decimal entry would resume from this
                        // denominator. After "0.25" left it at 4, "0.5" would test 5 and then 6
                        // and yield 3/6 instead of 1/2.
                        denFr = 1;
                    }else{
                        // Plain integer; an empty field throws NumberFormatException here and ends
                        // in the "enter all values" Toast.
                        num_a11 = Long.parseLong(txt_a11);
                        den_a11 = 1;
                    }

                    // Same three parsing cases as the first entry, applied to the second.
                    if(txt_a12.contains("/")){
                        String num_a12_aux = txt_a12.substring(0,txt_a12.indexOf("/"));
                        String den_a12_aux = txt_a12.substring(txt_a12.indexOf("/")+1);
                        num_a12 = Long.parseLong(num_a12_aux);
                        den_a12 = Long.parseLong(den_a12_aux);
                    }else if(txt_a12.contains(".")){
                        float decimal_a12 = Float.parseFloat(txt_a12);
                        do{
                            denFr++;
                        }while(!(denFr*decimal_a12 == Math.rint(denFr*decimal_a12)) && denFr + 1 != denFr);

                        num_a12 = Math.round((double) (denFr*decimal_a12));
                        den_a12 = Math.round(denFr);
                        denFr = 1;

                    }else{
                        num_a12 = Long.parseLong(txt_a12);
                        den_a12 = 1;
                    }

                    // Same parsing for the third entry.
                    if(txt_a21.contains("/")){
                        String num_a21_aux = txt_a21.substring(0,txt_a21.indexOf("/"));
                        String den_a21_aux = txt_a21.substring(txt_a21.indexOf("/")+1);
                        num_a21 = Long.parseLong(num_a21_aux);
                        den_a21 = Long.parseLong(den_a21_aux);
                    }else if(txt_a21.contains(".")){
                        float decimal_a21 = Float.parseFloat(txt_a21);
                        do{
                            denFr++;
                        }while(!(denFr*decimal_a21 == Math.rint(denFr*decimal_a21)) && denFr + 1 != denFr);

                        num_a21 = Math.round((double) (denFr*decimal_a21));
                        den_a21 = Math.round(denFr);
                        denFr = 1;

                    }else{
                        num_a21 = Long.parseLong(txt_a21);
                        den_a21 = 1;
                    }

                    // Same parsing for the fourth entry.
                    if(txt_a22.contains("/")){
                        String num_a22_aux = txt_a22.substring(0,txt_a22.indexOf("/"));
                        String den_a22_aux = txt_a22.substring(txt_a22.indexOf("/")+1);
                        num_a22 = Long.parseLong(num_a22_aux);
                        den_a22 = Long.parseLong(den_a22_aux);

                    }else if(txt_a22.contains(".")){
                        float decimal_a22 = Float.parseFloat(txt_a22);
                        do{
                            denFr++;
                        }while(!(denFr*decimal_a22 == Math.rint(denFr*decimal_a22)) && denFr + 1 != denFr);

                        num_a22 = Math.round((double) (denFr*decimal_a22));
                        den_a22 = Math.round(denFr);
                        denFr = 1;
                    }else{
                        num_a22 = Long.parseLong(txt_a22);
                        den_a22 = 1;
                    }
                    // Checked before any division. The decimal branch always yields a denominator
                    // of at least 2, so only an explicit "x/0" reaches this Toast.
                    if (den_a11 == 0 || den_a12 == 0 || den_a21 == 0 || den_a22 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // Determinant as a single fraction numerador/denominador
                    BigInteger detNumerador = producto(num_a11, num_a22, den_a21, den_a12).subtract(producto(num_a21, num_a12, den_a11, den_a22));
                    // Both products share the denominator den11*den22*den21*den12, so the
                    // determinant is detNumerador/detDenominador. Example:
                    // a11=1/2, a12=a21=a22=1 gives numerador = 1 - 2 = -1 and denominador = 2, so
                    // the determinant is -1/2.
                    BigInteger detDenominador = producto(den_a11, den_a22, den_a21, den_a12);
                    // The products overflow long, so the determinant is reduced in BigInteger
                    // first and then kept in the long numerador and denominador.
                    BigInteger gDet = detNumerador.gcd(detDenominador).max(BigInteger.ONE);
                    // BigInteger.gcd is never negative, so dividing keeps the signs. The
                    // denominator can stay negative, as with a11 = 1/-2. When the determinant is
                    // zero the numerator becomes 0 and the denominator ±1.
                    numerador = aLong(detNumerador.divide(gDet));
                    denominador = aLong(detDenominador.divide(gDet));


                    // The numerator is zero exactly when the determinant is zero, and a nonzero
                    // long divided by a nonzero long never gives 0.0f, so this is an exact
                    // singularity test.
                    if(((float)numerador/denominador) != 0.0f){

                        // The inverse is (1/det)·[[a22, -a12], [-a21, a11]]. Each entry divides a
                        // cell fraction by det: (num/den)/(numerador/denominador) =
                        // num·denominador/(den·numerador). Continuing the determinant example (det
                        // = -1/2), n11 = 1·2 and d11 = 1·(-1), giving 2/-1.
                        BigInteger n11 = producto(num_a22, denominador);
                        BigInteger d11 = producto(den_a22, numerador);
                        BigInteger g11 = n11.gcd(d11).max(BigInteger.ONE);
                        num_r11 = aLong(n11.divide(g11));    //num1
                        den_r11 = aLong(d11.divide(g11));    //den1
                        // The off-diagonal entries take the negated cell, as in the inverse
                        // formula above.
                        BigInteger n12 = producto(num_a12, denominador).negate();
                        BigInteger d12 = producto(den_a12, numerador);
                        BigInteger g12 = n12.gcd(d12).max(BigInteger.ONE);
                        num_r12 = aLong(n12.divide(g12));    //num2
                        den_r12 = aLong(d12.divide(g12));    //den2
                        BigInteger n21 = producto(num_a21, denominador).negate();
                        BigInteger d21 = producto(den_a21, numerador);
                        BigInteger g21 = n21.gcd(d21).max(BigInteger.ONE);
                        num_r21 = aLong(n21.divide(g21));    //num3
                        den_r21 = aLong(d21.divide(g21));    //den3
                        // In the running example, n22 = 1·2 and d22 = 2·(-1) = -2. The gcd is 2,
                        // giving 1/-1, so the inverse of [[1/2, 1], [1, 1]] is [[-2, 2], [2, -1]].
                        BigInteger n22 = producto(num_a11, denominador);
                        BigInteger d22 = producto(den_a11, numerador);
                        BigInteger g22 = n22.gcd(d22).max(BigInteger.ONE);
                        num_r22 = aLong(n22.divide(g22));    //num4
                        den_r22 = aLong(d22.divide(g22));    //den4

                        // These double values are used only to decide whether each entry is a whole
                        // number. The exact fraction is kept in the num_r/den_r pair.
                        double r11 = (double)num_r11/den_r11;
                        double r12 = (double)num_r12/den_r12;
                        double r21 = (double)num_r21/den_r21;
                        double r22 = (double)num_r22/den_r22;


                        // Math.round returns a long that is widened back to double for the
                        // comparison, so only whole values pass. In the example, 2/-1 gives -2.0
                        // and is stored as "-2".
                        if(r11 == Math.round(r11)){
                            args.putString("r11",formato.format(r11));
                        }else{

                            // Here neither part is zero: a zero numerator would have been whole,
                            // and the denominator is a product of nonzero values. So exactly one
                            // of the four sign cases applies, and the Euclid loop starts with b >
                            // 0.
                            if(num_r11 > 0 && den_r11 > 0){

                                // Euclid on absolute values leaves the gcd in res. Example for 6
                                // and 4: res=4, b=2, a=4; then res=2, b=0, so the gcd is 2. The
                                // BigInteger step already reduced the fraction, so here res is
                                // normally 1 and mainly the sign handling matters.
                                a = Math.max(num_r11, den_r11);
                                b = Math.min(num_r11, den_r11);
                                do{

                                    res = b;
                                    b = a%b;
                                    a = res;

                                }while(b != 0);

                                numR11 = String.valueOf(num_r11/res);
                                denR11 = String.valueOf(den_r11/res);

                            }else if(num_r11 < 0 && den_r11 < 0){

                                long num_aux = Math.abs(num_r11);
                                long den_aux = Math.abs(den_r11);
                                a = Math.max(num_aux, den_aux);
                                b = Math.min(num_aux, den_aux);
                                do{

                                    res = b;
                                    b = a%b;
                                    a = res;

                                }while(b != 0);

                                // Both parts are negative, so dividing by -res makes both
                                // positive: -3/-2 becomes 3/2.
                                numR11 = String.valueOf(num_r11/-res);
                                denR11 = String.valueOf(den_r11/-res);

                            }else if(num_r11 > 0 && den_r11 < 0){

                                long den_aux = Math.abs(den_r11);
                                a = Math.max(num_r11, den_aux);
                                b = Math.min(num_r11, den_aux);
                                do{

                                    res = b;
                                    b = a%b;
                                    a = res;

                                }while(b != 0);

                                // Dividing by -res moves the minus sign to the numerator so the
                                // denominator is positive: 3/-2 becomes -3/2.
                                numR11 = String.valueOf(num_r11/-res);
                                denR11 = String.valueOf(den_r11/-res);

                            }else if(num_r11 < 0 && den_r11 > 0){

                                long num_aux = Math.abs(num_r11);
                                a = Math.max(num_aux, den_r11);
                                b = Math.min(num_aux, den_r11);
                                do{

                                    res = b;
                                    b = a%b;
                                    a = res;

                                }while(b != 0);

                                // The sign is already on the numerator, so dividing by res keeps
                                // it there.
                                numR11 = String.valueOf(num_r11/res);
                                denR11 = String.valueOf(den_r11/res);

                            }

                            // Stored under key "r11" as "num/den", with any minus sign on the
                            // numerator.
                            args.putString("r11",numR11+"/"+denR11);
                        }


                        // Same whole-number test, sign normalization and storage for the second
                        // entry, key "r12".
                        if(r12 == Math.round(r12)){
                            args.putString("r12",formato.format(r12));
                        }else{

                            if(num_r12 > 0 && den_r12 > 0){

                                a = Math.max(num_r12, den_r12);
                                b = Math.min(num_r12, den_r12);
                                do{

                                    res = b;
                                    b = a%b;
                                    a = res;

                                }while(b != 0);

                                numR12 = String.valueOf(num_r12/res);
                                denR12 = String.valueOf(den_r12/res);

                            }else if(num_r12 < 0 && den_r12 < 0){

                                long num_aux = Math.abs(num_r12);
                                long den_aux = Math.abs(den_r12);
                                a = Math.max(num_aux, den_aux);
                                b = Math.min(num_aux, den_aux);
                                do{

                                    res = b;
                                    b = a%b;
                                    a = res;

                                }while(b != 0);

                                numR12 = String.valueOf(num_r12/-res);
                                denR12 = String.valueOf(den_r12/-res);

                            }else if(num_r12 > 0 && den_r12 < 0){

                                long den_aux = Math.abs(den_r12);
                                a = Math.max(num_r12, den_aux);
                                b = Math.min(num_r12, den_aux);
                                do{

                                    res = b;
                                    b = a%b;
                                    a = res;

                                }while(b != 0);

                                numR12 = String.valueOf(num_r12/-res);
                                denR12 = String.valueOf(den_r12/-res);

                            }else if(num_r12 < 0 && den_r12 > 0){

                                long num_aux = Math.abs(num_r12);
                                a = Math.max(num_aux, den_r12);
                                b = Math.min(num_aux, den_r12);
                                do{

                                    res = b;
                                    b = a%b;
                                    a = res;

                                }while(b != 0);

                                numR12 = String.valueOf(num_r12/res);
                                denR12 = String.valueOf(den_r12/res);

                            }

                            args.putString("r12",numR12+"/"+denR12);
                        }


                        // Same handling for the third entry, key "r21".
                        if(r21 == Math.round(r21)){
                            args.putString("r21",formato.format(r21));
                        }else{

                            if(num_r21 > 0 && den_r21 > 0){

                                a = Math.max(num_r21, den_r21);
                                b = Math.min(num_r21, den_r21);
                                do{

                                    res = b;
                                    b = a%b;
                                    a = res;

                                }while(b != 0);

                                numR21 = String.valueOf(num_r21/res);
                                denR21 = String.valueOf(den_r21/res);

                            }else if(num_r21 < 0 && den_r21 < 0){

                                long num_aux = Math.abs(num_r21);
                                long den_aux = Math.abs(den_r21);
                                a = Math.max(num_aux, den_aux);
                                b = Math.min(num_aux, den_aux);
                                do{

                                    res = b;
                                    b = a%b;
                                    a = res;

                                }while(b != 0);

                                numR21 = String.valueOf(num_r21/-res);
                                denR21 = String.valueOf(den_r21/-res);

                            }else if(num_r21 > 0 && den_r21 < 0){

                                long den_aux = Math.abs(den_r21);
                                a = Math.max(num_r21, den_aux);
                                b = Math.min(num_r21, den_aux);
                                do{

                                    res = b;
                                    b = a%b;
                                    a = res;

                                }while(b != 0);

                                numR21 = String.valueOf(num_r21/-res);
                                denR21 = String.valueOf(den_r21/-res);

                            }else if(num_r21 < 0 && den_r21 > 0){

                                long num_aux = Math.abs(num_r21);
                                a = Math.max(num_aux, den_r21);
                                b = Math.min(num_aux, den_r21);
                                do{

                                    res = b;
                                    b = a%b;
                                    a = res;

                                }while(b != 0);

                                numR21 = String.valueOf(num_r21/res);
                                denR21 = String.valueOf(den_r21/res);

                            }

                            args.putString("r21",numR21+"/"+denR21);
                        }


                        // Same handling for the fourth entry, key "r22".
                        if(r22 == Math.round(r22)){
                            args.putString("r22",formato.format(r22));
                        }else{

                            if(num_r22 > 0 && den_r22 > 0){

                                a = Math.max(num_r22, den_r22);
                                b = Math.min(num_r22, den_r22);
                                do{

                                    res = b;
                                    b = a%b;
                                    a = res;

                                }while(b != 0);

                                numR22 = String.valueOf(num_r22/res);
                                denR22 = String.valueOf(den_r22/res);

                            }else if(num_r22 < 0 && den_r22 < 0){

                                long num_aux = Math.abs(num_r22);
                                long den_aux = Math.abs(den_r22);
                                a = Math.max(num_aux, den_aux);
                                b = Math.min(num_aux, den_aux);
                                do{

                                    res = b;
                                    b = a%b;
                                    a = res;

                                }while(b != 0);

                                numR22 = String.valueOf(num_r22/-res);
                                denR22 = String.valueOf(den_r22/-res);

                            }else if(num_r22 > 0 && den_r22 < 0){

                                long den_aux = Math.abs(den_r22);
                                a = Math.max(num_r22, den_aux);
                                b = Math.min(num_r22, den_aux);
                                do{

                                    res = b;
                                    b = a%b;
                                    a = res;

                                }while(b != 0);

                                numR22 = String.valueOf(num_r22/-res);
                                denR22 = String.valueOf(den_r22/-res);

                            }else if(num_r22 < 0 && den_r22 > 0){

                                long num_aux = Math.abs(num_r22);
                                a = Math.max(num_aux, den_r22);
                                b = Math.min(num_aux, den_r22);
                                do{

                                    res = b;
                                    b = a%b;
                                    a = res;

                                }while(b != 0);

                                numR22 = String.valueOf(num_r22/res);
                                denR22 = String.valueOf(den_r22/res);

                            }

                            args.putString("r22",numR22+"/"+denR22);

                        }


                        // Reached only with a nonzero determinant, once all four keys r11, r12,
                        // r21 and r22 hold their formatted strings.
                        navController.navigate(R.id.flecha_2x2Aresultado,args);
                    }else{
                        // A zero determinant means no inverse exists, so the user stays on this
                        // screen.
                        Toast.makeText(getActivity(),"EL determinante es igual a cero,\nno existe matriz inversa",Toast.LENGTH_LONG).show();
                    }

                }catch (NumberFormatException e){
                    // Raised by parseLong or parseFloat for an empty field or malformed text such
                    // as "1/2/3" or "1.2.3".
                    Toast.makeText(getActivity(),"Por favor, ingrese todos los valores",Toast.LENGTH_SHORT).show();
                }catch (ArithmeticException e){
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(),"Los valores son demasiado grandes para calcular el resultado",Toast.LENGTH_SHORT).show();
                }
            }
        });

    }
}
