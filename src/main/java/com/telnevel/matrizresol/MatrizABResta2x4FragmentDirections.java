/*
 * Static factory for the navigation action flecha_2x4Aresultado, returned as NavDirections without
 * arguments; the class cannot be instantiated.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizABResta2x4FragmentDirections {
  private MatrizABResta2x4FragmentDirections() {
  }

  @NonNull
  public static NavDirections flecha2x4Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_2x4Aresultado);
  }
}
