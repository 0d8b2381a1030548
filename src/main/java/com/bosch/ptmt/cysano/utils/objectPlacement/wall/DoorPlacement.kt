/*
 * Places a door, 0.9 wide by default, using a single search band along the wall with margins on
 * the left, top and right only. horizontalBias is mirrored relative to horizontalAlignment.
 */
package com.bosch.ptmt.cysano.utils.objectPlacement.wall

import android.graphics.RectF
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.ui.ObjectDimensionModel

class DoorPlacement(
    wall: WallModel,
    actualObjectSize: UCSize = UCSize(0.9, ObjectDimensionModel.DEFAULT_DOOR_SIZE_HEIGHT)
) : WallObjectPlacement<Door>(wall) {
    override var wallObjectSize: UCSize = actualObjectSize

    /**
     * RectF order is left, top, right, bottom, so the bottom margin is zero.
     */
    override val margin = RectF(0.05f, 0.05f, 0.05f, 0.0f)

    override fun searchIterations(shouldSearchTheWholeWall: Boolean): List<UCRect> {
        return listOf(bottomBand)
    }

    private val bottomBand: UCRect
        get() {
            // The band runs from y to wallSize.height. Example: wall height 2.5, door 2.0 gives y
            // 0.45 and band height 2.05.
            val y = (wallSize.height - wallObjectSize.height - margin.top.toDouble()).toFloat()
            return UCRect.Make(UCPoint(0f, y), UCSize(wallSize.width, wallObjectSize.height + margin.top))
        }

    override val horizontalBias: Float
        get() = 1f - horizontalAlignment

    companion object
}
