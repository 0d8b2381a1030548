/*
 * Shows a tooltip popup beside an anchor element, with a caret that points back at the anchor.
 * Screen size comes from the configuration and the anchor position from the caller; the Popup's
 * own anchorBounds and windowSize are ignored. TooltipWithCaret reports the card's measured size
 * into popupSize. That value re-keys showAtTop and the position provider, so the first layout is
 * placed as if the popup had zero height. calculatePosition also writes the caret fraction and the
 * edge flags into state that the card reads on the next composition.
 */
package com.bosch.ptmt.cysano.ui.compose.components.tooltip

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties
import com.bosch.ptmt.cysano.utils.DeviceUtils

@Composable
fun ComposeMeonTooltip(
    anchorOffset: Offset,
    anchorSize: IntSize,
    content: @Composable () -> Unit,
    onDismiss: () -> Unit,
    isSortTooltip: Boolean = false,
    isContextMenuTooltip: Boolean = false
) {
    val context = LocalContext.current
    val density = LocalDensity.current
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val screenHeight = LocalConfiguration.current.screenHeightDp

    // Base vertical gap in px; the y offsets below use a quarter, one or two of it depending on
    // the tooltip kind.
    val spaceBetween = with(density) { 26.dp.toPx() }
    val screenWidthPx = with(density) { screenWidth.dp.toPx() }
    val screenHeightPx = with(density) { screenHeight.dp.toPx() }
    // Minimum margin in px kept between the popup and the screen edges when clamping x and y.
    val screenPadding = with(LocalDensity.current) { 16.dp.toPx() }

    // These states are written inside calculatePosition during layout rather than in composition,
    // so caret changes show up one composition later.
    val isFarRight = remember { mutableStateOf(false) }
    val isFarLeft = remember { mutableStateOf(false) }
    val caretOffsetFraction = remember { mutableStateOf(0.5f) }
    val popupSize = remember { mutableStateOf(IntSize.Zero) }

    // Show the popup above the anchor when there is not enough space below it
    val showAtTop = remember(popupSize.value, anchorOffset, screenHeightPx) {
        // Example: screen height 2000px, anchor y 1700 and height 100 give spaceBelow 200. With a
        // measured popup height of 300 the tooltip goes on top; while the height is still zero it
        // stays below.
        val spaceBelow = screenHeightPx - (anchorOffset.y + anchorSize.height)
        spaceBelow < popupSize.value.height
    }

    // Re-keyed on popupSize so a fresh provider runs once the card has been measured.
    val customPositionProvider = remember(anchorOffset, anchorSize, popupSize.value, showAtTop) {
        object : PopupPositionProvider {
            override fun calculatePosition(
                anchorBounds: IntRect,
                windowSize: IntSize,
                layoutDirection: LayoutDirection,
                popupContentSize: IntSize
            ): IntOffset {
                val popupHalfWidth = popupContentSize.width / 2
                // Example: anchor x 900 and width 100 give a center of 950. A popup 600 wide has
                // half 300, so x starts at 650. On a 1080px screen with 42px padding, x clamps to
                // 438, and isFarRight is true because 950 > 780.
                val anchorCenter = anchorOffset.x + anchorSize.width / 2

                // Calculate x position to center the popup, but clamp within screen bounds
                val x = (anchorCenter - popupHalfWidth).toInt()
                    .coerceIn(
                        screenPadding.toInt(),
                        (screenWidthPx - popupContentSize.width - screenPadding).toInt()
                    )

                // Set flags for far left and far right cases
                isFarRight.value = anchorCenter > screenWidthPx - popupHalfWidth
                // Both flags can be true at once when the popup is wider than the screen; the when
                // below checks far-right first.
                isFarLeft.value = anchorCenter < popupHalfWidth

                // Calculate `caretOffsetFraction`
                caretOffsetFraction.value = when {
                    // Priority order: a context menu tooltip wins over the edge flags, then
                    // far-right, then the orientation-based values.
                    isContextMenuTooltip -> {
                        // Context Tooltip menu adjustment
                        0.79f
                    }
                    isFarRight.value -> {
                        // Tighter spacing in far-right positions
                        0.89f
                    }
                    else -> {
                        // Base caret offset fraction, adjusted for orientation and far-left placement
                        val isLandscape = DeviceUtils.isDeviceLandscape(context)
                        // A far-left popup is pushed right by the clamp, so the anchor sits nearer
                        // its left side and the caret moves left.
                        if (isFarLeft.value) {
                            if (isLandscape) {
                                0.60f
                            } else {
                                0.66f
                            }
                        } else {
                            if (isLandscape) {
                                0.74f
                            } else {
                                0.77f
                            }
                        }
                    }
                }

                // Calculate y position for top or bottom placement based on `showAtTop`
                val y = if (showAtTop) {
                    // Adjust top spacing for sort tooltip if needed
                    val adjustedTopSpace = if (isSortTooltip) -spaceBetween else spaceBetween / 4
                    (anchorOffset.y - popupContentSize.height + adjustedTopSpace).toInt()
                        .coerceAtLeast(screenPadding.toInt())
                } else {
                    // Adjust bottom spacing for context menu if needed
                    val adjustedBottomSpace = if (isContextMenuTooltip) spaceBetween else spaceBetween * 2
                    (anchorOffset.y + adjustedBottomSpace).toInt()
                        .coerceAtMost((screenHeightPx - popupContentSize.height - screenPadding).toInt())
                }
                // On top, y is the anchor top minus the popup height plus the gap; a sort tooltip
                // lifts it by one spaceBetween, others drop it by a quarter, and y is floored at
                // the padding. Below, y is the anchor top plus one or two gaps, capped so the
                // popup bottom stays padding above the screen bottom.
                return IntOffset(x, y)
            }
        }
    }

    // A focusable popup receives back presses and outside taps, which both go to onDismiss.
    Popup(
        popupPositionProvider = customPositionProvider,
        onDismissRequest = onDismiss,
        properties = PopupProperties(focusable = true)
    ) {
        // The caret sits on top exactly when the popup is placed below the anchor.
        TooltipWithCaret(
            caretOnTop = !showAtTop,
            content = content,
            onMeasured = { width -> popupSize.value = width },
            onDismiss = onDismiss,
            caretOffsetX = caretOffsetFraction.value
        )
    }
}

@Composable
private fun TooltipWithCaret(
    caretOnTop: Boolean,
    content: @Composable () -> Unit,
    onMeasured: (IntSize) -> Unit,
    onDismiss: () -> Unit,
    caretOffsetX: Float
) {
    val caretSize = 16.dp
    val density = LocalDensity.current
    val caretSizePx = with(density) { caretSize.toPx() }

    // Add top or bottom padding based on caret position
    val paddingTop = if (caretOnTop) caretSize * 2 else caretSize
    // A top caret gets 32dp above the content and none below; otherwise 16dp on each side leaves
    // room for a bottom caret.
    val paddingBottom = if (caretOnTop) 0.dp else caretSize

    // The caret position along the width is given as a fraction, so it follows caretOffsetFraction
    // from the provider.
    val shape = TooltipWithCaretShape(
        caretSize = caretSizePx,
        cornerRadius = with(density) { 4.dp.toPx() },
        caretOnTop = caretOnTop,
        caretOffsetX = caretOffsetX
    )

    // Width is fixed at 240dp; every layout pass reports the full size, which feeds popupSize.
    Card(
        modifier = Modifier
            .width(240.dp)
            .onGloballyPositioned { onMeasured(it.size) },
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(8.dp)
    ) {
        Box(
            modifier = Modifier.padding(
                start = 12.dp,
                top = paddingTop,
                end = 12.dp,
                bottom = paddingBottom
            )
        ) {
            content()
        }
    }
}
