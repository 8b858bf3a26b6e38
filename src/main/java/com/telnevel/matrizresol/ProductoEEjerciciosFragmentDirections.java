/*
 * Wraps the one action from the first exercise page to the second in an argument-free directions
 * object; the constructor is private.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class ProductoEEjerciciosFragmentDirections {
private ProductoEEjerciciosFragmentDirections() {
}

@NonNull
public static NavDirections flechaEjPrE1AejPrE2() {
    return new ActionOnlyNavDirections(R.id.flecha_ejPrE1AejPrE2);
}
}
