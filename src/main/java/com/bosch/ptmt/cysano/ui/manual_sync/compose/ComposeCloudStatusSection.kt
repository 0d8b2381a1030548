/*
 * Shows the cloud sync status as a scrollable column: a status row with an icon, a label, the last
 * sync time and an optional expand arrow, then an animated list of projects whose cloud sync
 * failed, then an info section. ComposeCloudStatus owns the only state, the expanded flag, and
 * passes it down with a toggle callback, so the two private children hold no state and only render
 * what they receive.
 */
package com.bosch.ptmt.cysano.ui.manual_sync.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.ui.compose.theme.localBoschTypography
import com.bosch.ptmt.cysano.ui.manual_sync.ManualSyncInteraction
import com.bosch.ptmt.cysano.ui.manual_sync.ManualSyncUiItem

@Composable
fun ComposeCloudStatus(
    uiItem: ManualSyncUiItem,
    interaction: ManualSyncInteraction,
) {
    // The list starts collapsed. Plain remember keeps the flag across recompositions but not
    // across recreation of the composition, such as a configuration change.
    var isExpanded by remember { mutableStateOf(false) }

    // Modifier order matters here. The 220dp bottom padding sits outside the scroll, so the
    // scrolling area stops 220dp above the bottom. The system bar insets are applied inside the
    // scroll, so that spacing scrolls with the content.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(bottom = 220.dp)
            .verticalScroll(rememberScrollState())
            .padding(WindowInsets.systemBars.asPaddingValues()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        ComposeCloudSyncStatusSection(
            uiItem = uiItem,
            isExpanded = isExpanded,
            onToggleExpand = {
                isExpanded = !isExpanded
            })

        // Both conditions must hold. If the failure list empties while expanded, the list hides
        // and the toggle disappears, but isExpanded stays true, so the list reappears already open
        // when failures return.
        AnimatedVisibility(visible = isExpanded && uiItem.projectNamesWithCloudSyncFailure.isNotEmpty()) {
            ComposeCloudSyncFailedProjects(uiItem = uiItem)
        }

        Spacer(modifier = Modifier.height(16.dp))
        ComposeCloudInfoSection(uiItem.cloudTextInfoResId, interaction)
    }
}

@Composable
private fun ComposeCloudSyncStatusSection(
    uiItem: ManualSyncUiItem,
    isExpanded: Boolean,
    onToggleExpand: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top

    ) {
        // Unspecified tint draws the drawable in its own colors, and the null description marks
        // the icon as decorative for accessibility.
        Icon(
            modifier = Modifier.size(24.dp),
            painter = painterResource(id = uiItem.cloudStatusIconResId),
            tint = Color.Unspecified,
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The weight makes the text column take all leftover width, which pushes the optional
        // toggle to the row's end.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = uiItem.cloudStatusLabelResId),
                style = localBoschTypography.current.labelM,
            )
            Spacer(modifier = Modifier.height(4.dp))
            Text(
                text = uiItem.lastSyncDateTimeLabel,
                style = localBoschTypography.current.labelS,
                color = Color.Black,
            )
        }

        // The expand toggle is only offered when there are failed projects to show
        if (uiItem.projectNamesWithCloudSyncFailure.isNotEmpty()) {
            IconButton(onClick = onToggleExpand) {
                Icon(
                    painter = painterResource(uiItem.collapseArrowResId),
                    contentDescription = null,
                    modifier = Modifier.rotate(if (isExpanded) 0f else 180f),
                )
            }
        }
    }
}

@Composable
private fun ComposeCloudSyncFailedProjects(uiItem: ManualSyncUiItem) {
    // 48dp equals the status row's 16dp padding, plus the 24dp icon, plus the 8dp spacer. This
    // lines each failed project's icon up under the status label text.
    Column(
        modifier = Modifier.padding(start = 48.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Renders one row per entry in list order, so a repeated name gives repeated rows. Each
        // row reuses the overall status icon.
        for (projectName in uiItem.projectNamesWithCloudSyncFailure) {
            Row(
                modifier = Modifier.padding(vertical = 10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    modifier = Modifier.size(24.dp),
                    painter = painterResource(id = uiItem.cloudStatusIconResId),
                    tint = Color.Unspecified,
                    contentDescription = null
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = projectName,
                    style = localBoschTypography.current.labelM,
                )
            }
        }
    }
}
