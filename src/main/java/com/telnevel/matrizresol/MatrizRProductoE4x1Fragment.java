/*
 * Shows a four-row, one-column result received as string arguments and lets the user switch each
 * entry between its original text and a decimal rounded to three places. onViewCreated copies the
 * arguments into fields and TextViews. The radio group listener rebuilds the display from those
 * fields each time, so toggling never loses the original text. Three buttons navigate away: to a
 * theory screen, to an exercises screen, or back to a reset operations screen.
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

public class MatrizRProductoE4x1Fragment extends Fragment {

    /**
     * Raw texts for rows 1 to 4 of the single column, filled from the arguments under "r11",
     * "r21", "r31" and "r41" and only read afterwards.
     */
    String r_a11,r_a21,r_a31,r_a41;
    /**
     * Separator whose length is added to the slash index, so the denominator starts one character
     * after the slash.
     */
    String barra = "/";

    public MatrizRProductoE4x1Fragment() {
        // Required empty public constructor
    }


    /**
     * Not attached to the container here; the fragment manager does that with the returned view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rproducto_e4x1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final Button btnIrAinicio = view.findViewById(R.id.bt_irAinicio);
        final Button btnIrAteoria = view.findViewById(R.id.bt_irAteoria);
        final Button btnIrAprocedimientos = view.findViewById(R.id.bt_irAprocedimientos);

        final TextView txt_a11 = view.findViewById(R.id.txt_a11);
        final TextView txt_a21 = view.findViewById(R.id.txt_a21);
        final TextView txt_a31 = view.findViewById(R.id.txt_a31);
        final TextView txt_a41 = view.findViewById(R.id.txt_a41);

        // With no arguments the fields remain null and the TextViews keep their layout text.
        if (getArguments() != null) {
            r_a11 = getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a21 = getArguments().getString("r21");
            txt_a21.setText(r_a21);
            r_a31 = getArguments().getString("r31");
            txt_a31.setText(r_a31);
            r_a41 = getArguments().getString("r41");
            txt_a41.setText(r_a41);
        }

        final RadioGroup group = view.findViewById(R.id.rg_toggle);
        final RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        final RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);

        // checkedId is not used; the branch is picked from the two buttons' isChecked state, and
        // with neither checked the display is left as it is.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Fraction view restores the stored text of every row.
                if (rb_fraccion.isChecked()){
                    txt_a11.setText(r_a11);
                    txt_a21.setText(r_a21);
                    txt_a31.setText(r_a31);
                    txt_a41.setText(r_a41);
                }else if (rb_decimal.isChecked()){
                    // Text before the first slash is the numerator and text after it is the
                    // denominator. Both must parse as long,
                    // otherwise the conversion throws.
                    if (r_a11.contains("/")){
                        String numerador = r_a11.substring(0, r_a11.indexOf(barra));
                        String denominador = r_a11.substring((r_a11.indexOf(barra)+barra.length()));
                        // Worked example for "7/8": 7 is cast to float, 7/8 = 0.875, times 1000 is
                        // 875, rounded stays 875, and dividing by 1000f gives "0.875". For "1/6"
                        // the product is 166.66667, which rounds to 167 and shows as "0.167".
                        String decimal = String.valueOf(
                                Math.round(((float)Long.parseLong(numerador)/Long.parseLong(denominador))*1000)/1000f);
                        txt_a11.setText(decimal);
                    }else
                        txt_a11.setText(r_a11);
                    // Rows 2 to 4 repeat the same steps, and each row is converted on its own, so
                    // a whole-number row such as "5" stays as typed while fraction rows become
                    // decimals.
                    if (r_a21.contains("/")){
                        String numerador = r_a21.substring(0, r_a21.indexOf(barra));
                        String denominador = r_a21.substring((r_a21.indexOf(barra)+barra.length()));
                        String decimal = String.valueOf(
                                Math.round(((float)Long.parseLong(numerador)/Long.parseLong(denominador))*1000)/1000f);
                        txt_a21.setText(decimal);
                    }else
                        txt_a21.setText(r_a21);
                    if (r_a31.contains("/")){
                        String numerador = r_a31.substring(0, r_a31.indexOf(barra));
                        String denominador = r_a31.substring((r_a31.indexOf(barra)+barra.length()));
                        String decimal = String.valueOf(
                                Math.round(((float)Long.parseLong(numerador)/Long.parseLong(denominador))*1000)/1000f);
                        txt_a31.setText(decimal);
                    }else
                        txt_a31.setText(r_a31);
                    if (r_a41.contains("/")){
                        String numerador = r_a41.substring(0, r_a41.indexOf(barra));
                        String denominador = r_a41.substring((r_a41.indexOf(barra)+barra.length()));
                        String decimal = String.valueOf(
                                Math.round(((float)Long.parseLong(numerador)/Long.parseLong(denominador))*1000)/1000f);
                        txt_a41.setText(decimal);
                    }else
                        txt_a41.setText(r_a41);
                }
            }
        });

        btnIrAteoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pushes the theory destination, leaving this screen under it on the back stack.
                Navigation.findNavController(v).navigate(R.id.productoETeoriaFragment);
            }
        });

        btnIrAprocedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same push behavior, for the exercises destination.
                Navigation.findNavController(v).navigate(R.id.productoEEjerciciosFragment);
            }
        });

        // Pops back to the operations screen, removing it too, then navigates to it again.
        btnIrAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).popBackStack(R.id.operacionesFragment, true);
                Navigation.findNavController(v).navigate(R.id.operacionesFragment);
            }
        });
    }
}
