/*
 * Forwards insets to WindowInsets.Builder.setSystemWindowInsets, changing the builder in place.
 */
package androidx.compose.foundation;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class SystemWindowInsets {

  public static void set(WindowInsets.Builder builder, Insets insets) {
    builder.setSystemWindowInsets(insets);
  }
}
