/*
 * Concrete binding for a delete-confirmation layout: a LinearLayout root holding four labels for
 * the item name, a warning message and the delete and cancel actions. It maps the inflated views
 * into five slots and passes the labels to BottomNotificationBinding. It has no variables, so
 * setVariable returns true for any id and executeBindings only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bosch.ptmt.measrOn.R;

public final class DeleteItemDialogBinding extends BottomNotificationBinding {
  @Nullable
  public static final SparseIntArray viewIdIndexes;

  static {
    // The ids fill slots 1 to 4. Slot 0 is the root LinearLayout, whose tag the constructor
    // clears.
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(R.id.deleteItemName, 1);
    viewIdIndexes.put(R.id.deleteItemWarningMeassage, 2);
    viewIdIndexes.put(R.id.bottom_delete, 3);
    viewIdIndexes.put(R.id.bottom_cancel, 4);
  }

  public long dirtyFlags = -1;

  public DeleteItemDialogBinding(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, viewIdIndexes));
  }

  private DeleteItemDialogBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The arguments follow the base constructor's parameter order, not the slot order: slot 4
    // (bottom_cancel) comes first, then slot 3 (bottom_delete), then slots 1 and 2.
    super(bindingComponent, root, (com.bosch.app.lib.widget.BoschLabel) bindings[4],
        (com.bosch.app.lib.widget.BoschLabel) bindings[3],
        (com.bosch.app.lib.widget.BoschLabel) bindings[1],
        (com.bosch.app.lib.widget.BoschLabel) bindings[2]);
    ((android.widget.LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // A nonzero flag keeps hasPendingBindings true until executeBindings runs.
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
