/*
 * Holds three compile-time int constants, a, b and c, with no logic.
 */
package c.l;

public final class b_2 {
  public static final int a = 2131230943;

  public static final int b = 2131231229;

  public static final int c = 2131231360;
}
