/*
 * Supplies a non-instantiable holder whose one static method wraps action
 * R.id.flecha_4x4Aresultado in an argument-free ActionOnlyNavDirections for
 * NavController.navigate.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizKAProducto4x4FragmentDirections {
  private MatrizKAProducto4x4FragmentDirections() {
  }

  @NonNull
  public static NavDirections flecha4x4Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_4x4Aresultado);
  }
}
