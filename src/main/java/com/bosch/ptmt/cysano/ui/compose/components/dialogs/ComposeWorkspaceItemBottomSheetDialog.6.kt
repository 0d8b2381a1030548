/*
 * Renders one read-only row of the workspace item bottom sheet from a
 * BottomSheetWorkspaceItemContentRowData, reading its fields and keeping no state of its own. Each
 * icon is drawn only when its resource id is non-null and greater than zero. Null texts become
 * empty strings, so both groups of the row are still laid out.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.ComposeItemIcon
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.sketch.BottomSheetWorkspaceItemContentRowData

// Draws the detail row for one workspace item: a leading image and label
// on the left, and a trailing status icon and value on the right.
@Composable
private fun ComposeWorkspaceItemRowDetails(data: BottomSheetWorkspaceItemContentRowData) {
    // SpaceBetween pushes the left and right groups to opposite edges of the full-width row, and
    // the fixed 49dp height keeps rows uniform whatever the text size.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .height(49.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            //Draw workspace icon
            data.colorImgRes?.let {
                // A null, zero or negative id skips the image, so the label starts flush at the
                // padded left edge.
                if (it > 0) {
                    // Padding is applied after size, so the 8dp gap comes out of the 24dp box: the
                    // image fits a 16 by 24 area and draws at 16 by 16.
                    Image(
                        painter = painterResource(it),
                        contentDescription = null,
                        modifier = Modifier
                            .size(24.dp)
                            .padding(end = 8.dp),
                        alignment = Alignment.Center,
                        contentScale = ContentScale.Fit,
                    )
                }
            }
            // Null text falls back to an empty string, so the Text is always composed.
            Text(
                text = data.text ?: "",
                color = LocalBoschColorScheme.current.txt_default,
                style = LocalBoschTypography.current.labelM,
            )
        }

        Row(
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            //Draw measurement status icon
            data.measurementStatusIconRes?.let {
                // Same positivity check as the workspace icon; without it an id of 0 would reach
                // ComposeItemIcon.
                if (it > 0) {
                    ComposeItemIcon(it)
                }
            }
            // Horizontal padding of 8dp on both sides spaces the value from the status icon and
            // from the row's right padding.
            Text(
                text = data.value ?: "",
                modifier = Modifier.padding(horizontal = 8.dp),
                color = LocalBoschColorScheme.current.txt_default,
                style = LocalBoschTypography.current.labelMHeadline,
            )
        }
    }
}
