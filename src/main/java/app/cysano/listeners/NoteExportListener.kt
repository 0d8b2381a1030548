package app.cysano.listeners

import android.view.View
import android.widget.PopupWindow
import com.bosch.ptmt.cysano.ui.NoteAttachableActivity
import com.bosch.ptmt.cysano.ui.base.ToShareNote
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Share item of the note menu: closes the sheet and the popup, saves the note and hands its name
 * and text to the system share sheet.
 */
class NoteExportListener(
    private val activity: NoteAttachableActivity,
    private val sheet: BottomSheetDialog,
    private val popup: PopupWindow
) : View.OnClickListener {

    override fun onClick(v: View) {
        sheet.dismiss()
        popup.dismiss()
        activity.saveNote()
        val note = activity.noteModel ?: return
        ToShareNote(note.name, note.noteDescription.orEmpty()).goTo(activity)
    }
}
