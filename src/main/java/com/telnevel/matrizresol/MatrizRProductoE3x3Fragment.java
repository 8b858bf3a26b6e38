/*
 * Shows a 3x3 result matrix that arrives as nine strings in the fragment arguments, with a toggle
 * between the original text and a three-decimal rendering of each cell. onViewCreated first copies
 * the arguments keyed r11 to r33 into the fields and the nine TextViews. It then registers a
 * listener on the radio group. That listener rebuilds every cell from the fields on each change,
 * so the decimal view is always computed again from the original text and never from an earlier
 * decimal. The remaining buttons move to the theory screen, the exercises screen, or back to the
 * operations screen.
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

public class MatrizRProductoE3x3Fragment extends Fragment {

    /**
     * One field per cell, named by row and column. They hold the argument text for the whole life
     * of the view and are never replaced with converted values, which is what lets the fraction
     * option restore them.
     */
    String r_a11,r_a12 ,r_a13,r_a21 ,r_a22 ,r_a23,r_a31 ,r_a32 ,r_a33;
    /**
     * Marker for a fraction cell. Only the first occurrence matters, because both substring calls
     * below use indexOf.
     */
    String barra = "/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rproducto_e3x3, container, false);
    }

    /**
     * Called once the view from onCreateView exists. Every lookup and listener below is tied to
     * this view instance.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These three ids are shared with the 3x2 screen's layout, so both result screens use the
        // same names for their navigation buttons.
        Button btAtrasMatrices = view.findViewById(R.id.bt_irAinicio);
        Button btAteoriaProducto = view.findViewById(R.id.bt_irAteoria);
        Button btEjerciciosProducto = view.findViewById(R.id.bt_irAprocedimientos);

        // The nine result views are laid out row by row, each id naming its row and column as
        // txt_aRC.
        TextView tr_a11 = view.findViewById(R.id.txt_a11);
        TextView tr_a12 = view.findViewById(R.id.txt_a12);
        TextView tr_a13 = view.findViewById(R.id.txt_a13);
        TextView tr_a21 = view.findViewById(R.id.txt_a21);
        TextView tr_a22 = view.findViewById(R.id.txt_a22);
        TextView tr_a23 = view.findViewById(R.id.txt_a23);
        TextView tr_a31 = view.findViewById(R.id.txt_a31);
        TextView tr_a32 = view.findViewById(R.id.txt_a32);
        TextView tr_a33 = view.findViewById(R.id.txt_a33);

        // Filling happens only when arguments were supplied; otherwise the fields stay null and
        // the TextViews keep the text set in the layout.
        if(getArguments() != null){
            // Each argument is stored before it is shown, so the field and the TextView start with
            // the same text.
            r_a11 = getArguments().getString("r11");
            tr_a11.setText(r_a11);
            r_a12 = getArguments().getString("r12");
            tr_a12.setText(r_a12);
            r_a13 = getArguments().getString("r13");
            tr_a13.setText(r_a13);
            r_a21 = getArguments().getString("r21");
            tr_a21.setText(r_a21);
            r_a22 = getArguments().getString("r22");
            tr_a22.setText(r_a22);
            r_a23 = getArguments().getString("r23");
            tr_a23.setText(r_a23);
            r_a31 = getArguments().getString("r31");
            tr_a31.setText(r_a31);
            r_a32 = getArguments().getString("r32");
            tr_a32.setText(r_a32);
            r_a33 = getArguments().getString("r33");
            tr_a33.setText(r_a33);

        }

        //RADIOBUTTONS FRACCION / DECIMAL
        RadioGroup radioGroup = view.findViewById(R.id.rg_toggle);
        // The two options are read back by their checked state inside the listener, not by the id
        // passed to it.
        RadioButton rbFraccion = view.findViewById(R.id.rb_fraction);
        RadioButton rbDecimal = view.findViewById(R.id.rb_decimal);

        // Registered after the fields are filled. Because the anonymous class reads the fields
        // when a change fires, it always sees the values that were loaded.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int i) {
                //CHECK FRACCION
                if(rbFraccion.isChecked()){
                    // Fraction mode writes the stored text straight back into all nine cells,
                    // undoing any decimal display.
                    tr_a11.setText(r_a11);
                    tr_a12.setText(r_a12);
                    tr_a13.setText(r_a13);
                    tr_a21.setText(r_a21);
                    tr_a22.setText(r_a22);
                    tr_a23.setText(r_a23);
                    tr_a31.setText(r_a31);
                    tr_a32.setText(r_a32);
                    tr_a33.setText(r_a33);


                }else if(rbDecimal.isChecked()){
                    // Each of the nine cells goes through this block in turn. A cell containing a
                    // slash becomes a rounded decimal; any other cell, such as "-4", is
                    // redisplayed as stored.
                    if (r_a11.contains(barra)) {
                        // For "10/4", the slash is at index 2, so the numerator is "10" and the
                        // denominator is "4".
                        String numeradorString = r_a11.substring(0, r_a11.indexOf(barra));
                        String denominadorString = r_a11.substring(r_a11.indexOf(barra) + barra.length());

                        // Long.parseLong requires each side to be integer text with an optional
                        // sign. Spaces around the slash, as in "1 / 2", are not part of that
                        // format.
                        long numerador = Long.parseLong(numeradorString);
                        long denominador = Long.parseLong(denominadorString);

                        // Dividir los números y convertir a String
                        float resultadoFloat = (float) numerador / (float) denominador;
                        // 2/3 gives 0.6666667f, times 1000 gives 666.6667, and Math.round gives
                        // 667; that value is cast to float and divided by 1000, giving 0.667.
                        // Exact values such as 1/8 give 125, which comes back as 0.125.
                        float resultadoRedondeado = (float) Math.round(resultadoFloat * 1000) / 1000;
                        // String.valueOf prints a float with at least one digit after the point,
                        // so 10/4 appears as "2.5" and 6/3 as "2.0".
                        String resultadoRedondeadoString = String.valueOf(resultadoRedondeado);

                        // Mostrar el resultado
                        tr_a11.setText(resultadoRedondeadoString);
                    } else {
                        tr_a11.setText(r_a11);
                    }

                    // Same conversion for row 1, column 2.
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

                    // Same conversion for row 1, column 3.
                    if (r_a13.contains(barra)) {
                        String numeradorString = r_a13.substring(0, r_a13.indexOf(barra));
                        String denominadorString = r_a13.substring(r_a13.indexOf(barra) + barra.length());

                        long numerador = Long.parseLong(numeradorString);
                        long denominador = Long.parseLong(denominadorString);

                        // Dividir los números y convertir a String
                        float resultadoFloat = (float) numerador / (float) denominador;
                        float resultadoRedondeado = (float) Math.round(resultadoFloat * 1000) / 1000;
                        String resultadoRedondeadoString = String.valueOf(resultadoRedondeado);

                        // Mostrar el resultado
                        tr_a13.setText(resultadoRedondeadoString);
                    } else {
                        tr_a13.setText(r_a13);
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

                    // Same conversion for the centre cell, row 2, column 2.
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

                    // Same conversion for row 2, column 3.
                    if (r_a23.contains(barra)) {
                        String numeradorString = r_a23.substring(0, r_a23.indexOf(barra));
                        String denominadorString = r_a23.substring(r_a23.indexOf(barra) + barra.length());

                        long numerador = Long.parseLong(numeradorString);
                        long denominador = Long.parseLong(denominadorString);

                        // Dividir los números y convertir a String
                        float resultadoFloat = (float) numerador / (float) denominador;
                        float resultadoRedondeado = (float) Math.round(resultadoFloat * 1000) / 1000;
                        String resultadoRedondeadoString = String.valueOf(resultadoRedondeado);

                        // Mostrar el resultado
                        tr_a23.setText(resultadoRedondeadoString);
                    } else {
                        tr_a23.setText(r_a23);
                    }

                    // Same conversion for row 3, column 1; "7/3" gives 2333.3333 after scaling,
                    // which rounds to 2333 and is shown as "2.333".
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

                    // Same conversion for row 3, column 2; "-5/4" gives -1.25, which is scaled to
                    // -1250 and shown as "-1.25".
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

                    // Same conversion for the last cell, row 3, column 3.
                    if (r_a33.contains(barra)) {
                        String numeradorString = r_a33.substring(0, r_a33.indexOf(barra));
                        String denominadorString = r_a33.substring(r_a33.indexOf(barra) + barra.length());

                        long numerador = Long.parseLong(numeradorString);
                        long denominador = Long.parseLong(denominadorString);

                        // Dividir los números y convertir a String
                        float resultadoFloat = (float) numerador / (float) denominador;
                        float resultadoRedondeado = (float) Math.round(resultadoFloat * 1000) / 1000;
                        String resultadoRedondeadoString = String.valueOf(resultadoRedondeado);

                        // Mostrar el resultado
                        tr_a33.setText(resultadoRedondeadoString);
                    } else {
                        tr_a33.setText(r_a33);
                    }
                }
            }
        });


        btAteoriaProducto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pushes the theory destination above this screen, so going back returns to this
                // result.
                Navigation.findNavController(view).navigate(R.id.productoETeoriaFragment);

            }
        });

        btEjerciciosProducto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pushes the exercises destination, leaving this screen on the back stack beneath
                // it.
                Navigation.findNavController(view).navigate(R.id.productoEEjerciciosFragment);
            }
        });

        //FLECHA ATRAS
        btAtrasMatrices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops back past the operations entry and then opens it again, so the back stack
                // does not grow with each return.
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment,true);
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);
            }
        });

    }
}
