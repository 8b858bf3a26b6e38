/*
 * Displays the sixteen entries of a four-by-four result, each taken as a string from the fragment
 * arguments under "r" followed by row and column, and wires three buttons to navigation graph
 * destinations. onCreateView inflates the layout. onViewCreated, called afterwards, finds the
 * buttons and cells, fills the cells, then attaches the click listeners. Nothing is computed here.
 * The home button removes 'operaciones' and the entries above it before navigating there, which
 * recreates that screen rather than reusing the entry.
 */
package com.telnevel.matrizresol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

/**
 * Clase usada para representar visualmente la respuesta en el caso de una matriz 4x4
 */
public class MatrizRTranspuesta4x4Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager, not the inflater, adds the view to
        // container.
        return inflater.inflate(R.layout.fragment_matriz_rtranspuesta4x4, container, false);
    }

    @Override
    public void onViewCreated(View vista, Bundle savedInstanceState) {
        super.onViewCreated(vista, savedInstanceState);

        Button ir_a_inicio = vista.findViewById(R.id.bt_irAinicio);
        Button ir_a_teoria = vista.findViewById(R.id.bt_irAteoria);
        Button ir_a_ejercicios = vista.findViewById(R.id.bt_irAprocedimientos);

        // Sixteen cells in row order, four per row, so txt_a32 is row 3, column 2.
        TextView textView_a11 = vista.findViewById(R.id.txt_a11);
        TextView textView_a12 = vista.findViewById(R.id.txt_a12);
        TextView textView_a13 = vista.findViewById(R.id.txt_a13);
        TextView textView_a14 = vista.findViewById(R.id.txt_a14);
        TextView textView_a21 = vista.findViewById(R.id.txt_a21);
        TextView textView_a22 = vista.findViewById(R.id.txt_a22);
        TextView textView_a23 = vista.findViewById(R.id.txt_a23);
        TextView textView_a24 = vista.findViewById(R.id.txt_a24);
        TextView textView_a31 = vista.findViewById(R.id.txt_a31);
        TextView textView_a32 = vista.findViewById(R.id.txt_a32);
        TextView textView_a33 = vista.findViewById(R.id.txt_a33);
        TextView textView_a34 = vista.findViewById(R.id.txt_a34);
        TextView textView_a41 = vista.findViewById(R.id.txt_a41);
        TextView textView_a42 = vista.findViewById(R.id.txt_a42);
        TextView textView_a43 = vista.findViewById(R.id.txt_a43);
        TextView textView_a44 = vista.findViewById(R.id.txt_a44);

        // If no bundle was supplied, the layout's default texts stay. Otherwise each of the
        // sixteen keys is read independently, and an absent one yields null.
        if (getArguments() != null) {
            textView_a11.setText( getArguments().getString("r11"));
            textView_a12.setText( getArguments().getString("r12"));
            textView_a13.setText( getArguments().getString("r13"));
            textView_a14.setText( getArguments().getString("r14"));
            textView_a21.setText( getArguments().getString("r21"));
            textView_a22.setText( getArguments().getString("r22"));
            textView_a23.setText( getArguments().getString("r23"));
            textView_a24.setText( getArguments().getString("r24"));
            textView_a31.setText( getArguments().getString("r31"));
            textView_a32.setText( getArguments().getString("r32"));
            // Worked case: the string under "r33" goes to txt_a33, the third cell of row 3, on the
            // diagonal.
            textView_a33.setText( getArguments().getString("r33"));
            textView_a34.setText( getArguments().getString("r34"));
            textView_a41.setText( getArguments().getString("r41"));
            textView_a42.setText( getArguments().getString("r42"));
            textView_a43.setText( getArguments().getString("r43"));
            textView_a44.setText( getArguments().getString("r44"));
        }

        ir_a_teoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This button and the next navigate by destination id, not through an action, with
                // the controller found from the clicked view.
                Navigation.findNavController(view).navigate(R.id.transpuestaTeoriaFragment);
            }
        });

        ir_a_ejercicios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.transpuestaEjerciciosFragment);
            }
        });

        // Pops the stack down to and including 'operaciones', and then navigates to it again.
        ir_a_inicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Descarta los pasos apilados sobre 'operaciones' y vuelve a esa pantalla
                Navigation.findNavController(view).popBackStack(R.id.operacionesFragment, true);
                // From [S, operaciones, X, this screen], the pop leaves [S] and this call makes
                // [S, operaciones]. The popBackStack result is not checked, so this line runs in
                // every case.
                Navigation.findNavController(view).navigate(R.id.operacionesFragment);
            }
        });

    }

}
