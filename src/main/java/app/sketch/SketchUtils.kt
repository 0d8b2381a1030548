@file:JvmName("SketchUtilsKt")
@file:JvmMultifileClass

package app.sketch

import android.content.Context
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import app.util.CustomSnackbar
import app.util2.AppHolder
import com.bosch.ciamsdk.R
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.observers.adapters.SaveDataObserverAdapter
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.ui.widgets.CircularThumbnailElement
import com.bosch.ptmt.cysano.ui.widgets.NoteIconElement
import com.bosch.ptmt.cysano.ui.widgets.SketchDrawingElement
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.BufferedReader
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale
import java.util.function.Consumer
import util.io.CommonUtils

/**
 * Shared sketch-related functions for CanvasFragment2 (Sketch editor),
 * plus helpers for files in the app's private files directory.
 */

/**
 * Resets the UI views to their default state after sketch operations
 * @param sketchElement The sketch element to reset border color for, or null if no sketch is selected
 */
fun CanvasFragment2.resetViews(sketchElement: SketchDrawingElement?) {
    // Dismiss any open action dialog
    actionDialog?.takeIf { it.isShowing }?.dismiss()
    
    // Collapse the bottom sheet drawer
    drawerController.bottomSheetBehavior?.apply {
        n(BottomSheetBehavior.STATE_COLLAPSED) // Set bottom sheet to collapsed state
        m(0)
    }
    
    // Hide the note image view
    noteImage?.setImageVisibility(View.GONE)
    
    // Reset sketch border color if a sketch element is provided
    sketchElement?.setBorderColor(requireActivity().getColor(R.color.white))
    
    // Restore original canvas scale and position
    restoreCanvasScale()
}

/**
 * Deletes the currently selected sketch
 * @param isDeleted Whether the deletion is announced with an undo snackbar; when false,
 * attached notes and photo markups are moved onto the canvas
 */
fun CanvasFragment2.deleteSketch(isDeleted: Boolean) {
    // Start undo operation tracking
    undoManager.beginOperation()
    // These locals capture the properties once so the null check below smart-casts. The later
    // `this.selectedSketch` reads the property again.
    val canvasLayer = canvasLayer
    val selectedSketch = selectedSketch

    // Process sketch if one is selected
    if (selectedSketch != null) {
        // Remove sketch reference from canvas
        canvas.removeSketchReferenceId(selectedSketch)

        // If not marked as deleted, move attached elements to canvas's detached collections
        if (!isDeleted) {
            // Move all notes attached to the sketch to the canvas's detached notes
            selectedSketch.getAllAttachedNoteIds()
                .forEach(Consumer<String> { item: String ->
                    canvas.addDetachedNoteId(item)
                })
            // Move all photo markups attached to the sketch to the canvas's photo markup references
            selectedSketch.getAllAttachedSolneZaIds().forEach(Consumer { uuid ->
                canvas.solneZaReferences.add(uuid)
            })
        }

        // Save the canvas with updated references
        canvas.saveCanvas(canvasLayer, true, projectUuid, false)

        // Update all attached views on the canvas
        updateChildrenViews(true, isDeleted)
        // Force UI refresh
        binding.idPlayground.invalidate()
    }

    // Process the sketch DAO object
    this.selectedSketch?.apply {
        // Delete the sketch from the database
        if (delete()) {
            // Remove sketch reference from canvas's sketch collection
            this@deleteSketch.canvas.sketchReferences.remove(uuid)
            
            // Save the canvas with the deleted sketch reference
            canvasLayer.addSaveDataObserver(object : SaveDataObserverAdapter() {
                override fun onSaveFailure(e: Throwable) {
                    CommonUtils.logWrappedError(e, this@deleteSketch.context, "z")
                }
            })
            // The observer is registered before this save so a failure of this save is logged. The
            // canvas now lacks both the sketch reference and its UUID entry.
            this@deleteSketch.canvas.saveCanvas(canvasLayer, true, this@deleteSketch.projectUuid, false)
        }
    }

    // Reset UI views after sketch deletion
    resetViews(sketchElement)
    
    // Show deletion message if requested
    if (isDeleted) {
        // The message is the localized "deleted" text, a space, then the sketch name. The name
        // becomes empty when no sketch is selected.
        showSnackbar(
            "${getString(com.bosch.ptmt.cysaNo.R.string.deleted)} ${this.selectedSketch?.name ?: ""}",
            true
        )
    }

    // Finalize undo operation
    undoManager.endOperation()
    
    // Save undo state if the sketch wasn't deleted
    if (!isDeleted) {
        // The state is saved after `endOperation`, and only when no undo snackbar was offered.
        undoManager.saveState()
    }
}

/**
 * Detaches notes or photo markups from a sketch element
 * @param sketchDrawingElement The sketch element containing the views to detach
 * @param sketch The DAO sketch to detach from
 * @param isDetachNotes Whether to detach notes (true) or photo markups (false)
 * @param isDeleteDAO Last flag passed on when detaching each note
 */
fun detachElements(
    sketchDrawingElement: SketchDrawingElement,
    sketch: MMSketch,
    isDetachNotes: Boolean,
    isDeleteDAO: Boolean
) {
    sketchDrawingElement.apply {
        // Get all child views of the sketch element
        val attachedViews: MutableList<View> = ArrayList<View>()
        // Children are copied into a separate list first, so the filtering below never alters the
        // element's own child list.
        for (i in 0..<childCount) {
            attachedViews.add(getChildAt(i))
        }
        
        // In the notes branch each note view's data item must be a NoteModel, or the cast throws.
        // Views of other types are dropped before detaching.
        if (isDetachNotes) {
            // Filter to keep only NoteIconElement views
            attachedViews.removeIf { item: View? -> item !is NoteIconElement }
            // Detach each note from the sketch
            attachedViews.forEach(
                Consumer { noteIconElement: View ->
                    sketch.detachNote(
                        (noteIconElement as NoteIconElement).getDataItem() as NoteModel,
                        true, false, true, isDeleteDAO
                    )
                })
        } else {
            // Filter to keep only CircularThumbnailElement views (photo markups)
            attachedViews.removeIf { item: View? -> item !is CircularThumbnailElement }
            // Detach each photo markup from the sketch
            attachedViews.forEach(sketch::detachSolneZa)
        }
    }
}

/**
 * Shows a snackbar with the specified message
 * @param message The message to display
 * @param showUndoButton Whether to show an undo button in the snackbar
 */
fun CanvasFragment2.showSnackbar(message: String?, showUndoButton: Boolean) {
    // Create and customize the snackbar
    val customSnackBar = CustomSnackbar.make(binding.rootLayout, 0)
    customSnackBar.setBackgroundColor2(
        ContextCompat.getColor(requireActivity(), com.bosch.ptmt.cysaNo.R.color.snack_bar_background)
    )
    customSnackBar.setMessage(message)
    customSnackBar.setDefaultTextSize()
    // Messages longer than two lines are cut off. This matters for long sketch names appended to
    // the delete text.
    customSnackBar.setMaxLines2(2)
    customSnackBar.setTextColor2(
        ContextCompat.getColor(requireActivity(), R.color.white)
    )
    
    // Add undo button if requested
    if (showUndoButton) {
        // The action label is uppercased using the device's default locale.
        customSnackBar.setAction(
            getString(com.bosch.ptmt.cysaNo.R.string.undo).uppercase(Locale.getDefault()),
            ContextCompat.getColor(requireContext(), R.color.white)
        ) {
           // The undo callback receives this fragment and the snackbar that was shown.
           undoLastOperation(this, customSnackBar)
        }
    }
    
    // Show the snackbar
    customSnackBar.show()
}

/**
 * Refreshes the attachment state of all child views in the playground
 * @param isEditMode First flag passed to [refreshAttachment] for each child
 * @param isInsertNote Second flag passed to [refreshAttachment] for each child
 */
fun CanvasFragment2.updateChildrenViews(isEditMode: Boolean, isInsertNote: Boolean) {
    // Iterate through all child views in the playground
    binding.idPlayground.let { idPlayground ->
        for (i in 0..<idPlayground.childCount) {
            val child = idPlayground.getChildAt(i)
            // Every playground child is refreshed in index order with the same two flags, whatever
            // its view type.
            refreshAttachment(child, isEditMode, isInsertNote)
        }
    }
}
