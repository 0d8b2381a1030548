/*
 * Shows a white bottom sheet for the current workspace item while the dialog data state is
 * non-null, and removes it when that data becomes null. A zero-alpha copy of the drawer column is
 * measured to get the full content height. Both copies report their two section heights through
 * shared callbacks. From these heights the code derives a collapsed preview height, an expanded
 * height and the offset where dismissal starts. Two Animatables hold the sheet and overlay
 * offsets, and effects keyed on the data, the preview height and the expanded flag animate them
 * and report presentation steps. Nested scrolling from the visible column and a live drag modifier
 * both move the same sheet Animatable.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.interfaces.BottomActionBarInteraction
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.BottomSheetShadowOverlay
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetPresentationInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.WorkspaceItemBottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.compose.extensions.handleBottomSheetLiveDrag
import com.bosch.ptmt.cysano.ui.sketch.BottomSheetWorkspaceItemDialogData
import com.bosch.ptmt.cysano.ui.sketch.SketchViewModel
import com.bosch.ptmt.cysano.ui.sketch.model.SketchAttachmentItem
import com.google.accompanist.systemuicontroller.SystemUiController
import kotlinx.coroutines.CoroutineScope
import kotlin.math.roundToInt

/**
 * Collapsed height used until both section heights have been reported as positive.
 */
private val FALLBACK_COLLAPSED_HEIGHT = 380.dp

private val ROW_HEIGHT = 49.dp

private val CONTENT_TOP_PADDING = 0.dp

private val OUTER_BOTTOM_PADDING = 16.dp

private val DRAG_HANDLE_HEIGHT = 32.dp

private val DISMISS_DRAG_DISTANCE = 80.dp

@Composable
internal fun BoxWithConstraintsScope.ComposeWorkspaceItemBottomSheetDialog(density: Density, interaction: WorkspaceItemBottomSheetDialogInteraction, dataState: State<BottomSheetWorkspaceItemDialogData?>, controller: SystemUiController, presentationInteraction: BottomSheetPresentationInteraction?, model: SketchViewModel, bottomActionBarInteraction: BottomActionBarInteraction, attachmentsState: State<List<SketchAttachmentItem>>, coroutineScope: CoroutineScope) {
                val dialogData by dataState
                val currentAttachments by attachmentsState

                // Uses the max height of the enclosing BoxWithConstraints; with unbounded height
                // the fixed 800 dp, converted to pixels, is used instead.
                val screenHeightPx = with(density) { if (constraints.hasBoundedHeight) constraints.maxHeight.toFloat() else 800.dp.toPx() }
                val drawerVisibleFraction = 1f
                // With a fraction of 1 the visible height equals the full screen height.
                val visibleScreenHeightPx = screenHeightPx * drawerVisibleFraction

                var firstSectionHeight by remember { mutableStateOf(0f) }
                var secondSectionHeight by remember { mutableStateOf(0f) }
                // Starts at the visible screen height, so before the invisible copy is measured it
                // limits no height below the screen; onSizeChanged overwrites it later.
                var fullRowsHeight by remember { mutableStateOf(visibleScreenHeightPx) }
                // Remembered without keys, so both column copies get the same callback instances
                // on every recomposition; each call stores the reported pixel height in state,
                // which recomputes the derived heights.
                val firstSectionSize = remember { { size: Int -> firstSectionHeight = size.toFloat() } }
                val secondSectionSize = remember { { size: Int -> secondSectionHeight = size.toFloat() } }
                val contentTopPaddingPx = with(density) { CONTENT_TOP_PADDING.toPx() }
                val rowHeightPx = with(density) { ROW_HEIGHT.toPx() }
                // Reserves space for two rows plus 0.6 of a third.
                val minimumRowsHeightPx = rowHeightPx * 2.6f
                val dragHandleHeightPx = with(density) { DRAG_HANDLE_HEIGHT.toPx() }
                val outerBottomPaddingPx = with(density) { OUTER_BOTTOM_PADDING.toPx() }
                // At a density of 1 with sections of 100 and 60 px: 32 + 100 + 0 + 127.4 + 60 + 16
                // = 335.4. A content height of 900 keeps 335.4, while a content height of 300 caps
                // it at 300. If either section is still 0, the 380 dp fallback is used, still
                // capped by the content height.
                val measuredPreviewHeight = minOf(
                    if (firstSectionHeight > 0f && secondSectionHeight > 0f) {
                        dragHandleHeightPx +
                            firstSectionHeight +
                            contentTopPaddingPx +
                            minimumRowsHeightPx +
                            secondSectionHeight +
                            outerBottomPaddingPx
                    } else {
                        with(density) { FALLBACK_COLLAPSED_HEIGHT.toPx() }
                    },
                    fullRowsHeight
                )
                // Expanded height is the content height limited to the visible screen; for
                // example, a 2000 px screen gives 2000 for 2400 px of content and 900 for 900 px.
                // It is then raised to at least the collapsed height.
                val previewTargetOffset = minOf(fullRowsHeight, visibleScreenHeightPx)
                val boundedPreviewTargetOffset = previewTargetOffset.coerceAtLeast(measuredPreviewHeight)
                // Dismissal starts 80 dp below the collapsed height and is clamped at 0. For
                // example, 335.4 gives 255.4, and a 60 px preview gives -20, clamped to 0.
                val dismissDragDistance = measuredPreviewHeight - with(density) { DISMISS_DRAG_DISTANCE.toPx() }
                val dismissDragStart = dismissDragDistance.coerceAtLeast(0f)
                // Both start at the collapsed height of the first composition, because remember
                // has no key; later changes of that height reach them only through the animations
                // in the effects below.
                val sheetOffset = remember { Animatable(measuredPreviewHeight) }
                val overlayOffset = remember { Animatable(measuredPreviewHeight) }
                // Keyed on interaction, so the lambda stays the same object until the interaction
                // changes.
                val dismiss = remember(interaction) {
                    { interaction.dismissWorkspaceItemBottomSheetDialog() }
                }
                // The 1 px tolerance lets a float offset that ends just short of the expanded
                // height still count as expanded.
                val isExpanded = sheetOffset.value >= boundedPreviewTargetOffset - 1f

                // Restarts on every data change. For non-null data it snaps the overlay to the
                // collapsed height without animating and suspends until the sheet animation
                // finishes. Only after that does it report that presentation started.
                LaunchedEffect(dialogData) {
                    if (dialogData != null) {
                        controller.setNavigationBarColor(Color.White)
                        overlayOffset.snapTo(measuredPreviewHeight)
                        sheetOffset.animateTo(measuredPreviewHeight)
                        // The sheet then slides up into view.
                        overlayOffset.animateTo(0f)
                        presentationInteraction?.onBottomSheetExpandedTo(measuredPreviewHeight.toInt())
                    }
                }

                // Re-runs whenever the collapsed height changes, such as when the sections report
                // their sizes. If the sheet offset is below the expanded height, it animates to
                // the new collapsed height and then reports presentation finished; an offset at or
                // above the expanded height is left alone.
                LaunchedEffect(measuredPreviewHeight) {
                    if (dialogData != null && sheetOffset.value < boundedPreviewTargetOffset) {
                        sheetOffset.animateTo(measuredPreviewHeight)
                        presentationInteraction?.onBottomSheetExpandedTo(measuredPreviewHeight.toInt())
                    }
                }

                LaunchedEffect(isExpanded, dialogData) {
                    if (isExpanded && dialogData != null) {
                        // The expanded height is truncated to whole pixels by toInt.
                        presentationInteraction?.onBottomSheetExpandedTo(boundedPreviewTargetOffset.toInt())
                    }
                }

                dialogData?.let { data ->
                    // Invisible copy of the content, measured to learn the full height of the rows.
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .alpha(0f)
                            .onSizeChanged { fullRowsHeight = it.height.toFloat() }
                    ) {
                        // Gets the same section callbacks as the visible copy but no scroll or
                        // drag handling.
                        ComposeDrawerInnerColumn(
                            data = data,
                            attachments = currentAttachments,
                            viewModel = model,
                            workspaceItemBottomSheetDialogInteraction = interaction,
                            bottomActionBarInteraction = bottomActionBarInteraction,
                            contentSectionModifier = Modifier.fillMaxWidth(),
                            headerDragModifier = Modifier,
                            onHeaderHeightMeasured = firstSectionSize,
                            onFooterHeightMeasured = secondSectionSize
                        )
                    }
                }

                dialogData?.let { data ->
                    Box(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .layout { measurable, constraints ->
                                // The box is the sheet's height, clamped to the max height, and
                                // the content is measured within it and placed so its bottom
                                // meets the box bottom. For example, a max of 2000 and a sheet
                                // height of 600 give a 600 px box holding the content.
                                val sheetOffsetPx = minOf(sheetOffset.value, constraints.maxHeight.toFloat()).toInt()
                                val heightPx = sheetOffsetPx.coerceAtLeast(0)
                                val placeable = measurable.measure(constraints.copy(minHeight = 0, maxHeight = heightPx))
                                layout(constraints.maxWidth, heightPx) {
                                    placeable.placeRelative(0, heightPx - placeable.height)
                                }
                            }
                            .offset { IntOffset(x = 0, y = overlayOffset.value.roundToInt()) }
                            .background(Color.White)
                            .clipToBounds()
                    ) {
                        // Created inside the Box, so the scroll state exists only while data is
                        // non-null and is dropped with the Box.
                        val contentScrollState = rememberScrollState()
                        // The connection is recreated only when its keys change, so these updated
                        // states let its getter lambdas read the current heights, dismiss start
                        // and dismiss lambda on each call.
                        val latestCollapsedHeight by rememberUpdatedState(measuredPreviewHeight)
                        val latestExpandedHeight by rememberUpdatedState(boundedPreviewTargetOffset)
                        val latestDismissDragStart by rememberUpdatedState(dismissDragStart)
                        val latestDismiss by rememberUpdatedState(dismiss)
                        val nestedScrollConnection = remember(sheetOffset, contentScrollState, coroutineScope) {
                            DrawerNestedScrollConnection(
                                sheetHeightPx = sheetOffset,
                                contentScrollState = contentScrollState,
                                coroutineScope = coroutineScope,
                                getExpandedHeightPx = { latestExpandedHeight },
                                getCollapsedHeightPx = { latestCollapsedHeight },
                                getHideThresholdPx = { latestDismissDragStart },
                                getOnDismiss = { latestDismiss }
                            )
                        }
                        // Unlike the connection, this modifier is built again on every
                        // recomposition and receives the current values directly.
                        val liveDragModifier = Modifier.handleBottomSheetLiveDrag(
                            sheetHeightPx = sheetOffset,
                            collapsedHeightPx = measuredPreviewHeight,
                            expandedHeightPx = boundedPreviewTargetOffset,
                            hideThresholdPx = dismissDragStart,
                            coroutineScope = coroutineScope,
                            onDismiss = dismiss
                        )
                        // Because nestedScroll comes before verticalScroll, the connection is the
                        // nested-scroll parent of the column's scrolling and receives its pre- and
                        // post-scroll deltas, which it can use to move the sheet.
                        ComposeDrawerInnerColumn(
                            data = data,
                            attachments = currentAttachments,
                            viewModel = model,
                            workspaceItemBottomSheetDialogInteraction = interaction,
                            bottomActionBarInteraction = bottomActionBarInteraction,
                            contentSectionModifier = Modifier
                                .fillMaxWidth()
                                .nestedScroll(nestedScrollConnection)
                                .verticalScroll(contentScrollState),
                            headerDragModifier = liveDragModifier,
                            onHeaderHeightMeasured = firstSectionSize,
                            onFooterHeightMeasured = secondSectionSize,
                            fillRemainingSpace = true
                        )
                    }
                    // Declared after the sheet Box, so it is drawn above it. Its expanded flag is
                    // true whenever the overlay offset is below the sheet offset, a different test
                    // from isExpanded above.
                    BottomSheetShadowOverlay(
                        modifier = Modifier.align(Alignment.BottomCenter),
                        drawerHeightPx = sheetOffset.value,
                        drawerSlideOffsetPx = overlayOffset.value,
                        isVisible = overlayOffset.value < sheetOffset.value
                    )
                }
}
