/*
 * Renders two optional parts of a workspace-item bottom sheet from one
 * BottomSheetWorkspaceItemDialogData: a message taken from a string resource, and a column with
 * one row per content entry. Each function emits nothing when its part of the data is absent, so a
 * caller can place both without checks.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.ComposeBottomSheetItemRow
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.sketch.BottomSheetWorkspaceItemContentRowData
import com.bosch.ptmt.cysano.ui.sketch.BottomSheetWorkspaceItemDialogData

@Composable
private fun ComposeNoContentMessage(data: BottomSheetWorkspaceItemDialogData) {
    // Only a resource id above zero is shown; zero or a negative value means no message, so
    // stringResource is never called with it.
    data.noContentMessageRes.takeIf { it > 0 }?.let { messageRes ->
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, end = 16.dp, bottom = 16.dp),
        ) {
            Text(
                text = stringResource(messageRes),
                modifier = Modifier.align(Alignment.CenterStart),
                color = LocalBoschColorScheme.current.txt_default,
                style = LocalBoschTypography.current.labelM,
            )
        }
    }
}

@Composable
private fun ComposeWorkspaceItemContentRows(data: BottomSheetWorkspaceItemDialogData) {
    // An empty list returns early so the column's bottom padding adds no blank space.
    if (data.contentRowsData.isEmpty()) return

    Column(modifier = Modifier.padding(bottom = 16.dp)) {
        // Rows appear in list order, each wrapped in the shared bottom-sheet row container.
        data.contentRowsData.forEach { contentRowData ->
            ComposeBottomSheetItemRow {
                ComposeWorkspaceItemRowDetails(contentRowData)
            }
        }
    }
}
