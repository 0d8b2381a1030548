/*
 * Renders one canvas card in the grid: a fixed 163 by 220 dp box with the thumbnail, the title,
 * and a row holding the date and cloud status, plus a more button in the top-right corner. Tapping
 * the card opens the canvas for editing unless it is shadowed, read-only or a move is in progress.
 * The more button opens the workspace bottom sheet and, on tablets, also raises a tooltip anchored
 * to the card. The card records its own window position and size on every layout pass so the
 * tooltip can be placed against it. Tooltip visibility, position and size are remembered local
 * state, so they start over whenever the card leaves composition.
 */
package com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.canvas

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.ui.base.BottomSheetDialogData
import com.bosch.ptmt.cysano.ui.base.UICanvasEntity
import com.bosch.ptmt.cysano.ui.base.UIEntity
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetType
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.ConvertDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.canvas.interfaces.CanvasEntityInteraction
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.common.ComposeEntityCloudStatusIcon
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.common.ComposeEntityModifiedDate
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.common.ComposeEntityTitle
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.common.ComposeMoreRoundButton
import com.bosch.ptmt.cysano.ui.compose.components.tooltip.ComposeBottomSheetTooltip
import com.bosch.ptmt.cysano.ui.compose.components.tooltip.ComposeMeonTooltip

/**
 * This composable function is responsible for creating Cavas Entity Item.
 *
 * @param entity This is UICanvasEntity model which is used for getting all properties of current UI element.
 * @param canvasEntityInteraction These callbacks are responsible for handling actions based on selected operation.
 * @param convertDialogInteraction These callbacks are used for handling read only canvas dialog.
 * @param bottomSheetDialogInteraction These callbacks are used to show bottomsheet for canvas.
 * @param isTablet Whether the tooltip is shown after opening the bottomsheet.
 * @param bottomSheetDialogData Content of the tooltip; nothing is shown inside it when null.
 * @param isMoveAction Whether a move action is in progress; clicks are ignored then.
 * @param modifier Modifier to apply to this layout node.
 * @param alpha It defines opacity setting for this UI component. By default it is set to 1.
 */
@Composable
fun ComposeCanvasEntity(
    entity: UICanvasEntity,
    canvasEntityInteraction: CanvasEntityInteraction,
    convertDialogInteraction: ConvertDialogInteraction,
    bottomSheetDialogInteraction: BottomSheetDialogInteraction,
    isTablet: Boolean,
    bottomSheetDialogData: BottomSheetDialogData?,
    isMoveAction: Boolean = false,
    modifier: Modifier,
    alpha: Float = 1f
) {

    // Only the more button sets this, and only on tablets; picking a tooltip item or dismissing
    // the tooltip clears it.
    val isTooltipVisible = remember { mutableStateOf(false) }
    // Window position and pixel size of the card, both written by onGloballyPositioned, so the
    // tooltip follows the card's current placement.
    val offset = remember { mutableStateOf(Offset.Zero) }
    val size = remember { mutableStateOf(IntSize.Zero) }

    // Indication is null, so a tap on the card shows no ripple.
    Box(
        modifier = modifier
            .size(163.dp, 220.dp)
            .background(Color.White.copy(alpha))
            .alpha(alpha)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    if ((!entity.shouldShowEntityShadow) && (!entity.data.isReadOnly) && (!isMoveAction)) {
                        // Every guard must pass, so a read-only canvas never opens from the card
                        // body; only its cloud icon reacts, by opening the convert dialog.
                        canvasEntityInteraction.editCanvas(entity.data.name, entity.data.uuid)
                    }
                }
            )
            .onGloballyPositioned { coordinates ->
                offset.value = coordinates.positionInWindow()
                size.value = coordinates.size
            }, contentAlignment = Alignment.TopStart
    ) {
        // The more button and any shadow overlay come after this column in the Box, so they draw
        // on top of the thumbnail.
        Column(modifier = Modifier) {

            // This is the only weighted child of the column, so it takes all the height that the
            // title and the 32 dp info row leave, whatever the 2.2 value.
            Column(
                modifier = Modifier.weight(2.2f)
            ) {
                ComposeCanvasThumbnail(entity)
            }

            ComposeEntityTitle(name = entity.data.name, color = Color.Black)
            ComposeCanvasInfo(entity, convertDialogInteraction)
        }

        ComposeMoreRoundButton(entity,
            parentModifier = Modifier.align(Alignment.TopEnd),
            onClick = {
                if (isMoveAction.not()) {
                    // The bottom sheet always opens when no move is in progress; the tooltip is
                    // added only on tablets.
                    bottomSheetDialogInteraction.openBottomSheetDialog(entity, BottomSheetType.WORKSPACE)
                    if (isTablet) {
                        isTooltipVisible.value = true
                    }
                }
            })

        if (isTooltipVisible.value) {
            // When bottomSheetDialogData is null, the tooltip still opens but with no items
            // inside.
            ComposeMeonTooltip(anchorOffset = offset.value, anchorSize = size.value, content = {
                bottomSheetDialogData?.let {
                    // The lambda's it and entity hide the outer names, so the entity passed on is
                    // the one the tooltip reports rather than this card's parameter.
                    ComposeBottomSheetTooltip(bottomSheetDialogData = it, onClick = { it, entity ->
                        bottomSheetDialogInteraction.onBottomSheetItemClicked(
                            it,
                            BottomSheetType.TOOLTIP_SHARE,
                            entity
                        )
                        isTooltipVisible.value = false
                    })
                }
            }, onDismiss = { isTooltipVisible.value = false })
        }

        // Drawn last, this half-transparent white layer covers the whole card, including the more
        // button.
        if (entity.shouldShowEntityShadow) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .background(colorResource(R.color.boschWhite).copy(alpha = 0.50f))
            )
        }
    }
}

/**
 * Builds the row under the title, with the modified date on the left and the cloud status icon
 * pinned to the right edge.
 */
@Composable
private fun ComposeCanvasInfo(
    entity: UICanvasEntity,
    convertDialogInteraction: ConvertDialogInteraction
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(32.dp)
            .padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ComposeEntityModifiedDate(
            date = entity.data.date.toString(),
            color = Color.Black,
            parentModifier = Modifier
        )
        // The Box fills the width left after the date, so aligning the icon to CenterEnd places it
        // at the row's right edge.
        Box(modifier = Modifier.fillMaxSize()) {
            ComposeEntityCloudStatusIcon(
                iconRes = entity.data.iconRes,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .clickable {
                        // Only read-only canvases respond here, and the entity is handed over as
                        // its UIEntity supertype; tapping the icon of an editable canvas does
                        // nothing.
                        if (entity.data.isReadOnly) {
                            convertDialogInteraction.openConvertDialog(
                                false,
                                entity as UIEntity
                            )
                        }
                    }
            )
        }
    }
}
