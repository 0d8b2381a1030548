/*
 * Maps local Window objects to cloud window models, one per input and in the same order,
 * converting each window's associated measurements with the injected action. Nothing is saved
 * here, and the caller receives a copy of the built list.
 */
package com.bosch.ptmt.cysano.functionality.window.local

import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.wallobjects.CloudWindowModel
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.associateMeasurements.local.ConvertLocalToCloudAssociateMeasurementsAction
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window

import javax.inject.Inject

class ConvertLocalToCloudWindowModelAction @Inject constructor(
    private val convertLocalToCloudAssociateMeasurementsAction: ConvertLocalToCloudAssociateMeasurementsAction
) : SuspendAction<List<Window>, List<CloudWindowModel>> {

    override suspend fun invoke(param: List<Window>): List<CloudWindowModel> {
        val cloudWindowModels = ArrayList<CloudWindowModel>(10)
        param.forEach {
            cloudWindowModels.add(createCloudWindow(it))
        }
        // toList returns a copy, so changes to the internal ArrayList never reach the returned
        // list.
        return cloudWindowModels.toList()
    }

    /**
     * The local modelType is passed as roomObjectType, and startPoint fills both origin and
     * startPoint, so those two cloud fields always hold the same value.
     */
    private suspend fun createCloudWindow(localWindow: Window) =
        CloudWindowModel(
            uuid = localWindow.uuid,
            roomObjectType = localWindow.modelType,
            name = localWindow.name
        ).apply {
            createdDate = localWindow.createdDate
            modifiedDate = localWindow.modifiedDate
            origin = localWindow.startPoint
            // The name is already passed to the constructor and is set again here to the same
            // value.
            name = localWindow.name
            startPoint = localWindow.startPoint
            size = localWindow.size
            associatedMeasurements = convertLocalToCloudAssociateMeasurementsAction.invoke(localWindow.associatedMeasurements)
        }
}
