/*
 * Shows the three entries of a 3x1 subtraction result, received as strings under keys r11, r21 and
 * r31, with a radio group to switch between the received text and a three-decimal form.
 * onViewCreated stores each argument in a field and its TextView; the fields are not changed
 * afterwards, so the listener restores them in fraction mode and converts them in decimal mode.
 * The buttons lead to subtraction theory, subtraction exercises, or a fresh operations screen.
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

public class MatrizRResta3x1Fragment extends Fragment {

    /**
     * Separator used to split "numerator/denominator" text; the denominator starts at its index
     * plus its length.
     */
    String barra = "/";

    /**
     * Received text of the single column's three rows, kept unchanged so fraction mode can put it
     * back after a decimal conversion.
     */
    String r_a11, r_a21, r_a31;

    /*
        Fragmento dedicado a los resultados de una resta 3x1.
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rresta3x1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button bt_irAinicio = view.findViewById(R.id.bt_irAinicio);
        Button bt_irAteoria = view.findViewById(R.id.bt_irAteoria);
        Button bt_irAprocedimientos = view.findViewById(R.id.bt_irAprocedimientos);

        //Campos del resultado
        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_a21 = view.findViewById(R.id.txt_a21);
        TextView txt_a31 = view.findViewById(R.id.txt_a31);

        //Obtención de valores
        if (getArguments() != null) {

            // Each value goes both to its field and its view; getString gives null when the key is
            // absent.
            r_a11 = getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a21 = getArguments().getString("r21");
            txt_a21.setText(r_a21);
            r_a31 = getArguments().getString("r31");
            txt_a31.setText(r_a31);

        }

        //Configuración del RadioGroup de tipo de resultado
        RadioGroup radioGroup = view.findViewById(R.id.rg_toggle);
        RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);

        // Fires on a change of checked button only, so the text set above stays until the user
        // switches.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Restores the stored strings, replacing any decimal text written earlier.
                if (rb_fraccion.isChecked()) {
                    txt_a11.setText(r_a11);
                    txt_a21.setText(r_a21);
                    txt_a31.setText(r_a31);
                } else if (rb_decimal.isChecked()) {

                    // Only text with a slash is converted; whole numbers such as "4" are shown as
                    // received.
                    if (r_a11.contains("/")) {

                        // The split is at the first slash: "9/4" gives "9" and "4".
                        String numerador = r_a11.substring(0, r_a11.indexOf(barra));
                        String denominador = r_a11.substring(r_a11.indexOf(barra) + barra.length());

                        // The float division, times 1000, is rounded to an int and divided by
                        // 1000f to keep three decimals: 9/4 = 2.25 → 2250 → 2.25; 1/3 = 0.33333334
                        // → 333 → 0.333.
                        String decimal = String.valueOf(Math.round(((float) Long.parseLong(numerador) / Long.parseLong(denominador) * 1000)) / (float) 1000);

                        txt_a11.setText(decimal);
                    } else {
                        txt_a11.setText(r_a11);
                    }

                    if (r_a21.contains("/")) {

                        String numerador = r_a21.substring(0, r_a21.indexOf(barra));
                        String denominador = r_a21.substring(r_a21.indexOf(barra) + barra.length());

                        String decimal = String.valueOf(Math.round(((float) Long.parseLong(numerador) / Long.parseLong(denominador) * 1000)) / (float) 1000);

                        txt_a21.setText(decimal);
                    } else {
                        txt_a21.setText(r_a21);
                    }

                    if (r_a31.contains("/")) {

                        String numerador = r_a31.substring(0, r_a31.indexOf(barra));
                        String denominador = r_a31.substring(r_a31.indexOf(barra) + barra.length());

                        String decimal = String.valueOf(Math.round(((float) Long.parseLong(numerador) / Long.parseLong(denominador) * 1000)) / (float) 1000);

                        txt_a31.setText(decimal);
                    } else {
                        txt_a31.setText(r_a31);
                    }

                }
            }
        });


        //Configuración de botones
        bt_irAteoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the subtraction theory destination through the navigation controller of
                // the clicked view.
                Navigation.findNavController(v).navigate(R.id.restaTeoriaFragment);
            }
        });

        bt_irAprocedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the subtraction exercises destination.
                Navigation.findNavController(v).navigate(R.id.restaEjerciciosFragment);
            }
        });

        bt_irAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops back to operacionesFragment and removes it, then navigates to it again so
                // that a new copy of that screen is on top.
                Navigation.findNavController(v).popBackStack(R.id.operacionesFragment, true);
                Navigation.findNavController(v).navigate(R.id.operacionesFragment);
            }
        });

    }
}
