/*
 * Offers candidate bands for a generic wall object, 0.5 by 0.5 by default, with 5 cm margins on
 * every side. A band at a preferred height comes before the whole wall, and horizontalBias follows
 * horizontalAlignment directly.
 */
package com.bosch.ptmt.cysano.utils.objectPlacement.wall

import android.graphics.RectF
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel

class UniversalWallObjectPlacement(
    wall: WallModel,
    actualObjectSize: UCSize = UCSize(0.50, 0.50)
) : WallObjectPlacement<UniversalWallObject>(wall) {

    override var wallObjectSize: UCSize = actualObjectSize
    override val margin = RectF(0.05f, 0.05f, 0.05f, 0.05f)
    override fun searchIterations(shouldSearchTheWholeWall: Boolean): List<UCRect> {
        val wallBand = UCRect(UCPoint.Zero, wallSize)
        // The preferred-height band is offered first only when the whole-wall search is not
        // requested and the wall has no roof slope. Otherwise only the full wall is returned.
        if (!shouldSearchTheWholeWall && wall.roofSlope == null) {

            return listOf(horizontalBandAtPreferredHeight, wallBand)
        }
        return listOf(wallBand)
    }

    override val horizontalBias: Float
        get() = horizontalAlignment

    private val horizontalBandAtPreferredHeight: UCRect
        get() {
            // The band is centered at one third of the wall height. Example: wall 2.4 and object
            // 0.5 give y 0.5 and band height 0.6, with its center at 0.8.
            val y = (wallSize.height / 3) -
                    (wallObjectSize.height / 2) -
                    margin.top.toDouble()
            return UCRect(
                UCPoint.Make(0.0, y),
                UCSize.Make(wallSize.width, wallObjectSize.height + margin.top + margin.bottom)
            )
        }
}
