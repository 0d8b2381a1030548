/*
 * Note-specific action set for the sketch bottom sheet. Qualified superclass construction binds it
 * to an outer SketchBottomSheetActionBar with the note actions menu, and applyActions looks up the
 * enlarge and shrink entries on that bar.
 */
package com.bosch.ptmt.cysano.ui.sketch;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.note.NoteModel;
import com.bosch.ptmt.measrOn.R;

public final class NoteActions extends SketchBottomSheetActionBar.ActionSet<NoteModel> {
    public final SketchBottomSheetActionBar sketchBar;

    public NoteActions(SketchBottomSheetActionBar sketchBar) {
        sketchBar.super(R.menu.sketch_view_note_actions);
        this.sketchBar = sketchBar;
    }

    @Override
    public final void applyActions() {
        sketchBar.findActionById(R.id.enlarge_note);
        sketchBar.findActionById(R.id.shrink_note);
    }
}
