/*
 * Shows the 4x4 matrix product result that arrives in the fragment arguments, one cell per
 * TextView, and lets the user switch each cell between its original text and a decimal form.
 * onViewCreated reads the sixteen strings under keys r11 to r44 into the r_a fields, which stay
 * the source of truth while the radio group rewrites only the TextViews. In decimal mode, any cell
 * written as "numerator/denominator" is divided and rounded to three places; any other text is
 * shown unchanged. The fragment also loads an interstitial ad when its view is created, shows it
 * on the home button if it is ready, and navigates after the ad closes; the other two buttons
 * navigate straight to theory and exercise screens.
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

/**
 * Each r_a field holds one result cell as received, row digit first and column digit second, so
 * r_a23 is row 2, column 3; these strings are never changed after onViewCreated, which is what
 * lets the fraction option restore them exactly after decimal mode.
 */
public class MatrizRProductoM4x4Fragment extends Fragment
{
    //Result.
    String r_a11;
    String r_a12;
    String r_a13;
    String r_a14;
    String r_a21;
    String r_a22;
    String r_a23;
    String r_a24;
    String r_a31;
    String r_a32;
    String r_a33;
    String r_a34;
    String r_a41;
    String r_a42;
    String r_a43;
    String r_a44;

    /**
     * Separator between numerator and denominator; because barra.length() is 1, the denominator
     * substring starts one character past the slash.
     */
    String barra = "/";

    /**
     * Created and loaded in onViewCreated, then checked and shown only from the home button's
     * click handler.
     */
    private InterstitialAd mInterstitialAd;

    public MatrizRProductoM4x4Fragment()
    {
        // Required empty public constructor.
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; attaching here too would add it twice.
        return inflater.inflate(R.layout.fragment_matriz_rproducto_m4x4, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Everything below needs the inflated view, so it runs here rather than in onCreateView,
        // after the superclass has handled the call.
        super.onViewCreated(view, savedInstanceState);

        // AdMob.
        mInterstitialAd = new InterstitialAd(requireActivity());
        // The unit id has to be set before loadAd is called on the next line.
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        // Start loading the ad in the background.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        //Defining variable to identify object widget.
        Button btnInicio = view.findViewById(R.id.bt_irAinicio);
        Button btnTeoria = view.findViewById(R.id.bt_irAteoria);
        Button btnProcedimientos = view.findViewById(R.id.bt_irAprocedimientos);

        //Result.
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
        TextView txt_a41 = view.findViewById(R.id.txt_a41);
        TextView txt_a42 = view.findViewById(R.id.txt_a42);
        TextView txt_a43 = view.findViewById(R.id.txt_a43);
        TextView txt_a44 = view.findViewById(R.id.txt_a44);

        // The arguments come from the screen that navigated here; without them the fields stay
        // null and the TextViews keep whatever text the layout gives them.
        if(getArguments() != null)
        {
            // Each key pairs with the field and TextView of the same row and column; getString
            // returns null for a key that was not put in the bundle.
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

            r_a31 = getArguments().getString("r31");
            txt_a31.setText(r_a31);

            r_a32 = getArguments().getString("r32");
            txt_a32.setText(r_a32);

            r_a33 = getArguments().getString("r33");
            txt_a33.setText(r_a33);

            r_a34 = getArguments().getString("r34");
            txt_a34.setText(r_a34);

            r_a41 = getArguments().getString("r41");
            txt_a41.setText(r_a41);

            r_a42 = getArguments().getString("r42");
            txt_a42.setText(r_a42);

            r_a43 = getArguments().getString("r43");
            txt_a43.setText(r_a43);

            r_a44 = getArguments().getString("r44");
            txt_a44.setText(r_a44);
        }

        //RadioButton defining.
        RadioGroup rg_toggle=view.findViewById(R.id.rg_toggle);
        // The Java name is spelled rb_fraccion while the layout id is rb_fraction; both refer to
        // the same button.
        RadioButton rb_fraccion=view.findViewById(R.id.rb_fraction);
        RadioButton rb_decimal=view.findViewById(R.id.rb_decimal);

        // The listener runs only when the checked button changes, so until the user taps an option
        // the cells show the raw strings set above, whichever button the layout checks at first.
        rg_toggle.setOnCheckedChangeListener
        (
            new RadioGroup.OnCheckedChangeListener()
            {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId)
                {
                    // Fraction mode writes the stored strings back, undoing any decimal text;
                    // because it reads the fields and not the views, switching back and forth any
                    // number of times never compounds rounding.
                    if (rb_fraccion.isChecked())
                    {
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
                    else if (rb_decimal.isChecked())
                    {
                        //Matriz.
                        if (r_a11.contains("/"))
                        {
                            // Splits at the first slash: for "-7/2" the numerator text is "-7" and
                            // the denominator text is "2", and Long.parseLong accepts the leading
                            // minus sign.
                            String t_num = r_a11.substring(0,r_a11.indexOf(barra));
                            // Everything after the slash is the denominator, so "12/5" gives "5".
                            String t_den = r_a11.substring(r_a11.indexOf(barra) + barra.length());

                            // Both parts are parsed as long and cast to float before dividing, so
                            // 7/2 gives 3.5 rather than the integer result 3.
                            float r_d = (float)Long.parseLong(t_num)/(float)Long.parseLong(t_den);

                            // Rounds to three decimals: for "1/3", r_d is about 0.33333334, times
                            // 1000 is 333.33334, Math.round gives 333, and the float division by
                            // 1000 gives 0.333.
                            float d_round = (float) Math.round(r_d * 1000) / 1000;
                            // String.valueOf(float) prints at least one decimal digit, so "3/4"
                            // shows as "0.75" and "4/2" shows as "2.0".
                            String d_r_str = String.valueOf(d_round);

                            txt_a11.setText(d_r_str);
                        }
                        else
                        {
                            // Cells with no slash, such as "5", are shown exactly as received,
                            // without a trailing ".0".
                            txt_a11.setText(r_a11);
                        }

                        // The same split, divide and round steps repeat for every cell; each block
                        // differs only in the field it reads and the TextView it writes.
                        if (r_a12.contains("/"))
                        {
                            String t_num = r_a12.substring(0,r_a12.indexOf(barra));
                            String t_den = r_a12.substring(r_a12.indexOf(barra) + barra.length());

                            float r_d = (float)Long.parseLong(t_num)/(float)Long.parseLong(t_den);

                            float d_round = (float) Math.round(r_d * 1000) / 1000;
                            String d_r_str = String.valueOf(d_round);

                            txt_a12.setText(d_r_str);
                        }
                        else
                        {
                            txt_a12.setText(r_a12);
                        }

                        if (r_a13.contains("/"))
                        {
                            String t_num = r_a13.substring(0,r_a13.indexOf(barra));
                            String t_den = r_a13.substring(r_a13.indexOf(barra) + barra.length());

                            float r_d = (float)Long.parseLong(t_num)/(float)Long.parseLong(t_den);

                            float d_round = (float) Math.round(r_d * 1000) / 1000;
                            String d_r_str = String.valueOf(d_round);

                            txt_a13.setText(d_r_str);
                        }
                        else
                        {
                            txt_a13.setText(r_a13);
                        }

                        if (r_a14.contains("/"))
                        {
                            String t_num = r_a14.substring(0,r_a14.indexOf(barra));
                            String t_den = r_a14.substring(r_a14.indexOf(barra) + barra.length());

                            float r_d = (float)Long.parseLong(t_num)/(float)Long.parseLong(t_den);

                            float d_round = (float) Math.round(r_d * 1000) / 1000;
                            String d_r_str = String.valueOf(d_round);

                            txt_a14.setText(d_r_str);
                        }
                        else
                        {
                            txt_a14.setText(r_a14);
                        }

                        // Second row of the result, columns 1 to 4, converted the same way.
                        if (r_a21.contains("/"))
                        {
                            String t_num = r_a21.substring(0,r_a21.indexOf(barra));
                            String t_den = r_a21.substring(r_a21.indexOf(barra) + barra.length());

                            float r_d = (float)Long.parseLong(t_num)/(float)Long.parseLong(t_den);

                            float d_round = (float) Math.round(r_d * 1000) / 1000;
                            String d_r_str = String.valueOf(d_round);

                            txt_a21.setText(d_r_str);
                        }
                        else
                        {
                            txt_a21.setText(r_a21);
                        }

                        if (r_a22.contains("/"))
                        {
                            String t_num = r_a22.substring(0,r_a22.indexOf(barra));
                            String t_den = r_a22.substring(r_a22.indexOf(barra) + barra.length());

                            float r_d = (float)Long.parseLong(t_num)/(float)Long.parseLong(t_den);

                            float d_round = (float) Math.round(r_d * 1000) / 1000;
                            String d_r_str = String.valueOf(d_round);

                            txt_a22.setText(d_r_str);
                        }
                        else
                        {
                            txt_a22.setText(r_a22);
                        }

                        if (r_a23.contains("/"))
                        {
                            String t_num = r_a23.substring(0,r_a23.indexOf(barra));
                            String t_den = r_a23.substring(r_a23.indexOf(barra) + barra.length());

                            float r_d = (float)Long.parseLong(t_num)/(float)Long.parseLong(t_den);

                            float d_round = (float) Math.round(r_d * 1000) / 1000;
                            String d_r_str = String.valueOf(d_round);

                            txt_a23.setText(d_r_str);
                        }
                        else
                        {
                            txt_a23.setText(r_a23);
                        }

                        if (r_a24.contains("/"))
                        {
                            String t_num = r_a24.substring(0,r_a24.indexOf(barra));
                            String t_den = r_a24.substring(r_a24.indexOf(barra) + barra.length());

                            float r_d = (float)Long.parseLong(t_num)/(float)Long.parseLong(t_den);
                            float d_round = (float) Math.round(r_d * 1000) / 1000;
                            String d_r_str = String.valueOf(d_round);

                            txt_a24.setText(d_r_str);
                        }
                        else
                        {
                            txt_a24.setText(r_a24);
                        }

                        // Third row of the result, columns 1 to 4.
                        if (r_a31.contains("/"))
                        {
                            String t_num = r_a31.substring(0,r_a31.indexOf(barra));
                            String t_den = r_a31.substring(r_a31.indexOf(barra) + barra.length());

                            float r_d = (float)Long.parseLong(t_num)/(float)Long.parseLong(t_den);
                            float d_round = (float) Math.round(r_d * 1000) / 1000;
                            String d_r_str = String.valueOf(d_round);

                            txt_a31.setText(d_r_str);
                        }
                        else
                        {
                            txt_a31.setText(r_a31);
                        }

                        if (r_a32.contains("/"))
                        {
                            String t_num = r_a32.substring(0,r_a32.indexOf(barra));
                            String t_den = r_a32.substring(r_a32.indexOf(barra) + barra.length());

                            float r_d = (float)Long.parseLong(t_num)/(float)Long.parseLong(t_den);
                            float d_round = (float) Math.round(r_d * 1000) / 1000;
                            String d_r_str = String.valueOf(d_round);

                            txt_a32.setText(d_r_str);
                        }
                        else
                        {
                            txt_a32.setText(r_a32);
                        }

                        if (r_a33.contains("/"))
                        {
                            String t_num = r_a33.substring(0,r_a33.indexOf(barra));
                            String t_den = r_a33.substring(r_a33.indexOf(barra) + barra.length());

                            float r_d = (float)Long.parseLong(t_num)/(float)Long.parseLong(t_den);
                            float d_round = (float) Math.round(r_d * 1000) / 1000;
                            String d_r_str = String.valueOf(d_round);

                            txt_a33.setText(d_r_str);
                        }
                        else
                        {
                            txt_a33.setText(r_a33);
                        }

                        if (r_a34.contains("/"))
                        {
                            String t_num = r_a34.substring(0,r_a34.indexOf(barra));
                            String t_den = r_a34.substring(r_a34.indexOf(barra) + barra.length());

                            float r_d = (float)Long.parseLong(t_num)/(float)Long.parseLong(t_den);
                            float d_round = (float) Math.round(r_d * 1000) / 1000;
                            String d_r_str = String.valueOf(d_round);

                            txt_a34.setText(d_r_str);
                        }
                        else
                        {
                            txt_a34.setText(r_a34);
                        }

                        // Fourth row of the result, columns 1 to 4, ending with r_a44.
                        if (r_a41.contains("/"))
                        {
                            String t_num = r_a41.substring(0,r_a41.indexOf(barra));
                            String t_den = r_a41.substring(r_a41.indexOf(barra) + barra.length());

                            float r_d = (float)Long.parseLong(t_num)/(float)Long.parseLong(t_den);
                            float d_round = (float) Math.round(r_d * 1000) / 1000;
                            String d_r_str = String.valueOf(d_round);

                            txt_a41.setText(d_r_str);
                        }
                        else
                        {
                            txt_a41.setText(r_a41);
                        }

                        if (r_a42.contains("/"))
                        {
                            String t_num = r_a42.substring(0,r_a42.indexOf(barra));
                            String t_den = r_a42.substring(r_a42.indexOf(barra) + barra.length());

                            float r_d = (float)Long.parseLong(t_num)/(float)Long.parseLong(t_den);
                            float d_round = (float) Math.round(r_d * 1000) / 1000;
                            String d_r_str = String.valueOf(d_round);

                            txt_a42.setText(d_r_str);
                        }
                        else
                        {
                            txt_a42.setText(r_a42);
                        }

                        if (r_a43.contains("/"))
                        {
                            String t_num = r_a43.substring(0,r_a43.indexOf(barra));
                            String t_den = r_a43.substring(r_a43.indexOf(barra) + barra.length());

                            float r_d = (float)Long.parseLong(t_num)/(float)Long.parseLong(t_den);
                            float d_round = (float) Math.round(r_d * 1000) / 1000;
                            String d_r_str = String.valueOf(d_round);

                            txt_a43.setText(d_r_str);
                        }
                        else
                        {
                            txt_a43.setText(r_a43);
                        }

                        if (r_a44.contains("/"))
                        {
                            String t_num = r_a44.substring(0,r_a44.indexOf(barra));
                            String t_den = r_a44.substring(r_a44.indexOf(barra) + barra.length());

                            float r_d = (float)Long.parseLong(t_num)/(float)Long.parseLong(t_den);
                            float d_round = (float) Math.round(r_d * 1000) / 1000;
                            String d_r_str = String.valueOf(d_round);

                            txt_a44.setText(d_r_str);
                        }
                        else
                        {
                            txt_a44.setText(r_a44);
                        }
                    }
                }
            }
        );


        // Navigates to the theory destination, which is pushed on the back stack, so Back returns
        // to this result screen.
        btnTeoria.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Navigation.findNavController(view).navigate(R.id.productoMTeoriaFragment);
            }
        });

        // Navigates to the exercises destination the same way, keeping this screen below it on the
        // back stack.
        btnProcedimientos.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Navigation.findNavController(view).navigate(R.id.productoMEjerciciosFragment);
            }
        });

        // The home button is the only control that shows the interstitial; the other two buttons
        // never check it.
        btnInicio.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // When the ad is ready, this click shows it and navigates once the ad is closed.
                // With no ad loaded, navigation happens right away.
                if (mInterstitialAd.isLoaded())
                {
                    // The listener is set just before show so that the navigation below runs only
                    // after the user dismisses the ad.
                    mInterstitialAd.setAdListener(new AdListener()
                    {
                        @Override
                        public void onAdClosed()
                        {
                            // The view used here is the clicked button captured from onClick, and
                            // the pop-then-navigate sequence matches the path taken when no ad is
                            // loaded.
                            Navigation.findNavController(view).popBackStack(R.id.operacionesFragment, true);
                            Navigation.findNavController(view).navigate(R.id.operacionesFragment);
                        }
                    });
                    // Reached only when isLoaded returned true; navigation is deferred to
                    // onAdClosed rather than done here.
                    mInterstitialAd.show();
                }
                else
                {
                    // Unwinds the back stack down to operacionesFragment, removing that entry
                    // because inclusive is true. Then it navigates to it again, so the screen
                    // shown is a fresh operacionesFragment, the only one.
                    Navigation.findNavController(view).popBackStack(R.id.operacionesFragment, true);
                    Navigation.findNavController(view).navigate(R.id.operacionesFragment);
                }
            }
        });
    }
}
