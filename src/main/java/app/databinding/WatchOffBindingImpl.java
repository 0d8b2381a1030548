/*
 * Drives three views from a LogoState and routes two button clicks to a LogoSelectionCallback. The
 * constructor maps eleven slots, gives five to AbstractWatchBinding and keeps slot 2 as
 * contentWrapper. It then clears binding tags, creates two click listeners that call back into
 * this object with indices 1 and 2, and invalidates everything. The setters set dirty bits 1 and
 * 2. executeBindings attaches the listeners only on bit 4 and sets visibility from isEnabled() on
 * bit 2 or 4.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.logo.LogoSelectionCallback;
import app.logo.LogoState;

import app.bindings.ViewBindingAdapters;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.app.lib.widget.BoschImageView;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.google.android.material.button.MaterialButton;

import app.ui.click.IndexClickListener;

public final class WatchOffBindingImpl extends AbstractWatchBinding implements IndexClickListener.IndexCallback {
    /**
     * Ids for slots 6 to 10; slots 0 to 5 are not in this map and are the views whose tags the
     * constructor clears.
     */
    @Nullable
    public static final SparseIntArray viewIdToIndex;

    // fields
    public long dirtyFlags = -1L;
    @NonNull
    public final RelativeLayout contentWrapper;

    @Nullable
    public final IndexClickListener primaryClickListener;
    @Nullable
    public final IndexClickListener secondaryClickListener;

    static {
        viewIdToIndex = new SparseIntArray();
        WatchOffBindingImpl.viewIdToIndex.put(R.id.meon_navigation_bar, 6);
        WatchOffBindingImpl.viewIdToIndex.put(R.id.biv_logo, 7);
        WatchOffBindingImpl.viewIdToIndex.put(R.id.background_view, 8);
        WatchOffBindingImpl.viewIdToIndex.put(R.id.biv_watch_off, 9);
        WatchOffBindingImpl.viewIdToIndex.put(R.id.ll_btn, 10);
    }

    public WatchOffBindingImpl(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                11, null, WatchOffBindingImpl.viewIdToIndex));
    }

    private WatchOffBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // imageView comes from slot 7 (id biv_logo) and backgroundView from slot 1; slot 8, id
        // background_view, is a different view from the inherited backgroundView.
        super(bindingComponent, root, (BoschImageView) bindings[7],
                (BoschButton) bindings[5],
                (MaterialButton) bindings[4],
                (BoschLabel) bindings[3],
                (View) bindings[1]);
        final View bgView = (View) bindings[8];
        final BoschImageView bivWatchOff = (BoschImageView) bindings[9];
        final LinearLayout llBtn = (LinearLayout) bindings[10];
        final MeonNavigationBar meonNavigationBar = (MeonNavigationBar) bindings[6];
        primaryButton.setTag(null);
        secondaryButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        contentWrapper = (RelativeLayout) bindings[2];
        contentWrapper.setTag(null);
        labelView.setTag(null);
        this.backgroundView.setTag(null);
        setRootTag(root);
        // listeners
        primaryClickListener = new IndexClickListener(this, 1);
        secondaryClickListener = new IndexClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks a full rebind, the only case in which executeBindings attaches the click
            // listeners.
            dirtyFlags = 4L;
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
        switch (variableId) {
            case 8:
                this.setWatchActions((LogoSelectionCallback) value);
                return true;
            case 10:
                this.setWatchState((LogoState) value);
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void setWatchActions(@Nullable LogoSelectionCallback WatchActions) {
        this.watchActions = WatchActions;
        synchronized (this) {
            // Bit 1 alone changes nothing in executeBindings: the click handler reads watchActions
            // when clicked, so a new callback takes effect without any rebinding work.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public final void setWatchState(@Nullable LogoState WatchState) {
        this.watchState = WatchState;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared together under the lock, so a setter running during this
            // pass sets bits for another pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        final LogoState viewModel = this.watchState;

        // Example: after construction flags are 4 and watchState is null, so enableAction is
        // false. A later setWatchState with an enabled state gives flags 2 and true, and only the
        // visibility block runs.
        boolean enableAction = (((dirtyFlags & 6L) != 0) ? ((viewModel == null) ? false : viewModel.isEnabled()) : false);
        if ((dirtyFlags & 4L) != 0) {
            // Tapping primaryButton reaches index 2 and so onConfirm; tapping secondaryButton
            // reaches index 1 and so onPickFromGallery.
            primaryButton.setOnClickListener(secondaryClickListener);
            secondaryButton.setOnClickListener(primaryClickListener);
        }
        if ((dirtyFlags & 6L) != 0) {
            ViewBindingAdapters.setViewVisibility(contentWrapper, enableAction);
            ViewBindingAdapters.setViewVisibility(labelView, enableAction);
            ViewBindingAdapters.setViewVisibility(backgroundView, enableAction);
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final void onIndexSelected(final int index) {
        // watchActions is read at click time; a null callback, or an index other than 1 or 2,
        // makes the click do nothing.
        LogoSelectionCallback callBack;
        boolean eval;
        boolean eval12;
        switch (index) {
            case 1:
                callBack = watchActions;
                eval = callBack != null;
                if (eval) {
                    callBack.onPickFromGallery();
                }
                break;

            case 2:
                callBack = watchActions;
                eval12 = callBack != null;
                if (eval12) {
                    callBack.onConfirm();
                }
                break;
        }
    }

}
