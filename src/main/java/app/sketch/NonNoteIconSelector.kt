package app.sketch

import android.view.View
import com.bosch.ptmt.cysano.ui.widgets.NoteIconElement

/**
 * NonNoteIconSelector is a utility object that acts as a predicate/filter
 * function for Android Views.
 *
 * It determines whether a given View is NOT a NoteIconElement
 *
 *
 * The filter is implemented as a Kotlin function object (lambda-like).
 */
object NonNoteIconSelector : (View) -> Boolean {

    /**
     * Determines whether the given View is NOT a NoteIconElement.
     *
     * @param view The input View.
     * @return true if the View is NOT an instance of NoteIconElement;
     *         false if it is a NoteIconElement.
     */
    override fun invoke(view: View): Boolean {
        // Subclasses of NoteIconElement also return false, because `is` checks the runtime type
        // hierarchy. The non-null parameter keeps null from reaching here.
        return view !is NoteIconElement
    }
}
