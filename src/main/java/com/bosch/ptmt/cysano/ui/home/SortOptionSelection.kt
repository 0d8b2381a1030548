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
    // Displayed entities are the re-sorted list, narrowed again by the search text when there is one.
    _entities.value = if (lastSearchText.isEmpty()) allEntities else allEntities.filter { entity -> entity.data?.name?.contains(lastSearchText, true) == true }
}
