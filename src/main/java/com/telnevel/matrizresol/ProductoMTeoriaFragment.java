/*
 * Shows a theory page with a banner ad and two buttons: one opens the first exercise page of this
 * section, the other returns to the start screen. Setup happens in onViewCreated, where the
 * inflated layout is available.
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

public class ProductoMTeoriaFragment extends Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_producto_m_teoria, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //ads
        final AdView adBanner = view.findViewById(R.id.adBannerView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adBanner.loadAd(adRequest);

        Button bt_irAprocedimientos = view.findViewById(R.id.bt_irAprocedimientos);
        Button bt_irAinicio = view.findViewById(R.id.bt_irAinicio);

        bt_irAprocedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Uses a destination id, not an action, so it works from this page without an
                // action defined here and pushes a new entry each time.
                Navigation.findNavController(v).navigate(R.id.productoMEjerciciosFragment);

            }
        });

        bt_irAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Pops back to and including the start screen, then pushes it again, as the other
                // pages do.
                Navigation.findNavController(v).popBackStack(R.id.inicioFragment, true);
                // When the start screen is absent from the back stack the pop returns false and
                // changes nothing, and this line still pushes it above this page.
                Navigation.findNavController(v).navigate(R.id.inicioFragment);

            }
        });

    }
}
