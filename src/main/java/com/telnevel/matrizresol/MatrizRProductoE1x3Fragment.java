/*
 * Shows a one-row, three-column result matrix passed as strings under the keys "r11" to "r13", and
 * toggles each cell between fraction and rounded decimal. The argument strings are copied into
 * fields once in onViewCreated. The radio listener, which runs later, converts from those fields
 * rather than from the text views. Each cell is handled independently, so a cell without a slash
 * is shown unchanged while its neighbours are converted. Navigation buttons lead to the theory and
 * exercise screens, or reset to the start screen.
 */
package com.telnevel.matrizresol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

public class MatrizRProductoE1x3Fragment extends Fragment {

    /**
     * Hold the untouched argument text for each cell; the listener reads them on every toggle, so
     * they must be set before decimal is chosen.
     */
    String r_a11;
    String r_a12;
    String r_a13;
    /**
     * Separator between numerator and denominator; its length is what the denominator substring
     * skips past.
     */
    String barra = "/";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_rproducto_e1x3, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button btnInicio = view.findViewById(R.id.bt_irAinicio);
        Button btnTeoria = view.findViewById(R.id.bt_irAteoria);
        Button btnEjercicios = view.findViewById(R.id.bt_irAprocedimientos);
        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_a12 = view.findViewById(R.id.txt_a12);
        TextView txt_a13 = view.findViewById(R.id.txt_a13);

        // Without arguments, the text views keep their layout text, and the fields stay null, so
        // the decimal branch would then call contains on null.
        if(getArguments() != null) {
            r_a11 = getArguments().getString("r11");
            r_a12 = getArguments().getString("r12");
            r_a13 = getArguments().getString("r13");

            txt_a11.setText(r_a11);
            txt_a12.setText(r_a12);
            txt_a13.setText(r_a13);
        }

        RadioGroup rg_choose;
        rg_choose = view.findViewById(R.id.rg_toggle);
        final RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        final RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);

        // Fraction mode simply restores the stored strings; decimal mode recomputes every cell
        // from scratch, so toggling back and forth never compounds rounding.
        rg_choose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Compruebo cual está seleccionado
                if (rb_fraccion.isChecked()) {
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a13.setText(r_a13);
                }else if (rb_decimal.isChecked()){
//******** ELEMENTO 1
                    if (r_a11.contains("/")) {
                        String numerador;
                        String denominador;
                        numerador = r_a11.substring(0, (r_a11.indexOf(barra)));
                        denominador = r_a11.substring(r_a11.indexOf(barra) + barra.length());
                        // A negative numerator parses as well: "-1/2" gives -0.5. A zero
                        // denominator raises no exception, since the division is done in float.
                        float dec = ((float) Long.parseLong(numerador) / Long.parseLong(denominador));
                        float dec3d = ((float) Math.round(dec * 1000f) / 1000f);
                        // String.valueOf keeps a trailing ".0" for whole results, so "4/2" shows
                        // as "2.0", while a cell "2" without a slash stays "2".
                        String rdec = String.valueOf(dec3d);
                        txt_a11.setText(rdec);
                    }else{
                        // Text without a slash, including a plain integer or an already decimal
                        // string, is shown exactly as received.
                        txt_a11.setText(r_a11);
                    }
//******** ELEMENTO 2
                    if (r_a12.contains("/")) {
                        String numerador;
                        String denominador;
                        numerador = r_a12.substring(0, (r_a12.indexOf(barra)));
                        denominador = r_a12.substring(r_a12.indexOf(barra) + barra.length());
                        float dec = ((float) Long.parseLong(numerador) / Long.parseLong(denominador));
                        float dec3d = ((float) Math.round(dec * 1000f) / 1000f);
                        String rdec = String.valueOf(dec3d);
                        txt_a12.setText(rdec);
                    }else {
                        txt_a12.setText(r_a12);
                    }
//******** ELEMENTO 3
                    if (r_a13.contains("/")) {
                        String numerador;
                        String denominador;
                        numerador = r_a13.substring(0, (r_a13.indexOf(barra)));
                        denominador = r_a13.substring(r_a13.indexOf(barra) + barra.length());
                        float dec = ((float) Long.parseLong(numerador) / Long.parseLong(denominador));
                        float dec3d = ((float) Math.round(dec * 1000f) / 1000f);
                        String rdec = String.valueOf(dec3d);
                        txt_a13.setText(rdec);
                    }else {
                        txt_a13.setText(r_a13);
                    }
                }
            }
        });

        btnTeoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.productoETeoriaFragment);
            }
        });
        btnEjercicios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.productoEEjerciciosFragment);
            }
        });
        btnInicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The true flag also removes the start destination itself, so the following
                // navigate call puts back exactly one fresh copy of it.
                Navigation.findNavController(v).popBackStack(R.id.operacionesFragment, true);
                Navigation.findNavController(v).navigate(R.id.operacionesFragment);
            }
        });
    }
}
