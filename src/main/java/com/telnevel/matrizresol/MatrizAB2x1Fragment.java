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

/**
 * Adds the two 2x1 matrices A and B entry by entry as fractions and passes both results as text to
 * the results screen.
 */
public class MatrizAB2x1Fragment extends Fragment {

    /**
     * These are fields, not locals, so they keep the last parsed values between taps; each tap
     * overwrites all of them before use.
     */
    long num_a11=0,num_a21=0,den_a11=0,den_a21=0,num_b11=0,num_b21=0,den_b11=0,den_b21=0;
    /**
     * Trial denominator for decimal input. It must be 1 when a decimal branch starts, so each
     * branch resets it after use.
     */
    float denFr=1;
    /**
     * Scratch state for Euclid's algorithm; res holds the greatest common divisor once the loop
     * ends.
     */
    long gcdDividend=0,gcdDivisor=0,res=0;
    String numR11,numR21,denR11,denR21;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_ab2x1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        NavController navController = Navigation.findNavController(view);

        Button bt_calcular = view.findViewById(R.id.bt_calcular);
        EditText et_a11 = view.findViewById(R.id.et_a11);
        EditText et_a21 = view.findViewById(R.id.et_a21);
        EditText et_b11 = view.findViewById(R.id.et_b11);
        EditText et_b21 = view.findViewById(R.id.et_b21);
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // Text input class with the system keyboard suppressed, so typing comes only from the
        // in-app keyboard.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Rebinds the shared keyboard to whichever field was touched last. Returning false
                // lets the field still take focus and place the cursor.
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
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

        bt_calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // NumberFormatException is thrown for an empty field, text that is not a number,
                // or a "/" with nothing on one side.
                try {
                    Bundle bundle = new Bundle();
                    DecimalFormat df = new DecimalFormat("#.#");

                    String a11 = et_a11.getText().toString();
                    String a21 = et_a21.getText().toString();
                    String b11 = et_b11.getText().toString();
                    String b21 = et_b21.getText().toString();

                    // "n/d" splits at the first slash; both sides must parse as long integers.
                    if (a11.contains("/")){
                        String num = a11.substring(0,a11.indexOf("/"));
                        String den = a11.substring(a11.indexOf("/")+1);
                        num_a11 = Long.parseLong(num);
                        den_a11 = Long.parseLong(den);
                    }
                    else if (a11.contains(".")){
                        float x = Float.parseFloat(a11);
                        // Raises the denominator until denominator times value is a whole number,
                        // e.g. "0.25": 2 gives 0.5, 3 gives 0.75, 4 gives 1, so the value becomes
                        // 1/4.
                        for(;;){
                            denFr++;
                            if (denFr*x == Math.rint(denFr*x) || denFr + 1 == denFr)
                                break;
                        }
                        num_a11 = Math.round((double) (x*denFr));
                        den_a11 = Math.round(denFr);
                        denFr=1;
                    }
                    else {
                        num_a11 = Long.parseLong(a11);
                        den_a11 = 1;
                    }

                    if (a21.contains("/")){
                        String num = a21.substring(0,a21.indexOf("/"));
                        String den = a21.substring(a21.indexOf("/")+1);
                        num_a21 = Long.parseLong(num);
                        den_a21 = Long.parseLong(den);
                    }
                    else if (a21.contains(".")){
                        float x = Float.parseFloat(a21);
                        for(;;){
                            denFr++;
                            if (denFr*x == Math.rint(denFr*x) || denFr + 1 == denFr)
                                break;
                        }
                        num_a21 = Math.round((double) (x*denFr));
                        den_a21 = Math.round(denFr);
                        denFr=1;
                    }
                    else {
                        num_a21 = Long.parseLong(a21);
                        den_a21 = 1;
                    }

                    if (b11.contains("/")){
                        String num = b11.substring(0,b11.indexOf("/"));
                        String den = b11.substring(b11.indexOf("/")+1);
                        num_b11 = Long.parseLong(num);
                        den_b11 = Long.parseLong(den);
                    }
                    else if (b11.contains(".")){
                        float x = Float.parseFloat(b11);
                        for(;;){
                            denFr++;
                            if (denFr*x == Math.rint(denFr*x) || denFr + 1 == denFr)
                                break;
                        }
                        num_b11 = Math.round((double) (x*denFr));
                        den_b11 = Math.round(denFr);
                        denFr=1;
                    }
                    else {
                        num_b11 = Long.parseLong(b11);
                        den_b11 = 1;
                    }

                    if (b21.contains("/")){
                        String num = b21.substring(0,b21.indexOf("/"));
                        String den = b21.substring(b21.indexOf("/")+1);
                        num_b21 = Long.parseLong(num);
                        den_b21 = Long.parseLong(den);
                    }
                    else if (b21.contains(".")){
                        float x = Float.parseFloat(b21);
                        for(;;){
                            denFr++;
                            if (denFr*x == Math.rint(denFr*x) || denFr + 1 == denFr)
                                break;
                        }
                        num_b21 = Math.round((double) (x*denFr));
                        den_b21 = Math.round(denFr);
                        denFr=1;
                    }
                    else {
                        num_b21 = Long.parseLong(b21);
                        den_b21 = 1;
                    }

                    if (den_a11 == 0 || den_a21 == 0 || den_b11 == 0 || den_b21 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // a/b + c/d = (a·d + c·b)/(b·d), e.g. 1/2 + 1/3 = (3 + 2)/6 = 5/6. The result
                    // is not reduced here.
                    long num11 = num_a11*den_b11 + num_b11*den_a11;
                    long den11 = den_a11*den_b11;
                    long num21 = num_a21*den_b21 + num_b21*den_a21;
                    long den21 = den_a21*den_b21;
                    // Double value used only to decide whether the sum is a whole number.
                    double r11 = (double)num11/den11;
                    double r21 = (double)num21/den21;

                    // A whole result is sent as "#.#", e.g. 6/3 gives "2".
                    if (r11 == Math.round(r11))//Si el resultado no es fraccionario
                        bundle.putString("r11",df.format(r11));
                    else {//Si el resultado es fraccionario
                        // Euclid's algorithm on the absolute values, e.g. 4/6: 6 % 4 = 2, then 4 %
                        // 2 = 0, so the GCD is 2 and the result is 2/3.
                        if (num11>0 && den11>0) {//Si numerador y denominador son positivos
                            gcdDividend = Math.max(num11,den11);//el dividendo debe ser el mayor
                            gcdDivisor = Math.min(num11,den11);//el divisor debe ser el menor
                            do {
                                res = gcdDivisor;//el residuo siempre es el resto inferior
                                gcdDivisor = gcdDividend % gcdDivisor;//el nuevo divisor es el resto de la división Dividendo/Divisor
                                gcdDividend = res;//el nuevo dividendo es el resto inferior anterior
                            }while(gcdDivisor!=0);//Repito mientras el resto sea distinto de 0
                            numR11 = String.valueOf(num11/res);
                            denR11 = String.valueOf(den11/res);
                        }
                        else if (num11<0 && den11<0) {//Si numerador y denominador son negativos
                            long absNum11 = Math.abs(num11);
                            long absDen11 = Math.abs(den11);
                            gcdDividend = Math.max(absNum11,absDen11);//el dividendo debe ser el mayor
                            gcdDivisor = Math.min(absNum11,absDen11);//el divisor debe ser el menor
                            do {
                                res = gcdDivisor;//el residuo siempre es el resto inferior
                                gcdDivisor = gcdDividend % gcdDivisor;//el nuevo divisor es el resto de la división Dividendo/Divisor
                                gcdDividend = res;//el nuevo dividendo es el resto inferior anterior
                            }while(gcdDivisor!=0);//Repito mientras el resto sea distinto de 0
                            numR11 = String.valueOf(num11/(-res));
                            denR11 = String.valueOf(den11/(-res));
                        }
                        else if (num11>0 && den11<0) {//Si el numerador es positivo y denominador negativo
                            long absDen11 = Math.abs(den11);
                            gcdDividend = Math.max(num11,absDen11);//el dividendo debe ser el mayor
                            gcdDivisor = Math.min(num11,absDen11);//el divisor debe ser el menor
                            do {
                                res = gcdDivisor;//el residuo siempre es el resto inferior
                                gcdDivisor = gcdDividend % gcdDivisor;//el nuevo divisor es el resto de la división Dividendo/Divisor
                                gcdDividend = res;//el nuevo dividendo es el resto inferior anterior
                            }while(gcdDivisor!=0);//Repito mientras el resto sea distinto de 0
                            numR11 = String.valueOf(num11/(-res));
                            denR11 = String.valueOf(den11/(-res));
                        }
                        else if (num11<0 && den11>0) {//Si el numerador es negativo y denominador es positivo
                            long absNum11 = Math.abs(num11);
                            gcdDividend = Math.max(absNum11,den11);//el dividendo debe ser el mayor
                            gcdDivisor = Math.min(absNum11,den11);//el divisor debe ser el menor
                            do {
                                res = gcdDivisor;//el residuo siempre es el resto inferior
                                gcdDivisor = gcdDividend % gcdDivisor;//el nuevo divisor es el resto de la división Dividendo/Divisor
                                gcdDividend = res;//el nuevo dividendo es el resto inferior anterior
                            }while(gcdDivisor!=0);//Repito mientras el resto sea distinto de 0
                            numR11 = String.valueOf(num11/res);
                            denR11 = String.valueOf(den11/res);
                        }
                        // The bundle key "r11" must match the key the results screen reads.
                        bundle.putString("r11",numR11 + "/" + denR11);
                    }

                    if (r21 == Math.round(r21))//Si el resultado no es fraccionario
                        bundle.putString("r21",df.format(r21));
                    else {//Si el resultado es fraccionario
                        if (num21>0 && den21>0) {//Si numerador y denominador son positivos
                            gcdDividend = Math.max(num21,den21);//el dividendo debe ser el mayor
                            gcdDivisor = Math.min(num21,den21);//el divisor debe ser el menor
                            do {
                                res = gcdDivisor;//el residuo siempre es el resto inferior
                                gcdDivisor = gcdDividend % gcdDivisor;//el nuevo divisor es el resto de la división Dividendo/Divisor
                                gcdDividend = res;//el nuevo dividendo es el resto inferior anterior
                            }while(gcdDivisor!=0);//Repito mientras el resto sea distinto de 0
                            numR21 = String.valueOf(num21/res);
                            denR21 = String.valueOf(den21/res);
                        }
                        else if (num21<0 && den21<0) {//Si numerador y denominador son negativos
                            long absNum21 = Math.abs(num21);
                            long absDen21 = Math.abs(den21);
                            gcdDividend = Math.max(absNum21,absDen21);//el dividendo debe ser el mayor
                            gcdDivisor = Math.min(absNum21,absDen21);//el divisor debe ser el menor
                            do {
                                res = gcdDivisor;//el residuo siempre es el resto inferior
                                gcdDivisor = gcdDividend % gcdDivisor;//el nuevo divisor es el resto de la división Dividendo/Divisor
                                gcdDividend = res;//el nuevo dividendo es el resto inferior anterior
                            }while(gcdDivisor!=0);//Repito mientras el resto sea distinto de 0
                            numR21 = String.valueOf(num21/(-res));
                            denR21 = String.valueOf(den21/(-res));
                        }
                        else if (num21>0 && den21<0) {//Si el numerador es positivo y denominador negativo
                            long absDen21 = Math.abs(den21);
                            gcdDividend = Math.max(num21,absDen21);//el dividendo debe ser el mayor
                            gcdDivisor = Math.min(num21,absDen21);//el divisor debe ser el menor
                            do {
                                res = gcdDivisor;//el residuo siempre es el resto inferior
                                gcdDivisor = gcdDividend % gcdDivisor;//el nuevo divisor es el resto de la división Dividendo/Divisor
                                gcdDividend = res;//el nuevo dividendo es el resto inferior anterior
                            }while(gcdDivisor!=0);//Repito mientras el resto sea distinto de 0
                            numR21 = String.valueOf(num21/(-res));
                            denR21 = String.valueOf(den21/(-res));
                        }
                        else if (num21<0 && den21>0) {//Si el numerador es negativo y denominador es positivo
                            long absNum21 = Math.abs(num21);
                            gcdDividend = Math.max(absNum21,den21);//el dividendo debe ser el mayor
                            gcdDivisor = Math.min(absNum21,den21);//el divisor debe ser el menor
                            do {
                                res = gcdDivisor;//el residuo siempre es el resto inferior
                                gcdDivisor = gcdDividend % gcdDivisor;//el nuevo divisor es el resto de la división Dividendo/Divisor
                                gcdDividend = res;//el nuevo dividendo es el resto inferior anterior
                            }while(gcdDivisor!=0);//Repito mientras el resto sea distinto de 0
                            numR21 = String.valueOf(num21/res);
                            denR21 = String.valueOf(den21/res);
                        }
                        bundle.putString("r21",numR21 + "/" + denR21);
                    }

                    // Navigates only after both results are in the bundle; any parse failure above
                    // skips navigation.
                    navController.navigate(R.id.flecha_2x1Aresultado,bundle);
                }
                catch(NumberFormatException e){
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
