/*
 * Shows a 2x2 matrix product result that arrives as four argument strings, and lets the user
 * switch how each cell is displayed. onCreateView inflates the layout. onViewCreated then copies
 * keys r11 to r22 into the fields and text views, and wires a radio group listener that redraws
 * the cells either as stored or, for numerator/denominator entries, as a decimal rounded to three
 * places. Three buttons lead to the theory, exercises and operations screens.
 */
package com.telnevel.matrizresol;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

public class MatrizRProductoM2x2Fragment extends Fragment {

    /**
     * Raw result strings are kept after the arguments are read, so the radio listener redraws from
     * them rather than from the text views, which may already hold rounded decimals.
     */
    String r_a11, r_a12, r_a21,r_a22;
    /**
     * Separator used to split a fraction. Only its first occurrence matters, and everything after
     * it becomes the denominator.
     */
    String barra = "/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rproducto_m2x2, container, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button bt_home  = view.findViewById(R.id.bt_irAinicio);
        Button bt_teo   = view.findViewById(R.id.bt_irAteoria);
        Button bt_ejer  = view.findViewById(R.id.bt_irAprocedimientos);
        final TextView txt_a11 = view.findViewById(R.id.txt_a11);
        final TextView txt_a12 = view.findViewById(R.id.txt_a12);
        final TextView txt_a21 = view.findViewById(R.id.txt_a21);
        final TextView txt_a22 = view.findViewById(R.id.txt_a22);

        // Without arguments, the fields stay unset and the text views keep whatever text the
        // layout gives them.
        if (getArguments() != null) {
            r_a11 = getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a12 = getArguments().getString("r12");
            txt_a12.setText(r_a12);
            r_a21 = getArguments().getString("r21");
            txt_a21.setText(r_a21);
            r_a22 = getArguments().getString("r22");
            txt_a22.setText(r_a22);
        }

        RadioGroup radioGroup;
        final RadioButton rb_fraccion;
        final RadioButton rb_decimal;

        radioGroup = view.findViewById(R.id.rg_toggle);
        rb_fraccion = view.findViewById(R.id.rb_fraction);
        rb_decimal = view.findViewById(R.id.rb_decimal);

        // Runs on each change of the checked button and rewrites all four cells, so the display
        // follows the selected mode instead of piling conversions on top of each other.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Fraction mode puts the stored strings back, undoing any earlier decimal
                // conversion.
                if (rb_fraccion.isChecked()){
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a21.setText(r_a21);
                    txt_a22.setText(r_a22);
                } else if (rb_decimal.isChecked()){
                    // Only entries containing a slash are converted. Others, such as whole
                    // numbers, look the same in both modes.
                    if (r_a11.contains("/")) {
                        String n1 = r_a11.substring(0, r_a11.indexOf(barra));
                        String d1 = r_a11.substring(r_a11.indexOf(barra) + barra.length());
                        // Example: "1/3" splits into "1" and "3". 1f/3 is about 0.33333334, times
                        // 1000 gives 333.33334, Math.round yields 333, and 333/1000F prints
                        // "0.333". "3/4" prints "0.75" because trailing zeros are not shown.
                        String res1 = String.valueOf(Math.round(((float) Long.parseLong(n1) / Long.parseLong(d1)) * 1000F) / 1000F);
                        txt_a11.setText(res1);
                    } else txt_a11.setText(r_a11);
                    if (r_a12.contains("/")) {
                        String n1 = r_a12.substring(0, r_a12.indexOf(barra));
                        String d1 = r_a12.substring(r_a12.indexOf(barra) + barra.length());
                        String res1 = String.valueOf(Math.round(((float) Long.parseLong(n1) / Long.parseLong(d1)) * 1000F) / 1000F);
                        txt_a12.setText(res1);
                    } else txt_a12.setText(r_a12);
                    if (r_a21.contains("/")) {
                        String n1 = r_a21.substring(0, r_a21.indexOf(barra));
                        String d1 = r_a21.substring(r_a21.indexOf(barra) + barra.length());
                        String res1 = String.valueOf(Math.round(((float) Long.parseLong(n1) / Long.parseLong(d1)) * 1000F) / 1000F);
                        txt_a21.setText(res1);
                    } else txt_a21.setText(r_a21);
                    if (r_a22.contains("/")) {
                        String n1 = r_a22.substring(0, r_a22.indexOf(barra));
                        String d1 = r_a22.substring(r_a22.indexOf(barra) + barra.length());
                        String res1 = String.valueOf(Math.round(((float) Long.parseLong(n1) / Long.parseLong(d1)) * 1000F) / 1000F);
                        txt_a22.setText(res1);
                    } else txt_a22.setText(r_a22);
                }
            }
        });

        // Navigates to the theory screen by destination id, adding it to the back stack above this
        // one.
        bt_teo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.productoMTeoriaFragment);
            }
        });

        // Same for the exercises screen.
        bt_ejer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.productoMEjerciciosFragment);
            }
        });

        // If the operations screen is not on the back stack, the pop does nothing and the navigate
        // simply pushes it.
        bt_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops the stack back to the operations screen, removing it, then navigates to it
                // again.
                Navigation.findNavController(v).popBackStack(R.id.operacionesFragment,true);
                Navigation.findNavController(v).navigate(R.id.operacionesFragment);

            }
        });

        }
    }
