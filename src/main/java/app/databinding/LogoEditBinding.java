/*
 * Concrete binding for the logo edit sheet, a LinearLayout with upload, edit and cancel buttons.
 * Construction maps the inflated tree into four slots and passes the buttons to
 * ButtonBarBindingBase. It then clears the root tag, registers the binding on the root and
 * schedules a rebind. The binding has no variables or expressions, so executeBindings only clears
 * dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.measrOn.R;

public final class LogoEditBinding extends ButtonBarBindingBase {
  @Nullable
  public static final SparseIntArray viewIdIndexes;

  static {
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(R.id.uploadNewLogo, 1);
    viewIdIndexes.put(R.id.edit, 2);
    viewIdIndexes.put(R.id.cancel, 3);
  }

  public long dirtyFlags = -1;

  public LogoEditBinding(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdIndexes));
  }

  private LogoEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 3 (cancel) becomes cancelButton, slot 2 becomes editButton and slot 1 becomes
    // uploadLogoButton. The base class then also exposes slots 1 and 3 as selectButton and
    // closeButton.
    super(bindingComponent, root, (android.widget.Button) bindings[3],
        (android.widget.Button) bindings[2], (android.widget.Button) bindings[1]);
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  /** Inflates fragment_logo_edit unattached, through the app's binder mapper. */
  @NonNull
  public static LogoEditBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attach set to false returns a detached tree, so the caller must
    // add getRoot to its own container.
    return ViewDataBinding.<LogoEditBinding>inflateInternal(inflater, R.layout.fragment_logo_edit,
        null, false, DataBindingUtil.getDefaultComponent());
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value makes hasPendingBindings true until executeBindings resets it.
      dirtyFlags = 0x1L;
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
      return variableSet;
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
