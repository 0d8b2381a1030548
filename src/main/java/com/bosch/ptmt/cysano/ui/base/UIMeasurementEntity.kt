/*
 * Measurement view model: shared entity data plus a display value, time and nested
 * sub-measurements.
 */
package com.bosch.ptmt.cysano.ui.base

import com.bosch.ptmt.cysano.R

/**
 * subMeasurements holds this same type, so measurements can nest to any depth.
 */
data class UIMeasurementEntity(
    override val data: UIEntityData,
    val value: String = "",
    val defaultNameResId: Int = R.string.distance,
    val time: String = "",
    val subMeasurements: List<UIMeasurementEntity> = listOf(),
    val isSubMeasurement: Boolean = false,
    val parentMeasurementUUID: String? = null,
    var shouldHaveMoreButton: Boolean = true
) : UIEntity()
