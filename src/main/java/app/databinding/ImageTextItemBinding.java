/*
 * View-binding holder for a row with an icon and two text views inside a ConstraintLayout. The
 * constructor takes the icon first and the root last, which is a different order from the fields,
 * so callers must follow the parameter list. getRoot returns the ConstraintLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImageTextItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView secondaryText;

  public ImageTextItemBinding(@NonNull ImageView iconImage, @NonNull TextView primaryText,
      @NonNull TextView secondaryText, @NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
    this.primaryText = primaryText;
    this.iconImage = iconImage;
    this.secondaryText = secondaryText;
  }

  @NonNull
  @Override
  public View getRoot() {
    return rootView;
  }
}
