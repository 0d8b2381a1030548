package com.bosch.ptmt.cysano.ui.listeners;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel;
import com.bosch.ptmt.cysano.ui.widgets.NoteAttachableElements;
import com.bosch.ptmt.cysano.ui.widgets.SketchDrawingElement;

/**
 * Told by the attachable options sheet (BottomSheetOptionsFragment) what the user chose; the
 * sheet's parent fragment or activity implements it.
 */
public interface BottomSheetListener {

    void removeButtonClicked(SketchDrawingElement element);

    void openButtonClicked(SketchDrawingElement element);

    void dismissed();

    void onOptionsClicked(int position);

    /** A note's remove button was tapped on the sheet. */
    void removeButtonClicked(NoteAttachableElements element);

    /** A note's shrink toggle changed; isChecked is true when the note is to be shown small. */
    void shrinkButtonClicked(boolean isChecked, NoteModel noteModel);

    /** A single tap outside the selected element: the sheet and the selection close. */
    void onSingleTapDetected();
}
