/*
 * Shows a 4-by-3 result matrix that arrives as twelve string arguments, and lets the user switch
 * each cell between its fraction text and a decimal rounded to three places. onViewCreated copies
 * the arguments "r11" to "r43" into the r_a fields and writes them to the matching TextViews. It
 * then registers a RadioGroup listener that reads those same fields on every change of choice, so
 * the fields are the state shared between setup and the listener. Three buttons leave the screen
 * through the Navigation controller.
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

public class MatrizRSuma4x3Fragment extends Fragment {

    /**
     * Cell texts named by row and column, as received in the arguments (r_a23 is row 2, column 3).
     * They are set only when arguments exist, and the toggle listener always reformats from these
     * originals rather than from what the TextViews currently show.
     */
    String r_a11, r_a12, r_a13, r_a21, r_a22, r_a23, r_a31, r_a32, r_a33, r_a41, r_a42, r_a43;
    /**
     * Separator between numerator and denominator. The parsing below skips barra.length()
     * characters after it, so only the first occurrence splits a cell.
     */
    String barra = "/";

    /**
     * The framework recreates fragments through this no-argument constructor, which is why the
     * matrix travels in the arguments Bundle instead of constructor parameters.
     */
    public MatrizRSuma4x3Fragment() {
        // Required empty public constructor
    }

    /**
     * attachToRoot is false because the fragment manager adds the returned view to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rsuma4x3, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The second button uses the id bt_irAprocedimientos but its click leads to
        // sumaEjerciciosFragment.
        Button irAteoria = view.findViewById(R.id.bt_irAteoria);
        Button irAejercicios = view.findViewById(R.id.bt_irAprocedimientos);
        Button irAinicio = view.findViewById(R.id.bt_irAinicio);

        // The TextViews are final because the anonymous listener below captures them.
        final TextView txt_a11 = view.findViewById(R.id.txt_a11);
        final TextView txt_a12 = view.findViewById(R.id.txt_a12);
        final TextView txt_a13 = view.findViewById(R.id.txt_a13);
        final TextView txt_a21 = view.findViewById(R.id.txt_a21);
        final TextView txt_a22 = view.findViewById(R.id.txt_a22);
        final TextView txt_a23 = view.findViewById(R.id.txt_a23);
        final TextView txt_a31 = view.findViewById(R.id.txt_a31);
        final TextView txt_a32 = view.findViewById(R.id.txt_a32);
        final TextView txt_a33 = view.findViewById(R.id.txt_a33);
        final TextView txt_a41 = view.findViewById(R.id.txt_a41);
        final TextView txt_a42 = view.findViewById(R.id.txt_a42);
        final TextView txt_a43 = view.findViewById(R.id.txt_a43);

        // Each key "rXY" maps to the field r_aXY and the TextView txt_aXY. A missing key makes
        // getString return null, and setText(null) then shows an empty cell.
        if (getArguments() != null) {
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

            // The first display is always the fraction form, whatever the radio buttons show at
            // this point.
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

        // rb_fraction and rb_decimal belong to the group rg_toggle, so checking one unchecks the
        // other and fires a single change callback.
        RadioGroup radioGroup = view.findViewById(R.id.rg_toggle);
        final RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        final RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);
        // The checked id passed in as i is not used; the branch is chosen by asking each button
        // whether it is checked.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Fraction mode restores the stored strings unchanged, which undoes any earlier
                // decimal conversion.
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
                    // Scratch variables reused by all twelve cells. Each cell below follows the
                    // same steps and differs only in its field and TextView.
                    String fraccion_texto, num, den, decimal_texto;
                    float decimal;
                    // Only cells containing "/" are converted. A whole number such as "4" is shown
                    // as stored. The field must be non-null here, since contains is called on it.
                    if (r_a11.contains(barra)) {
                        fraccion_texto = r_a11;
                        // Text before the first "/" is the numerator and text after it is the
                        // denominator. Both must be whole numbers that Long.parseLong accepts,
                        // with an optional leading sign. Text such as "1.5/2" or "1/ 2" throws
                        // NumberFormatException.
                        num = fraccion_texto.substring(0, fraccion_texto.indexOf(barra));
                        den = fraccion_texto.substring(fraccion_texto.indexOf(barra) + barra.length());
                        // The numerator is cast to float, so the division is done in float; a zero
                        // denominator therefore gives infinity instead of throwing. The result is
                        // scaled by 1000, rounded with Math.round(float), which returns an int,
                        // and scaled back. For "2/3": 0.6666667 becomes 666.6667, rounds to 667,
                        // and gives 0.667. For "-1/4": -0.25 becomes -250 and gives -0.25.
                        decimal = Math.round((float) Long.parseLong(num) / Long.parseLong(den) * 1000) / 1000f;
                        // String.valueOf(float) prints the shortest text that identifies the
                        // float, so "6/3" shows as "2.0" and "1/2" as "0.5".
                        decimal_texto = String.valueOf(decimal);
                        txt_a11.setText(decimal_texto);
                    } else txt_a11.setText(r_a11);
                    // Same conversion for row 1, column 2.
                    if (r_a12.contains(barra)) {
                        fraccion_texto = r_a12;
                        num = fraccion_texto.substring(0, fraccion_texto.indexOf(barra));
                        den = fraccion_texto.substring(fraccion_texto.indexOf(barra) + barra.length());
                        decimal = Math.round((float) Long.parseLong(num) / Long.parseLong(den) * 1000) / 1000f;
                        decimal_texto = String.valueOf(decimal);
                        txt_a12.setText(decimal_texto);
                    } else txt_a12.setText(r_a12);
                    // Same conversion for row 1, column 3.
                    if (r_a13.contains(barra)) {
                        fraccion_texto = r_a13;
                        num = fraccion_texto.substring(0, fraccion_texto.indexOf(barra));
                        den = fraccion_texto.substring(fraccion_texto.indexOf(barra) + barra.length());
                        decimal = Math.round((float) Long.parseLong(num) / Long.parseLong(den) * 1000) / 1000f;
                        decimal_texto = String.valueOf(decimal);
                        txt_a13.setText(decimal_texto);
                    } else txt_a13.setText(r_a13);
                    // Row 2 repeats the conversion for its three columns.
                    if (r_a21.contains(barra)) {
                        fraccion_texto = r_a21;
                        num = fraccion_texto.substring(0, fraccion_texto.indexOf(barra));
                        den = fraccion_texto.substring(fraccion_texto.indexOf(barra) + barra.length());
                        decimal = Math.round((float) Long.parseLong(num) / Long.parseLong(den) * 1000) / 1000f;
                        decimal_texto = String.valueOf(decimal);
                        txt_a21.setText(decimal_texto);
                    } else txt_a21.setText(r_a21);
                    if (r_a22.contains(barra)) {
                        fraccion_texto = r_a22;
                        num = fraccion_texto.substring(0, fraccion_texto.indexOf(barra));
                        den = fraccion_texto.substring(fraccion_texto.indexOf(barra) + barra.length());
                        decimal = Math.round((float) Long.parseLong(num) / Long.parseLong(den) * 1000) / 1000f;
                        decimal_texto = String.valueOf(decimal);
                        txt_a22.setText(decimal_texto);
                    } else txt_a22.setText(r_a22);
                    if (r_a23.contains(barra)) {
                        fraccion_texto = r_a23;
                        num = fraccion_texto.substring(0, fraccion_texto.indexOf(barra));
                        den = fraccion_texto.substring(fraccion_texto.indexOf(barra) + barra.length());
                        decimal = Math.round((float) Long.parseLong(num) / Long.parseLong(den) * 1000) / 1000f;
                        decimal_texto = String.valueOf(decimal);
                        txt_a23.setText(decimal_texto);
                    } else txt_a23.setText(r_a23);
                    // Row 3 repeats the conversion for its three columns.
                    if (r_a31.contains(barra)) {
                        fraccion_texto = r_a31;
                        num = fraccion_texto.substring(0, fraccion_texto.indexOf(barra));
                        den = fraccion_texto.substring(fraccion_texto.indexOf(barra) + barra.length());
                        decimal = Math.round((float) Long.parseLong(num) / Long.parseLong(den) * 1000) / 1000f;
                        decimal_texto = String.valueOf(decimal);
                        txt_a31.setText(decimal_texto);
                    } else txt_a31.setText(r_a31);
                    if (r_a32.contains(barra)) {
                        fraccion_texto = r_a32;
                        num = fraccion_texto.substring(0, fraccion_texto.indexOf(barra));
                        den = fraccion_texto.substring(fraccion_texto.indexOf(barra) + barra.length());
                        decimal = Math.round((float) Long.parseLong(num) / Long.parseLong(den) * 1000) / 1000f;
                        decimal_texto = String.valueOf(decimal);
                        txt_a32.setText(decimal_texto);
                    } else txt_a32.setText(r_a32);
                    if (r_a33.contains(barra)) {
                        fraccion_texto = r_a33;
                        num = fraccion_texto.substring(0, fraccion_texto.indexOf(barra));
                        den = fraccion_texto.substring(fraccion_texto.indexOf(barra) + barra.length());
                        decimal = Math.round((float) Long.parseLong(num) / Long.parseLong(den) * 1000) / 1000f;
                        decimal_texto = String.valueOf(decimal);
                        txt_a33.setText(decimal_texto);
                    } else txt_a33.setText(r_a33);
                    // Row 4 repeats the conversion for its three columns. Any new cell needs its
                    // own block like these, plus lines in the fraction branch and in the initial
                    // fill.
                    if (r_a41.contains(barra)) {
                        fraccion_texto = r_a41;
                        num = fraccion_texto.substring(0, fraccion_texto.indexOf(barra));
                        den = fraccion_texto.substring(fraccion_texto.indexOf(barra) + barra.length());
                        decimal = Math.round((float) Long.parseLong(num) / Long.parseLong(den) * 1000) / 1000f;
                        decimal_texto = String.valueOf(decimal);
                        txt_a41.setText(decimal_texto);
                    } else txt_a41.setText(r_a41);
                    if (r_a42.contains(barra)) {
                        fraccion_texto = r_a42;
                        num = fraccion_texto.substring(0, fraccion_texto.indexOf(barra));
                        den = fraccion_texto.substring(fraccion_texto.indexOf(barra) + barra.length());
                        decimal = Math.round((float) Long.parseLong(num) / Long.parseLong(den) * 1000) / 1000f;
                        decimal_texto = String.valueOf(decimal);
                        txt_a42.setText(decimal_texto);
                    } else txt_a42.setText(r_a42);
                    if (r_a43.contains(barra)) {
                        fraccion_texto = r_a43;
                        num = fraccion_texto.substring(0, fraccion_texto.indexOf(barra));
                        den = fraccion_texto.substring(fraccion_texto.indexOf(barra) + barra.length());
                        decimal = Math.round((float) Long.parseLong(num) / Long.parseLong(den) * 1000) / 1000f;
                        decimal_texto = String.valueOf(decimal);
                        txt_a43.setText(decimal_texto);
                    } else txt_a43.setText(r_a43);
                }
            }
        });

        // Opens the theory screen for addition on top of the current back stack.
        irAteoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.sumaTeoriaFragment);
            }
        });
        // Opens the exercises screen for addition on top of the current back stack.
        irAejercicios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.sumaEjerciciosFragment);
            }
        });
        // Returns to operacionesFragment. Both calls look up the controller from the clicked view,
        // which must still be inside the navigation host.
        irAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First the back stack is popped down to operacionesFragment, which leaves the
                // stack too because inclusive is true. Then it is navigated to, so the screens
                // stacked above it are dropped before it is shown again.
                Navigation.findNavController(v).popBackStack(R.id.operacionesFragment, true);
                Navigation.findNavController(v).navigate(R.id.operacionesFragment);
            }
        });
    }
}
