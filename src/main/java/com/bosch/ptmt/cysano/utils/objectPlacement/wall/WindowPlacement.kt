/*
 * Sets up wall-object placement for windows, with a 0.05 margin on every side and a horizontal
 * bias taken from getHorizontalAlignment. It also supplies the ordered list of regions that
 * WallObjectPlacement searches. Unless a whole-wall search is requested or the wall has a roof
 * slope, the band at a third of the wall height is tried before the whole wall.
 */
package com.bosch.ptmt.cysano.utils.objectPlacement.wall

import android.graphics.RectF

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCRect
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCSize
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window

class WindowPlacement(
  wall: WallModel,
  actualObjectSize: UCSize = UCSize(1.0, 1.0),
) : WallObjectPlacement<Window>(wall) {

  override var wallObjectSize: UCSize = actualObjectSize

  override val horizontalBias: Float
    get() = horizontalAlignment

  override val margin: RectF = RectF(0.05f, 0.05f, 0.05f, 0.05f)

  override fun searchIterations(shouldSearchTheWholeWall: Boolean): List<UCRect> {
    // Try the band at the preferred height first, then fall back to the whole wall.
    val wholeWall = UCRect(UCPoint.Zero, this.wallSize)

    return if (shouldSearchTheWholeWall || wall.roofSlope != null) {
      listOf(wholeWall)
    } else {
      listOf(
        horizontalBandAtPreferredHeight,
        wholeWall
      )
    }
  }

  /**
   * For example, a wall 3.0 high and an object 1.2 high give y = 1.0 - 0.6 - 0.05 = 0.35 and a
   * band height of 1.3.
   */
  private val horizontalBandAtPreferredHeight: UCRect
    get() {
      /* Band spanning the wall width, with the object centered at a third of the wall height,
      * margins included. */
      val y = ((wallSize.height / 3) - (wallObjectSize.height / 2)) - margin.top
      return UCRect(UCPoint.Make(0.0, y), UCSize.Make(wallSize.width, wallObjectSize.height + margin.top + margin.bottom))
    }
}
