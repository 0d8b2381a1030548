/*
 * Binds a logo-selection screen. Its root ConstraintLayout holds two included layouts, a selection
 * list item and a crop list item, and the screen's interaction and item variables are passed down
 * to both. Each setter records a bit in mDirtyFlags and requests a rebind. executeBindings later
 * reads and clears those bits under the object's lock, pushes only the changed values into the
 * included bindings and then runs their own pending work. Invalidation, pending-binding checks and
 * the lifecycle owner are also forwarded to both children, so the included bindings always follow
 * the parent.
 */
package com.bosch.ptmt.cysano.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityLogoSelectionBindingImpl extends ActivityLogoSelectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table has three slots. Slot 0 is the root, and slots 1 and 2 are filled by the two
        // layouts included under the view at index 0, in the order the names are listed.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"list_item_logo_selection", "list_item_logo_crop"},
            new int[] {1, 2},
            new int[] {com.bosch.ptmt.cysano.R.layout.list_item_logo_selection,
                com.bosch.ptmt.cysano.R.layout.list_item_logo_crop});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout main;

    public ActivityLogoSelectionBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root with the include table and returns a three-element array. Its
        // indexes match those the private constructor casts: 0 is the root, 1 is the selection
        // item and 2 is the crop item.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityLogoSelectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local fields, the two included bindings. onFieldChange later
        // receives them as local ids 0 (crop) and 1 (select).
        super(bindingComponent, root, 2
            , (com.bosch.ptmt.cysano.databinding.ListItemLogoCropBinding) bindings[2]
            , (com.bosch.ptmt.cysano.databinding.ListItemLogoSelectionBinding) bindings[1]
            );
        // Both includes are registered as contained bindings of this one, so they are tracked as
        // its children.
        setContainedBinding(this.logoCrop);
        setContainedBinding(this.logoSelect);
        this.main = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.main.setTag(null);
        setRootTag(root);
        // Ending with a full invalidate makes the first binding pass push the current variables
        // into both includes, even when they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the whole-binding flag. It is part of both masks tested in
                // executeBindings (0x14 and 0x18), so a full invalidate always resends both
                // interaction and item.
                mDirtyFlags = 0x10L;
        }
        logoSelect.invalidateAll();
        logoCrop.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only the own flags are read under the lock. The children are asked afterwards, and
            // any one of them with pending work makes the answer true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (logoSelect.hasPendingBindings()) {
            return true;
        }
        if (logoCrop.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 8 is interaction and 10 is item. Any other id returns false and leaves the
        // state unchanged.
        if (8 == variableId) {
            setInteraction((com.bosch.ptmt.cysano.ui.logo.LogoSelectionInteraction) variable);
        }
        else if (10 == variableId) {
            setItem((com.bosch.ptmt.cysano.ui.logo.LogoSelectionUiItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInteraction(@Nullable com.bosch.ptmt.cysano.ui.logo.LogoSelectionInteraction Interaction) {
        this.mInteraction = Interaction;
        synchronized(this) {
            // This sets bit 2 only. In executeBindings, 0x4 & 0x14 is nonzero while 0x4 & 0x18 is
            // zero, so only the interaction is pushed to the children.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable com.bosch.ptmt.cysano.ui.logo.LogoSelectionUiItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        logoSelect.setLifecycleOwner(lifecycleOwner);
        logoCrop.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the crop include and 1 is the selection include, matching the
                // order they were passed to the superclass constructor.
                return onChangeLogoCrop((com.bosch.ptmt.cysano.databinding.ListItemLogoCropBinding) object, fieldId);
            case 1 :
                return onChangeLogoSelect((com.bosch.ptmt.cysano.databinding.ListItemLogoSelectionBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLogoCrop(com.bosch.ptmt.cysano.databinding.ListItemLogoCropBinding LogoCrop, int fieldId) {
        // Only field id 0 marks the crop flag and reports a change. Other ids are ignored and
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLogoSelect(com.bosch.ptmt.cysano.databinding.ListItemLogoSelectionBinding LogoSelect, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed in one locked step. A setter that runs during this pass
            // sets its bit again for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bosch.ptmt.cysano.ui.logo.LogoSelectionInteraction interaction = mInteraction;
        com.bosch.ptmt.cysano.ui.logo.LogoSelectionUiItem item = mItem;

        // For example, after setItem alone the flags are 0x8. That fails this mask and passes the
        // next, so only setItem is called on the includes.
        if ((dirtyFlags & 0x14L) != 0) {
            this.logoCrop.setInteraction(interaction);
            this.logoSelect.setInteraction(interaction);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.logoCrop.setItem(item);
            this.logoSelect.setItem(item);
        }
        // The children's bindings always run, even when no parent flag was set, so their own
        // pending changes are applied in the same pass.
        executeBindingsOn(logoSelect);
        executeBindingsOn(logoCrop);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): logoCrop
        flag 1 (0x2L): logoSelect
        flag 2 (0x4L): interaction
        flag 3 (0x8L): item
        flag 4 (0x10L): null
    flag mapping end*/
}
