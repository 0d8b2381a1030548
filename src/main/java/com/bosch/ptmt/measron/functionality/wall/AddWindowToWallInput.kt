/*
 * Bundles what AddWindowToWallAction needs: the duplicate flag and source UUID, the target wall,
 * the tap point, the wall path, the window dimensions and the rectangles already on the wall.
 */
package com.bosch.ptmt.measron.functionality.wall

import android.graphics.Path
import android.graphics.RectF
import com.bosch.ptmt.measron.model.CGPoint
import com.bosch.ptmt.measron.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.measron.ui.base.model.Dimensions

data class AddWindowToWallInput(
    val isDuplicate: Boolean,
    val existingWindowUUID: String? = null,
    val wallModel: WallModel,
    val touchPoint: CGPoint,
    val wallPath: Path,
    val dimensions: Dimensions,
    val existingObjects: List<RectF>
)
