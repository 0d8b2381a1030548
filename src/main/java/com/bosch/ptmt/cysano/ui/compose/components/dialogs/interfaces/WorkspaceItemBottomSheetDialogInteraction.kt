/*
 * Contract for the workspace item bottom sheet: opening it, tapping its primary button, dismissing
 * it, and tapping individual sketch attachments.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces

import com.bosch.ptmt.cysano.ui.sketch.model.SketchAttachmentItem

interface WorkspaceItemBottomSheetDialogInteraction {

    fun openWorkspaceItemBottomSheetDialog()

    fun onWorkspaceItemBottomSheetDialogPrimaryButtonTap()

    fun dismissWorkspaceItemBottomSheetDialog()

    /**
     * Receives the specific SketchAttachmentItem that was tapped.
     */
    fun onSketchAttachmentClicked(item: SketchAttachmentItem)
}
