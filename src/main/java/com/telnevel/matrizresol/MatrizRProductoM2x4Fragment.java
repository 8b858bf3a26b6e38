/*
 * Shows a 2x4 matrix result whose eight entries arrive as strings in the fragment arguments,
 * copies them into both fields and TextViews, and lets a radio toggle switch between the received
 * text and a decimal rendering of any "a/b" entry. The fields keep the received strings so the
 * fraction option can restore them after the decimal option has overwritten the TextViews. An
 * interstitial ad is requested as soon as the view exists. When the ad is ready it is shown before
 * the home button returns to the operations screen. The other two buttons push the theory and
 * exercises destinations.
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
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MatrizRProductoM2x4Fragment extends Fragment {

    /**
     * Created and loaded anew in each onViewCreated, and read only by the home button's click
     * handler, which checks isLoaded() before showing it.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Entry strings as received under the argument keys r11 to r24. They stay null if no arguments
     * were passed, and the decimal branch of the toggle calls contains() on each, so it relies on
     * the arguments having been set.
     */
    String r_a11, r_a12, r_a13, r_a14;
    String r_a21, r_a22, r_a23, r_a24;
    /**
     * Separator that marks an entry as a fraction; the decimal conversion splits each entry at its
     * first occurrence.
     */
    String barra = "/";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rproducto_m2x4, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loading starts here so the ad has time to become ready before the home button is
        // pressed; if it isn't ready, that button just navigates without an ad.
        mInterstitialAd = new InterstitialAd(requireActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        Button btn_inicio = view.findViewById(R.id.bt_irAinicio);
        Button btn_teoria = view.findViewById(R.id.bt_irAteoria);
        Button btn_procedimiento = view.findViewById(R.id.bt_irAprocedimientos);
//Imprimir parametros
        final TextView txt_a11 = view.findViewById(R.id.txt_a11);
        final TextView txt_a12 = view.findViewById(R.id.txt_a12);
        final TextView txt_a13 = view.findViewById(R.id.txt_a13);
        final TextView txt_a14 = view.findViewById(R.id.txt_a14);
        final TextView txt_a21 = view.findViewById(R.id.txt_a21);
        final TextView txt_a22 = view.findViewById(R.id.txt_a22);
        final TextView txt_a23 = view.findViewById(R.id.txt_a23);
        final TextView txt_a24 = view.findViewById(R.id.txt_a24);

        // Each value goes to the field as well as the TextView, because the TextViews are later
        // overwritten with decimals while the fields keep the original text.
        if(getArguments() != null) {
            r_a11 = getArguments().getString("r11");
            txt_a11.setText(r_a11);
            r_a12 = getArguments().getString("r12");
            txt_a12.setText(r_a12);
            r_a13 = getArguments().getString("r13");
            txt_a13.setText(r_a13);
            r_a14 = getArguments().getString("r14");
            txt_a14.setText(r_a14);
            r_a21 = getArguments().getString("r21");
            txt_a21.setText(r_a21);
            r_a22 = getArguments().getString("r22");
            txt_a22.setText(r_a22);
            r_a23 = getArguments().getString("r23");
            txt_a23.setText(r_a23);
            r_a24 = getArguments().getString("r24");
            txt_a24.setText(r_a24);
        }

        //Conversion
        RadioGroup toggle_convertir  = view.findViewById(R.id.rg_toggle);
        final RadioButton opcion_fraccion = view.findViewById(R.id.rb_fraction);
        final RadioButton opcion_decimal = view.findViewById(R.id.rb_decimal);

        // Runs on every change of the checked button, and each branch rewrites all eight cells, so
        // the cells never show a mix of formats after a switch.
        toggle_convertir.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                // Restores the text exactly as received, undoing any decimal rendering.
                if(opcion_fraccion.isChecked()){
                    txt_a11.setText(MatrizRProductoM2x4Fragment.this.r_a11);
                    txt_a12.setText(MatrizRProductoM2x4Fragment.this.r_a12);
                    txt_a13.setText(MatrizRProductoM2x4Fragment.this.r_a13);
                    txt_a14.setText(MatrizRProductoM2x4Fragment.this.r_a14);
                    txt_a21.setText(MatrizRProductoM2x4Fragment.this.r_a21);
                    txt_a22.setText(MatrizRProductoM2x4Fragment.this.r_a22);
                    txt_a23.setText(MatrizRProductoM2x4Fragment.this.r_a23);
                    txt_a24.setText(MatrizRProductoM2x4Fragment.this.r_a24);
                }else if(opcion_decimal.isChecked()){

                    // Entries without the separator are shown unchanged, e.g. an integer like "5".
                    // With it, the text before the first "/" is the numerator and the rest the
                    // denominator. Both must parse as longs, so input like "2 / 3" or "1/2/3"
                    // makes Long.parseLong throw NumberFormatException.
                    if(r_a11.contains(barra)){
                        String num = r_a11.substring(0,r_a11.indexOf(barra));
                        String den = r_a11.substring(r_a11.indexOf(barra)+barra.length());
                        // The cast applies to the numerator only, but that is enough to make the
                        // division floating-point rather than integer (1/2 gives 0.5, not 0). The
                        // quotient is scaled by 1000, rounded to an int and scaled back to three
                        // decimals: "2/3" gives 0.6666667, then 666.6667, then 667, and finally
                        // "0.667"; "-1/4" gives "-0.25", since trailing zeros aren't printed.
                        String a11_d = String.valueOf(Math.round((float) Long.parseLong(num) / Long.parseLong(den) * 1000.0f) / 1000.0f);
                        txt_a11.setText(a11_d);
                    }else{
                        txt_a11.setText(MatrizRProductoM2x4Fragment.this.r_a11);
                    }
                    if(r_a12.contains(barra)){
                        String num = r_a12.substring(0,r_a12.indexOf(barra));
                        String den = r_a12.substring(r_a12.indexOf(barra)+barra.length());
                        String a12_d = String.valueOf(Math.round((float) Long.parseLong(num) / Long.parseLong(den) * 1000.0f) / 1000.0f);
                        txt_a12.setText(a12_d);
                    }else{
                        txt_a12.setText(MatrizRProductoM2x4Fragment.this.r_a12);
                    }
                    if(r_a13.contains(barra)){
                        String num = r_a13.substring(0,r_a13.indexOf(barra));
                        String den = r_a13.substring(r_a13.indexOf(barra)+barra.length());
                        String a13_d = String.valueOf(Math.round((float) Long.parseLong(num) / Long.parseLong(den) * 1000.0f) / 1000.0f);
                        txt_a13.setText(a13_d);
                    }else{
                        txt_a13.setText(MatrizRProductoM2x4Fragment.this.r_a13);
                    }
                    if(r_a14.contains(barra)){
                        String num = r_a14.substring(0,r_a14.indexOf(barra));
                        String den = r_a14.substring(r_a14.indexOf(barra)+barra.length());
                        String a14_d = String.valueOf(Math.round((float) Long.parseLong(num) / Long.parseLong(den) * 1000.0f) / 1000.0f);
                        txt_a14.setText(a14_d);
                    }else{
                        txt_a14.setText(MatrizRProductoM2x4Fragment.this.r_a14);
                    }
                    // Second row, converted the same way as the first.
                    if(r_a21.contains(barra)){
                        String num = r_a21.substring(0,r_a21.indexOf(barra));
                        String den = r_a21.substring(r_a21.indexOf(barra)+barra.length());
                        String a21_d = String.valueOf(Math.round((float) Long.parseLong(num) / Long.parseLong(den) * 1000.0f) / 1000.0f);
                        txt_a21.setText(a21_d);
                    }else{
                        txt_a21.setText(MatrizRProductoM2x4Fragment.this.r_a21);
                    }
                    if(r_a22.contains(barra)){
                        String num = r_a22.substring(0,r_a22.indexOf(barra));
                        String den = r_a22.substring(r_a22.indexOf(barra)+barra.length());
                        String a22_d = String.valueOf(Math.round((float) Long.parseLong(num) / Long.parseLong(den) * 1000.0f) / 1000.0f);
                        txt_a22.setText(a22_d);
                    }else{
                        txt_a22.setText(MatrizRProductoM2x4Fragment.this.r_a22);
                    }
                    if(r_a23.contains(barra)){
                        String num = r_a23.substring(0,r_a23.indexOf(barra));
                        String den = r_a23.substring(r_a23.indexOf(barra)+barra.length());
                        String a23_d = String.valueOf(Math.round((float) Long.parseLong(num) / Long.parseLong(den) * 1000.0f) / 1000.0f);
                        txt_a23.setText(a23_d);
                    }else{
                        txt_a23.setText(MatrizRProductoM2x4Fragment.this.r_a23);
                    }
                    if(r_a24.contains(barra)){
                        String num = r_a24.substring(0,r_a24.indexOf(barra));
                        String den = r_a24.substring(r_a24.indexOf(barra)+barra.length());
                        String a24_d = String.valueOf(Math.round((float) Long.parseLong(num) / Long.parseLong(den) * 1000.0f) / 1000.0f);
                        txt_a24.setText(a24_d);
                    }else{
                        txt_a24.setText(MatrizRProductoM2x4Fragment.this.r_a24);
                    }

                }

            }
        });
//Navegación entre fragments
        btn_teoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // navigate() pushes the theory screen on top of this one, so Back returns here
                // with the same arguments.
                NavController navController = Navigation.findNavController(view);
                navController.navigate(R.id.productoMTeoriaFragment);

            }
        });

        btn_procedimiento.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavController navController = Navigation.findNavController(view);
                navController.navigate(R.id.productoMEjerciciosFragment);
            }
        });
        btn_inicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A loaded ad is shown first, and this click navigates once it is closed.
                if (mInterstitialAd.isLoaded()) {
                    // The listener is attached before show(), so the close event that triggers
                    // navigation is never missed.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Here view is the clicked button, captured from onClick's parameter,
                            // and findNavController uses it to locate the host's controller after
                            // the ad has been dismissed.
                            NavController navController = Navigation.findNavController(view);
                            navController.popBackStack(R.id.operacionesFragment,true);
                            navController.navigate(R.id.operacionesFragment);
                        }
                    });
                    mInterstitialAd.show();
                } else {
                    NavController navController = Navigation.findNavController(view);
                    // Popping back to operacionesFragment (inclusive) and then navigating
                    // to it leaves a fresh copy on top, not a second stacked path through the
                    // result screens.
                    navController.popBackStack(R.id.operacionesFragment,true);
                    navController.navigate(R.id.operacionesFragment);
                }
            }
        });

    }
}
