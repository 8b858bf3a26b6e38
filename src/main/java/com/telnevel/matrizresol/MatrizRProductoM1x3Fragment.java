/*
 * Presents a one-by-three result row and toggles its three cells between the fraction text they
 * arrive with and a three-decimal rendering. After the layout is inflated, onViewCreated copies
 * the "r11", "r12" and "r13" arguments into fields and text views. It then hooks a radio group
 * whose listener rebuilds every view from those fields on each change of format, either restoring
 * them as stored or converting each "a/b" cell on its own. Navigation buttons open the theory
 * screen or the exercises screen, or return to the operations screen.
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

public class MatrizRProductoM1x3Fragment extends Fragment {

    /**
     * Hold the argument strings unchanged for the life of the view; the decimal branch reads them,
     * so they must already have been set from the arguments before the format is toggled.
     */
    String r_a11, r_a12, r_a13;
    /**
     * Delimiter looked up by indexOf; its length is added to skip past it when taking the
     * denominator.
     */
    String barra = "/";

    public MatrizRProductoM1x3Fragment() {
        // Required empty public constructor
    }

    /**
     * Passing false leaves attaching to the fragment host, which adds the returned view to
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rproducto_m1x3, container, false);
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


        // Fills each field and its view in pairs; when arguments are absent the views keep their
        // layout text.
        if (getArguments() != null) {
            r_a11 = MatrizRProductoM1x3Fragment.this.getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a12 = MatrizRProductoM1x3Fragment.this.getArguments().getString("r12");
            txt_a12.setText(r_a12);
            r_a13 = MatrizRProductoM1x3Fragment.this.getArguments().getString("r13");
            txt_a13.setText(r_a13);


        }

        RadioGroup rg_toggle = view.findViewById(R.id.rg_toggle);
        RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);
        // Each change of selection recomputes all three views from the stored strings rather than
        // from the text currently shown, so repeated toggling never compounds rounding.
        rg_toggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String numerador, denominador, decimal;
                // Fraction mode is a plain restore of the stored strings.
                if (rb_fraccion.isChecked()) {
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a13.setText(r_a13);
                } else if (rb_decimal.isChecked()) {
                    // Each cell is checked separately, so a row like "1/2", "3", "5/4" becomes
                    // "0.5", "3", "1.25".
                    if (r_a11.contains("/")) {
                        numerador = r_a11.substring(0, r_a11.indexOf(barra));
                        // Everything after the first slash becomes the denominator; for "-3/8" the
                        // parts are "-3" and "8", and Long.parseLong accepts the sign.
                        denominador = r_a11.substring(r_a11.indexOf(barra) + barra.length());
                        // -3/8 as float is -0.375, times 1000 is -375, rounded stays -375, and
                        // dividing by 1000f yields -0.375 again; dividing by 1000f instead of 1000
                        // keeps the last step in float, so the decimals survive.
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

                }
            }
        });



        //Se configuran los tres botones para que al apretarlos se muestre la información correspondiente
        bt_irAteoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the theory destination on top of this one.
                Navigation.findNavController(view).navigate(R.id.productoMTeoriaFragment);

            }
        });
        bt_irAprocedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the exercises destination on top of this one.
                Navigation.findNavController(view).navigate(R.id.productoMEjerciciosFragment);

            }
        });
        bt_irAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Vuelve al inicio, al fragmento del submenú operaciones. Utiliza popback para sacar de la lista
                //los fragmentos por encima del indicado.
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment, true);
                // popBackStack with true pops operacionesFragment itself, so this navigate adds
                // the only instance of it.
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);

            }
        });
    }
}
