/*
 * Shows a spacer row that fills the full width, with its height taken from the item's dimension
 * resource.
 */
package com.bosch.ptmt.cysano.milestone.ui.defaultScreen

import android.view.ViewGroup
import android.widget.Space

import com.bosch.ptmt.cysano.milestone.data.defaultScreen.MilestoneDescriptionItem

class SpaceItemViewHolder(spacer: Space) : MilestoneViewHolder<MilestoneDescriptionItem.SpaceItem>(spacer) {

    override fun bind(data: MilestoneDescriptionItem.SpaceItem) {
        // The dimension is converted to whole pixels. New layout params are set on every bind, so
        // a recycled spacer takes the height of the item it is now showing.
        val height = itemView.context.resources.getDimensionPixelOffset(data.spaceResId)
        itemView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
    }
}
