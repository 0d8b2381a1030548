/*
 * Data binding for a layout whose only mapped view is a Toolbar in slot 0; it binds no variables,
 * so executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ToolbarBindingImpl extends ToolbarBinding2 {

    // fields
    public long dirtyFlags = -1L;

    public ToolbarBindingImpl(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // One slot, with null for both the include data and the id map, so only slot 0 is filled.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null));
    }

    private ToolbarBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, (Toolbar) bindings[0]);
        this.toolbar.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(final int variableId, @Nullable final Object value) {
        // Reports every variable id as handled and keeps no value.
        return true;
    }

    @Override
    public final void executeBindings() {
        // There are no expressions to apply; zeroing the flags makes hasPendingBindings return
        // false until invalidateAll runs again.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

}
