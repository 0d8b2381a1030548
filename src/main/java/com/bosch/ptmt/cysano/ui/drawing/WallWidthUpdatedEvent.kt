/*
 * Bundles a wall model, a converted width value and a manual flag as one event.
 */
package com.bosch.ptmt.cysano.ui.drawing

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel

data class WallWidthUpdatedEvent(
    val wallModel: WallModel,
    val convertedValue: Double,
    val isManual: Boolean
)
