/*
 * Collects the parts of a coordinator-layout main screen: a content area, an info banner, a
 * navigation bar, a title, a notification text and undo/redo controls, plus two nested bindings
 * for the app bar and a bottom sheet. It only holds references: the constructor stores them and
 * getRoot returns the outer coordinator.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.bosch.app.lib.ext.widget.BoschNotificationText;
import com.bosch.ptmt.cysano.ui.view.InfoBannerView;
import com.bosch.ptmt.cysano.ui.widgets.AdvancedTextLabel;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.bosch.ptmt.cysano.ui.widgets.undoredo.UndoRedoButtons;

public final class MainScreenBinding2 implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * This is a whole nested binding rather than a view, so the app bar's own children are reached
   * through it as its fields.
   */
  @NonNull
  public final ConnectProgressBinding appBarBinding;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final InfoBannerView infoBanner;

  @NonNull
  public final MeasurementsListBinding bottomSheetBinding;

  @NonNull
  public final MeonNavigationBar navigationBar;

  /**
   * A second coordinator layout distinct from rootView; code that needs the outer root should use
   * getRoot instead.
   */
  @NonNull
  public final CoordinatorLayout coordinatorOverlay;

  @NonNull
  public final AdvancedTextLabel titleLabel;

  @NonNull
  public final BoschNotificationText notificationText;

  @NonNull
  public final UndoRedoButtons undoRedoButtons;

  /**
   * Stores the ten references unchanged, without null checks.
   */
  public MainScreenBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull ConnectProgressBinding appBarBinding, @NonNull ConstraintLayout contentLayout,
      @NonNull InfoBannerView infoBanner, @NonNull MeasurementsListBinding bottomSheetBinding,
      @NonNull MeonNavigationBar navigationBar, @NonNull CoordinatorLayout coordinatorOverlay,
      @NonNull AdvancedTextLabel titleLabel, @NonNull BoschNotificationText notificationText,
      @NonNull UndoRedoButtons undoRedoButtons) {
    this.rootView = rootView;
    this.appBarBinding = appBarBinding;
    this.contentLayout = contentLayout;
    this.infoBanner = infoBanner;
    this.bottomSheetBinding = bottomSheetBinding;
    this.navigationBar = navigationBar;
    this.coordinatorOverlay = coordinatorOverlay;
    this.titleLabel = titleLabel;
    this.notificationText = notificationText;
    this.undoRedoButtons = undoRedoButtons;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
