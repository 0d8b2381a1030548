/*
 * Serializable wrapper around a list of geometric entities.
 */
package com.bosch.ptmt.cysano.model

import java.io.Serializable

data class GeometricShape(
    val entities: List<GeometricEntity>
) : Serializable
