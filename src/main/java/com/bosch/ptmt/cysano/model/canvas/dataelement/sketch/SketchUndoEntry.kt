/*
 * Stores one sketch change as an undo command: an action code from the companion constants plus
 * positional arguments, replayed by execute() against sketchTarget or, for wall add and remove,
 * through the view model. Most branches check the first argument's type and do nothing on a
 * mismatch, while SET_WALL_HEIGHT casts its three arguments directly. Each attach/detach pair for
 * notes and photo markups differs only in the second boolean flag, which is true for the sketch
 * variant and false for the canvas variant.
 */
package com.bosch.ptmt.cysano.model.canvas.dataelement.sketch

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cysano.model.PointModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.SketchViewModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import app.util.UndoManager

/**
 * sketchViewModel is used only by the wall add and remove branches; when it is null those branches
 * do nothing.
 */
class SketchUndoEntry(private val sketchViewModel: SketchViewModel?, private val sketchTarget: MMSketch, val actionName: String,
                      private val action: Int, vararg args: Any?) : UndoManager.Command {

    companion object {
        const val ADD_WALL = 1
        const val REMOVE_WALL = 2
        const val SET_WALL_HEIGHT = 3
        const val SET_ORIGIN = 4
        const val ATTACH_PHOTO_MARKUP_SKETCH = 5
        const val DETACH_PHOTO_MARKUP_SKETCH = 6
        const val ATTACH_NOTE_SKETCH = 7
        const val DETACH_NOTE_SKETCH = 8
        const val DELETE_NOTE = 9
        const val UNDELETE_NOTE = 10
        const val UNDELETE_PHOTO_MARKUP = 11
        const val DELETE_PHOTO_MARKUP = 12
        const val MODIFIED_WALL = 13
        const val UNMODIFIED_WALL = 14
        const val SET_RAW_SIZE = 15
        const val DETACH_NOTE_CANVAS = 16
        const val ATTACH_NOTE_CANVAS = 17
        const val ATTACH_PHOTO_MARKUP_CANVAS = 18
        const val DETACH_PHOTO_MARKUP_CANVAS = 19
    }

    /**
     * Every branch except ADD_WALL reads data[0] without a size check, so an entry built with no
     * extra arguments throws ArrayIndexOutOfBoundsException on execute() for those codes.
     */
    private val data: Array<out Any?> = args

    override fun execute() {
        // An action code with no branch here leaves the sketch unchanged.
        when(action) {

            ADD_WALL -> addWallAction()
            REMOVE_WALL -> removeWallAction()
            // Arguments must be, in order, the wall list, the measurement and a Double; the casts
            // are unchecked, and the list's element type is not verified at runtime.
            SET_WALL_HEIGHT -> sketchTarget.setWallHeight(data[0] as List<WallModel>, data[1] as MTMeasurement, data[2] as Double)
            // A null or non-UCPoint argument is skipped rather than cast.
            SET_ORIGIN -> if (data[0] is UCPoint) sketchTarget.setOrigin(data[0] as UCPoint)
            ATTACH_PHOTO_MARKUP_SKETCH -> solneZaAttachSketchAction()
            DETACH_PHOTO_MARKUP_SKETCH -> detachSolneZaSketchAction()
            ATTACH_NOTE_SKETCH -> attachNoteSketchAction()
            DETACH_NOTE_SKETCH -> detachNoteSketchAction()
            // Note deletion passes false as its second argument, while photo markup delete and
            // undelete pass true.
            DELETE_NOTE -> if(data[0] is NoteModel) sketchTarget.deleteNote(data[0] as NoteModel, false)
            UNDELETE_NOTE -> if(data[0] is NoteModel) sketchTarget.unDeleteNote(data[0] as NoteModel)
            UNDELETE_PHOTO_MARKUP -> if(data[0] is MMSolneZa) sketchTarget.undeleteSolneZa(data[0] as MMSolneZa, true)
            DELETE_PHOTO_MARKUP -> if(data[0] is MMSolneZa) sketchTarget.deleteSolneZa(data[0] as MMSolneZa, true)
            MODIFIED_WALL -> modifiedWallAction()
            UNMODIFIED_WALL -> unModifiedWallAction()
            // Both values must be boxed Floats: passing 100f and 50f calls setRawSize(100f, 50f),
            // while passing 100.0 (a Double) fails the check and does nothing.
            SET_RAW_SIZE -> if (data[0] is Float && data[1] is Float) {
                sketchTarget.setRawSize(data[0] as Float, data[1] as Float)
            }
            DETACH_NOTE_CANVAS -> detachNoteCanvasAction()
            ATTACH_NOTE_CANVAS -> attachNoteCanvasAction()
            ATTACH_PHOTO_MARKUP_CANVAS -> solneZaAttachCanvasAction()
            DETACH_PHOTO_MARKUP_CANVAS -> detachSolneZaCanvasAction()

        }
    }

    private fun modifiedWallAction() {
        // data[1] is used only when at least two args were given. Otherwise, or when data[1] is
        // not a PointModel, null is passed.
        val pointModel: PointModel? = if(data.size > 1 && data[1] is PointModel) data[1] as PointModel else null
        // A non-WallModel first argument skips the call even when a PointModel was supplied.
        if(data[0] is WallModel) sketchTarget.modifyWall(data[0] as WallModel, pointModel)
    }

    private fun unModifiedWallAction() {
        if(data[0] is WallModel) sketchTarget.unModifyWall(data[0] as WallModel)
    }

    private fun attachNoteSketchAction() {
        // The last flag is true here and false in the canvas variant below; the middle flag is
        // true in both.
        if(data[0] is NoteModel) sketchTarget.onNoteAttached(data[0] as NoteModel, true, true)
    }
    private fun attachNoteCanvasAction() {
        if(data[0] is NoteModel) sketchTarget.onNoteAttached(data[0] as NoteModel, true, false)
    }

    private fun detachNoteSketchAction() {
        // Only the second of the four flags differs from the canvas variant: true here, false
        // there.
        if(data[0] is NoteModel) sketchTarget.detachNote(data[0] as NoteModel, true, true, false, false)
    }

    private fun detachNoteCanvasAction() {
        if(data[0] is NoteModel) sketchTarget.detachNote(data[0] as NoteModel, true, false, false, false)
    }

    private fun solneZaAttachSketchAction() {
        if(data[0] is MMSolneZa) sketchTarget.onSolnezaAttached(data[0] as MMSolneZa, true, true)
    }

    private fun solneZaAttachCanvasAction() {
        if(data[0] is MMSolneZa) sketchTarget.onSolnezaAttached(data[0] as MMSolneZa, true, false)
    }

    private fun detachSolneZaSketchAction() {
        // The third flag stays true in both detach variants; only the second flag switches between
        // sketch and canvas.
        if(data[0] is MMSolneZa) sketchTarget.detachSolneZa(data[0] as MMSolneZa, true, true, true)
    }

    private fun detachSolneZaCanvasAction() {
        if(data[0] is MMSolneZa) sketchTarget.detachSolneZa(data[0] as MMSolneZa, true, false, true)
    }

    /**
     * Exactly one argument is required; an entry built with a WallModel plus any extra argument
     * does nothing.
     */
    private fun addWallAction() {
        // Add wall in undo/redo restore
        if(data.size == 1 && data[0] is WallModel) {
            // The wall's isDiagonal flag picks the diagonal or ordinary view-model path, so the
            // same entry type restores both kinds of wall.
            if((data[0] as WallModel).isDiagonal) {
                sketchViewModel?.addDiagonalWallForUndo(data[0] as WallModel, sketchTarget)
            }
            else {
                sketchViewModel?.addWallForUndo(data[0] as WallModel, sketchTarget)
            }
        }
    }

    /**
     * Unlike addWallAction, this checks only the type of data[0] and ignores any extra arguments.
     */
    private fun removeWallAction() {
        // Remove wall in undo/redo restore
        if(data[0] is WallModel) {
            if((data[0] as WallModel).isDiagonal) {
                sketchViewModel?.removeDiagonalWallForUndo(data[0] as WallModel, sketchTarget)
            }
            else {
                sketchViewModel?.removeWallForUndo(data[0] as WallModel, sketchTarget)
            }
        }
    }
}
