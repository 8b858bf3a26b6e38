/*
 * Wraps the action id flecha_2x2Aresultado, the same id that the determinant directions use, as
 * argument-free NavDirections.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizAInversa2x2FragmentDirections {

    /**
     * The private constructor leaves only the static factory.
     */
    private MatrizAInversa2x2FragmentDirections() {

    }

    @NonNull
    public static NavDirections flecha2x2Aresultado() {
        return new ActionOnlyNavDirections(R.id.flecha_2x2Aresultado);
    }
}
