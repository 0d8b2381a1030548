/*
 * Refreshes the trash data card after a project is deleted.
 */
package com.bosch.ptmt.cysano.ui.home

internal fun HomeViewModel.refreshTrashAfterProjectDelete() {
    updateTrashDataCard()
}
