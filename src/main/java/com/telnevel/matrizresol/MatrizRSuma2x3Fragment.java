/*
 * Shows a 2x3 sum result that arrives as six strings in the fragment arguments (keys r11 to r23).
 * A radio toggle switches every entry between that text and a decimal rounded to three places.
 * onViewCreated copies the arguments into fields, and the toggle listener reads those same fields
 * on each change, so the decimal form is always recomputed from the original text. Three buttons
 * lead to the theory screen, the exercises screen and back to the operations screen.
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

public class MatrizRSuma2x3Fragment extends Fragment {

    /**
     * Each entry is kept as received, either an integer or a numerator/denominator fraction. The
     * fields are assigned only in onViewCreated, so they keep the fraction text for the fraction
     * view.
     */
    String r_a11, r_a12, r_a13, r_a21,r_a22, r_a23;
    /**
     * Separator between numerator and denominator; its length is added to the slash index to start
     * the denominator just past it.
     */
    String barra = "/";


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_rsuma2x3, container, false);
    }



    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button btnIrInicio = view.findViewById(R.id.bt_irAinicio);
        Button btnIrTeoria = view.findViewById(R.id.bt_irAteoria);
        Button btnIrProcedi = view.findViewById(R.id.bt_irAprocedimientos);

        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_a12 = view.findViewById(R.id.txt_a12);
        TextView txt_a13 = view.findViewById(R.id.txt_a13);
        TextView txt_a21 = view.findViewById(R.id.txt_a21);
        TextView txt_a22 = view.findViewById(R.id.txt_a22);
        TextView txt_a23= view.findViewById(R.id.txt_a23);

        // Entries go both into the fields and straight onto the screen, so it opens in fraction
        // form before the toggle is touched.
        if(getArguments() != null) {
            r_a11 = getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a12 = getArguments().getString("r12");
            txt_a12.setText(r_a12);
            r_a13 = getArguments().getString("r13");
            txt_a13.setText(r_a13);
            r_a21 = getArguments().getString("r21");
            txt_a21.setText(r_a21);
            r_a22 = getArguments().getString("r22");
            txt_a22.setText(r_a22);
            r_a23 = getArguments().getString("r23");
            txt_a23.setText(r_a23);

        }

        RadioGroup tipoFactor = view.findViewById(R.id.rg_toggle);
        RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);


        tipoFactor.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            // Which branch runs depends on the buttons' checked state, not on the id argument; the
            // fraction branch simply puts back the stored text.
            public void onCheckedChanged(RadioGroup mRG, int value) {

                String denominador,numerador,xr_a11,xr_a12,xr_a13,xr_a21,xr_a22,xr_a23;

                if(rb_fraccion.isChecked()){

                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a13.setText(r_a13);
                    txt_a21.setText(r_a21);
                    txt_a22.setText(r_a22);
                    txt_a23.setText(r_a23);

                }else if(rb_decimal.isChecked()){

                    // The numerator is the text before the first slash. The float cast makes the
                    // division fractional, and multiplying by 1000, rounding, then dividing by
                    // 1000f keeps three decimals. For "2/3": 0.6666667 × 1000 = 666.6667, which
                    // rounds to 667 and shows as "0.667"; "6/3" gives 2000 and shows "2.0".
                    if(r_a11.contains(barra)) {
                        numerador = r_a11.substring(0, r_a11.indexOf(barra));
                        // Text after the slash is the denominator; an extra slash there
                        // makes Long.parseLong throw NumberFormatException.
                        denominador = r_a11.substring(r_a11.indexOf(barra) + barra.length());
                        xr_a11 = String.valueOf(Math.round((float) Long.parseLong(numerador) / Long.parseLong(denominador) * 1000) / 1000f);
                        txt_a11.setText(xr_a11);
                    }else{
                        // Text without a slash is shown unchanged, so an integer keeps its form,
                        // for example "7" rather than "7.0".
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

                    // Each cell is converted on its own, so a fraction in one cell does not change
                    // how the others are shown.
                    if(r_a13.contains(barra)) {
                        numerador = r_a13.substring(0, r_a13.indexOf(barra));
                        denominador = r_a13.substring(r_a13.indexOf(barra) + barra.length());
                        xr_a13 = String.valueOf(Math.round((float) Long.parseLong(numerador) / Long.parseLong(denominador) * 1000) / 1000f);
                        txt_a13.setText(xr_a13);
                    }else{
                        txt_a13.setText(r_a13);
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

                    if(r_a23.contains(barra)) {
                        numerador = r_a23.substring(0, r_a23.indexOf(barra));
                        denominador = r_a23.substring(r_a23.indexOf(barra) + barra.length());
                        // Math.round on a float yields an int, which the division by 1000f turns
                        // back into a float before String.valueOf formats it.
                        xr_a23 = String.valueOf(Math.round((float) Long.parseLong(numerador) / Long.parseLong(denominador) * 1000) / 1000f);
                        txt_a23.setText(xr_a23);
                    }else{
                        txt_a23.setText(r_a23);
                    }


                }
            }
        });


        btnIrTeoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The theory and exercises destinations are pushed on top of this screen, so going
                // back returns here.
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
                // Popping operacionesFragment inclusively before navigating to it again leaves one
                // fresh copy on the back stack, rather than another stacked above this screen.
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment,true);
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);

            }
        });

    }



}
