/*
 * Runnable with two behaviours chosen by type. Type 0 makes the floating button visible. Any other
 * type scrolls the pager to the current wall and updates the arrows.
 */
package listeners;

import android.view.View;

import com.bosch.ptmt.cysano.ui.activity.WallViewActivity;

public final class WallViewRunnable implements Runnable {
    // 0: show the floating button, otherwise move the pager to the current wall
    public final int type;
    public final WallViewActivity activity;

    public WallViewRunnable(WallViewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {

        switch (type) {
            case 0 :
                activity.binding.floatingButton.setVisibility(View.VISIBLE);
                break;
            default:
                WallViewActivity wallViewActivity = activity;
                // Smooth scroll to currentWallIndex.
                wallViewActivity.binding.fabBinding.viewPager.setCurrentItem(wallViewActivity.currentWallIndex, true);
                // The arrows are updated from the pager's current item as read back after
                // setCurrentItem, not from currentWallIndex directly.
                wallViewActivity.updateNavArrows(wallViewActivity.binding.fabBinding.viewPager.getCurrentItem(), wallViewActivity.binding.iconRight, wallViewActivity.binding.iconLeft);
        }
    }
}
