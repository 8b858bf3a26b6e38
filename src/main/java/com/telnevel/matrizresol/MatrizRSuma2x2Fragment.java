/*
 * Shows the four entries of a 2x2 sum result, which arrive as strings in the fragment arguments
 * under the keys r11, r12, r21 and r22. A radio toggle switches each entry between its stored text
 * and a decimal rounded to three places. onViewCreated copies the arguments into fields, and the
 * toggle listener reads those fields later, so they must be filled before the toggle is used.
 * Three buttons move to other destinations through the Navigation component.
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

public class MatrizRSuma2x2Fragment extends Fragment {

    /**
     * Each entry is kept as received, either a whole number or a numerator/denominator pair. The
     * fields are assigned only in onViewCreated, so switching back to the fraction view restores
     * the original text.
     */
    String r_a11, r_a12, r_a21,r_a22;
    /**
     * Separator between numerator and denominator; its length is added to the slash index so the
     * denominator starts just past it.
     */
    String barra = "/";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_rsuma2x2, container, false);
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button btnIrInicio = view.findViewById(R.id.bt_irAinicio);
        Button btnIrTeoria = view.findViewById(R.id.bt_irAteoria);
        Button btnIrProcedi = view.findViewById(R.id.bt_irAprocedimientos);

        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_a12 = view.findViewById(R.id.txt_a12);
        TextView txt_a21 = view.findViewById(R.id.txt_a21);
        TextView txt_a22 = view.findViewById(R.id.txt_a22);

        // Each entry is stored for the toggle and shown at once, so the screen opens in fraction
        // form.
        if(getArguments() != null) {
            r_a11 = getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a12 = getArguments().getString("r12");
            txt_a12.setText(r_a12);
            r_a21 = getArguments().getString("r21");
            txt_a21.setText(r_a21);
            r_a22 = getArguments().getString("r22");
            txt_a22.setText(r_a22);

        }

        RadioGroup tipoFactor = view.findViewById(R.id.rg_toggle);
        RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);


        tipoFactor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            // Which branch runs depends on the buttons' checked state, not on the id passed in; a
            // change to any other button leaves the text untouched.
            public void onCheckedChanged(RadioGroup mRG, int value) {

                String denominador,numerador,xr_a11,xr_a12,xr_a21,xr_a22;

                if(rb_fraccion.isChecked()){

                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a21.setText(r_a21);
                    txt_a22.setText(r_a22);

                }else if(rb_decimal.isChecked()){

                    // Only text containing a slash is converted. The cast makes the division
                    // float, the product by 1000 is rounded to an int, and that int is divided by
                    // 1000f. For "1/3": 0.33333334 × 1000 = 333.33334, which rounds to 333 and
                    // shows as "0.333"; "-5/2" gives -2500 and shows "-2.5".
                    if(r_a11.contains(barra)) {
                        numerador = r_a11.substring(0, r_a11.indexOf(barra));
                        denominador = r_a11.substring(r_a11.indexOf(barra) + barra.length());
                        xr_a11 = String.valueOf(Math.round((float) Long.parseLong(numerador) / Long.parseLong(denominador) * 1000) / 1000f);
                        txt_a11.setText(xr_a11);
                    }else{
                        // Whole numbers keep the text they arrived with, so "4" stays "4" rather
                        // than becoming "4.0".
                        txt_a11.setText(r_a11);
                    }

                    if(r_a12.contains(barra)) {
                        numerador = r_a12.substring(0, r_a12.indexOf(barra));
                        denominador = r_a12.substring(r_a12.indexOf(barra) + barra.length());
                        xr_a12 = String.valueOf(Math.round((float) Long.parseLong(numerador) / Long.parseLong(denominador) * 1000) / 1000f);
                        txt_a12.setText(xr_a12);
                    }else{
                        txt_a12.setText(r_a12);
                    }


                    if(r_a21.contains(barra)) {
                        numerador = r_a21.substring(0, r_a21.indexOf(barra));
                        denominador = r_a21.substring(r_a21.indexOf(barra) + barra.length());
                        xr_a21 = String.valueOf(Math.round((float) Long.parseLong(numerador) / Long.parseLong(denominador) * 1000) / 1000f);
                        txt_a21.setText(xr_a21);
                    }else{
                        txt_a21.setText(r_a21);
                    }

                    if(r_a22.contains(barra)) {
                        numerador = r_a22.substring(0, r_a22.indexOf(barra));
                        denominador = r_a22.substring(r_a22.indexOf(barra) + barra.length());
                        xr_a22 = String.valueOf(Math.round((float) Long.parseLong(numerador) / Long.parseLong(denominador) * 1000) / 1000f);
                        txt_a22.setText(xr_a22);
                    }else{
                        txt_a22.setText(r_a22);
                    }


                }
            }
        });


        btnIrTeoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.sumaTeoriaFragment);
            }
        });

        btnIrProcedi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.sumaEjerciciosFragment);
            }
        });

        btnIrInicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removing operacionesFragment and everything above it before navigating leaves a
                // single fresh copy of it on the back stack, instead of stacking another one.
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment,true);
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);

            }
        });

    }



}
