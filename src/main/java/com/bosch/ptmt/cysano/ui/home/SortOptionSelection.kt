/*
 * Marks the chosen sort option selected and shows the sort dialog with the updated items.
 */
package com.bosch.ptmt.cysano.ui.home

internal fun HomeViewModel.applySortOption(textRes: Int) {
    // Only the item matching the chosen text resource stays selected
    val updatedItems = uiItem.sortDialogData.items
        .map { item -> item.copy(item.textRes == textRes) }
        .toSet()

    _sortDialogData.value = uiItem.sortDialogData.copy(
        items = updatedItems,
    )
    _shouldShowSortDialog.value = true
    // Displayed entities are reset to the full, unfiltered list.
    _entities.value = allEntities
}
