/*
 * Displays a 4x4 grid of sixteen result values that arrive as string arguments, and lets the user
 * switch every cell between the text as received and a decimal rounded to three places.
 * onViewCreated reads the arguments once into the r_a fields and writes them into the matching
 * TextViews. The radio group listener later rewrites those views, either from the same fields or
 * from values converted from them, so the fields are the single source for both display modes.
 * Three buttons navigate to other destinations. The one leading back to the operations screen
 * first shows an interstitial ad if one has finished loading, and defers navigation until that ad
 * is closed. The ad is requested when the view is created, so whether it is ready depends on how
 * long the user has stayed on this screen.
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

/**
 * Its state is the sixteen r_a strings plus the interstitial, and its only arithmetic is the
 * per-cell fraction-to-decimal conversion inside the radio listener.
 */
public class MatrizRAdjunta4x4Fragment extends Fragment {

    /**
     * Separator between numerator and denominator; each conversion splits a value at the first
     * occurrence of this string and skips past it by its length.
     */
    String barra = "/";

    //ANUNCIO
    private InterstitialAd mInterstitialAd;

    /**
     * Inflates the grid layout without attaching it, because the fragment manager attaches the
     * returned view itself; all view lookups happen later in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_r_adjunta4x4, container, false);
    }

    /**
     * Raw result strings indexed by row then column, filled from the argument keys r11 through
     * r44. Nothing in this class changes them afterwards, which lets fraction mode restore the
     * original text after a switch to decimal.
     */
    String  r_a11;
    String  r_a12;
    String  r_a13;
    String  r_a14;
    String  r_a21;
    String  r_a22;
    String  r_a23;
    String  r_a24;
    String  r_a31;
    String  r_a32;
    String  r_a33;
    String  r_a34;
    String  r_a41;
    String  r_a42;
    String  r_a43;
    String  r_a44;


    /**
     * Runs after inflation and does everything in order: it starts loading the ad, looks up the
     * views, shows the incoming values and attaches the listeners.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //ANUNCIO
        mInterstitialAd = new InterstitialAd(requireActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Loading is asynchronous, and the home button checks isLoaded at click time instead of
        // waiting, so an ad still loading at that moment is not shown.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        //BOTONES
        final Button bt_irInicio = view.findViewById(R.id.bt_irAinicio);
        // findViewById returns null when the id is absent from the inflated layout, and setting a
        // listener on such a button below would then throw NullPointerException.
        final Button bt_irTeoria = view.findViewById(R.id.bt_irAteoria);
        final Button bt_irEjercicios = view.findViewById(R.id.bt_irAprocedimientos);

        //TEXTVIEW
        TextView txt_a11 = view.findViewById(R.id.txt_a11);
        // These are locals, not fields; the radio listener captures them, which Java allows
        // because they are never reassigned.
        TextView txt_a12 = view.findViewById(R.id.txt_a12);
        TextView txt_a13 = view.findViewById(R.id.txt_a13);
        TextView txt_a14 = view.findViewById(R.id.txt_a14);

        TextView txt_a21 = view.findViewById(R.id.txt_a21);
        TextView txt_a22 = view.findViewById(R.id.txt_a22);
        TextView txt_a23 = view.findViewById(R.id.txt_a23);
        TextView txt_a24 = view.findViewById(R.id.txt_a24);

        TextView txt_a31 = view.findViewById(R.id.txt_a31);
        TextView txt_a32 = view.findViewById(R.id.txt_a32);
        TextView txt_a33 = view.findViewById(R.id.txt_a33);
        TextView txt_a34 = view.findViewById(R.id.txt_a34);

        TextView txt_a41 = view.findViewById(R.id.txt_a41);
        TextView txt_a42 = view.findViewById(R.id.txt_a42);
        TextView txt_a43 = view.findViewById(R.id.txt_a43);
        TextView txt_a44 = view.findViewById(R.id.txt_a44);

        // Without arguments the fields stay null and the cells keep the layout's own text. The
        // decimal branch below calls contains on every field, so it depends on this block having
        // run.
        if (getArguments() != null){
            // getString returns null for a missing key, so each of the sixteen keys has to be
            // supplied by the navigating code; a null value shows as empty text in fraction mode.
            r_a11 = getArguments().getString("r11");
            r_a12 = getArguments().getString("r12");
            r_a13 = getArguments().getString("r13");
            r_a14 = getArguments().getString("r14");

            r_a21 = getArguments().getString("r21");
            r_a22 = getArguments().getString("r22");
            r_a23 = getArguments().getString("r23");
            r_a24 = getArguments().getString("r24");

            r_a31 = getArguments().getString("r31");
            r_a32 = getArguments().getString("r32");
            r_a33 = getArguments().getString("r33");
            r_a34 = getArguments().getString("r34");

            r_a41 = getArguments().getString("r41");
            r_a42 = getArguments().getString("r42");
            r_a43 = getArguments().getString("r43");
            r_a44 = getArguments().getString("r44");

            // The grid first shows the raw strings whichever button the layout checks. The change
            // listener is registered only afterwards and does not fire for the initial state.
            txt_a11.setText(r_a11);
            txt_a12.setText(r_a12);
            txt_a13.setText(r_a13);
            txt_a14.setText(r_a14);

            txt_a21.setText(r_a21);
            txt_a22.setText(r_a22);
            txt_a23.setText(r_a23);
            txt_a24.setText(r_a24);

            txt_a31.setText(r_a31);
            txt_a32.setText(r_a32);
            txt_a33.setText(r_a33);
            txt_a34.setText(r_a34);

            txt_a41.setText(r_a41);
            txt_a42.setText(r_a42);
            txt_a43.setText(r_a43);
            txt_a44.setText(r_a44);
        }

        //RADIO BUTTONS
        RadioGroup rg = view.findViewById(R.id.rg_toggle);
        // The listener reads these two buttons to pick the mode and ignores checkedId, so the
        // choice depends only on isChecked.
        RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);

        // Fires on each change of selection in the group; if neither button is checked, both
        // branches are skipped and the cells keep their current text.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Writes the stored strings back, undoing any decimal text that an earlier switch
                // left in the cells.
                if (rb_fraccion.isChecked()){
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a13.setText(r_a13);
                    txt_a14.setText(r_a14);

                    txt_a21.setText(r_a21);
                    txt_a22.setText(r_a22);
                    txt_a23.setText(r_a23);
                    txt_a24.setText(r_a24);

                    txt_a31.setText(r_a31);
                    txt_a32.setText(r_a32);
                    txt_a33.setText(r_a33);
                    txt_a34.setText(r_a34);

                    txt_a41.setText(r_a41);
                    txt_a42.setText(r_a42);
                    txt_a43.setText(r_a43);
                    txt_a44.setText(r_a44);
                }else{
                    // Converts each of the sixteen cells on its own with identical steps; a value
                    // without a slash, such as an integer, is shown unchanged.
                    if (rb_decimal.isChecked()){
                        //fracción 1
                        if (r_a11.contains(barra)){
                            // The numerator is everything before the first slash and the
                            // denominator everything after it, so "1/2/3" gives the denominator
                            // "2/3", which Long.parseLong rejects with NumberFormatException; a
                            // decimal such as "0.5/2" is rejected the same way.
                            String numerador = r_a11.substring(0, r_a11.indexOf(barra));
                            String denominador = r_a11.substring(r_a11.indexOf(barra)+ barra.length());
                            // The cast applies only to the numerator, so the division runs in
                            // float, not long, and 1/3 gives 0.33333334 instead of 0. Multiplying
                            // by 1000 moves three decimal places in front of the point. Because
                            // this is float division, a zero denominator throws nothing and yields
                            // an infinite or NaN value.
                            float decimal = (float) Long.parseLong(numerador) / Long.parseLong(denominador) * 1000;
                            // Math.round returns the nearest int and rounds halves upward: 1/3
                            // turns 333.33334 into 333, and -1/3 turns -333.33334 into -333.
                            float x = Math.round(decimal);
                            // Dividing by 1000 restores the scale, so 333 becomes 0.333 and 750,
                            // from 3/4, becomes 0.75.
                            float decimalRedondeado = x /1000;
                            // Float-to-string conversion drops trailing zeros but keeps one digit
                            // after the point, so 2/1 displays as 2.0 and 3/4 as 0.75.
                            String cadenaDecimal = String.valueOf(decimalRedondeado);
                            txt_a11.setText(cadenaDecimal);
                        }else{
                            // Values without a slash are copied as they are, so an integer result
                            // keeps its own text, for example 5 rather than 5.0.
                            txt_a11.setText(r_a11);
                        }
                        //fracción 2
                        if (r_a12.contains(barra)){
                            // Same split as the first cell, this time on row one, column two.
                            String numerador2 = r_a12.substring(0, r_a12.indexOf(barra));
                            String denominador2 = r_a12.substring(r_a12.indexOf(barra)+ barra.length());
                            // Worked case: 5/2 gives 2.5, times 1000 is 2500, which rounds to 2500
                            // and displays as 2.5.
                            float decimal2 = (float) Long.parseLong(numerador2) / Long.parseLong(denominador2) * 1000;
                            float x2 = Math.round(decimal2);
                            float decimalRedondeado2 = x2 /1000;
                            String cadenaDecimal2 = String.valueOf(decimalRedondeado2);
                            txt_a12.setText(cadenaDecimal2);
                        }else{
                            txt_a12.setText(r_a12);
                        }
                        //fracción 3
                        if (r_a13.contains(barra)){
                            String numerador3 = r_a13.substring(0, r_a13.indexOf(barra));
                            String denominador3 = r_a13.substring(r_a13.indexOf(barra)+ barra.length());
                            // Worked case with a sign: the minus stays with the numerator, so -7/8
                            // gives -875, which stays -875 and shows -0.875.
                            float decimal3 = (float) Long.parseLong(numerador3) / Long.parseLong(denominador3) * 1000;
                            float x3 = Math.round(decimal3);
                            float decimalRedondeado3 = x3 /1000;
                            String cadenaDecimal3 = String.valueOf(decimalRedondeado3);
                            txt_a13.setText(cadenaDecimal3);
                        }else{
                            txt_a13.setText(r_a13);
                        }
                        //fracción 4
                        if (r_a14.contains(barra)){
                            String numerador4 = r_a14.substring(0, r_a14.indexOf(barra));
                            String denominador4 = r_a14.substring(r_a14.indexOf(barra)+ barra.length());
                            // Worked case: 2/3 gives 666.6667, which rounds up to 667 and shows
                            // 0.667.
                            float decimal4 = (float) Long.parseLong(numerador4) / Long.parseLong(denominador4) * 1000;
                            float x4 = Math.round(decimal4);
                            float decimalRedondeado4 = x4 /1000;
                            String cadenaDecimal4 = String.valueOf(decimalRedondeado4);
                            txt_a14.setText(cadenaDecimal4);
                        }else{
                            txt_a14.setText(r_a14);
                        }
                        //fracción 5
                        if (r_a21.contains(barra)){
                            // Row two starts here. The pattern repeats once per cell because every
                            // field and view is a separate variable, not an array element, so any
                            // change to the conversion has to be made in all sixteen copies.
                            String numerador5 = r_a21.substring(0, r_a21.indexOf(barra));
                            String denominador5 = r_a21.substring(r_a21.indexOf(barra)+ barra.length());
                            float decimal5 = (float) Long.parseLong(numerador5) / Long.parseLong(denominador5) * 1000;
                            float x5 = Math.round(decimal5);
                            float decimalRedondeado5 = x5 /1000;
                            String cadenaDecimal5 = String.valueOf(decimalRedondeado5);
                            txt_a21.setText(cadenaDecimal5);
                        }else{
                            txt_a21.setText(r_a21);
                        }
                        //fracción 6
                        if (r_a22.contains(barra)){
                            String numerador6 = r_a22.substring(0, r_a22.indexOf(barra));
                            String denominador6 = r_a22.substring(r_a22.indexOf(barra)+ barra.length());
                            float decimal6 = (float) Long.parseLong(numerador6) / Long.parseLong(denominador6) * 1000;
                            float x6 = Math.round(decimal6);
                            float decimalRedondeado6 = x6 /1000;
                            String cadenaDecimal6 = String.valueOf(decimalRedondeado6);
                            txt_a22.setText(cadenaDecimal6);
                        }else{
                            txt_a22.setText(r_a22);
                        }
                        //fracción 7
                        if (r_a23.contains(barra)){
                            String numerador7 = r_a23.substring(0, r_a23.indexOf(barra));
                            String denominador7 = r_a23.substring(r_a23.indexOf(barra)+ barra.length());
                            float decimal7 = (float) Long.parseLong(numerador7) / Long.parseLong(denominador7) * 1000;
                            float x7 = Math.round(decimal7);
                            float decimalRedondeado7 = x7 /1000;
                            String cadenaDecimal7 = String.valueOf(decimalRedondeado7);
                            txt_a23.setText(cadenaDecimal7);
                        }else{
                            txt_a23.setText(r_a23);
                        }
                        //fracción 8
                        if (r_a24.contains(barra)){
                            String numerador8 = r_a24.substring(0, r_a24.indexOf(barra));
                            String denominador8 = r_a24.substring(r_a24.indexOf(barra)+ barra.length());
                            float decimal8 = (float) Long.parseLong(numerador8) / Long.parseLong(denominador8) * 1000;
                            float x8 = Math.round(decimal8);
                            float decimalRedondeado8 = x8 /1000;
                            String cadenaDecimal8 = String.valueOf(decimalRedondeado8);
                            txt_a24.setText(cadenaDecimal8);
                        }else{
                            txt_a24.setText(r_a24);
                        }
                        //fracción 9
                        if (r_a31.contains(barra)){
                            // Row three, first column; same steps, reading r_a31 and writing
                            // txt_a31.
                            String numerador9 = r_a31.substring(0, r_a31.indexOf(barra));
                            String denominador9 = r_a31.substring(r_a31.indexOf(barra)+ barra.length());
                            float decimal9 = (float) Long.parseLong(numerador9) / Long.parseLong(denominador9) * 1000;
                            float x9 = Math.round(decimal9);
                            float decimalRedondeado9 = x9 /1000;
                            String cadenaDecimal9 = String.valueOf(decimalRedondeado9);
                            txt_a31.setText(cadenaDecimal9);
                        }else{
                            txt_a31.setText(r_a31);
                        }
                        //fracción 10
                        if (r_a32.contains(barra)){
                            String numerador10 = r_a32.substring(0, r_a32.indexOf(barra));
                            String denominador10 = r_a32.substring(r_a32.indexOf(barra)+ barra.length());
                            float decimal10 = (float) Long.parseLong(numerador10) / Long.parseLong(denominador10) * 1000;
                            float x10 = Math.round(decimal10);
                            float decimalRedondeado10 = x10 /1000;
                            String cadenaDecimal10 = String.valueOf(decimalRedondeado10);
                            txt_a32.setText(cadenaDecimal10);
                        }else{
                            txt_a32.setText(r_a32);
                        }
                        //fracción 11
                        if (r_a33.contains(barra)){
                            String numerador11 = r_a33.substring(0, r_a33.indexOf(barra));
                            String denominador11 = r_a33.substring(r_a33.indexOf(barra)+ barra.length());
                            float decimal11 = (float) Long.parseLong(numerador11) / Long.parseLong(denominador11) * 1000;
                            float x11 = Math.round(decimal11);
                            float decimalRedondeado11 = x11 /1000;
                            String cadenaDecimal11 = String.valueOf(decimalRedondeado11);
                            txt_a33.setText(cadenaDecimal11);
                        }else{
                            txt_a33.setText(r_a33);
                        }
                        //fracción 12
                        if (r_a34.contains(barra)){
                            String numerador12 = r_a34.substring(0, r_a34.indexOf(barra));
                            String denominador12 = r_a34.substring(r_a34.indexOf(barra)+ barra.length());
                            float decimal12 = (float) Long.parseLong(numerador12) / Long.parseLong(denominador12) * 1000;
                            float x12 = Math.round(decimal12);
                            float decimalRedondeado12 = x12 /1000;
                            String cadenaDecimal12 = String.valueOf(decimalRedondeado12);
                            txt_a34.setText(cadenaDecimal12);
                        }else{
                            txt_a34.setText(r_a34);
                        }
                        //fracción 13
                        if (r_a41.contains(barra)){
                            // Row four, first column; same steps, reading r_a41 and writing
                            // txt_a41.
                            String numerador13 = r_a41.substring(0, r_a41.indexOf(barra));
                            String denominador13 = r_a41.substring(r_a41.indexOf(barra)+ barra.length());
                            float decimal13 = (float) Long.parseLong(numerador13) / Long.parseLong(denominador13) * 1000;
                            float x13 = Math.round(decimal13);
                            float decimalRedondeado13 = x13 /1000;
                            String cadenaDecimal13 = String.valueOf(decimalRedondeado13);
                            txt_a41.setText(cadenaDecimal13);
                        }else{
                            txt_a41.setText(r_a41);
                        }
                        //fracción 14
                        if (r_a42.contains(barra)){
                            String numerador14 = r_a42.substring(0, r_a42.indexOf(barra));
                            String denominador14 = r_a42.substring(r_a42.indexOf(barra)+ barra.length());
                            float decimal14 = (float) Long.parseLong(numerador14) / Long.parseLong(denominador14) * 1000;
                            float x14 = Math.round(decimal14);
                            float decimalRedondeado14 = x14 /1000;
                            String cadenaDecimal14 = String.valueOf(decimalRedondeado14);
                            txt_a42.setText(cadenaDecimal14);
                        }else{
                            txt_a42.setText(r_a42);
                        }
                        //fracción 15
                        if (r_a43.contains(barra)){
                            String numerador15 = r_a43.substring(0, r_a43.indexOf(barra));
                            String denominador15 = r_a43.substring(r_a43.indexOf(barra)+ barra.length());
                            float decimal15 = (float) Long.parseLong(numerador15) / Long.parseLong(denominador15) * 1000;
                            float x15 = Math.round(decimal15);
                            float decimalRedondeado15 = x15 /1000;
                            String cadenaDecimal15 = String.valueOf(decimalRedondeado15);
                            txt_a43.setText(cadenaDecimal15);
                        }else{
                            txt_a43.setText(r_a43);
                        }
                        //fracción 16
                        if (r_a44.contains(barra)){
                            String numerador16 = r_a44.substring(0, r_a44.indexOf(barra));
                            String denominador16 = r_a44.substring(r_a44.indexOf(barra)+ barra.length());
                            // Edge case at the rounding boundary: -1/2000 gives -0.5, which
                            // Math.round turns into 0, so the cell shows 0.0.
                            float decimal16 = (float) Long.parseLong(numerador16) / Long.parseLong(denominador16) * 1000;
                            float x16 = Math.round(decimal16);
                            float decimalRedondeado16 = x16 /1000;
                            String cadenaDecimal16 = String.valueOf(decimalRedondeado16);
                            txt_a44.setText(cadenaDecimal16);
                        }else{
                            txt_a44.setText(r_a44);
                        }

                    }
                }
            }
        });


        //Listeners to move to the other fragments
        bt_irTeoria.setOnClickListener(new View.OnClickListener(){

            // Finds the NavController through the clicked button's view tree and pushes the theory
            // destination onto the back stack above this screen.
            @Override
            public void onClick(View view) {
                NavController navController = Navigation.findNavController(view);
                navController.navigate(R.id.inversaTeoriaFragment);
            }
        });


        bt_irEjercicios.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                NavController navController = Navigation.findNavController(view);
                // Unlike the home button, this leaves the back stack as it is and only adds the
                // exercises destination on top.
                navController.navigate(R.id.inversaEjerciciosFragment);

            }
        });


        bt_irInicio.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // When an ad is ready the click shows it and navigates once it is closed.
                if (mInterstitialAd.isLoaded()) {
                    // A listener is attached on every click that finds an ad loaded, replacing any
                    // earlier one. It captures the clicked view so the NavController can be looked
                    // up once the ad closes.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            NavController navController = Navigation.findNavController(view);
                            // Same pop-then-navigate reset as the branch without an ad.
                            navController.popBackStack(R.id.operacionesFragment, true);
                            navController.navigate(R.id.operacionesFragment);
                        }
                    });
                    // Only displays the ad; navigation happens in onAdClosed, not when this call
                    // returns.
                    mInterstitialAd.show();
                } else {
                    // Without a loaded ad the reset runs at once, so this path does not wait on
                    // the ad at all.
                    NavController navController = Navigation.findNavController(view);
                    // Popping back to the operations screen, removing it too, then navigating
                    // to it again, places a single fresh copy of that destination on top.
                    navController.popBackStack(R.id.operacionesFragment, true);
                    navController.navigate(R.id.operacionesFragment);
                }
            }
        });

    }
}
