/*
 * Supplies one argument-free directions object per matrix size the scalar product screen can
 * navigate to, rows by columns from 1 to 4. The fifteen factories cover every pair except 1x1,
 * matching the sizes that screen accepts, and each result is meant for NavController.navigate.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class ProductoEscalarFragmentDirections {
/**
 * The private constructor blocks instances; all members are static.
 */
private ProductoEscalarFragmentDirections() {
}

/**
 * Names read rows then columns, so flechaProductoKA1x2 wraps the action for 1 row and 2 columns;
 * the action id must be defined on the current destination when passed to navigate.
 */
@NonNull
public static NavDirections flechaProductoKA1x2() {
    return new ActionOnlyNavDirections(R.id.flecha_productoKA1x2);
}

@NonNull
public static NavDirections flechaProductoKA1x3() {
    return new ActionOnlyNavDirections(R.id.flecha_productoKA1x3);
}

@NonNull
public static NavDirections flechaProductoKA1x4() {
    return new ActionOnlyNavDirections(R.id.flecha_productoKA1x4);
}

@NonNull
public static NavDirections flechaProductoKA2x1() {
    return new ActionOnlyNavDirections(R.id.flecha_productoKA2x1);
}

@NonNull
public static NavDirections flechaProductoKA2x2() {
    return new ActionOnlyNavDirections(R.id.flecha_productoKA2x2);
}

@NonNull
public static NavDirections flechaProductoKA2x3() {
    return new ActionOnlyNavDirections(R.id.flecha_productoKA2x3);
}

@NonNull
public static NavDirections flechaProductoKA2x4() {
    return new ActionOnlyNavDirections(R.id.flecha_productoKA2x4);
}

@NonNull
public static NavDirections flechaProductoKA3x1() {
    return new ActionOnlyNavDirections(R.id.flecha_productoKA3x1);
}

@NonNull
public static NavDirections flechaProductoKA3x2() {
    return new ActionOnlyNavDirections(R.id.flecha_productoKA3x2);
}

@NonNull
public static NavDirections flechaProductoKA3x3() {
    return new ActionOnlyNavDirections(R.id.flecha_productoKA3x3);
}

@NonNull
public static NavDirections flechaProductoKA3x4() {
    return new ActionOnlyNavDirections(R.id.flecha_productoKA3x4);
}

@NonNull
public static NavDirections flechaProductoKA4x1() {
    return new ActionOnlyNavDirections(R.id.flecha_productoKA4x1);
}

@NonNull
public static NavDirections flechaProductoKA4x2() {
    return new ActionOnlyNavDirections(R.id.flecha_productoKA4x2);
}

@NonNull
public static NavDirections flechaProductoKA4x3() {
    return new ActionOnlyNavDirections(R.id.flecha_productoKA4x3);
}

@NonNull
public static NavDirections flechaProductoKA4x4() {
    return new ActionOnlyNavDirections(R.id.flecha_productoKA4x4);
}
}
