/*
 * Binds the cloud signup layout and shows or hides the loading group from the current item. The
 * constructor maps the inflated view tree into a 12-slot array, passes the typed views to the
 * parent constructor and schedules a first full rebind. setItem sets dirty bit 0x2 and requests a
 * rebind. executeBindings copies and clears the dirty bits under the object lock, reads the item's
 * progress-bar flag when bit 0x2 or 0x4 is set, and applies it to groupLoading. mDirtyFlags is the
 * state the setters and the rebind pass share.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.ptmt.cysano.R;

public class ActivityCloudSignupBindingImpl extends ActivityCloudSignupBinding  {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each view id maps to its slot in the bindings array, and these slots must match the
        // bindings[] indices the constructor reads. Slots 0 and 1 are not in this table; the
        // constructor reads them as the root ConstraintLayout and the loading Group.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.meon_navigation_bar, 2);
        sViewsWithIds.put(R.id.cancel_button, 3);
        sViewsWithIds.put(R.id.pages, 4);
        sViewsWithIds.put(R.id.page1, 5);
        sViewsWithIds.put(R.id.page2, 6);
        sViewsWithIds.put(R.id.page3, 7);
        sViewsWithIds.put(R.id.page4, 8);
        sViewsWithIds.put(R.id.confirm_button, 9);
        sViewsWithIds.put(R.id.pr_loading, 10);
        sViewsWithIds.put(R.id.view_loading_block, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCloudSignupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the array size: slots 0 through 11, where 11 is the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityCloudSignupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the count of observable local fields, which is why onFieldChange has nothing to
        // handle. The casts follow the parent constructor's parameter order, not slot order, so a
        // misplaced index assigns the wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.bosch.app.lib.widget.BoschButton) bindings[3]
            , (com.bosch.app.lib.widget.BoschButton) bindings[9]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar) bindings[2]
            , (com.bosch.ptmt.cysano.ui.registration.pages.UserConsentPage) bindings[5]
            , (com.bosch.ptmt.cysano.ui.registration.pages.MarketingConsentPage) bindings[6]
            , (com.bosch.ptmt.cysano.ui.registration.pages.UserTypePage) bindings[7]
            , (com.bosch.ptmt.cysano.ui.registration.pages.UserNamePage) bindings[8]
            , (android.widget.ViewFlipper) bindings[4]
            , (android.widget.ProgressBar) bindings[10]
            , (android.view.View) bindings[11]
            );
        this.groupLoading.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links the root view to this binding so a later bind on the same view can find it.
        setRootTag(root);
        // Sets the full-refresh bit, so the first pass applies the visibility even if setItem is
        // never called. With a null item the flag stays false.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. No pending bit is lost, because the 0x6 mask in
                // executeBindings includes 0x4 and recomputes everything bit 0x2 would.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the initial all-ones value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 8 and 10 are accepted, and 10 is also the id setItem passes to
        // notifyPropertyChanged. Any other id returns false and stores nothing.
        if (8 == variableId) {
            setInteraction((com.bosch.ptmt.cysano.ui.registration.CloudSignupViewModel) variable);
        }
        else if (10 == variableId) {
            setItem((com.bosch.ptmt.cysano.ui.registration.CloudSignUpUiItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInteraction(@Nullable com.bosch.ptmt.cysano.ui.registration.CloudSignupViewModel Interaction) {
        // Only stored: no dirty bit is set and no rebind is requested, because executeBindings
        // never reads mInteraction.
        this.mInteraction = Interaction;
    }
    @Override
    public void setItem(@Nullable com.bosch.ptmt.cysano.ui.registration.CloudSignUpUiItem Item) {
        // The field is written before the bit is set. A pass that sees bit 0x2 therefore reads the
        // new item, since executeBindings reads mItem after taking the bits.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells property-change listeners of this binding that variable 10 changed.
        notifyPropertyChanged(10);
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
            // The bits are copied and zeroed in one locked step. A setter that runs during this
            // pass sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        com.bosch.ptmt.cysano.ui.registration.CloudSignUpUiItem item = mItem;
        // item.getShouldShowProgressBar()
        boolean itemShouldShowProgressBar = false;
        // item != null
        boolean itemJavaLangObjectNull = false;

        // 0x6 covers the item bit 0x2 and the full-refresh bit 0x4. Example: right after
        // construction dirtyFlags is 0x4, and 0x4 & 0x6 = 0x4, so the item is read. If it is null,
        // setViewVisibility receives false.
        if ((dirtyFlags & 0x6L) != 0) {

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {

                itemShouldShowProgressBar = item.getShouldShowProgressBar();
            }
        }
        // Same mask as above, so the view is touched only when the flag was computed in this pass.
        if ((dirtyFlags & 0x6L) != 0) {

                com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setViewVisibility(this.groupLoading, itemShouldShowProgressBar);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): interaction
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
