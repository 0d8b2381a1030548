/*
 * Stateless RecyclerView helpers: a scrollability check, a smooth scroll that snaps without an
 * attached SnapHelper, and null-tolerant wrappers for LinearLayoutManager's fully-visible position
 * queries. The functions share no state and can be called in any order.
 */
package com.bosch.ptmt.cysano.utils.horizontalview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

object CommonHelpers {
    /**
     * Useful function to check if recycler is Scrollable or not.
     * Because it could happen that, all items fits on the screen and
     * no need for the recycler to scroll actually.
     *
     * @return true if recycler scrollable otherwise false
     */
    fun isRecyclerScrollable(recyclerView: RecyclerView): Boolean {
        // Compares the total content length with the view size on each axis. A list whose items
        // all fit, for example a range of 900 in a width of 1080, reports false on that axis.
        return recyclerView.computeHorizontalScrollRange() > recyclerView.width ||
                recyclerView.computeVerticalScrollRange() > recyclerView.height
    }

    /**
     * Smooth scrolls the recycler with snap mode without passing any
     * SnapHelper's to recycler.
     *
     * @param position The position to which recycler should smooth scroll.
     * @param snapMode This defines the start, end, center snapping of the recycler item.
     */

    fun RecyclerView.smoothSnapToPosition(position: Int, snapMode: Int = -1) {
        val smoothScroller = object : LinearSmoothScroller(context) {
            // snapMode feeds both axes, so it takes LinearSmoothScroller's SNAP_TO_START (-1),
            // SNAP_TO_END (1) or SNAP_TO_ANY (0). The default of -1 aligns the target item's start
            // edge.
            override fun getVerticalSnapPreference(): Int = snapMode
            override fun getHorizontalSnapPreference(): Int = snapMode
        }.apply {
            targetPosition = position
        }
        // With no layout manager attached, the call does nothing.
        layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * Returns the position of the first fully visible view. If there is none, returns -1.
     *
     * @return The adapter position of the first fully visible view, or -1.
     */
    fun findFirstCompletelyVisibleItemPosition(linearLayoutManager: LinearLayoutManager?): Int {
        // A null manager gives -1, the same value as when no item is fully visible, so callers
        // handle both cases the same way.
        return linearLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1
    }

    /**
     * Returns the position of the last fully visible view. If there is none, returns -1.
     *
     * @return The adapter position of the last fully visible view, or -1.
     */
    fun findLastCompletelyVisibleItemPosition(linearLayoutManager: LinearLayoutManager?): Int {
        return linearLayoutManager?.findLastCompletelyVisibleItemPosition() ?: -1
    }
}
