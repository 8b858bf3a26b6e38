/*
 * Builds the argument-free navigation action, by its id, leading from the 3x1 scalar product
 * screen to its result screen.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizKAProducto3x1FragmentDirections {
    private MatrizKAProducto3x1FragmentDirections() {}

    @NonNull
    public static NavDirections flecha3x1Aresultado() {
        return new ActionOnlyNavDirections(R.id.flecha_3x1Aresultado);
    }
}
