/*
 * Builds the concrete data binding for the project detail layout on top of ScreenBaseBinding. The
 * public constructor maps the inflated view tree into a 29-slot array through viewIdIndexMap. The
 * private constructor picks the slots the base class needs and builds nested holders where their
 * views exist. Dirty state lives in mDirtyFlags under the object's lock: invalidateAll sets it and
 * requests a rebind, hasPendingBindings reads it, and executeBindings clears it without touching
 * any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.view.InfoBannerView;

public final class ProjectDetailBinding extends ScreenBaseBinding {
  /**
   * Maps each view ID to its index in the bindings array; for example, home_banner_view goes to
   * 23, which the constructor casts to InfoBannerView. Slots 0 to 2 have no entry here.
   */
  @Nullable
  public static final SparseIntArray viewIdIndexMap = new SparseIntArray();

  static {
    viewIdIndexMap.put(R.id.clp, 3);
    viewIdIndexMap.put(R.id.ble_icon_lyt, 4);
    viewIdIndexMap.put(R.id.project_appbar, 5);
    viewIdIndexMap.put(R.id.collapsing_toolbar, 6);
    viewIdIndexMap.put(R.id.project_constraint_layout, 7);
    viewIdIndexMap.put(R.id.project_img, 8);
    viewIdIndexMap.put(R.id.project_img_gradient, 9);
    viewIdIndexMap.put(R.id.tv_project_name_lbl, 10);
    viewIdIndexMap.put(R.id.tv_project_name, 11);
    viewIdIndexMap.put(R.id.text_client_info, 12);
    viewIdIndexMap.put(R.id.client_name, 13);
    viewIdIndexMap.put(R.id.guideline_first, 14);
    viewIdIndexMap.put(R.id.text_address_lbl, 15);
    viewIdIndexMap.put(R.id.text_address, 16);
    viewIdIndexMap.put(R.id.guideline_second, 17);
    viewIdIndexMap.put(R.id.text_contact, 18);
    viewIdIndexMap.put(R.id.text_phone, 19);
    viewIdIndexMap.put(R.id.text_email, 20);
    viewIdIndexMap.put(R.id.text_edit_details, 21);
    viewIdIndexMap.put(R.id.text_tap_to_edit_img, 22);
    viewIdIndexMap.put(R.id.home_banner_view, 23);
    viewIdIndexMap.put(R.id.nestedScrollView, 24);
    viewIdIndexMap.put(R.id.fb_create_canvas, 25);
    viewIdIndexMap.put(R.id.project_fb_sort_alphabetically, 26);
    viewIdIndexMap.put(R.id.progressbar_infinite, 27);
    viewIdIndexMap.put(R.id.meon_navigation_bar, 28);
  }

  /**
   * The field starts at -1, so every bit is set and hasPendingBindings returns true even before
   * invalidateAll runs.
   */
  public long mDirtyFlags = (long) -1L;

  public ProjectDetailBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // The 29 is one more than 28, the highest index in viewIdIndexMap.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 29, null, viewIdIndexMap));
  }

  // Maps the bound views once, then hands them to the base binding.
  private ProjectDetailBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, Object[] bindings) {
    // Slots 3 and 4 may be empty, so each nested holder is built only when its view was mapped,
    // and otherwise the base gets null; a view in slot 4 must still contain all of
    // ConnectProgressBinding's views, or bind throws.
    super(bindingComponent, root,
        (bindings[4] != null) ? ConnectProgressBinding.bind((View) bindings[4]) : null,
        (bindings[3] != null)
            ? new DualRecyclerBinding((RecyclerView) bindings[3], (RecyclerView) bindings[3])
            : null,
        (InfoBannerView) bindings[23],
        (LinearLayout) bindings[1],
        (CoordinatorLayout) bindings[0]
        );
    this.contentLayout.setTag(null);
    if (bindings[2] != null) {
      ImageContentBinding.bind((View) bindings[2]);
    }
    this.coordinatorRoot.setTag(null);
    // Tags the root with this binding so the data-binding library can find the binding from the
    // view later.
    setRootTag(root);
    // Marks the binding dirty and requests a rebind, so executeBindings runs after construction.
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

  /**
   * Reports any variable ID as set and stores nothing.
   */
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
    // Clears all dirty bits, so hasPendingBindings returns false until invalidateAll runs again.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
}
