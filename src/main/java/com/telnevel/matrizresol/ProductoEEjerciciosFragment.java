/*
 * Shows the first exercise page with a banner ad and two buttons: one follows an action to the
 * second exercise page, the other returns to the start screen. The next-page listener uses a
 * controller captured once in onViewCreated, while the start-screen listener looks it up again
 * from the clicked view.
 */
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

public class ProductoEEjerciciosFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_producto_e_ejercicios, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //ads
        final AdView adBanner = view.findViewById(R.id.adBannerView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adBanner.loadAd(adRequest);

        final NavController navController = Navigation.findNavController(view);

        Button bt_irAmas = view.findViewById(R.id.bt_irAmas);
        Button bt_irAinicio = view.findViewById(R.id.bt_irAinicio);

        bt_irAmas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Navigates by action id, so this page's destination in the graph must define that
                // action or navigate throws.
                navController.navigate(R.id.flecha_ejPrE1AejPrE2);

            }
        });

        bt_irAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pops down to the start screen and keeps it; only when it is absent from the back
                // stack does the next line push a new one.
                if (!Navigation.findNavController(v).popBackStack(R.id.inicioFragment, false)) {
                    Navigation.findNavController(v).navigate(R.id.inicioFragment);
                }

            }
        });
    }
}
