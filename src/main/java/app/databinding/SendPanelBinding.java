/*
 * Data binding for a send panel that shows either a list or a title text, depending on a view
 * model's UI state flow. Setting the item, or a new value from the flow, marks bits in dirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits, re-registers the flow
 * as observed field 0 and toggles the two views. The constructor resolves the mapped views before
 * calling the superclass, then invalidates everything so the first pass runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.ptmt.measrOn.R;

import app.viewmodel.DevelopmentMonthlyKPIViewModel;

import kotlinx.coroutines.flow.StateFlow;

public final class SendPanelBinding extends ItemListBinding  {

    @Nullable
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    static {
        // Slots 3 and 4 of the five-slot array filled by mapBindings come from these view ids; the
        // private constructor reads the other slots.
        viewIdIndexes.put(R.id.ll_content_wrapper, 3);
        viewIdIndexes.put(R.id.button_send, 4);
    }

    /**
     * Bit 0x1 marks a new flow value, 0x2 a new item and 0x4 a full invalidation; any of them
     * (mask 0x7) makes the next pass recompute visibility.
     */
    public long dirtyFlags;

    public SendPanelBinding(@NonNull View _root, @Nullable DataBindingComponent bindingComponent) {
        this(_root, bindingComponent,
                ViewDataBinding.mapBindings(bindingComponent, _root, 5, null, viewIdIndexes));
    }

    // The mapped views have to be resolved before the superclass constructor runs.
    private SendPanelBinding(View _root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, _root, (BoschButton) bindings[4], (LinearLayout) bindings[3],
                (RecyclerView) bindings[1], (TextView) bindings[2]);
        dirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        this.recyclerView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(_root);
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable DevelopmentMonthlyKPIViewModel item) {
        this.item = item;
        synchronized (this) {
            // Synchronized because executeBindings reads and clears the flags under the same lock.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int id, Object obj, int fieldId) {
        // Only local field 0 is observed, the state flow registered in executeBindings, and any
        // change to it marks bit 0x1.
        if (id != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are copied and zeroed together, so a change that arrives mid-pass sets fresh
            // bits and schedules another pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        DevelopmentMonthlyKPIViewModel viewModel = item;
        int rvVisibility = 0;
        int tvVisibility = 0;
        if ((dirtyFlags & 0x7L) != 0L) {
            StateFlow uiState = null;
            if (viewModel != null) {
                uiState = viewModel.getUiState();
            }
            // Registering the current flow as field 0 is what makes its emissions reach
            // onFieldChange.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, uiState);
            DevelopmentMonthlyKPIViewModel.UiState state =
                    uiState != null ? (DevelopmentMonthlyKPIViewModel.UiState) uiState.getValue() : null;
            boolean propertyDataReceived = state instanceof DevelopmentMonthlyKPIViewModel.UiState.DataReceived;
            if ((dirtyFlags & 0x7L) != 0L) {
                if (propertyDataReceived) {
                    dirtyFlags |= 0x10L | 0x40L;
                } else {
                    dirtyFlags |= 0x8L | 0x20L;
                }
            }
            // Example: a DataReceived state gives the recycler VISIBLE and the title GONE; a null
            // item, a null flow or any other state gives the reverse.
            rvVisibility = propertyDataReceived ? View.VISIBLE : View.GONE;
            tvVisibility = propertyDataReceived ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x7L) != 0L) {
            recyclerView.setVisibility(rvVisibility);
            titleView.setVisibility(tvVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variable, @Nullable Object value) {
        boolean variableSet = true;
        if (4 == variable) {
            setItem((DevelopmentMonthlyKPIViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
