/*
 * Shows a 4x1 result column and lets the user switch each of its four entries between fraction
 * form and a rounded decimal form. The entries come as strings in the arguments under keys r11,
 * r21, r31 and r41. onViewCreated stores them in the r_a fields and shows them, and the
 * radio-group listener reads those fields again on every change, so the fraction text can always
 * be restored. Three buttons navigate to the theory screen, the procedures screen or back to the
 * operations screen, with no ad shown.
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

public class MatrizRProductoM4x1Fragment extends Fragment {

    /**
     * The separator whose length is added to its index so the denominator starts right after the
     * slash.
     */
    String barra = "/";
    /**
     * Kept as received so that switching back to fractions can undo the decimal text.
     */
    String r_a11;
    String r_a21, r_a31, r_a41;



    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rproducto_m4x1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button bt_irAinicio = view.findViewById(R.id.bt_irAinicio);
        Button bt_irAteoria = view.findViewById(R.id.bt_irAteoria);
        Button bt_irAprocedimientos = view.findViewById(R.id.bt_irAprocedimientos);

        TextView txt_a11 = view.findViewById(R.id.txt_a11);


        TextView txt_a21 = view.findViewById(R.id.txt_a21);


        TextView txt_a31 = view.findViewById(R.id.txt_a31);


        TextView txt_a41 = view.findViewById(R.id.txt_a41);


        // recibimos los valores de las matrices y los mostramos
        if (getArguments() != null) {
            // getString yields null for a key that was not supplied, leaving that field null.
            r_a11 = getArguments().getString("r11");


            r_a21 = getArguments().getString("r21");


            r_a31 = getArguments().getString("r31");


            r_a41 = getArguments().getString("r41");

            txt_a11.setText(r_a11);


            txt_a21.setText(r_a21);


            txt_a31.setText(r_a31);


            txt_a41.setText(r_a41);
        }


        // cambiar de fraccion a decimal y viceversa
        RadioGroup rg_toggle = view.findViewById(R.id.rg_toggle);
        RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);

        // Runs on each change of the checked button; the branch depends on which button reports
        // checked, and nothing changes if neither does.
        rg_toggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg_toggle, int i) {

                if (rb_fraccion.isChecked()){

                    // matriz a11
                    txt_a11.setText(r_a11);


                    // matriz a21

                    txt_a21.setText(r_a21);


                    // matriz a31

                    txt_a31.setText(r_a31);


                    // matriz a41

                    txt_a41.setText(r_a41);

                } else if(rb_decimal.isChecked()){

                    // matriz a11
                    if (r_a11.contains(barra)){
                        // The entry is split at its first slash, and both sides must parse as long
                        // integers or parseLong throws; a whole number such as "4" skips this and
                        // is shown as it is.
                        String num1 = r_a11.substring(0, r_a11.indexOf(barra));
                        String den = r_a11.substring(r_a11.indexOf(barra) + barra.length());

                        // The float cast on the numerator forces float division, and the
                        // scale-round-unscale keeps three decimals: 7/8 gives 0.875, 875, "0.875";
                        // 2/-4 gives -0.5, -500, "-0.5".
                        String resultadoDivision = (Math.round(((float) Long.parseLong(num1)/ Long.parseLong(den))*1000.f)/ 1000.f) + "";

                        txt_a11.setText(resultadoDivision);
                    } else {
                        txt_a11.setText(r_a11);
                    }



                    // matriz a21
                    if (r_a21.contains(barra)){
                        // Same conversion for the second entry, done independently of the first.
                        String num1 = r_a21.substring(0, r_a21.indexOf(barra));
                        String den = r_a21.substring(r_a21.indexOf(barra) + barra.length());

                        String resultadoDivision = (Math.round(((float) Long.parseLong(num1)/ Long.parseLong(den))*1000.f)/ 1000.f) + "";

                        txt_a21.setText(resultadoDivision);
                    } else {
                        txt_a21.setText(r_a21);
                    }


                    // matriz a31
                    if (r_a31.contains(barra)){
                        // Third entry, same steps.
                        String num1 = r_a31.substring(0, r_a31.indexOf(barra));
                        String den = r_a31.substring(r_a31.indexOf(barra) + barra.length());

                        String resultadoDivision = (Math.round(((float) Long.parseLong(num1)/ Long.parseLong(den))*1000.f)/ 1000.f) + "";

                        txt_a31.setText(resultadoDivision);
                    } else {
                        txt_a31.setText(r_a31);
                    }


                    // matriz a41
                    if (r_a41.contains(barra)){
                        // Last entry; an exception in an earlier entry would stop the listener
                        // before reaching this one.
                        String num1 = r_a41.substring(0, r_a41.indexOf(barra));
                        String den = r_a41.substring(r_a41.indexOf(barra) + barra.length());

                        String resultadoDivision = (Math.round(((float) Long.parseLong(num1)/ Long.parseLong(den))*1000.f)/ 1000.f) + "";

                        txt_a41.setText(resultadoDivision);
                    } else {
                        txt_a41.setText(r_a41);
                    }
                }

            }
        });

        // Goes to the theory destination by id, with no pop options given, leaving this screen
        // underneath.
        bt_irAteoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Navigation.findNavController(view).navigate(R.id.productoMTeoriaFragment);
            }
        });

        // Goes to the procedures destination by id in the same way.
        bt_irAprocedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.productoMEjerciciosFragment);
            }
        });

        bt_irAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Removes everything down to and including operacionesFragment, then opens it
                // anew, so a fresh operations screen ends up on top.
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment, true);
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);
            }
        });
    }
}
