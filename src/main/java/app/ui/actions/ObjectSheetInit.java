package app.ui.actions;

import kotlin.Unit;

import app.ui.DrawingFragment;

import com.bosch.ptmt.cysano.ui.CanvasListActivity;
import com.bosch.ptmt.cysano.ui.NoteAttachableActivity;

/**
 * Dispatches on kind. 0 is WallObjectSheet, 1 CanvasListActivity, 2 NoteAttachableActivity, and
 * any other value DrawingFragment. A target of the wrong type throws ClassCastException.
 */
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
                int stability = WallObjectSheet.stability;
                yield sheet.updateView();
            }
            case 1 -> {
                CanvasListActivity activity = (CanvasListActivity) target;
                int stability = CanvasListActivity.stability;
                yield activity.showGooglePlayReviewDialog();
            }
            case 2 -> {
                NoteAttachableActivity activity = (NoteAttachableActivity) target;
                int stability = NoteAttachableActivity.stability;
                activity.applyNoteUpdate(new androidx.fragment.app.e_2(activity, 1));
                yield Unit.INSTANCE;
            }
            default -> {
                DrawingFragment fragment = (DrawingFragment) target;
                int stability = DrawingFragment.stability;
                yield fragment.restoreState(true);
            }
        };
    }
}
