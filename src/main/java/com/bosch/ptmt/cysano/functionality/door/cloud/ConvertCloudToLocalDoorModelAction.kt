/*
 * Turns cloud door models into local Door records, saves each one through the door repository and
 * returns their uuids. Each cloud door is copied field by field. Its door type string is mapped to
 * the name of a WallObjectType constant, and its associated measurements are converted by a
 * separate action before the door is saved.
 */
package com.bosch.ptmt.cysano.functionality.door.cloud

import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.wallobjects.CloudDoorModel
import com.bosch.ptmt.cysano.data.repository.door.DoorRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.associateMeasurements.cloud.ConvertCloudToLocalAssociateMeasurementsAction
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObjectType
import javax.inject.Inject

class ConvertCloudToLocalDoorModelAction @Inject constructor(
    private val doorRepository: DoorRepository,
    private val convertCloudToLocalAssociateMeasurementsAction: ConvertCloudToLocalAssociateMeasurementsAction
) : SuspendAction<List<CloudDoorModel>?, List<String>> {
    override suspend fun invoke(doors: List<CloudDoorModel>?): List<String> {
        // A null list gives an empty result and never touches the repository.
        doors ?: return emptyList()
        val doorUuids = arrayListOf<String>()
        for (door in doors) {
            val localMeasurementPoint = createLocalDoor(door)
            doorRepository.saveDoor(localMeasurementPoint)
            // Uuids are collected in input order, one for each saved door, so a door repeated in
            // the input appears twice in the result.
            doorUuids.add(localMeasurementPoint.uuid)
        }
        return doorUuids
    }

    private suspend fun createLocalDoor(cloudDoorModel: CloudDoorModel): Door {
        val door = Door().apply {
            uuid = cloudDoorModel.uuid
            createdDate = cloudDoorModel.createdDate
            modifiedDate = cloudDoorModel.modifiedDate
            startPoint = cloudDoorModel.origin
            size = cloudDoorModel.size
            name = cloudDoorModel.name
            modelType = cloudDoorModel.modelType
            // A null doorType leaves the Door's own default. Otherwise, for example,
            // "singleWingInsideRight" maps to "InsideRightShadow", and valueOf looks up that
            // constant, throwing IllegalArgumentException if WallObjectType has no such name.
            cloudDoorModel.doorType?.let { doorType = WallObjectType.valueOf(it.getLocalDoorType()) }
            // The measurement conversion is awaited inside apply, which is why createLocalDoor
            // must be a suspend function.
            setAssociatedMeasurements(
                convertCloudToLocalAssociateMeasurementsAction.invoke(cloudDoorModel.associatedMeasurements))
        }
        return door
    }

    // Unknown cloud door types fall back to the outside-left variant.
    private fun String.getLocalDoorType(): String = when (this) {
        SINGLE_WING_INSIDE_LEFT -> "InsideLeftShadow"
        SINGLE_WING_INSIDE_RIGHT -> "InsideRightShadow"
        SINGLE_WING_OUTSIDE_LEFT -> "OutsideLeftShadow"
        SINGLE_WING_OUTSIDE_RIGHT -> "OutsideRightShadow"
        else -> "OutsideLeftShadow"
    }

    /**
     * Cloud-side door type names that getLocalDoorType matches exactly and case-sensitively.
     */
    companion object {
        private const val SINGLE_WING_OUTSIDE_LEFT = "singleWingOutsideLeft"
        private const val SINGLE_WING_OUTSIDE_RIGHT = "singleWingOutsideRight"
        private const val SINGLE_WING_INSIDE_RIGHT = "singleWingInsideRight"
        private const val SINGLE_WING_INSIDE_LEFT = "singleWingInsideLeft"
    }
}
