/*
 * Task that applies one height to every wall of the drawing fragment's sketch, then shows the room
 * height, offers undo in a snackbar and sends a tracking event.
 */
package app.ui;

import app.tracking.AnalyticsEvent;
import app.tracking.TrackingHelper;
import app.util.MeasureFormatter;

import com.bosch.ptmt.measrOn.R;
import com.bosch.ptmt.cysano.measurement.BaseUnit;
import com.bosch.ptmt.cysano.model.Settings;
import com.bosch.ptmt.cysano.model.canvas.dataelement.MMSketch;
import com.bosch.ptmt.cysano.mtmeasurement.MeasurementUtils;

public final class WallHeightUpdater implements Runnable {
    public final DrawingFragment owner;
    public final double height;

    public WallHeightUpdater(DrawingFragment owner, double height) {
        this.owner = owner;
        this.height = height;
    }

    @Override
    public final void run() {
        double height = this.height;
        DrawingFragment owner = this.owner;
        // The edit is placed between branch and flush on the undo manager; any further change to
        // the sketch belongs inside this same pair.
        owner.undoManager.branch();
        MMSketch sketch = owner.sketch;
        sketch.setWallHeight(sketch.getAllWalls(), owner.selectedMeasurement, height);
        owner.undoManager.flush();
        // The room height is shown before the snackbar, so it is already visible when the message
        // appears.
        owner.showRoomHeight(true);
        Settings settings = owner.localSettings;
        BaseUnit baseUnit = settings.getBaseUnit();
        // Formatted with the current decimal places and base unit from the fragment's settings.
        String roomHeight = MeasureFormatter.formatValue(height, settings.getDecimalPlaces(), baseUnit, false, true);
        owner.showSnackbar(owner.getResources().getString(R.string.room_height) + ": " + roomHeight, owner.getResources().getString(R.string.undo));
        // Math.round followed by the int cast turns 2.6 into 3 and 2.4 into 2; selectedMeasurement
        // must be set, since it is read three times here and once above.
        TrackingHelper.track("Measurement List", new AnalyticsEvent("Drag & Drop", owner.selectedMeasurement.getUnit() + " - " + MeasurementUtils.getRange(owner.selectedMeasurement), (int) Math.round(owner.selectedMeasurement.getValue().doubleValue())).getData());
    }
}
