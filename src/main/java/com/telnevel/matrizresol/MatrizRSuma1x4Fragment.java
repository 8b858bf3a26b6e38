/*
 * Presents a 1x4 matrix-sum result whose four entries come as strings under "r11" to "r14". Those
 * strings are displayed and kept in fields. A radio group's listener then redraws each cell either
 * as the stored text or, for entries holding a slash, as a quotient rounded to three decimals. The
 * fields are written in onViewCreated before the listener is attached, and the listener reads them
 * on every toggle. Buttons lead to the theory, worked-steps and start screens.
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

public class MatrizRSuma1x4Fragment extends Fragment {

    /**
     * Received entries, left untouched so fraction mode can always show them again after decimal
     * mode.
     */
    String r_a11,r_a12,r_a13,r_a14;

    /**
     * Text that divides numerator from denominator inside an entry.
     */
    String barra="/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rsuma1x4, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button bt_inicio = view.findViewById(R.id.bt_irAinicio);
        Button bt_teoria = view.findViewById(R.id.bt_irAteoria);
        Button bt_procedimiento = view.findViewById(R.id.bt_irAprocedimientos);

        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_a12 = view.findViewById(R.id.txt_a12);
        TextView txt_a13 = view.findViewById(R.id.txt_a13);
        TextView txt_a14 = view.findViewById(R.id.txt_a14);


        // Every key is read separately; a missing one leaves its field and TextView empty.
        if(getArguments()!=null){
            r_a11 = getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a12 = getArguments().getString("r12");
            txt_a12.setText(r_a12);
            r_a13 = getArguments().getString("r13");
            txt_a13.setText(r_a13);
            r_a14 = getArguments().getString("r14");
            txt_a14.setText(r_a14);

        }

        RadioGroup radioGroup=view.findViewById(R.id.rg_toggle);
        RadioButton rb_fraccion=view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal=view.findViewById(R.id.rb_decimal);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Restoring from the fields rather than from the views is what lets decimal text
                // be undone.
                if(rb_fraccion.isChecked()){
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a13.setText(r_a13);
                    txt_a14.setText(r_a14);

                }else if(rb_decimal.isChecked()){
                    // Only entries containing a slash are divided; others, such as "4", appear
                    // exactly as given.
                    if(r_a11.contains("/")){
                        String n1=r_a11.substring(0,r_a11.indexOf(barra));
                        // Skipping the separator's length takes the text after the first slash, so
                        // "10/4" yields denominator "10/4".substring(3), that is "4".
                        String n2=r_a11.substring((r_a11.indexOf(barra)+barra.length()));
                        // Float division, then scale by 1000, round and unscale, gives three
                        // decimals. For example, "1/7" gives 0.14285715, then 142.85715, then 143,
                        // and shows as "0.143", while "7/8" shows as "0.875".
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
                    if(r_a13.contains("/")){
                        String n1=r_a13.substring(0,r_a13.indexOf(barra));
                        String n2=r_a13.substring((r_a13.indexOf(barra)+barra.length()));
                        String valor=String .valueOf(((float) Math.round(((float) Long.parseLong(n1) / Long.parseLong(n2))*1000f)/1000f));
                        txt_a13.setText(valor);
                    }else{

                        txt_a13.setText(r_a13);
                    }
                    // The fourth cell repeats the conversion used for the first three columns.
                    if(r_a14.contains("/")){
                        String n1=r_a14.substring(0,r_a14.indexOf(barra));
                        String n2=r_a14.substring((r_a14.indexOf(barra)+barra.length()));
                        String valor=String .valueOf(((float) Math.round(((float) Long.parseLong(n1) / Long.parseLong(n2))*1000f)/1000f));
                        txt_a14.setText(valor);
                    }else{

                        txt_a14.setText(r_a14);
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
                // Inclusive pop drops the start screen and all screens above it, so the following
                // navigate yields one new instance rather than a duplicate on the stack.
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment,true);
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);
            }
        });

    }
}
