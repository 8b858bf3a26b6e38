/*
 * Static-only holder that returns an ActionOnlyNavDirections for flecha_1x3Aresultado, carrying no
 * arguments; its private constructor blocks instantiation.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizAB1x3FragmentDirections {
  private MatrizAB1x3FragmentDirections() {
  }

  @NonNull
  public static NavDirections flecha1x3Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_1x3Aresultado);
  }
}
