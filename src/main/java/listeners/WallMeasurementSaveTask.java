/*
 * Applies a measured value to the wall view activity inside one undo group, then saves and
 * redraws. Kind 0 works on the pending wall object. When finished is false and a wall model
 * exists, it creates, saves and applies a new measurement at the current edit position; otherwise
 * it removes the object's associated measurement of the edited type. Any other kind sets the room
 * height, then posts a bracket popup task on the main thread 500 ms later. Both kinds end the undo
 * group and call drawRoomPreview.
 */
package listeners;

import android.os.Handler;
import android.os.Looper;

import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallObject;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.Window;
import com.bosch.ptmt.cysano.model.measurement.AssociatedMeasurement;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredType;
import com.bosch.ptmt.cysano.ui.activity.WallViewActivity;
import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition;

public final class WallMeasurementSaveTask implements Runnable {
    public final int kind;
    public final WallViewActivity activity;
    public final boolean finished;
    public final float value;
    public WallMeasurementSaveTask(WallViewActivity activity, boolean finished, float value, int kind) {
        this.kind = kind; this.activity = activity; this.finished = finished; this.value = value;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        float measurement = this.value;
        boolean isFinished = this.finished;
        WallViewActivity a = this.activity;
        switch (kind) {
            case 0: {
                // Opened here and closed just before the redraw, so every model change below
                // undoes as one step.
                a.sketchController.beginUndoGrouping();
                // The create path needs a wall model, a pending object and finished false. If any
                // check fails but a pending object exists, the else branch removes a measurement
                // instead.
                if (a.wallDrawView.getWallModel() != null && a.pendingWallObject != null && !isFinished) {
                    // Gives the pending object the sketch controller as its undo manager before it
                    // is changed.
                    a.pendingWallObject.setUndoManager(a.sketchController);
                    WallObject wallObject = a.pendingWallObject;
                    MeasurementLabelTouchPosition editMode = a.editMode;
                    WallModel wallModel = a.wallDrawView.getWallModel();
                    double value = (double)measurement;
                    MTMeasurement newMeasurement = a.measurementConverter.createMtMeasurementItem(value, 1);
                    // Persisted first, then applied to the object at editMode's position using the
                    // value widened to double.
                    newMeasurement.save();
                    a.applyMeasurement(newMeasurement, wallObject, editMode, wallModel, value, false);
                } else if (a.pendingWallObject != null) {
                    MeasuredType measuredType = null;
                    // Maps the touched label to a measured type. The bottom case counts only for a
                    // Window, and an unmatched edit mode leaves measuredType null.
                    if (a.editMode.equals(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_LEFT_OF_WIDTH)) measuredType = MeasuredType.left;
                    else if (a.editMode.equals(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_RIGHT_OF_WIDTH)) measuredType = MeasuredType.right;
                    else if (a.editMode.equals(MeasurementLabelTouchPosition.OBJECT_WIDTH)) measuredType = MeasuredType.width;
                    else if (a.editMode.equals(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_TOP_OF_HEIGHT)) measuredType = MeasuredType.top;
                    else if (a.editMode.equals(MeasurementLabelTouchPosition.OBJECT_MEASUREMENT_BOTTOM_OF_HEIGHT) && a.pendingWallObject instanceof Window) measuredType = MeasuredType.bottom;
                    else if (a.editMode.equals(MeasurementLabelTouchPosition.OBJECT_HEIGHT)) measuredType = MeasuredType.height;
                    // A result of -1 means no match. Removal also needs a non-null type, so an
                    // unmatched edit mode removes nothing.
                    int existingIndex = AssociatedMeasurement.getFirstMTAssociatedMeasurementIndexByType(measuredType, a.pendingWallObject.getAssociatedMeasurements());
                    if (measuredType != null && existingIndex != -1) { a.pendingWallObject.getAssociatedMeasurements().remove(existingIndex); }
                }

                WallModel wallModelToSave = a.wallDrawView.getWallModel();
                // The save runs on every path of kind 0, including when no pending object exists
                // and nothing was changed.
                new WallModel().saveWall(wallModelToSave, false, false, false, false, a, false);
                a.sketchController.endUndoGrouping();
                a.drawRoomPreview();
                return;
            }
            default: {
                a.sketchController.beginUndoGrouping();
                if (a.wallDrawView.getWallModel() != null) {
                    MTMeasurement heightMeasurement;
                    // A finished value becomes a new, saved height measurement set on the model;
                    // otherwise the activity's default measurement is paired with the raw value.
                    if (isFinished) {
                        WallModel wallModel = a.wallDrawView.getWallModel();
                        heightMeasurement = a.measurementConverter.createMtMeasurementItem((double)measurement, 1);
                        wallModel.setMtMeasurementHeight(heightMeasurement);
                        heightMeasurement.save();
                    } else {
                        heightMeasurement = a.defaultMeasurement;
                    }

                    // Passes the height, the activity's wallList and the chosen measurement to the
                    // model for the whole room.
                    a.wallDrawView.getWallModel().setMeasureHeightForRoom(measurement, a.wallList, heightMeasurement);
                }

                a.sketchController.endUndoGrouping();
                a.drawRoomPreview();
                // Posted to the main looper 500 ms later, after the undo group has closed and the
                // preview has been drawn.
                new Handler(Looper.getMainLooper()).postDelayed(new WallViewBracketPopupRunnable(a, 1), 500L);
                return;
            }
        }
    }
}
