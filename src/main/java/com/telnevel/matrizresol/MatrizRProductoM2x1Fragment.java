/*
 * Shows a two-by-one result column, with cells "r11" and "r21" taken from the fragment arguments,
 * and switches them between fraction text and decimals. onViewCreated stores the two strings in
 * fields, shows them, and registers a radio-group listener that rewrites both views from those
 * fields whenever the chosen format changes. Decimal form divides numerator by denominator in
 * float and rounds to three places; cells without a slash stay as they are. Buttons go to theory,
 * to exercises, or back to the operations screen.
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

public class MatrizRProductoM2x1Fragment extends Fragment {

    /**
     * Column cells in their original text form; the listener relies on them having been set from
     * the arguments.
     */
    String r_a11, r_a21;
    /**
     * Character the fraction text is split on, both for locating the split and for skipping over
     * it.
     */
    String barra = "/";

    public MatrizRProductoM2x1Fragment() {
        // Required empty public constructor
    }

    /**
     * Inflates the column layout, leaving attachment to the fragment host.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rproducto_m2x1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Se crean las referencias a los 3 botones.
        Button bt_irAinicio = view.findViewById(R.id.bt_irAinicio);
        Button bt_irAteoria = view.findViewById(R.id.bt_irAteoria);
        Button bt_irAprocedimientos = view.findViewById(R.id.bt_irAprocedimientos);

        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_a21 = view.findViewById(R.id.txt_a21);


        // Cell keys here are "r11" and "r21", one per row, unlike the single-row screens.
        if (getArguments() != null) {
            r_a11 = MatrizRProductoM2x1Fragment.this.getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a21 = MatrizRProductoM2x1Fragment.this.getArguments().getString("r21");
            txt_a21.setText(r_a21);


        }

        RadioGroup rg_toggle = view.findViewById(R.id.rg_toggle);
        RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);
        // Both rows are redrawn on each selection change, starting again from the stored strings
        // each time.
        rg_toggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String numerador, denominador, decimal;
                // Returning to fractions shows the stored strings once more.
                if (rb_fraccion.isChecked()) {
                    txt_a11.setText(r_a11);
                    txt_a21.setText(r_a21);
                } else if (rb_decimal.isChecked()) {
                    // A cell such as "5" has no slash and goes straight back to its view.
                    if (r_a11.contains("/")) {
                        numerador = r_a11.substring(0, r_a11.indexOf(barra));
                        // For "12/5" this yields "5", the text after the slash.
                        denominador = r_a11.substring(r_a11.indexOf(barra) + barra.length());
                        // 12 as float divided by 5 gives 2.4; scaled by 1000 it is 2400, rounds to
                        // 2400, and dividing by 1000f gives "2.4". A non-numeric part such as an
                        // empty numerator makes Long.parseLong throw NumberFormatException.
                        decimal = String.valueOf((Math.round((float)Long.parseLong(numerador) / Long.parseLong(denominador) * 1000) / 1000f));
                        txt_a11.setText(decimal);
                    }else{
                        txt_a11.setText(r_a11);
                    }
                    if (r_a21.contains("/")) {
                        numerador = r_a21.substring(0, r_a21.indexOf(barra));
                        denominador = r_a21.substring(r_a21.indexOf(barra) + barra.length());
                        decimal = String.valueOf((Math.round((float)Long.parseLong(numerador) / Long.parseLong(denominador) * 1000) / 1000f));
                        txt_a21.setText(decimal);
                    }else{
                        txt_a21.setText(r_a21);
                    }

                }
            }
        });



        //Se configuran los tres botones para que al apretarlos se muestre la información correspondiente
        bt_irAteoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pushes the theory screen over this result.
                Navigation.findNavController(view).navigate(R.id.productoMTeoriaFragment);

            }
        });
        bt_irAprocedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pushes the exercises screen over this result.
                Navigation.findNavController(view).navigate(R.id.productoMEjerciciosFragment);

            }
        });
        bt_irAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Vuelve al inicio, al fragmento del submenú operaciones. Utiliza popback para sacar de la lista
                //los fragmentos por encima del indicado.
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment, true);
                // Runs after popBackStack(operacionesFragment, true), which removes that
                // destination, so this call pushes the only instance of it.
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);

            }
        });
    }
}
