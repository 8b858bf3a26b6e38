/*
 * Shows a screen with a banner ad and two buttons. One follows flecha_ejSum1AejSum2 through the
 * NavController captured in onViewCreated. The other clears the back stack through inicioFragment
 * and opens it again. Setup waits for onViewCreated because both lookups need the inflated
 * hierarchy.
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

public class SumaEjerciciosFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_suma_ejercicios, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // adBannerView must exist in this layout, otherwise findViewById returns null and loadAd
        // throws.
        AdView adBanner = view.findViewById(R.id.adBannerView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adBanner.loadAd(adRequest);

        // Fetched once from the root view; the listener below keeps using this instance.
        final NavController navController = Navigation.findNavController(view);
        Button btIrAmas = view.findViewById(R.id.bt_irAmas);
        btIrAmas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navController.navigate(R.id.flecha_ejSum1AejSum2);
            }
        });

        final Button btIrAinicio = view.findViewById(R.id.bt_irAinicio);
        btIrAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The inclusive pop also removes inicioFragment, and navigate then adds one new
                // copy. If inicioFragment is absent, the pop returns false, that result is
                // ignored, and navigate still runs.
                Navigation.findNavController(view).popBackStack(R.id.inicioFragment, true);
                Navigation.findNavController(view).navigate(R.id.inicioFragment);
            }
        });

    }
}
