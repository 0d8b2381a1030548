/*
 * Renders the action item at a given index inside a lazy list, paired with its own click handler.
 */
package com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.bosch.ptmt.cysano.data.ActionItem
import com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.interfaces.BottomActionBarInteraction

class HorizontalItemContent(
    private val items: List<ActionItem>,
    private val interaction: BottomActionBarInteraction
) {
    @Composable
    operator fun LazyItemScope.invoke(index: Int) {
        val item = items[index]
        // Keying remember on both values rebuilds the handler when either one changes, and reuses
        // it across recompositions otherwise.
        val itemClickHandler = remember(interaction, item) { ItemTapCallback(interaction, item) }
        HorizontalItem(item, itemClickHandler)
    }
}
