/*
 * Acts as a menu screen where each of its eight buttons sends the user along one navigation action
 * of the graph. onCreateView inflates the layout. onViewCreated resolves the NavController once
 * and registers one click listener per button, all sharing that controller. Navigation is by
 * action id, so the destination and any options come from each action's definition in the graph.
 */
package com.telnevel.matrizresol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

public class OperacionesFragment extends Fragment {


    /**
     * Returns the layout without attaching it, and the fragment manager places the view in
     * container.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_operaciones, container, false);
    }

    @Override
    public void onViewCreated(View vista, Bundle savedInstanceState) {
        super.onViewCreated(vista, savedInstanceState);

        // Resolved once from vista, which must already sit inside a navigation host or this call
        // throws IllegalStateException. It is final so the anonymous listeners can capture it.
        final NavController navController = Navigation.findNavController(vista);

        Button botonSuma = vista.findViewById(R.id.bt_suma);
        // The anonymous listeners hold no state of their own, and each click just forwards its
        // action id to the shared controller.
        botonSuma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigating by an action id throws IllegalArgumentException when the current
                // destination has no such action, so these calls expect this fragment to be the
                // current destination.
                navController.navigate(R.id.flecha_operacionesAsuma);
            }
        });

        Button botonResta = vista.findViewById(R.id.bt_resta);
        botonResta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navController.navigate(R.id.flecha_operacionesAresta);
            }
        });

        Button botonProductoKA = vista.findViewById(R.id.bt_productoKA);
        botonProductoKA.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navController.navigate(R.id.flecha_operacionesAproductoK);
            }
        });

        Button botonProductoAB = vista.findViewById(R.id.bt_productoAB);
        botonProductoAB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navController.navigate(R.id.flecha_operacionesAproductoAB);
            }
        });

        Button botonDeterminante = vista.findViewById(R.id.bt_determinante);
        botonDeterminante.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navController.navigate(R.id.flecha_operacionesAdeterminante);
            }
        });

        Button botonTranspuesta = vista.findViewById(R.id.bt_transpuesta);
        botonTranspuesta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navController.navigate(R.id.flecha_operacionesAtranspuesta);
            }
        });

        Button botonAdjunta = vista.findViewById(R.id.bt_adjunta);
        botonAdjunta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navController.navigate(R.id.flecha_operacionesAadjunta);
            }
        });

        Button botonInversa = vista.findViewById(R.id.bt_inversa);
        botonInversa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navController.navigate(R.id.flecha_operacionesAinversa);
            }
        });
    }
}
