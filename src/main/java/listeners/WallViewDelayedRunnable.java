/*
 * Runnable with two behaviours chosen by type. Type 0 makes the floating button visible. Any other
 * type redraws the room preview; ActionInvoker posts type 1 with a 50 ms delay.
 */
package listeners;

import android.view.View;

import com.bosch.ptmt.cysano.ui.activity.WallViewActivity;

public final class WallViewDelayedRunnable implements Runnable {

    // 0: show the floating button, otherwise redraw the room preview
    public final int type;
    public final WallViewActivity activity;

    public WallViewDelayedRunnable(WallViewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0 :
                this.activity.binding.floatingButton.setVisibility(View.VISIBLE);
                return;
            default :
                WallViewActivity wallViewActivity = activity;
                wallViewActivity.drawRoomPreview();
        }
    }
}
