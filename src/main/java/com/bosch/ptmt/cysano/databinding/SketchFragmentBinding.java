/*
 * View binding of the sketch_fragment layout (the workspace canvas screen): the ConstraintLayout root and its views with ids; included
 * layouts come as their own bindings.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.view.InfoBannerView;
import com.bosch.ptmt.cysano.ui.widgets.undoredo.UndoRedoButtons;
import com.moagrius.widget.ScalingScrollView;

/**
 * ViewBinding for sketch_fragment: plain views are stored as they are, while four included layouts
 * are stored as their own bindings, built during bind from the views found at their ids.
 */
public final class SketchFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the included layout's binding, not its root view; its own views are reached through it.
   */
  @NonNull
  public final LayoutHorizonBluetoothConnectBinding bleIconLyt;

  /**
   * The four border fields are plain Views, so only View methods are available without a cast.
   */
  @NonNull
  public final View borderBottom;

  @NonNull
  public final View borderLeft;

  @NonNull
  public final View borderRight;

  @NonNull
  public final View borderTop;

  /**
   * ComposeView inside this view hierarchy; it is looked up by id like the other views.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LayoutCustomButtonDrawerBinding customButtonDrawer;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout idPlayground;

  @NonNull
  public final InfoBannerView infoBannerView;

  /**
   * The binding of the included measurement list layout, kept as a binding so its inner views need
   * no further lookup.
   */
  @NonNull
  public final FragmentMeasurementListBinding measurementListContainer;

  @NonNull
  public final RelativeLayout rlSketchDraw;

  @NonNull
  public final ImageView sketchFbCreateproject;

  @NonNull
  public final LayoutSketchToolbarBinding sketchFragmentToolbar;

  /**
   * ScrollView type from an external widget library, bound by id like the other views.
   */
  @NonNull
  public final ScalingScrollView sketchScroller;

  @NonNull
  public final UndoRedoButtons undoRedoLayout;

  /**
   * Private; bind is the only caller and passes the sixteen bindings and views in this parameter
   * order.
   */
  private SketchFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull LayoutHorizonBluetoothConnectBinding bleIconLyt, @NonNull View borderBottom, @NonNull View borderLeft, @NonNull View borderRight, @NonNull View borderTop, @NonNull ComposeView composeView, @NonNull LayoutCustomButtonDrawerBinding customButtonDrawer, @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout idPlayground, @NonNull InfoBannerView infoBannerView, @NonNull FragmentMeasurementListBinding measurementListContainer, @NonNull RelativeLayout rlSketchDraw, @NonNull ImageView sketchFbCreateproject, @NonNull LayoutSketchToolbarBinding sketchFragmentToolbar, @NonNull ScalingScrollView sketchScroller, @NonNull UndoRedoButtons undoRedoLayout) {
    this.rootView = rootView;
    this.bleIconLyt = bleIconLyt;
    this.borderBottom = borderBottom;
    this.borderLeft = borderLeft;
    this.borderRight = borderRight;
    this.borderTop = borderTop;
    this.composeView = composeView;
    this.customButtonDrawer = customButtonDrawer;
    this.frameLayout = frameLayout;
    this.idPlayground = idPlayground;
    this.infoBannerView = infoBannerView;
    this.measurementListContainer = measurementListContainer;
    this.rlSketchDraw = rlSketchDraw;
    this.sketchFbCreateproject = sketchFbCreateproject;
    this.sketchFragmentToolbar = sketchFragmentToolbar;
    this.sketchScroller = sketchScroller;
    this.undoRedoLayout = undoRedoLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SketchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SketchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters; attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.sketch_fragment, parent, false);
    // Inflating detached and attaching here means bind always receives the layout root; a null
    // parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SketchFragmentBinding bind(@NonNull View rootView) {
    // A missing view stops binding with its resource name in the message.
    int id;
    // Lookups follow alphabetical order of the id names; the first null breaks out with id still
    // holding that view's id, so with several views absent only the first in this order is
    // reported.
    missingId: {
      id = R.id.ble_icon_lyt;
      // For an included layout the lookup is typed as View, since only its root is needed to build
      // the nested binding.
      View bleIconLytView = ViewBindings.findChildViewById(rootView, id);
      if (bleIconLytView == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always gets a real view; an exception
      // thrown inside it is not caught here and so does not become this method's missing-ID
      // message.
      LayoutHorizonBluetoothConnectBinding binding_bleIconLyt = LayoutHorizonBluetoothConnectBinding.bind(bleIconLytView);

      id = R.id.border_bottom;
      View borderBottom = ViewBindings.findChildViewById(rootView, id);
      if (borderBottom == null) {
        break missingId;
      }

      id = R.id.border_left;
      View borderLeft = ViewBindings.findChildViewById(rootView, id);
      if (borderLeft == null) {
        break missingId;
      }

      id = R.id.border_right;
      View borderRight = ViewBindings.findChildViewById(rootView, id);
      if (borderRight == null) {
        break missingId;
      }

      id = R.id.border_top;
      View borderTop = ViewBindings.findChildViewById(rootView, id);
      if (borderTop == null) {
        break missingId;
      }

      id = R.id.compose_view;
      // findChildViewById searches below rootView, not the root itself.
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.custom_button_drawer;
      View customButtonDrawerView = ViewBindings.findChildViewById(rootView, id);
      if (customButtonDrawerView == null) {
        break missingId;
      }
      // Same pattern as the first include: check for null, then wrap the view in its own binding.
      LayoutCustomButtonDrawerBinding binding_customButtonDrawer = LayoutCustomButtonDrawerBinding.bind(customButtonDrawerView);

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.id_playground;
      ConstraintLayout idPlayground = ViewBindings.findChildViewById(rootView, id);
      if (idPlayground == null) {
        break missingId;
      }

      id = R.id.info_banner_view;
      InfoBannerView infoBannerView = ViewBindings.findChildViewById(rootView, id);
      if (infoBannerView == null) {
        break missingId;
      }

      id = R.id.measurement_list_container;
      View measurementListContainerView = ViewBindings.findChildViewById(rootView, id);
      if (measurementListContainerView == null) {
        break missingId;
      }
      // Nested binding for the measurement list include, built only after its root view was found.
      FragmentMeasurementListBinding binding_measurementListContainer = FragmentMeasurementListBinding.bind(measurementListContainerView);

      id = R.id.rl_sketch_draw;
      RelativeLayout rlSketchDraw = ViewBindings.findChildViewById(rootView, id);
      if (rlSketchDraw == null) {
        break missingId;
      }

      id = R.id.sketch_fb_createproject;
      ImageView sketchFbCreateproject = ViewBindings.findChildViewById(rootView, id);
      if (sketchFbCreateproject == null) {
        break missingId;
      }

      id = R.id.sketch_fragment_toolbar;
      View sketchFragmentToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (sketchFragmentToolbarView == null) {
        break missingId;
      }
      // Fourth and last include; its binding replaces the raw view in the field.
      LayoutSketchToolbarBinding binding_sketchFragmentToolbar = LayoutSketchToolbarBinding.bind(sketchFragmentToolbarView);

      id = R.id.sketch_scroller;
      ScalingScrollView sketchScroller = ViewBindings.findChildViewById(rootView, id);
      if (sketchScroller == null) {
        break missingId;
      }

      id = R.id.undo_redo_layout;
      // Last lookup; passing it means every view and include was found.
      UndoRedoButtons undoRedoLayout = ViewBindings.findChildViewById(rootView, id);
      if (undoRedoLayout == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout, otherwise a ClassCastException
      // is thrown after all lookups succeeded.
      return new SketchFragmentBinding((ConstraintLayout) rootView, binding_bleIconLyt, borderBottom, borderLeft, borderRight, borderTop, composeView, binding_customButtonDrawer, frameLayout, idPlayground, infoBannerView, binding_measurementListContainer, rlSketchDraw, sketchFbCreateproject, binding_sketchFragmentToolbar, sketchScroller, undoRedoLayout);
    }
    // Runs only after a break; getResourceName gives the package:type/name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
