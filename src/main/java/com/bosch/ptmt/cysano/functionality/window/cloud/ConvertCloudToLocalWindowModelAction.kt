/*
 * Converts a nullable list of cloud window models into local Window objects, saves each one
 * through the window repository and returns their UUIDs in input order. Each window's associated
 * measurements are converted by the injected measurement action while the window is built, so that
 * conversion finishes before the window is saved.
 */
package com.bosch.ptmt.cysano.functionality.window.cloud

import com.bosch.ptmt.cloudconnectionhandler.core.sketch.model.room.roomobject.wallobjects.CloudWindowModel
import com.bosch.ptmt.cysano.data.repository.window.WindowRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.associateMeasurements.cloud.ConvertCloudToLocalAssociateMeasurementsAction
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window
import com.bosch.ptmt.cysano.utils.AssociatedWallObjectMeasurements

import javax.inject.Inject

class ConvertCloudToLocalWindowModelAction @Inject constructor(
    private val windowRepository: WindowRepository,
    private val convertCloudToLocalAssociateMeasurementsAction: ConvertCloudToLocalAssociateMeasurementsAction
) : SuspendAction<List<CloudWindowModel>?, List<String>> {

    override suspend fun invoke(param: List<CloudWindowModel>?): List<String> {
        // A null list returns an empty list and saves nothing; an empty list also returns an empty
        // list.
        return param?.let {
            val windowUUIDs = ArrayList<String>(10)

            it.forEach { window ->
                val newWindow = createLocalWindow(window)
                // Each window is saved before its uuid is recorded, so if a save throws, the loop
                // stops and no list is returned, and windows saved earlier in the loop are not
                // undone here.
                windowRepository.saveWindow(newWindow)
                windowUUIDs.add(newWindow.uuid)
            }

            windowUUIDs
        } ?: emptyList()
    }

    private suspend fun createLocalWindow(cloudWindow: CloudWindowModel) =
        Window().apply {
            uuid = cloudWindow.uuid
            createdDate = cloudWindow.createdDate
            modifiedDate = cloudWindow.modifiedDate
            // The cloud origin becomes the local startPoint.
            startPoint = cloudWindow.origin
            size = cloudWindow.size
            name = cloudWindow.name
            modelType = cloudWindow.roomObjectType
            associatedMeasurements = AssociatedWallObjectMeasurements(convertCloudToLocalAssociateMeasurementsAction.invoke(cloudWindow.associatedMeasurements))
        }

}
