/*
 * Kotlin one-argument callback on the wall view activity, by kind. Kind 0 receives an Integer and
 * hides the wall-object loading view only when that value is 4. Any other kind treats the argument
 * as a menu item id: it handles delete and rotate-door and ignores every other id.
 */
package listeners;

import android.view.View;

import com.bosch.ptmt.cysano.ui.activity.WallViewActivity;
import com.bosch.ptmt.measrOn.R;

public final class WallViewToolbarCallback implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final WallViewActivity activity;
    public WallViewToolbarCallback(WallViewActivity activity, int kind) {
        this.kind = kind; this.activity = activity;
    }

    @Override
    public final Object invoke(Object src) {
        int kind = this.kind;
        WallViewActivity a = this.activity;
        switch (kind) {
            case 0: {
                if (((Integer)src).intValue() == 4) {
                    a.binding.wallObjectSheet.loadingView.setVisibility(View.GONE);
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Integer itemId = (Integer)src; kotlin.Unit result;
                // Delete removes the selected object. If a draw view exists, it leaves input mode
                // and clears, resets and redraws the view. It then hides the drawer unless the
                // drawer's behavior state is already 0.
                if (itemId == R.id.delete) { a.deleteSelectedObject(); if (a.wallDrawView != null) { a.setInputMode(false); a.wallDrawView.setSelectedObject(null); a.wallDrawView.resetState(); a.wallDrawView.invalidate(); } if (a.wallObjectDrawerController != null && a.wallObjectDrawerController.behavior.getState() != 0) { a.wallObjectDrawerController.hide(null); } result = kotlin.Unit.INSTANCE; }
                else if (itemId == R.id.rotate_door) { a.cycleDoorType(a.wallDrawView); result = kotlin.Unit.INSTANCE; }
                else result = kotlin.Unit.INSTANCE;
                return result;
            }
        }
    }
}
