/*
 * Shows a 1x2 matrix-sum result that arrives as text and lets the user switch each entry between
 * its fraction text and a decimal rounded to three places. It also links to the theory,
 * worked-steps and start screens. onViewCreated copies the "r11" and "r12" arguments into the
 * fields, and the radio-group listener later reads those same fields. Decimal mode only overwrites
 * what the TextViews show, so fraction mode can restore the stored text at any time.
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

public class MatrizRSuma1x2Fragment extends Fragment {

    /**
     * Entries kept exactly as received, such as "3/4" or "2", so either display mode can be
     * rebuilt from them.
     */
    String r_a11,r_a12;
    /**
     * Marks where the numerator ends; the denominator starts right after it, hence the added
     * length below.
     */
    String barra="/";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rsuma1x2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button bt_inicio = view.findViewById(R.id.bt_irAinicio);
        Button bt_teoria = view.findViewById(R.id.bt_irAteoria);
        Button bt_procedimiento = view.findViewById(R.id.bt_irAprocedimientos);

        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_a12 = view.findViewById(R.id.txt_a12);


        // Without arguments the fields stay unset and the views keep whatever text the layout
        // gives them.
        if(getArguments()!=null){
            r_a11 = getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a12 = getArguments().getString("r12");
            txt_a12.setText(r_a12);

        }

        RadioGroup radioGroup=view.findViewById(R.id.rg_toggle);
        RadioButton rb_fraccion=view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal=view.findViewById(R.id.rb_decimal);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The listener reads which button is checked instead of comparing checkedId, so it
                // depends on the two button ids above.
                if(rb_fraccion.isChecked()){
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);

                }else if(rb_decimal.isChecked()){
                    // Text without a slash is taken as a whole number and shown as it is, so "2"
                    // stays "2" rather than "2.0".
                    if(r_a11.contains("/")){
                        String n1=r_a11.substring(0,r_a11.indexOf(barra));
                        String n2=r_a11.substring((r_a11.indexOf(barra)+barra.length()));
                        // The numerator is cast to float so the division is not integer division;
                        // multiplying by 1000, rounding and dividing back keeps three decimals.
                        // For example, "1/3" gives 0.33333334, then 333.33334, then 333, and is
                        // shown as "0.333".
                        String valor=String .valueOf(((float) Math.round(((float) Long.parseLong(n1) / Long.parseLong(n2))*1000f)/1000f));
                        txt_a11.setText(valor);
                    }else{

                        txt_a11.setText(r_a11);
                    }
                    if(r_a12.contains("/")){
                        String n1=r_a12.substring(0,r_a12.indexOf(barra));
                        String n2=r_a12.substring((r_a12.indexOf(barra)+barra.length()));
                        String valor=String .valueOf(((float) Math.round(((float) Long.parseLong(n1) / Long.parseLong(n2))*1000f)/1000f));
                        txt_a12.setText(valor);
                    }else{

                        txt_a12.setText(r_a12);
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
                // Removing the start screen and everything above it before navigating leaves a
                // single fresh copy on the back stack.
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment,true);
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);
            }
        });

    }
}
