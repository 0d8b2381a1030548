/*
 * Builds receiver plus an int plus a char as text, and names three codes.
 */
package androidx.compose.animation.core;

public final class g_2 {

  public static String a(String receiver, int firstArg, char secondArg) {
    return new StringBuilder(receiver).append(firstArg).append(secondArg).toString();
  }

  /**
   * Codes outside 1 to 3 return the literal "null".
   */
  public static String b(int pos) {
    String name = "null";

    if (pos == 1) {
      name = "USER_ACTION";
    } else if (pos == 2) {
      name = "AUTOMATIC";
    } else if (pos == 3) {
      name = "NONE";
    }

    return name;
  }
}
