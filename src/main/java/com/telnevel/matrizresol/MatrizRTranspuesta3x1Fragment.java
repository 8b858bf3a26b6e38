package com.telnevel.matrizresol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

/**
 * Shows a 3x1 transposed matrix from the arguments "r11" to "r31". There is no fraction/decimal
 * toggle here, so the values are shown only as received and are not kept in fields.
 */
public class MatrizRTranspuesta3x1Fragment extends Fragment {

    /**
     * Only inflates the layout. The cells and buttons are set up in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //referenciando el fragment con la vista:
        return inflater.inflate(R.layout.fragment_matriz_rtranspuesta3x1, container, false);
    }

    /**
     * Fills the three cells from the arguments and wires the theory, exercises and home buttons.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The cell ids follow row then column, so txt_a31 is row 3, column 1. Each id used below
        // must exist in this layout.
        super.onViewCreated(view, savedInstanceState);
        //Referenciando los botones:
        final Button btnInicio = view.findViewById(R.id.bt_irAinicio);
        final Button btnTeoria = view.findViewById(R.id.bt_irAteoria);
        final Button btnProcedimientos= view.findViewById(R.id.bt_irAprocedimientos);

        //Referenciando los inputs
        final TextView txt_a11 = view.findViewById(R.id.txt_a11);

        final TextView txt_a21 = view.findViewById(R.id.txt_a21);

        // This is a single column, so only column index 1 occurs.
        final TextView txt_a31 = view.findViewById(R.id.txt_a31);

        //Recibe los valores de la otra vista:
        if (getArguments() != null) {
            //Fila 1:
            txt_a11.setText(getArguments().getString("r11"));

            //Fila 2:
            txt_a21.setText(getArguments().getString("r21"));

            //Fila 3:
            txt_a31.setText(getArguments().getString("r31"));
        }
        // Opens the theory screen for the transpose operation.
        btnTeoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.transpuestaTeoriaFragment);
            }
        });

        //Procedimientos:
        btnProcedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the transpose exercises whatever the matrix size.
                Navigation.findNavController(v).navigate(R.id.transpuestaEjerciciosFragment);
            }
        });
        // Pops back to operacionesFragment, removing it too, and then pushes a new entry
        // for it.
        btnInicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).popBackStack(R.id.operacionesFragment,true);
                // This must run after the pop. Navigating first would add an entry above
                // operacionesFragment, and the inclusive pop would then remove it. If
                // operacionesFragment is not on the stack, the pop changes nothing and this line
                // still pushes it.
                Navigation.findNavController(v).navigate(R.id.operacionesFragment);

            }
        });
    }
}
