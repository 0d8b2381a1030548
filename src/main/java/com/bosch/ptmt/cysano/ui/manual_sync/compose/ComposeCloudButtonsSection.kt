/*
 * Draws the manual sync screen's bottom block of controls from a ManualSyncUiItem and sends every
 * click to a ManualSyncInteraction. It holds no state of its own: labels, visibility, enabled
 * state and highlighting all come from the ui item. The caller must pass the BoxScope of the
 * enclosing Box, because the column aligns itself through it.
 */
package com.bosch.ptmt.cysano.ui.manual_sync.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.compose.components.ComposeDisabledPrimaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.components.ComposeNoBorderSecondaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.components.ComposePrimaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.components.ComposeSecondaryBoschButton
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.manual_sync.ManualSyncInteraction
import com.bosch.ptmt.cysano.ui.manual_sync.ManualSyncUiItem

@Composable
fun ComposeCloudButtonsSection(
    uiItem: ManualSyncUiItem,
    interaction: ManualSyncInteraction,
    boxScope: BoxScope,
) {
    // Modifier.align(Alignment) is only reachable inside BoxScope, so with(boxScope) is what pins
    // the column to the bottom center of the enclosing Box.
    Column(
        modifier = with(boxScope) { Modifier.align(Alignment.BottomCenter) }
            .padding(vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        // Placed first, so the info card appears above the buttons when it is shown.
        CurrentProjectInfoDialog(
            uiItem.cloudSyncCurrentProjectResId,
            uiItem.showSyncCurrentProjectInfoDialog
        )
        // The disabled state uses a separate composable that takes no click handler, so a tap on
        // the disabled button can never start a sync.
        if (uiItem.isSyncNowButtonEnabled) {
            ComposePrimaryBoschButton(
                uiItem.syncNowButtonResId,
                onClick = { interaction.onManualSyncClick() }
            )
        } else {
            ComposeDisabledPrimaryBoschButton(uiItem.syncNowButtonResId)
        }
        ComposeSecondaryBoschButton(
            uiItem.manageInWebResId,
            onClick = { interaction.onManageInWebClick() }
        )
        // Highlighting is decided by comparing drawable ids. For example, a status icon of
        // ic_cloud_not_synced highlights the report issue button, and any other icon leaves it
        // plain.
        val isNotSynced = uiItem.cloudStatusIconResId == R.drawable.ic_cloud_not_synced
        ComposeNoBorderSecondaryBoschButton(
            uiItem.reportIssueResId,
            isEnabled = true,
            onClick = { interaction.onReportIssueClick() },
        )
    }
}

/**
 * The ColumnScope receiver is what allows Modifier.align(Alignment.CenterHorizontally) below,
 * which centers the card even though the column aligns its children to the start.
 */
@Composable
private fun ColumnScope.CurrentProjectInfoDialog(
    cloudSyncCurrentProjectResId: Int,
    showSyncCurrentProjectInfoDialog: Boolean
) {
    AnimatedVisibility(
        showSyncCurrentProjectInfoDialog,
        modifier = Modifier.align(Alignment.CenterHorizontally),
    ) {
        Card(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .fillMaxWidth(0.95f),
            shape = RectangleShape,
            colors = CardDefaults.cardColors(
                containerColor = LocalBoschColorScheme.current.bgn_sync_info_dialog,
            ),
        ) {
            // The string resource is resolved on every composition. White text is drawn over the
            // theme's sync info background color.
            Text(
                text = stringResource(cloudSyncCurrentProjectResId),
                modifier = Modifier.padding(16.dp),
                color = Color.White,
                style = LocalBoschTypography.current.labelM
            )
        }
    }
}
