/*
 * Displays a two-row, three-column grid of result strings taken from the fragment arguments under
 * the keys r11 through r23. A fraction/decimal radio toggle rewrites all six cells. The fraction
 * setting restores the stored strings. The decimal setting turns each "numerator/denominator"
 * string into a value rounded to three decimal places. The string fields are filled once when the
 * view is created and then read by the toggle listener on each change. Buttons lead to two other
 * destinations and back to a single home destination.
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

public class MatrizRResta2x3Fragment extends Fragment {
    /**
     * Stored cell texts in row-column order; they are the only input for both display modes and
     * stay null if the fragment was opened without arguments.
     */
    String r_a11;
    String r_a12;
    String r_a13;
    String r_a21;
    String r_a22;
    String r_a23;
    /**
     * Slash used to split a cell into numerator and denominator.
     */
    String barra = "/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Nos situamos en el nuevo fragment
        return inflater.inflate(R.layout.fragment_matriz_rresta2x3, container, false);
    }
    /**
     * Binds the views, copies the six arguments into fields and text views, then installs the
     * toggle and button listeners.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Enlazamos
        Button btnInicio=view.findViewById(R.id.bt_irAinicio);
        Button btnTeoria=view.findViewById(R.id.bt_irAteoria);
        Button btnProcedimientos=view.findViewById(R.id.bt_irAprocedimientos);

        TextView txt_a11,txt_a12,txt_a13,txt_a21,txt_a22,txt_a23;
        txt_a11=view.findViewById(R.id.txt_a11);
        txt_a12=view.findViewById(R.id.txt_a12);
        txt_a13=view.findViewById(R.id.txt_a13);
        txt_a21=view.findViewById(R.id.txt_a21);
        txt_a22=view.findViewById(R.id.txt_a22);
        txt_a23=view.findViewById(R.id.txt_a23);

        //Obtencion de parametros de la actividad anterior
        if (getArguments()!= null){
            // Each argument string is both saved and shown at once, so the grid starts in fraction
            // form whatever the toggle shows.
            r_a11=getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a12=getArguments().getString("r12");
            txt_a12.setText(r_a12);
            r_a13=getArguments().getString("r13");
            txt_a13.setText(r_a13);
            r_a21=getArguments().getString("r21");
            txt_a21.setText(r_a21);
            r_a22=getArguments().getString("r22");
            txt_a22.setText(r_a22);
            r_a23=getArguments().getString("r23");
            txt_a23.setText(r_a23);
        }

        RadioGroup toggleGroup=view.findViewById(R.id.rg_toggle);
        final RadioButton rb_fraccion=view.findViewById(R.id.rb_fraction);
        final RadioButton rb_decimal=view.findViewById(R.id.rb_decimal);

        // Fires whenever the checked radio button changes; the whole grid is recomputed from the
        // stored strings rather than from the current text.
        toggleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Fraction mode simply puts back the strings received in the arguments.
                if (rb_fraccion.isChecked()){
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a13.setText(r_a13);
                    txt_a21.setText(r_a21);
                    txt_a22.setText(r_a22);
                    txt_a23.setText(r_a23);
                }else if(rb_decimal.isChecked()){
                    // Because contains and indexOf look for the same slash, indexOf never returns
                    // -1 inside this branch.
                    if (r_a11.contains("/")){
                        String r_a11_1 = r_a11.substring(0,r_a11.indexOf(barra));
                        String r_a11_2 = r_a11.substring(r_a11.indexOf(barra)+barra.length());
                        // Traced: "7/8" gives 0.875, then 875.0, which rounds to 875 and is shown
                        // as "0.875"; "5/2" gives 2500 and is shown as "2.5". Math.round on a
                        // float returns an int, so a scaled value past the int range is clamped.
                        String r_a11_dec=String.valueOf(Math.round(1000*((float)Long.parseLong(r_a11_1)/Long.parseLong(r_a11_2)))/1000F);
                        txt_a11.setText(r_a11_dec);
                    }else{
                        // Text without a slash is shown as received.
                        txt_a11.setText(r_a11);
                    }
                    if (r_a12.contains("/")){
                        String r_a12_1 = r_a12.substring(0,r_a12.indexOf(barra));
                        String r_a12_2 = r_a12.substring(r_a12.indexOf(barra)+barra.length());
                        String r_a12_dec=String.valueOf(Math.round(1000*((float)Long.parseLong(r_a12_1)/Long.parseLong(r_a12_2)))/1000F);
                        txt_a12.setText(r_a12_dec);
                    }else{
                        txt_a12.setText(r_a12);
                    }
                    if (r_a13.contains("/")){
                        String r_a13_1 = r_a13.substring(0,r_a13.indexOf(barra));
                        String r_a13_2 = r_a13.substring(r_a13.indexOf(barra)+barra.length());
                        String r_a13_dec=String.valueOf(Math.round(1000*((float)Long.parseLong(r_a13_1)/Long.parseLong(r_a13_2)))/1000F);
                        txt_a13.setText(r_a13_dec);
                    }else{
                        txt_a13.setText(r_a13);
                    }
                    if (r_a21.contains("/")){
                        String r_a21_1 = r_a21.substring(0,r_a21.indexOf(barra));
                        String r_a21_2 = r_a21.substring(r_a21.indexOf(barra)+barra.length());
                        String r_a21_dec=String.valueOf(Math.round(1000*((float)Long.parseLong(r_a21_1)/Long.parseLong(r_a21_2)))/1000F);
                        txt_a21.setText(r_a21_dec);
                    }else{
                        txt_a21.setText(r_a21);
                    }
                    if (r_a22.contains("/")){
                        String r_a22_1 = r_a22.substring(0,r_a22.indexOf(barra));
                        String r_a22_2 = r_a22.substring(r_a22.indexOf(barra)+barra.length());
                        String r_a22_dec=String.valueOf(Math.round(1000*((float)Long.parseLong(r_a22_1)/Long.parseLong(r_a22_2)))/1000F);
                        txt_a22.setText(r_a22_dec);
                    }else{
                        txt_a22.setText(r_a22);
                    }
                    // Same split, divide and round steps as the cells above, for row 2, column 3.
                    if (r_a23.contains("/")){
                        String r_a23_1 = r_a23.substring(0,r_a23.indexOf(barra));
                        String r_a23_2 = r_a23.substring(r_a23.indexOf(barra)+barra.length());
                        String r_a23_dec=String.valueOf(Math.round(1000*((float)Long.parseLong(r_a23_1)/Long.parseLong(r_a23_2)))/1000F);
                        txt_a23.setText(r_a23_dec);
                    }else{
                        txt_a23.setText(r_a23);
                    }
                }
            }
        });

        // navigate pushes the destination from the controller that owns the clicked view.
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
                // Clears operacionesFragment and all above it, then navigates to it, so home is
                // reached without stacking repeats.
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment, true);
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);
            }
        });
    }
}
