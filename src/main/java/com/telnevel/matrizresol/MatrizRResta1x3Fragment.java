/*
 * Shows a 1x3 result matrix passed in through the arguments "r11", "r12" and "r13". The user can
 * switch each entry between its original fraction string and a decimal rounded to three places.
 * The received strings are kept in fields and never changed. The radio-group listener only
 * rewrites the three TextViews from those fields, so switching back and forth any number of times
 * gives the same text. Three buttons navigate by destination id; the one for operacionesFragment
 * first clears the back stack down to that screen.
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

public class MatrizRResta1x3Fragment extends Fragment {

    /**
     * The slash used both to detect a fraction and to split it; skipping barra.length() after its
     * index lands on the first denominator character.
     */
    String barra="/";
    /**
     * Unmodified entry strings from the arguments; they are assigned only when getArguments() is
     * not null.
     */
    String r_a11,r_a12,r_a13;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rresta1x3,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button btnInicio = view.findViewById(R.id.bt_irAinicio);
        Button btnTeoria = view.findViewById(R.id.bt_irAteoria);
        Button btnProcedimientos = view.findViewById(R.id.bt_irAprocedimientos);
        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_a12 = view.findViewById(R.id.txt_a12);
        TextView txt_a13 = view.findViewById(R.id.txt_a13);

        // Each entry is read and displayed in the same step, so every TextView first shows the
        // text exactly as it was passed.
        if(getArguments()!=null)
        {
            r_a11=getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a12=getArguments().getString("r12");
            txt_a12.setText(r_a12);
            r_a13=getArguments().getString("r13");
            txt_a13.setText(r_a13);
        }

        //checkgroup
        RadioGroup radioGroup = view.findViewById(R.id.rg_toggle);

        RadioButton rb_fraccion=view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal=view.findViewById(R.id.rb_decimal);

        //mostrar fraccion o decimal
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Checked on the buttons themselves rather than on checkedId. If neither is
                // checked, neither branch runs and the text is left as it is.
                if (rb_fraccion.isChecked()) {
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a13.setText(r_a13);
                }else if (rb_decimal.isChecked()) {
                    // A string with no slash is copied unchanged. Otherwise the text is split at
                    // the first slash and both halves are parsed as longs. Non-integer text such
                    // as "1.5" makes Long.parseLong throw NumberFormatException.
                    if (r_a11.contains("/")) {
                        String arreglo_temp=r_a11;
                        String x = arreglo_temp.substring(0,arreglo_temp.indexOf(barra));
                        String y = arreglo_temp.substring(arreglo_temp.indexOf(barra) + barra.length());
                        float x_c = Long.parseLong(x);
                        float y_c = Long.parseLong(y);
                        // Float division. For "2/3" it gives 0.6666667.
                        float value=x_c/y_c;
                        // 0.6666667 * 1000 is 666.6667, which Math.round turns into 667; the cast
                        // makes the division by 1000 floating point, giving 0.667.
                        float output = (float) Math.round(value * 1000)/1000;
                        String cadena = String.valueOf(output);
                        txt_a11.setText(cadena);
                    }else {txt_a11.setText(r_a11);}
                    // Second entry, converted with the same steps and no dependence on the first.
                    if (r_a12.contains("/")) {
                        String arreglo_temp=r_a12;
                        String j = arreglo_temp.substring(0,arreglo_temp.indexOf(barra));
                        String k = arreglo_temp.substring(arreglo_temp.indexOf(barra) + barra.length());
                        float j_c = Long.parseLong(j);
                        float k_c = Long.parseLong(k);
                        // For "-5/2" this is -2.5; the rounding keeps it as -2.5.
                        float value = j_c / k_c;
                        float output = (float) Math.round(value * 1000) / 1000;
                        String cadena = String.valueOf(output);
                        txt_a12.setText(cadena);
                    }else {txt_a12.setText(r_a12);}
                    // Third entry, converted in the same way.
                    if (r_a13.contains("/")) {
                        String arreglo_temp = r_a13;
                        String s = arreglo_temp.substring(0, arreglo_temp.indexOf(barra));
                        String d = arreglo_temp.substring(arreglo_temp.indexOf(barra) + barra.length());
                        float s_c = Long.parseLong(s);
                        float d_c = Long.parseLong(d);
                        float value = s_c / d_c;
                        float output = (float) Math.round(value * 1000) / 1000;
                        String cadena = String.valueOf(output);
                        txt_a13.setText(cadena);
                    }else {txt_a13.setText(r_a13);}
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
                // Inclusive pop removes operacionesFragment and every destination above it. The
                // navigate call then adds it back as a new entry on top.
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment,true);
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);
            }
        });
    }
}
