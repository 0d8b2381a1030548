/*
 * Drives one view from a SignupUiState: optionsGroup is shown or hidden from isLoading(). The
 * public constructor maps the views under the root into twelve slots, passes nine of them to
 * RegistrationBinding, clears binding tags and invalidates everything. setViewModel stores the
 * state and sets dirty bit 2, while invalidateAll sets bit 4. executeBindings takes and clears the
 * flags, then reapplies visibility when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.bindings.ViewBindingAdapters;
import app.registration.SignupUiState;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.registration.CloudSignupViewModel;
import com.bosch.ptmt.cysano.ui.registration.pages.MarketingConsentPage;
import com.bosch.ptmt.cysano.ui.registration.pages.UserConsentPage;
import com.bosch.ptmt.cysano.ui.registration.pages.UserNamePage;
import com.bosch.ptmt.cysano.ui.registration.pages.UserTypePage;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

public final class RegistrationPagesBindingImpl extends RegistrationBinding {

    /**
     * Maps ids to array slots 2 to 11; slots 0 and 1 are not in this map and are the two views
     * whose tags the constructor clears.
     */
    @Nullable
    public static final SparseIntArray viewIdToIndex;

    // fields
    public long dirtyFlags = -1L;


    static {
        viewIdToIndex = new SparseIntArray();
        RegistrationPagesBindingImpl.viewIdToIndex.put(R.id.meon_navigation_bar, 2);
        RegistrationPagesBindingImpl.viewIdToIndex.put(R.id.cancel_button, 3);
        RegistrationPagesBindingImpl.viewIdToIndex.put(R.id.pages, 4);
        RegistrationPagesBindingImpl.viewIdToIndex.put(R.id.page1, 5);
        RegistrationPagesBindingImpl.viewIdToIndex.put(R.id.page2, 6);
        RegistrationPagesBindingImpl.viewIdToIndex.put(R.id.page3, 7);
        RegistrationPagesBindingImpl.viewIdToIndex.put(R.id.page4, 8);
        RegistrationPagesBindingImpl.viewIdToIndex.put(R.id.confirm_button, 9);
        RegistrationPagesBindingImpl.viewIdToIndex.put(R.id.pr_loading, 10);
        RegistrationPagesBindingImpl.viewIdToIndex.put(R.id.view_loading_block, 11);

    }

    public RegistrationPagesBindingImpl(@NonNull final View root, @Nullable final DataBindingComponent bindingComponent) {
        // Twelve slots, one past the highest index 11 in viewIdToIndex.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root,
                12, null, RegistrationPagesBindingImpl.viewIdToIndex));
    }

    private RegistrationPagesBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Each cast throws ClassCastException if the view in that slot has another type, so the
        // layout and these indices must change together.
        super(bindingComponent, root,
                (BoschButton) bindings[3],
                (BoschButton) bindings[9],
                (Group) bindings[1],
                (MeonNavigationBar) bindings[2],
                (UserConsentPage) bindings[5],
                (MarketingConsentPage) bindings[6],
                (UserTypePage) bindings[7],
                (UserNamePage) bindings[8],
                (ViewFlipper) bindings[4]);

        final ProgressBar surpriseLater = (ProgressBar) bindings[10];
        final View view_loading_block = (View) bindings[11];

        optionsGroup.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Ties the root to this binding so later data binding lookups on the root find it.
        setRootTag(root);

        // Forces a first pass even before a view model is set; with a null viewModel, isLoading is
        // not called and false is passed on.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces every bit with 4, the full-rebind bit. Example: after construction flags
            // are 4, setViewModel makes them 6, and executeBindings reads 6, takes the visibility
            // branch and leaves 0.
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
        // Ids other than 10 and 8 return false, telling the caller this binding has no such
        // variable.
        switch (variableId) {
            case 10:
                this.setViewModel((SignupUiState) value);
                return true;
            case 8:
                // accepted, but no binding uses this variable
                final CloudSignupViewModel vm = (CloudSignupViewModel) value;
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void setViewModel(@Nullable SignupUiState ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public final void navigateToNextPage() {
    }


    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Flags are read and cleared together under the same lock the setters use, so a bit set
        // while this pass runs is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final SignupUiState viewModel = this.viewModel;

        // With bit 2 or 4 set and a loading state, currentAction is true and is handed to
        // setViewVisibility; a null viewModel gives false.
        boolean currentAction = (((dirtyFlags & 6L) != 0) ? ((viewModel == null) ? false : viewModel.isLoading()) : false);

        if ((dirtyFlags & 6L) != 0) {
            ViewBindingAdapters.setViewVisibility(this.optionsGroup, currentAction);
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returning false means no field change ever marks this binding dirty.
        return false;
    }

}
