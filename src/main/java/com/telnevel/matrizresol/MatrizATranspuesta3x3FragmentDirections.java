/*
 * Static factory for the flecha_3x3Aresultado action as argument-free NavDirections; the private
 * constructor blocks instantiation of this holder class.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizATranspuesta3x3FragmentDirections {
  private MatrizATranspuesta3x3FragmentDirections() {
  }

  @NonNull
  public static NavDirections flecha3x3Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_3x3Aresultado);
  }
}
