package app.popup

import android.view.View
import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel
import com.bosch.ptmt.cysano.ui.widgets.NoteAttachableElements

/**
 * Told when a note attached to the canvas is tapped or changed, with the tapped view, its note
 * and the elements that show the note; the listener opens the note's popup.
 */
interface NoteAttachListener {
    fun onCircleNoteClicked(view: View, noteModel: NoteModel?, elements: NoteAttachableElements?)
}
