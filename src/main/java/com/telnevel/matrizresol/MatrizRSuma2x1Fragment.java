/*
 * Shows a 2x1 matrix-sum result read from the "r11" and "r21" arguments, with a radio toggle
 * between fraction text and three-decimal values. onViewCreated stores both strings in fields and
 * displays them, then a checked-change listener rewrites the two TextViews from those fields
 * whenever the selection changes. The fields themselves stay as received, so either mode can be
 * redrawn repeatedly. The remaining buttons navigate to the theory, worked-steps and start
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

public class MatrizRSuma2x1Fragment extends Fragment {

    /**
     * Column entries as received; these are the source for both display modes.
     */
    String r_a11,r_a21;
    /**
     * Splits each entry into numerator and denominator text.
     */
    String barra="/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rsuma2x1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button bt_inicio = view.findViewById(R.id.bt_irAinicio);
        Button bt_teoria = view.findViewById(R.id.bt_irAteoria);
        Button bt_procedimiento = view.findViewById(R.id.bt_irAprocedimientos);

        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_a21 = view.findViewById(R.id.txt_a21);


        // Values are cached here because the listener runs later and needs the original strings.
        if(getArguments()!=null){
            r_a11 = getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a21 = getArguments().getString("r21");
            txt_a21.setText(r_a21);

        }

        RadioGroup radioGroup=view.findViewById(R.id.rg_toggle);
        RadioButton rb_fraccion=view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal=view.findViewById(R.id.rb_decimal);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The two radio buttons are tested directly, and fraction mode restores the stored
                // text.
                if(rb_fraccion.isChecked()){
                    txt_a11.setText(r_a11);
                    txt_a21.setText(r_a21);

                }else if(rb_decimal.isChecked()){
                    // Whole numbers without a slash skip the division and stay unchanged.
                    if(r_a11.contains("/")){
                        String n1=r_a11.substring(0,r_a11.indexOf(barra));
                        String n2=r_a11.substring((r_a11.indexOf(barra)+barra.length()));
                        // The numerator is cast to float before dividing; then the value is scaled
                        // by 1000, rounded and scaled back. For example, "5/2" gives 2.5, then
                        // 2500, and displays as "2.5".
                        String valor=String .valueOf(((float) Math.round(((float) Long.parseLong(n1) / Long.parseLong(n2))*1000f)/1000f));
                        txt_a11.setText(valor);
                    }else{

                        txt_a11.setText(r_a11);
                    }
                    // The second row is split at its first slash just like the first.
                    if(r_a21.contains("/")){
                        String n1=r_a21.substring(0,r_a21.indexOf(barra));
                        String n2=r_a21.substring((r_a21.indexOf(barra)+barra.length()));
                        String valor=String .valueOf(((float) Math.round(((float) Long.parseLong(n1) / Long.parseLong(n2))*1000f)/1000f));
                        txt_a21.setText(valor);
                    }else{

                        txt_a21.setText(r_a21);
                    }

                }
            }
        });

        bt_teoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.sumaTeoriaFragment);
            }
        });
        bt_procedimiento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.sumaEjerciciosFragment);
            }
        });
        bt_inicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Popping the start screen inclusively before navigating keeps only one copy of it
                // on the back stack.
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment,true);
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);
            }
        });

    }
}
