/*
 * Keeps two views of a report screen in step with a view model's UiState flow: the RecyclerView
 * shows, and the no-data TextView hides, exactly when the current state is DataReceived. Setting
 * the view model, calling invalidateAll, or a new flow value each sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later consumes those bits, rereads the state and applies both
 * visibilities. During that pass the flow is registered in observer slot 0, so later emissions
 * come back through onFieldChange and repeat the cycle. All access to mDirtyFlags is synchronized
 * on the instance.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.ptmt.cysano.R;

public class FragmentDevelopmentMonthlyKPIBindingImpl extends FragmentDevelopmentMonthlyKPIBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the two views that have no expressions their indexes, 3 and 4, in the array that
        // mapBindings fills; 0 is the root, and 1 and 2 are the list and the empty-state text.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_content_wrapper, 3);
        sViewsWithIds.put(R.id.button_send, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentDevelopmentMonthlyKPIBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots cover indexes 0 through 4, which the private constructor casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentDevelopmentMonthlyKPIBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observed-field slot, the one the uiState flow is registered in
        // as slot 0.
        super(bindingComponent, root, 1
            , (com.bosch.app.lib.widget.BoschButton) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvExportList.setTag(null);
        this.tvNoData.setTag(null);
        setRootTag(root);
        // Starts from flag 0x4, so the first executeBindings applies visibilities before any view
        // model is set; with none set, the list is hidden and the hint shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: older bits can be dropped because 0x4 alone passes
                // the 0x7 test and makes executeBindings recompute everything.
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
        // Only variable id 4 is accepted; any other id changes nothing and returns false, so the
        // caller can tell the value was not applied.
        if (4 == variableId) {
            setDevelopmentMonthlyKPIViewModel((com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentMonthlyKPIViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDevelopmentMonthlyKPIViewModel(@Nullable com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentMonthlyKPIViewModel DevelopmentMonthlyKPIViewModel) {
        this.mDevelopmentMonthlyKPIViewModel = DevelopmentMonthlyKPIViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDevelopmentMonthlyKPIViewModelUiState((kotlinx.coroutines.flow.StateFlow<com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentMonthlyKPIViewModel.UiState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDevelopmentMonthlyKPIViewModelUiState(kotlinx.coroutines.flow.StateFlow<com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentMonthlyKPIViewModel.UiState> DevelopmentMonthlyKPIViewModelUiState, int fieldId) {
        // Only fieldId 0 marks the binding dirty; returning true reports that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a change that arrives during
            // this pass sets fresh bits and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentMonthlyKPIViewModel developmentMonthlyKPIViewModel = mDevelopmentMonthlyKPIViewModel;
        kotlinx.coroutines.flow.StateFlow<com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentMonthlyKPIViewModel.UiState> developmentMonthlyKPIViewModelUiState = null;
        com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentMonthlyKPIViewModel.UiState developmentMonthlyKPIViewModelUiStateGetValue = null;
        boolean developmentMonthlyKPIViewModelUiStateInstanceOfDataReceived = false;
        int rvExportListVisibility = 0;
        int tvNoDataVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {
            if (developmentMonthlyKPIViewModel != null) {
                // read developmentMonthlyKPIViewModel.uiState
                developmentMonthlyKPIViewModelUiState = developmentMonthlyKPIViewModel.getUiState();
            }
            // Runs on every pass, null included, so the observed flow always follows the current
            // view model.
            androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, developmentMonthlyKPIViewModelUiState);

            if (developmentMonthlyKPIViewModelUiState != null) {
                // read developmentMonthlyKPIViewModel.uiState.getValue()
                developmentMonthlyKPIViewModelUiStateGetValue = developmentMonthlyKPIViewModelUiState.getValue();
            }
            // instanceof is false for null, so a missing view model, flow or value all count as no
            // data received.
            developmentMonthlyKPIViewModelUiStateInstanceOfDataReceived = (developmentMonthlyKPIViewModelUiStateGetValue) instanceof com.bosch.ptmt.cysano.ui.fragment.development.viewmodels.DevelopmentMonthlyKPIViewModel.UiState.DataReceived;
        if((dirtyFlags & 0x7L) != 0) {
            if(developmentMonthlyKPIViewModelUiStateInstanceOfDataReceived) {
                    dirtyFlags |= 0x50L;
            }
            else {
                    dirtyFlags |= 0x28L;
            }
        }

        // the list is shown once data has been received, the empty hint otherwise
        rvExportListVisibility = ((developmentMonthlyKPIViewModelUiStateInstanceOfDataReceived) ? (View.VISIBLE) : (View.GONE));
        tvNoDataVisibility = ((developmentMonthlyKPIViewModelUiStateInstanceOfDataReceived) ? (View.GONE) : (View.VISIBLE));
            }
        // For example, after setDevelopmentMonthlyKPIViewModel with a DataReceived state,
        // dirtyFlags is 0x2, this test passes, the list becomes VISIBLE and the hint becomes GONE.
        if ((dirtyFlags & 0x7L) != 0) {
            this.rvExportList.setVisibility(rvExportListVisibility);
            this.tvNoData.setVisibility(tvNoDataVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): developmentMonthlyKPIViewModel.uiState
        flag 1 (0x2L): developmentMonthlyKPIViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
