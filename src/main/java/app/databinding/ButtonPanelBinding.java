/*
 * Holds typed references to a panel's views: a relative-layout root, two buttons and a message
 * text. A caller builds it with views it has already found and reads the final fields; getRoot
 * hands back the root so the panel can be attached to a parent or shown.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ButtonPanelBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final TextView messageText;

  public ButtonPanelBinding(@NonNull RelativeLayout rootLayout, @NonNull Button firstButton,
      @NonNull Button secondButton, @NonNull TextView messageText) {
    this.rootLayout = rootLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The relative layout, not any of the three child views, is what callers attach or show.
    return rootLayout;
  }
}
