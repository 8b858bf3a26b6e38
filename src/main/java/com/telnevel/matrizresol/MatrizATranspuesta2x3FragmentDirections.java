/*
 * Provides the flecha_2x3Aresultado action as NavDirections with no arguments; the private
 * constructor leaves only the static factory.
 */
package com.telnevel.matrizresol;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizATranspuesta2x3FragmentDirections {
  private MatrizATranspuesta2x3FragmentDirections() {
  }

  public static NavDirections flecha2x3Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_2x3Aresultado);
  }
}
