/*
 * Shows the eight entries of a 2x4 sum result, which arrive as text arguments, and lets the user
 * switch between that text and a three-decimal view through a radio group. onViewCreated copies
 * each argument into both its TextView and a matching r_ field. The radio listener reads only
 * those fields, so the fraction view can be restored after the decimal view has overwritten the
 * TextViews. The decimal view converts only entries that contain a slash and leaves the others as
 * received. Three buttons move to other destinations in the navigation graph.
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

/**
 * Each cell is handled by its own copied block. Adding or renaming a cell means changing the
 * field, the lookup, the argument read and both branches of the listener together.
 */
public class MatrizRSuma2x4Fragment extends Fragment {

    /**
     * Raw result text per cell, exactly as read from the arguments: r_a11 from key "r11", r_a24
     * from key "r24", and so on. The fields stay null when the fragment has no arguments.
     */
    String r_a11,r_a12,r_a13,r_a14,r_a21,r_a22,r_a23,r_a24;
    /**
     * Separator between numerator and denominator. Because the code adds barra.length() to the
     * index, the denominator starts just past the separator whatever its length.
     */
    String barra = "/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rsuma2x4, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The views are looked up here, after onCreateView has returned the inflated layout, so
        // findViewById runs on the finished view tree.
        super.onViewCreated(view, savedInstanceState);
        Button btnIrInicio = view.findViewById(R.id.bt_irAinicio);
        Button btnIrTeoria = view.findViewById(R.id.bt_irAteoria);
        Button btnIrProcedimientos = view.findViewById(R.id.bt_irAprocedimientos);

        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_a12 = view.findViewById(R.id.txt_a12);
        TextView txt_a13 = view.findViewById(R.id.txt_a13);
        TextView txt_a14 = view.findViewById(R.id.txt_a14);
        TextView txt_a21 = view.findViewById(R.id.txt_a21);
        TextView txt_a22 = view.findViewById(R.id.txt_a22);
        TextView txt_a23 = view.findViewById(R.id.txt_a23);
        TextView txt_a24 = view.findViewById(R.id.txt_a24);

        // Without arguments the TextViews keep their layout text and the r_ fields stay null. The
        // decimal branch below calls contains on those fields, so it relies on the arguments
        // having been set.
        if (getArguments() != null) {

            // Los resultados llegan como texto (entero o fraccion "n/d")

            txt_a11.setText(r_a11=getArguments().getString("r11"));
            // The assignment inside setText stores the string and shows it in one step.
            // Bundle.getString yields null for a missing key.
            txt_a12.setText(r_a12=getArguments().getString("r12"));
            txt_a13.setText(r_a13=getArguments().getString("r13"));
            txt_a14.setText(r_a14=getArguments().getString("r14"));

            txt_a21.setText(r_a21=getArguments().getString("r21"));
            txt_a22.setText(r_a22=getArguments().getString("r22"));
            txt_a23.setText(r_a23=getArguments().getString("r23"));
            txt_a24.setText(r_a24=getArguments().getString("r24"));


        }

        RadioGroup radioGroup = view.findViewById(R.id.rg_toggle);
        RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);

        // checkedId is ignored; the listener asks each of the two buttons found above whether it
        // is checked. If neither is checked, the TextViews are left as they are.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // get selected radio button from radioGroup
                if(rb_fraccion.isChecked()){
                    // Fraction view: restores each cell to its stored text, undoing any earlier
                    // decimal conversion.
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a13.setText(r_a13);
                    txt_a14.setText(r_a14);
                    txt_a21.setText(r_a21);
                    txt_a22.setText(r_a22);
                    txt_a23.setText(r_a23);
                    txt_a24.setText(r_a24);

                }
                else if(rb_decimal.isChecked()){
                    // Las fracciones se muestran como decimal redondeado a tres cifras
                    if(r_a11.contains("/")){
                        // The code splits at the first slash, so for "-7/4" num is "-7" and den is
                        // "4". Both parts must parse as a long. Spaces or a decimal point make
                        // parseLong throw NumberFormatException.
                        String num = r_a11.substring(0,r_a11.indexOf(barra));
                        String den = r_a11.substring(r_a11.indexOf(barra)+barra.length());
                        // Only the numerator is cast, and the long denominator is then promoted,
                        // so the division is done in float rather than in integer arithmetic. For
                        // "2/3": 2f/3 = 0.6666667, times 1000 gives 666.6667, Math.round gives
                        // 667, and dividing by 1000F shows "0.667". For "-1/2": -500 stays -500
                        // and shows "-0.5", because String.valueOf prints no trailing zeros.
                        String result = String.valueOf(Math.round((float)Long.parseLong(num)/Long.parseLong(den)*1000.0F)/1000.0F);
                        txt_a11.setText(result);
                    }
                    else{
                        // Entries without a slash are shown unchanged, so "4" stays "4" rather
                        // than becoming "4.0".
                        txt_a11.setText(r_a11);
                    }
                    // The same conversion is repeated for every remaining cell. Each block reads
                    // and writes only its own field and TextView.
                    if(r_a12.contains("/")){
                        String num = r_a12.substring(0,r_a12.indexOf(barra));
                        String den = r_a12.substring(r_a12.indexOf(barra)+barra.length());
                        String result = String.valueOf(Math.round((float)Long.parseLong(num)/Long.parseLong(den)*1000.0F)/1000.0F);
                        txt_a12.setText(result);
                    }
                    else{
                        txt_a12.setText(r_a12);
                    }
                    if(r_a13.contains("/")){
                        String num = r_a13.substring(0,r_a13.indexOf(barra));
                        String den = r_a13.substring(r_a13.indexOf(barra)+barra.length());
                        String result = String.valueOf(Math.round((float)Long.parseLong(num)/Long.parseLong(den)*1000.0F)/1000.0F);
                        txt_a13.setText(result);
                    }
                    else{
                        txt_a13.setText(r_a13);
                    }
                    if(r_a14.contains("/")){
                        String num = r_a14.substring(0,r_a14.indexOf(barra));
                        String den = r_a14.substring(r_a14.indexOf(barra)+barra.length());
                        String result = String.valueOf(Math.round((float)Long.parseLong(num)/Long.parseLong(den)*1000.0F)/1000.0F);
                        txt_a14.setText(result);
                    }
                    else{
                        txt_a14.setText(r_a14);
                    }
                    if(r_a21.contains("/")){
                        String num = r_a21.substring(0,r_a21.indexOf(barra));
                        String den = r_a21.substring(r_a21.indexOf(barra)+barra.length());
                        String result = String.valueOf(Math.round((float)Long.parseLong(num)/Long.parseLong(den)*1000.0F)/1000.0F);
                        txt_a21.setText(result);
                    }
                    else{
                        txt_a21.setText(r_a21);
                    }
                    if(r_a22.contains("/")){
                        String num = r_a22.substring(0,r_a22.indexOf(barra));
                        String den = r_a22.substring(r_a22.indexOf(barra)+barra.length());
                        String result = String.valueOf(Math.round((float)Long.parseLong(num)/Long.parseLong(den)*1000.0F)/1000.0F);
                        txt_a22.setText(result);
                    }
                    else{
                        txt_a22.setText(r_a22);
                    }
                    if(r_a23.contains("/")){
                        String num = r_a23.substring(0,r_a23.indexOf(barra));
                        String den = r_a23.substring(r_a23.indexOf(barra)+barra.length());
                        String result = String.valueOf(Math.round((float)Long.parseLong(num)/Long.parseLong(den)*1000.0F)/1000.0F);
                        txt_a23.setText(result);
                    }
                    else{
                        txt_a23.setText(r_a23);
                    }
                    if(r_a24.contains("/")){
                        String num = r_a24.substring(0,r_a24.indexOf(barra));
                        String den = r_a24.substring(r_a24.indexOf(barra)+barra.length());
                        String result = String.valueOf(Math.round((float)Long.parseLong(num)/Long.parseLong(den)*1000.0F)/1000.0F);
                        txt_a24.setText(result);
                    }
                    else{
                        txt_a24.setText(r_a24);
                    }


                }
            }
        });

        btnIrTeoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The destination id comes from the navigation graph. navigate adds the theory
                // screen on top of this one in the back stack.
                Navigation.findNavController(v).navigate(R.id.sumaTeoriaFragment);

            }
        });

        btnIrProcedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds the exercises screen on top of this one in the same way.
                Navigation.findNavController(v).navigate(R.id.sumaEjerciciosFragment);

            }
        });

        btnIrInicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Vuelve a la pantalla de operaciones
                Navigation.findNavController(v).popBackStack(R.id.operacionesFragment, true );
                // Pops back to the operations screen if it is on the back stack (removing it), then
                // navigates to it again.
                Navigation.findNavController(v).navigate(R.id.operacionesFragment);

            }
        });
    }
}
