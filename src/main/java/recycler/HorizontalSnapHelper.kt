package recycler

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Snaps a horizontal list so that an item starts at the list's left edge. Once the last item is
 * fully shown nothing snaps, so the end of the list stays in view.
 */
class HorizontalSnapHelper(private val linearLayoutManager: LinearLayoutManager) : LinearSnapHelper() {

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val distance = IntArray(2)
        if (layoutManager.canScrollHorizontally()) {
            distance[0] = layoutManager.getDecoratedLeft(targetView) - layoutManager.paddingLeft
        }
        return distance
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.itemCount - 1) {
            return null
        }
        val first = linearLayoutManager.findFirstVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION) {
            return null
        }
        val firstView = linearLayoutManager.findViewByPosition(first) ?: return null
        // The first item snaps back when at least half of it is shown, else the next one snaps.
        return if (linearLayoutManager.getDecoratedRight(firstView) >= firstView.width / 2) {
            firstView
        } else {
            linearLayoutManager.findViewByPosition(first + 1)
        }
    }
}
