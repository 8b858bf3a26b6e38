/*
 * Lets the user pick a size from two spinners, each offering "-" and 1 to 4, and shows the choice
 * in two bracket labels. A load button then opens the destination for that rows-by-columns size.
 * The spinner listeners write numFila and numColumna and the button listener reads them, so a
 * click always acts on the latest selections. A size with a zero part shows a prompt and 1x1 shows
 * a refusal. Each of the other fifteen pairs navigates through its own flecha_resta action id.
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

public class RestaFragment extends Fragment {

    /**
     * Selected row count: 0 stands for the "-" entry and 1 to 4 for that size. It starts at 0,
     * matching spinner position 0, so a click before any choice shows the prompt.
     */
    private int numFila = 0;
    /**
     * Selected column count, using the same encoding as numFila but set by the second spinner.
     */
    private int numColumna = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_resta, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Looked up once the view exists and captured by the load button's listener, which
        // navigates with it.
        final NavController navController = Navigation.findNavController(view);

        final Button bt_cargar = view.findViewById(R.id.bt_cargar);
        final Spinner sp_filas = view.findViewById(R.id.sp_filas);
        final Spinner sp_columnasYfilas = view.findViewById(R.id.sp_columnasYfilas);
        // The labels are held in final locals so the anonymous listeners can reach them; together
        // they show the chosen size as "[rows" and "cols]".
        final TextView txt_valorIzq = view.findViewById(R.id.txt_valorIzqA);
        final TextView txt_valorDer = view.findViewById(R.id.txt_valorMid);

        // The index of each entry equals the number stored in the field, so position 2 ("2") sets
        // a count of 2, while index 0 marks no choice.
        String[] opcionesFilas = {"-", "1", "2", "3", "4"};
        String[] opcionesColumnas = {"-", "1", "2", "3", "4"};

        // Both adapters use spinners_item as the row layout for every entry.
        sp_filas.setAdapter(new ArrayAdapter<String>(view.getContext(), R.layout.spinners_item, opcionesFilas));
        sp_columnasYfilas.setAdapter(new ArrayAdapter<String>(view.getContext(), R.layout.spinners_item, opcionesColumnas));

        sp_filas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) { //fila
                // Position i maps straight to numFila; for example, i = 3 sets the label to "[3"
                // and numFila to 3. With a five-item adapter, i is always 0 to 4, so exactly one
                // line matches.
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
                // Same mapping for columns: i = 2 shows "2]" and sets numColumna to 2.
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

        // The checks are separate ifs, but no two conditions overlap, so at most one runs per
        // click. Example: rows 2 and columns 3 skip both toasts and navigate with
        // flecha_restaA2x3.
        bt_cargar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // Either field at 0 means a spinner still shows "-"; only this prompt appears,
                    // since every later condition needs both values to be at least 1.
                    if (numFila == 0 || numColumna == 0) {
                        Toast.makeText(getActivity(), "Por favor, seleccione el tamaño de la matriz", Toast.LENGTH_LONG).show();
                    }

                    // 1x1 gets a message instead of a screen, and no branch below navigates for
                    // it.
                    if (numFila == 1 && numColumna == 1) {
                        Toast.makeText(getActivity(), "No puede seleccionar una matriz 1x1", Toast.LENGTH_LONG).show();
                    }

                    // Each action id names its rows x columns. The action must be reachable from
                    // this destination in the navigation graph, otherwise NavController.navigate
                    // throws IllegalArgumentException.
                    if (numFila == 1 && numColumna == 2) {
                        navController.navigate(R.id.flecha_restaA1x2);
                    }

                    if (numFila == 1 && numColumna == 3) {
                        navController.navigate(R.id.flecha_restaA1x3);
                    }

                    if (numFila == 1 && numColumna == 4) {
                        navController.navigate(R.id.flecha_restaA1x4);
                    }

                    if (numFila == 2 && numColumna == 1) {
                        navController.navigate(R.id.flecha_restaA2x1);
                    }

                    if (numFila == 2 && numColumna == 2) {
                        navController.navigate(R.id.flecha_restaA2x2);
                    }

                    if (numFila == 2 && numColumna == 3) {
                        navController.navigate(R.id.flecha_restaA2x3);
                    }

                    if (numFila == 2 && numColumna == 4) {
                        navController.navigate(R.id.flecha_restaA2x4);
                    }

                    // Rows 3 and 4 follow the same pattern, one branch for each column count from
                    // 1 to 4.
                    if (numFila == 3 && numColumna == 1) {
                        navController.navigate(R.id.flecha_restaA3x1);
                    }

                    if (numFila == 3 && numColumna == 2) {
                        navController.navigate(R.id.flecha_restaA3x2);
                    }

                    if (numFila == 3 && numColumna == 3) {
                        navController.navigate(R.id.flecha_restaA3x3);
                    }

                    if (numFila == 3 && numColumna == 4) {
                        navController.navigate(R.id.flecha_restaA3x4);
                    }

                    if (numFila == 4 && numColumna == 1) {
                        navController.navigate(R.id.flecha_restaA4x1);
                    }

                    if (numFila == 4 && numColumna == 2) {
                        navController.navigate(R.id.flecha_restaA4x2);
                    }

                    if (numFila == 4 && numColumna == 3) {
                        navController.navigate(R.id.flecha_restaA4x3);
                    }

                    if (numFila == 4 && numColumna == 4) {
                        // After this check, every pair of values from 0 to 4 has been handled
                        // exactly once: by the prompt, by the 1x1 refusal or by one navigation.
                        navController.navigate(R.id.flecha_restaA4x4);
                    }
            }
        });
    }
}
