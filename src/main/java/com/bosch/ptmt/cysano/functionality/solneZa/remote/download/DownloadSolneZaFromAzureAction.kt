/*
 * Downloads a photo-markup or thumbnail file from the given storage URL into the given file through
 * SolneZaRepository. On failure, it reports the error to Tealium and returns the repository's
 * exception.
 */
package com.bosch.ptmt.cysano.functionality.solneZa.remote.download

import com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import javax.inject.Inject

class DownloadSolneZaFromAzureAction @Inject constructor(
    private val pictureRepository: SolneZaRepository
) : SuspendAction<DownloadSolneZaFromAzureInput, Result<Unit, Exception>> {

    override suspend operator fun invoke(input: DownloadSolneZaFromAzureInput): Result<Unit, Exception> =
        when (val downloadResult = pictureRepository.downloadSolneZaFromAzure(input.url, input.file)) {
            is Ok -> Ok(Unit)
            is Err -> {
                TealiumHelper.trackError("CLOUD_SYNC", "CLOUD_PHOTO_MARKUP", "CLOUD_PHOTO_MARKUP_DOWNLOAD", downloadResult.error.localizedMessage)
                Err(downloadResult.error)
            }
        }
}
