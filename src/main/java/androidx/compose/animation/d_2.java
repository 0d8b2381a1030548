/*
 * Measures receiver with firstArg, appends the result to list, and returns joinKey plus seed.
 */
package androidx.compose.animation;

import androidx.compose.ui.layout.Measurable;

import java.util.ArrayList;

public final class d_2 {

  public static int a(Measurable receiver, long firstArg, ArrayList list, int joinKey, int seed) {
    list.add(receiver.measure_BRTryo0(firstArg));
    return joinKey + seed;
  }
}
