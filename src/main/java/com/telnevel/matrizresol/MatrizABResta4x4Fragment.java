package com.telnevel.matrizresol;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/*
 * Screen for subtracting two 4x4 matrices of fractions (A - B).
 */
public class MatrizABResta4x4Fragment extends Fragment {
	/**
	 * Entries of A are held as separate numerator/denominator pairs, one field per cell; row then
	 * column in the name, so num_a23 is row 2, column 3.
	 */
	long num_a11=0, num_a12=0, num_a13=0, num_a14=0, num_a21=0, num_a22=0, num_a23=0, num_a24=0,
	num_a31=0, num_a32=0, num_a33=0, num_a34=0, num_a41=0, num_a42=0, num_a43=0, num_a44=0;
	/**
	 * Denominators start at 0, so any cell read before input is set has no valid value.
	 */
	long den_a11=0, den_a12=0, den_a13=0, den_a14=0, den_a21=0, den_a22=0, den_a23=0, den_a24=0,
	den_a31=0, den_a32=0, den_a33=0, den_a34=0, den_a41=0, den_a42=0, den_a43=0, den_a44=0;
	long num_b11=0, num_b12=0, num_b13=0, num_b14=0, num_b21=0, num_b22=0, num_b23=0, num_b24=0,
	num_b31=0, num_b32=0, num_b33=0, num_b34=0, num_b41=0, num_b42=0, num_b43=0, num_b44=0;
	long den_b11=0, den_b12=0, den_b13=0, den_b14=0, den_b21=0, den_b22=0, den_b23=0, den_b24=0,
	den_b31=0, den_b32=0, den_b33=0, den_b34=0, den_b41=0, den_b42=0, den_b43=0, den_b44=0;
	/**
	 * Held as a float, not a long like the other fields.
	 */
	float denFr=1;
	long a=0;
	long b=0;
	long res=0;
	/**
	 * Result cells are kept as text, one numerator and one denominator string per cell.
	 */
	String numR11, numR12, numR13, numR14, numR21, numR22, numR23, numR24,
	numR31, numR32, numR33, numR34, numR41, numR42, numR43, numR44;
	String denR11, denR12, denR13, denR14, denR21, denR22, denR23, denR24,
	denR31, denR32, denR33, denR34, denR41, denR42, denR43, denR44;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment host adds the returned view itself.
		return inflater.inflate(R.layout.fragment_matriz_abresta4x4, container, false);
	}
}
