package com.bosch.ptmt.cysano.ui.listeners;

import android.view.View;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel;
import com.bosch.ptmt.cysano.ui.widgets.NoteAttachableElements;

import app.popup.NoteAttachListener;

/**
 * Told when a note on the canvas is tapped, with the elements that show the note, its model and
 * the tapped view; the listener opens the note's popup. A note view reports the tap as
 * onCircleNoteClicked, which is handed on to performNotePopup.
 */
public interface BottomPopupNoteListener extends NoteAttachListener {

    void performNotePopup(NoteAttachableElements note, NoteModel noteModel, View itemView);

    @Override
    default void onCircleNoteClicked(View view, NoteModel noteModel, NoteAttachableElements elements) {
        performNotePopup(elements, noteModel, view);
    }
}
