/*
 * Wraps the action id flecha_3x3Aresultado in a NavDirections that carries no arguments, for use
 * with NavController.navigate.
 */
package com.telnevel.matrizresol;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizAB3x3FragmentDirections {
    /**
     * Private constructor blocks instantiation.
     */
    private MatrizAB3x3FragmentDirections() {}

    public static NavDirections flecha3x3Aresultado() {
        return new ActionOnlyNavDirections(R.id.flecha_3x3Aresultado);
    }
}
