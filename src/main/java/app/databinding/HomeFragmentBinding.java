/*
 * Binds the home screen layout on top of CoordinatorBinding. The constructor maps 17 view slots,
 * including one included search toolbar layout. It passes the connect-progress view, the
 * coordinator, the banner, the navigation bar and the toolbar include up to the base class. It
 * then registers contentBinding as a contained binding. This binding has no variables of its own:
 * invalidation, pending checks, lifecycle owner and executeBindings all pass through to
 * contentBinding, and its own dirtyFlags only record that something changed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.view.FloatingButton;
import com.bosch.ptmt.cysano.ui.view.InfoBannerView;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;
import com.google.android.material.appbar.AppBarLayout;

public final class HomeFragmentBinding extends CoordinatorBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The include of layout search_toolbar sits inside slot 1 (the RelativeLayout), and its
        // binding lands in slot 5, which the constructor passes on as a ToolbarBinding2.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, new String[] { "search_toolbar" }, new int[] {5},
                new int[] {R.layout.search_toolbar});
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
        sViewsWithIds.put(R.id.progressbar_infinite, 16);
    }

    public long dirtyFlags = -1L;

    public HomeFragmentBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 17,
                sIncludes, sViewsWithIds));
    }

    private HomeFragmentBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent,
            Object[] bindings) {
        // Slot 4 is wrapped in a ConnectProgressBinding only when that view exists in the inflated
        // layout; otherwise null is passed on.
        super(bindingComponent, root,
                bindings[4] != null ? ConnectProgressBinding.bind((View) bindings[4]) : null,
                (CoordinatorLayout) bindings[0], (InfoBannerView) bindings[12],
                (MeonNavigationBar) bindings[7], (ToolbarBinding2) bindings[5]);
        FrameLayout adContainer = (FrameLayout) bindings[8];
        FloatingButton createProjectButton = (FloatingButton) bindings[14];
        FloatingButton sortByButton = (FloatingButton) bindings[15];
        InfoBannerView homeBannerView = (InfoBannerView) bindings[12];
        ImageView infoImage = (ImageView) bindings[10];
        RelativeLayout bannerExpiryLayout = (RelativeLayout) bindings[9];
        TextView expiryContentLabel = (TextView) bindings[11];
        AppBarLayout appBarLayout = (AppBarLayout) bindings[6];
        ProgressBar progressBar = (ProgressBar) bindings[16];
        TextView noItemLabel = (TextView) bindings[13];
        coordinator.setTag(null);
        if (bindings[2] != null) {
            ImageContentBinding.bind((View) bindings[2]);
        }
        RecyclerView projectList = bindings[3] != null ? (RecyclerView) bindings[3] : null;
        RelativeLayout mboundView1 = (RelativeLayout) bindings[1];
        mboundView1.setTag(null);
        // Registering contentBinding as a contained binding makes it a child of this binding, so
        // its rebinds are coordinated through this one.
        setContainedBinding(contentBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        // The contained binding is invalidated as well, so a full refresh reaches it.
        contentBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The result is true when either this binding or the contained one still has work pending.
        if (contentBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0:
            // Local field 0 is the toolbar include, and any other local field reports no change.
            return onChangeToolbar((ToolbarBinding2) object, fieldId);
        }
        return false;
    }

    private boolean onChangeToolbar(ToolbarBinding2 toolbar, int fieldId) {
        // fieldId 0 means all properties changed, so the toolbar is marked dirty with bit 0x1 and
        // the change is accepted; a change to a single property is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so that LiveData in the contained binding follows the same lifecycle.
        contentBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // Clears this binding's flags without reading them and then runs any pending bindings of
        // contentBinding.
        executeBindingsOn(contentBinding);
    }

}
