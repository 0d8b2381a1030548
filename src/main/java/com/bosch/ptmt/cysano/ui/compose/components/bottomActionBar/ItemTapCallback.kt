/*
 * Adapts one bottom action bar item into a single-argument tap lambda that forwards each tap to
 * the shared interaction, always reporting the item fixed at construction.
 */
package com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar

import com.bosch.ptmt.cysano.data.ActionItem
import com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.interfaces.BottomActionBarInteraction

/**
 * Per-item tap lambda. Always reports the captured [item], whatever item is passed in.
 */
internal class ItemTapCallback(
    private val interaction: BottomActionBarInteraction,
    private val item: ActionItem,
) : (ActionItem) -> Unit {
    override fun invoke(handledItem: ActionItem) {
        interaction.onBottomActionBarItemTap(item)
    }
}
