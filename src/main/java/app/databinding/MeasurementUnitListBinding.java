/*
 * Binds an already inflated measurement unit list screen whose root is a RelativeLayout. bind
 * looks up the unit RecyclerView, the navigation bar and a description text in that order. It
 * fails with a NullPointerException naming the first missing id, and it keeps the first two views
 * in the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar;

public final class MeasurementUnitListBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final RecyclerView unitList;

    @NonNull
    public final MeonNavigationBar navigationBar;

    public MeasurementUnitListBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView unitList, @NonNull MeonNavigationBar navigationBar) {
        this.rootView = rootView;
        this.unitList = unitList;
        this.navigationBar = navigationBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static MeasurementUnitListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup, so after a break it names the view that was missing.
            id = R.id.measurement_unit_list;
            RecyclerView unitList = ViewBindings.findChildViewById(rootView, id);
            if (unitList == null) {
                break missingId;
            }

            id = R.id.meon_navigation_bar;
            MeonNavigationBar navigationBar = ViewBindings.findChildViewById(rootView, id);
            if (navigationBar == null) {
                break missingId;
            }

            // The description text must be present, because its absence throws, but it is not
            // passed to the constructor.
            id = R.id.text_description;
            TextView textDescription = ViewBindings.findChildViewById(rootView, id);
            if (textDescription == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout, otherwise a ClassCastException
            // follows.
            return new MeasurementUnitListBinding((RelativeLayout) rootView, unitList,
                    navigationBar);
        }
        // getResourceName gives the full resource name for the failing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
