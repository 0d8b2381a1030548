/*
 * Asks the photo markup repository for the upload URL of one photo markup file by project, canvas
 * and markup id; the file's name is the picture id. The repository's Ok value and Err error are
 * passed on unchanged.
 */
package com.bosch.ptmt.cysano.functionality.solneZa.remote.upload

import com.bosch.ptmt.cloudconnectionhandler.core.picture.SolneZaRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.github.michaelbull.result.Result
import javax.inject.Inject

class UploadSolneZaUrlToCloudAction @Inject constructor(
    private val remoteSolneZaRepository: SolneZaRepository,
) : SuspendAction<UploadSolneZaUrlInput, Result<String?, Exception>> {
    override suspend operator fun invoke(input: UploadSolneZaUrlInput): Result<String?, Exception> =
        remoteSolneZaRepository.uploadSolneZa(
            input.file,
            input.projectUUID,
            input.canvasUUID,
            input.pictureMarkupUUID,
            input.file.name
        )
}
