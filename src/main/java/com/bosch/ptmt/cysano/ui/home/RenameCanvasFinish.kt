/*
 * Finishes a canvas rename by publishing the re-sorted entity list.
 */
package com.bosch.ptmt.cysano.ui.home

import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.ui.base.UIEntity

internal fun HomeViewModel.finishRenameCanvas(
    sortedEntities: List<UIEntity>,
    updatedCanvasModel: CanvasModel,
) {
    allEntities = sortedEntities
    _entities.value = allEntities
    // The scroll target is looked up by uuid in the list just published.
    tryScrollTo(updatedCanvasModel.uuid, _entities.value)
}
