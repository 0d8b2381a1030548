package com.bosch.ptmt.cysano.ui.subscription.confirmation

/**
 * Runs logout cleanup for projects, then trash bin, then internal project.
 */
internal suspend fun SubscriptionConfirmationViewModel.logoutAllUserData() {
    onLogoutActionForProjects()
    onLogoutActionForTrashBin()
    onLogoutActionForInternalProject()
}
