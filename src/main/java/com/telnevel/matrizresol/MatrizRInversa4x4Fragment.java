/*
 * Displays a 4x4 result matrix that arrives as sixteen string arguments and lets the user switch
 * every cell between its stored text and a rounded decimal value. onCreateView inflates the
 * layout. onViewCreated then starts loading an interstitial ad, copies arguments "r11" to "r44"
 * into the r_a fields, turning an exact "-0" into "0", and writes each value into its TextView.
 * The r_a fields are the state shared with the radio group listener, which reads them again on
 * every toggle instead of reading the TextViews. Three buttons navigate to the theory screen, the
 * exercises screen, or back home, and the home button may show the interstitial first.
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

public class MatrizRInversa4x4Fragment extends Fragment {
    /**
     * Created and asked to load in onViewCreated. Only the home button reads it, and it shows the
     * ad only when isLoaded() reports true at the moment of the tap.
     */
    private InterstitialAd mInterstitialAd;
    /**
     * Text of each cell after "-0" has been normalized. The two digits match the argument key, so
     * r_a23 comes from "r23" and fills txt_a23. Decimal mode never writes back to these fields, so
     * switching back to fraction mode restores the exact received text. They stay null when the
     * fragment has no arguments.
     */
    String r_a11, r_a12, r_a13, r_a14, r_a21, r_a22, r_a23, r_a24, r_a31, r_a32, r_a33, r_a34, r_a41, r_a42, r_a43, r_a44;
    /**
     * Separator used to split a cell of the form "p/q". indexOf finds the first slash, so "3/4"
     * splits into "3" and "4".
     */
    String barra = "/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_matriz_rinversa4x4, container, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Ties the ad to the hosting activity. requireActivity throws IllegalStateException if the
        // fragment is not attached. Loading is asynchronous, so isLoaded() can still be false when
        // the home button is tapped soon after the screen opens.
        mInterstitialAd = new InterstitialAd(requireActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        // Navigation buttons. Their click listeners are registered at the end of this method.
        Button bt_irAinicio = view.findViewById(R.id.bt_irAinicio);
        Button bt_irAteoria = view.findViewById(R.id.bt_irAteoria);
        Button bt_irAprocedimientos = view.findViewById(R.id.bt_irAprocedimientos);


        // The sixteen cell views are final so the anonymous radio listener can capture them. Each
        // txt_aXY pairs with the field r_aXY.
        final TextView txt_a11 = view.findViewById(R.id.txt_a11);
        final TextView txt_a12 = view.findViewById(R.id.txt_a12);
        final TextView txt_a13 = view.findViewById(R.id.txt_a13);
        final TextView txt_a14 = view.findViewById(R.id.txt_a14);
        final TextView txt_a21 = view.findViewById(R.id.txt_a21);
        final TextView txt_a22 = view.findViewById(R.id.txt_a22);
        final TextView txt_a23 = view.findViewById(R.id.txt_a23);
        final TextView txt_a24 = view.findViewById(R.id.txt_a24);
        final TextView txt_a31 = view.findViewById(R.id.txt_a31);
        final TextView txt_a32 = view.findViewById(R.id.txt_a32);
        final TextView txt_a33 = view.findViewById(R.id.txt_a33);
        final TextView txt_a34 = view.findViewById(R.id.txt_a34);
        final TextView txt_a41 = view.findViewById(R.id.txt_a41);
        final TextView txt_a42 = view.findViewById(R.id.txt_a42);
        final TextView txt_a43 = view.findViewById(R.id.txt_a43);
        final TextView txt_a44 = view.findViewById(R.id.txt_a44);

        // Without arguments every r_a field stays null and each TextView keeps the text the layout
        // gives it.
        if (getArguments() != null) {

            // getString returns null for a missing key. That null skips the "-0" test because of
            // the null check and is passed to setText in the else branch.
            r_a11 = getArguments().getString("r11");
            // Only the exact string "-0" is matched. A value such as "-0/5" contains a slash and
            // is left for the decimal conversion. The field and the view are both set to "0", so
            // fraction mode also shows "0" later.
            if (r_a11 != null && r_a11.equals("-0")) {
                r_a11 = "0";
                txt_a11.setText("0");
            } else {
                txt_a11.setText(r_a11);
            }
            // The same read, normalize and display step repeats for each remaining key, from "r12"
            // through "r44", in row order.
            r_a12 = getArguments().getString("r12");
            if (r_a12 != null && r_a12.equals("-0")) {
                r_a12 = "0";
                txt_a12.setText("0");
            } else {
                txt_a12.setText(r_a12);
            }
            r_a13 = getArguments().getString("r13");
            if (r_a13 != null && r_a13.equals("-0")) {
                r_a13 = "0";
                txt_a13.setText("0");
            } else {
                txt_a13.setText(r_a13);
            }
            r_a14 = getArguments().getString("r14");
            if (r_a14 != null && r_a14.equals("-0")) {
                r_a14 = "0";
                txt_a14.setText("0");
            } else {
                txt_a14.setText(r_a14);
            }
            r_a21 = getArguments().getString("r21");
            if (r_a21 != null && r_a21.equals("-0")) {
                r_a21 = "0";
                txt_a21.setText("0");
            } else {
                txt_a21.setText(r_a21);
            }
            // Diagonal cell in row 2, column 2. It is handled exactly like the others.
            r_a22 = getArguments().getString("r22");
            if (r_a22 != null && r_a22.equals("-0")) {
                r_a22 = "0";
                txt_a22.setText("0");
            } else {
                txt_a22.setText(r_a22);
            }
            r_a23 = getArguments().getString("r23");
            if (r_a23 != null && r_a23.equals("-0")) {
                r_a23 = "0";
                txt_a23.setText("0");
            } else {
                txt_a23.setText(r_a23);
            }
            r_a24 = getArguments().getString("r24");
            if (r_a24 != null && r_a24.equals("-0")) {
                r_a24 = "0";
                txt_a24.setText("0");
            } else {
                txt_a24.setText(r_a24);
            }
            r_a31 = getArguments().getString("r31");
            if (r_a31 != null && r_a31.equals("-0")) {
                r_a31 = "0";
                txt_a31.setText("0");
            } else {
                txt_a31.setText(r_a31);
            }
            r_a32 = getArguments().getString("r32");
            if (r_a32 != null && r_a32.equals("-0")) {
                r_a32 = "0";
                txt_a32.setText("0");
            } else {
                txt_a32.setText(r_a32);
            }
            r_a33 = getArguments().getString("r33");
            if (r_a33 != null && r_a33.equals("-0")) {
                r_a33 = "0";
                txt_a33.setText("0");
            } else {
                txt_a33.setText(r_a33);
            }
            r_a34 = getArguments().getString("r34");
            if (r_a34 != null && r_a34.equals("-0")) {
                r_a34 = "0";
                txt_a34.setText("0");
            } else {
                txt_a34.setText(r_a34);
            }
            // The fourth row starts here and fills txt_a41 to txt_a44 in the same way.
            r_a41 = getArguments().getString("r41");
            if (r_a41 != null && r_a41.equals("-0")) {
                r_a41 = "0";
                txt_a41.setText("0");
            } else {
                txt_a41.setText(r_a41);
            }
            r_a42 = getArguments().getString("r42");
            if (r_a42 != null && r_a42.equals("-0")) {
                r_a42 = "0";
                txt_a42.setText("0");
            } else {
                txt_a42.setText(r_a42);
            }
            r_a43 = getArguments().getString("r43");
            if (r_a43 != null && r_a43.equals("-0")) {
                r_a43 = "0";
                txt_a43.setText("0");
            } else {
                txt_a43.setText(r_a43);
            }
            r_a44 = getArguments().getString("r44");
            if (r_a44 != null && r_a44.equals("-0")) {
                r_a44 = "0";
                txt_a44.setText("0");
            } else {
                txt_a44.setText(r_a44);
            }
        }

        // The toggle that selects fraction or decimal display. rb_fraccion and rb_decimal are
        // checked directly instead of comparing checkedId.
        final RadioGroup rg_toggle = view.findViewById(R.id.rg_toggle);
        final RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
        final RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);

        // Fires each time the checked button changes. All sixteen cells are rebuilt from the r_a
        // fields, not from the current text on screen, so toggling back and forth never rounds an
        // already rounded value a second time.
        rg_toggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // This will check which radio button was checked
                if (rb_fraccion.isChecked()) {
                    // Fraction mode: every cell gets its stored text back unchanged, including any
                    // value that contains a slash.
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
                } else if (rb_decimal.isChecked()) {
                    // Decimal mode: only values that contain a slash are converted. Whole values
                    // such as "2" or a normalized "0" are shown as they are.
                    if (r_a11.contains("/")) {
                        // The numerator is everything before the first slash and the denominator
                        // is everything after it. For example, "-7/3" gives "-7" and "3".
                        String numerador_string = r_a11.substring(0, r_a11.indexOf(barra));
                        String denominador_string = r_a11.substring(r_a11.indexOf(barra) + barra.length());

                        // Long.parseLong accepts a leading minus sign, so the sign of a value like
                        // "-7/3" stays with the numerator.
                        long numerador = Long.parseLong(numerador_string);
                        long denominador = Long.parseLong(denominador_string);
                        // The numerator is cast to float before dividing, so the division is
                        // floating point and not integer division. -7/3 gives about -2.3333333.
                        float resultado = (float) numerador / denominador;

                        // Rounds to three decimals. Worked example: 2/3 is 0.6666667, times 1000
                        // gives 666.6667, Math.round(float) gives the int 667, and dividing the
                        // float 667 by 1000 gives 0.667. For 1/8, 0.125 times 1000 is 125, so the
                        // result stays 0.125.
                        resultado = (float) Math.round(resultado * 1000) / 1000;


                        // String.valueOf(float) prints a whole result with a trailing ".0". So
                        // "4/2" is displayed as "2.0", while "2" without a slash stays "2".
                        String resultado_string = String.valueOf(resultado);

                        txt_a11.setText(resultado_string);

                    } else {
                        txt_a11.setText(r_a11);
                    }

                    // Row 1, column 2: the same split, divide, round and format steps as the cell
                    // above.
                    if (r_a12.contains("/")) {
                        String numerador_string = r_a12.substring(0, r_a12.indexOf(barra));
                        String denominador_string = r_a12.substring(r_a12.indexOf(barra) + barra.length());

                        long numerador = Long.parseLong(numerador_string);
                        long denominador = Long.parseLong(denominador_string);
                        float resultado = (float) numerador / denominador;

                        resultado = (float) Math.round(resultado * 1000) / 1000;


                        String resultado_string = String.valueOf(resultado);

                        txt_a12.setText(resultado_string);

                    } else {
                        txt_a12.setText(r_a12);
                    }

                    // Row 1, column 3: same conversion.
                    if (r_a13.contains("/")) {
                        String numerador_string = r_a13.substring(0, r_a13.indexOf(barra));
                        String denominador_string = r_a13.substring(r_a13.indexOf(barra) + barra.length());

                        long numerador = Long.parseLong(numerador_string);
                        long denominador = Long.parseLong(denominador_string);
                        float resultado = (float) numerador / denominador;

                        resultado = (float) Math.round(resultado * 1000) / 1000;


                        String resultado_string = String.valueOf(resultado);

                        txt_a13.setText(resultado_string);

                    } else {
                        txt_a13.setText(r_a13);
                    }

                    // Row 1, column 4: same conversion. This completes the first row.
                    if (r_a14.contains("/")) {
                        String numerador_string = r_a14.substring(0, r_a14.indexOf(barra));
                        String denominador_string = r_a14.substring(r_a14.indexOf(barra) + barra.length());

                        long numerador = Long.parseLong(numerador_string);
                        long denominador = Long.parseLong(denominador_string);
                        float resultado = (float) numerador / denominador;

                        resultado = (float) Math.round(resultado * 1000) / 1000;


                        String resultado_string = String.valueOf(resultado);

                        txt_a14.setText(resultado_string);

                    } else {
                        txt_a14.setText(r_a14);
                    }

                    // Row 2 starts here. Each cell reads only its own r_a field, so an error in
                    // one cell's text does not change the other cells' values.
                    if (r_a21.contains("/")) {
                        String numerador_string = r_a21.substring(0, r_a21.indexOf(barra));
                        String denominador_string = r_a21.substring(r_a21.indexOf(barra) + barra.length());

                        long numerador = Long.parseLong(numerador_string);
                        long denominador = Long.parseLong(denominador_string);
                        float resultado = (float) numerador / denominador;

                        resultado = (float) Math.round(resultado * 1000) / 1000;


                        String resultado_string = String.valueOf(resultado);

                        txt_a21.setText(resultado_string);

                    } else {
                        txt_a21.setText(r_a21);
                    }

                    // Row 2, column 2: same conversion.
                    if (r_a22.contains("/")) {
                        String numerador_string = r_a22.substring(0, r_a22.indexOf(barra));
                        String denominador_string = r_a22.substring(r_a22.indexOf(barra) + barra.length());

                        long numerador = Long.parseLong(numerador_string);
                        long denominador = Long.parseLong(denominador_string);
                        float resultado = (float) numerador / denominador;

                        resultado = (float) Math.round(resultado * 1000) / 1000;


                        String resultado_string = String.valueOf(resultado);

                        txt_a22.setText(resultado_string);

                    } else {
                        txt_a22.setText(r_a22);
                    }

                    // Row 2, column 3: same conversion.
                    if (r_a23.contains("/")) {
                        String numerador_string = r_a23.substring(0, r_a23.indexOf(barra));
                        String denominador_string = r_a23.substring(r_a23.indexOf(barra) + barra.length());

                        long numerador = Long.parseLong(numerador_string);
                        long denominador = Long.parseLong(denominador_string);
                        float resultado = (float) numerador / denominador;

                        resultado = (float) Math.round(resultado * 1000) / 1000;


                        String resultado_string = String.valueOf(resultado);

                        txt_a23.setText(resultado_string);

                    } else {
                        txt_a23.setText(r_a23);
                    }

                    // Row 2, column 4: same conversion.
                    if (r_a24.contains("/")) {
                        String numerador_string = r_a24.substring(0, r_a24.indexOf(barra));
                        String denominador_string = r_a24.substring(r_a24.indexOf(barra) + barra.length());

                        long numerador = Long.parseLong(numerador_string);
                        long denominador = Long.parseLong(denominador_string);
                        float resultado = (float) numerador / denominador;

                        resultado = (float) Math.round(resultado * 1000) / 1000;


                        String resultado_string = String.valueOf(resultado);

                        txt_a24.setText(resultado_string);

                    } else {
                        txt_a24.setText(r_a24);
                    }

                    // Row 3 starts here and applies the same steps to r_a31.
                    if (r_a31.contains("/")) {
                        String numerador_string = r_a31.substring(0, r_a31.indexOf(barra));
                        String denominador_string = r_a31.substring(r_a31.indexOf(barra) + barra.length());

                        long numerador = Long.parseLong(numerador_string);
                        long denominador = Long.parseLong(denominador_string);
                        float resultado = (float) numerador / denominador;

                        resultado = (float) Math.round(resultado * 1000) / 1000;


                        String resultado_string = String.valueOf(resultado);

                        txt_a31.setText(resultado_string);

                    } else {
                        txt_a31.setText(r_a31);
                    }

                    // Row 3, column 2: same conversion.
                    if (r_a32.contains("/")) {
                        String numerador_string = r_a32.substring(0, r_a32.indexOf(barra));
                        String denominador_string = r_a32.substring(r_a32.indexOf(barra) + barra.length());

                        long numerador = Long.parseLong(numerador_string);
                        long denominador = Long.parseLong(denominador_string);
                        float resultado = (float) numerador / denominador;

                        resultado = (float) Math.round(resultado * 1000) / 1000;


                        String resultado_string = String.valueOf(resultado);

                        txt_a32.setText(resultado_string);

                    } else {
                        txt_a32.setText(r_a32);
                    }

                    // Row 3, column 3: same conversion.
                    if (r_a33.contains("/")) {
                        String numerador_string = r_a33.substring(0, r_a33.indexOf(barra));
                        String denominador_string = r_a33.substring(r_a33.indexOf(barra) + barra.length());

                        long numerador = Long.parseLong(numerador_string);
                        long denominador = Long.parseLong(denominador_string);
                        float resultado = (float) numerador / denominador;

                        resultado = (float) Math.round(resultado * 1000) / 1000;


                        String resultado_string = String.valueOf(resultado);

                        txt_a33.setText(resultado_string);

                    } else {
                        txt_a33.setText(r_a33);
                    }

                    // Row 3, column 4: same conversion.
                    if (r_a34.contains("/")) {
                        String numerador_string = r_a34.substring(0, r_a34.indexOf(barra));
                        String denominador_string = r_a34.substring(r_a34.indexOf(barra) + barra.length());

                        long numerador = Long.parseLong(numerador_string);
                        long denominador = Long.parseLong(denominador_string);
                        float resultado = (float) numerador / denominador;

                        resultado = (float) Math.round(resultado * 1000) / 1000;


                        String resultado_string = String.valueOf(resultado);

                        txt_a34.setText(resultado_string);

                    } else {
                        txt_a34.setText(r_a34);
                    }

                    // Row 4 starts here and applies the same steps to r_a41.
                    if (r_a41.contains("/")) {
                        String numerador_string = r_a41.substring(0, r_a41.indexOf(barra));
                        String denominador_string = r_a41.substring(r_a41.indexOf(barra) + barra.length());

                        long numerador = Long.parseLong(numerador_string);
                        long denominador = Long.parseLong(denominador_string);
                        float resultado = (float) numerador / denominador;

                        resultado = (float) Math.round(resultado * 1000) / 1000;


                        String resultado_string = String.valueOf(resultado);

                        txt_a41.setText(resultado_string);

                    } else {
                        txt_a41.setText(r_a41);
                    }

                    // Row 4, column 2: same conversion.
                    if (r_a42.contains("/")) {
                        String numerador_string = r_a42.substring(0, r_a42.indexOf(barra));
                        String denominador_string = r_a42.substring(r_a42.indexOf(barra) + barra.length());

                        long numerador = Long.parseLong(numerador_string);
                        long denominador = Long.parseLong(denominador_string);
                        float resultado = (float) numerador / denominador;

                        resultado = (float) Math.round(resultado * 1000) / 1000;


                        String resultado_string = String.valueOf(resultado);

                        txt_a42.setText(resultado_string);

                    } else {
                        txt_a42.setText(r_a42);
                    }
                    // Row 4, column 3: same conversion.
                    if (r_a43.contains("/")) {
                        String numerador_string = r_a43.substring(0, r_a43.indexOf(barra));
                        String denominador_string = r_a43.substring(r_a43.indexOf(barra) + barra.length());

                        long numerador = Long.parseLong(numerador_string);
                        long denominador = Long.parseLong(denominador_string);
                        float resultado = (float) numerador / denominador;

                        resultado = (float) Math.round(resultado * 1000) / 1000;


                        String resultado_string = String.valueOf(resultado);

                        txt_a43.setText(resultado_string);

                    } else {
                        txt_a43.setText(r_a43);
                    }

                    // Last cell, row 4, column 4. After it, every view shows either a decimal or
                    // its unchanged text.
                    if (r_a44.contains("/")) {
                        String numerador_string = r_a44.substring(0, r_a44.indexOf(barra));
                        String denominador_string = r_a44.substring(r_a44.indexOf(barra) + barra.length());

                        long numerador = Long.parseLong(numerador_string);
                        long denominador = Long.parseLong(denominador_string);
                        float resultado = (float) numerador / denominador;

                        resultado = (float) Math.round(resultado * 1000) / 1000;


                        String resultado_string = String.valueOf(resultado);

                        txt_a44.setText(resultado_string);

                    } else {
                        txt_a44.setText(r_a44);
                    }
                }
            }
        });

        // Opens the theory destination and pushes it onto the back stack, so Back returns to this
        // result screen.
        bt_irAteoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.inversaTeoriaFragment);
            }
        });

        // Opens the exercises destination in the same way. This screen stays underneath it on the
        // back stack.
        bt_irAprocedimientos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.inversaEjerciciosFragment);
            }
        });

        // Returns to operacionesFragment. The navigation is the same whether or not the ad is
        // shown; only the moment it happens differs.
        bt_irAinicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When an interstitial has finished loading, this click shows the ad and the
                // navigation home happens once the ad is closed. Without a loaded ad it happens
                // straight away.
                if (mInterstitialAd.isLoaded()) {
                    // The listener is installed on every tap just before show(). The navigation it
                    // holds runs only after the user closes the ad.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Pops operacionesFragment and everything above it, then navigates to
                            // it again, so the stack ends with one fresh copy on top of whatever
                            // lay beneath it instead of piling up copies. v is the tapped button,
                            // from which findNavController looks up its controller.
                            Navigation.findNavController(v).popBackStack(R.id.operacionesFragment,true);
                            Navigation.findNavController(v).navigate(R.id.operacionesFragment);
                        }
                    });
                    // show() returns at once. The home navigation then waits for onAdClosed.
                    mInterstitialAd.show();
                }else{
                    // With inclusive set to true, everything above operacionesFragment is popped
                    // and that destination itself too.
                    Navigation.findNavController(v).popBackStack(R.id.operacionesFragment,true);
                    // The same pop-then-navigate pair as the ad path, so both paths leave the back
                    // stack in the same shape.
                    Navigation.findNavController(v).navigate(R.id.operacionesFragment);

                }
            }
        });
    }

}
