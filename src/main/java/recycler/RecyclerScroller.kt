package recycler

import androidx.recyclerview.widget.RecyclerView

/**
 * Scrolls a list to an item with the list's smooth scroll.
 */
object RecyclerScroller {

    @JvmStatic
    fun scrollTo(recyclerView: RecyclerView, position: Int) {
        recyclerView.smoothScrollToPosition(position)
    }
}

/** Smoothly scrolls this list until the item at [position] is shown. */
fun RecyclerView.scrollTo(position: Int) = RecyclerScroller.scrollTo(this, position)
