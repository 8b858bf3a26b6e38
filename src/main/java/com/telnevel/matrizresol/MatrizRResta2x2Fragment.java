/*
 * Shows a 2x2 grid of result strings passed in through the fragment arguments under the keys r11,
 * r12, r21 and r22. A radio toggle switches each cell between its original text and a decimal
 * rounded to three places. onViewCreated copies the arguments into the string fields and text
 * views once. The toggle listener later reads those same fields, so they are the single source for
 * both display modes. Three buttons move to other destinations through the Navigation component.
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

public class MatrizRResta2x2Fragment extends Fragment {
    /**
     * Original cell strings, such as "3" or "-2/3", kept so the fraction view can be restored
     * after a decimal conversion; they stay null when no arguments were given.
     */
    String r_a11;
    String r_a12;
    String r_a21;
    String r_a22;
    /**
     * Separator searched for in each cell; skipping past it by its length puts the denominator
     * substring right after the slash.
     */
    String barra = "/";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //Nos situamos en el nuevo fragment
        return inflater.inflate(R.layout.fragment_matriz_rresta2x2, container, false);
    }
    /**
     * Runs after the layout is inflated; arguments are read before the toggle listener is
     * attached, so the listener sees the filled fields.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Enlazamos
        Button btnInicio=view.findViewById(R.id.bt_irAinicio);
        Button btnTeoria=view.findViewById(R.id.bt_irAteoria);
        Button btnProcedimientos=view.findViewById(R.id.bt_irAprocedimientos);
        TextView txt_a11,txt_a12,txt_a21,txt_a22;
        txt_a11=view.findViewById(R.id.txt_a11);
        txt_a12=view.findViewById(R.id.txt_a12);
        txt_a21=view.findViewById(R.id.txt_a21);
        txt_a22=view.findViewById(R.id.txt_a22);

        //Obtencion de parametros del Bundle de la actividad anterior
        if (getArguments()!= null){
            // Keys name the cell by row then column, so "r12" is row 1, column 2.
            r_a11=getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a12=getArguments().getString("r12");
            txt_a12.setText(r_a12);
            r_a21=getArguments().getString("r21");
            txt_a21.setText(r_a21);
            r_a22=getArguments().getString("r22");
            txt_a22.setText(r_a22);
        }

        RadioGroup toggleGroup=view.findViewById(R.id.rg_toggle);
        final RadioButton rb_fraccion=view.findViewById(R.id.rb_fraction);
        final RadioButton rb_decimal=view.findViewById(R.id.rb_decimal);

        // Runs on every change of checked button and rewrites all four cells from the stored
        // fields, so switching back and forth never compounds rounding.
        toggleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (rb_fraccion.isChecked()){
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a21.setText(r_a21);
                    txt_a22.setText(r_a22);
                }else if(rb_decimal.isChecked()){

                    // Only text with a slash is converted; both sides must parse as long integers,
                    // otherwise parseLong throws NumberFormatException.
                    if (r_a11.contains("/")){
                        String r_a11_1 = r_a11.substring(0,r_a11.indexOf(barra));
                        String r_a11_2 = r_a11.substring(r_a11.indexOf(barra)+barra.length());
                        // Divides as float, scales by 1000, rounds and scales back: "1/3" gives
                        // 0.33333334, then 333.33334, then 333, then "0.333"; "-2/3" gives
                        // -666.6667, rounds to -667, then "-0.667".
                        String r_a11_dec=String.valueOf(Math.round(1000*((float)Long.parseLong(r_a11_1)/Long.parseLong(r_a11_2)))/1000F);
                        txt_a11.setText(r_a11_dec);
                    }else{
                        // Whole numbers have no fraction form, so they are shown unchanged.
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
                }
            }
        });

        // Each button finds the NavController from the clicked view and moves to a fixed
        // destination id.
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
                // Pops operacionesFragment and everything above it before navigating to it again,
                // so going home leaves one fresh copy on the back stack instead of a repeat.
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment, true);
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);
            }
        });

    } //onViewCreated
}//class
