/*
 * Records a measured distance on the drawing fragment's selected wall. The run method builds a
 * measurement item in meters, makes the selected wall the active one and applies the offset to it.
 * When a wall is active and height is not being edited, it creates an MTMeasurement and, if a
 * measurement manager exists, links the two and refreshes the list.
 */
package app.ui;

import com.bosch.ptmt.cysano.model.DistanceMeasurementModel;
import com.bosch.ptmt.cysano.model.Settings;
import com.bosch.ptmt.cysano.model.canvas.dataelement.wall.WallModel;
import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementElement;
import com.bosch.ptmt.cysano.mtmeasurement.enums.MeasuredElementState;

public final class MeasurementTask implements Runnable {

    public final DrawingFragment owner;

    public final MeasurementElement element;

    public final double distance;

    public final double offset;

    public MeasurementTask(DrawingFragment fragment, MeasurementElement measurementElement, double distance, double offset) {
        this.owner = fragment;
        this.element = measurementElement;
        this.distance = distance;
        this.offset = offset;
    }

    @Override
    public final void run() {
        DrawingFragment fragment = this.owner;
        Settings settings = fragment.localSettings;
        // The distance is held in the settings' base unit and converted to meters before the item
        // is built.
        DistanceMeasurementModel createMeasurementItem = this.element.createMeasurementItem(0, settings.getBaseUnit().toMeter(this.distance, 1));
        WallModel wallModel = fragment.selectedWall;
        // activeWall is copied from selectedWall before applyWallMeasurement runs, so the null
        // check below tests the wall that was just used.
        fragment.activeWall = wallModel;
        fragment.applyWallMeasurement(this.offset, wallModel);
        // Nothing more is created when there is no active wall or when height is being edited.
        if (!(fragment.activeWall == null || fragment.editingHeight)) {
            MTMeasurement createMeasurement = fragment.createMeasurement((float) settings.getBaseUnit().toMeter(this.distance, 1), this.owner.activeWall, MeasuredElementState.measured);
            // Without a manager, the MTMeasurement is still created, but the item gets no
            // reference id and the list is not refreshed.
            if (this.owner.measurementManager != null) {
                createMeasurementItem.setReferenceId(createMeasurement.getUUID());
                this.owner.measurementManager.onMeasurementListChanged(createMeasurement, true, 0);
                this.owner.refreshMeasurementList();
            }
        }
    }
}
