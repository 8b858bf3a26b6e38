/*
 * Supplies the navigation action from this screen to its result screen as a NavDirections that
 * carries no arguments.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizKAProducto1x3FragmentDirections {
  private MatrizKAProducto1x3FragmentDirections() {
  }

  @NonNull
  public static NavDirections flecha1x3Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_1x3Aresultado);
  }
}
