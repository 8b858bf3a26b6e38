/*
 * Builds argument-free navigation requests for the transpose screen's fifteen size actions, one
 * per row-by-column choice from 1x2 to 4x4. TranspuestaFragment picks these same ids directly from
 * its two spinners. Rows and columns each range from 1 to 4, and position 0 ("-") leaves the value
 * at 0 and only shows a prompt. Since 1x1 is refused, exactly 15 of the 16 combinations appear
 * here.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class TranspuestaFragmentDirections {
  /**
   * Private; the class exists only for its static factories.
   */
  private TranspuestaFragmentDirections() {
  }

  @NonNull
  public static NavDirections flechaTranspuestaA1x2() {
    return new ActionOnlyNavDirections(R.id.flecha_transpuestaA1x2);
  }

  @NonNull
  public static NavDirections flechaTranspuestaA1x3() {
    return new ActionOnlyNavDirections(R.id.flecha_transpuestaA1x3);
  }

  @NonNull
  public static NavDirections flechaTranspuestaA1x4() {
    return new ActionOnlyNavDirections(R.id.flecha_transpuestaA1x4);
  }

  @NonNull
  public static NavDirections flechaTranspuestaA2x1() {
    // Example: row position 2 and column position 1 set numFila=2 and numColumna=1, which
    // TranspuestaFragment maps to flecha_transpuestaA2x1, the id this method wraps.
    return new ActionOnlyNavDirections(R.id.flecha_transpuestaA2x1);
  }

  @NonNull
  public static NavDirections flechaTranspuestaA2x2() {
    return new ActionOnlyNavDirections(R.id.flecha_transpuestaA2x2);
  }

  @NonNull
  public static NavDirections flechaTranspuestaA2x3() {
    return new ActionOnlyNavDirections(R.id.flecha_transpuestaA2x3);
  }

  @NonNull
  public static NavDirections flechaTranspuestaA2x4() {
    return new ActionOnlyNavDirections(R.id.flecha_transpuestaA2x4);
  }

  @NonNull
  public static NavDirections flechaTranspuestaA3x1() {
    return new ActionOnlyNavDirections(R.id.flecha_transpuestaA3x1);
  }

  @NonNull
  public static NavDirections flechaTranspuestaA3x2() {
    return new ActionOnlyNavDirections(R.id.flecha_transpuestaA3x2);
  }

  @NonNull
  public static NavDirections flechaTranspuestaA3x3() {
    return new ActionOnlyNavDirections(R.id.flecha_transpuestaA3x3);
  }

  @NonNull
  public static NavDirections flechaTranspuestaA3x4() {
    return new ActionOnlyNavDirections(R.id.flecha_transpuestaA3x4);
  }

  @NonNull
  public static NavDirections flechaTranspuestaA4x1() {
    return new ActionOnlyNavDirections(R.id.flecha_transpuestaA4x1);
  }

  @NonNull
  public static NavDirections flechaTranspuestaA4x2() {
    return new ActionOnlyNavDirections(R.id.flecha_transpuestaA4x2);
  }

  @NonNull
  public static NavDirections flechaTranspuestaA4x3() {
    return new ActionOnlyNavDirections(R.id.flecha_transpuestaA4x3);
  }

  @NonNull
  public static NavDirections flechaTranspuestaA4x4() {
    // Largest size, since 4 is the highest option in both spinners.
    return new ActionOnlyNavDirections(R.id.flecha_transpuestaA4x4);
  }
}
