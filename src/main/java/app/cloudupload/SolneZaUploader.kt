/*
 * Uploads a photo markup file for a project canvas, or removes the markup from its canvas when the
 * file holds at most one byte. upload blocks while the picture repository returns an upload target
 * on the IO dispatcher. It then runs SolneZaAzureUploadJob and returns the job's result.
 * Repository errors are tracked and turned into an unshown ResultMessage. On the small-file path
 * the canvas drops the markup id and is saved, and only then is the file deleted.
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
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class SolneZaUploader(
    // CLOUD END POINTS
    private val pictureRepository: SolneZaRepository2,

    // FILE UPLOADER
    private val cloudStorage: PictureUploadContext,

    //PHOTO MARKUP
    private val canvasRepository: LocalCanvasRepository,
) {
    fun upload(projectId: String, canvasId: String, markupId: String, file: File): ResultMessage<Boolean> {
        // A file of exactly 1 byte is also treated as empty here.
        return if (file.length() > 1) {
            val fileName = file.name
            val size = file.length().humanReadableByteCountSI()
            // The value of the whole when expression becomes result. runBlocking keeps the caller
            // waiting while withContext runs the repository and upload work on the IO dispatcher.
            val result = runBlocking {
                withContext(Dispatchers.IO) {
                    when (val uploadResult =
                        pictureRepository.uploadSolneZa(file, projectId, canvasId, markupId, file.name)) {
                        is Ok -> {
                            // Invoking the job yields the ResultMessage<Boolean> returned to the
                            // caller; a null target yields a failure message instead.
                            uploadResult.value?.let {
                                SolneZaAzureUploadJob(cloudStorage, it, file)()
                            } ?: failure("Provided url for file with name: ${file.name} is null")
                        }

                        is Err -> {
                            // Tracking uses fixed category and action keys, with the error's
                            // localized message as the detail.
                            TrackingHelper.sendCloudSync(
                                "CLOUD_PHOTO_MARKUP",
                                "CLOUD_PHOTO_MARKUP_UPLOAD",
                                uploadResult.error.localizedMessage
                            )
                            failure("Photo Markup upload to cloud was not successful with exception: ${uploadResult.error.localizedMessage}")
                        }
                    }
                }
            }
            result
        } else {
            // Empty file: drop the markup from its canvas and delete the file
            canvasRepository.getLocalCanvasWithAttachableElements(canvasId).get()?.let {
                // This runs only when get() returns a canvas; on an Err or null, the canvas and
                // the file are untouched. removeIf drops every entry equal to markupId, so
                // duplicate ids are all removed.
                it.solneZaReferences.removeIf { markup -> markup == markupId }
                // The id is also removed through removeReference, so both places stop pointing at
                // the markup before the save.
                it.removeReference(markupId)
                canvasRepository.saveLocalCanvas(it)
                // Deletion follows the save, so the file goes only after the updated canvas has
                // been handed to the repository.
                file.delete()
            }
            // Both small-file outcomes, canvas found or not, return this failure.
            failure("Upload to Azure is not permitted for Photo Markup with name: ${file.name}")
        }
    }

    /**
     * Creates the unshown ResultMessage, tagged with this class's name, that every failing path of
     * upload returns.
     */
    private fun failure(message: String): ResultMessage<Boolean> {
        return ResultMessage<Boolean>(
            SolneZaUploader::class.java.name
        ).apply {
            shown = false
        }
    }
}
