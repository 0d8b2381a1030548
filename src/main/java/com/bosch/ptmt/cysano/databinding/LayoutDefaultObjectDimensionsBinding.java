/*
 * Declares the abstract data-binding type for the layout_default_object_dimensions layout. It
 * holds final references to the door, window and wall-object rows, their labels and selection
 * images, the two headings, a separator and the navigation bar. A concrete subclass supplies those
 * views through the protected constructor. Callers never construct it directly but go through the
 * static inflate and bind methods, which hand the layout resource to ViewDataBinding and return
 * the binding it creates for that layout. The overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

public abstract class LayoutDefaultObjectDimensionsBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageRightSelectionWallObject;

  @NonNull
  public final ImageView imageRightSelectionWindow;

  @NonNull
  public final ImageView imageTwoSelected;

  @NonNull
  public final ConstraintLayout layoutDoor;

  @NonNull
  public final ConstraintLayout layoutWallObject;

  @NonNull
  public final ConstraintLayout layoutWindow;

  /**
   * Root of the layout; the subclass passes the view from its root slot here.
   */
  @NonNull
  public final RelativeLayout lytDefaultObjectDimension;

  @NonNull
  public final MeonNavigationBar meonNavigationBar;

  @NonNull
  public final TextView tvDoor;

  @NonNull
  public final BoschLabel tvWallObject;

  @NonNull
  public final BoschLabel tvWindow;

  @NonNull
  public final TextView txtObjects;

  @NonNull
  public final TextView txtOpenings;

  @NonNull
  public final View viewSeparatorWallObject;

  /**
   * _localFieldCount goes straight to ViewDataBinding and tells it how many observable fields the
   * subclass tracks.
   */
  protected LayoutDefaultObjectDimensionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageRightSelectionWallObject,
      ImageView imageRightSelectionWindow, ImageView imageTwoSelected,
      ConstraintLayout layoutDoor, ConstraintLayout layoutWallObject,
      ConstraintLayout layoutWindow, RelativeLayout lytDefaultObjectDimension,
      MeonNavigationBar meonNavigationBar, TextView tvDoor, BoschLabel tvWallObject,
      BoschLabel tvWindow, TextView txtObjects, TextView txtOpenings,
      View viewSeparatorWallObject) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageRightSelectionWallObject = imageRightSelectionWallObject;
    this.imageRightSelectionWindow = imageRightSelectionWindow;
    this.imageTwoSelected = imageTwoSelected;
    this.layoutDoor = layoutDoor;
    this.layoutWallObject = layoutWallObject;
    this.layoutWindow = layoutWindow;
    this.lytDefaultObjectDimension = lytDefaultObjectDimension;
    this.meonNavigationBar = meonNavigationBar;
    this.tvDoor = tvDoor;
    this.tvWallObject = tvWallObject;
    this.tvWindow = tvWindow;
    this.txtObjects = txtObjects;
    this.txtOpenings = txtOpenings;
    this.viewSeparatorWallObject = viewSeparatorWallObject;
  }

  @NonNull
  public static LayoutDefaultObjectDimensionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @Deprecated
  @NonNull
  public static LayoutDefaultObjectDimensionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource ID and returns the binding that data
    // binding creates for it, typed as this class.
    return ViewDataBinding.<LayoutDefaultObjectDimensionsBinding>inflateInternal(inflater, R.layout.layout_default_object_dimensions, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDefaultObjectDimensionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the path with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @Deprecated
  @NonNull
  public static LayoutDefaultObjectDimensionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attachment, so the root gets no layout params from a container.
    return ViewDataBinding.<LayoutDefaultObjectDimensionsBinding>inflateInternal(inflater, R.layout.layout_default_object_dimensions, null, false, component);
  }

  @NonNull
  public static LayoutDefaultObjectDimensionsBinding bind(@NonNull View view) {
    // Binds a view tree that already exists instead of inflating one; the view must come from
    // layout_default_object_dimensions.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static LayoutDefaultObjectDimensionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind picks the binding for this layout ID from the given component and view;
    // the cast expects that binding to be a subclass of this type.
    return (LayoutDefaultObjectDimensionsBinding)bind(component, view, R.layout.layout_default_object_dimensions);
  }
}
