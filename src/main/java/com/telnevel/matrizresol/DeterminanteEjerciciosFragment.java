/*
 * Inflates the layout for the determinant exercises. Once the view exists, it loads a banner ad
 * and wires a button that resets navigation to the start screen. Both steps run in onViewCreated
 * because they need views from the inflated layout.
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

/**
 * Exercise screen for the determinant; shows a banner ad and links back to the start screen.
 */
public class DeterminanteEjerciciosFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_determinante_ejercicios, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AdView adBanner = view.findViewById(R.id.adBannerView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // A new request with default settings is built each time the view is created, so the
        // banner loads again whenever this screen's view is recreated.
        adBanner.loadAd(adRequest);

        final Button btIrAinicio = view.findViewById(R.id.bt_irAinicio);
        btIrAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The inclusive pop removes this screen and everything down to and including the
                // start screen. The navigate below then pushes one new start screen, so pressing
                // back there does not return here.
                Navigation.findNavController(view).popBackStack(R.id.inicioFragment, true);
                Navigation.findNavController(view).navigate(R.id.inicioFragment);
            }
        });

    }
}
