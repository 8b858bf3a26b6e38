/*
 * Shows the eight entries of a 2x4 subtraction result, received as strings in the fragment
 * arguments under keys r11 to r24, and lets the user switch their display between the received
 * text and a three-decimal form. onViewCreated copies each argument into both a field and its
 * TextView. The fields are not written again, so the radio group listener can restore them in
 * fraction mode and derive decimals from them in decimal mode. Three buttons lead to the
 * subtraction theory screen, the subtraction exercises screen, or back to a fresh operations
 * screen.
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

public class MatrizRResta2x4Fragment extends Fragment {

    /**
     * Separator searched for in each entry; its length is added to the slash index so the
     * denominator substring starts just after it.
     */
    String barra = "/";

    /**
     * Received text of each result entry, named by row and column; written only in onViewCreated
     * and only read afterwards, so they keep the values that fraction mode shows back.
     */
    String r_a11, r_a12, r_a13, r_a14, r_a21, r_a22, r_a23, r_a24;

    /*
        Fragmento dedicado a los resultados de una resta 2x4.
     */

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rresta2x4, container, false);
    }

    /**
     * Runs once the layout inflated in onCreateView exists, so every findViewById below resolves
     * against it; the listeners attached here capture these local views.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button bt_irAinicio = view.findViewById(R.id.bt_irAinicio);
        Button bt_irAteoria = view.findViewById(R.id.bt_irAteoria);
        Button bt_irAprocedimientos = view.findViewById(R.id.bt_irAprocedimientos);

        //Campos del resultado
        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_a12 = view.findViewById(R.id.txt_a12);
        TextView txt_a13 = view.findViewById(R.id.txt_a13);
        TextView txt_a14 = view.findViewById(R.id.txt_a14);

        TextView txt_a21 = view.findViewById(R.id.txt_a21);
        TextView txt_a22 = view.findViewById(R.id.txt_a22);
        TextView txt_a23 = view.findViewById(R.id.txt_a23);
        TextView txt_a24 = view.findViewById(R.id.txt_a24);

        //Obtención de valores
        if (getArguments() != null) {

            // Each entry is stored and shown exactly as received, for example "7/3" or "5";
            // getString gives null for a key that is absent. Until the radio selection changes,
            // the screen shows this text.
            r_a11 = getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a12 = getArguments().getString("r12");
            txt_a12.setText(r_a12);
            r_a13 = getArguments().getString("r13");
            txt_a13.setText(r_a13);
            r_a14 = getArguments().getString("r14");
            txt_a14.setText(r_a14);

            r_a21 = getArguments().getString("r21");
            txt_a21.setText(r_a21);
            r_a22 = getArguments().getString("r22");
            txt_a22.setText(r_a22);
            r_a23 = getArguments().getString("r23");
            txt_a23.setText(r_a23);
            r_a24 = getArguments().getString("r24");
            txt_a24.setText(r_a24);


        }

        //Configuración del RadioGroup de tipo de resultado
        RadioGroup radioGroup = view.findViewById(R.id.rg_toggle);
        RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);

        // Called only when the checked button changes, not at setup, so the first display is the
        // received text whichever button starts checked.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Writes the stored strings back, undoing any decimal text the other branch put
                // into the views; the fields themselves never hold converted values.
                if (rb_fraccion.isChecked()) {
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a13.setText(r_a13);
                    txt_a14.setText(r_a14);

                    txt_a21.setText(r_a21);
                    txt_a22.setText(r_a22);
                    txt_a23.setText(r_a23);
                    txt_a24.setText(r_a24);
                } else if (rb_decimal.isChecked()) {

                    // An entry without a slash, such as a whole number, is shown unchanged; the
                    // same test, split and round step repeats for each of the eight cells below.
                    if (r_a11.contains("/")) {

                        // indexOf finds the first slash, so the numerator is everything before it
                        // and the denominator everything after; "-1/2" splits into "-1" and "2".
                        String numerador = r_a11.substring(0, r_a11.indexOf(barra));
                        String denominador = r_a11.substring(r_a11.indexOf(barra) + barra.length());

                        // Casting the numerator to float makes the division fractional;
                        // multiplying by 1000, rounding to an int and dividing by 1000f keeps
                        // three decimals. For 7/3: 2.3333333 × 1000 = 2333.3333, rounds to 2333,
                        // shown as 2.333; -1/2 gives -500, shown as -0.5. parseLong throws
                        // NumberFormatException if either part is not a plain integer.
                        String decimal = String.valueOf(Math.round(((float) Long.parseLong(numerador) / Long.parseLong(denominador) * 1000)) / (float) 1000);

                        txt_a11.setText(decimal);
                    } else {
                        txt_a11.setText(r_a11);
                    }

                    if (r_a12.contains("/")) {

                        String numerador = r_a12.substring(0, r_a12.indexOf(barra));
                        String denominador = r_a12.substring(r_a12.indexOf(barra) + barra.length());

                        String decimal = String.valueOf(Math.round(((float) Long.parseLong(numerador) / Long.parseLong(denominador) * 1000)) / (float) 1000);

                        txt_a12.setText(decimal);
                    } else {
                        txt_a12.setText(r_a12);
                    }

                    if (r_a13.contains("/")) {

                        String numerador = r_a13.substring(0, r_a13.indexOf(barra));
                        String denominador = r_a13.substring(r_a13.indexOf(barra) + barra.length());

                        String decimal = String.valueOf(Math.round(((float) Long.parseLong(numerador) / Long.parseLong(denominador) * 1000)) / (float) 1000);

                        txt_a13.setText(decimal);
                    } else {
                        txt_a13.setText(r_a13);
                    }

                    if (r_a14.contains("/")) {

                        String numerador = r_a14.substring(0, r_a14.indexOf(barra));
                        String denominador = r_a14.substring(r_a14.indexOf(barra) + barra.length());

                        String decimal = String.valueOf(Math.round(((float) Long.parseLong(numerador) / Long.parseLong(denominador) * 1000)) / (float) 1000);

                        txt_a14.setText(decimal);
                    } else {
                        txt_a14.setText(r_a14);
                    }

                    if (r_a21.contains("/")) {

                        String numerador = r_a21.substring(0, r_a21.indexOf(barra));
                        String denominador = r_a21.substring(r_a21.indexOf(barra) + barra.length());

                        String decimal = String.valueOf(Math.round(((float) Long.parseLong(numerador) / Long.parseLong(denominador) * 1000)) / (float) 1000);

                        txt_a21.setText(decimal);
                    } else {
                        txt_a21.setText(r_a21);
                    }

                    if (r_a22.contains("/")) {

                        String numerador = r_a22.substring(0, r_a22.indexOf(barra));
                        String denominador = r_a22.substring(r_a22.indexOf(barra) + barra.length());

                        String decimal = String.valueOf(Math.round(((float) Long.parseLong(numerador) / Long.parseLong(denominador) * 1000)) / (float) 1000);

                        txt_a22.setText(decimal);
                    } else {
                        txt_a22.setText(r_a22);
                    }

                    if (r_a23.contains("/")) {

                        String numerador = r_a23.substring(0, r_a23.indexOf(barra));
                        String denominador = r_a23.substring(r_a23.indexOf(barra) + barra.length());

                        String decimal = String.valueOf(Math.round(((float) Long.parseLong(numerador) / Long.parseLong(denominador) * 1000)) / (float) 1000);

                        txt_a23.setText(decimal);
                    } else {
                        txt_a23.setText(r_a23);
                    }

                    if (r_a24.contains("/")) {

                        String numerador = r_a24.substring(0, r_a24.indexOf(barra));
                        String denominador = r_a24.substring(r_a24.indexOf(barra) + barra.length());

                        String decimal = String.valueOf(Math.round(((float) Long.parseLong(numerador) / Long.parseLong(denominador) * 1000)) / (float) 1000);

                        txt_a24.setText(decimal);
                    } else {
                        txt_a24.setText(r_a24);
                    }

                }
            }
        });


        //Configuración de botones
        bt_irAteoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves to the subtraction theory destination of the navigation graph, found
                // through the clicked view.
                Navigation.findNavController(v).navigate(R.id.restaTeoriaFragment);
            }
        });

        bt_irAprocedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves to the subtraction exercises destination of the navigation graph.
                Navigation.findNavController(v).navigate(R.id.restaEjerciciosFragment);
            }
        });

        bt_irAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops operacionesFragment and every screen above it. It then
                // navigates to it again, so a new operacionesFragment destination sits on top of
                // the back stack.
                Navigation.findNavController(v).popBackStack(R.id.operacionesFragment, true);
                Navigation.findNavController(v).navigate(R.id.operacionesFragment);
            }
        });

    }
}
