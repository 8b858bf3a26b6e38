/*
 * Wraps the action id flecha_3x3Aresultado as a NavDirections value with no arguments.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizADeterminante3x3FragmentDirections {

    /**
     * The private constructor leaves only the static factory as the way to use this class.
     */
    private MatrizADeterminante3x3FragmentDirections() {

    }

    @NonNull
    public static NavDirections flecha3x3Aresultado() {
        return new ActionOnlyNavDirections(R.id.flecha_3x3Aresultado);
    }
}
