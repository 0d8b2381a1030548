/*
 * Holds a ConstraintLayout root with an icon view and title and value labels, exactly as the
 * caller passes them, and returns that root from getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class WallObjectItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView valueLabel;

  @NonNull
  public final ImageView iconView;

  /**
   * The parameter order, icon first and root last, differs from the field order. Title and value
   * share a type, so swapping them still compiles; callers must keep this order.
   */
  public WallObjectItemBinding(@NonNull ImageView iconView, @NonNull TextView titleLabel,
      @NonNull TextView valueLabel, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.titleLabel = titleLabel;
    this.valueLabel = valueLabel;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
