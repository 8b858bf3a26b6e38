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

/**
 * Screen that reads a 4x4 matrix whose cells may be written as integers, decimals or fractions,
 * computes its inverse as exact fractions (the transposed cofactor matrix over the determinant)
 * and sends each element to the result screen as a string under keys r11 to r44.
 */
public class MatrizAInversa4x4Fragment extends Fragment {

    /**
     * Entry fields row by row, so cell i,j (counted from 0) is at index 4*i+j.
     */
    private static final int[] ID_CELDAS = {
            R.id.et_a11, R.id.et_a12, R.id.et_a13, R.id.et_a14,
            R.id.et_a21, R.id.et_a22, R.id.et_a23, R.id.et_a24,
            R.id.et_a31, R.id.et_a32, R.id.et_a33, R.id.et_a34,
            R.id.et_a41, R.id.et_a42, R.id.et_a43, R.id.et_a44};

    //num_a[i][j] y den_a[i][j]: numerador y denominador del elemento de la fila i+1, columna j+1
    long[][] num_a = new long[4][4];
    long[][] den_a = new long[4][4];
    /**
     * Trial denominator for decimal input. It must be 1 before each decimal cell is parsed,
     * because the do-while increments before the first test.
     */
    float denFr=1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_ainversa4x4, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        NavController navController = Navigation.findNavController(view);
        Button bt=view.findViewById(R.id.bt_calcular);
        // Custom on-screen keyboard shared by all sixteen fields; it types into whichever field
        // was last touched.
        MyKeyboard keyboard = (MyKeyboard) view.findViewById(R.id.teclado);
        EditText[] et_a = new EditText[16];
        for (int k = 0; k < 16; k++) {
            EditText et = (EditText) view.findViewById(ID_CELDAS[k]);
            et_a[k] = et;
            // Elimina el teclado predeterminado del sistema:
            et.setRawInputType(InputType.TYPE_CLASS_TEXT);
            et.setShowSoftInputOnFocus(false);
            et.setOnTouchListener(new View.OnTouchListener() {
                public boolean onTouch(View v, MotionEvent event) {
                    // Each touch hands the keyboard a fresh InputConnection for this field.
                    InputConnection ic = et.onCreateInputConnection(new EditorInfo());
                    keyboard.setInputConnection(ic);
                    return false;
                }
            });
        }

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field or malformed number makes Long.parseLong or Float.parseFloat
                // throw NumberFormatException, which the catch turns into a prompt to fill every
                // value; nothing is sent in that case.
                try{
                    Bundle bundle = new Bundle();

                    //Convertimos cada valor (fracción, decimal o entero) a numerador y denominador
                    for (int k = 0; k < 16; k++) {
                        String valor = et_a[k].getText().toString();
                        int i = k / 4, j = k % 4;
                        if (valor.contains("/")) {
                            // "3/4" gives 3 and 4; "/4" or "3/" leave an empty part and throw.
                            num_a[i][j] = Long.parseLong(valor.substring(0,valor.indexOf("/")));
                            den_a[i][j] = Long.parseLong(valor.substring(valor.indexOf("/")+1));
                        } else if (valor.contains(".")){
                            // The smallest denominator, from 2 up, that makes the decimal whole:
                            // "0.5" gives 1/2, "-0.25" gives -1/4.
                            float numDe= Float.parseFloat(valor);
                            do{
                                denFr++;
                            } while (((denFr*numDe)!=Math.round(denFr*numDe)));
                            num_a[i][j] = Math.round(numDe*denFr);
                            den_a[i][j] = Math.round(denFr);
                            denFr=1;
                        }  else {
                            num_a[i][j] = Long.parseLong(valor);
                            den_a[i][j] = 1;
                        }
                    }

                    int[] todas = {0, 1, 2, 3};
                    long[] det = MatrizAAdjunta4x4Fragment.determinante(num_a, den_a, todas, todas);

                    // The inverse is built and sent only for a non-zero determinant; otherwise a
                    // message is shown and nothing is navigated.
                    if (det[0] != 0){
                        //Inversa = adjunta / determinante: el elemento i,j es el cofactor j,i
                        //dividido por el determinante
                        for (int i = 0; i < 4; i++) {
                            for (int j = 0; j < 4; j++) {
                                long[] menor = MatrizAAdjunta4x4Fragment.determinante(num_a, den_a,
                                        MatrizAAdjunta4x4Fragment.sin(todas, j), MatrizAAdjunta4x4Fragment.sin(todas, i));
                                long signo = (i + j) % 2 == 0 ? 1 : -1;
                                long[] r = MatrizAAdjunta4x4Fragment.reducir(signo * menor[0] * det[1], menor[1] * det[0]);
                                // A whole element is sent as a number, any other as a reduced
                                // fraction with the sign on the numerator.
                                bundle.putString("r" + (i + 1) + (j + 1),
                                        r[1] == 1 ? String.valueOf(r[0]) : r[0] + "/" + r[1]);
                            }
                        }
                        navController.navigate(R.id.flecha_4x4Aresultado, bundle);
                    }else{
                        //Esto no tiene matriz inversa
                        Toast.makeText(getActivity(), "EL determinante es igual a cero,\nno existe matriz inversa", Toast.LENGTH_LONG).show();
                    }
                } catch (NumberFormatException e) {
                    //Algún valor está vacío o no es un número válido
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
