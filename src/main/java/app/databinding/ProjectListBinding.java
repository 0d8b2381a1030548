/*
 * Binds a project list screen with no data variables. The constructor gathers 22 views, wraps
 * included layouts in their own bindings and passes two of them with three views to
 * ScreenBaseBinding. The included layouts at slots 2, 3 and 4 are bound only when their view is
 * present, so a missing one becomes null instead of an exception. As in the other variable-free
 * bindings, invalidateAll marks one pending bit and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.ptmt.cysano.ui.view.InfoBannerView;

public final class ProjectListBinding extends ScreenBaseBinding {

  /**
   * Maps 19 view ids to slots 3 to 21. Slots 0 to 2 are not listed: these are the coordinator
   * root, the content LinearLayout and the included image layout, and mapBindings places them from
   * the layout.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.clp, 3);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.ble_icon_lyt, 4);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.project_appbar, 5);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.collapsing_toolbar, 6);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.project_constraint_layout, 7);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.project_img, 8);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.text_tap_to_edit_img, 9);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.home_banner_view, 10);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.nestedScrollView, 11);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.layout_client_info, 12);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.img_client_info, 13);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.text_client_info, 14);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.text_client_name, 15);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.img_info, 16);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.fb_create_canvas, 17);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.project_fb_sort_alphabetically, 18);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.progressbar_infinite, 19);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.meon_navigation_bar, 20);
    sViewsWithIds.put(com.bosch.ptmt.measrOn.R.id.brand_image, 21);
  }

  /**
   * Single pending bit 0x1; the -1 start value is replaced by invalidateAll in the constructor.
   */
  public long mDirtyFlags = -1L;

  public ProjectListBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // The 22 slots, indices 0 to 21, match the highest slot, 21, in sViewsWithIds.
    this(root, bindingComponent, mapBindings(bindingComponent, root, 22, null, sViewsWithIds));
  }

  private ProjectListBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent,
      Object[] bindings) {
    // Slot 4, the view mapped from the ble_icon_lyt id, becomes a ConnectProgressBinding. Slot 3,
    // mapped from clp, must be a RecyclerView or the cast fails. Slot 10 is the banner, slot 1 the
    // content layout and slot 0 the root.
    super(bindingComponent, root,
        bindings[4] != null ? ConnectProgressBinding.bind((View) bindings[4]) : null,
        // the included recycler layout is its own root, so the same view fills both slots
        bindings[3] != null ? new DualRecyclerBinding((RecyclerView) bindings[3], (RecyclerView) bindings[3]) : null,
        (InfoBannerView) bindings[10], (LinearLayout) bindings[1], (CoordinatorLayout) bindings[0]);
    // The other slots are read into locals and are not kept by this class.
    final com.bosch.app.lib.widget.BoschImageView brand_image = (com.bosch.app.lib.widget.BoschImageView) bindings[21];
    final com.google.android.material.appbar.CollapsingToolbarLayout collapsing_toolbar = (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6];
    final com.bosch.ptmt.cysano.ui.view.FloatingButton fb_create_canvas = (com.bosch.ptmt.cysano.ui.view.FloatingButton) bindings[17];
    final androidx.appcompat.widget.AppCompatImageView img_client_info = (androidx.appcompat.widget.AppCompatImageView) bindings[13];
    final androidx.appcompat.widget.AppCompatImageView img_info = (androidx.appcompat.widget.AppCompatImageView) bindings[16];
    final android.widget.RelativeLayout layout_client_info = (android.widget.RelativeLayout) bindings[12];
    final com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar meon_navigation_bar = (com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar) bindings[20];
    final android.view.View nestedScrollView = (android.view.View) bindings[11];
    final android.widget.ProgressBar progressbar_infinite = (android.widget.ProgressBar) bindings[19];
    final com.google.android.material.appbar.AppBarLayout project_appbar = (com.google.android.material.appbar.AppBarLayout) bindings[5];
    final androidx.constraintlayout.widget.ConstraintLayout project_constraint_layout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
    final com.bosch.ptmt.cysano.ui.view.FloatingButton project_fb_sort_alphabetically = (com.bosch.ptmt.cysano.ui.view.FloatingButton) bindings[18];
    final androidx.appcompat.widget.AppCompatImageView project_img = (androidx.appcompat.widget.AppCompatImageView) bindings[8];
    final android.widget.TextView text_client_info = (android.widget.TextView) bindings[14];
    final android.widget.TextView text_client_name = (android.widget.TextView) bindings[15];
    final android.widget.TextView text_tap_to_edit_img = (android.widget.TextView) bindings[9];
    // The binding tags of the content layout and the root are cleared once mapBindings has used
    // them.
    this.contentLayout.setTag(null);
    // The included image layout in slot 2 gets its own binding, held only in this local.
    final ImageContentBinding _includedLayoutImageContent = bindings[2] != null ? ImageContentBinding.bind((View) bindings[2]) : null;
    this.coordinatorRoot.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Reports true for every id and stores nothing.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Clears the pending bit without touching any view, so hasPendingBindings is true only between
    // invalidateAll and this call.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
