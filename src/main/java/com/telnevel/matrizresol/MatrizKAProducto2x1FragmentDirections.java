/*
 * Provides a static factory that returns an argument-free navigation action for the action id
 * flecha_2x1Aresultado. The private constructor keeps the class from being instantiated.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizKAProducto2x1FragmentDirections {
    private MatrizKAProducto2x1FragmentDirections() {
    }

    @NonNull
    public static NavDirections flecha2x1Aresultado() {
        return new ActionOnlyNavDirections(R.id.flecha_2x1Aresultado);
    }
}
