/*
 * Kotlin two-argument callback that receives old and new sheet sizes. It refills the header action
 * bar with the view model's bottom-sheet action items and a WallMenuListener holding both sizes.
 * It returns null rather than Unit.
 */
package listeners;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize;
import com.bosch.ptmt.cysano.ui.activity.WallViewActivity;

public final class WallSheetAdapterBinder implements kotlin.jvm.functions.Function2 {
    public final WallViewActivity activity;
    public WallSheetAdapterBinder(WallViewActivity activity) { this.activity = activity; }
    @Override
    public final Object invoke(Object oldSize, Object newSize) {
        UCSize oldSheetSize = (UCSize)oldSize; UCSize newSheetSize = (UCSize)newSize;
        WallViewActivity a = this.activity;
        a.binding.headerBinding.actionsBinding.actionBar.setAdapter(a.viewModel.bottomSheetActionItems, new WallMenuListener(a, oldSheetSize, newSheetSize));
        return null;
    }
}
