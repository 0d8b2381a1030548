package com.bosch.ptmt.cysano.notes

import android.content.Context
import android.view.ViewGroup
import com.bosch.ptmt.cysano.model.CGSize
import com.bosch.ptmt.cysano.ui.view.AutoSizeNoteTextView

/**
 * Builds the text views that show notes on a canvas.
 */
object NotesManager {

    /**
     * A note text view of the given pixel size showing the note's name as heading and its
     * description as body.
     */
    @JvmStatic
    fun drawTextView(context: Context, name: String?, description: String?, size: CGSize): AutoSizeNoteTextView {
        val noteView = AutoSizeNoteTextView(context)
        noteView.layoutParams = ViewGroup.LayoutParams(size.width.toInt(), size.height.toInt())
        noteView.setupNote(name, description)
        return noteView
    }
}
