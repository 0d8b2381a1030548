/*
 * Renders one trashed canvas as a fixed-size card whose More button asks the supplied interaction
 * to open the workspace bottom sheet and, on tablets, also shows a tooltip menu anchored to the
 * card. Each time the card is placed it records its window position and size into remembered
 * state. The tooltip reads that state as its trigger bounds. A single remembered flag controls the
 * tooltip: the More click sets it, and choosing an item or dismissing clears it.
 */
package com.bosch.ptmt.cysano.ui.trash.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.ui.base.BottomSheetDialogData
import com.bosch.ptmt.cysano.ui.base.UICanvasEntity
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetType
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.canvas.ComposeCanvasThumbnail
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.common.ComposeDaysUntilDeleted
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.common.ComposeEntityModifiedDate
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.common.ComposeEntityTitle
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.common.ComposeMoreRoundButton
import com.bosch.ptmt.cysano.ui.compose.components.tooltip.ComposeBottomSheetTooltip
import com.bosch.ptmt.cysano.ui.compose.components.tooltip.ComposeMeonTooltip
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme

/**
 * Compose-based trash canvas entity card.
 * Displays canvas thumbnail, days until deleted, title, and modified date.
 */
@Composable
fun ComposeTrashCanvasEntity(
    entity: UICanvasEntity,
    bottomSheetDialogInteraction: BottomSheetDialogInteraction,
    isTablet: Boolean,
    bottomSheetDialogData: BottomSheetDialogData
) {
    // Kept across recompositions; it becomes true only through the tablet branch of the More click
    // and false again after an item is chosen or the tooltip is dismissed.
    val showTooltip = remember { mutableStateOf(false) }
    // Starts at Offset.Zero and is overwritten with the card's window coordinates whenever the
    // card is placed, so the tooltip follows the card after scrolling or relayout.
    val cardPosition = remember { mutableStateOf(Offset.Zero) }
    // Holds the measured pixel size of the card, paired with cardPosition to give the tooltip the
    // full rectangle of its trigger.
    val cardSize = remember { mutableStateOf(IntSize.Zero) }

    // The Box stacks its children, so the More button aligned TopEnd is drawn over the top-right
    // corner of the content column inside the fixed 163 by 220 dp card.
    Box(
        modifier = Modifier
            .size(163.dp, 220.dp)
            .background(Color.White)
            .clickable { }
            .onGloballyPositioned { coordinates ->
                cardPosition.value = coordinates.positionInWindow()
                // Position is in window coordinates, not screen coordinates, and size is in
                // pixels; both are read only when the tooltip is shown.
                cardSize.value = coordinates.size
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Main content column
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Thumbnail section
            Column(
                modifier = Modifier.weight(2.2f)
            ) {
                // The thumbnail's column has weight 2.2f, so it is measured after the unweighted
                // rows below it and takes the height they leave.
                ComposeCanvasThumbnail(entity = entity)
            }

            // Days until deleted
            ComposeDaysUntilDeleted(daysUntilDeleted = entity.data.daysUntilDeleted)

            // Title
            ComposeEntityTitle(name = entity.data.name, color = LocalBoschColorScheme.current.trash_entity_title)

            // Modified date row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(32.dp)
                    .padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The shown text is whatever toString returns for the entity's date object. The
                // row is 32 dp tall with 8 dp bottom padding, which leaves 24 dp for the text.
                ComposeEntityModifiedDate(date = entity.data.date.toString(), color = LocalBoschColorScheme.current.trash_entity_title, parentModifier = Modifier.fillMaxWidth())
            }
        }

        // More button
        ComposeMoreRoundButton(
            entity = entity,
            parentModifier = Modifier.align(Alignment.TopEnd),
            onClick = {
                bottomSheetDialogInteraction.openBottomSheetDialog(entity, BottomSheetType.WORKSPACE)
                if (isTablet) {
                    // On phones the click only opens the bottom sheet. On tablets it does that and
                    // also raises the tooltip, because both happen in the same handler.
                    showTooltip.value = true
                }
            }
        )
    }

    // Tooltip (shown when More button is clicked on tablets)
    if (showTooltip.value) {
        // Emitted after the card rather than inside it and positioned from the stored bounds.
        // Choosing an item forwards the index, the sheet type taken from bottomSheetDialogData,
        // and the item, then hides the tooltip.
        ComposeMeonTooltip(
            anchorOffset = cardPosition.value,
            anchorSize = cardSize.value,
            content = {
                ComposeBottomSheetTooltip(
                    bottomSheetDialogData = bottomSheetDialogData,
                    onClick = { index, item ->
                        bottomSheetDialogInteraction.onBottomSheetItemClicked(index, bottomSheetDialogData.sheetType, item)
                        showTooltip.value = false
                    }
                )
            },
            onDismiss = { showTooltip.value = false }
        )
    }
}
