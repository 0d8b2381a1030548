/*
 * Extension functions on SketchViewModel that move, attach, detach, delete and restore photo
 * markups on the canvas or inside a sketch, and register an undo entry for each step with the
 * UndoManager they are given. The drag functions chain the smaller steps: leave the old holder,
 * join the new one, set the origin, then persist the photo through solneZaRepository. Every
 * step sets contentChanged and posts the photo to one of the _onPhoto... holders, which is how the
 * UI learns about the change. They share and change the canvas and sketch reference lists,
 * deletedPhotoReferences and the photo's origin, and each undo entry gets a label, an integer code
 * and the affected photo.
 */
package com.bosch.ptmt.cysano.ui.sketch.undo

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.ui.sketch.SketchViewModel
import com.bosch.ptmt.cysano.ui.sketch.undo.canvas.CanvasUndoEntry
import com.bosch.ptmt.cysano.ui.sketch.undo.solneZa.SolneZaUndoEntry
import com.bosch.ptmt.cysano.ui.sketch.undo.sketch.SketchUndoEntry
import app.util.UndoManager
import kotlinx.coroutines.launch

/**
 * Moves a photo within the canvas. The two-argument detach and attach overloads only register undo
 * entries and post events and leave canvas references untouched, so the photo stays referenced by
 * the canvas while its origin changes between them.
 */
fun SketchViewModel.onDragPhotoInCanvas(photoModel: MMSolneZa, undoManager: UndoManager, newOrigin: UCPoint) {
    photoModel.let {
        onPhotoDetachedFromCanvas(photoModel, undoManager)
        setPhotoOriginInCanvas(undoManager, photoModel, newOrigin)
        onPhotoAttachedToCanvas(photoModel, undoManager)
        solneZaRepository.saveLocalSolneZa(photoModel)
    }
}

/**
 * Moves a photo from sketchSourceModel to sketchTargetModel; if both are the same sketch, the
 * reference is removed and then added again. Each of the three steps registers its own undo entry.
 */
fun SketchViewModel.onDragPhotoInSketch(
    photoModel: MMSolneZa,
    sketchSourceModel: MMSketch,
    sketchTargetModel: MMSketch,
    undoManager: UndoManager,
    newOrigin: UCPoint
) {
    photoModel.let {
        onPhotoDetachedFromSketch(sketchSourceModel, photoModel, undoManager)
        onPhotoAttachedToSketch(sketchTargetModel, photoModel, undoManager)
        setPhotoOriginInSketch(undoManager, photoModel, newOrigin)
        solneZaRepository.saveLocalSolneZa(photoModel)
    }
}

/**
 * Unlike the other drags, this sets the origin before changing the holder, so the origin entry is
 * registered first. The three-argument canvas attach adds the photo's uuid to canvasModel and
 * saves the canvas.
 */
fun SketchViewModel.onDragPhotoFromSketchToCanvas(
    photoModel: MMSolneZa,
    sketchModel: MMSketch,
    undoManager: UndoManager,
    newOrigin: UCPoint
) {
    photoModel.let {
        setPhotoOriginInCanvas(undoManager, photoModel, newOrigin)
        onPhotoDetachedFromSketch(sketchModel, photoModel, undoManager)
        onPhotoAttachedToCanvas(sketchModel, photoModel, undoManager)
        solneZaRepository.saveLocalSolneZa(photoModel)
    }
}

/**
 * The three-argument detach overload removes the uuid from canvasModel first, then the uuid is
 * added to sketchModel; all three steps register undo entries tied to sketchModel.
 */
fun SketchViewModel.onDragPhotoFromCanvasToSketch(
    photoModel: MMSolneZa,
    sketchModel: MMSketch,
    newOrigin: UCPoint,
    undoManager: UndoManager
) {
    photoModel.let {
        onPhotoDetachedFromCanvas(sketchModel, photoModel, undoManager)
        onPhotoAttachedToSketch(sketchModel, photoModel, undoManager)
        setPhotoOriginInSketch(undoManager, photoModel, newOrigin)
        solneZaRepository.saveLocalSolneZa(photoModel)
    }
}

/**
 * Only records an undo entry and notifies observers; canvasModel is not changed here, which lets
 * onDragPhotoInCanvas keep the canvas reference while still producing undo steps.
 */
fun SketchViewModel.onPhotoAttachedToCanvas(photoModel: MMSolneZa, undoManager: UndoManager) {
    photoModel.let {
        undoManager.registerUndoWithTarget(
            CanvasUndoEntry(
                this, undoManager, "Attach photo to canvas", 6,
                photoModel
            )
        )

        isContentChanged = true
        _onPhotoAttachedToCanvas.value = photoModel
    }
}

/**
 * Counterpart of the two-argument attach: it records an entry and posts to the detach holder but
 * leaves canvasModel as it is.
 */
fun SketchViewModel.onPhotoDetachedFromCanvas(photoModel: MMSolneZa, undoManager: UndoManager) {
    photoModel.let {
        undoManager.registerUndoWithTarget(
            CanvasUndoEntry(
                this, undoManager, "Detach photo from canvas", 5,
                photoModel
            )
        )

        isContentChanged = true
        _onPhotoDetachedFromCanvas.value = photoModel
    }
}

fun SketchViewModel.onDeletePhotoFromCanvas(photoModel: MMSolneZa, undoManager: UndoManager) {
    // If canvasModel is null, the reference removal and the canvas save are both skipped, yet the
    // uuid is still marked deleted, the undo entry is registered and the event is posted.
    canvasModel?.removeSingleReference(photoModel.uuid)
    canvasModel?.let { localCanvasRepository.saveLocalCanvas(it) }

    // onRestoreDeletedPhotoFromCanvas removes the same uuid from this set, so a delete followed by
    // a restore leaves it as it was.
    deletedPhotoReferences.add(photoModel.uuid)

    undoManager.registerUndoWithTarget(
        CanvasUndoEntry(
            this, undoManager, "Delete photo from canvas",
            8, photoModel
        )
    )

    isContentChanged = true
    // Deletion reuses the detach holder, so observers handle a deleted photo the same way as a
    // detached one.
    _onPhotoDetachedFromCanvas.value = photoModel
}

fun SketchViewModel.onRestoreDeletedPhotoFromCanvas(
    photoModel: MMSolneZa,
    undoManager: UndoManager,
    isContentChanged: Boolean
) {
    canvasModel?.addSolneZaReferenceToCanvas(photoModel.uuid)
    canvasModel?.let { localCanvasRepository.saveLocalCanvas(it) }

    deletedPhotoReferences.remove(photoModel.uuid)

    undoManager.registerUndoWithTarget(
        CanvasUndoEntry(
            this, undoManager, "Restore photo to canvas",
            7, photoModel
        )
    )

    // Takes the flag from the caller instead of forcing true, so a restore can put contentChanged
    // back to its earlier value.
    this.isContentChanged = isContentChanged
    _onPhotoAttachedToCanvas.value = photoModel
}

/*
* SketchViewModel extended function for photo markup in a sketch, performs action:
* - update the current model
* - register undo
* - post UI event
* */
fun SketchViewModel.onPhotoAttachedToCanvas(
    sketchModel: MMSketch,
    photoModel: MMSolneZa,
    undoManager: UndoManager
) {
    // Unlike the two-argument overload, this one changes canvasModel and registers a
    // SketchUndoEntry bound to sketchModel; a null canvasModel skips only the reference update and
    // the save.
    canvasModel?.addSolneZaReferenceToCanvas(photoModel.uuid)
    canvasModel?.let { localCanvasRepository.saveLocalCanvas(it) }

    undoManager.registerUndoWithTarget(
        SketchUndoEntry(
            this, sketchModel, undoManager, "Attach photo to canvas",
            8, photoModel
        )
    )
    isContentChanged = true
    _onPhotoAttachedToCanvas.value = photoModel
}

/* SketchViewModel extended function for photo markup in a sketch, performs action:
* - update the current model
* - register undo
* - save canvas
* - post UI event
* */
fun SketchViewModel.onPhotoDetachedFromCanvas(
    sketchModel: MMSketch,
    photoModel: MMSolneZa,
    undoManager: UndoManager
) {
    // Same pattern as the attach overload above, in reverse: the uuid is removed from canvasModel
    // and the canvas is saved only when canvasModel is non-null.
    canvasModel?.removeSingleReference(photoModel.uuid)
    canvasModel?.let { localCanvasRepository.saveLocalCanvas(it) }

    undoManager.registerUndoWithTarget(
        SketchUndoEntry(
            this, sketchModel, undoManager, "Detach photo from canvas",
            7, photoModel
        )
    )
    isContentChanged = true
    _onPhotoDetachedFromCanvas.value = photoModel
}

/* SketchViewModel extended function for photo markup in a sketch, performs action:
* - update the current model
* - register undo
* - save sketch
* - post UI event
* */
fun SketchViewModel.onPhotoAttachedToSketch(
    sketchModel: MMSketch,
    photoModel: MMSolneZa,
    undoManager: UndoManager
) {
    // The sketch is changed in memory first, then the undo entry is registered, and only then does
    // saveSketch persist the sketch with the change applied.
    sketchModel.addSolneZaReferenceToSketch(photoModel.uuid)

    undoManager.registerUndoWithTarget(
        SketchUndoEntry(
            this, sketchModel, undoManager, "Attach photo to sketch",
            10, photoModel
        )
    )
    isContentChanged = true
    saveSketch(sketchModel, false, false)
    // The pair carries the sketch uuid as well, so observers know which sketch received the photo.
    _onPhotoAttachedToSketch.value = photoModel to sketchModel.uuid
}

/* SketchViewModel extended function for photo markup in a sketch, performs action:
* - update the current model
* - register undo
* - save sketch
* - post UI event
* */
fun SketchViewModel.onPhotoDetachedFromSketch(
    sketchModel: MMSketch,
    photoModel: MMSolneZa,
    undoManager: UndoManager
) {
    sketchModel.removeSingleReference(photoModel.uuid)

    undoManager.registerUndoWithTarget(
        SketchUndoEntry(
            this, sketchModel, undoManager, "Detach photo from sketch",
            9, photoModel
        )
    )
    isContentChanged = true
    saveSketch(sketchModel, false, false)
    // The event is set inside a coroutine on dispatcherProvider.main, so it can arrive after this
    // function returns, for example after the attach event posted by the next step of
    // onDragPhotoInSketch.
    viewModelScope.launch(dispatcherProvider.main) {
        _onPhotoDetachedFromSketch.value = photoModel to sketchModel.uuid
    }
}

/* SketchViewModel extended function for photo markup in a sketch, performs action:
* - delete photo data, update sketch reference, post UI event...
* */
fun SketchViewModel.onDeletePhotoFromSketch(
    sketchModel: MMSketch,
    photoModel: MMSolneZa,
    undoManager: UndoManager
) {
    sketchModel.removeSingleReference(photoModel.uuid)
    // Marking the uuid here lets onRestoreDeletedPhotoFromSketch reverse it by removing the same
    // uuid.
    deletedPhotoReferences.add(photoModel.uuid)

    undoManager.registerUndoWithTarget(
        SketchUndoEntry(
            this, sketchModel, undoManager, "Delete photo from sketch",
            12, photoModel
        )
    )
    isContentChanged = true
    saveSketch(sketchModel, false, false)
    viewModelScope.launch(dispatcherProvider.main) {
        // Like detaching, deletion posts through the detach holder from a main-dispatcher
        // coroutine, so observers cannot tell the two apart.
        _onPhotoDetachedFromSketch.value = photoModel to sketchModel.uuid
    }
}

/* SketchViewModel extended function for photo markup in a sketch, performs action:
* - restore deleted photo to sketch, update sketch reference  ...
* */
fun SketchViewModel.onRestoreDeletedPhotoFromSketch(
    sketchModel: MMSketch,
    photoModel: MMSolneZa,
    undoManager: UndoManager,
    isContentChanged: Boolean
) {
    sketchModel.addSolneZaReferenceToSketch(photoModel.uuid)
    deletedPhotoReferences.remove(photoModel.uuid)

    undoManager.registerUndoWithTarget(
        SketchUndoEntry(
            this, sketchModel, undoManager, "Restore photo to sketch",
            11, photoModel
        )
    )
    // The caller supplies the flag, as in the canvas restore, so undoing a delete can bring back
    // the earlier contentChanged state.
    this.isContentChanged = isContentChanged
    saveSketch(sketchModel, false, false)
    _onPhotoAttachedToSketch.value = photoModel to sketchModel.uuid
}

/*
* undo/redo function for setting photo origin in a canvas, update photo model, save photo locally
* */
fun SketchViewModel.setPhotoOriginInCanvas(
    undoManager: UndoManager,
    photoModel: MMSolneZa,
    newOrigin: UCPoint
) {
    // The entry gets a copy of the current origin, taken before the assignment below, so it keeps
    // the position from before the move even after originUCPoint is replaced.
    undoManager.prepareWithInvocationTarget(
        SolneZaUndoEntry(
            this, undoManager, photoModel, "Set photo origin in canvas",
            9, photoModel.attachableProperties.originUCPoint.copy()
        )
    )

    photoModel.attachableProperties.originUCPoint = newOrigin
    solneZaRepository.saveLocalSolneZa(photoModel)
}

/*
* register undo/redo function for setting photo origin in a sketch, update photo model, save photo locally
* */
fun SketchViewModel.setPhotoOriginInSketch(
    undoManager: UndoManager,
    photoModel: MMSolneZa,
    newOrigin: UCPoint
) {
    if (undoManager.isUndoRegistrationEnabled) {
        undoManager.prepareWithInvocationTarget(
            SolneZaUndoEntry(
                this, undoManager, photoModel, "Set photo origin in sketch",
                10, photoModel.attachableProperties.originUCPoint.copy()
            )
        )
    }

    // The origin is set and saved whether or not undo registration is on; when it is, the old
    // origin is already stored in the entry above, so overwriting the field does not lose it.
    photoModel.attachableProperties.originUCPoint = newOrigin
    solneZaRepository.saveLocalSolneZa(photoModel)
}
