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
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

/**
 * Computes the product of a 3x1 matrix A and a 1x3 matrix B as exact fractions and passes the nine
 * results, as text, to the result screen. Fields persist between button presses, so each press
 * overwrites them before reading.
 */
public class MatrizABProducto3x1x3Fragment extends Fragment {

    long num_a11 = 0, num_a21 = 0, num_a31 = 0, den_a11 = 0, den_a21 = 0, den_a31 = 0, num_b11 = 0, num_b12 = 0, num_b13 = 0, den_b11 = 0, den_b12 = 0, den_b13 = 0;
    String numR11, denR11, numR12, denR12, numR13, denR13, numR21, denR21, numR22, denR22, numR23, denR23, numR31, denR31, numR32, denR32, numR33, denR33;
    /**
     * Working values of the Euclid loops, shared by all nine result cells. Each cell sets them
     * again before use, so no value carries over from one cell to the next.
     */
    long gcdLarger = 0, gcdSmaller = 0, res = 0;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        return inflater.inflate(R.layout.fragment_matriz_abproducto3x1x3, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final NavController navController = Navigation.findNavController(view);

        //creación del botón calcular
        Button bt_calcular = view.findViewById(R.id.bt_calcular);

        //EditText de los elementos de las matrices
        final EditText et_a11, et_a21, et_a31, et_b11, et_b12, et_b13;
        //los EditText se asignan siguiendo la disposición de los elementos en la matriz
                //elementos de la matriz A
        et_a11 = view.findViewById(R.id.et_a11);
        et_a21 = view.findViewById(R.id.et_a21);
        et_a31 = view.findViewById(R.id.et_a31);

                //elementos de la matriz B
        et_b11 = view.findViewById(R.id.et_b11);

        et_b12 = view.findViewById(R.id.et_b12);

        et_b13 = view.findViewById(R.id.et_b13);

        // The on-screen keyboard from the layout that types into whichever matrix field was
        // touched last.
        MyKeyboard keyboard = view.findViewById(R.id.teclado);

        // Text input type keeps "/", "." and "-" typeable, since entries may be integers,
        // fractions or decimals.
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        // Suppresses the system keyboard on focus so only the layout keyboard appears.
        et_a11.setShowSoftInputOnFocus(false);
        // Each touch gives the keyboard a fresh connection to this field, so later key presses go
        // here and not to the field touched before.
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection con1_a11 = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(con1_a11);

                // Returning false leaves the touch unconsumed, so the EditText still takes focus
                // and places the cursor.
                return false;
            }
        });

        et_a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a21.setShowSoftInputOnFocus(false);
        et_a21.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection con1_a21 = et_a21.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(con1_a21);

                return false;
            }
        });

        et_a31.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a31.setShowSoftInputOnFocus(false);
        et_a31.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection con1_a31 = et_a31.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(con1_a31);

                return false;
            }
        });

        et_b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b11.setShowSoftInputOnFocus(false);
        et_b11.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection con2_b11 = et_b11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(con2_b11);

                return false;
            }
        });

        et_b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b12.setShowSoftInputOnFocus(false);
        et_b12.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection con2_b12 = et_b12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(con2_b12);

                return false;
            }
        });

        et_b13.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_b13.setShowSoftInputOnFocus(false);
        et_b13.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection con2_b13 = et_b13.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(con2_b13);

                return false;
            }
        });

        //clic del botón.
        bt_calcular.setOnClickListener(view1 -> {
            // Any entry that cannot be parsed ends up in the catch below. That covers an empty
            // field, text on either side of "/" that is not a whole number, and a second "/". In
            // that case nothing is navigated and a message is shown.
            try {
                //Creación del bundle que se enviará al fragment para poder mostrar los datos
                final Bundle resultado = new Bundle();
                //formato para mostrar los números en pantalla de la matriz Resultado (#.#)
                DecimalFormat formato = new DecimalFormat("#.#");

                //~~~~~~~~Valores leídos como String; luego se convierten a long en numerador y denominador~~~~~~~~

                String str_a11 = et_a11.getText().toString();
                String str_a21 = et_a21.getText().toString();
                String str_a31 = et_a31.getText().toString();

                String str_b11 = et_b11.getText().toString();
                String str_b12 = et_b12.getText().toString();
                String str_b13 = et_b13.getText().toString();

                //debe leer los strings y determinar si son un número, fracción o decimal y operar/mostrar en base a eso.

                            //matriz A
                //a11
                //si contengo la barra de fracción
                if(str_a11.contains("/")){
                    //el numerador será lo que se encuentre antes de la barra
                    String nu_a11 = str_a11.substring(0, str_a11.indexOf("/"));
                    //el denominador será lo que se encuentre luego de la barra
                    String de_a11 = str_a11.substring(str_a11.indexOf("/")+1);
                    //se le asigna su valor a los enteros numeradores y denominadores de a11
                    num_a11 = Long.parseLong(nu_a11);
                    // A denominator typed as 0 or as a negative number is kept as given. The sign
                    // handling further down deals with negative denominators.
                    den_a11 = Long.parseLong(de_a11);
                }else if(str_a11.contains(".")){
                    //si lo que tiene el string de la fracción es un decimal
                    long[] a11Fr = decimalAFraccion(str_a11);
                    num_a11 = a11Fr[0];
                    den_a11 = a11Fr[1];
                }else{
                    //solo le asigno los valores al número y denominador
                    num_a11 = Long.parseLong(str_a11);
                    // A whole number is stored as n/1, so every entry takes part in the products
                    // below as a fraction.
                    den_a11 = 1;
                }
                //a21
                if(str_a21.contains("/")){
                    String nu_a21 = str_a21.substring(0, str_a21.indexOf("/"));
                    String de_a21 = str_a21.substring(str_a21.indexOf("/")+1);
                    num_a21 = Long.parseLong(nu_a21);
                    den_a21 = Long.parseLong(de_a21);
                }else if(str_a21.contains(".")){
                    long[] a21Fr = decimalAFraccion(str_a21);
                    num_a21 = a21Fr[0];
                    den_a21 = a21Fr[1];
                }else{
                    // This plain integer branch also receives text such as "-7". Long.parseLong
                    // accepts a leading sign.
                    num_a21 = Long.parseLong(str_a21);
                    den_a21 = 1;
                }
                //a31
                if(str_a31.contains("/")){
                    String nu_a31 = str_a31.substring(0, str_a31.indexOf("/"));
                    String de_a31 = str_a31.substring(str_a31.indexOf("/")+1);
                    num_a31 = Long.parseLong(nu_a31);
                    den_a31 = Long.parseLong(de_a31);
                }else if(str_a31.contains(".")){
                    long[] a31Fr = decimalAFraccion(str_a31);
                    num_a31 = a31Fr[0];
                    den_a31 = a31Fr[1];
                }else{
                    num_a31 = Long.parseLong(str_a31);
                    den_a31 = 1;
                }
                //Matriz B
                //b11
                if(str_b11.contains("/")){
                    String nu_b11 = str_b11.substring(0, str_b11.indexOf("/"));
                    String de_b11 = str_b11.substring(str_b11.indexOf("/")+1);
                    num_b11 = Long.parseLong(nu_b11);
                    den_b11 = Long.parseLong(de_b11);
                }else if(str_b11.contains(".")){
                    long[] b11Fr = decimalAFraccion(str_b11);
                    num_b11 = b11Fr[0];
                    den_b11 = b11Fr[1];
                }else{
                    num_b11 = Long.parseLong(str_b11);
                    den_b11 = 1;
                }
                //b12
                if(str_b12.contains("/")){
                    String nu_b12 = str_b12.substring(0, str_b12.indexOf("/"));
                    String de_b12 = str_b12.substring(str_b12.indexOf("/")+1);
                    num_b12 = Long.parseLong(nu_b12);
                    den_b12 = Long.parseLong(de_b12);
                }else if(str_b12.contains(".")){
                    long[] b12Fr = decimalAFraccion(str_b12);
                    num_b12 = b12Fr[0];
                    den_b12 = b12Fr[1];
                }else{
                    num_b12 = Long.parseLong(str_b12);
                    den_b12 = 1;
                }
                //b13
                if(str_b13.contains("/")){
                    String nu_b13 = str_b13.substring(0, str_b13.indexOf("/"));
                    String de_b13 = str_b13.substring(str_b13.indexOf("/")+1);
                    num_b13 = Long.parseLong(nu_b13);
                    den_b13 = Long.parseLong(de_b13);
                }else if(str_b13.contains(".")){
                    long[] b13Fr = decimalAFraccion(str_b13);
                    num_b13 = b13Fr[0];
                    den_b13 = b13Fr[1];
                }else{
                    num_b13 = Long.parseLong(str_b13);
                    den_b13 = 1;
                }

                if (den_a11 == 0 || den_a21 == 0 || den_a31 == 0 || den_b11 == 0
                        || den_b12 == 0 || den_b13 == 0) {
                    Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                    return;
                }

                /*
                Datos de referencia:
                A es 3x1 (a11, a21, a31) y B es 1x3 (b11, b12, b13).
                Cada elemento del resultado es rij = ai1 * b1j.
                num_xij --> numerador del elemento en la fila i, columna j
                den_xij --> denominador del elemento en la fila i, columna j
                 */

                //producto de los elementos de las matrices.

                //Matriz Resultado
                //R11
                long[] producto11 = productoReducido(num_a11, den_a11, num_b11, den_b11);
                long num_R11 = producto11[0], den_R11 = producto11[1];
                //R12
                long[] producto12 = productoReducido(num_a11, den_a11, num_b12, den_b12);
                long num_R12 = producto12[0], den_R12 = producto12[1];
                //R13
                long[] producto13 = productoReducido(num_a11, den_a11, num_b13, den_b13);
                long num_R13 = producto13[0], den_R13 = producto13[1];

                //R21
                long[] producto21 = productoReducido(num_a21, den_a21, num_b11, den_b11);
                long num_R21 = producto21[0], den_R21 = producto21[1];
                //R22
                long[] producto22 = productoReducido(num_a21, den_a21, num_b12, den_b12);
                long num_R22 = producto22[0], den_R22 = producto22[1];
                //R23
                long[] producto23 = productoReducido(num_a21, den_a21, num_b13, den_b13);
                long num_R23 = producto23[0], den_R23 = producto23[1];

                //R31
                long[] producto31 = productoReducido(num_a31, den_a31, num_b11, den_b11);
                long num_R31 = producto31[0], den_R31 = producto31[1];
                //R32
                long[] producto32 = productoReducido(num_a31, den_a31, num_b12, den_b12);
                long num_R32 = producto32[0], den_R32 = producto32[1];
                //R33
                long[] producto33 = productoReducido(num_a31, den_a31, num_b13, den_b13);
                long num_R33 = producto33[0], den_R33 = producto33[1];

                //valor decimal de cada elemento, para saber si el resultado es entero
                //R11
                double float_r11 = (double) num_R11/den_R11;
                //R12
                double float_r12 = (double) num_R12/den_R12;
                //R13
                double float_r13 = (double) num_R13/den_R13;

                //R21
                double float_r21 = (double) num_R21/den_R21;
                //R22
                double float_r22 = (double) num_R22/den_R22;
                //R23
                double float_r23 = (double) num_R23/den_R23;

                //R31
                double float_r31 = (double) num_R31/den_R31;
                //R32
                double float_r32 = (double) num_R32/den_R32;
                //R33
                double float_r33 = (double) num_R33/den_R33;

                //Cuando el número sea entero, se le agregará a su posición respectiva en el bundle con clave r(fila)(columna).
                        //R11
                if(float_r11 == Math.round(float_r11)){
                    // When the quotient equals its rounding, the cell is shown as a whole number
                    // through the "#.#" format. For example, 6/3 gives 2.0 and is shown as "2". A
                    // numerator of 0 always takes this path, since 0 divided by a nonzero
                    // denominator is 0.0. So the reduction branches below never see a zero
                    // numerator.
                    resultado.putString("r11", formato.format(float_r11));
                }else{
                    //si el numerador y el denominador son mayores a cero:
                    if(num_R11 > 0 && den_R11 > 0){
                        //valor del mayor numerador denominador
                        gcdLarger = Math.max(num_R11, den_R11);
                        //valor del menor de ambos
                        gcdSmaller = Math.min(num_R11, den_R11);
                        // Euclid's algorithm on the two magnitudes. For 6/8, larger is 8 and
                        // smaller is 6. The first pass sets res to 6 and smaller to 8 % 6 = 2. The
                        // second pass sets res to 2 and smaller to 6 % 2 = 0. That makes the
                        // greatest common divisor 2, so the result is 3/4.
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        //res es el máximo común divisor
                        numR11 = String.valueOf(num_R11/res);
                        // Both parts are divided by the same divisor, so the value is unchanged
                        // and only the terms shrink.
                        denR11 = String.valueOf(den_R11/res);
                    }else if(num_R11 < 0 && den_R11 < 0){
                        //se saca el valor absoluto de ambos para obtener el mayor y menor
                        long X = Math.abs(num_R11), Y = Math.abs(den_R11);
                        gcdLarger = Math.max(X, Y);
                        gcdSmaller = Math.min(X, Y);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        // Dividing both negative parts by -res makes them both positive. For
                        // example, -6/-8 becomes 3/4.
                        numR11 = String.valueOf(num_R11/-res);
                        denR11 = String.valueOf(den_R11/-res);
                    }else if(num_R11 > 0 && den_R11 < 0){
                        //solo se le saca el valor absoluto al denominador
                        long Y = Math.abs(den_R11);
                        gcdLarger = Math.max(num_R11, Y);
                        gcdSmaller = Math.min(num_R11, Y);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        // Dividing by -res moves the minus sign from the denominator to the
                        // numerator. For example, 3/-4 has divisor 1 and becomes -3/4. The
                        // denominator shown is therefore always positive.
                        numR11 = String.valueOf(num_R11/-res);
                        denR11 = String.valueOf(den_R11/-res);
                    }else if(num_R11 < 0 && den_R11 > 0){
                        long X = Math.abs(num_R11);
                        gcdLarger = Math.max(X, den_R11);
                        gcdSmaller = Math.min(X, den_R11);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        // The numerator is already the negative part, so a plain division by res
                        // keeps the sign on top. For example, -6/8 becomes -3/4.
                        numR11 = String.valueOf(num_R11/res);
                        denR11 = String.valueOf(den_R11/res);
                    }
                    //se le agregan los numeros de la matriz resultado al bundle resultado, con clave r(fila)(columna)
                    resultado.putString("r11", numR11 + "/" + denR11);
                }
                        //R12
                if(float_r12 == Math.round(float_r12)){
                    // Same whole-number test, Euclid reduction and sign placement as for r11,
                    // applied to a11 times b12.
                    resultado.putString("r12", formato.format(float_r12));
                }else{
                    //si el numerador y el denominador son mayores a cero:
                    if(num_R12> 0 && den_R12> 0){
                        //valor del mayor numerador denominador
                        gcdLarger = Math.max(num_R12, den_R12);
                        //valor del menor de ambos
                        gcdSmaller = Math.min(num_R12, den_R12);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        //res es el máximo común divisor
                        numR12 = String.valueOf(num_R12/res);
                        denR12 = String.valueOf(den_R12/res);
                    }else if(num_R12< 0 && den_R12< 0){
                        //se saca el valor absoluto de ambos para obtener el mayor y menor
                        long X = Math.abs(num_R12), Y = Math.abs(den_R12);
                        gcdLarger = Math.max(X, Y);
                        gcdSmaller = Math.min(X, Y);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        numR12 = String.valueOf(num_R12/-res);
                        denR12 = String.valueOf(den_R12/-res);
                    }else if(num_R12> 0 && den_R12< 0){
                        //solo se le saca el valor absoluto al denominador
                        long Y = Math.abs(den_R12);
                        gcdLarger = Math.max(num_R12, Y);
                        gcdSmaller = Math.min(num_R12, Y);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        numR12 = String.valueOf(num_R12/-res);
                        denR12 = String.valueOf(den_R12/-res);
                    }else if(num_R12< 0 && den_R12> 0){
                        long X = Math.abs(num_R12);
                        gcdLarger = Math.max(X, den_R12);
                        gcdSmaller = Math.min(X, den_R12);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        numR12 = String.valueOf(num_R12/res);
                        denR12 = String.valueOf(den_R12/res);
                    }
                    //se le agregan los numeros de la matriz resultado al bundle resultado, con clave r(fila)(columna)
                    resultado.putString("r12", numR12 + "/" + denR12);
                }
                        //R13
                if(float_r13 == Math.round(float_r13)){
                    // Same rules as for r11, applied to a11 times b13.
                    resultado.putString("r13", formato.format(float_r13));
                }else{
                    //si el numerador y el denominador son mayores a cero:
                    if(num_R13> 0 && den_R13> 0){
                        //valor del mayor numerador denominador
                        gcdLarger = Math.max(num_R13, den_R13);
                        //valor del menor de ambos
                        gcdSmaller = Math.min(num_R13, den_R13);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        //res es el máximo común divisor
                        numR13 = String.valueOf(num_R13/res);
                        denR13 = String.valueOf(den_R13/res);
                    }else if(num_R13< 0 && den_R13< 0){
                        //se saca el valor absoluto de ambos para obtener el mayor y menor
                        long X = Math.abs(num_R13), Y = Math.abs(den_R13);
                        gcdLarger = Math.max(X, Y);
                        gcdSmaller = Math.min(X, Y);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        numR13 = String.valueOf(num_R13/-res);
                        denR13 = String.valueOf(den_R13/-res);
                    }else if(num_R13> 0 && den_R13< 0){
                        //solo se le saca el valor absoluto al denominador
                        long Y = Math.abs(den_R13);
                        gcdLarger = Math.max(num_R13, Y);
                        gcdSmaller = Math.min(num_R13, Y);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        numR13 = String.valueOf(num_R13/-res);
                        denR13 = String.valueOf(den_R13/-res);
                    }else if(num_R13< 0 && den_R13> 0){
                        long X = Math.abs(num_R13);
                        gcdLarger = Math.max(X, den_R13);
                        gcdSmaller = Math.min(X, den_R13);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        numR13 = String.valueOf(num_R13/res);
                        denR13 = String.valueOf(den_R13/res);
                    }
                    //se le agregan los numeros de la matriz resultado al bundle resultado, con clave r(fila)(columna)
                    resultado.putString("r13", numR13 + "/" + denR13);
                }

                        //R21
                if(float_r21 == Math.round(float_r21)){
                    // Same rules as for r11, applied to a21 times b11.
                    resultado.putString("r21", formato.format(float_r21));
                }else{
                    //si el numerador y el denominador son mayores a cero:
                    if(num_R21 > 0 && den_R21 > 0){
                        //valor del mayor numerador denominador
                        gcdLarger = Math.max(num_R21, den_R21);
                        //valor del menor de ambos
                        gcdSmaller = Math.min(num_R21, den_R21);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        //res es el máximo común divisor
                        numR21 = String.valueOf(num_R21/res);
                        denR21 = String.valueOf(den_R21/res);
                    }else if(num_R21 < 0 && den_R21 < 0){
                        //se saca el valor absoluto de ambos para obtener el mayor y menor
                        long X = Math.abs(num_R21), Y = Math.abs(den_R21);
                        gcdLarger = Math.max(X, Y);
                        gcdSmaller = Math.min(X, Y);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        numR21 = String.valueOf(num_R21/-res);
                        denR21 = String.valueOf(den_R21/-res);
                    }else if(num_R21 > 0 && den_R21 < 0){
                        //solo se le saca el valor absoluto al denominador
                        long Y = Math.abs(den_R21);
                        gcdLarger = Math.max(num_R21, Y);
                        gcdSmaller = Math.min(num_R21, Y);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        numR21 = String.valueOf(num_R21/-res);
                        denR21 = String.valueOf(den_R21/-res);
                    }else if(num_R21 < 0 && den_R21 > 0){
                        long X = Math.abs(num_R21);
                        gcdLarger = Math.max(X, den_R21);
                        gcdSmaller = Math.min(X, den_R21);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        numR21 = String.valueOf(num_R21/res);
                        denR21 = String.valueOf(den_R21/res);
                    }
                    //se le agregan los numeros de la matriz resultado al bundle resultado, con clave r(fila)(columna)
                    resultado.putString("r21", numR21 + "/" + denR21);
                }
                        //R22
                if(float_r22 == Math.round(float_r22)){
                    // Same rules as for r11, applied to a21 times b12.
                    resultado.putString("r22", formato.format(float_r22));
                }else{
                    //si el numerador y el denominador son mayores a cero:
                    if(num_R22> 0 && den_R22> 0){
                        //valor del mayor numerador denominador
                        gcdLarger = Math.max(num_R22, den_R22);
                        //valor del menor de ambos
                        gcdSmaller = Math.min(num_R22, den_R22);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        //res es el máximo común divisor
                        numR22 = String.valueOf(num_R22/res);
                        denR22 = String.valueOf(den_R22/res);
                    }else if(num_R22< 0 && den_R22< 0){
                        //se saca el valor absoluto de ambos para obtener el mayor y menor
                        long X = Math.abs(num_R22), Y = Math.abs(den_R22);
                        gcdLarger = Math.max(X, Y);
                        gcdSmaller = Math.min(X, Y);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        numR22 = String.valueOf(num_R22/-res);
                        denR22 = String.valueOf(den_R22/-res);
                    }else if(num_R22> 0 && den_R22< 0){
                        //solo se le saca el valor absoluto al denominador
                        long Y = Math.abs(den_R22);
                        gcdLarger = Math.max(num_R22, Y);
                        gcdSmaller = Math.min(num_R22, Y);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        numR22 = String.valueOf(num_R22/-res);
                        denR22 = String.valueOf(den_R22/-res);
                    }else if(num_R22< 0 && den_R22> 0){
                        long X = Math.abs(num_R22);
                        gcdLarger = Math.max(X, den_R22);
                        gcdSmaller = Math.min(X, den_R22);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        numR22 = String.valueOf(num_R22/res);
                        denR22 = String.valueOf(den_R22/res);
                    }
                    //se le agregan los numeros de la matriz resultado al bundle resultado, con clave r(fila)(columna)
                    resultado.putString("r22", numR22 + "/" + denR22);
                }
                        //R23
                if(float_r23 == Math.round(float_r23)){
                    // Same rules as for r11, applied to a21 times b13.
                    resultado.putString("r23", formato.format(float_r23));
                }else{
                    //si el numerador y el denominador son mayores a cero:
                    if(num_R23> 0 && den_R23> 0){
                        //valor del mayor numerador denominador
                        gcdLarger = Math.max(num_R23, den_R23);
                        //valor del menor de ambos
                        gcdSmaller = Math.min(num_R23, den_R23);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        //res es el máximo común divisor
                        numR23 = String.valueOf(num_R23/res);
                        denR23 = String.valueOf(den_R23/res);
                    }else if(num_R23< 0 && den_R23< 0){
                        //se saca el valor absoluto de ambos para obtener el mayor y menor
                        long X = Math.abs(num_R23), Y = Math.abs(den_R23);
                        gcdLarger = Math.max(X, Y);
                        gcdSmaller = Math.min(X, Y);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        numR23 = String.valueOf(num_R23/-res);
                        denR23 = String.valueOf(den_R23/-res);
                    }else if(num_R23> 0 && den_R23< 0){
                        //solo se le saca el valor absoluto al denominador
                        long Y = Math.abs(den_R23);
                        gcdLarger = Math.max(num_R23, Y);
                        gcdSmaller = Math.min(num_R23, Y);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        numR23 = String.valueOf(num_R23/-res);
                        denR23 = String.valueOf(den_R23/-res);
                    }else if(num_R23< 0 && den_R23> 0){
                        long X = Math.abs(num_R23);
                        gcdLarger = Math.max(X, den_R23);
                        gcdSmaller = Math.min(X, den_R23);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        numR23 = String.valueOf(num_R23/res);
                        denR23 = String.valueOf(den_R23/res);
                    }
                    //se le agregan los numeros de la matriz resultado al bundle resultado, con clave r(fila)(columna)
                    resultado.putString("r23", numR23 + "/" + denR23);
                }

                        //R31
                if(float_r31 == Math.round(float_r31)){
                    // Same rules as for r11, applied to a31 times b11.
                    resultado.putString("r31", formato.format(float_r31));
                }else{
                    //si el numerador y el denominador son mayores a cero:
                    if(num_R31 > 0 && den_R31 > 0){
                        //valor del mayor numerador denominador
                        gcdLarger = Math.max(num_R31, den_R31);
                        //valor del menor de ambos
                        gcdSmaller = Math.min(num_R31, den_R31);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        //res es el máximo común divisor
                        numR31 = String.valueOf(num_R31/res);
                        denR31 = String.valueOf(den_R31/res);
                    }else if(num_R31 < 0 && den_R31 < 0){
                        //se saca el valor absoluto de ambos para obtener el mayor y menor
                        long X = Math.abs(num_R31), Y = Math.abs(den_R31);
                        gcdLarger = Math.max(X, Y);
                        gcdSmaller = Math.min(X, Y);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        numR31 = String.valueOf(num_R31/-res);
                        denR31 = String.valueOf(den_R31/-res);
                    }else if(num_R31 > 0 && den_R31 < 0){
                        //solo se le saca el valor absoluto al denominador
                        long Y = Math.abs(den_R31);
                        gcdLarger = Math.max(num_R31, Y);
                        gcdSmaller = Math.min(num_R31, Y);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        numR31 = String.valueOf(num_R31/-res);
                        denR31 = String.valueOf(den_R31/-res);
                    }else if(num_R31 < 0 && den_R31 > 0){
                        long X = Math.abs(num_R31);
                        gcdLarger = Math.max(X, den_R31);
                        gcdSmaller = Math.min(X, den_R31);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        numR31 = String.valueOf(num_R31/res);
                        denR31 = String.valueOf(den_R31/res);
                    }
                    //se le agregan los numeros de la matriz resultado al bundle resultado, con clave r(fila)(columna)
                    resultado.putString("r31", numR31 + "/" + denR31);
                }
                        //R32
                if(float_r32 == Math.round(float_r32)){
                    // Same rules as for r11, applied to a31 times b12.
                    resultado.putString("r32", formato.format(float_r32));
                }else{
                    //si el numerador y el denominador son mayores a cero:
                    if(num_R32> 0 && den_R32> 0){
                        //valor del mayor numerador denominador
                        gcdLarger = Math.max(num_R32, den_R32);
                        //valor del menor de ambos
                        gcdSmaller = Math.min(num_R32, den_R32);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        //res es el máximo común divisor
                        numR32 = String.valueOf(num_R32/res);
                        denR32 = String.valueOf(den_R32/res);
                    }else if(num_R32< 0 && den_R32< 0){
                        //se saca el valor absoluto de ambos para obtener el mayor y menor
                        long X = Math.abs(num_R32), Y = Math.abs(den_R32);
                        gcdLarger = Math.max(X, Y);
                        gcdSmaller = Math.min(X, Y);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        numR32 = String.valueOf(num_R32/-res);
                        denR32 = String.valueOf(den_R32/-res);
                    }else if(num_R32> 0 && den_R32< 0){
                        //solo se le saca el valor absoluto al denominador
                        long Y = Math.abs(den_R32);
                        gcdLarger = Math.max(num_R32, Y);
                        gcdSmaller = Math.min(num_R32, Y);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        numR32 = String.valueOf(num_R32/-res);
                        denR32 = String.valueOf(den_R32/-res);
                    }else if(num_R32< 0 && den_R32> 0){
                        long X = Math.abs(num_R32);
                        gcdLarger = Math.max(X, den_R32);
                        gcdSmaller = Math.min(X, den_R32);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        numR32 = String.valueOf(num_R32/res);
                        denR32 = String.valueOf(den_R32/res);
                    }
                    //se le agregan los numeros de la matriz resultado al bundle resultado, con clave r(fila)(columna)
                    resultado.putString("r32", numR32 + "/" + denR32);
                }
                        //R33
                if(float_r33 == Math.round(float_r33)){
                    // Same rules as for r11, applied to a31 times b13.
                    resultado.putString("r33", formato.format(float_r33));
                }else{
                    //si el numerador y el denominador son mayores a cero:
                    if(num_R33> 0 && den_R33> 0){
                        //valor del mayor numerador denominador
                        gcdLarger = Math.max(num_R33, den_R33);
                        //valor del menor de ambos
                        gcdSmaller = Math.min(num_R33, den_R33);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        //res es el máximo común divisor
                        numR33 = String.valueOf(num_R33/res);
                        denR33 = String.valueOf(den_R33/res);
                    }else if(num_R33< 0 && den_R33< 0){
                        //se saca el valor absoluto de ambos para obtener el mayor y menor
                        long X = Math.abs(num_R33), Y = Math.abs(den_R33);
                        gcdLarger = Math.max(X, Y);
                        gcdSmaller = Math.min(X, Y);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        numR33 = String.valueOf(num_R33/-res);
                        denR33 = String.valueOf(den_R33/-res);
                    }else if(num_R33> 0 && den_R33< 0){
                        //solo se le saca el valor absoluto al denominador
                        long Y = Math.abs(den_R33);
                        gcdLarger = Math.max(num_R33, Y);
                        gcdSmaller = Math.min(num_R33, Y);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        numR33 = String.valueOf(num_R33/-res);
                        denR33 = String.valueOf(den_R33/-res);
                    }else if(num_R33< 0 && den_R33> 0){
                        long X = Math.abs(num_R33);
                        gcdLarger = Math.max(X, den_R33);
                        gcdSmaller = Math.min(X, den_R33);
                        do{
                            res = gcdSmaller;
                            gcdSmaller = gcdLarger % gcdSmaller;
                            gcdLarger = res;
                        }while(gcdSmaller != 0);
                        numR33 = String.valueOf(num_R33/res);
                        denR33 = String.valueOf(den_R33/res);
                    }
                    //se le agregan los numeros de la matriz resultado al bundle resultado, con clave r(fila)(columna)
                    resultado.putString("r33", numR33 + "/" + denR33);
                }

                // Navigation happens only after all nine keys are in the bundle. A parse failure
                // earlier jumps to the catch, so the result screen never opens with a partial
                // bundle.
                navController.navigate(R.id.flecha_3x1x3Aresultado, resultado);
            }catch(NumberFormatException e){
                // A single message covers every parse failure, whether the field was empty or the
                // entry was malformed.
                Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
            }catch(ArithmeticException e){
                // A reduced result that does not fit in a long.
                Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The exact fraction that a decimal such as "0.25" or "-1.5" stands for, reduced. */
    private static long[] decimalAFraccion(String texto) {
        BigDecimal valor = new BigDecimal(texto.trim()).stripTrailingZeros();
        if (valor.scale() < 0)
            valor = valor.setScale(0);
        BigInteger num = valor.unscaledValue();
        BigInteger den = BigInteger.TEN.pow(valor.scale());
        BigInteger mcd = num.gcd(den);
        num = num.divide(mcd);
        den = den.divide(mcd);
        if (num.bitLength() > 63 || den.bitLength() > 63)
            throw new NumberFormatException(texto);
        return new long[]{num.longValue(), den.longValue()};
    }

    /**
     * The product a/b times c/d as {numerator, denominator}, worked out in BigInteger and reduced
     * by its greatest common divisor. A product that does not fit in a long throws
     * ArithmeticException.
     */
    private static long[] productoReducido(long a, long b, long c, long d) {
        BigInteger num = BigInteger.valueOf(a).multiply(BigInteger.valueOf(c));
        BigInteger den = BigInteger.valueOf(b).multiply(BigInteger.valueOf(d));
        BigInteger mcd = num.gcd(den);
        return new long[]{aLong(num.divide(mcd)), aLong(den.divide(mcd))};
    }

    /** The reduced value as a long; a value that does not fit throws ArithmeticException. */
    private static long aLong(BigInteger valor) {
        if (valor.bitLength() > 63) {
            throw new ArithmeticException();
        }
        return valor.longValue();
    }
}
