/*
 * Reacts to the search action view of CanvasListActivity opening and closing. Expanding hides the
 * activity's menu item; collapsing hides the search toolbar and shows bleConnectLayout and
 * createProjectButton.
 */
package app.cysano.listeners;

import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import com.bosch.ptmt.cysano.ui.CanvasListActivity;

public final class SearchActionExpandListener implements MenuItem.OnActionExpandListener {
    public final CanvasListActivity activity;
    public final Toolbar searchToolbar;

    public SearchActionExpandListener(
            CanvasListActivity activity,
            Toolbar toolbar
    ) {
        this.activity = activity;
        this.searchToolbar = toolbar;
    }

    @Override
    public final boolean onMenuItemActionCollapse(@NonNull MenuItem menuItem) {
        this.searchToolbar.setVisibility(View.GONE);
        this.activity.bleConnectLayout.setVisibility(View.VISIBLE);
        this.activity.createProjectButton.setVisibility(View.VISIBLE);
        // Returning true lets the collapse go ahead; the expand handler likewise returns true.
        return true;
    }

    @Override
    public final boolean onMenuItemActionExpand(@NonNull MenuItem menuItem) {
        this.activity.getMenuItem().setVisible(false);
        return true;
    }
}
