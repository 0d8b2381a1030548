/*
 * Binds a SubscriptionCard to a card-shaped list row. Its title, prices, free or strike-through
 * label, top label, image, perk list and current-subscription state all pass through binding
 * adapters. setItem sets bit 0x1 and requests a rebind, and invalidateAll sets bit 0x4.
 * executeBindings takes both bits under a lock, reads every item value once, then applies them.
 * The row has no click handling, and executeBindings never reads the dialog value stored by
 * setDialog.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.ptmt.cysano.R;

public class ListItemSubscriptionCardBindingImpl extends ListItemSubscriptionCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 7 is found by view id; mapBindings fills the remaining slots from the layout.
        sViewsWithIds.put(R.id.rl_subscription, 7);
    }
    // views
    @NonNull
    private final com.bosch.app.lib.widget.BoschImageView mboundView1;
    @NonNull
    private final com.bosch.app.lib.widget.BoschLabel mboundView2;

    public ListItemSubscriptionCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are mapped, and slot 0 is the MaterialCardView root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemSubscriptionCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero count of observed local fields matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.bosch.app.lib.widget.BoschLabel) bindings[4]
            , (com.bosch.app.lib.widget.BoschLabel) bindings[5]
            , (com.bosch.app.lib.widget.BoschLabel) bindings[3]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (com.bosch.ptmt.cysano.ui.widgets.SuppressedRecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[7]
            );
        this.blFree.setTag(null);
        this.blPrice.setTag(null);
        this.blTitle.setTag(null);
        this.card.setTag(null);
        this.ervSubscriptionPerks.setTag(null);
        // The image in slot 1 and the label in slot 2 are held only as private fields, and
        // executeBindings sets them.
        this.mboundView1 = (com.bosch.app.lib.widget.BoschImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.bosch.app.lib.widget.BoschLabel) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with 0x4. Because executeBindings tests 0x5, the full bit alone
     * still reads the item again and refreshes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the all-ones starting value of mDirtyFlags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 10 routes to setItem and id 6 to setDialog; other ids return false. A value of the wrong
     * type for a known id fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setItem((com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionCard) variable);
        }
        else if (6 == variableId) {
            setDialog((com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionDialogData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 falls inside the 0x5 mask, so the next executeBindings pass reads every value of the
     * new item.
     */
    @Override
    public void setItem(@Nullable com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionCard Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Only stores the value: no bit is set and no rebind is requested. Since executeBindings never
     * reads mDialog, no view depends on it.
     */
    @Override
    public void setDialog(@Nullable com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionDialogData Dialog) {
        this.mDialog = Dialog;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock keeps a setter running during binding from
        // losing its bit; it is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionPerk> itemPerks = null;
        boolean itemIsDiscountOfferAvailable = false;
        java.lang.String itemLabel = null;
        java.lang.String itemStartingPrice = null;
        boolean itemIsCurrentSubscription = false;
        com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionCard item = mItem;
        int itemLabelColorRes = 0;
        int itemTitleRes = 0;
        boolean itemShouldHideLabel = false;
        java.lang.String itemTryForFreeOrStrikeLabel = null;
        boolean itemIsStartingPriceVisible = false;
        boolean itemIsTryForFreeOrStrikeLabelVisible = false;
        int itemDrawableRes = 0;

        // Mask 0x5 combines the item bit 0x1 with the full bit 0x4. Example: after setItem the
        // flags are 0x1, and 0x1 & 0x5 = 0x1 triggers the read.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null item leaves every local at its default (null, false or 0). Those defaults
                // are still passed to the adapters below, so resource id 0 reaches
                // setTextFromResource and setImageFromResource.
                if (item != null) {
                    // read item.isDiscountOfferAvailable
                    itemIsDiscountOfferAvailable = item.isDiscountOfferAvailable();
                    // read item.isCurrentSubscription
                    itemIsCurrentSubscription = item.isCurrentSubscription();
                    // read item.perks
                    itemPerks = item.getPerks();
                    // read item.label
                    itemLabel = item.getLabel();
                    // read item.startingPrice
                    itemStartingPrice = item.getStartingPrice();
                    // read item.labelColorRes
                    itemLabelColorRes = item.getLabelColorRes();
                    // read item.shouldHideLabel
                    itemShouldHideLabel = item.getShouldHideLabel();
                    // read item.titleRes
                    itemTitleRes = item.getTitleRes();
                    // read item.tryForFreeOrStrikeLabel
                    itemTryForFreeOrStrikeLabel = item.getTryForFreeOrStrikeLabel();
                    // read item.isStartingPriceVisible
                    itemIsStartingPriceVisible = item.isStartingPriceVisible();
                    // read item.isTryForFreeOrStrikeLabelVisible
                    itemIsTryForFreeOrStrikeLabelVisible = item.isTryForFreeOrStrikeLabelVisible();
                    // read item.drawableRes
                    itemDrawableRes = item.getDrawableRes();
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setViewVisibility(this.blFree, itemIsTryForFreeOrStrikeLabelVisible);
            // blFree receives its visibility first, then its text with the discount flag.
            // setSubscriptionPrice also gets the free-label visibility flag, so how blPrice is
            // drawn depends on whether blFree shows.
            com.bosch.ptmt.cysano.utils.binding.SubscriptionBindingAdapterKt.setFreeOrStrikePrice(this.blFree, itemTryForFreeOrStrikeLabel, itemIsDiscountOfferAvailable);
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setViewVisibility(this.blPrice, itemIsStartingPriceVisible);
            com.bosch.ptmt.cysano.utils.binding.SubscriptionBindingAdapterKt.setSubscriptionPrice(this.blPrice, itemStartingPrice, itemIsTryForFreeOrStrikeLabelVisible, itemIsDiscountOfferAvailable);
            com.bosch.ptmt.cysano.utils.binding.MobileKitBindingAdapterKt.setTextFromResource(this.blTitle, itemTitleRes);
            com.bosch.ptmt.cysano.utils.binding.SubscriptionBindingAdapterKt.setCurrentSubscription(this.card, itemIsCurrentSubscription);
            // The perk list goes straight to the SuppressedRecyclerView adapter; a null item
            // passes a null list.
            com.bosch.ptmt.cysano.utils.binding.SubscriptionBindingAdapterKt.setSubscriptionPerks(this.ervSubscriptionPerks, itemPerks);
            com.bosch.ptmt.cysano.utils.binding.MobileKitBindingAdapterKt.setImageFromResource(this.mboundView1, itemDrawableRes);
            // The top label adapter receives the hide flag, the text and the color resource in one
            // call.
            com.bosch.ptmt.cysano.utils.binding.SubscriptionBindingAdapterKt.setTopLabelForSubscription(this.mboundView2, itemShouldHideLabel, itemLabel, itemLabelColorRes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
