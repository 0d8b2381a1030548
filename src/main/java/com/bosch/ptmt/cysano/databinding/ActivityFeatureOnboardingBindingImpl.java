/*
 * Binds the feature onboarding layout and routes taps on btnNextOrClose to the interaction's next
 * method. The constructor maps five slots and creates one click callback with source id 1.
 * invalidateAll then schedules a full rebind. executeBindings installs the callback only when the
 * full-refresh bit is set. The callback reads mInteraction at tap time, so a later setInteraction
 * takes effect without reinstalling the listener.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.ptmt.cysano.R;

/**
 * Receives _internalCallbackOnClick from the click callback built in the constructor.
 */
public class ActivityFeatureOnboardingBindingImpl extends ActivityFeatureOnboardingBinding implements com.bosch.ptmt.cysano.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 0 and 1 are not listed; the constructor reads them as the root layout and the
        // button.
        sViewsWithIds.put(R.id.meon_navigation_bar, 2);
        sViewsWithIds.put(R.id.vp_onBoarding, 3);
        sViewsWithIds.put(R.id.wdi_dots, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback70;

    public ActivityFeatureOnboardingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFeatureOnboardingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent constructor's parameter order; a wrong index assigns the
        // wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.bosch.app.lib.widget.BoschButton) bindings[1]
            , (com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar) bindings[2]
            , (androidx.viewpager2.widget.ViewPager2) bindings[3]
            , (com.tbuonomo.viewpagerdotsindicator.WormDotsIndicator) bindings[4]
            );
        this.btnNextOrClose.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback70 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 1);
        // Runs after the callback is built, so the first pass installs a non-null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit and the only bit that makes executeBindings set the
                // listener.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 8 is accepted. Any other id returns false and leaves mInteraction unchanged.
        if (8 == variableId) {
            setInteraction((com.bosch.ptmt.cysano.ui.featureOnBoarding.FeatureOnBoardingInteraction) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInteraction(@Nullable com.bosch.ptmt.cysano.ui.featureOnBoarding.FeatureOnBoardingInteraction Interaction) {
        // Sets bit 0x1 and notifies id 8, but executeBindings never tests 0x1, so the pass this
        // requests changes no view. Later taps still see the new value because the callback reads
        // the field.
        this.mInteraction = Interaction;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // interaction
        com.bosch.ptmt.cysano.ui.featureOnBoarding.FeatureOnBoardingInteraction interaction = mInteraction;

        // Example: after construction dirtyFlags is 0x2, and 0x2 & 0x2 is nonzero, so the listener
        // is set. After a later setInteraction it is 0x1, and 0x1 & 0x2 = 0, so the listener is
        // left as it is.
        if ((dirtyFlags & 0x2L) != 0) {

            this.btnNextOrClose.setOnClickListener(mCallback70);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // interaction
        com.bosch.ptmt.cysano.ui.featureOnBoarding.FeatureOnBoardingInteraction interaction = mInteraction;
        // interaction != null
        boolean interactionJavaLangObjectNull = false;



        // sourceId is not checked because only the callback with id 1 exists. A tap before any
        // interaction is set does nothing.
        interactionJavaLangObjectNull = (interaction) != (null);
        if (interactionJavaLangObjectNull) {


            interaction.next();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): interaction
        flag 1 (0x2L): null
    flag mapping end*/
}
