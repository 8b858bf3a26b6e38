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
 * Multiplies a 2x2 matrix by a scalar k. Each entry and k may be typed as an integer, a fraction
 * "n/d" or a decimal. Results are passed on to the result screen as whole numbers or as reduced
 * fractions.
 */
public class MatrizKAProducto2x2Fragment extends Fragment {

    // Definicion de variables globales del fragment

    long num_a11=0;
    long num_a12=0;
    long num_a21=0;
    long num_a22=0;
    long num_k=0;

    long den_a11=0;
    long den_a12=0;
    long den_a21=0;
    long den_a22=0;
    long den_k=0;

    /**
     * Working denominator for the decimal-to-fraction search. It must equal 1 before each search
     * starts.
     */
    float denFr=1;

    /**
     * Scratch values for the gcd loops, shared by all four results.
     */
    long a =0;
    long b =0;
    long res =0;

    String numR11, denR11;
    String numR12, denR12;
    String numR21, denR21;
    String numR22, denR22;

    public MatrizKAProducto2x2Fragment() {
        // Constructor vacio requerido
    }



    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_kaproducto2x2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        NavController navController = Navigation.findNavController(view);
        //Referencias a componentes
        Button button = view.findViewById(R.id.bt_calcular);
        final EditText et_k = view.findViewById(R.id.et_k);
        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a12 = view.findViewById(R.id.et_a12);
        final EditText et_a21 = view.findViewById(R.id.et_a21);
        final EditText et_a22 = view.findViewById(R.id.et_a22);
        //instancio un keyboardview
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);
        // With the text input class set raw and the soft keyboard suppressed, the on-screen
        // MyKeyboard is the only way to type into the field.
        et_k.setRawInputType(InputType.TYPE_CLASS_TEXT);//raw input, the soft keyboard is disabled
        et_k.setShowSoftInputOnFocus(false);//disabling showing soft keyboard on click

        // The touch listener points the custom keyboard at this field's InputConnection, so key
        // presses go to whichever field was touched last.
        et_k.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_k.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                // Returning false lets the EditText keep handling the touch itself, so focus and
                // the cursor still move.
                return false;
            }
        });

        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);//raw input, the soft keyboard is disabled
        et_a11.setShowSoftInputOnFocus(false);//disabling showing soft keyboard on click

        et_a11.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);//raw input, the soft keyboard is disabled
        et_a12.setShowSoftInputOnFocus(false);//disabling showing soft keyboard on click

        et_a12.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);//raw input, the soft keyboard is disabled
        et_a21.setShowSoftInputOnFocus(false);//disabling showing soft keyboard on click

        et_a21.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        et_a22.setRawInputType(InputType.TYPE_CLASS_TEXT);//raw input, the soft keyboard is disabled
        et_a22.setShowSoftInputOnFocus(false);//disabling showing soft keyboard on click

        et_a22.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = et_a22.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        //Evento del  boton
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Every click parses all five fields again and overwrites the num_ and den_
                // fields, so no values from an earlier calculation carry into the next one.
                try {
                    //instancio un bundle para pasar los datos
                    Bundle result = new Bundle();

                    //LA SIGUIENTE LINEA ESTABLECE LA ESTRUCTURA DONDE SE MUESTRA EL RESULTADO
                    //Formato para valores con max 1 decimal
                    DecimalFormat format = new DecimalFormat("#.#");
                    //Se asignan los valores de los componentes
                    String k = et_k.getText().toString();
                    String a11 = et_a11.getText().toString();
                    String a12 = et_a12.getText().toString();
                    String a21 = et_a21.getText().toString();
                    String a22 = et_a22.getText().toString();
                    //analizamos si son fraciones o no
                    //k
                    if (k.contains("/")){
                        // The text is split at the first "/". "3/4" gives 3 and 4. Parsing "3/" or
                        // "/4" throws NumberFormatException on the empty side, and the catch at
                        // the end of onClick turns that into the message asking for all the
                        // values.
                        String num_str = k.substring(0,k.indexOf("/"));
                        String den_str = k.substring(k.indexOf("/")+1);
                        num_k = Long.parseLong(num_str);
                        den_k = Long.parseLong(den_str);
                    }else if (k.contains(".")) {
                        //si el string contiene un punto lo paso a flotante y calculo numero y denominador equivalentes
                        float k_f = Float.parseFloat(k);
                        // The loop tries denominators 2, 3, 4 and so on until denFr times the
                        // value is a whole number, because denFr is raised before the first test.
                        // For "0.5" it stops at 2 (2 × 0.5 = 1), giving 1/2, and for "2.25" it
                        // stops at 4 (4 × 2.25 = 9), giving 9/4. "3.0" stops at 2 and gives 6/2,
                        // which is still shown as 3 because the product later comes out whole.
                        do {
                            denFr += 1;
                        }while (denFr*k_f!= Math.rint(denFr*k_f) && denFr + 1 != denFr);
                        num_k=Math.round((double) (k_f*denFr));
                        den_k=Math.round(denFr);
                        // denFr is a field shared by all five inputs, so it goes back to 1 here.
                        // Without the reset, the next decimal field would start its search from
                        // the denominator this one ended on.
                        denFr=1;
                    }else {
                        // A plain integer becomes n/1, so every input reaches the product step as
                        // a numerator and denominator pair. An empty field also throws here and
                        // lands in the same catch.
                        num_k=Long.parseLong(k);
                        den_k = 1;
                    }

                    //a11
                    if (a11.contains("/")){
                        String num_str = a11.substring(0,a11.indexOf("/"));
                        String den_str = a11.substring(a11.indexOf("/")+1);
                        num_a11=Long.parseLong(num_str);
                        den_a11 = Long.parseLong(den_str);
                    }else if (a11.contains(".")) {
                        //si el string contiene un punto lo paso a flotante y calculo una aproximacion de la fraccion equivalente
                        float a11_f = Float.parseFloat(a11);
                        do {
                            denFr += 1;
                        }while (denFr*a11_f!= Math.rint(denFr*a11_f) && denFr + 1 != denFr);
                        num_a11=Math.round((double) (a11_f*denFr));
                        den_a11=Math.round(denFr);
                        denFr=1;
                    }else {
                        num_a11=Long.parseLong(a11);
                        den_a11 = 1;
                    }
                    //a12
                    if (a12.contains("/")){
                        String num_str = a12.substring(0,a12.indexOf("/"));
                        String den_str = a12.substring(a12.indexOf("/")+1);
                        num_a12=Long.parseLong(num_str);
                        den_a12 = Long.parseLong(den_str);
                    }else if (a12.contains(".")) {
                        //si el string contiene un punto lo paso a flotante y calculo una aproximacion de la fraccion equivalente
                        float a12_f = Float.parseFloat(a12);
                        do {
                            denFr += 1;
                        }while (denFr*a12_f!= Math.rint(denFr*a12_f) && denFr + 1 != denFr);
                        num_a12=Math.round((double) (a12_f*denFr));
                        den_a12=Math.round(denFr);
                        denFr=1;
                    }else {
                        num_a12=Long.parseLong(a12);
                        den_a12 = 1;
                    }
                    //a21
                    if (a21.contains("/")){
                        String num_str = a21.substring(0,a21.indexOf("/"));
                        String den_str = a21.substring(a21.indexOf("/")+1);
                        num_a21=Long.parseLong(num_str);
                        den_a21 = Long.parseLong(den_str);
                    }else if (a21.contains(".")) {
                        //si el string contiene un punto lo paso a flotante y calculo una aproximacion de la fraccion equivalente
                        float a21_f = Float.parseFloat(a21);
                        do {
                            denFr += 1;
                        }while (denFr*a21_f!= Math.rint(denFr*a21_f) && denFr + 1 != denFr);
                        num_a21=Math.round((double) (a21_f*denFr));
                        den_a21=Math.round(denFr);
                        denFr=1;
                    }else {
                        num_a21=Long.parseLong(a21);
                        den_a21 = 1;
                    }
                    //a22
                    if (a22.contains("/")){
                        String num_str = a22.substring(0,a22.indexOf("/"));
                        String den_str = a22.substring(a22.indexOf("/")+1);
                        num_a22=Long.parseLong(num_str);
                        den_a22 = Long.parseLong(den_str);
                    }else if (a22.contains(".")) {
                        //si el string contiene un punto lo paso a flotante y calculo una aproximacion de la fraccion equivalente
                        float a22_f = Float.parseFloat(a22);
                        do {
                            denFr += 1;
                        }while (denFr*a22_f!= Math.rint(denFr*a22_f) && denFr + 1 != denFr);
                        num_a22=Math.round((double) (a22_f*denFr));
                        den_a22=Math.round(denFr);
                        denFr=1;
                    }else {
                        num_a22=Long.parseLong(a22);
                        den_a22 = 1;
                    }
                    if (den_k == 0 || den_a11 == 0 || den_a12 == 0 || den_a21 == 0 ||
                            den_a22 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    //Calculo los coeficientes por k
                    long num_r11=num_k*num_a11;
                    long den_r11=den_k*den_a11;
                    long num_r12=num_k*num_a12;
                    long den_r12=den_k*den_a12;
                    long num_r21=num_k*num_a21;
                    long den_r21=den_k*den_a21;
                    long num_r22=num_k*num_a22;
                    long den_r22=den_k*den_a22;
                    // The double quotient is used only to decide between the decimal form and the
                    // fraction form. The reduced fraction itself is built from the long values.
                    double r11_float = (double)num_r11/den_r11;
                    double r12_float = (double)num_r12/den_r12;
                    double r21_float = (double)num_r21/den_r21;
                    double r22_float = (double)num_r22/den_r22;

                    //Almaceno los resultados en string
                    //resultado 1
                    if (r11_float==Math.round(r11_float)){
                        result.putString("r11",format.format(r11_float));
                    }else {
                        // Each sign combination has its own branch, so Euclid runs on positive
                        // values and the sign ends up on the numerator.
                        if (num_r11 > 0 && den_r11 > 0) {
                            a = Math.max(num_r11, den_r11);
                            b = Math.min(num_r11, den_r11);

                            // Bucle con el algoritmo de Euclides para hallar el gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Almacenar los valores simplificados en variables numR y denR
                            numR11 = String.valueOf(num_r11 / res);
                            denR11 = String.valueOf(den_r11 / res);

                        } else if (num_r11 < 0 && den_r11 < 0) {
                            long n = Math.abs(num_r11);
                            long d = Math.abs(den_r11);
                            a = Math.max(n, d);
                            b = Math.min(n, d);

                            // Bucle con el algoritmo de Euclides para hallar el gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Almacenar los valores simplificados en variables numR y denR
                            numR11 = String.valueOf(num_r11 / -res);
                            denR11 = String.valueOf(den_r11 / -res);

                        } else if (num_r11 > 0 && den_r11 < 0) {
                            long d = Math.abs(den_r11);
                            a = Math.max(num_r11, d);
                            b = Math.min(num_r11, d);

                            // Bucle con el algoritmo de Euclides para hallar el gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Almacenar los valores simplificados en variables numR y denR
                            numR11 = String.valueOf(num_r11 / -res);
                            denR11 = String.valueOf(den_r11 / -res);

                        } else if (num_r11 < 0 && den_r11 > 0) {
                            long n = Math.abs(num_r11);
                            a = Math.max(n, den_r11);
                            b = Math.min(n, den_r11);

                            // Bucle con el algoritmo de Euclides para hallar el gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Almacenar los valores simplificados en variables numR y denR
                            numR11 = String.valueOf(num_r11 / res);
                            denR11 = String.valueOf(den_r11 / res);

                        }
                        // Stored as "num/den" under the same key that the whole-number branch
                        // uses, so the result screen reads one string per cell either way.
                        result.putString("r11",numR11 + "/" + denR11);
                    }

                    //resultado 2
                    if (r12_float==Math.round(r12_float)){
                        result.putString("r12",format.format(r12_float));
                    }else {
                        if (num_r12 > 0 && den_r12 > 0) {
                            a = Math.max(num_r12, den_r12);
                            b = Math.min(num_r12, den_r12);

                            // Bucle con el algoritmo de Euclides para hallar el gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Almacenar los valores simplificados en variables numR y denR
                            numR12 = String.valueOf(num_r12 / res);
                            denR12 = String.valueOf(den_r12 / res);

                        } else if (num_r12 < 0 && den_r12 < 0) {
                            long n = Math.abs(num_r12);
                            long d = Math.abs(den_r12);
                            a = Math.max(n, d);
                            b = Math.min(n, d);

                            // Bucle con el algoritmo de Euclides para hallar el gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Almacenar los valores simplificados en variables numR y denR
                            numR12 = String.valueOf(num_r12 / -res);
                            denR12 = String.valueOf(den_r12 / -res);

                        } else if (num_r12 > 0 && den_r12 < 0) {
                            long d = Math.abs(den_r12);
                            a = Math.max(num_r12, d);
                            b = Math.min(num_r12, d);

                            // Bucle con el algoritmo de Euclides para hallar el gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Almacenar los valores simplificados en variables numR y denR
                            numR12 = String.valueOf(num_r12 / -res);
                            denR12 = String.valueOf(den_r12 / -res);

                        } else if (num_r12 < 0 && den_r12 > 0) {
                            long n = Math.abs(num_r12);
                            a = Math.max(n, den_r12);
                            b = Math.min(n, den_r12);

                            // Bucle con el algoritmo de Euclides para hallar el gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Almacenar los valores simplificados en variables numR y denR
                            numR12 = String.valueOf(num_r12 / res);
                            denR12 = String.valueOf(den_r12 / res);

                        }
                        result.putString("r12",numR12 + "/" + denR12);
                    }
                    //resultado 3
                    if (r21_float==Math.round(r21_float)){
                        result.putString("r21",format.format(r21_float));
                    }else {
                        if (num_r21 > 0 && den_r21 > 0) {
                            a = Math.max(num_r21, den_r21);
                            b = Math.min(num_r21, den_r21);

                            // Bucle con el algoritmo de Euclides para hallar el gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Almacenar los valores simplificados en variables numR y denR
                            numR21 = String.valueOf(num_r21 / res);
                            denR21 = String.valueOf(den_r21 / res);

                        } else if (num_r21 < 0 && den_r21 < 0) {
                            long n = Math.abs(num_r21);
                            long d = Math.abs(den_r21);
                            a = Math.max(n, d);
                            b = Math.min(n, d);

                            // Bucle con el algoritmo de Euclides para hallar el gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Almacenar los valores simplificados en variables numR y denR
                            numR21 = String.valueOf(num_r21 / -res);
                            denR21 = String.valueOf(den_r21 / -res);

                        } else if (num_r21 > 0 && den_r21 < 0) {
                            long d = Math.abs(den_r21);
                            a = Math.max(num_r21, d);
                            b = Math.min(num_r21, d);

                            // Bucle con el algoritmo de Euclides para hallar el gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Almacenar los valores simplificados en variables numR y denR
                            numR21 = String.valueOf(num_r21 / -res);
                            denR21 = String.valueOf(den_r21 / -res);

                        } else if (num_r21 < 0 && den_r21 > 0) {
                            long n = Math.abs(num_r21);
                            a = Math.max(n, den_r21);
                            b = Math.min(n, den_r21);

                            // Bucle con el algoritmo de Euclides para hallar el gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Almacenar los valores simplificados en variables numR y denR
                            numR21 = String.valueOf(num_r21 / res);
                            denR21 = String.valueOf(den_r21 / res);

                        }
                        result.putString("r21",numR21 + "/" + denR21);
                    }
                    //resultado 4
                    if (r22_float==Math.round(r22_float)){
                        result.putString("r22",format.format(r22_float));
                    }else {
                        if (num_r22 > 0 && den_r22 > 0) {
                            a = Math.max(num_r22, den_r22);
                            b = Math.min(num_r22, den_r22);

                            // Bucle con el algoritmo de Euclides para hallar el gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);

                            // Almacenar los valores simplificados en variables numR y denR
                            numR22 = String.valueOf(num_r22 / res);
                            denR22 = String.valueOf(den_r22 / res);

                        } else if (num_r22 < 0 && den_r22 < 0) {
                            long n = Math.abs(num_r22);
                            long d = Math.abs(den_r22);
                            a = Math.max(n, d);
                            b = Math.min(n, d);

                            // Bucle con el algoritmo de Euclides para hallar el gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);


                            // Almacenar los valores simplificados en variables numR y denR
                            numR22 = String.valueOf(num_r22 / -res);
                            denR22 = String.valueOf(den_r22 / -res);

                        } else if (num_r22 > 0 && den_r22 < 0) {
                            long d = Math.abs(den_r22);
                            a = Math.max(num_r22, d);
                            b = Math.min(num_r22, d);

                            // Bucle con el algoritmo de Euclides para hallar el gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);


                            // Almacenar los valores simplificados en variables numR y denR
                            numR22 = String.valueOf(num_r22 / -res);
                            denR22 = String.valueOf(den_r22 / -res);

                        } else if (num_r22 < 0 && den_r22 > 0) {
                            long n = Math.abs(num_r22);
                            a = Math.max(n, den_r22);
                            b = Math.min(n, den_r22);

                            // Bucle con el algoritmo de Euclides para hallar el gcd
                            do {
                                res = b;
                                b = a % b;
                                a = res;
                            } while (b != 0);


                            // Almacenar los valores simplificados en variables numR y denR
                            numR22 = String.valueOf(num_r22 / res);
                            denR22 = String.valueOf(den_r22 / res);

                        }
                        result.putString("r22",numR22 + "/" + denR22);
                    }

                    //enviar el resultado con el fragment
                    navController.navigate(R.id.flecha_2x2Aresultado,result);
                }catch (NumberFormatException e){
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores",Toast.LENGTH_SHORT ).show();
                }

            }

        });
    }
}
