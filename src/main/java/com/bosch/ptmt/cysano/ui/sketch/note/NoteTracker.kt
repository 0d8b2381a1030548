/*
 * Sends analytics events through TealiumHelper for note actions: shrinking or enlarging, renaming,
 * and exporting as text. Each method reads only fields of the passed NoteModel, and only the
 * export path uses the injected InteractionRepository.
 */
package com.bosch.ptmt.cysano.ui.sketch.note

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cysano.tealium.BucketHelper
import com.bosch.ptmt.cysano.tealium.TealiumHelper
import com.bosch.ptmt.cysano.utils.countWordsInAString
import com.bosch.ptmt.trackingsystem.tracking.featuretrackappinteractions.internal.domain.repository.InteractionRepository

/**
 * Class responsible for tracking events related to notes in the application.
 * This class provides methods to track various note-related actions such as toggling shrunk,
 * exporting notes to file and renaming notes.
 *
 * @property interactionRepository The interaction repository.
 */
class NoteTracker(private val interactionRepository: InteractionRepository) {

    /**
     * Helper function to track toggling shrunk.
     *
     * @param note The note model.
     */
    fun trackToggleShrunk(note: NoteModel) {
        // Reports the flag as it is at call time: true gives "shrink" and false gives "enlarge",
        // so the label depends on whether the caller updates isShrinked before or after calling.
        val feature = if (note.isShrinked) "shrink" else "enlarge"
        TealiumHelper.trackFeature(feature, "note", "", note.uuid)
    }

    /**
     * Helper function to track exporting the note to file. Tracks the export view, the export type
     * and the share event with the word count bucket of the note description.
     * Nothing is tracked if the note has no description.
     *
     * @param note The note model.
     */
    fun trackShare(note: NoteModel) {
        val desc = note.noteDescription
        // A null description skips all three events, including the export view.
        desc?.let {
            TealiumHelper.trackView("Document - Export Settings - txt")
            val bucketHelper = BucketHelper(20.0)
            val wordsCount = it.countWordsInAString()
            // The share event carries only the range label of the word-count bucket, not the raw
            // count.
            val bucketIndex = bucketHelper.getBucketIndex(wordsCount)
            val bucketRangeLabel = bucketHelper.getRangeLabel(bucketIndex)
            TealiumHelper.trackExportType("Note", "TEXT", interactionRepository)
            TealiumHelper.trackEventShare("note", "text", bucketRangeLabel, null, note.id)
        }
    }

    /**
     * Helper function to track renaming the note.
     *
     * @param note The note model.
     */
    fun trackRename(note: NoteModel) {
        // Keyed by uuid, while the share event above passes note.id.
        TealiumHelper.trackFeature("rename", "note", "", note.uuid)
    }
}
