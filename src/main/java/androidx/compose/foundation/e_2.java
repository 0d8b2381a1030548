/*
 * Records a boolean under a name in an inspector element list and returns the inspector's
 * properties; it also appends a RecyclerView's exception label to a builder.
 */
package androidx.compose.foundation;

import androidx.compose.ui.platform.InspectorInfo;
import androidx.compose.ui.platform.ValueElementSequence;
import androidx.recyclerview.widget.RecyclerView;

public final class e_2 {

  /**
   * The write goes to elementList, but the return value comes from inspectorInfo.
   */
  public static ValueElementSequence a(boolean receiver, ValueElementSequence elementList, String name, InspectorInfo inspectorInfo) {
    elementList.set(name, receiver);
    return inspectorInfo.getProperties();
  }

  public static String b(RecyclerView receiver, StringBuilder sb) {
    sb.append(receiver.exceptionLabel());
    return sb.toString();
  }
}
