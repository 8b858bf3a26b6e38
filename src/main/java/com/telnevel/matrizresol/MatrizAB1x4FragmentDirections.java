/*
 * Offers one static factory returning ActionOnlyNavDirections for the action flecha_1x4Aresultado,
 * without arguments; the class itself cannot be instantiated.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizAB1x4FragmentDirections {
  private MatrizAB1x4FragmentDirections() {
  }

  @NonNull
  public static NavDirections flecha1x4Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_1x4Aresultado);
  }
}
