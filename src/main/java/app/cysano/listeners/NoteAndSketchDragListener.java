package app.cysano.listeners;

import android.graphics.Rect;
import android.os.Handler;
import android.text.Layout;
import android.util.Log;
import android.view.DragEvent;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintSet;

import app.dispatch.DispatchRunnable;
import com.bosch.ptmt.cysano.enums.WallTouchPos;
import app.ui.DrawingFragment;
import app.ui.WallHeightUpdater;
import app.ui.WallLayoutTask;
import app.util.ViewUtils;
import com.bosch.ptmt.cysano.wall.WallState;

import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasurementState;
import com.bosch.ptmt.cysano.ui.NoteAttachableActivity;
import com.bosch.ptmt.cysano.ui.widgets.SketchDrawingElement;

/**
 * Handles drag‑and‑drop interactions related to notes and sketches.
 * <p>
 * The behaviour is controlled by the {@code mode} flag passed to the
 * constructor:
 * <ul>
 *   <li><b>Note (mode 0)</b> – {@link #onDrag(View, DragEvent)} moves the cursor of
 *       the note text field while dragging and handles the drop.</li>
 *   <li><b>Drawing (mode 1)</b> – {@link #onDrag(View, DragEvent)}
 *       performs hit‑testing on walls and updates their highlighted state.</li>
 *   <li><b>Any other mode</b> – the event is handed to the
 *       {@link SketchDrawingElement}.</li>
 * </ul>
 */
public final class NoteAndSketchDragListener implements View.OnDragListener {

    /** Mode selector to distinguish the drag contexts. */
    public final int mode;
    /** The object handling the drag; its type depends on {@link #mode}. */
    public final Object target;

    /**
     * @param target The context object that will receive the drag event
     *               (NoteAttachableActivity, DrawingFragment or SketchDrawingElement).
     * @param mode   Mode flag selecting the behaviour (0 → note, 1 → drawing, otherwise sketch).
     */
    public NoteAndSketchDragListener(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // The mode decides how target is cast. A target of the wrong type fails with a
        // ClassCastException on the first drag event, not at construction.
        switch (this.mode) {
            // ---------------------------------------------------------
            // 0️⃣ NOTE MODE – dragging a view over the note EditText
            // ---------------------------------------------------------
            case 0:
                NoteAttachableActivity noteAttachableActivity = (NoteAttachableActivity) this.target;
                noteAttachableActivity.getClass();
                // Only drags whose local state is a View are accepted. Returning false from the
                // start event tells the platform this view wants no further events for that drag.
                if (dragEvent.getLocalState() instanceof View) {
                    switch (dragEvent.getAction()) {
                        case DragEvent.ACTION_DRAG_LOCATION:
                            // Compute the character offset closest to the drag position.
                            Layout layout = ((EditText) view).getLayout();
                            // x compensates for horizontal scrolling of the EditText
                            float OFF_X = (float) noteAttachableActivity.binding.titleLabel.getScrollX();
                            // Drag coordinates are relative to the view, while Layout works in
                            // content coordinates, so the scroll offset is added. For example, x =
                            // 40 with scrollX = 120 gives 160.
                            float x2 = dragEvent.getX() + OFF_X;
                            // y selects the line, compensating for vertical scrolling
                            float OFF_Y = (float) noteAttachableActivity.binding.titleLabel.getScrollY();
                            int lineVertical = layout.getLineForVertical((int) (dragEvent.getY() + OFF_Y));
                            int offsetForHorizontal = layout.getOffsetForHorizontal(lineVertical, x2);
                            // A negative offset is never passed to setSelection, so the cursor
                            // stays where it was.
                            if (offsetForHorizontal >= 0) {
                                noteAttachableActivity.binding.titleLabel.setSelection(offsetForHorizontal);
                            }
                            // Focus is requested on every location event so the moved cursor stays
                            // visible while dragging.
                            noteAttachableActivity.binding.titleLabel.requestFocusFromTouch();
                            break;
                        case DragEvent.ACTION_DROP:
                            // The undo entry is pushed after the insertion, so it is taken with
                            // the measurement text already in place.
                            noteAttachableActivity.insertMeasurementText();
                            noteAttachableActivity.pushUndoEntry();
                            break;
                    }
                    // Every event with a View local state is consumed, including actions that this
                    // branch does not handle.
                    return true;
                }
                return false;

            // ---------------------------------------------------------
            // 1️⃣ DRAWING MODE – hit‑testing walls while the user drags over the canvas
            // ---------------------------------------------------------
            case 1:
                DrawingFragment drawingFragment = (DrawingFragment) this.target;
                drawingFragment.getClass();
                int action = dragEvent.getAction();
                // Translate drag coordinates from view space to sketch space.
                int x = (int) dragEvent.getX();
                int y = (int) dragEvent.getY();
                // All walls are deselected before each hit-test pass, so only walls under the
                // current point stay highlighted.
                drawingFragment.sketch.deSelectAllWalls();
                float scale = drawingFragment.binding.drawingScroller.getScale();
                // Sketch point = (scroll + touch) / scale - padding. For example, scrollX 200, x
                // 100, scale 2 and padding 10 give 140. x subtracts the left padding, y the top padding.
                CGPoint dragPoint = new CGPoint(((drawingFragment.binding.drawingScroller.getScrollX() + x) / scale) - drawingFragment.binding.rlDraw.getPaddingLeft(),
                        ((drawingFragment.binding.drawingScroller.getScrollY() + y) / scale) - drawingFragment.binding.rlDraw.getPaddingTop());
                // Loop through all walls to see if the drag point lies on
                // (or near the outline of) any of them.
                int wallIndex = 0;
                // The wall count is read again on every iteration.
                while (wallIndex < drawingFragment.sketch.getAllWalls().size()) {
                    WallModel wallModel = drawingFragment.sketch.getAllWalls().get(wallIndex);
                    WallTouchPos hitTest = wallModel.hitLineTest(dragPoint, drawingFragment.sketch.getZoomScale());
                    drawingFragment.sketch.setWallTapped(false);
                    // During the drag only CENTER, START and END hits are highlighted. The drop
                    // branch also accepts WALL.
                    if (hitTest == WallTouchPos.CENTER || hitTest == WallTouchPos.START || hitTest == WallTouchPos.END) {
                        wallModel.setWallTapped(true);
                        // A wall that is already MEASURED keeps that state and is never set back
                        // to SELECTED.
                        if (!wallModel.getWallState().equals(WallState.MEASURED)) {
                            wallModel.setWallState(WallState.SELECTED);
                        }
                    }
                    wallIndex++;
                }
                // The view is redrawn after every event so the highlight follows the pointer.
                drawingFragment.binding.planDrawView.invalidate();
                // Actions 1 to 4 are drag started, location, drop and ended. Any other action,
                // such as entered or exited, only runs the hit-test above.
                if (action != DragEvent.ACTION_DRAG_STARTED) {
                    if (action != DragEvent.ACTION_DRAG_LOCATION) {
                        if (action != DragEvent.ACTION_DROP) {
                            if (action == DragEvent.ACTION_DRAG_ENDED) {
                                // Restore the dragged view that was hidden during the drag.
                                ((View) dragEvent.getLocalState()).setVisibility(View.VISIBLE);
                                // The height target is deactivated at drag end, so its highlight
                                // does not remain after the drag.
                                drawingFragment.binding.wallHeightLayout.setActivated(false);
                            }
                        } else {
                            //noinspection SuspiciousNameCombination
                            int x2 = (int) dragEvent.getX();
                            //noinspection SuspiciousNameCombination
                            int y2 = (int) dragEvent.getY();
                            drawingFragment.sketch.deSelectAllWalls();
                            float scale2 = drawingFragment.binding.drawingScroller.getScale();
                            CGPoint dropPoint = new CGPoint(((drawingFragment.binding.drawingScroller.getScrollX() + x2) / scale2) - drawingFragment.binding.rlDraw.getPaddingLeft(),
                                    ((drawingFragment.binding.drawingScroller.getScrollY() + y2) / scale2) - drawingFragment.binding.rlDraw.getPaddingTop());
                            View dropTarget = drawingFragment.binding.wallHeightLayout;
                            boolean contains;
                            // scratchRect is shared. Holding the ViewUtils monitor keeps another
                            // user from overwriting it between getHitRect and contains.
                            synchronized (ViewUtils.class) {
                                Rect rect = ViewUtils.scratchRect;
                                dropTarget.getHitRect(rect);
                                contains = rect.contains(x2, y2);
                            }
                            // Dropped outside the height target: apply the measurement to the hit wall's width.
                            if (!contains) {
                                // The loop stops at the first wall that is hit, so at most one
                                // wall per drop is measured.
                                int hitWallIndex = 0;
                                while (true) {
                                    if (hitWallIndex >= drawingFragment.sketch.getAllWalls().size()) {
                                        break;
                                    }
                                    WallTouchPos hitTest2 = drawingFragment.sketch.getAllWalls().get(hitWallIndex).hitLineTest(dropPoint, drawingFragment.sketch.getZoomScale());
                                    drawingFragment.sketch.setWallTapped(false);
                                    if (hitTest2 != WallTouchPos.CENTER && hitTest2 != WallTouchPos.START && hitTest2 != WallTouchPos.END && hitTest2 != WallTouchPos.WALL) {
                                        hitWallIndex++;
                                    } else {
                                        drawingFragment.sketch.getAllWalls().get(hitWallIndex).setWallState(WallState.MEASURED);
                                        if (drawingFragment.measurementText == null) {
                                            // This early return skips the label reset, the
                                            // measurement-state reset and the delayed relayout
                                            // below.
                                            return true;
                                        }
                                        drawingFragment.constraintsHelper.onValidWallWidth(drawingFragment.selectedMeasurement, new DispatchRunnable(8, drawingFragment, drawingFragment.sketch.getAllWalls().get(hitWallIndex)));
                                        break;
                                    }
                                }
                            } else {
                                // Dropped on the height target: apply the measurement as wall height.
                                double value = drawingFragment.selectedMeasurement.getValue();
                                drawingFragment.constraintsHelper.onValidWallHeight(drawingFragment.selectedMeasurement, new WallHeightUpdater(drawingFragment, value));
                            }
                            // Both drop paths, width and height, end with the same label reset and
                            // redraw.
                            drawingFragment.binding.valueInputLayout.inputField.setText(drawingFragment.measurementText);
                            drawingFragment.binding.planDrawView.setMeasurementState(MeasurementState.NONE);
                            drawingFragment.binding.planDrawView.invalidate();
                            // new Handler() binds to the current thread's looper, so the relayout
                            // runs on this thread 100 ms later.
                            new Handler().postDelayed(new WallLayoutTask(drawingFragment, 1), 100L);
                        }
                    } else {
                        // Highlight the height target while the drag is inside it.
                        View heightTarget = drawingFragment.binding.wallHeightLayout;
                        boolean insideTarget;
                        // The same monitor is taken twice. Java monitors are reentrant, so the
                        // inner block does not block.
                        synchronized (ViewUtils.class) {
                            // Coordinates are rounded here, while the drop branch truncates them.
                            // At x = 10.6 this gives 11 here and 10 there.
                            int round = Math.round(dragEvent.getX());
                            int round2 = Math.round(dragEvent.getY());
                            synchronized (ViewUtils.class) {
                                Rect rect = ViewUtils.scratchRect;
                                heightTarget.getHitRect(rect);
                                insideTarget = rect.contains(round, round2);
                            }
                        }
                        drawingFragment.binding.wallHeightLayout.setActivated(insideTarget);
                    }
                } else {
                    // When the drag starts, hide the dragged view and clear its
                    // right and bottom constraints.
                    ((View) dragEvent.getLocalState()).setVisibility(View.INVISIBLE);
                    // The start and end branches cast the local state to View, so a drag started
                    // with any other local state fails there.
                    int id = ((View) dragEvent.getLocalState()).getId();
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(drawingFragment.binding.sketchInterface);
                    // The constraints are cloned first, so only the right and bottom connections
                    // of the dragged view are dropped and all others are kept by applyTo.
                    constraintSet.clear(id, ConstraintSet.RIGHT);
                    constraintSet.clear(id, ConstraintSet.BOTTOM);
                    constraintSet.applyTo(drawingFragment.binding.sketchInterface);
                    Log.d("h0", "Initial centering constraints cleared");
                    drawingFragment.hideInputDrawers();
                }
                // Drawing mode returns true for every action, so it keeps receiving events for the
                // whole drag.
                return true;

            // ---------------------------------------------------------
            // 2️⃣ Default – the event belongs to a SketchDrawingElement
            // ---------------------------------------------------------
            default:
                // The result of handleDrag decides whether this view keeps receiving events for
                // the drag.
                return SketchDrawingElement.handleDrag((SketchDrawingElement) this.target, view, dragEvent);
        }
    }
}
