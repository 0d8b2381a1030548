/*
 * Binds an already inflated bottom sheet layout: bind looks up three children by id under the
 * given view, casts that view itself to LinearLayout as the root, and returns a binding holding
 * all four. Lookups run in a fixed order and stop at the first miss, which ends in a
 * NullPointerException naming that id.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bosch.app.lib.widget.BoschButton;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.view.HorizontalItemsView;

public final class BottomSheetActionBarBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final HorizontalItemsView actionBar;

    @NonNull
    public final BoschButton editButton;

    @NonNull
    public final HorizontalItemsView roomScanActionBar;


    public BottomSheetActionBarBinding(@NonNull final LinearLayout rootView, @NonNull final HorizontalItemsView actionBar, @NonNull final BoschButton editButton,
                                       @NonNull final HorizontalItemsView roomScanActionBar) {
        this.rootView = rootView;
        this.actionBar = actionBar;
        this.editButton = editButton;
        this.roomScanActionBar = roomScanActionBar;
    }

    @NonNull
    public static BottomSheetActionBarBinding bind(@NonNull final View view) {
        int id;
        int viewId;
        // id and viewId hold the id currently being searched, so after a miss viewId names it;
        // e.g. when bottomSheetActionBar is found but btn_edit_item is not, the message names
        // btn_edit_item.
        viewId = id = R.id.bottomSheetActionBar;

        final HorizontalItemsView actionBar = ViewBindings.findChildViewById(view, id);
        if (actionBar != null) {
            viewId = id = R.id.btn_edit_item;
            final BoschButton editButton = ViewBindings.findChildViewById(view, id);
            if (editButton != null) {
                // The cast runs only once the first two children are found, and throws
                // ClassCastException if the view passed in is not a LinearLayout.
                final LinearLayout rootView = (LinearLayout)view;

                viewId = id = R.id.roomScanBottomSheetActionBar;
                final HorizontalItemsView roomScanActionBar = ViewBindings.findChildViewById(view, id);
                if (roomScanActionBar != null) {
                    return new BottomSheetActionBarBinding(rootView, actionBar, editButton, roomScanActionBar);
                }
            }
        }

        final String missingId = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
