/*
 * Reports the expanded sheet height to the presentation listener, but only when the sheet is
 * expanded and dialog data is present.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.runtime.State

import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.BottomSheetPresentationInteraction
import com.bosch.ptmt.cysano.ui.sketch.BottomSheetWorkspaceItemDialogData

private fun notifyExpandedHeight(
    isExpanded: Boolean,
    presentationInteraction: BottomSheetPresentationInteraction?,
    expandedHeightPx: Float,
    data: State<BottomSheetWorkspaceItemDialogData?>,
) {
    if (!isExpanded) return
    if (data.value == null) return
    // toInt truncates toward zero, so 812.7 is reported as 812.
    presentationInteraction?.onBottomSheetExpandedTo(expandedHeightPx.toInt())
}
