/*
 * Offers one static factory for each size that RestaFragment navigates to, fifteen in all: every
 * rows-by-columns pair from 1 to 4 except 1x1. Each factory returns an ActionOnlyNavDirections
 * wrapping the same action id that RestaFragment passes straight to navigate. Navigating with
 * either form follows the same action with no arguments. The private constructor prevents
 * instances.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class RestaFragmentDirections {
  private RestaFragmentDirections() {
  }

  /**
   * Names follow flechaRestaA<rows>x<cols>; for example, flechaRestaA2x3 matches the branch
   * RestaFragment takes for 2 rows and 3 columns.
   */
  @NonNull
  public static NavDirections flechaRestaA1x2() {
    return new ActionOnlyNavDirections(R.id.flecha_restaA1x2);
  }

  @NonNull
  public static NavDirections flechaRestaA1x3() {
    return new ActionOnlyNavDirections(R.id.flecha_restaA1x3);
  }

  @NonNull
  public static NavDirections flechaRestaA1x4() {
    return new ActionOnlyNavDirections(R.id.flecha_restaA1x4);
  }

  @NonNull
  public static NavDirections flechaRestaA2x1() {
    return new ActionOnlyNavDirections(R.id.flecha_restaA2x1);
  }

  @NonNull
  public static NavDirections flechaRestaA2x2() {
    return new ActionOnlyNavDirections(R.id.flecha_restaA2x2);
  }

  @NonNull
  public static NavDirections flechaRestaA2x3() {
    return new ActionOnlyNavDirections(R.id.flecha_restaA2x3);
  }

  @NonNull
  public static NavDirections flechaRestaA2x4() {
    return new ActionOnlyNavDirections(R.id.flecha_restaA2x4);
  }

  @NonNull
  public static NavDirections flechaRestaA3x1() {
    return new ActionOnlyNavDirections(R.id.flecha_restaA3x1);
  }

  @NonNull
  public static NavDirections flechaRestaA3x2() {
    return new ActionOnlyNavDirections(R.id.flecha_restaA3x2);
  }

  @NonNull
  public static NavDirections flechaRestaA3x3() {
    return new ActionOnlyNavDirections(R.id.flecha_restaA3x3);
  }

  @NonNull
  public static NavDirections flechaRestaA3x4() {
    return new ActionOnlyNavDirections(R.id.flecha_restaA3x4);
  }

  @NonNull
  public static NavDirections flechaRestaA4x1() {
    return new ActionOnlyNavDirections(R.id.flecha_restaA4x1);
  }

  @NonNull
  public static NavDirections flechaRestaA4x2() {
    return new ActionOnlyNavDirections(R.id.flecha_restaA4x2);
  }

  @NonNull
  public static NavDirections flechaRestaA4x3() {
    return new ActionOnlyNavDirections(R.id.flecha_restaA4x3);
  }

  /**
   * The largest size; there is no 1x1 factory because RestaFragment refuses that size.
   */
  @NonNull
  public static NavDirections flechaRestaA4x4() {
    return new ActionOnlyNavDirections(R.id.flecha_restaA4x4);
  }
}
