/*
 * Runs one-time injection for a DrawingActivityBase when its context becomes available: unless it
 * is already injected, it sets the flag and hands the activity to the generated component, cast to
 * DrawingActivityReadyListener.
 */
package listeners;

import com.bosch.ptmt.cysano.ui.activity.DrawingActivity;

public final class DrawingActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final DrawingActivityBase activityBase;
    public DrawingActivityContextListener(DrawingActivityBase base) {
        this.activityBase = base;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        DrawingActivityBase base = this.activityBase;
        // The flag is set before the callback, so a later context event does nothing; the base
        // must really be a DrawingActivity or the cast throws.
        if (!base.injected) { base.injected = true; ((DrawingActivityReadyListener) base.generatedComponent()).onDrawingActivityReady((DrawingActivity)base); }
    }
}
