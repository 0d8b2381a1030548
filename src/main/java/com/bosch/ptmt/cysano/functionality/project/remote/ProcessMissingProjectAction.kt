/*
 * Syncs one cloud project into the local store during a sync pass, or removes it from the cloud.
 * Home-workspace projects only get their UUID reconciled with the local home project; every other
 * project is either deleted remotely or downloaded. Downloading fetches each referenced canvas,
 * then the thumbnail, then saves the project locally. Every outcome is appended to the shared
 * GlobalEventStatusHolder.listOfSyncItemStatuses list and written to the local log. Nothing is
 * thrown for remote failures; they become ERROR statuses or log lines so the surrounding sync can
 * go on.
 */
package com.bosch.ptmt.cysano.functionality.project.remote

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cloudconnectionhandler.core.project.repository.ProjectRepository
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventStatusHolder
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.syncstatus.SyncItemStatus
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.ProjectDeleteDao
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.app.MMPreference
import com.bosch.ptmt.cysano.data.factory.ProjectModelFactory
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository as LocalProjectRepository
import com.bosch.ptmt.cysano.data.repository.thumbnail.ThumbnailRepository
import com.bosch.ptmt.cysano.functionality.SuspendInputAction
import com.bosch.ptmt.cysano.functionality.canvas.remote.download.DownloadRemoteCanvasInput
import com.bosch.ptmt.cysano.functionality.canvas.remote.download.GetRemoteCanvasAction
import com.bosch.ptmt.cysano.functionality.log.SaveLogToLocalDbAction
import com.bosch.ptmt.cysano.functionality.solneZa.remote.download.DownloadSolneZaFromAzureAction
import com.bosch.ptmt.cysano.functionality.solneZa.remote.download.DownloadSolneZaFromAzureInput
import com.bosch.ptmt.cysano.functionality.project.remote.download.DownloadProjectThumbnailFromCloudInput
import com.bosch.ptmt.cysano.functionality.project.remote.download.DownloadProjectThumbnailUrlFromCloudAction
import com.bosch.ptmt.cysano.utils.Logger
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.get

import java.io.File

import javax.inject.Inject

/**
 * Holds no state of its own; everything it records goes to the injected repositories, the log
 * action and the global status list.
 */
class ProcessMissingProjectAction @Inject constructor(
    private val remoteProjectRepository: ProjectRepository,
    private val localProjectRepository: LocalProjectRepository,
    private val saveLogToLocalDbAction: SaveLogToLocalDbAction,
    private val projectDeleteDao: ProjectDeleteDao,
    private val processDifferentCloudAndLocalHomeProjectsAction: ProcessDifferentCloudAndLocalHomeProjectsAction,
    private val downloadProjectThumbnailUrlFromCloudAction: DownloadProjectThumbnailUrlFromCloudAction,
    private val thumbnailRepository: ThumbnailRepository,
    private val downloadSolneZaFromAzureAction: DownloadSolneZaFromAzureAction,
    private val getRemoteCanvasAction: GetRemoteCanvasAction
) : SuspendInputAction<CloudProjectModel> {

    //Downloads the remote project, or deletes it remotely if the user deleted it locally.
    override suspend fun invoke(input: CloudProjectModel) {
        val cloudProjectModel = input

        //Home Cloud Project
        if (cloudProjectModel.isHomeWorkspace) {
            // get() on the Result yields null on Err, so a failed lookup is treated like having no
            // local home project.
            val localHomeProject = localProjectRepository.getInternalProject().get()

            //Local UUID and Cloud UUID are different. We need to handle local UUID
            if (localHomeProject != null && input.uuid != localHomeProject.uuid) {
                saveLogToLocalDbAction.save("SYNC home project with DIFFERENT local and cloud UUIDs: Local - ${localHomeProject.uuid} Cloud - ${cloudProjectModel.uuid}")
                processDifferentCloudAndLocalHomeProjectsAction.invoke(cloudProjectModel)
            }
            // Home projects return here, so they never reach the delete or download paths below.
            return
        }

        // This preference must already hold a date, because the !! below throws when it is null.
        val lastSyncDateString = MMPreference.getInstance().cloudlastSyncDate
        saveLogToLocalDbAction.save("SYNC dates: Last Sync - $lastSyncDateString, Project Modified - ${cloudProjectModel.modifiedDate}")

        //This tells if the user deleted the project locally.
        val locallyDeleted = projectDeleteDao.doesProjectExist(cloudProjectModel.uuid)
        saveLogToLocalDbAction.save("SYNC project is locally deleted by user - $locallyDeleted")

        // Deletion needs all of these at once: DateUtils.after must report the last sync after the
        // cloud modified date, the project must not be a demo, and a local delete record must
        // exist. For example, if the cloud copy was modified after the last sync, the project is
        // downloaded again even though the user deleted it locally.
        if (DateUtils.after(lastSyncDateString!!, cloudProjectModel.modifiedDate) && !cloudProjectModel.isHomeWorkspace && !cloudProjectModel.isDemo() && locallyDeleted) {
            deleteRemoteProject(cloudProjectModel.uuid, cloudProjectModel.name)
        } else {
            downloadRemoteProject(cloudProjectModel)
        }
    }

    /**
     * Stamps the remote delete with the current time. The result is only logged: no status entry
     * is added and the local delete record is left as it is.
     */
    private suspend fun deleteRemoteProject(projectUUID: String, projectName: String) {
        val now = DateUtils.currentDateTime
        val date = DateUtils.toTimeStamp(now)

        // A failed delete is logged and swallowed, so the caller continues with the next project.
        when (val result = remoteProjectRepository.deleteProjectById(projectUUID, date)) {
            is Ok -> {
                val response = result.value
                saveLogToLocalDbAction.save("SYNC deleting remote project with Name '$projectName' and UUID '$projectUUID'")
            }

            is Err -> {
                val exception = result.error
                saveLogToLocalDbAction.save("SYNC failed to delete remote project with Name: $projectName and UUID $projectUUID with: ${exception.localizedMessage}")
                Logger.e("SYNC failed to delete remote project with Name: $projectName and UUID $projectUUID with: " + exception.localizedMessage)
            }
        }
    }

    private suspend fun downloadRemoteProject(cloudProjectModel: CloudProjectModel) {

        // A null or empty canvas list takes the else branch, which saves the project without
        // fetching any canvas.
        val allCanvasUUIDs = cloudProjectModel.references?.canvas
        if (allCanvasUUIDs != null && allCanvasUUIDs.isNotEmpty()) {
            // Thumbnail download and local save run once per successful canvas. With three
            // canvases, the project is saved three times, and later thumbnail attempts stop early
            // once the file exists. If every canvas fails, the project is never saved locally.
            allCanvasUUIDs.forEach { canvasUUID ->
                val input =
                    DownloadRemoteCanvasInput(
                        cloudProjectModel.uuid,
                        canvasUUID,
                        cloudProjectModel.isHomeWorkspace
                    )

                // A failure here affects only this canvas; the loop moves on to the next UUID.
                when (val result = getRemoteCanvasAction(input)) {
                    is Ok -> {
                        val unit = result.value

                        //Download thumbnail
                        downloadProjectThumbnail(cloudProjectModel)
                        // Converts with the flag set to true, the same value used in the no-canvas
                        // branch.
                        localProjectRepository.saveLocalProject(
                            ProjectModelFactory.toProjectModel(
                                cloudProjectModel,
                                true
                            )
                        )
                        saveLogToLocalDbAction.save("SYNC download remote project with Name ${cloudProjectModel.name} with UUID ${cloudProjectModel.uuid}")
                        // Canvas-level entries carry canvasId, so listeners can tell which canvas
                        // of the project synced.
                        GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                            SyncItemStatus(
                                projectId = cloudProjectModel.uuid,
                                canvasId = canvasUUID,
                                status = CanvasSyncStatusType.SYNCED
                            )
                        )
                        println("handleSyncStatusEvent download remote canvas for project $canvasUUID")
                    }

                    is Err -> {
                        val exception = result.error
                        GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                            SyncItemStatus(
                                projectId = cloudProjectModel.uuid,
                                canvasId = canvasUUID,
                                status = CanvasSyncStatusType.ERROR
                            )
                        )

                        saveLogToLocalDbAction.save("SYNC failed to download remote project with Name: ${cloudProjectModel.name} and UUID ${cloudProjectModel.uuid} with: ${exception.localizedMessage}")
                    }
                }
            }
        } else {
            //Download thumbnail
            downloadProjectThumbnail(cloudProjectModel)
            // Same save as the per-canvas path, done once because there is nothing to download
            // first.
            localProjectRepository.saveLocalProject(
                ProjectModelFactory.toProjectModel(
                    cloudProjectModel,
                    true
                )
            )
            saveLogToLocalDbAction.save("SYNC download remote project with Name ${cloudProjectModel.name} with UUID ${cloudProjectModel.uuid}")
            // The entry has no canvasId because it describes the project as a whole.
            GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                SyncItemStatus(
                    projectId = cloudProjectModel.uuid,
                    status = CanvasSyncStatusType.SYNCED
                )
            )
        }
    }

    /**
     * Works in two steps: it fetches a download value for the thumbnail name, then downloads into
     * the local thumbnail folder under the project's imageFilename. It returns silently when there
     * is no filename, no value or an existing file. Each network result adds a project-level
     * status, so one project can collect several entries in the shared list.
     */
    private suspend fun downloadProjectThumbnail(input: CloudProjectModel) {//Download thumbnail

        //if there is no thumbnail, we don't need to download it, return
        if (input.imageFilename == null) return

        val downloadThumbnailUrl = downloadProjectThumbnailUrlFromCloudAction(
            input = DownloadProjectThumbnailFromCloudInput(
                projectId = input.uuid,
                fileName = input.imageFilename ?: ""
            )
        )

        // A failure here still adds a project-level ERROR entry, even when the canvas downloads
        // succeeded.
        if (downloadThumbnailUrl is Err) {
            val exception = downloadThumbnailUrl.error
            GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                SyncItemStatus(
                    projectId = input.uuid,
                    status = CanvasSyncStatusType.ERROR
                )
            )
            Logger.e("Failed to download photo markup url: ${exception.message}")
            return
        }

        //else, downloadThumbnailUrl is Ok
        val imageName = (downloadThumbnailUrl as Ok).value ?: return

        // The local file is named after imageFilename, not after the fetched value. Because of the
        // existence check below, a thumbnail already on the device is never refreshed.
        val imageFile =
            File(thumbnailRepository.getLocalThumbnailFolder(), input.imageFilename ?: "")

        //if thumbnail file exist on device, return
        if (imageFile.exists()) return

        //else, image doesn't exist, Now, continue
        val result = downloadSolneZaFromAzureAction(
            DownloadSolneZaFromAzureInput(
                url = imageName,
                file = imageFile
            )
        )

        // The fetched value is passed as the markup name and the target file as the destination,
        // reusing the photo-markup downloader.
        when (result) {
            is Ok -> {
                val unit = result.value

                GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                    SyncItemStatus(
                        projectId = input.uuid,
                        status = CanvasSyncStatusType.SYNCED
                    )
                )

            }

            is Err -> {
                val exception = result.error

                // The error is recorded as a status and logged only; the caller goes on and saves
                // the project anyway.
                GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                    SyncItemStatus(
                        projectId = input.uuid,
                        status = CanvasSyncStatusType.ERROR
                    )
                )

                Logger.e("Failed to download photo markup url: ${exception.message}")
            }
        }
    }
}
