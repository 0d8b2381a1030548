/*
 * Replays one recorded canvas change when the undo stack pops it. The entry keeps an integer
 * action code and the operand passed as the first vararg value. execute maps the code to the
 * matching SketchViewModel extension handler and casts that operand to the note, photo markup or
 * sketch model the handler expects. It then forwards the same UndoManager the entry was built
 * with.
 */
package com.bosch.ptmt.cysano.ui.sketch.undo.canvas

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.sketch.SketchViewModel
import com.bosch.ptmt.cysano.ui.sketch.undo.onDeleteNoteFromCanvas
import com.bosch.ptmt.cysano.ui.sketch.undo.onDeletePhotoFromCanvas
import com.bosch.ptmt.cysano.ui.sketch.undo.onDeleteSketchFromCanvas
import com.bosch.ptmt.cysano.ui.sketch.undo.onNoteAttachedToCanvas
import com.bosch.ptmt.cysano.ui.sketch.undo.onNoteDetachedFromCanvas
import com.bosch.ptmt.cysano.ui.sketch.undo.onPhotoAttachedToCanvas
import com.bosch.ptmt.cysano.ui.sketch.undo.onPhotoDetachedFromCanvas
import com.bosch.ptmt.cysano.ui.sketch.undo.onRestoreDeletedNoteFromCanvas
import com.bosch.ptmt.cysano.ui.sketch.undo.onRestoreDeletedPhotoFromCanvas
import com.bosch.ptmt.cysano.ui.sketch.undo.onRestoreDeletedSketchFromCanvas
import com.bosch.ptmt.cysano.ui.sketch.undo.onSketchAttachedToCanvas
import com.bosch.ptmt.cysano.ui.sketch.undo.onSketchDetachedFromCanvas
import app.util.UndoManager

/**
 * Defines the UndoEntry on the canvas for the undo stack.
 */
class CanvasUndoEntry(private val viewModel: BaseViewModel? = null,
                      private val undoManager: UndoManager,
                      private val actionName: String,
                      private val action: Int,
                      private vararg val data: Any?) : UndoManager.IUndoEntry {
    /**
     * Codes are grouped per element type: notes use 1 to 4, photo markups 5 to 8 and sketches 9 to
     * 12, each group covering attach, detach, delete and restore. For sketches restore is 11 and
     * delete is 12, the reverse of the note and photo order, so callers should rely on the
     * constant names rather than offsets from a base value.
     */
    companion object {
        const val ATTACH_NOTE_CANVAS: Int = 1
        const val DETACH_NOTE_CANVAS: Int = 2
        const val DELETE_NOTE: Int = 3
        const val RESTORE_NOTE: Int = 4
        const val ATTACH_PHOTO_MARKUP_CANVAS: Int = 5
        const val DETACH_PHOTO_MARKUP_CANVAS: Int = 6
        const val DELETE_PHOTO_MARKUP: Int = 7
        const val RESTORE_PHOTO_MARKUP: Int = 8
        const val ATTACH_SKETCH_CANVAS: Int = 9
        const val DETACH_SKETCH_CANVAS: Int = 10
        const val RESTORE_SKETCH: Int = 11
        const val DELETE_SKETCH: Int = 12
    }

    /**
     * Only data[0] is read, and any extra vararg values are ignored. Every branch casts viewModel
     * to SketchViewModel, so an entry built with the default null or another BaseViewModel subtype
     * fails with a cast exception only when execute runs. A code outside 1 to 12 matches no
     * branch, and execute then does nothing.
     */
    override fun getActionName(): String = actionName

    override fun execute() {
        when (this.action) {
            ATTACH_NOTE_CANVAS -> (this.viewModel as SketchViewModel).onNoteAttachedToCanvas(this.data[0] as NoteModel, this.undoManager)
            DETACH_NOTE_CANVAS -> (this.viewModel as SketchViewModel).onNoteDetachedFromCanvas(this.data[0] as NoteModel, this.undoManager)
            DELETE_NOTE -> (this.viewModel as SketchViewModel).onDeleteNoteFromCanvas(this.data[0] as NoteModel, this.undoManager)
            // All three restore handlers receive true as their extra flag, while the sketch delete
            // branch passes false; the note and photo delete handlers take no such flag.
            RESTORE_NOTE -> (this.viewModel as SketchViewModel).onRestoreDeletedNoteFromCanvas(this.data[0] as NoteModel,
                    this.undoManager,
                    true)
            // A model of the wrong type stored under a photo code, such as a NoteModel, throws a
            // cast exception here.
            ATTACH_PHOTO_MARKUP_CANVAS -> (this.viewModel as SketchViewModel).onPhotoAttachedToCanvas(this.data[0] as MMSolneZa, this.undoManager)
            DETACH_PHOTO_MARKUP_CANVAS -> (this.viewModel as SketchViewModel).onPhotoDetachedFromCanvas(this.data[0] as MMSolneZa, this.undoManager)
            DELETE_PHOTO_MARKUP -> (this.viewModel as SketchViewModel).onDeletePhotoFromCanvas(this.data[0] as MMSolneZa, this.undoManager)
            RESTORE_PHOTO_MARKUP -> (this.viewModel as SketchViewModel).onRestoreDeletedPhotoFromCanvas(this.data[0] as MMSolneZa, this.undoManager, true)
            ATTACH_SKETCH_CANVAS -> (this.viewModel as SketchViewModel).onSketchAttachedToCanvas(this.data[0] as MMSketch, this.undoManager)
            DETACH_SKETCH_CANVAS -> (this.viewModel as SketchViewModel).onSketchDetachedFromCanvas(this.data[0] as MMSketch, this.undoManager)
            DELETE_SKETCH -> (this.viewModel as SketchViewModel).onDeleteSketchFromCanvas(this.data[0] as MMSketch, this.undoManager, false)
            RESTORE_SKETCH -> (this.viewModel as SketchViewModel).onRestoreDeletedSketchFromCanvas(this.data[0] as MMSketch, this.undoManager, true)
        }
    }
}
