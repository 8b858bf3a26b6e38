/*
 * Static factory for the navigation action flecha_3x1Aresultado, returned as argument-free
 * NavDirections; the private constructor blocks instantiation.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizABResta3x1FragmentDirections {
  private MatrizABResta3x1FragmentDirections() {
  }

  @NonNull
  public static NavDirections flecha3x1Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_3x1Aresultado);
  }
}
