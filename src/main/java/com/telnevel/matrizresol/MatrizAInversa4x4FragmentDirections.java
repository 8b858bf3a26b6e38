/*
 * Wraps the action id flecha_4x4Aresultado, the same id that the determinant directions use, as
 * argument-free NavDirections.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizAInversa4x4FragmentDirections {

    /**
     * The private constructor leaves only the static factory.
     */
    private MatrizAInversa4x4FragmentDirections() {

    }

    @NonNull
    public static NavDirections flecha4x4Aresultado() {
        return new ActionOnlyNavDirections(R.id.flecha_4x4Aresultado);
    }
}
