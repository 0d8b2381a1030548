/*
 * Binding of the subscription_payment_dialog layout: the views the screen reaches by field and the
 * variables its Impl binds.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionCard;
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionInteraction;
import com.bosch.ptmt.cysano.ui.widgets.SuppressedRecyclerView;

/**
 * Abstract binding of subscription_payment_dialog: the static inflate and bind methods hand back a
 * concrete subclass chosen by the data binding runtime for that layout id, and that subclass
 * implements setCard and setInteraction.
 */
public abstract class SubscriptionPaymentDialogBinding extends ViewDataBinding {
  @NonNull
  public final BoschButton bbGetStarted;

  @NonNull
  public final BoschLabel blCancel;

  @NonNull
  public final BoschLabel blSelectPaymentPeriod;

  @NonNull
  public final BoschLabel blTestOffer;

  /**
   * Unlike the other views these fields are marked nullable, so code that reads them must allow
   * for null.
   */
  @Nullable
  public final Guideline guidelineEnd;

  @Nullable
  public final Guideline guidelineStart;

  @NonNull
  public final SuppressedRecyclerView srvOptions;

  @Nullable
  public final ConstraintLayout subscriptionBottomDialogWrapper;

  @Bindable
  protected SubscriptionCard mCard;

  @Bindable
  protected SubscriptionInteraction mInteraction;

  /**
   * Only subclasses call this; it passes _bindingComponent, the root view and _localFieldCount on
   * to ViewDataBinding and keeps the views it is given, in the same order as the fields.
   */
  protected SubscriptionPaymentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BoschButton bbGetStarted,
      BoschLabel blCancel,
      BoschLabel blSelectPaymentPeriod,
      BoschLabel blTestOffer,
      Guideline guidelineEnd,
      Guideline guidelineStart,
      SuppressedRecyclerView srvOptions,
      ConstraintLayout subscriptionBottomDialogWrapper) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bbGetStarted = bbGetStarted;
    this.blCancel = blCancel;
    this.blSelectPaymentPeriod = blSelectPaymentPeriod;
    this.blTestOffer = blTestOffer;
    this.guidelineEnd = guidelineEnd;
    this.guidelineStart = guidelineStart;
    this.srvOptions = srvOptions;
    this.subscriptionBottomDialogWrapper = subscriptionBottomDialogWrapper;
  }

  public abstract void setCard(@Nullable SubscriptionCard card);

  /**
   * Returns mCard as it stands; setCard is abstract, so whether and when mCard is written is up to
   * the concrete binding.
   */
  @Nullable
  public SubscriptionCard getCard() {
    return mCard;
  }

  public abstract void setInteraction(@Nullable SubscriptionInteraction interaction);

  @Nullable
  public SubscriptionInteraction getInteraction() {
    return mInteraction;
  }

  /**
   * Passes DataBindingUtil's default component to the four-argument overload, which inflates
   * subscription_payment_dialog through ViewDataBinding.inflateInternal; with attachToRoot true
   * the inflated view is added to root.
   */
  @NonNull
  public static SubscriptionPaymentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SubscriptionPaymentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SubscriptionPaymentDialogBinding>inflateInternal(inflater, R.layout.subscription_payment_dialog, root, attachToRoot, component);
  }

  /**
   * Shortcut that delegates with the default component to the two-argument overload.
   */
  @NonNull
  public static SubscriptionPaymentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with a null root and attachToRoot false, so the returned view has no parent and no
   * layout params from one; the caller adds it to a container.
   */
  @NonNull
  @Deprecated
  public static SubscriptionPaymentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SubscriptionPaymentDialogBinding>inflateInternal(inflater, R.layout.subscription_payment_dialog, null, false, component);
  }

  /**
   * Binds a view that is already inflated, using the default component; see the two-argument
   * overload for what the view must be.
   */
  public static SubscriptionPaymentDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SubscriptionPaymentDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of subscription_payment_dialog for the cast to hold.
    return (SubscriptionPaymentDialogBinding)bind(component, view, R.layout.subscription_payment_dialog);
  }
}
