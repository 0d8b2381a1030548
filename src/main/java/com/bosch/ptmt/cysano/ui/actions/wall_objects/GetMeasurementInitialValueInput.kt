/*
 * Pairs the touched label position with the selected wall object, which may be null.
 */
package com.bosch.ptmt.cysano.ui.actions.wall_objects

import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject

data class GetMeasurementInitialValueInput(
    val type: MeasurementLabelTouchPosition,
    val selectedWallObject: WallObject?
)
