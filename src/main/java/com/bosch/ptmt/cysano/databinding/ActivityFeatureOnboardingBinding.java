/*
 * Binding of the activity_feature_onboarding layout: the views the screen reaches by field and the
 * variables its Impl binds.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.featureOnBoarding.FeatureOnBoardingInteraction;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator;

/**
 * Abstract binding for activity_feature_onboarding; the Impl subclass supplies the four views and
 * implements setInteraction, and each static factory passes this layout id to ViewDataBinding.
 */
public abstract class ActivityFeatureOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final BoschButton btnNextOrClose;

  @NonNull
  public final MeonNavigationBar meonNavigationBar;

  /**
   * ViewPager2 shows the pages its adapter provides, one current item at a time.
   */
  @NonNull
  public final ViewPager2 vpOnBoarding;

  /**
   * A WormDotsIndicator draws one dot per page once attached to a pager; nothing in this binding
   * attaches it.
   */
  @NonNull
  public final WormDotsIndicator wdiDots;

  /**
   * Null, the Java default, until the subclass's setInteraction stores a value; getInteraction
   * returns whatever is held.
   */
  @Bindable
  protected FeatureOnBoardingInteraction mInteraction;

  /**
   * Protected and the class abstract, so only a subclass constructor runs this; the four views are
   * stored once in final fields.
   */
  protected ActivityFeatureOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BoschButton btnNextOrClose,
      MeonNavigationBar meonNavigationBar,
      ViewPager2 vpOnBoarding,
      WormDotsIndicator wdiDots) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnNextOrClose = btnNextOrClose;
    this.meonNavigationBar = meonNavigationBar;
    this.vpOnBoarding = vpOnBoarding;
    this.wdiDots = wdiDots;
  }

  /**
   * Implemented by the subclass, which decides how the value reaches mInteraction.
   */
  public abstract void setInteraction(@Nullable FeatureOnBoardingInteraction interaction);

  @Nullable
  public FeatureOnBoardingInteraction getInteraction() {
    return mInteraction;
  }

  @NonNull
  public static ActivityFeatureOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component; with attachToRoot true the inflated root is
    // added to root, otherwise root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeatureOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityFeatureOnboardingBinding>inflateInternal(inflater, R.layout.activity_feature_onboarding, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityFeatureOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent for layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityFeatureOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityFeatureOnboardingBinding>inflateInternal(inflater, R.layout.activity_feature_onboarding, null, false, component);
  }

  public static ActivityFeatureOnboardingBinding bind(@NonNull View view) {
    // For a view already inflated from activity_feature_onboarding; nothing is inflated here.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFeatureOnboardingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_feature_onboarding for the cast to hold.
    return (ActivityFeatureOnboardingBinding)bind(component, view, R.layout.activity_feature_onboarding);
  }
}
