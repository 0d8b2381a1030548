/*
 * Binds a logo picker whose root holds two included layouts, a selection layout and a crop layout,
 * each with its own data binding. The two setters store the selection state or the crop state, set
 * a dirty bit and request a rebind. executeBindings forwards whichever states are dirty into both
 * included bindings and then runs their pending bindings at once. Full invalidation and the
 * lifecycle owner are passed down to both included bindings, and whole-object changes they report
 * mark this binding dirty.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.logo.LogoSelectionCallback;
import app.logo.LogoState;
import com.bosch.ptmt.measrOn.R;

/**
 * Dirty bits: 1 is the crop binding changed, 2 the selection binding changed, 4 the selection
 * state set, 8 the crop state set and 16 full invalidation. Bits 1 and 2 only make
 * hasPendingBindings true, because executeBindings runs both included bindings on every pass.
 */
public final class LogoPickerBindingImpl extends LogoPickerBinding {

    // included layouts of the root view
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    // all flags dirty until the first binding pass
    public long dirtyFlags = -1L;

    static {
        // There are three binding slots. Slot 0 is the root, and setIncludes declares on it the
        // selection layout at slot 1 and the crop layout at slot 2.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(0, new String[]{"list_item_logo_selection", "list_item_logo_crop"}, new int[]{1, 2}, new int[]{R.layout.list_item_logo_selection, R.layout.list_item_logo_crop});
    }

    public LogoPickerBindingImpl(@NonNull View rootView, @Nullable DataBindingComponent component) {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 3, includedLayouts, null));
    }

    private LogoPickerBindingImpl(@Nullable DataBindingComponent component, @NonNull View rootView, Object[] bindings) {
        // Slot 2 becomes cropSelection and slot 1 becomes selectionWatch. Their local field ids, 0
        // and 1, are the two cases that onFieldChange handles.
        super(component, rootView, (CropBindingBase) bindings[2], (AbstractWatchBinding) bindings[1]);
        setContainedBinding(super.cropSelection);
        setContainedBinding(super.selectionWatch);
        ((ConstraintLayout) bindings[0]).setTag(null);
        super.setRootTag(rootView);

        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // return bound states
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // ask the included bindings
        if (selectionWatch.hasPendingBindings()) {
            return true;
        }
        return cropSelection.hasPendingBindings();
    }

    // reset dirty flags
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This overwrites rather than ORs. Dropping earlier setter bits loses nothing, because
            // bit 16 alone selects both forwarding branches in executeBindings.
            dirtyFlags = 0x10L;
        }
        super.selectionWatch.invalidateAll();
        super.cropSelection.invalidateAll();
        super.requestRebind();
    }

    // variable ids: 8 is the selection state, 10 the crop state
    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Any id other than 8 or 10 returns false and leaves both states unchanged.
        boolean variableSet = true;
        if (8 == variableId) {
            setSelectionState((LogoSelectionCallback) value);
        }
        else if (10 == variableId) {
            setCropState((LogoState) value);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setSelectionState(@Nullable LogoSelectionCallback data) {
        super.mSelectionState = data;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void setCropState(@Nullable LogoState data) {
        super.mCropState = data;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    // fill bound views with data
    @Override
    public final void executeBindings() {
        LogoSelectionCallback selectionValue = null;
        LogoState cropValue = null;
        long dataMask;
        synchronized (this) {
            // The flags are copied and cleared in one locked step, so a setter that runs during
            // this pass sets a fresh bit for the next pass instead of having it wiped.
            dataMask = dirtyFlags;
            dirtyFlags = 0L;
        }
        selectionValue = super.mSelectionState;
        cropValue = super.mCropState;
        // 24 covers bits 8 and 16, and 20 covers bits 4 and 16. For example, after setCropState
        // alone the mask is 8: 8 & 24 = 8 while 8 & 20 = 0, so only the crop-state branch runs.
        long resId = dataMask & 24L;
        // pass the data models on to the included bindings
        boolean dataModel = (dataMask & 20L) != 0L;
        if (dataModel) {
            super.cropSelection.setViewModel(selectionValue);
            super.selectionWatch.setWatchActions(selectionValue);
        }
        if (resId != 0L) {
            super.cropSelection.setListener(cropValue);
            super.selectionWatch.setWatchState(cropValue);
        }
        // update included bindings
        ViewDataBinding.executeBindingsOn(super.selectionWatch);
        ViewDataBinding.executeBindingsOn(super.cropSelection);
    }

    // update binder data providers
    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner data) {
        super.setLifecycleOwner(data);
        super.selectionWatch.setLifecycleOwner(data);
        super.cropSelection.setLifecycleOwner(data);
    }

    // marks the root dirty when an included binding changes
    @Override
    public final boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // Any local field id other than 1 or 0 is ignored and returns false.
        switch (localFieldId) {
            case 1: {
                return onChangeSelectionWatch((AbstractWatchBinding) object, fieldId);
            }
            case 0: {
                return onChangeCropSelection((CropBindingBase) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    // include binding update method
    private boolean onChangeCropSelection(CropBindingBase viewModel, int viewId) {
        // Field id 0 is the library's id for all properties. Only a whole-object change sets bit
        // 1, and a change to a single property returns false.
        if (viewId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    // include binding update method
    private boolean onChangeSelectionWatch(AbstractWatchBinding listener, int viewId) {
        if (viewId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

}
