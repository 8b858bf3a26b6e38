/*
 * Static factory for the navigation action flecha_3x3Aresultado, returned as argument-free
 * NavDirections; the private constructor blocks instantiation.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizABResta3x3FragmentDirections {
  private MatrizABResta3x3FragmentDirections() {
  }

  @NonNull
  public static NavDirections flecha3x3Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_3x3Aresultado);
  }
}
