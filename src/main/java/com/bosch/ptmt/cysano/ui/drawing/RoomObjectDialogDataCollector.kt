/*
 * Padding of the undo/redo layout follows the room object bottom sheet data, moving the layout up
 * while data is present.
 */
package com.bosch.ptmt.cysano.ui.drawing

import com.bosch.ptmt.cysano.ui.base.BottomSheetRoomObjectDialogData
import com.bosch.ptmt.cysano.utils.setPaddingDp
import kotlinx.coroutines.flow.FlowCollector

internal class RoomObjectDialogDataCollector(private val fragment: DrawingViewFragment) : FlowCollector<BottomSheetRoomObjectDialogData?> {
    override suspend fun emit(value: BottomSheetRoomObjectDialogData?) {
        if (value != null) {
            // A non-null value means the bottom sheet is showing, so 230dp of bottom padding keeps
            // undo/redo above it; null hands back to the fragment's normal padding.
            fragment.binding.undoRedoLayout.setPaddingDp(0, 0, 0, 230)
        } else {
            fragment.setPaddingForUndoRedoLayout()
        }
    }
}
