/*
 * Binds a second subscription layout to the same ActivitySubscriptionBinding base, so callers
 * reach the same fields whichever layout was inflated. This layout adds a LinearLayout button
 * container in slot 10 and places the buttons at different slots. The binding logic does not
 * change: setItem and setInteraction raise dirty bits and request a rebind, and executeBindings
 * copies and clears the bits, reads the item once, and updates toolbar, visibility and text
 * through the binding adapters. Restore-button clicks pass through one listener wrapper to
 * _internalCallbackOnClick, which calls the current interaction.
 */
package com.bosch.ptmt.cysano.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt;
import com.bosch.ptmt.cysano.utils.binding.MobileKitBindingAdapterKt;
import com.bosch.ptmt.cysano.utils.binding.SubscriptionBindingAdapterKt;

@SuppressWarnings("unchecked")
public class ActivitySubscriptionBindingSw600dpImpl extends ActivitySubscriptionBinding implements com.bosch.ptmt.cysano.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nsv, 8);
        sViewsWithIds.put(R.id.rv_subscription_cards, 9);
        sViewsWithIds.put(R.id.ll_btn_container, 10);
        sViewsWithIds.put(R.id.pr_loading, 11);
        sViewsWithIds.put(R.id.view_loading_block, 12);
        // The container at slot 10 shifts the later unbound views by one. Slots 8–13 are unbound,
        // after the root at 0 and the bound views at 1–7, hence the 14 requested from mapBindings.
        sViewsWithIds.put(R.id.composeView, 13);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback53;

    public ActivitySubscriptionBindingSw600dpImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivitySubscriptionBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Every base constructor parameter receives a view here, including the LinearLayout from
        // slot 10. The two buttons come from slots 4 and 5, and the arguments follow the base
        // parameter order, not slot order.
        super(bindingComponent, root, 0
            , (com.bosch.app.lib.widget.BoschButton) bindings[4]
            , (com.bosch.app.lib.widget.BoschLabel) bindings[6]
            , (com.bosch.app.lib.widget.BoschLabel) bindings[3]
            , (com.bosch.app.lib.widget.BoschButton) bindings[5]
            , (me.relex.circleindicator.CircleIndicator2) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.ProgressBar) bindings[11]
            , (com.airbnb.epoxy.Carousel) bindings[9]
            , (com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar) bindings[1]
            , (android.view.View) bindings[12]
            );
        this.bbSelectPaymentMethod.setTag(null);
        this.blDisableDescription.setTag(null);
        this.blLegalDisclaimer.setTag(null);
        this.btnRestoreExistingSubscription.setTag(null);
        this.circleIndicator.setTag(null);
        this.content.setTag(null);
        this.groupLoading.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mCallback53 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidateAll bit. It is set alone, overwriting the all-ones starting
                // value, and it matches both masks in executeBindings, so the first pass binds
                // everything.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id other than 10, 11 or 8 leaves every field as it was and returns false. A value of
        // the wrong type makes the cast throw ClassCastException.
        if (10 == variableId) {
            setItem((com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionUiItem) variable);
        }
        else if (11 == variableId) {
            setNavBarEndButtonStyles((com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar.EndButtonType) variable);
        }
        else if (8 == variableId) {
            setInteraction((com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionInteraction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionUiItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setNavBarEndButtonStyles(@Nullable com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar.EndButtonType NavBarEndButtonStyles) {
        // The end-button style is kept without raising a dirty bit or requesting a rebind, and no
        // binding step reads it.
        this.mNavBarEndButtonStyles = NavBarEndButtonStyles;
    }
    @Override
    public void setInteraction(@Nullable com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionInteraction Interaction) {
        this.mInteraction = Interaction;
        synchronized(this) {
            // Nothing in executeBindings tests bit 0x4 alone, so the rebind this requests changes
            // no view. The new interaction matters only when the restore button is clicked.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and zeroing under the lock lets setters called during binding mark
            // work for the following pass without losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionUiItem item = mItem;
        com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionInteraction interaction = mInteraction;
        int itemDisabledButtonDescriptionRes = 0;
        int itemBtnRestoreRes = 0;
        int itemToolbarTitleRes = 0;
        boolean itemIsContentVisible = false;
        boolean itemShouldShowProgressBar = false;
        // An item change raises 0x1 and a full rebind 0x8, and either passes the 0x9 test. For
        // example, with only setInteraction pending the bits are 0x4: 0x4 & 0x9 = 0 and 0x4 & 0x8
        // = 0, so nothing is updated. A null item yields resource ids of 0 and false visibility.
        if ((dirtyFlags & 0x9L) != 0) {
            // read item.disabledButtonDescriptionRes
            if (item != null) {
                itemDisabledButtonDescriptionRes = item.getDisabledButtonDescriptionRes();
            }
            // read item.btnRestoreRes
            if (item != null) {
                itemBtnRestoreRes = item.getBtnRestoreRes();
            }
            // read item.toolbarTitleRes
            if (item != null) {
                // The toolbar adapter gets this title id together with the constant BURGER
                // end-button type, independent of mNavBarEndButtonStyles.
                itemToolbarTitleRes = item.getTitleRes();
            }
            // read item.isContentVisible
            if (item != null) {
                // isContentVisible is applied to five views at once: the payment button, the
                // disable description, the legal disclaimer, the restore button and the circle
                // indicator.
                itemIsContentVisible = item.isContentVisible();
            }
            // read item.shouldShowProgressBar
            if (item != null) {
                // Only the loading group follows shouldShowProgressBar. Its visibility is set
                // independently of the content flag, so both can be true at once.
                itemShouldShowProgressBar = item.getShouldShowProgressBar();
            }


            // read CommonBindingAdapterKt.setViewVisibility(bbSelectPaymentMethod, item.isContentVisible)
            CommonBindingAdapterKt.setViewVisibility(bbSelectPaymentMethod, itemIsContentVisible);
            // read MobileKitBindingAdapterKt.setTextFromResource(blDisableDescription, item.disabledButtonDescriptionRes)
            MobileKitBindingAdapterKt.setTextFromResource(blDisableDescription, itemDisabledButtonDescriptionRes);
            // read CommonBindingAdapterKt.setViewVisibility(blDisableDescription, item.isContentVisible)
            CommonBindingAdapterKt.setViewVisibility(blDisableDescription, itemIsContentVisible);
            // read CommonBindingAdapterKt.setViewVisibility(blLegalDisclaimer, item.isContentVisible)
            CommonBindingAdapterKt.setViewVisibility(blLegalDisclaimer, itemIsContentVisible);
            // read MobileKitBindingAdapterKt.setBtnTitleFromResource(btnRestoreExistingSubscription, item.btnRestoreRes)
            MobileKitBindingAdapterKt.setBtnTitleFromResource(btnRestoreExistingSubscription, itemBtnRestoreRes);
            // read CommonBindingAdapterKt.setViewVisibility(btnRestoreExistingSubscription, item.isContentVisible)
            CommonBindingAdapterKt.setViewVisibility(btnRestoreExistingSubscription, itemIsContentVisible);
            // read CommonBindingAdapterKt.setViewVisibility(circleIndicator, item.isContentVisible)
            CommonBindingAdapterKt.setViewVisibility(circleIndicator, itemIsContentVisible);
            // read CommonBindingAdapterKt.setViewVisibility(groupLoading, item.shouldShowProgressBar)
            CommonBindingAdapterKt.setViewVisibility(groupLoading, itemShouldShowProgressBar);
            // read SubscriptionBindingAdapterKt.setSubscriptionToolbar(toolbar, item.toolbarTitleRes, com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar.EndButtonType.BURGER)
            SubscriptionBindingAdapterKt.setSubscriptionToolbar(toolbar, itemToolbarTitleRes, com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar.EndButtonType.BURGER);
        }
        // The listener needs no variable, so it is attached only on the full rebind started by the
        // constructor.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnRestoreExistingSubscription.setOnClickListener(mCallback53);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionInteraction interaction = mInteraction;
        // interaction != null
        boolean interactionJavaLangObjectNull = false;

        // A single read of mInteraction keeps the null test and the call on the same object. If no
        // interaction has been set, the click is ignored, and sourceId is not examined because id
        // 1 is the only source.
        interactionJavaLangObjectNull = (interaction) != (null);
        if (interactionJavaLangObjectNull) {
            interaction.restoreExistingSubscription();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 2 (0x4L): interaction
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
