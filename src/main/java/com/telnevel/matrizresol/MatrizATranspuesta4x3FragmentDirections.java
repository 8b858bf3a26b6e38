/*
 * Gives a typed NavDirections for the flecha_4x3Aresultado action; it carries no arguments, so
 * navigating with it sends none of the r-key strings.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizATranspuesta4x3FragmentDirections {
  private MatrizATranspuesta4x3FragmentDirections() {
  }

  @NonNull
  public static NavDirections flecha4x3Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_4x3Aresultado);
  }
}
