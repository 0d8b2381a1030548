/*
 * Copies a cloud project to the device by fetching each referenced canvas, converting it into
 * local form and recording a per-canvas sync status in the shared GlobalEventStatusHolder list.
 * After the canvases, it downloads the project thumbnail only if it is not already on disk, saves
 * the local project and broadcasts a project-level event, SYNCED or, after a failed fetch, ERROR.
 * Canvases are handled one at a time, and a failed fetch is logged and marked ERROR without
 * stopping the rest.
 */
package com.bosch.ptmt.cysano.functionality.conflictDialog

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.repository.CanvasRepository
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventStatusHolder
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventTracker
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.ProjectSyncEvent
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.syncstatus.SyncItemStatus
import com.bosch.ptmt.cysano.app.GlobalAppEvents
import com.bosch.ptmt.cysano.data.factory.ProjectModelFactory
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.data.repository.thumbnail.ThumbnailRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.canvas.ConvertCloudCanvasToLocalAction
import com.bosch.ptmt.cysano.functionality.canvas.ConvertCloudCanvasToLocalInput
import com.bosch.ptmt.cysano.functionality.solneZa.remote.download.DownloadSolneZaFromAzureAction
import com.bosch.ptmt.cysano.functionality.solneZa.remote.download.DownloadSolneZaFromAzureInput
import com.bosch.ptmt.cysano.functionality.project.remote.download.DownloadProjectThumbnailFromCloudInput
import com.bosch.ptmt.cysano.functionality.project.remote.download.DownloadProjectThumbnailUrlFromCloudAction
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Action
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Environment
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers

/**
 * Usable as a SuspendAction taking a CloudProjectModel and returning Unit, so callers must invoke
 * it from a coroutine.
 */
class KeepCloudProjectAction @Inject constructor(
    private val localProjectRepository: ProjectRepository,
    private val remoteCanvasRepository: CanvasRepository,
    private val convertCloudCanvasToLocalAction: ConvertCloudCanvasToLocalAction,
    private val globalEventTracker: GlobalEventTracker,
    private val saveLogToLocalDbAction: SaveLogToLocalDbAction,
    private val downloadProjectThumbnailUrlFromCloudAction: DownloadProjectThumbnailUrlFromCloudAction,
    private val downloadSolneZaFromAzureAction: DownloadSolneZaFromAzureAction,
    private val thumbnailRepository: ThumbnailRepository
) : SuspendAction<CloudProjectModel, Unit> {
    override suspend fun invoke(input: CloudProjectModel) {
        val cloudProjectModel = input
        // A null references object or a null canvas list skips the loop entirely, but the
        // thumbnail, save and event steps still run.
        val listOfCanvas = cloudProjectModel.references?.canvas
        // Becomes ERROR when any canvas fails to download or to be stored here.
        var projectSyncStatus = CanvasSyncStatusType.SYNCED


        listOfCanvas?.run {
            // An empty list also skips the loop, so a project with no canvases produces no
            // SyncItemStatus entries.
            if (listOfCanvas.isNullOrEmpty().not())
                forEach { canvasUUID ->
                    val canvasSyncStatus: CanvasSyncStatusType
                    // The lookup needs both the canvas UUID and the owning project's UUID.
                    when (val result = remoteCanvasRepository.getCanvasById(canvasUUID, input.uuid)) {
                        is Ok -> {
                            // If the response body is null, nothing is converted and no status
                            // entry is added for this canvas.
                            result.value.body()?.let {
                                val convertResult = convertCloudCanvasToLocalAction(ConvertCloudCanvasToLocalInput(it, cloudProjectModel.uuid, canvasUUID, cloudProjectModel.isHomeWorkspace))
                                // update sync status for canvas; a failed conversion is an ERROR
                                canvasSyncStatus = if (convertResult is Err) CanvasSyncStatusType.ERROR else CanvasSyncStatusType.SYNCED
                                if (convertResult is Err) projectSyncStatus = CanvasSyncStatusType.ERROR
                                // The shared list gets one entry per canvas that completes, with a
                                // status of SYNCED or ERROR.
                                GlobalEventStatusHolder.listOfSyncItemStatuses.add(SyncItemStatus(cloudProjectModel.uuid, canvasUUID, canvasSyncStatus))
                            }
                        }
                        is Err -> {
                            // On failure, the error is logged locally before marking the canvas
                            // ERROR, so later canvases are still attempted.
                            saveLogToLocalDB(result.error, canvasUUID, cloudProjectModel)
                            canvasSyncStatus = CanvasSyncStatusType.ERROR
                            projectSyncStatus = CanvasSyncStatusType.ERROR
                            GlobalEventStatusHolder.listOfSyncItemStatuses.add(SyncItemStatus(cloudProjectModel.uuid, canvasUUID, canvasSyncStatus))
                        }
                    }
                }
        }

        // This runs only after every canvas has been processed, and its failures are logged
        // without blocking the project save.
        downloadProjectThumbnail(cloudProjectModel)
        // The local project is stored with isAllCanvasAvailableLocally set to true.
        localProjectRepository.saveLocalProject(ProjectModelFactory.toProjectModel(cloudProjectModel, includeReference = true))
        // A single project-wide event follows the per-canvas statuses already added to the shared
        // list, with ERROR when any of them is ERROR.
        globalEventTracker.sendEvent(ProjectSyncEvent(cloudProjectModel.uuid, projectSyncStatus))
    }

    /**
     * Builds a message such as "{errorMessage: timeout, uuid: c1}, projectId: p1" from the
     * exception text, canvas UUID and project UUID.
     */
    private fun saveLogToLocalDB(exception: Exception, canvasUUID: String, input: CloudProjectModel) {
        GlobalAppEvents.logEventsWrapper(
            saveLogToLocalDbAction,
            Dispatchers.IO, Environment.CLOUD_DATA_SYNC.environment, Action.SYNC_ERROR.action,
            "{errorMessage: " + exception.localizedMessage + ", uuid: " + canvasUUID + "}" +
                    ", projectId: " + input.uuid
        )
    }

    private suspend fun downloadProjectThumbnail(input: CloudProjectModel) {
        // With no image filename there is nothing to fetch, so neither the URL request nor the
        // file download happens.
        if (input.imageFilename == null) return
        val result = downloadProjectThumbnailUrlFromCloudAction(DownloadProjectThumbnailFromCloudInput(input.uuid, input.imageFilename ?: ""))
        when (result) {
            is Ok -> {
                // A null URL inside an Ok result means no download is attempted.
                result.value?.let { s ->
                    val thumbnailFile = File(thumbnailRepository.getLocalThumbnailFolder(), input.imageFilename ?: "")
                    // An existing file in the local thumbnail folder is kept as is, so the
                    // thumbnail is downloaded at most once per filename.
                    if (thumbnailFile.exists().not())
                        downloadSolneZaFromAzureAction(DownloadSolneZaFromAzureInput(s, thumbnailFile))
                }
            }
            is Err -> {
                // A URL failure is only logged, and the caller continues to save the project.
                Logger.e("Failed to download photo markup url: ${result.error.message}")
            }
        }
    }
}
