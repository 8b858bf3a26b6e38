/*
 * Shows a 2x4 matrix result received as eight strings and lets the user switch each cell between
 * that text and a decimal form rounded to three places. onViewCreated reads the argument bundle
 * once into the r_a fields and fills the TextViews. A radio-group listener then redraws all eight
 * cells from those fields on each toggle, so the fields keep the received text while the views
 * change. Three buttons navigate to the theory screen, the exercises screen, or back to the
 * operations screen.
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

public class MatrizRProductoE2x4Fragment extends Fragment {

    /**
     * Received cell text, keyed "r11" to "r24" by row and column. The fields are set only when
     * arguments exist and stay null otherwise; the decimal branch below calls contains on each of
     * them, so that mode needs all eight keys present.
     */
    String r_a11, r_a12, r_a13, r_a14,
            r_a21, r_a22, r_a23, r_a24;
    /**
     * Separator that marks a cell as a fraction; both the contains test and the split below use
     * it, and barra.length() skips past it whatever its length.
     */
    String barra = "/";

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without attaching to container (false), since the fragment host adds the
        // returned view itself; onViewCreated needs this layout to hold every ID it looks up.
        return inflater.inflate(R.layout.fragment_matriz_rproducto_e2x4,container,false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button bt_ir_inicio = view.findViewById(R.id.bt_irAinicio);
        Button bt_ir_teoria = view.findViewById(R.id.bt_irAteoria);
        Button bt_ir_procedimientos = view.findViewById(R.id.bt_irAprocedimientos);

        // Declared final so the anonymous listener below can capture them.
        final TextView txt_a11 = view.findViewById(R.id.txt_a11);
        final TextView txt_a12 = view.findViewById(R.id.txt_a12);
        final TextView txt_a13 = view.findViewById(R.id.txt_a13);
        final TextView txt_a14 = view.findViewById(R.id.txt_a14);
        final TextView txt_a21 = view.findViewById(R.id.txt_a21);
        final TextView txt_a22 = view.findViewById(R.id.txt_a22);
        final TextView txt_a23 = view.findViewById(R.id.txt_a23);
        final TextView txt_a24 = view.findViewById(R.id.txt_a24);

        // With no bundle the views keep their layout text and the fields stay null; getString also
        // returns null for any absent key.
        if(getArguments()!=null){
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
        }

        final RadioGroup rg = view.findViewById(R.id.rg_toggle);
        final RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        final RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);
        // Fires only when the checked button changes, so the first display is always the received
        // text as passed.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Fraction mode restores every cell from the fields, undoing the decimal text
                // written by the other branch.
                if (rb_fraccion.isChecked()){
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a13.setText(r_a13);
                    txt_a14.setText(r_a14);
                    txt_a21.setText(r_a21);
                    txt_a22.setText(r_a22);
                    txt_a23.setText(r_a23);
                    txt_a24.setText(r_a24);
                }else if (rb_decimal.isChecked()){
                    // Scratch values shared by all eight cells below, overwritten in row order
                    // from a11 to a24.
                    float lfa_dec;
                    String lsa_dec;
                    // Only the first "/" splits the cell: the part before it becomes the numerator
                    // and the rest the denominator, so "3/4" gives 3 and 4. A second slash in the
                    // rest makes Long.parseLong throw NumberFormatException, as does any
                    // space or non-digit text around the slash.
                    if(r_a11.contains(barra)){
                        String lsa_num = r_a11.substring(0,r_a11.indexOf(barra));
                        String lsa_denom = r_a11.substring(r_a11.indexOf(barra)+barra.length());
                        // The cast makes this float division, so 1/3 gives 0.33333334 rather than
                        // 0. A denominator of 0 gives Infinity, or NaN for 0/0, without throwing.
                        float lfa_cociente = (Long.parseLong(lsa_num))/((float)Long.parseLong(lsa_denom));
                        // Scales, rounds to the nearest int and scales back. For example, 2/3
                        // gives 0.6666667; times 1000 that is 666.6667, which rounds to 667, and
                        // 667/1000f prints as "0.667", while 1/2 prints "0.5". Math.round(float)
                        // maps NaN to 0 and clamps Infinity to Integer.MAX_VALUE, so 0/0 shows
                        // "0.0".
                        lfa_dec = Math.round(lfa_cociente*1000f)/1000f;
                        lsa_dec = String.valueOf(lfa_dec);
                        txt_a11.setText(lsa_dec);

                    }else {
                        // A cell without a slash, such as "5", is shown unchanged rather than as
                        // "5.0".
                        txt_a11.setText(r_a11);
                    }
                    // Same conversion as a11, repeated for each remaining cell; a change to the
                    // parsing or rounding has to be made in all eight blocks.
                    if(r_a12.contains(barra)){
                        String lsa_num = r_a12.substring(0,r_a12.indexOf(barra));
                        String lsa_denom = r_a12.substring(r_a12.indexOf(barra)+barra.length());
                        float lfa_cociente = (Long.parseLong(lsa_num))/((float)Long.parseLong(lsa_denom));
                        lfa_dec = Math.round(lfa_cociente*1000f)/1000f;
                        lsa_dec = String.valueOf(lfa_dec);
                        txt_a12.setText(lsa_dec);

                    }else {
                        txt_a12.setText(r_a12);
                    }
                    if(r_a13.contains(barra)){
                        String lsa_num = r_a13.substring(0,r_a13.indexOf(barra));
                        String lsa_denom = r_a13.substring(r_a13.indexOf(barra)+barra.length());
                        float lfa_cociente = (Long.parseLong(lsa_num))/((float)Long.parseLong(lsa_denom));
                        lfa_dec = Math.round(lfa_cociente*1000f)/1000f;
                        lsa_dec = String.valueOf(lfa_dec);
                        txt_a13.setText(lsa_dec);

                    }else {
                        txt_a13.setText(r_a13);
                    }
                    if(r_a14.contains(barra)){
                        String lsa_num = r_a14.substring(0,r_a14.indexOf(barra));
                        String lsa_denom = r_a14.substring(r_a14.indexOf(barra)+barra.length());
                        float lfa_cociente = (Long.parseLong(lsa_num))/((float)Long.parseLong(lsa_denom));
                        lfa_dec = Math.round(lfa_cociente*1000f)/1000f;
                        lsa_dec = String.valueOf(lfa_dec);
                        txt_a14.setText(lsa_dec);

                    }else {
                        txt_a14.setText(r_a14);
                    }
                    if(r_a21.contains(barra)){
                        String lsa_num = r_a21.substring(0,r_a21.indexOf(barra));
                        String lsa_denom = r_a21.substring(r_a21.indexOf(barra)+barra.length());
                        float lfa_cociente = (Long.parseLong(lsa_num))/((float)Long.parseLong(lsa_denom));
                        lfa_dec = Math.round(lfa_cociente*1000f)/1000f;
                        lsa_dec = String.valueOf(lfa_dec);
                        txt_a21.setText(lsa_dec);

                    }else {
                        txt_a21.setText(r_a21);
                    }
                    if(r_a22.contains(barra)){
                        String lsa_num = r_a22.substring(0,r_a22.indexOf(barra));
                        String lsa_denom = r_a22.substring(r_a22.indexOf(barra)+barra.length());
                        float lfa_cociente = (Long.parseLong(lsa_num))/((float)Long.parseLong(lsa_denom));
                        lfa_dec = Math.round(lfa_cociente*1000f)/1000f;
                        lsa_dec = String.valueOf(lfa_dec);
                        txt_a22.setText(lsa_dec);

                    }else {
                        txt_a22.setText(r_a22);
                    }
                    if(r_a23.contains(barra)){
                        String lsa_num = r_a23.substring(0,r_a23.indexOf(barra));
                        String lsa_denom = r_a23.substring(r_a23.indexOf(barra)+barra.length());
                        float lfa_cociente = (Long.parseLong(lsa_num))/((float)Long.parseLong(lsa_denom));
                        lfa_dec = Math.round(lfa_cociente*1000f)/1000f;
                        lsa_dec = String.valueOf(lfa_dec);
                        txt_a23.setText(lsa_dec);

                    }else {
                        txt_a23.setText(r_a23);
                    }
                    // A NumberFormatException from any earlier block leaves the listener before
                    // the later cells, this one included, are rewritten.
                    if(r_a24.contains(barra)){
                        String lsa_num = r_a24.substring(0,r_a24.indexOf(barra));
                        String lsa_denom = r_a24.substring(r_a24.indexOf(barra)+barra.length());
                        float lfa_cociente = (Long.parseLong(lsa_num))/((float)Long.parseLong(lsa_denom));
                        lfa_dec = Math.round(lfa_cociente*1000f)/1000f;
                        lsa_dec = String.valueOf(lfa_dec);
                        txt_a24.setText(lsa_dec);

                    }else {
                        txt_a24.setText(r_a24);
                    }
                }
            }
        });

        // Navigates to the theory screen for this operation and leaves this result on the back
        // stack.
        bt_ir_teoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.productoETeoriaFragment);
            }
        });

        // Same pattern, to the exercises screen.
        bt_ir_procedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.productoEEjerciciosFragment);
            }
        });

        bt_ir_inicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops back to and including operacionesFragment before navigating to it again.
                // This places a fresh copy on top instead of stacking the home screen over this
                // result.
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment, true);
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);
            }
        });
    }
}
