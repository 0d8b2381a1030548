/*
 * Holds a LinearLayout root and two text views, a title and a value, exactly as the caller passes
 * them; nothing here looks views up, and getRoot returns that root.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TwoLabelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView valueLabel;

  /**
   * The two labels share a type, so swapping them still compiles; callers must pass the title
   * before the value.
   */
  public TwoLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView titleLabel,
      @NonNull TextView valueLabel) {
    this.rootView = rootView;
    this.titleLabel = titleLabel;
    this.valueLabel = valueLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
