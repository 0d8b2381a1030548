/*
 * Groups what is needed to place a universal object on a wall: the wall, its path, the touch
 * point, the size, the occupied rectangles, a duplicate flag and an optional source UUID.
 */
package com.bosch.ptmt.cysano.functionality.wall

import android.graphics.Path
import android.graphics.RectF

import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.ui.base.model.Dimensions

data class AddUniversalWallObjectToWallInput(
    val isDuplicate: Boolean,
    val existingUniversalWallObjectUUID: String? = null,
    val wallModel: WallModel,
    val touchPoint: CGPoint,
    val wallPath: Path,
    val dimensions: Dimensions,
    val existingObjects: List<RectF>
)
