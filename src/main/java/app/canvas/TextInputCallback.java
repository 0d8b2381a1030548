/*
 * Commits a wall measurement value when the user clears its text field, passing true for both
 * flags to the adapter; none of the other measurement listeners pass that pair.
 */
package app.canvas;

import com.bosch.ptmt.cysano.horizon.widgets.CustomTextInputEditText;

public final class TextInputCallback implements CustomTextInputEditText.OnClearListener {
    public final WallMeasurementAdapter adapter;
    public final WallMeasurementAdapter.MeasurementViewHolder holder;

    public final int position;

    public TextInputCallback(WallMeasurementAdapter adapter, WallMeasurementAdapter.MeasurementViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onCleared() {
        this.adapter.updateMeasurementValue(this.holder, this.position, true, true);
    }
}
