/*
 * Handles drag and drop of a measurement view onto one of two drawing screens, and the mode field
 * picks which screen. On each drag event it hit-tests the current drag point against the drawn
 * shapes or wall objects and highlights what lies under it. It then acts on the drag action. On
 * start it hides the dragged view and frees its right and bottom constraints. On drop it moves the
 * view into the drop target at the drop point and writes the loaded measurement into the hit shape
 * or wall object. On end it shows a view that is still hidden. Both branches return true, so the
 * listener keeps receiving the rest of the drag's events.
 */
package listeners;

import android.graphics.RectF;
import android.util.Pair;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.dispatch.DispatchRunnable;
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition;
import app.tracking.AnalyticsEvent;
import app.tracking.TrackingHelper;
import app.util.AndroidUtils;

import com.bosch.ptmt.cloudconnectionhandler.persistentlayer.model.abstractdata.MMBaseItem;
import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.measurement.BaseUnit;
import com.bosch.ptmt.cysano.model.CGPoint;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;
import com.bosch.ptmt.cysano.model.dataobject.MMAngle;
import com.bosch.ptmt.cysano.model.dataobject.MMLine;
import com.bosch.ptmt.cysano.model.dataobject.MMRectangle;
import com.bosch.ptmt.cysano.model.dataobject.MMTextBox;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MTMeasurementMode;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasurementState;
import com.bosch.ptmt.cysano.ui.activity.AbstractBaseActivity;
import com.bosch.ptmt.cysano.ui.activity.SolneZaActivity;
import com.bosch.ptmt.cysano.ui.activity.WallViewActivity;
import com.bosch.ptmt.cysano.ui.view.SolneZaDrawView;
import com.bosch.ptmt.cysano.ui.view.WallDrawView;

public final class DropHandler implements View.OnDragListener {

    /**
     * Both fields are fixed at construction and are read again on every event.
     */
    public final AbstractBaseActivity activity;
    /**
     * 0 selects the SolneZaActivity branch and any other value selects the WallViewActivity
     * branch.
     */
    public final int mode;

    /**
     * The mode decides which cast onDrag makes. The activity must be a SolneZaActivity when
     * mode is 0 and a WallViewActivity otherwise, or the cast throws ClassCastException.
     */
    public DropHandler(AbstractBaseActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    // Drag actions: 1 = drag started, 3 = dropped, 4 = drag ended.
    @Override
    public final boolean onDrag(View view, DragEvent dragEvent) {
        // Used only in the wall branch to hold the selected measurement while its UUID is
        // null-checked.
        MMBaseItem item;
        switch (this.mode) {
            case 0:
                SolneZaActivity solneZaActivity = (SolneZaActivity) this.activity;
                solneZaActivity.getClass();
                // The coordinates are relative to the view that receives the event.
                int action = dragEvent.getAction();
                float x = dragEvent.getX();
                float y = dragEvent.getY();
                // Map the drag coordinates when the screen is rotated.
                if (AndroidUtils.isLandscape(solneZaActivity) && !AndroidUtils.isTablet(solneZaActivity)) {
                    // On a landscape phone the axes are swapped. With a drag point of (300, 200)
                    // and a screen height of 1080, this gives y = 300 and x = 1080 - 200 = 880.
                    y = x;
                    x = AndroidUtils.getScreenHeight(solneZaActivity) - dragEvent.getY();
                }
                // If the local state is not a View, nothing below runs, but true is still
                // returned.
                if (dragEvent.getLocalState() instanceof View) {
                    // Clearing first means each event's hit tests start from no selection.
                    solneZaActivity.binding.getPictureDrawView().clearSelection();
                    // The casts truncate the point to whole pixels, so 12.7 becomes 12.0.
                    float pointX = (int) x;
                    float pointY = (int) y;
                    CGPoint dropPoint = new CGPoint(pointX, pointY);
                    // The result type picks the shape list to test: 1 tests lines, 2, 3 and 10
                    // test rectangles, 4 tests angles, and any other value tests text boxes, but
                    // only while the active shape type is "TextBox".
                    int resultType = solneZaActivity.measurementResultType;
                    if (resultType == 1) {
                        solneZaActivity.hoverMatchingShapes(solneZaActivity.solneZa.getAllWallLines(), line -> line.isHit(dropPoint));
                    } else if (resultType == 2 || resultType == 3 || resultType == 10) {
                        solneZaActivity.hoverMatchingShapes(solneZaActivity.solneZa.getAllWallRects(), rect -> rect.isHit(dropPoint));
                    } else if (resultType == 4) {
                        solneZaActivity.hoverMatchingShapes(solneZaActivity.solneZa.getAllWallAngles(), angle -> angle.isHit(dropPoint));
                    } else if ("TextBox".equals(solneZaActivity.activeShapeType)) {
                        // Every text box hit within the draw view's max distance is selected in
                        // turn, so where boxes overlap, the last one in the list stays selected.
                        for (MMTextBox textBox : solneZaActivity.solneZa.getAllTextBoxes()) {
                            if (textBox.hitTest(dropPoint, solneZaActivity.binding.getPictureDrawView().getMaxDistance())) {
                                solneZaActivity.binding.getPictureDrawView().setSelectedTextBox(textBox);
                            }
                        }
                    }
                    // The state is set to SELECTED on every event, including a drop, and the drop
                    // branch later resets it to NONE.
                    solneZaActivity.binding.getPictureDrawView().setMeasurementState(MeasurementState.SELECTED);
                    solneZaActivity.binding.getPictureDrawView().invalidate();
                    if (action != DragEvent.ACTION_DRAG_STARTED) {
                        if (action != DragEvent.ACTION_DROP) {
                            // On drag end, a dragged view still invisible is shown again.
                            // This covers drops that land outside any target.
                            if (action == DragEvent.ACTION_DRAG_ENDED && ((View) dragEvent.getLocalState()).getVisibility() == View.INVISIBLE) {
                                ((View) dragEvent.getLocalState()).setVisibility(View.VISIBLE);
                            }
                        } else {
                            // The target view must be a ConstraintLayout, or the cast in the
                            // addView call throws. The move happens only when the dragged view's
                            // current parent is one too.
                            View draggedView = (View) dragEvent.getLocalState();
                            ViewGroup parent = (ViewGroup) draggedView.getParent();
                            if (parent instanceof ConstraintLayout) {
                                parent.removeView(draggedView);
                                ((ConstraintLayout) view).addView(draggedView);
                                int targetId = view.getId();
                                int draggedId = draggedView.getId();
                                int dropX = (int) dragEvent.getX();
                                int dropY = (int) dragEvent.getY();
                                int halfWidth = draggedView.getWidth() / 2;
                                // The margins are the drop point minus half the view's width. A
                                // drop at (400, 300) with a width of 100 gives margins of 350 and
                                // 250.
                                int marginX = dropX - halfWidth;
                                int marginY = dropY - halfWidth;
                                ConstraintSet constraintSet = new ConstraintSet();
                                // The constraints are cloned from the picture interface layout and
                                // applied back to it, so the drop target is expected to be that
                                // layout.
                                constraintSet.clone(solneZaActivity.binding.getPictureInterface());
                                // The margins are offsets from the target's top-left corner.
                                constraintSet.connect(draggedId, ConstraintSet.LEFT, targetId, ConstraintSet.LEFT, marginX);
                                constraintSet.connect(draggedId, ConstraintSet.TOP, targetId, ConstraintSet.TOP, marginY);
                                constraintSet.applyTo(solneZaActivity.binding.getPictureInterface());
                                // Undoes the hiding done at drag start.
                                draggedView.setVisibility(View.VISIBLE);
                            }
                            solneZaActivity.showSelectionControls();
                            CGPoint hitPoint = new CGPoint(pointX, pointY);
                            // The measurement is reloaded by the UUID of the selected measurement.
                            // It is null when nothing is selected or the load finds nothing, and
                            // then every assignment below is skipped.
                            MTMeasurement measurement = solneZaActivity.selectedMeasurement == null ? null : MTMeasurement.load(solneZaActivity.selectedMeasurement.getUUID());
                            if (measurement != null) {
                                // The event label joins the unit and range, and its value is the
                                // measurement rounded to an int, so 2.6 becomes 3.
                                TrackingHelper.track("Measurement List", new AnalyticsEvent("Drag & Drop", measurement.getUnit() + " - " + MeasurementUtils.getRange(measurement), (int) Math.round(measurement.getValue().doubleValue())).getData());
                                // For each hit line, the values go into the draw view's selected
                                // wall line, not into the hit line itself. Several overlapping
                                // hits therefore write the same values again.
                                for (int i = 0; i < solneZaActivity.solneZa.getAllWallLines().size(); i++) {
                                    if (((MMLine) solneZaActivity.solneZa.getAllWallLines().get(i)).isHit(hitPoint) && solneZaActivity.selectedMeasurement != null) {
                                        MMLine selectedWallLine = solneZaActivity.binding.getPictureDrawView().getSelectedWallLine();
                                        // A line accepts only measurements whose type is 0.
                                        // Otherwise, or with no selected line, the hint is shown
                                        // instead.
                                        if (selectedWallLine == null || MeasurementUtils.getMTMeasurementType(measurement.getMeasurementMode()) != 0) {
                                            solneZaActivity.showGlmHint(false);
                                        } else {
                                            selectedWallLine.setMeasurementType(measurement.getMeasurementMode());
                                            selectedWallLine.setMeasureLength(solneZaActivity.lastMeasurementValue);
                                            selectedWallLine.setMTMeasurementLength(measurement);
                                        }
                                    }
                                }
                                for (int i = 0; i < solneZaActivity.solneZa.getAllWallRects().size(); i++) {
                                    if (((MMRectangle) solneZaActivity.solneZa.getAllWallRects().get(i)).isHit(hitPoint) && solneZaActivity.selectedMeasurement != null) {
                                        MMRectangle selectedWallRect = solneZaActivity.binding.getPictureDrawView().getSelectedWallRect();
                                        // Area and wall-area modes store the value as an area,
                                        // volume mode stores it as a volume, and any other mode
                                        // shows the hint.
                                        if (measurement.getMeasurementMode() == MTMeasurementMode.area || measurement.getMeasurementMode() == MTMeasurementMode.wallArea) {
                                            selectedWallRect.setMeasurementType(measurement.getMeasurementMode());
                                            selectedWallRect.setMeasureValue(solneZaActivity.lastMeasurementValue);
                                            selectedWallRect.setMTMeasurementArea(measurement);
                                        } else if (measurement.getMeasurementMode() == MTMeasurementMode.volume) {
                                            selectedWallRect.setMeasurementType(measurement.getMeasurementMode());
                                            // When the base unit's short name equals the
                                            // unit_taiwanese_foot string, the value goes through
                                            // BaseUnit.m.toMeter before it is stored.
                                            if (solneZaActivity.localSettings.getBaseUnit().getShortName(null).equals(solneZaActivity.getResources().getString(R.string.unit_taiwanese_foot))) {
                                                selectedWallRect.setMeasureValue(BaseUnit.m.toMeter(solneZaActivity.lastMeasurementValue, 3));
                                            } else {
                                                selectedWallRect.setMeasureValue(solneZaActivity.lastMeasurementValue);
                                            }
                                            selectedWallRect.setMTMeasurementVolume(measurement);
                                        } else {
                                            solneZaActivity.showGlmHint(false);
                                        }
                                    }
                                }
                                for (int i = 0; i < solneZaActivity.solneZa.getAllWallAngles().size(); i++) {
                                    // There is no selected-measurement check here because
                                    // measurement can only be non-null when a measurement was
                                    // selected.
                                    if (((MMAngle) solneZaActivity.solneZa.getAllWallAngles().get(i)).isHit(hitPoint)) {
                                        MMAngle selectedAngleModel = solneZaActivity.binding.getPictureDrawView().getSelectedAngleModel();
                                        // An angle accepts only measurement type 2.
                                        if (selectedAngleModel == null || MeasurementUtils.getMTMeasurementType(measurement.getMeasurementMode()) != 2) {
                                            solneZaActivity.showGlmHint(false);
                                        } else {
                                            selectedAngleModel.setMeasurementType(measurement.getMeasurementMode());
                                            selectedAngleModel.setMeasureAngle(solneZaActivity.lastMeasurementValue);
                                            selectedAngleModel.setMTMeasurementAngle(measurement);
                                        }
                                    }
                                }
                            }
                            // After any drop, with or without an assignment, the state returns to
                            // NONE and the selection is cleared.
                            SolneZaDrawView drawView = solneZaActivity.binding.getPictureDrawView();
                            drawView.getClass();
                            drawView.setMeasurementState(MeasurementState.NONE);
                            drawView.clearSelection();
                            drawView.invalidate();
                        }
                    } else {
                        // At drag start the view is hidden unless the shape type is "None" or
                        // "Select".
                        if (!solneZaActivity.shapeType.equals("None") && !solneZaActivity.shapeType.equals("Select")) {
                            ((View) dragEvent.getLocalState()).setVisibility(View.INVISIBLE);
                        }
                        int draggedId = ((View) dragEvent.getLocalState()).getId();
                        ConstraintSet constraintSet = new ConstraintSet();
                        constraintSet.clone(solneZaActivity.binding.getPictureInterface());
                        // Clearing the right and bottom anchors leaves only left and top,
                        // so the margins set on drop fully decide the position.
                        constraintSet.clear(draggedId, ConstraintSet.RIGHT);
                        constraintSet.clear(draggedId, ConstraintSet.BOTTOM);
                        constraintSet.applyTo(solneZaActivity.binding.getPictureInterface());
                        solneZaActivity.hideInputs();
                    }
                }
                return true;
            default:
                // Taken for every mode other than 0.
                WallViewActivity wallViewActivity = (WallViewActivity) this.activity;
                wallViewActivity.getClass();
                int wallAction = dragEvent.getAction();
                // The coordinates are truncated to ints before hit testing.
                int touchX = (int) dragEvent.getX();
                int touchY = (int) dragEvent.getY();
                if (wallViewActivity.wallDrawView != null) {
                    CGPoint touchPoint = CGPoint.Make(touchX, touchY);
                    // The hit yields a pair of wall object and label position. A miss that lands
                    // inside the handle area selects the wall height label with no object, and any
                    // other miss clears the label selection.
                    Pair hitObject = WallDrawView.hitTestObject(wallViewActivity.wallDrawView.getWallModel(), touchPoint);
                    if (hitObject != null) {
                        wallViewActivity.wallDrawView.setSelectedMeasurementLabel(hitObject);
                    } else if (wallViewActivity.wallDrawView.getHandleArea() == null || !wallViewActivity.wallDrawView.getHandleArea().contains(touchX, touchY)) {
                        wallViewActivity.wallDrawView.setSelectedMeasurementLabel(null);
                    } else {
                        wallViewActivity.wallDrawView.setSelectedMeasurementLabel(Pair.create(null, MeasurementLabelTouchPosition.WALL_HEIGHT));
                    }
                    // Sets sketchController as the wall model's undo manager on every event,
                    // before any drop applies a measurement.
                    wallViewActivity.wallDrawView.getWallModel().setUndoManager(wallViewActivity.sketchController);
                    wallViewActivity.wallDrawView.invalidate();
                }
                // Start, drop and end are handled as in mode 0.
                if (wallAction != DragEvent.ACTION_DRAG_STARTED) {
                    if (wallAction != DragEvent.ACTION_DROP) {
                        if (wallAction == DragEvent.ACTION_DRAG_ENDED && ((View) dragEvent.getLocalState()).getVisibility() == View.INVISIBLE) {
                            ((View) dragEvent.getLocalState()).setVisibility(View.VISIBLE);
                        }
                    } else {
                        View draggedView = (View) dragEvent.getLocalState();
                        ViewGroup parent = (ViewGroup) draggedView.getParent();
                        if (parent instanceof ConstraintLayout) {
                            parent.removeView(draggedView);
                            ((ConstraintLayout) view).addView(draggedView);
                            int targetId = view.getId();
                            int draggedId = draggedView.getId();
                            int dropX = (int) dragEvent.getX();
                            int dropY = (int) dragEvent.getY();
                            int halfWidth = draggedView.getWidth() / 2;
                            ConstraintSet constraintSet = new ConstraintSet();
                            constraintSet.clone(wallViewActivity.binding.contentLayout);
                            constraintSet.connect(draggedId, ConstraintSet.LEFT, targetId, ConstraintSet.LEFT, dropX - halfWidth);
                            // Here the vertical margin subtracts half the height. A drop at (400,
                            // 300) of a 100 by 60 view gives margins of 350 and 270.
                            constraintSet.connect(draggedId, ConstraintSet.TOP, targetId, ConstraintSet.TOP, dropY - draggedView.getHeight() / 2);
                            constraintSet.applyTo(wallViewActivity.binding.contentLayout);
                            draggedView.setVisibility(View.VISIBLE);
                        }
                        int releaseX = (int) dragEvent.getX();
                        int releaseY = (int) dragEvent.getY();
                        WallDrawView currentDrawView = wallViewActivity.wallDrawView;
                        if (currentDrawView != null) {
                            RectF handleArea = currentDrawView.getHandleArea();
                            if (wallViewActivity.wallDrawView.getWallModel() != null) {
                                // A release outside the handle area applies the measurement to the
                                // wall object under the point. A release inside it hands the
                                // measurement to the wall height check instead.
                                if (handleArea == null || !handleArea.contains(releaseX, releaseY)) {
                                    WallDrawView hitDrawView = wallViewActivity.wallDrawView;
                                    CGPoint releasePoint = new CGPoint(releaseX, releaseY);
                                    WallModel wallModel = wallViewActivity.wallDrawView.getWallModel();
                                    hitDrawView.getClass();
                                    Pair hitResult = WallDrawView.hitTestObject(wallModel, releasePoint);
                                    // Needs a hit object, a selected measurement and a UUID, and
                                    // then a successful load, before anything is applied.
                                    if (hitResult != null && (item = wallViewActivity.selectedMeasurement) != null && item.getUUID() != null) {
                                        MTMeasurement measurement = MTMeasurement.load(wallViewActivity.selectedMeasurement.getUUID());
                                        if (measurement != null) {
                                            // Grouping brackets the applyMeasurement call, so its
                                            // changes form one undo step.
                                            wallViewActivity.sketchController.beginUndoGrouping();
                                            wallViewActivity.applyMeasurement(measurement, (WallObject) hitResult.first, (MeasurementLabelTouchPosition) hitResult.second, wallViewActivity.wallDrawView.getWallModel(), wallViewActivity.lastMeasuredValue, true);
                                            wallViewActivity.sketchController.endUndoGrouping();
                                            wallViewActivity.wallDrawView.invalidate();
                                            TrackingHelper.track("Measurement List", new AnalyticsEvent("Drag & Drop", measurement.getUnit() + " - " + MeasurementUtils.getRange(measurement), (int) Math.round(measurement.getValue().doubleValue())).getData());
                                        }
                                    }
                                } else if ((item = wallViewActivity.selectedMeasurement) != null && item.getUUID() != null) {
                                    MTMeasurement heightMeasurement = MTMeasurement.load(wallViewActivity.selectedMeasurement.getUUID());
                                    if (heightMeasurement != null) {
                                        // The height path goes through constraintsHelper, with the
                                        // loaded measurement passed both directly and inside the
                                        // DispatchRunnable.
                                        wallViewActivity.constraintsHelper.onValidWallHeight(heightMeasurement, new DispatchRunnable(7, wallViewActivity, heightMeasurement));
                                    }
                                }
                            }
                            // Whenever a draw view exists, the label selection is cleared and the
                            // edit text is refilled with the last measured value, even if nothing
                            // was applied.
                            wallViewActivity.wallDrawView.setSelectedMeasurementLabel(null);
                            wallViewActivity.measurementEditText.setText(wallViewActivity.formatMeasurementValue(wallViewActivity.lastMeasuredValue.doubleValue(), true));
                        }
                    }
                } else {
                    ((View) dragEvent.getLocalState()).setVisibility(View.INVISIBLE);
                    int draggedId = ((View) dragEvent.getLocalState()).getId();
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(wallViewActivity.binding.contentLayout);
                    constraintSet.clear(draggedId, ConstraintSet.RIGHT);
                    constraintSet.clear(draggedId, ConstraintSet.BOTTOM);
                    constraintSet.applyTo(wallViewActivity.binding.contentLayout);
                    // Unlike mode 0, the dragged view is always hidden at start, whatever the
                    // shape type.
                    wallViewActivity.hideInputViews();
                }
                return true;
        }
    }
}
