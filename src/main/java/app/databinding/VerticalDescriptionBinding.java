/*
 * Connects a vertical layout to the three labels and two images its abstract parent exposes,
 * gathering them in one pass over the hierarchy into an array indexed by the id map. The
 * constructor hands selected slots to the parent, tags the root, and marks the binding dirty so a
 * rebind is requested; a lock-guarded dirty flag links invalidateAll, hasPendingBindings and
 * executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bosch.app.lib.widget.BoschImageView;
import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.measrOn.R;

public final class VerticalDescriptionBinding extends ThreeLabelTwoImageBinding {
  // Maps child view ids to their slots in the bindings array.
  @Nullable
  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    // Slot 0 is the root, read back as bindings[0]; six ids in slots 1 to 6 give the array size 7.
    VIEW_ID_MAP.put(R.id.bl_title, 1);
    VIEW_ID_MAP.put(R.id.ll_vertical, 2);
    VIEW_ID_MAP.put(R.id.iv_vertical_asset, 3);
    VIEW_ID_MAP.put(R.id.iv_white_triangle, 4);
    VIEW_ID_MAP.put(R.id.bl_vertical_description, 5);
    VIEW_ID_MAP.put(R.id.bl_watch_video, 6);
  }

  public VerticalDescriptionBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, VIEW_ID_MAP));
  }

  private VerticalDescriptionBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Slots map as follows: 1 (bl_title) to the first label, 5 to the second, 6 to the third, then
    // 3 and 4 to the two images.
    super(bindingComponent, root
        , (BoschLabel) bindings[1], (BoschLabel) bindings[5], (BoschLabel) bindings[6], (BoschImageView) bindings[3]
        , (BoschImageView) bindings[4]);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1L;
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
    return variableSet;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
