/*
 * Binding of the activity_cloud_signup layout: the views the screen reaches by field and the
 * variables its Impl binds.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.registration.CloudSignUpUiItem;
import com.bosch.ptmt.cysano.ui.registration.CloudSignupViewModel;
import com.bosch.ptmt.cysano.ui.registration.pages.MarketingConsentPage;
import com.bosch.ptmt.cysano.ui.registration.pages.UserConsentPage;
import com.bosch.ptmt.cysano.ui.registration.pages.UserNamePage;
import com.bosch.ptmt.cysano.ui.registration.pages.UserTypePage;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

/**
 * Instances are the layout's Impl subclass, reached only through the static factories below, which
 * all hand R.layout.activity_cloud_signup to ViewDataBinding.
 */
public abstract class ActivityCloudSignupBinding extends ViewDataBinding {
  @NonNull
  public final BoschButton cancelButton;

  @NonNull
  public final BoschButton confirmButton;

  /**
   * A ConstraintLayout Group, whose visibility is applied to each view it references.
   */
  @NonNull
  public final Group groupLoading;

  @NonNull
  public final MeonNavigationBar meonNavigationBar;

  @NonNull
  public final UserConsentPage page1;

  @NonNull
  public final MarketingConsentPage page2;

  @NonNull
  public final UserTypePage page3;

  @NonNull
  public final UserNamePage page4;

  /**
   * A ViewFlipper displays a single child at a time, chosen by its displayed-child index.
   */
  @NonNull
  public final ViewFlipper pages;

  @NonNull
  public final ProgressBar prLoading;

  @NonNull
  public final View viewLoadingBlock;

  /**
   * Read back through getInteraction; it stays null, the Java default, until the subclass's
   * setInteraction stores a value.
   */
  @Bindable
  protected CloudSignupViewModel mInteraction;

  /**
   * Same contract as mInteraction, for the item read back by getItem.
   */
  @Bindable
  protected CloudSignUpUiItem mItem;

  /**
   * Protected and the class abstract, so this runs only from a subclass constructor; each view is
   * stored once in a final field, and _localFieldCount sizes ViewDataBinding's table of observed
   * fields.
   */
  protected ActivityCloudSignupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BoschButton cancelButton,
      BoschButton confirmButton,
      Group groupLoading,
      MeonNavigationBar meonNavigationBar,
      UserConsentPage page1,
      MarketingConsentPage page2,
      UserTypePage page3,
      UserNamePage page4,
      ViewFlipper pages,
      ProgressBar prLoading,
      View viewLoadingBlock) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.groupLoading = groupLoading;
    this.meonNavigationBar = meonNavigationBar;
    this.page1 = page1;
    this.page2 = page2;
    this.page3 = page3;
    this.page4 = page4;
    this.pages = pages;
    this.prLoading = prLoading;
    this.viewLoadingBlock = viewLoadingBlock;
  }

  /**
   * Implemented by the subclass; the getter below returns only what that implementation stores in
   * mInteraction.
   */
  public abstract void setInteraction(@Nullable CloudSignupViewModel interaction);

  @Nullable
  public CloudSignupViewModel getInteraction() {
    return mInteraction;
  }

  public abstract void setItem(@Nullable CloudSignUpUiItem item);

  @Nullable
  public CloudSignUpUiItem getItem() {
    return mItem;
  }

  @NonNull
  public static ActivityCloudSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; root only supplies layout parameters unless
    // attachToRoot is true, in which case the inflated root is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, typed as this class by the type
    // argument.
    return ViewDataBinding.<ActivityCloudSignupBinding>inflateInternal(inflater, R.layout.activity_cloud_signup, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCloudSignupBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null root with attachToRoot false: the result is detached and no parent
    // supplies its layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCloudSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCloudSignupBinding>inflateInternal(inflater, R.layout.activity_cloud_signup, null, false, component);
  }

  public static ActivityCloudSignupBinding bind(@NonNull View view) {
    // Binds an already inflated view with the default component instead of inflating.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCloudSignupBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_cloud_signup for the cast to hold.
    return (ActivityCloudSignupBinding)bind(component, view, R.layout.activity_cloud_signup);
  }
}
