/*
 * Stores a Dp under a name in an element list, boxing the raw float first, then returns the
 * inspector's property sequence.
 */
package androidx.compose.foundation;

import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;
import androidx.compose.ui.unit.Dp;

public final class i_2 {

  public static ValueElementSequence a(float firstArg, ValueElementSequence elementList, String name, InspectorInfo inspectorInfo) {
    elementList.set(name, Dp.box_impl(firstArg));
    return inspectorInfo.getProperties();
  }
}
