/*
 * On each system UI visibility change, works out whether the navigation bar takes screen space and
 * sets the wall model's draft offset to match. It compares the default display's usable size with
 * its real size, and the gap between them shows where the bar sits. When no gap is found, the
 * draft gets a y offset of minus half the navigation bar height. Otherwise the y offset is zero.
 */
package listeners;

import android.graphics.Point;

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.ui.activity.WallViewActivity;
import app.util.AndroidUtils;

public final class WallViewSystemUiListener implements android.view.View.OnSystemUiVisibilityChangeListener {
    public final WallViewActivity activity;
    public WallViewSystemUiListener(WallViewActivity activity) { this.activity = activity; }
    @Override
    public final void onSystemUiVisibilityChange(int scrollY) {
        WallViewActivity a = this.activity;
        android.content.Context appContext = a.getApplicationContext();
        android.view.Display display = java.util.Objects.requireNonNull((android.view.WindowManager)appContext.getSystemService(android.content.Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point usableSize = new Point();
        display.getSize(usableSize);
        android.view.Display display2 = java.util.Objects.requireNonNull((android.view.WindowManager)appContext.getSystemService(android.content.Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point realSize = new Point();
        display2.getRealSize(realSize);
        Point offset;
        // A narrower usable width means a side bar, so offset.y keeps the full usable height. A
        // shorter usable height makes offset.y the gap: real 1080x2340 and usable 1080x2214 give
        // offset (1080, 126).
        if (usableSize.x < realSize.x) {
            offset = new Point(realSize.x - usableSize.x, usableSize.y);
        } else if (usableSize.y < realSize.y) {
            offset = new Point(usableSize.x, realSize.y - usableSize.y);
        } else {
            offset = new Point();
        }

        int navigationBarHeight = AndroidUtils.getNavigationBarHeight(a.getApplicationContext());
        WallModel wallModel = a.wallModel;
        // Only offset.y of 0, which happens when the sizes match, gives a shift: a 126 px bar
        // height gives -63.0f. A null model skips the update.
        if (wallModel != null) wallModel.setDraftOffset(0.0f, offset.y == 0 ? -navigationBarHeight / 2.0f : 0.0f);
    }
}
