/*
 * Uploads a batch of locally stored canvases to the cloud or, on a free subscription, turns them
 * into offline-only canvases instead. invoke walks the given UUIDs, loads each canvas from the
 * local repository, logs its edit-mode and account state, and acts only on canvases that are not
 * in edit mode. On paid accounts, handleCanvasUpload first creates the canvas content on the cloud
 * and then uploads its references if it has any. Each upload outcome is appended as SYNCED or
 * ERROR to the shared list in GlobalEventStatusHolder, so callers read per-canvas results there
 * and not from the returned Result.
 */
package com.bosch.ptmt.cysano.functionality.canvas.remote.upload

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventStatusHolder
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.syncstatus.SyncItemStatus
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.modeld.LogData
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.utils.log.Environment
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get
import javax.inject.Inject

class UploadFullCanvasActionOnCloud @Inject constructor(
    private val createCanvasOnCloudAction: CreateCanvasOnCloudAction,
    private val localCanvasRepository: LocalCanvasRepository,
    private val saveLogToLocalDbAction: SaveLogToLocalDbAction,
    private val appSharedPreference: AppSharedPreference,
    private val updateCanvasReferencesOnCloudAction: UpdateCanvasReferencesOnCloudAction
) : SuspendAction<CreateAndUploadCanvasContentActionInput, Result<Unit, Exception>> {
    /**
     * Upload failures for single canvases still return Ok, because they are only recorded as ERROR
     * statuses. Err comes only from an exception thrown inside the loop, and that exception stops
     * all UUIDs after the failing one. A null canvasUUIDs list does nothing and returns Ok.
     */
    override suspend fun invoke(input: CreateAndUploadCanvasContentActionInput): Result<Unit, Exception> {
        try {
            // The steps for each UUID run in sequence, so one canvas finishes creation and
            // reference upload before the next is loaded.
            input.canvasUUIDs?.forEach { canvasUUID ->

                localCanvasRepository
                    .getLocalCanvas(canvasUUID)
                    .get()?.let {
                        saveLogToLocalDbAction.invoke(
                          LogData(
                            details = "SYNC is in editMode: ${!it.editModeDate.isNullOrEmpty()} is free account: ${SubscriptionType.from(appSharedPreference.subscriptionType).isFreeAccount}",
                            action = "",
                            environment = Environment.CLOUD_DATA_SYNC.environment,
                          )
                        )

                    // A canvas with a non-empty editModeDate is left untouched: it is not
                    // uploaded, not converted and gets no status entry; only the log line above is
                    // written.
                    if (it.editModeDate.isNullOrEmpty()) {
                        // The subscription type is read again from preferences for every canvas,
                        // so a change in the stored value during the loop affects the canvases
                        // that follow.
                        if (!SubscriptionType.from(appSharedPreference.subscriptionType).isFreeAccount) {
                            saveLogToLocalDbAction.invoke(
                                LogData(
                                    details = "SYNC upload local canvas to cloud with Name ${it.name} and UUID ${canvasUUID} isReadOnly: ${it.isReadOnly} isOfflineOnly: ${it.isOfflineOnly}",
                                    action = "",
                                    environment = Environment.CLOUD_DATA_SYNC.environment,
                                )
                            )
                            // The tracking event is sent before the upload is attempted, so it is
                            // recorded even when the upload later fails.
                            TealiumHelper.trackEventCloudSync("workspace", it.uuid, it.modifiedDate)

                            handleCanvasUpload(input, canvasUUID, it)
                        } else {
                            saveLogToLocalDbAction.invoke(
                                LogData(
                                    details = "SYNC Convert canvas to local (isOfflineOnly = true), because we are free account: ${it.name} ${it.uuid}",
                                    action = "",
                                    environment = Environment.CLOUD_DATA_SYNC.environment,
                                )
                            )
                            //We set the canvas as offlineCanvas
                            it.isOfflineOnly = true
                            // The flag only takes effect once the canvas is saved back to the
                            // repository. No sync status is added for this canvas.
                            localCanvasRepository.saveLocalCanvas(it)
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            return Err(ex)
        }

        return Ok(Unit)
    }

    private suspend fun handleCanvasUpload(
        input: CreateAndUploadCanvasContentActionInput,
        canvasUUID: String,
        canvas: CanvasModel
    ) {
        // Creation has to succeed before any reference upload is tried; any result other than Ok
        // skips the references and records ERROR.
        val createCloudContentResult =
            createCanvasOnCloudAction
                .invoke(CreateCanvasContentInput(input.projectUUID, canvasUUID))

        if (createCloudContentResult is Ok) {
            //Upload the canvas references to the cloud server:
            if (hasReferences(canvas)) {
                // Example: the content is created, the canvas has two references and this upload
                // returns Err; the canvas is marked ERROR even though its content now exists on
                // the cloud.
                val updateCanvasReferenceResult = updateCanvasReferencesOnCloudAction
                    .invoke(
                        UploadCanvasContentInput(
                            input.projectUUID,
                            canvasUUID
                        )
                    )

                if (updateCanvasReferenceResult is Ok) {
                    // Entries are only added to this shared list here and never removed, so one
                    // canvas can appear in it more than once across several runs.
                    GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                        SyncItemStatus(
                            projectId = input.projectUUID,
                            canvasId = canvasUUID,
                            status = CanvasSyncStatusType.SYNCED
                        )
                    )
                } else {
                    GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                        SyncItemStatus(
                            projectId = input.projectUUID,
                            canvasId = canvasUUID,
                            status = CanvasSyncStatusType.ERROR
                        )
                    )
                }
            } else {
                //Canvas without references is marked as synced
                GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                    SyncItemStatus(
                        projectId = input.projectUUID,
                        canvasId = canvasUUID,
                        status = CanvasSyncStatusType.SYNCED
                    )
                )
            }
        } else {
            //Canvas is marked with error state
            GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                SyncItemStatus(
                    projectId = input.projectUUID,
                    canvasId = canvasUUID,
                    status = CanvasSyncStatusType.ERROR
                )
            )
        }
    }

    /**
     * A null canvas, or one whose references are null or empty, counts as having no references and
     * is marked SYNCED once creation succeeds.
     */
    private fun hasReferences(canvas: CanvasModel?): Boolean {
        return canvas != null && !canvas.references.isNullOrEmpty()
    }
}
