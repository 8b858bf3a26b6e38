/*
 * Lets the user pick a matrix size and follows the navigation action for that size. Two spinners
 * offering a dash or 1 to 4 store the chosen rows and columns in the fields and echo them in two
 * labels as a bracketed preview. The load button reads both fields and either shows a toast for a
 * missing size or for 1x1, or follows the action whose name encodes rows by columns.
 */
package com.telnevel.matrizresol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

public class ProductoEscalarFragment extends Fragment {
    //variables
    private int numFila = 0;
    /**
     * Both fields hold the spinner position, which equals the number shown, so 0 means the dash
     * entry and no size chosen yet. They live on the fragment, not the view, and are set only by
     * the spinner listeners.
     */
    private int numColumna = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_producto_escalar, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Captured once here for the load button's listener, which runs after the view is set up.
        final NavController navController = Navigation.findNavController(view);

        Button bt_cargar = view.findViewById(R.id.bt_cargar);
        Spinner sp_filas = view.findViewById(R.id.sp_filas);
        Spinner sp_columnas = view.findViewById(R.id.sp_columnasYfilas);

        // The two labels show the chosen rows as "[r" and the chosen columns as "c]"; for 3 rows
        // and 2 columns they read "[3" and "2]".
        final TextView txt_valorIzq = view.findViewById(R.id.txt_valorIzqA);
        final TextView txt_valorDer = view.findViewById(R.id.txt_valorMid);

        //spinners
        String[] opcionesf = {"-", "1", "2", "3", "4"};
        // Index 0 is the dash, so the position of each option equals the size it names, which the
        // listeners rely on.
        String[] opcionesc = {"-", "1", "2", "3", "4"};
        ArrayAdapter adaptador;

        // Each spinner gets its own adapter over its own array, drawn with the spinners_item
        // layout.
        adaptador = new ArrayAdapter(view.getContext(), R.layout.spinners_item, opcionesf);
        sp_filas.setAdapter(adaptador);
        adaptador = new ArrayAdapter(view.getContext(), R.layout.spinners_item, opcionesc);
        sp_columnas.setAdapter(adaptador);

        sp_filas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The checks are separate ifs, not else-if, but they compare position with
                // distinct values, so with five options exactly one matches per selection.
                if (position == 0) {
                    txt_valorIzq.setText("[-");
                    numFila = 0;
                }
                if (position == 1) {
                    txt_valorIzq.setText("[1");
                    numFila = 1;
                }
                if (position == 2) {
                    txt_valorIzq.setText("[2");
                    numFila = 2;
                }
                if (position == 3) {
                    txt_valorIzq.setText("[3");
                    numFila = 3;
                }
                if (position == 4) {
                    txt_valorIzq.setText("[4");
                    numFila = 4;
                }

            }

            // Nothing changes when the selection is cleared, so the last chosen row count stays.
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        sp_columnas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Mirrors the row listener: position 0 to 4 sets numColumna to the same value and
                // the right label to that digit followed by a bracket.
                if (position == 0) {
                    txt_valorDer.setText("-]");
                    numColumna = 0;
                }
                if (position == 1) {
                    txt_valorDer.setText("1]");
                    numColumna = 1;
                }
                if (position == 2) {
                    txt_valorDer.setText("2]");
                    numColumna = 2;
                }
                if (position == 3) {
                    txt_valorDer.setText("3]");
                    numColumna = 3;
                }
                if (position == 4) {
                    txt_valorDer.setText("4]");
                    numColumna = 4;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        //fin spinners

        bt_cargar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //FLECHAS DE NAV

                if (numFila == 0 || numColumna == 0) {
                    Toast.makeText(getActivity(), "Por favor, seleccione el tamaño de la matriz", Toast.LENGTH_LONG).show();
                }
                // A 1x1 size has no action, so it gets this toast instead.
                if (numFila == 1 && numColumna == 1) {
                    Toast.makeText(getActivity(), "No puede seleccionar una matriz 1x1", Toast.LENGTH_LONG).show();
                }
                // Each remaining pair of sizes from 1 to 4 matches exactly one branch and its
                // action; for example 2 rows and 3 columns follows flecha_productoKA2x3. The ifs
                // are disjoint, so one click navigates at most once.
                if (numFila == 1 && numColumna == 2) {
                    navController.navigate(R.id.flecha_productoKA1x2);
                }
                if (numFila == 1 && numColumna == 3) {
                    navController.navigate(R.id.flecha_productoKA1x3);
                }
                if (numFila == 1 && numColumna == 4) {
                    navController.navigate(R.id.flecha_productoKA1x4);
                }
                if (numFila == 2 && numColumna == 1) {
                    navController.navigate(R.id.flecha_productoKA2x1);
                }
                if (numFila == 2 && numColumna == 2) {
                    navController.navigate(R.id.flecha_productoKA2x2);
                }
                if (numFila == 2 && numColumna == 3) {
                    navController.navigate(R.id.flecha_productoKA2x3);
                }
                if (numFila == 2 && numColumna == 4) {
                    navController.navigate(R.id.flecha_productoKA2x4);
                }
                if (numFila == 3 && numColumna == 1) {
                    navController.navigate(R.id.flecha_productoKA3x1);
                }
                if (numFila == 3 && numColumna == 2) {
                    navController.navigate(R.id.flecha_productoKA3x2);
                }
                if (numFila == 3 && numColumna == 3) {
                    navController.navigate(R.id.flecha_productoKA3x3);
                }
                if (numFila == 3 && numColumna == 4) {
                    navController.navigate(R.id.flecha_productoKA3x4);
                }
                if (numFila == 4 && numColumna == 1) {
                    navController.navigate(R.id.flecha_productoKA4x1);
                }
                if (numFila == 4 && numColumna == 2) {
                    navController.navigate(R.id.flecha_productoKA4x2);
                }
                if (numFila == 4 && numColumna == 3) {
                    navController.navigate(R.id.flecha_productoKA4x3);
                }
                if (numFila == 4 && numColumna == 4) {
                    navController.navigate(R.id.flecha_productoKA4x4);
                }
            }
        });

    }
}
