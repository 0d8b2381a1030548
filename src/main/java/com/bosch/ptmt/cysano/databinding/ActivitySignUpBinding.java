/*
 * Binding of the activity_sign_up layout: the views the screen reaches by field and the variables
 * its Impl binds.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.signup.SignUpUiItem;
import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.signup.SignUpInteraction;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

/**
 * Abstract data binding of activity_sign_up. It holds nine views and two variables, interaction
 * and item, whose setters the concrete subclass implements. The overloads below inflate or bind
 * R.layout.activity_sign_up through the library, which supplies the views to the constructor.
 */
public abstract class ActivitySignUpBinding extends ViewDataBinding {
  @NonNull
  public final BoschLabel boschLabelContent;

  @NonNull
  public final BoschLabel boschLabelHeadline;

  @NonNull
  public final BoschButton btnSignIn;

  /**
   * A ConstraintLayout Group sets the visibility of every view it references at once. Changing
   * groupLoading therefore shows or hides all its members together, not just one view.
   */
  @NonNull
  public final Group groupLoading;

  @Nullable
  public final Guideline guidelineEnd;

  @Nullable
  public final Guideline guidelineStart;

  @NonNull
  public final MeonNavigationBar meonNavigationBar;

  @NonNull
  public final ProgressBar prLoading;

  @NonNull
  public final View viewLoadingBlock;

  /**
   * interaction and item are independent variables. Each getter returns its field as stored, which
   * is null until something sets it.
   */
  @Bindable
  protected SignUpInteraction mInteraction;

  @Bindable
  protected SignUpUiItem mItem;

  /**
   * The concrete subclass passes views positionally in this order. Swapping two parameters of the
   * same type, such as the two BoschLabels, would still compile but put each view into the wrong
   * field.
   */
  protected ActivitySignUpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BoschLabel boschLabelContent,
      BoschLabel boschLabelHeadline,
      BoschButton btnSignIn,
      Group groupLoading,
      Guideline guidelineEnd,
      Guideline guidelineStart,
      MeonNavigationBar meonNavigationBar,
      ProgressBar prLoading,
      View viewLoadingBlock) {
    // super must run first, so the views are assigned only after the base binding has registered
    // the root and field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.boschLabelContent = boschLabelContent;
    this.boschLabelHeadline = boschLabelHeadline;
    this.btnSignIn = btnSignIn;
    this.groupLoading = groupLoading;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.meonNavigationBar = meonNavigationBar;
    this.prLoading = prLoading;
    this.viewLoadingBlock = viewLoadingBlock;
  }

  /**
   * Abstract: the concrete binding decides how a new interaction reaches the layout; null is
   * allowed.
   */
  public abstract void setInteraction(@Nullable SignUpInteraction interaction);

  @Nullable
  public SignUpInteraction getInteraction() {
    return mInteraction;
  }

  /**
   * Abstract like setInteraction; the item can be set independently of the interaction.
   */
  public abstract void setItem(@Nullable SignUpUiItem item);

  @Nullable
  public SignUpUiItem getItem() {
    return mItem;
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with the given parent and attach flag, then casts the
    // binding the library creates.
    return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is detached and gets no parent layout params.
    return ViewDataBinding.<ActivitySignUpBinding>inflateInternal(inflater, R.layout.activity_sign_up, null, false, component);
  }

  public static ActivitySignUpBinding bind(@NonNull View view) {
    // Uses the default component, which is null unless one was set through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySignUpBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_sign_up for the cast to hold.
    return (ActivitySignUpBinding)bind(component, view, R.layout.activity_sign_up);
  }
}
