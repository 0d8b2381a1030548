/*
 * Binds one SubscriptionDialogOption row in a dialog: icon, text, current-subscription label,
 * discounted price and selection styling. A click reports the option and cardTitleRes to a
 * SubscriptionInteraction. Three setters each own a dirty bit (interaction 0x1, item 0x2,
 * cardTitleRes 0x4), and 0x8 marks a full invalidation. executeBindings refreshes views only for
 * 0x2 or 0x8 and attaches the row's click listener only for 0x8. The interaction and cardTitleRes
 * are read when a click arrives, not at bind time.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.generated.callback.OnClickListener;

public class ListItemSubscriptionDialogOptionBindingImpl extends ListItemSubscriptionDialogOptionBinding implements com.bosch.ptmt.cysano.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // cl_content and ll_text_container are found by id into slots 6 and 7; mapBindings fills
        // slots 0 to 5 from the layout.
        sViewsWithIds.put(R.id.cl_content, 6);
        sViewsWithIds.put(R.id.ll_text_container, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final com.bosch.app.lib.widget.BoschLabel mboundView2;
    @NonNull
    private final com.bosch.app.lib.widget.BoschLabel mboundView3;
    /**
     * The plain View in slot 5 is used only as an argument to refreshDialog, together with the
     * icon and the text container.
     */
    @NonNull
    private final android.view.View mboundView5;
    // listeners
    private final View.OnClickListener mCallback67;

    public ListItemSubscriptionDialogOptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are mapped; slot 0 is the root ConstraintLayout, which receives the click
        // listener.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ListItemSubscriptionDialogOptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bosch.app.lib.widget.BoschImageView) bindings[4]
            , (com.bosch.app.lib.widget.BoschLabel) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            );
        this.bivOption.setTag(null);
        this.blOption.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.bosch.app.lib.widget.BoschLabel) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.bosch.app.lib.widget.BoschLabel) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback67 = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Resets all pending bits to 0x8 alone. Both masks in executeBindings contain 0x8, so this
     * refreshes every view and attaches the click listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Ids 8, 10 and 2 route to setInteraction, setItem and setCardTitleRes; any other id returns
     * false without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setInteraction((com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionInteraction) variable);
        }
        else if (10 == variableId) {
            setItem((com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionDialogOption) variable);
        }
        else if (2 == variableId) {
            setCardTitleRes((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is outside both masks (0xa and 0x8), so a new interaction never redraws the row; it
     * matters only when a click arrives.
     */
    @Override
    public void setInteraction(@Nullable com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionInteraction Interaction) {
        this.mInteraction = Interaction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is inside the 0xa mask, so the next pass reads and applies every value of the new
     * option.
     */
    @Override
    public void setItem(@Nullable com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionDialogOption Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Bit 0x4 is also outside 0xa and 0x8. Example: with flags 0x4, 0x4 & 0xa = 0 and 0x4 & 0x8 =
     * 0, so executeBindings changes nothing and the new resource only reaches the next click.
     */
    @Override
    public void setCardTitleRes(@Nullable java.lang.Integer CardTitleRes) {
        this.mCardTitleRes = CardTitleRes;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and zeroed under the lock, so a setter running during binding sets its
        // bit again for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemIconResJavaLangIntegerNull = 0;
        boolean itemIsCurrentSubscription = false;
        boolean itemIsSelected = false;
        com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionInteraction interaction = mInteraction;
        java.lang.String itemText = null;
        com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionDialogOption item = mItem;
        java.lang.String itemPriceAfterDiscount = null;
        int itemCurrentSubscriptionResJavaLangIntegerNull = 0;
        java.lang.Integer cardTitleRes = mCardTitleRes;
        boolean itemIsDiscountAvailable = false;

        // 0xa is the item bit 0x2 plus the full bit 0x8. Example: after setItem the flags are 0x2;
        // 0x2 & 0xa = 0x2, so the values are read and applied, while 0x2 & 0x8 = 0 leaves the
        // listener alone.
        if ((dirtyFlags & 0xaL) != 0) {



                // With a null item, the icon and current-subscription resources stay 0, the text
                // and price stay null and all flags stay false; these defaults are still applied
                // below.
                if (item != null) {
                    // read item.iconRes
                    itemIconResJavaLangIntegerNull = item.getIconRes();
                    // read item.currentSubscriptionRes
                    itemCurrentSubscriptionResJavaLangIntegerNull = item.getCurrentSubscriptionRes();
                    // read item.isCurrentSubscription
                    itemIsCurrentSubscription = item.isCurrentSubscription();
                    // read item.isSelected
                    itemIsSelected = item.isSelected();
                    // read item.priceAfterDiscount
                    itemPriceAfterDiscount = item.getPriceAfterDiscount();
                    // read item.text
                    itemText = item.getText();
                    // read item.isDiscountAvailable
                    itemIsDiscountAvailable = item.isDiscountAvailable();
                }
        }

        if ((dirtyFlags & 0xaL) != 0) {

            com.bosch.ptmt.cysano.utils.binding.MobileKitBindingAdapterKt.setImageFromResource(this.bivOption, itemIconResJavaLangIntegerNull);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.blOption, itemText);
            com.bosch.ptmt.cysano.utils.binding.MobileKitBindingAdapterKt.setTextFromResource(this.mboundView2, itemCurrentSubscriptionResJavaLangIntegerNull);
            // mboundView2 gets its text first and then its visibility from isCurrentSubscription;
            // mboundView3 follows the same order with the discount flag.
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setViewVisibility(this.mboundView2, itemIsCurrentSubscription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemPriceAfterDiscount);
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setViewVisibility(this.mboundView3, itemIsDiscountAvailable);
            // refreshDialog receives the slot-5 view, the icon and the text container together
            // with the selected and current flags, so the selection look is applied in one call.
            com.bosch.ptmt.cysano.utils.binding.SubscriptionBindingAdapterKt.refreshDialog(this.mboundView5, this.bivOption, this.llTextContainer, itemIsSelected, itemIsCurrentSubscription);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // The listener is set only on a full invalidation, so item changes never attach it a
            // second time.
            this.mboundView0.setOnClickListener(mCallback67);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // for onClick: (user.interaction.onDialogOptionSelected(user.item,user.cardTitleRes))
        com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionInteraction interaction = mInteraction;
        // All three values are read at click time, so a click uses whatever was set last even if
        // no rebind has run since. Nothing happens while the interaction is null; the item and
        // cardTitleRes may be null and are passed on unchanged.
        java.lang.Integer cardTitleRes = mCardTitleRes;
        com.bosch.ptmt.cysano.ui.subscription.overview.SubscriptionDialogOption item = mItem;
            // is user.interaction != null
        boolean interactionJavaLangObjectNull = false;
            // user.interaction
        interactionJavaLangObjectNull = (interaction) != (null);
        if (interactionJavaLangObjectNull) {





            // user.interaction.onDialogOptionSelected(user.item,user.cardTitleRes)
            interaction.onDialogOptionSelected(item, cardTitleRes);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
