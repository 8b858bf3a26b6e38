/*
 * Shows a one-by-two result matrix whose cells arrive as text, and lets the user switch the cells
 * between fraction and decimal form. onCreateView inflates the layout. onViewCreated then reads
 * the "r11" and "r12" arguments into fields, writes them into the two text views, and installs a
 * radio-group listener that rewrites those views from the fields. The fields are only read after
 * that, so switching back to fractions shows the exact original text. Three buttons lead to
 * theory, to worked exercises, or back to the operations screen.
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

public class MatrizRProductoM1x2Fragment extends Fragment {

    /**
     * Cell texts taken from the arguments and kept as received, so each format switch recomputes
     * from them; they stay null if the fragment gets no arguments.
     */
    String r_a11, r_a12;
    /**
     * Separator between numerator and denominator; the split below uses both its index and its
     * length.
     */
    String barra = "/";

    public MatrizRProductoM1x2Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rproducto_m1x2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button bt_irAinicio = view.findViewById(R.id.bt_irAinicio);
        Button bt_irAteoria = view.findViewById(R.id.bt_irAteoria);
        Button bt_irAprocedimientos = view.findViewById(R.id.bt_irAprocedimientos);

        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_a12 = view.findViewById(R.id.txt_a12);


        // Without arguments, both views keep the text from the layout.
        if (getArguments() != null) {
            r_a11 = MatrizRProductoM1x2Fragment.this.getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a12 = MatrizRProductoM1x2Fragment.this.getArguments().getString("r12");
            txt_a12.setText(r_a12);


        }

        RadioGroup rg_toggle = view.findViewById(R.id.rg_toggle);
        RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);
        // The listener fires only when the selection changes, so until then the views show the raw
        // argument text, whichever button the layout checks first.
        rg_toggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String numerador, denominador, decimal;
                // Ignores checkedId and asks each button directly; if neither reports checked,
                // nothing is rewritten.
                if (rb_fraccion.isChecked()) {
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                } else if (rb_decimal.isChecked()) {
                    // A cell without a slash, such as "2", is shown exactly as received, not as
                    // "2.0".
                    if (r_a11.contains("/")) {
                        // Splits at the first slash: for "7/4" the numerator is "7", and the
                        // denominator begins one separator length past the slash, giving "4".
                        numerador = r_a11.substring(0, r_a11.indexOf(barra));
                        denominador = r_a11.substring(r_a11.indexOf(barra) + barra.length());
                        // The float cast on the numerator makes the division floating point;
                        // integer division would give 1 for 7/4. Multiplying by 1000, rounding to
                        // an int and dividing by 1000f keeps three decimals, so 7/4 gives "1.75"
                        // and 1/3 gives 333.33, rounded to 333, then "0.333". A part that is not a
                        // whole number makes Long.parseLong throw NumberFormatException.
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

                }
            }
        });

        //Se configuran los tres botones para que al apretarlos se muestre la información correspondiente
        bt_irAteoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pushes the theory destination onto the back stack, so Back returns to this
                // result.
                Navigation.findNavController(view).navigate(R.id.productoMTeoriaFragment);

            }
        });
        bt_irAprocedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.productoMEjerciciosFragment);

            }
        });
        bt_irAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Vuelve al inicio, al fragmento del submenú operaciones. Utiliza popback para sacar de la lista
                //los fragmentos por encima del indicado.
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment, true);
                // After popping operacionesFragment itself too, navigating to it
                // again pushes a fresh copy on top.
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);

            }
        });
    }
}
