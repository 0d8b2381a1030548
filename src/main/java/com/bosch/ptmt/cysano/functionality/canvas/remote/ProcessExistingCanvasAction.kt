/*
 * Reconciles one canvas that exists both on the device and in the cloud during a sync run, using
 * the two modification dates to choose between recording a conflict, skipping, downloading or
 * uploading. The invoke method compares the dates. A download fetches the cloud canvas through the
 * remote repository and passes it to the conversion action. An upload calls the reference-update
 * action, or, for a free account, marks the local canvas offline-only and saves it. Transfer
 * outcomes are appended as SYNCED or ERROR to the shared GlobalEventStatusHolder status list, and
 * conflicts go into the shared CloudConflictProjects list, so callers read those lists after
 * running this action for every canvas.
 */
package com.bosch.ptmt.cysano.functionality.canvas.remote

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasRecursiveModel
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.repository.CanvasRepository
import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventStatusHolder
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.syncstatus.SyncItemStatus
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.data.CloudConflictProjects
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.functionality.SuspendInputAction
import com.bosch.ptmt.cysano.functionality.canvas.ConvertCloudCanvasToLocalAction
import com.bosch.ptmt.cysano.functionality.canvas.ConvertCloudCanvasToLocalInput
import com.bosch.ptmt.cysano.functionality.canvas.remote.upload.UpdateCanvasReferencesOnCloudAction
import com.bosch.ptmt.cysano.functionality.canvas.remote.upload.UploadCanvasContentInput
import com.bosch.ptmt.cysano.functionality.log.SaveLogToLocalDbAction
import com.bosch.ptmt.cysano.utils.Logger
import com.bosch.ptmt.cysano.utils.isThereConflictItem
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import javax.inject.Inject

/**
 * Holds no state of its own; everything it changes lives in the injected repositories or the two
 * shared singleton lists, so running it twice for the same canvas appends two status entries.
 */
class ProcessExistingCanvasAction @Inject constructor(
    private val appSharedPreference: AppSharedPreference,
    private val saveLogToLocalDbAction: SaveLogToLocalDbAction,
    private val convertCloudCanvasToLocalAction: ConvertCloudCanvasToLocalAction,
    private val updateCanvasReferencesOnCloudAction: UpdateCanvasReferencesOnCloudAction,
    private val localCanvasRepository: LocalCanvasRepository,
    private val remoteCanvasRepository: CanvasRepository
) : SuspendInputAction<ProcessExistingCanvasInput> {
    /**
     * The branches are tried in order and at most one runs: conflict, equal dates, cloud newer,
     * local newer. Both canvases must carry a modified date, otherwise the non-null assertions
     * below throw before any branch runs.
     */
    override suspend fun invoke(input: ProcessExistingCanvasInput) {

        val canvasUuid = input.remoteCanvas.uuid
        val canvasName = input.remoteCanvas.name
        val remoteModifiedDate = input.remoteCanvas.modifiedDate!!
        val localModifiedDate = input.localCanvas.modifiedDate!!
        val projectUuid = input.cloudProject.uuid
        // Read on every call and passed only to the conflict check, so changing the subscription
        // takes effect on the next canvas processed.
        val isProCloudVariant = SubscriptionType.from(appSharedPreference.subscriptionType).isProCloudVariant

        // When a conflict is detected but this remote canvas is already in the conflict list, the
        // condition is false and execution falls through to the date comparisons below, so a
        // repeated conflict can still lead to a download or upload.
        if (isThereConflictItem(localModifiedDate, remoteModifiedDate, isProCloudVariant) &&
            !CloudConflictProjects.doWorkspaceModelExists(input.remoteCanvas)
        ) {
            // Only the remote model is stored; no status entry is added, so a conflicting canvas
            // shows no SYNCED or ERROR result.
            CloudConflictProjects.conflictWorkspaceList.add(input.remoteCanvas)
            saveLogToLocalDbAction.save("SYNC conflict canvas with: $canvasUuid")
        } else if (DateUtils.isSame(remoteModifiedDate, localModifiedDate)) {
            saveLogToLocalDbAction.save("SYNC skip local canvas (dates are the same) with Name ${canvasName}: and UUID $canvasUuid")
        } else if (DateUtils.isCloudEntityNewer(remoteModifiedDate, localModifiedDate)) {
            /**
             * Download cloud canvas
             * */
            saveLogToLocalDbAction.save("SYNC Cloud canvas is newer!: Local date: $localModifiedDate Cloud date: $remoteModifiedDate")

            // The remote canvas UUID must be non-null here. The outer Result reports a request
            // failure, and the inner response body can still be null on success.
            remoteCanvasRepository.getCanvasById(canvasUuid!!, projectUuid).run {
                when (this) {
                    is Ok -> {
                        // A successful call with an empty body is treated like a failure and
                        // recorded as ERROR, with nothing written locally.
                        val cloudCanvasRecursiveModel: CloudCanvasRecursiveModel? = value.body()
                        if (cloudCanvasRecursiveModel == null) {
                            saveLogToLocalDbAction.save("SYNC download remote canvas is null: $canvasUuid")
                            GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                                SyncItemStatus.create(
                                    projectUuid,
                                    canvasUuid,
                                    CanvasSyncStatusType.ERROR
                                )
                            )
                        } else {

                            // Carries the workspace flag of the cloud project so the conversion
                            // can treat the home workspace differently from other projects.
                            val convertToLocalInput = ConvertCloudCanvasToLocalInput(
                                cloudCanvasRecursiveModel,
                                projectUuid,
                                canvasUuid,
                                input.cloudProject.isHomeWorkspace
                            )

                            convertCloudCanvasToLocalAction.invoke(convertToLocalInput).run {
                                when (this) {
                                    is Ok -> {

                                        saveLogToLocalDbAction.save("SYNC download cloud canvas: $canvasUuid")

                                        // SYNCED is recorded only after the conversion has
                                        // succeeded, never straight after the download.
                                        GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                                            SyncItemStatus.create(
                                                projectUuid,
                                                canvasUuid,
                                                CanvasSyncStatusType.SYNCED
                                            )
                                        )
                                    }
                                    is Err -> {

                                        // A conversion failure is recorded as ERROR and logged
                                        // twice, once to the local database log and once to the
                                        // platform logger.
                                        GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                                            SyncItemStatus.create(
                                                projectUuid,
                                                canvasUuid,
                                                CanvasSyncStatusType.ERROR
                                            )
                                        )

                                        saveLogToLocalDbAction.save("Failed to convert remote canvas to local: $canvasUuid with: ${error.localizedMessage}")
                                        Logger.e("Failed to convert remote canvas to local: $canvasUuid with: ${error.localizedMessage}")
                                    }
                                }
                            }
                        }
                    }
                    is Err -> {
                        // A failed request is recorded the same way as a failed conversion, so the
                        // status list alone cannot tell the two apart.
                        GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                            SyncItemStatus.create(
                                projectUuid,
                                canvasUuid,
                                CanvasSyncStatusType.ERROR
                            )
                        )

                        saveLogToLocalDbAction.save("Failed to download remote canvas: $canvasUuid with: ${error.localizedMessage}")
                        Logger.e("Failed to download remote canvas: $canvasUuid with: ${error.localizedMessage}")
                    }
                }
            }
        } else if (DateUtils.isLocalEntityNewer(localModifiedDate, remoteModifiedDate)) {
            /**
             * Upload local canvas
             * */
            saveLogToLocalDbAction.save("SYNC Local canvas is newer!: Local date: $localModifiedDate Cloud date: $remoteModifiedDate")

            // Uploads are considered only when the local canvas has no edit-mode date; if one is
            // set, this branch logs the newer-local message and does nothing else, adding no
            // status entry.
            if (input.localCanvas.editModeDate.isNullOrEmpty()) {
                // Paid accounts always upload, and a free account still uploads for a demo
                // project. For example, a free account with isDemo true takes this branch, and one
                // with isDemo false goes to the else branch.
                if (!SubscriptionType.from(appSharedPreference.subscriptionType).isFreeAccount || input.cloudProject.isDemo()) {

                    saveLogToLocalDbAction.save("SYNC upload local canvas with Name ${canvasName}: and UUID $canvasUuid")
                    updateCanvasReferencesOnCloudAction.invoke(
                        UploadCanvasContentInput(
                            projectUuid,
                            canvasUuid!!
                        )
                    ).run {
                        // The upload result maps directly to SYNCED or ERROR, and an upload error
                        // is not logged here, unlike the download path.
                        when (this) {
                            is Ok -> {
                                GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                                    SyncItemStatus.create(
                                        projectUuid,
                                        canvasUuid,
                                        CanvasSyncStatusType.SYNCED
                                    )
                                )
                            }
                            is Err -> {
                                GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                                    SyncItemStatus.create(
                                        projectUuid,
                                        canvasUuid,
                                        CanvasSyncStatusType.ERROR
                                    )
                                )
                            }

                        }

                    }


                } else {
                    if (input.cloudProject.isDemo()) {
                        return
                    }
                    // A free account whose local copy is newer keeps the canvas on the device
                    // only, instead of pushing it to the cloud.
                    saveLogToLocalDbAction.save("SYNC Convert canvas to local (isOfflineOnly = true), because we are free account: ${input.localCanvas.name} ${input.localCanvas.uuid}")
                    input.localCanvas.isOfflineOnly = true
                    // Persists the offline-only flag locally and adds no status entry for this
                    // canvas.
                    localCanvasRepository.saveLocalCanvas(input.localCanvas)
                }
            }
        }
    }
}
