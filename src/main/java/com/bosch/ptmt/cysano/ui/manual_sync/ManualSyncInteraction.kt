package com.bosch.ptmt.cysano.ui.manual_sync

/**
 * Callbacks of the manual sync screen: start a sync, manage the data on the web, report an
 * issue, follow a link in the info text, and resolve a project sync conflict.
 */
interface ManualSyncInteraction {
    fun onManualSyncClick()
    fun onManageInWebClick()
    fun onReportIssueClick()
    fun onTextLinkClick(url: String)
    fun handleProjectSyncConflict()
}
