/*
 * Wraps the action id flecha_3x2Aresultado in a NavDirections that carries no arguments, for use
 * with NavController.navigate.
 */
package com.telnevel.matrizresol;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizAB3x2FragmentDirections {
    /**
     * Private constructor blocks instantiation.
     */
    private MatrizAB3x2FragmentDirections() {}

    public static NavDirections flecha3x2Aresultado() {
        return new ActionOnlyNavDirections(R.id.flecha_3x2Aresultado);
    }
}
