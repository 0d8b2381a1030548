/*
 * Reading, writing, deleting and copying a note by uuid report failure as an Err. Importing cloud
 * notes and turning a canvas's note references into cloud models return plain results.
 */
package com.bosch.ptmt.cysano.data.repository.note

import com.bosch.ptmt.cloudconnectionhandler.core.note.model.CloudNoteModel
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cysano.model.canvas.CanvasModel
import com.github.michaelbull.result.Result

interface NoteRepository {
    fun getLocalNote(noteUUID: String): Result<NoteModel, Exception>

    fun saveLocalNote(noteModel: NoteModel): Result<NoteModel, Exception>

    fun deleteLocalNote(noteUUID: String): Result<Unit, Exception>

    /**
     * Yields the uuid of the copy.
     */
    fun duplicateLocalNote(localNoteId: String): Result<String, Exception>

    /**
     * A null list means there is nothing to import, and no result comes back for the individual
     * notes.
     */
    fun saveCloudNoteModelsLocally(cloudNotes: List<CloudNoteModel>?)

    fun getNoteReferencesForCanvas(canvasModel: CanvasModel): List<CloudNoteModel>
}
