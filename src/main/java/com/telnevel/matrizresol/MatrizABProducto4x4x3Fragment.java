package com.telnevel.matrizresol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Holds the entries of a 4x4 matrix A and a 4x3 matrix B, each entry kept as a numerator and
 * denominator pair. Their product is 4x3, hence twelve result strings per part.
 */
public class MatrizABProducto4x4x3Fragment extends Fragment {

    long num_a11 = 0;
    long num_a12 = 0;
    long num_a13 = 0;
    long num_a14 = 0;
    long num_a21 = 0;
    long num_a22 = 0;
    long num_a23 = 0;
    long num_a24 = 0;
    long num_a31 = 0;
    long num_a32 = 0;
    long num_a33 = 0;
    long num_a34 = 0;

    long num_a41 = 0;
    long num_a42 = 0;
    long num_a43 = 0;
    long num_a44 = 0;
    /**
     * Denominators start at 0 like the numerators, so nothing here is a valid fraction until every
     * denominator is set to a nonzero value.
     */
    long den_a11 = 0;
    long den_a12 = 0;
    long den_a13 = 0;
    long den_a14 = 0;
    long den_a21 = 0;
    long den_a22 = 0;
    long den_a23 = 0;
    long den_a24 = 0;
    long den_a31 = 0;
    long den_a32 = 0;
    long den_a33 = 0;
    long den_a34 = 0;
    long den_a41 = 0;
    long den_a42 = 0;
    long den_a43 = 0;
    long den_a44 = 0;

    long num_b11 = 0;
    long num_b12 = 0;
    long num_b13 = 0;
    long num_b21 = 0;
    long num_b22 = 0;
    long num_b23 = 0;
    long num_b31 = 0;
    long num_b32 = 0;
    long num_b33 = 0;
    long num_b41 = 0;
    long num_b42 = 0;
    long num_b43 = 0;

    long den_b11 = 0;
    long den_b12 = 0;
    long den_b13 = 0;
    long den_b21 = 0;
    long den_b22 = 0;
    long den_b23 = 0;
    long den_b31 = 0;
    long den_b32 = 0;
    long den_b33 = 0;
    long den_b41 = 0;
    long den_b42 = 0;
    long den_b43 = 0;

    float denFr = 1;
    long a = 0;
    long b = 0;
    long res = 0;

    /**
     * One numerator and one denominator string for each of the twelve cells of the 4x3 product.
     */
    String numR11, numR12, numR13;
    String numR21, numR22, numR23;
    String numR31, numR32, numR33;
    String numR41, numR42, numR43;
    String denR11, denR12, denR13;
    String denR21, denR22, denR23;
    String denR31, denR32, denR33;
    String denR41, denR42, denR43;

    /**
     * Only inflates the layout; attachToRoot is false because the fragment manager adds the view
     * to the container itself.
     */
    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_a_b_producto4x4x3, container, false);
    }

}
