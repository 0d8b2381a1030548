/*
 * Draws a fixed-size project card with a thumbnail, a more-options button and a white footer
 * showing the title, modified date, canvas count and cloud status. A tap opens the project through
 * HomeInteraction, and it passes the source canvas and project UUIDs only while a move is in
 * progress. A long press makes the card shake briefly, with haptic feedback at the start and the
 * end. The more button opens the project bottom sheet, and on tablets it also shows a tooltip
 * placed using the card's last measured window position and size. The shake modifier moves the
 * drawn content sideways by an amount taken from an Animatable, which restarts whenever the
 * shaking flag changes.
 */
package com.bosch.ptmt.cysano.ui.home.compose.entity

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.ui.base.UIProjectEntity
import com.bosch.ptmt.cysano.ui.base.BottomSheetDialogData
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetType
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.ConvertDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.common.ComposeEntityCloudStatusIcon
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.common.ComposeEntityModifiedDate
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.common.ComposeEntityTitle
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.common.ComposeMoreRoundButton
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.project.ComposeProjectThumbnail
import com.bosch.ptmt.cysano.ui.compose.components.tooltip.ComposeBottomSheetTooltip
import com.bosch.ptmt.cysano.ui.compose.components.tooltip.ComposeMeonTooltip
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography
import com.bosch.ptmt.cysano.ui.home.HomeInteraction

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Project card composable: gestures are handled on the outer Box, and the inner Box stacks the
 * thumbnail, the more button and the footer.
 */
@Composable
fun ComposeProjectEntity(
    entity: UIProjectEntity,
    interaction: HomeInteraction,
    bottomSheetDialogInteraction: BottomSheetDialogInteraction,
    convertDialogInteraction: ConvertDialogInteraction,
    sourceCanvasUUID: String?,
    sourceProjectUUID: String?,
    isMoveAction: Boolean,
    isTablet:Boolean,
    bottomSheetDialogData: BottomSheetDialogData?,
    modifier: Modifier
) {
    // Tooltip state: the flag is set by the more button on tablets and cleared on dismiss or when
    // an item is picked. The offset and size are rewritten after every layout and serve as the
    // tooltip anchor.
    val showTooltip = remember { mutableStateOf(false) }
    val tooltipOffset = remember { mutableStateOf(Offset.Zero) }
    val tooltipSize = remember { mutableStateOf(IntSize.Zero) }
    // The pointerInput block is keyed on Unit and is never restarted on recomposition. Reading
    // these values through updated state gives its tap handler the latest move parameters instead
    // of the ones from the first composition.
    val currentSourceCanvasUUID by rememberUpdatedState(sourceCanvasUUID)
    val currentSourceProjectUUID by rememberUpdatedState(sourceProjectUUID)
    val currentIsMoveAction by rememberUpdatedState(isMoveAction)
    val currentEntity by rememberUpdatedState(entity)
    val coroutineScope = rememberCoroutineScope()
    // Drives the shake modifier below: a long press sets it to true, and it goes back to false
    // after the delay or on any tap.
    val isShaking = remember { mutableStateOf(false) }
    val haptic = LocalHapticFeedback.current

    Box(
        modifier = modifier
            .size(width = 163.dp, height = 220.dp)
            .shake(isShaking.value)
            .pointerInput(Unit) {
                // A press that becomes a long press only starts the shake. A short press opens the
                // project.
                detectTapGestures(
                    onLongPress = {
                        isShaking.value = true
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                        coroutineScope.launch {
                            delay(400) // duración del shake
                            // A second haptic pulse marks the end of the shake. Clearing the flag
                            // afterwards makes the modifier ease the offset back to zero.
                            haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                            isShaking.value = false

                        }
                    },
                    onTap = {
                        isShaking.value = false
                        if (currentIsMoveAction) {
                            // The comparison with true means both false and null block the tap, so
                            // the project is not opened and the move dialog stays up.
                            if (interaction.isMoveInAllowed(currentEntity) != true) return@detectTapGestures
                            // The move dialog is dismissed before the project is opened, and the
                            // source UUIDs are passed only in this move case. Otherwise both are
                            // null.
                            interaction.dismissMoveDialog()
                        }
                        interaction.editProject(
                            currentEntity.data.name,
                            currentEntity.data.uuid,
                            currentEntity.data.imagePath,
                            if (currentIsMoveAction) currentSourceCanvasUUID else null,
                            if (currentIsMoveAction) currentSourceProjectUUID else null
                        )
                    }
                )
            }
            .onGloballyPositioned { coordinates ->
                tooltipOffset.value = coordinates.positionInWindow()
                // Position is in window coordinates and size is in pixels. The drawn shake offset
                // does not change either value, so the tooltip anchor stays steady.
                tooltipSize.value = coordinates.size
            }
    ) {
        // Contenido principal
        Box(
            modifier = Modifier.fillMaxSize()
        ) {

            // Declared first, so the Box draws it beneath the more button and the footer that
            // follow.
            ComposeProjectThumbnail(entity)
            // While a move is in progress the button does nothing. Otherwise it opens the bottom
            // sheet, and on tablets it also shows the tooltip.
            ComposeMoreRoundButton(
                entity, parentModifier = Modifier
                    .align(Alignment.TopEnd),
                onClick = {
                    if (currentIsMoveAction) return@ComposeMoreRoundButton
                    bottomSheetDialogInteraction.openBottomSheetDialog(entity, BottomSheetType.PROJECT)
                    if (isTablet) {
                        showTooltip.value = true
                    }
                })

            // A 68 dp white strip pinned to the bottom of the card, drawn over the lower part of
            // the thumbnail.
            Column(
                modifier = Modifier
                    .height(68.dp)
                    .align(Alignment.BottomStart)
                    .background(Color.White),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // The title sits above the info row in the footer column.
                ComposeEntityTitle(
                    entity.data.name,
                    Color.Black
                )
                ComposeProjectInfo(
                    entity,
                    convertDialogInteraction
                )
            }
        }

        // When bottomSheetDialogData is null, the tooltip shows empty content. Picking an item
        // forwards its index, the sheet type and the item, then hides the tooltip.
        if (showTooltip.value) {
            ComposeMeonTooltip(
                anchorOffset = tooltipOffset.value,
                anchorSize = tooltipSize.value,
                content = {
                    if (bottomSheetDialogData == null) return@ComposeMeonTooltip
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
                onDismiss = {
                    showTooltip.value = false
                }
            )
        }
    }
}

/**
 * Footer row with the modified date on the left, and the canvas count and cloud status icon on the
 * right.
 */
@Composable
private fun ComposeProjectInfo(
    entity: UIProjectEntity,
    interaction: ConvertDialogInteraction
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(32.dp)
            .padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight makes the date take the leftover width, which pushes the count and icon group
        // to the right end.
        ComposeEntityModifiedDate(
            entity.data.date.toString(),
            Color.Black, Modifier.weight(2f)
        )
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            ComposeCanvasCountComponent(entity = entity)
            // The icon is always clickable, but the click only opens the convert dialog, with
            // true, when the project is read-only.
            ComposeEntityCloudStatusIcon(
                iconRes = entity.data.iconRes,
                modifier = Modifier
                    .padding(start = 12.dp)
                    .clickable {
                        if (entity.data.isReadOnly)
                            interaction.openConvertDialog(true, entity)
                    }
            )
        }
    }
}

@Composable
private fun ComposeCanvasCountComponent(entity: UIProjectEntity) {
    val iconRes = entity.canvasCountIconRes
    // An icon resource of 0 means there is no icon, and then neither the icon nor the count number
    // is shown.
    if (iconRes != 0) {
        Row(
            modifier = Modifier.height(24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                contentScale = ContentScale.Fit
            )
            Text(
                text = entity.canvasCountInProject.toString(),
                style = LocalBoschTypography.current.labelS,
                color = Color.Black,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * Composed, so each use site gets its own Animatable. With the defaults, the content swings
 * between -12 px and +12 px, and each leg takes 50 ms. A 400 ms shake therefore covers about four
 * full back-and-forth cycles.
 */
fun Modifier.shake(isShaking: Boolean, distance: Float = 12f, speedMillis: Int = 50): Modifier = composed {
    val anim = remember { Animatable(0f) }

    // Keyed on the flag, so flipping it cancels the running animation and starts the branch for
    // the new value.
    LaunchedEffect(isShaking) {
        // When not shaking, the offset eases back to 0 over 120 ms. If the offset is already 0,
        // this ends right away.
        if (!isShaking) {
            anim.animateTo(0f, animationSpec = tween(120))
            return@LaunchedEffect
        }
        // Snapping to -distance first keeps the swing centred on 0. The infinite animation never
        // completes on its own and only stops when the effect is cancelled.
        anim.snapTo(-distance)
        anim.animateTo(
            targetValue = distance,
            animationSpec = infiniteRepeatable(
                animation = tween(speedMillis, easing = LinearEasing),
                repeatMode = RepeatMode.Reverse
            )
        )
    }

    // The shift is applied only while drawing, so layout, hit testing and the measured position
    // are not affected.
    this.drawWithContent {
        val dx = anim.value
        drawContext.transform.translate(dx, 0f)
        // The finally block undoes the translation even if drawing throws, so later content is not
        // drawn shifted.
        try {
            drawContent()
        } finally {
            drawContext.transform.translate(-dx, -0f)
        }
    }
}
