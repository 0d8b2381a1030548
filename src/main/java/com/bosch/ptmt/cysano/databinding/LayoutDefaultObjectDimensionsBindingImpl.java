/*
 * Concrete binding for the layout_default_object_dimensions layout, with no variables and no
 * expressions. It only finds the thirteen views that carry IDs, plus the root, and passes them to
 * the superclass constructor. Its dirty-flag handling is minimal: invalidateAll sets one bit and
 * executeBindings only clears it, so a rebind never changes a view.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.ptmt.cysano.R;

public class LayoutDefaultObjectDimensionsBindingImpl extends LayoutDefaultObjectDimensionsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each ID maps to a slot in the bindings array; slot 0 is kept for the root, which is not
        // in this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.meon_navigation_bar, 1);
        sViewsWithIds.put(R.id.txt_openings, 2);
        sViewsWithIds.put(R.id.layout_door, 3);
        sViewsWithIds.put(R.id.tv_door, 4);
        sViewsWithIds.put(R.id.image_two_selected, 5);
        sViewsWithIds.put(R.id.layout_window, 6);
        sViewsWithIds.put(R.id.tv_window, 7);
        sViewsWithIds.put(R.id.image_right_selection_window, 8);
        sViewsWithIds.put(R.id.txt_objects, 9);
        sViewsWithIds.put(R.id.layout_wall_object, 10);
        sViewsWithIds.put(R.id.tv_wall_object, 11);
        sViewsWithIds.put(R.id.image_right_selection_wall_object, 12);
        sViewsWithIds.put(R.id.view_separator_wall_object, 13);
    }

    public LayoutDefaultObjectDimensionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fourteen slots: the root at 0 plus the thirteen IDs above at 1 to 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private LayoutDefaultObjectDimensionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from the order of constructor parameters:
        // imageRightSelectionWallObject comes from slot 12 and lytDefaultObjectDimension from slot
        // 0, for example, so any change to sViewsWithIds must keep these indices matched.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (com.bosch.app.lib.widget.BoschLabel) bindings[11]
            , (com.bosch.app.lib.widget.BoschLabel) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[13]
            );
        // Clears the root's tag after mapBindings has read it.
        this.lytDefaultObjectDimension.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag; it stands for no variable and only makes
                // hasPendingBindings return true until the next executeBindings.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field is registered and there is never a
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on any value, so clearing the flag under the lock is the whole
            // binding pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
