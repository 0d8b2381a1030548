/*
 * Binds the export image quality screen's three radio buttons to a view model. Each button gets an
 * IndexClickListener built with this binding as its callback and a source id, and onIndexSelected
 * maps that id to a quality value that it writes into the view model. The listeners are attached
 * in executeBindings only when the full-invalidate bit 0x4 is set, which the constructor ensures
 * for the first pass. setViewModel only stores the model; it is read when a button is clicked, not
 * during binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.ui.click.IndexClickListener;

import com.bosch.app.lib.widget.BoschRadioButton;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.fragment.settings.filesize.ExportImageQualityViewModel;

public final class ImageQualityBinding extends ImageQualityBindingBase implements IndexClickListener.IndexCallback {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.meon_navigation_bar, 4);
    sViewsWithIds.put(R.id.title_image_quality, 5);
    sViewsWithIds.put(R.id.radioGroup, 6);
  }
  @Nullable
  public final IndexClickListener mCallback4;
  @Nullable
  public final IndexClickListener lowListener;
  @Nullable
  public final IndexClickListener highListener;

  public ImageQualityBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Uses seven slots and no included layouts; slot 0 is the root layout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }
  private ImageQualityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots 1, 3 and 2 are passed in the base constructor's order of high, low and medium.
    super(bindingComponent, root
            , (BoschRadioButton) bindings[1]
            , (BoschRadioButton) bindings[3]
            , (BoschRadioButton) bindings[2]
            );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.highQualityButton.setTag(null);
    this.lowQualityButton.setTag(null);
    this.mediumQualityButton.setTag(null);
    setRootTag(root);
    // Source IDs: 1 is high, 2 is medium and 3 is low. They must match the cases in
    // onIndexSelected.
    mCallback4 = new IndexClickListener(this, 2);
    lowListener = new IndexClickListener(this, 3);
    highListener = new IndexClickListener(this, 1);
    // Called after the three listeners exist, so the first executeBindings attaches non-null
    // listeners.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 is a full rebind, 0x1 marks a new view model and 0x2 marks variable id 3.
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // variable ids: 7 is the view model, 3 the holder
    if (7 == variableId) {
      setViewModel((ExportImageQualityViewModel) variable);
    }
    else if (3 == variableId) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(3);
      super.requestRebind();
    }
    else {
      // Unknown ids return false, so the caller learns that this binding has no such variable.
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public final void setViewModel(@Nullable ExportImageQualityViewModel viewModel) {
    // The model is not observed. onIndexSelected reads this field at click time, so a new model is
    // used from the next click on without any rebind.
    this.mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies the flags and clears them under the lock, so any flag set during this pass is kept
      // for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only a full invalidate reattaches the listeners; setting a new view model alone (bit 0x1)
    // leaves them as they are.
    if ((dirtyFlags & 0x4L) != 0) {
      this.highQualityButton.setOnClickListener(highListener);
      this.lowQualityButton.setOnClickListener(lowListener);
      this.mediumQualityButton.setOnClickListener(mCallback4);
    }
  }

  // Sets the chosen image quality on the view model for the clicked button.
  @Override
  public final void onIndexSelected(int sourceId) {
    ExportImageQualityViewModel viewModel;
    // For example, the medium button's id 2 writes 60. A null view model writes nothing, and an
    // unknown id matches no case and is ignored.
    switch(sourceId) {
        case 1: {
            viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.getImageQuality().setValue(100);
            }
            break;
        }
        case 2: {
            viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.getImageQuality().setValue(60);
            }
            break;
        }
        case 3: {
            viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.getImageQuality().setValue(20);
            }
            break;
        }
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
