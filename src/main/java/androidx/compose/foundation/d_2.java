/*
 * Appends a Dp's text form and a suffix to a builder, and maps small int codes onto two separate
 * sets of status names.
 */
package androidx.compose.foundation;

import androidx.compose.ui.unit.Dp;

public final class d_2 {

  /**
   * Returns nothing, so the caller reads the result from sb afterwards.
   */
  public static void a(float receiver, StringBuilder sb, String str) {
    sb.append(Dp.toString_impl(receiver));
    sb.append(str);
  }

  public static String b(int pos) {
    String result = "null";

    if (pos == 1) {
      result = "MEASURED";
    } else if (pos == 2) {
      result = "PROPOSED";
    } else if (pos == 3) {
      result = "DERIVED";
    }

    return result;
  }

  /**
   * Only codes 1 to 4 are named; any other code, including 0, gives "null".
   */
  public static String c(int pos) {
    String result = "null";

    if (pos == 1) {
      result = "OK";
    } else if (pos == 2) {
      result = "TRANSIENT_ERROR";
    } else if (pos == 3) {
      result = "FATAL_ERROR";
    } else if (pos == 4) {
      result = "INVALID_PAYLOAD";
    }

    return result;
  }
}
