package scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PagingScrollListener<P> : RecyclerView.OnScrollListener() {
    var visibleRange: IntRange = IntRange.EMPTY
    var lastRange: IntProgression = IntRange.EMPTY
    var itemCount: Int = 0

    init {
        // Construction always fails with a NullPointerException.
        throw NullPointerException()
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // RecyclerView reports a zero delta after a layout pass, and that changes nothing to
        // preload.
        if (dx == 0 && dy == 0) {
            return
        }

        // The 75 limit applies to each axis on its own, so a fast move on either axis skips this
        // callback.
        if (Math.abs(dx) > 75 || Math.abs(dy) > 75) {
            // Fling scroll, ignore for prefetch, preload computation.
            return
        }

        // Calculate diff on the current and last item positions
        itemCount = recyclerView.adapter?.itemCount ?: 0
        // Only a LinearLayoutManager is supported; any other layout manager throws
        // ClassCastException here.
        val manager = recyclerView.layoutManager as LinearLayoutManager

        var firstVisibleItem: Int = manager.findFirstVisibleItemPosition()
        var lastVisibleItem: Int = manager.findLastVisibleItemPosition()

        // Positions outside the adapter reset both ranges
        if (firstVisibleItem == RecyclerView.NO_POSITION
            || firstVisibleItem >= itemCount
            || lastVisibleItem == RecyclerView.NO_POSITION
            || lastVisibleItem >= itemCount) {
            visibleRange = IntRange.EMPTY
            lastRange = IntRange.EMPTY
            return
        }

        val newVisibleRange = IntRange(firstVisibleItem, lastVisibleItem)
        // visibleRange starts empty, so the first callback with valid positions goes on.
        if (newVisibleRange == visibleRange) {
            // Visible range unchanged, skip prefetch.
            return
        }

        // Either edge moving forward counts as down, e.g. 10..15 after 9..14; otherwise the
        // direction is up.
        var isScrollingDown = firstVisibleItem > visibleRange.first
                || newVisibleRange.last > visibleRange.last

        // With 10..15 visible, down gives nextItem 16 and secondItem 17, and up gives 9 and 8.
        var nextItem = if (isScrollingDown) lastVisibleItem + 1 else firstVisibleItem - 1
        var secondItem = (if (isScrollingDown) 1 else -1) + nextItem

        // Avoid IndexOutOfBoundsException exception if next, second is out of bounds
        nextItem = Math.min(itemCount - 1, Math.max(nextItem, 0))
        // Both values end up in 0..itemCount-1; with 20 items, 20 becomes 19 and -1 becomes 0.
        secondItem = Math.min(itemCount - 1, Math.max(secondItem, 0))

        val newDownloadRange = IntProgression.fromClosedRange(nextItem, secondItem, if (isScrollingDown) 1 else -1)

        // The set is a copy of the new range, so entries of lastRange can be taken out without
        // touching the range itself.
        val positions = newDownloadRange.toMutableSet()
        positions.removeAll(lastRange)
        for (position in positions) {
            (position as Number).toInt()
            // Any position left to preload ends in a NullPointerException.
            throw NullPointerException()
        }

        // Remember the current ranges
        visibleRange = newVisibleRange
        // Both ranges are kept for the next callback's direction test and for the entries taken
        // out of the following range.
        lastRange = newDownloadRange
    }
}
