/*
 * Uploads one photo markup file for a canvas: a cloud action first supplies an upload URL for the
 * project, canvas and markup ids, and the file is then sent to Azure with that URL. Files of one
 * byte or less are not uploaded; instead the markup reference is removed from the locally stored
 * canvas and the file is deleted. Every outcome is a Result of Unit or Exception, and failures of
 * the URL request are recorded in analytics.
 */
package com.bosch.ptmt.cysano.functionality.solneZa.remote.upload

import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get
import javax.inject.Inject

/**
 * Use case to upload single Photo Markup to Cloud
 *
 * @param uploadSolneZaToAzureAction
 * @param uploadSolneZaUrlToCloudAction
 * @param canvasRepository
 */
class UploadSingleSolneZaAction @Inject constructor(
    private val uploadSolneZaToAzureAction: UploadSolneZaToAzureAction,
    private val uploadSolneZaUrlToCloudAction: UploadSolneZaUrlToCloudAction,
    private val canvasRepository: LocalCanvasRepository
) : SuspendAction<UploadSingleSolneZaInput, Result<Unit, Exception>> {

    override suspend fun invoke(input: UploadSingleSolneZaInput): Result<Unit, Exception> =
        if (input.file.length() > 1) {

            when (val uploadResult =
                uploadSolneZaUrlToCloudAction(
                    UploadSolneZaUrlInput(
                        projectUUID = input.projectUUID,
                        canvasUUID = input.canvasUUID,
                        pictureMarkupUUID = input.solneZaUUID,
                        file = input.file
                    )
                )
            ) {
                is Ok -> {
                    // This return exits invoke itself, not just the when branch, and yields an Err
                    // when the URL result is Ok but holds null.
                    val result = uploadResult.value ?: return Err(
                        Exception(
                            "Provided url for file with name: ${input.file.name} is null"
                        )
                    )

                    uploadSolneZaToAzureAction(
                        UploadSolneZaToAzureInput(
                            url = result,
                            file = input.file
                        )
                    ).get()
                    Ok(Unit)
                }
                is Err -> {
                    val error = uploadResult.error
                    TealiumHelper.trackError(
                        "CLOUD_SYNC",
                        "CLOUD_PHOTO_MARKUP",
                        "CLOUD_PHOTO_MARKUP_UPLOAD",
                        error.localizedMessage
                    )
                    // The new Exception keeps only the localized message of the original error,
                    // not the error itself as a cause.
                    Err(
                        Exception(
                            "Photo Markup upload to cloud was not successful with exception: " +
                                "${error.localizedMessage}"
                        )
                    )
                }
            }
        } else {
            handleZeroSizeFile(input)
        }

    /**
     * Removes the reference of an empty photo markup file from its canvas and deletes the file.
     */
    private suspend fun handleZeroSizeFile(input: UploadSingleSolneZaInput): Result<Unit, Exception> {
        canvasRepository.getLocalCanvas(input.canvasUUID).get()?.run {
            // The reference is dropped in two ways: it is filtered out of the list returned by
            // solneZaReferences() and passed to removeSingleReference, and only then is the
            // canvas saved.
            this.solneZaReferences().removeIf { it == input.solneZaUUID }
            removeSingleReference(input.solneZaUUID)
            canvasRepository.saveLocalCanvas(this)
            // The file is deleted only when the canvas exists; a missing canvas leaves the file on
            // disk.
            input.file.delete()
        }

        // The zero-size path always returns an Err, so callers see the skipped upload as a failure
        // even after the cleanup.
        return Err(Exception("Upload to Azure is not permitted for Photo Markup with name: ${input.file.name}"))
    }
}
