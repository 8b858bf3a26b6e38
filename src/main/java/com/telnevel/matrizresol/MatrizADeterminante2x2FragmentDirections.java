/*
 * Wraps the action id flecha_2x2Aresultado as a NavDirections value with no arguments.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizADeterminante2x2FragmentDirections {

    /**
     * The private constructor leaves only the static factory as the way to use this class.
     */
    private MatrizADeterminante2x2FragmentDirections() {

    }

    @NonNull
    public static NavDirections flecha2x2Aresultado() {
        return new ActionOnlyNavDirections(R.id.flecha_2x2Aresultado);
    }
}
