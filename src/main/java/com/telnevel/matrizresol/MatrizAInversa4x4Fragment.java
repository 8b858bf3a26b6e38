package com.telnevel.matrizresol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

    //num_a[i][j] y den_a[i][j]: numerador y denominador del elemento de la fila i+1, columna j+1
    long[][] num_a = new long[4][4];
    /**
     * Filled by leer on each click, overwriting the previous matrix.
     */
    long[][] den_a = new long[4][4];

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
        // The sixteen entry fields, wired to the custom on-screen keyboard, which types into
        // whichever field was last touched.
        EditText[] et_a = MatrizAAdjunta4x4Fragment.campos(view);

        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field or malformed number makes Long.parseLong or Float.parseFloat
                // throw NumberFormatException, which the catch turns into a prompt to fill every
                // value; nothing is sent in that case.
                try{
                    Bundle bundle = new Bundle();

                    //Convertimos cada valor (fracción, decimal o entero) a numerador y denominador
                    MatrizAAdjunta4x4Fragment.leer(et_a, num_a, den_a);
                    if (MatrizAAdjunta4x4Fragment.conDenominadorCero(den_a)) {
                        Toast.makeText(getActivity(), "El denominador no puede ser cero", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    int[] todas = {0, 1, 2, 3};
                    // The full 4x4 determinant, computed once and used as the divisor of all
                    // sixteen elements.
                    long[] det = MatrizAAdjunta4x4Fragment.determinante(num_a, den_a, todas, todas);

                    // The inverse is built and sent only for a non-zero determinant; otherwise a
                    // message is shown and nothing is navigated.
                    if (det[0] != 0){
                        //Inversa = adjunta / determinante: el elemento i,j es el cofactor j,i
                        //dividido por el determinante
                        for (int i = 0; i < 4; i++) {
                            for (int j = 0; j < 4; j++) {
                                // Passing rows without j and columns without i gives the minor of
                                // element j,i, which is the swap the comment above describes.
                                long[] menor = MatrizAAdjunta4x4Fragment.determinante(num_a, den_a,
                                        MatrizAAdjunta4x4Fragment.sin(todas, j), MatrizAAdjunta4x4Fragment.sin(todas, i));
                                // i+j equals j+i, so the sign of cofactor j,i is the same as the
                                // sign for position i,j.
                                long signo = (i + j) % 2 == 0 ? 1 : -1;
                                // (s·m/n) / (p/q) = s·m·q / (n·p). A minor of 3/1 with a
                                // determinant of 6/1 gives 3/6, sent as 1/2. det[0] is non-zero
                                // here, so the denominator never becomes 0.
                                long[] r = MatrizAAdjunta4x4Fragment.reducir(MatrizAAdjunta4x4Fragment.producto(signo, menor[0], det[1]),
                                        MatrizAAdjunta4x4Fragment.producto(menor[1], det[0]));
                                // A whole element is sent as a number, any other as a reduced
                                // fraction with the sign on the numerator.
                                bundle.putString("r" + (i + 1) + (j + 1),
                                        r[1] == 1 ? String.valueOf(r[0]) : r[0] + "/" + r[1]);
                            }
                        }
                        // Uses the same action and the same keys, r11 to r44, as the 4x4 adjugate
                        // screen.
                        navController.navigate(R.id.flecha_4x4Aresultado, bundle);
                    }else{
                        //Esto no tiene matriz inversa
                        Toast.makeText(getActivity(), "EL determinante es igual a cero,\nno existe matriz inversa", Toast.LENGTH_LONG).show();
                    }
                } catch (NumberFormatException e) {
                    //Algún valor está vacío o no es un número válido
                    Toast.makeText(getActivity(), "Por favor, ingrese todos los valores", Toast.LENGTH_SHORT).show();
                } catch (ArithmeticException e) {
                    // A reduced result that does not fit in a long.
                    Toast.makeText(getActivity(), "Los valores son demasiado grandes para calcular el resultado", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
