/*
 * Aligns the cloud home workspace with the local one. First it downloads every canvas the cloud
 * project references, adding a SYNCED or ERROR entry to the global sync status list and sending a
 * matching CanvasSyncEvent for each canvas. Then it builds a home ProjectModel from the cloud
 * model. It saves that model directly when no local home exists and otherwise merges it with the
 * existing home. The merge uploads the local canvases to the cloud home for non-free subscriptions
 * and puts both sets of canvas references on the new model. It then saves the new model and
 * hard-deletes the old local home.
 */
package com.bosch.ptmt.cysano.functionality.project.remote

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.core.framework.model.MMModelType
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.CanvasSyncEvent
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventStatusHolder
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventTracker
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.syncstatus.SyncItemStatus
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cysano.data.factory.ProjectModelFactory
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.canvas.remote.download.DownloadRemoteCanvasInput
import com.bosch.ptmt.cysano.functionality.canvas.remote.download.GetRemoteCanvasAction
import com.bosch.ptmt.cysano.functionality.canvas.remote.upload.CreateAndUploadCanvasContentActionInput
import com.bosch.ptmt.cysano.functionality.canvas.remote.upload.UploadFullCanvasActionOnCloud
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.get

import javax.inject.Inject

/**handle the alignment of the home workspaces from cloud*/
class ProcessDifferentCloudAndLocalHomeProjectsAction @Inject constructor(
    private val localProjectRepository: ProjectRepository,
    private val appSharedPreference: AppSharedPreference,
    private val uploadFullCanvasActionOnCloud: UploadFullCanvasActionOnCloud,
    private val getRemoteCanvasAction: GetRemoteCanvasAction,
    private val globalEventTracker: GlobalEventTracker,
) : SuspendAction<CloudProjectModel, Unit> {
    /**
     * With no cloud references or no canvas list, the download loop is skipped entirely.
     */
    override suspend operator fun invoke(input: CloudProjectModel) {
        //save remote canvas if canvases are there in remote
        input.references?.canvas?.let { allRemoteCanvas ->
            for (canvasUUID in allRemoteCanvas) {
                // Each canvas is downloaded on its own, so one failure only records ERROR for that
                // canvas and the loop goes on.
                when (getRemoteCanvasAction(DownloadRemoteCanvasInput(input.uuid, canvasUUID, true))) {
                    is Ok -> {
                        // The status entry and the event carry the same uuid and status, so the
                        // list and event listeners stay in step.
                        GlobalEventStatusHolder.getListOfSyncItemStatuses()
                            .add(
                                SyncItemStatus(
                                    projectId = input.uuid,
                                    canvasId = canvasUUID,
                                    status = CanvasSyncStatusType.SYNCED
                                )
                            )
                        globalEventTracker.sendEvent(
                            CanvasSyncEvent(
                                modelUUID = canvasUUID, canvasStatus = CanvasSyncStatusType.SYNCED
                            )
                        )
                    }

                    is Err -> {
                        // This uses the same positional order as the named SyncItemStatus above:
                        // project uuid, canvas uuid, status.
                        GlobalEventStatusHolder.getListOfSyncItemStatuses()
                            .add(SyncItemStatus(input.uuid, canvasUUID, CanvasSyncStatusType.ERROR))
                        globalEventTracker.sendEvent(
                            CanvasSyncEvent(
                                modelUUID = canvasUUID, canvasStatus = CanvasSyncStatusType.ERROR
                            )
                        )
                    }
                }
            }
        }

        // Build the home project from the cloud model; merge it with an existing local home or save it
        val tempHomeWorkspace =
            ProjectModelFactory.toProjectModel(input, true)

        (localProjectRepository.getInternalProject().get())?.also {
            // also returns its non-null receiver, so saveLocalProject after the elvis runs only
            // when getInternalProject gives null, whether because it is missing or because of an
            // error.
            mergeCloudAndLocalHomeProjects(
                cloudProjectModel = input,
                existingHomeProject = it,
                tempHomeProject = tempHomeWorkspace
            )
        } ?: localProjectRepository.saveLocalProject(tempHomeWorkspace)
    }

    private suspend fun mergeCloudAndLocalHomeProjects(
        cloudProjectModel: CloudProjectModel,
        existingHomeProject: ProjectModel,
        tempHomeProject: ProjectModel
    ) {
        // When the uuids match, nothing is uploaded or saved, and the freshly built model is
        // discarded.
        if (cloudProjectModel.uuid == existingHomeProject.getUUID()) return

        // A null reference list counts as empty; the upload is then still invoked, with an empty
        // list.
        val existingCanvasReference = existingHomeProject.canvasReferences() ?: emptyList()
        // Free accounts skip the upload, so their local canvases stay only in the local
        // references.
        if (!SubscriptionType.from(appSharedPreference.subscriptionType).isFreeAccount) {
            uploadFullCanvasActionOnCloud.invoke(CreateAndUploadCanvasContentActionInput(cloudProjectModel.uuid, existingCanvasReference))
        }

        // Combine the local and cloud canvas references on the new home project
        tempHomeProject.addReference(
            MMModelType.CANVAS,
            existingCanvasReference + (cloudProjectModel.references?.canvas ?: emptyList())
        )
        // Example: local canvases [a, b] and cloud canvases [c] give [a, b, c]; list plus does not
        // remove duplicates. Saving before deleting means a home project exists at every step
        // between the two calls.
        localProjectRepository.saveLocalProject(tempHomeProject)
        // This removes the old home by its own uuid, which the check at the top guarantees differs
        // from the new one.
        localProjectRepository.hardDeleteLocalProjectWithoutReferences(existingHomeProject.getUUID())
    }

}
