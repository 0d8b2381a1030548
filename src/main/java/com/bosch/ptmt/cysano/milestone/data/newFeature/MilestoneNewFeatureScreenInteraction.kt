package com.bosch.ptmt.cysano.milestone.data.newFeature

/** Clicks from the new feature screen layout (data binding) and its toolbar. */
interface MilestoneNewFeatureScreenInteraction {
    fun discard()

    fun onSecondaryButtonClicked()
}
