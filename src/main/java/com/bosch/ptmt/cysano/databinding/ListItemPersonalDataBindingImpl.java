/*
 * Binds a user account item to a personal-data list row and routes five click targets to a
 * UserAccountEditInteraction. Setting the item or the interaction stores it, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object lock, then pushes the item's values into the text views and the visibility of one
 * LinearLayout. Click listeners are attached only when the full-invalidation bit 0x4 is set. Each
 * listener calls back into _internalCallbackOnClick with its numeric id, which reads the current
 * interaction at click time. The constructor fills the view fields and callbacks before
 * invalidateAll, because every later binding pass uses them.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.generated.callback.OnClickListener;

public class ListItemPersonalDataBindingImpl extends ListItemPersonalDataBinding implements com.bosch.ptmt.cysano.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The logout view is found by its id and placed in slot 13 of the 14-slot bindings array;
        // mapBindings fills the other slots from the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.btn_logout, 13);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView7;
    // listeners
    private final View.OnClickListener mCallback4;
    /**
     * Each callback carries a fixed id from 1 to 5 that _internalCallbackOnClick switches on, and
     * the number in the field name equals that id.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;

    /**
     * mapBindings walks root and returns 14 view slots, which the private constructor casts into
     * typed fields; a slot holding a view of another type would throw ClassCastException at those
     * casts.
     */
    public ListItemPersonalDataBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ListItemPersonalDataBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // react to and always returns false.
        super(bindingComponent, root, 0
            , (com.bosch.app.lib.widget.BoschButton) bindings[11]
            , (com.bosch.app.lib.widget.BoschButton) bindings[6]
            , (android.widget.TextView) bindings[13]
            , (com.bosch.app.lib.widget.BoschButton) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[10]
            );
        // Each mapped view's tag is cleared after mapping, so the tag slot is free again for other
        // use.
        this.btnEditCompanyData.setTag(null);
        this.btnEditUserData.setTag(null);
        this.btnManageBoschId.setTag(null);
        this.layoutEditUserAccount.setTag(null);
        this.layoutLogoutButton.setTag(null);
        // The LinearLayout in slot 7 is reached only through this private field; executeBindings
        // shows or hides it from shouldCompanyDataBeShown.
        this.mboundView7 = (android.widget.LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.tvBoschId.setTag(null);
        this.txtCompanyAddress.setTag(null);
        this.txtCompanyName.setTag(null);
        this.txtDeleteUserAccount.setTag(null);
        this.txtUserAddress.setTag(null);
        this.txtUserName.setTag(null);
        this.txtVatId.setTag(null);
        // Registers this binding on the root view, so a later bind on the same root can find it.
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        mCallback5 = new OnClickListener(this, 5);
        mCallback3 = new OnClickListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x4 alone, yet both branches still run, because the item mask
     * 0x5 also contains 0x4. Example: pending 0x2 becomes 0x4; 0x4 & 0x5 = 0x4 and 0x4 & 0x4 =
     * 0x4.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including the all-ones starting value of mDirtyFlags before the
     * constructor's invalidateAll.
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
     * Dispatches by variable id: 10 goes to setItem and 8 to setInteraction; any other id returns
     * false and changes nothing. A value of the wrong class for a known id throws
     * ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (10 == variableId) {
            setItem((ui.useraccount.edit.UserAccountEditUiItem) variable);
        }
        else if (8 == variableId) {
            setInteraction((com.bosch.ptmt.cysano.ui.user.UserAccountEditInteraction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 marks the item as changed; notifyPropertyChanged then tells observers of property
     * 10, and requestRebind schedules executeBindings.
     */
    @Override
    public void setItem(@Nullable ui.useraccount.edit.UserAccountEditUiItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    /**
     * Bit 0x2 is in neither mask that executeBindings tests (0x5 and 0x4), so a new interaction
     * changes no view; click handlers still pick it up because they read mInteraction when a click
     * arrives.
     */
    @Override
    public void setInteraction(@Nullable com.bosch.ptmt.cysano.ui.user.UserAccountEditInteraction Interaction) {
        this.mInteraction = Interaction;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        // Flags are copied and zeroed inside the lock. A setter that runs during binding therefore
        // sets its bit again for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ui.useraccount.edit.UserAccountEditUiItem item = mItem;
        boolean itemShouldCompanyDataBeShown = false;
        com.bosch.ptmt.cysano.ui.user.UserAccountEditInteraction interaction = mInteraction;
        java.lang.String itemFullCompanyAddress = null;
        java.lang.String itemCompanyName = null;
        java.lang.String itemFullUserName = null;
        java.lang.String itemFullUserAddress = null;
        java.lang.String itemVatId = null;
        java.lang.String itemBoschId = null;

        // Mask 0x5 is the item bit 0x1 plus the full bit 0x4. Example: after setItem alone the
        // flags are 0x1; 0x1 & 0x5 = 0x1, so the item values are read, while 0x1 & 0x4 = 0 skips
        // the listener block.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null item the locals keep their defaults, so every text view is set to
                // null and the LinearLayout gets visibility false.
                if (item != null) {
                    // read item.vatId
                    itemVatId = item.getVatId();
                    // read item.shouldCompanyDataBeShown
                    itemShouldCompanyDataBeShown = item.getShouldCompanyDataBeShown();
                    // read item.companyName
                    itemCompanyName = item.getCompanyName();
                    // read item.fullUserName
                    itemFullUserName = item.getFullUserName();
                    // read item.fullCompanyAddress
                    itemFullCompanyAddress = item.getFullCompanyAddress();
                    // read item.fullUserAddress
                    itemFullUserAddress = item.getFullUserAddress();
                    // read item.boschId
                    itemBoschId = item.getAccountId();
                }
        }

        // Listeners are attached only on a full invalidation. The two edit buttons use callbacks 4
        // and 3, which both end in toEditUserAndCompanyData.
        if ((dirtyFlags & 0x4L) != 0) {

            this.btnEditCompanyData.setOnClickListener(mCallback4);
            this.btnEditUserData.setOnClickListener(mCallback3);
            this.btnManageBoschId.setOnClickListener(mCallback1);
            this.layoutLogoutButton.setOnClickListener(mCallback5);
            this.txtDeleteUserAccount.setOnClickListener(mCallback2);
        }
        // Uses the same mask as the read block, so views are updated exactly when the values were
        // read again.
        if ((dirtyFlags & 0x5L) != 0) {

            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setViewVisibility(this.mboundView7, itemShouldCompanyDataBeShown);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBoschId, itemBoschId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCompanyAddress, itemFullCompanyAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtCompanyName, itemCompanyName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserAddress, itemFullUserAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtUserName, itemFullUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtVatId, itemVatId);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor. Every branch reads
        // mInteraction at click time and does nothing when it is null, so clicks before
        // setInteraction are ignored.
        switch(sourceId) {
            case 4: {
                // for onClick: (user.interaction.toEditUserAndCompanyData())
                com.bosch.ptmt.cysano.ui.user.UserAccountEditInteraction interaction = mInteraction;
                    // is user.interaction != null
                boolean interactionJavaLangObjectNull = false;
                    // user.interaction
                interactionJavaLangObjectNull = (interaction) != (null);
                if (interactionJavaLangObjectNull) {


                    // user.interaction.toEditUserAndCompanyData()
                    interaction.toEditUserAndCompanyData();
                }
                break;
            }
            // Callback 2 is the one attached to txtDeleteUserAccount.
            case 2: {
                // for onClick: (user.interaction.deleteSingleKeyId())
                com.bosch.ptmt.cysano.ui.user.UserAccountEditInteraction interaction = mInteraction;
                    // is user.interaction != null
                boolean interactionJavaLangObjectNull = false;
                    // user.interaction
                interactionJavaLangObjectNull = (interaction) != (null);
                if (interactionJavaLangObjectNull) {


                    // user.interaction.deleteSingleKeyId()
                    interaction.deleteSingleKeyId();
                }
                break;
            }
            // Callback 5 is the one attached to layoutLogoutButton.
            case 5: {
                // for onClick: (user.interaction.triggerLogout())
                com.bosch.ptmt.cysano.ui.user.UserAccountEditInteraction interaction = mInteraction;
                    // is user.interaction != null
                boolean interactionJavaLangObjectNull = false;
                    // user.interaction
                interactionJavaLangObjectNull = (interaction) != (null);
                if (interactionJavaLangObjectNull) {


                    // user.interaction.triggerLogout()
                    interaction.triggerLogout();
                }
                break;
            }
            case 3: {
                // for onClick: (user.interaction.toEditUserAndCompanyData())
                com.bosch.ptmt.cysano.ui.user.UserAccountEditInteraction interaction = mInteraction;
                    // is user.interaction != null
                boolean interactionJavaLangObjectNull = false;
                    // user.interaction
                interactionJavaLangObjectNull = (interaction) != (null);
                if (interactionJavaLangObjectNull) {


                    // user.interaction.toEditUserAndCompanyData()
                    interaction.toEditUserAndCompanyData();
                }
                break;
            }
            // Callback 1 is the one attached to btnManageBoschId.
            case 1: {
                // for onClick: (user.interaction.manageSingleKeyId())
                com.bosch.ptmt.cysano.ui.user.UserAccountEditInteraction interaction = mInteraction;
                    // is user.interaction != null
                boolean interactionJavaLangObjectNull = false;
                    // user.interaction
                interactionJavaLangObjectNull = (interaction) != (null);
                if (interactionJavaLangObjectNull) {


                    // user.interaction.manageSingleKeyId()
                    interaction.manageSingleKeyId();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
