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
 * Theory screen for matrix sum, with a banner ad and buttons to the sum exercises and back to the
 * start screen.
 */
public class SumaTeoriaFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_suma_teoria, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Creación del anuncio.
        AdView adBannerView = view.findViewById(R.id.adBannerView);
        // A new ad request is built each time the view is created, so every return to this screen
        // loads a fresh banner.
        AdRequest adRequest = new AdRequest.Builder().build();
        adBannerView.loadAd(adRequest);

        //Boton para ir a los ejercicios de suma.
        final Button bt_irAprocedimientos = view.findViewById(R.id.bt_irAprocedimientos);
        bt_irAprocedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigates by destination id rather than by an action, so no action from this
                // screen is needed in the graph.
                Navigation.findNavController(view).navigate(R.id.sumaEjerciciosFragment);
            }
        });

        //Boton para regresar al inicio de la app.
        final Button bt_irAinicio = view.findViewById(R.id.bt_irAinicio);
        bt_irAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pops everything above the start screen and the start screen itself (inclusive
                // true), so the next navigate does not stack a second path on top of old screens.
                Navigation.findNavController(view).popBackStack(R.id.inicioFragment,true); //Con esto se vacía el BACKSTACK hasta el inicio.
                // Runs after the pop; the start screen is then pushed again as the only copy.
                Navigation.findNavController(view).navigate(R.id.inicioFragment);
            }
        });
    }
}
