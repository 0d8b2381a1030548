/*
 * Concrete binding for activity_cadoptions. On construction, mapBindings walks the view tree and
 * fills a 14-slot array: slot 0 is the root and slots 1 to 13 are the views listed in
 * sViewsWithIds. The private constructor casts those slots and passes them to the abstract parent.
 * A single dirty-flag word tracks pending work: invalidateAll sets 0x2 and requests a rebind, and
 * executeBindings only clears the flags. The view model is stored but never written to any view.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.cysano.R;

public class ActivityCadoptionsBindingImpl extends ActivityCadoptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. The numbers must match the indices
        // the private constructor reads; for example, btn_export is slot 13 and is passed as the
        // Button argument.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.meon_navigation_bar, 1);
        sViewsWithIds.put(R.id.txt_cad_settings, 2);
        sViewsWithIds.put(R.id.radioGroup, 3);
        sViewsWithIds.put(R.id.radio_2d, 4);
        sViewsWithIds.put(R.id.radio_3d, 5);
        sViewsWithIds.put(R.id.txt_include_in_cad, 6);
        sViewsWithIds.put(R.id.toggleGroup, 7);
        sViewsWithIds.put(R.id.switch_openings, 8);
        sViewsWithIds.put(R.id.switch_objects, 9);
        sViewsWithIds.put(R.id.divider_objects, 10);
        sViewsWithIds.put(R.id.dxfProgressBarWrapper, 11);
        sViewsWithIds.put(R.id.progress_bar, 12);
        sViewsWithIds.put(R.id.btn_export, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityCadoptionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 is the array size: the root at index 0 plus the 13 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ActivityCadoptionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (com.bosch.app.lib.widget.BoschDivider) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar) bindings[1]
            , (android.widget.ProgressBar) bindings[12]
            , (com.bosch.app.lib.widget.BoschRadioButton) bindings[4]
            , (com.bosch.app.lib.widget.BoschRadioButton) bindings[5]
            , (android.widget.RadioGroup) bindings[3]
            , (com.bosch.ptmt.cysano.ui.view.SwitchListItem) bindings[9]
            , (com.bosch.ptmt.cysano.ui.view.SwitchListItem) bindings[8]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's own tag is cleared, and setRootTag then attaches this binding to the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty at once, so the first rebind runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only flag this class ever sets. Any non-zero value makes
                // hasPendingBindings return true.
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
        // Stays true only for id 15. Any other id returns false, telling the caller the variable
        // does not belong to this layout.
        boolean variableSet = true;
        // 15 is the generated binding id of the viewModel variable
        if (15 == variableId) {
            setViewModel((com.bosch.ptmt.cysano.ui.activity.sketch.CADOptionsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.bosch.ptmt.cysano.ui.activity.sketch.CADOptionsViewModel ViewModel) {
        // Only stores the reference. No dirty flag is set and no rebind is requested, so a new
        // view model changes no view.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent was given zero local fields, so no observable is registered and there is
        // never a change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire binding pass. hasPendingBindings then reports false
            // until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
