/*
 * Calls three logout callbacks one after another; each runs only after the previous one returns,
 * and an exception stops the rest.
 */
package com.bosch.ptmt.cysano.ui.home

/**
 * Triggers logout actions for all project-related features, including regular projects,
 * the trash bin, and internal projects.
 */
suspend fun HomeViewModel.switchUserInBackground() {
    onLogoutActionForProjects.invoke()
    onLogoutActionForTrashBin.invoke()
    onLogoutActionForInternalProject.invoke()
}
