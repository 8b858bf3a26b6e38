/*
 * Supplies a non-instantiable holder whose one static method wraps action
 * R.id.flecha_4x2Aresultado in an argument-free ActionOnlyNavDirections for
 * NavController.navigate.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizKAProducto4x2FragmentDirections {
  private MatrizKAProducto4x2FragmentDirections() {
  }

  @NonNull
  public static NavDirections flecha4x2Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_4x2Aresultado);
  }
}
