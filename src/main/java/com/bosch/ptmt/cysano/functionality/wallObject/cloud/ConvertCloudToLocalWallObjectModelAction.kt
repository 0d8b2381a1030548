/*
 * Converts cloud universal wall objects into local models, saves each one through the repository,
 * and returns their uuids in input order. invoke walks the list and calls
 * createLocalUniversalWallObject for each item. That method copies the fields, derives the depth
 * value from the associated measurements, and passes measurement conversion to the injected
 * action.
 */
package com.bosch.ptmt.cysano.functionality.wallObject.cloud

import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.wallobjects.CloudUniversalWallObject
import com.bosch.ptmt.cysano.data.repository.universalWallObject.UniversalWallObjectRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.associateMeasurements.cloud.ConvertCloudToLocalAssociateMeasurementsAction
import com.bosch.ptmt.cysano.model.CGSize
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalWallObjectPlacement

import com.bosch.ptmt.cysano.utils.AssociatedWallObjectMeasurements
import javax.inject.Inject

class ConvertCloudToLocalWallObjectModelAction @Inject constructor(
        private val universalWallObjectRepository: UniversalWallObjectRepository,
        private val convertCloudToLocalAssociateMeasurementsAction: ConvertCloudToLocalAssociateMeasurementsAction
): SuspendAction<List<CloudUniversalWallObject>?, List<String>> {

    override suspend operator fun invoke(input: List<CloudUniversalWallObject>?): List<String> {
        // A null input returns an empty list, so nothing is saved.
        if (input == null) return listOf()
        val listOfUUIDs = mutableListOf<String>()
        input.forEach {
            val universalWallObjectModel =
                    createLocalUniversalWallObject(it)
            // Each object is saved before its uuid is recorded. If a save throws, the objects
            // saved before it stay saved and no list is returned.
            universalWallObjectRepository.saveUniversalWallObject(universalWallObjectModel)
            listOfUUIDs.add(universalWallObjectModel.uuid)
        }
        return listOfUUIDs
    }

    private suspend fun createLocalUniversalWallObject(cloudUWO: CloudUniversalWallObject): UniversalWallObject {
        val universalWallObject =
                UniversalWallObject(cloudUWO.origin,
                        cloudUWO.placement ?: UniversalWallObjectPlacement.ON_WALL.value,
                        cloudUWO.calculationAdd, cloudUWO.calculationSubtract)
        universalWallObject.uuid = cloudUWO.uuid
        universalWallObject.createdDate = cloudUWO.createdDate
        universalWallObject.modifiedDate = cloudUWO.modifiedDate
        universalWallObject.startPoint = cloudUWO.origin
        universalWallObject.size = cloudUWO.size
        // objectSize takes entries 0 and 1 of size as width and height, so size must hold at least
        // two entries.
        universalWallObject.objectSize = CGSize(cloudUWO.size[0], cloudUWO.size[1])
        universalWallObject.name = cloudUWO.name
        universalWallObject.modelType = cloudUWO.modelType

        // set depth value from associated measurements
        val measureValue = cloudUWO.associatedMeasurements?.firstOrNull {
            // Only the first measurement whose measuredElement equals "depth" is used. If no
            // measurement matches, or any value along the chain is null, the depth is 0.0. For
            // example, a "depth" entry with value 2.5 gives a depth of 2.5.
            it.measuredElement == "depth"
        }?.measuredElementParams?.measurement?.value ?: 0.0
        universalWallObject.setMeasureDepthValue(measureValue)

        // The nullable cloud list is passed through unchanged, so this action decides how null is
        // handled.
        universalWallObject.associatedMeasurements = AssociatedWallObjectMeasurements(convertCloudToLocalAssociateMeasurementsAction(cloudUWO.associatedMeasurements))
        return universalWallObject
    }
}
