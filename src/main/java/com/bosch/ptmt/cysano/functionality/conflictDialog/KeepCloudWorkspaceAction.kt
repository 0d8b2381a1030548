/*
 * Resolves a conflict in favour of the cloud. It fetches the given canvas from the remote
 * repository and converts it into the local store under the current internal project. That
 * project's uuid is used as the room id for the remote lookup and for every recorded status. Each
 * outcome adds a SyncItemStatus to the shared GlobalEventStatusHolder list, and a ProjectSyncEvent
 * is then sent through the tracker so listeners can react.
 */
package com.bosch.ptmt.cysano.functionality.conflictDialog

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.repository.CanvasRepository
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventStatusHolder
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.GlobalEventTracker
import com.bosch.ptmt.cloudconnectionhandler.globalEvents.ProjectSyncEvent
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.syncstatus.SyncItemStatus
import com.bosch.ptmt.cysano.data.repository.project.ProjectRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.canvas.ConvertCloudCanvasToLocalAction
import com.bosch.ptmt.cysano.functionality.canvas.ConvertCloudCanvasToLocalInput
import com.bosch.ptmt.cysano.utils.Logger
import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.get
import javax.inject.Inject

class KeepCloudWorkspaceAction @Inject constructor(
    private val localProjectRepository: ProjectRepository,
    private val remoteCanvasRepository: CanvasRepository,
    private val convertCloudCanvasToLocalAction: ConvertCloudCanvasToLocalAction,
    private val globalEventTracker: GlobalEventTracker
) : SuspendAction<String, Unit> {
    override suspend fun invoke(canvasId: String) {
        // If there is no internal project, the action returns at once, so no status is recorded
        // and no event is sent.
        val canvas = localProjectRepository.getInternalProject().get() ?: return
        val roomId = canvas.uuid
        val canvasResult = remoteCanvasRepository.getCanvasById(canvasId, roomId)
        var convertResult: Result<Unit, Exception> = Ok(Unit)

        if (canvasResult is Ok) {
            // If the response succeeds but its body is null, nothing is converted, recorded or
            // saved, and only the event below is sent.
            canvasResult.value.body()?.let { cloudCanvasModel ->
                convertResult = convertCloudCanvasToLocalAction.invoke(
                    ConvertCloudCanvasToLocalInput(
                        cloudCanvasModel,
                        roomId,
                        canvasId
                    )
                )
                // This entry is added only after the conversion returns, so the SYNCED status
                // follows the writing of the local copy; a failed conversion is an ERROR.
                GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                    SyncItemStatus(
                        roomId,
                        canvasId,
                        if (convertResult is Err) CanvasSyncStatusType.ERROR else CanvasSyncStatusType.SYNCED
                    )
                )
                // The project is saved last, after its canvas has been replaced by the cloud
                // version.
                localProjectRepository.saveLocalProject(canvas)
            }
        } else if (canvasResult is Err) {
            val error = canvasResult.error
            GlobalEventStatusHolder.listOfSyncItemStatuses.add(
                SyncItemStatus(
                    roomId,
                    canvasId,
                    CanvasSyncStatusType.ERROR,
                )
            )
            Logger.e("Error getting remote canvas: ${error.message}")
        }

        // This event is sent on every path that reached the remote lookup, with ERROR after a
        // failed lookup or conversion and SYNCED otherwise.
        globalEventTracker.sendEvent(
            ProjectSyncEvent(
                canvas.uuid,
                if (canvasResult is Err || convertResult is Err) CanvasSyncStatusType.ERROR else CanvasSyncStatusType.SYNCED
            )
        )
    }
}
