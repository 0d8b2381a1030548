/*
 * A measurement group in the groups list: its display data, the uuids of its measurements, and
 * the date range of those measurements shown under the name (null hides that line).
 */
package com.bosch.ptmt.cysano.ui.base

data class UIMeasurementGroupEntity(
    override val data: UIEntityData,
    val dateTimeRangeSubtitle: String? = null,
    val references: List<String> = listOf()
) : UIEntity()
