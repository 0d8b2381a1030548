package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.logo.LogoSelectionCallback;
import app.logo.LogoState;

// include binding class declaration
public abstract class LogoPickerBinding extends ViewDataBinding {

    @NonNull
    public final CropBindingBase cropSelection;

    @NonNull
    public final AbstractWatchBinding selectionWatch;

    // The logo screen and its click dispatcher read the included layouts by these names: the logo
    // preview (selectionWatch) and the crop panel (cropSelection).
    @NonNull
    public final AbstractWatchBinding cropBinding;

    @NonNull
    public final CropBindingBase logoCrop;

    @NonNull
    public final CropBindingBase selectionBinding;

    @Bindable
    protected LogoSelectionCallback mSelectionState;

    @Bindable
    protected LogoState mCropState;

    // include binding class constructor
    public LogoPickerBinding(Object data, View rootView, CropBindingBase cropSelection, AbstractWatchBinding selectionWatch) {
        // The count of 2 reserves the two observed slots the subclass uses for its includes: 0 for
        // cropSelection, 1 for selectionWatch.
        super(data, rootView, 2);
        this.cropSelection = cropSelection;
        this.selectionWatch = selectionWatch;
        this.cropBinding = selectionWatch;
        this.logoCrop = cropSelection;
        this.selectionBinding = cropSelection;
    }

    // Getters beside the setters, as generated bindings have: Kotlin's `binding.x = value` then calls the setter,
    // which rebinds the included layouts.
    @Nullable
    public LogoSelectionCallback getSelectionState() {
        return mSelectionState;
    }

    @Nullable
    public LogoState getCropState() {
        return mCropState;
    }

    public abstract void setSelectionState(@Nullable LogoSelectionCallback data);

    public abstract void setCropState(@Nullable LogoState data);
}
