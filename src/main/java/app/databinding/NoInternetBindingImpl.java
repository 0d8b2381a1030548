/*
 * Binds the no-internet layout, which has no variables and no expressions to evaluate. The
 * constructor maps the views into a four-slot array, checks their types, registers itself on the
 * root and marks everything dirty; executeBindings then only clears that flag. hasPendingBindings
 * is true from that point until the first executeBindings pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.loader.R;

import com.bosch.app.lib.widget.BoschImageView;
import com.bosch.app.lib.widget.BoschLabel;

public final class NoInternetBindingImpl extends NoInternetBaseBinding  {

  /**
   * Maps three view ids to slots 1 to 3 of the array that mapBindings fills; slot 0 holds the
   * root.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.description, 2);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.iv_no_internet_connection, 3);
  }

  public NoInternetBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }
  private NoInternetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root);
    // The child views are only type-checked; this layout keeps no references to them.
    BoschLabel descriptionLabel = (BoschLabel) bindings[2];
    BoschImageView noInternetImage = (BoschImageView) bindings[3];
    BoschLabel titleLabel = (BoschLabel) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Attaches this binding to the root view so that it can later be found from that view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Setting only the invalidate-all bit replaces the all-ones start value, so a pending rebind
      // stays recorded until executeBindings runs.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // There is nothing to write to the views. Clearing the flags under the lock is what makes
    // hasPendingBindings return false afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag 0 (0x1L): invalidate all
  public long mDirtyFlags = 0xffffffffffffffffL;
}
