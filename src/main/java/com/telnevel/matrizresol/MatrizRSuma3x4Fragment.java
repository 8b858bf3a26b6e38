/*
 * Shows the twelve entries of a three-row, four-column sum result and lets the user switch each
 * cell between its stored text and a decimal rounded to three places. The entries arrive as
 * argument strings under keys "r11" to "r34". onViewCreated reads them once into the r_a fields
 * and fills the cells. A radio-group listener then rewrites every cell from those fields on each
 * change, so the fields are the shared, unchanged source for both display modes. Three buttons
 * lead to a theory destination, an exercises destination, and back to operacionesFragment.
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

public class MatrizRSuma3x4Fragment extends Fragment {
    /**
     * Cell strings exactly as received, one per row and column. A cell containing "/" is treated
     * as numerator/denominator; anything else is shown unchanged. The decimal view writes only to
     * the TextViews and never to these fields, which is why the fraction option can restore the
     * original text.
     */
    String r_a11, r_a12, r_a13, r_a14, r_a21, r_a22, r_a23, r_a24;
    String r_a31, r_a32, r_a33, r_a34;
    /**
     * Separator located with indexOf. Its length of 1 makes the denominator start at the character
     * right after the first slash.
     */
    String barra = "/";

    /**
     * Kept public and argument-free because the fragment framework re-creates fragments through
     * this constructor, for example after a configuration change. Data comes in through
     * getArguments instead.
     */
    public MatrizRSuma3x4Fragment() {
        // Required empty public constructor
    }

    /**
     * Only inflates the layout. attachToRoot is false because the fragment manager adds the
     * returned view to the container itself. View lookups and listeners wait for onViewCreated,
     * when this view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rsuma3x4, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button btIraInicio = view.findViewById(R.id.bt_irAinicio); // Botón para ir al Inicio.
        Button btIraTeoria = view.findViewById(R.id.bt_irAteoria); // Botón para ir a la Teoría de matrices.
        Button btIraProcedimientos = view.findViewById(R.id.bt_irAprocedimientos); // Botón para ir a los Procedimientos.
        // Each id maps to the matching row and column of the grid. These locals are effectively
        // final, which lets the anonymous listener below capture them.
        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_a12 = view.findViewById(R.id.txt_a12);
        TextView txt_a13 = view.findViewById(R.id.txt_a13);
        TextView txt_a14 = view.findViewById(R.id.txt_a14);
        TextView txt_a21 = view.findViewById(R.id.txt_a21);
        TextView txt_a22 = view.findViewById(R.id.txt_a22);
        TextView txt_a23 = view.findViewById(R.id.txt_a23);
        TextView txt_a24 = view.findViewById(R.id.txt_a24);
        TextView txt_a31 = view.findViewById(R.id.txt_a31);
        TextView txt_a32 = view.findViewById(R.id.txt_a32);
        TextView txt_a33 = view.findViewById(R.id.txt_a33);
        TextView txt_a34 = view.findViewById(R.id.txt_a34);

        // Without arguments the r_a fields stay null and the cells keep whatever text the layout
        // gives them. getString also yields null for a missing key. The decimal branch calls
        // contains on every field, so it requires all twelve to be set.
        if (getArguments() != null) {
            r_a11 = getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a12 = getArguments().getString("r12");
            txt_a12.setText(r_a12);
            r_a13 = getArguments().getString("r13");
            txt_a13.setText(r_a13);
            r_a14 = getArguments().getString("r14");
            txt_a14.setText(r_a14);      // Muestra el contenido pasado desde el anterior Fragmento.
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

        // The listener fires only when the checked button changes. After the initial fill, the
        // cells therefore show the raw argument text until the user picks an option.
        RadioGroup rgToggle = view.findViewById(R.id.rg_toggle);
        RadioButton rbFract = view.findViewById(R.id.rb_fraction);
        RadioButton rbDecim = view.findViewById(R.id.rb_decimal);

        // Instancia al listener y rutina.
        rgToggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the two buttons' states rather than checkedId. Fraction mode just copies
                // the stored strings back, undoing any decimal text written earlier.
                if(rbFract.isChecked()) { // Para la opción fracción.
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
                }
                else if(rbDecim.isChecked()) { // Para la opción de decimales.
                    // Splits at the first slash and parses both halves as long. Casting the
                    // numerator first makes it a float division. For "2/3": 2f/3 is 0.6666667,
                    // times 1000 is 666.6667, Math.round gives 667, and 667/1000f prints "0.667".
                    // "1/2" prints "0.5" and "4/2" prints "2.0", because String.valueOf(float)
                    // always shows at least one decimal.
                    if (r_a11.contains("/")) {
                        // Se realiza una división entre el numerador y el denominador.
                        String num1 = r_a11.substring(0, r_a11.indexOf(barra));
                        String den1 = r_a11.substring(r_a11.indexOf(barra) + barra.length());
                        // A half that is not a plain integer, such as "1.5/2", makes parseLong
                        // throw NumberFormatException. So does a second slash: "1/2/3" leaves
                        // "2/3" as the denominator. A zero denominator throws nothing and gives
                        // float Infinity, or NaN for "0/0".
                        float r = (float) Long.parseLong(num1) / Long.parseLong(den1);
                        // Math.round(float) rounds halves upward and clamps to the int range.
                        // Quotients beyond about 2147483.647 in size, and Infinity, come out as
                        // Integer.MAX_VALUE or MIN_VALUE. NaN comes out as 0.
                        int aux = Math.round(1000 * r);
                        String redondeado = String.valueOf((float) aux / 1000);
                        txt_a11.setText(redondeado);
                    } else {
                        // Text without a slash goes back unchanged, so whole numbers keep their
                        // original form rather than gaining ".0".
                        txt_a11.setText(r_a11);
                    }
                    // Each cell repeats the same conversion in its own block. If one block throws,
                    // the cells after it are not updated in this pass.
                    if (r_a12.contains("/")) {
                        // Se realiza una división entre el numerador y el denominador.
                        String num2 = r_a12.substring(0, r_a12.indexOf(barra));
                        String den2 = r_a12.substring(r_a12.indexOf(barra) + barra.length());
                        float r = (float) Long.parseLong(num2) / Long.parseLong(den2);
                        int aux = Math.round(1000 * r);
                        String redondeado = String.valueOf((float) aux / 1000);
                        txt_a12.setText(redondeado);
                    } else {
                        txt_a12.setText(r_a12);
                    }
                    if (r_a13.contains("/")) {
                        // Se realiza una división entre el numerador y el denominador.
                        String num3 = r_a13.substring(0, r_a13.indexOf(barra));
                        String den3 = r_a13.substring(r_a13.indexOf(barra) + barra.length());
                        float r = (float) Long.parseLong(num3) / Long.parseLong(den3);
                        int aux = Math.round(1000 * r);
                        String redondeado = String.valueOf((float) aux / 1000);
                        txt_a13.setText(redondeado);
                    } else {
                        txt_a13.setText(r_a13);
                    }

                    // First column of the second half of row one; row two starts at r_a21 below,
                    // with identical handling.
                    if (r_a14.contains("/")) {
                        // Se realiza una división entre el numerador y el denominador.
                        String num4 = r_a14.substring(0, r_a14.indexOf(barra));
                        String den4 = r_a14.substring(r_a14.indexOf(barra) + barra.length());
                        float r = (float) Long.parseLong(num4) / Long.parseLong(den4);
                        int aux = Math.round(1000 * r);
                        String redondeado = String.valueOf((float) aux / 1000);
                        txt_a14.setText(redondeado);
                    } else {
                        txt_a14.setText(r_a14);
                    }
                    if (r_a21.contains("/")) {
                        // Se realiza una división entre el numerador y el denominador.
                        String num5 = r_a21.substring(0, r_a21.indexOf(barra));
                        String den5 = r_a21.substring(r_a21.indexOf(barra) + barra.length());
                        float r = (float) Long.parseLong(num5) / Long.parseLong(den5);
                        int aux = Math.round(1000 * r);
                        String redondeado = String.valueOf((float) aux / 1000);
                        txt_a21.setText(redondeado);
                    } else {
                        txt_a21.setText(r_a21);
                    }
                    if (r_a22.contains("/")) {
                        // Se realiza una división entre el numerador y el denominador.
                        String num6 = r_a22.substring(0, r_a22.indexOf(barra));
                        String den6 = r_a22.substring(r_a22.indexOf(barra) + barra.length());
                        float r = (float) Long.parseLong(num6) / Long.parseLong(den6);
                        int aux = Math.round(1000 * r);
                        String redondeado = String.valueOf((float) aux / 1000);
                        txt_a22.setText(redondeado);
                    } else {
                        txt_a22.setText(r_a22);
                    }
                    if (r_a23.contains("/")) {
                        // Se realiza una división entre el numerador y el denominador.
                        String num7 = r_a23.substring(0, r_a23.indexOf(barra));
                        String den7 = r_a23.substring(r_a23.indexOf(barra) + barra.length());
                        float r = (float) Long.parseLong(num7) / Long.parseLong(den7);
                        int aux = Math.round(1000 * r);
                        String redondeado = String.valueOf((float) aux / 1000);
                        txt_a23.setText(redondeado);
                    } else {
                        txt_a23.setText(r_a23);
                    }
                    if (r_a24.contains("/")) {
                        // Se realiza una división entre el numerador y el denominador.
                        String num8 = r_a24.substring(0, r_a24.indexOf(barra));
                        String den8 = r_a24.substring(r_a24.indexOf(barra) + barra.length());
                        float r = (float) Long.parseLong(num8) / Long.parseLong(den8);
                        int aux = Math.round(1000 * r);
                        String redondeado = String.valueOf((float) aux / 1000);
                        txt_a24.setText(redondeado);
                    } else {
                        txt_a24.setText(r_a24);
                    }

                    // Third row, same conversion and rounding as the rows above.
                    if (r_a31.contains("/")) {
                        // Se realiza una división entre el numerador y el denominador.
                        String numA = r_a31.substring(0, r_a31.indexOf(barra));
                        String denA = r_a31.substring(r_a31.indexOf(barra) + barra.length());
                        float r = (float) Long.parseLong(numA) / Long.parseLong(denA);
                        int aux = Math.round(1000*r);
                        String redondeado = String.valueOf((float) aux/1000);
                        txt_a31.setText(redondeado);
                    } else {
                        txt_a31.setText(r_a31);
                    }
                    if (r_a32.contains("/")) {
                        // Se realiza una división entre el numerador y el denominador.
                        String numB = r_a32.substring(0, r_a32.indexOf(barra));
                        String denB = r_a32.substring(r_a32.indexOf(barra) + barra.length());
                        float r = (float) Long.parseLong(numB) / Long.parseLong(denB);
                        int aux = Math.round(1000*r);
                        String redondeado = String.valueOf((float) aux/1000);
                        txt_a32.setText(redondeado);
                    } else {
                        txt_a32.setText(r_a32);
                    }
                    if (r_a33.contains("/")) {
                        // Se realiza una división entre el numerador y el denominador.
                        String numC = r_a33.substring(0, r_a33.indexOf(barra));
                        String denC = r_a33.substring(r_a33.indexOf(barra) + barra.length());
                        float r = (float) Long.parseLong(numC) / Long.parseLong(denC);
                        int aux = Math.round(1000*r);
                        String redondeado = String.valueOf((float) aux/1000);
                        txt_a33.setText(redondeado);
                    } else {
                        txt_a33.setText(r_a33);
                    }
                    // Last cell of the grid; after this block every cell has been rewritten for
                    // the decimal option.
                    if (r_a34.contains("/")) {
                        // Se realiza una división entre el numerador y el denominador.
                        String numD = r_a34.substring(0, r_a34.indexOf(barra));
                        String denD = r_a34.substring(r_a34.indexOf(barra) + barra.length());
                        float r = (float) Long.parseLong(numD) / Long.parseLong(denD);
                        int aux = Math.round(1000*r);
                        String redondeado = String.valueOf((float) aux/1000);
                        txt_a34.setText(redondeado);
                    } else {
                        txt_a34.setText(r_a34);
                    }
                }
            }
        });

        // Los listeners correspondientes al módulo de Procedimientos de la operación Suma.
        btIraTeoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pushes the theory destination on top of this screen, so Back returns here with
                // the same arguments.
                Navigation.findNavController(v).navigate(R.id.sumaTeoriaFragment);
            }
        });
        btIraProcedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pushes the exercises destination, with the same back-stack behavior as the
                // theory button.
                Navigation.findNavController(v).navigate(R.id.sumaEjerciciosFragment);
            }
        });

        // Listener del botón "Inicio".
        btIraInicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Popping to and including operacionesFragment, then navigating to
                // it again, leaves a single fresh copy in place of the cleared entries. If that
                // destination is not on the stack, only the navigate step takes effect.
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment,true);
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);
            }
        });
    }
}
