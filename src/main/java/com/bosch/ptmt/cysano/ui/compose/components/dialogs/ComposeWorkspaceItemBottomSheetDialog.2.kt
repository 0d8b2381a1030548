/*
 * Builds the inner column of a workspace item bottom sheet with a drag handle, a header and a
 * content section. Measured heights go back to the caller through two callbacks. The caller
 * supplies the drag modifier and the content modifier and decides whether the content fills the
 * remaining height.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.ui.compose.components.AdaptiveWidthView
import com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.interfaces.BottomActionBarInteraction
import com.bosch.ptmt.cysano.ui.compose.components.bottomSheet.ComposeDrawerDragHandle
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.WorkspaceItemBottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.sketch.BottomSheetWorkspaceItemDialogData
import com.bosch.ptmt.cysano.ui.sketch.SketchViewModel
import com.bosch.ptmt.cysano.ui.sketch.model.SketchAttachmentItem

// Drawer column of the workspace item bottom sheet: the drag handle on top,
// followed by the header and content inside an adaptive width container.
@Composable
private fun ComposeDrawerInnerColumn(
    viewModel: SketchViewModel,
    data: BottomSheetWorkspaceItemDialogData,
    attachments: List<SketchAttachmentItem>,
    workspaceItemBottomSheetDialogInteraction: WorkspaceItemBottomSheetDialogInteraction?,
    bottomActionBarInteraction: BottomActionBarInteraction?,
    contentSectionModifier: Modifier,
    headerDragModifier: Modifier,
    onHeaderHeightMeasured: (Int) -> Unit,
    onFooterHeightMeasured: (Int) -> Unit,
    fillRemainingSpace: Boolean = false,
) {
    Column(
        Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The drag handle and the header column get the same headerDragModifier, so a drag on
        // either region runs whatever gesture handling the caller attached.
        ComposeDrawerDragHandle(headerDragModifier)
        AdaptiveWidthView {
            // onSizeChanged reports the header height in pixels on first layout and again each
            // time that height changes, for example when different data changes the header's size.
            Column(
                modifier = headerDragModifier.fillMaxWidth().onSizeChanged { size ->
                    onHeaderHeightMeasured(size.height)
                }
            ) {
                ComposeWorkspaceItemBottomSheetHeader(
                    data = data,
                    workspaceItemBottomSheetDialogInteraction = workspaceItemBottomSheetDialogInteraction
                )
            }
            // When fillRemainingSpace is true, weight(1f) makes the content take the leftover
            // height of the container. Its measured height then reflects the space it was given,
            // not its own size.
            ComposeWorkspaceItemBottomSheetContent(
                data = data,
                modifier = contentSectionModifier
                    .then(if (fillRemainingSpace) Modifier.weight(1f) else Modifier)
                    .onSizeChanged { size ->
                        if (size.height > 0 && !fillRemainingSpace) {
                            // Reached only for content that sizes itself and has a non-zero
                            // height. Content measured at 480 px reports 480, while a 0 px pass
                            // reports nothing.
                            onFooterHeightMeasured(size.height)
                        }
                    },
                attachments = attachments,
                viewModel = viewModel,
                bottomActionBarInteraction = bottomActionBarInteraction,
                isAttachmentsLoading = data.isAttachmentsLoading,
                showBottomActionBar = false
            )
        }
    }
}
