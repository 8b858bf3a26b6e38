/*
 * Displays a 4x2 result matrix received as string arguments and lets the user switch its cells
 * between fraction and decimal form. onCreateView inflates the layout, then onViewCreated looks up
 * the eight cell TextViews and fills them from the arguments. It also stores those strings in
 * fields so the radio-group listener can either restore them or derive decimals from them. The
 * same method wires three buttons that navigate to the theory screen, the procedures screen and
 * the start screen.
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

public class MatrizRProductoE4x2Fragment extends Fragment {

    /**
     * Original cell strings, read from argument keys r11 to r42 (row then column). Decimal mode
     * derives new text from them without overwriting them, so switching back to fractions restores
     * the exact received text.
     */
    String r_a11, r_a12, r_a21, r_a22, r_a31, r_a32, r_a41, r_a42;

    /**
     * Separator between numerator and denominator; its index marks the split point and its length
     * is skipped to reach the denominator.
     */
    String barra = "/";

    public MatrizRProductoE4x2Fragment() {
        // Required empty public constructor
    }

    /**
     * attachToRoot is false because the fragment manager attaches the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rproducto_e4x2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button bt_irAinicio = view.findViewById(R.id.bt_irAinicio);
        Button bt_irAteoria = view.findViewById(R.id.bt_irAteoria);
        Button bt_irAprocedimientos = view.findViewById(R.id.bt_irAprocedimientos);

        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_a12 = view.findViewById(R.id.txt_a12);
        TextView txt_a21 = view.findViewById(R.id.txt_a21);
        TextView txt_a22 = view.findViewById(R.id.txt_a22);
        TextView txt_a31 = view.findViewById(R.id.txt_a31);
        TextView txt_a32 = view.findViewById(R.id.txt_a32);
        TextView txt_a41 = view.findViewById(R.id.txt_a41);
        TextView txt_a42 = view.findViewById(R.id.txt_a42);

        /**
         * Recepción de argumentos
         */

        if (getArguments() != null) {
            // Each key fills the cell with the same row and column, and the value is kept in the
            // matching field for the toggle listener below.
            r_a11 = getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a12 = getArguments().getString("r12");
            txt_a12.setText(r_a12);
            r_a21 = getArguments().getString("r21");
            txt_a21.setText(r_a21);
            r_a22 = getArguments().getString("r22");
            txt_a22.setText(r_a22);
            r_a31 = getArguments().getString("r31");
            txt_a31.setText(r_a31);
            r_a32 = getArguments().getString("r32");
            txt_a32.setText(r_a32);
            r_a41 = getArguments().getString("r41");
            txt_a41.setText(r_a41);
            r_a42 = getArguments().getString("r42");
            txt_a42.setText(r_a42);
        }

        /**
         * Comprobación de elección de RadioButton
         */
        RadioGroup rg_toggle = view.findViewById(R.id.rg_toggle);
        RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);

        // Runs on every selection change in the group; it reads which button is checked rather
        // than using checkedId, and always redraws all eight cells from the stored fields.
        rg_toggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                String s;
                String num;
                String denom;
                long numerador;
                long denominador;

                // Fraction mode needs no computation: the stored strings are shown again as
                // received.
                if (rb_fraccion.isChecked()) {
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a21.setText(r_a21);
                    txt_a22.setText(r_a22);
                    txt_a31.setText(r_a31);
                    txt_a32.setText(r_a32);
                    txt_a41.setText(r_a41);
                    txt_a42.setText(r_a42);
                } else if (rb_decimal.isChecked()) {
                    // A value with a slash is treated as "numerator/denominator"; any other value
                    // is shown unchanged in decimal mode. This block and the seven after it apply
                    // the same steps, each to its own cell.
                    if (r_a11.contains("/")) {
                        // For "5/8", indexOf returns 1, so num is "5" and the denominator starts
                        // at index 2, giving "8". The split uses the first slash only, and both
                        // parts must parse as longs.
                        num = r_a11.substring(0, r_a11.indexOf(barra));
                        denom = r_a11.substring(r_a11.indexOf(barra) + barra.length());
                        numerador = Long.parseLong(num);
                        denominador = Long.parseLong(denom);
                        // The float division gives the quotient, and multiplying by 1000, rounding
                        // and dividing by 1000 keeps three decimals. For "2/3": 0.6666667 becomes
                        // 666.6667, Math.round gives 667, and 667.0 / 1000 gives 0.667, shown as
                        // "0.667". For "4/2" the text is "2.0", and for "-1/3" it is "-0.333".
                        s = String.valueOf((float) Math.round((numerador / (float) denominador) * 1000) / 1000);
                        txt_a11.setText(s);
                    } else {
                        txt_a11.setText(r_a11);
                    }
                    // Same conversion for row 1, column 2; only the field and the TextView change.
                    if (r_a12.contains("/")) {
                        num = r_a12.substring(0, r_a12.indexOf(barra));
                        denom = r_a12.substring(r_a12.indexOf(barra) + barra.length());
                        numerador = Long.parseLong(num);
                        denominador = Long.parseLong(denom);
                        s = String.valueOf((float) Math.round((numerador / (float) denominador) * 1000) / 1000);
                        txt_a12.setText(s);
                    } else {
                        txt_a12.setText(r_a12);
                    }
                    // Row 2, column 1 follows the same split, parse and three-decimal rounding.
                    if (r_a21.contains("/")) {
                        num = r_a21.substring(0, r_a21.indexOf(barra));
                        denom = r_a21.substring(r_a21.indexOf(barra) + barra.length());
                        numerador = Long.parseLong(num);
                        denominador = Long.parseLong(denom);
                        s = String.valueOf((float) Math.round((numerador / (float) denominador) * 1000) / 1000);
                        txt_a21.setText(s);
                    } else {
                        txt_a21.setText(r_a21);
                    }
                    if (r_a22.contains("/")) {
                        num = r_a22.substring(0, r_a22.indexOf(barra));
                        denom = r_a22.substring(r_a22.indexOf(barra) + barra.length());
                        numerador = Long.parseLong(num);
                        denominador = Long.parseLong(denom);
                        s = String.valueOf((float) Math.round((numerador / (float) denominador) * 1000) / 1000);
                        txt_a22.setText(s);
                    } else {
                        txt_a22.setText(r_a22);
                    }
                    // Row 3, column 1, again converted only when its stored text contains a slash.
                    if (r_a31.contains("/")) {
                        num = r_a31.substring(0, r_a31.indexOf(barra));
                        denom = r_a31.substring(r_a31.indexOf(barra) + barra.length());
                        numerador = Long.parseLong(num);
                        denominador = Long.parseLong(denom);
                        s = String.valueOf((float) Math.round((numerador / (float) denominador) * 1000) / 1000);
                        txt_a31.setText(s);
                    } else {
                        txt_a31.setText(r_a31);
                    }
                    if (r_a32.contains("/")) {
                        num = r_a32.substring(0, r_a32.indexOf(barra));
                        denom = r_a32.substring(r_a32.indexOf(barra) + barra.length());
                        numerador = Long.parseLong(num);
                        denominador = Long.parseLong(denom);
                        s = String.valueOf((float) Math.round((numerador / (float) denominador) * 1000) / 1000);
                        txt_a32.setText(s);
                    } else {
                        txt_a32.setText(r_a32);
                    }
                    if (r_a41.contains("/")) {
                        num = r_a41.substring(0, r_a41.indexOf(barra));
                        denom = r_a41.substring(r_a41.indexOf(barra) + barra.length());
                        numerador = Long.parseLong(num);
                        denominador = Long.parseLong(denom);
                        s = String.valueOf((float) Math.round((numerador / (float) denominador) * 1000) / 1000);
                        txt_a41.setText(s);
                    } else {
                        txt_a41.setText(r_a41);
                    }
                    // Last cell, row 4 column 2; once it is set, all eight cells are in decimal
                    // form.
                    if (r_a42.contains("/")) {
                        num = r_a42.substring(0, r_a42.indexOf(barra));
                        denom = r_a42.substring(r_a42.indexOf(barra) + barra.length());
                        numerador = Long.parseLong(num);
                        denominador = Long.parseLong(denom);
                        s = String.valueOf((float) Math.round((numerador / (float) denominador) * 1000) / 1000);
                        txt_a42.setText(s);
                    } else {
                        txt_a42.setText(r_a42);
                    }
                }
            }
        });

        /**
         * Botón para ir a la teoría
         */
        bt_irAteoria.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Navigates to the theory destination by id, which pushes it on the back stack so
                // the back button returns to this result screen.
                Navigation.findNavController(view).navigate(R.id.productoETeoriaFragment);
            }
        });

        /**
         * Botón para ir a los procedimientos
         */
        bt_irAprocedimientos.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Navigates to the procedures destination in the same way, leaving this screen
                // beneath it on the back stack.
                Navigation.findNavController(view).navigate(R.id.productoEEjerciciosFragment);
            }
        });

        /**
         * Botón para ir al inicio
         */
        bt_irAinicio.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Pops back to and including operacionesFragment, then navigates to it again,
                // so the start screen ends up on a stack cleared of the screens above it.
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment, true);
                // The second lookup finds the same controller from the clicked view, so this
                // navigate acts on the stack that the pop above has just trimmed.
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);
            }
        });



    }


}
