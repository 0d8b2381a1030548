/*
 * Snaps a horizontal lazy list once scrolling stops, so the first visible item is either fully
 * clear of the left arrow or scrolled past it. Each false emission reads the list's layout info.
 * Nothing happens while a suppression counter is positive or the list rests at either end.
 * Otherwise it computes a pixel delta and animates the list by it.
 */
package com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.bosch.ptmt.cysano.data.ActionItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * On a false value, snaps the list so that the first visible item is not
 * left partly under the left arrow, unless snapping is suppressed or the
 * list is already at its start or end.
 */
private class ScrollSettledCollector(
    private val listState: LazyListState,
    private val arrowWidthPx: Int,
    private val scope: CoroutineScope,
    private val suppressSnapCount: MutableState<Int>,
    private val items: State<List<ActionItem>>
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        // A true value means scrolling is still under way; only the settled state leads to a snap.
        if (value) return
        // A positive count means something else is moving the list, and a snap would fight it.
        if (suppressSnapCount.value > 0) return

        val currentVisibleItems = listState.layoutInfo.visibleItemsInfo
        if (currentVisibleItems.isEmpty()) return

        val firstVisibleItem = currentVisibleItems.first()
        val lastVisibleItem = currentVisibleItems.last()

        // Edge case: At the very start
        if (firstVisibleItem.index == 0 && firstVisibleItem.offset >= 0) {
            return
        }

        // Edge case: At the very end
        val isLastItemVisible = lastVisibleItem.index == items.value.lastIndex
        val lastItemEndOffset = lastVisibleItem.offset + lastVisibleItem.size
        val isLastItemFullyVisible = lastItemEndOffset <= listState.layoutInfo.viewportEndOffset
        if (isLastItemVisible && isLastItemFullyVisible) {
            return
        }

        val isFirstItemNotFirstIndex = firstVisibleItem.index > 0
        // Item 0 may reach the left edge, since the arrow only covers items when the list has
        // scrolled. For example, with a 40 px arrow, item 3 at offset 10 counts as under the
        // arrow.
        val leftSafeBoundary = if (isFirstItemNotFirstIndex) arrowWidthPx else 0

        val isVisibleUnderArrow = firstVisibleItem.offset < leftSafeBoundary
        if (!isVisibleUnderArrow) return

        val firstVisibleItemStart = firstVisibleItem.offset
        val firstVisibleItemEnd = firstVisibleItem.offset + firstVisibleItem.size
        val visibleStart = maxOf(firstVisibleItemStart, leftSafeBoundary)
        val visibleEnd = minOf(firstVisibleItemEnd, listState.layoutInfo.viewportEndOffset)
        val exposedPixels = (visibleEnd - visibleStart).coerceAtLeast(0)
        // Example: size 100, offset -30, boundary 40. The visible span is 40..70, which exposes 30
        // px, less than half of 100, so the item is treated as mostly hidden.
        val isMajorityHidden = exposedPixels < (firstVisibleItem.size / 2)

        // Mostly visible: bring the first item fully out; otherwise move on to the next item
        val scrollDelta = if (!isMajorityHidden) {
            (firstVisibleItem.offset - leftSafeBoundary).toFloat()
        } else {
            // If the hidden item is the last one, there is nothing to advance to, so no scroll is
            // made.
            val isFirstItemLast = firstVisibleItem.index + 1 >= items.value.size
            if (isFirstItemLast) {
                0f
            } else {
                val secondVisibleItem = currentVisibleItems.getOrNull(1) ?: return
                (secondVisibleItem.offset - leftSafeBoundary).toFloat()
            }
        }

        if (scrollDelta == 0f) return

        // Any failure of the animation, such as a new gesture cutting it off, is swallowed so
        // later emissions are still handled.
        runCatching {
            listState.animateScrollBy(scrollDelta)
        }
    }
}
