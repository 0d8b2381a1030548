/*
 * Replays one recorded note change. execute picks a handler by action code and passes it the
 * target note, the undo manager and the value held in data[0]. Text changes go to NoteViewModel
 * and both origin changes go to SketchViewModel, so the view model supplied must match the action
 * kind.
 */
package com.bosch.ptmt.cysano.ui.sketch.undo.note

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cysano.ui.NoteViewModel
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.sketch.SketchViewModel
import com.bosch.ptmt.cysano.ui.sketch.undo.setNoteOriginInCanvas
import com.bosch.ptmt.cysano.ui.sketch.undo.setNoteOriginInSketch
import app.util.UndoManager

/**
 * Undo entry for a note; data[0] holds the value the action restores.
 */
class NoteUndoEntry(private val viewModel: BaseViewModel,
                    private val undoManager: UndoManager,
                    private val target: NoteModel,
                    private val actionName: String,
                    private val action: Int,
                    private val isExistingNote: Boolean = false,
                    private vararg  val data: Any?) : UndoManager.IUndoEntry {
    /**
     * These codes share numbers with CanvasUndoEntry's codes, so a code has meaning only inside
     * the class that defines it.
     */
    companion object {
        const val ADD_TEXT: Int = 1
        const val SET_ORIGIN: Int = 2
        const val SET_ATTACHABLE_ELEMENT_ORIGIN: Int = 3
    }

    /**
     * An unknown action code matches no branch, and execute then returns without effect.
     */
    override fun getActionName(): String = actionName

    override fun execute() {
        when (this.action) {
            // data[0] must be the String text, and isExistingNote is forwarded unchanged (false
            // unless given).
            ADD_TEXT -> (this.viewModel as NoteViewModel).setNoteTextWithUndo(this.data[0] as String, isExistingNote, this.target, this.undoManager )

            // Both origin branches need a UCPoint in data[0] and differ only in which
            // SketchViewModel extension receives it.
            SET_ORIGIN -> (this.viewModel as SketchViewModel).setNoteOriginInCanvas(this.undoManager, this.target, this.data[0] as UCPoint)

            SET_ATTACHABLE_ELEMENT_ORIGIN -> (this.viewModel as SketchViewModel).setNoteOriginInSketch(this.undoManager, this.target, this.data[0] as UCPoint)
        }
    }
}
