/*
 * Resolves a sync conflict in favour of the app's copy of a project: it re-stamps every local
 * canvas and the local project with the current time, saves them, and then pushes the local state
 * to the cloud. Demo projects are updated in place canvas by canvas, while regular projects are
 * deleted remotely and recreated from the local model, followed by a full canvas upload and a
 * thumbnail upload. Both paths end by reading the cloud project back into the local one. They then
 * send a ProjectSyncEvent with SYNCED or ERROR through the GlobalEventTracker.
 */
package com.bosch.ptmt.cysano.functionality.conflictDialog

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.core.project.repository.ProjectRepository as ProjectRepo
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventStatusHolder
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventTracker
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.ProjectSyncEvent
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.syncstatus.SyncItemStatus
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.app.MMPreference
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository as LocalProjectRepo
import com.bosch.ptmt.cysano.data.repository.thumbnail.ThumbnailRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.canvas.remote.upload.CreateAndUploadCanvasContentActionInput
import com.bosch.ptmt.cysano.functionality.canvas.remote.upload.UpdateCanvasReferencesOnCloudAction
import com.bosch.ptmt.cysano.functionality.canvas.remote.upload.UploadCanvasContentInput
import com.bosch.ptmt.cysano.functionality.canvas.remote.upload.UploadFullCanvasActionOnCloud
import com.bosch.ptmt.cysano.functionality.solneZa.remote.upload.UploadProjectThumbnailToCloud
import com.bosch.ptmt.cysano.model.project.toCloudProjectModel
import com.bosch.ptmt.cysano.utils.Logger
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.get

import java.io.File

import javax.inject.Inject

class KeepAppProjectAction @Inject constructor(
    private val localCanvasRepository: LocalCanvasRepository,
    private val remoteProjectRepository: ProjectRepo,
    private val localProjectRepository: LocalProjectRepo,
    private val uploadFullCanvasActionOnCloud: UploadFullCanvasActionOnCloud,
    private val updateCanvasReferencesOnCloudAction: UpdateCanvasReferencesOnCloudAction,
    private val thumbnailRepository: ThumbnailRepository,
    private val uploadProjectThumbnailToCloud: UploadProjectThumbnailToCloud,
    private val globalEventTracker: GlobalEventTracker
) : SuspendAction<KeepAppProjectInput, Unit> {

    override suspend fun invoke(input: KeepAppProjectInput) {

        // Requires the project to have a non-null canvas reference list; a null list throws
        // NullPointerException here, before anything is saved or sent.
        val canvases = input.projectModel.canvasReferences()!!

        // The local stamps happen before any cloud call, so the regular path's delete request
        // below carries this fresh project time as its modifiedTime.
        updateModifiedDateForAllLocalCanvases(canvases)

        input.projectModel.modifiedDate = DateUtils.currentDateTime
        localProjectRepository.saveLocalProject(input.projectModel)

        // The choice follows the cloud model's demo flag, not the local model: demo projects are
        // updated in place, other projects are replaced.
        if (input.cloudModel.isDemo()) {
            keepAppForDemoProject(input, canvases)
        } else {
            keepAppForRegularProject(input, canvases)
        }
    }

    private suspend fun keepAppForDemoProject(
        input: KeepAppProjectInput,
        canvases: List<String>
    ) {
        // Each canvas is handled on its own, and a failed canvas does not stop the loop. Every
        // canvas adds exactly one SYNCED or ERROR entry to the shared GlobalEventStatusHolder
        // list, so three canvases with one failure add two SYNCED entries and one ERROR entry.
        canvases.forEach { canvasId ->
            val canvasContentUploadResult = updateCanvasReferencesOnCloudAction.invoke(
                UploadCanvasContentInput(
                    projectUUID = input.projectModel.uuid,
                    canvasUUID = canvasId
                )
            )
            when (canvasContentUploadResult) {
                is Ok -> {
                    canvasContentUploadResult.get()
                    GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                        SyncItemStatus(
                            projectId = input.projectModel.uuid,
                            canvasId = canvasId,
                            status = CanvasSyncStatusType.SYNCED
                        )
                    )
                }
                is Err -> {
                    Logger.e("SYNC CONFLICT demo: failed to upload canvas $canvasId: ${canvasContentUploadResult.error.message}")
                    GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                        SyncItemStatus(
                            projectId = input.projectModel.uuid,
                            canvasId = canvasId,
                            status = CanvasSyncStatusType.ERROR
                        )
                    )
                }
            }
        }

        // Runs whatever the canvas results were, so the project event sent below reflects only
        // this project update.
        val result = remoteProjectRepository.updateProjectById(input.projectModel.toCloudProjectModel())
        if (result is Err) {
            Logger.e("Error updating remote demo project: ${result.error.message}")
            globalEventTracker.sendEvent(
                ProjectSyncEvent(
                    id = input.projectModel.uuid,
                    status = CanvasSyncStatusType.ERROR
                )
            )
        } else {
            result.get()
            // Runs before the SYNCED event, so by the time listeners hear of the success, the
            // local modified date already matches the cloud's.
            downloadCloudProject(input)
            globalEventTracker.sendEvent(
                ProjectSyncEvent(
                    id = input.projectModel.uuid,
                    status = CanvasSyncStatusType.SYNCED
                )
            )
        }
    }

    // Replaces the remote project by deleting it and recreating it from the local one.
    private suspend fun keepAppForRegularProject(
        input: KeepAppProjectInput,
        canvases: List<String>
    ) {

        // Deletes by the cloud model's id but uses the local project's freshly stamped modified
        // date as the timestamp.
        val deleteProjectResult = remoteProjectRepository.deleteProjectById(
            projectId = input.cloudModel.uuid,
            timestamp = DateUtils.toTimeStamp(input.projectModel.modifiedDate)
        )
        if (deleteProjectResult is Err) {
            Logger.e("Error deleting remote project: ${deleteProjectResult.error.message}")
            globalEventTracker.sendEvent(
                ProjectSyncEvent(
                    id = input.projectModel.uuid,
                    status = CanvasSyncStatusType.ERROR
                )
            )
            // Leaves before createProject, so a failed delete never leads to a create attempt.
            return
        } else {
            deleteProjectResult.get()
        }
        val createProjectResult =
            remoteProjectRepository.createProject(input.projectModel.toCloudProjectModel())
        // A failed create yields ERROR, and so does a failed canvas upload after it; the download
        // and thumbnail steps do not change the event.
        if (createProjectResult is Err) {
            Logger.e("Error creating remote project${createProjectResult.error.message}")
            globalEventTracker.sendEvent(
                ProjectSyncEvent(
                    id = input.projectModel.uuid,
                    status = CanvasSyncStatusType.ERROR
                )
            )
        } else {
            createProjectResult.get()
            // A project with no canvases skips the canvas upload and goes straight to the
            // read-back.
            val canvasUploadResult = if (canvases.isNotEmpty()) {
                // This shadowing value lives only inside the if block, so the calls after it
                // receive the function's KeepAppProjectInput again.
                val input = CreateAndUploadCanvasContentActionInput(
                    projectUUID = input.projectModel.uuid,
                    canvasUUIDs = canvases
                )
                uploadFullCanvasActionOnCloud.invoke(input)
            } else Ok(Unit)
            downloadCloudProject(input)
            uploadProjectThumbnailToCloud(input)
            globalEventTracker.sendEvent(
                ProjectSyncEvent(
                    id = input.projectModel.uuid,
                    status = if (canvasUploadResult is Err) CanvasSyncStatusType.ERROR else CanvasSyncStatusType.SYNCED
                )
            )
        }
    }

    /**
     * The kotlin-result get() yields null for an Err, so canvases that fail to load are skipped in
     * the same way as missing ones, and no error is raised.
     */
    private fun updateModifiedDateForAllLocalCanvases(canvases: List<String>) {
        canvases.forEach {
            val canvas = localCanvasRepository.getLocalCanvas(it).get()
            canvas?.let { model ->
                model.modifiedDate = DateUtils.currentDateTime
                localCanvasRepository.saveLocalCanvas(model)
            }
        }
    }

    /**
     * Reads the project back by the cloud model's id and converts its UTC modified date into the
     * local date string before saving. On Err it only logs, and the local project keeps the
     * current-time stamp set in invoke.
     */
    private suspend fun downloadCloudProject(input: KeepAppProjectInput) {
        val projectResult = remoteProjectRepository.getProjectById(input.cloudModel.uuid)
        if (projectResult is Ok) {
            val cloudProjectModel = projectResult.get()

            input.projectModel.modifiedDate =
                DateUtils.toLocalDateStringFromUTC(cloudProjectModel?.modifiedDate)
            localProjectRepository.saveLocalProject(input.projectModel)
        } else if (projectResult is Err) {
            Logger.e("Error getting remote project: ${projectResult.error.message}")
        }
    }

    /**
     * Does nothing unless the thumbnail folder is known, the cloud model names an image file, and
     * that file exists in the folder.
     */
    private fun uploadProjectThumbnailToCloud(input: KeepAppProjectInput) {
        thumbnailRepository.getLocalThumbnailFolder()?.let { thumbnailFolder ->
            if (!input.cloudModel.imageFilename.isNullOrEmpty()) {
                val thumbnailFile = File(thumbnailFolder, input.cloudModel.imageFilename!!)
                if (thumbnailFile.exists() && thumbnailFile.name.isNotEmpty()) {
                    val fileUpload =
                        uploadProjectThumbnailToCloud.uploadProjectThumbnail(
                            projectId = input.cloudModel.uuid,
                            file = thumbnailFile
                        )
                    // Only a successful upload clears the intermediate project entry stored in
                    // MMPreference for this cloud id. A failed upload is just logged, and the
                    // entry stays.
                    if (fileUpload is Ok) {
                        MMPreference.getInstance()
                            .clearIntermediateProjectById(input.cloudModel.uuid)
                    } else if (fileUpload is Err) {
                        Logger.e("Error uploading project thumbnail: ${fileUpload.error.message}")
                    }
                }
            }
        }
    }
}
