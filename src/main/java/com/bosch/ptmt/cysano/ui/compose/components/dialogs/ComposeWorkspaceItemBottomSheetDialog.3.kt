/*
 * Stacks three sections in a full-width column: the title and footer stay at their content height,
 * while the middle section can be stretched to fill the remaining height. The title and footer
 * heights go back to the caller through callbacks.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.unit.dp
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.compose.components.bottomActionBar.interfaces.BottomActionBarInteraction
import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.WorkspaceItemBottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.sketch.BottomSheetWorkspaceItemDialogData
import com.bosch.ptmt.cysano.ui.sketch.SketchAttachmentItem
import com.bosch.ptmt.cysano.ui.sketch.SketchViewModel

/**
 * Inner column of the workspace item drawer: a title section, the content section
 * (note preview, empty message, item rows and sketch attachments) and a footer with
 * the action bar and the primary button.
 * The title and footer report their measured height (in px) whenever it is positive.
 */
@Composable
private fun ComposeDrawerInnerColumnContent(
    onTitleSizeChanged: (heightPx: Int) -> Unit,
    weighted: Boolean,
    modifier: Modifier,
    onActionBarSizeChanged: (heightPx: Int) -> Unit,
    data: BottomSheetWorkspaceItemDialogData,
    interaction: WorkspaceItemBottomSheetDialogInteraction,
    titleModifier: Modifier,
    attachments: List<SketchAttachmentItem>,
    model: SketchViewModel,
    actionBarInteraction: BottomActionBarInteraction
) {
    Column(Modifier.fillMaxWidth()) {

        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .onSizeChanged { sz -> if (sz.height > 0) onTitleSizeChanged(sz.height) }
        ) {
            ComposeWorkspaceItemBottomSheetDialogTitle(data.titleText, data.doneButtonRes, interaction, titleModifier)
        }


        Column(
            Modifier
                .fillMaxWidth()
                .then(if (weighted) Modifier.weight(1f) else Modifier)
                .then(modifier)
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            ComposeNoteContentPreview(data.noteContent)

            ComposeNoContentMessage(data)

            ComposeWorkspaceItemContentRows(data)

            // The cast throws ClassCastException if the given SketchViewModel does not implement
            // WorkspaceItemBottomSheetDialogInteraction.
            ComposeSketchAttachmentsBottomSheet(attachments, model as WorkspaceItemBottomSheetDialogInteraction)
        }


        // The reported footer height covers the action bar, the 4dp spacer and the primary button
        // together.
        Column(Modifier.fillMaxWidth().onSizeChanged { sz -> if (sz.height > 0) onActionBarSizeChanged(sz.height) }) {
            // The cast requires the model to be a BaseViewModel, or it throws at composition.
            ComposeActionBar(model = model as BaseViewModel, interaction = actionBarInteraction)
            Spacer(Modifier.height(4.dp))
            ComposePrimaryButton(data = data, interaction = interaction)
        }
    }
}
