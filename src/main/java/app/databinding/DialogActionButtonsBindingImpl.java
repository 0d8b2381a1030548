/*
 * Wires the two dialog buttons to the SessionCallbacks view model. The constructor maps the
 * inflated views into an eight-slot array, clears their tags and creates two click listeners
 * numbered 2 and 1, and then it invalidates everything. The first executeBindings attaches those
 * listeners. A click comes back through onIndexSelected, which reads the current mViewModel at
 * that moment, so a model set later still takes effect without a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.session.SessionCallbacks;
import app.ui.click.IndexClickListener;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

public final class DialogActionButtonsBindingImpl extends DialogActionButtonsBinding implements IndexClickListener.IndexCallback {

    /**
     * Maps ids of views with no binding expressions to array slots 3 to 7 for mapBindings. Slots 0
     * to 2 are the root and the two buttons, which are found by their binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.meon_navigation_bar, 3);
        sViewsWithIds.put(R.id.boschLabelHeadline, 4);
        sViewsWithIds.put(R.id.boschLabelContent, 5);
        sViewsWithIds.put(R.id.guideline_start, 6);
        sViewsWithIds.put(R.id.guideline_end, 7);
    }

    @Nullable
    public final IndexClickListener mCallback2;

    @Nullable
    public final IndexClickListener mCallback3;

    /**
     * Bit 0x1 means the view model changed and bit 0x2 means a full rebind is needed. It starts at
     * -1 (all bits set), and invalidateAll sets it to 2 in the constructor.
     */
    public long dirtyFlags = -1L;

    public DialogActionButtonsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null,
                sViewsWithIds));
    }

    private DialogActionButtonsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 2 goes in as primaryButton and slot 1 as secondaryButton.
        super(bindingComponent, root, (BoschButton) bindings[2], (BoschButton) bindings[1]);
        BoschLabel boschLabelContent = (BoschLabel) bindings[5];
        BoschLabel boschLabelHeadline = (BoschLabel) bindings[4];
        Guideline guidelineEnd = (Guideline) bindings[7];
        Guideline guidelineStart = (Guideline) bindings[6];
        MeonNavigationBar meonNavigationBar = (MeonNavigationBar) bindings[3];
        // Clearing the tags after mapping removes the markers that mapBindings used to find these
        // views.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        ConstraintLayout mboundView0 = (ConstraintLayout) bindings[0];
        mboundView0.setTag(null);

        setRootTag(root);
        // primaryButton gets the listener numbered 2 and secondaryButton the one numbered 1, and
        // these numbers decide the branch taken in onIndexSelected.
        this.mCallback2 = new IndexClickListener(this, 2);
        this.mCallback3 = new IndexClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 8 is the variable id used for the view model, and any other id returns false so the
        // caller knows it was not accepted.
        if (8 == variableId) {
            setViewModel((app.session.SessionCallbacks) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.session.SessionCallbacks ViewModel) {

        this.mViewModel = ViewModel;
        synchronized (this) {
            // Marks only bit 0x1, which executeBindings does not act on, because the callbacks
            // read mViewModel when clicked.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and clears them under the lock, so changes made during the rest of the
        // method stay pending for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners are attached only on a full rebind (bit 0x2), which happens once after
        // construction unless invalidateAll is called again.
        if ((dirtyFlags & 0x2L) != 0) {
            this.primaryButton.setOnClickListener(mCallback2);
            this.secondaryButton.setOnClickListener(mCallback3);
        }
    }

    @Override
    public void onIndexSelected(int position) {
        // 2 comes from primaryButton and calls onExpired, and 1 comes from secondaryButton and
        // calls onRetry. With no view model set, the click does nothing.
        if (position == 2) {
            SessionCallbacks vm = mViewModel;
            if (vm != null) {
                vm.onExpired();
            }
        } else if (position == 1) {
            SessionCallbacks vm = mViewModel;
            if (vm != null) {
                vm.onRetry();
            }
        }
    }

}
