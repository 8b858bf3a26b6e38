/*
 * Static factory for the navigation action flecha_4x2Aresultado, returned as NavDirections without
 * arguments; the class cannot be instantiated.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizABResta4x2FragmentDirections {
  private MatrizABResta4x2FragmentDirections() {
  }

  @NonNull
  public static NavDirections flecha4x2Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_4x2Aresultado);
  }
}
