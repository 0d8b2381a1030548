/*
 * Injects a WallViewActivityBase the first time its context becomes available. If injected is
 * false, it sets the flag, then hands the activity, cast to WallViewActivity, to the generated
 * component cast to WallViewCallback. A type mismatch makes a cast throw.
 */
package listeners;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bosch.ptmt.cysano.ui.activity.WallViewActivity;

public final class WallViewContextListener implements OnContextAvailableListener {
    public final WallViewActivityBase activityBase;
    public WallViewContextListener(WallViewActivityBase base) {
        this.activityBase = base;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        WallViewActivityBase base = this.activityBase;
        if (!base.injected) { base.injected = true; ((WallViewCallback)base.generatedComponent()).onWallView((WallViewActivity)base); }
    }
}
