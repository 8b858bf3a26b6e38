/*
 * Gives a typed NavDirections for the flecha_4x4Aresultado action, with no arguments, through a
 * static factory on a class that cannot be instantiated.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizATranspuesta4x4FragmentDirections {
  private MatrizATranspuesta4x4FragmentDirections() {
  }

  @NonNull
  public static NavDirections flecha4x4Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_4x4Aresultado);
  }
}
