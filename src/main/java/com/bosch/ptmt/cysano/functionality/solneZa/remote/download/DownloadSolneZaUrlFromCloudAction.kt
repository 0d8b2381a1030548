/*
 * Asks the photo markup repository to download one photo markup by project, canvas and markup id
 * plus file name, and returns its String result. The repository's Ok value and Err error are
 * rewrapped unchanged, so callers receive the same outcome as a Result<String, Exception>.
 */
package com.bosch.ptmt.cysano.functionality.solneZa.remote.download

import com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import javax.inject.Inject

class DownloadSolneZaUrlFromCloudAction @Inject constructor(
        private val remoteSolneZaRepository: SolneZaRepository,
) : SuspendAction<DownloadSolneZaFromCloudInput, Result<String, Exception>> {
    override suspend operator fun invoke(input: DownloadSolneZaFromCloudInput): Result<String, Exception> {
        return when (val result = remoteSolneZaRepository.downloadSolneZa(
                projectId = input.projectId,
                canvasId = input.canvasId,
                solneZaId = input.solneZaId,
                fileName = input.fileName,
        )) {
            is Ok -> {
                // The String from the repository is passed through as it is.
                return result.value?.let { Ok(it) } ?: Err(Exception("No photo markup url for ${input.fileName}"))
            }
            is Err -> {
                return Err(result.error)
            }
        }
    }
}
