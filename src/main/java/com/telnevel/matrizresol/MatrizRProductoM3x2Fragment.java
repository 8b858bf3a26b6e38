/*
 * Shows a 3x2 result matrix whose six entries arrive as strings in the fragment's arguments under
 * the keys "r11" to "r32", and lets the user switch each entry between the received text and a
 * rounded decimal. onViewCreated copies the argument strings into the r_a fields and the text
 * views. The radio group listener then rewrites the views from those fields, so once decimal mode
 * has overwritten the views the fields are the only copy of the received text. Three buttons
 * navigate elsewhere. The home button may first show an interstitial ad that is requested when the
 * view is created.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * A simple {@link Fragment} subclass.
 */
public class MatrizRProductoM3x2Fragment extends Fragment {

    /**
     * Created and loaded in onViewCreated and read later by the home button's click handler; it is
     * replaced each time the view is recreated.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * The received entry strings are kept here so fraction mode can restore them after decimal
     * mode overwrote the text views; barra is the separator looked for in each entry.
     */
    String r_a11,r_a12,r_a21,r_a22,r_a31,r_a32,barra;

    public MatrizRProductoM3x2Fragment() {
        // Required empty public constructor
        barra = "/";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated layout must contain the six txt_a views, the three buttons and the
        // rg_toggle group that onViewCreated looks up by id.
        return inflater.inflate(R.layout.fragment_matriz_rproducto_m3x2, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The ad is requested as soon as the view exists so it may already be loaded when the home
        // button is pressed; requireActivity throws if the fragment is not attached.
        mInterstitialAd = new InterstitialAd(requireActivity());
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        Button bt_inicio = view.findViewById(R.id.bt_irAinicio);
        Button bt_teoria = view.findViewById(R.id.bt_irAteoria);
        Button bt_ejercicios = view.findViewById(R.id.bt_irAprocedimientos);


        final TextView txt_a11 = view.findViewById(R.id.txt_a11);
        final TextView txt_a12 = view.findViewById(R.id.txt_a12);
        final TextView txt_a21 = view.findViewById(R.id.txt_a21);
        final TextView txt_a22 = view.findViewById(R.id.txt_a22);
        final TextView txt_a31 = view.findViewById(R.id.txt_a31);
        final TextView txt_a32 = view.findViewById(R.id.txt_a32);

        String s_rta11,s_rta12,s_rta21,s_rta22,s_rta31,s_rta32;
        // Without arguments the text views keep their layout text and the r_a fields stay null.
        if (getArguments()!=null){
            s_rta11 = getArguments().getString("r11");
            s_rta12 = getArguments().getString("r12");
            s_rta21 = getArguments().getString("r21");
            s_rta22 = getArguments().getString("r22");
            s_rta31 = getArguments().getString("r31");
            s_rta32 = getArguments().getString("r32");

            // The radio listener reads these fields, not the locals, on every toggle.
            r_a11 = s_rta11;
            r_a12 = s_rta12;
            r_a21 = s_rta21;
            r_a22 = s_rta22;
            r_a31 = s_rta31;
            r_a32 = s_rta32;

            txt_a11.setText(s_rta11);
            txt_a12.setText(s_rta12);
            txt_a21.setText(s_rta21);
            txt_a22.setText(s_rta22);
            txt_a31.setText(s_rta31);
            txt_a32.setText(s_rta32);

        }

        final RadioGroup grupo = view.findViewById(R.id.rg_toggle);
        final RadioButton boton_fraccion = view.findViewById(R.id.rb_fraction);
        final RadioButton boton_decimal = view.findViewById(R.id.rb_decimal);

        // The listener checks the two buttons' states rather than checkedId, and if neither is
        // checked the views are left unchanged.
        grupo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (boton_fraccion.isChecked()){

                    // Fraction mode just restores the received strings, which undoes any decimal
                    // conversion.
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a21.setText(r_a21);
                    txt_a22.setText(r_a22);
                    txt_a31.setText(r_a31);
                    txt_a32.setText(r_a32);

                }else if (boton_decimal.isChecked()){

                    // Only entries containing the separator are converted; an entry such as "4" is
                    // shown exactly as received.
                    if (r_a11.contains(barra)){
                        // The numerator is the text before the first "/" and the denominator is
                        // everything after it, so "7/2" splits into "7" and "2". Text on either
                        // side that is not a plain long makes parseLong throw
                        // NumberFormatException, and nothing here catches it.
                        String num1 = r_a11.substring(0,r_a11.indexOf(barra));
                        String den = r_a11.substring(r_a11.indexOf(barra)+barra.length());
                        Long i_num1 = Long.parseLong(num1);
                        Long i_den = Long.parseLong(den);
                        // The quotient is taken in float, multiplied by 1000, rounded to an int
                        // and divided back, which keeps at most three decimals. For "1/3" this
                        // gives 0.33333334, then 333.33334, then 333, then "0.333". "-5/2" gives
                        // "-2.5".
                        String decimal = String.valueOf((Math.round(((float)i_num1/i_den)*1000f))/1000f);
                        txt_a11.setText(decimal);
                    }else txt_a11.setText(r_a11);

                    // r_a12 goes through the same split, parse and rounding; each of the six
                    // entries has its own copy of these steps.
                    if (r_a12.contains(barra)){
                        String num1 = r_a12.substring(0,r_a12.indexOf(barra));
                        String den = r_a12.substring(r_a12.indexOf(barra)+barra.length());
                        Long i_num1 = Long.parseLong(num1);
                        Long i_den = Long.parseLong(den);
                        String decimal = String.valueOf((Math.round(((float)i_num1/i_den)*1000f))/1000f);
                        txt_a12.setText(decimal);
                    }else txt_a12.setText(r_a12);

                    if (r_a21.contains(barra)){
                        String num1 = r_a21.substring(0,r_a21.indexOf(barra));
                        String den = r_a21.substring(r_a21.indexOf(barra)+barra.length());
                        Long i_num1 = Long.parseLong(num1);
                        Long i_den = Long.parseLong(den);
                        String decimal = String.valueOf((Math.round(((float)i_num1/i_den)*1000f))/1000f);
                        txt_a21.setText(decimal);
                    }else txt_a21.setText(r_a21);

                    if (r_a22.contains(barra)){
                        String num1 = r_a22.substring(0,r_a22.indexOf(barra));
                        String den = r_a22.substring(r_a22.indexOf(barra)+barra.length());
                        Long i_num1 = Long.parseLong(num1);
                        Long i_den = Long.parseLong(den);
                        String decimal = String.valueOf((Math.round(((float)i_num1/i_den)*1000f))/1000f);
                        txt_a22.setText(decimal);
                    }else txt_a22.setText(r_a22);

                    if (r_a31.contains(barra)){
                        String num1 = r_a31.substring(0,r_a31.indexOf(barra));
                        String den = r_a31.substring(r_a31.indexOf(barra)+barra.length());
                        Long i_num1 = Long.parseLong(num1);
                        Long i_den = Long.parseLong(den);
                        String decimal = String.valueOf((Math.round(((float)i_num1/i_den)*1000f))/1000f);
                        txt_a31.setText(decimal);
                    }else txt_a31.setText(r_a31);

                    if (r_a32.contains(barra)){
                        String num1 = r_a32.substring(0,r_a32.indexOf(barra));
                        String den = r_a32.substring(r_a32.indexOf(barra)+barra.length());
                        Long i_num1 = Long.parseLong(num1);
                        Long i_den = Long.parseLong(den);
                        String decimal = String.valueOf((Math.round(((float)i_num1/i_den)*1000f))/1000f);
                        txt_a32.setText(decimal);
                    }else txt_a32.setText(r_a32);

                }

            }
        });

        // This button and the next both navigate by destination id through the NavController that
        // is found from the clicked view.
        bt_teoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavController miNavegador = Navigation.findNavController(view);
                miNavegador.navigate(R.id.productoMTeoriaFragment);
            }
        });

        bt_ejercicios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavController miNavegador = Navigation.findNavController(view);
                miNavegador.navigate(R.id.productoMEjerciciosFragment);
            }
        });

        bt_inicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // If the ad is ready it is shown and navigation happens once it is closed.
                // Otherwise the back stack is unwound to operacionesFragment, inclusive, and
                // that destination is then navigated to again.
                if (mInterstitialAd.isLoaded()) {
                    // The listener is attached just before show, so navigation waits until the ad
                    // is dismissed. The captured button view is used to find the NavController at
                    // that later time.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            NavController miNavegador = Navigation.findNavController(view);
                            miNavegador.popBackStack(R.id.operacionesFragment,true);
                            NavController mNavegador = Navigation.findNavController(view);
                            mNavegador.navigate(R.id.operacionesFragment);
                        }
                    });
                    mInterstitialAd.show();
                } else {
                    // When no ad has finished loading, the same pop-and-navigate steps as in
                    // onAdClosed run immediately.
                    NavController miNavegador = Navigation.findNavController(view);
                    miNavegador.popBackStack(R.id.operacionesFragment,true);
                    NavController mNavegador = Navigation.findNavController(view);
                    mNavegador.navigate(R.id.operacionesFragment);
                }
            }
        });

    }
}
