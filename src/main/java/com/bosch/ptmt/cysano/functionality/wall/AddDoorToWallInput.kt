/*
 * Bundles everything AddDoorToWallAction reads: the tap, the wall and its path, the door
 * dimensions and the rectangles of objects already on the wall. existingDoorUUID is used only when
 * isDuplicate is true.
 */
package com.bosch.ptmt.cysano.functionality.wall

import android.graphics.Path
import android.graphics.RectF
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.ui.base.model.Dimensions

data class AddDoorToWallInput(
    val isDuplicate: Boolean,
    val existingDoorUUID: String? = null,
    val wallModel: WallModel,
    val touchPoint: CGPoint,
    val wallPath: Path,
    val dimensions: Dimensions,
    val existingObjects: List<RectF>
)
