/*
 * Resolves a sync conflict in favour of the device's copy of a canvas. It stamps the canvas and
 * the internal project with one current time and saves both locally. It then deletes the remote
 * canvas, uploads the full local canvas, pushes the project, and refreshes the local project's
 * date from the cloud. Each failure stops the chain and is logged; canvas failures also add an
 * ERROR item status to the shared GlobalEventStatusHolder list, while full success adds SYNCED.
 */
package com.bosch.ptmt.cysano.functionality.conflictDialog

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.repository.CanvasRepository
import com.bosch.ptmt.cloudconnectionhandler.core.project.repository.ProjectRepository as CloudProjectRepository
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventStatusHolder
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventTracker
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.ProjectSyncEvent
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.syncstatus.SyncItemStatus
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.canvas.remote.upload.CreateAndUploadCanvasContentActionInput
import com.bosch.ptmt.cysano.functionality.canvas.remote.upload.UploadFullCanvasActionOnCloud
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.model.project.toCloudProjectModel
import com.bosch.ptmt.cysano.utils.Logger
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.get

import javax.inject.Inject

class KeepAppWorkspaceAction @Inject constructor(
    private val localProjectRepository: ProjectRepository,
    private val remoteProjectRepository: CloudProjectRepository,
    private val localCanvasRepository: LocalCanvasRepository,
    private val remoteCanvasRepository: CanvasRepository,
    private val uploadFullCanvasActionOnCloud: UploadFullCanvasActionOnCloud,
    private val globalEventTracker: GlobalEventTracker
) : SuspendAction<CanvasModel, Unit> {
    override suspend fun invoke(input: CanvasModel) {
        // Without an internal project the method returns at once: nothing is saved, deleted or
        // reported, and no event is sent.
        val projectModel = localProjectRepository.getInternalProject().get() ?: return
        // One timestamp is shared by the canvas, the project and the remote delete request, so all
        // three carry the same time.
        val modifiedDate = DateUtils.currentDateTime
        input.modifiedDate = modifiedDate
        localCanvasRepository.saveLocalCanvas(input)
        projectModel.modifiedDate = modifiedDate
        localProjectRepository.saveLocalProject(projectModel)

        // The upload runs only if this delete succeeds. If the delete fails, the local saves above
        // remain but nothing more is sent to the cloud.
        var eventStatus = CanvasSyncStatusType.ERROR
        val deleteRemoteCanvasResult = remoteCanvasRepository.delete(input.uuid, projectModel.uuid, DateUtils.toTimeStamp(modifiedDate!!))
        if (deleteRemoteCanvasResult is Err) {
            Logger.e("Error deleting remote canvas: ${deleteRemoteCanvasResult.error.message}")
            GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                SyncItemStatus(
                    projectId = projectModel.uuid,
                    canvasId = input.uuid,
                    status = CanvasSyncStatusType.ERROR
                )
            )
        } else {
            // Only this one canvas of the project is uploaded, by passing its UUID as a
            // single-element list.
            val uploadCanvasResult = uploadFullCanvasActionOnCloud(
                CreateAndUploadCanvasContentActionInput(
                    projectUUID = projectModel.uuid,
                    canvasUUIDs = listOf(input.uuid)
                )
            )
            if (uploadCanvasResult is Err) {
                Logger.e("Error uploading canvas to cloud: ${uploadCanvasResult.error.message}")
                GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                    SyncItemStatus(
                        projectId = projectModel.uuid,
                        canvasId = input.uuid,
                        status = CanvasSyncStatusType.ERROR
                    )
                )
            } else {
                val cloudProjectModel = projectModel.toCloudProjectModel()
                val updateRemoteProjectResult = remoteProjectRepository.updateProjectById(cloudProjectModel)
                // A failed project update is only logged. Unlike the canvas failures, it adds no
                // item status, so the list holds neither ERROR nor SYNCED for this canvas.
                if (updateRemoteProjectResult is Err) {
                    Logger.e("Error updating project to cloud: ${updateRemoteProjectResult.error.message}")
                } else {
                    // Runs before SYNCED is recorded, so by then the local project may already
                    // carry the cloud's modified date.
                    downloadCloudProject(projectModel)
                    eventStatus = CanvasSyncStatusType.SYNCED
                    GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                        SyncItemStatus(
                            projectId = projectModel.uuid,
                            canvasId = input.uuid,
                            status = CanvasSyncStatusType.SYNCED
                        )
                    )
                }
            }
        }

        // The event is sent on every path past the project check, with SYNCED status only on full
        // success and ERROR in the error branches above.
        globalEventTracker.sendEvent(
            ProjectSyncEvent(
                id = projectModel.uuid,
                status = eventStatus
            )
        )
    }

    /**
     * Replaces the local project's modified date with the cloud's value, converted from UTC to a
     * local date string, and saves it. On error, the date stamped earlier in invoke stays.
     */
    private suspend fun downloadCloudProject(project: ProjectModel) {
        val result = remoteProjectRepository.getProjectById(project.uuid)
        if (result is Ok) {
            project.modifiedDate = DateUtils.toLocalDateStringFromUTC(result.value?.modifiedDate)
            localProjectRepository.saveLocalProject(project)
        } else if (result is Err) {
            Logger.e("Error getting remote project: ${result.error.message}")
        }
    }
}
