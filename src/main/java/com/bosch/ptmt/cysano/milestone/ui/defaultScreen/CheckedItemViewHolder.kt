/*
 * Shows one checklist row, an icon with a line of text, for a CheckedItem.
 */
package com.bosch.ptmt.cysano.milestone.ui.defaultScreen

import android.view.LayoutInflater
import android.view.ViewGroup

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.databinding.MilestoneChecklistItemBinding
import com.bosch.ptmt.cysano.milestone.data.defaultScreen.MilestoneDescriptionItem

class CheckedItemViewHolder(inflater: LayoutInflater, parent: ViewGroup) :
    MilestoneViewHolder<MilestoneDescriptionItem.CheckedItem>(
        inflater.inflate(
            R.layout.milestone_checklist_item,
            parent,
            false
        )
    ) {

    /**
     * Creates the view binding again from itemView on every bind instead of keeping it. Both the
     * icon and the text are resource ids taken directly from the item.
     */
    override fun bind(data: MilestoneDescriptionItem.CheckedItem) {
        val binding = MilestoneChecklistItemBinding.bind(itemView)
        binding.checkedItemIcon.setImageResource(data.iconResId)
        binding.checkedItemText.setText(data.text)
    }
}
