/*
 * Extension functions on SketchViewModel that move, attach, detach, delete and restore notes on
 * the canvas or inside a sketch, and register an undo entry for every step. The drag functions at
 * the top are built from the single-step actions below them. Each one first sets the note's two
 * attachment flags, then calls detach, attach and origin helpers in a fixed order, and finally
 * saves the note through noteRepository. Each single-step action updates canvasModel or the sketch
 * references and registers a CanvasUndoEntry, SketchUndoEntry or NoteUndoEntry with the shared
 * UndoManager. It then sets contentChanged and publishes the note to one of the view model's
 * observable fields.
 */
package com.bosch.ptmt.cysano.ui.sketch.undo

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.ui.sketch.SketchViewModel
import com.bosch.ptmt.cysano.ui.sketch.undo.canvas.CanvasUndoEntry
import com.bosch.ptmt.cysano.ui.sketch.undo.note.NoteUndoEntry
import com.bosch.ptmt.cysano.ui.sketch.undo.sketch.SketchUndoEntry
import app.util.UndoManager
import kotlinx.coroutines.launch

/******************************************************Drag note from one target to another**********************************************************/

internal fun SketchViewModel.onDragNoteInCanvas(noteModel: NoteModel, undoManager: UndoManager, newOrigin: UCPoint) {
    // The flags are written before any helper runs, so the note that the undo entries and
    // observers receive below already carries them.
    noteModel.apply {
        isAttachedToSketch = false
        isAttachedFromCanvas = true
    }

    // The canvas-only overloads used here leave canvasModel references untouched, so this drag
    // only registers three undo entries, moves the origin and notifies observers.
    onNoteDetachedFromCanvas(noteModel, undoManager)
    setNoteOriginInCanvas(undoManager, noteModel, newOrigin)
    onNoteAttachedToCanvas(noteModel, undoManager)
    // setNoteOriginInCanvas has already saved the note, so this second save writes the same state
    // again after all entries are registered.
    noteRepository.saveLocalNote(noteModel)
}

internal fun SketchViewModel.onDragNoteInSketch(
    noteModel: NoteModel, sketchSourceModel: MMSketch, sketchTargetModel: MMSketch, undoManager: UndoManager,
    newOrigin: UCPoint
) {
    noteModel.apply {
        isAttachedToSketch = true
        isAttachedFromCanvas = false
    }

    // The note is removed from the source before it is added to the target. If both arguments are
    // the same sketch, the reference ends up removed and then added back.
    onNoteDetachedFromSketch(sketchSourceModel, noteModel, undoManager)
    onNoteAttachedToSketch(sketchTargetModel, noteModel, undoManager)
    setNoteOriginInSketch(undoManager, noteModel, newOrigin)
    noteRepository.saveLocalNote(noteModel)
}

internal fun SketchViewModel.onDragNoteFromSketchToCanvas(
    noteModel: NoteModel, sketchModel: MMSketch, undoManager: UndoManager, newOrigin: UCPoint
) {
    noteModel.apply {
        isAttachedToSketch = false
        isAttachedFromCanvas = false
    }

    // Here the origin is set before the detach, so its NoteUndoEntry is prepared ahead of the two
    // SketchUndoEntry registrations of this drag.
    setNoteOriginInCanvas(undoManager, noteModel, newOrigin)
    onNoteDetachedFromSketch(sketchModel, noteModel, undoManager)
    // The sketch overload adds the uuid to canvasModel, saves the canvas, and publishes the sketch
    // uuid instead of an empty string.
    onNoteAttachedToCanvas(sketchModel, noteModel, undoManager)
    noteRepository.saveLocalNote(noteModel)
}

internal fun SketchViewModel.onDragNoteFromCanvasToSketch(
    noteModel: NoteModel, sketchModel: MMSketch, newOrigin: UCPoint, undoManager: UndoManager
) {
    noteModel.apply {
        isAttachedToSketch = true
        isAttachedFromCanvas = true
    }

    // The sketch overload removes the uuid from canvasModel and saves the canvas before the note
    // is added to the sketch.
    onNoteDetachedFromCanvas(sketchModel, noteModel, undoManager)
    onNoteAttachedToSketch(sketchModel, noteModel, undoManager)
    setNoteOriginInSketch(undoManager, noteModel, newOrigin)
    noteRepository.saveLocalNote(noteModel)
}

/******************************************************Application note actions********************************************************************/

internal fun SketchViewModel.onNoteAttachedToCanvas(noteModel: NoteModel, undoManager: UndoManager) {
    undoManager.registerUndoWithTarget(
        CanvasUndoEntry(
            this, undoManager, "Attach note to canvas", 2, noteModel
        )
    )

    isContentChanged = true
    // The empty second value tells observers that no sketch uuid goes with this attach, unlike the
    // overload that passes sketchModel.uuid.
    _onNoteAttachedToCanvas.value = Pair(noteModel, "")
}

internal fun SketchViewModel.onNoteDetachedFromCanvas(noteModel: NoteModel, undoManager: UndoManager) {
    undoManager.registerUndoWithTarget(
        CanvasUndoEntry(
            this, undoManager, "Detach note from canvas", 1, noteModel
        )
    )

    isContentChanged = true
    _onNoteDetachedFromCanvas.value = noteModel
}

internal fun SketchViewModel.onDeleteNoteFromCanvas(noteModel: NoteModel, undoManager: UndoManager) {

    // When canvasModel is null, both the removal and the save are skipped, but the uuid is still
    // recorded as deleted and the undo entry is still registered.
    canvasModel?.removeSingleReference(noteModel.uuid)
    canvasModel?.let { localCanvasRepository.saveLocalCanvas(it) }

    // The uuid stays in deletedNoteReferences until onRestoreDeletedNoteFromCanvas removes it
    // again.
    deletedNoteReferences.add(noteModel.uuid)

    undoManager.registerUndoWithTarget(
        CanvasUndoEntry(
            this, undoManager, "Delete note from canvas", 4, noteModel
        )
    )

    isContentChanged = true
    // The value is posted from a coroutine on the main dispatcher, so observers see it after this
    // function returns, not during the call.
    viewModelScope.launch(dispatcherProvider.main) {
        _onNoteDetachedFromCanvas.value = noteModel
    }
}

internal fun SketchViewModel.onRestoreDeletedNoteFromCanvas(
    noteModel: NoteModel, undoManager: UndoManager, isContentChanged: Boolean
) {

    canvasModel?.addNoteReferenceToCanvas(noteModel.uuid)
    canvasModel?.let { localCanvasRepository.saveLocalCanvas(it) }

    deletedNoteReferences.remove(noteModel.uuid)

    undoManager.registerUndoWithTarget(
        CanvasUndoEntry(this, undoManager, "Restore note to canvas", 3, noteModel)
    )

    // contentChanged takes the caller's value instead of true, so a restore can put the flag back
    // to what it was before the delete.
    this.isContentChanged = isContentChanged
    _onNoteAttachedToCanvas.value = Pair(noteModel, "")
}

internal fun SketchViewModel.onNoteAttachedToCanvas(sketchModel: MMSketch, noteModel: NoteModel, undoManager: UndoManager) {
    canvasModel?.addNoteReferenceToCanvas(noteModel.uuid)
    canvasModel?.let { localCanvasRepository.saveLocalCanvas(it) }

    undoManager.registerUndoWithTarget(
        SketchUndoEntry(
            this, sketchModel, undoManager, "Attach note to canvas", 2, noteModel
        )
    )

    isContentChanged = true
    _onNoteAttachedToCanvas.value = Pair(noteModel, sketchModel.uuid)
}

internal fun SketchViewModel.onNoteDetachedFromCanvas(sketchModel: MMSketch, noteModel: NoteModel, undoManager: UndoManager) {
    canvasModel?.removeSingleReference(noteModel.uuid)
    canvasModel?.let { localCanvasRepository.saveLocalCanvas(it) }

    undoManager.registerUndoWithTarget(
        SketchUndoEntry(
            this, sketchModel, undoManager, "Detach note from canvas", 1, noteModel
        )
    )

    isContentChanged = true
    _onNoteDetachedFromCanvas.value = noteModel
}

internal fun SketchViewModel.onNoteAttachedToSketch(sketchModel: MMSketch, noteModel: NoteModel, undoManager: UndoManager) {
    // The reference is added before the undo entry is registered and the sketch is saved, so the
    // saved sketch already contains the note.
    sketchModel.addNoteReferenceToSketch(noteModel.uuid)

    undoManager.registerUndoWithTarget(
        SketchUndoEntry(
            this, sketchModel, undoManager, "Attach note to sketch", 4, noteModel
        )
    )

    isContentChanged = true

    saveSketch(sketchModel, false, false)
    _onNoteAttachedToSketch.value = Pair(noteModel, sketchModel.uuid)
}

internal fun SketchViewModel.onNoteDetachedFromSketch(sketchModel: MMSketch, noteModel: NoteModel, undoManager: UndoManager) {
    sketchModel.removeSingleReference(noteModel.uuid)

    undoManager.registerUndoWithTarget(
        SketchUndoEntry(
            this, sketchModel, undoManager, "Detach note from sketch", 3, noteModel
        )
    )

    isContentChanged = true

    saveSketch(sketchModel, false, false)
    _onNoteDetachedFromSketch.value = Pair(noteModel, sketchModel.uuid)
}

internal fun SketchViewModel.onDeleteNoteFromSketch(sketchModel: MMSketch, noteModel: NoteModel, undoManager: UndoManager) {
    // Unlike onNoteDetachedFromSketch, this path does not call saveSketch. The removal stays in
    // memory on sketchModel.
    sketchModel.removeSingleReference(noteModel.uuid)
    deletedNoteReferences.add(noteModel.uuid)

    undoManager.registerUndoWithTarget(
        SketchUndoEntry(
            this, sketchModel, undoManager, "Delete note from sketch", 6, noteModel
        )
    )

    isContentChanged = true

    // The same main-dispatcher launch as in the canvas delete, so the notification runs after the
    // caller continues.
    viewModelScope.launch(dispatcherProvider.main) {
        _onNoteDetachedFromSketch.value = Pair(noteModel, sketchModel.uuid)
    }
}

internal fun SketchViewModel.onRestoreDeletedNoteFromSketch(
    sketchModel: MMSketch, noteModel: NoteModel, undoManager: UndoManager, isContentChanged: Boolean
) {
    // The undo entry is only registered when the uuid is missing from the sketch. The reference is
    // added in either case, so restoring a note that is still referenced changes no undo history.
    if (sketchModel.noteReferences().contains(noteModel.uuid).not()) {
        undoManager.registerUndoWithTarget(
            SketchUndoEntry(
                this, sketchModel, undoManager, "Restore note to sketch", 5, noteModel
            )
        )
    }

    this.isContentChanged = isContentChanged
    // The reference is added without calling saveSketch, and it is published through the same
    // field that attach uses.
    sketchModel.addNoteReferenceToSketch(noteModel.uuid)
    deletedNoteReferences.remove(noteModel.uuid)

    _onNoteAttachedToSketch.value = Pair(noteModel, sketchModel.uuid)
}

/******************************************************Application note location Actions********************************************************************/

internal fun SketchViewModel.setNoteOriginInCanvas(undoManager: UndoManager, noteModel: NoteModel, newOrigin: UCPoint) {
    // The current origin goes through copy() before it is replaced below, so the entry keeps the
    // old point rather than the object that gets reassigned.
    undoManager.prepareWithInvocationTarget(
        NoteUndoEntry(
            this, undoManager, noteModel, "Set note origin in canvas",
            2, false,
            noteModel.attachableProps().originUCPoint.copy()
        )
    )
    // The new point is assigned as is, so the note and the caller share the same UCPoint instance.
    noteModel.attachableProps().originUCPoint = newOrigin
    noteRepository.saveLocalNote(noteModel)
}

internal fun SketchViewModel.setNoteOriginInSketch(undoManager: UndoManager, noteModel: NoteModel, newOrigin: UCPoint) {
    // When registration is disabled, no entry is prepared; the origin is set and saved either way.
    if (undoManager.isUndoRegistrationEnabled) {
        undoManager.prepareWithInvocationTarget(
            NoteUndoEntry(
                this, undoManager, noteModel, "Set note origin in sketch",
                3, false,
                noteModel.attachableProps().originUCPoint.copy()
            )
        )
    }
    noteModel.attachableProps().originUCPoint = newOrigin
    noteRepository.saveLocalNote(noteModel)
}
