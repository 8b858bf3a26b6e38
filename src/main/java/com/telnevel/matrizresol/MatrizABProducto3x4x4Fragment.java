package com.telnevel.matrizresol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Fragment for multiplying a 3x4 matrix A by a 4x4 matrix B. The column count of A matches the row
 * count of B, so the product is 3x4.
 */
public class MatrizABProducto3x4x4Fragment extends Fragment {

    /**
     * Result entries are stored as text numerator/denominator pairs, one pair per cell of the 3x4
     * product.
     */
    String numR11, numR12, numR13, numR14, numR21, numR22, numR23, numR24, numR31, numR32, numR33, numR34, denR11, denR12, denR13, denR14, denR21, denR22, denR23, denR24, denR31, denR32, denR33, denR34;
    /**
     * Each entry of A is a fraction kept as separate long numerator and denominator.
     */
    long num_a11 = 0, num_a12 = 0, num_a13 = 0, num_a14=0, num_a21 = 0, num_a22 = 0, num_a23 = 0, num_a24=0, num_a31 = 0, num_a32 = 0, num_a33 = 0, num_a34=0, den_a11=0, den_a12=0, den_a13=0, den_a14=0, den_a21=0, den_a22=0, den_a23=0, den_a24=0, den_a31=0, den_a32=0, den_a33=0, den_a34=0;
    long num_b11 = 0, num_b12 = 0, num_b13 = 0, num_b14=0,num_b21 = 0, num_b22 = 0, num_b23 = 0, num_b24=0,num_b31 = 0, num_b32 = 0, num_b33 = 0, num_b34=0, num_b41=0,num_b42=0,num_b43=0,num_b44=0,den_b11=0, den_b12=0, den_b13=0, den_b14=0, den_b21=0, den_b22=0, den_b23=0, den_b24=0, den_b31=0, den_b32=0, den_b33=0, den_b34=0, den_b41=0, den_b42=0, den_b43=0, den_b44=0 ;
    float denFr = 1;
    long a = 0, b =0 , res=0;
    /**
     * Only inflates the layout; no matrix values are read or computed here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_matriz_abproducto3x4x4, container, false);
    }

}
