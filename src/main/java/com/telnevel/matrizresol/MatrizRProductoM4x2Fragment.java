/*
 * Shows a 4x2 matrix result received as eight string arguments and lets the user switch every cell
 * between its original fraction text and a decimal rounded to three places. onViewCreated copies
 * the arguments into the r_a fields and the matching TextViews. The radio-group listener later
 * redraws the cells only from those fields, so they must be filled before the toggle is used. Two
 * buttons open related screens. The home button shows an interstitial ad when one has loaded and
 * navigates once it is closed, or navigates at once when none is ready.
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

public class MatrizRProductoM4x2Fragment extends Fragment {
    /**
     * Each r_a field keeps the argument text for one cell, so the fraction view can be restored
     * after decimals were shown; barra is the separator that the decimal conversion splits on.
     */
    String r_a11, r_a12, r_a21, r_a22, r_a31, r_a32, r_a41, r_a42, barra = "/";
    /**
     * Created and loaded in onViewCreated and checked by the home button, which only shows it when
     * isLoaded is true.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * The fragment framework recreates fragments through this no-argument constructor, which is
     * why the cell values arrive through the arguments bundle instead.
     */
    public MatrizRProductoM4x2Fragment() {
        // Required empty public constructor
    }


    /**
     * Only inflates the layout; all lookups and listeners are set in onViewCreated, once the view
     * hierarchy exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rproducto_m4x2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //Vamos a iniciar el anuncio
        mInterstitialAd = new InterstitialAd(requireActivity());
        // Loading starts as soon as the view is created, so an ad may be ready by the time the
        // home button is tapped.
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        //vamos a crear variables de los diferentes botones y textos
        Button bt_Inicio = view.findViewById(R.id.bt_irAinicio);
        Button bt_teoria = view.findViewById(R.id.bt_irAteoria);
        Button bt_procedimientos = view.findViewById(R.id.bt_irAprocedimientos);


        // Each TextView pairs with the r_a field of the same suffix, and the toggle listener keeps
        // that pairing.
        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_a12 = view.findViewById(R.id.txt_a12);
        TextView txt_a21 = view.findViewById(R.id.txt_a21);
        TextView txt_a22 = view.findViewById(R.id.txt_a22);
        TextView txt_a31 = view.findViewById(R.id.txt_a31);
        TextView txt_a32 = view.findViewById(R.id.txt_a32);
        TextView txt_a41 = view.findViewById(R.id.txt_a41);
        TextView txt_a42 = view.findViewById(R.id.txt_a42);

        //recibir datos

        if (getArguments() != null) {


            // Keys r11 to r42 are read as row then column; without an arguments bundle the fields
            // stay null and the cells keep their layout text.
            r_a11 = getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a12 = getArguments().getString("r12");
            txt_a12.setText(r_a12);
            r_a21 = getArguments().getString("r21");
            txt_a21.setText(r_a21);
            r_a22 = getArguments().getString("r22");
            txt_a22.setText(r_a22);
            r_a31 = getArguments().getString("r31");
            txt_a31.setText(r_a31);
            r_a32 = getArguments().getString("r32");
            txt_a32.setText(r_a32);
            r_a41 = getArguments().getString("r41");
            txt_a41.setText(r_a41);
            r_a42 = getArguments().getString("r42");
            txt_a42.setText(r_a42);


        }


        //creamos un group para dos target uno que meustre el decimal otro la fracción

        RadioGroup rg_toggle = view.findViewById(R.id.rg_toggle);
        RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);


        //vamos  a hacer el cambio
        rg_toggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // checkedId is not used; the state is read from the two buttons. Fraction mode
                // puts back the stored strings unchanged.
                if (rb_fraccion.isChecked()) {
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a21.setText(r_a21);
                    txt_a22.setText(r_a22);
                    txt_a31.setText(r_a31);
                    txt_a32.setText(r_a32);
                    txt_a41.setText(r_a41);
                    txt_a42.setText(r_a42);

                } else if (rb_decimal.isChecked()) {

                    // Splits at the first slash: for "7/3" the numerator is "7" and the
                    // denominator "3". For "-1/3" the numerator is "-1", giving -0.333.
                    if (r_a11.contains("/")) {
                        String numerador = r_a11.substring(0, r_a11.indexOf(barra));
                        String denominador = r_a11.substring(r_a11.indexOf(barra) + barra.length());
                        // The cast makes the division use floats: 7/3 gives 2.3333, times 1000
                        // gives 2333.33, Math.round gives 2333, and dividing by 1000.0F gives
                        // 2.333, shown as "2.333". Each side must parse as a whole number, or
                        // Long.parseLong throws NumberFormatException.
                        float decimal_a11 = Math.round(((float) Long.parseLong(numerador) / Long.parseLong(denominador) * 1000)) / 1000.0F;
                        String texto_a11 = String.valueOf(decimal_a11);
                        txt_a11.setText(texto_a11);

                    } else {
                        // A value without a slash, such as "4", is shown as is, not as "4.0".
                        txt_a11.setText(r_a11);
                    }
                    // Every cell repeats the same conversion, so a change to the rounding or
                    // parsing has to be made in all eight blocks.
                    if (r_a12.contains("/")) {
                        String numerador = r_a12.substring(0, r_a12.indexOf(barra));
                        String denominador = r_a12.substring(r_a12.indexOf(barra) + barra.length());
                        float decimal_a12 = Math.round(((float) Long.parseLong(numerador) / Long.parseLong(denominador) * 1000)) / 1000.0F;
                        String texto_a12 = String.valueOf(decimal_a12);
                        txt_a12.setText(texto_a12);

                    } else {
                        txt_a12.setText(r_a12);
                    }
                    if (r_a21.contains("/")) {
                        String numerador = r_a21.substring(0, r_a21.indexOf(barra));
                        String denominador = r_a21.substring(r_a21.indexOf(barra) + barra.length());
                        float decimal_a21 = Math.round(((float) Long.parseLong(numerador) / Long.parseLong(denominador) * 1000)) / 1000.0F;
                        String texto_a21 = String.valueOf(decimal_a21);
                        txt_a21.setText(texto_a21);

                    } else {
                        txt_a21.setText(r_a21);
                    }
                    if (r_a22.contains("/")) {
                        String numerador = r_a22.substring(0, r_a22.indexOf(barra));
                        String denominador = r_a22.substring(r_a22.indexOf(barra) + barra.length());
                        float decimal_a22 = Math.round(((float) Long.parseLong(numerador) / Long.parseLong(denominador) * 1000)) / 1000.0F;
                        String texto_a22 = String.valueOf(decimal_a22);
                        txt_a22.setText(texto_a22);

                    } else {
                        txt_a22.setText(r_a22);
                    }
                    if (r_a31.contains("/")) {
                        String numerador = r_a31.substring(0, r_a31.indexOf(barra));
                        String denominador = r_a31.substring(r_a31.indexOf(barra) + barra.length());
                        float decimal_a31 = Math.round(((float) Long.parseLong(numerador) / Long.parseLong(denominador) * 1000)) / 1000.0F;
                        String texto_a31 = String.valueOf(decimal_a31);
                        txt_a31.setText(texto_a31);

                    } else {
                        txt_a31.setText(r_a31);
                    }
                    if (r_a32.contains("/")) {
                        String numerador = r_a32.substring(0, r_a32.indexOf(barra));
                        String denominador = r_a32.substring(r_a32.indexOf(barra) + barra.length());
                        float decimal_a32 = Math.round(((float) Long.parseLong(numerador) / Long.parseLong(denominador) * 1000)) / 1000.0F;
                        String texto_a32 = String.valueOf(decimal_a32);
                        txt_a32.setText(texto_a32);

                    } else {
                        txt_a32.setText(r_a32);
                    }
                    if (r_a41.contains("/")) {
                        String numerador = r_a41.substring(0, r_a41.indexOf(barra));
                        String denominador = r_a41.substring(r_a41.indexOf(barra) + barra.length());
                        float decimal_a41 = Math.round(((float) Long.parseLong(numerador) / Long.parseLong(denominador) * 1000)) / 1000.0F;
                        String texto_a41 = String.valueOf(decimal_a41);
                        txt_a41.setText(texto_a41);

                    } else {
                        txt_a41.setText(r_a41);
                    }
                    if (r_a42.contains("/")) {
                        String numerador = r_a42.substring(0, r_a42.indexOf(barra));
                        String denominador = r_a42.substring(r_a42.indexOf(barra) + barra.length());
                        float decimal_a42 = Math.round(((float) Long.parseLong(numerador) / Long.parseLong(denominador) * 1000)) / 1000.0F;
                        String texto_a42 = String.valueOf(decimal_a42);
                        txt_a42.setText(texto_a42);

                    } else {
                        txt_a42.setText(r_a42);
                    }
                }
            }
        });

        // Navigates by destination id with the clicked view's NavController; the current fragment
        // stays on the back stack.
        bt_teoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // aquí vamos a ir a la pagina teoria
                Navigation.findNavController(view).navigate(R.id.productoMTeoriaFragment);
            }
        });
        // Same pattern as the theory button, but for the procedures destination.
        bt_procedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // aquí vamos a ir a la pagina procedimientos
                Navigation.findNavController(view).navigate(R.id.productoMEjerciciosFragment);
            }
        });

        //para el botón home
        bt_Inicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If the ad is loaded, it is shown and navigation home follows once it is closed.
                if (mInterstitialAd.isLoaded()) {
                    // The listener is attached just before show, so navigation waits until the
                    // user closes the ad instead of running under it.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Popping operacionesFragment inclusively clears it and every screen
                            // above it, and the navigate call then opens a fresh copy, so home
                            // never stacks a second copy of that screen.
                            Navigation.findNavController(view).popBackStack(R.id.operacionesFragment, true);
                            Navigation.findNavController(view).navigate(R.id.operacionesFragment);
                        }
                    });
                    mInterstitialAd.show();
                } else {

                    // No ad has loaded yet, so the same pop-and-navigate runs right away.
                    Navigation.findNavController(view).popBackStack(R.id.operacionesFragment, true);
                    Navigation.findNavController(view).navigate(R.id.operacionesFragment);
                }
            }
        });


    }
}
