/*
 * Refreshes the trash data card after a canvas is deleted.
 */
package com.bosch.ptmt.cysano.ui.home

internal fun HomeViewModel.refreshTrashAfterCanvasDelete() {
    updateTrashDataCard()
}
