/*
 * View-binding holder for a RelativeLayout with a title, plus a label text and a value text split
 * across left and right panels. The constructor takes an extra TextView second that it does not
 * store, so arguments must follow the parameter list exactly. getRoot returns the RelativeLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class RelativeTextBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  public RelativeTextBinding(@NonNull RelativeLayout rootView, @NonNull TextView view,
      @NonNull TextView titleText, @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
      @NonNull TextView labelText, @NonNull TextView valueText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.labelText = labelText;
    this.valueText = valueText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
