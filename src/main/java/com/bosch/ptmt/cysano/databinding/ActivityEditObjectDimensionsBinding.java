/*
 * Exposes the single ComposeView of the edit object dimensions layout and the static factories
 * that create or attach its binding. Every overload ends in ViewDataBinding.inflateInternal or
 * bind with activity_edit_object_dimensions. The overloads without a component pass the default
 * component from DataBindingUtil.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.cysano.R;

public abstract class ActivityEditObjectDimensionsBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  /**
   * A subclass supplies composeView from its mapped view array; the field is set once here and
   * never reassigned.
   */
  protected ActivityEditObjectDimensionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static ActivityEditObjectDimensionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; attachToRoot then has no parent to attach to.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditObjectDimensionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityEditObjectDimensionsBinding>inflateInternal(inflater, R.layout.activity_edit_object_dimensions, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditObjectDimensionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must add the returned root view to the hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditObjectDimensionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityEditObjectDimensionsBinding>inflateInternal(inflater, R.layout.activity_edit_object_dimensions, null, false, component);
  }

  public static ActivityEditObjectDimensionsBinding bind(@NonNull View view) {
    // Uses the default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditObjectDimensionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of this layout. The cast relies on bind returning the subclass
    // registered for the layout id.
    return (ActivityEditObjectDimensionsBinding)bind(component, view, R.layout.activity_edit_object_dimensions);
  }
}
