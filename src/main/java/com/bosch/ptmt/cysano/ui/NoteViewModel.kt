/*
 * Holds the note repository and a string resolver for the note screen. setNoteTextWithUndo
 * replaces a note's text and records the old text in the UndoManager first. ensureNoteName gives
 * an unnamed note a default title numbered against the names of sibling notes.
 */
package com.bosch.ptmt.cysano.ui

import androidx.compose.runtime.internal.StabilityInferred

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import app.util.AndroidUtils
import app.util.StringResolver
import app.util.UndoManager

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cysano.data.repository.note.NoteRepository
import com.bosch.ptmt.cysano.model.canvas.dataelement.note.NoteUndoEntry
import com.bosch.ptmt.cysano.ui.base.BaseViewModel
import com.bosch.ptmt.measrOn.R

@StabilityInferred(parameters = 0)
class NoteViewModel(
	val noteRepository: NoteRepository,
	val stringResolver: StringResolver
) : BaseViewModel() {

	fun setNoteTextWithUndo(
		text: String,
		isNew: Boolean,
		note: NoteModel,
		undoManager: UndoManager
	) {
		// The first text of a new, empty note is set without an undo entry; otherwise an entry is
		// recorded only when the text actually changes.
		if (isNew && note.noteText.isEmpty()) {
			note.noteText = text
		} else if (text != note.noteText) {
			// The entry captures note.noteText before the next line overwrites it; equal text
			// records nothing.
			undoManager.record(
				NoteUndoEntry(
					this, undoManager, note, "add note text", 1, isNew, note.noteText
				)
			)
			note.noteText = text
		}
	}

	fun ensureNoteName(note: NoteModel, otherNotes: List<String>) {
		var value: String? = note.name
		// An empty name is treated the same as a missing one.
		if (value.isNullOrEmpty()) {
			value = null
		}

		if (value == null) {
			val numbers = mutableListOf<Int>()

			// Notes that fail to load are skipped
			val noteModels = otherNotes.mapNotNull { uuid ->
				when (val result = noteRepository.getLocalNote(uuid)) {
					is Ok -> result.value as NoteModel?
					is Err -> null
				}
			}

			// Only names that start with the localized note string contribute; names without an
			// extractable integer are skipped.
			if (noteModels.isNotEmpty()) {
				noteModels.forEach { record ->
					if (record.name?.startsWith(stringResolver.getString(R.string.note)) == true) {
						AndroidUtils.extractNumber(record.name)?.toIntOrNull()
							?.let(numbers::add)
					}
				}
			}

			// The number passed to the default title comes from firstMissingPositive over the
			// collected numbers.
			val smallestMissing = AndroidUtils.firstMissingPositive(numbers.toTypedArray())
			note.name = stringResolver.getFormattedString(
				R.string.note_defaultTitle,
				smallestMissing.toString()
			)
			return
		}

		// A non-empty existing name is kept.
		note.name = value
	}
}
