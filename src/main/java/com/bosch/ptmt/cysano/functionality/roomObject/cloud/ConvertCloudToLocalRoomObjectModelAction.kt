/*
 * Maps cloud room objects to local UniversalRoomObject instances, saves each one and returns their
 * UUIDs in input order. invoke loops over the list and hands each item to
 * createLocalUniversalRoomObject, which copies the cloud fields and converts the associated
 * measurements through ConvertCloudToLocalAssociateMeasurementsAction before the object is saved.
 */
package com.bosch.ptmt.cysano.functionality.roomObject.cloud

import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.floorobject.CloudUniversalRoomObject
import com.bosch.ptmt.cysano.data.repository.universalRoomObject.UniversalRoomObjectRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.associateMeasurements.cloud.ConvertCloudToLocalAssociateMeasurementsAction
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalRoomObject
import javax.inject.Inject

/**
 * Converts a list of cloud room object models [CloudUniversalRoomObject] to local [UniversalRoomObject]
 */
class ConvertCloudToLocalRoomObjectModelAction @Inject constructor(
    private val universalRoomObjectRepository: UniversalRoomObjectRepository,
    private val convertCloudToLocalAssociateMeasurementsAction: ConvertCloudToLocalAssociateMeasurementsAction
) : SuspendAction<List<CloudUniversalRoomObject>?, List<String>> {

    /**
     * A null list and an empty list both yield an empty result; a UUID that appears twice in the
     * input is saved and returned twice.
     */
    override suspend fun invoke(input: List<CloudUniversalRoomObject>?): List<String> {
        if (input == null) {
            return emptyList()
        }

        val associatedRoomObjects = mutableListOf<String>()

        // Convert each cloud room object, save it locally and collect its UUID
        for (cloudRoomObject: CloudUniversalRoomObject in input) {
            val localUniversalRoomObject: UniversalRoomObject = createLocalUniversalRoomObject(cloudRoomObject)

            // Saving happens inside the loop, so if a save throws, earlier objects have already
            // been passed to the repository and no list is returned.
            universalRoomObjectRepository.saveUniversalRoomObject(localUniversalRoomObject)

            associatedRoomObjects.add(localUniversalRoomObject.uuid)
        }

        return associatedRoomObjects
    }

    private suspend fun createLocalUniversalRoomObject(cloudUniversalRoomObject: CloudUniversalRoomObject): UniversalRoomObject {
        val localUniversalRoomObject = UniversalRoomObject(
            cloudUniversalRoomObject.origin,
            cloudUniversalRoomObject.calculationAdd,
            cloudUniversalRoomObject.calculationSubtract
        )
        // The cloud UUID is kept as is, so the returned list holds the same keys as the cloud
        // input.
        localUniversalRoomObject.uuid = cloudUniversalRoomObject.uuid
        localUniversalRoomObject.createdDate = cloudUniversalRoomObject.createdDate
        localUniversalRoomObject.modifiedDate = cloudUniversalRoomObject.modifiedDate
        // origin feeds both the constructor and startPoint, so both start from the same value.
        localUniversalRoomObject.startPoint = cloudUniversalRoomObject.origin
        localUniversalRoomObject.size = cloudUniversalRoomObject.size
        localUniversalRoomObject.name = cloudUniversalRoomObject.name
        localUniversalRoomObject.modelType = cloudUniversalRoomObject.modelType
        localUniversalRoomObject.setAssociatedMeasurements(convertCloudToLocalAssociateMeasurementsAction.invoke(cloudUniversalRoomObject.associatedMeasurements))

        return localUniversalRoomObject
    }
}
