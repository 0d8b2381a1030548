/*
 * Uploads a markup file to Azure through the picture repository on the IO dispatcher and maps the
 * Ok or Err outcome to a ResultMessage. On success it deletes the picture row. On failure it
 * reports the error to tracking and deletes nothing.
 */
package app.cloudupload

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import app.store.ResultMessage
import app.tracking.TrackingHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class SolneZaAzureUploadJob(
    private val context: PictureUploadContext,
    private val markupId: String,
    private val file: File
) {
    /**
     * Uploads file to the storage URL held in markupId on the IO dispatcher and returns a ResultMessage whose shown
     * flag is true only on success.
     */
    suspend operator fun invoke() = withContext(Dispatchers.IO) {
        context.pictureRepository.uploadSolneZaToAzure(markupId, file).let {
            when (it) {
                is Ok -> {
                    // The picture ID used here is file.name, so the row is found only when the
                    // file is named after its picture ID.
                    context.cloudDatabase.pictureDao().deleteByPictureId(file.name)
                    // The message is tagged with PictureUploadContext's class name, not with this
                    // job's name.
                    ResultMessage<Boolean>(PictureUploadContext::class.java.name).also { s ->
                        s.shown = true
                        file.name
                    }
                }
                is Err -> {
                    val error = it.error
                    // Sends the failure's localized message to tracking under the photo-markup
                    // upload event before building the failed result.
                    TrackingHelper.sendCloudSync(
                        "CLOUD_PHOTO_MARKUP", "CLOUD_PHOTO_MARKUP_UPLOAD", error.localizedMessage
                    )

                    ResultMessage<Boolean>(PictureUploadContext::class.java.name).also { s ->
                        s.shown = false
                        error.localizedMessage
                    }
                }
            }
        }
    }
}
