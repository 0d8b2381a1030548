/*
 * Shows action items in a horizontal, snapping RecyclerView with left and right scroll buttons
 * whose visibility follows which items are fully visible. setAdapter installs the items and the
 * click callback, and setSelectedPosition and clearSelection change the selection held by that
 * adapter. The global layout listener and the scroll listener registered in setUpViews both
 * receive this view. updateScrollButtons moves the list past the last fully visible item and sets
 * scrolled. After that, updateButtonVisibility stops deciding both buttons from the first and last
 * visible positions and only hides the right button at the end.
 */
package com.bosch.ptmt.cysano.ui.view

import app.canvas.ActionItemAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bosch.ptmt.cysano.data.ActionItem
import app.databinding.HorizontalItemLayoutBinding
import recycler.HorizontalSnapHelper
import recycler.scrollTo

/**
 * A horizontal list of action items.
 * Helps hiding and showing the buttons at the beginning and end depending on the placement
 * in the ViewArea
 */
class HorizontalItemsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * Gets linear layout manager
     */
    var linearLayoutManager: LinearLayoutManager? = null
    /**
     * Initialized after linearLayoutManager because of declaration order. setUpViews assigns the
     * manager here, and moving that property below this line would let its null initializer
     * overwrite the assigned manager.
     */
    val binding = setUpViews()
    /**
     * Set by the first updateScrollButtons call and never reset in this class.
     */
    var scrolled = false
    /**
     * Written only by updateButtonVisibility before any scroll-button press; it holds -1 when the
     * layout manager is missing.
     */
    private var firstVisiblePosition = 0
    private var lastVisiblePosition = 0

    /**
     * Recycler adapter.
     */
    private val adapter: ActionItemAdapter?
        get() = binding.rvHorizontalItems.adapter as? ActionItemAdapter

    /**
     * Update the data in the recyclerview.
     */
    fun notifyDataChanged() {
        adapter?.notifyDataSetChanged()
    }

    var scrollable = false

    /**
     * Sets the adapter for data
     */
    fun setAdapter(items: List<ActionItem>, action: (Int) -> Unit) {
        // Each call replaces the old adapter with a new one, so any earlier selection is lost.
        val actionItemAdapter = ActionItemAdapter(context, items, action)
        binding.rvHorizontalItems.adapter = actionItemAdapter
    }

    /**
     * Sets the selected position
     */
    fun setSelectedPosition(position: Int) {
        val actionItemAdapter = this.adapter
        // Only stores the position; call notifyDataChanged to redraw, as clearSelection does.
        actionItemAdapter?.selectedPosition = position
    }

    /**
     * Leaves no item selected and redraws the items.
     */
    fun clearSelection() {
        // -1 marks that no item is selected.
        setSelectedPosition(-1)
        notifyDataChanged()
    }

    /**
     * set up view
     */
    private fun setUpViews(): HorizontalItemLayoutBinding {
        // Inflating with this view as parent attaches the layout to it.
        val binding = HorizontalItemLayoutBinding.inflate(LayoutInflater.from(context), this)
        linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        binding.rvHorizontalItems.also {
            it.layoutManager = linearLayoutManager
        }.also {
            // The snap helper works on the same layout manager that is set on the list.
            linearLayoutManager?.let { manager ->
                val helper = HorizontalSnapHelper(manager)
                helper.attachToRecyclerView(it)
            }
        }

        viewTreeObserver.addOnGlobalLayoutListener(HorizontalItemsLayoutListener(this))
        binding.rvHorizontalItems.addOnScrollListener(HorizontalItemsScrollListener(this))

        return binding
    }

    companion object {
        /**
         * Updates the position of the scroller
         * @param viewArea view area for horizontal items
         */
        internal fun updateScrollButtons(viewArea: HorizontalItemsView) {
            val viewBinding = viewArea.binding
            val lastVisiblePosition =
                try {
                    // Set before the positions are read, so even a failed read ends the initial
                    // visibility logic in updateButtonVisibility.
                    viewArea.scrolled = true
                    viewArea.linearLayoutManager?.findLastCompletelyVisibleItemPosition() ?: -1
                } catch (e: Exception) {
                    e.printStackTrace()
                    return
                }
            val recyclerView = viewBinding.rvHorizontalItems
            val headerView = viewBinding.leftScroll

            try {
                // Scrolls to the item after the last fully visible one; when no item is fully
                // visible, the position is -1 and it scrolls to 0.
                recyclerView.scrollTo(lastVisiblePosition + 1)
                viewArea.adapter?.let {
                    // Hides the right button three items before the end: with 10 items, it
                    // disappears once position 7 or later is the last fully visible.
                    if (lastVisiblePosition >= (it.itemCount - 3)) viewBinding.rightScroll.visibility = View.GONE
                    // After a forward scroll there is content to the left, so the left button is
                    // shown.
                    if (headerView.visibility != View.VISIBLE) headerView.visibility = View.VISIBLE
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * set ups visibility of header and footer buttons dependent on the position of the views
         * in the recyclerview
         */
        internal fun updateButtonVisibility(scrollArea: HorizontalItemsView) {
            // Does nothing until scrollable is set and an adapter is installed.
            if (scrollArea.scrollable && scrollArea.adapter != null) {
                val lastVisibleItemPosition =
                    scrollArea.linearLayoutManager?.findLastCompletelyVisibleItemPosition() ?: -1

                val adapter = scrollArea.adapter
                // check last visible item to hide end arrow
                if (lastVisibleItemPosition >= adapter!!.itemCount - 1) {
                    scrollArea.binding.rightScroll.visibility = View.GONE
                }

                if (!scrollArea.scrolled) {
                    scrollArea.lastVisiblePosition =
                        scrollArea.linearLayoutManager?.findLastCompletelyVisibleItemPosition() ?: -1
                    scrollArea.firstVisiblePosition =
                        scrollArea.linearLayoutManager?.findFirstCompletelyVisibleItemPosition() ?: -1
                    when {
                        // With 5 items of which 0 to 2 are fully visible, neither position is 4
                        // and the first is 0, so only the right button shows. When no item is
                        // fully visible, both positions are -1 and the second branch shows both
                        // buttons.
                        scrollArea.lastVisiblePosition == adapter.itemCount - 1 ||
                                scrollArea.firstVisiblePosition == adapter.itemCount - 1 -> {
                            scrollArea.binding.rightScroll.visibility = View.GONE
                            scrollArea.binding.leftScroll.visibility = View.VISIBLE
                        }
                        scrollArea.firstVisiblePosition != 0 -> {
                            scrollArea.binding.rightScroll.visibility = View.VISIBLE
                            scrollArea.binding.leftScroll.visibility = View.VISIBLE
                        }
                        else -> {
                            scrollArea.binding.rightScroll.visibility = View.VISIBLE
                            scrollArea.binding.leftScroll.visibility = View.GONE
                        }
                    }
                }
            }
        }

        private const val DEFAULT_POSITION = 0
    }
}
