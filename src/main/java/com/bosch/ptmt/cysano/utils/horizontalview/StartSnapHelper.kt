/*
 * Picks which item a linear RecyclerView settles on after a fling or drag, and how far to scroll
 * so that item's leading edge lines up with the padded start. SnapHelper calls findSnapView to
 * choose the view, then calculateDistanceToFinalSnap for the x and y offsets. Both use orientation
 * helpers built lazily from the constructor's layout manager, not from the manager passed into
 * each call. Layout managers that are not LinearLayoutManager fall back to LinearSnapHelper's own
 * choice.
 */
package com.bosch.ptmt.cysano.utils.horizontalview

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * This class focuses on snapToStart strategy. The start of the snapped item is aligned
 * with the start of the [androidx.recyclerview.widget.RecyclerView].
 *
 * If at least half of the first visible item is shown, the first item is snapped to,
 * otherwise the second item is considered and the first is ignored.
 * The same applies to vertical recyclers, using the items' top and bottom edges.
 */
class StartSnapHelper(private val linearLayoutManager: LinearLayoutManager) :
    LinearSnapHelper() {

    /**
     * Created on first access and bound to linearLayoutManager. Their offsets only make sense when
     * that is the manager the RecyclerView actually uses.
     */
    private val verticalHelper by lazy { OrientationHelper.createVerticalHelper(linearLayoutManager) }
    private val horizontalHelper by lazy { OrientationHelper.createHorizontalHelper(linearLayoutManager) }

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
    }

    /**
     *
     * Calculates the distance of the target view to the start alignment
     *
     * @param layoutManager
     * @param targetView we want to calculate the distance to.
     * @return Distance for both X and Y
     *
     */
    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        // Index 0 holds the x distance and index 1 the y distance. An axis the manager cannot
        // scroll gets 0, so the snap moves along the scrolling axis only.
        val out = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToStart(targetView, horizontalHelper)
        } else {
            out[0] = 0
        }
        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToStart(targetView, verticalHelper)

        } else {
            out[1] = 0
        }
        return out
    }

    /**
     *
     * @return Item at the start if snappable position is halfway visible
     *         Otherwise the next item is returned
     */
    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        return if (layoutManager is LinearLayoutManager) {
            val helper = if (layoutManager.canScrollHorizontally()) {
                horizontalHelper
            } else {
                verticalHelper
            }
            getStartView(layoutManager, helper)
        } else return super.findSnapView(layoutManager)
    }

    /**
     *
     * Helper function for calculating the distance to nearest snapedge
     *
     * @return Distance in pixels
     */
    private fun distanceToStart(targetView: View, helper: OrientationHelper?): Int {
        if (helper != null) {
            // Positive when the view begins after the start padding and must scroll forward,
            // negative when it is partly cut off. Example: with start padding 16, a view starting
            // at 130 gives 114, and one starting at -40 gives -56.
            return helper.getDecoratedStart(targetView) - helper.startAfterPadding
        } else return 0
    }

    /**
     *
     * Returns the first visible view if at least half of it is visible,
     * otherwise the next view in that direction
     */
    private fun getStartView(layoutManager: RecyclerView.LayoutManager, helper: OrientationHelper?): View? {
        if (helper == null || layoutManager !is LinearLayoutManager) {
            return super.findSnapView(layoutManager)
        }

        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
        // When the last item is fully visible the list is at its end. Returning null tells
        // SnapHelper not to snap, so the final items are not pulled away from the end.
        val isLastItem = layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1
        if (firstVisiblePosition == RecyclerView.NO_POSITION || isLastItem) {
            return null
        }
        val firstChild = layoutManager.findViewByPosition(firstVisiblePosition)
        // getDecoratedEnd is where the item ends on screen, which measures how much of it still
        // shows. Example: a 200px item ending at 120 passes 120 >= 100 and is chosen, while one
        // ending at 80 gives way to the next position.
        if (helper.getDecoratedEnd(firstChild) >= helper.getDecoratedMeasurement(firstChild) / 2 && helper.getDecoratedEnd(firstChild) > 0) {
            return firstChild
        } else {
            if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1) {
                return null
            } else {
                // The item after the first visible one becomes the snap target when less than half
                // of the first still shows.
                return layoutManager.findViewByPosition(firstVisiblePosition + 1)
            }
        }
    }
}
