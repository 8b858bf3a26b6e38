/*
 * Shows four result strings, received as the arguments "r11", "r12", "r21" and "r22", in a
 * two-by-two grid of text views, and lets a radio group switch every cell between its raw text and
 * a decimal rendering. onViewCreated starts loading an interstitial ad, reads each argument into
 * its field, rewrites "-0" as "0", and attaches listeners that reuse those fields. The fraction
 * option restores all four stored strings, while the decimal option converts each cell on its own.
 * Two buttons open fixed destinations, and the home button shows the ad first when one is loaded.
 */
package com.telnevel.matrizresol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MatrizRInversa2x2Fragment extends Fragment {

    /**
     * Cell texts kept for the radio listener, which redraws from them; each stays null when the
     * fragment has no arguments.
     */
    String r_a11, r_a12, r_a21, r_a22;
    /**
     * Separator splitting a fraction cell into numerator and denominator.
     */
    String barra = "/";
    private InterstitialAd mInterstitialAd;


    public MatrizRInversa2x2Fragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rinversa2x2, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new ad request starts with each view creation, and a home click made before it loads
        // skips the ad.
        mInterstitialAd = new InterstitialAd(requireActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        final Button bt_irAinicio = view.findViewById(R.id.bt_irAinicio);
        final Button bt_irAteoria = view.findViewById(R.id.bt_irAteoria);
        final Button bt_irAprocedimientos = view.findViewById(R.id.bt_irAprocedimientos);
        final TextView txt_a11 = view.findViewById(R.id.txt_a11);
        final TextView txt_a12 = view.findViewById(R.id.txt_a12);
        final TextView txt_a21 = view.findViewById(R.id.txt_a21);
        final TextView txt_a22 = view.findViewById(R.id.txt_a22);


        if (getArguments() != null){
            r_a11 = getArguments().getString("r11");
            // A "-0" is replaced in both the field and the view, so a later switch back to
            // fraction mode also shows "0"; the null check keeps equals from running on a missing
            // key.
            if(r_a11 != null && r_a11.equals("-0")){
                r_a11 = "0";
                txt_a11.setText("0");
            }else{
                txt_a11.setText(r_a11);
            }
            // Each remaining cell follows the same "-0" rule independently of the others.
            r_a12 = getArguments().getString("r12");
            if(r_a12 != null && r_a12.equals("-0")){
                r_a12 = "0";
                txt_a12.setText("0");
            }else{
                txt_a12.setText(r_a12);
            }
            r_a21 = getArguments().getString("r21");
            if(r_a21 != null && r_a21.equals("-0")){
                r_a21 = "0";
                txt_a21.setText("0");
            }else{
                txt_a21.setText(r_a21);
            }
            r_a22 = getArguments().getString("r22");
            if(r_a22 != null && r_a22.equals("-0")){
                r_a22 = "0";
                txt_a22.setText("0");
            }else{
                txt_a22.setText(r_a22);
            }
        }

        RadioGroup rg = view.findViewById(R.id.rg_toggle);
        final RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        final RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Fraction mode redraws the stored strings, including any "-0" already turned into
                // "0".
                if (rb_fraccion.isChecked()){
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a21.setText(r_a21);
                    txt_a22.setText(r_a22);
                } else if(rb_decimal.isChecked()){
                    // Each cell is converted independently, and a cell with no slash, such as "3"
                    // or "0", is shown unchanged.
                    if(r_a11.contains("/")){
                        // The parts on either side of the first slash must both parse as long
                        // integers.
                        String numerador = r_a11.substring(0, r_a11.indexOf(barra));
                        String denominador = r_a11.substring(r_a11.indexOf(barra) + barra.length());
                        // The numerator is cast to float, so the division is done in float, then
                        // scaled by 1000, rounded to an int and divided by 1000F: "2/3" gives
                        // 0.6666667, then 666.6667, then 667, shown as "0.667".
                        String resultado = String.valueOf(Math.round((float) Long.parseLong(numerador)/Long.parseLong(denominador)*1000)/1000F);
                        txt_a11.setText(resultado);
                    }else{
                        txt_a11.setText(r_a11);
                    }
                    // Same split, divide and round steps as the first cell, applied to the second
                    // cell's string.
                    if(r_a12.contains("/")){
                        String numerador = r_a12.substring(0, r_a12.indexOf(barra));
                        String denominador = r_a12.substring(r_a12.indexOf(barra) + barra.length());
                        String resultado = String.valueOf(Math.round((float) Long.parseLong(numerador)/Long.parseLong(denominador)*1000)/1000F);
                        txt_a12.setText(resultado);
                    }else{
                        txt_a12.setText(r_a12);
                    }
                    // Third cell, converted with the same three-decimal rounding; "-1/2" is shown
                    // as "-0.5".
                    if(r_a21.contains("/")){
                        String numerador = r_a21.substring(0, r_a21.indexOf(barra));
                        String denominador = r_a21.substring(r_a21.indexOf(barra) + barra.length());
                        String resultado = String.valueOf(Math.round((float) Long.parseLong(numerador)/Long.parseLong(denominador)*1000)/1000F);
                        txt_a21.setText(resultado);
                    }else{
                        txt_a21.setText(r_a21);
                    }
                    // Fourth cell, converted the same way; an integer-valued fraction such as
                    // "4/2" is shown as "2.0", because a float's string form keeps one decimal.
                    if(r_a22.contains("/")){
                        String numerador = r_a22.substring(0, r_a22.indexOf(barra));
                        String denominador = r_a22.substring(r_a22.indexOf(barra) + barra.length());
                        String resultado = String.valueOf(Math.round((float) Long.parseLong(numerador)/Long.parseLong(denominador)*1000)/1000F);
                        txt_a22.setText(resultado);
                    }else{
                        txt_a22.setText(r_a22);
                    }
                }
            }
        });

        bt_irAteoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.inversaTeoriaFragment);
            }
        });

        bt_irAprocedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.inversaEjerciciosFragment);
            }
        });

        bt_irAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the ad is shown, this click navigates once it is closed.
                if(mInterstitialAd.isLoaded()){
                    // Setting the listener just before show() makes the navigation below wait for
                    // the ad to close and use this click's view.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // The inclusive pop removes the operations screen and everything above
                            // it, so the navigate that follows leaves a fresh instance on top
                            // rather than a duplicate.
                            Navigation.findNavController(v).popBackStack(R.id.operacionesFragment, true);
                            Navigation.findNavController(v).navigate(R.id.operacionesFragment);
                        }
                    });
                    mInterstitialAd.show();
                } else{
                    // Pops the operations screen and everything above it, and then navigates
                    // to it again on top.
                    Navigation.findNavController(v).popBackStack(R.id.operacionesFragment, true);
                    Navigation.findNavController(v).navigate(R.id.operacionesFragment);
                }

            }
        });

    }
}
