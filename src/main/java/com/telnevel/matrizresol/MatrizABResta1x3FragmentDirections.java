/*
 * Wraps the action flecha_1x3Aresultado in an argument-free NavDirections, giving a typed call for
 * navigating along that action.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizABResta1x3FragmentDirections {
  private MatrizABResta1x3FragmentDirections() {}

  @NonNull
  public static NavDirections flecha1x3Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_1x3Aresultado);
  }
}
