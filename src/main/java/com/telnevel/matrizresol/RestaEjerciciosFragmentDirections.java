/*
 * Holds one static factory that wraps the action id flecha_ejRes1AejRes2 in NavDirections with no
 * arguments; the private constructor prevents instances.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class RestaEjerciciosFragmentDirections {
  private RestaEjerciciosFragmentDirections() {
  }

  @NonNull
  public static NavDirections flechaEjRes1AejRes2() {
    return new ActionOnlyNavDirections(R.id.flecha_ejRes1AejRes2);
  }
}
