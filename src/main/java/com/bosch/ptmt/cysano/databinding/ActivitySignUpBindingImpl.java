/*
 * Binds the sign-up layout: a headline label, a sign-in button, and a loading group whose
 * visibility follows the item. The interaction and item setters store their value, raise one dirty
 * bit, notify the property change and request a rebind. executeBindings then snapshots and clears
 * the bits and updates only the views whose inputs changed. Clicks on the sign-in button go
 * through one OnClickListener wrapper that calls back into _internalCallbackOnClick, which uses
 * the interaction current at click time.
 */
package com.bosch.ptmt.cysano.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.cysano.R;
import com.bosch.ptmt.cysano.utils.binding.CommonBindingAdapterKt;

@SuppressWarnings("unchecked")
public class ActivitySignUpBindingImpl extends ActivitySignUpBinding implements com.bosch.ptmt.cysano.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views with no bound expression still get fixed slots. With the root at 0 and the bound
        // views at 1–3, the slots run from 0 to 9, hence the count of 10 passed to mapBindings.
        sViewsWithIds.put(R.id.meon_navigation_bar, 4);
        sViewsWithIds.put(R.id.boschLabelContent, 5);
        sViewsWithIds.put(R.id.guideline_start, 6);
        sViewsWithIds.put(R.id.guideline_end, 7);
        sViewsWithIds.put(R.id.pr_loading, 8);
        sViewsWithIds.put(R.id.view_loading_block, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback63;

    public ActivitySignUpBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivitySignUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.bosch.app.lib.widget.BoschLabel) bindings[5]
            , (com.bosch.app.lib.widget.BoschLabel) bindings[1]
            , (com.bosch.app.lib.widget.BoschButton) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[3]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar) bindings[4]
            , (android.widget.ProgressBar) bindings[8]
            , (android.view.View) bindings[9]
            );
        this.boschLabelHeadline.setTag(null);
        this.btnSignIn.setTag(null);
        this.groupLoading.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback63 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the invalidateAll bit (0x4) is left set, and 0x4 matches both the 0x6 and
                // the 0x4 masks, so the next pass runs every branch of executeBindings.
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
        // Ids 8 and 10 are the ones the setters pass to notifyPropertyChanged. An unmatched id
        // returns false without side effects, and a wrongly typed value throws ClassCastException.
        if (8 == variableId) {
            setInteraction((com.bosch.ptmt.cysano.ui.signup.SignUpInteraction) variable);
        }
        else if (10 == variableId) {
            setItem((app.signup.SignUpUiItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInteraction(@Nullable com.bosch.ptmt.cysano.ui.signup.SignUpInteraction Interaction) {
        this.mInteraction = Interaction;
        synchronized(this) {
            // Bit 0x1 is raised, but no mask in executeBindings includes it, so a new interaction
            // changes no view. The click handler simply reads the new value on the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setItem(@Nullable app.signup.SignUpUiItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and zeroed under the lock, so a setter running during this pass
        // raises bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.bosch.ptmt.cysano.ui.signup.SignUpInteraction interaction = mInteraction;
        app.signup.SignUpUiItem item = mItem;
        boolean itemShouldShowProgressBar = false;
        // Mask 0x6 matches an item change or a full rebind. For example, after setItem the bits
        // are 0x2: 0x2 & 0x6 = 2 runs this block, while 0x2 & 0x4 = 0 skips the next one. A null
        // item leaves the flag false, so the loading group gets false.
        if ((dirtyFlags & 0x6L) != 0) {
            // read item.shouldShowProgressBar
            if (item != null) {
                itemShouldShowProgressBar = item.getShouldShowProgressBar();
            }

            // read CommonBindingAdapterKt.setViewVisibility(groupLoading, item.shouldShowProgressBar)
            CommonBindingAdapterKt.setViewVisibility(groupLoading, itemShouldShowProgressBar);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The bold style and the click listener depend on no variable, so they are applied
            // only on a full rebind.
            com.bosch.ptmt.cysano.utils.binding.MobileKitBindingAdapterKt.setBoldTextStyle(this.boschLabelHeadline, 1);
            this.btnSignIn.setOnClickListener(mCallback63);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        com.bosch.ptmt.cysano.ui.signup.SignUpInteraction interaction = mInteraction;
        // interaction != null
        boolean interactionJavaLangObjectNull = false;

        // mInteraction is read once into a local, so the null check and the call use the same
        // reference even if setInteraction runs in between. With no interaction the click does
        // nothing. sourceId is ignored, since this binding creates only listener 1.
        interactionJavaLangObjectNull = (interaction) != (null);
        if (interactionJavaLangObjectNull) {
            interaction.signIn();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): interaction
        flag 1 (0x2L): item
        flag 2 (0x4L): invalidateAll
    flag mapping end*/
}
