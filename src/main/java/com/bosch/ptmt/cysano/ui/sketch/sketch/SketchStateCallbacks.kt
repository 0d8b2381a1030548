/*
 * Callbacks a sketch screen uses to show deletion, dismiss its item sheet, emit workspace events
 * and navigate.
 */
package com.bosch.ptmt.cysano.ui.sketch.sketch

import com.bosch.ptmt.cysano.ui.base.Navigate
import com.bosch.ptmt.cysano.ui.sketch.events.WorkspaceEvent

interface SketchStateCallbacks {
    fun showDeleteAlertDialog()
    fun dismissWorkspaceItemBottomSheetDialog()
    suspend fun onSketchEmitEvent(event: WorkspaceEvent)
    fun onSketchNavigate(event: Navigate)
}
