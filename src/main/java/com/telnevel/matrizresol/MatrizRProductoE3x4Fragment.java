/*
 * Shows a 3-by-4 grid of result values, received as strings in the fragment's arguments, and lets
 * the user switch each cell between its original text and a decimal rounded to three places.
 * onViewCreated copies each argument into a field and into its TextView. The radio group listener
 * later reads only those fields, so switching back to fractions restores the original text and
 * repeated switching never compounds rounding. Three buttons leave the screen through the
 * Navigation component: two push a theory or an exercises destination, and the third resets the
 * back stack to the operations screen.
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

/**
 * Each of the twelve cells has its own field, TextView and copy of the conversion block, so a
 * change to the conversion has to be repeated in every copy.
 */
public class MatrizRProductoE3x4Fragment extends Fragment {

    /**
     * Raw cell texts named by row and column, e.g. r_a23 is row 2, column 3; they are set once
     * from the arguments and only read by the toggle listener, which never writes them.
     */
    String r_a11,r_a12,r_a13,r_a14;
    String r_a21,r_a22,r_a23,r_a24;
    String r_a31,r_a32,r_a33,r_a34;
    /**
     * Separator looked for in each cell; its length is added to the slash index so the denominator
     * substring begins just past it, e.g. in "5/8" the slash is at index 1 and the denominator
     * starts at 2.
     */
    String barra = "/";

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them; data
     * comes in through the arguments Bundle instead.
     */
    public MatrizRProductoE3x4Fragment() {
        // Required empty public constructor
    }


    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rproducto_e3x4, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Views are looked up here, on the hierarchy that onCreateView returned.
        super.onViewCreated(view, savedInstanceState);
        final Button btnIrAinicio = view.findViewById(R.id.bt_irAinicio);
        final Button btnIrAteoria = view.findViewById(R.id.bt_irAteoria);
        final Button btnIrAprocedimientos = view.findViewById(R.id.bt_irAprocedimientos);

        final TextView txt_a11 = view.findViewById(R.id.txt_a11);
        final TextView txt_a12 = view.findViewById(R.id.txt_a12);
        final TextView txt_a13 = view.findViewById(R.id.txt_a13);
        final TextView txt_a14 = view.findViewById(R.id.txt_a14);
        final TextView txt_a21 = view.findViewById(R.id.txt_a21);
        final TextView txt_a22 = view.findViewById(R.id.txt_a22);
        final TextView txt_a23 = view.findViewById(R.id.txt_a23);
        final TextView txt_a24 = view.findViewById(R.id.txt_a24);
        final TextView txt_a31 = view.findViewById(R.id.txt_a31);
        final TextView txt_a32 = view.findViewById(R.id.txt_a32);
        final TextView txt_a33 = view.findViewById(R.id.txt_a33);
        final TextView txt_a34 = view.findViewById(R.id.txt_a34);

        // Without arguments the fields stay null and each TextView keeps whatever text the layout
        // gives it.
        if (getArguments() != null) {
            // Keys run from "r11" to "r34", row then column; a missing key yields null from
            // getString, and that null becomes both the field and the shown text.
            r_a11 = getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a12 = getArguments().getString("r12");
            txt_a12.setText(r_a12);
            r_a13 = getArguments().getString("r13");
            txt_a13.setText(r_a13);
            r_a14 = getArguments().getString("r14");
            txt_a14.setText(r_a14);

            r_a21 = getArguments().getString("r21");
            txt_a21.setText(r_a21);
            r_a22 = getArguments().getString("r22");
            txt_a22.setText(r_a22);
            r_a23 = getArguments().getString("r23");
            txt_a23.setText(r_a23);
            r_a24 = getArguments().getString("r24");
            txt_a24.setText(r_a24);

            r_a31 = getArguments().getString("r31");
            txt_a31.setText(r_a31);
            r_a32 = getArguments().getString("r32");
            txt_a32.setText(r_a32);
            r_a33 = getArguments().getString("r33");
            txt_a33.setText(r_a33);
            r_a34 = getArguments().getString("r34");
            txt_a34.setText(r_a34);
        }

        // The listener checks these two buttons' states instead of using checkedId, so if neither
        // is checked nothing changes.
        final RadioGroup group = view.findViewById(R.id.rg_toggle);
        final RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        final RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);

        // Runs each time the checked button in rg_toggle changes; every run rebuilds all twelve
        // cells from the stored fields, not from what is currently shown.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Fraction view: each cell goes back to its stored argument text unchanged.
                if (rb_fraccion.isChecked()){
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a13.setText(r_a13);
                    txt_a14.setText(r_a14);
                    txt_a21.setText(r_a21);
                    txt_a22.setText(r_a22);
                    txt_a23.setText(r_a23);
                    txt_a24.setText(r_a24);
                    txt_a31.setText(r_a31);
                    txt_a32.setText(r_a32);
                    txt_a33.setText(r_a33);
                    txt_a34.setText(r_a34);
                }else if (rb_decimal.isChecked()){
                    // A cell without a slash is shown unchanged. A cell with one must have
                    // whole-number text on both sides, otherwise parseLong throws
                    // NumberFormatException; a zero denominator gives Infinity or NaN in float.
                    if (r_a11.contains("/")){
                        // indexOf finds the first slash, so the numerator is everything before it,
                        // e.g. "-3" for "-3/4"; parseLong accepts the leading minus and the cell
                        // becomes -0.75.
                        String numerador = r_a11.substring(0, r_a11.indexOf(barra));
                        String denominador = r_a11.substring((r_a11.indexOf(barra)+barra.length()));
                        // The numerator is cast to float before dividing, so 1/3 gives 0.33333334
                        // rather than the long quotient 0. Multiplying by 1000, rounding to an int
                        // with Math.round and dividing by 1000f keeps three decimals: "1/3" gives
                        // 333.33334, then 333, then 0.333; "2/3" gives 667 and 0.667; "4/2" shows
                        // as "2.0".
                        String decimal = String.valueOf(
                                Math.round(((float)Long.parseLong(numerador)/Long.parseLong(denominador))*1000)/1000f);
                        txt_a11.setText(decimal);
                    }else
                        txt_a11.setText(r_a11);
                    if (r_a12.contains("/")){
                        String numerador = r_a12.substring(0, r_a12.indexOf(barra));
                        String denominador = r_a12.substring((r_a12.indexOf(barra)+barra.length()));
                        String decimal = String.valueOf(
                                Math.round(((float)Long.parseLong(numerador)/Long.parseLong(denominador))*1000)/1000f);
                        txt_a12.setText(decimal);
                    }else
                        txt_a12.setText(r_a12);
                    if (r_a13.contains("/")){
                        String numerador = r_a13.substring(0, r_a13.indexOf(barra));
                        String denominador = r_a13.substring((r_a13.indexOf(barra)+barra.length()));
                        String decimal = String.valueOf(
                                Math.round(((float)Long.parseLong(numerador)/Long.parseLong(denominador))*1000)/1000f);
                        txt_a13.setText(decimal);
                    }else
                        txt_a13.setText(r_a13);
                    if (r_a14.contains("/")){
                        String numerador = r_a14.substring(0, r_a14.indexOf(barra));
                        String denominador = r_a14.substring((r_a14.indexOf(barra)+barra.length()));
                        String decimal = String.valueOf(
                                Math.round(((float)Long.parseLong(numerador)/Long.parseLong(denominador))*1000)/1000f);
                        txt_a14.setText(decimal);
                    }else
                        txt_a14.setText(r_a14);
                    // Row 2 starts here; each remaining block repeats the split, parse and round
                    // of the first cell on its own field and TextView.
                    if (r_a21.contains("/")){
                        String numerador = r_a21.substring(0, r_a21.indexOf(barra));
                        String denominador = r_a21.substring((r_a21.indexOf(barra)+barra.length()));
                        String decimal = String.valueOf(
                                Math.round(((float)Long.parseLong(numerador)/Long.parseLong(denominador))*1000)/1000f);
                        txt_a21.setText(decimal);
                    }else
                        txt_a21.setText(r_a21);
                    if (r_a22.contains("/")){
                        String numerador = r_a22.substring(0, r_a22.indexOf(barra));
                        String denominador = r_a22.substring((r_a22.indexOf(barra)+barra.length()));
                        String decimal = String.valueOf(
                                Math.round(((float)Long.parseLong(numerador)/Long.parseLong(denominador))*1000)/1000f);
                        txt_a22.setText(decimal);
                    }else
                        txt_a22.setText(r_a22);
                    if (r_a23.contains("/")){
                        String numerador = r_a23.substring(0, r_a23.indexOf(barra));
                        String denominador = r_a23.substring((r_a23.indexOf(barra)+barra.length()));
                        String decimal = String.valueOf(
                                Math.round(((float)Long.parseLong(numerador)/Long.parseLong(denominador))*1000)/1000f);
                        txt_a23.setText(decimal);
                    }else
                        txt_a23.setText(r_a23);
                    if (r_a24.contains("/")){
                        String numerador = r_a24.substring(0, r_a24.indexOf(barra));
                        String denominador = r_a24.substring((r_a24.indexOf(barra)+barra.length()));
                        String decimal = String.valueOf(
                                Math.round(((float)Long.parseLong(numerador)/Long.parseLong(denominador))*1000)/1000f);
                        txt_a24.setText(decimal);
                    }else
                        txt_a24.setText(r_a24);
                    // Row 3; the blocks run in row order, so if one cell throws, the earlier cells
                    // are already converted and the later ones keep their previous text.
                    if (r_a31.contains("/")){
                        String numerador = r_a31.substring(0, r_a31.indexOf(barra));
                        String denominador = r_a31.substring((r_a31.indexOf(barra)+barra.length()));
                        String decimal = String.valueOf(
                                Math.round(((float)Long.parseLong(numerador)/Long.parseLong(denominador))*1000)/1000f);
                        txt_a31.setText(decimal);
                    }else
                        txt_a31.setText(r_a31);
                    if (r_a32.contains("/")){
                        String numerador = r_a32.substring(0, r_a32.indexOf(barra));
                        String denominador = r_a32.substring((r_a32.indexOf(barra)+barra.length()));
                        String decimal = String.valueOf(
                                Math.round(((float)Long.parseLong(numerador)/Long.parseLong(denominador))*1000)/1000f);
                        txt_a32.setText(decimal);
                    }else
                        txt_a32.setText(r_a32);
                    if (r_a33.contains("/")){
                        String numerador = r_a33.substring(0, r_a33.indexOf(barra));
                        String denominador = r_a33.substring((r_a33.indexOf(barra)+barra.length()));
                        String decimal = String.valueOf(
                                Math.round(((float)Long.parseLong(numerador)/Long.parseLong(denominador))*1000)/1000f);
                        txt_a33.setText(decimal);
                    }else
                        txt_a33.setText(r_a33);
                    // Last cell of the grid, row 3, column 4.
                    if (r_a34.contains("/")){
                        String numerador = r_a34.substring(0, r_a34.indexOf(barra));
                        String denominador = r_a34.substring((r_a34.indexOf(barra)+barra.length()));
                        String decimal = String.valueOf(
                                Math.round(((float)Long.parseLong(numerador)/Long.parseLong(denominador))*1000)/1000f);
                        txt_a34.setText(decimal);
                    }else
                        txt_a34.setText(r_a34);
                }
            }
        });

        btnIrAteoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // navigate pushes the theory destination on top of this one, so Back returns to
                // this grid.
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

        // Returns to the operations screen. The back stack is first popped down to that
        // destination, removing it too, then navigate pushes it again.
        btnIrAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).popBackStack(R.id.operacionesFragment, true);
                Navigation.findNavController(v).navigate(R.id.operacionesFragment);
            }
        });
    }
}
