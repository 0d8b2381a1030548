/*
 * Concrete binding for the crop screen layout. The constructor maps the inflated tree into a
 * seven-slot array and passes the cancel, confirm and crop views up to CropBindingBase. It then
 * clears the root's tag, registers itself on the root and schedules a first rebind. setVariable
 * routes the view model and the listener by id. executeBindings has no view expressions to run, so
 * it only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.logo.LogoSelectionCallback;
import app.logo.LogoState;

import com.bosch.ptmt.measrOn.R;

public final class CropScreenBinding extends CropBindingBase {
  @Nullable
  public static final SparseIntArray viewIdIndexes;

  static {
    // Slot 0 is the CoordinatorLayout root and these six ids fill slots 1 to 6. Only slots 3, 5
    // and 6 are handed to the base class.
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(R.id.infoPanel, 1);
    viewIdIndexes.put(R.id.cropPanel, 2);
    viewIdIndexes.put(R.id.cropImageView, 3);
    viewIdIndexes.put(com.bosch.ciamsdk.R.id.buttonPanel, 4);
    viewIdIndexes.put(R.id.btn_cancel, 5);
    viewIdIndexes.put(R.id.btn_confirm, 6);
  }

  public long dirtyFlags = -1;

  public CropScreenBinding(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    // The size 7 is one more than the highest slot, which leaves room for the root in slot 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIdIndexes));
  }

  private CropScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (com.bosch.app.lib.widget.BoschButton) bindings[5],
        (com.bosch.app.lib.widget.BoschButton) bindings[6],
        (com.canhub.cropper.CropImageView) bindings[3]);
    ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // This sets bit 0x4, and hasPendingBindings only tests for a nonzero value, so it reports
      // true until executeBindings clears the flag.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 8 sets the view model and id 10 sets the listener. Any other id leaves variableSet false,
    // which tells the caller the variable was not handled.
    if (8 == variableId) {
      setViewModel((LogoSelectionCallback) variable);
    }
    else if (10 == variableId) {
      setListener((LogoState) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setViewModel(@Nullable LogoSelectionCallback ViewModel) {
    this.viewModel = ViewModel;
  }

  @Override
  public void setListener(@Nullable LogoState Listener) {
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
