/*
 * Records picture metadata for a markup in the local cloud database and uploads its thumbnail
 * image when the local markup still needs pushing. The actual upload is delegated to
 * app.cloudupload.SolneZaUploader, built at construction from the remote repository, a
 * PictureUploadContext over the database, and the canvas repository. Whenever uploadSolneZa
 * decides not to upload, it deletes the picture row with the same picture id that
 * saveLocalPictureData writes.
 */
package app.canvas.sync

import app.cloudupload.PictureUploadContext
import app.di4.CloudSyncPreferences
import com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository as SolneZaRepository2
import app.sketch.ensureFilesSubfolder
import app.store.ResultMessage
import com.bosch.ptmt.cloudconnectionhandler.core.markup.model.CloudPhotoMarkupModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.model.PictureData
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import com.github.michaelbull.result.get

class SolneZaUploader(
    private val remoteSolneZaRepository: SolneZaRepository2,
    private val localRepository: SolneZaRepository,
    private val db: CloudDatabase,
    private val canvasRepository: LocalCanvasRepository
) {

    private val uploader =
        app.cloudupload.SolneZaUploader(
            remoteSolneZaRepository,
            PictureUploadContext(remoteSolneZaRepository, db),
            canvasRepository
        )

    fun saveLocalPictureData(
        canvasUuid: String,
        cloudSolneZaModel: CloudPhotoMarkupModel,
        projectUuid: String
    ) {
        // The row links the canvas, markup uuid, project, picture id and image file name, with a
        // final flag set to true.
        val data = PictureData(
            canvasUuid,
            cloudSolneZaModel.uuid,
            projectUuid,
            cloudSolneZaModel.pictureId,
            cloudSolneZaModel.imageFilename,
            true
        )

        // runBlocking holds the calling thread until the insert on the Default dispatcher
        // finishes; an insert exception is caught and discarded, so the caller gets no failure
        // signal.
        runBlocking {
            withContext(Dispatchers.Default) {
                try {
                    db.pictureDao().insertPicture(data)
                } catch (ex: Exception) {
                    ex.message
                }
            }
        }
    }

    fun uploadSolneZa(
        canvasUuid: String,
        cloudSolneZaModel: CloudPhotoMarkupModel,
        projectUuid: String
    ) {
        // Drafts count as open only when the preference stored under the canvas uuid equals that
        // same uuid; a missing key yields the empty default and therefore false.
        val draftsOpen = CloudSyncPreferences.getInstance().preferences
            .getString(canvasUuid, "") == canvasUuid

        val localSolneZa =
            localRepository.getLocalSolneZa(cloudSolneZaModel.uuid).get()

        // Upload needs an existing local markup that is offline-only or whose canvas has drafts
        // open; for example, an existing synced markup with drafts closed goes to the else branch
        // and loses its picture row.
        if (localSolneZa != null && (localSolneZa.isOfflineOnly || draftsOpen)) {
            val file = File(
                ensureFilesSubfolder("ThumbImages"),
                cloudSolneZaModel.imageFilename
            )

            // The image is looked up by file name inside the ThumbImages subfolder; if it does not
            // exist, the picture row is removed instead of uploading.
            if (file.exists() && file.name.isNotEmpty()) {
                val result = uploader.upload(
                    projectUuid,
                    canvasUuid,
                    cloudSolneZaModel.uuid,
                    file
                )

                // Only a shown result clears the offline-only flag and persists it, so after a
                // failed upload the markup keeps its flag and stays eligible on a later call.
                if (result.shown) {
                    localSolneZa.isOfflineOnly = false
                    localRepository.updateLocalSolneZa(localSolneZa)
                }
            } else {
                db.pictureDao().deleteByPictureId(cloudSolneZaModel.pictureId)
                ResultMessage<Boolean>(
                    app.cloudupload.SolneZaUploader::class.java.name
                ).apply { shown = false }
            }
        } else {
            db.pictureDao().deleteByPictureId(cloudSolneZaModel.pictureId)
            ResultMessage<Boolean>(
                app.cloudupload.SolneZaUploader::class.java.name
            ).apply { shown = false }
        }
    }
}
