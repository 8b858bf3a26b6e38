/*
 * Shows a 4x2 matrix whose eight cells arrive as strings in the fragment arguments under keys
 * "r11" to "r42". A radio toggle switches each cell between its original text and a decimal
 * rounded to three places. The r_a fields hold the original strings, so every switch rebuilds the
 * cells from them rather than from what is currently on screen. Three buttons navigate to the
 * theory screen, the exercises screen, or back to a fresh operations screen.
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

public class MatrizRSuma4x2Fragment extends Fragment {

    /**
     * Inflates the layout without attaching it to the container, because the fragment manager adds
     * the returned view itself.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_matriz_rsuma4x2, container, false);
    }

    /**
     * Separator between numerator and denominator. Only its first occurrence in a cell is used to
     * split it.
     */
    String barra = "/";
    /**
     * These eight fields keep the untouched argument strings for the life of the view. Decimal
     * mode overwrites the TextViews, so fraction mode restores the cells from these fields.
     */
    String r_a11;
    String r_a12;
    String r_a21;
    String r_a22;
    String r_a31;
    String r_a32;
    String r_a41;
    String r_a42;

    /**
     * Wires the views after inflation. Arguments are read once here, and the listeners below reuse
     * the stored strings and captured TextViews.
     */
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button bt_irAinicio = view.findViewById(R.id.bt_irAinicio);
        Button bt_irAteoria = view.findViewById(R.id.bt_irAteoria);
        Button bt_irAefectuar = view.findViewById(R.id.bt_irAprocedimientos);

        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_a12 = view.findViewById(R.id.txt_a12);
        TextView txt_a21 = view.findViewById(R.id.txt_a21);
        TextView txt_a22 = view.findViewById(R.id.txt_a22);
        TextView txt_a31 = view.findViewById(R.id.txt_a31);
        TextView txt_a32 = view.findViewById(R.id.txt_a32);
        TextView txt_a41 = view.findViewById(R.id.txt_a41);
        TextView txt_a42 = view.findViewById(R.id.txt_a42);

        // Without arguments the fields stay null and the cells keep whatever text the layout gives
        // them.
        if (getArguments() != null) {
            r_a11 = getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a12 = getArguments().getString("r12");
            txt_a12.setText(r_a12);
            r_a21 = getArguments().getString("r21");
            txt_a21.setText(r_a21);
            r_a22 = getArguments().getString("r22");
            txt_a22.setText(r_a22);
            r_a31 = getArguments().getString("r31");
            txt_a31.setText(r_a31);
            r_a32 = getArguments().getString("r32");
            txt_a32.setText(r_a32);
            r_a41 = getArguments().getString("r41");
            txt_a41.setText(r_a41);
            r_a42 = getArguments().getString("r42");
            txt_a42.setText(r_a42);
        }

        RadioGroup radioGroup = view.findViewById(R.id.rg_toggle);
        RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);

        // Runs on every selection change. It checks the two buttons' state directly instead of
        // using the checked id passed in.
        radioGroup.setOnCheckedChangeListener((radioGroup1, i) -> {
            // Fraction mode just puts back the stored strings, undoing any earlier decimal
            // conversion.
            if (rb_fraccion.isChecked()){
                txt_a11.setText(r_a11);
                txt_a12.setText(r_a12);
                txt_a21.setText(r_a21);
                txt_a22.setText(r_a22);
                txt_a31.setText(r_a31);
                txt_a32.setText(r_a32);
                txt_a41.setText(r_a41);
                txt_a42.setText(r_a42);
            }
            else if (rb_decimal.isChecked()){
                // Text before the first slash is the numerator and the rest is the denominator.
                // For "-3/4" that gives "-3" and "4". A cell with no slash, such as "5", is shown
                // unchanged.
                if (r_a11.contains(barra)) {
                    String valorNum = r_a11.substring(0, r_a11.indexOf(barra));
                    String valorDen = r_a11.substring(r_a11.indexOf(barra) + barra.length());

                    // Both parts must be plain integers for Long.parseLong. They are widened to
                    // float so the division below keeps its fractional part instead of truncating
                    // as long division would.
                    float valorNumF = Long.parseLong(valorNum);
                    float valorDenF = Long.parseLong(valorDen);

                    // Scaling by 1000 before rounding keeps three decimal places. For "2/3": 2f/3f
                    // is about 0.6666667, times 1000 is about 666.6667.
                    float division = ((valorNumF / valorDenF) * 1000.0f);
                    // Math.round on that float returns the nearest whole number, so 666.6667
                    // becomes 667.
                    long divRound = Math.round(division);
                    // Dividing by 1000.0f restores the scale, so 667 becomes 0.667. Trailing zeros
                    // drop out: "1/2" gives 500, then 0.5, which is shown as "0.5".
                    String valorDec = String.valueOf(divRound / 1000.0f);

                    txt_a11.setText(valorDec);
                } else {
                    txt_a11.setText(r_a11);
                }

                // Each of the remaining seven cells repeats the same split, divide and round steps
                // on its own stored string.
                if (r_a12.contains(barra)) {
                    String valorNum = r_a12.substring(0, r_a12.indexOf(barra));
                    String valorDen = r_a12.substring(r_a12.indexOf(barra) + barra.length());

                    float valorNumF = Long.parseLong(valorNum);
                    float valorDenF = Long.parseLong(valorDen);

                    float division = ((valorNumF / valorDenF) * 1000.0f);
                    long divRound = Math.round(division);
                    String valorDec = String.valueOf(divRound / 1000.0f);

                    txt_a12.setText(valorDec);
                } else {
                    txt_a12.setText(r_a12);
                }

                // Since the input is always the stored original, toggling back and forth never
                // compounds rounding.
                if (r_a21.contains(barra)) {
                    String valorNum = r_a21.substring(0, r_a21.indexOf(barra));
                    String valorDen = r_a21.substring(r_a21.indexOf(barra) + barra.length());

                    float valorNumF = Long.parseLong(valorNum);
                    float valorDenF = Long.parseLong(valorDen);

                    float division = ((valorNumF / valorDenF) * 1000.0f);
                    long divRound = Math.round(division);
                    String valorDec = String.valueOf(divRound / 1000.0f);

                    txt_a21.setText(valorDec);
                } else {
                    txt_a21.setText(r_a21);
                }

                if (r_a22.contains(barra)) {
                    String valorNum = r_a22.substring(0, r_a22.indexOf(barra));
                    String valorDen = r_a22.substring(r_a22.indexOf(barra) + barra.length());

                    float valorNumF = Long.parseLong(valorNum);
                    float valorDenF = Long.parseLong(valorDen);

                    float division = ((valorNumF / valorDenF) * 1000.0f);
                    long divRound = Math.round(division);
                    String valorDec = String.valueOf(divRound / 1000.0f);

                    txt_a22.setText(valorDec);
                } else {
                    txt_a22.setText(r_a22);
                }

                if (r_a31.contains(barra)) {
                    String valorNum = r_a31.substring(0, r_a31.indexOf(barra));
                    String valorDen = r_a31.substring(r_a31.indexOf(barra) + barra.length());

                    float valorNumF = Long.parseLong(valorNum);
                    float valorDenF = Long.parseLong(valorDen);

                    float division = ((valorNumF / valorDenF) * 1000.0f);
                    long divRound = Math.round(division);
                    String valorDec = String.valueOf(divRound / 1000.0f);

                    txt_a31.setText(valorDec);
                } else {
                    txt_a31.setText(r_a31);
                }

                if (r_a32.contains(barra)) {
                    String valorNum = r_a32.substring(0, r_a32.indexOf(barra));
                    String valorDen = r_a32.substring(r_a32.indexOf(barra) + barra.length());

                    float valorNumF = Long.parseLong(valorNum);
                    float valorDenF = Long.parseLong(valorDen);

                    float division = ((valorNumF / valorDenF) * 1000.0f);
                    long divRound = Math.round(division);
                    String valorDec = String.valueOf(divRound / 1000.0f);

                    txt_a32.setText(valorDec);
                } else {
                    txt_a32.setText(r_a32);
                }

                if (r_a41.contains(barra)) {
                    String valorNum = r_a41.substring(0, r_a41.indexOf(barra));
                    String valorDen = r_a41.substring(r_a41.indexOf(barra) + barra.length());

                    float valorNumF = Long.parseLong(valorNum);
                    float valorDenF = Long.parseLong(valorDen);

                    float division = ((valorNumF / valorDenF) * 1000.0f);
                    long divRound = Math.round(division);
                    String valorDec = String.valueOf(divRound / 1000.0f);

                    txt_a41.setText(valorDec);
                } else {
                    txt_a41.setText(r_a41);
                }

                // Last cell. After it every TextView shows either a rounded decimal or its
                // original text.
                if (r_a42.contains(barra)) {
                    String valorNum = r_a42.substring(0, r_a42.indexOf(barra));
                    String valorDen = r_a42.substring(r_a42.indexOf(barra) + barra.length());

                    float valorNumF = Long.parseLong(valorNum);
                    float valorDenF = Long.parseLong(valorDen);

                    float division = ((valorNumF / valorDenF) * 1000.0f);
                    long divRound = Math.round(division);
                    String valorDec = String.valueOf(divRound / 1000.0f);

                    txt_a42.setText(valorDec);
                } else {
                    txt_a42.setText(r_a42);
                }
            }
        });

        // Each navigation button looks up the NavController from the clicked view and moves to a
        // destination by its graph id.
        bt_irAteoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.sumaTeoriaFragment);
            }
        });

        // This button's view id names procedures, but it opens the exercises destination.
        bt_irAefectuar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.sumaEjerciciosFragment);
            }
        });

        // Returning home takes two steps that must stay in this order. The first removes the
        // operations destination and everything above it from the back stack. The second pushes a
        // new operations screen.
        bt_irAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing true makes the pop inclusive, so the old operations entry is removed too
                // and does not remain under the new one.
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment,true);
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);
            }
        });
    }
}
