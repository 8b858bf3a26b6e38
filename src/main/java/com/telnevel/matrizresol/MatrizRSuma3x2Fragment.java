/*
 * Shows a three-by-two grid of result strings received in the fragment arguments under keys r11
 * through r32. A radio group switches each cell between the text as received and a decimal form
 * rounded to three places. onViewCreated copies each argument into a field and into its TextView.
 * The toggle listener reads only those fields and never writes them, so switching back to the
 * fraction view always restores the exact received text. Three buttons move to other destinations
 * through the Navigation component.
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
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

public class MatrizRSuma3x2Fragment extends Fragment {

    /**
     * Separator that splits a cell's text into numerator and denominator; its length is added to
     * its index so that the denominator starts just after it.
     */
    String barra = "/";
    /**
     * Received text for each cell, named by row and column. Each stays null until onViewCreated
     * reads the arguments, and only that step assigns them.
     */
    String r_a11, r_a12, r_a21, r_a22, r_a31, r_a32;


    /**
     * Inflates without attaching, because the fragment manager adds the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rsuma3x2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button BtIrAinicio = view.findViewById(R.id.bt_irAinicio);
        Button BtIrAteoria = view.findViewById(R.id.bt_irAteoria);
        Button BtIrAprocedimientos = view.findViewById(R.id.bt_irAprocedimientos);

        final TextView a11 = view.findViewById(R.id.txt_a11);
        final TextView a12 = view.findViewById(R.id.txt_a12);
        final TextView a21 = view.findViewById(R.id.txt_a21);
        final TextView a22 = view.findViewById(R.id.txt_a22);
        final TextView a31 = view.findViewById(R.id.txt_a31);
        final TextView a32 = view.findViewById(R.id.txt_a32);

        // With no arguments bundle, the cells keep their layout text and every field stays null.
        // Until the radio group changes, the cells show the raw argument text whichever button the
        // layout starts checked.
        if (getArguments() != null) {
            String r11 = getArguments().getString("r11");
            r_a11 = r11;
            a11.setText(r11);
            String r12 = getArguments().getString("r12");
            r_a12 = r12;
            a12.setText(r12);
            String r21 = getArguments().getString("r21");
            r_a21 = r21;
            a21.setText(r21);
            String r22 = getArguments().getString("r22");
            r_a22 = r22;
            a22.setText(r22);
            String r31 = getArguments().getString("r31");
            r_a31 = r31;
            a31.setText(r31);
            String r32 = getArguments().getString("r32");
            r_a32 = r32;
            a32.setText(r32);
        }

        RadioGroup radioGroup = view.findViewById(R.id.rg_toggle);

        RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);

        // Runs only when the checked button changes. It ignores the id it is passed and asks each
        // button directly which one is checked.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {

                // Restores the stored strings, which undoes any earlier decimal rendering.
                if (rb_fraccion.isChecked()) {
                    a11.setText(r_a11);
                    a12.setText(r_a12);
                    a21.setText(r_a21);
                    a22.setText(r_a22);
                    a31.setText(r_a31);
                    a32.setText(r_a32);
                } else if (rb_decimal.isChecked()) {

                    // Only text containing the separator is converted, so a whole number such as 5
                    // is shown as received. The first slash does the split, so both sides must be
                    // plain integers that Long.parseLong accepts; text such as 1.5/2 or 1/2/3
                    // makes it throw NumberFormatException.
                    if (r_a11.contains(barra)) {
                        String textAux = r_a11.substring(0, r_a11.indexOf(barra));
                        String textAux2 = r_a11.substring((r_a11.indexOf(barra) + barra.length()));
                        // The cast applies to the numerator alone, so the division is done in
                        // float, and a zero denominator gives infinity or NaN instead of an
                        // exception. Scaling by 1000, rounding to an int and dividing back keeps
                        // three decimals. For example, 1/3 becomes 333.33, rounds to 333 and shows
                        // 0.333; -2/3 becomes -666.67, rounds to -667 and shows -0.667; 3/4 shows
                        // 0.75.
                        textAux = String.valueOf(Math.round((float) Long.parseLong(textAux) / Long.parseLong(textAux2) * 1e3f) / 1e3f);
                        a11.setText(textAux);
                    } else {
                        // Text without a slash is shown unchanged.
                        a11.setText(r_a11);
                    }

                    if (r_a12.contains(barra)) {
                        String textAux = r_a12.substring(0, r_a12.indexOf(barra));
                        String textAux2 = r_a12.substring((r_a12.indexOf(barra) + barra.length()));
                        textAux = String.valueOf(Math.round((float) Long.parseLong(textAux) / Long.parseLong(textAux2) * 1e3f) / 1e3f);
                        a12.setText(textAux);
                    } else {
                        a12.setText(r_a12);
                    }

                    if (r_a21.contains(barra)) {
                        String textAux = r_a21.substring(0, r_a21.indexOf(barra));
                        String textAux2 = r_a21.substring((r_a21.indexOf(barra) + barra.length()));
                        textAux = String.valueOf(Math.round((float) Long.parseLong(textAux) / Long.parseLong(textAux2) * 1e3f) / 1e3f);
                        a21.setText(textAux);
                    } else {
                        a21.setText(r_a21);
                    }

                    if (r_a22.contains(barra)) {
                        String textAux = r_a22.substring(0, r_a22.indexOf(barra));
                        String textAux2 = r_a22.substring((r_a22.indexOf(barra) + barra.length()));
                        textAux = String.valueOf(Math.round((float) Long.parseLong(textAux) / Long.parseLong(textAux2) * 1e3f) / 1e3f);
                        a22.setText(textAux);
                    } else {
                        a22.setText(r_a22);
                    }

                    if (r_a31.contains(barra)) {
                        String textAux = r_a31.substring(0, r_a31.indexOf(barra));
                        String textAux2 = r_a31.substring((r_a31.indexOf(barra) + barra.length()));
                        textAux = String.valueOf(Math.round((float) Long.parseLong(textAux) / Long.parseLong(textAux2) * 1e3f) / 1e3f);
                        a31.setText(textAux);
                    } else {
                        a31.setText(r_a31);
                    }

                    if (r_a32.contains(barra)) {
                        String textAux = r_a32.substring(0, r_a32.indexOf(barra));
                        String textAux2 = r_a32.substring((r_a32.indexOf(barra) + barra.length()));
                        textAux = String.valueOf(Math.round((float) Long.parseLong(textAux) / Long.parseLong(textAux2) * 1e3f) / 1e3f);
                        a32.setText(textAux);
                    } else {
                        a32.setText(r_a32);
                    }

                }
            }
        });

        // Pushes the theory destination on top of this one, so Back returns here.
        BtIrAteoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view)
                        .navigate(R.id.sumaTeoriaFragment);
            }
        });

        // Pushes the exercises destination on top of this one.
        BtIrAprocedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view)
                        .navigate(R.id.sumaEjerciciosFragment);
            }
        });

        BtIrAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the operations destination is on the back stack, this pops everything down
                // to and including it. The navigate call then adds it again as a new entry with
                // nothing above it.
                Navigation.findNavController(view)
                        .popBackStack(R.id.operacionesFragment, true);
                Navigation.findNavController(view)
                        .navigate(R.id.operacionesFragment);
            }
        });

    }
}
