/*
 * Shows a 4x4 matrix of result strings passed in through the fragment arguments, and lets the user
 * switch each cell between its stored text and a rounded decimal value. onViewCreated reads the
 * sixteen argument strings into the r_a fields and the text views at once, so the fields are the
 * shared state the radio-group listener reads later. Fraction mode copies the stored strings back;
 * decimal mode parses any cell of the form "num/den" and shows the quotient to three decimals.
 * Three buttons leave the screen through the Navigation component.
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

public class MatrizRResta4x4Fragment extends Fragment {

    /**
     * One field per cell, named row then column, holding the text exactly as received. Decimal
     * mode only writes to the views, never to these fields, so switching back to fraction mode can
     * always restore the original text. They are only filled when arguments exist.
     */
    String r_a11,r_a12,r_a13,r_a14,r_a21,r_a22,r_a23,r_a24,r_a31,r_a32,r_a33,r_a34,r_a41,r_a42,r_a43,r_a44;
    /**
     * Separator between numerator and denominator. The parsing uses its length to skip past it, so
     * the split still works if it is ever longer than one character.
     */
    String barra = "/";
    /**
     * Fragments need a public no-argument constructor so the framework can recreate them, for
     * example after a configuration change.
     */
    public MatrizRResta4x4Fragment() {    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_matriz_rresta4x4, container, false);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The listeners below are set here rather than in onCreateView because the inflated view
        // and its children are available at this point.
        super.onViewCreated(view, savedInstanceState);
        //Configurando botones
        Button btnInicio = view.findViewById(R.id.bt_irAinicio);
        Button btnTeoria = view.findViewById(R.id.bt_irAteoria);
        Button btnProcedimientos = view.findViewById(R.id.bt_irAprocedimientos);
        // The cell views are final because the anonymous radio-group listener captures them and
        // writes to them long after this method returns.
        final TextView txt_a11 = view.findViewById(R.id.txt_a11);
        final TextView txt_a12 = view.findViewById(R.id.txt_a12);
        final TextView txt_a13 = view.findViewById(R.id.txt_a13);
        final TextView txt_a14 = view.findViewById(R.id.txt_a14);
        final TextView txt_a21 = view.findViewById(R.id.txt_a21);
        final TextView txt_a22 = view.findViewById(R.id.txt_a22);
        final TextView txt_a23 = view.findViewById(R.id.txt_a23);
        final TextView txt_a24 = view.findViewById(R.id.txt_a24);
        final TextView txt_a31 = view.findViewById(R.id.txt_a31);
        final TextView txt_a32 = view.findViewById(R.id.txt_a32);
        final TextView txt_a33 = view.findViewById(R.id.txt_a33);
        final TextView txt_a34 = view.findViewById(R.id.txt_a34);
        final TextView txt_a41 = view.findViewById(R.id.txt_a41);
        final TextView txt_a42 = view.findViewById(R.id.txt_a42);
        final TextView txt_a43 = view.findViewById(R.id.txt_a43);
        final TextView txt_a44 = view.findViewById(R.id.txt_a44);
        // Argument keys are "r" plus row and column, so "r23" is row 2, column 3. Each assignment
        // stores the value in its field and shows it in the same expression, so the field and the
        // view start out equal.
        if (getArguments() != null){
            txt_a11.setText(r_a11 = getArguments().getString("r11"));
            txt_a12.setText(r_a12 = getArguments().getString("r12"));
            txt_a13.setText(r_a13 = getArguments().getString("r13"));
            txt_a14.setText(r_a14 = getArguments().getString("r14"));
            txt_a21.setText(r_a21 = getArguments().getString("r21"));
            txt_a22.setText(r_a22 = getArguments().getString("r22"));
            txt_a23.setText(r_a23 = getArguments().getString("r23"));
            txt_a24.setText(r_a24 = getArguments().getString("r24"));
            txt_a31.setText(r_a31 = getArguments().getString("r31"));
            txt_a32.setText(r_a32 = getArguments().getString("r32"));
            txt_a33.setText(r_a33 = getArguments().getString("r33"));
            txt_a34.setText(r_a34 = getArguments().getString("r34"));
            txt_a41.setText(r_a41 = getArguments().getString("r41"));
            txt_a42.setText(r_a42 = getArguments().getString("r42"));
            txt_a43.setText(r_a43 = getArguments().getString("r43"));
            txt_a44.setText(r_a44 = getArguments().getString("r44"));
        }
        RadioGroup rgToggle = view.findViewById(R.id.rg_toggle);
        final RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        final RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);
        // The handler ignores the checked id it is given and asks each button directly, so it
        // works whatever ids the layout uses. If neither button is checked, nothing changes.
        rgToggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Restores every cell from the stored fields, undoing any decimal text written
                // earlier.
                if (rb_fraccion.isChecked()){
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
                    txt_a41.setText(r_a41);
                    txt_a42.setText(r_a42);
                    txt_a43.setText(r_a43);
                    txt_a44.setText(r_a44);
                }else if(rb_decimal.isChecked()){
                    // Only cells containing the separator are converted; anything else, such as a
                    // plain integer, is shown unchanged because it already reads as a decimal.
                    if (r_a11.contains(barra)){
                        // Numerator is everything before the first separator and denominator
                        // everything after it, so "-7/4" splits into "-7" and "4". Long.parseLong
                        // throws NumberFormatException if either part is empty or holds spaces or
                        // other non-digit characters.
                        String num = r_a11.substring(0, r_a11.indexOf(barra));
                        String den = r_a11.substring(r_a11.indexOf(barra) + barra.length());
                        // Scales by 1000, rounds, then divides back to keep three decimals. For
                        // "7/4": 1.75 * 1000 = 1750, rounded 1750, / 1000 = 1.75. For "1/3":
                        // 0.33333 * 1000 = 333.33, rounded 333, giving 0.333. The division is in
                        // float, so a "0" denominator yields infinity or NaN instead of throwing.
                        // Math.round on a float returns an int, so quotients above about 2147483
                        // in size are clamped to the int limits before the final division.
                        float res = (float)Math.round(((float)Long.parseLong(num)/(float)Long.parseLong(den)) * 1000) / 1000;
                        // String.valueOf on a float drops trailing zeros beyond the first decimal,
                        // so "1/2" displays as 0.5 and "4/2" as 2.0.
                        txt_a11.setText(String.valueOf(res));
                    }else {
                        txt_a11.setText(r_a11);
                    }
                    // The remaining cells repeat the same split, parse, round and display steps,
                    // each reading only its own field and writing only its own view.
                    if (r_a12.contains(barra)){
                        String num = r_a12.substring(0, r_a12.indexOf(barra));
                        String den = r_a12.substring(r_a12.indexOf(barra) + barra.length());
                        float res = (float)Math.round(((float)Long.parseLong(num)/(float)Long.parseLong(den)) * 1000) / 1000;
                        txt_a12.setText(String.valueOf(res));
                    }else {
                        txt_a12.setText(r_a12);
                    }
                    if (r_a13.contains(barra)){
                        String num = r_a13.substring(0, r_a13.indexOf(barra));
                        String den = r_a13.substring(r_a13.indexOf(barra) + barra.length());
                        float res = (float)Math.round(((float)Long.parseLong(num)/(float)Long.parseLong(den)) * 1000) / 1000;
                        txt_a13.setText(String.valueOf(res));
                    }else {
                        txt_a13.setText(r_a13);
                    }
                    if (r_a14.contains(barra)){
                        String num = r_a14.substring(0, r_a14.indexOf(barra));
                        String den = r_a14.substring(r_a14.indexOf(barra) + barra.length());
                        float res = (float)Math.round(((float)Long.parseLong(num)/(float)Long.parseLong(den)) * 1000) / 1000;
                        txt_a14.setText(String.valueOf(res));
                    }else {
                        txt_a14.setText(r_a14);
                    }
                    if (r_a21.contains(barra)){
                        String num = r_a21.substring(0, r_a21.indexOf(barra));
                        String den = r_a21.substring(r_a21.indexOf(barra) + barra.length());
                        float res = (float)Math.round(((float)Long.parseLong(num)/(float)Long.parseLong(den)) * 1000) / 1000;
                        txt_a21.setText(String.valueOf(res));
                    }else {
                        txt_a21.setText(r_a21);
                    }
                    // Each cell's steps are independent, but an exception thrown while parsing one
                    // cell stops the cells after it from being updated in that pass.
                    if (r_a22.contains(barra)){
                        String num = r_a22.substring(0, r_a22.indexOf(barra));
                        String den = r_a22.substring(r_a22.indexOf(barra) + barra.length());
                        float res = (float)Math.round(((float)Long.parseLong(num)/(float)Long.parseLong(den)) * 1000) / 1000;
                        txt_a22.setText(String.valueOf(res));
                    }else {
                        txt_a22.setText(r_a22);
                    }
                    if (r_a23.contains(barra)){
                        String num = r_a23.substring(0, r_a23.indexOf(barra));
                        String den = r_a23.substring(r_a23.indexOf(barra) + barra.length());
                        float res = (float)Math.round(((float)Long.parseLong(num)/(float)Long.parseLong(den)) * 1000) / 1000;
                        txt_a23.setText(String.valueOf(res));
                    }else {
                        txt_a23.setText(r_a23);
                    }
                    if (r_a24.contains(barra)){
                        String num = r_a24.substring(0, r_a24.indexOf(barra));
                        String den = r_a24.substring(r_a24.indexOf(barra) + barra.length());
                        float res = (float)Math.round(((float)Long.parseLong(num)/(float)Long.parseLong(den)) * 1000) / 1000;
                        txt_a24.setText(String.valueOf(res));
                    }else {
                        txt_a24.setText(r_a24);
                    }
                    if (r_a31.contains(barra)){
                        String num = r_a31.substring(0, r_a31.indexOf(barra));
                        String den = r_a31.substring(r_a31.indexOf(barra) + barra.length());
                        float res = (float)Math.round(((float)Long.parseLong(num)/(float)Long.parseLong(den)) * 1000) / 1000;
                        txt_a31.setText(String.valueOf(res));
                    }else {
                        txt_a31.setText(r_a31);
                    }
                    if (r_a32.contains(barra)){
                        String num = r_a32.substring(0, r_a32.indexOf(barra));
                        String den = r_a32.substring(r_a32.indexOf(barra) + barra.length());
                        float res = (float)Math.round(((float)Long.parseLong(num)/(float)Long.parseLong(den)) * 1000) / 1000;
                        txt_a32.setText(String.valueOf(res));
                    }else {
                        txt_a32.setText(r_a32);
                    }
                    if (r_a33.contains(barra)){
                        String num = r_a33.substring(0, r_a33.indexOf(barra));
                        String den = r_a33.substring(r_a33.indexOf(barra) + barra.length());
                        float res = (float)Math.round(((float)Long.parseLong(num)/(float)Long.parseLong(den)) * 1000) / 1000;
                        txt_a33.setText(String.valueOf(res));
                    }else {
                        txt_a33.setText(r_a33);
                    }
                    if (r_a34.contains(barra)){
                        String num = r_a34.substring(0, r_a34.indexOf(barra));
                        String den = r_a34.substring(r_a34.indexOf(barra) + barra.length());
                        float res = (float)Math.round(((float)Long.parseLong(num)/(float)Long.parseLong(den)) * 1000) / 1000;
                        txt_a34.setText(String.valueOf(res));
                    }else {
                        txt_a34.setText(r_a34);
                    }
                    // Row 4 follows the same rule; a cell without the separator keeps its stored
                    // text, even if it holds a decimal point already.
                    if (r_a41.contains(barra)){
                        String num = r_a41.substring(0, r_a41.indexOf(barra));
                        String den = r_a41.substring(r_a41.indexOf(barra) + barra.length());
                        float res = (float)Math.round(((float)Long.parseLong(num)/(float)Long.parseLong(den)) * 1000) / 1000;
                        txt_a41.setText(String.valueOf(res));
                    }else {
                        txt_a41.setText(r_a41);
                    }
                    if (r_a42.contains(barra)){
                        String num = r_a42.substring(0, r_a42.indexOf(barra));
                        String den = r_a42.substring(r_a42.indexOf(barra) + barra.length());
                        float res = (float)Math.round(((float)Long.parseLong(num)/(float)Long.parseLong(den)) * 1000) / 1000;
                        txt_a42.setText(String.valueOf(res));
                    }else {
                        txt_a42.setText(r_a42);
                    }
                    if (r_a43.contains(barra)){
                        String num = r_a43.substring(0, r_a43.indexOf(barra));
                        String den = r_a43.substring(r_a43.indexOf(barra) + barra.length());
                        float res = (float)Math.round(((float)Long.parseLong(num)/(float)Long.parseLong(den)) * 1000) / 1000;
                        txt_a43.setText(String.valueOf(res));
                    }else {
                        txt_a43.setText(r_a43);
                    }
                    // Last cell of the matrix. After it, every view shows either a rounded
                    // quotient or its unchanged stored string.
                    if (r_a44.contains(barra)){
                        String num = r_a44.substring(0, r_a44.indexOf(barra));
                        String den = r_a44.substring(r_a44.indexOf(barra) + barra.length());
                        float res = (float)Math.round(((float)Long.parseLong(num)/(float)Long.parseLong(den)) * 1000) / 1000;
                        txt_a44.setText(String.valueOf(res));
                    }else {
                        txt_a44.setText(r_a44);
                    }
                }
            }
        });
        // Goes to the theory screen, leaving this fragment on the back stack so Back returns here.
        btnTeoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.restaTeoriaFragment);
            }
        });
        // Goes to the exercises screen, also keeping this fragment on the back stack.
        btnProcedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.restaEjerciciosFragment);
            }
        });
        // Home button. Unlike the two buttons above, it does not leave this screen reachable with
        // Back.
        btnInicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops back to the operations screen, removing it, before navigating to it again,
                // so the back stack above it is cleared first.
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment,true);
                // Runs after the pop and navigates to the operations screen again. Because the pop
                // is inclusive, the screen is shown as a new destination rather than the old
                // entry.
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);
            }
        });
    }
}
