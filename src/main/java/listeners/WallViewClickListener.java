/*
 * Click listener for WallViewActivity with two behaviours chosen by type. Type 0 shows the
 * brackets info with true. Any other type closes the wall object sheet.
 */
package listeners;

import android.view.View;

import com.bosch.ptmt.cysano.ui.activity.WallViewActivity;

public final class WallViewClickListener implements View.OnClickListener {
    // 0: show the popup, otherwise close the wall object sheet
    public final int type;
    public final WallViewActivity activity;

    public WallViewClickListener(WallViewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                WallViewActivity wallViewActivity = activity;
                // deviceMonitor is not null-checked here, so it must exist whenever this listener
                // can fire.
                wallViewActivity.deviceMonitor.showBracketsInfo(true);
                return;
            default :
                WallViewActivity wallViewActivity0 = activity;
                wallViewActivity0.closeWallObjectSheet();

        }
    }
}
