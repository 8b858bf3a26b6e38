/*
 * Shows a 2x3 matrix product result from six argument strings, and lets the user view each cell as
 * stored or, for numerator/denominator entries, as a three-place decimal. onViewCreated first
 * starts loading an interstitial ad. It then fills the fields and text views from keys r11 to r23,
 * and wires a radio group listener that redraws all six cells from those fields whenever the mode
 * changes. If the ad has finished loading, the home button shows it and waits for it to close
 * before going to the operations screen; otherwise it navigates at once.
 */
package com.telnevel.matrizresol;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MatrizRProductoM2x3Fragment extends Fragment {

    /**
     * Raw result strings. The listener reads these rather than the text views, so decimal mode can
     * be chosen again after fraction mode without re-rounding text that is already rounded.
     */
    String r_a11, r_a12, r_a13, r_a21, r_a22, r_a23;
    String barra = "/";
    /**
     * Created and loaded in onViewCreated and checked by the home button. As a field, it lets the
     * click listener reach the same instance that was loaded.
     */
    private InterstitialAd mInterstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rproducto_m2x3, container, false);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new ad object and load request are made each time the view is created. Loading runs in
        // the background, so the ad may not be ready yet when home is pressed.
        mInterstitialAd = new InterstitialAd(requireActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        Button bt_home  = view.findViewById(R.id.bt_irAinicio);
        Button bt_teo   = view.findViewById(R.id.bt_irAteoria);
        Button bt_ejer  = view.findViewById(R.id.bt_irAprocedimientos);
        final TextView txt_a11 = view.findViewById(R.id.txt_a11);
        final TextView txt_a12 = view.findViewById(R.id.txt_a12);
        final TextView txt_a13 = view.findViewById(R.id.txt_a13);
        final TextView txt_a21 = view.findViewById(R.id.txt_a21);
        final TextView txt_a22 = view.findViewById(R.id.txt_a22);
        final TextView txt_a23 = view.findViewById(R.id.txt_a23);

        // When no arguments are supplied, the six fields stay null and the cells show only the
        // layout text.
        if (getArguments() != null) {
            r_a11 = getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a12 = getArguments().getString("r12");
            txt_a12.setText(r_a12);
            r_a13 = getArguments().getString("r13");
            txt_a13.setText(r_a13);
            r_a21 = getArguments().getString("r21");
            txt_a21.setText(r_a21);
            r_a22 = getArguments().getString("r22");
            txt_a22.setText(r_a22);
            r_a23 = getArguments().getString("r23");
            txt_a23.setText(r_a23);
        }

        RadioGroup radioGroup;
        final RadioButton rb_fraccion;
        final RadioButton rb_decimal;

        radioGroup = view.findViewById(R.id.rg_toggle);
        rb_fraccion = view.findViewById(R.id.rb_fraction);
        rb_decimal = view.findViewById(R.id.rb_decimal);

        // Every mode change rewrites all six cells from the stored strings.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (rb_fraccion.isChecked()){
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a13.setText(r_a13);
                    txt_a21.setText(r_a21);
                    txt_a22.setText(r_a22);
                    txt_a23.setText(r_a23);
                } else if (rb_decimal.isChecked()){
                    // Entries without a slash, such as integers, pass through unchanged.
                    if (r_a11.contains("/")) {
                        String n1 = r_a11.substring(0, r_a11.indexOf(barra));
                        String d1 = r_a11.substring(r_a11.indexOf(barra) + barra.length());
                        // The numerator is cast to float before dividing, so "-5/2" gives -2.5f.
                        // Times 1000 that is -2500, which rounding leaves as -2500, and dividing
                        // by 1000F prints "-2.5".
                        String res1 = String.valueOf(Math.round(((float) Long.parseLong(n1) / Long.parseLong(d1)) * 1000F) / 1000F);
                        txt_a11.setText(res1);
                    } else txt_a11.setText(r_a11);
                    if (r_a12.contains("/")) {
                        String n1 = r_a12.substring(0, r_a12.indexOf(barra));
                        String d1 = r_a12.substring(r_a12.indexOf(barra) + barra.length());
                        String res1 = String.valueOf(Math.round(((float) Long.parseLong(n1) / Long.parseLong(d1)) * 1000F) / 1000F);
                        txt_a12.setText(res1);
                    } else txt_a12.setText(r_a12);
                    if (r_a13.contains("/")) {
                        String n1 = r_a13.substring(0, r_a13.indexOf(barra));
                        String d1 = r_a13.substring(r_a13.indexOf(barra) + barra.length());
                        String res1 = String.valueOf(Math.round(((float) Long.parseLong(n1) / Long.parseLong(d1)) * 1000F) / 1000F);
                        txt_a13.setText(res1);
                    } else txt_a13.setText(r_a13);
                    if (r_a21.contains("/")) {
                        String n1 = r_a21.substring(0, r_a21.indexOf(barra));
                        String d1 = r_a21.substring(r_a21.indexOf(barra) + barra.length());
                        String res1 = String.valueOf(Math.round(((float) Long.parseLong(n1) / Long.parseLong(d1)) * 1000F) / 1000F);
                        txt_a21.setText(res1);
                    } else txt_a21.setText(r_a21);
                    if (r_a22.contains("/")) {
                        String n1 = r_a22.substring(0, r_a22.indexOf(barra));
                        String d1 = r_a22.substring(r_a22.indexOf(barra) + barra.length());
                        String res1 = String.valueOf(Math.round(((float) Long.parseLong(n1) / Long.parseLong(d1)) * 1000F) / 1000F);
                        txt_a22.setText(res1);
                    } else txt_a22.setText(r_a22);
                    if (r_a23.contains("/")) {
                        String n1 = r_a23.substring(0, r_a23.indexOf(barra));
                        String d1 = r_a23.substring(r_a23.indexOf(barra) + barra.length());
                        String res1 = String.valueOf(Math.round(((float) Long.parseLong(n1) / Long.parseLong(d1)) * 1000F) / 1000F);
                        txt_a23.setText(res1);
                    } else txt_a23.setText(r_a23);

                }
            }
        });

        // The theory and exercises buttons push their screens by destination id.
        bt_teo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.productoMTeoriaFragment);
            }
        });

        bt_ejer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.productoMEjerciciosFragment);
            }
        });

        // If an ad has loaded, the home button shows it and navigates once it is closed.
        bt_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isLoaded is false while the request is pending or after it fails, which sends
                // the tap to the direct navigation branch.
                if (mInterstitialAd.isLoaded()){
                    // The listener is attached at tap time and captures the tapped view v, so its
                    // nav controller can still be found when onAdClosed runs after the user
                    // dismisses the ad.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Same inclusive pop followed by navigate as in the no-ad branch,
                            // leaving a fresh operations screen on top of the stack.
                            Navigation.findNavController(v).popBackStack(R.id.operacionesFragment,true);
                            Navigation.findNavController(v).navigate(R.id.operacionesFragment);
                        }
                    });
                    mInterstitialAd.show();
                }else {
                    // Pops back to the operations screen, removing it too, then navigates
                    // to it.
                    Navigation.findNavController(v).popBackStack(R.id.operacionesFragment,true);
                    Navigation.findNavController(v).navigate(R.id.operacionesFragment);
                }

            }
        });
    }
}
