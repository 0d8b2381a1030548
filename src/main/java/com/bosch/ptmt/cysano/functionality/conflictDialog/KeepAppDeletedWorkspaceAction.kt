/*
 * Resolves a conflict by keeping the app's copy of a canvas. It stamps the canvas and its local
 * project with the current time and saves both locally. It then uploads the canvas, pushes the
 * project to the cloud and copies the cloud's modified date back into the local project. The
 * result goes into GlobalEventStatusHolder.listOfSyncItemStatuses, and a ProjectSyncEvent is sent
 * whenever a local project exists. Failures are logged and never thrown to the caller.
 */
package com.bosch.ptmt.cysano.functionality.conflictDialog

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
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

class KeepAppDeletedWorkspaceAction @Inject constructor(
    private val localProjectRepository: ProjectRepository,
    private val remoteProjectRepository: com.bosch.ptmt.cloudconnectionhandler.core.project.repository.ProjectRepository,
    private val localCanvasRepository: LocalCanvasRepository,
    private val uploadFullCanvasActionOnCloud: UploadFullCanvasActionOnCloud,
    private val globalEventTracker: GlobalEventTracker
) : SuspendAction<CanvasModel, Unit> {
    override suspend fun invoke(input: CanvasModel) {
        // If no internal project can be read, the method returns before anything is saved,
        // uploaded or sent, so no sync event fires.
        val project = localProjectRepository.getInternalProject().get() ?: return
        input.apply { modifiedDate = DateUtils.currentDateTime }

        // save canvas to local repository
        localCanvasRepository.saveLocalCanvas(input)
        // The project gets its own current-time stamp, read separately from the canvas's, and is
        // saved locally before any network call.
        project.modifiedDate = DateUtils.currentDateTime

        // save project to local repository
        localProjectRepository.saveLocalProject(project)

        // upload canvas and update project modify date
        val action =
            CreateAndUploadCanvasContentActionInput(project.uuid, listOf(input.uuid))
        // The upload request names only this one canvas within the project.
        var syncStatus = CanvasSyncStatusType.ERROR
        val response = uploadFullCanvasActionOnCloud.invoke(action)
        when (response) {
            is Ok -> {
                val uploadResponse = response.value
                val cloudProject = project.toCloudProjectModel()
                // The project update runs only after a successful canvas upload, and its payload
                // carries the freshly stamped local modified date.
                val updateProjectResponse = remoteProjectRepository.updateProjectById(cloudProject)
                when (updateProjectResponse) {
                    is Ok -> {
                        val projectResponse = updateProjectResponse.value

                        // get modify date from cloud project UTC and save it locally
                        // To match with cloud project
                        downloadCloudProject(project)
                        syncStatus = CanvasSyncStatusType.SYNCED
                        // SYNCED is recorded only when both the upload and the project update
                        // succeed.
                        GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                            SyncItemStatus(
                                project.uuid,
                                input.uuid,
                                CanvasSyncStatusType.SYNCED
                            )
                        )
                    }

                    is Err -> {
                        // When the project update fails, the error is logged and no status entry
                        // is added for this canvas, although the canvas itself was uploaded.
                        Logger.e("Error updating project to cloud: ${updateProjectResponse.error.message}")
                    }
                }
            }

            is Err -> {
                // An upload failure skips the project update, so the cloud project keeps its old
                // modified date.
                Logger.e("Error uploading canvas to cloud: ${response.error.message}")
                GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                    SyncItemStatus(
                        project.uuid,
                        input.uuid,
                        CanvasSyncStatusType.ERROR
                    )
                )
            }
        }
        // This event reports SYNCED only when both the upload and the project update succeeded,
        // and ERROR otherwise.
        globalEventTracker.sendEvent(
            ProjectSyncEvent(
                project.uuid,
                syncStatus
            )
        )
    }

    /**
     * Fetches the project from the cloud and stores its modified date in the local project.
     */
    private suspend fun downloadCloudProject(project: ProjectModel) {
        // The local project is replaced with the cloud's modified date, so later comparisons
        // between the two projects line up.
        val response =
            remoteProjectRepository.getProjectById(project.uuid)
        when (response) {
            is Ok -> {
                // The response value may be null, and then null is what reaches the UTC converter.
                project.modifiedDate = DateUtils.toLocalDateStringFromUTC(response.value?.modifiedDate)
                localProjectRepository.saveLocalProject(project)
            }

            is Err -> {
                // On failure the local project keeps the date stamped and saved in invoke.
                Logger.e("Error getting remote project: ${response.error.message}")
            }
        }

    }

}
