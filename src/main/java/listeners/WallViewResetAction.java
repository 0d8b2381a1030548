/*
 * Kotlin callback that resets parts of the wall view activity by kind. Kind 0 does a full reset:
 * draw view state, wall selection and redraw, then it shows the bottom sheet and clears the
 * selection. Kind 1 only hides the loading view. Any other kind resets the draw view, collapses
 * the wall-object sheet and shows the bottom sheet container.
 */
package listeners;

import android.view.View;

import com.bosch.ptmt.cysano.ui.activity.WallViewActivity;

public final class WallViewResetAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final WallViewActivity activity;
    public WallViewResetAction(WallViewActivity activity, int kind) {
        this.kind = kind; this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        WallViewActivity a = this.activity;
        switch (kind) {
            case 0: {
                // Kind 0 and the default kind use wallDrawView without a null check, so it must be
                // set.
                a.wallDrawView.resetState();
                a.wallDrawView.setWallSelected(false);
                a.wallDrawView.invalidate();
                a.binding.bottomSheetContainer.setVisibility(View.VISIBLE);
                a.clearSelection();
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                a.binding.wallObjectSheet.loadingView.setVisibility(View.GONE);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                a.wallDrawView.resetState();
                a.collapseWallObjectSheet();
                a.binding.bottomSheetContainer.setVisibility(View.VISIBLE);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
