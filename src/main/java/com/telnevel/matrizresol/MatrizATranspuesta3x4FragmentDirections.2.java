package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

/**
 * Generated-style holder for the navigation action that leaves the 3x4 transpose screen.
 */
public class MatrizATranspuesta3x4FragmentDirections {
  private MatrizATranspuesta3x4FragmentDirections() {
  }

  @NonNull
  public static NavDirections flecha3x4Aresultado() {
    // Carries no arguments, so any values must be passed separately when navigating.
    return new ActionOnlyNavDirections(R.id.flecha_3x4Aresultado);
  }
}
