/*
 * Wraps the action id flecha_2x1Aresultado in a NavDirections that carries no arguments, for use
 * with NavController.navigate.
 */
package com.telnevel.matrizresol;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizAB2x1FragmentDirections {
    /**
     * Private constructor blocks instantiation.
     */
    private MatrizAB2x1FragmentDirections() {}

    public static NavDirections flecha2x1Aresultado() {
        return new ActionOnlyNavDirections(R.id.flecha_2x1Aresultado);
    }
}
