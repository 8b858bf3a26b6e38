/*
 * Shows a 1x4 result matrix whose four entries, "r11" to "r14", come in as string arguments, and
 * toggles them between fraction text and a rounded decimal. The argument strings are saved in
 * fields on view creation and shown unchanged. From then on the radio-group listener is the only
 * thing that changes the four TextViews. It rebuilds each one from its saved string: the string
 * itself in fraction mode, or its quotient rounded to three places in decimal mode. The navigation
 * buttons work independently of the matrix and move to the restaTeoriaFragment,
 * restaEjerciciosFragment or operacionesFragment destinations.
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

public class MatrizRResta1x4Fragment extends Fragment {

    /**
     * Numerator and denominator separator. The split adds barra.length() so the slash itself is
     * not parsed.
     */
    String barra="/";
    /**
     * Source strings for both display modes; they are never rewritten, which lets fraction mode
     * restore them exactly.
     */
    String r_a11,r_a12, r_a13, r_a14;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rresta1x4,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button btnInicio = view.findViewById(R.id.bt_irAinicio);
        Button btnTeoria = view.findViewById(R.id.bt_irAteoria);
        Button btnProcedimientos = view.findViewById(R.id.bt_irAprocedimientos);
        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_a12 = view.findViewById(R.id.txt_a12);
        TextView txt_a13 = view.findViewById(R.id.txt_a13);
        TextView txt_a14 = view.findViewById(R.id.txt_a14);

        // Without arguments the four fields stay null and the TextViews keep their layout text.
        if(getArguments()!=null)
        {
            r_a11=getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a12=getArguments().getString("r12");
            txt_a12.setText(r_a12);
            r_a13=getArguments().getString("r13");
            txt_a13.setText(r_a13);
            r_a14=getArguments().getString("r14");
            txt_a14.setText(r_a14);
        }

        //checkgroup
        RadioGroup radioGroup = view.findViewById(R.id.rg_toggle);

        RadioButton rb_fraccion=view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal=view.findViewById(R.id.rb_decimal);

        //mostrar fraccion o decimal
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Fraction mode puts back all four saved strings in one pass.
                if (rb_fraccion.isChecked()) {
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a13.setText(r_a13);
                    txt_a14.setText(r_a14);
                }else if (rb_decimal.isChecked()) {
                    // Entries without a slash are passed through. A slash entry is split at its
                    // first slash into two integer strings; anything Long.parseLong cannot read
                    // throws NumberFormatException.
                    if (r_a11.contains("/")) {
                        String arreglo_temp=r_a11;
                        String x = arreglo_temp.substring(0,arreglo_temp.indexOf(barra));
                        String y = arreglo_temp.substring(arreglo_temp.indexOf(barra) + barra.length());
                        float x_c = Long.parseLong(x);
                        float y_c = Long.parseLong(y);
                        // For "5/6" this gives 0.8333333.
                        float value=x_c/y_c;
                        // 0.8333333 * 1000 is 833.3333, rounded to the int 833. Dividing the float
                        // 833 by 1000 gives 0.833.
                        float output = (float) Math.round(value * 1000)/1000;
                        // String.valueOf on a float always includes a decimal point, so "4/2" is
                        // shown as "2.0", not "2".
                        String cadena = String.valueOf(output);
                        txt_a11.setText(cadena);
                    }else {txt_a11.setText(r_a11);}
                    // Second entry, converted by the same steps as the first.
                    if (r_a12.contains("/")) {
                        String arreglo_temp=r_a12;
                        String j = arreglo_temp.substring(0,arreglo_temp.indexOf(barra));
                        String k = arreglo_temp.substring(arreglo_temp.indexOf(barra) + barra.length());
                        float j_c = Long.parseLong(j);
                        float k_c = Long.parseLong(k);
                        // For "-1/8" this is -0.125; times 1000 it rounds to -125, so the text is
                        // "-0.125".
                        float value = j_c / k_c;
                        float output = (float) Math.round(value * 1000) / 1000;
                        String cadena = String.valueOf(output);
                        txt_a12.setText(cadena);
                    }else {txt_a12.setText(r_a12);}
                    // Third entry, converted in the same way.
                    if (r_a13.contains("/")) {
                        String arreglo_temp = r_a13;
                        String s = arreglo_temp.substring(0, arreglo_temp.indexOf(barra));
                        String d = arreglo_temp.substring(arreglo_temp.indexOf(barra) + barra.length());
                        float s_c = Long.parseLong(s);
                        float d_c = Long.parseLong(d);
                        float value = s_c / d_c;
                        float output = (float) Math.round(value * 1000) / 1000;
                        String cadena = String.valueOf(output);
                        txt_a13.setText(cadena);
                    }else {txt_a13.setText(r_a13);}
                    // Fourth entry, converted in the same way; each entry uses only its own saved
                    // string.
                    if (r_a14.contains("/")) {
                        String arreglo_temp = r_a14;
                        String s = arreglo_temp.substring(0, arreglo_temp.indexOf(barra));
                        String d = arreglo_temp.substring(arreglo_temp.indexOf(barra) + barra.length());
                        // After widening to float, numerators or denominators beyond about seven
                        // significant digits lose their low digits.
                        float s_c = Long.parseLong(s);
                        float d_c = Long.parseLong(d);
                        float value = s_c / d_c;
                        float output = (float) Math.round(value * 1000) / 1000;
                        String cadena = String.valueOf(output);
                        txt_a14.setText(cadena);
                    }else {txt_a14.setText(r_a14);}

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
                // Inclusive pop clears operacionesFragment and everything above it. The following
                // navigate then adds it back as the top entry.
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment,true);
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);
            }
        });
    }
}
