/*
 * Shows a 3x3 result matrix whose cells arrive as strings in the fragment arguments under the keys
 * "r11" to "r33", and lets the user switch every cell between that text and a decimal rounded to
 * three places. onViewCreated copies the nine strings into fields once. The radio group listener
 * then reads those fields on every change, so decimal mode never loses the text it was given. An
 * interstitial ad is requested when the view is created and may be shown by the home button before
 * it returns to operacionesFragment. Two more buttons move to the theory and exercises
 * destinations.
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

public class MatrizRAdjunta3x3Fragment extends Fragment {

    /**
     * Created and loaded in onViewCreated and read only by the home button listener, which shows
     * it only once isLoaded reports true.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * The nine cell fields keep each value exactly as received, such as "3/4" or "5". Decimal mode
     * only writes to the TextViews and never to these fields, which is why fraction mode can
     * restore the original text.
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
     * Separator between numerator and denominator when a cell is split for decimal display.
     */
    String barra = "/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_matriz_r_adjunta3x3, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Requesting the ad here, rather than on the home tap, gives it time to load while the
        // user reads the matrix.
        mInterstitialAd = new InterstitialAd(requireActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        Button bt_irAInicio = view.findViewById(R.id.bt_irAinicio);
        Button bt_irAteoria = view.findViewById(R.id.bt_irAteoria);
        Button bt_ir_a_ejercicios = view.findViewById(R.id.bt_irAprocedimientos);

        TextView txt_r_a11 = view.findViewById(R.id.txt_a11);
        TextView txt_r_a12 = view.findViewById(R.id.txt_a12);
        TextView txt_r_a13 = view.findViewById(R.id.txt_a13);
        TextView txt_r_a21 = view.findViewById(R.id.txt_a21);
        TextView txt_r_a22 = view.findViewById(R.id.txt_a22);
        TextView txt_r_a23 = view.findViewById(R.id.txt_a23);
        TextView txt_r_a31 = view.findViewById(R.id.txt_a31);
        TextView txt_r_a32 = view.findViewById(R.id.txt_a32);
        TextView txt_r_a33 = view.findViewById(R.id.txt_a33);

        // Each value is stored in its field and shown at once, so the matrix first appears in the
        // form it was passed in.
        if (getArguments() != null){
            r_a11 = getArguments().getString("r11");
            txt_r_a11.setText(r_a11);

            r_a12 = getArguments().getString("r12");
            txt_r_a12.setText(r_a12);

            r_a13 = getArguments().getString("r13");
            txt_r_a13.setText(r_a13);

            r_a21 = getArguments().getString("r21");
            txt_r_a21.setText(r_a21);

            r_a22 = getArguments().getString("r22");
            txt_r_a22.setText(r_a22);

            r_a23 = getArguments().getString("r23");
            txt_r_a23.setText(r_a23);

            r_a31 = getArguments().getString("r31");
            txt_r_a31.setText(r_a31);

            r_a32 = getArguments().getString("r32");
            txt_r_a32.setText(r_a32);

            r_a33 = getArguments().getString("r33");
            txt_r_a33.setText(r_a33);

        }

        // The listener below tests which button is checked rather than using checkedId, so its two
        // branches depend on these two RadioButton ids.
        RadioGroup toggleGroup = view.findViewById(R.id.rg_toggle);
        RadioButton rb_fraction = view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);

        toggleGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Writing the stored strings back undoes any decimal text from an earlier switch.
                if (rb_fraction.isChecked()){
                    txt_r_a11.setText(r_a11);
                    txt_r_a12.setText(r_a12);
                    txt_r_a13.setText(r_a13);
                    txt_r_a21.setText(r_a21);
                    txt_r_a22.setText(r_a22);
                    txt_r_a23.setText(r_a23);
                    txt_r_a31.setText(r_a31);
                    txt_r_a32.setText(r_a32);
                    txt_r_a33.setText(r_a33);
                }else if (rb_decimal.isChecked()){
                    String num2;
                    String den2;
                    String decimal;

                    // A cell with a slash is split at its first slash. For "1/3" the parts are "1"
                    // and "3", and 1f/3f is about 0.33333. Times 1000 that gives 333.33,
                    // Math.round makes 333, and 333/1000.0F is shown as "0.333". A cell without a
                    // slash, such as "-2", is shown unchanged.
                    if (r_a11.contains("/")){
                        num2 = r_a11.substring(0, r_a11.indexOf(barra));
                        den2 = r_a11.substring(r_a11.indexOf(barra) + barra.length());
                        // Both parts are parsed as long and cast to float before dividing, so
                        // "3/4" gives 0.75 rather than an integer quotient of 0. Math.round on a
                        // float returns an int, and dividing by 1000.0F brings the value back to
                        // three decimals. For example, "-1/2" becomes -500 and then -0.5.
                        decimal = String.valueOf(Math.round(((float) Long.parseLong(num2) / (float) Long.parseLong(den2)) * 1000.0F) / 1000.0F);
                        txt_r_a11.setText(decimal);
                    } else {
                        txt_r_a11.setText(r_a11);
                    }

                    // Same split, divide and round as the first cell, applied to row 1, column 2.
                    if (r_a12.contains("/")){
                        num2 = r_a12.substring(0, r_a12.indexOf(barra));
                        den2 = r_a12.substring(r_a12.indexOf(barra) + barra.length());
                        decimal = String.valueOf(Math.round(((float) Long.parseLong(num2) / (float) Long.parseLong(den2)) * 1000.0F) / 1000.0F);
                        txt_r_a12.setText(decimal);
                    } else {
                        txt_r_a12.setText(r_a12);
                    }

                    if (r_a13.contains("/")){
                        num2 = r_a13.substring(0, r_a13.indexOf(barra));
                        den2 = r_a13.substring(r_a13.indexOf(barra) + barra.length());
                        decimal = String.valueOf(Math.round(((float) Long.parseLong(num2) / (float) Long.parseLong(den2)) * 1000.0F) / 1000.0F);
                        txt_r_a13.setText(decimal);
                    } else {
                        txt_r_a13.setText(r_a13);
                    }

                    if (r_a21.contains("/")){
                        num2 = r_a21.substring(0, r_a21.indexOf(barra));
                        den2 = r_a21.substring(r_a21.indexOf(barra) + barra.length());
                        decimal = String.valueOf(Math.round(((float) Long.parseLong(num2) / (float) Long.parseLong(den2)) * 1000.0F) / 1000.0F);
                        txt_r_a21.setText(decimal);
                    } else {
                        txt_r_a21.setText(r_a21);
                    }

                    // The centre cell follows the same rule: only text that contains a slash is
                    // converted.
                    if (r_a22.contains("/")){
                        num2 = r_a22.substring(0, r_a22.indexOf(barra));
                        den2 = r_a22.substring(r_a22.indexOf(barra) + barra.length());
                        decimal = String.valueOf(Math.round(((float) Long.parseLong(num2) / (float) Long.parseLong(den2)) * 1000.0F) / 1000.0F);
                        txt_r_a22.setText(decimal);
                    } else {
                        txt_r_a22.setText(r_a22);
                    }

                    if (r_a23.contains("/")){
                        num2 = r_a23.substring(0, r_a23.indexOf(barra));
                        den2 = r_a23.substring(r_a23.indexOf(barra) + barra.length());
                        decimal = String.valueOf(Math.round(((float) Long.parseLong(num2) / (float) Long.parseLong(den2)) * 1000.0F) / 1000.0F);
                        txt_r_a23.setText(decimal);
                    } else {
                        txt_r_a23.setText(r_a23);
                    }

                    if (r_a31.contains("/")){
                        num2 = r_a31.substring(0, r_a31.indexOf(barra));
                        den2 = r_a31.substring(r_a31.indexOf(barra) + barra.length());
                        decimal = String.valueOf(Math.round(((float) Long.parseLong(num2) / (float) Long.parseLong(den2)) * 1000.0F) / 1000.0F);
                        txt_r_a31.setText(decimal);
                    } else {
                        txt_r_a31.setText(r_a31);
                    }

                    if (r_a32.contains("/")){
                        num2 = r_a32.substring(0, r_a32.indexOf(barra));
                        den2 = r_a32.substring(r_a32.indexOf(barra) + barra.length());
                        decimal = String.valueOf(Math.round(((float) Long.parseLong(num2) / (float) Long.parseLong(den2)) * 1000.0F) / 1000.0F);
                        txt_r_a32.setText(decimal);
                    } else {
                        txt_r_a32.setText(r_a32);
                    }

                    // The last cell is converted the same way. Every cell is rewritten on each
                    // switch, so the nine TextViews always show one mode at a time.
                    if (r_a33.contains("/")){
                        num2 = r_a33.substring(0, r_a33.indexOf(barra));
                        den2 = r_a33.substring(r_a33.indexOf(barra) + barra.length());
                        decimal = String.valueOf(Math.round(((float) Long.parseLong(num2) / (float) Long.parseLong(den2)) * 1000.0F) / 1000.0F);
                        txt_r_a33.setText(decimal);
                    } else {
                        txt_r_a33.setText(r_a33);
                    }
                }
            }
        });
        
        // Navigates to the theory destination from this fragment's NavController, with no
        // arguments, so the matrix strings are not passed on.
        bt_irAteoria.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.inversaTeoriaFragment);
            }
        });

        // The button is named for exercises but looked up by the bt_irAprocedimientos id, and it
        // opens inversaEjerciciosFragment.
        bt_ir_a_ejercicios.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.findNavController(v).navigate(R.id.inversaEjerciciosFragment);
            }
        });

        bt_irAInicio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If an ad is loaded, this tap shows the ad and navigates once it is closed.
                if (mInterstitialAd.isLoaded()) {
                    // The listener is attached only when the ad is about to be shown, so
                    // navigation waits until the user closes the ad. The clicked view v is
                    // captured so that its NavController can still be found then.
                    mInterstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Same inclusive pop and fresh navigate as the branch without an ad,
                            // so both paths end on a new operacionesFragment.
                            Navigation.findNavController(v).popBackStack(R.id.operacionesFragment, true);
                            Navigation.findNavController(v).navigate(R.id.operacionesFragment);
                        }
                    });
                    // show is reached only after isLoaded returned true.
                    mInterstitialAd.show();
                } else {
                    // Popping back to operacionesFragment, inclusive, clears it and the screens
                    // stacked above it. The navigate call then opens that destination again on
                    // top.
                    Navigation.findNavController(v).popBackStack(R.id.operacionesFragment, true);
                    Navigation.findNavController(v).navigate(R.id.operacionesFragment);
                }
            }
        });
    }
}
