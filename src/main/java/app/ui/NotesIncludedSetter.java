/*
 * Consumer that copies its constructor flag into the notes-included setting of each ExportModel; a
 * non-ExportModel argument throws ClassCastException.
 */
package app.ui;

import com.bosch.ptmt.cysano.model.export.ExportModel;

import java.util.function.Consumer;

public final class NotesIncludedSetter implements Consumer {
    public final boolean notesIncluded;

    public NotesIncludedSetter(boolean notesIncluded) {
        this.notesIncluded = notesIncluded;
    }

    @Override
    public final void accept(Object exportModel) {
        ((ExportModel) exportModel).setNotesIncluded(notesIncluded);
    }
}
