/*
 * Static factory for the navigation action flecha_2x3Aresultado, returned as argument-free
 * NavDirections; the private constructor blocks instantiation.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizABResta2x3FragmentDirections {
  private MatrizABResta2x3FragmentDirections() {
  }

  @NonNull
  public static NavDirections flecha2x3Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_2x3Aresultado);
  }
}
