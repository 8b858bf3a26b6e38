/*
 * Shows the three entries of a 3x1 sum result, which arrive as text arguments "r11", "r21" and
 * "r31", and lets a radio group switch between that text and a three-decimal view. onViewCreated
 * stores each argument in both its TextView and an r_ field. The listener rebuilds the display
 * from those fields alone. Three buttons move to the theory, exercises and operations
 * destinations.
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

public class MatrizRSuma3x1Fragment extends Fragment {
    /**
     * Raw result text as received, kept so the fraction view can be restored after a decimal
     * conversion. The fields are null if no arguments were passed.
     */
    String r_a11,r_a21,r_a31;
    String barra = "/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rsuma3x1, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button btnIrInicio = view.findViewById(R.id.bt_irAinicio);
        Button btnIrTeoria = view.findViewById(R.id.bt_irAteoria);
        Button btnIrProcedimientos = view.findViewById(R.id.bt_irAprocedimientos);

        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_a21 = view.findViewById(R.id.txt_a21);
        TextView txt_a31 = view.findViewById(R.id.txt_a31);

        // With no arguments the fields stay null, and the decimal branch's contains calls then
        // have no text to work on. That branch therefore expects these arguments to be present.
        if (getArguments() != null) {

            // Los resultados llegan como texto (entero o fraccion "n/d")

            txt_a11.setText(r_a11=getArguments().getString("r11"));

            txt_a21.setText(r_a21=getArguments().getString("r21"));

            txt_a31.setText(r_a31=getArguments().getString("r31"));

        }

        RadioGroup radioGroup = view.findViewById(R.id.rg_toggle);
        RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);

        RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);

        // The listener decides by each button's isChecked state, not by checkedId. If neither
        // button is checked, the display is left unchanged.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // get selected radio button from radioGroup
                if(rb_fraccion.isChecked()){
                    // Fraction view: puts back the stored text for each cell.
                    txt_a11.setText(r_a11);

                    txt_a21.setText(r_a21);
                    txt_a31.setText(r_a31);

                }
                else if(rb_decimal.isChecked()){
                    // Las fracciones se muestran como decimal redondeado a tres cifras
                    if(r_a11.contains("/")){
                        // Text before the first slash is the numerator and text after it is the
                        // denominator. Each must be a plain integer for Long.parseLong.
                        String num = r_a11.substring(0,r_a11.indexOf(barra));
                        String den = r_a11.substring(r_a11.indexOf(barra)+barra.length());
                        // Casting the numerator makes the division float. For "5/4": 1.25 times
                        // 1000 is 1250, which rounds to 1250 and shows "1.25". For "1/3":
                        // 333.33334 rounds to 333 and shows "0.333".
                        String result = String.valueOf(Math.round((float)Long.parseLong(num)/Long.parseLong(den)*1000.0F)/1000.0F);
                        txt_a11.setText(result);
                    }
                    else{
                        // Whole numbers without a slash are shown exactly as received.
                        txt_a11.setText(r_a11);
                    }


                    // Same conversion for the second cell, touching only r_a21 and txt_a21.
                    if(r_a21.contains("/")){
                        String num = r_a21.substring(0,r_a21.indexOf(barra));
                        String den = r_a21.substring(r_a21.indexOf(barra)+barra.length());
                        String result = String.valueOf(Math.round((float)Long.parseLong(num)/Long.parseLong(den)*1000.0F)/1000.0F);
                        txt_a21.setText(result);
                    }
                    else{
                        txt_a21.setText(r_a21);
                    }

                    if(r_a31.contains("/")){
                        String num = r_a31.substring(0,r_a31.indexOf(barra));
                        String den = r_a31.substring(r_a31.indexOf(barra)+barra.length());
                        String result = String.valueOf(Math.round((float)Long.parseLong(num)/Long.parseLong(den)*1000.0F)/1000.0F);
                        txt_a31.setText(result);
                    }
                    else{
                        txt_a31.setText(r_a31);
                    }





                }
            }
        });

        btnIrTeoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds the theory destination from the navigation graph on top of this screen.
                Navigation.findNavController(v).navigate(R.id.sumaTeoriaFragment);

            }
        });

        btnIrProcedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Adds the exercises destination on top of this screen.
                Navigation.findNavController(v).navigate(R.id.sumaEjerciciosFragment);

            }
        });

        btnIrInicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Vuelve a la pantalla de operaciones
                Navigation.findNavController(v).popBackStack(R.id.operacionesFragment, true );
                // Pops the operations screen off if already on the back stack, then navigates to
                // it once more.
                Navigation.findNavController(v).navigate(R.id.operacionesFragment);

            }
        });
    }
}
