/*
 * Derives display sync state from projects. A project list folds into one overall status, which
 * maps to a string resource. The per-project helpers load each referenced canvas from the local
 * repository to collect failed names or detect edit mode, and return empty or false for anything
 * but a home workspace. A project whose push failed counts as failed, though it is kept offline-only
 * to be pushed again; other offline-only models are ignored.
 */
package com.bosch.ptmt.cysano.functionality.project.extenstions

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CloudSyncStatusType
import com.bosch.ptmt.cloudconnectionhandler.utils.DateUtils
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.app.MMPreference
import com.bosch.ptmt.cysano.data.repository.canvas.LocalCanvasRepository
import com.bosch.ptmt.cysano.model.project.ProjectModel
import com.bosch.ptmt.cysano.utils.getOrNull

fun List<ProjectModel>.toCloudSyncStatus(): CloudSyncStatusType {
    // Offline-only projects affect the result only by a failed push, so an empty or all-offline
    // list without one yields Synced.
    val relevantModels = asSequence().filterNot { it.isOfflineOnly }

    val hasError = any { it.syncStatus == CanvasSyncStatusType.ERROR }
    val isSyncing = relevantModels.any { it.syncStatus == CanvasSyncStatusType.SYNCING }
    val hasModifiedAfterSync = relevantModels.any { model ->
        DateUtils.after(
            model.modifiedDate,
            MMPreference.getInstance().cloudlastSyncDate
        )
    }

    // Error wins over Pending: with one project in ERROR and another in SYNCING the result is
    // Error, and a SYNCING project alone yields Pending, never Syncing.
    return when {
        hasError -> CloudSyncStatusType.Error
        isSyncing || hasModifiedAfterSync -> CloudSyncStatusType.Pending
        else -> CloudSyncStatusType.Synced
    }
}

fun List<ProjectModel>.toFailedProjectNames(): List<String> =
    filter { it.syncStatus == CanvasSyncStatusType.ERROR }.map { it.name }

fun ProjectModel.toFailedCanvasNames(
    canvasRepository: LocalCanvasRepository
): List<String> {
    if (!isHomeWorkspace) return emptyList()

    // Canvas references whose local lookup fails are dropped by getOrNull and mapNotNull rather
    // than reported.
    return this.canvasReferences().mapNotNull {
        canvasRepository.getLocalCanvas(it).getOrNull()
    }.filter {
        it.syncStatus == CanvasSyncStatusType.ERROR && !it.isOfflineOnly
    }.map {
        it.name
    }
}

fun ProjectModel.isCanvasInEditMode(canvasRepository: LocalCanvasRepository): Boolean {
    if (!isHomeWorkspace)
        return false

    val canvasRefs = this.canvasReferences().mapNotNull {
        canvasRepository.getLocalCanvas(it).getOrNull()
    }
    if (canvasRefs.isEmpty())
        return false

    // A single loaded canvas with a non-empty editModeDate is enough to return true.
    val canvasInEdit = canvasRefs.firstOrNull {
        !it.editModeDate.isNullOrEmpty()
    }
    return canvasInEdit != null
}

fun CloudSyncStatusType.toResId(): Int =
    when (this) {
        CloudSyncStatusType.Synced -> R.string.synced
        CloudSyncStatusType.Syncing -> R.string.syncing_now
        CloudSyncStatusType.Error -> R.string.not_synced
        CloudSyncStatusType.Pending -> R.string.pending
    }
