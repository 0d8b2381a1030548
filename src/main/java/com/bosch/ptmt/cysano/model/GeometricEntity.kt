/*
 * Serializable wrapper around a list of associated measurements.
 */
package com.bosch.ptmt.cysano.model

import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement
import java.io.Serializable

data class GeometricEntity(
    val measurements: List<AssociatedMeasurement>
) : Serializable
