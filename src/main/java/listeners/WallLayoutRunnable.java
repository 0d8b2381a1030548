/*
 * Runnable that lays the wall container out for the toolbar's expanded or collapsed state. When
 * expanded, the container's bottom margin is set to the toolbar's measured height and the floating
 * button is hidden. When collapsed, the margin is 0 and the button is shown.
 */
package listeners;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bosch.ptmt.cysano.ui.activity.WallViewActivity;

public final class WallLayoutRunnable implements Runnable {
    public final WallViewActivity activity;
    /**
     * true lifts the container above the toolbar; false drops it to the bottom.
     */
    public final boolean expanded;

    public WallLayoutRunnable(WallViewActivity activity, boolean expanded) {
        this.activity = activity;
        this.expanded = expanded;
    }

    @Override
    public final void run() {
        WallViewActivity wallViewActivity = activity;
        boolean isExpanded = expanded;
        int bottomMargin = 0;
        if (isExpanded) {
            // getMeasuredHeight is 0 until the toolbar has been measured, so the margin is only
            // correct after layout. Example: a toolbar 160 px tall gives a 160 px bottom margin.
            bottomMargin = wallViewActivity.binding.toolbarContentBinding.rootView.getMeasuredHeight();
        } else {
            wallViewActivity.getClass();
        }
        // These new params replace any earlier ones.
        ViewGroup.MarginLayoutParams marginLayoutParams = new CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.setMargins(0, 0, 0, bottomMargin);
        wallViewActivity.binding.containerLayout.setLayoutParams(marginLayoutParams);
        if (isExpanded) {
            wallViewActivity.binding.floatingButton.setVisibility(View.GONE);
        } else {
            wallViewActivity.binding.floatingButton.setVisibility(View.VISIBLE);
        }
    }
}
