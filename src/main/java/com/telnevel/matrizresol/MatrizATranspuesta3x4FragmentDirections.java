/*
 * Static factory for the flecha_3x4Aresultado action as argument-free NavDirections; the private
 * constructor blocks instantiation of this holder class.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizATranspuesta3x4FragmentDirections {
  private MatrizATranspuesta3x4FragmentDirections() {
  }

  @NonNull
  public static NavDirections flecha3x4Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_3x4Aresultado);
  }
}
