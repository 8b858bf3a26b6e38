/*
 * Supplies a non-instantiable holder whose one static method wraps action
 * R.id.flecha_3x3Aresultado in an argument-free ActionOnlyNavDirections for
 * NavController.navigate.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizKAProducto3x3FragmentDirections {
  private MatrizKAProducto3x3FragmentDirections() {
  }

  @NonNull
  public static NavDirections flecha3x3Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_3x3Aresultado);
  }
}
