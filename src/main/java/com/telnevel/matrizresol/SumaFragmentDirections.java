/*
 * Builds navigation requests for the fifteen row-by-column actions that leave the sum screen.
 * There is one static factory per size from 1x2 through 4x4, and none for 1x1. Each factory wraps
 * one action id in an ActionOnlyNavDirections, which carries that id and no arguments. A caller
 * passes the result to NavController.navigate to follow that arrow of the navigation graph.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class SumaFragmentDirections {
  /**
   * Private, so the class only holds its static factories and is never instantiated.
   */
  private SumaFragmentDirections() {
  }

  @NonNull
  public static NavDirections flechaSumaA1x2() {
    // Each call builds a new object, and the AxB suffix of the method always matches the id's, so
    // flechaSumaA1x2 yields the action flecha_sumaA1x2.
    return new ActionOnlyNavDirections(R.id.flecha_sumaA1x2);
  }

  @NonNull
  public static NavDirections flechaSumaA1x3() {
    return new ActionOnlyNavDirections(R.id.flecha_sumaA1x3);
  }

  @NonNull
  public static NavDirections flechaSumaA1x4() {
    return new ActionOnlyNavDirections(R.id.flecha_sumaA1x4);
  }

  @NonNull
  public static NavDirections flechaSumaA2x1() {
    return new ActionOnlyNavDirections(R.id.flecha_sumaA2x1);
  }

  @NonNull
  public static NavDirections flechaSumaA2x2() {
    return new ActionOnlyNavDirections(R.id.flecha_sumaA2x2);
  }

  @NonNull
  public static NavDirections flechaSumaA2x3() {
    return new ActionOnlyNavDirections(R.id.flecha_sumaA2x3);
  }

  @NonNull
  public static NavDirections flechaSumaA2x4() {
    return new ActionOnlyNavDirections(R.id.flecha_sumaA2x4);
  }

  @NonNull
  public static NavDirections flechaSumaA3x1() {
    return new ActionOnlyNavDirections(R.id.flecha_sumaA3x1);
  }

  @NonNull
  public static NavDirections flechaSumaA3x2() {
    return new ActionOnlyNavDirections(R.id.flecha_sumaA3x2);
  }

  @NonNull
  public static NavDirections flechaSumaA3x3() {
    return new ActionOnlyNavDirections(R.id.flecha_sumaA3x3);
  }

  @NonNull
  public static NavDirections flechaSumaA3x4() {
    return new ActionOnlyNavDirections(R.id.flecha_sumaA3x4);
  }

  @NonNull
  public static NavDirections flechaSumaA4x1() {
    return new ActionOnlyNavDirections(R.id.flecha_sumaA4x1);
  }

  @NonNull
  public static NavDirections flechaSumaA4x2() {
    return new ActionOnlyNavDirections(R.id.flecha_sumaA4x2);
  }

  @NonNull
  public static NavDirections flechaSumaA4x3() {
    return new ActionOnlyNavDirections(R.id.flecha_sumaA4x3);
  }

  @NonNull
  public static NavDirections flechaSumaA4x4() {
    return new ActionOnlyNavDirections(R.id.flecha_sumaA4x4);
  }
}
