/*
 * Folds a boolean into a running hash and names four display policy codes.
 */
package androidx.compose.animation;

public final class l_2 {

  /**
   * For example, Boolean.hashCode(true) is 1231, so a seed of 0 with a prime of 31 gives 38161.
   */
  public static int a(boolean firstArg, int seed, int prime) {
    return (Boolean.hashCode(firstArg) + seed) * prime;
  }

  public static String b(int pos) {
    String result = "null";

    if (pos == 1) {
      result = "SHOW_NEVER";
    } else if (pos == 2) {
      result = "SHOW_WHEN_NEGATIVE";
    } else if (pos == 3) {
      result = "SHOW_WHEN_BIG_NUMBER";
    } else if (pos == 4) {
      result = "SHOW_ALWAYS";
    }

    return result;
  }
}
