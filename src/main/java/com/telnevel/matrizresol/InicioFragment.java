/*
 * Inflates the start layout and, once its view exists, wires two buttons that each navigate by
 * destination id to a menu screen.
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

/**
 * Start screen: one button opens the operations menu, the other the theory and exercises menu.
 */
public class InicioFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_inicio, container, false);
    }

    @Override
    public void onViewCreated(View vista, Bundle savedInstanceState) {
        super.onViewCreated(vista, savedInstanceState);

        // Looked up once from the fragment's view and captured by both listeners, so each click
        // uses the same controller without searching the view tree again.
        final NavController navController = Navigation.findNavController(vista);

        Button botonOperaciones = vista.findViewById(R.id.bt_operaciones);
        botonOperaciones.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigates by destination id with no action and no options, so each press pushes
                // another operations screen onto the back stack.
                navController.navigate(R.id.operacionesFragment);
            }
        });

        Button botonTeoriayEjercicios = vista.findViewById(R.id.bt_teoriayEjercicios);
        botonTeoriayEjercicios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navController.navigate(R.id.teoriayEjerciciosFragment);
            }
        });
    }
}
