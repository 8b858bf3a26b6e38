package com.telnevel.matrizresol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

/**
 * Menu with one button per topic in two groups, theory and exercises, each following its own
 * action in the navigation graph.
 */
public class TeoriayEjerciciosFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_teoriay_ejercicios, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The controller is looked up once here and captured by every listener below; the view
        // must already be attached to a navigation host at this point or the lookup throws.
        super.onViewCreated(view, savedInstanceState);

        //NAVEGADOR: Usado para poder navegar entre lo fragmentos.
        final NavController navController = Navigation.findNavController(view);

        //******************************Botones TEORIA**********************************************
        //Boton para ir a TeoriaSuma
        Button bt_teoriaSuma = view.findViewById(R.id.bt_teoriaSuma); //Se define el objeto boton.
        // Each theory button maps to exactly one action; adding a topic needs a new button in the
        // layout, a new action in the graph and a new listener here.
        bt_teoriaSuma.setOnClickListener(new View.OnClickListener() { //Se define lo que acontece al realizar un click.
            @Override
            public void onClick(View v) {
                // The action id must start from this destination in the graph, otherwise navigate
                // throws at click time.
                navController.navigate(R.id.flecha_teoriaAsuma); //Se usa para navegar usando la flecha en el grafo de navegación.

            }
        });

        //Boton para ir a TeoriaResta
        Button bt_teoriaResta = view.findViewById(R.id.bt_teoriaResta); //Se define el objeto boton.
        bt_teoriaResta.setOnClickListener(new View.OnClickListener() {  //Se define lo que acontece al realizar un click.
            @Override
            public void onClick(View v) {
                // Same rule as the other theory buttons: the action must leave from this menu.
                navController.navigate(R.id.flecha_teoriaAresta);  //Se usa para navegar usando la flecha en el grafo de navegación.

            }
        });

        //Boton para ir a TeoriaProductoEscalar
        Button bt_teoriaProductoEscalar = view.findViewById(R.id.bt_teoriaProductoEscalar); //Se define el objeto boton.
        bt_teoriaProductoEscalar.setOnClickListener(new View.OnClickListener() {    //Se define lo que acontece al realizar un click.
            @Override
            public void onClick(View v) {
                // Leads to the scalar product theory.
                navController.navigate(R.id.flecha_teoriaAproductoE); //Se usa para navegar usando la flecha en el grafo de navegación.

            }
        });

        //Boton para ir a TeoriaProductoMatricial
        Button bt_teoriaProductoMatricial = view.findViewById(R.id.bt_teoriaProductoMatricial); //Se define el objeto boton.
        bt_teoriaProductoMatricial.setOnClickListener(new View.OnClickListener() {  //Se define lo que acontece al realizar un click.
            @Override
            public void onClick(View v) {
                // Leads to the matrix product theory.
                navController.navigate(R.id.flecha_teoriaAproductoM); //Se usa para navegar usando la flecha en el grafo de navegación.

            }
        });

        //Boton para ir a TeoriaDeterminante
        Button bt_teoriaDeterminante = view.findViewById(R.id.bt_teoriaDeterminante); //Se define el objeto boton.
        bt_teoriaDeterminante.setOnClickListener(new View.OnClickListener() {   //Se define lo que acontece al realizar un click.
            @Override
            public void onClick(View v) {
                // Leads to the determinant theory.
                navController.navigate(R.id.flecha_teoriaAdeterminante); //Se usa para navegar usando la flecha en el grafo de navegación.

            }
        });

        //Boton para ir a TeoriaTranspuesta
        Button bt_teoriaTranspuesta = view.findViewById(R.id.bt_teoriaTranspuesta); //Se define el objeto boton.
        bt_teoriaTranspuesta.setOnClickListener(new View.OnClickListener() {        //Se define lo que acontece al realizar un click.
            @Override
            public void onClick(View v) {
                // Leads to the transpose theory.
                navController.navigate(R.id.flecha_teoriaAtranspuesta); //Se usa para navegar usando la flecha en el grafo de navegación.

            }
        });

        //Boton para ir a TeoriaInversa
        Button bt_teoriaInversa = view.findViewById(R.id.bt_teoriaInversa); //Se define el objeto boton.
        bt_teoriaInversa.setOnClickListener(new View.OnClickListener() {    //Se define lo que acontece al realizar un click.
            @Override
            public void onClick(View v) {
                // Leads to the inverse theory.
                navController.navigate(R.id.flecha_teoriaAinversa); //Se usa para navegar usando la flecha en el grafo de navegación.

            }
        });



        //***************************************Botones EJERCICIOS*****************************************
        //Boton para ir a EjerciciosSuma
        Button bt_ejerciciosSuma = view.findViewById(R.id.bt_ejerciciosSuma); //Se define el objeto boton.
        // Exercise buttons follow the same pattern with their own actions, separate from the
        // theory ones, so each group can point to different screens.
        bt_ejerciciosSuma.setOnClickListener(new View.OnClickListener() {     //Se define lo que acontece al realizar un click.
            @Override
            public void onClick(View v) {
                // Leads to the sum exercises.
                navController.navigate(R.id.flecha_ejerciciosAsuma); //Se usa para navegar usando la flecha en el grafo de navegación.

            }
        });

        //Boton para ir a EjerciciosResta
        Button bt_ejerciciosResta = view.findViewById(R.id.bt_ejerciciosResta); //Se define el objeto boton.
        bt_ejerciciosResta.setOnClickListener(new View.OnClickListener() {  //Se define lo que acontece al realizar un click.
            @Override
            public void onClick(View v) {
                // Leads to the subtraction exercises.
                navController.navigate(R.id.flecha_ejerciciosAresta); //Se usa para navegar usando la flecha en el grafo de navegación.

            }
        });

        //Boton para ir a EjerciciosProductoEscalar
        Button bt_ejerciciosProductoE = view.findViewById(R.id.bt_ejerciciosProductoEscalar); //Se define el objeto boton.
        bt_ejerciciosProductoE.setOnClickListener(new View.OnClickListener() {      //Se define lo que acontece al realizar un click.
            @Override
            public void onClick(View v) {
                // The field name is shortened, but the layout id is the full scalar product one.
                navController.navigate(R.id.flecha_ejerciciosAproductoE); //Se usa para navegar usando la flecha en el grafo de navegación.

            }
        });

        //Boton para ir a EjerciciosProductoMatricial
        Button bt_ejerciciosProductoM = view.findViewById(R.id.bt_ejerciciosProductoMatricial); //Se define el objeto boton.
        bt_ejerciciosProductoM.setOnClickListener(new View.OnClickListener() {  //Se define lo que acontece al realizar un click.
            @Override
            public void onClick(View v) {
                // The field name is shortened, but the layout id is the full matrix product one.
                navController.navigate(R.id.flecha_ejerciciosAproductoM); //Se usa para navegar usando la flecha en el grafo de navegación.

            }
        });

        //Boton para ir a EjerciciosDeterminante
        Button bt_ejerciciosDeterminante = view.findViewById(R.id.bt_ejerciciosDeterminante); //Se define el objeto boton.
        bt_ejerciciosDeterminante.setOnClickListener(new View.OnClickListener() {       //Se define lo que acontece al realizar un click.
            @Override
            public void onClick(View v) {
                // Leads to the determinant exercises.
                navController.navigate(R.id.flecha_ejerciciosAdeterminante); //Se usa para navegar usando la flecha en el grafo de navegación.

            }
        });

        //Boton para ir a EjerciciosTranspuesta
        Button bt_ejerciciosTranspuesta = view.findViewById(R.id.bt_ejerciciosTranspuesta); //Se define el objeto boton.
        bt_ejerciciosTranspuesta.setOnClickListener(new View.OnClickListener() {     //Se define lo que acontece al realizar un click.
            @Override
            public void onClick(View v) {
                // Leads to the transpose exercises.
                navController.navigate(R.id.flecha_ejerciciosAtranspuesta); //Se usa para navegar usando la flecha en el grafo de navegación.

            }
        });

        //Boton para ir a EjerciciosInversa
        Button bt_ejerciciosInversa = view.findViewById(R.id.bt_ejerciciosInversa); //Se define el objeto boton.
        bt_ejerciciosInversa.setOnClickListener(new View.OnClickListener() {        //Se define lo que acontece al realizar un click.
            @Override
            public void onClick(View v) {
                // Leads to the inverse exercises.
                navController.navigate(R.id.flecha_ejerciciosAinversa); //Se usa para navegar usando la flecha en el grafo de navegación.

            }
        });
    }
}
