/*
 * Builds argument-free navigation requests for the fourteen arrows that leave the
 * theory-and-exercises menu: seven theory topics and seven exercise topics, in the same order as
 * their buttons. TeoriayEjerciciosFragment passes these same action ids straight to
 * NavController.navigate, so a factory here and its matching button reach the same destination.
 */
package com.telnevel.matrizresol;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

public class TeoriayEjerciciosFragmentDirections {
  /**
   * Private constructor; only the static factories are meant to be called.
   */
  private TeoriayEjerciciosFragmentDirections() {
  }

  @NonNull
  public static NavDirections flechaTeoriaAsuma() {
    // Wraps the id in ActionOnlyNavDirections, whose argument bundle is empty, so the target
    // screen receives nothing beyond the action itself.
    return new ActionOnlyNavDirections(R.id.flecha_teoriaAsuma);
  }

  @NonNull
  public static NavDirections flechaTeoriaAresta() {
    return new ActionOnlyNavDirections(R.id.flecha_teoriaAresta);
  }

  @NonNull
  public static NavDirections flechaTeoriaAproductoE() {
    return new ActionOnlyNavDirections(R.id.flecha_teoriaAproductoE);
  }

  @NonNull
  public static NavDirections flechaTeoriaAproductoM() {
    return new ActionOnlyNavDirections(R.id.flecha_teoriaAproductoM);
  }

  @NonNull
  public static NavDirections flechaTeoriaAdeterminante() {
    return new ActionOnlyNavDirections(R.id.flecha_teoriaAdeterminante);
  }

  @NonNull
  public static NavDirections flechaTeoriaAtranspuesta() {
    return new ActionOnlyNavDirections(R.id.flecha_teoriaAtranspuesta);
  }

  @NonNull
  public static NavDirections flechaTeoriaAinversa() {
    return new ActionOnlyNavDirections(R.id.flecha_teoriaAinversa);
  }

  @NonNull
  public static NavDirections flechaEjerciciosAsuma() {
    // Exercise arrows start here. Each pairs by topic with a theory arrow above, such as
    // flechaEjerciciosAsuma with flechaTeoriaAsuma, yet each uses its own action id.
    return new ActionOnlyNavDirections(R.id.flecha_ejerciciosAsuma);
  }

  @NonNull
  public static NavDirections flechaEjerciciosAresta() {
    return new ActionOnlyNavDirections(R.id.flecha_ejerciciosAresta);
  }

  @NonNull
  public static NavDirections flechaEjerciciosAproductoE() {
    return new ActionOnlyNavDirections(R.id.flecha_ejerciciosAproductoE);
  }

  @NonNull
  public static NavDirections flechaEjerciciosAproductoM() {
    return new ActionOnlyNavDirections(R.id.flecha_ejerciciosAproductoM);
  }

  @NonNull
  public static NavDirections flechaEjerciciosAdeterminante() {
    return new ActionOnlyNavDirections(R.id.flecha_ejerciciosAdeterminante);
  }

  @NonNull
  public static NavDirections flechaEjerciciosAtranspuesta() {
    return new ActionOnlyNavDirections(R.id.flecha_ejerciciosAtranspuesta);
  }

  @NonNull
  public static NavDirections flechaEjerciciosAinversa() {
    return new ActionOnlyNavDirections(R.id.flecha_ejerciciosAinversa);
  }
}
