/*
 * Performs one-time injection for a SketchActivityBase when its context is available. Unless the
 * base is already injected, it sets the flag, then passes the activity, cast to SketchActivity, to
 * the generated component cast to SketchCallback. Either cast throws if the types don't match.
 */
package listeners;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.bosch.ptmt.cysano.ui.activity.SketchActivity;

public final class SketchContextListener implements OnContextAvailableListener {
    public final SketchActivityBase activityBase;
    public SketchContextListener(SketchActivityBase base) {
        this.activityBase = base;
    }

    @Override
    public final void onContextAvailable(android.content.Context context) {
        SketchActivityBase base = this.activityBase;
        if (!base.injected) { base.injected = true; ((SketchCallback)base.generatedComponent()).onSketch((SketchActivity)base); }
    }
}
