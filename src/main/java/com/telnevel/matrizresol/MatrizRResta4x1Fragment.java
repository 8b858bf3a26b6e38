/*
 * Shows a 4×1 column whose four entries arrive as strings in the fragment arguments, and lets a
 * radio group switch them between the received text and decimals. onViewCreated fills the four
 * cells from keys "r11" to "r41" and keeps the strings in fields. The listener then either
 * restores those fields or rewrites each entry that contains a slash as a quotient rounded to
 * three places. The arguments must be loaded before the listener can use the fields. Three buttons
 * navigate to other destinations.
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

public class MatrizRResta4x1Fragment extends Fragment {
    /**
     * Entries as received. They are kept unchanged so that switching back to fractions restores
     * the original text.
     */
    String r_a11, r_a21, r_a31, r_a41;
    /**
     * Split point between numerator and denominator; the denominator starts at its index plus its
     * length.
     */
    String barra = "/";
    /**
     * Inflates the 4×1 layout unattached, because the fragment manager places the returned view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rresta4x1, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button btnInicio_4x1, btnTeoria_4x1, btnProcedimientos_4x1;

        btnInicio_4x1 = view.findViewById(R.id.bt_irAinicio);
        btnTeoria_4x1 = view.findViewById(R.id.bt_irAteoria);
        btnProcedimientos_4x1 = view.findViewById(R.id.bt_irAprocedimientos);

        TextView txt_a11,txt_a21,txt_a31,txt_a41;
        txt_a11 = view.findViewById(R.id.txt_a11);

        txt_a21 = view.findViewById(R.id.txt_a21);

        txt_a31 = view.findViewById(R.id.txt_a31);

        txt_a41 = view.findViewById(R.id.txt_a41);

        // Absent arguments leave the fields null and the cells as laid out. A missing key also
        // yields null from getString.
        if (getArguments() != null) {
            r_a11 = getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a21 = getArguments().getString("r21");
            txt_a21.setText(r_a21);
            r_a31 = getArguments().getString("r31");
            txt_a31.setText(r_a31);
            r_a41 = getArguments().getString("r41");
            txt_a41.setText(r_a41);

        }

        RadioGroup radioGroup = view.findViewById(R.id.rg_toggle);
        RadioButton rb_fraccion, rb_decimal;
        rb_fraccion = view.findViewById(R.id.rb_fraction);
        rb_decimal = view.findViewById(R.id.rb_decimal);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Fraction mode restores the stored text, undoing any decimal display.
                if (rb_fraccion.isChecked()){
                    txt_a11.setText(r_a11);
                    txt_a21.setText(r_a21);
                    txt_a31.setText(r_a31);
                    txt_a41.setText(r_a41);
                }else if(rb_decimal.isChecked()){
                    // Text before the first slash is the numerator and the rest is the
                    // denominator. Both must parse as long integers, or parseLong throws
                    // NumberFormatException.
                    if (r_a11.contains("/")){
                        String r_a11Num = r_a11.substring(0,r_a11.indexOf(barra));
                        String r_a11Den = r_a11.substring(r_a11.indexOf(barra)+ barra.length());
                        // Float division, then ×1000, rounding to an int and ÷1000 keeps three
                        // decimals. "-1/4" gives -0.25, ×1000 = -250, shown as "-0.25". "1/8"
                        // gives 0.125, ×1000 = 125, shown as "0.125".
                        String decimal = String.valueOf((float) (Math.round((float) Long.parseLong(r_a11Num) / Long.parseLong(r_a11Den)*1000f))/1000f);
                        txt_a11.setText(decimal);
                    }else{
                        txt_a11.setText(r_a11);
                    }
                    // The remaining rows repeat the same conversion, each reading only its own
                    // field. An entry without a slash is shown as received.
                    if (r_a21.contains("/")){
                        String r_a21Num = r_a21.substring(0, r_a21.indexOf(barra));
                        String r_a21Den= r_a21.substring(r_a21.indexOf(barra)+ barra.length());
                        String decimal = String.valueOf((float) (Math.round((float) Long.parseLong(r_a21Num) / Long.parseLong(r_a21Den)*1000f))/1000f);
                        txt_a21.setText(decimal);
                    }else{
                        txt_a21.setText(r_a21);
                    }
                    if (r_a31.contains("/")){
                        String r_a31Num = r_a31.substring(0, r_a31.indexOf(barra));
                        String r_a31Den= r_a31.substring(r_a31.indexOf(barra)+ barra.length());
                        String decimal = String.valueOf((float) (Math.round((float) Long.parseLong(r_a31Num) / Long.parseLong(r_a31Den)*1000f))/1000f);
                        txt_a31.setText(decimal);
                    }else{
                        txt_a31.setText(r_a31);
                    }
                    if (r_a41.contains("/")){
                        String r_a41Num = r_a41.substring(0, r_a41.indexOf(barra));
                        String r_a41Den= r_a41.substring(r_a41.indexOf(barra)+ barra.length());
                        String decimal = String.valueOf((float) (Math.round((float) Long.parseLong(r_a41Num) / Long.parseLong(r_a41Den)*1000f))/1000f);
                        txt_a41.setText(decimal);
                    }else{
                        txt_a41.setText(r_a41);
                    }
                }
            }
        });

        // Pushes the theory screen on top; Back returns to this screen.
        btnTeoria_4x1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.restaTeoriaFragment);
            }
        });

        // Pushes the procedures screen the same way, keeping this one beneath it.
        btnProcedimientos_4x1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.restaEjerciciosFragment);
            }
        });

        // Pops back through the operations screen and then pushes a fresh copy of it.
        btnInicio_4x1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment, true);
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);
            }
        });
    }

}
