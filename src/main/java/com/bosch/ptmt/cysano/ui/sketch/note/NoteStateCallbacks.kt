/*
 * Declares the callbacks a note feature uses for deletion from a sketch or canvas with an
 * UndoManager, workspace event emission, navigation and dialog handling.
 */
package com.bosch.ptmt.cysano.ui.sketch.note

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch
import com.bosch.ptmt.cysano.ui.base.Navigate
import com.bosch.ptmt.cysano.ui.sketch.events.WorkspaceEvent
import app.util.UndoManager

interface NoteStateCallbacks {

    /**
     * Suspending, as are the canvas delete and event methods, so calls need a coroutine or suspend
     * function.
     */
    suspend fun onNoteDeleteFromSketch(
        sketchModel: MMSketch,
        noteModel: NoteModel,
        undoManager: UndoManager
    )

    suspend fun onNoteDeleteFromCanvas(noteModel: NoteModel, undoManager: UndoManager)

    suspend fun onNoteEmitEvent(event: WorkspaceEvent)

    fun onNoteNavigate(event: Navigate)

    fun showDeleteAlertDialog()

    fun dismissWorkspaceItemBottomSheetDialog()

    fun onNoteContentChanged()
}
