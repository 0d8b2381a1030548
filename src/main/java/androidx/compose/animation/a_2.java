/*
 * Static helpers that append a float and a char to a builder, name flexibility codes, and finish a
 * vector path.
 */
package androidx.compose.animation;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

public final class a_2 {

  public static String a(StringBuilder receiver, float firstArg, char secondArg) {
    receiver.append(firstArg);
    receiver.append(secondArg);
    return receiver.toString();
  }

  /**
   * Codes outside 1 to 3 give the text "null".
   */
  public static String c(int pos) {
    String result = "null";

    if (pos == 1) {
      result = "INFLEXIBLE";
    } else if (pos == 2) {
      result = "FLEXIBLE_UPPER_BOUND";
    } else if (pos == 3) {
      result = "FLEXIBLE_LOWER_BOUND";
    }

    return result;
  }

  /**
   * Adds a relative reflective curve, closes the current subpath, then returns the builder's node
   * list.
   */
  public static List b(PathBuilder receiver, float firstArg, float secondArg, float thirdArg, float fourthArg) {
    receiver.reflectiveCurveToRelative(firstArg, secondArg, thirdArg, fourthArg);
    receiver.close();
    return receiver.getNodes();
  }
}
