/*
 * Shows a 3x3 result matrix whose nine entries arrive as strings in the fragment's arguments under
 * the keys "r11" to "r33". A radio toggle switches every entry between the received text and a
 * decimal rounded to three places. onViewCreated stores the argument strings in the r_a fields and
 * shows them. The toggle listener later reads only those fields, so the received text survives
 * after decimal mode replaced what the views display. Buttons lead to the theory and exercise
 * destinations. The home button unwinds the back stack to operacionesFragment, after an
 * interstitial ad if one has loaded.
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
public class MatrizRProductoM3x3Fragment extends Fragment {

    /**
     * Built and loaded in onViewCreated; the home button's handler checks whether it has loaded
     * before deciding to show it.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * The nine received entry strings are the source for both display modes; barra is the single
     * separator used to split an entry into numerator and denominator.
     */
    String r_a11,r_a12,r_a13,r_a21,r_a22,r_a23,r_a31,r_a32,r_a33,barra;

    public MatrizRProductoM3x3Fragment() {
        // Required empty public constructor
        barra = "/";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must hold views with the ids txt_a11 to txt_a33, the three buttons and
        // rg_toggle, because onViewCreated looks each of them up.
        return inflater.inflate(R.layout.fragment_matriz_rproducto_m3x3, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The ad is requested when the view is created so it has time to load before the home
        // button is pressed.
        mInterstitialAd = new InterstitialAd(requireActivity());
        mInterstitialAd.setAdUnitId("YOUR_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        Button bt_inicio = view.findViewById(R.id.bt_irAinicio);
        Button bt_teoria = view.findViewById(R.id.bt_irAteoria);
        Button bt_ejercicios = view.findViewById(R.id.bt_irAprocedimientos);


        final TextView txt_a11 = view.findViewById(R.id.txt_a11);
        final TextView txt_a12 = view.findViewById(R.id.txt_a12);
        final TextView txt_a13 = view.findViewById(R.id.txt_a13);
        final TextView txt_a21 = view.findViewById(R.id.txt_a21);
        final TextView txt_a22 = view.findViewById(R.id.txt_a22);
        final TextView txt_a23 = view.findViewById(R.id.txt_a23);
        final TextView txt_a31 = view.findViewById(R.id.txt_a31);
        final TextView txt_a32 = view.findViewById(R.id.txt_a32);
        final TextView txt_a33 = view.findViewById(R.id.txt_a33);

        String s_rta11,s_rta12,s_rta13,s_rta21,s_rta22,s_rta23,s_rta31,s_rta32,s_rta33;
        // If there are no arguments, the views keep their layout text and the r_a fields remain
        // null.
        if (getArguments()!=null){
            s_rta11 = getArguments().getString("r11");
            s_rta12 = getArguments().getString("r12");
            s_rta13 = getArguments().getString("r13");
            s_rta21 = getArguments().getString("r21");
            s_rta22 = getArguments().getString("r22");
            s_rta23 = getArguments().getString("r23");
            s_rta31 = getArguments().getString("r31");
            s_rta32 = getArguments().getString("r32");
            s_rta33 = getArguments().getString("r33");

            // These fields, not the local variables, are what the toggle listener reads each time
            // it runs.
            r_a11 = s_rta11;
            r_a12 = s_rta12;
            r_a13 = s_rta13;
            r_a21 = s_rta21;
            r_a22 = s_rta22;
            r_a23 = s_rta23;
            r_a31 = s_rta31;
            r_a32 = s_rta32;
            r_a33 = s_rta33;

            txt_a11.setText(s_rta11);
            txt_a12.setText(s_rta12);
            txt_a13.setText(s_rta13);
            txt_a21.setText(s_rta21);
            txt_a22.setText(s_rta22);
            txt_a23.setText(s_rta23);
            txt_a31.setText(s_rta31);
            txt_a32.setText(s_rta32);
            txt_a33.setText(s_rta33);
        }

        final RadioGroup grupo = view.findViewById(R.id.rg_toggle);
        final RadioButton boton_fraccion = view.findViewById(R.id.rb_fraction);
        final RadioButton boton_decimal = view.findViewById(R.id.rb_decimal);

        // Both modes are chosen by asking each button whether it is checked; checkedId is not
        // used, and with neither button checked nothing is rewritten.
        grupo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                if (boton_fraccion.isChecked()){

                    // Restoring from the fields brings back the exact received text, whatever
                    // decimal mode displayed before.
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a13.setText(r_a13);
                    txt_a21.setText(r_a21);
                    txt_a22.setText(r_a22);
                    txt_a23.setText(r_a23);
                    txt_a31.setText(r_a31);
                    txt_a32.setText(r_a32);
                    txt_a33.setText(r_a33);

                }else if (boton_decimal.isChecked()){

                    // Entries without a "/" are treated as already final and shown unchanged in
                    // both modes.
                    if (r_a11.contains(barra)){
                        // Splitting uses the first "/", so the numerator is everything before it
                        // and the denominator everything after it; "-9/4" gives "-9" and "4".
                        String num1 = r_a11.substring(0,r_a11.indexOf(barra));
                        String den = r_a11.substring(r_a11.indexOf(barra)+barra.length());
                        // parseLong throws NumberFormatException on an empty side, spaces or a
                        // second "/", and that exception is not caught in this listener.
                        Long i_num1 = Long.parseLong(num1);
                        Long i_den = Long.parseLong(den);
                        // The numerator is cast to float before dividing, so the division is not
                        // integer division. The result is scaled by 1000, rounded with Math.round
                        // (which returns an int and clamps values outside int range) and divided
                        // by 1000f. "2/3" gives 0.6666667, then 666.6667, then 667, then "0.667".
                        // "3/4" gives "0.75", and "2/1" gives "2.0".
                        String decimal = String.valueOf((Math.round(((float)i_num1/i_den)*1000f))/1000f);
                        txt_a11.setText(decimal);
                    }else txt_a11.setText(r_a11);

                    // r_a12 is converted the same way; each of the nine entries repeats this block
                    // for its own field and view.
                    if (r_a12.contains(barra)){
                        String num1 = r_a12.substring(0,r_a12.indexOf(barra));
                        String den = r_a12.substring(r_a12.indexOf(barra)+barra.length());
                        Long i_num1 = Long.parseLong(num1);
                        Long i_den = Long.parseLong(den);
                        String decimal = String.valueOf((Math.round(((float)i_num1/i_den)*1000f))/1000f);
                        txt_a12.setText(decimal);
                    }else txt_a12.setText(r_a12);

                    if (r_a13.contains(barra)){
                        String num1 = r_a13.substring(0,r_a13.indexOf(barra));
                        String den = r_a13.substring(r_a13.indexOf(barra)+barra.length());
                        Long i_num1 = Long.parseLong(num1);
                        Long i_den = Long.parseLong(den);
                        String decimal = String.valueOf((Math.round(((float)i_num1/i_den)*1000f))/1000f);
                        txt_a13.setText(decimal);
                    }else txt_a13.setText(r_a13);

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

                    if (r_a23.contains(barra)){
                        String num1 = r_a23.substring(0,r_a23.indexOf(barra));
                        String den = r_a23.substring(r_a23.indexOf(barra)+barra.length());
                        Long i_num1 = Long.parseLong(num1);
                        Long i_den = Long.parseLong(den);
                        String decimal = String.valueOf((Math.round(((float)i_num1/i_den)*1000f))/1000f);
                        txt_a23.setText(decimal);
                    }else txt_a23.setText(r_a23);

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

                    // The last entry follows the same rule: it is converted if it contains "/",
                    // and otherwise shown as received.
                    if (r_a33.contains(barra)){
                        String num1 = r_a33.substring(0,r_a33.indexOf(barra));
                        String den = r_a33.substring(r_a33.indexOf(barra)+barra.length());
                        Long i_num1 = Long.parseLong(num1);
                        Long i_den = Long.parseLong(den);
                        String decimal = String.valueOf((Math.round(((float)i_num1/i_den)*1000f))/1000f);
                        txt_a33.setText(decimal);
                    }else txt_a33.setText(r_a33);

                }

            }
        });

        // The theory button navigates by destination id through the NavController that owns the
        // clicked view.
        bt_teoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NavController miNavegador = Navigation.findNavController(view);
                miNavegador.navigate(R.id.productoMTeoriaFragment);
            }
        });

        // The exercises button uses the same lookup but goes to a different destination id.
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
                    // Setting the listener before show means the pop and navigate steps happen
                    // only after the user closes the ad, using the button view captured when it
                    // was clicked.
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
                    // With no ad loaded yet, the back stack is unwound and operacionesFragment is
                    // opened again right away, without waiting for anything.
                    NavController miNavegador = Navigation.findNavController(view);
                    miNavegador.popBackStack(R.id.operacionesFragment,true);
                    NavController mNavegador = Navigation.findNavController(view);
                    mNavegador.navigate(R.id.operacionesFragment);
                }
            }
        });

    }
}
