/*
 * Binding of the list_item_subscription_card layout: the views the screen reaches by field and the
 * variables its Impl binds.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionCard;
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionDialogData;
import com.bosch.ptmt.cysano.ui.widgets.SuppressedRecyclerView;
import com.google.android.material.card.MaterialCardView;

/**
 * Abstract data binding for list_item_subscription_card: six views with ids are final fields, and
 * the card's item and dialog data are the bound variables whose setters the subclass implements.
 */
public abstract class ListItemSubscriptionCardBinding extends ViewDataBinding {
  @NonNull
  public final BoschLabel blFree;

  @NonNull
  public final BoschLabel blPrice;

  @NonNull
  public final BoschLabel blTitle;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final SuppressedRecyclerView ervSubscriptionPerks;

  @NonNull
  public final RelativeLayout rlSubscription;

  /**
   * Bound item; getItem returns it unchanged and it is null before a value is stored.
   */
  @Bindable
  protected SubscriptionCard mItem;

  /**
   * Bound dialog data, kept apart from the item so each can be set separately; null until stored.
   */
  @Bindable
  protected SubscriptionDialogData mDialog;

  /**
   * Receives views the subclass already found; _localFieldCount is passed on to size
   * ViewDataBinding's tracking of observed fields.
   */
  protected ListItemSubscriptionCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BoschLabel blFree,
      BoschLabel blPrice,
      BoschLabel blTitle,
      MaterialCardView card,
      SuppressedRecyclerView ervSubscriptionPerks,
      RelativeLayout rlSubscription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.blFree = blFree;
    this.blPrice = blPrice;
    this.blTitle = blTitle;
    this.card = card;
    this.ervSubscriptionPerks = ervSubscriptionPerks;
    this.rlSubscription = rlSubscription;
  }

  /**
   * Abstract; the subclass decides how the item reaches mItem and the views, and null is allowed.
   */
  public abstract void setItem(@Nullable SubscriptionCard item);

  @Nullable
  public SubscriptionCard getItem() {
    return mItem;
  }

  /**
   * Abstract like setItem; getDialog afterwards returns what the subclass stored.
   */
  public abstract void setDialog(@Nullable SubscriptionDialogData dialog);

  @Nullable
  public SubscriptionDialogData getDialog() {
    return mDialog;
  }

  @NonNull
  public static ListItemSubscriptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component so the layout resource is named in one
    // place for this path.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSubscriptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.list_item_subscription_card via DataBindingUtil and
    // returns that layout's binding; attachToRoot true adds it to root.
    return ViewDataBinding.<ListItemSubscriptionCardBinding>inflateInternal(inflater, R.layout.list_item_subscription_card, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSubscriptionCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSubscriptionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // root null and attachToRoot false: the returned root is detached and the caller adds it to a
    // parent.
    return ViewDataBinding.<ListItemSubscriptionCardBinding>inflateInternal(inflater, R.layout.list_item_subscription_card, null, false, component);
  }

  /**
   * Binds views that are already inflated, using the default component.
   */
  public static ListItemSubscriptionCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSubscriptionCardBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of list_item_subscription_card for the cast to hold.
    return (ListItemSubscriptionCardBinding)bind(component, view, R.layout.list_item_subscription_card);
  }
}
