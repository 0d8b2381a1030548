/*
 * Compose helpers for collecting a Flow with lifecycle awareness and for dragging a bottom sheet.
 * The live-drag modifier tracks each vertical pointer move into an Animatable height, then hands
 * the release velocity to settleDrawerHeight, which either calls a dismiss callback or springs the
 * height to the collapsed or expanded value. The second drag modifier does not move anything
 * itself: it sums drag distance over a gesture and, on release, maps that total to an expand,
 * collapse or hide request on a Material3 SheetState.
 */
package com.bosch.ptmt.cysano.ui.compose.extensions

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.gestures.verticalDrag
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlin.math.abs

/**
 * Compared against VelocityTracker output, so its unit is pixels per second; positive values mean
 * downward motion.
 */
private const val SNAP_VELOCITY_THRESHOLD = 500f

/**
 * Extension function for Composables
 */
@Composable
fun <T> Flow<T>.collectInLaunchedEffectWithLifecycle(
    key: Any? = Unit,
    minActiveState: Lifecycle.State = Lifecycle.State.STARTED,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current,
    collector: suspend (T) -> Unit,
) {
    // The effect restarts only when key changes and is cancelled when it leaves composition; a new
    // collector or lifecycleOwner passed later is not picked up until key changes.
    LaunchedEffect(key) {
        // Only collect while the lifecycle is at least in minActiveState
        flowWithLifecycle(lifecycleOwner.lifecycle, minActiveState).collect { collector(it) }
    }
}

/**
 * Handles the live drag gesture for raising or lowering a bottom drawer.
 *
 * As the user drags vertically, the drawer's height is updated immediately, providing a 1:1
 * tracking with the user's finger.
 *
 * Upon releasing, the drawer will settle into either an expanded or collapsed state based on
 * its current position and the fling velocity.
 *
 * @param sheetHeightPx An [Animatable] holding the current height of the sheet in pixels. This is
 * updated directly during the drag.
 * @param collapsedHeightPx The height of the sheet in its collapsed state, in pixels.
 * @param expandedHeightPx The height of the sheet in its fully expanded state, in pixels.
 * @param hideThresholdPx The height below which the sheet should be dismissed, in pixels.
 * @param coroutineScope A [CoroutineScope] from a [androidx.compose.runtime.rememberCoroutineScope]
 * for launching suspending animations.
 * @param onDismiss Callback invoked when the drawer should be hidden.
 */
fun Modifier.handleBottomSheetLiveDrag(
    sheetHeightPx: Animatable<Float, AnimationVector1D>,
    collapsedHeightPx: Float,
    expandedHeightPx: Float,
    hideThresholdPx: Float,
    coroutineScope: CoroutineScope,
    onDismiss: () -> Unit
): Modifier = this.composed {
    // Capture current values for the gesture block to avoid stale closures
    // but use rememberUpdatedState so we don't need to restart pointerInput
    // when any of these change.
    val currentCollapsedHeight by rememberUpdatedState(collapsedHeightPx)
    val currentExpandedHeight by rememberUpdatedState(expandedHeightPx)
    val currentHideThreshold by rememberUpdatedState(hideThresholdPx)
    val currentOnDismiss by rememberUpdatedState(onDismiss)

    // With a Unit key this block never restarts, which is why the values above are read through
    // rememberUpdatedState instead of captured directly.
    pointerInput(Unit) {
        awaitEachGesture {
            // requireUnconsumed = false lets the sheet start tracking even when a child has
            // already consumed the down event.
            val down = awaitFirstDown(requireUnconsumed = false)
            val velocityTracker = VelocityTracker()
            velocityTracker.addPointerInputChange(down)

            // Pointer y grows downward, so dragging up 30 px gives dragAmount -30 and raises the
            // height by 30; for example, height 880 with expanded 900 and a 40 px upward move
            // gives 920, clamped to 900.
            verticalDrag(down.id) { change ->
                velocityTracker.addPointerInputChange(change)
                change.consume()

                // Live update the height based on drag delta
                val dragAmount = change.position.y - change.previousPosition.y

                // Calculate new height and constrain it between 0 and expanded height
                val newHeight = (sheetHeightPx.value - dragAmount)
                    .coerceIn(0f, currentExpandedHeight)
                coroutineScope.launch { sheetHeightPx.snapTo(newHeight) }
            }

            // This runs once the drag ends, whether it finished normally or was cancelled, because
            // verticalDrag's return value is not checked.
            val velocity = velocityTracker.calculateVelocity()
            coroutineScope.launch {
                settleDrawerHeight(
                    sheetHeightPx = sheetHeightPx,
                    collapsedHeightPx = currentCollapsedHeight,
                    expandedHeightPx = currentExpandedHeight,
                    hideThresholdPx = currentHideThreshold,
                    onDismiss = currentOnDismiss,
                    velocityY = velocity.y
                )
            }
        }
    }
}

/**
 * Settles the drawer into a final state (Expanded, Collapsed, or Hidden) after a drag.
 */
suspend fun settleDrawerHeight(
    sheetHeightPx: Animatable<Float, AnimationVector1D>,
    collapsedHeightPx: Float,
    expandedHeightPx: Float,
    hideThresholdPx: Float,
    onDismiss: () -> Unit,
    velocityY: Float = 0f
) {
    // The hide check comes first, so even a fast upward fling dismisses if the height is already
    // below the threshold. Example with collapsed 300, expanded 900, height 650 and velocity 0:
    // distances are 350 and 250, so it animates to 900.
    val targetState = when {
        // Case 1: Hide if it dropped below our secondary popup threshold
        sheetHeightPx.value < hideThresholdPx -> {
            onDismiss()
            // Returning here skips animateTo, so the height stays where the finger left it and any
            // hiding is left to onDismiss.
            return
        }
        // Case 2: High velocity fling down - always go to Collapsed
        velocityY > SNAP_VELOCITY_THRESHOLD -> collapsedHeightPx
        // Case 3: High velocity fling up - always go to Expanded
        velocityY < -SNAP_VELOCITY_THRESHOLD -> expandedHeightPx
        // Case 4: Slow drag/Snap based on proximity
        else -> {
            val distToCollapsed = abs(sheetHeightPx.value - collapsedHeightPx)
            val distToExpanded = abs(sheetHeightPx.value - expandedHeightPx)
            // The comparison is strict, so a height exactly midway, such as 600 in the example
            // above, goes to expanded.
            if (distToCollapsed < distToExpanded) collapsedHeightPx else expandedHeightPx
        }
    }

    // Animate smoothly to the target state using a default spring.
    // This handles both snapping and cases where the drawer was dropped between states.
    sheetHeightPx.animateTo(
        targetValue = targetState,
        animationSpec = spring()
    )
}

/**
 * Handles custom vertical drag gestures for the bottom sheet.
 */
@Composable
fun Modifier.handleBottomSheetVerticalDrag(
    isExpanded: Boolean,
    onExpandChange: (Boolean) -> Unit,
    coroutineScope: CoroutineScope,
    sheetState: SheetState,
    dismissAction: () -> Unit,
    expandUpThreshold: Float = -80f,
    lightDownMin: Float = 20f,
    lightDownMax: Float = 119f,
    hardDownMin: Float = 120f,
): Modifier {
    // Only these keys restart the gesture block, which also resets accumulatedDrag; the other
    // parameters are used as they were when the block last started.
    return pointerInput(isExpanded, expandUpThreshold, lightDownMin, lightDownMax, hardDownMin) {
        // Upward drag adds negative amounts, so a total of -80 or less means an upward swipe of at
        // least 80 px. Totals between the expand threshold and lightDownMin, such as -50 or 10,
        // trigger nothing.
        var accumulatedDrag = 0f
        detectVerticalDragGestures(
            onDragStart = {
                accumulatedDrag = 0f
            },
            onDragEnd = {
                // Handle expanding
                if (accumulatedDrag <= expandUpThreshold) {
                    onExpandChange(true)
                    // Small downward drags → collapse
                } else if (accumulatedDrag in lightDownMin..lightDownMax) {
                    onExpandChange(false)
                    // Large downward drag → hide
                } else if (accumulatedDrag >= hardDownMin) {
                    // Only trigger hide if the sheet isn't expanded.
                    if (!isExpanded) {
                        // hide() suspends until the sheet's hide animation completes, so
                        // dismissAction runs only after the sheet is hidden.
                        coroutineScope.launch {
                            sheetState.hide()
                            dismissAction()
                        }
                    }
                    // This runs right away, before the launched hide finishes, and also when the
                    // sheet was expanded and no hide was started.
                    onExpandChange(false)
                }
            },
            onDragCancel = {
                accumulatedDrag = 0f
            },
            onVerticalDrag = { change, dragAmount ->
                accumulatedDrag += dragAmount
                change.consume()
            }
        )
    }
}
