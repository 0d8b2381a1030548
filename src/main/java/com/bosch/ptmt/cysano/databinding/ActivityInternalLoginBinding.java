/*
 * Binding of the internal login layout: a ComposeView that draws the screen from the item variable.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.login.invalid.InternalLoginUiItem;

/**
 * Abstract binding for activity_internal_login with one view field and one bindable variable; the
 * subclass implements setItem, and every static factory ends in ViewDataBinding with this layout
 * id.
 */
public abstract class ActivityInternalLoginBinding extends ViewDataBinding {
  /**
   * Stored once from the subclass; the binding itself sets no content on it.
   */
  @NonNull
  public final ComposeView composeView;

  /**
   * Null, the Java default, until setItem's implementation stores a value; getItem only reads it
   * back and never triggers a rebind.
   */
  @Bindable
  protected InternalLoginUiItem mItem;

  /**
   * Runs only via a subclass constructor, since the class is abstract; _localFieldCount tells
   * ViewDataBinding how many observable fields to track.
   */
  protected ActivityInternalLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  public abstract void setItem(@Nullable InternalLoginUiItem item);

  @Nullable
  public InternalLoginUiItem getItem() {
    return mItem;
  }

  @NonNull
  public static ActivityInternalLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default component; root is used for layout parameters, and the inflated root joins it only
    // when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInternalLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInternalLoginBinding>inflateInternal(inflater, R.layout.activity_internal_login, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityInternalLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent, no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityInternalLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityInternalLoginBinding>inflateInternal(inflater, R.layout.activity_internal_login, null, false, component);
  }

  public static ActivityInternalLoginBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInternalLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_internal_login for the cast to hold.
    return (ActivityInternalLoginBinding)bind(component, view, R.layout.activity_internal_login);
  }
}
