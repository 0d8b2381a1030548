/*
 * Converts a roof slope between a list of cloud entities and a local GeometricShape, one entity at
 * a time. A null or empty cloud list gives null, while a local shape with no entities gives an
 * empty list.
 */
package com.bosch.ptmt.cysano.data.factory

import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.wall.CloudGeometricEntity
import com.bosch.ptmt.cysano.model.GeometricShape

internal object GeometricShapeFactory {

    @JvmStatic
    fun convertFromCloud(roofSlope: List<CloudGeometricEntity>?): GeometricShape? =
        roofSlope?.takeIf { it.isNotEmpty() }?.let {
            GeometricShape(it.map { GeometricEntityFactory.convertFromCloud(it) })
        }

    @JvmStatic
    fun convertFromLocal(roofSlope: GeometricShape?): List<CloudGeometricEntity>? =
        roofSlope?.entities?.map {
            GeometricEntityFactory.convertFromLocal(it)
        }
}
