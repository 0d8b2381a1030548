/*
 * Brings a canvas's cloud photo markups up to date locally, one IO-dispatched coroutine per cloud
 * reference, all run inside one coroutine scope. A reference is fetched and mapped into the local
 * model when it has a picture id and either has no local model, has a newer cloud modified date,
 * or belongs to a project or canvas marked as in conflict. Otherwise its stored picture row is
 * deleted. Image files land in the thumbnail folder, and names that resolve outside it are
 * refused.
 */
package com.bosch.ptmt.cysano.functionality.solneZa.remote.download

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.app.MMPreference
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.data.repository.thumbnail.ThumbnailRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.solneZa.MapCloudToLocalSolneZaAction
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.getError
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Download PhotoMarkups referenced in [DownloadPhotoMarkupsInput.solneZaReferences]
 */
class DownloadAllPhotoMarkupsAction @Inject constructor(
    private val downloadSingleSolneZaAction: DownloadSingleSolneZaAction,
    private val localSolneZaRepository: SolneZaRepository,
    private val cloudDatabase: CloudDatabase,
    private val mapCloudToLocalSolneZaAction: MapCloudToLocalSolneZaAction,
    private val thumbnailRepository: ThumbnailRepository
) : SuspendAction<DownloadPhotoMarkupsInput, Result<Unit, Exception>> {


    override suspend fun invoke(input: DownloadPhotoMarkupsInput): Result<Unit, Exception> {
        // A conflict counts only when the preference returns the same id it was asked about, e.g.
        // asking with "p1" and getting "p1" back; in that case every reference with a picture id
        // is processed whatever its dates.
        val isConflictProject =
            MMPreference.getInstance().getConflictItemById(input.projectUUID) == input.projectUUID
        val isConflictCanvas =
            MMPreference.getInstance().getConflictItemById(input.canvasUUID) == input.canvasUUID
        return try {
            coroutineScope {
                // Any exception from one child cancels the other children and is rethrown by
                // coroutineScope, so the catch below turns it into a single Err.
                input.solneZaReferences.map { cloudSolneZaReference ->
                    async(Dispatchers.IO) {
                        val localSolneZaModel =
                            MMSolneZa.getSolneZaModel(
                                cloudSolneZaReference.content.uuid
                            )

                        val sketchPictureId =
                            cloudSolneZaReference.content.pictureId

                        // TODO: should be tested properly with all edge cases
                        // Download when the cloud copy is newer or the project or canvas is in conflict,
                        // otherwise drop the stored picture entry
                        if (sketchPictureId != null && sketchPictureId.isNotEmpty() &&
                            (localSolneZaModel == null ||
                                DateUtils.after(
                                    cloudSolneZaReference.content.modifiedDate,
                                    localSolneZaModel.modifiedDate
                                ) || (isConflictProject || isConflictCanvas))
                        ) {
                            val localPath =
                                thumbnailFile(cloudSolneZaReference.content.imageFilename)
                            // An image already on disk is not downloaded again, but the markup is
                            // still mapped and saved.
                            if (!localPath.exists()) {
                                // The initializer still reads the outer action input, since the
                                // new local is not yet in scope there.
                                val input = DownloadSolneZaInput(
                                    input.projectUUID,
                                    input.canvasUUID,
                                    input.sketchUUID,
                                    cloudSolneZaReference.content.uuid,
                                    cloudSolneZaReference.content.imageFilename,
                                    localPath
                                )
                                // A failed download throws, so the markup is not saved without
                                // its image and invoke returns Err.
                                downloadSingleSolneZaAction.invoke(input).getError()?.let { throw it }
                            }/**
                             * map and save the photo markup model
                             */
                            mapCloudToLocalSolneZaAction.invoke(cloudSolneZaReference)
                        } else {
                            cloudDatabase.pictureDao()
                                .deleteByPictureId(cloudSolneZaReference.content.pictureId)
                        }
                    }
                }
                    .awaitAll()
            }
            // Returned only after every reference has finished without throwing.
            Ok(Unit)
        } catch (e: Exception) {
            Err(e)
        }
    }

    /**
     * Resolves a file name inside the thumbnail folder and throws IllegalArgumentException if its
     * canonical path escapes that folder.
     */
    private fun thumbnailFile(fileName: String?): File {
        val folder = File(thumbnailRepository.getLocalThumbnailFolder(), "").canonicalPath
        val file = File(thumbnailRepository.getLocalThumbnailFolder(), fileName)
        // The trailing separator stops a sibling folder from passing the check, e.g. "/t2/a.png"
        // does not start with "/t/".
        val prefix = if (folder.endsWith(File.separator)) folder else folder + File.separator
        // A name such as "../x.png" resolves to "/x.png", fails this check and throws, which makes
        // invoke return Err.
        if (!file.canonicalPath.startsWith(prefix)) {
            throw IllegalArgumentException("Image file name is outside the thumbnail folder: $fileName")
        }
        return file
    }
}
