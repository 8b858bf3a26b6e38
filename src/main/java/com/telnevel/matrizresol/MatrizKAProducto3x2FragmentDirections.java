/*
 * Supplies a non-instantiable holder whose one static method wraps action
 * R.id.flecha_3x2Aresultado in an argument-free ActionOnlyNavDirections for
 * NavController.navigate.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizKAProducto3x2FragmentDirections {
  private MatrizKAProducto3x2FragmentDirections() {
  }

  @NonNull
  public static NavDirections flecha3x2Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_3x2Aresultado);
  }
}
