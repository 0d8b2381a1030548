/*
 * Binds a subscription card's dialog data onto a dialog layout's button, labels and guidelines,
 * and routes clicks on the button and the cancel label to a subscription interaction. Setters
 * store the card or interaction, set a bit in mDirtyFlags and request a rebind; executeBindings
 * later takes and clears those bits under the object lock and updates only the views those bits
 * cover. Bit 0x1 marks the interaction, 0x2 the card, and 0x4 a full invalidation that also
 * attaches click listeners and guideline offsets. Click handlers read the current interaction and
 * card when the click happens, so a new interaction needs no view update.
 */
package com.bosch.ptmt.cysano.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.generated.callback.OnClickListener;

public class SubscriptionPaymentDialogBindingSw600dpImpl extends SubscriptionPaymentDialogBinding
        implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression; srv_options lands in slot 7 of the
     * bindings array and becomes the recycler view handed to the superclass.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srv_options, 7);
    }

    /**
     * Click listener with source id 2, attached to bbGetStarted; both listeners are built once in
     * the constructor and call back into _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback69;
    private final android.view.View.OnClickListener mCallback68;

    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll narrows the value to 0x4.
     */
    private long mDirtyFlags = -1L;

    public SubscriptionPaymentDialogBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 is the number of view slots, indices 0 to 7, that mapBindings fills from the root
        // view; slot 0 is the root layout itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private SubscriptionPaymentDialogBindingSw600dpImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.bosch.app.lib.widget.BoschButton) bindings[4]
                , (com.bosch.app.lib.widget.BoschLabel) bindings[2]
                , (com.bosch.app.lib.widget.BoschLabel) bindings[1]
                , (com.bosch.app.lib.widget.BoschLabel) bindings[3]
                , (androidx.constraintlayout.widget.Guideline) bindings[6]
                , (androidx.constraintlayout.widget.Guideline) bindings[5]
                , (com.bosch.ptmt.cysano.ui.widgets.SuppressedRecyclerView) bindings[7]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.bbGetStarted.setTag(null);
        this.blCancel.setTag(null);
        this.blSelectPaymentPeriod.setTag(null);
        this.blTestOffer.setTag(null);
        this.guidelineEnd.setTag(null);
        this.guidelineStart.setTag(null);
        this.subscriptionBottomDialogWrapper.setTag(null);
        setRootTag(root);
        // The listeners must exist before invalidateAll, because the first executeBindings run
        // attaches them to the views.
        mCallback69 = new OnClickListener(this, 2);
        mCallback68 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR: 0x4 replaces any pending bits, and because it passes both the
            // 0x6 and the 0x4 checks in executeBindings, every view is refreshed.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 8 and 1 stand for interaction and card; any other id is ignored, and the false
        // result tells the caller this layout has no such variable.
        if (8 == variableId) {
            setInteraction((com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionInteraction) variable);
        } else if (1 == variableId) {
            setCard((com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionCard) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInteraction(com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionInteraction Interaction) {
        // The field is written before the dirty bit is set, so the next executeBindings reads the
        // new value.
        this.mInteraction = Interaction;
        synchronized (this) {
            // No block in executeBindings tests 0x1 alone, so a new interaction redraws nothing;
            // clicks pick it up through mInteraction.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setCard(com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionCard Card) {
        this.mCard = Card;
        synchronized (this) {
            // 0x2 makes the next executeBindings refresh every card-driven view, including button
            // enablement and the offer label.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no fields, so there is never a field change to rebind on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter that runs during binding sets bits for
        // the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int cardSelectPaymentPeriodRes = 0;
        com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionDialogData cardSubscriptionDialogData = null;
        int cardSubscriptionDialogDataCancelRes = 0;
        boolean cardSubscriptionDialogDataIsBtnEnabled = false;
        boolean isOffer = false;
        java.lang.String cardSubscriptionDialogDataOffer = null;
        int cardSubscriptionDialogDataBtnRes = 0;
        com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionInteraction interaction = mInteraction;
        com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionCard card = mCard;

        // 0x6 covers a new card (0x2) or a full invalidation (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // A null card or null dialog data leaves the defaults: resource ids 0, button
                // disabled and offer text null.
                if (card != null) {
                    // read card.subscriptionDialogData
                    cardSubscriptionDialogData = card.getSubscriptionDialogData();
                }


                if (cardSubscriptionDialogData != null) {
                    // read card.subscriptionDialogData.selectPaymentPeriodRes
                    cardSelectPaymentPeriodRes = cardSubscriptionDialogData.getSelectPaymentPeriodRes();
                    // read card.subscriptionDialogData.isBtnEnabled
                    cardSubscriptionDialogDataIsBtnEnabled = cardSubscriptionDialogData.isBtnEnabled();
                    // read card.subscriptionDialogData.cancelRes
                    cardSubscriptionDialogDataCancelRes = cardSubscriptionDialogData.getCancelRes();
                    // read card.subscriptionDialogData.offer
                    cardSubscriptionDialogDataOffer = cardSubscriptionDialogData.getOffer();
                    // read card.subscriptionDialogData.btnRes
                    cardSubscriptionDialogDataBtnRes = cardSubscriptionDialogData.getBtnRes();
                }


            // read card.subscriptionDialogData.offer.isEmpty()
            isOffer = !(cardSubscriptionDialogDataOffer!=null?cardSubscriptionDialogDataOffer.isEmpty():false);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.bosch.ptmt.cysano.utils.binding.MobileKitBindingAdapterKt.setBtnTitleFromResource(this.bbGetStarted, cardSubscriptionDialogDataBtnRes);
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setEnabledStatus(this.bbGetStarted, cardSubscriptionDialogDataIsBtnEnabled);
            com.bosch.ptmt.cysano.utils.binding.MobileKitBindingAdapterKt.setTextFromResource(this.blCancel, cardSubscriptionDialogDataCancelRes);
            com.bosch.ptmt.cysano.utils.binding.MobileKitBindingAdapterKt.setTextFromResource(this.blSelectPaymentPeriod, cardSelectPaymentPeriodRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.blTestOffer, cardSubscriptionDialogDataOffer);
            // isOffer is false only when the offer is an empty string: "" makes isEmpty true and
            // so gives false, while null skips isEmpty and gives true, as does any non-empty text.
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setViewVisibility(this.blTestOffer, isOffer);
        }
        // Only a full invalidation reaches this block, so listeners and guideline offsets are set
        // once rather than on every card change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.bbGetStarted.setOnClickListener(mCallback69);
            this.blCancel.setOnClickListener(mCallback68);
            com.bosch.ptmt.cysano.utils.binding.SubscriptionBindingAdapterKt.setGuidLineEndOffset(this.guidelineEnd, false);
            // Both guidelines go through the same adapter with opposite flags: false for
            // guidelineEnd, true for guidelineStart.
            com.bosch.ptmt.cysano.utils.binding.SubscriptionBindingAdapterKt.setGuidLineEndOffset(this.guidelineStart, true);
        }
    }

    /**
     * sourceId is the id given to each OnClickListener in the constructor: 2 for bbGetStarted, 1
     * for blCancel; any other id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // interaction
        com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionInteraction interaction = mInteraction;
        // card
        com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionCard card = mCard;
        // interaction != null
        boolean interactionJavaLangObjectNull = false;



        switch (sourceId) {
            case 2: {
                // interaction != null
                interactionJavaLangObjectNull = (interaction) != (null);
                // Without an interaction the click is dropped without any effect.
                if (interactionJavaLangObjectNull) {




                    // The card is passed as read at click time and may be null; the second
                    // argument is always true here.
                    interaction.continueWithPaymentProcess(card, true);
                }
                break;
            }
            case 1: {
                // interaction != null
                interactionJavaLangObjectNull = (interaction) != (null);
                if (interactionJavaLangObjectNull) {




                    // Cancelling needs only the interaction, not the card.
                    interaction.cancelDialog();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): interaction
        flag 1 (0x2L): card
        flag 2 (0x4L): null
    flag mapping end*/
}
