/*
 * Downloads one photo markup image in two steps: it first asks the cloud action for the image's
 * URL, then fetches the file from that URL into input.file. Any failure stops the chain and is
 * returned as Err, and a not-found download is also logged as a duplicate picture. After a
 * successful download, the local markup record is refreshed and saved as synced, the matching
 * cloud picture row is deleted, and a sync event is tracked. The steps run strictly in this order
 * because each one needs the previous one to have succeeded.
 */
package com.bosch.ptmt.cysano.functionality.solneZa.remote.download

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.CloudDatabase
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.data.error.HttpErrorCode
import com.bosch.ptmt.cysano.data.repository.solneZa.SolneZaRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveDuplicatedPicturesToLocalDbAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.data.models.DuplicatePictureEntity
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get
import com.microsoft.azure.storage.StorageException
import javax.inject.Inject

class DownloadSingleSolneZaAction @Inject constructor(
    private val downloadSolneZaUrlFromCloudAction: DownloadSolneZaUrlFromCloudAction,
    private val downloadSolneZaFromAzureAction: DownloadSolneZaFromAzureAction,
    private val localSolneZaRepository: SolneZaRepository,
    private val cloudDatabase: CloudDatabase,
    private val saveDuplicatedPicturesToLocalDbAction: SaveDuplicatedPicturesToLocalDbAction
) : SuspendAction<DownloadSolneZaInput, Result<Unit, Exception>> {
    override suspend fun invoke(input: DownloadSolneZaInput): Result<Unit, Exception> {

        // Get photo markup download URL from Cloud
        val solneZaUrlResult = downloadSolneZaUrlFromCloudAction(
            DownloadSolneZaFromCloudInput(
                input.projectUUID,
                input.canvasUUID,
                input.solneZaUUID,
                input.fileName
            )
        )

        // An Err from the URL lookup is returned unchanged, and an Ok holding a null URL also ends
        // the call with a generic exception, so nothing is downloaded or changed locally.
        val solneZaUrl = when (solneZaUrlResult) {
            is Ok -> solneZaUrlResult.value
            is Err -> return Err(solneZaUrlResult.error)
        }

        // Get photo markup image file
        val downloadSolneZaFromAzureResult = downloadSolneZaFromAzureAction(
            DownloadSolneZaFromAzureInput(
                solneZaUrl ?: return Err(Exception("Failed to download photo markup url")), input.file
            )
        )
        // On a failed download nothing local is updated and the cloud picture row is kept. Only an
        // HTTP 404 storage error also stores a duplicate-picture entry, using an empty sketch UUID
        // when none is given.
        if (downloadSolneZaFromAzureResult is Err) {
            val error = downloadSolneZaFromAzureResult.error

            // If the error is a StorageException and the HTTP status code is 404 (NOT_FOUND)
            if (error is StorageException && error.httpStatusCode == HttpErrorCode.NOT_FOUND.errorCode) {
                // Save the duplicated picture information to the local database
                saveDuplicatedPicturesToLocalDbAction.invoke(
                    DuplicatePictureEntity(
                        input.projectUUID,
                        input.canvasUUID,
                        input.sketchUUID ?: "",
                        input.fileName,
                        input.solneZaUUID
                    )
                )
            }

            // Both the 404 case and every other error are returned to the caller.
            return Err(error)
        }

        // Process the downloaded photo markup
        processDownloadedSolneZa(input.solneZaUUID, input.fileName)

        // Tracking event
        TealiumHelper.trackEventCloudSync("photo_markup", input.solneZaUUID, DateUtils.currentDateTime)

        return Ok(Unit)
    }

    /**
     * get() turns a missing or failed local lookup into null, which skips the refresh and save but
     * still deletes the cloud row.
     */
    private suspend fun processDownloadedSolneZa(solneZaId: String, fileName: String) {
        // Fetch the local photo markup
        val localSolneZa = localSolneZaRepository.getLocalSolneZa(solneZaId).get()

        // Update the size and reference IDs of the local photo markup, and save it
        localSolneZa?.let {
            // Size and reference IDs are recomputed after the new file has been written and before
            // the record is saved.
            it.calculateRawSize()
            it.setReferencesIds()

            // Saved with isPendingSync false, since its contents have just come from the cloud.
            localSolneZaRepository.saveLocalSolneZa(it, false)
        }

        // Delete the picture from the cloud database
        cloudDatabase.pictureDao().deleteByPictureId(fileName)
    }
}
