/*
 * Wraps the action flecha_1x4Aresultado in an argument-free NavDirections, giving a typed call for
 * navigating along that action.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizABResta1x4FragmentDirections {
  private MatrizABResta1x4FragmentDirections() {}

  @NonNull
  public static NavDirections flecha1x4Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_1x4Aresultado);
  }
}
