/*
 * Shows the four entries of a 2x2 result matrix and lets the user switch them between fraction
 * text and rounded decimals. onViewCreated reads each entry as a string from the fragment
 * arguments under keys r11 to r22, puts it in its TextView and keeps a copy in a field. The radio
 * group listener rewrites the TextViews from those kept strings, so switching modes never loses
 * the fraction form. The three buttons move through the navigation graph to other destinations.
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

public class MatrizRProductoE2x2Fragment extends Fragment {
    /**
     * Entries exactly as received from the arguments, for example "3/4" or "2". The decimal mode
     * only reads them and never overwrites them, so the fraction mode can restore them at any
     * time. They stay null if the fragment was created without arguments.
     */
    String r_a11, r_a12, r_a21, r_a22;
    String barra = "/";

    public MatrizRProductoE2x2Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_matriz_rproducto_e2x2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button btnIrAinicio = view.findViewById(R.id.bt_irAinicio);
        Button btnIrAteoria = view.findViewById(R.id.bt_irAteoria);
        Button btnIrAprocedimientos = view.findViewById(R.id.bt_irAprocedimientos);
        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_a12 = view.findViewById(R.id.txt_a12);
        TextView txt_a21 = view.findViewById(R.id.txt_a21);
        TextView txt_a22 = view.findViewById(R.id.txt_a22);

        // Each entry is shown as received, so the first screen shows fraction text until the user
        // picks a radio button.
        if (getArguments() != null) {
            String valor11 = getArguments().getString("r11");
            txt_a11.setText(valor11);
            r_a11 = valor11;

            String valor12 = getArguments().getString("r12");
            txt_a12.setText(valor12);
            r_a12 = valor12;

            String valor21 = getArguments().getString("r21");
            txt_a21.setText(valor21);
            r_a21 = valor21;

            String valor22 = getArguments().getString("r22");
            txt_a22.setText(valor22);
            r_a22 = valor22;
        }

        RadioGroup rg_toggle = view.findViewById(R.id.rg_toggle);
        RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);

        // This fires only when the checked button changes. It checks the two buttons' isChecked
        // state instead of comparing checkedId.
        rg_toggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (rb_fraccion.isChecked()) {
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a21.setText(r_a21);
                    txt_a22.setText(r_a22);

                } else if (rb_decimal.isChecked()){ //Calcular el resultado de la división
                    if(r_a11.contains(("/"))){
                        // The numerator is the text before the first slash, and the denominator
                        // starts one character after it because barra.length() is 1.
                        // Long.parseLong accepts a leading minus, so "-5/2" gives -5 and 2.
                        long num11 = Long.parseLong(r_a11.substring(0, r_a11.indexOf(barra)));
                        long den11 = Long.parseLong(r_a11.substring(r_a11.indexOf(barra) + barra.length()));

                        // Rounds to three decimals by scaling by 1000, rounding, then dividing
                        // back, all in float. For "1/3": 0.33333 * 1000 = 333.33, which rounds to
                        // 333 and divides to 0.333, shown as "0.333". For "3/4" the result is 750
                        // / 1000, shown as "0.75".
                        String a11_dec = String.valueOf((float)Math.round( (float)num11 / (float)den11 * (float)1000.0 ) / (float)1000.0);
                        txt_a11.setText(a11_dec); }
                    else{
                        // Entries without a slash are whole numbers, so they are shown unchanged
                        // in both modes.
                        txt_a11.setText(r_a11); }

                    if(r_a12.contains(("/"))){
                        long num12 = Long.parseLong(r_a12.substring(0, r_a12.indexOf(barra)));
                        long den12 = Long.parseLong(r_a12.substring(r_a12.indexOf(barra) + barra.length()));

                        String a12_dec = String.valueOf((float)Math.round( (float)num12 / (float)den12 * (float)1000.0 ) / (float)1000.0);
                        txt_a12.setText(a12_dec); }
                    else{
                        txt_a12.setText(r_a12); }

                    if(r_a21.contains(("/"))){
                        long num21 = Long.parseLong(r_a21.substring(0, r_a21.indexOf(barra)));
                        long den21 = Long.parseLong(r_a21.substring(r_a21.indexOf(barra) + barra.length()));

                        String a21_dec = String.valueOf((float)Math.round( (float)num21 / (float)den21 * (float)1000.0 ) / (float)1000.0);
                        txt_a21.setText(a21_dec); }
                    else{
                        txt_a21.setText(r_a21); }

                    if(r_a22.contains(("/"))){
                        long num22 = Long.parseLong(r_a22.substring(0, r_a22.indexOf(barra)));
                        long den22 = Long.parseLong(r_a22.substring(r_a22.indexOf(barra) + barra.length()));

                        String a22_dec = String.valueOf((float)Math.round( (float)num22 / (float)den22 * (float)1000.0 ) / (float)1000.0);
                        txt_a22.setText(a22_dec); }
                    else{
                        txt_a22.setText(r_a22); }
                }
            }
        });

        btnIrAteoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Aquí se navegará al Frame de Teoría
                Navigation.findNavController(v).navigate(R.id.productoETeoriaFragment);
            }
        });

        btnIrAprocedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Aquí se navegará al Frame Procedimiento de esta tarea
                Navigation.findNavController(v).navigate(R.id.productoEEjerciciosFragment);
            }
        });

        btnIrAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Popping inclusively removes the existing operaciones destination and everything
                // above it before it is opened again. The back stack then holds a single copy of
                // that screen instead of piling up results.
                Navigation.findNavController(v).popBackStack(R.id.operacionesFragment, true);
                Navigation.findNavController(v).navigate(R.id.operacionesFragment);
            }
        });
    }
}
