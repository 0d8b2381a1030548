/*
 * Single-method callback that receives a WallViewActivity through onWallView.
 */
package listeners;

import com.bosch.ptmt.cysano.ui.activity.WallViewActivity;

public interface WallViewCallback {
    void onWallView(WallViewActivity activity);
}
