/*
 * Gives the navigation graph's flecha_1x3Aresultado action as argument-free NavDirections; the
 * private constructor keeps the class from being instantiated.
 */
package com.telnevel.matrizresol;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizATranspuesta1x3FragmentDirections {
  private MatrizATranspuesta1x3FragmentDirections() {
  }

  public static NavDirections flecha1x3Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_1x3Aresultado);
  }
}
