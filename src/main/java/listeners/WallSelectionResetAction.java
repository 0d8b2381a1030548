package listeners;

import android.view.View;

import com.bosch.ptmt.cysano.ui.activity.WallViewActivity;

public final class WallSelectionResetAction implements me.a_2 {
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
                // Kind 0 tolerates a missing draw view and still posts the UI update.
                if (a.wallDrawView != null) { a.wallDrawView.setWallSelected(false); a.wallDrawView.invalidate(); }
                a.postUiUpdate(false);
                return ae.m_2.a;
            }
            // Any other kind requires wallDrawView to be set.
            default: {
                a.wallDrawView.resetState();
                a.collapseWallObjectSheet();
                a.binding.bottomSheetContainer.setVisibility(View.VISIBLE);
                return ae.m_2.a;
            }
        }
    }
}
