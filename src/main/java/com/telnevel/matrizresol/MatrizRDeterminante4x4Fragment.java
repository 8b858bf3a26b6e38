/*
 * Displays a single result string taken from the "r11" argument and lets a radio group switch it
 * between raw and decimal form. onViewCreated creates and loads an interstitial ad, fills the text
 * view, and registers listeners that read the shared field and ad object. The decimal form divides
 * the two sides of a slash and keeps three decimals. The home button shows the ad if it is ready,
 * and it reaches the operations screen either after the ad closes or right away.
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

public class MatrizRDeterminante4x4Fragment extends Fragment {

    public MatrizRDeterminante4x4Fragment() {
        // Required empty public constructor
    }

    /**
     * Holds the raw argument so that both radio options can be redrawn from it; it is null when
     * there are no arguments.
     */
    String r_a11;
    /**
     * Separator between the numerator and the denominator.
     */
    String barra = "/";

    private InterstitialAd mInterstitialAd;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rdeterminante4x4, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The ad is created and requested anew with each view creation.
        mInterstitialAd = new InterstitialAd(requireActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        final Button bt_irAinicio = view.findViewById(R.id.bt_irAinicio);
        final Button bt_irAteoria = view.findViewById(R.id.bt_irAteoria);
        final Button bt_irAprocedimientos = view.findViewById(R.id.bt_irAprocedimientos);
        final TextView txt_a11 = view.findViewById(R.id.txt_resultado);

        if (getArguments() != null){
            r_a11 = getArguments().getString("r11");
            txt_a11.setText(r_a11);
        }

        RadioGroup rg = view.findViewById(R.id.rg_toggle);
        final RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        final RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);

        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Fraction mode shows the stored string exactly as received.
                if (rb_fraccion.isChecked()){
                    txt_a11.setText(r_a11);
                } else if(rb_decimal.isChecked()){
                    // Only text containing a slash is converted; any other text is shown as it is.
                    if(r_a11.contains("/")){
                        // The split happens at the first slash; each side must parse with
                        // Long.parseLong.
                        String numerador = r_a11.substring(0, r_a11.indexOf(barra));
                        String denominador = r_a11.substring(r_a11.indexOf(barra) + barra.length());
                        // The cast binds to the numerator, giving float division before the
                        // 1000-based rounding: "-1/2" gives -0.5, then -500, then -500, shown as
                        // "-0.5", and "5/4" is shown as "1.25".
                        String resultado = String.valueOf(Math.round((float) Long.parseLong(numerador)/Long.parseLong(denominador)*1000)/1000F);
                        txt_a11.setText(resultado);
                    }else{
                        txt_a11.setText(r_a11);
                    }
                }
            }
        });

        bt_irAteoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.determinanteTeoriaFragment);
            }
        });

        bt_irAprocedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.determinanteEjerciciosFragment);
            }
        });

        bt_irAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // If the ad is shown, this click navigates once it is closed.
                if(mInterstitialAd.isLoaded()){
                    // Navigation is deferred to onAdClosed, using the view v captured from this
                    // click.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Without the pop, navigate would add another operations screen above
                            // this one instead of replacing the old stack entries.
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
