/*
 * Binding of the activity_subscription layout: the views the screen reaches by field and the
 * variables its Impl binds.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.epoxy.Carousel;
import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionInteraction;
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionUiItem;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar.EndButtonType;
import me.relex.circleindicator.CircleIndicator2;

/**
 * Abstract data binding of activity_subscription. It holds fourteen views and three variables:
 * item, navBarEndButtonStyles and interaction. The concrete subclass receives the views from the
 * library when the layout is inflated or bound, and implements the three setters. The getters here
 * only read back the protected fields.
 */
public abstract class ActivitySubscriptionBinding extends ViewDataBinding {
  @NonNull
  public final BoschButton bbSelectPaymentMethod;

  @NonNull
  public final BoschLabel blDisableDescription;

  @NonNull
  public final BoschLabel blLegalDisclaimer;

  @NonNull
  public final BoschButton btnRestoreExistingSubscription;

  @NonNull
  public final CircleIndicator2 circleIndicator;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout content;

  /**
   * A ConstraintLayout Group, so changing its visibility applies to every view it references.
   */
  @NonNull
  public final Group groupLoading;

  @Nullable
  public final LinearLayout llBtnContainer;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final ProgressBar prLoading;

  /**
   * An Epoxy Carousel, which is a RecyclerView subclass, so RecyclerView methods apply to it.
   */
  @NonNull
  public final Carousel rvSubscriptionCards;

  /**
   * The toolbar is a MeonNavigationBar. The navBarEndButtonStyles variable uses EndButtonType, a
   * type nested in that same class.
   */
  @NonNull
  public final MeonNavigationBar toolbar;

  @NonNull
  public final View viewLoadingBlock;

  @Bindable
  protected SubscriptionUiItem mItem;

  @Bindable
  protected EndButtonType mNavBarEndButtonStyles;

  @Bindable
  protected SubscriptionInteraction mInteraction;

  /**
   * The subclass passes views positionally in this order. Two BoschButtons and two BoschLabels sit
   * in the list, so a swap among them would compile but misplace views.
   */
  protected ActivitySubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BoschButton bbSelectPaymentMethod,
      BoschLabel blDisableDescription,
      BoschLabel blLegalDisclaimer,
      BoschButton btnRestoreExistingSubscription,
      CircleIndicator2 circleIndicator,
      ComposeView composeView,
      ConstraintLayout content,
      Group groupLoading,
      LinearLayout llBtnContainer,
      NestedScrollView nsv,
      ProgressBar prLoading,
      Carousel rvSubscriptionCards,
      MeonNavigationBar toolbar,
      View viewLoadingBlock) {
    // super runs before the fields are assigned, as Java requires, registering the root and the
    // observed-field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.bbSelectPaymentMethod = bbSelectPaymentMethod;
    this.blDisableDescription = blDisableDescription;
    this.blLegalDisclaimer = blLegalDisclaimer;
    this.btnRestoreExistingSubscription = btnRestoreExistingSubscription;
    this.circleIndicator = circleIndicator;
    this.composeView = composeView;
    this.content = content;
    this.groupLoading = groupLoading;
    this.llBtnContainer = llBtnContainer;
    this.nsv = nsv;
    this.prLoading = prLoading;
    this.rvSubscriptionCards = rvSubscriptionCards;
    this.toolbar = toolbar;
    this.viewLoadingBlock = viewLoadingBlock;
  }

  /**
   * Abstract; the concrete binding defines how a new item reaches the views, and null is accepted.
   */
  public abstract void setItem(@Nullable SubscriptionUiItem item);

  @Nullable
  public SubscriptionUiItem getItem() {
    return mItem;
  }

  /**
   * Abstract, taking an EndButtonType or null. getNavBarEndButtonStyles returns whatever was last
   * stored in the field.
   */
  public abstract void setNavBarEndButtonStyles(@Nullable EndButtonType navBarEndButtonStyles);

  @Nullable
  public EndButtonType getNavBarEndButtonStyles() {
    return mNavBarEndButtonStyles;
  }

  /**
   * Abstract, like the other two setters; each of the three variables can be set on its own.
   */
  public abstract void setInteraction(@Nullable SubscriptionInteraction interaction);

  @Nullable
  public SubscriptionInteraction getInteraction() {
    return mInteraction;
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout with the given parent and attach flag, then casts the
    // binding the library builds.
    return ViewDataBinding.<ActivitySubscriptionBinding>inflateInternal(inflater, R.layout.activity_subscription, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, the root is inflated detached and without parent layout params.
    return ViewDataBinding.<ActivitySubscriptionBinding>inflateInternal(inflater, R.layout.activity_subscription, null, false, component);
  }

  public static ActivitySubscriptionBinding bind(@NonNull View view) {
    // Delegates to the deprecated overload with the default component, which may be null.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubscriptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_subscription for the cast to hold.
    return (ActivitySubscriptionBinding)bind(component, view, R.layout.activity_subscription);
  }
}
