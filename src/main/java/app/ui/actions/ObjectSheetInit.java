/*
 * Runs one no-argument action chosen by kind against the given target: refresh a WallObjectSheet's
 * view, request an in-app review from CanvasListActivity, undo the last note change in
 * NoteAttachableActivity, or close sketch tools on a DrawingFragment. Kind 0 and the default
 * return whatever their target method returns; kinds 1 and 2 return Unit.
 */
package app.ui.actions;

import kotlin.Unit;

import app.ui.DrawingFragment;

import com.bosch.ptmt.cysano.ui.CanvasListActivity;
import com.bosch.ptmt.cysano.ui.NoteAttachableActivity;

public final class ObjectSheetInit implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public ObjectSheetInit(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        return switch (kind) {
            case 0 -> {
                WallObjectSheet sheet = (WallObjectSheet) target;
                yield sheet.updateView();
            }
            case 1 -> {
                CanvasListActivity activity = (CanvasListActivity) target;
                activity.requestInAppReview();
                yield Unit.INSTANCE;
            }
            case 2 -> {
                NoteAttachableActivity activity = (NoteAttachableActivity) target;
                activity.applyNoteUpdate(undoManager -> {
                    // Mirrors DismissConsumer, the redo of the same screen.
                    if (undoManager.canUndo()) {
                        undoManager.undo();
                    }
                });
                yield Unit.INSTANCE;
            }
            default -> {
                DrawingFragment fragment = (DrawingFragment) target;
                yield fragment.closeSketchTools(true);
            }
        };
    }
}
