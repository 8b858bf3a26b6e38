/*
 * Shows a three-entry column result received as strings in the fragment arguments. A radio toggle
 * switches each cell between the received text and a three-decimal rendering of any "a/b"
 * fraction. The fields keep the received strings so the fraction option can put them back after
 * the decimal option has overwritten the TextViews. Two buttons push the theory and exercises
 * screens, and the home button goes straight back to the operations screen.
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
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

public class MatrizRProductoM3x1Fragment extends Fragment {

    /**
     * Filled only from the arguments under keys r11, r21 and r31. The decimal branch reads them
     * directly, so it relies on those arguments having been supplied.
     */
    String r_a11;
    String r_a21;
    String r_a31;
    /**
     * A cell counts as a fraction when it contains this separator.
     */
    String barra = "/";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rproducto_m3x1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button btn_inicio = view.findViewById(R.id.bt_irAinicio);
        Button btn_teoria = view.findViewById(R.id.bt_irAteoria);
        Button btn_procedimiento = view.findViewById(R.id.bt_irAprocedimientos);
//Imprimir parametros
        final TextView txt_a11 = view.findViewById(R.id.txt_a11);
        final TextView txt_a21 = view.findViewById(R.id.txt_a21);
        final TextView txt_a31 = view.findViewById(R.id.txt_a31);

        // Storing each value in a field as well as in its view lets the toggle recover the
        // original text later.
        if(getArguments() != null) {
            r_a11 = getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a21 = getArguments().getString("r21");
            txt_a21.setText(r_a21);
            r_a31 = getArguments().getString("r31");
            txt_a31.setText(r_a31);
        }

        //Conversion
        RadioGroup toggle_convertir  = view.findViewById(R.id.rg_toggle);
        final RadioButton opcion_fraccion = view.findViewById(R.id.rb_fraction);
        final RadioButton opcion_decimal = view.findViewById(R.id.rb_decimal);

        toggle_convertir.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Fraction view: every cell gets back its received text.
                if(opcion_fraccion.isChecked()){
                    txt_a11.setText(MatrizRProductoM3x1Fragment.this.r_a11);
                    txt_a21.setText(MatrizRProductoM3x1Fragment.this.r_a21);
                    txt_a31.setText(MatrizRProductoM3x1Fragment.this.r_a31);
                }else if(opcion_decimal.isChecked()){

                    // The numerator is the text before the first "/" and the denominator is the
                    // rest. Both go through Long.parseLong, so only whole numbers are accepted on
                    // each side.
                    if(r_a11.contains(barra)){
                        String num = r_a11.substring(0,r_a11.indexOf(barra));
                        String den = r_a11.substring(r_a11.indexOf(barra)+barra.length());
                        // Floating division, then rounding to three places: "5/8" is 0.625, times
                        // 1000 is 625, rounded 625, back to "0.625"; "1/3" becomes 333 and then
                        // "0.333".
                        String a11_d = String.valueOf(Math.round((float) Long.parseLong(num) / Long.parseLong(den) * 1000.0f) / 1000.0f);
                        txt_a11.setText(a11_d);
                    }else{
                        // Non-fraction text such as "4" is shown as is.
                        txt_a11.setText(MatrizRProductoM3x1Fragment.this.r_a11);
                    }
                    if(r_a21.contains(barra)){
                        String num = r_a21.substring(0,r_a21.indexOf(barra));
                        String den = r_a21.substring(r_a21.indexOf(barra)+barra.length());
                        String a21_d = String.valueOf(Math.round((float) Long.parseLong(num) / Long.parseLong(den) * 1000.0f) / 1000.0f);
                        txt_a21.setText(a21_d);
                    }else{
                        txt_a21.setText(MatrizRProductoM3x1Fragment.this.r_a21);
                    }
                    if(r_a31.contains(barra)){
                        String num = r_a31.substring(0,r_a31.indexOf(barra));
                        String den = r_a31.substring(r_a31.indexOf(barra)+barra.length());
                        String a31_d = String.valueOf(Math.round((float) Long.parseLong(num) / Long.parseLong(den) * 1000.0f) / 1000.0f);
                        txt_a31.setText(a31_d);
                    }else{
                        txt_a31.setText(MatrizRProductoM3x1Fragment.this.r_a31);
                    }

                }

            }
        });
//Navegación entre fragments
        btn_teoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavController navController = Navigation.findNavController(view);
                // The theory screen is pushed above this one, so Back returns here.
                navController.navigate(R.id.productoMTeoriaFragment);

            }
        });

        btn_procedimiento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavController navController = Navigation.findNavController(view);
                navController.navigate(R.id.productoMEjerciciosFragment);
            }
        });
        btn_inicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The inclusive pop removes operacionesFragment and everything above it, and
                // navigate() then adds a fresh one, so the stack does not keep a second path
                // through the result screens.
                NavController navController = Navigation.findNavController(view);
                navController.popBackStack(R.id.operacionesFragment,true);
                navController.navigate(R.id.operacionesFragment);
            }
        });

    }
}
