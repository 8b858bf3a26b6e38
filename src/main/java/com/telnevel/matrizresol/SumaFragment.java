/*
 * Collects a rows-by-columns size from two spinners, each offering "-" and 1 to 4, and echoes it
 * in two bracket labels. On the load button, it opens the destination for that size through a
 * flecha_suma action id. The spinner listeners store their choices in numFila and numColumna,
 * which the button listener reads at click time. A zero part triggers a prompt, 1x1 triggers a
 * refusal, and each of the remaining fifteen pairs has exactly one navigation branch.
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

public class SumaFragment extends Fragment {

    /**
     * Row choice: 0 means the "-" entry is selected and 1 to 4 is the size. Its initial 0 matches
     * spinner position 0, so an early click shows the prompt.
     */
    private int numFila = 0;
    /**
     * Column choice, encoded the same way as numFila and written only by the second spinner's
     * listener.
     */
    private int numColumna = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_suma, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Found once after the view is created and captured by the load button's click listener.
        final NavController navController = Navigation.findNavController(view);

        final Button bt_cargar = view.findViewById(R.id.bt_cargar);
        final Spinner sp_filas = view.findViewById(R.id.sp_filas);
        final Spinner sp_columnasYfilas = view.findViewById(R.id.sp_columnasYfilas);
        // Kept in final locals so the anonymous listeners can update them; the left label shows
        // "[rows" and the other label shows "cols]".
        final TextView txt_valorIzq = view.findViewById(R.id.txt_valorIzqA);
        final TextView txt_valorDer = view.findViewById(R.id.txt_valorMid);

        // The array index doubles as the stored count: position 4 ("4") yields 4, and position 0
        // ("-") yields 0.
        String[] opcionesFilas = {"-", "1", "2", "3", "4"};
        String[] opcionesColumnas = {"-", "1", "2", "3", "4"};

        // Each adapter renders its entries with the spinners_item layout.
        sp_filas.setAdapter(new ArrayAdapter<String>(view.getContext(), R.layout.spinners_item, opcionesFilas));
        sp_columnasYfilas.setAdapter(new ArrayAdapter<String>(view.getContext(), R.layout.spinners_item, opcionesColumnas));

        sp_filas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) { //fila
                // The position maps one to one onto numFila; for example, i = 1 shows "[1" and
                // sets numFila to 1. A five-entry adapter limits i to 0 to 4.
                if(i==0){txt_valorIzq.setText("["+"-");numFila=0;};
                if(i==1){txt_valorIzq.setText("["+"1");numFila=1;};
                if(i==2){txt_valorIzq.setText("["+"2");numFila=2;};
                if(i==3){txt_valorIzq.setText("["+"3");numFila=3;};
                if(i==4){txt_valorIzq.setText("["+"4");numFila=4;};
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        sp_columnasYfilas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) { //columna
                // Column mapping: i = 4 shows "4]" and sets numColumna to 4.
                if(i==0){txt_valorDer.setText("-"+"]");numColumna=0;};
                if(i==1){txt_valorDer.setText("1"+"]");numColumna=1;};
                if(i==2){txt_valorDer.setText("2"+"]");numColumna=2;};
                if(i==3){txt_valorDer.setText("3"+"]");numColumna=3;};
                if(i==4){txt_valorDer.setText("4"+"]");numColumna=4;};
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // No two conditions below can both hold, so each click produces at most one toast or one
        // navigation. Example: 3 rows and 1 column reach only flecha_sumaA3x1.
        bt_cargar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // A zero in either field means that spinner still shows "-"; nothing else
                    // fires, because every later check needs both values to be 1 or more.
                    if (numFila == 0 || numColumna == 0) {
                        Toast.makeText(getActivity(), "Por favor, seleccione el tamaño de la matriz", Toast.LENGTH_LONG).show();
                    }

                    // 1x1 gets a message, and no navigation branch exists for it.
                    if (numFila == 1 && numColumna == 1) {
                        Toast.makeText(getActivity(), "No puede seleccionar una matriz 1x1", Toast.LENGTH_LONG).show();
                    }

                    // Each action must be defined from this destination in the navigation graph,
                    // otherwise NavController.navigate throws IllegalArgumentException.
                    if (numFila == 1 && numColumna == 2) {
                        navController.navigate(R.id.flecha_sumaA1x2);
                    }

                    if (numFila == 1 && numColumna == 3) {
                        navController.navigate(R.id.flecha_sumaA1x3);
                    }

                    if (numFila == 1 && numColumna == 4) {
                        navController.navigate(R.id.flecha_sumaA1x4);
                    }

                    if (numFila == 2 && numColumna == 1) {
                        navController.navigate(R.id.flecha_sumaA2x1);
                    }

                    if (numFila == 2 && numColumna == 2) {
                        navController.navigate(R.id.flecha_sumaA2x2);
                    }

                    if (numFila == 2 && numColumna == 3) {
                        navController.navigate(R.id.flecha_sumaA2x3);
                    }

                    if (numFila == 2 && numColumna == 4) {
                        navController.navigate(R.id.flecha_sumaA2x4);
                    }

                    // Rows 3 and 4 repeat the pattern, covering column counts 1 to 4 in order.
                    if (numFila == 3 && numColumna == 1) {
                        navController.navigate(R.id.flecha_sumaA3x1);
                    }

                    if (numFila == 3 && numColumna == 2) {
                        navController.navigate(R.id.flecha_sumaA3x2);
                    }

                    if (numFila == 3 && numColumna == 3) {
                        navController.navigate(R.id.flecha_sumaA3x3);
                    }

                    if (numFila == 3 && numColumna == 4) {
                        navController.navigate(R.id.flecha_sumaA3x4);
                    }

                    if (numFila == 4 && numColumna == 1) {
                        navController.navigate(R.id.flecha_sumaA4x1);
                    }

                    if (numFila == 4 && numColumna == 2) {
                        navController.navigate(R.id.flecha_sumaA4x2);
                    }

                    if (numFila == 4 && numColumna == 3) {
                        navController.navigate(R.id.flecha_sumaA4x3);
                    }

                    // With this last branch, every value pair from 0 to 4 is covered exactly once.
                    if (numFila == 4 && numColumna == 4) {
                        navController.navigate(R.id.flecha_sumaA4x4);
                    }
            }
        });
    }
}
