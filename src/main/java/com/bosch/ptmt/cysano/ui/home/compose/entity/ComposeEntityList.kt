/*
 * Renders the home screen's entity grid and lets the user long-press a canvas entity and drag it
 * onto another grid item. ComposeEntityList creates a set of MutableState holders and shares them
 * with the gesture container, the auto-scroll effect, the grid cells and the floating overlay. The
 * pointer handler writes the drag position and the hovered item, and the overlay reads them to
 * draw an animated copy of the dragged card. On release, the hovered and dragged entities go to
 * interaction.onCanvasDragAndDrop. The overlay then animates back to the item's slot and clears
 * the dragged entity once it settles.
 */
package com.bosch.ptmt.cysano.ui.home.compose.entity

import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.detectDragGesturesAfterLongPress
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.round

import com.bosch.ptmt.cysano.ui.base.BottomSheetDialogData
import com.bosch.ptmt.cysano.ui.base.UICanvasEntity
import com.bosch.ptmt.cysano.ui.base.UIEntity
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.ConvertDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.canvas.ComposeCanvasEntity
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.canvas.interfaces.CanvasEntityInteraction
import com.bosch.ptmt.cysano.ui.compose.components.projectAndCanvas.common.ComposeSectionTitle
import com.bosch.ptmt.cysano.ui.compose.theme.LocalBoschColorScheme
import com.bosch.ptmt.cysano.ui.home.HitEntityInfo
import com.bosch.ptmt.cysano.ui.home.HomeInteraction
import com.bosch.ptmt.cysano.ui.home.HomeUiItem
import com.bosch.ptmt.cysano.ui.home.HomeViewModel

import kotlinx.coroutines.delay

/**
 * Builds the grid and owns all drag state, so the gesture, auto-scroll and overlay helpers below
 * only read and write the holders passed to them.
 */
@Composable
fun ComposeEntityList(
    result: HomeUiItem,
    entities: List<UIEntity>,
    scrollToItem: Int?,
    interaction: HomeInteraction,
    canvasEntityInteraction: CanvasEntityInteraction,
    convertDialogInteraction: ConvertDialogInteraction,
    bottomSheetDialogInteraction: BottomSheetDialogInteraction,
    isTablet: Boolean,
    viewModel: HomeViewModel
) {
    // shouldShowMoveDialog blocks a new drag from starting and dims the trash card; trashCardData
    // decides whether the trash section exists at all.
    val shouldShowMoveDialog by viewModel.shouldShowMoveDialog.collectAsState()
    val trashCardData by viewModel.trashCardData.collectAsState()
    val bottomSheetDialogData by viewModel.bottomSheetDialogData.collectAsState()

    // One grid state is shared by hit-testing, auto-scroll, overlay positioning and the external
    // scrollToItem request, so they all see the same scroll position.
    val lazyListState = rememberLazyGridState()
    val gridGlobalTopLeft = remember { mutableStateOf<IntOffset>(IntOffset.Zero) }
    val gridGlobalSize = remember { mutableStateOf(IntSize.Zero) }
    // Pointer position in the container Box's local coordinates, set at drag start, then
    // advanced by each drag delta, and moved to the grid's vertical middle on release.
    val dragPointerLocalPosition = remember { mutableStateOf(Offset.Zero) }
    // Stays non-null after the finger lifts, until the overlay's return animation finishes; the
    // auto-scroll loop and the overlay both run as long as it is set.
    val draggedEntity = remember { mutableStateOf<UIEntity?>(null) }
    val hoveredEntity = remember { mutableStateOf<UIEntity?>(null) }
    // Top-left of the floating card while dragging. It starts at the item's top-left and then
    // takes the same deltas as the pointer, so the card keeps its grab offset under the finger.
    val draggedEntityLocalOffset = remember { mutableStateOf(Offset.Zero) }
    // Top-left of the dragged item at drag start, used as the return target when the item is no
    // longer visible.
    val draggedEntityLocalPosition = remember { mutableStateOf(IntOffset.Zero) }
    val isDragging = remember { mutableStateOf(false) }
    // One-shot flag consumed by getDraggedEntityAnimatedOffset on the overlay's first composition.
    val isDragStart = remember { mutableStateOf(false) }
    // One value serves as both the cell gap and the grid's side padding.
    val dragChangeSpacing = 16.dp
    ComposeDragAndDropContainerBox(
        draggedEntity,
        hoveredEntity,
        dragPointerLocalPosition,
        draggedEntityLocalPosition,
        draggedEntityLocalOffset,
        isDragging,
        isDragStart,
        lazyListState,
        gridGlobalSize,
        result,
        shouldShowMoveDialog,
        interaction
    ) {
        // Tablets get as many columns as fit at 163dp minimum width; phones always get two.
        val cells =
            if (isTablet) GridCells.Adaptive(163.dp) else
                GridCells.Fixed(2)
        LazyVerticalGrid(
            columns = cells,
            state = lazyListState,
            verticalArrangement = Arrangement.spacedBy(dragChangeSpacing),
            horizontalArrangement = Arrangement.spacedBy(dragChangeSpacing),
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = dragChangeSpacing)
                .onGloballyPositioned { coordinates ->
                    gridGlobalTopLeft.value = coordinates.localToRoot(Offset.Zero).round()
                    // The measured height sets the auto-scroll edge zones in handleScrollOnDrag.
                    gridGlobalSize.value = coordinates.size
                }
        ) {
            // Because this spacer takes grid index 0, the entity at list position i sits at grid
            // index i + 1, and scrollToItem indexes count it.
            item(span = { GridItemSpan(maxLineSpan) }) {
                // This item will span the whole width of the grid
                // This should b always first row in grid
            }

            // Duplicates by uuid are dropped, keeping the first. All null-uuid entities share one
            // key, so only the first of them survives. For example, uuids [a, b, a, null, null]
            // become [a, b, null]. Item keys are the uuid strings, which hitTestGridItem reads
            // back and getDraggedEntityCurrentPosition matches.
            val distinctEntities = entities.distinctBy { it.data?.uuid }
            items(
                count = distinctEntities.size,
                key = { index ->
                    val entity = distinctEntities[index]
                    entity.data?.uuid ?: entity.hashCode().toString()
                }
            ) { index ->
                ComposeEntityListItem(
                    distinctEntities,
                    index,
                    draggedEntity,
                    hoveredEntity,
                    interaction,
                    isDragging,
                    canvasEntityInteraction,
                    convertDialogInteraction = convertDialogInteraction,
                    bottomSheetDialogInteraction,
                    isTablet,
                    result,
                    shouldShowMoveDialog,
                    bottomSheetDialogData
                )
            }
            // The trash section is added only when it holds entities: two blank full-width rows, a
            // title row, then a single-cell trash card shown at 30% opacity while the move dialog
            // is up.
            trashCardData?.let {
                if (it.entitiesCount > 0) {
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        // This item will span the whole width of the grid
                    }
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        // This item will span the whole width of the grid
                    }
                    item(span = { GridItemSpan(maxLineSpan) }) {
                        ComposeSectionTitle(
                            result.trashHeaderRes
                        )
                    }
                    item {
                        ComposeTrashEntity(
                            interaction, it,
                            modifier = Modifier.alpha(if (shouldShowMoveDialog) 0.3f else 1.0f)
                        )
                    }
                }
            }
            // Trailing full-width spacer after all other rows.
            item(span = { GridItemSpan(maxLineSpan) }) {
                // This item will span the whole width of the grid
                // This should always stay last row in grid
            }
        }
        // The overlay is placed after the grid in the same Box, so it draws above the cells.
        // isMoveInAllowed for the current hovered entity decides the denied badge, and a null
        // result shows no badge.
        RenderDraggedEntityOverlay(
            draggedEntity,
            draggedEntityLocalOffset,
            isDragging,
            isDragStart,
            draggedEntityLocalPosition,
            lazyListState,
            canvasEntityInteraction,
            convertDialogInteraction,
            bottomSheetDialogInteraction,
            result.bottomSheetDialogData,
            isTablet,
            interaction.isMoveInAllowed(
                hoveredEntity.value
            )
        )
    }
    // Runs whenever scrollToItem changes. onScrollHandled is called after the scroll completes so
    // the caller can reset the request. Repeating the same index without a reset does not re-run
    // the effect.
    LaunchedEffect(scrollToItem) {
        scrollToItem?.let { index ->
            lazyListState.scrollToItem(index)
            interaction.onScrollHandled()
        }
    }
}

/**
 * Wraps content in a Box whose pointer handler starts a drag only after a long press. The handler
 * hit-tests the grid to find the grabbed and hovered items and reports the drop on release.
 */
@Composable
private fun ComposeDragAndDropContainerBox(
    draggedEntity: MutableState<UIEntity?>,
    hoveredEntity: MutableState<UIEntity?>,
    dragPointerLocalPosition: MutableState<Offset>,
    draggedEntityLocalPosition: MutableState<IntOffset>,
    draggedEntityLocalOffset: MutableState<Offset>,
    isDragging: MutableState<Boolean>,
    isDragStart: MutableState<Boolean>,
    lazyListState: LazyGridState,
    gridGlobalSize: MutableState<IntSize>,
    result: HomeUiItem,
    shouldShowMoveDialog: Boolean,
    interaction: HomeInteraction,
    content: @Composable BoxScope.() -> Unit
) {

    // Auto-scroll when dragging nearby edges
    handleScrollOnDrag(
        draggedEntity,
        dragPointerLocalPosition,
        gridGlobalSize,
        lazyListState
    )
    Box(
        Modifier
            .pointerInput(shouldShowMoveDialog) {
                // Every callback reads and writes through the shared MutableState holders, so the
                // overlay and effects recompose on each change.
                detectDragGesturesAfterLongPress(
                    onDragStart = { offset ->
                        if (shouldShowMoveDialog) return@detectDragGesturesAfterLongPress
                        dragPointerLocalPosition.value = offset

                        // Compute initial dragged entity info and its pivot at drag start
                        val itemInfo = hitTestGridItem(lazyListState, offset - Offset((size.width - gridGlobalSize.value.width) / 2f, 0f))
                        itemInfo?.uuid?.let {
                            // The hit test yields the item key, which is resolved back to the
                            // entity through the interaction.
                            val entity = interaction.getEntity(it)
                            if(entity?.data?.isReadOnly == true || entity?.data?.isDemo == true) {
                                // Read-only and demo entities return before isDragging is set, so
                                // the long press starts no drag.
                                return@detectDragGesturesAfterLongPress
                            }
                            // Non-canvas entities become null here, so later onDrag calls return
                            // early and nothing floats.
                            draggedEntity.value = entity as? UICanvasEntity
                        }
                        isDragging.value = true
                        isDragStart.value = true
                        if(draggedEntity.value != null) {
                            // The overlay starts exactly over the grabbed cell, in
                            // viewport-relative coordinates from hitTestGridItem.
                            draggedEntityLocalPosition.value = itemInfo?.topLeft ?: IntOffset.Zero
                            val pivotTopLeft = draggedEntityLocalPosition.value
                            // The follow offset starts at the same point, and drag deltas are
                            // added to it from here on.
                            draggedEntityLocalOffset.value = Offset(pivotTopLeft.x.toFloat(), pivotTopLeft.y.toFloat())
                        }
                    },
                    onDragEnd = {
                        isDragging.value = false
                        dragPointerLocalPosition.value = Offset(0f, gridGlobalSize.value.height / 2f)
                        if(hoveredEntity.value != null && draggedEntity.value is UICanvasEntity) {
                            // The drop is reported only when something is hovered and the dragged
                            // entity is a canvas. draggedEntity is left set so the overlay can
                            // animate home.
                            interaction.onCanvasDragAndDrop(
                                hoveredEntity.value as UIEntity,
                                draggedEntity.value as UICanvasEntity
                            )
                        }
                        hoveredEntity.value = null
                    },
                    onDragCancel = {
                        isDragging.value = false
                        dragPointerLocalPosition.value = Offset(0f, gridGlobalSize.value.height / 2f)
                        hoveredEntity.value = null
                    },
                    onDrag = { change, dragAmount ->
                        change.consume()
                        if (draggedEntity.value == null) return@detectDragGesturesAfterLongPress
                        dragPointerLocalPosition.value = dragPointerLocalPosition.value + dragAmount
                        draggedEntityLocalOffset.value = draggedEntityLocalOffset.value + dragAmount
                        val dragItem = hitTestGridItem(lazyListState, dragPointerLocalPosition.value - Offset((size.width - gridGlobalSize.value.width) / 2f, 0f))
                        hoveredEntity.value = dragItem?.uuid?.let { interaction.getEntity(it) }
                    }
                )
            }
    ) {
        // Grid and overlay both share the Box's coordinate space, which the pointer positions use.
        content()
    }
}

/**
 * Auto-scrolls the grid while the pointer is inside the top or bottom quarter of the grid's
 * height. Speed grows linearly toward the edge. The effect restarts on every pointer move, so each
 * loop uses fresh values.
 */
@Composable
private fun handleScrollOnDrag(
    draggedEntity: MutableState<UIEntity?>,
    dragPointerLocalPosition: MutableState<Offset>,
    gridGlobalSize: MutableState<IntSize>,
    lazyListState: LazyGridState
) {
    LaunchedEffect(draggedEntity.value, dragPointerLocalPosition.value, gridGlobalSize.value) {
        if (draggedEntity.value == null) return@LaunchedEffect
        // Integer division: a height of 800 gives 200-pixel zones at both ends.
        val edgeThickness = gridGlobalSize.value.height / 4
        val autoScrollSpeed = 64f
        while (draggedEntity.value != null) {
            // k1 is positive only inside the top zone and reaches 1 at the top edge. k2 does the
            // same for the bottom zone. With height 800 and y = 50, k1 = 150 / 200 = 0.75. With y
            // = 780, k2 = (780 - 600) / 200 = 0.9.
            val k1 = (edgeThickness - dragPointerLocalPosition.value.y) / edgeThickness
            val k2 = (dragPointerLocalPosition.value.y - (gridGlobalSize.value.height - edgeThickness)) / edgeThickness
            val upFactor = k1.coerceAtLeast(0f)
            val downFactor = k2.coerceAtLeast(0f)
            // The top zone is checked first. In the example above, y = 50 gives a delta of -48
            // (scroll up) and y = 780 gives 57.6 (scroll down). Pointers past the grid edge give
            // factors above 1.
            val delta = when {
                upFactor > 0f -> -autoScrollSpeed * upFactor
                downFactor > 0f -> autoScrollSpeed * downFactor
                else -> 0f
            }
            if (delta != 0f) {
                lazyListState.scrollBy(delta)
            }
            // Roughly one step per 60 Hz frame while the entity stays dragged.
            delay(16)
        }
    }
}

/**
 * Gives the overlay position. On the first call after drag start it returns the raw item position
 * and clears the flag. While dragging, it animates toward the finger-following offset. After
 * release, it animates toward the item's current slot. Both returned values are shifted 40 pixels
 * right.
 */
@Composable
private fun getDraggedEntityAnimatedOffset(
    isDragging: MutableState<Boolean>,
    isDragStart: MutableState<Boolean>,
    draggedEntityLocalOffset: MutableState<Offset>,
    draggedEntityLocalPosition: MutableState<IntOffset>,
    draggedEntity: MutableState<UIEntity?>,
    lazyListState: LazyGridState,
): IntOffset {
    if(isDragStart.value) {
        isDragStart.value = false
        // Returning before animateIntOffsetAsState means the animation's first call comes on the
        // next composition. Its initial value is then the current target, so the card does not
        // slide in from zero.
        return IntOffset(draggedEntityLocalPosition.value.x + 40, draggedEntityLocalPosition.value.y)
    }
    val dragItemPosition = getDraggedEntityCurrentPosition(draggedEntity, draggedEntityLocalPosition, lazyListState)

    // toIntOffset truncates the float offset toward zero.
    val currentTarget = if (isDragging.value) draggedEntityLocalOffset.value.toIntOffset() else dragItemPosition
    // The holders are the same objects on every recomposition, so the listener is rebuilt only
    // when dragItemPosition changes.
    val finishedListener = remember(
        isDragging,
        dragItemPosition,
        draggedEntity,
        draggedEntityLocalOffset
    ) {
        { offset: IntOffset ->
            if (!isDragging.value && offset == dragItemPosition) {
                // Clearing the dragged entity removes the overlay and ends the auto-scroll loop,
                // but only once the copy stands on its slot after release.
                draggedEntity.value = null
                draggedEntityLocalOffset.value = Offset.Zero
            }
        }
    }

    val animatedOffset by animateIntOffsetAsState(
        targetValue = currentTarget,
        label = "offset",
        finishedListener = finishedListener
    )
    // A copy already on its slot at release (no move, or a cancelled drag) runs no animation, so no finish clears it.
    if (!isDragging.value && animatedOffset == dragItemPosition) LaunchedEffect(Unit) { finishedListener(animatedOffset) }
   return IntOffset(animatedOffset.x + 40, animatedOffset.y)
}

/**
 * Finds the dragged item among the visible items by key and returns its top-left relative to the
 * viewport. If the item has scrolled out of view, it falls back to the drag-start position.
 */
private fun getDraggedEntityCurrentPosition(
    draggedEntity: MutableState<UIEntity?>,
    draggedEntityLocalPosition: MutableState<IntOffset>,
    lazyListState: LazyGridState
): IntOffset {
    val layoutInfo = lazyListState.layoutInfo
    val onScreenItem = layoutInfo.visibleItemsInfo.firstOrNull { item ->
        item.key == draggedEntity.value?.data?.uuid
    }
    return if (onScreenItem != null) {
        IntOffset(
            x = onScreenItem.offset.x - 0,
            y = onScreenItem.offset.y - layoutInfo.viewportStartOffset
        )
    } else {
        draggedEntityLocalPosition.value
    }
}

/**
 * Draws the floating copy only for canvas entities: slightly enlarged, shadowed and at 90%
 * opacity, offset by the animated position.
 */
@Composable
private fun RenderDraggedEntityOverlay(
    draggedEntity: MutableState<UIEntity?>,
    draggedEntityLocalOffset: MutableState<Offset>,
    isDragging: MutableState<Boolean>,
    isDragStart: MutableState<Boolean>,
    draggedEntityLocalPosition: MutableState<IntOffset>,
    lazyListState: LazyGridState,
    canvasEntityInteraction: CanvasEntityInteraction,
    convertDialogInteraction: ConvertDialogInteraction,
    bottomSheetDialogInteraction: BottomSheetDialogInteraction,
    bottomSheetDialogData: BottomSheetDialogData?,
    isTablet: Boolean,
    canDropDraggedEntity: Boolean?
) {
    val entity = draggedEntity.value as? UICanvasEntity
    if (entity != null) {
        val animatedOffset = getDraggedEntityAnimatedOffset(
            isDragging,
            isDragStart,
            draggedEntityLocalOffset,
            draggedEntityLocalPosition,
            draggedEntity,
            lazyListState
        )
        Box(Modifier.offset {
            animatedOffset
        }) {
            ComposeCanvasEntity(
                entity,
                canvasEntityInteraction,
                convertDialogInteraction = convertDialogInteraction,
                bottomSheetDialogInteraction,
                isTablet = isTablet,
                bottomSheetDialogData,
                modifier = Modifier
                    .scale(1.05f)
                    .shadow(elevation = 6.dp)
                    .alpha(0.9f)
            )
            // The badge appears only on an explicit false; a null answer shows nothing.
            if (canDropDraggedEntity == false) {
                ComposeDropDeniedIcon(
                    entity, Modifier.align(Alignment.TopEnd)
                )
            }
        }
    }
}

/**
 * A 24dp white-bordered circle placed 16dp right and 18dp up from the top-end corner. It holds the
 * entity's denied icon, mirrored horizontally and tinted white.
 */
@Composable
private fun ComposeDropDeniedIcon(entity: UICanvasEntity, modifier: Modifier) {
    // Badge shown on the dragged entity when it cannot be dropped on the hovered entity
    Box(
        modifier = modifier
            .size(24.dp)
            .offset((16.dp), (-18).dp)
            .clip(RoundedCornerShape(50))
            .background(
                LocalBoschColorScheme.current.project_default_image_background
            )
            .border(1.dp, Color.White, RoundedCornerShape(50))
    ) {
        Image(
            painter = painterResource(id = entity.data.deniedIconRes),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .size(20.dp)
                .scale(-1f, 1f),
            colorFilter = ColorFilter.tint(Color.White)
        )
    }
}

/**
 * Highlights a cell only when it is the hovered one, is not the dragged one itself, and a move
 * into it is allowed. Every other case is transparent.
 */
@Composable
fun getBorderColor(
    entity: UIEntity,
    draggedEntity: MutableState<UIEntity?>,
    hoveredEntity: MutableState<UIEntity?>,
    interaction: HomeInteraction,
): Color {
    return if (hoveredEntity.value?.data?.uuid == entity.data?.uuid && entity.data?.uuid != draggedEntity.value?.data?.uuid) {
        if (interaction.isMoveInAllowed(hoveredEntity.value) == true) {
            LocalBoschColorScheme.current.btn_color_normal
        } else {
            Color.Transparent
        }
    } else Color.Transparent
}

/**
 * Drops the fractional part, for example (12.9, -3.7) becomes (12, -3).
 */
private fun Offset.toIntOffset(): IntOffset = IntOffset(this.x.toInt(), this.y.toInt())

/**
 * Finds the visible grid item under a pointer. The pointer's y is moved into layout coordinates by
 * adding viewportStartOffset. Bounds are inclusive and the first match wins. Spacer and trash
 * items can match too, and callers resolve the key through getEntity.
 */
private fun hitTestGridItem(
    lazyGridState: LazyGridState,
    pointerLocalInContainer: Offset
): HitEntityInfo? {
    val layoutInfo = lazyGridState.layoutInfo
    val adjustedY = pointerLocalInContainer.y + layoutInfo.viewportStartOffset

    val item = layoutInfo.visibleItemsInfo.firstOrNull { item ->
        val left = item.offset.x.toFloat()
        val top = item.offset.y.toFloat()
        val right = left + item.size.width
        val bottom = top + item.size.height
        // Only y is adjusted because the grid scrolls vertically. For example, pointer (100, 300)
        // hits an item at offset (16, 280) with size 160x200 when viewportStartOffset is 0.
        pointerLocalInContainer.x in left..right && adjustedY in top..bottom
    }

    return item?.let {
        // The key string plus a viewport-relative top-left, matching what
        // getDraggedEntityCurrentPosition computes.
        HitEntityInfo(
            it.key.toString(),
            IntOffset(
                it.offset.x - 0,
                it.offset.y - layoutInfo.viewportStartOffset
            ),
            IntSize(
                it.size.width,
                it.size.height
            )
        )
    }
}

/**
 * With nothing hovered there is no answer, so callers show no badge and no highlight.
 */
private fun HomeInteraction.isMoveInAllowed(hoveredEntity: UIEntity?): Boolean? =
    hoveredEntity?.let { isMoveInAllowed(it) }
