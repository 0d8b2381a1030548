/*
 * Kotlin no-argument callback that clears wall selection on the wall view activity. Kind 0
 * deselects the wall if the draw view exists, redraws it and posts a UI update with false. Any
 * other kind resets the draw view's state, collapses the wall-object sheet and shows the bottom
 * sheet container.
 */
package listeners;

import android.view.View;

import com.bosch.ptmt.cysano.ui.activity.WallViewActivity;

public final class WallSelectionResetAction implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final WallViewActivity activity;
    public WallSelectionResetAction(WallViewActivity activity, int kind) {
        this.kind = kind; this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        WallViewActivity a = this.activity;
        switch (kind) {
            case 0: {
                if (a.wallDrawView != null) { a.wallDrawView.setWallSelected(false); a.wallDrawView.invalidate(); }
                a.postUiUpdate(false);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                // Unlike kind 0, this path does not check wallDrawView for null, so it must
                // already be set.
                a.wallDrawView.resetState();
                a.collapseWallObjectSheet();
                a.binding.bottomSheetContainer.setVisibility(View.VISIBLE);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
