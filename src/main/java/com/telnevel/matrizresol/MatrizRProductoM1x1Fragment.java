/*
 * Shows a 1x1 result matrix: its single entry arrives as the string argument r11, is stored in
 * r_a11 and is shown in one TextView. A radio group switches between that text and a three-decimal
 * form of it. Each switch reads the stored field, so the original text can be restored. Three
 * buttons lead to the theory and exercises screens or back to operacionesFragment.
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

public class MatrizRProductoM1x1Fragment extends Fragment {
    /**
     * Entry text as received; it stays null when the fragment has no arguments.
     */
    String r_a11;
    String barra="/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rproducto_m1x1, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button btnInicio= view.findViewById(R.id.bt_irAinicio);
        Button btnTeoria= view.findViewById(R.id.bt_irAteoria);
        Button btnProcedimientos= view.findViewById(R.id.bt_irAprocedimientos);
        TextView txt_a11= view.findViewById(R.id.txt_a11);

        if(getArguments()!=null){
            r_a11=getArguments().getString("r11");
            txt_a11.setText(r_a11);
        }

        RadioGroup rgToggle= view.findViewById(R.id.rg_toggle);
        RadioButton rb_fraccion= view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal= view.findViewById(R.id.rb_decimal);

        rgToggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Fraction mode puts back the stored text, undoing any decimal shown before.
                if (rb_fraccion.isChecked()) {
                    txt_a11.setText(r_a11);
                } else if (rb_decimal.isChecked()) {
                    // A value with a slash is split at the first slash and divided as float, then
                    // rounded to thousandths. For example, "5/8" gives 0.625, times 1000 is 625,
                    // and it shows "0.625". A value without a slash, such as "7", stays as is.
                    if(r_a11.contains("/")){
                        String numero1 = r_a11.substring(0, r_a11.indexOf(barra));
                        String numero2 = r_a11.substring(r_a11.indexOf(barra) + barra.length());
                        String dec = String.valueOf(((float) Math.round((float) Long.parseLong(numero1) / Long.parseLong(numero2) * 1000))/1000);
                        txt_a11.setText(dec);
                    }else txt_a11.setText(r_a11);

                }
            }
        });

        // Theory and exercises screens are pushed on top of this one through the NavController of
        // the clicked view.
        btnTeoria.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.productoMTeoriaFragment);
            } });
        btnProcedimientos.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.productoMEjerciciosFragment);
            } });
        btnInicio.setOnClickListener( new View.OnClickListener() {
            public void onClick(View view) {
                // Pops back to and including operacionesFragment, then navigates to it, leaving a
                // single fresh instance.
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment,true);
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);
            } });
    }
}
