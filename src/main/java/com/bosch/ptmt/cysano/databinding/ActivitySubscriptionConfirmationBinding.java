/*
 * Base binding of activity_subscription_confirmation (what the data binding compiler would
 * generate): the views with ids, in name order, and the layout's variables. The Impl classes fill
 * the views and bind the variables.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.app.lib.ext.widget.BoschNotificationText;
import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschCheckBox;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.app.lib.widget.BoschTextField;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.subscription.confirmation.SubscriptionConfirmationInteraction;
import com.bosch.ptmt.cysano.ui.subscription.confirmation.SubscriptionConfirmationUiItem;
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionType;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.bosch.ptmt.cysano.utils.ConstantsUtils;

/**
 * Abstract data binding of activity_subscription_confirmation. It exposes thirty-six views and
 * five variables: uiItem, navBarEndButtonStyles, subscriptionType, interaction and constantUtils.
 * The library creates the concrete subclass when the layout is inflated or bound, and that
 * subclass passes the views to the constructor and implements the five setters. Each getter only
 * returns the matching protected field.
 */
public abstract class ActivitySubscriptionConfirmationBinding extends ViewDataBinding {
  /**
   * agreeLabel and agreementCheckMark are separate views: a BoschLabel and a BoschCheckBox.
   */
  @NonNull
  public final BoschLabel agreeLabel;

  @NonNull
  public final BoschCheckBox agreementCheckMark;

  /**
   * blServiceDescription is a BoschLabel like its boschLabel neighbours; the bl prefix does not
   * mark a different type.
   */
  @NonNull
  public final BoschLabel blServiceDescription;

  @NonNull
  public final BoschLabel boschLabelContent;

  @NonNull
  public final BoschLabel boschLabelFreeTrialNotice;

  @NonNull
  public final BoschLabel boschLabelHeadline;

  @NonNull
  public final BoschLabel boschLabelPriceAfterDiscount;

  @NonNull
  public final BoschLabel boschLabelPriceAfterFreeTrialLabel;

  @NonNull
  public final BoschLabel boschLabelSubscriptionFinalLabel;

  @NonNull
  public final BoschLabel boschLabelSubscriptionPrice;

  @NonNull
  public final BoschLabel boschLabelSubscriptionPriceLabel;

  @NonNull
  public final BoschLabel boschLabelSubscriptionRegularPriceLabel;

  @NonNull
  public final BoschLabel boschLabelSubscriptionType;

  @NonNull
  public final BoschLabel boschLabelSubscriptionTypeLabel;

  /**
   * This is the only view taken from com.bosch.app.lib.ext.widget; the other Bosch views come from
   * com.bosch.app.lib.widget.
   */
  @NonNull
  public final BoschNotificationText boschNotificationTextVoucherCode;

  /**
   * The voucher code input is a BoschTextField. Its text is read from the view, since no variable
   * holds it.
   */
  @NonNull
  public final BoschTextField boschTextFieldVoucherCode;

  /**
   * A FrameLayout, so its children stack, each placed by its own gravity.
   */
  @NonNull
  public final FrameLayout bottomButtonContainer;

  @NonNull
  public final BoschButton btnSubscribe;

  /**
   * The apply and clear controls for the voucher code are AppCompatImageViews, not BoschButtons.
   * Click listeners must therefore be set on these image views.
   */
  @NonNull
  public final AppCompatImageView buttonApplyVoucherCode;

  @NonNull
  public final AppCompatImageView buttonClearVoucherCode;

  @NonNull
  public final BoschLabel contractPeriodLabel;

  @NonNull
  public final View dropShadow;

  /**
   * groupDetails and groupLoading are two ConstraintLayout Groups. Each one sets the visibility of
   * all the views it references at once.
   */
  @NonNull
  public final Group groupDetails;

  @NonNull
  public final Group groupLoading;

  @NonNull
  public final Guideline guidelineEnd;

  @NonNull
  public final Guideline guidelineParentEnd;

  @NonNull
  public final Guideline guidelineParentStart;

  @NonNull
  public final Guideline guidelineStart;

  @NonNull
  public final MeonNavigationBar meonNavigationBar;

  @NonNull
  public final BoschLabel personalDataLabel;

  @NonNull
  public final ProgressBar prLoading;

  @NonNull
  public final BoschLabel providerLinkLabel;

  /**
   * A NestedScrollView holds a single direct child, so the scrolling content sits inside that one
   * child.
   */
  @NonNull
  public final NestedScrollView scrollview;

  @NonNull
  public final BoschLabel termsAndConditionsLabel;

  @NonNull
  public final BoschLabel trialFreeOfChargeNotice;

  @NonNull
  public final View viewLoadingBlock;

  @Bindable
  protected SubscriptionConfirmationUiItem mUiItem;

  /**
   * Typed by the enum nested in MeonNavigationBar, the same class as the meonNavigationBar view
   * above.
   */
  @Bindable
  protected MeonNavigationBar.EndButtonType mNavBarEndButtonStyles;

  /**
   * Kept apart from mUiItem, so the subscription type can be set without replacing the whole UI
   * item.
   */
  @Bindable
  protected SubscriptionType mSubscriptionType;

  @Bindable
  protected SubscriptionConfirmationInteraction mInteraction;

  /**
   * Holds a ConstantsUtils instance as a layout variable so that expressions in the layout can
   * reach it. It stays null until setConstantUtils stores one.
   */
  @Bindable
  protected ConstantsUtils mConstantUtils;

  /**
   * Thirty-six view parameters in name order, which the subclass must match positionally. Fourteen
   * of them are BoschLabels in a row, so a mistake in their order would compile but put labels
   * into the wrong fields.
   */
  protected ActivitySubscriptionConfirmationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BoschLabel agreeLabel,
      BoschCheckBox agreementCheckMark,
      BoschLabel blServiceDescription,
      BoschLabel boschLabelContent,
      BoschLabel boschLabelFreeTrialNotice,
      BoschLabel boschLabelHeadline,
      BoschLabel boschLabelPriceAfterDiscount,
      BoschLabel boschLabelPriceAfterFreeTrialLabel,
      BoschLabel boschLabelSubscriptionFinalLabel,
      BoschLabel boschLabelSubscriptionPrice,
      BoschLabel boschLabelSubscriptionPriceLabel,
      BoschLabel boschLabelSubscriptionRegularPriceLabel,
      BoschLabel boschLabelSubscriptionType,
      BoschLabel boschLabelSubscriptionTypeLabel,
      BoschNotificationText boschNotificationTextVoucherCode,
      BoschTextField boschTextFieldVoucherCode,
      FrameLayout bottomButtonContainer,
      BoschButton btnSubscribe,
      AppCompatImageView buttonApplyVoucherCode,
      AppCompatImageView buttonClearVoucherCode,
      BoschLabel contractPeriodLabel,
      View dropShadow,
      Group groupDetails,
      Group groupLoading,
      Guideline guidelineEnd,
      Guideline guidelineParentEnd,
      Guideline guidelineParentStart,
      Guideline guidelineStart,
      MeonNavigationBar meonNavigationBar,
      BoschLabel personalDataLabel,
      ProgressBar prLoading,
      BoschLabel providerLinkLabel,
      NestedScrollView scrollview,
      BoschLabel termsAndConditionsLabel,
      BoschLabel trialFreeOfChargeNotice,
      View viewLoadingBlock) {
    // super must come first, so every view is assigned after the base binding has registered the
    // root.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeLabel = agreeLabel;
    this.agreementCheckMark = agreementCheckMark;
    this.blServiceDescription = blServiceDescription;
    this.boschLabelContent = boschLabelContent;
    this.boschLabelFreeTrialNotice = boschLabelFreeTrialNotice;
    this.boschLabelHeadline = boschLabelHeadline;
    this.boschLabelPriceAfterDiscount = boschLabelPriceAfterDiscount;
    this.boschLabelPriceAfterFreeTrialLabel = boschLabelPriceAfterFreeTrialLabel;
    this.boschLabelSubscriptionFinalLabel = boschLabelSubscriptionFinalLabel;
    this.boschLabelSubscriptionPrice = boschLabelSubscriptionPrice;
    this.boschLabelSubscriptionPriceLabel = boschLabelSubscriptionPriceLabel;
    this.boschLabelSubscriptionRegularPriceLabel = boschLabelSubscriptionRegularPriceLabel;
    this.boschLabelSubscriptionType = boschLabelSubscriptionType;
    this.boschLabelSubscriptionTypeLabel = boschLabelSubscriptionTypeLabel;
    this.boschNotificationTextVoucherCode = boschNotificationTextVoucherCode;
    this.boschTextFieldVoucherCode = boschTextFieldVoucherCode;
    this.bottomButtonContainer = bottomButtonContainer;
    this.btnSubscribe = btnSubscribe;
    this.buttonApplyVoucherCode = buttonApplyVoucherCode;
    this.buttonClearVoucherCode = buttonClearVoucherCode;
    this.contractPeriodLabel = contractPeriodLabel;
    this.dropShadow = dropShadow;
    this.groupDetails = groupDetails;
    this.groupLoading = groupLoading;
    this.guidelineEnd = guidelineEnd;
    this.guidelineParentEnd = guidelineParentEnd;
    this.guidelineParentStart = guidelineParentStart;
    this.guidelineStart = guidelineStart;
    this.meonNavigationBar = meonNavigationBar;
    this.personalDataLabel = personalDataLabel;
    this.prLoading = prLoading;
    this.providerLinkLabel = providerLinkLabel;
    this.scrollview = scrollview;
    this.termsAndConditionsLabel = termsAndConditionsLabel;
    this.trialFreeOfChargeNotice = trialFreeOfChargeNotice;
    this.viewLoadingBlock = viewLoadingBlock;
  }

  /**
   * Abstract; the concrete binding defines how a new uiItem reaches the views, and null is
   * accepted.
   */
  public abstract void setUiItem(@Nullable SubscriptionConfirmationUiItem uiItem);

  @Nullable
  public SubscriptionConfirmationUiItem getUiItem() {
    return mUiItem;
  }

  /**
   * Abstract, taking an EndButtonType or null; the getter below returns the field as stored.
   */
  public abstract void setNavBarEndButtonStyles(@Nullable MeonNavigationBar.EndButtonType navBarEndButtonStyles);

  @Nullable
  public MeonNavigationBar.EndButtonType getNavBarEndButtonStyles() {
    return mNavBarEndButtonStyles;
  }

  /**
   * Abstract, and set independently of uiItem.
   */
  public abstract void setSubscriptionType(@Nullable SubscriptionType subscriptionType);

  @Nullable
  public SubscriptionType getSubscriptionType() {
    return mSubscriptionType;
  }

  /**
   * Abstract; the interaction can be replaced at any time with another instance or null.
   */
  public abstract void setInteraction(@Nullable SubscriptionConfirmationInteraction interaction);

  @Nullable
  public SubscriptionConfirmationInteraction getInteraction() {
    return mInteraction;
  }

  /**
   * Abstract, like the other four setters; each of the five variables is stored on its own.
   */
  public abstract void setConstantUtils(@Nullable ConstantsUtils constantUtils);

  @Nullable
  public ConstantsUtils getConstantUtils() {
    return mConstantUtils;
  }

  @NonNull
  public static ActivitySubscriptionConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscriptionConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout with the given parent and attach flag, then casts the
    // binding the library creates.
    return ViewDataBinding.<ActivitySubscriptionConfirmationBinding>inflateInternal(inflater, R.layout.activity_subscription_confirmation, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySubscriptionConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySubscriptionConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root is inflated detached and gets no parent layout params.
    return ViewDataBinding.<ActivitySubscriptionConfirmationBinding>inflateInternal(inflater, R.layout.activity_subscription_confirmation, null, false, component);
  }

  public static ActivitySubscriptionConfirmationBinding bind(@NonNull View view) {
    // Delegates to the deprecated overload with the default component, which is null unless one
    // was set.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySubscriptionConfirmationBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of activity_subscription_confirmation, or the cast to this type
    // fails.
    return (ActivitySubscriptionConfirmationBinding)bind(component, view, R.layout.activity_subscription_confirmation);
  }
}
