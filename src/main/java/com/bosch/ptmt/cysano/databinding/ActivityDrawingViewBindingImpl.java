/*
 * Concrete binding for the drawing screen. It maps the inflated tree into 13 slots, casts each
 * slot into the parent's fields, and binds the nested bottom sheet layout from slot 2. The layout
 * declares no variables and no expressions, so setVariable, onFieldChange and executeBindings do
 * no view work. executeBindings only clears the dirty bits, so hasPendingBindings returns false
 * after the first pass.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.ptmt.cysano.R;

public class ActivityDrawingViewBindingImpl extends ActivityDrawingViewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers here must match the bindings[] reads in the constructor. Slots 0 and 1 are
        // not listed; the constructor reads them as the container and the coordinator layout.
        sViewsWithIds.put(R.id.wallObjectBottomDrawer, 2);
        sViewsWithIds.put(R.id.relativeLayout, 3);
        sViewsWithIds.put(R.id.drawing_scroller, 4);
        sViewsWithIds.put(R.id.rl_draw, 5);
        sViewsWithIds.put(R.id.plan_draw_view, 6);
        sViewsWithIds.put(R.id.magnifier_view, 7);
        sViewsWithIds.put(R.id.sketchInterface, 8);
        sViewsWithIds.put(R.id.meon_navigation_bar, 9);
        sViewsWithIds.put(R.id.info_banner_view, 10);
        sViewsWithIds.put(R.id.img_dim_background, 11);
        sViewsWithIds.put(R.id.composeView, 12);
        sViewsWithIds.put(R.id.ble_icon_lyt, 13);
        sViewsWithIds.put(R.id.container_input_measurement_list, 14);
        sViewsWithIds.put(R.id.fractionalValueInputLayout, 15);
        sViewsWithIds.put(R.id.lyt_number_picker, 16);
        sViewsWithIds.put(R.id.measurement_list_container, 17);
        sViewsWithIds.put(R.id.undo_redo_layout, 18);
        sViewsWithIds.put(R.id.valueInputLayout, 19);
    }

    public ActivityDrawingViewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: 0 through 12, where 12 is the composeView's slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityDrawingViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order, so slot numbers appear out of
        // order. If slot 2 is empty, the bottom sheet binding is null; otherwise
        // WallInfoBottomSheetBinding.bind wraps that view.
        super(bindingComponent, root, 0
            , (androidx.compose.ui.platform.ComposeView) bindings[12]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1]
            , (com.moagrius.widget.ScalingScrollView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.bosch.ptmt.cysano.ui.view.InfoBannerView) bindings[10]
            , (com.bosch.ptmt.cysano.ui.view.MagnifierView) bindings[7]
            , (com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar) bindings[9]
            , (com.bosch.ptmt.cysano.ui.view.PlanDrawView) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (bindings[2] != null) ? app.databinding.WallInfoBottomSheetBinding.bind((View) bindings[2]) : null
            , com.bosch.ptmt.cysano.databinding.LayoutHorizonBluetoothConnectBinding.bind((View) bindings[13])
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , com.bosch.ptmt.cysano.databinding.LayoutFractionalValueInputBinding.bind((View) bindings[15])
            , app.databinding.NumberPickerDialogBinding.bind((View) bindings[16])
            , app.databinding.MeasurementsListBinding.bind((View) bindings[17])
            , (com.bosch.ptmt.cysano.ui.widgets.undoredo.UndoRedoButtons) bindings[18]
            , com.bosch.ptmt.cysano.databinding.LayoutValueInputBinding.bind((View) bindings[19])
            );
        this.container.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // Forces one pass; that pass only clears the bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // executeBindings never tests this bit. It only makes hasPendingBindings true
                // until the next pass.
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
            // Returns true for every id and stores nothing, since the layout has no variables to
            // set.
            return variableSet;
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
            // Only the reset matters here: no expression reads dirtyFlags, and clearing
            // mDirtyFlags ends the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
