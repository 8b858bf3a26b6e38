/*
 * Displays a 4x3 matrix result whose twelve cell strings arrive as fragment arguments keyed r11
 * through r43, and lets the user switch each cell between fraction and decimal form. The argument
 * strings are kept in the r_ fields so the radio toggle can always redraw from the unchanged
 * values rather than from whatever the text views currently show. Three buttons navigate
 * elsewhere. The home button first shows a Google Mobile Ads interstitial if one has finished
 * loading.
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

public class MatrizRProductoM4x3Fragment extends Fragment {
	/**
	 * Only barra gets an initializer. The twelve r_ fields stay null until onViewCreated copies
	 * the arguments into them; the first digit of each name is the row and the second the column.
	 */
	String r_a11,r_a12,r_a13,r_a21,r_a22,r_a23,r_a31,r_a32,r_a33,r_a41,r_a42,r_a43,barra = "/";
	/**
	 * A new interstitial is built and a load is started each time the view is created. Whether the
	 * home button shows an ad depends on that load having finished.
	 */
	private InterstitialAd mInterstitialAd;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		return inflater.inflate(R.layout.fragment_matriz_rproducto_m4x3, container, false);
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Publicidad
		mInterstitialAd = new InterstitialAd(requireActivity());
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		// The load starts here, well before any click, so an ad may be ready by the time the home
		// button is pressed.
		mInterstitialAd.loadAd(new AdRequest.Builder().build());

		final Button bt_irAinicio = view.findViewById(R.id.bt_irAinicio);
		final Button bt_irAteoria = view.findViewById(R.id.bt_irAteoria);
		final Button bt_irAprocedimientos = view.findViewById(R.id.bt_irAprocedimientos);

		final TextView txt_a11 = view.findViewById(R.id.txt_a11);
		final TextView txt_a12 = view.findViewById(R.id.txt_a12);
		final TextView txt_a13 = view.findViewById(R.id.txt_a13);
		final TextView txt_a21 = view.findViewById(R.id.txt_a21);
		final TextView txt_a22 = view.findViewById(R.id.txt_a22);
		final TextView txt_a23 = view.findViewById(R.id.txt_a23);
		final TextView txt_a31 = view.findViewById(R.id.txt_a31);
		final TextView txt_a32 = view.findViewById(R.id.txt_a32);
		final TextView txt_a33 = view.findViewById(R.id.txt_a33);
		final TextView txt_a41 = view.findViewById(R.id.txt_a41);
		final TextView txt_a42 = view.findViewById(R.id.txt_a42);
		final TextView txt_a43 = view.findViewById(R.id.txt_a43);

		// Without arguments, the fields stay null and the text views keep whatever text the layout
		// gives them.
		if (getArguments() != null) {

			// The assignment inside setText stores the original string in a field and shows it in
			// the same step. The fraction branch of the toggle later relies on those stored
			// copies.
			txt_a11.setText(r_a11 = getArguments().getString("r11"));
			txt_a12.setText(r_a12 = getArguments().getString("r12"));
			txt_a13.setText(r_a13 = getArguments().getString("r13"));
			txt_a21.setText(r_a21 = getArguments().getString("r21"));
			txt_a22.setText(r_a22 = getArguments().getString("r22"));
			txt_a23.setText(r_a23 = getArguments().getString("r23"));
			txt_a31.setText(r_a31 = getArguments().getString("r31"));
			txt_a32.setText(r_a32 = getArguments().getString("r32"));
			txt_a33.setText(r_a33 = getArguments().getString("r33"));
			txt_a41.setText(r_a41 = getArguments().getString("r41"));
			txt_a42.setText(r_a42 = getArguments().getString("r42"));
			txt_a43.setText(r_a43 = getArguments().getString("r43"));
		}

		final RadioGroup rg_toggle = view.findViewById(R.id.rg_toggle);
		final RadioButton rb_fraccion = view.findViewById(R.id.rb_fraction);
		final RadioButton rb_decimal = view.findViewById(R.id.rb_decimal);

		rg_toggle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup rg, int checkedId) {
				// In decimal mode the text views hold rounded values, so fraction mode must
				// restore the stored strings and not read the views.
				if (rb_fraccion.isChecked()){
					txt_a11.setText(r_a11);
					txt_a12.setText(r_a12);
					txt_a13.setText(r_a13);
					txt_a21.setText(r_a21);
					txt_a22.setText(r_a22);
					txt_a23.setText(r_a23);
					txt_a31.setText(r_a31);
					txt_a32.setText(r_a32);
					txt_a33.setText(r_a33);
					txt_a41.setText(r_a41);
					txt_a42.setText(r_a42);
					txt_a43.setText(r_a43);
				} else if (rb_decimal.isChecked()){

					// A cell containing "/" is split at its first slash into a numerator and a
					// denominator. A cell without one, such as a whole number, is shown unchanged
					// in both modes.
					if (r_a11.contains("/")) {
						String num1 = r_a11.substring(0, r_a11.indexOf(barra));
						String den1 = r_a11.substring(r_a11.indexOf(barra) + barra.length());
						// The float cast comes before the division so 1/3 does not truncate to 0
						// as a long division would. Multiplying by 1000, rounding, then dividing
						// by 1000f keeps three decimals: "1/3" gives 0.33333334f, then 333.33334,
						// then 333, then "0.333". "7/4" gives 1750 and then "1.75", and "-1/2"
						// gives -500 and then "-0.5".
						String decimal1 = String.valueOf((Math.round(((float) Long.parseLong(num1)/ Long.parseLong(den1))* 1000) /1000f));
						txt_a11.setText(decimal1);
					} else {
						txt_a11.setText(r_a11);
					}

					// Each remaining cell repeats the split, divide and round steps used for a11,
					// on its own field and text view.
					if (r_a12.contains("/")) {
						String num2 = r_a12.substring(0, r_a12.indexOf(barra));
						String den2 = r_a12.substring(r_a12.indexOf(barra) + barra.length());
						String decimal2 = String.valueOf((Math.round(((float) Long.parseLong(num2)/ Long.parseLong(den2))* 1000) /1000f));
						txt_a12.setText(decimal2);
					} else {
						txt_a12.setText(r_a12);
					}

					if (r_a13.contains("/")) {
						String num3 = r_a13.substring(0, r_a13.indexOf(barra));
						String den3 = r_a13.substring(r_a13.indexOf(barra) + barra.length());
						String decimal3 = String.valueOf((Math.round(((float) Long.parseLong(num3)/ Long.parseLong(den3))* 1000) /1000f));
						txt_a13.setText(decimal3);
					} else {
						txt_a13.setText(r_a13);
					}

					if (r_a21.contains("/")) {
						String num4 = r_a21.substring(0, r_a21.indexOf(barra));
						String den4 = r_a21.substring(r_a21.indexOf(barra) + barra.length());
						String decimal4 = String.valueOf((Math.round(((float) Long.parseLong(num4)/ Long.parseLong(den4))* 1000) /1000f));
						txt_a21.setText(decimal4);
					} else {
						txt_a21.setText(r_a21);
					}

					if (r_a22.contains("/")) {
						String num5 = r_a22.substring(0, r_a22.indexOf(barra));
						String den5 = r_a22.substring(r_a22.indexOf(barra) + barra.length());
						String decimal5 = String.valueOf((Math.round(((float) Long.parseLong(num5)/ Long.parseLong(den5))* 1000) /1000f));
						txt_a22.setText(decimal5);
					} else {
						txt_a22.setText(r_a22);
					}

					if (r_a23.contains("/")) {
						String num6 = r_a23.substring(0, r_a23.indexOf(barra));
						String den6 = r_a23.substring(r_a23.indexOf(barra) + barra.length());
						String decimal6 = String.valueOf((Math.round(((float) Long.parseLong(num6)/ Long.parseLong(den6))* 1000) /1000f));
						txt_a23.setText(decimal6);
					} else {
						txt_a23.setText(r_a23);
					}

					// Row 3 follows the same pattern. Each cell is converted independently, so one
					// cell's form does not affect another's.
					if (r_a31.contains("/")) {
						String num7 = r_a31.substring(0, r_a31.indexOf(barra));
						String den7 = r_a31.substring(r_a31.indexOf(barra) + barra.length());
						String decimal7 = String.valueOf((Math.round(((float) Long.parseLong(num7)/ Long.parseLong(den7))* 1000) /1000f));
						txt_a31.setText(decimal7);
					} else {
						txt_a31.setText(r_a31);
					}

					if (r_a32.contains("/")) {
						String num8 = r_a32.substring(0, r_a32.indexOf(barra));
						String den8 = r_a32.substring(r_a32.indexOf(barra) + barra.length());
						String decimal8 = String.valueOf((Math.round(((float) Long.parseLong(num8)/ Long.parseLong(den8))* 1000) /1000f));
						txt_a32.setText(decimal8);
					} else {
						txt_a32.setText(r_a32);
					}

					if (r_a33.contains("/")) {
						String num9 = r_a33.substring(0, r_a33.indexOf(barra));
						String den9 = r_a33.substring(r_a33.indexOf(barra) + barra.length());
						String decimal9 = String.valueOf((Math.round(((float) Long.parseLong(num9)/ Long.parseLong(den9))* 1000) /1000f));
						txt_a33.setText(decimal9);
					} else {
						txt_a33.setText(r_a33);
					}

					if (r_a41.contains("/")) {
						String num10 = r_a41.substring(0, r_a41.indexOf(barra));
						String den10 = r_a41.substring(r_a41.indexOf(barra) + barra.length());
						String decimal10 = String.valueOf((Math.round(((float) Long.parseLong(num10)/ Long.parseLong(den10))* 1000) /1000f));
						txt_a41.setText(decimal10);
					} else {
						txt_a41.setText(r_a41);
					}

					if (r_a42.contains("/")) {
						String num11 = r_a42.substring(0, r_a42.indexOf(barra));
						String den11 = r_a42.substring(r_a42.indexOf(barra) + barra.length());
						String decimal11 = String.valueOf((Math.round(((float) Long.parseLong(num11)/ Long.parseLong(den11))* 1000) /1000f));
						txt_a42.setText(decimal11);
					} else {
						txt_a42.setText(r_a42);
					}

					// The last cell, row 4 column 3. After it, all twelve views show decimals
					// wherever the stored value had a slash.
					if (r_a43.contains("/")) {
						String num12 = r_a43.substring(0, r_a43.indexOf(barra));
						String den12 = r_a43.substring(r_a43.indexOf(barra) + barra.length());
						String decimal12 = String.valueOf((Math.round(((float) Long.parseLong(num12)/ Long.parseLong(den12))* 1000) /1000f));
						txt_a43.setText(decimal12);
					} else {
						txt_a43.setText(r_a43);
					}
				}
			}
		});

		//*** Botones de navegación ***//

		bt_irAteoria.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Navigating to the theory screen pushes it on top, so back returns to this
				// result.
				Navigation.findNavController(v).navigate(R.id.productoMTeoriaFragment);
			}
		});

		bt_irAprocedimientos.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The procedures screen is also pushed on top of this fragment and does not
				// replace it.
				Navigation.findNavController(v).navigate(R.id.productoMEjerciciosFragment);
			}
		});

		bt_irAinicio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When an interstitial is ready it is shown; navigation home runs once it is closed.
				if (mInterstitialAd.isLoaded()) {
					// The listener is set just before show, so closing this ad is what triggers
					// the move home. The clicked view v is captured to find the nav controller
					// later.
					mInterstitialAd.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							// This repeats the pop and navigate of the no-ad branch, so both paths
							// leave the back stack in the same state.
							Navigation.findNavController(v).popBackStack(R.id.operacionesFragment, true);
							Navigation.findNavController(v).navigate(R.id.operacionesFragment);
						}
					});
					// show returns at once, and navigation waits for onAdClosed in the listener
					// above.
					mInterstitialAd.show();
				} else {
					// Popping back to operacionesFragment with inclusive true drops that
					// destination and everything above it. The navigate call
					// then opens it again on top.
					Navigation.findNavController(v).popBackStack(R.id.operacionesFragment, true);
					Navigation.findNavController(v).navigate(R.id.operacionesFragment);
				}
			}
		});
	}
}
