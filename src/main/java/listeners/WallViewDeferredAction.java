/*
 * Kotlin no-argument callback on an activity, chosen by kind. Kind 0 returns the result of
 * refreshWallState(true). Kind 1 shows the wall-object loading view and builds the measurement
 * list unless the activity is in wall-object mode. Any other kind dismisses the measurement option
 * dialog if it is showing.
 */
package listeners;

import android.view.View;

import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity;
import com.bosch.ptmt.cysano.ui.activity.WallViewActivity;

public final class WallViewDeferredAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final AbstractBaseActivity activity;
    public WallViewDeferredAction(AbstractBaseActivity activity, int kind) { this.kind = kind; this.activity = activity; }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        AbstractBaseActivity a = this.activity;
        switch (kind) {
            // Kinds 0 and 1 cast to WallViewActivity and need one; the default kind works on any
            // AbstractBaseActivity.
            case 0: { int ignored = WallViewActivity.ZERO_INDEX; return ((WallViewActivity)a).refreshWallState(true); }
            case 1: { WallViewActivity wva = (WallViewActivity)a; if (!wva.isWallObjectMode) { wva.binding.wallObjectSheet.loadingView.setVisibility(View.VISIBLE); wva.setupMeasurementList(); } return kotlin.Unit.INSTANCE; }
            default: { if (a.measurementOptionDialog != null && a.measurementOptionDialog.isShowing()) { a.measurementOptionDialog.dismiss(); } return kotlin.Unit.INSTANCE; }
        }
    }
}
