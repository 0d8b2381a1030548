/*
 * Redraws a changed note, choosing the shrunk icon or the full note, and a highlighted or plain
 * look by the flag fixed at construction. For a full-size note whose state is still active (1 or
 * 2), it also moves noteState to 3 and focuses the notes container.
 */
package app.sketch;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.ui.widgets.SketchDrawingElement;
import functions.Function1;

public final class NoteUpdateHandler
implements Function1 {
    public final boolean highlighted;
    public final SketchDrawingElement element;
    public final SketchFragment owner;

    public NoteUpdateHandler(SketchFragment sketchFragment, boolean bl, SketchDrawingElement sketchDrawingElement) {
        this.owner = sketchFragment;
        this.highlighted = bl;
        this.element = sketchDrawingElement;
    }

    @Override
    public final Object invoke(Object object) {
        NoteModel note = (NoteModel) object;
        SketchFragment fragment = this.owner;
        if (note.isShrinked()) {
            if (this.highlighted) {
                fragment.highlightNoteIcon(note, R.color.colorPrimary);
            } else {
                fragment.showNoteIcon(note, null, this.element);
            }
        } else {
            if (this.highlighted) {
                // A highlighted full note gets a border in the note_border color with width 8; a
                // highlighted shrunk note only has its icon tinted with the primary color.
                fragment.drawNoteWithBorder(note, fragment.canvasLayout, fragment.requireActivity().getColor(R.color.note_border), 8);
            } else {
                fragment.drawNote(note, fragment.canvasLayout);
            }
            if (SketchPathUtils.isActiveState(fragment.noteState)) {
                fragment.noteState = 3;
                fragment.focusOn(fragment.notesContainer, null);
            }
        }
        return null;
    }
}
