/*
 * Adds a measurement to a list when its view is clicked. The click first calls sort(3) on the
 * snackbar helper, then registers the measurement with the adapter's measurement manager, inserts
 * it into the adapter's measurements at the stored position, redraws the whole list and posts a
 * PermissionEvent so the bottom measurement list refreshes.
 */
package app.canvas;

import org.greenrobot.eventbus.EventBus;
import android.view.View;

import app.util.CustomSnackbar;
import app.util.PermissionEvent;

import com.bosch.ptmt.cysano.model.measurement.MTMeasurement;

public final class MeasurementAddClickListener implements View.OnClickListener {

    public final MeasurementListAdapter adapter;

    public final CustomSnackbar sortHelper;

    public final MTMeasurement measurement;

    /**
     * Index for List.add, so it must lie between 0 and the list size at click time, or the insert
     * throws IndexOutOfBoundsException.
     */
    public final int insertPosition;

    public MeasurementAddClickListener(MeasurementListAdapter adapter,
                               CustomSnackbar sortHelper,
                               MTMeasurement measurement,
                               int position) {

        this.adapter = adapter;
        this.sortHelper = sortHelper;
        this.measurement = measurement;
        this.insertPosition = position;
    }

    @Override
    public void onClick(View v) {

        MeasurementListAdapter adapter = this.adapter;

        sortHelper.sort(3);
        adapter.measurementManager.onMeasurementItemAdded(this.measurement);
        adapter.measurements.add(insertPosition, this.measurement);
        // The full notify redraws every row rather than animating one insertion.
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new PermissionEvent("Refresh_bottom_measyrement_list"));
    }
}
