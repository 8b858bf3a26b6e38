package com.telnevel.matrizresol;

import android.annotation.SuppressLint;
import android.os.Build;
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
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import java.text.DecimalFormat;

/**
 * Computes k times a 1x2 matrix [a11 a12] as exact fractions and passes each entry, reduced, to
 * the result screen under the keys "r11" and "r12".
 */
public class MatrizKAProducto1x2Fragment extends Fragment {

    String numR11, denR11;
    String numR12, denR12;
    long num_a11 = 0;
    long num_a12 = 0;
    long num_k = 0;
    long den_a11 = 0;
    long den_a12 = 0;
    long den_k = 0;
    /**
     * Shared scratch denominator for decimal input; each decimal branch resets it to 1 afterwards
     * so the next field's search starts from 2 again.
     */
    float denFr = 1;
    /**
     * larger, smaller and gcd are scratch fields reused by every reduction; each use overwrites
     * them first, so no value carries across clicks.
     */
    long larger = 0;
    long smaller = 0;
    long gcd = 0;

    public MatrizKAProducto1x2Fragment() {
        // Required empty public constructor
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_kaproducto1x2, container, false);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @SuppressLint("ClickableViewAccessibility")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up once here and captured by the click listener, so it must be obtained after the
        // view is attached.
        NavController navController = Navigation.findNavController(view);
           Button calcular = view.findViewById(R.id.bt_calcular);
        final EditText et_k = view.findViewById(R.id.et_k);
        final EditText et_a11 = view.findViewById(R.id.et_a11);
        final EditText et_a12 = view.findViewById(R.id.et_a12);
        final MyKeyboard keyboard = view.findViewById(R.id.teclado);
        // Raw text input with the system keyboard suppressed lets MyKeyboard type "/", "." and "-"
        // into the field.
        et_k.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_k.setShowSoftInputOnFocus(false);
        et_k.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Handing the touched field's connection to the keyboard before returning false
                // routes keys to that field while focus and cursor handling still run as usual.
                InputConnection ic = et_k.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_a11.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a11.setShowSoftInputOnFocus(false);
        et_a11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a11.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });
        et_a12.setRawInputType(InputType.TYPE_CLASS_TEXT);
        et_a12.setShowSoftInputOnFocus(false);
        et_a12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                InputConnection ic = et_a12.onCreateInputConnection(new EditorInfo());
                keyboard.setInputConnection(ic);
                return false;
            }
        });

        calcular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any empty or malformed entry makes a parse call throw NumberFormatException,
                // which shows the toast and skips navigation.
                try {
                    // creamos una bolsa para enviar dados al otro fragmento
                    Bundle parametros = new Bundle();
                    // este sera el formato de visualizacion para salida
                    // digits before and after de decimal point
                    DecimalFormat decimalFormat = new DecimalFormat("#.#");
                    /************************************************************************
                     *  recogemos, interpretamos y almacenamos los datos :  k, a11,  a12
                     ************************************************************************/
                    String sk = et_k.getText().toString();
                    String sa11 = et_a11.getText().toString();
                    String sa12 = et_a12.getText().toString();

/**********   elementos  de  k    **************************************************************

 * leemos primero sk
 * interpreta numeros , decimales y fracciones
 * en todos los casos  transformar numero en fraccion
 * y almacenar en las variables enteras  num_k y dem_k
 *
 * si el usuario ingresara //   5/2  //    guardara:
 *        num_k=5      den_k = 2      denFr = no se usa
 *
 * si ingreso //  0.625    guardara:
 *        num_k=5      den_k = 8
 *
 * si ingreso //  0.500    guardara:
 *        num_k=1      den_k = 2
 *
 * si el usuario ingresara // 3  //    guardara:
 *        num_k=3      den_k = 1      denFr = no se usa
 **********   final  de  k    ****************************************************************/

                    // es fraccion
                    if (sk.contains("/")) {
                        // ...buscamos el numerador y denominador de la fraccion
                        String num_str = sk.substring(0, sk.indexOf("/"));
                        // Only the first "/" splits; text such as "1/2/3" leaves "2/3" as the
                        // denominator, which fails to parse and lands in the catch.
                        String den_str = sk.substring(sk.indexOf("/") + 1);
                        // guardamos el numerador y denominador
                        num_k = Long.parseLong(num_str);        // num_k
                        den_k = Long.parseLong(den_str);   // den_k
                    } else if (sk.contains(".")) {
                        float k = Float.parseFloat(sk);
                        // Tries denominators 2, 3, 4, … until k times it lands on a whole number
                        // in float arithmetic. For 0.625, 8 is the first that works, giving 5/8;
                        // for 0.5 it is 2, giving 1/2.
                        do {                    // buscar  denFr con dec = 1
                            denFr++;                      // cuando numero con coma
                        } while (((k * denFr) != Math.rint(k * denFr)) && denFr + 1 != denFr);
                        // A value such as "2.0" stops at denominator 2 and is stored unreduced as
                        // 4/2; the reduction step below covers it.
                        num_k = Math.round((double) (k * denFr));
                        den_k = Math.round(denFr);               // denFr usado
                        // Resetting is required because the field is shared and a larger leftover
                        // value would skip smaller denominators for the next input.
                        denFr = 1;                               // siempre igual a 1
                        // es entero
                    } else {
                        num_k = Long.parseLong(sk);    // num_k
                        den_k = 1;                           // den_k
                    }
/**********   elementos  de  a11    **************************************************************

 * leemos primero sa11
 * interpreta numeros , decimales y fracciones
 * en todos los casos  transformar numero en fraccion
 * y almacenar en las variables enteras  num_a11 y dem_a11
 *
 * si el usuario ingresara //   1/2  //    guardara:
 *        num_a11=1      den_a11 = 2      denFr = no se usa
 *
 * si ingreso //  0.625    guardara:
 *        num_a11=5      den_a11 = 8
 *
 * si ingreso //  0.500    guardara:
 *        num_a11=1      den_a11 = 2
 *
 * si el usuario ingresara // 3  //    guardara:
 *        num_a11=3      den_a11 = 1      denFr = no se usa
 **********   final  de  a11    ****************************************************************/
                    if (sa11.contains("/")) {
                        // ...buscamos el numerador y denominador de la fraccion
                        String num_str = sa11.substring(0, sa11.indexOf("/"));
                        String den_str = sa11.substring(sa11.indexOf("/") + 1);
                        // guardamos el numerador y denominador
                        num_a11 = Long.parseLong(num_str);        // num_a11
                        den_a11 = Long.parseLong(den_str);   // den_a11
                    } else if (sa11.contains(".")) {
                        float a11 = Float.parseFloat(sa11);
                        // Same denominator search as for k; it relies on denFr having been reset
                        // to 1 by the previous decimal branch.
                        do {                    // buscar  denFr con dec = 1
                            denFr++;                      // cuando numero con coma
                        } while (((a11 * denFr) != Math.rint(a11 * denFr)) && denFr + 1 != denFr);
                        num_a11 = Math.round((double) (a11 * denFr));
                        den_a11 = Math.round(denFr);               // denFr usado
                        denFr = 1;                               // siempre igual a 1
                        // es entero
                    } else {
                        num_a11 = Long.parseLong(sa11);    // num_a11
                        den_a11 = 1;                           // den_a11
                    }

/**********   elementos  de  a12    **************************************************************

 * leemos primero sa12
 * interpreta numeros , decimales y fracciones
 * en todos los casos  transformar numero en fraccion
 * y almacenar en las variables enteras  num_a12 y dem_a12
 *
 * si el usuario ingresara //   1/2  //    guardara:
 *        num_a12=1      den_a12 = 2      denFr = no se usa
 *
 * si ingreso //  0.625    guardara:
 *        num_a12=5      den_a12 = 8
 *
 * si ingreso //  0.500    guardara:
 *        num_a12=1      den_a12 = 2
 *
 * si el usuario ingresara // 3  //    guardara:
 *        num_a12=3      den_a12 = 1      denFr = no se usa
 **********   final  de  a12    ****************************************************************/
                    if (sa12.contains("/")) {
                        // ...buscamos el numerador y denominador de la fraccion
                        String num_str = sa12.substring(0, sa12.indexOf("/"));
                        String den_str = sa12.substring(sa12.indexOf("/") + 1);
                        // guardamos el numerador y denominador
                        num_a12 = Long.parseLong(num_str);        // num_a12
                        den_a12 = Long.parseLong(den_str);   // den_a12
                    } else if (sa12.contains(".")) {
                        // Same denominator search as for k, applied to a12.
                        float a12 = Float.parseFloat(sa12);
                        do {                    // buscar  denFr con dec = 1
                            denFr++;                      // cuando numero con coma
                        } while (((a12 * denFr) != Math.rint(a12 * denFr)) && denFr + 1 != denFr);
                        num_a12 = Math.round((double) (a12 * denFr));
                        den_a12 = Math.round(denFr);               // denFr usado
                        denFr = 1;                               // siempre igual a 1
                        // es entero
                    } else {
                        num_a12 = Long.parseLong(sa12);    // num_a12
                        den_a12 = 1;                           // den_a12
                    }
                    if (den_k == 0 || den_a11 == 0 || den_a12 == 0) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }
/////// RESOLVER PRODUCTOS DE FRACCIONES Y SIMPLIFICAR RTAS ////////
                    ////////////////////////////////////////////////////////
                    // PRODUCIMOS,  aplicando la propiedad de fracciones
                    long numProd11 = num_k * num_a11;
                    long denProd11 = den_k * den_a11;
                    long numProd12 = num_k * num_a12;
                    long denProd12 = den_k * den_a12;
                    /////////////////////////////////////////////////////////
                    // DIVIDIMOS, aplicando la propiedad de fracciones
                    double rr11 = (double) numProd11 / (double) denProd11;
                    double rr12 = (double) numProd12 / (double) denProd12;

                    // SIMPLIFICAR R11   /////////////////////////////////////
                    if (rr11 == Math.round(rr11)) {
                        parametros.putString("r11", decimalFormat.format(rr11));
                    } else {
                        // caso 1: positivos      numProd  y denProd  MCD: positivo //
                        ///////////////////////////////////////////////////////////
                        if (numProd11 > 0 && denProd11 > 0) {
                            larger = Math.max(numProd11, denProd11);
                            smaller = Math.min(numProd11, denProd11);
                            // MCD
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;  // rest
                                larger = gcd;
                            } while (smaller != 0);

                            numR11 = String.valueOf(numProd11 / gcd);
                            denR11 = String.valueOf(denProd11 / gcd);

                            ////////////////////////////////////////////////////////////////
                            // caso 2:   negativos     numProd y denProd MCD: negativo  ///
                            //////////////////////////////////////////////////////////////
                        } else if (numProd11 < 0 && denProd11 < 0) {
                            long n = Math.abs(numProd11);
                            long d = Math.abs(denProd11);
                            larger = Math.max(n, d);
                            smaller = Math.min(n, d);
                            // MCD
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;  // rest
                                larger = gcd;
                            } while (smaller != 0);
                            // Dividing two negatives by -gcd makes both positive. For -6/-4, gcd 2
                            // gives 3/2.
                            numR11 = String.valueOf(numProd11 / (-gcd));
                            denR11 = String.valueOf(denProd11 / (-gcd));
                            ////////////////////////////////////////////////////////////
                            // caso 3:  num + //  den -   MCD: negativo //
                            //////////////////////////////////////////////////////////////
                        } else if (numProd11 > 0 && denProd11 < 0) {

                            long n = numProd11;
                            long d = Math.abs(denProd11);
                            larger = Math.max(n, d);
                            smaller = Math.min(n, d);
                            // MCD
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;  // rest
                                larger = gcd;
                            } while (smaller != 0);

                            // The negative divisor moves the sign to the numerator. For 6/-4, gcd
                            // 2 gives -3/2.
                            numR11 = String.valueOf(numProd11 / (-gcd));
                            denR11 = String.valueOf(denProd11 / (-gcd));

                            //////////////////////////////////////////////////////
                            /// caso 4: num -   den +  MCD: positivo //

                            //////////////////////////////////////////////////////
                        } else if (numProd11 < 0 && denProd11 > 0) {

                            long n = Math.abs(numProd11);
                            long d = denProd11;
                            larger = Math.max(n, d);
                            smaller = Math.min(n, d);
                            // MCD
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;  // rest
                                larger = gcd;
                            } while (smaller != 0);
                            // Here the sign already sits on the numerator. For -6/4, gcd 2 gives
                            // -3/2.
                            numR11 = String.valueOf(numProd11 / gcd);
                            denR11 = String.valueOf(denProd11 / gcd);
                        }
                        // numR11 and denR11 are fields, so a result that fits none of the four
                        // sign cases would send the values left from an earlier calculation.
                        parametros.putString("r11", numR11 + "/" + denR11);
                    }

                    // SIMPLIFICAR r12   /////////////////////////////////////
                    if (rr12 == Math.round(rr12)) {
                        parametros.putString("r12", decimalFormat.format(rr12));
                    } else {
                        // caso 1: positivos      numProd  y denProd  MCD: positivo //
                        ///////////////////////////////////////////////////////////
                        if (numProd12 > 0 && denProd12 > 0) {
                            larger = Math.max(numProd12, denProd12);
                            smaller = Math.min(numProd12, denProd12);
                            // MCD
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;  // rest
                                larger = gcd;
                            } while (smaller != 0);

                            numR12 = String.valueOf(numProd12 / gcd);
                            denR12 = String.valueOf(denProd12 / gcd);
                            ////////////////////////////////////////////////////////////////
                            // caso 2:   negativos     numProd y denProd MCD: negativo  ///
                            //////////////////////////////////////////////////////////////
                        } else if (numProd12 < 0 && denProd12 < 0) {
                            long n = Math.abs(numProd12);
                            long d = Math.abs(denProd12);
                            larger = Math.max(n, d);
                            smaller = Math.min(n, d);
                            // MCD
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;  // rest
                                larger = gcd;
                            } while (smaller != 0);
                            numR12 = String.valueOf(numProd12 / (-gcd));
                            denR12 = String.valueOf(denProd12 / (-gcd));
                            ////////////////////////////////////////////////////////////
                            // caso 3:  num + //  den -   MCD: negativo //
                            //////////////////////////////////////////////////////////////
                        } else if (numProd12 > 0 && denProd12 < 0) {

                            long n = numProd12;
                            long d = Math.abs(denProd12);
                            larger = Math.max(n, d);
                            smaller = Math.min(n, d);
                            // MCD
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;  // rest
                                larger = gcd;
                            } while (smaller != 0);

                            numR12 = String.valueOf(numProd12 / (-gcd));
                            denR12 = String.valueOf(denProd12 / (-gcd));

                            //////////////////////////////////////////////////////
                            /// caso 4: num -   den +  MCD: positivo //

                            //////////////////////////////////////////////////////
                        } else if (numProd12 < 0 && denProd12 > 0) {

                            long n = Math.abs(numProd12);
                            long d = denProd12;
                            larger = Math.max(n, d);
                            smaller = Math.min(n, d);
                            // MCD
                            do {
                                gcd = smaller;
                                smaller = larger % smaller;  // rest
                                larger = gcd;
                            } while (smaller != 0);
                            numR12 = String.valueOf(numProd12 / gcd);
                            denR12 = String.valueOf(denProd12 / gcd);
                        }
                        parametros.putString("r12", numR12 + "/" + denR12);
                    }
                    ///////////////////////////////////////////////////////////
                    // navegando hacia  Resultado  y enviando los resultados
                    ///////////////////////////////////////////////////////////
                    navController.navigate(R.id.flecha_1x2Aresultado, parametros);
                } catch (NumberFormatException ne) {
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores",
                            Toast.LENGTH_SHORT).show();
                }
            }  // OnClick
        });
    }
}
