/*
 * Callbacks a photo markup screen uses to show deletion, close its sheet and emit workspace
 * events.
 */
package com.bosch.ptmt.cysano.ui.sketch.solneZa

import com.bosch.ptmt.cysano.ui.sketch.events.WorkspaceEvent

interface SolneZaStateCallbacks {
    fun showDeleteAlertDialog()
    fun dismissWorkspaceItemBottomSheetDialog()
    suspend fun onSolneZaEmitEvent(event: WorkspaceEvent)
}
