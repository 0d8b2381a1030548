/*
 * Action set that setType installs for MarkupMode ordinal 1. It is bound to an outer
 * SketchBottomSheetActionBar through qualified superclass construction with its menu resource, and
 * applyActions looks up the rename, share and panorama-viewer entries on that bar.
 */
package com.bosch.ptmt.cysano.ui.sketch;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSolneZa;

public final class SolneZaActions extends SketchBottomSheetActionBar.ActionSet<MMSolneZa> {

    public final SketchBottomSheetActionBar sketchBar;

    public SolneZaActions(SketchBottomSheetActionBar sketchBar) {
        sketchBar.super(R.menu.sketch_view_photo_markup_actions);
        this.sketchBar = sketchBar;
    }

    @Override
    public final void applyActions() {
        sketchBar.findActionById(R.id.rename_photo_markup);
        sketchBar.findActionById(R.id.share_photo_markup);
        sketchBar.findActionById(R.id.open_photo_markup_in_panorama_viewer);
    }

}
