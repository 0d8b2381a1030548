/*
 * Declares the typed view fields and the perk variable for the list_item_subscription_perk layout,
 * and offers static factories that inflate or bind that layout. A subclass implements setPerk, and
 * getPerk returns the stored mPerk. The overloads without a component pass DataBindingUtil's
 * default component to the deprecated overloads that take one. Those always use
 * R.layout.list_item_subscription_perk.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.app.lib.widget.BoschImageView;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionPerk;

public abstract class ListItemSubscriptionPerkBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final BoschImageView ivPlanOptionImg;
    @NonNull
    public final LinearLayout llBadges;
    @NonNull
    public final BoschLabel tvPlanOptionText;
    @Bindable
    protected SubscriptionPerk mPerk;

    /**
     * The views arrive already resolved. This constructor runs the base setup with the local field
     * count, then only stores them.
     */
    protected ListItemSubscriptionPerkBinding(Object _bindingComponent, View _root, int _localFieldCount,
        LinearLayout container, BoschImageView ivPlanOptionImg, LinearLayout llBadges,
        BoschLabel tvPlanOptionText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.ivPlanOptionImg = ivPlanOptionImg;
        this.llBadges = llBadges;
        this.tvPlanOptionText = tvPlanOptionText;
    }

    public abstract void setPerk(@Nullable SubscriptionPerk perk);

    @Nullable
    public SubscriptionPerk getPerk() {
        return mPerk;
    }

    @NonNull
    public static ListItemSubscriptionPerkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemSubscriptionPerkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot is forwarded unchanged, so with true the inflated row is added to root.
        return ViewDataBinding.<ListItemSubscriptionPerkBinding>inflateInternal(inflater, R.layout.list_item_subscription_perk, root, attachToRoot, component);
    }
    @NonNull
    public static ListItemSubscriptionPerkBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListItemSubscriptionPerkBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and false, so the inflated row is not attached to any parent.
        return ViewDataBinding.<ListItemSubscriptionPerkBinding>inflateInternal(inflater, R.layout.list_item_subscription_perk, null, false, component);
    }
    public static ListItemSubscriptionPerkBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListItemSubscriptionPerkBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast assumes the view was inflated from list_item_subscription_perk.
        return (ListItemSubscriptionPerkBinding)bind(component, view, R.layout.list_item_subscription_perk);
    }
}
