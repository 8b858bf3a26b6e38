/*
 * Shows a one-row, two-column result whose cells arrive as strings in the fragment arguments, and
 * lets the user switch each cell between its fraction text and a three-decimal form. onViewCreated
 * reads the arguments into fields and fills the two text views. It then installs a radio listener
 * that rereads those fields on every toggle, so the original strings survive the converted text.
 * Three buttons leave the screen through the navigation controller.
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

public class MatrizRProductoE1x2Fragment extends Fragment {

    /**
     * Original argument strings, kept so the fraction view can be restored after a decimal
     * conversion has overwritten the text; they stay null when no arguments were passed.
     */
    String r_a11;
    String r_a12;
    String barra = "/";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_rproducto_e1x2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button btnInicio = view.findViewById(R.id.bt_irAinicio);
        Button btnTeoria = view.findViewById(R.id.bt_irAteoria);
        Button btnEjercicios = view.findViewById(R.id.bt_irAprocedimientos);
        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_a12 = view.findViewById(R.id.txt_a12);

        if(getArguments() != null) {
            r_a11 = getArguments().getString("r11");
            r_a12 = getArguments().getString("r12");
            txt_a11.setText(r_a11);
            txt_a12.setText(r_a12);
        }

        RadioGroup rg_choose;
        rg_choose = view.findViewById(R.id.rg_toggle);
        final RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        final RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);

        // Fires only when the checked button changes, so the first display is always the raw
        // argument text; if neither button is checked, nothing is redrawn.
        rg_choose.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Compruebo cual está seleccionado
                if (rb_fraccion.isChecked()) {
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                }else if (rb_decimal.isChecked()){
//****** ELEMENTO 1
                    if (r_a11.contains("/")) {
                        String numerador;
                        String denominador;
                        // Splits at the first slash only: "1/3" gives "1" and "3", while "1/2/3"
                        // leaves "2/3" as the denominator, and parseLong then throws
                        // NumberFormatException, as it does for any non-integer part.
                        numerador = r_a11.substring(0, (r_a11.indexOf(barra)));
                        denominador = r_a11.substring(r_a11.indexOf(barra) + barra.length());
                        // The cast binds to the numerator, so this is a float division; without it
                        // 1/3 would divide as longs and give 0.
                        float dec = ((float) Long.parseLong(numerador) / Long.parseLong(denominador));
                        // Rounds to three places: 1/3 is 0.33333334, times 1000 is 333.33334,
                        // Math.round gives 333, and dividing by 1000f gives 0.333.
                        float dec3d = ((float) Math.round(dec * 1000f) / 1000f);
                        String rdec = String.valueOf(dec3d);
                        txt_a11.setText(rdec);
                    }else{
                        txt_a11.setText(r_a11);
                    }
//****** ELEMENTO 2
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
                // Pops everything down to and including the start destination, then navigates to
                // it again, so it ends up on top as a fresh instance with the screens above it
                // removed.
                Navigation.findNavController(v).popBackStack(R.id.operacionesFragment, true);
                Navigation.findNavController(v).navigate(R.id.operacionesFragment);
            }
        });
    }

}
