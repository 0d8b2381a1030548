/*
 * Callback the generated component must implement so a DrawingActivity can be injected once.
 */
package listeners;

import com.bosch.ptmt.cysano.ui.activity.DrawingActivity;

public interface DrawingActivityReadyListener {
    void onDrawingActivityReady(DrawingActivity activity);
}
