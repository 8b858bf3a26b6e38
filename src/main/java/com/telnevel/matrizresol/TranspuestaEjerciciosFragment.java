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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * First transpose exercise screen, with a banner ad, a link to more exercises and the return to
 * the start screen.
 */
public class TranspuestaEjerciciosFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transpuesta_ejercicios, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Creación del anuncio.
        AdView adBannerView = view.findViewById(R.id.adBannerView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // A new ad is loaded each time the view is created.
        adBannerView.loadAd(adRequest);

        //NAVEGADOR: Usado para poder navegar entre lo fragmentos.
        final NavController navController = Navigation.findNavController(view);

        //Boton para ir a mas ejercicios de transpuesta
        Button bt_irAmas = view.findViewById(R.id.bt_irAmas); //Se define el objeto boton.
        bt_irAmas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This action must lead from this screen to the second exercise screen; it matches
                // the only factory in the directions class.
                navController.navigate(R.id.flecha_ejTr1AejTr2); //Se usa para navegar usando la flecha en el grafo de navegación.
            }
        });

        //Boton para regresar al inicio de la app.
        final Button bt_irAinicio = view.findViewById(R.id.bt_irAinicio);
        bt_irAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops down to and including the start screen before navigating there again.
                Navigation.findNavController(view).popBackStack(R.id.inicioFragment,true); //Con esto se vacía el BACKSTACK hasta el inicio.
                Navigation.findNavController(view).navigate(R.id.inicioFragment);
            }
        });


    }
}
