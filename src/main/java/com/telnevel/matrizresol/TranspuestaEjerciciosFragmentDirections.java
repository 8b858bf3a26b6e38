/*
 * Wraps the single action that the bt_irAmas button of TranspuestaEjerciciosFragment follows, as
 * an argument-free ActionOnlyNavDirections.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class TranspuestaEjerciciosFragmentDirections {
  private TranspuestaEjerciciosFragmentDirections() {
  }

  @NonNull
  public static NavDirections flechaEjTr1AejTr2() {
    return new ActionOnlyNavDirections(R.id.flecha_ejTr1AejTr2);
  }
}
