/*
 * Holds a relative root layout together with a recycler view and a navigation bar, and exposes the
 * root through getRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

public final class RecyclerNavigationBinding implements ViewBinding {

    @NonNull
    public final MeonNavigationBar navigationBar;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * Arguments come as root, recycler, navigation bar, which differs from the field declaration
     * order; follow the constructor's order.
     */
    public RecyclerNavigationBinding(@NonNull RelativeLayout rootView,
                                     @NonNull RecyclerView recyclerView,
                                     @NonNull MeonNavigationBar navigationBar) {
        this.rootLayout = rootView;
        this.recyclerView = recyclerView;
        this.navigationBar = navigationBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
