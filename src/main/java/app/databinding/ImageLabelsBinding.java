/*
 * Gives typed access to an icon and two labels held in a constraint layout. The constructor stores
 * the four views as given, with no lookup, and getRoot returns the constraint layout so the whole
 * group can be attached where it is used.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschLabel;

public final class ImageLabelsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final BoschLabel titleLabel;

  @NonNull
  public final BoschLabel descriptionLabel;

  public ImageLabelsBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView iconImage,
      @NonNull BoschLabel titleLabel, @NonNull BoschLabel descriptionLabel) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.titleLabel = titleLabel;
    this.descriptionLabel = descriptionLabel;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootLayout;
  }
}
