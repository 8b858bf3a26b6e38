/*
 * Shows the two entries of a 1x2 result matrix that arrive as navigation arguments, and lets the
 * user switch them between their given fraction text and a three-decimal form. onViewCreated
 * stores the "r11" and "r12" strings in fields and shows them unchanged. A radio-group listener
 * then rebuilds both TextViews from those stored strings on every selection change, so the
 * original text is never overwritten. Three buttons navigate to the restaTeoriaFragment and
 * restaEjerciciosFragment destinations, or back to operacionesFragment.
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

public class MatrizRResta1x2Fragment extends Fragment {

    /**
     * Separator between numerator and denominator; the split below skips barra.length()
     * characters, so the denominator text starts right after it.
     */
    String barra="/";
    /**
     * Entry text kept exactly as received, so either display mode can be rebuilt from it; stays
     * null when the fragment has no arguments.
     */
    String r_a11,r_a12;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rresta1x2,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button btnInicio = view.findViewById(R.id.bt_irAinicio);
        Button btnTeoria = view.findViewById(R.id.bt_irAteoria);
        Button btnProcedimientos = view.findViewById(R.id.bt_irAprocedimientos);
        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_a12 = view.findViewById(R.id.txt_a12);

        // Entries start out as the raw argument strings; decimal text is written only when the
        // listener below runs.
        if(getArguments()!=null)
        {
            r_a11=getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a12=getArguments().getString("r12");
            txt_a12.setText(r_a12);
        }

        //checkgroup
        RadioGroup radioGroup = view.findViewById(R.id.rg_toggle);

        RadioButton rb_fraccion=view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal=view.findViewById(R.id.rb_decimal);

        //mostrar fraccion o decimal
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Fraction mode writes the stored strings back, undoing any decimal text shown
                // earlier.
                if (rb_fraccion.isChecked()) {
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                }else if (rb_decimal.isChecked()) {
                    // Text without a slash, such as a whole number, is shown as is. Otherwise the
                    // text before the first slash is the numerator and the rest is the
                    // denominator. Both parts must be plain integer text, or Long.parseLong throws
                    // NumberFormatException.
                    if (r_a11.contains("/")){
                        String arreglo_temp = r_a11;
                        String x = arreglo_temp.substring(0, arreglo_temp.indexOf(barra));
                        String y = arreglo_temp.substring(arreglo_temp.indexOf(barra) + barra.length());
                        // Each long is widened to float, so the division below is floating point
                        // and keeps about seven significant digits.
                        float x_c = Long.parseLong(x);
                        float y_c = Long.parseLong(y);
                        float value = x_c / y_c;
                        // Rounds to three decimals. For "1/3", value is 0.33333; value * 1000
                        // rounds to the int 333, and 333f / 1000 gives 0.333, which is shown as
                        // "0.333".
                        float output = (float) Math.round(value * 1000) / 1000;
                        String cadena = String.valueOf(output);
                        txt_a11.setText(cadena);
                    }else {
                        txt_a11.setText(r_a11);
                    }
                    // Converted the same way as the first entry, independently of it.
                    if (r_a12.contains("/")){
                        String arreglo_temp = r_a12;
                        String x = arreglo_temp.substring(0, arreglo_temp.indexOf(barra));
                        String y = arreglo_temp.substring(arreglo_temp.indexOf(barra) + barra.length());
                        float x_c = Long.parseLong(x);
                        float y_c = Long.parseLong(y);
                        float value = x_c / y_c;
                        float output = (float) Math.round(value * 1000) / 1000;
                        String cadena = String.valueOf(output);
                        txt_a12.setText(cadena);
                    }else {
                        txt_a12.setText(r_a12);
                    }
                }
            }
        });


        btnTeoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.restaTeoriaFragment);
            }
        });

        btnProcedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            Navigation.findNavController(view).navigate(R.id.restaEjerciciosFragment);
            }
        });

        btnInicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops the back stack down to and including operacionesFragment, then navigates to
                // it again, so it becomes a new entry and the screens that were above it are
                // removed.
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment,true);
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);
            }
        });

    }
}
