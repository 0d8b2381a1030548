/*
 * Records one note edit as an undo command: the constructor keeps the target note, an action code
 * from the companion constants and any extra arguments, and execute() later replays the edit. It
 * does this by calling the matching view-model method with the undo manager, the target and the
 * first extra argument.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement.note

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.SketchViewModel
import com.bosch.ptmt.cysano.ui.NoteViewModel
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import app.util.UndoManager

class NoteUndoEntry(private val viewModel: BaseViewModel, private val undoManager: UndoManager,
                    private val target: NoteModel,  val actionName: String,
                    private val action: Int, private val isExistingNote: Boolean = false, vararg args: Any?) : UndoManager.Command {
    companion object {
        const val ADD_TEXT = 1
        const val SET_ORIGIN = 2
        const val SET_ATTACHABLE_ELEMENT_ORIGIN = 3
    }
    private val data: Array<out Any?> = args

    override fun execute() {
        // The action code fixes which subclass viewModel must be (NoteViewModel for ADD_TEXT,
        // SketchViewModel otherwise) and the type of data[0]; a mismatch throws
        // ClassCastException, and an unlisted code does nothing.
        when(action) {
            ADD_TEXT ->
                (viewModel as NoteViewModel).setNoteTextWithUndo(data[0] as String, isExistingNote, target, undoManager)
            SET_ORIGIN ->
                (viewModel as SketchViewModel).setNoteOriginWithUndoOption(undoManager, target, data[0] as UCPoint)
            SET_ATTACHABLE_ELEMENT_ORIGIN ->
                (viewModel as SketchViewModel).setOriginForSketchAttachableElement(undoManager, target, data[0] as UCPoint)
        }
    }
}
