package app.sketch

/**
 * An element on the canvas that shows note text, told when the note's text or state changes and
 * when a note is selected by identifier (null clears the selection). Each element overrides the
 * calls it reacts to; the others do nothing.
 */
interface NoteTextListener {
    fun onStateChanged(text: String) {
    }

    fun notifyNoteChanged(title: String?) {
    }

    fun selectByIdentifier(identifier: String?) {
    }
}
