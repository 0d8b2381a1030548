/*
 * Handles a canvas that is present in the cloud project but missing locally, by comparing the
 * cloud and local project modification dates. When the cloud is newer, or the dates give no
 * winner, the canvas is downloaded. A local canvas is saved first, then the full canvas is fetched
 * and converted, and the outcome is appended to the shared sync status list in
 * GlobalEventStatusHolder. When the local project is newer and the canvas has a delete record with
 * no remote change since the last sync, the canvas is deleted in the cloud instead. Each decision
 * is written to the local log table.
 */
package com.bosch.ptmt.cysano.functionality.canvas.remote

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasModel
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.repository.CanvasRepository
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventStatusHolder
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.syncstatus.SyncItemStatus
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.roomdb.database.ProjectDeleteDao
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.app.MMPreference
import com.bosch.ptmt.cysano.data.factory.CanvasModelFactory
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.functionality.SuspendInputAction
import com.bosch.ptmt.cysano.functionality.canvas.ConvertCloudCanvasToLocalAction
import com.bosch.ptmt.cysano.functionality.canvas.ConvertCloudCanvasToLocalInput
import com.bosch.ptmt.cysano.functionality.log.SaveLogToLocalDbAction
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.utils.Logger
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess

import javax.inject.Inject

/**
 * Keeps no state beyond its injected collaborators; all per-canvas data arrives through
 * ProcessMissingCanvasInput, plus the preference singleton read during the deletion check.
 */
class ProcessMissingCanvasAction @Inject constructor(
    private val projectDeleteDao: ProjectDeleteDao,
    private val localCanvasRepository: LocalCanvasRepository,
    private val saveLogToLocalDbAction: SaveLogToLocalDbAction,
    private val deleteRemoteCanvasAction: DeleteRemoteCanvasAction,
    private val convertCloudCanvasToLocalAction: ConvertCloudCanvasToLocalAction,
    private val remoteCanvasRepository: CanvasRepository
) : SuspendInputAction<ProcessMissingCanvasInput> {
    /**
     * Only the local-newer branch can avoid a download; the other two paths always end in
     * downloadRemoteCanvas. The non-null assertions make invoke throw NullPointerException when
     * the local modified date, or the remote canvas name or UUID, is null.
     */
    override suspend fun invoke(input: ProcessMissingCanvasInput) {
        val remoteCanvasUUID = input.remoteCanvas.uuid
        val remoteCanvasName = input.remoteCanvas.name
        val projectUUID = input.cloudProject.uuid
        val cloudModifiedDate = input.cloudProject.modifiedDate
        val localModifiedDate = input.localProject.modifiedDate
        // Cloud project newer: the missing canvas is treated as a cloud addition and pulled down.
        if (DateUtils.isCloudEntityNewer(cloudModifiedDate, localModifiedDate!!)) {
            downloadRemoteCanvas(
                input.remoteCanvas,
                remoteCanvasName!!,
                remoteCanvasUUID!!,
                projectUUID,
                input.cloudProject.isHomeWorkspace,
                input.localProject
            )
            return
        } else if (DateUtils.isLocalEntityNewer(localModifiedDate, cloudModifiedDate)) {
            // The last sync date from preferences is asserted non-null in the deletion test below,
            // so it must be set whenever the local project is newer.
            val cloudLastSyncDate = MMPreference.getInstance().cloudlastSyncDate
            saveLogToLocalDbAction.save("SYNC dates: Last Sync - $cloudLastSyncDate, Canvas Modified - ${input.remoteCanvas.modifiedDate}")
            // True when the project delete DAO reports a record for this canvas UUID, which the
            // code treats as a deletion made by the user on this device.
            val isCanvasLocallyDeletedByUser = projectDeleteDao.doesCanvasExist(remoteCanvasUUID)
            saveLogToLocalDbAction.save("SYNC canvas is locally deleted by user - $isCanvasLocallyDeletedByUser")
            // Canvas was deleted locally and not changed remotely since the last sync: remove it from the cloud
            if (DateUtils.after(cloudLastSyncDate!!, input.remoteCanvas.modifiedDate) && isCanvasLocallyDeletedByUser && !input.cloudProject.isDemo()) {
                // Demo projects are excluded by the condition above, so their remote canvases are
                // never deleted from here.
                deleteRemoteCanvas(input.localProject, remoteCanvasUUID!!, remoteCanvasName!!)
            } else {
                // The local project is newer, but either the canvas changed remotely after the
                // last sync or it has no delete record, so the remote copy is kept and downloaded.
                downloadRemoteCanvas(
                    input.remoteCanvas,
                    remoteCanvasName!!,
                    remoteCanvasUUID!!,
                    projectUUID,
                    input.cloudProject.isHomeWorkspace,
                    input.localProject
                )
                return
            }
        } else {
            // Reached when DateUtils reports neither side as newer; the canvas is downloaded as in
            // the cloud-newer case.
            downloadRemoteCanvas(
                input.remoteCanvas,
                remoteCanvasName!!,
                remoteCanvasUUID!!,
                projectUUID,
                input.cloudProject.isHomeWorkspace,
                input.localProject
            )
        }
    }

    /**
     * Deletes the canvas in the cloud and, only on success, drops its reference from the local
     * project; a failure is logged and the reference stays.
     */
    private suspend fun deleteRemoteCanvas(
        localProject: ProjectModel, remoteCanvasUUID: String, remoteCanvasName: String
    ) {
        // Runs only when the local project has no edit mode date; a non-empty value skips the
        // delete without logging anything.
        if (localProject.editModeDate.isNullOrEmpty()) {
            saveLogToLocalDbAction.save("SYNC delete remote canvas with Name: $remoteCanvasName and UUID $remoteCanvasUUID")
            // The delete action takes the project UUID paired with a list of canvas UUIDs; here
            // that list always holds exactly one.
            deleteRemoteCanvasAction.invoke(Pair(localProject.uuid, listOf(remoteCanvasUUID)))
                .onSuccess {
                    localProject.removeCanvasReferenceFromProject(remoteCanvasUUID)
                    saveLogToLocalDbAction.save("SYNC successfully deleted remote canvas with Name: $remoteCanvasName and UUID $remoteCanvasUUID")
                }.onFailure { exception ->
                    saveLogToLocalDbAction.save("SYNC failed to delete remote canvas with Name: $remoteCanvasName and UUID $remoteCanvasUUID with: ${exception.localizedMessage}")
                    Logger.e("SYNC failed to delete remote canvas with Name: $remoteCanvasName and UUID $remoteCanvasUUID with: ${exception.localizedMessage}")
                }
        }
    }

    /**
     * Every path through this method adds exactly one SyncItemStatus: SYNCED only when conversion
     * succeeds, ERROR otherwise.
     */
    private suspend fun downloadRemoteCanvas(
        remoteCanvas: CloudCanvasModel,
        remoteCanvasName: String,
        remoteCanvasUUID: String,
        projectUUID: String,
        isHomeProject: Boolean,
        localProject: ProjectModel
    ) {
        saveLogToLocalDbAction.save("SYNC download remote canvas with Name: $remoteCanvasName and UUID $remoteCanvasUUID")
        val localCanvas = CanvasModelFactory.create(remoteCanvas, true)
        // Saved before the network call, so the canvas record exists locally even when the fetch
        // or the conversion fails.
        localCanvasRepository.saveLocalCanvas(localCanvas)
        // A successful call can still carry a null body, which the run block below handles.
        remoteCanvasRepository.getCanvasById(remoteCanvasUUID, projectUUID)
            .onSuccess { response ->
                response.body()?.let {
                    convertCloudCanvasToLocalAction.invoke(
                        ConvertCloudCanvasToLocalInput(
                            it, projectUUID, remoteCanvasUUID, isHomeProject
                        )
                    )
                        .onSuccess {
                            // The project reference is added only after conversion succeeds, so a
                            // failed conversion leaves the saved canvas unreferenced by the
                            // project.
                            localProject.addCanvasReferenceToProject(remoteCanvasUUID)
                            GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                                SyncItemStatus(
                                    projectUUID, remoteCanvasUUID, CanvasSyncStatusType.SYNCED
                                )
                            )
                        }.onFailure {
                            GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                                SyncItemStatus(
                                    projectUUID, remoteCanvasUUID, CanvasSyncStatusType.ERROR
                                )
                            )
                            saveLogToLocalDbAction.save("SYNC failed to download remote canvas with Name: $remoteCanvasName and UUID $remoteCanvasUUID with: ${it.localizedMessage}")
                            Logger.e("SYNC failed to download remote canvas with Name: $remoteCanvasName and UUID $remoteCanvasUUID with: ${it.localizedMessage}")
                        }
                } ?: run {
                    // Null body counts as an error. Like the request-failure status and the
                    // conversion paths, this status puts the project UUID first.
                    saveLogToLocalDbAction.save("SYNC download remote canvas is null: $remoteCanvasUUID")
                    GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                        SyncItemStatus(
                            projectUUID, remoteCanvasUUID, CanvasSyncStatusType.ERROR
                        )
                    )
                }
            }.onFailure {
                // Request failure is recorded in the sync status list, the local log and the
                // logger, with no retry in this method.
                GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                    SyncItemStatus(
                        projectUUID, remoteCanvasUUID, CanvasSyncStatusType.ERROR
                    )
                )
                saveLogToLocalDbAction.save("Failed to download remote canvas: $remoteCanvasUUID with: ${it.localizedMessage}")
                Logger.e("Failed to download remote canvas: $remoteCanvasUUID with: ${it.localizedMessage}")
            }
    }
}
