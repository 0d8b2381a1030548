/*
 * Builds the bottom panel buttons of the measurement group screens. Sharing is a pro export
 * feature: while export is restricted the share button carries the pro badge and
 * its tap goes to the upgrade path; while export is unavailable it is left out.
 */
package com.bosch.ptmt.cysano.ui.compose.components.bottomPanel.helpers

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.feature_manager.FeatureManager
import com.bosch.ptmt.cysano.ui.base.BottomPanelItem

object BottomPanelItemProvider {

    /**
     * Groups list: add a group, share all, delete all.
     */
    fun createMeasurementGroupsItems(featureManager: FeatureManager): Set<BottomPanelItem> =
        listOfNotNull(
            BottomPanelItem(imageRes = R.drawable.bosch_ic_add, textRes = R.string.measurementGroup_addGroup),
            shareItem(featureManager, R.string.share_all),
            BottomPanelItem(
                imageRes = R.drawable.ic_icon_delete_red,
                textRes = R.string.systemPopup_deleteRoom_deleteAll,
                isDestructiveRed = true
            )
        ).toSet()

    /**
     * One group: rename, share (only when the group holds measurements), delete.
     */
    fun createMeasurementGroupDetailsItems(featureManager: FeatureManager, isGroupEmpty: Boolean): Set<BottomPanelItem> =
        listOfNotNull(
            BottomPanelItem(imageRes = R.drawable.ic_icon_edit_blue, textRes = R.string.rename_0),
            if (isGroupEmpty) null else shareItem(featureManager, R.string.share_0),
            BottomPanelItem(
                imageRes = R.drawable.ic_icon_delete_red,
                textRes = R.string.delete_0,
                isDestructiveRed = true
            )
        ).toSet()

    private fun shareItem(featureManager: FeatureManager, textRes: Int): BottomPanelItem? {
        val export = featureManager.exportProFeature
        if (export.isUnavailable) return null
        val isRestricted = export.isRestricted
        return BottomPanelItem(
            imageRes = if (isRestricted) R.drawable.ic_share_pro else R.drawable.ic_share_free,
            textRes = textRes,
            isRestricted = isRestricted
        )
    }
}
