/*
 * Extension functions that change sketches on the canvas, and room objects inside sketches,
 * recording an undo entry in the given UndoManager for each change. Canvas-level operations
 * (attach, detach, delete, restore and move) register CanvasUndoEntry objects, set contentChanged
 * and publish the affected sketch through _onSketchAttachedToCanvas or
 * _onSketchDetachedFromCanvas. Sketch-level operations register SketchUndoEntry objects and
 * persist through sketchRepository. Each entry's description names the inverse action; for
 * example, removing an object records "Add universal room object". onDragSketchInCanvas composes
 * detach, origin change and attach, so those three steps must run in that order.
 */
package com.bosch.ptmt.cysano.ui.sketch.undo

import androidx.lifecycle.viewModelScope
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.common.UCPoint
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.model.canvas.dataelement.genericObjects.UniversalRoomObject
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.cysano.ui.drawing.DrawingViewModel
import com.bosch.ptmt.cysano.ui.sketch.SketchViewModel
import com.bosch.ptmt.cysano.ui.sketch.undo.canvas.CanvasUndoEntry
import com.bosch.ptmt.cysano.ui.sketch.undo.sketch.SketchUndoEntry
import app.util.UndoManager
import kotlinx.coroutines.launch

/**
 * Moves the specified sketch to a new origin on the canvas using undo and redo operations.
 *
 * This function detaches the sketch from the canvas, sets its new origin and attaches it again,
 * registering undo and redo operations for each step. The canvas is marked as having unsaved changes.
 *
 * @param sketchModel The sketch model to be modified.
 * @param undoManager The undo manager responsible for managing the undo and redo operations.
 * @param newOrigin The new origin as a UCPoint to be set for the sketch.
 */
fun SketchViewModel.onDragSketchInCanvas(
    sketchModel: MMSketch,
    undoManager: UndoManager,
    newOrigin: UCPoint,
) {
    // The order matters. Detach publishes the sketch with false as the delete flag, the origin
    // change records the old point, and attach republishes the sketch. Observers therefore see a
    // remove followed by an add, and the undo manager receives the steps in sequence.
    onSketchDetachedFromCanvas(sketchModel, undoManager)
    setSketchOriginInCanvas(undoManager, sketchModel, newOrigin)
    onSketchAttachedToCanvas(sketchModel, undoManager)
    // setSketchOriginInCanvas has already saved the sketch once; this save follows the attach
    // step.
    sketchRepository.saveLocalSketch(sketchModel)
}

/**
 * Attaches a sketch to the canvas using undo and redo operations.
 *
 * This function attaches a sketch to the canvas and triggers the event to notify observers.
 * The canvas is marked as having unsaved changes.
 *
 * @param sketchModel The sketch model to be attached to the canvas.
 * @param undoManager The undo manager responsible for managing the undo and redo operations.
 */
fun SketchViewModel.onSketchAttachedToCanvas(sketchModel: MMSketch, undoManager: UndoManager) {
    // The entry captures this view model, the undo manager and the sketch. Nothing here changes
    // the canvas references; only the flag and the event are updated.
    undoManager.registerUndoWithTarget(
        CanvasUndoEntry(
            this,
            undoManager,
            "Attach sketch to canvas",
            10,
            sketchModel
        )
    )
    isContentChanged = true
    _onSketchAttachedToCanvas.value = sketchModel
}

/**
 * Registers an undo operation for adding a room object to the canvas within the given [sketchModel].
 * This removes the specified [universalRoomObject] from the canvas if the operation is undone.
 *
 * @receiver DrawingViewModel The view model responsible for handling the drawing operations.
 *
 * @param undoManager The [UndoManager] to manage undo and redo operations, or `null` if undo is unavailable.
 * @param sketchModel The [MMSketch] representing the sketch model to which the room object is being added.
 * @param universalRoomObject The [UniversalRoomObject] that is being added to the sketch and for which the undo operation is registered.
 */
fun DrawingViewModel.registerUndoForAddRoomObject(
    undoManager: UndoManager?,
    sketchModel: MMSketch,
    universalRoomObject: UniversalRoomObject
) {
    // With a null undoManager, nothing is registered. This function only records the undo and
    // leaves adding the object to the caller.
    undoManager?.registerUndoWithTarget(
        SketchUndoEntry(
            this,
            sketchModel,
            undoManager,
            "Remove universal wall object",
            21,
            universalRoomObject
        )
    )
}

/**
 * Adds a [UniversalRoomObject] to the given [sketchModel] and registers an undo operation.
 * If the [universalRoomObject] already exists in the sketch, the method skips the addition.
 *
 * @receiver DrawingViewModel The view model responsible for handling the drawing operations.
 *
 * @param sketchModel The [MMSketch] to which the [universalRoomObject] will be added.
 * @param universalRoomObject The [UniversalRoomObject] to be added to the sketch.
 * @param undoManager The [UndoManager] to manage undo and redo operations.
 */
fun DrawingViewModel.onAddRoomObjectToSketch(
    sketchModel: MMSketch,
    universalRoomObject: UniversalRoomObject,
    undoManager: UndoManager
) {
    // Membership uses the list's contains, so an equal object already in allUniversalRoomObjects
    // causes a return before any undo entry or save.
    if (sketchModel.allUniversalRoomObjects.contains(universalRoomObject)) return // Do not add an already added object

    // The undo entry is recorded before the list and the reference are changed, and its
    // description names the inverse removal.
    undoManager.registerUndoWithTarget(
        SketchUndoEntry(
            this,
            sketchModel,
            undoManager,
            "Remove universal wall object",
            21,
            universalRoomObject
        )
    )
    sketchModel.addAllUniversalRoomObject(universalRoomObject)
    // Both the object list and the uuid reference list are updated so the two stay in step. The
    // room object itself is not written to universalRoomObjectRepository here.
    sketchModel.addUniversalRoomObjectReferenceToSketch(universalRoomObject.uuid)
    sketchRepository.saveLocalSketch(sketchModel)
}

/**
 * Removes a [UniversalRoomObject] from the given [sketchModel] and registers an undo operation.
 * If the [universalRoomObject] does not exist in the sketch, the method skips the removal.
 *
 * @receiver BaseViewModel The view model responsible for handling the drawing operations.
 *
 * @param sketchModel The [MMSketch] from which the [universalRoomObject] will be removed.
 * @param universalRoomObject The [UniversalRoomObject] to be removed from the sketch.
 * @param undoManager The [UndoManager] to manage undo and redo operations.
 */
fun BaseViewModel.onRemoveRoomObjectFromSketch(
    sketchModel: MMSketch,
    universalRoomObject: UniversalRoomObject,
    undoManager: UndoManager
) {
    // If the object itself does not exist, skip the action.
    if (!sketchModel.allUniversalRoomObjects.contains(universalRoomObject)) return

    // Recorded before deletion, while the object instance is still at hand; its description names
    // the inverse addition.
    undoManager.registerUndoWithTarget(
        SketchUndoEntry(
            this,
            sketchModel,
            undoManager,
            "Add universal room object",
            20,
            universalRoomObject
        )
    )
    // The object is deleted from its repository by uuid, then dropped from the sketch's list and
    // reference list. The sketch is saved last, so the stored sketch no longer points to the
    // object.
    universalRoomObjectRepository.deleteUniversalRoomObject(universalRoomObject.uuid)
    sketchModel.allUniversalRoomObjects.remove(universalRoomObject)
    sketchModel.removeSingleReference(universalRoomObject.uuid)
    sketchRepository.saveLocalSketch(sketchModel)
}

/**
 * Detaches a sketch from the canvas using undo and redo operations.
 *
 * This function detaches a sketch from the canvas and triggers the event to notify observers.
 * The canvas is marked as having unsaved changes.
 *
 * @param sketchModel The sketch model to be detached from the canvas.
 * @param undoManager The undo manager responsible for managing the undo and redo operations.
 */
fun SketchViewModel.onSketchDetachedFromCanvas(sketchModel: MMSketch, undoManager: UndoManager) {
    // Unlike onDeleteSketchFromCanvas, this leaves the canvasModel references and
    // deletedSketchReferences untouched.
    undoManager.registerUndoWithTarget(
        CanvasUndoEntry(
            this,
            undoManager,
            "Detach sketch from canvas",
            9,
            sketchModel
        )
    )
    isContentChanged = true
    // false as the second value marks a plain detach; onDeleteSketchFromCanvas passes its own flag
    // in that position.
    _onSketchDetachedFromCanvas.value = Pair(sketchModel, false)
}

/**
 * Restores a deleted sketch from the canvas using undo and redo operations.
 *
 * This function restores a previously deleted sketch to the canvas and triggers the event to notify observers.
 * The method allows controlling whether the canvas should be marked as having unsaved changes.
 *
 * @param sketchModel The sketch model to be restored.
 * @param undoManager The undo manager responsible for managing the undo and redo operations.
 * @param isContentChanged Flag indicating if the content of the sketch has changed before deletion.
 */
fun SketchViewModel.onRestoreDeletedSketchFromCanvas(
    sketchModel: MMSketch,
    undoManager: UndoManager,
    isContentChanged: Boolean
) {
    // removeIf drops every matching uuid, so duplicates added by repeated deletes are all cleared.
    deletedSketchReferences.removeIf { it == sketchModel.uuid }
    // If canvasModel is null, no reference is added or saved, but the undo entry and the event
    // below still happen.
    canvasModel?.addSketchReferenceToCanvas(sketchModel.uuid)
    canvasModel?.let { localCanvasRepository.saveLocalCanvas(it) }

    undoManager.registerUndoWithTarget(
        CanvasUndoEntry(
            this,
            undoManager,
            "Add sketch to canvas",
            12,
            sketchModel
        )
    )
    // Takes the caller's flag instead of true, so restoring can bring back the saved or unsaved
    // state that held before deletion.
    this.isContentChanged = isContentChanged
    _onSketchAttachedToCanvas.value = sketchModel
}

/**
 * Deletes a sketch from the canvas.
 *
 * This method removes the sketch reference from the canvas, updates the canvas state, and notifies observers.
 * It also switches to the Main thread to update UI state.
 *
 * @param sketchModel The [MMSketch] object representing the sketch to be deleted.
 * @param undoManager The [UndoManager] responsible for managing the undo and redo operations.
 * @param isDelete A flag indicating whether the operation is a deletion.
 */
fun SketchViewModel.onDeleteSketchFromCanvas(
    sketchModel: MMSketch,
    undoManager: UndoManager,
    isDelete: Boolean
) {
    // Mirrors onRestoreDeletedSketchFromCanvas: the uuid goes into deletedSketchReferences and out
    // of the canvas references, and the canvas is saved before the undo entry is registered.
    deletedSketchReferences.add(sketchModel.uuid)
    canvasModel?.removeSingleReference(sketchModel.uuid)
    canvasModel?.let { localCanvasRepository.saveLocalCanvas(it) }
    undoManager.registerUndoWithTarget(
        CanvasUndoEntry(
            this,
            undoManager,
            "Remove sketch from canvas",
            11,
            sketchModel
        )
    )
    isContentChanged = true

    // Switch to the Main thread only to notify observers
    viewModelScope.launch(dispatcherProvider.main) {
        _onSketchDetachedFromCanvas.value = Pair(sketchModel, isDelete)
    }
}

/**
 * Sets a new origin for the specified [sketchModel] on the canvas using undo and redo operations.
 *
 * @param sketchModel The [MMSketch] to be modified.
 * @param undoManager The [UndoManager] responsible for managing the undo and redo operations.
 * @param newOrigin The new [UCPoint] to be set for the sketch.
 */
fun SketchViewModel.setSketchOriginInCanvas(
    undoManager: UndoManager,
    sketchModel: MMSketch,
    newOrigin: UCPoint,
) {
    // Uses prepareWithInvocationTarget rather than registerUndoWithTarget. The entry stores a copy
    // of the current origin, taken before the origin is replaced below, so it keeps the old
    // coordinates. For example, a sketch at origin A moved to B records a copy of A.
    undoManager.prepareWithInvocationTarget(
        SketchUndoEntry(
            this,
            sketchModel,
            undoManager,
            "Set sketch origin in canvas",
            16,
            sketchModel.attachableProperties.originUCPoint.copy()
        )
    )
    isContentChanged = true
    sketchModel.attachableProperties.originUCPoint = newOrigin
    sketchRepository.saveLocalSketch(sketchModel)
}
