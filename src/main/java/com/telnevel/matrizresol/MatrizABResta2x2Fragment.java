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

/**
 * Screen that subtracts two 2x2 matrices, B from A, entry by entry, using a custom keyboard. Each
 * entry may be an integer, a fraction "n/d" or a decimal "x.y". Results go to the result screen as
 * strings, either whole numbers or reduced fractions.
 */
public class MatrizABResta2x2Fragment extends Fragment {

    /**
     * Numerator and denominator of each entry of A after parsing. They are fields, so they keep
     * the last click's values until the next click overwrites all of them.
     */
    long num_a11=0;
    long num_a12=0;
    long num_a21=0;
    long num_a22=0;
    long den_a11=0;
    long den_a12=0;
    long den_a21=0;
    long den_a22=0;
    long num_b11=0;
    long num_b12=0;
    long num_b21=0;
    long num_b22=0;
    long den_b11=0;
    long den_b12=0;
    long den_b21=0;
    long den_b22=0;

    /**
     * Trial denominator for turning a decimal into a fraction. It must be 1 before each decimal
     * parse, because the loop increments it before the first test.
     */
    float denFr = 1;

    /**
     * Scratch values for the greatest-common-divisor loops. After each loop, res holds the divisor
     * used to reduce the fraction.
     */
    long a=0;
    long b=0;
    long res=0;

    /**
     * Reduced numerator and denominator of each result, as text. They are only written when the
     * result is not a whole number.
     */
    String numR11; // Este es el valor de R11 como Numerador
    String denR11; // Este es el valor de R11 como Denominador

    String numR12;
    String denR12;

    String numR21;
    String denR21;

    String numR22;
    String denR22;

    /**
     * Inflates the layout only. All wiring is done in onViewCreated, once the view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_abresta2x2, container, false);

    }

    /**
     * Wires each entry field to the custom keyboard and computes A - B when "calcular" is pressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Found from the view, so the click handler can navigate to the result screen with the
        // bundle.
        final NavController navController = Navigation.findNavController(view);
        final Button calcular = view.findViewById(R.id.bt_calcular);

        final EditText a11 = view.findViewById(R.id.et_a11);
        final EditText a12 = view.findViewById(R.id.et_a12);
        final EditText a21 = view.findViewById(R.id.et_a21);
        final EditText a22 = view.findViewById(R.id.et_a22);
        final EditText b11 = view.findViewById(R.id.et_b11);
        final EditText b12 = view.findViewById(R.id.et_b12);
        final EditText b21 = view.findViewById(R.id.et_b21);
        final EditText b22 = view.findViewById(R.id.et_b22);

        final MyKeyboard teclado = view.findViewById(R.id.teclado);

        // The system soft keyboard is kept from showing on focus. Input comes from the in-layout
        // keyboard instead.
        a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a11.setShowSoftInputOnFocus(false);
        // On every touch, the keyboard is pointed at this field's input connection, so its keys
        // type into the field last touched.
        a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a11.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                // Returning false lets the EditText still handle the touch normally, for focus and
                // cursor placement.
                return false;
            }
        });

        a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a12.setShowSoftInputOnFocus(false);
        a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a12.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        a21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a21.setShowSoftInputOnFocus(false);
        a21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a21.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        a22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        a22.setShowSoftInputOnFocus(false);
        a22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = a22.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        b11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b11.setShowSoftInputOnFocus(false);
        b11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b11.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        b12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b12.setShowSoftInputOnFocus(false);
        b12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b12.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        b21.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b21.setShowSoftInputOnFocus(false);
        b21.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b21.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        b22.setRawInputType(InputType.TYPE_CLASS_TEXT);
        b22.setShowSoftInputOnFocus(false);
        b22.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                InputConnection ic = b22.onCreateInputConnection(new EditorInfo());
                teclado.setInputConnection(ic);
                return false;
            }
        });

        calcular.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Any NumberFormatException from parsing, for example an empty field or "3/" or
                // "abc", lands in the outer catch and only shows a toast. No navigation happens in
                // that case.
                try {
                    Bundle bundle = new Bundle();

                    // La variable f, puesta al formato f de un DecimalFormat, me permite que mis
                    // números se muestren en el formato que yo quera, por ejemplo, sin
                    // "infinitos" 0 Ej->75.3 ó 12.84615384615... ó Ej->75 ó 48.0
                    DecimalFormat f = new DecimalFormat("#.#");

                    // strCampoA, strCampoB,... sera el valor String que tengan los EditText
                    String strCampoA11 = a11.getText().toString();
                    String strCampoA12 = a12.getText().toString();
                    String strCampoA21 = a21.getText().toString();
                    String strCampoA22 = a22.getText().toString();
                    String strCampoB11 = b11.getText().toString();
                    String strCampoB12 = b12.getText().toString();
                    String strCampoB21 = b21.getText().toString();
                    String strCampoB22 = b22.getText().toString();

                    // Text before the first "/" is the numerator and text after it is the
                    // denominator. With "3/4/5" the denominator text is "4/5", which fails to
                    // parse and ends in the toast.
                    if (strCampoA11.contains("/")){ // Compruebo si tiene "/"
                        // Si tiene barra, entonces separo el Numerador y el Denominador
                        String numA11 = strCampoA11.substring(0, strCampoA11.indexOf("/"));
                        String denA11 = strCampoA11.substring(strCampoA11.indexOf("/")+1);
                        // Al Numerador y al Denominador los guardo en dos "variables"
                        num_a11 = Long.parseLong(numA11);
                        den_a11 = Long.parseLong(denA11);
                    } else if (strCampoA11.contains(".")){ // Compruebo si tiene "."
                        // Si tengo float, que significa que se guarda como 7.8, y lo guardo en un "float A11"
                        float floatA11 = Float.parseFloat(strCampoA11);

                        // Searches for the smallest denominator from 2 upward that makes the value
                        // whole. Example: "7.5" tests 2, and 2 * 7.5 = 15 is whole, so the entry
                        // becomes 15/2. Because the search starts at 2, "3.0" becomes 6/2, never
                        // 3/1.
                        do {
                            // Aumento el denominador de a uno hasta encontrar uno que vuelva entero al numerador
                            denFr = denFr + 1;
                        } while (denFr*floatA11 != Math.rint(denFr*floatA11) && denFr + 1 != denFr); // Hasta que el numerador sea
                        // entero

                        // Obtengo el Numerador
                        num_a11 = Math.round((double) (floatA11*denFr));

                        // Obtengo el Denominador
                        den_a11 = Math.round(denFr);

                        // Luego establezco el denFr como 1, para luego poder ser usado en otras operaciones
                        denFr = 1;
                    } else { // Si no es fracción ni contiene "." entonces guardo lo que ingresé como Numerador
                        // Guardo lo que ingresé como Numerador del dato a11
                        num_a11 = Long.parseLong(strCampoA11);
                        // Guardo en "Denominador" el valor de 1 (unidad)
                        den_a11 = 1;
                    }
                    /* ------------------------------------------------------------------------ */

                    if (strCampoA12.contains("/")){ // Compruebo si tiene "/"
                        String numA12 = strCampoA12.substring(0, strCampoA12.indexOf("/"));
                        String denA12 = strCampoA12.substring(strCampoA12.indexOf("/")+1);
                        num_a12 = Long.parseLong(numA12);
                        den_a12 = Long.parseLong(denA12);
                    } else if (strCampoA12.contains(".")){ // Compruebo si tiene "."
                        float floatA12 = Float.parseFloat(strCampoA12);
                        // The same decimal-to-fraction search as for a11. denFr is reset to 1
                        // afterwards so that the next decimal entry starts its search at 2 again.
                        do {denFr = denFr + 1;} while (denFr*floatA12 != Math.rint(denFr*floatA12) && denFr + 1 != denFr);
                        num_a12 = Math.round((double) (floatA12*denFr));
                        den_a12 = Math.round(denFr);
                        denFr = 1;
                    } else { // Si no es fracción ni contiene "." entonces guardo lo que ingresé como Numerador
                        // Plain integers are stored with denominator 1.
                        num_a12 = Long.parseLong(strCampoA12);
                        den_a12 = 1;
                    }
                    /* ------------------------------------------------------------------------ */

                    if (strCampoA21.contains("/")){ // Compruebo si tiene "/"
                        String numA21 = strCampoA21.substring(0, strCampoA21.indexOf("/"));
                        String denA21 = strCampoA21.substring(strCampoA21.indexOf("/")+1);
                        num_a21 = Long.parseLong(numA21);
                        den_a21 = Long.parseLong(denA21);
                    } else if (strCampoA21.contains(".")){ // Compruebo si tiene "."
                        float floatA21 = Float.parseFloat(strCampoA21);
                        do {denFr = denFr + 1;} while (denFr*floatA21 != Math.rint(denFr*floatA21) && denFr + 1 != denFr);
                        num_a21 = Math.round((double) (floatA21*denFr));
                        den_a21 = Math.round(denFr);
                        denFr = 1;
                    } else { // Si no es fracción ni contiene "." entonces guardo lo que ingresé como Numerador
                        num_a21 = Long.parseLong(strCampoA21);
                        den_a21 = 1;
                    }
                    /* ------------------------------------------------------------------------ */

                    if (strCampoA22.contains("/")){ // Compruebo si tiene "/"
                        String numA22 = strCampoA22.substring(0, strCampoA22.indexOf("/"));
                        String denA22 = strCampoA22.substring(strCampoA22.indexOf("/")+1);
                        num_a22 = Long.parseLong(numA22);
                        den_a22 = Long.parseLong(denA22);
                    } else if (strCampoA22.contains(".")){ // Compruebo si tiene "."
                        float floatA22 = Float.parseFloat(strCampoA22);
                        do {denFr = denFr + 1;} while (denFr*floatA22 != Math.rint(denFr*floatA22) && denFr + 1 != denFr);
                        num_a22 = Math.round((double) (floatA22*denFr));
                        den_a22 = Math.round(denFr);
                        denFr = 1;
                    } else { // Si no es fracción ni contiene "." entonces guardo lo que ingresé como Numerador
                        num_a22 = Long.parseLong(strCampoA22);
                        den_a22 = 1;
                    }
                    /* ------------------------------------------------------------------------ */

                    if (strCampoB11.contains("/")){ // Compruebo si tiene "/"
                        String numB11 = strCampoB11.substring(0, strCampoB11.indexOf("/"));
                        String denB11 = strCampoB11.substring(strCampoB11.indexOf("/")+1);
                        num_b11 = Long.parseLong(numB11);
                        den_b11 = Long.parseLong(denB11);
                    } else if (strCampoB11.contains(".")){ // Compruebo si tiene "."
                        float floatB11 = Float.parseFloat(strCampoB11);
                        do {denFr = denFr + 1;} while (denFr*floatB11 != Math.rint(denFr*floatB11) && denFr + 1 != denFr);
                        num_b11 = Math.round((double) (floatB11*denFr));
                        den_b11 = Math.round(denFr);
                        denFr = 1;
                    } else { // Si no es fracción ni contiene "." entonces guardo lo que ingresé como Numerador
                        num_b11 = Long.parseLong(strCampoB11);
                        den_b11 = 1;
                    }
                    /* ------------------------------------------------------------------------ */

                    if (strCampoB12.contains("/")){ // Compruebo si tiene "/"
                        String numB12 = strCampoB12.substring(0, strCampoB12.indexOf("/"));
                        String denB12 = strCampoB12.substring(strCampoB12.indexOf("/")+1);
                        num_b12 = Long.parseLong(numB12);
                        den_b12 = Long.parseLong(denB12);
                    } else if (strCampoB12.contains(".")){ // Compruebo si tiene "."
                        float floatB12 = Float.parseFloat(strCampoB12);
                        do {denFr = denFr + 1;} while (denFr*floatB12 != Math.rint(denFr*floatB12) && denFr + 1 != denFr);
                        num_b12 = Math.round((double) (floatB12*denFr));
                        den_b12 = Math.round(denFr);
                        denFr = 1;
                    } else { // Si no es fracción ni contiene "." entonces guardo lo que ingresé como Numerador
                        num_b12 = Long.parseLong(strCampoB12);
                        den_b12 = 1;
                    }
                    /* ------------------------------------------------------------------------ */

                    if (strCampoB21.contains("/")){ // Compruebo si tiene "/"
                        String numB21 = strCampoB21.substring(0, strCampoB21.indexOf("/"));
                        String denB21 = strCampoB21.substring(strCampoB21.indexOf("/")+1);
                        num_b21 = Long.parseLong(numB21);
                        den_b21 = Long.parseLong(denB21);
                    } else if (strCampoB21.contains(".")){ // Compruebo si tiene "."
                        float floatB21 = Float.parseFloat(strCampoB21);
                        do {denFr = denFr + 1;} while (denFr*floatB21 != Math.rint(denFr*floatB21) && denFr + 1 != denFr);
                        num_b21 = Math.round((double) (floatB21*denFr));
                        den_b21 = Math.round(denFr);
                        denFr = 1;
                    } else { // Si no es fracción ni contiene "." entonces guardo lo que ingresé como Numerador
                        num_b21 = Long.parseLong(strCampoB21);
                        den_b21 = 1;
                    }
                    /* ------------------------------------------------------------------------ */

                    if (strCampoB22.contains("/")){ // Compruebo si tiene "/"
                        String numB22 = strCampoB22.substring(0, strCampoB22.indexOf("/"));
                        String denB22 = strCampoB22.substring(strCampoB22.indexOf("/")+1);
                        num_b22 = Long.parseLong(numB22);
                        den_b22 = Long.parseLong(denB22);
                    } else if (strCampoB22.contains(".")){ // Compruebo si tiene "."
                        float floatB22 = Float.parseFloat(strCampoB22);
                        do {denFr = denFr + 1;} while (denFr*floatB22 != Math.rint(denFr*floatB22) && denFr + 1 != denFr);
                        num_b22 = Math.round((double) (floatB22*denFr));
                        den_b22 = Math.round(denFr);
                        denFr = 1;
                    } else { // Si no es fracción ni contiene "." entonces guardo lo que ingresé como Numerador
                        num_b22 = Long.parseLong(strCampoB22);
                        den_b22 = 1;
                    }

                    if (den_a11 == 0 || den_a12 == 0 || den_a21 == 0 || den_a22 == 0
                            || den_b11 == 0 || den_b12 == 0 || den_b21 == 0 || den_b22 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    /* ------------------------------------------------------------------------ */

                    // A11 y B11
                    long num_orig11 = num_a11 * den_b11; // Aquí también guardo el valor de "numerador original"
                    long num_dest11 = num_b11 * den_a11; // Aquí también guardo el valor de "numerador destino"

                    // Según el signo del numerador destino se ordena la resta de los numeradores
                    if(Long.signum(num_dest11)>=0) { // Significa que el número será positivo o 0

                        try{

                            // Difference over the product of the denominators. It is not reduced
                            // yet; reduction happens below only when the value is not whole.
                            long nr11 = num_orig11 - num_dest11;
                            long dr11 = den_a11 * den_b11;

                            long nr12 = (num_a12 * den_b12) - (num_b12 * den_a12);
                            long dr12 = den_a12 * den_b12;

                            long nr21 = (num_a21 * den_b21) - (num_b21 * den_a21);
                            long dr21 = den_a21 * den_b21;

                            long nr22 = (num_a22 * den_b22) - (num_b22 * den_a22);
                            long dr22 = den_a22 * den_b22;

                            // The double quotient is used only to test whether the result is a
                            // whole number. The shown fraction comes from the long values.
                            double valor_final11 = (double) nr11/dr11; // Double que luego comparo con su valor redondeado
                            double valor_final12 = (double) nr12/dr12;
                            double valor_final21 = (double) nr21/dr21;
                            double valor_final22 = (double) nr22/dr22;

                            // R11
                            if (valor_final11 == Math.round(valor_final11)){
                                bundle.putString("r11", f.format(valor_final11));
                            } else {

                                if(nr11>0 && dr11>0){ // Numerador positivo y Denominador positivo
                                    // Estas tres operaciones para simplificar el resultado como numerador y denominador por separado
                                    // Esto puede servir para que, cuando valor_final11 de un resultado con decimales, y estos decimales sean por
                                    // ejemplo 0.5, gracias a este número "imaginario" de abajo, me mostrará este número con la siguiente forma:
                                    // 1/2
                                    a = Math.max(nr11, dr11);
                                    b = Math.min(nr11, dr11);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR11 = String.valueOf(nr11/res);
                                    denR11 = String.valueOf(dr11/res);
                                } else if(nr11<0 && dr11<0){ // Numerador negativo y Denominador negativo
                                    // Estas tres operaciones para simplificar el resultado
                                    long nr=Math.abs(nr11);
                                    long dr=Math.abs(dr11);
                                    a = Math.max(nr, dr);
                                    b = Math.min(nr, dr);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR11 = String.valueOf(nr11/-res);
                                    denR11 = String.valueOf(dr11/-res);
                                } else if (nr11>0 && dr11<0){ // Numerador positivo y Denominador negativo
                                    // Dividing by -res moves the minus sign to the numerator.
                                    // Example: 3/-6 has divisor 3 and becomes -1/2.
                                    long dr=Math.abs(dr11);
                                    a = Math.max(nr11, dr);
                                    b = Math.min(nr11, dr);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR11 = String.valueOf(nr11/-res);
                                    denR11 = String.valueOf(dr11/-res);
                                } else if (nr11<0 && dr11>0){ // Numerador negativo y Denominador positivo
                                    // The denominator is already positive, so dividing by res
                                    // keeps the minus sign on the numerator. Example: -6/4 becomes
                                    // -3/2.
                                    long nr=Math.abs(nr11);

                                    a = Math.max(nr, dr11);
                                    b = Math.min(nr, dr11);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR11 = String.valueOf(nr11/res);
                                    denR11 = String.valueOf(dr11/res);
                                }

                                // La siguiente linea bundle.putString será muestra en el formato
                                // 1/2 ó 7/3, etc.
                                bundle.putString("r11", numR11 + "/" + denR11);
                            }
                            // R12
                            if (valor_final12 == Math.round(valor_final12)){
                                bundle.putString("r12", f.format(valor_final12));
                            } else {

                                // The same reduction as for R11: Euclid's algorithm on the
                                // absolute values, with the minus sign left only on the numerator.
                                if(nr12>0 && dr12>0){ // Numerador positivo y Denominador positivo
                                    // Estas tres operaciones para simplificar el resultado como numerador y denominador por separado
                                    // Esto puede servir para que, cuando valor_final12 de un resultado con decimales, y estos decimales sean por
                                    // ejemplo 0.5, gracias a este número "imaginario" de abajo, me mostrará este número con la siguiente forma:
                                    // 1/2
                                    a = Math.max(nr12, dr12);
                                    b = Math.min(nr12, dr12);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR12 = String.valueOf(nr12/res);
                                    denR12 = String.valueOf(dr12/res);
                                } else if(nr12<0 && dr12<0){ // Numerador negativo y Denominador negativo
                                    // Estas tres operaciones para simplificar el resultado
                                    long nr=Math.abs(nr12);
                                    long dr=Math.abs(dr12);
                                    a = Math.max(nr, dr);
                                    b = Math.min(nr, dr);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR12 = String.valueOf(nr12/-res);
                                    denR12 = String.valueOf(dr12/-res);
                                } else if (nr12>0 && dr12<0){ // Numerador positivo y Denominador negativo
                                    long dr=Math.abs(dr12);
                                    a = Math.max(nr12, dr);
                                    b = Math.min(nr12, dr);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR12 = String.valueOf(nr12/-res);
                                    denR12 = String.valueOf(dr12/-res);
                                } else if (nr12<0 && dr12>0){ // Numerador negativo y Denominador positivo
                                    long nr=Math.abs(nr12);
                                    a = Math.max(nr, dr12);
                                    b = Math.min(nr, dr12);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR12 = String.valueOf(nr12/res);
                                    denR12 = String.valueOf(dr12/res);
                                }
                                bundle.putString("r12", numR12 + "/" + denR12);
                            }
                            // R21
                            if (valor_final21 == Math.round(valor_final21)){
                                bundle.putString("r21", f.format(valor_final21));
                            } else {

                                // The same reduction as for R11, applied to entry 21.
                                if(nr21>0 && dr21>0){ // Numerador positivo y Denominador positivo
                                    // Estas tres operaciones para simplificar el resultado como numerador y denominador por separado
                                    // Esto puede servir para que, cuando valor_final21 de un resultado con decimales, y estos decimales sean por
                                    // ejemplo 0.5, gracias a este número "imaginario" de abajo, me mostrará este número con la siguiente forma:
                                    // 1/2
                                    a = Math.max(nr21, dr21);
                                    b = Math.min(nr21, dr21);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR21 = String.valueOf(nr21/res);
                                    denR21 = String.valueOf(dr21/res);
                                } else if(nr21<0 && dr21<0){ // Numerador negativo y Denominador negativo
                                    // Estas tres operaciones para simplificar el resultado
                                    long nr=Math.abs(nr21);
                                    long dr=Math.abs(dr21);
                                    a = Math.max(nr, dr);
                                    b = Math.min(nr, dr);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR21 = String.valueOf(nr21/-res);
                                    denR21 = String.valueOf(dr21/-res);
                                } else if (nr21>0 && dr21<0){ // Numerador positivo y Denominador negativo
                                    long dr=Math.abs(dr21);
                                    a = Math.max(nr21, dr);
                                    b = Math.min(nr21, dr);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR21 = String.valueOf(nr21/-res);
                                    denR21 = String.valueOf(dr21/-res);
                                } else if (nr21<0 && dr21>0){ // Numerador negativo y Denominador positivo
                                    long nr=Math.abs(nr21);
                                    a = Math.max(nr, dr21);
                                    b = Math.min(nr, dr21);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR21 = String.valueOf(nr21/res);
                                    denR21 = String.valueOf(dr21/res);
                                }
                                bundle.putString("r21", numR21 + "/" + denR21);
                            }
                            // R22
                            if (valor_final22 == Math.round(valor_final22)){
                                bundle.putString("r22", f.format(valor_final22));
                            } else {

                                // The same reduction as for R11, applied to entry 22.
                                if(nr22>0 && dr22>0){ // Numerador positivo y Denominador positivo
                                    // Estas tres operaciones para simplificar el resultado como numerador y denominador por separado
                                    // Esto puede servir para que, cuando valor_final22 de un resultado con decimales, y estos decimales sean por
                                    // ejemplo 0.5, gracias a este número "imaginario" de abajo, me mostrará este número con la siguiente forma:
                                    // 1/2
                                    a = Math.max(nr22, dr22);
                                    b = Math.min(nr22, dr22);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR22 = String.valueOf(nr22/res);
                                    denR22 = String.valueOf(dr22/res);
                                } else if(nr22<0 && dr22<0){ // Numerador negativo y Denominador negativo
                                    // Estas tres operaciones para simplificar el resultado
                                    long nr=Math.abs(nr22);
                                    long dr=Math.abs(dr22);
                                    a = Math.max(nr, dr);
                                    b = Math.min(nr, dr);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR22 = String.valueOf(nr22/-res);
                                    denR22 = String.valueOf(dr22/-res);
                                } else if (nr22>0 && dr22<0){ // Numerador positivo y Denominador negativo
                                    long dr=Math.abs(dr22);
                                    a = Math.max(nr22, dr);
                                    b = Math.min(nr22, dr);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR22 = String.valueOf(nr22/-res);
                                    denR22 = String.valueOf(dr22/-res);
                                } else if (nr22<0 && dr22>0){ // Numerador negativo y Denominador positivo
                                    long nr=Math.abs(nr22);
                                    a = Math.max(nr, dr22);
                                    b = Math.min(nr, dr22);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR22 = String.valueOf(nr22/res);
                                    denR22 = String.valueOf(dr22/res);
                                }
                                bundle.putString("r22", numR22 + "/" + denR22);
                            }

                            // Navigates only after all four results are in the bundle under the
                            // keys "r11", "r12", "r21" and "r22".
                            navController.navigate(R.id.flecha_2x2Aresultado, bundle);

                        } catch (NumberFormatException e) {Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();}

                    } else { // El numerador destino es negativo

                        try{

                            // Adding the negated B numerator gives the same value as the
                            // subtraction in the other branch. Example: num_orig11 = 5 and
                            // num_dest11 = -2 give 5 + 2 = 7 = 5 - (-2).
                            long nr11 = num_orig11 + (num_dest11*-1); // "Ordeno" la operación, sumarle un negativo a uno positivo, es restarle
                            long dr11 = den_a11 * den_b11;

                            // The same cross-multiplied difference as in the other branch, written
                            // as an addition of the negated product.
                            long nr12 = (num_a12 * den_b12) + ((num_b12*-1) * den_a12);
                            long dr12 = den_a12 * den_b12;

                            long nr21 = (num_a21 * den_b21) + ((num_b21*-1) * den_a21);
                            long dr21 = den_a21 * den_b21;

                            long nr22 = (num_a22 * den_b22) + ((num_b22*-1) * den_a22);
                            long dr22 = den_a22 * den_b22;

                            // Used only for the whole-number test. The shown fraction is built
                            // from nr and dr.
                            double valor_final11 = (double) nr11/dr11; // Double que luego comparo con su valor redondeado
                            double valor_final12 = (double) nr12/dr12;
                            double valor_final21 = (double) nr21/dr21;
                            double valor_final22 = (double) nr22/dr22;

                            // R11
                            if (valor_final11 == Math.round(valor_final11)){
                                bundle.putString("r11", f.format(valor_final11));
                            } else {

                                if(nr11>0 && dr11>0){ // Numerador positivo y Denominador positivo
                                    // Estas tres operaciones para simplificar el resultado como numerador y denominador por separado
                                    // Esto puede servir para que, cuando valor_final11 de un resultado con decimales, y estos decimales sean por
                                    // ejemplo 0.5, gracias a este número "imaginario" de abajo, me mostrará este número con la siguiente forma:
                                    // 1/2
                                    a = Math.max(nr11, dr11);
                                    b = Math.min(nr11, dr11);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR11 = String.valueOf(nr11/res);
                                    denR11 = String.valueOf(dr11/res);
                                } else if(nr11<0 && dr11<0){ // Numerador negativo y Denominador negativo
                                    // Estas tres operaciones para simplificar el resultado
                                    long nr=Math.abs(nr11);
                                    long dr=Math.abs(dr11);
                                    a = Math.max(nr, dr);
                                    b = Math.min(nr, dr);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR11 = String.valueOf(nr11/-res);
                                    denR11 = String.valueOf(dr11/-res);
                                } else if (nr11>0 && dr11<0){ // Numerador positivo y Denominador negativo
                                    // Dividing by -res leaves the minus sign on the numerator and
                                    // a positive denominator.
                                    long dr=Math.abs(dr11);
                                    a = Math.max(nr11, dr);
                                    b = Math.min(nr11, dr);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR11 = String.valueOf(nr11/-res);
                                    denR11 = String.valueOf(dr11/-res);
                                } else if (nr11<0 && dr11>0){ // Numerador negativo y Denominador positivo
                                    long nr=Math.abs(nr11);

                                    a = Math.max(nr, dr11);
                                    b = Math.min(nr, dr11);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR11 = String.valueOf(nr11/res);
                                    denR11 = String.valueOf(dr11/res);
                                }

                                // La siguiente linea bundle.putString será muestra en el formato
                                // 1/2 ó 7/3, etc.
                                bundle.putString("r11", numR11 + "/" + denR11);
                            }
                            // R12
                            if (valor_final12 == Math.round(valor_final12)){
                                bundle.putString("r12", f.format(valor_final12));
                            } else {

                                // The same sign handling and reduction as for R11.
                                if(nr12>0 && dr12>0){ // Numerador positivo y Denominador positivo
                                    // Estas tres operaciones para simplificar el resultado como numerador y denominador por separado
                                    // Esto puede servir para que, cuando valor_final12 de un resultado con decimales, y estos decimales sean por
                                    // ejemplo 0.5, gracias a este número "imaginario" de abajo, me mostrará este número con la siguiente forma:
                                    // 1/2
                                    a = Math.max(nr12, dr12);
                                    b = Math.min(nr12, dr12);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR12 = String.valueOf(nr12/res);
                                    denR12 = String.valueOf(dr12/res);
                                } else if(nr12<0 && dr12<0){ // Numerador negativo y Denominador negativo
                                    // Estas tres operaciones para simplificar el resultado
                                    long nr=Math.abs(nr12);
                                    long dr=Math.abs(dr12);
                                    a = Math.max(nr, dr);
                                    b = Math.min(nr, dr);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR12 = String.valueOf(nr12/-res);
                                    denR12 = String.valueOf(dr12/-res);
                                } else if (nr12>0 && dr12<0){ // Numerador positivo y Denominador negativo
                                    long dr=Math.abs(dr12);
                                    a = Math.max(nr12, dr);
                                    b = Math.min(nr12, dr);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR12 = String.valueOf(nr12/-res);
                                    denR12 = String.valueOf(dr12/-res);
                                } else if (nr12<0 && dr12>0){ // Numerador negativo y Denominador positivo
                                    long nr=Math.abs(nr12);
                                    a = Math.max(nr, dr12);
                                    b = Math.min(nr, dr12);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR12 = String.valueOf(nr12/res);
                                    denR12 = String.valueOf(dr12/res);
                                }
                                bundle.putString("r12", numR12 + "/" + denR12);
                            }
                            // R21
                            if (valor_final21 == Math.round(valor_final21)){
                                bundle.putString("r21", f.format(valor_final21));
                            } else {

                                // The same sign handling and reduction as for R11.
                                if(nr21>0 && dr21>0){ // Numerador positivo y Denominador positivo
                                    // Estas tres operaciones para simplificar el resultado como numerador y denominador por separado
                                    // Esto puede servir para que, cuando valor_final21 de un resultado con decimales, y estos decimales sean por
                                    // ejemplo 0.5, gracias a este número "imaginario" de abajo, me mostrará este número con la siguiente forma:
                                    // 1/2
                                    a = Math.max(nr21, dr21);
                                    b = Math.min(nr21, dr21);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR21 = String.valueOf(nr21/res);
                                    denR21 = String.valueOf(dr21/res);
                                } else if(nr21<0 && dr21<0){ // Numerador negativo y Denominador negativo
                                    // Estas tres operaciones para simplificar el resultado
                                    long nr=Math.abs(nr21);
                                    long dr=Math.abs(dr21);
                                    a = Math.max(nr, dr);
                                    b = Math.min(nr, dr);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR21 = String.valueOf(nr21/-res);
                                    denR21 = String.valueOf(dr21/-res);
                                } else if (nr21>0 && dr21<0){ // Numerador positivo y Denominador negativo
                                    long dr=Math.abs(dr21);
                                    a = Math.max(nr21, dr);
                                    b = Math.min(nr21, dr);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR21 = String.valueOf(nr21/-res);
                                    denR21 = String.valueOf(dr21/-res);
                                } else if (nr21<0 && dr21>0){ // Numerador negativo y Denominador positivo
                                    long nr=Math.abs(nr21);
                                    a = Math.max(nr, dr21);
                                    b = Math.min(nr, dr21);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR21 = String.valueOf(nr21/res);
                                    denR21 = String.valueOf(dr21/res);
                                }
                                bundle.putString("r21", numR21 + "/" + denR21);
                            }
                            // R22
                            if (valor_final22 == Math.round(valor_final22)){
                                bundle.putString("r22", f.format(valor_final22));
                            } else {

                                // The same sign handling and reduction as for R11.
                                if(nr22>0 && dr22>0){ // Numerador positivo y Denominador positivo
                                    // Estas tres operaciones para simplificar el resultado como numerador y denominador por separado
                                    // Esto puede servir para que, cuando valor_final22 de un resultado con decimales, y estos decimales sean por
                                    // ejemplo 0.5, gracias a este número "imaginario" de abajo, me mostrará este número con la siguiente forma:
                                    // 1/2
                                    a = Math.max(nr22, dr22);
                                    b = Math.min(nr22, dr22);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR22 = String.valueOf(nr22/res);
                                    denR22 = String.valueOf(dr22/res);
                                } else if(nr22<0 && dr22<0){ // Numerador negativo y Denominador negativo
                                    // Estas tres operaciones para simplificar el resultado
                                    long nr=Math.abs(nr22);
                                    long dr=Math.abs(dr22);
                                    a = Math.max(nr, dr);
                                    b = Math.min(nr, dr);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR22 = String.valueOf(nr22/-res);
                                    denR22 = String.valueOf(dr22/-res);
                                } else if (nr22>0 && dr22<0){ // Numerador positivo y Denominador negativo
                                    long dr=Math.abs(dr22);
                                    a = Math.max(nr22, dr);
                                    b = Math.min(nr22, dr);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR22 = String.valueOf(nr22/-res);
                                    denR22 = String.valueOf(dr22/-res);
                                } else if (nr22<0 && dr22>0){ // Numerador negativo y Denominador positivo
                                    long nr=Math.abs(nr22);
                                    a = Math.max(nr, dr22);
                                    b = Math.min(nr, dr22);

                                    do {
                                        res = b; b = a % b; a = res;
                                    } while (b != 0);

                                    numR22 = String.valueOf(nr22/res);
                                    denR22 = String.valueOf(dr22/res);
                                }
                                bundle.putString("r22", numR22 + "/" + denR22);
                            }

                            // The result screen receives the same four keys as in the other
                            // branch.
                            navController.navigate(R.id.flecha_2x2Aresultado, bundle);

                        } catch (NumberFormatException e) {Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();}
                    }
                } catch (NumberFormatException e) {
                    // Reached when any field is empty or fails to parse. None of the results are
                    // sent.
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }



}
