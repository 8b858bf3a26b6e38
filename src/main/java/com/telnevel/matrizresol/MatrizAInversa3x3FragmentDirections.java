/*
 * Wraps the action id flecha_3x3Aresultado, the same id that the determinant directions use, as
 * argument-free NavDirections.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizAInversa3x3FragmentDirections {

    /**
     * The private constructor leaves only the static factory.
     */
    private MatrizAInversa3x3FragmentDirections() {

    }

    @NonNull
    public static NavDirections flecha3x3Aresultado() {
        return new ActionOnlyNavDirections(R.id.flecha_3x3Aresultado);
    }
}
