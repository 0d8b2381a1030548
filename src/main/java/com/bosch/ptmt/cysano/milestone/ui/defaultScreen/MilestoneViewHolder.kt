/*
 * Sealed base for the description-list holders. Each subclass binds one item subtype T, so the
 * adapter can select a holder by its type.
 */
package com.bosch.ptmt.cysano.milestone.ui.defaultScreen

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bosch.ptmt.cysano.milestone.data.defaultScreen.MilestoneDescriptionItem

sealed class MilestoneViewHolder<T : MilestoneDescriptionItem>(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    abstract fun bind(data: T)
}
