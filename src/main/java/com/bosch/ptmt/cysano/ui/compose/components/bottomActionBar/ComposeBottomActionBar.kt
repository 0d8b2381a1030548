/*
 * Shows a horizontally scrolling bar of action items, driven by the view model's item list and
 * visibility flow, and sends item taps to the interaction callback. The item list overlays left
 * and right arrow buttons, which appear only when the items overflow the bar. Two launched effects
 * watch the list. One snaps the first item not hidden by the left overlay into place once a scroll
 * stops. The other sets, after a debounce, whether the left arrow shows. Arrow taps raise a shared
 * counter so the snap effect stays idle while they animate, and each item picks a value-above-text
 * or icon-above-text layout.
 */
package com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.data.ActionItem
import com.bosch.ptmt.cysano.data.LayoutStyle
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.interfaces.BottomActionBarInteraction
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschTypography

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

private val ArrowButtonSize = 48.dp
internal val ArrowIconSize = 24.dp
private val DividerWidth = 1.dp
/**
 * Converted to pixels once per composition and used as the scroll offset that keeps a target item
 * clear of an arrow overlay.
 */
private val ArrowOverlayWidth = 54.dp
/**
 * Debounce for the left-arrow flag, so brief changes of the first fully visible item during a
 * scroll do not toggle it on and off.
 */
private const val ARROW_VISIBILITY_DEBOUNCE_MS = 50L
/**
 * After an arrow animation ends, the counter stays raised for this long so the scroll-stop event
 * that follows does not start a snap.
 */
private const val SNAP_SUPPRESS_BUFFER_MS = 50L

@OptIn(FlowPreview::class)
@Composable
fun ComposeBottomActionBar(
    vm: BaseViewModel,
    interaction: BottomActionBarInteraction,
    modifier: Modifier
) {
    // Both are read as state, so a new item list or visibility value recomposes the bar and
    // invalidates the derived values below that read items.
    val items by vm.bottomActionBarItems.collectAsState()
    val shouldShow by vm.shouldShowBottomActionBar.collectAsState()

    val scope = rememberCoroutineScope()
    val scrollState = rememberLazyListState()

    val offsetPx = with(LocalDensity.current) {
        ArrowOverlayWidth.toPx().toInt()
    }

    // True unless everything fits: the first item must be index 0 starting at or after the
    // viewport start, and the last must be the final index ending at or before the viewport end.
    // For example, three items totalling 300px in a 400px viewport give false, so no arrows show.
    // No visible items also gives false.
    val canScroll by remember {
        derivedStateOf {
            val layout = scrollState.layoutInfo
            val children = layout.visibleItemsInfo

            if (children.isEmpty()) return@derivedStateOf false

            val first = children.first()
            val last = children.last()

            val atStart = first.index == 0 && first.offset >= layout.viewportStartOffset
            val atEnd = last.index == items.lastIndex &&
                    last.offset + last.size <= layout.viewportEndOffset

            !(atStart && atEnd)
        }
    }

    // Index of the last item that lies wholly inside the viewport (offset non-negative, end within
    // viewport end), or -1 when no item fits completely.
    val lastVisibleIndex by remember {
        derivedStateOf {
            val layout = scrollState.layoutInfo
            layout.visibleItemsInfo
                .lastOrNull { it.offset >= 0 && it.offset + it.size <= layout.viewportEndOffset }
                ?.index ?: -1
        }
    }

    // For example, with 10 items and last fully visible index 6 this is true, while at index 9 it
    // is false. A value of -1 also makes it true whenever items exist.
    val canScrollRight by remember {
        derivedStateOf {
            lastVisibleIndex < items.lastIndex
        }
    }

    // Written only by the second launched effect, after its debounce, and read to decide whether
    // the left arrow is drawn.
    val showLeft = remember { mutableStateOf(false) }

    // Counts running arrow scrolls; while above zero the snap after scrolling is skipped.
    val suppressSnapRef = remember { mutableStateOf(0) }


    // When hidden nothing is laid out, but the launched effects below sit outside this branch and
    // keep collecting.
    if (shouldShow) {
        Row(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .background(Color.White),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted box fills the row, and the arrows are drawn as aligned overlays on top
            // of the list rather than beside it.
            Box(modifier = Modifier.weight(1f)) {
                LazyRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp),
                    state = scrollState,
                    contentPadding = PaddingValues(horizontal = 8.dp),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    items(items) { item ->
                        HorizontalItem(item) { interaction.onBottomActionBarItemTap(it) }
                    }
                }

                // The left arrow needs both overflow and the debounced flag. Its white background
                // hides the items it covers.
                if (canScroll && showLeft.value) {
                    Row(
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .background(Color.White)
                            .padding(vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Spacer(modifier = Modifier.padding(6.dp))
                        ComposeLeftScrollArrow {
                            // The counter rises before the animation and falls only after the
                            // extra delay, so the snap effect ignores every stop caused by this
                            // tap.
                            scope.launch {
                                suppressSnapRef.value += 1
                                try {
                                // Moves back one item, clamped at 0, and places it offsetPx from
                                // the start so it sits just past the left overlay. For example, if
                                // the first visible index is 3, item 2 is scrolled to -offsetPx.
                                val target = (scrollState.firstVisibleItemIndex - 1).coerceAtLeast(0)
                                scrollState.animateScrollToItem(target, -offsetPx)
                                delay(SNAP_SUPPRESS_BUFFER_MS)
                                } finally {
                                    suppressSnapRef.value -= 1
                                }
                            }
                        }
                    }
                }

                // Unlike the left arrow, this one follows canScrollRight directly, with no
                // debounce.
                if (canScroll && canScrollRight) {
                    Row(
                        modifier = Modifier
                            .align(Alignment.CenterEnd)
                            .background(Color.White)
                            .padding(vertical = 12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        ComposeRightScrollArrow {
                            scope.launch {
                                suppressSnapRef.value += 1
                                try {
                                // The next item after the last fully visible one, clamped to the
                                // final index. With lastVisibleIndex at -1 the target is item 0.
                                val target = (lastVisibleIndex + 1).coerceAtMost(items.lastIndex)
                                val layout = scrollState.layoutInfo
                                val targetInfo = layout.visibleItemsInfo.firstOrNull { it.index == target }
                                // If the target is partly on screen, scroll just far enough for
                                // its right edge to meet the overlay's left edge. For example,
                                // offset 900, size 120, viewport end 1000 and offsetPx 150 give a
                                // scroll of 1020 - 850 = 170px.
                                if (targetInfo != null) {
                                    // Bring the item fully in front of the right arrow overlay.
                                    scrollState.animateScrollBy(
                                        (targetInfo.offset + targetInfo.size -
                                                (layout.viewportEndOffset - offsetPx)).toFloat()
                                    )
                                } else {
                                    // A target not on screen at all is brought to the viewport
                                    // start instead.
                                    scrollState.animateScrollToItem(target)
                                }
                                delay(SNAP_SUPPRESS_BUFFER_MS)
                                } finally {
                                    suppressSnapRef.value -= 1
                                }
                            }
                        }
                        Spacer(modifier = Modifier.padding(6.dp))
                    }
                }

            }

        }
    }


    // Runs on each change of scroll-in-progress and acts only when a scroll has stopped. It does
    // nothing while an arrow animation holds the counter above zero, or when there are no items.
    LaunchedEffect(scrollState) {
        snapshotFlow { scrollState.isScrollInProgress }
            .collect { isScrolling ->
                if (isScrolling || suppressSnapRef.value > 0 || items.isEmpty()) return@collect
                // Snap the first item that is not covered by the left arrow overlay.
                val layout = scrollState.layoutInfo
                // Picks the first item whose right edge passes the left overlay, meaning it is not
                // wholly hidden behind it.
                val target = layout.visibleItemsInfo.firstOrNull {
                    it.offset + it.size > layout.viewportStartOffset + offsetPx
                } ?: return@collect
                // When item 0 is the target, or the list can't scroll further, the list is left as
                // it is, so the bar can rest at its very start and at its very end (a snap there
                // would pull the last item back under the right arrow).
                if (target.index == 0 || !scrollState.canScrollForward) return@collect
                // The animation runs in a child coroutine, so collection of further scroll-state
                // changes is not blocked while it plays.
                launch { scrollState.animateScrollToItem(target.index, -offsetPx) }
            }
    }

    // Finds the index of the first fully visible item, or -1 if none fits wholly. The left arrow
    // shows only when that index is above 0, that is when item 0 is not fully in view. Duplicate
    // indexes are dropped before the debounce.
    LaunchedEffect(scrollState) {
        val fullyVisibleIndex = snapshotFlow {
            val layout = scrollState.layoutInfo
            layout.visibleItemsInfo.firstOrNull {
                it.offset >= layout.viewportStartOffset &&
                        it.offset + it.size <= layout.viewportEndOffset
            }?.index ?: -1
        }.distinctUntilChanged()

        fullyVisibleIndex
            .map { it > 0 }
            .debounce(ARROW_VISIBILITY_DEBOUNCE_MS)
            .collect { showLeft.value = it }
    }
}

/**
 * Items with VALUE_ABOVE_TEXT use the value layout; every other style uses the icon layout.
 */
@Composable
internal fun HorizontalItem(item: ActionItem, onClick: (ActionItem) -> Unit) {
    when (item.layoutStyle) {
        LayoutStyle.VALUE_ABOVE_TEXT -> ComposeValueAboveTextItem(item, onClick = { onClick(it) })
        else -> ComposeIconAboveTextItem(item, onClick = { onClick(it) })
    }
}

/**
 * Shows the item's height value on one line with an optional label under it. It has no disabled
 * state, so a tap always reaches onClick, and no press indication is drawn.
 */
@Composable
private fun ComposeValueAboveTextItem(item: ActionItem, onClick: (ActionItem) -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }

    Column(
        modifier = Modifier
            .widthIn(max = 144.dp)
            .padding(horizontal = 8.dp)
            .clickable(interactionSource = interactionSource, indication = null) { onClick(item) },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = item.heightValue,
            modifier = Modifier.padding(5.dp),
            color = LocalBoschColorScheme.current.g_blue_50,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalBoschTypography.current.labelLHeadline
        )
        item.textResId?.let {
            Text(
                text = stringResource(it),
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp),
                color = LocalBoschColorScheme.current.g_blue_50,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = LocalBoschTypography.current.labelM
            )
        }
    }
}

/**
 * Draws an icon above a label, with background and colours taken from the selected, pressed and
 * disabled flags, and a badge on top when the item is restricted.
 */
@Composable
private fun ComposeIconAboveTextItem(item: ActionItem, onClick: (ActionItem) -> Unit) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    val colors = LocalBoschColorScheme.current

    val baseBackground = if (item.isSelected) colors.g_blue_95 else Color.White
    // The pressed tint applies only to enabled items; otherwise the background is the selected
    // shade or white.
    val backgroundColor = if (!item.isDisabled && isPressed) colors.g_blue_ripple else baseBackground
    // Delete actions are shown in red.
    val contentColor = when {
        // Disabled comes first, so a disabled delete action is grey, not red.
        item.isDisabled -> colors.g_gray_65
        item.textResId == R.string.delete_0 -> colors.g_red_50
        item.iconResId == R.drawable.ic_bottom_action_bar_delete -> colors.g_red_50
        else -> colors.g_blue_50
    }

    Box(contentAlignment = Alignment.TopCenter) {
        Column(
            modifier = Modifier
                .padding(horizontal = 8.dp)
                .background(backgroundColor)
                .widthIn(max = 144.dp)
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    enabled = !item.isDisabled
                ) { onClick(item) },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // An item without an icon resource shows only its label. Only disabled icons are
            // tinted grey; enabled ones keep the drawable's own colours.
            item.iconResId?.let {
                Image(
                    painter = painterResource(it),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(5.dp)
                        .size(32.dp),
                    colorFilter = if (item.isDisabled) ColorFilter.tint(colors.g_gray_65) else null
                )
            }
            item.textResId?.let {
                Text(
                    text = stringResource(it),
                    modifier = Modifier.padding(horizontal = 12.dp, vertical = 2.dp),
                    color = contentColor,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    style = LocalBoschTypography.current.labelM
                )
            }
        }
        // As a later child of the top-centred box, the badge is drawn over the column's upper
        // part.
        if (item.isRestricted) {
            ComposeProBadge(item, Modifier)
        }
    }
}

@Composable
private fun ComposeProBadge(item: ActionItem, modifier: Modifier) {
    // A zero text resource id means no badge is drawn, even for a restricted item.
    if (item.proTextRes == 0) return

    Box(
        modifier = modifier
            .padding(top = 18.dp)
            .height(18.dp)
            .width(37.dp)
            .clip(RoundedCornerShape(50))
            .background(LocalBoschColorScheme.current.pro_badge_color),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = stringResource(item.proTextRes),
            color = Color.White,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalBoschTypography.current.labelXSHeadline
        )
    }
}

/**
 * A 48dp arrow button with a 1dp grey divider on its right edge, marking where the overlay ends
 * and the list begins.
 */
@Composable
private fun ComposeLeftScrollArrow(onClick: () -> Unit) {
    Box(
        modifier = Modifier.size(ArrowButtonSize),
        contentAlignment = Alignment.Center
    ) {
        IconButton(onClick = onClick) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowLeft,
                contentDescription = null,
                modifier = Modifier.size(ArrowIconSize)
            )
        }
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(DividerWidth)
                .align(Alignment.CenterEnd)
                .background(LocalBoschColorScheme.current.g_gray_50)
        )
    }
}

/**
 * Mirror of the left arrow, with the divider on its left edge facing the list.
 */
@Composable
private fun ComposeRightScrollArrow(onClick: () -> Unit) {
    Box(
        modifier = Modifier.size(ArrowButtonSize),
        contentAlignment = Alignment.Center
    ) {
        IconButton(onClick = onClick) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                contentDescription = null,
                modifier = Modifier.size(ArrowIconSize)
            )
        }
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .width(DividerWidth)
                .align(Alignment.CenterStart)
                .background(LocalBoschColorScheme.current.g_gray_50)
        )
    }
}
