/*
 * Binding of the milestone screen layout: a ComposeView that draws the screen.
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

/**
 * Abstract base for the milestone screen. ActivityMilestoneScreenBindingImpl builds it from a
 * two-slot array, with the root LinearLayout at 0 and composeView at 1. Because the layout has no
 * variables or expressions, a rebind changes nothing on screen.
 */
public abstract class ActivityMilestoneScreenBinding extends ViewDataBinding {
  /**
   * Single exposed view. The Compose content inside it carries all of the screen's UI.
   */
  @NonNull
  public final ComposeView composeView;

  /**
   * Receives a local field count of 0 and a ComposeView that the subclass has already cast from
   * slot 1.
   */
  protected ActivityMilestoneScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static ActivityMilestoneScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil.getDefaultComponent(), which is null unless a default is set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMilestoneScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attaches the inflated activity_milestone_screen root to root only when attachToRoot is true.
    return ViewDataBinding.<ActivityMilestoneScreenBinding>inflateInternal(inflater, R.layout.activity_milestone_screen, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMilestoneScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMilestoneScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root comes back detached, and its XML layout params have no parent to be resolved
    // against.
    return ViewDataBinding.<ActivityMilestoneScreenBinding>inflateInternal(inflater, R.layout.activity_milestone_screen, null, false, component);
  }

  public static ActivityMilestoneScreenBinding bind(@NonNull View view) {
    // Binds an already inflated activity_milestone_screen root using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMilestoneScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_milestone_screen for the cast to hold.
    return (ActivityMilestoneScreenBinding)bind(component, view, R.layout.activity_milestone_screen);
  }
}
