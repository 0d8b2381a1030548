/*
 * Kotlin callback that drives the wall-object sheet's loading view by kind. Outside wall-object
 * mode, kind 0 shows it and starts building the measurement list. Any other kind hides it.
 */
package listeners;

import android.view.View;

import com.bosch.ptmt.cysano.ui.activity.WallViewActivity;

public final class WallViewEditPanelAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final WallViewActivity activity;
    public WallViewEditPanelAction(WallViewActivity activity, int kind) { this.kind = kind; this.activity = activity; }
    @Override
    public final Object invoke() {
        int kind = this.kind;
        WallViewActivity a = this.activity;
        switch (kind) {
            // In wall-object mode kind 0 does nothing and only returns Unit.
            case 0: { if (!a.isWallObjectMode) { a.binding.wallObjectSheet.loadingView.setVisibility(View.VISIBLE); a.setupMeasurementList(); } return kotlin.Unit.INSTANCE; }
            default: { a.binding.wallObjectSheet.loadingView.setVisibility(View.GONE); return kotlin.Unit.INSTANCE; }
        }
    }
}
