/*
 * Shows the second exercise page of this section with a banner ad and one button back to the start
 * screen. The button always pops the start screen along with everything above it and then pushes a
 * new one.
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

public class ProductoMEjercicios2Fragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(R.layout.fragment_producto_m_ejercicios2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //ads
        final AdView adBanner = view.findViewById(R.id.adBannerView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // loadAd returns at once; the banner fills in when the request completes.
        adBanner.loadAd(adRequest);

        // Found in the inflated layout, so the id must exist there or setOnClickListener fails
        // with a NullPointerException.
        Button bt_irAinicio = view.findViewById(R.id.bt_irAinicio);

        bt_irAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pops to and including the start screen, so repeated visits do not stack pages.
                Navigation.findNavController(v).popBackStack(R.id.inicioFragment, true);
                // Then pushes a fresh start screen.
                Navigation.findNavController(v).navigate(R.id.inicioFragment);

            }
        });
    }
}
