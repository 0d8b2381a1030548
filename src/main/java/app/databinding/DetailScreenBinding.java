/*
 * Bundles the views of a detail screen into one object of final, non-null fields: an icon, two
 * horizontal item rows, a title, a subtitle, a submit button and the layouts that hold them. The
 * constructor only stores what it is given, so every view must already exist when it is called;
 * nothing is looked up or checked here. getRoot returns the outer relative layout, which is the
 * view to attach or show.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.cysano.ui.view.HorizontalItemsView;

public final class DetailScreenBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final HorizontalItemsView topItemsView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final BoschLabel titleLabel;

  @NonNull
  public final RelativeLayout bottomLayout;

  /**
   * This is the second row of the same view type as topItemsView, so the type cannot tell the two
   * apart and callers must choose the field by name.
   */
  @NonNull
  public final HorizontalItemsView bottomItemsView;

  @NonNull
  public final BoschLabel subtitleLabel;

  @NonNull
  public final BoschButton submitButton;

  public DetailScreenBinding(@NonNull RelativeLayout rootLayout, @NonNull ImageView iconImage,
      @NonNull HorizontalItemsView topItemsView, @NonNull ConstraintLayout contentLayout,
      @NonNull BoschLabel titleLabel, @NonNull RelativeLayout bottomLayout,
      @NonNull HorizontalItemsView bottomItemsView, @NonNull BoschLabel subtitleLabel,
      @NonNull BoschButton submitButton) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.topItemsView = topItemsView;
    this.contentLayout = contentLayout;
    this.titleLabel = titleLabel;
    this.bottomLayout = bottomLayout;
    this.bottomItemsView = bottomItemsView;
    this.subtitleLabel = subtitleLabel;
    this.submitButton = submitButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The outer layout is the root; contentLayout and bottomLayout are kept only as fields for
    // direct access.
    return rootLayout;
  }
}
