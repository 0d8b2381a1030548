/*
 * Binds the photo options sheet, which has no variables or expressions. The constructor fills a
 * six-slot array from the id table, hands the views to the base class, registers itself on the
 * root and marks the layout dirty; executeBindings only clears that mark.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.measrOn.R;

public final class PhotoOptionsBindingImpl extends PhotoOptionsBinding  {

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Slots 1 to 5 follow this table; slot 0 is the root LinearLayout.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.takeNewPhoto, 1);
    sViewsWithIds.put(R.id.useCameraRoll, 2);
    sViewsWithIds.put(R.id.deletePhotoLayout, 3);
    sViewsWithIds.put(R.id.deletePhoto, 4);
    sViewsWithIds.put(R.id.cancel, 5);
  }

  public PhotoOptionsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
  }
  private PhotoOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base constructor's order differs from slot order: slot 5 (cancel) goes first, then slot
    // 4 (delete), slot 3 (delete layout), slot 1 (take new photo) and slot 2 (camera roll).
    super(bindingComponent, root
        , (TextView) bindings[5]
        , (TextView) bindings[4]
        , (LinearLayout) bindings[3]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    ((LinearLayout) bindings[0]).setTag(null);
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    // With no variables defined, every id gets true back and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Clearing the flags under the lock is all that happens here; afterwards hasPendingBindings
    // returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  // dirty flag 0 (0x1L): invalidate all
  public long mDirtyFlags = 0xffffffffffffffffL;
}
