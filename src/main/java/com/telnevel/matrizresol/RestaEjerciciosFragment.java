/*
 * Shows a screen with a banner ad and two buttons. One button follows the action
 * flecha_ejRes1AejRes2 through a NavController found once in onViewCreated. The other clears the
 * back stack through inicioFragment and opens it again. All setup waits for onViewCreated because
 * findViewById and findNavController both need the inflated hierarchy.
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

public class RestaEjerciciosFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_resta_ejercicios, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The layout must contain adBannerView, otherwise findViewById returns null and loadAd
        // throws; a default AdRequest is built and loaded each time the view is created.
        AdView adBanner = view.findViewById(R.id.adBannerView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adBanner.loadAd(adRequest);

        // Captured here so the click listener reuses the same controller instead of looking it up
        // on every click.
        final NavController navController = Navigation.findNavController(view);
        Button btIrAmas = view.findViewById(R.id.bt_irAmas);
        btIrAmas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navController.navigate(R.id.flecha_ejRes1AejRes2);
            }
        });

        final Button btIrAinicio = view.findViewById(R.id.bt_irAinicio);
        btIrAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing true pops inicioFragment as well, so the navigate call pushes one fresh
                // copy; if inicioFragment is not on the stack the pop returns false, that result
                // is ignored, and navigate still runs.
                Navigation.findNavController(view).popBackStack(R.id.inicioFragment, true);
                Navigation.findNavController(view).navigate(R.id.inicioFragment);
            }
        });

    }
}
