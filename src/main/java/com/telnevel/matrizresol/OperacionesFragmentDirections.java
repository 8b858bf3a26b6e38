/*
 * Supplies the navigation directions for leaving the operations screen, one static factory per
 * operation page. Each wraps an action id from R in an ActionOnlyNavDirections, which carries no
 * arguments, and the caller hands it to NavController.navigate.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class OperacionesFragmentDirections {
/**
 * The private constructor blocks instances, as every member is static.
 */
private OperacionesFragmentDirections() {
}

/**
 * Each call builds a new directions object; navigate throws if the current destination defines no
 * action with this id.
 */
@NonNull
public static NavDirections flechaOperacionesAsuma() {
    return new ActionOnlyNavDirections(R.id.flecha_operacionesAsuma);
}

@NonNull
public static NavDirections flechaOperacionesAresta() {
    return new ActionOnlyNavDirections(R.id.flecha_operacionesAresta);
}

@NonNull
public static NavDirections flechaOperacionesAproductoK() {
    return new ActionOnlyNavDirections(R.id.flecha_operacionesAproductoK);
}

@NonNull
public static NavDirections flechaOperacionesAdeterminante() {
    return new ActionOnlyNavDirections(R.id.flecha_operacionesAdeterminante);
}

@NonNull
public static NavDirections flechaOperacionesAinversa() {
    return new ActionOnlyNavDirections(R.id.flecha_operacionesAinversa);
}

@NonNull
public static NavDirections flechaOperacionesAtranspuesta() {
    return new ActionOnlyNavDirections(R.id.flecha_operacionesAtranspuesta);
}

@NonNull
public static NavDirections flechaOperacionesAproductoAB() {
    return new ActionOnlyNavDirections(R.id.flecha_operacionesAproductoAB);
}

@NonNull
public static NavDirections flechaOperacionesAadjunta() {
    return new ActionOnlyNavDirections(R.id.flecha_operacionesAadjunta);
}
}
