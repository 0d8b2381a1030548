/*
 * Makes the local notes of a canvas match the cloud: notes that the local canvas references but
 * the cloud list lacks are deleted locally, and then all cloud notes are saved locally.
 */
package com.bosch.ptmt.cysano.functionality.note

import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import javax.inject.Inject

class CanvasNotesCloudToLocalSyncAction @Inject constructor(
    private val noteRepository: NoteRepository,
) : SuspendAction<CanvasNotesInput, Unit> {
    override suspend operator fun invoke(input: CanvasNotesInput) {
        val noteCloudToLocalReferences = input.noteReferences
        input.canvasModel?.let { localCanvas ->
            val uuidsFromCloud = noteCloudToLocalReferences.map { it.uuid }.toSet()
            localCanvas.noteReferences.filterNot { uuidsFromCloud.contains(it) }.forEach {
                noteRepository.deleteLocalNote(it)
            }
        }
        noteRepository.saveCloudNoteModelsLocally(noteCloudToLocalReferences)
    }
}
