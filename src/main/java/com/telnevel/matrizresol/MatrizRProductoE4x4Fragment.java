/*
 * Shows a 4x4 result matrix whose sixteen entries arrive as strings in the fragment arguments
 * under keys r11 to r44, one per row and column. onCreateView inflates the layout. onViewCreated
 * then copies each entry into a field and into its TextView, and wires a radio group that switches
 * the display between the stored text and a decimal form rounded to three places. The fields are
 * the shared state: decimal mode overwrites the TextViews, so fraction mode reads the fields to
 * put the original text back. Three buttons navigate to a theory screen, an exercises screen, or
 * back to operacionesFragment.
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

public class MatrizRProductoE4x4Fragment extends Fragment {
    /**
     * Entry texts as received, named r_aRC for row R and column C. They stay null when the
     * fragment has no arguments, and the toggle never changes them, so they can be shown again
     * after decimal mode.
     */
    String r_a11,r_a12,r_a13,r_a14,r_a21,r_a22,r_a23,r_a24,r_a31,r_a32,r_a33,r_a34,r_a41,r_a42,r_a43,r_a44;
    /**
     * Separator between numerator and denominator; the parsing adds its length to indexOf so the
     * denominator text starts just past it.
     */
    String barra="/";

    /**
     * Passing false for attachToRoot lets the fragment framework add the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rproducto_e4x4, container, false);
    }
    /**
     * Runs after onCreateView has returned the inflated view, so every findViewById here looks
     * inside that layout.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button btnInicio= view.findViewById(R.id.bt_irAinicio);
        Button btnTeoria= view.findViewById(R.id.bt_irAteoria);
        Button btnProcedimientos= view.findViewById(R.id.bt_irAprocedimientos);
        // Sixteen cells with ids txt_aRC, matching the argument keys rRC and the fields r_aRC.
        TextView txt_a11= view.findViewById(R.id.txt_a11);
        TextView txt_a12= view.findViewById(R.id.txt_a12);
        TextView txt_a13= view.findViewById(R.id.txt_a13);
        TextView txt_a14= view.findViewById(R.id.txt_a14);
        TextView txt_a21= view.findViewById(R.id.txt_a21);
        TextView txt_a22= view.findViewById(R.id.txt_a22);
        TextView txt_a23= view.findViewById(R.id.txt_a23);
        TextView txt_a24= view.findViewById(R.id.txt_a24);
        TextView txt_a31= view.findViewById(R.id.txt_a31);
        TextView txt_a32= view.findViewById(R.id.txt_a32);
        TextView txt_a33= view.findViewById(R.id.txt_a33);
        TextView txt_a34= view.findViewById(R.id.txt_a34);
        TextView txt_a41= view.findViewById(R.id.txt_a41);
        TextView txt_a42= view.findViewById(R.id.txt_a42);
        TextView txt_a43= view.findViewById(R.id.txt_a43);
        TextView txt_a44= view.findViewById(R.id.txt_a44);

        // Fills each cell with its entry text before the toggle is touched, so the first display
        // is the text as received; for example "3/4" stays "3/4".
        if(getArguments()!=null){
            // Bundle.getString returns null for a missing key, and a TextView given null shows
            // empty text, so a cell whose key is absent appears blank.
            r_a11=getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a12=getArguments().getString("r12");
            txt_a12.setText(r_a12);
            r_a13=getArguments().getString("r13");
            txt_a13.setText(r_a13);
            r_a14=getArguments().getString("r14");
            txt_a14.setText(r_a14);
            r_a21=getArguments().getString("r21");
            txt_a21.setText(r_a21);
            r_a22=getArguments().getString("r22");
            txt_a22.setText(r_a22);
            r_a23=getArguments().getString("r23");
            txt_a23.setText(r_a23);
            r_a24=getArguments().getString("r24");
            txt_a24.setText(r_a24);
            r_a31=getArguments().getString("r31");
            txt_a31.setText(r_a31);
            r_a32=getArguments().getString("r32");
            txt_a32.setText(r_a32);
            r_a33=getArguments().getString("r33");
            txt_a33.setText(r_a33);
            r_a34=getArguments().getString("r34");
            txt_a34.setText(r_a34);
            r_a41=getArguments().getString("r41");
            txt_a41.setText(r_a41);
            r_a42=getArguments().getString("r42");
            txt_a42.setText(r_a42);
            r_a43=getArguments().getString("r43");
            txt_a43.setText(r_a43);
            r_a44=getArguments().getString("r44");
            txt_a44.setText(r_a44);
        }

        // rb_fraction and rb_decimal sit in rg_toggle; the listener below re-renders all sixteen
        // cells whenever the checked button changes.
        RadioGroup rgToggle= view.findViewById(R.id.rg_toggle);
        RadioButton rb_fraccion= view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal= view.findViewById(R.id.rb_decimal);

        rgToggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The listener ignores its arguments and asks each button directly; if neither is
                // checked, the cells are left as they are.
                if (rb_fraccion.isChecked()) {
                    // Restores the text as received from the fields, undoing any decimal
                    // conversion shown before.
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
                    txt_a41.setText(r_a41);
                    txt_a42.setText(r_a42);
                    txt_a43.setText(r_a43);
                    txt_a44.setText(r_a44);
                } else if (rb_decimal.isChecked()) {
                    // Only entries containing a slash are converted; whole values such as "5" or
                    // "-2" are shown unchanged.
                    if(r_a11.contains("/")){
                        // Numerator is the text before the first slash and denominator is the
                        // rest, so "12/5" gives "12" and "5".
                        String numero1 = r_a11.substring(0, r_a11.indexOf(barra));
                        String numero2 = r_a11.substring(r_a11.indexOf(barra) + barra.length());
                        // Casting the numerator to float makes this a float division; integer
                        // division would turn 3/4 into 0. The quotient is scaled by 1000, rounded
                        // by Math.round to an int, cast back to float and divided by 1000, which
                        // keeps three decimals. For example, "1/3" gives 0.33333334, then
                        // 333.33334, then 333, then "0.333". "-2/3" gives -666.6667, which rounds
                        // to -667 and shows "-0.667". "3/4" shows "0.75".
                        String dec = String.valueOf(((float) Math.round((float) Long.parseLong(numero1) / Long.parseLong(numero2) * 1000))/1000);
                        txt_a11.setText(dec);
                    }else txt_a11.setText(r_a11);
                    // Each remaining cell repeats the a11 steps on its own field and TextView, row
                    // by row from a12 to a44.
                    if(r_a12.contains("/")){
                        String numero1 = r_a12.substring(0, r_a12.indexOf(barra));
                        String numero2 = r_a12.substring(r_a12.indexOf(barra) + barra.length());
                        String dec = String.valueOf(((float) Math.round((float) Long.parseLong(numero1) / Long.parseLong(numero2) * 1000))/1000);
                        txt_a12.setText(dec);
                    }else txt_a12.setText(r_a12);
                    if(r_a13.contains("/")){
                        String numero1 = r_a13.substring(0, r_a13.indexOf(barra));
                        String numero2 = r_a13.substring(r_a13.indexOf(barra) + barra.length());
                        String dec = String.valueOf(((float) Math.round((float) Long.parseLong(numero1) / Long.parseLong(numero2) * 1000))/1000);
                        txt_a13.setText(dec);
                    }else txt_a13.setText(r_a13);
                    if(r_a14.contains("/")){
                        String numero1 = r_a14.substring(0, r_a14.indexOf(barra));
                        String numero2 = r_a14.substring(r_a14.indexOf(barra) + barra.length());
                        String dec = String.valueOf(((float) Math.round((float) Long.parseLong(numero1) / Long.parseLong(numero2) * 1000))/1000);
                        txt_a14.setText(dec);
                    }else txt_a14.setText(r_a14);
                    // Row 2 starts here; each cell is handled on its own, so a fraction in one
                    // cell does not affect how its neighbours are shown.
                    if(r_a21.contains("/")){
                        String numero1 = r_a21.substring(0, r_a21.indexOf(barra));
                        String numero2 = r_a21.substring(r_a21.indexOf(barra) + barra.length());
                        String dec = String.valueOf(((float) Math.round((float) Long.parseLong(numero1) / Long.parseLong(numero2) * 1000))/1000);
                        txt_a21.setText(dec);
                    }else txt_a21.setText(r_a21);
                    if(r_a22.contains("/")){
                        String numero1 = r_a22.substring(0, r_a22.indexOf(barra));
                        String numero2 = r_a22.substring(r_a22.indexOf(barra) + barra.length());
                        String dec = String.valueOf(((float) Math.round((float) Long.parseLong(numero1) / Long.parseLong(numero2) * 1000))/1000);
                        txt_a22.setText(dec);
                    }else txt_a22.setText(r_a22);
                    if(r_a23.contains("/")){
                        String numero1 = r_a23.substring(0, r_a23.indexOf(barra));
                        String numero2 = r_a23.substring(r_a23.indexOf(barra) + barra.length());
                        String dec = String.valueOf(((float) Math.round((float) Long.parseLong(numero1) / Long.parseLong(numero2) * 1000))/1000);
                        txt_a23.setText(dec);
                    }else txt_a23.setText(r_a23);
                    if(r_a24.contains("/")){
                        String numero1 = r_a24.substring(0, r_a24.indexOf(barra));
                        String numero2 = r_a24.substring(r_a24.indexOf(barra) + barra.length());
                        String dec = String.valueOf(((float) Math.round((float) Long.parseLong(numero1) / Long.parseLong(numero2) * 1000))/1000);
                        txt_a24.setText(dec);
                    }else txt_a24.setText(r_a24);
                    if(r_a31.contains("/")){
                        String numero1 = r_a31.substring(0, r_a31.indexOf(barra));
                        String numero2 = r_a31.substring(r_a31.indexOf(barra) + barra.length());
                        String dec = String.valueOf(((float) Math.round((float) Long.parseLong(numero1) / Long.parseLong(numero2) * 1000))/1000);
                        txt_a31.setText(dec);
                    }else txt_a31.setText(r_a31);
                    if(r_a32.contains("/")){
                        String numero1 = r_a32.substring(0, r_a32.indexOf(barra));
                        String numero2 = r_a32.substring(r_a32.indexOf(barra) + barra.length());
                        String dec = String.valueOf(((float) Math.round((float) Long.parseLong(numero1) / Long.parseLong(numero2) * 1000))/1000);
                        txt_a32.setText(dec);
                    }else txt_a32.setText(r_a32);
                    if(r_a33.contains("/")){
                        String numero1 = r_a33.substring(0, r_a33.indexOf(barra));
                        String numero2 = r_a33.substring(r_a33.indexOf(barra) + barra.length());
                        String dec = String.valueOf(((float) Math.round((float) Long.parseLong(numero1) / Long.parseLong(numero2) * 1000))/1000);
                        txt_a33.setText(dec);
                    }else txt_a33.setText(r_a33);
                    if(r_a34.contains("/")){
                        String numero1 = r_a34.substring(0, r_a34.indexOf(barra));
                        String numero2 = r_a34.substring(r_a34.indexOf(barra) + barra.length());
                        String dec = String.valueOf(((float) Math.round((float) Long.parseLong(numero1) / Long.parseLong(numero2) * 1000))/1000);
                        txt_a34.setText(dec);
                    }else txt_a34.setText(r_a34);
                    if(r_a41.contains("/")){
                        String numero1 = r_a41.substring(0, r_a41.indexOf(barra));
                        String numero2 = r_a41.substring(r_a41.indexOf(barra) + barra.length());
                        String dec = String.valueOf(((float) Math.round((float) Long.parseLong(numero1) / Long.parseLong(numero2) * 1000))/1000);
                        txt_a41.setText(dec);
                    }else txt_a41.setText(r_a41);
                    if(r_a42.contains("/")){
                        String numero1 = r_a42.substring(0, r_a42.indexOf(barra));
                        String numero2 = r_a42.substring(r_a42.indexOf(barra) + barra.length());
                        String dec = String.valueOf(((float) Math.round((float) Long.parseLong(numero1) / Long.parseLong(numero2) * 1000))/1000);
                        txt_a42.setText(dec);
                    }else txt_a42.setText(r_a42);
                    if(r_a43.contains("/")){
                        String numero1 = r_a43.substring(0, r_a43.indexOf(barra));
                        String numero2 = r_a43.substring(r_a43.indexOf(barra) + barra.length());
                        String dec = String.valueOf(((float) Math.round((float) Long.parseLong(numero1) / Long.parseLong(numero2) * 1000))/1000);
                        txt_a43.setText(dec);
                    }else txt_a43.setText(r_a43);
                    // Last cell; after it every cell shows either its rounded decimal or its
                    // original whole value.
                    if(r_a44.contains("/")){
                        String numero1 = r_a44.substring(0, r_a44.indexOf(barra));
                        String numero2 = r_a44.substring(r_a44.indexOf(barra) + barra.length());
                        String dec = String.valueOf(((float) Math.round((float) Long.parseLong(numero1) / Long.parseLong(numero2) * 1000))/1000);
                        txt_a44.setText(dec);
                    }else txt_a44.setText(r_a44);

                }
            }
        });

        // Opens the theory screen through the NavController found from the clicked view.
        btnTeoria.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.productoETeoriaFragment);
            } });
        // Opens the exercises screen the same way; both buttons push their screen on top of this
        // one.
        btnProcedimientos.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.productoEEjerciciosFragment);
            } });
        // First pops back to operacionesFragment and removes it, discarding the screens above
        // it. It then navigates to operacionesFragment again, which places a new instance of it on
        // top of the back stack.
        btnInicio.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment,true);
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);
            } });
    }
}
