/*
 * Shows the nine entries of a 3x3 inverse matrix, which arrive as string arguments "r11" to "r33",
 * and lets the user switch them between fraction text and rounded decimals. onCreateView only
 * inflates the layout, and onViewCreated does all the wiring: it loads an interstitial ad, copies
 * the arguments into the r_a fields and the text views, then sets listeners on the radio group and
 * three buttons. The radio listener rebuilds every cell from the r_a fields on each change, so the
 * exact fractions survive any number of toggles. The home button may show the ad first and
 * navigate only once it closes.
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

public class MatrizRInversa3x3Fragment extends Fragment {
    /**
     * Created and loaded in onViewCreated and consulted only by the home button, which shows it
     * before navigating when it has finished loading.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Separator between numerator and denominator; indexOf takes its first occurrence in each
     * entry.
     */
    String barra="/";
    /**
     * These nine fields hold each entry's text as received, with "-0" replaced by "0". The
     * fraction branch redisplays them and the decimal branch parses them. They stay null when the
     * fragment has no arguments.
     */
    String r_a11;
    String r_a12;
    String r_a13;
    String r_a21;
    String r_a22;
    String r_a23;
    String r_a31;
    String r_a32;
    String r_a33;

    /**
     * Inflates without attaching to the container; the returned view is what onViewCreated
     * receives.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rinversa3x3, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loading starts as soon as the view exists, so the ad has the time the user spends on
        // this screen to become ready.
        mInterstitialAd = new InterstitialAd(requireActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        // Three navigation buttons: home (with the ad), theory and worked exercises.
        Button btnInicio = view.findViewById(R.id.bt_irAinicio);
        Button btnTeoria = view.findViewById(R.id.bt_irAteoria);
        Button btnProcedimientos = view.findViewById(R.id.bt_irAprocedimientos);

        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_a12 = view.findViewById(R.id.txt_a12);
        TextView txt_a13 = view.findViewById(R.id.txt_a13);
        TextView txt_a21 = view.findViewById(R.id.txt_a21);
        TextView txt_a22 = view.findViewById(R.id.txt_a22);
        TextView txt_a23 = view.findViewById(R.id.txt_a23);
        TextView txt_a31 = view.findViewById(R.id.txt_a31);
        TextView txt_a32 = view.findViewById(R.id.txt_a32);
        TextView txt_a33 = view.findViewById(R.id.txt_a33);

        // "-0" se muestra como "0"
        if (getArguments()!=null) {
            // The match is on the exact string "-0", so a value such as "-0/3" is stored and shown
            // unchanged.
            r_a11=getArguments().getString("r11");
            if (r_a11!=null && r_a11.equals("-0")){
                r_a11="0";
                txt_a11.setText("0");
            }else
                txt_a11.setText(r_a11);

            r_a12=getArguments().getString("r12");
            if (r_a12!=null && r_a12.equals("-0")){
                r_a12="0";
                txt_a12.setText("0");
            }else
                txt_a12.setText(r_a12);

            r_a13=getArguments().getString("r13");
            if (r_a13!=null && r_a13.equals("-0")){
                r_a13="0";
                txt_a13.setText("0");
            }else
                txt_a13.setText(r_a13);

            r_a21=getArguments().getString("r21");
            if (r_a21!=null && r_a21.equals("-0")){
                r_a21="0";
                txt_a21.setText("0");
            }else
                txt_a21.setText(r_a21);

            r_a22=getArguments().getString("r22");
            if (r_a22!=null && r_a22.equals("-0")){
                r_a22="0";
                txt_a22.setText("0");
            }else
                txt_a22.setText(r_a22);

            r_a23=getArguments().getString("r23");
            if (r_a23!=null && r_a23.equals("-0")){
                r_a23="0";
                txt_a23.setText("0");
            }else
                txt_a23.setText(r_a23);

            r_a31=getArguments().getString("r31");
            if (r_a31!=null && r_a31.equals("-0")){
                r_a31="0";
                txt_a31.setText("0");
            }else
                txt_a31.setText(r_a31);

            r_a32=getArguments().getString("r32");
            if (r_a32!=null && r_a32.equals("-0")){
                r_a32="0";
                txt_a32.setText("0");
            }else
                txt_a32.setText(r_a32);

            r_a33=getArguments().getString("r33");
            if (r_a33!=null && r_a33.equals("-0")){
                r_a33="0";
                txt_a33.setText("0");
            }else
                txt_a33.setText(r_a33);
        }

        RadioGroup group = view.findViewById(R.id.rg_toggle);
        RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);
        // Fires on every change of the checked button and tests isChecked on both buttons instead
        // of using checkedId.
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Restores the stored strings, bringing back exact fractions after the decimal
                // view has replaced them.
                if (rb_fraccion.isChecked()) {
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a13.setText(r_a13);
                    txt_a21.setText(r_a21);
                    txt_a22.setText(r_a22);
                    txt_a23.setText(r_a23);
                    txt_a31.setText(r_a31);
                    txt_a32.setText(r_a32);
                    txt_a33.setText(r_a33);
                }else if (rb_decimal.isChecked()){
                    // Entries without a slash, such as "2" or "0", are whole numbers and are shown
                    // unchanged.
                    if(r_a11.contains(barra)) {
                        // Everything before the slash is the numerator and everything after it the
                        // denominator. Both must be plain integer strings for Long.parseLong to
                        // accept them.
                        String n = r_a11.substring(0, r_a11.indexOf(barra));//numerador
                        String d = r_a11.substring(r_a11.indexOf(barra) + barra.length());//denominador
                        // The numerator is cast to float and the division is done in float, then
                        // scaled by 1000, rounded to an int and divided back, keeping at most
                        // three decimals. For "1/3": 0.33333334 * 1000 = 333.33334, which rounds
                        // to 333, so the cell shows "0.333". For "-5/2": -2.5 * 1000 = -2500, so
                        // the cell shows "-2.5".
                        String decimal_r11 = String.valueOf(Math.round((float) Long.parseLong(n) / Long.parseLong(d) * 1000.0f) / 1000.0f);
                        txt_a11.setText(decimal_r11);
                    }else txt_a11.setText(r_a11);

                    // Same split, divide and round steps as the first entry, applied to r_a12; the
                    // remaining entries repeat it in turn.
                    if(r_a12.contains(barra)) {
                        String n = r_a12.substring(0, r_a12.indexOf(barra));//numerador
                        String d = r_a12.substring(r_a12.indexOf(barra) + barra.length());//denominador
                        String decimal_r12 = String.valueOf(Math.round((float) Long.parseLong(n) / Long.parseLong(d) * 1000.0f) / 1000.0f);
                        txt_a12.setText(decimal_r12);
                    }else txt_a12.setText(r_a12);

                    if(r_a13.contains(barra)) {
                        String n = r_a13.substring(0, r_a13.indexOf(barra));//numerador
                        String d = r_a13.substring(r_a13.indexOf(barra) + barra.length());//denominador
                        String decimal_r13 = String.valueOf(Math.round((float) Long.parseLong(n) / Long.parseLong(d) * 1000.0f) / 1000.0f);
                        txt_a13.setText(decimal_r13);
                    }else txt_a13.setText(r_a13);

                    if(r_a21.contains(barra)) {
                        String n = r_a21.substring(0, r_a21.indexOf(barra));//numerador
                        String d = r_a21.substring(r_a21.indexOf(barra) + barra.length());//denominador
                        String decimal_r21 = String.valueOf(Math.round((float) Long.parseLong(n) / Long.parseLong(d) * 1000.0f) / 1000.0f);
                        txt_a21.setText(decimal_r21);
                    }else txt_a21.setText(r_a21);

                    if(r_a22.contains(barra)) {
                        String n = r_a22.substring(0, r_a22.indexOf(barra));//numerador
                        String d = r_a22.substring(r_a22.indexOf(barra) + barra.length());//denominador
                        String decimal_r22 = String.valueOf(Math.round((float) Long.parseLong(n) / Long.parseLong(d) * 1000.0f) / 1000.0f);
                        txt_a22.setText(decimal_r22);
                    }else txt_a22.setText(r_a22);

                    if(r_a23.contains(barra)) {
                        String n = r_a23.substring(0, r_a23.indexOf(barra));//numerador
                        String d = r_a23.substring(r_a23.indexOf(barra) + barra.length());//denominador
                        String decimal_r23 = String.valueOf(Math.round((float) Long.parseLong(n) / Long.parseLong(d) * 1000.0f) / 1000.0f);
                        txt_a23.setText(decimal_r23);
                    }else txt_a23.setText(r_a23);

                    if(r_a31.contains(barra)) {
                        String n = r_a31.substring(0, r_a31.indexOf(barra));//numerador
                        String d = r_a31.substring(r_a31.indexOf(barra) + barra.length());//denominador
                        String decimal_r31 = String.valueOf(Math.round((float) Long.parseLong(n) / Long.parseLong(d) * 1000.0f) / 1000.0f);
                        txt_a31.setText(decimal_r31);
                    }else txt_a31.setText(r_a31);

                    if(r_a32.contains(barra)) {
                        String n = r_a32.substring(0, r_a32.indexOf(barra));//numerador
                        String d = r_a32.substring(r_a32.indexOf(barra) + barra.length());//denominador
                        String decimal_r32 = String.valueOf(Math.round((float) Long.parseLong(n) / Long.parseLong(d) * 1000.0f) / 1000.0f);
                        txt_a32.setText(decimal_r32);
                    }else txt_a32.setText(r_a32);

                    if(r_a33.contains(barra)) {
                        String n = r_a33.substring(0, r_a33.indexOf(barra));//numerador
                        String d = r_a33.substring(r_a33.indexOf(barra) + barra.length());//denominador
                        String decimal_r33 = String.valueOf(Math.round((float) Long.parseLong(n) / Long.parseLong(d) * 1000.0f) / 1000.0f);
                        txt_a33.setText(decimal_r33);
                    }else txt_a33.setText(r_a33);
                }
            }
        });

        // Plain navigation to the theory screen, without showing the ad.
        btnTeoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//ir a inversateoria
                Navigation.findNavController(v).navigate(R.id.inversaTeoriaFragment);
            }
        });
        // Plain navigation to the exercises screen, also without the ad.
        btnProcedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//ir a inversaejercicios
                Navigation.findNavController(v).navigate(R.id.inversaEjerciciosFragment);
            }
        });

        // Only this button goes through the ad, and whether it appears depends on isLoaded at the
        // moment of the click.
        btnInicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//ir a operacionesfragment
                // While the ad is loaded, this click shows the ad and navigates once it is closed.
                if(mInterstitialAd.isLoaded()){
                    // The listener is set just before show, so the navigation in onAdClosed runs
                    // only after the user dismisses the ad. It reuses the clicked view v to find
                    // the NavController.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // The inclusive pop removes operacionesFragment and everything above
                            // it, and the navigate call then adds a fresh instance. This keeps a
                            // single copy on the back stack however often home is pressed.
                            Navigation.findNavController(v).popBackStack(R.id.operacionesFragment, true);
                            Navigation.findNavController(v).navigate(R.id.operacionesFragment);
                        }
                    });
                    // Navigation does not happen here; it waits for onAdClosed.
                    mInterstitialAd.show();
                }else {
                    // Pops the back stack down to and including operacionesFragment, and then
                    // navigates to it.
                    Navigation.findNavController(v).popBackStack(R.id.operacionesFragment, true);
                    Navigation.findNavController(v).navigate(R.id.operacionesFragment);
                }
            }
        });


    }
}
