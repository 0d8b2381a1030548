/*
 * Holds every part of a coordinator-layout drawing screen: several nested bindings for included
 * sections, an info banner, content and overlay layouts, undo/redo and navigation controls, a
 * drawing view, an image view and a constraint layout. It only stores what it is given and returns
 * the outer coordinator from getRoot, so callers reach each part through a single object.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.bosch.ptmt.cysano.ui.view.InfoBannerView;
import com.bosch.ptmt.cysano.ui.view.SolneZaDrawView;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.bosch.ptmt.cysano.ui.widgets.undoredo.UndoRedoButtons;

public final class SolneZaScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Fields typed as binding classes are nested holders, not views; their children are reached
   * through them, for example through toolbarBinding's own fields.
   */
  @NonNull
  public final InputFieldsBinding toolbarBinding;

  @NonNull
  public final InfoBannerView infoBanner;

  @NonNull
  public final TitleSubtitleBinding headerBinding;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final NumberPickerDialogBinding listBinding;

  @NonNull
  public final UndoRedoButtons undoRedoButtons;

  @NonNull
  public final MeonNavigationBar navigationBar;

  @NonNull
  public final DetailScreenBinding footerBinding;

  @NonNull
  public final ToolbarContainerBinding gridBinding;

  @NonNull
  public final LabelGroupBinding sidebarBinding;

  /**
   * Separate from rootView though of the same type; getRoot always returns rootView, never this
   * overlay.
   */
  @NonNull
  public final CoordinatorLayout overlayLayout;

  @NonNull
  public final SolneZaDrawView markupView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout constraintRoot;

  /**
   * This is the same holder type that InputDoneBinding.bind produces, so it carries the done
   * image, input field and title label.
   */
  @NonNull
  public final InputDoneBinding cropBinding;

  /**
   * Sixteen references are stored in declaration order with no checks; the NonNull marks are
   * annotations only, so a null passed here is kept as is.
   */
  public SolneZaScreenBinding(@NonNull CoordinatorLayout rootView,
      @NonNull InputFieldsBinding toolbarBinding, @NonNull InfoBannerView infoBanner,
      @NonNull TitleSubtitleBinding headerBinding, @NonNull RelativeLayout contentLayout,
      @NonNull NumberPickerDialogBinding listBinding, @NonNull UndoRedoButtons undoRedoButtons,
      @NonNull MeonNavigationBar navigationBar, @NonNull DetailScreenBinding footerBinding,
      @NonNull ToolbarContainerBinding gridBinding, @NonNull LabelGroupBinding sidebarBinding,
      @NonNull CoordinatorLayout overlayLayout, @NonNull SolneZaDrawView markupView,
      @NonNull ImageView imageView, @NonNull ConstraintLayout constraintRoot,
      @NonNull InputDoneBinding cropBinding) {
    this.rootView = rootView;
    this.toolbarBinding = toolbarBinding;
    this.infoBanner = infoBanner;
    this.headerBinding = headerBinding;
    this.contentLayout = contentLayout;
    this.listBinding = listBinding;
    this.undoRedoButtons = undoRedoButtons;
    this.navigationBar = navigationBar;
    this.footerBinding = footerBinding;
    this.gridBinding = gridBinding;
    this.sidebarBinding = sidebarBinding;
    this.overlayLayout = overlayLayout;
    this.markupView = markupView;
    this.imageView = imageView;
    this.constraintRoot = constraintRoot;
    this.cropBinding = cropBinding;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
