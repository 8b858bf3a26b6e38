/*
 * Renders a one-row, four-column result matrix whose cell texts come from the arguments "r11"
 * through "r14". A radio group switches the display between the raw fraction strings and decimals
 * rounded to three places. onViewCreated first stores the arguments in fields and writes them to
 * the four text views. The checked-change listener then recomputes every cell from those stored
 * fields, never from the current view text. The same parse-divide-round steps repeat once per
 * cell.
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

public class MatrizRProductoE1x4Fragment extends Fragment {

    /**
     * Argument strings per cell, kept for the lifetime of the view; they are the only source for
     * both display modes.
     */
    String r_a11;
    String r_a12;
    String r_a13;
    String r_a14;
    /**
     * Used for splitting at the slash, while the contains checks test the same "/" literal
     * directly.
     */
    String barra = "/";
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_rproducto_e1x4, container, false);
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
        TextView txt_a14 = view.findViewById(R.id.txt_a14);

        // Arguments are read only here; a later change to the bundle is not seen by the listener,
        // which uses these copies.
        if(getArguments() != null) {
            r_a11 = getArguments().getString("r11");
            r_a12 = getArguments().getString("r12");
            r_a13 = getArguments().getString("r13");
            r_a14 = getArguments().getString("r14");

            txt_a11.setText(r_a11);
            txt_a12.setText(r_a12);
            txt_a13.setText(r_a13);
            txt_a14.setText(r_a14);
        }


        RadioGroup rg_choose;
        rg_choose = view.findViewById(R.id.rg_toggle);
        final RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        final RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);

        // Only a change of selection triggers conversion, so reselecting the already checked
        // option does nothing.
        rg_choose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Compruebo cual está seleccionado
                if (rb_fraccion.isChecked()) {
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a13.setText(r_a13);
                    txt_a14.setText(r_a14);
                }else if (rb_decimal.isChecked()){
//******** ELEMENTO 1
                    if (r_a11.contains("/")) {
                        String numerador;
                        String denominador;
                        // indexOf finds the first slash; the numerator is everything before it, so
                        // "12/5" yields "12", and the denominator is everything after it, yielding
                        // "5".
                        numerador = r_a11.substring(0, (r_a11.indexOf(barra)));
                        denominador = r_a11.substring(r_a11.indexOf(barra) + barra.length());
                        // Long.parseLong accepts an optional sign but no spaces or decimals, so "
                        // 3/4" or "1.5/2" throws NumberFormatException and the listener stops at
                        // that cell.
                        float dec = ((float) Long.parseLong(numerador) / Long.parseLong(denominador));
                        // Math.round with a float argument returns an int, which the cast turns
                        // back into float before the division: 12/5 is 2.4, 2400 rounds to 2400,
                        // giving 2.4. Products beyond the int range saturate at Integer.MAX_VALUE.
                        float dec3d = ((float) Math.round(dec * 1000f) / 1000f);
                        // Large results use Java's exponent form, so a value of ten million prints
                        // as "1.0E7".
                        String rdec = String.valueOf(dec3d);
                        txt_a11.setText(rdec);
                    }else{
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
//******** ELEMENTO 4
                    if (r_a14.contains("/")) {
                        String numerador;
                        String denominador;
                        numerador = r_a14.substring(0, (r_a14.indexOf(barra)));
                        denominador = r_a14.substring(r_a14.indexOf(barra) + barra.length());
                        float dec = ((float) Long.parseLong(numerador) / Long.parseLong(denominador));
                        float dec3d = ((float) Math.round(dec * 1000f) / 1000f);
                        String rdec = String.valueOf(dec3d);
                        txt_a14.setText(rdec);
                    }else {
                        txt_a14.setText(r_a14);
                    }
                }
            }
        });

        btnTeoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The theory and exercise buttons push new destinations onto the stack, so Back
                // returns to this result.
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
                // Popping inclusively and then navigating to the start screen drops every screen
                // above the start screen, including this one, from the back stack.
                Navigation.findNavController(v).popBackStack(R.id.operacionesFragment, true);
                Navigation.findNavController(v).navigate(R.id.operacionesFragment);
            }
        });
    }


}
