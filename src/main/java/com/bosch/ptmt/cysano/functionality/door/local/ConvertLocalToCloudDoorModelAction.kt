/*
 * Converts a list of local doors into cloud door models, one door at a time and in input order.
 * Each door's id, type, name, dates, position and size are copied into a CloudDoorModel. Its door
 * type name is translated into a cloud type string, and its associated measurements are converted
 * by the injected measurements action.
 */
package com.bosch.ptmt.cysano.functionality.door.local

import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.wallobjects.CloudDoorModel
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.associateMeasurements.local.ConvertLocalToCloudAssociateMeasurementsAction
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Door
import javax.inject.Inject

class ConvertLocalToCloudDoorModelAction @Inject constructor(
    private val convertLocalToCloudAssociateMeasurementsAction: ConvertLocalToCloudAssociateMeasurementsAction
) :
    SuspendAction<List<Door>, List<CloudDoorModel>> {

    /**
     * Returns a list with the same length and order as the input, and an empty input gives an
     * empty list. Doors are converted one after another because each conversion suspends while its
     * measurements are converted.
     */
    override suspend fun invoke(input: List<Door>): List<CloudDoorModel> {
        return input.map {
            createCloudDoor(it)

        }.toList()
    }

    private suspend fun createCloudDoor(localDoor: Door): CloudDoorModel {
        val cloudWallModel = CloudDoorModel(
            localDoor.uuid,
            localDoor.modelType,
            localDoor.name,
            localDoor.createdDate,
            localDoor.modifiedDate,
            getCloudDoorType(localDoor.doorType.name),
            localDoor.startPoint,
            localDoor.size,
            localDoor.startPoint
        )
        // Set after construction from the injected action's result, so the returned model carries
        // this door's converted measurements.
        cloudWallModel.associatedMeasurements =
            convertLocalToCloudAssociateMeasurementsAction(localDoor.associatedMeasurements)
        return cloudWallModel
    }

    // Maps the local door type name to the cloud door type; unknown types fall back to outside-left.
    private fun getCloudDoorType(doorType: String): String {
        // Matches on the enum constant's name, so InsideRightShadow becomes singleWingInsideRight.
        // Renaming an enum constant would silently send it to the fallback.
        return when (doorType) {
            "OutsideLeftShadow" -> SINGLE_WING_OUTSIDE_LEFT
            "InsideLeftShadow" -> SINGLE_WING_INSIDE_LEFT
            "OutsideRightShadow" -> SINGLE_WING_OUTSIDE_RIGHT
            "InsideRightShadow" -> SINGLE_WING_INSIDE_RIGHT
            else -> {
                SINGLE_WING_OUTSIDE_LEFT
            }
        }
    }


    companion object {
        private const val SINGLE_WING_OUTSIDE_LEFT = "singleWingOutsideLeft"
        private const val SINGLE_WING_INSIDE_LEFT = "singleWingInsideLeft"
        private const val SINGLE_WING_OUTSIDE_RIGHT = "singleWingOutsideRight"
        private const val SINGLE_WING_INSIDE_RIGHT = "singleWingInsideRight"
    }

}
