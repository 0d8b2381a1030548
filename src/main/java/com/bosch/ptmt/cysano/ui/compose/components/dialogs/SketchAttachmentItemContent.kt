/*
 * Composes one lazy-list row, showing the sketch attachment at the given index as a clickable
 * thumbnail. It compares the row scope and index with their previous values and skips the row when
 * neither changed.
 */
package com.bosch.ptmt.cysano.ui.compose.components.dialogs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember

import com.bosch.ptmt.cysano.ui.compose.components.dialogs.interfaces.WorkspaceItemBottomSheetDialogInteraction
import com.bosch.ptmt.cysano.ui.sketch.model.SketchAttachmentItem

private class SketchAttachmentItemContent(
    private val items: List<Any>,
    private val interaction: WorkspaceItemBottomSheetDialogInteraction,
) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int,
    ) {
        // When the caller has not set the two scope bits, the composer is asked and 0b0100
        // (changed) or 0b0010 (same) is set.
        val itemChanged =
            if (changed and 0b0110 == 0) {
                changed or if (composer.changed(scope)) 0b0100 else 0b0010
            } else {
                changed
            }
        // The index bits are filled in the same way, using 0b00100000 or 0b00010000.
        val combinedChanged =
            if (changed and 0b00110000 == 0) {
                itemChanged or if (composer.changed(index)) 0b00100000 else 0b00010000
            } else {
                itemChanged
            }

        // The lowest bit is passed through, so a forced recomposition still runs the body.
        if (composer.shouldExecute(combinedChanged and 0b10010011 != 0b10010010, combinedChanged and 0b00000001)) {
            // Every item this row is used for must be a SketchAttachmentItem, or the cast throws.
            val item = items[index] as SketchAttachmentItem
            // The click lambda is kept until the interaction or the item changes, so recomposition
            // does not hand the thumbnail a new onClick each time.
            val onClick =
                remember(interaction, item) {
                    { interaction.onSketchAttachmentClicked(item) }
                }
            AttachmentThumbnailItem(
                attachmentItem = item,
                onClick = onClick,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
