/*
 * Converts cloud wall models into local WallModel objects and stores each one through
 * WallRepository. Each wall's plain fields are copied over, its uuid is rewritten with
 * replaceWallUUID, and its roof slope and associated measurements go through the injected
 * measurement converter. Referenced doors, windows and wall objects each go through their own
 * injected converter. Walls are converted and saved one at a time, in list order.
 */
package com.bosch.ptmt.cysano.functionality.wall.cloud

import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.wall.CloudWallModel
import com.bosch.ptmt.cysano.data.factory.GeometricShapeFactory
import com.bosch.ptmt.cysano.data.repository.wall.WallRepository
import com.bosch.ptmt.cysano.functionality.SuspendInputAction
import com.bosch.ptmt.cysano.functionality.associateMeasurements.cloud.ConvertCloudToLocalAssociateMeasurementsAction
import com.bosch.ptmt.cysano.functionality.door.cloud.ConvertCloudToLocalDoorModelAction
import com.bosch.ptmt.cysano.functionality.wallObject.cloud.ConvertCloudToLocalWallObjectModelAction
import com.bosch.ptmt.cysano.functionality.window.cloud.ConvertCloudToLocalWindowModelAction
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.utils.replaceWallUUID

import com.bosch.ptmt.cysano.utils.AssociatedWallMeasurements
import javax.inject.Inject

class ConvertCloudToLocalWallModelAction @Inject constructor(
    private val convertCloudToLocalDoorModelAction: ConvertCloudToLocalDoorModelAction,
    private val convertCloudToLocalWindowModelAction: ConvertCloudToLocalWindowModelAction,
    private val convertCloudToLocalWallObjectModelAction: ConvertCloudToLocalWallObjectModelAction,
    private val convertCloudToLocalAssociateMeasurementsAction: ConvertCloudToLocalAssociateMeasurementsAction,
    private val wallRepository: WallRepository

) : SuspendInputAction<List<CloudWallModel>> {

    /**
     * Each save is awaited before the next wall is converted, so an exception on one wall stops
     * the walls after it; an empty list saves nothing.
     */
    override suspend fun invoke(input: List<CloudWallModel>) {
        input.map {
            wallRepository.saveWall(
                createLocalWall(it)
            )
        }
    }

    private suspend fun createLocalWall(cloudWallModel: CloudWallModel): WallModel {
        val localWallModel = WallModel()
        // The uuid is rewritten through replaceWallUUID rather than copied as is.
        localWallModel.uuid = cloudWallModel.uuid.replaceWallUUID()
        localWallModel.createdDate = cloudWallModel.createdDate
        localWallModel.modifiedDate = cloudWallModel.modifiedDate
        localWallModel.name = cloudWallModel.name
        localWallModel.endPoint = cloudWallModel.endPoint
        localWallModel.startPoint = cloudWallModel.startPoint
        // The roof slope takes the same measurement converter that is used for the wall's own
        // associated measurements.
        localWallModel.roofSlope = GeometricShapeFactory.convertFromCloud(
            cloudWallModel.roofSlope
        )
        localWallModel.modelType = cloudWallModel.modelType
        localWallModel.associatedMeasurements = AssociatedWallMeasurements(convertCloudToLocalAssociateMeasurementsAction(
            cloudWallModel.associatedMeasurements
        ))
        // With no cloud references, the wall is returned before its references are set, so this
        // method leaves them untouched.
        val references = cloudWallModel.references ?: return localWallModel
        // When references exist, this map always has exactly three entries, keyed by the
        // MMModelType value strings for door, window and universal wall object.
        localWallModel.references = mapOf(
            MMModelType.DOOR.value to convertCloudToLocalDoorModelAction(references.doors),
            MMModelType.WINDOW.value to convertCloudToLocalWindowModelAction(references.windows),
            MMModelType.UNIVERSAL_WALL_OBJECT.value to convertCloudToLocalWallObjectModelAction(references.wallObjects)
        )
        return localWallModel
    }
}
