/*
 * Multiplies a one-row, four-column matrix A by a four-row, one-column matrix B and hands the
 * single result entry to a result screen. onViewCreated connects eight input fields to an
 * in-layout keyboard and sets a click handler on the calculate button. That handler parses each
 * field into the shared num_/den_ fields as a fraction, a decimal or an integer, and rejects zero
 * denominators. It then sums the four products exactly with BigInteger, reduces the fraction and
 * moves any sign to the numerator. The text result travels in a Bundle under "r11", while parse
 * and size failures end in a toast instead.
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

import java.math.BigDecimal;
import java.math.BigInteger;

public class MatrizABProducto1x4x1Fragment extends Fragment {
    /**
     * Numerator and denominator of each entry of A. The click handler overwrites them on every
     * press, and each denominator stays 0 until the first press.
     */
    long num_a11 = 0;
    long num_a12 = 0;
    long num_a13 = 0;
    long num_a14 = 0;
    long den_a11 = 0;
    long den_a12 = 0;
    long den_a13 = 0;
    long den_a14 = 0;
    /**
     * Numerator and denominator of each entry of B, filled the same way as the A fields above.
     */
    long num_b11 = 0;
    long num_b21 = 0;
    long num_b31 = 0;
    long num_b41 = 0;
    long den_b11 = 0;
    long den_b21 = 0;
    long den_b31 = 0;
    long den_b41 = 0;
    /**
     * Scratch values for the Euclid loops in the sign branches; once a loop ends, res holds the
     * greatest common divisor.
     */
    long dividend = 0,divisor = 0,res = 0;
    /**
     * Text parts of the reduced fraction. Whichever sign branch runs sets them, and they are then
     * joined as "num/den".
     */
    String numR11, denR11;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        return inflater.inflate(R.layout.fragment_matriz_abproducto1x4x1, container, false);
    }

    /**
     * Multiplying in BigInteger means a product of eight long values cannot overflow; with no
     * factors the result is 1.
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
        // The smallest long, -2^63, has a bitLength of 63, so any bitLength above 63 lies outside
        // the long range, where longValue would silently drop the high bits.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Found from the fragment's view so the click handler can move to the result screen.
        NavController navController= Navigation.findNavController(view);
        Button bt_calcular = view.findViewById(R.id.bt_calcular);
        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a12 = view.findViewById(R.id.et_a12);
        final EditText et_a13 = view.findViewById(R.id.et_a13);
        final EditText et_a14 = view.findViewById(R.id.et_a14);
        final EditText et_b11 = view.findViewById(R.id.et_b11);
        final EditText et_b21 = view.findViewById(R.id.et_b21);
        final EditText et_b31 = view.findViewById(R.id.et_b31);
        final EditText et_b41 = view.findViewById(R.id.et_b41);
        // The custom keyboard in the layout; each touch listener below points it at the field that
        // was touched.
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // With the system soft keyboard suppressed, text arrives only through the in-layout
        // keyboard and the InputConnection it receives on touch.
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A fresh connection is taken from this field on every touch, so keystrokes go to
                // whichever field was touched last.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false lets the EditText handle the touch as well, so it still takes
                // focus and places its cursor.
                return false;
            }
        });
        // Same wiring as for et_a11; each of the eight fields gets its own listener bound to
        // itself.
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
        et_b31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b31.setShowSoftInputOnFocus(false);
        et_b31.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_b41.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b41.setShowSoftInputOnFocus(false);
        et_b41.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_b41.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        // Each press recomputes everything from the current field text, and the result leaves only
        // through the bundle passed to navigate.
        bt_calcular.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty field or malformed text makes Long.parseLong or decimalAFraccion throw
                // NumberFormatException. The catch below turns that into a toast, and no
                // navigation happens.
                try {
                    // Carries the result text to the destination screen under the key "r11".
                    Bundle bundle_1x4x1 = new Bundle();
                    // Text is read at click time, so any edits made before the next press are
                    // picked up then.
                    String s_a11= et_a11.getText().toString();
                    String s_a12= et_a12.getText().toString();
                    String s_a13= et_a13.getText().toString();
                    String s_a14= et_a14.getText().toString();
                    String s_b11= et_b11.getText().toString();
                    String s_b21= et_b21.getText().toString();
                    String s_b31= et_b31.getText().toString();
                    String s_b41= et_b41.getText().toString();
                    //determinamos a11
                    if(s_a11.contains("/")){
                        // A slash wins over a dot. The text before the first "/" is the numerator
                        // and everything after it is the denominator, so "3/4" gives 3 and 4,
                        // while "1/2/3" or "1.5/2" throws in parseLong.
                        String s_num_a11= s_a11.substring(0,s_a11.indexOf("/"));
                        String s_den_a11= s_a11.substring(s_a11.indexOf("/")+1);
                        num_a11= Long.parseLong(s_num_a11);
                        den_a11= Long.parseLong(s_den_a11);
                    }else if(s_a11.contains(".")){
                        // A dot without a slash goes through decimalAFraccion, so "0.25" becomes
                        // 1/4 and "-1.5" becomes -3/2.
                        long[] a11Fr = decimalAFraccion(s_a11);
                        num_a11 = a11Fr[0];
                        den_a11 = a11Fr[1];
                    }else {
                        // Plain integer text gets denominator 1; empty text throws here.
                        num_a11 = Long.parseLong(s_a11);
                        den_a11= 1;
                    }
                    //determinamos a12
                    if(s_a12.contains("/")){
                        // Same three-way parse as for a11, repeated for each remaining entry.
                        String s_num_a12= s_a12.substring(0,s_a12.indexOf("/"));
                        String s_den_a12= s_a12.substring(s_a12.indexOf("/")+1);
                        num_a12= Long.parseLong(s_num_a12);
                        den_a12= Long.parseLong(s_den_a12);
                    }else if(s_a12.contains(".")){
                        long[] a12Fr = decimalAFraccion(s_a12);
                        num_a12 = a12Fr[0];
                        den_a12 = a12Fr[1];
                    }else {
                        num_a12 = Long.parseLong(s_a12);
                        den_a12= 1;
                    }
                    //determinamos a13
                    if(s_a13.contains("/")){
                        String s_num_a13= s_a13.substring(0,s_a13.indexOf("/"));
                        String s_den_a13= s_a13.substring(s_a13.indexOf("/")+1);
                        num_a13= Long.parseLong(s_num_a13);
                        den_a13= Long.parseLong(s_den_a13);
                    }else if(s_a13.contains(".")){
                        long[] a13Fr = decimalAFraccion(s_a13);
                        num_a13 = a13Fr[0];
                        den_a13 = a13Fr[1];
                    }else {
                        num_a13 = Long.parseLong(s_a13);
                        den_a13= 1;
                    }
                    //determinamos a14
                    if(s_a14.contains("/")){
                        String s_num_a14= s_a14.substring(0,s_a14.indexOf("/"));
                        String s_den_a14= s_a14.substring(s_a14.indexOf("/")+1);
                        num_a14= Long.parseLong(s_num_a14);
                        den_a14= Long.parseLong(s_den_a14);
                    }else if(s_a14.contains(".")){
                        long[] a14Fr = decimalAFraccion(s_a14);
                        num_a14 = a14Fr[0];
                        den_a14 = a14Fr[1];
                    }else {
                        num_a14 = Long.parseLong(s_a14);
                        den_a14= 1;
                    }
                    //determinamos b11
                    if(s_b11.contains("/")){
                        String s_num_b11= s_b11.substring(0,s_b11.indexOf("/"));
                        String s_den_b11= s_b11.substring(s_b11.indexOf("/")+1);
                        num_b11= Long.parseLong(s_num_b11);
                        den_b11= Long.parseLong(s_den_b11);
                    }else if(s_b11.contains(".")){
                        long[] b11Fr = decimalAFraccion(s_b11);
                        num_b11 = b11Fr[0];
                        den_b11 = b11Fr[1];
                    }else {
                        num_b11 = Long.parseLong(s_b11);
                        den_b11= 1;
                    }
                    //determinamos b21
                    if(s_b21.contains("/")){
                        String s_num_b21= s_b21.substring(0,s_b21.indexOf("/"));
                        String s_den_b21= s_b21.substring(s_b21.indexOf("/")+1);
                        num_b21= Long.parseLong(s_num_b21);
                        den_b21= Long.parseLong(s_den_b21);
                    }else if(s_b21.contains(".")){
                        long[] b21Fr = decimalAFraccion(s_b21);
                        num_b21 = b21Fr[0];
                        den_b21 = b21Fr[1];
                    }else {
                        num_b21 = Long.parseLong(s_b21);
                        den_b21= 1;
                    }
                    //determinamos b31
                    if(s_b31.contains("/")){
                        String s_num_b31= s_b31.substring(0,s_b31.indexOf("/"));
                        String s_den_b31= s_b31.substring(s_b31.indexOf("/")+1);
                        num_b31= Long.parseLong(s_num_b31);
                        den_b31= Long.parseLong(s_den_b31);
                    }else if(s_b31.contains(".")){
                        long[] b31Fr = decimalAFraccion(s_b31);
                        num_b31 = b31Fr[0];
                        den_b31 = b31Fr[1];
                    }else {
                        num_b31 = Long.parseLong(s_b31);
                        den_b31= 1;
                    }
                    //determinamos b41
                    if(s_b41.contains("/")){
                        String s_num_b41= s_b41.substring(0,s_b41.indexOf("/"));
                        String s_den_b41= s_b41.substring(s_b41.indexOf("/")+1);
                        num_b41= Long.parseLong(s_num_b41);
                        den_b41= Long.parseLong(s_den_b41);
                    }else if(s_b41.contains(".")){
                        long[] b41Fr = decimalAFraccion(s_b41);
                        num_b41 = b41Fr[0];
                        den_b41 = b41Fr[1];
                    }else {
                        num_b41 = Long.parseLong(s_b41);
                        den_b41= 1;
                    }

                    // Only the slash form can produce a zero denominator, since decimalAFraccion
                    // yields a divisor of a power of ten and plain integers get 1. Without this
                    // check the common denominator below would be zero.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_a14 == 0
                            || den_b11 == 0 || den_b21 == 0 || den_b31 == 0 || den_b41 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //Calculamos r11
                    BigInteger sum11 = producto(num_a11, num_b11, den_a12, den_b21, den_a13, den_b31, den_a14, den_b41)
                            .add(producto(num_a12, num_b21, den_a11, den_b11, den_a13, den_b31, den_a14, den_b41))
                            .add(producto(num_a13, num_b31, den_a11, den_b11, den_a12, den_b21, den_a14, den_b41))
                            .add(producto(num_a14, num_b41, den_a11, den_b11, den_a12, den_b21, den_a13, den_b31));
                    // Each term of sum11 is one a1k*bk1 product raised to the common denominator,
                    // which is the product of all eight denominators. For example, A = [1/2, 1,
                    // 0.5, 2] and B = [2, 1/3, 4, 1] give terms 12, 4, 24 and 24 over 12, a sum of
                    // 64/12.
                    BigInteger den11Big = producto(den_a11, den_b11, den_a12, den_b21, den_a13, den_b31, den_a14, den_b41);
                    // BigInteger.gcd is never negative, and with the denominator nonzero here it
                    // is at least 1, so max only guards the division. In the example, gcd(64, 12)
                    // = 4.
                    BigInteger g11 = sum11.gcd(den11Big).max(BigInteger.ONE);
                    // Dividing before converting lets huge intermediate products succeed as long
                    // as the reduced fraction fits in a long; 64/12 becomes 16 and 3. A reduced
                    // part outside the long range throws ArithmeticException, which the second
                    // catch handles.
                    long num_r11 = aLong(sum11.divide(g11));
                    long den_r11 = aLong(den11Big.divide(g11));
                    // A zero sum reduces to 0 over ±1 and lands here too. Dividing by ±1 gives the
                    // signed integer, so -6/-3 reduces to -2/-1 and is shown as "2".
                    if (Math.abs(den_r11) == 1) {
                        bundle_1x4x1.putString("r11", String.valueOf(num_r11 / den_r11));
                    } else {
                        //Comparamos si el numerador es menor o mayor 0 y el denominador si es menor o mayor a 0
                        if(num_r11>0 && den_r11>0){
                            //calculamos el MCD de r11
                            dividend= Math.max(num_r11, den_r11);
                            divisor = Math.min(num_r11, den_r11);
                            // Euclid's loop on the two positive parts. Because the fraction was
                            // already reduced, it finds 1 and the parts stay as they are: 16 and 3
                            // give res = 1, so the text is "16" and "3".
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR11= String.valueOf(num_r11/res);
                            denR11= String.valueOf(den_r11/res);
                        }else if(num_r11<0 && den_r11<0){
                            // Both parts negative: the loop runs on absolute values, and dividing
                            // by -res makes both positive, so -3/-4 is shown as "3/4".
                            long abs_num_r11 =Math.abs(num_r11);
                            long abs_den_r11 =Math.abs(den_r11);
                            dividend= Math.max(abs_num_r11, abs_den_r11);
                            divisor = Math.min(abs_num_r11, abs_den_r11);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR11= String.valueOf(num_r11/-res);
                            denR11= String.valueOf(den_r11/-res);
                        }else if(num_r11>0 && den_r11<0){
                            // Only the denominator negative: dividing both parts by -res moves the
                            // sign to the numerator, so 3/-4 is shown as "-3/4".
                            long abs_den_r11 =Math.abs(den_r11);
                            dividend= Math.max(num_r11, abs_den_r11);
                            divisor = Math.min(num_r11, abs_den_r11);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR11= String.valueOf(num_r11/-res);
                            denR11= String.valueOf(den_r11/-res);
                        }else if(num_r11<0 && den_r11>0){
                            // A negative numerator over a positive denominator already has the
                            // wanted signs, so dividing by res keeps -3/4 as "-3/4".
                            long abs_num_r11 =Math.abs(num_r11);
                            dividend= Math.max(abs_num_r11, den_r11);
                            divisor = Math.min(abs_num_r11, den_r11);
                            do {
                                res = divisor;
                                divisor = dividend % divisor;
                                dividend = res;
                            } while (divisor != 0);
                            numR11= String.valueOf(num_r11/res);
                            denR11= String.valueOf(den_r11/res);
                        }
                        // Neither part is 0 here, so one of the sign branches above has set
                        // numR11 and denR11.
                        bundle_1x4x1.putString("r11", numR11+"/"+denR11);
                    }
                    // Reached only once the bundle holds "r11"; the zero-denominator check returns
                    // before this point, and either caught exception skips it.
                    navController.navigate(R.id.flecha_1x4x1Aresultado,bundle_1x4x1);
                } catch (NumberFormatException e) {
                    // Besides empty or malformed fields, this also catches integers too large for
                    // parseLong and decimals whose reduced parts exceed the long range.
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
        // new BigDecimal throws NumberFormatException on malformed text such as "1.2.3".
        // stripTrailingZeros turns "2.50" into 2.5 with scale 1, which keeps the power of ten
        // small.
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        // Stripping can leave a negative scale, as when "10.0" becomes 1E+1. setScale(0) turns
        // that back into 10 with scale 0, so pow below never gets a negative exponent.
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        // The value equals unscaled / 10^scale; for example, 0.25 is 25 / 100.
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        // The gcd is positive, so den stays positive after division. 25/100 becomes 1/4, and a
        // zero value becomes 0/1.
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        // Parts beyond the long range are raised as NumberFormatException, so the click handler
        // shows the same toast it shows for bad input.
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        return new long[]{num.longValue(), den.longValue()};
    }
}
