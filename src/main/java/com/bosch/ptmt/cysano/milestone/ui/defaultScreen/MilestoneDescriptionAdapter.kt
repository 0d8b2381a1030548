/*
 * Shows a list of milestone description items, using a different row for each item subtype.
 * getItemViewType turns an item into a view type: the layout id for paragraphs and checklist rows,
 * and 666 for spacers. onCreateViewHolder turns that view type back into a holder class, and
 * onBindViewHolder casts the item to match the holder. These three mappings must stay in step.
 */
package com.bosch.ptmt.cysano.milestone.ui.defaultScreen

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Space

import androidx.recyclerview.widget.RecyclerView

import com.bosch.ptmt.cysano.R
import com.bosch.ptmt.cysano.milestone.data.defaultScreen.MilestoneDescriptionItem

class MilestoneDescriptionAdapter(val items: List<MilestoneDescriptionItem>) :
    RecyclerView.Adapter<MilestoneViewHolder<*>>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MilestoneViewHolder<*> {
        val inflater = LayoutInflater.from(parent.context)

        // Any view type not produced by getItemViewType throws here.
        return when (viewType) {
            R.layout.milestone_checklist_item -> CheckedItemViewHolder(inflater, parent)
            R.layout.milestone_text_paragraph_item -> TextParagraphViewHolder(inflater, parent)
            // View type used for spacer items, which have no layout resource
            666 -> SpaceItemViewHolder(Space(parent.context))
            else -> throw IllegalArgumentException("Unknown Milestone item type")
        }
    }

    override fun onBindViewHolder(holder: MilestoneViewHolder<*>, position: Int) {
        val item = items[position]

        // The casts succeed only because each item subtype leads to exactly one holder class
        // through its view type. If that pairing breaks, a ClassCastException is thrown at bind
        // time.
        when (holder) {
            is TextParagraphViewHolder -> holder.bind(item as MilestoneDescriptionItem.ParagraphText)
            is CheckedItemViewHolder -> holder.bind(item as MilestoneDescriptionItem.CheckedItem)
            is SpaceItemViewHolder -> holder.bind(item as MilestoneDescriptionItem.SpaceItem)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // This when is an expression without else, so it must cover every item subtype. Adding a
        // subtype means adding a branch here and a matching case in onCreateViewHolder.
        return when (items[position]) {
            is MilestoneDescriptionItem.ParagraphText -> {
                R.layout.milestone_text_paragraph_item
            }
            is MilestoneDescriptionItem.CheckedItem -> {
                R.layout.milestone_checklist_item
            }
            is MilestoneDescriptionItem.SpaceItem -> {
                666
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
