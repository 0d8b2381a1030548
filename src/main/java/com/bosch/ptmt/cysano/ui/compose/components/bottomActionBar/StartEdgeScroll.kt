/*
 * Scrolls the bottom action bar backwards when its start edge is used, picking a target from the
 * current layout. A shared snap-suppression counter is raised around the animation so that code
 * reading the counter can hold off snapping.
 */
package com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Finds the first item lying fully between the start arrow and the viewport end. If its
 * index is above 1, scrolls it to the start of the end arrow zone; otherwise scrolls back
 * to the first item. Snapping stays suppressed during the scroll and for 50 ms after it.
 */
private class StartEdgeScroll(
    private val listState: LazyListState,
    private val arrowWidthPx: Int,
    private val suppressSnapCount: MutableState<Int>,
) {
    suspend operator fun invoke() {
        // A counter rather than a flag lets overlapping scrolls each add, and later remove, their
        // own hold.
        suppressSnapCount.value = suppressSnapCount.value + 1
        try {
            val visibleItems = listState.layoutInfo.visibleItemsInfo
            val containerEnd = listState.layoutInfo.viewportEndOffset
            val startArrowZoneEnd = arrowWidthPx
            // Items that start under the start arrow, or that run past the viewport end, are
            // skipped.
            val anchorVisible =
                visibleItems.firstOrNull { itemInfo ->
                    itemInfo.offset >= startArrowZoneEnd &&
                        itemInfo.offset + itemInfo.size <= containerEnd
                }
            if (anchorVisible != null && anchorVisible.index > 1) {
                val subZoneEnd = containerEnd - arrowWidthPx
                // With arrowWidthPx 40, containerEnd 400 and anchor offset 100, subZoneEnd is 360
                // and the delta is -260. The content moves forward until the anchor sits at 360.
                val targetDelta = (anchorVisible.offset - subZoneEnd).toFloat()
                listState.animateScrollBy(targetDelta)
            } else {
                listState.animateScrollToItem(index = 0)
            }
        } finally {
            withContext(NonCancellable) { delay(50L) }
            suppressSnapCount.value = suppressSnapCount.value - 1
        }
    }
}
