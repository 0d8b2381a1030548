/*
 * Declares the typed view references of the drawing screen layout and the static factories that
 * create or attach them. Every inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or bind with the activity_drawing_view layout id, and a concrete subclass fills the fields
 * through the protected constructor. The fields are final and set once. wallObjectBottomDrawer is
 * a nested binding for an included layout, not a view.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.view.InfoBannerView;
import com.bosch.ptmt.cysano.ui.view.MagnifierView;
import com.bosch.ptmt.cysano.ui.view.PlanDrawView;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.bosch.ptmt.cysano.ui.widgets.undoredo.UndoRedoButtons;
import app.databinding.MeasurementsListBinding;
import app.databinding.NumberPickerDialogBinding;
import app.databinding.WallInfoBottomSheetBinding;
import com.moagrius.widget.ScalingScrollView;

/**
 * Callers use the public final fields. Subclasses supply them from their mapped view array and
 * implement the rebind lifecycle.
 */
public abstract class ActivityDrawingViewBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ScalingScrollView drawingScroller;

  @NonNull
  public final AppCompatImageView imgDimBackground;

  @NonNull
  public final InfoBannerView infoBannerView;

  @NonNull
  public final MagnifierView magnifierView;

  @NonNull
  public final MeonNavigationBar meonNavigationBar;

  @NonNull
  public final PlanDrawView planDrawView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout rlDraw;

  @NonNull
  public final ConstraintLayout sketchInterface;

  /**
   * A binding object, not a view: reach the bottom sheet's views through its own fields.
   */
  @NonNull
  public final WallInfoBottomSheetBinding wallObjectBottomDrawer;

  @NonNull
  public final LayoutHorizonBluetoothConnectBinding bleIconLyt;

  @NonNull
  public final ConstraintLayout containerInputMeasurementList;

  @NonNull
  public final LayoutFractionalValueInputBinding fractionalValueInputLayout;

  @NonNull
  public final NumberPickerDialogBinding lytNumberPicker;

  @NonNull
  public final MeasurementsListBinding measurementListContainer;

  @NonNull
  public final UndoRedoButtons undoRedoLayout;

  @NonNull
  public final LayoutValueInputBinding valueInputLayout;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks; it is passed
   * unchanged to ViewDataBinding.
   */
  protected ActivityDrawingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView, FrameLayout container, CoordinatorLayout coordinatorLayout,
      ScalingScrollView drawingScroller, AppCompatImageView imgDimBackground,
      InfoBannerView infoBannerView, MagnifierView magnifierView, MeonNavigationBar meonNavigationBar,
      PlanDrawView planDrawView, RelativeLayout relativeLayout, RelativeLayout rlDraw,
      ConstraintLayout sketchInterface,
      WallInfoBottomSheetBinding wallObjectBottomDrawer,
      LayoutHorizonBluetoothConnectBinding bleIconLyt, ConstraintLayout containerInputMeasurementList,
      LayoutFractionalValueInputBinding fractionalValueInputLayout, NumberPickerDialogBinding lytNumberPicker,
      MeasurementsListBinding measurementListContainer, UndoRedoButtons undoRedoLayout,
      LayoutValueInputBinding valueInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.container = container;
    this.coordinatorLayout = coordinatorLayout;
    this.drawingScroller = drawingScroller;
    this.imgDimBackground = imgDimBackground;
    this.infoBannerView = infoBannerView;
    this.magnifierView = magnifierView;
    this.meonNavigationBar = meonNavigationBar;
    this.planDrawView = planDrawView;
    this.relativeLayout = relativeLayout;
    this.rlDraw = rlDraw;
    this.sketchInterface = sketchInterface;
    this.wallObjectBottomDrawer = wallObjectBottomDrawer;
    this.bleIconLyt = bleIconLyt;
    this.containerInputMeasurementList = containerInputMeasurementList;
    this.fractionalValueInputLayout = fractionalValueInputLayout;
    this.lytNumberPicker = lytNumberPicker;
    this.measurementListContainer = measurementListContainer;
    this.undoRedoLayout = undoRedoLayout;
    this.valueInputLayout = valueInputLayout;
  }

  @NonNull
  public static ActivityDrawingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component held by DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDrawingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater: when true the inflated layout is added to root. A
    // non-null root also supplies the layout params.
    return ViewDataBinding.<ActivityDrawingViewBinding>inflateInternal(inflater, R.layout.activity_drawing_view, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDrawingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDrawingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root's XML layout params are not applied at inflation.
    return ViewDataBinding.<ActivityDrawingViewBinding>inflateInternal(inflater, R.layout.activity_drawing_view, null, false, component);
  }

  public static ActivityDrawingViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDrawingViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_drawing_view. The cast relies on bind returning the
    // subclass registered for that layout id.
    return (ActivityDrawingViewBinding)bind(component, view, R.layout.activity_drawing_view);
  }
}
