/*
 * Uploads a photo-markup file to the given URL through SolneZaRepository and reduces the
 * outcome to Result<Unit, Exception>. On success, it deletes the picture row keyed by the file's
 * name. On failure, it reports the error to Tealium and returns the repository's exception.
 */
package com.bosch.ptmt.cysano.functionality.solneZa.remote.upload

import com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import javax.inject.Inject

class UploadSolneZaToAzureAction @Inject constructor(
    private val pictureRepository: SolneZaRepository,
    private val cloudDatabase: CloudDatabase
) : SuspendAction<UploadSolneZaToAzureInput, Result<Unit, Exception>> {

    override suspend operator fun invoke(input: UploadSolneZaToAzureInput): Result<Unit, Exception> =
        when (val uploadResult = pictureRepository.uploadSolneZaToAzure(input.url, input.file)) {
            is Ok -> {
                // The file name serves as the picture id for this delete.
                cloudDatabase.pictureDao().deleteByPictureId(input.file.name)
                Ok(Unit)
            }
            is Err -> {
                // The same exception is passed back unchanged after tracking, so callers can still
                // inspect the original error.
                TealiumHelper.trackError("CLOUD_SYNC", "CLOUD_PHOTO_MARKUP", "CLOUD_PHOTO_MARKUP_UPLOAD", uploadResult.error.localizedMessage)
                Err(uploadResult.error)
            }
        }
}
