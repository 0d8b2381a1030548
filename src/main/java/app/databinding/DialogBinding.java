/*
 * Holds the alert dialog layout's views as public final fields, handed in by the caller, so dialog
 * code can set texts, icons and listeners without any lookup. It implements only ViewBinding, so
 * nothing here binds variables or observes data.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschLabel;

/**
 * View binding of the alert dialog layout (bosch_dialog) that AlertDialog2 builds: the alert marker
 * and icon, the four labels, the custom view container, the close button and the three action
 * buttons.
 */
public final class DialogBinding implements ViewBinding {
  /**
   * Public here, and also returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BoschLabel alertCodeLabel;

  /**
   * A plain View, not a label or an image.
   */
  @NonNull
  public final View alertColorMarker;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final BoschButton closeButton;

  @NonNull
  public final BoschLabel contentLabel;

  /**
   * Holds a caller-supplied custom view; this class adds nothing to it.
   */
  @NonNull
  public final FrameLayout customViewContainer;

  @NonNull
  public final BoschLabel headlineLabel;

  @NonNull
  public final BoschButton optionalButton;

  @NonNull
  public final BoschButton primaryButton;

  @NonNull
  public final BoschButton secondaryButton;

  @NonNull
  public final BoschLabel titleLabel;

  public DialogBinding(@NonNull ConstraintLayout rootView, @NonNull BoschLabel alertCodeLabel, @NonNull View alertColorMarker, @NonNull ImageView alertIcon, @NonNull BoschButton closeButton, @NonNull BoschLabel contentLabel, @NonNull FrameLayout customViewContainer, @NonNull BoschLabel headlineLabel, @NonNull BoschButton optionalButton, @NonNull BoschButton primaryButton, @NonNull BoschButton secondaryButton, @NonNull BoschLabel titleLabel) {
    this.rootView = rootView;
    this.alertCodeLabel = alertCodeLabel;
    this.alertColorMarker = alertColorMarker;
    this.alertIcon = alertIcon;
    this.closeButton = closeButton;
    this.contentLabel = contentLabel;
    this.customViewContainer = customViewContainer;
    this.headlineLabel = headlineLabel;
    this.optionalButton = optionalButton;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.titleLabel = titleLabel;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
