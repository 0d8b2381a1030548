/*
 * Moves a bottom sheet's height in response to its content's nested scroll and fling events, then
 * settles the sheet once the finger lifts. Scroll deltas go through driveHeight, which snaps the
 * shared Animatable. Fling handling passes the height values and the dismiss callback to
 * settleDrawerHeight. Both gesture flags are set during scroll callbacks and read and cleared in
 * onPreFling, so each gesture is expected to end with a pre-fling call.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.ScrollState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity

import com.bosch.ptmt.cysano.ui.compose.extensions.settleDrawerHeight

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Scroll hand-off between the bottom-sheet shell and its content.
 *
 * Height changes are snapped directly on [sheetHeightPx], clamped between 0 and the expanded height.
 *
 * While the sheet is below its expanded height, pre-scroll moves the sheet. Post-scroll only
 * moves the sheet downward when the content has not scrolled during the current gesture
 * ([contentScrolledDuringGesture]).
 */
internal class DrawerNestedScrollConnection(
    private val sheetHeightPx: Animatable<Float, AnimationVector1D>,
    private val contentScrollState: ScrollState,
    private val coroutineScope: CoroutineScope,
    private val getExpandedHeightPx: () -> Float,
    private val getCollapsedHeightPx: () -> Float,
    private val getHideThresholdPx: () -> Float,
    private val getOnDismiss: () -> (() -> Unit),
) : NestedScrollConnection {
    /**
     * Null means no gesture is being tracked; the first user pre-scroll records whether the sheet
     * started expanded.
     */
    private var gestureStartedAtExpanded: Boolean? = null
    private var contentScrolledDuringGesture = false

    /**
     * The 1px tolerance counts float drift as expanded, e.g. expanded 800 and height 799.5 gives
     * true.
     */
    private fun atExpanded(): Boolean = sheetHeightPx.value >= (getExpandedHeightPx() - 1f)

    private fun driveHeight(deltaY: Float) {
        // Subtracting the delta lets an upward drag grow the sheet, e.g. height 400 and deltaY -30
        // give 430, capped at the expanded height.
        val next = (sheetHeightPx.value - deltaY).coerceIn(0f, getExpandedHeightPx())
        coroutineScope.launch { sheetHeightPx.snapTo(next) }
    }

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        if (source == NestedScrollSource.UserInput) {
            if (gestureStartedAtExpanded == null) {
                gestureStartedAtExpanded = atExpanded()
                contentScrolledDuringGesture = false
            }
            if (!atExpanded()) {
                driveHeight(available.y)
                // Consuming everything keeps the content still while the sheet is resizing.
                return available
            }
        }
        return Offset.Zero
    }

    override fun onPostScroll(
        consumed: Offset,
        available: Offset,
        source: NestedScrollSource,
    ): Offset {
        if (source != NestedScrollSource.UserInput) return Offset.Zero
        // Any vertical movement the content absorbed marks this gesture as scrolling the content.
        if (consumed.y != 0f) contentScrolledDuringGesture = true
        // Once the content has scrolled during this gesture, leftover downward scroll
        // stays with the content instead of moving the sheet.
        if (available.y > 0f && !contentScrolledDuringGesture) {
            driveHeight(available.y)
            return available
        }
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        // The flags are read before being reset, so the next gesture starts fresh even when this
        // call returns early.
        val startedAtExpanded = gestureStartedAtExpanded == true
        val contentScrolledThisGesture = contentScrolledDuringGesture
        gestureStartedAtExpanded = null
        contentScrolledDuringGesture = false
        // At full height the velocity is left for the content's own fling.
        if (atExpanded()) return Velocity.Zero
        // If the gesture started at the expanded height and the content scrolled during it,
        // settle the sheet without fling velocity.
        val nestedScrollContent = startedAtExpanded && contentScrolledThisGesture
        settleDrawerHeight(
            sheetHeightPx, getCollapsedHeightPx(), getExpandedHeightPx(), getHideThresholdPx(), getOnDismiss(),
            if (nestedScrollContent) 0f else available.y,
        )
        // Returning the whole velocity stops the content from flinging after the sheet settles.
        return available
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        // A leftover downward fling settles the drawer height.
        if (!(available.y > 0f)) return Velocity.Zero
        // Only a downward leftover fling settles the sheet here; an upward one is ignored.
        settleDrawerHeight(sheetHeightPx, getCollapsedHeightPx(), getExpandedHeightPx(), getHideThresholdPx(), getOnDismiss())
        return available
    }
}
