/*
 * Rebuilds the wall bottom-sheet items each time it is called with two sizes. The second size
 * becomes the window size of a fresh WindowPlacement, and the first becomes the door size of a
 * fresh WallHeightCalculator. Their hasPlacement results fill the last two flags, alongside
 * allowEditing, the wall's diagonal flag and allowDiagonal.
 */
package app.ui

import app.util.WallHeightCalculator
import app.util.WindowPlacement
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel

class WallBottomSheetUpdater(
    private val fragment: DrawingFragment,
    private val wall: WallModel,
    private val allowEditing: Boolean,
    private val allowDiagonal: Boolean,
) : (UCSize, UCSize) -> Unit {
    override fun invoke(wallHeight: UCSize, windowHeight: UCSize) {
        fragment
            .sketchViewModel
            .initWallBottomSheetItems(
                allowEditing,
                wall.isDiagonal,
                allowDiagonal,
                WindowPlacement(wall)
                    .also {
                        it.windowSize = windowHeight
                    }.hasPlacement(),
                WallHeightCalculator(wall)
                    .also {
                        it.doorSize = wallHeight
                    }.hasPlacement(),
            )
    }
}
