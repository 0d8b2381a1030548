/*
 * Binds the subscription overview layout, driven by one item: the toolbar, the visibility of the
 * payment, restore and disclaimer controls, the page indicator, and a loading group. setItem and
 * setInteraction store their value, raise a dirty bit, notify the change and request a rebind.
 * executeBindings snapshots and clears the bits, reads each item property once and pushes the
 * values through binding adapters. The restore button's click goes through a single listener
 * wrapper to _internalCallbackOnClick, which calls restoreExistingSubscription on the interaction
 * current at click time.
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
public class ActivitySubscriptionBindingImpl extends ActivitySubscriptionBinding implements com.bosch.ptmt.cysano.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nsv, 8);
        sViewsWithIds.put(R.id.rv_subscription_cards, 9);
        sViewsWithIds.put(R.id.pr_loading, 10);
        sViewsWithIds.put(R.id.view_loading_block, 11);
        // Unbound views take slots 8–12, after the root at 0 and the bound views at 1–7, so
        // mapBindings is asked for 13 slots.
        sViewsWithIds.put(R.id.composeView, 12);
    }
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;

    public ActivitySubscriptionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySubscriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the base constructor's parameter order, not slot order. One
        // parameter receives null because this layout has no view for it, so that base field stays
        // null with this binding.
        super(bindingComponent, root, 0
            , (com.bosch.app.lib.widget.BoschButton) bindings[5]
            , (com.bosch.app.lib.widget.BoschLabel) bindings[6]
            , (com.bosch.app.lib.widget.BoschLabel) bindings[3]
            , (com.bosch.app.lib.widget.BoschButton) bindings[4]
            , (me.relex.circleindicator.CircleIndicator2) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , null
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.ProgressBar) bindings[10]
            , (com.airbnb.epoxy.Carousel) bindings[9]
            , (com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar) bindings[1]
            , (android.view.View) bindings[11]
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
        mCallback6 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 alone matches both the 0x9 and the 0x8 masks, so a full rebind updates
                // every view and attaches the listener.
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
        // Ids 10, 11 and 8 map to item, navBarEndButtonStyles and interaction. An unmatched id
        // returns false untouched, and a value of the wrong type throws ClassCastException.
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
        // Only the field is stored: no dirty bit is raised, no rebind is requested, and
        // executeBindings never reads this field.
        this.mNavBarEndButtonStyles = NavBarEndButtonStyles;
    }
    @Override
    public void setInteraction(@Nullable com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionInteraction Interaction) {
        this.mInteraction = Interaction;
        synchronized(this) {
            // Bit 0x4 is in neither mask of executeBindings, so a new interaction updates no view.
            // It only changes what the next restore click calls.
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
        // The bits are copied and zeroed under the lock, so a setter running during this pass
        // raises bits for the next pass rather than being cleared.
        synchronized(this) {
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
        // Mask 0x9 covers an item change (0x1) or a full rebind (0x8). For example, after setItem
        // and setInteraction the bits are 0x5: 0x5 & 0x9 = 1 runs this block, and 0x5 & 0x8 = 0
        // skips the listener. With a null item every resource id stays 0 and every visibility flag
        // stays false.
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
                // The title resource goes to the toolbar adapter with the fixed BURGER end-button
                // type; mNavBarEndButtonStyles plays no part in it.
                itemToolbarTitleRes = item.getTitleRes();
            }
            // read item.isContentVisible
            if (item != null) {
                // This one flag drives the payment button, the disable description, the
                // disclaimer, the restore button and the indicator together, so on every pass they
                // are shown or hidden as a set.
                itemIsContentVisible = item.isContentVisible();
            }
            // read item.shouldShowProgressBar
            if (item != null) {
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
        // The click listener depends on no variable, so it is set only on a full rebind, which the
        // constructor triggers.
        if ((dirtyFlags & 0x8L) != 0) {
            this.btnRestoreExistingSubscription.setOnClickListener(mCallback6);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionInteraction interaction = mInteraction;
        // interaction != null
        boolean interactionJavaLangObjectNull = false;

        // mInteraction is read once into a local, so the null check and the call see the same
        // reference. With no interaction the click does nothing, and sourceId is ignored because
        // only listener 1 exists.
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
