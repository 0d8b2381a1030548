/*
 * Resolves the first pending workspace conflict held in the shared
 * CloudConflictProjects.conflictWorkspaceList using the user's chosen MergeConflictResolution.
 * invoke takes the head of that list, loads the matching local canvas by the same uuid and hands
 * the choice to the keep-app or keep-cloud action. Each branch logs the decision, runs the action
 * and then pops the head of the list. A tracking event with both modified dates follows, and every
 * path returns true.
 */
package com.bosch.ptmt.cysano.functionality.sync

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudCanvasModel
import com.bosch.ptmt.cysano.data.CloudConflictProjects
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.enums.MergeConflictResolution
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.bosch.ptmt.cysano.functionality.conflictDialog.KeepAppWorkspaceAction
import com.bosch.ptmt.cysano.functionality.conflictDialog.KeepCloudWorkspaceAction
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.actions.log.SaveLogToLocalDbAction
import com.github.michaelbull.result.get
import javax.inject.Inject

class ResolveConflictWorkspaceAction @Inject constructor(
    private val localCanvasRepository: LocalCanvasRepository,
    private val keepCloudWorkspaceAction: KeepCloudWorkspaceAction,
    private val keepAppWorkspaceAction: KeepAppWorkspaceAction,
    private val saveLogToLocalDbAction: SaveLogToLocalDbAction
) : SuspendAction<MergeConflictResolution, Boolean> {

    override suspend fun invoke(input: MergeConflictResolution): Boolean {
        // With no pending conflict, this returns at once, so nothing is tracked and no action
        // runs.
        val cloudCanvas = CloudConflictProjects.conflictWorkspaceList.firstOrNull()
            ?: return true

        // When no local canvas exists for the cloud uuid, this returns before any branch runs, so
        // the conflict stays at the head of the list.
        val localCanvas = localCanvasRepository.getLocalCanvas(cloudCanvas.uuid).get()
            ?: return true

        val moved = when (input) {
            MergeConflictResolution.KEEP_APP -> {
                resolveKeepApp(localCanvas)
            }

            MergeConflictResolution.KEEP_CLOUD -> {
                resolveKeepCloud(cloudCanvas)
            }

            // NOT_SET runs no action and removes nothing, but the tracking call below still fires.
            MergeConflictResolution.NOT_SET -> true
        }

        TealiumHelper.trackTealiumConflictEvent(
            cloudCanvas.modifiedDate,
            localCanvas.modifiedDate,
            input
        )
        return moved
    }

    private suspend fun resolveKeepApp(
        localCanvas: CanvasModel
    ): Boolean {
        logDecision("KEEP_APP", localCanvas.uuid, localCanvas.name)
        keepAppWorkspaceAction.invoke(localCanvas)
        // The head is popped only after the keep action returns, so an exception from it leaves
        // the conflict queued.
        removeFirstConflict()
        return true
    }

    private suspend fun resolveKeepCloud(
        cloudCanvas: CloudCanvasModel
    ): Boolean {
        logDecision("KEEP_CLOUD", cloudCanvas.uuid, cloudCanvas.name)
        keepCloudWorkspaceAction.invoke(cloudCanvas.uuid)
        removeFirstConflict()
        return true
    }

    private fun logDecision(decision: String, uuid: String, name: String) {
        TealiumHelper.logConflictDecision(saveLogToLocalDbAction, decision, uuid, name)
    }

    private fun removeFirstConflict() {
        // This is a no-op on an empty list and assumes the head is still the entry read at the
        // start of invoke.
        CloudConflictProjects.conflictWorkspaceList.removeFirstOrNull()
    }
}
