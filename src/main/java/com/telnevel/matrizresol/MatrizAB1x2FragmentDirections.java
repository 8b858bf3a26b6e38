/*
 * Wraps the action id flecha_1x2Aresultado in an argument-free ActionOnlyNavDirections; the
 * private constructor leaves only the static factory as its use.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizAB1x2FragmentDirections {
  private MatrizAB1x2FragmentDirections() {
  }

  @NonNull
  public static NavDirections flecha1x2Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_1x2Aresultado);
  }
}
