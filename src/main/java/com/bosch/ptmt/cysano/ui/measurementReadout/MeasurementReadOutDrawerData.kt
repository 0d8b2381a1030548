/*
 * Immutable drawer content holding a device name plus display and spoken text; the id is optional,
 * the name is empty and the pro feature is unavailable by default.
 */
package com.bosch.ptmt.cysano.ui.measurementReadout

import com.bosch.ptmt.cysano.feature_manager.FeatureStatus

data class MeasurementReadOutDrawerData(
    val deviceName: String,
    val formattedValue: String,
    val spokenText: String,
    val measurementUuid: String? = null,
    val defaultName: String = "",
    val proFeatureStatus: FeatureStatus = FeatureStatus.UNAVAILABLE
)
