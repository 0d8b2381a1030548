/*
 * Reconciles one project between the device and the cloud during sync. The entry point first
 * decides whether anything changed, using the modification dates and the set of canvas references.
 * If the cloud copy is newer, it fetches the thumbnail and copies the name, customer and image
 * filename onto the local model. If the local copy is newer, it pushes a converted model and then
 * its thumbnail. In every case that is not skipped, it then walks the cloud canvas list page by
 * page through a flow and hands each page to three canvas actions in a fixed order; failures along
 * the way are logged and do not stop the later steps.
 */
package com.bosch.ptmt.cysano.functionality.canvas.remote

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasListResponse
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.repository.CanvasRepository
import com.bosch.ptmt.cloudconnectionhandler.core.project.model.CloudProjectModel
import com.bosch.ptmt.cloudconnectionhandler.core.project.repository.ProjectRepository as RemoteProjectRepository
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.app.MMPreference
import com.bosch.ptmt.cysano.data.factory.ProjectModelFactory
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.data.repository.thumbnail.ThumbnailRepository
import com.bosch.ptmt.cysano.functionality.SuspendInputAction
import com.bosch.ptmt.cysano.functionality.log.SaveLogToLocalDbAction
import com.bosch.ptmt.cysano.functionality.solneZa.remote.download.DownloadSolneZaFromAzureAction
import com.bosch.ptmt.cysano.functionality.solneZa.remote.download.DownloadSolneZaFromAzureInput
import com.bosch.ptmt.cysano.functionality.solneZa.remote.upload.UploadProjectThumbnailToCloud
import com.bosch.ptmt.cysano.functionality.project.remote.download.DownloadProjectThumbnailFromCloudInput
import com.bosch.ptmt.cysano.functionality.project.remote.download.DownloadProjectThumbnailUrlFromCloudAction
import com.bosch.ptmt.cysano.utils.Logger
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.io.File
import javax.inject.Inject

/**
 * This class finalizes the project synchronization
 * by comparing local and cloud projects.
 *
 * <p>
 * Possible scenarios:
 * <ul>
 *     <li>If the cloud project is newer, the local project is updated to reflect the cloud changes.</li>
 *     <li>If the local project is newer, the cloud project is updated to reflect the local changes.</li>
 * </ul>
 */
class MergeCloudAndLocalProjectsAction @Inject constructor(
    internal val localCanvasRepository: LocalCanvasRepository,
    internal val localProjectRepository: ProjectRepository,
    internal val remoteProjectRepository: RemoteProjectRepository,
    private val remoteCanvasRepository: CanvasRepository,
    internal val saveLogToLocalDbAction: SaveLogToLocalDbAction,
    internal val processMissingCanvasAction: ProcessMissingCanvasAction,
    internal val processExistingCanvasAction: ProcessExistingCanvasAction,
    internal val processLocalOnlyCanvasAction: ProcessLocalOnlyCanvasAction,
    private val downloadProjectThumbnailUrlFromCloudAction: DownloadProjectThumbnailUrlFromCloudAction,
    private val thumbnailRepository: ThumbnailRepository,
    private val downloadSolneZaFromAzureAction: DownloadSolneZaFromAzureAction,
    private val uploadProjectThumbnailToCloud: UploadProjectThumbnailToCloud
) : SuspendInputAction<MergeCloudAndLocalProjectsInput> {

    /**
     * Merges local and cloud projects by updating the local project
     * with cloud data if the cloud version is newer,
     * and updating the cloud project with local data if the local version is newer.
     * Afterwards the canvases of the project are processed page by page.
     *
     * @param input [MergeCloudAndLocalProjectsInput] containing both local and cloud project data.
     */
    override suspend operator fun invoke(input: MergeCloudAndLocalProjectsInput) {
        // Matching dates are only one of three conditions for skipping; equal dates alone do not
        // stop the sync.
        val isDateSame = DateUtils.isSame(input.cloudProject.modifiedDate, input.localProject.modifiedDate)
        // A null reference list becomes an empty list, so the comparison below never sees null.
        val localProjectReferences: List<String> = input.localProject.canvasReferences().orEmpty()
        val remoteProjectReferences: List<String> = input.cloudProject.references?.canvas.orEmpty()
        val areReferencesIdentical = haveSameReferences(localProjectReferences, remoteProjectReferences)

        // If the local and cloud project dates are the same and their canvas references are still the same, skip the sync process.
        if (isDateSame && localProjectReferences.isNotEmpty() && areReferencesIdentical) {
            // Skipping requires at least one local canvas reference, so a project with an empty
            // local list is checked against the cloud again even when the dates are equal and the
            // cloud list is also empty.
            saveLogToLocalDbAction.save("SYNC skip sync: project is up to date")
            return
        }

        // Compare modification dates to determine which project data to use.
        // If cloud project is newer, update local project (cloud -> local).
        // If local project is newer, update cloud project (local -> cloud).
        // If both project are same, don't perform a merge.
        if (DateUtils.isCloudEntityNewer(
                input.cloudProject.modifiedDate,
                input.localProject.modifiedDate
            )
        ) {
            saveLogToLocalDbAction.save("SYNC cloud project is newer: Cloud date: ${input.cloudProject.modifiedDate} Local date: ${input.localProject.modifiedDate}")

            // The thumbnail is fetched using the cloud model's own image filename, before that
            // filename is copied onto the local model.
            downloadProjectThumbnail(input = input.cloudProject)

            // Only these three fields are overwritten, in place on the input object; the local
            // date is left as it was, and this method does not save the model itself.
            input.localProject.apply {
                imageFilename = input.cloudProject.imageFilename
                projectCustomerModel = input.cloudProject.projectCustomerModel
                name = input.cloudProject.name
            }
        } else if (DateUtils.isLocalEntityNewer(
                input.localProject.modifiedDate,
                input.cloudProject.modifiedDate
            )
        ) {
            saveLogToLocalDbAction.save("SYNC local project is newer: Cloud date: ${input.cloudProject.modifiedDate} Local date: ${input.localProject.modifiedDate}")

            // The local model is converted once, and the same object is used for both the update
            // request and the thumbnail upload.
            val cloudProjectModel: CloudProjectModel = ProjectModelFactory.toCloudProjectModel(input.localProject)
            when (val result = remoteProjectRepository.updateProjectById(cloudProjectModel)) {
                is Ok -> {
                    result.value
                    // Runs only after the project update succeeds; when the update fails, no
                    // thumbnail upload is attempted.
                    uploadProjectThumbnailToCloud(cloudProjectModel)
                }

                is Err -> {
                    // An update failure is only logged, so the canvas processing below still runs.
                    Logger.e("Failed to update project: ${result.error.message}")
                    // Continue with sync
                }
            }
        }

        // Reached when the dates differ, or when the dates match but the references differ or the
        // local list is empty; the cloud UUID selects which canvases are fetched.
        getAllPagesFlow(projectUUID = input.cloudProject.uuid).collect(MergeCloudAndLocalProjectsCollector(this, input))
    }

    /**
     * Because this is a cold flow, pages are requested only while it is being collected, one
     * request at a time, with 100 canvases per request.
     */
    private fun getAllPagesFlow(projectUUID: String): Flow<Result<CloudCanvasListResponse, Exception>> =
        flow {
            var currentPage = 0
            // Starting at Int.MAX_VALUE guarantees that the first request is made; after that, the
            // server's totalPages bounds the loop, so totalPages = 3 fetches pages 0, 1 and 2.
            var totalPages = Int.MAX_VALUE
            while (currentPage < totalPages) {
                when (val result =
                    remoteCanvasRepository.getCanvasList(
                        projectUUID,
                        currentPage,
                        100
                    )) {
                    is Ok -> {
                        val response = result.value
                        if (response != null) {
                            emit(Ok(response))
                            // totalPages is taken from every response, so if the count changes
                            // between pages, the point where fetching stops moves with it.
                            totalPages = response.totalPages
                        } else {
                            totalPages = 0  // Stop fetching if the response is null
                        }
                    }

                    is Err -> {
                        // The error is emitted once and then the flow ends, so no page after a
                        // failed one is requested and the collector sees only that single error.
                        emit(Err(result.error))
                        return@flow
                    }
                }
                currentPage++
            }
        }

    /**
     * Order is ignored; the sizes must match and the distinct values must match, so ["a","a","b"]
     * and ["a","b","b"] count as the same, while ["a","b"] and ["a","b","b"] do not.
     */
    private fun haveSameReferences(list1: List<String>, list2: List<String>): Boolean =
        list1.size == list2.size && list1.toSet() == list2.toSet()

    /**
     * Stores the cloud thumbnail in the local thumbnail folder under the cloud image filename,
     * returning early when the model has no filename.
     */
    private suspend fun downloadProjectThumbnail(input: CloudProjectModel) {
        input.imageFilename ?: return
        when (val result = downloadProjectThumbnailUrlFromCloudAction(
            input = DownloadProjectThumbnailFromCloudInput(
                projectId = input.uuid,
                fileName = input.imageFilename.orEmpty()
            )
        )) {
            is Ok -> {
                // A successful lookup can still produce no URL; in that case nothing is
                // downloaded.
                val url = result.value ?: return
                val projectThumbnailFile = File(
                    thumbnailRepository.getLocalThumbnailFolder(),
                    input.imageFilename.orEmpty()
                )

                // If the cloud project thumbnail file does not exist locally, download it from the cloud.
                // Otherwise, avoid downloading it again.
                if (!projectThumbnailFile.exists()) {
                    // The download runs only when no file with this name is already present, so an
                    // existing local thumbnail is never replaced by this path.
                    downloadSolneZaFromAzureAction.invoke(
                        input = DownloadSolneZaFromAzureInput(
                            url = url, file = projectThumbnailFile
                        )
                    )
                }
            }

            is Err -> {
                Logger.e("Failed to download photo markup url: ${result.error.message}")
            }
        }
    }

    /**
     * Uploads the local thumbnail named by the model's image filename; a null or empty filename,
     * or a null thumbnail folder, ends the call before any request is made.
     */
    private fun uploadProjectThumbnailToCloud(cloudProject: CloudProjectModel) {
        if (cloudProject.imageFilename == null || thumbnailRepository.getLocalThumbnailFolder() == null) {
            return
        }

        if (cloudProject.imageFilename?.isEmpty() == true) {
            return
        }

        val imageFile = File(
            thumbnailRepository.getLocalThumbnailFolder(),
            cloudProject.imageFilename.orEmpty()
        )
        // The upload is attempted only when the file is actually present on disk.
        if (imageFile.exists() && imageFile.name.isNotEmpty()) {
            when (val result = uploadProjectThumbnailToCloud.uploadProjectThumbnail(
                projectId = cloudProject.uuid, file = imageFile
            )) {
                is Ok -> {
                    result.value != null
                    // After a successful upload, the intermediate entry stored in the preferences
                    // for this project UUID is cleared; after a failure that entry is kept and
                    // only the error is logged.
                    MMPreference.getInstance()
                        .clearIntermediateProjectById(projectId = cloudProject.uuid)
                }

                is Err -> {
                    Logger.e("Error uploading project thumbnail: ${result.error.message}")
                }
            }
        }
    }
}
