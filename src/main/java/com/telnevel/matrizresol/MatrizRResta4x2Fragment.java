/*
 * Shows a four-row, two-column result matrix whose eight cell values arrive as strings in the
 * fragment arguments. It can show them either as given or as decimals. The arguments are read once
 * when the view is created, both into the text views and into the fields. The radio-group listener
 * later rewrites the text views from those fields, so switching back and forth never loses the
 * values that were passed in. Three buttons use the Navigation component to open the theory
 * screen, the exercises screen, or return to the operations screen.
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

public class MatrizRResta4x2Fragment extends Fragment
{
    /**
     * Original cell strings, one per matrix position (row then column). They are kept so the
     * toggle can either restore them or convert them, whatever the text views currently show.
     */
    String r_a11, r_a12, r_a21, r_a22, r_a31, r_a32, r_a41, r_a42;
    /**
     * Separator between numerator and denominator. Both indexOf and the substring offset use it,
     * and its length of one skips exactly the slash.
     */
    String barra = "/";

    /**
     * Passes false for attachToRoot because the fragment machinery adds the returned view to the
     * container itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rresta4x2, container, false);
    }

    /**
     * All lookups and listeners are set up here, after inflation, since findViewById needs the
     * inflated view.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        //UI--------------------------------------------------------------------------------------
        Button btnInicio = view.findViewById(R.id.bt_irAinicio);
        Button btnTeoria = view.findViewById(R.id.bt_irAteoria);
        Button btnProcedimientos = view.findViewById(R.id.bt_irAprocedimientos);

        // Each text view shows the cell with the same row and column digits as its field and
        // argument key, e.g. txt_a31 shows r31.
        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_a12 = view.findViewById(R.id.txt_a12);
        TextView txt_a21 = view.findViewById(R.id.txt_a21);
        TextView txt_a22 = view.findViewById(R.id.txt_a22);
        TextView txt_a31 = view.findViewById(R.id.txt_a31);
        TextView txt_a32 = view.findViewById(R.id.txt_a32);
        TextView txt_a41 = view.findViewById(R.id.txt_a41);
        TextView txt_a42 = view.findViewById(R.id.txt_a42);

        //Obteniendo datos de entrada---------------------------------------------------------
        if (getArguments() != null)
        {
            // Each value is saved in a field before it is displayed, so the toggle listener can
            // reuse it later. Values are only read when arguments exist.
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

        //Toggle. Fraction a Decimal--------------------------------------------------------------------
        RadioGroup toggleGroup = view.findViewById(R.id.rg_toggle);
        RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);
        // The listener runs on every change of selection in the group and works out the mode from
        // the buttons' checked state instead of from the id it receives.
        toggleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i)
            {
                if (rb_fraccion.isChecked())
                {

                    // Fraction mode writes back the saved strings, undoing any decimal text shown
                    // earlier.
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a21.setText(r_a21);
                    txt_a22.setText(r_a22);
                    txt_a31.setText(r_a31);
                    txt_a32.setText(r_a32);
                    txt_a41.setText(r_a41);
                    txt_a42.setText(r_a42);
                }
                else if (rb_decimal.isChecked())
                {
                    //a11
                    if (r_a11.contains("/"))
                    {
                        // Text before the first slash is the numerator, so "-2/3" gives "-2". That
                        // keeps the sign for Long.parseLong.
                        String r_num = r_a11.substring(0, r_a11.indexOf(barra));
                        // Text after the slash is the denominator, e.g. "3" from "-2/3".
                        String r_den = r_a11.substring(r_a11.indexOf(barra) + barra.length());
                        // Each part is cast to float before dividing, so the result keeps its
                        // fraction. Long division of 1 by 3 would give 0, but here it gives
                        // 0.33333334.
                        float x = (float)Long.parseLong(r_num) / (float)Long.parseLong(r_den);

                        // Rounds to three decimals by scaling by 1000, rounding to an int and
                        // scaling back. For example, 1/3 gives 333.33334, then 333, then "0.333".
                        // -2/3 gives -666.6667, then -667, then "-0.667". 7/4 gives "1.75",
                        // because String.valueOf drops trailing zeros.
                        String r_x = String.valueOf((float)Math.round(x * 1000f) / 1000f);

                        txt_a11.setText(r_x);
                    }
                    else
                    {
                        // Values without a slash, such as whole numbers, are shown unchanged.
                        txt_a11.setText(r_a11);
                    }

                    //a12
                    if (r_a12.contains("/"))
                    {
                        // Same split, divide and round as for a11, applied to cell a12.
                        String r_num = r_a12.substring(0, r_a12.indexOf(barra));
                        String r_den = r_a12.substring(r_a12.indexOf(barra) + barra.length());
                        float x = (float)Long.parseLong(r_num) / (float)Long.parseLong(r_den);

                        String r_x = String.valueOf((float)Math.round(x * 1000f) / 1000f);

                        txt_a12.setText(r_x);
                    }
                    else
                    {
                        txt_a12.setText(r_a12);
                    }

                    //a21
                    if (r_a21.contains("/"))
                    {
                        // Same conversion for row two, column one.
                        String r_num = r_a21.substring(0, r_a21.indexOf(barra));
                        String r_den = r_a21.substring(r_a21.indexOf(barra) + barra.length());
                        float x = (float)Long.parseLong(r_num) / (float)Long.parseLong(r_den);

                        String r_x = String.valueOf((float)Math.round(x * 1000f) / 1000f);

                        txt_a21.setText(r_x);
                    }
                    else
                    {
                        txt_a21.setText(r_a21);
                    }

                    //a22
                    if (r_a22.contains("/"))
                    {
                        // Same conversion for row two, column two.
                        String r_num = r_a22.substring(0, r_a22.indexOf(barra));
                        String r_den = r_a22.substring(r_a22.indexOf(barra) + barra.length());
                        float x = (float)Long.parseLong(r_num) / (float)Long.parseLong(r_den);

                        String r_x = String.valueOf((float)Math.round(x * 1000f) / 1000f);

                        txt_a22.setText(r_x);
                    }
                    else
                    {
                        txt_a22.setText(r_a22);
                    }

                    //a31
                    if (r_a31.contains("/"))
                    {
                        // Same conversion for row three, column one.
                        String r_num = r_a31.substring(0, r_a31.indexOf(barra));
                        String r_den = r_a31.substring(r_a31.indexOf(barra) + barra.length());
                        float x = (float)Long.parseLong(r_num) / (float)Long.parseLong(r_den);

                        String r_x = String.valueOf((float)Math.round(x * 1000f) / 1000f);

                        txt_a31.setText(r_x);
                    }
                    else
                    {
                        txt_a31.setText(r_a31);
                    }

                    //a32
                    if (r_a32.contains("/"))
                    {
                        // Same conversion for row three, column two.
                        String r_num = r_a32.substring(0, r_a32.indexOf(barra));
                        String r_den = r_a32.substring(r_a32.indexOf(barra) + barra.length());
                        float x = (float)Long.parseLong(r_num) / (float)Long.parseLong(r_den);

                        String r_x = String.valueOf((float)Math.round(x * 1000f) / 1000f);

                        txt_a32.setText(r_x);
                    }
                    else
                    {
                        txt_a32.setText(r_a32);
                    }

                    //a41
                    if (r_a41.contains("/"))
                    {
                        // Same conversion for row four, column one.
                        String r_num = r_a41.substring(0, r_a41.indexOf(barra));
                        String r_den = r_a41.substring(r_a41.indexOf(barra) + barra.length());
                        float x = (float)Long.parseLong(r_num) / (float)Long.parseLong(r_den);

                        String r_x = String.valueOf((float)Math.round(x * 1000f) / 1000f);

                        txt_a41.setText(r_x);
                    }
                    else
                    {
                        txt_a41.setText(r_a41);
                    }

                    //a42
                    if (r_a42.contains("/"))
                    {
                        // Same conversion for the last cell, row four, column two.
                        String r_num = r_a42.substring(0, r_a42.indexOf(barra));
                        String r_den = r_a42.substring(r_a42.indexOf(barra) + barra.length());
                        float x = (float)Long.parseLong(r_num) / (float)Long.parseLong(r_den);

                        String r_x = String.valueOf((float)Math.round(x * 1000f) / 1000f);

                        txt_a42.setText(r_x);
                    }
                    else
                    {
                        txt_a42.setText(r_a42);
                    }

                }
            }
        });


        //NAVEGACION------------------------------------------------------------------------------
        btnTeoria.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Finds the NavController by walking up from the clicked view to the navigation
                // host that contains this fragment.
                NavController navController = Navigation.findNavController(v);

                // Pushes the theory destination on top of this one, so going back returns to this
                // result screen.
                navController.navigate(R.id.restaTeoriaFragment);
            }
        });

        btnProcedimientos.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NavController navController = Navigation.findNavController(v);

                // Pushes the exercises destination, again leaving this screen on the back stack
                // beneath it.
                navController.navigate(R.id.restaEjerciciosFragment);
            }
        });

        btnInicio.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NavController navController = Navigation.findNavController(v);
                // Pops back to the existing operations screen, also removing it because of
                // the true argument, and then navigates to it again. This clears every screen
                // above it before it is shown.
                navController.popBackStack(R.id.operacionesFragment, true);
                // Runs after the pop, so the operations screen is created fresh on top of what
                // remains of the stack.
                navController.navigate(R.id.operacionesFragment);
            }
        });
    }
}
