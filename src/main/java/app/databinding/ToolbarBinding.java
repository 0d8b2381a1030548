/*
 * Minimal concrete binding over a single ConstraintLayout root. It maps one slot without an id
 * table, clears that view's tag and keeps a dirty flag, but it binds no variables and updates no
 * views.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ToolbarBinding extends LayoutBinding {

    public long mDirtyFlags = -1L;

    public ToolbarBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Slot 0 of the one-slot array is the root layout handed to the base class; the cast
        // requires it to be a ConstraintLayout.
        super(bindingComponent, root,
                (ConstraintLayout) ViewDataBinding.mapBindings(
                        bindingComponent, root, 1, null,
                        null)[0]);
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There is nothing to apply, so a pass only clears the flag, which makes
        // hasPendingBindings return false.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every id and stores nothing.
        return true;
    }

}
