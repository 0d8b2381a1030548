/*
 * Carries out one action-bar choice on the wall that is currently shown. Each call builds new door
 * and window placement helpers for that wall and gives them the sizes captured at construction.
 * Add choices place an object at the touch point and clear the selection. Delete removes the
 * selected object and clears the selection. Rotate cycles the door type, and unknown ids do
 * nothing.
 */
package listeners

import app.util.DoorPlacement
import app.util.WindowPlacement
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.measrOn.R
import com.bosch.ptmt.cysano.ui.activity.WallViewActivity

class WallMenuListener(
    private val activity: WallViewActivity,
    private val originalSize: UCSize,
    private val currentSize: UCSize
) : (Int) -> Unit {
    override fun invoke(menuId: Int) {
        // Without a wall on screen there is nothing to place on.
        val wall = activity.wallDrawView.wallModel ?: return
        // The helpers are rebuilt on each call, so they always use the wall that is on screen at
        // that moment.
        val wallObjectActions: DoorPlacement =
            DoorPlacement(wall)
        val bottomSheetActions: WindowPlacement =
            WindowPlacement(wall)
        wallObjectActions.doorSize = originalSize
        bottomSheetActions.windowSize = currentSize
        when (menuId) {
            // Door passes 0 and window passes 1 to both WallObjectFactory and WallObjectAdder;
            // the two must match.
            R.id.add_door -> {
                val wallModel = activity.wallDrawView.wallModel
                activity.placeObjectAtTouch(
                    wallObjectActions,
                    WallObjectFactory(
                        wallModel,
                        0
                    ),
                    WallObjectAdder(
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
                    WallObjectFactory(
                        wallModel,
                        1
                    ),
                    WallObjectAdder(
                        wallModel,
                        1
                    )
                )
                activity.clearSelection()
            }

            // Unlike the add and delete choices, this one keeps the current selection.
            R.id.rotate_door -> activity.cycleDoorType(activity.wallDrawView)
            R.id.delete -> {
                activity.deleteSelectedObject()
                activity.clearSelection()
            }

            else -> Unit
        }
    }
}
