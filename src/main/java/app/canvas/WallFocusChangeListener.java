/*
 * Shows a wall-measurement row's done button only while its edit text holds focus. When focus
 * leaves, it hides the button and reports MeasurementLabelTouchPosition.NONE through the adapter's
 * callback.
 */
package app.canvas;

import android.view.View;

import com.bosch.ptmt.cysano.enums.MeasurementLabelTouchPosition;

public final class WallFocusChangeListener implements android.view.View.OnFocusChangeListener {

    public final WallMeasurementAdapter adapter;

    public final WallMeasurementAdapter.MeasurementViewHolder holder;

    public WallFocusChangeListener(WallMeasurementAdapter adapter, WallMeasurementAdapter.MeasurementViewHolder holder) {

        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // Reads the focus state from the view itself rather than from the hasFocus argument.
        if (v.isFocused()) {
            this.holder.doneLayout.setVisibility(View.VISIBLE);
        } else {
            this.holder.doneLayout.setVisibility(View.GONE);
            // With no callback set, losing focus only hides the done button.
            WallMeasurementAdapter.WallMeasurementCallback callback = this.adapter.callback;
            if (callback != null) {
                callback.onLabelTouchPositionChanged(MeasurementLabelTouchPosition.NONE);
            }
        }
    }
}
