/*
 * Shows a 2x2 grid of four values passed in as string arguments. A radio toggle switches each cell
 * between its stored text and a three-decimal rendering of any "n/d" fraction. onViewCreated
 * stores the arguments in fields that the toggle listener reads later. Two buttons push other
 * destinations. The home button first shows an interstitial ad if one has finished loading, and
 * navigates only after the ad closes.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MatrizRAdjunta2x2Fragment extends Fragment {

    /**
     * Created for each view in onViewCreated; the home button checks whether it has loaded to
     * decide whether to show it before navigating.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Raw cell strings from argument keys r11 to r22, kept as fields so fraction mode can restore
     * them after decimal mode has replaced the text.
     */
    String r_a11,r_a12,r_a21,r_a22;
    /**
     * Separator that splits a cell into numerator and denominator.
     */
    String barra = "/";


    @Override
    public View onCreateView(
            final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment host attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_matriz_r_adjunta2x2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // Loading starts as soon as the view exists, so the ad may be ready by the time the home
        // button is pressed; the ad unit id is set before loadAd.
        mInterstitialAd = new InterstitialAd(requireActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        final Button bt_irAinicio = view.findViewById(R.id.bt_irAinicio);
        final Button bt_irAteoria = view.findViewById(R.id.bt_irAteoria);
        final Button bt_irAprocedimiento = view.findViewById(R.id.bt_irAprocedimientos);

        final TextView txt_a11 = view.findViewById(R.id.txt_a11);
        final TextView txt_a12 =view.findViewById(R.id.txt_a12);
        final TextView txt_a21 = view.findViewById(R.id.txt_a21);
        final TextView txt_a22 = view.findViewById(R.id.txt_a22);


        // Without arguments, the fields and cells keep their prior values; each key fills one cell
        // in row-column order.
        if (getArguments() != null) {
            r_a11 = getArguments().getString("r11");
            r_a12 = getArguments().getString("r12");
            r_a21 = getArguments().getString("r21");
            r_a22 = getArguments().getString("r22");

            txt_a11.setText(r_a11);
            txt_a12.setText(r_a12);
            txt_a21.setText(r_a21);
            txt_a22.setText(r_a22);

        }


        RadioGroup rgToggle = view.findViewById(R.id.rg_toggle);
        final RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        final RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);


        // Fires on each change of the checked button; the branches test the buttons themselves
        // rather than checkedId.
        rgToggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
                // Fraction mode puts the stored strings back unchanged.
                if (rb_fraccion.isChecked()){
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a21.setText(r_a21);
                    txt_a22.setText(r_a22);


                }else if (rb_decimal.isChecked()) {
                    // Each cell is converted on its own; a cell without a slash is shown as
                    // stored, so "5" stays "5".
                    String numerador, denominador;
                    Long numerador_tmp, denominador_tmp;
                    Float decimal, decimal_redondeo;
                    String res_a11,res_a12,res_a21,res_a22;

                    // Text before the first slash is the numerator and text after it is the
                    // denominator; both must parse as long. Example: "2/3" gives 2f/3f =
                    // 0.6666667, which times 1000 rounds to 667, and divided by 1000 gives 0.667,
                    // shown as "0.667".
                    if (r_a11.contains("/")) {
                        numerador = r_a11.substring(0, r_a11.indexOf(barra));
                        denominador = r_a11.substring(r_a11.indexOf(barra) + barra.length());
                        numerador_tmp = Long.parseLong(numerador);
                        denominador_tmp = Long.parseLong(denominador);
                        decimal = (float) numerador_tmp / (float) denominador_tmp;
                        // Math.round of a float returns an int; casting it back to float before
                        // dividing by 1000 keeps the three decimal places instead of doing integer
                        // division.
                        decimal_redondeo = (float) Math.round(decimal * 1000) / 1000;
                        res_a11 = String.valueOf(decimal_redondeo);

                        txt_a11.setText(res_a11);
                    }else{
                        txt_a11.setText(r_a11);
                    }

                    if (r_a12.contains("/")) {
                        numerador = r_a12.substring(0, r_a12.indexOf(barra));
                        denominador = r_a12.substring(r_a12.indexOf(barra) + barra.length());
                        numerador_tmp = Long.parseLong(numerador);
                        denominador_tmp = Long.parseLong(denominador);
                        decimal = (float) numerador_tmp / (float) denominador_tmp;
                        decimal_redondeo = (float) Math.round(decimal * 1000) / 1000;
                        res_a12 = String.valueOf(decimal_redondeo);

                        txt_a12.setText(res_a12);

                    } else {
                        txt_a12.setText(r_a12);
                    }

                    if (r_a21.contains("/")) {
                        numerador = r_a21.substring(0, r_a21.indexOf(barra));
                        denominador = r_a21.substring(r_a21.indexOf(barra) + barra.length());
                        numerador_tmp = Long.parseLong(numerador);
                        denominador_tmp = Long.parseLong(denominador);
                        decimal = (float) numerador_tmp / (float) denominador_tmp;
                        decimal_redondeo = (float) Math.round(decimal * 1000) / 1000;
                        res_a21 = String.valueOf(decimal_redondeo);

                        txt_a21.setText(res_a21);
                    }else {
                        txt_a21.setText(r_a21);
                    }

                    if (r_a22.contains("/")) {
                        numerador = r_a22.substring(0, r_a22.indexOf(barra));
                        denominador = r_a22.substring(r_a22.indexOf(barra) + barra.length());
                        numerador_tmp = Long.parseLong(numerador);
                        denominador_tmp = Long.parseLong(denominador);
                        decimal = (float) numerador_tmp / (float) denominador_tmp;
                        decimal_redondeo = (float) Math.round(decimal * 1000) / 1000;
                        res_a22 = String.valueOf(decimal_redondeo);

                        txt_a22.setText(res_a22);
                    }else {
                        txt_a22.setText(r_a22);
                    }


                }
            }
        });


        bt_irAteoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Pushes the destination onto the back stack, so Back returns here.
                Navigation.findNavController(v).navigate(R.id.inversaTeoriaFragment);
            }
        });

        bt_irAprocedimiento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                Navigation.findNavController(v).navigate(R.id.inversaEjerciciosFragment);
            }
        });

        bt_irAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // When the ad is ready, it is shown and navigation follows once it is closed.
                if (mInterstitialAd.isLoaded()) {
                    // The listener is set before show so the close callback is in place when the
                    // ad appears; navigation waits until the ad closes.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Popping inclusively removes operacionesFragment and every entry
                            // above it, then navigate pushes a fresh instance, leaving it on top.
                            Navigation.findNavController(v).popBackStack(R.id.operacionesFragment,true);
                            Navigation.findNavController(v).navigate(R.id.operacionesFragment);
                        }
                    });
                    mInterstitialAd.show();
                } else {
                    // Same navigation as after the ad closes, done at once when no ad has loaded.
                    Navigation.findNavController(v).popBackStack(R.id.operacionesFragment,true);
                    Navigation.findNavController(v).navigate(R.id.operacionesFragment);
                }
            }
        });








    }


}
