/*
 * Connects a layout to the three labels and video view its abstract parent exposes, gathering them
 * in one pass over the hierarchy into an array indexed by the id map. The constructor hands
 * selected slots to the parent, tags the root with this binding, and marks everything dirty so a
 * rebind is requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bosch.app.lib.widget.BoschLabel;
import com.bosch.ptmt.measrOn.R;

public final class HorizontalVideoBinding extends VideoDescriptionBinding {
  // Maps child view ids to their slots in the bindings array.
  @Nullable
  public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

  public long mDirtyFlags = -1L;

  static {
    // Slot 0 is the root, read back as bindings[0]; five ids in slots 1 to 5 make the array passed
    // to mapBindings size 6.
    VIEW_ID_MAP.put(R.id.bl_title, 1);
    VIEW_ID_MAP.put(R.id.ll_horizontal, 2);
    VIEW_ID_MAP.put(R.id.bl_horizontal_description, 3);
    VIEW_ID_MAP.put(R.id.bl_watch_video, 4);
    VIEW_ID_MAP.put(R.id.iv_horizontal_asset, 5);
  }

  public HorizontalVideoBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_ID_MAP));
  }

  private HorizontalVideoBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // Label order differs from slot order: slot 3 becomes firstLabel, slot 1 (bl_title) becomes
    // secondLabel, slot 4 becomes thirdLabel, and slot 5 becomes the video view.
    super(bindingComponent, root
        , (BoschLabel) bindings[3], (BoschLabel) bindings[1], (BoschLabel) bindings[4], (VideoView) bindings[5]
        );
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
      // Clearing the flag to 0 is what makes hasPendingBindings report false until the next
      // invalidateAll sets it again.
      mDirtyFlags = 0;
    }
  }
  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

}
