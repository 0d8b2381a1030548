/*
 * Runnable with two behaviours chosen by type. Type 0 shows the brackets info popup at most once,
 * using the "bracketPopupShown" preference flag. Any other value redraws the room preview.
 */
package listeners;

import app.di4.CloudSyncPreferences;

import com.bosch.ptmt.cysano.ui.activity.WallViewActivity;

public final class WallViewBracketPopupRunnable implements Runnable {
    // 0: show the bracket popup once, otherwise redraw the room preview
    public final int type;
    public final WallViewActivity activity;

    public WallViewBracketPopupRunnable(WallViewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {

        switch (type) {
            // The default label comes before case 0, but Java still matches case 0 first for type
            // 0.
            default :
                activity.drawRoomPreview();
                break;
            case 0 :
                WallViewActivity wallViewActivity = activity;
                // With no deviceMonitor nothing is shown and the flag stays unset, so a later run
                // can still show the popup.
                if (wallViewActivity.deviceMonitor != null && !CloudSyncPreferences.getInstance().preferences.getBoolean("bracketPopupShown", false)) {
                    wallViewActivity.deviceMonitor.showBracketsInfo(false);
                    // The flag is written only after the popup call, so it records a popup that
                    // was actually requested.
                    CloudSyncPreferences.getInstance().preferences.edit().putBoolean("bracketPopupShown", true).apply();
                }
        }
    }
}
