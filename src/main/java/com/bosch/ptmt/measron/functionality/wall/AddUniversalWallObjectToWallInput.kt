/*
 * Groups what is needed to place a universal object on a wall: the wall, its path, the touch
 * point, the size, the occupied rectangles, a duplicate flag and an optional source UUID.
 */
package com.bosch.ptmt.measron.functionality.wall

import android.graphics.Path
import android.graphics.RectF

import com.bosch.ptmt.measron.model.CGPoint
import com.bosch.ptmt.measron.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.measron.ui.base.model.Dimensions

data class AddUniversalWallObjectToWallInput(
    val isDuplicate: Boolean,
    val existingUniversalWallObjectUUID: String? = null,
    val wallModel: WallModel,
    val touchPoint: CGPoint,
    val wallPath: Path,
    val dimensions: Dimensions,
    val existingObjects: List<RectF>
)
