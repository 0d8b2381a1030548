/*
 * Two private composables for a workspace item bottom sheet: a full-width primary button driven by
 * the dialog data, and a grey box previewing a note's description. The button re-reads the enabled
 * state from the data on each composition. It forwards a tap to the interaction callback only
 * while that state is true. Null data gives a dimmed button with no label that ignores taps.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.WorkspaceItemBottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.sketch.BottomSheetWorkspaceItemDialogData

@Composable
private fun ComposePrimaryButton(
    data: BottomSheetWorkspaceItemDialogData?,
    interaction: WorkspaceItemBottomSheetDialogInteraction
) {
    // remember keeps one interaction source across recompositions, so clickable is not handed a
    // new one each time.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .height(48.dp)
            .background(LocalBoschColorScheme.current.btn_color_normal)
            .alpha(if (data?.isPrimaryButtonEnabled() == true) 1f else 0.5f)
            .clickable(
                interactionSource = interactionSource,
                indication = null, // deaktiviert langen Tap Hintergrundeffekt
                onClick = {
                    if (data?.isPrimaryButtonEnabled() == true) {
                        interaction.onWorkspaceItemBottomSheetDialogPrimaryButtonTap()
                    }
                }
            ),
        contentAlignment = Alignment.Center
    ) {
        // A null resource id, or an id of 0 or below, shows no label, so stringResource only ever
        // gets a positive id.
        data?.primaryButtonTextRes?.takeIf { it > 0 }?.let {
            Text(
                text = stringResource(id = it),
                color = Color.White,
                style = LocalBoschTypography.current.labelM,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

@Composable
private fun ComposeNoteContentPreview(description: String?) {
    // A null or empty description renders nothing, not even the grey box.
    if (!description.isNullOrEmpty()) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clipToBounds()
                .background(LocalBoschColorScheme.current.g_gray_90)
                .padding(start = 16.dp, top = 12.dp, end = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The bottom spacing sits on the Text rather than the Box, giving 11dp below against
            // 12dp above.
            Text(
                modifier = Modifier.padding(bottom = 11.dp),
                text = description,
                style = LocalBoschTypography.current.labelM,
                color = LocalBoschColorScheme.current.txt_default
            )
        }
    }
}
