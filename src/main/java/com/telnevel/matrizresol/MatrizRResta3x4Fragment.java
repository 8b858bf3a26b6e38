/*
 * Shows a 3×4 matrix whose twelve entries arrive as strings in the fragment arguments, and lets
 * the user switch the display between the received text and a decimal form. onViewCreated looks up
 * the twelve cells and copies each argument into a field and into its cell. It then installs a
 * radio-group listener that either restores those field values or rewrites each cell that holds a
 * slash as a rounded quotient. The listener reads the fields, so it depends on the arguments
 * having been loaded earlier in the same call. Three buttons lead to other destinations in the
 * navigation graph.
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

public class MatrizRResta3x4Fragment extends Fragment {
    /**
     * Entries as received, under keys "r11" to "r34" (row, then column). They are never changed,
     * so the fraction option can put the original text back after the decimal option has
     * overwritten the cells.
     */
    String r_a11, r_a12, r_a13, r_a14, r_a21, r_a22, r_a23, r_a24, r_a31, r_a32, r_a33, r_a34;
    /**
     * Separator between numerator and denominator. Its length is added to its index so that the
     * denominator starts just past it.
     */
    String barra = "/";
    /**
     * Inflates the 3×4 layout without attaching it, because the fragment manager adds the returned
     * view to the container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rresta3x4, container, false);
    }

    /**
     * Runs after the layout exists, so every findViewById here sees the inflated cells. Each cell
     * id txt_aRC pairs with argument key rRC.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button btnInicio_3x4, btnTeoria_3x4, btnProcedimientos_3x4;

        btnInicio_3x4 = view.findViewById(R.id.bt_irAinicio);
        btnTeoria_3x4 = view.findViewById(R.id.bt_irAteoria);
        btnProcedimientos_3x4 = view.findViewById(R.id.bt_irAprocedimientos);

        TextView txt_a11,txt_a12,txt_a13,txt_a14,txt_a21,txt_a22,txt_a23,txt_a24,
                txt_a31,txt_a32,txt_a33,txt_a34;
        // Each id must exist in this layout; findViewById returns null otherwise, and the later
        // setText calls would fail.
        txt_a11 = view.findViewById(R.id.txt_a11);
        txt_a12 = view.findViewById(R.id.txt_a12);
        txt_a13 = view.findViewById(R.id.txt_a13);
        txt_a14 = view.findViewById(R.id.txt_a14);

        txt_a21 = view.findViewById(R.id.txt_a21);
        txt_a22 = view.findViewById(R.id.txt_a22);
        txt_a23 = view.findViewById(R.id.txt_a23);
        txt_a24 = view.findViewById(R.id.txt_a24);

        txt_a31 = view.findViewById(R.id.txt_a31);
        txt_a32 = view.findViewById(R.id.txt_a32);
        txt_a33 = view.findViewById(R.id.txt_a33);
        txt_a34 = view.findViewById(R.id.txt_a34);

        // Without arguments the fields stay null and the cells keep whatever text the layout gives
        // them.
        if (getArguments() != null) {
            // getString returns null for an absent key, which leaves that field null.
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

        // The two buttons are looked up so the listener can ask which one is checked instead of
        // comparing checkedId.
        RadioGroup radioGroup = view.findViewById(R.id.rg_toggle);
        RadioButton rb_fraccion, rb_decimal;
        rb_fraccion = view.findViewById(R.id.rb_fraction);
        rb_decimal = view.findViewById(R.id.rb_decimal);

        // Fires on every change of the checked button and reads the fields at that moment, not at
        // setup time.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Fraction mode writes the stored strings back unchanged, which undoes any earlier
                // decimal conversion.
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
                }else if(rb_decimal.isChecked()){
                    // Only the first slash splits the string. The text before it and the text
                    // after it must each parse as a long, or parseLong throws
                    // NumberFormatException.
                    if (r_a11.contains("/")){
                        String r_a11Num = r_a11.substring(0,r_a11.indexOf(barra));
                        String r_a11Den = r_a11.substring(r_a11.indexOf(barra)+ barra.length());
                        // The numerator is cast to float before dividing, so the division is
                        // floating-point rather than integer. The quotient is scaled by 1000,
                        // rounded to an int and scaled back, leaving at most three decimals.
                        // Example "2/3": 2f/3 = 0.6666667, ×1000 = 666.6667, rounds to 667, ÷1000
                        // = 0.667, shown as "0.667". "4/2" gives "2.0".
                        String decimal = String.valueOf((float) (Math.round((float) Long.parseLong(r_a11Num) / Long.parseLong(r_a11Den)*1000f))/1000f);
                        txt_a11.setText(decimal);
                    }else{
                        txt_a11.setText(r_a11);
                    }
                    if (r_a12.contains("/")){
                        String r_a12Num = r_a12.substring(0, r_a12.indexOf(barra));
                        String r_a12Den= r_a12.substring(r_a12.indexOf(barra)+ barra.length());
                        String decimal = String.valueOf((float) (Math.round((float) Long.parseLong(r_a12Num) / Long.parseLong(r_a12Den)*1000f))/1000f);
                        txt_a12.setText(decimal);
                    }else{
                        txt_a12.setText(r_a12);
                    }
                    if (r_a13.contains("/")){
                        String r_a13Num = r_a13.substring(0, r_a13.indexOf(barra));
                        String r_a13Den= r_a13.substring(r_a13.indexOf(barra)+ barra.length());
                        String decimal = String.valueOf((float) (Math.round((float) Long.parseLong(r_a13Num) / Long.parseLong(r_a13Den)*1000f))/1000f);
                        txt_a13.setText(decimal);
                    }else{
                        txt_a13.setText(r_a13);
                    }
                    if (r_a14.contains("/")){
                        String r_a14Num = r_a14.substring(0, r_a14.indexOf(barra));
                        String r_a14Den= r_a14.substring(r_a14.indexOf(barra)+ barra.length());
                        String decimal = String.valueOf((float) (Math.round((float) Long.parseLong(r_a14Num) / Long.parseLong(r_a14Den)*1000f))/1000f);
                        txt_a14.setText(decimal);
                    }else{
                        txt_a14.setText(r_a14);
                    }

                    // Row two repeats the same split, divide and round steps; each cell reads only
                    // its own field.
                    if (r_a21.contains("/")){
                        String r_a21Num = r_a21.substring(0, r_a21.indexOf(barra));
                        String r_a21Den= r_a21.substring(r_a21.indexOf(barra)+ barra.length());
                        String decimal = String.valueOf((float) (Math.round((float) Long.parseLong(r_a21Num) / Long.parseLong(r_a21Den)*1000f))/1000f);
                        txt_a21.setText(decimal);
                    }else{
                        txt_a21.setText(r_a21);
                    }
                    if (r_a22.contains("/")){
                        String r_a22Num = r_a22.substring(0, r_a22.indexOf(barra));
                        String r_a22Den= r_a22.substring(r_a22.indexOf(barra)+ barra.length());
                        String decimal = String.valueOf((float) (Math.round((float) Long.parseLong(r_a22Num) / Long.parseLong(r_a22Den)*1000f))/1000f);
                        txt_a22.setText(decimal);
                    }else{
                        txt_a22.setText(r_a22);
                    }
                    if (r_a23.contains("/")){
                        String r_a23Num = r_a23.substring(0, r_a23.indexOf(barra));
                        String r_a23Den= r_a23.substring(r_a23.indexOf(barra)+ barra.length());
                        String decimal = String.valueOf((float) (Math.round((float) Long.parseLong(r_a23Num) / Long.parseLong(r_a23Den)*1000f))/1000f);
                        txt_a23.setText(decimal);
                    }else{
                        txt_a23.setText(r_a23);
                    }
                    if (r_a24.contains("/")){
                        String r_a24Num = r_a24.substring(0, r_a24.indexOf(barra));
                        String r_a24Den= r_a24.substring(r_a24.indexOf(barra)+ barra.length());
                        String decimal = String.valueOf((float) (Math.round((float) Long.parseLong(r_a24Num) / Long.parseLong(r_a24Den)*1000f))/1000f);
                        txt_a24.setText(decimal);
                    }else{
                        txt_a24.setText(r_a24);
                    }

                    // Row three works the same way, so a failure in one cell stops the rows after
                    // it from being updated in this call.
                    if (r_a31.contains("/")){
                        String r_a31Num = r_a31.substring(0, r_a31.indexOf(barra));
                        String r_a31Den= r_a31.substring(r_a31.indexOf(barra)+ barra.length());
                        String decimal = String.valueOf((float) (Math.round((float) Long.parseLong(r_a31Num) / Long.parseLong(r_a31Den)*1000f))/1000f);
                        txt_a31.setText(decimal);
                    }else{
                        txt_a31.setText(r_a31);
                    }
                    if (r_a32.contains("/")){
                        String r_a32Num = r_a32.substring(0, r_a32.indexOf(barra));
                        String r_a32Den= r_a32.substring(r_a32.indexOf(barra)+ barra.length());
                        String decimal = String.valueOf((float) (Math.round((float) Long.parseLong(r_a32Num) / Long.parseLong(r_a32Den)*1000f))/1000f);
                        txt_a32.setText(decimal);
                    }else{
                        txt_a32.setText(r_a32);
                    }
                    if (r_a33.contains("/")){
                        String r_a33Num = r_a33.substring(0, r_a33.indexOf(barra));
                        String r_a33Den= r_a33.substring(r_a33.indexOf(barra)+ barra.length());
                        String decimal = String.valueOf((float) (Math.round((float) Long.parseLong(r_a33Num) / Long.parseLong(r_a33Den)*1000f))/1000f);
                        txt_a33.setText(decimal);
                    }else{
                        txt_a33.setText(r_a33);
                    }
                    if (r_a34.contains("/")){
                        String r_a34Num = r_a34.substring(0, r_a34.indexOf(barra));
                        String r_a34Den= r_a34.substring(r_a34.indexOf(barra)+ barra.length());
                        String decimal = String.valueOf((float) (Math.round((float) Long.parseLong(r_a34Num) / Long.parseLong(r_a34Den)*1000f))/1000f);
                        txt_a34.setText(decimal);
                    }else{
                        txt_a34.setText(r_a34);
                    }
                }
            }
        });

        // Pushes the theory screen on top, leaving this matrix on the back stack so Back returns
        // here.
        btnTeoria_3x4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.restaTeoriaFragment);
            }
        });

        // Pushes the procedures screen the same way, without removing this one.
        btnProcedimientos_3x4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.restaEjerciciosFragment);
            }
        });

        // Returns to the operations screen: the pop removes it and all above it, then navigate
        // pushes a fresh copy, so the back stack holds that destination once.
        btnInicio_3x4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment, true);
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);
            }
        });
    }

}
