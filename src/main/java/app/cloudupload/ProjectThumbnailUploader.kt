package app.cloudupload

import com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository as SolneZaRepository2
import app.result.Failure
import app.result.ResultSuccess
import app.store.ResultMessage
import app.tracking.TrackingHelper
import app.util.Constants
import app.util.valueOrNull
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
        // The threshold matches the photo markup uploader: files of 0 or 1 byte are never
        // uploaded.
        if (file.length() > 1) {
            val fileName = file.name
            val size = Constants.humanReadableByteCount(file.length())
            // The caller is blocked until the upload finishes. The function returns nothing, so
            // only the Failure branch reports anything, through tracking.
            runBlocking {
                withContext(Dispatchers.IO) {
                    when (val uploadResult = pictureRepository.uploadProjectThumbnail(projectName, file.name)) {
                        is ResultSuccess -> {
                            uploadResult.response.body()?.url?.let {
                                cloudStorage.uploadFile(it, file)
                            } ?: failure("Provided url for project thumbnail file with name: ${file.name} is null")
                        }

                        is Failure -> {
                            TrackingHelper.sendCloudSync(
                                "CLOUD_PHOTO_MARKUP",
                                "CLOUD_PHOTO_MARKUP_UPLOAD",
                                uploadResult.exception.localizedMessage
                            )
                            failure("Project thumbnail upload to cloud was not successful with exception: ${uploadResult.exception.localizedMessage}")
                        }
                    }
                }
            }
        } else {
            // Empty file: clear the project's thumbnail and delete the file
            valueOrNull(localProjectRepository.getLocalProject(projectName))?.let {
                it.imageFilename = ""
                localProjectRepository.saveLocalProject(it)
                // The file is deleted only when the project was found, after the cleared project
                // is saved.
                file.delete()
            }
            // This failure result is built but not returned.
            failure("Upload to Azure is not permitted for project thumbnail with name: ${file.name}")
        }
    }

    private fun failure(message: String): ResultMessage<Boolean> {
        return ResultMessage(
            ProjectThumbnailUploader::class.java.name
        ).apply {
            shown = false
        }
    }
}
