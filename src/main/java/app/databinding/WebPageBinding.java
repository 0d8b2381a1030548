/*
 * Wraps a web page screen that has a constraint-layout root and a close button.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WebPageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageButton closeButton;

  /**
   * The web view argument is accepted but not stored, so callers reach it through the root; only
   * the root and the close button are fields.
   */
  public WebPageBinding(@NonNull ConstraintLayout rootLayout, @NonNull WebView web,
      @NonNull ImageButton closeButton) {
    this.rootLayout = rootLayout;
    this.closeButton = closeButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
