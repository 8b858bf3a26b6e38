package com.telnevel.matrizresol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Second transpose exercise screen, reached from the first one; it only offers a banner ad and the
 * return to the start screen.
 */
public class TranspuestaEjercicio2Fragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_transpuesta_ejercicio2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Creación del anuncio.
        AdView adBannerView = view.findViewById(R.id.adBannerView);
        // Each time the view is created a new ad is requested.
        AdRequest adRequest = new AdRequest.Builder().build();
        adBannerView.loadAd(adRequest);

        //Boton para regresar al inicio de la app.
        final Button bt_irAinicio = view.findViewById(R.id.bt_irAinicio);
        bt_irAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stack through the start screen, so the back button does
                // not go back through the exercise screens.
                Navigation.findNavController(view).popBackStack(R.id.inicioFragment,true); //Con esto se vacía el BACKSTACK hasta el inicio.
                // Pushes the start screen again after the pop.
                Navigation.findNavController(view).navigate(R.id.inicioFragment);
            }
        });
    }
}
