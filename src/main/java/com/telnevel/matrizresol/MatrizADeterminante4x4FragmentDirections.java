/*
 * Wraps the action id flecha_4x4Aresultado as a NavDirections value with no arguments.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizADeterminante4x4FragmentDirections {

    /**
     * The private constructor leaves only the static factory as the way to use this class.
     */
    private MatrizADeterminante4x4FragmentDirections() {

    }

    @NonNull
    public static NavDirections flecha4x4Aresultado() {
        return new ActionOnlyNavDirections(R.id.flecha_4x4Aresultado);
    }
}
