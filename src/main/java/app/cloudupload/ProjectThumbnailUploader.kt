/*
 * Uploads a project's thumbnail to the cloud, or clears it locally when the file holds at most one
 * byte. upload blocks the calling thread while the picture repository is asked for an upload
 * target on the IO dispatcher. A non-null target goes to SolneZaAzureUploadJob with the storage
 * context and the file. Repository errors are sent to TrackingHelper. upload returns Unit, so no
 * outcome reaches the caller.
 */
package app.cloudupload

import com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository as SolneZaRepository2
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import app.store.ResultMessage
import app.tracking.TrackingHelper
import app.util.Constants
import com.bosch.ptmt.cloudconnectionhandler.utils.humanReadableByteCountSI
import com.github.michaelbull.result.get
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class ProjectThumbnailUploader(
    // CLOUD END POINTS
    private val pictureRepository: SolneZaRepository2,

    // FILE UPLOADER
    private val cloudStorage: PictureUploadContext,

    //PROJECT
    private val localProjectRepository: ProjectRepository,
) {
    fun upload(file: File, projectName: String) {
        // Files of 0 or 1 byte take the else branch, so a 1-byte thumbnail is cleared rather than
        // uploaded.
        if (file.length() > 1) {
            val fileName = file.name
            val size = file.length().humanReadableByteCountSI()
            // runBlocking holds the caller's thread until the repository call and the upload job
            // finish, while withContext moves that work onto the IO dispatcher.
            runBlocking {
                withContext(Dispatchers.IO) {
                    when (val uploadResult = pictureRepository.uploadProjectThumbnail(file, projectName, file.name)) {
                        is Ok -> {
                            // An Ok result whose value is null is treated as a failure, so the job
                            // starts only with a real target.
                            uploadResult.value?.let {
                                SolneZaAzureUploadJob(cloudStorage, it, file)()
                            } ?: failure("Provided url for project thumbnail file with name: ${file.name} is null")
                        }

                        is Err -> {
                            // Sends the photo markup tracking keys, with the error's localized
                            // message as the detail.
                            TrackingHelper.sendCloudSync(
                                "CLOUD_PHOTO_MARKUP",
                                "CLOUD_PHOTO_MARKUP_UPLOAD",
                                uploadResult.error.localizedMessage
                            )
                            failure("Project thumbnail upload to cloud was not successful with exception: ${uploadResult.error.localizedMessage}")
                        }
                    }
                }
            }
        } else {
            // Empty file: clear the project's thumbnail and delete the file
            localProjectRepository.getLocalProject(projectName).get()?.let {
                // get() yields null for an Err or a missing project; in that case nothing changes
                // and the file is kept.
                it.imageFilename = ""
                localProjectRepository.saveLocalProject(it)
                // The file is deleted only after the cleared project has been passed to
                // saveLocalProject.
                file.delete()
            }
            failure("Upload to Azure is not permitted for project thumbnail with name: ${file.name}")
        }
    }

    /**
     * Builds a ResultMessage tagged with this class's name and marked as not shown.
     */
    private fun failure(message: String): ResultMessage<Boolean> {
        return ResultMessage<Boolean>(
            ProjectThumbnailUploader::class.java.name
        ).apply {
            shown = false
        }
    }
}
