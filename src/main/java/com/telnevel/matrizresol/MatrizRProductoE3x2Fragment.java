/*
 * Shows a 3x2 result matrix that arrives as six strings in the fragment arguments, and lets the
 * user switch every cell between that stored text and a decimal rounded to three places.
 * onViewCreated copies the arguments into the fields and TextViews first. It then registers a
 * radio-group listener that redraws all six cells from those fields each time the selection
 * changes. The fields are never overwritten, so moving between the two modes any number of times
 * always starts from the original text. Three buttons lead to the theory screen, the exercises
 * screen, or back to the operations screen.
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

public class MatrizRProductoE3x2Fragment extends Fragment {

    /**
     * Original text of each cell, kept unchanged after loading so fraction mode can show it again;
     * each stays null when the fragment has no arguments.
     */
    String r_a11,r_a12 ,r_a21 ,r_a22 ,r_a31 ,r_a32;
    /**
     * Separator that marks a cell as a fraction; its length is also used to step past it when
     * cutting out the denominator.
     */
    String barra = "/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rproducto_e3x2, container, false);
    }

    /**
     * Runs after onCreateView has inflated the layout, so each findViewById below searches this
     * fragment's own views; the listeners further down capture these local references.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button btAtrasMatrices = view.findViewById(R.id.bt_irAinicio);
        Button btAteoriaProducto = view.findViewById(R.id.bt_irAteoria);
        Button btEjerciciosProducto = view.findViewById(R.id.bt_irAprocedimientos);

        TextView tr_a11 = view.findViewById(R.id.txt_a11);
        TextView tr_a12 = view.findViewById(R.id.txt_a12);
        TextView tr_a21 = view.findViewById(R.id.txt_a21);
        TextView tr_a22 = view.findViewById(R.id.txt_a22);
        TextView tr_a31 = view.findViewById(R.id.txt_a31);
        TextView tr_a32 = view.findViewById(R.id.txt_a32);

        // With no arguments, neither the fields nor the TextViews are filled, and the layout's own
        // text stays on screen.
        if(getArguments() != null){
            // Keys are "r" plus row and column, so "r32" is row 3, column 2; each value is shown
            // exactly as received.
            r_a11 = getArguments().getString("r11");
            tr_a11.setText(r_a11);
            r_a12 = getArguments().getString("r12");
            tr_a12.setText(r_a12);
            r_a21 = getArguments().getString("r21");
            tr_a21.setText(r_a21);
            r_a22 = getArguments().getString("r22");
            tr_a22.setText(r_a22);
            r_a31 = getArguments().getString("r31");
            tr_a31.setText(r_a31);
            r_a32 = getArguments().getString("r32");
            tr_a32.setText(r_a32);

        }

        //RADIOBUTTONS FRACCION / DECIMAL
        RadioGroup radioGroup = view.findViewById(R.id.rg_toggle);
        RadioButton rbFraccion = view.findViewById(R.id.rb_fraction);
        RadioButton rbDecimal = view.findViewById(R.id.rb_decimal);

        // The anonymous listener reads the fields when a change happens, not when it is
        // registered, so it always uses the values loaded above.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            // Decides the mode from which button is checked rather than from the id i; when
            // neither button is checked, the cells are left as they are.
            @Override
            public void onCheckedChanged(RadioGroup group, int i) {
                //CHECK FRACCION
                if(rbFraccion.isChecked()){

                    // Restores the untouched field text, so fraction mode shows exactly what the
                    // arguments supplied.
                    tr_a11.setText(r_a11);
                    tr_a12.setText(r_a12);
                    tr_a21.setText(r_a21);
                    tr_a22.setText(r_a22);
                    tr_a31.setText(r_a31);
                    tr_a32.setText(r_a32);

                }else if(rbDecimal.isChecked()){
                    // The same block repeats for each of the six cells. Text with a slash is split
                    // around its first slash and converted; text without one, such as "5", is
                    // shown unchanged.
                    if (r_a11.contains(barra)) {
                        // For "3/7", indexOf returns 1, so the numerator is "3" and the
                        // denominator is everything after the slash, "7".
                        String numeradorString = r_a11.substring(0, r_a11.indexOf(barra));
                        String denominadorString = r_a11.substring(r_a11.indexOf(barra) + barra.length());

                        // Both parts are parsed by Long.parseLong, so they must be plain integer
                        // text; a leading minus such as "-3" is accepted.
                        long numerador = Long.parseLong(numeradorString);
                        long denominador = Long.parseLong(denominadorString);

                        // Dividir los números y convertir a String
                        float resultadoFloat = (float) numerador / (float) denominador;
                        // Rounds to three decimals. For 3/7 the quotient is 0.42857143f; times
                        // 1000 that is 428.57144, which Math.round turns into 429. Casting to
                        // float before dividing by 1000 gives 0.429, because dividing the int
                        // result by 1000 would truncate it to 0.
                        float resultadoRedondeado = (float) Math.round(resultadoFloat * 1000) / 1000;
                        // String.valueOf always keeps at least one decimal digit, so "4/2" is
                        // shown as "2.0" and "1/2" as "0.5".
                        String resultadoRedondeadoString = String.valueOf(resultadoRedondeado);

                        // Mostrar el resultado
                        tr_a11.setText(resultadoRedondeadoString);
                    } else {
                        tr_a11.setText(r_a11);
                    }

                    // Same steps as the first cell, applied to row 1, column 2.
                    if (r_a12.contains(barra)) {
                        String numeradorString = r_a12.substring(0, r_a12.indexOf(barra));
                        String denominadorString = r_a12.substring(r_a12.indexOf(barra) + barra.length());

                        long numerador = Long.parseLong(numeradorString);
                        long denominador = Long.parseLong(denominadorString);

                        // Dividir los números y convertir a String
                        float resultadoFloat = (float) numerador / (float) denominador;
                        float resultadoRedondeado = (float) Math.round(resultadoFloat * 1000) / 1000;
                        String resultadoRedondeadoString = String.valueOf(resultadoRedondeado);

                        // Mostrar el resultado
                        tr_a12.setText(resultadoRedondeadoString);
                    } else {
                        tr_a12.setText(r_a12);
                    }

                    // Same conversion for row 2, column 1.
                    if (r_a21.contains(barra)) {
                        String numeradorString = r_a21.substring(0, r_a21.indexOf(barra));
                        String denominadorString = r_a21.substring(r_a21.indexOf(barra) + barra.length());

                        long numerador = Long.parseLong(numeradorString);
                        long denominador = Long.parseLong(denominadorString);

                        // Dividir los números y convertir a String
                        float resultadoFloat = (float) numerador / (float) denominador;
                        float resultadoRedondeado = (float) Math.round(resultadoFloat * 1000) / 1000;
                        String resultadoRedondeadoString = String.valueOf(resultadoRedondeado);

                        // Mostrar el resultado
                        tr_a21.setText(resultadoRedondeadoString);
                    } else {
                        tr_a21.setText(r_a21);
                    }

                    // Same conversion for row 2, column 2.
                    if (r_a22.contains(barra)) {
                        String numeradorString = r_a22.substring(0, r_a22.indexOf(barra));
                        String denominadorString = r_a22.substring(r_a22.indexOf(barra) + barra.length());

                        long numerador = Long.parseLong(numeradorString);
                        long denominador = Long.parseLong(denominadorString);

                        // Dividir los números y convertir a String
                        float resultadoFloat = (float) numerador / (float) denominador;
                        float resultadoRedondeado = (float) Math.round(resultadoFloat * 1000) / 1000;
                        String resultadoRedondeadoString = String.valueOf(resultadoRedondeado);

                        // Mostrar el resultado
                        tr_a22.setText(resultadoRedondeadoString);
                    } else {
                        tr_a22.setText(r_a22);
                    }

                    // Same conversion for row 3, column 1.
                    if (r_a31.contains(barra)) {
                        String numeradorString = r_a31.substring(0, r_a31.indexOf(barra));
                        String denominadorString = r_a31.substring(r_a31.indexOf(barra) + barra.length());

                        long numerador = Long.parseLong(numeradorString);
                        long denominador = Long.parseLong(denominadorString);

                        // Dividir los números y convertir a String
                        float resultadoFloat = (float) numerador / (float) denominador;
                        float resultadoRedondeado = (float) Math.round(resultadoFloat * 1000) / 1000;
                        String resultadoRedondeadoString = String.valueOf(resultadoRedondeado);

                        // Mostrar el resultado
                        tr_a31.setText(resultadoRedondeadoString);
                    } else {
                        tr_a31.setText(r_a31);
                    }

                    // Same conversion for the last cell, row 3, column 2; "-1/2" gives -0.5 and is
                    // shown as "-0.5".
                    if (r_a32.contains(barra)) {
                        String numeradorString = r_a32.substring(0, r_a32.indexOf(barra));
                        String denominadorString = r_a32.substring(r_a32.indexOf(barra) + barra.length());

                        long numerador = Long.parseLong(numeradorString);
                        long denominador = Long.parseLong(denominadorString);

                        // Dividir los números y convertir a String
                        float resultadoFloat = (float) numerador / (float) denominador;
                        float resultadoRedondeado = (float) Math.round(resultadoFloat * 1000) / 1000;
                        String resultadoRedondeadoString = String.valueOf(resultadoRedondeado);

                        // Mostrar el resultado
                        tr_a32.setText(resultadoRedondeadoString);
                    } else {
                        tr_a32.setText(r_a32);
                    }
                }
            }
        });


        btAteoriaProducto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pushes the theory destination on top of this screen, so the system back action
                // comes back here.
                Navigation.findNavController(view).navigate(R.id.productoETeoriaFragment);

            }
        });

        btEjerciciosProducto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pushes the exercises destination in the same way, leaving this screen on the
                // back stack beneath it.
                Navigation.findNavController(view).navigate(R.id.productoEEjerciciosFragment);
            }
        });

        //FLECHA ATRAS
        btAtrasMatrices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops the back stack through the operations screen and then navigates to it again.
                // This leaves one fresh copy on top instead of piling up repeated entries.
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment,true);
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);
            }
        });

    }
}
