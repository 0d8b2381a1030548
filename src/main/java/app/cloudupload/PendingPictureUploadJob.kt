/*
 * Runs one pending picture upload on the IO dispatcher through the shared uploader. When the
 * returned result has its shown flag set, the job removes that picture's database row.
 */
package app.cloudupload

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.PictureData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal class PendingPictureUploadJob(
    private val cloudRepositories: CloudRepositories,
    private val pictureData: PictureData,
    private val file: File
) {
    suspend fun uploadPictureToCloud() = withContext(Dispatchers.IO) {
        var databaseDeleted: Boolean

        cloudRepositories.pictureUploader.upload(
            pictureData.getProjectID(),
            pictureData.getCanvasID(),
            pictureData.getSolneZaID(),
            file
        ).let {
            // The shown flag of the returned message alone decides whether the row is deleted.
            databaseDeleted = it.shown
            val pictureID = pictureData.getPictureID()

            // if upload is successful, delete the picture entry from database
            if (databaseDeleted) {
                try {
                    // Any exception from the delete is caught and dropped, so a failed delete
                    // leaves the row in place without failing the job.
                    cloudRepositories.cloudDatabase.pictureDao().deleteByPictureId(pictureID)
                } catch (e: Exception) {
                    e.message
                }
            }
        }
    }
}
