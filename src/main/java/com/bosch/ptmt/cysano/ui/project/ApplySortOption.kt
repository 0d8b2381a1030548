/*
 * Marks the chosen sort option as selected, keeps the sort dialog shown and publishes the
 * re-sorted list.
 */
package com.bosch.ptmt.cysano.ui.project

import com.bosch.ptmt.cysano.ui.base.UICanvasEntity

internal fun ProjectViewModel.applySortOption(sortedEntities: List<UICanvasEntity>, textRes: Int) {
    val modifiedItems = uiItem.sortDialogData.items.map {
        // Exactly the items whose textRes equals the argument become selected.
        it.copy(isSelected = it.textRes == textRes)
    }.toSet()
    _sortDialogData.value = uiItem.sortDialogData.copy(items = modifiedItems)
    _shouldShowSortDialog.value = true
    _entities.value = sortedEntities
}
