/*
 * Runs once, after the first layout pass in which the item list is laid out, to decide whether the
 * items overflow and to wire or hide the scroll buttons.
 */
package com.bosch.ptmt.cysano.ui.view

import android.view.View
import android.view.ViewTreeObserver
import com.bosch.ptmt.cysano.utils.ViewUtils

class HorizontalItemsLayoutListener(val owner: HorizontalItemsView) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Earlier passes are skipped so the scroll ranges read below come from real sizes, and
        // removing the listener first keeps this from running again.
        if (owner.binding.rvHorizontalItems.isLaidOut) {
            owner.binding.root.viewTreeObserver.removeOnGlobalLayoutListener(this)
            // scroll buttons are only needed when the items overflow the list
            with(owner.binding.rvHorizontalItems){
                // Either axis counts: a horizontal range of 1200 px in an 800 px wide list makes
                // it scrollable.
                owner.scrollable =
                    computeHorizontalScrollRange() > width || computeVerticalScrollRange() > height
            }
            if (owner.scrollable) {
                owner.binding.scrollNextButton.setOnClickListener {
                    // Each tap scrolls 100 dp, converted to pixels, and the previous button uses
                    // the negated amount.
                    owner.binding.rvHorizontalItems.smoothScrollBy(ViewUtils.dpToPx(100, owner.context),0)
                }
                owner.binding.scrollPreviousButton.setOnClickListener {
                    owner.binding.rvHorizontalItems.smoothScrollBy(-ViewUtils.dpToPx(100, owner.context),0)
                }
            } else {
                owner.binding.scrollNextButton.visibility = View.GONE
            }
        }
    }
}
