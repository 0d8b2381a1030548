/*
 * Downloads one canvas by canvas and project UUID through the cloud canvas repository and hands
 * the response body to the conversion action, together with the home-project flag. There are three
 * failure paths. A repository Err is recorded as a cloud-data-sync error log event and then
 * returned. A response that is not successful, or one that has a null body, returns an Err without
 * logging. Otherwise the conversion action's result for the downloaded model is returned.
 */
package com.bosch.ptmt.cysano.functionality.canvas.remote.download

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.repository.ICanvasRepository
import com.bosch.ptmt.cysano.app.GlobalAppEvents
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.canvas.ConvertCloudCanvasToLocalAction
import com.bosch.ptmt.cysano.functionality.canvas.ConvertCloudCanvasToLocalInput
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Action
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Environment
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import javax.inject.Inject

/**
 * Get remote canvas by id action
 */
class GetRemoteCanvasAction @Inject constructor(
    private val saveLogToLocalDbAction: SaveLogToLocalDbAction,
    private val convertCloudCanvasToLocalAction: ConvertCloudCanvasToLocalAction,
    private val canvasRepository: ICanvasRepository
) : SuspendAction<DownloadRemoteCanvasInput, Result<Unit, Exception>> {

    override suspend fun invoke(input: DownloadRemoteCanvasInput): Result<Unit, Exception> {

        // The repository result wraps a response object, so both the Result and the response
        // status must be checked before the body can be used.
        val canvasResult = canvasRepository.getCanvasById(canvasId = input.canvasUUID, projectId = input.projectUUID)

        if (canvasResult is Err) {
            val exception = canvasResult.error

            GlobalAppEvents.logEventsWrapper(
                saveLogToLocalDbAction = saveLogToLocalDbAction,
                environment = Environment.CLOUD_DATA_SYNC.environment,
                action = Action.SYNC_ERROR.action,
                details = "{errorMessage: ${exception.localizedMessage}, uuid: ${input.canvasUUID}}, projectId: ${input.projectUUID}"
            )

            return Err(exception)
        }

        // The cast is sound because every Err result has already returned above.
        val remoteCanvasResponse = (canvasResult as Ok).value

        // A successful status is still not enough on its own, so a null body is turned into its
        // own Err.
        val cloudResponse = if (remoteCanvasResponse.isSuccessful) {
            remoteCanvasResponse.body() ?: return Err(Exception("Response body is null!"))
        } else {
            return Err(Exception("Downloading canvas was not successful!"))
        }

        // The conversion receives both UUIDs from the input rather than from the response, so it
        // uses the identifiers that were requested.
        return convertCloudCanvasToLocalAction.invoke(
            ConvertCloudCanvasToLocalInput(
                cloudCanvasRecursiveModel = cloudResponse,
                projectUUID = input.projectUUID,
                canvasUUID = input.canvasUUID,
                isHomeProject = input.isHomeProject
            )
        )
    }

}
