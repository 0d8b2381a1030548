/*
 * Sets the title and back action of a navigation bar through binding: the title is skipped for
 * INVALID_RESOURCE, and the start button calls discard(), doing nothing when the interaction is
 * null.
 */
@file:JvmName("MilestoneNewFeatureScreenBindingAdapterKt")

package com.bosch.ptmt.cysano.utils.binding

import androidx.databinding.BindingAdapter
import com.bosch.ptmt.cysano.milestone.data.newFeature.MilestoneNewFeatureScreenInteraction
import com.bosch.ptmt.cysano.ui.widgets.MeonNavigationBar

@BindingAdapter("interaction", "titleRes")
fun setMeonNavBarActions(navigationBar: MeonNavigationBar,
    interaction: MilestoneNewFeatureScreenInteraction?,
    titleRes: Int) {
    if (titleRes != INVALID_RESOURCE) {
        val title = navigationBar.context.getString(titleRes)
        navigationBar.setTitleText(title)
    }

    navigationBar.setOnStartButtonClickListener {
        interaction?.discard()
    }
}
