/*
 * Records one reversible sketch edit and replays it when the undo manager calls execute. Each
 * entry holds a view model, the target sketch, the undo manager, a display name, an integer action
 * code and untyped arguments. execute switches on the code and hands the arguments to the matching
 * extension function or view-model method, and most of those calls also receive the undo manager.
 * Arguments are read by position and cast. Note and photo branches check the first argument's type
 * first, while the wall-height, origin and room-object branches cast without checking.
 */
package com.bosch.ptmt.cysano.ui.sketch.undo.sketch

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cysano.model.PointModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.modifyWall
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalRoomObject
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.drawing.DrawingViewModel
import com.bosch.ptmt.cysano.ui.sketch.SketchViewModel
import com.bosch.ptmt.cysano.ui.sketch.undo.onDeleteNoteFromSketch
import com.bosch.ptmt.cysano.ui.sketch.undo.onDeletePhotoFromSketch
import com.bosch.ptmt.cysano.ui.sketch.undo.onNoteAttachedToCanvas
import com.bosch.ptmt.cysano.ui.sketch.undo.onNoteAttachedToSketch
import com.bosch.ptmt.cysano.ui.sketch.undo.onNoteDetachedFromCanvas
import com.bosch.ptmt.cysano.ui.sketch.undo.onNoteDetachedFromSketch
import com.bosch.ptmt.cysano.ui.sketch.undo.onPhotoAttachedToCanvas
import com.bosch.ptmt.cysano.ui.sketch.undo.onPhotoAttachedToSketch
import com.bosch.ptmt.cysano.ui.sketch.undo.onPhotoDetachedFromCanvas
import com.bosch.ptmt.cysano.ui.sketch.undo.onPhotoDetachedFromSketch
import com.bosch.ptmt.cysano.ui.sketch.undo.onRestoreDeletedNoteFromSketch
import com.bosch.ptmt.cysano.ui.sketch.undo.onRestoreDeletedPhotoFromSketch
import com.bosch.ptmt.cysano.ui.sketch.undo.onAddRoomObjectToSketch
import com.bosch.ptmt.cysano.ui.sketch.undo.onRemoveRoomObjectFromSketch
import com.bosch.ptmt.cysano.ui.wall.undo.onSetHeightToAllWalls
import com.bosch.ptmt.cysano.ui.sketch.undo.setSketchOriginInCanvas
import app.util.UndoManager

/**
 * This class describes the SketchUndoEntry
 * object used
 * to perform the sketch
 * undo action
 */
class SketchUndoEntry(private val viewModel: BaseViewModel?, private val target: MMSketch
                      , private val undoManager: UndoManager, private val actionName: String,
                      private val action: Int, vararg args: Any?) : UndoManager.IUndoEntry {
    /**
     * Holds the vararg array as passed; what each position means depends on the action code. For
     * example, SET_WALL_HEIGHT reads a measurement at index 1 and a height at index 2, and
     * MODIFIED_WALL reads a wall at 0 and an optional old position at 1.
     */
    private val data = args

    /**
     * Codes passed as action, each selecting one branch of execute; a value not listed here makes
     * execute do nothing.
     */
    companion object {
        const val ATTACH_NOTE_CANVAS: Int = 1
        const val DETACH_NOTE_CANVAS: Int = 2
        const val ATTACH_NOTE_SKETCH: Int = 3
        const val DETACH_NOTE_SKETCH: Int = 4
        const val DELETE_NOTE: Int = 5
        const val RESTORE_NOTE: Int = 6
        const val ATTACH_PHOTO_MARKUP_CANVAS: Int = 7
        const val DETACH_PHOTO_MARKUP_CANVAS: Int = 8
        const val ATTACH_PHOTO_MARKUP_SKETCH: Int = 9
        const val DETACH_PHOTO_MARKUP_SKETCH: Int = 10
        const val DELETE_PHOTO_MARKUP: Int = 11
        const val RESTORE_PHOTO_MARKUP: Int = 12
        const val ADD_WALL: Int = 13
        const val REMOVE_WALL: Int = 14
        const val SET_WALL_HEIGHT: Int = 15
        const val SET_ORIGIN: Int = 16
        const val MODIFIED_WALL: Int = 17
        const val UNMODIFIED_WALL: Int = 18
        const val SET_RAW_SIZE = 19
        const val ADD_UNIVERSAL_ROOM_OBJECT: Int = 20
        const val DELETE_UNIVERSAL_ROOM_OBJECT: Int = 21
    }

    /**
     * Every branch except ADD_WALL reads data[0] without checking the size, so callers must pass
     * at least one argument. Note and photo branches do nothing when data[0] has the wrong type,
     * but they still require viewModel to be a SketchViewModel or the cast throws.
     */
    override fun execute() {
        when (action) {
            ATTACH_NOTE_CANVAS -> if (data[0] is NoteModel) {
                (viewModel as SketchViewModel).onNoteAttachedToCanvas(target,
                    data[0] as NoteModel, undoManager)
            }
            DETACH_NOTE_CANVAS -> if (data[0] is NoteModel) {
                (viewModel as SketchViewModel).onNoteDetachedFromCanvas(target,
                    data[0] as NoteModel, undoManager)
            }
            ATTACH_NOTE_SKETCH -> if (data[0] is NoteModel) {
                (viewModel as SketchViewModel).onNoteAttachedToSketch(target,
                    data[0] as NoteModel, undoManager)
            }
            DETACH_NOTE_SKETCH -> if (data[0] is NoteModel) {
                (viewModel as SketchViewModel).onNoteDetachedFromSketch(target,
                    data[0] as NoteModel, undoManager)
            }
            DELETE_NOTE -> if (data[0] is NoteModel) {
                (viewModel as SketchViewModel).onDeleteNoteFromSketch(target,
                    data[0] as NoteModel, undoManager)
            }
            // Unlike the other note calls, this one passes a trailing true flag.
            RESTORE_NOTE -> if (data[0] is NoteModel) {
                (viewModel as SketchViewModel).onRestoreDeletedNoteFromSketch(target,
                    data[0] as NoteModel, undoManager, true)
            }
            ATTACH_PHOTO_MARKUP_CANVAS -> if (data[0] is MMSolneZa) {
                (viewModel as SketchViewModel).onPhotoAttachedToCanvas(target,
                    data[0] as MMSolneZa, undoManager)
            }
            DETACH_PHOTO_MARKUP_CANVAS -> if (data[0] is MMSolneZa) {
                (viewModel as SketchViewModel).onPhotoDetachedFromCanvas(target,
                    data[0] as MMSolneZa, undoManager)
            }
            ATTACH_PHOTO_MARKUP_SKETCH -> if (data[0] is MMSolneZa) {
                (viewModel as SketchViewModel).onPhotoAttachedToSketch(target,
                    data[0] as MMSolneZa, undoManager)
            }
            DETACH_PHOTO_MARKUP_SKETCH -> if (data[0] is MMSolneZa) {
                (viewModel as SketchViewModel).onPhotoDetachedFromSketch(target,
                    data[0] as MMSolneZa, undoManager)
            }
            DELETE_PHOTO_MARKUP -> if (data[0] is MMSolneZa) {
                (viewModel as SketchViewModel).onDeletePhotoFromSketch(target,
                    data[0] as MMSolneZa, undoManager)
            }
            RESTORE_PHOTO_MARKUP -> if (data[0] is MMSolneZa) {
                (viewModel as SketchViewModel).onRestoreDeletedPhotoFromSketch(target,
                    data[0] as MMSolneZa, undoManager, true)
            }
            ADD_WALL -> addWallAction()
            REMOVE_WALL -> removeWallAction()
            // The safe call skips this branch when viewModel is null. It needs three arguments:
            // index 1 is the measurement, index 2 the Double height, and index 0 is not read.
            SET_WALL_HEIGHT -> viewModel?.onSetHeightToAllWalls(
                target, data[2] as Double, data[1] as MTMeasurement
            )
            // Both the view-model cast and the UCPoint cast are unchecked, so a wrong type throws
            // instead of being skipped.
            SET_ORIGIN -> (viewModel as SketchViewModel).setSketchOriginInCanvas(undoManager,
                    target, data[0] as UCPoint)
            MODIFIED_WALL -> modifiedWallAction()
            UNMODIFIED_WALL -> unModifiedWallAction()
            // Applied straight to the sketch without any view model. Both values must be boxed
            // Float: (12f, 8f) calls setRawSize(12f, 8f), but a Double argument skips the call
            // silently.
            SET_RAW_SIZE -> if (data[0] is Float && data[1] is Float) target.setRawSize(
                data[0] as Float, data[1] as Float
            )
            // Room-object branches require a DrawingViewModel, whereas the note and photo branches
            // require a SketchViewModel.
            ADD_UNIVERSAL_ROOM_OBJECT ->
                (viewModel as DrawingViewModel).onAddRoomObjectToSketch(target,
                    data[0] as UniversalRoomObject, undoManager)
            DELETE_UNIVERSAL_ROOM_OBJECT ->
                (viewModel as DrawingViewModel).onRemoveRoomObjectFromSketch(target,
                    data[0] as UniversalRoomObject, undoManager)
        }
    }

    /**
     * Because of the safe cast, a null view model or any type other than DrawingViewModel turns
     * this into a no-op. Diagonal walls go to their own add method.
     */
    private fun addWallAction() {
        val drawingViewModel = viewModel as? DrawingViewModel
        if (drawingViewModel != null)
            // Needs exactly one argument, so an entry built with a wall plus any extra value never
            // re-adds the wall.
            if (data.isNotEmpty() && data.size == 1 && data[0] is WallModel) {
                if ((data[0] as WallModel).isDiagonal) {
                    drawingViewModel.addDiagonalWallForUndo(data[0] as WallModel, target)
                } else {
                    drawingViewModel.addWallForUndo(data[0] as WallModel, target)
                }
            }
    }

    /**
     * Unlike addWallAction, this has no size check; any extra arguments are ignored, and only the
     * type of data[0] decides whether the wall is removed.
     */
    private fun removeWallAction() {
        val drawingViewModel = viewModel as? DrawingViewModel
        if (drawingViewModel != null) {
            if (data[0] is WallModel) {
                if ((data[0] as WallModel).isDiagonal) {
                    drawingViewModel.removeDiagonalWallForUndo(data[0] as WallModel, target)
                } else {
                    drawingViewModel.removeWallForUndo(data[0] as WallModel, target)
                }
            }
        }
    }

    /**
     * Re-applies a wall modification through modifyWall, passing an old position only when one was
     * recorded.
     */
    private fun modifiedWallAction() {
        var oldPosition: PointModel? = null

        // The old position is used only when there are at least two arguments. For (wall, point)
        // it is the point; for (wall) alone it stays null.
        if (data.size > 1 && data[1] is PointModel) {
            oldPosition = data[1] as PointModel
        }

        if (data[0] is WallModel) {
            target.modifyWall((data[0] as WallModel), oldPosition)
        }
    }

    /**
     * Reverts the wall modification through the sketch itself, with no view model involved, so it
     * runs even when viewModel is null.
     */
    private fun unModifiedWallAction() {
        if (data[0] is WallModel) {
            target.unModifyWall(data[0] as WallModel)
        }
    }

    /**
     * Returns the name given at construction, unchanged.
     */
    override fun getActionName(): String {
        return actionName
    }
}
