/*
 * Uploads locally stored photo-markup pictures listed in database records and clears those records
 * once they are handled. For each PictureData with a file name, it builds the file inside the
 * thumbnail folder and passes it to UploadSingleSolneZaAction. A successful upload removes the
 * record by pictureID, and a missing file also removes it by pictureID.
 */
package com.bosch.ptmt.cysano.functionality.solneZa.remote.upload

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.PictureData
import com.bosch.ptmt.cloudconnectionhandler.utils.CloudLogger
import com.bosch.ptmt.cysano.data.repository.thumbnail.ThumbnailRepository
import com.github.michaelbull.result.get
import java.io.File
import javax.inject.Inject

class UploadPendingPicturesToCloud @Inject constructor(
    private val cloudDatabase: CloudDatabase,
    private val thumbnailRepository: ThumbnailRepository,
    private val uploadSingleSolneZaAction: UploadSingleSolneZaAction
) {
    suspend operator fun invoke(referencedPhotoMarkups: List<PictureData>?) {
        // A null or empty list returns at once without touching the database.
        if(referencedPhotoMarkups == null || referencedPhotoMarkups.isEmpty()) return
        for(solneZaData in referencedPhotoMarkups) {
            // Entries are skipped, and their records kept, when the thumbnail folder is null or
            // the file name is null or empty.
            thumbnailRepository.getLocalThumbnailFolder()?.let {
                if (!solneZaData.fileName.isNullOrEmpty()) {
                    val file = File(thumbnailRepository.getLocalThumbnailFolder(), solneZaData.fileName!!)
                    uploadPictureToCloud(file, solneZaData)
                }
            }

        }
    }

    private suspend fun uploadPictureToCloud(file: File, solneZaData: PictureData) {
        val fileExists = file.exists() && file.name.isNotEmpty()
        if (!fileExists) {
            // When the file is absent, the row is deleted using its picture id,
            // and no upload is attempted.
            cloudDatabase.pictureDao().deleteByPictureId(solneZaData.pictureID ?: "")
            return
        }
        val result = uploadSingleSolneZaAction(
            UploadSingleSolneZaInput(
                projectUUID = solneZaData.projectID ?: "",
                canvasUUID = solneZaData.canvasID ?: "",
                solneZaUUID = solneZaData.solneZaID,
                file = file,
        ))
        // Only a successful result removes the record; a failed upload leaves the row in the
        // database.
        if(result.get() != null) {
            removePictureFromDB(solneZaData.pictureID!!)
        }
    }

    private fun removePictureFromDB(pictureId: String) {
        // A failed delete is logged and swallowed, so the loop carries on with the remaining
        // pictures.
        try {
            cloudDatabase.pictureDao().deleteByPictureId(pictureId)
        } catch(e: Exception) {
            CloudLogger.e(e.message)
        }
    }


}
