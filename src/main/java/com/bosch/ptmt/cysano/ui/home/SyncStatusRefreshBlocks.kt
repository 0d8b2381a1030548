package com.bosch.ptmt.cysano.ui.home

import com.bosch.ptmt.cloudconnectionhandler.core.canvas.model.CanvasSyncStatusType

/**
 * Adds each project the cloud sync brought to this device to the home list with its sync status;
 * the view model skips uuids already listed and anything once a real sync date is stored.
 */
internal suspend fun projectsSyncStatusRefreshBlock(activity: HomeActivity, statuses: Map<String, CanvasSyncStatusType>) {
    statuses.forEach { (projectUUID, status) -> activity.viewModel.addProjectToUIAfterLogin(projectUUID, status) }
}

/**
 * The same for home workspaces (canvases outside a project).
 */
internal suspend fun canvasesSyncStatusRefreshBlock(activity: HomeActivity, statuses: Map<String, CanvasSyncStatusType>) {
    statuses.forEach { (canvasUUID, status) -> activity.viewModel.addCanvasToUIAfterLogin(canvasUUID, status) }
}
