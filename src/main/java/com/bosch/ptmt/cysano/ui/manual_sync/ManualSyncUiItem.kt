/*
 * Holds the display state of the manual sync screen as string and drawable resource IDs, a
 * last-sync label, flags for the sync button and the current-project info dialog, and the names of
 * projects whose cloud sync failed, together with toolbar, banner and conflict-dialog data.
 */
package com.bosch.ptmt.cysano.ui.manual_sync

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.BaseUiItem
import com.bosch.ptmt.cysano.ui.base.ConflictResolutionDialogData
import com.bosch.ptmt.cysano.ui.base.InfoBannerData
import com.bosch.ptmt.cysano.ui.base.MeonToolbarData

/**
 * The defaults describe an already-synced cloud with the sync button enabled and no dialog shown.
 * The three var properties can be reassigned on an existing instance, unlike the vals, which
 * change only through copy(). Being a data class, its equals also compares those var values.
 */
data class ManualSyncUiItem(
    val cloudStatusIconResId: Int = R.drawable.ic_cloud_synced,
    val cloudStatusLabelResId: Int = R.string.cloud_workspacesAndProjectsAreUploaded,
    val lastSyncDateTimeLabel: String = "",
    val cloudTextInfoResId: Int = R.string.cloud_yourDataSyncedToCloud,
    val syncNowButtonResId: Int = R.string.sync_now,
    val nowResId: Int = R.string.now,
    val cloudSyncCurrentProjectResId: Int = R.string.cloud_wantToSyncCurrentProject,
    val isSyncNowButtonEnabled: Boolean = true,
    val showSyncCurrentProjectInfoDialog: Boolean = false,
    val manageInWebResId: Int = R.string.button_manageInWeb,
    val reportIssueResId: Int = R.string.report_issue,
    val collapseArrowResId: Int = R.drawable.ic_arrow_up,
    val projectNamesWithCloudSyncFailure: List<String> = emptyList(),
    var meonToolbarData: MeonToolbarData = MeonToolbarData(),
    // Defaults to a "data connection lost" warning banner
    var infoBannerData: InfoBannerData = InfoBannerData(
        false,
        0L,
        R.color.home_info_warning_backgroud,
        R.string.notification_dataConnectionLost,
        R.color.home_info_warning_text,
        R.drawable.ic_warning
    ),
    var conflictDialogData: ConflictResolutionDialogData = ConflictResolutionDialogData()
) : BaseUiItem()
