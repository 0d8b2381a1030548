/*
 * Called with an original and a current size, it stores them as the door size and the window size.
 * It then asks the view model to rebuild its actions from which placements are missing and whether
 * roof slopes are enabled. Last, it installs those items on the action bar, with a menu listener
 * that gets the same two sizes for later choices.
 */
package listeners

import app.util.DoorPlacement
import app.util.WindowPlacement
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cysano.model.LocalSettings
import com.bosch.ptmt.cysano.ui.activity.WallViewActivity

/**
 * Object-types actions
 */
class WallActionsInvoker(
    private val activity: WallViewActivity,
    private val wallObjectActions: DoorPlacement,
    private val bottomSheetActions: WindowPlacement
) : (UCSize, UCSize) -> Unit {
    override fun invoke(original: UCSize, current: UCSize) {
        wallObjectActions.doorSize = original
        bottomSheetActions.windowSize = current
        activity.viewModel.wallObjectActions(
            !wallObjectActions.hasPlacement(),
            !bottomSheetActions.hasPlacement(),
            LocalSettings.getInstance().isRoofSlopesEnabled
        )

        activity.binding.headerBinding.actionsBinding.actionBar.setAdapter(activity.viewModel.bottomSheetActionItems, WallMenuListener(
            activity,
            original,
            current
        )
        )

    }
}
