/*
 * Shows the two entries of a 2x1 result matrix, taken from the arguments "r11" and "r21", as
 * either their original fraction strings or decimals rounded to three places. The arguments are
 * read once in onViewCreated into fields and displayed unchanged. After that, each change of the
 * radio group rebuilds both TextViews from those fields, so the source text is never lost. Three
 * buttons navigate to the restaTeoriaFragment, restaEjerciciosFragment and operacionesFragment
 * destinations.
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

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

public class MatrizRResta2x1Fragment extends Fragment {

    /**
     * Fraction separator; the denominator begins barra.length() characters past its index.
     */
    String barra="/";
    /**
     * Raw entry strings, set only when arguments are present and left unchanged afterwards.
     */
    String r_a11,r_a21;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rresta2x1,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button btnInicio = view.findViewById(R.id.bt_irAinicio);
        Button btnTeoria = view.findViewById(R.id.bt_irAteoria);
        Button btnProcedimientos = view.findViewById(R.id.bt_irAprocedimientos);
        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_a21 = view.findViewById(R.id.txt_a21);

        // Both entries are shown as given until the radio selection changes.
        if(getArguments()!=null)
        {
            r_a11=getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a21=getArguments().getString("r21");
            txt_a21.setText(r_a21);
        }

        //checkgroup
        RadioGroup radioGroup = view.findViewById(R.id.rg_toggle);

        RadioButton rb_fraccion=view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal=view.findViewById(R.id.rb_decimal);

        //mostrar fraccion o decimal
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Fraction mode restores both saved strings.
                if (rb_fraccion.isChecked()) {
                    txt_a11.setText(r_a11);
                    txt_a21.setText(r_a21);
                }else if (rb_decimal.isChecked()) {
                    // A slash-free string is shown unchanged. A fraction is split at its first
                    // slash, and both sides must be integer text for Long.parseLong, or
                    // NumberFormatException is thrown.
                    if (r_a11.contains("/")) {
                        String arreglo_temp = r_a11;
                        String x = arreglo_temp.substring(0, arreglo_temp.indexOf(barra));
                        String y = arreglo_temp.substring(arreglo_temp.indexOf(barra) + barra.length());
                        float x_c = Long.parseLong(x);
                        float y_c = Long.parseLong(y);
                        float value = x_c / y_c;
                        // Rounds to three places. For "3/8", 0.375 * 1000 is 375, giving 0.375.
                        // For "1/16", 62.5 rounds up to 63, giving 0.063. For "-1/16", -62.5
                        // rounds up to -62, giving -0.062.
                        float output = (float) Math.round(value * 1000) / 1000;
                        String cadena = String.valueOf(output);
                        txt_a11.setText(cadena);
                    }else {txt_a11.setText(r_a11);}
                    // Second entry, converted with the same steps and independent of the first.
                    if (r_a21.contains("/")) {
                        String arreglo_temp = r_a21;
                        String s = arreglo_temp.substring(0, arreglo_temp.indexOf(barra));
                        String d = arreglo_temp.substring(arreglo_temp.indexOf(barra) + barra.length());
                        float s_c = Long.parseLong(s);
                        float d_c = Long.parseLong(d);
                        float value = s_c / d_c;
                        float output = (float) Math.round(value * 1000) / 1000;
                        String cadena = String.valueOf(output);
                        txt_a21.setText(cadena);
                    }else {txt_a21.setText(r_a21);}
                }
            }
        });

        btnTeoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.restaTeoriaFragment);
            }
        });

        btnProcedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.restaEjerciciosFragment);
            }
        });

        btnInicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops down to and including operacionesFragment, then navigates to it again,
                // leaving it as a new top entry with no screens above it.
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment,true);
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);
            }
        });
    }

}
