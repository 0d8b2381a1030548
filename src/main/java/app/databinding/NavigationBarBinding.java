/*
 * Binds a constraint layout that holds a navigation bar and a Compose view. It has no variables
 * and no expressions, so the dirty flag only records whether a pass is due: invalidateAll sets 0x1
 * and executeBindings clears it. The root is in slot 0, the navigation bar in slot 1 and the
 * Compose view in slot 2.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.bosch.ptmt.measrOn.R;

public final class NavigationBarBinding extends ComposeBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.meon_navigation_bar, 1);
    sViewsWithIds.put(R.id.composeView, 2);
  }

  public NavigationBarBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Uses three slots. The navigation bar in slot 1 is mapped but is not passed to super; only
    // the Compose view (slot 2) and the root (slot 0) are.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private NavigationBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 
            (ComposeView) bindings[2]
            , (ConstraintLayout) bindings[0]
            );
    // this.root is the base-class field set from slot 0.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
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
      return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // There are no observed fields, so no change notice ever marks this binding dirty.
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // There is nothing to apply; clearing the flag makes hasPendingBindings report false.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
