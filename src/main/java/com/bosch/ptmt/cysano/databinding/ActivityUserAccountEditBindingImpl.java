/*
 * Binds the account edit screen to a UserAccountEditUiItem and a UserAccountEditInteraction. Each
 * setter stores its value, sets its own dirty bit and asks for a rebind. executeBindings then
 * updates only what those bits affect. The item's progress flag drives two opposite visibilities,
 * one for the personal data list and one for the loading group, while the interaction goes to the
 * toolbar through setToolbar. The account deletion area is an included layout, wrapped in its own
 * binding when its slot is filled. mDirtyFlags is shared between the setters and the binding pass
 * and is only touched under the object's lock.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.user.UserAccountEditInteraction;
import ui.useraccount.edit.UserAccountEditUiItem;

public class ActivityUserAccountEditBindingImpl extends ActivityUserAccountEditBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 6 of the 7-entry array are found by ID. Slots 0 to 3 come from binding tags
        // on the root, the toolbar, the list and the loading group, which is why those four views
        // have their tags cleared below.
        sViewsWithIds.put(R.id.account_deletion_view, 4);
        sViewsWithIds.put(R.id.pr_loading, 5);
        sViewsWithIds.put(R.id.view_loading_block, 6);
    }

    public ActivityUserAccountEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityUserAccountEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The deletion view's slot can be empty. In that case the included binding is passed as
        // null rather than calling bind on a view that is not there.
        super(bindingComponent, root, 0
            , (bindings[4] != null) ? com.bosch.ptmt.cysano.databinding.LytAccountDeletionViewBinding.bind((android.view.View) bindings[4]) : null
            , (com.bosch.ptmt.cysano.ui.widgets.SuppressedRecyclerView) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[5]
            , (com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar) bindings[1]
            , (android.view.View) bindings[6]
        );
        this.ervPersonalData.setTag(null);
        this.groupLoading.setTag(null);
        this.layoutEditUserAccount.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means everything is stale. Both masks in executeBindings include it, so
                // after this call the two visibilities and the toolbar are all refreshed.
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
        // IDs 8 and 10 match the IDs the two setters pass to notifyPropertyChanged. Any other ID
        // is left alone and reported with false.
        if (8 == variableId) {
            setInteraction((UserAccountEditInteraction) variable);
        }
        else if (10 == variableId) {
            setItem((UserAccountEditUiItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInteraction(@Nullable UserAccountEditInteraction Interaction) {
        this.mInteraction = Interaction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable UserAccountEditUiItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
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
            // Snapshotting and clearing under one lock means a setter running during this pass
            // keeps its bit and triggers another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserAccountEditInteraction interaction = mInteraction;
        UserAccountEditUiItem item = mItem;
        boolean itemShouldShowProgressBar = false;
        boolean itemShouldHideProgressBar = false;

        // The 0x6 mask fires on a new item (0x2) or a full invalidate (0x4). A null item leaves
        // show at false, so hide becomes true: the list gets true and the loading group gets
        // false.
        if ((dirtyFlags & 0x6L) != 0) {


                if (item != null) {
                    // read item.shouldShowProgressBar
                    itemShouldShowProgressBar = item.getShouldShowProgressBar();
                }
            // The list always receives the opposite of the loading group's value, so exactly one
            // of the two is passed true.
            itemShouldHideProgressBar = !(itemShouldShowProgressBar);
        }

        if ((dirtyFlags & 0x6L) != 0) {

            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setViewVisibility(this.ervPersonalData, itemShouldHideProgressBar);
            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setViewVisibility(this.groupLoading, itemShouldShowProgressBar);
        }
        // The 0x5 mask fires on a new interaction or a full invalidate. For example, after only
        // setItem the flags are 0x2, so 0x2 & 0x5 is 0 and setToolbar is skipped.
        if ((dirtyFlags & 0x5L) != 0) {

            com.bosch.ptmt.cysano.utils.binding.PersonalAndCompanyBindingAdapterKt.setToolbar(this.toolbar, interaction);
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
