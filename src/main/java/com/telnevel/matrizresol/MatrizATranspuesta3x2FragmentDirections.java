/*
 * Static factory for the flecha_3x2Aresultado action as argument-free NavDirections; the private
 * constructor blocks instantiation of this holder class.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class MatrizATranspuesta3x2FragmentDirections {
  private MatrizATranspuesta3x2FragmentDirections() {
  }

  @NonNull
  public static NavDirections flecha3x2Aresultado() {
    return new ActionOnlyNavDirections(R.id.flecha_3x2Aresultado);
  }
}
