/*
 * Holds typed references to the views of the manage-subscription layout. Its RelativeLayout root
 * contains a scroll view, a navigation bar, price and detail texts, three images and an activation
 * card with a button. inflate builds the view tree from the layout resource and hands the root to
 * bind. bind looks up each required child by id in a fixed order, stops at the first one that is
 * absent and throws with that id's resource name. Only when all thirteen lookups succeed does bind
 * call the private constructor, which just stores the references; getRoot returns the root layout.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

/**
 * A view binding class for the layout file `activity_manage_subscription.xml`.
 *
 * <p>This class provides a type-safe reference to views defined in the layout. To use this class,
 * instantiate an instance of it using the {@link #inflate(LayoutInflater)} method or the
 * {@link #bind(View)} method and then access views defined in the layout.
 *
 * <p>Note: Do not instantiate this class directly.
 */
public final class ActivityManageSubscriptionBinding implements ViewBinding {
  /**
   * The root view of this binding class, which is {@link #manageSubscription} of the layout file.
   *
   * <p>If you need to reference this view elsewhere, you can use the field directly or use the
   * {@link #getRoot()} method to get this view.
   *
   * @see #manageSubscription
   * @see #getRoot()
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BoschButton activateSubscription;

  @NonNull
  public final CardView activateSubscriptionLayout;

  @NonNull
  public final ImageView capabilityImage;

  @NonNull
  public final ImageView cloudImage;

  @NonNull
  public final TextView earlyAdopterDetails;

  /**
   * This is the same object as rootView. bind takes it from the root itself instead of a child
   * lookup.
   */
  @NonNull
  public final RelativeLayout manageSubscription;

  @NonNull
  public final ScrollView manageSubscriptionScroll;

  @NonNull
  public final ImageView measureOnProImage;

  /**
   * The view carrying this id is cast to the app's navigation bar widget. A view of another type
   * there would fail with a ClassCastException inside bind.
   */
  @NonNull
  public final MeonNavigationBar meonNavigationBar;

  @NonNull
  public final TextView monthlyPriceMs;

  @NonNull
  public final LinearLayout monthlySubscriptionTextLayoutMs;

  @NonNull
  public final TextView purchaseSubscriptionDetail;

  @NonNull
  public final TextView readyToGoFurther;

  @NonNull
  public final TextView restorePurchase;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every argument is non-null.
   */
  private ActivityManageSubscriptionBinding(@NonNull RelativeLayout rootView,
      @NonNull BoschButton activateSubscription, @NonNull CardView activateSubscriptionLayout,
      @NonNull ImageView capabilityImage, @NonNull ImageView cloudImage,
      @NonNull TextView earlyAdopterDetails, @NonNull RelativeLayout manageSubscription,
      @NonNull ScrollView manageSubscriptionScroll,
      @NonNull ImageView measureOnProImage, @NonNull MeonNavigationBar meonNavigationBar,
      @NonNull TextView monthlyPriceMs, @NonNull LinearLayout monthlySubscriptionTextLayoutMs,
      @NonNull TextView purchaseSubscriptionDetail, @NonNull TextView readyToGoFurther,
      @NonNull TextView restorePurchase) {
    this.rootView = rootView;
    this.activateSubscription = activateSubscription;
    this.activateSubscriptionLayout = activateSubscriptionLayout;
    this.capabilityImage = capabilityImage;
    this.cloudImage = cloudImage;
    this.earlyAdopterDetails = earlyAdopterDetails;
    this.manageSubscription = manageSubscription;
    this.manageSubscriptionScroll = manageSubscriptionScroll;
    this.measureOnProImage = measureOnProImage;
    this.meonNavigationBar = meonNavigationBar;
    this.monthlyPriceMs = monthlyPriceMs;
    this.monthlySubscriptionTextLayoutMs = monthlySubscriptionTextLayoutMs;
    this.purchaseSubscriptionDetail = purchaseSubscriptionDetail;
    this.readyToGoFurther = readyToGoFurther;
    this.restorePurchase = restorePurchase;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityManageSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached to
    // any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityManageSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attach set to false and added by hand afterwards, so bind
    // always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.activity_manage_subscription, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; otherwise this line throws a
      // NullPointerException.
      parent.addView(root);
    }
    // The root is passed to bind, so a layout missing any required view fails here instead of
    // later at the first field access.
    return bind(root);
  }

  @NonNull
  public static ActivityManageSubscriptionBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message below.
    int id;
    // Each lookup first stores its id and leaves the labelled block with break on a null result.
    // The code after the block therefore always sees the id of the first missing view.
    missingId: {
      id = R.id.activate_subscription;
      BoschButton activateSubscription = ViewBindings.findChildViewById(rootView, id);
      if (activateSubscription == null) {
        break missingId;
      }

      id = R.id.activate_subscription_layout;
      CardView activateSubscriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (activateSubscriptionLayout == null) {
        break missingId;
      }

      id = R.id.capability_image;
      ImageView capabilityImage = ViewBindings.findChildViewById(rootView, id);
      if (capabilityImage == null) {
        break missingId;
      }

      id = R.id.cloud_image;
      ImageView cloudImage = ViewBindings.findChildViewById(rootView, id);
      if (cloudImage == null) {
        break missingId;
      }

      id = R.id.early_adopter_details;
      TextView earlyAdopterDetails = ViewBindings.findChildViewById(rootView, id);
      if (earlyAdopterDetails == null) {
        break missingId;
      }

      // The root is used directly as this field and cast to RelativeLayout. A different root type
      // would throw a ClassCastException.
      RelativeLayout manageSubscription = (RelativeLayout) rootView;

      id = R.id.manage_subscription_scroll;
      ScrollView manageSubscriptionScroll = ViewBindings.findChildViewById(rootView, id);
      if (manageSubscriptionScroll == null) {
        break missingId;
      }

      id = R.id.measure_on_pro_image;
      ImageView measureOnProImage = ViewBindings.findChildViewById(rootView, id);
      if (measureOnProImage == null) {
        break missingId;
      }

      id = R.id.meon_navigation_bar;
      MeonNavigationBar meonNavigationBar = ViewBindings.findChildViewById(rootView, id);
      if (meonNavigationBar == null) {
        break missingId;
      }

      id = R.id.monthly_price_ms;
      TextView monthlyPriceMs = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPriceMs == null) {
        break missingId;
      }

      id = R.id.monthly_subscription_text_layout_ms;
      LinearLayout monthlySubscriptionTextLayoutMs = ViewBindings.findChildViewById(rootView, id);
      if (monthlySubscriptionTextLayoutMs == null) {
        break missingId;
      }

      id = R.id.purchase_subscription_detail;
      TextView purchaseSubscriptionDetail = ViewBindings.findChildViewById(rootView, id);
      if (purchaseSubscriptionDetail == null) {
        break missingId;
      }

      id = R.id.ready_to_go_further;
      TextView readyToGoFurther = ViewBindings.findChildViewById(rootView, id);
      if (readyToGoFurther == null) {
        break missingId;
      }

      id = R.id.restore_purchase;
      TextView restorePurchase = ViewBindings.findChildViewById(rootView, id);
      if (restorePurchase == null) {
        break missingId;
      }

      // This line is reached only when all thirteen child lookups returned a view. It is the
      // single normal exit of bind.
      return new ActivityManageSubscriptionBinding((RelativeLayout) rootView, activateSubscription,
          activateSubscriptionLayout, capabilityImage, cloudImage, earlyAdopterDetails,
          manageSubscription, manageSubscriptionScroll, measureOnProImage, meonNavigationBar,
          monthlyPriceMs, monthlySubscriptionTextLayoutMs, purchaseSubscriptionDetail,
          readyToGoFurther, restorePurchase);
    }
    // The numeric id that failed is turned into its resource name, so the message names the view
    // instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
