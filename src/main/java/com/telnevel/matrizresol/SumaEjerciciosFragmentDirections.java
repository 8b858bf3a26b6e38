/*
 * Holds one static factory that wraps flecha_ejSum1AejSum2 in NavDirections with no arguments;
 * SumaEjerciciosFragment navigates with this same action by id.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class SumaEjerciciosFragmentDirections {
  private SumaEjerciciosFragmentDirections() {
  }

  @NonNull
  public static NavDirections flechaEjSum1AejSum2() {
    return new ActionOnlyNavDirections(R.id.flecha_ejSum1AejSum2);
  }
}
