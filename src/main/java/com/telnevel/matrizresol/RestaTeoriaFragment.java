/*
 * Shows a screen with a banner ad and two buttons: one opens restaEjerciciosFragment and the other
 * returns to inicioFragment. Both navigate by destination id rather than through an action id.
 * They look up the NavController from the clicked button at click time, walking up to the hosting
 * navigation host.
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
import androidx.navigation.Navigation;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class RestaTeoriaFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_resta_teoria, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A default AdRequest is built and loaded every time the view is created; the layout must
        // include adBannerView, or findViewById returns null and loadAd throws.
        AdView adBanner = view.findViewById(R.id.adBannerView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adBanner.loadAd(adRequest);

        final Button btIrAprocedimientos = view.findViewById(R.id.bt_irAprocedimientos);
        btIrAprocedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Navigating to a destination id pushes restaEjerciciosFragment above this screen,
                // so Back from there returns here.
                Navigation.findNavController(view).navigate(R.id.restaEjerciciosFragment);
            }
        });

        final Button btIrAinicio = view.findViewById(R.id.bt_irAinicio);
        btIrAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pops up to and including the existing start screen, then navigates to it so
                // it is shown again instead of piling copies on the back stack.
                Navigation.findNavController(view).popBackStack(R.id.inicioFragment, true);
                Navigation.findNavController(view).navigate(R.id.inicioFragment);
            }
        });

    }
}
