package app.ui

import app.util.WallHeightCalculator
import app.util.WindowPlacement
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel

/**
 * Second refresh of the wall bottom sheet, requested together with the length field. It builds
 * the same items as WallBottomSheetUpdater from the wall itself (objects can be added once the
 * wall has a measured height), so the sheet ends the same whichever answer comes last. The
 * length itself is shown by the drawer's action button. The first size is applied as the door
 * size.
 */
class WallLengthSheetUpdater(
    private val fragment: DrawingFragment,
    private val wall: WallModel,
    private val isSelected: Boolean,
    private val measuredLength: Double,
) : (UCSize, UCSize) -> Unit {
    override fun invoke(doorSize: UCSize, windowSize: UCSize) {
        fragment
            .sketchViewModel
            .initWallBottomSheetItems(
                wall.measuredHeight > 0.0,
                wall.isDiagonal,
                isSelected,
                WindowPlacement(wall)
                    .also {
                        it.windowSize = windowSize
                    }.hasPlacement(),
                WallHeightCalculator(wall)
                    .also {
                        it.doorSize = doorSize
                    }.hasPlacement(),
            )
    }
}
