/*
 * Renders a horizontally scrolling row of measurement cards, led by a circular show-all button,
 * that supports tapping, long-press dragging and an entry animation for new items.
 * ComposeMeasurementList owns the drag state. Each card records its window position in a shared
 * map, and a long press seeds the dragged offsets from that map. Drag deltas then move both the
 * card's top-left corner and the pointer, and the pointer is reported to the caller in window
 * pixels. A translucent copy follows the drag in an overlay while the original stays in the row at
 * half opacity.
 */
package com.bosch.ptmt.cysano.ui.compose.components.measurement

import androidx.compose.animation.Animatable
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharedFlow

import kotlin.math.roundToInt

/**
 * Time for a new card to grow from zero to full width. The highlight then holds for 700 ms and
 * fades over 800 ms, so a new item takes about 1720 ms in all.
 */
private const val INSERT_EXPAND_DURATION_MS = 220
private const val HIGHLIGHT_HOLD_DURATION_MS = 700L
private const val HIGHLIGHT_FADE_DURATION_MS = 800

/**
 * Displays a horizontal list of measurements with drag-to-move support.
 * - [measurements]: list of MTMeasurement items
 * - [newMeasurementUuid]: collect to enable animation for newly added items
 * - [onShowAllPressed]: called when the "show all" button is tapped
 * - Drag callbacks: user-facing drag start, move, and drop events
 */
@Composable
fun ComposeMeasurementList(
    measurements: List<MTMeasurement>,
    modifier: Modifier = Modifier,
    maxVisibleItems: Int = 10,
    newMeasurementUuid: SharedFlow<String>? = null,
    onMeasurementLongPressed: () -> Unit,
    onMeasurementDragStarted: (MTMeasurement) -> Unit,
    onMeasurementDragMoved: (x: Int, y: Int) -> Unit,
    onMeasurementDropped: (MTMeasurement, x: Int, y: Int) -> Unit,
    onShowAllPressed: () -> Unit,
    onMeasurementClicked: ((MTMeasurement) -> Unit)? = null,
    shouldScrollToStart: Boolean = false
) {
    val colors = MeasurementListDefaults.colors()
    val lazyListState = rememberLazyListState()
    
    // Set on long press and cleared on drop or cancel. Its uuid tells the row which card to dim.
    var draggedMeasurement by remember { mutableStateOf<MTMeasurement?>(null) }
    var isDragging by remember { mutableStateOf(false) }
    // Window position of the dragged card's top-left corner. The overlay is placed here.
    var draggedEntityOffset by remember { mutableStateOf(Offset.Zero) }
    // Window position of the pointer, which is what the move and drop callbacks receive.
    var dragPointerOffset by remember { mutableStateOf(Offset.Zero) }
    
    // Card window positions keyed like the row items. This is a plain map, not state, so writes
    // from layout never trigger recomposition. It is only read when a drag starts.
    val itemPositions = remember { mutableMapOf<String, IntOffset>() }
    // Uuids of cards still playing their entry animation. Membership makes a card start collapsed
    // and highlighted.
    val itemsAnimatedIn = remember { mutableStateListOf<String>() }
    
    // Handle new item insertion
    LaunchedEffect(newMeasurementUuid) {
        // Collecting a SharedFlow suspends until the effect is cancelled, which happens when a
        // different flow instance is passed in.
        newMeasurementUuid?.collect { uuid ->
            itemsAnimatedIn.add(uuid)
        }
    }
    
    // Cleanup removed items from animation list
    LaunchedEffect(measurements) {
        // Drops uuids whose measurement left the list, so stale entries cannot trigger an
        // animation if a uuid returns later.
        val currentUuids = measurements.mapNotNull { it.uuid }.toSet()
        itemsAnimatedIn.removeAll { it !in currentUuids }
    }

    // Scroll to start when requested
    LaunchedEffect(shouldScrollToStart) {
        // Runs whenever the flag changes but only scrolls when it is true. Index 0 is the show-all
        // button whenever the list is non-empty.
        if (shouldScrollToStart && measurements.isNotEmpty()) {
            lazyListState.animateScrollToItem(0)
        }
    }
    
    // Both children are anchored at the same top-left corner. This lets the overlay convert window
    // offsets into its own coordinates.
    Box(contentAlignment = Alignment.TopStart) {
        // The drag start handler looks up the card's position with the same uuid-or-index key the
        // items use. For example, a card at (100, 40) touched at (12, 20) gives an entity offset
        // of (100, 40) and a pointer of (112, 60). A delta of (5, -3) then moves them to (105, 37)
        // and (117, 57). On drop, the callback receives the final pointer before the state is
        // cleared.
        MeasurementLazyRow(
            measurements = measurements,
            maxVisibleItems = maxVisibleItems,
            lazyListState = lazyListState,
            colors = colors,
            modifier = modifier,
            draggedMeasurementUuid = draggedMeasurement?.uuid,
            itemPositions = itemPositions,
            itemsAnimatedIn = itemsAnimatedIn,
            onAnimationComplete = { uuid -> itemsAnimatedIn.remove(uuid) },
            onShowAllPressed = onShowAllPressed,
            onMeasurementClicked = onMeasurementClicked,
            onDragStart = { measurement, index, localOffset ->
                draggedMeasurement = measurement
                isDragging = true
                onMeasurementLongPressed()
                onMeasurementDragStarted(measurement)
                
                val itemPosition = itemPositions[measurement.uuid ?: "measurement_$index"]
                    ?: IntOffset.Zero
                draggedEntityOffset = Offset(itemPosition.x.toFloat(), itemPosition.y.toFloat())
                dragPointerOffset = Offset(
                    itemPosition.x + localOffset.x,
                    itemPosition.y + localOffset.y
                )
            },
            onDrag = { dragDelta ->
                draggedEntityOffset = draggedEntityOffset + dragDelta
                dragPointerOffset = dragPointerOffset + dragDelta
                onMeasurementDragMoved(dragPointerOffset.x.roundToInt(), dragPointerOffset.y.roundToInt())
            },
            onDragEnd = { measurement ->
                onMeasurementDropped(measurement, dragPointerOffset.x.roundToInt(), dragPointerOffset.y.roundToInt())
                isDragging = false
                draggedMeasurement = null
            },
            onDragCancel = {
                isDragging = false
                draggedMeasurement = null
            }
        )
        
        // Overlay dragged item
        DragOverlay(
            isDragging = isDragging,
            measurement = draggedMeasurement,
            draggedEntityOffset = draggedEntityOffset,
            colors = colors
        )
    }
}

/**
 * Lays out the show-all button followed by at most maxVisibleItems cards, passing per-card drag
 * and animation events up to the owner.
 */
@Composable
private fun MeasurementLazyRow(
    measurements: List<MTMeasurement>,
    maxVisibleItems: Int,
    lazyListState: LazyListState,
    colors: MeasurementListColors,
    modifier: Modifier,
    draggedMeasurementUuid: String?,
    itemPositions: MutableMap<String, IntOffset>,
    itemsAnimatedIn: List<String>,
    onAnimationComplete: (String) -> Unit,
    onShowAllPressed: () -> Unit,
    onMeasurementClicked: ((MTMeasurement) -> Unit)?,
    onDragStart: (MTMeasurement, Int, Offset) -> Unit,
    onDrag: (Offset) -> Unit,
    onDragEnd: (MTMeasurement) -> Unit,
    onDragCancel: () -> Unit
) {
    LazyRow(
        modifier = modifier,
        state = lazyListState,
        contentPadding = PaddingValues(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // The show-all button appears only when there is at least one measurement.
        if (measurements.isNotEmpty()) {
            item(key = "measurement_list_icon") {
                ShowAllButton(
                    colors = colors,
                    onClick = onShowAllPressed,
                    modifier = Modifier.animateItem()
                )
            }
        }
        // With 15 measurements and the default limit of 10, only indices 0 to 9 are shown. Items
        // without a uuid fall back to an index key, matching the key used for position lookups.
        items(
            count = minOf(measurements.size, maxVisibleItems),
            key = { index -> measurements[index].uuid ?: "measurement_$index" }
        ) { index ->
            val measurement = measurements[index]
            val isAnimatingIn = measurement.uuid in itemsAnimatedIn
            DraggableMeasurementItem(
                measurement = measurement,
                index = index,
                isBeingDragged = draggedMeasurementUuid == measurement.uuid,
                isAnimatingIn = isAnimatingIn,
                colors = colors,
                itemPositions = itemPositions,
                onAnimationComplete = { measurement.uuid?.let(onAnimationComplete) },
                onDragStart = { localOffset -> onDragStart(measurement, index, localOffset) },
                onDrag = onDrag,
                onDragEnd = { onDragEnd(measurement) },
                onDragCancel = onDragCancel,
                onClick = { onMeasurementClicked?.invoke(measurement) },
                // Items animating in have no fade in/out
                modifier = if (isAnimatingIn) {
                    // Entry animation replaces the default fade, so only placement changes are
                    // animated here.
                    Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null)
                } else {
                    Modifier.animateItem()
                }
            )
        }
    }
}

/**
 * A 56 dp circular card holding a 24 dp list icon tinted with the text color; tapping it calls
 * onClick.
 */
@Composable
private fun ShowAllButton(
    colors: MeasurementListColors,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Card(
        onClick = onClick,
        modifier = modifier.size(56.dp),
        shape = CircleShape,
        colors = CardDefaults.cardColors(containerColor = colors.cardBackgroundColor),
        elevation = MeasurementListDefaults.cardElevation()
    ) {
        Box(
            modifier = Modifier.size(56.dp),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_measurement_list),
                contentDescription = stringResource(id = R.string.show_all),
                modifier = Modifier.size(24.dp),
                tint = colors.textColor
            )
        }
    }
}

/**
 * Wraps one card with position tracking, long-press drag detection, click handling and the
 * optional grow-and-highlight entry animation.
 */
@Composable
private fun DraggableMeasurementItem(
    measurement: MTMeasurement,
    index: Int,
    isBeingDragged: Boolean,
    isAnimatingIn: Boolean,
    colors: MeasurementListColors,
    itemPositions: MutableMap<String, IntOffset>,
    onAnimationComplete: () -> Unit,
    onDragStart: (localOffset: Offset) -> Unit,
    onDrag: (dragDelta: Offset) -> Unit,
    onDragEnd: () -> Unit,
    onDragCancel: () -> Unit,
    onClick: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Highlight color taken from the theme's color scheme composition local.
    val highlightColor =  LocalBoschColorScheme.current.g_blue_90

    // Keyed by uuid, so a different measurement in this slot gets fresh animation values. The
    // start value is chosen from isAnimatingIn at creation.
    val backgroundAnimatable = remember(measurement.uuid) {
        Animatable(if (isAnimatingIn) highlightColor else colors.cardBackgroundColor)
    }
    
    val scaleAnimatable = remember(measurement.uuid) {
        Animatable(if (isAnimatingIn) 0f else 1f)
    }
    
    if (!isAnimatingIn) {
        // Keeps the resting background in step with the current card color.
        LaunchedEffect(colors.cardBackgroundColor) {
            backgroundAnimatable.snapTo(colors.cardBackgroundColor)
        }
    }

    if (isAnimatingIn) {
        // The sequence is: snap to collapsed and highlighted, expand the width, hold, fade the
        // background back, then report completion. Completion removes the uuid, which ends this
        // branch and restores the default item animation.
        LaunchedEffect(measurement.uuid) {
            scaleAnimatable.snapTo(0f)
            backgroundAnimatable.snapTo(highlightColor)

            scaleAnimatable.animateTo(
                targetValue = 1f,
                animationSpec = tween(
                    durationMillis = INSERT_EXPAND_DURATION_MS,
                    easing = LinearOutSlowInEasing
                )
            )
            delay(HIGHLIGHT_HOLD_DURATION_MS)
            
            backgroundAnimatable.animateTo(
                targetValue = colors.cardBackgroundColor,
                animationSpec = tween(
                    durationMillis = HIGHLIGHT_FADE_DURATION_MS,
                    easing = LinearOutSlowInEasing
                )
            )
            onAnimationComplete()
        }
    }
    
    // While scale is below 1, the slot width is the measured width times scale, and the full-size
    // content is placed at the left and clipped. For example, a 120 px card at scale 0.5 occupies
    // 60 px.
    val scaleModifier = if (scaleAnimatable.value < 1f) {
        Modifier
            .clipToBounds()
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                val width = (placeable.width * scaleAnimatable.value).roundToInt()
                layout(width, placeable.height) {
                    placeable.place(0, 0)
                }
            }
    } else {
        Modifier
    }
    
    Box(
        modifier = modifier
            .then(scaleModifier)
            .onGloballyPositioned { coordinates ->
                val itemKey = measurement.uuid ?: "measurement_$index"
                // Stored in window coordinates so drag offsets and overlay placement share one
                // coordinate space.
                val position = coordinates.positionInWindow()
                itemPositions[itemKey] = IntOffset(position.x.roundToInt(), position.y.roundToInt())
            }
            .pointerInput(measurement) {
                // Keyed on the measurement, so gesture detection restarts with fresh callbacks
                // when the bound measurement changes. Drag begins only after a long press, which
                // leaves plain horizontal swipes to scroll the row.
                detectDragGesturesAfterLongPress(
                    onDragStart = { localOffset -> onDragStart(localOffset) },
                    onDragEnd = { onDragEnd() },
                    onDragCancel = { onDragCancel() },
                    onDrag = { _, dragAmount -> onDrag(dragAmount) }
                )
            }
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) {
                // Indication is null, so taps show no ripple.
                onClick()
            },
        contentAlignment = Alignment.TopStart
    ) {
        // Background and border both follow the animated color, so the border fades together with
        // the highlight. The card dims to half opacity while its copy is dragged.
        MeasurementItem(
            measurement = measurement,
            colors = colors.copy(
                cardBackgroundColor = backgroundAnimatable.value,
                borderColor = backgroundAnimatable.value
            ),
            modifier = Modifier.graphicsLayer { alpha = if (isBeingDragged) 0.5f else 1f }
        )
    }
}

/**
 * Draws a copy of the dragged card at draggedEntityOffset, with its background at 80% alpha, only
 * while a drag is active.
 */
@Composable
private fun DragOverlay(
    isDragging: Boolean,
    measurement: MTMeasurement?,
    draggedEntityOffset: Offset,
    colors: MeasurementListColors
) {
    if (isDragging && measurement != null) {
        // Window position of this overlay box. It is zero until the first layout pass reports it.
        var boxParentScreenPosition by remember { mutableStateOf(IntOffset.Zero) }
        
        Box(
            modifier = Modifier
                .onGloballyPositioned { coordinates ->
                    val position = coordinates.positionInWindow()
                    boxParentScreenPosition = IntOffset(position.x.roundToInt(), position.y.roundToInt())
                }
                .offset {
                    // Converts the window offset into a local offset. For example, a box at (0,
                    // 200) and a card corner at (105, 237) give an offset of (105, 37).
                    IntOffset(
                        x = draggedEntityOffset.x.roundToInt() - boxParentScreenPosition.x,
                        y = draggedEntityOffset.y.roundToInt() - boxParentScreenPosition.y
                    )
                },
            contentAlignment = Alignment.TopStart
        ) {
            MeasurementItem(
                measurement = measurement,
                colors = colors.copy(
                    cardBackgroundColor = colors.cardBackgroundColor.copy(alpha = 0.8f)
                )
            )
        }
    }
}
