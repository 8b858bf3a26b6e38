/*
 * Wraps the one action from the first exercise page of this section to the second in an
 * argument-free directions object.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class ProductoMEjerciciosFragmentDirections {
private ProductoMEjerciciosFragmentDirections() {
}

@NonNull
public static NavDirections flechaEjPrM1AejPrM2() {
    return new ActionOnlyNavDirections(R.id.flecha_ejPrM1AejPrM2);
}
}
