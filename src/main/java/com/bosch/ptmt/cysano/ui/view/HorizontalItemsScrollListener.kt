/*
 * Watches the item list's scroll state: once scrolling settles it asks the owner to update its
 * buttons, and when a drag starts it clears the owner's scrolled flag.
 */
package com.bosch.ptmt.cysano.ui.view

import androidx.recyclerview.widget.RecyclerView

class HorizontalItemsScrollListener(val owner: HorizontalItemsView) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> HorizontalItemsView.updateButtonVisibility(owner)
            RecyclerView.SCROLL_STATE_DRAGGING -> owner.scrolled = false
        }

    }
}
