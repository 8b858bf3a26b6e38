/*
 * Shows a screen with a banner ad and a single button that returns to inicioFragment.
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

public class SumaEjercicios2Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_suma_ejercicios2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AdView adBanner = view.findViewById(R.id.adBannerView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adBanner.loadAd(adRequest);

        final Button btIrAinicio = view.findViewById(R.id.bt_irAinicio);
        btIrAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passing false pops everything above inicioFragment but keeps it, so the existing
                // instance is reused. popBackStack returns false when inicioFragment is not on the
                // stack, and only then is a new copy pushed with navigate. The other screens shown
                // instead pop inicioFragment itself and always navigate again.
                if (!Navigation.findNavController(view).popBackStack(R.id.inicioFragment, false)) {
                    Navigation.findNavController(view).navigate(R.id.inicioFragment);
                }
            }
        });
    }
}
