/*
 * Converts geometric entities between cloud and local form by mapping each associated measurement
 * through AssociatedMeasurementFactory. A cloud entity with a null id list becomes an entity with
 * no measurements.
 */
package com.bosch.ptmt.cysano.data.factory

import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.wall.CloudGeometricEntity
import com.bosch.ptmt.cysano.model.GeometricEntity

internal object GeometricEntityFactory {
    fun convertFromCloud(geometricEntity: CloudGeometricEntity): GeometricEntity {
        val measurements =
            geometricEntity.id?.map {
                AssociatedMeasurementFactory.convertFromCloud(it)
            } ?: emptyList()

        return GeometricEntity(measurements)
    }

    fun convertFromLocal(geometricEntity: GeometricEntity): CloudGeometricEntity =
        CloudGeometricEntity().apply {
            id = geometricEntity.measurements.map { AssociatedMeasurementFactory.convertFromLocal(it) }
        }
}
