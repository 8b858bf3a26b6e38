/*
 * Provides a static factory that returns an argument-free navigation action for the action id
 * flecha_1x4Aresultado. The private constructor keeps the class from being instantiated.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizKAProducto1x4FragmentDirections {
    private MatrizKAProducto1x4FragmentDirections() {
    }

    @NonNull
    public static NavDirections flecha1x4Aresultado() {
        return new ActionOnlyNavDirections(R.id.flecha_1x4Aresultado);
    }
}
