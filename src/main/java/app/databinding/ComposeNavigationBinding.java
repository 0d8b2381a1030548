/*
 * Concrete data binding for a screen with a navigation bar and a Compose view inside a
 * ConstraintLayout. On creation it maps the inflated views into a three-slot array, hands them to
 * the base class and marks itself dirty. It has no variables or observed fields, so
 * executeBindings only clears the flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.bosch.ptmt.measrOn.R;

public final class ComposeNavigationBinding extends ComposeContainerBinding {
  @Nullable
  public static final SparseIntArray viewIdIndexes;

  static {
    // The two child ids fill slots 1 and 2. Slot 0 is the root container, which the constructor
    // casts from bindings[0].
    viewIdIndexes = new SparseIntArray();
    viewIdIndexes.put(R.id.meon_navigation_bar, 1);
    viewIdIndexes.put(R.id.composeView, 2);
  }

  public long dirtyFlags = -1;

  public ComposeNavigationBinding(@NonNull View root,
      @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdIndexes));
  }

  private ComposeNavigationBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The casts follow the base constructor's parameter order, not the slot order: slot 2 (Compose
    // view) comes first, then slot 0 (container), then slot 1 (navigation bar).
    super(bindingComponent, root, (androidx.compose.ui.platform.ComposeView) bindings[2],
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[0],
        (com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar) bindings[1]);
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Any nonzero value makes hasPendingBindings return true until executeBindings resets the
      // flag to zero.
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
