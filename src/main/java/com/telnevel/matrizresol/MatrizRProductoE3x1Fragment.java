/*
 * Shows a 3x1 matrix result, one column of three cells received as strings under "r11", "r21" and
 * "r31", and lets a radio group switch each cell between that text and its fraction as a decimal
 * rounded to three places. onViewCreated stores the arguments in the r_a fields and fills the
 * TextViews. The listener redraws all three cells from the fields on each toggle, so switching
 * back to fraction always restores the received text. Three buttons navigate to the theory,
 * exercises and operations screens.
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

public class MatrizRProductoE3x1Fragment extends Fragment {

    /**
     * Null until a bundle is read; the decimal branch calls contains on each, so that mode needs
     * all three keys passed.
     */
    String r_a11, r_a21, r_a31;
    String barra = "/";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_rproducto_e3x1,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button bt_ir_inicio = view.findViewById(R.id.bt_irAinicio);
        Button bt_ir_teoria = view.findViewById(R.id.bt_irAteoria);
        Button bt_ir_procedimientos = view.findViewById(R.id.bt_irAprocedimientos);

        final TextView txt_a11 = view.findViewById(R.id.txt_a11);
        final TextView txt_a21 = view.findViewById(R.id.txt_a21);
        final TextView txt_a31 = view.findViewById(R.id.txt_a31);

        // Without arguments the views keep their layout text.
        if(getArguments()!=null){
            r_a11 = getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a21 = getArguments().getString("r21");
            txt_a21.setText(r_a21);
            r_a31 = getArguments().getString("r31");
            txt_a31.setText(r_a31);
        }

        final RadioGroup rg = view.findViewById(R.id.rg_toggle);
        final RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        final RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Runs only when the checked button changes, not at start, so the received text is
                // what first appears.
                if (rb_fraccion.isChecked()){
                    txt_a11.setText(r_a11);
                    txt_a21.setText(r_a21);
                    txt_a31.setText(r_a31);
                }else if (rb_decimal.isChecked()){
                    float lfa_dec;
                    String lsa_dec;
                    // The part before the first slash is the numerator and the rest is the
                    // denominator. Each must parse as a long, or parseLong throws
                    // NumberFormatException out of the listener.
                    if(r_a11.contains(barra)){
                        String lsa_num = r_a11.substring(0,r_a11.indexOf(barra));
                        String lsa_denom = r_a11.substring(r_a11.indexOf(barra)+barra.length());
                        float lfa_cociente = (Long.parseLong(lsa_num))/((float)Long.parseLong(lsa_denom));
                        // Keeps three decimals: 1/3 gives 0.33333334, which times 1000 rounds to
                        // 333 and is shown as "0.333". A zero denominator gives Infinity or NaN,
                        // which Math.round turns into Integer.MAX_VALUE or 0.
                        lfa_dec = Math.round(lfa_cociente*1000f)/1000f;
                        lsa_dec = String.valueOf(lfa_dec);
                        txt_a11.setText(lsa_dec);

                    }else {
                        // Text without a slash is shown as received.
                        txt_a11.setText(r_a11);
                    }
                    if(r_a21.contains(barra)){
                        String lsa_num = r_a21.substring(0,r_a21.indexOf(barra));
                        String lsa_denom = r_a21.substring(r_a21.indexOf(barra)+barra.length());
                        float lfa_cociente = (Long.parseLong(lsa_num))/((float)Long.parseLong(lsa_denom));
                        lfa_dec = Math.round(lfa_cociente*1000f)/1000f;
                        lsa_dec = String.valueOf(lfa_dec);
                        txt_a21.setText(lsa_dec);

                    }else {
                        txt_a21.setText(r_a21);
                    }
                    // Same steps for the last cell, run after a11 and a21.
                    if(r_a31.contains(barra)){
                        String lsa_num = r_a31.substring(0,r_a31.indexOf(barra));
                        String lsa_denom = r_a31.substring(r_a31.indexOf(barra)+barra.length());
                        float lfa_cociente = (Long.parseLong(lsa_num))/((float)Long.parseLong(lsa_denom));
                        lfa_dec = Math.round(lfa_cociente*1000f)/1000f;
                        lsa_dec = String.valueOf(lfa_dec);
                        txt_a31.setText(lsa_dec);

                    }else {
                        txt_a31.setText(r_a31);
                    }
                }
            }
        });

        // This button and the exercises button keep this result on the back stack; the operations
        // button below first pops through operacionesFragment.
        bt_ir_teoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.productoETeoriaFragment);
            }
        });

        bt_ir_procedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.productoEEjerciciosFragment);
            }
        });

        bt_ir_inicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops the stack through the operacionesFragment entry, then navigates to it again.
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment, true);
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);
            }
        });
    }
}
