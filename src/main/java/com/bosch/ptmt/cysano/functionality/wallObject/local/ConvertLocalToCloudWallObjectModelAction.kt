/*
 * Maps local universal wall objects to their cloud form, one for one and in input order. invoke
 * collects the result of createCloudUniversalWallObject for each item. That method passes
 * identity, dates, start point, size and placement to the constructor, then sets the calculation
 * values and converts the measurements through the injected action.
 */
package com.bosch.ptmt.cysano.functionality.wallObject.local

import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.wallobjects.CloudUniversalWallObject
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.associateMeasurements.local.ConvertLocalToCloudAssociateMeasurementsAction
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject

import javax.inject.Inject

class ConvertLocalToCloudWallObjectModelAction @Inject constructor(
    private val convertLocalToCloudAssociateMeasurementsAction: ConvertLocalToCloudAssociateMeasurementsAction
): SuspendAction<List<UniversalWallObject>, List<CloudUniversalWallObject>> {

    override suspend operator fun invoke(input: List<UniversalWallObject>): List<CloudUniversalWallObject> {
        val cloudUniversalWallObjects = mutableListOf<CloudUniversalWallObject>()
        input.forEach { uWO ->
            cloudUniversalWallObjects.add(
                    createCloudUniversalWallObject(uWO)
            )
        }
        // toList returns a read-only copy of the working buffer.
        return cloudUniversalWallObjects.toList()
    }

    private suspend fun createCloudUniversalWallObject(uWO: UniversalWallObject): CloudUniversalWallObject {
        // startPoint fills the cloud origin slot, the reverse of the cloud-to-local mapping.
        // objectSize and measureDepthValue are not copied, so depth reaches the cloud only through
        // the associated measurements.
        val cloudUniversalWallObject =
                CloudUniversalWallObject(
                        uWO.uuid,
                        uWO.modelType,
                        uWO.name,
                        uWO.createdDate,
                        uWO.modifiedDate,
                        uWO.startPoint,
                        uWO.size,
                        uWO.placement
                )
        cloudUniversalWallObject.calculationAdd = uWO.calculationAdd
        cloudUniversalWallObject.calculationSubtract = uWO.calculationSubtract
        // Measurement conversion suspends once per object, so the objects are converted one after
        // another.
        cloudUniversalWallObject.associatedMeasurements = convertLocalToCloudAssociateMeasurementsAction(uWO.associatedMeasurements)
        return cloudUniversalWallObject
    }
}
