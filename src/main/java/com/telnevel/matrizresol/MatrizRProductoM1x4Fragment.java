/*
 * Displays a one-by-four result row and lets a radio group flip its four cells between fraction
 * strings and three-decimal numbers. The layout is inflated first. onViewCreated then loads the
 * "r11" to "r14" arguments into fields and text views, so the fields are ready before any toggle
 * can read them. The toggle listener always redraws from the stored fields: fraction mode writes
 * them back verbatim, and decimal mode parses each "numerator/denominator" cell and rounds it,
 * leaving other cells as text. Three buttons move to the theory, the exercises, or the operations
 * destination.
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

public class MatrizRProductoM1x4Fragment extends Fragment {

    /**
     * One stored string per cell, read by the toggle listener; they keep the argument text so the
     * fraction view can always be restored exactly.
     */
    String r_a11, r_a12, r_a13, r_a14;
    /**
     * Split marker for the fraction text; the listener matches the literal "/" when testing and
     * this field when cutting.
     */
    String barra = "/";

    public MatrizRProductoM1x4Fragment() {
        // Required empty public constructor
    }

    /**
     * Inflates without attaching, because a fragment's view is attached by its host after
     * onCreateView returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rproducto_m1x4, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Se crean las referencias a los 3 botones.

        Button bt_irAinicio = view.findViewById(R.id.bt_irAinicio);
        Button bt_irAteoria = view.findViewById(R.id.bt_irAteoria);
        Button bt_irAprocedimientos = view.findViewById(R.id.bt_irAprocedimientos);

        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_a12 = view.findViewById(R.id.txt_a12);
        TextView txt_a13 = view.findViewById(R.id.txt_a13);
        TextView txt_a14 = view.findViewById(R.id.txt_a14);


        // Keys "r11" to "r14" must match what the previous screen put in the bundle; a missing key
        // yields null and leaves that view empty.
        if (getArguments() != null) {
            r_a11 = MatrizRProductoM1x4Fragment.this.getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a12 = MatrizRProductoM1x4Fragment.this.getArguments().getString("r12");
            txt_a12.setText(r_a12);
            r_a13 = MatrizRProductoM1x4Fragment.this.getArguments().getString("r13");
            txt_a13.setText(r_a13);
            r_a14 = MatrizRProductoM1x4Fragment.this.getArguments().getString("r14");
            txt_a14.setText(r_a14);


        }

        RadioGroup rg_toggle = view.findViewById(R.id.rg_toggle);
        RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);
        // Registered after the initial texts are set, and not triggered by registration, so the
        // first display is always the argument text.
        rg_toggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String numerador, denominador, decimal;
                // Restores all four cells from the fields, undoing any decimal rendering.
                if (rb_fraccion.isChecked()) {
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a13.setText(r_a13);
                    txt_a14.setText(r_a14);
                } else if (rb_decimal.isChecked()) {
                    // Only cells holding a slash are converted; whole numbers pass through
                    // unchanged.
                    if (r_a11.contains("/")) {
                        // The numerator is everything before the first slash; for "10/4" it is
                        // "10".
                        numerador = r_a11.substring(0, r_a11.indexOf(barra));
                        // The denominator starts one character past the slash, because the
                        // separator's length is 1; for "10/4" it is "4".
                        denominador = r_a11.substring(r_a11.indexOf(barra) + barra.length());
                        // 10 as float divided by 4 is 2.5; times 1000 is 2500, Math.round keeps
                        // 2500, and 2500 / 1000f is 2.5, shown as "2.5". For 2/3, 666.67 rounds up
                        // to 667, giving "0.667", so the third decimal is rounded, not cut off.
                        decimal = String.valueOf((Math.round((float)Long.parseLong(numerador) / Long.parseLong(denominador) * 1000) / 1000f));
                        txt_a11.setText(decimal);
                    }else{
                        txt_a11.setText(r_a11);
                    }
                    if (r_a12.contains("/")) {
                        numerador = r_a12.substring(0, r_a12.indexOf(barra));
                        denominador = r_a12.substring(r_a12.indexOf(barra) + barra.length());
                        decimal = String.valueOf((Math.round((float)Long.parseLong(numerador) / Long.parseLong(denominador) * 1000) / 1000f));
                        txt_a12.setText(decimal);
                    }else{
                        txt_a12.setText(r_a12);
                    }
                    if (r_a13.contains("/")) {
                        numerador = r_a13.substring(0, r_a13.indexOf(barra));
                        denominador = r_a13.substring(r_a13.indexOf(barra) + barra.length());
                        decimal = String.valueOf((Math.round((float)Long.parseLong(numerador) / Long.parseLong(denominador) * 1000) / 1000f));
                        txt_a13.setText(decimal);
                    }else{
                        txt_a13.setText(r_a13);
                    }
                    // The last cell follows the same rule, independently of the other three.
                    if (r_a14.contains("/")) {
                        numerador = r_a14.substring(0, r_a14.indexOf(barra));
                        denominador = r_a14.substring(r_a14.indexOf(barra) + barra.length());
                        decimal = String.valueOf((Math.round((float)Long.parseLong(numerador) / Long.parseLong(denominador) * 1000) / 1000f));
                        txt_a14.setText(decimal);
                    }else{
                        txt_a14.setText(r_a14);
                    }

                }
            }
        });



        //Se configuran los tres botones para que al apretarlos se muestre la información correspondiente
        bt_irAteoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes to the theory screen, leaving this result on the back stack.
                Navigation.findNavController(view).navigate(R.id.productoMTeoriaFragment);

            }
        });
        bt_irAprocedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes to the exercises screen, leaving this result on the back stack.
                Navigation.findNavController(view).navigate(R.id.productoMEjerciciosFragment);

            }
        });
        // Both calls fetch the NavController from the clicked view, and the pop has to come before
        // the navigate.
        bt_irAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Vuelve al inicio, al fragmento del submenú operaciones. Utiliza popback para sacar de la lista
                //los fragmentos por encima del indicado.
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment, true);
                // Popping first clears operacionesFragment and every screen above it; navigating
                // afterwards places it back as the only copy.
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);

            }
        });
    }
}
