/*
 * Binds the home screen's coordinator layout to its views and to the included search toolbar
 * layout. The public constructor maps the root into a 20-slot array using the two static tables,
 * hands chosen slots to the base class, and then registers the toolbar binding and requests a
 * first pass. Dirty flags decide whether any work is pending: invalidateAll and onFieldChange set
 * bits, hasPendingBindings reads them, and executeBindings clears them and then runs the toolbar
 * binding's own pending work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.view.InfoBannerView;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

public final class HomeBinding extends CoordinatorBinding {
  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // The bindings array has 20 slots, with slot 0 holding the root; every index in the tables
    // below is a slot number in that array.
    sIncludes = new ViewDataBinding.IncludedLayouts(20);
    // The layout in slot 1 includes the search toolbar layout, and its binding lands in slot 5,
    // which is what super receives as the toolbar binding.
    sIncludes.setIncludes(1, 
            new String[] {"search_toolbar"},
            new int[] {5},
            new int[] {R.layout.search_toolbar});
    // Maps view ids to slots for views that have an id but no binding expression; for example,
    // meon_navigation_bar lands in slot 7 and is passed to super as the navigation bar.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ble_icon_lyt, 4);
    sViewsWithIds.put(R.id.navigation_view, 6);
    sViewsWithIds.put(R.id.meon_navigation_bar, 7);
    sViewsWithIds.put(R.id.ad_container, 8);
    sViewsWithIds.put(R.id.layoutBannerExpiry, 9);
    sViewsWithIds.put(R.id.imgInfo, 10);
    sViewsWithIds.put(R.id.lblExpiryContent, 11);
    sViewsWithIds.put(R.id.home_banner_view, 12);
    sViewsWithIds.put(R.id.tv_no_item, 13);
    sViewsWithIds.put(R.id.canvas_fb_create_project, 14);
    sViewsWithIds.put(R.id.canvas_fb_sort_by, 15);
    sViewsWithIds.put(R.id.cl_loading, 16);
    sViewsWithIds.put(R.id.pr_loading, 17);
    sViewsWithIds.put(R.id.view_loading_block, 18);
    sViewsWithIds.put(R.id.group_loading, 19);
  }

  public HomeBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }
  private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot 4 can be empty, so a connect-progress binding is built only when a view is there;
    // otherwise the base class gets null.
    super(bindingComponent, root, 
            bindings[4] != null ? ConnectProgressBinding.bind((View) bindings[4]) : null
            , (CoordinatorLayout) bindings[0]
            , (InfoBannerView) bindings[12]
            , (MeonNavigationBar) bindings[7]
            , (ToolbarBinding2) bindings[5]
            );
    // Clears the tags on the coordinator and, two lines down, on the layout in slot 1, so they
    // carry no mapping tag after binding.
    this.coordinator.setTag(null);
    // The included image content in slot 2 is bound only if present, and its binding is not kept.
    if (bindings[2] != null) {
      ImageContentBinding.bind((View) bindings[2]);
    }
    if (bindings[3] != null) {
      RecyclerView recyclerView = (RecyclerView) bindings[3];
    }
    ((RelativeLayout) bindings[1]).setTag(null);
    // Registers contentBinding as a contained binding of this one, so it is refreshed together
    // with this binding.
    setContainedBinding(this.contentBinding);
    setRootTag(root);
    // Runs last, after every field is set, because it also calls into contentBinding.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      // Bit 0x2 marks a full rebind; bit 0x1 is set when the toolbar binding reports a change.
      mDirtyFlags = 0x2L;
    }
    // Also invalidates the included binding, so one call refreshes both.
    contentBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work inside the included binding counts as pending here, even when this binding's
    // flags are clear.
    if (contentBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
      return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field 0 is the toolbar binding; any other local field id reports no change.
    switch (localFieldId) {
      case 0: {
        return onChangeMboundView5((ToolbarBinding2) object, fieldId);
      }
    }
    return false;
  }
  private boolean onChangeMboundView5(ToolbarBinding2 MboundView5, int fieldId) {
    // Only field id 0 sets dirty bit 0x1 and returns true; other field ids are ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // The flags are cleared without checking them, because this binding has no expressions of
      // its own to apply.
      mDirtyFlags = 0;
    }
    ViewDataBinding.executeBindingsOn(contentBinding);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  @Override
  public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on, so the included binding observes with the same lifecycle as this one.
    contentBinding.setLifecycleOwner(lifecycleOwner);
  }
}
