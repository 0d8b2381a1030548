/*
 * Describes a bottom-sheet dialog: its title, button string resources, enabled flag, content rows
 * and optional note.
 */
package com.bosch.ptmt.cysano.ui.sketch

import com.bosch.ptmt.cysano.R

/**
 * Every field has a default, so callers set only what differs.
 */
data class BottomSheetWorkspaceItemDialogData(
    val titleText: String = "",
    val doneButtonRes: Int = R.string.done,
    val primaryButtonTextRes: Int = R.string.edit,
    val isPrimaryButtonEnabled: Boolean = true,
    val noContentMessageRes: Int = 0,
    val contentRowsData: List<BottomSheetWorkspaceItemContentRowData> = emptyList(),
    val noteContent: String? = null,
    /** True while the sketch's attachments are still being read; the sheet shows progress. */
    val isAttachmentsLoading: Boolean = false
)
