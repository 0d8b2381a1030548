/*
 * Connects the trade selection layout to a TradeInteraction variable through data binding. The
 * constructor maps the view tree into an array, passes the views to the superclass and creates a
 * single click callback. Dirty flags record what must be rebound: executeBindings clears them and,
 * after a full invalidation, attaches the callback to buttonAgree. The click handler reads
 * mInteraction when the click happens, so a later setInteraction takes effect without attaching
 * the listener again. mDirtyFlags is only read or written inside synchronized(this).
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.ptmt.cysano.R;

public class FragmentTradeSelectionBindingImpl extends FragmentTradeSelectionBinding implements com.bosch.ptmt.cysano.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts; it is passed on to mapBindings as is.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view IDs to slots in the bindings array. Slots 0 and 1, the root and buttonAgree,
        // are not listed here; mapBindings fills them from the views' tags, which is why the
        // constructor clears those tags afterwards.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tradeSelectionToolbar, 2);
        sViewsWithIds.put(R.id.txt_title, 3);
        sViewsWithIds.put(R.id.txt_sub_title, 4);
        sViewsWithIds.put(R.id.rv_trade_list, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback60;

    public FragmentTradeSelectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0, buttonAgree at 1 and the four ID-mapped views at 2 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentTradeSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields; with none, onFieldChange never has
        // anything to track.
        super(bindingComponent, root, 0
            , (com.bosch.app.lib.widget.BoschButton) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.buttonAgree.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback60 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 1);
        // Marks everything dirty, so the first executeBindings attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending flags with 0x2, the bit that executeBindings checks
                // before it attaches the click listener.
                mDirtyFlags = 0x2L;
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
        // Variable ID 8 is routed to setInteraction. Any other ID returns false, so the caller
        // knows the variable was not accepted.
        if (8 == variableId) {
            setInteraction((com.bosch.ptmt.cysano.ui.fragment.consentscreens.TradeInteraction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInteraction(@Nullable com.bosch.ptmt.cysano.ui.fragment.consentscreens.TradeInteraction Interaction) {
        this.mInteraction = Interaction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 8 and schedules a rebind. With only flag 0x1 set, that
        // rebind changes no view, because the click handler reads mInteraction directly.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bosch.ptmt.cysano.ui.fragment.consentscreens.TradeInteraction interaction = mInteraction;

        // Only the 0x2 bit, set by invalidateAll, attaches the listener. A pass started only by
        // setInteraction (0x1) leaves the current listener as it is.
        if ((dirtyFlags & 0x2L) != 0) {

            this.buttonAgree.setOnClickListener(mCallback60);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.bosch.ptmt.cysano.ui.fragment.consentscreens.TradeInteraction interaction = mInteraction;
        boolean interactionJavaLangObjectNull = false;



        // When no interaction is set, the click is dropped without any action.
        interactionJavaLangObjectNull = (interaction) != (null);
        if (interactionJavaLangObjectNull) {


            interaction.onSelectTrade();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): interaction
        flag 1 (0x2L): null
    flag mapping end*/
}
