/*
 * Reconciles canvases that a local project references but its cloud counterpart does not. The two
 * projects' modified dates pick the path. If the local project is newer, or neither date is
 * strictly newer, all local-only canvases are uploaded in one call. If the cloud project is newer,
 * each canvas is handled on its own: it is skipped if offline-only, soft-deleted locally, recorded
 * as a conflict, or uploaded alone. Each decision is logged through saveLogToLocalDbAction. The
 * local canvas references and local modified date must be non-null, because `!!` throws on null.
 */
package com.bosch.ptmt.cysano.functionality.canvas.remote

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.featuremanager.SubscriptionType
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventTracker
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.preference.AppSharedPreference
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.app.MMPreference
import com.bosch.ptmt.cysano.data.CloudConflictProjects
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.functionality.SuspendInputAction
import com.bosch.ptmt.cysano.functionality.canvas.remote.upload.CreateAndUploadCanvasContentActionInput
import com.bosch.ptmt.cysano.functionality.canvas.remote.upload.UploadFullCanvasActionOnCloud
import com.bosch.ptmt.cysano.functionality.log.SaveLogToLocalDbAction
import com.bosch.ptmt.cysano.model.DeleteReason
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.utils.isThereConflictItem
import com.github.michaelbull.result.get

import javax.inject.Inject

class ProcessLocalOnlyCanvasAction @Inject constructor(
    private val globalEventTracker: GlobalEventTracker,
    private val saveLogToLocalDbAction: SaveLogToLocalDbAction,
    private val localCanvasRepository: LocalCanvasRepository,
    private val uploadFullCanvasActionOnCloud: UploadFullCanvasActionOnCloud,
    private val appPrefs: AppSharedPreference
) : SuspendInputAction<ProcessLocalOnlyCanvasInput> {
    override suspend operator fun invoke(input: ProcessLocalOnlyCanvasInput) {
        val localModifiedDate = input.localProject.modifiedDate
        val cloudModifiedDate = input.cloudProject.modifiedDate
        val projectUuid = input.cloudProject.uuid

        val localCanvasRef = input.localProject.canvasReferences()
        val cloudCanvasRef = input.cloudProject.references?.canvas.orEmpty()

        // Computes a list difference with `contains`, so duplicates in the local list survive and
        // order is kept. For example, local [a, b, c] and cloud [b] give [a, c].
        val localOnlyCanvases =
            localCanvasRef!!.filter { !cloudCanvasRef.contains(it) }

        // Returns early when there is nothing to reconcile, before any log line is written.
        if (localOnlyCanvases.isEmpty()) {
            return
        }

        saveLogToLocalDbAction.save("SYNC canvases with size ${localOnlyCanvases.size} - available only locally")

        // A local project that is newer wins outright, so every local-only canvas is pushed to the
        // cloud.
        if (DateUtils.isLocalEntityNewer(localModifiedDate!!, cloudModifiedDate)) {
            uploadLocalCanvases(localOnlyCanvases, projectUuid)
        } else if (DateUtils.isCloudEntityNewer(cloudModifiedDate, localModifiedDate)) {
            if (localOnlyCanvases.isEmpty()) {
                return
            }
            // Each id is resolved through the repository. A lookup that yields no value skips that
            // canvas without a log entry.
            localOnlyCanvases.forEach { localCanvasId ->
                localCanvasRepository.getLocalCanvas(localCanvasId!!).get()?.let { localCanvas ->

                    if (localCanvas.isOfflineOnly()) {
                        saveLogToLocalDbAction.save("SYNC EXCLUDE CANVAS ${localCanvas.name}, OfflineOnly: ${localCanvas.isOfflineOnly()}, ReadOnly: ${localCanvas.isReadOnly()}, UUID: ${localCanvas.uuid}")
                    } else {
                        // Reads the last sync date from the preference singleton for each canvas.
                        // The `!!` below throws if it is null.
                        val lastSyncDate = MMPreference.getInstance().getCloudlastSyncDate()
                        saveLogToLocalDbAction.save("SYNC dates: Last sync date: $lastSyncDate Local canvas modified date: ${localCanvas.modifiedDate}")

                        // All three conditions must hold. For example, if the last sync was at
                        // 10:00, the canvas was modified at 09:00, its status is SYNCED and the
                        // project is not a demo, the canvas is deleted locally. A canvas edited
                        // after the last sync is never deleted here.
                        if (DateUtils.after(lastSyncDate!!, localCanvas.modifiedDate) && !input.localProject.isDemo && localCanvas.syncStatus == CanvasSyncStatusType.SYNCED) {
                            // Deleted from cloud side
                            deleteLocalCanvas(localCanvasId!!, localCanvas.name, input.localProject)
                        } else {
                            // The subscription tier feeds the conflict check below, so the same
                            // dates can resolve differently per subscription.
                            val isSupported =
                                SubscriptionType.from(appPrefs.subscriptionType)
                                    .isProCloudVariant
                            if (isThereConflictItem(
                                    localModifiedDate!!,
                                    cloudModifiedDate,
                                    isSupported
                                ) && lastSyncDate != DateUtils.resetDate
                            ) { // when lastSyncDate is not reset date,we dont need upload local canvas to cloud
                                saveLogToLocalDbAction.save("SYNC conflict for canvas with: $localCanvasId")
                                // The canvas is fetched again and added to the shared
                                // deletedCloudHomeWorkspaces collection instead of being uploaded,
                                // leaving resolution to whoever reads that collection.
                                localCanvasRepository.getLocalCanvas(localCanvasId!!).get()?.let {
                                    CloudConflictProjects.deletedCloudHomeWorkspaces.add(
                                        it
                                    )
                                }
                            } else {
                                // Uploads only this one canvas, unlike the batch upload used on
                                // the other paths.
                                uploadFullCanvasActionOnCloud.invoke(
                                    CreateAndUploadCanvasContentActionInput(
                                        projectUuid,
                                        listOf(localCanvasId)
                                    )
                                )
                            }
                        }
                    }
                }
            }
        } else {
            // Reached when neither date is strictly newer, for example when they are equal. This
            // is treated the same as a newer local project.
            uploadLocalCanvases(localOnlyCanvases, projectUuid)
        }
    }

    /**
     * Logs the deletion, drops the reference from the passed project model, then soft-deletes the
     * canvas as SYSTEM_INITIATED, in that order.
     */
    private suspend fun deleteLocalCanvas(
        canvasUUID: String,
        canvasName: String,
        projectInput: ProjectModel
    ) {
        val message = "SYNC delete local canvas with Name: $canvasName and UUID $canvasUUID"
        saveLogToLocalDbAction.save(message)
        projectInput.removeCanvasReferenceFromProject(canvasUUID)
        localCanvasRepository.softDeleteLocalCanvas(canvasUUID, DeleteReason.SYSTEM_INITIATED)
    }

    /**
     * Sends the whole list in a single upload request for the given project.
     */
    private suspend fun uploadLocalCanvases(
        localUnmatchedCanvases: List<String>,
        projectUUID: String,
    ) {
        uploadFullCanvasActionOnCloud.invoke(
            CreateAndUploadCanvasContentActionInput(
                projectUUID,
                localUnmatchedCanvases
            )
        )
    }

}
