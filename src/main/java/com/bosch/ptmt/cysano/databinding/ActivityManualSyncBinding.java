/*
 * Binding of the manual sync layout: the loading overlay and a ComposeView that draws the screen.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.cysano.R;

/**
 * Abstract base for the manual sync screen. ActivityManualSyncBindingImpl maps three slots: the
 * root LinearLayout at 0, the cl_loading view at 1 and composeView at 2. It then hands slots 1 and
 * 2 to this constructor in that order.
 */
public abstract class ActivityManualSyncBinding extends ViewDataBinding {
  /**
   * Loading overlay container. The binding only exposes it, and no binding pass sets its
   * visibility, so callers must show and hide it themselves.
   */
  @NonNull
  public final ConstraintLayout clLoading;

  @NonNull
  public final ComposeView composeView;

  /**
   * Arguments arrive in slot order, overlay first and then the ComposeView. The local field count
   * is 0, because nothing in the layout is observed.
   */
  protected ActivityManualSyncBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clLoading,
      ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clLoading = clLoading;
    this.composeView = composeView;
  }

  @NonNull
  public static ActivityManualSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which stays null unless the app sets one through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManualSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches to root only when attachToRoot is true. Otherwise root is used just for the layout
    // params.
    return ViewDataBinding.<ActivityManualSyncBinding>inflateInternal(inflater, R.layout.activity_manual_sync, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityManualSyncBinding inflate(@NonNull LayoutInflater inflater) {
    // Two-argument form with no parent, so the inflated root comes back unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityManualSyncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root's XML layout params have no parent to be resolved against.
    return ViewDataBinding.<ActivityManualSyncBinding>inflateInternal(inflater, R.layout.activity_manual_sync, null, false, component);
  }

  public static ActivityManualSyncBinding bind(@NonNull View view) {
    // Binds an already inflated activity_manual_sync root with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityManualSyncBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_manual_sync for the cast to hold.
    return (ActivityManualSyncBinding)bind(component, view, R.layout.activity_manual_sync);
  }
}
