/*
 * Shows a matrix received through fragment arguments as twelve text cells, and lets the user
 * switch every cell between its stored text and a decimal rounded to three places. onViewCreated
 * reads the twelve argument strings into fields and shows them in the cells. The radio group
 * listener then rewrites all cells from those fields: it either restores the stored text or, for a
 * value holding a slash, splits numerator from denominator and divides. The fields are the only
 * copy of the received text, because decimal mode overwrites what the cells show. Three buttons
 * leave the screen through the navigation graph.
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
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

/**
 * The fragment keeps no state beyond the argument strings, so a recreated instance reads them
 * again from getArguments in onViewCreated.
 */
public class MatrizRProductoE4x3Fragment extends Fragment {

    /**
     * One field per argument key, r11 through r43, holding the text exactly as received. Fraction
     * mode puts this text back after decimal mode has replaced it in the cells.
     */
    String r_a11, r_a12, r_a13;
    String r_a21, r_a22, r_a23;
    String r_a31, r_a32, r_a33;
    String r_a41, r_a42, r_a43;
    /**
     * Separator used to split a value into numerator and denominator. The substring arithmetic
     * skips past it by its length rather than by a fixed offset of one.
     */
    String barra = "/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_matriz_rproducto_e4x3, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Button btnInicio = view.findViewById(R.id.bt_irAinicio);
        Button btnTeoria = view.findViewById(R.id.bt_irAteoria);
        Button btnProcedimientos = view.findViewById(R.id.bt_irAprocedimientos);

        // The cells are looked up once here and captured by the listener below, so every later
        // toggle writes to these same view objects.
        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_a12 = view.findViewById(R.id.txt_a12);
        TextView txt_a13 = view.findViewById(R.id.txt_a13);
        TextView txt_a21 = view.findViewById(R.id.txt_a21);
        TextView txt_a22 = view.findViewById(R.id.txt_a22);
        TextView txt_a23 = view.findViewById(R.id.txt_a23);
        TextView txt_a31 = view.findViewById(R.id.txt_a31);
        TextView txt_a32 = view.findViewById(R.id.txt_a32);
        TextView txt_a33 = view.findViewById(R.id.txt_a33);
        TextView txt_a41 = view.findViewById(R.id.txt_a41);
        TextView txt_a42 = view.findViewById(R.id.txt_a42);
        TextView txt_a43 = view.findViewById(R.id.txt_a43);

        // Without arguments the fields stay null and the cells keep the layout's text. Each key is
        // stored in its field before being shown, so the listener later works from the same values
        // as the first display. The listener calls contains on every field, so decimal mode
        // expects all twelve keys to have been supplied.
        if (getArguments() != null) {
            r_a11 = getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a12 = getArguments().getString("r12");
            txt_a12.setText(r_a12);
            r_a13 = getArguments().getString("r13");
            txt_a13.setText(r_a13);
            r_a21 = getArguments().getString("r21");
            txt_a21.setText(r_a21);
            r_a22 = getArguments().getString("r22");
            txt_a22.setText(r_a22);
            r_a23 = getArguments().getString("r23");
            txt_a23.setText(r_a23);
            r_a31 = getArguments().getString("r31");
            txt_a31.setText(r_a31);
            r_a32 = getArguments().getString("r32");
            txt_a32.setText(r_a32);
            r_a33 = getArguments().getString("r33");
            txt_a33.setText(r_a33);
            r_a41 = getArguments().getString("r41");
            txt_a41.setText(r_a41);
            r_a42 = getArguments().getString("r42");
            txt_a42.setText(r_a42);
            r_a43 = getArguments().getString("r43");
            txt_a43.setText(r_a43);
        }

        // The listener fires only when the checked button changes. The first display is therefore
        // the raw argument text, whichever button the layout checks at start.
        RadioGroup group_toggle = view.findViewById(R.id.rg_toggle);
        RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);
        group_toggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The branches test the two buttons directly rather than checkedId. A change to
                // any other button in the group leaves the cells as they are.
                if (rb_fraccion.isChecked()) {
                    // cuando es elegido ver como fracción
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
                    // si está el separador / entonces se puede separar en numerador y denominador
                    if (r_a11.contains("/")) {
                        // se calcula a11
                        String txt_r_a11num = r_a11.substring(0, r_a11.indexOf(barra));
                        // Everything before the first slash is the numerator and everything after
                        // it is the denominator. For "-3/4" this gives "-3" and "4".
                        String txt_r_a11den = r_a11.substring(r_a11.indexOf(barra) + barra.length());
                        // Both parts must parse as long integers with an optional sign, or
                        // Long.parseLong throws NumberFormatException. Text such as spaces around
                        // the slash does not parse.
                        long r_a11num = Long.parseLong(txt_r_a11num);
                        long r_a11den = Long.parseLong(txt_r_a11den);
                        // Rounds to three decimal places. The quotient is computed in float,
                        // scaled by 1000 and rounded to the nearest whole number: "1/3" gives
                        // 0.33333 * 1000 = 333.33, which rounds to 333. Math.round on a float
                        // returns an int, and that int is widened back to float here.
                        float r_a11_dec = Math.round((float) r_a11num / (float) r_a11den * 1000);
                        // Dividing by 1000 restores the scale. The 333 above becomes 0.333, and
                        // "3/4" goes 750 then 0.75.
                        r_a11_dec = r_a11_dec / 1000;
                        // String.valueOf on a float always keeps at least one decimal digit. So
                        // "2/1" is shown as 2.0, while a plain "2" takes the else branch and is
                        // shown unchanged.
                        String r_a11Text = String.valueOf(r_a11_dec);
                        txt_a11.setText(r_a11Text);
                    } else {
                        // A value without a slash is shown exactly as stored, whether it is a
                        // whole number or already decimal text.
                        txt_a11.setText(r_a11);
                    }

                    // Cell a12 and the ten cells after it repeat the same split, parse, round and
                    // display steps as a11. Each block reads only its own field and writes only
                    // its own cell.
                    if (r_a12.contains("/")) {
                        // se calcula a12
                        String txt_r_a12num = r_a12.substring(0, r_a12.indexOf(barra));
                        String txt_r_a12den = r_a12.substring(r_a12.indexOf(barra) + barra.length());
                        long r_a12num = Long.parseLong(txt_r_a12num);
                        long r_a12den = Long.parseLong(txt_r_a12den);
                        // Negative values round the same way: "-1/3" gives -333.33, which rounds
                        // to -333 and is shown as -0.333.
                        float r_a12_dec = Math.round((float) r_a12num / (float) r_a12den * 1000);
                        r_a12_dec = r_a12_dec / 1000;
                        String r_a12Text = String.valueOf(r_a12_dec);
                        txt_a12.setText(r_a12Text);
                    } else {
                        txt_a12.setText(r_a12);
                    }

                    if (r_a13.contains("/")) {
                        // se calcula a13
                        String txt_r_a13num = r_a13.substring(0, r_a13.indexOf(barra));
                        String txt_r_a13den = r_a13.substring(r_a13.indexOf(barra) + barra.length());
                        long r_a13num = Long.parseLong(txt_r_a13num);
                        long r_a13den = Long.parseLong(txt_r_a13den);
                        float r_a13_dec = Math.round((float) r_a13num / (float) r_a13den * 1000);
                        r_a13_dec = r_a13_dec / 1000;
                        String r_a13Text = String.valueOf(r_a13_dec);
                        txt_a13.setText(r_a13Text);
                    } else {
                        txt_a13.setText(r_a13);
                    }

                    if (r_a21.contains("/")) {
                        // se calcula a21
                        String txt_r_a21num = r_a21.substring(0, r_a21.indexOf(barra));
                        String txt_r_a21den = r_a21.substring(r_a21.indexOf(barra) + barra.length());
                        long r_a21num = Long.parseLong(txt_r_a21num);
                        long r_a21den = Long.parseLong(txt_r_a21den);
                        float r_a21_dec = Math.round((float) r_a21num / (float) r_a21den * 1000);
                        r_a21_dec = r_a21_dec / 1000;
                        String r_a21Text = String.valueOf(r_a21_dec);
                        txt_a21.setText(r_a21Text);
                    } else {
                        txt_a21.setText(r_a21);
                    }

                    if (r_a22.contains("/")) {
                        // se calcula a22
                        String txt_r_a22num = r_a22.substring(0, r_a22.indexOf(barra));
                        String txt_r_a22den = r_a22.substring(r_a22.indexOf(barra) + barra.length());
                        long r_a22num = Long.parseLong(txt_r_a22num);
                        long r_a22den = Long.parseLong(txt_r_a22den);
                        // The division runs in float, so numerators or denominators above about
                        // seven significant digits lose precision before the quotient is formed.
                        float r_a22_dec = Math.round((float) r_a22num / (float) r_a22den * 1000);
                        r_a22_dec = r_a22_dec / 1000;
                        String r_a22Text = String.valueOf(r_a22_dec);
                        txt_a22.setText(r_a22Text);
                    } else {
                        txt_a22.setText(r_a22);
                    }

                    if (r_a23.contains("/")) {
                        // se calcula a23
                        String txt_r_a23num = r_a23.substring(0, r_a23.indexOf(barra));
                        String txt_r_a23den = r_a23.substring(r_a23.indexOf(barra) + barra.length());
                        long r_a23num = Long.parseLong(txt_r_a23num);
                        long r_a23den = Long.parseLong(txt_r_a23den);
                        // A zero denominator does not throw in float division; it yields infinity
                        // or NaN. Math.round then turns these into Integer.MAX_VALUE or 0 before
                        // the scale-down.
                        float r_a23_dec = Math.round((float) r_a23num / (float) r_a23den * 1000);
                        r_a23_dec = r_a23_dec / 1000;
                        String r_a23Text = String.valueOf(r_a23_dec);
                        txt_a23.setText(r_a23Text);
                    } else {
                        txt_a23.setText(r_a23);
                    }

                    if (r_a31.contains("/")) {
                        // se calcula a31
                        String txt_r_a31num = r_a31.substring(0, r_a31.indexOf(barra));
                        String txt_r_a31den = r_a31.substring(r_a31.indexOf(barra) + barra.length());
                        long r_a31num = Long.parseLong(txt_r_a31num);
                        long r_a31den = Long.parseLong(txt_r_a31den);
                        float r_a31_dec = Math.round((float) r_a31num / (float) r_a31den * 1000);
                        r_a31_dec = r_a31_dec / 1000;
                        String r_a31Text = String.valueOf(r_a31_dec);
                        txt_a31.setText(r_a31Text);
                    } else {
                        txt_a31.setText(r_a31);
                    }

                    if (r_a32.contains("/")) {
                        // se calcula a32
                        String txt_r_a32num = r_a32.substring(0, r_a32.indexOf(barra));
                        String txt_r_a32den = r_a32.substring(r_a32.indexOf(barra) + barra.length());
                        long r_a32num = Long.parseLong(txt_r_a32num);
                        long r_a32den = Long.parseLong(txt_r_a32den);
                        float r_a32_dec = Math.round((float) r_a32num / (float) r_a32den * 1000);
                        r_a32_dec = r_a32_dec / 1000;
                        String r_a32Text = String.valueOf(r_a32_dec);
                        txt_a32.setText(r_a32Text);
                    } else {
                        txt_a32.setText(r_a32);
                    }

                    if (r_a33.contains("/")) {
                        // se calcula a33
                        String txt_r_a33num = r_a33.substring(0, r_a33.indexOf(barra));
                        String txt_r_a33den = r_a33.substring(r_a33.indexOf(barra) + barra.length());
                        long r_a33num = Long.parseLong(txt_r_a33num);
                        long r_a33den = Long.parseLong(txt_r_a33den);
                        float r_a33_dec = Math.round((float) r_a33num / (float) r_a33den * 1000);

                        r_a33_dec = r_a33_dec / 1000;
                        String r_a33Text = String.valueOf(r_a33_dec);
                        txt_a33.setText(r_a33Text);
                    } else {
                        txt_a33.setText(r_a33);
                    }

                    if (r_a41.contains("/")) {
                        // se calcula a41
                        String txt_r_a41num = r_a41.substring(0, r_a41.indexOf(barra));
                        String txt_r_a41den = r_a41.substring(r_a41.indexOf(barra) + barra.length());
                        long r_a41num = Long.parseLong(txt_r_a41num);
                        long r_a41den = Long.parseLong(txt_r_a41den);
                        float r_a41_dec = Math.round((float) r_a41num / (float) r_a41den * 1000);
                        r_a41_dec = r_a41_dec / 1000;
                        String r_a41Text = String.valueOf(r_a41_dec);
                        txt_a41.setText(r_a41Text);
                    } else {
                        txt_a41.setText(r_a41);
                    }

                    if (r_a42.contains("/")) {
                        // se calcula a42
                        String txt_r_a42num = r_a42.substring(0, r_a42.indexOf(barra));
                        String txt_r_a42den = r_a42.substring(r_a42.indexOf(barra) + barra.length());
                        long r_a42num = Long.parseLong(txt_r_a42num);
                        long r_a42den = Long.parseLong(txt_r_a42den);
                        float r_a42_dec = Math.round((float) r_a42num / (float) r_a42den * 1000);
                        r_a42_dec = r_a42_dec / 1000;
                        String r_a42Text = String.valueOf(r_a42_dec);
                        txt_a42.setText(r_a42Text);
                    } else {
                        txt_a42.setText(r_a42);
                    }

                    if (r_a43.contains("/")) {
                        // se calcula a43
                        String txt_r_a43num = r_a43.substring(0, r_a43.indexOf(barra));
                        String txt_r_a43den = r_a43.substring(r_a43.indexOf(barra) + barra.length());
                        long r_a43num = Long.parseLong(txt_r_a43num);
                        long r_a43den = Long.parseLong(txt_r_a43den);
                        float r_a43_dec = Math.round((float) r_a43num / (float) r_a43den * 1000);
                        r_a43_dec = r_a43_dec / 1000;
                        String r_a43Text = String.valueOf(r_a43_dec);
                        // Each pass computes every decimal afresh from the stored fields, never
                        // from the cells. Toggling back and forth therefore never compounds
                        // rounding, and fraction mode always restores the exact received text.
                        txt_a43.setText(r_a43Text);
                    } else {
                        txt_a43.setText(r_a43);
                    }
                }
            }
        });

        // Navigates by destination id with default options, pushing the theory screen on top of
        // this one so Back returns here.
        btnTeoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.productoETeoriaFragment);
            }
        });
        // Same for the exercises destination: it is pushed above this screen.
        btnProcedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.productoEEjerciciosFragment);
            }
        });
        btnInicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The controller is found from the clicked view, which resolves to the navigation
                // host that contains this fragment.
                NavController navController = Navigation.findNavController(v);
                // The back stack is popped to the existing operations destination, with that
                // destination gone, and then navigated to again. This avoids stacking these result
                // screens under the start screen.
                navController.popBackStack(R.id.operacionesFragment, true);
                // popBackStack returns false instead of throwing when the operations destination
                // is not on the stack. This navigate call runs either way, so the user reaches
                // that screen in both cases.
                navController.navigate(R.id.operacionesFragment);
            }
        });
    }
}
