/*
 * Displays a 1x3 matrix-sum result taken from the "r11", "r12" and "r13" arguments and lets a
 * radio group switch every entry between fraction text and a three-decimal value. The received
 * strings are stored in fields in onViewCreated, and the checked-change listener rebuilds each
 * TextView from them. Because the fields are never changed, switching back and forth loses no
 * precision. Three buttons move to the theory, worked-steps or start destinations through the
 * navigation controller.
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

public class MatrizRSuma1x3Fragment extends Fragment {

    /**
     * Original result strings; both display modes read from these rather than from the TextViews.
     */
    String r_a11,r_a12,r_a13;

    /**
     * Separator used to split an entry into numerator and denominator text.
     */
    String barra="/";
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rsuma1x3, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button bt_inicio = view.findViewById(R.id.bt_irAinicio);
        Button bt_teoria = view.findViewById(R.id.bt_irAteoria);
        Button bt_procedimiento = view.findViewById(R.id.bt_irAprocedimientos);

        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_a12 = view.findViewById(R.id.txt_a12);
        TextView txt_a13 = view.findViewById(R.id.txt_a13);


        // Each entry is stored before it is shown, because the toggle listener needs the unaltered
        // string later.
        if(getArguments()!=null){
            r_a11 = getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a12 = getArguments().getString("r12");
            txt_a12.setText(r_a12);
            r_a13 = getArguments().getString("r13");
            txt_a13.setText(r_a13);

        }

        RadioGroup radioGroup=view.findViewById(R.id.rg_toggle);
        RadioButton rb_fraccion=view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal=view.findViewById(R.id.rb_decimal);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Fraction mode simply puts the stored strings back, undoing any decimal text.
                if(rb_fraccion.isChecked()){
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a13.setText(r_a13);

                }else if(rb_decimal.isChecked()){
                    // Each cell is converted on its own, so a matrix can mix whole numbers and
                    // fractions.
                    if(r_a11.contains("/")){
                        String n1=r_a11.substring(0,r_a11.indexOf(barra));
                        // indexOf finds the first slash, so for "12/5" n1 is "12" and n2 is "5".
                        // Both parts must parse as long, so a leading minus such as "-7/4" is
                        // accepted.
                        String n2=r_a11.substring((r_a11.indexOf(barra)+barra.length()));
                        // The float quotient is scaled by 1000, rounded to an int and scaled back.
                        // For example, "2/3" gives 0.6666667, then 666.6667, then 667, and is
                        // displayed as "0.667".
                        String valor=String .valueOf(((float) Math.round(((float) Long.parseLong(n1) / Long.parseLong(n2))*1000f)/1000f));
                        txt_a11.setText(valor);
                    }else{

                        txt_a11.setText(r_a11);
                    }
                    if(r_a12.contains("/")){
                        String n1=r_a12.substring(0,r_a12.indexOf(barra));
                        String n2=r_a12.substring((r_a12.indexOf(barra)+barra.length()));
                        String valor=String .valueOf(((float) Math.round(((float) Long.parseLong(n1) / Long.parseLong(n2))*1000f)/1000f));
                        txt_a12.setText(valor);
                    }else{

                        txt_a12.setText(r_a12);
                    }
                    // The third column follows the same split, divide and round steps as the first
                    // two.
                    if(r_a13.contains("/")){
                        String n1=r_a13.substring(0,r_a13.indexOf(barra));
                        String n2=r_a13.substring((r_a13.indexOf(barra)+barra.length()));
                        String valor=String .valueOf(((float) Math.round(((float) Long.parseLong(n1) / Long.parseLong(n2))*1000f)/1000f));
                        txt_a13.setText(valor);
                    }else{

                        txt_a13.setText(r_a13);
                    }

                }
            }
        });

        bt_teoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.sumaTeoriaFragment);
            }
        });
        bt_procedimiento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.sumaEjerciciosFragment);
            }
        });
        bt_inicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the start screen and everything above it, then navigates to it, so the
                // start screen is not stacked twice.
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment,true);
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);
            }
        });

    }
}
