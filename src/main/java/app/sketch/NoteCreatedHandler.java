/*
 * Runs when a note has been created and places it either on the canvas or inside a sketch, as the
 * extras of the launching intent say. The note becomes the selected note and takes the fragment's
 * current shrink setting before it is placed, then the matching container or sketch view receives
 * focus.
 */
package app.sketch;

import android.content.Intent;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel;
import functions.Function1;

public final class NoteCreatedHandler
implements Function1 {
    public final Intent intent;
    public final SketchFragment owner;

    public NoteCreatedHandler(SketchFragment sketchFragment, Intent intent) {
        this.owner = sketchFragment;
        this.intent = intent;
    }

    @Override
    public final Object invoke(Object object) {
        NoteModel note = (NoteModel) object;
        SketchFragment fragment = this.owner;
        // A missing extra counts as attached to the canvas.
        boolean attachedToCanvas = this.intent.getBooleanExtra("IS_ATTACHED_TO_CANVAS", true);
        String sketchId = this.intent.getStringExtra("SKETCH_ID");
        // noteState is 2 while the note is being added, which isActiveState treats as active, and
        // becomes 3 once the note is placed.
        fragment.noteState = 2;
        fragment.selectedNote = note;
        note.setShrinked(fragment.notesShrinked);
        if (attachedToCanvas) {
            fragment.placeNote(fragment.selectedNote, sketchId, false, false);
            fragment.addNoteToCanvas(fragment.selectedNote);
        } else {
            fragment.addNoteToSketch(fragment.selectedNote, sketchId);
        }
        fragment.noteState = 3;
        if (attachedToCanvas) {
            fragment.focusOn(fragment.selectedNote.isShrinked() ? fragment.shrinkedNotesContainer : fragment.notesContainer, null);
        } else {
            fragment.focusOn(fragment.sketchViews.get(sketchId), fragment.selectedNote.getId());
        }
        return null;
    }
}
