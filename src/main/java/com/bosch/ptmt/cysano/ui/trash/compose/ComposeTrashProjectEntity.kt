/*
 * Renders one project card in the trash as a fixed-size white box: a column stacks the thumbnail,
 * days until deletion, name and an info row, and a "more" button is overlaid at the top end.
 * Tapping that button asks the interaction to open the project bottom sheet. On tablets it also
 * sets a remembered flag that shows a tooltip, placed using the card's window position and size as
 * recorded after layout. Picking a tooltip item passes the index, the sheet type and the item back
 * to the same interaction and hides the tooltip; dismissing it also hides it. The info row splits
 * its width between the modified date and a canvas count, and the count is left out when the
 * project has no icon resource.
 */
package com.bosch.ptmt.cysano.ui.trash.compose

import androidx.compose.foundation.Image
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.ui.base.BottomSheetDialogData
import com.bosch.ptmt.cysano.ui.base.UIProjectEntity
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetType
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.common.ComposeDaysUntilDeleted
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.common.ComposeEntityModifiedDate
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.common.ComposeEntityTitle
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.common.ComposeMoreRoundButton
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.project.ComposeProjectThumbnail
import com.bosch.ptmt.cysano.ui.compose.components.tooltip.ComposeBottomSheetTooltip
import com.bosch.ptmt.cysano.ui.compose.components.tooltip.ComposeMeonTooltip
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography

/**
 * Compose composable: Trash project card
 */
@Composable
fun ComposeTrashProjectEntity(
    entity: UIProjectEntity,
    bottomSheetDialogInteraction: BottomSheetDialogInteraction,
    isTablet: Boolean,
    bottomSheetDialogData: BottomSheetDialogData
) {
    // Remembered across recompositions, so the tooltip stays open until an item is picked or it is
    // dismissed. Only the more button sets it to true, and only when isTablet.
    val showTooltip = remember { mutableStateOf(false) }
    // Card position and pixel size, both zero until the first layout pass. They are refreshed on
    // every placement, so by the time the button can be tapped they hold the latest placement.
    var offset by remember { mutableStateOf(Offset.Zero) }
    var size by remember { mutableStateOf(IntSize.Zero) }

    // A Box, so the more button can be aligned over the column's top end while the column fills
    // from the top start.
    Box(
        modifier = Modifier
            .size(163.dp, 220.dp) // TODO dimen
            .background(Color.White)
            .clickable { }
            .onGloballyPositioned { coordinates ->
                offset = coordinates.positionInWindow()
                // positionInWindow gives window coordinates rather than coordinates relative to
                // the parent. The values therefore stay meaningful to ComposeMeonTooltip, which is
                // emitted outside this Box.
                size = coordinates.size
            },
        contentAlignment = Alignment.TopStart
    ) {
        // The column has no size modifier of its own, so the 163 by 220 dp bounds of the Box are
        // what limit its children.
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // As the only weighted child, this column receives whatever of the card's bounded
            // height is left after the days, title and info rows are measured. The 2.2f value
            // would only matter relative to other weights.
            Column(
                modifier = Modifier
                    .weight(2.2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                //Thumbnail image
                ComposeProjectThumbnail(entity)
            }
            //Days until deleted
            ComposeDaysUntilDeleted(entity.data.daysUntilDeleted)

            // Project name
            ComposeEntityTitle(
                name = entity.data.name,
                color = LocalBoschColorScheme.current.trash_entity_title
            )

            // Modified date, canvas icon and canvas count
            ComposeProjectInfo(entity = entity)
        }
        //More button (tap zone)
        ComposeMoreRoundButton(
            entity = entity,
            parentModifier = Modifier
                .align(Alignment.TopEnd),
            onClick = {
                bottomSheetDialogInteraction.openBottomSheetDialog(entity, BottomSheetType.PROJECT)
                if (isTablet) showTooltip.value = true
            })
    }

    // Emitted after the Box as its sibling, and only while the flag is true. Clearing the flag in
    // either callback removes the tooltip on the next recomposition.
    if (showTooltip.value) {
        ComposeMeonTooltip(
            anchorOffset = offset,
            anchorSize = size,
            content = {
                ComposeBottomSheetTooltip(
                    bottomSheetDialogData = bottomSheetDialogData,
                    onClick = { index, item ->
                        bottomSheetDialogInteraction.onBottomSheetItemClicked(
                            index,
                            bottomSheetDialogData.sheetType,
                            item
                        )
                        showTooltip.value = false
                    }
                )
            },
            onDismiss = { showTooltip.value = false })
    }
}

/**
 * Modified date, canvas icon and canvas count.
 */
@Composable
private fun ComposeProjectInfo(entity: UIProjectEntity) {
    // The padding is applied after the 32dp height, so the 8dp bottom padding leaves 24dp for
    // content. That matches the 24dp canvas-count row and icon.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(32.dp)
            .padding(start = 8.dp, top = 0.dp, end = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Modified date
        ComposeEntityModifiedDate(
            date = entity.data.date.toString(),
            color = LocalBoschColorScheme.current.trash_entity_title,
            parentModifier = Modifier.weight(2f)
        )

        // This wrapper is unweighted, so it is measured at its natural width first. The weighted
        // date then takes the rest, which keeps the count at the end of the row.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // Canvas icon and canvas count
            ComposeCanvasCountComponent(entity)
        }
    }
}

/**
 * Canvas icon and canvas count; nothing is shown when the project has no canvas count icon.
 */
@Composable
private fun ComposeCanvasCountComponent(entity: UIProjectEntity) {
    // Zero is never a valid Android resource id. Returning here skips painterResource and emits
    // nothing, so the weighted date fills the whole row.
    if (entity.canvasCountIconRes == 0) return

    // Icon and number share one 24dp row and are centred vertically. For example, a
    // canvasCountInProject of 3 is shown as the text "3" beside the icon.
    Row(
        modifier = Modifier.height(24.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // TODO FLOW Fix dimen
        Image(
            painter = painterResource(entity.canvasCountIconRes),
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .size(24.dp),
            contentDescription = null
        )

        // Canvas count
        Text(
            text = entity.canvasCountInProject.toString(),
            color = LocalBoschColorScheme.current.trash_entity_title,
            textAlign = TextAlign.Center,
            style = LocalBoschTypography.current.labelS
        )
    }
}
