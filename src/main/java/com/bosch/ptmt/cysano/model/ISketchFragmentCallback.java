package com.bosch.ptmt.cysano.model;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;

/**
 * Tells the screen showing a canvas or sketch that sketches, notes or photo markups were added to
 * it, removed from it or detached from it, so it can update its views.
 */
public interface ISketchFragmentCallback {

    void onSketchAdded(MMSketch sketch);

    void onSketchDeleted(MMSketch sketch);

    void onNoteAdded(String noteUUID);

    void onNoteDeleted(String noteUUID);

    /**
     * attached tells whether the note was attached to a wall or the canvas.
     */
    void onNoteAttached(NoteModel note, boolean attached);

    /**
     * keepLinked keeps the note's pin on the drawing; attached tells whether it was attached to a
     * wall or the canvas.
     */
    void onNoteDetached(NoteModel note, boolean keepLinked, boolean attached);

    void onPictureAdded(MMSolneZa picture);

    void onPictureDeleted(MMSolneZa picture);

    void onPictureDetached(MMSolneZa picture);

    void onPictureAttached(MMSolneZa picture, boolean attachedAtElevation);
}
