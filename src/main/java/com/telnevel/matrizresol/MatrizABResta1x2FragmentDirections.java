/*
 * Wraps the action flecha_1x2Aresultado in an argument-free NavDirections, the same action the 1x2
 * subtraction fragment navigates along.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizABResta1x2FragmentDirections {
  private MatrizABResta1x2FragmentDirections() {}

  @NonNull
  public static NavDirections flecha1x2Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_1x2Aresultado);
  }
}
