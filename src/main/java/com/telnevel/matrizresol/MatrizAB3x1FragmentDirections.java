/*
 * Wraps the action id flecha_3x1Aresultado in a NavDirections that carries no arguments, for use
 * with NavController.navigate.
 */
package com.telnevel.matrizresol;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizAB3x1FragmentDirections {
    /**
     * Private constructor blocks instantiation.
     */
    private MatrizAB3x1FragmentDirections() {}

    public static NavDirections flecha3x1Aresultado() {
        return new ActionOnlyNavDirections(R.id.flecha_3x1Aresultado);
    }
}
