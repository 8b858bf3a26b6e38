/*
 * Shows a 4x3 matrix result handed in through the fragment arguments as twelve strings and lets
 * the user switch each cell between its stored text and a decimal rounded to three places.
 * onViewCreated reads the arguments into fields, copies them into the text views, and then wires a
 * radio group listener and three navigation buttons. The fields keep the argument text unchanged,
 * and the decimal view is written only to the text views. Switching back to the fraction view can
 * therefore restore the exact original strings.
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
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

/**
 * Holds no state beyond the twelve cell strings and the separator, so everything shown is rebuilt
 * from the arguments each time the view is created.
 */
public class MatrizRResta4x3Fragment extends Fragment {

    /**
     * One string per cell, keyed by row then column, for example r_a32 for row 3, column 2; these
     * are filled only when arguments exist and are never modified afterwards.
     */
    String r_a11, r_a12, r_a13, r_a21, r_a22, r_a23, r_a31, r_a32, r_a33, r_a41, r_a42, r_a43;

    /**
     * Separator between numerator and denominator; its length is used to step past it when cutting
     * out the denominator.
     */
    String barra = "/";

    public MatrizRResta4x3Fragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_matriz_rresta4x3, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button bt_ai, bt_at, bt_ap;

        // These three buttons only navigate and share no state with the matrix cells.
        bt_ai = view.findViewById(R.id.bt_irAinicio);
        bt_ap = view.findViewById(R.id.bt_irAprocedimientos);
        bt_at = view.findViewById(R.id.bt_irAteoria);

        TextView txt_a11, txt_a12, txt_a13, txt_a21, txt_a22, txt_a23, txt_a31, txt_a32, txt_a33, txt_a41, txt_a42, txt_a43;

        txt_a11 = view.findViewById(R.id.txt_a11);
        txt_a12 = view.findViewById(R.id.txt_a12);
        txt_a13 = view.findViewById(R.id.txt_a13);
        txt_a21 = view.findViewById(R.id.txt_a21);
        txt_a22 = view.findViewById(R.id.txt_a22);
        txt_a23 = view.findViewById(R.id.txt_a23);
        txt_a31 = view.findViewById(R.id.txt_a31);
        txt_a32 = view.findViewById(R.id.txt_a32);
        txt_a33 = view.findViewById(R.id.txt_a33);
        txt_a41 = view.findViewById(R.id.txt_a41);
        txt_a42 = view.findViewById(R.id.txt_a42);
        txt_a43 = view.findViewById(R.id.txt_a43);

        // Without arguments, the fields stay null and the text views keep whatever text the layout
        // gives them.
        if (getArguments() != null) {
            // The keys run r11 to r43, row then column, matching the 4x3 shape; a missing key
            // yields null for that cell.
            r_a11 = getArguments().getString("r11");
            r_a12 = getArguments().getString("r12");
            r_a13 = getArguments().getString("r13");
            r_a21 = getArguments().getString("r21");
            r_a22 = getArguments().getString("r22");
            r_a23 = getArguments().getString("r23");
            r_a31 = getArguments().getString("r31");
            r_a32 = getArguments().getString("r32");
            r_a33 = getArguments().getString("r33");
            r_a41 = getArguments().getString("r41");
            r_a42 = getArguments().getString("r42");
            r_a43 = getArguments().getString("r43");

            // Initial display is the raw argument text, which matches the fraction choice of the
            // toggle.
            txt_a11.setText(r_a11);
            txt_a12.setText(r_a12);
            txt_a13.setText(r_a13);
            txt_a21.setText(r_a21);
            txt_a22.setText(r_a22);
            txt_a23.setText(r_a23);
            txt_a31.setText(r_a31);
            txt_a32.setText(r_a32);
            txt_a33.setText(r_a33);
            txt_a41.setText(r_a41);
            txt_a42.setText(r_a42);
            txt_a43.setText(r_a43);

        }

        //Botones que alternan resultado de la operacion
        RadioGroup rg_toggle;
        RadioButton rb_fraccion, rb_decimal;
        // The listener below identifies the selected button with isChecked on these two references
        // instead of checkedId.
        rg_toggle = view.findViewById(R.id.rg_toggle);

        rb_fraccion = view.findViewById(R.id.rb_fraction);
        rb_decimal = view.findViewById(R.id.rb_decimal);


        //Boton de fraccion o decimal (Cambia el resultado al seleccionar)
        rg_toggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Fires when the checked button in the group changes; if neither button is checked,
            // neither branch runs and the cells keep their current text.
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Restores the untouched strings from the fields, undoing any decimal text written
                // by the other branch.
                if (rb_fraccion.isChecked()) {
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a13.setText(r_a13);
                    txt_a21.setText(r_a21);
                    txt_a22.setText(r_a22);
                    txt_a23.setText(r_a23);
                    txt_a31.setText(r_a31);
                    txt_a32.setText(r_a32);
                    txt_a33.setText(r_a33);
                    txt_a41.setText(r_a41);
                    txt_a42.setText(r_a42);
                    txt_a43.setText(r_a43);
                } else if (rb_decimal.isChecked()) {
                    // Only cells containing a slash are converted; whole numbers such as "4" or
                    // "-2" are shown as stored.
                    if (r_a11.contains("/")) {
                        // Everything before the first slash is the numerator, so "-7/4" gives
                        // "-7".
                        String num11 = r_a11.substring(0, r_a11.indexOf(barra));
                        // Everything after the first slash is the denominator; for "1/2/3" this
                        // yields "2/3", which Long.parseLong rejects with a NumberFormatException.
                        String den11 = r_a11.substring(r_a11.indexOf(barra) + barra.length());
                        // Divides in float, scales by 1000, rounds to an int, and divides back by
                        // 1000 after the float cast to keep three decimals. For example, "1/3"
                        // gives 0.33333334, then 333.33334, then 333, then 0.333, and "7/4" gives
                        // 1750, then 1.75. Because the division is done in float, a zero
                        // denominator does not throw ArithmeticException.
                        String dec11 = String.valueOf((float) Math.round(((float) Long.parseLong(num11) / Long.parseLong(den11)) * 1000) / 1000);
                        txt_a11.setText(dec11);
                    } else txt_a11.setText(r_a11);
                    if (r_a12.contains("/")) {
                        String num12 = r_a12.substring(0, r_a12.indexOf(barra));
                        String den12 = r_a12.substring(r_a12.indexOf(barra) + barra.length());
                        String dec12 = String.valueOf((float) Math.round(((float) Long.parseLong(num12) / Long.parseLong(den12)) * 1000) / 1000);
                        txt_a12.setText(dec12);
                    } else txt_a12.setText(r_a12);
                    if (r_a13.contains("/")) {
                        String num13 = r_a13.substring(0, r_a13.indexOf(barra));
                        String den13 = r_a13.substring(r_a13.indexOf(barra) + barra.length());
                        String dec13 = String.valueOf((float) Math.round(((float) Long.parseLong(num13) / Long.parseLong(den13)) * 1000) / 1000);
                        txt_a13.setText(dec13);
                    } else txt_a13.setText(r_a13);
                    if (r_a21.contains("/")) {
                        String num21 = r_a21.substring(0, r_a21.indexOf(barra));
                        String den21 = r_a21.substring(r_a21.indexOf(barra) + barra.length());
                        String dec21 = String.valueOf((float) Math.round(((float) Long.parseLong(num21) / Long.parseLong(den21)) * 1000) / 1000);
                        txt_a21.setText(dec21);
                    } else txt_a21.setText(r_a21);
                    if (r_a22.contains("/")) {
                        String num22 = r_a22.substring(0, r_a22.indexOf(barra));
                        String den22 = r_a22.substring(r_a22.indexOf(barra) + barra.length());
                        String dec22 = String.valueOf((float) Math.round(((float) Long.parseLong(num22) / Long.parseLong(den22)) * 1000) / 1000);
                        txt_a22.setText(dec22);
                    } else txt_a22.setText(r_a22);
                    if (r_a23.contains("/")) {
                        String num23 = r_a23.substring(0, r_a23.indexOf(barra));
                        String den23 = r_a23.substring(r_a23.indexOf(barra) + barra.length());
                        String dec23 = String.valueOf((float) Math.round(((float) Long.parseLong(num23) / Long.parseLong(den23)) * 1000) / 1000);
                        txt_a23.setText(dec23);
                    } else txt_a23.setText(r_a23);
                    if (r_a31.contains("/")) {
                        String num31 = r_a31.substring(0, r_a31.indexOf(barra));
                        String den31 = r_a31.substring(r_a31.indexOf(barra) + barra.length());
                        String dec31 = String.valueOf((float) Math.round(((float) Long.parseLong(num31) / Long.parseLong(den31)) * 1000) / 1000);
                        txt_a31.setText(dec31);
                    } else txt_a31.setText(r_a31);
                    if (r_a32.contains("/")) {
                        String num32 = r_a32.substring(0, r_a32.indexOf(barra));
                        String den32 = r_a32.substring(r_a32.indexOf(barra) + barra.length());
                        String dec32 = String.valueOf((float) Math.round(((float) Long.parseLong(num32) / Long.parseLong(den32)) * 1000) / 1000);
                        txt_a32.setText(dec32);
                    } else txt_a32.setText(r_a32);
                    if (r_a33.contains("/")) {
                        String num33 = r_a33.substring(0, r_a33.indexOf(barra));
                        String den33 = r_a33.substring(r_a33.indexOf(barra) + barra.length());
                        String dec33 = String.valueOf((float) Math.round(((float) Long.parseLong(num33) / Long.parseLong(den33)) * 1000) / 1000);
                        txt_a33.setText(dec33);
                    } else txt_a33.setText(r_a33);
                    if (r_a41.contains("/")) {
                        String num41 = r_a41.substring(0, r_a41.indexOf(barra));
                        String den41 = r_a41.substring(r_a41.indexOf(barra) + barra.length());
                        String dec41 = String.valueOf((float) Math.round(((float) Long.parseLong(num41) / Long.parseLong(den41)) * 1000) / 1000);
                        txt_a41.setText(dec41);
                    } else txt_a41.setText(r_a41);
                    if (r_a42.contains("/")) {
                        String num42 = r_a42.substring(0, r_a42.indexOf(barra));
                        String den42 = r_a42.substring(r_a42.indexOf(barra) + barra.length());
                        String dec42 = String.valueOf((float) Math.round(((float) Long.parseLong(num42) / Long.parseLong(den42)) * 1000) / 1000);
                        txt_a42.setText(dec42);
                    } else txt_a42.setText(r_a42);
                    if (r_a43.contains("/")) {
                        String num43 = r_a43.substring(0, r_a43.indexOf(barra));
                        String den43 = r_a43.substring(r_a43.indexOf(barra) + barra.length());
                        String dec43 = String.valueOf((float) Math.round(((float) Long.parseLong(num43) / Long.parseLong(den43)) * 1000) / 1000);
                        txt_a43.setText(dec43);
                    } else txt_a43.setText(r_a43);
                }
            }
        });


        // Uses the NavController found from the clicked view, so the fragment must be hosted in a
        // navigation graph that contains restaTeoriaFragment.
        bt_at.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavController navControll = Navigation.findNavController(v);
                navControll.navigate(R.id.restaTeoriaFragment);
            }
        });

        // Same lookup as the previous button, with restaEjerciciosFragment as the target.
        bt_ap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavController navControll = Navigation.findNavController(v);
                navControll.navigate(R.id.restaEjerciciosFragment);
            }
        });

        // Unlike the other two buttons, this one removes back stack entries before navigating, so
        // pressing back afterwards does not return to this result screen.
        bt_ai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // popBackStack must run before navigate; in the reverse order, the new
                // operacionesFragment entry would be popped immediately.
                NavController navControll = Navigation.findNavController(v);
                // This clears every destination above operacionesFragment, and that one too, and
                // then navigates to it again. The result is that a fresh instance sits on top of
                // the back stack.
                navControll.popBackStack(R.id.operacionesFragment, true);
                navControll.navigate(R.id.operacionesFragment);
            }
        });
    }
}
