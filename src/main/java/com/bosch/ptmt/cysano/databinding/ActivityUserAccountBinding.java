/*
 * Binding of the activity_user_account layout: the views the screen reaches by field and the
 * variables its Impl binds.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.cysano.ui.user.account.UserAccountUiItem;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

/**
 * Keeps six views of activity_user_account as final fields that are set once in the constructor,
 * and one bindable item that changes through setItem.
 */
public abstract class ActivityUserAccountBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final Group groupLoading;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final MeonNavigationBar meonNavigationBar;

  @NonNull
  public final ProgressBar prLoading;

  @NonNull
  public final View viewLoadingBlock;

  @Bindable
  protected UserAccountUiItem mItem;

  /**
   * Each argument is stored unchanged with no type or null check, so the order in which the
   * subclass passes them decides which view lands in which field.
   */
  protected ActivityUserAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView,
      Group groupLoading,
      ConstraintLayout main,
      MeonNavigationBar meonNavigationBar,
      ProgressBar prLoading,
      View viewLoadingBlock) {
    // ViewDataBinding receives the binding component, the root and the local field count before
    // any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.groupLoading = groupLoading;
    this.main = main;
    this.meonNavigationBar = meonNavigationBar;
    this.prLoading = prLoading;
    this.viewLoadingBlock = viewLoadingBlock;
  }

  /**
   * Abstract, so the concrete subclass decides how the item is stored and pushed to the views;
   * null is accepted.
   */
  public abstract void setItem(@Nullable UserAccountUiItem item);

  @Nullable
  public UserAccountUiItem getItem() {
    return mItem;
  }

  @NonNull
  public static ActivityUserAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default DataBindingComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_user_account under root, attaching only when attachToRoot is true, and
    // returns its binding.
    return ViewDataBinding.<ActivityUserAccountBinding>inflateInternal(inflater, R.layout.activity_user_account, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityUserAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUserAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the returned root is detached and carries no parent layout params.
    return ViewDataBinding.<ActivityUserAccountBinding>inflateInternal(inflater, R.layout.activity_user_account, null, false, component);
  }

  public static ActivityUserAccountBinding bind(@NonNull View view) {
    // Delegates with the default DataBindingComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUserAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_user_account for the cast to hold.
    return (ActivityUserAccountBinding)bind(component, view, R.layout.activity_user_account);
  }
}
