/*
 * Wraps the action id flecha_1x2Aresultado as a NavDirections value that carries no arguments.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizATranspuesta1x2FragmentDirections {

    /**
     * The private constructor leaves only the static factory as the way to use this class.
     */
    private MatrizATranspuesta1x2FragmentDirections() {

    }

    @NonNull
    public static NavDirections flecha1x2Aresultado() {
        return new ActionOnlyNavDirections(R.id.flecha_1x2Aresultado);
    }
}
