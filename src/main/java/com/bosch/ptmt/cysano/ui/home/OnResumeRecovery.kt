/*
 * On resume, runs the lost-workspaces recovery when it is needed.
 */
package com.bosch.ptmt.cysano.ui.home

internal suspend fun HomeViewModel.recoverOnResume() {
    runLostWorkspacesRecoveryIfNeeded()
}
