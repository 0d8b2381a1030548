/*
 * Runs one no-argument action chosen by kind; the redo kinds restore the next state and then
 * resynchronise the screen. Kind 0 returns the sheet's updateView result, and the rest return
 * Unit.
 */
package app.ui.actions;

import kotlin.Unit;

import app.databinding.PlanEditorBinding;
import app.cysano.listeners.DismissConsumer;
import app.measure.SketchHelper;
import app.ui.DrawingFragment;

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.ui.NoteAttachableActivity;
import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity;
import com.bosch.ptmt.cysano.ui.view.SketchRendererKt;

/**
 * Dispatches on kind. 0 is WallObjectSheet, 1 NoteAttachableActivity, 2 SolneZaActivity
 * (redo), and any other value DrawingFragment (redo).
 */
public final class ObjectSheetSetup implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final Object target;

    public ObjectSheetSetup(Object target, int kind) {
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
                NoteAttachableActivity activity = (NoteAttachableActivity) target;
                activity.applyNoteUpdate(new DismissConsumer());
                yield Unit.INSTANCE;
            }
            case 2 -> {
                SolneZaActivity activity = (SolneZaActivity) target;
                activity.showSelectionControls();
                // Without a loaded solneZa nothing is redone or redrawn; with one, the view is
                // marked changed and redrawn even when there is nothing to redo.
                if (activity.solneZa != null) {
                    if (activity.undoRedoManager.canRedo()) {
                        activity.binding.getPictureDrawView().clearSelection();
                        activity.refreshMeasurementList();
                        activity.undoRedoManager.redo();
                    }
                    activity.onChanged();
                    activity.binding.getPictureDrawView().invalidate();
                }
                yield Unit.INSTANCE;
            }
            default -> {
                DrawingFragment fragment = (DrawingFragment) target;
                // Editing is reset first, whether or not a redo follows.
                fragment.resetEditing();
                // Redo only when possible. All the refresh steps below run regardless.
                if (fragment.undoManager.canRedo()) {
                    fragment.undoManager.redo();
                }
                fragment.onChanged();
                fragment.refreshRoomHeightLabel();
                fragment.dismissNumberPicker();
                // Wall lengths are estimated before the scale checks below read the sketch.
                SketchHelper.estimateWallLengths(fragment.sketch);
                // A default scale is applied only when the sketch has walls and none of them is
                // measured; an empty sketch keeps its scale.
                if (!fragment.sketch.getAllWalls().isEmpty() && !fragment.sketch.containsMeasuredWall()) {
                    PlanEditorBinding binding = fragment.binding;
                    binding.planDrawView.applyDefaultScale(fragment.localSettings);
                }
                WallModel wallModelForRescale = fragment.sketchViewModel.getWallModelForRescale(fragment.sketch);
                // Rescaling happens only when the view model returns a wall to fit; null leaves
                // the scale as set above.
                if (wallModelForRescale != null) {
                    PlanEditorBinding binding = fragment.binding;
                    binding.planDrawView.rescaleToWall(wallModelForRescale, fragment.localSettings);
                }
                // Old diagonal touch points are cleared before new ones are assigned, so none from
                // the previous state remain.
                fragment.sketchViewModel.getValidTouchPointsForDiagonals().clear();
                SketchRendererKt.assignDiagonalTouchPoints(fragment.binding.planDrawView);
                fragment.updateActionMode();
                fragment.updateDiagonalsButton();
                // Invalidated last, after every state and control update, so the redraw shows the
                // final state.
                fragment.binding.planDrawView.invalidate();
                yield Unit.INSTANCE;
            }
        };
    }
}
