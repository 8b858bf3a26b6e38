package com.telnevel.matrizresol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment that only inflates its layout; the fields below are declared but no code in this class
 * reads or writes them.
 */
public class MatrizABProducto4x4x4Fragment extends Fragment {

    String denR11, denR12, denR13, denR14, numR11, numR12, numR13, numR14;
    String denR21, denR22, denR23, denR24, numR21, numR22, numR23, numR24;
    String denR31, denR32, denR33, denR34, numR31, numR32, numR33, numR34;
    String denR41, denR42, denR43, denR44, numR41, numR42, numR43, numR44;

    /**
     * Each A entry is held as a separate numerator and denominator, named by row then column, so
     * num_a23/den_a23 is row 2, column 3.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0, num_a14 = 0;
    long num_a21 = 0, num_a22 = 0, num_a23 = 0, num_a24 = 0;
    long num_a31 = 0, num_a32 = 0, num_a33 = 0, num_a34 = 0;
    long num_a41 = 0, num_a42 = 0, num_a43 = 0, num_a44 = 0;
    long den_a11 = 0, den_a12 = 0, den_a13 = 0, den_a14 = 0;
    long den_a21 = 0, den_a22 = 0, den_a23 = 0, den_a24 = 0;
    long den_a31 = 0, den_a32 = 0, den_a33 = 0, den_a34 = 0;
    long den_a41 = 0, den_a42 = 0, den_a43 = 0, den_a44 = 0;

    /**
     * Matrix B uses the same numerator/denominator split and row-column naming as A.
     */
    long num_b11 = 0, num_b12 = 0, num_b13 = 0, num_b14 = 0;
    long num_b21 = 0, num_b22 = 0, num_b23 = 0, num_b24 = 0;
    long num_b31 = 0, num_b32 = 0, num_b33 = 0, num_b34 = 0;
    long num_b41 = 0, num_b42 = 0, num_b43 = 0, num_b44 = 0;
    long den_b11 = 0, den_b12 = 0, den_b13 = 0, den_b14 = 0;
    long den_b21 = 0, den_b22 = 0, den_b23 = 0, den_b24 = 0;
    long den_b31 = 0, den_b32 = 0, den_b33 = 0, den_b34 = 0;
    long den_b41 = 0, den_b42 = 0, den_b43 = 0, den_b44 = 0;

    float denFr = 1;
    long a = 0;
    long b = 0;
    long res = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_matriz_a_b_producto4x4x4, container, false);
    }
}
