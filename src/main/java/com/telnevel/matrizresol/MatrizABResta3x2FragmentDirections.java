/*
 * Static factory for the navigation action flecha_3x2Aresultado, returned as NavDirections without
 * arguments; the class cannot be instantiated.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizABResta3x2FragmentDirections {
  private MatrizABResta3x2FragmentDirections() {
  }

  @NonNull
  public static NavDirections flecha3x2Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_3x2Aresultado);
  }
}
