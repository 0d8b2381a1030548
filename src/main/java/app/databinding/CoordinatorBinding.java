/*
 * Abstract data binding for a coordinator screen. It holds two nested bindings, a coordinator
 * layout, an info banner and a navigation bar, all assigned once in the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.bosch.ptmt.cysano.ui.view.InfoBannerView;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

public abstract class CoordinatorBinding extends ViewDataBinding {

    @NonNull
    public final ConnectProgressBinding toolbar;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final InfoBannerView banner;

    @NonNull
    public final MeonNavigationBar navigationBar;

    @NonNull
    public final ToolbarBinding2 contentBinding;

    public CoordinatorBinding(Object name, View table, ConnectProgressBinding toolbar, CoordinatorLayout coordinator, InfoBannerView banner, MeonNavigationBar navigationBar, ToolbarBinding2 contentBinding) {
        // The 1 declares one observed local field, so a subclass can report changes from local
        // field id 0 through onFieldChange.
        super(name, table, 1);
        this.toolbar = toolbar;
        this.coordinator = coordinator;
        this.banner = banner;
        this.navigationBar = navigationBar;
        this.contentBinding = contentBinding;
    }
}
