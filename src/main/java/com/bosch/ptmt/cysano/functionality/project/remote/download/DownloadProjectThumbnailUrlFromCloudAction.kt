/*
 * Asks the remote photo markup repository for a project's thumbnail by project ID and file name,
 * and returns that string or the repository's error.
 */
package com.bosch.ptmt.cysano.functionality.project.remote.download

import com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import javax.inject.Inject

class DownloadProjectThumbnailUrlFromCloudAction @Inject constructor(
    private val remoteSolneZaRepository: SolneZaRepository
) : SuspendAction<DownloadProjectThumbnailFromCloudInput, Result<String, Exception>> {
    override suspend fun invoke(input: DownloadProjectThumbnailFromCloudInput): Result<String, Exception> {
        // Each branch rewraps the repository result as Result<String, Exception>, passing the
        // value or error through unchanged, so callers get one result type.
        return when (val result = remoteSolneZaRepository.downloadProjectThumbnail(input.projectId, input.fileName)) {
            is Ok -> result.value?.let { Ok(it) } ?: Err(Exception("No thumbnail url for ${input.fileName}"))
            is Err -> Err(result.error)
        }
    }
}
