/*
 * Binding of the activity_project layout: the views the screen reaches by field and the variables
 * its Impl binds.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.project.ProjectUiItem;

/**
 * Abstract data binding of activity_project. It exposes composeView and the ConstraintLayout main,
 * and holds one variable, item, whose setter the concrete subclass implements. Instances come from
 * the inflate and bind overloads, which pass R.layout.activity_project to the library.
 */
public abstract class ActivityProjectBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout main;

  @Bindable
  protected ProjectUiItem mItem;

  /**
   * The subclass passes the views it found in the same order as these parameters. Both are stored
   * after super, once.
   */
  protected ActivityProjectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView,
      ConstraintLayout main) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.main = main;
  }

  /**
   * Abstract, so the concrete binding decides how a new item reaches the views; null is accepted.
   */
  public abstract void setItem(@Nullable ProjectUiItem item);

  @Nullable
  public ProjectUiItem getItem() {
    // Returns the field as it stands, which is null if no value has been stored.
    return mItem;
  }

  @NonNull
  public static ActivityProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given parent and attach flag, then casts the
    // binding the library built.
    return ViewDataBinding.<ActivityProjectBinding>inflateInternal(inflater, R.layout.activity_project, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityProjectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProjectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root is inflated detached and without parent layout params.
    return ViewDataBinding.<ActivityProjectBinding>inflateInternal(inflater, R.layout.activity_project, null, false, component);
  }

  public static ActivityProjectBinding bind(@NonNull View view) {
    // Delegates to the deprecated overload with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProjectBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_project for the cast to hold.
    return (ActivityProjectBinding)bind(component, view, R.layout.activity_project);
  }
}
