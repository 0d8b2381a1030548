/*
 * Binding of the list_item_subscription_dialog_option layout: the views the screen reaches by
 * field and the variables its Impl binds.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.app.lib.widget.BoschImageView;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionDialogOption;
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionInteraction;
import java.lang.Integer;

/**
 * Abstract data binding for list_item_subscription_dialog_option: four views with ids are final
 * fields, and three variables are bound, each with a getter here and a setter the subclass
 * implements.
 */
public abstract class ListItemSubscriptionDialogOptionBinding extends ViewDataBinding {
  @NonNull
  public final BoschImageView bivOption;

  @NonNull
  public final BoschLabel blOption;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final LinearLayout llTextContainer;

  /**
   * Bound interaction object; getInteraction returns it as stored and it is null before any value
   * is set.
   */
  @Bindable
  protected SubscriptionInteraction mInteraction;

  /**
   * Bound option item, null until stored.
   */
  @Bindable
  protected SubscriptionDialogOption mItem;

  /**
   * Boxed Integer rather than int, so the variable can be null; callers unboxing getCardTitleRes()
   * must check for null first or risk a NullPointerException.
   */
  @Bindable
  protected Integer mCardTitleRes;

  /**
   * Called by the subclass with the four views already found; _localFieldCount sizes
   * ViewDataBinding's tracking of observed fields.
   */
  protected ListItemSubscriptionDialogOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BoschImageView bivOption,
      BoschLabel blOption,
      ConstraintLayout clContent,
      LinearLayout llTextContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bivOption = bivOption;
    this.blOption = blOption;
    this.clContent = clContent;
    this.llTextContainer = llTextContainer;
  }

  /**
   * Abstract; the subclass decides how the value reaches mInteraction and the views.
   */
  public abstract void setInteraction(@Nullable SubscriptionInteraction interaction);

  @Nullable
  public SubscriptionInteraction getInteraction() {
    return mInteraction;
  }

  /**
   * Abstract; null is allowed and is what getItem returns afterwards if the subclass stores it.
   */
  public abstract void setItem(@Nullable SubscriptionDialogOption item);

  @Nullable
  public SubscriptionDialogOption getItem() {
    return mItem;
  }

  /**
   * Abstract; takes the boxed title resource id, null allowed.
   */
  public abstract void setCardTitleRes(@Nullable Integer cardTitleRes);

  @Nullable
  public Integer getCardTitleRes() {
    return mCardTitleRes;
  }

  @NonNull
  public static ListItemSubscriptionDialogOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component; attachToRoot decides whether the root joins root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSubscriptionDialogOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.list_item_subscription_dialog_option through
    // DataBindingUtil and returns the binding created for it.
    return ViewDataBinding.<ListItemSubscriptionDialogOptionBinding>inflateInternal(inflater, R.layout.list_item_subscription_dialog_option, root, attachToRoot, component);
  }

  @NonNull
  public static ListItemSubscriptionDialogOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ListItemSubscriptionDialogOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller places the returned root itself.
    return ViewDataBinding.<ListItemSubscriptionDialogOptionBinding>inflateInternal(inflater, R.layout.list_item_subscription_dialog_option, null, false, component);
  }

  /**
   * Wraps an already inflated view with the default component.
   */
  public static ListItemSubscriptionDialogOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ListItemSubscriptionDialogOptionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of list_item_subscription_dialog_option for the cast to hold.
    return (ListItemSubscriptionDialogOptionBinding)bind(component, view, R.layout.list_item_subscription_dialog_option);
  }
}
