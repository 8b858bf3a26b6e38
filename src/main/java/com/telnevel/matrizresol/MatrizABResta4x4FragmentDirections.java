/*
 * Static factory for the navigation action flecha_4x4Aresultado, returned as NavDirections without
 * arguments; the class cannot be instantiated.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizABResta4x4FragmentDirections {
  private MatrizABResta4x4FragmentDirections() {
  }

  @NonNull
  public static NavDirections flecha4x4Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_4x4Aresultado);
  }
}
