/*
 * Creates a local project on the cloud, uploads its canvases and thumbnail, copies the server's
 * modification date back into the local record, and then reports the project as synced. invoke
 * drives this sequence. A failed create, whether it throws or returns an unsuccessful HTTP
 * response, goes to handleFailure and ends the run, so nothing is uploaded. handleFailure treats a
 * "duplicate_key" rejection differently from other errors: it duplicates the local project under a
 * new uuid and deletes the original both locally and remotely. Outcomes are shared through
 * GlobalEventStatusHolder's status list and through ProjectSyncEvent sent via globalEventTracker.
 */
package com.bosch.ptmt.cysano.functionality.project.remote.upload

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cloudconnectionhandler.core.project.repository.ProjectRepository
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventStatusHolder
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventTracker
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.ProjectSyncEvent
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.syncstatus.SyncItemStatus
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.app.GlobalAppEvents
import com.bosch.ptmt.cysano.data.factory.ProjectModelFactory
import com.bosch.ptmt.cysano.data.repository.thumbnail.ThumbnailRepository
import com.bosch.ptmt.cysano.functionality.SuspendInputAction
import com.bosch.ptmt.cysano.functionality.canvas.remote.upload.CreateAndUploadCanvasContentActionInput
import com.bosch.ptmt.cysano.functionality.canvas.remote.upload.UploadFullCanvasActionOnCloud
import com.bosch.ptmt.cysano.functionality.solneZa.remote.upload.UploadProjectThumbnailToCloud
import com.bosch.ptmt.cysano.functionality.project.DuplicateLocalProjectAction
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Action
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Environment
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.get
import java.io.File
import javax.inject.Inject

/**
 * Two different ProjectRepository types are injected: the imported one serves as the remote
 * repository, and the fully qualified one is the local store.
 */
class UploadLocalProjectToCloudAction @Inject constructor(
    private val remoteProjectRepository: ProjectRepository,
    private val localProjectRepository: com.bosch.ptmt.cysano.data.repository.project.ProjectRepository,
    private val uploadFullCanvasActionOnCloud: UploadFullCanvasActionOnCloud,
    private val thumbnailRepository: ThumbnailRepository,
    private val uploadProjectThumbnailToCloud: UploadProjectThumbnailToCloud,
    private val duplicateLocalProjectAction: DuplicateLocalProjectAction,
    private val saveLogToLocalDbAction: SaveLogToLocalDbAction,
    private val globalEventTracker: GlobalEventTracker
) : SuspendInputAction<ProjectModel> {

    /**
     * The steps run in a fixed order: create the remote project, upload its content, read the
     * remote copy to update the local record, then send SYNCED. A failed create or a failed fetch
     * of the remote copy returns early.
     */
    override suspend fun invoke(input: ProjectModel) {
        // The single converted model is used for the create call, the canvas and thumbnail upload,
        // and its uuid matches input.uuid for the later lookups.
        val cloudProject: CloudProjectModel = ProjectModelFactory.toCloudProjectModel(input)

        val response = remoteProjectRepository.createProject(cloudProject)

        when(response) {
            is Err -> {
                Logger.e("Failed to create remote project with UUID: ${input.uuid} and name: ${input.name} with: ${response.error.localizedMessage}")
                // The thrown error goes to handleFailure, so its message decides whether the
                // duplicate-key branch runs.
                handleFailure(response.error, input.uuid)
                return
            }

            is Ok -> {
                // An Ok result still wraps an HTTP response. A non-successful status is treated as
                // a failure, and its error body text becomes the exception message. For example, a
                // body containing "duplicate_key" sends handleFailure into its duplication branch.
                if (!response.value.isSuccessful) {
                    val errorMessage = response.value.errorBody()?.string() ?: "Unknown error"
                    handleFailure(Exception(errorMessage), input.uuid)
                    return
                }
            }
        }
        // This is reached only after the remote project was created successfully.
        uploadProjectCanvasesAndThumbnail(cloudProject)

        // fetch the created remote project, then re-fetch and update the local one
        when(val remoteProject = remoteProjectRepository.getProjectById(input.uuid)) {
            is Ok -> {
                // If the server returns no project body, the local update is skipped, but the
                // SYNCED event below is still sent.
                remoteProject.value?.let {
                    saveLogToDB("SYNC remote project created: ${it.uuid} ${it.name}")
                    // The local project is read again from the repository instead of reusing
                    // input, so the record that gets saved is the stored version.
                    when (val localProjectResult = localProjectRepository.getLocalProject(input.uuid)) {
                        is Ok -> {
                            val localProject = localProjectResult.value
                            if (localProject == null) {
                                Logger.e("Failed to re-fetch local project ${input.uuid} after cloud create, skipping local update")
                            } else {
                                // The server date is UTC and is converted to local time before
                                // storing. Clearing offlineOnly marks the project as no longer
                                // local-only.
                                localProject.modifiedDate = DateUtils.convertUTCToLocalDate(it.modifiedDate)
                                localProject.isOfflineOnly = false
                                localProjectRepository.saveLocalProject(localProject)
                            }
                        }

                        is Err -> {
                            Logger.e("Failed to re-fetch local project ${input.uuid}: ${localProjectResult.error.message}, skipping local update")
                        }
                    }
                }
            }

            is Err -> {
                Logger.e("Failed to fetch remote project ${input.uuid} after cloud create: ${remoteProject.error}")
                GlobalEventStatusHolder.listOfSyncItemStatuses.add(SyncItemStatus(input.uuid, status = CanvasSyncStatusType.ERROR))
                globalEventTracker.sendEvent(ProjectSyncEvent(input.uuid, CanvasSyncStatusType.ERROR))
                return
            }
        }

        // This event is sent even when the local update was skipped.
        globalEventTracker.sendEvent(ProjectSyncEvent(input.uuid, CanvasSyncStatusType.SYNCED))
    }

    /**
     * Every entry written here carries the CLOUD_DATA_SYNC environment and the SYNC_PROJECT
     * action.
     */
    private suspend fun saveLogToDB(details: String) {
        saveLogToLocalDbAction.invoke(
            LogData(
                environment = Environment.CLOUD_DATA_SYNC.environment,
                action = "SYNC_PROJECT",
                details = details
            )
        )
    }

    private suspend fun uploadProjectCanvasesAndThumbnail(cloudProject: CloudProjectModel) {
        // get() yields null for an Err as well as for a missing project, and either case skips
        // both the canvas and thumbnail uploads.
        val project = localProjectRepository.getLocalProject(cloudProject.uuid).get() ?: return

        val projectCanvases: List<String>? = project.canvasReferences()

        // A null or empty canvas list means the canvas upload action is never called.
        if (!projectCanvases.isNullOrEmpty()) {
            uploadFullCanvasActionOnCloud.invoke(
                CreateAndUploadCanvasContentActionInput(
                    cloudProject.uuid,
                    projectCanvases
                )
            )
        }

        // The thumbnail path is built from the local folder plus the filename carried on the cloud
        // model, and both must be present.
        if (thumbnailRepository.getLocalThumbnailFolder() != null && !cloudProject.imageFilename.isNullOrEmpty()) {
            val file: File = File(thumbnailRepository.getLocalThumbnailFolder(), cloudProject.imageFilename)

            // The file is uploaded only if it exists on disk under that name.
            if (file.exists() && file.name.isNotEmpty()) {
                uploadProjectThumbnailToCloud.uploadProjectThumbnail(cloudProject.uuid, file)
            }
        }
    }

    private suspend fun handleFailure(exception: Exception, projectUUID: String) {
        // Falls back from the localized message to the plain message, then to a fixed text, so the
        // substring check below always has a string to search.
        val errorMessage = exception.localizedMessage ?: exception.message ?: "Unknown error"
        // The check is a plain substring match against the exception message or the HTTP error
        // body.
        val hasDuplicateKeyError = errorMessage.contains("duplicate_key")

        // For any other error, the original uuid is simply marked ERROR.
        if (!hasDuplicateKeyError) {
            GlobalEventStatusHolder.listOfSyncItemStatuses.add(SyncItemStatus(projectUUID, status = CanvasSyncStatusType.ERROR))
            globalEventTracker.sendEvent(ProjectSyncEvent(projectUUID, CanvasSyncStatusType.ERROR))
        } else {
            // For a duplicate-key error, the local project is copied under a new uuid before
            // anything is deleted.
            when(val duplicateResult = duplicateLocalProjectAction.invoke(projectUUID)) {
                is Err -> {
                    // If duplication fails, the original project is kept and only flagged as
                    // ERROR.
                    Logger.e("Failed to duplicate project $projectUUID: ${duplicateResult.error.message}, not deleting original")
                    GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                        SyncItemStatus(
                            projectUUID,
                            status = CanvasSyncStatusType.ERROR
                        )
                    )
                    globalEventTracker.sendEvent(ProjectSyncEvent(projectUUID, CanvasSyncStatusType.ERROR))
                }

                is Ok -> {
                    val duplicatedProject = duplicateResult.value
                    if (duplicatedProject != null) {
                        // Duplicated with new uuid
                        localProjectRepository.hardDeleteLocalProjectWithReferences(projectUUID)
                        val currentDateTime = DateUtils.currentDateTime
                        val deleteTimeStamp = DateUtils.toTimeStamp(currentDateTime)
                        remoteProjectRepository.deleteProjectById(projectUUID, deleteTimeStamp)
                        // The copy is saved with ERROR status, and the status list and event refer
                        // to the new uuid rather than the deleted one.
                        duplicatedProject.syncStatus = CanvasSyncStatusType.ERROR
                        localProjectRepository.saveLocalProject(duplicatedProject)
                        GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                            SyncItemStatus(
                                duplicatedProject.uuid,
                                status = CanvasSyncStatusType.ERROR
                            )
                        )
                        globalEventTracker.sendEvent(
                            ProjectSyncEvent(
                                duplicatedProject.uuid,
                                CanvasSyncStatusType.ERROR
                            )
                        )
                    } else {
                        // A null copy keeps the original and returns early, so neither the Tealium
                        // error nor the log entry below is recorded on this path.
                        Logger.e("Duplicate returned null for $projectUUID, not deleting original")
                        GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                            SyncItemStatus(
                                projectUUID,
                                status = CanvasSyncStatusType.ERROR
                            )
                        )
                        globalEventTracker.sendEvent(ProjectSyncEvent(projectUUID, CanvasSyncStatusType.ERROR))
                        return
                    }
                }
            }
        }

        // This is reached for ordinary errors, for failed duplication, and for successful
        // duplication, and it always reports the original error message.
        TealiumHelper.trackError(
            "CLOUD_SYNC",
            "CLOUD_PROJECT_UPLOAD",
            "CREATE_CLOUD_PROJECT",
            errorMessage
        )

        // The local log records whether the duplicate-key branch was taken, along with the message
        // and the original project uuid.
        GlobalAppEvents.logEventsWrapper(
            saveLogToLocalDbAction = saveLogToLocalDbAction,
            environment = Environment.CLOUD_DATA_SYNC.environment,
            action = Action.SYNC_ERROR.action,
            details = """{hasDuplicateKeyIdError: $hasDuplicateKeyError, error: $errorMessage, projectId: $projectUUID"""
        )
    }
}
