/*
 * Binds a SubscriptionCard's dialog data to a payment dialog and routes two clicks to a
 * SubscriptionInteraction. The value path runs from the card through getSubscriptionDialogData to
 * the button title and enabled state, the cancel and payment-period labels, and the test-offer
 * text and visibility. Three dirty bits drive executeBindings: 0x1 for interaction, 0x2 for card,
 * 0x4 for a full invalidate. The card bit or the full bit rewrites all values (mask 0x6), but only
 * the full bit attaches the click listeners (mask 0x4). Click handlers read mInteraction and mCard
 * when the click happens, so a new interaction needs no pass at all.
 */
package com.bosch.ptmt.cysano.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.cysano.R;

public class SubscriptionPaymentDialogBindingImpl extends SubscriptionPaymentDialogBinding implements com.bosch.ptmt.cysano.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The recycler view gets slot 5 so it is collected without any bound value.
        sViewsWithIds.put(R.id.srv_options, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback61;
    /**
     * mCallback61 serves the cancel label with source id 1 and mCallback62 the get-started button
     * with source id 2; both are built once in the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback62;

    public SubscriptionPaymentDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, the four bound views at 1 to 4 and the recycler at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private SubscriptionPaymentDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three of the superclass's view arguments are null, so those fields stay null for this
        // layout.
        super(bindingComponent, root, 0
            , (com.bosch.app.lib.widget.BoschButton) bindings[4]
            , (com.bosch.app.lib.widget.BoschLabel) bindings[2]
            , (com.bosch.app.lib.widget.BoschLabel) bindings[1]
            , (com.bosch.app.lib.widget.BoschLabel) bindings[3]
            , null
            , null
            , (com.bosch.ptmt.cysano.ui.widgets.SuppressedRecyclerView) bindings[5]
            , null
            );
        this.bbGetStarted.setTag(null);
        this.blCancel.setTag(null);
        this.blSelectPaymentPeriod.setTag(null);
        this.blTestOffer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback61 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 1);
        // The listeners are created before invalidateAll, so the first pass attaches non-null
        // callbacks that forward to _internalCallbackOnClick with their source id.
        mCallback62 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough because it lies inside both mask 0x6 and mask 0x4, so values
                // and listeners are all bound.
                mDirtyFlags = 0x4L;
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
        // Id 8 maps to interaction and id 1 to card; any other id returns false.
        if (8 == variableId) {
            setInteraction((com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionInteraction) variable);
        }
        else if (1 == variableId) {
            setCard((com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInteraction(@Nullable com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionInteraction Interaction) {
        this.mInteraction = Interaction;
        synchronized(this) {
            // Bit 0x1 lies in neither mask, so a new interaction rebinds no view; clicks read the
            // field directly instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setCard(@Nullable com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionCard Card) {
        this.mCard = Card;
        synchronized(this) {
            // Bit 0x2 lies in mask 0x6, so a new card refreshes every value but leaves the
            // listeners as they are.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionDialogData subscriptionDialogData = null;
        boolean AppCompatButton0BooleanIsBtnEnabledInSubscriptionDialogDataTr = false;
        java.lang.String subscriptionDialogDataTestOffer = null;
        int subscriptionDialogDataSelectPaymentPeriod = 0;
        // mCard is read once, so every value in this pass comes from the same card reference.
        com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionCard card = mCard;
        boolean boolGoneTestOffer = false;
        int Btn = 0;
        int subscriptionDialogDataCancelRes = 0;
        boolean subscriptionDialogDatasubscriptionDialogDataTest = false;

        if ((dirtyFlags & 0x6L) != 0) {


            // With a null card or null dialog data the defaults stay: resource ids 0, button
            // disabled and offer null.
            if (card != null) {
                // read card.subscriptionDialogData
                subscriptionDialogData = card.getSubscriptionDialogData();
            }

            if (subscriptionDialogData != null) {
                // read isBtnEnabled
                AppCompatButton0BooleanIsBtnEnabledInSubscriptionDialogDataTr = subscriptionDialogData.isBtnEnabled();
                // read selectPaymentPeriod
                subscriptionDialogDataSelectPaymentPeriod = subscriptionDialogData.getSelectPaymentPeriodRes();
                // read subscriptionDialogData.testOffer
                subscriptionDialogDataTestOffer = subscriptionDialogData.getOffer();
                // read cancelRes
                subscriptionDialogDataCancelRes = subscriptionDialogData.getCancelRes();
                // read btnRes
                Btn = subscriptionDialogData.getBtnRes();
            }

                // Worked cases for the visibility flag: an offer of "" gives isEmpty true and the
                // flag false; "x" gives true; null skips this check and also gives true.
                if (subscriptionDialogDataTestOffer != null) {
                    // read subscriptionDialogData.testOffer.isEmpty()
                    boolGoneTestOffer = subscriptionDialogDataTestOffer.isEmpty();
                }
                // read !subscriptionDialogData.testOffer.isEmpty(), true when there is no offer
                subscriptionDialogDatasubscriptionDialogDataTest = !boolGoneTestOffer;
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.bosch.ptmt.cysano.utils.binding.MobileKitBindingAdapterKt.setBtnTitleFromResource(this.bbGetStarted, Btn);
            // When no dialog data is present this receives false, so the button is disabled.
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setEnabledStatus(this.bbGetStarted, AppCompatButton0BooleanIsBtnEnabledInSubscriptionDialogDataTr);
            com.bosch.ptmt.cysano.utils.binding.MobileKitBindingAdapterKt.setTextFromResource(this.blCancel, subscriptionDialogDataCancelRes);
            com.bosch.ptmt.cysano.utils.binding.MobileKitBindingAdapterKt.setTextFromResource(this.blSelectPaymentPeriod, subscriptionDialogDataSelectPaymentPeriod);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.blTestOffer, subscriptionDialogDataTestOffer);
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setViewVisibility(this.blTestOffer, subscriptionDialogDatasubscriptionDialogDataTest);
        }
        // Listeners go on only during a full invalidate. They are fixed objects, so a card change
        // does not need to reattach them.
        if ((dirtyFlags & 0x4L) != 0) {

            this.bbGetStarted.setOnClickListener(mCallback62);
            this.blCancel.setOnClickListener(mCallback61);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // interaction
        com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionInteraction interaction = mInteraction;
        // interaction != null
        boolean interactionJavaLangObjectNull = false;
        // card
        com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionCard card = mCard;



        // Source id 1 is the cancel label and 2 is the get-started button; any other id does
        // nothing.
        switch(sourceId) {
            case 1: {
                // interaction != null
                interactionJavaLangObjectNull = (interaction) != (null);
                // A null interaction turns the click into a no-op, with no exception.
                if (interactionJavaLangObjectNull) {




                    interaction.cancelDialog();
                }
                break;
            }
            case 2: {
                // interaction != null
                interactionJavaLangObjectNull = (interaction) != (null);
                if (interactionJavaLangObjectNull) {




                    // Passes the card as it stands at click time, which may be null, together with
                    // the constant true.
                    interaction.continueWithPaymentProcess(card, true);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): interaction
        flag 1 (0x2L): card
        flag 2 (0x4L): null
    flag mapping end*/
}
