/*
 * Makes the local notes of a sketch match the cloud: notes that the stored sketch references but
 * the cloud list lacks are deleted locally, and then all cloud notes are saved locally.
 */
package com.bosch.ptmt.cysano.functionality.note

import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.data.repository.sketch.SketchRepository
import com.bosch.ptmt.cysano.functionality.SuspendAction
import com.github.michaelbull.result.get
import javax.inject.Inject

class SketchNotesCloudToLocalSyncAction @Inject constructor(
    private val noteRepository: NoteRepository,
    private val sketchRepository: SketchRepository,
) : SuspendAction<SketchNotesInput, Unit> {
    override suspend operator fun invoke(input: SketchNotesInput) {
        // A failed lookup also gives null through get(), so deletion is skipped but the cloud
        // notes are still saved.
        val localSketch = sketchRepository.getLocalSketch(input.sketchUUID).get()
        val noteCloudToLocalReferences = input.noteReferences

        if (localSketch != null) {
            val uuidsFromCloud = noteCloudToLocalReferences.map { it.uuid }.toSet()
            val uuidsFromLocalDB = localSketch.noteReferences()!!
            // For example, local references {a, b, c} against cloud {b, c} delete only a, and
            // references with no local note are skipped.
            val outdatedNoteReferences = uuidsFromLocalDB.filterNot { uuidsFromCloud.contains(it) }.mapNotNull {
                noteRepository.getLocalNote(it!!).get()
            }

            outdatedNoteReferences.forEach {
                noteRepository.deleteLocalNote(it.uuid)
            }
        }

        noteRepository.saveCloudNoteModelsLocally(noteCloudToLocalReferences)
    }
}
