/*
 * Steps from a point on a wall to the next point of the sketch. It returns null when there is no
 * next point, or when the next pair lies on the wall given at construction.
 */
package com.bosch.ptmt.cysano.ui.view

import android.util.Pair
import com.bosch.ptmt.cysano.model.PointModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel

class NextWallPointFinder(
    private val drawing: FreeHandDrawing,
    private val wall: WallModel
) : (Pair<PointModel, WallModel>) -> Pair<PointModel, WallModel>?
{
    override fun invoke(point: Pair<PointModel, WallModel>) =
        drawing.sketch.getNextPoint(point.first, point.second)?.run {
            takeIf { it.second != wall }
        }

}
