/*
 * Collects the main screen's views into one object: a coordinator-layout root, nested bindings for
 * included sections, four plain views, a banner, a navigation bar, a progress bar, an overlay, a
 * floating button, a scrolling view and undo-redo buttons. The constructor stores eighteen
 * arguments in order with no checks, so the caller must have resolved every one. Views inside the
 * included sections are reached through their nested bindings rather than as fields here. getRoot
 * returns the outer coordinator layout.
 */
package app.databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.bosch.ptmt.cysano.ui.view.FloatingButton;
import com.bosch.ptmt.cysano.ui.view.InfoBannerView;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.bosch.ptmt.cysano.ui.widgets.undoredo.UndoRedoButtons;
import com.moagrius.widget.ScalingScrollView;

public final class MainLayoutBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootLayout;

  /**
   * This is a nested binding; its own root view and children are reached through it.
   */
  @NonNull
  public final ConnectProgressBinding toolbarBinding;

  /**
   * This field and the next three are typed only as View, so any call specific to a view type
   * needs a cast by the caller.
   */
  @NonNull
  public final View firstView;

  @NonNull
  public final View secondView;

  @NonNull
  public final View thirdView;

  @NonNull
  public final View fourthView;

  @NonNull
  public final SheetLayoutBinding includedBinding;

  /**
   * This second coordinator layout is separate from rootLayout; getRoot returns the outer one, not
   * this one.
   */
  @NonNull
  public final CoordinatorLayout contentCoordinator;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final InfoBannerView infoBanner;

  @NonNull
  public final MeasurementsListBinding sideBinding;

  @NonNull
  public final MeonNavigationBar navigationBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final FloatingButton floatingButton;

  @NonNull
  public final DualListBinding toolsBinding;

  @NonNull
  public final ScalingScrollView scrollView;

  @NonNull
  public final UndoRedoButtons undoRedoButtons;

  public MainLayoutBinding(@NonNull CoordinatorLayout rootLayout,
      @NonNull ConnectProgressBinding toolbarBinding, @NonNull View firstView,
      @NonNull View secondView, @NonNull View thirdView, @NonNull View fourthView,
      @NonNull SheetLayoutBinding includedBinding, @NonNull CoordinatorLayout contentCoordinator,
      @NonNull ConstraintLayout contentLayout, @NonNull InfoBannerView infoBanner,
      @NonNull MeasurementsListBinding sideBinding, @NonNull MeonNavigationBar navigationBar,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout overlayLayout,
      @NonNull FloatingButton floatingButton, @NonNull DualListBinding toolsBinding,
      @NonNull ScalingScrollView scrollView, @NonNull UndoRedoButtons undoRedoButtons) {
    this.rootLayout = rootLayout;
    this.toolbarBinding = toolbarBinding;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.fourthView = fourthView;
    this.includedBinding = includedBinding;
    this.contentCoordinator = contentCoordinator;
    this.contentLayout = contentLayout;
    this.infoBanner = infoBanner;
    this.sideBinding = sideBinding;
    this.navigationBar = navigationBar;
    this.progressBar = progressBar;
    this.overlayLayout = overlayLayout;
    this.floatingButton = floatingButton;
    this.toolsBinding = toolsBinding;
    this.scrollView = scrollView;
    this.undoRedoButtons = undoRedoButtons;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The outer coordinator layout, not contentCoordinator, is the view to attach or show.
    return rootLayout;
  }
}
