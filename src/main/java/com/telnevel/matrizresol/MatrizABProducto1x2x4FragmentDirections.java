/*
 * Holds one static factory returning argument-free NavDirections for the flecha_1x2x4Aresultado
 * action; the private constructor prevents instances.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizABProducto1x2x4FragmentDirections {
  private MatrizABProducto1x2x4FragmentDirections() {
  }

  @NonNull
  public static NavDirections flecha1x2x4Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_1x2x4Aresultado);
  }
}
