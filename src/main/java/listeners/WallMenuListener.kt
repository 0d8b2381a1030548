package listeners

import app.util.WallHeightCalculator
import app.util.WindowPlacement
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.activity.WallViewActivity

/**
 * Both helper objects are built fresh on every call from the current wall model.
 */
class WallMenuListener(
    private val activity: WallViewActivity,
    private val originalSize: UCSize,
    private val currentSize: UCSize
) : (Int) -> Unit {
    override fun invoke(menuId: Int) {
        val wallObjectActions: WallHeightCalculator =
            WallHeightCalculator(activity.wallDrawView.wallModel)
        val bottomSheetActions: WindowPlacement =
            WindowPlacement(activity.wallDrawView.wallModel)
        // Sizes are set before any branch so door and window placement both see them.
        wallObjectActions.original = originalSize
        bottomSheetActions.placementSize = currentSize
        // Unknown menu ids fall through and do nothing.
        when (menuId) {
            // Door passes 0 and window passes 1 to both MeasurementTextBox and WallModelAction;
            // the two must match.
            R.id.add_door -> {
                val wallModel = activity.wallDrawView.wallModel
                activity.placeObjectAtTouch(
                    wallObjectActions,
                    MeasurementTextBox(
                        wallModel,
                        0
                    ),
                    WallModelAction(
                        wallModel,
                        0
                    )
                )
                activity.clearSelection()
            }

            R.id.add_window -> {
                val wallModel = activity.wallDrawView.wallModel
                activity.placeObjectAtTouch(
                    bottomSheetActions,
                    MeasurementTextBox(
                        wallModel,
                        1
                    ),
                    WallModelAction(
                        wallModel,
                        1
                    )
                )
                activity.clearSelection()
            }

            // Rotating keeps the current selection, unlike add and delete.
            R.id.rotate_door -> activity.cycleDoorType(activity.wallDrawView)
            R.id.delete -> {
                activity.deleteSelectedObject()
                activity.clearSelection()
            }

            else -> Unit
        }
    }
}
