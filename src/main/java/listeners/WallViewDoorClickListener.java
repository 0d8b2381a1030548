/*
 * Click listener for WallViewActivity with two behaviours chosen by type. Type 0 opens the
 * door-adding wall details for the shown wall, and only when that wall has a positive height. Any
 * other type closes the wall object sheet.
 */
package listeners;

import android.view.View;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.activity.WallViewActivity;

public final class WallViewDoorClickListener implements View.OnClickListener {

    // 0: add a door to the shown wall, otherwise close the wall object sheet
    public final int type;
    public final WallViewActivity activity;

    public WallViewDoorClickListener(WallViewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {


        switch(type) {
            case 0 :
                WallViewActivity wallActivity = activity;
                // With no wall view or no wall model, the click is ignored silently.
                if (wallActivity.wallDrawView != null && wallActivity.wallDrawView.getWallModel() != null) {
                    // A missing height and a height at or below zero show the same snackbar.
                    // Example: a height of 0.0 takes the second branch and no details open.
                    if (wallActivity.wallDrawView.getWallModel().getMtMeasurementHeight() == null) {
                        wallActivity.showSnackBar(wallActivity.getResources().getString(R.string.provide_wallheight_to_add_door));
                        return;
                    } else if (wallActivity.wallDrawView.getWallModel().getMtMeasurementHeight().getValue() <= 0.0) {
                        wallActivity.showSnackBar(wallActivity.getResources().getString(R.string.provide_wallheight_to_add_door));
                        return;
                    } else {
                        // The floating button is hidden, and the wall number updated, before the
                        // details are shown.
                        wallActivity.binding.floatingButton.setVisibility(View.GONE);
                        wallActivity.updateWallNumber();
                        wallActivity.showWallDetails(wallActivity.wallDrawView);
                        return;
                    }
                } else {
                    return;
                }
            default:
                activity.closeWallObjectSheet();
        }
    }
}
