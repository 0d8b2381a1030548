/*
 * Bundles what AddWindowToWallAction needs: the duplicate flag and source UUID, the target wall,
 * the tap point, the wall path, the window dimensions and the rectangles already on the wall.
 */
package com.bosch.ptmt.cysano.functionality.wall

import android.graphics.Path
import android.graphics.RectF
import com.bosch.ptmt.cysano.model.CGPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.ui.base.model.Dimensions

data class AddWindowToWallInput(
    val isDuplicate: Boolean,
    val existingWindowUUID: String? = null,
    val wallModel: WallModel,
    val touchPoint: CGPoint,
    val wallPath: Path,
    val dimensions: Dimensions,
    val existingObjects: List<RectF>
)
