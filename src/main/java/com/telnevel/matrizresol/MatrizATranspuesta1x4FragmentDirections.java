/*
 * Gives the flecha_1x4Aresultado action as NavDirections that carry no arguments; the class has
 * only this static factory.
 */
package com.telnevel.matrizresol;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizATranspuesta1x4FragmentDirections {
  private MatrizATranspuesta1x4FragmentDirections() {
  }

  public static NavDirections flecha1x4Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_1x4Aresultado);
  }
}
