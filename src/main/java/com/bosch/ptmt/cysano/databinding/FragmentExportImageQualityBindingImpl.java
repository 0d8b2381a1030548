/*
 * Binds a three-option quality picker in which the high, medium and low radio buttons each get a
 * click listener that passes a fixed quality value to the ExportImageQualityViewModel. The
 * listeners are created once in the constructor and attached during the first executeBindings,
 * which the 0x4 flag from invalidateAll triggers. Each listener carries a numeric source id, and
 * _internalCallbackOnClick switches on it and reads the view model at click time. No view property
 * depends on either variable, so setting one only stores it and requests a rebind that changes
 * nothing on screen.
 */
package com.bosch.ptmt.cysano.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bosch.ptmt.cysano.R;

public class FragmentExportImageQualityBindingImpl extends FragmentExportImageQualityBinding implements com.bosch.ptmt.cysano.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Indexes 4 to 6 go to views referenced without expressions; 1 to 3 are the three radio
        // buttons and 0 is the root.
        sViewsWithIds.put(R.id.meon_navigation_bar, 4);
        sViewsWithIds.put(R.id.title_image_quality, 5);
        sViewsWithIds.put(R.id.radioGroup, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Source ids pair with buttons as follows: 1 is radioHigh, 2 is radioMedium and 3 is radioLow,
     * matching the cases in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    public FragmentExportImageQualityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots match indexes 0 through 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentExportImageQualityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 reserves no observed-field slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar) bindings[4]
            , (android.widget.RadioGroup) bindings[6]
            , (com.bosch.app.lib.widget.BoschRadioButton) bindings[1]
            , (com.bosch.app.lib.widget.BoschRadioButton) bindings[3]
            , (com.bosch.app.lib.widget.BoschRadioButton) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.radioHigh.setTag(null);
        this.radioLow.setTag(null);
        this.radioMedium.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 3);
        // The listeners are created before invalidateAll, so they already exist when the first
        // executeBindings attaches them.
        mCallback1 = new com.bosch.ptmt.cysano.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Variable ids 7 and 3 select the two setters; any other id returns false and changes
        // nothing.
        if (7 == variableId) {
            setExportViewModel((com.bosch.ptmt.cysano.ui.fragment.settings.filesize.ExportImageQualityViewModel) variable);
        }
        else if (3 == variableId) {
            setConstantUtils((com.bosch.ptmt.cysano.utils.ConstantsUtils) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExportViewModel(@Nullable com.bosch.ptmt.cysano.ui.fragment.settings.filesize.ExportImageQualityViewModel ExportViewModel) {
        this.mExportViewModel = ExportViewModel;
        synchronized(this) {
            // Only 0x1 is set here, and executeBindings never tests it, so replacing the view
            // model does not re-attach listeners; clicks still reach the new model because they
            // read mExportViewModel when they fire.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setConstantUtils(@Nullable com.bosch.ptmt.cysano.utils.ConstantsUtils ConstantUtils) {
        this.mConstantUtils = ConstantUtils;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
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
        com.bosch.ptmt.cysano.ui.fragment.settings.filesize.ExportImageQualityViewModel exportViewModel = mExportViewModel;

        // Only the 0x4 bit from invalidateAll attaches listeners, so this runs on the first pass
        // and after any later invalidateAll, never because a variable changed.
        if ((dirtyFlags & 0x4L) != 0) {
            this.radioHigh.setOnClickListener(mCallback1);
            this.radioLow.setOnClickListener(mCallback3);
            this.radioMedium.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // For example, a tap on radioMedium arrives with sourceId 2 and, if a view model is set,
        // calls setImageQuality(60); an id outside 1 to 3 matches no case and does nothing.
        switch(sourceId) {
            case 2: {
                com.bosch.ptmt.cysano.utils.ConstantsUtils constantUtils = mConstantUtils;
                com.bosch.ptmt.cysano.ui.fragment.settings.filesize.ExportImageQualityViewModel exportViewModel = mExportViewModel;

                boolean exportViewModelJavaLangObjectNull = false;
                // A null view model turns the click into a no-op instead of a
                // NullPointerException.
                exportViewModelJavaLangObjectNull = (exportViewModel) != (null);
                if (exportViewModelJavaLangObjectNull) {
                    // medium quality
                    exportViewModel.setImageQuality(60);
                }
                break;
            }
            case 3: {
                com.bosch.ptmt.cysano.utils.ConstantsUtils constantUtils = mConstantUtils;
                com.bosch.ptmt.cysano.ui.fragment.settings.filesize.ExportImageQualityViewModel exportViewModel = mExportViewModel;

                boolean exportViewModelJavaLangObjectNull = false;
                exportViewModelJavaLangObjectNull = (exportViewModel) != (null);
                if (exportViewModelJavaLangObjectNull) {
                    // low quality
                    exportViewModel.setImageQuality(20);
                }
                break;
            }
            case 1: {
                com.bosch.ptmt.cysano.utils.ConstantsUtils constantUtils = mConstantUtils;
                com.bosch.ptmt.cysano.ui.fragment.settings.filesize.ExportImageQualityViewModel exportViewModel = mExportViewModel;

                boolean exportViewModelJavaLangObjectNull = false;
                exportViewModelJavaLangObjectNull = (exportViewModel) != (null);
                if (exportViewModelJavaLangObjectNull) {
                    // high quality
                    exportViewModel.setImageQuality(100);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): exportViewModel
        flag 1 (0x2L): constantUtils
        flag 2 (0x4L): null
    flag mapping end*/
}
