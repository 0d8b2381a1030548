/*
 * Converts local universal room objects into cloud room objects, one at a time and in input order.
 * invoke maps the list through createCloudUniversalRoomObject. That method copies the identity,
 * date and geometry fields and the calculation values. It then hands the associated measurements
 * to the injected measurement conversion action, which suspends.
 */
package com.bosch.ptmt.cysano.functionality.roomObject.local

import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.floorobject.CloudUniversalRoomObject
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.associateMeasurements.local.ConvertLocalToCloudAssociateMeasurementsAction
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalRoomObject

import javax.inject.Inject

class ConvertLocalToCloudRoomObjectModelAction @Inject constructor(private val convertLocalToCloudAssociateMeasurementsAction: ConvertLocalToCloudAssociateMeasurementsAction) :
    SuspendAction<List<UniversalRoomObject>, List<CloudUniversalRoomObject>> {

    override suspend operator fun invoke(input: List<UniversalRoomObject>)
            : List<CloudUniversalRoomObject> {

        // The output has the same length and order as the input, and an empty list gives an empty
        // list. An exception while converting any element ends the whole call with no partial
        // result.
        return input.map { universalRoomObject ->

            createCloudUniversalRoomObject(universalRoomObject)
        }.toList()
    }

    private suspend fun createCloudUniversalRoomObject(universalRoomObject: UniversalRoomObject)
            : CloudUniversalRoomObject {

        val uuid: String = universalRoomObject.uuid
        val modelType: String = universalRoomObject.modelType
        // The local name may be null, and it becomes an empty string so a non-null String is
        // passed on: null gives "", while "Kitchen" passes unchanged.
        val name: String = universalRoomObject.name ?: ""
        val createdDate: String = universalRoomObject.createdDate
        val modifiedDate: String = universalRoomObject.modifiedDate
        val startPoint: FloatArray = universalRoomObject.startPoint
        val objectSize: FloatArray = universalRoomObject.size

        // The arguments are positional, so their order must match the constructor's parameters.
        // The start point and size arrays are passed in as they are.
        val cloudUniversalRoomObject = CloudUniversalRoomObject(
            uuid, modelType, name, createdDate,
            modifiedDate, startPoint, objectSize
        )

        cloudUniversalRoomObject.calculationAdd = universalRoomObject.calculationAdd
        cloudUniversalRoomObject.calculationSubtract = universalRoomObject.calculationSubtract

        val associateMeasurements = universalRoomObject.associatedMeasurements
        cloudUniversalRoomObject.associatedMeasurements =
            convertLocalToCloudAssociateMeasurementsAction.invoke(associateMeasurements)

        return cloudUniversalRoomObject
    }
}
