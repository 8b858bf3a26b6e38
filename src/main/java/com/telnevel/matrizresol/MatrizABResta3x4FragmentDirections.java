/*
 * Static factory for the navigation action flecha_3x4Aresultado, returned as NavDirections without
 * arguments; the class cannot be instantiated.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizABResta3x4FragmentDirections {
  private MatrizABResta3x4FragmentDirections() {
  }

  @NonNull
  public static NavDirections flecha3x4Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_3x4Aresultado);
  }
}
