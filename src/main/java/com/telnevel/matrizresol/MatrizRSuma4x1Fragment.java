/*
 * Shows a four-row, one-column sum result passed in as argument strings "r11" to "r41". A radio
 * group toggles each cell between that stored text and a decimal rounded to three places.
 * onViewCreated loads the strings into the r_a fields, which stay unchanged. The listener redraws
 * all four cells from those fields on every change. Buttons lead to theory, exercises, or back to
 * operacionesFragment.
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

public class MatrizRSuma4x1Fragment extends Fragment {
    /**
     * Original cell strings. Only the TextViews are overwritten in decimal mode, which lets the
     * fraction option restore these.
     */
    String r_a11, r_a21;
    String r_a31, r_a41;
    /**
     * Its length of 1 puts the denominator's start one character past the first slash.
     */
    String barra = "/";

    public MatrizRSuma4x1Fragment() {
        // Required empty public constructor
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rsuma4x1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button btIraInicio = view.findViewById(R.id.bt_irAinicio); // Botón para ir al Inicio.
        Button btIraTeoria = view.findViewById(R.id.bt_irAteoria); // Botón para ir a la Teoría de matrices.
        Button btIraProcedimientos = view.findViewById(R.id.bt_irAprocedimientos); // Botón para ir a los Procedimientos.
        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_a21 = view.findViewById(R.id.txt_a21);
        TextView txt_a31 = view.findViewById(R.id.txt_a31);
        TextView txt_a41 = view.findViewById(R.id.txt_a41);

        // If arguments are missing, the fields remain null and the decimal branch's contains calls
        // require them. getString also gives null for any absent key.
        if (getArguments() != null) {
            r_a11 = getArguments().getString("r11");
            txt_a11.setText(r_a11);            // Muestra el contenido pasado desde el anterior Fragmento.
            r_a21 = getArguments().getString("r21");
            txt_a21.setText(r_a21);
            r_a31 = getArguments().getString("r31");
            txt_a31.setText(r_a31);
            r_a41 = getArguments().getString("r41");
            txt_a41.setText(r_a41);
        }

        // The listener runs only on a change of checked button, so the cells start with the raw
        // argument text.
        RadioGroup rgToggle = view.findViewById(R.id.rg_toggle);
        RadioButton rbFract = view.findViewById(R.id.rb_fraction);
        RadioButton rbDecim = view.findViewById(R.id.rb_decimal);

        // Instancia al listener y rutina.
        rgToggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Decides from the buttons' own states, not checkedId. Fraction mode copies the
                // stored strings back over any decimal text.
                if(rbFract.isChecked()) { // Para la opción fracción.
                    txt_a11.setText(r_a11);
                    txt_a21.setText(r_a21);
                    txt_a31.setText(r_a31);
                    txt_a41.setText(r_a41);
                }
                else if(rbDecim.isChecked()){ // Para la opción de decimales.
                    // For "5/8": 5f/8 is 0.625, times 1000 is 625, and 625/1000f prints "0.625".
                    // For "-7/4": -1.75 becomes -1750 and prints "-1.75". Only the first slash
                    // splits, and non-integer halves make parseLong throw NumberFormatException.
                    if(r_a11.contains("/")){
                        // Se realiza una división entre el numerador y el denominador.
                        String num1 = r_a11.substring(0, r_a11.indexOf(barra));
                        String den1 = r_a11.substring(r_a11.indexOf(barra) + barra.length());
                        // The numerator cast makes this float division. A zero denominator yields
                        // Infinity or NaN, which Math.round then clamps to Integer.MAX_VALUE or
                        // MIN_VALUE, or turns into 0 for NaN.
                        float r = (float) Long.parseLong(num1) / Long.parseLong(den1);
                        int aux = Math.round(1000 * r);
                        String redondeado = String.valueOf((float) aux / 1000);
                        txt_a11.setText(redondeado);
                    }else{
                        // A cell without a slash is shown exactly as received.
                        txt_a11.setText(r_a11);
                    }
                    if(r_a21.contains("/")){
                        // Se realiza una división entre el numerador y el denominador.
                        String num2 = r_a21.substring(0, r_a21.indexOf(barra));
                        String den2 = r_a21.substring(r_a21.indexOf(barra) + barra.length());
                        float r = (float) Long.parseLong(num2) / Long.parseLong(den2);
                        int aux = Math.round(1000 * r);
                        String redondeado = String.valueOf((float) aux / 1000);
                        txt_a21.setText(redondeado);
                    }else{
                        txt_a21.setText(r_a21);
                    }
                    if(r_a31.contains("/")){
                        // Se realiza una división entre el numerador y el denominador.
                        String num3 = r_a31.substring(0, r_a31.indexOf(barra));
                        String den3 = r_a31.substring(r_a31.indexOf(barra) + barra.length());
                        float r = (float) Long.parseLong(num3) / Long.parseLong(den3);
                        int aux = Math.round(1000*r);
                        String redondeado = String.valueOf((float) aux/1000);
                        txt_a31.setText(redondeado);
                    }else{
                        txt_a31.setText(r_a31);
                    }
                    // Last row. A throw in any earlier block leaves this cell with its previous
                    // text.
                    if(r_a41.contains("/")){
                        // Se realiza una división entre el numerador y el denominador.
                        String num4 = r_a41.substring(0, r_a41.indexOf(barra));
                        String den4 = r_a41.substring(r_a41.indexOf(barra) + barra.length());
                        float r = (float) Long.parseLong(num4) / Long.parseLong(den4);
                        int aux = Math.round(1000*r);
                        String redondeado = String.valueOf((float) aux/1000);
                        txt_a41.setText(redondeado);
                    }else{
                        txt_a41.setText(r_a41);
                    }
                }
            }
        });

        // Los listeners correspondientes al módulo de Procedimientos de la operación Suma.
        btIraTeoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pushes the theory destination, so Back returns to this screen.
                Navigation.findNavController(v).navigate(R.id.sumaTeoriaFragment);
            }
        });
        btIraProcedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pushes the exercises destination, with the same back behavior.
                Navigation.findNavController(v).navigate(R.id.sumaEjerciciosFragment);
            }
        });

        // Listener del botón "Inicio".
        btIraInicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears operacionesFragment and everything above it, then pushes a new
                // instance on top.
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment,true);
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);
            }
        });
    }
}
