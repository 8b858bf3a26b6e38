/*
 * Shows a 3x3 result matrix whose nine entries arrive as strings in the fragment arguments under
 * keys r11 to r33, and switches the display between those strings and decimals rounded to three
 * places. onViewCreated stores each argument in a field and shows it in the matching TextView.
 * After that, the radio group listener rebuilds all nine views from the fields whenever the
 * selection changes. The received text is never overwritten, so switching modes any number of
 * times always starts from it. Three buttons navigate to the theory screen, the exercises screen,
 * or the home screen.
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

public class MatrizRResta3x3Fragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The view is inflated without attaching it; the fragment manager places it in the
        // container.
        return inflater.inflate(R.layout.fragment_matriz_rresta3x3, container, false);
    }
    /**
     * These are the nine received entries, read by the listener long after onViewCreated returns.
     * They stay null if the fragment has no arguments.
     */
    String r_a11, r_a12, r_a13, r_a21, r_a22, r_a23, r_a31, r_a32, r_a33;
    /**
     * Only the first slash in an entry splits numerator from denominator.
     */
    String barra = "/";

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button btnInicio = view.findViewById(R.id.bt_irAinicio);
        Button btnTeoria = view.findViewById(R.id.bt_irAteoria);
        Button btnProcedimientos = view.findViewById(R.id.bt_irAprocedimientos);
        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_a12 = view.findViewById(R.id.txt_a12);
        TextView txt_a13 = view.findViewById(R.id.txt_a13);
        TextView txt_a21 = view.findViewById(R.id.txt_a21);
        TextView txt_a22 = view.findViewById(R.id.txt_a22);
        TextView txt_a23 = view.findViewById(R.id.txt_a23);
        TextView txt_a31 = view.findViewById(R.id.txt_a31);
        TextView txt_a32 = view.findViewById(R.id.txt_a32);
        TextView txt_a33 = view.findViewById(R.id.txt_a33);

        // Assigning inside setText keeps each field and its view in step from the start. The keys
        // follow row then column, from r11 to r33.
        if (getArguments() != null) {
            txt_a11.setText(r_a11 = getArguments().getString("r11"));
            txt_a12.setText(r_a12 = getArguments().getString("r12"));
            txt_a13.setText(r_a13 = getArguments().getString("r13"));
            txt_a21.setText(r_a21 = getArguments().getString("r21"));
            txt_a22.setText(r_a22 = getArguments().getString("r22"));
            txt_a23.setText(r_a23 = getArguments().getString("r23"));
            txt_a31.setText(r_a31 = getArguments().getString("r31"));
            txt_a32.setText(r_a32 = getArguments().getString("r32"));
            txt_a33.setText(r_a33 = getArguments().getString("r33"));
        }
        RadioGroup radioGroup = view.findViewById(R.id.rg_toggle);
        RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);

        // The listener checks which button is now checked instead of using checkedId. If neither
        // is checked, it changes nothing.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Restores all nine received strings, so a fraction shown as a decimal goes back
                // to its exact form.
                if (rb_fraccion.isChecked()){
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a13.setText(r_a13);
                    txt_a21.setText(r_a21);
                    txt_a22.setText(r_a22);
                    txt_a23.setText(r_a23);
                    txt_a31.setText(r_a31);
                    txt_a32.setText(r_a32);
                    txt_a33.setText(r_a33);
                }else if(rb_decimal.isChecked()){
                    // Fractions "n/d" are shown as decimals rounded to three places
                    String str_numerador = "",str_denominador = "";
                    float flo_num = 0, flo_den = 0, redondeado = 0;
                    // An entry with a slash is parsed as two whole numbers. An entry without one,
                    // such as 0 or -2, is copied to the view as it is.
                    if(r_a11.contains(barra)) {
                        str_numerador = r_a11.substring(0, r_a11.indexOf(barra));
                        str_denominador = r_a11.substring(r_a11.indexOf(barra) + barra.length());
                        // The long values widen to float, so the division below is floating point
                        // rather than integer; 1/4 gives 0.25, not 0.
                        flo_num = Long.parseLong(str_numerador);
                        flo_den = Long.parseLong(str_denominador);
                        // This keeps three decimals: scale by 1000, round to an int, cast to float
                        // and divide by 1000. For 2/3: 0.6666667 becomes 666.6667, rounds to 667
                        // and shows 0.667. For -3/4: -750 shows -0.75.
                        redondeado = (float) Math.round((flo_num / flo_den) * 1000)/1000;
                        // Float to string conversion, so a whole quotient such as 6/3 shows as
                        // 2.0.
                        String str_redondeado = String.valueOf(redondeado);
                        txt_a11.setText(str_redondeado);
                    }else txt_a11.setText(r_a11);
                    // Row one, column two follows the same split, parse and round steps as the
                    // first entry.
                    if(r_a12.contains(barra)) {
                        str_numerador = r_a12.substring(0, r_a12.indexOf(barra));
                        str_denominador = r_a12.substring(r_a12.indexOf(barra) + barra.length());
                        flo_num = Long.parseLong(str_numerador);
                        flo_den = Long.parseLong(str_denominador);
                        redondeado = (float) Math.round((flo_num / flo_den) * 1000)/1000;
                        String str_redondeado = String.valueOf(redondeado);
                        txt_a12.setText(str_redondeado);
                    }else txt_a12.setText(r_a12);
                    // Row one, column three, with the same steps.
                    if(r_a13.contains(barra)) {
                        str_numerador = r_a13.substring(0, r_a13.indexOf(barra));
                        str_denominador = r_a13.substring(r_a13.indexOf(barra) + barra.length());
                        flo_num = Long.parseLong(str_numerador);
                        flo_den = Long.parseLong(str_denominador);
                        redondeado = (float) Math.round((flo_num / flo_den) * 1000)/1000;
                        String str_redondeado = String.valueOf(redondeado);
                        txt_a13.setText(str_redondeado);
                    }else txt_a13.setText(r_a13);
                    // Row two begins; each block writes only its own view, so the order of blocks
                    // does not matter.
                    if(r_a21.contains(barra)) {
                        str_numerador = r_a21.substring(0, r_a21.indexOf(barra));
                        str_denominador = r_a21.substring(r_a21.indexOf(barra) + barra.length());
                        flo_num = Long.parseLong(str_numerador);
                        flo_den = Long.parseLong(str_denominador);
                        redondeado = (float) Math.round((flo_num / flo_den) * 1000)/1000;
                        String str_redondeado = String.valueOf(redondeado);
                        txt_a21.setText(str_redondeado);
                    }else txt_a21.setText(r_a21);
                    if(r_a22.contains(barra)) {
                        str_numerador = r_a22.substring(0, r_a22.indexOf(barra));
                        str_denominador = r_a22.substring(r_a22.indexOf(barra) + barra.length());
                        flo_num = Long.parseLong(str_numerador);
                        flo_den = Long.parseLong(str_denominador);
                        redondeado = (float) Math.round((flo_num / flo_den) * 1000)/1000;
                        String str_redondeado = String.valueOf(redondeado);
                        txt_a22.setText(str_redondeado);
                    }else txt_a22.setText(r_a22);
                    // Row two, column three, with the same steps.
                    if(r_a23.contains(barra)) {
                        str_numerador = r_a23.substring(0, r_a23.indexOf(barra));
                        str_denominador = r_a23.substring(r_a23.indexOf(barra) + barra.length());
                        flo_num = Long.parseLong(str_numerador);
                        flo_den = Long.parseLong(str_denominador);
                        redondeado = (float) Math.round((flo_num / flo_den) * 1000)/1000;
                        String str_redondeado = String.valueOf(redondeado);
                        txt_a23.setText(str_redondeado);
                    }else txt_a23.setText(r_a23);
                    // Row three begins, with the same steps.
                    if(r_a31.contains(barra)) {
                        str_numerador = r_a31.substring(0, r_a31.indexOf(barra));
                        str_denominador = r_a31.substring(r_a31.indexOf(barra) + barra.length());
                        flo_num = Long.parseLong(str_numerador);
                        flo_den = Long.parseLong(str_denominador);
                        redondeado = (float) Math.round((flo_num / flo_den) * 1000)/1000;
                        String str_redondeado = String.valueOf(redondeado);
                        txt_a31.setText(str_redondeado);
                    }else txt_a31.setText(r_a31);
                    if(r_a32.contains(barra)) {
                        str_numerador = r_a32.substring(0, r_a32.indexOf(barra));
                        str_denominador = r_a32.substring(r_a32.indexOf(barra) + barra.length());
                        flo_num = Long.parseLong(str_numerador);
                        flo_den = Long.parseLong(str_denominador);
                        redondeado = (float) Math.round((flo_num / flo_den) * 1000)/1000;
                        String str_redondeado = String.valueOf(redondeado);
                        txt_a32.setText(str_redondeado);
                    }else txt_a32.setText(r_a32);
                    // Last entry. The numerator, denominator and rounding locals are reused by
                    // every block and rewritten before each use.
                    if(r_a33.contains(barra)) {
                        str_numerador = r_a33.substring(0, r_a33.indexOf(barra));
                        str_denominador = r_a33.substring(r_a33.indexOf(barra) + barra.length());
                        flo_num = Long.parseLong(str_numerador);
                        flo_den = Long.parseLong(str_denominador);
                        redondeado = (float) Math.round((flo_num / flo_den) * 1000)/1000;
                        String str_redondeado = String.valueOf(redondeado);
                        txt_a33.setText(str_redondeado);
                    }else txt_a33.setText(r_a33);
                }
            }
        });

        // Opens the theory screen by destination id and stacks it above this result.
        btnTeoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.restaTeoriaFragment);
            }
        });
        // Opens the worked exercises screen the same way.
        btnProcedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.restaEjerciciosFragment);
            }
        });
        // Both home navigation calls look up the controller from the clicked view.
        btnInicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops back to operacionesFragment and removes it too, then navigates to it
                // again so the home screen ends up on top.
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment, true);                Navigation.findNavController(view).navigate(R.id.operacionesFragment);
            }
        });

    }
}
