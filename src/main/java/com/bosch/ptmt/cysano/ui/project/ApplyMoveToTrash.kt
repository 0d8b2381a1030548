/*
 * Refreshes the toolbar after an entity is trashed, shows a delete snackbar for canvases, and
 * republishes the list without it.
 */
package com.bosch.ptmt.cysano.ui.project

import com.bosch.ptmt.cysano.ui.base.UICanvasEntity
import com.bosch.ptmt.cysano.ui.base.UIEntity

internal fun ProjectViewModel.applyMoveToTrash(entity: UIEntity, sortedEntities: List<UICanvasEntity>) {
    uiItem.meonToolbarData = getToolbarData()
    _meonToolbarData.value = uiItem.meonToolbarData

    if (entity is UICanvasEntity) {
        showDeleteSnackBar(entity.data.name)
    }
    // Removal matches on uuid, so every item sharing that uuid is dropped.
    _entities.value = sortedEntities.filter {
        it.data.uuid != entity.data?.uuid
    }
}
