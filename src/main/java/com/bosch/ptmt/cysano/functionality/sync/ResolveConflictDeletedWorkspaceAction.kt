/*
 * Settles the oldest pending conflict for a home workspace deleted in the cloud, applying the
 * user's choice. invoke reads the head of the shared
 * CloudConflictProjects.deletedCloudHomeWorkspaces list, runs the keep-app or keep-cloud action on
 * the IO dispatcher, drops that head once the action returns, then sends a tracking event.
 */
package com.bosch.ptmt.cysano.functionality.sync

import com.bosch.ptmt.cysano.data.CloudConflictProjects
import com.bosch.ptmt.cysano.enums.MergeConflictResolution
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.conflictDialog.KeepAppDeletedWorkspaceAction
import com.bosch.ptmt.cysano.functionality.conflictDialog.KeepCloudDeletedWorkspaceAction
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.DispatcherProvider

import javax.inject.Inject

import kotlinx.coroutines.withContext

class ResolveConflictDeletedWorkspaceAction @Inject constructor(
    private val keepCloudDeletedWorkspaceAction: KeepCloudDeletedWorkspaceAction,
    private val keepAppDeletedWorkspaceAction: KeepAppDeletedWorkspaceAction,
    private val dispatcherProvider: DispatcherProvider
) : SuspendAction<MergeConflictResolution, Boolean> {

    override suspend fun invoke(input: MergeConflictResolution): Boolean {
        // An empty queue counts as success, with nothing done and no tracking event sent.
        val conflictDeletedWorkspace = CloudConflictProjects.deletedCloudHomeWorkspaces.firstOrNull() ?: return true

        val isSuccess = when (input) {
            MergeConflictResolution.KEEP_APP -> resolveKeepApp(conflictDeletedWorkspace)
            MergeConflictResolution.KEEP_CLOUD -> resolveKeepCloud(conflictDeletedWorkspace)
            // NOT_SET removes nothing, so the same workspace stays at the head for the next call.
            MergeConflictResolution.NOT_SET -> true
        }

        // Runs for every choice, including NOT_SET; the workspace's modifiedDate fills both date
        // arguments.
        TealiumHelper.trackTealiumConflictEvent(
            conflictDeletedWorkspace.modifiedDate,
            conflictDeletedWorkspace.modifiedDate,
            input
        )

        return isSuccess
    }

    private suspend fun resolveKeepApp(canvasModel: CanvasModel): Boolean {
        return withContext(dispatcherProvider.io) {

            keepAppDeletedWorkspaceAction(canvasModel)

            // Removal follows the action, so if the action throws, the workspace stays queued and
            // the exception reaches the caller.
            removeFirstConflict()

            true
        }
    }

    private suspend fun resolveKeepCloud(canvasModel: CanvasModel): Boolean {
        return withContext(dispatcherProvider.io) {
            keepCloudDeletedWorkspaceAction(canvasModel)

            removeFirstConflict()

            true
        }
    }

    private fun removeFirstConflict() {
        CloudConflictProjects.deletedCloudHomeWorkspaces.removeFirstOrNull()
    }
}
