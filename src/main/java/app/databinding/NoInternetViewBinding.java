/*
 * Implements the no-internet binding: it maps the layout's views once, then drives the root's
 * visibility from mVisible. setVariable records a change as a dirty bit and requests a rebind, and
 * executeBindings later consumes the bits under a lock and calls the visibility adapter. Bit 0x1
 * marks a changed mVisible and 0x2 marks a full invalidation; either one causes the adapter call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.loader.R;

import app.bindings.ViewBindingAdapters;

import com.bosch.app.lib.widget.BoschImageView;
import com.bosch.app.lib.widget.BoschLabel;

public final class NoInternetViewBinding extends NoInternetBinding  {

    /**
     * Maps the ids of views found by id to their slots in the mapped array; slot 0 is left for the
     * tagged root.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.description, 2);
        sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.iv_no_internet_connection, 3);
    }
    @NonNull
    public final ConstraintLayout mboundView0;
    /**
     * Starts as -1, all bits set, so hasPendingBindings reports true even before the constructor's
     * invalidateAll runs.
     */
    public long mDirtyFlags = -1L;

    public NoInternetViewBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // Four slots: the root plus the three views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, null, sViewsWithIds);
        // Type checks for the views that this binding keeps no field for
        BoschLabel description = (BoschLabel) bindings[2];
        BoschImageView noInternetIcon = (BoschImageView) bindings[3];
        BoschLabel title = (BoschLabel) bindings[1];
        mboundView0 = (ConstraintLayout) bindings[0];
        // The root's tag was only needed to find it during mapping; it is cleared before
        // setRootTag tags the root with this binding.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs the flags, leaving only the invalidate-all bit, which still
            // passes the 0x3 mask in executeBindings.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 9 is accepted; any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (9 == variableId) {
            mVisible = (java.lang.Boolean) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(9);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared together under the lock, so a change made while bindings
            // run sets a fresh bit and is applied on the next pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.Boolean visible = mVisible;
        boolean androidDatabindingViewDataBindingSafeUnboxVisible = false;

        if ((dirtyFlags & 0x3L) != 0) {
                // safeUnbox turns a null mVisible into false. Example: after setVariable(9,
                // Boolean.TRUE) the flags are 0x1, 0x1 & 0x3 is non-zero, and the adapter receives
                // true; with mVisible null it receives false.
                androidDatabindingViewDataBindingSafeUnboxVisible = ViewDataBinding.safeUnbox(visible);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.setViewVisibility(this.mboundView0, androidDatabindingViewDataBindingSafeUnboxVisible);
        }
    }
}
