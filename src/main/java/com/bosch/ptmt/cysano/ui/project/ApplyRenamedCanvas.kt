/*
 * Publishes the re-sorted list after a canvas rename, then scrolls to that canvas within the list
 * just set.
 */
package com.bosch.ptmt.cysano.ui.project

import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.bosch.ptmt.cysano.ui.base.UICanvasEntity

internal fun ProjectViewModel.applyRenamedCanvas(sortedEntities: List<UICanvasEntity>, updatedCanvasModel: CanvasModel) {
    _entities.value = sortedEntities
    tryScrollTo(updatedCanvasModel.uuid, _entities.value)
}
