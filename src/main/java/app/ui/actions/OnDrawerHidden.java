/*
 * Runs one no-argument action chosen by kind, and always returns Unit: dismiss a WallObjectSheet,
 * undo in SolneZaActivity, or tell a SketchFragment that its drawer is hidden.
 */
package app.ui.actions;

import kotlin.Unit;

import app.sketch.SketchFragment;

import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity;

/**
 * Dispatches on kind. 0 is WallObjectSheet, 1 SolneZaActivity (undo), and any other value
 * SketchFragment.
 */
public final class OnDrawerHidden implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public OnDrawerHidden(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        return switch (kind) {
            case 0 -> {
                WallObjectSheet sheet = (WallObjectSheet) target;
                // Skipped when the sheet's dismissed flag is already set, so a second call does
                // not call dismissSheet again.
                if (!sheet.dismissed) {
                    sheet.dismissSheet();
                }
                yield Unit.INSTANCE;
            }
            case 1 -> {
                SolneZaActivity activity = (SolneZaActivity) target;
                int stability = SolneZaActivity.stability;
                activity.showSelectionControls();
                // Mirror of the redo branch in ObjectSheetSetup: with no solneZa nothing happens,
                // and with one the view is marked changed and redrawn even when nothing can be
                // undone.
                if (activity.solneZa != null) {
                    if (activity.undoRedoManager.canUndo()) {
                        // Selection and measurement list are reset before the undo is applied.
                        activity.binding.getPictureDrawView().clearSelection();
                        activity.refreshMeasurementList();
                        activity.undoRedoManager.undo();
                    }
                    activity.onChanged();
                    activity.binding.getPictureDrawView().invalidate();
                }
                yield Unit.INSTANCE;
            }
            default -> {
                SketchFragment fragment = (SketchFragment) target;
                int stability = SketchFragment.stability;
                fragment.onDrawerHidden();
                yield Unit.INSTANCE;
            }
        };
    }
}
