/*
 * Keeps the user account screen's loading group in step with a UserAccountUiItem. setItem stores
 * the item, sets its dirty bit and asks for a rebind. executeBindings then reads
 * getShouldShowProgressBar and passes the result to setViewVisibility for groupLoading. The
 * constructor first fills the view slots through mapBindings and then calls invalidateAll, so the
 * first binding pass runs even when no item has been set. mDirtyFlags is the state shared between
 * the setters and the binding pass, and it is only read or written under the object's lock.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.ui.user.account.UserAccountUiItem;

public class ActivityUserAccountBindingImpl extends ActivityUserAccountBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view IDs to slots of the 6-entry bindings array. Slots 0 and 1 are not listed here,
        // so the root layout and the loading group come from their binding tags, as the casts of
        // bindings[0] and bindings[1] in the constructor show.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.meon_navigation_bar, 2);
        sViewsWithIds.put(R.id.composeView, 3);
        sViewsWithIds.put(R.id.pr_loading, 4);
        sViewsWithIds.put(R.id.view_loading_block, 5);
    }

    public ActivityUserAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityUserAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar) bindings[2]
            , (android.widget.ProgressBar) bindings[4]
            , (android.view.View) bindings[5]
        );
        // Clears the tags that mapBindings used to find these two views.
        this.groupLoading.setTag(null);
        this.main.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites instead of ORing, because bit 0x2 means everything is stale, and the
                // 0x3 mask in executeBindings also covers that bit.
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
        // ID 10 is the same ID that setItem reports through notifyPropertyChanged. Any other ID is
        // ignored, and returning false tells the caller the variable was not set here.
        if (10 == variableId) {
            setItem((UserAccountUiItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable UserAccountUiItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call passes 0 observed local fields, so there is never a field change to react
        // to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared together under the lock. A setItem on another
            // thread after this point sets its bit again and gets its own rebind instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserAccountUiItem item = mItem;
        boolean itemIsProgress = false;

        // The 0x3 mask matches either a new item (0x1) or a full invalidate (0x2). With a null
        // item, itemIsProgress stays false, so groupLoading is passed false.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.shouldShowProgressBar
                    itemIsProgress = item.getShouldShowProgressBar();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt.setViewVisibility(this.groupLoading, itemIsProgress);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
