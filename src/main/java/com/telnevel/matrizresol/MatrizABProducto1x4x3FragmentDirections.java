/*
 * Exposes the action flecha_1x4x3Aresultado as argument-free NavDirections. The class cannot be
 * instantiated, only its static factory called.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizABProducto1x4x3FragmentDirections {
  private MatrizABProducto1x4x3FragmentDirections() {
  }

  @NonNull
  public static NavDirections flecha1x4x3Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_1x4x3Aresultado);
  }
}
