/*
 * Immutable holder for one wall-view measurement line; every field defaults to null or false.
 */
package com.bosch.ptmt.cysano.model.wall

import com.bosch.ptmt.cysano.enums.MeasurementLineStyle

data class WallViewMeasurementLine(
    val lineMeasurementStyle: MeasurementLineStyle? = null,
    val length: Double? = null,
    val formattedValue: String? = null,
    val addDisproportionalIcon: Boolean = false,
    )
