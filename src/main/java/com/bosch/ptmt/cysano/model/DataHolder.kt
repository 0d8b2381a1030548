/*
 * Bundles a label and its value with the wall model, wall object and measurement label touch
 * position, plus an isMeasuredValue flag.
 */
package com.bosch.ptmt.cysano.model

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition as MeasurementType

data class DataHolder(
    val label: String,
    val value: String,
    val isMeasuredValue: Boolean,
    val wallModel: WallModel,
    val measurementLabelTouchPosition: MeasurementType,
    val wallObject: WallObject
)
