/*
 * Shows a 3x4 result matrix and lets the user switch each entry between its fraction form and a
 * rounded decimal form. The twelve entries arrive as strings in the fragment arguments under keys
 * r11 through r34. onViewCreated copies them into the r_a fields and the text views, and the
 * radio-group listener later reads those same fields, so the original strings survive any number
 * of toggles. The fragment also starts loading an interstitial ad and wires three buttons to
 * navigation, one of which waits for the ad to close before returning to the operations screen.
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

public class MatrizRProductoM3x4Fragment extends Fragment {

    // instancia de admob
    private InterstitialAd mInterstitialAd;

    /**
     * Separator between numerator and denominator; its length is added to its index so the
     * denominator substring starts just after it.
     */
    String barra = "/";
    /**
     * Raw entry strings as received, named by row then column; they are never overwritten, so the
     * fraction option can restore them after the decimal option replaced the visible text.
     */
    String r_a11, r_a12, r_a13, r_a14;
    String r_a21, r_a22, r_a23, r_a24;
    String r_a31, r_a32, r_a33, r_a34;



    /**
     * Only inflates the layout; attachToRoot is false because the fragment manager adds the
     * returned view to the container itself.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_rproducto_m3x4, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // inicializamos el anuncio
        mInterstitialAd = new InterstitialAd(requireActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // Loading starts as soon as the view exists so that isLoaded may already be true when the
        // start button is tapped; each new view creation builds and loads a fresh ad object.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        Button bt_irAinicio = view.findViewById(R.id.bt_irAinicio);
        Button bt_irAteoria = view.findViewById(R.id.bt_irAteoria);
        Button bt_irAprocedimientos = view.findViewById(R.id.bt_irAprocedimientos);

        TextView txt_a11 = view.findViewById(R.id.txt_a11);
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

        // recibimos los valores de las matrices y los mostramos
        if (getArguments() != null) {
            // Bundle.getString returns null for a key that was not supplied, so a missing entry
            // leaves its field null.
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
        }
        

        // cambiar de fraccion a decimal y viceversa
        RadioGroup rg_toggle = view.findViewById(R.id.rg_toggle);
        RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);

        // Fires whenever the checked button in the group changes; the branch is picked by asking
        // each button whether it is checked rather than by the id i, and if neither is checked no
        // view changes.
        rg_toggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup rg_toggle, int i) {

                // Fraction mode just puts back the stored strings, undoing any decimal text shown
                // earlier.
                if (rb_fraccion.isChecked()){

                    // matriz a11, a12, a13, a14
                    txt_a11.setText(r_a11);
                    txt_a12.setText(r_a12);
                    txt_a13.setText(r_a13);
                    txt_a14.setText(r_a14);

                    // matriz a21, a22, a23, a24
                    txt_a21.setText(r_a21);
                    txt_a22.setText(r_a22);
                    txt_a23.setText(r_a23);
                    txt_a24.setText(r_a24);

                    // matriz a31, a32, a33, a34
                    txt_a31.setText(r_a31);
                    txt_a32.setText(r_a32);
                    txt_a33.setText(r_a33);
                    txt_a34.setText(r_a34);


                } else if(rb_decimal.isChecked()){

                    // matriz a11, a12, a13, a14
                    if (r_a11.contains(barra)){
                        // An entry with a slash is split at its first slash: for "-2/3", num1 is
                        // "-2" and den is "3". Both parts must parse as long integers, or
                        // parseLong throws NumberFormatException. An entry without a slash, such
                        // as "5", takes the else branch and is shown as received.
                        String num1 = r_a11.substring(0, r_a11.indexOf(barra));
                        String den = r_a11.substring(r_a11.indexOf(barra) + barra.length());

                        // The cast binds to the numerator only, which is enough to make the
                        // division float rather than integer (3/4 in longs would give 0).
                        // Multiplying by 1000, rounding and dividing by 1000f keeps three
                        // decimals: 1/3 gives 0.33333334, then 333.33334, rounds to 333, and
                        // prints "0.333"; 3/4 prints "0.75" because float-to-string drops trailing
                        // zeros; -2/3 gives -666.6667, which Math.round turns into -666, printing
                        // "-0.666".
                        String resultadoDivision = (Math.round(((float) Long.parseLong(num1)/ Long.parseLong(den))*1000.f)/ 1000.f) + "";

                        // Only the view text changes; r_a11 keeps the fraction string for the next
                        // switch back.
                        txt_a11.setText(resultadoDivision);
                    } else {
                        txt_a11.setText(r_a11);
                    }

                    // Same split, divide and round as a11; each cell is tested on its own, so a
                    // row can mix converted fractions and unchanged whole numbers.
                    if (r_a12.contains(barra)){
                        String num1 = r_a12.substring(0, r_a12.indexOf(barra));
                        String den = r_a12.substring(r_a12.indexOf(barra) + barra.length());

                        String resultadoDivision = (Math.round(((float) Long.parseLong(num1)/ Long.parseLong(den))*1000.f)/ 1000.f) + "";

                        txt_a12.setText(resultadoDivision);
                    } else {
                        txt_a12.setText(r_a12);
                    }

                    if (r_a13.contains(barra)){
                        String num1 = r_a13.substring(0, r_a13.indexOf(barra));
                        String den = r_a13.substring(r_a13.indexOf(barra) + barra.length());

                        String resultadoDivision = (Math.round(((float) Long.parseLong(num1)/ Long.parseLong(den))*1000.f)/ 1000.f) + "";

                        txt_a13.setText(resultadoDivision);
                    } else {
                        txt_a13.setText(r_a13);
                    }

                    if (r_a14.contains(barra)){
                        String num1 = r_a14.substring(0, r_a14.indexOf(barra));
                        String den = r_a14.substring(r_a14.indexOf(barra) + barra.length());

                        String resultadoDivision = (Math.round(((float) Long.parseLong(num1)/ Long.parseLong(den))*1000.f)/ 1000.f) + "";

                        txt_a14.setText(resultadoDivision);
                    } else {
                        txt_a14.setText(r_a14);
                    }


                    // matriz a21, a22, a23, a24
                    if (r_a21.contains(barra)){
                        // Second row, converted cell by cell in the same way. Because the cells
                        // run in sequence, an exception in one cell ends the listener and every
                        // later cell keeps the text it had before.
                        String num1 = r_a21.substring(0, r_a21.indexOf(barra));
                        String den = r_a21.substring(r_a21.indexOf(barra) + barra.length());

                        String resultadoDivision = (Math.round(((float) Long.parseLong(num1)/ Long.parseLong(den))*1000.f)/ 1000.f) + "";

                        txt_a21.setText(resultadoDivision);
                    } else {
                        txt_a21.setText(r_a21);
                    }

                    if (r_a22.contains(barra)){
                        String num1 = r_a22.substring(0, r_a22.indexOf(barra));
                        String den = r_a22.substring(r_a22.indexOf(barra) + barra.length());

                        String resultadoDivision = (Math.round(((float) Long.parseLong(num1)/ Long.parseLong(den))*1000.f)/ 1000.f) + "";

                        txt_a22.setText(resultadoDivision);
                    } else {
                        txt_a22.setText(r_a22);
                    }

                    if (r_a23.contains(barra)){
                        String num1 = r_a23.substring(0, r_a23.indexOf(barra));
                        String den = r_a23.substring(r_a23.indexOf(barra) + barra.length());

                        String resultadoDivision = (Math.round(((float) Long.parseLong(num1)/ Long.parseLong(den))*1000.f)/ 1000.f) + "";

                        txt_a23.setText(resultadoDivision);
                    } else {
                        txt_a23.setText(r_a23);
                    }

                    if (r_a24.contains(barra)){
                        String num1 = r_a24.substring(0, r_a24.indexOf(barra));
                        String den = r_a24.substring(r_a24.indexOf(barra) + barra.length());

                        String resultadoDivision = (Math.round(((float) Long.parseLong(num1)/ Long.parseLong(den))*1000.f)/ 1000.f) + "";

                        txt_a24.setText(resultadoDivision);
                    } else {
                        txt_a24.setText(r_a24);
                    }


                    // matriz a31, a32, a33, a34
                    if (r_a31.contains(barra)){
                        // Third row, same conversion; after a34 all twelve views show decimal or
                        // whole-number text.
                        String num1 = r_a31.substring(0, r_a31.indexOf(barra));
                        String den = r_a31.substring(r_a31.indexOf(barra) + barra.length());

                        String resultadoDivision = (Math.round(((float) Long.parseLong(num1)/ Long.parseLong(den))*1000.f)/ 1000.f) + "";

                        txt_a31.setText(resultadoDivision);
                    } else {
                        txt_a31.setText(r_a31);
                    }

                    if (r_a32.contains(barra)){
                        String num1 = r_a32.substring(0, r_a32.indexOf(barra));
                        String den = r_a32.substring(r_a32.indexOf(barra) + barra.length());

                        String resultadoDivision = (Math.round(((float) Long.parseLong(num1)/ Long.parseLong(den))*1000.f)/ 1000.f) + "";

                        txt_a32.setText(resultadoDivision);
                    } else {
                        txt_a32.setText(r_a32);
                    }

                    if (r_a33.contains(barra)){
                        String num1 = r_a33.substring(0, r_a33.indexOf(barra));
                        String den = r_a33.substring(r_a33.indexOf(barra) + barra.length());

                        String resultadoDivision = (Math.round(((float) Long.parseLong(num1)/ Long.parseLong(den))*1000.f)/ 1000.f) + "";

                        txt_a33.setText(resultadoDivision);
                    } else {
                        txt_a33.setText(r_a33);
                    }

                    if (r_a34.contains(barra)){
                        String num1 = r_a34.substring(0, r_a34.indexOf(barra));
                        String den = r_a34.substring(r_a34.indexOf(barra) + barra.length());

                        String resultadoDivision = (Math.round(((float) Long.parseLong(num1)/ Long.parseLong(den))*1000.f)/ 1000.f) + "";

                        txt_a34.setText(resultadoDivision);
                    } else {
                        txt_a34.setText(r_a34);
                    }


                }

            }
        });

        // Navigates straight to the theory destination by id, with no pop options given here, so
        // this result screen stays beneath it on the back stack.
        bt_irAteoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Navigation.findNavController(view).navigate(R.id.productoMTeoriaFragment);
            }
        });

        // Same pattern as the theory button, going to the procedures destination.
        bt_irAprocedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Navigation.findNavController(view).navigate(R.id.productoMEjerciciosFragment);
            }
        });

        bt_irAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the ad is ready, the click shows the ad and navigates once it is closed.
                if (mInterstitialAd.isLoaded()){
                    // The listener is attached only at tap time, and navigation happens in
                    // onAdClosed, so the screen changes only after the user dismisses the ad.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Same pop-then-navigate pair as the branch where no ad is loaded, so
                            // both paths leave the back stack in the same shape.
                            Navigation.findNavController(view).popBackStack(R.id.operacionesFragment, true);
                            Navigation.findNavController(view).navigate(R.id.operacionesFragment);
                        }
                    });
                    // show returns at once; nothing navigates until the ad reports that it was
                    // closed.
                    mInterstitialAd.show();
                } else {
                    // Pops back to operacionesFragment, removing it, and then navigates to it
                    // again. This leaves a fresh operacionesFragment on top of the stack.
                    Navigation.findNavController(view).popBackStack(R.id.operacionesFragment, true);
                    Navigation.findNavController(view).navigate(R.id.operacionesFragment);
                }
            }
        });
    }
}
