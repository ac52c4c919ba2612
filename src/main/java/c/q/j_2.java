/*
 * Holds four compile-time int constants, a through d, with no logic.
 */
package c.q;

public final class j_2 {
  public static final int a = 2131231188;

  public static final int b = 2131231189;

  public static final int c = 2131231303;

  public static final int d = 2131231304;
}
