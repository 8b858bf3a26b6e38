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
import androidx.navigation.Navigation;

/**
 * Adjugate (cofactor matrix) setup screen: the spinner picks the order of the square matrix, from 2
 * to 4, and the load button opens the screen for that order.
 */
public class AdjuntaFragment extends Fragment {

    /**
     * Order of the matrix (rows and columns alike); 0 means not chosen yet, matching the "-" entry
     * at spinner position 0.
     */
    private int numFila = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_adjunta, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final Button bt_cargar = view.findViewById(R.id.bt_cargar);
        final Spinner sp_filas = view.findViewById(R.id.sp_filas);
        final TextView txt_valorIzq = view.findViewById(R.id.txt_valorIzqA);
        final TextView txt_valorDer = view.findViewById(R.id.txt_valorMid);

        // Position 0 is the "-" placeholder; positions 1 to 3 are the orders 2 to 4.
        String[] opcionesOrden = {"-", "2", "3", "4"};

        // The entries must stay in the order the listener below expects. Positions 1 to 3 map to
        // order i+1, so inserting an entry would shift every order.
        sp_filas.setAdapter(new ArrayAdapter<String>(view.getContext(), R.layout.spinners_item, opcionesOrden));

        // Writes both halves of the size label, such as "[3" and "3]", and records the order.
        sp_filas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) { //orden
                // Picking "-" again sets numFila back to 0, so the load button shows the hint
                // instead of reusing an earlier order.
                if(i==0){txt_valorIzq.setText("["+"-");txt_valorDer.setText("-"+"]");numFila=0;};
                if(i==1){txt_valorIzq.setText("["+"2");txt_valorDer.setText("2"+"]");numFila=2;};
                if(i==2){txt_valorIzq.setText("["+"3");txt_valorDer.setText("3"+"]");numFila=3;};
                if(i==3){txt_valorIzq.setText("["+"4");txt_valorDer.setText("4"+"]");numFila=4;};
            }
            // Left empty, so numFila keeps its last value, which is 0 until an order is picked.
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // numFila is read at click time, so the latest spinner choice decides the destination.
        bt_cargar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                    // With no order chosen a hint is shown and no branch below matches.
                    if (numFila == 0) {
                        Toast.makeText(getActivity(), "Por favor, seleccione el tamaño de la matriz", Toast.LENGTH_LONG).show();
                    }

                    // Navigates by destination id, so no action from this screen is needed.
                    if (numFila == 2) {
                        Navigation.findNavController(view).navigate(R.id.matrizAAdjunta2x2Fragment);
                    }

                    if (numFila == 3) {
                        Navigation.findNavController(view).navigate(R.id.matrizAAdjunta3x3Fragment);
                    }

                    if (numFila == 4) {
                        Navigation.findNavController(view).navigate(R.id.matrizAAdjunta4x4Fragment);
                    }
            }
        });
    }
}
