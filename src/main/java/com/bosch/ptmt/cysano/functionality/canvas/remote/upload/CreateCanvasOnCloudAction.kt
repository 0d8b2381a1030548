/*
 * Uploads a canvas that so far exists only locally to the cloud under a given project, then brings
 * local data in line with the result. The invoke method loads the local canvas and sends a cloud
 * model built from it. It saves the canvas locally only after the server accepts it. A
 * duplicate-key rejection replaces the local canvas with a fresh copy, moves the project's
 * reference to that copy and deletes the original uuid in the cloud. Every other failure goes to
 * handleUploadError, which reports it and returns it unchanged.
 */
package com.bosch.ptmt.cysano.functionality.canvas.remote.upload

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.repository.CanvasRepository
import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.app.GlobalAppEvents
import com.bosch.ptmt.cysano.data.factory.CanvasModelFactory
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.canvas.CopyCanvasAction
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.utils.parseErrorBody
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Action
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Environment
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get
import com.github.michaelbull.result.mapBoth
import javax.inject.Inject

class CreateCanvasOnCloudAction @Inject constructor(
    private val localCanvasRepository: LocalCanvasRepository,
    private val remoteCanvasRepository: CanvasRepository,
    private val localProjectRepository: ProjectRepository,
    private val saveLogToLocalDbAction: SaveLogToLocalDbAction,
    private val copyCanvasAction: CopyCanvasAction,
    private val appSharedPreference: AppSharedPreference
) : SuspendAction<CreateCanvasContentInput, Result<Unit, Exception>> {

    override suspend operator fun invoke(input: CreateCanvasContentInput): Result<Unit, Exception> {
        // get() turns an Err into null, so a failed lookup and a missing canvas both end here,
        // with nothing sent or changed.
        val localCanvas = localCanvasRepository.getLocalCanvas(input.canvasUUID).get()
                ?: return Err(Exception("Canvas with UUID: ${input.canvasUUID} was not found locally!"))

        // These edits stay in memory until the server reports success. On any failure the stored
        // canvas keeps its old date and offline flag.
        localCanvas.modifiedDate = DateUtils.currentDateTime
        localCanvas.isOfflineOnly = false

        // Try create canvas in cloud
        when (val createCanvasOnCloudResult = remoteCanvasRepository.create(CanvasModelFactory.create(localCanvas), input.projectUUID)) {
            is Ok -> {
                val response = createCanvasOnCloudResult.value
                // An Ok from the repository can still carry an error status, so the response
                // itself decides success.
                if (response.isSuccessful) {
                    localCanvasRepository.saveLocalCanvas(localCanvas)
                    return Ok(Unit)
                } else {
                    val errorMessage = response.errorBody()?.parseErrorBody().toString()
                    // On a duplicate key, replace the canvas locally by a copy and delete the original in the cloud
                    if (errorMessage.contains("duplicate_key")) {
                        // If the copy action yields null, nothing local or remote is changed and
                        // the duplicate-key error is still returned.
                        return copyCanvasAction.invoke(input.canvasUUID)?.let {
                            it.modifiedDate = DateUtils.currentDateTime
                            it.createdDate = DateUtils.currentDateTime
                            // The copy stays offline-only unless the stored subscription is a pro
                            // cloud variant.
                            it.isOfflineOnly = !SubscriptionType.from(appSharedPreference.subscriptionType).isProCloudVariant
                            it.isReadOnly = false
                            it.syncStatus = CanvasSyncStatusType.ERROR
                            it.removeSingleReference(input.canvasUUID)
                            // The original is hard-deleted before the copy is saved. The project
                            // still lists the old uuid until the block below swaps it for the
                            // copy's uuid.
                            localCanvasRepository.hardDeleteLocalCanvas(input.canvasUUID)
                            localCanvasRepository.saveLocalCanvas(it)
                            // A failed project lookup returns early, with the canvas swap already
                            // stored but the project references and the cloud original untouched.
                            // A null project is skipped without error.
                            localProjectRepository.getLocalProject(input.projectUUID).mapBoth(
                                success = { localProject ->
                                    localProject?.let { project ->
                                        project.canvasReferences()?.remove(input.canvasUUID)
                                        project.canvasReferences().add(it.uuid)
                                        localProjectRepository.saveLocalProject(project)
                                    }
                                },
                                failure = {
                                    return Err(Exception("Failed to get local project with UUID: ${input.projectUUID}"))
                                }
                            )
                            // The current time is sent as the deletion timestamp. Its result is
                            // not inspected, so the same Err follows either way.
                            remoteCanvasRepository.delete(
                                input.canvasUUID,
                                input.projectUUID,
                                DateUtils.toTimeStamp(DateUtils.currentDateTime)
                            )
                            // Even after a complete swap the caller receives an Err, so this
                            // upload counts as failed while local data now points at the copy.
                            return Err(Exception("Duplicate key error while uploading canvas"))
                        } ?: Err(Exception("Duplicate key error while uploading canvas"))
                    } else {
                        // When there is no error body, toString() on the null result gives the
                        // text "null", which becomes the exception message.
                        return handleUploadError(
                            Exception(errorMessage),
                            input
                        )
                    }
                }
            }

            is Err -> return handleUploadError(createCanvasOnCloudResult.error, input)
        }
    }

    /**
     * Sends the failure to Tealium under fixed sync category names and to the local log. It then
     * wraps the same exception in Err, so callers see the original cause.
     */
    private fun handleUploadError(ex: Exception, input: CreateCanvasContentInput): Result<Unit, Exception> {
        TealiumHelper.trackError(
            "CLOUD_SYNC",
            "CLOUD_CANVAS",
            "CLOUD_CANVAS_UPLOAD",
            ex.message ?: "Unknown error"
        )
        // A null localized message appears as "null" in this description, while the Tealium call
        // above falls back to "Unknown error".
        GlobalAppEvents.logEventsWrapper(
            saveLogToLocalDbAction = saveLogToLocalDbAction,
            environment = Environment.CLOUD_DATA_SYNC.environment,
            action = Action.SYNC_ERROR.action,
            details = "{errorMessage: ${ex.localizedMessage}, uuid: ${input.canvasUUID}}, projectId: ${input.projectUUID}"
        )
        return Err(ex)
    }
}
