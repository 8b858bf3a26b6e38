/*
 * Wraps the action id flecha_4x4Aresultado in a NavDirections that carries no arguments, for use
 * with NavController.navigate.
 */
package com.telnevel.matrizresol;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizAB4x4FragmentDirections {
    /**
     * Private constructor blocks instantiation.
     */
    private MatrizAB4x4FragmentDirections() {}

    public static NavDirections flecha4x4Aresultado() {
        return new ActionOnlyNavDirections(R.id.flecha_4x4Aresultado);
    }
}
