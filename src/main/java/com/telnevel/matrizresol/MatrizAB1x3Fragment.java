/*
 * Adds two one-by-three matrices A and B entry by entry and passes the three sums as text to the
 * next navigation destination. Each entry can be typed as an integer, a fraction "n/d" or a
 * decimal, using an in-layout keyboard view that is handed the touched field's input connection.
 * On a click, each entry is parsed into a numerator and denominator held in fields, zero
 * denominators are rejected, and each pair of entries is summed exactly in BigInteger by
 * sumaReducida. Whole sums are shown as plain numbers; the others are reduced by a Euclid loop
 * that also moves any minus sign onto the numerator. Parse or size failures end in a toast instead
 * of navigation.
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
import java.text.DecimalFormat;

public class MatrizAB1x3Fragment extends Fragment {
    /**
     * Numerator and denominator of each entry of A and B. A click reassigns each pair from its
     * field before any sum reads it, so values from an earlier click are never summed.
     */
    long num_a11=0, num_a12=0, num_a13=0, den_a11=0, den_a12=0, den_a13=0;
    long num_b11=0, num_b12=0, num_b13=0, den_b11=0, den_b12=0, den_b13=0;
    /**
     * Text of each reduced result that is not whole. Every sign branch of the click handler
     * assigns both parts before they are joined into "num/den".
     */
    String numR11, numR12, numR13, denR11, denR12, denR13;
    /**
     * Scratch state shared by all nine Euclid loops. gcdRes holds the gcd when a loop ends and is
     * read right after, so the loops rely on running one after another as they do here.
     */
    long gcdA=0;
    long gcdB=0;
    long gcdRes=0;

    /**
     * Turns decimal text into an exact reduced fraction {numerator, denominator}. The digits
     * without the point become the numerator and ten to the number of decimal places the
     * denominator, then both are divided by their gcd, so "-0.75" gives -75/100 and then -3/4. A
     * negative scale, as from "1.5E+3" with unscaled 15 and scale -2, is raised to zero, giving
     * 1500 over 1. Text BigDecimal cannot read, or a reduced part past the long range, throws
     * NumberFormatException, which the click handler turns into its input toast.
     */
    private long[] decimalToFraction(String text){
        BigDecimal dec = new BigDecimal(text.trim());
        dec = dec.setScale(Math.max(dec.scale(), 0));
        BigInteger num = dec.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(dec.scale());
        BigInteger gcd = num.gcd(den);
        num = num.divide(gcd);
        den = den.divide(gcd);
        if(num.bitLength()>63 || den.bitLength()>63){
            throw new NumberFormatException(text);
        }
        return new long[]{num.longValue(), den.longValue()};
    }

    /**
     * The sum a/b + c/d as {numerator, denominator}, worked out in BigInteger and reduced by its
     * greatest common divisor. A sum that does not fit in a long throws ArithmeticException.
     */
    private static long[] sumaReducida(long a, long b, long c, long d) {
        // Cross-multiplying in BigInteger cannot overflow, so only the reduced parts need the
        // range check in aLong.
        BigInteger num = BigInteger.valueOf(a).multiply(BigInteger.valueOf(d))
                .add(BigInteger.valueOf(c).multiply(BigInteger.valueOf(b)));
        BigInteger den = BigInteger.valueOf(b).multiply(BigInteger.valueOf(d));
        // BigInteger.gcd is never negative, so the denominator keeps the sign b*d gave it. For
        // example, 1/2 + 1/-3 gives -1 over -6 here, and gcd 1 leaves -1/-6 for the sign branches
        // of the click handler. The gcd is nonzero because both denominators passed the zero
        // check, so den is nonzero.
        BigInteger mcd = num.gcd(den);
        return new long[]{aLong(num.divide(mcd)), aLong(den.divide(mcd))};
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        // bitLength leaves out the sign, so every value from -2^63 up to 2^63-1 has at most 63
        // bits and passes.
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_matriz_ab1x3,container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up once here and captured by the click listener, which navigates with it after a
        // successful calculation.
        NavController navController = Navigation.findNavController(view);
        Button btCalcularTodo = view.findViewById(R.id.bt_calcular);

        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a12 = view.findViewById(R.id.et_a12);
        EditText et_a13 = view.findViewById(R.id.et_a13);
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b12 = view.findViewById(R.id.et_b12);
        EditText et_b13 = view.findViewById(R.id.et_b13);
        // Custom keyboard view in this layout. Each of the six fields hands it that field's own
        // input connection on touch.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // With the system soft keyboard kept from showing on focus, the in-layout keyboard is the
        // way to type into this field.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A new connection to this field is given to the keyboard on every touch, so key
                // presses go to the field touched most recently.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false lets the EditText still handle the touch itself, taking focus
                // and placing the cursor.
                return false;
            }
        });

        // Same setup as the first field of A: no system keyboard on focus, and the custom keyboard
        // is pointed here when touched.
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

        // Same setup for the third entry of A.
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

        // Same setup for the first entry of B.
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

        // Same setup for the second entry of B.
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

        // Same setup for the third entry of B.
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

        btCalcularTodo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Carries the results under the keys "r11", "r12" and "r13", each either a whole
                // number or "num/den".
                Bundle b = new Bundle();
                // Used only for whole results. The pattern "#.#" drops a zero fraction part, so a
                // sum of 3.0 is shown as "3".
                DecimalFormat df = new DecimalFormat("#.#");
                try{
                    // Raw text of each field. An empty field later fails Long.parseLong with
                    // NumberFormatException and ends in the input toast.
                    String et_a11_str = et_a11.getText().toString();
                    String et_a12_str = et_a12.getText().toString();
                    String et_a13_str = et_a13.getText().toString();
                    String et_b11_str = et_b11.getText().toString();
                    String et_b12_str = et_b12.getText().toString();
                    String et_b13_str = et_b13.getText().toString();

                    // The slash is checked before the point, so "1.5/2" takes this branch and
                    // fails to parse. The text is split at the first slash, so "-3/4" gives -3
                    // over 4, "3/-4" gives 3 over -4, and "3/4/5" fails on "4/5".
                    if(et_a11_str.contains("/")){
                        String num_a11_str = et_a11_str.substring(0, et_a11_str.indexOf("/"));
                        String den_a11_str = et_a11_str.substring(et_a11_str.indexOf("/")+1);
                        num_a11 = Long.parseLong(num_a11_str);
                        den_a11 = Long.parseLong(den_a11_str);
                    }else if(et_a11_str.contains(".")){ //Detecta si una fracción es decimal
                        // The decimal is read exactly as digits over a power of ten and reduced by
                        // their gcd, so 0.25 gives 25/100 and then 1/4.
                        long[] fr = decimalToFraction(et_a11_str);
                        num_a11 = fr[0];
                        den_a11 = fr[1];
                    }else{
                        // Neither slash nor point, so the text must be a whole number, stored over
                        // 1.
                        num_a11 = Long.parseLong(et_a11_str);
                        den_a11 = 1;
                    }

                    // Same three-way parse as the first entry, for the second entry of A.
                    if(et_a12_str.contains("/")){
                        String num_a12_str = et_a12_str.substring(0, et_a12_str.indexOf("/"));
                        String den_a12_str = et_a12_str.substring(et_a12_str.indexOf("/")+1);
                        num_a12 = Long.parseLong(num_a12_str);
                        den_a12 = Long.parseLong(den_a12_str);
                    }else if(et_a12_str.contains(".")){
                        long[] fr = decimalToFraction(et_a12_str);
                        num_a12 = fr[0];
                        den_a12 = fr[1];
                    }else{
                        num_a12 = Long.parseLong(et_a12_str);
                        den_a12 = 1;
                    }

                    if(et_a13_str.contains("/")){
                        String num_a13_str = et_a13_str.substring(0, et_a13_str.indexOf("/"));
                        String den_a13_str = et_a13_str.substring(et_a13_str.indexOf("/")+1);
                        num_a13 = Long.parseLong(num_a13_str);
                        den_a13 = Long.parseLong(den_a13_str);
                    }else if(et_a13_str.contains(".")){
                        long[] fr = decimalToFraction(et_a13_str);
                        num_a13 = fr[0];
                        den_a13 = fr[1];
                    }else{
                        num_a13 = Long.parseLong(et_a13_str);
                        den_a13 = 1;
                    }

                    // The entries of B are parsed the same way, so a negative denominator can come
                    // from any field.
                    if(et_b11_str.contains("/")){
                        String num_b11_str = et_b11_str.substring(0, et_b11_str.indexOf("/"));
                        String den_b11_str = et_b11_str.substring(et_b11_str.indexOf("/")+1);
                        num_b11 = Long.parseLong(num_b11_str);
                        den_b11 = Long.parseLong(den_b11_str);
                    }else if(et_b11_str.contains(".")){
                        long[] fr = decimalToFraction(et_b11_str);
                        num_b11 = fr[0];
                        den_b11 = fr[1];
                    }else{
                        num_b11 = Long.parseLong(et_b11_str);
                        den_b11 = 1;
                    }

                    if(et_b12_str.contains("/")){
                        String num_b12_str = et_b12_str.substring(0, et_b12_str.indexOf("/"));
                        String den_b12_str = et_b12_str.substring(et_b12_str.indexOf("/")+1);
                        num_b12 = Long.parseLong(num_b12_str);
                        den_b12 = Long.parseLong(den_b12_str);
                    }else if(et_b12_str.contains(".")){
                        long[] fr = decimalToFraction(et_b12_str);
                        num_b12 = fr[0];
                        den_b12 = fr[1];
                    }else{
                        num_b12 = Long.parseLong(et_b12_str);
                        den_b12 = 1;
                    }

                    if(et_b13_str.contains("/")){
                        String num_b13_str = et_b13_str.substring(0, et_b13_str.indexOf("/"));
                        String den_b13_str = et_b13_str.substring(et_b13_str.indexOf("/")+1);
                        num_b13 = Long.parseLong(num_b13_str);
                        den_b13 = Long.parseLong(den_b13_str);
                    }else if(et_b13_str.contains(".")){
                        long[] fr = decimalToFraction(et_b13_str);
                        num_b13 = fr[0];
                        den_b13 = fr[1];
                    }else{
                        num_b13 = Long.parseLong(et_b13_str);
                        den_b13 = 1;
                    }

                    // Checked before any sum. A zero here shows a toast and returns without
                    // navigating, so the Bundle is dropped.
                    if (den_a11 == 0 || den_a12 == 0 || den_a13 == 0 || den_b11 == 0
                            || den_b12 == 0 || den_b13 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }


                    // Each entry is added as a/b + c/d = (a*d + c*b)/(b*d) and reduced by its gcd;
                    // for example 1/2 + 1/3 gives numerator 5 here and denominator 6 in the
                    // variable den_r11 beside it. The sum comes already reduced, so the Euclid
                    // loops below find a gcd of 1.
                    long[] suma11 = sumaReducida(num_a11, den_a11, num_b11, den_b11);
                    long num_r11 = suma11[0];
                    long den_r11 = suma11[1];

                    //Crea una variable que indica el signo del numerador
                    float sig_b11;
                    if(Long.signum(num_b11)==-1){ //-1 es significa que es negativo
                        sig_b11 = -1;
                    }else{
                        sig_b11 = 1;
                    }



                    // Second and third entries are summed the same way as the first.
                    long[] suma12 = sumaReducida(num_a12, den_a12, num_b12, den_b12);
                    long num_r12 = suma12[0];
                    long den_r12 = suma12[1];
                    long[] suma13 = sumaReducida(num_a13, den_a13, num_b13, den_b13);
                    long num_r13 = suma13[0];
                    long den_r13 = suma13[1];

                    // The double quotient is used only to decide whether the sum is whole. The
                    // exact result still comes from the long numerator and denominator.
                    double r11 = (double) num_r11/den_r11;
                    // As with r11, these quotients only choose between the whole and the
                    // fractional display.
                    double r12 = (double) num_r12/den_r12;
                    double r13 = (double) num_r13/den_r13;

                    //Conversor
                    if(r11==Math.round(r11)){
                        b.putString("r11",df.format(r11));
                    }else{
                        //Condicional para fracciones positivas
                        if(num_r11>0 && den_r11>0){
                            gcdA = Math.max(num_r11,den_r11);
                            gcdB = Math.min(num_r11,den_r11);
                            // Euclid's algorithm on the absolute values. For 5/6, gcdA 6 and gcdB
                            // 5 leave remainder 1, then 5 % 1 is 0, so the loop ends with gcdRes
                            // at 1.
                            do{
                                gcdRes = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = gcdRes;
                            }while(gcdB!=0);
                            numR11 = String.valueOf(num_r11/gcdRes);
                            denR11 = String.valueOf(den_r11/gcdRes);

                            //Condicional para fracciones negativas
                        }else if(num_r11<0 && den_r11<0){
                            gcdA = Math.max(Math.abs(num_r11),Math.abs(den_r11));
                            gcdB = Math.min(Math.abs(num_r11),Math.abs(den_r11));
                            do{
                                gcdRes = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = gcdRes;
                            }while(gcdB!=0);
                            // Dividing by the negated gcd flips both signs, so -1/-6 from the
                            // sumaReducida example becomes 1/6.
                            numR11 = String.valueOf((num_r11/-gcdRes));
                            denR11 = String.valueOf(den_r11/-gcdRes); //Se mantiene positivo sin importar la división del mínimo común divisor

                            //Condicional para fracciones negativas con numerador positivo y denominador negativo
                        }else if(num_r11>0 && den_r11<0){
                            gcdA = Math.max(num_r11,Math.abs(den_r11));
                            gcdB = Math.min(num_r11,Math.abs(den_r11));
                            do{
                                gcdRes = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = gcdRes;
                            }while(gcdB!=0);
                            // Dividing by the negated gcd moves the minus sign onto the numerator,
                            // so 1/-6 becomes -1/6.
                            numR11 = String.valueOf((num_r11/-gcdRes));
                            denR11 = String.valueOf(den_r11/-gcdRes); //Se mantiene positivo sin importar la división del mínimo común divisor

                            //Condicional para fracciones negativas con numerador negativo y denominador positivo
                        }else if(num_r11<0 && den_r11>0){
                            gcdA = Math.max(Math.abs(num_r11),den_r11);
                            gcdB = Math.min(Math.abs(num_r11),den_r11);
                            do{
                                gcdRes = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = gcdRes;
                            }while(gcdB!=0);
                            // A negative numerator over a positive denominator is already the
                            // shown form, so only the gcd is divided out.
                            numR11 = String.valueOf(num_r11/gcdRes);
                            denR11 = String.valueOf(den_r11/gcdRes);
                        }
                        // Joined as numerator, slash, denominator, for example "-1/6".
                        b.putString("r11",numR11+"/"+denR11);
                    }
                    // Same whole-number test and sign handling for the second sum.
                    if(r12==Math.round(r12)){
                        b.putString("r12",df.format(r12));
                    }else{
                        if(num_r12>0 && den_r12>0){
                            gcdA = Math.max(num_r12,den_r12);
                            gcdB = Math.min(num_r12,den_r12);
                            do{
                                gcdRes = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = gcdRes;
                            }while(gcdB!=0);
                            numR12 = String.valueOf(num_r12/gcdRes);
                            denR12 = String.valueOf(den_r12/gcdRes);

                        }else if(num_r12<0 && den_r12<0){
                            gcdA = Math.max(Math.abs(num_r12),Math.abs(den_r12));
                            gcdB = Math.min(Math.abs(num_r12),Math.abs(den_r12));
                            do{
                                gcdRes = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = gcdRes;
                            }while(gcdB!=0);
                            numR12 = String.valueOf((num_r12/-gcdRes));
                            denR12 = String.valueOf(den_r12/-gcdRes); //Se mantiene positivo sin importar la división del mínimo común divisor

                            //Condicional para fracciones negativas con numerador positivo y denominador negativo
                        }else if(num_r12>0 && den_r12<0){
                            gcdA = Math.max(num_r12,Math.abs(den_r12));
                            gcdB = Math.min(num_r12,Math.abs(den_r12));
                            do{
                                gcdRes = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = gcdRes;
                            }while(gcdB!=0);
                            numR12 = String.valueOf((num_r12/-gcdRes));
                            denR12 = String.valueOf(den_r12/-gcdRes); //Se mantiene positivo sin importar la división del mínimo común divisor

                            //Condicional para fracciones negativas con numerador negativo y denominador positivo
                        }else if(num_r12<0 && den_r12>0){
                            gcdA = Math.max(Math.abs(num_r12),den_r12);
                            gcdB = Math.min(Math.abs(num_r12),den_r12);
                            do{
                                gcdRes = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = gcdRes;
                            }while(gcdB!=0);
                            numR12 = String.valueOf(num_r12/gcdRes);
                            denR12 = String.valueOf(den_r12/gcdRes);
                        }
                        b.putString("r12",numR12+"/"+denR12);
                    }
                    // Same whole-number test and sign handling for the third sum.
                    if(r13==Math.round(r13)){
                        b.putString("r13",df.format(r13));
                    }else{
                        if(num_r13>0 && den_r13>0){
                            gcdA = Math.max(num_r13,den_r13);
                            gcdB = Math.min(num_r13,den_r13);
                            do{
                                gcdRes = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = gcdRes;
                            }while(gcdB!=0);
                            numR13 = String.valueOf(num_r13/gcdRes);
                            denR13 = String.valueOf(den_r13/gcdRes);

                        }else if(num_r13<0 && den_r13<0){
                            gcdA = Math.max(Math.abs(num_r13),Math.abs(den_r13));
                            gcdB = Math.min(Math.abs(num_r13),Math.abs(den_r13));
                            do{
                                gcdRes = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = gcdRes;
                            }while(gcdB!=0);
                            numR13 = String.valueOf((num_r13/-gcdRes));
                            denR13 = String.valueOf(den_r13/-gcdRes); //Se mantiene positivo sin importar la división del mínimo común divisor

                            //Condicional para fracciones negativas con numerador positivo y denominador negativo
                        }else if(num_r13>0 && den_r13<0){
                            gcdA = Math.max(num_r13,Math.abs(den_r13));
                            gcdB = Math.min(num_r13,Math.abs(den_r13));
                            do{
                                gcdRes = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = gcdRes;
                            }while(gcdB!=0);
                            numR13 = String.valueOf((num_r13/-gcdRes));
                            denR13 = String.valueOf(den_r13/-gcdRes); //Se mantiene positivo sin importar la división del mínimo común divisor

                            //Condicional para fracciones negativas con numerador negativo y denominador positivo
                        }else if(num_r13<0 && den_r13>0){
                            gcdA = Math.max(Math.abs(num_r13),den_r13);
                            gcdB = Math.min(Math.abs(num_r13),den_r13);
                            do{
                                gcdRes = gcdB;
                                gcdB = gcdA%gcdB;
                                gcdA = gcdRes;
                            }while(gcdB!=0);
                            numR13 = String.valueOf(num_r13/gcdRes);
                            denR13 = String.valueOf(den_r13/gcdRes);
                        }
                        b.putString("r13",numR13+"/"+denR13);
                    }

                    // Reached only after all three results are stored in the Bundle, which goes to
                    // the destination of this action.
                    navController.navigate(R.id.flecha_1x3Aresultado,b);
                }catch(NumberFormatException e){
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }catch(ArithmeticException e){
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
