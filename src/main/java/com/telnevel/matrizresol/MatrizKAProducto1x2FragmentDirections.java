/*
 * Wraps the flecha_1x2Aresultado navigation action as a NavDirections value that carries no
 * arguments, obtainable only through the static factory.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizKAProducto1x2FragmentDirections {
  /**
   * Private, so the class is never instantiated and serves only as a holder for its static
   * factory.
   */
  private MatrizKAProducto1x2FragmentDirections() {
  }

  @NonNull
  public static NavDirections flecha1x2Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_1x2Aresultado);
  }
}
