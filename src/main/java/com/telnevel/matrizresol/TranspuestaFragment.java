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

/**
 * Picks the matrix size with two spinners and jumps to the transpose screen for that size; 1x1 is
 * rejected.
 */
public class TranspuestaFragment extends Fragment {

    //Variables para formar la matriz.
    private int numFila = 0;
    /**
     * 0 means no size was chosen; otherwise it equals the spinner position, 1 to 4.
     */
    private int numColumna = 0;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transpuesta, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //NAVEGADOR: Usado para poder navegar entre lo fragmentos.
        final NavController navController = Navigation.findNavController(view);

        //Boton para cargar el tamaño de la matriz. El mismo se encuentra en el formulario.
        final Button bt_cargar = view.findViewById(R.id.bt_cargar);

        final Spinner sp_filas = view.findViewById(R.id.sp_filas);
        // The columns spinner uses the id sp_columnasYfilas; it is read here only as the column
        // count.
        final Spinner sp_columnas = view.findViewById(R.id.sp_columnasYfilas);

        final TextView txt_valorIzq = view.findViewById(R.id.txt_valorIzqA);
        // The label on the right shows the column count, even though its id says middle.
        final TextView txt_valorDer = view.findViewById(R.id.txt_valorMid);

        //Opciones de las filas, spinner_sp_filas
        String[] opciones_sp_filas = {"-", "1", "2", "3", "4"};
        // Position 0 is the "-" placeholder, so spinner position equals the chosen size: position
        // 3 gives 3.
        ArrayAdapter<CharSequence> adapter_sp_filas = new ArrayAdapter(view.getContext(), R.layout.spinners_item, opciones_sp_filas);
        sp_filas.setAdapter(adapter_sp_filas);

        //Opciones de las columnas, spinner_sp_columnas
        String[] opciones_sp_columnas = {"-", "1", "2", "3", "4"};
        ArrayAdapter<CharSequence> adapter_sp_columnas = new ArrayAdapter(view.getContext(), R.layout.spinners_item, opciones_sp_columnas);
        sp_columnas.setAdapter(adapter_sp_columnas);


        //Cambia el numero de fila(1era dimension de la matriz)
        sp_filas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A spinner selects position 0 when first shown, so this also sets numFila to 0 at
                // start. The label pairs with the right one to read as "[2" "3]" for a 2x3 matrix.
                if(position==0){
                    txt_valorIzq.setText("[-");
                    numFila=0;
                }
                if(position==1){
                    txt_valorIzq.setText("[1");
                    numFila=1;
                }
                if(position==2){
                    txt_valorIzq.setText("[2");
                    numFila=2;
                }
                if(position==3){
                    txt_valorIzq.setText("[3");
                    numFila=3;
                }
                if(position==4){
                    txt_valorIzq.setText("[4");
                    numFila=4;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Cambia el numero de columnas(2da dimension de la matriz)
        sp_columnas.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Same position-to-size rule as for rows, with the closing bracket on the right.
                if(position==0){
                    txt_valorDer.setText("-]");
                    numColumna=0;
                }
                if(position==1){
                    txt_valorDer.setText("1]");
                    numColumna=1;
                }
                if(position==2){
                    txt_valorDer.setText("2]");
                    numColumna=2;
                }
                if(position==3){
                    txt_valorDer.setText("3]");
                    numColumna=3;
                }
                if(position==4){
                    txt_valorDer.setText("4]");
                    numColumna=4;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        //Boton para cargar el tamaño de la matriz.
        bt_cargar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Controla que se hayan seleccionando los tamaños.
                if (numFila==0 || numColumna==0){
                    Toast.makeText(getActivity(), "Por favor, seleccione el tamaño de la matriz", Toast.LENGTH_LONG).show();
                }
                //No se permite una matriz de 1x1, se avisa al usuario.
                if (numFila==1 && numColumna==1){
                    Toast.makeText(getActivity(), "No puede seleccionar una matriz 1x1", Toast.LENGTH_LONG).show();
                }
                //Dependiendo los sp seleccionados, se carga los calculos de la matriz.
                if (numFila==1 && numColumna==2){
                    navController.navigate(R.id.flecha_transpuestaA1x2); //Se usa para navegar usando la flecha en el grafo de navegación.
                }
                if (numFila==1 && numColumna==3){
                    navController.navigate(R.id.flecha_transpuestaA1x3); //Se usa para navegar usando la flecha en el grafo de navegación.
                }
                if (numFila==1 && numColumna==4){
                    navController.navigate(R.id.flecha_transpuestaA1x4);
                }
                if (numFila==2 && numColumna==1){
                    navController.navigate(R.id.flecha_transpuestaA2x1); //Se usa para navegar usando la flecha en el grafo de navegación.
                }
                // Square sizes also navigate to their own screen even though the transpose keeps
                // the size.
                if (numFila==2 && numColumna==2){
                    navController.navigate(R.id.flecha_transpuestaA2x2);
                }
                if (numFila==2 && numColumna==3){
                    navController.navigate(R.id.flecha_transpuestaA2x3);
                }
                if (numFila==2 && numColumna==4){
                    navController.navigate(R.id.flecha_transpuestaA2x4);
                }

                if (numFila==3 && numColumna==1){
                    navController.navigate(R.id.flecha_transpuestaA3x1); //Se usa para navegar usando la flecha en el grafo de navegación.
                }
                if (numFila==3 && numColumna==2){
                    navController.navigate(R.id.flecha_transpuestaA3x2);
                }
                if (numFila==3 && numColumna==3){
                    navController.navigate(R.id.flecha_transpuestaA3x3);
                }
                if (numFila==3 && numColumna==4){
                    navController.navigate(R.id.flecha_transpuestaA3x4);
                }

                if (numFila==4 && numColumna==1){
                    navController.navigate(R.id.flecha_transpuestaA4x1); //Se usa para navegar usando la flecha en el grafo de navegación.
                }
                if (numFila==4 && numColumna==2){
                    navController.navigate(R.id.flecha_transpuestaA4x2);
                }
                if (numFila==4 && numColumna==3){
                    navController.navigate(R.id.flecha_transpuestaA4x3);
                }
                if (numFila==4 && numColumna==4){
                    navController.navigate(R.id.flecha_transpuestaA4x4);
                }
            }
        });
    }
}
