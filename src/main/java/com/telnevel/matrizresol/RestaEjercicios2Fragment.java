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
 * Screen that shows an ad banner and offers a button back to the start screen.
 */
public class RestaEjercicios2Fragment extends Fragment {

    public RestaEjercicios2Fragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_resta_ejercicios2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The banner request is built with default settings each time the view is created.
        AdView adBanner=view.findViewById(R.id.adBannerView);
        AdRequest adRequest=new AdRequest.Builder().build();
        adBanner.loadAd(adRequest);

        Button bt_irAinicio=view.findViewById(R.id.bt_irAinicio);

        bt_irAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back stack is popped down to and including the start screen before
                // navigating to it. The result is a single new start screen.
                Navigation.findNavController(view).popBackStack(R.id.inicioFragment,true);
                Navigation.findNavController(view).navigate(R.id.inicioFragment);
            }
        });
    }
}
