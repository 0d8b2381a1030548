package androidx.compose.foundation;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class l_2 {

  /**
   * Sets system window insets on the builder. Builder and Insets need API 29.
   */
  public static void c(WindowInsets.Builder receiver, Insets insets) {
    receiver.setSystemWindowInsets(insets);
  }
}
