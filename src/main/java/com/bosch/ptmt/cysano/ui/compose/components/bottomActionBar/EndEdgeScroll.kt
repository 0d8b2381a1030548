/*
 * Advances the bottom action bar when its end edge is used, choosing a target from the current
 * layout and from two shared states: the item list and the last completely visible index. A shared
 * counter is raised around the animation to hold off snapping.
 */
package com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.bosch.ptmt.cysano.data.ActionItem
import kotlinx.coroutines.delay

/**
 * Takes the last item lying fully inside the viewport. If it is not the last item of the
 * bar, scrolls to it so that only [arrowWidthPx] of it stays visible; otherwise scrolls to
 * the item after the last completely visible one, capped at the last item. Snapping stays
 * suppressed during the scroll and for 50 ms after it.
 */
private class EndEdgeScroll(
    private val listState: LazyListState,
    private val arrowWidthPx: Int,
    private val suppressSnapCount: MutableState<Int>,
    private val itemsDelegate: State<List<ActionItem>>,
    private val lastCompletelyVisibleIndexDelegate: State<Int>,
) {
    suspend operator fun invoke() {
        // Raised before any layout is read, and lowered in the finally block after a 50 ms delay.
        suppressSnapCount.value = suppressSnapCount.value + 1
        try {
            val containerEnd = listState.layoutInfo.viewportEndOffset
            val visibleItems = listState.layoutInfo.visibleItemsInfo
            val firstFullyVisibleItem =
                visibleItems.lastOrNull { itemInfo ->
                    itemInfo.offset >= 0 && itemInfo.offset + itemInfo.size <= containerEnd
                }
            if (firstFullyVisibleItem != null &&
                firstFullyVisibleItem.index < itemsDelegate.value.lastIndex
            ) {
                val targetOffset =
                    (firstFullyVisibleItem.size - arrowWidthPx)
                        .coerceAtLeast(0)
                listState.animateScrollToItem(
                    index = firstFullyVisibleItem.index,
                    scrollOffset = targetOffset,
                )
            } else {
                val furthest =
                    (lastCompletelyVisibleIndexDelegate.value + 1)
                        .coerceAtMost(itemsDelegate.value.lastIndex)
                listState.animateScrollToItem(index = furthest)
            }
        } finally {
            delay(50L)
            suppressSnapCount.value = suppressSnapCount.value - 1
        }
    }
}
